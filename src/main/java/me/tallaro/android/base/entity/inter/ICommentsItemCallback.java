/*
 * Declares four per-item callbacks. onFabulous identifies the comment by a String id, and onShare
 * passes a mobile string together with the CommentsEntity.
 */
package me.tallaro.android.base.entity.inter;

import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsEntity;

public interface ICommentsItemCallback {

    void reply(SendReplyData replyData);

    void onFabulous(String commentsId);

    void onComplaints();

    void onShare(String mobile, CommentsEntity commentsEntity);
}
