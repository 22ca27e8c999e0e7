/*
 * Asks the backend for the latest version and passes it on only when it is newer than the
 * installed app.
 */
package com.valdera.data.xandroid.repository;

import com.blankj.utilcode.util.AppUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XVersionInfo;
import com.valdera.data.xandroid.bean.request.XTokenRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;
import callback.LoginCallback;

/**
 * The update check (VersionUpdate/Index).
 */
public class VersionRepository {

    /** Calls back only with a version newer than the running app. */
    public static void requestUpdateVersion(final LoginCallback<XVersionInfo> callback) {
        XRequests.get(ApiUrls.API_VERSION_UPDATE, new XTokenRequest(UserManager.INSTANCE.getToken()), new TypeToken<XVersionInfo>() {
        }, new UiCallback<XVersionInfo>() {
            @Override
            public void onSuccess(XVersionInfo data) {
                // Compares the server's version code with the installed one from AppUtils. For
                // example, server 12 against installed 11 calls back, while 11 or 12 against
                // installed 12 does nothing. A null answer, an equal or older version and a failed
                // request all leave the callback uncalled, so the caller hears only of updates.
                if (data != null && data.getVersionCode() > AppUtils.getAppVersionCode()) {
                    callback.callback(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                VLog.e("VersionRepository", "update check failed: " + throwable);
            }
        });
    }
}
