/*
 * Checks event names and parameter bundles against length, size and naming rules, logging a
 * warning for the first rule that fails. Names and bundle keys share one pattern: a letter,
 * underscore or dollar sign, then any number of letters, digits, underscores or dollar signs.
 */
package com.huawei.hms.dtm.core.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventValidator {

    private static int MAX_NAME_LENGTH = 256;
    private static int MAX_BUNDLE_SIZE = 1024;
    /**
     * 1024 * 200 = 204800 characters allowed for the bundle's string form.
     */
    private static int MAX_BUNDLE_CHARS = MAX_BUNDLE_SIZE * 200;

    public static boolean isInvalidEventName(String name) {
        return !isValidEventName(name, MAX_NAME_LENGTH);
    }

    private static boolean isValidEventName(String name, int maxLen) {
        if (TextUtils.isEmpty(name)) {
            Logger.warn("DTM-Execute", "eventName is empty.");
            return false;
        }
        int nameLen = name.length();
        if (nameLen > maxLen) {
            Logger.warn("DTM-Execute", "eventName length is too long: " + nameLen);
            return false;
        }
        // Example: "_evt$1" passes, while "2event" and "my-event" fail.
        if (!matchesNamePattern(name)) {
            Logger.warn("DTM-Execute", "eventName does not match pattern.");
            return false;
        }
        return true;
    }

    private static boolean matchesNamePattern(String name) {
        Pattern pattern = Pattern.compile("^[A-Za-z_\\$][A-Za-z0-9_\\$]*$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    public static boolean isValidBundle(Bundle bundleParams) {
        if (bundleParams == null) {
            Logger.warn("DTM-Execute", "event bundleParams is null.");
            return false;
        }
        int bundleSize = bundleParams.size();
        // The entry limit is MAX_BUNDLE_SIZE * 2, so 2048 entries pass and 2049 fail. These
        // cheaper checks run before the key scan.
        if (bundleSize > MAX_BUNDLE_SIZE * 2) {
            Logger.warn("DTM-Execute", "event bundleParams size is too long: " + bundleSize);
            return false;
        }
        long bundleChars = bundleParams.toString().length();
        if (bundleChars > MAX_BUNDLE_CHARS) {
            Logger.warn("DTM-Execute", "event bundleParams size is too long: " + bundleChars);
            return false;
        }
        // An empty key fails, because the pattern needs at least one character.
        for (String key : bundleParams.keySet()) {
            if (!matchesNamePattern(key)) {
                Logger.warn("DTM-Execute", "event bundleParams does not match pattern.");
                return false;
            }
        }
        return true;
    }
}
