/*
 * Checks with Robolectric that the floating-window helper sees the overlay permission as missing,
 * asks for it on the system's manage-overlay screen for this package, and sees it as granted once
 * ShadowSettings allows overlays.
 */
package com.valdera.libcommon.floatingpermissioncompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatPermissionCompatTest {

    @Test
    public void overlayIsAskedOnTheSystemScreenAndSeenOnReturn() {
        Activity floatScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(FloatPermissionCompat.get().check(floatScreen));

        // The test expects apply to give true and to have started the manage-overlay screen with a
        // package: URI naming this app.
        assertTrue(FloatPermissionCompat.get().apply(floatScreen));
        Intent asked = shadowOf(floatScreen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals("package:" + floatScreen.getPackageName(), asked.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(FloatPermissionCompat.get().check(floatScreen));
    }
}
