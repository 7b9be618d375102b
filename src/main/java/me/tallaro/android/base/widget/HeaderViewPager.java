/*
 * Scrolls this vertical layout by up to the header's height, so the header collapses before the
 * inner page scrolls, and reopens only once the current page is back at its top. onFinishInflate
 * takes the first child as the header. onMeasure sets mMaxY to the header height and sizes the
 * last child to fill the view below any middle children. onInterceptTouchEvent decides when a drag
 * belongs to this view rather than the page, onTouchEvent turns finger movement into a scrollY
 * kept within 0..mMaxY, and HeaderScrollHelper supplies the page's top state.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 带可收起头部的竖直布局：第一个子视图是头部，其余子视图（标签栏、ViewPager）在头部之下。
 * 向上拖动时先把头部滚出去，再交给当前页的列表；向下拖动时当前页列表到顶后再把头部拉回来。
 */
public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    /**
     * Distance a finger must travel from the down point before a drag can be taken from the
     * children.
     */
    private final int mTouchSlop;
    private View mHeadView;
    /**
     * Largest scrollY, equal to the header's measured height and refreshed on each measure.
     */
    private int mMaxY;
    /**
     * Down position, used only for the slop test; mLastY holds the previous position for
     * step-by-step deltas.
     */
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        mScrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set only after inflation; a view built in code has no header, and onMeasure then
        // measures it as a plain LinearLayout.
        if (getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeadView == null) {
            return;
        }
        // 头部之下的内容高度等于本视图高度，头部收起后正好铺满
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 头部按内容全高量，比本视图高时多出的部分靠滚动露出
        measureChild(mHeadView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headHeight = mHeadView.getMeasuredHeight();
        mMaxY = headHeight;
        // Lays the children out in the view height plus the header height, then reports only the
        // view height. Example: view 1000, header 300 gives mMaxY 300, children laid out in 1300
        // and a measured height of 1000.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + headHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
        // 最后一个子视图（ViewPager）量成本视图高度减去头部与它之间的视图（标签栏）
        View pager = getChildAt(getChildCount() - 1);
        // Example: height 1000 with one 48 px tab bar between header and pager gives a pager
        // height of 952; the width reuses the pager's width from the earlier pass.
        int tabs = 0;
        for (int i = 1; i < getChildCount() - 1; i++) {
            tabs += getChildAt(i).getMeasuredHeight();
        }
        pager.measure(MeasureSpec.makeMeasureSpec(pager.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - tabs), MeasureSpec.EXACTLY));
        // Pull the scroll back if the header became shorter, so the scroll never passes the new
        // limit.
        if (getScrollY() > mMaxY) {
            scrollTo(0, mMaxY);
        }
    }

    private boolean shouldScrollSelf(float dy) {
        // dy below zero means the finger moved up. Example: scrollY 100, mMaxY 300, dy -20 gives
        // true, because the header is still partly showing.
        int scrollY = getScrollY();
        if (dy < 0) {
            // 手指上移：头部未收起完时滚自己
            return scrollY < mMaxY;
        }
        // 手指下移：当前页到顶且头部未完全展开时滚自己
        return scrollY > 0 && mScrollHelper.isTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so the slop test uses the total travel rather than
                // a single step.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && shouldScrollSelf(dy)) {
                    mDragging = true;
                    // Restart the delta base at the point of interception so that the first move
                    // in onTouchEvent does not jump by the slop distance.
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claiming the down lets later moves reach this view when no child consumed the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Moving the finger up makes dy negative and raises the scroll. Example: scrollY
                // 100 and dy -30 give 130, which is then clamped to 0..mMaxY.
                int target = (int) (getScrollY() - dy);
                scrollTo(0, Math.max(0, Math.min(mMaxY, target)));
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
