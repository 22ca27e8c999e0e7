/*
 * Launches the EMUI phone manager's floating-window activity by explicit component name and
 * returns what the inherited startSettings reports for that launch.
 */
package permission;

import android.content.Context;
import android.content.Intent;

import app.permission.OpPermissionChecker;

/** EMUI below Android M: the phone manager's floating-window page. */
public class HuaweiPermission extends OpPermissionChecker {

    @Override
    public boolean apply(Context context) {
        return startSettings(context, new Intent().setClassName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
    }
}
