/*
 * Handles broadcasts with the action LINE_MY_OPERA in two independent steps. First the KEY_ACTION
 * integer picks one operation: open the pay screen, open a stored help page, show a dialog that
 * depends on the user's VIP status, refresh user info, or return to the launcher activity and exit
 * the app. Then, if KEY_DISPLAY is set, the screen named by KEY_NAME is added to or removed from
 * ActivityStackManager. An add also posts an ActivityAddedEvent on EventBus.
 */
package com.valdera.jz.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.manager.ActivityStackManager;
import com.valdera.jz.ui.dialog.OpenVipDialog;
import com.valdera.jz.ui.dialog.PopKnowDialog;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class LineMyOperaReceiver extends BroadcastReceiver {

    public static final String ACTION = "LINE_MY_OPERA";
    public static final String KEY_ACTION = "KEY_ACTION";
    public static final int KEY_EXIT=-1;
    public static final int KEY_PAY=1;
    public static final int KEY_HELP=2;
    public static final int KEY_UPDATEVIP=3;
    public static final int KEY_WX=4;
    //展示界面
    public static final String KEY_DISPLAY = "KEY_DISPLAY";
    //界面名字
    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_ONSTART = "KEY_ONSTART";
    public static final String KEY_ONPAUSE = "KEY_ONPAUSE";

    //创建
    public static final String KEY_CREATE = "KEY_CREATE";


    public static final String LINE_MY_BROADCAST_PERMISSION = "com.valdera.jz.core.permissions.MY_BROADCAST";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("LineMyOperaReceiver","action===="+action);
        if (ACTION.equals(action)){
            // A missing KEY_ACTION reads as 0, which matches no operation, so such a broadcast
            // only does the display tracking below.
            int operType = intent.getIntExtra(KEY_ACTION, 0);
            String displayType = intent.getStringExtra(KEY_DISPLAY);
            String screenName = intent.getStringExtra(KEY_NAME);
            //去支付
            if(operType==KEY_PAY){
                PayNavigator.toWXPayEntryActivity(context);
            }
            else if(operType==KEY_HELP){
                // The help URL comes from shared preferences under web_help; when it is empty or
                // absent, nothing is opened.
                String helpUrl= SpUtils.getSharePreString(context,"web_help","");
                if(!TextUtils.isEmpty(helpUrl)){
                    PayNavigator.toWXPayEntryActivity(context,helpUrl,"帮助");
                }
            }
            else if(KEY_WX==operType){
                // A real VIP gets user info refreshed before PopKnowDialog appears; any other user
                // is shown OpenVipDialog.
                boolean realVip = UserManager.INSTANCE.isRealVip();
                if(realVip){
                    UserManager.INSTANCE.updateUserInfo();
                    PopKnowDialog.showDialog(context);
                }
                else{
                    OpenVipDialog.showDialog(context);
                }
            }
            else if(KEY_UPDATEVIP==operType){
                UserManager.INSTANCE.updateUserInfo();
            }
            else if(KEY_EXIT==operType){
                // The received intent itself is retargeted to this package's launcher entry. It is
                // started with FLAG_ACTIVITY_NEW_TASK, which a receiver context needs in order to
                // start an activity, and exitApp runs right after.
                intent.setPackage(context.getPackageName());
                intent.setAction(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(intent);
                AppUtils.exitApp();
            }
            // This is a separate check rather than another branch, so it is reached after
            // whichever operation ran above.
            if(!TextUtils.isEmpty(displayType)){
                if(displayType.equals(KEY_ONSTART)){
                    ActivityStackManager.getInstance().addActivity(screenName);
                    EventBus.getDefault().post(new AppEvents.ActivityAddedEvent());
                    VLog.d("addwxactivity->",screenName);
                }
                else if(displayType.equals(KEY_ONPAUSE)){
                    ActivityStackManager.getInstance().removeActivity(screenName);
                }
            }

        }
    }
}
