/*
 * Declares job lookup operations as RxJava Observables: searching and recommending positions, hot
 * cities and a single job by id.
 */
package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SelectCityEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;

public interface IJobRepo {
    Observable<List<JobPositionEntity>> queryPost(String keyword);

    Observable<List<JobPositionEntity>> recommendPost();

    /**
     * The city list arrives wrapped in ResultEntity, unlike the other plain results here.
     */
    Observable<ResultEntity<List<SelectCityEntity>>> getHotCity();

    Observable<PostEntity> getJob(long jobId);
}
