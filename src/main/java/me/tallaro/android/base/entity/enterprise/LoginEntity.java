package me.tallaro.android.base.entity.enterprise;

import me.tallaro.android.base.entity.UserEntity;

/**
 * Answer of login and company switch: the user, the company and the member's rights.
 */
public class LoginEntity {

    private UserEntity user;
    private CompanyInfoEntity company;
    private AuthEntity auth;

    public UserEntity getUser() {
        return user;
    }

    public CompanyInfoEntity getCompany() {
        return company;
    }

    public AuthEntity getAuth() {
        return auth;
    }
}
