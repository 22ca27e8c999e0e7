/*
 * Shows a centered phone login screen where the user enters a number and an SMS code, then logs in
 * either through a remote request or, when LoginConfig says no login is needed, by matching a
 * locally stored account. initData wires the button listeners onto views that initView has already
 * looked up, so onCreate must call them in that order. Each outcome (remote callback, local
 * lookup, code countdown tick) becomes a message for one main-looper handler, which updates views,
 * posts events and closes the screen. The isBind extra decides whether a successful login binds
 * membership or routes by membership state.
 */
package com.valdera.jz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvario.permission.util.HighlightUtils;
import com.evvario.policy.PolicyCallback;
import com.valdera.R;
import com.valdera.data.database.AppDatabase;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.PreSetData;
import com.valdera.data.xandroid.bean.request.PhoneLoadRequest;
import com.valdera.data.xandroid.bean.request.PhoneSMStRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.data.xandroid.repository.VipRepository;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.event.EmptyEvent;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.util.LoginConfig;
import com.valdera.jz.util.PayNavigator;
import com.valdera.jz.util.ValidateUtils;
import com.valdera.libcommon.util.SpUtils;
import callback.LogoutCallback;
import callback.ResultCallback;
import deferred.DeferredTasks;
import org.greenrobot.eventbus.EventBus;
import app.settings.AppConstants;

public class LoginActivity extends PJBaseActivity {
    private EditText accountInput, passwordInput;
    private TextView loginButton, sendCodeButton;
    private ImageView backButton;
    private CheckBox privacyCheckBox;
    private TextView privacyContentView;
    /**
     * Cleared as soon as a code request starts and set again only on failure or when the countdown
     * ends, so repeated taps send one request.
     */
    private boolean canSendCode = true;
    /**
     * Seconds shown on the send button; counts down from 60 and is reset to 60 once it drops below
     * zero.
     */
    private int countdownSeconds = 60;
    /**
     * Read from the launching intent; when true, a successful login binds membership instead of
     * routing by membership state.
     */
    private boolean isBind = false;

    /**
     * Checks for an empty account, then an empty code, then the phone format, toasting only the
     * first failure and returning false; the format check uses the untrimmed text.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(accountInput.getText().toString())) {
            ToastUtils.showShort("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        } else if (!ValidateUtils.isMobileNO(accountInput.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void openThirdSdkPage() {
        PayNavigator.toWXPayEntryActivity(this, "http://policy.example/h5/ThridSdk.shtml", "第三方sdk目录");
    }

    private void openPrivacyPage() {
        PayNavigator.toWXPayEntryActivity(this, "http://policy.example/h5/PrivacyPolicy.shtml", "隐私政策");
    }

    private void openUserAgreementPage() {
        PayNavigator.toWXPayEntryActivity(this, "http://policy.example/h5/UserDeal.shtml", "软件协议");
    }

    private void initData() {
        // Defaults to false when the activity was started by an overload that does not set this
        // extra.
        isBind = getIntent().getBooleanExtra("isBind", false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a code request or its countdown is still in progress.
                if (canSendCode) {
                    sendPhoneYzm(accountInput.getText().toString().trim());
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement to the policies is checked before any input validation, so an
                // unchecked box blocks even a complete form.
                if (!privacyCheckBox.isChecked()) {
                    ToastUtils.showShort("请阅读隐私政策，和用户协议");
                    return;
                }
                if (checkInput()) {
                    LogUtils.file("API_PHONE_LOAD login click");
                    DataRepository.requestDataWithPosition(51);

                    // Chooses the remote code login; otherwise the local user table decides.
                    if (LoginConfig.isNeedLogin()) {
                        try {
                            PhoneLoadRequest request = new PhoneLoadRequest();
                            request.Token = UserManager.INSTANCE.getToken();
                            request.MobilePhone = accountInput.getText().toString().trim();
                            request.ValidateCode = passwordInput.getText().toString().trim();

                            // A non-null response stores membership info and saves the login flag,
                            // phone and code under the nrzs preferences, then posts message 1; a
                            // null body is treated as an unknown account (message 3). An error
                            // only shows its text and leaves the screen open.
                            VipRepository.sendPhoneLoad(new ResultCallback<PhoneLoadInfo>() {
                                @Override
                                public void onSuccess(PhoneLoadInfo data) {
                                    if (data != null) {
                                        UserManager.INSTANCE.setPhoneVIp(data);
                                        UserManager.INSTANCE.seIsFirstTrial(data.IsFirstTrial);
                                        SpUtils.putSharePreInt(LoginActivity.this, "nrzs", AppConstants.ISLOGIN, 1);
                                        SpUtils.putSharePreStr(LoginActivity.this, "nrzs", AppConstants.LOGIN_AC, accountInput.getText().toString().trim());
                                        SpUtils.putSharePreStr(LoginActivity.this, "nrzs", AppConstants.LOGIN_P, passwordInput.getText().toString().trim());
                                        // Posting instead of acting here hands the follow-up to
                                        // the main-looper handler, which owns all view updates.
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        handler.sendEmptyMessage(3);
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    ToastUtils.showShort(message);
                                }
                            }, request);
                        } catch (Exception e) {
                            // Failures while building or sending the request are only printed; the
                            // user sees no message.
                            e.printStackTrace();
                        }

                    } else {
                        // Offline mode: check the credentials against the locally stored user info
                        DeferredTasks.defer().when(new Runnable() {
                            @Override
                            public void run() {
                                // Looks the account up with the untrimmed input, unlike the remote
                                // path, which trims; here the code field is compared as a stored
                                // password, not an SMS code.
                                PreSetData presetUserInfo = AppDatabase.getInstance().getPreSetDataDao().getUserinfo(accountInput.getText().toString());
                                // Maps the lookup to handler messages: a matching password gives
                                // 1, a wrong one 2, and no record 3.
                                if (presetUserInfo != null) {
                                    if (presetUserInfo.getPassword().equals(passwordInput.getText().toString())) {
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        handler.sendEmptyMessage(2);
                                    }
                                } else {
                                    handler.sendEmptyMessage(3);
                                }
                            }
                        });
                    }
                }
            }
        });

        // Runs once while the listeners are being attached, before any button tap.
        DataRepository.requestDataWithPosition(49);
    }

    private void initView() {
        // Shrinks the window to its content and centers it, so the screen appears as a floating
        // panel over the previous one.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        accountInput = findViewById(R.id.accout);
        passwordInput = findViewById(R.id.password);
        loginButton = findViewById(R.id.login_btn);
        backButton = findViewById(R.id.back_btn);
        sendCodeButton = findViewById(R.id.text_phone_login_send);
        privacyCheckBox = findViewById(R.id.cbox_main_user);
        privacyContentView = findViewById(R.id.tv_privacy_policy_content);
        // Turns the three bracketed phrases in the policy text into colored clickable spans, each
        // opening its page through the matching callback.
        privacyContentView.setText(HighlightUtils.highlight3(this, getString(R.string.privacy_policy_content), "《用户协议》", "《隐私政策》", "《第三方合作商SDK目录》", "#7797ff", new PolicyCallback() {
            @Override
            public void privacyProvisionsClick() {
                openPrivacyPage();
            }

            @Override
            public void userAgreementClick() {
                openUserAgreementPage();
            }

            @Override
            public void thirdSDKClick() {
                openThirdSdkPage();
            }

            @Override
            public void agreeClick() {

            }

            @Override
            public void noAgreeClick() {

            }
        }));
        // Without a link movement method the spans would be drawn but would not receive taps.
        privacyContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the plain overload, plus an int stored under the where extra.
     */
    public static void toLoginActivity(Context context, int where) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("where", where);
        context.startActivity(intent);
    }

    /**
     * Passes the flag that initData reads into isBind.
     */
    public static void toLoginActivity(Context context, boolean isBind) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actiivity_login2);
        // initView must run first because initData attaches listeners to the views it finds.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks and login results so none of them touch views after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public void sendPhoneYzm(final String phone) {
        if (!ValidateUtils.isMobileNO(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        PhoneSMStRequest request = new PhoneSMStRequest();
        request.MobilePhone = phone;
        request.SMSType = 3;
        // Set before the request is sent so a second tap during the call is ignored; success keeps
        // it false until the countdown ends.
        canSendCode = false;
        VipRepository.sendPhoneYzm(new LogoutCallback() {
            @Override
            public void success() {
                sendCodeButton.setEnabled(false);
                canSendCode = false;
                // Starts the countdown; each tick re-posts itself one second later.
                handler.sendEmptyMessage(4);
                ToastUtils.showShort("验证码发送成功");
                passwordInput.requestFocus();
            }

            @Override
            public void fail(String msg) {
                sendCodeButton.setEnabled(true);
                canSendCode = true;
                ToastUtils.showShort(msg);
            }
        }, request);
        // Called right after the request is started, whatever its outcome.
        DataRepository.requestDataWithPosition(50);
    }

    // 1: login succeeded, 2: wrong password, 3: account not found, 4: countdown tick
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the current value, then decrements: starting at 60 the button reads 60
                // down to 0 over about 60 seconds, and on the next tick the count reaches -1, so
                // the label, color and 60 are restored and sending is allowed again.
                case 4:
                    sendCodeButton.setText("已发送(" + countdownSeconds + ")");
                    sendCodeButton.setTextColor(getResources().getColor(R.color.grey_e2e2e2));
                    countdownSeconds--;
                    if (countdownSeconds < 0) {
                        sendCodeButton.setText("获取验证码");
                        countdownSeconds = 60;
                        sendCodeButton.setTextColor(getResources().getColor(R.color.red_FF68B4));
                        sendCodeButton.setEnabled(true);
                        canSendCode = true;
                    } else {
                        sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
                case 1:
                    DataRepository.requestDataWithPosition(52);
                    // With isBind the screen closes right after bindVip is started, without
                    // waiting; its callback later posts BindEvent(true) or shows a toast.
                    if (isBind) {
                        VipRepository.bindVip(new LogoutCallback() {
                            @Override
                            public void success() {
                                EventBus.getDefault().post(new BindEvent(true));
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
                    } else {
                        // Non-members go to the pay page; members post EmptyEvent for a trial or
                        // BindEvent(false) for full membership, and a member matching neither
                        // posts nothing.
                        if (UserManager.INSTANCE.isVip()) {
                            if (UserManager.INSTANCE.isTryVip()) {
                                EventBus.getDefault().post(new EmptyEvent());
                            } else if (UserManager.INSTANCE.isRealVip()) {
                                EventBus.getDefault().post(new BindEvent(false));
                            }
                        } else {
                            PayNavigator.toWXPayEntryActivity(LoginActivity.this);
                        }

                    }
                    // Runs for every successful login, in both the bind and the routing branch.
                    finish();
                    break;
                // Messages 2 and 3 only show a toast and leave the screen open for another try.
                case 2:
                    ToastUtils.showShort("密码不正确");
                    break;
                case 3:
                    ToastUtils.showShort("账户不存在");
                    break;
            }
        }
    };
}
