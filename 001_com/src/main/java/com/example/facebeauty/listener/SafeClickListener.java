package com.example.facebeauty.listener;

import android.view.View;

import com.valdera.libcommon.ThrottledClickListener;

/**
 * Click listener that drops repeated clicks within the throttle interval.
 */
public abstract class SafeClickListener extends ThrottledClickListener {

    protected abstract void onSafeClick(View v);

    @Override
    protected void onFastClick(View v) {
    }

    @Override
    protected void onSingleClick(View v) {
        onSafeClick(v);
    }
}
