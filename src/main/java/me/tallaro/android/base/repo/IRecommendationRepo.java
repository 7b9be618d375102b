package me.tallaro.android.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.entity.recommendletter.AllLetterEntity;
import me.tallaro.android.base.entity.recommendletter.GetRecordListItemEntity;
import me.tallaro.android.base.entity.recommendletter.InterviewPeopleEntity;
import me.tallaro.android.base.entity.recommendletter.OfferPeopleEntity;

/**
 * Results here mostly come wrapped in ResultEntity, including the Boolean from delDemand, unlike
 * IProfileRepo, whose results are bare. Callers must unwrap them.
 */
public interface IRecommendationRepo {

    Observable<InviteRefferEntity> sendDemand(@NonNull String cellphone, @NonNull String name, @NonNull long salary, @NonNull String characteristic,
                                     @NonNull String corporate);

    Observable<ResultEntity<List<AllLetterEntity>>> reviceDemands(@NonNull long typeTarget, @NonNull int pageIndex, @NonNull int pageSize);

    Observable<ResultEntity<List<GetRecordListItemEntity>>> companyDemands(String type, int typeTarget, @NonNull int pageIndex, @NonNull int pageSize);

    /**
     * keyWord comes before keyWord3 here, but getOfferPeoples takes them in the opposite order.
     * Both are Strings, so a swap still compiles.
     */
    Observable<ResultEntity<List<InterviewPeopleEntity>>> getInterviewPeoples(String keyWord, String keyWord3, @NonNull int pageIndex, @NonNull int pageSize);

    Observable<ResultEntity<List<OfferPeopleEntity>>> getOfferPeoples(String keyWord3, String keyWord, @NonNull int pageIndex, @NonNull int pageSize);

    /**
     * Returns the same InviteRefferEntity type as sendDemand.
     */
    Observable<InviteRefferEntity> getShareUrl(long id);

    Observable<ResultEntity<Boolean>> delDemand(long id);
}
