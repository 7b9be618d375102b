/*
 * Describes one member, with an IM id, icon, phone, user id, name and an int status, and is passed
 * between components as a Parcelable. The only constructor is the protected one that takes a
 * Parcel, so code outside this package and its subclasses gets instances through CREATOR.
 */
package me.tallaro.android.base.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberEntity implements Parcelable {

    private String imId;
    private String icon;
    private String phone;
    private long userId;
    private String name;
    private int userStatus;

    /**
     * The read order must match writeToParcel: three Strings, a long, a String, then an int.
     * Swapping a read type or its position misaligns every field after it.
     */
    protected MemberEntity(Parcel in) {
        imId = in.readString();
        icon = in.readString();
        phone = in.readString();
        userId = in.readLong();
        name = in.readString();
        userStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the Parcel constructor, and a new field must be added at the
        // same position in both.
        dest.writeString(imId);
        dest.writeString(icon);
        dest.writeString(phone);
        dest.writeLong(userId);
        dest.writeString(name);
        dest.writeInt(userStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
        @Override
        public MemberEntity createFromParcel(Parcel in) {
            return new MemberEntity(in);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
