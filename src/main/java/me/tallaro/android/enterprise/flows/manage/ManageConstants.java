/*
 * Groups the string and int codes used by task management into nested interfaces. Every field in
 * them is therefore implicitly public, static and final, and is read as, for example,
 * ManageConstants.TaskStatus.OK.
 */
package me.tallaro.android.enterprise.flows.manage;

/**
 * 任务管理相关的静态常量
 *
 */
public class ManageConstants {

    public interface TaskStatus {
        String ALL = "ALL";
        String OVER = "OVER";
        String ACCEPT = "ACCEPT";
        String CONFIRM = "CONFIRM";
        String CLOSE = "CLOSE";
        /**
         * The constant name and its value differ: DENY carries the code NOT.
         */
        String DENY = "NOT";
        String ING = "ING";
        String OK = "OK";
    }

    public interface TaskDegree {
        String TASK_BOSS = "BOSS";
        String TASK_LEADER = "LEADER";
        String TASK_EMP = "EMP";
    }

    public interface RemindType {
        /**
         * Unlike the other groups, reminder choices are ints, numbered 1 to 5 in the order
         * declared.
         */
        int NO = 1;
        int MIN_15 = 2;
        int HOUR_1 = 3;
        int DAY_1 = 4;
        int CUSTOM = 5;
    }


    public interface LevelType {
        String TOP = "TOP";
        String MIDDLE = "MIDDLE";
        String LOW = "LOW";
    }

    public interface CallType {
        String APPLY = "APPLY";
        String MESSAGE = "MESSAGE";
        String BOTH = "BOTH";
    }

    /**
     * Each value is the lowercase form of its constant name, which keeps the keys in this group
     * distinct.
     */
    public interface ExtraKey {
        // 传递参数的key
        String TASK_ID = "task_id";
        String TASK_DETAIL_TAB_TYPE = "task_detail_tab_type";
        String TASK_AUTHOR = "task_author";
        String TASK_EDIT_ENTITY = "task_edit_entity";
        String TASK_PARENT_TASK_ID = "task_parent_task_id";
        String TASK_PARENT_TASK_TITLE = "task_parent_task_title";
        String TASK_PARENT_TASK_END_TIME = "task_parent_task_end_time";
        String TASK_PUBLISH_EXCUTE_PEOPLES = "task_publish_excute_peoples";
        String TASK_PUBLISH_COPY_PEOPLES = "task_publish_copy_peoples";
        String TASK_EXCUTORS_ACTIVITY_SHOW_ADD = "task_excutors_activity_show_add";
        String TASK_COPYERS_ACTIVITY_SHOW_ADD = "task_copyers_activity_show_add";
        String TASK_FILE_ENTITY = "task_file_entity";
        String TASK_PUBLISH_TIME = "task_publish_time";
        String TASK_IS_MAIN_TASK = "task_is_main_task";
        String TASK_IS_EDIT_MODE = "task_is_edit_mode";
        String TASK_IS_AUTHOR = "task_is_author";
        String TASK_SHOW_ADD_SUB_TASK = "task_show_add_sub_task";
        String TASK_PARENT_END_TIME = "task_parent_end_time";
    }

}
