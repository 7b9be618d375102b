/*
 * Carries the result of sending a resume to a post, with the sender id, the post id and a page
 * address, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the five fields in one shared sequence: the two flag bytes, then the two
 * longs, then the string.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class PreResultEntry implements Parcelable {

    /**
     * 是否投递成功
     */
    private boolean isSuccess;
    /**
     * Sent as one byte directly after isSuccess.
     */
    private boolean isEvaluate;
    /**
     * 简历投递者ID
     */
    private long employeeId;
    /**
     * 职位ID
     */
    private long sourceId;
    /**
     * 页面地址
     */
    private String shortUrl;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public PreResultEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte, 1 for true; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEvaluate ? (byte) 1 : (byte) 0);
        dest.writeLong(this.employeeId);
        dest.writeLong(this.sourceId);
        dest.writeString(this.shortUrl);
    }

    /**
     * Reads in the same sequence writeToParcel wrote. Reordering either side would shift values
     * into the wrong fields.
     */
    protected PreResultEntry(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.isEvaluate = in.readByte() != 0;
        this.employeeId = in.readLong();
        this.sourceId = in.readLong();
        this.shortUrl = in.readString();
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel, for example from an Intent
     * extra.
     */
    public static final Creator<PreResultEntry> CREATOR = new Creator<PreResultEntry>() {
        @Override
        public PreResultEntry createFromParcel(Parcel source) {
            return new PreResultEntry(source);
        }

        @Override
        public PreResultEntry[] newArray(int size) {
            return new PreResultEntry[size];
        }
    };
}
