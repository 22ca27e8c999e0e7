package com.lbs.net.core;

import com.valdera.http.ResponseParser;

/**
 * Callback types of the net layer; a ResponseConverter is the parser NetworkRepository runs.
 */
public final class NetCallbacks {

    private NetCallbacks() {
    }

    public interface ResponseConverter<T, D> extends ResponseParser<T, D> {
    }
}
