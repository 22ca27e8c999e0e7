/*
 * On EMUI devices, turns off the system API cache through reflection wrappers and sets the mPkg
 * field of the getDefault object to VirtualCore's package manager; exceptions are swallowed,
 * leaving the cache untouched.
 */
package com.elrozo.virtual.oem;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.compat.BuildCompat;

import packagecache.HwCacheSwitch;

import hwcache.HwCacheManagerProxy;
import hwcache.HwCacheManagerRef;

public class HwCacheDisabler {

    public static void disableCache() {
        if (!BuildCompat.isEMUI()) {
            return;
        }
        Object instance = HwCacheManagerRef.getHwApiCacheManagerEx();
        try {
            if (HwCacheManagerRef.TYPE == null) {
                return;
            }
            // Acts only when the cache object exists and has the proxied type.
            if (instance != null && HwCacheManagerProxy.TYPE != null
                    && HwCacheManagerProxy.TYPE.isInstance(instance)) {
                HwCacheManagerProxy.disableCache(instance);

                HwCacheSwitch.USE_CACHE(false);

                if (HwCacheManagerProxy.mPkg != null) {
                    HwCacheManagerProxy.mPkg.set(HwCacheManagerProxy.getDefault.call(), VirtualCore.getPM());
                }
            }
        } catch (Exception e) {
        }
    }

}
