/*
 * Holds a template list of state-view callbacks and an optional default state. register copies
 * every callback for one activity, wraps the copies in a LoadService and shows the default state
 * at once. The Builder collects callbacks; build makes a LoadSir, and commit also makes it the
 * process-wide default that getDefault returns.
 */
package com.valdera.libcommon.ui.load.core;

import android.app.Activity;

import com.valdera.libcommon.ui.load.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state views that screens can switch to; the application builds the default one.
 */
public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        // The builder's list is shared, not copied, so callbacks added to the builder after build
        // also show up here.
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        // When nothing has been committed, an empty LoadSir is built, whose register shows no
        // state view.
        if (defaultLoadSir == null) {
            defaultLoadSir = new Builder().build();
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps the activity's content so its state views can be shown over it. */
    public LoadService register(Activity activity, Callback.OnReloadListener listener) {
        List<Callback> copies = new ArrayList<>();
        for (Callback callback : callbacks) {
            // Fresh copies keep each screen's views apart, since a Callback caches its root view
            // once it is created.
            copies.add(callback.copy());
        }
        LoadService service = new LoadService(activity, copies, listener);
        if (defaultCallback != null) {
            // Throws IllegalArgumentException if the default class was never added as a callback.
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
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
