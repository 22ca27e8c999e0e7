package com.valdera.libcommon;

import android.view.View;

/**
 * What an ad reports to the screen that asked for it.
 */
public interface AdListener {
    void onAdForceGoMain();

    void onAdSucceed(View view);

    void onAdFailed();

    void onAdTimeout();
}
