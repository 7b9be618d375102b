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

public class EnterpriseRepoImpl implements ICompanyDepartmentRepo, IDepartmentStructRepo, IEnterpriseRepo, IRecructJpbRepo {
    /**
     * 企业新消息提示
     */
    @Override
    public io.reactivex.Observable<CompanyNewsPointDTO> companyNewsPoint() {
        return ApiService.getInstance().getEnterpriseAPI().companyNewsPoint().compose(RxHelper.handleResult());
    }

    /**
     * 获取面试人才列表
     *
     * @param recivedType 标记状态
     * @param jobLabel    关键字
     * @param page        页码
     * @param pageSize    每页数量
     */
    @Override
    public io.reactivex.Observable<List<InterviewAppointEntity>> interviewList(String recivedType, String jobLabel, int page, int pageSize) {
        // recivedType and jobLabel are forwarded without trimming or null checks. page and
        // pageSize also go out unchanged, so zero or negative values reach the server as given.
        return ApiService.getInstance().getEnterpriseAPI()
                .interviewList(recivedType, jobLabel, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<InterviewAppointEntity>>, List<InterviewAppointEntity>>() {
                    @Override
                    public List<InterviewAppointEntity> apply(ResultEntity<List<InterviewAppointEntity>> entity) throws Exception {
                        // getResult() is returned as is: a null list stays null and no empty-list
                        // default is put in its place. The other list methods below unwrap the
                        // same way.
                        return entity.getResult();
                    }
                });
    }

    /**
     * 获取offer列表
     */
    @Override
    public io.reactivex.Observable<List<OfferRecordEntity>> offerList(String recivedType, String jobLabel, int page, int pageSize) {
        // This takes the same four arguments as interviewList and forwards them in the same order,
        // unchecked.
        return ApiService.getInstance().getEnterpriseAPI()
                .offerList(recivedType, jobLabel, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<OfferRecordEntity>>, List<OfferRecordEntity>>() {
                    @Override
                    public List<OfferRecordEntity> apply(ResultEntity<List<OfferRecordEntity>> entity) throws Exception {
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
        return ApiService.getInstance().getEnterpriseAPI()
                .getSmsMessage(interviewId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * offer邀请短信
     */
    @Override
    public io.reactivex.Observable<String> getOfferSmsMessage(long offerId) {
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
     * @param school          毕业院校
     * @param major           专业
     * @param jobId           职位id
     * @param intervieTime    面试时间
     * @param intervieEndTime 时间(结束)
     * @param address         面试地址
     * @param linker          联系人
     * @param linkPhone       联系人电话
     * @param smsContent      短信内容
     */
    @Override
    public io.reactivex.Observable<StartOffferSuccessEntity> sendInterview(String name, String phone,
                                                                  String email,
                                                                  String school,
                                                                  String major,
                                                                  long jobId,
                                                                  String intervieTime,
                                                                  String intervieEndTime,
                                                                  String address,
                                                                  String linker,
                                                                  String linkPhone,
                                                                  String smsContent,
                                                                  String interviewId,
                                                                  String intevieCandidate,
                                                                  String result,
                                                                  String intevieResult,
                                                                  String id,
                                                                  String verifyStage) {
        // The 18 arguments are passed by position, and all but jobId are Strings. A swap between
        // two of them still compiles, so keep the order matching sendInterview on the enterprise
        // API. interviewId is a String here, but getInterviewSmsMessage, getInterviewDetail and
        // sendInterviewEMail take it as a long.
        return ApiService.getInstance().getEnterpriseAPI().sendInterview(
                name, phone,
                email,
                school,
                major,
                jobId,
                intervieTime,
                intervieEndTime,
                address,
                linker,
                linkPhone,
                smsContent,
                interviewId,
                intevieCandidate,
                result,
                intevieResult,
                id,
                verifyStage).compose(RxHelper.handleResult());
    }

    /**
     * 发送offer
     *
     * @param name           人才名称
     * @param phone          人才手机号
     * @param email          人才邮箱
     * @param school         毕业院校
     * @param major          毕业专业
     * @param jobId          jobId
     * @param offerTime      offer时间
     * @param dueDate        截止日期
     * @param address        offer地址
     * @param linkterPhone   offer联系人手机号
     * @param smsContent     短信息内容
     * @param offerId        人才邀请offerId
     * @param offerApplyType 操作类型
     * @param verifyStage    当前认证阶段
     */
    @Override
    public io.reactivex.Observable<StartOffferSuccessEntity> sendOffer(String name,
                                                              String phone,
                                                              String email,
                                                              String school,
                                                              String major,
                                                              long jobId,
                                                              String offerTime,
                                                              String dueDate,
                                                              String address,
                                                              String endTime,
                                                              String linkter,
                                                              String linkterPhone,
                                                              String smsContent,
                                                              String companyId,
                                                              String id,
                                                              String resultId,
                                                              String offerId,
                                                              String offerApplyType,
                                                              String guaranteedTime,
                                                              String submitInfo,
                                                              String wholeInfo,
                                                              String verifyStage,
                                                              String remarkInfo,
                                                              String remark
    ) {
        // The 24 arguments are passed by position to the enterprise API's sendOffer, and 23 of
        // them are Strings. Swapping two of them still compiles but fills the wrong fields, so the
        // order must match that call exactly. offerId is a String here, while getOfferDetail and
        // offerEvaluateById take a long, so callers convert it.
        return ApiService.getInstance().getEnterpriseAPI().sendOffer(name,
                phone,
                email,
                school,
                major,
                jobId,
                offerTime,
                dueDate,
                address,
                endTime,
                linkter,
                linkterPhone,
                smsContent,
                companyId,
                id,
                resultId,
                offerId,
                offerApplyType,
                guaranteedTime,
                submitInfo,
                wholeInfo,
                verifyStage,
                remarkInfo,
                remark).compose(RxHelper.handleResult());
    }

    /**
     * 获取默认模板
     *
     * @param type 面试评估类型
     */
    @Override
    public io.reactivex.Observable<List<EvaluationTempleEntity>> getDefaultTemp(int type) {
        return ApiService.getInstance().getEnterpriseAPI()
                .getDefaultTemp(type)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<EvaluationTempleEntity>>, List<EvaluationTempleEntity>>() {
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
     * @param evluationList 面试评价列表
     * @param strategyId    面试评价模板Id
     */
    @Override
    public io.reactivex.Observable<Boolean> interviewEvaluateById(long inteviewId, String evluationList, String strategyId) {
        // evluationList is a single String, not a list, so the caller must serialise the items
        // before calling. strategyId is also a String while inteviewId is a long.
        return ApiService.getInstance().getEnterpriseAPI()
                .interviewEvaluateById(inteviewId, evluationList, strategyId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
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
     * @param evaluationList  offer评价项列表
     * @param evaluationScore offer评价项分数列表
     */
    @Override
    public io.reactivex.Observable<Boolean> offerEvaluateById(long offerId, String evaluationList, String evaluationScore) {
        // evaluationList and evaluationScore are two separate Strings. This method does not check
        // that they describe the same number of items.
        return ApiService.getInstance().getEnterpriseAPI()
                .offerEvaluateById(offerId, evaluationList, evaluationScore)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 发送offer邮件给候选人
     *
     * @param interviewId offerId对应的
     */
    @Override
    public io.reactivex.Observable<Boolean> sendOfferEMail(long interviewId) {
        return ApiService.getInstance().getEnterpriseAPI()
                .sendOfferEMail(interviewId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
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
        // This Function returns its argument unchanged. Its input type is OfferDetailEntity, not a
        // ResultEntity, so there is no getResult() step to add here.
        return ApiService.getInstance().getEnterpriseAPI()
                .getOfferDetail(offerId)
                .compose(RxHelper.handleResult())
                .map(new Function<OfferDetailEntity, OfferDetailEntity>() {
                    @Override
                    public OfferDetailEntity apply(OfferDetailEntity entity) throws Exception {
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
        // Same pass-through as getOfferDetail. The Function's input is already
        // InterviewDetailEntity, so there is nothing to unwrap.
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
     * @param jobLabel 关键字
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<List<PostEntity>> onlineJobList(String jobLabel, int page, int pageSize) {
        return ApiService.getInstance().getEnterpriseAPI()
                .onlineJobList(jobLabel, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<PostEntity>>, List<PostEntity>>() {
                    @Override
                    public List<PostEntity> apply(ResultEntity<List<PostEntity>> entity) throws Exception {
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
        // Once past handleResult(), whatever Boolean the result holds, false or null included, is
        // handed to the caller unchanged. publishJob and offlineJob below behave the same way.
        return ApiService.getInstance().getEnterpriseAPI().deleteJob(Id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
        return ApiService.getInstance().getEnterpriseAPI().publishJob(Id).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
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
        return ApiService.getInstance().getEnterpriseAPI()
                .getHotPost()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<JobPositionEntity>>, List<JobPositionEntity>>() {
                    @Override
                    public List<JobPositionEntity> apply(ResultEntity<List<JobPositionEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }
    /***** 在线职位   结束 ***********/

    /***** 离线职位   开始 ***********/

    /**
     * 获取离线职位
     *
     * @param jobLabel 关键字
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<List<PostEntity>> offlineJobList(String jobLabel, int page, int pageSize) {
        return ApiService.getInstance().getEnterpriseAPI()
                .offlineJobList(jobLabel, page, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<PostEntity>>, List<PostEntity>>() {
                    @Override
                    public List<PostEntity> apply(ResultEntity<List<PostEntity>> entity) throws Exception {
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
                                     String jobLabel,
                                     String technicalLabel,
                                     String deptLabel,
                                     String language,
                                     String positionRequirement,
                                     long deptLabelId,
                                     String workLocation,
                                     long salaryId,
                                     String remunerationType,
                                     long bizCategoryParentID,
                                     String bizCategoryParentName,
                                     String bizCategoryID,
                                     String bizCategoryName,
                                     String dueDate,
                                     long recruitNumber,
                                     String minWorkExperience,
                                     long workCityID,
                                     String experienceRequirement,
                                     int minAge,
                                     int maxAge,
                                     String workCity,
                                     String trainingTime,
                                     String trainingPlace,
                                     long workProvinceId,
                                     long educationId,
                                     String hrName,
                                     String hrPhone,
                                     String hrEmail,
                                     long hrId,
                                     String qrcode,
                                     int isSchooladmin,
                                     String hrHeadimgURL,
                                     int isOverseaswork,
                                     int status,
                                     String remark
    ) {

        // The 37 arguments are forwarded by position. Neighbours of the same type, such as minAge
        // and maxAge or the several long ids, can be swapped without a compile error. Nothing here
        // checks that minAge is not above maxAge. bizCategoryParentID is a long while
        // bizCategoryID is a String. The Long payload is handed back through getResult().
        return ApiService.getInstance().getEnterpriseAPI().save(Id,
                companyId,
                jobLabel,
                technicalLabel,
                deptLabel,
                language,
                positionRequirement,
                deptLabelId,
                workLocation,
                salaryId,
                remunerationType,
                bizCategoryParentID,
                bizCategoryParentName,
                bizCategoryID,
                bizCategoryName,
                dueDate,
                recruitNumber,
                minWorkExperience,
                workCityID,
                experienceRequirement,
                minAge,
                maxAge,
                workCity,
                trainingTime,
                trainingPlace,
                workProvinceId,
                educationId,
                hrName,
                hrPhone,
                hrEmail,
                hrId,
                qrcode,
                isSchooladmin,
                hrHeadimgURL,
                isOverseaswork,
                status,
                remark).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Long>, Long>() {
            @Override
            public Long apply(ResultEntity<Long> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 查询所有公司部门
     */
    @Override
    public io.reactivex.Observable<List<DepartmentEntity>> allCompanyDepartment() {
        return ApiService.getInstance().getEnterpriseAPI()
                .allCompanyDepartment()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<DepartmentEntity>>, List<DepartmentEntity>>() {
                    @Override
                    public List<DepartmentEntity> apply(ResultEntity<List<DepartmentEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 查询一级部门
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> stairCompanyDepartment() {
        // There is no id argument. The result type is the same ChildDepartmentDTO that
        // childDepartments and searchCompanyDepartment return.
        return ApiService.getInstance().getEnterpriseAPI().stairCompanyDepartment().compose(RxHelper.handleResult());
    }

    /**
     * 查询公司部门详情
     *
     * @param departmentId 部门Id
     */
    @Override
    public io.reactivex.Observable<DepartmentEntity> departmentDetail(long departmentId) {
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
     * @param departmentNo   部门编号
     * @param remark         部门描述
     */
    @Override
    public io.reactivex.Observable<Boolean> editCompanyDepartment(long id, long parentId, String departmentName, String departmentNo, String remark) {
        // parentId and id are both longs and sit next to each other, so a swap compiles. Nothing
        // here checks that a department is not made its own parent.
        return ApiService.getInstance().getEnterpriseAPI()
                .editCompanyDepartment(id, parentId, departmentName, departmentNo, remark)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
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
        return ApiService.getInstance().getEnterpriseAPI()
                .delCompanyDepartment(id)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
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
        return ApiService.getInstance().getEnterpriseAPI()
                .childDepartments(id)
                .compose(RxHelper.handleResult());
    }

    /**
     * 求职者批量移动部门
     *
     * @param memberIds    求职者Id string
     * @param departmentId 部门Id
     * @param remarkInfo   移动原因
     */
    @Override
    public io.reactivex.Observable<Boolean> batchMovingDept(String memberIds, long departmentId, String remarkInfo) {
        // memberIds packs several ids into one String, and the caller builds it. This method does
        // not split or validate it. remarkInfo is forwarded as given.
        return ApiService.getInstance().getEnterpriseAPI()
                .batchMovingDept(memberIds, departmentId, remarkInfo)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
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
        // As in batchMovingDept, the ids arrive as one String and are passed on unchanged.
        return ApiService.getInstance().getEnterpriseAPI()
                .batchDelEmp(memberIds)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 输入求职者信息
     *
     * @param departmentId 人才部门ID
     * @param email        员工邮箱
     * @param jobId        职位id
     * @param school       毕业院校
     * @param major        毕业专业
     * @param salaryId     薪水id
     */
    @Override
    public io.reactivex.Observable<PreResultEntry> preEntry(String name,
                                                   String phone,
                                                   long departmentId,
                                                   String email,
                                                   long jobId,
                                                   String school,
                                                   String major,
                                                   long salaryId) {
        // The PreResultEntry comes straight from handleResult() with no unwrap step.
        // updateEmployee takes the same fields plus id, in the same order.
        return ApiService.getInstance().getEnterpriseAPI().preEntry(
                name,
                phone,
                departmentId,
                email,
                jobId,
                school,
                major,
                salaryId
        ).compose(RxHelper.handleResult());
    }

    /**
     * 编辑员工详情
     *
     * @param id           员工id
     * @param name         员工姓名
     * @param phone        员工手机号
     * @param departmentId 部门id
     * @param email        员工邮箱
     * @param jobId        jobId
     * @param school       毕业院校
     * @param major        毕业专业
     * @param salaryId     薪水id
     */
    @Override
    public io.reactivex.Observable<Boolean> updateEmployee(long id,
                                                  String name,
                                                  String phone,
                                                  long departmentId,
                                                  String email,
                                                  long jobId,
                                                  String school,
                                                  String major,
                                                  long salaryId) {
        return ApiService.getInstance().getEnterpriseAPI().updateEmployee(
                id,
                name,
                phone,
                departmentId,
                email,
                jobId,
                school,
                major,
                salaryId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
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
        return ApiService.getInstance().getEnterpriseAPI().empList(did, keyword).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MemberEntity>>, List<MemberEntity>>() {
            @Override
            public List<MemberEntity> apply(ResultEntity<List<MemberEntity>> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 添加公司部门
     *
     * @param parentId   上级部门名称Id
     * @param deptName   部门名称
     * @param departNo   部门编号
     * @param headerName 部门负责人
     * @param departExp  部门描述
     */
    @Override
    public io.reactivex.Observable<DepartmentEntity> addCompanyDepartment(long parentId, String deptName, String departNo, String headerName, String departExp) {
        // This returns the DepartmentEntity straight from handleResult(). By contrast, edit and
        // delete unwrap a Boolean through getResult().
        return ApiService.getInstance().getEnterpriseAPI()
                .addCompanyDepartment(parentId, deptName, departNo, headerName, departExp)
                .compose(RxHelper.handleResult());
    }

    /**
     * 搜索公司 部门信息
     *
     * @param deptName 部门名称
     */
    @Override
    public io.reactivex.Observable<ChildDepartmentDTO> searchCompanyDepartment(String deptName) {
        return ApiService.getInstance().getEnterpriseAPI().
                searchCompanyDepartment(deptName)
                .compose(RxHelper.handleResult());
    }

    /**
     * APP N宫格配置项
     */
    @Override
    public io.reactivex.Observable<SettingInfoDTO> getCompanyGsparesApp(String companyId) {
        // companyId is a String here, though save takes it as a long.
        return ApiService.getInstance().getEnterpriseAPI()
                .getCompanyGsparesApp(companyId)
                .compose(RxHelper.handleResult());
    }

    /**
     * 企业APP配置项保存
     *
     * @param addSave  保存添加的文字
     * @param isVerify 是否经过认证
     */
    @Override
    public io.reactivex.Observable<Integer> saveCompanyGspareApp(String companyId, String addSave, boolean isVerify) {
        // The save call yields an Integer payload. The update and delete calls for the same
        // configuration items yield Boolean.
        return ApiService.getInstance().getEnterpriseAPI()
                .saveCompanyGspareApp(companyId, addSave, isVerify)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 企业APP配置项修改
     */
    @Override
    public io.reactivex.Observable<Boolean> updateCompanyGspareApp(long id, String addSave, boolean isVerify) {
        return ApiService.getInstance().getEnterpriseAPI().updateCompanyGspareApp(id, addSave, isVerify).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    /**
     * 企业APP配置项非认证修改
     */
    @Override
    public io.reactivex.Observable<Boolean> updateCompanyGspareAppNotAuth(long id, String addSave, boolean isVerify) {
        // This takes the same arguments as updateCompanyGspareApp and differs only in the endpoint
        // called. isVerify is still forwarded here, so the caller decides which of the two to use.
        return ApiService.getInstance().getEnterpriseAPI()
                .updateCompanyGspareAppNotAuth(id, addSave, isVerify)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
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
        // phone and code go out unchecked. This method does no format or length test.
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
        // The second argument, loging, is sent as the password exactly as given. Nothing is hashed
        // or trimmed in this class.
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
        // The password is forwarded unchanged. login, registered, appRegisterSubmitInfo and
        // getLoginInfo all return the LoginEntity straight from handleResult().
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
     * @param cert 注册认证码
     */
    @Override
    public io.reactivex.Observable<Boolean> verifyInvitationCode(String cert) {
        return ApiService.getInstance().getEnterpriseAPI()
                .verifyInvitationCode(cert).compose(RxHelper.handleResult())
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
    public io.reactivex.Observable<LoginEntity> appRegisterSubmitInfo(String fullName,
                                                             long company,
                                                             String phone,
                                                             long department,
                                                             String email,
                                                             long jobId,
                                                             String school,
                                                             long salaryId,
                                                             String wholeInfo,
                                                             long educationId,
                                                             String major,
                                                             String password,
                                                             String invitationCode,
                                                             String verifyStage,
                                                             String rejectRemark
    ) {
        // The 15 arguments go by position. company and department carry long ids even though their
        // names lack "Id". password and invitationCode are sent as given: this class neither trims
        // nor hashes them.
        return ApiService.getInstance().getEnterpriseAPI().appRegisterSubmitInfo(fullName,
                company,
                phone,
                department,
                email,
                jobId,
                school,
                salaryId,
                wholeInfo,
                educationId,
                major,
                password,
                invitationCode,
                verifyStage,
                rejectRemark).compose(RxHelper.handleResult());
    }

    /**
     * 获取简历投递列表
     */
    @Override
    public io.reactivex.Observable<List<ResumeItemEntity>> mailingList(String title, long jobId, int page, int pageSize, int status) {
        // title, jobId, page, pageSize and status are forwarded in this order with no range
        // checks.
        return ApiService.getInstance().getEnterpriseAPI().mailingList(title, jobId, page, pageSize, status).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<ResumeItemEntity>>, List<ResumeItemEntity>>() {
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
        // The Function returns its argument unchanged, so the chain already carries
        // ResumeDetailEntity without a ResultEntity wrapper. Id is a primitive long.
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
     * @param companyId company_id
     * @param page      页码
     * @param pageSize  每页数量
     * @return 企业的消息列表
     */
    @Override
    public io.reactivex.Observable<List<MessageEntity>> appcompanyNewspoints(String companyId, int page, int pageSize) {
        // companyId is a String. Paging values pass through unchecked, and the list is unwrapped
        // through getResult().
        return ApiService.getInstance().getEnterpriseAPI().appcompanyNewspoints(companyId, page, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<MessageEntity>>, List<MessageEntity>>() {
            @Override
            public List<MessageEntity> apply(ResultEntity<List<MessageEntity>> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * 企业的消息阅读后不显示新消息标记
     *
     * @param companyId company_id
     * @return 是否清除成功
     */
    @Override
    public io.reactivex.Observable<Boolean> cleanAppcompanyNewspointCount(String companyId) {
        return ApiService.getInstance().getEnterpriseAPI().cleanAppcompanyNewspointCount(companyId).compose(RxHelper.handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
        // The count comes back as a MessageUnReadEntity straight from handleResult(), not as a
        // bare number.
        return ApiService.getInstance().getEnterpriseAPI().appcompanyNewspointCount().compose(RxHelper.handleResult());
    }

    /**
     * app圈子列表
     */
    @Override
    public io.reactivex.Observable<List<RecruitListItemEntity>> recruitList() {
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
        // pageNum plays the role that other methods call page. It is forwarded unchanged together
        // with pageSize.
        return ApiService.getInstance().getEnterpriseAPI().getIndexForEnterprise(pageNum, pageSize).compose(RxHelper.handleResult());
    }

    /**
     * @param jobLabel 关键字，不传给接口
     * @param deptId   圈子部门id
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public io.reactivex.Observable<List<PostEntity>> appCompanyJobs(String jobLabel, String deptId, int page, int pageSize) {
        // jobLabel is never forwarded. Only deptId, page and pageSize reach appCompanyJobs, so a
        // keyword passed here changes nothing. deptId is a String, unlike the long department ids
        // used elsewhere in this class.
        return ApiService.getInstance().getEnterpriseAPI().appCompanyJobs(deptId, page, pageSize).compose(RxHelper.handleResult()).map(new Function<ResultEntity<List<PostEntity>>, List<PostEntity>>() {
            @Override
            public List<PostEntity> apply(ResultEntity<List<PostEntity>> entity) throws Exception {
                return entity.getResult();
            }
        });
    }

    /**
     * This takes no arguments and returns the LoginEntity straight from handleResult(), the same
     * type that login returns.
     */
    @Override
    public io.reactivex.Observable<LoginEntity> getLoginInfo() {
        return ApiService.getInstance().getEnterpriseAPI().getLoginInfo().compose(RxHelper.handleResult());
    }
}
