/*
 * Describes Android runtime permissions by group: a representative permission, a display label, a
 * remark string from resources, and a readable list of labels. handlerPermissionList turns a
 * caller's items into the rows the permission dialog shows. It drops permissions that
 * PermissionHelper reports as granted and folds members of the same group into one row through
 * addOrMergePermission and getHasPermissionBean. The private group arrays serve only that folding,
 * so they must hold the same members as the matching switch cases in handlerPermissionList.
 */
package com.evvario.permission.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.evvario.permission.R;

import java.util.ArrayList;
import java.util.List;

import bean.PermissionItem;

public class PermissionUtils {
    public static final String SP_IS_FIRST_REQUEST_CAMERA = "sp_is_first_request_camera";
    public static final String SP_IS_FIRST_REQUEST_RECORD_AUDIO = "sp_is_first_request_record_audio";

    /**
     * Members of each group that handlerPermissionList folds into one row; a permission routed to
     * a group but left out of its array would not be found when merging and would yield a second
     * row.
     */
    private static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static String[] CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS
    };
    private static String[] CALL_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.ADD_VOICEMAIL
    };
    private static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static String[] SMS_PERMISSIONS = new String[]{
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };
    private static String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    /**
     * Folds one item into the list. If a row for any member of the group already exists, that row
     * is updated; otherwise a new item carrying this item's name is created and appended, so the
     * caller's item is not changed. The row keeps the name of the first ungranted member seen, and
     * that name is what the dialog requests.
     */
    private static void addOrMergePermission(Context context, List<PermissionItem> permissionItems, String[] permissions, PermissionItem item) {
        // A granted permission contributes nothing, not even its remark; only this item's own
        // permission is checked, not the rest of its group.
        if (PermissionHelper.hasPermission(context, item.PermissionName)) {
            return;
        }
        PermissionItem hasPermissionBean = getHasPermissionBean(permissionItems, permissions);
        boolean alreadyListed;
        if (hasPermissionBean == null) {
            alreadyListed = false;
            hasPermissionBean = new PermissionItem();
            hasPermissionBean.PermissionName = item.PermissionName;
        } else {
            alreadyListed = true;
        }
        // A remark equal to the row's current text is skipped; any other remark is appended on a
        // new line.
        if (!TextUtils.isEmpty(item.Remarks)) {
            if (TextUtils.isEmpty(hasPermissionBean.Remarks)) {
                hasPermissionBean.Remarks = item.Remarks;
            } else if (!hasPermissionBean.Remarks.equals(item.Remarks)) {
                hasPermissionBean.Remarks = hasPermissionBean.Remarks + "\n" + item.Remarks;
            }
        }

        // A non-empty display name replaces the row's; an empty one keeps the existing name.
        if (!TextUtils.isEmpty(item.PermissonShowName)) {
            hasPermissionBean.PermissonShowName = item.PermissonShowName;
        }
        // isRequest is always taken from the latest item: READ_CONTACTS with remark A and
        // isRequest true, then WRITE_CONTACTS with remark B and isRequest false, both ungranted,
        // give one row named READ_CONTACTS with remarks A and B on two lines and isRequest false.
        hasPermissionBean.isRequest = item.isRequest;
        if (!alreadyListed) {
            permissionItems.add(hasPermissionBean);
        }
    }

    /**
     * Membership test using TextUtils.equals, which treats two nulls as equal; an empty array
     * gives false.
     */
    public static boolean isBelong(String[] permissions, String permission) {
        for (String p : permissions) {
            if (TextUtils.equals(p, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first list item, in list order, whose name matches any entry of permissions;
     * null when the list is null, empty or has no match. Item names must be non-null, since equals
     * is called on them.
     */
    public static PermissionItem getHasPermissionBean(List<PermissionItem>
                                                              permissionItems, String[] permissions) {
        if (permissionItems != null && permissionItems.size() > 0) {
            for (PermissionItem item : permissionItems) {
                for (String permission : permissions) {
                    if (item.PermissionName.equals(permission)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps a permission to one fixed member of its group, for example WRITE_EXTERNAL_STORAGE to
     * READ_EXTERNAL_STORAGE; anything not listed maps to an empty string, and a null argument
     * throws, as any switch on a null String does. The member chosen here need not be the name
     * handlerPermissionList keeps for a row.
     */
    public static String getGroupPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.ADD_VOICEMAIL:
                return Manifest.permission.CALL_PHONE;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return Manifest.permission.WRITE_CONTACTS;
            case Manifest.permission.BODY_SENSORS:
                return Manifest.permission.BODY_SENSORS;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
                return Manifest.permission.SEND_SMS;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return Manifest.permission.READ_CALENDAR;
            case Manifest.permission.CAMERA:
                return Manifest.permission.CAMERA;
            case Manifest.permission.RECORD_AUDIO:
                return Manifest.permission.RECORD_AUDIO;
        }
        return "";
    }

    /**
     * Returns the label shown to the user, the same for every member of a group; unlisted
     * permissions give an empty string.
     */
    public static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.ADD_VOICEMAIL:
                return "电话权限";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "位置权限";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return "通讯录权限";
            case Manifest.permission.BODY_SENSORS:
                return "传感器权限";
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
                return "短信权限";
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "日历权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
        }
        return "";
    }

    /**
     * Joins labels with a full-width comma and puts 和 before the last one: CAMERA, RECORD_AUDIO,
     * READ_SMS give 相机权限，麦克风权限和短信权限, one permission gives its label alone, and none gives an empty
     * string. Members of one group repeat their label, so READ_EXTERNAL_STORAGE and
     * WRITE_EXTERNAL_STORAGE give 存储权限和存储权限.
     */
    public static String getPermissionNames(String... permissions) {
        String permissionNames = "";
        for (int i = 0; i < permissions.length; i++) {
            if (i == 0) {
                permissionNames = getPermissionName(permissions[i]);
            } else if (i == permissions.length - 1) {
                permissionNames += "和" + getPermissionName(permissions[i]);
            } else {
                permissionNames += "，" + getPermissionName(permissions[i]);
            }
        }
        return permissionNames;
    }

    /**
     * Reads the explanation for a permission's group from the app's string resources; unlisted
     * permissions give an empty string.
     */
    public static String getPermissionRemarks(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.permissions_storage);
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.ADD_VOICEMAIL:
                return context.getString(R.string.permissions_call);
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return context.getString(R.string.permissions_location);
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return context.getString(R.string.permissions_contacts);
            case Manifest.permission.BODY_SENSORS:
                return context.getString(R.string.permissions_body_sensors);
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.RECEIVE_MMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
                return context.getString(R.string.permissions_sms);
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return context.getString(R.string.permissions_calendar);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.permissions_camera);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.permissions_audio);
        }
        return "";
    }

    /**
     * Builds a new list in order of first appearance and leaves the input list as it is, though
     * ungrouped items are added as the same objects rather than copies.
     */
    public static List<PermissionItem> handlerPermissionList(Context context, List<PermissionItem> permissionItems) {
        List<PermissionItem> permissionList = new ArrayList<>();
        for (PermissionItem item : permissionItems) {
            // Every item must have a non-null name, or the switch throws.
            switch (item.PermissionName) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    addOrMergePermission(context, permissionList, STORAGE_PERMISSIONS, item);
                    break;
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                case Manifest.permission.ADD_VOICEMAIL:
                    addOrMergePermission(context, permissionList, CALL_PERMISSIONS, item);
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    addOrMergePermission(context, permissionList, LOCATION_PERMISSIONS, item);
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                    addOrMergePermission(context, permissionList, CONTACTS_PERMISSIONS, item);
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.RECEIVE_MMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                    addOrMergePermission(context, permissionList, SMS_PERMISSIONS, item);
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    addOrMergePermission(context, permissionList, CALENDAR_PERMISSIONS, item);
                    break;
                // These cases fall through to default: body sensors, camera, audio and any unknown
                // permission are each added as given when not granted, with no merging, so the
                // same permission listed twice gives two rows.
                case Manifest.permission.BODY_SENSORS:
                case Manifest.permission.CAMERA:
                case Manifest.permission.RECORD_AUDIO:
                default:
                    if (!PermissionHelper.hasPermission(context, item.PermissionName)) {
                        permissionList.add(item);
                    }
                    break;
            }
        }
        return permissionList;
    }
}
