/*
 * Vertical, horizontally centred block showing a title over a count, filled from a
 * CommentTimeItem. init lays out and pads the view before inflating its layout and binding the two
 * text fields; setData ignores a null item.
 */
package me.tallaro.android.enterprise.warning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.warning.model.CommentTimeItem;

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


    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding sizes are scaled by AutoLayoutUtils: 30 on the left, right and bottom, and 25 on
        // top.
        int px30 = AutoLayoutUtils.scaleSize(30);
        int px25 = AutoLayoutUtils.scaleSize(25);
        setPadding(px30, px25, px30, px30);
        inflate(getContext(), R.layout.compt_layout_comment_times, this);
        ButterKnife.bind(this);
    }


    public void setData(CommentTimeItem item) {
        if (item != null) {
            tvTimesTitle.setText(item.getTitle());
            // The count is converted with String.valueOf, so it is shown as text rather than taken
            // by setText as a resource id.
            tvTimesCount.setText(String.valueOf(item.getCount()));
        }
    }
}
