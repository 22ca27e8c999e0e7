/*
 * Template activity whose onCreate runs subclass hooks in a fixed order: initBeforeCreate before
 * the framework's onCreate, then initBeforeView, the layout, initView, initData and initListener.
 */
package com.valdera.libcommon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    public abstract void initView(Bundle para);

    public abstract void initData(Bundle para);

    public abstract void initBeforeView();

    public abstract void initListener();

    public void initBeforeCreate(Bundle para) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initBeforeView();
        // A layout id of 0 skips setContentView entirely.
        if (getLayoutId() != 0) {
            super.setContentView(getLayoutId());
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
    }
}
