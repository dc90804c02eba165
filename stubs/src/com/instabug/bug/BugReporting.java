// Stand-in for Instabug's BugReporting (served Instabug versions lack invoke()): opening the bug
// report screen is only logged and counted here.
package com.instabug.bug;

import android.util.Log;

public class BugReporting {

    private static int sInvocations;

    public static synchronized void invoke() {
        sInvocations++;
        Log.d("Instabug", "bug reporting invoked");
    }

    /** How many times invoke() was called in this process. */
    public static synchronized int getInvocationCount() {
        return sInvocations;
    }
}
