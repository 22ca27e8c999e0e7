package app.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.remote.VAppInstallerResult;
import com.elrozo.virtual.server.pm.VAppManagerService;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;

import org.jdeferred.Promise;

import deferred.DeferredTasks;

/**
 * Reads an APK file into an AppInfo and installs it into the virtual engine.
 */
public class ApkInstaller {

    private final Context context;

    public ApkInstaller(Context context) {
        this.context = context;
    }

    /** Reads the APK's package off the UI thread; fails when the file is not an APK. */
    public Promise<AppInfo, Throwable, Void> getStorageApp(final Context context, final String apkPath) {
        return DeferredTasks.defer().when(() -> readApk(context, apkPath));
    }

    public static AppInfo readApk(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkg = pm.getPackageArchiveInfo(apkPath, 0);
        if (pkg == null) {
            throw new IllegalArgumentException("not an apk: " + apkPath);
        }
        ApplicationInfo ai = pkg.applicationInfo;
        AppInfo info = new AppInfo();
        info.packageName = pkg.packageName;
        info.path = apkPath;
        info.name = pkg.packageName;
        if (ai != null) {
            ai.sourceDir = apkPath;
            ai.publicSourceDir = apkPath;
            CharSequence label = ai.loadLabel(pm);
            info.name = label != null ? label : pkg.packageName;
            info.icon = ai.loadIcon(pm);
        }
        return info;
    }

    /** Installs the app into the engine (blocking); status 0 means installed. */
    public VAppInstallerResult addVirtualApp(AppInfoLite info) {
        return VAppManagerService.get().installPackage(context, info.path);
    }
}
