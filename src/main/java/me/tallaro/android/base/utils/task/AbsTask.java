/*
 * Base class for a cancellable background task: subclasses compute a value in doInBackground and
 * receive onSuccess, onError, onCancelled and onFinished, while the other hooks are optional.
 * Package-private setters let the running code move it through State, store its result and attach
 * a TaskWrapper. cancel also cancels an optional linked Cancelable, and isCancelled reports true
 * once that linked one is cancelled.
 */
package me.tallaro.android.base.utils.task;

import java.util.concurrent.Executor;

public abstract class AbsTask<ResultType> implements Cancelable {

    private final Cancelable canceller;

    public AbsTask(Cancelable canceller) {
        this.canceller = canceller;
    }

    protected void onPrepare() {
    }

    protected void onPreExecute() {
    }

    protected void onProgress(int progress, Object... args) {
    }

    protected abstract ResultType doInBackground() throws Throwable;

    protected abstract void onSuccess(ResultType result);

    protected abstract void onError(Throwable ex, boolean isCallbackError);

    /**
     * 取消任务时被调用.
     *
     * @param cex 取消异常
     */
    protected void onCancelled(CancelledException cex) {
    }

    protected void onFinished() {
    }

    /**
     * 任务优先级
     *
     * @return Priority
     */
    public Priority getPriority() {
        return null;
    }

    public Executor getExecutor() {
        return null;
    }

    /**
     * 正在取消中.
     */
    protected void onCancelling() {
    }

    /**
     * 是否可以被立即取消
     *
     * @return 是否可以立即取消
     */
    protected boolean canInterrupt() {
        return false;
    }

    public enum State {
        IDLE(0), WAITING(1), STARTED(2), SUCCESS(3), CANCELLED(4), ERROR(5);
        private final int value;

        private State(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    private volatile boolean cancelled = false;
    private volatile State state = State.IDLE;
    private ResultType result;
    private TaskWrapper wrapper = null;

    @Override
    public final synchronized void cancel() {
        // The flag makes repeated cancel calls no-ops, so onCancelling and the cancellation
        // callbacks run at most once; synchronized stops two threads from both passing this check.
        if (!this.cancelled) {
            this.cancelled = true;
            this.onCancelling();
            if (this.canceller != null && !this.canceller.isCancelled()) {
                this.canceller.cancel();
            }

            // A task that has finished, or is running and cannot be interrupted, gets no callbacks
            // here; it is only flagged, and isCancelled turns true.
            if (this.state == State.WAITING
                    || (this.state == State.STARTED && this.canInterrupt())) {
                if (this.wrapper != null) {
                    this.wrapper.onCancelled(new CancelledException("cancelled by user"));
                    this.wrapper.onFinished();
                } else if (this instanceof TaskWrapper) {
                    this.onCancelled(new CancelledException("cancelled by user"));
                    this.onFinished();
                }
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled
                || state == State.CANCELLED
                || (this.canceller != null && this.canceller.isCancelled());
    }

    public final ResultType getResult() {
        return result;
    }

    // ---------------- package methods-------------------------
    /* package */void setState(State state) {
        this.state = state;
    }

    /* package */final void setWrapper(TaskWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /* package */final void setResult(ResultType result) {
        this.result = result;
    }
}
