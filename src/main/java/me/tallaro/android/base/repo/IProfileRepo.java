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

/**
 * Account, profile, credential, resume, favorite, privacy and company-info calls for the current
 * user. RepoProvider serves one ProfileRepoImpl for this interface, so every caller shares the
 * same implementation object.
 */
public interface IProfileRepo {

    /**
     * Every method here returns its result inside e, never as a bare value. Password-based
     * sign-in; loginSms and registeredThird are the other two paths that also yield a UserEntity.
     */
    Observable<UserEntity> login(String phone, String password);

    //手机号是否存在
    Observable<Boolean> existPhone(String phone);

    //注册用户
    Observable<UserEntity> register(String phone, String code, String password);

    //验证码验证
    Observable<Boolean> codeService(String phone, String code);

   //找回密码
    Observable<Boolean> forget(String phone, String code, String newPassword);

    /**
     * pageNo and pageSize follow the same paging pair used by getFavoriteList,
     * recruitCollectionList, recruitIntentionList and the other paged calls in this interface.
     */
    Observable<IntegeralEntity> getIntegralList(int pageNo, int pageSize);

    Observable<Boolean> logout();

    Observable<UserEntity> isBind(String chanelName, int type);

    Observable<UserEntity> loginSms(String phone, String code);

    /**
     * Eight positional parameters, five of them Strings in a row (openid, unionid, chatname, then
     * username, image), so argument order is the only guard against swapping them.
     */
    Observable<UserEntity> registeredThird(String openid, String unionid, String chatname, int type, int sex, String username, String image, String invitecode);

    Observable<Boolean> editLoginPassword(String oldPassword, String newPassword);

    Observable<ProfileInfoEntity> getMine();

    Observable<List<NewsEntity>> getFavoriteList(String newsType, int pageNo, int pageSize);

    /**
     * Takes a numeric newsId, while getFavoriteList filters by a String newsType; removing one
     * favorite does not need its type.
     */
    Observable<Boolean> unFavorite(long newsId);

    Observable<UserAttestation> getUserAttestation();

    Observable<Boolean> saveUserAttestation(String realName, String idNumber, String photoFront, String photoBack);

    Observable<EnterpriseAttestation> getEnterpriseAttestation();

    /**
     * The three region ids are typed differently: provinceId and districtId are int but cityId is
     * a String. Callers must convert each one accordingly. The thirteen parameters are positional,
     * so their order must match exactly.
     */
    Observable<Boolean> saveEnterpriseAttestation(int status, String companyName, int scale, String brief, int provinceId, String cityId, int districtId, String address,
                                         String license, String legalPerson, String contactName, String contactMobile, String remark);

    Observable<UserInfoEntity> getUserInfo(long userId);

    Observable<Boolean> saveSuggestion(String customType, String message);

    /**
     * The id/name pairs are not ordered the same way: industryId comes before industry, but
     * positionId comes after position. Swapping them still compiles, because both ids are long and
     * both names are String.
     */
    Observable<InviteRefferEntity> invitationRecommendedPerson(String name, String phone, long industryId,String industry, String position, long positionId, long cityId);

    Observable<ExpectWorkEntity> expectWork(long userId);

    Observable<CreditInfoDTO> meCredit(int type, int cursor);

    Observable<List<ScoreUpgradeEntity>> getCreditScoreList();

    Observable<Boolean> bindingThirdParty(String partyType, String openId, String partyName, int bindingCtrl, int loginCtrl);

    Observable<Boolean> unbindThirdParty(String partyType, int loginCtrl);

    Observable<GetVersionDTO> enterpriseAppVersion();

    Observable<List<JobListItemEntity>> recruitCollectionList(int pageNo, int pageSize);

    Observable<Boolean> delRecruitCollection(long recruitId);

    /**
     * Unlike delRecruitCollection, which deletes one entry by recruitId, delRecruitIntention takes
     * no arguments.
     */
    Observable<List<RecruitEntity>> recruitIntentionList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    Observable<Boolean> delRecruitIntention();

    Observable<AuthEntity> companyAppAuthDtoInfor();

    Observable<NewsDetailEntity> getNewsDetail(long newsId);

    Observable<List<InviteRecordEntity>> getInvitationRecord();

    Observable<CompanyInfoEntity> getCompanyAppInfoWithProducts();

    Observable<ResumeListEntity> resumeList();

    Observable<Boolean> resumeSet(long resumeId, int state);

    /**
     * This is the only createOrUpdate call here that returns a Long; the education, job-intention
     * and work-experience variants return Boolean.
     */
    Observable<Long> createOrUpdatePersonInfo(long id, String name, String sex, int age, String nativePlace, String telPhone, String email, long educationId, long workYear,
                                     long livingCity, long maritalId);

    Observable<Boolean> createOrUpdateJobIntention(long resumeId, long jobIntentionId, long currentState, long industryId, long listPositionId, String agesRequired);

    /**
     * startYear is a String and isFirstTopic is a long, so neither gets a compile-time check
     * against the other numeric or text fields around it.
     */
    Observable<Boolean> createOrUpdateEduExperience(long resumeId, long id, String schoolName, String majorDegree, String degree, String startYear, long isFirstTopic,
                                           long educationId);

    Observable<Boolean> deleteEducationExperience(long id);

    Observable<Boolean> createOrUpdateWorkExperience(long resumeId, long id, String companyName, String positionName, String start, String end, String desc);

    Observable<Boolean> deleteWorkExperience(long id);

    Observable<Boolean> saveAphorism(String content);

    Observable<Boolean> editNews(long newsId, String title, String summary, String cover, String abstracts, String content, String relevTagIds);

    Observable<MasterArticleHomeEntity> getNewsListByUserId(long managerUserId, int pageNo, int pageSize);

    Observable<Boolean> privacyButtonSet(String modifyType, int privacy);

    Observable<SettingInfoEntity> getprivacyList();

    /**
     * This name differs from getUserAttestation by a single trailing "s" but returns a
     * MasterStateEntity, not a UserAttestation.
     */
    Observable<MasterStateEntity> getUserAttestations();

    Observable<Boolean> saveMaster(long cateId, long tagId, String title, String description, String photo, String aphorism,String intro);

    Observable<List<MasterTagListEntity>> getTagsAll();

    Observable<Boolean> setMasterIntro(String aphorism);

    Observable<MasterEntity> getMaster();

    Observable<ResumeAllInfoEntity> findAllInfo(long id);

    Observable<List<ResumeJobExperienceEntity>> findJobExperience(long resumeId);

    Observable<List<ResumeEvaluatedEntity>> findResumeEvaluateMe(String keyword, int pageNo, int pageSize, int type);

    Observable<Boolean> updateResumeEvaluateMe(long id, int state, boolean toWhom);

    Observable<BeEvaluatedCompanyEntity> getMyEstimate(long companyId);

    Observable<List<BeEvaluatedCompanyEntity>> getMySelfCompanyEstimate(int pageNo, int pageSize);

    /**
     * getIndustryTypes looks types up by id and getIndustryTypesKeyword by text; both return the
     * same element type.
     */
    Observable<List<GetIndustryTypesDTO>> getIndustryTypes(int id);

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
     * returns Boolean and changes one key/value pair, so the argument count decides which result
     * type the caller gets.
     */
    Observable<ResumeidEntity> editUserInfo(long id, @NonNull String name, @NonNull String portrait, @NonNull String sex, int age,
                                     long nativePlace, long workingLife, String mobile, String email, String wechat, @NonNull String aphorism, long educationId, long maritalId);

    Observable<Boolean> editUserInfo(String key,String value);

    /**
     * Most ids are paired with a name and are passed together. longitude and latitude are Strings,
     * while foundedTime is a long.
     */
    Observable<Boolean> updateCompanyAppInfor(long cateId, String cateName, long scaleId, String scaleName, long regionId, String regionName, long areaId, String areaName
            , long sectorId, String sectorName, long provinceId, String provinceName, String businessLicense, String legalPerson, String contactPerson, long foundedTime
            , String contactMobile, String contactEmail, String longitude, String latitude, String aphorism, String detailAddress);

    Observable<Boolean> createOrUpdate(long aLong, String editName, String editGender, String editBirthday, String editPhone, String editMail, String editAddressone);

    Observable<Boolean> checkThePassword(String oldPassword);

    Observable<Boolean> modifyUserPhone(String phone, String code);

    Observable<Boolean> modifyUserType(String searchType);

    Observable<ImUserEntity> registerImUser();

    Observable<Boolean> modifyCompanyAppAuthInfor(String name,String phone,String email,String address);
}
