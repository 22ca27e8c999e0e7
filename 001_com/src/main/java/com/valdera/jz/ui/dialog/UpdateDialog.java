/*
 * Presents an app update prompt from an XVersionInfo, downloads the package with FileDownloader
 * and hands the finished file to the system installer. onCreate lays out the window, finds the
 * views and binds the version text. The confirm button then either installs a file already saved
 * or starts a download; its callbacks are posted to the view thread to move the progress bar, show
 * a retry state or install. The close icon pauses any running download and calls DialogManager's
 * showNext. A forced update (type 1) hides the close icon and makes the dialog not cancelable.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.valdera.R;
import com.valdera.data.xandroid.bean.XVersionInfo;
import com.valdera.jz.down.FileInfo;
import com.valdera.jz.manager.dialog.DialogManager;

import java.io.File;

import app.info.FileDirs;

/***
 * 更新弹窗
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private TextView sureButton;
    private TextView sizeText;
    private TextView versionText;
    private TextView contentText;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Created on the first confirm tap that has an install URL, then reused, so retries and the
     * close handler use the same URL and path.
     */
    private FileInfo fileInfo;
    private XVersionInfo versionInfo;
    /**
     * Set to true by the version constructor and to false on dismiss, independent of isShowing;
     * isShown reports it.
     */
    private boolean showing = false;

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public UpdateDialog(@NonNull Context context, XVersionInfo versionInfo) {
        super(context, R.style.MyDialog);
        this.versionInfo = versionInfo;
        this.showing = true;
    }

    private void initView() {
        setContentView(R.layout.dialog_update);
        closeButton = findViewById(R.id.iv_update_close);
        closeButton.setOnClickListener(this);
        sureButton = findViewById(R.id.tv_update_sure);
        sureButton.setOnClickListener(this);
        sizeText = findViewById(R.id.tv_update_size);
        versionText = findViewById(R.id.tv_update_versionname);
        contentText = findViewById(R.id.tv_update_content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = findViewById(R.id.rlProgressBar);
    }

    // 转换文件大小
    private String formatSize(long size) {
        StringBuilder sb;
        // Divides by 1024 for each unit and, for MB and GB, multiplies by 100 before the last
        // division to keep two places. For example, 1536 bytes becomes 1 and gives "1KB"; 1572864
        // bytes becomes 1536 KB, then 1536*100/1024 = 150, printed as "1.50MB".
        if (size < 1024) {
            sb = new StringBuilder();
            sb.append(size);
            sb.append("B");
        } else {
            size /= 1024;
            if (size < 1024) {
                sb = new StringBuilder();
                sb.append(size);
                sb.append("KB");
            } else {
                if (size < 1024 * 1024) {
                    size = size * 100 / 1024;
                    sb = new StringBuilder();
                    sb.append(size / 100);
                    sb.append(".");
                    sb.append(size % 100);
                    sb.append("MB");
                } else {
                    // Here size is in KB: 1572864 KB becomes 1536 MB, then 153600 / 1024 = 150,
                    // printed as "1.50GB".
                    size /= 1024;
                    size *= 100;
                    size /= 1024;
                    sb = new StringBuilder();
                    sb.append(size / 100);
                    sb.append(".");
                    sb.append(size % 100);
                    sb.append("GB");
                }
            }
        }
        return sb.toString();
    }

    // 下载文件
    private void downloadFile() {
        VLog.d("UPVERSION", "downloadFile");
        // The path is saveDir + "/" + fileName, the same string onClick passes to generateId to
        // pause this task, so the two must change together.
        FileDownloader.getImpl().create(fileInfo.getUrl())
                .setPath(fileInfo.getSaveDir() + "/" + fileInfo.getFileName())
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        VLog.d("UPVERSION", "onDownStart");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Listener callbacks are posted onto contentText so the view updates run
                        // on the thread that owns the views.
                        contentText.post(() -> updateProgress(soFarBytes, totalBytes));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        VLog.d("UPVERSION", "completed");
                        contentText.post(() -> onDownloadComplete());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        VLog.d("UPVERSION", "error:" + e.getMessage());
                        contentText.post(() -> onDownloadFailed());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    private void updateProgress(int soFarBytes, int totalBytes) {
                        sureButton.setBackground(null);
                        sureButton.setText("更新中");
                        // Percentage from the byte counts; for example, 512 of 2048 bytes gives
                        // 0.25 * 100 = 25.
                        progressBar.setProgress((int) ((soFarBytes * 1.0 / totalBytes) * 100));
                    }

                    private void onDownloadFailed() {
                        ToastUtils.showLong("更新失败，请稍后重试");
                        progressBar.setVisibility(View.VISIBLE);
                        // Fills the bar and switches the button to the retry label, which onClick
                        // compares against to recognise a retry.
                        progressBar.setProgress(100);
                        sureButton.setBackground(getContext().getDrawable(R.drawable.btn_main_pop_btn_update_failed));
                        sureButton.setText("重试");
                        sureButton.setVisibility(View.VISIBLE);
                    }

                    private void onDownloadComplete() {
                        ToastUtils.showLong("下载完成");
                        File file = new File(fileInfo.getSaveDir(), fileInfo.getFileName());
                        if (file.exists()) {
                            AppUtils.installApp(file);
                        }
                    }
                })
                .start();
    }

    // 绑定版本信息
    private void bindVersionInfo() {
        if (versionInfo != null) {
            contentText.setText(versionInfo.getUpdateContent());
            versionText.setText(versionInfo.getVersion());
            sizeText.setText(formatSize(versionInfo.getFileSize()));
            sureButton.setText(R.string.main_pop_btn_update);
            // Type 1 is a forced update: no close icon and no cancel. This must run after
            // setupWindow, because setCanceledOnTouchOutside(true) turns cancelable back on and
            // setCancelable(false) has to come last to block outside taps.
            if (versionInfo.getUpdateType() == 1) {
                closeButton.setVisibility(View.GONE);
                setCancelable(false);
            }
        }
    }

    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.showing = false;
    }

    public boolean isShown() {
        return this.showing;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_update_close) {
            if (fileInfo != null) {
                // Marks the download as stopped and pauses it by the id that FileDownloadUtils
                // derives from the URL and path, matching the task started in downloadFile.
                fileInfo.setStop(true);
                FileDownloader.getImpl().pause(FileDownloadUtils.generateId(fileInfo.getUrl(), fileInfo.getSaveDir() + "/" + fileInfo.getFileName()));
            }
            dismiss();
            // After closing, DialogManager's showNext is called so it can move on to its next
            // dialog.
            DialogManager.getInstance().showNext();
        } else if (v.getId() == R.id.tv_update_sure) {
            VLog.d("UPVERSION", "click_sure");
            // 点击重试
            if (sureButton.getText().equals("重试")) {
                sureButton.setText("加载中...");
            }
            if (!TextUtils.isEmpty(versionInfo.getInstallUrl())) {
                VLog.d("UPVERSION", "click_sure->down");
                if (fileInfo == null) {
                    VLog.d("updata-->", "fileInfo->null");
                    fileInfo = new FileInfo();
                    fileInfo.setSaveDir(FileDirs.FILE_DIR_APK_FILE);
                    // Names the file after the package, version number and version code, so a
                    // later tap for the same version finds the saved file and installs it without
                    // downloading again.
                    fileInfo.setFileName(getContext().getPackageName() + "_" +
                            versionInfo.getVersionNum() + "_" + versionInfo.getVersionCode() + ".apk");
                    fileInfo.setUrl(versionInfo.getInstallUrl());
                    fileInfo.setStop(false);
                }
                File file = new File(fileInfo.getSaveDir(), fileInfo.getFileName());
                if (file.exists()) {
                    VLog.d("UPVERSION", "file->exists");
                    AppUtils.installApp(file);
                } else {
                    downloadFile();
                }
            } else {
                // With no install URL there is nothing to fetch, so the dialog just closes.
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup runs first, and bindVersionInfo runs after initView because it writes into
        // the views that initView looks up.
        setupWindow();
        initView();
        bindVersionInfo();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
