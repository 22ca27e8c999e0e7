/*
 * Shows a centred, transparent-backed prompt that asks the user to grant storage access. One
 * static instance is created by showDialog on first use and reused after that. The content view
 * and click handler are built in onCreate, so nothing exists until the first show. Tapping the
 * setting text calls the listener's setPermission. Every dismissal, including a tap outside,
 * reports disMiss to the listener and clears the static instance, so the next showDialog builds a
 * fresh dialog.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdera.R;

import app.applist.PermissionListener;

/***
 * 文件权限弹窗
 */
public class AllStoragePermissionDialog extends Dialog {

    /**
     * Fixed at construction; when showDialog finds an instance already held, the callback passed
     * to that call is ignored and this one stays in use.
     */
    private final PermissionListener listener;
    private TextView settingView;
    private static AllStoragePermissionDialog dialog;

    public AllStoragePermissionDialog(@NonNull Context context, PermissionListener permissionListener) {
        super(context);
        this.listener = permissionListener;
    }

    private void initData() {

    }

    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext()
                .getResources().getColor(R.color.transparent));
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setPermission();
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_permission_all_storage_hint);

        settingView = findViewById(R.id.dialog_per_tv_setcamera);

    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showDialog(Context context, PermissionListener callBack) {
        if (dialog == null) {
            dialog = new AllStoragePermissionDialog(context, callBack);
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        // Runs for cancels too, since an outside tap cancels the dialog and a cancel ends in
        // dismiss.
        super.dismiss();
        if (listener != null) {
            listener.disMiss();
        }
        if (dialog != null) {
            dialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener must follow initView, because settingView is only looked up there and would
        // otherwise still be null.
        setupWindow();
        initView();
        initData();
        initListener();

    }
}
