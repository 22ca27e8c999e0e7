package com.valdera.jz.verter;

import android.content.Context;

import com.elrozo.virtual.client.ipc.VActivityManager;

/**
 * Stops what the app keeps running in the engine.
 */
public final class KeepAliveHelper {

    private KeepAliveHelper() {
    }

    public static void killAllApps(Context context) {
        VActivityManager.get().killAllApps();
    }
}
