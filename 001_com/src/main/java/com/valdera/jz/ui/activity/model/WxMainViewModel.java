/*
 * Backs the main screen. It loads the preset app list into the virtual environment, starts and
 * stops the heartbeat, checks for version updates and privacy-policy changes, and downloads a key
 * file, posting each result to its own LiveData. getPresetDatas scans the presets, uninstalls
 * virtual copies that do not match the expected build, and stores two matched entries in fields
 * that other methods read. The key download keeps its URL in a field so that the DownloadListener
 * callbacks can save it once the file arrives. A saved URL that matches, together with an existing
 * file, skips the download entirely.
 */
package com.valdera.jz.ui.activity.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.valdera.data.manager.AppListManager;
import com.valdera.data.manager.interval.HeartbeatManager;
import com.valdera.data.xandroid.bean.AppInfo;
import com.valdera.data.xandroid.bean.XVersionInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.VersionRepository;
import com.valdera.http.download.DownloadListener;
import com.valdera.http.download.DownloadRepository;
import com.valdera.jz.ui.base.PJBaseViewModel;

import java.io.File;
import java.util.List;

import callback.LoginCallback;

import app.data.DataModuleConfig;
import app.info.FileDirs;

import deferred.DeferredTasks;

public class WxMainViewModel extends PJBaseViewModel implements DownloadListener {

    /**
     * key 下载状态
     * 0，成功，-1失败
     */
    private final MutableLiveData<Integer> keyStatusLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> pathLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> privacyLiveData = new MutableLiveData<>();


    /**
     * Receives the tracked preset entry when that entry is flagged for auto-install, or whenever
     * downloadAppInfo is called.
     */
    private final MutableLiveData<AppInfo> appInfoLiveData = new MutableLiveData<>();

    private  final  MutableLiveData<AppInfo> configLiveData = new MutableLiveData<>();

    private final MutableLiveData<XVersionInfo> versionLiveData = new MutableLiveData<>();

    private DownloadRepository downloadRepository;

    /**
     * Filled by getPresetDatas. Both stay null until a matching package name appears in a loaded
     * list.
     */
    private AppInfo wechatAppInfo, zmpzAppInfo;
    /**
     * Allows exactly one reload-and-retry when the preset list comes back empty.
     */
    private boolean firstPresetLoad = true;

    /**
     * Set before each download so that onFinishDownload can save the URL that produced the file.
     */
    private String keyUrl;

    public void downloadAppInfo() {

        // Posts null if getPresetDatas has not yet stored the entry.
        appInfoLiveData.postValue(wechatAppInfo);

    }

    public AppInfo getAppInfo(){
        return  wechatAppInfo;
    }

    public MutableLiveData<AppInfo> getAppInfoLiveData() {
        return appInfoLiveData;
    }

    public MutableLiveData<AppInfo> getConfigLiveData(){
        return  configLiveData;
    }

    public LiveData<Integer> getKeyLiveData() {
        return keyStatusLiveData;
    }

    public MutableLiveData<String> getPathLiveData() {
        return pathLiveData;
    }

    public MutableLiveData<Boolean> getPrivacyLiveData() {
        return privacyLiveData;
    }

    public MutableLiveData<XVersionInfo> getVersionLiveData() {
        return versionLiveData;
    }

    public boolean isBit64() {
       return true;
    }

    public void getPresetDatas() {
        //加载列表
        AppListManager.getInstance().getPresetDatas(new LoginCallback<List<AppInfo>>() {
            @Override
            public void callback(List<AppInfo> appInfos) {
                //可能返回多包名列表 循环判断配置
                if (appInfos != null&& appInfos.size()>0) {
                    for (int i = 0; i < appInfos.size(); i++) {
                        AppInfo appInfo = appInfos.get(i);
                        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(appInfo.getPackageName(), 0);
                        if (installedAppInfo != null) {
                             // Anything other than an exact match on both bitness and version name
                             // is uninstalled so it can be installed again. For example, a copy
                             // whose is64bit is false fails the first test, because isBit64
                             // returns true.
                             if (!((isBit64() == installedAppInfo.is64bit) && "8.0.56".equals(installedAppInfo.mVersionName))) {
                                Log.d("getInstalledAppInfo", "版本不一致，需要卸载重装");
                                VirtualCore.get().uninstallPackage(appInfo.getPackageName());
                            }
                        }
                        // Checked after the possible uninstall above, so it reflects the state
                        // that step left.
                        boolean launchable = VirtualCore.get().isPackageLaunchable(appInfo.getPackageName());
                        if (appInfo.getPackageName().equals("com.tencent.mm") && !launchable) {

                            // Only an entry that cannot be launched gets a download URL, chosen by
                            // bitness, and becomes the tracked entry. A launchable entry leaves
                            // the field as it was.
                            appInfo.setPackageUrl(isBit64()? DataModuleConfig.WECHAT_APK_URL:"http://cdn-b.example/weixin/8.0.16_32.apk");
                            // 在预加载列表获取微信
                            wechatAppInfo = appInfo;
                        }else if(appInfo.getPackageName().equals("com.wxmyds.xmy.zmpz")){
                            zmpzAppInfo = appInfo;
                            // Posted on each match, so a list with several such entries posts each
                            // of them in turn.
                            configLiveData.postValue(zmpzAppInfo);
                        }
                    }
                    // Auto-install starts only when the flag equals 1. Otherwise the entry waits
                    // for downloadAppInfo.
                    if (wechatAppInfo != null && wechatAppInfo.getIsAutoInstall() == 1) {
                        appInfoLiveData.postValue(wechatAppInfo);
                    }
                } else if (firstPresetLoad) {
                    firstPresetLoad = false;
                    AppListManager.getInstance().load();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPresetDatas();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * 开启心跳定时
     */
    public void initHeart(){
        UserManager userManager = UserManager.INSTANCE;
        //如果登录了
        if(userManager.isPhoneLogin()){
            HeartbeatManager.INSTANCE.init();
            // 开启定时器
            HeartbeatManager.INSTANCE.start(userManager.getEngineHeartBeatIntervalSecond());
        }
    }

    /**
     * 停掉定时器
     */
    public void destory(){
        HeartbeatManager.INSTANCE.destory();
    }

    public void updateVersion() {
        VersionRepository.requestUpdateVersion(info -> {
            postVersionInfo(info);
        });
    }

    private void postVersionInfo(XVersionInfo info) {
        versionLiveData.postValue(info);
    }

    public void loadKey() {
        // A null or empty URL reports failure at once, without touching the saved URL or the
        // downloader.
        String keyUrl = UserManager.INSTANCE.getFaceunitySDKKeyUrl();
        LogUtils.file("LoadKey", "下载key的url" + keyUrl);
        if (!TextUtils.isEmpty(keyUrl)) {
            loadKeyFromUrl(keyUrl);
        } else {
            keyStatusLiveData.postValue(-1);
        }
    }

    private void loadKeyFromUrl(String url) {
        this.keyUrl = url;
        // The URL saved after the last finished download. A match, together with an existing key
        // file, means the file on disk came from this same URL.
        String oldKey = SPUtils.getInstance().getString("my_key_url", "");
        LogUtils.file("LoadKey", "下载oldKey:" + oldKey);
        if (oldKey.equals(keyUrl) && new File(FileDirs.XNKJ_KEY_FILE).exists()) {
            LogUtils.file("LoadKey", "oldKey存在，文件存在");
            keyStatusLiveData.postValue(0);
            pathLiveData.postValue(FileDirs.XNKJ_KEY_FILE);
        } else {
            if (downloadRepository == null) {
                // Created once, with this view model registered as its listener.
                downloadRepository = new DownloadRepository(this);
            }
            if (TextUtils.isEmpty(url)) {
                keyStatusLiveData.postValue(-1);
            } else {
                LogUtils.file("LoadKey", "去下载");
                downloadRepository.download(url, FileDirs.XNKJ_KEY_FILE);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void onStartDownload() {
        LogUtils.file("LoadKey", "onStartDownload:");
    }

    @Override
    public void onFinishDownload(String path) {
        // Only the key file path counts. A download that finishes at any other path leaves the
        // status and the saved URL unchanged.
        if (FileDirs.XNKJ_KEY_FILE.equals(path)) {
            LogUtils.file("LoadKey", "onFinishDownload:" + path);
            // The URL is saved only after success, so a failed download is tried again on the next
            // loadKey.
            SPUtils.getInstance().put("my_key_url", keyUrl);
            keyStatusLiveData.postValue(0);
            pathLiveData.postValue(path);
        }
    }


    @Override
    public void onProgress(int progress) {
        LogUtils.file("LoadKey", "onProgress:" + progress);
    }

    @Override
    public void onFail(String errMsg) {
        // Posts -1 without changing pathLiveData or the saved URL.
        keyStatusLiveData.postValue(-1);
    }

    public void checkPrivacyPolicyVersion() {
        // The query runs as a deferred task and its Boolean result is posted later, so this call
        // returns at once.
        DeferredTasks.defer()
                .when(() -> queryPrivacyChanged())
                .done(result -> {
                    postPrivacyResult(result);
                });
    }

    private void postPrivacyResult(Boolean result) {
        VLog.d("checkPrivacyPolicyVersion", " result:" + result);
        privacyLiveData.postValue(result);
    }

    private static Boolean queryPrivacyChanged() throws Exception {
        // Because of the 2000 ms wait, observers see privacyLiveData change about two seconds
        // after the check starts.
        DeferredTasks.sleep(2000);

        return UserManager.INSTANCE.isPrivacyPolicyVersionChanged();
    }
}
