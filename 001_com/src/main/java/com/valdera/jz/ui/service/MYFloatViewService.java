/*
 * Runs the floating beauty bubble over apps inside the virtual engine. start opens the service
 * when overlay permission is granted, or the permission screen when it is not. onCreate builds the
 * view in the engine's context and registers for EventBus. onStartCommand sets up the beauty
 * engine and then adds the view. User-info events are forwarded to the engine side as a broadcast.
 * checkCameraStatus polls every 3 s and removes the view once the camera is free. onDestroy stops
 * that poll, unregisters and removes the view.
 */
package com.valdera.jz.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.valdera.jz.App;
import com.valdera.jz.floatview.LineMYFloatView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.example.facebeauty.util.FaceBeautyConfig;
import com.face.beauty.core.FaceBeautyManager;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.core.PxkjOperaReceive;
import com.valdera.libcommon.floatingpermissioncompat.FloatPermissionCompat;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MYFloatViewService extends Service {
    /**
     * Keeps the polling thread in checkCameraStatus looping; the thread clears it once the camera
     * is free, and onDestroy clears it too.
     */
    boolean checkingCamera;
    /**
     * Static so that updateFloatView can reach the bubble without a service instance; it stays
     * null until onCreate, and until then updateFloatView does nothing.
     */
    private static LineMYFloatView floatView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding returns null.
        return null;
    }

    /**
     * Called where an app is launched in the engine: shows the bubble over it, or, without the
     * overlay permission, opens the permission screen.
     */
    public static void start(Context context) {
        if (FloatPermissionCompat.get().check(context)) {
            context.startService(new Intent(context, MYFloatViewService.class));
        } else {
            FloatPermissionCompat.get().apply(context);
        }
    }

    /** Each refresh of the VIP state goes to the engine side with the mirror switch. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvents.UserInfoEvent event) {
        // setPackage limits delivery to receivers in this app's package, although the broadcast is
        // sent through the engine's context.
        Intent intent = new Intent(PxkjOperaReceive.ACTION).setPackage(getPackageName());
        // VIP state travels as an int, 1 or 0, not as a boolean.
        intent.putExtra(PxkjOperaReceive.KEY_STATE_MY, UserManager.INSTANCE.isVip() ? 1 : 0);
        // Mirror switch read from the "nrzs" preferences, defaulting to false when unset.
        intent.putExtra(PxkjOperaReceive.KEY_MIRROR_SWITCH, SpUtils.getSharePreBoolean(this, "nrzs", "Camera_Mirror_Switch", false));
        VirtualCore.get().getContext().sendBroadcast(intent);
    }

    public static void updateFloatView() {
        if (floatView != null) {
            floatView.updateVipUi();
        }
    }

    /**
     * Each call starts a new thread, and all of them share the one flag, so one clear stops every
     * running loop.
     */
    public void checkCameraStatus() {
        checkingCamera = true;
        new Thread() {
            @Override
            public void run() {
                while (checkingCamera) {
                    try {
                        //每3s循环检测一次摄像头状态
                        sleep(3000);
                        if (!isCameraInUse()) {
                            //当摄像头不再被占用的时候，关闭浮窗。
                            removeLineMyFloatView();
                            // Cleared after removal so the loop exits on its next check and the
                            // bubble is removed only once.
                            checkingCamera = false;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();
    }

    /**
     * Probes by opening the default camera. If Camera.open throws, the camera is taken as in use.
     * If it opens, it is released at once so the probe does not hold it. A null return, as on a
     * device without that camera, counts as free.
     */
    public boolean isCameraInUse() {
        boolean inUse = false;
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            inUse = true;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return inUse;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Built in the engine's context rather than the service's own context.
        floatView = new LineMYFloatView(VirtualCore.get().getContext());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so any polling thread stops at its next wake instead of removing the view
        // again.
        checkingCamera = false;
        EventBus.getDefault().unregister(this);
        removeLineMyFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Config directory is set before setup, which comes next.
        FaceBeautyConfig.setCfgFileDir(App.getApp());

        FaceBeautyManager.getInstance().setup(true);
        floatView.setBeautyModel();
        // Runs on every start command, so repeated start calls add the bubble again.
        floatView.addFloat();

        return super.onStartCommand(intent, flags, startId);
    }

    public void removeLineMyFloatView() {
        if (floatView != null) {
            floatView.removeFloat();
        }
    }
}
