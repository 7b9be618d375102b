/*
 * Provides a labelled row view (title, content and a divider) that is inflated from its own layout
 * and bound with ButterKnife. setData fills it from an IntentInfo. IntentInfo is a small holder of
 * the two strings plus a flag that controls only the divider.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class ResumeIntentCompt extends AutoConstraintLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(me.tallaro.android.enterprise.R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.divider)
    View divider;

    public ResumeIntentCompt(Context context) {
        this(context, null);
    }

    public ResumeIntentCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding happen in the constructor, so the bound fields exist before any
        // setData call.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_resume_intent, this);
        // Binding must follow inflate, since the views it looks up are the inflated children.
        ButterKnife.bind(this);
    }

    public void setData(IntentInfo intentInfo) {
        if (intentInfo != null) {
            tvTitle.setText(intentInfo.getTitle());
            tvContent.setText(intentInfo.getContent());
            // The flag controls the divider only; the row itself stays visible.
            divider.setVisibility(intentInfo.isVisible() ? VISIBLE : GONE);
        } else {
            // A null info hides the whole row. The branch above sets only the divider's
            // visibility, so the row's own visibility is not changed there.
            setVisibility(GONE);
        }
    }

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

        /**
         * Returns the same instance so a call can be chained onto the constructor.
         */
        public IntentInfo setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
