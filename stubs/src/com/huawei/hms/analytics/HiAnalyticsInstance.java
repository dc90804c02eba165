// Stand-in for HMS Analytics Kit's HiAnalyticsInstance (not served by any registry):
// records each event in memory and logs it; nothing leaves the device.
package com.huawei.hms.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiAnalyticsInstance {

    private static final String TAG = "HiAnalytics";

    final Context appContext;
    private final List<Pair<String, Bundle>> mEvents = new ArrayList<>();

    HiAnalyticsInstance(Context appContext) {
        this.appContext = appContext;
    }

    public void onEvent(String eventId, Bundle params) {
        synchronized (mEvents) {
            mEvents.add(new Pair<>(eventId, params == null ? null : new Bundle(params)));
        }
        Log.d(TAG, "event " + eventId + " " + params);
    }

    /** The events reported so far (id, copy of the parameters), oldest first. */
    public List<Pair<String, Bundle>> getEvents() {
        synchronized (mEvents) {
            return Collections.unmodifiableList(new ArrayList<>(mEvents));
        }
    }
}
