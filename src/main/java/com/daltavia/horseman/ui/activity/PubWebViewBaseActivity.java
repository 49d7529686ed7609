/*
 * Full-screen web page. The base activity supplies the layout through getContentViewLayoutID and
 * calls initViewsAndEvents. That method configures the WebView, wires the title bar to page titles
 * and loads the address passed as the "web_url" extra.
 */
package com.daltavia.horseman.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltavia.horseman.R;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;

/**
 * 公共网页：显示 "web_url" 的页面，标题取网页标题，页内链接仍在本页打开。
 */
public class PubWebViewBaseActivity extends BaseAppActivity {

    private SimpleTitleBar mTitleBar;
    private WebView mWebView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pub_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.simple_web_title);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Loading the url here and returning true keeps clicked links inside this WebView instead
        // of handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBar.setTitleText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
