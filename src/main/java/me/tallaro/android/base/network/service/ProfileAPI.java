/*
 * Declares the Retrofit service for account, profile, resume, company, credit and recommendation
 * calls, and Retrofit builds its implementation at runtime. Each method POSTs to a path resolved
 * against the client's configured base URL. Methods with @Field parameters are form-encoded, so
 * each argument becomes a name=value pair in the body. Parameterless methods send a POST with no
 * form fields. Every reply is decoded into BaseType wrapping an entity, often a ResultEntity
 * holding a Boolean, Long or list, and the returned RxJava Observable sends nothing until it is
 * subscribed, with each new subscription issuing its own request.
 */
package me.tallaro.android.base.network.service;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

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
import me.tallaro.android.base.network.BaseType;
import me.tallaro.android.base.utils.update.GetVersionDTO;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each path names a server service and method followed by version segments such as 1.1.0/v1.
 * Changing any segment targets a different endpoint, which is why v1 and v2 variants of one
 * service are declared as separate methods here.
 */
public interface ProfileAPI {
    /**
     * Sends the account string and password as the form fields accountOrPhoneOrEmail and passWd.
     * This path ends with a trailing slash, unlike most others, and Retrofit sends it exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.LoginService.login/1.1.0/v1/")
    Observable<BaseType<UserEntity>> login(@Field("accountOrPhoneOrEmail") String account,
                                           @Field("passWd") String passWd);

    /**
     * The int timeExpire is converted to its decimal text before sending, so 60 goes out as
     * timeExpire=60. The sc and phone strings are passed through as given, and the reply is only a
     * Boolean result.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.uc.center.client.IdentifyingCodeService.sendZhimeLimit/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> codeService(@Field("sc") String sc,
                                                            @Field("phone") String phone,
                                                            @Field("timeExpire") int time);


    /**
     * Returns the same BaseType<UserEntity> shape as login, so a successful registration can be
     * decoded and handled with the same code path as a login reply.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.registered/1.1.0/v1/")
    Observable<BaseType<UserEntity>> register(@Field("phone") String phone,
                                              @Field("sm") String sm,
                                              @Field("passWd") String passWd);

    /**
     * Retrofit URL-encodes the keyword value in the form body, so spaces or non-ASCII text need no
     * manual escaping by the caller.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.service.IndustryTypeService.getIndustryTypesKeyword/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<GetIndustryTypesDTO>>>> getIndustryTypesKeyword(@Field("keyword") String keyword);

    /**
     * Takes an int count instead of a keyword but decodes into the same list of
     * GetIndustryTypesDTO as the keyword search above.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.service.IndustryTypeService.getIndustryTypes/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<GetIndustryTypesDTO>>>> getIndustryTypes(@Field("hotNumber") int hotNumber);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.NewsService.editNews/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> editNews(@Field("newsId") long id,
                                                         @Field("type") String type,
                                                         @Field("content") String content,
                                                         @Field("title") String title,
                                                         @Field("images") String images,
                                                         @Field("secondType") String secondType,
                                                         @Field("thirdType") String thirdType);

    /**
     * Paged by pageNum and pageSize, but the reply decodes into MasterArticleHomeEntity rather
     * than the ListPageEntity used by getFavoriteList below.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.NewsService.getNewsListByUserId/1.1.0/v1")
    Observable<BaseType<MasterArticleHomeEntity>> getNewsListByUserId(@Field("userId") long userId,
                                                                      @Field("pageNum") int pageNum,
                                                                      @Field("pageSize") int pageSize);


    /**
     * The ListPageEntity wrapper carries paging data alongside the NewsEntity items. The key
     * string is forwarded unchanged, and unFavorite then removes a single entry by its newsId.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.FavoriteNewsService.getZhideFavorites/1.1.0/v1")
    Observable<BaseType<ListPageEntity<NewsEntity>>> getFavoriteList(@Field("key") String key,
                                                                @Field("pageNum") int pageNum,
                                                                @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.FavoriteNewsService.unFavorite/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> unFavorite(@Field("newsId") long newsId);

    @POST("me.tallaro.zhime.mtop.UserRegService.getThirdParty/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<BindListEntity>>>> getThirdParty();

    /**
     * The ints gender and platformType are sent as decimal text. The uid and platformType pair is
     * also what unbindThirdParty and isBind send, so those three calls must agree on both values
     * for one account.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.bindingThirdParty/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> bindingThirdParty(@Field("uid") String uid,
                                                                  @Field("nickname") String nickname,
                                                                  @Field("icon") String icon,
                                                                  @Field("gender") int gender,
                                                                  @Field("platformType") int platformType);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.unbindThirdParty/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> unbindThirdParty(@Field("uid") String uid,
                                                                 @Field("platformType") int platformType);

    /**
     * Decodes into UserEntity like login, so a positive reply arrives in the same login-shaped
     * result.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.LoginService.isBinding/1.1.0/v1")
    Observable<BaseType<UserEntity>> isBind(@Field("uid") String uid,
                                            @Field("platformType") int platformType);


    /**
     * Combines the five fields of bindingThirdParty with the phone, passWd and sm fields of
     * register, sending all eight fields in one form.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.registeredThird/1.1.0/v1")
    Observable<BaseType<UserEntity>> registerThird(@Field("uid") String uid,
                                                   @Field("nickname") String nickname,
                                                   @Field("icon") String icon,
                                                   @Field("gender") int gender,
                                                   @Field("platformType") int platformType,
                                                   @Field("phone") String phone,
                                                   @Field("passWd") String passWd,
                                                   @Field("sm") String sm);

    /**
     * Takes only phone and sm and returns the same UserEntity shape as login and register.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.LoginService.loginBysms/1.1.0/v1")
    Observable<BaseType<UserEntity>> loginSms(@Field("phone") String phone,
                                              @Field("sm") String sm);


    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.saveAphorism/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveAphorism(@Field("aphorism") String aphorism);

    /**
     * Both values go into the form body. A null phone is left out of the request rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.SuggestionBoxAppService.saveSuggestion/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveSuggestion( @Field( "content" ) String content,
                                                                @Field( "phone" ) String phone);
    @POST("me.tallaro.zhime.operation.client.MobileApplyService.enterpriseAppVersion/1.1.0/v1")
    Observable<BaseType<GetVersionDTO>> enterpriseAppVersion();

    /**
     * Posts to the v2 path of getUserInfo and requires a resumeId, which is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserService.getUserInfo/1.1.0/v2")
    Observable<BaseType<UserInfoEntity>> getUserInfo(@Field("resumeId") long resumeId);

    /**
     * First of two overloads named editUserInfo: this one hits the v1 path with only headUrl and
     * nickName, and Java selects it by the two-String argument list.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserService.editUserInfo/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> editUserInfo(@Field("headUrl") String headUrl,
                                                             @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserService.editUserInfo/1.1.0/v2")
    Observable<BaseType<ResumeidEntity>> editUserInfo(@Field("resumeId") long resumeId,
        @Field("headUrl") @NonNull String headUrl,
        @Field("realName") @NonNull String realName,
        @Field("nickName") @NonNull String nickName,
        @Field("sex") @NonNull int sex,
        @Field("provinceCode") @NonNull long provinceCode,
        @Field("cityCode") @NonNull long cityCode,
        @Field("companyName") String companyName,
        @Field("postion") String postion,
        @Field("industry") String industry,
        @Field("email") @NonNull String email,
        @Field("educationId") long educationId,
        @Field("workYearId") long workYearId);

    /**
     * Sends userType as a String, so any conversion from a numeric or enum value happens at the
     * caller.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.modifyUserType/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyUserType(@Field("userType") String userType);

    /**
     * Sends the current password as pass and the replacement as newPass. checkThePassword below
     * sends pass alone.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.editLoginPassword/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> editLoginPassword(@Field("pass") String pass,@Field("newPass") String newPass);

    /**
     * Sends phone and sm together with newPass and, unlike editLoginPassword, includes no pass
     * field.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.forget/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> forget(@Field("phone") String phone,@Field("sm") String sm,@Field("newPass") String newPass);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.mtop.UserRegService.checkThePassword/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> checkThePassword(@Field("pass") String pass);

    /**
     * Only the phone is sent, and the Boolean in the ResultEntity carries the answer.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.uc.center.client.SysUserService.existPhone/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> existPhone(@Field("phone") String phone);

    /**
     * This form field is named code, not sm as in register and forget. Field names go on the wire
     * exactly as written in the annotation.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.uc.center.client.SysUserService.modifyUserPhone/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyUserPhone(@Field("phone") String phone, @Field("code") String code);

    @POST("me.tallaro.zhime.company.recruit.service.RecruitToUserService.recruitIntentionList/1.1.0/v1")
    @FormUrlEncoded
    Observable<BaseType<ResultEntity<List<RecruitEntity>>>> recruitIntentionList(@Field("pageNo") int pageNo,
                                                                  @Field("pageSize") int pageSize);

    /**
     * Parameterless, so it sends no id and no form body.
     */
    @POST("me.tallaro.zhime.company.recruit.service.RecruitToUserService.delrecruitIntention/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delRecruitIntention();


    /**
     * Returns JobListItemEntity items paged by pageNo and pageSize. delRecruitCollection below
     * removes a single entry by its long id.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.recruit.service.RecruitToUserService.recruitCollectionList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<JobListItemEntity>>>> recruitCollectionList(@Field("pageNo") int pageNo,
                                                                       @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.recruit.service.RecruitToUserService.delrecruitCollection/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delRecruitCollection(@Field("id") long id);

    /**
     * Fetches one news item by newsId and decodes it into NewsDetailEntity, not the NewsEntity
     * used in lists.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.NewsCenterService.getNewsDetail/1.1.0/v1")
    Observable<BaseType<NewsDetailEntity>> getNewsDetail(@Field("newsId") long newsId);

    /**
     * Reads from AttestationService. The MasterService call of the same server name below is
     * declared as getUserAttestations, because two parameterless Java methods with one name cannot
     * coexist.
     */
    @POST("me.tallaro.zhime.operation.client.AttestationService.getUserAttestation/1.1.0/v1")
    Observable<BaseType<UserAttestation>> getUserAttestation();

    /**
     * All four values are plain form strings. The two picture fields carry whatever string the
     * caller passes, not file bytes, since the body is form-encoded.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.AttestationService.saveUserAttestation/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveUserAttestation(@Field("name") String name,
                                                                    @Field("idCardNumber") String idCardNumber,
                                                                    @Field("idCardPicFront") String idCardPicFront,
                                                                    @Field("idCardPicBack") String idCardPicBack);

    /**
     * Returns MasterStateEntity from MasterService, unlike the AttestationService variant above.
     */
    @POST("me.tallaro.zhime.operation.client.MasterService.getUserAttestation/1.1.0/v1")
    Observable<BaseType<MasterStateEntity>> getUserAttestations();

    @POST("me.tallaro.zhime.operation.client.AttestationService.getEnterpriseAttestation/1.1.0/v1")
    Observable<BaseType<EnterpriseAttestation>> getEnterpriseAttestation();

    /**
     * Region ids are ints here, while updateCompanyAppInfor sends the same kinds of ids as long.
     * Both serialize to decimal text, so the wire form is identical for values within int range.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.AttestationService.saveEnterpriseAttestation/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveEnterpriseAttestation(@Field("categoryId") int categoryId,
                                                                          @Field("categoryName") String categoryName,
                                                                          @Field("provinceId") int provinceId,
                                                                          @Field("provinceName") String provinceName,
                                                                          @Field("cityId") int cityId,
                                                                          @Field("cityName") String cityName,
                                                                          @Field("countyId") int countyId,
                                                                          @Field("countyName") String countyName,
                                                                          @Field("people") String people,
                                                                          @Field("companyName") String companyName,
                                                                          @Field("code") String code,
                                                                          @Field("operName") String operName,
                                                                          @Field("licence") String licence);

    /**
     * The two tag ids are longs sent as digits. The five String fields from reason to urls are
     * each omitted when null.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.MasterService.saveMaster/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveMaster(@Field("tagsId") long tagsId,
                                                           @Field("secondTagsId") long secondTagsId,
                                                           @Field("reason") String reason,
                                                           @Field("weibo") String weibo,
                                                           @Field("wechat") String wechat,
                                                           @Field("baijia") String baijia,
                                                           @Field("urls") String urls);

    /**
     * Sends only the intro text, separately from saveMaster.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.MasterService.setMasterIntro/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> setMasterIntro(@Field("intro") String intro);

    /**
     * Parameterless read returning MasterEntity.
     */
    @POST("me.tallaro.zhime.operation.client.MasterService.getMaster/1.1.0/v1")
    Observable<BaseType<MasterEntity>> getMaster();

    @POST("me.tallaro.zhime.operation.client.TagsService.getTagsAll/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<MasterTagListEntity>>>> getTagsAll();


    @POST("me.tallaro.zhime.operation.client.CreditScoreService.getCreditScoreList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ScoreUpgradeEntity>>>> getCreditScoreList();

    /**
     * Sends twenty-two fields in one form. Arguments must follow the declared order exactly,
     * because adjacent parameters share types: swapping provinceId and cityId, or two names, still
     * compiles. productsJson travels as a single string, so the caller serializes the products
     * beforehand.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.service.CompanyService.updateCompanyAppInfor/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> updateCompanyAppInfor(@Field("categoryId") long categoryId,
                                                                      @Field("categoryName") String categoryName,
                                                                      @Field("companyTypeId") long companyTypeId,
                                                                      @Field("companyTypeName") String companyTypeName,
                                                                      @Field("scaleId") long scaleId,
                                                                      @Field("scaleName") String scaleName,
                                                                      @Field("provinceId") long provinceId,
                                                                      @Field("provinceName") String provinceName,
                                                                      @Field("cityId") long cityId,
                                                                      @Field("cityName") String cityName,
                                                                      @Field("countyId") long countyId,
                                                                      @Field("countyName") String countyName,
                                                                      @Field("website") String website,
                                                                      @Field("logo") String logo,
                                                                      @Field("introduce") String introduce,
                                                                      @Field("id") long id,
                                                                      @Field("productsJson") String productsJson,
                                                                      @Field("address") String address,
                                                                      @Field("companyShortName") String companyShortName,
                                                                      @Field("linkName") String linkName,
                                                                      @Field("linkPhone") String linkPhone,
                                                                      @Field("post") String post);

    /**
     * Parameterless read whose CompanyInfoEntity reply includes the products sent as productsJson
     * above.
     */
    @POST("me.tallaro.zhime.company.service.CompanyService.getCompanyAppInfoWithProducts/1.1.0/v1")
    Observable<BaseType<CompanyInfoEntity>> getCompanyAppInfoWithProducts();

    /**
     * Parameterless read of the company authentication data as AuthEntity.
     */
    @POST("me.tallaro.zhime.company.service.CompanyService.companyAppAuthDtoInfor/1.1.0/v1")
    Observable<BaseType<AuthEntity>> companyAppAuthDtoInfor();

    /**
     * Sends the same four fields, companyName, code, licence and operName, that
     * saveEnterpriseAttestation also carries.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.service.CompanyService.modifyCompanyAppAuthInfor/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyCompanyAppAuthInfor(@Field("companyName")String companyName,
                                                                          @Field("code")String code,
                                                                          @Field("licence")String licence,
                                                                          @Field("operName")String operName);

    /**
     * userId is sent together with pageNo and pageSize paging, and the reply decodes into
     * MasterHomeEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.masterHomePage/1.1.0/v1")
    Observable<BaseType<MasterHomeEntity>> masterHomePage(@Field("userId") long userId,@Field("pageNo") int pageNo,
                                                          @Field("pageSize") int pageSize);
    /**
     * Uses the v2 path and has no parameters.
     */
    @POST("me.tallaro.zhime.service.IndexService.getMine/1.1.0/v2")
    Observable<BaseType<ProfileInfoEntity>> getMine();


    /**
     * startTimestamp and endTimestamp are longs sent as plain decimal digits with no date
     * formatting applied. relationShipId is likewise a long and the rest are strings.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.invitationRecommendedPerson/1.1.0/v1")
    Observable<BaseType<InviteRefferEntity>> invitationRecommendedPerson(@Field("name") String name,
                                                                         @Field("phone") String phone,
                                                                         @Field("relationShipId") long relationShipId,
                                                                         @Field("identity") String identity,
                                                                         @Field("companyName") String companyName,
                                                                         @Field("startTimestamp") long startTimestamp,
                                                                         @Field("endTimestamp") long endTimestamp);


    /**
     * Parameterless list call returning InviteRecordEntity items.
     */
    @POST("me.tallaro.zhime.service.RecommendationService.getInvitationRecord/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<InviteRecordEntity>>>> getInvitationRecord();

    /**
     * Fetches a single ZmRecommendLetterEntity by its long id.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.getRecommendationBody/1.1.0/v1")
    Observable<BaseType<ZmRecommendLetterEntity>> getRecommendationBody(@Field("id") long id);


    @POST("me.tallaro.zhime.service.RecommendationService.getRecommendedPerson/1.1.0/v1")
    Observable<BaseType<ZmReferrerEntity>> getRecommendedPerson();

    /**
     * onOff is an int rather than a boolean, so the switch state goes out as digits, for example 1
     * as onOff=1. function is passed through as given.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.PrivacySetService.privacyButtonSet/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> privacyButtonSet(@Field("function") String function,
                                                                 @Field("onOff") int onOff);

    /**
     * Parameterless read decoding into SettingInfoEntity.
     */
    @POST("me.tallaro.zhime.service.PrivacySetService.getprivacyList/1.1.0/v1")
    Observable<BaseType<SettingInfoEntity>> getprivacyList();

    /**
     * Paging fields here are pageNum and pageSize, while the recruit and evaluation lists use
     * pageNo. Each endpoint must receive the name it expects.
     */
    @POST("me.tallaro.zhime.service.ZhimeScoreService.meCredit/1.1.0/v1")
    @FormUrlEncoded
    Observable<BaseType<CreditInfoDTO>> meCredit(@Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize);


    /**
     * Uses the same pageNum and pageSize paging as meCredit and decodes into IntegeralEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.IntegralService.getList/1.1.0/v1")
    Observable<BaseType<IntegeralEntity>> getIntegralList(@Field("pageNum") int pageNum,
                                                          @Field("pageSize") int pageSize);

    /**
     * Parameterless and returns ImUserEntity.
     */
    @POST("me.tallaro.zhime.addressbook.service.ImService.registerImUser/1.1.0/v1")
    Observable<BaseType<ImUserEntity>> registerImUser();

    /**
     * This path lacks the zhime segment used by the other service paths but still resolves against
     * the same base URL.
     */
    @POST("me.tallaro.client.sys.logout/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> logout();




    /**
     * open is sent as an int, not a boolean, together with the long id.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeSetService.resumeSet/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> resumeSet(@Field("id") long id,
                                                          @Field("open") int  open);

    /**
     * Parameterless and returns ResumeListEntity.
     */
    @POST("me.tallaro.zhime.resume.service.ResumeSetService.resumeList/1.1.0/v1")
    Observable<BaseType<ResumeListEntity>> resumeList();


    //查询简历
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeService.find/1.1.0/v1")
    Observable<BaseType<ResumePersonalInfoEntity>> findPersonalInfo(@Field("id") long id);

    /**
     * Sends the same id field as findPersonalInfo but to findResumeMsg, decoding into
     * ResumeAllInfoEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeService.findResumeMsg/1.1.0/v1")
    Observable<BaseType<ResumeAllInfoEntity>> findAllInfo(@Field("id") long id);

    /**
     * Posts to the same ResumeExpectWorkService.find path and resumeId field as expectWork below,
     * and decodes the reply as ResumeJobIntentionEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeExpectWorkService.find/1.1.0/v1")
    Observable<BaseType<ResumeJobIntentionEntity>> findJobIntention(@Field("resumeId") long id);

    /**
     * Same request as findJobIntention above, differing only in decoding the reply as
     * ExpectWorkEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeExpectWorkService.find/1.1.0/v1")
    Observable<BaseType<ExpectWorkEntity>> expectWork(@Field("resumeId") long resumeId);

    /**
     * The Java parameter is named id but goes out as resumeId, because the form key comes from the
     * annotation, not the parameter name.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeWorkExperienceService.getWorkExperience/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ResumeJobExperienceEntity>>>> findJobExperience(@Field("resumeId") long id);

    /**
     * Same resumeId mapping as the work-experience read, returning a list of
     * ResumeEduExperienceEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeEducationExperienceService.getEducationExperience/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ResumeEduExperienceEntity>>>> findEduExperience(@Field("resumeId") long id);

    /**
     * Sends tel and type together with pageNo and pageSize. The same int type is also what
     * updateResumeEvaluateMe takes.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeEvaluateService.findResumeEvaluateMe/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ResumeEvaluatedEntity>>>> findResumeEvaluateMe(@Field("tel") String tel,
                                                                                         @Field("type") int type,
                                                                                         @Field("pageNo") int pageNo,
                                                                                         @Field("pageSize") int pageSize);
    //创建或修改
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeService.createOrUpdate/1.1.0/v1")
    Observable<BaseType<ResultEntity<Long>>> createOrUpdatePersonInfo(@Field("id") long id,
                                                                      @Field("avatarUrl") String avatarUrl,
                                                                      @Field("name") String name,
                                                                      @Field("gender") int gender,
                                                                      @Field("idNumber") String idNumber,
                                                                      @Field("tel") String tel,
                                                                      @Field("email") String email,
                                                                      @Field("provinceCode") long provinceCode,
                                                                      @Field("cityCode") long cityCode,
                                                                      @Field("educationId") long educationId,
                                                                      @Field("workYearId") long workYearId);

    /**
     * On the v2 path every code, including provinceCode and cityCode, is a String.
     * createOrUpdateJobIntention reaches the v1 path of the same service and sends its codes as
     * longs.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeExpectWorkService.createOrUpdate/1.1.0/v2")
    Observable<BaseType<ResultEntity<Boolean>>> createOrUpdate(@Field("resumeId") long id,
                                                               @Field("industry") String industry,
                                                               @Field("position") String position,
                                                               @Field("statusCode") String statusCode,
                                                               @Field("provinceCode") String provinceCode,
                                                               @Field("cityCode") String cityCode,
                                                               @Field("expectSalary") String expectSalary);



    /**
     * resumeId and id are both long, so swapping them compiles silently. entryTime and leaveTime
     * are sent as whatever text the caller formats.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeWorkExperienceService.createOrUpdateWorkExperience/1.1.0/v2")
    Observable<BaseType<ResultEntity<Boolean>>> createOrUpdateWorkExperience(@Field("resumeId") long resumeId,
                                                                             @Field("id") long id,
                                                                             @Field("companyName") String companyName,
                                                                             @Field("position") String position,
                                                                             @Field("entryTime") String entryTime,
                                                                             @Field("leaveTime") String leaveTime,
                                                                             @Field("workContent") String workContent);

    /**
     * Has the same shape as the work-experience call, with schoolName and specialty in place of
     * company fields, plus educationId and degreeId as longs.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeEducationExperienceService.createOrUpdateEducationExperience/1.1.0/v2")
    Observable<BaseType<ResultEntity<Boolean>>> createOrUpdateEduExperience(@Field("resumeId") long resumeId,
                                                                            @Field("id") long id,
                                                                            @Field("schoolName") String schoolName,
                                                                            @Field("specialty") String specialty,
                                                                            @Field("entryTime") String entryTime,
                                                                            @Field("leaveTime") String leaveTime,
                                                                            @Field("educationId") long educationId,
                                                                            @Field("degreeId") long degreeId);

    /**
     * Deletes by id alone, with no resumeId field.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeWorkExperienceService.deleteWorkExperience/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> deleteWorkExperience(@Field("id") long id);

    /**
     * Deletes by id alone, matching deleteWorkExperience.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeEducationExperienceService.deleteEducationExperience/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> deleteEducationExperience(@Field("id") long id);

    /**
     * Posts to the v1 path of the service that createOrUpdate reaches in v2. Here the codes and
     * expectSalaryId are longs, and selfEvaluation is the only String field.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeExpectWorkService.createOrUpdate/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> createOrUpdateJobIntention(@Field("resumeId") long resumeId,
                                                                           @Field("statusCode") long statusCode,
                                                                           @Field("provinceCode") long provinceCode,
                                                                           @Field("cityCode") long cityCode,
                                                                           @Field("expectSalaryId") long expectSalaryId,
                                                                           @Field("selfEvaluation") String selfEvaluation);

    /**
     * display is a boolean sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.resume.service.ResumeEvaluateService.updateResumeEvaluateMe/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> updateResumeEvaluateMe(@Field("id") long id,
                                                                       @Field("type") int type,
                                                                       @Field("display")boolean display);



    /**
     * Paged by pageNo and pageSize. getMyEstimate below fetches a single BeEvaluatedCompanyEntity
     * by id.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.estimate.service.EstimatePersonPcService.getMySelfCompanyEstimate/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<BeEvaluatedCompanyEntity>>>> getMySelfCompanyEstimate(@Field("pageNo") int pageNo,
                                                                                                @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.estimate.service.EstimatePersonPcService.getMyEstimate/1.1.0/v1")
    Observable<BaseType<BeEvaluatedCompanyEntity>> getMyEstimate(@Field("id") long id);

}
