/*
 * Issues a GET through the shared Retrofit client as an RxJava stream. The request runs on an IO
 * thread, results arrive on the Android main thread, and any error is forwarded to the caller's
 * UiCallback.
 */
package com.valdera.http;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ApiRequester {
   private Disposable disposable;

    public ApiRequester(){

    }
    /**
     * The url is passed unchanged to the ApiService GET method. The Disposable from each call
     * replaces the field, so only the latest subscription is held.
     */
    public  void sendGetRequest(Class dataClass, String url,
                                       ResponseParser responseParser,
                                       UiCallback uiCallback){
        disposable = RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .executeRxGet(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        uiCallback.onError(throwable);
                    }
                });
    }


    public   void sendPostRequest(String url, Map<String,String> args,
                                  Map<String,String> params){
    }

}
