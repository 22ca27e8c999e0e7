package permission;

import android.content.Context;
import android.content.Intent;

import app.permission.OpPermissionChecker;

/** MIUI below Android M: the security centre's permission editor for this app. */
public class MiuiPermission extends OpPermissionChecker {

    @Override
    public boolean apply(Context context) {
        return startSettings(context, new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", context.getPackageName()));
    }
}
