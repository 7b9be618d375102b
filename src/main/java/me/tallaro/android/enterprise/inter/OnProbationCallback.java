/*
 * Single-method callback that receives an InputLayoutRatingCompt view for probation handling.
 */
package me.tallaro.android.enterprise.inter;

import me.tallaro.android.base.view.InputLayoutRatingCompt;

public interface OnProbationCallback {

    void probation(InputLayoutRatingCompt view);
}
