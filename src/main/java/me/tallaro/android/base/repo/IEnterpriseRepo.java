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
     * Fifteen arguments, with several adjacent Strings and longs. A swap compiles silently, so
     * keep this order.
     */
    Observable<LoginEntity> appRegisterSubmitInfo(String id_no, long id, String token, long user_address, String password, long phone_no, String code, long work_years, String work_profile, long birthday, String nationality, String email, String IdentificationBg, String IdentificationEd, String modifyEmail);

    Observable<Boolean> interviewEvaluateById(long id, String type, String id_no);

    Observable<Boolean> offerEvaluateById(long id, String type, String id_no);

    Observable<List<EvaluationTempleEntity>> getDefaultTemp(int id);

    Observable<Boolean> verifyInvitationCode(String id);

    Observable<Boolean> check(String code, String session);

    Observable<LoginEntity> login(String id, String id_no);

    Observable<LoginEntity> registered(String id_no, String id);

    Observable<Boolean> forgetPassWd(String id_no, String token);

    Observable<LoginEntity> getLoginInfo();

    /**
     * Paging here is int, while appCompanyJobs takes num and size as Strings.
     */
    Observable<EnterIndexDTO> getIndexForEnterprise(int num, int size);

    Observable<Boolean> deleteJob(long id);

    Observable<List<PostEntity>> appCompanyJobs(String num, String size, int status, int type);

    Observable<String> getOfferSmsMessage(long companyId);

    Observable<String> getInterviewSmsMessage(long companyId);


    Observable<OfferDetailEntity> getOfferDetail(long companyId);

    Observable<InterviewDetailEntity> getInterviewDetail(long companyId);

    /**
     * Eighteen arguments, mostly Strings. Their order alone tells them apart.
     */
    Observable<StartOffferSuccessEntity> sendInterview(String id, String account_name, String phone_no, String gender, String bank_code, long user_id, String bank_name, String expire_year, String birthday, String e_mail, String month, String cities_code, String provinces_code, String counties_code, String e_mail_flag, String day, String phone_no1, String phone_no2);

    /**
     * Twenty-four arguments, with numbered repeats such as phone_no2, phone_no3 and id1 to id3.
     * Match each position exactly.
     */
    Observable<StartOffferSuccessEntity> sendOffer(String id, String account_name, String phone_no, String gender, String bank_code, long user_id, String bank_name, String expire_year, String token, String e_mail, String value, String month, String city_code, String provinces_code, String counties_code, String e_mail_flag, String day, String id_no, String phone_no2, String id1, String phone_no3, String id2, String e_mail1, String id3);

    Observable<Boolean> sendOfferEMail(long companyId);

    Observable<Boolean> sendInterviewEMail(long companyId);

    /**
     * num is a String but size is an int.
     */
    Observable<List<MessageEntity>> appcompanyNewspoints(String num, int size, int type);

    Observable<Boolean> cleanAppcompanyNewspointCount(String id);

    Observable<CompanyNewsPointDTO> companyNewsPoint();

    Observable<MessageUnReadEntity> appcompanyNewspointCount();

    Observable<List<OfferRecordEntity>> offerList(String status, String search, int num, int size);

    Observable<List<InterviewAppointEntity>> interviewList(String status, String search, int num, int size);

    Observable<List<ResumeItemEntity>> mailingList(String time, long unid, int status, int role_type, int m1);

    Observable<ResumeDetailEntity> getResume(@NonNull long resumeId);

    Observable<List<RecruitListItemEntity>> recruitList();

    /**
     * Same signature as updateCompanyGspareApp.
     */
    Observable<Boolean> updateCompanyGspareAppNotAuth(long receiveAddress, String emailCode, boolean authStatus);


    /**
     * Returns an Integer, while the other Gspare calls return Boolean.
     */
    Observable<Integer> saveCompanyGspareApp(String source, String id, boolean type);

    Observable<Boolean> updateCompanyGspareApp(long receiveAddress, String emailCode, boolean authStatus);


    Observable<Boolean> delCompanyGspareApp(long receiveAddress);


    Observable<SettingInfoDTO> getCompanyGsparesApp(String id);


    Observable<DefaultInfoEntity> getDefaultCompanyGsparesApp();
}
