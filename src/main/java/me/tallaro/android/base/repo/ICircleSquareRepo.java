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
     * the same type and page.
     */
    Observable<List<ZhishuoListEntity.TopicsBean>> topicList(int type, int pageNo);

    Observable<ZhishuoListEntity> topicListV2(int type, int pageNo);

    Observable<Boolean> delete(long topicId);

    Observable<List<ZhishuoListEntity.TopicsBean>> collectTopics(int pageNo, int pageSize);

    Observable<Boolean> collection(long topicId);

    Observable<Boolean> interestTopic(long userId, String interestType);

    /**
     * Content comes before topicImage here, but sendTopicV2 puts topicImage first. Both are
     * Strings, so a swap still compiles.
     */
    Observable<Long> sendTopic(String content, String topicImage, String images, String companyId);

    Observable<Boolean> attention(long userId, String attentionType);

    Observable<List<FansEntity>> peopleFans(long userId, String typeIdentification, int num, int size);

    Observable<List<FansEntity>> peopleAttentions(long userId, String typeIdentification, int num, int size);

    /**
     * typeIdentification is an int here, while peopleFans and peopleAttentions take it as a
     * String.
     */
    Observable<List<ZhishuoListEntity.TopicsBean>> peopleTopics(long userId, String branding, int typeIdentification, int num);

    Observable<List<SquareUserEntity>> searchPeople(String keyword, int pageNo, int pageSize);

    Observable<List<ZhishuoListEntity.TopicsBean>> searchTopics(String keyword, int pageNo, int pageSize);

    Observable<UserDetailEntity> peopleHomePage(long userId, String typeIdentification, String key, int pageNo, int pageSize);

    Observable<UserDetailV2Entity> peopleHomeNewPage(long userId, String typeIdentification);

    Observable<TopicDetailEntity> topicDetail(String topicId, int pageNo, int pageSize);

    /**
     * topicImage, content and roleType must not be null. The other Strings may be.
     */
    Observable<Long> sendTopicV2(@NonNull String topicImage, @NonNull String content, @NonNull String roleType, String jobTitle, String pullRequest, String organize, String origialFlag);

    /**
     * content, jobDescription and recommendTempName must not be null. roleKey is a primitive and
     * always has a value.
     */
    Observable<Long> sendTopicV3(String topicImage, String content1, @NonNull String content, String recommendTemp, String recruitType, String jobId, String jobName, @NonNull String jobDescription, @NonNull String recommendTempName, String handicap, @NonNull int roleKey);

    Observable<List<JobListItemEntity>> getJobsByCompany(long companyId, int pageNo, int pageSize);

    Observable<Long> forwardTopic(long topicId, String content, boolean isPrivate);

    Observable<Long> forwardTopicV2(@NonNull long topicId, @NonNull String topicImage, String content, @NonNull boolean isPrivate, String recommendTemp);
}
