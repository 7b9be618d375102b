/*
 * Names the six job-detail state codes, 0 to 5: normal, offline because time ran out, taken
 * offline by hand, voided, offline pending review, and offline review rejected.
 */
package me.tallaro.android.base.entity.job;

public class JobEntityConstants {

    public interface JobDetailState {

        /**
         * 职位信息正常
         */
        int STATE_OK = 0;
        /**
         * 时间到下线
         */
        int STATE_TIME_UP = 1;
        /**
         * 手动下线
         */
        int STATE_OFFLINE_MANUAL = 2;
        /**
         * 作废下线
         */
        int STATE_OFFLINE_INVAILED = 3;
        /**
         * 下线审核中
         */
        int STATE_OFFLINE_VERIFYING = 4;
        /**
         * 下线审核不通过
         */
        int STATE_OFFLINE_NO_PASS = 5;
    }
}
