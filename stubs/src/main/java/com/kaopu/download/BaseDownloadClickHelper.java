// Stand-in for the kaopu download library (not served): the click handler of a download, by state.
package com.kaopu.download;

import android.content.Context;

import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class BaseDownloadClickHelper<T extends BaseDownloadInfo> {

    protected Context mContext;
    protected T mDownloadInfo;
    protected IDownloadView<T> mDownloadView;

    public BaseDownloadClickHelper(IDownloadView<T> downloadView) {
        this.mDownloadView = downloadView;
        this.mContext = downloadView.getContext();
        this.mDownloadInfo = downloadView.getDownloadInfo();
    }

    public T getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(T downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    public void onDownloadNewClick() {
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }

    public void onDownloadFailedClick() {
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }

    public void onDownloadPausedClick() {
    }

    public void onDownloadedClick() {
    }

    public void onDownloadCancelingClick() {
    }

    public void onDownloadConnectingClick() {
    }

    public void onDownloadNoneClick() {
    }

    public void onDownloadPausingClick() {
    }

    public void onDownloadWaitClick() {
    }

    public void onDownloadingClick() {
    }
}
