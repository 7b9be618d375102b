package me.tallaro.android.base.entity.profile;

/**
 * The user's privacy and notice settings.
 */
public class SettingInfoEntity {

    private boolean messageInform;

    public boolean isMessageInform() {
        return messageInform;
    }
}
