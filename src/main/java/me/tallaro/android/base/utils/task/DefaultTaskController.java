package me.tallaro.android.base.utils.task;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TaskController that TaskDispatcher uses: main-thread work through a Handler on the main
 * looper, background work on the shared PriorityExecutor.
 */
public class DefaultTaskController implements TaskController {

    private static final DefaultTaskController INSTANCE = new DefaultTaskController();

    private DefaultTaskController() {
    }

    public static void register() {
        TaskDispatcher.setController(INSTANCE);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    @Override
    public void autoPost(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            TaskWrapper.MAIN_HANDLER.post(runnable);
        }
    }

    @Override
    public void post(Runnable runnable) {
        if (runnable != null) {
            TaskWrapper.MAIN_HANDLER.post(runnable);
        }
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            TaskWrapper.MAIN_HANDLER.postDelayed(runnable, delayMillis);
        }
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        TaskWrapper.MAIN_HANDLER.removeCallbacks(runnable);
    }

    /**
     * Runs in the background: on the shared executor, or on a new thread while all its threads
     * are busy.
     */
    @Override
    public void run(Runnable runnable) {
        if (!TaskWrapper.DEFAULT_EXECUTOR.isBusy()) {
            TaskWrapper.DEFAULT_EXECUTOR.execute(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    @Override
    public <T> AbsTask<T> start(AbsTask<T> task) {
        TaskWrapper<T> wrapper = task instanceof TaskWrapper ? (TaskWrapper<T>) task : new TaskWrapper<T>(task);
        try {
            wrapper.doInBackground();
        } catch (Throwable ex) {
            wrapper.onError(ex, false);
        }
        return wrapper;
    }

    /**
     * Runs the task on the calling thread, callbacks included, and returns its result. An error
     * is passed to onError and then thrown.
     */
    @Override
    public <T> T startSync(AbsTask<T> task) throws Throwable {
        T result = null;
        try {
            task.onPreExecute();
            task.setState(AbsTask.State.STARTED);
            result = task.doInBackground();
            task.setResult(result);
            task.setState(AbsTask.State.SUCCESS);
            task.onSuccess(result);
        } catch (CancelledException cex) {
            task.setState(AbsTask.State.CANCELLED);
            task.onCancelled(cex);
        } catch (Throwable ex) {
            task.setState(AbsTask.State.ERROR);
            task.onError(ex, false);
            throw ex;
        } finally {
            task.onFinished();
        }
        return result;
    }

    /**
     * Starts every task; the callback hears of each one's outcome and, after the last has
     * finished, onAllFinished. Cancelling the returned handle cancels all of them.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends AbsTask<?>> Cancelable startTasks(final GroupCallback<T> callback, final T... tasks) {
        final AtomicInteger remaining = new AtomicInteger(tasks.length);
        for (final T task : tasks) {
            start(new TaskWrapper((AbsTask) task) {
                private boolean finished;
                private boolean failed;

                @Override
                protected void onSuccess(Object result) {
                    super.onSuccess(result);
                    if (!failed) {
                        callback.onSuccess(task);
                    }
                }

                @Override
                protected void onError(Throwable ex, boolean isCallbackError) {
                    failed = true;
                    super.onError(ex, isCallbackError);
                    callback.onError(task, ex, isCallbackError);
                }

                @Override
                protected void onCancelled(CancelledException cex) {
                    failed = true;
                    super.onCancelled(cex);
                    callback.onCancelled(task, cex);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    if (finished) {
                        return;
                    }
                    finished = true;
                    callback.onFinished(task);
                    if (remaining.decrementAndGet() == 0) {
                        callback.onAllFinished();
                    }
                }
            });
        }
        return new Cancelable() {
            @Override
            public void cancel() {
                for (T task : tasks) {
                    task.cancel();
                }
            }

            @Override
            public boolean isCancelled() {
                for (T task : tasks) {
                    if (!task.isCancelled()) {
                        return false;
                    }
                }
                return true;
            }
        };
    }
}
