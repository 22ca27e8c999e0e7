/*
 * Shows the guide screen and, over it, a two-page highlight overlay from the NewbieGuide library.
 * Either of the screen's two buttons closes it.
 */
package com.valdera.jz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.valdera.R;

/**
 * The new-user guide: the steps of using the app, with the guide overlay pointing at each.
 */
public class GuideActivity extends AppCompatActivity {

    public static void toGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // NEW_TASK lets a context that is not an activity, such as the application, start this
        // screen; without the flag that start can fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // A single listener serves both buttons, since back and "know" both just finish the
        // screen.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.guide_back).setOnClickListener(close);
        findViewById(R.id.guide_know).setOnClickListener(close);
        // alwaysShow(true) shows the overlay on every start instead of once per label. Each page
        // circles one step view with corner round 0 and padding 10, then shows its own layout, the
        // WeChat step before the camera step.
        NewbieGuide.with(this)
                .setLabel("user_guide")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().addHighLight(findViewById(R.id.guide_step_wechat), HighLight.Shape.CIRCLE, 0, 10, null).setLayoutRes(R.layout.guide_page_wechat))
                .addGuidePage(GuidePage.newInstance().addHighLight(findViewById(R.id.guide_step_camera), HighLight.Shape.CIRCLE, 0, 10, null).setLayoutRes(R.layout.guide_page_camera))
                .show();
    }
}
