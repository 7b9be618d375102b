/*
 * Groups status, source and record-type codes as constants in nested interfaces: OfferStatus runs
 * 0 to 4, SourceType uses 3 and 4, and RecordType uses strings.
 */
package me.tallaro.qiye.secretaries.module.extra;

public class EnterpriseConstant {
    public interface OfferStatus {
        int UNACCEPTED = 0;
        int ACCEPTED = 1;
        int EXPIRED = 2;
        int REFUSED = 3;
        int FINISHED = 4;
    }

    public interface SourceType {
        int INTERVIEW = 3;//来源面试
        int OFFER = 4;//来源offer
    }

    public interface RecordType {
        String ACCEPT = "ACCEPT";
        String INVALID = "INVALID";
        String ALL = "ALL";
        /**
         * The constant is named WAIT but carries the string STAY.
         */
        String WAIT = "STAY";//待发送
        String EVALUATE="EVALUATE";//待评价
    }
}
