package com.huawei.hms.dtm.core.tracker;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AutoTrace state manager class.
 */
public class AutoTraceState {
    /**
     * This is static, so the state is shared by all activities. It starts enabled.
     */
    private static AtomicBoolean autoTraceEnabled = new AtomicBoolean(true);
    /**
     * Set when an update is requested while AutoTrace is disabled; read back through
     * isUpdateScheduled and cleared by reset.
     */
    private static AtomicBoolean updateScheduled = new AtomicBoolean(false);


    /**
     * Resets the state of AutoTrace.
     */
    public static void reset() {
        autoTraceEnabled.set(true);
        updateScheduled.set(false);
    }

    static boolean isAutoTraceEnabled() {
        return autoTraceEnabled.get();
    }

    /**
     * Called by the pending update just before it runs.
     */
    static void disableAutoTrace() {
        autoTraceEnabled.set(false);
    }

    static void setUpdateScheduled(boolean isScheduled) {
        updateScheduled.set(isScheduled);
    }

    /**
     * Returns a flag to identify if an XPath update was requested while AutoTrace was disabled.
     *
     * @return true, if an XPath update was requested while disabled; false, otherwise
     */
    public static boolean isUpdateScheduled() {
        return updateScheduled.get();
    }
}
