/*
 * Holds each activity passed to addActivity in one lazily created shared instance. AppExit
 * finishes those that are not already finishing, then empties the stack.
 */
package com.fentevio.carpenter.global;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the app's open activities so that leaving the app can close them all.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Synchronized so two first callers on different threads can't each create an instance with
     * its own stack.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
