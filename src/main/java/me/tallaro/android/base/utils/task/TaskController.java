/*
 * Abstracts where work runs: posting, delaying and removing Runnables, starting one AbsTask
 * asynchronously or synchronously, or starting a group reported through a GroupCallback and
 * cancellable as a whole.
 */
package me.tallaro.android.base.utils.task;

public interface TaskController {
    public void autoPost(Runnable runnable);

    public void post(Runnable runnable);

    public void postDelayed(Runnable runnable, long delayMillis);

    public void removeCallbacks(Runnable runnable);

    public void run(Runnable runnable);

    public <T> AbsTask<T> start(AbsTask<T> task);

    public <T> T startSync(AbsTask<T> task) throws Throwable;

    public <T extends AbsTask<?>> Cancelable startTasks(GroupCallback<T> callback, T... tasks);
}
