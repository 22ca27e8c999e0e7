// Stand-in for the virtualization engine's record of an app installed into it (reads the installed package back from VAppManagerService).
package com.elrozo.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.elrozo.virtual.server.pm.VAppManagerService;

public class InstalledAppInfo {
    public String packageName;
    public boolean is64bit;
    public String mVersionName;

    /** The installed APK's application, read from the engine's copy; null once uninstalled. */
    public ApplicationInfo getApplicationInfo(int userId) {
        PackageInfo pkg = VAppManagerService.get().getInstalledPackage(packageName);
        return pkg == null ? null : pkg.applicationInfo;
    }
}
