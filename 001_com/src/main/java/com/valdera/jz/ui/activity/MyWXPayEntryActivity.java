/*
 * Hosts a payment web page in an NRZSX5WebView and handles WeChat SDK payment results for it. The
 * launch helpers start WXPayEntryActivity with url, title, order id or origin extras. initData
 * registers with the SDK, shows the title, and loads either the given url or one built from the
 * order id and VIP type. EventBus events finish the page, arm a discount prompt or load a new url,
 * and the page reloads after every pause. A successful payment loads an order url; on close the
 * stay time is reported if it was timed, and FinishEvent is posted to other subscribers.
 */
package com.valdera.jz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdera.R;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.bean.base.XBaseRequest;
import com.valdera.data.xandroid.bean.request.UOrderRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.DataRepository;
import com.valdera.data.xandroid.repository.VipRepository;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.view.pay.WXPay;
import com.valdera.jz.ui.view.pay.WebRefreshEvent;
import com.valdera.jz.ui.view.x5webview.NRZSX5WebView;

import params.UrlParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWXPayEntryActivity extends PJBaseActivity implements IWXAPIEventHandler {
    private int orderId = -1;
    private LinearLayout rootLayout;
    private TextView titleView;
    private NRZSX5WebView webView;
    /**
     * Set from the "where" extra; 1 makes the back action leave through the home or splash screen.
     */
    private int where = 0;
    private IWXAPI wxApi;
    private String payUrl;
    // 页面打开时间，关闭时上传打点
    private long startTime = 0;
    /**
     * Set by PaySuccessEvent and consumed by the next back action.
     */
    private boolean discountShown = false;

    public static void toWXPayEntryActivity(Context context) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toWXPayEntryActivity(Context context, int id) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void toWXPayEntryActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void toWXPayEntryActivity(Context context, String url, String title, int where) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("where", where);
        context.startActivity(intent);
    }

    public void initBeforeView() {
        // Dark status-bar icons need API 23, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, WXPay.APP_ID);
        // If the launching intent carries a WeChat SDK result, this calls onResp on this activity.
        wxApi.handleIntent(getIntent(), this);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        payUrl = getIntent().getStringExtra("url");
        orderId = getIntent().getIntExtra("id", -1);
        where = getIntent().getIntExtra("where", 0);
        int vipCatrgory = getIntent().getIntExtra("BuyVIPType", 0);
        // With no url extra, the url comes from UserManager using the order id (default -1) and
        // VIP type (default 0), and the visit is timed.
        if (TextUtils.isEmpty(payUrl)) {
            DataRepository.requestDataWithPosition(29);
            startTime = System.currentTimeMillis();

            payUrl = UserManager.INSTANCE.getPayUrl(orderId, vipCatrgory);
            LogUtils.d("TAG", "initData payurl: " + payUrl);
        }

        webView.init(payUrl, null);

    }

    public void initListener() {
        findViewById(R.id.iv_common_head_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After going home or to the splash screen, the code still falls through to
                // finish().
                if (where == 1) {
                    if (com.valdera.data.manager.UserManager.getInstance().isLoginV70()) {
                        WxMainActivity.goHome(MyWXPayEntryActivity.this);
                    } else {
                        SplashActivity.goSplash(MyWXPayEntryActivity.this);
                    }
                } else {
                    // For a user who is not a real VIP, the first back after a PaySuccessEvent
                    // runs showDiscountPop in the page and clears the flag, so the next back goes
                    // on as usual.
                    if (discountShown && !UserManager.INSTANCE.isRealVip()) {
                        discountShown = false;
                        webView.loadUrl("javascript:showDiscountPop()");
                        return;
                    }
                    // Otherwise back walks the web history first and closes only when none is
                    // left.
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                }
                finish();
            }
        });
    }

    public void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.xad_ll_rooot);
        titleView = (TextView) findViewById(R.id.tv_common_head_text);
        webView = new NRZSX5WebView(this);
        // -1 is MATCH_PARENT, so the web view fills the root layout.
        rootLayout.addView(webView, -1, -1);

    }

    @Override
    public void onBackPressed() {
        // Routing the key through the header button keeps both back paths identical.
        findViewById(R.id.iv_common_head_back).callOnClick();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xj_web_view);
        // Registered before the views are built and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initBeforeView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (startTime != 0) {
            // Both times are sent in whole seconds.
            DataRepository.requestDataWithPayStayTime(30,
                    startTime / 1000, System.currentTimeMillis() / 1000);
        }
        // Unregistering first means the FinishEvent posted next reaches other subscribers, not
        // this instance.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new AppEvents.FinishEvent());
        UserManager.INSTANCE.updateUserInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvents.FinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvents.PaySuccessEvent event) {
        discountShown = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebRefreshEvent event) {
        // The subscriber runs on the main thread, so the Handler posts the load there after 300
        // ms.
        new Handler().postDelayed(() -> loadRefreshedUrl(event), 300);
    }

    private void loadRefreshedUrl(WebRefreshEvent event) {
        webView.loadUrl(event.getUrl());
    }

    /** 在onPause时置位，onResume时重新加载支付页面 */
    private boolean needRefresh = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results that reach an existing instance through a new intent also go to the SDK, so they
        // reach onResp too.
        wxApi.handleIntent(intent, this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including a switch to another app to pay, leads onResume to refresh VIP info
        // and reload the stored pay url.
        needRefresh = true;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("TAG", "onResp: " + resp.errCode + "   errStr:" + resp.errStr);
        // ERR_OK loads the order page, a user cancel is ignored, and any other code only shows a
        // failure toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (SPUtils.getInstance().getBoolean("showUserGuid", false)) {
                    EventBus.getDefault().post(new AppEvents.NewUserEvent());
                }
                UserManager.INSTANCE.updateUserInfo();
                XBaseRequest request = new UOrderRequest(UserManager.INSTANCE.getToken(), WXPay.UCOrderId);
                // The url is WXPay.url, then "?", then the query built from a UOrderRequest
                // holding the user token and WXPay.UCOrderId.
                final String orderUrl = WXPay.url + "?" + UrlParams.generateParams(request.getReqMap());
                Log.d("TAG", "(WXPay.url: " + orderUrl);
                // The load waits 300 ms after the user info refresh is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(orderUrl);
                    }
                }, 300);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            default:
                ToastUtils.showShort("支付失败，请稍后重试或使用其他方式支付");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared first, so only one reload happens per pause.
            needRefresh = false;
            VipRepository.getReloadVipInfo();
            webView.loadUrl(payUrl);
        }
    }
}
