package me.tallaro.android.base.event;

/**
 * 保存产品
 */

public class SaveProductEvent {
}
