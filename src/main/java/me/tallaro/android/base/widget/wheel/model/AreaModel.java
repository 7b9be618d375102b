/*
 * Data node of an area tree: each node carries an id, name and code plus a list of child nodes for
 * the next level down. toString returns the name, so a wheel adapter that calls toString, such as
 * ArrayWheelAdapter, shows the name of each node.
 */
package me.tallaro.android.base.widget.wheel.model;

import java.util.List;

/**
 * 省市区数据的一个节点（area.json / province_data.json）：childRen 为下一级。
 */
public class AreaModel {

    private long id;
    private String name;
    private String code;
    private List<AreaModel> childRen;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AreaModel> getChildRen() {
        return childRen;
    }

    public void setChildRen(List<AreaModel> childRen) {
        this.childRen = childRen;
    }

    @Override
    public String toString() {
        return name;
    }
}
