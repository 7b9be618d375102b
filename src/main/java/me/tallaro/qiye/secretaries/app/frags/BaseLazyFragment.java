/*
 * Turns visibility hints and lifecycle calls into two hooks for subclasses, onFirstUserVisible and
 * onUserVisible. init calls initPrepare once the view exists, and so does the first
 * setUserVisibleHint(true); the first of these calls only sets isPrepared and the second fires
 * onFirstUserVisible(true), so the hook needs both events, in either order. Later resumes and
 * pauses report onUserVisible while the hint is true, as do later hint changes.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.os.Bundle;
import android.view.View;

import me.tallaro.android.base.fragment.BaseFragment;

public abstract class BaseLazyFragment extends BaseFragment {

    private static final String TAG = BaseLazyFragment.class.getSimpleName();

    private boolean isPrepared;
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    private View contentView;

    @Override
    public void onResume() {
        super.onResume();

        // The first resume is skipped because first visibility is reported through initPrepare.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible(true);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        this.contentView = contentView;
        initPrepare();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible(true);
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserVisible(false);
            } else {
                onUserVisible(false);
            }
        }

    }

    public synchronized void initPrepare() {
        // isPrepared is never reset, so every call after the first fires the hook again.
        if (isPrepared) {
            onFirstUserVisible(true);
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次的可见状态
     *
     * @param visible true 为第一次可见 false为第一次不可见
     */
    public void onFirstUserVisible(boolean visible) {

    }

    /**
     * 可见状态
     *
     * @param visible true 为可见状态，false 不可见
     */
    public void onUserVisible(boolean visible) {

    }
}
