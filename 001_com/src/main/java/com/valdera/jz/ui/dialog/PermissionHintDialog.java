/*
 * Shows a centred prompt for one permission, file or camera, chosen by the type passed in, and
 * hands the user's tap on the setting text to the listener's setPermission. showDialog creates one
 * static instance and reuses it while it is held. Its views are built in onCreate on the first
 * show. Every dismissal, including outside taps, calls the listener's disMiss and clears the
 * static instance.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdera.R;

import app.applist.PermissionListener;

/***
 * 权限提示弹窗
 */
public class PermissionHintDialog extends Dialog {

    private final PermissionListener listener;
    /**
     * Only File_Permissions (1) selects the file row; any other value, not just Camera_Permissions
     * (2), shows the camera row.
     */
    private final int type;
    // 文件权限
    public static final int File_Permissions = 1;
    // 相机权限
    public static final int Camera_Permissions = 2;
    private TextView cameraSettingView;
    private TextView fileSettingView;
    private static PermissionHintDialog instance;

    public PermissionHintDialog(@NonNull Context context, int type, PermissionListener permissionListener) {
        super(context);
        this.type = type;
        this.listener = permissionListener;
    }

    private void initData() {
    }

    private void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        // Both rows report through the same argument-free setPermission call, so a listener that
        // serves both kinds has to know which type it passed to showDialog.
        fileSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setPermission();
                }
            }
        });
        cameraSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setPermission();
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_permission_hint);
        LinearLayout fileLayout = findViewById(R.id.dialog_per_file);
        LinearLayout cameraLayout = findViewById(R.id.dialog_per_camera);
        fileSettingView = findViewById(R.id.dialog_per_tv_setfile);
        cameraSettingView = findViewById(R.id.dialog_per_tv_setcamera);
        // For example, type 2 hides the file row and shows the camera row; type 1 does the
        // reverse.
        if (type == File_Permissions) {
            fileLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.GONE);
        } else {
            cameraLayout.setVisibility(View.VISIBLE);
            fileLayout.setVisibility(View.GONE);
        }
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static void showDialog(Context context, int type, PermissionListener permissionListener) {
        if (instance == null) {
            // When an instance is already held, the type and listener given here are ignored and
            // the earlier dialog is shown as it was built.
            instance = new PermissionHintDialog(context, type, permissionListener);
        }
        instance.show();
    }

    @Override
    public void dismiss() {
        // Runs for outside-tap cancels as well, since a cancel ends in dismiss.
        super.dismiss();
        if (listener != null) {
            listener.disMiss();
        }
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        initView();
        initData();
        initListener();
    }
}
