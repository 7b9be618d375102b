/*
 * Models one row of the city list, where dataType tells a letter header from a city; id and code
 * can be set but have no getters here.
 */
package me.tallaro.android.base.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A row of the city list: a letter header (dataType 1) or a city (dataType 2).
 */
public class SelectCityEntity implements Serializable {

    private long id;
    private int code;
    private String name;
    private String alpha;
    private int dataType;

    public void setId(long id) {
        this.id = id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Serialises every field with a fresh Gson, which skips nulls by default, so a header with no
     * name gives {"id":0,"code":0,"alpha":"A","dataType":1}.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
