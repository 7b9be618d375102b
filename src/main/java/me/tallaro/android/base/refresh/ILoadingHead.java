/*
 * Pull-to-refresh head that inflates a header layout into itself and plays one of two animations:
 * by default a frame animation taken from the header image, or, after setFirstAnim, a tween
 * animation on a second image. The LoadingHead callbacks map onto that choice: pulling, releasing
 * and resetting all halt the current animation, and refreshing starts it. Measurement and layout
 * size this group to its first child, which is the content inflated in init.
 */
package me.tallaro.android.base.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.tallaro.android.base.R;

/**
 * 下拉刷新头
 */
public class ILoadingHead extends LoadingHead {

    private static final int FIRST_ANIM = 0; // 启动动画
    private static final int OTHER_ANIM = 1; // 其他动画
    private int type; // 0为启动样式，1为其他样式

    private ImageView iv_pullrefresh;

    private ImageView ivFirst;
    private LinearLayout llFirst;

    private Animation firstAnim;
    private AnimationDrawable otherAnim;

    public ILoadingHead(Context context) {
        super(context);
        init(context, null);
    }

    public ILoadingHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        type = OTHER_ANIM;
        final View view = View.inflate(context, R.layout.pullrefresh_header,this);
        iv_pullrefresh = (ImageView)view.findViewById(R.id.iv_pullrefresh);

        ivFirst = (ImageView)view.findViewById(R.id.iv_first);
        llFirst = (LinearLayout)view.findViewById(R.id.ll_first);

        // The cast throws ClassCastException unless the header image's drawable is an
        // AnimationDrawable; the frame animation is not started here, only by refreshing.
        otherAnim = (AnimationDrawable)iv_pullrefresh.getDrawable();

        // Start in the default style, with the tween-animation block hidden and the
        // frame-animation image shown.
        llFirst.setVisibility(View.GONE);
        iv_pullrefresh.setVisibility(View.VISIBLE);
    }

    public void setFirstAnim(){
        // No shown method sets type back to OTHER_ANIM, so after this call the head stays in the
        // tween style and the frame animation is dropped.
        type = FIRST_ANIM;
        otherAnim = null;
        firstAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bg_first_anim);
        firstAnim.setInterpolator(new LinearInterpolator());
        // The tween animation starts at once, before any refreshing call.
        ivFirst.startAnimation(firstAnim);

        llFirst.setVisibility(View.VISIBLE);
        iv_pullrefresh.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(int scrollY){
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the exact size of child 0, measured with this view's specs, or 0 by 0 when nothing
        // was inflated.
        if (getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
        } else {
            final View child = getChildAt(0);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            final View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public void pullToRefresh() {
        switch (type){
            case FIRST_ANIM:
                if(firstAnim != null) firstAnim.cancel();
                break;
            case OTHER_ANIM:
                if(otherAnim != null) otherAnim.stop();
                break;
        }
    }

    @Override
    public void releaseToRefresh() {
        pullToRefresh();
    }

    @Override
    public void refreshing() {
        switch (type){
            case FIRST_ANIM:
                if(firstAnim != null) firstAnim.start();
                break;
            case OTHER_ANIM:
                if(otherAnim != null) otherAnim.start();
                break;
        }
    }

    @Override
    public void resetLoading() {
        pullToRefresh();
    }

}
