/*
 * Stores each beauty setting as Gson JSON in its own file and reads it back, with each getter
 * turning a missing or bad file into a default. Every read goes through read and text, which give
 * null rather than throw, and every save goes through write, which skips unchanged content, writes
 * through a temporary file and then broadcasts which kind of setting changed. The light-makeup key
 * and the custom makeup live in separate files, and each save method writes only its own file.
 */
package com.example.facebeauty.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.facebeauty.bean.FilterBeautyInfo;
import com.example.facebeauty.bean.LightMakeUpInfo;
import com.example.facebeauty.bean.SkinBeautyInfo;
import com.example.facebeauty.bean.StyleBeautyInfo;
import com.example.facebeauty.util.FaceBeautyConfig;
import com.face.beauty.core.FaceBeautyManager;
import com.google.gson.Gson;
import com.valdera.jz.core.MYDataReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The saved beauty settings, one JSON file each in the folder of FaceBeautyConfig.setCfgFileDir.
 * Nothing is saved or read before that folder is set.
 */
public class VideoEffectBeautyCfg {
    private static final String TAG = "VideoEffectBeautyCfg";
    private static final String FILTER = "filter.json";
    private static final String LIGHT_MAKEUP = "light_makeup.json";
    private static final String CUSTOM_LIGHT_MAKEUP = "custom_light_makeup.json";
    private static final String SKIN = "skin.json";
    private static final String STYLE = "style.json";
    private static final String STYLE_INDEX = "style_index.json";

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final VideoEffectBeautyCfg instance = new VideoEffectBeautyCfg();
    private final Gson gson = new Gson();

    public static VideoEffectBeautyCfg getInstance() {
        return instance;
    }

    /**
     * Null when no filter was saved.
     */
    public FilterBeautyInfo getFilterBeautyInfo() {
        return read(FILTER, FilterBeautyInfo.class);
    }

    public void saveFilterBeautyInfo(FilterBeautyInfo info) {
        write(FILTER, info);
    }

    /**
     * The saved makeup key alone; an empty key when none was saved.
     */
    public LightMakeUpInfo getLightMakeUpInfo() {
        LightMakeUpInfo info = read(LIGHT_MAKEUP, LightMakeUpInfo.class);
        // Copies only the key, so any custom parts that were in the file are dropped from the
        // result.
        return new LightMakeUpInfo(info == null || info.getLightMakeUpKey() == null ? "" : info.getLightMakeUpKey());
    }

    public void saveLightMakeUpInfo(LightMakeUpInfo info) {
        // Only the key is written; custom parts go to their own file through
        // saveCustomLightMakeUpInfo. info must not be null.
        write(LIGHT_MAKEUP, new LightMakeUpInfo(info.getLightMakeUpKey()));
    }

    /**
     * The saved custom makeup (part selections and intensities); empty when none was saved.
     */
    public LightMakeUpInfo getCustomLightMakeUpInfo() {
        LightMakeUpInfo info = read(CUSTOM_LIGHT_MAKEUP, LightMakeUpInfo.class);
        // A file missing either the part list or the selections counts as nothing saved, and both
        // are discarded.
        if (info == null || info.getCustomLightMakeups() == null || info.getCustomLightMakeupSelected() == null) {
            return new LightMakeUpInfo();
        }
        if (info.getLightMakeUpKey() == null) {
            info.setLightMakeUpKey("");
        }
        return info;
    }

    public void saveCustomLightMakeUpInfo(LightMakeUpInfo info) {
        write(CUSTOM_LIGHT_MAKEUP, info);
    }

    /**
     * The bean's defaults when nothing was saved.
     */
    public SkinBeautyInfo getSkinBeautyInfo() {
        SkinBeautyInfo info = read(SKIN, SkinBeautyInfo.class);
        return info == null ? new SkinBeautyInfo() : info;
    }

    public void saveSkinBeautyInfo(SkinBeautyInfo info) {
        write(SKIN, info);
    }

    /**
     * The bean's defaults when nothing was saved.
     */
    public StyleBeautyInfo getStyleBeautyInfo() {
        StyleBeautyInfo info = read(STYLE, StyleBeautyInfo.class);
        return info == null ? new StyleBeautyInfo() : info;
    }

    public void saveStyleBeautyInfo(StyleBeautyInfo info) {
        write(STYLE, info);
    }

    /**
     * Index of the chosen style preset; -1 when none was chosen.
     */
    public int getStyleIndex() {
        // Gson maps the stored number back to an Integer; null covers both a missing and an
        // unparseable file.
        Integer index = read(STYLE_INDEX, Integer.class);
        return index == null ? -1 : index;
    }

    public void saveStyleIndex(int index) {
        write(STYLE_INDEX, index);
    }

    private File file(String name) {
        File dir = FaceBeautyConfig.getCfgFileDir();
        return dir == null ? null : new File(dir, name);
    }

    private <T> T read(String name, Class<T> type) {
        File file = file(name);
        String json = file == null ? null : text(file);
        if (json == null) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw a runtime exception, caught here so a damaged file
            // reads as not saved.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            Log.e(TAG, "read " + name + " failed", e);
            return null;
        }
    }

    /**
     * The file's content; null when it is missing or cannot be read.
     */
    private String text(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time and the loop handles short reads;
            // if the file ends early, only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read " + file.getName() + " failed", e);
            return null;
        }
    }

    private void write(String name, Object value) {
        File file = file(name);
        if (file == null) {
            Log.e(TAG, "no config folder, " + name + " not saved");
            return;
        }
        String json = gson.toJson(value);
        // Equal text means no disk write and no broadcast.
        if (json.equals(text(file))) {
            return;
        }
        // Writing to a .tmp file and then renaming it means a failed write leaves the previous
        // file untouched.
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "save " + name + " failed", e);
            return;
        }
        if (!tmp.renameTo(file)) {
            Log.e(TAG, "save " + name + " failed");
            return;
        }
        // The broadcast goes out only after the rename succeeds, so a receiver reading the file
        // sees the new content.
        notifySaved(name);
    }

    /**
     * The renderer on the engine side re-binds a changed setting (MYDataReceiver); a save that
     * changes nothing sends nothing, so that the re-bind's own saves end there.
     */
    private void notifySaved(String name) {
        // mcontext is set by FaceBeautyConfig.setCfgFileDir, the same call that sets the folder
        // write needs before it gets here.
        Context context = FaceBeautyManager.getInstance().mcontext;
        // Both makeup files report lightMakeup; every other file, the style index included,
        // reports faceBeauty.
        String type = LIGHT_MAKEUP.equals(name) || CUSTOM_LIGHT_MAKEUP.equals(name) ? "lightMakeup" : "faceBeauty";
        context.sendBroadcast(new Intent(MYDataReceiver.ACTION_DATA_UPDATE)
                .setPackage(context.getPackageName()).putExtra("type", type));
    }
}
