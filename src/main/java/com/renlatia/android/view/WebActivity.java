/*
 * Hosts the app's web front end in a WebView. onCreate enables JavaScript, DOM storage, zoom and a
 * wide viewport. It also sets a client that swaps the spinning loader for a progress bar and keeps
 * link navigation inside the view, then loads the start URL on a fresh launch. Web history is
 * saved and restored with the activity state, and Back steps through that history before closing
 * the activity.
 */
package com.renlatia.android.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renlatia.android.R;
import com.renlatia.android.utils.Utils;

import java.util.Locale;

public final class WebActivity extends BaseActivity {

    private SpinningRingView loader;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        loader = findViewById(R.id.browser_loader);
        progressBar = findViewById(R.id.browser_progress);
        webView = findViewById(R.id.browser_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The ring is hidden at the first page start and no code here shows it again, so
                // the bar alone signals later loads.
                loader.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loaded here, so true tells the WebView not to load the same URL a second time.
                view.loadUrl(url);
                return true;
            }
        });
        // On recreation the page comes back through onRestoreInstanceState instead, which runs
        // after onCreate and so after the client above is set.
        if (savedInstanceState == null) {
            // Fills the language, currency and stored position into the query string; for example,
            // en, EUR and ES give plf=android&lan=en&cur=EUR&pos=ES.
            String url = String.format(Locale.US, "https://apps.travel.example/?plf=android&lan=%1$s&cur=%2$s&pos=%3$s", Utils.getLanguageCode(), Utils.getCurrency(this), getPreferencesController().getPosition());
            Utils.log("WebActivity", "Url: " + url);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward list so that onRestoreInstanceState can rebuild it.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
