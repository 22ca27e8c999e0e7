/*
 * Sends one heartbeat with the request the caller prepared and passes the parsed XIntervalInfo to
 * the LoginCallback on success. On failure the callback is never called, so the caller cannot tell
 * a failed beat from one still in flight.
 */
package com.valdera.data.xandroid.repository;

import com.elrozo.virtual.helper.utils.VLog;
import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XIntervalInfo;
import com.valdera.data.xandroid.bean.request.XUIntervalRequest;
import com.valdera.http.UiCallback;

import app.info.ApiUrls;
import callback.LoginCallback;

/**
 * The heartbeat (EngineHeartBeat/Index); a failed beat is only logged.
 */
public class IntervalRepository {

    public static void sendData(final LoginCallback<XIntervalInfo> callback, XUIntervalRequest request) {
        XRequests.get(ApiUrls.API_HI, request, new TypeToken<XIntervalInfo>() {
        }, new UiCallback<XIntervalInfo>() {
            @Override
            public void onSuccess(XIntervalInfo data) {
                // The callback gets whatever the converter produced; no null check is made here.
                callback.callback(data);
            }

            @Override
            public void onError(Throwable throwable) {
                VLog.e("IntervalRepository", "heartbeat failed: " + throwable);
            }
        });
    }
}
