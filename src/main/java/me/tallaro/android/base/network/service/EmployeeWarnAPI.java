/*
 * Declares the Retrofit client for enterprise employee warnings: a paged list filtered by a key,
 * the detail for one employee, and a check on talent consumption by count. Each method is one
 * form-encoded POST whose path names a remote service method and version. Each returns BaseType
 * through an RxJava Observable.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.entity.enterprise.WarningListItemEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EmployeeWarnAPI {

    /**
     * pageNo and pageSize are sent as decimal text next to key, and a null key is omitted from the
     * form.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.employee.service.AppEmpWarningService.warningList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<WarningListItemEntity>>>> getWarningList(@Field("key") String key, @Field("pageNo") int pageNo,
                                                                          @Field("pageSize") int pageSize);

    /**
     * The detail comes back as WarningItemDetailEntity directly inside BaseType, while the list
     * and the consume check are wrapped in ResultEntity.
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.employee.service.AppEmpWarningService.warningDetail/1.1.0/v1")
    Observable<BaseType<WarningItemDetailEntity>> getWarningDetail(@Field("employeeId") long employeeId);

    @FormUrlEncoded
    @POST("me.tallaro.zhime.company.giveflow.service.PlatformGiveService.checkSurveyTalentsConsume/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> checkSurveyTalentsConsume(@Field("consumeNum") int consumeNum);
}
