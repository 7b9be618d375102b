package me.tallaro.android.base.entity.profile;

/**
 * Account of the user at the IM service.
 */
public class ImUserEntity {

    private String userid;
    private String password;

    public String getUserid() {
        return userid;
    }

    public String getPassword() {
        return password;
    }
}
