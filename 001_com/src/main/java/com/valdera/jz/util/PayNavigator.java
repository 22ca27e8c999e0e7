package com.valdera.jz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdera.jz.ui.activity.MyWebActivity;

/**
 * Opens the web screens.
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
}
