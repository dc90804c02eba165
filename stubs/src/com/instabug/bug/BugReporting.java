// Stand-in for Instabug's BugReporting (served Instabug versions lack invoke()): opening the bug
// report screen is only logged here.
package com.instabug.bug;

import android.util.Log;

public class BugReporting {

    public static void invoke() {
        Log.d("Instabug", "bug reporting invoked");
    }
}
