/*
 * Holds one row of a warning list as plain mutable data, with getters and setters only. It shares
 * most keys with WarningItemDetailEntity but types them differently: recommends and
 * evaluateDayWarning become the nested RecommendsBean and EvaluateDayWarningBean, while
 * companyRecommends, personalRecommends, records and entryDate stay as Strings. Its
 * EvaluateWarningBean is a separate class from the detail entity's class of the same name, though
 * both have the same seven counters, so values move between them only field by field. Unset
 * objects read null and unset numbers read 0.
 */
package me.tallaro.android.base.entity.enterprise;

public class WarningListItemEntity {

    /**
     * employeeId : 111
     * parentDepartmentName : 二级父部门
     * recommends : {"social":5,"workplace":5}
     * companyRecommends :
     * personalRecommends :
     * entryDate : 28
     * evaluateDayWarning : {"OFFER":2,"INTERVIEW":7,"CHANGJOB":2,"ONJOB":1,"REFUSEJOB":0,"LEFTJOB":1}
     * records :
     * departmentName : 技术委员
     * jobName : 工程师
     * evaluateWarning : {"OFFER":3,"INTERVIEW":7,"CHANGJOB":2,"ONJOB":1,"REFUSEJOB":0,"LEFTJOB":1,"LOOKNUM":3}
     * companyId : 1
     */

    private long employeeId;
    private String parentDepartmentName;
    private String phone;
    /**
     * Parsed into a bean here, unlike the String in the detail entity. It is null when absent, so
     * check it before calling getSocial or getWorkplace.
     */
    private RecommendsBean recommends;
    /**
     * Kept as a String while the detail entity holds a list. The sample shows an empty value for
     * it.
     */
    private String companyRecommends;
    private String personalRecommends;
    /**
     * Kept as text, with no parsing. The detail entity stores the same key as a long.
     */
    private String entryDate;
    /**
     * A six-counter bean, null until set.
     */
    private EvaluateDayWarningBean evaluateDayWarning;
    /**
     * A String here, compared with a list of RecordsBean in the detail entity. Nothing here parses
     * it.
     */
    private String records;
    private String companyName;
    private String departmentName;
    private String jobName;
    private EvaluateWarningBean evaluateWarning;
    /**
     * Has the same getEMail/setEMail naming as the detail entity, so accessor-based and
     * field-based mapping see different names.
     */
    private String eMail;
    private String userName;
    private long companyId;

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getParentDepartmentName() {
        return parentDepartmentName;
    }

    public void setParentDepartmentName(String parentDepartmentName) {
        this.parentDepartmentName = parentDepartmentName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public RecommendsBean getRecommends() {
        return recommends;
    }

    public void setRecommends(RecommendsBean recommends) {
        this.recommends = recommends;
    }

    public String getCompanyRecommends() {
        return companyRecommends;
    }

    public void setCompanyRecommends(String companyRecommends) {
        this.companyRecommends = companyRecommends;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public EvaluateDayWarningBean getEvaluateDayWarning() {
        return evaluateDayWarning;
    }

    public void setEvaluateDayWarning(EvaluateDayWarningBean evaluateDayWarning) {
        this.evaluateDayWarning = evaluateDayWarning;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public EvaluateWarningBean getEvaluateWarning() {
        return evaluateWarning;
    }

    public void setEvaluateWarning(EvaluateWarningBean evaluateWarning) {
        this.evaluateWarning = evaluateWarning;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getPersonalRecommends() {
        return personalRecommends;
    }

    public void setPersonalRecommends(String personalRecommends) {
        this.personalRecommends = personalRecommends;
    }

    /**
     * Two int scores, social and workplace. Each reads 0 when its key is absent, and neither is
     * range-checked.
     */
    public static class RecommendsBean {
        /**
         * social : 5
         * workplace : 5
         */

        private int social;
        private int workplace;

        public int getSocial() {
            return social;
        }

        public void setSocial(int social) {
            this.social = social;
        }

        public int getWorkplace() {
            return workplace;
        }

        public void setWorkplace(int workplace) {
            this.workplace = workplace;
        }
    }

    /**
     * Six upper-case counters that match the sample keys exactly. It has the same set as
     * EvaluateWarningBean minus LOOKNUM, so the two classes are not interchangeable.
     */
    public static class EvaluateDayWarningBean {
        /**
         * OFFER : 2
         * INTERVIEW : 7
         * CHANGJOB : 2
         * ONJOB : 1
         * REFUSEJOB : 0
         * LEFTJOB : 1
         */

        private int INTERVIEW;
        private int CHANGJOB;
        private int LEFTJOB;
        private int REFUSEJOB;
        private int ONJOB;
        private int OFFER;

        public int getINTERVIEW() {
            return INTERVIEW;
        }

        public void setINTERVIEW(int INTERVIEW) {
            this.INTERVIEW = INTERVIEW;
        }

        public int getCHANGJOB() {
            return CHANGJOB;
        }

        public void setCHANGJOB(int CHANGJOB) {
            this.CHANGJOB = CHANGJOB;
        }

        public int getLEFTJOB() {
            return LEFTJOB;
        }

        public void setLEFTJOB(int LEFTJOB) {
            this.LEFTJOB = LEFTJOB;
        }

        public int getREFUSEJOB() {
            return REFUSEJOB;
        }

        public void setREFUSEJOB(int REFUSEJOB) {
            this.REFUSEJOB = REFUSEJOB;
        }

        public int getONJOB() {
            return ONJOB;
        }

        public void setONJOB(int ONJOB) {
            this.ONJOB = ONJOB;
        }

        public int getOFFER() {
            return OFFER;
        }

        public void setOFFER(int OFFER) {
            this.OFFER = OFFER;
        }
    }

    /**
     * Seven counters, including LOOKNUM. This is a distinct type from both EvaluateDayWarningBean
     * and the detail entity's EvaluateWarningBean, so a method taking one type does not accept the
     * others.
     */
    public static class EvaluateWarningBean {
        /**
         * OFFER : 3
         * INTERVIEW : 7
         * CHANGJOB : 2
         * ONJOB : 1
         * REFUSEJOB : 0
         * LEFTJOB : 1
         * LOOKNUM : 3
         */

        private int INTERVIEW;
        private int CHANGJOB;
        private int LEFTJOB;
        private int REFUSEJOB;
        private int LOOKNUM;
        private int ONJOB;
        private int OFFER;

        public int getINTERVIEW() {
            return INTERVIEW;
        }

        public void setINTERVIEW(int INTERVIEW) {
            this.INTERVIEW = INTERVIEW;
        }

        public int getCHANGJOB() {
            return CHANGJOB;
        }

        public void setCHANGJOB(int CHANGJOB) {
            this.CHANGJOB = CHANGJOB;
        }

        public int getLEFTJOB() {
            return LEFTJOB;
        }

        public void setLEFTJOB(int LEFTJOB) {
            this.LEFTJOB = LEFTJOB;
        }

        public int getREFUSEJOB() {
            return REFUSEJOB;
        }

        public void setREFUSEJOB(int REFUSEJOB) {
            this.REFUSEJOB = REFUSEJOB;
        }

        /**
         * LOOKNUM exists only in this bean. The day-level bean has no such counter.
         */
        public int getLOOKNUM() {
            return LOOKNUM;
        }

        public void setLOOKNUM(int LOOKNUM) {
            this.LOOKNUM = LOOKNUM;
        }

        public int getONJOB() {
            return ONJOB;
        }

        public void setONJOB(int ONJOB) {
            this.ONJOB = ONJOB;
        }

        public int getOFFER() {
            return OFFER;
        }

        public void setOFFER(int OFFER) {
            this.OFFER = OFFER;
        }
    }
}
