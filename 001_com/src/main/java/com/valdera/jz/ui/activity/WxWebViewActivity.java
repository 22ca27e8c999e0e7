/*
 * Shows one web page in a WebView, taking its address and title from the starting Intent's "url"
 * and "title" extras. JavaScript is on and JsBridge is attached to the view. Links that begin with
 * "http" load in the same view, with the bridge attached again for each one. Other schemes are
 * passed to the system as ACTION_VIEW intents. The back button and the system back key both finish
 * the activity.
 */
package com.valdera.jz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.valdera.R;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.view.web.JsBridge;
import com.valdera.jz.widgets.ObservableWebView;

public class WxWebViewActivity extends PJBaseActivity implements View.OnClickListener {
    private ObservableWebView webView;
    private String title;
    private String url;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Reset in onPageStarted and set in onReceivedError, so it reflects only the most recent page
     * load when onPageFinished reads it.
     */
    private boolean pageError;

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                closePage();
                break;
            default:
                break;
        }
    }

    private void closePage() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_view);
        initView();
        initData();

    }

    public void initView() {
        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        backButton= (ImageView) findViewById(R.id.backBtn);
        titleView= (TextView) findViewById(R.id.titleTextView);
        webView= (ObservableWebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持js
        webSettings.setJavaScriptEnabled(true); //支持js
        // Attached here for the first URL, and again in shouldOverrideUrlLoading for each URL that
        // loads in this view.
        JsBridge.attach(webView, url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of continuing.
                handler.cancel(); // 证书校验失败时不加载
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(pageError) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("TAG", "=======wxpay_shouldOverrideUrlLoading: " + url);
                // Any URL not starting with "http", such as "tel:123", goes to an ACTION_VIEW
                // intent. If no app can handle it, the exception is caught and only printed.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Loads the link in this view and returns true, so the WebView does not load
                    // it a second time itself.
                    JsBridge.attach(view, url);
                    view.loadUrl(url);
                }
                return true;
            }
        });
        initListener();

    }

    /**
     * Called from initData after initView has read the extras and found the views, which both of
     * its lines depend on.
     */
    private void loadPage(){
        titleView.setText(title);
        webView.loadUrl(url);
    }

    private void initListener(){
        backButton.setOnClickListener(this);
    }

    public void initData() {
        loadPage();
    }

}
