// Stand-in for the kaopu download library (not served): shows a download's state; registered helpers hear every state change.
package com.kaopu.download.abst;

import android.content.Context;

import com.kaopu.download.intf.IDownloadState;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ADownloadDisplayHelper<T extends BaseDownloadInfo> {

    private static final List<ADownloadDisplayHelper> RECEIVERS = new CopyOnWriteArrayList<>();

    protected IDownloadView<T> mDownloadView;
    protected T mDownloadInfo;
    /** The application a receiver was registered on; it hears only that application's downloads. */
    private Context registeredOn;

    public ADownloadDisplayHelper(IDownloadView<T> downloadView) {
        this.mDownloadView = downloadView;
    }

    public T getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(T downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    public void registerDownloadReceiver() {
        registeredOn = mDownloadView.getContext().getApplicationContext();
        if (!RECEIVERS.contains(this)) {
            RECEIVERS.add(this);
        }
    }

    public void unregisterDownloadReceiver() {
        RECEIVERS.remove(this);
    }

    /** Called on the main thread by the download operate when a download changes state. */
    @SuppressWarnings("unchecked")
    public static void dispatch(Context context, BaseDownloadInfo info, IDownloadState state) {
        for (ADownloadDisplayHelper helper : RECEIVERS) {
            if (helper.registeredOn == context.getApplicationContext() && helper.mDownloadView.checkDownloadState(info)) {
                state.display(helper);
            }
        }
    }

    public abstract void onDownloadNewDisplay();

    public abstract void onDownloadWaitDisplay();

    public abstract void onDownloadConnectDisplay();

    public abstract void onDownloadingDisplay();

    public abstract void onDownloadPausingDisplay();

    public abstract void onDownloadPausedDisplay();

    public abstract void onDownloadCancelingDisplay();

    public abstract void onDownloadFailedDisplay();

    public abstract void onDownloadNoneDisplay();

    public abstract void onDownloadedDisplay();
}
