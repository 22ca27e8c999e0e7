/*
 * Shows a web page in a web view under a title bar, using either a URL the caller passes or, when
 * none is passed, a pay URL built from the "id" and "BuyVIPType" extras. onCreate registers with
 * EventBus and then runs initBeforeView, initView, initData and initListener in that order,
 * because initData writes into the title view and the web view that initView creates. EventBus
 * events on the main thread can close the screen or load another URL. Coming back from a pause
 * reloads the stored URL. The back button either leaves for home or splash when the screen was
 * opened with where == 1, or steps back through web history before finishing.
 */
package com.valdera.jz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.valdera.R;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.view.pay.WebRefreshEvent;
import com.valdera.jz.ui.view.x5webview.NRZSX5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWebActivity extends PJBaseActivity {
    private NRZSX5WebView webView;
    /**
     * Stays -1 when no "id" extra is given, and is passed as is to getPayUrl.
     */
    private int entryId = -1;
    /**
     * Holds the "where" extra; only the value 1 changes what the back button does, and 0 is the
     * default.
     */
    private int source = 0;
    /**
     * Set only on the path that builds the pay URL.
     */
    private long startTime = 0L;
    private TextView titleView;
    /**
     * Holds the URL resolved in initData; onResume reloads this value, not one loaded later by a
     * WebRefreshEvent.
     */
    private String url;
    private LinearLayout container;

    /**
     * The variants without a URL add NEW_TASK, so a non-Activity context can start them, and
     * initData then builds the pay URL; this one passes id -1.
     */
    public static void toMyWebActivity(Context context) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toMyWebActivity(Context context, int id) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The URL variants add no NEW_TASK flag, so they rely on the context already having a task, as
     * an Activity does.
     */
    public static void toMyWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passing where = 1 makes the back button go to home or splash instead of through web history.
     */
    public static void toMyWebActivity(Context context, String url, String title, int where) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("where", where);
        context.startActivity(intent);
    }

    public void initBeforeView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the white status bar with dark icons is
        // set only from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void initData() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        this.url = getIntent().getStringExtra("url");
        this.entryId = getIntent().getIntExtra("id", -1);
        this.source = getIntent().getIntExtra("where", 0);
        // Defaults to 0 when absent and is used only to build the pay URL.
        int intExtra = getIntent().getIntExtra("BuyVIPType", 0);
        // A missing or empty "url" extra selects the pay path; for example, toMyWebActivity(ctx,
        // 5) leaves url null, so the page becomes getPayUrl(5, 0).
        if (TextUtils.isEmpty(url)) {
            DataRepository.requestDataWithPosition(29);

            this.startTime = System.currentTimeMillis();
            this.url = UserManager.INSTANCE.getPayUrl(this.entryId, intExtra);
            LogUtils.d("TAG", "initData payurl: " + this.url);
        }
        // The web view created in initView is loaded here, which is why initView must run first.
        this.webView.init(this.url, null);
    }

    public void initListener() {
        this.findViewById(R.id.iv_common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With source 1, the screen goes to home when logged in, or to splash otherwise,
                // and then finishes without looking at web history.
                if (MyWebActivity.this.source == 1) {
                    if (com.valdera.data.manager.UserManager.getInstance().isLoginV70()) {
                        WxMainActivity.goHome(MyWebActivity.this);
                    } else {
                        SplashActivity.goSplash(MyWebActivity.this);
                    }
                } else if (MyWebActivity.this.webView.canGoBack()){
                    MyWebActivity.this.webView.goBack();
                    return;
                }
                MyWebActivity.this.finish();
            }
        });
    }

    public void initView() {
        this.container = findViewById(R.id.xad_ll_rooot);
        this.titleView = findViewById(R.id.tv_common_head_text);

        // The web view is built in code and added to the container so that it fills it.
        this.webView = new NRZSX5WebView(this);
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xj_web_view);
        EventBus.getDefault().register(this);
        this.initBeforeView();
        this.initView();
        this.initData();
        this.initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvents.FinishEvent finishEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebRefreshEvent webRefreshEvent) {
        // Loads the event's URL without updating this.url, so the next resume after a pause goes
        // back to the original page.
        webView.loadUrl(webRefreshEvent.getUrl());
    }

    /**
     * Starts false so the first onResume after onCreate does not reload the page that initData has
     * just loaded.
     */
    private boolean paused = false;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            webView.loadUrl(url);
        }
    }
}
