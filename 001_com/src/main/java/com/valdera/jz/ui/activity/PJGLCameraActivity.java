/*
 * Full-screen camera screen that renders a face-beauty preview into a GLSurfaceView, with floating
 * buttons laid over it. onCreate registers with EventBus, hides the system bars, binds views and
 * listeners, and then starts the beauty camera, which toggles the beauty dialog 500 ms later
 * through a Runnable that onDestroy cancels. Each button tap records a position through
 * DataRepository and then broadcasts an operation code into the VirtualCore context, toggles the
 * beauty dialog, switches cameras, or runs the login and VIP check. The beauty engine follows the
 * activity's pause and resume, and EventBus events refresh the VIP icon or send the user to login.
 */
package com.valdera.jz.ui.activity;

import com.app.hubert.guide.NewbieGuide;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.blankj.utilcode.util.ToastUtils;
import com.example.facebeauty.dialog.BeautyDialog;
import com.example.facebeauty.util.FaceBeautyConfig;
import com.face.beauty.core.FaceBeautyManager;
import com.elrozo.virtual.client.NativeEngine;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.my.BeautyManager;
import com.valdera.R;
import com.valdera.data.event.AppEvents;
import com.valdera.data.event.LoginRequiredEvent;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.App;
import com.valdera.jz.core.LineMyOperaReceiver;
import app.settings.AppConstants;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.jz.ui.dialog.OpenVipDialog;
import com.valdera.jz.ui.dialog.PopKnowDialog;
import com.valdera.jz.ui.dialog.WechatDownloadDialog;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.SpUtils;

import app.facebeauty.ItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PJGLCameraActivity extends PJBaseActivity {
   /**
    * The surface handed to FaceBeautyManager.CreateCmare, so it must be bound before
    * startBeautyCamera runs.
    */
   private GLSurfaceView glView;
   private ImageView cameraButton;
   private ImageView helpButton;
   /**
    * The bar of floating buttons; it is also the view used to post and cancel the delayed dialog
    * toggle.
    */
   private LinearLayout floatBody;
   private ImageView switchCameraButton;
   private ImageView vipButton;
   private ImageView wechatButton;

   private void hideSystemUi() {
      // IMMERSIVE_STICKY hides the bars again on its own after a swipe reveals them.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
              View.SYSTEM_UI_FLAG_FULLSCREEN |
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
   }

   private void setFullscreenFlag() {
      // Sets FLAG_FULLSCREEN on the window attributes as well as the decor view's UI flags.
      final WindowManager.LayoutParams attrs = getWindow().getAttributes();
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(attrs);

   }


   private void startBeautyCamera() {
      // The config directory and the mirror switch, read from preferences with default false, are
      // applied before the camera is created on glView.
      FaceBeautyConfig.setCfgFileDir(App.getApp());
      BeautyManager.INSTANCE.setMirrorSwitch(SpUtils.getSharePreBoolean(this, "nrzs", "Camera_Mirror_Switch", false));
      FaceBeautyManager.getInstance().CreateCmare(glView, null);
      // After 500 ms the dialog is toggled; if one is already showing by then, it is closed rather
      // than opened.
      floatBody.postDelayed(toggleDialogTask, 500);
   }

   /**
    * Kept as one field so that removeCallbacks in onDestroy gets the same instance that was
    * posted; a fresh lambda would not match.
    */
   private final Runnable toggleDialogTask = this::toggleDialog;

   private void toggleDialog() {
      showOrDismissDialog();
   }




   /**
    * Calls NativeEngine.nativeCkEngine with the context before asking VActivityManager to launch
    * the package under the given virtual user id.
    */
   private void launchVirtualApp(Context context, int userId, String packageName) {
      NativeEngine.nativeCkEngine(context);
      VActivityManager.get().launchApp(userId, packageName);
   }
   /**
    * Without phone login, this opens bind and stays, as the dialog's screen, or opens login and
    * finishes. A VIP whose VirtualCore has "com.tencent.mm" posts BindEvent(false) and finishes.
    * Otherwise the download dialog or pay screen opens and this stays open.
    */
   private void handleVipAction() {
      UserManager userManager = UserManager.INSTANCE;
      if (!userManager.isPhoneLogin()) {
         if (userManager.isDeviceVip()) {
            BindVipDialog.showDialog(this);
         } else {
            LoginActivity.toLoginActivity(this);
            finish();
         }
         return;
      }
      if (userManager.isVip()) {
         if (VirtualCore.get().isAppInstalled("com.tencent.mm")) {
            EventBus.getDefault().post(new BindEvent(false));
            finish();
            return;
         } else {
            WechatDownloadDialog.showDialog(this);
         }
      } else {
         PayNavigator.toWXPayEntryActivity(this);
      }
   }

   /**
    * The broadcast goes out through VirtualCore's context rather than this activity, carrying
    * operateType under KEY_ACTION; the help and VIP buttons use it.
    */
   private void sendOperaBroadcast(int operateType) {
      Intent intent = new Intent();
      intent.setAction(LineMyOperaReceiver.ACTION);
      intent.putExtra(LineMyOperaReceiver.KEY_ACTION, operateType);
      VirtualCore.get().getContext().sendBroadcast(intent);
   }

   /**
    * Chooses between show and dismiss from BeautyDialog's own static showing state; item clicks
    * are only logged with their position.
    */
   private void showOrDismissDialog() {
      if (BeautyDialog.isDialogShowing()) {
         BeautyDialog.dismissCurDialog();
      } else {
         BeautyDialog.showDialog(this, new ItemClickListener() {
            @Override
            public void onClick(int position) {
               VLog.e("统计", "EVENTNUM" + position);
            }
         });
      }
   }


   private void initListener() {

      // Records position 8 and then broadcasts KEY_HELP.
      helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               DataRepository.requestDataWithPosition(8);
               sendOperaBroadcast(LineMyOperaReceiver.KEY_HELP);
            }
         });

      this.findViewById(R.id.exitBtn).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finish();
         }
      });
      // 微信开聊
      this.wechatButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Records position 7 and clears AppConstants.isDefault each time before the login and
            // VIP check runs.
            DataRepository.requestDataWithPosition(7);
            AppConstants.isDefault = false;
            handleVipAction();
         }
      });

      this.vipButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // This does not open a pay screen itself; it records position 6 and broadcasts
            // KEY_PAY.
            DataRepository.requestDataWithPosition(6);
            sendOperaBroadcast(LineMyOperaReceiver.KEY_PAY);
         }
      });

      //美颜参数调节
      this.cameraButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            DataRepository.requestDataWithPosition(5);
            // The bar and the dialog are toggled on their own: the startup auto-open shows the
            // dialog without touching floatBody, so the first tap hides the buttons and closes the
            // dialog.
            if (floatBody.getVisibility() == View.VISIBLE) floatBody.setVisibility(View.GONE);
            else floatBody.setVisibility(View.VISIBLE);
            showOrDismissDialog();
         }
      });
      this.switchCameraButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            FaceBeautyManager.getInstance().switchCamera();
         }
      });
   }

   private void initView() {
      this.floatBody = this.findViewById(R.id.ll_float_body);
      this.cameraButton = this.findViewById(R.id.iv_float_camera);
      this.helpButton = this.findViewById(R.id.iv_float_help);
      this.vipButton = this.findViewById(R.id.iv_float_vip);
      this.wechatButton = this.findViewById(R.id.iv_float_wechat);
      // The same isRealVip check picks the icon again in the ActivityAddedEvent handler.
      if ((UserManager.INSTANCE).isRealVip()) {
         this.vipButton.setImageResource(R.drawable.ic_main_camera_vip);
      } else {
         this.vipButton.setImageResource(R.drawable.ic_main_camera_vip_grey);
      }
      this.cameraButton.setImageResource(R.drawable.ic_main_camera_star);
      this.switchCameraButton = findViewById(R.id.switchCamera);
         // Two guide pages highlight the camera button and then the chat button; with
         // alwaysShow(false), the guide is shown only once for the "guide" label.
         NewbieGuide.with(this)
                 .setLabel("guide")
                 .alwaysShow(false)
                 .addGuidePage(GuidePage.newInstance().addHighLight(cameraButton, HighLight.Shape.CIRCLE, 0, 10, null).setLayoutRes(R.layout.activity_camera_guide))
                 .addGuidePage(GuidePage.newInstance().addHighLight(wechatButton, HighLight.Shape.CIRCLE, 0, 10, null).setLayoutRes(R.layout.activity_camera_guide_two))
                 .show();

   }
   /**
    * If BeautyManager is not initialized, shows a toast and does not start. No NEW_TASK flag is set, so
    * the context should be an Activity.
    */
   public static void toPJCameraActivity(Context context) {
      if (!BeautyManager.INSTANCE.isInitialized()) {
         ToastUtils.showShort("组件初始中，请稍后再进入");
         return;
      }
      context.startActivity(new Intent(context, PJGLCameraActivity.class));
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // requestWindowFeature has to come before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      EventBus.getDefault().register(this);
      setContentView(R.layout.activity_camera_jz);
      this.glView = findViewById(R.id.cameraview);
      hideSystemUi();
      setFullscreenFlag();
      this.initView();
      this.initListener();
      // Runs last, because it uses glView and posts to floatBody, which must both be bound by
      // then.
      startBeautyCamera();
   }
   @Override
   protected void onDestroy() {
      VLog.e("manager_activity", "onDestroy");
      // The dialog and beauty engine are released before super.onDestroy, and a screen closed
      // within its first 500 ms opens no dialog. The EventBus registration is dropped here.
      floatBody.removeCallbacks(toggleDialogTask);
      BeautyDialog.dismissCurDialog();
      FaceBeautyManager.getInstance().onDestroy();
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(LoginRequiredEvent event) {
      LoginActivity.toLoginActivity(this);
      this.finish();
   }
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(AppEvents.ActivityAddedEvent event) {
      if (UserManager.INSTANCE.isRealVip()) {
         this.vipButton.setImageResource(R.drawable.ic_main_camera_vip);
      } else {
         this.vipButton.setImageResource(R.drawable.ic_main_camera_vip_grey);
      }
   }
   protected void onPause() {
      VLog.e("manager_activity", "onPause");
      // The engine is paused before super.onPause and resumed before super.onResume.
      FaceBeautyManager.getInstance().onPause();
      super.onPause();
   }

   @Override
   protected void onResume() {
      VLog.e("manager_activity", "onResume");
      FaceBeautyManager.getInstance().onResume();
      super.onResume();
   }


   protected void onStop() {
      super.onStop();
      // These dialogs are closed whenever the screen stops, so none is left showing over whatever
      // comes next.
      OpenVipDialog.dismissDialog();
      PopKnowDialog.dismissDialog();
      WechatDownloadDialog.dismissDialog();
   }

}
