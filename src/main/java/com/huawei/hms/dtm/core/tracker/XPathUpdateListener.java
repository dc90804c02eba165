package com.huawei.hms.dtm.core.tracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import com.huawei.hms.dtm.core.crash.CrashReporter;
import com.huawei.hms.dtm.core.util.Logger;

import java.lang.ref.WeakReference;

/**
 * XPath update listener class.
 */
public class XPathUpdateListener
    implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * The reference is weak, so a registered listener does not keep a destroyed activity alive.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Uses the main looper, so updates always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingUpdate;

    XPathUpdateListener(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onGlobalLayout() {
        scheduleXPathUpdate();
    }

    @Override
    public void onScrollChanged() {
        scheduleXPathUpdate();
    }

    /**
     * This returns the activity reference on which this listener is registered.
     *
     * @return Activity
     */
    public Activity getActivity() {
        if (activityRef == null) {
            return null;
        }

        return activityRef.get();
    }

    /**
     * While AutoTrace is enabled, posts a delayed xpath update replacing any pending one;
     * the update disables AutoTrace before it runs.
     * <p>
     * Otherwise it only records that an update was requested.
     */
    private void scheduleXPathUpdate() {
        // Debounce: each layout or scroll event within 500 ms cancels the previous pending update,
        // so only the last one runs.
        if (AutoTraceState.isAutoTraceEnabled()) {
            Runnable newUpdate = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checked again at run time, because AutoTrace may have been disabled
                        // after posting.
                        if (!AutoTraceState.isAutoTraceEnabled()) {
                            return;
                        }
                        // Disabled before updating, so layout and scroll events caused by the
                        // update only set updateScheduled instead of posting another run.
                        AutoTraceState.disableAutoTrace();
                        // activityRef.get() may return null once the activity is collected. Any
                        // throwable is caught and reported and never reaches the main looper.
                        ActionTracker.getInstance().forActivity(activityRef.get()).updateXPath();
                    } catch (Throwable throwable) {
                        Logger.warn("DTM-AutoTrace",
                            "Exception when update xpath#" + throwable.getClass().getSimpleName());
                        CrashReporter.getInstance().reportException(throwable, "ViewTreeObserverListener");
                    }
                }
            };
            if (pendingUpdate != null) {
                handler.removeCallbacks(pendingUpdate);
            }
            pendingUpdate = newUpdate;
            // Posting a new update clears the requested-while-disabled flag.
            AutoTraceState.setUpdateScheduled(false);
            handler.postDelayed(pendingUpdate, 500L);
        } else {
            AutoTraceState.setUpdateScheduled(true);
        }
    }

    /**
     * This will remove the XPath update schedule and reset the references.
     */
    void release() {
        // Removes all pending updates so none runs after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        pendingUpdate = null;
    }
}
