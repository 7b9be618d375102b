/*
 * Binds the fragment's annotated view fields and click handlers to a layout and undoes that
 * binding. The constructor finds each required view in source, casts it to the field's type and
 * attaches debouncing listeners that call onClick, updateJob and editJob. The three clickable
 * views are kept so unbind can detach their listeners. unbind clears the target first, so it can
 * run only once.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class JobDetailV2Frag_ViewBinding implements Unbinder {
  private JobDetailV2Frag target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View viewTvSend;

  private View viewBtnSubmit;

  private View viewLlCollect;

  @UiThread
  public JobDetailV2Frag_ViewBinding(final JobDetailV2Frag target, View source) {
    this.target = target;

    View view;
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.tvJobSalary = Utils.findRequiredViewAsType(source, R.id.tv_job_salary, "field 'tvJobSalary'", TextView.class);
    target.tvAddressYear = Utils.findRequiredViewAsType(source, R.id.tv_address_year, "field 'tvAddressYear'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.treatment_list, "field 'recyclerView'", RecyclerView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // tv_send is both a field and a click target, so it is found once as a plain View, then cast
    // for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewContainer'", LinearLayout.class);
    target.onlineView = Utils.findRequiredView(source, R.id.online_view, "field 'onlineView'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'updateJob'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateJob();
      }
    });
    target.tvAuthFail = Utils.findRequiredViewAsType(source, R.id.tv_auth_fail, "field 'tvAuthFail'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    // ll_collect has no field in the fragment; only its listener is bound, and the view is kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'editJob'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editJob();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailV2Frag target = this.target;
    // A null target marks a binding that was already cleared, so a second call throws instead of
    // touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJobName = null;
    target.tvJobSalary = null;
    target.tvAddressYear = null;
    target.tvCompanyName = null;
    target.tvCondition = null;
    target.recyclerView = null;
    target.tvCollection = null;
    target.tvSend = null;
    target.viewContainer = null;
    target.onlineView = null;
    target.btnSubmit = null;
    target.tvAuthFail = null;
    target.tvAddressDetail = null;

    // Removing the listeners drops their references to the target fragment.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
  }
}
