/*
 * Carries one app entry of the backend's list answers and one row of table AppInfo. The field
 * names are also the column names written in AppDatabase_Impl, so a field and its column must be
 * renamed together.
 */
package com.valdera.data.xandroid.bean;

/**
 * An app of the backend's preset, toolbox or hot list; also a row of table AppInfo (AppType 1
 * preset, 2 toolbox, 3 hot).
 */
public class AppInfo {
    /**
     * Maps to the table's autoincrement primary key column id.
     */
    public long id;
    private String AppName;
    private String PackageName;
    private String ImageUrl;
    private String PackageUrl;
    private String LinkUrl;
    private String PreType;
    /**
     * AppInfoDao's deleteWithAppType and getWithAppType pick one list by this value: 1 preset, 2
     * toolbox, 3 hot.
     */
    private int AppType;
    private int JumpType;
    /**
     * Kept as an int, like AppType and JumpType, so it matches the NOT NULL INTEGER column and
     * reads as 0 when absent.
     */
    private int IsAutoInstall;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPackageUrl() {
        return PackageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        PackageUrl = packageUrl;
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

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public int getJumpType() {
        return JumpType;
    }

    public void setJumpType(int jumpType) {
        JumpType = jumpType;
    }

    public int getIsAutoInstall() {
        return IsAutoInstall;
    }

    public void setIsAutoInstall(int isAutoInstall) {
        IsAutoInstall = isAutoInstall;
    }
}
