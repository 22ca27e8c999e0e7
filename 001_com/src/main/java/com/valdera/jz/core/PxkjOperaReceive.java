/*
 * Applies beauty settings sent by broadcast. For the _VA_MEIYAN action it passes the KEY_STATE_MY
 * integer and the mirror switch flag to BeautyManager, then refreshes the floating view.
 */
package com.valdera.jz.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elrozo.virtual.my.BeautyManager;
import com.valdera.jz.ui.service.MYFloatViewService;

public class PxkjOperaReceive extends BroadcastReceiver {

    public static final String ACTION="_VA_MEIYAN";

    public static final String KEY_STATE_MY = "KEY_STATE_MY";

    public static final String CATEGORY="__VA__|_static_receiver_";

    public static final String KEY_MIRROR_SWITCH="Key_Mirror_Switch";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("PxkjOperaReceive","ACTION:"+action);
        if(ACTION.equals(action)){
            // Missing extras fall back to state 0 and mirror switch off, so a bare broadcast sets
            // both to those values.
            int state = intent.getIntExtra(KEY_STATE_MY, 0);
            Log.d("PxkjOperaReceive","KEY_STATE_MY=="+state);
            // Both BeautyManager values are set before the floating view update, so the refreshed
            // view sees the new state.
            BeautyManager.INSTANCE.setState(state);
            boolean isMirrorSwitch=intent.getBooleanExtra(KEY_MIRROR_SWITCH,false);
            Log.d("PxkjOperaReceive","isMirrorSwitch=="+isMirrorSwitch);
            BeautyManager.INSTANCE.setMirrorSwitch(isMirrorSwitch);
            //更新悬浮窗
            MYFloatViewService.updateFloatView();
        }
    }
}
