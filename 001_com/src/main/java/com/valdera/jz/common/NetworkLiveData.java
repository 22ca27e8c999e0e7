/*
 * Publishes the active network's NetworkInfo as LiveData, listening for connectivity broadcasts
 * only while at least one observer is active. onActive registers the receiver and onInactive
 * unregisters it, so the two calls must stay paired. Each broadcast looks up the current active
 * network and posts it to the shared instance.
 */
package com.valdera.jz.common;

import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkLiveData extends LiveData<NetworkInfo> {
    private static final String TAG = "NetworkLiveData";
    static NetworkLiveData instance;
    private final Context context;
    private final IntentFilter filter;
    private NetworkReceiver receiver;


    public static NetworkLiveData getInstance(Context context){
        if (instance == null){
            instance = new NetworkLiveData(context);
        }
        return instance;
    }
    public NetworkLiveData(Context context) {
        // The application context is kept so that the long-lived instance holds no Activity.
        this.context = context.getApplicationContext();
        this.receiver = new NetworkReceiver();
        this.filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }
    @Override
    protected void onActive() {
        super.onActive();
        Log.d(TAG, "onActive:");
        context.registerReceiver(receiver, filter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        Log.d(TAG, "onInactive: ");
        context.unregisterReceiver(receiver);
    }

    private static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // This is null when no network is active, so observers receive null in that case.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Writes to the instance from getInstance, not to whichever object registered this
            // receiver.
            NetworkLiveData.getInstance(context).setValue(networkInfo);
        }
    };
}
