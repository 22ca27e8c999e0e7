// Stand-in for the virtualization engine's BuildCompat (only what the app calls).
package com.elrozo.virtual.helper.compat;

import android.os.Build;

public class BuildCompat {

    /** Huawei's EMUI: it sets ro.build.version.emui, and its display id starts with "EMUI". */
    public static boolean isEMUI() {
        String emui = null;
        try {
            emui = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.build.version.emui");
        } catch (Exception e) {
            // not readable here
        }
        return (emui != null && !emui.isEmpty())
                || (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().startsWith("EMUI"));
    }
}
