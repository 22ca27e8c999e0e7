/*
 * Sends Flyme's SHOW_APPSEC action in the default category with this app's package name as an
 * extra, returning the inherited startSettings result.
 */
package permission;

import android.content.Context;
import android.content.Intent;

import app.permission.OpPermissionChecker;

/** Flyme: the security app's page for this app. */
public class MeizuPermission extends OpPermissionChecker {

    @Override
    public boolean apply(Context context) {
        return startSettings(context, new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .addCategory(Intent.CATEGORY_DEFAULT).putExtra("packageName", context.getPackageName()));
    }
}
