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

    // ---- the apps installed into the engine (VAppManagerService keeps them) ----

    /** The record of an installed app (this host runs its apps 64-bit), or null. */
    public com.elrozo.virtual.remote.InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        android.content.pm.PackageInfo info = com.elrozo.virtual.server.pm.VAppManagerService.get().getInstalledPackage(packageName);
        if (info == null) {
            return null;
        }
        com.elrozo.virtual.remote.InstalledAppInfo installed = new com.elrozo.virtual.remote.InstalledAppInfo();
        installed.packageName = info.packageName;
        installed.is64bit = true;
        installed.mVersionName = info.versionName;
        return installed;
    }

    public boolean isPackageLaunchable(String packageName) {
        return com.elrozo.virtual.server.pm.VAppManagerService.get().getInstalledPackage(packageName) != null;
    }

    public boolean uninstallPackage(String packageName) {
        return com.elrozo.virtual.server.pm.VAppManagerService.get().uninstallPackage(context, packageName);
    }
}
