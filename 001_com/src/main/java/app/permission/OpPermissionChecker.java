/*
 * Base for overlay-permission strategies: the check is shared and always reports itself supported,
 * while subclasses supply the vendor intent they hand to startSettings, which falls back to the
 * app's details page.
 */
package app.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.valdera.libcommon.floatingpermissioncompat.FloatPermissionCompat;

/**
 * Overlay strategy whose check reads the app-op SYSTEM_ALERT_WINDOW (op 24) below Android M and
 * Settings.canDrawOverlays from M on.
 */
public abstract class OpPermissionChecker implements FloatPermissionCompat.PermissionImpl {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean check(Context context) {
        // From M on, the app-op read is replaced by the public Settings check, so the op constant
        // matters only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return FloatPermissionCompat.checkOp(context, OP_SYSTEM_ALERT_WINDOW);
    }

    /**
     * Starts the vendor's permission screen, or the app's settings page when the ROM has none.
     */
    protected static boolean startSettings(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs a new task; an Activity context
        // keeps the screen in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("OpPermissionChecker", "no screen for " + intent + ", opening app settings", e);
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // The fallback always gets a new task, since context may not be an Activity.
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
        return true;
    }
}
