/*
 * Shows the web page whose address arrives in the "My_url" extra, in a WebView with JavaScript
 * enabled and file access turned off. Links to the three listed hosts load in the same view, and
 * any other link is handed to an external app with ACTION_VIEW. Each page start shows a spinner
 * dialog that cannot be cancelled and that a background thread closes after 4.5 seconds, whatever
 * the load state. The back key steps back through WebView history before it closes the screen with
 * a slide animation.
 */
package com.ixvemex.Online_pages;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;

public class Activity_online extends AppCompatActivity {

    WebView webView = null;
    LinearLayout adsLayout;
    /**
     * A one-element array lets the anonymous classes below store the dialog; it holds only the
     * most recent one.
     */
    final ProgressDialog[] progressDialogs = new ProgressDialog[1];

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_online);
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);

        final String value;
        Bundle extras = getIntent().getExtras();
        // Without extras an empty address is loaded.
        if (extras != null) {
            value = extras.getString("My_url");
        } else {
            value = "";
        }
        webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(value);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(false);


        // Disable context menu on long tap
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so WebView does not act on it.
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {

                // Dialogs must be created and shown on the UI thread, so the work is posted there.
                Activity_online.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The local dialog is captured by the timer thread, so it closes this
                            // dialog even if a later page start puts a new one in
                            // progressDialogs[0].
                            final ProgressDialog dialog = progressDialogs[0] = new ProgressDialog(Activity_online.this);//Create Progress Instance
                            progressDialogs[0].setMessage("ஏற்றுகிறது. காத்திருக்கவும்");//Set Message
                            progressDialogs[0].setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialogs[0].show();//Show Progress
                            // With cancelling off, the back key cannot close the dialog; only the
                            // timer thread does.
                            progressDialogs[0].setCancelable(false);
                            // Closing depends on a fixed 4500 ms wait, not on page load, because
                            // onPageFinished is empty.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(4500);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            }).start();
                        } catch (Exception e) {
                        }
                    }
                });
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                System.out.println("####################url" + url);

                if (url.contains("https://publisher.example/")) {
                    view.loadUrl(url);

                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    view.getSettings().setAllowFileAccess(false);
                    view.getSettings().setAppCacheEnabled(false);
                } else if (url.contains("https://www.publisher.example/")) {
                    view.loadUrl(url);

                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    view.getSettings().setAllowFileAccess(false);
                    view.getSettings().setAppCacheEnabled(false);
                }


                else if (url.contains("https://almanac.example/")) {
                    view.loadUrl(url);

                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    view.getSettings().setAllowFileAccess(false);
                    view.getSettings().setAppCacheEnabled(false);
                }
                else {
                    // Other links go to an external app that can view the URI; if no app can
                    // handle it, the exception is caught and the page stays as it was.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }


        });

    }

    /**
     * Back first moves through WebView history; other keys get the default handling; back with no
     * history closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // The slide-out animation is set right after finish() so that it applies to this closing
        // screen.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the ad area on each return to the foreground when the "pur_ads" preference is "yes".
     */
    protected void onResume() {
        super.onResume();
        PreferenceHelper helper = new PreferenceHelper();
        String ads = helper.getPreference(this, "pur_ads");

        if (ads.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }

    }

}
