/*
 * Reports whether any of several runtime permissions is still denied for an activity, and starts a
 * permission request by passing the activity, request code, callback and permissions to
 * PermissionsActivity.startActivityForResult.
 */
package com.evvario.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    
    private boolean isPermissionDenied(Activity activity,
                                       String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
    
    /**
     * Returns true at the first denied permission, so true means a request is still needed; an
     * empty array returns false.
     */
    public boolean checkPermissions(Activity activity,
                                    String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }
    
    public void requestPermission(Activity activity, int requestCode, PermissionCallback callback,
                                  String... permissions) {
        PermissionsActivity.startActivityForResult(activity, requestCode, callback, permissions);
    }
    
    /**
     * Single-permission form: the one permission goes on as a one-element varargs array.
     */
    public void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback callback){
        PermissionsActivity.startActivityForResult(activity, requestCode, callback, permission);
    }
}
