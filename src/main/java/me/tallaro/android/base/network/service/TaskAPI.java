/*
 * Describes, as a Retrofit interface, the HTTP calls behind the task (mission) screens: department
 * pickers, mission lists and details, calendar counts, evaluations, lifecycle actions, delay
 * requests, attachments, logs, comments and progress reports. Retrofit builds the implementation
 * from the annotations, and each method issues one POST to a service-style path resolved against
 * the client's base URL. Returning io.reactivex.Observable needs an RxJava 2 call adapter on that
 * client, and every response body is converted into a BaseType wrapper, mostly around
 * ResultEntity. The interface holds no state, so callers chain calls themselves, for example by
 * passing a missionId from a list result into a detail call.
 */
package me.tallaro.android.base.network.service;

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
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskAPI {

    //查询下级部门以及部门下的员工
    @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.stairCompanyDepartmentIncludeEmpl/1.1.0/v1")
    Observable<BaseType<ChildDepartmentDTO>> stairCompanyDepartmentIncludeEmpl();

    //查询下级部门以及部门下的员工
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.childDepartmentsIncludeEmpl/1.1.0/v1")
    Observable<BaseType<ChildDepartmentDTO>> childDepartmentsIncludeEmpl(@Field("parentId") long parentId);

    /**
     * Paged list of missions the user sent. status and searchKey go as text, and pageNo and
     * pageSize go as decimal strings. Retrofit omits a field whose String value is null, so a null
     * searchKey sends no searchKey key at all.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.mySendMissions/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<MissionsEntity>>>> mySendMissions(@Field("status") String status, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("searchKey") String searchKey);

    /**
     * Takes the same four fields and returns the same ResultEntity list type as mySendMissions,
     * but calls the myCopyMissions service method.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.myCopyMissions/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<MissionsEntity>>>> myCopyMissions(@Field("status") String status, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("searchKey") String searchKey);

    /**
     * Third variant of the same paged list call, for missions the user executes. These three paths
     * end with a slash while several later ones do not, and Retrofit sends each path exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.myExecutorMissions/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<MissionsEntity>>>> myExecutorMissions(@Field("status") String status, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("searchKey") String searchKey);

    /**
     * 获取我抄送的任务详情
     * @param missionId
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.myCopyMissionDetail/1.1.0/v1/")
    Observable<BaseType<TaskMySendDetailEntity>> myCopyMissionDetail(@Field("missionId") long missionId,@Field("pageSize") int pageSize);

    /**
     * 获取我发起的任务详情
     * @param missionId
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.mySendMissionDetail/1.1.0/v1/")
    Observable<BaseType<TaskMySendDetailEntity>> mySendMissionDetail(@Field("missionId") long missionId,@Field("pageSize")int pageSize);

    /**
     * 获取我执行的任务详情
     * @param exectorId
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.myExecutorMissionDetail/1.1.0/v1/")
    Observable<BaseType<TaskMySendDetailEntity>> myExecutorMissionDetail(@Field("exectorId") long exectorId,@Field("pageSize")int pageSize);

    /**
     * 任务自评页面
     * @param serachText
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.mySelfEvaluateMissions/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<FlowPersonEvaluateEntity>>>> mySelfEvaluateMissions(@Field("serachText") String serachText, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 任务对员工评价页面
     * @param findEmpId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.personEvlauteCount/1.1.0/v1")
    Observable<BaseType<EvaluateStatisticsEntity>> personEvlauteCount(@Field("findEmpId") long findEmpId);

    /**
     * 任务今日，本周，本月月任务数目
     * @param day
     * @param typeId
     * @param type
     * @param hasPointDays
     * @param userDepId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCountService.dayCountMissions/1.1.0/v1/")
    Observable<BaseType<DayCountMissionsEntity>> dayCountMissions(@Field("day") String day,@Field("typeId") long typeId, @Field("type") String type, @Field("hasPointDays") boolean hasPointDays, @Field("userDepId") long userDepId);

    /**
     * 任务中心月选日
     * @param year
     * @param month
     * @param typeId
     * @param type
     * @param userDepId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCountService.pointDays/1.1.0/v1/")
    Observable<BaseType<DayCountMissionsEntity>> pointDays(@Field("year") int year,@Field("month") int month,@Field("typeId") long typeId, @Field("type") String type, @Field("userDepId") long userDepId);

    /**
     * 任务大区弹出数目
     * @param startDay
     * @param endDay
     * @param typeId
     * @param type
     * @param userDepId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCountService.poolCountMissions/1.1.0/v1/")
    Observable<BaseType<MissionCountEntity>> poolCountMissions(@Field("startDay") String startDay,@Field("endDay") String endDay,@Field("typeId") long typeId, @Field("type") String type, @Field("userDepId") long userDepId);

    /**
     * 任务大区弹出列表查询
     * @param startDay
     * @param endDay
     * @param typeId
     * @param type
     * @param status
     * @param statusType
     * @param pageNo
     * @param pageSize
     * @param userDepId
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCountService.poolCountMissionsList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<MissionsEntity>>>> poolCountMissionsList(@Field("startDay") String startDay,@Field("endDay") String endDay,@Field("typeId") long typeId,@Field("type") String type,@Field("status") String status,@Field("statusType") String statusType,@Field("pageNo") int pageNo,@Field("pageSize") int pageSize,@Field("userDepId") long userDepId);

    /**
     * 历史确认评价页面
     * @param type
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.evaluateMissions/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<FlowTaskEvaluateEntity>>>> evaluateMissions(@Field("type") String type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 等待评价页面
     * @param type
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.waitEvaluateMissions/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<FlowWaitEvaluateEntity>>>> waitEvaluateMissions(@Field("type") String type,@Field("pageNo") int pageNo,@Field("pageSize") int pageSize);

    /**
     * Loads the executors of one mission as a single TaskExectorDTO, without the ResultEntity
     * layer that the list calls use.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.exectors/1.1.0/v1")
    Observable<BaseType<TaskExectorDTO>> exectors(@Field("missionId") long missionId);

    /**
     * Adds copy recipients to a mission. copys is one string built by the caller, so its layout
     * must match what the server parses, and the Boolean inside ResultEntity carries the outcome.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.addCopys/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> addCopys(@Field("missionId") long missionId, @Field("copys") String copys);

    /**
     * The Java name differs from the endpoint: this posts to addExecutors with the same missionId
     * plus single-string shape as addCopys, under the key "executors".
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.addExecutors/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> exectorsBeans(@Field("missionId") long missionId, @Field("executors") String executors);

    /**
     * This action and the next three post only missionId and differ solely in the service method
     * they call. Each returns a ResultEntity Boolean and uses the trailing-slash path form.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.acceptExectorMission/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> acceptExectorMission(@Field("missionId") long missionId);

    /**
     * Sender-side close. Compare overSenderMission, which posts the same single field to a
     * separate service method.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.closeSenderMission/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> closeSenderMission(@Field("missionId") long missionId);

    /**
     * Executor-side completion. The mission is identified here by missionId, not by the exectorId
     * that myExecutorMissionDetail takes.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.overExectorMission/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> overExectorMission(@Field("missionId") long missionId);

    /**
     * Sender-side completion, with the same request and response shape as overExectorMission.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.overSenderMission/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> overSenderMission(@Field("missionId") long missionId);
    /**
     * 获取发起者或则执行者变更通知列表
     *
     * @param missionId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.getCMissions/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<TaskMySendDetailEntity.CMissionBean>>>> getCMissions(@Field("missionId") long missionId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    // 管理员任务的
    //编辑管理员任务的发起者
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.changeCreateMissionUser/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> changeCreateMissionUser(@Field("missionId") long missionId, @Field("empId") long empId);

    //编辑管理员任务的执行者
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.changeExecutorMissionUser/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> changeExecutorMissionUser(@Field("executorId") long executorId, @Field("empId") long empId);

    /**
     * Edit call on the v2 path rather than v1. Each new* boolean goes out as "true" or "false"
     * next to its matching value (newExectors with executors, newCopys with copys, newMissEndTime
     * with missEndTime). Any null String argument is dropped from the form, and keys such as
     * hasCoures are sent exactly as spelled.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.editMission/1.1.0/v2/")
    Observable<BaseType<ResultEntity<Boolean>>> editMission(@Field("missionId") long missionId, @Field("missionDesc") String missionDesc, @Field("newMissEndTime") boolean newMissEndTime, @Field("missEndTime") String missEndTime, @Field("rank") String rank, @Field("callType") String callType, @Field("callTime") String callTime, @Field("newExectors") boolean newExectors, @Field("executors") String executors, @Field("newCopys") boolean newCopys, @Field("copys") String copys, @Field("fileName") String fileName, @Field("fileUrl") String fileUrl,@Field("missionIndex")String missionIndex,@Field("missionBenchmark") String missionBenchmark,@Field("missionGuide")String missionGuide,@Field("missionCourse") String missionCourse,@Field("missionCourseRate") String missionCourseRate,@Field("hasCoures") boolean hasCoures);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.createMission/1.1.0/v2/")
    Observable<BaseType<ResultEntity<Integer>>> createMission(@Field("missionTitle") String missionTitle, @Field("missionDesc") String missionDesc, @Field("missEndTime") String missEndTime, @Field("fileName") String fileName, @Field("fileUrl") String fileUrl, @Field("executors") String executors, @Field("copys") String copys, @Field("callTime") String callTime,
                                                     @Field("callType") String callType, @Field("rank") String rank, @Field("mainMission") boolean mainMission, @Field("pMissionId") long pMissionId, @Field("pMissionTitle") String pMissionTitl,@Field("missionIndex")String missionIndex,@Field("missionBenchmark") String missionBenchmark,@Field("missionGuide")String missionGuide,@Field("missionCourse") String missionCourse,@Field("missionCourseRate") String missionCourseRate,@Field("hasCoures") boolean hasCoures);

    /**
     * Requests a deadline extension. delayTime and applyCount are both Strings, so their text
     * format is set by the caller and forwarded unchanged.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.applyDelayMission/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> applyDelayMission(@Field("missionId") long missionId, @Field("delayTime") String delayTime ,@Field("applyCount") String applyCount);

    /**
     * Answers a delay request identified by applyId rather than missionId. apply is sent as "true"
     * or "false".
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.dealDelayMission/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> dealDelayMission(@Field("applyId") long applyId, @Field("apply") boolean apply);

    /**
     * Pages through the delay requests of one mission, using the same pageNo and pageSize fields
     * as the other list calls.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.delayMissions/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<MissionDelayEntity>>>> delayMissions(@Field("missionId") long missionId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Submits executor-side evaluations. evaluates is one caller-built string passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.executorEvaluate/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> executorEvaluate(@Field("missionId") long missionId, @Field("evaluates") String evaluates);

    /**
     * With Retrofit's default string conversion the float evaluateStar is sent as its toString
     * text, so 4.5f becomes "4.5" and 3f becomes "3.0".
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.senderEvaluate/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> senderEvaluate(@Field("missionId") long missionId, @Field("evaluateStar") float evaluateStar, @Field("evaluateContent") String evaluateContent, @Field("evaluates") String evaluates);

    /**
     * Completes a mission for the user named by userId, sent alongside missionId.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionService.helpOverMission/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> helpOverMission(@Field("missionId") long missionId, @Field("userId") long userId);

    /**
     * Returns the executor evaluation page as a bare list of FlowEvaluateEntity.TempBean items.
     * senderEvaluatePage, by contrast, returns a whole FlowEvaluateEntity with no ResultEntity
     * layer.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.exectorEvaluatePage/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<FlowEvaluateEntity.TempBean>>>> exectorEvaluatePage(@Field("missionId") long missionId);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionEvaluateService.senderEvaluatePage/1.1.0/v1")
    Observable<BaseType<FlowEvaluateEntity>> senderEvaluatePage(@Field("missionId") long missionId);

    /**
     * Deletes one task attachment by its own id, not by taskId.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.taskfile.service.CompanyTaskFileService.delCompanyTaskFile/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delCompanyTaskFile(@Field("id") long id);

    /**
     * Pages the attachments of one task by taskId. This group keys on taskId where the mission
     * calls use missionId.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.taskfile.service.CompanyTaskFileService.pageCompanyTaskFile/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<TaskFileEntity>>>> pageCompanyTaskFile(@Field("taskId") long taskId,@Field("pageNo") int pageNo,@Field("pageSize") int pageSize);

    /**
     * Records an attachment from the uploadUrl, fileName and fileJson strings. createUser is a
     * String here, although ids elsewhere are long, and an Integer comes back inside ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.taskfile.service.CompanyTaskFileService.saveCompanyTaskFile/1.1.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> saveCompanyTaskFile(@Field("taskId") long taskId,@Field("uploadUrl")String uploadUrl,@Field("fileName") String fileName,@Field("fileJson") String fileJson,@Field("createUser") String createUser);

    /**
     * Pages the log entries of one task with the same paging fields as the attachment list.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.tasklog.service.CompanyTaskLogService.pageTaskLog/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<TaskLogEntity>>>> pageTaskLog(@Field("taskId") long taskId,@Field("pageNo") int pageNo,@Field("pageSize") int pageSize);

    /**
     * Posts a comment to a separate comment service, where projectId together with projectType
     * names the commented item. latitude and longitude travel as Strings, so their formatting is
     * up to the caller, and null optional fields such as pics or fileUrl are left out of the form.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.CommentToUserService.sendTaskComment/1.1.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> sendTaskComment(@Field("projectId") long projectId, @Field("projectType") String projectType, @Field("content") String content,
                                                       @Field("pics") String pics, @Field("fileName") String fileName, @Field("fileUrl") String fileUrl,
                                                       @Field("fileInfo") String fileInfo, @Field("latitude") String latitude, @Field("longitude") String longitude,
                                                       @Field("locationName") String locationName, @Field("userName") String userName, @Field("logo") String logo);

    /**
     * Progress report list for a mission. Unlike the other list calls, this returns
     * TaskReportListEntity directly rather than ResultEntity<List>.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCourseService.courses/1.1.0/v1")
    Observable<BaseType<TaskReportListEntity>> courses(@Field("missionId") long missionId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Sends only courseId to delReplace. The same courseId key is what sendReplace posts against.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCourseService.delReplace/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delReplace(@Field("courseId") long courseId);

    /**
     * Adds a progress report keyed by executorId rather than missionId, and returns an Integer
     * inside ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCourseService.sendCourse/1.1.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> sendCourse(@Field("executorId") long executorId, @Field("courseContent") String courseContent);

    /**
     * Posts replaceContent against a courseId and returns an Integer inside ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.mission.service.MissionCourseService.sendReplace/1.1.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> sendReplace(@Field("courseId") long courseId, @Field("replaceContent") String replaceContent);
}
