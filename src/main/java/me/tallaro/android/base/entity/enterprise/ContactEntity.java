/*
 * Carries a contact template (id, name, phone, email and a default flag) and lets Android pass it
 * between components as a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR
 * rebuilds the object through the protected constructor, which reads them back in that same order.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Template "contact person".
 */
public class ContactEntity implements Parcelable {

    private long id;
    private String name;
    private String phone;
    private String email;
    private boolean isDefault;

    public ContactEntity() {
    }

    /**
     * The reads must follow writeToParcel exactly: a long, three strings, then a byte. Reordering
     * either side would shift values into the wrong fields.
     */
    protected ContactEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        // The flag travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcel finds the rebuilder through this public static final field, so its name must stay
     * CREATOR.
     */
    public static final Creator<ContactEntity> CREATOR = new Creator<ContactEntity>() {
        @Override
        public ContactEntity createFromParcel(Parcel in) {
            return new ContactEntity(in);
        }

        @Override
        public ContactEntity[] newArray(int size) {
            return new ContactEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
