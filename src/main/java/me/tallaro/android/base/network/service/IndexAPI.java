/*
 * Declares Retrofit POST endpoints for the index screens: favoriting a news item, marking interest
 * in it by tag, reading its details, listing the companies tied to the current user, and switching
 * the logged-in company. Each endpoint returns a cold RxJava Observable of a BaseType-wrapped
 * response.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.entity.index.CompanyEntity;
import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IndexAPI {

  /**
   * 大新闻收藏
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.service.FavoriteNewsService.bigNewsfavorite/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> bigNewsfavorite( @Field("newsId") long newsId);

  /**
   * 根据公司ID切换登录公司
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.mtop.EnterpriseAppService.changeCompanyLogin/1.1.0/v1")
  Observable<BaseType<LoginEntity>> changeCompanyLogin(@Field("companyId") long companyId);

  /**
   * 针对新闻 感兴趣、不感兴趣处理
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.operation.client.NewsCenterService.doInterest/1.1.0/v1")
  Observable<BaseType<ResultEntity<Boolean>>> doInterest(@Field("newsId") long newsId, @Field("tagsId") long tagsId, @Field("isInterest") boolean isInterest);



  /**
   * 获取公司信息列表
   */
  @POST("me.tallaro.zhime.company.service.CompanyService.getCompanyListForUserId/1.1.0/v1")
  Observable<BaseType<ResultEntity<List<CompanyEntity>>>> getCompanyListForUserId();

  /**
   * 获取新闻详情
   */
  @FormUrlEncoded
  @POST("me.tallaro.zhime.operation.client.NewsCenterService.getMasterNewsDetails/1.1.0/v1")
  Observable<BaseType<MasterNewsEntity>> getMasterNewsDetails(@Field("newsId") long newsId);

}
