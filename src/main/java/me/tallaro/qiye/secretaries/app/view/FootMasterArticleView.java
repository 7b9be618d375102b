/*
 * Footer row with a single text view. Its label is set through setTitle, and its clicks are
 * forwarded to a listener supplied by the caller.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class FootMasterArticleView extends AutoLinearLayout {

    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Stays null until setOnClickLinstener is called, and clicks that arrive before then are
     * dropped.
     */
    private OnClickListener onClickListener;

    public FootMasterArticleView(Context context) {
        this(context, null);
    }

    public FootMasterArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.foot_master_article, this);
        ButterKnife.bind(this);
    }

    public void setOnClickLinstener(OnClickListener onClickLinstener) {
        this.onClickListener = onClickLinstener;
    }

    public void setTitle(String title) {
        tvAll.setText(title);
    }
    @OnClick(R.id.tv_all)
    public void onClick(View view) {
        // Passes the clicked view on, so the listener receives tvAll itself.
        if(onClickListener!=null)onClickListener.onClick(view);
    }
}
