/*
 * Represents one node of an industry tree, with an id, a title, a parentId, a selection flag and a
 * list of child nodes of the same type. The Parcel constructor and writeToParcel handle the fields
 * in the same order. The child list is written with writeTypedList and read with
 * createTypedArrayList(CREATOR), so a whole subtree is carried in one parcel.
 */
package me.tallaro.android.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndustryEntity implements Parcelable{
    private boolean select;
    private List<IndustryEntity> childRen;
    private long id;
    private String title;
    private long parentId;

    public IndustryEntity() {
    }

    /**
     * The read order must match writeToParcel: select, children, id, title, parentId. Children are
     * rebuilt through this same constructor, one level at a time.
     */
    protected IndustryEntity(Parcel in) {
        select = in.readByte() != 0;
        childRen = in.createTypedArrayList(CREATOR);
        id = in.readLong();
        title = in.readString();
        parentId = in.readLong();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<IndustryEntity> getChildRen() {
        return childRen;
    }

    public void setChildRen(List<IndustryEntity> childRen) {
        this.childRen = childRen;
    }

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

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public static final Creator<IndustryEntity> CREATOR = new Creator<IndustryEntity>() {
        @Override
        public IndustryEntity createFromParcel(Parcel in) {
            return new IndustryEntity(in);
        }

        @Override
        public IndustryEntity[] newArray(int size) {
            return new IndustryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null child list is written as null and read back as null, so a leaf without children keeps
     * childRen null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeTypedList(childRen);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(parentId);
    }
}
