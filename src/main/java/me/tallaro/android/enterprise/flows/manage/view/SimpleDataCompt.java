/*
 * One executor row. It shows an avatar logo built from the executor's name, the name cut to ten
 * characters plus an ellipsis, and a completion time shown only when the status is "OVER".
 * setLastItem hides the divider line on the last row. The child views are looked up by id in the
 * constructor right after compt_simple_data is inflated.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.utils.LogoUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class SimpleDataCompt extends AutoConstraintLayout {
    /**
     * Names longer than this many characters are cut and get "..." appended.
     */
    private static final int MAX_NAME_LENGTH = 10;


    private View line;
    private AutoFitTextView tvLogo;
    private TextView tvName;
    private TextView tvPosition;

    public SimpleDataCompt(Context context) {
        this(context, null);
    }

    public SimpleDataCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.compt_simple_data, this);
        tvLogo = (AutoFitTextView) findViewById(R.id.tv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        line = (View) findViewById(R.id.line);
    }

    public void setData(TaskExectorDTO.ExectorsBean taskExector) {
        if (taskExector != null) {
            String name = taskExector.getExecutorUserName();
            LogoUtils.setLogo(tvLogo, name);
            if (!TextUtils.isEmpty(name)) {
                // A 12-character name becomes its first 10 characters plus "...", which is 13
                // characters; a name of exactly 10 characters is shown whole.
                if (name.length() > MAX_NAME_LENGTH) {
                    tvName.setText(name.substring(0, MAX_NAME_LENGTH).concat("..."));
                } else {
                    tvName.setText(name);
                }
            } else {
                // Reached only for null or empty names, which are passed through unchanged.
                tvName.setText(name);
            }
            // Calling equals on the constant means a null status simply hides the time.
            tvPosition.setVisibility("OVER".equals(taskExector.getExecutorStatus()) ? VISIBLE : GONE);
            // The text is set even when hidden; the status time is parsed with Long.valueOf and
            // formatted with pattern M月d日 HH:mm, giving for example 3月5日 14:07.
            tvPosition.setText(String.format("完成时间：%1$s",
                    TimeFormatter.format("M月d日 HH:mm", Long.valueOf(taskExector.getExecutorStatusTime()))));
        }
    }

    public void setLastItem(boolean lastItem) {
        // INVISIBLE rather than GONE keeps the line's space, so the last row has the same height
        // as the others.
        line.setVisibility(lastItem ? INVISIBLE : VISIBLE);
    }
}
