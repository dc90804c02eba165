// Stand-in for HMS Push Kit's RemoteMessage (not served by any registry): a push message carrying
// its data as key/value pairs.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle mData;

    public RemoteMessage(Bundle data) {
        mData = data == null ? new Bundle() : new Bundle(data);
    }

    @Override
    public String toString() {
        return "RemoteMessage" + mData;
    }
}
