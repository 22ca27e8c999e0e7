package com.valdera.data.xandroid.repository;

import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.request.XDeviceLoginRequest;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;

/**
 * Device requests: the device login (Device/Login).
 */
public class UserRepository {

    public static void requestDeviceLogin(XDeviceLoginRequest request, UiCallback<XUserInfo> callback) {
        XRequests.get(ApiUrls.API_U, request, new TypeToken<XUserInfo>() {
        }, callback);
    }
}
