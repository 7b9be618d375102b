/*
 * Serves the recommendation calls by forwarding each method's arguments to the matching method on
 * the recommendation API, which it looks up through ApiService.getInstance() every time. The class
 * has no fields, so it keeps no state between calls and any instance behaves the same. Each
 * response Observable is passed through RxHelper.handleResult for its own result type before it is
 * returned. Every method except sendDemand then adds a map step that emits its input unchanged.
 */
package me.tallaro.android.base.repo.enterprise;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.entity.recommendletter.AllLetterEntity;
import me.tallaro.android.base.entity.recommendletter.GetRecordListItemEntity;
import me.tallaro.android.base.entity.recommendletter.InterviewPeopleEntity;
import me.tallaro.android.base.entity.recommendletter.OfferPeopleEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.IRecommendationRepo;

public class RecommendationRepoImpl implements IRecommendationRepo {
    @Override
    public io.reactivex.Observable<InviteRefferEntity> sendDemand(@NonNull String companyName, @NonNull String phone,
                                            @NonNull long depId, @NonNull String depName, @NonNull String recommendType) {
        // depId is a long and depName a String, so swapping them in this forwarded call would not
        // compile. Unlike the other methods, there is no map step here, so callers receive exactly
        // what handleResult yields for InviteRefferEntity.
        return ApiService.getInstance().getRecommendationAPI()
                .sendDemand(companyName, phone, depId, depName, recommendType).compose(RxHelper.<InviteRefferEntity>handleResult());
    }

    /**
     * handleResult is applied with the full ResultEntity wrapper as its type argument, not the
     * bare list, so the paged list stays wrapped in ResultEntity all the way to the caller.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<List<GetRecordListItemEntity>>> companyDemands(String searchKey, int isOver, @NonNull int pageNo, @NonNull int pageSize) {
        // searchKey, isOver, pageNo and pageSize reach the API as given. Nothing here sets defaults
        // or checks ranges.
        return ApiService.getInstance().getRecommendationAPI().companyDemands(searchKey, isOver, pageNo, pageSize)
                .compose(RxHelper.<ResultEntity<List<GetRecordListItemEntity>>>handleResult())
                .map(new Function<ResultEntity<List<GetRecordListItemEntity>>, ResultEntity<List<GetRecordListItemEntity>>>() {
                    @Override
                    public ResultEntity<List<GetRecordListItemEntity>> apply(ResultEntity<List<GetRecordListItemEntity>> entity) throws Exception {
                        // Returns the entity as received, so what the caller sees is decided by
                        // handleResult and the API layer, not by this step.
                        return entity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<Boolean>> delDemand(long id) {
        // Only the id is forwarded. The Boolean inside the ResultEntity is whatever the API
        // reports, and it is not checked here.
        return ApiService.getInstance().getRecommendationAPI().delDemand(id).compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, ResultEntity<Boolean>>() {
                    @Override
                    public ResultEntity<Boolean> apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity;
                    }
                });
    }

    /**
     * id, page and pageSize are forwarded in that order with no range checks, so whether page
     * numbering starts at zero or one is set by the API.
     */
    @Override
    public io.reactivex.Observable<ResultEntity<List<AllLetterEntity>>> reviceDemands(@NonNull long id, @NonNull int page, @NonNull int pageSize) {
        return ApiService.getInstance().getRecommendationAPI()
                .reviceDemands(id, page, pageSize).compose(RxHelper.<ResultEntity<List<AllLetterEntity>>>handleResult())
                .map(new Function<ResultEntity<List<AllLetterEntity>>, ResultEntity<List<AllLetterEntity>>>() {
                    @Override
                    public ResultEntity<List<AllLetterEntity>> apply(ResultEntity<List<AllLetterEntity>> entity) throws Exception {
                        return entity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<InviteRefferEntity> getShareUrl(long id) {
        // getShareUrl yields the same InviteRefferEntity type as sendDemand, but it adds the
        // pass-through map step. Both emit the entity that handleResult returns.
        return ApiService.getInstance().getRecommendationAPI()
                .getShareUrl(id).compose(RxHelper.<InviteRefferEntity>handleResult())
                .map(new Function<InviteRefferEntity, InviteRefferEntity>() {
                    @Override
                    public InviteRefferEntity apply(InviteRefferEntity inviteRefferEntity) throws Exception {
                        return inviteRefferEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<List<InterviewPeopleEntity>>> getInterviewPeoples(String typeCode, String key, @NonNull int page, @NonNull int pageSize) {
        // typeCode and key are forwarded as strings without validation here.
        return ApiService.getInstance().getRecommendationAPI()
                .getInterviewPeoples(typeCode, key, page, pageSize)
                .compose(RxHelper.<ResultEntity<List<InterviewPeopleEntity>>>handleResult())
                .map(new Function<ResultEntity<List<InterviewPeopleEntity>>, ResultEntity<List<InterviewPeopleEntity>>>() {
                    @Override
                    public ResultEntity<List<InterviewPeopleEntity>> apply(ResultEntity<List<InterviewPeopleEntity>> entity) throws Exception {
                        // The value is passed through unchanged, so interview results reach the
                        // caller in the same ResultEntity that handleResult emitted.
                        return entity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultEntity<List<OfferPeopleEntity>>> getOfferPeoples(String typeCode, String key, @NonNull int page, @NonNull int pageSize) {
        // Follows the same pattern as getInterviewPeoples, with OfferPeopleEntity items. typeCode,
        // key, page and pageSize are forwarded in order, handleResult is applied, and the map step
        // passes each entity through.
        return ApiService.getInstance().getRecommendationAPI()
                .getOfferPeoples(typeCode, key, page, pageSize)
                .compose(RxHelper.<ResultEntity<List<OfferPeopleEntity>>>handleResult())
                .map(new Function<ResultEntity<List<OfferPeopleEntity>>, ResultEntity<List<OfferPeopleEntity>>>() {
                    @Override
                    public ResultEntity<List<OfferPeopleEntity>> apply(ResultEntity<List<OfferPeopleEntity>> entity) throws Exception {
                        return entity;
                    }
                });
    }
}
