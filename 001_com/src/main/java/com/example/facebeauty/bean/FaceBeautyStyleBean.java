package com.example.facebeauty.bean;

/**
 * One style preset: its key, label and icon.
 */
public class FaceBeautyStyleBean extends FaceBeautyBean {

    public FaceBeautyStyleBean(String key, int desRes, int iconRes) {
        super(key, desRes, iconRes);
    }
}
