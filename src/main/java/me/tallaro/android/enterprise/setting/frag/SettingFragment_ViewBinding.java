/*
 * Connects five clickable views in a SettingFragment's layout to the fragment's handler methods,
 * and later disconnects them. The constructor finds each view by id under the given source view
 * and keeps it in a field. It then installs a debouncing click listener that calls the matching
 * no-argument method on the fragment. unbind() may run only once, after construction. It drops the
 * fragment reference and removes all five listeners, so the views can no longer call into the
 * fragment.
 */
package me.tallaro.android.enterprise.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the clicks. It becomes null once unbind() has run, and that null is how
   * a repeated unbind() call is detected.
   */
  private SettingFragment target;

  /**
   * These five views are kept only so unbind() can reach them again to remove their listeners,
   * because the fragment itself has no fields for them.
   */
  private View contactManageView;
  private View companyManageView;
  private View positionManageView;
  private View noteManageView;
  private View entryNoteView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The quoted text names the
    // binding that failed in that exception's message.
    view = Utils.findRequiredView(source, R.id.tv_contact_manage, "method 'tvContactManage'");
    contactManageView = view;
    // The anonymous listener captures the final constructor parameter, not the field, and calls
    // the fragment directly. DebouncingOnClickListener filters out rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContactManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_manage, "method 'tvCompanyManage'");
    companyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCompanyManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position_manage, "method 'tvPositionManage'");
    positionManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPositionManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note_manage, "method 'tvNoteManage'");
    noteManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNoteManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entry_note, "method 'tvEntryNote'");
    entryNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvEntryNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first call target is null, so a second call throws here instead of running into
    // view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // this object has on that view.
    contactManageView.setOnClickListener(null);
    contactManageView = null;
    companyManageView.setOnClickListener(null);
    companyManageView = null;
    positionManageView.setOnClickListener(null);
    positionManageView = null;
    noteManageView.setOnClickListener(null);
    noteManageView = null;
    entryNoteView.setOnClickListener(null);
    entryNoteView = null;
  }
}
