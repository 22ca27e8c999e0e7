/*
 * Loads three app lists from the backend, each in the same way. An XTokenRequest carrying the
 * current user token goes out as a GET query through XRequests. The answer is parsed into the bean
 * that the TypeToken names. On success that bean replaces the matching list in the AppListManager
 * singleton. The three requests are independent, so they may be started, and may answer, in any
 * order. A failure is only logged, so the manager keeps whatever list it held before.
 */
package com.valdera.data.xandroid.repository;

import com.elrozo.virtual.helper.utils.VLog;
import com.google.gson.reflect.TypeToken;
import com.valdera.data.manager.AppListManager;
import com.valdera.data.xandroid.bean.XHotListInfo;
import com.valdera.data.xandroid.bean.XPreListInfo;
import com.valdera.data.xandroid.bean.XToolBoxListInfo;
import com.valdera.data.xandroid.bean.request.XTokenRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;

/**
 * Fetches the preset, hot and toolbox app lists and hands them to AppListManager.
 */
public class AppRepository {

    private static final String TAG = "AppRepository";

    public static void requestData() {
        // The token is read when the request is built. A call made before login sends whatever
        // token UserManager holds at that moment.
        XRequests.get(ApiUrls.API_PRESET_APPS, new XTokenRequest(UserManager.INSTANCE.getToken()),
                new TypeToken<XPreListInfo>() {
                }, new UiCallback<XPreListInfo>() {
                    @Override
                    public void onSuccess(XPreListInfo data) {
                        AppListManager.getInstance().setPreListInfo(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only logged: the request is not retried and no caller is told.
                        VLog.e(TAG, "preset list: " + throwable);
                    }
                });
    }

    public static void requestHotData() {
        XRequests.get(ApiUrls.API_HOT_APPS, new XTokenRequest(UserManager.INSTANCE.getToken()),
                new TypeToken<XHotListInfo>() {
                }, new UiCallback<XHotListInfo>() {
                    @Override
                    public void onSuccess(XHotListInfo data) {
                        AppListManager.getInstance().setHotListInfo(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        VLog.e(TAG, "hot list: " + throwable);
                    }
                });
    }

    public static void requestToolsAppData() {
        XRequests.get(ApiUrls.API_TOOLS, new XTokenRequest(UserManager.INSTANCE.getToken()),
                new TypeToken<XToolBoxListInfo>() {
                }, new UiCallback<XToolBoxListInfo>() {
                    @Override
                    public void onSuccess(XToolBoxListInfo data) {
                        AppListManager.getInstance().setToolBoxListInfo(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        VLog.e(TAG, "toolbox list: " + throwable);
                    }
                });
    }
}
