/*
 * Exercises the shared RetrofitClient in three ways: a Flowable that emits the singleton to a
 * subscriber on a new thread, a plain Retrofit Call that is enqueued and then cancelled, and an
 * RxJava GET whose body is read as UTF-8 text. test2 shows the chained NetworkRepository path,
 * where a ResponseParser turns body text into an ApiResult and a UiCallback receives it on the
 * main thread.
 */
package com.valdera.http;

import java.io.IOException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HttpDemo {
    /**
     * Created once per HttpDemo instance and reused by each test2 call, which replaces its
     * observable and both callbacks.
     */
    private NetworkRepository<ApiResult> repository = new NetworkRepository<ApiResult>();

    public static void test() {
        // BUFFER keeps emitted items queued until the subscriber requests them; here one item is
        // emitted and then the stream completes.
        Flowable.create(new FlowableOnSubscribe<RetrofitClient>() {
            @Override
            public void subscribe(FlowableEmitter<RetrofitClient> emitter) throws Exception {
                //获得实例
                emitter.onNext(RetrofitClient.getInstance());
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                //切换到子线程对数据进行处理
                .observeOn(Schedulers.newThread())
                //重写下游的onNext()方法，接收最终的结果
                .subscribe(new Subscriber<RetrofitClient>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Requesting Long.MAX_VALUE lifts the backpressure limit, so the buffered
                        // item is delivered at once.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(RetrofitClient client) {
                        try {
                            // The six-second sleep blocks the newThread scheduler's worker, not
                            // the emitting IO thread.
                            Thread.sleep(6000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // A Retrofit Call can be enqueued only once; cancelling it afterwards stops the in-flight
        // request.
        Call<ResponseBody> call = RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .executeGet("http://news-at.zhihu.com/api/4/version/android/2.3.0");
        //异步
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        //取消请求
        call.cancel();
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .executeRxGet("http://news-at.zhihu.com/api/4/version/android/2.3.0")
                //定义订阅事件触发的线程
                .subscribeOn(Schedulers.io())
                //取消订阅
                .unsubscribeOn(Schedulers.io())
                //定义结果的接收触发到的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        // The body is wrapped in an Okio buffer and read fully into a String;
                        // closing the buffer also closes the underlying source.
                        BufferedSource buffer = Okio.buffer(responseBody.source());
                        try {
                            buffer.readUtf8();
                            buffer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }


   /**
    * The int passed to sendForRx appears only in the log line of the default parser. Because a
    * parser is set here, that default is never created.
    */
   public void test2(UiCallback uiCallback,ResponseParser responseParser){
       repository.request(HttpUtils.get("http://news-at.zhihu.com/api/4/version/android/2.3.0"))
               .setThreadCallback(responseParser)
               .setUiCallback(uiCallback).
               sendForRx(5);
    }


    public void test3(){
    }


}
