/*
 * Wraps an activity window's callback in a WindowCallbackWrapper and manages a draggable floating
 * ImageView that is added to the window's decor view. showButton stores the status bar height and
 * screen height in static fields. It then posts a task to the decor view that creates the button
 * once, places it near the lower left and attaches a DragTouchListener. The static buttonSize,
 * statusBarHeight and screenHeight are shared by layoutButton, clampY and the listener, so clampY
 * bounds are only meaningful after showButton has run. A tap on the button opens a dialog whose
 * confirm button disconnects AutoTraceController, while a larger movement drags the button.
 */
package com.huawei.hms.dtm.core.autotrace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.dtm.core.R;
import com.huawei.hms.dtm.core.context.AppContextHolder;

/**
 * 可视化相关控制类：窗口回调的挂载与移除，以及悬浮按钮的显示、拖动与移除。
 */
class VisualControl {
    // 按钮尺寸
    private static int buttonSize = 0;
    // 状态栏高度
    private static int statusBarHeight = 0;
    // 屏幕高度
    private static int screenHeight = 0;

    static void attachCallback(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        Window.Callback windowCallback = window.getCallback();
        // With no existing callback, a wrapper around a null delegate is installed, and its
        // forwarding methods then return false or null.
        if (windowCallback == null) {
            window.setCallback(new WindowCallbackWrapper(null));
            return;
        }
        // The window is already wrapped; returning here keeps repeated attach calls from nesting
        // wrappers.
        if (windowCallback instanceof WindowCallbackWrapper) {
            return;
        }
        window.setCallback(new WindowCallbackWrapper(windowCallback));
    }

    static void detachCallback(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        Window.Callback windowCallback = window.getCallback();
        // This puts back the delegate the wrapper holds, which may be null. If another object has
        // replaced the callback since attach, nothing is changed.
        if (windowCallback instanceof WindowCallbackWrapper) {
            window.setCallback(((WindowCallbackWrapper) windowCallback).getCallback());
        }
    }

    /**
     * 显示无痕埋点可视化按钮
     */
    static void showButton(final Activity activity) {
        // 获取顶层View
        final ViewGroup group = (ViewGroup) getDecorViewOf(activity);
        if (group == null) {
            return;
        }

        loadStatusBarHeight(activity);
        loadScreenHeight(activity);

        // The work runs later on the view's thread, so layoutButton reads the decor view's width
        // and height when the task runs rather than at call time.
        group.post(new Runnable() {
            @Override
            public void run() {
                // The check is made inside the posted task, so two showButton calls posted back to
                // back still add only one button: both tasks run in order on the same thread.
                if (findButton(group) != null) {
                    return;
                }
                // 初始化按钮，并调整按钮位置
                ImageView button = new ImageView(AppContextHolder.getContext());
                button.setId(R.id.dtm_visual_control_button_id);
                button.setImageResource(R.mipmap.dtm_visual_control_button);

                layoutButton(activity, group, button);
                group.addView(button);
                // 给按钮绑定TouchEvent
                bindDragListener(activity, button);
            }
        });
    }

    /**
     * 移除无痕埋点可视化按钮
     */
    static void removeButton(Activity activity) {
        ViewGroup group = (ViewGroup) getDecorViewOf(activity);
        if (group == null) {
            return;
        }
        View button = findButton(group);
        if (button != null) {
            group.removeView(button);
        }
    }

    /**
     * 设置可视化按钮显示状态，显示或隐藏
     *
     * @param visibility 可见性
     */
    static void setButtonVisibility(Activity activity, int visibility) {
        ViewGroup group = (ViewGroup) getDecorViewOf(activity);
        if (group == null) {
            return;
        }
        View button = findButton(group);
        if (button == null) {
            return;
        }
        // The value goes straight to View.setVisibility, e.g. View.GONE or View.VISIBLE.
        button.setVisibility(visibility);
    }

    /**
     * 获取DecorView
     *
     * @return View
     */
    private static View getDecorViewOf(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    private static void loadStatusBarHeight(Activity activity) {
        // The height is cached once it is positive. A zero result is looked up again on the next
        // call.
        if (statusBarHeight > 0) {
            return;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Unlike the status bar height, the screen height is read again on every showButton call.
     */
    private static void loadScreenHeight(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
    }

    private static View findButton(ViewGroup group) {
        return group.findViewById(R.id.dtm_visual_control_button_id);
    }

    private static void layoutButton(Activity activity, ViewGroup group, ImageView button) {
        int groupWidth = group.getWidth();
        int groupHeight = group.getHeight();
        // 获取屏幕分辨率，计算按钮尺寸
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 78 dp is converted to pixels and rounded: at density 3.0 this gives 78*3+0.5 = 234.5,
        // truncated to 234.
        buttonSize = (int) (78 * dm.density + 0.5f);
        FrameLayout.LayoutParams buttonParams =
                new FrameLayout.LayoutParams(buttonSize, buttonSize);
        // Example: a 1080x2340 decor view with a 234 px button gives left = (1080-234)/6 = 141 and
        // top = (2340-234)*5/6 = 1755 before clamping.
        int left = (groupWidth - buttonSize) / 6;
        int top = (groupHeight - buttonSize) * 5 / 6;

        buttonParams.leftMargin = left;
        buttonParams.topMargin = clampY(top);
        button.setLayoutParams(buttonParams);
    }

    /**
     * 给View绑定TouchEvent
     */
    private static void bindDragListener(Activity activity, ImageView view) {
        view.setOnTouchListener(
                new DragTouchListener(
                        activity,
                        (View) view.getParent()));
    }

    /**
     * y坐标裁剪。
     */
    private static int clampY(int y) {
        // The button is kept below the status bar, with its bottom at most screenHeight +
        // statusBarHeight. Example: statusBarHeight 63, screenHeight 2277, buttonSize 234; y =
        // 2200 gives 2434 > 2340, so y becomes 2340 - 234 = 2106.
        if (y < statusBarHeight) {
            y = statusBarHeight;
        }
        if (y + buttonSize > screenHeight + statusBarHeight) {
            y = screenHeight + statusBarHeight - buttonSize;
        }

        return y;
    }

    /**
     * Touch事件
     */
    private static class DragTouchListener implements View.OnTouchListener {
        /**
         * The activity is used as the context of the confirm dialog.
         */
        private Activity activity;
        // Touch时View的Parent或Groups
        private View parentView;
        // 按下时的绝对坐标
        private int downRawX = 0;
        private int downRawY = 0;
        // 控件xy与手指xy的坐标差值
        private int offsetX = 0;
        private int offsetY = 0;
        // 拖动控件时，控件的范围（最好是和他的Parent或Groups一样）
        Rect visibleRect;
        // 拖动的View的Rect范围
        Rect dragRect;

        private int viewWidth;
        private int viewHeight;

        /**
         * parentView is the button's parent at bind time, the decor view, and its local visible
         * rect bounds each drag.
         */
        DragTouchListener(Activity activity, View parentView) {
            this.dragRect = new Rect();
            this.visibleRect = new Rect();
            this.parentView = parentView;
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // getAction is not masked, so pointer down and up actions from a second finger fall
            // through to default.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取到按下位置距离屏幕上方和左方的距离
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    // The offsets mix raw screen coordinates with the view's position in its
                    // parent; subtracting them again during a move gives the new left and top.
                    // Example: down at raw (300,1900) with left 141 and top 1755 gives offsets
                    // (159,145); a move to (400,1800) gives x = 241 and y = 1655.
                    offsetX = downRawX - view.getLeft();
                    offsetY = downRawY - view.getTop();

                    viewWidth = view.getWidth();
                    viewHeight = view.getHeight();

                    // 获取拖动View的可以位移的Rect
                    parentView.getLocalVisibleRect(visibleRect);
                    break;

                // A release within 3 px of the press on both axes counts as a tap and shows the
                // dialog. A larger movement ends the drag with no further action.
                case MotionEvent.ACTION_UP:
                    // 点击（非拖动）时显示弹窗
                    if (isWithinTapSlop(downRawX, event.getRawX(), downRawY, event.getRawY())) {
                        showConfirmDialog(activity);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX() - offsetX;
                    int y = (int) event.getRawY() - offsetY;

                    dragRect.left = x;
                    dragRect.top = y;
                    dragRect.right = dragRect.left + viewWidth;
                    dragRect.bottom = dragRect.top + viewHeight;

                    // A move is applied only when the whole button rect fits inside the visible
                    // rect. Otherwise the button stays at its last position instead of being
                    // pushed to the edge.
                    if (visibleRect.contains(dragRect)) {
                        ViewGroup.MarginLayoutParams buttonParams
                                = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        buttonParams.leftMargin = x;
                        // The top is also passed through clampY, which uses the shared status bar,
                        // screen and button sizes.
                        buttonParams.topMargin = clampY(y);

                        view.setLayoutParams(buttonParams);
                    }
                    break;
                default:
                    break;
            }
            // Every event is consumed, so this listener keeps receiving the whole gesture and the
            // button gets no separate click handling.
            return true;
        }

        // 判断按下与抬起的位置是否在3个单位的浮动范围内，用于区分点击与拖拽
        private boolean isWithinTapSlop(float downRawX,
                                        float rawX,
                                        float downRawY,
                                        float rawY) {
            return Math.abs(downRawX - rawX) <= 3
                    && Math.abs(downRawY - rawY) <= 3;
        }

        // 点击按钮显示弹窗
        private void showConfirmDialog(Context context) {
            new AlertDialog.Builder(context)
                    .setMessage(AppContextHolder.getString(R.string.dtm_visual_dialog_message))
                    .setPositiveButton(AppContextHolder.getString(R.string.dtm_visual_dialog_button_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The confirm button dismisses the dialog first and then
                                    // disconnects through AutoTraceController.
                                    AutoTraceController.getInstance().disconnect();
                                }
                            })
                    .setNegativeButton(AppContextHolder.getString(R.string.dtm_visual_dialog_button_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create().show();
        }
    }
}
