package com.valdera.data.xandroid.repository;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.base.XBaseRequest;
import com.valdera.data.xandroid.callback.SignedResponseConverter;
import com.valdera.http.ApiResult;
import com.valdera.http.HttpUtils;
import com.valdera.http.NetworkRepository;
import com.valdera.http.UiCallback;

import java.util.Map;

import callback.LogoutCallback;

/**
 * Sends a request bean as the query of a GET and hands the verified answer to the main thread.
 * An answer that fails its signature check arrives as an error.
 */
final class XRequests {

    private XRequests() {
    }

    static String url(String api, XBaseRequest request) {
        Uri.Builder builder = Uri.parse(api).buildUpon();
        if (request != null) {
            for (Map.Entry<String, String> entry : request.getReqMap().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /** A request whose answer carries nothing: the callback hears success, or the refusal text. */
    static void get(String api, XBaseRequest request, final LogoutCallback callback) {
        get(api, request, new TypeToken<ApiResult>() {
        }, new UiCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult data) {
                callback.success();
            }

            @Override
            public void onError(Throwable throwable) {
                callback.fail(VipRepository.errorText(throwable));
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T> void get(String api, XBaseRequest request, TypeToken<T> type, UiCallback<T> callback) {
        new NetworkRepository<T>()
                .request(HttpUtils.get(url(api, request)))
                .setThreadCallback(new SignedResponseConverter<T>(type))
                .setUiCallback(callback)
                .sendForRx(0);
    }
}
