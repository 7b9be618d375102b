package me.tallaro.android.base.event;

/**
 * 关注评价
 */

public class FlowEvaluateEvent {
}
