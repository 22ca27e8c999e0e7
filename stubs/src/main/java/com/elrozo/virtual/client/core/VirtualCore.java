// Stand-in for the virtualization engine's core (the engine is not available): keeps the host context.
package com.elrozo.virtual.client.core;

import android.content.Context;

public final class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();

    private Context context;

    private VirtualCore() {
    }

    public static VirtualCore get() {
        return INSTANCE;
    }

    /** Called once by the host application; the engine counts as launched from then on. */
    public void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEngineLaunched() {
        return context != null;
    }

    public void waitForEngine() {
    }
}
