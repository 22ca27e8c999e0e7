/*
 * Offers a VIP upgrade as an overlay dialog built fully in its constructor. showDialog keeps one
 * static instance and shows it only when hidden. The upgrade button opens the payment screen
 * through PayNavigator and then closes the dialog; the close icon just closes it.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.util.PayNavigator;

/**
 * 开通VIP弹窗
 */
public class OpenVipDialog extends Dialog {

    private static OpenVipDialog instance;
    private TextView openVipView;

    public OpenVipDialog(Context context) {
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
            instance = new OpenVipDialog(context);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public void initData() {
    }

    public void initListener() {
        //开通VIP
        openVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入支付界面
                PayNavigator.toWXPayEntryActivity(getContext());
                // Uses plain dismiss, so the static instance stays set and the next showDialog
                // reuses and reshows this same dialog.
                dismiss();
            }
        });
        //关闭按钮
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initView() {
        setContentView(R.layout.dialog_open_vip);
        // Level 26 is Android O, where the application-overlay window type replaces the legacy
        // system-alert type.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        // Looked up here so that initListener, which the constructor calls after initView, can
        // attach its handler.
        openVipView = findViewById(R.id.tv_open_vip);
    }
}
