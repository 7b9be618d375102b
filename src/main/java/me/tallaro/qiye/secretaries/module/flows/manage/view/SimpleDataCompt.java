/*
 * A row view for one task executor. setData fills in the initials, a name cut to ten characters, a
 * completion-time line and a resignation marker from an ExectorsBean. The caller controls the
 * finish control and the divider through showRemarkFinish and setLastItem. Taps on the finish
 * control reach the OnFinishClickerListener set with setOnFinishClickListener.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class SimpleDataCompt extends AutoConstraintLayout {
    /**
     * Longer names are cut and given a suffix. A 12-character name shows its first 10 characters
     * plus "...", 13 in all, while a name of exactly 10 is shown whole.
     */
    private static final int MAX_NAME_LENGTH = 10;
    @BindView(R.id.tv_logo)
    AutoFitTextView tvLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvDimission)
    TextView tvDimission;
    @BindView(R.id.tvMarkFinish)
    TextView tvMarkFinish;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.line)
    View line;

    private OnFinishClickerListener mFinishListener;

    public SimpleDataCompt(Context context) {
        this(context, null);
    }

    public SimpleDataCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.compt_simple_data, this);
        ButterKnife.bind(this);
    }

    public void setData(TaskExectorDTO.ExectorsBean bean) {
        // A null bean leaves every view as it was last bound.
        if (bean != null) {
            String name = bean.getExecutorUserName();
            TextAbbreviation.setAbbreviatedText(tvLogo, name);
            // A null or empty name is passed through unchanged.
            tvName.setText(!TextUtils.isEmpty(name) && name.length() > MAX_NAME_LENGTH
                    ? name.substring(0, MAX_NAME_LENGTH).concat("...") : name);

            // Putting the constant first means a null status hides the time line instead of
            // throwing.
            if (("OVER").equals(bean.getExecutorStatus())) {
                tvPosition.setVisibility(VISIBLE);
            } else {
                tvPosition.setVisibility(GONE);
            }
            // The text is set even when the line is hidden. It formats the executor status time
            // with the month, day, hour and minute pattern shown.
            tvPosition.setText(String.format("完成时间：%1$s",
                    DateUtils2.formatTime("M月d日 HH:mm", bean.getExecutorStatusTime())));
            // The marker shows when hasOnjob is false.
            showDimissonUI(!bean.isHasOnjob());
        }
    }

    public void showDimissonUI(boolean isDimission) {
        tvDimission.setVisibility(isDimission ? VISIBLE : GONE);
    }

    public void showRemarkFinish(boolean show) {
        tvMarkFinish.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLastItem(boolean isLastItem) {
        // INVISIBLE rather than GONE keeps the divider's space in the layout on the last row.
        line.setVisibility(isLastItem ? INVISIBLE : VISIBLE);
    }

    public void setOnFinishClickListener(OnFinishClickerListener listener) {
        mFinishListener = listener;
    }

    @OnClick({R.id.tvMarkFinish})
    public void onClick(View v) {
        // Only tvMarkFinish is wired to this handler, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.tvMarkFinish:
                if (mFinishListener != null) {
                    mFinishListener.onFinishClick();
                }
                break;
            default:
                break;
        }
    }
    public interface OnFinishClickerListener {
        void onFinishClick();
    }
}
