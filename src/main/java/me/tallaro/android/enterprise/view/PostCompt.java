/*
 * Inflates the post list item layout into this linear layout and looks up its delete label. A
 * listener with edit, publish and delete callbacks can be stored through
 * setOnRightMenuClickListener.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

/**
 * 岗位item
 */

public class PostCompt extends AutoLinearLayout {
    TextView tvDelete;
    /**
     * Package-private and null until setOnRightMenuClickListener is called.
     */
    OnRightMenuClickListener onRightMenuClickListener;

    public void setOnRightMenuClickListener(OnRightMenuClickListener onRightMenuClickListener) {
        this.onRightMenuClickListener = onRightMenuClickListener;
    }

    /**
     * The callbacks take no arguments, so the receiver has to know which post this item belongs
     * to.
     */
    public interface OnRightMenuClickListener {
        void onEdit();

        void onPublish();

        void onDelete();
    }

    public PostCompt(Context context) {
        this(context, null);
    }

    public PostCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_post, this);
        tvDelete = (TextView) findViewById(R.id.tv_delete);


    }

    public void setData(PostEntity entity) {

    }
}
