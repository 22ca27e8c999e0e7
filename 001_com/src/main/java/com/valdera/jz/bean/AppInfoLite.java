/*
 * Copies the install details of an AppInfo (package, APK path and name as a string) into a
 * Parcelable so they can travel in an Intent or Bundle; the icon is not carried.
 */
package com.valdera.jz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the engine needs to install an app, small enough to pass between screens.
 */
public class AppInfoLite implements Parcelable {

    public String packageName;
    public String path;
    public String label;

    public AppInfoLite(AppInfo info) {
        this.packageName = info.packageName;
        this.path = info.path;
        // name is a CharSequence and is flattened to a String so it can be parceled; a null name
        // stays null.
        this.label = info.name == null ? null : info.name.toString();
    }

    protected AppInfoLite(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. Changing one order without
        // the other mixes up the fields.
        packageName = in.readString();
        path = in.readString();
        label = in.readString();
    }

    public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeString(label);
    }
}
