/*
 * Renders one editable evaluation card for a FlowEvaluateTemplateEntity: a header icon and title,
 * a score list and a free-text box. Construction inflates the layout and caches the child widgets.
 * setData styles the header by type and passes the template's items to the score list. It then
 * wires the text box so each edit is written back into the template's content, which makes the
 * template hold the form state.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.widget.ScoreListLayout;

public class FlowEvaluateCompt extends AutoLinearLayout {

    private AppCompatTextView tvTopIcon = null;
    private AppCompatTextView tvTopTitle = null;
    private ScoreListLayout scoreListLayout = null;
    private AppCompatEditText etEvaluate = null;
    private TextWatcher evaluateWatcher = null;

    public FlowEvaluateCompt(Context context) {
        this(context, null);
    }

    public FlowEvaluateCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach here, so every instance has its child widgets cached before
        // setData can run.
        initView();
    }

    private void initView() {

        // Passing this as root attaches the inflated children to this layout, which is why the
        // getView lookups below can find them.
        View.inflate(getContext(), R.layout.item_flow_evaluate, this);

        this.tvTopIcon = (AppCompatTextView) getView(R.id.tv_top_icon);
        this.tvTopTitle = (AppCompatTextView) getView(R.id.tv_top_title);
        this.scoreListLayout = (ScoreListLayout) getView(R.id.score_layout);
        this.etEvaluate = (AppCompatEditText) getView(R.id.et_evaluate);

    }

    public void setData(int type, final FlowEvaluateTemplateEntity template) {

        // The icon's existing params are edited in place and reapplied after the branch, so only
        // its width and height change.
        LayoutParams lp = (LayoutParams) tvTopIcon.getLayoutParams();

        // type 0: task evaluation, otherwise person evaluation
        if (type == 0) {
            // Type 0 uses a square icon of 34 scaled units with the task image. Any other value,
            // such as 1, takes the else branch: a 68-unit circle showing the abbreviation of the
            // template name.
            lp.height = AutoLayoutUtils.scaleSize(34);
            lp.width = AutoLayoutUtils.scaleSize(34);

            tvTopIcon.setBackgroundResource(R.mipmap.ic_evaluate_task);
            tvTopIcon.setText(null);
            tvTopIcon.setText(template.getTempTitle());

            tvTopTitle.setText(getContext().getString(R.string.flow_task_evaluate));
        } else {
            lp.height = AutoLayoutUtils.scaleSize(68);
            lp.width = AutoLayoutUtils.scaleSize(68);

            tvTopIcon.setBackgroundResource(R.drawable.circle_bg_40a5fb);
            tvTopTitle.setText(template.getName());

            TextAbbreviation.setAbbreviatedText(tvTopIcon, template.getName());
        }

        // Reassigning the params makes the view take the new width and height.
        tvTopIcon.setLayoutParams(lp);

        etEvaluate.setHint(template.getEvaluatePlaceholder());

        scoreListLayout.setData(template.getItems());

        // A reused card would otherwise keep its old watcher, and typing would also overwrite the
        // content of the template bound before.
        if (evaluateWatcher != null) {
            etEvaluate.removeTextChangedListener(evaluateWatcher);
        }
        evaluateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Runs after each edit, so the template holds the box's full current text. An
                // emptied box stores an empty string.
                template.setContent(content);
            }
        };
        etEvaluate.addTextChangedListener(evaluateWatcher);

    }
}
