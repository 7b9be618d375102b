/*
 * Pairs an interview invitation with the evaluation of the invited person, using two static nested
 * classes with getters only. These nested classes belong to this type alone. OfferDetailEntity
 * declares classes with the same names, but the two are unrelated and cannot be swapped. Any part
 * left unfilled reads as null, and any number reads as 0.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

/**
 * An interview invitation with the evaluation of the person.
 */
public class InterviewDetailEntity {

    private InterviewInvite interviewInvite;
    private ResumeEvaluateOffer resumeEvaluateOffer;

    public InterviewInvite getInterviewInvite() {
        return interviewInvite;
    }

    public ResumeEvaluateOffer getResumeEvaluateOffer() {
        return resumeEvaluateOffer;
    }

    /**
     * Fields are declared both before and after the first two getters; the position of a field
     * declaration has no effect on behaviour.
     */
    public static class InterviewInvite {

        private String phone;
        /**
         * The boolean field is named isEvaluate, and so is its getter.
         */
        private boolean isEvaluate;

        public String getPhone() {
            return phone;
        }

        public boolean isEvaluate() {
            return isEvaluate;
        }

        private String userName;
        private String jobName;
        private String department;
        private int state;
        /**
         * The five times (gmtCreate, acceptTime, rejectTime, overdueTime, finishTime) are
         * primitive longs, so a time that never happened reads as 0, not null.
         */
        private long gmtCreate;
        private long acceptTime;
        private long rejectTime;
        private long overdueTime;
        private long finishTime;
        private String companyPeople;
        private String companyTel;
        private String companyEmail;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String companyAddress;
        /**
         * Unlike the long times above, the interview date is stored as text and needs parsing
         * before any date arithmetic.
         */
        private String interviewDate;
        private String remarks;

        public String getUserName() {
            return userName;
        }

        public String getJobName() {
            return jobName;
        }

        public String getDepartment() {
            return department;
        }

        public int getState() {
            return state;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public long getAcceptTime() {
            return acceptTime;
        }

        public long getRejectTime() {
            return rejectTime;
        }

        public long getOverdueTime() {
            return overdueTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public String getCompanyPeople() {
            return companyPeople;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getInterviewDate() {
            return interviewDate;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * The evaluation part: a list of template entries plus the person's self-description text.
     */
    public static class ResumeEvaluateOffer {

        /**
         * Null when no evaluation was filled in, so callers must check it before iterating.
         */
        private List<EvaluationTempleEntity> estimateDetail;
        private String selfDescription;

        public List<EvaluationTempleEntity> getEstimateDetail() {
            return estimateDetail;
        }

        public String getSelfDescription() {
            return selfDescription;
        }
    }
}
