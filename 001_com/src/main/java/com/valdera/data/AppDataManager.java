package com.valdera.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.valdera.libcommon.util.SpUtils;

import java.util.UUID;

/**
 * The application context and the device identifiers that requests carry.
 */
public class AppDataManager {

    private static class InstanceHolder {
        private static final AppDataManager INSTANCE = new AppDataManager();
    }

    private Context context;
    private volatile String oaid = "";

    private AppDataManager() {
    }

    public static AppDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /** Set by the OAID SDK when it is there; empty until then. */
    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    /**
     * The device id: Android's ANDROID_ID (the phone IMEI is out of reach on API 29+), or an id
     * made once for this install when the device has none.
     */
    @SuppressLint("HardwareIds")
    public String getIMEI() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SpUtils.getSharePreString(context, "device_id", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtils.putSharePreStr(context, "device_id", id);
            }
        }
        return id;
    }
}
