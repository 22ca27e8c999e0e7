/*
 * Checks which runtime permissions are still missing, and returns null rather than an empty list
 * when all are granted; PermissionsActivity relies on that null.
 */
package com.evvario.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import bean.PermissionItem;

public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the permissions not yet granted, or null when none is denied.
     */
    public static List<String> getDeniedPermissions(Context context, List<PermissionItem> items) {
        // Collects each item's PermissionName in order and reuses the array overload; null items
        // give an empty array and so a null result.
        List<String> permissions = new ArrayList<>();
        if (items != null) {
            for (PermissionItem item : items) {
                permissions.add(item.PermissionName);
            }
        }
        return getDeniedPermissions(context, permissions.toArray(new String[permissions.size()]));
    }

    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        // CAMERA granted and RECORD_AUDIO not gives [RECORD_AUDIO]; callers must check for null
        // before using the list.
        return denied.isEmpty() ? null : denied;
    }
}
