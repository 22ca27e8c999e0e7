/*
 * A one-method callback that hands one value of type T to its receiver.
 */
package com.valdera.jz.verter;

public interface ValueCallback<T> {

    void callback(T value);
}
