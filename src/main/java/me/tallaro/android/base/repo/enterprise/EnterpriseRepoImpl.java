/*
 * Exposes the enterprise side of the app's server calls as RxJava 2 Observables, one method per
 * enterprise API call. Each method gets the API from ApiService.getInstance().getEnterpriseAPI(),
 * calls the API method of the same or a similar name with its arguments in the order received, and
 * passes the stream through RxHelper.handleResult(). appCompanyJobs is the exception to the
 * argument rule, since it drops jobLabel. Where the result is a bare payload, a further map takes
 * it out of ResultEntity with getResult(); two detail lookups add a map that returns its input as
 * is, and the rest return the composed stream directly. The class keeps no state, so its methods
 * need no set-up and no calling order.
 */
package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.CompanyNewsPointDTO;
import me.tallaro.android.base.entity.enterprise.DefaultInfoEntity;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.EnterIndexDTO;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.InterviewDetailEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.enterprise.MessageEntity;
import me.tallaro.android.base.entity.enterprise.MessageUnReadEntity;
import me.tallaro.android.base.entity.enterprise.OfferDetailEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.entity.enterprise.PreResultEntry;
import me.tallaro.android.base.entity.enterprise.SettingInfoDTO;
import me.tallaro.android.base.entity.enterprise.StartOffferSuccessEntity;
import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.entity.inbox.ResumeDetailEntity;
import me.tallaro.android.base.entity.inbox.ResumeItemEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.ICompanyDepartmentRepo;
import me.tallaro.android.base.repo.IDepartmentStructRepo;
import me.tallaro.android.base.repo.IEnterpriseRepo;
import me.tallaro.android.base.repo.IRecructJpbRepo;

/**
 * Implements four repository interfaces at once, so one instance can be handed to code that
 * expects any of them. It has no fields and no constructor logic, and every call goes through the
 * object returned by ApiService.getInstance(), so two instances of this class behave the same.
 */
public class EnterpriseRepoImpl implements ICompanyDepartmentRepo, IDepartmentStructRepo, IEnterpriseRepo, IRecructJpbRepo {
    /**
     * 企业新消息提示
     */
    @Override
    public io.reactivex.Observable<CompanyNewsPointDTO> companyNewsPoint() {
        // No map follows here. The stream is returned as RxHelper.handleResult() leaves it, so for
        // this call the transformer must already yield CompanyNewsPointDTO items. Compare
        // interviewList, where the items after handleResult are ResultEntity wrappers that still
        // need getResult().
        return ApiService.getInstance().getEnterpriseAPI().companyNewsPoint().compose(RxHelper.handleResult());
    }

    /**
     * 获取面试人才列表
     *
     * @param typeCode    标记状态
     * @param key         关键字
     * @param page        页码
     * @param pageSize    每页数量
     */
    @Override
    public io.reactivex.Observable<List<InterviewAppointEntity>> interviewList(String typeCode, String key, int page, int pageSize) {
        // typeCode and key are forwarded without trimming or null checks. page and
        // pageSize also go out unchanged, so zero or negative values reach the server as given.
        return ApiService.getInstance().getEnterpriseAPI()
                .interviewList(typeCode, key, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<InterviewAppointEntity>>, List<InterviewAppointEntity>>() {
                    // The anonymous Function unwraps the ResultEntity wrapper. An exception thrown
                    // from apply goes to subscribers as onError and does not escape to the code
                    // that called interviewList.
                    @Override
                    public List<InterviewAppointEntity> apply(ResultEntity<List<InterviewAppointEntity>> entity) throws Exception {
                        // RxJava 2 forbids null items, so if the wrapper holds no result the map
                        // fails with a NullPointerException delivered through onError. An empty
                        // list is a normal item with zero entries and passes through.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 获取offer列表
     */
    @Override
    public io.reactivex.Observable<List<OfferRecordEntity>> offerList(String typeCode, String key, int page, int pageSize) {
        // Has the same chain shape as interviewList, with the same four arguments in the same
        // order. The endpoint here is offerList and the items are OfferRecordEntity. typeCode, key
        // and the paging pair go out unchanged.
        return ApiService.getInstance().getEnterpriseAPI()
                .offerList(typeCode, key, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<OfferRecordEntity>>, List<OfferRecordEntity>>() {
                    @Override
                    public List<OfferRecordEntity> apply(ResultEntity<List<OfferRecordEntity>> entity) throws Exception {
                        // The list from getResult() is emitted as one item, so subscribers get the
                        // whole page at once and not element by element.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 面试邀请短信
     *
     * @param interviewId 面试邀请记录id
     */
    @Override
    public io.reactivex.Observable<String> getInterviewSmsMessage(long interviewId) {
        // The API method called is getSmsMessage, not getInterviewSmsMessage, so a rename on the
        // API side has to be matched here. interviewId is forwarded as given.
        return ApiService.getInstance().getEnterpriseAPI()
                .getSmsMessage(interviewId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> entity) throws Exception {
                        // The payload is the message text itself. An empty String is a valid item,
                        // but a null one ends the stream with an error because RxJava 2 rejects
                        // nulls.
                        return entity.getResult();
                    }
                });
    }

    /**
     * offer邀请短信
     */
    @Override
    public io.reactivex.Observable<String> getOfferSmsMessage(long offerId) {
        // Mirrors getInterviewSmsMessage but calls getOfferSmsMessage with offerId. Both ids are
        // plain longs, so passing an interview id here still compiles.
        return ApiService.getInstance().getEnterpriseAPI()
                .getOfferSmsMessage(offerId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 邀请面试
     *
     * @param name            姓名
     * @param phone           手机号
     * @param email           邮箱
     * @param jobName         职位名称
     * @param department      部门名称
     * @param departmentId    部门id
     * @param intervieTime    面试时间
     * @param provinceId      省份id
     * @param provinceName    省份名称
     * @param cityId          城市id
     * @param cityName        城市名称
     * @param countyId        区县id
     */
    @Override
    public io.reactivex.Observable<StartOffferSuccessEntity> sendInterview(String name, String phone,
                                                                  String email,
                                                                  String jobName,
                                                                  String department,
                                                                  long departmentId,
                                                                  String intervieTime,
                                                                  String provinceId,
                                                                  String provinceName,
                                                                  String cityId,
                                                                  String cityName,
                                                                  String countyId,
                                                                  String countyName,
                                                                  String companyAddress,
                                                                  String remarks,
                                                                  String companyPeople,
                                                                  String companyTel,
                                                                  String companyEmail) {
        // The 18 arguments are passed by position, and all but departmentId are Strings. A swap
        // between two of them still compiles, so keep the order matching sendInterview on the
        // enterprise API.
        return ApiService.getInstance().getEnterpriseAPI().sendInterview(
                name, phone,
                email,
                jobName,
                department,
                departmentId,
                intervieTime,
                provinceId,
                provinceName,
                cityId,
                cityName,
                countyId,
                countyName,
                companyAddress,
                remarks,
                companyPeople,
                companyTel,
                companyEmail).compose(RxHelper.handleResult());
    }

    /**
     * 发送offer
     *
     * @param name           人才名称
     * @param phone          人才手机号
     * @param email          人才邮箱
     * @param jobName        职位名称
     * @param department     部门名称
     * @param departmentId   部门id
     * @param offerTime      offer时间
     * @param provinceId     省份id
     * @param provinceName   省份名称
     * @param countyId       区县id
     * @param countyName     区县名称
     * @param postSalary     岗位工资
     * @param trialPay       试用期基本工资
     * @param companyEmail   公司邮箱
     */
    @Override
    public io.reactivex.Observable<StartOffferSuccessEntity> sendOffer(String name,
                                                              String phone,
                                                              String email,
                                                              String jobName,
                                                              String department,
                                                              long departmentId,
                                                              String offerTime,
                                                              String provinceId,
                                                              String provinceName,
                                                              String cityId,
                                                              String cityName,
                                                              String countyId,
                                                              String countyName,
                                                              String companyAddress,
                                                              String remind,
                                                              String basePay,
                                                              String postSalary,
                                                              String trialPay,
                                                              String trialSalary,
                                                              String companyPeople,
                                                              String companyTel,
                                                              String companyEmail,
                                                              String probationId,
                                                              String probationName
    ) {
        // The 24 arguments are passed by position to the enterprise API's sendOffer, and 23 of
        // them are Strings. Swapping two of them still compiles but fills the wrong fields, so the
        // order must match that call exactly.
        return ApiService.getInstance().getEnterpriseAPI().sendOffer(name,
                phone,
                email,
                jobName,
                department,
                departmentId,
                offerTime,
                provinceId,
                provinceName,
                cityId,
                cityName,
                countyId,
                countyName,
                companyAddress,
                remind,
                basePay,
                postSalary,
                trialPay,
                trialSalary,
                companyPeople,
                companyTel,
                companyEmail,
                probationId,
                probationName).compose(RxHelper.handleResult());
    }

    /**
     * 获取默认模板
     *
     * @param evaluateType 面试评估类型
     */
    @Override
    public io.reactivex.Observable<List<EvaluationTempleEntity>> getDefaultTemp(int evaluateType) {
        // evaluateType is an int passed through as given, and this method does not limit it to any
        // set of values. The templates come back as a single list item.
        return ApiService.getInstance().getEnterpriseAPI()
                .getDefaultTemp(evaluateType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<EvaluationTempleEntity>>, List<EvaluationTempleEntity>>() {
                    // apply only unwraps the list. Templates are not filtered or sorted here, so
                    // their order is the order inside the ResultEntity.
                    @Override
                    public List<EvaluationTempleEntity> apply(ResultEntity<List<EvaluationTempleEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 面试 评价
     *
     * @param inteviewId    面试邀请里面的Id
     * @param conclusion    面试评价结论
     * @param evaluateJson  面试评价项JSON
     */
    @Override
    public io.reactivex.Observable<Boolean> interviewEvaluateById(long inteviewId, String conclusion, String evaluateJson) {
        // evaluateJson is a single String, not a list, so the caller must serialise the items
        // before calling. conclusion is also a String while inteviewId is a long.
        return ApiService.getInstance().getEnterpriseAPI()
                .interviewEvaluateById(inteviewId, conclusion, evaluateJson)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    // The Boolean inside the wrapper becomes the emitted item. A false result
                    // still arrives through onNext, so callers must test the value rather than
                    // rely on onError alone.
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * offer 评价
     *
     * @param offerId         offerId 邀请里面的offerId
     * @param conclusion      offer评价结论
     * @param evaluateJson    offer评价项JSON
     */
    @Override
    public io.reactivex.Observable<Boolean> offerEvaluateById(long offerId, String conclusion, String evaluateJson) {
        // conclusion and evaluateJson are two separate Strings. The caller serialises the
        // evaluation items into evaluateJson.
        return ApiService.getInstance().getEnterpriseAPI()
                .offerEvaluateById(offerId, conclusion, evaluateJson)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    // Unwraps the same way as interviewEvaluateById. The caller has to check the
                    // emitted Boolean for false.
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 发送offer邮件给候选人
     *
     * @param offerId offerId对应的
     */
    @Override
    public io.reactivex.Observable<Boolean> sendOfferEMail(long offerId) {
        // Sends by offerId only. No recipient address is passed from here, and the email is
        // identified solely by the offer record.
        return ApiService.getInstance().getEnterpriseAPI()
                .sendOfferEMail(offerId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        // The boxed Boolean from getResult() is emitted as is. A null payload
                        // would surface as a NullPointerException through onError.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 发送面试邮件给候选人
     *
     * @param interviewId 面试id
     */
    @Override
    public io.reactivex.Observable<Boolean> sendInterviewEMail(long interviewId) {
        // Counterpart of sendOfferEMail, keyed by interviewId. Both ids are plain longs, so
        // passing the other kind of id compiles without complaint.
        return ApiService.getInstance().getEnterpriseAPI()
                .sendInterviewEMail(interviewId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 获取offer详情
     *
     * @param offerId offerId
     */
    @Override
    public io.reactivex.Observable<OfferDetailEntity> getOfferDetail(long offerId) {
        // Unlike the list methods, the map here takes and returns OfferDetailEntity. That shows
        // handleResult already emits the detail entity for this call, not a ResultEntity.
        return ApiService.getInstance().getEnterpriseAPI()
                .getOfferDetail(offerId)
                .compose(RxHelper.handleResult())
                .map(new Function<OfferDetailEntity, OfferDetailEntity>() {
                    @Override
                    public OfferDetailEntity apply(OfferDetailEntity entity) throws Exception {
                        // Returns the same object it receives. The emitted entity is therefore the
                        // one handleResult produced, with nothing changed.
                        return entity;
                    }
                });
    }

    /**
     * 获取面试详情
     *
     * @param interviewId interviewId
     */
    @Override
    public io.reactivex.Observable<InterviewDetailEntity> getInterviewDetail(long interviewId) {
        // Same shape as getOfferDetail. handleResult yields InterviewDetailEntity directly, and
        // the following map hands each item on unchanged.
        return ApiService.getInstance().getEnterpriseAPI()
                .getInterviewDetail(interviewId)
                .compose(RxHelper.handleResult())
                .map(new Function<InterviewDetailEntity, InterviewDetailEntity>() {
                    @Override
                    public InterviewDetailEntity apply(InterviewDetailEntity entity) throws Exception {
                        return entity;
                    }
                });
    }

    /***** 在线职位   开始 ***********/

    /**
     * 获取在线职位
     *
     * @param key 关键字
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<List<PostEntity>> onlineJobList(String key, int page, int pageSize) {
        // key and the paging pair are forwarded as given. This method substitutes nothing for an
        // empty or null key and does not check that page or pageSize are positive.
        return ApiService.getInstance().getEnterpriseAPI()
                .onlineJobList(key, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<PostEntity>>, List<PostEntity>>() {
                    @Override
                    public List<PostEntity> apply(ResultEntity<List<PostEntity>> entity) throws Exception {
                        // One page of PostEntity is emitted as a single item. Moving across pages
                        // means calling again with the next page value.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 删除在线职位
     *
     * @param Id 职位id
     */
    @Override
    public io.reactivex.Observable<Boolean> deleteJob(long Id) {
        // The whole chain sits on one line: the API call, then handleResult, then a map that pulls
        // the Boolean out of ResultEntity. Id goes to deleteJob as given, with no range check.
        return ApiService.getInstance().getEnterpriseAPI().deleteJob(Id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            // apply unwraps the Boolean. A false value still comes through onNext, not as an
            // error.
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 离线职位发布
     *
     * @param Id 职位id
     */
    @Override
    public io.reactivex.Observable<Boolean> publishJob(long Id) {
        // publishJob and offlineJob take the same single long Id and build the same Boolean chain;
        // only the API method differs. Calling the wrong one of the pair compiles and runs.
        return ApiService.getInstance().getEnterpriseAPI().publishJob(Id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                // Emits the unwrapped Boolean. Null would become a NullPointerException through
                // onError, since RxJava 2 allows no null items.
                return entity.getResult();
            }
        });
    }

    /**
     * 职位下线
     *
     * @param Id 职位id
     */
    @Override
    public io.reactivex.Observable<Boolean> offlineJob(long Id) {
        // Same one-line shape as publishJob, calling offlineJob with the same Id type.
        return ApiService.getInstance().getEnterpriseAPI().offlineJob(Id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 查找热门职位数据
     */
    @Override
    public io.reactivex.Observable<List<JobPositionEntity>> getHotPost() {
        // Takes no arguments. The items are JobPositionEntity, a different type from the
        // PostEntity lists that onlineJobList and offlineJobList return.
        return ApiService.getInstance().getEnterpriseAPI()
                .getHotPost()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<JobPositionEntity>>, List<JobPositionEntity>>() {
                    @Override
                    public List<JobPositionEntity> apply(ResultEntity<List<JobPositionEntity>> entity) throws Exception {
                        // The whole list of hot posts is one emitted item. An empty list is
                        // emitted as such.
                        return entity.getResult();
                    }
                });
    }
    /***** 在线职位   结束 ***********/

    /***** 离线职位   开始 ***********/

    /**
     * 获取离线职位
     *
     * @param key 关键字
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<List<PostEntity>> offlineJobList(String key, int page, int pageSize) {
        // Same arguments and item type as onlineJobList; only the API method differs, so a caller
        // can treat both results with the same PostEntity handling.
        return ApiService.getInstance().getEnterpriseAPI()
                .offlineJobList(key, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<PostEntity>>, List<PostEntity>>() {
                    @Override
                    public List<PostEntity> apply(ResultEntity<List<PostEntity>> entity) throws Exception {
                        // Unwraps one page of offline posts from the ResultEntity.
                        return entity.getResult();
                    }
                });
    }
    /***** 离线职位   结束 ***********/

    /**
     * 职位保存
     */
    @Override
    public io.reactivex.Observable<Long> save(long Id,
                                     long companyId,
                                     String companyName,
                                     String jobName,
                                     String jobTypeId,
                                     String jobTypeName,
                                     String jobType,
                                     long provinceId,
                                     String provinceName,
                                     long cityId,
                                     String cityName,
                                     long countyId,
                                     String countyName,
                                     String address,
                                     String longitude,
                                     String latitude,
                                     long degreeId,
                                     String degreeName,
                                     long workingId,
                                     String workingName,
                                     int salaryLower,
                                     int salaryCap,
                                     String skillTags,
                                     String jobDescription,
                                     String department,
                                     long departmentId,
                                     long jobNatureId,
                                     String jobNatureName,
                                     String jobTemptation,
                                     String resumeToMail,
                                     long recruitDate,
                                     String saveType,
                                     int recruitNum,
                                     String sex,
                                     int lowAge,
                                     int capAge,
                                     String jobDescriptionNoStyle
    ) {

        // The 37 arguments are forwarded by position. Neighbours of the same type, such as
        // salaryLower and salaryCap or the several long ids, can be swapped without a compile
        // error. Nothing here checks that salaryLower is not above salaryCap. The Long payload is
        // handed back through getResult().
        return ApiService.getInstance().getEnterpriseAPI().save(Id,
                companyId,
                companyName,
                jobName,
                jobTypeId,
                jobTypeName,
                jobType,
                provinceId,
                provinceName,
                cityId,
                cityName,
                countyId,
                countyName,
                address,
                longitude,
                latitude,
                degreeId,
                degreeName,
                workingId,
                workingName,
                salaryLower,
                salaryCap,
                skillTags,
                jobDescription,
                department,
                departmentId,
                jobNatureId,
                jobNatureName,
                jobTemptation,
                resumeToMail,
                recruitDate,
                saveType,
                recruitNum,
                sex,
                lowAge,
                capAge,
                jobDescriptionNoStyle).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Long>, Long>() {
            // The map turns ResultEntity<Long> into its Long payload, which becomes the single
            // item of the returned stream.
            @Override
            public Long apply(ResultEntity<Long> entity) throws Exception {
                // The Long stays boxed. A missing payload makes RxJava 2 signal a
                // NullPointerException through onError instead of emitting null.
                return entity.getResult();
            }
        });
    }

    /**
     * 查询所有公司部门
     */
    @Override
    public io.reactivex.Observable<List<DepartmentEntity>> allCompanyDepartment() {
        // Returns the full department list as one item. stairCompanyDepartment and
        // childDepartments return a ChildDepartmentDTO instead of a list.
        return ApiService.getInstance().getEnterpriseAPI()
                .allCompanyDepartment()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<DepartmentEntity>>, List<DepartmentEntity>>() {
                    @Override
                    public List<DepartmentEntity> apply(ResultEntity<List<DepartmentEntity>> entity) throws Exception {
                        // An empty list is emitted as an item with zero entries, not treated as an
                        // error.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 查询一级部门
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> stairCompanyDepartment() {
        // No map here: ChildDepartmentDTO comes straight out of handleResult. childDepartments and
        // searchCompanyDepartment return the same type.
        return ApiService.getInstance().getEnterpriseAPI().stairCompanyDepartment().compose(RxHelper.handleResult());
    }

    /**
     * 查询公司部门详情
     *
     * @param departmentId 部门Id
     */
    @Override
    public io.reactivex.Observable<DepartmentEntity> departmentDetail(long departmentId) {
        // departmentId is forwarded unchanged, and the DepartmentEntity from handleResult is
        // returned with no further step. addCompanyDepartment returns the same type.
        return ApiService.getInstance().getEnterpriseAPI()
                .departmentDetail(departmentId)
                .compose(RxHelper.handleResult());
    }

    /**
     * 编辑公司部门
     *
     * @param id             部门ID
     * @param parentId       上级部门名称id
     * @param departmentName 部门名称
     * @param leaderIds      负责人id
     * @param leaderNames    负责人姓名
     */
    @Override
    public io.reactivex.Observable<Boolean> editCompanyDepartment(long id, long parentId, String departmentName, String leaderIds, String leaderNames) {
        // id and parentId are both longs, and departmentName, leaderIds and leaderNames are three
        // Strings in a row, so a swapped pair compiles. leaderIds and leaderNames are each one
        // String that the caller builds.
        return ApiService.getInstance().getEnterpriseAPI()
                .editCompanyDepartment(id, parentId, departmentName, leaderIds, leaderNames)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        // The Boolean payload is the only result. A false still reaches onNext.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 删除部门信息
     *
     * @param id 部门id
     */
    @Override
    public io.reactivex.Observable<Boolean> delCompanyDepartment(long id) {
        // Takes only the department id. This method does not look at child departments or members
        // before it calls delCompanyDepartment.
        return ApiService.getInstance().getEnterpriseAPI()
                .delCompanyDepartment(id)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        // Emits the unwrapped Boolean from the delete call.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 查询部门信息
     *
     * @param id 部门id
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> childDepartments(long id) {
        // Returns the same DTO type as stairCompanyDepartment, but for the department id given.
        return ApiService.getInstance().getEnterpriseAPI()
                .childDepartments(id)
                .compose(RxHelper.handleResult());
    }

    /**
     * 求职者批量移动部门
     *
     * @param targetDeptName 目标部门名称
     * @param departmentId   部门Id
     * @param empIds         员工Id string
     */
    @Override
    public io.reactivex.Observable<Boolean> batchMovingDept(String targetDeptName, long departmentId, String empIds) {
        // empIds packs several ids into one String, and the caller builds it. This method does
        // not split or validate it. targetDeptName is forwarded as given.
        return ApiService.getInstance().getEnterpriseAPI()
                .batchMovingDept(targetDeptName, departmentId, empIds)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    // apply unwraps the Boolean in the same way as the other update calls.
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 批量删除员工
     *
     * @param memberIds 人才员工Id
     */
    @Override
    public io.reactivex.Observable<Boolean> batchDelEmp(String memberIds) {
        // memberIds is one String holding the ids, built by the caller. This method neither splits
        // nor counts it, so an empty String is sent on as is.
        return ApiService.getInstance().getEnterpriseAPI()
                .batchDelEmp(memberIds)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        // Emits the unwrapped Boolean; false comes through onNext.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 输入求职者信息
     *
     * @param departmentId   人才部门ID
     * @param departmentName 部门名称
     * @param jobId          职位id
     * @param jobName        职位名称
     * @param jobLevel       职级
     * @param entryDate      入职日期
     */
    @Override
    public io.reactivex.Observable<PreResultEntry> preEntry(String name,
                                                   String phone,
                                                   long departmentId,
                                                   String departmentName,
                                                   long jobId,
                                                   String jobName,
                                                   String jobLevel,
                                                   long entryDate) {
        // No map, so the PreResultEntry from handleResult is returned directly. departmentId,
        // jobId and entryDate are all longs, so a swap among them compiles. entryDate is a long,
        // not a formatted date String.
        return ApiService.getInstance().getEnterpriseAPI().preEntry(
                name,
                phone,
                departmentId,
                departmentName,
                jobId,
                jobName,
                jobLevel,
                entryDate
        ).compose(RxHelper.handleResult());
    }

    /**
     * 编辑员工详情
     *
     * @param id             员工id
     * @param name           员工姓名
     * @param phone          员工手机号
     * @param departmentId   部门id
     * @param departmentName 部门名称
     * @param jobId          jobId
     * @param jobName        职位名称
     * @param jobLevel       职级
     * @param entryDate      入职日期
     */
    @Override
    public io.reactivex.Observable<Boolean> updateEmployee(long id,
                                                  String name,
                                                  String phone,
                                                  long departmentId,
                                                  String departmentName,
                                                  long jobId,
                                                  String jobName,
                                                  String jobLevel,
                                                  long entryDate) {
        // Takes the same eight fields as preEntry, in the same order, with the employee id first.
        // The result is a Boolean unwrapped from ResultEntity, not a PreResultEntry.
        return ApiService.getInstance().getEnterpriseAPI().updateEmployee(
                id,
                name,
                phone,
                departmentId,
                departmentName,
                jobId,
                jobName,
                jobLevel,
                entryDate).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                // Emits the Boolean; a null payload would end the stream with a
                // NullPointerException.
                return entity.getResult();
            }
        });
    }

    /**
     * 查询公司员工
     *
     * @param did     部门id
     * @param keyword 关键字
     */
    @Override
    public io.reactivex.Observable<List<MemberEntity>> empList(long did, String keyword) {
        // did and keyword are forwarded as given. A single line builds the whole chain, ending in
        // the getResult() map.
        return ApiService.getInstance().getEnterpriseAPI().empList(did, keyword).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MemberEntity>>, List<MemberEntity>>() {
            @Override
            public List<MemberEntity> apply(ResultEntity<List<MemberEntity>> entity) throws Exception {
                // Unwraps the member list as one item. An empty list passes through as a normal
                // value.
                return entity.getResult();
            }
        });
    }

    /**
     * 添加公司部门
     *
     * @param parentId    上级部门名称Id
     * @param deptName    部门名称
     * @param leaderIds   负责人id
     * @param leaderNames 负责人姓名
     * @param empIds      员工id
     */
    @Override
    public io.reactivex.Observable<DepartmentEntity> addCompanyDepartment(long parentId, String deptName, String leaderIds, String leaderNames, String empIds) {
        // parentId comes first, then deptName and three Strings: leaderIds, leaderNames and
        // empIds, each built by the caller. The created DepartmentEntity comes out of handleResult
        // with no map.
        return ApiService.getInstance().getEnterpriseAPI()
                .addCompanyDepartment(parentId, deptName, leaderIds, leaderNames, empIds)
                .compose(RxHelper.handleResult());
    }

    /**
     * 搜索公司 部门信息
     *
     * @param searchKeyword 搜索关键字
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> searchCompanyDepartment(String searchKeyword) {
        // searchKeyword is passed on untrimmed. The result has the ChildDepartmentDTO type shared
        // with stairCompanyDepartment and childDepartments.
        return ApiService.getInstance().getEnterpriseAPI().
                searchCompanyDepartment(searchKeyword)
                .compose(RxHelper.handleResult());
    }

    /**
     * APP N宫格配置项
     */
    @Override
    public io.reactivex.Observable<SettingInfoDTO> getCompanyGsparesApp(String type) {
        // type is the only argument and is sent as given. The SettingInfoDTO is returned as
        // handleResult emits it.
        return ApiService.getInstance().getEnterpriseAPI()
                .getCompanyGsparesApp(type)
                .compose(RxHelper.handleResult());
    }

    /**
     * 企业APP配置项保存
     *
     * @param content  保存添加的文字
     * @param isDefault 是否默认
     */
    @Override
    public io.reactivex.Observable<Integer> saveCompanyGspareApp(String type, String content, boolean isDefault) {
        // type, content and isDefault go out in that order, and the Integer is unwrapped from
        // ResultEntity. isDefault is a primitive boolean, so it cannot be null here.
        return ApiService.getInstance().getEnterpriseAPI()
                .saveCompanyGspareApp(type, content, isDefault)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> entity) throws Exception {
                        // The Integer payload is emitted boxed. A null would end the stream with
                        // an error.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 企业APP配置项修改
     */
    @Override
    public io.reactivex.Observable<Boolean> updateCompanyGspareApp(long id, String content, boolean isDefault) {
        // Unlike saveCompanyGspareApp, this takes a long id in place of type and yields a Boolean
        // rather than an Integer.
        return ApiService.getInstance().getEnterpriseAPI().updateCompanyGspareApp(id, content, isDefault).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        // Emits the unwrapped Boolean; false comes through onNext.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 企业APP配置项非认证修改
     */
    @Override
    public io.reactivex.Observable<Boolean> updateCompanyGspareAppNotAuth(long id, String content, boolean isDefault) {
        // This takes the same arguments as updateCompanyGspareApp and differs only in the endpoint
        // called. isDefault is still forwarded here, so the caller decides which of the two to use.
        return ApiService.getInstance().getEnterpriseAPI()
                .updateCompanyGspareAppNotAuth(id, content, isDefault)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        // Unwraps the Boolean the same way as updateCompanyGspareApp.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 企业APP配置项删除
     *
     * @param id 配置项id
     */
    @Override
    public io.reactivex.Observable<Boolean> delCompanyGspareApp(long id) {
        // Deletes by id only and returns the Boolean taken out through getResult().
        return ApiService.getInstance().getEnterpriseAPI().delCompanyGspareApp(id).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }


    /**
     * 获取默认配置项
     */
    @Override
    public io.reactivex.Observable<DefaultInfoEntity> getDefaultCompanyGsparesApp() {
        // Takes no arguments and adds no map. The DefaultInfoEntity from handleResult is the
        // emitted item.
        return ApiService.getInstance().getEnterpriseAPI().getDefaultCompanyGsparesApp().compose(RxHelper.handleResult());
    }

    /**
     * 身份验证
     *
     * @param phone 手机号
     * @param code  短信码
     */
    @Override
    public io.reactivex.Observable<Boolean> check(String phone, String code) {
        // phone and code are two Strings in a row, so their order must match the check call. The
        // result is a Boolean, and a false value still arrives through onNext.
        return ApiService.getInstance().getEnterpriseAPI()
                .check(phone, code)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 注册账号
     *
     * @param phone  手机号
     * @param loging 密码
     */
    @Override
    public io.reactivex.Observable<LoginEntity> registered(String phone, String loging) {
        // phone and loging are forwarded in that order, with no hashing or checks in this method.
        // The LoginEntity comes straight from handleResult.
        return ApiService.getInstance().getEnterpriseAPI()
                .registered(phone, loging)
                .compose(RxHelper.handleResult());
    }

    /**
     * 登陆
     *
     * @param phone    手机号
     * @param password 密码
     */
    @Override
    public io.reactivex.Observable<LoginEntity> login(String phone, String password) {
        // Same shape and result type as registered. password is sent as received and is not
        // transformed here.
        return ApiService.getInstance().getEnterpriseAPI()
                .login(phone, password)
                .compose(RxHelper.handleResult());
    }

    /**
     * 忘记密码
     *
     * @param phone       手机号
     * @param newpassword 新密码
     */
    @Override
    public io.reactivex.Observable<Boolean> forgetPassWd(String phone, String newpassword) {
        // newpassword is passed as received, and the result is unwrapped to a Boolean.
        return ApiService.getInstance().getEnterpriseAPI()
                .forgetPassWd(phone, newpassword)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 校验用户注册认证码
     *
     * @param invitationCode 注册认证码
     */
    @Override
    public io.reactivex.Observable<Boolean> verifyInvitationCode(String invitationCode) {
        // The code is forwarded untrimmed, and the Boolean from getResult() is emitted.
        return ApiService.getInstance().getEnterpriseAPI()
                .verifyInvitationCode(invitationCode).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * app端认证
     */
    @Override
    public io.reactivex.Observable<LoginEntity> appRegisterSubmitInfo(String companyName,
                                                             long categoryId,
                                                             String categoryName,
                                                             long scaleId,
                                                             String scaleName,
                                                             long provinceId,
                                                             String provinceName,
                                                             long cityId,
                                                             String cityName,
                                                             long countyId,
                                                             String countyName,
                                                             String address,
                                                             String linkName,
                                                             String linkPhone,
                                                             String post
    ) {
        // The 15 arguments go by position.
        return ApiService.getInstance().getEnterpriseAPI().appRegisterSubmitInfo(companyName,
                categoryId,
                categoryName,
                scaleId,
                scaleName,
                provinceId,
                provinceName,
                cityId,
                cityName,
                countyId,
                countyName,
                address,
                linkName,
                linkPhone,
                post).compose(RxHelper.handleResult());
    }

    /**
     * 获取简历投递列表
     */
    @Override
    public io.reactivex.Observable<List<ResumeItemEntity>> mailingList(String key, long jobId, int isRead, int pageNo, int pageSize) {
        // key, jobId, isRead, pageNo and pageSize are forwarded in this order with no range
        // checks.
        return ApiService.getInstance().getEnterpriseAPI().mailingList(key, jobId, isRead, pageNo, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<ResumeItemEntity>>, List<ResumeItemEntity>>() {
            // apply returns one page of resume items as a single list item.
            @Override
            public List<ResumeItemEntity> apply(ResultEntity<List<ResumeItemEntity>> entity) throws Exception {
                return entity.getResult();
            }
        });
    }


    /**
     * 获取简历详情
     */
    @Override
    public io.reactivex.Observable<ResumeDetailEntity> getResume(@NonNull long Id) {
        // The map returns its input unchanged, so the ResumeDetailEntity emitted is the one that
        // handleResult produces.
        return ApiService.getInstance().getEnterpriseAPI().getResume(Id).compose(RxHelper.handleResult()).map(new Function<ResumeDetailEntity, ResumeDetailEntity>() {
            @Override
            public ResumeDetailEntity apply(ResumeDetailEntity entity) throws Exception {
                return entity;
            }
        });
    }

    /**
     * 获取企业消息中心的消息
     *
     * @param newpointType 消息类型
     * @param page         页码
     * @param pageSize     每页数量
     * @return 企业的消息列表
     */
    @Override
    public io.reactivex.Observable<List<MessageEntity>> appcompanyNewspoints(String newpointType, int page, int pageSize) {
        // Paging values pass through unchecked, and the list is unwrapped through getResult().
        return ApiService.getInstance().getEnterpriseAPI().appcompanyNewspoints(newpointType, page, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MessageEntity>>, List<MessageEntity>>() {
            // Unwraps one page of MessageEntity from the ResultEntity.
            @Override
            public List<MessageEntity> apply(ResultEntity<List<MessageEntity>> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 企业的消息阅读后不显示新消息标记
     *
     * @param newpointType 消息类型
     * @return 是否清除成功
     */
    @Override
    public io.reactivex.Observable<Boolean> cleanAppcompanyNewspointCount(String newpointType) {
        // newpointType is sent as given. The Boolean result is emitted, and false still comes
        // through onNext.
        return ApiService.getInstance().getEnterpriseAPI().cleanAppcompanyNewspointCount(newpointType).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 获取企业的未读消息的数量
     *
     * @return 企业的未读的消息的数量
     */
    @Override
    public io.reactivex.Observable<MessageUnReadEntity> appcompanyNewspointCount() {
        // No map: MessageUnReadEntity comes straight from handleResult. This method and
        // cleanAppcompanyNewspointCount are separate calls, and the code sets no order between
        // them.
        return ApiService.getInstance().getEnterpriseAPI().appcompanyNewspointCount().compose(RxHelper.handleResult());
    }

    /**
     * app圈子列表
     */
    @Override
    public io.reactivex.Observable<List<RecruitListItemEntity>> recruitList() {
        // Takes no arguments and does no paging, so the whole list arrives as one item.
        return ApiService.getInstance().getEnterpriseAPI()
                .recruitList()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<RecruitListItemEntity>>, List<RecruitListItemEntity>>() {
                    @Override
                    public List<RecruitListItemEntity> apply(ResultEntity<List<RecruitListItemEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }


    /**
     * 首页页面数据汇总
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<EnterIndexDTO> getIndexForEnterprise(int pageNum, int pageSize) {
        // The paging pair is passed through, and the EnterIndexDTO is returned without a map.
        return ApiService.getInstance().getEnterpriseAPI().getIndexForEnterprise(pageNum, pageSize).compose(RxHelper.handleResult());
    }

    /**
     * @param jobLabel 不传给接口
     * @param key      关键字
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<List<PostEntity>> appCompanyJobs(String jobLabel, String key, int page, int pageSize) {
        // jobLabel is never forwarded. Only key, page and pageSize reach appCompanyJobs, so a
        // value passed as jobLabel changes nothing.
        return ApiService.getInstance().getEnterpriseAPI().appCompanyJobs(key, page, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<PostEntity>>, List<PostEntity>>() {
            // apply unwraps a page of PostEntity, the same item type that onlineJobList and
            // offlineJobList emit.
            @Override
            public List<PostEntity> apply(ResultEntity<List<PostEntity>> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * Fetches a LoginEntity with no arguments and no map after handleResult. login, registered and
     * appRegisterSubmitInfo emit the same type.
     */
    @Override
    public io.reactivex.Observable<LoginEntity> getLoginInfo() {
        return ApiService.getInstance().getEnterpriseAPI().getLoginInfo().compose(RxHelper.handleResult());
    }
}
