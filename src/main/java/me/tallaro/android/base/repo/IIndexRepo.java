/*
 * Declares home-index operations as RxJava Observables: favoriting and reading news, marking
 * interest in a news tag, listing the user's companies and switching the logged-in company.
 */
package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.entity.index.CompanyEntity;
import me.tallaro.android.base.entity.index.MasterNewsEntity;

public interface IIndexRepo {
    Observable<Boolean> bigNewsfavorite(long newsId);

    Observable<List<CompanyEntity>> getCompanyListForUserId();

    Observable<MasterNewsEntity> getMasterNewsDetails(long newsId);

    /**
     * Unlike bigNewsfavorite, the Boolean arrives wrapped in ResultEntity.
     */
    Observable<ResultEntity<Boolean>> doInterest(long newsId, long tagsId, boolean isInterest);

    /**
     * Switching company emits a fresh LoginEntity for the chosen company.
     */
    Observable<LoginEntity> changeCompanyLogin(long companyId);
}
