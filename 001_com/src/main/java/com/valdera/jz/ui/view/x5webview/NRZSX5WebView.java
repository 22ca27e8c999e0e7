package com.valdera.jz.ui.view.x5webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdera.jz.ui.view.web.JsBridge;

/**
 * The app's web view (the system WebView): JavaScript on with the page bridge "JsCallAndroid"
 * (a linked page keeps it only on the backend's host, see JsBridge.attach), http(s) links stay
 * inside it, other schemes (weixin://, alipays://) go to the system.
 */
public class NRZSX5WebView extends WebView {

    public NRZSX5WebView(Context context) {
        super(context);
    }

    /** Sets the view up and loads the url; the listener is not used by the system WebView. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(String url, Object listener) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (getContext() instanceof Activity) {
            addJavascriptInterface(new JsBridge((Activity) getContext()), "JsCallAndroid");
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http:") || link.startsWith("https:")) {
                    JsBridge.attach(view, link);
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Log.w("NRZSX5WebView", "no app for " + link + ": " + e);
                }
                return true;
            }
        });
        if (url != null) {
            loadUrl(url);
        }
    }
}
