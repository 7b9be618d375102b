/*
 * Implements the index repository over one IndexAPI handle, fetched when the instance is built and
 * shared by all its methods. Each call composes RxHelper.handleResult(). The favorite and
 * company-list calls then map the ResultEntity to its payload, and doInterest keeps the whole
 * ResultEntity. The news-detail and company-login calls emit their entity directly.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.entity.index.CompanyEntity;
import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.network.service.IndexAPI;
import me.tallaro.android.base.repo.IIndexRepo;

public class IndexRepoImpl implements IIndexRepo {
    /**
     * Resolved during construction, so ApiService.getInstance() must already be usable when this
     * repository is created. Every method then reuses this same handle rather than fetching it
     * again.
     */
    final IndexAPI indexAPI = ApiService.getInstance().getIndexAPI();


    @Override
    public Observable<MasterNewsEntity> getMasterNewsDetails(long news) {
        // The news id is forwarded unchanged, and the MasterNewsEntity is emitted with no map
        // step.
        return indexAPI.getMasterNewsDetails(news).compose(RxHelper.<MasterNewsEntity>handleResult());
    }

    @Override
    public Observable<Boolean> bigNewsfavorite(long newsid) {
        // newsid is forwarded unchanged, and only the Boolean payload reaches the caller.
        return indexAPI.bigNewsfavorite(newsid).compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ResultEntity<Boolean>> doInterest(long newsId, long tagsId, boolean interest) {
        // Callers receive the full ResultEntity wrapper rather than just its Boolean. newsId,
        // tagsId and interest are sent in this order.
        return indexAPI.doInterest(newsId, tagsId, interest)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult()).map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> resultEntity) {
                        // Identity map: the entity is emitted unchanged.
                        return resultEntity;
                    }
                });
    }

    @Override
    public Observable<List<CompanyEntity>> getCompanyListForUserId() {
        // Takes no arguments, and the emitted value is the company list payload.
        return indexAPI.getCompanyListForUserId()
                .compose(RxHelper.<ResultEntity<List<CompanyEntity>>>handleResult())
                .map(new Function<ResultEntity<List<CompanyEntity>>, List<CompanyEntity>>() {
                    @Override
                    public List<CompanyEntity> apply(ResultEntity<List<CompanyEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<LoginEntity> changeCompanyLogin(long enterpriseId) {
        // enterpriseId is sent as is. The LoginEntity from handleResult is emitted with no further
        // mapping.
        return indexAPI.changeCompanyLogin(enterpriseId).compose(RxHelper.<LoginEntity>handleResult());
    }
}
