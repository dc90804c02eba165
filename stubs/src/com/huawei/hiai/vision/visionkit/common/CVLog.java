// Stand-in for HiAI's CVLog (Huawei HiAI vision SDK, not served by any registry): logs through android.util.Log.
package com.huawei.hiai.vision.visionkit.common;

import android.util.Log;

public class CVLog {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
