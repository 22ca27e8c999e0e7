/*
 * Detects vendor ROMs: MIUI from a system property read by reflection, the others from a lowercase
 * substring of Build.MANUFACTURER or, for Meizu, also of Build.DISPLAY.
 */
package com.valdera.libcommon.floatingpermissioncompat;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the phone runs, from its build fields and system properties.
 */
public class RomUtils {

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection; any failure
            // yields null, which isMiui reads as not MIUI.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean manufacturerIs(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMeizu() {
        return manufacturerIs("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    public static boolean isHuawei() {
        return manufacturerIs("huawei");
    }

    public static boolean isQihoo() {
        // Matches either "qiku" or "360" anywhere in the lowercased manufacturer name.
        return manufacturerIs("qiku") || manufacturerIs("360");
    }
}
