package com.valdera.libcommon.ui.load.callback;

import android.content.Context;
import android.view.View;

/**
 * One state view of a load screen (loading, empty, error...); a tap on it asks for a reload.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    protected abstract View onCreateView(Context context);

    public View getRootView(Context context, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = onCreateView(context);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    /** A copy for one registration, so state views are not shared between screens. */
    public Callback copy() {
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Callback needs a no-arg constructor: " + getClass(), e);
        }
    }
}
