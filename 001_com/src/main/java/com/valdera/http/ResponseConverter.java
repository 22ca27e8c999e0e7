/*
 * Reads a whole response body as UTF-8 text, closes it, and hands the text to a settable
 * ResponseParser to produce T. If no parser is set, it returns null.
 */
package com.valdera.http;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ResponseConverter<T> implements Function<ResponseBody, T>  {
    private ResponseParser<T, String> callback;

    public void setThreadCallback(ResponseParser<T, String> callback) {
        this.callback = callback;
    }

    @Override
    public T apply(ResponseBody responseBody) throws Exception {
        BufferedSource buffer = Okio.buffer(responseBody.source());
        String string = buffer.readUtf8();
        buffer.close();
        responseBody.close();
        if(callback!=null){
           return callback.onResponse(string);
        }else{
            return null;
        }
    }
}
