/*
 * Implements the comment repository by forwarding each call, with its arguments unchanged, to the
 * comment API taken from the ApiService singleton at call time, then composing
 * RxHelper.handleResult() onto the stream. Where the API emits a ResultEntity, a map step takes
 * its getResult() value, so callers see only the payload. The user-info and detail calls emit the
 * handled entity with no map. The class keeps no state, so each method builds its own chain and
 * calls can come in any order. saveRatingCollection is the one method that interprets the payload,
 * turning a status string into a Boolean.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.comments.CommentsDetailData;
import me.tallaro.android.base.entity.comments.CommentsDetailV2Data;
import me.tallaro.android.base.entity.comments.FindRatingsData;
import me.tallaro.android.base.entity.comments.GetScoreItemListData;
import me.tallaro.android.base.entity.profile.DefaultReviewEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.ICommentRepo;

/**
 * Holds no fields. Every method looks up the comment API through ApiService.getInstance() on each
 * call instead of caching it.
 */
public class CommentRepoImpl implements ICommentRepo {
    /**
     * The handled stream is returned as is: subscribers receive DefaultReviewEntity, and no
     * ResultEntity is unwrapped here.
     */
    @Override
    public Observable<DefaultReviewEntity> findRatingUserInfo() {
        return ApiService.getInstance().getCommentAPI()
                .findRatingUserInfo()
                .compose(RxHelper.<DefaultReviewEntity>handleResult());
    }

    @Override
    public Observable<Boolean> saveRatingUserInfo(String name, String nickIcon) {
        // name and nickIcon go to the API unchanged. The map below pulls the Boolean payload out
        // of the ResultEntity.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingUserInfo(name, nickIcon)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        // Under RxJava 2, map must not return null. A ResultEntity whose
                        // getResult() is null therefore ends the stream with a
                        // NullPointerException error instead of emitting a value.
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<FindRatingsData>> findRatings(int type, String keywords, String latitude, String longitude, int page, int pageSize, String deviceId) {
        // Arguments are passed by position in this order. latitude and longitude stay strings, so
        // the caller controls their formatting.
        return ApiService.getInstance().getCommentAPI()
                .findRatings(type, keywords, latitude, longitude, page, pageSize, deviceId)
                .compose(RxHelper.<ResultEntity<List<FindRatingsData>>>handleResult())
                .map(new Function<ResultEntity<List<FindRatingsData>>, List<FindRatingsData>>() {
                    @Override
                    public List<FindRatingsData> apply(ResultEntity<List<FindRatingsData>> resultEntity) {
                        // The whole page is emitted as a single List item, not one element at a
                        // time.
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<GetScoreItemListData>> getScoreItemList(String type) {
        // type is a String here, while findRatings takes its type as an int.
        return ApiService.getInstance().getCommentAPI()
                .getScoreItemList(type)
                .compose(RxHelper.<ResultEntity<List<GetScoreItemListData>>>handleResult())
                .map(new Function<ResultEntity<List<GetScoreItemListData>>, List<GetScoreItemListData>>() {
                    @Override
                    public List<GetScoreItemListData> apply(ResultEntity<List<GetScoreItemListData>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> saveRating(String ratingJson, int ratingType) {
        // ratingJson must already be serialized by the caller. This layer neither builds nor
        // checks the JSON.
        return ApiService.getInstance().getCommentAPI()
                .saveRating(ratingJson, ratingType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> saveRatingV2(String ratingJson, int ratingType) {
        // Same shape as saveRating, but routed to the API's saveRatingV2 call.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingV2(ratingJson, ratingType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<CommentsDetailData> findRatingDetail(long ratingId, int page, int pageSize, String deviceId) {
        // ratingId is a long here, while the like, step-on, collection and delete calls take it as
        // a String. The result is emitted as CommentsDetailData with no unwrapping.
        return ApiService.getInstance().getCommentAPI()
                .findRatingDetail(ratingId, page, pageSize, deviceId)
                .compose(RxHelper.<CommentsDetailData>handleResult());
    }

    @Override
    public Observable<CommentsDetailV2Data> findRatingDetailV2(long ratingId, int page, int pageSize, String deviceId) {
        // Counterpart of findRatingDetail that emits CommentsDetailV2Data, with the same argument
        // order.
        return ApiService.getInstance().getCommentAPI()
                .findRatingDetailV2(ratingId, page, pageSize, deviceId)
                .compose(RxHelper.<CommentsDetailV2Data>handleResult());
    }

    @Override
    public Observable<Boolean> saveRatingComment(String commentJson) {
        // commentJson is sent verbatim. The emitted Boolean is the ResultEntity payload.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingComment(commentJson)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> saveRatingReply(String ratingReplyJson) {
        // ratingReplyJson is sent verbatim, and only the Boolean payload reaches the caller.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingReply(ratingReplyJson)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> saveRatingCommentFabulous(String commentId, String deviceId) {
        // Emits the raw status string from the API rather than a Boolean, leaving its meaning to
        // callers.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingCommentFabulous(commentId, deviceId)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> saveRatingCollection(String ratingId, String deviceId) {
        // Unlike the other save calls, this API yields a String status. The map below converts
        // that status into a Boolean.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingCollection(ratingId, deviceId)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<String> resultEntity) {
                        String result = resultEntity.getResult();
                        // Only an exact, case-sensitive "success" yields true. For example,
                        // "success" gives true, while "cancel", "SUCCESS", null or any other
                        // string gives false.
                        if (!"cancel".equals(result) && "success".equals(result)) {
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public Observable<String> saveRatingFabulous(String ratingId, String deviceId) {
        // Works like saveRatingCommentFabulous: the status string passes through unchanged, but
        // the call is keyed by ratingId instead of a comment id.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingFabulous(ratingId, deviceId)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> saveRatingStepOn(String ratingId, String deviceId) {
        // Same pass-through of the status string as saveRatingFabulous, sent to the step-on call.
        return ApiService.getInstance().getCommentAPI()
                .saveRatingStepOn(ratingId, deviceId)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteRating(String ratingId, String type, String deviceId) {
        // ratingId, type and deviceId are all strings forwarded unchanged. The Boolean payload is
        // emitted.
        return ApiService.getInstance().getCommentAPI()
                .deleteRating(ratingId, type, deviceId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<ClassicConstantEntity>> getClassifys(String marker) {
        // marker is forwarded unchanged, and the emitted value is the classification list payload.
        return ApiService.getInstance().getCommentAPI()
                .getClassifys(marker)
                .compose(RxHelper.<ResultEntity<List<ClassicConstantEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ClassicConstantEntity>>, List<ClassicConstantEntity>>() {
                    @Override
                    public List<ClassicConstantEntity> apply(ResultEntity<List<ClassicConstantEntity>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    /**
     * ratingType and deviceId are forwarded as given.
     */
    @Override
    public Observable<List<FindRatingsData>> findRatingsByUserId(long userId, int ratingType, int page, int pageSize, String deviceId) {
        // userId is a long. The emitted type is the same FindRatingsData list that findRatings
        // produces, so both results share one element type.
        return ApiService.getInstance().getCommentAPI()
                .findRatingsByUserId(userId, ratingType, page, pageSize, deviceId)
                .compose(RxHelper.<ResultEntity<List<FindRatingsData>>>handleResult())
                .map(new Function<ResultEntity<List<FindRatingsData>>, List<FindRatingsData>>() {
                    @Override
                    public List<FindRatingsData> apply(ResultEntity<List<FindRatingsData>> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    /**
     * ratingId and enabled go to the API as given. Callers get the Boolean from getResult().
     */
    @Override
    public Observable<Boolean> updateRatingCloseRating(long ratingId, boolean enabled) {
        return ApiService.getInstance().getCommentAPI()
                .updateRatingCloseRating(ratingId, enabled)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> updateRatingUserInfoCloseRating(long userId, boolean enable) {
        // Same pattern as updateRatingCloseRating, but keyed by userId. The flag parameter is
        // named enable here.
        return ApiService.getInstance().getCommentAPI()
                .updateRatingUserInfoCloseRating(userId, enable)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> resultEntity) {
                        return resultEntity.getResult();
                    }
                });
    }


}
