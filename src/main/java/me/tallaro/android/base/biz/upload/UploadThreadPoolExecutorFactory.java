/*
 * Lazily builds one shared ThreadPoolExecutor for file upload tasks, sized from the CPU count. Its
 * bounded queue and AbortPolicy make submit throw once every thread is busy and 128 tasks are
 * waiting, and FileUploadConnection.upload() catches that and reports an error. Threads come from
 * a factory that names them with a running counter and sets their priority.
 */
package me.tallaro.android.base.biz.upload;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadThreadPoolExecutorFactory {
    private static final int QUEENCOUNT = 128;
    /**
     * Idle seconds after which threads beyond the core count exit.
     */
    private static final int KEEP_ALIVE_TIME = 1;
    private static final int CPU_COUNT;
    private static final int CORE_POOL_SIZE;
    private static final int MAX_POOL_SIZE;
    private static int priority;

    private volatile static ThreadPoolExecutor threadPoolExecutor;
    private static final BlockingQueue<Runnable> workQueue;

    static {
        // 5 equals Thread.NORM_PRIORITY.
        priority = 5;
        // Example with 4 processors: core 5 and max 9. Tasks 1 to 5 start threads, the next 128
        // queue, 4 more start extra threads, and the 138th submit is rejected.
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = CPU_COUNT + 1;
        MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
        workQueue = new LinkedBlockingQueue(QUEENCOUNT);
    }

    public static ThreadPoolExecutor getDefaulThreadPoolExecutor() {
        if (threadPoolExecutor == null) {
            synchronized (UploadThreadPoolExecutorFactory.class) {
                if (threadPoolExecutor == null) {
                    threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, new MtopSDKThreadFactory(priority), new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }

        return threadPoolExecutor;
    }

    private static class MtopSDKThreadFactory implements ThreadFactory {
        /**
         * Static, so numbering continues across factory instances.
         */
        private static final AtomicInteger mCount = new AtomicInteger();
        private int priority;

        public MtopSDKThreadFactory(int priority) {
            this.priority = priority;
        }

        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MTOPSDK Thread:" + mCount.getAndIncrement());
            thread.setPriority(this.priority);
            return thread;
        }
    }
}
