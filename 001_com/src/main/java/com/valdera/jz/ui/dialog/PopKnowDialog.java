/*
 * Shows one shared overlay notice with a single acknowledge button that closes it. The constructor
 * runs initView, initData and initListener in that order, and the button wiring depends on that
 * order.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdera.R;

public class PopKnowDialog extends Dialog {

    private TextView knowButton;

    private static PopKnowDialog instance;


    public PopKnowDialog(Context context) {
        super(context, R.style.MyDialog);
        // initView has to run before initListener, because knowButton is only assigned in initView
        // and would be null otherwise.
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
            instance = new PopKnowDialog(context);
        }

        // Skips show when the dialog is already visible, so repeated calls leave one dialog on
        // screen.
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    public void initData() {
    }

    public void initListener() {
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initView() {
        setContentView(R.layout.dialog_wx_beauty);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            // From Android 8.0 overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
            // use TYPE_SYSTEM_ALERT.
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        knowButton = findViewById(R.id.tv_main_pop_btn_know);
    }
}
