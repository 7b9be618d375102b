/*
 * A vertical, horizontally centered block that shows a title and a count taken from a NameCount.
 * The layout is inflated and bound once in init.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.pair.NameCount;

public class CommentTimesCompt extends AutoLinearLayout {

    @BindView(R.id.tvTimesTitle)
    TextView tvTimesTitle;

    @BindView(R.id.tvTimesCount)
    TextView tvTimesCount;

    public CommentTimesCompt(Context context) {
        this(context, null);
    }

    public CommentTimesCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding is 30 on the sides and bottom and 25 on top, each converted through
        // AutoLayoutUtils.px.
        int padding = AutoLayoutUtils.px(30);
        setPadding(padding, AutoLayoutUtils.px(25), padding, padding);
        inflate(getContext(), R.layout.compt_layout_comment_times, this);
        ButterKnife.bind(this);
    }

    public void setData(NameCount nameCount){
        // A null NameCount leaves both texts unchanged, and the count is shown as its decimal
        // string.
        if(nameCount != null){
            tvTimesTitle.setText(nameCount.getName());
            tvTimesCount.setText(String.valueOf(nameCount.getCount()));
        }
    }
}
