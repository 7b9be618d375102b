/*
 * Holds an industry's id and name and can travel in a Parcel, for example as an Intent extra.
 */
package me.tallaro.android.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One industry.
 */
public class GetIndustryTypesEntity implements Parcelable {

    private long id;
    private String industryName;

    public GetIndustryTypesEntity() {
    }

    /**
     * Reads id and then name, the same order writeToParcel writes them; changing the order on one
     * side alone would misread every later value.
     */
    protected GetIndustryTypesEntity(Parcel in) {
        id = in.readLong();
        industryName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(industryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable uses this to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<GetIndustryTypesEntity> CREATOR = new Creator<GetIndustryTypesEntity>() {
        @Override
        public GetIndustryTypesEntity createFromParcel(Parcel in) {
            return new GetIndustryTypesEntity(in);
        }

        @Override
        public GetIndustryTypesEntity[] newArray(int size) {
            return new GetIndustryTypesEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getIndustryName() {
        return industryName;
    }
}
