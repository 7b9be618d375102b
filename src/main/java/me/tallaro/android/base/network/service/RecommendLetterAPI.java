/*
 * Declares Retrofit endpoints behind recommendation letters: opening a letter, listing sent
 * letters, fetching one letter's body, deleting a letter, listing departed employees of a
 * department and loading default evaluation templates. Each is a form-encoded POST whose
 * Observable sends the request only on subscription. List results come as BaseType around
 * ResultEntity, while the letter body arrives as LetterDetailEntity directly inside BaseType.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.recommendletter.LetterDetailEntity;
import me.tallaro.android.base.entity.recommendletter.RecommendLetterRecodeEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendLetterAPI {

    /**
     * Sends thirteen fields in one form, each number in its string form, so starNum 4.5f goes as
     * starNum=4.5 and depId 12 as depId=12; Retrofit leaves a null String argument out of the
     * body.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.openRecommendateion/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> openRecommendateion(
            @Field("name") String name, @Field("phone") String phone, @Field("identity") String identity,
            @Field("depId") long depId, @Field("depName") String depName, @Field("startTime") String startTime,
            @Field("endTime") String endTime, @Field("emts") String emts, @Field("content") String content,
            @Field("userId") long userId, @Field("empId") long empId, @Field("starNum") float starNum, @Field("selfDescription") String selfDescription
    );

    /**
     * Paged with pageNo and pageSize; a null searchKey is dropped from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.sendRecommendateions/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<RecommendLetterRecodeEntity>>>>
    sendRecommendateions(@Field("searchKey") String searchKey, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * The Java parameter names differ from the wire keys: id goes as reviceId, lid as
     * recommendateionId and bid as uuid. Both ids are longs, so the compiler cannot catch them
     * swapped.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.reviceRecommendationBody/1.1.0/v1")
    Observable<BaseType<LetterDetailEntity>>
    getRecommendationBody(@Field("reviceId") long id, @Field("recommendateionId") long lid, @Field("uuid") String bid);

    /**
     * Deletes by the letter's recommendateionId and returns a Boolean inside ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RecommendationService.delRecommendateion/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>>
    delRecommendateion(@Field("recommendateionId") long rid);

    /**
     * Posts to the employee service rather than the recommendation service, but is paged the same
     * way with pageNo and pageSize within one departmentId.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.employee.service.AppEmployeeService.dimissionEmpList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<MemberEntity>>>>
    dimissionEmpList(@Field("departmentId") long departmentId, @Field("key") String key, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Returns the default evaluation templates for the given evaluateType as a list inside
     * ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.estimate.service.EstimateTempService.getOperationDefaultTemp/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<EvaluationTempleEntity>>>>
    getOperationDefaultTemp(@Field("evaluateType") int evaluateType);
}
