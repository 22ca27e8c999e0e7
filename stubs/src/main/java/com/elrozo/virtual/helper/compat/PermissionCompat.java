// Stand-in for the virtualization engine's PermissionCompat (only what the app calls).
package com.elrozo.virtual.helper.compat;

import android.content.pm.PackageManager;

public class PermissionCompat {

    /** True when every result is a grant; an empty result (an interrupted request) grants nothing. */
    public static boolean isRequestGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
