/*
 * Declares Retrofit POST endpoints for job data: a posting's details by id, hot cities, post-type
 * search by key, and recommended post types. Each one returns a cold Observable of a
 * BaseType-wrapped response.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SelectCityEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getJob and getHotCity paths end with a slash and the other two do not. Retrofit sends each path
 * exactly as written, so the slash stays part of the request URL.
 */
public interface JobAPI {


  /**
   * 看岗位详情
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.company.recruit.service.AppRecruitService.getJob/1.1.0/v1/")
  Observable<BaseType<PostEntity>> getJob(@Field("id") long id);

  /**
   * 获取热门城市列表
   */
  @POST("me.tallaro.zhime.operation.client.HotCityService.getHotCityList/1.1.0/v1/")
  Observable<BaseType<ResultEntity<List<SelectCityEntity>>>> getHotCity();

  /**
   * 获取标签/岗位 类型
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.operation.client.PostClassifyService.queryPost/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<JobPositionEntity>>>> queryPost(@Field("key") String key);

  /**
   * 热门标签/岗位 类型
   */
  @POST("me.tallaro.zhime.operation.client.PostClassifyService.recommendPost/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<JobPositionEntity>>>> recommendPost();

}
