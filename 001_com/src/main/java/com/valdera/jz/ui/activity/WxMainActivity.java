package com.valdera.jz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdera.R;
import com.valdera.jz.ui.base.PJBaseActivity;

/**
 * The home screen.
 */
public class WxMainActivity extends PJBaseActivity {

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
    }
}
