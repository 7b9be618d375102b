/*
 * Wires the logo, title and unread-count views of MessageCompt to its fields from the inflated
 * item layout, and unbind reverses that. Each lookup fails with an exception naming the field if
 * the id is absent or the view has another type.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ZMImageView;
import me.tallaro.qiye.secretaries.R;

/**
 * 消息item
 */

public class MessageCompt_ViewBinding implements Unbinder {

    private MessageCompt target;

    @UiThread
    public MessageCompt_ViewBinding(MessageCompt target, View source) {
        this.target = target;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ZMImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCompt target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind fail fast with the
        // already-cleared error.
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.tvUnreadNum = null;
    }
}
