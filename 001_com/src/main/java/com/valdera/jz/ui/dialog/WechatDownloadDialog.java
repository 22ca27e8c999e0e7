/*
 * Shows a reusable progress dialog that downloads one APK with FileDownloader and then installs it
 * into the virtual app space. showDialog creates or reuses the shared instance and registers
 * progressListener with ApkDownloadManager, and dismiss unregisters it. startDownloadWechat starts
 * the download. Its listener turns byte counts into bar and text updates, and on blockComplete it
 * hands the file name to weChatInstall. weChatInstall reads the APK, adds it as a virtual app
 * through a deferred task and then broadcasts the result. The downloading and installing flags are
 * shared by these steps and stop a second download or install from starting while one runs.
 */
package com.valdera.jz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.elrozo.virtual.remote.VAppInstallerResult;
import com.valdera.R;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.App;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.bean.Precatinfo;
import com.valdera.jz.download.bean.MyApkDownloadInfo;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.manager.ApkDownloadManager;
import com.valdera.jz.manager.DownloadFileCleaner;
import app.apps.ApkInstaller;
import deferred.DeferredTasks;
import app.download.ApkDownloadListener;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

// 组件下载与安装进度对话框（单例复用）
public class WechatDownloadDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView hintText;
    private ImageView closeButton;
    /**
     * Built from the application context in the constructor; weChatInstall uses it both to read
     * the APK and to add it as a virtual app.
     */
    private ApkInstaller installer;
    /**
     * Last download request. A tap on the progress bar retries with it, and weChatInstall uses it
     * to rebuild the file path and read the package name.
     */
    private MyApkDownloadInfo downloadInfo;
    /**
     * Shared across screens. dismissDialog leaves it set, and showDialog replaces it only when it
     * is null or the activity it was built for is destroyed.
     */
    private static WechatDownloadDialog sInstance = null;

    /**
     * True from the pending callback until error, warn or blockComplete; while it is set, both
     * startDownloadWechat and the tap-to-retry do nothing.
     */
    private boolean downloading = false;
    /**
     * True from the start of weChatInstall until its result or failure arrives;
     * startDownloadWechat refuses to run while it is set, and showDialog reads it to restore the
     * installing state.
     */
    private boolean installing = false;

    /**
     * Receives this class's own updates and, once showDialog registers it, those from
     * ApkDownloadManager. onDownloadWait and onDownloaded only change the text, so the number
     * passed to onDownloaded never moves the bar.
     */
    private final ApkDownloadListener progressListener =  new ApkDownloadListener() {
        @Override
        public void onDownloadWait(String text) {
            hintText.setText(text);
        }

        @Override
        public void onDownloaded(int progress, String text) {
            hintText.setText(text);
        }

        @Override
        public void onDownloading(int progress, String text) {
            progressBar.setProgress(progress);  // 设置进度
            hintText.setText(text);
        }
    };

    /**
     * Order matters: initViews must set the layout and find the views before bindClickListeners
     * attaches listeners to them.
     */
    public WechatDownloadDialog(Context context) {
        super(context, R.style.MyDialog);
        initViews();
        initInstaller();
        bindClickListeners();

    }

    private void initInstaller() {
        if (installer == null) {
            installer = new ApkInstaller(App.getApp());
        }
    }

    private void bindClickListeners() {
        // Closing goes through the overridden dismiss, which also unregisters the download
        // callback.
        closeButton.setOnClickListener(view -> dismiss());

        // The progress bar doubles as a retry button. After a failure, downloading is false again,
        // so a tap restarts with the last downloadInfo. A tap while a download runs is ignored.
        progressBar.setOnClickListener(v -> {
            if (!downloading) {
                startDownloadWechat(downloadInfo);
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.dialog_wechatprogress);

        // Back presses do not close it; only the close button or dismissDialog do.
        setCancelable(false);  // 可选：设置其他属性，例如是否可取消

        progressBar = findViewById(R.id.wechat_progree_open);
        hintText = findViewById(R.id.wechat_progree_hint);
        closeButton = findViewById(R.id.wechat_progree_close);



    }

    /**
     * Posts BindEvent(false) only when the shared dialog is on screen, so nothing is posted if the
     * user has already closed it.
     */
    public static void wechatDownloadCompleted() {
        if (sInstance != null && sInstance.isShowing()) {
            EventBus.getDefault().post(new BindEvent(false));
        }
    }


    // 关闭 Dialog 的静态方法
    public static void dismissDialog() {
        if (sInstance != null) {
            // Goes through the overridden dismiss, so the download callback is cleared as well.
            sInstance.dismiss();
            // 不设置为null，保留实例用于后续复用
        }
    }

    // 获取 Dialog 的静态方法
    public static WechatDownloadDialog getInstance(Context context) {
        // Returns the existing instance whatever screen it was built for; only showDialog replaces
        // one whose activity is destroyed.
        if (sInstance == null) {
            sInstance = new WechatDownloadDialog(context);
        }
        return sInstance;
    }

    // 显示 Dialog 的静态方法
    public static void showDialog(Context context) {
        // A dialog whose screen is gone can't show again: this screen gets a new one.
        Context host = sInstance == null ? null : ((ContextWrapper) sInstance.getContext()).getBaseContext();
        // Dialog.getContext is the themed wrapper around the constructor's context, so
        // getBaseContext returns that context. A replacement dialog starts with both flags false
        // and no downloadInfo.
        if (sInstance == null || host instanceof Activity && ((Activity) host).isDestroyed()) {
            sInstance = new WechatDownloadDialog(context);
        }
        if (!sInstance.isShowing()) {
            sInstance.show();
            // Registered again on each show because dismiss clears it; while the dialog is hidden,
            // ApkDownloadManager has no callback.
            ApkDownloadManager.getInstance().setAppDownloadCallback(sInstance.progressListener);
            // 正在安装时直接显示安装中状态
            if (sInstance.installing) {
                // The bar is set to full directly because onDownloaded only changes the text.
                sInstance.progressBar.setProgress(100);
                sInstance.progressListener.onDownloaded(90,"安装中...");
            }

        }
    }



    // 清除下载回调
    public void close() {
        ApkDownloadManager.getInstance().setAppDownloadCallback(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, so every way of closing, including the close button and
        // dismissDialog, drops the callback.
        close();
    }

    public boolean isInstalling() {
        return installing;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 不在此处重置 sInstance
    }


    public void startDownloadWechat(MyApkDownloadInfo myApkDownloadInfo) {

        // Guards against a second FileDownloader task for this dialog; a failed download clears
        // downloading, so a retry passes this check again.
        if (downloading || installing) return;

        // Stored before the task starts so that the retry tap and weChatInstall can read it.
        downloadInfo = myApkDownloadInfo;
        FileDownloadListener listener = new FileDownloadListener() {
            private void showInstalling() {
                progressBar.setProgress(100);
                progressListener.onDownloaded(90,"安装中...");

            }

            private void showWaiting() {
                progressListener.onDownloadWait("准备下载");
            }

            private void showDownloadFailed() {
                progressListener.onDownloading(0,"下载失败,重试");
            }

            private void showProgress(int soFarBytes, int totalBytes) {
                // The percent is soFar over total times 100, truncated: 512 of 2048 bytes gives
                // 25, and the text ends in 25%.
                progressListener.onDownloading((int) (soFarBytes * 1.0/totalBytes * 100), "下载中"+ (int) (soFarBytes * 1.0/totalBytes * 100)+"%");  // 设置进度
            }
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("WechatDownload", "pending taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0/totalBytes);
                // Set here rather than before start, so downloading stays false until the library
                // reports the task pending.
                downloading =true;
                if (sInstance != null && sInstance.isShowing()) {
                    // Updates are posted to the hint view so they run on its UI thread, whatever
                    // thread the callback comes on.
                    hintText.post(() -> showWaiting());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("WechatDownload", "progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0/totalBytes + ",speed:" + task.getSpeed());
                if (sInstance != null && sInstance.isShowing()) {
                    hintText.post(() -> showProgress(soFarBytes, totalBytes));
                }

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.d("WechatDownload", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                downloading =false;
                if (sInstance != null) {
                    // Unlike the other callbacks, this posts even when the dialog is hidden, so
                    // the retry text is already in place if the same dialog is shown again.
                    hintText.post(() -> showDownloadFailed());
                }
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                Log.d("WechatDownload", "blockComplete taskId:" + task.getId() + ",filePath:"+task.getPath() + ",fileName:"+task.getFilename() + ",speed:"+task.getSpeed()
                 + ",isReuse:"+task.reuse());
                if (sInstance != null && sInstance.isShowing()) {
                    hintText.post(() -> showInstalling());
                }

                // Cleared before installing, after which installing blocks new starts. The file
                // name comes from the download because setPath treats the save dir as a directory.
                downloading =false;
                weChatInstall(task.getFilename());

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.d("WechatDownload", "completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("WechatDownload", "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0/totalBytes);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.d("WechatDownload", "warn taskId:" + task.getId());
                // Clearing the flag here lets a later tap start the download again.
                downloading =false;
            }

        };
        // Passing true to setPath makes getSaveDir a directory whose file name the library
        // chooses; setCallbackProgressTimes caps progress callbacks at 300 for the whole download.
        FileDownloader.getImpl().create(myApkDownloadInfo.getUrl())
                .setPath(myApkDownloadInfo.getSaveDir(), true) // 路径作为目录，文件名自动确定
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)             //设置刷新下载速度的最小间隔(毫秒)
                .setListener(listener)
                .start();
    }

    public void weChatInstall(String filename){
        // The path is saveDir and filename joined with no separator, so saveDir must already end
        // with one.
        LogUtils.e("======file:"+downloadInfo.getSaveDir()+filename);

        // Stops a repeated call from installing twice. Each outcome below, success, install
        // failure or exception, clears installing again.
        if (installing ) return;
        installing =true;

        // getStorageApp reads the APK at the joined path into an AppInfo; only on success does the
        // install step run.
        installer.getStorageApp(App.getApp(), downloadInfo.getSaveDir()+filename)
                .done(new DoneCallback<AppInfo>() {
                    @Override
                    public void onDone(final AppInfo appInfo) {
                        LogUtils.file("onDone AppInfo:" + appInfo.toString());
                        // A non-zero status is returned as null rather than failing the promise,
                        // so the following onDone handles both success and a refused install.
                        DeferredTasks.defer().when(new Callable<AppInfo>() {
                            @Override
                            public AppInfo call() throws Exception {
                                AppInfoLite appInfoLite = new AppInfoLite(appInfo);
                                LogUtils.e("======addVirtualApp");
                                VAppInstallerResult res = installer.addVirtualApp(appInfoLite);
                                LogUtils.e("====end==addVirtualApp:"+ res);
                                // 安装结果为 0 表示成功
                                if (0 == res.status) {
                                    return appInfo;
                                } else {
                                    LogUtils.file("install", "" + res.status);
                                    return null;
                                }
                            }
                        }).done(new DoneCallback<AppInfo>() {
                            private void showInstallSuccess() {
                                progressListener.onDownloaded(100,"组件安装成功!");
                            }

                            private void showInstallFailed() {
                                progressListener.onDownloaded(-2,"安装失败,请重试!");
                            }


                            @Override
                            public void onDone(AppInfo result) {
                                LogUtils.file("onDone AppInfo:" + result);
                                // On success: clears the loading dialog, drops the downloaded file
                                // record for the package, then announces the install through an
                                // install_success broadcast carrying packname and a Precatinfo
                                // with the package and app name.
                                if (null != result) {
                                    LoadingDialog.dismissDialog();
                                    DownloadFileCleaner.getInstance().removeFile(result.packageName);
                                    Precatinfo precatinfo = new Precatinfo();
                                    precatinfo.PackageName = result.packageName;
                                    precatinfo.AppName = result.name.toString();
                                    Intent intent = new Intent();
                                    LogUtils.file("WXDOWN", "安装完成" + downloadInfo.packageName);
                                    LogUtils.d("WXDOWN", "安装完成" + downloadInfo.packageName);
                                    // Only for this one package name is the extra data request
                                    // made.
                                    if (downloadInfo.packageName.equals("com.tencent.mm")) {
                                        LogUtils.file("WXDOWN", "微信安装完成" + downloadInfo.packageName);
                                        DataRepository.requestDataWithPosition(46);
                                    }
                                    intent.putExtra("packname", downloadInfo.packageName);
                                    intent.putExtra("data", precatinfo);
                                    intent.setAction("install_success");
                                    App.getApp().sendBroadcast(intent);
                                    ToastUtils.showShort("组件安装成功！");
                                    // Posts BindEvent(false) only if this dialog is still on
                                    // screen.
                                    wechatDownloadCompleted();


                                    if (sInstance != null && sInstance.isShowing()) {
                                        hintText.post(() -> showInstallSuccess());
                                    }


                                }else {
                                    if (sInstance != null && sInstance.isShowing()) {
                                        hintText.post(() -> showInstallFailed());
                                    }
                                }

                                // Cleared after either outcome so that a later tap can download
                                // and install again.
                                installing = false;
                            }

                        }).fail(new FailCallback<Throwable>() {
                            @Override
                            public void onFail(Throwable result) {
                                LogUtils.file("onFail Throwable:" + result.toString());
                                // An exception from addVirtualApp ends here. Only the flag is
                                // reset, so the text keeps showing the installing state.
                                installing = false;

                            }
                        });
                    }
                }).fail(new FailCallback<Throwable>() {
                    // the file is no APK: the dialog says so and a tap may download again
                    @Override
                    public void onFail(Throwable result) {
                        LogUtils.file("onFail Throwable:" + result.toString());
                        installing = false;
                        progressListener.onDownloaded(-2,"安装失败,请重试!");
                    }
                });

    }

}
