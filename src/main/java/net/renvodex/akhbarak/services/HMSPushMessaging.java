/*
 * Receives push events from the HMS push service: each incoming message and each new push token
 * goes to the superclass first, is logged at debug level, and is then passed to the matching
 * Obsalio handler.
 */
package net.renvodex.akhbarak.services;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.obsalio.Obsalio;

/**
 * This class listener HMS Messaging events.
 */
public class HMSPushMessaging extends HmsMessageService {    @Override
public void onMessageReceived(RemoteMessage message) {
    super.onMessageReceived(message);

    Log.d("mouso", message.toString()+" ");

    Obsalio.onObsalioPushMessageReceived(message);
}

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("mouso", token + " ");

        Obsalio.onObsalioNewToken(token);
    }
}
