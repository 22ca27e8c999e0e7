package com.valdera.jz.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.widgets.TrialExpiresView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "trial expired" popup over every screen (also over WeChat in the engine): shown once for a
 * trial when it runs out, hidden by its buttons or when the user signs out.
 */
public class CallManager {

    private static final String TAG = "CallManager";
    private static volatile CallManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkTrial();
        }
    };
    private TrialExpiresView expireView;
    /** The trial end (epoch seconds) the popup was shown for. */
    private long shownFor;

    private CallManager() {
        EventBus.getDefault().register(this);
    }

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /** Checks the trial now and again whenever the VIP state is refreshed. */
    public void watchTrial() {
        checkTrial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvents.UserInfoEvent event) {
        checkTrial();
    }

    /** A running trial is checked again at its end; one that has run out shows the popup. */
    private void checkTrial() {
        handler.removeCallbacks(check);
        UserManager user = UserManager.INSTANCE;
        long end = user.getTrialExpireTime();
        if (user.isRealVip() || end <= 0) {
            return;
        }
        long left = end * 1000L - System.currentTimeMillis();
        if (left > 0) {
            handler.postDelayed(check, left);
        } else if (end != shownFor && showExpirePopupWindow()) {
            shownFor = end;
        }
    }

    /** Adds the popup as an overlay window; false without the overlay permission. */
    public boolean showExpirePopupWindow() {
        Context context = App.getApp();
        if (expireView != null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            VLog.i(TAG, "trial expired, no overlay permission for the popup");
            return false;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        expireView = new TrialExpiresView(context);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(expireView, params);
        return true;
    }

    public void hideExpirePopupWindow() {
        if (expireView != null) {
            ((WindowManager) App.getApp().getSystemService(Context.WINDOW_SERVICE)).removeView(expireView);
            expireView = null;
        }
    }

    /** Sign-out: the popup goes and the pending check stops. */
    public void removecall() {
        handler.removeCallbacks(check);
        hideExpirePopupWindow();
    }
}
