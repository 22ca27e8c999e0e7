/*
 * Drives the permission flow under Robolectric: PermissionRequester and PermissionChecker either
 * report success at once or start PermissionsActivity for a result, and the tests rebuild that
 * activity from the captured intent to play the system dialog. The callback writes each outcome
 * into result, so one string comparison checks both which callback fired and with which
 * permissions. Explanation dialogs and the shared dialog-shown flag are read through ShadowDialog
 * and getDialogIsShow.
 */
package com.evvario.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String result = "none";

    /**
     * Records the last outcome; result stays "none" if no callback runs.
     */
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void requestPermissionsSuccess() {
            result = "success";
        }

        @Override
        public void denyPermission(@NonNull String[] permissions) {
            result = "denied " + Arrays.toString(permissions);
        }

        @Override
        public void denyNotRemindPermission(@NonNull String[] permissions) {
            result = "denied for good " + Arrays.toString(permissions);
        }
    };

    /**
     * Takes the activity the host started for a result, builds PermissionsActivity from that same
     * intent, and checks that it asked the system for exactly the expected permissions, in this
     * order.
     */
    private PermissionsActivity systemDialog(String... expected) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        PermissionsActivity dialog = Robolectric.buildActivity(PermissionsActivity.class, asked.intent).setup().get();
        assertArrayEquals(expected, shadowOf(dialog).getLastRequestedPermission().requestedPermissions);
        return dialog;
    }

    @Test
    public void heldPermissionsAreReportedAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        PermissionChecker checker = new PermissionChecker();
        // checkPermissions is true here only while a listed permission is missing: held CAMERA
        // alone gives false, adding RECORD_AUDIO gives true, and an empty list gives false.
        assertFalse(checker.checkPermissions(activity, CAMERA));
        assertTrue(checker.checkPermissions(activity, CAMERA, RECORD_AUDIO));
        assertFalse(checker.checkPermissions(activity));

        PermissionRequester.requestPermissions(activity, callback, CAMERA);
        assertEquals("success", result);
        // Nothing was asked, so no explanation dialog is marked as shown.
        assertFalse(PermissionRequester.getDialogIsShow());
    }

    @Test
    public void deniedOnesAreExplainedByGroupThenAskedAndTheRefusalReported() {
        PermissionRequester.requestPermissions(activity, callback, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        assertTrue(PermissionRequester.getDialogIsShow());
        Dialog explain = ShadowDialog.getLatestDialog();
        RecyclerView rows = explain.findViewById(R.id.recyclerView);
        // Three permissions give two rows, the two storage permissions sharing one.
        assertEquals(2, rows.getAdapter().getItemCount());

        explain.findViewById(R.id.iv_know).performClick();
        assertFalse(PermissionRequester.getDialogIsShow());
        // Of the two storage permissions only READ_EXTERNAL_STORAGE goes to the system dialog,
        // next to RECORD_AUDIO.
        PermissionsActivity dialog = systemDialog(READ_EXTERNAL_STORAGE, RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // With a rationale still shown for RECORD_AUDIO, the refusal goes to denyPermission rather
        // than denyNotRemindPermission, and only the refused permission is listed.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        dialog.onRequestPermissionsResult(101, new String[]{READ_EXTERNAL_STORAGE, RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("denied [android.permission.RECORD_AUDIO]", result);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aPermissionHeldMeanwhileSkipsTheSystemDialog() {
        // CAMERA is granted after the request with code 5 but before PermissionsActivity is
        // created.
        new PermissionChecker().requestPermission(activity, CAMERA, 5, callback);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        PermissionsActivity dialog = Robolectric.buildActivity(PermissionsActivity.class, asked.intent).setup().get();
        // The activity finds the permission held, so it asks the system nothing, reports success
        // and returns RESULT_OK.
        assertEquals(null, shadowOf(dialog).getLastRequestedPermission());
        assertEquals("success", result);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
