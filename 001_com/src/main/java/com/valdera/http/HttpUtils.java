/*
 * Wraps ApiService for callers that hold only a URL string.
 */
package com.valdera.http;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * GET requests on the shared Retrofit client; urls are absolute.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * A new service proxy is created on every call from the shared Retrofit instance that
     * RetrofitClient provides.
     */
    private static ApiService service() {
        return RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
    }

    public static Flowable<ResponseBody> get(String url) {
        return service().executeRxGet(url);
    }

    /**
     * Returns a Call that has not started; DownloadRepository enqueues it to stream the body.
     */
    public static Call<ResponseBody> getCall(String url) {
        return service().executeGet(url);
    }
}
