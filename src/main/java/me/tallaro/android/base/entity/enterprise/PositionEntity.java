/*
 * Carries a department-and-position template (id, department name, optional department id, job and
 * default flag) and lets Android pass it as a Parcel. The department id is a boxed Long, so it can
 * be absent. The Parcel code writes and reads that id in a way that keeps a null value intact.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Template "department and position".
 */
public class PositionEntity implements Parcelable {

    private long id;
    private String dep;
    /**
     * A boxed Long, unlike id, so null can mean no department id was chosen; callers must check
     * for null before unboxing.
     */
    private Long depId;
    private String job;
    private boolean isDefault;

    public PositionEntity() {
    }

    protected PositionEntity(Parcel in) {
        id = in.readLong();
        dep = in.readString();
        // readValue returns whatever writeValue stored, including null, and the cast turns it back
        // into a Long. With readLong, a null could not be represented.
        depId = (Long) in.readValue(Long.class.getClassLoader());
        job = in.readString();
        // The fifth read matches the fifth write: a single byte in which nonzero means default.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(dep);
        // writeValue writes a type tag before the value, so a null depId survives the round trip;
        // the order here must match the constructor's reads.
        dest.writeValue(depId);
        dest.writeString(job);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks for this public static final CREATOR field to rebuild the object.
     */
    public static final Creator<PositionEntity> CREATOR = new Creator<PositionEntity>() {
        @Override
        public PositionEntity createFromParcel(Parcel in) {
            return new PositionEntity(in);
        }

        @Override
        public PositionEntity[] newArray(int size) {
            return new PositionEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public Long getDepId() {
        return depId;
    }

    public void setDepId(Long depId) {
        this.depId = depId;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
