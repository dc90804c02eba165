// Stand-in for HiAI's VisionCallback (Huawei HiAI vision SDK, not served by any registry): the optional
// result callback of a vision call (the app passes null and uses the returned result).
package com.huawei.hiai.vision.visionkit.common;

public interface VisionCallback<T> {
    void onResult(T result);
}
