/*
 * Adds timed paging to a cycling BannerView. scrollTask moves the pager one page forward and
 * reposts itself every timerPeriod ms while autoScroll is set, an adapter exists and there are at
 * least two items. Start, stop, touch, detach and attach all remove the task before posting it, so
 * at most one copy is queued. Because isCycle returns true, the base adapter offers many virtual
 * pages, and stepping forward wraps from the last item back to the first.
 */
package me.tallaro.android.base.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 循环轮播图：首尾相接，startAutoScroll 后每隔 timerPeriod 毫秒翻到下一页；手指按住时暂停。
 */
public class AutoScrollCycleBannerView<T> extends BannerView<T> {

    /**
     * Period in milliseconds; a new value takes effect at the next post.
     */
    private long timerPeriod = 3000;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // If any check fails, the task stops reposting. The chain then stays ended until
            // startAutoScroll, a touch release or reattachment posts it again.
            if (autoScroll && viewPager.getAdapter() != null && items.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, timerPeriod);
            }
        }
    };

    public AutoScrollCycleBannerView(Context context) {
        super(context);
    }

    public AutoScrollCycleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollCycleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isCycle() {
        return true;
    }

    public void setTimerPeriod(long timerPeriod) {
        this.timerPeriod = timerPeriod;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a repeated start from running two chains at once.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, timerPeriod);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getAction();
            // While auto-scroll is on, pressing pauses paging, and releasing or cancelling
            // restarts a full period. The event reaches super in every case.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, timerPeriod);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task so paging does not run while the view is off the window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes paging after reattachment only if auto-scroll is still enabled.
        if (autoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, timerPeriod);
        }
    }
}
