/*
 * Declares the task, or mission, operations of the data layer, each returning an RxJava
 * Observable. Missions are listed and shown in detail from three viewpoints, sender, executor and
 * copied user; each list takes a status, paging and a search key. Other calls cover sub-missions,
 * logs, evaluations and their statistics, per-person and pool colour counts, delay requests,
 * changes of people, creation and editing, comments, course entries and replies, department
 * lookups and company task files. In editMission, each of newMissEndTime, newExectors and newCopys
 * sits just before the String it pairs with. RepoProvider.getTaskRepo hands out one shared
 * TaskRepoImpl.
 */
package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowTaskEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.android.base.entity.task.DayCountMissionsEntity;
import me.tallaro.android.base.entity.task.EvaluateStatisticsEntity;
import me.tallaro.android.base.entity.task.MissionCountEntity;
import me.tallaro.android.base.entity.task.MissionDelayEntity;
import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.entity.task.TaskLogEntity;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.entity.task.TaskReportListEntity;

/**
 * Return shapes are mixed. Accept, close, finish, create, comment and evaluate calls wrap their
 * value in ResultEntity, while the others return a bare Boolean, Integer or entity. Many of the
 * long signatures are made of adjacent Strings, so positional order must match.
 */
public interface ITaskRepo {

    /**
     * pageIndex and pagesize page the course list for the given missionId.
     */
    Observable<TaskReportListEntity> courses(long missionId, int pageIndex, int pagesize);

    //获取创建的任务
    Observable<List<MissionsEntity>> mySendMissions(String status, int pageNo, int pageSize, String searchKey);

    //获取我执行的任务
    Observable<List<MissionsEntity>> myExecutorMissions(String status, int pageNo, int pageSize, String searchKey);

    //获取我抄送的任务
    Observable<List<MissionsEntity>> myCopyMissions(String status, int pageNo, int pageSize, String searchKey);


    //获取任务详情
    Observable<TaskMySendDetailEntity> mySendMissionDetail(long mId, int pageSize);

    //获取我执行的任务详情
    Observable<TaskMySendDetailEntity> myExecutorMissionDetail(long exectorId, int pageSize);

    //获取我抄送的任务详情
    Observable<TaskMySendDetailEntity> myCopyMissionDetail(long mId, int pageSize);

    //获取子任务
    Observable<List<TaskMySendDetailEntity.CMissionBean>> getCMissions(long missionId, int pageNo, int pageSize);


    //获取执行评测详情
    Observable<FlowEvaluateEntity> senderEvaluatePage(long mId);

    //获取执行评测，发起人评测详情
    Observable<List<FlowEvaluateEntity.TempBean>> exectorEvaluatePage(long mId);

    //获取我的执行评测
    Observable<List<FlowTaskEvaluateEntity>> evaluateMissions(String type, int pageNo, int pageSize);

    //获取待评测接口
    Observable<List<FlowWaitEvaluateEntity>> waitEvaluateMissions(String type, int pageNo, int pageSize);

    //获取我自己的评测
    Observable<List<FlowPersonEvaluateEntity>> mySelfEvaluateMissions(String searchText, int pageNo, int pageSize);

    //评测统计
    Observable<EvaluateStatisticsEntity> personEvlauteCount(@NonNull long userId);

    //获取任务日志
    Observable<List<TaskLogEntity>> pageTaskLog(long taskId, int pageNo, int pageSize);

    //获取颜色分布 个人
    Observable<DayCountMissionsEntity> dayCountMissions(String day, long typeId, String type, boolean hasPointDays, long userDepId);

    //获取颜色分布  池中
     Observable<MissionCountEntity> poolCountMissions(String startDay, String endDay, long typeId, String type, long userDepId);

    //按日统计 个人
    Observable<DayCountMissionsEntity> pointDays(int year, int month, long typeId, String type, long userDepId);

    //池中任务列表
    Observable<List<MissionsEntity>> poolCountMissionsList(String startDay, String endDay, long typeId,
                                                  String type, String status,
                                                  String statusType, int pageNo, int pageSize,
                                                  long userDepId);
    //延迟申请列表
    Observable<List<MissionDelayEntity>> delayMissions( long missionId,int pageno, int pageSize);

    //申请延期
    Observable<Boolean> applyDelayMission(long missionId, String endTime, String reason);

    //查询任务执行人
    Observable<TaskExectorDTO> exectors(long misstionid);

    //修改执行人
    Observable<Boolean> exectorsBeans(long missionId, String executors);

    //更换发起人
    Observable<Boolean> changeCreateMissionUser(long missionId, long empId);

    //更换执行人
    Observable<Boolean> changeExecutorMissionUser(long executorId, long empId);


    //delay
    Observable<Boolean> dealDelayMission(long applyId, boolean apply);

    //createMission
    Observable<ResultEntity<Integer>> createMission(@NonNull String missionTitle, @NonNull String missionDesc,  @NonNull String missEndTime, String fileName,
                                           String fileUrl, @NonNull String executorUserIds,
                                           @NonNull String copyUserIds, String callTime, @NonNull String callType,
                                           @NonNull String rank, @NonNull boolean mainMission, long parentMissionId,
                                           String parentMissionTitle, String missionIndex, String missionBenchmark,
                                           String missionGuide, String missionCourse,
                                           String missionCourseRate, boolean hasCourse);

    //接受任务
    Observable<ResultEntity<Boolean>> acceptExectorMission(long missionId);

    //取消任务
    Observable<ResultEntity<Boolean>> closeSenderMission(long missionId);

    //完成任务
    Observable<ResultEntity<Boolean>> overSenderMission(long missionId);

    //执行人完成任务
    Observable<ResultEntity<Boolean>> overExectorMission(long missionId);

    //协助完成任务
    Observable<Boolean> helpOverMission(long missionId, long userId);

    //发起人评测
    Observable<ResultEntity<Boolean>> senderEvaluate(long missionId, float evaluateStar, String evaluateContent, String evaluates);

    //发送任务评论
    Observable<ResultEntity<Integer>> sendTaskComment(@NonNull long projectId,  @NonNull String projectType, @NonNull String content, String pics,
                                             String fileName, String fileUrl, String fileInfo, String latitude,
                                             String longitude, String locationName, @NonNull String userName, String logo);

     //编辑任务
    Observable<ResultEntity<Boolean>> editMission(@Nullable long misstionid, @Nullable String missionDesc, @Nullable boolean newMissEndTime, String missEndTime,
                                         @Nullable String rank, @Nullable String callType, String callTime, @Nullable boolean newExectors, String executors,
                                         @Nullable boolean newCopys, String copys, String fileName, String fileUrl, String missionIndex,
                                         String missionBenchmark, String missionGuide, String missionCourse, String missionCourseRate, boolean hasCourse);

    //执行人评测
    Observable<ResultEntity<Boolean>> executorEvaluate(long missionId, String evaluates);

    //根据部门获取子部门及员工信息
    Observable<ChildDepartmentDTO> childDepartmentsIncludeEmpl(long departmentId);

    //获取一级部门及员工信息
    Observable<ChildDepartmentDTO> stairCompanyDepartmentIncludeEmpl();

    //添加抄送人
    Observable<Boolean> addCopys(long missionId, String copys);

    /**
     * Posts course content against an executorId and returns an Integer, whereas sendReplace and
     * delReplace address a course by courseId. The detail calls split the same way:
     * myExecutorMissionDetail takes an exectorId, while the sender and copy detail calls take mId.
     */
    Observable<Integer> sendCourse(long executorId, String courseContent);

    /**
     * courseId is a long and replaceContent a String.
     */
    Observable<Integer> sendReplace(long courseId, String replaceContent);

    /**
     * Takes the same courseId as sendReplace but returns Boolean rather than Integer, so code that
     * handles both calls cannot share one result type.
     */
    Observable<Boolean> delReplace(long courseId);


    //公司自定义任务
    Observable<List<TaskFileEntity>> pageCompanyTaskFile(long taskId,
                                                int pageNo,
                                                int pageSize);


    //保存公司自定义任务
    Observable<ResultEntity<Integer>> saveCompanyTaskFile(@NonNull long taskId, @NonNull String uploadUrl,
                                   @NonNull String fileName, String fileJson, @NonNull String createUser);

    //删除公司自定义任务
    Observable<Boolean> delCompanyTaskFile(long companyId);

}
