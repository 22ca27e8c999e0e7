/*
 * Tests the permission step of an app launch: answer starts PermissionRequestActivity the way the
 * WeChat launch does, builds it from the intent started for a result, and feeds
 * onRequestPermissionsResult the given results, after which the activity must be finishing. A full
 * grant returns RESULT_OK with the package and user id to launch. A refusal returns
 * RESULT_CANCELED with a toast, and the caller's PermissionDialog then opens this app's settings
 * page.
 */
package com.valdera.jz.ui.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.ui.dialog.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    /**
     * The caller is a plain activity, so the start for a result and the settings intent are both
     * recorded on its shadow.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts the request as the WeChat launch does and answers the system dialog with results. */
    private PermissionRequestActivity answer(int... results) {
        String[] asked = {CAMERA, RECORD_AUDIO};
        // The app name, user 3, package and request code 7 passed here come back as the toast
        // text, the result extras and the request code checked below.
        PermissionRequestActivity.requestPermission(caller, asked, "微信", 3, "com.tencent.mm", 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class,
                started.intent).setup().get();
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The results line up with asked by index, one result for each permission.
        activity.onRequestPermissionsResult(995, asked, results);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void grantedRequestReturnsTheAppToLaunch() {
        // Granting on the application as well keeps the real permission state in line with the
        // results passed to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        PermissionRequestActivity activity = answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("com.tencent.mm", data.getStringExtra("pkg"));
        assertEquals(3, data.getIntExtra("user_id", -1));
    }

    @Test
    public void refusalCancelsTheLaunchAndTheHintOpensSettings() {
        // One denial out of the two permissions is enough to cancel the launch.
        PermissionRequestActivity activity = answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("微信启动失败，请授予所需权限", ShadowToast.getTextOfLatestToast());

        // The caller explains the refusal; "去设置" opens this app's settings page.
        PermissionDialog.showDialog(caller, 2, null);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals(caller.getString(R.string.hint_perisson_video),
                ((TextView) dialog.findViewById(R.id.tv_float_hint)).getText().toString());
        dialog.findViewById(R.id.tv_float_open).performClick();
        Intent settings = shadowOf(caller).getNextStartedActivity();
        // The settings intent opens this package's details page through a package: URI, and the
        // click also closes the dialog.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + caller.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
