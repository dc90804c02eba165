/*
 * A singleton routes activity lifecycle, touch and connection events to whichever of two states is
 * current, and always holds stateLock while doing so. DefaultState only attaches and detaches view
 * callbacks. On a successful connection it switches to ConnectedState, which starts tracing, shows
 * the floating button and begins action tracking on the top activity. In ConnectedState every
 * dispatched touch runs LoopCheckTask, which builds a view-tree snapshot of the top activity with
 * a scaled PNG screenshot and sends it when it differs from the last one sent. A disconnect or
 * failure while connected returns to DefaultState and drops the loop task.
 */
package com.huawei.hms.dtm.core.autotrace;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.huawei.hms.dtm.core.R;
import com.huawei.hms.dtm.core.app.AppContextHolder;
import com.huawei.hms.dtm.core.autotrace.model.ScreenSnapshot;
import com.huawei.hms.dtm.core.connection.ConnectionClient;
import com.huawei.hms.dtm.core.connection.VisualConnection;
import com.huawei.hms.dtm.core.report.CrashReporter;
import com.huawei.hms.dtm.core.tracker.ActionTracker;
import com.huawei.hms.dtm.core.tracker.TraceStarter;
import com.huawei.hms.dtm.core.trace.UpdateScheduler;
import com.huawei.hms.dtm.core.util.ActivityStack;
import com.huawei.hms.dtm.core.util.BitmapEncoder;
import com.huawei.hms.dtm.core.util.Logger;

/**
 * Controls the auto-trace connection and its state
 */
public class AutoTraceController {
    private static final String TAG = "DTM-AutoTrace";

    /**
     * Guards state and loopCheckTask. Every state callback runs while holding it, and since Java
     * monitors are reentrant a state can replace state from inside its own callback.
     */
    private final Object stateLock = new Object();
    private AutoTraceState state = new DefaultState();
    private final Object connectionLock = new Object();
    /**
     * Created on the first connect and never reset to null here, so later connects reuse the same
     * object.
     */
    private ConnectionClient connection;
    /**
     * Kept across touches so the last snapshot sent and the cached bitmap survive between checks.
     */
    private Runnable loopCheckTask = new LoopCheckTask();

    private AutoTraceController() {
    }

    /**
     * Get instance of AutoTraceController
     *
     * @return Return the instance
     */
    public static AutoTraceController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Connect to autoTrace server
     *
     * @param address Server address
     */
    public void connect(final String address) {
        // A call made while already connected does nothing, so repeated connects do not start a
        // second session; prepare is always called before connect.
        synchronized (connectionLock) {
            if (null == connection) {
                connection = new VisualConnection(new ConnectionCallback());
            }
            if (!connection.isConnected()) {
                Logger.info(TAG, "begin to connect");
                connection.prepare();
                connection.connect(address);
            }
        }
    }

    /**
     * Disconnect the auto-trace connection
     */
    public void disconnect() {
        synchronized (connectionLock) {
            // The connection object is kept, so a following connect reuses it.
            if (null != connection) {
                connection.disconnect();
            }

        }
    }

    /**
     * The {@code onActivityResumed} event
     *
     * @param activity The top activity
     */
    public void onActivityResumed(Activity activity) {
        // The lock makes sure the event reaches the state that is current at that moment, not one
        // that another thread is replacing.
        synchronized (stateLock) {
            state.onActivityResumed(activity);
        }
    }

    /**
     * The {@code onActivityPaused} event
     *
     * @param activity The top activity
     */
    public void onActivityPaused(Activity activity) {
        synchronized (stateLock) {
            state.onActivityPaused(activity);
        }
    }

    /**
     * The {@code dispatchTouchEvent} event
     */
    public void onDispatchTouchEvent() {
        synchronized (stateLock) {
            state.onDispatchTouchEvent();
        }
    }

    /**
     * Runs synchronously on the thread that dispatched the touch and under stateLock, since its
     * only caller is ConnectedState. It rebuilds the task after a disconnect has cleared it.
     */
    private void runLoopCheck() {
        if (loopCheckTask == null) {
            loopCheckTask = new LoopCheckTask();
        }
        loopCheckTask.run();
    }

    /**
     * Each event has one handler per state, and a state moves the controller on by assigning the
     * state field.
     */
    private interface AutoTraceState {
        void onActivityResumed(Activity top);

        void onActivityPaused(Activity top);

        void onDispatchTouchEvent();

        void onConnected();

        void onFailure();

        void onDisconnected();
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static final class InstanceHolder {
        private static final AutoTraceController INSTANCE = new AutoTraceController();
    }

    /**
     * Connection events go to the current state under stateLock, just like lifecycle events.
     */
    private class ConnectionCallback implements VisualConnection.ConnectionListener {
        @Override
        public void onConnected() {
            synchronized (stateLock) {
                state.onConnected();
            }
        }

        @Override
        public void onFailure() {
            synchronized (stateLock) {
                state.onFailure();
            }
        }

        @Override
        public void onDisconnected() {
            synchronized (stateLock) {
                state.onDisconnected();
            }
        }
    }

    /**
     * DefaultState implementation
     */
    private class DefaultState implements AutoTraceState {
        public void onActivityResumed(final Activity activity) {
            Logger.warn(TAG, "DefaultState#onActivityResumed");
            // Callbacks can arrive off the main thread, so view work is posted to the UI thread.
            // In this state no button is shown.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VisualControl.attachCallback(activity);
                }
            });
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            Logger.warn(TAG, "DefaultState#onActivityPaused");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VisualControl.detachCallback(activity);
                }
            });
        }

        @Override
        public void onDispatchTouchEvent() {
            // Touches are only logged while not connected, so no snapshot is taken.
            Logger.warn(TAG, "DefaultState#dispatchTouchEvent");
        }

        @Override
        public void onDisconnected() {
            Logger.warn(TAG, "DefaultState#onDisconnected");
        }

        @Override
        public void onConnected() {
            Logger.warn(TAG, "DefaultState#onConnected");
            // The state is swapped before tracing starts, so every later event is handled by
            // ConnectedState.
            synchronized (stateLock) {
                state = new ConnectedState();
            }
            TraceStarter.start(AppContextHolder.getContext());
            // The top activity was resumed before the connection existed and only got the default
            // handling, so it is given the button and the action tracker here.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VisualControl.attachCallback(activity);
                        VisualControl.showButton(activity);
                        ActionTracker.getInstance().attach(activity).start();
                    }
                });
            }
        }

        @Override
        public void onFailure() {
            Logger.warn(TAG, "DefaultState#onFailure");
            // A failure before any connection keeps DefaultState and only shows a toast.
            final Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = AppContextHolder.getString(R.string.dtm_visual_toast_connect_failed);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Connected state implementation
     */
    private class ConnectedState implements AutoTraceState {
        @Override
        public void onActivityResumed(final Activity activity) {
            // Every resumed activity gets the callback and the button, and the pause handler
            // removes both, so the button follows the foreground activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VisualControl.attachCallback(activity);
                    VisualControl.showButton(activity);
                }
            });
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VisualControl.detachCallback(activity);
                    VisualControl.removeButton(activity);
                }
            });
        }

        @Override
        public void onDispatchTouchEvent() {
            // Each touch triggers a full screen check on the calling thread.
            runLoopCheck();
        }

        /**
         * A repeated connected event while already connected is ignored.
         */
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            Logger.warn(TAG, "ConnectedState#onDisconnected");
            synchronized (stateLock) {
                state = new DefaultState();
                // Clearing the task drops the last snapshot and the cached bitmap, also when no
                // activity is on top. runLoopCheck builds a fresh task in the next connected
                // session.
                loopCheckTask = null;
            }
            // The state reset above happens even with no top activity; only the toast, button
            // removal and tracker stop need one.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = AppContextHolder.getString(R.string.dtm_visual_toast_disconnect);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        VisualControl.removeButton(activity);
                        ActionTracker.getInstance().stop();
                    }
                });
            }
        }

        @Override
        public void onFailure() {
            Logger.warn(TAG, "ConnectedState#onFailure");
            // A failure while connected is handled exactly like a disconnect.
            onDisconnected();
        }
    }

    /**
     * Loop check task implementation
     */
    private class LoopCheckTask implements Runnable {
        private ScreenCapturer capturer = new ScreenCapturer();
        /**
         * Null until the first snapshot has been sent; it is compared against each new snapshot.
         */
        private ScreenSnapshot lastScreen;

        @Override
        public void run() {
            // Throwable is caught so that a failure while capturing never propagates into touch
            // dispatch; it is reported instead.
            try {
                checkScreen();
            } catch (Throwable e) {
                Logger.warn(TAG, "Exception in LoopCheckTask#" + e.getClass().getSimpleName());
                CrashReporter.getInstance().report(e, "LoopCheckTask");
            }
        }

        private void checkScreen() {
            // Returns early, before any capture, if the activity is gone or finishing, the
            // keyboard is showing, or no update is scheduled.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            boolean isSoftShowing = ScreenTreeBuilder.isSoftKeyboardShowing(activity);
            Logger.debug(TAG, "checkScreenChanged isSoftShowing:" + isSoftShowing);
            if (isSoftShowing) {
                return;
            }
            if (!UpdateScheduler.isUpdateScheduled()) {
                return;
            }
            ScreenSnapshot screen = ScreenTreeBuilder.buildScreenSnapshot(activity);
            if (screen != null) {
                // The screenshot is a data URI. If the activity has no window, the base64 part is
                // empty.
                screen.setScreenshot("data:image/png;base64," + capturer.captureBase64(activity));
            }
            // Only send the snapshot when it differs from the last one sent
            if (null != screen && !screen.isSameAs(lastScreen)) {
                // On this path connectionLock is taken inside stateLock. connect and disconnect
                // take only connectionLock, so the two locks are always taken in the same order.
                synchronized (connectionLock) {
                    if (null != connection) {
                        connection.send(screen.toJson().toString());
                    }
                }
                // Updated even when connection is null, so that snapshot is not resent after
                // connecting.
                lastScreen = screen;
            }
        }
    }

    private static class ScreenCapturer {
        /**
         * Reused while the target size stays the same. If the drawing cache comes back null, it is
         * left unchanged and captureBase64 encodes the previous bitmap, or null before the first
         * successful capture.
         */
        private Bitmap cachedBitmap = null;

        String captureBase64(Activity activity) {
            Window window = activity.getWindow();
            if (null == window) {
                return "";
            }
            // Scaling by 1/density gives dp-sized images: at density 2.0, a 1080x2340 decor view
            // becomes a 540x1170 bitmap.
            final float scale = 1f / Resources.getSystem().getDisplayMetrics().density;
            View content = window.getDecorView();
            drawViewToBitmap(activity, content, scale);
            return BitmapEncoder.toBase64(cachedBitmap);
        }

        private void drawViewToBitmap(Activity activity, View view, final float scale) {
            // The previous drawing-cache setting is restored in finally, so a view that had
            // caching off gets it turned off again.
            boolean wasCacheEnabled = view.isDrawingCacheEnabled();
            view.setDrawingCacheEnabled(true);
            try {
                // The floating button is hidden before the drawing cache is read so it stays out
                // of the screenshot. It is shown again in finally, also when no cache is read or
                // scaling fails.
                VisualControl.setButtonVisibility(activity, View.INVISIBLE);
                Bitmap sourceBitmap = view.getDrawingCache();
                if (null == sourceBitmap) {
                    return;
                }
                scaleBitmap(sourceBitmap, scale);
            } finally {
                VisualControl.setButtonVisibility(activity, View.VISIBLE);
                if (!wasCacheEnabled) {
                    view.setDrawingCacheEnabled(false);
                }
            }
        }

        /**
         * Scale the source bitmap to target size. This method reuses the cached bitmap
         * while the target size stays the same.
         *
         * @param source The source bitmap
         * @param scale  The scale factor of view
         */
        private void scaleBitmap(Bitmap source, final float scale) {
            if (null == source) {
                return;
            }
            // The cast truncates, so a 1081-pixel width at scale 0.5 gives 540.
            int targetWidth = (int) (source.getWidth() * scale);
            int targetHeight = (int) (source.getHeight() * scale);
            // A new bitmap is allocated only when there is none yet or the target size changed;
            // otherwise the source is drawn over the existing pixels.
            if (null == cachedBitmap ||
                    cachedBitmap.getWidth() != targetWidth ||
                    cachedBitmap.getHeight() != targetHeight) {
                cachedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, source.getConfig());
            }
            Matrix matrix = new Matrix();
            // The matrix shrinks the source onto the target, and FILTER_BITMAP_FLAG smooths the
            // downscaled result.
            matrix.setScale(scale, scale);
            Canvas canvas = new Canvas(cachedBitmap);
            canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }
}
