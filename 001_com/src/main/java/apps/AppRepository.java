package apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.valdera.jz.bean.AppData;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.PackageAppData;

import org.jdeferred.Promise;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.apps.ApkInstaller;
import deferred.DeferredTasks;

/**
 * The app lists of the picker, each read off the UI thread: the phone's own apps, the APK
 * files in a folder and the apps installed in the engine.
 */
public class AppRepository {

    private final Context context;

    public AppRepository(Context context) {
        this.context = context;
    }

    /** The user's apps on the phone (no system apps, not this app). */
    public Promise<List<AppInfo>, Throwable, Void> getInstalledApps(final Context context) {
        return DeferredTasks.defer().when(() -> {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> list = new ArrayList<>();
            for (PackageInfo pkg : pm.getInstalledPackages(0)) {
                ApplicationInfo ai = pkg.applicationInfo;
                if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        || pkg.packageName.equals(context.getPackageName())) {
                    continue;
                }
                AppInfo info = new AppInfo();
                info.packageName = pkg.packageName;
                info.path = ai.publicSourceDir;
                info.name = ai.loadLabel(pm);
                info.icon = ai.loadIcon(pm);
                list.add(info);
            }
            return list;
        });
    }

    /** The APK files directly in the folder that can be read. */
    public Promise<List<AppInfo>, Throwable, Void> getStorageApps(final Context context, final File rootDir) {
        return DeferredTasks.defer().when(() -> {
            List<AppInfo> list = new ArrayList<>();
            File[] files = rootDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                        try {
                            list.add(ApkInstaller.readApk(context, file.getPath()));
                        } catch (IllegalArgumentException e) {
                            // not an APK after all
                        }
                    }
                }
            }
            return list;
        });
    }

    /** The apps installed in the engine. */
    public Promise<List<AppData>, Throwable, Void> getVirtualApps() {
        return DeferredTasks.defer().when(() -> {
            List<AppData> list = new ArrayList<>();
            for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) {
                list.add(new PackageAppData(context, info));
            }
            return list;
        });
    }
}
