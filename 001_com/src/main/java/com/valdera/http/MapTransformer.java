/*
 * Applies a settable Function to every item of an upstream Flowable. setFunction must be called
 * before apply, because RxJava's map rejects a null mapper.
 */
package com.valdera.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class MapTransformer<T,D> implements FlowableTransformer<T,D> {
    private Function<T,D> function;
    @Override
    public Publisher<D>  apply(Flowable<T> upstream) {
        return upstream.map(function);
    }

    public void setFunction(Function<T, D> function) {
        this.function = function;
    }
}
