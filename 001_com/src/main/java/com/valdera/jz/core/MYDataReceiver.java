/*
 * Rebinds a beauty data set to the current renderer when a broadcast says that set changed. The
 * "type" extra picks the face-beauty or the light-makeup factory. That factory is looked up in the
 * FaceBeautyManager map under its class's simple name, so the keys there must match those names.
 */
package com.valdera.jz.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.example.facebeauty.data.FaceBeautyDataFactory;
import com.example.facebeauty.data.LightMakeUpDataFactory;
import com.face.beauty.core.FaceBeautyManager;

//广播接收器
public class MYDataReceiver extends BroadcastReceiver {

    /**
     * Action string that senders of these update broadcasts use; onReceive itself never checks the
     * action.
     */
    public static final String ACTION_DATA_UPDATE = "_VA_MEIYAN_DATA";


    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra gives null here, and the equals call below would then throw
        // NullPointerException.
        String type = intent.getStringExtra("type");

        LogUtils.d("MYDataReceiver", "======收到广播：" + type);
        // Any type other than the two handled strings falls through, and nothing is rebound.
        if (type.equals("faceBeauty")) {  //美颜
            // A factory that is not in the map comes back as null and is skipped by the check
            // below.
            FaceBeautyDataFactory beautyData = (FaceBeautyDataFactory) FaceBeautyManager.getInstance().getFaceBeautyDataFactory()
                    .get(FaceBeautyDataFactory.class.getSimpleName());
            if (beautyData != null) {
                beautyData.bindCurrentRenderer();   //绑定到渲染器
            }
        } else if (type.equals("lightMakeup")) {
            LightMakeUpDataFactory lightMakeupData = (LightMakeUpDataFactory) FaceBeautyManager.getInstance().getFaceBeautyDataFactory()
                    .get(LightMakeUpDataFactory.class.getSimpleName());
            if (lightMakeupData != null) {
                lightMakeupData.bindCurrentRenderer();
            }
        }
    }
}
