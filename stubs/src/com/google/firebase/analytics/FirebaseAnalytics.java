// Stand-in for Firebase Analytics' FirebaseAnalytics (the served SDK needs a vendor-configured FirebaseApp):
// records each logged event in memory and logs it; nothing leaves the device.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private final Context mAppContext;
    private final List<Pair<String, Bundle>> mLoggedEvents = new ArrayList<>();

    private FirebaseAnalytics(Context appContext) {
        mAppContext = appContext;
    }

    /** One instance per application (a new Application, as under tests, gets a new instance). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new FirebaseAnalytics(appContext);
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (mLoggedEvents) {
            mLoggedEvents.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        }
        Log.d(TAG, "event " + name + " " + params);
    }

    /** The events logged so far (name, copy of the parameters), oldest first. */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (mLoggedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(mLoggedEvents));
        }
    }
}
