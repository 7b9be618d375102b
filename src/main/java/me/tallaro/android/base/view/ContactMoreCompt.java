/*
 * Shows one white row with an icon and a label taken from an ActionEntity. getIcon is used as a
 * drawable resource id and getText as the label.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class ContactMoreCompt extends AutoLinearLayout{


    private ImageView ivLogo;
    private TextView tvName;

    public ContactMoreCompt(Context context) {
        this(context, null);
    }

    public ContactMoreCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.item_contact_more, this);
        ivLogo=(ImageView)findViewById(R.id.iv_logo);
        tvName=(TextView)findViewById(R.id.tv_name);
    }

    /**
     * A null item is ignored, and the row keeps whatever it showed before.
     */
    public void setData(ActionEntity item) {
        if (item != null) {
            ivLogo.setImageResource(item.getIcon());
            tvName.setText(item.getText());
        }
    }
}
