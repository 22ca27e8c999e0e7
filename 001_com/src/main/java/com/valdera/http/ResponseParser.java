package com.valdera.http;

/**
 * Turns the body text into the result; runs on the io thread.
 */
public interface ResponseParser<T, D> {
    T onResponse(D data);
}
