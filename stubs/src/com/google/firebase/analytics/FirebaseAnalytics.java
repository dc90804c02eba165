// Stand-in for Firebase Analytics' FirebaseAnalytics (the served SDK needs a vendor-configured FirebaseApp):
// logs each event; nothing leaves the device.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private final Context mAppContext;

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
        Log.d(TAG, "event " + name + " " + params);
    }
}
