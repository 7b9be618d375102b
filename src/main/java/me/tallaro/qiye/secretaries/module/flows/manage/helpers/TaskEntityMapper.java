/*
 * Converts between task-related types: a loaded mission detail into a TaskPublishEntity for
 * editing, MemberEntity and People lists in both directions, a detail into a comment entity, and
 * stored codes to and from localized labels for report channel, report frequency and level. All
 * methods are static and keep no state. Label conversions compare against string resources, so
 * each code and label pair depends on the current resources. People JSON is parsed with Gson in
 * two places: one swallows parse failures and the other throws.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.helpers;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskSendCommentEntity;

/**
 * 任务实体映射
 */

public class TaskEntityMapper {
    //region public method
    //region TaskPublishEntity

    public static TaskPublishEntity toPublishEntity(TaskMySendDetailEntity data) {
        // Returns null when either the detail or its mission is missing, so callers get null
        // rather than an empty entity.
        if (data == null) return null;
        TaskMySendDetailEntity.MissionBean entity = data.getMission();
        if (entity == null) return null;
        TaskPublishEntity result = new TaskPublishEntity();
        List<TaskPublishEntity.People> peopleExectors = new ArrayList<>();
        List<TaskPublishEntity.People> peopleCopys = new ArrayList<>();
        // A TypeToken keeps the generic element type that erasure would drop, letting Gson build
        // People objects instead of maps.
        Type listType = new TypeToken<List<TaskPublishEntity.People>>() {
        }.getType();
        Gson gson = new Gson();
        // If parsing throws, the assignment never happens and the variable still holds the empty
        // list made above, so a malformed string yields an empty list that clear leaves empty.
        try {
            peopleExectors = gson.fromJson(entity.getExecutors(), listType);
        } catch (Exception e) {
            peopleExectors.clear();
        }
        try {
            peopleCopys = gson.fromJson(entity.getCopys(), listType);
        } catch (Exception e) {
            peopleCopys.clear();
        }

        // The current and original end times both come from the same value and the three new flags
        // start false, so a freshly mapped entity shows no edits; the original parent end time
        // comes from the outer detail, not the mission.
        result.setCallTime(entity.getCallTime())
                .setCallType(entity.getCallType())
                .setOriExecutors(peopleExectors)
                .setOriCopys(peopleCopys)
                .setFileName(entity.getFileName())
                .setFileUrl(entity.getFileUrl())
                .setMissEndTime(entity.getMissEndTime())
                .setOriMissEndTime(entity.getMissEndTime())
                .setOriPMissEndTime(data.getpMissionEndTime())
                .setMissionDesc(entity.getMissionDesc())
                .setMissionId(entity.getId())
                .setMissionTitle(entity.getMissionTitle())
                .setRank(entity.getRank())
                .setNewCopys(false)
                .setNewExectors(false)
                .setNewMissEndTime(false)
                .setMainTask(entity.isMainMission())
                .setChildMissionCount(entity.getCMissionNum())
                .setKPI(entity.getMissionIndex())
                .setStandard(entity.getMissionBenchmark())
                .setGuide(entity.getMissionGuide())
                .setMissionCourse(entity.getMissionCourse())
                .setMissionCourseRate(entity.getMissionCourseRate())
                .setHasCoures(entity.isHasCoures());

        return result;
    }

    /**
     * A null or empty input returns null, not an empty list; a null element becomes a null entry
     * through toPeople.
     */
    public static List<TaskPublishEntity.People> toPeopleList(List<MemberEntity> list) {
        if (ListUtils.isEmpty(list)) return null;
        List<TaskPublishEntity.People> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(toPeople(list.get(i)));
        }

        return result;
    }

    /**
     * Same contract as toPeopleList, in the other direction.
     */
    public static List<MemberEntity> toMemberList(List<TaskPublishEntity.People> list) {
        if (ListUtils.isEmpty(list)) return null;
        List<MemberEntity> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(toMember(list.get(i)));
        }

        return result;
    }

    /**
     * 根据{@link MemberEntity} 创建{@link me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity.People}
     *
     * @param entity 实体
     * @return 实体
     */
    public static TaskPublishEntity.People toPeople(MemberEntity entity) {
        // The member's own id goes into empId and its employee user id into userId; toMember
        // reverses both.
        if (entity == null) return null;
        TaskPublishEntity.People people = new TaskPublishEntity.People();
        people.setDepId(entity.getDepartmentId())
                .setDepName(entity.getDepartmentName())
                .setName(entity.getUserName())
                .setUserId(entity.getEmpUserId())
                .setEmpId(entity.getId());
        return people;
    }

    public static MemberEntity toMember(TaskPublishEntity.People people) {
        if (people == null) return null;
        MemberEntity entity = new MemberEntity();
        entity.setDepartmentId(people.getDepId());
        entity.setDepartmentName(people.getDepName());
        entity.setUserName(people.getName());
        entity.setEmpUserId(people.getUserId());
        // Id is taken from the employee id field, mirroring toPeople.
        entity.setId(people.getEmpId());
        return entity;
    }
    //endregion

    //region TaskSendCommentEntity
    public static TaskSendCommentEntity toCommentEntity(TaskMySendDetailEntity data) {
        // Null input gives null; a detail without a mission still yields an entity with project id
        // -1, and the project type is always MISSION.
        TaskSendCommentEntity result = null;
        if (data != null) {
            result = new TaskSendCommentEntity();
            long id = data.getMission() == null ? -1 : data.getMission().getId();
            result.setProjectId(id)
                    .setUserName(data.getUserName())
                    .setProjectType("MISSION");
        }
        return result;
    }
    //endregion

    //region Report
    public static String toReportValue(Resources resources, String reportLabel) {
        // Matches the label against each localized report-channel string in turn; an empty label,
        // missing resources or no match gives an empty string. toReportLabel is the inverse for
        // the same five codes.
        if (TextUtils.isEmpty(reportLabel) || resources == null) return "";
        if (reportLabel.equals(resources.getString(R.string.task_publish_report_app))) {
            return "report_app";
        }
        if (reportLabel.equals(resources.getString(R.string.task_publish_report_email))) {
            return "report_email";
        }

        if (reportLabel.equals(resources.getString(R.string.task_publish_report_wechat))) {
            return "report_wechat";
        }

        if (reportLabel.equals(resources.getString(R.string.task_publish_report_qq))) {
            return "report_qq";
        }

        if (reportLabel.equals(resources.getString(R.string.task_publish_report_none))) {
            return "report_none";
        }

        return "";
    }

    /**
     * Unknown codes also give an empty string, so an empty result does not tell a missing value
     * from an unknown one.
     */
    public static String toReportLabel(Resources resources, String reportValue) {
        if (TextUtils.isEmpty(reportValue) || resources == null) return "";
        if ("report_app".equals(reportValue)) return resources.getString(R.string.task_publish_report_app);
        if ("report_email".equals(reportValue)) return resources.getString(R.string.task_publish_report_email);
        if ("report_wechat".equals(reportValue)) return resources.getString(R.string.task_publish_report_wechat);
        if ("report_qq".equals(reportValue)) return resources.getString(R.string.task_publish_report_qq);
        if ("report_none".equals(reportValue)) return resources.getString(R.string.task_publish_report_none);

        return "";
    }
    //endregion

    //region Frequency
    public static String toFrequencyValue(Resources resources, String frequencyLabel) {
        // Four frequency codes, matched the same way as report channels; there is no none entry,
        // so any other label gives an empty string.
        if (TextUtils.isEmpty(frequencyLabel) || resources == null) return "";
        if (frequencyLabel.equals(resources.getString(R.string.task_publish_report_day))) {
            return "frequency_everyday";
        }
        if (frequencyLabel.equals(resources.getString(R.string.task_publish_report_day_half))) {
            return "frequency_halfday";
        }

        if (frequencyLabel.equals(resources.getString(R.string.task_publish_report_task_half))) {
            return "frequency_halfway";
        }

        if (frequencyLabel.equals(resources.getString(R.string.task_publish_report_task_end))) {
            return "frequency_beforeEnd";
        }

        return "";
    }

    /**
     * Inverse of toFrequencyValue; for example, frequency_halfday gives the
     * task_publish_report_day_half text.
     */
    public static String toFrequencyLabel(Resources resources, String frequencyValue) {
        if (TextUtils.isEmpty(frequencyValue) || resources == null) return "";
        if ("frequency_everyday".equals(frequencyValue)) return resources.getString(R.string.task_publish_report_day);

        if ("frequency_halfday".equals(frequencyValue))
            return resources.getString(R.string.task_publish_report_day_half);

        if ("frequency_halfway".equals(frequencyValue))
            return resources.getString(R.string.task_publish_report_task_half);

        if ("frequency_beforeEnd".equals(frequencyValue))
            return resources.getString(R.string.task_publish_report_task_end);

        return "";
    }
    //endregion

    public static String toLevelLabel(Resources resources, String level) {
        // Only the exact upper-case codes TOP, MIDDLE and LOW map to labels; lower-case or other
        // values give an empty string.
        if (TextUtils.isEmpty(level) || resources == null) return "";
        if ("TOP".equals(level)) return resources.getString(R.string.task_detail_level_top);
        if ("MIDDLE".equals(level)) return resources.getString(R.string.task_detail_level_middle);
        if ("LOW".equals(level)) return resources.getString(R.string.task_detail_level_low);
        return "";
    }

    /**
     * An empty or null body returns null; otherwise Gson errors are not caught and reach the
     * caller, and the parsed elements are copied into a new ArrayList.
     */
    public static List<TaskMySendDetailEntity.MissionBean.People> parsePeopleList(String body) throws Exception {
        List<TaskMySendDetailEntity.MissionBean.People> result = null;
        if (!TextUtils.isEmpty(body)) {
            result = new ArrayList<>();
            Type listType = new TypeToken<List<TaskMySendDetailEntity.MissionBean.People>>() {
            }.getType();
            Gson gson = new Gson();
            List<TaskMySendDetailEntity.MissionBean.People> peopleExectors = gson.fromJson(body, listType);
            result.addAll(peopleExectors);
        }
        return result;
    }
    //endregion
}
