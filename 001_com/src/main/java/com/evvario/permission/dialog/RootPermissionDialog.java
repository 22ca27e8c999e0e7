/*
 * Shows at most one full-screen, non-cancelable dialog that lists permissions still to be granted,
 * and requests them when either button is tapped. Every showDialog overload funnels into the
 * list-and-callback one. That overload dismisses any earlier dialog, keeps the new one in the
 * static sInstance, and filters and groups the list through PermissionUtils.handlerPermissionList.
 * It also supplies toast callbacks when none is given. The context and permissionList fields must
 * be set before show(), because showing runs BaseDialog's onCreate, which sizes the window, builds
 * the list view and wires the buttons from them.
 */
package com.evvario.permission.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvario.permission.PermissionCallback;
import com.evvario.permission.PermissionChecker;
import com.evvario.permission.R;
import com.evvario.permission.adapter.RootPermissionAdapter;
import com.evvario.permission.util.DisplayUtils;
import com.evvario.permission.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import bean.PermissionItem;

public class RootPermissionDialog extends BaseDialog {
    /**
     * The dialog currently shown; dismiss resets it to null so that isShow and dismissDialog then
     * see no dialog.
     */
    private static RootPermissionDialog sInstance;
    private RootPermissionAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The context as passed in, kept because getContext() of a themed dialog returns a wrapper,
     * and requestSelectedPermissions casts this one to Activity.
     */
    private Context context;
    private PermissionCallback callback;
    private List<PermissionItem> permissionList;

    private RootPermissionDialog(Context context) {
        super(context, R.style.RootPermissionDialog);
    }

    /**
     * Items left with isRequest false are displayed but not requested; only the names of items
     * marked true go into the request.
     */
    private void requestSelectedPermissions() {
        List<String> permissions = new ArrayList<>();
        for (PermissionItem item : permissionList) {
            if (item.isRequest) {
                permissions.add(item.PermissionName);
            }
        }
        // The stored context must be an Activity or this cast throws; 101 is the request code
        // passed along with the callback.
        new PermissionChecker().requestPermission((Activity) context,
                101, callback, permissions.toArray(new String[permissions.size()]));
        // The dialog closes right after the request is issued, so the callback reports its outcome
        // with the dialog already gone.
        dismissDialog();
    }

    public static void dismissDialog() {
        if (sInstance != null) {
            sInstance.dismiss();
            sInstance = null;
        }
    }

    public static boolean isShow() {
        return sInstance != null && sInstance.isShowing();
    }

    /**
     * Each string becomes an item marked for request and goes ahead of the entries of
     * permissionList, which must not be null since addAll reads it; CAMERA plus a list [A, B] is
     * handed on as [CAMERA, A, B].
     */
    public static RootPermissionDialog showDialog(Context context, PermissionCallback callback,
                                                  List<PermissionItem> permissionList, String... permissions) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        for (String permission : permissions) {
            PermissionItem permissionItem = new PermissionItem();
            permissionItem.PermissionName = permission;
            permissionItem.isRequest = true;
            permissionItems.add(permissionItem);
        }
        permissionItems.addAll(permissionList);
        return showDialog(context, callback, permissionItems);
    }

    public static RootPermissionDialog showDialog(Context context,
                                                  PermissionCallback callback, List<PermissionItem> permissionList) {
        // Closing the previous dialog first keeps a single instance; its dismiss also clears
        // sInstance before the new one is stored.
        dismissDialog();
        sInstance = new RootPermissionDialog(context);
        sInstance.context = context;
        // Already granted permissions are dropped here and members of one group merge into one
        // row, so there can be fewer rows than input items.
        sInstance.permissionList = PermissionUtils.handlerPermissionList(context, permissionList);
        // Without a caller callback, outcomes only show toasts: success, failure, and a long
        // message naming the permissions the user blocked from being asked again.
        if (callback == null) {
            sInstance.callback = new PermissionCallback() {
                @Override
                public void requestPermissionsSuccess() {
                    Toast.makeText(context, "申请权限成功", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void denyPermission(@NonNull String[] permissions) {
                    Toast.makeText(context, "申请权限失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void denyNotRemindPermission(@NonNull String[] permissions) {
                    Toast.makeText(context, "您禁止了" + PermissionUtils.getPermissionNames(permissions)
                            + "，请到系统设置页面允许", Toast.LENGTH_LONG).show();
                }
            };
        } else {
            sInstance.callback = callback;
        }

        // Showing triggers onCreate, which reads the context and permissionList assigned above.
        sInstance.show();
        return sInstance;
    }

    /**
     * Every given permission is marked for request.
     */
    public static RootPermissionDialog showDialog(Context context, PermissionCallback callback, String... permissions) {
        List<PermissionItem> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            PermissionItem permissionItem = new PermissionItem();
            permissionItem.PermissionName = permission;
            permissionItem.isRequest = true;
            permissionList.add(permissionItem);
        }
        return showDialog(context, callback, permissionList);
    }

    public static RootPermissionDialog showDialog(Context context,
                                                  List<PermissionItem> permissionList) {
        return showDialog(context, null, permissionList);
    }

    public static RootPermissionDialog showDialog(Context context,
                                                  String... permissions) {
        return showDialog(context, null, permissions);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sInstance = null;
    }

    @Override
    public void initDataBeforView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // 指定具体宽高
        lp.width = DisplayUtils.getCurrentScreenWidth(context);
        lp.height = DisplayUtils.getCurrentScreenHeight(context);
        // Width and height come from DisplayUtils' current screen size so the window covers the
        // screen, with the content behind dimmed to half.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // Neither the back key nor a tap outside closes the dialog, which leaves the two buttons
        // as the only way out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        // The close button and the acknowledge button do the same thing: request the marked
        // permissions and close.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelectedPermissions();
            }
        });
        findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelectedPermissions();
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_root_permission);
        recyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RootPermissionAdapter(permissionList);
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list shows at most four 70dp rows and scrolls beyond that: six items give 4×70+20 =
        // 300dp, two give 2×70+10 = 150dp, and an empty list gets only the 10dp.
        if (permissionList.size() > 4) {
            layoutParams.height = DisplayUtils.dip2px(context, 70f) * 4 + DisplayUtils.dip2px(context, 20f);
        } else {
            layoutParams.height = DisplayUtils.dip2px(context, 70f) * permissionList.size() + DisplayUtils.dip2px(context, 10f);
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
