package com.valdera.data.xandroid.repository;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XVipInfo;
import com.valdera.data.xandroid.bean.request.PhoneLoadRequest;
import com.valdera.data.xandroid.bean.request.PhoneSMStRequest;
import com.valdera.data.xandroid.bean.request.XTokenRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;
import callback.LogoutCallback;
import callback.ResultCallback;

/**
 * Phone-user and VIP requests: login (User/Login), the SMS code (VerifyCode/SendSMSVerifyCode), the
 * VIP state (Device/DeviceRefreshInfo), binding the device's VIP to the phone user (User/VIPBind).
 */
public class VipRepository {

    /** Refreshes the user's VIP state; on failure the state stays as it was. */
    public static void getReloadVipInfo() {
        XRequests.get(ApiUrls.API_V, new XTokenRequest(UserManager.INSTANCE.getToken()), new TypeToken<XVipInfo>() {
        }, new UiCallback<XVipInfo>() {
            @Override
            public void onSuccess(XVipInfo data) {
                UserManager.INSTANCE.setVipInfo(data);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    public static void sendPhoneLoad(final ResultCallback<PhoneLoadInfo> callback, PhoneLoadRequest request) {
        XRequests.get(ApiUrls.API_PHONE_LOAD, request, new TypeToken<PhoneLoadInfo>() {
        }, new UiCallback<PhoneLoadInfo>() {
            @Override
            public void onSuccess(PhoneLoadInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(errorText(throwable));
            }
        });
    }

    /** Asks the backend to send an SMS code to the phone. */
    public static void sendPhoneYzm(final LogoutCallback callback, PhoneSMStRequest request) {
        XRequests.get(ApiUrls.API_PHONE_SEND_YZM, request, callback);
    }

    /** Moves the VIP bought on this device to the phone user logged in on it, and keeps the result. */
    public static void bindVip(final LogoutCallback callback) {
        XRequests.get(ApiUrls.API_PHONE_VIP_BIND, new XTokenRequest(UserManager.INSTANCE.getToken()), new TypeToken<XVipInfo>() {
        }, new UiCallback<XVipInfo>() {
            @Override
            public void onSuccess(XVipInfo data) {
                UserManager.INSTANCE.setVipInfo(data);
                callback.success();
            }

            @Override
            public void onError(Throwable throwable) {
                callback.fail(errorText(throwable));
            }
        });
    }

    /** The backend's refusal text when it sent one, else the failure's message. */
    static String errorText(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                return ((HttpException) throwable).response().errorBody().string();
            } catch (Exception ignored) {
            }
        }
        return "网络异常，请重试";
    }
}
