// Stand-in for HMS Push Kit's RemoteMessage (not served by any registry): a push message carrying
// its data as key/value pairs.
package com.huawei.hms.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle mData;

    public RemoteMessage(Bundle data) {
        mData = data == null ? new Bundle() : new Bundle(data);
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        for (String key : mData.keySet()) {
            Object value = mData.get(key);
            map.put(key, value == null ? null : String.valueOf(value));
        }
        return map;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + getDataOfMap();
    }
}
