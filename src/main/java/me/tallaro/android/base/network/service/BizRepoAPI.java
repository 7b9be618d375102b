/*
 * Retrofit declarations for comments, complaints, ads, shared file URLs, a token lookup and share
 * links. Each method POSTs to a relative path made of a service method name plus a version suffix,
 * which Retrofit resolves against the base URL it is built with. Arguments become form fields
 * named by their @Field keys. Retrofit converts them with toString and leaves out null values.
 * Every call returns an Observable of a BaseType envelope, which RxHelper.handleResult can unwrap
 * into the inner entity. Calls run lazily: nothing is sent until the Observable is subscribed.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.BaiduAccessToken;
import me.tallaro.android.base.entity.ComplainReportEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.ShareDataEntity;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The method signatures form the contract. Changing a field key or path string changes what the
 * server receives, even if the Java parameter name stays the same.
 */
public interface BizRepoAPI {
    /**
     * Posts five form fields and yields a ResultEntity holding a Boolean. The long ids are sent as
     * decimal text; for example, commentId 42 is sent as "42".
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.NewsCommentService.doCommentReply/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> doCommentReply(@Field("commentId") long commentId,
                                                      @Field("replyId") long replyId,
                                                      @Field("replyType") String replyType,
                                                      @Field("content") String content,
                                                      @Field("toUserId") long toUserId);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.ComplainService.doComplain/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> doComplain(@Field("type") String type,
                                                  @Field("commentId") long objectId,
                                                  @Field("remark") String remark);

    @POST("me.tallaro.zhime.operation.client.AdvertisingService.getLoadAd/1.1.0/v1")
    Observable<BaseType<ZMAdEntity>> getLoadAd();

    /**
     * 获取文章评论列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.CommentToUserService.comments/1.1.0/v1")
    Observable<BaseType<CommentsAllEntity>> comments(@Field("projectId") long projectId,
                                            @Field("projectType") String projectType,
                                            @Field("desType") String desType,
                                            @Field("pageNo") int pageNo,
                                            @Field("pageSize") int pageSize);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.CommentToUserService.sendComment/1.1.0/v2")
    Observable<BaseType<ResultEntity<Integer>>> sendCommentV2(@Field("projectId") String projectId,
                                                     @Field("projectType") String projectType,
                                                     @Field("content") String content,
                                                     @Field("pics") String pics,
                                                     @Field("latitude") String latitude,
                                                     @Field("longitude") String longitude,
                                                     @Field("locationName") String locationName,
                                                     @Field("userName") String userName,
                                                     @Field("logo") String logo,
                                                     @Field("realNameType") int realNameType);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.CommentToUserService.delComment/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delComment(@Field("commentId") long commentId);

    /**
     * 回复
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.ReplaceToUserService.sendReplace/1.1.0/v2")
    Observable<BaseType<ResultEntity<Integer>>> sendReplaceV2(@Field("commentId") String commentId,
                                                     @Field("toGoalId") String toGoalId,
                                                     @Field("toGoalType") String toGoalType,
                                                     @Field("content") String content,
                                                     @Field("isComment") boolean isComment,
                                                     @Field("toUserName") String toUserName,
                                                     @Field("toRealNameType") int toRealNameType,
                                                     @Field("fromUserName") String fromUserName,
                                                     @Field("fromRealNameType") int fromRealNameType);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.FavorAndDownToUserService.favor/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> favor(@Field("goalFavorId") String goalFavorId,
                                             @Field("goalFavorType") String goalFavorType);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.comment.user.service.FavorAndDownToUserService.down/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> down(@Field("goalFavorId") long goalFavorId,
                                            @Field("goalFavorType") String goalFavorType);

    /**
     * The single marker field selects which classification list comes back. The result is a list
     * of ComplainReportEntity inside ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.ClassifyService.getClassifys/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ComplainReportEntity>>>> getClassifys(@Field("marker") String marker);

    /**
     * Takes no fields and returns a URL string wrapped in ResultEntity.
     */
    @POST("me.tallaro.zhime.uc.center.client.ChinaAreaService.getAreaFileUrl/1.1.0/v1")
    Observable<BaseType<ResultEntity<String>>> getAreaFileUrl();

    /**
     * Same shape as getAreaFileUrl, but it calls a different service path.
     */
    @POST("me.tallaro.zhime.operation.client.PostClassifyService.getPostClassifyJson/1.1.0/v1")
    Observable<BaseType<ResultEntity<String>>> getIndustryFileUrl();

    /**
     * The key field selects which URL is returned. getBaiduAccessToken below sends the same key
     * field to a sibling method of the same service.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.InterfacesService.getUrl/1.1.0/v1")
    Observable<BaseType<ResultEntity<String>>> getUrl(@Field("key") String key);
    /**
     * 获取百度的AccessToken
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.operation.client.InterfacesService.getBaiduAccessToken/1.1.0/v1")
    Observable<BaseType<BaiduAccessToken>> getBaiduAccessToken(@Field("key") String key);

    /**
     * 分享
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.ShareService.getShareUrl/1.1.0/v1")
    Observable<BaseType<ShareDataEntity>> getShareUrl(@Field("shareType") String shareType,
                                             @Field("goalId") String goalId,
                                             @Field("articleType") String articleType
    );
}
