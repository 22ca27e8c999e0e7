/*
 * Shows one shared dialog announcing trial time, either as an offer with a get button or as a
 * success message. The constructor stores the duration and type and registers itself as the static
 * instance. onCreate, on first show, builds the window and views, fills both time labels and wires
 * the buttons. The close and get buttons both call dismissDialog, which dismisses and frees the
 * shared instance.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdera.R;

public class TryTimeDialog extends Dialog {

    private RelativeLayout adLayout;
    private TextView adTimeText;
    private TextView getButton;
    private RelativeLayout successLayout;
    private TextView successTimeText;
    private ImageView closeButton;
    private Context context;
    /**
     * Duration read by updateTimeText, which treats it as seconds.
     */
    private long hour;
    /**
     * A value of 1 selects the success layout; any other value shows the offer layout.
     */
    private int type;
    private static TryTimeDialog instance;

    public TryTimeDialog(@NonNull Context context, long hour, int type) {
        super(context);
        this.context = context;
        this.hour = hour;
        this.type = type;
        // Because the constructor registers here, even a dialog built directly with new replaces
        // the shared instance that dismissDialog closes.
        instance = this;
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

    }

    private void initViews() {
        setContentView(R.layout.dialog_tryouttime);
        adLayout = (RelativeLayout) findViewById(R.id.dialog_try_time_ad);
        adTimeText = (TextView) findViewById(R.id.dialog_tryout_time_ad);
        getButton = (TextView) findViewById(R.id.dialog_try_time_get);

        successLayout = (RelativeLayout) findViewById(R.id.dialog_try_time_get_success);
        successTimeText = (TextView) findViewById(R.id.dialog_tryout_time_success);

        closeButton = (ImageView) findViewById(R.id.dialog_try_out_time_close);

        // Exactly one of the two layouts is visible, but updateTimeText still fills the time
        // labels in both.
        if (type == 1) {
            adLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
        }

    }

    private void setupClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    // the stored time is in seconds
    private void updateTimeText() {
        // Picks the largest whole unit and truncates with integer division. For example, 90000 is
        // at least 86400 and gives 1 day, 7200 gives 2 hours, 90 gives 1 minute, and anything
        // under 60 shows 0 minutes.
        if (hour >= 60 * 60 * 24) {
            adTimeText.setText((hour / (60 * 60 * 24)) + "天");
            successTimeText.setText("恭喜免费获得" + (hour / (60 * 60 * 24)) + "天\n试用时长");
        } else if (hour >= 60 * 60) {
            adTimeText.setText((hour / (60 * 60)) + "小时");
            successTimeText.setText("恭喜免费获得" + (hour / (60 * 60)) + "小时\n试用时长");
        } else {
            adTimeText.setText(hour / (60) + "分钟");
            successTimeText.setText("恭喜免费获得" + (hour / (60)) + "分钟\n试用时长");
        }

    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismiss();

            instance = null;
        }
    }

    public static TryTimeDialog showDialog(Context context, long hour, int type) {


        // An existing instance is reused, so a later call's duration and type are ignored until
        // dismissDialog runs.
        if (instance == null) {
            instance = new TryTimeDialog(context, hour, type);
        }
        instance.show();

        return instance;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews looks up the views before updateTimeText and
        // setupClickListeners use them.
        setupWindow();
        initViews();
        updateTimeText();
        setupClickListeners();
    }
}
