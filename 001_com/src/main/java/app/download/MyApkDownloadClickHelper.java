/*
 * Adapts the download library's per-state click handlers to APK download records. A click in the
 * new state starts the download through ApkDownloads.downApk. Clicks in the failed, paused and
 * downloaded states only log, and the other states defer to the base class.
 */
package app.download;

import com.blankj.utilcode.util.LogUtils;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.intf.IDownloadView;
import com.valdera.jz.download.bean.MyApkDownloadInfo;

public class MyApkDownloadClickHelper extends BaseDownloadClickHelper<MyApkDownloadInfo> {
    public MyApkDownloadClickHelper(IDownloadView<MyApkDownloadInfo> downloadView) {
        super(downloadView);
    }

    @Override
    public MyApkDownloadInfo getDownloadInfo() {
        return super.getDownloadInfo();
    }

    @Override
    public void onDownloadCancelingClick() {
        super.onDownloadCancelingClick();
    }

    @Override
    public void onDownloadConnectingClick() {
        super.onDownloadConnectingClick();
    }

    /**
     * Only logs, so a failed download is not restarted by a click.
     */
    @Override
    public void onDownloadFailedClick() {
        LogUtils.d("BaseDownloadClickHelper", "onDownloadFailedClick");
    }

    @Override
    public void onDownloadNewClick() {
        // downApk reads mDownloadInfo's state, so a record must be set before a click arrives or
        // this call throws.
        ApkDownloads.downApk(this.mContext, this.mDownloadInfo);
        LogUtils.d("BaseDownloadClickHelper", "onDownloadNewClick");
    }

    @Override
    public void onDownloadNoneClick() {
        super.onDownloadNoneClick();
    }

    /**
     * Only logs, so a click does not resume a paused download.
     */
    @Override
    public void onDownloadPausedClick() {
        LogUtils.d("BaseDownloadClickHelper", "onDownloadPausedClick");
    }

    @Override
    public void onDownloadPausingClick() {
        super.onDownloadPausingClick();
    }

    @Override
    public void onDownloadWaitClick() {
        super.onDownloadWaitClick();
    }

    @Override
    public void onDownloadedClick() {
        LogUtils.d("BaseDownloadClickHelper", "onDownloadedClick");
    }


    @Override
    public void onDownloadingClick() {
        super.onDownloadingClick();
    }

    @Override
    public void setDownloadInfo(MyApkDownloadInfo downloadInfo) {
        // Stores the record in the base-class field that onDownloadNewClick passes to downApk.
        this.mDownloadInfo = downloadInfo;
    }
}
