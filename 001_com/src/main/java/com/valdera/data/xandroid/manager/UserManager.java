package com.valdera.data.xandroid.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.data.AppDataManager;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.request.XDeviceLoginRequest;
import com.valdera.data.xandroid.repository.UserRepository;
import com.valdera.http.UiCallback;

import callback.LoginCallback;

/**
 * The device user of the backend's device login (token, settings) and the phone user of a phone
 * login.
 */
public enum UserManager {
    INSTANCE;

    private static final String TAG = "XUserManager";

    private volatile XUserInfo userInfo;
    private volatile PhoneLoadInfo phoneLoadInfo;
    private int isFirstTrial;

    /** Logs the device in; the callback gets the user, or null when the login failed. */
    public void loginUser(final LoginCallback<XUserInfo> callback) {
        Context context = AppDataManager.getInstance().getContext();
        XDeviceLoginRequest request = new XDeviceLoginRequest();
        request.DeviceId = AppDataManager.getInstance().getIMEI();
        request.Oaid = AppDataManager.getInstance().getOaid();
        request.PackageName = context.getPackageName();
        request.VersionCode = AppUtils.getAppVersionCode();
        UserRepository.requestDeviceLogin(request, new UiCallback<XUserInfo>() {
            @Override
            public void onSuccess(XUserInfo data) {
                userInfo = data;
                callback.callback(data);
            }

            @Override
            public void onError(Throwable throwable) {
                VLog.e(TAG, "device login failed: " + throwable);
                callback.callback(null);
            }
        });
    }

    public XUserInfo getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return userInfo == null ? "" : userInfo.Token;
    }

    public void setPhoneVIp(PhoneLoadInfo info) {
        this.phoneLoadInfo = info;
    }

    public boolean isPhoneLogin() {
        return phoneLoadInfo != null;
    }

    public void seIsFirstTrial(int isFirstTrial) {
        this.isFirstTrial = isFirstTrial;
    }

    /** The splash-ad switch of the login answer: 0 off, 1 on. */
    public int getIsShowcsjAd() {
        return userInfo == null ? 0 : userInfo.IsShowcsjAd;
    }

    /** The pay page of the login answer for this entry and VIP type, with the user's token. */
    public String getPayUrl(int id, int buyType) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.PayUrl)) {
            return "";
        }
        return Uri.parse(userInfo.PayUrl).buildUpon()
                .appendQueryParameter("Token", getToken())
                .appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("BuyVIPType", String.valueOf(buyType))
                .build().toString();
    }
}
