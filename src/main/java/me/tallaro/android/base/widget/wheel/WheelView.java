/*
 * Draws a vertical picker. Adapter views for the current item and its neighbours are laid out in
 * an off-screen LinearLayout, which is painted shifted so that the current item sits at the
 * centre. The scroll state is currentItem plus scrollingOffset, the pixels dragged away from that
 * item. doScroll folds whole item heights of offset into currentItem, and the animator Runnable
 * feeds Scroller steps into doScroll for flings, tap scrolls and justify. When motion ends,
 * justify animates the leftover offset to zero and finishScrolling then notifies listeners. Item
 * views are reused through two recycle lists, one for real items and one for empty padding slots.
 */
package me.tallaro.android.base.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.widget.wheel.adapters.WheelViewAdapter;

/**
 * 滚轮选择器：竖直显示 visibleItems 个条目，中间一项为当前项。上下拖动或快速滑动后停在最近的一项，
 * 当前项变化时回调 OnWheelChangedListener，滚动开始和结束时回调 OnWheelScrollListener。
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Number of rows shown; the measured height is this times the item height, plus padding.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;

    private LinearLayout itemsLayout;
    /**
     * Adapter index shown by the first child of itemsLayout, which may be negative or past the
     * end; recycleAll uses it to sort children into the right cache.
     */
    private int firstItem;
    /**
     * Height of the first built child, or 0 until something is measured; every row is assumed to
     * have this height.
     */
    private int itemHeight;
    private final List<View> recycledItems = new ArrayList<>();
    /**
     * Views from getEmptyItem for positions without an item, kept apart so they are never passed
     * to getItem.
     */
    private final List<View> recycledEmpty = new ArrayList<>();

    /**
     * Pixels dragged away from the current item, positive when earlier items are revealed.
     * doScroll keeps it within half an item height.
     */
    private int scrollingOffset;
    /**
     * True between startScrolling and finishScrolling, so listeners get one started call and one
     * finished call per scroll.
     */
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    /**
     * Scroller position at the previous animator step, so each step applies only the change since
     * then.
     */
    private int lastScrollY;
    private final GestureDetector gestureDetector;

    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * onChanged keeps the built views for reuse; onInvalidated drops the caches and resets the
     * item height.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    /**
     * Each frame applies the Scroller's progress through doScroll, then reposts itself while the
     * scroll runs and the wheel is not pinned at an end.
     */
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // atEnd cuts a fling short once a non-cyclic wheel cannot move any further in that
            // direction.
            if (more && !scroller.isFinished() && !atEnd()) {
                postOnAnimation(this);
                return;
            }
            scroller.forceFinished(true);
            // A leftover offset above one pixel starts a justify animation, which ends in this
            // Runnable again. Otherwise the offset is cleared and scroll listeners get
            // onScrollingFinished.
            if (Math.abs(scrollingOffset) > 1) {
                justify();
            } else {
                scrollingOffset = 0;
                invalidate();
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old y minus the new y, so it is negated: dragging the finger
                // down gives a positive delta.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // The fling starts at y 0 with no bounds; the animator turns the moving position
                // into deltas, and atEnd stops it at the list ends.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                removeCallbacks(animator);
                postOnAnimation(animator);
                return true;
            }
        });
        // With long press on, a finger held still before moving would stop the detector from
        // reporting scrolls.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFE0E0E0);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Moves the data observer to the new adapter so only the current adapter can invalidate
        // the wheel. Caches are cleared because the old views may not suit the new adapter.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel(false);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 设置当前项；animated 时滚动过去。越界的下标在循环模式下取模，否则忽略。
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps the index in cyclic mode: -1 with 10 items becomes 9, and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated && itemHeight > 0) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Going the other way round may be shorter. From 1 to 8 of 10 items is 7 forward
                // or 10 + 1 - 8 = 3 backward, so itemsToScroll becomes -3.
                int shortcut = count + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (shortcut < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? shortcut : -shortcut;
                }
            }
            startScrolling();
            scroller.forceFinished(true);
            lastScrollY = 0;
            // Moving to later items needs a negative offset, hence -items × height; subtracting
            // the current offset lands exactly on the target. Listeners hear each item change
            // through doScroll as the animation passes.
            scroller.startScroll(0, 0, 0, -itemsToScroll * itemHeight - scrollingOffset, JUSTIFY_DURATION * 2);
            removeCallbacks(animator);
            postOnAnimation(animator);
        } else {
            // Without animation, or before the item height is known, the wheel jumps straight to
            // the item and notifies once.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener may add or remove listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 数据或设置变了：清掉已建的条目，下次绘制时重建。
     */
    public void invalidateWheel(boolean clearCaches) {
        // Clearing resets itemHeight to 0, so the next getItemHeight rebuilds and measures again.
        // Without clearing, the built views go into the caches for reuse.
        if (clearCaches) {
            recycledItems.clear();
            recycledEmpty.clear();
            itemsLayout = null;
            itemHeight = 0;
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycleAll();
        }
        int count = itemsCount();
        // Clamps the current item when the list has shrunk; an empty adapter leaves it at 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    private void recycleAll() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            // Child i shows index firstItem + i, so children at indexes without an item return to
            // the empty cache.
            int index = firstItem + i;
            (isValidItemIndex(index) ? recycledItems : recycledEmpty).add(child);
        }
        itemsLayout.removeAllViews();
    }

    private boolean isValidItemIndex(int index) {
        int count = itemsCount();
        // With items present, every index is valid in cyclic mode, because itemView wraps it.
        return count > 0 && (isCyclic || (index >= 0 && index < count));
    }

    private View takeRecycled(List<View> cache) {
        return cache.isEmpty() ? null : cache.remove(cache.size() - 1);
    }

    private View itemView(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (isValidItemIndex(index)) {
            // Also wraps negative indexes: -2 with 10 items gives 8.
            int real = ((index % count) + count) % count;
            return viewAdapter.getItem(real, takeRecycled(recycledItems), itemsLayout);
        }
        return viewAdapter.getEmptyItem(takeRecycled(recycledEmpty), itemsLayout);
    }

    /**
     * 按当前项建立（或重建）可见的条目：上下各多建一项，滚动时露出。
     */
    private void buildItems(int width) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            recycleAll();
        }
        // half is one more than the rows shown on each side. With 5 visible items, half is 3, so
        // items currentItem - 3 to currentItem + 3 are built: seven views, one of them hidden at
        // each edge until scrolled.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = itemView(i);
            if (view != null) {
                // A view handed back by the adapter can still have a parent, and addView requires
                // a detached child.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                itemsLayout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // Measured at the wheel's width with unbounded height, so each row takes its natural
        // height. The layout is never attached; onDraw draws it directly.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    private int getItemHeight() {
        if (itemHeight <= 0) {
            buildItems(getWidth());
        }
        // Falls back to 40 dp when nothing could be built, for example without an adapter, so the
        // height and scroll arithmetic never divides by zero.
        if (itemHeight <= 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (80 * getResources().getDisplayMetrics().density);
        }
        buildItems(width);
        // Example: 5 visible items of 40 px with 10 px padding at top and bottom ask for 220 px,
        // which the parent's spec may override.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // Rebuilt every frame so the built window follows currentItem after doScroll changes it.
        buildItems(getWidth());
        int h = getItemHeight();
        int center = getHeight() / 2;
        // 当前项位于 itemsLayout 中的第 (currentItem - firstItem) 项，让它居中，再加上拖动偏移
        int top = (currentItem - firstItem) * h + h / 2 - center;
        canvas.save();
        // Example: current item at child 3, h 40, view height 200 gives top 3*40 + 20 - 100 = 40.
        // Shifting by -40 moves that child from 120..160 to 80..120, centred on 100; a positive
        // scrollingOffset moves it further down.
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
        // Shadows fill the space above and below the centre row and fade toward it.
        int shadowHeight = Math.max(0, center - h / 2);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed while the wheel is disabled or empty, so they do not reach views
        // underneath.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling or justify animation and claims the gesture from
            // scrolling parents.
            scroller.forceFinished(true);
            removeCallbacks(animator);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Skipped if a fling has just started the Scroller, since its animator will justify at the
        // end.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            if (!handled && action == MotionEvent.ACTION_UP && !isScrollingPerformed) {
                // 点击上下的条目：滚到该项
                int distance = (int) event.getY() - getHeight() / 2;
                // Distance from the centre, rounded to whole items. With h 40, a tap 70 px below
                // gives (70 + 20) / 40 = 2 items down; one 15 px away gives 0 and is ignored.
                int items = (distance + (distance > 0 ? getItemHeight() / 2 : -getItemHeight() / 2)) / getItemHeight();
                if (items != 0) {
                    int target = currentItem + items;
                    if (isCyclic || (target >= 0 && target < itemsCount())) {
                        setCurrentItem(target, true);
                        return true;
                    }
                }
            }
            // A drag released between two items is animated to the nearer one; otherwise scrolling
            // ends here.
            if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
        return true;
    }

    private boolean atEnd() {
        if (isCyclic) {
            return false;
        }
        // True only at the first item while still moving toward earlier items, or at the last item
        // while moving toward later ones; finalY above currY means the remaining motion is
        // downward.
        return (currentItem == 0 && scrollingOffset >= 0 && scroller.getFinalY() > scroller.getCurrY())
                || (currentItem == itemsCount() - 1 && scrollingOffset <= 0 && scroller.getFinalY() < scroller.getCurrY());
    }

    /**
     * 拖动 delta 像素（向下为正，即露出前面的条目）。
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;
        // Example with h 40: offset 50 gives steps 1, so the wheel moves back one item and the
        // offset becomes 10. Offset -70 gives steps -2, so it moves forward two items and the
        // offset becomes 10.
        int steps = Math.round((float) scrollingOffset / h);
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            if (pos < 0) {
                pos = 0;
            } else if (pos >= count) {
                pos = count - 1;
            }
        }
        scrollingOffset -= steps * h;
        if (!isCyclic) {
            // At either end of a non-cyclic list, offset past the end is dropped, together with
            // any steps lost to the clamp, so the wheel cannot be dragged beyond the first or last
            // item.
            if (pos == 0 && scrollingOffset > 0 || pos == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            // Fires during the drag whenever a move changes the item; a large delta can skip
            // several indexes in one call.
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /**
     * Animates scrollingOffset back toward 0; the animator repeats this until at most one pixel is
     * left.
     */
    private void justify() {
        lastScrollY = 0;
        scroller.forceFinished(true);
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        removeCallbacks(animator);
        postOnAnimation(animator);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
