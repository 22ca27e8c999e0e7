package com.example.facebeauty.bean;

/**
 * One skin or shape parameter of the panel: its parameter name, label and icon.
 */
public class FaceBeautyBean {
    private final String key;
    private final int desRes;
    private final int iconRes;

    public FaceBeautyBean(String key, int desRes, int iconRes) {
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
