/*
 * Static catalogue for the beauty panel. The skin, shape and style lists are rebuilt on every
 * call, while the filter list is one shared list that is built lazily and can be replaced by the
 * saved one. Parameter keys double as field names: valueOf and setValue reach the field of a
 * SkinBeautyInfo or StyleBeautyInfo by reflection, and isSkinParam decides which of the two holds
 * a key. buildModelAttributeRange and buildStyleParams describe each parameter's range and the
 * values each preset sets.
 */
package com.example.facebeauty.data;

import com.example.facebeauty.R;
import com.example.facebeauty.bean.FaceBeautyBean;
import com.example.facebeauty.bean.FaceBeautyFilterBean;
import com.example.facebeauty.bean.FaceBeautyStyleBean;
import com.example.facebeauty.bean.ModelAttributeData;
import com.example.facebeauty.bean.SkinBeautyInfo;
import com.example.facebeauty.bean.StyleBeautyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The face-beauty items of the panel: skin and shape parameters (named after the fields of
 * SkinBeautyInfo and StyleBeautyInfo), style presets and filters.
 */
public class FaceBeautySource {
    /**
     * Asset path of the face-beauty bundle loaded into the shared FaceBeauty model.
     */
    public static final String BUNDLE_FACE_BEAUTIFICATION = "graphics/face_beautification.bundle";
    /**
     * Key of the first filter, whose intensity is 0.
     */
    public static final String FILTER_ORIGIN = "origin";

    /**
     * Shared by every caller: getFilters hands out this same list, so intensity edits on its beans
     * are seen everywhere. Access is guarded by the class lock in getFilters and setFilters.
     */
    private static ArrayList<FaceBeautyFilterBean> filters;

    /**
     * Returns a new list on each call, and its row order is the order of the skin tab. Each key
     * must equal a public field of SkinBeautyInfo, matched case-sensitively, or valueOf and
     * setValue throw.
     */
    public static ArrayList<FaceBeautyBean> buildSkinParams() {
        ArrayList<FaceBeautyBean> params = new ArrayList<>();
        params.add(new FaceBeautyBean("grind", R.string.beauty_box_heavy_blur_fine, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("whiten", R.string.beauty_box_color_level, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("ruddy", R.string.beauty_box_red_level, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("sharpen", R.string.beauty_box_sharpen, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("brightEye", R.string.beauty_box_eye_bright, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("tooth", R.string.beauty_box_tooth_whiten, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("microPouch", R.string.beauty_micro_pouch, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("microNasolabialFolds", R.string.beauty_micro_nasolabial, R.drawable.icon_beauty_param));
        return params;
    }

    /**
     * Keys must equal fields of StyleBeautyInfo exactly, spelling and case included, because they
     * are resolved by reflection.
     */
    public static ArrayList<FaceBeautyBean> buildShapeParams() {
        ArrayList<FaceBeautyBean> params = new ArrayList<>();
        params.add(new FaceBeautyBean("thinFace", R.string.beauty_box_cheek_thinning, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("vFave", R.string.beauty_box_cheek_v, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("narrowFave", R.string.beauty_box_cheek_narrow, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("smallFace", R.string.beauty_box_cheek_small, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("shortFace", R.string.beauty_box_cheek_short, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("cheekBones", R.string.beauty_box_cheekbones, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("lowerJaw", R.string.beauty_box_lower_jaw, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("bigEye", R.string.beauty_box_eye_enlarge, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("Circle", R.string.beauty_box_eye_circle, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("openEyes", R.string.beauty_micro_canthus, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("distanceEye", R.string.beauty_micro_eye_space, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("angleEye", R.string.beauty_micro_eye_rotate, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("thinNose", R.string.beauty_box_intensity_nose, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("longNose", R.string.beauty_micro_long_nose, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("shapeMouth", R.string.beauty_box_intensity_mouth, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("smileMouth", R.string.beauty_micro_smile, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("coreShrinking", R.string.beauty_micro_philtrum, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("chin", R.string.beauty_box_intensity_chin, R.drawable.icon_beauty_param));
        params.add(new FaceBeautyBean("forehead", R.string.beauty_box_intensity_forehead, R.drawable.icon_beauty_param));
        return params;
    }

    /**
     * Range of each parameter. Its default is the bean's; the parameters that are neutral at 0.5
     * are shown on a centred bar.
     */
    public static HashMap<String, ModelAttributeData> buildModelAttributeRange() {
        // Every parameter is bounded 0..1, and skin parameters all have stand 0, so they get the
        // plain bar.
        HashMap<String, ModelAttributeData> range = new HashMap<>();
        SkinBeautyInfo skin = new SkinBeautyInfo();
        // Each skin default is read from a fresh SkinBeautyInfo by field name.
        for (FaceBeautyBean bean : buildSkinParams()) {
            range.put(bean.getKey(), new ModelAttributeData(valueOf(skin, bean.getKey()), 0, 0, 1));
        }
        StyleBeautyInfo style = new StyleBeautyInfo();
        for (FaceBeautyBean bean : buildShapeParams()) {
            // Exactly these seven shape keys get stand 0.5; every other shape key gets 0.
            boolean centred = "distanceEye".equals(bean.getKey()) || "angleEye".equals(bean.getKey())
                    || "longNose".equals(bean.getKey()) || "shapeMouth".equals(bean.getKey())
                    || "coreShrinking".equals(bean.getKey()) || "chin".equals(bean.getKey())
                    || "forehead".equals(bean.getKey());
            // The default comes from a fresh StyleBeautyInfo, the same source setDeaultValue
            // resets to.
            range.put(bean.getKey(), new ModelAttributeData(valueOf(style, bean.getKey()), centred ? 0.5 : 0, 0, 1));
        }
        return range;
    }

    /**
     * Each key here needs a branch in buildStyleParams, or selecting it changes no parameter.
     */
    public static ArrayList<FaceBeautyStyleBean> buildStyles() {
        ArrayList<FaceBeautyStyleBean> styles = new ArrayList<>();
        styles.add(new FaceBeautyStyleBean("style_natural", R.string.beauty_style_natural, R.drawable.icon_beauty_param));
        styles.add(new FaceBeautyStyleBean("style_goddess", R.string.beauty_style_goddess, R.drawable.icon_beauty_param));
        styles.add(new FaceBeautyStyleBean("style_celebrity", R.string.beauty_style_celebrity, R.drawable.icon_beauty_param));
        return styles;
    }

    /**
     * The parameter values a style preset sets; empty for an unknown key.
     */
    public static LinkedHashMap<String, Double> buildStyleParams(String key) {
        // Presets mix skin and shape keys, and the caller routes each one through isSkinParam. The
        // LinkedHashMap keeps the listed order when the values are applied.
        LinkedHashMap<String, Double> params = new LinkedHashMap<>();
        if ("style_natural".equals(key)) {
            params.put("grind", 0.5);
            params.put("whiten", 0.3);
            params.put("ruddy", 0.3);
            params.put("thinFace", 0.2);
            params.put("bigEye", 0.3);
        } else if ("style_goddess".equals(key)) {
            params.put("grind", 0.7);
            params.put("whiten", 0.5);
            params.put("ruddy", 0.4);
            params.put("thinFace", 0.4);
            params.put("vFave", 0.4);
            params.put("bigEye", 0.5);
        } else if ("style_celebrity".equals(key)) {
            params.put("grind", 0.8);
            params.put("whiten", 0.6);
            params.put("brightEye", 0.5);
            params.put("thinFace", 0.5);
            params.put("narrowFave", 0.4);
            params.put("bigEye", 0.6);
        }
        return params;
    }

    /**
     * Synchronized so that two first calls cannot build two lists.
     */
    public static synchronized ArrayList<FaceBeautyFilterBean> getFilters() {
        if (filters == null) {
            filters = new ArrayList<>();
            // Origin is kept at index 0, which the control view treats as no filter and shows
            // without a bar.
            filters.add(new FaceBeautyFilterBean(FILTER_ORIGIN, R.drawable.icon_beauty_filter, R.string.origin, 0));
            filters.add(new FaceBeautyFilterBean("ziran1", R.drawable.icon_beauty_filter, R.string.ziran_1, 0.4));
            filters.add(new FaceBeautyFilterBean("fennen1", R.drawable.icon_beauty_filter, R.string.fennen_1, 0.4));
            filters.add(new FaceBeautyFilterBean("bailiang1", R.drawable.icon_beauty_filter, R.string.bailiang_1, 0.4));
            filters.add(new FaceBeautyFilterBean("lengsediao1", R.drawable.icon_beauty_filter, R.string.lengsediao_1, 0.4));
            filters.add(new FaceBeautyFilterBean("nuansediao1", R.drawable.icon_beauty_filter, R.string.nuansediao_1, 0.4));
        }
        return filters;
    }

    /**
     * Replaces the filter list, e.g. by the saved one with its intensities.
     */
    public static synchronized void setFilters(ArrayList<FaceBeautyFilterBean> list) {
        // A null or empty list is ignored, so the shared list always has an index 0.
        if (list != null && !list.isEmpty()) {
            filters = list;
        }
    }

    /**
     * The value of the named public double field of a SkinBeautyInfo or StyleBeautyInfo.
     */
    public static double valueOf(Object info, String name) {
        // Class.getField sees public fields only, inherited ones included; an unknown or
        // non-public name becomes an IllegalArgumentException naming the key.
        try {
            return info.getClass().getField(name).getDouble(info);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("unknown beauty parameter " + name, e);
        }
    }

    /**
     * Uses the same lookup as valueOf; a final field makes setDouble throw IllegalAccessException,
     * which is wrapped the same way.
     */
    public static void setValue(Object info, String name, double value) {
        try {
            info.getClass().getField(name).setDouble(info, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("unknown beauty parameter " + name, e);
        }
    }

    public static boolean isSkinParam(String name) {
        // Scans a freshly built skin list; shape and unknown keys both return false, so callers
        // send them to StyleBeautyInfo.
        for (FaceBeautyBean bean : buildSkinParams()) {
            if (bean.getKey().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
