package com.valdera.jz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers the screens share.
 */
public class ApkFileUtilsLog {

    // ---- links ----

    /** Opens the URL in a browser outside the app. */
    public static void toOutOfBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- the account shown on screen ----

    /** A mobile number with its middle four digits hidden (138****5678); other text as it is. */
    public static String getHidePhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
