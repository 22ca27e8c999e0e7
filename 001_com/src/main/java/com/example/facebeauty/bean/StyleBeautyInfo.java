/*
 * Parcelable set of nineteen face-shape strengths, most with non-zero starting values. The parcel
 * order differs from the declaration order, so the reading constructor and writeToParcel must be
 * kept in step with each other rather than with the field list.
 */
package com.example.facebeauty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StyleBeautyInfo implements Parcelable {

    public double thinFace = 0;
    public double vFave = 0.2f;
    public double narrowFave = 0.2f;
    public double smallFace = 0.26f;
    public double shortFace = 0;
    public double bigEye = 0.47f;
    public double openEyes = 0;
    public double distanceEye = 0.52f;
    public double angleEye = 0.75f;
    public double thinNose = 0.26f;
    public double longNose = 0.31f;
    public double shapeMouth = 0.24f;
    public double smileMouth = 0.52f;
    public double chin = 0.66f;
    public double forehead = 0.38f;
    public double coreShrinking = 0.46f;
    /**
     * Circle, cheekBones and lowerJaw have no initializer and start at 0, like thinFace, shortFace
     * and openEyes.
     */
    public double Circle;
    public double cheekBones;
    public double lowerJaw;

    public StyleBeautyInfo() {

    }

    /**
     * Field initializers run before this body, but the body then overwrites all nineteen fields
     * from the parcel. An unparcelled object therefore carries the sender's values, not the
     * defaults.
     */
    protected StyleBeautyInfo(Parcel in) {
        thinFace = in.readDouble();
        shortFace = in.readDouble();
        vFave = in.readDouble();
        // Circle is read fourth, between vFave and narrowFave, matching writeToParcel.
        Circle = in.readDouble();
        narrowFave = in.readDouble();
        smallFace = in.readDouble();
        bigEye = in.readDouble();
        openEyes = in.readDouble();
        distanceEye = in.readDouble();
        angleEye = in.readDouble();
        thinNose = in.readDouble();
        longNose = in.readDouble();
        shapeMouth = in.readDouble();
        smileMouth = in.readDouble();
        // coreShrinking comes before chin and forehead here and in writeToParcel, unlike in the
        // declaration order.
        coreShrinking = in.readDouble();
        chin = in.readDouble();
        forehead = in.readDouble();
        cheekBones = in.readDouble();
        lowerJaw = in.readDouble();
    }

    public static final Creator<StyleBeautyInfo> CREATOR = new Creator<StyleBeautyInfo>() {
        @Override
        public StyleBeautyInfo createFromParcel(Parcel in) {
            return new StyleBeautyInfo(in);
        }

        @Override
        public StyleBeautyInfo[] newArray(int size) {
            return new StyleBeautyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same nineteen values in the same order as the reading constructor, each as a
        // double.
        dest.writeDouble(thinFace);
        dest.writeDouble(shortFace);
        dest.writeDouble(vFave);
        dest.writeDouble(Circle);
        dest.writeDouble(narrowFave);
        dest.writeDouble(smallFace);
        dest.writeDouble(bigEye);
        dest.writeDouble(openEyes);
        dest.writeDouble(distanceEye);
        dest.writeDouble(angleEye);
        dest.writeDouble(thinNose);
        dest.writeDouble(longNose);
        dest.writeDouble(shapeMouth);
        dest.writeDouble(smileMouth);
        dest.writeDouble(coreShrinking);
        dest.writeDouble(chin);
        dest.writeDouble(forehead);
        dest.writeDouble(cheekBones);
        dest.writeDouble(lowerJaw);
    }
}
