/*
 * Holds integer codes for evaluation status and friendship state, plus the extra key name used to
 * pass an employee id.
 */
package me.tallaro.qiye.secretaries.module.warning;

public class WarningConstant {

    public interface EvaluatesType {
        int ONJOB = 1; //在职
        int LEFTJOB = 2;//离职
        int INTERVIEW = 3;//面试
        int OFFER = 4;//offer
        int CHANGJOB = 5;//换工作
        int REFUSEJOB = 6;//拒绝工作

    }

    public interface FriendShip {
        int IS_FRIEND = 1;//好友
        int NO_FRIEND = 0;
        int BLACK_LIST = -1;//黑名单
    }

    public interface ExtraKey {
        String EMPLOYEE_ID = "employee_id";
    }
}
