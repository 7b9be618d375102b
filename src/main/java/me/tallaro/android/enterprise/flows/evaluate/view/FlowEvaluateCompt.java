/*
 * Renders one editable evaluation block: a header, a ScoreListLayout built from the entity's
 * items, and a text box whose text is written back into the entity as the user types. The same
 * view can be bound again to another entity; setData swaps the text watcher on each call so edits
 * reach only the entity bound last. Position 0 gets a small task icon with the template title, and
 * every other position gets a larger circular avatar with the person's name.
 */
package me.tallaro.android.enterprise.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.base.utils.AvatarTextUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.widget.ScoreListLayout;

/**
 * 任务评价 Item
 *         我的评价 Item
 */

public class FlowEvaluateCompt extends AutoLinearLayout {

    private AppCompatTextView tvTopIcon = null;
    private AppCompatTextView tvTopTitle = null;
    private ScoreListLayout scoreListLayout = null;
    private AppCompatEditText etEvaluate = null;
    /**
     * The watcher attached by the last setData call, kept so the next call can detach it.
     */
    private TextWatcher contentWatcher = null;

    public FlowEvaluateCompt(Context context) {
        this(context, null);
    }

    public FlowEvaluateCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates into this layout, so the child views can be looked up right after.
        inflate(getContext(), R.layout.item_flow_evaluate, this);
        tvTopIcon = (AppCompatTextView) getView(R.id.tv_top_icon);
        tvTopTitle = (AppCompatTextView) getView(R.id.tv_top_title);
        scoreListLayout = (ScoreListLayout) getView(R.id.score_layout);
        etEvaluate = (AppCompatEditText) getView(R.id.et_evaluate);

    }

    /**
     * i is the block's position; 0 selects the task header and any other value the person header.
     */
    public void setData(int i, final FlowEvaluateTemplateEntity entity) {
        AutoLinearLayout.LayoutParams params = (LayoutParams) tvTopIcon.getLayoutParams();
        if (i == 0) {
            // The task icon is 34 scaled units square, half of the 68 used for person avatars.
            params.height = AutoLayoutUtils.scaleSize(34);
            params.width = AutoLayoutUtils.scaleSize(34);
            tvTopIcon.setBackgroundResource(R.mipmap.ic_evaluate_task);
            tvTopIcon.setText(null);
            tvTopIcon.setText(entity.getTempTitle());
            tvTopTitle.setText(getContext().getString(R.string.flow_task_evaluate));

        } else {

            // Person avatar size; the background supplies the circle and setNameAvatar puts the
            // name text on it.
            params.height = AutoLayoutUtils.scaleSize(68);
            params.width = AutoLayoutUtils.scaleSize(68);
            tvTopIcon.setBackgroundResource(R.drawable.circle_bg_40a5fb);
            tvTopTitle.setText(entity.getName());
            AvatarTextUtils.setNameAvatar(tvTopIcon, entity.getName());

        }

        // Both branches change the object returned by getLayoutParams, so it is set again for the
        // new size to take effect.
        tvTopIcon.setLayoutParams(params);

        // Only the hint comes from the entity; the text box itself is not filled from it.
        etEvaluate.setHint(entity.getEvaluatePlaceholder());
        scoreListLayout.setData(entity.getItems());

        // Without removing the old watcher, typing in a rebound view would also overwrite the
        // content of the entity bound before.
        if (contentWatcher != null) {
            etEvaluate.removeTextChangedListener(contentWatcher);
        }
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the full current text on the entity, which is where the entered
                // comment is read from.
                entity.setContent(s.toString());
            }
        };
        etEvaluate.addTextChangedListener(contentWatcher);

    }


}
