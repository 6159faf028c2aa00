/*
 * Displays content passed in the launching intent's "title" and "message" extras in a WebView, and
 * lets the user share it as text to an installed app. onCreate picks the load path from the
 * message. Text starting with "http" or "file" is loaded as a URL, and anything else is wrapped in
 * an HTML page with an embedded font. Any link the page follows is handed to an external app
 * through shouldOverrideUrlLoading. The share button turns the message into plain text, lists
 * ACTION_SEND targets through queryShareApps and ShareAppAdapter, and sends the text to the picked
 * app with shareTo.
 */
package com.ixvemex.smarttools.cash_tally;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;
import app.util.TamilTransliterator;

import com.ixvemex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class Webview_Activity extends AppCompatActivity {
    WebView webView;
    String title, message;
    LinearLayout adsLayout;
    PrefsHelper prefManager;

    /**
     * Filled by queryShareApps on each share-button tap, then read by position by ShareAppAdapter
     * and the list click handler.
     */
    List<ResolveInfo> shareApps;
    /**
     * Set from the "title" extra in onCreate; used as the action bar title, the share subject and
     * the first line of the shared text.
     */
    String shareTitle = "";


    /**
     * Sends mess to the chosen app. One package gets an ACTION_VIEW intent aimed at that package,
     * with the text placed in a send URI. Every other app gets an explicit ACTION_SEND intent
     * carrying EXTRA_TEXT. On both paths the message sits between fixed text placed before and
     * after it.
     */
    private void shareTo(ResolveInfo resolveInfo, String mess) {
        prefManager.getString2(this, "fess_title").contains("பற்றி");
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/*");
            share.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            // Uri.encode escapes mess so its spaces, newlines and reserved characters survive
            // inside the URI's query.
            Uri myUri = Uri.parse("whatsapp://send?text=\u0b85\u0bb0\u0bc1\u0bb5\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://share.example/app\n\n" + Uri.encode(mess) + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://share.example/app");
            share.setAction(Intent.ACTION_VIEW);
            share.setData(myUri);
            share.setPackage("com.whatsapp");
            startActivity(share);
        } else {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            share.putExtra(android.content.Intent.EXTRA_TEXT, "\u0b85\u0bb0\u0bc1\u0bb5\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://share.example/app\n\n" + mess + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://share.example/app");

            // The explicit component sends the intent to exactly the activity the user picked, so
            // no system chooser appears.
            share.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            share.setType("text/*");

            startActivity(share);
        }

    }

    /**
     * Returns a list of apps that handle the share intent.
     */
    private List<ResolveInfo> queryShareApps() {

        List<ResolveInfo> resInfo = new java.util.ArrayList<>();

        // Matching uses only the action and MIME type; the text extra does not change which
        // activities resolve.
        Intent query = new Intent(Intent.ACTION_SEND, null);
        query.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        query.setType("text/plain");
        PackageManager pm = getPackageManager();
        // Returns the activities that accept a plain-text ACTION_SEND, in the order PackageManager
        // gives them.
        resInfo = pm.queryIntentActivities(query, 0);

        return resInfo;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_web_lay);
        prefManager = new PrefsHelper();

        getPackageManager();
        new PreferenceHelper().getString2(this, "pur_ads").equals("yes");
        webView = findViewById(R.id.web);
        adsLayout = findViewById(R.id.ads_lay);
        // Extras may be absent; then title and message stay null and shareTitle stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            title = bundle.getString("title");
            message = bundle.getString("message");

            shareTitle = title;

        }
        // Returning true consumes every long press on the page.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(shareTitle);
        webView.getSettings().setJavaScriptEnabled(true);
        // The message is embedded as raw HTML in a page that loads a font from the app's assets.
        // This page is used only when the message is not loaded as a URL.
        String content = "<!DOCTYPE html> <html><head><style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body><br>" + message + "</body></html>";

        if (message != null) {
            if (message.length() > 4) {
                String substring = message.substring(0, 4);
                if (substring.equals("http")) {
                    webView.loadUrl(message);
                    // These settings are applied after loadUrl is called, and only on the two URL
                    // paths.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAppCacheEnabled(false);

                } else if (substring.equals("file")) {
                    webView.loadUrl(message);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAppCacheEnabled(false);
                } else {
                    // An empty base URL and a null history URL load the wrapped HTML directly.
                    webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                }
            } else {
                webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
            }
        } else {
            webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            // Returning true keeps the WebView on the current page for every link, including links
            // no app can open.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open outside the app; a link no app opens is ignored
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;

            }

            @Override
            public void onReceivedError(final WebView view,
                                        final int errorCode, final String description,
                                        final String failingUrl) {

            }

        });
        FloatingActionButton fab = findViewById(R.id.fab_share);
        // A stored "share_show" of 1 hides the share button for this opening only and resets the
        // flag to 0, so the next opening shows the button again.
        int share_show = prefManager.getInt2(this, "share_show");
        if (share_show == 1) {
            prefManager.putInt2(this, "share_show", 0);
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String txt = message;
                // Html.fromHtml turns the HTML message into plain text for sharing.
                txt = Html.fromHtml(message).toString();

                final String shareText;
                // If the stored "fess_title" contains either of two fixed phrases, the text is
                // shared as is. Otherwise it first goes through TamilTransliterator.convert with
                // first argument 0. In both cases shareTitle comes first, on its own line.
                if (prefManager.getString2(Webview_Activity.this, "fess_title").contains("பற்றி") || prefManager.getString2(Webview_Activity.this, "fess_title").contains("மச்ச பலன்")) {
                    shareText =shareTitle + "\n" + txt;
                } else {
                    shareText = shareTitle + "\n" + TamilTransliterator.convert(0, txt);

                }

                final Dialog dialog = new Dialog(Webview_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                ListView shareListView = (ListView) dialog.findViewById(R.id.share_list);
                // The app list is queried again on every tap, so apps installed in the meantime
                // appear.
                shareApps = queryShareApps();
                if (shareApps != null) {
                    shareListView.setAdapter(new ShareAppAdapter());

                    shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // position indexes shareApps directly because the adapter shows that
                            // list in order.
                            shareTo(shareApps.get(position), shareText);
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper prefManager = new PreferenceHelper();
        // Hides the ad area when "pur_ads" is "yes"; other values leave it as laid out. The check
        // runs on every resume, so a change made elsewhere takes effect when the user returns.
        String ads = prefManager.getString2(this, "pur_ads");
        if (ads.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ShareViewHolder {
        ImageView icon;
        TextView appName;
        TextView packageName;
    }

    /**
     * Shows each entry of shareApps with its icon, label and package name. It reads the field
     * directly, so it reflects whatever list is assigned there.
     */
    class ShareAppAdapter extends BaseAdapter {
        PackageManager packageManager;

        public ShareAppAdapter() {
            // Kept for loading each app's icon and label in getView.
            packageManager = getPackageManager();
        }

        @Override
        public int getCount() {
            return shareApps.size();
        }

        @Override
        public Object getItem(int position) {
            return shareApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareViewHolder viewHolder;
            // A null convertView means no recycled row exists, so one is inflated with a new
            // holder; otherwise the holder is taken from the row's tag.
            if (convertView == null) {
                viewHolder = new ShareViewHolder();
                convertView = LayoutInflater.from(Webview_Activity.this).inflate(R.layout.gk_layout_share_app, parent, false);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
                viewHolder.packageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShareViewHolder) convertView.getTag();
            }
            ResolveInfo resolveInfo = shareApps.get(position);
            // loadIcon and loadLabel go through the PackageManager every time a row is bound.
            viewHolder.icon.setImageDrawable(resolveInfo.loadIcon(packageManager));
            viewHolder.appName.setText(resolveInfo.loadLabel(packageManager));
            viewHolder.packageName.setText(resolveInfo.activityInfo.packageName);

            return convertView;
        }
    }

}
