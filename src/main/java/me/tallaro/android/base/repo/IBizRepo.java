package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.BaiduAccessToken;
import me.tallaro.android.base.entity.ComplainReportEntity;
import me.tallaro.android.base.entity.ShareDataEntity;
import me.tallaro.android.base.entity.ZMAdEntity;
import me.tallaro.android.base.entity.comments.CommentsAllEntity;

/**
 * 和业务相关的repo集
 */

public interface IBizRepo {
    /**
     * 评论接口
     *
     * @param projectId
     * @param projectType
     * @param desType
     * @param myReviewPage
     * @param myReviewPageSize
     * @return
     */
    Observable<CommentsAllEntity> comments(long projectId, String projectType, String desType, int myReviewPage, int myReviewPageSize);

    /**
     * 广告页
     *
     * @return
     */
    Observable<ZMAdEntity> getLoadAd();

    /**
     * 获取百度AccessToken
     * @return
     */
    Observable<BaiduAccessToken> getBaiduAccessToken();


    /**
     * 获取网络url
     * @param key
     * @return
     */
    Observable<String> getUrl(String key);

    /**
     * 获取分享连接
     *
     * @param shareType
     * @param goalId
     * @param articleType
     * @return
     */
    Observable<ShareDataEntity> getShareUrl(String shareType, String goalId, String articleType);

    /**
     * 发布
     *
     * @param projectId
     * @param projectType
     * @param content
     * @param pics
     * @param latitude
     * @return
     */
    Observable<Integer> sendCommentV2(String projectId, String projectType, String content, String pics, String latitude, String longitude, String locationName, String userName, String logo, int realNameType);

    /**
     * 回复
     *
     * @param commentId
     * @param toGoalId
     * @param toGoalType
     * @param content
     * @param isComment
     * @param toUserName
     * @param toRealNameType
     * @param fromUserName
     * @param fromRealNameType
     * @return
     */
    Observable<Integer> sendReplaceV2(String commentId, String toGoalId, String toGoalType, String content, boolean isComment, String toUserName, int toRealNameType, String fromUserName, int fromRealNameType);

    /**
     * 根据评论评论id删除评论
     *
     * @param commentId
     * @return
     */
    Observable<Boolean> delComment(long commentId);

    /**
     * 评论
     * @param commentId
     * @param replyId
     * @param replyType
     * @param content
     * @param toUserId
     * @return
     */
    Observable<Boolean> doCommentReply(long commentId, long replyId, String replyType, String content, long toUserId);

    /**
     * 分类
     * @return
     */
    Observable<List<ComplainReportEntity>> getClassifys(String marker);

    /**
     * 投诉
     * @param type
     * @param targetId
     * @param remark
     * @return
     */
    Observable<Boolean> doComplain(String type, long targetId, String remark);
    /**
     * 收藏
     * @param goalFavorId
     * @param goalFavorType
     * @return
     */
    Observable<Boolean> favor(String goalFavorId, String goalFavorType);

    /**
     * 赞
     * @param goalFavorId
     * @param goalFavorType
     * @return
     */
    Observable<Boolean> down(long goalFavorId, String goalFavorType);

    /***
     * 获取地址详细数据
     *
     * @return
     */
    Observable<String> getAreaFileUrl();

    /***
     * 获取行业和职位类别详细数据
     *
     * @return
     */
    Observable<String> getIndustryFileUrl();
}
