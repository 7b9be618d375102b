/*
 * Declares the callback a screen uses to let the user pick a probation-period length for a given
 * input row.
 */
package me.tallaro.qiye.secretaries.module.extra.inter;

import me.tallaro.android.base.view.InputLayoutRatingCompt;

/**
 * 选择试用期时长
 */
public interface OnProbationCallback {

  void probation(InputLayoutRatingCompt inputLayout);

}
