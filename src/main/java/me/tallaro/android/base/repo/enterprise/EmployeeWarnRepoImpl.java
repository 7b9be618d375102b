/*
 * Implements the employee warning repository by forwarding each call to the employee-warning API
 * from the ApiService singleton and composing RxHelper.handleResult() onto it. The list and survey
 * calls unwrap a ResultEntity payload with a map step. The detail call emits the entity the
 * handler yields, through an identity map. No state is kept between calls.
 */
package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.entity.enterprise.WarningListItemEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.IEmployeeWarnRepo;

public class EmployeeWarnRepoImpl implements IEmployeeWarnRepo {
    @Override
    public Observable<List<WarningListItemEntity>> getWarningList(String keyword, @NonNull int page,
                                                         @NonNull int pageSize) {
        // keyword, page and pageSize go to the API unchanged. This layer applies no page offset,
        // so page numbering is whatever the API expects.
        return ApiService.getInstance()
                .getEmployeeWarnAPI()
                .getWarningList(keyword, page, pageSize)
                .compose(RxHelper.<ResultEntity<List<WarningListItemEntity>>>handleResult())
                .map(new Function<ResultEntity<List<WarningListItemEntity>>, List<WarningListItemEntity>>() {
                    @Override
                    public List<WarningListItemEntity> apply(ResultEntity<List<WarningListItemEntity>> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<WarningItemDetailEntity> getWarningDetail(@NonNull long id) {
        return ApiService.getInstance()
                .getEmployeeWarnAPI()
                .getWarningDetail(id)
                .compose(RxHelper.<WarningItemDetailEntity>handleResult())
                .map(new Function<WarningItemDetailEntity, WarningItemDetailEntity>() {
                    @Override
                    public WarningItemDetailEntity apply(WarningItemDetailEntity entity) {
                        // Identity mapping: the detail is emitted exactly as handleResult produces
                        // it.
                        return entity;
                    }
                });
    }

    @Override
    public Observable<Boolean> checkSurveyTalentsConsume(@NonNull int type) {
        // type is sent as given and the Boolean payload is emitted. A null payload would end the
        // stream with an error, because RxJava 2's map rejects null.
        return ApiService.getInstance()
                .getEmployeeWarnAPI()
                .checkSurveyTalentsConsume(type)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) {
                        return entity.getResult();
                    }
                });
    }
}
