/*
 * Connects a SalaryView to its inflated views. The constructor looks up each of the five input
 * fields by id in the source view and assigns it to the target, and unbind sets those fields back
 * to null. Because unbind clears target on its first call, a second call throws.
 */
package me.tallaro.android.enterprise.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.enterprise.R;

public class SalaryView_ViewBinding implements Unbinder {
  private SalaryView target;

  @UiThread
  public SalaryView_ViewBinding(SalaryView target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type, and the quoted field name appears
    // in that error.
    target.inputOfficialSalary = Utils.findRequiredViewAsType(source, R.id.input_official_salary, "field 'inputOfficialSalary'", InputLayoutRatingCompt.class);
    target.inputOfficialSalaryPost = Utils.findRequiredViewAsType(source, R.id.input_official_salary_post, "field 'inputOfficialSalaryPost'", InputLayoutRatingCompt.class);
    target.inputTrySalary = Utils.findRequiredViewAsType(source, R.id.input_try_salary, "field 'inputTrySalary'", InputLayoutRatingCompt.class);
    target.inputTrySalaryPost = Utils.findRequiredViewAsType(source, R.id.input_try_salary_post, "field 'inputTrySalaryPost'", InputLayoutRatingCompt.class);
    target.inputProbation = Utils.findRequiredViewAsType(source, R.id.input_probation, "field 'inputProbation'", InputLayoutRatingCompt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call reaches the check above.
    this.target = null;

    // With these fields null, the SalaryView getters return empty strings.
    target.inputOfficialSalary = null;
    target.inputOfficialSalaryPost = null;
    target.inputTrySalary = null;
    target.inputTrySalaryPost = null;
    target.inputProbation = null;
  }
}
