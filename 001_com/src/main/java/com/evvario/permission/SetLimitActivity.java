/*
 * Settings screen with one row per permission: storage, phone state, fine location, camera and
 * audio recording. Each row shows whether its permission is granted, and the rows are refreshed in
 * onCreate and again in onResume. A tap either sends a runtime request through PermissionChecker
 * or opens this app's system settings page. Camera and audio keep a persisted first-request flag
 * in SpUtils to decide which of the two to do.
 */
package com.evvario.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvario.permission.util.PermissionHelper;
import com.evvario.permission.util.PermissionUtils;
import com.evvario.permission.util.SpUtils;

public class SetLimitActivity extends Activity {

    private TextView storeView;
    private TextView phoneView;
    private TextView locationView;
    private TextView cameraView;
    private TextView recordAudioView;
    
    /** Opens this screen (the user centre's permissions row). */
    public static void toRecordDeviceRootActivity(Context context) {
        Intent intent = new Intent(context, SetLimitActivity.class);
        // A context that is not an activity has no task to start into, so NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_limit);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        storeView = findViewById(R.id.tv_limit_store);
        phoneView = findViewById(R.id.tv_limit_phone);
        locationView = findViewById(R.id.tv_limit_location);
        cameraView = findViewById(R.id.tv_limit_camera);
        recordAudioView = findViewById(R.id.tv_limit_record_audio);
        // Rows are filled in before listeners are attached; onResume repeats this after the user
        // comes back.
        initData();

        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermissionClick(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermissionClick(Manifest.permission.READ_PHONE_STATE, false);
            }
        });

        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermissionClick(Manifest.permission.ACCESS_FINE_LOCATION, false);
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag defaults to true and is read before being cleared, so the first
                // tap always requests directly. Later taps depend on the rationale check; e.g. if
                // that check returns false on the second tap, the settings page opens.
                handlePermissionClick(Manifest.permission.CAMERA, SpUtils.getBoolean(SetLimitActivity.this, PermissionUtils.SP_IS_FIRST_REQUEST_CAMERA, true));
                if (SpUtils.getBoolean(SetLimitActivity.this, PermissionUtils.SP_IS_FIRST_REQUEST_CAMERA, true)) {
                    SpUtils.put(SetLimitActivity.this, PermissionUtils.SP_IS_FIRST_REQUEST_CAMERA, false);
                }
            }
        });

        recordAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermissionClick(Manifest.permission.RECORD_AUDIO, SpUtils.getBoolean(SetLimitActivity.this, PermissionUtils.SP_IS_FIRST_REQUEST_RECORD_AUDIO, true));
                if (SpUtils.getBoolean(SetLimitActivity.this, PermissionUtils.SP_IS_FIRST_REQUEST_RECORD_AUDIO, true)) {
                    SpUtils.put(SetLimitActivity.this, PermissionUtils.SP_IS_FIRST_REQUEST_RECORD_AUDIO, false);
                }
            }
        });

    }

    /**
     * A granted permission can only be withdrawn in system settings, hence openAppSettings. A
     * denied one is requested when this is the first request or a rationale should be shown.
     * Otherwise settings open, because the system would not show its dialog. Storage, phone and
     * location always pass false, so they rely on the rationale check alone.
     */
    private void handlePermissionClick(String permission, boolean isFirstRequest) {
        if (PermissionHelper.hasPermission(this, permission)) {
            openAppSettings(this);
        } else {
            if (isFirstRequest || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                requestPermissionWithToast(permission);
            } else {
                openAppSettings(this);
            }
        }

    }

    public void initData() {
        updatePermissionText(storeView, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        updatePermissionText(phoneView, Manifest.permission.READ_PHONE_STATE);
        updatePermissionText(locationView, Manifest.permission.ACCESS_FINE_LOCATION);
        updatePermissionText(cameraView, Manifest.permission.CAMERA);
        updatePermissionText(recordAudioView, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Granted rows are grey with the "allowed" string; denied rows are blue with the "limit"
     * string.
     */
    private void updatePermissionText(TextView textView, String permission) {
        int resId = 0;
        if (PermissionHelper.hasPermission(this, permission)) {
            textView.setTextColor(Color.parseColor("#A6A6A7"));
            resId = R.string.set_allow_self;
        } else {
            textView.setTextColor(Color.parseColor("#007AFF"));
            resId = R.string.set_limit_self;
        }
        textView.setText(getString(resId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the permission states, since they may have changed in the settings page or
        // after the request.
        initData();
    }

    private void requestPermissionWithToast(String permission) {
        // Request code 101 is fixed. Each callback only shows a toast, and both deny paths show
        // the same failure text.
        new PermissionChecker().requestPermission(this, 101, new PermissionCallback() {
            @Override
            public void requestPermissionsSuccess() {
                Toast.makeText(SetLimitActivity.this, "申请权限成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void denyNotRemindPermission(@NonNull String[] permissions) {
                Toast.makeText(SetLimitActivity.this, "申请权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void denyPermission(@NonNull String[] permissions) {
                Toast.makeText(SetLimitActivity.this, "申请权限失败", Toast.LENGTH_SHORT).show();
            }
        }, permission);
    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is set on the intent whatever kind of context is passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI with this app's package name makes the settings action open this
        // app's details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
