/*
 * Builds a list entry from the engine's InstalledAppInfo, loading the label and icon from the
 * APK's ApplicationInfo through the host PackageManager.
 */
package com.valdera.jz.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elrozo.virtual.remote.InstalledAppInfo;

/**
 * An app installed in the engine, with the name and icon of its APK.
 */
public class PackageAppData extends AppData {

    public String packageName;
    public String name;
    public Drawable icon;

    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        this.packageName = installedAppInfo.packageName;
        // A newly built entry always starts as first open.
        this.isFirstOpen = true;
        // The package name is the fallback when the ApplicationInfo or its label is missing;
        // without ApplicationInfo the icon stays null.
        this.name = packageName;
        ApplicationInfo ai = installedAppInfo.getApplicationInfo(0);
        if (ai != null) {
            PackageManager pm = context.getPackageManager();
            CharSequence label = ai.loadLabel(pm);
            if (label != null) {
                this.name = label.toString();
            }
            this.icon = ai.loadIcon(pm);
        }
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
