/*
 * Base for dialogs whose onCreate runs a fixed setup order: initDataBeforView, then the abstract
 * initView that sets the layout, then initListener, then a private empty hook. Both constructors
 * call the overridable init hook earlier, while the dialog is still being constructed.
 */
package com.evvario.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        // Only the one-argument constructor asks for a window with no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforView();
        initView();
        initListener();
        onDialogCreated();
    }


    /**
     * 该方法在控件初始化之前调用
     */
    public void initDataBeforView() {
    }

    /**
     * <p>在onCreate的方法中调用,这里是初始化Dialog的布局文件的地方
     * <p>(Initialization Dialog of the layout file)
     */
    protected abstract void initView();

    /**
     * <p>设置Dialog的各种监听器
     * <p>(Set up a variety of Dialog listener)
     */
    protected void initListener() {
    }

    private void onDialogCreated() {
    }
}
