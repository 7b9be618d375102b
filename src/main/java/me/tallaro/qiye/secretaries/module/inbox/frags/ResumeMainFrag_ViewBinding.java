/*
 * Binds the resume main fragment's views from its root view into the fragment's fields and routes
 * clicks on six views to the fragment's onClick. Each clickable view is also kept in a private
 * field here, so that unbind can detach its listener after clearing the fragment's fields. Views
 * are looked up as required, so a missing id or a view of the wrong type fails during
 * construction. Unbind may run only once; a second call throws.
 */
package me.tallaro.qiye.secretaries.module.inbox.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;

public class ResumeMainFrag_ViewBinding implements Unbinder {
  private ResumeMainFrag target;

  private View viewImgBack;

  private View viewTvResumeFilter;

  private View viewLayoutTop;

  private View viewPopBottom;

  private View viewImgSearch;

  private View viewViewRight;

  @UiThread
  public ResumeMainFrag_ViewBinding(final ResumeMainFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so every bound view forwards at most
    // one click per burst to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResumeFilter, "field 'tvResumeFilter' and method 'onClick'");
    target.tvResumeFilter = Utils.castView(view, R.id.tvResumeFilter, "field 'tvResumeFilter'", TextView.class);
    viewTvResumeFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTop, "field 'layoutTop' and method 'onClick'");
    target.layoutTop = Utils.castView(view, R.id.layoutTop, "field 'layoutTop'", AutoRelativeLayout.class);
    viewLayoutTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.popBottom, "field 'popBottom' and method 'onClick'");
    // No cast is needed here because the fragment's popBottom field is declared as a plain View.
    target.popBottom = view;
    viewPopBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPopup = Utils.findRequiredViewAsType(source, R.id.layoutPopup, "field 'layoutPopup'", AutoLinearLayout.class);
    // The viewRight and imgSearch views have no field in the fragment; they are found only so that
    // their clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.viewRight, "method 'onClick'");
    viewViewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    viewImgSearch = view;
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
    // The target is copied to a local and the field is set to null first, so a second unbind hits
    // the check below instead of clearing the fields twice.
    ResumeMainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvResumeFilter = null;
    target.layoutTop = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.popBottom = null;
    target.layoutPopup = null;

    // Listeners are removed from the kept views, so the views no longer call back into the
    // fragment after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvResumeFilter.setOnClickListener(null);
    viewTvResumeFilter = null;
    viewLayoutTop.setOnClickListener(null);
    viewLayoutTop = null;
    viewPopBottom.setOnClickListener(null);
    viewPopBottom = null;
    viewViewRight.setOnClickListener(null);
    viewViewRight = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
  }
}
