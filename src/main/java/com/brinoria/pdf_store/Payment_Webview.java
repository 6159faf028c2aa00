/*
 * Shows a payment page in a WebView by posting the form body from the launching intent to a URL,
 * then waits for the page's script to call the bridge registered as "Android". The bridge's
 * showToast gets an outcome string. On "TXN_SUCCESS" it appends the intent's product id to a
 * comma-separated "purchased_book" preference and sets "tabs_pos_but_click" to 1; any other string
 * sets it to 0. In both cases "but_click_load" becomes "onload" and the activity finishes. Since
 * Back is swallowed, the bridge call is the page's route out.
 */
package com.brinoria.pdf_store;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.quadevik.QuadeVikUtils;
import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.PrefsStore;

public class Payment_Webview extends AppCompatActivity {
    WebView webView;
    PrefsStore store = new PrefsStore();
    /**
     * jsResult keeps the last string the page sent through the bridge; productId comes from the
     * "product_id" extra.
     */
    String jsResult, productId = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.payment_webview);

        webView = (WebView) findViewById(IdRes.web_view);

        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // start.
        webView.setOnLongClickListener(v -> true);

        Bundle bundle = getIntent().getExtras();

        String url = bundle.getString("url");
        String post = bundle.getString("post");
        productId = bundle.getString("product_id");

        System.out.println("Payment_Webview : " + post);
        Log.e("Payment_Webview : ", post);

        webView.getSettings().setJavaScriptEnabled(true);

        // Page scripts reach JsBridge as window.Android, and only its @JavascriptInterface methods
        // are callable from them.
        webView.addJavascriptInterface(new JsBridge(), "Android");

        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // History, form data and cache are cleared and LOAD_NO_CACHE is set before the request, so
        // the payment page is fetched from the network rather than from cache.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The post string is sent as the raw request body, encoded with the platform default
        // charset by getBytes().
        webView.postUrl(app.quadevik.HttpPoster.local(url), post.getBytes());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, "" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, "" + url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("redirect url : " + url);
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the payment page is open
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back only logs the current URL and is consumed; other keys get the default handling.
            System.out.println("redirect url : back : " + webView.getUrl());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuadeVikUtils.setLanguage(Payment_Webview.this, QuadeVikUtils.language);
    }

    private class JsBridge {
        @JavascriptInterface
        public void showToast(String message) {
            System.out.println("webview interface : " + message);
            jsResult = message;
            // The match is exact and case-sensitive. Example: with "purchased_book" set to "12"
            // and productId "34", success stores "12,34", and an empty list stores just "34".
            if (message.equals("TXN_SUCCESS")) {
                if (store.getPrefString(Payment_Webview.this, "purchased_book").equals("")) {
                    store.putPrefString(Payment_Webview.this, "purchased_book", productId);
                } else {
                    store.putPrefString(Payment_Webview.this, "purchased_book", store.getPrefString(Payment_Webview.this, "purchased_book") + "," + productId);
                }
                store.putPrefString(Payment_Webview.this, "but_click_load", "onload");
                store.putPrefInt(Payment_Webview.this, "tabs_pos_but_click", 1);
                finish();
            } else {
                store.putPrefString(Payment_Webview.this, "but_click_load", "onload");
                store.putPrefInt(Payment_Webview.this, "tabs_pos_but_click", 0);
                finish();
            }
        }
    }

}
