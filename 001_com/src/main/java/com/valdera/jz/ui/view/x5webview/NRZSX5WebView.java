package com.valdera.jz.ui.view.x5webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view (the system WebView): JavaScript on, links stay inside it.
 */
public class NRZSX5WebView extends WebView {

    public NRZSX5WebView(Context context) {
        super(context);
    }

    /** Sets the view up and loads the url; the listener is not used by the system WebView. */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(String url, Object listener) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        if (url != null) {
            loadUrl(url);
        }
    }
}
