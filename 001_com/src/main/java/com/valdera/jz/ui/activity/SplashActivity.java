/*
 * Runs the launch screen: it shows a privacy policy dialog on first launch, sets up third-party
 * and ad SDKs, logs in, and then leaves for the main screen, either directly or after a splash ad.
 * onCreate binds the WelcomViewModel and its observers before calling requestPolicy. Agreeing to
 * the policy (or any later launch) leads to initAppAndLogin, which runs checkPermission, then
 * onPermissionReady (oaid setup and directory creation). It then starts a worker thread that waits
 * briefly for the oaid and calls login. A login result of 0 starts phonelogin, and any phone login
 * result leads to loginSuccess. Every ad callback and the no-ad branch end in goHomeAndFinish.
 */
package com.valdera.jz.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.R;
import com.valdera.ad.MyAdManager;
import com.valdera.data.AppDataManager;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.App;
import com.valdera.jz.event.OpenEvent;
import com.valdera.jz.ui.activity.model.WelcomViewModel;
import com.valdera.jz.util.DateUtils;
import com.valdera.jz.util.PayNavigator;
import com.valdera.jz.util.TipDialogs;
import com.valdera.jz.verter.KeepAliveHelper;
import com.valdera.jz.verter.VActivity;
import com.valdera.libcommon.AdListener;
import com.valdera.libcommon.util.NotchUtils;
import com.valdera.libcommon.util.PermissionUtils;
import com.valdera.libcommon.util.SpUtils;
import com.evvario.policy.PolicyCallback;
import com.evvario.policy.PolicyDialog;

import app.settings.AppConstants;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends VActivity implements AdListener {

    private RelativeLayout splashLayout;
    /**
     * Set by onAdForceGoMain and checked in onResume, so the jump to the main screen is repeated
     * when this activity comes back to the foreground.
     */
    private boolean forceGoMain;

    /**
     * Created in onCreate before requestPolicy, and read later from the worker thread in
     * initAppAndLogin and from the retry dialog.
     */
    private WelcomViewModel viewModel;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VLog.d("WXMYWXX", "WXMYWXX - invoke - requestCode:" + requestCode);
        VLog.d("WXMYWXX", "WXMYWXX - invoke - permissions:" + Arrays.toString(permissions));
        VLog.d("WXMYWXX", "WXMYWXX - invoke - grantResults:" + Arrays.toString(grantResults));
        // Only request code 2000 is examined; for any other code the method goes straight on to
        // onPermissionReady.
        if (requestCode == 2000) {
            PermissionUtils.PermissionResult type = PermissionUtils.onRequestPermissionsResult(
                    requestCode, permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            VLog.d("WXMYWXX", "WXMYWXX - invoke - type:" + type.stringValue());
            // GRANTED and DENIED both continue to onPermissionReady. DENIED also stores the
            // current time under the key that checkPermission reads back.
            switch (type) {
                case GRANTED:
                    break;
                case DENIED:
                    SPUtils.getInstance().put("requset_permission_today", System.currentTimeMillis());
                    break;
                // The first WAIT returns without continuing, and a later WAIT breaks out and
                // continues. For example, the count goes 0→1 and 1 > 1 is false, so it returns;
                // the next WAIT takes it 1→2, so it breaks and onPermissionReady runs.
                case WAIT:
                    Log.d("WXMYWXX", "WXMYWXX - invoke - WAIT");
                    permissionWaitCount++;
                    if (permissionWaitCount > 1) {
                        break;
                    }
                    return;
                // Any other result returns without calling onPermissionReady.
                default:
                    return;
            }
        }
        onPermissionReady();
    }

    /**
     * Called from initAppAndLogin. It goes straight on to onPermissionReady without sending a
     * permission request of its own.
     */
    public void checkPermission() {
        TimeUtils.isToday(SPUtils.getInstance().getLong("requset_permission_today", 0L));
        onPermissionReady();
    }

    /**
     * Counts WAIT results for request 2000. The field is never reset, so a WAIT only blocks the
     * flow the first time.
     */
    private int permissionWaitCount = 0;

    /**
     * The oaid setup runs before initData, so the oaid lookup has started before the login thread
     * begins polling for it.
     */
    private void onPermissionReady() {
        Log.d("WXMYWXX", "requestPermission==");
        //oaid
        initOaid();
        initData();
    }

    /**
     * The helper class is loaded by reflection and created through its no-argument constructor. If
     * it is absent or the call fails, the exception is caught and logged, and startup continues
     * without it.
     */
    private void initOaid(){
        try {
            Class<?> clz = Class.forName("com.ddy.busoceanengine.OaidUtil");
            Method method = clz.getMethod("initOaid", Context.class);
            method.invoke(clz.newInstance(), SplashActivity.this);
        } catch (Exception e) {
            VLog.d("WXMYWXX","oaid未加载");
            e.printStackTrace();
        }
    }

    /**
     * Third-party and ad SDKs are set up first, then the permission and data step, and login last
     * on a separate thread so the wait for the oaid does not block the UI.
     */
    private void initAppAndLogin() {
        //初始化第三方sdk
        App.getApp().initThridSdk();
        //初始化广告sdk
        MyAdManager.INSTANCE.initAdSDK(this);

        /**
         * 初始化项目
         */
        checkPermission();
        /**
         * 等待oaid后登录
         */
        new Thread() {
            @Override
            public void run() {
                // Polls every 500 ms for at most 6 rounds. If the oaid never arrives, that is 6 ×
                // 500 = 3000 ms, after which login is called anyway.
                while (TextUtils.isEmpty(AppDataManager.getInstance().getOaid()) && oaidWaitCount < 6) {
                    SystemClock.sleep(500);
                    oaidWaitCount++;
                }

                // Runs on the worker thread. Its outcome reaches the activity through getLiveData,
                // which observeViewModel observes.
                viewModel.login();
            }
        }.start();

    }

    private void requestPolicy() {

        VLog.d("WXMYWXX", "WXMYWXX - requestPolicy - 1");

        // The default of true means a fresh install with no stored value shows the dialog.
        boolean isFrist = SpUtils.getSharePreBoolean(App.getApp(), "is_frist_policy", true);


        if (isFrist) {

            // Reset to false each time the first-run dialog is about to be shown.
            SPUtils.getInstance().put("permission_request_agree", false);

            VLog.d("WXMYWXX", "WXMYWXX - requestPolicy - 2 " + isFrist);

            PolicyCallback policyCallback = new PolicyCallback() {
                @Override
                public void agreeClick() {//同意

                    VLog.d("WXMYWXX", "WXMYWXX - agreeClick");

                    PolicyDialog.dismissDialog();
                    // Cleared only on agree. Declining leaves it true, so the dialog appears again
                    // on the next launch.
                    SpUtils.putSharePreBoolean(App.getApp(),
                            "is_frist_policy", false);//只要同意了就为false

                    initAppAndLogin();

                }

                @Override
                public void privacyProvisionsClick() {//隐私政策
                    PayNavigator.toMyWebActivity(SplashActivity.this, "http://www.policy.example/h5/PrivacyPolicy.shtml", "隐私政策");
                }

                @Override
                public void noAgreeClick() {//退出app
                    PolicyDialog.dismissDialog();

                    App.getApp().unBinderDownload();//先释放掉自己的下载服务

                    KeepAliveHelper.killAllApps(SplashActivity.this);

                    // Kills every listed process except its own, and then its own. Android only
                    // allows killProcess for processes sharing the app's user ID.
                    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                        if (process.pid != Process.myPid()) {
                            Process.killProcess(process.pid);
                        }
                    }
                    Process.killProcess(Process.myPid());
                    AppUtils.exitApp();
                }

                @Override
                public void thirdSDKClick() {//第三方sdk目录
                    PayNavigator.toMyWebActivity(SplashActivity.this, "http://www.policy.example/h5/ThridSdk.shtml", "第三方sdk目录");
                }

                @Override
                public void userAgreementClick() {//用户协议
                    PayNavigator.toMyWebActivity(SplashActivity.this, "http://www.policy.example/h5/UserDeal.shtml", "软件协议");
                }
            };

            // The app name is used as the dialog title. The dialog object is kept so its window
            // background can be changed just below.
            Dialog dialog = PolicyDialog.showDialog(SplashActivity.this, getResources().getString(R.string.main_app_name), "", policyCallback);

            Window window = dialog.getWindow();

            window.setBackgroundDrawableResource(R.color.white);
        } else {

            // On later launches the dialog is skipped and startup goes straight to SDK setup and
            // login.
            initAppAndLogin();
        }

    }

    @Override
    public void onAdForceGoMain() {
        Log.d("TIME_SPLASH", "showTtad - onAdForceGoMain");
        forceGoMain = true;
        goHomeAndFinish();
    }

    @Override
    public void onAdSucceed(View view) {
        VLog.d("WXMYWXX", "WXMYWXX - showTtad - 2");
        // Clears any earlier content first, so the layout holds only the newest ad view.
        splashLayout.removeAllViews();
        splashLayout.addView(view);
        Log.d("TIME_SPLASH", "showTtad==addView" + DateUtils.dateToString(System.currentTimeMillis()));
        VLog.d("WXMYWXX", "WXMYWXX - showTtad - 3");

    }

    @Override
    public void onAdFailed() {
        Log.d("TIME_SPLASH", "showTtad - onAdFailed");
        goHomeAndFinish();
    }

    @Override
    public void onAdTimeout() {
        Log.d("TIME_SPLASH", "showTtad - onTimeout");
        goHomeAndFinish();
    }

    /**
     * The shared exit path for every ad callback, the no-ad branch and forceGoMain. The transition
     * animation is set right after finish.
     */
    private void goHomeAndFinish() {
        WxMainActivity.goHome(this);
        finish();
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cutout mode and fullscreen flags are applied before super.onCreate and
        // setContentView, while the window is not yet shown.
        fullScreen(true);

        VLog.d("MeiYanTag", "SplashActivity onCreate ---- 1");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        VLog.d("MeiYanTag", "SplashActivity onCreate ---- 2");

        splashLayout = findViewById(R.id.rl_splash);

        viewModel = ViewModelProviders.of(this).get(WelcomViewModel.class);

        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Observers are attached before requestPolicy, so login results delivered later are
        // received.
        observeViewModel();
        requestPolicy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OpenEvent event) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {

        if (forceGoMain) {
            goHomeAndFinish();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);   //注销
        }

        if (splashLayout != null) {
            splashLayout.removeAllViews();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Left empty, so the back key cannot leave the launch screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * NEW_TASK allows this to be started from a non-activity context. REORDER_TO_FRONT brings an
     * existing instance forward instead of stacking a new one.
     */
    public static void goSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Also re-run by the retry button in showNetworkErrorDialog.
     */
    private void initData() {
        VLog.d("WXMYWXX", "WXMYWXX - initData - 1");
        App.getApp().createDir();
    }

    private void observeViewModel() {

        // A null result is ignored. Result 0 requests data position 48 and starts the phone login,
        // and any other value shows the retry dialog.
        viewModel.getLiveData().observe(this, result -> {
            VLog.d("WXMYWXX", "WXMYWXX - initViewModel - 1");
            if (result != null) {
                VLog.d("WXMYWXX", "WXMYWXX - initViewModel - 2 " + result);
                if (result == 0) {
                    DataRepository.requestDataWithPosition(48);
                    VLog.d("WXMYWXX", "WXMYWXX - initViewModel - 3 " + result);
                    viewModel.phonelogin();
                    VLog.d("WXMYWXX", "WXMYWXX - initViewModel - 4 " + result);

                } else {
                    handleLoginFailure();
                }
            }
        });
        // Every phone login result, failure included, ends in loginSuccess.
        viewModel.getPhoneLoginLiveData().observe(this, result -> {
            handlePhoneLogin(result);
        });

    }

    private void handlePhoneLogin(Integer result) {
        // A result of -1 stores 0 under AppConstants.ISLOGIN and clears the phone VIP before
        // startup continues.
        if (result == -1) {
            SpUtils.putSharePreInt(App.getApp(),"nrzs", AppConstants.ISLOGIN,0);
            UserManager.INSTANCE.setPhoneVIp(null);
        }
        loginSuccess();
    }

    private void handleLoginFailure() {
        showNetworkErrorDialog();
    }

    private void showNetworkErrorDialog() {
        // Retry repeats initData and calls login directly on the main thread, without the oaid
        // wait used at first start.
        TipDialogs.showTipDialog(this, "网络异常，请重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                viewModel.login();
            }
        });
    }


    private void loginSuccess() {
        VLog.d("WXMYWXX", "WXMYWXX - loginSuccess - 2 ");

        // Per the flag, 0 means the splash ad is off and the app goes straight home. Any other
        // value shows the ad, and its AdListener callbacks then close this screen.
        if (UserManager.INSTANCE.getIsShowcsjAd() == 0) {//闪屏广告开关，0关，1开

            goHomeAndFinish();

        } else {

            MyAdManager.INSTANCE.showSplashAd(SplashActivity.this, SplashActivity.this);

        }

    }

    /**
     * Counts the oaid polls made by the worker thread in initAppAndLogin.
     */
    int oaidWaitCount = 0;

    private void exitActivity() {
        finish();
    }

    /**
     * Blocks the calling thread in waitForEngine only when the engine is not yet running.
     */
    private void ensureEngineLaunched() {
        if (!VirtualCore.get().isEngineLaunched()) {
            VirtualCore.get().waitForEngine();
        }
    }

    /**
     * On Android P and above, content may extend into a short-edge cutout and the navigation bar
     * is hidden. Every version sets FLAG_FULLSCREEN. Disabling clears only FLAG_FULLSCREEN and
     * leaves the cutout mode and UI flags unchanged.
     */
    public void fullScreen(boolean enable) {
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Stores the notch height under "notchHeight", or 0 when there is no notch. On P and above,
     * the read is posted to the decor view because getRootWindowInsets needs an attached window.
     * The early return means nothing is written when no cutout is reported.
     */
    private void saveNotchHeight() {
        int notchHeight = 0;
        if (NotchUtils.hasNotch(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//刘海屏安卓9.0适配
                final View decorView = getWindow().getDecorView();
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        WindowInsets insets = decorView.getRootWindowInsets();
                        DisplayCutout displayCutout = insets.getDisplayCutout();
                        if (displayCutout != null) {
                            //获取刘海屏大小
                            SpUtils.putSharePreInt(App.getApp(), "common_shared_file", "notchHeight", displayCutout.getSafeInsetTop());
                        }
                    }
                });
                return;
            } else {
                notchHeight = NotchUtils.getNotchHeight(this);
            }
        }
        SpUtils.putSharePreInt(App.getApp(), "common_shared_file", "notchHeight", notchHeight);
    }

}
