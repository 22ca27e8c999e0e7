/*
 * Static entry points that ask PermissionHelper which permissions are still denied and, if any
 * remain, open RootPermissionDialog with them. Some overloads also take PermissionItem lists,
 * which can be flagged as requested before the dialog opens. The callback overloads call
 * requestPermissionsSuccess directly when nothing is left to ask. A non-null result from
 * getDeniedPermissions is the only thing that triggers the dialog.
 */
package com.evvario.permission;

import android.content.Context;

import com.evvario.permission.dialog.RootPermissionDialog;
import com.evvario.permission.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import bean.PermissionItem;

public class PermissionRequester {

    public static boolean getDialogIsShow() {
        return RootPermissionDialog.isShow();
    }
    
    /**
     * 请求权限
     */
    
    public static void requestPermissions(Context context,List<PermissionItem> approves){
        // Items are flagged before the dialog opens, so the dialog already sees isRequest set;
        // when getDeniedPermissions returns null, nothing is flagged or shown.
        if (PermissionHelper.getDeniedPermissions(context, approves) != null) {
            markRequested(approves);
            RootPermissionDialog.showDialog(context,approves);
        }
    }
    
    /**
     * 请求权限
     *
     * @param permissions 请求的权限
     */
    public static void requestPermissions(Context context,String... permissions) {
        // No callback here, so when nothing is denied the caller gets no signal at all.
        if (PermissionHelper.getDeniedPermissions(context, permissions) != null) {
            RootPermissionDialog.showDialog(context, permissions);
        }
    }
    
    /**
     * 请求权限
     *
     * @param permissions 请求的权限
     * @param callback    请求权限结果
     */
    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        if (PermissionHelper.getDeniedPermissions(context, permissions) != null) {
            RootPermissionDialog.showDialog(context, callback, permissions);
        } else {
            // With no dialog needed, success is reported at once; a null callback simply skips
            // that.
            if (callback != null) {
                callback.requestPermissionsSuccess();
            }
        }
    }
    
    /**
     * 请求权限
     *
     * @param callback    请求权限结果
     * @param approves    请求权限对象
     * @param permissions 请求的权限
     */
    public static void requestPermissions(Context context, PermissionCallback callback,
                                          List<PermissionItem> approves, String... permissions) {
        // Only the permission strings are checked; the approves list is handed to the dialog
        // unchecked.
        if (PermissionHelper.getDeniedPermissions(context, permissions) != null) {
            RootPermissionDialog.showDialog(context, callback, approves, permissions);
        } else {
            if (callback != null) {
                callback.requestPermissionsSuccess();
            }
        }
    }
    
    /**
     * 请求权限
     *
     * @param callback      请求权限结果
     * @param approves      其他权限对象
     * @param permissionKey 需要请求的权限对象
     */
    public static void requestPermissions(Context context, PermissionCallback callback,
                                          List<PermissionItem> approves,
                                          List<PermissionItem> permissionKey) {
        if (PermissionHelper.getDeniedPermissions(context, permissionKey) != null) {
            // Only permissionKey items are flagged, not approves. In the dialog list they come
            // first, then approves, so with 2 keys and 3 others, positions 0–1 are the keys.
            markRequested(permissionKey);
            List<PermissionItem> list = new ArrayList<>();
            list.addAll(permissionKey);
            list.addAll(approves);
            RootPermissionDialog.showDialog(context, callback, list);
        } else {
            if (callback != null) {
                callback.requestPermissionsSuccess();
            }
        }
    }
    
    /**
     * 标记权限已经请求过
     *
     * @param approves 权限列表
     */
    private static void markRequested(List<PermissionItem> approves) {
        // Null or empty lists are skipped.
        if (approves != null && approves.size() > 0) {
            for (int i = 0; i < approves.size(); i++) {
                PermissionItem item = approves.get(i);
                item.isRequest = true;
            }
        }
    }
}
