/*
 * Declares the recommendation-demand calls, each returning an RxJava Observable. They cover
 * sending a demand, paging received letters, company demands, interview and offer candidates,
 * fetching a share link and deleting a demand.
 */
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

public interface IRecommendationRepo {

    Observable<InviteRefferEntity> sendDemand(@NonNull String name, @NonNull String phone, @NonNull long depId, @NonNull String depName,
                                     @NonNull String recommendType);

    /**
     * Paged by pageIndex rather than pageNo. The list calls wrap their results in ResultEntity,
     * while sendDemand and getShareUrl return InviteRefferEntity directly.
     */
    Observable<ResultEntity<List<AllLetterEntity>>> reviceDemands(@NonNull long demandId, @NonNull int pageIndex, @NonNull int pageSize);

    Observable<ResultEntity<List<GetRecordListItemEntity>>> companyDemands(String searchKey, int isOver, @NonNull int pageIndex, @NonNull int pageSize);

    Observable<ResultEntity<List<InterviewPeopleEntity>>> getInterviewPeoples(String typeCode, String key, @NonNull int pageIndex, @NonNull int pageSize);

    Observable<ResultEntity<List<OfferPeopleEntity>>> getOfferPeoples(String typeCode, String keyWord, @NonNull int pageIndex, @NonNull int pageSize);

    Observable<InviteRefferEntity> getShareUrl(long id);

    Observable<ResultEntity<Boolean>> delDemand(long id);
}
