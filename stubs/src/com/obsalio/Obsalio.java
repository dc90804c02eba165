// Stand-in for the Obsalio push/location SDK's Obsalio entry point (not served by any registry).
// Keeps in memory what the app hands it (application, registration with tags, push token, received
// messages) and logs it, as it does the location-permission request; nothing is sent anywhere. State belongs to the
// Application given to initialize(): a different Application (a new process, or a new test) starts clean.
package com.obsalio;

import android.app.Application;
import android.util.Log;

import com.huawei.hms.push.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Obsalio {

    private static final String TAG = "Obsalio";

    private static Application sApplication;
    private static boolean sRegistered;
    private static List<String> sTags = Collections.emptyList();
    private static String sPushToken;
    private static final List<RemoteMessage> sReceivedMessages = new ArrayList<>();

    private Obsalio() {
    }

    /** Sets the SDK up for this application; needed before register(). */
    public static synchronized void initialize(Application application) {
        if (sApplication != application) {
            sApplication = application;
            sRegistered = false;
            sTags = Collections.emptyList();
            sPushToken = null;
            sReceivedMessages.clear();
        }
        Log.d(TAG, "initialized");
    }

    /** Registers this device for pushes on the given tags (replacing earlier ones); ignored before initialize(). */
    public static synchronized void register(List<String> tags) {
        if (sApplication == null) {
            Log.w(TAG, "register ignored: not initialized");
            return;
        }
        sTags = tags == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(tags));
        sRegistered = true;
        Log.d(TAG, "registered with tags " + sTags);
    }

    /** Stops pushes to this device and forgets its tags. */
    public static synchronized void unregister() {
        sRegistered = false;
        sTags = Collections.emptyList();
        Log.d(TAG, "unregistered");
    }

    public static synchronized boolean isRegistered() {
        return sRegistered;
    }

    /** The tags of the current registration (empty when not registered). */
    public static synchronized List<String> getTags() {
        return sTags;
    }

    public static synchronized void onObsalioPushMessageReceived(RemoteMessage message) {
        sReceivedMessages.add(message);
        Log.d(TAG, "push message " + message);
    }

    public static synchronized void onObsalioNewToken(String token) {
        sPushToken = token;
        Log.d(TAG, "push token " + token);
    }

    /** Asks for location permission; the stand-in only logs that it was asked. */
    public static void requestPermissionsForLocation() {
        Log.d(TAG, "location permission requested");
    }

    public static synchronized String getPushToken() {
        return sPushToken;
    }

    public static synchronized List<RemoteMessage> getReceivedMessages() {
        return Collections.unmodifiableList(new ArrayList<>(sReceivedMessages));
    }
}
