/*
 * Adapts the task network API to the ITaskRepo interface. Every method fetches the task API from
 * ApiService.getInstance().getTaskAPI(), passes its arguments in the same order to the call of the
 * same name, and runs the resulting Observable through RxHelper.handleResult(). The methods differ
 * only in what they emit afterwards. Some pass the handled value on unchanged, some unwrap it with
 * getResult(), and some stop right after handleResult(). The class holds no fields, so calls share
 * no state and can be made in any order. Nothing here subscribes: each method only builds the
 * chain and hands it to the caller.
 */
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
 * Each endpoint below follows one of three shapes: compose only, compose then an identity map, or
 * compose then a getResult() map. When adding one, choose the shape that matches the return type
 * ITaskRepo declares for it.
 */
public class TaskRepoImpl implements ITaskRepo {


    /**
     * All nineteen arguments are passed by position. Runs of neighbouring Strings (missionTitle,
     * missionDesc, missEndTime, fileName, fileUrl) mean two swapped values at a call site still
     * compile but fill the wrong field.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Integer>> createMission(@NonNull String missionTitle, @NonNull String missionDesc, @NonNull String missEndTime, String fileName, String fileUrl, @NonNull String executors, @NonNull String copys, String callTime, @NonNull String callType, @NonNull String rank, @NonNull boolean mainMission, long parentMissionId, String parentMissionTitle, String missionIndex, String missionBenchmark, String missionGuide, String missionCourse, String missionCourseRate, @NonNull boolean hasCourse) {
        // After handleResult() comes an identity map, so the caller receives the whole
        // ResultEntity<Integer> and must call getResult() itself to read the Integer.
        return ApiService.getInstance().getTaskAPI()
                .createMission(missionTitle, missionDesc, missEndTime, fileName, fileUrl, executors, copys, callTime, callType, rank, mainMission, parentMissionId, parentMissionTitle, missionIndex, missionBenchmark, missionGuide, missionCourse, missionCourseRate, hasCourse)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, ResultEntity<Integer>>() {
                    @Override
                    public ResultEntity<Integer> apply(ResultEntity<Integer> resultEntity) throws Exception {
                        // Returning getResult() here would change the emitted type to Integer,
                        // which would no longer match the declared ResultEntity<Integer> return
                        // type.
                        return resultEntity;
                    }
                });
    }

    /**
     * Same-typed neighbours such as rank and callType, fileName and fileUrl, or missionGuide and
     * missionCourse must line up exactly with getTaskAPI().editMission, because the arguments are
     * forwarded by position.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> editMission(@Nullable long missionId, @Nullable String missionDesc, @Nullable boolean newMissEndTime, String missEndTime, @Nullable String rank, @Nullable String callType, String callTime, @Nullable boolean newExectors, String executors, @Nullable boolean newCopys, String copys, String fileName, String fileUrl, String missionIndex, String missionBenchmark, String missionGuide, String missionCourse, String missionCourseRate, boolean hasCourse) {
        // The three booleans newMissEndTime, newExectors and newCopys sit directly before
        // missEndTime, executors and copys. They hold the same positions in the API call, so
        // moving one parameter shifts its neighbour as well.
        return ApiService.getInstance().getTaskAPI()
                .editMission(missionId, missionDesc, newMissEndTime, missEndTime, rank, callType, callTime, newExectors, executors, newCopys, copys, fileName, fileUrl, missionIndex, missionBenchmark, missionGuide, missionCourse, missionCourseRate, hasCourse)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> resultEntity) throws Exception {
                        // The ResultEntity<Boolean> is passed on whole, so the caller reads the
                        // Boolean itself through getResult().
                        return resultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<MissionsEntity>> mySendMissions(String status, int page, int pageSize, String searchKey) {
        // Emits only the list taken out of the ResultEntity. status, page, pageSize and searchKey
        // go through unchanged, so page numbering is whatever the API uses. This method does no
        // offset arithmetic.
        return ApiService.getInstance().getTaskAPI()
                .mySendMissions(status, page, pageSize, searchKey)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        // RxJava 2's map does not accept a null return. If getResult() is null,
                        // the Observable fails with a NullPointerException instead of emitting an
                        // empty list, so an empty page has to arrive as an empty list.
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<MissionsEntity>> myExecutorMissions(String status, int page, int pageSize, String searchKey) {
        // Same arguments and unwrapping as mySendMissions. Only the endpoint that is called
        // differs, and the same null rule applies to getResult().
        return ApiService.getInstance().getTaskAPI()
                .myExecutorMissions(status, page, pageSize, searchKey)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<MissionsEntity>> myCopyMissions(String status, int page, int pageSize, String searchKey) {
        // Third of the paged mission lists, built the same way as the two above, with the same
        // null rule.
        return ApiService.getInstance().getTaskAPI()
                .myCopyMissions(status, page, pageSize, searchKey)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<TaskMySendDetailEntity> mySendMissionDetail(long missionId, int pageSize) {
        // Unlike the list methods, the value after RxHelper.handleResult() is typed as
        // TaskMySendDetailEntity itself and not as a ResultEntity wrapper, so nothing is
        // unwrapped. The map passes that entity on.
        return ApiService.getInstance().getTaskAPI().mySendMissionDetail(missionId, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskMySendDetailEntity, TaskMySendDetailEntity>() {
                    @Override
                    public TaskMySendDetailEntity apply(TaskMySendDetailEntity taskMySendDetailEntity) throws Exception {
                        // The input object is returned as is, so the emitted type stays
                        // TaskMySendDetailEntity.
                        return taskMySendDetailEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<TaskMySendDetailEntity> myExecutorMissionDetail(long exectorId, int pageSize) {
        // Takes exectorId, not a mission id, but emits the same TaskMySendDetailEntity type as the
        // send and copy detail calls, so one detail screen model can take all three.
        return ApiService.getInstance().getTaskAPI().myExecutorMissionDetail(exectorId, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskMySendDetailEntity, TaskMySendDetailEntity>() {
                    @Override
                    public TaskMySendDetailEntity apply(TaskMySendDetailEntity taskMySendDetailEntity) throws Exception {
                        return taskMySendDetailEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<TaskMySendDetailEntity> myCopyMissionDetail(long missionId, int pageSize) {
        // Same chain as mySendMissionDetail. Only the endpoint differs, and the first argument is
        // again a missionId.
        return ApiService.getInstance().getTaskAPI().myCopyMissionDetail(missionId, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskMySendDetailEntity, TaskMySendDetailEntity>() {
                    @Override
                    public TaskMySendDetailEntity apply(TaskMySendDetailEntity taskMySendDetailEntity) throws Exception {
                        return taskMySendDetailEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> acceptExectorMission(long missionId) {
        // The state-changing calls (accept, over, close) all emit the whole ResultEntity<Boolean>,
        // not the bare Boolean. This is unlike dealDelayMission or delReplace further down, which
        // unwrap it.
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
        // Same shape as acceptExectorMission: one missionId in, the full ResultEntity<Boolean>
        // out.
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
        // Same chain as overExectorMission but a different endpoint, so callers on the sending
        // side must pick this one and not the executor variant.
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
        // Same chain again. The caller reads getResult() to learn the outcome.
        return ApiService.getInstance().getTaskAPI().closeSenderMission(missionId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    /**
     * No step follows RxHelper.handleResult(), so its output is returned as is, typed as
     * DayCountMissionsEntity.
     */
    @Override
    public io.reactivex.Observable<DayCountMissionsEntity> dayCountMissions(String day, long typeId, String type, boolean hasPointDays, long userDepId) {
        // All five arguments go to the API unchanged. This layer does not parse or check the day
        // String, so any format the caller passes is sent as is.
        return ApiService.getInstance().getTaskAPI().dayCountMissions(day, typeId, type, hasPointDays, userDepId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<MissionCountEntity> poolCountMissions(String startDay, String endDay, long typeId, String type, long userDepId) {
        // startDay and endDay are neighbouring Strings, so swapping them still compiles. The
        // counts come straight out of handleResult() as MissionCountEntity, with no map step.
        return ApiService.getInstance().getTaskAPI().poolCountMissions(startDay, endDay, typeId, type, userDepId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<List<FlowWaitEvaluateEntity>> waitEvaluateMissions(String type, int page, int pageSize) {
        // Unwraps the list with getResult(). A null result fails the stream with a
        // NullPointerException, as in mySendMissions.
        return ApiService.getInstance().getTaskAPI().waitEvaluateMissions(type, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowWaitEvaluateEntity>>, List<FlowWaitEvaluateEntity>>() {
                    @Override
                    public List<FlowWaitEvaluateEntity> apply(ResultEntity<List<FlowWaitEvaluateEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<FlowTaskEvaluateEntity>> evaluateMissions(String type, int page, int pageSize) {
        // Same paging and unwrapping as waitEvaluateMissions, but for a different endpoint and the
        // FlowTaskEvaluateEntity element type.
        return ApiService.getInstance().getTaskAPI().evaluateMissions(type, page, pageSize)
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
        // Emits a FlowEvaluateEntity directly. Compare exectorEvaluatePage, which unwraps a list
        // of FlowEvaluateEntity.TempBean from a ResultEntity instead.
        return ApiService.getInstance().getTaskAPI().senderEvaluatePage(missionId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Returns the same DayCountMissionsEntity type as dayCountMissions, but takes a year and a
     * month as ints rather than a day String.
     */
    @Override
    public io.reactivex.Observable<DayCountMissionsEntity> pointDays(int year, int month, long typeId, String type, long userDepId) {
        // year and month are forwarded without range checks. For example, month 13 or month 0
        // reaches the API exactly as given.
        return ApiService.getInstance().getTaskAPI().pointDays(year, month, typeId, type, userDepId)
                .compose(RxHelper.handleResult());
    }

    /**
     * type and status are adjacent Strings, so their order must match the API. statusType sits
     * between them and the paging pair, and userDepId comes last.
     */
    @Override
    public io.reactivex.Observable<List<MissionsEntity>> poolCountMissionsList(String startDay, String endDay, long typeId, String type, String status, String statusType, int page, int pageSize, long userDepId) {
        // Takes the same startDay, endDay, typeId and type filter as poolCountMissions, so a count
        // and its mission list can be requested with matching arguments. The list is unwrapped
        // with getResult().
        return ApiService.getInstance().getTaskAPI().poolCountMissionsList(startDay, endDay, typeId, type, status, statusType, page, pageSize, userDepId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionsEntity>>, List<MissionsEntity>>() {
                    @Override
                    public List<MissionsEntity> apply(ResultEntity<List<MissionsEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<TaskLogEntity>> pageTaskLog(long taskId, int pageNo, int pageSize) {
        // Paged by pageNo rather than page, but like the other paged calls it forwards the number
        // unchanged and unwraps the list.
        return ApiService.getInstance().getTaskAPI().pageTaskLog(taskId, pageNo, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TaskLogEntity>>, List<TaskLogEntity>>() {
                    @Override
                    public List<TaskLogEntity> apply(ResultEntity<List<TaskLogEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<TaskFileEntity>> pageCompanyTaskFile(long taskId, int pageNo, int pageSize) {
        // Same paging and unwrapping as pageTaskLog, keyed by the same kind of taskId.
        return ApiService.getInstance().getTaskAPI().pageCompanyTaskFile(taskId, pageNo, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TaskFileEntity>>, List<TaskFileEntity>>() {
                    @Override
                    public List<TaskFileEntity> apply(ResultEntity<List<TaskFileEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> delCompanyTaskFile(long fileId) {
        // Emits only the Boolean. A null getResult() becomes a NullPointerException error in
        // RxJava 2 rather than a false value.
        return ApiService.getInstance().getTaskAPI().delCompanyTaskFile(fileId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<TaskMySendDetailEntity.CMissionBean>> getCMissions(long parentId, int page, int pageSize) {
        // The elements are the nested TaskMySendDetailEntity.CMissionBean type, paged under
        // parentId, so pages of this list line up with the child entries of a detail entity.
        return ApiService.getInstance().getTaskAPI().getCMissions(parentId, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TaskMySendDetailEntity.CMissionBean>>, List<TaskMySendDetailEntity.CMissionBean>>() {
                    @Override
                    public List<TaskMySendDetailEntity.CMissionBean> apply(ResultEntity<List<TaskMySendDetailEntity.CMissionBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> stairCompanyDepartmentIncludeEmpl() {
        // Takes no arguments and emits ChildDepartmentDTO straight from handleResult(), the same
        // type childDepartmentsIncludeEmpl emits for a given department.
        return ApiService.getInstance().getTaskAPI().stairCompanyDepartmentIncludeEmpl()
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> childDepartmentsIncludeEmpl(long did) {
        // did is forwarded unchanged, and the result comes straight from handleResult() as
        // ChildDepartmentDTO.
        return ApiService.getInstance().getTaskAPI().childDepartmentsIncludeEmpl(did)
                .compose(RxHelper.handleResult());
    }

    /**
     * evaluateStar is a float, and evaluateContent and evaluates are Strings. All are forwarded as
     * given, and the whole ResultEntity comes back.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> senderEvaluate(long missionId, float evaluateStar, String evaluateContent, String evaluates) {
        // evaluateStar is neither rounded nor range-checked here. For example, 4.5f is sent as
        // 4.5f and 7f as 7f.
        return ApiService.getInstance().getTaskAPI().senderEvaluate(missionId, evaluateStar, evaluateContent, evaluates)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> resultEntity) throws Exception {
                        return resultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<FlowEvaluateEntity.TempBean>> exectorEvaluatePage(long missionId) {
        // Unwraps a list of FlowEvaluateEntity.TempBean, the nested type of the FlowEvaluateEntity
        // that senderEvaluatePage emits whole.
        return ApiService.getInstance().getTaskAPI().exectorEvaluatePage(missionId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowEvaluateEntity.TempBean>>, List<FlowEvaluateEntity.TempBean>>() {
                    @Override
                    public List<FlowEvaluateEntity.TempBean> apply(ResultEntity<List<FlowEvaluateEntity.TempBean>> tempBeanResultEntity) throws Exception {
                        return tempBeanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<MissionDelayEntity>> delayMissions(long missionId, int pageNo, int pageSize) {
        // Paged list unwrapped with getResult(). The same null rule applies as in the other list
        // methods.
        return ApiService.getInstance().getTaskAPI().delayMissions(missionId, pageNo, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<MissionDelayEntity>>, List<MissionDelayEntity>>() {
                    @Override
                    public List<MissionDelayEntity> apply(ResultEntity<List<MissionDelayEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * delayTime is a String passed through unparsed. Only the Boolean from getResult() is returned.
     */
    @Override
    public io.reactivex.Observable<Boolean> applyDelayMission(long missionId, String delayTime, String reason) {
        // reason follows delayTime. Both are Strings, so swapping them at a call site still
        // compiles.
        return ApiService.getInstance().getTaskAPI().applyDelayMission(missionId, delayTime, reason)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> dealDelayMission(long delayId, boolean agree) {
        // agree is forwarded as given. The emitted Boolean is the API's own result from
        // getResult(), not the agree flag echoed back.
        return ApiService.getInstance().getTaskAPI().dealDelayMission(delayId, agree)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<TaskExectorDTO> exectors(long missionId) {
        // Emits TaskExectorDTO straight from handleResult(), with no map step.
        return ApiService.getInstance().getTaskAPI().exectors(missionId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<Boolean> exectorsBeans(long missionId, String executors) {
        // executors is one String sent as is. Any list encoding must already be done by the
        // caller.
        return ApiService.getInstance().getTaskAPI().exectorsBeans(missionId, executors)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> addCopys(long missionId, String copys) {
        // Same shape as exectorsBeans: a missionId plus one String of copys, with only the Boolean
        // result emitted.
        return ApiService.getInstance().getTaskAPI().addCopys(missionId, copys)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> executorEvaluate(long missionId, String evaluates) {
        // Takes only an evaluates String, while senderEvaluate also sends a star value and
        // content. Both emit the whole ResultEntity<Boolean>.
        return ApiService.getInstance().getTaskAPI().executorEvaluate(missionId, evaluates)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity;
                    }
                });
    }

    /**
     * The twelve arguments are forwarded by position, and the whole ResultEntity<Integer> is
     * returned.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<Integer>> sendTaskComment(@NonNull long projectId, @NonNull String projectType, @NonNull String content, String pics, String fileName, String fileUrl, String fileInfo, String latitude, String longitude, String locationName, @NonNull String userName, String logo) {
        // latitude and longitude are neighbouring Strings, as are pics, fileName, fileUrl and
        // fileInfo, so any two of them can be swapped at a call site without a compile error.
        return ApiService.getInstance().getTaskAPI()
                .sendTaskComment(projectId, projectType, content, pics, fileName, fileUrl, fileInfo, latitude, longitude, locationName, userName, logo)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, ResultEntity<Integer>>() {
                    @Override
                    public ResultEntity<Integer> apply(ResultEntity<Integer> resultEntity) throws Exception {
                        return resultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Integer>> saveCompanyTaskFile(@NonNull long taskId, @NonNull String uploadUrl, @NonNull String fileName, String fileJson, @NonNull String createUser) {
        // uploadUrl comes before fileName here, the reverse of the fileName, fileUrl order in
        // createMission and sendTaskComment, so callers cannot copy the argument order across.
        return ApiService.getInstance().getTaskAPI()
                .saveCompanyTaskFile(taskId, uploadUrl, fileName, fileJson, createUser)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, ResultEntity<Integer>>() {
                    @Override
                    public ResultEntity<Integer> apply(ResultEntity<Integer> resultEntity) throws Exception {
                        return resultEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<FlowPersonEvaluateEntity>> mySelfEvaluateMissions(String searchText, int pageNo, int pageSize) {
        // searchText comes first and the paging pair follows. The list is unwrapped, so a null
        // result ends in a NullPointerException error.
        return ApiService.getInstance().getTaskAPI().mySelfEvaluateMissions(searchText, pageNo, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FlowPersonEvaluateEntity>>, List<FlowPersonEvaluateEntity>>() {
                    @Override
                    public List<FlowPersonEvaluateEntity> apply(ResultEntity<List<FlowPersonEvaluateEntity>> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<EvaluateStatisticsEntity> personEvlauteCount(@NonNull long userId2) {
        // userId2 is forwarded unchanged, and EvaluateStatisticsEntity comes straight from
        // handleResult().
        return ApiService.getInstance().getTaskAPI().personEvlauteCount(userId2)
                .compose(RxHelper.handleResult());
    }

    /**
     * Both ids are longs, so missionId and userId must stay in this order at call sites.
     */
    @Override
    public io.reactivex.Observable<Boolean> helpOverMission(long missionId, long userId) {
        return ApiService.getInstance().getTaskAPI().helpOverMission(missionId, userId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        // Only the Boolean is emitted. A null result fails the stream with a
                        // NullPointerException instead of emitting false.
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * missionId comes before empId, both longs. changeExecutorMissionUser takes executorId and
     * empId in the same way.
     */
    @Override
    public io.reactivex.Observable<Boolean> changeCreateMissionUser(long missionId, long empId) {
        return ApiService.getInstance().getTaskAPI().changeCreateMissionUser(missionId, empId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        // Unwraps the Boolean in the same way as helpOverMission, with the same
                        // null rule.
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> changeExecutorMissionUser(long executorId, long empId) {
        // The first id is an executorId, not a missionId, although the chain matches
        // changeCreateMissionUser.
        return ApiService.getInstance().getTaskAPI().changeExecutorMissionUser(executorId, empId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * The identity step is typed on TaskReportListEntity itself.
     */
    @Override
    public io.reactivex.Observable<TaskReportListEntity> courses(long missionId, int pageNo, int pageSize) {
        // Although paged by pageNo and pageSize, this emits one TaskReportListEntity and not a
        // List, so any list inside it is read through that entity.
        return ApiService.getInstance().getTaskAPI().courses(missionId, pageNo, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<TaskReportListEntity, TaskReportListEntity>() {
                    @Override
                    public TaskReportListEntity apply(TaskReportListEntity entity) throws Exception {
                        return entity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Integer> sendCourse(long executorId, String courseContent) {
        // executorId comes with a single courseContent String. Only the Integer from getResult()
        // is emitted, and a null result turns into a NullPointerException error.
        return ApiService.getInstance().getTaskAPI().sendCourse(executorId, courseContent)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        return integerResultEntity.getResult();
                    }
                });
    }

    /**
     * replaceContent is one String forwarded as is. Only the Integer from getResult() comes back.
     */
    @Override
    public io.reactivex.Observable<Integer> sendReplace(long courseId, String replaceContent) {
        return ApiService.getInstance().getTaskAPI().sendReplace(courseId, replaceContent)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        // An unboxed null here would be rejected by map, so the caller receives an
                        // error instead of a null Integer.
                        return integerResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> delReplace(long courseId) {
        // Keyed by courseId, the same id sendReplace takes. It emits only the Boolean from
        // getResult().
        return ApiService.getInstance().getTaskAPI().delReplace(courseId)
                .compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
