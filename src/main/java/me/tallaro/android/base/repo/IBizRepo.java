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
     * @param sharePeopleId
     * @param type
     * @param token
     * @param myReviewPage
     * @param myReviewPageSize
     * @return
     */
    Observable<CommentsAllEntity> comments(long sharePeopleId, String type, String token, int myReviewPage, int myReviewPageSize);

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
     * @param string
     * @return
     */
    Observable<String> getUrl(String string);

    /**
     * 获取分享连接
     *
     * @param token
     * @param url
     * @param value
     * @return
     */
    Observable<ShareDataEntity> getShareUrl(String token, String url, String value);

    /**
     * 发布
     *
     * @param name
     * @param url
     * @param suffix
     * @param relativePath
     * @param pullRequest
     * @return
     */
    Observable<Integer> sendCommentV2(String name, String url, String suffix, String relativePath, String pullRequest, String organize, String type, String title, String description, int noticeRelationId);

    /**
     * 回复
     *
     * @param type
     * @param token
     * @param info
     * @param editPeopleId
     * @param anonymous
     * @param value
     * @param valueType
     * @param value1
     * @param value2
     * @return
     */
    Observable<Integer> sendReplaceV2(String type, String token, String info, String editPeopleId, boolean anonymous, String value, int valueType, String value1, int value2);

    /**
     * 根据评论评论id删除评论
     *
     * @param commentId
     * @return
     */
    Observable<Boolean> delComment(long commentId);

    /**
     * 评论
     * @param token
     * @param topicId
     * @param content
     * @param messageType
     * @param addressType
     * @return
     */
    Observable<Boolean> doCommentReply(long token, long topicId, String content, String messageType, long addressType);

    /**
     * 分类
     * @return
     */
    Observable<List<ComplainReportEntity>> getClassifys(String clientType);

    /**
     * 投诉
     * @param type
     * @param targetId
     * @param content
     * @return
     */
    Observable<Boolean> doComplain(String type, long targetId, String content);
    /**
     * 收藏
     * @param ratingId
     * @param type
     * @return
     */
    Observable<Boolean> favor(String ratingId, String type);

    /**
     * 赞
     * @param ratingId
     * @param type
     * @return
     */
    Observable<Boolean> down(long ratingId, String type);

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
