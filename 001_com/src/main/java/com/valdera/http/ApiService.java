/*
 * Declares the two Retrofit GET calls that take a complete URL through @Url: one returns an RxJava
 * Flowable, the other a plain Call for enqueueing.
 */
package com.valdera.http;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Flowable<ResponseBody> executeRxGet(@Url String url);

    @GET
    Call<ResponseBody> executeGet(@Url String url);
}
