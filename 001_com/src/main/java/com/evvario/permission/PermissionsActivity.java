/*
 * Runs one permission request per launch. onCreate reports success at once when nothing is
 * missing, or else asks only for the missing permissions. onRequestPermissionsResult sorts the
 * refusals, and report hands them to the static callback, clears it and closes the screen without
 * animation. Because the callback is static, a second launch before the first reports replaces it.
 */
package com.evvario.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.evvario.permission.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent screen that asks the system for the given permissions and reports the outcome to the
 * callback handed to startActivityForResult. A permission refused for good (no rationale is to be
 * shown any more) goes to denyNotRemindPermission, one refused for now to denyPermission.
 */
public class PermissionsActivity extends Activity {
    private static final String TAG = "PermissionsActivity";
    private static final String EXTRA_PERMISSIONS = "extra.permissions";
    private static final String EXTRA_REQUEST_CODE = "extra.request_code";

    /**
     * Shared across launches; report reads it and sets it to null, so each callback that is set is
     * told at most once.
     */
    private static PermissionCallback sCallback;

    /**
     * The permissions actually asked for, used when the system returns no results.
     */
    private String[] requested;

    public static void startActivityForResult(Activity activity, int requestCode, PermissionCallback callback,
                                              String... permissions) {
        sCallback = callback;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null list means every permission is already granted, so the screen reports success
        // without showing the system prompt.
        List<String> denied = PermissionHelper.getDeniedPermissions(this,
                permissions == null ? new String[0] : permissions);
        if (denied == null) {
            report(new ArrayList<String>(), new ArrayList<String>());
            return;
        }
        requested = denied.toArray(new String[denied.size()]);
        // A saved state means the screen is being recreated, so the request is not sent a second
        // time; requested is still rebuilt above for the result handler.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, requested, getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        List<String> notRemind = new ArrayList<>();
        // With empty results, every permission in requested counts as denied for now, and none as
        // denied for good.
        if (grantResults.length == 0) {
            // The request was interrupted: nothing was granted.
            for (String permission : requested) {
                denied.add(permission);
            }
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                denied.add(permissions[i]);
            } else {
                notRemind.add(permissions[i]);
            }
        }
        report(denied, notRemind);
    }

    private void report(List<String> denied, List<String> notRemind) {
        PermissionCallback callback = sCallback;
        sCallback = null;
        Log.d(TAG, "denied " + denied + ", denied for good " + notRemind);
        // The activity result is OK only when nothing was refused.
        setResult(denied.isEmpty() && notRemind.isEmpty() ? RESULT_OK : RESULT_CANCELED);
        if (callback != null) {
            // Only one callback method runs, and a refusal for good wins: CAMERA refused for now
            // plus RECORD_AUDIO refused for good yields only denyNotRemindPermission with
            // RECORD_AUDIO.
            if (!notRemind.isEmpty()) {
                callback.denyNotRemindPermission(notRemind.toArray(new String[notRemind.size()]));
            } else if (!denied.isEmpty()) {
                callback.denyPermission(denied.toArray(new String[denied.size()]));
            } else {
                callback.requestPermissionsSuccess();
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
