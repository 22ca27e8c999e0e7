/*
 * Starts an activity of the given class for a queued entry, passing the entry's uuid as the "uuid"
 * extra. Later it finishes whichever activity registered itself through setConfigActivity. Both
 * contexts are held weakly, so show does nothing once the launching context is gone. dismiss does
 * nothing before registration or after collection.
 */
package com.valdera.jz.manager.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class ActivityConfig {

    private WeakReference<Context> weakReference;
    private WeakReference<Context> configReference;
    private Class cls;

    public ActivityConfig(Context context, Class cls) {
        this.weakReference = new WeakReference<Context>(context);
        this.cls = cls;
    }

    public void dismiss() {
        if (configReference == null) {
            return;
        }
        Context context = configReference.get();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setConfigActivity(Context context) {
        configReference = new WeakReference<>(context);
    }

    public void show(String uuid) {
        Context context = weakReference.get();
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, this.cls);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);
        }
    }
}
