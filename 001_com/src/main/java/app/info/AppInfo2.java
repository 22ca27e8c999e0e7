/*
 * Caches app identity values in static fields, filling each one on its first request from
 * AppDataManager or the utilcode AppUtils helpers. Call init first: it hands the Application to
 * utilcode, which AppUtils needs to read package and version data.
 */
package app.info;

import android.app.Application;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.valdera.data.AppDataManager;

public class AppInfo2 {

    private static int versionCode = -1;
    private static String versionName;
    private static String packageName;
    private static String userKey;
    private static String province = "福建福州";
    private static String imei;


    @RequiresPermission("android.permission.READ_PHONE_STATE")
    public static String getIMEI() {
        // An empty result is not cached, so the lookup repeats on each call until it returns a
        // value.
        if (TextUtils.isEmpty(imei)) {
            imei = AppDataManager.getInstance().getIMEI();
        }
        return imei;
    }

    public static String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = AppUtils.getAppPackageName();
        }
        return packageName;
    }

    public static String getProvince() {
        // Starts with a preset region; a null or empty value given to setProvince comes back as an
        // empty string.
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        return province;
    }

    public static String getUserKey() {
        if (TextUtils.isEmpty(userKey)) {
            userKey = "1231233123";
        }
        return userKey;
    }

    public static int getVersionCode() {
        // -1 means not yet loaded; the real code is fetched once and then kept.
        if (versionCode == -1) {
            versionCode = AppUtils.getAppVersionCode();
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = AppUtils.getAppVersionName();
        }
        return versionName;

    }

    public static void init(Application app) {
        Utils.init(app);
    }

    public static void setProvince(String province) {
        AppInfo2.province = province;
    }

}
