package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;

import io.reactivex.e;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.GetIndustryTypesDTO;
import me.tallaro.android.base.entity.ListPageEntity;
import me.tallaro.android.base.entity.NewsEntity;
import me.tallaro.android.base.entity.ResultEntity;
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
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.IProfileRepo;
import me.tallaro.android.base.utils.digest.DigestUtils;
import me.tallaro.android.base.utils.update.GetVersionDTO;

import retrofit2.http.Field;

/**
 * Implements IProfileRepo by forwarding each call to the profile API from ApiService and passing
 * the reply through RxHelper.handleResult(). The class holds no fields. Every method looks up
 * ApiService.getInstance().getProfileAPI() afresh, so nothing is kept between calls. Two reply
 * shapes appear. Some methods give handleResult the final entity type directly. Others give it
 * ResultEntity<T> and then take getResult() in a Function. The type argument and the Function must
 * change together, or callers receive a different type.
 */
public class ProfileRepoImpl implements IProfileRepo {

    /**
     * Logs in with a phone number and a code. Only the code goes through DigestUtils.encrypt; the
     * phone is sent as given.
     */
    @Override
    public e<UserEntity> login(String phone, String code) {
        return ApiService.getInstance().getProfileAPI().login(phone, DigestUtils.encrypt(code))
                .a(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Requests a code for the phone number, with type chosen by the caller.
     */
    @Override
    public e<Boolean> codeService(String phone, String type) {
        // The API takes type first and phone second, the reverse of this method's parameters. Both
        // are Strings, so swapping them compiles without warning. The third argument is always 2
        // here.
        return ApiService.getInstance().getProfileAPI()
                .codeService(type, phone, 2)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                        // This is the only method in the class that reads isResult() instead of
                        // getResult().
                        return resultEntity.isResult();
                    }
                });

    }

    /**
     * Asks whether the phone number already exists. Callers get the Boolean from getResult().
     */
    @Override
    public e<Boolean> existPhone(String phone) {
        return ApiService.getInstance().getProfileAPI().existPhone(phone)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                        return resultEntity.getResult();
                    }
                });

    }

    /**
     * Registers with phone, code and password. The password goes through
     * DigestUtils.decryptOrOriginal, not encrypt as in login and forget, and the code is sent
     * unchanged. Switching the helper changes the value the server receives.
     */
    @Override
    public e<UserEntity> register(String phone, String code, String password) {
        return ApiService.getInstance().getProfileAPI().register(phone, code, DigestUtils.decryptOrOriginal(password))
                .a(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Named registeredThird here but calls registerThird on the API. Arguments are passed in the
     * order declared. accountType and captchaType are both ints, and nickName, code and userType
     * are Strings, so a reordering compiles. Only pwd is transformed, through
     * DigestUtils.decryptOrOriginal.
     */
    @Override
    public e<UserEntity> registeredThird(String openId, String unionId, String nickName, int accountType, int captchaType, String code, String pwd, String userType) {
        return ApiService.getInstance().getProfileAPI()
                .registerThird(openId, unionId, nickName, accountType, captchaType, code,
                        DigestUtils.decryptOrOriginal(pwd), userType)
                .a(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Looks up the user bound to the given third-party id for that accountType.
     */
    @Override
    public e<UserEntity> isBind(String third, int accountType) {
        return ApiService.getInstance().getProfileAPI()
                .isBind(third, accountType)
                .a(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public e<Boolean> modifyUserType(String userType) {
        return ApiService.getInstance().getProfileAPI().modifyUserType(userType)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Unlike login, the second argument is sent unchanged with no DigestUtils call.
     */
    @Override
    public e<UserEntity> loginSms(String phone, String password) {
        return ApiService.getInstance().getProfileAPI().loginSms(phone, password)
                .a(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Resets a password using phone and code. The new password goes through DigestUtils.encrypt,
     * while the code is sent as given.
     */
    @Override
    public e<Boolean> forget(String phone, String code, String password) {
        return ApiService.getInstance().getProfileAPI().forget(phone, code, DigestUtils.encrypt(password))
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<ProfileInfoEntity> getMine() {
        return ApiService.getInstance().getProfileAPI().getMine()
                .a(RxHelper.<ProfileInfoEntity>handleResult());
    }

    /**
     * pageNo and pageSize are sent as given. No range check is made here, so zero or negative
     * values reach the API.
     */
    @Override
    public e<CreditInfoDTO> meCredit(int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().meCredit(pageNo, pageSize).
                a(RxHelper.<CreditInfoDTO>handleResult());
    }

    /**
     * Change aphorism
     */
    @Override
    public e<Boolean> saveAphorism(String aphorism) {
        return ApiService.getInstance().getProfileAPI().saveAphorism(aphorism)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Get credit rating score list
     */
    @Override
    public e<List<ScoreUpgradeEntity>> getCreditScoreList() {
        return ApiService.getInstance().getProfileAPI().getCreditScoreList()
                .a(RxHelper.<ResultEntity<List<ScoreUpgradeEntity>>>handleResult())
                .b(new Function<ResultEntity<List<ScoreUpgradeEntity>>, List<ScoreUpgradeEntity>>() {
                    @Override
                    public List<ScoreUpgradeEntity> apply(ResultEntity<List<ScoreUpgradeEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * Edits one user field named by key. This overload returns a Boolean. The editUserInfo
     * overload taking an id returns a ResumeidEntity instead.
     */
    @Override
    public e<Boolean> editUserInfo(String key,String value){
        return ApiService.getInstance().getProfileAPI().editUserInfo(key,value).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Callers receive only getResult() of the ListPageEntity, not the page wrapper. type, pageNo
     * and pageSize are sent unchecked.
     */
    @Override
    public e<List<NewsEntity>>getFavoriteList(String type, int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().getFavoriteList(type, pageNo, pageSize).a(RxHelper.<ListPageEntity<NewsEntity>>handleResult())
                .b(new Function<ListPageEntity<NewsEntity>, List<NewsEntity>>() {
                    @Override
                    public List<NewsEntity> apply(ListPageEntity<NewsEntity> listPageEntity) throws Exception {
                        return listPageEntity.getResult();
                    }
                });
    }

    @Override
    public e<Boolean> unFavorite(long id) {
        return ApiService.getInstance().getProfileAPI().unFavorite(id).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Returns the IntegeralEntity from handleResult directly, with no Function afterwards.
     */
    @Override
    public e<IntegeralEntity>getIntegralList(int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().getIntegralList(pageNo, pageSize).a(RxHelper.<IntegeralEntity>handleResult());
    }

    @Override
    public e<Boolean>saveSuggestion(String url, String contact){
        return ApiService.getInstance().getProfileAPI().saveSuggestion(url, contact).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<SettingInfoEntity> getprivacyList(){
        return ApiService.getInstance().getProfileAPI().getprivacyList().a(RxHelper.<SettingInfoEntity>handleResult());
    }

    @Override
    public e<ImUserEntity> registerImUser(){
        return ApiService.getInstance().getProfileAPI().registerImUser().a(RxHelper.<ImUserEntity>handleResult());
    }

    /**
     * status is an int sent as given. This method does not check which values are allowed.
     */
    @Override
    public e<Boolean> privacyButtonSet(String type, int status){
        return ApiService.getInstance().getProfileAPI().privacyButtonSet(type, status).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<GetVersionDTO> enterpriseAppVersion(){
        return ApiService.getInstance().getProfileAPI().enterpriseAppVersion()
                .a(RxHelper.<GetVersionDTO>handleResult());
    }

    @Override
    public e<UserAttestation> getUserAttestation() {
        return ApiService.getInstance().getProfileAPI().getUserAttestation()
                .a(RxHelper.<UserAttestation>handleResult());
    }

    /**
     * The real name, identity card number and both image strings go to the API unchanged. Nothing
     * is validated here.
     */
    @Override
    public e<Boolean> saveUserAttestation(String realName, String idCard, String positive, String negative) {
        return ApiService.getInstance().getProfileAPI().saveUserAttestation(realName, idCard, positive, negative)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<EnterpriseAttestation> getEnterpriseAttestation(){
        return ApiService.getInstance().getProfileAPI().getEnterpriseAttestation()
                .a(RxHelper.<EnterpriseAttestation>handleResult());
    }

    /**
     * All thirteen arguments are passed in declared order. Several neighbours share a type, so a
     * swapped argument compiles. industryId, scale and areaId are ints. companyArea,
     * companyAddress, authorizerName, authorizerInfo, licenseImages and logo are Strings. scale is
     * an int while totalScale is a String.
     */
    @Override
    public e<Boolean> saveEnterpriseAttestation(int type, String authName, int industryId, String name, int scale, String totalScale, int areaId,
                                                String companyArea,  String companyAddress, String authorizerName, String authorizerInfo,String licenseImages, String logo){
        return ApiService.getInstance().getProfileAPI().saveEnterpriseAttestation(type,authName, industryId, name,  scale,
                totalScale, areaId, companyArea, companyAddress, authorizerName, authorizerInfo, licenseImages, logo).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Fetches industry types for the given id. The list comes from getResult().
     */
    @Override
    public e<List<GetIndustryTypesDTO>> getIndustryTypes(int id){
        return ApiService.getInstance().getProfileAPI().getIndustryTypes(id).a(RxHelper.<ResultEntity<List<GetIndustryTypesDTO>>>handleResult()).b(new Function<ResultEntity<List<GetIndustryTypesDTO>>, List<GetIndustryTypesDTO>>() {
            @Override
            public List<GetIndustryTypesDTO> apply(ResultEntity<List<GetIndustryTypesDTO>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Same list type as getIndustryTypes, but selected by a keyword String instead of an id.
     */
    @Override
    public e<List<GetIndustryTypesDTO>> getIndustryTypesKeyword(String keyword){
        return ApiService.getInstance().getProfileAPI().getIndustryTypesKeyword(keyword).a(RxHelper.<ResultEntity<List<GetIndustryTypesDTO>>>handleResult()).b(new Function<ResultEntity<List<GetIndustryTypesDTO>>, List<GetIndustryTypesDTO>>() {
            @Override
            public List<GetIndustryTypesDTO> apply(ResultEntity<List<GetIndustryTypesDTO>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e<List<BindListEntity>> getThirdParty(){
        return ApiService.getInstance().getProfileAPI().getThirdParty().a(RxHelper.<ResultEntity<List<BindListEntity>>>handleResult()).b(new Function<ResultEntity<List<BindListEntity>>, List<BindListEntity>>() {
            @Override
            public List<BindListEntity> apply(ResultEntity<List<BindListEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Binds a third-party account. sex and accountType are adjacent ints, and openId, unionId and
     * nickName are adjacent Strings, so their order must match the API.
     */
    @Override
    public e<Boolean> bindingThirdParty(String openId, String unionId, String nickName, int sex, int accountType){
         return ApiService.getInstance().getProfileAPI().bindingThirdParty(openId, unionId, nickName, sex, accountType).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }


    /**
     * Unbinding sends only openId and accountType; no unionId is passed.
     */
    @Override
    public e<Boolean> unbindThirdParty(String openId, int accountType){
        return ApiService.getInstance().getProfileAPI().unbindThirdParty(openId, accountType).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * The password is sent without any DigestUtils call, unlike login, forget and register.
     */
    @Override
    public e<Boolean> checkThePassword(String password){
        return ApiService.getInstance().getProfileAPI().checkThePassword(password)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * password comes before mobile. Both are Strings, so swapped arguments compile.
     */
    @Override
    public e<Boolean> modifyUserPhone(String password, String mobile){
        return ApiService.getInstance().getProfileAPI().modifyUserPhone(password, mobile)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<Boolean> logout(){
        return ApiService.getInstance().getProfileAPI().logout()
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
    /**
     * Returns the Long from getResult(). Despite its name, booleanResultEntity in the Function
     * holds a ResultEntity<Long>. education, experience, nation and politicsStatus are adjacent
     * longs, so their order must match the API.
     */
    @Override
    public e<Long> createOrUpdatePersonInfo(long resumeId,String realName,
                        String avatarUrl,
                        int gender,
                        String birthday,String phone,
                        String email,
                        long education,
                        long experience,
                        long nation,
                        long politicsStatus) {
        return ApiService.getInstance().getProfileAPI().createOrUpdatePersonInfo(resumeId,realName,avatarUrl,gender,birthday,phone,email,education,experience,nation,politicsStatus).a(
                RxHelper.<ResultEntity<Long>>handleResult()).b(new Function<ResultEntity<Long>, Long>() {
            @Override
            public Long apply(ResultEntity<Long> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<ResumeAllInfoEntity> findAllInfo(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findAllInfo(resumeId).a(RxHelper.<ResumeAllInfoEntity>handleResult());
    }

    @Override
    public e<ResumePersonalInfoEntity> findPersonalInfo(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findPersonalInfo(resumeId).a(RxHelper.<ResumePersonalInfoEntity>handleResult());
    }

    /**
     * resumeId comes before id here, the reverse of createOrUpdateWorkExperience. Both are longs,
     * so a swap compiles. status, mobilityAreaId and salary are also adjacent longs.
     */
    @Override
    public e<Boolean> createOrUpdateJobIntention(long resumeId, long id, long status, long mobilityAreaId, long salary, String title) {
        return ApiService.getInstance().getProfileAPI().createOrUpdateJobIntention(resumeId, id, status, mobilityAreaId, salary, title)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<ResumeJobIntentionEntity> findJobIntention(long resumeId) {
        return  ApiService.getInstance().getProfileAPI().findJobIntention(resumeId).a(RxHelper.<ResumeJobIntentionEntity>handleResult());
    }

    /**
     * Returns the whole experience list for resumeId from getResult(). No paging arguments are
     * sent.
     */
    @Override
    public e<List<ResumeJobExperienceEntity>> findJobExperience(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findJobExperience(resumeId).a(RxHelper.<ResultEntity<List<ResumeJobExperienceEntity>>>handleResult()).b(new Function<ResultEntity<List<ResumeJobExperienceEntity>>, List<ResumeJobExperienceEntity>>() {
            @Override
            public List<ResumeJobExperienceEntity> apply(ResultEntity<List<ResumeJobExperienceEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * pageNo and pageSize are sent as given. Callers receive only the list from getResult().
     */
    @Override
    public e<List<JobListItemEntity>> recruitCollectionList(int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().recruitCollectionList(pageNo, pageSize).a(RxHelper.<ResultEntity<List<JobListItemEntity>>>handleResult()).b(new Function<ResultEntity<List<JobListItemEntity>>, List<JobListItemEntity>>() {
            @Override
            public List<JobListItemEntity> apply(ResultEntity<List<JobListItemEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e<Boolean> delRecruitCollection(long id) {
        return ApiService.getInstance().getProfileAPI().delRecruitCollection(id).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * pageNo and pageSize go to the API as given, with no range check.
     */
    @Override
    public e<List<RecruitEntity>> recruitIntentionList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize) {
        return ApiService.getInstance().getProfileAPI().recruitIntentionList(pageNo, pageSize).a(RxHelper.<ResultEntity<List<RecruitEntity>>>handleResult()).b(new Function<ResultEntity<List<RecruitEntity>>, List<RecruitEntity>>() {
            @Override
            public List<RecruitEntity> apply(ResultEntity<List<RecruitEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Takes no arguments, so the API call carries no id.
     */
    @Override
    public e<Boolean> delRecruitIntention() {
        return ApiService.getInstance().getProfileAPI().delRecruitIntention().a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<ResumeListEntity> resumeList() {
        return ApiService.getInstance().getProfileAPI().resumeList().a(RxHelper.<ResumeListEntity>handleResult());
    }

    /**
     * resumeId and type are sent as given. Which type values are valid is not checked here.
     */
    @Override
    public e<Boolean> resumeSet(long resumeId,int type){
        return ApiService.getInstance().getProfileAPI().resumeSet(resumeId,type).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Arguments go in the order condition, pageNo, pageSize, type. The last three are all ints, so
     * a reordering compiles.
     */
    @Override
    public e<List<ResumeEvaluatedEntity>> findResumeEvaluateMe(String condition, int pageNo, int pageSize, int type) {
        return ApiService.getInstance().getProfileAPI().findResumeEvaluateMe(condition, pageNo, pageSize, type).a(RxHelper.<ResultEntity<List<ResumeEvaluatedEntity>>>handleResult()).b(new Function<ResultEntity<List<ResumeEvaluatedEntity>>, List<ResumeEvaluatedEntity>>() {
            @Override
            public List<ResumeEvaluatedEntity> apply(ResultEntity<List<ResumeEvaluatedEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public e<List<BeEvaluatedCompanyEntity>> getMySelfCompanyEstimate(int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getMySelfCompanyEstimate(pageNo, pageSize).a(RxHelper.<ResultEntity<List<BeEvaluatedCompanyEntity>>>handleResult()).b(new Function<ResultEntity<List<BeEvaluatedCompanyEntity>>, List<BeEvaluatedCompanyEntity>>() {
            @Override
            public List<BeEvaluatedCompanyEntity> apply(ResultEntity<List<BeEvaluatedCompanyEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Returns a single BeEvaluatedCompanyEntity for id, the same type that
     * getMySelfCompanyEstimate returns in a list.
     */
    @Override
    public e<BeEvaluatedCompanyEntity> getMyEstimate(long id) {
        return ApiService.getInstance().getProfileAPI().getMyEstimate(id).a(RxHelper.<BeEvaluatedCompanyEntity>handleResult());
    }

    /**
     * isReply is sent as a boolean and status as an int, both unchanged.
     */
    @Override
    public e<Boolean> updateResumeEvaluateMe(long id, int status, boolean isReply) {
        return ApiService.getInstance().getProfileAPI().updateResumeEvaluateMe(id, status, isReply).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * The Function returns its input unchanged, so callers get exactly what handleResult yields.
     */
    @Override
    public e<UserInfoEntity> getUserInfo(long id) {
        return ApiService.getInstance().getProfileAPI().getUserInfo(id).a(RxHelper.<UserInfoEntity>handleResult()).b(new Function<UserInfoEntity, UserInfoEntity>() {
            @Override
            public UserInfoEntity apply(UserInfoEntity userInfoEntity) throws Exception {
                return userInfoEntity;
            }
        });
    }

    @Override
    public e<ResumeidEntity> editUserInfo(long id, @NonNull String realName, @NonNull String avatarUrl, @NonNull String phone, int gender, long province, long city, String birthday, String email, String school, @NonNull String jobYear, long category, long salary) {
        return ApiService.getInstance().getProfileAPI().editUserInfo(id, realName, avatarUrl, phone, gender, province, city, birthday, email,school,jobYear,category,salary).a(RxHelper.<ResumeidEntity>handleResult()).b(new Function<ResumeidEntity, ResumeidEntity>() {
            // Despite its name, userInfoEntity holds a ResumeidEntity. The Function returns it
            // unchanged.
            @Override
            public ResumeidEntity apply(ResumeidEntity userInfoEntity) throws Exception {
                return userInfoEntity;
            }
        });
    }

    /**
     * id comes before resumeId here, the reverse of createOrUpdateJobIntention and
     * createOrUpdateEduExperience. Both are longs, so a swap compiles. startDate and endDate are
     * Strings sent as given.
     */
    @Override
    public e<Boolean> createOrUpdateWorkExperience(long id,
                                                   long resumeId,
                                                   String company,
                                                   String position,
                                                   String startDate,
                                                   String endDate,
                                                   String description) {
        return ApiService.getInstance().getProfileAPI().createOrUpdateWorkExperience(id,resumeId,company,position,startDate,endDate,
                description).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<List<ResumeEduExperienceEntity>> findEduExperience(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findEduExperience(resumeId).a(RxHelper.<ResultEntity<List<ResumeEduExperienceEntity>>>handleResult()).b(new Function<ResultEntity<List<ResumeEduExperienceEntity>>, List<ResumeEduExperienceEntity>>() {
            @Override
            public List<ResumeEduExperienceEntity> apply(ResultEntity<List<ResumeEduExperienceEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * resumeId comes before id, as in createOrUpdateJobIntention. Start and end are longs named
     * startId and endId, unlike the date Strings of createOrUpdateWorkExperience.
     */
    @Override
    public e<Boolean> createOrUpdateEduExperience(long resumeId,long id, String school, String professional, String diploma,
                                                  String description, long startId, long endId) {
        return ApiService.getInstance().getProfileAPI().createOrUpdateEduExperience(resumeId,id,school,professional,diploma,
                description,startId, endId).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<Boolean> deleteWorkExperience(long id) {
        return ApiService.getInstance().getProfileAPI().deleteWorkExperience(id).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<Boolean> deleteEducationExperience(long id) {
        return ApiService.getInstance().getProfileAPI().deleteEducationExperience(id).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * avatarUrl comes before realName here, the reverse of createOrUpdatePersonInfo. All seven
     * fields after resumeId are Strings, so any reordering compiles.
     */
    @Override
    public e<Boolean> createOrUpdate(long resumeId,String avatarUrl,String realName,String phone,String email,String school,String jobYear) {
        return ApiService.getInstance().getProfileAPI().createOrUpdate(resumeId,avatarUrl,realName,phone,email,school,jobYear)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<ExpectWorkEntity> expectWork(long resumeId) {
        return ApiService.getInstance().getProfileAPI().expectWork(resumeId).a(RxHelper.<ExpectWorkEntity>handleResult());
    }

    /**
     * Not to be confused with getUserAttestation. This plural form returns a MasterStateEntity
     * rather than a UserAttestation.
     */
    @Override
    public e<MasterStateEntity> getUserAttestations() {
        return ApiService.getInstance().getProfileAPI().getUserAttestations()
                .a(RxHelper.<MasterStateEntity>handleResult());
    }

    @Override
    public e<List<MasterTagListEntity>> getTagsAll() {
        return ApiService.getInstance().getProfileAPI().getTagsAll()
                .a(RxHelper.<ResultEntity<List<MasterTagListEntity>>>handleResult())
                .b(new Function<ResultEntity<List<MasterTagListEntity>>, List<MasterTagListEntity>>() {
                    @Override
                    public List<MasterTagListEntity> apply(ResultEntity<List<MasterTagListEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * id and userId are adjacent longs. tagIds is a single String, and this method does no joining
     * or splitting of it.
     */
    @Override
    public e<Boolean> saveMaster(long id, long userId, String nickName, String headImg, String intro, String tagIds, String select) {
        return ApiService.getInstance().getProfileAPI().saveMaster(id, userId, nickName, headImg, intro, tagIds,select)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<MasterEntity> getMaster() {
        return ApiService.getInstance().getProfileAPI().getMaster()
                .a(RxHelper.<MasterEntity>handleResult());
    }

    /**
     * Arguments are passed in declared order. id, province and city are longs, and mobile,
     * verifyCode, title and company are Strings, so the order must match the API.
     */
    @Override
    public e<InviteRefferEntity> invitationRecommendedPerson(String mobile, String verifyCode, long id, String title,
                                                             String company, long province, long city) {
        return ApiService.getInstance().getProfileAPI().invitationRecommendedPerson(mobile,verifyCode,id,title,
                company, province, city).a(RxHelper.<InviteRefferEntity>handleResult());
    }

    @Override
    public e<ZmReferrerEntity> getRecommendedPerson() {
        return ApiService.getInstance().getProfileAPI().getRecommendedPerson()
                .a(RxHelper.<ZmReferrerEntity>handleResult());
    }

    @Override
    public e<List<InviteRecordEntity>> getInvitationRecord() {
        return ApiService.getInstance().getProfileAPI().getInvitationRecord()
                .a(RxHelper.<ResultEntity<List<InviteRecordEntity>>>handleResult())
                .b(new Function<ResultEntity<List<InviteRecordEntity>>, List<InviteRecordEntity>>() {
                    @Override
                    public List<InviteRecordEntity> apply(ResultEntity<List<InviteRecordEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<ZmRecommendLetterEntity> getRecommendationBody(long id) {
        return ApiService.getInstance().getProfileAPI().getRecommendationBody(id)
                .a(RxHelper.<ZmRecommendLetterEntity>handleResult());
    }

    /**
     * id, pageNo and pageSize are passed as given with no range check.
     */
    @Override
    public e<MasterHomeEntity> masterHomePage(long id, int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().masterHomePage(id,pageNo,pageSize)
                .a(RxHelper.<MasterHomeEntity>handleResult());
    }

    /**
     * userId, pageNo and pageSize are passed as given. The reply comes back as a
     * MasterArticleHomeEntity directly.
     */
    @Override
    public e<MasterArticleHomeEntity> getNewsListByUserId(long userId, int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getNewsListByUserId(userId,pageNo,pageSize)
                .a(RxHelper.<MasterArticleHomeEntity>handleResult());
    }

    @Override
    public e<Boolean> setMasterIntro(String intro) {
        return ApiService.getInstance().getProfileAPI().setMasterIntro(intro)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e<NewsDetailEntity> getNewsDetail(long id) {
        return ApiService.getInstance().getProfileAPI().getNewsDetail(id)
                .a(RxHelper.<NewsDetailEntity>handleResult());
    }

    /**
     * After id come six Strings in a fixed order, so a swapped pair compiles. videoId and
     * eduAreaIds are sent unchanged.
     */
    @Override
    public e<Boolean> editNews(long id, String title, String cover, String content, String tags, String videoId,String eduAreaIds) {
        return ApiService.getInstance().getProfileAPI().editNews(id,title,cover,content,tags,videoId,eduAreaIds)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Twenty-two arguments are passed in declared order, mixing long and String. lableName,
     * landingPhone and companyIntroduction are longs. companyTypeId and addressCity are Strings,
     * while companyScaleId, companyIndustryId and addressProvince are longs. The run of Strings
     * from companyWebsite to mobile can be swapped without a compile error.
     */
    @Override
    public e<Boolean> updateCompanyAppInfor(long id, String companyTypeId, long lableName, String companyName, long landingPhone, String companyMail, long companyScaleId, String companyScale, long companyIndustryId, String companyIndustry,
                                                    long addressProvince, String addressProvinceName, String addressCity, String addressCityName, String addressDetail, long companyIntroduction,
                                                    String companyWebsite, String contactName, String contactMobile, String contactEmail, String contactPost, String mobile) {
        return ApiService.getInstance().getProfileAPI().updateCompanyAppInfor(id, companyTypeId, lableName, companyName, landingPhone, companyMail, companyScaleId, companyScale, companyIndustryId, companyIndustry,
                addressProvince, addressProvinceName, addressCity, addressCityName, addressDetail, companyIntroduction,
                companyWebsite, contactName, contactMobile, contactEmail, contactPost, mobile).a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public e<CompanyInfoEntity> getCompanyAppInfoWithProducts() {
        return ApiService.getInstance().getProfileAPI().getCompanyAppInfoWithProducts()
                .a(RxHelper.<CompanyInfoEntity>handleResult());
    }

    @Override
    public e<AuthEntity> companyAppAuthDtoInfor() {
        return ApiService.getInstance().getProfileAPI().companyAppAuthDtoInfor()
                .a(RxHelper.<AuthEntity>handleResult());
    }

    /**
     * The four Strings are passed in the order name, idCard, license, qualifications, all
     * unchanged.
     */
    @Override
    public e<Boolean> modifyCompanyAppAuthInfor(String name, String idCard, String license, String qualifications) {
        return ApiService.getInstance().getProfileAPI().modifyCompanyAppAuthInfor(name,idCard,license,qualifications)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Both passwords are sent without any DigestUtils call. oldPassword comes first, and swapping
     * the two Strings compiles.
     */
    @Override
    public e<Boolean> editLoginPassword(String oldPassword, String password) {
        return ApiService.getInstance().getProfileAPI().editLoginPassword(oldPassword,password)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult()).b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
