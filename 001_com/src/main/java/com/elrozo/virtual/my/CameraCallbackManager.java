package com.elrozo.virtual.my;

import com.elrozo.virtual.helper.utils.VLog;

/**
 * Told on the main thread when beauty rendering of the guest camera starts and stops.
 */
public class CameraCallbackManager {
    public static final CameraCallbackManager INSTANCE = new CameraCallbackManager();
    private static final String TAG = "CameraCallbackManager";

    private boolean previewing;

    private CameraCallbackManager() {
    }

    public void onStartPreview() {
        previewing = true;
        VLog.d(TAG, "beauty preview started");
    }

    public void onStopPreview() {
        if (previewing) {
            previewing = false;
            VLog.d(TAG, "beauty preview stopped");
        }
    }
}
