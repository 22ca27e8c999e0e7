package com.valdera.jz.ui.view.pay;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import app.data.DataModuleConfig;

/**
 * The WeChat order that the pay page started: where its result is shown and its order id.
 */
public class WXPay {
    private static final String TAG = "WXPay";

    /** The app's WeChat app id (setting "app.wx.appId"). */
    public static final String APP_ID = DataModuleConfig.setting("app.wx.appId", "WX_APP_ID_PLACEHOLDER");

    public static String url;
    public static String UCOrderId;

    /**
     * Sends the page's order (JSON: UCOrderId, ResultUrl, PartnerId, PrepayId, NonceStr, TimeStamp,
     * Package, Sign) to WeChat as a PayReq; false when the order is unreadable or the SDK refuses it.
     */
    public static boolean pay(Context context, String order) {
        boolean sent = false;
        try {
            JSONObject json = new JSONObject(order);
            url = json.getString("ResultUrl");
            UCOrderId = json.getString("UCOrderId");
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = json.getString("PartnerId");
            req.prepayId = json.getString("PrepayId");
            req.nonceStr = json.getString("NonceStr");
            req.timeStamp = json.getString("TimeStamp");
            req.packageValue = json.getString("Package");
            req.sign = json.getString("Sign");
            IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
            api.registerApp(APP_ID);
            sent = api.sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, "pay: " + e);
        }
        Log.d(TAG, "pay order " + UCOrderId + " sent: " + sent);
        if (!sent) {
            ToastUtils.showShort("微信支付未能发起，请安装微信后重试或使用其他方式支付");
        }
        return sent;
    }
}
