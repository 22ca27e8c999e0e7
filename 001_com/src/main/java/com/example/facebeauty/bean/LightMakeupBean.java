/*
 * Describes one preset light-makeup look: label and icon resource ids, a look key, a makeup
 * intensity, the filter name and intensity that go with it, and an svip flag. Besides the
 * constructors, two factories build special entries. One is a custom look whose filter comes from
 * the saved filter configuration or the current face-beauty state. The other is an empty "none"
 * look.
 */
package com.example.facebeauty.bean;

import com.example.facebeauty.R;
import com.example.facebeauty.data.FaceBeautyDataFactory;
import com.example.facebeauty.data.FaceBeautySource;
import com.example.facebeauty.data.VideoEffectBeautyCfg;

public class LightMakeupBean {
    private int nameRes;
    private int iconRes;
    private String key;
    private double intensity;
    private String filterName;
    private double filterIntensity;
    /**
     * Only the seven-argument constructor sets this flag; the six-argument one leaves it false.
     */
    private boolean svip = false;

    public LightMakeupBean(int nameRes, int iconRes , String key , double intensity , String filterName , double filterIntensity){
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.key = key;
        this.intensity = intensity;
        this.filterName = filterName;
        this.filterIntensity = filterIntensity;
    }

    public LightMakeupBean(int nameRes, int iconRes , String key , double intensity , String filterName , double filterIntensity,boolean svip){
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.key = key;
        this.intensity = intensity;
        this.filterName = filterName;
        this.filterIntensity = filterIntensity;
        this.svip = svip;
    }

    /**
     * Starts from the filter held by FaceBeautyDataFactory.faceBeauty. If VideoEffectBeautyCfg has
     * a saved FilterBeautyInfo, the method pushes its list into FaceBeautySource and takes the
     * filter name and intensity from the selected entry instead.
     */
    public static LightMakeupBean createCustomBean() {
        String filterName = FaceBeautyDataFactory.faceBeauty.getFilterName();
        double filterIntensity = FaceBeautyDataFactory.faceBeauty.getFilterIntensity();

        FilterBeautyInfo filterBeautyInfo = VideoEffectBeautyCfg.getInstance().getFilterBeautyInfo();
        if (filterBeautyInfo != null) {
            // The saved list is handed to FaceBeautySource even when the selected entry has no key
            // and the fallback filter is kept.
            FaceBeautySource.setFilters(filterBeautyInfo.infos);
            // A null key on the selected entry keeps the defaults from faceBeauty. The saved index
            // must lie within the list.
            if (filterBeautyInfo.infos.get(filterBeautyInfo.index).getKey() != null) {
                filterName = filterBeautyInfo.infos.get(filterBeautyInfo.index).getKey();
                filterIntensity = filterBeautyInfo.infos.get(filterBeautyInfo.index).getIntensity();
            }
        }
        // The custom look always uses the key "custom", a makeup intensity of 0.9 and svip set to
        // true.
        return new LightMakeupBean(R.string.makeup_customize, R.mipmap.icon_light_makeup_custom,"custom",0.9,filterName,filterIntensity,true);
    }

    /**
     * Zero resource ids, an empty key and filter name, and zero intensities mark the "none" entry;
     * svip stays false.
     */
    public static LightMakeupBean createNoneBean() {
        return new LightMakeupBean(0, 0,"",0.0,"",0);
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public double getIntensity() {
        return intensity;
    }

    public String getKey() {
        return key;
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isSvip() {
        return svip;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    @Override
    public String toString() {
        return "LightMakeupBean{" +
                "nameRes=" + nameRes +
                ", iconRes=" + iconRes +
                ", key='" + key + '\'' +
                ", intensity=" + intensity +
                ", filterName='" + filterName + '\'' +
                ", filterIntensity=" + filterIntensity +
                '}';
    }
}
