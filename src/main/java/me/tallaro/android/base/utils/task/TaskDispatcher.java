/*
 * Static entry point that forwards Runnables to one shared TaskController.
 */
package me.tallaro.android.base.utils.task;

public class TaskDispatcher {
    static {
        // Runs once when the class is initialized, before any of its static methods can forward a
        // call.
        DefaultTaskController.register();
    }

    private static TaskController controller;

    public static void setController(TaskController controller) {
        // Only the first controller set is kept; later calls are ignored.
        if (TaskDispatcher.controller == null) {
            TaskDispatcher.controller = controller;
        }
    }

    public static void postAuto(Runnable runnable) {
        controller.autoPost(runnable);
    }

    public static void post(Runnable runnable) {
        controller.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        controller.postDelayed(runnable, delayMillis);
    }

    public static void runNow(Runnable runnable) {
        controller.run(runnable);
    }
}
