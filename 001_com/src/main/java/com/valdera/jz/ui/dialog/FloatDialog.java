/*
 * Activity shown as a dialog that asks the user to grant the floating-window permission through
 * FloatPermissionCompat. The open button starts the grant flow. On each resume the permission is
 * checked again, and once it is granted the activity posts OpenEvent(true) on the default EventBus
 * and finishes. The close button posts OpenEvent(false) and finishes. The back key is ignored, so
 * these two are the only exits.
 */
package com.valdera.jz.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.valdera.R;
import com.valdera.jz.event.OpenEvent;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.libcommon.floatingpermissioncompat.FloatPermissionCompat;

import org.greenrobot.eventbus.EventBus;

public class FloatDialog extends PJBaseActivity implements View.OnClickListener {

    private TextView closeButton;
    private TextView openButton;

    public void initView() {
        LogUtils.i("FloatDialog", "initView - true");
        closeButton = findViewById(R.id.tv_float_close);
        closeButton.setOnClickListener(this);
        openButton = findViewById(R.id.tv_float_open);
        openButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_float_close:
                EventBus.getDefault().post(new OpenEvent(false));
                finish();
                break;
            case R.id.tv_float_open:
                // Does not finish here; the result is picked up in onResume when the user comes
                // back.
                FloatPermissionCompat.get().apply(this);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_float);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, so when the permission is already granted the
        // activity posts true and finishes at once.
        if (FloatPermissionCompat.get().check(this)) {
            LogUtils.i("FloatDialog", "FloatingPermissionCompat - true");
            EventBus.getDefault().post(new OpenEvent(true));
            finish();
        }
    }
}
