/*
 * Holds one lazily created Retrofit instance, built on an OkHttp client with 60-second connect,
 * write and read timeouts and retry on connection failure. The client uses a TLS socket factory
 * with the platform's default trust and the system default hostname check. The RxJava 2 call
 * adapter lets ApiService methods return Flowable types, and callers reach the instance through
 * getInstance().getRetrofit().
 */
package com.valdera.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

final class RetrofitClient {
    private Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl("http://app.client.example/")
                //增加返回值为Observable<T>的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 使用系统默认的证书校验
     *
     * @return SSLSocketFactory
     */
    private static SSLSocketFactory createSslSocketFactory() {
        // Any exception from creating or initializing the context is swallowed, so the method
        // returns null in that case.
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key and trust managers makes SSLContext use the platform's default key
            // managers and trust store.
            sslContext.init(null, null,
                    new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sslSocketFactory;
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.sslSocketFactory(createSslSocketFactory());
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {

                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * The holder class is loaded only on the first getInstance call, so JVM class initialization
     * builds the client exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final RetrofitClient instance = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.instance;
    }


    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(
                X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(
                X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
