/*
 * Holds one third-party account binding entry: a uid string, the third-party display name, an int
 * platform type and whether the account is bound. Values are only stored and returned; an unset
 * platformType reads 0 and an unset isBinding reads false.
 */
package me.tallaro.android.base.entity.profile;

public class BindListEntity {
    private String uid;
    private String thirdName;
    private int platformType;
    private boolean isBinding;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void setBinding(boolean binding) {
        isBinding = binding;
    }
}
