package com.valdera.data.xandroid.repository;

import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.request.XDeviceLoginRequest;
import com.valdera.data.xandroid.bean.request.XTokenRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;
import callback.LogoutCallback;

/**
 * Device requests: the device login (Device/Login); deleting the phone account (User/CancelAnAccount).
 */
public class UserRepository {

    public static void requestDeviceLogin(XDeviceLoginRequest request, UiCallback<XUserInfo> callback) {
        XRequests.get(ApiUrls.API_U, request, new TypeToken<XUserInfo>() {
        }, callback);
    }

    /** Deletes the phone account logged in on this device; fail gets the backend's refusal text. */
    public static void requestCancelAccount(final LogoutCallback callback) {
        XRequests.get(ApiUrls.API_LOGINOUT, new XTokenRequest(UserManager.INSTANCE.getToken()), callback);
    }
}
