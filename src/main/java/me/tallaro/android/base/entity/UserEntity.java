/*
 * Describes the user record: the top-level identity and contact fields, of which only nickName,
 * realName and phone can be changed in place, plus a features object nesting the user
 * configuration and rating info.
 */
package me.tallaro.android.base.entity;

/**
 * The signed-in user as the server sends it (kept as JSON in the preferences).
 * sex: 0 male, 1 female, 2 not set.
 */
public class UserEntity {

    private long id;
    private String userName;
    private String nickName;
    private String realName;
    private String phone;
    private String headUrl;
    private int sex;
    private FeaturesBean features;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * One of the three top-level setters; id, userName, headUrl and sex have getters only.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getSex() {
        return sex;
    }

    public FeaturesBean getFeatures() {
        return features;
    }

    /**
     * Holds userConfig and ratingUserInfo, both reachable through getters only.
     */
    public static class FeaturesBean {

        private UserConfigBean userConfig;
        private RatingUserInfoBean ratingUserInfo;

        public UserConfigBean getUserConfig() {
            return userConfig;
        }

        public RatingUserInfoBean getRatingUserInfo() {
            return ratingUserInfo;
        }

        /**
         * Has four image strings with a setter for each, but only userImage2 can be read back
         * through this class.
         */
        public static class UserConfigBean {

            private String userImage;
            private String userImage2;
            private String userImage3;
            private String userImageSource;

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public String getUserImage2() {
                return userImage2;
            }

            public void setUserImage2(String userImage2) {
                this.userImage2 = userImage2;
            }

            public void setUserImage3(String userImage3) {
                this.userImage3 = userImage3;
            }

            public void setUserImageSource(String userImageSource) {
                this.userImageSource = userImageSource;
            }
        }

        /**
         * Has no members, so it carries no data.
         */
        public static class RatingUserInfoBean {
        }
    }
}
