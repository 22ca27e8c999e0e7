/*
 * Parcelable pair of a filter name and its level, written and read as a string followed by a
 * float.
 */
package com.example.facebeauty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBeautyItemInfo implements Parcelable {
    public String name;
    public float level;

    public FilterBeautyItemInfo() {

    }

    /**
     * The read order must match writeToParcel: name first, then level; swapping either side
     * misreads the parcel.
     */
    protected FilterBeautyItemInfo(Parcel in) {
        name = in.readString();
        level = in.readFloat();
    }

    public static final Creator<FilterBeautyItemInfo> CREATOR = new Creator<FilterBeautyItemInfo>() {
        @Override
        public FilterBeautyItemInfo createFromParcel(Parcel in) {
            return new FilterBeautyItemInfo(in);
        }

        @Override
        public FilterBeautyItemInfo[] newArray(int size) {
            return new FilterBeautyItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(level);
    }
}
