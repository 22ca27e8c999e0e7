/*
 * Shows a shared loading spinner driven by a timer. showDialog creates the static instance.
 * onCreate, on first show, sets up a transparent centred window, starts the frame animation and
 * posts either a 5 second auto-dismiss or the caller's runnable after 2 seconds. dismiss clears
 * the static reference, and detaching from the window drops every pending post on the handler.
 */
package com.valdera.jz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valdera.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    /**
     * Bound to the looper of the thread that constructs the dialog, so construction has to happen
     * on a looper thread, normally the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * A null value selects the 5 second self-dismiss instead of a caller callback.
     */
    private Runnable dismissCallback;

    private ImageView loadingView;

    public LoadingDialog(@NonNull Context context, Runnable dismissCallback) {
        super(context);
        this.dismissCallback = dismissCallback;
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

    }

    private void initView() {
        setContentView(R.layout.dialog_wx_loading);
        loadingView = findViewById(R.id.loading);
        // Requires the loading view's background to be an AnimationDrawable; any other drawable
        // makes this cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getBackground();
        animationDrawable.start();
        if (dismissCallback == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 5 * 1000);
        } else {
            // Only the callback runs at 2 seconds; the dialog stays up unless the callback itself
            // dismisses it.
            handler.postDelayed(dismissCallback, 2 * 1000);
        }
    }


    public static void dismissDialog() {
        if (instance != null && instance.isShowing()) {
            // Dialog wraps the context it is given, so the base context is unwrapped to reach the
            // Activity it was created with.
            ContextWrapper contextWrapper = (ContextWrapper) instance.getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Skips dismissing while the owning Activity is finishing or destroyed, when its
                // window may already be gone.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    instance.dismiss();
                }
            } else {
                instance.dismiss();
            }
        }

        // Cleared even when no dismiss happened, so the next showDialog always builds a new
        // dialog.
        instance = null;
    }

    public static boolean isShow() {
        if (instance != null) {
            return instance.isShowing();
        } else {
            return false;
        }
    }

    public static void showDialog(Context context) {
        if (instance == null) {
            instance = new LoadingDialog(context, null);
        }
        instance.show();
    }


    public static void showDialog(Context context, Runnable runnable) {
        if (instance == null) {
            instance = new LoadingDialog(context, runnable);
        } else {
            // the shown dialog keeps its own timer; this runnable runs 2 seconds on as well
            instance.handler.postDelayed(runnable, 2 * 1000);
        }
        instance.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the shared reference on every dismiss path, including the timed one, so
        // showDialog never reuses a closed dialog.
        if (instance != null) {
            instance = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);

        setupWindow();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissCallback = null;
        // A null token removes all pending runnables and messages on this handler, covering both
        // timer kinds.
        handler.removeCallbacksAndMessages(null);
    }
}
