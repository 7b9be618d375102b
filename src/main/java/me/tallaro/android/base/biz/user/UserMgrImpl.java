/*
 * Keeps the signed-in user's profile, company and authorization data as JSON strings in
 * preferences, mirrored by in-memory fields. init(Context) must run first: it stores the context
 * and loads the user, and most methods call checkInit, which throws while no context is set. save
 * methods write JSON and update the field, while getters return the field when set and otherwise
 * parse the stored JSON. Profile edits such as setPhone and saveLogo read the user, change it,
 * then call saveUser to write it back.
 */
package me.tallaro.android.base.biz.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.contact.LinkContactsEntity;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.digest.DigestUtils;

public class UserMgrImpl implements IUserMgr {
    /**
     * The singleton holds the Context given to init, which Android lint flags as a possible leak;
     * it is created on the first getInstance call and reused afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    private static UserMgrImpl instance;

    private UserEntity user;

    private CompanyInfoEntity companyInfo;

    private AuthEntity authEntity;

    private Context context;

    public static IUserMgr getInstance() {
        if (instance == null) {
            instance = new UserMgrImpl();
        }
        return instance;
    }

    @Override
    public void saveUser(UserEntity user) {
        checkInit();
        Gson gson = new Gson();
        // Gson serializes the whole entity under the key that getUser and init read back.
        PreferenceUtils.put(context, "user_info", gson.toJson(user));
        this.user = user;
    }

    @Override
    public void saveCompanyInfo(CompanyInfoEntity companyInfo) {
        checkInit();
        Gson gson = new Gson();
        PreferenceUtils.put(context, "company_info", gson.toJson(companyInfo));
        this.companyInfo = companyInfo;
    }

    @Override
    public void saveAuth(AuthEntity authEntity) {
        checkInit();
        Gson gson = new Gson();
        PreferenceUtils.put(context, "auth_info", gson.toJson(authEntity));
        this.authEntity = authEntity;
    }

    @Override
    public CompanyInfoEntity getCompanyInfo() {
        checkInit();
        // When the field is unset, the stored JSON is parsed and returned without being assigned
        // to companyInfo, so each such call builds a new object. An empty stored string, as
        // written by clear, yields null.
        if (companyInfo == null) {
            String userInfo = (String) PreferenceUtils.get(context, "company_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                return gson.fromJson(userInfo, CompanyInfoEntity.class);
            }
        }
        return companyInfo;
    }

    @Override
    public AuthEntity getAuthEntity() {
        checkInit();
        if (authEntity == null) {
            String userInfo = (String) PreferenceUtils.get(context, "auth_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                return gson.fromJson(userInfo, AuthEntity.class);
            }
        }
        return authEntity;
    }

    public void checkInit() {
        if (context == null) {
            throw new IllegalArgumentException("must init before call");
        }
    }

    @Override
    public UserEntity getUser() {
        checkInit();
        // Same lazy read as getCompanyInfo: a parsed copy is returned but not cached, so edits to
        // it persist only when passed to saveUser, as setPhone and saveLogo do.
        if (user == null) {
            String userInfo = (String) PreferenceUtils.get(context, "user_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                return gson.fromJson(userInfo, UserEntity.class);
            }
        }
        return user;
    }

    @Override
    public void updateUser(UserEntity oldUser, UserEntity user) {
        checkInit();
        // oldUser is not read; the new entity simply replaces the stored one.
        saveUser(user);
    }

    @Override
    public void deleteUser(UserEntity user) {
        checkInit();
        // Only the user is cleared; company and auth data stay until clear runs.
        this.user = null;
        PreferenceUtils.put(context, "user_info", "");
    }

    @Override
    public String getNickName() {
        checkInit();
        String nickName = null;
        UserEntity userEntity = getUser();
        if (null != userEntity) {
            nickName = userEntity.getNickName();
        }
        return nickName;
    }

    @Override
    public String getUserName() {
        checkInit();
        String userName = null;
        UserEntity userEntity = getUser();
        if (null != userEntity) {
            userName = userEntity.getUserName();
        }
        return userName;
    }

    @Override
    public String getLogo() {
        checkInit();
        String logo = null;
        // Reads userImage2, one of the four image fields that saveLogo sets to the same value.
        UserEntity user = getUser();
        if (user == null) {
            return null;
        }
        UserEntity.FeaturesBean features = user.getFeatures();
        if (features == null) {
            return null;
        }
        UserEntity.FeaturesBean.UserConfigBean userConfig = features.getUserConfig();
        if (null != userConfig) {
            logo = userConfig.getUserImage2();
        }
        return logo;
    }

    @Override
    public void setPhone(String phone) {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            user.setPhone(phone);
        }
        saveUser(user);
    }

    @Override
    public String getPhone() {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            // The stored phone passes through DigestUtils.decryptOrOriginal on the way out.
            // setPhone hands its argument to the entity setter without that step.
            return DigestUtils.decryptOrOriginal(user.getPhone());
        }
        return null;
    }

    @Override
    public void saveLogo(String logo) {
        checkInit();
        UserEntity user = getUser();
        if (user != null) {
            UserEntity.FeaturesBean features = user.getFeatures();
            if (features != null) {
                UserEntity.FeaturesBean.UserConfigBean userConfig = features.getUserConfig();
                if (userConfig != null) {
                    userConfig.setUserImage(logo);
                    userConfig.setUserImage2(logo);
                    userConfig.setUserImage3(logo);
                    userConfig.setUserImageSource(logo);
                }
            }
        }
        saveUser(user);
    }

    @Override
    public void saveNickName(String nickname) {
        checkInit();
        // Works on the cached field set by init or saveUser rather than on getUser().
        user.setNickName(nickname);
        saveUser(user);
    }

    @Override
    public void saveRealName(String realname) {
        checkInit();
        user.setRealName(realname);
        saveUser(user);
    }

    @Override
    public void init(Context ctx) {
        // Storing the context first lets checkInit pass from now on. A previously saved user is
        // parsed into the field, while company and auth data stay lazily loaded.
        this.context = ctx;
        String userInfo = (String) PreferenceUtils.get(context, "user_info", "");
        if (!TextUtils.isEmpty(userInfo)) {
            Gson gson = new Gson();
            user = gson.fromJson(userInfo, UserEntity.class);
        }
    }

    @Override
    public boolean isGuest() {
        // Goes through getUser, so it also throws if init has not run.
        return getUser() == null;
    }

    @Override
    public boolean goToLogin() {
        UserEntity user = getUser();
        if (user == null) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
        // getUser is read again after the navigation request, so the result reflects whether a
        // user exists at that moment.
        return getUser() == null;
    }

    @Override
    public void clear() {
        checkInit();
        user = null;
        companyInfo = null;
        authEntity = null;
        // Empty strings work as a reset because the getters for these three keys treat an empty
        // stored value as absent.
        PreferenceUtils.put(context, "user_info", "");
        PreferenceUtils.put(context, "company_info", "");
        PreferenceUtils.put(context, "auth_info", "");
    }

    @Override
    public void saveImInfo(String imUserId, String imPwd) {
        // Stored without checkInit. clear does not touch these IM entries, nor the uid and friends
        // keys.
        PreferenceUtils.put(context, "imUserId", imUserId);
        PreferenceUtils.put(context, "imPwd", imPwd);
    }


    @Override
    public UserEntity.FeaturesBean.RatingUserInfoBean getRatingUserInfo() {
        checkInit();
        UserEntity user = getUser();
        if (user == null) {
            return null;
        }
        UserEntity.FeaturesBean features = user.getFeatures();
        if (features != null) {
            return features.getRatingUserInfo();
        }
        return null;
    }

    @Override
    public String getImUserId() {
        return (String) PreferenceUtils.get(context, "imUserId", "");
    }

    @Override
    public String getImPwd() {
        return (String) PreferenceUtils.get(context, "imPwd", "");

    }

    @Override
    public long getId() {
        checkInit();
        UserEntity userEntity = getUser();
        if (null != userEntity) {
            return userEntity.getId();
        } else {
            // -1 marks a missing user. getCompanyId uses 0 instead, and isCompanyPower is true
            // only for a company id above 0.
            return -1;
        }
    }


    @Override
    public void setUid(String uid) {
        PreferenceUtils.put(context, "uid", uid);
    }

    @Override
    public String getUid() {
        return (String) PreferenceUtils.get(context, "uid", "");
    }

    @Override
    public void addFriends(List<LinkContactsEntity> friends) {
        Gson gson = new Gson();
        PreferenceUtils.put(context, "friends", gson.toJson(friends));
    }

    @Override
    public List<LinkContactsEntity> getAddFriends() {
        String userInfo = (String) PreferenceUtils.get(context, "friends", "");
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds LinkContactsEntity objects rather
        // than maps. With nothing saved, the stored text is empty and Gson returns null.
        return gson.fromJson(userInfo, new TypeToken<List<LinkContactsEntity>>() {
        }.getType());
    }

    @Override
    public String getCompany() {
        checkInit();
        CompanyInfoEntity companyInfo = getCompanyInfo();
        return companyInfo != null ? companyInfo.getCompanyName() : "";
    }

    @Override
    public long getCompanyId() {
        checkInit();
        CompanyInfoEntity companyInfo = getCompanyInfo();
        return companyInfo != null ? companyInfo.getId() : 0L;
    }

    @Override
    public boolean isCompanyPower() {
        return getCompanyId() > 0;
    }
}
