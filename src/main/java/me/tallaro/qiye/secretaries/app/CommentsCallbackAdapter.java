/*
 * Empty implementation of every ICommentsCallback method, so a caller can pass an instance as the
 * callback and a subclass can override only the events it handles while the rest are ignored.
 */
package me.tallaro.qiye.secretaries.app;

import android.support.v7.widget.RecyclerView;

import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.inter.ICommentsCallback;

public class CommentsCallbackAdapter implements ICommentsCallback {
    @Override
    public void onScroll(RecyclerView rv, int dx, int dy) {

    }

    @Override
    public void reply(SendReplyData data, int where, boolean isComment) {

    }

    @Override
    public void collect(boolean isCollection) {

    }

    @Override
    public void onFabulous(boolean isFabulous) {

    }

    @Override
    public void onCommentsNumber(long number) {

    }

    @Override
    public void dataExistOrNot(boolean isSuccess) {

    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onEmptyViewClick() {

    }
}
