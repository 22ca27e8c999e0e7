package com.valdera.libcommon.ui.load.core;

import android.app.Activity;

import com.valdera.libcommon.ui.load.callback.Callback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state views that screens can switch to; the application builds the default one.
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback2> callbacks;
    private final Class<? extends Callback2> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            defaultLoadSir = new Builder().build();
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps the activity's content so its state views can be shown over it. */
    public LoadService register(Activity activity, Callback2.OnReloadListener listener) {
        List<Callback2> copies = new ArrayList<>();
        for (Callback2 callback : callbacks) {
            copies.add(callback.copy());
        }
        LoadService service = new LoadService(activity, copies, listener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static class Builder {
        private final List<Callback2> callbacks = new ArrayList<>();
        private Class<? extends Callback2> defaultCallback;

        public Builder addCallback(Callback2 callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback2> callback) {
            defaultCallback = callback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }

        /** Makes this the default LoadSir. */
        public void commit() {
            defaultLoadSir = build();
        }
    }
}
