/*
 * Declares the enterprise side of the HTTP API as a Retrofit service, covering job postings and
 * their online or offline lists, inbox resumes, interview and offer notices, evaluations,
 * departments and employees, company tags, registration and login, and message counts. Each method
 * maps to one POST whose path names a server service method and a version. Each method returns an
 * RxJava Observable wrapped in BaseType, and many responses nest the payload in ResultEntity as
 * well. Calls such as sendInterviewEMail, getSmsMessage, getOfferSmsMessage and sendOfferEMail
 * carry only an interviewId or offerId, so they refer to a record the server already holds rather
 * than resending its details.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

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
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EnterpriseAPI {

  /**
   * 发布招聘
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.save/1.1.0/v2")
  Observable<BaseType<ResultEntity<Long>>> save(
      @Field("id") long id,
      @Field("companyId") long companyId,
      @Field("companyName") String companyName,
      @Field("jobName") String jobName,
      @Field("jobTypeId") String jobTypeId,
      @Field("jobTypeName") String jobTypeName,
      @Field("jobType") String jobType,
      @Field("provinceId") long provinceId,
      @Field("provinceName") String provinceName,
      @Field("cityId") long cityId,
      @Field("cityName") String cityName,
      @Field("countyId") long countyId,
      @Field("countyName") String countyName,
      @Field("address") String address,
      @Field("longitude") String longitude,
      @Field("latitude") String latitude,
      @Field("degreeId") long degreeId,
      @Field("degreeName") String degreeName,
      @Field("workingId") long workingId,
      @Field("workingName") String workingName,
      @Field("salaryLower") int salaryLower,
      @Field("salaryCap") int salaryCap,
      @Field("skillTags") String skillTags,
      @Field("jobDescription") String jobDescription,
      @Field("department") String department,
      @Field("departmentId") long departmentId,
      @Field("jobNatureId") long jobNatureId,
      @Field("jobNatureName") String jobNatureName,
      @Field("jobTemptation") String jobTemptation,
      @Field("resumeToMail") String resumeToMail,
      @Field("recruitDate") long recruitDate,
      @Field("saveType") String saveType,
      @Field("recruitNum") int recruitNum,
      @Field("sex") String sex,
      @Field("lowAge") int lowAge,
      @Field("capAge") int capAge,
      @Field("jobDescriptionNoStyle") String jobDescriptionNoStyle
  );

  /**
   * 发布定岗
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.publishJob/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> publishJob(@Field("id") long id);

  /**
   * 下岗定岗
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.offlineJob/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> offlineJob(@Field("id") long id);

  /**
   * 删除定岗或招聘
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.deleteJob/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> deleteJob(@Field("id") long id);

  /**
   * 岗位下架列表
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.offlineJobList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<PostEntity>>>> offlineJobList(@Field("key") String key, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

  /**
   * 岗位上架列表
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.onlineJobList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<PostEntity>>>> onlineJobList(@Field("key") String key, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

  /**
   * 获取公司岗位信息列表
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.appCompanyJobs/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<PostEntity>>>> appCompanyJobs(
      @Field("key") String key,
      @Field("pageNo") int pageNo,
      @Field("pageSize") int pageSize
  );

  /**
   * 获取信箱列表
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitIntentionService.mailingList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<ResumeItemEntity>>>> mailingList(
      @Field("key") String key,
      @Field("jobId") long jobId,
      @Field("isRead") int isRead,
      @Field("pageNo") int pageNo,
      @Field("pageSize") int pageSize
  );

  /**
   * 获取当前公司所有有效岗位列表
   */
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitIntentionService.recruitList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<RecruitListItemEntity>>>> recruitList();

  /**
   * 获取简历详情
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitIntentionService.getResume/1.1.0/v1")
  Observable<BaseType<ResumeDetailEntity>> getResume(@Field("intentionId") long intentionId);

  /**
   * 添加公司标签
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.CompanyGspareService.saveCompanyGspareApp/1.1.0/v1")
  Observable<BaseType<ResultEntity<Integer>>> saveCompanyGspareApp(
      @Field("type") String type,
      @Field("content") String content,
      @Field("isDefault") boolean isDefault
  );

  /**
   * Submits the registration details as 15 form fields, sent in parameter order. The long
   * category, scale and region ids are always present, while a null name, address or contact
   * string is dropped from the body. The reply uses the same LoginEntity type as registered, login
   * and getLoginInfo, so the caller can handle the result of completing registration the same way
   * as a login. The region fields follow the same id-and-name pattern as save, but here the ids
   * are long values, whereas sendInterview and sendOffer send them as Strings.
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.CompanyService.appRegisterSubmitInfo/1.1.0/v1")
  Observable<BaseType<LoginEntity>> appRegisterSubmitInfo(
      @Field("companyName") String companyName,
      @Field("categoryId") long categoryId,
      @Field("categoryName") String categoryName,
      @Field("scaleId") long scaleId,
      @Field("scaleName") String scaleName,
      @Field("provinceId") long provinceId,
      @Field("provinceName") String provinceName,
      @Field("cityId") long cityId,
      @Field("cityName") String cityName,
      @Field("countyId") long countyId,
      @Field("countyName") String countyName,
      @Field("address") String address,
      @Field("linkName") String linkName,
      @Field("linkPhone") String linkPhone,
      @Field("post") String post
  );

  /**
   * 电子邮箱发送面试通知
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.interview.service.AppInterviewService.sendInterviewEMail/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> sendInterviewEMail(@Field("interviewId") long interviewId);

  /**
   * 获取面试短信内容
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.interview.service.AppInterviewService.getSmsMessage/1.1.0/v1")
  Observable<BaseType<ResultEntity<String>>> getSmsMessage(@Field("interviewId") long interviewId);

  /**
   * 发送面试信息
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.interview.service.AppInterviewService.sendInterview/1.1.0/v1")
  Observable<BaseType<StartOffferSuccessEntity>> sendInterview(
      @Field("userName") String userName,
      @Field("phone") String phone,
      @Field("eMail") String eMail,
      @Field("jobName") String jobName,
      @Field("department") String department,
      @Field("departmentId") long departmentId,
      @Field("interviewDate") String interviewDate,
      @Field("provinceId") String provinceId,
      @Field("provinceName") String provinceName,
      @Field("cityId") String cityId,
      @Field("cityName") String cityName,
      @Field("countyId") String countyId,
      @Field("countyName") String countyName,
      @Field("companyAddress") String companyAddress,
      @Field("remarks") String remarks,
      @Field("companyPeople") String companyPeople,
      @Field("companyTel") String companyTel,
      @Field("companyEmail") String companyEmail
  );

  /**
   * 获取Offer短信内容
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.offer.service.AppOfferService.getSmsMessage/1.1.0/v1")
  Observable<BaseType<ResultEntity<String>>> getOfferSmsMessage(@Field("offerId") long offerId);

  /**
   * 电子邮箱发送Offer
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.offer.service.AppOfferService.sendOfferEMail/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> sendOfferEMail(@Field("offerId") long offerId);

  /**
   * 发送Offer
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.offer.service.AppOfferService.sendOffer/1.1.0/v1")
  Observable<BaseType<StartOffferSuccessEntity>> sendOffer(
      @Field("userName") String userName,
      @Field("phone") String phone,
      @Field("eMail") String eMail,
      @Field("jobName") String jobName,
      @Field("department") String department,
      @Field("departmentId") long departmentId,
      @Field("reportTime") String reportTime,
      @Field("provinceId") String provinceId,
      @Field("provinceName") String provinceName,
      @Field("cityId") String cityId,
      @Field("cityName") String cityName,
      @Field("countyId") String countyId,
      @Field("countyName") String countyName,
      @Field("companyAddress") String companyAddress,
      @Field("remind") String remind,
      @Field("basePay") String basePay,
      @Field("postSalary") String postSalary,
      @Field("trialPay") String trialPay,
      @Field("trialSalary") String trialSalary,
      @Field("companyPeople") String companyPeople,
      @Field("companyTel") String companyTel,
      @Field("companyEmail") String companyEmail,
      @Field("probationId") String probationId,
      @Field("probationName") String probationName
  );

  /**
   * 获取Offer详情
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.offer.service.AppOfferService.offerDetail/1.1.0/v1")
  Observable<BaseType<OfferDetailEntity>> getOfferDetail(@Field("offerId") long offerId);

  /**
   * 获取面试详情
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.interview.service.AppInterviewService.interviewDetail/1.1.0/v1")
  Observable<BaseType<InterviewDetailEntity>> getInterviewDetail(@Field("interviewId") long interviewId);

  /**
   * 获取offer邀约记录
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.offer.service.AppOfferService.offerList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<OfferRecordEntity>>>> offerList(
      @Field("typeCode") String typeCode,
      @Field("key") String key,
      @Field("pageNo") int pageNo,
      @Field("pageSize") int pageSize
  );

  /**
   * 获取面试邀约记录
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.interview.service.AppInterviewService.interviewList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<InterviewAppointEntity>>>> interviewList(
      @Field("typeCode") String typeCode,
      @Field("key") String key,
      @Field("pageNo") int pageNo,
      @Field("pageSize") int pageSize
  );

  /**
   * 校验邀请码
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.mtop.EnterpriseAppService.verifyInvitationCode/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> verifyInvitationCode(@Field("invitationCode") String code);

  /**
   * 校验验证码
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.uc.center.client.IdentifyingCodeService.check/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> check(@Field("phone") String phone, @Field("code") String code);

  /**
   * 公司首页
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.service.IndexService.getIndexForEnterprise/1.1.0/v1")
  Observable<BaseType<EnterIndexDTO>> getIndexForEnterprise(@Field("page") int page, @Field("size") int size);

  /**
   * 查询标签
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.CompanyGspareService.getCompanyGsparesApp/1.1.0/v1")
  Observable<BaseType<SettingInfoDTO>> getCompanyGsparesApp(@Field("type") String type);

  /**
   * 查询默认标签
   */
  @POST("me.tallaro.zhime.company.service.CompanyGspareService.getDefaultCompanyGsparesApp/1.1.0/v1")
  Observable<BaseType<DefaultInfoEntity>> getDefaultCompanyGsparesApp();

  /**
   * 查询默认问卷模板
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.estimate.service.EstimateTempService.getDefaultTemp/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<EvaluationTempleEntity>>>> getDefaultTemp(@Field("evaluateType") long evaluateType);

  /**
   * 根据面试提交评价
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.EmployeeService.interviewEvaluateById/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> interviewEvaluateById(
      @Field("id") long id,
      @Field("conclusion") String conclusion,
      @Field("evaluateJson") String evaluateJson
  );

  /**
   * 根据offer提交评价
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.EmployeeService.offerEvaluateById/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> offerEvaluateById(
      @Field("id") long id,
      @Field("conclusion") String conclusion,
      @Field("evaluateJson") String evaluateJson
  );

  /**
   * 获取部门详情
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.departmentDetail/1.1.0/v1")
  Observable<BaseType<DepartmentEntity>> departmentDetail(@Field("id") long id);

  /**
   * 编辑员工
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.AppEmployeeService.updateEmployee/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> updateEmployee(@Field("empId") long empId,
                                                    @Field("userName") String userName,
                                                    @Field("phone") String phone,
                                                    @Field("departmentId") long departmentId,
                                                    @Field("departmentName") String departmentName,
                                                    @Field("jobId") long jobId,
                                                    @Field("jobName") String jobName,
                                                    @Field("jobLevel") String jobLevel,
                                                    @Field("entryDate") long entryDate
  );

  /**
   * 添加部门
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.addCompanyDepartment/1.1.0/v1")
  Observable<BaseType<DepartmentEntity>> addCompanyDepartment(@Field("parentId") long parentId,
                                                      @Field("departmentName") String departmentName,
                                                      @Field("leaderIds") String leaderIds,
                                                      @Field("leaderNames") String leaderNames,
                                                      @Field("empIds") String empIds
  );

  /**
   * 搜索公司部门
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.searchCompanyDepartment/1.1.0/v1")
  Observable<BaseType<ChildDepartmentDTO>> searchCompanyDepartment(@Field("searchKeyword") String searchKeyword);

  /**
   * 按部门获取员工
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.AppEmployeeService.empList/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<MemberEntity>>>> empList(@Field("departmentId") long departmentId,
                                                        @Field("key") String key
  );

  /**
   * 编辑部门
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.editCompanyDepartment/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> editCompanyDepartment(
      @Field("id") long id,
      @Field("parentId") long parentId,
      @Field("departmentName") String departmentName,
      @Field("leaderIds") String leaderIds,
      @Field("leaderNames") String leaderNames
  );

  /**
   * 正式入职接口
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.AppEmployeeService.preEntry/1.1.0/v1")
  Observable<BaseType<PreResultEntry>> preEntry(@Field("userName") String userName,
      @Field("phone") String phone,
      @Field("departmentId") long departmentId,
      @Field("departmentName") String departmentName,
      @Field("jobId") long jobId,
      @Field("jobName") String jobName,
      @Field("jobLevel") String jobLevel,
      @Field("entryDate") long entryDate
  );

  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.allCompanyDepartment/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<DepartmentEntity>>>> allCompanyDepartment();

  /**
   * 一级部门
   */
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.stairCompanyDepartment/1.1.0/v1")
  Observable<BaseType<ChildDepartmentDTO>> stairCompanyDepartment();

  /**
   * 下级部门
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.childDepartments/1.1.0/v1")
  Observable<BaseType<ChildDepartmentDTO>> childDepartments(@Field("parentId") long parentId);

  /**
   * 批量移动部门
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.AppEmployeeService.batchMovingDept/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> batchMovingDept(
      @Field("targetDeptName") String targetDeptName,
      @Field("targetDeptId") long targetDeptId,
      @Field("empIds") String empIds
  );

  /**
   * 批量删除员工
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.employee.service.AppEmployeeService.batchDelEmp/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> batchDelEmp(
      @Field("empIds") String empIds
  );

  /**
   * 删除部门
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.AppCompanyDepartmentService.delCompanyDepartment/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> delCompanyDepartment(
      @Field("id") long id
  );

  /**
   * 注册登陆
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.mtop.EnterpriseAppService.registered/1.1.0/v1")
  Observable<BaseType<LoginEntity>> registered(@Field("phone") String phone, @Field("passWd") String passWd);

  /**
   * 获取登陆信息
   */
  @POST("me.tallaro.zhime.mtop.EnterpriseAppService.getLoginInfo/1.1.0/v1")
  Observable<BaseType<LoginEntity>> getLoginInfo();


  /**
   * 更新企业标签信息
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.CompanyGspareService.updateCompanyGspareApp/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> updateCompanyGspareApp(
      @Field("id") long id,
      @Field("content") String content,
      @Field("isDefault") boolean isDefault
  );

  /**
   * 登录
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.mtop.EnterpriseAppService.login/1.1.0/v1")
  Observable<BaseType<LoginEntity>> login(@Field("phone") String phone, @Field("passWd") String passWd);

  /**
   * 忘记密码
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.mtop.EnterpriseAppService.forgetPassWd/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> forgetPassWd(@Field("phone") String phone, @Field("newPass") String newPass);

  /**
   * 删除岗位标签
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.CompanyGspareService.delCompanyGspareApp/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> delCompanyGspareApp(@Field("id") long id);

  /**
   * 更新企业标签信息（免认证）
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.service.CompanyGspareService.updateCompanyGspareAppNotAuth/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> updateCompanyGspareAppNotAuth(@Field("id") long id, @Field("content") String content, @Field("isDefault") boolean isDefault);

  /**
   * 热门岗位
   */
  @POST("me.tallaro.zhime.operation.client.PostClassifyService.getHotPost/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<JobPositionEntity>>>> getHotPost();

  /**
   * 公司消息列表
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.newpoint.service.NewpointService.appcompanyNewspoints/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<MessageEntity>>>> appcompanyNewspoints(@Field("newpointType") String newpointType, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

  /**
   * 获取各种消息数量
   */
  @POST("me.tallaro.zhime.newpoint.service.NewpointService.appcompanyNewspointCount/1.1.0/v1")
  Observable<BaseType<MessageUnReadEntity>> appcompanyNewspointCount();

  /**
   * 清除未读消息
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.newpoint.service.NewpointService.cleanAppcompanyNewspointCount/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> cleanAppcompanyNewspointCount(@Field("newpointType") String newpointType);

  /**
   * 公司信息汇总
   */
  @POST("me.tallaro.zhime.newpoint.service.NewpointService.companyNewspoint/1.1.0/v1")
  Observable<BaseType<CompanyNewsPointDTO>> companyNewsPoint();

}
