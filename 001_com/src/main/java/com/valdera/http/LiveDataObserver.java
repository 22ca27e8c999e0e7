/*
 * Adapts a Reactive Streams subscriber to LiveData: each received item becomes the LiveData value,
 * and an error sets the value to null.
 */
package com.valdera.http;

import android.arch.lifecycle.MutableLiveData;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LiveDataObserver<T> implements Subscriber<T> {
    private MutableLiveData<T> liveData;

    public LiveDataObserver() {
      this.liveData = new MutableLiveData<T>();
    }

    public MutableLiveData<T> get() {
        return liveData;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        liveData.setValue(null);
    }

    @Override
    public void onNext(T object) {
        liveData.setValue(object);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
      // Only one item is requested, so a stream that emits more delivers just the first.
      subscription.request(1);
    }
}
