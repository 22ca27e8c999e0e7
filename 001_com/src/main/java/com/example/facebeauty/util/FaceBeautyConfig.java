package com.example.facebeauty.util;

import android.content.Context;

import com.face.beauty.core.FaceBeautyManager;

import java.io.File;

/**
 * Folder where the beauty settings are kept (VideoEffectBeautyCfg).
 */
public class FaceBeautyConfig {
    private static File cfgFileDir;

    /**
     * Also gives the beauty manager the application context.
     */
    public static void setCfgFileDir(Context context) {
        FaceBeautyManager.getInstance().mcontext = context.getApplicationContext();
        File dir = new File(context.getFilesDir(), "facebeauty");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cfgFileDir = dir;
    }

    /**
     * Null until setCfgFileDir has run.
     */
    public static File getCfgFileDir() {
        return cfgFileDir;
    }
}
