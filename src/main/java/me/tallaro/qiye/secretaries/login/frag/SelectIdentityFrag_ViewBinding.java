/*
 * Wires the identity-selection fragment to its layout. The constructor looks up three required
 * views under the given root and stores them in the fragment's fields. Each view's clicks go to
 * the fragment's single onClick, which tells them apart by view id. unbind reverses this and may
 * run only once; a second call throws.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class SelectIdentityFrag_ViewBinding implements Unbinder {
  private SelectIdentityFrag target;

  /**
   * Its own references to the clicked views let unbind detach their listeners even after the
   * fragment's fields are nulled.
   */
  private View viewTvPerson;

  private View viewTvCompany;

  private View viewBtnNext;

  @UiThread
  public SelectIdentityFrag_ViewBinding(final SelectIdentityFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    viewTvPerson = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIdentityFrag target = this.target;
    // Nulling target first marks the binding as spent, which is what this null check relies on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPerson = null;
    target.tvCompany = null;
    target.btnNext = null;

    viewTvPerson.setOnClickListener(null);
    viewTvPerson = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
