/*
 * Runs the home screen, which routes a WeChat tap through the engine install, the account checks,
 * the runtime permissions and the overlay permission before launching WeChat inside the virtual
 * engine. WxMainViewModel does the loading, and its LiveData observers drive the screen: a missing
 * app starts a download, a new version queues an update popup, and a changed policy reopens the
 * policy dialog. EventBus events from binding, login, the overlay prompt and the heartbeat resume
 * or end that flow. A broadcast after each engine install reloads the preset list. Popups go
 * through DialogManager, so one shows at a time, and onDestroy undoes what onCreate registered.
 */
package com.valdera.jz.ui.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.helper.utils.VLog;
import com.evvario.policy.PolicyCallback;
import com.face.beauty.core.FaceBeautyManager;
import com.evvario.policy.PolicyDialog;
import com.valdera.R;
import com.valdera.data.event.ExitEvent;
import com.valdera.data.event.KickOutEvent;
import com.valdera.data.manager.interval.HeartbeatManager;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.manager.AdManager;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.login.UserCenterActivity;
import com.valdera.jz.manager.CallManager;
import com.valdera.jz.bean.Precatinfo;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.event.EmptyEvent;
import com.valdera.jz.event.OpenEvent;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.manager.dialog.DialogConfigUtils;
import com.valdera.jz.manager.dialog.DialogManager;
import com.valdera.jz.ui.activity.model.WxMainViewModel;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.jz.ui.dialog.FloatDialog;
import com.valdera.jz.ui.service.MYFloatViewService;
import com.valdera.jz.ui.dialog.KickOutDialog;
import com.valdera.jz.ui.dialog.AdDialog;
import com.valdera.jz.ui.dialog.AnnouncementDialog;
import com.valdera.jz.ui.dialog.NewUserDialog;
import com.valdera.jz.ui.dialog.TryTimeDialog;
import com.valdera.jz.ui.dialog.PermissionDialog;
import com.valdera.jz.ui.dialog.UpdateDialog;
import com.valdera.jz.ui.dialog.WechatDownloadDialog;
import com.valdera.jz.manager.ApkDownloadManager;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.floatingpermissioncompat.FloatPermissionCompat;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.apps.ApkInstaller;
import app.download.ApkDownloads;
import app.settings.AppConstants;
import deferred.DeferredTasks;
/**
 * The home screen: the WeChat entry, the update and policy checks, the beauty key and the
 * heartbeat of a phone user.
 */
public class WxMainActivity extends PJBaseActivity {

    private static final String TAG = "WxMainActivity";

    /**
     * Created once in onCreate; ViewModelProviders returns the same instance to this activity
     * across configuration changes.
     */
    private WxMainViewModel viewModel;

    /** Brings the one home screen to the front (singleTask). */
    public static void goHome(Context context) {
        Intent intent = new Intent(context, WxMainActivity.class);
        // CLEAR_TOP closes screens stacked above an existing home screen, and SINGLE_TOP hands
        // that screen the intent instead of recreating it. NEW_TASK allows a start from a context
        // that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_main);
        // The view model must exist before the observers below and the load calls at the end of
        // onCreate.
        viewModel = ViewModelProviders.of(this).get(WxMainViewModel.class);
        // Registered before any load starts, so no event posted by those loads is missed.
        EventBus.getDefault().register(this);
        viewModel.getAppInfoLiveData().observe(this, this::onWechatEntry);
        // Must stay paired with the unregister in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(installReceiver, new IntentFilter("install_success"));
        viewModel.getConfigLiveData().observe(this, appInfo -> {
            // A download starts only when the engine lacks this package. The dialog shows first,
            // then ApkDownloadManager is handed the download.
            if (!VirtualCore.get().isAppInstalled(appInfo.getPackageName())) {
                WechatDownloadDialog.showDialog(this);
                ApkDownloadManager.getInstance().setDownloadInfo(ApkDownloads.createApkDownload(
                        appInfo.getPackageUrl(), appInfo.getAppName(), appInfo.getPackageName(), null));
            }
        });
        // The key status and the key-file path are only logged here; initBeautyCamera adds a
        // second observer on the path.
        viewModel.getKeyLiveData().observe(this, status -> VLog.d(TAG, "beauty key: " + status));
        viewModel.getPathLiveData().observe(this, path -> VLog.d(TAG, "beauty key file: " + path));
        viewModel.getVersionLiveData().observe(this, info -> {
            DialogConfigUtils.addDialog(new UpdateDialog(this, info), 1);
            // If another popup is still up, showNext leaves the update queued until that one
            // closes.
            DialogManager.getInstance().showNext();
        });
        viewModel.getPrivacyLiveData().observe(this, changed -> {
            // Only a true value reopens the policy dialog.
            if (changed) {
                showPolicy();
            }
        });
        // A tap only requests the app info; onWechatEntry, as the observer of that LiveData,
        // decides what happens next.
        findViewById(R.id.btn_main_wechat).setOnClickListener(v -> viewModel.downloadAppInfo());
        findViewById(R.id.btn_main_add_app).setOnClickListener(v -> AppListActivity.toAppListActivity(this));
        findViewById(R.id.btn_main_user).setOnClickListener(v -> UserCenterActivity.toUserCenterActivity(this));
        // Checks the trial now; CallManager checks it again on each UserInfoEvent.
        CallManager.getInstance().watchTrial();
        // Sets up the path observer before loadKey is called below.
        initBeautyCamera();
        // The loads start in this order, and their results arrive through the LiveData observers
        // above.
        viewModel.getPresetDatas();
        viewModel.updateVersion();
        viewModel.checkPrivacyPolicyVersion();
        viewModel.loadKey();
        viewModel.initHeart();
        // Queues the popups known at login and shows the first; the update popup from
        // updateVersion joins the same queue whenever it arrives.
        showPopups();
    }

    /** The apps chosen in the app picker go into the engine. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the filter below, because the permission request also returns through
        // this callback, with code 6.
        onWechatPermissionResult(requestCode, resultCode);
        // Only request code 5 with RESULT_OK and non-null data carries picked apps.
        if (requestCode != 5 || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<AppInfoLite> apps = data.getParcelableArrayListExtra("va.extra.APP_INFO_LIST");
        for (AppInfoLite app : apps) {
            // Each install runs through DeferredTasks. When it is done, status 0 shows the
            // installed message and any other status shows the failure message, each with the
            // app's label.
            DeferredTasks.defer().when(() -> new ApkInstaller(this).addVirtualApp(app))
                    .done(result -> ToastUtils.showShort(getString(result.status == 0
                            ? R.string.main_app_installed : R.string.main_app_install_failed, app.label)));
        }
    }

    private static final String WECHAT = "com.tencent.mm";
    private static final int REQUEST_WECHAT_PERMISSION = 6;
    /**
     * All five must be granted before WeChat opens; the missing ones are asked for together.
     */
    private static final String[] WECHAT_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** WeChat waits for the overlay permission asked by FloatDialog. */
    private boolean wechatWaitsForOverlay;

    /** An app installed into the engine: the preset list is checked again (WeChat's build). */
    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra may be absent, so the log checks info for null.
            Precatinfo info = intent.getParcelableExtra("data");
            VLog.i(TAG, "installed " + intent.getStringExtra("packname") + " " + (info == null ? null : info.AppName));
            viewModel.getPresetDatas();
        }
    };

    /** The WeChat entry: a WeChat the engine lacks is downloaded and installed, an installed one opened. */
    private void onWechatEntry(com.valdera.data.xandroid.bean.AppInfo appInfo) {
        // An installed WeChat opens whatever appInfo holds; appInfo matters only for a download.
        if (VirtualCore.get().isAppInstalled(WECHAT)) {
            launchWechat();
        } else if (appInfo != null) {
            WechatDownloadDialog.showDialog(this);
            // The download is built from appInfo's URL, name and package, not from the WECHAT
            // constant.
            WechatDownloadDialog.getInstance(this).startDownloadWechat(ApkDownloads.createApkDownload(
                    appInfo.getPackageUrl(), appInfo.getAppName(), appInfo.getPackageName(), null));
        } else {
            // WeChat is absent and no app info came back: the toast asks the user to wait for the
            // install and try again.
            ToastUtils.showShort("微信正在安装中，请稍后再试");
        }
    }

    /** WeChat opens in the engine for a phone user with VIP once the permissions and the overlay are granted. */
    private void launchWechat() {
        UserManager userManager = UserManager.INSTANCE;
        // The order matters. A device VIP is sent to bind first, then a user without phone login
        // is sent to log in, then a non-VIP is sent to payment. Only a phone user with VIP reaches
        // the permission checks.
        if (userManager.isDeviceVip()) {
            BindVipDialog.showDialog(this);
        } else if (!userManager.isPhoneLogin()) {
            LoginActivity.toLoginActivity(this);
        } else if (!userManager.isVip()) {
            PayNavigator.toWXPayEntryActivity(this);
        } else {
            launchWithPermissions();
        }
    }

    private void launchWithPermissions() {
        // Collects only the permissions not yet granted, so a fully granted set skips the request.
        List<String> missing = new ArrayList<>();
        for (String permission : WECHAT_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // The answer returns through onActivityResult with code 6, which calls launchWechat
            // again and so runs every check above once more.
            PermissionRequestActivity.requestPermission(this, missing.toArray(new String[0]), "微信", 0, WECHAT, REQUEST_WECHAT_PERMISSION);
        } else if (!FloatPermissionCompat.get().check(this)) {
            // Set before FloatDialog starts, so that onOpenEvent knows the answer belongs to a
            // WeChat launch.
            wechatWaitsForOverlay = true;
            startActivity(new Intent(this, FloatDialog.class));
        } else {
            // Launches WeChat as engine user 0 and starts the floating view service alongside it.
            VActivityManager.get().launchApp(0, WECHAT);
            MYFloatViewService.start(this);
        }
    }

    /** Granted: the launch goes on; refused: WeChat stays closed and the hint tells what to allow. */
    private void onWechatPermissionResult(int requestCode, int resultCode) {
        // A grant restarts the whole launchWechat chain, so a VIP state that changed meanwhile is
        // checked again.
        if (requestCode == REQUEST_WECHAT_PERMISSION && resultCode == RESULT_OK) {
            launchWechat();
        } else if (requestCode == REQUEST_WECHAT_PERMISSION) {
            PermissionDialog.showDialog(this, 1, null);
        }
    }

    /** The overlay permission answered in FloatDialog: granted, WeChat opens; refused, the screen stays. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(OpenEvent event) {
        if (wechatWaitsForOverlay && event.isOpen()) {
            launchWechat();
        }
        // Cleared after any OpenEvent, so a later overlay answer from elsewhere cannot launch
        // WeChat.
        wechatWaitsForOverlay = false;
    }

    /** BindEvent(false) (a VIP bound, logged in or WeChat just installed) and EmptyEvent (a trial user logged in) open WeChat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEvent(BindEvent event) {
        if (!event.isBind()) {
            onWechatReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(EmptyEvent event) {
        onWechatReady();
    }

    private void onWechatReady() {
        // Both conditions are needed: a VIP without WeChat in the engine, or WeChat without VIP,
        // does nothing here.
        if (VirtualCore.get().isAppInstalled(WECHAT) && UserManager.INSTANCE.isVip()) {
            launchWechat();
        }
    }

    /** The changed privacy policy, asked again as at the first start. */
    private void showPolicy() {
        PolicyDialog.showDialog(this, getString(R.string.main_app_name), "", new PolicyCallback() {
            @Override
            public void agreeClick() {
                PolicyDialog.dismissDialog();
                // Agreement is recorded through UserManager after the dialog closes.
                UserManager.INSTANCE.agreePrivacyPolicy();
            }

            @Override
            public void noAgreeClick() {
                PolicyDialog.dismissDialog();
                // Refusal exits the whole app rather than just closing the dialog.
                AppUtils.exitApp();
            }

            @Override
            public void privacyProvisionsClick() {
                // Each link opens its policy page in the in-app web view, under that page's title.
                PayNavigator.toMyWebActivity(WxMainActivity.this, "http://www.policy.example/h5/PrivacyPolicy.shtml", "隐私政策");
            }

            @Override
            public void thirdSDKClick() {
                PayNavigator.toMyWebActivity(WxMainActivity.this, "http://www.policy.example/h5/ThridSdk.shtml", "第三方sdk目录");
            }

            @Override
            public void userAgreementClick() {
                PayNavigator.toMyWebActivity(WxMainActivity.this, "http://www.policy.example/h5/UserDeal.shtml", "软件协议");
            }
        });
    }

    /**
     * The popups the login answer calls for, one at a time by priority (new-user offer, pop ad,
     * notice, then the update the version check adds, then trial time); and the activity centre.
     */
    private void showPopups() {
        findViewById(R.id.btn_main_lottery).setOnClickListener(v -> LotteryCenterActivity.toLotteryCenterActivity(this));
        // The user info may be null, so the notice and trial popups check it first; the ads come
        // from AdManager regardless.
        XUserInfo user = UserManager.INSTANCE.getUserInfo();
        if (AdManager.INSTANCE.getNewUserAd() != null) {
            // The new-user offer is queued as a screen rather than a dialog, at the highest
            // priority used here.
            DialogConfigUtils.addActivity(this, NewUserDialog.class, 5);
        }
        if (AdManager.INSTANCE.getPopAd() != null) {
            DialogConfigUtils.addDialog(new AdDialog(this, AdManager.INSTANCE.getPopAd()), 4);
        }
        if (user != null && user.Notice != null) {
            DialogConfigUtils.addDialog(new AnnouncementDialog(this, user.Notice), 3);
        }
        if (user != null && user.TrialTimeSecond > 0) {
            // Only a positive trial time queues this popup, and priority 0 puts it last.
            DialogConfigUtils.addDialog(new TryTimeDialog(this, user.TrialTimeSecond, user.TrialType), 0);
        }
        // With nothing queued, showNext sets the current entry to null and shows nothing.
        DialogManager.getInstance().showNext();
    }

    /** The beauty camera: the renderer is set up once the beauty key file is there. */
    private void initBeautyCamera() {
        // setup(true) runs for every path value delivered, not just the first.
        viewModel.getPathLiveData().observe(this, path -> FaceBeautyManager.getInstance().setup(true));
        // The camera button is wired whether or not the key has loaded.
        findViewById(R.id.btn_main_camera).setOnClickListener(v -> PJGLCameraActivity.toPJCameraActivity(this));
    }

    /** The heartbeat found the account in use on another device. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        // Only shows the dialog; the session ends in onKickOutEvent once the user confirms.
        KickOutDialog.showDialog(this);
    }

    /** The kicked-out user confirmed: the phone session ends here as on sign-out. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOutEvent(KickOutEvent event) {
        // Clears the login flag, drops the phone VIP, kills every engine app, then stops the
        // heartbeat.
        SpUtils.putSharePreInt(this, "nrzs", AppConstants.ISLOGIN, 0);
        UserManager.INSTANCE.setPhoneVIp(null);
        VActivityManager.get().killAllApps();
        HeartbeatManager.INSTANCE.destory();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate; a remaining EventBus subscription or receiver
        // would keep this destroyed activity reachable.
        super.onDestroy();
        viewModel.destory();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(installReceiver);
    }
}
