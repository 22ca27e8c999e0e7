/*
 * Download record for an APK that adds package name, app name, icon address and game name to the
 * base download record. Each of the four is stored as an ORMLite column and is carried through a
 * Parcel after the base fields.
 */
package com.valdera.jz.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * apk下载信息类
 *
 */
public class MyApkDownloadInfo extends BaseDownloadInfo implements Parcelable {

    @DatabaseField
    public String packageName;//apk包名
    @DatabaseField
    public String appName;//apk名字
    @DatabaseField
    public String iconUrl;//apk图标地址
    @DatabaseField
    public String gameName;//游戏名字

    /**
     * Required by Parcelable: rebuilds records through the Parcel constructor and makes typed
     * arrays.
     */
    public static final Creator<MyApkDownloadInfo> CREATOR = new Creator<MyApkDownloadInfo>() {
        @Override
        public MyApkDownloadInfo createFromParcel(Parcel in) {
            return new MyApkDownloadInfo(in);
        }

        @Override
        public MyApkDownloadInfo[] newArray(int size) {
            return new MyApkDownloadInfo[size];
        }
    };

    public MyApkDownloadInfo() {
    }

    /**
     * The base class reads its fields first. The four strings must then be read in the exact order
     * writeToParcel writes them, or the values land in the wrong fields.
     */
    protected MyApkDownloadInfo(Parcel in) {
        super(in);
        packageName = in.readString();
        appName = in.readString();
        iconUrl = in.readString();
        gameName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first, matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(iconUrl);
        dest.writeString(gameName);
    }
}
