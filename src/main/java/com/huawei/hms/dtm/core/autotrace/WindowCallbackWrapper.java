/*
 * Implements Window.Callback by forwarding each call to a wrapped callback, which may be null.
 * Before forwarding, a back key event or any touch event reports user interaction to
 * ActionTracker, and a touch ACTION_UP also resets AutoTraceState and refreshes XPathRefresher's
 * current activity. With a null delegate, boolean methods return false, view and ActionMode
 * methods return null, and void methods do nothing.
 */
package com.huawei.hms.dtm.core.autotrace;

import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.huawei.hms.dtm.core.tracker.ActionTracker;
import com.huawei.hms.dtm.core.tracker.AutoTraceState;
import com.huawei.hms.dtm.core.tracker.XPathRefresher;

/**
 * window callback 包裹类
 */
public class WindowCallbackWrapper implements Window.Callback {
    /**
     * The delegate is assigned only in the constructor. VisualControl reads it back through
     * getCallback when detaching.
     */
    private Window.Callback callback;

    WindowCallbackWrapper(Window.Callback callback) {
        this.callback = callback;
    }

    public Window.Callback getCallback() {
        return callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // The key action is not checked, so both the down and the up event of one back press
        // report an interaction.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActionTracker.getInstance().onUserInteraction();
        }
        return callback != null && callback.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return callback != null && callback.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // This runs for every touch action, including moves, and before the delegate, so the
        // tracker sees the event whether or not the delegate consumes it.
        ActionTracker.getInstance().onUserInteraction();
        // The action is compared unmasked, so only a plain ACTION_UP resets the state and
        // refreshes the XPath. That is when the last pointer leaves.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            AutoTraceState.reset();
            XPathRefresher.refreshCurrentActivity();
        }
        // The && short-circuits, so the wrapper returns false and the event is not handled when
        // there is no delegate.
        return callback != null && callback.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return callback != null && callback.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return callback != null && callback.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return callback != null && callback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return callback != null ? callback.onCreatePanelView(featureId) : null;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback != null && callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return callback != null && callback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return callback != null && callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return callback != null && callback.onMenuItemSelected(featureId, menuItem);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        if (callback != null) {
            callback.onWindowAttributesChanged(layoutParams);
        }
    }

    @Override
    public void onContentChanged() {
        if (callback != null) {
            callback.onContentChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (callback != null) {
            callback.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (callback != null) {
            callback.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (callback != null) {
            callback.onDetachedFromWindow();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (callback != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onSearchRequested() {
        return callback != null && callback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        // The SearchEvent overload is forwarded only on API 23 (M) and later; on older versions
        // the wrapper returns false without calling the delegate.
        return callback != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && callback.onSearchRequested(event);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // The parameter named callback shadows the field, so this.callback is the delegate and
        // callback is the ActionMode callback being passed on.
        return this.callback != null ? this.callback.onWindowStartingActionMode(callback) : null;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The typed overload is forwarded only on M and later; otherwise null is returned.
        return this.callback != null
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? this.callback.onWindowStartingActionMode(callback, type) : null;
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        if (callback != null) {
            callback.onActionModeStarted(actionMode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        if (callback != null) {
            callback.onActionModeFinished(actionMode);
        }
    }
}
