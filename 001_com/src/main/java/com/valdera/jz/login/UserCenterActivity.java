/*
 * Shows the account and membership screen. On creation it binds views, paints the login and
 * membership state from shared preferences and UserManager, fills a ViewPager with one page per
 * rotation entry from AdManager, and then wires a single shared click handler. refreshLoginState
 * is the one redraw entry point: it picks a layout from whether login is required and from the
 * stored login flag, then hands off to refreshAccountInfo and refreshVipState. The same redraw
 * runs after each of three EventBus events and after the re-login callback. Most clicks report a
 * numbered position through DataRepository and then open another screen, dialog or web page.
 */
package com.valdera.jz.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.blankj.utilcode.util.ImageUtils;
import com.valdera.R;
import com.valdera.data.event.AppEvents;
import com.valdera.data.manager.interval.HeartbeatManager;
import com.valdera.data.xandroid.bean.SDKMenuInfolist;
import com.valdera.data.xandroid.bean.VIPBuyRotationvip;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.manager.AdManager;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.App;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.login.adapter.VipvpgAdapter;
import com.valdera.jz.login.view.GuideItemView;
import com.valdera.jz.manager.CallManager;
import com.evvario.permission.SetLimitActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.jz.ui.dialog.LoadingDialog;
import com.valdera.jz.ui.dialog.LogoutDialog;
import com.valdera.jz.util.ApkFileUtilsLog;
import com.valdera.jz.util.DateUtils;
import com.valdera.jz.util.LoginConfig;
import com.valdera.jz.util.PayNavigator;
import com.valdera.jz.util.ShareUtils;
import com.valdera.libcommon.util.JsonUtils;
import com.valdera.libcommon.util.SpUtils;
import deferred.DeferredTasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.settings.AppConstants;
import callback.LoginCallback;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Serves as the OnClickListener for every view it wires, so onClick tells sources apart only by
 * comparing view ids.
 */
public class UserCenterActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backImg;
    private LinearLayout vipLay;
    private LinearLayout noLoginLay;
    private TextView renewText;//续费
    private TextView svipUpdateText;//升级
    private TextView timeDataText;
    private TextView userIdText;//用户id
    private ImageView isVipImg;
    private ImageView vipImg;
    private VipvpgAdapter vipAdapter;
    private ViewPager viewPager;
    /**
     * Holds one GuideItemView per rotation entry. initDatas clears and rebuilds it, then passes it
     * to the adapter.
     */
    private final List<GuideItemView> guideItems = new ArrayList<>();
    private RelativeLayout loginoutLay;
    private RelativeLayout logoutLay;
    /**
     * Shows the boolean preference Camera_Mirror_Switch. It is read on each redraw and written on
     * each toggle.
     */
    private CheckBox cameraMirrorSwitch;

    private RelativeLayout qxLay;
    private RelativeLayout newUserLay;
    private TextView phoneLoginText;
    private RelativeLayout questionLay;
    private RelativeLayout shareLay;
    private RelativeLayout contactUsLay;
    private TextView versionText;

    /**
     * Puts the text on the system clipboard as a plain-text clip, replacing the current primary
     * clip.
     */
    private void copyToClipboard(String text, Context context) {
        // "label", 文本参数
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clipData);
    }

    private void exportCrashLogs() {
        // Does work only on API 30 (R) and later. On older versions the method returns without
        // showing a dialog or touching any files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.i("copyFileForTest", "getStorageDirectory:" + Environment.getStorageDirectory().getPath());

            Log.i("copyFileForTest", "getExternalStorageState :" + Environment.getExternalStorageState());

            Log.i("copyFileForTest", "getExternalCacheDir :" + this.getExternalFilesDir("Android_va/0").getAbsolutePath());
            // The loading dialog goes up before the deferred work starts. Both the done and the
            // fail callback dismiss it.
            LoadingDialog.showDialog(this);
            DeferredTasks.defer().when(new Runnable() {
                @Override
                public void run() {

                    // Deletes the previous archive and staging folder first, so the new zip holds
                    // only files copied in this run.
                    File file = new File("/sdcard/wxcrash.zip");
                    if (file.exists()) {
                        file.delete();
                    }

                    File desFile = new File("/sdcard/wxcrash/0");
                    if (desFile.exists()) {
                        FileUtils.delete(desFile);
                    }
                    // mkdirs also creates the missing parent folders, so the staging path exists
                    // before any copy targets it.
                    desFile.mkdirs();

                    File crashDir = getExternalFilesDir("Android_va/0");
                    // Only entries whose path contains wxcrash are copied, and each keeps its own
                    // file name. For example, a file named wxcrash_a.log in the source folder
                    // lands as wxcrash_a.log inside /sdcard/wxcrash/0.
                    if (crashDir.exists()) {
                        File[] files = crashDir.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            File f = files[i];
                            Log.i("copyFileForTest", "copy filePath :" + f.getPath());
                            //复制到自定义路径
                            if (f.getPath().contains("wxcrash")) {
                                boolean copyFlag = FileUtils.copy(f.getPath(), desFile.getPath() + File.separatorChar + f.getName());
                                Log.i("copyFileForTest", "------- copy flag :" + copyFlag);
                            }
                        }
                    }

                    // This text file goes one level above the 0 folder, so the archive holds it
                    // beside that folder rather than inside it.
                    FileUtils.copy("/sdcard/wxcrash.txt", "/sdcard/wxcrash/wxcrash.txt");

                    try {
                        // The whole staging folder is zipped into the archive path cleared at the
                        // start. The IOException is wrapped unchecked because Runnable.run cannot
                        // declare checked exceptions.
                        ZipUtils.zipFile("/sdcard/wxcrash", "/sdcard/wxcrash.zip");
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).done(new DoneCallback<Void>() {
                @Override
                public void onDone(Void result) {
                    LoadingDialog.dismissDialog();
                }
            }).fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable result) {
                    result.printStackTrace();
                    LoadingDialog.dismissDialog();
                }
            });
        }
    }

    //刷新登陆后界面显示
    private void refreshAccountInfo() {
        // Shows the stored login account only after passing it through getHidePhone. The unmasked
        // value is what the user-id click copies.
        String account = SpUtils.getSharePreString(this, "nrzs", AppConstants.LOGIN_AC, "");
        userIdText.setText("账号: " + ApkFileUtilsLog.getHidePhone(account));
        // The logout rows appear only for a phone login. The membership block is repainted in both
        // cases.
        if (UserManager.INSTANCE.isPhoneLogin()) {
            loginoutLay.setVisibility(View.VISIBLE);
            logoutLay.setVisibility(View.VISIBLE);
        } else {
            loginoutLay.setVisibility(View.GONE);
            logoutLay.setVisibility(View.GONE);
        }
        refreshVipState();
    }

    //刷新是否登陆界面
    private void refreshLoginState() {

        // When login is required, the stored ISLOGIN int picks the panel. A value of 0, which is
        // also the default when nothing is stored, shows the not-logged-in panel; any other value
        // shows the membership panel.
        if (LoginConfig.isNeedLogin()) {
            if (SpUtils.getSharePreInt(this, "nrzs", AppConstants.ISLOGIN, 0) == 0) {
                noLoginLay.setVisibility(View.VISIBLE);
                vipLay.setVisibility(View.GONE);
                phoneLoginText.setVisibility(View.GONE);

            } else {
                phoneLoginText.setVisibility(View.GONE);
                noLoginLay.setVisibility(View.GONE);
                vipLay.setVisibility(View.VISIBLE);


            }
            // Account text and membership state are refreshed in both login branches, even while
            // the not-logged-in panel is the one shown.
            refreshAccountInfo();
        } else {
            phoneLoginText.setVisibility(View.GONE);
            loginoutLay.setVisibility(View.GONE);
            noLoginLay.setVisibility(View.GONE);
            vipLay.setVisibility(View.VISIBLE);
            // Without required login no account is shown, and the device id from UserManager fills
            // the id text instead.
            userIdText.setText("ID: " + UserManager.INSTANCE.getDeviceId());
            refreshVipState();
        }
        // On first creation this setChecked runs before bindListeners attaches the change
        // listener, so it does not write the preference. On later redraws the listener is attached
        // and writes back the same value.
        boolean cameraMirrorValue = SpUtils.getSharePreBoolean(this, "nrzs", "Camera_Mirror_Switch", false);
        cameraMirrorSwitch.setChecked(cameraMirrorValue);
    }


    /**
     * Picks one of four displays: real SVIP, real VIP, trial VIP, or non-member. SVIP is checked
     * before plain VIP, so an SVIP user never sees the upgrade text.
     */
    private void refreshVipState() {
        UserManager inst = UserManager.INSTANCE;
        if (inst.isVip()) {
            if(inst.isRealVip()){
                // timeMill is in milliseconds, because the expiry seconds below are multiplied by
                // 1000 before being added to it.
                long timeMill = DateUtils.getTimeStame();
                renewText.setText("续费");
                if (inst.isSvip()) {
                    isVipImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_svip));
                    svipUpdateText.setVisibility(View.GONE);
                    if (inst.getVipInfo().isForeverSVip()) {
                        timeDataText.setText("SVIP:  永久SVIP");
                        renewText.setVisibility(View.GONE);
                    } else {
                        // The shown date is timeMill plus the remaining SVIP seconds converted to
                        // milliseconds. For example, 86400 seconds adds 86,400,000 ms, giving the
                        // date one day after timeMill.
                        String date = DateUtils.dateToString(timeMill + inst.getVipInfo().getSVIPExpireTimeSecond() * 1000L, "yyyy-MM-dd");
                        timeDataText.setText("SVIP:  " + date + " 到期");
                        renewText.setVisibility(View.VISIBLE);
                    }
                } else {
                    svipUpdateText.setVisibility(View.VISIBLE);
                    isVipImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_main_user_center_vip_on));
                    if (inst.getVipInfo().isForeverVip()) {
                        timeDataText.setText("VIP:  永久VIP");
                        renewText.setVisibility(View.GONE);
                    } else {
                        // Same calculation as the SVIP branch, using the VIP seconds instead. A
                        // lifetime VIP skips it and hides the renew text.
                        String date = DateUtils.dateToString(timeMill + inst.getVipInfo().getVIPExpireTimeSecond() * 1000L, "yyyy-MM-dd");
                        timeDataText.setText("VIP:  " + date + " 到期");
                        renewText.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                //试用期VIP
                String date = DateUtils.dateToString(inst.getTrialExpireTime() * 1000L, "yyyy-MM-dd");
                // The trial date uses getTrialExpireTime as an absolute time in seconds,
                // multiplied by 1000. It is not added to the current time, unlike the
                // real-membership branches.
                renewText.setText("续费");
                svipUpdateText.setVisibility(View.VISIBLE);
                if (inst.getVipInfo().isForeverVip()) {
                    timeDataText.setText("VIP:  永久VIP");
                } else {
                    timeDataText.setText("VIP:  " + date + " 到期");
                }
                isVipImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_main_user_center_vip_on));
            }

        } else {
            // A non-member sees the open-membership label on the same text view that renews for
            // members; onClick maps that tap to buy type 0.
            svipUpdateText.setVisibility(View.GONE);
            timeDataText.setText("您还不是VIP");
            renewText.setText("开通VIP");
            isVipImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_main_user_center_vip));

        }
    }

    /**
     * Every click target routes to this activity's onClick. The three document links are looked up
     * by id here because no field holds them.
     */
    private void bindListeners() {
        backImg.setOnClickListener(this);
        renewText.setOnClickListener(this);
        svipUpdateText.setOnClickListener(this);
        noLoginLay.setOnClickListener(this);
        contactUsLay.setOnClickListener(this);
        shareLay.setOnClickListener(this);
        newUserLay.setOnClickListener(this);
        questionLay.setOnClickListener(this);
        qxLay.setOnClickListener(this);
        loginoutLay.setOnClickListener(this);
        phoneLoginText.setOnClickListener(this);
        vipImg.setOnClickListener(this);
        userIdText.setOnClickListener(this);
        logoutLay.setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.tv_user_sdk_content).setOnClickListener(this);
        cameraMirrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once under Camera_Mirror_Switch in the nrzs preference
                // file, where refreshLoginState reads it back.
                SpUtils.putSharePreBoolean(UserCenterActivity.this, "nrzs", "Camera_Mirror_Switch", isChecked);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Must run after setContentView and before any refresh or bind call, since those methods
     * dereference these fields.
     */
    private void findViews() {
        backImg = findViewById(R.id.back_img);
        vipLay = findViewById(R.id.vip_lay);
        noLoginLay = findViewById(R.id.no_login_lay);
        userIdText = findViewById(R.id.user_id);
        renewText = findViewById(R.id.xf_tv);
        svipUpdateText = findViewById(R.id.tv_svip_update);
        isVipImg = findViewById(R.id.isvipImg);
        vipImg = findViewById(R.id.iv_vip_img);

        timeDataText = findViewById(R.id.time_data);
        viewPager = findViewById(R.id.viewpage);
        loginoutLay = findViewById(R.id.user_loadout);
        phoneLoginText = findViewById(R.id.tv_phone_login);
        logoutLay = findViewById(R.id.user_logout);
        cameraMirrorSwitch = findViewById(R.id.view_camera_mirror_switch);
        qxLay = findViewById(R.id.qx_lay);
        questionLay = findViewById(R.id.qusion_lay);
        newUserLay = findViewById(R.id.new_user_lay);
        shareLay = findViewById(R.id.share_lay);
        contactUsLay = findViewById(R.id.contact_us);
        versionText = findViewById(R.id.user_version_name);
        versionText.setText("当前版本：1.3.2.7");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void toUserCenterActivity(Context activity) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**
     * Same as the one-argument version, but also adds the isBind boolean as an intent extra.
     */
    public static void toUserCenterActivity(Context activity,boolean isBind) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isBind",isBind);
        activity.startActivity(intent);
    }

    /**
     * Creates one GuideItemView per rotation entry. A null or empty list yields no pages, yet an
     * adapter is still built from the same datas reference and set on the pager.
     */
    public void initDatas() {
        // Clearing first keeps a repeated call from adding pages on top of the old ones.
        guideItems.clear();
        ArrayList<VIPBuyRotationvip> datas = AdManager.INSTANCE.getVIPBuyRotation();
        if (datas != null && datas.size() > 0) {
            for (VIPBuyRotationvip data : datas) {
                GuideItemView itemView = new GuideItemView(this);
                guideItems.add(itemView);
            }
        }
        vipAdapter = new VipvpgAdapter(guideItems, this, datas);
        viewPager.setAdapter(vipAdapter);

    }

    /**
     * Asks UserManager to log in again. The screen is repainted when the callback arrives, whether
     * or not user data came back.
     */
    public void login() {
        UserManager.INSTANCE.loginUser(new LoginCallback<XUserInfo>() {
            @Override
            public void callback(XUserInfo data) {
                if (data != null) {

                    // The FAQ link is stored under web_help only when it is non-empty and differs
                    // from the stored value. The questions row reads that key back.
                    if (data.getFAQLink() != null && !data.getFAQLink().equals("")) {
                        if (!SpUtils.getSharePreString(App.getApp(), "web_help", "").equals(data.getFAQLink()))
                            SpUtils.putSharePreStr(App.getApp(), "web_help", data.getFAQLink());
                    }
                    // The menu config is saved before the repaint, so anything the redraw triggers
                    // already sees the new config_list.
                    saveList(data);
                    refreshLoginState();
                    ToastUtils.showShort("退出登录成功");
                } else {
                    refreshLoginState();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The buy type sent to the pay screen is 0 when a non-member taps renew, 1 when a member
        // taps renew, and 2 for the upgrade text.
        if (v.getId() == renewText.getId() || v.getId() == svipUpdateText.getId()) {
            int buyType = 1;//1续费 2是升级
            if (v.getId() == renewText.getId()) {
                if (UserManager.INSTANCE.isVip()) {
                    //已开通vip
                    buyType = 1;
                } else {
                    buyType = 0;
                }
            } else {
                buyType = 2;
            }
            PayNavigator.toWXPayEntryActivityWithBuyType(UserCenterActivity.this, buyType);
        }  else if (v.getId() == backImg.getId()) {
            finish();
        } else if (v.getId() == noLoginLay.getId() || v.getId() == phoneLoginText.getId()) {
            DataRepository.requestDataWithPosition(39);
            // A device that already holds membership gets the bind dialog instead of the login
            // screen. Only the login path closes this screen.
            if (UserManager.INSTANCE.isDeviceVip()) {
                BindVipDialog.showDialog(this);
            } else {
                LoginActivity.toLoginActivity(UserCenterActivity.this);
                finish();
            }
        } else if (v.getId() == qxLay.getId()) {
            DataRepository.requestDataWithPosition(40);
            SetLimitActivity.toRecordDeviceRootActivity(UserCenterActivity.this);

        } else if (v.getId() == questionLay.getId()) {
            DataRepository.requestDataWithPosition(41);
            String commonProblems = SpUtils.getSharePreString(App.getApp(), "web_help", "");
            // Nothing opens until a login callback has stored a non-empty FAQ link.
            if (TextUtils.isEmpty(commonProblems)) return;
            PayNavigator.toWXPayEntryActivity(UserCenterActivity.this, commonProblems, "常见问题");
        } else if (v.getId() == newUserLay.getId()) {
            DataRepository.requestDataWithPosition(42);
            GuideActivity.toGuideActivity(UserCenterActivity.this);
        } else if (v.getId() == shareLay.getId()) {
            DataRepository.requestDataWithPosition(43);
            ShareUtils.shareWeb(UserCenterActivity.this, "YOUR_WECHAT_APP_ID", "http://app.example/sem/ChannelSpread?keyWord=fxhy1", getString(R.string.app_name), "仙女们都在用的微信视频通话实时美颜软件【" + getString(R.string.app_name)+"】", ImageUtils.drawable2Bitmap(getResources().getDrawable(R.drawable.ic_app_logo)));
        } else if (v.getId() == contactUsLay.getId()) {
            DataRepository.requestDataWithPosition(44);
            // Whatever URL UserManager holds is passed on unchecked to the web screen, titled as
            // the contact page.
            String url = UserManager.INSTANCE.getContactURL();
            PayNavigator.toWXPayEntryActivity(UserCenterActivity.this, url, "联系我们");
        } else if (v.getId() == loginoutLay.getId()) {
            // Logout runs in this order: clear the login flag and the phone membership, set
            // beautyfirst, call killAllApps, report position 55, start a new login, stop the
            // heartbeat and remove the call. The logout rows are hidden right away, before the
            // login callback repaints the screen.
            SpUtils.putSharePreInt(this, "nrzs", AppConstants.ISLOGIN, 0);
            UserManager.INSTANCE.setPhoneVIp(null);
            SPUtils.getInstance().put("beautyfirst", true);
            VActivityManager.get().killAllApps();
            DataRepository.requestDataWithPosition(55);
            login();
            HeartbeatManager.INSTANCE.destory();
            CallManager.getInstance().removecall();
            loginoutLay.setVisibility(View.GONE);
            logoutLay.setVisibility(View.GONE);
        } else if (v.getId() == vipImg.getId()) {
            // Starts the crash-log export first. It then opens the login screen and closes this
            // one, unless the user is on a phone login.
            exportCrashLogs();
            if (UserManager.INSTANCE.isPhoneLogin()) {
                return;
            }
            LoginActivity.toLoginActivity(UserCenterActivity.this);
            finish();
        } else if (v.getId() == userIdText.getId()) {
            try {
                // Copies the full stored account rather than the masked text on screen. Any
                // exception is only printed.
                String account = SpUtils.getSharePreString(this, "nrzs", AppConstants.LOGIN_AC, "");
                copyToClipboard(account, UserCenterActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (v.getId() == R.id.tv_user_agreement) {
            // Each of the three document links opens a fixed URL in the same web screen, under its
            // own title.
            String url = "http://app.example/h5/UserDeal.shtml";
            PayNavigator.toWXPayEntryActivity(UserCenterActivity.this, url, "软件协议");
        }  else if (v.getId() == R.id.tv_privacy_policy) {
            String url = "http://app.example/h5/PrivacyPolicy.shtml";
            PayNavigator.toWXPayEntryActivity(UserCenterActivity.this, url, "隐私政策");
        } else if (v.getId() == R.id.tv_user_sdk_content) {
            String url = "http://app.example/h5/ThridSdk.shtml";
            PayNavigator.toWXPayEntryActivity(UserCenterActivity.this, url, "第三方sdk目录");
        } else if (v.getId() == R.id.user_logout) {
            LogoutDialog.showDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views are bound before the first redraw, and the redraw runs
        // before listeners are attached, so the initial switch state is not written back. Bus
        // registration comes last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        findViews();
        refreshLoginState();
        initDatas();
        bindListeners();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    /**
     * All three subscribers run on the main thread, where the view updates in refreshLoginState
     * must happen.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(AppEvents.UserInfoEvent event) {
        refreshLoginState();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(AppEvents.ActivityAddedEvent event) {
        refreshLoginState();
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(BindEvent event) {
        refreshLoginState();
    }


    /**
     * Wraps the user data's menu info in an SDKMenuInfolist and stores it as JSON under
     * config_list in the app-wide preferences. Each call replaces the previous value.
     */
    public void saveList(XUserInfo data) {
        SDKMenuInfolist sdkMenuInfo = new SDKMenuInfolist();
        sdkMenuInfo.SDKMenuInfo = data.getSDKMenuInfo();
        SpUtils.putSharePreStr(App.getApp(), "config_list", JsonUtils.objectToString(sdkMenuInfo));
    }


}
