/*
 * Horizontal white row that inflates a job position layout into itself and shows an entity's title
 * and content, with a divider whose visibility the caller chooses on each call.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.JobPositionEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class JobPositionCompt extends AutoLinearLayout {
    private TextView tvJobPosition;
    private TextView tvJobTree;
    private View divider;

    public JobPositionCompt(Context context) {
        // Delegates so init runs exactly once whichever constructor is used.
        this(context, null);
    }

    public JobPositionCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // Inflating with this as the root attaches the layout's views directly to this row.
        inflate(getContext(), R.layout.compt_job_position, this);

        tvJobPosition = (TextView) findViewById(R.id.tv_job_position);
        tvJobTree = (TextView) findViewById(R.id.tv_job_tree);
        divider = findViewById(R.id.divider);
    }

    public void setData(JobPositionEntity entity, boolean showDivider) {

        // A null entity leaves the texts and divider as they were.
        if (entity == null) {
            return;
        }
        tvJobTree.setText(entity.getContent());
        tvJobPosition.setText(entity.getTitle());
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
