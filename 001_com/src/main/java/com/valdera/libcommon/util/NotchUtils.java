package com.valdera.libcommon.util;

import android.content.Context;

/**
 * Display-cutout ("notch") facts of the screen before API 28: the status bar height stands for it.
 */
public final class NotchUtils {

    private NotchUtils() {
    }

    public static boolean hasNotch(Context context) {
        return getNotchHeight(context) > 0;
    }

    public static int getNotchHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
