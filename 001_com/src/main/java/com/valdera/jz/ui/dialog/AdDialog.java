/*
 * Shows one XAdInfo advertisement image in a centered dialog on a transparent background. onCreate
 * sets up the window, inflates the views, loads the image and attaches the click handlers, in that
 * order. Tapping the image sends the user to a target chosen by JumpType and then closes the
 * dialog. Tapping the close icon closes it and asks DialogManager to show the next queued dialog.
 * Every dismiss writes "dialoghide" as false to SPUtils and clears the shown flag that isShown
 * reports.
 */
package com.valdera.jz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.valdera.R;
import com.valdera.data.xandroid.bean.XAdInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.manager.dialog.DialogManager;
import com.valdera.jz.util.ApkFileUtilsLog;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.ImageLoader;

public class AdDialog extends Dialog {

    private final Context context;
    private final XAdInfo adInfo;
    private ImageView adImage;
    private ImageView closeImage;

    /**
     * Set to true in the constructor rather than in show(), so isShown reports true from
     * construction until the first dismiss.
     */
    private boolean shown;

    public AdDialog(@NonNull Context context, XAdInfo adInfo) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        shown = true;
    }

    private void loadImage() {
        if (adInfo != null) {
            ImageLoader.glideImage(adImage, context, adInfo.ResUrl);
        }
    }

    private void configureWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(lp);
        // Because this runs after setCancelable(false) in onCreate,
        // Dialog.setCanceledOnTouchOutside(true) makes the dialog cancelable again. Touches
        // outside and the back key then close it, and each such close still goes through the
        // dismiss override.
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        setContentView(R.layout.dialog_ad_app);
        adImage = findViewById(R.id.iv_ad_image);
        closeImage = findViewById(R.id.iv_close_ad);
    }

    private void setListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Only the close icon moves the DialogManager queue forward. A tap on the image
                // dismisses without calling showNext.
                DialogManager.getInstance().showNext();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // JumpType 1 opens JumpUrl with Title in the pay entry screen, and 2 opens JumpUrl
                // in an outside browser. 3 opens the pay screen when the user is logged in by
                // phone and the login screen otherwise. Any other value only dismisses.
                if (adInfo.JumpType == 1) {
                    PayNavigator.toWXPayEntryActivity(context, adInfo.JumpUrl, adInfo.Title);
                } else if (adInfo.JumpType == 2) {
                    ApkFileUtilsLog.toOutOfBrowser(context, adInfo.JumpUrl);
                } else if (adInfo.JumpType == 3) {
                    if (UserManager.INSTANCE.isPhoneLogin()) {
                        PayNavigator.toWXPayEntryActivity(getContext());
                    } else {
                        LoginActivity.toLoginActivity(getContext());
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path, including cancels, so the stored flag is false after any
        // dismissal.
        SPUtils.getInstance().put("dialoghide", false);
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        configureWindow();
        // Must come before loadImage and setListeners, because both use the image views found
        // here.
        initViews();
        loadImage();
        setListeners();
    }
}
