/*
 * Parcelable snapshot of a filter list together with the position of the selected filter.
 */
package com.example.facebeauty.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterBeautyInfo implements Parcelable {
    public ArrayList<FaceBeautyFilterBean> infos;
    public int index = 0;

    public FilterBeautyInfo(){ }

    /**
     * Reads infos and then index, the same order writeToParcel writes them; changing one order
     * without the other misreads the parcel.
     */
    protected FilterBeautyInfo(Parcel in) {
        infos = in.createTypedArrayList(FaceBeautyFilterBean.CREATOR);
        index = in.readInt();
    }

    /**
     * Stores the given list without copying it and sets the intensity on its selected entry, so
     * the caller's bean at that position changes too. The index must lie within the list, or get
     * throws IndexOutOfBoundsException.
     */
    public static FilterBeautyInfo createFilterBeautyInfo(ArrayList<FaceBeautyFilterBean> list , int index , double intensity){
        FilterBeautyInfo filterBeautyInfo = new FilterBeautyInfo();
        filterBeautyInfo.infos = list;
        filterBeautyInfo.index = index;
        list.get(index).setIntensity(intensity);
        return filterBeautyInfo;
    }

    public static final Creator<FilterBeautyInfo> CREATOR = new Creator<FilterBeautyInfo>() {
        @Override
        public FilterBeautyInfo createFromParcel(Parcel in) {
            return new FilterBeautyInfo(in);
        }

        @Override
        public FilterBeautyInfo[] newArray(int size) {
            return new FilterBeautyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(infos);
        dest.writeInt(index);
    }
}
