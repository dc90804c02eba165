/*
 * Asks the HMS identifier service whether the user limits ad tracking, exposed to scripts as
 * oaidTrackLimit. call clears the shared result fields, binds through bindOaidService, then waits
 * on lock for up to 100 milliseconds. The OaidTrackConnection callback reads isOaidTrackLimited
 * over AIDL, records it under the same lock and wakes the waiter. No answer within the wait, or a
 * failure to reach the service, makes call return false.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.safe.SafeIntent;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.script.value.Value;
import com.huawei.hms.dtm.core.util.Logger;
import com.huawei.hms.utils.HMSPackageManager;
import com.uodis.opendevice.aidl.OpenDeviceIdentifierService;

import java.util.List;

/**
 * 查询用户是否开启限制广告追踪开关
 */
public class OaidTrackLimitFunction extends BaseFunction {
    private final Object lock = new Object();

    /**
     * Flag as read from the service. It is meaningful only when hasResult is true.
     */
    private boolean oaidTrackLimited = false;

    /**
     * Tells "the service answered false" apart from "no answer yet", although call maps both to
     * false.
     */
    private boolean hasResult = false;

    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        if (executionScope == null) {
            throw new ScriptException("oaidTrackLimit#params error");
        }
        Context appContext = executionScope.getContext();
        if (appContext == null) {
            throw new ScriptException("oaidTrackLimit#appContext null");
        }

        // 先重置为无结果
        synchronized (lock) {
            // Both fields are cleared together under lock so that a result from an earlier call is
            // not taken as this call's answer.
            oaidTrackLimited = false;
            hasResult = false;
        }
        bindOaidService(appContext);
        synchronized (lock) {
            try {
                // Waits at most 100 ms and is ended early by notifyAll in the callback. An
                // interrupt is only logged, and the current fields are read anyway.
                lock.wait(100);
            } catch (InterruptedException e) {
                Logger.error("DTM-Execute", e.getMessage());
            }
            // No answer and an answer of false give the same result, so the caller sees false
            // whenever the service could not be asked.
            if (!hasResult) {
                return BooleanValue.of(false);
            } else {
                return BooleanValue.of(oaidTrackLimited);
            }
        }
    }

    private void bindOaidService(Context context) {
        String targetPackageName;
        try {
            // 因为oaid的服务是在Hms中，所以需要检查hms，再取得其绑定服务
            targetPackageName = HMSPackageManager.getInstance(context).getHMSPackageName();
        } catch (NoClassDefFoundError error) {
            Logger.error("DTM-Report", "OAID Track bindService meet error " + error.getMessage());
            // 无法获取时使用默认的HMS包名
            targetPackageName = "com.huawei.hwid";
        }
        Logger.debug("DTM-Execute", "OAID Track bindService# packageName = " + targetPackageName);

        // A new connection is bound on every call and unbound once it has answered, or at once if
        // the bind fails. The result reaches call only through the fields guarded by lock.
        final ServiceConnection serviceConnection = new OaidTrackConnection(context);
        final Intent serviceIntent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        // The action-only intent gets an explicit package, which bindService requires on recent
        // Android versions and which limits the bind to the HMS package.
        final Intent safeIntent = new SafeIntent(serviceIntent);
        safeIntent.setPackage(targetPackageName);
        boolean result = context.bindService(safeIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger.debug("DTM-Execute", "OAID track bindService#" + result);
        if (!result) {
            context.unbindService(serviceConnection);
        }
    }

    private final class OaidTrackConnection implements ServiceConnection {
        private final Context context;

        private OaidTrackConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Logger.debug("DTM-Execute", "OAID track onServiceConnected");
            final OpenDeviceIdentifierService odid = OpenDeviceIdentifierService.Stub.asInterface(service);
            if (odid != null) {
                synchronized (lock) {
                    try {
                        // hasResult is set before the remote call, so if isOaidTrackLimited throws
                        // RemoteException the flag stays true and oaidTrackLimited stays false.
                        // notifyAll is then skipped, and call waits out the full 100 ms and
                        // returns false.
                        hasResult = true;
                        oaidTrackLimited = odid.isOaidTrackLimited();
                        lock.notifyAll();
                    } catch (RemoteException e) {
                        Logger.error("DTM-Execute", "OAID track RemoteException");
                    }
                }
            }
            // The answer has been read, so the connection is released rather than kept bound.
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug("DTM-Execute", "OAID track onServiceDisconnected");
        }
    }

    @Override
    public String getName() {
        return "oaidTrackLimit";
    }
}
