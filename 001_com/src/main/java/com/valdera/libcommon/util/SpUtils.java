/*
 * Reads and writes booleans, ints and strings in private SharedPreferences files through the one
 * helper sp. The overloads without a file name use "config", while the int forms always take a
 * file.
 */
package com.valdera.libcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access: the forms without a file name use the default file "config".
 */
public final class SpUtils {

    private static final String DEFAULT_FILE = "config";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context, String file) {
        // With MODE_PRIVATE only this app can read the file, and the framework caches each file's
        // instance, so repeated calls here are cheap.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getSharePreBoolean(Context context, String key, boolean def) {
        return getSharePreBoolean(context, DEFAULT_FILE, key, def);
    }

    public static boolean getSharePreBoolean(Context context, String file, String key, boolean def) {
        // def comes back when the key is missing; a key stored as another type throws
        // ClassCastException.
        return sp(context, file).getBoolean(key, def);
    }

    public static void putSharePreBoolean(Context context, String key, boolean value) {
        putSharePreBoolean(context, DEFAULT_FILE, key, value);
    }

    public static void putSharePreBoolean(Context context, String file, String key, boolean value) {
        // apply writes to memory at once and to disk in the background, so a get right after sees
        // the value, but a crash before the write may lose it.
        sp(context, file).edit().putBoolean(key, value).apply();
    }

    public static int getSharePreInt(Context context, String file, String key, int def) {
        return sp(context, file).getInt(key, def);
    }

    public static void putSharePreInt(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).apply();
    }

    public static String getSharePreString(Context context, String key, String def) {
        return getSharePreString(context, DEFAULT_FILE, key, def);
    }

    public static String getSharePreString(Context context, String file, String key, String def) {
        return sp(context, file).getString(key, def);
    }

    public static void putSharePreStr(Context context, String key, String value) {
        putSharePreStr(context, DEFAULT_FILE, key, value);
    }

    public static void putSharePreStr(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }
}
