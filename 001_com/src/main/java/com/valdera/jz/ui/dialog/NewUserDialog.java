/*
 * Activity, built on ConfigActivity, that shows the new-user advertisement returned by AdManager.
 * onCreate inflates the same layout as AdDialog, loads the ad image and attaches the listeners, in
 * that order. Tapping the image routes by JumpType just as AdDialog does, but passes an empty
 * title for type 1, and then finishes. The close icon only finishes.
 */
package com.valdera.jz.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valdera.R;
import com.valdera.data.xandroid.bean.XAdInfo;
import com.valdera.data.xandroid.manager.AdManager;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.manager.dialog.ConfigActivity;
import com.valdera.jz.util.ApkFileUtilsLog;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.ImageLoader;

public class NewUserDialog extends ConfigActivity {

    private ImageView adImage;
    private ImageView closeAdImage;

    /**
     * Stays null when AdManager has no new-user ad, in which case no image is loaded.
     */
    private XAdInfo adInfo;

    private void initData() {
        adInfo = AdManager.INSTANCE.getNewUserAd();
        if (adInfo != null) {
            ImageLoader.glideImage(adImage, this, adInfo.ResUrl);
        }
    }

    private void initListener() {
        closeAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ad, a tap returns before finish(), so the activity stays open until the
                // close icon is used.
                if (adInfo == null) {
                    return;
                }

                // Type 1 opens JumpUrl with an empty title, 2 opens an outside browser, and 3
                // picks the pay screen or the login screen by phone-login state. Any other value
                // just finishes.
                if (adInfo.JumpType == 1) {
                    PayNavigator.toWXPayEntryActivity(NewUserDialog.this, adInfo.JumpUrl, "");
                } else if (adInfo.JumpType == 2) {
                    ApkFileUtilsLog.toOutOfBrowser(NewUserDialog.this, adInfo.JumpUrl);
                } else if (adInfo.JumpType == 3) {
                    if (UserManager.INSTANCE.isPhoneLogin()) {
                        PayNavigator.toWXPayEntryActivity(NewUserDialog.this);
                    } else {
                        LoginActivity.toLoginActivity(NewUserDialog.this);
                    }
                }
                finish();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_ad_app);
        adImage = findViewById(R.id.iv_ad_image);
        closeAdImage = findViewById(R.id.iv_close_ad);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must follow initView, because it loads into adImage.
        initData();
        initListener();
    }
}
