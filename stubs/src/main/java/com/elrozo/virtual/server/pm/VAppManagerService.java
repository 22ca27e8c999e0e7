// Stand-in for the virtualization engine (a host program, not here): keeps the packages installed into it (a copy of each APK and its parsed package).
package com.elrozo.virtual.server.pm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.elrozo.virtual.remote.VAppInstallerResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VAppManagerService {

    private static final String TAG = "VAppManagerService";
    private static final VAppManagerService INSTANCE = new VAppManagerService();

    /**
     * Installed packages live only in this in-memory map, so they are lost when the process ends,
     * unlike the virtualization engine, which keeps the apps installed into it across restarts.
     */
    private final Map<String, PackageInfo> installed = new LinkedHashMap<>();

    public static VAppManagerService get() {
        return INSTANCE;
    }

    /** Reads the APK's package, copies the APK into the engine's own folder and keeps it installed there. */
    public VAppInstallerResult installPackage(Context context, String apkPath) {
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (archive == null) {
            return new VAppInstallerResult(VAppInstallerResult.STATUS_BAD_PACKAGE, null);
        }
        File copy = new File(context.getDir("virtual_apps", Context.MODE_PRIVATE), archive.packageName + ".apk");
        try (InputStream in = new FileInputStream(apkPath); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e(TAG, "install " + apkPath, e);
            return new VAppInstallerResult(VAppInstallerResult.STATUS_IO_ERROR, archive.packageName);
        }
        if (archive.applicationInfo != null) {
            archive.applicationInfo.sourceDir = copy.getAbsolutePath();
            archive.applicationInfo.publicSourceDir = copy.getAbsolutePath();
        }
        synchronized (installed) {
            installed.put(archive.packageName, archive);
        }
        return new VAppInstallerResult(VAppInstallerResult.STATUS_SUCCESS, archive.packageName);
    }

    public PackageInfo getInstalledPackage(String packageName) {
        synchronized (installed) {
            return installed.get(packageName);
        }
    }

    public List<PackageInfo> getInstalledPackages() {
        synchronized (installed) {
            return new ArrayList<>(installed.values());
        }
    }

    public boolean uninstallPackage(Context context, String packageName) {
        synchronized (installed) {
            if (installed.remove(packageName) == null) {
                return false;
            }
        }
        new File(context.getDir("virtual_apps", Context.MODE_PRIVATE), packageName + ".apk").delete();
        return true;
    }
}
