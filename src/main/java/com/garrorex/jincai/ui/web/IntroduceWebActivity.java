/*
 * Opens the URL from the "url" extra in a WebView with JavaScript on. The screen title changes to
 * the page's title after each load, and Back moves through the page history before it leaves the
 * screen.
 */
package com.garrorex.jincai.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;

/**
 * 网页介绍页: shows the page at the url its caller passes, with the page's own title.
 */
public class IntroduceWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    public static void gotoWebActivity(Context context, String url) {
        Intent intent = new Intent(context, IntroduceWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        // JavaScript is off by default in a WebView, so pages that need it would not work without
        // this line.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished page load, including links followed inside the
                // view, so the title keeps up with the page shown.
                setTitle(view.getTitle());
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back goes back a page while there is history, and closes the screen only at the first
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_introduce_web;
    }
}
