/*
 * Wraps a Runnable with a Priority and a sequence number that PriorityExecutor uses to order
 * queued work; a null priority becomes DEFAULT.
 */
package me.tallaro.android.base.utils.task;

public class PrioritizedRunnable implements Runnable {
    final public Priority priority;
    final private Runnable runnable;
    /* package */long sequence;

    public PrioritizedRunnable(Priority priority, Runnable runnable) {
        this.priority = priority == null ? Priority.DEFAULT : priority;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
