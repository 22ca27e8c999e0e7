/*
 * Shows a Notice in a centered dialog that has two alternative layouts. NoticeType 2 shows an
 * image-only layout. Any other type shows a layout with an image and the notice text. onCreate
 * sets up the window, inflates and finds the views, fills the chosen layout and then attaches the
 * listeners. Tapping either image opens the notice's LinkUrl with its Title in the pay entry
 * screen and closes the dialog. Either acknowledgement text only closes it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.data.xandroid.bean.Notice;
import com.valdera.jz.util.PayNavigator;
import com.valdera.libcommon.util.ImageLoader;

public class AnnouncementDialog extends Dialog {
    /**
     * adImage is filled only for NoticeType 2; twAdImage and adCountText are filled only for the
     * other types.
     */
    private ImageView adImage;
    private ImageView twAdImage;
    private TextView adCountText;
    private TextView twKnowText, knowText;
    private LinearLayout imageAdLayout;
    private LinearLayout twAdLayout;

    private final Context context;
    /**
     * Read without null checks in updateContent and in the click handlers, so a null notice fails
     * once the dialog is created.
     */
    private final Notice notice;

    public AnnouncementDialog(@NonNull Context context, Notice notice) {
        super(context);

        this.context = context;
        this.notice = notice;
    }

    private void updateContent() {
        // The layout is chosen by exact match. For example, NoticeType 2 shows imageAdLayout,
        // while 0, 1 or 3 show twAdLayout with NoticeContent as its text.
        if (notice.NoticeType == 2) {
            imageAdLayout.setVisibility(View.VISIBLE);
            twAdLayout.setVisibility(View.GONE);

            // The same ImageUrl feeds whichever image view is visible, so the hidden one is left
            // unloaded.
            ImageLoader.glideImage(adImage, context, notice.ImageUrl);
        } else {
            imageAdLayout.setVisibility(View.GONE);
            twAdLayout.setVisibility(View.VISIBLE);

            ImageLoader.glideImage(twAdImage, context, notice.ImageUrl);
            adCountText.setText(notice.NoticeContent);
        }
    }

    private void configureWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(lp);
        // Called after setCancelable(false), this makes the dialog cancelable again, so outside
        // touches and the back key also close it.
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        setContentView(R.layout.dialog_annountemnt);
        adImage = findViewById(R.id.ad_img);
        twAdImage = findViewById(R.id.ad_tw_img);
        adCountText = findViewById(R.id.ad_count_tv);
        twKnowText = findViewById(R.id.tw_know_tv);
        knowText = findViewById(R.id.know_tv);
        imageAdLayout = findViewById(R.id.imag_ad_lay);
        twAdLayout = findViewById(R.id.tw_ad_lay);
    }

    private void setListeners() {
        twAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayNavigator.toWXPayEntryActivity(context, notice.LinkUrl, notice.Title);
                dismiss();
            }
        });

        twKnowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayNavigator.toWXPayEntryActivity(context, notice.LinkUrl, notice.Title);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Only passes the call on to Dialog, adding no behaviour of its own.
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        configureWindow();
        initViews();
        // Depends on initViews having run first, because it switches and fills the views found
        // there.
        updateContent();
        setListeners();
    }
}
