/*
 * Connects a ContactInfoItemCompt's six view fields to the child views found by id under a source
 * view, and later clears them. Each typed lookup fails with an exception when an id is missing or
 * belongs to a view of another class. unbind nulls every field and drops the target, so it may run
 * once per binding.
 */
package me.tallaro.android.enterprise.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class ContactInfoItemCompt_ViewBinding implements Unbinder {
  private ContactInfoItemCompt target;

  @UiThread
  public ContactInfoItemCompt_ViewBinding(ContactInfoItemCompt target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvOpra = Utils.findRequiredViewAsType(source, R.id.tvOpra, "field 'tvOpra'", TextView.class);
    target.tvAdded = Utils.findRequiredViewAsType(source, R.id.tvAdded, "field 'tvAdded'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoItemCompt target = this.target;
    // The target is cleared by the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvCompany = null;
    target.tvOpra = null;
    target.tvAdded = null;
  }
}
