// Stand-in for the virtualization engine's core (the engine is not available): keeps the host context, answers from the packages installed in VAppManagerService.
package com.elrozo.virtual.client.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.elrozo.virtual.server.pm.VAppManagerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
        // The engine turns EMUI's API cache off at start-up; its oem class is built with the app.
        try {
            Class.forName("com.elrozo.virtual.oem.HwCacheDisabler").getMethod("disableCache").invoke(null);
        } catch (ReflectiveOperationException e) {
            VLog.d("VirtualCore", "no HwCacheDisabler: " + e);
        }
    }

    /** The host's own package manager. */
    public static PackageManager getPM() {
        return get().context.getPackageManager();
    }

    /** The engine's record of an installed package, or null when it is not installed. */
    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        PackageInfo pkg = VAppManagerService.get().getInstalledPackage(packageName);
        if (pkg == null) {
            return null;
        }
        InstalledAppInfo info = new InstalledAppInfo();
        info.packageName = pkg.packageName;
        info.mVersionName = pkg.versionName;
        // the engine runs an app in the host's own ABI
        info.is64bit = Build.SUPPORTED_64_BIT_ABIS.length > 0;
        return info;
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (PackageInfo pkg : VAppManagerService.get().getInstalledPackages()) {
            list.add(getInstalledAppInfo(pkg.packageName, flags));
        }
        return list;
    }

    public boolean isAppInstalled(String packageName) {
        return VAppManagerService.get().getInstalledPackage(packageName) != null;
    }

    /** Installed, with the engine's copy of its APK in place. */
    public boolean isPackageLaunchable(String packageName) {
        PackageInfo pkg = VAppManagerService.get().getInstalledPackage(packageName);
        return pkg != null && pkg.applicationInfo != null && new File(pkg.applicationInfo.sourceDir).isFile();
    }

    public boolean uninstallPackage(String packageName) {
        return VAppManagerService.get().uninstallPackage(context, packageName);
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
