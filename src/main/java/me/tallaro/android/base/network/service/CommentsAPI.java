/*
 * Declares the Retrofit client for rating features: saving, listing, detail lookup, comments and
 * replies, likes, step-ons, collections, deletion, user info and close flags. Each method maps to
 * one POST whose relative path names a remote service method plus a version segment, and Retrofit
 * builds the request from the annotations. Each reply is wrapped in BaseType, usually around
 * ResultEntity, and arrives through an RxJava Observable. Structured payloads such as ratings and
 * comments travel as JSON strings that the caller serializes beforehand.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.comments.CommentsDetailData;
import me.tallaro.android.base.entity.comments.CommentsDetailV2Data;
import me.tallaro.android.base.entity.comments.FindRatingsData;
import me.tallaro.android.base.entity.comments.GetScoreItemListData;
import me.tallaro.android.base.entity.profile.DefaultReviewEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the path of the configured
 * base URL instead of replacing it. A trailing slash is present on some paths and absent on
 * others, and it is sent exactly as written.
 */
public interface CommentsAPI {
    /**
     * The ratingJson value must already be serialized JSON, which Retrofit then form-encodes;
     * ratingType is sent as decimal text, so 2 becomes ratingType=2.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.saveRating/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> saveRating(@Field("ratingJson") String ratingJson, @Field("ratingType") int ratingType);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.ClassifyService.getClassifys/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ClassicConstantEntity>>>> getClassifys(@Field("marker") String marker);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.ScoreItemService.getScoreItemList/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<GetScoreItemListData>>>> getScoreItemList(@Field("type") String type);

    /**
     * The caller drives paging through pageNo and pageSize. All five values go into the form body,
     * except that a null deviceId is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.findRatingsByUserId/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<FindRatingsData>>>> findRatingsByUserId(@Field("userId") long userId, @Field("ratingType") int ratingType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("deviceId") String deviceId);

    /**
     * lat and lng are strings, so the caller chooses their formatting. A null keyword or
     * coordinate is omitted from the form instead of being sent.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.findRatings/1.1.0/v1/")
    Observable<BaseType<ResultEntity<List<FindRatingsData>>>> findRatings(@Field("type") int type, @Field("keyword") String keyword, @Field("lat") String lat, @Field("lng") String lng, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("deviceId") String deviceId);

    /**
     * Unlike the list calls, this reply is CommentsDetailData placed directly inside BaseType with
     * no ResultEntity layer; pageNo and pageSize are still sent alongside the id.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.findRating/1.1.0/v1/")
    Observable<BaseType<CommentsDetailData>> findRatingDetail(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingCommentService.saveRatingComment/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> saveRatingComment(@Field("ratingCommentJson") String ratingCommentJson);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingCommentService.saveRatingReply/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> saveRatingReply(@Field("ratingReplyJson") String ratingReplyJson);

    //评论点赞服务
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingCommentService.saveRatingCommentFabulous/1.1.0/v1/")
    Observable<BaseType<ResultEntity<String>>> saveRatingCommentFabulous(@Field("commentId") String commentId, @Field("deviceId") String deviceId);

    //点赞服务
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingFabulousService.saveRatingFabulous/1.1.0/v1/")
    Observable<BaseType<ResultEntity<String>>> saveRatingFabulous(@Field("ratingId") String ratingId, @Field("deviceId") String deviceId);

    //踩服务
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingStepOnService.saveRatingStepOn/1.1.0/v1/")
    Observable<BaseType<ResultEntity<String>>> saveRatingStepOn(@Field("ratingId") String ratingId, @Field("deviceId") String deviceId);

    //收藏服务
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingCollectionService.saveRatingCollection/1.1.0/v1/")
    Observable<BaseType<ResultEntity<String>>> saveRatingCollection(@Field("ratingId") String ratingId, @Field("deviceId") String deviceId);

    /**
     * ratingId and type are strings here, unlike the numeric ids of the detail calls, so the
     * caller converts them to text first.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.deleteRating/1.1.0/v1/")
    Observable<BaseType<ResultEntity<Boolean>>> deleteRating(@Field("ratingId") String ratingId, @Field("type") String type, @Field("deviceId") String deviceId);

    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.findRatingUserInfo/1.1.0/v1")
    Observable<BaseType<DefaultReviewEntity>> findRatingUserInfo();

    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.saveRatingUserInfo/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> saveRatingUserInfo(@Field("nickName") String nickName,@Field("nickIcon") String nickIcon);

    /**
     * Booleans are sent as text, so passing true yields bo=true in the body.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.updateRatingCloseRating/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> updateRatingCloseRating(@Field("id") long id,@Field("bo") boolean bo);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingUserInfoService.updateRatingUserInfoCloseRating/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> updateRatingUserInfoCloseRating(@Field("userId") long userId,@Field("bo") boolean bo);

    /**
     * Calls the same findRating service method as findRatingDetail but under the v2 segment. The
     * reply is parsed as CommentsDetailV2Data, so the two versions do not share a response type.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.findRating/1.1.0/v2/")
    Observable<BaseType<CommentsDetailV2Data>> findRatingDetailV2(@Field("id") long id, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("deviceId") String deviceId);

    /**
     * Takes the same fields as saveRating and differs only in the v2 path segment.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.rating.defaultrating.service.RatingService.saveRating/1.1.0/v2/")
    Observable<BaseType<ResultEntity<Boolean>>> saveRatingV2(@Field("ratingJson") String ratingJson, @Field("ratingType") int ratingType);



}
