/*
 * Receiver that only logs the action of each intent it gets, at error level, and does nothing
 * else.
 */
package com.valdera.jz.core.repo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WxCreateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("WxCreateReceiver",intent.getAction());
    }
}
