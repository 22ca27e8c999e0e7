/*
 * Holds the update offer as public fields, each also read through a getter of the same name. The
 * class does no checking, so an absent field reads as null or 0.
 */
package com.valdera.data.xandroid.bean;

/**
 * VersionUpdate/Index answer: the newest app version the backend offers.
 */
public class XVersionInfo {
    public String UpdateContent;
    public String Version;
    public long FileSize;
    /** 1: the update is forced. */
    public int UpdateType;
    public String InstallUrl;
    /**
     * The numeric build number, kept beside the text forms Version and VersionNum.
     */
    public int VersionCode;
    public String VersionNum;

    public String getUpdateContent() {
        return UpdateContent;
    }

    public String getVersion() {
        return Version;
    }

    public long getFileSize() {
        return FileSize;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    public String getInstallUrl() {
        return InstallUrl;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionNum() {
        return VersionNum;
    }
}
