/*
 * Declares the personal-profile calls of the data layer. They cover login, registration and
 * password changes, third-party account binding, user and company verification, resumes with their
 * education and work entries, favourites, credit and points, privacy switches, master profiles and
 * company details. Each method returns an RxJava Observable that emits an entity, a list, a
 * Boolean or a Long. RepoProvider.getProfileRepo hands out one shared ProfileRepoImpl behind this
 * interface.
 */
package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.GetIndustryTypesDTO;
import me.tallaro.android.base.entity.NewsEntity;
import me.tallaro.android.base.entity.ScoreUpgradeEntity;
import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.entity.job.JobListItemEntity;
import me.tallaro.android.base.entity.profile.BeEvaluatedCompanyEntity;
import me.tallaro.android.base.entity.profile.BindListEntity;
import me.tallaro.android.base.entity.profile.CreditInfoDTO;
import me.tallaro.android.base.entity.profile.EnterpriseAttestation;
import me.tallaro.android.base.entity.profile.ExpectWorkEntity;
import me.tallaro.android.base.entity.profile.ImUserEntity;
import me.tallaro.android.base.entity.profile.IntegeralEntity;
import me.tallaro.android.base.entity.profile.InviteRecordEntity;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.entity.profile.MasterEntity;
import me.tallaro.android.base.entity.profile.MasterHomeEntity;
import me.tallaro.android.base.entity.profile.MasterStateEntity;
import me.tallaro.android.base.entity.profile.MasterTagListEntity;
import me.tallaro.android.base.entity.profile.NewsDetailEntity;
import me.tallaro.android.base.entity.profile.ProfileInfoEntity;
import me.tallaro.android.base.entity.profile.RecruitEntity;
import me.tallaro.android.base.entity.profile.ResumeAllInfoEntity;
import me.tallaro.android.base.entity.profile.ResumeEduExperienceEntity;
import me.tallaro.android.base.entity.profile.ResumeEvaluatedEntity;
import me.tallaro.android.base.entity.profile.ResumeJobExperienceEntity;
import me.tallaro.android.base.entity.profile.ResumeJobIntentionEntity;
import me.tallaro.android.base.entity.profile.ResumeListEntity;
import me.tallaro.android.base.entity.profile.ResumePersonalInfoEntity;
import me.tallaro.android.base.entity.profile.ResumeidEntity;
import me.tallaro.android.base.entity.profile.SettingInfoEntity;
import me.tallaro.android.base.entity.profile.UserAttestation;
import me.tallaro.android.base.entity.profile.UserInfoEntity;
import me.tallaro.android.base.entity.profile.ZmRecommendLetterEntity;
import me.tallaro.android.base.entity.profile.ZmReferrerEntity;
import me.tallaro.android.base.entity.zhi.MasterArticleHomeEntity;
import me.tallaro.android.base.utils.update.GetVersionDTO;

import retrofit2.http.Field;

public interface IProfileRepo {

    /**
     * Password login; loginSms below returns the same UserEntity type from a phone and SMS code
     * instead.
     */
    Observable<UserEntity> login(String phone, String password);

    //手机号是否存在
    Observable<Boolean> existPhone(String phone);

    //注册用户
    Observable<UserEntity> register(String phone, String smsCode, String password);

    //验证码验证
    Observable<Boolean> codeService(String phone, String scene);

   //找回密码
    Observable<Boolean> forget(String phone, String smsCode, String newPassword);

    /**
     * Pages by pageNo and pageSize, while meCredit names its page argument pageNum, so check the
     * name when copying a call.
     */
    Observable<IntegeralEntity> getIntegralList(int pageNo, int pageSize);

    Observable<Boolean> logout();

    /**
     * Takes a third-party uid and platformType and returns a UserEntity, whereas bindingThirdParty
     * and unbindThirdParty take the same pair but return only a Boolean.
     */
    Observable<UserEntity> isBind(String uid, int platformType);

    Observable<UserEntity> loginSms(String phone, String smsCode);

    /**
     * Eight positional parameters, six of them Strings (openid, unionid and icon, then phone,
     * password and smsCode), so argument order is the only guard against swapping them.
     */
    Observable<UserEntity> registeredThird(String openid, String unionid, String icon, int gender, int platformType, String phone, String password, String smsCode);

    /**
     * Sends the old password with the new one; checkThePassword sends only the old password and
     * also returns Boolean.
     */
    Observable<Boolean> editLoginPassword(String oldPassword, String newPassword);

    Observable<ProfileInfoEntity> getMine();

    Observable<List<NewsEntity>> getFavoriteList(String newsType, int pageNo, int pageSize);

    Observable<Boolean> unFavorite(long newsId);

    Observable<UserAttestation> getUserAttestation();

    /**
     * The four Strings are positional: real name, id number, then the front and back photo values.
     */
    Observable<Boolean> saveUserAttestation(String realName, String idNumber, String photoFront, String photoBack);

    Observable<EnterpriseAttestation> getEnterpriseAttestation();

    /**
     * The thirteen parameters are positional, so their order must match exactly.
     */
    Observable<Boolean> saveEnterpriseAttestation(int categoryId, String categoryName, int provinceId, String provinceName, int cityId, String cityName, int countyId, String countyName,
                                         String people, String companyName, String code, String operName, String licence);

    /**
     * Keyed by a resumeId even though it returns UserInfoEntity; expectWork takes the same kind of
     * key.
     */
    Observable<UserInfoEntity> getUserInfo(long resumeId);

    Observable<Boolean> saveSuggestion(String customType, String message);

    /**
     * Takes the period as two long timestamps, while createOrUpdateEduExperience and
     * createOrUpdateWorkExperience pass their periods as Strings.
     */
    Observable<InviteRefferEntity> invitationRecommendedPerson(String name, String phone, long relationShipId,String identity, String companyName, long startTimestamp, long endTimestamp);

    Observable<ExpectWorkEntity> expectWork(long resumeId);

    Observable<CreditInfoDTO> meCredit(int pageNum, int pageSize);

    Observable<List<ScoreUpgradeEntity>> getCreditScoreList();

    Observable<Boolean> bindingThirdParty(String uid, String nickname, String icon, int gender, int platformType);

    Observable<Boolean> unbindThirdParty(String uid, int platformType);

    Observable<GetVersionDTO> enterpriseAppVersion();

    Observable<List<JobListItemEntity>> recruitCollectionList(int pageNo, int pageSize);

    Observable<Boolean> delRecruitCollection(long recruitId);

    Observable<List<RecruitEntity>> recruitIntentionList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    Observable<Boolean> delRecruitIntention();

    Observable<AuthEntity> companyAppAuthDtoInfor();

    Observable<NewsDetailEntity> getNewsDetail(long newsId);

    Observable<List<InviteRecordEntity>> getInvitationRecord();

    Observable<CompanyInfoEntity> getCompanyAppInfoWithProducts();

    Observable<ResumeListEntity> resumeList();

    /**
     * open is an int, as is onOff in privacyButtonSet, while updateResumeEvaluateMe takes a
     * boolean display flag.
     */
    Observable<Boolean> resumeSet(long resumeId, int open);

    /**
     * Returns a Long where the other resume create-or-update calls return Boolean; province, city,
     * education and work-year values are numeric here.
     */
    Observable<Long> createOrUpdatePersonInfo(long id, String avatarUrl, String name, int gender, String idNumber, String telPhone, String email, long provinceCode, long cityCode,
                                     long educationId, long workYearId);

    /**
     * statusCode, provinceCode, cityCode and expectSalaryId are longs here, but createOrUpdate
     * below takes its status, province and city codes as Strings.
     */
    Observable<Boolean> createOrUpdateJobIntention(long resumeId, long statusCode, long provinceCode, long cityCode, long expectSalaryId, String selfEvaluation);

    /**
     * Takes resumeId and then id, both longs, so swapping them still compiles; the entry and leave
     * times are Strings.
     */
    Observable<Boolean> createOrUpdateEduExperience(long resumeId, long id, String schoolName, String majorDegree, String entryTime, String leaveTime, long educationId,
                                           long degreeId);

    Observable<Boolean> deleteEducationExperience(long id);

    /**
     * Same resumeId-then-id order as createOrUpdateEduExperience, with start, end and desc as
     * Strings.
     */
    Observable<Boolean> createOrUpdateWorkExperience(long resumeId, long id, String companyName, String positionName, String start, String end, String desc);

    Observable<Boolean> deleteWorkExperience(long id);

    Observable<Boolean> saveAphorism(String aphorism);

    Observable<Boolean> editNews(long newsId, String type, String content, String title, String images, String secondType, String thirdType);

    Observable<MasterArticleHomeEntity> getNewsListByUserId(long userId, int pageNo, int pageSize);

    Observable<Boolean> privacyButtonSet(String function, int onOff);

    Observable<SettingInfoEntity> getprivacyList();

    /**
     * Named one letter apart from getUserAttestation, but returns MasterStateEntity rather than
     * UserAttestation.
     */
    Observable<MasterStateEntity> getUserAttestations();

    /**
     * Two long tag ids come first, then five positional Strings: reason, weibo, wechat, baijia and
     * urls.
     */
    Observable<Boolean> saveMaster(long tagsId, long secondTagsId, String reason, String weibo, String wechat, String baijia,String urls);

    Observable<List<MasterTagListEntity>> getTagsAll();

    Observable<Boolean> setMasterIntro(String intro);

    Observable<MasterEntity> getMaster();

    Observable<ResumeAllInfoEntity> findAllInfo(long id);

    Observable<List<ResumeJobExperienceEntity>> findJobExperience(long resumeId);

    /**
     * Filters by a tel String and an int type and pages by pageNo and pageSize;
     * updateResumeEvaluateMe takes the same int type.
     */
    Observable<List<ResumeEvaluatedEntity>> findResumeEvaluateMe(String tel, int type, int pageNo, int pageSize);

    Observable<Boolean> updateResumeEvaluateMe(long id, int type, boolean display);

    Observable<BeEvaluatedCompanyEntity> getMyEstimate(long companyId);

    Observable<List<BeEvaluatedCompanyEntity>> getMySelfCompanyEstimate(int pageNo, int pageSize);

    /**
     * getIndustryTypes looks types up by hotNumber and getIndustryTypesKeyword by text; both return
     * the same element type.
     */
    Observable<List<GetIndustryTypesDTO>> getIndustryTypes(int hotNumber);

    Observable<List<GetIndustryTypesDTO>> getIndustryTypesKeyword(String kw);

    Observable<ResumePersonalInfoEntity> findPersonalInfo(long id);

    Observable<ResumeJobIntentionEntity> findJobIntention(long id);

    Observable<List<ResumeEduExperienceEntity>> findEduExperience(long id);

    Observable<ZmReferrerEntity> getRecommendedPerson();

    Observable<ZmRecommendLetterEntity> getRecommendationBody(long id);

    Observable<MasterHomeEntity> masterHomePage(long userId, int pageNo, int pageSize);

    Observable<List<BindListEntity>> getThirdParty();

    /**
     * The full-profile overload returns a ResumeidEntity. The two-argument editUserInfo below
     * returns Boolean and sends only headUrl and nickName, so the argument count decides which
     * result type the caller gets.
     */
    Observable<ResumeidEntity> editUserInfo(long id, @NonNull String headUrl, @NonNull String realName, @NonNull String nickName, int sex,
                                     long provinceCode, long cityCode, String companyName, String position, String industry, @NonNull String email, long educationId, long workYearId);

    Observable<Boolean> editUserInfo(String headUrl,String nickName);

    /**
     * Most ids are paired with a name and are passed together.
     */
    Observable<Boolean> updateCompanyAppInfor(long cateId, String cateName, long companyTypeId, String companyTypeName, long scaleId, String scaleName, long provinceId, String provinceName
            , long cityId, String cityName, long countyId, String countyName, String website, String logo, String introduce, long id
            , String productsJson, String address, String companyShortName, String linkName, String linkPhone, String post);

    /**
     * Takes industry and position, then status, province, city and salary as Strings, unlike the
     * long codes of createOrUpdateJobIntention.
     */
    Observable<Boolean> createOrUpdate(long resumeId, String industry, String position, String statusCode, String provinceCode, String cityCode, String expectSalary);

    Observable<Boolean> checkThePassword(String oldPassword);

    /**
     * Pairs the new phone with a code, the same phone-and-code shape that register and forget use
     * with smsCode.
     */
    Observable<Boolean> modifyUserPhone(String phone, String code);

    Observable<Boolean> modifyUserType(String userType);

    Observable<ImUserEntity> registerImUser();

    /**
     * Sends four Strings that also appear in saveEnterpriseAttestation, but here licence comes
     * before operName and there it comes after.
     */
    Observable<Boolean> modifyCompanyAppAuthInfor(String name,String code,String licence,String operName);
}
