/*
 * Shows one shared overlay dialog confirming a successful membership binding. showDialog builds
 * the static instance once. Its confirm button posts a BindEvent carrying false on the default
 * EventBus, then dismisses the dialog and clears the instance, so subscribers learn of the
 * confirmation.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.event.BindEvent;

import org.greenrobot.eventbus.EventBus;

public class BindVipSuccessDialog extends Dialog {

    private TextView openVipText;

    /**
     * Set by showDialog and cleared only by dismissDialog, which the confirm button calls.
     */
    private static BindVipSuccessDialog instance;


    public BindVipSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
        initView();
        initData();
        initListener();
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismiss();

            instance = null;
        }
    }

    public static void showDialog(Context context) {


        if (instance == null) {
            instance = new BindVipSuccessDialog(context);
        }

        // Only calls show while the existing dialog is hidden, so repeated calls leave a single
        // window.
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public void initData() {

    }

    public void initListener() {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post comes before dismissDialog, so the event is sent even though the dialog
                // and its shared reference are released right after.
                EventBus.getDefault().post(new BindEvent(false));


                dismissDialog();
            }
        });
    }

    public void initView() {
        setContentView(R.layout.dialog_bind_vip_success);
        // Same window type choice as the other overlay dialogs: TYPE_SYSTEM_ALERT before Android
        // 8.0, TYPE_APPLICATION_OVERLAY from 8.0 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        openVipText = (TextView) findViewById(R.id.tv_open_vip);
    }
}
