/*
 * Shares a web link to a WeChat chat through the Tencent open SDK. Each call creates and registers
 * an API object for the given app id, builds a webpage message with an optional thumbnail, sends
 * it to the chat scene, and logs and returns whether the SDK accepted the request.
 */
package com.valdera.jz.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.elrozo.virtual.helper.utils.VLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing through the WeChat open SDK.
 */
public final class ShareUtils {

    private static final String TAG = "ShareUtils";

    private ShareUtils() {
    }

    /** Sends a web page (link, title, text, thumbnail) to a WeChat chat; false when WeChat did not take it. */
    public static boolean shareWeb(Context context, String appId, String url, String title, String desc, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        if (thumb != null) {
            // The thumbnail is scaled to 120 by 120 pixels with filtering, so its aspect ratio is
            // not kept.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction id differ from call to call, so a reply can be
        // matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        VLog.d(TAG, "share " + url + " sent: " + sent);
        return sent;
    }
}
