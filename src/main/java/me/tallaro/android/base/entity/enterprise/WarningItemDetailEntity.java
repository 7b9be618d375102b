/*
 * Holds one employee's warning detail as plain mutable data, with no logic beyond getters and
 * setters. The top level keeps identity and organisation text, String-typed recommends and
 * evaluateDayWarning, a typed EvaluateWarningBean of counters, and four lists: companyRecommends
 * and personalRecommends of PersonalRecommendsBean, records of RecordsBean (each with its own
 * EvaluatesBean list), and hrs of HrsBean. Every setter stores the reference it is given, and
 * every getter returns that same reference, so editing a returned list edits the entity. Unset
 * object fields read null and unset primitives read 0 or false, so a missing value and a real zero
 * look the same.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

public class WarningItemDetailEntity {


    /**
     * employeeId : 111
     * parentDepartmentName : 二级父部门
     * recommends : {"social":5,"workplace":5}
     * entryDate : 28
     * evaluateDayWarning : {"OFFER":2,"INTERVIEW":7,"CHANGJOB":2,"ONJOB":1,"REFUSEJOB":0,"LEFTJOB":1}
     * departmentName : 技术委员
     * jobName : 工程师
     * evaluateWarning : {"OFFER":3,"INTERVIEW":7,"CHANGJOB":2,"ONJOB":1,"REFUSEJOB":0,"LEFTJOB":1,"LOOKNUM":3}
     * companyId : 1
     */

    private long employeeId;
    private String parentDepartmentName;
    private String phone;
    /**
     * Kept as raw text even though the sample shows an object with social and workplace.
     * WarningListItemEntity types the same key as RecommendsBean, so a value cannot be assigned
     * straight from one entity to the other.
     */
    private String recommends;
    /**
     * A long here but a String in WarningListItemEntity, so moving the value between the two needs
     * explicit conversion. An unset value reads 0.
     */
    private long entryDate;
    /**
     * Raw text here, while WarningListItemEntity parses the same key into EvaluateDayWarningBean
     * with six int counters.
     */
    private String evaluateDayWarning;
    private String companyName;
    private String departmentName;
    private String jobName;
    /**
     * Null until set, so callers must check it before reading any counter through it.
     */
    private EvaluateWarningBean evaluateWarning;
    /**
     * The accessors are getEMail and setEMail. JavaBeans introspection keeps a name starting with
     * two capitals unchanged, so it derives the property EMail, while the field is named eMail. A
     * mapper that matches on fields and one that matches on accessors therefore see different
     * keys.
     */
    private String eMail;
    private String userName;
    private long companyId;
    /**
     * Uses the same element type as personalRecommends, so code written for one list works on the
     * other.
     */
    private List<PersonalRecommendsBean> companyRecommends;
    private List<RecordsBean> records;
    private List<PersonalRecommendsBean> personalRecommends;
    /**
     * Null when never set. An empty list and a missing list are different states here.
     */
    private List<HrsBean> hrs;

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

    public String getRecommends() {
        return recommends;
    }

    public void setRecommends(String recommends) {
        this.recommends = recommends;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public String getEvaluateDayWarning() {
        return evaluateDayWarning;
    }

    public void setEvaluateDayWarning(String evaluateDayWarning) {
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

    /**
     * Seven int counters whose field names are upper case, exactly as in the sample keys. A
     * name-based mapper relies on that spelling, so renaming a field stops it being filled. An
     * absent key leaves that counter at 0.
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

        /**
         * Each getter and setter appends the upper-case field name to get or set unchanged, for
         * example getINTERVIEW and setOFFER.
         */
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




    @Deprecated
    public static class CompanyRecommendsBean {
        /**
         * dimissionEvaluates : 多个评论
         */

        private String companyName;
        private List<DimissionEvaluatesBean> dimissionEvaluates;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public List<DimissionEvaluatesBean> getDimissionEvaluates() {
            return dimissionEvaluates;
        }

        public void setDimissionEvaluates(List<DimissionEvaluatesBean> dimissionEvaluates) {
            this.dimissionEvaluates = dimissionEvaluates;
        }

        public static class DimissionEvaluatesBean {
            /**
             * score : 0
             */

            private int score;
            private String selfDescription;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getSelfDescription() {
                return selfDescription;
            }

            public void setSelfDescription(String selfDescription) {
                this.selfDescription = selfDescription;
            }
        }
    }

    /**
     * One entry of the records list. It holds the company, department and position, start and end
     * times as longs, a record-level lock flag, and the evaluations attached to that record.
     */
    public static class RecordsBean {
        /**
         * companyId : 3
         * endTime : 1521277240000
         * departmentName : 开发部门
         * evaluates : [{"evaluateType":1,"createTime":1460171493000,"starNum":4,"selfDescription":"都是地方都是"},{"evaluateType":2,"createTime":1460171493000,"starNum":2,"selfDescription":"都是地方都是"}]
         * lockedEvaluate true 被锁定 false--可查看
         */

        private long companyId;
        private String companyName;
        /**
         * Both times are longs that read 0 when unset. Nothing here checks that starTime comes
         * before endTime.
         */
        private long endTime;
        /**
         * The key and accessors are spelled starTime and getStarTime/setStarTime. Any mapping must
         * use that spelling.
         */
        private long starTime;
        private String departmentName;
        private String position;
        /**
         * A flag at record level. EvaluatesBean carries its own lockedEvaluate, and no code here
         * derives one from the other, so the two can disagree.
         */
        private boolean lockedEvaluate;
        /**
         * Null when absent. The sample holds two entries that share a createTime but differ in
         * evaluateType and starNum.
         */
        private List<EvaluatesBean> evaluates;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public long getStarTime() {
            return starTime;
        }

        public void setStarTime(long starTime) {
            this.starTime = starTime;
        }

        public boolean isLockedEvaluate() {
            return lockedEvaluate;
        }

        public void setLockedEvaluate(boolean lockedEvaluate) {
            this.lockedEvaluate = lockedEvaluate;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<EvaluatesBean> getEvaluates() {
            return evaluates;
        }

        public void setEvaluates(List<EvaluatesBean> evaluates) {
            this.evaluates = evaluates;
        }

        /**
         * One evaluation inside a record. It has an int type code, a long creation time, a star
         * count, free text and its own lock flag.
         */
        public static class EvaluatesBean {
            /**
             * evaluateType : 1
             * createTime : 1460171493000
             * starNum : 4
             * selfDescription : 都是地方都是
             */

            private int evaluateType;
            private long createTime;
            /**
             * Stored as given with no range check. The sample values are 4 and 2.
             */
            private int starNum;
            private String selfDescription;
            /**
             * Not present in the sample, so it stays false unless the payload or a caller sets it.
             */
            private boolean lockedEvaluate;

            public int getEvaluateType() {
                return evaluateType;
            }

            public void setEvaluateType(int evaluateType) {
                this.evaluateType = evaluateType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public String getSelfDescription() {
                return selfDescription;
            }

            public void setSelfDescription(String selfDescription) {
                this.selfDescription = selfDescription;
            }

            public boolean isLockedEvaluate() {
                return lockedEvaluate;
            }

            public void setLockedEvaluate(boolean lockedEvaluate) {
                this.lockedEvaluate = lockedEvaluate;
            }

        }
    }

    /**
     * One recommendation entry, shared by both the companyRecommends and personalRecommends lists.
     * Its fields are an id, names, company, position, uuid, creator id, an accept flag and a
     * relationship label with its id.
     */
    public static class PersonalRecommendsBean {
        /**
         * id : 2
         * postion : 总经理
         * createUserId : 270
         * isAccept : false  true 填写 false 查看
         * relationShip : 同事
         * relationShipId --关系id
         */

        private long id;
        private String recommenName;
        private String recommenCompanyName;
        private String postion;
        private String realName;
        private String uuid;
        private long createUserId;
        /**
         * The flag has two accessor pairs, isIsAccept/setIsAccept and isAccept/setAccept. Both
         * pairs read and write this one field, so a change made through either pair is seen by the
         * other.
         */
        private boolean isAccept;
        /**
         * Reads 0 when absent. It is kept separately from the relationShip label, and nothing ties
         * the two together.
         */
        private long relationShipId;
        private String relationShip;

        public String getRecommenCompanyName() {
            return recommenCompanyName;
        }

        public void setRecommenCompanyName(String recommenCompanyName) {
            this.recommenCompanyName = recommenCompanyName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getRecommenName() {
            return recommenName;
        }

        public void setRecommenName(String recommenName) {
            this.recommenName = recommenName;
        }

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isIsAccept() {
            return isAccept;
        }

        /**
         * This setter returns void, so unlike setAccept it cannot start a chain of calls.
         */
        public void setIsAccept(boolean isAccept) {
            this.isAccept = isAccept;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public boolean isAccept() {
            return isAccept;
        }

        /**
         * Returns this so calls can chain. For example,
         * bean.setAccept(true).setRelationShip(x).setRelationShipId(7) writes three fields and
         * yields the same bean.
         */
        public PersonalRecommendsBean setAccept(boolean accept) {
            isAccept = accept;
            return this;
        }

        public String getRelationShip() {
            return relationShip;
        }

        /**
         * Part of the same chaining style as setAccept. The returned value is the receiver itself,
         * not a copy.
         */
        public PersonalRecommendsBean setRelationShip(String relationShip) {
            this.relationShip = relationShip;
            return this;
        }

        public long getRelationShipId() {
            return relationShipId;
        }

        public PersonalRecommendsBean setRelationShipId(long relationShipId) {
            this.relationShipId = relationShipId;
            return this;
        }
    }

    /**
     * Returns the stored list itself, or null when never set.
     */
    public List<PersonalRecommendsBean> getCompanyRecommends() {
        return companyRecommends;
    }

    public void setCompanyRecommends(List<PersonalRecommendsBean> companyRecommends) {
        this.companyRecommends = companyRecommends;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public List<PersonalRecommendsBean> getPersonalRecommends() {
        return personalRecommends;
    }

    public void setPersonalRecommends(List<PersonalRecommendsBean> personalRecommends) {
        this.personalRecommends = personalRecommends;
    }

    /**
     * One entry of the hrs list, with a name, user id, company, rank name and an int friend
     * status.
     */
    public static class HrsBean {
        private String name;
        private long userId;
        private String companyName;
        /**
         * Despite the is prefix, it returns the stored int unchanged. The shown code defines no
         * meaning for its values, and it reads 0 when unset.
         */
        public int isFriend() {
            return isFriend;
        }

        /**
         * Stores the value as given, with no range check.
         */
        public void setFriend(int friend) {
            isFriend = friend;
        }

        /**
         * Declared after its accessors. Java resolves fields by name, not by position, so the
         * order has no effect.
         */
        private int isFriend;//好友状态
        private String rankName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }
    }

    /**
     * Returns the stored list reference, so changes made through it show up in this entity.
     */
    public List<HrsBean> getHrs() {
        return hrs;
    }

    public void setHrs(List<HrsBean> hrs) {
        this.hrs = hrs;
    }
}
