/*
 * Builds download records for APK files and starts them through the download library. Each record
 * is keyed by package name and saved in the APK directory as the MD5 of the package name plus
 * ".apk". Because of this, the same package always maps to the same file. downApk skips any record
 * already in the downloading state and otherwise queues a new task.
 */
package app.download;

import android.content.Context;

import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadState;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.jz.download.bean.MyApkDownloadInfo;
import com.valdera.libcommon.util.Md5Utils;

import app.info.FileDirs;

public class ApkDownloads {

	public static MyApkDownloadInfo createApkDownload(String downloadUrl, String name, String packageName, IDownloadState state) {
		MyApkDownloadInfo downloadInfo = new MyApkDownloadInfo();
		downloadInfo.setIdentification(packageName);
		downloadInfo.packageName = packageName;
		downloadInfo.setUrl(downloadUrl);
		downloadInfo.setSaveDir(FileDirs.FILE_DIR_APK_FILE);
		downloadInfo.setSaveName(Md5Utils.MD5(packageName) + ".apk");
		downloadInfo.appName = name;
		// A null state leaves the record's own default state in place.
		if(state != null) {
			downloadInfo.setState(state);
		}
		return downloadInfo;
	}


	public static void downApk(Context context, MyApkDownloadInfo appInfo) {
		VLog.e("WXDOWN",appInfo.appName+"=====STATE----=="+appInfo.getState().getState().getIntValue());
		// Comparing int values stops a second task from being queued for a record that is already
		// downloading.
		if(appInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()){
			VLog.e("WXDOWN",appInfo.getState().getState().getIntValue()+"======="+BaseDownloadStateFactory.State.DOWNLOADING.getIntValue());
			return;
		}
		BaseDownloadOperate.addNewDownloadTask(context,appInfo);

	}

}
