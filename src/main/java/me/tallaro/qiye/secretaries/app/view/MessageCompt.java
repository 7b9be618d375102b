/*
 * Shows one message entry: a logo from a drawable resource id, a title and an unread-count badge.
 * The two-argument constructor inflates and binds the layout, and setData then fills the views. A
 * null item leaves whatever was shown before untouched.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.MessageItemEntity;
import me.tallaro.android.base.widget.ZMImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 消息item
 */

public class MessageCompt extends AutoLinearLayout {
    @BindView(R.id.iv_logo)
    ZMImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;

    public MessageCompt(Context context) {
        this(context, null);
    }

    public MessageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_message, this);
        ButterKnife.bind(this);
    }

    public void setData(MessageItemEntity item) {
        if (null != item) {
            ivLogo.setImageResource(item.getResId());
            tvTitle.setText(item.getTitle());
            // The badge shows only for counts above zero, and zero or negative hides it. Its text
            // is still set either way, so a count of 0 leaves a hidden "0".
            tvUnreadNum.setVisibility(item.getUnreadNum() > 0 ? VISIBLE : GONE);
            tvUnreadNum.setText("" + item.getUnreadNum());
        }
    }
}
