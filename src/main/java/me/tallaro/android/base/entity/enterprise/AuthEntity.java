package me.tallaro.android.base.entity.enterprise;

import java.io.Serializable;

/**
 * The company's certification and the signed-in member's rights.
 * auditStatus: 0 none, 1 passed, 2 failed (see auditRemark), 3 under review. appMenuJsons is a JSON array
 * text of the menu keys the member may use; edit marks a certification being edited again.
 */
public class AuthEntity implements Serializable {

    private String companyName;
    private String code;
    private String licence;
    private String operName;
    private int auditStatus;
    private String auditRemark;
    private boolean edit;
    private boolean enableSuperAdmin;
    private String appMenuJsons;

    public String getCompanyName() {
        return companyName;
    }

    public String getCode() {
        return code;
    }

    public String getLicence() {
        return licence;
    }

    public String getOperName() {
        return operName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isEnableSuperAdmin() {
        return enableSuperAdmin;
    }

    public String getAppMenuJsons() {
        return appMenuJsons;
    }
}
