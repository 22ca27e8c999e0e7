package com.valdera.libcommon.util;

import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

/**
 * Reads a permission request's result for the permissions a caller waits for.
 */
public final class PermissionUtils {

    public enum PermissionResult {
        GRANTED, DENIED, WAIT;

        public String stringValue() {
            return name();
        }
    }

    private PermissionUtils() {
    }

    /**
     * GRANTED when every wanted permission is granted, DENIED when one is denied, WAIT when the
     * result does not cover them all yet.
     */
    public static PermissionResult onRequestPermissionsResult(int requestCode, String[] permissions,
                                                              int[] grantResults, String... wanted) {
        List<String> asked = Arrays.asList(permissions);
        for (String permission : wanted) {
            int index = asked.indexOf(permission);
            if (index < 0 || index >= grantResults.length) {
                return PermissionResult.WAIT;
            }
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                return PermissionResult.DENIED;
            }
        }
        return PermissionResult.GRANTED;
    }
}
