/*
 * Shows an empty-state row for comments: a white, centered layout with one TextView holding a
 * colored prompt, and taps on that text passed to a listener set later.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.utils.HtmlUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

/**
 * 评论默认状态视图
 */

public class CommentEmptyView extends AutoLinearLayout {
    private TextView tvEmpty;
    private View.OnClickListener onClickListener;

    public CommentEmptyView(Context context) {
        this(context, null);
    }

    public CommentEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnTextClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.comment_layout_empty_view, this);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        // The prompt is built as HTML from grey, blue and grey colorText pieces, then parsed with
        // Html.fromHtml.
        Spanned spanned = Html.fromHtml(HtmlUtils.colorText("来都来了，何不", "#929292") + HtmlUtils.colorText("坐下聊聊", "#4285f4") + HtmlUtils.colorText("？", "#929292"));
        tvEmpty.setText(spanned);
        tvEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction. With none
                // set, taps do nothing; a set listener receives tvEmpty.
                if (onClickListener != null) {
                    onClickListener.onClick(tvEmpty);
                }
            }
        });
    }


    public void setEmptyText(CharSequence emptyText) {
        // Replaces the colored prompt entirely.
        tvEmpty.setText(emptyText);
    }

    public void setEmptyIcon(int drawableTop) {
        // drawableTop is a drawable resource id. The zeros clear the other three sides.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0);
    }

    public TextView getTvEmpty() {
        return tvEmpty;
    }
}
