package com.evvario.permission;

import android.support.annotation.NonNull;

/**
 * Result of a runtime-permission request made through PermissionsActivity.
 */
public interface PermissionCallback {
    void requestPermissionsSuccess();

    void denyPermission(@NonNull String[] permissions);

    void denyNotRemindPermission(@NonNull String[] permissions);
}
