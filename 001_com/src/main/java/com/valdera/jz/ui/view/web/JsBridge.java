package com.valdera.jz.ui.view.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valdera.data.event.AppEvents;
import com.valdera.jz.ui.activity.AlipayWebViewActivity;
import com.valdera.jz.ui.activity.WxWebViewActivity;
import com.valdera.jz.ui.view.pay.WXPay;

import org.greenrobot.eventbus.EventBus;

import app.data.DataModuleConfig;

/**
 * What the app's web pages may ask of it, as "JsCallAndroid": pay with WeChat or Alipay, report a
 * payment, close the page. The calls come on the web view's own thread and run on the UI thread.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the backend's own pages get the bridge; for a url of another host it is taken away.
     * Either holds from the next page load, the one of url.
     */
    public static void attach(WebView view, String url) {
        if (Uri.parse(DataModuleConfig.HTTP_BASE_URL).getHost().equals(Uri.parse(url).getHost())) {
            view.addJavascriptInterface(new JsBridge((Activity) view.getContext()), "JsCallAndroid");
        } else {
            view.removeJavascriptInterface("JsCallAndroid");
        }
    }

    /** WeChat app pay of the page's order (see WXPay.pay). */
    @JavascriptInterface
    public void wxPay(final String order) {
        Log.d(TAG, "wxPay");
        activity.runOnUiThread(() -> WXPay.pay(activity, order));
    }

    /** WeChat H5 pay: the page at url, whose weixin:// link goes to WeChat. */
    @JavascriptInterface
    public void wxH5Pay(String url) {
        open(WxWebViewActivity.class, url, "微信支付");
    }

    /** Alipay: the page at url, whose alipays:// link goes to Alipay. */
    @JavascriptInterface
    public void aliPay(String url) {
        open(AlipayWebViewActivity.class, url, "支付宝支付");
    }

    /** The page saw its order paid. */
    @JavascriptInterface
    public void paySuccess() {
        EventBus.getDefault().post(new AppEvents.PaySuccessEvent());
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }

    private void open(Class<?> page, String url, String title) {
        Log.d(TAG, "open " + page.getSimpleName() + " " + url);
        Intent intent = new Intent(activity, page);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
