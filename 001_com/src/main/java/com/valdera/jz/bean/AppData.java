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

    /** The engine user the app runs as. */
    public int getUserId() {
        return 0;
    }

    public abstract Drawable getIcon();

    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean canReorder() {
        return true;
    }

    public boolean canDelete() {
        return true;
    }

    public boolean canLaunch() {
        return true;
    }

    public boolean canCreateShortcut() {
        return true;
    }
}
