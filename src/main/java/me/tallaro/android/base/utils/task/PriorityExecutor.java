/*
 * Runs Runnables on a thread pool whose waiting queue is ordered by priority and then by
 * submission order. execute stamps each PrioritizedRunnable with the next value of a shared
 * counter, and the chosen comparator sorts by Priority ordinal, breaking ties by that stamp
 * oldest-first or newest-first. Other Runnables carry no stamp or priority and compare equal to
 * everything.
 */
package me.tallaro.android.base.utils.task;

import android.support.annotation.NonNull;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityExecutor implements Executor {

    /**
     * Static, so stamps keep increasing across every PriorityExecutor instance in the process.
     */
    private static final AtomicLong sequenceGenerator = new AtomicLong(0);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named xTID#1, xTID#2 and so on, counted across all instances.
            return new Thread(r, "xTID#" + counter.getAndIncrement());
        }
    };

    private static final Comparator fifoComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            int result = 0;
            if (o1 instanceof PrioritizedRunnable && o2 instanceof PrioritizedRunnable) {
                PrioritizedRunnable prioritizedRunnable1 = (PrioritizedRunnable) o1;
                PrioritizedRunnable prioritizedRunnable2 = (PrioritizedRunnable) o2;
                // Lower ordinal wins: UI_TOP (0) against DEFAULT (3) gives -3, so the UI_TOP task
                // is taken first.
                result = prioritizedRunnable1.priority.ordinal() - prioritizedRunnable2.priority.ordinal();
                if (result == 0) {
                    result = (int) (prioritizedRunnable1.sequence - prioritizedRunnable2.sequence);
                }
            }
            return result;
        }
    };

    private static final Comparator lifoComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            int result = 0;
            if (o1 instanceof PrioritizedRunnable && o2 instanceof PrioritizedRunnable) {
                PrioritizedRunnable prioritizedRunnable1 = (PrioritizedRunnable) o1;
                PrioritizedRunnable prioritizedRunnable2 = (PrioritizedRunnable) o2;
                result = prioritizedRunnable1.priority.ordinal() - prioritizedRunnable2.priority.ordinal();
                if (result == 0) {
                    // Operands swapped: for two DEFAULT tasks stamped 4 and 7 this gives 3, so the
                    // later one, stamped 7, runs first.
                    result = (int) (prioritizedRunnable2.sequence - prioritizedRunnable1.sequence);
                }
            }
            return result;
        }
    };

    private final ThreadPoolExecutor executor;

    public PriorityExecutor(boolean isFifo) {
        this(5, isFifo);
    }

    public PriorityExecutor(int poolSize, boolean isFifo) {
        BlockingQueue<Runnable> queue =
                new PriorityBlockingQueue<Runnable>(256, (isFifo ? fifoComparator : lifoComparator));
        executor = new ThreadPoolExecutor(poolSize, 256, 1L, TimeUnit.SECONDS, queue, threadFactory);
    }

    public boolean isBusy() {
        // True once running tasks reach the core size, 5 by default, so new work waits in the
        // queue.
        return executor.getActiveCount() >= executor.getCorePoolSize();
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        if (runnable instanceof PrioritizedRunnable) {
            ((PrioritizedRunnable) runnable).sequence = sequenceGenerator.getAndIncrement();
        }
        executor.execute(runnable);
    }

}
