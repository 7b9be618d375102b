/*
 * Header that inflates head_comments_view and shows a comment count string supplied by the caller
 * in one text view. Binding happens in the constructor, so setData can be called right after
 * construction.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class HeadCommentsView extends AutoLinearLayout {

    @BindView(R.id.tv_comments_number)
    TextView tvCommentsNumber;

    public HeadCommentsView(Context context) {
        this(context, null);
    }

    public HeadCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_comments_view, this);
        ButterKnife.bind(this);
    }

    /**
     * The string is shown exactly as given, with no formatting or parsing.
     */
    public void setData(String comments) {
        tvCommentsNumber.setText(comments);
    }
}
