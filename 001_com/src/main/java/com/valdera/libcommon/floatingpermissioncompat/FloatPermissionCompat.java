/*
 * Chooses one PermissionImpl at construction and routes permission calls to it through a lazily
 * created shared instance. Below Android M the choice depends on RomUtils checks made in a fixed
 * order, falling back to an object that reports no support. From M on it is MeizuPermission or
 * AndroidPermission. apply refuses when the chosen implementation is unsupported, while check goes
 * straight to it. checkOp is a static helper that reads an app-op mode by reflection.
 */
package com.valdera.libcommon.floatingpermissioncompat;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

import permission.AndroidPermission;
import permission.HuaweiPermission;
import permission.MeizuPermission;
import permission.MiuiPermission;
import app.permission.OpPermissionChecker;
import permission.QihooPermission;

public class FloatPermissionCompat {

    private static FloatPermissionCompat instance;

    private final PermissionImpl impl;
    private static final String TAG = "FloatPermissionCompat";

    private FloatPermissionCompat() {
        // The checks run in order, so a device matching several RomUtils tests gets the first
        // match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiui()) {
                impl = new MiuiPermission();
            } else if (RomUtils.isMeizu()) {
                impl = new MeizuPermission();
            } else if (RomUtils.isHuawei()) {
                impl = new HuaweiPermission();
            } else if (RomUtils.isQihoo()) {
                impl = new QihooPermission();
            } else {
                // Unknown ROM below M: not supported
                impl = new OpPermissionChecker() {
                    @Override
                    public boolean apply(Context context) {
                        return false;
                    }

                    @Override
                    public boolean isSupported() {
                        return false;
                    }
                };
            }
        } else {
            if (RomUtils.isMeizu()) {
                impl = new MeizuPermission();
            } else {
                impl = new AndroidPermission();
            }
        }
    }

    public static FloatPermissionCompat get() {
        // Built on the first call, after which every call returns the same instance and the same
        // impl.
        if (null == instance) {
            instance = new FloatPermissionCompat();
        }

        return instance;
    }

    public boolean apply(Context context) {
        // Short-circuits so that an unsupported impl's apply is never invoked.
        if (!isSupported()) {
            return false;
        }

        return impl.apply(context);
    }

    public boolean check(Context context) {
        return impl.check(context);
    }

    public boolean isSupported() {
        return impl.isSupported();
    }


    public interface PermissionImpl {
        boolean isSupported();

        boolean apply(Context context);

        boolean check(Context context);
    }

    // Calls the hidden AppOpsManager.checkOp(int, int, String) via reflection
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Any failure here, such as no such method or an invoke error, lands in the catch and
            // yields false.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            int ret = (Integer) method.invoke(manager, new Object[]{op, Binder.getCallingUid(), context.getPackageName()});
            // Only MODE_ALLOWED counts as granted, and every other mode returns false.
            if (ret != AppOpsManager.MODE_ALLOWED) {
                return false;
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
