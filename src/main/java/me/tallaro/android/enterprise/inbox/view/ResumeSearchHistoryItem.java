/*
 * Displays one search history term as a chip, inflated from its own layout in a frame container.
 * setData writes the term into the text view only when it is non-empty.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.android.enterprise.R;

public class ResumeSearchHistoryItem extends AutoFrameLayout {
    @BindView(R.id.tvSearchItem)
    TextView tvSearchItem;

    public ResumeSearchHistoryItem(Context context) {
        // Each constructor calls init itself instead of chaining to another constructor.
        super(context);
        init();
    }

    public ResumeSearchHistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResumeSearchHistoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_resume_search_item, this);
        ButterKnife.bind(this);
    }

    public void setData(String item) {
        // Null or empty text is skipped, so the text view keeps whatever it showed before.
        if (!TextUtils.isEmpty(item)) {
            tvSearchItem.setText(item);
        }
    }
}
