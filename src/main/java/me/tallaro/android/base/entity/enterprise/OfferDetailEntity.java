/*
 * Pairs an offer with the evaluation of its recipient and has the same shape as
 * InterviewDetailEntity. Its nested classes are separate types with the same names, so one detail
 * type cannot be passed where the other is expected. This InterviewInvite has no interviewDate or
 * remarks. Instead it adds reportTime, remind and six pay fields, all kept as text. Every member
 * is read-only, so numbers default to 0 and missing objects or texts to null.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

/**
 * An offer with the evaluation of the person.
 */
public class OfferDetailEntity {

    private InterviewInvite interviewInvite;
    private ResumeEvaluateOffer resumeEvaluateOffer;

    public InterviewInvite getInterviewInvite() {
        return interviewInvite;
    }

    public ResumeEvaluateOffer getResumeEvaluateOffer() {
        return resumeEvaluateOffer;
    }

    /**
     * The offer itself; despite its name, it holds the offer's pay and report fields on top of the
     * shared contact, place and status data.
     */
    public static class InterviewInvite {

        private String phone;
        /**
         * Both the field and its getter are named isEvaluate.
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
         * The primitive long times read as 0 for any step that never took place.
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
         * The report time is text, not a long like the other times, so it must be parsed before
         * date use.
         */
        private String reportTime;
        private String remind;
        /**
         * Every pay amount is a String, so no arithmetic happens here; totalPay is its own field
         * and is not computed from basePay and postSalary.
         */
        private String basePay;
        private String postSalary;
        private String totalPay;
        private String trialPay;
        /**
         * trialPay, trialSalary and trialWagePay are three independent texts with no link between
         * them in this code.
         */
        private String trialSalary;
        private String trialWagePay;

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

        public String getReportTime() {
            return reportTime;
        }

        public String getRemind() {
            return remind;
        }

        public String getBasePay() {
            return basePay;
        }

        public String getPostSalary() {
            return postSalary;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public String getTrialPay() {
            return trialPay;
        }

        public String getTrialSalary() {
            return trialSalary;
        }

        public String getTrialWagePay() {
            return trialWagePay;
        }
    }

    /**
     * The evaluation part of the offer, with the same fields as in InterviewDetailEntity but as a
     * separate class.
     */
    public static class ResumeEvaluateOffer {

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
