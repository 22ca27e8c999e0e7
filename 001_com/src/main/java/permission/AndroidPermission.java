/*
 * Opens the system overlay-permission settings screen aimed at this app's own package, and reports
 * itself usable only on API 23 (M) and later; the inherited startSettings launches the intent and
 * gives the result.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.permission.OpPermissionChecker;

/**
 * Android M and later: the system's "draw over other apps" screen.
 */
public class AndroidPermission extends OpPermissionChecker {

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public boolean apply(Context context) {
        return startSettings(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }
}
