/*
 * Holds a process-wide stack of activities that callers push and remove, with the most recently
 * pushed at the head. Every access to the list synchronizes on the single instance. Lookups check
 * the list first and fall back to ActivityLocator's reflection search when the list is empty or
 * has no match.
 */
package com.huawei.hms.dtm.core.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps a stack of tracked activities, falling back to reflection lookups when needed.
 */
public class ActivityStack {
    private final static ActivityStack instance = new ActivityStack();
    private LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        synchronized (this) {
            activities.push(activity);
        }
    }

    /**
     * Compares by reference and removes every occurrence, so an activity pushed twice is dropped
     * entirely.
     */
    public void remove(Activity activity) {
        synchronized (this) {
            Iterator<Activity> iter = activities.iterator();
            while (iter.hasNext()) {
                Activity act = iter.next();
                if (act == activity) {
                    iter.remove();
                }
            }
        }
    }

    public Activity getTopActivity() {
        synchronized (this) {
            if (activities.isEmpty()) {
                return ActivityLocator.findTopActivity();
            }
            return activities.peek();
        }
    }

    public Activity findActivityByName(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        synchronized (this) {
            for (Activity activity : activities) {
                // Compares the runtime class name; the reflection fallback below runs outside the
                // lock.
                if (activityName.equals(activity.getClass().getName())) {
                    return activity;
                }
            }
        }
        return ActivityLocator.findActivityByName(activityName);
    }
}
