package com.example.facebeauty.util;

import android.content.Context;

public class ScreenUtil {
    /**
     * Current screen width in pixels.
     */
    public static int getCurrentScreenWidth1(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
