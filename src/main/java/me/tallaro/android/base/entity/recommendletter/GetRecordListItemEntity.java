/*
 * Holds one record of a list result: the person's and company's names and ids, the department, two
 * gmt timestamps, a version number, a hasOver flag and two separate delete flags. Unlike the
 * chained setters of the neighbouring entities, these setters return void, so fields are assigned
 * one statement at a time. Every field starts at null, 0 or false, and nothing is checked or
 * derived.
 */
package me.tallaro.android.base.entity.recommendletter;

public class GetRecordListItemEntity {

    /**
     * gmtModified and gmtCreate are plain longs that default to 0, and no order between them is
     * enforced.
     */
    private long gmtModified;
    private long createUserId;
    /**
     * hasOver and the two delete flags are separate booleans with no combined state, and each
     * stays false until its setter runs.
     */
    private boolean hasOver;
    private String depName;
    private int version;
    private String companyName;
    private String phone;
    /**
     * The field keeps its is prefix, so its accessors are isIsCompanyDelete() and
     * setIsCompanyDelete. Callers must use these exact names, and the same holds for
     * isPersonDelete.
     */
    private boolean isCompanyDelete;
    private String recommentType;
    private long companyId;
    private long gmtCreate;
    private long depId;
    /**
     * id, userId, createUserId, companyId and depId are separate longs, and setting one never
     * changes another.
     */
    private long id;
    private String name;
    private long userId;
    private boolean isPersonDelete;

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public boolean isHasOver() {
        return hasOver;
    }

    public void setHasOver(boolean hasOver) {
        this.hasOver = hasOver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isIsCompanyDelete() {
        return isCompanyDelete;
    }

    public void setIsCompanyDelete(boolean isCompanyDelete) {
        this.isCompanyDelete = isCompanyDelete;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getDepId() {
        return depId;
    }

    public void setDepId(long depId) {
        this.depId = depId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isIsPersonDelete() {
        return isPersonDelete;
    }

    public void setIsPersonDelete(boolean isPersonDelete) {
        this.isPersonDelete = isPersonDelete;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecommentType() {
        return recommentType;
    }

    public void setRecommentType(String recommentType) {
        this.recommentType = recommentType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }
}
