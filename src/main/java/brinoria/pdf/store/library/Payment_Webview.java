/*
 * Posts payment form data to a URL inside a WebView and waits for the loaded page to report the
 * result through a JavaScript bridge exposed as "Android". onCreate reads the url, post and
 * product_id extras. It configures and clears the WebView, posts the data, and then applies dark
 * or light rendering. The bridge's showToast uses the shared productId and the page's message to
 * make calls on prefs, then either reopens MainProductView or just finishes. The back key is
 * swallowed, so the page can only be left through the bridge.
 */
package brinoria.pdf.store.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import q1.WebSettingsCompat;
import ti.AppUtils;
import ti.LayoutIds;
import ti.PrefStore;
import ti.ViewIds;

public class Payment_Webview extends AppCompatActivity {

    WebView webView;
    PrefStore prefs = new PrefStore();
    String productId = "";
    String lastMessage = "";

    /**
     * Returning true consumes the long press, so the WebView does no further long-click handling
     * of its own.
     */
    private static boolean consumeLongClick(View view) {
        return true;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.webview_store_pdf);
        webView = findViewById(ViewIds.loadwebview);
        webView.setOnLongClickListener(Payment_Webview::consumeLongClick);

        // The launching Intent must carry the "url", "post" and "product_id" extras; a missing
        // "post" throws at the first length() call below.
        Bundle b = getIntent().getExtras();

        String url = b.getString("url");
        String responce = b.getString("post");
         productId = b.getString("product_id");


        // Only the size of the payment post data is logged, never its content
        System.out.println("Payment_Webview : " + responce.length());

        Log.e("Payment_Webview : ", "post data length: " + responce.length());


        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge as window.Android, and only the methods annotated with
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A scale of 1, together with overview mode and a wide viewport, lets the page zoom out to
        // fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // History, form data and cache are cleared and caching is turned off, so every payment
        // page is fetched fresh from the network.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // postUrl sends these bytes as the body of a form-encoded POST request.
        webView.postUrl(url, responce.getBytes());

        // On API 29 and above, algorithmic darkening is tried first, and force-dark is used only
        // if that call throws; below API 29, force-dark is the only option. The light branch
        // mirrors this with the settings turned off.
        if (AppUtils.isDarkMode(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            } else {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                }
            } else {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url1) {
                // The "" + url1 concatenation turns a null url1 into the string "null" before it
                // is passed to super.
                super.onPageFinished(view, "" + url1);

            }

            @Override
            public void onPageStarted(WebView view, String url1, Bitmap favicon) {
                super.onPageStarted(view, "" + url1, favicon);

            }

            // Every navigation is loaded in this same WebView and reported as handled, so links
            // never leave the activity; loadUrl makes a GET request, so nothing is posted again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("redirect url : " + url);
                view.loadUrl(url);
                return true;
            }
        });


    }


    private class JavascriptBridge {
        Context context;

        public JavascriptBridge(Payment_Webview payment) {
            this.context = payment;
        }


        /**
         * Called by the page on the WebView's bridge thread. On success, the value handed to
         * prefs.e for "purchased_book" is productId alone when prefs.c returns "". Otherwise it is
         * the old value plus "," plus productId, so "B3" becomes "B3,B7" for product B7.
         */
        @JavascriptInterface
        public void showToast(String message) {

            System.out.println("webview interface : " + message);
            lastMessage = message;

            if (message.equals("TXN_SUCCESS")) {

                if (prefs.c(Payment_Webview.this, "purchased_book").equals("")) {
                    prefs.e(Payment_Webview.this, "purchased_book", productId);
                } else {
                    prefs.e(Payment_Webview.this, "purchased_book", prefs.c(Payment_Webview.this, "purchased_book") + "," + productId);

                }

                Intent idach_intent;

                // When TXN_FROM is "OTP", CLEAR_TOP with NEW_TASK brings MainProductView to the
                // top and removes the activities above it. 1 goes to "deeb_link_via" for either
                // outcome.
                if (prefs.c(Payment_Webview.this, "TXN_FROM").equals("OTP")) {
                    prefs.d(Payment_Webview.this, "deeb_link_via", 1);
                    idach_intent = new Intent(Payment_Webview.this, MainProductView.class);
                    idach_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(idach_intent);
                    finish();
                } else {
                    prefs.e(Payment_Webview.this, "but_click_load", "onload");
                    // Apart from purchased_book, this 1 versus the 0 sent on failure is the only
                    // difference between the two outcomes in the non-OTP path.
                    prefs.d(Payment_Webview.this, "tabs_pos_but_click", 1);
                    finish();
                }


            } else {

                if (prefs.c(Payment_Webview.this, "TXN_FROM").equals("OTP")) {
                    prefs.d(Payment_Webview.this, "deeb_link_via", 1);
                    Intent idach_intent = new Intent(Payment_Webview.this, MainProductView.class);
                    idach_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(idach_intent);
                    finish();
                } else {
                    prefs.e(Payment_Webview.this, "but_click_load", "onload");
                    prefs.d(Payment_Webview.this, "tabs_pos_but_click", 0);
                    finish();
                }


            }


        }


    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK, so only the back press is
        // swallowed and every other key goes to super.
        if (keyEvent.getAction() != 0 || i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        System.out.println("redirect url : back : " + webView.getUrl());
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied again on every resume, from the mode held in AppUtils.themeMode.
        AppUtils.applyTheme(this, AppUtils.themeMode);
    }
}
