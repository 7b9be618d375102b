/*
 * Wires a MessageDetailFrag to its views: the constructor fills tvTitle, tvTime and tvContent from
 * source by id, and unbind nulls them.
 */
package me.tallaro.qiye.secretaries.module.message.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class MessageDetailFrag_ViewBinding implements Unbinder {
  private MessageDetailFrag target;

  @UiThread
  public MessageDetailFrag_ViewBinding(MessageDetailFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or refers to a view that is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind fail with the IllegalStateException instead of
    // running twice.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
