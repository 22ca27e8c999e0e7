/*
 * Keeps the current skin and shape values in two info objects, together with the chosen style and
 * filter indices, and pushes every change to the shared FaceBeauty model. bindCurrentRenderer
 * loads the saved state from VideoEffectBeautyCfg, fills the model and installs it on the render
 * kit. After that, setParam writes a value into the matching info object and into the model, and
 * save stores both objects. Parameter names are routed to the skin or the shape object by
 * FaceBeautySource.isSkinParam and are read or written by reflection on their fields.
 */
package com.example.facebeauty.data;

import android.util.Log;

import com.example.facebeauty.bean.FaceBeautyBean;
import com.example.facebeauty.bean.FaceBeautyFilterBean;
import com.example.facebeauty.bean.FaceBeautyStyleBean;
import com.example.facebeauty.bean.FilterBeautyInfo;
import com.example.facebeauty.bean.ModelAttributeData;
import com.example.facebeauty.bean.SkinBeautyInfo;
import com.example.facebeauty.bean.StyleBeautyInfo;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.facebeauty.FaceBeautyPresenter;

/**
 * Face-beauty presenter: skin and shape parameters, style presets and filters, kept in
 * VideoEffectBeautyCfg and applied to the renderer's face-beauty model.
 */
public class FaceBeautyDataFactory extends FaceBeautyPresenter {
    private static final String TAG = "FaceBeautyDataFactory";

    /**
     * The face-beauty model the renderer uses; the light-makeup factory sets it on the kit too.
     */
    public static FaceBeauty faceBeauty = new FaceBeauty(new FUBundleData(FaceBeautySource.BUNDLE_FACE_BEAUTIFICATION));

    private final FURenderKit mFURenderKit;
    /**
     * These hold the parameter values: skin keys live in skinBeautyInfo, and every other key (the
     * shape ones) in styleBeautyInfo.
     */
    private SkinBeautyInfo skinBeautyInfo = new SkinBeautyInfo();
    private StyleBeautyInfo styleBeautyInfo = new StyleBeautyInfo();
    private HashMap<String, ModelAttributeData> modelAttributeRange;
    /**
     * Index into FaceBeautySource.getFilters, where 0 is the origin filter. A style index of -1
     * means no preset is selected.
     */
    private int currentFilterIndex = 0;
    private int currentStyleIndex = -1;
    private boolean isSvip;
    private UserSVIPConfigInfo mUserSVIPConfig;

    public FaceBeautyDataFactory(FURenderKit fuRenderKit) {
        this.mFURenderKit = fuRenderKit;
    }

    /**
     * Reads the saved skin, shape, style and filter and applies them to the renderer.
     */
    @Override
    public void bindCurrentRenderer() {
        VideoEffectBeautyCfg cfg = VideoEffectBeautyCfg.getInstance();
        skinBeautyInfo = cfg.getSkinBeautyInfo();
        styleBeautyInfo = cfg.getStyleBeautyInfo();
        currentStyleIndex = cfg.getStyleIndex();
        FilterBeautyInfo filterBeautyInfo = cfg.getFilterBeautyInfo();
        // The saved list is adopted only when its index falls inside it; otherwise the default
        // list and index stay.
        if (filterBeautyInfo != null && filterBeautyInfo.infos != null
                && filterBeautyInfo.index >= 0 && filterBeautyInfo.index < filterBeautyInfo.infos.size()) {
            FaceBeautySource.setFilters(filterBeautyInfo.infos);
            currentFilterIndex = filterBeautyInfo.index;
        }
        // The filter goes on the model before the parameters, and the model is handed to the kit
        // only once it is filled.
        FaceBeautyFilterBean filter = getBeautyFilters().get(currentFilterIndex);
        faceBeauty.setFilterName(filter.getKey());
        faceBeauty.setFilterIntensity(filter.getIntensity());
        applyParams();
        mFURenderKit.setFaceBeauty(faceBeauty);
        Log.i(TAG, "bindCurrentRenderer filter " + filter.getKey());
    }

    /**
     * Throws IllegalArgumentException if a listed key has no field in its info object.
     */
    private void applyParams() {
        for (FaceBeautyBean bean : FaceBeautySource.buildSkinParams()) {
            faceBeauty.setParam(bean.getKey(), FaceBeautySource.valueOf(skinBeautyInfo, bean.getKey()));
        }
        for (FaceBeautyBean bean : FaceBeautySource.buildShapeParams()) {
            faceBeauty.setParam(bean.getKey(), FaceBeautySource.valueOf(styleBeautyInfo, bean.getKey()));
        }
    }

    @Override
    public void setSvipConifg(boolean isSvip, UserSVIPConfigInfo userSVIPConfigInfo) {
        this.isSvip = isSvip;
        this.mUserSVIPConfig = userSVIPConfigInfo;
    }

    @Override
    public void enableFaceBeauty(boolean isEnable) {
        faceBeauty.setEnable(isEnable);
    }

    /**
     * Puts skin and shape back to the defaults of their beans and saves them; the style preset
     * is cleared.
     */
    @Override
    public void setDeaultValue() {
        // Fresh info objects carry their constructors' defaults; the filter is left as it is.
        skinBeautyInfo = new SkinBeautyInfo();
        styleBeautyInfo = new StyleBeautyInfo();
        currentStyleIndex = -1;
        applyParams();
        save();
        VideoEffectBeautyCfg.getInstance().saveStyleIndex(currentStyleIndex);
    }

    private void save() {
        VideoEffectBeautyCfg.getInstance().saveSkinBeautyInfo(skinBeautyInfo);
        VideoEffectBeautyCfg.getInstance().saveStyleBeautyInfo(styleBeautyInfo);
    }

    @Override
    public ArrayList<FaceBeautyBean> getShapeBeauty() {
        return FaceBeautySource.buildShapeParams();
    }

    @Override
    public ArrayList<FaceBeautyBean> getSkinBeauty() {
        return FaceBeautySource.buildSkinParams();
    }

    @Override
    public ArrayList<FaceBeautyStyleBean> getBeautyStyles() {
        return FaceBeautySource.buildStyles();
    }

    @Override
    public double getParamIntensity(String name) {
        // Any name not in the skin list is read from styleBeautyInfo.
        return FaceBeautySource.valueOf(FaceBeautySource.isSkinParam(name) ? skinBeautyInfo : styleBeautyInfo, name);
    }

    @Override
    public int getCurrentStyleIndex() {
        return currentStyleIndex;
    }

    @Override
    public void setCurrentStyleIndex(int index) {
        currentStyleIndex = index;
        // Unlike the filter index, the style index is saved at once.
        VideoEffectBeautyCfg.getInstance().saveStyleIndex(index);
    }

    @Override
    public ArrayList<FaceBeautyFilterBean> getBeautyFilters() {
        return FaceBeautySource.getFilters();
    }

    @Override
    public int getCurrentFilterIndex() {
        return currentFilterIndex;
    }

    /**
     * Sets every parameter of the preset and saves skin and shape.
     */
    @Override
    public void onStyleSelected(String mStyle) {
        // Only the keys the preset lists change, and all others keep their values: for
        // style_natural, grind becomes 0.5 and bigEye 0.3 while vFave is untouched. An unknown key
        // sets nothing and only saves.
        for (Map.Entry<String, Double> entry : FaceBeautySource.buildStyleParams(mStyle).entrySet()) {
            setParam(entry.getKey(), entry.getValue());
        }
        save();
    }

    @Override
    public void setCurrentFilterIndex(int currentFilterIndex) {
        // Not saved here; the control view saves the filter list through saveFilter.
        this.currentFilterIndex = currentFilterIndex;
    }

    @Override
    public void onFilterSelected(String mFilterName, double mFilterLevel, int index) {
        // Only the render model changes, and nothing is saved.
        faceBeauty.setFilterName(mFilterName);
        faceBeauty.setFilterIntensity(mFilterLevel);
    }

    /**
     * Sets one skin or shape parameter on the renderer and saves it.
     */
    @Override
    public void updateParamIntensity(String paramName, double intensity) {
        setParam(paramName, intensity);
        save();
    }

    private void setParam(String name, double value) {
        // The info object is updated first, so a later save stores the same value the model has.
        FaceBeautySource.setValue(FaceBeautySource.isSkinParam(name) ? skinBeautyInfo : styleBeautyInfo, name, value);
        faceBeauty.setParam(name, value);
    }

    @Override
    public void updateFilterIntensity(double intensity) {
        // The bean in the filter list is updated by the caller, not here.
        faceBeauty.setFilterIntensity(intensity);
    }

    @Override
    public HashMap<String, ModelAttributeData> getModelAttributeRange() {
        // Built on first use and cached for the factory's lifetime.
        if (modelAttributeRange == null) {
            modelAttributeRange = FaceBeautySource.buildModelAttributeRange();
        }
        return modelAttributeRange;
    }
}
