package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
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
    public Observable<UserEntity> login(String phone, String code) {
        return ApiService.getInstance().getProfileAPI().login(phone, DigestUtils.encrypt(code))
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Requests a code for the phone number, with type chosen by the caller.
     */
    @Override
    public Observable<Boolean> codeService(String phone, String type) {
        // The API takes type first and phone second, the reverse of this method's parameters. Both
        // are Strings, so swapping them compiles without warning. The third argument is always 2
        // here.
        return ApiService.getInstance().getProfileAPI()
                .codeService(type, phone, 2)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> existPhone(String phone) {
        return ApiService.getInstance().getProfileAPI().existPhone(phone)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<UserEntity> register(String phone, String code, String password) {
        return ApiService.getInstance().getProfileAPI().register(phone, code, DigestUtils.decryptOrOriginal(password))
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Named registeredThird here but calls registerThird on the API. Arguments are passed in the
     * order declared. accountType and captchaType are both ints, and nickName, code and userType
     * are Strings, so a reordering compiles. Only pwd is transformed, through
     * DigestUtils.decryptOrOriginal.
     */
    @Override
    public Observable<UserEntity> registeredThird(String openId, String unionId, String nickName, int accountType, int captchaType, String code, String pwd, String userType) {
        return ApiService.getInstance().getProfileAPI()
                .registerThird(openId, unionId, nickName, accountType, captchaType, code,
                        DigestUtils.decryptOrOriginal(pwd), userType)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Looks up the user bound to the given third-party id for that accountType.
     */
    @Override
    public Observable<UserEntity> isBind(String third, int accountType) {
        return ApiService.getInstance().getProfileAPI()
                .isBind(third, accountType)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<Boolean> modifyUserType(String userType) {
        return ApiService.getInstance().getProfileAPI().modifyUserType(userType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<UserEntity> loginSms(String phone, String password) {
        return ApiService.getInstance().getProfileAPI().loginSms(phone, password)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Resets a password using phone and code. The new password goes through DigestUtils.encrypt,
     * while the code is sent as given.
     */
    @Override
    public Observable<Boolean> forget(String phone, String code, String password) {
        return ApiService.getInstance().getProfileAPI().forget(phone, code, DigestUtils.encrypt(password))
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ProfileInfoEntity> getMine() {
        return ApiService.getInstance().getProfileAPI().getMine()
                .compose(RxHelper.<ProfileInfoEntity>handleResult());
    }

    /**
     * pageNo and pageSize are sent as given. No range check is made here, so zero or negative
     * values reach the API.
     */
    @Override
    public Observable<CreditInfoDTO> meCredit(int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().meCredit(pageNo, pageSize).
                compose(RxHelper.<CreditInfoDTO>handleResult());
    }

    /**
     * Change aphorism
     */
    @Override
    public Observable<Boolean> saveAphorism(String aphorism) {
        return ApiService.getInstance().getProfileAPI().saveAphorism(aphorism)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<List<ScoreUpgradeEntity>> getCreditScoreList() {
        return ApiService.getInstance().getProfileAPI().getCreditScoreList()
                .compose(RxHelper.<ResultEntity<List<ScoreUpgradeEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ScoreUpgradeEntity>>, List<ScoreUpgradeEntity>>() {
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
    public Observable<Boolean> editUserInfo(String key,String value){
        return ApiService.getInstance().getProfileAPI().editUserInfo(key,value).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<List<NewsEntity>>getFavoriteList(String type, int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().getFavoriteList(type, pageNo, pageSize).compose(RxHelper.<ListPageEntity<NewsEntity>>handleResult())
                .map(new Function<ListPageEntity<NewsEntity>, List<NewsEntity>>() {
                    @Override
                    public List<NewsEntity> apply(ListPageEntity<NewsEntity> listPageEntity) throws Exception {
                        return listPageEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> unFavorite(long id) {
        return ApiService.getInstance().getProfileAPI().unFavorite(id).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<IntegeralEntity>getIntegralList(int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().getIntegralList(pageNo, pageSize).compose(RxHelper.<IntegeralEntity>handleResult());
    }

    @Override
    public Observable<Boolean>saveSuggestion(String url, String contact){
        return ApiService.getInstance().getProfileAPI().saveSuggestion(url, contact).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<SettingInfoEntity> getprivacyList(){
        return ApiService.getInstance().getProfileAPI().getprivacyList().compose(RxHelper.<SettingInfoEntity>handleResult());
    }

    @Override
    public Observable<ImUserEntity> registerImUser(){
        return ApiService.getInstance().getProfileAPI().registerImUser().compose(RxHelper.<ImUserEntity>handleResult());
    }

    /**
     * status is an int sent as given. This method does not check which values are allowed.
     */
    @Override
    public Observable<Boolean> privacyButtonSet(String type, int status){
        return ApiService.getInstance().getProfileAPI().privacyButtonSet(type, status).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<GetVersionDTO> enterpriseAppVersion(){
        return ApiService.getInstance().getProfileAPI().enterpriseAppVersion()
                .compose(RxHelper.<GetVersionDTO>handleResult());
    }

    @Override
    public Observable<UserAttestation> getUserAttestation() {
        return ApiService.getInstance().getProfileAPI().getUserAttestation()
                .compose(RxHelper.<UserAttestation>handleResult());
    }

    /**
     * The real name, identity card number and both image strings go to the API unchanged. Nothing
     * is validated here.
     */
    @Override
    public Observable<Boolean> saveUserAttestation(String realName, String idCard, String positive, String negative) {
        return ApiService.getInstance().getProfileAPI().saveUserAttestation(realName, idCard, positive, negative)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<EnterpriseAttestation> getEnterpriseAttestation(){
        return ApiService.getInstance().getProfileAPI().getEnterpriseAttestation()
                .compose(RxHelper.<EnterpriseAttestation>handleResult());
    }

    /**
     * All thirteen arguments are passed in declared order. Several neighbours share a type, so a
     * swapped argument compiles. industryId, scale and areaId are ints. companyArea,
     * companyAddress, authorizerName, authorizerInfo, licenseImages and logo are Strings. scale is
     * an int while totalScale is a String.
     */
    @Override
    public Observable<Boolean> saveEnterpriseAttestation(int type, String authName, int industryId, String name, int scale, String totalScale, int areaId,
                                                String companyArea,  String companyAddress, String authorizerName, String authorizerInfo,String licenseImages, String logo){
        return ApiService.getInstance().getProfileAPI().saveEnterpriseAttestation(type,authName, industryId, name,  scale,
                totalScale, areaId, companyArea, companyAddress, authorizerName, authorizerInfo, licenseImages, logo).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<List<GetIndustryTypesDTO>> getIndustryTypes(int id){
        return ApiService.getInstance().getProfileAPI().getIndustryTypes(id).compose(RxHelper.<ResultEntity<List<GetIndustryTypesDTO>>>handleResult()).map(new Function<ResultEntity<List<GetIndustryTypesDTO>>, List<GetIndustryTypesDTO>>() {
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
    public Observable<List<GetIndustryTypesDTO>> getIndustryTypesKeyword(String keyword){
        return ApiService.getInstance().getProfileAPI().getIndustryTypesKeyword(keyword).compose(RxHelper.<ResultEntity<List<GetIndustryTypesDTO>>>handleResult()).map(new Function<ResultEntity<List<GetIndustryTypesDTO>>, List<GetIndustryTypesDTO>>() {
            @Override
            public List<GetIndustryTypesDTO> apply(ResultEntity<List<GetIndustryTypesDTO>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<BindListEntity>> getThirdParty(){
        return ApiService.getInstance().getProfileAPI().getThirdParty().compose(RxHelper.<ResultEntity<List<BindListEntity>>>handleResult()).map(new Function<ResultEntity<List<BindListEntity>>, List<BindListEntity>>() {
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
    public Observable<Boolean> bindingThirdParty(String openId, String unionId, String nickName, int sex, int accountType){
         return ApiService.getInstance().getProfileAPI().bindingThirdParty(openId, unionId, nickName, sex, accountType).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> unbindThirdParty(String openId, int accountType){
        return ApiService.getInstance().getProfileAPI().unbindThirdParty(openId, accountType).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> checkThePassword(String password){
        return ApiService.getInstance().getProfileAPI().checkThePassword(password)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> modifyUserPhone(String password, String mobile){
        return ApiService.getInstance().getProfileAPI().modifyUserPhone(password, mobile)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> logout(){
        return ApiService.getInstance().getProfileAPI().logout()
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Long> createOrUpdatePersonInfo(long resumeId,String realName,
                        String avatarUrl,
                        int gender,
                        String birthday,String phone,
                        String email,
                        long education,
                        long experience,
                        long nation,
                        long politicsStatus) {
        return ApiService.getInstance().getProfileAPI().createOrUpdatePersonInfo(resumeId,realName,avatarUrl,gender,birthday,phone,email,education,experience,nation,politicsStatus).compose(
                RxHelper.<ResultEntity<Long>>handleResult()).map(new Function<ResultEntity<Long>, Long>() {
            @Override
            public Long apply(ResultEntity<Long> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<ResumeAllInfoEntity> findAllInfo(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findAllInfo(resumeId).compose(RxHelper.<ResumeAllInfoEntity>handleResult());
    }

    @Override
    public Observable<ResumePersonalInfoEntity> findPersonalInfo(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findPersonalInfo(resumeId).compose(RxHelper.<ResumePersonalInfoEntity>handleResult());
    }

    /**
     * resumeId comes before id here, the reverse of createOrUpdateWorkExperience. Both are longs,
     * so a swap compiles. status, mobilityAreaId and salary are also adjacent longs.
     */
    @Override
    public Observable<Boolean> createOrUpdateJobIntention(long resumeId, long id, long status, long mobilityAreaId, long salary, String title) {
        return ApiService.getInstance().getProfileAPI().createOrUpdateJobIntention(resumeId, id, status, mobilityAreaId, salary, title)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ResumeJobIntentionEntity> findJobIntention(long resumeId) {
        return  ApiService.getInstance().getProfileAPI().findJobIntention(resumeId).compose(RxHelper.<ResumeJobIntentionEntity>handleResult());
    }

    /**
     * Returns the whole experience list for resumeId from getResult(). No paging arguments are
     * sent.
     */
    @Override
    public Observable<List<ResumeJobExperienceEntity>> findJobExperience(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findJobExperience(resumeId).compose(RxHelper.<ResultEntity<List<ResumeJobExperienceEntity>>>handleResult()).map(new Function<ResultEntity<List<ResumeJobExperienceEntity>>, List<ResumeJobExperienceEntity>>() {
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
    public Observable<List<JobListItemEntity>> recruitCollectionList(int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().recruitCollectionList(pageNo, pageSize).compose(RxHelper.<ResultEntity<List<JobListItemEntity>>>handleResult()).map(new Function<ResultEntity<List<JobListItemEntity>>, List<JobListItemEntity>>() {
            @Override
            public List<JobListItemEntity> apply(ResultEntity<List<JobListItemEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> delRecruitCollection(long id) {
        return ApiService.getInstance().getProfileAPI().delRecruitCollection(id).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<List<RecruitEntity>> recruitIntentionList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize) {
        return ApiService.getInstance().getProfileAPI().recruitIntentionList(pageNo, pageSize).compose(RxHelper.<ResultEntity<List<RecruitEntity>>>handleResult()).map(new Function<ResultEntity<List<RecruitEntity>>, List<RecruitEntity>>() {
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
    public Observable<Boolean> delRecruitIntention() {
        return ApiService.getInstance().getProfileAPI().delRecruitIntention().compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<ResumeListEntity> resumeList() {
        return ApiService.getInstance().getProfileAPI().resumeList().compose(RxHelper.<ResumeListEntity>handleResult());
    }

    /**
     * resumeId and type are sent as given. Which type values are valid is not checked here.
     */
    @Override
    public Observable<Boolean> resumeSet(long resumeId,int type){
        return ApiService.getInstance().getProfileAPI().resumeSet(resumeId,type).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<List<ResumeEvaluatedEntity>> findResumeEvaluateMe(String condition, int pageNo, int pageSize, int type) {
        return ApiService.getInstance().getProfileAPI().findResumeEvaluateMe(condition, pageNo, pageSize, type).compose(RxHelper.<ResultEntity<List<ResumeEvaluatedEntity>>>handleResult()).map(new Function<ResultEntity<List<ResumeEvaluatedEntity>>, List<ResumeEvaluatedEntity>>() {
            @Override
            public List<ResumeEvaluatedEntity> apply(ResultEntity<List<ResumeEvaluatedEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<BeEvaluatedCompanyEntity>> getMySelfCompanyEstimate(int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getMySelfCompanyEstimate(pageNo, pageSize).compose(RxHelper.<ResultEntity<List<BeEvaluatedCompanyEntity>>>handleResult()).map(new Function<ResultEntity<List<BeEvaluatedCompanyEntity>>, List<BeEvaluatedCompanyEntity>>() {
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
    public Observable<BeEvaluatedCompanyEntity> getMyEstimate(long id) {
        return ApiService.getInstance().getProfileAPI().getMyEstimate(id).compose(RxHelper.<BeEvaluatedCompanyEntity>handleResult());
    }

    /**
     * isReply is sent as a boolean and status as an int, both unchanged.
     */
    @Override
    public Observable<Boolean> updateResumeEvaluateMe(long id, int status, boolean isReply) {
        return ApiService.getInstance().getProfileAPI().updateResumeEvaluateMe(id, status, isReply).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<UserInfoEntity> getUserInfo(long id) {
        return ApiService.getInstance().getProfileAPI().getUserInfo(id).compose(RxHelper.<UserInfoEntity>handleResult()).map(new Function<UserInfoEntity, UserInfoEntity>() {
            @Override
            public UserInfoEntity apply(UserInfoEntity userInfoEntity) throws Exception {
                return userInfoEntity;
            }
        });
    }

    @Override
    public Observable<ResumeidEntity> editUserInfo(long id, @NonNull String realName, @NonNull String avatarUrl, @NonNull String phone, int gender, long province, long city, String birthday, String email, String school, @NonNull String jobYear, long category, long salary) {
        return ApiService.getInstance().getProfileAPI().editUserInfo(id, realName, avatarUrl, phone, gender, province, city, birthday, email,school,jobYear,category,salary).compose(RxHelper.<ResumeidEntity>handleResult()).map(new Function<ResumeidEntity, ResumeidEntity>() {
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
    public Observable<Boolean> createOrUpdateWorkExperience(long id,
                                                   long resumeId,
                                                   String company,
                                                   String position,
                                                   String startDate,
                                                   String endDate,
                                                   String description) {
        return ApiService.getInstance().getProfileAPI().createOrUpdateWorkExperience(id,resumeId,company,position,startDate,endDate,
                description).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<List<ResumeEduExperienceEntity>> findEduExperience(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findEduExperience(resumeId).compose(RxHelper.<ResultEntity<List<ResumeEduExperienceEntity>>>handleResult()).map(new Function<ResultEntity<List<ResumeEduExperienceEntity>>, List<ResumeEduExperienceEntity>>() {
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
    public Observable<Boolean> createOrUpdateEduExperience(long resumeId,long id, String school, String professional, String diploma,
                                                  String description, long startId, long endId) {
        return ApiService.getInstance().getProfileAPI().createOrUpdateEduExperience(resumeId,id,school,professional,diploma,
                description,startId, endId).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteWorkExperience(long id) {
        return ApiService.getInstance().getProfileAPI().deleteWorkExperience(id).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteEducationExperience(long id) {
        return ApiService.getInstance().getProfileAPI().deleteEducationExperience(id).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> createOrUpdate(long resumeId,String avatarUrl,String realName,String phone,String email,String school,String jobYear) {
        return ApiService.getInstance().getProfileAPI().createOrUpdate(resumeId,avatarUrl,realName,phone,email,school,jobYear)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<ExpectWorkEntity> expectWork(long resumeId) {
        return ApiService.getInstance().getProfileAPI().expectWork(resumeId).compose(RxHelper.<ExpectWorkEntity>handleResult());
    }

    /**
     * Not to be confused with getUserAttestation. This plural form returns a MasterStateEntity
     * rather than a UserAttestation.
     */
    @Override
    public Observable<MasterStateEntity> getUserAttestations() {
        return ApiService.getInstance().getProfileAPI().getUserAttestations()
                .compose(RxHelper.<MasterStateEntity>handleResult());
    }

    @Override
    public Observable<List<MasterTagListEntity>> getTagsAll() {
        return ApiService.getInstance().getProfileAPI().getTagsAll()
                .compose(RxHelper.<ResultEntity<List<MasterTagListEntity>>>handleResult())
                .map(new Function<ResultEntity<List<MasterTagListEntity>>, List<MasterTagListEntity>>() {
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
    public Observable<Boolean> saveMaster(long id, long userId, String nickName, String headImg, String intro, String tagIds, String select) {
        return ApiService.getInstance().getProfileAPI().saveMaster(id, userId, nickName, headImg, intro, tagIds,select)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<MasterEntity> getMaster() {
        return ApiService.getInstance().getProfileAPI().getMaster()
                .compose(RxHelper.<MasterEntity>handleResult());
    }

    /**
     * Arguments are passed in declared order. id, province and city are longs, and mobile,
     * verifyCode, title and company are Strings, so the order must match the API.
     */
    @Override
    public Observable<InviteRefferEntity> invitationRecommendedPerson(String mobile, String verifyCode, long id, String title,
                                                             String company, long province, long city) {
        return ApiService.getInstance().getProfileAPI().invitationRecommendedPerson(mobile,verifyCode,id,title,
                company, province, city).compose(RxHelper.<InviteRefferEntity>handleResult());
    }

    @Override
    public Observable<ZmReferrerEntity> getRecommendedPerson() {
        return ApiService.getInstance().getProfileAPI().getRecommendedPerson()
                .compose(RxHelper.<ZmReferrerEntity>handleResult());
    }

    @Override
    public Observable<List<InviteRecordEntity>> getInvitationRecord() {
        return ApiService.getInstance().getProfileAPI().getInvitationRecord()
                .compose(RxHelper.<ResultEntity<List<InviteRecordEntity>>>handleResult())
                .map(new Function<ResultEntity<List<InviteRecordEntity>>, List<InviteRecordEntity>>() {
                    @Override
                    public List<InviteRecordEntity> apply(ResultEntity<List<InviteRecordEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ZmRecommendLetterEntity> getRecommendationBody(long id) {
        return ApiService.getInstance().getProfileAPI().getRecommendationBody(id)
                .compose(RxHelper.<ZmRecommendLetterEntity>handleResult());
    }

    /**
     * id, pageNo and pageSize are passed as given with no range check.
     */
    @Override
    public Observable<MasterHomeEntity> masterHomePage(long id, int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().masterHomePage(id,pageNo,pageSize)
                .compose(RxHelper.<MasterHomeEntity>handleResult());
    }

    /**
     * userId, pageNo and pageSize are passed as given. The reply comes back as a
     * MasterArticleHomeEntity directly.
     */
    @Override
    public Observable<MasterArticleHomeEntity> getNewsListByUserId(long userId, int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getNewsListByUserId(userId,pageNo,pageSize)
                .compose(RxHelper.<MasterArticleHomeEntity>handleResult());
    }

    @Override
    public Observable<Boolean> setMasterIntro(String intro) {
        return ApiService.getInstance().getProfileAPI().setMasterIntro(intro)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<NewsDetailEntity> getNewsDetail(long id) {
        return ApiService.getInstance().getProfileAPI().getNewsDetail(id)
                .compose(RxHelper.<NewsDetailEntity>handleResult());
    }

    /**
     * After id come six Strings in a fixed order, so a swapped pair compiles. videoId and
     * eduAreaIds are sent unchanged.
     */
    @Override
    public Observable<Boolean> editNews(long id, String title, String cover, String content, String tags, String videoId,String eduAreaIds) {
        return ApiService.getInstance().getProfileAPI().editNews(id,title,cover,content,tags,videoId,eduAreaIds)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> updateCompanyAppInfor(long id, String companyTypeId, long lableName, String companyName, long landingPhone, String companyMail, long companyScaleId, String companyScale, long companyIndustryId, String companyIndustry,
                                                    long addressProvince, String addressProvinceName, String addressCity, String addressCityName, String addressDetail, long companyIntroduction,
                                                    String companyWebsite, String contactName, String contactMobile, String contactEmail, String contactPost, String mobile) {
        return ApiService.getInstance().getProfileAPI().updateCompanyAppInfor(id, companyTypeId, lableName, companyName, landingPhone, companyMail, companyScaleId, companyScale, companyIndustryId, companyIndustry,
                addressProvince, addressProvinceName, addressCity, addressCityName, addressDetail, companyIntroduction,
                companyWebsite, contactName, contactMobile, contactEmail, contactPost, mobile).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    @Override
    public Observable<CompanyInfoEntity> getCompanyAppInfoWithProducts() {
        return ApiService.getInstance().getProfileAPI().getCompanyAppInfoWithProducts()
                .compose(RxHelper.<CompanyInfoEntity>handleResult());
    }

    @Override
    public Observable<AuthEntity> companyAppAuthDtoInfor() {
        return ApiService.getInstance().getProfileAPI().companyAppAuthDtoInfor()
                .compose(RxHelper.<AuthEntity>handleResult());
    }

    /**
     * The four Strings are passed in the order name, idCard, license, qualifications, all
     * unchanged.
     */
    @Override
    public Observable<Boolean> modifyCompanyAppAuthInfor(String name, String idCard, String license, String qualifications) {
        return ApiService.getInstance().getProfileAPI().modifyCompanyAppAuthInfor(name,idCard,license,qualifications)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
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
    public Observable<Boolean> editLoginPassword(String oldPassword, String password) {
        return ApiService.getInstance().getProfileAPI().editLoginPassword(oldPassword,password)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
