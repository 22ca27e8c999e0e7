// Stand-in for the virtualization engine's activity manager (the engine is not available).
package com.elrozo.virtual.client.ipc;

import com.elrozo.virtual.helper.utils.VLog;

public final class VActivityManager {

    private static final VActivityManager INSTANCE = new VActivityManager();

    private int killCount;

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** No app runs inside this stand-in, so there is nothing to stop; the call is counted. */
    public void killAllApps() {
        killCount++;
        VLog.d("VActivityManager", "killAllApps " + killCount);
    }

    public int getKillCount() {
        return killCount;
    }
}
