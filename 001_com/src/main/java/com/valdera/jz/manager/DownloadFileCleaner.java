package com.valdera.jz.manager;

import android.content.pm.PackageInfo;

import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.jz.App;

import java.io.File;

import app.info.FileDirs;

/**
 * Deletes a package's downloaded APK once the engine holds its own copy: the kaopu download names
 * it Md5(pkg).apk, FileDownloader names it from its URL, so every file of that package in the
 * download folder goes.
 */
public class DownloadFileCleaner {

    private static final String TAG = "DownloadFileCleaner";
    private static final DownloadFileCleaner INSTANCE = new DownloadFileCleaner();

    public static DownloadFileCleaner getInstance() {
        return INSTANCE;
    }

    public void removeFile(String packageName) {
        File[] files = new File(FileDirs.FILE_DIR_APK_FILE).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            PackageInfo pkg = App.getApp().getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
            if (pkg != null && packageName.equals(pkg.packageName)) {
                VLog.d(TAG, "delete " + file + ": " + file.delete());
            }
        }
    }
}
