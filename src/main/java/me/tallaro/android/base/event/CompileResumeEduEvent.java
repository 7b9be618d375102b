package me.tallaro.android.base.event;

/**
 * 编辑简历之教育经历
 */

public class CompileResumeEduEvent {
}
