/*
 * Filter entry that can be passed in a Parcel. The parcel constructor reads key, imageRes, desRes
 * and intensity in exactly the order writeToParcel writes them, so a field added to one must be
 * added to the other at the same position.
 */
package com.example.facebeauty.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One filter: its renderer key, label and image resources, and its intensity 0..1.
 */
public class FaceBeautyFilterBean implements Parcelable {
    private String key;
    private int imageRes;
    private int desRes;
    private double intensity;

    public FaceBeautyFilterBean(String key, int imageRes, int desRes, double intensity) {
        this.key = key;
        this.imageRes = imageRes;
        this.desRes = desRes;
        this.intensity = intensity;
    }

    protected FaceBeautyFilterBean(Parcel in) {
        key = in.readString();
        imageRes = in.readInt();
        desRes = in.readInt();
        intensity = in.readDouble();
    }

    public static final Creator<FaceBeautyFilterBean> CREATOR = new Creator<FaceBeautyFilterBean>() {
        @Override
        public FaceBeautyFilterBean createFromParcel(Parcel in) {
            return new FaceBeautyFilterBean(in);
        }

        @Override
        public FaceBeautyFilterBean[] newArray(int size) {
            return new FaceBeautyFilterBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getDesRes() {
        return desRes;
    }

    public double getIntensity() {
        return intensity;
    }

    /**
     * Intensity is the only mutable field; the control view writes slider changes into the shared
     * filter list through this, so the list carries the value that gets saved.
     */
    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(imageRes);
        dest.writeInt(desRes);
        dest.writeDouble(intensity);
    }
}
