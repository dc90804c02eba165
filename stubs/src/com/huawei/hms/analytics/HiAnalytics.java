// Stand-in for HMS Analytics Kit's HiAnalytics entry point (not served by any registry):
// gives the application's HiAnalyticsInstance.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {

    private static HiAnalyticsInstance sInstance;

    private HiAnalytics() {
    }

    /** One instance per application (a new Application, as under tests, gets a new instance). */
    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.appContext != appContext) {
            sInstance = new HiAnalyticsInstance(appContext);
        }
        return sInstance;
    }
}
