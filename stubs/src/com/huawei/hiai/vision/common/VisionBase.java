// Stand-in for HiAI's VisionBase (Huawei HiAI vision SDK, not served by any registry). There is no
// vision service to bind here; the stand-in super-resolution works without one, so init() reports
// the connection on the main thread, as a bound service would.
package com.huawei.hiai.vision.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VisionBase {

    public static void init(Context context, final ConnectionCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onServiceConnect();
            }
        });
    }
}
