/*
 * Binds EnterpriseDataCompleteFragment's fifteen view fields to its layout and wires eight of them
 * to click handlers. The industry, type, scale, area, logo, intro and product items forward to the
 * fragment's lowercase onClick, while the save button goes to a separate OnClick, so the fragment
 * has two handlers that differ only by case. Each clickable view is also kept in its own field so
 * unbind can detach its listener. unbind clears every field and listener, nulls target, and throws
 * if called twice.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;

public class EnterpriseDataCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind and checked there, so a second unbind throws instead of clearing again.
   */
  private EnterpriseDataCompleteFragment target;

  /**
   * This field and the seven like it below hold the raw clickable views. Each is set in the
   * constructor and nulled in unbind after its listener is removed.
   */
  private View industryView;

  private View typeView;

  private View scaleView;

  private View areaView;

  private View logoView;

  private View introView;

  private View productView;

  private View saveView;

  @UiThread
  public EnterpriseDataCompleteFragment_ViewBinding(final EnterpriseDataCompleteFragment target,
      View source) {
    this.target = target;

    View view;
    // The full-name and short-name items only need a typed lookup; they get no listener.
    target.itemFullName = Utils.findRequiredViewAsType(source, R.id.item_full_name, "field 'itemFullName'", ItemFunctionInputCompt.class);
    target.itemShortName = Utils.findRequiredViewAsType(source, R.id.item_short_name, "field 'itemShortName'", ItemFunctionInputCompt.class);
    // The error message names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.item_industry, "field 'itemIndustry' and method 'onClick'");
    target.itemIndustry = Utils.castView(view, R.id.item_industry, "field 'itemIndustry'", ItemFunctionInputCompt.class);
    industryView = view;
    // Each clickable item gets its own listener, but all seven call the same onClick, which has to
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type, "field 'itemType' and method 'onClick'");
    target.itemType = Utils.castView(view, R.id.item_type, "field 'itemType'", ItemFunctionInputCompt.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_scale, "field 'itemScale' and method 'onClick'");
    target.itemScale = Utils.castView(view, R.id.item_scale, "field 'itemScale'", ItemFunctionInputCompt.class);
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onClick'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Address, website, contact, post and phone are bound as plain fields, with no click handling.
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", ItemFunctionInputCompt.class);
    target.itemOfficialWeb = Utils.findRequiredViewAsType(source, R.id.item_official_web, "field 'itemOfficialWeb'", ItemFunctionInputCompt.class);
    target.itemContact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'itemContact'", ItemFunctionInputCompt.class);
    target.itemPost = Utils.findRequiredViewAsType(source, R.id.item_post, "field 'itemPost'", ItemFunctionInputCompt.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.item_enterprise_logo, "field 'itemEnterpriseLogo' and method 'onClick'");
    target.itemEnterpriseLogo = Utils.castView(view, R.id.item_enterprise_logo, "field 'itemEnterpriseLogo'", ItemFunctionInputCompt.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_enterprise_intro, "field 'itemEnterpriseIntro' and method 'onClick'");
    target.itemEnterpriseIntro = Utils.castView(view, R.id.item_enterprise_intro, "field 'itemEnterpriseIntro'", ItemFunctionInputCompt.class);
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_enterprise_product, "field 'itemEnterpriseProduct' and method 'onClick'");
    target.itemEnterpriseProduct = Utils.castView(view, R.id.item_enterprise_product, "field 'itemEnterpriseProduct'", ItemFunctionInputCompt.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The save button calls OnClick with a capital O, not the onClick used by the items, so
    // renaming either method in the fragment requires changing the matching call here.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDataCompleteFragment target = this.target;
    // Reading target into a local first lets the field be nulled at once while the local is still
    // used to clear the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFullName = null;
    target.itemShortName = null;
    target.itemIndustry = null;
    target.itemType = null;
    target.itemScale = null;
    target.itemArea = null;
    target.itemAddress = null;
    target.itemOfficialWeb = null;
    target.itemContact = null;
    target.itemPost = null;
    target.itemPhone = null;
    target.itemEnterpriseLogo = null;
    target.itemEnterpriseIntro = null;
    target.itemEnterpriseProduct = null;
    target.btnSave = null;

    // Each listener is removed before its field is nulled; reversing the two steps would
    // dereference null.
    industryView.setOnClickListener(null);
    industryView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    introView.setOnClickListener(null);
    introView = null;
    productView.setOnClickListener(null);
    productView = null;
    saveView.setOnClickListener(null);
    saveView = null;

  }
}
