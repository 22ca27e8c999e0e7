/*
 * Holds one screen's state views. On creation it adds a hidden, full-size FrameLayout layer to the
 * activity's content frame. showCallback puts the matching callback's view into that layer and
 * raises it, and showSuccess empties and hides the layer, which uncovers the content.
 */
package com.valdera.libcommon.ui.load.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdera.libcommon.ui.load.callback.Callback;

import java.util.List;

/**
 * The state views of one registered screen: shows one of them over the content, or the content.
 */
public class LoadService {

    private final FrameLayout layer;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;

    LoadService(Activity activity, List<Callback> callbacks, Callback.OnReloadListener listener) {
        this.callbacks = callbacks;
        this.listener = listener;
        // android.R.id.content is the activity's content frame; the layer is added as its last
        // child, so it draws over the views already there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setVisibility(View.GONE);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showCallback(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            // The class must match exactly, so a subclass of type does not count, and the first
            // registered match wins; with no match the call throws.
            if (callback.getClass() == type) {
                layer.removeAllViews();
                layer.addView(callback.getRootView(layer.getContext(), listener));
                layer.setVisibility(View.VISIBLE);
                layer.bringToFront();
                return;
            }
        }
        throw new IllegalArgumentException("No callback registered: " + type.getName());
    }

    public void showSuccess() {
        layer.removeAllViews();
        layer.setVisibility(View.GONE);
    }
}
