/*
 * Holds one row of an oath list (an id, start and end time strings, an int state, two user names
 * and two flags) and makes it Parcelable. writeToParcel and the Parcel constructor must stay in
 * lockstep: id, canDelete flag, legal-supervision flag, startTime, state, endTime, userName,
 * mainUserName. That wire order differs from the order the fields are declared in. Any new field
 * therefore has to be added at the same position in both methods.
 */
package me.tallaro.android.base.entity.oath;

import android.os.Parcel;
import android.os.Parcelable;

public class OathCurListEntity implements Parcelable {
    private long id;
    private boolean isLegalSupervision;
    private boolean isCanDelete;
    private String startTime;
    private int state;
    private String endTime;
    private String mainUserName;
    private String userName;

    public OathCurListEntity() {
    }

    protected OathCurListEntity(Parcel in) {
        id = in.readLong();
        // Booleans travel as one byte each. Any non-zero byte reads back as true, so the writer's
        // 1 gives true and its 0 gives false.
        isCanDelete = in.readByte() != 0;
        isLegalSupervision = in.readByte() != 0;
        startTime = in.readString();
        state = in.readInt();
        endTime = in.readString();
        // userName is read before mainUserName, mirroring the writer; swapping these two reads
        // would silently exchange the names.
        userName = in.readString();
        mainUserName = in.readString();
    }

    /**
     * CREATOR is the factory the Android framework looks up to rebuild instances from a Parcel,
     * and to build arrays through newArray.
     */
    public static final Creator<OathCurListEntity> CREATOR = new Creator<OathCurListEntity>() {
        @Override
        public OathCurListEntity createFromParcel(Parcel in) {
            return new OathCurListEntity(in);
        }

        @Override
        public OathCurListEntity[] newArray(int size) {
            return new OathCurListEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeByte((byte) (isCanDelete ? 1 : 0));
        parcel.writeByte((byte) (isLegalSupervision ? 1 : 0));
        // Parcel.writeString accepts null, so unset time and name fields survive the round trip as
        // null.
        parcel.writeString(startTime);
        parcel.writeInt(state);
        parcel.writeString(endTime);
        parcel.writeString(userName);
        parcel.writeString(mainUserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isLegalSupervision() {
        return isLegalSupervision;
    }

    public void setLegalSupervision(boolean legalSupervision) {
        isLegalSupervision = legalSupervision;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMainUserName() {
        return mainUserName;
    }

    public void setMainUserName(String mainUserName) {
        this.mainUserName = mainUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
