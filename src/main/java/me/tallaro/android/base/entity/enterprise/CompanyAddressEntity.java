/*
 * Holds one company address as a Parcelable so Android components can pass it around. Its
 * province, city and county are each a string id plus a name, alongside an id and a default flag.
 * writeToParcel and the Parcel constructor move the same nine fields in the same order, and
 * CREATOR is how the framework reaches that constructor. The getLong helpers turn the string ids
 * into numbers and fall back to 0.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAddressEntity implements Parcelable {

    private long id;
    private String address;
    private String provinceId;
    private String provinceName;
    private String cityName;
    private String cityId;
    private String countyName;
    private String countyId;
    private boolean isDefault;


    /**
     * Reads fields in the exact order writeToParcel writes them, flag byte first and id last.
     * Adding or moving a field on only one side shifts every read after it.
     */
    protected CompanyAddressEntity(Parcel in) {
        isDefault = in.readByte() != 0;
        address = in.readString();
        provinceId = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        cityId = in.readString();
        countyName = in.readString();
        countyId = in.readString();
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false, and the constructor turns
        // it back with a non-zero test.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(address);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(cityId);
        dest.writeString(countyName);
        dest.writeString(countyId);
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyAddressEntity> CREATOR = new Creator<CompanyAddressEntity>() {
        @Override
        public CompanyAddressEntity createFromParcel(Parcel in) {
            return new CompanyAddressEntity(in);
        }

        @Override
        public CompanyAddressEntity[] newArray(int size) {
            return new CompanyAddressEntity[size];
        }
    };

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Parses provinceId as a decimal long, so "310000" gives 310000. Null, empty, non-numeric or
     * out-of-range text throws NumberFormatException, and the method returns 0 instead. A result
     * of 0 therefore cannot be told apart from a real id of 0.
     */
    public long getLongProvinceId(){
        long r = 0;
        try {
            r = Long.parseLong(provinceId);
        } catch (NumberFormatException e) {
            return r;
        }
        return r;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Same rule as getLongProvinceId, applied to cityId: unparsable or null text yields 0.
     */
    public long getLongCityId(){
        long r = 0;
        try {
            r = Long.parseLong(cityId);
        } catch (NumberFormatException e) {
            return r;
        }
        return r;
    }
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCountyId() {
        return countyId;
    }

    /**
     * Parses countyId with the same fallback of 0 on any NumberFormatException.
     */
    public long getLongCountryId(){
        long r =0;
        try {
            r=Long.parseLong(countyId);
        } catch (NumberFormatException e) {
            return r;
        }
        return r;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public CompanyAddressEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
