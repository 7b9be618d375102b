/*
 * Plain holder for one group of missions: a title, two count strings, a type string, the list of
 * MissionsListEntity items and an open flag, filled by constructors or setters.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.data;

import java.util.List;

import me.tallaro.android.base.entity.task.MissionsListEntity;

public class TaskEntity {
    private String title;
    private String number;
    private String numberExe;
    /**
     * Set only through setOpen; every constructor leaves it false.
     */
    private boolean isOpen;
    private List<MissionsListEntity> itemList;
    private String type;
    public TaskEntity() {
    }

    /**
     * Leaves numberExe, type and itemList null.
     */
    public TaskEntity(String title, String number) {
        this.title = title;
        this.number = number;
    }

    /**
     * Arguments are title, number, numberExe, type, itemList; four are Strings, so swapping two of
     * them still compiles.
     */
    public TaskEntity(String title, String number, String numberExe, String type, List<MissionsListEntity> itemList) {
        this.title = title;
        this.number = number;
        this.itemList = itemList;
        this.numberExe = numberExe;
        this.type = type;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<MissionsListEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<MissionsListEntity> itemList) {
        this.itemList = itemList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getNumberExe() {
        return numberExe;
    }

    public void setNumberExe(String numberExe) {
        this.numberExe = numberExe;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
