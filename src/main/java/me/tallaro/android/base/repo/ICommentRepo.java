/*
 * Declares rating (review) operations as RxJava Observables. These cover searching and listing
 * ratings, reading details, saving ratings, replies and comments, liking, stepping on and
 * collecting, closing ratings, and managing the user's rating nickname and icon. Many calls carry
 * a deviceId alongside the ids. Rating, reply and comment bodies are passed as pre-serialized JSON
 * strings.
 */
package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.comments.CommentsDetailData;
import me.tallaro.android.base.entity.comments.CommentsDetailV2Data;
import me.tallaro.android.base.entity.comments.FindRatingsData;
import me.tallaro.android.base.entity.comments.GetScoreItemListData;
import me.tallaro.android.base.entity.profile.DefaultReviewEntity;

public interface ICommentRepo {
    /**
     * Location is passed as latitude and longitude Strings, not numbers.
     */
    Observable<List<FindRatingsData>> findRatings(int type, String keyword, String latitude, String longitude, int pageNo, int pageSize, String deviceId);

    Observable<List<FindRatingsData>> findRatingsByUserId(long userId, int ratingType, int pageNo, int pageSize,String deviceId);

    Observable<Boolean> updateRatingUserInfoCloseRating(long userId, boolean enabled);

    Observable<Boolean> updateRatingCloseRating(long ratingId, boolean enabled);

    Observable<DefaultReviewEntity> findRatingUserInfo();

    Observable<Boolean> saveRatingUserInfo(String nickName, String nickIcon);

    /**
     * ratingId is a String here but a long in updateRatingCloseRating and findRatingDetail.
     */
    Observable<Boolean> deleteRating(String ratingId, String type, String deviceId);

    Observable<CommentsDetailData> findRatingDetail(long ratingId, int pageNo, int pageSize, String deviceId);

    /**
     * This has the same arguments as findRatingDetail and differs only in the emitted detail type.
     */
    Observable<CommentsDetailV2Data> findRatingDetailV2(long ratingId, int pageNo, int pageSize, String deviceId);

    Observable<Boolean> saveRatingV2(String ratingJson, int ratingType);

    Observable<Boolean> saveRatingReply(String ratingReplyJson);

    /**
     * The like call emits a String rather than a Boolean, as does saveRatingCommentFabulous.
     */
    Observable<String> saveRatingFabulous(String ratingId, String deviceId);

    /**
     * The second argument is named id here, where the sibling calls use deviceId.
     */
    Observable<String> saveRatingStepOn(String ratingId, String id);

    Observable<Boolean> saveRatingComment(String ratingCommentJson);

    Observable<Boolean> saveRatingCollection(String id, String deviceId);

    Observable<String> saveRatingCommentFabulous(String id, String deviceId);

    /**
     * saveRating and saveRatingV2 share one signature, so picking the wrong one still compiles.
     */
    Observable<Boolean> saveRating(String ratingJson, int ratingType);

    Observable<List<GetScoreItemListData>> getScoreItemList(String type);

    Observable<List<ClassicConstantEntity>> getClassifys(String marker);
}
