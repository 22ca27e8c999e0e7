package com.example.facebeauty.base;

import android.content.Context;
import android.os.Bundle;

import app.facebeauty.ViewInitializer;

/**
 * The permission module's dialog base with the initData step: onCreate runs initDataBeforView,
 * initView, initListener, then initData.
 */
public abstract class BaseDialog extends com.evvario.permission.dialog.BaseDialog implements ViewInitializer {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public abstract void initView();

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }
}
