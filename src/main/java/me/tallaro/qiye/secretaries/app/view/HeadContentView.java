/*
 * Byline header that shows an entity's creation time as an absolute timestamp, its author name,
 * and an edit button whose visibility the caller controls.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.index.MasterNewsEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class HeadContentView extends AutoLinearLayout {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    public HeadContentView(Context context) {
        this(context, null);
    }

    public HeadContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.head_content_view, this);
        ButterKnife.bind(this);
    }

    public void setData(MasterNewsEntity data) {
        if (data != null) {
            // Uses the fixed pattern year-month-day then 24-hour hours:minutes:seconds, unlike the
            // relative time format in AuthorCompt.
            tvTime.setText(DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", data.getCreateTime()));
            tvAuthor.setText(data.getUserName());
        }

    }
    /**
     * setData never touches the edit button, so it keeps its last visibility across data updates.
     */
    public void setEditVisible(boolean visible){
        tvEdit.setVisibility(visible?VISIBLE:GONE);
    }
}
