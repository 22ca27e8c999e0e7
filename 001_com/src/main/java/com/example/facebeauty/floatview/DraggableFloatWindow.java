/*
 * Keeps one overlay window holding a BeautyFloatView, with the window manager, layout parameters
 * and view stored in static fields shared by the single instance. getDraggableFloatWindow builds
 * the parameters before the instance, and the constructor creates the view, so show can attach it.
 * hide removes the view but keeps the instance. dismiss also drops the view and the instance, so
 * the next get call rebuilds both.
 */
package com.example.facebeauty.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import app.facebeauty.BeautyFactoryRegistry;

public class DraggableFloatWindow {
    private static final String TAG = "DraggableFloatWindow";
    private static DraggableFloatWindow instance;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private static BeautyFloatView floatView;
    private Context context;

    public DraggableFloatWindow(Context context) {
        this.context = context;
        createFloatView(context);
    }

    /**
     * updateViewLayout throws IllegalArgumentException when the view is not yet in the window
     * manager, so the first show falls through to addView and later calls only re-apply the
     * parameters.
     */
    private static void attachFloatView() {
        if (floatView == null) {
            throw new IllegalStateException("DraggableFloatView can not be null");
        }
        if (layoutParams == null) {
            throw new IllegalStateException("WindowManager.LayoutParams can not be null");
        }
        try {
            Log.e("faceBeauty", "attachFloatViewToWindow__updateViewLayout");
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            Log.e("faceBeauty", "attachFloatViewToWindow__addView");
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * Removes only an attached view; any exception, such as one from a null view after dismiss, is
     * printed and not rethrown.
     */
    private static void removeFloatView() {
        try {
            if (floatView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(floatView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createFloatView(Context context) {
        floatView = new BeautyFloatView(context);
    }

    private static void initLayoutParams(Context context) {
        // Uses the application context's window manager, so the overlay is not bound to the
        // caller's activity.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = context.getPackageName();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不可获得焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 窗口外的触摸事件传给下层窗口
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android 8.0 on; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Bottom-left gravity with zero offsets pins the full-width panel to the bottom edge of
        // the screen.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.format = PixelFormat.RGBA_8888;
    }

    /**
     * Double-checked locking, so only the first caller's context sets up the parameters and view;
     * later contexts are ignored.
     */
    public static DraggableFloatWindow getDraggableFloatWindow(Context context) {
        if (instance == null) {
            synchronized (DraggableFloatWindow.class) {
                if (instance == null) {
                    initLayoutParams(context);
                    instance = new DraggableFloatWindow(context);
                }
            }
        }
        return instance;
    }


    public void bindData(BeautyFactoryRegistry factoryRegistry) {
        Log.e("faceBeauty", "sbindData");
        if (floatView != null) {
            Log.e("faceBeauty buwei 空", "sbindData");
            floatView.bindData(factoryRegistry);
        }
    }

    /**
     * Afterwards, show on an old reference throws IllegalStateException because floatView is null;
     * call getDraggableFloatWindow again instead.
     */
    public void dismiss() {
        removeFloatView();
        floatView = null;
        instance = null;
    }

    /**
     * 隐藏
     */
    public void hide() {
        removeFloatView();
    }

    /**
     * 显示
     */
    public void show() {
        attachFloatView();
    }


}
