/*
 * Declares the Retrofit POST calls for the hot topic ranking and the theme search. Both are
 * form-encoded and return the same BaseType-wrapped list of ZhishuoHotTopicItemEntity.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoHotTopicItemEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZhishuoAPI {

    /**
     * 热搜榜
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.hotTopics/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ZhishuoHotTopicItemEntity>>>> hotTopics(@Field("pageNo")int pageNo, @Field("pageSize") int pageSize);


    /**
     * Searches themes by searchText alone, with no paging fields, and reuses the hot topic item
     * type for its results. A null searchText is omitted from the form.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.theme.service.TopicToUserService.searchThemes/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ZhishuoHotTopicItemEntity>>>> searchThemes(@Field("searchText") String searchText);

}
