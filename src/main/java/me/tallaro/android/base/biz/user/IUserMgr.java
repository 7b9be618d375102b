/*
 * Defines the current-user session contract: storing and reading the signed-in user, company and
 * authorization entities, IM credentials, a uid and a saved friend list. It also provides derived
 * lookups such as nickname, phone and company id, guest detection and a login redirect.
 * UserMgrImpl implements it on top of preferences.
 */
package me.tallaro.android.base.biz.user;

import android.content.Context;

import java.util.List;

import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;

public interface IUserMgr {

    void saveUser(UserEntity user);

    void saveCompanyInfo(CompanyInfoEntity enterpriseEntity);

    void saveAuth(AuthEntity authEntity);

    CompanyInfoEntity getCompanyInfo();

    AuthEntity getAuthEntity();

    void saveImInfo(String imUserId, String imPwd);

    UserEntity getUser();

    void updateUser(UserEntity oldUser, UserEntity user);

    void deleteUser(UserEntity user);

    String getNickName();

    String getUserName();

    String getLogo();

    String getPhone();

    String getImUserId();

    String getImPwd();

    long getId();

    void setUid(String uid);

    String getUid();

    /**
     * In UserMgrImpl this must run before any method that calls checkInit, or that method throws.
     */
    void init(Context ctx);

    boolean isGuest();

    boolean goToLogin();

    void clear();

    void addFriends(List<LinkContactsEntity> friends);

    List<LinkContactsEntity> getAddFriends();

    String getCompany();

    long getCompanyId();

    boolean isCompanyPower();

    void setPhone(String phone);

    void saveRealName(String realName);

    void saveNickName(String nickname);

    void saveLogo(String logo);

    UserEntity.FeaturesBean.RatingUserInfoBean getRatingUserInfo();
}
