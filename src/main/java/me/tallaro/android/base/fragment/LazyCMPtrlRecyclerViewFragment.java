/*
 * Adds lazy visibility callbacks to the pull-to-refresh recycler fragment, driven by
 * setUserVisibleHint, onResume and onPause. initPrepare acts as a two-call latch: it is called
 * once when the view is prepared and once on the first visible hint, and onFirstUserVisible(true)
 * fires on whichever call comes second. Later visibility changes, and resumes or pauses while the
 * hint is visible, are reported through onUserVisible.
 */
package me.tallaro.android.base.fragment;

import android.view.View;

public abstract class LazyCMPtrlRecyclerViewFragment extends CMPtrlRecyclerViewFragment {

    private View contentView ;
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because first visibility is reported through initPrepare
        // instead.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible(true);
        }
    }

    public View getContentView(){
        return contentView;
    }

    @Override
    protected void prepareInit(View containView) {
        super.prepareInit(containView);
        this.contentView = containView;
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
            // The very first hidden hint is reported as onFirstUserVisible(false) rather than
            // onUserVisible(false).
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserVisible(false);
            } else {
                onUserVisible(false);
            }
        }
    }

    /**
     * The first call only sets isPrepared, and every later call fires onFirstUserVisible(true), so
     * another prepareInit after the first two calls fires it again.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible(true);
        }else{
            isPrepared = true;
        }
    }

    public void onFirstUserVisible(boolean isVisible){

    }

    public void onUserVisible(boolean isVisible) {
    }

}
