/*
 * Carries one template that can serve as either an entry note or an interview remark, and lets
 * Android pass it as a Parcel. Both texts sit on the same object, and which one matters depends on
 * the caller. writeToParcel and the protected constructor must agree on the field order, and
 * CREATOR links them.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Template "entry note" (entry) or "interview remark" (remark).
 */
public class EntryNoteEntity implements Parcelable {

    private long id;
    private String title;
    private String entry;
    private String remark;
    private boolean isDefault;

    public EntryNoteEntity() {
    }

    /**
     * The read order must match writeToParcel: a long, three strings (title, entry, remark), then
     * a byte. Any change to one side must be copied to the other.
     */
    protected EntryNoteEntity(Parcel in) {
        id = in.readLong();
        title = in.readString();
        entry = in.readString();
        remark = in.readString();
        // One byte stands for the flag: 1 for true and 0 for false, and any nonzero byte reads as
        // true.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(entry);
        dest.writeString(remark);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // A return of 0 says that no file descriptors are part of the contents.
        return 0;
    }

    /**
     * The Parcel machinery looks for a public static final field named CREATOR to rebuild
     * instances.
     */
    public static final Creator<EntryNoteEntity> CREATOR = new Creator<EntryNoteEntity>() {
        @Override
        public EntryNoteEntity createFromParcel(Parcel in) {
            return new EntryNoteEntity(in);
        }

        @Override
        public EntryNoteEntity[] newArray(int size) {
            return new EntryNoteEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
