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
     * pageIndex comes first and pageSize sixth, with Strings in between, so paging arguments are
     * easy to misplace.
     */
    Observable<List<FindRatingsData>> findRatings(int pageIndex, String distance, String ziwei, String ratingId, int key, int pageSize, String type);

    Observable<List<FindRatingsData>> findRatingsByUserId(long userId, int pageNo, int pageSize, int key,String typeIdentification);

    Observable<Boolean> updateRatingUserInfoCloseRating(long ratingId, boolean isFlag);

    /**
     * Same arguments as updateRatingUserInfoCloseRating, so only the method name decides which
     * record is closed.
     */
    Observable<Boolean> updateRatingCloseRating(long ratingId, boolean isFlag);

    Observable<DefaultReviewEntity> findRatingUserInfo();

    Observable<Boolean> saveRatingUserInfo(String oldId, String ratingId);

    Observable<Boolean> deleteRating(String ratingId, String commentId, String pullRequestId);

    Observable<CommentsDetailData> findRatingDetail(long ratingId, int commentType, int resumeType, String typeIdentification);

    /**
     * Same arguments as findRatingDetail. Only the returned entity type differs.
     */
    Observable<CommentsDetailV2Data> findRatingDetailV2(long ratingId, int commentType, int resumeType, String typeIdentification);

    Observable<Boolean> saveRatingV2(String organize, int type);

    Observable<Boolean> saveRatingReply(String id);

    Observable<String> saveRatingFabulous(String target, String type);

    Observable<String> saveRatingStepOn(String commentId, String id);

    Observable<Boolean> saveRatingComment(String id);

    Observable<Boolean> saveRatingCollection(String id, String name);

    Observable<String> saveRatingCommentFabulous(String id, String source);

    /**
     * Same signature as saveRatingV2.
     */
    Observable<Boolean> saveRating(String organize, int type);

    Observable<List<GetScoreItemListData>> getScoreItemList(String roleType);

    /**
     * Returns ClassicConstantEntity items, unlike the getClassifys in IBizRepo.
     */
    Observable<List<ClassicConstantEntity>> getClassifys(String source);
}
