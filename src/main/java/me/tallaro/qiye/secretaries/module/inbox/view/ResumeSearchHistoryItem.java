/*
 * A reusable row for one search-history entry. Each constructor inflates the item layout into this
 * view and binds its text view, and setData then fills that text.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;

public class ResumeSearchHistoryItem extends AutoFrameLayout {
    @BindView(R.id.tvSearchItem) TextView tvSearchItem;

    public ResumeSearchHistoryItem(Context context) {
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

    /**
     * Null or empty data is ignored, so a reused row keeps whatever text it showed before.
     */
    public void setData(String data) {
        if (!TextUtils.isEmpty(data)) {
            tvSearchItem.setText(data);
        }
    }
}
