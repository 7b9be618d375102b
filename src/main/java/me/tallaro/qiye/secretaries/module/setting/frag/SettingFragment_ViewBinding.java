/*
 * Wires five clickable rows of a settings screen to handler methods on the SettingFragment passed
 * in, and later detaches them. The constructor finds each row by id under the source view, keeps a
 * reference to it and installs a DebouncingOnClickListener that forwards the click to the matching
 * no-argument method on the target. No fields of the fragment are assigned here, only click
 * handlers. unbind may be called once after construction; it drops the target and removes every
 * listener.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the clicks; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SettingFragment target;

  /**
   * Row views are kept only so unbind can remove their listeners again.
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
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // handler in the error, so the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.tv_contact_manage, "method 'tvContactManage'");
    contactManageView = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // the listener is cleared.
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
    // A second call throws IllegalStateException instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the captured fragment; the field is then nulled so this
    // object holds no view either.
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
