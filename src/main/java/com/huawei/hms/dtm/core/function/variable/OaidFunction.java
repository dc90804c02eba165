/*
 * Fetches the device OAID for scripts under the name oaid by binding to an identifier service in
 * the HMS package. call clears the shared oaid field, starts the bind through bindOaidService,
 * then waits on lock for up to 100 milliseconds. The OaidConnection callback reads the OAID over
 * AIDL, stores it under the same lock and wakes the waiter. If no answer arrives in time, call
 * returns an empty value.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.safe.SafeIntent;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.script.value.Value;
import com.huawei.hms.dtm.core.util.Logger;
import com.huawei.hms.utils.HMSPackageManager;
import com.uodis.opendevice.aidl.OpenDeviceIdentifierService;

import java.util.List;

/**
 * 获取设备的OAID
 */
public class OaidFunction extends BaseFunction {
    /**
     * Monitor shared by call and the connection callback; it guards oaid and carries the
     * wait/notify handshake.
     */
    private final Object lock = new Object();

    /**
     * Last OAID read from the service; the empty string means there has been no answer for the
     * current call.
     */
    private String oaid = "";

    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        if (executionScope == null) {
            throw new ScriptException("oaid#params error");
        }
        final Context appContext = executionScope.getContext();
        if (appContext == null) {
            throw new ScriptException("oaid#appContext null");
        }

        // 先重置为无结果，oaid为空串
        synchronized (lock) {
            // Cleared before binding so that a value left from an earlier call is not mistaken for
            // this call's answer.
            oaid = "";
        }
        bindOaidService(appContext);

        // 等待100毫秒
        synchronized (lock) {
            try {
                // Waits at most 100 ms, and notifyAll from the callback ends the wait early. An
                // interrupt is only logged, and the method still reads whatever oaid holds.
                lock.wait(100);
            } catch (InterruptedException e) {
                Logger.error("DTM-Execute", e.getMessage());
            }
            // A null or empty OAID maps to the shared StringValue.EMPTY rather than to a new
            // object.
            if (!TextUtils.isEmpty(oaid)) {
                return new StringValue(oaid);
            } else {
                return StringValue.EMPTY;
            }
        }
    }

    private void bindOaidService(Context context) {
        String targetPackageName;
        try {
            // 因为oaid的服务是在Hms中，所以需要检查hms，再取得其绑定服务
            targetPackageName = HMSPackageManager.getInstance(context).getHMSPackageName();
        } catch (NoClassDefFoundError error) {
            // Only NoClassDefFoundError is caught here, meaning the HMS utility class could not be
            // loaded; other failures propagate.
            Logger.error("DTM-Report", "OAID bindService meet error " + error.getMessage());
            // 无法获取时使用默认的HMS包名
            targetPackageName = "com.huawei.hwid";
        }
        Logger.debug("DTM-Execute", "OAID bindService# packageName = " + targetPackageName);

        // A new connection is bound on every call and unbound once it has answered, or at once if
        // the bind fails. Its result reaches call only through oaid under lock.
        final ServiceConnection serviceConnection = new OaidConnection(context);
        final Intent serviceIntent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        final Intent safeIntent = new SafeIntent(serviceIntent);
        // Setting the package makes the action-only intent explicit, which bindService requires on
        // recent Android versions, and limits the bind to that package.
        safeIntent.setPackage(targetPackageName);
        boolean result = context.bindService(safeIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger.debug("DTM-Execute", "OAID bindService#" + result);
        if (!result) {
            context.unbindService(serviceConnection);
        }
    }

    private final class OaidConnection implements ServiceConnection {
        private final Context context;

        private OaidConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Logger.debug("DTM-Execute", "OAID onServiceConnected");
            // asInterface turns the raw binder into the AIDL proxy. If it yields null, nothing is
            // stored and the waiter simply times out.
            final OpenDeviceIdentifierService odid = OpenDeviceIdentifierService.Stub.asInterface(service);
            if (odid != null) {
                synchronized (lock) {
                    try {
                        // The field is set and the waiter woken while holding lock. A
                        // RemoteException skips notifyAll, so call waits the full 100 ms and
                        // returns empty.
                        oaid = odid.getOaid();
                        lock.notifyAll();
                    } catch (RemoteException e) {
                        Logger.error("DTM-Execute", "OAID RemoteException");
                    }
                }
            }
            // The answer has been read, so the connection is released rather than kept bound.
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug("DTM-Execute", "OAID onServiceDisconnected");
        }
    }

    @Override
    public String getName() {
        return "oaid";
    }
}
