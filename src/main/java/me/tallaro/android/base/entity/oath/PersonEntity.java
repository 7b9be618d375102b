/*
 * Describes one person (name, phone, avatar URL, user id, and selection, evaluation and
 * phone-editable flags) and makes it Parcelable so lists of people can be passed between screens.
 * The Parcel constructor reads the fields in the same order writeToParcel writes them, with the
 * isEvaluate string placed between the select flag and phoneEditable. The phone getter differs
 * from the others: it returns the stored value run through CryptoUtils.decodeString.
 */
package me.tallaro.android.base.entity.oath;

import android.os.Parcel;
import android.os.Parcelable;

import me.tallaro.android.base.utils.CryptoUtils;

/**
 * @描述: 人物信息
 */
public class PersonEntity implements Parcelable {
    /**
     * String fields start as empty strings rather than null. A freshly built person therefore has
     * no null name, phone or avatar until a setter passes null.
     */
    private String name ="";
    private String phone ="";
    private String headUrl ="";
    private long userId;
    private boolean isSelect;
    private boolean phoneEditable = true;//电话是否可编辑

    public PersonEntity() {
    }

    protected PersonEntity(Parcel in) {
        name = in.readString();
        phone = in.readString();
        headUrl = in.readString();
        userId = in.readLong();
        isSelect = in.readByte() != 0;
        // isEvaluate is read here although it is declared further down. What must match the writer
        // is its position in the parcel, not its position in the class.
        isEvaluate = in.readString();
        phoneEditable = in.readByte() != 0;
    }

    public static final Creator<PersonEntity> CREATOR = new Creator<PersonEntity>() {
        @Override
        public PersonEntity createFromParcel(Parcel in) {
            return new PersonEntity(in);
        }

        @Override
        public PersonEntity[] newArray(int size) {
            return new PersonEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(headUrl);
        parcel.writeLong(userId);
        parcel.writeByte((byte) (isSelect ? 1 : 0));
        parcel.writeString(isEvaluate);
        parcel.writeByte((byte) (phoneEditable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }


    private String isEvaluate;//是否评价过

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        // Only this read decodes; setPhone stores its argument unchanged and writeToParcel writes
        // the stored form.
        return CryptoUtils.decodeString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String isEvaluate() {
        return isEvaluate;
    }

    public boolean getEvaluation() {
        // Only the exact strings "1" or "true" count. For example, null, "0" or "TRUE" give false,
        // since equals is case-sensitive.
        return "1".equals(isEvaluate)|| "true".equals(isEvaluate) ;
    }

    public void setEvaluate(String evaluate) {
        isEvaluate = evaluate;
    }

    public boolean isPhoneEditable() {
        return phoneEditable;
    }

    public void setPhoneEditable(boolean phoneEditable) {
        this.phoneEditable = phoneEditable;
    }
}
