/*
 * Connects SalaryView's five row fields to views found by id in an inflated layout, and later
 * clears them. The constructor looks up each id in source and requires it to exist with the
 * InputLayoutRatingCompt type. unbind nulls the same fields and can succeed only once per
 * instance.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.qiye.secretaries.R;

public class SalaryView_ViewBinding implements Unbinder {
  private SalaryView target;

  @UiThread
  public SalaryView_ViewBinding(SalaryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // field name appears in that error.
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
    // A second unbind finds target already null and throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    // After this, SalaryView's null-checking getters return an empty string for these rows.
    target.inputOfficialSalary = null;
    target.inputOfficialSalaryPost = null;
    target.inputTrySalary = null;
    target.inputTrySalaryPost = null;
    target.inputProbation = null;
  }
}
