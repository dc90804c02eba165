// Stand-in for HMS Push Kit's HmsMessageService (not served by any registry): a Service whose
// message/token callbacks an app overrides; nothing delivers pushes here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
