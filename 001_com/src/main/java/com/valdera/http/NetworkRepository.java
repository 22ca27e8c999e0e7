/*
 * Builds a fluent request pipeline around a Flowable of raw response bodies. request stores the
 * source, and the setters attach a ResponseParser that turns body text into T and a UiCallback
 * that receives the result. sendForRx maps bodies through a ResponseConverter on an IO thread and
 * reports results or errors to the UiCallback on the main thread. sendForLD maps bodies with
 * NetworkTransformer into a LiveDataObserver. request must come before either send method.
 */
package com.valdera.http;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.valdera.libcommon.util.JsonUtils;

public class NetworkRepository<T> {
    private Flowable<ResponseBody> observable;
    private Class<T> clazz;
    /**
     * Requests three items, so at most three results are delivered per subscription. uiCallback is
     * read as each item arrives, so a later setUiCallback still takes effect.
     */
    private Subscriber<T> observer = new Subscriber<T>() {

        @Override
        public void onSubscribe(Subscription s) {
            s.request(3);
        }

        @Override
        public void onNext(T data) {
            if(uiCallback!=null){
                uiCallback.onSuccess(data);
            }
        }

        @Override
        public  void onComplete(){
        }

        @Override
         public  void onError(Throwable throwable) {
            if(uiCallback!=null){
                uiCallback.onError(throwable);
            }
        }
    };


    private LiveDataObserver<T> liveDataObserver =new LiveDataObserver<T>();

    private UiCallback<T> uiCallback;
    private  ResponseParser<T,String>  threadCallback;
    /**
     * The converter keeps its own reference to the ResponseParser. For that reason, every place
     * that sets threadCallback also calls parser.setThreadCallback so the two stay in step.
     */
    private  ResponseConverter<T> parser = new ResponseConverter<T>();
    private  MapTransformer<ResponseBody,T> transformer;
    {
        transformer = new MapTransformer<ResponseBody, T>();
        transformer.setFunction(parser);
    }

    public  NetworkRepository request(Flowable<ResponseBody> observable){
         this.observable = observable;
         return this;
    }

/**
 * Reads threadCallback as each body arrives, so sendForLD uses whichever parser is set at that
 * moment. With no parser it returns null, which RxJava 2's map reports as an error, and the
 * LiveDataObserver then holds null.
 */
class NetworkTransformer implements FlowableTransformer<ResponseBody, T> {
    @Override
    public Publisher<T> apply(Flowable<ResponseBody> upstream) {
        return upstream.map(new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody responseBody) throws Exception {
                if(threadCallback!=null){
                    BufferedSource buffer = Okio.buffer(responseBody.source());
                    String string = buffer.readUtf8();
                    buffer.close();
                    return threadCallback.onResponse(string);
                }else{
                    return null;
                }
            }

        });
    }
}
      public  LiveDataObserver sendForLD(){
          this.observable.compose(new NetworkTransformer())
                  .subscribeOn(Schedulers.io())
                  .unsubscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(liveDataObserver);
           return liveDataObserver;
        }

        public  LiveDataObserver sendForRx(int logId){
            // When no parser was set, the default one logs logId and parses the text with
            // JsonUtils into the class given by setClass.
            if(threadCallback==null){
                threadCallback = new ResponseParser<T, String>(){
                    @Override
                    public T onResponse(String data) {
                        // logId is captured only for this log line.
                        Log.i("BaseRepository:","sendForRx:"+logId);
                        return JsonUtils.parserTFromJson(data,clazz);
                    }
                };
                parser.setThreadCallback(threadCallback);
            }
            this.observable.compose(transformer) //给定后期转换任务
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
            // This path does not feed the returned LiveDataObserver; results go only through the
            // shared Subscriber to the UiCallback.
            return liveDataObserver;
        }

    /**
     * Enqueues an asynchronous Call built by HttpUtils. Both callbacks are empty, so the response
     * and any failure are discarded.
     */
    public  void sendGetNotCall(String url){

            Call<ResponseBody> call = HttpUtils.getCall(url);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                }
            });
    }

    public  NetworkRepository setClass(Class<T> clazz){
         this.clazz = clazz;
         return this;
    }


    public NetworkRepository setThreadCallback(ResponseParser<T,String> threadCallback){
         this.threadCallback = threadCallback;
         this.parser.setThreadCallback(threadCallback);
         return this;
    }

    public NetworkRepository setUiCallback(UiCallback<T> callback){
         this.uiCallback = callback;
         return this;
    }

}
