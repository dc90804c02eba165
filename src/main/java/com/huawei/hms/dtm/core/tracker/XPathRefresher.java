package com.huawei.hms.dtm.core.tracker;

import android.app.Activity;

import com.huawei.hms.dtm.core.util.ActivityStack;

/**
 * Provides an interface to force xpath update.
 */
public class XPathRefresher {

    /**
     * This will trigger the xpath update for the activity that's in foreground.
     */
    public static void refreshCurrentActivity() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }

        // Listeners are keyed by canonical class name, so two instances of one activity class
        // share a key.
        XPathUpdateListener listener =
            ListenerRegistry.getInstance().getListener(topActivity.getClass().getCanonicalName());
        if (null == listener) {
            return;
        }

        Activity activity = listener.getActivity();
        // Ensures the registered listener belongs to this very instance, not an older one of the
        // same class.
        if (activity == null || activity != topActivity || activity.isFinishing()) {
            return;
        }

        // Uses the same debounced path as a layout event. The refresh runs after 500 ms, or is
        // only recorded while AutoTrace is disabled.
        listener.onGlobalLayout();
    }
}
