/*
 * Connects ContactsFragment's annotated fields to views in the inflated layout and routes clicks
 * on the search box and the cancel button to the fragment's onClick. The constructor looks up each
 * view by ID, failing if a view is absent or of the wrong type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind nulls the fragment's view fields and removes
 * both listeners; calling it a second time throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.contact.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.LetterIndexView;
import me.tallaro.qiye.secretaries.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View etSearchView;
  private View tvCancelView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.rvLinkMan = Utils.findRequiredViewAsType(source, R.id.rv_link_man, "field 'rvLinkMan'", RecyclerView.class);
    target.listIndex = Utils.findRequiredViewAsType(source, R.id.listIndex, "field 'listIndex'", LetterIndexView.class);
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = Utils.castView(view, R.id.etSearch, "field 'mEtSearch'", ClearEditText.class);
    etSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target works as the bound flag: clearing it first makes any later unbind call fail at the
    // null check.
    this.target = null;

    target.rvLinkMan = null;
    target.listIndex = null;
    target.mEtSearch = null;
    target.tvCancel = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
