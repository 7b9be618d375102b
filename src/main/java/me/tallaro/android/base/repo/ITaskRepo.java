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
 * value in ResultEntity, while the others return a bare Boolean, Integer or entity. Mission ids
 * are long in most calls but a String in exectorsBeans and addCopys. Many of the long signatures
 * are made of adjacent Strings, so positional order must match.
 */
public interface ITaskRepo {

    /**
     * pageIndex and pagesize page the course list for the given userId.
     */
    Observable<TaskReportListEntity> courses(long userId, int pageIndex, int pagesize);

    //获取创建的任务
    Observable<List<MissionsEntity>> mySendMissions(String senderid, int state, int off, String times);

    //获取我执行的任务
    Observable<List<MissionsEntity>> myExecutorMissions(String executorid, int state, int style, String times);

    //获取我抄送的任务
    Observable<List<MissionsEntity>> myCopyMissions(String copyid, int state, int style, String times);


    //获取任务详情
    Observable<TaskMySendDetailEntity> mySendMissionDetail(long mId, int State);

    //获取我执行的任务详情
    Observable<TaskMySendDetailEntity> myExecutorMissionDetail(long mId, int state);

    //获取我抄送的任务详情
    Observable<TaskMySendDetailEntity> myCopyMissionDetail(long mId, int state);

    //获取子任务
    Observable<List<TaskMySendDetailEntity.CMissionBean>> getCMissions(long missionId, int pageNo, int pageSize);


    //获取执行评测详情
    Observable<FlowEvaluateEntity> senderEvaluatePage(long mId);

    //获取执行评测，发起人评测详情
    Observable<List<FlowEvaluateEntity.TempBean>> exectorEvaluatePage(long mId);

    //获取我的执行评测
    Observable<List<FlowTaskEvaluateEntity>> evaluateMissions(String mystatus, int mytype, int type);

    //获取待评测接口
    Observable<List<FlowWaitEvaluateEntity>> waitEvaluateMissions(String mid, int kw, int skind);

    //获取我自己的评测
    Observable<List<FlowPersonEvaluateEntity>> mySelfEvaluateMissions(String uid, int kw, int skind);

    //评测统计
    Observable<EvaluateStatisticsEntity> personEvlauteCount(@NonNull long userId);

    //获取任务日志
    Observable<List<TaskLogEntity>> pageTaskLog(long senderid, int off, int time);

    //获取颜色分布 个人
    Observable<DayCountMissionsEntity> dayCountMissions(String times, long enterid, String exectorid, boolean state, long departmentId);

    //获取颜色分布  池中
     Observable<MissionCountEntity> poolCountMissions(String typeid, String day, long sendid, String entertid, long executorid);

    //按日统计 个人
    Observable<DayCountMissionsEntity> pointDays(int start, int end, long days, String exectorid, long stratime);

    //池中任务列表
    Observable<List<MissionsEntity>> poolCountMissionsList(String time, String senderUserId, long copyUserId,
                                                  String executorUserId, String status,
                                                  String content, int pageNo, int pageSize,
                                                  long departmentId);
    //延迟申请列表
    Observable<List<MissionDelayEntity>> delayMissions( long missionId,int pageno, int pageSize);

    //申请延期
    Observable<Boolean> applyDelayMission(long missionId, String endTime, String reason);

    //查询任务执行人
    Observable<TaskExectorDTO> exectors(long misstionid);

    //修改执行人
    Observable<Boolean> exectorsBeans(long Exectorid, String missionId);

    //更换发起人
    Observable<Boolean> changeCreateMissionUser(long missionId, long userId);

    //更换执行人
    Observable<Boolean> changeExecutorMissionUser(long missionId, long userId);


    //delay
    Observable<Boolean> dealDelayMission(long misstionid, boolean change);

    //createMission
    Observable<ResultEntity<Integer>> createMission(@NonNull String title, @NonNull String content,  @NonNull String st, String et,
                                           String remindTime, @NonNull String executorUserIds,
                                           @NonNull String copyUserIds, String level, @NonNull String rule,
                                           @NonNull String sendel, @NonNull boolean deadline, long itemAutoid,
                                           String missionCheckWorks, String customTagIds, String replyAutoid,
                                           String label, String schedulingStartTime,
                                           String schedulingEndTime, boolean immRemind);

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
    Observable<ResultEntity<Boolean>> senderEvaluate(long missionId, float type, String contentype, String missionCheckWorks);

    //发送任务评论
    Observable<ResultEntity<Integer>> sendTaskComment(@NonNull long missionId,  @NonNull String content, @NonNull String operationLevel, String executorUserIds,
                                             String copyUserIds, String remindTime, String repeatRule, String schedulingStartTime,
                                             String schedulingEndTime, String delMisstioncheckwork, @NonNull String type, String replyAutoid);

     //编辑任务
    Observable<ResultEntity<Boolean>> editMission(@Nullable long misstionid, @Nullable String title, @Nullable boolean deadline, String content,
                                         @Nullable String st, @Nullable String et, String operationLevel, @Nullable boolean allDay, String sendel,
                                         @Nullable boolean deadlines, String rule, String type, String cadd, String otUserIds,
                                         String misstionCheckWorks, String replyAutoid, String delMisstioncheckwork, String tasktype, boolean immRemind);

    //执行人评测
    Observable<ResultEntity<Boolean>> executorEvaluate(long missionId, String type);

    //根据部门获取子部门及员工信息
    Observable<ChildDepartmentDTO> childDepartmentsIncludeEmpl(long departmentId);

    //获取一级部门及员工信息
    Observable<ChildDepartmentDTO> stairCompanyDepartmentIncludeEmpl();

    //添加抄送人
    Observable<Boolean> addCopys(long copyId, String missionId);

    /**
     * Returns a bare Integer, whereas sendTaskComment and createMission wrap their Integer in
     * ResultEntity.
     */
    Observable<Integer> sendCourse(long type, String replyAutoid);

    /**
     * The first id is a long and the second a String. Both names keep their spelling as written.
     */
    Observable<Integer> sendReplace(long qsstionCheckWorkId, String cbleid);

    /**
     * Takes a single long id.
     */
    Observable<Boolean> delReplace(long misstionCheckWorkid);


    //公司自定义任务
    Observable<List<TaskFileEntity>> pageCompanyTaskFile(long companyId,
                                                int pageNo,
                                                int pageSize);


    //保存公司自定义任务
    Observable<ResultEntity<Integer>> saveCompanyTaskFile(@NonNull long companyId, @NonNull String name,
                                   @NonNull String url, String cadd, @NonNull String hadd);

    //删除公司自定义任务
    Observable<Boolean> delCompanyTaskFile(long companyId);

}
