/*
 * Shows a full-screen WebView that loads the URL passed in the "title" extra, with JavaScript on
 * and long presses swallowed. A progress dialog is shown while each page loads. Every link the
 * page tries to follow is handed to an external ACTION_VIEW intent instead of loading in the view,
 * and WhatsApp share links go out only if that package is installed. The back key finishes the
 * activity, and each resume hides the ad container once the "pur_ads" preference reads "yes".
 */
package com.ixvemex;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

public class Web_Activity extends AppCompatActivity {
    WebView webView;
    String url;
    /**
     * Returns true when the package manager can resolve the package and false when the lookup
     * throws NameNotFoundException; the GET_ACTIVITIES flag only adds detail to a successful
     * lookup.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.common_web1);
        PrefsHelper ps=new PrefsHelper();
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // The page address travels under the "title" key; without extras url keeps its null
            // default.
            url = extras.getString("title");
        }
        getSupportActionBar().hide();

            PreferenceHelper pref1 = new PreferenceHelper();
            String ad_status = pref1.getValue(Web_Activity.this, "pur_ads");

        if(ad_status.equals("yes")){
        }
        webView = (WebView) findViewById(R.id.common_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(false);
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // Any failure while showing the dialog is ignored so the page load itself goes
                    // on.
                    AppUtils.showProgress(Web_Activity.this, "ஏற்றுகிறது. காத்திருக்கவும் ", Boolean.TRUE).show();
                } catch (Exception ignored) {
                }
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Closing relies on AppUtils.progressDialog holding the dialog opened in
                    // onPageStarted; exceptions here are ignored.
                    AppUtils.progressDialog.dismiss();
                } catch (Exception ignored) {

                }
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WhatsApp share URLs are matched by substring and launched only after the install
                // check, with a toast otherwise.
                if (url.contains("whatsapp://send?text")) {
                    if (isAppInstalled("com.whatsapp")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Toast.makeText(Web_Activity.this, "App Not Installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other URL, ordinary web links included, goes to whichever app handles
                    // ACTION_VIEW; if none exists the ActivityNotFoundException becomes a toast.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Web_Activity.this, "App Not Installed", Toast.LENGTH_SHORT).show();
                    }
                }

                // Returning true for every URL means the WebView never navigates by itself, so
                // links always leave this screen.
                return true;
            }
        });


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once rather than stepping back through the WebView's
        // history.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();

        LinearLayout adContainer=(LinearLayout)findViewById(R.id.addview);
        PreferenceHelper pref1 = new PreferenceHelper();
        String ad_status = pref1.getValue(Web_Activity.this, "pur_ads");
        // Checked on every resume, so the ad container also disappears when returning from
        // elsewhere.
        if(ad_status.equals("yes")){
            adContainer.setVisibility(View.GONE);
        }
    }
}
