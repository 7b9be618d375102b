/*
 * Declares the callbacks a form view calls when the user wants to pick an arrival time or an
 * address, each passing the input row that should show the result.
 */
package me.tallaro.qiye.secretaries.module.extra.inter;

import me.tallaro.android.base.view.InputLayoutRatingCompt;

/**
 * 选择到岗选择地址时间
 */
public interface OnTimeAddressCallback {

  void selectTime(InputLayoutRatingCompt inputLayout);

  void selectAddress(InputLayoutRatingCompt inputLayout);

}
