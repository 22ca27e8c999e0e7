/*
 * Holds one app entry described by package name, app name, image, package and link URLs and a type
 * string, and exposes it through the AppData getters so it can be handled like other app entries.
 * Its launch, reorder, delete and shortcut checks all return true, and its user id is always 0.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order.
 * IsAutoInstall, icon and JumpType are not part of that order, so a copy rebuilt from a Parcel has
 * them at their defaults.
 */
package com.valdera.jz.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class Precatinfo extends AppData implements Parcelable {

    public String PackageName;
    public String AppName;
    public String ImageUrl;

    public String PackageUrl;
    /**    * 是否自动检测安装    */
    public int IsAutoInstall;
    /**
     * Raw icon bytes; these travel through the Parcel, while the Drawable in icon does not.
     */
    public byte[] appIcon;
    public Drawable icon;
    public String LinkUrl;
    public String PreType;

    public int JumpType;

    @Override
    public String getPackageName() {
        return PackageName;
    }


    @Override
    public String getName() {
        return AppName;
    }

    @Override
    public int getUserId() {
        return 0;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 是否可以从桌面移动该应用(移动图标位置)
     */
    @Override
    public boolean canReorder() {
        return true;
    }

    /**
     * 是否可以被卸载
     *
     * @return 是否可以被卸载
     */
    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    public Precatinfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side
     * without the other shifts every later read.
     */
    protected Precatinfo(Parcel in) {
        PackageName = in.readString();
        AppName = in.readString();
        ImageUrl = in.readString();
        PackageUrl = in.readString();
        appIcon = in.createByteArray();
        LinkUrl = in.readString();
        PreType = in.readString();
        // Booleans travel as one byte each, written as 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        isFirstOpen = in.readByte() != 0;
        isLoading = in.readByte() != 0;
        type = in.readInt();
    }

    public static final Creator<Precatinfo> CREATOR = new Creator<Precatinfo>() {
        @Override
        public Precatinfo createFromParcel(Parcel in) {
            return new Precatinfo(in);
        }

        @Override
        public Precatinfo[] newArray(int size) {
            return new Precatinfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PackageName);
        dest.writeString(AppName);
        dest.writeString(ImageUrl);
        dest.writeString(PackageUrl);
        dest.writeByteArray(appIcon);
        dest.writeString(LinkUrl);
        dest.writeString(PreType);
        dest.writeByte((byte) (isFirstOpen ? 1 : 0));
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeInt(type);
    }

    public int getIsAutoInstall() {
        return IsAutoInstall;
    }

    public void setIsAutoInstall(int isAutoInstall) {
        this.IsAutoInstall = isAutoInstall;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getPreType() {
        return PreType;
    }

    public void setPreType(String preType) {
        PreType = preType;
    }
}
