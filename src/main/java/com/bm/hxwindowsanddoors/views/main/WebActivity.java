/*
 * Screen that shows a title and a web page, both passed as extras. getLauncher stores them under
 * TITLE and URL, and init reads the same keys into the NavigationBar and the WebView.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * Shows a web page (help, service rules, about us) under a title bar.
 */
public class WebActivity extends BaseActivity {
    /**
     * Extra keys shared by getLauncher and init; renaming the key on one side breaks the other.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    public static Intent getLauncher(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        NavigationBar nav = (NavigationBar) findViewById(R.id.nav);
        nav.setTitle(getIntent().getStringExtra(TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Loaded after the client is set, so link taps on the first page already stay in this
        // WebView.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
