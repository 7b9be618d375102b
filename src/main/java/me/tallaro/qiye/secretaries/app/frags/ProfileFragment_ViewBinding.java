/*
 * Connects ProfileFragment to its inflated layout. The constructor looks up each required view in
 * source and assigns the fragment's bound fields. It also attaches a debouncing click listener
 * that forwards to OnCLick for all nine clickable ids. Each clickable view is kept in a field of
 * its own so unbind can later detach its listener. unbind clears fields and listeners and may run
 * once; a second call throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the binding as cleared.
   */
  private ProfileFragment target;

  /**
   * One field per clickable view. Company, enterprise management and organization chart are both
   * fragment fields and click targets, while the rest are click targets only.
   */
  private View viewCompany;
  private View viewHead;
  private View viewEnterpriseManage;
  private View viewOrganizationChart;
  private View viewMyCollect;
  private View viewRecommend;
  private View viewAbout;
  private View viewFeedback;
  private View viewSetting;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing from source or the view has
    // another type. The description string exists only for that message.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_left_title, "field 'tvLeftTitle'", AppCompatTextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_titleBar_right_icon, "field 'ivRightIcon'", AppCompatImageView.class);
    target.tvIconName = Utils.findRequiredViewAsType(source, R.id.tv_icon_name, "field 'tvIconName'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // Looked up as a plain view first so the same reference can be cast for the field and also
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'OnCLick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
    viewCompany = view;
    // The debouncing listener guards against rapid repeated taps, so one double tap does not open
    // a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_enterprise_manage, "field 'itemEnterpriseManage' and method 'OnCLick'");
    target.itemEnterpriseManage = view;
    viewEnterpriseManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_organization_chart, "field 'itemOrganizationChart' and method 'OnCLick'");
    target.itemOrganizationChart = view;
    viewOrganizationChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    // The header row has no field; it is looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'OnCLick'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_collect, "method 'OnCLick'");
    viewMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_recommend, "method 'OnCLick'");
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'OnCLick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'OnCLick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "method 'OnCLick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCLick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Checked before anything is cleared, so a repeated call fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are unbound.
    target.tvLeftTitle = null;
    target.ivRightIcon = null;
    target.tvIconName = null;
    target.tvName = null;
    target.tvCompany = null;
    target.itemEnterpriseManage = null;
    target.itemOrganizationChart = null;

    // Removing listeners drops the anonymous classes' references to the fragment held by these
    // views.
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewEnterpriseManage.setOnClickListener(null);
    viewEnterpriseManage = null;
    viewOrganizationChart.setOnClickListener(null);
    viewOrganizationChart = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
