/*
 * Pull-to-refresh container whose content is an EmptyRecyclerView and whose head is an
 * ILoadingHead, both built with this view's own XML attributes. canRefreshViewScroll lets the list
 * keep a drag unless the list is vertical and not empty, the finger moves down, and the list is at
 * its top. With no layout manager, another layout manager type, another orientation or no items,
 * it returns false, so this container takes the drag.
 */
package me.tallaro.android.base.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.EmptyRecyclerView;

/**
 * Recycler刷新容器
 */
public class RefreshRecyclerView extends RefreshBase<EmptyRecyclerView> {

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected EmptyRecyclerView createRefreshView(Context context, AttributeSet attrs) {
        EmptyRecyclerView rv = new EmptyRecyclerView(context, attrs);
        rv.setId(R.id.pullRefreshRecyclerView);
        return rv;
    }

    @Override
    protected ILoadingHead createLoadingLayout(Context context, AttributeSet attrs) {
        return new ILoadingHead(context, attrs);
    }

    @Override
    protected boolean canRefreshViewScroll(float offset) {
        // False means the drag goes to this container for the pull; true means the list keeps it.
        boolean canScroll = false; // 是否能被canRefreshView拦截拖动，完整消耗
        final EmptyRecyclerView rv = getRefreshView();

        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm != null) {
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int orientation = llm.getOrientation();
                int firstVisiblePosition = 0;
                int count = lm.getItemCount();
                int top = 0;
                if (orientation == LinearLayoutManager.VERTICAL && count > 0) {
                    // An upward move always belongs to the list; a downward one belongs to it
                    // while item 0 is off screen or partly scrolled past the top.
                    if (offset > 0) {
                        firstVisiblePosition = llm.findFirstVisibleItemPosition();
                        if (firstVisiblePosition == 0) {
                            RecyclerView.ViewHolder holder = rv.findViewHolderForPosition(0);
                            if (holder != null) {
                                int itemViewTop = holder.itemView.getTop();
                                // Item 0 with top -30 is partly hidden, so the list scrolls; with
                                // top 0 the list is at its start and the pull begins.
                                if (itemViewTop < top) {
                                    canScroll = true;
                                }
                            } else {
                                // When item 0 is reported visible but has no holder, the list
                                // still keeps the drag.
                                canScroll = true;
                            }
                        } else {
                            canScroll = true;
                        }
                    } else {
                        canScroll = true;
                    }
                }
            } else if (lm instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
                int orientation = slm.getOrientation();
                int count = slm.getItemCount();
                if (orientation == StaggeredGridLayoutManager.VERTICAL && count > 0) {
                    if (offset > 0) {
                        // This holds one first-visible position per span. The list counts as at
                        // its top, and the drag goes to this container, as soon as any span's
                        // first visible item has a holder whose top is 0 or more.
                        int[] firstVisiblePositions = slm.findFirstVisibleItemPositions(null);
                        if (firstVisiblePositions != null) {
                            int top = 0;
                            boolean r = true;
                            for (int i = 0, len = firstVisiblePositions.length; i < len; i++) {
                                int firstVisiblePosition = firstVisiblePositions[i];
                                RecyclerView.ViewHolder holder = rv.findViewHolderForPosition(firstVisiblePosition);
                                if (holder != null) {
                                    int itemViewTop = holder.itemView.getTop();
                                    // With two spans whose tops are -30 and -10, r stays true and
                                    // the list scrolls; tops of -30 and 0 set r to false. Spans
                                    // with a missing holder are skipped.
                                    if (itemViewTop >= top) {
                                        r = false;
                                        break;
                                    }
                                }
                            }
                            canScroll = r;
                        } else {
                            canScroll = true;
                        }
                    } else {
                        canScroll = true;
                    }
                }
            }
        }
        return canScroll;
    }
}
