package com.weltato.core.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that are alive, in the order they were created; the last one is the
 * current activity.
 */
public class ActivityManager {

    private static ActivityManager instance;

    /**
     * Kept in creation order. remove drops the first equal entry, so an activity added twice stays
     * once.
     */
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * The activity created last that is still alive, or null when there is none.
     */
    public synchronized Activity getCurrentActivity() {
        // The isEmpty check is needed because lastElement throws on an empty Stack.
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }
}
