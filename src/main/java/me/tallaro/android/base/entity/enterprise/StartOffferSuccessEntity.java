/*
 * Carries a sent interview invitation or offer to the result screen as a Parcel. The type field
 * tells the two apart. writeToParcel writes seven values in a fixed order, and the protected
 * constructor, reached through CREATOR, reads them back in that order. id, phone and smsMessage
 * have no setters, so in the shown code they get values only from the Parcel constructor.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sent interview invitation (type 3) or offer (type 4), shown on the result screen.
 */
public class StartOffferSuccessEntity implements Parcelable {

    private long id;
    private String name;
    private String phone;
    private String department;
    /**
     * A primitive long written with writeLong, so unlike PositionEntity.depId it cannot be null; a
     * missing id reads as 0.
     */
    private long departmentId;
    private String smsMessage;
    private int type;

    public StartOffferSuccessEntity() {
    }

    /**
     * The reads follow writeToParcel exactly: long, three strings, long, string, int. Adding a
     * field means changing both sides at the same place.
     */
    protected StartOffferSuccessEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        phone = in.readString();
        department = in.readString();
        departmentId = in.readLong();
        smsMessage = in.readString();
        // The type is read last, as an int; this class itself does not check that it is 3 or 4.
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(department);
        dest.writeLong(departmentId);
        dest.writeString(smsMessage);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    /**
     * The Parcel machinery looks for this public static final CREATOR field.
     */
    public static final Creator<StartOffferSuccessEntity> CREATOR = new Creator<StartOffferSuccessEntity>() {
        @Override
        public StartOffferSuccessEntity createFromParcel(Parcel in) {
            return new StartOffferSuccessEntity(in);
        }

        @Override
        public StartOffferSuccessEntity[] newArray(int size) {
            return new StartOffferSuccessEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getSmsMessage() {
        return smsMessage;
    }

    public int getType() {
        return type;
    }

    /**
     * Nothing here restricts the value, so any int can be stored, not only 3 or 4.
     */
    public void setType(int type) {
        this.type = type;
    }
}
