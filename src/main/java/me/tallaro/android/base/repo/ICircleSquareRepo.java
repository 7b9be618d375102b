/*
 * Declares the topic square operations as RxJava Observables. These cover paging, searching,
 * posting, forwarding, collecting and deleting topics, following users, listing their fans,
 * followings, topics and home pages, and listing a company's jobs. Callers get each result by
 * subscribing to the returned Observable; the implementing class decides how the request runs.
 * Several calls come in versioned pairs, where the later version adds parameters such as location,
 * voices or posting identity.
 */
package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.job.JobListItemEntity;
import me.tallaro.android.base.entity.square.FansEntity;
import me.tallaro.android.base.entity.square.SquareUserEntity;
import me.tallaro.android.base.entity.square.TopicDetailEntity;
import me.tallaro.android.base.entity.square.UserDetailEntity;
import me.tallaro.android.base.entity.square.UserDetailV2Entity;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;

public interface ICircleSquareRepo {
    /**
     * topicList yields only the topic beans. topicListV2 returns the whole ZhishuoListEntity for
     * the same page.
     */
    Observable<List<ZhishuoListEntity.TopicsBean>> topicList(int pageNo, int pageSize);

    Observable<ZhishuoListEntity> topicListV2(int pageNo, int pageSize);

    Observable<Boolean> delete(long topicId);

    Observable<List<ZhishuoListEntity.TopicsBean>> collectTopics(int pageNo, int pageSize);

    Observable<Boolean> collection(long topicId);

    Observable<Boolean> interestTopic(long topicId, String interestType);

    Observable<Long> sendTopic(String themeName, String content, String urlType, String urls);

    Observable<Boolean> attention(long userId, String attentionType);

    /**
     * peopleFans and peopleAttentions have identical signatures, so swapping one for the other
     * still compiles. Here paging is num and size rather than pageNo and pageSize.
     */
    Observable<List<FansEntity>> peopleFans(long userId, String typeIdentification, int num, int size);

    Observable<List<FansEntity>> peopleAttentions(long userId, String typeIdentification, int num, int size);

    /**
     * This takes goalType where the other user-scoped calls take typeIdentification.
     */
    Observable<List<ZhishuoListEntity.TopicsBean>> peopleTopics(long userId, String goalType, int pageNo, int pageSize);

    /**
     * searchPeople and searchTopics take the same keyword and paging arguments but emit different
     * element types.
     */
    Observable<List<SquareUserEntity>> searchPeople(String keyword, int pageNo, int pageSize);

    Observable<List<ZhishuoListEntity.TopicsBean>> searchTopics(String keyword, int pageNo, int pageSize);

    Observable<UserDetailEntity> peopleHomePage(long userId, String typeIdentification, String tabType, int pageNo, int pageSize);

    /**
     * Unlike peopleHomePage, this takes no tab or paging arguments.
     */
    Observable<UserDetailV2Entity> peopleHomeNewPage(long userId, String typeIdentification);

    /**
     * topicId is a String here, while delete, collection and forwardTopic take a long id, so
     * callers must convert.
     */
    Observable<TopicDetailEntity> topicDetail(String topicId, int pageNo, int pageSize);

    /**
     * themeName, content and urlType must not be null. The other Strings may be.
     */
    Observable<Long> sendTopicV2(@NonNull String themeName, @NonNull String content, @NonNull String urlType, String urls, String latitude, String longitude, String location);

    /**
     * urlType, nickName and logo must not be null. realNameType is a primitive and always has a
     * value.
     */
    Observable<Long> sendTopicV3(String themeName, String content, @NonNull String urlType, String urls, String latitude, String longitude, String location, @NonNull String nickName, @NonNull String logo, String voices, @NonNull int realNameType);

    Observable<List<JobListItemEntity>> getJobsByCompany(long companyId, int pageNo, int pageSize);

    Observable<Long> forwardTopic(long topicId, String content, boolean isPrivate);

    /**
     * Unlike forwardTopic, this adds relayType and voices, while content stays a String argument.
     */
    Observable<Long> forwardTopicV2(@NonNull long topicId, @NonNull String relayType, String content, @NonNull boolean isPrivate, String voices);
}
