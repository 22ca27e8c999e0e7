package com.valdera.jz.ui.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.valdera.jz.App;
import com.valdera.jz.floatview.LineMYFloatView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.example.facebeauty.util.FaceBeautyConfig;
import com.face.beauty.core.FaceBeautyManager;

/**
 * Service that shows the beauty float window and can poll the camera to take the window down once
 * the camera is free.
 */
public class MYFloatViewService extends Service {
    boolean checkingCamera;
    /**
     * Static so updateFloatView works without a service instance; it holds the view built in the
     * latest onCreate.
     */
    private static LineMYFloatView floatView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void updateFloatView() {
        if (floatView != null) {
            floatView.updateVipUi();
        }
    }

    public void checkCameraStatus() {
        // The poller clears this when the camera is free, which ends the loop after at most one
        // more 3 s sleep.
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
     * True only when Camera.open throws, which is taken as the camera being held elsewhere. A
     * camera that does open is released at once so the probe never keeps it.
     */
    public boolean isCameraInUse() {
        boolean canUse = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = true;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        floatView = new LineMYFloatView(VirtualCore.get().getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeLineMyFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every start command, before the beauty setup and the float view calls.
        FaceBeautyConfig.setCfgFileDir(App.getApp());

        FaceBeautyManager.getInstance().setup(true);
        // floatView exists here because Android calls onCreate before the first onStartCommand.
        floatView.setBeautyModel();
        floatView.addFloat();

        return super.onStartCommand(intent, flags, startId);
    }

    public void removeLineMyFloatView() {
        if (floatView != null) {
            floatView.removeFloat();
        }
    }
}
