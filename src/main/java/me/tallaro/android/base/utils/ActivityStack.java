/*
 * Keeps one shared stack of activities, with the most recently pushed at the top. Callers push
 * activities and remove them by instance. Every finishing operation works from the top down:
 * finishCurrent pops and finishes one activity, finishAll repeats that until the stack is empty,
 * and finishUntil stops at the first activity of a given class. exitApp finishes everything and
 * then ends the process.
 */
package me.tallaro.android.base.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * <p>Activity堆栈</p>
 *
 */

public class ActivityStack {

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * produce a single instance.
     */
    private static ActivityStack instance;

    /**
     * Public and mutable, so callers can replace it. The top of the stack is the last activity
     * pushed.
     */
    public Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        // Rebuilds the stack if a caller set the public field to null.
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.push(activity);
    }

    /**
     * Returns the top activity without removing it, or null when the stack is empty.
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (!activities.isEmpty()) {
            activity = activities.peek();
        }
        return activity;
    }

    public void finishCurrent() {
        if (!activities.isEmpty()) {
            // The activity is popped before finish() runs, so it is already off the stack while it
            // finishes. An empty stack makes this call do nothing.
            Activity activity = activities.pop();
            activity.finish();
        }
    }

    public void remove(Activity activity) {
        // Null or absent activities are ignored. Stack.remove(Object) drops only the first
        // occurrence, so an instance pushed twice stays on the stack once.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        while (!activities.isEmpty()) {
            finishCurrent();
        }
    }

    /**
     * Only an exact class match counts; a subclass of cls does not.
     */
    private boolean containsActivity(Class<?> cls) {
        if (cls != null) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: with stack [A, B, C] and C on top, finishUntil(A.class) finishes C, then B, and
     * leaves A on top, returning true. If no activity of class cls is present, nothing is finished
     * and the result is false.
     */
    public boolean finishUntil(Class<?> cls) {
        boolean result = false;
        if (cls != null && containsActivity(cls)) {
            Activity curActivity;
            while (true) {
                curActivity = currentActivity();
                if (curActivity == null) {
                    break;
                }

                if (curActivity.getClass().equals(cls)) {
                    break;
                }

                finishCurrent();
            }

            result = true;
        }
        return result;
    }

    public void exitApp(Context context) {
        try {
            finishAll();
            // Every activity is finished before the process exits with status 0. An exception is
            // printed and the process is not ended.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
