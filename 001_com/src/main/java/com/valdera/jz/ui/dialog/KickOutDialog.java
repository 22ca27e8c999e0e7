/*
 * Shows a modal overlay dialog about a kick-out, built fully in its constructor. One static
 * instance is created by showDialog if absent and shown only when not already visible. Confirming
 * clears the dialog and posts a KickOutEvent on the default EventBus for its subscribers;
 * cancelling only clears it.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.valdera.R;
import com.valdera.data.event.KickOutEvent;

import org.greenrobot.eventbus.EventBus;

public class KickOutDialog extends Dialog {

    private static KickOutDialog instance;

    public KickOutDialog(Context context) {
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
            instance = new KickOutDialog(context);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public void initData() {
    }

    public void initListener() {
        //确定
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also nulls the static instance, so a later showDialog builds a
                // new dialog.
                dismissDialog();

                EventBus.getDefault().post(new KickOutEvent());
            }
        });
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

    }


    public void initView() {
        setContentView(R.layout.dialog_kick_out);
        // Below Android O the legacy system-alert window type is used; from O on the
        // application-overlay type replaces it, so the dialog is added as an overlay window rather
        // than inside an activity window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

}
