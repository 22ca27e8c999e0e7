/*
 * Requests the sticker and template configuration lists, both parsed into XConfigListInfo. The
 * caller's UiCallback is passed straight to XRequests. The caller therefore receives both success
 * and failure on the main thread and decides what to keep.
 */
package com.valdera.data.xandroid.repository;

import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XConfigListInfo;
import com.valdera.data.xandroid.bean.request.XTokenRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;

/**
 * Fetches the beauty configuration lists.
 */
public class ConfigRepository {

    public static void requestStickers(UiCallback<XConfigListInfo> callback) {
        XRequests.get(ApiUrls.API_PROPS_STICKERS, new XTokenRequest(UserManager.INSTANCE.getToken()),
                new TypeToken<XConfigListInfo>() {
                }, callback);
    }

    public static void requestTemplates(UiCallback<XConfigListInfo> callback) {
        XRequests.get(ApiUrls.API_TEMPLATES, new XTokenRequest(UserManager.INSTANCE.getToken()),
                new TypeToken<XConfigListInfo>() {
                }, callback);
    }
}
