/*
 * Tests the permission-limits screen under Robolectric: each row shows whether its permission is
 * held, a tap on a limited row asks through PermissionsActivity with request code 101, and a tap
 * on an allowed row, or on one the system will no longer explain, opens the app's system details
 * page instead. After each answer the tests pause and resume the screen before reading the rows
 * again.
 */
package com.evvario.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetLimitActivityTest {

    /**
     * Controller of the screen under test, kept so the helpers can read it and drive its
     * lifecycle.
     */
    private ActivityController<SetLimitActivity> screen;

    private SetLimitActivity open() {
        Activity userCentre = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is opened through its own static launcher from a plain activity and built
        // from the intent that launcher started.
        SetLimitActivity.toRecordDeviceRootActivity(userCentre);
        screen = Robolectric.buildActivity(SetLimitActivity.class, shadowOf(userCentre).getNextStartedActivity()).setup();
        return screen.get();
    }

    /**
     * Checks a row's label and text colour: the tests expect "已允许" in #A6A6A7 for a held
     * permission and "已限制" in #007AFF for a missing one.
     */
    private void assertRow(int id, String text, String colour) {
        TextView row = screen.get().findViewById(id);
        assertEquals(text, row.getText().toString());
        assertEquals(Color.parseColor(colour), row.getCurrentTextColor());
    }

    /** Taps a row that should ask, answers the system dialog and returns to the screen. */
    private void tapAndAnswer(int row, String permission, int result) {
        screen.get().findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(101, asked.requestCode);
        PermissionsActivity dialog = Robolectric.buildActivity(PermissionsActivity.class, asked.intent).setup().get();
        assertArrayEquals(new String[]{permission}, shadowOf(dialog).getLastRequestedPermission().requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // A granted answer is also granted on the application, so later permission checks by
            // the screen see it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        dialog.onRequestPermissionsResult(101, new String[]{permission}, new int[]{result});
        // The pause and resume give the screen the chance to refresh its rows before the next
        // assertion.
        screen.pause().resume();
    }

    private void assertOpensSettings(int row) {
        screen.get().findViewById(row).performClick();
        Intent settings = shadowOf(screen.get()).getNextStartedActivity();
        // The expected page is the system app-details screen with a package: URI naming this app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.get().getPackageName(), settings.getDataString());
    }

    @Test
    public void rowsShowAllowedOrLimitedAndAGrantRefreshesThem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        open();
        // Storage was granted before opening, so its row already reads as allowed while camera
        // reads as limited.
        assertRow(R.id.tv_limit_store, "已允许", "#A6A6A7");
        assertRow(R.id.tv_limit_camera, "已限制", "#007AFF");

        tapAndAnswer(R.id.tv_limit_camera, CAMERA, PackageManager.PERMISSION_GRANTED);
        assertEquals("申请权限成功", ShadowToast.getTextOfLatestToast());
        assertRow(R.id.tv_limit_camera, "已允许", "#A6A6A7");
        // A granted permission is withdrawn in the system settings.
        assertOpensSettings(R.id.tv_limit_camera);
    }

    @Test
    public void aRefusalForGoodSendsTheNextTapToSettings() {
        open();
        // No rationale was set for CAMERA, so after this refusal the next tap goes to settings
        // instead of asking again.
        tapAndAnswer(R.id.tv_limit_camera, CAMERA, PackageManager.PERMISSION_DENIED);
        assertEquals("申请权限失败", ShadowToast.getTextOfLatestToast());
        assertRow(R.id.tv_limit_camera, "已限制", "#007AFF");
        assertOpensSettings(R.id.tv_limit_camera);

        // Storage asks only while the system would still explain it.
        PackageManager pm = screen.get().getPackageManager();
        // While a rationale is shown the storage row still asks; once it is cleared the same row
        // opens settings.
        shadowOf(pm).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        tapAndAnswer(R.id.tv_limit_store, WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        assertEquals("申请权限失败", ShadowToast.getTextOfLatestToast());
        shadowOf(pm).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        assertOpensSettings(R.id.tv_limit_store);
    }
}
