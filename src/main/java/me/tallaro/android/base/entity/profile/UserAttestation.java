/*
 * Holds a user's identity certification: name, ID card number, front and back ID card pictures, an
 * approval state and a creation time. Values are stored and returned without checks.
 */
package me.tallaro.android.base.entity.profile;

/**
 * 认证用户身份信息
 */

public class UserAttestation {
    private String name;// 姓名
    private String idCardNumber;// 身份证
    private String idCardPicFront;// 身份证正面
    private String idCardPicBack;// 身份证反面
    /**
     * An unset approveAble reads 0, which the codes here treat as pending review.
     */
    private int approveAble;// 0:待审核，1：已完成
    /**
     * Creation time is a long with no unit stated in this code; it reads 0 until set.
     */
    private long creationTime;

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getApproveAble() {
        return approveAble;
    }

    public void setApproveAble(int approveAble) {
        this.approveAble = approveAble;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardPicBack() {
        return idCardPicBack;
    }

    public void setIdCardPicBack(String idCardPicBack) {
        this.idCardPicBack = idCardPicBack;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getIdCardPicFront() {
        return idCardPicFront;
    }

    public void setIdCardPicFront(String idCardPicFront) {
        this.idCardPicFront = idCardPicFront;
    }
}
