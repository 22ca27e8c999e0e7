/*
 * Shows one web page, given by the "url" and "title" intent extras, inside an ObservableWebView
 * under a title bar with a back button. onCreate requests a window feature and inflates the
 * layout. initView then reads the extras and sets up the WebView and its client before initData
 * loads the page, so both extras are read before loadPage runs. The WebViewClient handles each
 * navigation: links starting with "alipay" go to another app through a VIEW intent, http links
 * load in the same view after JsBridge.attach, and the rest are dropped.
 */
package com.valdera.jz.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdera.R;
import com.valdera.jz.ui.base.PJBaseActivity;
import com.valdera.jz.ui.view.web.JsBridge;
import com.valdera.jz.widgets.ObservableWebView;

public class AlipayWebViewActivity extends PJBaseActivity implements View.OnClickListener {
    private ObservableWebView webView;

    private ImageView backButton;

    private TextView titleView;
    /**
     * Cleared in onPageStarted and set in onReceivedError, so it reflects only the most recent
     * page load.
     */
    private boolean pageError;
    private String title;
    private String url;

    private void closePage() {
        finish();
    }

    private void loadPage() {
        titleView.setText(this.title);
        webView.loadUrl(this.url);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(1);
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_web_view);
        initView();
        initData();
    }

    public void initData() {
        loadPage();
    }

    public void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        backButton = (ImageView) findViewById(R.id.backBtn);
        titleView = (TextView) findViewById(R.id.titleTextView);
        webView = (ObservableWebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // The bridge is attached with the starting url before the first load;
        // shouldOverrideUrlLoading repeats this for each http link it follows.
        JsBridge.attach(webView, url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                if (AlipayWebViewActivity.this.pageError) {
                }
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                AlipayWebViewActivity.this.pageError = false;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                super.onReceivedError(webView, i, str, str2);
                AlipayWebViewActivity.this.pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling means a page with any certificate error is never shown, and no prompt
                // is offered.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                AlipayWebViewActivity webViewActivity = AlipayWebViewActivity.this;
                if (str.startsWith("alipays:") || str.startsWith("alipay")) {
                    try {
                        AlipayWebViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception unused) {
                        // startActivity throws when no installed app handles the url; the dialog's
                        // positive button then opens a fixed https page through a VIEW intent, and
                        // the negative button only dismisses it.
                        new AlertDialog.Builder(webViewActivity).setMessage("\u672a\u68c0\u6d4b\u5230\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef\uff0c\u8bf7\u5b89\u88c5\u540e\u91cd\u8bd5\u3002").setPositiveButton("\u7acb\u5373\u5b89\u88c5", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int i) {
                                Uri parse = Uri.parse("https://d.alipay.com");
                                webViewActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                            }
                        }).setNegativeButton("\u53d6\u6d88", (DialogInterface.OnClickListener) null).show();
                    }
                    // Returning true keeps the WebView from loading the url itself, whether or not
                    // the other app opened.
                    return true;
                } else if (!str.startsWith("http") && !str.startsWith("https")) {
                    // A url such as "tel:123" fails both prefix tests and is dropped here.
                    return true;
                } else {
                    JsBridge.attach(webView, str);
                    webView.loadUrl(str);
                    return true;
                }
            }

        });
        initListener();
    }

    @Override
    public void onBackPressed() {
        // Back does not walk the WebView history; it always closes the screen.
        closePage();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            closePage();
        }
    }
}
