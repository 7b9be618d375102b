/*
 * Wraps the square features as RxJava Observables: posting, listing, searching, forwarding and
 * collecting topics, following users and themes, and user home pages. Every method fetches the
 * CircleSquareAPI from the ApiService singleton on each call, forwards its arguments in order and
 * composes RxHelper.handleResult(). Where the handled element is a ResultEntity, a map emits just
 * getResult(). Detail entities are returned as handled. topicListV2 is the one method that changes
 * the data: it moves the response's themes into a new leading entry of its topic list. The class
 * keeps no fields, so calls share no state here.
 */
package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.job.JobListItemEntity;
import me.tallaro.android.base.entity.square.FansEntity;
import me.tallaro.android.base.entity.square.SquareUserEntity;
import me.tallaro.android.base.entity.square.TopicDetailEntity;
import me.tallaro.android.base.entity.square.UserDetailEntity;
import me.tallaro.android.base.entity.square.UserDetailV2Entity;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity.TopicsBean;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.ICircleSquareRepo;
import me.tallaro.android.base.utils.ListUtils;

/**
 * Holds no fields, and every call builds its request from the ApiService singleton, so instances
 * are interchangeable.
 */
public class CircleSquareRepoImpl implements ICircleSquareRepo {

    /**
     * There are three send variants with different argument sets. V2 adds latitude, longitude and
     * location. V3 further adds nickName, logo, voices and an int realNameType. All three emit the
     * Long from the ResultEntity.
     */
    @Override
    public io.reactivex.Observable<Long> sendTopic(String themeName, String content, String urlType, String urls) {
        // urls is forwarded as given, and this variant sends no location data, unlike sendTopicV2
        // and sendTopicV3.
        return ApiService.getInstance().getCircleSquareAPI().sendTopic(themeName, content, urlType, urls)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> longResultEntity) throws Exception {
                        return longResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Long> sendTopicV2(@NonNull String themeName, @NonNull String content, @NonNull String urlType,
                                        String urls, String latitude, String longitude, String location) {
        // The @NonNull marks on themeName, content and urlType are annotations only. This method
        // performs no null check itself, so a null argument still reaches the API call.
        return ApiService.getInstance().getCircleSquareAPI().sendTopicV2(themeName,content,urlType,urls,latitude, longitude,
                location).compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
            @Override
            public Long apply(ResultEntity<Long> longResultEntity) throws Exception {
                return longResultEntity.getResult();
            }
        });
    }

    /**
     * images takes the fourth position that urls holds in sendTopic and sendTopicV2, and it is
     * forwarded in that place.
     */
    @Override
    public io.reactivex.Observable<Long> sendTopicV3(String themeName, String content, @NonNull String urlType, String images, String latitude,
                                        String longitude, String location, @NonNull String nickName, @NonNull String logo, String voices,
                                        @NonNull int realNameType) {
        // These eleven arguments are passed in order.
        return ApiService.getInstance().getCircleSquareAPI().sendTopicV3(themeName,content,urlType,images,latitude,longitude,location,
                nickName,logo,voices,realNameType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> longResultEntity) throws Exception {
                        return longResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<TopicsBean>> topicList(int pageIndex, int pageSize) {
        // pageIndex and pageSize are forwarded unchecked. The list is emitted as getResult()
        // returns it, without the themes handling that topicListV2 adds.
        return ApiService.getInstance().getCircleSquareAPI().topicList(pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TopicsBean>>, List<TopicsBean>>() {
                    @Override
                    public List<TopicsBean> apply(ResultEntity<List<TopicsBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ZhishuoListEntity> topicListV2(int pageIndex, int pageSize) {
        // Here handleResult() yields the ZhishuoListEntity itself rather than a ResultEntity, so
        // the map works on the entity directly.
        return ApiService.getInstance().getCircleSquareAPI().topicListV2(pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ZhishuoListEntity, ZhishuoListEntity>() {
                    @Override
                    public ZhishuoListEntity apply(ZhishuoListEntity zhishuoListEntity) throws Exception {
                        // Themes are shown as an extra first item of the topic list
                        if (!ListUtils.isEmpty(zhishuoListEntity.getThemes())){
                            // The whole themes list goes into one new TopicsBean, so exactly one
                            // entry is added however many themes there are.
                            TopicsBean ThemesTopicBeans = new TopicsBean();
                            ThemesTopicBeans.setThemesBeans(zhishuoListEntity.getThemes());
                            // Inserting at index 0 moves every existing topic back by one. For
                            // example, topics [t1, t2] with themes [a, b] become [bean(a, b), t1,
                            // t2], a size of 3. getTopics() must return a non-null list that
                            // supports add, because the entity is changed in place and the same
                            // object is emitted.
                            zhishuoListEntity.getTopics().add(0,ThemesTopicBeans);
                        }
                        // When ListUtils.isEmpty reports the themes as empty, nothing is inserted
                        // and the entity is emitted untouched, with topics at its original size.
                        return zhishuoListEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<TopicsBean>> searchTopics(String keyWords, int pageIndex, int pageSize) {
        // keyWords is forwarded as given, so an empty keyword is not rejected here.
        return ApiService.getInstance().getCircleSquareAPI().searchTopics(keyWords, pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TopicsBean>>, List<TopicsBean>>() {
                    @Override
                    public List<TopicsBean> apply(ResultEntity<List<TopicsBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<SquareUserEntity>> searchPeople(String keyWords, int pageIndex, int pageSize) {
        // This has the same shape as searchTopics, but the emitted list holds SquareUserEntity
        // items.
        return ApiService.getInstance().getCircleSquareAPI().searchPeople(keyWords, pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<SquareUserEntity>>, List<SquareUserEntity>>() {
                    @Override
                    public List<SquareUserEntity> apply(ResultEntity<List<SquareUserEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> attention(long userId, String goalType) {
        // attention and interestTopic both take a type string (goalType, focus) and forward it
        // unchanged, one with a user id and the other with a theme id.
        return ApiService.getInstance().getCircleSquareAPI().attention(userId, goalType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> delete(long topicId) {
        // topicId is a primitive long. The Boolean emitted is the envelope's result, and a null
        // result ends the stream with a NullPointerException through onError under RxJava 2.
        return ApiService.getInstance().getCircleSquareAPI().delete(topicId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Long> forwardTopic(long topicId, String content, boolean selfVisitable) {
        // forwardTopic and forwardTopicV2 both emit the Long from the envelope. V2 adds
        // relayType and voices, and its order of topicId, relayType, content, selfVisitable,
        // voices must match the API method.
        return ApiService.getInstance().getCircleSquareAPI().forwardTopic(topicId, content, selfVisitable)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> longResultEntity) throws Exception {
                        return longResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Long> forwardTopicV2(@NonNull long topicId, @NonNull String relayType,
                                           String content, @NonNull boolean selfVisitable, String voices) {
        // relayType and content are adjacent Strings, so swapping them here would compile. The
        // order must match the API method's parameters.
        return ApiService.getInstance().getCircleSquareAPI().forwardTopicV2(topicId,relayType,content,selfVisitable,voices)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Long>, Long>() {
                    @Override
                    public Long apply(ResultEntity<Long> longResultEntity) throws Exception {
                        return longResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<TopicDetailEntity> topicDetail(String topicId, int pageIndex, int pageSize) {
        // topicId is a String here, unlike the long ids taken by delete and collection, and the
        // TopicDetailEntity is returned without a map.
        return ApiService.getInstance().getCircleSquareAPI().topicDetail(topicId, pageIndex, pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<List<TopicsBean>> collectTopics(int pageIndex, int pageSize) {
        // The interface method collectTopics forwards to the API method named collectionTopics, so
        // renaming either side needs this call updated.
        return ApiService.getInstance().getCircleSquareAPI().collectionTopics(pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TopicsBean>>, List<TopicsBean>>() {
                    @Override
                    public List<TopicsBean> apply(ResultEntity<List<TopicsBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> collection(long topicId) {
        // This emits the envelope's Boolean in the same way as delete, with the same error on a
        // null result.
        return ApiService.getInstance().getCircleSquareAPI().collection(topicId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<UserDetailEntity> peopleHomePage(long userId, String goalType, String tabType, int pageIndex, int pageSize) {
        // The entity comes straight from handleResult with no unwrapping. goalType and tabType are
        // passed through without validation.
        return ApiService.getInstance().getCircleSquareAPI().peopleHomePage(userId, goalType, tabType, pageIndex, pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<UserDetailV2Entity> peopleHomeNewPage(long userId, String goalType) {
        // This takes no paging arguments, unlike peopleHomePage, and emits the UserDetailV2Entity
        // as handled.
        return ApiService.getInstance().getCircleSquareAPI().peopleHomeNewPage(userId,goalType)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<List<FansEntity>> peopleAttentions(long userId, String goalType, int pageIndex, int pageSize) {
        // peopleAttentions, peopleFans and peopleTopics share the argument list userId, goalType,
        // pageIndex, pageSize. They differ only in the API method called and the element type
        // emitted.
        return ApiService.getInstance().getCircleSquareAPI().peopleAttentions(userId, goalType, pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FansEntity>>, List<FansEntity>>() {
                    @Override
                    public List<FansEntity> apply(ResultEntity<List<FansEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<FansEntity>> peopleFans(long userId, String goalType, int pageIndex, int pageSize) {
        return ApiService.getInstance().getCircleSquareAPI().peopleFans(userId, goalType, pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<FansEntity>>, List<FansEntity>>() {
                    @Override
                    public List<FansEntity> apply(ResultEntity<List<FansEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<TopicsBean>> peopleTopics(long userId, String goalType, int pageIndex, int pageSize) {
        return ApiService.getInstance().getCircleSquareAPI().peopleTopics(userId, goalType, pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<TopicsBean>>, List<TopicsBean>>() {
                    @Override
                    public List<TopicsBean> apply(ResultEntity<List<TopicsBean>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<JobListItemEntity>> getJobsByCompany(long companyId, int pageIndex, int pageSize) {
        // companyId is forwarded together with the paging values, and the list holds
        // JobListItemEntity items from the job package.
        return ApiService.getInstance().getCircleSquareAPI().getJobsByCompany(companyId, pageIndex, pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<JobListItemEntity>>, List<JobListItemEntity>>() {
                    @Override
                    public List<JobListItemEntity> apply(ResultEntity<List<JobListItemEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> interestTopic(long themeId,String focus) {
        // themeId and focus are forwarded unchanged. Which focus values are valid is decided by
        // the API and is not checked here.
        return ApiService.getInstance().getCircleSquareAPI().interestTopic(themeId,focus)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
            @Override
            public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                return booleanResultEntity.getResult();
            }
        });
    }
}
