/*
 * Inflates the float beauty layout into this LinearLayout and forwards a BeautyFactoryRegistry to
 * the control view found in it. The call is skipped if the layout has no view with that id.
 */
package com.example.facebeauty.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.example.facebeauty.R;
import com.example.facebeauty.cotrolerview.FloatFaceBeautyControlView;

import app.facebeauty.BeautyFactoryRegistry;

@SuppressLint("ViewConstructor")
public class BeautyFloatView extends LinearLayout {

    private static final String TAG = "BeautyFloatView";
    private FloatFaceBeautyControlView controlView;

    public BeautyFloatView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.diolog_facebeauty, this);
        controlView = findViewById(R.id.float_control_beauty);
    }


    /**
     * Logs each call; the registry reaches the control view only when findViewById returned it in
     * the constructor.
     */
    public void bindData(BeautyFactoryRegistry factoryRegistry) {
        LogUtils.d("faceBeauty", "sbindData1");
        if (controlView != null) {
            LogUtils.d("faceBeauty", "faceBeautyControlView 不为空");
            controlView.bindDataFactory(factoryRegistry);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
