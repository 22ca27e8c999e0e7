/*
 * Shows one shared overlay dialog that asks the user to bind membership. A static instance lives
 * between showDialog and dismissDialog. Building it inflates the layout, sets the window type,
 * reports position 53 through DataRepository and wires the two buttons. Confirming reports 54,
 * opens LoginActivity and releases the shared instance.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.valdera.R;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.login.LoginActivity;

public class BindVipDialog extends Dialog {


    /**
     * Reused by showDialog; dismissDialog sets it back to null so the next showDialog builds a
     * fresh dialog.
     */
    private static BindVipDialog instance;

    public BindVipDialog(Context context) {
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
            instance = new BindVipDialog(context);
        }

        // A repeated call while the dialog is already visible does nothing, so the same window is
        // never shown twice.
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public void initData() {
        DataRepository.requestDataWithPosition(53);
    }

    public void initListener() {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before leaving for login, and dismissDialog runs last so the
                // shared reference is cleared after the click is handled.
                DataRepository.requestDataWithPosition(54);

                LoginActivity.toLoginActivity(getContext(),true);


                dismissDialog();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initView() {
        setContentView(R.layout.dialog_bind_vip);
        // Below Android 8.0 the window uses TYPE_SYSTEM_ALERT; from 8.0 the platform requires
        // TYPE_APPLICATION_OVERLAY for windows drawn over other apps, and both need the overlay
        // permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }
}
