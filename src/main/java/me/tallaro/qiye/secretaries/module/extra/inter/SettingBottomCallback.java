/*
 * Declares the three actions a bottom settings panel can report: delete, make default and edit.
 */
package me.tallaro.qiye.secretaries.module.extra.inter;

/**
 * 底部设置操作：删除、设为默认、编辑
 */
public interface SettingBottomCallback {

  void delete();

  void setDefault();

  void edit();
}
