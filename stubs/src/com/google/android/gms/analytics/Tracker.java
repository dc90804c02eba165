// Stand-in for Google Analytics v4's Tracker (play-services-analytics, not resolvable here):
// records each hit (with the current screen name) in memory and logs it; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final int mConfigResId;
    private final List<Map<String, String>> mSentHits = new ArrayList<>();
    private String mScreenName;

    Tracker(int configResId) {
        mConfigResId = configResId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null) {
            hit.put(HitBuilders.SCREEN_NAME, mScreenName);
        }
        synchronized (mSentHits) {
            mSentHits.add(hit);
        }
        Log.d(TAG, "tracker " + mConfigResId + " hit " + hit);
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (mSentHits) {
            return Collections.unmodifiableList(new ArrayList<>(mSentHits));
        }
    }
}
