/*
 * Holds integer codes for six evaluation kinds (1 to 6) and three friendship states (0, 1, -1),
 * plus a string key for an employee id.
 */
package me.tallaro.android.enterprise.warning;

public class WarningConstant{

    public interface EvaluatesType {
        int ONJOB = 1;
        int LEFTJOB = 2;
        int INTERVIEW = 3;
        int OFFER = 4;
        int CHANGJOB = 5;
        int REFUSEJOB = 6;
    }

    public interface FriendShip {
        int NO_FRIEND = 0;
        int IS_FRIEND = 1;
        int BLACK_LIST = -1;
    }

    public interface ExtraKey {
        public static final java.lang.String EMPLOYEE_ID = "employee_id";

    }
}
