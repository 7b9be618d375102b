/*
 * Declares enterprise-side operations as RxJava Observables. These cover registration, login and
 * password reset, the enterprise home index, job posts, interviews and offers with their SMS text,
 * emails and evaluations, and resumes and recruit lists. They also cover unread message points and
 * company settings entries. Registration, login and company setup all emit LoginEntity, so one
 * result type carries the login state from each entry path.
 */
package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.CompanyNewsPointDTO;
import me.tallaro.android.base.entity.enterprise.DefaultInfoEntity;
import me.tallaro.android.base.entity.enterprise.EnterIndexDTO;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.InterviewDetailEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.entity.enterprise.MessageEntity;
import me.tallaro.android.base.entity.enterprise.MessageUnReadEntity;
import me.tallaro.android.base.entity.enterprise.OfferDetailEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.entity.enterprise.SettingInfoDTO;
import me.tallaro.android.base.entity.enterprise.StartOffferSuccessEntity;
import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.entity.inbox.ResumeDetailEntity;
import me.tallaro.android.base.entity.inbox.ResumeItemEntity;

public interface IEnterpriseRepo {

    /**
     * Region ids are longs here but Strings in sendInterview and sendOffer, so callers must
     * convert between the two forms.
     */
    Observable<LoginEntity> appRegisterSubmitInfo(String companyName, long id, String categoryName, long scaleId, String scaleName, long provinceId, String provinceName, long cityId, String cityName, long countyId, String countyName, String address, String linkName, String linkPhone, String post);

    Observable<Boolean> interviewEvaluateById(long id, String conclusion, String evaluateJson);

    Observable<Boolean> offerEvaluateById(long id, String conclusion, String evaluateJson);

    Observable<List<EvaluationTempleEntity>> getDefaultTemp(int evaluateType);

    Observable<Boolean> verifyInvitationCode(String invitationCode);

    /**
     * Verifies a code sent to the phone and emits whether it matched.
     */
    Observable<Boolean> check(String phone, String code);

    Observable<LoginEntity> login(String phone, String password);

    Observable<LoginEntity> registered(String phone, String password);

    Observable<Boolean> forgetPassWd(String phone, String newPassword);

    Observable<LoginEntity> getLoginInfo();

    /**
     * Paging here is num and size.
     */
    Observable<EnterIndexDTO> getIndexForEnterprise(int num, int size);

    Observable<Boolean> deleteJob(long id);

    /**
     * num is a String here, separate from the int pageNo and pageSize.
     */
    Observable<List<PostEntity>> appCompanyJobs(String num, String key, int pageNo, int pageSize);

    /**
     * The SMS calls emit message text for the given offer or interview id.
     */
    Observable<String> getOfferSmsMessage(long offerId);

    Observable<String> getInterviewSmsMessage(long interviewId);


    Observable<OfferDetailEntity> getOfferDetail(long offerId);

    Observable<InterviewDetailEntity> getInterviewDetail(long interviewId);

    /**
     * interviewDate is passed as a String, and departmentId is the only long argument.
     */
    Observable<StartOffferSuccessEntity> sendInterview(String userName, String phone, String email, String jobName, String department, long departmentId, String interviewDate, String provinceId, String provinceName, String cityId, String cityName, String countyId, String countyName, String companyAddress, String remarks, String companyPeople, String companyTel, String companyEmail);

    /**
     * Twenty-four arguments, mostly Strings. Match each position exactly.
     */
    Observable<StartOffferSuccessEntity> sendOffer(String userName, String phone, String email, String jobName, String department, long departmentId, String reportTime, String provinceId, String provinceName, String cityId, String cityName, String countyId, String countyName, String companyAddress, String remind, String basePay, String postSalary, String trialPay, String trialSalary, String companyPeople, String companyTel, String companyEmail, String probationId, String probationName);

    /**
     * Emails are triggered by the offer or interview id alone, so the record must already exist.
     */
    Observable<Boolean> sendOfferEMail(long offerId);

    Observable<Boolean> sendInterviewEMail(long interviewId);

    Observable<List<MessageEntity>> appcompanyNewspoints(String newpointType, int pageNum, int pageSize);

    /**
     * This clears the unread count for one newpointType, while appcompanyNewspointCount reads the
     * counts.
     */
    Observable<Boolean> cleanAppcompanyNewspointCount(String newpointType);

    Observable<CompanyNewsPointDTO> companyNewsPoint();

    Observable<MessageUnReadEntity> appcompanyNewspointCount();

    /**
     * status and search are Strings that filter the list, with paging as num and size.
     */
    Observable<List<OfferRecordEntity>> offerList(String status, String search, int num, int size);

    Observable<List<InterviewAppointEntity>> interviewList(String status, String search, int num, int size);

    /**
     * isRead is an int filter, not a boolean.
     */
    Observable<List<ResumeItemEntity>> mailingList(String key, long jobId, int isRead, int pageNo, int pageSize);

    Observable<ResumeDetailEntity> getResume(@NonNull long intentionId);

    Observable<List<RecruitListItemEntity>> recruitList();

    /**
     * This has the same signature as updateCompanyGspareApp and differs only in name.
     */
    Observable<Boolean> updateCompanyGspareAppNotAuth(long id, String content, boolean isDefault);


    /**
     * Saving emits an Integer, while update and delete emit Booleans and take the entry's long id.
     */
    Observable<Integer> saveCompanyGspareApp(String type, String content, boolean isDefault);

    Observable<Boolean> updateCompanyGspareApp(long id, String content, boolean isDefault);


    Observable<Boolean> delCompanyGspareApp(long id);


    /**
     * type selects which group of settings entries to load.
     */
    Observable<SettingInfoDTO> getCompanyGsparesApp(String type);


    Observable<DefaultInfoEntity> getDefaultCompanyGsparesApp();
}
