/*
 * Header of the search history list: it inflates its layout into itself and forwards taps on the
 * clear text to the Callback given by setCallback.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 搜索记录的头部: “搜索记录”标题和清空按钮，清空交给 Callback。
 */
public class FormerEmployeeSearchRecodeHeader extends AutoLinearLayout {

    private Callback callback;

    public FormerEmployeeSearchRecodeHeader(Context context) {
        super(context, null);
        inflate(context, R.layout.header_former_employee_search_recode, this);
        TextView tvClear = (TextView) findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so it can be set after construction; a tap
                // before it is set does nothing.
                if (callback != null) {
                    callback.clear();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void clear();
    }
}
