/*
 * Holds two certification states, one for user information and one for teacher information, each
 * an int status paired with a remark string. Int fields default to 0, so an instance whose states
 * were never set reads as pending review under the codes listed below, not as uncertified (-1).
 */
package me.tallaro.android.base.entity.profile;

/**
 * 描述: 认证状态
 */

public class MasterStateEntity {
    private int userApproveAble;//用户信息认证状态（-1：未认证、0：待审核、1：已完成）
    private String userRemark;//原因
    private int masterApproveAble;//老师信息认证状态（-1：未认证、0：待审核、1：已完成）
    private String masterRemark;//原因

    public int getUserApproveAble() {
        return userApproveAble;
    }

    public void setUserApproveAble(int userApproveAble) {
        this.userApproveAble = userApproveAble;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public int getMasterApproveAble() {
        return masterApproveAble;
    }

    public void setMasterApproveAble(int masterApproveAble) {
        this.masterApproveAble = masterApproveAble;
    }

    public String getMasterRemark() {
        return masterRemark;
    }

    public void setMasterRemark(String masterRemark) {
        this.masterRemark = masterRemark;
    }
}
