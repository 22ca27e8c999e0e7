// Stand-in for the kaopu download library (not served): what one download is (url, target file, sizes, state).
package com.kaopu.download.kernel;

import android.os.Parcel;

import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadState;

/**
 * Holds one download's identification, url, save place, two sizes and state. display and onClick
 * pass the helper on to the current state. The Parcel constructor must read fields in the order
 * writeToParcel writes them, with the state as an index into State.values().
 */
public class BaseDownloadInfo {

    private String identification;
    private String url;
    private String saveDir;
    private String saveName;
    private volatile long dSize;
    private volatile long fSize;
    private volatile IDownloadState state = BaseDownloadStateFactory.State.NEW;

    public BaseDownloadInfo() {
    }

    protected BaseDownloadInfo(Parcel in) {
        identification = in.readString();
        url = in.readString();
        saveDir = in.readString();
        saveName = in.readString();
        dSize = in.readLong();
        fSize = in.readLong();
        state = BaseDownloadStateFactory.State.values()[in.readInt()];
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identification);
        dest.writeString(url);
        dest.writeString(saveDir);
        dest.writeString(saveName);
        dest.writeLong(dSize);
        dest.writeLong(fSize);
        dest.writeInt(state.getState().ordinal());
    }

    public void display(ADownloadDisplayHelper helper) {
        state.display(helper);
    }

    public void onClick(BaseDownloadClickHelper helper) {
        state.onClick(helper);
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public IDownloadState getState() {
        return state;
    }

    public void setState(IDownloadState state) {
        this.state = state;
    }

    public long getdSize() {
        return dSize;
    }

    public void setdSize(long dSize) {
        this.dSize = dSize;
    }

    public long getfSize() {
        return fSize;
    }

    public void setfSize(long fSize) {
        this.fSize = fSize;
    }
}
