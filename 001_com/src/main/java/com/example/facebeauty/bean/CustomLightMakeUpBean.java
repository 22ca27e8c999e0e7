/*
 * Holds one selectable option in a custom light-makeup panel: a key, an asset path, icon and label
 * resource ids, and either a slot index or an intensity, depending on which constructor built it.
 * The lip-colour getter turns the path into an RGBA colour by loading it through LightMakeupSource
 * with the context held by FaceBeautyManager.
 */
package com.example.facebeauty.bean;

import com.example.facebeauty.R;
import com.example.facebeauty.data.LightMakeupSource;
import com.face.beauty.core.FaceBeautyManager;
import com.faceunity.core.entity.FUColorRGBData;

public class CustomLightMakeUpBean {
    private String key;
    private String path;
    private int iconRes;
    private int strRes;
    private int index;
    private double intensity;


    /**
     * Intensity constructor; index is left at its default of 0.
     */
    public CustomLightMakeUpBean(String key , String path , int iconRes, int strRes, double intensity){
        this.key = key;
        this.path = path;
        this.iconRes = iconRes;
        this.strRes = strRes;
        this.intensity = intensity;
    }
    /**
     * Index constructor; intensity is left at 0.0. Java picks this overload when the last argument
     * is an int literal, as createNone does.
     */
    public CustomLightMakeUpBean(String key , String path , int iconRes, int strRes, int index){
        this.key = key;
        this.path = path;
        this.iconRes = iconRes;
        this.strRes = strRes;
        this.index = index;
    }

    /**
     * Builds the empty choice. The key is the label id as decimal text (an id of 123 gives "123"),
     * the path is empty and the index is 0.
     */
    public static CustomLightMakeUpBean createNone(int strRes) {
        return new CustomLightMakeUpBean("" + strRes , "" , R.mipmap.icon_control_none, strRes , 0);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIndex() {
        return index;
    }

    public double getIntensity() {
        return intensity;
    }

    public String getKey() {
        return key;
    }

    public FUColorRGBData getLipColorRGBData() {

        // Each loaded component is multiplied by 255, so a value of 0.5 becomes 127.5.
        double[] data = LightMakeupSource.loadRgbaColorFromLocal(FaceBeautyManager.getInstance().mcontext, path);
        // Missing data, or any array that does not hold exactly four values, falls back to an
        // all-zero colour.
        if (data != null && data.length == 4) {
            return new FUColorRGBData(data[0] * 255, data[1] * 255, data[2] * 255, data[3] * 255);
        }
        return new FUColorRGBData(0,0,0,0);
    }

    public String getPath() {
        return path;
    }

    public int getStrRes() {
        return strRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStrRes(int strRes) {
        this.strRes = strRes;
    }

    @Override
    public String toString() {
        return "CustomLightMakeUpBean{" +
                "key='" + key + '\'' +
                ", path='" + path + '\'' +
                ", iconRes=" + iconRes +
                ", strRes=" + strRes +
                ", intensity=" + intensity +
                '}';
    }
}
