/*
 * Pull-to-refresh container with a content view and a head laid out just above the top edge,
 * revealed by scrolling this group to a negative scrollY. onInterceptTouchEvent takes a drag once
 * canRefreshViewScroll says the content will not use it. onTouchEvent then scrolls with resistance
 * and moves mState between PULL_DOWN and RELEASE_UP around the head height. Lifting in RELEASE_UP
 * animates to the head height, and after that animation's duration it starts the head's refreshing
 * and calls the listener; REFRESHING lasts until refreshOver.
 */
package me.tallaro.android.base.refresh;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 实现下拉刷新的基类
 */
public abstract class RefreshBase<T extends View> extends ViewGroup {

    /**
     * Both factories run from init inside this class's constructor, before any subclass field
     * initializers, so they cannot rely on subclass fields; a null result makes the constructor
     * throw IllegalArgumentException.
     */
    protected abstract ILoadingHead createLoadingLayout(Context context, AttributeSet attrs); // 创建头部布局

    protected abstract T createRefreshView(Context context, AttributeSet attrs); // 创建内部容器view

    /**
     * Returns true when the content view should handle a drag of this offset, where positive means
     * the finger moved down; the intercept code then leaves the whole gesture to the content.
     */
    protected abstract boolean canRefreshViewScroll(float offset);

    private static final int MAX_DURATION = 200; //最大x毫秒内滑动完毕

    private final int INVALID_POINTER = -1; // 无效的手指

    private int mPointerId = INVALID_POINTER; // 手指唯一标识
    /**
     * Set from the head's measured height on every measure; pulling at least this far arms a
     * refresh, and a running refresh rests at this offset.
     */
    private int mLoadingHeight; // 头部布局的高度
    private int mTouchSlop; // 触动标准

    private float mLastMotionY; // 保存上次触摸事件Y坐标

    /**
     * Both flags are decided once per gesture and cleared on up or cancel; while either is set,
     * later moves skip the slop check.
     */
    private boolean mIsBeingDragged; // 是否在拖动
    private boolean mIsUnableToDrag; // 是否不能拖动

    private Scroller mScroller; // view 滚动工具

    private T mRefreshView; // 内容视图

    public ILoadingHead mHeadLayout; // 头部容器

    private OnRefreshListener mOnRefreshListener; // 刷新监听器

    private State mState = State.PULL_DOWN; // 默认为下拉状态

    /**
     * Bound to the Looper of the thread that builds the view; it delays the refresh callback until
     * the settle animation ends.
     */
    private Handler handler = new Handler();

    public RefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 初始化一些视图
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs){
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        mTouchSlop = configuration.getScaledTouchSlop();

        mRefreshView = createRefreshView(context, attrs);
        mHeadLayout = createLoadingLayout(context, attrs);

        if(mRefreshView== null){
            throw new IllegalArgumentException("refreshView can not be null");
        }
        if(mHeadLayout == null){
            throw new IllegalArgumentException("headLayout can not be null");
        }

        // Index 0 is the content and index 1 the head, so the head is drawn over the content; the
        // head fills the width and wraps its height.
        super.addView(mRefreshView);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        super.addView(mHeadLayout, lp);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // This must follow measureChildren so the head height is current; super.onMeasure then
        // sizes this group from its own specs, not from its children.
        mLoadingHeight = mHeadLayout.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int refreshWidth = mRefreshView.getMeasuredWidth();
        int refreshHeight = mRefreshView.getMeasuredHeight();
        mRefreshView.layout(0,0, refreshWidth, refreshHeight);
        // The content sits at the origin and the head fills the band above it; a 120px head spans
        // y -120 to 0 and is fully shown when scrollY is -120.
        mHeadLayout.layout(0, -mHeadLayout.getMeasuredHeight(), refreshWidth, 0);
    }

    /**
     * 是否能滚动
     * 不能滚动则不分发子view事件
     */
    private boolean mCanScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super swallows every event, so neither the children nor
        // this view's own touch handling see it.
        if(!mCanScroll){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCanScroll(boolean b){
        mCanScroll = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);

        // Up or cancel clears drag tracking and returns any offset to 0 unless a refresh is running.
        if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP){
            mIsBeingDragged = false;
            mIsUnableToDrag = false;
            mPointerId = INVALID_POINTER;
            if(getScrollY() != 0 && mState != State.REFRESHING){
                scrollToEdage();
            }
            return false;
        }

        // For moves and pointer events, a decided drag keeps intercepting and a refused one keeps
        // passing through. A head that is already partly shown (scrollY below 0) is grabbed at
        // once, without waiting for the slop.
        if(action != MotionEvent.ACTION_DOWN){
            if(mIsBeingDragged){
                return true;
            }
            if(mIsUnableToDrag){
                return false;
            }
            if(getScrollY() < 0){
                mIsBeingDragged = true;
                return true;
            }
        }

        switch (action){
            case MotionEvent.ACTION_DOWN:
                mPointerId = MotionEventCompat.getPointerId(ev, 0);
                mLastMotionY = ev.getY();
                mIsUnableToDrag = false;
                if (!mScroller.isFinished()) {
                    // 又有滑动的点击事件不会被分发到后续view
                    mScroller.abortAnimation();
                    mIsBeingDragged = true;
                } else{
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPointerId != INVALID_POINTER) {
                    // getPointerIndex falls back to index 0 if the tracked pointer is gone from
                    // the event.
                    final float y = MotionEventCompat.getY(ev,getPointerIndex(ev, mPointerId));
                    final float diff = y - mLastMotionY; // 移动距离
                    if (Math.abs(diff) > mTouchSlop) {
                        //达到能够拖动的标准
                        //判断AdapterView是否能够刷新(AdapterView是否到达边界)
                        mIsUnableToDrag = canRefreshViewScroll(diff);
                        //如果Adapter View不能刷新，则进行Refresh view的拖动
                        mIsBeingDragged = !mIsUnableToDrag;
                        if (mIsBeingDragged) {
                            mLastMotionY = y;
                            return true;
                        }
                    }
                }
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                mPointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                mLastMotionY = MotionEventCompat.getY(ev, pointerIndex);
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        switch (action){
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mPointerId = MotionEventCompat.getPointerId(event, 0);
                break;

            case MotionEvent.ACTION_MOVE:
                final int index = getPointerIndex(event, mPointerId);
                final float y = MotionEventCompat.getY(event, index);
                final int dy = (int) (y - mLastMotionY);
                // canScroll may clamp scrollY and refuse the move, which keeps the pull between 0
                // and minus the view height.
                if(canScroll(dy)){
                    int currentY = getScrollY();
                    // The threshold test uses scrollY from before this move's scroll, so the state
                    // flips one event after the head height is crossed; the head is called only on
                    // an actual change.
                    if(-currentY >= mLoadingHeight){
                        if(mState == State.PULL_DOWN){
                            mState = State.RELEASE_UP;
                            mHeadLayout.releaseToRefresh();
                        }
                    }else{
                        if(mState == State.RELEASE_UP){
                            mState = State.PULL_DOWN;
                            mHeadLayout.pullToRefresh();
                        }
                    }

                    final int resistance = -currentY >= getHeight()/2 ? 3 : 2; // 连续拉的过程中会自动累加产生阻尼的效果
                    // With height 1000 and scrollY -100, a 30px move down gives resistance 2 and
                    // scrollBy(0, -15), so scrollY becomes -115; past -500 the same move scrolls
                    // 10px. Upward moves are divided the same way.
                    scrollBy(0, -dy/resistance);
                }
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mPointerId = INVALID_POINTER;
                int currentY = getScrollY();
                // While refreshing, lifting beyond the head height settles back to it. Lifting
                // short of it scrolls the head out of sight, but the state stays REFRESHING.
                if(mState == State.REFRESHING){
                    if(-currentY >= mLoadingHeight){
                        // With scrollY -200 and a 120px head, dy2 is 80, giving a 40ms scroll that
                        // ends at -120.
                        int dy2 = -currentY - mLoadingHeight;
                        int duration = getScrollDuration(dy2);
                        mScroller.startScroll(0, currentY, 0, dy2, duration);
                        invalidate();
                        break;
                    }else{
                        scrollToEdage();
                        break;
                    }
                }

                if(mState == State.RELEASE_UP){
                    if(-currentY >= mLoadingHeight){
                        int dy2 = -currentY - mLoadingHeight;
                        int duration = getScrollDuration(dy2);
                        mScroller.startScroll(0, currentY, 0, dy2, duration);
                        invalidate();
                        // The refresh starts only when the settle animation should have finished,
                        // but mState turns REFRESHING at once, so isRefreshing is true during the
                        // delay.
                        handler.postDelayed(scrollRefresh, duration);
                        mState = State.REFRESHING;
                        break;
                    }else{
                        mState = State.PULL_DOWN;
                        mHeadLayout.resetLoading();
                    }
                }
                scrollToEdage();
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                final int pointIndex = MotionEventCompat.getActionIndex(event);
                mLastMotionY = MotionEventCompat.getY(event, pointIndex);
                mPointerId = MotionEventCompat.getPointerId(event, pointIndex);
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                mLastMotionY = MotionEventCompat.getY(event, getPointerIndex(event, mPointerId));
                break;

        }
        // Consuming every event, the down included, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
    /**
     * Runs on the handler after the settle delay: the head animation first, then the listener,
     * which must later call refreshOver to leave REFRESHING.
     */
    private Runnable scrollRefresh = new Runnable() {
        @Override
        public void run() {
            mHeadLayout.refreshing();

            if(mOnRefreshListener != null){
                mOnRefreshListener.onRefresh();
            }
        }
    };

    /**
     * Half a millisecond per pixel, capped at MAX_DURATION, so 120px takes 60ms and 600px is
     * capped at 200ms.
     */
    private int getScrollDuration(int scrollByY) {
        return Math.min(Math.abs(scrollByY)/2, MAX_DURATION);
    }


    /**
     * findPointerIndex gives -1 for an id that is not in the event, such as INVALID_POINTER; index
     * 0 is used instead so getY gets a valid index.
     */
    private int getPointerIndex(MotionEvent event, int id) {
        int index = MotionEventCompat.findPointerIndex(event, id);
        return index == -1 ? 0 : index;
    }

    private void onSecondaryPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int uPiniterId = MotionEventCompat.getPointerId(event, pointerIndex);

        // Tracking switches only when the lifted pointer is the tracked one. It moves to index 1
        // if index 0 lifted, else to index 0, and takes that pointer's Y so the drag continues
        // without a jump.
        if(uPiniterId == mPointerId){
            final int newPointIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = MotionEventCompat.getY(event, newPointIndex);
            mPointerId = MotionEventCompat.getPointerId(event, newPointIndex);
        }
    }

    private boolean canScroll(int dy){
        int scrollY = getScrollY();

        // For an upward or zero move, the move is refused when the head is hidden. If it would
        // pass 0 (scrollY -10 with dy -20 gives 10), the view snaps to 0 and refuses.
        if(dy <=0){
            if(scrollY >=0){
                return false;
            }else{
                if((scrollY - dy) > 0){
                    scrollTo(0, 0);
                    return false;
                }
            }
        }else{
            // For a downward move, the move is refused once pulled the full view height; if it
            // would pass that height, scrollY is clamped to minus the height.
            int height = getHeight();
            if(-scrollY >= height){
                return false;
            }else{
                if((dy - scrollY) > height){
                    scrollTo(0, -height);
                    return false;
                }
            }
        }
        return true;
    }

    private void scrollToEdage(){
        int currentY = getScrollY();
        if(currentY != 0){
            int duration = getScrollDuration(currentY);
            mScroller.startScroll(0, currentY, 0, -currentY, duration);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing; while the Scroller runs, each frame applies its position and
        // requests another frame, which is what makes startScroll plus invalidate move the view.
        if(mScroller.computeScrollOffset()){
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Every scroll, including scrollBy and Scroller frames, reports the new offset to the
        // head.
        mHeadLayout.onScroll(getScrollY());
    }

    public T getRefreshView(){
        return mRefreshView;
    }

    /**
     * 刷新完毕
     */
    public void refreshOver(){
        if(mState == State.REFRESHING){
            mState = State.PULL_DOWN;
            scrollToEdage();
            mHeadLayout.resetLoading();
        }
    }

    public interface OnRefreshListener{
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener){
        mOnRefreshListener = listener;
    }

    /**
     * 是否正在刷新
     * @return
     */
    public boolean isRefreshing(){
        return mState == State.REFRESHING;
    }


    /**
     * 状态
     */
    public enum State{
        /**
         * pull state
         */
        PULL_DOWN,

        /**
         * release state
         */
        RELEASE_UP,

        /**
         * refreshing state
         */
        REFRESHING
    }
}
