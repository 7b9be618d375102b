package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.e;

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
    e<UserEntity> login(String phone, String password);

    //手机号是否存在
    e<Boolean> existPhone(String phone);

    //注册用户
    e<UserEntity> register(String phone, String code, String password);

    //验证码验证
    e<Boolean> codeService(String phone, String code);

   //找回密码
    e<Boolean> forget(String phone, String code, String newPassword);

    /**
     * pageNo and pageSize follow the same paging pair used by getFavoriteList,
     * recruitCollectionList, recruitIntentionList and the other paged calls in this interface.
     */
    e<IntegeralEntity> getIntegralList(int pageNo, int pageSize);

    e<Boolean> logout();

    e<UserEntity> isBind(String chanelName, int type);

    e<UserEntity> loginSms(String phone, String code);

    /**
     * Eight positional parameters, five of them Strings in a row (openid, unionid, chatname, then
     * username, image), so argument order is the only guard against swapping them.
     */
    e<UserEntity> registeredThird(String openid, String unionid, String chatname, int type, int sex, String username, String image, String invitecode);

    e<Boolean> editLoginPassword(String oldPassword, String newPassword);

    e<ProfileInfoEntity> getMine();

    e<List<NewsEntity>> getFavoriteList(String newsType, int pageNo, int pageSize);

    /**
     * Takes a numeric newsId, while getFavoriteList filters by a String newsType; removing one
     * favorite does not need its type.
     */
    e<Boolean> unFavorite(long newsId);

    e<UserAttestation> getUserAttestation();

    e<Boolean> saveUserAttestation(String realName, String idNumber, String photoFront, String photoBack);

    e<EnterpriseAttestation> getEnterpriseAttestation();

    /**
     * The three region ids are typed differently: provinceId and districtId are int but cityId is
     * a String. Callers must convert each one accordingly. The thirteen parameters are positional,
     * so their order must match exactly.
     */
    e<Boolean> saveEnterpriseAttestation(int status, String companyName, int scale, String brief, int provinceId, String cityId, int districtId, String address,
                                         String license, String legalPerson, String contactName, String contactMobile, String remark);

    e<UserInfoEntity> getUserInfo(long userId);

    e<Boolean> saveSuggestion(String customType, String message);

    /**
     * The id/name pairs are not ordered the same way: industryId comes before industry, but
     * positionId comes after position. Swapping them still compiles, because both ids are long and
     * both names are String.
     */
    e<InviteRefferEntity> invitationRecommendedPerson(String name, String phone, long industryId,String industry, String position, long positionId, long cityId);

    e<ExpectWorkEntity> expectWork(long userId);

    e<CreditInfoDTO> meCredit(int type, int cursor);

    e<List<ScoreUpgradeEntity>> getCreditScoreList();

    e<Boolean> bindingThirdParty(String partyType, String openId, String partyName, int bindingCtrl, int loginCtrl);

    e<Boolean> unbindThirdParty(String partyType, int loginCtrl);

    e<GetVersionDTO> enterpriseAppVersion();

    e<List<JobListItemEntity>> recruitCollectionList(int pageNo, int pageSize);

    e<Boolean> delRecruitCollection(long recruitId);

    /**
     * Unlike delRecruitCollection, which deletes one entry by recruitId, delRecruitIntention takes
     * no arguments.
     */
    e<List<RecruitEntity>> recruitIntentionList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    e<Boolean> delRecruitIntention();

    e<AuthEntity> companyAppAuthDtoInfor();

    e<NewsDetailEntity> getNewsDetail(long newsId);

    e<List<InviteRecordEntity>> getInvitationRecord();

    e<CompanyInfoEntity> getCompanyAppInfoWithProducts();

    e<ResumeListEntity> resumeList();

    e<Boolean> resumeSet(long resumeId, int state);

    /**
     * This is the only createOrUpdate call here that returns a Long; the education, job-intention
     * and work-experience variants return Boolean.
     */
    e<Long> createOrUpdatePersonInfo(long id, String name, String sex, int age, String nativePlace, String telPhone, String email, long educationId, long workYear,
                                     long livingCity, long maritalId);

    e<Boolean> createOrUpdateJobIntention(long resumeId, long jobIntentionId, long currentState, long industryId, long listPositionId, String agesRequired);

    /**
     * startYear is a String and isFirstTopic is a long, so neither gets a compile-time check
     * against the other numeric or text fields around it.
     */
    e<Boolean> createOrUpdateEduExperience(long resumeId, long id, String schoolName, String majorDegree, String degree, String startYear, long isFirstTopic,
                                           long educationId);

    e<Boolean> deleteEducationExperience(long id);

    e<Boolean> createOrUpdateWorkExperience(long resumeId, long id, String companyName, String positionName, String start, String end, String desc);

    e<Boolean> deleteWorkExperience(long id);

    e<Boolean> saveAphorism(String content);

    e<Boolean> editNews(long newsId, String title, String summary, String cover, String abstracts, String content, String relevTagIds);

    e<MasterArticleHomeEntity> getNewsListByUserId(long managerUserId, int pageNo, int pageSize);

    e<Boolean> privacyButtonSet(String modifyType, int privacy);

    e<SettingInfoEntity> getprivacyList();

    /**
     * This name differs from getUserAttestation by a single trailing "s" but returns a
     * MasterStateEntity, not a UserAttestation.
     */
    e<MasterStateEntity> getUserAttestations();

    e<Boolean> saveMaster(long cateId, long tagId, String title, String description, String photo, String aphorism,String intro);

    e<List<MasterTagListEntity>> getTagsAll();

    e<Boolean> setMasterIntro(String aphorism);

    e<MasterEntity> getMaster();

    e<ResumeAllInfoEntity> findAllInfo(long id);

    e<List<ResumeJobExperienceEntity>> findJobExperience(long resumeId);

    e<List<ResumeEvaluatedEntity>> findResumeEvaluateMe(String keyword, int pageNo, int pageSize, int type);

    e<Boolean> updateResumeEvaluateMe(long id, int state, boolean toWhom);

    e<BeEvaluatedCompanyEntity> getMyEstimate(long companyId);

    e<List<BeEvaluatedCompanyEntity>> getMySelfCompanyEstimate(int pageNo, int pageSize);

    /**
     * getIndustryTypes looks types up by id and getIndustryTypesKeyword by text; both return the
     * same element type.
     */
    e<List<GetIndustryTypesDTO>> getIndustryTypes(int id);

    e<List<GetIndustryTypesDTO>> getIndustryTypesKeyword(String kw);

    e<ResumePersonalInfoEntity> findPersonalInfo(long id);

    e<ResumeJobIntentionEntity> findJobIntention(long id);

    e<List<ResumeEduExperienceEntity>> findEduExperience(long id);

    e<ZmReferrerEntity> getRecommendedPerson();

    e<ZmRecommendLetterEntity> getRecommendationBody(long id);

    e<MasterHomeEntity> masterHomePage(long userId, int pageNo, int pageSize);

    e<List<BindListEntity>> getThirdParty();

    /**
     * The full-profile overload returns a ResumeidEntity. The two-argument editUserInfo below
     * returns Boolean and changes one key/value pair, so the argument count decides which result
     * type the caller gets.
     */
    e<ResumeidEntity> editUserInfo(long id, @NonNull String name, @NonNull String portrait, @NonNull String sex, int age,
                                     long nativePlace, long workingLife, String mobile, String email, String wechat, @NonNull String aphorism, long educationId, long maritalId);

    e<Boolean> editUserInfo(String key,String value);

    /**
     * Most ids are paired with a name and are passed together. longitude and latitude are Strings,
     * while foundedTime is a long.
     */
    e<Boolean> updateCompanyAppInfor(long cateId, String cateName, long scaleId, String scaleName, long regionId, String regionName, long areaId, String areaName
            , long sectorId, String sectorName, long provinceId, String provinceName, String businessLicense, String legalPerson, String contactPerson, long foundedTime
            , String contactMobile, String contactEmail, String longitude, String latitude, String aphorism, String detailAddress);

    e<Boolean> createOrUpdate(long aLong, String editName, String editGender, String editBirthday, String editPhone, String editMail, String editAddressone);

    e<Boolean> checkThePassword(String oldPassword);

    e<Boolean> modifyUserPhone(String phone, String code);

    e<Boolean> modifyUserType(String searchType);

    e<ImUserEntity> registerImUser();

    e<Boolean> modifyCompanyAppAuthInfor(String name,String phone,String email,String address);
}
