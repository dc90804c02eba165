/*
 * Returns the simple class name of a throwable, or an empty string when it is null.
 */
package com.huawei.hms.dtm.core.util;

/**
 * Throwable helper
 *
 */
public final class ThrowableUtils {
    private static int maxLength = 10000;

    public static String getExceptionName(final Throwable e) {
        if (e == null) {
            return "";
        }
        return e.getClass().getSimpleName();
    }
}
