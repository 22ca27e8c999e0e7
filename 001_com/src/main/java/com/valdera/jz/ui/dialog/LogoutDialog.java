/*
 * Confirms account cancellation in two taps: the first tap on the confirm button only swaps the
 * hint to a second warning, and the second sends the cancellation request through UserRepository.
 * Instances come only from showDialog, which keeps one static dialog and shows it if hidden. On
 * success the stored login flag is set to 0, the user and VIP data are cleared and an event is
 * posted. Success, failure, the close and cancel buttons, and a cancel by back press or outside
 * tap all end in dismissDialog, which drops the static instance.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elrozo.virtual.helper.utils.VLog;
import com.valdera.R;
import com.valdera.base.veiw.load.LoadingImageView;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.UserRepository;
import com.valdera.jz.App;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import callback.LogoutCallback;

import app.settings.AppConstants;

/**
 * 注销弹窗
 */
public class LogoutDialog extends Dialog {


    /**
     * Decides what the confirm button does: false means show the second warning, true means send
     * the request.
     */
    private boolean isSure = false;
    private static LogoutDialog instance;
    private TextView hintText;
    private ImageView closeButton;
    private TextView sureButton;
    private TextView cancelButton;
    private LoadingImageView loadingView;

    private LogoutDialog(Context context) {
        super(context, R.style.MyDialog);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.dialog_logout);
        closeButton = findViewById(R.id.dialog_loaout_close);
        hintText = findViewById(R.id.dialog_loaout_hint);
        sureButton = findViewById(R.id.dialog_loaout_sure);
        cancelButton = findViewById(R.id.dialog_loaout_cancel);

        loadingView = findViewById(R.id.iv_anim_loading_logout);
        String dataString = getContext().getResources().getString(
                R.string.main_pop_logout_first_explain);
        // Html.fromHtml renders any markup held in the string resource instead of showing the
        // tags.
        hintText.setText(Html.fromHtml(dataString));
    }

    private void initData() {

    }

    private void initListener() {
        // Routes back-press and outside-tap cancels through dismissDialog, so the static instance
        // is cleared and not just the window hidden.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSure) {
                    //注销请求
                    hintText.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    sureButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    try {
                        UserRepository.requestCancelAccount(new LogoutCallback() {
                            @Override
                            public void success() {
                                ToastUtils.showLong("您的账号已注销！");
                                // Marks the user as logged out by writing 0 under ISLOGIN in the
                                // "nrzs" preferences, before the in-memory user and VIP data are
                                // cleared.
                                SpUtils.putSharePreInt(App.getApp(),
                                        "nrzs", AppConstants.ISLOGIN, 0);
                                UserManager.INSTANCE.setPhoneVIp(null);
                                UserManager.INSTANCE.loginUser(null);
                                EventBus.getDefault().post(
                                        new AppEvents.ActivityAddedEvent());

                                dismissDialog();
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtils.showShort("注销失败！");
                                VLog.d("Rquestlogout->fail==", msg);
                                dismissDialog();
                            }
                        });
                    } catch (Exception e) {
                        // A thrown exception is only logged here.
                        VLog.d("Rquestlogout->error===", e + "");
                    }
                } else {
                    isSure = true;
                    String dataString = getContext().getResources()
                            .getString(R.string.main_pop_logout_second_explain);
                    hintText.setText(Html.fromHtml(dataString));
                }

            }
        });
    }

    public static void showDialog(Context context) {
        if (instance == null) {
            instance = new LogoutDialog(context);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    /**
     * Acts on the static instance rather than on this, then resets isSure; calling it when nothing
     * is held still resets the flag.
     */
    public void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        isSure = false;
    }
}
