// Stand-in for HiAI's ConnectionCallback (Huawei HiAI vision SDK, not served by any registry):
// told when the vision service is bound or lost.
package com.huawei.hiai.vision.common;

public interface ConnectionCallback {
    void onServiceConnect();

    void onServiceDisconnect();
}
