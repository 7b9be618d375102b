/*
 * Row view for a resume search list. Each constructor makes this layout vertical and white,
 * inflates layout_item_resume_search into it and binds tvItem and divider. After that, setData
 * shows an entity's job name.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class ResumeSearchItem extends AutoLinearLayout {
    @BindView(R.id.tvItem)
    TextView    tvItem;
    @BindView(R.id.divider)
    View divider;

    public ResumeSearchItem(Context context) {
        super(context);
        init();
    }

    public ResumeSearchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResumeSearchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because the required
     * views are looked up inside it and binding fails if they are absent.
     */
    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.layout_item_resume_search, this);
        ButterKnife.bind(this);
    }

    public void setData(RecruitListItemEntity jobItem) {
        // A null entity or an empty job name leaves the earlier text in place rather than clearing
        // it.
        if (jobItem == null || TextUtils.isEmpty(jobItem.getJobName())) return;
        tvItem.setText(jobItem.getJobName());
    }
}
