package com.valdera.jz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.valdera.jz.ui.activity.MyWXPayEntryActivity;
import com.valdera.jz.ui.activity.MyWebActivity;

/**
 * Opens the web screens and the pay page.
 */
public final class PayNavigator {

    private PayNavigator() {
    }

    /** Shows the page with its title; a context that is not an Activity gets a new task. */
    public static void toMyWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The pay page at the user's pay URL. */
    public static void toWXPayEntryActivity(Context context) {
        MyWXPayEntryActivity.toWXPayEntryActivity(context);
    }

    public static void toWXPayEntryActivity(Context context, int id) {
        MyWXPayEntryActivity.toWXPayEntryActivity(context, id);
    }

    /** The pay page showing the given page. */
    public static void toWXPayEntryActivity(Context context, String url, String title) {
        MyWXPayEntryActivity.toWXPayEntryActivity(context, url, title);
    }

    public static void toWXPayEntryActivity(Context context, String url, String title, int where) {
        MyWXPayEntryActivity.toWXPayEntryActivity(context, url, title, where);
    }

    /** The pay page for a buy type: 0 open VIP, 1 renew, 2 upgrade to SVIP. */
    public static void toWXPayEntryActivityWithBuyType(Context context, int buyType) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("BuyVIPType", buyType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
