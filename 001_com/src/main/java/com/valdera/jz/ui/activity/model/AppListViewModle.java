/*
 * Exposes three app lists to the UI as LiveData: installed or storage apps and virtual apps
 * fetched through AppRepository, and hot apps fetched from AppListManager. Each getter creates its
 * LiveData on first use, starts an asynchronous load and returns the holder at once. The results
 * arrive later, either through the AppListListener methods or through an inline callback, and
 * these set the value that observers then see.
 */
package com.valdera.jz.ui.activity.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;

import com.valdera.jz.bean.AppData;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.ui.base.PJBaseViewModel;

import java.io.File;
import java.util.List;

import callback.LoginCallback;

import apps.AppRepository;

import app.applist.AppListListener;

public class AppListViewModle extends PJBaseViewModel implements AppListListener {


    /**
     * Created by whichever of getLiveData or getLiveDataReuse runs first, using that call's
     * Context, and then shared by both.
     */
    private AppRepository appRepository;

    private MutableLiveData<List<AppInfo>> installedAppsLiveData;
    private MutableLiveData<List<AppData>> virtualAppsLiveData;
    private MutableLiveData<List<com.valdera.data.xandroid.bean.AppInfo>> webAppsLiveData;


    private static final String keySelectFrom = "key_select_from";

    private File getSelectFromFile() {
        Bundle argument = new Bundle();
        String filePath =argument.getString(keySelectFrom);

        if (filePath != null) {
            return new File(filePath);
        }else {
            return null;
        }
    }

    @Override
    public void getAppList(List<AppInfo> list) {
        // Uses setValue rather than postValue, so LiveData requires this to run on the main
        // thread. It also needs getLiveData to have created the holder first.
        installedAppsLiveData.setValue(list);
    }

    @Override
    public void getAppListReuse(List<AppData> appList) {
        virtualAppsLiveData.setValue(appList);
    }

    /**
     * 获取 外部应用LiveData
     */
    public LiveData<List<AppInfo>> getLiveData(Context context) {
        if (installedAppsLiveData == null) {
            installedAppsLiveData = new MutableLiveData<List<AppInfo>>();
        }

        if (appRepository == null) {
            appRepository = new AppRepository(context);
        }
        // A null file selects the installed-apps query. A non-null file lists the apps found in
        // storage under that file. Both queries deliver their result to getAppList.
        File file = getSelectFromFile();

        if (file == null) {
            appRepository.getInstalledApps(context)
                    .done(this::getAppList);   // 回调
        } else {
            appRepository.getStorageApps(context, file)
                    .done(this::getAppList);
        }

        // Returned before the load finishes, so observers get the list only when getAppList sets
        // it. Each call starts a new load into the same holder.
        return installedAppsLiveData;

    }

    /**
     * 获取后台配置的热门应用
     */
    public LiveData<List<com.valdera.data.xandroid.bean.AppInfo>> getLiveDataOnWeb(Context context) {
        if (webAppsLiveData == null) {
            webAppsLiveData = new MutableLiveData<List<com.valdera.data.xandroid.bean.AppInfo>>();
        }
        com.valdera.data.manager.AppListManager.getInstance().getHotDatas(new LoginCallback<List<com.valdera.data.xandroid.bean.AppInfo>>() {
            @Override
            public void callback(List<com.valdera.data.xandroid.bean.AppInfo> appInfos) {
                // setValue here requires the callback to be delivered on the main thread.
                webAppsLiveData.setValue(appInfos);
            }
        });
        return webAppsLiveData;
    }

    public LiveData<List<AppData>> getLiveDataReuse(Context context) {
        if (virtualAppsLiveData == null) {
            virtualAppsLiveData = new MutableLiveData<List<AppData>>();
        }

        if (appRepository == null) {
            appRepository = new AppRepository(context);
        }
        appRepository.getVirtualApps()
                .done(this::getAppListReuse); // 回调

        // Returned right away, like the other getters, and filled later by getAppListReuse.
        return virtualAppsLiveData;
    }

}
