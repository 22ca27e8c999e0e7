package com.valdera.jz.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.valdera.jz.manager.dialog.DialogConfigUtils;
import com.valdera.jz.manager.dialog.DialogManager;
import com.valdera.jz.ui.activity.model.WxMainViewModel;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.dialog.KickOutDialog;
import com.valdera.jz.ui.dialog.AdDialog;
import com.valdera.jz.ui.dialog.AnnouncementDialog;
import com.valdera.jz.ui.dialog.NewUserDialog;
import com.valdera.jz.ui.dialog.TryTimeDialog;
import com.valdera.jz.ui.dialog.UpdateDialog;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.apps.ApkInstaller;
import app.settings.AppConstants;
import deferred.DeferredTasks;
/**
 * The home screen: the WeChat entry, the update and policy checks, the beauty key and the
 * heartbeat of a phone user.
 */
public class WxMainActivity extends PJBaseActivity {

    private static final String TAG = "WxMainActivity";

    private WxMainViewModel viewModel;

    /** Brings the one home screen to the front (singleTask). */
    public static void goHome(Context context) {
        Intent intent = new Intent(context, WxMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_main);
        viewModel = ViewModelProviders.of(this).get(WxMainViewModel.class);
        EventBus.getDefault().register(this);
        viewModel.getAppInfoLiveData().observe(this, appInfo -> VLog.d(TAG, "WeChat to install: " + (appInfo == null ? null : appInfo.getPackageUrl())));
        viewModel.getConfigLiveData().observe(this, appInfo -> VLog.d(TAG, "config app: " + appInfo.getPackageName()));
        viewModel.getKeyLiveData().observe(this, status -> VLog.d(TAG, "beauty key: " + status));
        viewModel.getPathLiveData().observe(this, path -> VLog.d(TAG, "beauty key file: " + path));
        viewModel.getVersionLiveData().observe(this, info -> {
            DialogConfigUtils.addDialog(new UpdateDialog(this, info), 1);
            DialogManager.getInstance().showNext();
        });
        viewModel.getPrivacyLiveData().observe(this, changed -> {
            if (changed) {
                showPolicy();
            }
        });
        findViewById(R.id.btn_main_wechat).setOnClickListener(v -> viewModel.downloadAppInfo());
        findViewById(R.id.btn_main_add_app).setOnClickListener(v -> AppListActivity.toAppListActivity(this));
        findViewById(R.id.btn_main_user).setOnClickListener(v -> UserCenterActivity.toUserCenterActivity(this));
        CallManager.getInstance().watchTrial();
        initBeautyCamera();
        viewModel.getPresetDatas();
        viewModel.updateVersion();
        viewModel.checkPrivacyPolicyVersion();
        viewModel.loadKey();
        viewModel.initHeart();
        showPopups();
    }

    /** The apps chosen in the app picker go into the engine. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 5 || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<AppInfoLite> apps = data.getParcelableArrayListExtra("va.extra.APP_INFO_LIST");
        for (AppInfoLite app : apps) {
            DeferredTasks.defer().when(() -> new ApkInstaller(this).addVirtualApp(app))
                    .done(result -> ToastUtils.showShort(getString(result.status == 0
                            ? R.string.main_app_installed : R.string.main_app_install_failed, app.label)));
        }
    }

    /** The changed privacy policy, asked again as at the first start. */
    private void showPolicy() {
        PolicyDialog.showDialog(this, getString(R.string.main_app_name), "", new PolicyCallback() {
            @Override
            public void agreeClick() {
                PolicyDialog.dismissDialog();
                UserManager.INSTANCE.agreePrivacyPolicy();
            }

            @Override
            public void noAgreeClick() {
                PolicyDialog.dismissDialog();
                AppUtils.exitApp();
            }

            @Override
            public void privacyProvisionsClick() {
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
        XUserInfo user = UserManager.INSTANCE.getUserInfo();
        if (AdManager.INSTANCE.getNewUserAd() != null) {
            DialogConfigUtils.addActivity(this, NewUserDialog.class, 5);
        }
        if (AdManager.INSTANCE.getPopAd() != null) {
            DialogConfigUtils.addDialog(new AdDialog(this, AdManager.INSTANCE.getPopAd()), 4);
        }
        if (user != null && user.Notice != null) {
            DialogConfigUtils.addDialog(new AnnouncementDialog(this, user.Notice), 3);
        }
        if (user != null && user.TrialTimeSecond > 0) {
            DialogConfigUtils.addDialog(new TryTimeDialog(this, user.TrialTimeSecond, user.TrialType), 0);
        }
        DialogManager.getInstance().showNext();
    }

    /** The beauty camera: the renderer is set up once the beauty key file is there. */
    private void initBeautyCamera() {
        viewModel.getPathLiveData().observe(this, path -> FaceBeautyManager.getInstance().setup(true));
        findViewById(R.id.btn_main_camera).setOnClickListener(v -> PJGLCameraActivity.toPJCameraActivity(this));
    }

    /** The heartbeat found the account in use on another device. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        KickOutDialog.showDialog(this);
    }

    /** The kicked-out user confirmed: the phone session ends here as on sign-out. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOutEvent(KickOutEvent event) {
        SpUtils.putSharePreInt(this, "nrzs", AppConstants.ISLOGIN, 0);
        UserManager.INSTANCE.setPhoneVIp(null);
        VActivityManager.get().killAllApps();
        HeartbeatManager.INSTANCE.destory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.destory();
        EventBus.getDefault().unregister(this);
    }
}
