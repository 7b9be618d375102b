package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A list row whose first child is the content and whose second child is a menu to its right,
 * shown by swiping the row to the left. OnSwipeItemTouchListener does the swiping for the rows of
 * a RecyclerView that are SwipeItemLayouts.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(right - left, 0, right - left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    /** A row scrolls sideways while its menu can open further or close, so a pager around the list lets it have the drag. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction > 0 ? getScrollX() < menuWidth() : getScrollX() > 0;
    }

    void swipeBy(int dx) {
        scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() + dx)), 0);
    }

    void settle() {
        scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout item;
        private float downX;
        private float lastX;
        private boolean swiping;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    item = find(rv.findChildViewUnder(e.getX(), e.getY()));
                    downX = lastX = e.getX();
                    swiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (item != null && Math.abs(e.getX() - downX) > touchSlop) {
                        swiping = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    break;
            }
            return swiping;
        }

        /** The row itself, or the first SwipeItemLayout inside it (a row view that inflates one). */
        private static SwipeItemLayout find(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    SwipeItemLayout found = find(((ViewGroup) view).getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (item == null) {
                return;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                item.swipeBy((int) (lastX - e.getX()));
                lastX = e.getX();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                item.settle();
                swiping = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
