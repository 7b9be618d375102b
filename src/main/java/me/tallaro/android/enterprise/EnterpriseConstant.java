/*
 * Holds constants shared by the enterprise screens, grouped in nested interfaces: integer source
 * types, string record-type codes and integer offer status codes.
 */
package me.tallaro.android.enterprise;

/**
 * 所有企业端公用常量的定义
 */
public class EnterpriseConstant {
    public interface SourceType {
        int INTERVIEW = 3;
        int OFFER = 4;
    }

    public interface RecordType {
        String ALL = "ALL";
        /**
         * The WAIT constant carries the code STAY, so compare against the value, not the name.
         */
        String WAIT = "STAY";
        String ACCEPT = "ACCEPT";
        String EVALUATE = "EVALUATE";
        String INVALID = "INVALID";
    }

    public interface OfferStatus {
        int UNACCEPTED = 0;
        int ACCEPTED = 1;
        int EXPIRED = 2;
        int REFUSED = 3;
        int FINISHED = 4;
    }
}
