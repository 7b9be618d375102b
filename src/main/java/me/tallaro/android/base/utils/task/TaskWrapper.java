/*
 * Wraps an AbsTask so that its doInBackground runs on an executor and every callback is posted to
 * the main thread through MAIN_HANDLER. The constructor links the task to this wrapper and picks
 * the executor. doInBackground queues one PrioritizedRunnable that checks for cancellation before
 * and after the task's work. It then posts one outcome (onSuccess, onCancelled or onError) and
 * after it onFinished. setState mirrors every state change onto the wrapped task, so both report
 * the same state.
 */
package me.tallaro.android.base.utils.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs a task's doInBackground on its executor (the shared PriorityExecutor by default) and its
 * callbacks on the main thread. Cancelling either one cancels both; onCancelled and onFinished
 * reach the task once each.
 */
class TaskWrapper<ResultType> extends AbsTask<ResultType> {

    /**
     * Bound to the main looper; DefaultTaskController's post, postDelayed and autoPost use this
     * same handler.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Shared by every wrapper whose task supplies no executor, and by DefaultTaskController.run.
     */
    static final PriorityExecutor DEFAULT_EXECUTOR = new PriorityExecutor(true);

    private final AbsTask<ResultType> task;

    private final Executor executor;

    /**
     * Volatile so a set made on one thread is seen on the others; together with finishedCalled, it
     * makes repeated calls return early.
     */
    private volatile boolean cancelledCalled = false;

    private volatile boolean finishedCalled = false;

    TaskWrapper(AbsTask<ResultType> task) {
        super(task);
        this.task = task;
        this.task.setWrapper(this);
        Executor taskExecutor = task.getExecutor();
        // When the task returns null here, the shared executor is used, and getExecutor below
        // reports whichever one was chosen.
        this.executor = taskExecutor != null ? taskExecutor : DEFAULT_EXECUTOR;
    }

    /**
     * Queues the work and returns null at once; the result arrives through onSuccess.
     */
    @Override
    protected ResultType doInBackground() throws Throwable {
        // Runs on the caller's thread before anything is queued; the state stays WAITING until a
        // pool thread picks up the runnable.
        onPreExecute();
        setState(State.WAITING);
        executor.execute(new PrioritizedRunnable(task.getPriority(), new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancel that lands while the runnable is still queued skips
                    // task.doInBackground and goes straight to onCancelled.
                    if (isCancelled()) {
                        throw new CancelledException("cancelled before started");
                    }
                    setState(State.STARTED);
                    // Posted, not awaited, so onPrepare may run on the main thread while
                    // doInBackground is already running.
                    postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            task.onPrepare();
                        }
                    });
                    final ResultType result = task.doInBackground();
                    // The result is stored on both objects before the cancel check, so a task
                    // cancelled mid-work still holds what it computed.
                    task.setResult(result);
                    setResult(result);
                    if (isCancelled()) {
                        throw new CancelledException("cancelled after doInBackground");
                    }
                    postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(result);
                        }
                    });
                } catch (final CancelledException cex) {
                    postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onCancelled(cex);
                        }
                    });
                } catch (final Throwable ex) {
                    postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onError(ex, false);
                        }
                    });
                } finally {
                    // Main-thread posts run in order, so onFinished always follows whichever
                    // outcome the try or catch posted.
                    postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onFinished();
                        }
                    });
                }
            }
        }));
        return null;
    }

    @Override
    protected void onPreExecute() {
        task.onPreExecute();
    }

    @Override
    protected void onProgress(int progress, Object... args) {
        task.onProgress(progress, args);
    }

    @Override
    protected void onSuccess(ResultType result) {
        // A cancel between posting and running onSuccess turns the success into onCancelled; the
        // task's onSuccess is not called.
        if (isCancelled()) {
            onCancelled(new CancelledException("cancelled before onSuccess"));
            return;
        }
        setState(State.SUCCESS);
        try {
            task.onSuccess(result);
        } catch (Throwable ex) {
            // An exception from the task's own onSuccess is reported as a callback error, and the
            // state moves from SUCCESS to ERROR.
            onError(ex, true);
        }
    }

    @Override
    protected void onError(Throwable ex, boolean isCallbackError) {
        setState(State.ERROR);
        task.onError(ex, isCallbackError);
    }

    @Override
    protected void onCancelled(CancelledException cex) {
        if (cancelledCalled) {
            return;
        }
        cancelledCalled = true;
        setState(State.CANCELLED);
        task.onCancelled(cex);
    }

    @Override
    protected void onFinished() {
        if (finishedCalled) {
            return;
        }
        finishedCalled = true;
        task.onFinished();
    }

    @Override
    void setState(State state) {
        super.setState(state);
        task.setState(state);
    }

    @Override
    public Priority getPriority() {
        return task.getPriority();
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }

    /**
     * Always posts, even from the main thread, so callbacks never run inside the caller's stack.
     */
    private static void postOnMain(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
