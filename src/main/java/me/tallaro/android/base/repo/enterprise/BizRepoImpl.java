/*
 * Exposes business endpoints such as file URLs, sharing, ads, complaints, comments and favors as
 * RxJava Observables. Every method passes its arguments to the BizRepoAPI held in the bizRepoAPI
 * field and composes RxHelper.handleResult() onto the call. Where the handled element type is
 * ResultEntity, a following map emits only getResult(); otherwise the handled stream is returned
 * as it is. The only state is that one API reference, set in the constructor and shared by every
 * call on the instance.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.BaiduAccessToken;
import me.tallaro.android.base.entity.ComplainReportEntity;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.ShareDataEntity;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.entity.comments.CommentsAllEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.network.service.BizRepoAPI;
import me.tallaro.android.base.repo.IBizRepo;

public class BizRepoImpl implements IBizRepo {

    /**
     * Final and assigned only in the constructor, so every method of one instance talks to the
     * same BizRepoAPI object.
     */
    final BizRepoAPI bizRepoAPI;

    public BizRepoImpl() {
        // The reference is captured at construction, so ApiService must be able to supply its
        // BizRepoAPI at that point, and this instance keeps using that object even if
        // getBizRepoAPI() would return another one later.
        bizRepoAPI = ApiService.getInstance().getBizRepoAPI();
    }

    @Override
    public io.reactivex.Observable<String> getAreaFileUrl() {
        // handleResult() is generic, and its output type here is inferred from the map that
        // follows, which takes a ResultEntity<String>. The map then drops the envelope, so
        // subscribers see the bare string.
        return bizRepoAPI.getAreaFileUrl()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        // RxJava 2 does not let a map function return null. If getResult() is
                        // null, the subscriber gets a NullPointerException through onError instead
                        // of an item. The same holds for every getResult() map in this class.
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ShareDataEntity> getShareUrl(String shareType, String goalId, String articleType) {
        // No map is needed because the handled stream already has ShareDataEntity as its element
        // type, which is what the interface returns. getLoadAd, getBaiduAccessToken and comments
        // follow the same pattern.
        return bizRepoAPI.getShareUrl(shareType, goalId, articleType)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<ZMAdEntity> getLoadAd() {
        return bizRepoAPI.getLoadAd()
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<Boolean> doComplain(String type, long targetId, String complaintContent) {
        // targetId is a primitive long, so it can never be null. type and complaintContent are
        // forwarded as given, including empty strings.
        return bizRepoAPI.doComplain(type, targetId, complaintContent)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> doCommentReply(long commentId, long replyId, String replyType, String content, long toUserId) {
        // The arguments are positional, and commentId, replyId and toUserId are all long. Swapping
        // any two of them would still compile but send the ids to the wrong fields, so the order
        // must match the BizRepoAPI method.
        return bizRepoAPI.doCommentReply(commentId,replyId,replyType,content,toUserId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<BaiduAccessToken> getBaiduAccessToken() {
        // The token request always sends the same fixed string as its only argument, so callers
        // cannot choose it.
        return bizRepoAPI.getBaiduAccessToken("app_apk")
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<String> getIndustryFileUrl() {
        return bizRepoAPI.getIndustryFileUrl()
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Integer> sendCommentV2(String projectId, String projectType, String content, String images, String latitude, String longitude, String locationName, String userName, String logo, int realNameType) {
        // Ten arguments are passed positionally, and many of them are Strings, such as latitude
        // and longitude, so a reordering here would compile silently. The order must match the
        // BizRepoAPI declaration.
        return bizRepoAPI.sendCommentV2(projectId,projectType,content,images,latitude,longitude,locationName,userName,logo,realNameType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        return integerResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> delComment(long commentId) {
        return bizRepoAPI.delComment(commentId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> favor(String goalFavorId, String goalFavorType) {
        return bizRepoAPI.favor(goalFavorId,goalFavorType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> down(long goalFavorId, String goalFavorType) {
        // favor takes its target id as a String, while down takes a long. Each is forwarded in the
        // type its API method declares.
        return bizRepoAPI.down(goalFavorId,goalFavorType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Integer> sendReplaceV2(String commentId, String toGoalId, String toGoalType, String content, boolean isComment, String toUserName, int toRealNameType, String fromUserName, int fromRealNameType) {
        // The same ordering rule applies to these nine arguments.
        return bizRepoAPI.sendReplaceV2(commentId,toGoalId,toGoalType,content,isComment,toUserName,toRealNameType,fromUserName,fromRealNameType)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        return integerResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<CommentsAllEntity> comments(long projectId, String projectType, String orderBy, int page, int pageSize) {
        // page and pageSize are sent unchecked, so zero or negative values reach the API as they
        // are. The CommentsAllEntity is emitted without a map.
        return bizRepoAPI.comments(projectId,projectType,orderBy,page,pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<List<ComplainReportEntity>> getClassifys(String marker) {
        // Whatever list getResult() returns is emitted, and no default empty list is supplied. A
        // null list ends the stream with an error, as in the other maps.
        return bizRepoAPI.getClassifys(marker)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<ComplainReportEntity>>, List<ComplainReportEntity>>() {
                    @Override
                    public List<ComplainReportEntity> apply(ResultEntity<List<ComplainReportEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<String> getUrl(String key) {
        // key is forwarded as given, and the bare String result is emitted in the same way as
        // getAreaFileUrl.
        return bizRepoAPI.getUrl(key)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

}
