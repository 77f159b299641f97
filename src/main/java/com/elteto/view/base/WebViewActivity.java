/*
 * Shows a web page, taking its address from the intent's "url" extra, with a progress bar and the
 * page's title in the toolbar. initView finds the views, sets up JavaScript, DOM storage and
 * viewport scaling, and installs two clients. The page client shows and hides the progress bar,
 * and the chrome client fills in progress and title. onDestroy releases the WebView.
 */
package com.elteto.view.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Shows the web page of the "url" extra, with the page title in the toolbar. Back steps back
 * through the pages the user opened, then closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    private Toolbar toolbar;
    private MyTextView tvTitle;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // A restored instance is not rebuilt; startMain() is called instead.
        if (savedInstanceState != null) {
            // On this path initView never runs and webView stays null, which is why onKeyDown and
            // onDestroy check it.
            startMain();
        } else {
            initView();
            String url = getIntent().getStringExtra("url");
            // A missing or empty extra loads nothing, and the title keeps showing the loading
            // text.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        tvTitle.setText(R.string.s_core_webview_loading);
        toolbar.setNavigationIcon(R.mipmap.back);
        // The navigation arrow closes the screen at once, without stepping back through page
        // history as the back key does.
        toolbar.setNavigationOnClickListener(v -> finish());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the next line, pages are laid out at the width their viewport asks for and
        // then zoomed out so that the full width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // links open inside this screen: a WebViewClient is set, so the WebView loads them itself
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, so link taps and redirects show the bar again after an
                // earlier page hid it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress is a percentage from 0 to 100.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title leaves the previous text, such as the loading string, in place.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key, so the activity stays open while there is page
            // history left.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's internal resources before the activity itself is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
