package com.example.facebeauty.bean;

/**
 * One style preset: its key, label and icon.
 */
public class FaceBeautyStyleBean {
    private final String key;
    private final int desRes;
    private final int iconRes;

    public FaceBeautyStyleBean(String key, int desRes, int iconRes) {
        this.key = key;
        this.desRes = desRes;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public int getDesRes() {
        return desRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
