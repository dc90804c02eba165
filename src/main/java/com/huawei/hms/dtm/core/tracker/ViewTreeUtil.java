package com.huawei.hms.dtm.core.tracker;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.huawei.hms.dtm.core.R;
import com.huawei.hms.dtm.core.util.ActivityLocator;
import com.huawei.hms.dtm.core.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * View tree utils.
 */
final class ViewTreeUtil {

    /**
     * This method determines and tags the given view based on its position.
     * <p>
     * The given position is not valid if the given parent
     * is a list or a RV, so update it with actual value.
     * Once the path information generated, find the relevant resource name if present.
     * If the name is present, append it with '#' separator with the path.
     * The path without indexes is stored as the list path when the index is ignorable.
     *
     * @param parent   Parent view
     * @param child    Child view
     * @param position View's position
     */
    static void recordViewTag(ViewGroup parent, View child, int position) {
        // The path is the parent path, then '|', then SimpleName[position], then an optional
        // '#resName'. For example, parent "LinearLayout[0]" with a second child Button whose id is
        // "ok" gives "LinearLayout[0]|Button[1]#ok".
        StringBuilder xpath = new StringBuilder(60);
        Object parentPath = parent.getTag(R.id.view_tree_id);
        if (parentPath instanceof String) {
            // A parent without a String tag, such as the traversal root, starts a fresh path.
            xpath.append(parentPath).append('|');
        }
        // The parent must be tagged before its children. traverseViews keeps this order.
        int viewPosition = resolvePosition(parent, child, position);
        String simpleName = child.getClass().getSimpleName();
        xpath.append(simpleName).append('[').append(viewPosition).append(']');
        String resName = getShortResourceName(child);
        if (!TextUtils.isEmpty(resName)) {
            xpath.append('#').append(resName);
        }
        child.setTag(R.id.view_tree_id, xpath.toString());
        // The index is ignorable when the parent is ignored or the child scrolls. The list path
        // then drops [n], so items at different positions share one list path, e.g.
        // "ListView[0]|TextView#title".
        boolean isViewIgnorable = ActivityLocator.isIgnoredView(parent) ||
            ActivityLocator.isScrollableView(child);
        child.setTag(R.id.view_tree_ignore_index, isViewIgnorable);
        // Otherwise the list path equals the full xpath, so descendants build on an indexed path.
        if (!isViewIgnorable) {
            child.setTag(R.id.view_tree_list_id, xpath.toString());
        } else {
            Object listTag = parent.getTag(R.id.view_tree_list_id);
            StringBuilder listPath = new StringBuilder(60);
            if (listTag instanceof String) {
                listPath.append(listTag).append('|');
            }
            listPath.append(simpleName);
            if (!TextUtils.isEmpty(resName)) {
                listPath.append('#').append(resName);
            }
            child.setTag(R.id.view_tree_list_id, listPath.toString());
        }
    }

    /**
     * This is the corner case where the given or passed child view position 
     * is incorrect for list and RV view containers.
     *
     * This method is to resolve the correct child view position.
     *
     * @param parent Parent view
     * @param child Child view
     * @param position Given child view position
     * @return View position
     */
    private static int resolvePosition(ViewGroup parent, View child, int position) {
        // List children are recycled, so the loop index is only the on-screen slot.
        // getPositionForView gives the adapter position, or -1 if the view is not found.
        if (parent instanceof AbsListView) {
            return ((AbsListView) parent).getPositionForView(child);
        } else if (ActivityLocator.isRecyclerView(parent)) {
            // RecyclerView positions are read through reflection and are -1 when they cannot be
            // resolved.
            return getRvItemPosition(parent, child);
        }
        return position;
    }

    /**
     * Returns the entry part of "package:type/entry". The full name is kept if it does not split
     * into exactly two parts. Returns null for views with no id or an unresolvable id.
     */
    private static String getShortResourceName(View child) {
        if (View.NO_ID != child.getId()) {
            try {
                String resName = child.getContext().getResources().getResourceName(child.getId());
                if (TextUtils.isEmpty(resName)) {
                    return null;
                }
                String[] splits = resName.split("/");
                if (splits.length == 2) {
                    resName = splits[1];
                }
                return resName;
            } catch (Resources.NotFoundException e) {
                Logger.warn("DTM-AutoTrace", "resource not found:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth-first from the given view.
     * <p>
     * Each child is tagged with its xpath before its own children are visited,
     * and the click listener of every visited view is wrapped.
     *
     * @param parent Parent  view
     */
    static void traverseViews(View parent) {
        // Leaf views only get their listener wrapped.
        if (!(parent instanceof ViewGroup)) {
            wrapOnClickListener(parent);
            return;
        }

        ViewGroup group = (ViewGroup) parent;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = group.getChildAt(index);
            // The child is tagged before recursing, so its own children find its xpath as their
            // parent path.
            recordViewTag(group, child, index);
            traverseViews(child);
        }
        // A group's listener is wrapped only after all its children are handled.
        wrapOnClickListener(group);
    }

    private static void wrapOnClickListener(View child) {
        try {
            // Views without click listeners are skipped before any reflection work.
            if (!child.hasOnClickListeners()) {
                return;
            }
            // getListenerInfo and mOnClickListener are non-public framework members reached by
            // reflection. Any lookup failure is logged and the view keeps its unwrapped listener.
            Method listenerInfoMethod = View.class.getDeclaredMethod("getListenerInfo");
            listenerInfoMethod.setAccessible(true);
            Object listenerInfo = listenerInfoMethod.invoke(child);

            if (listenerInfo != null) {
                Field field = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                field.setAccessible(true);
                Object listener = field.get(listenerInfo);
                // Already wrapped
                if (listener instanceof AutoTraceClickListener) {
                    return;
                }

                if (null == listener) {
                    return;
                }

                // Replacing the field in place keeps the app listener running through the wrapper.
                // The instanceof check above stops repeated traversals from nesting wrappers.
                field.set(listenerInfo, new AutoTraceClickListener((View.OnClickListener) listener));
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
            | NoSuchFieldException exception) {
            Logger.warn("DTM-AutoTrace", "wrapperOnClickListener#" + exception.getMessage());
        }
    }
    private static int getRvItemPosition(View rvView, View child) {
        int position = getAndroidXItemPosition(rvView, child);
        // The second lookup is tried only when the first returns -1.
        if (-1 == position) {
            position = getSupportItemPosition(rvView, child);
        }
        return position;
    }

    private static int getAndroidXItemPosition(View rvView, View child) {
        int itemPosition = -1;
        try {
            Class<?> clazz = Class.forName("androidx.recyclerview.widget.RecyclerView");
            Method method = clazz.getDeclaredMethod("getChildAdapterPosition", View.class);
            method.setAccessible(true);
            // The cast unboxes the Integer returned by invoke.
            itemPosition = (int) method.invoke(rvView, child);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException exception) {
            Logger.warn("DTM-AutoTrace", "getAndroidXRvItemPosition#" + exception.getMessage());
        }
        return itemPosition;
    }

    private static int getSupportItemPosition(View rvView, View child) {
        int itemPosition = -1;
        try {
            Class<?> clazz = Class.forName("android.support.v7.widget.RecyclerView");
            Method method = clazz.getDeclaredMethod("getChildAdapterPosition", View.class);
            method.setAccessible(true);
            itemPosition = (int) method.invoke(rvView, child);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException | IllegalArgumentException exception) {
            Logger.warn("DTM-AutoTrace", "getSupportRvItemPosition#" + exception.getMessage());
        }
        return itemPosition;
    }
}
