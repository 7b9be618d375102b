/*
 * A labelled block with a title, a content line and a divider, filled from an IntentInfo holder; a
 * null holder hides the whole block instead.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class ResumeIntentCompt extends AutoConstraintLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.divider)
    View divider;

    public ResumeIntentCompt(Context context) {
        this(context, null);
    }

    public ResumeIntentCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_resume_intent, this);
        ButterKnife.bind(this);
    }

    /**
     * The holder's visible flag controls only the divider, not the block; a null holder sets this
     * view to GONE, and a later non-null call does not make it visible again.
     */
    public void setData(IntentInfo info) {
        if (info != null) {
            tvTitle.setText(info.getTitle());
            tvContent.setText(info.getContent());
            divider.setVisibility(info.isVisible() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Holds the title, the content and the divider flag; setVisible returns the same instance so
     * it can be chained after the constructor.
     */
    public static class IntentInfo {
        private String title;
        private String content;
        private boolean visible;

        public IntentInfo(String title, String content, boolean visible) {
            this.title = title;
            this.content = content;
            this.visible = visible;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isVisible() {
            return visible;
        }

        public IntentInfo setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
