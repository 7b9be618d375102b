/*
 * Wraps the profile network API in a repository that implements IProfileRepo, and turns each
 * request into an RxJava Observable of the value callers need. Every method is a single
 * expression. It fetches the API from ApiService.getInstance().getProfileAPI() at call time, calls
 * the endpoint with the same or a close name, passes its arguments in declared order, and composes
 * RxHelper.handleResult() typed to the response. Where that type is a ResultEntity or
 * ListPageEntity, an anonymous Function then keeps only the payload, mostly through getResult().
 * The class keeps no state, and only the password paths alter an argument, through
 * DigestUtils.encrypt or DigestUtils.decryptOrOriginal.
 */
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
 * Has no fields and no constructor, so any instance behaves the same; each call asks
 * ApiService.getInstance() afresh rather than caching the API object.
 */
public class ProfileRepoImpl implements IProfileRepo {

    /**
     * Logs in with a phone number and a password. Only the password goes through
     * DigestUtils.encrypt; the phone is sent as given.
     */
    @Override
    public Observable<UserEntity> login(String phone, String password) {
        // handleResult is typed to UserEntity and no map follows, so whatever that transformer
        // yields is what subscribers receive.
        return ApiService.getInstance().getProfileAPI().login(phone, DigestUtils.encrypt(password))
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Requests a code for the phone number, with the scene chosen by the caller.
     */
    @Override
    public Observable<Boolean> codeService(String phone, String scene) {
        // The API takes scene first and phone second, the reverse of this method's parameters. Both
        // are Strings, so swapping them compiles without warning. The third argument is always 2
        // here.
        return ApiService.getInstance().getProfileAPI()
                .codeService(scene, phone, 2)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    // Reads isResult() while every other Boolean method here reads getResult(), so
                    // changing the accessor here alone changes which value this path emits.
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) throws Exception {
                        // Under RxJava 2 a Function given to map may not return null; a null here
                        // reaches the subscriber as a NullPointerException error instead of a
                        // value.
                        return resultEntity.isResult();
                    }
                });

    }

    /**
     * Sends the phone unchanged with no format check, and emits the Boolean taken from
     * getResult().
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
     * Registers with phone, SMS code and password. The password goes through
     * DigestUtils.decryptOrOriginal, not encrypt as in login and forget, and the SMS code is sent
     * unchanged. Switching the helper changes the value the server receives.
     */
    @Override
    public Observable<UserEntity> register(String phone, String smsCode, String password) {
        // Emits a UserEntity the same way login and loginSms do, so callers of all three paths
        // handle one result type.
        return ApiService.getInstance().getProfileAPI().register(phone, smsCode, DigestUtils.decryptOrOriginal(password))
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Named registeredThird here but calls registerThird on the API. Arguments are passed in the
     * order declared. gender and platformType are both ints, and icon, phone and smsCode are
     * Strings, so a reordering compiles. Only pwd is transformed, through
     * DigestUtils.decryptOrOriginal.
     */
    @Override
    public Observable<UserEntity> registeredThird(String openId, String unionId, String icon, int gender, int platformType, String phone, String pwd, String smsCode) {
        // Only the request method name differs here (registerThird). The UserEntity result is
        // handled as in login, so a third-party sign-up emits the same type as a password login.
        return ApiService.getInstance().getProfileAPI()
                .registerThird(openId, unionId, icon, gender, platformType, phone,
                        DigestUtils.decryptOrOriginal(pwd), smsCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Sends the third-party identifier with an int account type and emits a UserEntity, not a
     * Boolean, straight from handleResult.
     */
    @Override
    public Observable<UserEntity> isBind(String third, int accountType) {
        return ApiService.getInstance().getProfileAPI()
                .isBind(third, accountType)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * userType is a String sent as given. The emitted Boolean comes from getResult(), and a null
     * there fails the map under RxJava 2.
     */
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
     * Unlike login, neither argument is transformed. The SMS code goes as typed, and the
     * UserEntity comes from handleResult with no map.
     */
    @Override
    public Observable<UserEntity> loginSms(String phone, String smsCode) {
        return ApiService.getInstance().getProfileAPI().loginSms(phone, smsCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    /**
     * Resets a password using phone and SMS code. The new password goes through
     * DigestUtils.encrypt, while the SMS code is sent as given.
     */
    @Override
    public Observable<Boolean> forget(String phone, String smsCode, String password) {
        // Uses encrypt, as login does, so the new password reaches the server in the same form a
        // later login call sends it.
        return ApiService.getInstance().getProfileAPI().forget(phone, smsCode, DigestUtils.encrypt(password))
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Takes no parameters and emits the ProfileInfoEntity produced by handleResult, with no
     * unwrapping step.
     */
    @Override
    public Observable<ProfileInfoEntity> getMine() {
        return ApiService.getInstance().getProfileAPI().getMine()
                .compose(RxHelper.<ProfileInfoEntity>handleResult());
    }

    /**
     * Paged by pageNo and pageSize, both passed untouched. The whole CreditInfoDTO is emitted
     * rather than a bare list, unlike getFavoriteList, which strips its wrapper.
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
        // The text is forwarded with no length or null check in this method. Only the Boolean from
        // getResult() reaches the caller.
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
        // Takes no paging arguments, so the full list arrives in a single emission once
        // getResult() is read from the ResultEntity wrapper.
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
     * Sends headUrl and nickName. This overload returns a Boolean. The editUserInfo
     * overload taking an id returns a ResumeidEntity instead.
     */
    @Override
    public Observable<Boolean> editUserInfo(String headUrl,String nickName){
        // headUrl comes before nickName. Both are Strings, so their order must match the API
        // declaration or the values land in each other's fields.
        return ApiService.getInstance().getProfileAPI().editUserInfo(headUrl,nickName).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Here handleResult is typed to ListPageEntity, not ResultEntity. The map keeps only
     * getResult(), so nothing else ListPageEntity holds reaches the caller, and the caller tracks
     * paging through its own pageNo.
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

    /**
     * Removes by a long id and emits the Boolean from getResult(). It does not alter any list
     * already emitted by getFavoriteList.
     */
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
     * Paged like meCredit, and like it emits the whole IntegeralEntity with no map.
     */
    @Override
    public Observable<IntegeralEntity>getIntegralList(int pageNo, int pageSize){
        return ApiService.getInstance().getProfileAPI().getIntegralList(pageNo, pageSize).compose(RxHelper.<IntegeralEntity>handleResult());
    }

    /**
     * Forwards url then contact, both Strings and both unchecked here. The reply is reduced to the
     * Boolean from getResult().
     */
    @Override
    public Observable<Boolean>saveSuggestion(String url, String contact){
        return ApiService.getInstance().getProfileAPI().saveSuggestion(url, contact).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Emits a single SettingInfoEntity rather than a List. privacyButtonSet changes one setting
     * and returns only a Boolean, so this call is how current values are read back.
     */
    @Override
    public Observable<SettingInfoEntity> getprivacyList(){
        return ApiService.getInstance().getProfileAPI().getprivacyList().compose(RxHelper.<SettingInfoEntity>handleResult());
    }

    /**
     * Takes no arguments and emits the ImUserEntity from handleResult with no further mapping.
     */
    @Override
    public Observable<ImUserEntity> registerImUser(){
        return ApiService.getInstance().getProfileAPI().registerImUser().compose(RxHelper.<ImUserEntity>handleResult());
    }

    /**
     * onOff is an int sent as given. This method does not check which values are allowed.
     */
    @Override
    public Observable<Boolean> privacyButtonSet(String function, int onOff){
        // function names the setting as a String. The whole reply is reduced to the Boolean from
        // getResult().
        return ApiService.getInstance().getProfileAPI().privacyButtonSet(function, onOff).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Emits a GetVersionDTO from the update utilities package. No comparison with the installed
     * version happens in this method.
     */
    @Override
    public Observable<GetVersionDTO> enterpriseAppVersion(){
        return ApiService.getInstance().getProfileAPI().enterpriseAppVersion()
                .compose(RxHelper.<GetVersionDTO>handleResult());
    }

    /**
     * saveUserAttestation returns only a Boolean, so this method is the one that gives back the
     * stored UserAttestation record. Note the near-identical name getUserAttestations, which emits
     * a MasterStateEntity.
     */
    @Override
    public Observable<UserAttestation> getUserAttestation() {
        return ApiService.getInstance().getProfileAPI().getUserAttestation()
                .compose(RxHelper.<UserAttestation>handleResult());
    }

    /**
     * realName, idCard, positive and negative are four Strings sent in that order, each in
     * whatever form the caller supplies.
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

    /**
     * Reads the enterprise record as one EnterpriseAttestation. saveEnterpriseAttestation reports
     * only a Boolean.
     */
    @Override
    public Observable<EnterpriseAttestation> getEnterpriseAttestation(){
        return ApiService.getInstance().getProfileAPI().getEnterpriseAttestation()
                .compose(RxHelper.<EnterpriseAttestation>handleResult());
    }

    /**
     * All thirteen arguments are passed in declared order. Several neighbours share a type, so a
     * swapped argument compiles. categoryId, provinceId, cityId and countyId are ints. countyName,
     * people, companyName, code, operName and licence are Strings.
     */
    @Override
    public Observable<Boolean> saveEnterpriseAttestation(int categoryId, String categoryName, int provinceId, String name, int cityId, String cityName, int countyId,
                                                String countyName,  String people, String companyName, String code,String operName, String licence){
        // The String after provinceId is the parameter called name, not a provinceName. Values
        // pair with the API by position, so that slot carries whatever the caller put in name.
        return ApiService.getInstance().getProfileAPI().saveEnterpriseAttestation(categoryId,categoryName, provinceId, name,  cityId,
                cityName, countyId, countyName, people, companyName, code, operName, licence).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Fetches industry types for the given hotNumber. The list comes from getResult().
     */
    @Override
    public Observable<List<GetIndustryTypesDTO>> getIndustryTypes(int hotNumber){
        // The hotNumber int goes through untouched. As in getIndustryTypesKeyword, the list comes
        // out of a ResultEntity wrapper, and a null list from getResult() fails the map under
        // RxJava 2.
        return ApiService.getInstance().getProfileAPI().getIndustryTypes(hotNumber).compose(RxHelper.<ResultEntity<List<GetIndustryTypesDTO>>>handleResult()).map(new Function<ResultEntity<List<GetIndustryTypesDTO>>, List<GetIndustryTypesDTO>>() {
            @Override
            public List<GetIndustryTypesDTO> apply(ResultEntity<List<GetIndustryTypesDTO>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Same list type as getIndustryTypes, but selected by a keyword String instead of a hotNumber.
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

    /**
     * Emits the BindListEntity list from getResult(). bindingThirdParty and unbindThirdParty
     * return only a Boolean, so an updated list needs another call here.
     */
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
     * icon are adjacent Strings, so their order must match the API.
     */
    @Override
    public Observable<Boolean> bindingThirdParty(String openId, String unionId, String icon, int sex, int accountType){
         // The Boolean from getResult() is the only feedback; no BindListEntity is returned for
         // the new binding.
         return ApiService.getInstance().getProfileAPI().bindingThirdParty(openId, unionId, icon, sex, accountType).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }


    /**
     * Needs only openId and accountType, unlike bindingThirdParty, which also sends unionId, icon
     * and sex.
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
     * Unlike login, forget, register and registeredThird, the password is forwarded with no
     * DigestUtils step, so the server receives the caller's string exactly.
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
     * phone comes before code. Both are Strings, so swapped arguments compile.
     */
    @Override
    public Observable<Boolean> modifyUserPhone(String phone, String code){
        // No SMS step is made here. The code must already be in hand, for example from
        // codeService, before this call.
        return ApiService.getInstance().getProfileAPI().modifyUserPhone(phone, code)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Forwards the request and emits the Boolean from getResult(). This method clears no local
     * state.
     */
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
     * holds a ResultEntity<Long>. provinceCode, cityCode, educationId and workYearId are adjacent
     * longs, so their order must match the API.
     */
    @Override
    public Observable<Long> createOrUpdatePersonInfo(long resumeId,String avatarUrl,
                        String name,
                        int gender,
                        String idNumber,String phone,
                        String email,
                        long provinceCode,
                        long cityCode,
                        long educationId,
                        long workYearId) {
        // handleResult is typed to ResultEntity<Long>, and getResult() supplies the emitted Long.
        // A null Long fails the map under RxJava 2, as with the Boolean methods.
        return ApiService.getInstance().getProfileAPI().createOrUpdatePersonInfo(resumeId,avatarUrl,name,gender,idNumber,phone,email,provinceCode,cityCode,educationId,workYearId).compose(
                RxHelper.<ResultEntity<Long>>handleResult()).map(new Function<ResultEntity<Long>, Long>() {
            @Override
            public Long apply(ResultEntity<Long> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Emits the whole ResumeAllInfoEntity for one resumeId. The per-section readers below fetch
     * parts separately, and the list sections are unwrapped from a ResultEntity.
     */
    @Override
    public Observable<ResumeAllInfoEntity> findAllInfo(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findAllInfo(resumeId).compose(RxHelper.<ResumeAllInfoEntity>handleResult());
    }

    /**
     * Emits the ResumePersonalInfoEntity for the given resumeId directly from handleResult, with
     * no map.
     */
    @Override
    public Observable<ResumePersonalInfoEntity> findPersonalInfo(long resumeId) {
        return ApiService.getInstance().getProfileAPI().findPersonalInfo(resumeId).compose(RxHelper.<ResumePersonalInfoEntity>handleResult());
    }

    /**
     * resumeId, statusCode, provinceCode, cityCode and expectSalaryId are adjacent longs, so a swap
     * compiles.
     */
    @Override
    public Observable<Boolean> createOrUpdateJobIntention(long resumeId, long statusCode, long provinceCode, long cityCode, long expectSalaryId, String selfEvaluation) {
        // Compared with createOrUpdate, the same-named statusCode, provinceCode and cityCode are
        // longs here but Strings there, so values cannot simply be shared between the two calls.
        return ApiService.getInstance().getProfileAPI().createOrUpdateJobIntention(resumeId, statusCode, provinceCode, cityCode, expectSalaryId, selfEvaluation)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Emits the ResumeJobIntentionEntity for resumeId directly, with no unwrapping.
     */
    @Override
    public Observable<ResumeJobIntentionEntity> findJobIntention(long resumeId) {
        return  ApiService.getInstance().getProfileAPI().findJobIntention(resumeId).compose(RxHelper.<ResumeJobIntentionEntity>handleResult());
    }

    /**
     * Unwraps the experience list with getResult(). Entries are edited through
     * createOrUpdateWorkExperience and removed through deleteWorkExperience, and both emit only a
     * Boolean.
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
     * Paged with pageNo and pageSize. Only the list from getResult() is emitted, so any wrapper
     * fields are not passed on.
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

    /**
     * Deletes one collected item by its long id and emits the Boolean from getResult().
     */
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
     * pageNo and pageSize are forwarded by position to recruitIntentionList. The emitted list
     * comes from getResult().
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
     * Sends no id or filter at all, unlike delRecruitCollection, so the scope of the deletion is
     * set entirely by the server.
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

    /**
     * Takes no arguments and emits the ResumeListEntity as handleResult produces it.
     */
    @Override
    public Observable<ResumeListEntity> resumeList() {
        return ApiService.getInstance().getProfileAPI().resumeList().compose(RxHelper.<ResumeListEntity>handleResult());
    }

    /**
     * resumeId and open are sent as given. Which open values are valid is not checked here.
     */
    @Override
    public Observable<Boolean> resumeSet(long resumeId,int open){
        // The reply is reduced to the Boolean from getResult(). resumeList has to be called again
        // to see the changed state.
        return ApiService.getInstance().getProfileAPI().resumeSet(resumeId,open).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Arguments go in the order tel, type, pageNo, pageSize. The last three are all ints, so a
     * reordering compiles.
     */
    @Override
    public Observable<List<ResumeEvaluatedEntity>> findResumeEvaluateMe(String tel, int type, int pageNo, int pageSize) {
        // The list of ResumeEvaluatedEntity is read from getResult(); a null list would fail the
        // map under RxJava 2.
        return ApiService.getInstance().getProfileAPI().findResumeEvaluateMe(tel, type, pageNo, pageSize).compose(RxHelper.<ResultEntity<List<ResumeEvaluatedEntity>>>handleResult()).map(new Function<ResultEntity<List<ResumeEvaluatedEntity>>, List<ResumeEvaluatedEntity>>() {
            @Override
            public List<ResumeEvaluatedEntity> apply(ResultEntity<List<ResumeEvaluatedEntity>> listResultEntity) throws Exception {
                return listResultEntity.getResult();
            }
        });
    }

    /**
     * Paged by pageNo and pageSize, and emits only the BeEvaluatedCompanyEntity list from
     * getResult(). getMyEstimate returns the same entity type for one id.
     */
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
     * Fetches one BeEvaluatedCompanyEntity by id and emits it directly, with no ResultEntity
     * wrapper.
     */
    @Override
    public Observable<BeEvaluatedCompanyEntity> getMyEstimate(long id) {
        return ApiService.getInstance().getProfileAPI().getMyEstimate(id).compose(RxHelper.<BeEvaluatedCompanyEntity>handleResult());
    }

    /**
     * display is sent as a boolean and type as an int, both unchanged.
     */
    @Override
    public Observable<Boolean> updateResumeEvaluateMe(long id, int type, boolean display) {
        // id, type and display reach the API in that order. The emitted Boolean comes from
        // getResult().
        return ApiService.getInstance().getProfileAPI().updateResumeEvaluateMe(id, type, display).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * The map hands back its own input, so the emitted entity is exactly what handleResult
     * produced.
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
    public Observable<ResumeidEntity> editUserInfo(long id, @NonNull String headUrl, @NonNull String realName, @NonNull String nickName, int gender, long province, long city, String companyName, String position, String industry, @NonNull String email, long educationId, long workYearId) {
        return ApiService.getInstance().getProfileAPI().editUserInfo(id, headUrl, realName, nickName, gender, province, city, companyName, position,industry,email,educationId,workYearId).compose(RxHelper.<ResumeidEntity>handleResult()).map(new Function<ResumeidEntity, ResumeidEntity>() {
            @Override
            public ResumeidEntity apply(ResumeidEntity resumeidEntity) throws Exception {
                return resumeidEntity;
            }
        });
    }

    /**
     * resumeId comes before id, as in createOrUpdateEduExperience. Both are longs, so a swap
     * compiles. startDate and endDate are Strings sent as given.
     */
    @Override
    public Observable<Boolean> createOrUpdateWorkExperience(long resumeId,
                                                   long id,
                                                   String company,
                                                   String position,
                                                   String startDate,
                                                   String endDate,
                                                   String description) {
        // company, position, startDate, endDate and description are five Strings in a fixed order,
        // all sent unchanged.
        return ApiService.getInstance().getProfileAPI().createOrUpdateWorkExperience(resumeId,id,company,position,startDate,endDate,
                description).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Unwraps the education list with getResult(). Edits go through createOrUpdateEduExperience
     * and removals through deleteEducationExperience.
     */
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
     * resumeId comes before id, as in createOrUpdateWorkExperience.
     */
    @Override
    public Observable<Boolean> createOrUpdateEduExperience(long resumeId,long id, String school, String professional, String entryTime,
                                                  String leaveTime, long educationId, long degreeId) {
        // entryTime and leaveTime are Strings passed through as given. educationId and degreeId
        // are adjacent longs, so their order must match the API as well.
        return ApiService.getInstance().getProfileAPI().createOrUpdateEduExperience(resumeId,id,school,professional,entryTime,
                leaveTime,educationId, degreeId).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Takes the id of one work entry, not the resumeId. The emitted Boolean comes from
     * getResult().
     */
    @Override
    public Observable<Boolean> deleteWorkExperience(long id) {
        return ApiService.getInstance().getProfileAPI().deleteWorkExperience(id).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Takes the id of one education entry, not the resumeId, and emits the Boolean from
     * getResult().
     */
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
     * The six fields after resumeId are all Strings, so any reordering compiles.
     */
    @Override
    public Observable<Boolean> createOrUpdate(long resumeId,String industry,String position,String statusCode,String provinceCode,String cityCode,String expectSalary) {
        // Here statusCode, provinceCode and cityCode are Strings, while createOrUpdateJobIntention
        // takes them as longs. expectSalary is also a String here, where that method takes an
        // expectSalaryId long.
        return ApiService.getInstance().getProfileAPI().createOrUpdate(resumeId,industry,position,statusCode,provinceCode,cityCode,expectSalary)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Emits the ExpectWorkEntity for resumeId directly from handleResult.
     */
    @Override
    public Observable<ExpectWorkEntity> expectWork(long resumeId) {
        return ApiService.getInstance().getProfileAPI().expectWork(resumeId).compose(RxHelper.<ExpectWorkEntity>handleResult());
    }

    /**
     * Differs from getUserAttestation by a single letter but emits a MasterStateEntity, not a
     * UserAttestation, so the two must not be swapped.
     */
    @Override
    public Observable<MasterStateEntity> getUserAttestations() {
        return ApiService.getInstance().getProfileAPI().getUserAttestations()
                .compose(RxHelper.<MasterStateEntity>handleResult());
    }

    /**
     * Takes no paging arguments, so the full tag list arrives in one emission from getResult().
     */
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
     * id and secondTagsId are adjacent longs.
     */
    @Override
    public Observable<Boolean> saveMaster(long id, long secondTagsId, String reason, String weibo, String wechat, String baijia, String urls) {
        // The five Strings go as reason, weibo, wechat, baijia and urls. urls is one String, not a
        // list.
        return ApiService.getInstance().getProfileAPI().saveMaster(id, secondTagsId, reason, weibo, wechat, baijia,urls)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Emits the MasterEntity directly. saveMaster reports only a Boolean, so this call is how
     * saved values are read back.
     */
    @Override
    public Observable<MasterEntity> getMaster() {
        return ApiService.getInstance().getProfileAPI().getMaster()
                .compose(RxHelper.<MasterEntity>handleResult());
    }

    /**
     * Arguments are passed in declared order. id, startTimestamp and endTimestamp are longs, and
     * name, phone, identity and companyName are Strings, so the order must match the API.
     */
    @Override
    public Observable<InviteRefferEntity> invitationRecommendedPerson(String name, String phone, long id, String identity,
                                                             String companyName, long startTimestamp, long endTimestamp) {
        // startTimestamp and endTimestamp are longs sent unchanged. This method does not convert
        // or check their unit or their order.
        return ApiService.getInstance().getProfileAPI().invitationRecommendedPerson(name,phone,id,identity,
                companyName, startTimestamp, endTimestamp).compose(RxHelper.<InviteRefferEntity>handleResult());
    }

    /**
     * Takes no arguments and emits the ZmReferrerEntity from handleResult.
     */
    @Override
    public Observable<ZmReferrerEntity> getRecommendedPerson() {
        return ApiService.getInstance().getProfileAPI().getRecommendedPerson()
                .compose(RxHelper.<ZmReferrerEntity>handleResult());
    }

    /**
     * Takes no paging arguments, so the whole record list arrives in one emission after
     * getResult() unwraps it.
     */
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

    /**
     * Fetches one ZmRecommendLetterEntity by id and emits it directly.
     */
    @Override
    public Observable<ZmRecommendLetterEntity> getRecommendationBody(long id) {
        return ApiService.getInstance().getProfileAPI().getRecommendationBody(id)
                .compose(RxHelper.<ZmRecommendLetterEntity>handleResult());
    }

    /**
     * Paged by pageNo and pageSize for the given id, and emits the whole MasterHomeEntity rather
     * than a bare list.
     */
    @Override
    public Observable<MasterHomeEntity> masterHomePage(long id, int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().masterHomePage(id,pageNo,pageSize)
                .compose(RxHelper.<MasterHomeEntity>handleResult());
    }

    /**
     * Uses userId where masterHomePage uses id. It is paged the same way and emits a
     * MasterArticleHomeEntity whole.
     */
    @Override
    public Observable<MasterArticleHomeEntity> getNewsListByUserId(long userId, int pageNo, int pageSize) {
        return ApiService.getInstance().getProfileAPI().getNewsListByUserId(userId,pageNo,pageSize)
                .compose(RxHelper.<MasterArticleHomeEntity>handleResult());
    }

    /**
     * The intro String is sent unchanged, and only the Boolean from getResult() is emitted.
     */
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

    /**
     * Fetches one NewsDetailEntity by id and emits it with no wrapper.
     */
    @Override
    public Observable<NewsDetailEntity> getNewsDetail(long id) {
        return ApiService.getInstance().getProfileAPI().getNewsDetail(id)
                .compose(RxHelper.<NewsDetailEntity>handleResult());
    }

    /**
     * After id come six Strings in a fixed order, so a swapped pair compiles. secondType and
     * thirdType are sent unchanged.
     */
    @Override
    public Observable<Boolean> editNews(long id, String type, String content, String title, String images, String secondType,String thirdType) {
        // id is the only long. type comes before content and title, so the Strings line up by
        // position, not by meaning.
        return ApiService.getInstance().getProfileAPI().editNews(id,type,content,title,images,secondType,thirdType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Twenty-two arguments are passed in declared order, mixing long and String: each id is a long
     * and each name a String. The run of Strings from productsJson to post can be swapped without a
     * compile error.
     */
    @Override
    public Observable<Boolean> updateCompanyAppInfor(long categoryId, String categoryName, long companyTypeId, String companyTypeName, long scaleId, String scaleName, long provinceId, String provinceName, long cityId, String cityName,
                                                    long countyId, String countyName, String website, String logo, String introduce, long id,
                                                    String productsJson, String address, String companyShortName, String linkName, String linkPhone, String post) {
        // id sits in the middle, after introduce, not first as in editNews, so new fields must
        // keep that slot fixed on both sides.
        return ApiService.getInstance().getProfileAPI().updateCompanyAppInfor(categoryId, categoryName, companyTypeId, companyTypeName, scaleId, scaleName, provinceId, provinceName, cityId, cityName,
                countyId, countyName, website, logo, introduce, id,
                productsJson, address, companyShortName, linkName, linkPhone, post).compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }

    /**
     * Reads the company record as one CompanyInfoEntity. updateCompanyAppInfor returns only a
     * Boolean.
     */
    @Override
    public Observable<CompanyInfoEntity> getCompanyAppInfoWithProducts() {
        return ApiService.getInstance().getProfileAPI().getCompanyAppInfoWithProducts()
                .compose(RxHelper.<CompanyInfoEntity>handleResult());
    }

    /**
     * Emits the AuthEntity directly. modifyCompanyAppAuthInfor changes it and returns only a
     * Boolean.
     */
    @Override
    public Observable<AuthEntity> companyAppAuthDtoInfor() {
        return ApiService.getInstance().getProfileAPI().companyAppAuthDtoInfor()
                .compose(RxHelper.<AuthEntity>handleResult());
    }

    /**
     * The four Strings are passed in the order name, code, license, operName, all unchanged.
     */
    @Override
    public Observable<Boolean> modifyCompanyAppAuthInfor(String name, String code, String license, String operName) {
        // license comes before operName here, while saveEnterpriseAttestation takes operName
        // before licence. Values copied between the two calls must follow each method's own order.
        return ApiService.getInstance().getProfileAPI().modifyCompanyAppAuthInfor(name,code,license,operName)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Neither password is passed through DigestUtils, unlike login and forget, which encrypt
     * theirs. Both Strings reach the API exactly as given, oldPassword first.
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
