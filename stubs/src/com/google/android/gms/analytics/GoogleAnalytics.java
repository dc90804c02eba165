// Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics, not resolvable here):
// hands out Trackers that record and log their hits instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final Context mAppContext;

    private GoogleAnalytics(Context appContext) {
        mAppContext = appContext;
    }

    /** One instance per application (a new Application, as under tests, gets a new instance). */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new GoogleAnalytics(appContext);
        }
        return sInstance;
    }

    /** configResId names the tracker's XML configuration; the stand-in only keeps it for logging. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
