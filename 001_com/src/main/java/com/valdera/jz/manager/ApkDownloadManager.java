/*
 * A singleton that follows one APK download, turns its state changes into progress messages for a
 * single listener, and installs the finished file as a virtual app. init must run first: it builds
 * the display and click helpers and the installer, then registers the download receiver.
 * setDownloadInfo then binds the current download to both helpers. The inner display helper gets
 * each state callback, updates the shared progress field and calls the listener. On completion it
 * runs a deferred chain that reads the stored APK, adds it as a virtual app, then broadcasts
 * "install_success" or reports failure with code -2.
 */
package com.valdera.jz.manager;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.remote.VAppInstallerResult;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.App;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.bean.Precatinfo;
import com.valdera.jz.download.bean.MyApkDownloadInfo;

import org.jdeferred.DoneCallback;

import java.util.concurrent.Callable;

import deferred.DeferredTasks;

import app.apps.ApkInstaller;

import app.download.ApkDownloads;
import app.download.ApkDownloadListener;
import app.download.MyApkDownloadClickHelper;

public class ApkDownloadManager implements IDownloadView<MyApkDownloadInfo> {
    private static final String TAG = "Launcher";

    protected ADownloadDisplayHelper displayHelper;

    protected MyApkDownloadInfo downloadInfo;

    public MyApkDownloadClickHelper mClickHelper;
    private static volatile ApkDownloadManager instance;

    /**
     * Shared progress value: -1 after a failure or no state, 0 while waiting, up to 90 while
     * downloading, 90 while installing.
     */
    private int progress = -1;
    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ApkDownloadManager getInstance() {
        if (null == instance) {
            synchronized (ApkDownloadManager.class) {
                if (null == instance) {
                    instance = new ApkDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before setDownloadInfo, which uses displayHelper and mClickHelper. A second call
     * builds new helpers and registers the receiver again, but reuses the installer.
     */
    public void init() {
        this.displayHelper = new ApkDisplayHelper(this);
        this.mClickHelper = new MyApkDownloadClickHelper(this);
        this.initInstaller();
        this.displayHelper.registerDownloadReceiver();
    }

    /**
     * If init never ran, the NullPointerException is caught and ignored. Clearing the listener
     * stops any later callbacks from reaching it.
     */
    public void onDestory() {
        try {
            this.displayHelper.unregisterDownloadReceiver();
            this.downloadCallback = null;
        } catch (Exception e) {
        }
    }

    // Whether the given item is the download currently tracked here
    @Override
    public boolean checkDownloadState(MyApkDownloadInfo item) {
        try {
            if (this.downloadInfo == null) {
                return false;
            }
            if (this.downloadInfo.getIdentification() == null) {
                return false;
            }
            // A null item throws inside the try, which is caught, so the method returns false.
            if (this.downloadInfo.getIdentification().equals(item.getIdentification())) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public Context getContext() {
        return App.getApp();
    }

    @Override
    public MyApkDownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        // Throws NullPointerException if no download has been set yet.
        return this.downloadInfo.getState().getState();
    }

    public void reStartDownload(){
        ApkDownloads.downApk(getContext(), downloadInfo);
    }

    @Override
    public void pause() {

    }

    @Override
    public void cancel() {

    }

    public void setAppDownloadCallback(ApkDownloadListener callback) {
        downloadCallback = callback;
    }
    /**
     * Only one listener is held; each set replaces the previous one.
     */
    private ApkDownloadListener downloadCallback;

    @Override
    public void setDownloadInfo(MyApkDownloadInfo info) {
        // The field is set before the helpers are updated. display then renders the current state
        // through the helper, which can call the listener at once.
        this.downloadInfo = info;
        this.displayHelper.setDownloadInfo(this.downloadInfo);
        this.mClickHelper.setDownloadInfo(this.downloadInfo);
        this.downloadInfo.display(this.displayHelper);
        this.downloadInfo.onClick(this.mClickHelper);
    }

    private class ApkDisplayHelper extends ADownloadDisplayHelper<MyApkDownloadInfo> {

        public ApkDisplayHelper(IDownloadView<MyApkDownloadInfo> host) {
            super(host);
        }

        @Override
        public MyApkDownloadInfo getDownloadInfo() {
            return ApkDownloadManager.this.downloadInfo;
        }

        @Override
        public void onDownloadNewDisplay() {
            LogUtils.file("WXDOWN", "等待onDownloadNewDisplay");
        }

        @Override
        public void onDownloadCancelingDisplay() {
            VLog.d(TAG,"取消中");
        }

        @Override
        public void onDownloadFailedDisplay() {
            VLog.d(TAG,"重试");
            // A failure resets progress and tells the listener with a value of 0.
            progress  = -1;
            if (downloadCallback != null){
                downloadCallback.onDownloading(0,"下载失败,重试");
            }
        }

        @Override
        public void onDownloadNoneDisplay() {
            progress  = -1;
            VLog.d(TAG,"重试");
        }

        @Override
        public void onDownloadWaitDisplay() {
            LogUtils.file("WXDOWN", "等待" + downloadInfo.appName);
            if (downloadCallback != null){
                downloadCallback.onDownloadWait("准备下载");
            }
            progress = 0;
        }

        @Override
        public void onDownloadConnectDisplay() {
        }

        @Override
        public void onDownloadingDisplay() {
            // Downloaded size over total size as a percentage, e.g. 45 of 60 gives 75. With a
            // total of 0, a positive size gives Integer.MAX_VALUE, which is capped to 90; a size
            // of 0 gives NaN, which casts to 0.
            progress = (int)((double)downloadInfo.getdSize()*100 / (double)downloadInfo.getfSize());
            LogUtils.file("WXDOWN", "下载中-----mDownloadPregress:" + progress);
            VLog.d("WXDOWN","下载中-----mDownloadPregress:" + progress);
            // The last tenth is kept for the install step, so 95 is reported as 90.
            if (progress > 90 ){
                progress = 90;
            }
            if (downloadCallback != null){
                downloadCallback.onDownloading(progress,"下载中" + progress + "%");
            }

        }

        @Override
        public void onDownloadPausingDisplay() {
            VLog.d(TAG,"暂停中");

        }
        @Override
        public void onDownloadPausedDisplay() {
            VLog.d(TAG,"继续");

        }

        @Override
        public void onDownloadedDisplay() {

            LogUtils.file("WXDOWN", "完成");
            VLog.d("WXDOWN", "完成");
            progress = 90;
            if (downloadCallback != null){
                downloadCallback.onDownloaded(90,"安装中...");
            }
            // The path joins the save directory and name with no separator added. A failure to
            // read the file ends in onInstallFailed.
            virtualAppInstaller.getStorageApp(App.getApp(), downloadInfo.getSaveDir() +
                    downloadInfo.getSaveName()).done(new DoneCallback<AppInfo>() {
                @Override
                public void onDone(final AppInfo appInfo) {
                    // The deferred task adds the app. A thrown exception also ends in
                    // onInstallFailed through the fail handler.
                    DeferredTasks.defer().when(new Callable<AppInfo>() {
                        @Override
                        public AppInfo call() throws Exception {
                            AppInfoLite appInfoLite = new AppInfoLite(appInfo);
                            VAppInstallerResult result = virtualAppInstaller.addVirtualApp(appInfoLite);
                            // Status 0 means success. Any other status is logged and yields null,
                            // which the done callback reports as a failed install.
                            if (result.status == 0) {
                                return appInfo;
                            } else {
                                LogUtils.file("install", result.status + "");
                                return null;
                            }
                        }
                    }).done(new DoneCallback<AppInfo>() {
                        @Override
                        public void onDone(AppInfo appInfo) {
                            // A failed install yields no app
                            if (appInfo == null) {
                                onInstallFailed(null);
                                return;
                            }
                            LogUtils.file("onDone AppInfo:" + appInfo.toString());
                            com.valdera.jz.ui.dialog.LoadingDialog.dismissDialog();
                            //安装好后 删除文件
                            DownloadFileCleaner.getInstance().removeFile(appInfo.packageName);
                            // The Precatinfo carries the package name and the app label as a
                            // string, and goes into the broadcast.
                            Precatinfo pre = new Precatinfo();
                            pre.PackageName = appInfo.packageName;
                            pre.AppName = appInfo.name.toString();
                            Intent intent = new Intent();
                            LogUtils.file("WXDOWN", "安装完成" + appInfo.packageName);
                            LogUtils.d("WXDOWN", "安装完成" + appInfo.packageName);
                            // Only this package name triggers the extra data request.
                            if (appInfo.packageName.equals("com.tencent.mm")){
                                LogUtils.file("WXDOWN", "微信安装完成" + appInfo.packageName);
                                DataRepository.requestDataWithPosition(46);
                            }
                            // The broadcast carries the installed app's package name, plus a
                            // Precatinfo built from the installed app.
                            intent.putExtra("packname", appInfo.packageName);
                            intent.putExtra("data", pre);
                            intent.setAction("install_success");
                            // The broadcast goes out before the toast and before the listener
                            // hears 100.
                            getContext().sendBroadcast(intent);
                            ToastUtils.showShort("组件安装成功！");
                            if (downloadCallback != null) {
                                downloadCallback.onDownloaded(100, "组件安装成功!");
                            }

                        }
                    }).fail(ApkDisplayHelper.this::onInstallFailed);
                }
            }).fail(ApkDisplayHelper.this::onInstallFailed);
        }

        /** A file that is no APK or an install that fails: the loading dialog closes, the listener hears it. */
        private void onInstallFailed(Throwable error) {
            // -1 resets progress. The -2 sent to the listener sets install failure apart from any
            // progress value.
            progress = -1;
            com.valdera.jz.ui.dialog.LoadingDialog.dismissDialog();
            if (downloadCallback != null) {
                downloadCallback.onDownloaded(-2, "安装失败,请重试!");
            }
        }

        @Override
        public void setDownloadInfo(MyApkDownloadInfo info) {
            // Writes the outer field directly. The outer setDownloadInfo also calls this, so both
            // end up holding the same object.
            ApkDownloadManager.this.downloadInfo = info;
            LogUtils.file("WXDOWN", "重置info  dsize:" + info.gameName + "-----fsize" + info.getUrl());
        }

    }

    //Installer
    private ApkInstaller virtualAppInstaller;

    /**
     * Built only once, however many times init runs.
     */
    private void initInstaller() {
        if (virtualAppInstaller == null) {
            virtualAppInstaller = new ApkInstaller(App.getApp());
        }
    }

}
