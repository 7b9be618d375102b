package me.tallaro.android.base.entity.contact;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An IM user cached in the local database (table IMUSER_ENTITY, see greendao.gen.IMUserEntityDao):
 * the app's user id, the IM account, and the name, logo and phone to show in chats.
 */
@Entity
public class IMUserEntity {

    @Id
    private Long id;
    private String imUserId;
    private String nickName;
    private String logo;
    private String phone;

    public IMUserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
