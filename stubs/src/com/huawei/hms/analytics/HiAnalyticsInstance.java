// Stand-in for HMS Analytics Kit's HiAnalyticsInstance (not served by any registry):
// logs each event; nothing leaves the device.
package com.huawei.hms.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {

    private static final String TAG = "HiAnalytics";

    final Context appContext;

    HiAnalyticsInstance(Context appContext) {
        this.appContext = appContext;
    }

    public void onEvent(String eventId, Bundle params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }
}
