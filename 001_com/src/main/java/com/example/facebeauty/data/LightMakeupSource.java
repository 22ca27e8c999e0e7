/*
 * Lists the light-makeup presets and the custom per-part options, and applies them to the renderer
 * through FURenderKit. Each preset key maps in LightMakeupParams to a Runnable that builds a fresh
 * LightMakeup and hands it over, while the custom entry re-sends one shared LightMakeup that the
 * setCustom methods edit part by part. Every custom edit is also recorded in
 * LightMakeUpDataFactory.currentLightMakeUp as the option's index in buildMakeupEnums plus its
 * intensity, so that list's order is what a stored selection points into. loadRgbaColorFromLocal
 * reads a colour from an rgba JSON asset.
 */
package com.example.facebeauty.data;

import android.content.Context;
import android.util.Log;

import com.example.facebeauty.R;
import com.example.facebeauty.bean.CustomLightMakeUpBean;
import com.example.facebeauty.bean.LightMakeupBean;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUColorRGBData;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.littleMakeup.LightMakeup;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Light-makeup items and how they reach the renderer. A custom-makeup category is the offset of
 * its label from R.string.makeup_radio_blusher (blusher 0 .. contact lens 6, filter 9).
 */
public class LightMakeupSource {
    private static final String TAG = "LightMakeupSource";
    public static final String BUNDLE_LIGHT_MAKEUP = "graphics/light_makeup.bundle";
    public static final String CUSTOM = "custom";

    /**
     * These follow from resource ids, so reordering or adding strings among these labels changes
     * the category numbers, and with them the category keys under which record stores selections.
     */
    public static final int BLUSHER = R.string.makeup_radio_blusher - R.string.makeup_radio_blusher;
    public static final int EYEBROW = R.string.makeup_radio_eyebrow - R.string.makeup_radio_blusher;
    public static final int EYE_SHADOW = R.string.makeup_radio_eye_shadow - R.string.makeup_radio_blusher;
    public static final int EYELASH = R.string.makeup_radio_eyelash - R.string.makeup_radio_blusher;
    public static final int EYE_LINER = R.string.makeup_radio_eye_liner - R.string.makeup_radio_blusher;
    public static final int LIPSTICK = R.string.makeup_radio_lipstick - R.string.makeup_radio_blusher;
    public static final int CONTACT_LENS = R.string.makeup_radio_contact_lens - R.string.makeup_radio_blusher;
    public static final int FILTER = R.string.makeup_radio_filter - R.string.makeup_radio_blusher;

    /**
     * The makeup that custom parts are set on.
     */
    private static final LightMakeup customLightMakeup = new LightMakeup(new FUBundleData(BUNDLE_LIGHT_MAKEUP));

    /**
     * Preset key (or "custom") to the action that puts that makeup on the renderer.
     */
    public static final Map<String, Runnable> LightMakeupParams = new HashMap<>();

    static {
        // The custom entry builds nothing: it hands the renderer the shared customLightMakeup with
        // whatever parts the setCustom methods have put on it so far.
        LightMakeupParams.put(CUSTOM, new Runnable() {
            @Override
            public void run() {
                FURenderKit.getInstance().setLightMakeup(customLightMakeup);
            }
        });
        putPreset("light_makeup_peachblossom", "light_makeup/blusher/mu_blush_01.png", "light_makeup/eyebrow/mu_eyebrow_01.png", "light_makeup/lip/mu_lip_01.json");
        putPreset("light_makeup_girl", "light_makeup/blusher/mu_blush_02.png", "light_makeup/eyebrow/mu_eyebrow_02.png", "light_makeup/lip/mu_lip_02.json");
        putPreset("light_makeup_vitality", "light_makeup/blusher/mu_blush_02.png", "light_makeup/eyebrow/mu_eyebrow_01.png", "light_makeup/lip/mu_lip_03.json");
        putPreset("light_makeup_intellect", "light_makeup/blusher/mu_blush_01.png", "light_makeup/eyebrow/mu_eyebrow_02.png", "light_makeup/lip/mu_lip_02.json");
    }

    /**
     * Each run builds a fresh LightMakeup at full intensity, so applying a preset never alters
     * customLightMakeup. The keys put here must match the keys buildLightMakeup gives its presets,
     * since a key with no entry finds no action in the map.
     */
    private static void putPreset(final String key, final String blusher, final String eyebrow, final String lip) {
        LightMakeupParams.put(key, new Runnable() {
            @Override
            public void run() {
                LightMakeup makeup = new LightMakeup(new FUBundleData(BUNDLE_LIGHT_MAKEUP));
                makeup.setPartTex("blusher", blusher);
                makeup.setPartIntensity("blusher", 1.0);
                makeup.setPartTex("eyebrow", eyebrow);
                makeup.setPartIntensity("eyebrow", 1.0);
                // The lip colour comes from the preset's JSON path through a throwaway bean; only
                // its getLipColorRGBData result is used here.
                makeup.setLipColor(new CustomLightMakeUpBean(key, lip, 0, LIPSTICK, 1.0).getLipColorRGBData());
                makeup.setPartIntensity("lip", 1.0);
                FURenderKit.getInstance().setLightMakeup(makeup);
            }
        });
    }

    /**
     * The custom-makeup categories in panel order; the filter comes last, at position 7.
     */
    public static ArrayList<Integer> buildMakeUpItems() {
        ArrayList<Integer> items = new ArrayList<>();
        items.add(BLUSHER);
        items.add(EYEBROW);
        items.add(EYE_SHADOW);
        items.add(EYELASH);
        items.add(EYE_LINER);
        items.add(LIPSTICK);
        items.add(CONTACT_LENS);
        items.add(FILTER);
        return items;
    }

    /**
     * The options of one category, "none" first; empty for the filter or an unknown category.
     */
    public static ArrayList<CustomLightMakeUpBean> buildMakeupEnums(int category) {
        if (category == BLUSHER) return buildMakeupBlushers();
        if (category == EYEBROW) return buildMakeupEyeBrows();
        if (category == EYE_SHADOW) return buildMakeupEyeShadows();
        if (category == EYELASH) return buildMakeupEyeLashs();
        if (category == EYE_LINER) return buildMakeupEyeLiners();
        if (category == LIPSTICK) return buildMakeupLipsticks();
        if (category == CONTACT_LENS) return buildMakeupContactLens();
        return new ArrayList<>();
    }

    /**
     * Puts the category's none option first, then two numbered options at intensity 0.7. For
     * example build(LIPSTICK, "lip", ".json") yields keys lip_1 and lip_2 with paths
     * light_makeup/lip/mu_lip_01.json and light_makeup/lip/mu_lip_02.json; the fixed "0" padding
     * holds only while the loop stays below 10.
     */
    private static ArrayList<CustomLightMakeUpBean> build(int category, String part, String ext) {
        ArrayList<CustomLightMakeUpBean> list = new ArrayList<>();
        list.add(CustomLightMakeUpBean.createNone(category));
        for (int i = 1; i <= 2; i++) {
            list.add(new CustomLightMakeUpBean(part + "_" + i, "light_makeup/" + part + "/mu_" + part + "_0" + i + ext,
                    R.drawable.icon_makeup_option, category, 0.7));
        }
        return list;
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupBlushers() {
        return build(BLUSHER, "blusher", ".png");
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupEyeBrows() {
        return build(EYEBROW, "eyebrow", ".png");
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupEyeShadows() {
        return build(EYE_SHADOW, "eyeshadow", ".png");
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupEyeLashs() {
        return build(EYELASH, "eyelash", ".png");
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupEyeLiners() {
        return build(EYE_LINER, "eyeliner", ".png");
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupLipsticks() {
        return build(LIPSTICK, "lip", ".json");
    }

    public static ArrayList<CustomLightMakeUpBean> buildMakeupContactLens() {
        return build(CONTACT_LENS, "pupil", ".png");
    }

    /**
     * The presets, "none" first. A preset whose key the config locks is marked svip.
     */
    public static ArrayList<LightMakeupBean> buildLightMakeup(UserSVIPConfigInfo config) {
        ArrayList<LightMakeupBean> list = new ArrayList<>();
        // The none entry has an empty key and no filter, and uses the constructor without the svip
        // flag.
        list.add(new LightMakeupBean(R.string.makeup_none, R.drawable.icon_makeup_option, "", 0.0, "", 0));
        list.add(preset(config, R.string.light_makeup_peachblossom, "light_makeup_peachblossom", "fennen1"));
        list.add(preset(config, R.string.light_makeup_girl, "light_makeup_girl", "fennen1"));
        list.add(preset(config, R.string.light_makeup_vitality, "light_makeup_vitality", "ziran1"));
        list.add(preset(config, R.string.light_makeup_intellect, "light_makeup_intellect", "bailiang1"));
        return list;
    }

    /**
     * Every preset starts at makeup and filter intensity 0.7; config must be non-null, as it is
     * asked about each key.
     */
    private static LightMakeupBean preset(UserSVIPConfigInfo config, int nameRes, String key, String filter) {
        return new LightMakeupBean(nameRes, R.drawable.icon_makeup_option, key, 0.7, filter, 0.7, config.isBeautyDebug(key));
    }

    /**
     * part is the renderer's part name, which for eye shadow, eyelash and eyeliner (eyeShadow,
     * eyeLash, eyeLine) is spelled differently from the asset folder names in build, so the two
     * must not be swapped.
     */
    private static void setPart(int category, String part, CustomLightMakeUpBean bean, double intensity) {
        customLightMakeup.setPartTex(part, bean.getPath());
        customLightMakeup.setPartIntensity(part, intensity);
        record(category, bean, intensity);
    }

    /**
     * Keeps the chosen option and its intensity in the current makeup, which is what is saved.
     */
    private static void record(int category, CustomLightMakeUpBean bean, double intensity) {
        // The option list is rebuilt to find the bean's position by key, with position 0 being the
        // none option. If no key matches, the stored selection stays as it was while the intensity
        // below is still saved; for FILTER the list is empty, so no selection is ever stored.
        ArrayList<CustomLightMakeUpBean> options = buildMakeupEnums(category);
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getKey().equals(bean.getKey())) {
                LightMakeUpDataFactory.currentLightMakeUp.putCurrentLightMakeUpSelected(category, i);
                break;
            }
        }
        // Intensities are keyed by option key, not by category, so each option keeps its own last
        // intensity.
        LightMakeUpDataFactory.currentLightMakeUp.put(bean.getKey(), intensity);
    }

    public static void setCustomBlusher(CustomLightMakeUpBean bean, double intensity) {
        setPart(BLUSHER, "blusher", bean, intensity);
    }

    public static void setCustomEyeBrow(CustomLightMakeUpBean bean, double intensity) {
        setPart(EYEBROW, "eyebrow", bean, intensity);
    }

    public static void setCustomEyeShadow(CustomLightMakeUpBean bean, double intensity) {
        setPart(EYE_SHADOW, "eyeShadow", bean, intensity);
    }

    public static void setCustomEyelash(CustomLightMakeUpBean bean, double intensity) {
        setPart(EYELASH, "eyeLash", bean, intensity);
    }

    public static void setCustomEyeLiner(CustomLightMakeUpBean bean, double intensity) {
        setPart(EYE_LINER, "eyeLine", bean, intensity);
    }

    public static void setCustomPupil(CustomLightMakeUpBean bean, double intensity) {
        setPart(CONTACT_LENS, "pupil", bean, intensity);
    }

    public static void setCustomLipColor(CustomLightMakeUpBean bean, double intensity) {
        // An empty path marks the none option, which clears the lip with a fully transparent
        // colour instead of reading a colour file; the path must not be null.
        customLightMakeup.setLipColor(bean.getPath().isEmpty() ? new FUColorRGBData(0, 0, 0, 0) : bean.getLipColorRGBData());
        customLightMakeup.setPartIntensity("lip", intensity);
        record(LIPSTICK, bean, intensity);
    }

    /**
     * Reads an asset holding {"rgba":[r,g,b,a]} with channels in 0..1; null when it can't be read.
     */
    public static double[] loadRgbaColorFromLocal(Context context, String path) {
        if (context == null || path == null || path.isEmpty()) {
            return null;
        }
        // The whole asset is gathered in 512-byte chunks before parsing, since the JSON parser
        // needs the complete text.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray rgba = new JSONObject(out.toString("UTF-8")).getJSONArray("rgba");
            // The array takes the JSON array's length as is, with no check for four channels; for
            // {"rgba":[1,0.5,0,1]} it is {1.0, 0.5, 0.0, 1.0}.
            double[] color = new double[rgba.length()];
            for (int i = 0; i < color.length; i++) {
                color[i] = rgba.getDouble(i);
            }
            return color;
        } catch (IOException | org.json.JSONException e) {
            Log.e(TAG, "color " + path + " not read", e);
            return null;
        }
    }
}
