// Stand-in for the virtualization engine's native check (the engine is not available): tells whether the engine was started in this process.
package com.elrozo.virtual.client;

import android.content.Context;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.utils.VLog;

public final class NativeEngine {

    private NativeEngine() {
    }

    public static boolean nativeCkEngine(Context context) {
        boolean started = VirtualCore.get().isEngineLaunched();
        VLog.d("NativeEngine", "nativeCkEngine " + context.getPackageName() + " started " + started);
        return started;
    }
}
