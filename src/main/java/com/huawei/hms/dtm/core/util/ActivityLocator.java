/*
 * Reads the running activities out of the framework's ActivityThread by reflection, and offers
 * helpers over an activity's view tree. getAllActivities fetches the values of the thread's
 * mActivities map. Both finders walk those records, reading each record's activity field and, for
 * the top activity, its paused flag. Reflection failures are logged and become an empty result or
 * null rather than an exception. The view helpers search the content view for a tag, and classify
 * views by their class hierarchy or by a tag.
 */
package com.huawei.hms.dtm.core.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.huawei.hms.dtm.core.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Finds activities through reflection and provides view tree helpers.
 *
 */
public final class ActivityLocator {
    /**
     * Returns the activity of the first record, in map iteration order, whose paused flag is
     * false; paused records are skipped before their activity field is read. A reflection failure
     * or an empty collection from getAllActivities gives null.
     */
    static Activity findTopActivity() {
        try {
            for (Object activityRecord : getAllActivities()) {
                Class cls = activityRecord.getClass();
                Field pausedField = cls.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(activityRecord)) {
                    continue;
                }
                Field activityField = cls.getDeclaredField("activity");
                activityField.setAccessible(true);
                Object obj = activityField.get(activityRecord);
                if (obj instanceof Activity) {
                    return (Activity) obj;
                }
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Logger.warn("HMS-DTM", "getTopActivity#" + e.getMessage());
        }
        return null;
    }

    /**
     * Matches on the component's class name, and the first matching record ends the search: if
     * that activity is destroyed the result is null, even if a later record holds the same name.
     * Empty or null names return before any reflection.
     */
    static Activity findActivityByName(final String cls) {
        if (TextUtils.isEmpty(cls)) {
            return null;
        }
        try {
            for (Object activityRecord : getAllActivities()) {
                Class recordClass = activityRecord.getClass();
                Field activityField = recordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Object obj = activityField.get(activityRecord);
                if (obj instanceof Activity) {
                    Activity activity = (Activity) obj;
                    if (cls.equals(activity.getComponentName().getClassName())) {
                        return !activity.isDestroyed() ? activity : null;
                    }
                }
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Logger.warn("HMS-DTM", e.getMessage());
        }
        return null;
    }

    /**
     * Every failure path yields an empty list so callers can loop without a null check: a missing
     * class, method or field, or a value that is not a Map.
     */
    private static Collection getAllActivities() {
        try {
            // Get the ActivityThread class through reflection
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // Get the currentActivityThread method of the ActivityThread class and call it to get the currentActivityThread
            Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            Object activityThreadInstance = currentActivityThread.invoke(null);
            // Get the mActivities property out of the activityThreadInstance
            Field activitiesField = activityThread.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Object activities = activitiesField.get(activityThreadInstance);
            if (!(activities instanceof Map)) {
                return Collections.emptyList();
            }
            Map<?, ?> activitiesMap = (Map<?, ?>) activities;
            return activitiesMap.values();
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoSuchFieldException e) {
            Logger.warn("HMS-DTM", "getAllActivities#" + e.getMessage());
        }
        return Collections.emptyList();
    }

    /**
     * Searches only below android.R.id.content, so views outside the content frame are never
     * matched.
     */
    public static View findViewByTag(Activity activity, String viewTag, int tagKey) {
        final View contentView = activity.findViewById(android.R.id.content);
        return findViewByTagInTree(contentView, viewTag, tagKey);
    }

    /**
     * Depth-first, parent before children, returning the first match in child order. tagKey
     * is the key passed to getTag(int).
     */
    private static View findViewByTagInTree(final View root,
                                            final String viewTag,
                                            int tagKey) {
        // A null root ends only that branch, while a null viewTag makes the whole search return
        // null.
        if (root == null || viewTag == null) {
            return null;
        }
        // equals is called on viewTag, so a missing tag (null from getTag) simply does not match.
        // Example: content holds A with children B and C, and both B's child D and C carry the
        // tag; D is returned because B's subtree is finished before C is visited.
        if (viewTag.equals(root.getTag(tagKey))) {
            return root;
        }

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = group.getChildAt(i);
                final View targetView = findViewByTagInTree(childView, viewTag, tagKey);
                if (targetView != null) {
                    return targetView;
                }
            }
        }
        return null;
    }

    /**
     * A view counts as scrollable only if it is a ViewGroup and is a ListView or GridView, or has
     * androidx.recyclerview.widget.RecyclerView in its superclass chain before
     * android.view.ViewGroup. getCanonicalName is null for anonymous and local classes, which ends
     * the walk with false.
     */
    public static boolean isScrollableView(View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        if (view instanceof ListView || view instanceof GridView) {
            return true;
        }
        Class viewType = view.getClass();
        String clazzName = viewType.getCanonicalName();
        while (clazzName != null) {
            if ("androidx.recyclerview.widget.RecyclerView".equals(clazzName)) {
                return true;
            }
            if ("android.view.ViewGroup".equals(clazzName)) {
                return false;
            }
            viewType = viewType.getSuperclass();
            if (viewType == null) {
                return false;
            }
            clazzName = viewType.getCanonicalName();
        }
        return false;
    }

    /**
     * Only a Boolean stored under view_tree_ignore_index counts; a missing tag or a value of
     * another type means not ignored.
     */
    public static boolean isIgnoredView(View view) {
        Object object = view.getTag(R.id.view_tree_ignore_index);
        return object instanceof Boolean ? (Boolean) object : false;
    }

    /**
     * Walks the superclass chain like isScrollableView but also accepts
     * android.support.v7.widget.RecyclerView. Example: a class MyList extending the androidx
     * RecyclerView fails on the first pass and matches on the second, so the result is true; a
     * FrameLayout reaches ViewGroup and returns false.
     */
    public static boolean isRecyclerView(ViewGroup view) {
        if (view == null) {
            return false;
        }
        Class viewType = view.getClass();
        String clazzName = viewType.getCanonicalName();
        while (clazzName != null) {
            if ("android.view.ViewGroup".equals(clazzName)) {
                return false;
            }
            if ("androidx.recyclerview.widget.RecyclerView".equals(clazzName)
                || "android.support.v7.widget.RecyclerView".equals(clazzName)) {
                return true;
            }
            viewType = viewType.getSuperclass();
            if (viewType == null) {
                return false;
            }
            clazzName = viewType.getCanonicalName();
        }
        return false;
    }
}
