/*
 * Declares Retrofit endpoints for recommendation demands and candidates: creating a demand,
 * listing and deleting the company's demands, listing letters received for a demand, getting a
 * demand's share link, and listing interview and offer candidates. Each is a form-encoded POST
 * whose Observable sends only once subscribed. Every path here ends in a slash, and Retrofit
 * resolves it against the base URL exactly as written.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.entity.recommendletter.AllLetterEntity;
import me.tallaro.android.base.entity.recommendletter.GetRecordListItemEntity;
import me.tallaro.android.base.entity.recommendletter.InterviewPeopleEntity;
import me.tallaro.android.base.entity.recommendletter.OfferPeopleEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * sendDemand and getShareUrl return an InviteRefferEntity directly inside BaseType, while the list
 * calls wrap a List in ResultEntity.
 */
public interface RecommendationAPI {

    /**
     * recommentType is sent unchanged as a String; depId and depName travel as two separate
     * fields.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.sendDemand/1.1.0/v1/")
    Observable<BaseType<InviteRefferEntity>> sendDemand(
            @Field("name") String name, @Field("phone") String phone,
            @Field("depId") long depId, @Field("depName") String depName, @Field("recommentType") String recommentType
    );

    /**
     * isOver is sent as written, for example isOver=1; a null searchKey is omitted from the form.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.companyDemands/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<GetRecordListItemEntity>>>>
    companyDemands(@Field("searchKey") String searchKey, @Field("isOver") int isOver, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Takes the same demandId that reviceDemands and getShareUrl use.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.delDemand/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>>
    delDemand(@Field("demandId") long demandId);

    /**
     * Pages the letters received for one demand, with pageNo and pageSize sent as decimal strings.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.reviceDemands/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<AllLetterEntity>>>>
    reviceDemands(@Field("demandId") long demandId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.getShareUrl/1.1.0/v1/")
    Observable<BaseType<InviteRefferEntity>> getShareUrl(@Field("demandId") long demandId);

    /**
     * The interview and offer lookups take identical fields but post to different services;
     * typeCode and key are sent unchanged as strings.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.interview.service.AppInterviewService.getPersons/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<InterviewPeopleEntity>>>>
    getInterviewPeoples(@Field("typeCode") String typeCode,@Field("key") String key, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    /**
     * Same form as getInterviewPeoples, but posted to the offer service and read into
     * OfferPeopleEntity items.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.offer.service.AppOfferService.getPersons/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<OfferPeopleEntity>>>>
    getOfferPeoples(@Field("typeCode") String typeCode,@Field("key") String key, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

}
