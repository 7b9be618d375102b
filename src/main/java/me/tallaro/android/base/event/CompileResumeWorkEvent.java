package me.tallaro.android.base.event;

/**
 * 编辑简历之工作经验
 */

public class CompileResumeWorkEvent {
}
