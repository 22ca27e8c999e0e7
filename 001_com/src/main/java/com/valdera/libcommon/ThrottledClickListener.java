/*
 * Sends a click to onSingleClick when more than interval milliseconds (800 by default) have passed
 * since the last accepted click, and to onFastClick otherwise.
 */
package com.valdera.libcommon;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    protected abstract void onFastClick(View v);

    protected abstract void onSingleClick(View v);

    private long lastClickTime;
    private long interval = 800;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;
        // Clicks within the interval of the last accepted click count as fast clicks
        if (delta > interval) {
            onSingleClick(v);
            // Only accepted clicks move lastClickTime. After an accepted click at 1000 ms, clicks
            // at 1500 and 1800 are fast, and one at 1801 is single.
            this.lastClickTime = currentTime;
        } else {
            onFastClick(v);
        }
    }
}
