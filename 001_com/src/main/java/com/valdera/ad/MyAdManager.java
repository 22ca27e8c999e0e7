// Stand-in for the splash-ad network (not available): reports no ad.
package com.valdera.ad;

import android.app.Activity;

import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.libcommon.AdListener;

/**
 * Stand-in for the ad network (not available): there is never an ad, so every request fails.
 */
public enum MyAdManager {
    INSTANCE;

    public void initAdSDK(Activity activity) {
        VLog.d("MyAdManager", "no ad network");
    }

    public void showSplashAd(Activity activity, AdListener listener) {
        listener.onAdFailed();
    }
}
