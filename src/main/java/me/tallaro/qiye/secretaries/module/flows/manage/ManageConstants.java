/*
 * Groups the task module's codes into nested interfaces. Their fields are implicitly public static
 * final, so callers write ManageConstants.TaskStatus.ACCEPT and similar. Most groups hold string
 * codes; RemindType holds ints numbered 1 to 5, and ExtraKey holds key strings named after pieces
 * of task data.
 */
package me.tallaro.qiye.secretaries.module.flows.manage;

/**
 * @描述 任务模块常量
 */

public class ManageConstants {

    public interface TaskStatus {
        String ALL = "ALL"; //查询全部
        /**
         * The DENY constant's value is the text NOT, so code that compares stored values must use
         * the constant rather than its name.
         */
        String DENY = "NOT"; //否决
        String ACCEPT = "ACCEPT";
        String ING = "ING";
        String CONFIRM = "CONFIRM";
        String OK = "OK";
        String OVER = "OVER";
        String CLOSE = "CLOSE";
    }


    public interface TaskDegree {
        String TASK_BOSS = "BOSS"; //老板级
        String TASK_LEADER = "LEADER";  //领导级
        String TASK_EMP = "EMP";    //员工
    }


    public interface LevelType {
        String TOP = "TOP";
        String MIDDLE = "MIDDLE";
        String LOW = "LOW";
    }


    public interface RemindType {
        /**
         * The codes start at 1, so 0 matches no reminder option.
         */
        int NO = 1;
        int MIN_15 = 2;
        int HOUR_1 = 3;
        int DAY_1 = 4;
        int CUSTOM = 5;
    }

    public interface ReportType {
        /**
         * Each value carries a report_ prefix, so the text differs from the constant name.
         */
        String NONE = "report_none"; //无
        String EMAIL = "report_email"; //邮箱
        String WECHAT = "report_wechat"; //微信
        String QQ = "report_qq"; //qq
        String APP = "report_app"; //app
    }

    public interface ReportFrequencyType {
        /**
         * Each value carries a frequency_ prefix and does not match the constant name, for example
         * TASK_END is frequency_beforeEnd.
         */
        String DAY = "frequency_everyday"; //每天
        String DAY_HALF = "frequency_halfday"; //每半天
        String TASK_HALFT = "frequency_halfway"; //任务周期一半
        String TASK_END = "frequency_beforeEnd"; //任务周期结束前
    }

    public interface CallType {
        String APPLY = "APPLY"; //申请延期
        String MESSAGE = "MESSAGE"; //发送消息
        String BOTH = "BOTH";
    }

    /**
     * Each key's text is the lower-case form of its constant name, so no two keys in this group
     * share a value.
     */
    public interface ExtraKey {
        String TASK_FILE_ENTITY = "task_file_entity";
        String TASK_EDIT_ENTITY = "task_edit_entity";
        String TASK_DETAIL_TAB_TYPE = "task_detail_tab_type";
        String TASK_ID = "task_id";
        String TASK_IS_AUTHOR = "task_is_author";
        String TASK_AUTHOR = "task_author";
        String TASK_IS_MAIN_TASK = "task_is_main_task";
        String TASK_PARENT_TASK_END_TIME = "task_parent_task_end_time";
        String TASK_IS_EDIT_MODE = "task_is_edit_mode";
        String TASK_PARENT_TASK_TITLE = "task_parent_task_title";
        String TASK_SHOW_ADD_SUB_TASK = "task_show_add_sub_task";
        String TASK_PARENT_TASK_ID = "task_parent_task_id";
        String TASK_EXCUTORS_ACTIVITY_SHOW_ADD = "task_excutors_activity_show_add";
        String TASK_COPYERS_ACTIVITY_SHOW_ADD = "task_copyers_activity_show_add";
        String TASK_PUBLISH_TIME = "task_publish_time";
        String TASK_PUBLISH_EXCUTE_PEOPLES = "task_publish_excute_peoples";
        String TASK_PUBLISH_COPY_PEOPLES = "task_publish_copy_peoples";
        String TASK_PARENT_END_TIME = "task_parent_end_time";

    }


}
