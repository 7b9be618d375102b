/*
 * Declares a no-argument callback raised when a form's submit state may have changed.
 */
package me.tallaro.qiye.secretaries.module.extra.inter;

/**
 * 提交状态变化通知
 */
public interface OnSubmitStateListener {

  void onSubmitState();

}
