package com.valdera.jz.bean;

import android.graphics.drawable.Drawable;

/**
 * An app as the app lists show it (a preset entry or an app installed in the engine).
 */
public abstract class AppData {

    public boolean isFirstOpen;
    public boolean isLoading;
    public int type;

    public abstract String getPackageName();

    public abstract String getName();

    public abstract int getUserId();

    public abstract Drawable getIcon();

    public abstract boolean isFirstOpen();

    public abstract boolean isLoading();

    public abstract boolean canReorder();

    public abstract boolean canDelete();

    public abstract boolean canLaunch();

    public abstract boolean canCreateShortcut();
}
