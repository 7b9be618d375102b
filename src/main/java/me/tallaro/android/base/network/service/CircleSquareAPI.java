/*
 * Retrofit declarations for topics and their forwarding, following, collecting, searching and
 * deleting, along with people pages, fans, attention lists and a company's job list. Several
 * operations exist in more than one version: sendTopic has v1, v2 and v3 with growing field sets,
 * and forwardTopic v2 renames topicId to id and adds relayType and voices. The topic list
 * endpoints also return different shapes. Each call POSTs form fields and returns an Observable of
 * a BaseType envelope for RxHelper.handleResult.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.job.JobListItemEntity;
import me.tallaro.android.base.entity.square.FansEntity;
import me.tallaro.android.base.entity.square.SquareUserEntity;
import me.tallaro.android.base.entity.square.TopicDetailEntity;
import me.tallaro.android.base.entity.square.UserDetailEntity;
import me.tallaro.android.base.entity.square.UserDetailV2Entity;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paging keys are not uniform. Most methods send pageNo and pageSize, but getJobsByCompany sends
 * its pageNo argument under the key pageNum. Person-related calls pass a goalId and goalType pair,
 * taken from Java parameters named id and people; for example, attention(7, type) posts goalId=7
 * with that goalType. The two topic list versions differ in result shape: topicListV2 returns a
 * ZhishuoListEntity, while topicList and the search and collection calls return a ResultEntity
 * holding a list of ZhishuoListEntity.TopicsBean.
 */
public interface CircleSquareAPI {

    /**
     * 转发文章
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.forward/1.1.0/v1")
    Observable<BaseType<ResultEntity<Long>>> forwardTopic(@Field("topicId") long topicId,
                                                 @Field("content") String content,
                                                 @Field("comment") boolean comment);

    /**
     * Posts the topic id together with a second field whose key is interestTpye, exactly as
     * written in the annotation. The Java parameter uses the same spelling, but only the
     * annotation string decides the form key the server reads, so the key must stay in step with
     * the server if either side changes. The result is a ResultEntity holding a Boolean, like
     * attention and collection. It is a v1 endpoint with no later version declared in this
     * interface.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.interestTopic/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> interestTopic(@Field("topicId") long topicId,
                                                     @Field("interestTpye") String interestTpye
    );

    /**
     * 转发文章
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.forward/1.1.0/v2")
    Observable<BaseType<ResultEntity<Long>>> forwardTopicV2(@Field("id") long topicId,
                                                   @Field("relayType") String relayTypeTopic,
                                                   @Field("content") String content,
                                                   @Field("comment") boolean comment,
                                                   @Field("voices") String voices
    );

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.attention/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> attention(@Field("goalId") long id, @Field("goalType") String people);


    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.collection/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> collection(@Field("topicId") long topicId);


    /**
     * 主题文章删除
     *
     * @param topicId 主题ID
     * @return BaseType<ResultEntity < Boolean>>
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.delete/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> delete(@Field("topicId") long topicId);

    /**
     * 发布主题 v3 版本，含有语音
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.sendTopic/1.1.0/v3")
    Observable<BaseType<ResultEntity<Long>>> sendTopicV3(@Field("themeName") String themeName,
                                                @Field("content") String content,
                                                @Field("urlType") String urlType,
                                                @Field("urls") String urls,
                                                @Field("lat") String lat,
                                                @Field("lng") String lng,
                                                @Field("location") String location,
                                                @Field("nickName") String nickName,
                                                @Field("logo") String logo,
                                                @Field("voices") String voices,
                                                @Field("realNameType") int realNameType);

    /**
     * 主题 版本
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.sendTopic/1.1.0/v2")
    Observable<BaseType<ResultEntity<Long>>> sendTopicV2(@Field("themeName") String themeName,
                                                @Field("content") String content,
                                                @Field("urlType") String urlType,
                                                @Field("urls") String urls,
                                                @Field("lat") String lat,
                                                @Field("lng") String lng,
                                                @Field("location") String location
    );


    /**
     * 发布主题API
     *
     * @param themeName 主题标题
     * @param content   主题内容
     * @param urlType   图片/语音 / 视频
     * @param urls      图片/语音 / 视频 URL
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.sendTopic/1.1.0/v1")
    Observable<BaseType<ResultEntity<Long>>> sendTopic(@Field("themeName") String themeName,
                                              @Field("content") String content,
                                              @Field("urlType") String urlType,
                                              @Field("urls") String urls
    );

    /**
     * 主题列表版本 v2
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.topics/1.1.0/v2")
    Observable<BaseType<ZhishuoListEntity>> topicListV2(@Field("pageNo") int pageNo,
                                               @Field("pageSize") int pageSize
    );

    /**
     * 主题列表版本 默认版本
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.topics/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ZhishuoListEntity.TopicsBean>>>> topicList(@Field("pageNo") int pageNo,
                                                                            @Field("pageSize") int pageSize
    );


    /**
     * 主题详情
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.topicDetail/1.1.0/v1")
    Observable<BaseType<TopicDetailEntity>> topicDetail(@Field("topicId") String topicId,
                                               @Field("pageNo") int pageNo,
                                               @Field("pageSize") int pageSize
    );

    /**
     * 收藏主题列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.collectionTopics/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ZhishuoListEntity.TopicsBean>>>> collectionTopics(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);


    /**
     * 个人主页全部主题列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.peopleTopics/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ZhishuoListEntity.TopicsBean>>>> peopleTopics(@Field("goalId") long id, @Field("goalType") String people,
                                                @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);


    /**
     * 用户详情接口
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.peopleNewHome/1.1.0/v1")
    Observable<BaseType<UserDetailV2Entity>> peopleHomeNewPage(@Field("goalId") long id, @Field("goalType") String people);

    /**
     * 用户详情接口
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.peopleHomePage/1.1.0/v1")
    Observable<BaseType<UserDetailEntity>> peopleHomePage(@Field("goalId") long id, @Field("goalType") String people,
                                                 @Field("tabType") String tabType,
                                                 @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 搜索用户接口
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.searchPeople/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<SquareUserEntity>>>> searchPeople(@Field("searchText") String search,
                                                                   @Field("pageNo") int pageNo,
                                                                   @Field("pageSize") int pageSize
    );

    /**
     * 搜索主题接口
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.searchTopics/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ZhishuoListEntity.TopicsBean>>>>
    searchTopics(@Field("searchText") String search,
                 @Field("pageNo") int pageNo,
                 @Field("pageSize") int pageSize
    );

    /**
     * 粉丝列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.peopleFans/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<FansEntity>>>> peopleFans(@Field("goalId") long id, @Field("goalType") String people,
                                                           @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 关注列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.peopleAttentions/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<FansEntity>>>> peopleAttentions(@Field("goalId") long id,
                                                                 @Field("goalType") String people,
                                                                 @Field("pageNo") int pageNo,
                                                                 @Field("pageSize") int pageSize);

    /**
     * 获取该公司在招职位列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.recruit.service.RecruitToUserService.getJobsByCompany/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<JobListItemEntity>>>>
    getJobsByCompany(@Field("companyId") long id, @Field("pageNum") int pageNo, @Field("pageSize") int pageSize);

}
