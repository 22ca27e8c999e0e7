/*
 * Dialog that explains why a permission is needed and offers to open the permission settings.
 * Instances are meant to go through the static showDialog and dismissDialog, which keep at most
 * one dialog in a static field. The open button calls PermissionUtil.gotoPermission and then
 * closes the dialog through dismissDialog. The close button closes it the same way and then
 * notifies the Dismissible listener, if there is one. The type value selects the hint text.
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
import com.valdera.jz.util.PermissionUtil;

import app.applist.Dismissible;

public class PermissionDialog extends Dialog {
    private TextView openText, closeText;
    private TextView hintText;
    private Context context;

    /**
     * 1 selects the general permission hint; any other value selects the video hint.
     */
    private int type;
    /**
     * Set only by showDialog. A dialog built directly with the constructor is never stored here,
     * so the button handlers, which close through dismissDialog, only close dialogs created by
     * showDialog.
     */
    private static PermissionDialog instance;
    private final Dismissible listener;

    public PermissionDialog(@NonNull Context context, int type, Dismissible listener) {
        super(context);

        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    private void doNothing() {

    }

    private void configureWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void setListeners() {
        openText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtil.gotoPermission(getContext());
                dismissDialog();
            }
        });

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.dialog_permission);
        closeText = findViewById(R.id.tv_float_close);
        openText = findViewById(R.id.tv_float_open);
        hintText = findViewById(R.id.tv_float_hint);
        // TextView.setTextSize(float) takes sp units, so this is 14sp.
        hintText.setTextSize(14);

        closeText.setText(R.string.hint_iknow);
        openText.setText(R.string.hint_set);

        hintText.setText(type == 1 ? R.string.hint_perisson : R.string.hint_perisson_video);
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static void showDialog(Context context, int type, Dismissible listener) {
        // When a dialog already exists, the context, type and listener passed to this call are
        // ignored and the existing dialog is shown again.
        if (instance == null) {
            instance = new PermissionDialog(context, type, listener);
        }
        instance.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cancel from the back key or an outside touch closes the dialog but leaves the static
        // instance set, so the next showDialog shows that same dialog again.
        setCancelable(true);
        configureWindow();
        initViews();
        doNothing();
        setListeners();
    }
}
