/*
 * Keeps a single shared map from string keys to MutableLiveData, creating an entry on first
 * request so that callers using the same key share one channel.
 */
package com.valdera.jz.common;

import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {
    private Map<String,MutableLiveData> liveDataMap;

    //饿汉式单例
    private static final LiveDataBus sInstance = new LiveDataBus();
    public static LiveDataBus getInstance () {
        return sInstance;
    }
    private LiveDataBus () {
        liveDataMap = new HashMap<>();
    }


    public MutableLiveData<Object> get(String key) {
        return get(key, Object.class);
    }
    /**
     * The type argument only shapes the return type; the same key yields the same instance
     * whatever class is passed.
     */
    public <T> MutableLiveData<T> get(String key, Class<T> type) {
        if(!liveDataMap.containsKey(key)){
            liveDataMap.put(key,new MutableLiveData<>());
        }
        return liveDataMap.get(key);
    }
}
