/*
 * Turns the view hierarchy under android.R.id.content into a ScreenSnapshot tree of ViewNode
 * objects, with sizes scaled by 1/density, and decides whether the soft keyboard is shown.
 * buildScreenSnapshot works out the content view's offset within the decor view for the root node.
 * It then recurses through addViewNode, which records each visible view relative to its parent,
 * minus the parent's scroll, and its tree tags. Leaves also get text, clickable and location data.
 * The controller's loop task calls the keyboard check before building a snapshot.
 */
package com.huawei.hms.dtm.core.autotrace;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import com.huawei.hms.dtm.core.R;
import com.huawei.hms.dtm.core.autotrace.model.ScreenSnapshot;
import com.huawei.hms.dtm.core.autotrace.model.ViewNode;
import com.huawei.hms.dtm.core.util.ActivityLocator;
import com.huawei.hms.dtm.core.util.Logger;

/**
 * Builder of screen tree
 */
final class ScreenTreeBuilder {
    private static final String TAG = "DTM-AutoTrace";

    /**
     * Returns null when there is no window or the content view is not a ViewGroup; the caller then
     * sends nothing.
     */
    static ScreenSnapshot buildScreenSnapshot(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        final float scale = 1f / Resources.getSystem().getDisplayMetrics().density;

        // The Activity must get the base content view.
        View contentView = activity.findViewById(android.R.id.content);
        if (!(contentView instanceof ViewGroup)) {
            return null;
        }

        // The screen size comes from the decor view, not from the display metrics.
        int sWidth = decorView.getWidth();
        int sHeight = decorView.getHeight();

        // Left and top offsets of every ancestor below the decor view are added up. For example,
        // content at top 0 inside a parent at top 63 gives originY 63. The loop also stops at the
        // first parent that is not a View.
        int originX = contentView.getLeft();
        int originY = contentView.getTop();
        ViewParent parent = contentView.getParent();
        while (null != parent) {
            if (parent == decorView) {
                break;
            }
            if (parent instanceof View) {
                originX += ((View) parent).getLeft();
                originY += ((View) parent).getTop();
            }
            parent = parent.getParent();
        }

        ViewNode root = new ViewNode();
        root.setBounds(new ViewNode.ViewNodeBounds(scale)
                .setX(originX).setY(originY)
                .setWidth(contentView.getWidth()).setHeight(contentView.getHeight()));

        ViewGroup contentViewGroup = (ViewGroup) contentView;
        int childCount = contentViewGroup.getChildCount();
        for (int childIdx = 0; childIdx < childCount; childIdx++) {
            // Direct children start with zero scroll because the root already carries the content
            // offset.
            ScreenTreeBuilder.addViewNode(contentViewGroup.getChildAt(childIdx), root, 0, 0, scale);
        }
        return new ScreenSnapshot()
                .setScreenSize(new ScreenSnapshot.ScreenSize(scale)
                        .setWidth(sWidth)
                        .setHeight(sHeight))
                .setActivityName(activity.getClass().getName())
                .setRoot(root);
    }

    private static void addViewNode(View view, ViewNode parent,
                                    int scrolledX, int scrolledY, final float scale) {
        // INVISIBLE and GONE views are dropped together with their whole subtree, while visible
        // views stay even if they are scrolled off screen.
        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
            return;
        }

        ViewNode node = new ViewNode();
        // getX and getY include translation, and subtracting the parent's scroll gives the
        // on-screen position within the parent. For example, a child at y 1200 in a list scrolled
        // by 900 gets y 300.
        node.setBounds(new ViewNode.ViewNodeBounds(scale)
                .setX(view.getX() - scrolledX).setY(view.getY() - scrolledY)
                .setWidth(view.getWidth()).setHeight(view.getHeight()));

        // Tags are copied only when they are Strings; any other tag type is ignored.
        Object id = view.getTag(R.id.view_tree_id);
        if (id instanceof String) {
            node.setTreeId((String) id);
        }

        parent.addChild(node);
        Object list_id = view.getTag(R.id.view_tree_list_id);
        if (list_id instanceof String) {
            node.setListId((String) list_id);
        }
        // Only leaves get text, clickable and location data, so a clickable ViewGroup is not
        // marked clickable.
        if (view instanceof ViewGroup) {
            ViewGroup view_group = (ViewGroup) view;
            int count = view_group.getChildCount();
            for (int i = 0; i < count; i++) {
                addViewNode(view_group.getChildAt(i), node, view_group.getScrollX(), view_group.getScrollY(), scale);
            }
        } else {
            if (view instanceof TextView) {
                node.setTextView(true);
            }
            node.setClickable(hasClickListeners(view));
            node.setLocation(ActivityLocator.locate(view));
        }
    }

    private static boolean hasClickListeners(View view) {
        return null != view && view.hasOnClickListeners();
    }

    static boolean isSoftKeyboardShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The full system display size is compared with the visible frame of the activity window.
        int screenHigh = Resources.getSystem().getDisplayMetrics().heightPixels;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        Rect rect = new Rect();
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // For a 2340-pixel screen the threshold is 2340*2/3 = 1560 in integer arithmetic, so a
        // visible frame of 1400 counts as the keyboard showing.
        int contentHigh = rect.bottom - rect.top;
        int contentWidth = rect.right - rect.left;
        Logger.debug(TAG, "isSoftShowing screenHigh:" + screenHigh + " screenWidth : " + screenWidth);
        Logger.debug(TAG, "isSoftShowing contentHeight:" + contentHigh + " contentWidth : " + contentWidth);
        // The keyboard counts as shown when the visible frame is less than two thirds of the screen height
        return screenHigh * 2 / 3 > contentHigh;
    }
}
