/*
 * Declaration order matters: PriorityExecutor runs lower ordinals first, so UI_TOP precedes
 * BG_LOW.
 */
package me.tallaro.android.base.utils.task;

public enum Priority {
    UI_TOP,
    UI_NORMAL,
    UI_LOW,

    DEFAULT,
    BG_TOP,
    BG_NORMAL,
    BG_LOW
}
