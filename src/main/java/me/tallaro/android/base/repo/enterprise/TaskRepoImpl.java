package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.functions.Function;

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
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.ITaskRepo;

/**
 * Implementation of ITaskRepo with no fields. Each method looks up the task API through
 * ApiService.getInstance() on every call and forwards its arguments unchanged, in the same order.
 * Nothing is checked or defaulted here, so empty strings, zero ids and any page numbers reach the
 * API exactly as given.
 */
public class TaskRepoImpl implements ITaskRepo {


    /**
     * All nineteen arguments are passed by position. Runs of neighbouring Strings (title,
     * executors, startTime, endTime, remark) mean two swapped values at a call site still compile
     * but fill the wrong field.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Integer>> createMission(@NonNull String title, @NonNull String executors, @NonNull String startTime, String endTime, String remark, @NonNull String priority, @NonNull String attachments, String reminder, @NonNull String creatorId, @NonNull String companyId, @NonNull boolean isRepeat, long repeatId, String repeatRule, String repeatEnd, String description, String photoUrl, String location, String label, @NonNull boolean isPublic) {
        return ApiService.getInstance().getTaskAPI()
                .createMission(title, executors, startTime, endTime, remark, priority, attachments, reminder, creatorId, companyId, isRepeat, repeatId, repeatRule, repeatEnd, description, photoUrl, location, label, isPublic)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, ResultEntity<Integer>>() {
                    // This step returns its input unchanged, so callers get the ResultEntity
                    // itself rather than only its getResult() value.
                    @Override
                    public ResultEntity<Integer> apply(ResultEntity<Integer> pushMessageDataResultEntity) throws Exception {
                        return pushMessageDataResultEntity;
                    }
                });
    }

    /**
     * Same-typed neighbours such as startTime and endTime, location and location2, or labelIds and
     * label must line up exactly with getTaskAPI().editMission, because the arguments are
     * forwarded by position.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> editMission(@Nullable long missionId, @Nullable String title, @Nullable boolean isRepeat, String executors, @Nullable String startTime, @Nullable String endTime, String remark, @Nullable boolean isPublic, String description, @Nullable boolean isLocked, String photoUrl, String reminder, String location, String location2, String repeatEnd, String labelIds, String label, String type, boolean isDone) {
        return ApiService.getInstance().getTaskAPI()
                .editMission(missionId, title, isRepeat, executors, startTime, endTime, remark, isPublic, description, isLocked, photoUrl, reminder, location, location2, repeatEnd, labelIds, label, type, isDone)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> pushMessageDataResultEntity) throws Exception {
                        return pushMessageDataResultEntity;
                    }
                });
    }

    /**
     * The three list methods (mySend, myExecutor, myCopy) share one signature and one shape and
     * differ only in the API call they make. Each passes page and pageSize through untouched.
     */
    @Override
    public io.reactivex.Observable<List<MissionsEntity>> mySendMissions(String startTime, int page, int pageSize, String priority) {
        return ApiService.getInstance().getTaskAPI()
                .mySendMissions(startTime, page, pageSize, priority)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    // Only getResult() is passed on, so callers receive the list without its
                    // ResultEntity. There is no empty-list fallback: this function returns
                    // whatever getResult() gives.
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<MissionsEntity>> myExecutorMissions(String startTime, int page, int pageSize, String priority) {
        return ApiService.getInstance().getTaskAPI()
                .myExecutorMissions(startTime, page, pageSize, priority)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<MissionsEntity>> myCopyMissions(String startTime, int page, int pageSize, String priority) {
        return ApiService.getInstance().getTaskAPI()
                .myCopyMissions(startTime, page, pageSize, priority)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * This step is typed on TaskMySendDetailEntity itself, not on a ResultEntity, and returns it
     * unchanged. The detail entity is what callers receive.
     */
    @Override
    public io.reactivex.Observable<TaskMySendDetailEntity> mySendMissionDetail(long missionId, int page) {
        return ApiService.getInstance().getTaskAPI().mySendMissionDetail(missionId, page)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskMySendDetailEntity, TaskMySendDetailEntity>() {
                    @Override
                    public TaskMySendDetailEntity apply(TaskMySendDetailEntity taskMySendDetailEntity) throws Exception {
                        return taskMySendDetailEntity;
                    }
                });
    }

    /**
     * Same shape as mySendMissionDetail; only the API call differs.
     */
    @Override
    public io.reactivex.Observable<TaskMySendDetailEntity> myExecutorMissionDetail(long missionId, int page) {
        return ApiService.getInstance().getTaskAPI().myExecutorMissionDetail(missionId, page)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskMySendDetailEntity, TaskMySendDetailEntity>() {
                    @Override
                    public TaskMySendDetailEntity apply(TaskMySendDetailEntity taskMySendDetailEntity) throws Exception {
                        return taskMySendDetailEntity;
                    }
                });
    }

    /**
     * Same shape as mySendMissionDetail; only the API call differs.
     */
    @Override
    public io.reactivex.Observable<TaskMySendDetailEntity> myCopyMissionDetail(long missionId, int page) {
        return ApiService.getInstance().getTaskAPI().myCopyMissionDetail(missionId, page)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskMySendDetailEntity, TaskMySendDetailEntity>() {
                    @Override
                    public TaskMySendDetailEntity apply(TaskMySendDetailEntity taskMySendDetailEntity) throws Exception {
                        return taskMySendDetailEntity;
                    }
                });
    }

    /**
     * The mission state calls (accept, over, close) return the whole ResultEntity<Boolean> through
     * an identity step. By contrast, delCompanyTaskFile and the delay calls hand back only the
     * Boolean from getResult().
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> acceptExectorMission(long missionId) {
        return ApiService.getInstance().getTaskAPI().acceptExectorMission(missionId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> overExectorMission(long missionId) {
        return ApiService.getInstance().getTaskAPI().overExectorMission(missionId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> overSenderMission(long missionId) {
        return ApiService.getInstance().getTaskAPI().overSenderMission(missionId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> closeSenderMission(long missionId) {
        return ApiService.getInstance().getTaskAPI().closeSenderMission(missionId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    /**
     * endTime is a long and endTime2 a String, beside a String startTime. Both end values are
     * forwarded, in that order. No step follows RxHelper.handleResult(), so its output is returned
     * as is, typed as DayCountMissionsEntity.
     */
    @Override
    public io.reactivex.Observable<DayCountMissionsEntity> dayCountMissions(String startTime, long endTime, String endTime2, boolean driection, long corp) {
        return ApiService.getInstance().getTaskAPI().dayCountMissions(startTime, endTime, endTime2, driection, corp)
                .compose(RxHelper.handleResult());
    }

    /**
     * Like dayCountMissions, the output of RxHelper.handleResult() is returned with no further
     * step.
     */
    @Override
    public io.reactivex.Observable<MissionCountEntity> poolCountMissions(String startTime, String endTime, long executor, String priority, long corp) {
        return ApiService.getInstance().getTaskAPI().poolCountMissions(startTime, endTime, executor, priority, corp)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<List<FlowWaitEvaluateEntity>> waitEvaluateMissions(String startTime, int page, int pageSize) {
        return ApiService.getInstance().getTaskAPI().waitEvaluateMissions(startTime, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowWaitEvaluateEntity>>, List<FlowWaitEvaluateEntity>>() {
                    @Override
                    public List<FlowWaitEvaluateEntity> apply(ResultEntity<List<FlowWaitEvaluateEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<FlowTaskEvaluateEntity>> evaluateMissions(String startTime, int page, int pageSize) {
        return ApiService.getInstance().getTaskAPI().evaluateMissions(startTime, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowTaskEvaluateEntity>>, List<FlowTaskEvaluateEntity>>() {
                    @Override
                    public List<FlowTaskEvaluateEntity> apply(ResultEntity<List<FlowTaskEvaluateEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<FlowEvaluateEntity> senderEvaluatePage(long missionId) {
        return ApiService.getInstance().getTaskAPI().senderEvaluatePage(missionId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Returns the same DayCountMissionsEntity type as dayCountMissions, but takes its start and
     * end as ints rather than Strings.
     */
    @Override
    public io.reactivex.Observable<DayCountMissionsEntity> pointDays(int startTime, int endTime, long executor, String priority, long corp) {
        return ApiService.getInstance().getTaskAPI().pointDays(startTime, endTime, executor, priority, corp)
                .compose(RxHelper.handleResult());
    }

    /**
     * priority and priority2 are adjacent Strings, so their order must match the API. status sits
     * between them and the paging pair, and corp comes last.
     */
    @Override
    public io.reactivex.Observable<List<MissionsEntity>> poolCountMissionsList(String startTime, String endTime, long executor, String priority, String priority2, String status, int page, int pageSize, long corp) {
        return ApiService.getInstance().getTaskAPI().poolCountMissionsList(startTime, endTime, executor, priority, priority2, status, page, pageSize, corp)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * Paging order here is (seq, start), while delayMissions and mySelfEvaluateMissions take
     * (start, seq). All of these are ints, so a swapped pair compiles without complaint.
     */
    @Override
    public io.reactivex.Observable<List<TaskLogEntity>> pageTaskLog(long creatorId, int seq, int start) {
        return ApiService.getInstance().getTaskAPI().pageTaskLog(creatorId, seq, start)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TaskLogEntity>>, List<TaskLogEntity>>() {
                    @Override
                    public List<TaskLogEntity> apply(ResultEntity<List<TaskLogEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * Uses the same (seq, start) order as pageTaskLog.
     */
    @Override
    public io.reactivex.Observable<List<TaskFileEntity>> pageCompanyTaskFile(long companyId, int seq, int start) {
        return ApiService.getInstance().getTaskAPI().pageCompanyTaskFile(companyId, seq, start)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TaskFileEntity>>, List<TaskFileEntity>>() {
                    @Override
                    public List<TaskFileEntity> apply(ResultEntity<List<TaskFileEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * Only the Boolean from getResult() is returned, not its ResultEntity.
     */
    @Override
    public io.reactivex.Observable<Boolean> delCompanyTaskFile(long fileId) {
        return ApiService.getInstance().getTaskAPI().delCompanyTaskFile(fileId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> objectResultEntity) throws Exception {
                        return objectResultEntity.getResult();
                    }
                });
    }

    /**
     * Returns the nested CMissionBean list for one parentId, paged by page and pageSize.
     */
    @Override
    public io.reactivex.Observable<List<TaskMySendDetailEntity.CMissionBean>> getCMissions(long parentId, int page, int pageSize) {
        return ApiService.getInstance().getTaskAPI().getCMissions(parentId, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TaskMySendDetailEntity.CMissionBean>>, List<TaskMySendDetailEntity.CMissionBean>>() {
                    @Override
                    public List<TaskMySendDetailEntity.CMissionBean> apply(ResultEntity<List<TaskMySendDetailEntity.CMissionBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * Takes no arguments; the result is what RxHelper.handleResult() yields, typed as
     * ChildDepartmentDTO.
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> stairCompanyDepartmentIncludeEmpl() {
        return ApiService.getInstance().getTaskAPI().stairCompanyDepartmentIncludeEmpl()
                .compose(RxHelper.handleResult());
    }

    /**
     * Same return type as stairCompanyDepartmentIncludeEmpl, but for the department given by did.
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> childDepartmentsIncludeEmpl(long did) {
        return ApiService.getInstance().getTaskAPI().childDepartmentsIncludeEmpl(did)
                .compose(RxHelper.handleResult());
    }

    /**
     * serial is a float, and reason and serviceScore are Strings. All are forwarded as given, and
     * the whole ResultEntity comes back.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> senderEvaluate(long missionId, float serial, String reason, String serviceScore) {
        return ApiService.getInstance().getTaskAPI().senderEvaluate(missionId, serial, reason, serviceScore)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> pushMessageDataResultEntity) throws Exception {
                        return pushMessageDataResultEntity;
                    }
                });
    }

    /**
     * Returns only the TempBean list from getResult(), whereas senderEvaluatePage returns a whole
     * FlowEvaluateEntity.
     */
    @Override
    public io.reactivex.Observable<List<FlowEvaluateEntity.TempBean>> exectorEvaluatePage(long missionId) {
        return ApiService.getInstance().getTaskAPI().exectorEvaluatePage(missionId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowEvaluateEntity.TempBean>>, List<FlowEvaluateEntity.TempBean>>() {
                    @Override
                    public List<FlowEvaluateEntity.TempBean> apply(ResultEntity<List<FlowEvaluateEntity.TempBean>> tempBeanResultEntity) throws Exception {
                        return tempBeanResultEntity.getResult();
                    }
                });
    }

    /**
     * Paging order is (start, seq), the reverse of pageTaskLog.
     */
    @Override
    public io.reactivex.Observable<List<MissionDelayEntity>> delayMissions(long userId, int start, int seq) {
        return ApiService.getInstance().getTaskAPI().delayMissions(userId, start, seq)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionDelayEntity>>, List<MissionDelayEntity>>() {
                    @Override
                    public List<MissionDelayEntity> apply(ResultEntity<List<MissionDelayEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * newDate is a String passed through unparsed. Only the Boolean from getResult() is returned.
     */
    @Override
    public io.reactivex.Observable<Boolean> applyDelayMission(long missionId, String reason, String newDate) {
        return ApiService.getInstance().getTaskAPI().applyDelayMission(missionId, reason, newDate)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Only the Boolean from getResult() is returned.
     */
    @Override
    public io.reactivex.Observable<Boolean> dealDelayMission(long delayId, boolean agree) {
        return ApiService.getInstance().getTaskAPI().dealDelayMission(delayId, agree)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * No step follows RxHelper.handleResult(); the value is returned typed as TaskExectorDTO.
     */
    @Override
    public io.reactivex.Observable<TaskExectorDTO> exectors(long ptid) {
        return ApiService.getInstance().getTaskAPI().exectors(ptid)
                .compose(RxHelper.handleResult());
    }

    /**
     * executors is a single String forwarded whole; no splitting or checking happens here.
     */
    @Override
    public io.reactivex.Observable<Boolean> exectorsBeans(long missionId, String executors) {
        return ApiService.getInstance().getTaskAPI().exectorsBeans(missionId, executors)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * copys is a single String forwarded whole, and only the Boolean from getResult() is returned.
     */
    @Override
    public io.reactivex.Observable<Boolean> addCopys(long missionId, String copys) {
        return ApiService.getInstance().getTaskAPI().addCopys(missionId, copys)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * The mission is named by mid, a String here, while most other methods take a long missionId.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> executorEvaluate(long creatorId, String mid) {
        return ApiService.getInstance().getTaskAPI().executorEvaluate(creatorId, mid)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    /**
     * seq, creatorId and mid lead the argument list, in the same order as saveCompanyTaskFile. The
     * remaining task fields follow by position, and the whole ResultEntity<Integer> is returned.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Integer>> sendTaskComment(@NonNull long seq, @NonNull String creatorId, @NonNull String mid, String content, String title, String executors, String startTime, String endTime, String remark, String priority, @NonNull String attachments, String reminder) {
        return ApiService.getInstance().getTaskAPI()
                .sendTaskComment(seq, creatorId, mid, content, title, executors, startTime, endTime, remark, priority, attachments, reminder)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, ResultEntity<Integer>>() {
                    @Override
                    public ResultEntity<Integer> apply(ResultEntity<Integer> pushMessageDataResultEntity) throws Exception {
                        return pushMessageDataResultEntity;
                    }
                });
    }

    /**
     * The leading seq, creatorId and mid match sendTaskComment's order.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Integer>> saveCompanyTaskFile(@NonNull long seq, @NonNull String creatorId, @NonNull String mid, String title, @NonNull String fileType) {
        return ApiService.getInstance().getTaskAPI()
                .saveCompanyTaskFile(seq, creatorId, mid, title, fileType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, ResultEntity<Integer>>() {
                    @Override
                    public ResultEntity<Integer> apply(ResultEntity<Integer> pushMessageDataResultEntity) throws Exception {
                        return pushMessageDataResultEntity;
                    }
                });
    }

    /**
     * userId is a String here, while personEvlauteCount takes a long. Paging order is (start,
     * seq).
     */
    @Override
    public io.reactivex.Observable<List<FlowPersonEvaluateEntity>> mySelfEvaluateMissions(String userId, int start, int seq) {
        return ApiService.getInstance().getTaskAPI().mySelfEvaluateMissions(userId, start, seq)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowPersonEvaluateEntity>>, List<FlowPersonEvaluateEntity>>() {
                    @Override
                    public List<FlowPersonEvaluateEntity> apply(ResultEntity<List<FlowPersonEvaluateEntity>> pushMessageDataResultEntity) throws Exception {
                        return pushMessageDataResultEntity.getResult();
                    }
                });
    }

    /**
     * No step follows RxHelper.handleResult(); the value is returned typed as
     * EvaluateStatisticsEntity.
     */
    @Override
    public io.reactivex.Observable<EvaluateStatisticsEntity> personEvlauteCount(@NonNull long userId2) {
        return ApiService.getInstance().getTaskAPI().personEvlauteCount(userId2)
                .compose(RxHelper.handleResult());
    }

    /**
     * Both ids are longs, so missionId and creatorId must stay in this order at call sites.
     */
    @Override
    public io.reactivex.Observable<Boolean> helpOverMission(long missionId, long creatorId) {
        return ApiService.getInstance().getTaskAPI().helpOverMission(missionId, creatorId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * missionId comes before userId, both longs. The same order applies in
     * changeExecutorMissionUser.
     */
    @Override
    public io.reactivex.Observable<Boolean> changeCreateMissionUser(long missionId, long userId) {
        return ApiService.getInstance().getTaskAPI().changeCreateMissionUser(missionId, userId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> changeExecutorMissionUser(long missionId, long userId) {
        return ApiService.getInstance().getTaskAPI().changeExecutorMissionUser(missionId, userId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Takes start and end rather than a page pair. The identity step is typed on
     * TaskReportListEntity itself.
     */
    @Override
    public io.reactivex.Observable<TaskReportListEntity> courses(long userId, int start, int end) {
        return ApiService.getInstance().getTaskAPI().courses(userId, start, end)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskReportListEntity, TaskReportListEntity>() {
                    @Override
                    public TaskReportListEntity apply(TaskReportListEntity objectResultEntity) throws Exception {
                        return objectResultEntity;
                    }
                });
    }

    /**
     * Only the Integer from getResult() is returned.
     */
    @Override
    public io.reactivex.Observable<Integer> sendCourse(long fileId, String remark) {
        return ApiService.getInstance().getTaskAPI().sendCourse(fileId, remark)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        return integerResultEntity.getResult();
                    }
                });
    }

    /**
     * repacedIds is one String forwarded as is. Only the Integer from getResult() comes back.
     */
    @Override
    public io.reactivex.Observable<Integer> sendReplace(long missionId, String repacedIds) {
        return ApiService.getInstance().getTaskAPI().sendReplace(missionId, repacedIds)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        return integerResultEntity.getResult();
                    }
                });
    }

    /**
     * Only the Boolean from getResult() is returned.
     */
    @Override
    public io.reactivex.Observable<Boolean> delReplace(long replaceId) {
        return ApiService.getInstance().getTaskAPI().delReplace(replaceId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
