package com.valdera.jz.bean;

import android.graphics.drawable.Drawable;

/**
 * An app that can be added to the engine: one of the phone's apps or an APK file.
 */
public class AppInfo {

    public String packageName;
    /** The APK file the engine installs from. */
    public String path;
    public CharSequence name;
    public Drawable icon;
    /** Index letter of the picker: A-Z, "#" for others, "6" for the server's hot apps. */
    public String letters;

    @Override
    public String toString() {
        return "AppInfo{packageName=" + packageName + ", name=" + name + ", path=" + path + "}";
    }
}
