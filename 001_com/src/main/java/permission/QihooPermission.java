package permission;

import android.content.Context;
import android.content.Intent;

import app.permission.OpPermissionChecker;

/** 360 ROMs below Android M: the security app's page for this app. */
public class QihooPermission extends OpPermissionChecker {

    @Override
    public boolean apply(Context context) {
        return startSettings(context, new Intent().setClassName("com.qihoo360.mobilesafe",
                "com.qihoo360.mobilesafe.ui.index.AppEnterActivity").putExtra("packageName", context.getPackageName()));
    }
}
