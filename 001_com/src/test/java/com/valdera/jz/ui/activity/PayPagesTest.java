package com.valdera.jz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valdera.R;
import com.valdera.data.user.bean.UserInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.dialog.OpenVipDialog;
import com.valdera.jz.ui.view.pay.WXPay;
import com.valdera.jz.ui.view.web.JsBridge;
import com.valdera.jz.util.PayNavigator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import backend.BackendServer;

/**
 * The pay page, a pay attempt, WeChat's pay result, back from the pay page and the web screens,
 * with the backend stand-in running and the device logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        // The second argument matches BuyVIPType: the pay page asked with type 0 lists vip12 only,
        // the one asked with type 2 lists svip12.
        backend.putVipOffer("vip12", 0, "VIP会员12个月", "198");
        backend.putVipOffer("svip12", 2, "SVIP会员12个月", "298");
        // loginUser's callback is empty, so the test polls for a non-empty token instead, for at
        // most 10 s.
        if (UserManager.INSTANCE.getToken().isEmpty()) {
            UserManager.INSTANCE.loginUser(user -> { });
            Backend.await("device login", () -> !UserManager.INSTANCE.getToken().isEmpty());
        }
    }

    private static String get(String url) throws Exception {
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // body as one token; an empty body throws NoSuchElementException.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static Intent next(Activity from) {
        // A null activity stands for starts made from the application context, as the VIP popup
        // and PayNavigator calls with App.getApp() make them.
        return shadowOf(from == null ? App.getApp() : from.getApplication()).getNextStartedActivity();
    }

    private static WebView webView(Activity page) {
        // Taking the last child relies on the WebView being added to xad_ll_rooot after every
        // other child.
        ViewGroup root = page.findViewById(R.id.xad_ll_rooot);
        return (WebView) root.getChildAt(root.getChildCount() - 1);
    }

    private static String loaded(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    /** "Open VIP" from the popup: the pay page loads the user's pay URL. */
    private ActivityController<WXPayEntryActivity> openPayPage() {
        // Dismissing first clears any popup left open before showDialog is called, so the latest
        // dialog below is the one just shown.
        OpenVipDialog.dismissDialog();
        OpenVipDialog.showDialog(App.getApp());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_vip).performClick();
        // The pay page is started from the application context, so its intent is read with no
        // activity.
        Intent intent = next(null);
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in a view of its own). */
    private static String toast() {
        // The message is read from the android.R.id.message view inside that custom view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    private static JsBridge bridge(WebView view) {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface by
        // name, so this returns null once none is registered under JsCallAndroid.
        return (JsBridge) shadowOf(view).getJavascriptInterface("JsCallAndroid");
    }

    /** What the page's script does for an offer: an order from the stand-in, handed to the bridge. */
    private JSONObject order(String offer, String payType) throws Exception {
        // Token, OfferId and PayType go into the query unencoded; the offer and pay type values
        // used here are plain ASCII.
        return new JSONObject(get(backend.getBaseUrl() + "/h5/order?Token=" + UserManager.INSTANCE.getToken()
                + "&OfferId=" + offer + "&PayType=" + payType));
    }

    @Test
    public void openVipLoadsThePayPageListingTheOffers() throws Exception {
        WXPayEntryActivity page = openPayPage().get();
        String url = loaded(webView(page));
        Uri uri = Uri.parse(url);
        assertEquals(backend.getBaseUrl() + "/h5/pay.html", url.substring(0, url.indexOf('?')));
        assertEquals(UserManager.INSTANCE.getToken(), uri.getQueryParameter("Token"));
        assertEquals("0", uri.getQueryParameter("BuyVIPType"));
        String html = get(url);
        assertTrue(html, html.contains("开通VIP") && html.contains("VIP会员12个月 198元") && html.contains("未开通VIP"));
        assertFalse(html.contains("SVIP会员12个月"));
        assertTrue(backend.getPositions().contains("29"));

        // Buy type 2 opens a second pay page from the first, whose heading, state and offer list
        // switch to the SVIP upgrade.
        PayNavigator.toWXPayEntryActivityWithBuyType(page, 2);
        WXPayEntryActivity upgrade = Robolectric.buildActivity(WXPayEntryActivity.class, next(page)).setup().get();
        assertTrue(get(loaded(webView(upgrade))).contains("升级SVIP</h3><p>当前状态：未开通VIP</p><ul><li>SVIP会员12个月"));
    }

    @Test
    public void payAttemptsEndUnpaid() throws Exception {
        WXPayEntryActivity page = openPayPage().get();
        JsBridge bridge = bridge(webView(page));
        JSONObject wx = order("vip12", "wx");
        bridge.wxPay(wx.toString());
        // Idling runs the main-looper work wxPay left behind before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // no WeChat here: the open SDK refuses the PayReq
        assertEquals("微信支付未能发起，请安装微信后重试或使用其他方式支付", toast());
        // Even though WeChat is missing, WXPay.UCOrderId keeps the order id, which a later WeChat
        // answer reports.
        assertEquals(wx.getString("UCOrderId"), WXPay.UCOrderId);

        JSONObject ali = order("vip12", "ali");
        // The Alipay bridge call takes only the order's PayUrl and starts AlipayWebViewActivity
        // from the pay page.
        bridge.aliPay(ali.getString("PayUrl"));
        handsPayLinkToSystem(AlipayWebViewActivity.class, page, ali, "支付宝支付", "alipays://platformapi/startapp");

        String result = get(wx.getString("ResultUrl") + "?Token=" + UserManager.INSTANCE.getToken()
                + "&UCOrderId=" + ali.getString("UCOrderId"));
        assertTrue(result, result.contains("支付状态：未支付") && result.contains("未开通VIP"));
        UserManager.INSTANCE.updateUserInfo();
        Backend.await("VIP refresh", () -> backend.getRequests().contains("/api/Device/DeviceRefreshInfo"));
        assertFalse(UserManager.INSTANCE.isVip());
    }

    /** WeChat's answer as its app delivers it to WXPayEntryActivity. */
    private static Intent wechatAnswer(int errCode) {
        // toBundle writes errCode into the extras; the other extras carry the content, SDK version
        // 1 and com.tencent.mm, and the _mmessage_checksum extra is given those same three values.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void payResultReportsTheOrderAndRefreshesTheUser() throws Exception {
        ActivityController<WXPayEntryActivity> controller = openPayPage();
        WebView view = webView(controller.get());
        JSONObject wx = order("vip12", "wx");
        bridge(view).wxPay(wx.toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Counting refreshes before the answer lets the wait below require one new refresh rather
        // than one made in setUp or earlier.
        int refreshes = java.util.Collections.frequency(backend.getRequests(), "/api/Device/DeviceRefreshInfo");

        // newIntent delivers the answer to the running pay page; idling 400 ms of looper time lets
        // its delayed work run before the loaded URL is read.
        controller.newIntent(wechatAnswer(PayResp.ErrCode.ERR_OK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The reported URL is ResultUrl with the token and the UCOrderId kept in WXPay by the
        // wxPay call above.
        String orderUrl = wx.getString("ResultUrl") + "?Token=" + UserManager.INSTANCE.getToken()
                + "&UCOrderId=" + wx.getString("UCOrderId");
        assertEquals(orderUrl, loaded(view));
        assertTrue(get(orderUrl).contains("支付状态：未支付"));
        Backend.await("VIP refresh", () -> java.util.Collections.frequency(backend.getRequests(),
                "/api/Device/DeviceRefreshInfo") > refreshes);
        assertFalse(UserManager.INSTANCE.isRealVip());

        // a second answer reports the same order again, not a longer query
        controller.newIntent(wechatAnswer(PayResp.ErrCode.ERR_OK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(orderUrl, loaded(view));

        // ERR_COMM is a failure code, which the page answers with the failure toast instead of a
        // report.
        controller.newIntent(wechatAnswer(PayResp.ErrCode.ERR_COMM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付失败，请稍后重试或使用其他方式支付", toast());
    }

    private static String backFromPayPage(boolean loggedIn) {
        UserInfo user = new UserInfo();
        user.UserID = 7;
        // This is the other UserManager; null stands for a logged-out user, and a user with UserID
        // 7 for a logged-in one.
        com.valdera.data.manager.UserManager.getInstance().setUserInfo(loggedIn ? user : null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The pay page is opened from a plain activity with a notice URL and title; back then
        // starts one screen, whose class name is returned.
        PayNavigator.toWXPayEntryActivity(from, "http://127.0.0.1:9/h5/notice.html", "公告", 1);
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, next(from)).setup().get();
        page.onBackPressed();
        return next(page).getComponent().getClassName();
    }

    @Test
    public void backFromPayPageGoesHomeWhenLoggedInElseToSplash() {
        // Logged out, back leads to the splash; logged in, it leads to the main screen.
        assertEquals(SplashActivity.class.getName(), backFromPayPage(false));
        assertEquals(WxMainActivity.class.getName(), backFromPayPage(true));
    }

    @Test
    public void webScreenShowsPageWithTitleAndHandsWeixinLinksToTheSystem() throws Exception {
        String faq = backend.getBaseUrl() + "/h5/faq.html";
        PayNavigator.toMyWebActivity(App.getApp(), faq, "常见问题");
        ActivityController<MyWebActivity> controller = Robolectric.buildActivity(MyWebActivity.class, next(null)).setup();
        MyWebActivity web = controller.get();
        // The web screen shows the passed title in its header and loads the FAQ page unchanged.
        assertEquals("常见问题", ((TextView) web.findViewById(R.id.tv_common_head_text)).getText().toString());
        assertEquals(faq, loaded(webView(web)));
        controller.pause().stop().destroy();
        // After destroy the screen must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(web));

        WXPayEntryActivity page = openPayPage().get();
        JSONObject h5 = order("vip12", "wxh5");
        // The WeChat H5 order's PayUrl, handed to wxH5Pay, opens WxWebViewActivity from the pay
        // page.
        bridge(webView(page)).wxH5Pay(h5.getString("PayUrl"));
        handsPayLinkToSystem(WxWebViewActivity.class, page, h5, "微信支付", "weixin://wap/pay");
    }

    /** The H5 pay screen the bridge opened shows the order's page, whose app link goes to the system. */
    private static void handsPayLinkToSystem(Class<? extends Activity> screen, Activity from, JSONObject order,
                                             String title, String scheme) throws Exception {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity h5 = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, ((TextView) h5.findViewById(R.id.titleTextView)).getText().toString());
        WebView view = h5.findViewById(R.id.webView);
        assertEquals(order.getString("PayUrl"), loaded(view));
        String link = scheme + "?UCOrderId=" + order.getString("UCOrderId");
        assertTrue(get(order.getString("PayUrl")).contains(link));
        // Calling the client directly stands in for the page following the link; the screen must
        // pass it to the system as an ACTION_VIEW intent with the link as its data.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        Intent out = next(h5);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse(link), out.getData());

        assertNotNull(bridge(view)); // the backend's page has it, a linked page of another host not
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html");
        assertNull(bridge(view));
    }
}
