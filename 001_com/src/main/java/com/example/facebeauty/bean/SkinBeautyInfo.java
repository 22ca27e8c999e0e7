/*
 * Parcelable set of eight skin-beauty strengths, all starting at 0. The last two fields get that
 * value from Java's default for double fields rather than from an initializer.
 */
package com.example.facebeauty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SkinBeautyInfo implements Parcelable {
    public double grind = 0;
    public double whiten = 0;
    public double ruddy = 0;
    public double sharpen = 0;
    public double brightEye = 0;
    public double tooth = 0;
    public double microPouch;
    public double microNasolabialFolds;

    public SkinBeautyInfo() {

    }

    /**
     * Reads the eight values in the exact order writeToParcel writes them: grind, whiten, ruddy,
     * sharpen, brightEye, tooth, microPouch, microNasolabialFolds. A new field must go at the same
     * position in both methods, or every later value shifts.
     */
    protected SkinBeautyInfo(Parcel in) {
        grind = in.readDouble();
        whiten = in.readDouble();
        ruddy = in.readDouble();
        sharpen = in.readDouble();
        brightEye = in.readDouble();
        tooth = in.readDouble();
        microPouch = in.readDouble();
        microNasolabialFolds = in.readDouble();
    }

    public static final Creator<SkinBeautyInfo> CREATOR = new Creator<SkinBeautyInfo>() {
        @Override
        public SkinBeautyInfo createFromParcel(Parcel in) {
            return new SkinBeautyInfo(in);
        }

        @Override
        public SkinBeautyInfo[] newArray(int size) {
            return new SkinBeautyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(grind);
        dest.writeDouble(whiten);
        dest.writeDouble(ruddy);
        dest.writeDouble(sharpen);
        dest.writeDouble(brightEye);
        dest.writeDouble(tooth);
        dest.writeDouble(microPouch);
        dest.writeDouble(microNasolabialFolds);
    }
}
