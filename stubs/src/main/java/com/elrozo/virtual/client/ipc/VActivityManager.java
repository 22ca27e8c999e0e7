// Stand-in for the virtualization engine's activity manager (the engine is not available): records the apps it launches.
package com.elrozo.virtual.client.ipc;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public final class VActivityManager {

    private static final VActivityManager INSTANCE = new VActivityManager();

    private int killCount;
    private final List<String> running = new ArrayList<>();

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** No guest process can run here: a launchable package counts as running from its launch on. */
    public synchronized boolean launchApp(int userId, String packageName) {
        if (!VirtualCore.get().isPackageLaunchable(packageName)) {
            VLog.i("VActivityManager", "launchApp: not launchable " + packageName);
            return false;
        }
        running.add(userId + ":" + packageName);
        VLog.d("VActivityManager", "launchApp " + packageName + " user " + userId);
        return true;
    }

    public synchronized boolean isAppRunning(String packageName, int userId) {
        return running.contains(userId + ":" + packageName);
    }

    /** Stops every app launched in it; the call is counted. */
    public synchronized void killAllApps() {
        killCount++;
        running.clear();
        VLog.d("VActivityManager", "killAllApps " + killCount);
    }

    public int getKillCount() {
        return killCount;
    }
}
