/*
 * Plain holder for a titled group of MissionsListEntity items, with two count values kept as
 * strings, a type label and an open flag. It has no logic of its own. Constructors fill some
 * fields, and the accessors read and replace the rest.
 */
package me.tallaro.android.enterprise.flows.manage.data;

import java.util.List;

import me.tallaro.android.base.entity.task.MissionsListEntity;

public class TaskEntity {

    private String title;
    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    private String number;//任务个数
    private String numberExe;//命令个数
    private String type;//类型：主任务，紧急，副任务，重要
    private boolean isOpen;//判断展生是否打开
    /**
     * This can be null, for example after the no-argument or two-argument constructor. getItemList
     * returns it unchanged and does not substitute an empty list.
     */
    private List<MissionsListEntity> itemList;

    public TaskEntity(){

    }

    /**
     * Sets only title and number. numberExe, type and itemList stay null, and isOpen starts false.
     */
    public TaskEntity(String title, String number){
        this.title = title;
        this.number = number;
    }

    /**
     * Each argument goes to its same-named field. isOpen is not a parameter and stays false.
     */
    public TaskEntity(String title, String number, String numberExe, String type, List<MissionsListEntity> itemList){
        this.title = title;
        this.number = number;
        this.itemList = itemList;
        this.numberExe = numberExe;
        this.type = type;
    }

    public List<MissionsListEntity> getItemList() {
        return itemList;
    }

    /**
     * Stores the given reference, so later changes to that list are seen through getItemList.
     */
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
