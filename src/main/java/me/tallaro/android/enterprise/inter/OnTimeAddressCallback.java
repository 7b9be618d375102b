/*
 * Callback with separate time-selection and address-selection hooks, each given the
 * InputLayoutRatingCompt view involved.
 */
package me.tallaro.android.enterprise.inter;

import me.tallaro.android.base.view.InputLayoutRatingCompt;

public interface OnTimeAddressCallback {

    void selectTime(InputLayoutRatingCompt view);

    void selectAddress(InputLayoutRatingCompt view);

}
