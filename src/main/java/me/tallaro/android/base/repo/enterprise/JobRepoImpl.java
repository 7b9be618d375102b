/*
 * Implements the job repository by forwarding each call to the job API from the ApiService
 * singleton and composing RxHelper.handleResult(). The hot-city call keeps the whole ResultEntity
 * through an identity map. The two position searches unwrap their list payload, and the single-job
 * call emits its PostEntity directly. No state is shared between calls.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SelectCityEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.IJobRepo;

public class JobRepoImpl implements IJobRepo {
    @Override
    public Observable<ResultEntity<List<SelectCityEntity>>> getHotCity() {
        return ApiService.getInstance().getJobAPI()
                .getHotCity()
                .compose(RxHelper.<ResultEntity<List<SelectCityEntity>>>handleResult())
                .map(new Function<ResultEntity<List<SelectCityEntity>>, ResultEntity<List<SelectCityEntity>>>() {
                    @Override
                    public ResultEntity<List<SelectCityEntity>> apply(ResultEntity<List<SelectCityEntity>> resultEntity) {
                        // Identity map: the wrapper reaches callers unchanged, so they must read
                        // the city list from it themselves.
                        return resultEntity;
                    }
                });
    }

    @Override
    public Observable<PostEntity> getJob(long id) {
        // id goes to the API unchanged, and the PostEntity is emitted without a map step.
        return ApiService.getInstance().getJobAPI().getJob(id)
                .compose(RxHelper.<PostEntity>handleResult());
    }

    @Override
    public Observable<List<JobPositionEntity>> queryPost(String keyword) {
        // keyword is forwarded as given. The emitted value is the list payload, so callers never
        // see the wrapper.
        return ApiService.getInstance().getJobAPI().queryPost(keyword)
                .compose(RxHelper.<ResultEntity<List<JobPositionEntity>>>handleResult())
                .map(new Function<ResultEntity<List<JobPositionEntity>>, List<JobPositionEntity>>() {
                    @Override
                    public List<JobPositionEntity> apply(ResultEntity<List<JobPositionEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<JobPositionEntity>> recommendPost() {
        // Unwraps the list the same way as queryPost, but sends no query argument.
        return ApiService.getInstance().getJobAPI().recommendPost()
                .compose(RxHelper.<ResultEntity<List<JobPositionEntity>>>handleResult())
                .map(new Function<ResultEntity<List<JobPositionEntity>>, List<JobPositionEntity>>() {
                    @Override
                    public List<JobPositionEntity> apply(ResultEntity<List<JobPositionEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }
}
