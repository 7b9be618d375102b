/*
 * Declares eight callbacks for a comment list. reply passes the list position and an isSubReply
 * flag, onCommentsNumber passes the count as a long, and dataExistOrNot reports whether any data
 * is present.
 */
package me.tallaro.android.base.entity.inter;

import android.support.v7.widget.RecyclerView;

import me.tallaro.android.base.entity.SendReplyData;

public interface ICommentsCallback {

    void onScroll(RecyclerView recyclerView, int dx, int dy);

    void reply(SendReplyData replyData, int position, boolean isSubReply);

    void onLogin();

    void collect(boolean isCollect);

    void onEmptyViewClick();

    void onFabulous(boolean isUp);

    void onCommentsNumber(long commentsNumber);

    void dataExistOrNot(boolean isExist);
}
