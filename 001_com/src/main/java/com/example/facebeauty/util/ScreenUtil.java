/*
 * Reads the width from the context's resources, so it follows the display metrics those resources
 * currently hold.
 */
package com.example.facebeauty.util;

import android.content.Context;

public class ScreenUtil {
    /**
     * Current screen width in pixels.
     */
    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
