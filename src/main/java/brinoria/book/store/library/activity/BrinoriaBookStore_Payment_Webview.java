/*
 * Shows a payment page inside a `WebView` and waits for the page to say where to go next. The URL
 * comes from the launching intent. An optional "post" string turns the load into a POST with that
 * body; otherwise it is a plain GET. JavaScript is enabled, and `JsBridge` is exposed to the page
 * as "Android". When the page calls `showToast` with one of three keywords, this screen closes and
 * the main activity is brought forward. The back key is swallowed, so those keywords are the
 * page's way out.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsHelper;
import app.resource.ViewIds;
import app.resource.LayoutIds;

import app.util.BookStoreUtils;

public class BrinoriaBookStore_Payment_Webview extends AppCompatActivity {

    WebView webView;
    String lastAction;

    public BrinoriaBookStore_Payment_Webview() {
        new PrefsHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPaymentWebview);

        webView = findViewById(ViewIds.webView);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // The launching intent must carry extras with a "url" string. A missing "post" leaves
        // `post` null, which selects the plain load below.
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String post = "";

        try {
            post = extras.getString("post");
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        webSettings.setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with overview mode and wide viewport, an initial scale of 1 starts the page
        // zoomed out to its full width.
        webView.setInitialScale(1);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // History, form data and cache are cleared, and caching is turned off. Each payment load
        // is then fetched from the network instead of replaying stored pages.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        System.out.println("post details : " + post);

        // A non-empty body is sent as a POST of its bytes in the platform default charset, for
        // example "amount=10&id=5" as form data. Both null and "" fall back to a GET.
        if (post != null && !post.equals("")) {
            webView.postUrl(url, post.getBytes());
        } else {
            webView.loadUrl(url);
        }

        // The client is installed after the load has started, so it governs the redirects and link
        // navigations that follow. The page-start and page-finish overrides only pass through,
        // turning a null URL into the text "null".
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, "" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, "" + url, favicon);
            }

            // Every navigation is loaded into this same `WebView`, and `true` is returned, so the
            // URL is never handed to a browser or another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("redirect url : " + url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's press event is consumed; other keys, and back's release, go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is blocked while the payment page is open
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Exposed to the payment page's JavaScript as "Android"
    private class JsBridge {

        public JsBridge(BrinoriaBookStore_Payment_Webview activity) {
        }

        /**
         * Called from page JavaScript as `Android.showToast(msg)`. Every message is stored in
         * `lastAction`, but only the three keywords below have an effect.
         */
        @JavascriptInterface
        public void showToast(String msg) {
            System.out.println("webview interface : " + msg);
            lastAction = msg;
            switch (msg) {
                // "my_orders" and "view_cart" record the keyword in `BookStoreUtils.upiReferrer`
                // for the main activity to read; "home_page" leaves that field unchanged.
                case "my_orders":
                    BookStoreUtils.upiReferrer = "my_orders";
                    finish();
                    Intent intent = new Intent(BrinoriaBookStore_Payment_Webview.this, BrinoriaBookStore_MainBookActivity.class);
                    intent.putExtra("via_deeplink", false);
                    // `CLEAR_TOP` with `NEW_TASK` brings an existing main activity to the front
                    // and removes the activities above it, instead of stacking a new one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "view_cart":
                    BookStoreUtils.upiReferrer = "view_cart";
                    finish();
                    Intent intent2 = new Intent(BrinoriaBookStore_Payment_Webview.this, BrinoriaBookStore_MainBookActivity.class);
                    intent2.putExtra("via_deeplink", false);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                    break;
                case "home_page":
                    finish();
                    Intent intent3 = new Intent(BrinoriaBookStore_Payment_Webview.this, BrinoriaBookStore_MainBookActivity.class);
                    intent3.putExtra("via_deeplink", false);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent3);
                    break;
            }
        }
    }

}
