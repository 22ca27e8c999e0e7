/*
 * Checks two engine helpers. VirtualCore.startup disables HwApiCacheMangerEx only once the
 * ro.build.version.emui property is set. PackageAppCache returns null for a package the engine
 * lacks, and the same PackageAppData object on repeated lookups once the package is installed. The
 * second test copies the bundled /apk/wechat.apk resource to a temp file, reads it with
 * ApkInstaller.readApk and installs it with addVirtualApp, expecting status 0.
 */
package com.valdera.jz.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.HwApiCacheMangerEx;

import com.elrozo.virtual.client.core.VirtualCore;
import com.valdera.jz.App;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.bean.PackageAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.apps.ApkInstaller;
import app.apps.PackageAppCache;

/** The engine's helpers: the EMUI cache switch at engine start-up, and the cache of installed apps. */
@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {

    @Test
    public void engineStartupDisablesTheApiCacheOnEmuiOnly() {
        // The default manager is taken before startup, so both startups are checked against the
        // same instance.
        HwApiCacheMangerEx manager = HwApiCacheMangerEx.getDefault();
        VirtualCore.get().startup(App.getApp());
        // With no EMUI property set, startup leaves the manager enabled and USE_CACHE on.
        assertFalse(manager.disabled);
        assertTrue(HwApiCacheMangerEx.USE_CACHE);

        // With the property overridden, a second startup disables the manager, clears the static
        // USE_CACHE and gives the manager the app's package manager.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1.0");
        VirtualCore.get().startup(App.getApp());
        assertTrue(manager.disabled);
        assertFalse(HwApiCacheMangerEx.USE_CACHE);
        assertSame(App.getApp().getPackageManager(), manager.mPkg);
    }

    @Test
    public void packageAppCacheAnswersFromWhatTheEngineHolds() throws Exception {
        String pkg = "com.tencent.mm";
        // Uninstalling first means the cache has nothing for the package, so the null check does
        // not depend on earlier tests.
        VirtualCore.get().uninstallPackage(pkg);
        assertNull(PackageAppCache.get().acquire(pkg));

        File apk = File.createTempFile("wechat", ".apk");
        try (InputStream in = getClass().getResourceAsStream("/apk/wechat.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ApkInstaller installer = new ApkInstaller(App.getApp());
        assertEquals(0, installer.addVirtualApp(new AppInfoLite(ApkInstaller.readApk(App.getApp(), apk.getPath()))).status);
        PackageAppData data = PackageAppCache.get().acquire(pkg);
        assertEquals(pkg, data.getPackageName());
        // assertSame shows the second lookup is answered from the cache rather than building a new
        // object.
        assertSame(data, PackageAppCache.get().acquire(pkg));
    }
}
