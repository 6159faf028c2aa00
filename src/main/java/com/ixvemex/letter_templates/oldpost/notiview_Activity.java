/*
 * Shows one remotely fetched post as styled HTML in a WebView, and lets the user copy or share its
 * text. onCreate reads the "idd" and "title" extras, and loadPost sends the id from a worker
 * thread. The worker keeps the returned "des" HTML in the description field, then signals a
 * Handler that builds the page on the UI thread. The copy and share buttons both read that same
 * field and do nothing while it is null. Sharing lists the apps that accept plain-text
 * ACTION_SEND, using ShareAppAdapter over the shareApps field, and shareTo builds the intent for
 * the app the user picks.
 */
package com.ixvemex.letter_templates.oldpost;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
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
import androidx.appcompat.widget.AppCompatButton;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import com.ixvemex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonHttpClient;
import util.ToastUtil;
import utils.PreferenceStore;

public class notiview_Activity extends AppCompatActivity {

    WebView webView;
    /**
     * Id taken from the "idd" extra and sent to the endpoint as "uid".
     */
    String postId;
    PreferenceStore adsHelper;
    /**
     * Replaced by queryShareApps each time the share dialog opens. The adapter and the item click
     * listener both index into this field, so positions match only while it holds the list that
     * was shown.
     */
    List<ResolveInfo> shareApps;
    Typeface fontTypeface;
    LinearLayout adsLayout;
    FloatingActionButton copyFab;
    /**
     * Set from the "title" extra; it is used as the subject only on the first branch of shareTo.
     */
    String title;
    /**
     * Post HTML written by loadPost's worker thread. It is null until a reply array with at least
     * one element is parsed.
     */
    String description;
    String htmlStyle;

    /**
     * Picks one of two intents by the chosen app's package name. Both wrap the content between two
     * copies of the same fixed Tamil notice.
     */
    private void shareTo(ResolveInfo resolveInfo, String content) {
        String packageName = resolveInfo.activityInfo.packageName;
        if (packageName.equals("com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            // Only the content is passed through Uri.encode; the fixed text around it is
            // concatenated as it is.
            Uri uri = Uri.parse("whatsapp://send?text=" + "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n" + Uri.encode(content)
                    + "\n\nமாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n");
            // This replaces the ACTION_SEND set above, so the target app gets the text through the
            // send URI data and not through EXTRA_TEXT.
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(uri);
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } else {
            String subject = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி";
            String message = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n" + content
                    + "\n\nமாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n";
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            // The explicit component opens exactly the activity picked in the dialog, so no system
            // chooser is shown.
            shareIntent.setComponent(new ComponentName(
                    resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            shareIntent.setType("text/*");
            startActivity(shareIntent);
        }
    }

    /**
     * Asks PackageManager for every activity that handles ACTION_SEND with type text/plain. The
     * EXTRA_TEXT value plays no part in resolution.
     */
    private List<ResolveInfo> queryShareApps() {
        List<ResolveInfo> shareApps = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        PackageManager pm = getPackageManager();
        return pm.queryIntentActivities(intent, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!(adsHelper.checkFlag(notiview_Activity.this, "add_remove"))) {

          finish();
        } else {

            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView, so the layout is built without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.st_lay3);
        adsHelper = new PreferenceStore();


        adsLayout = findViewById(R.id.ads_lay);
        // Ad gating runs in order: a "pur_ads" value of "yes" hides the slot, then no network
        // hides it, and otherwise a banner is requested.
        if (new PreferenceHelper().getString(notiview_Activity.this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        } else if (!AppUtils.isNetworkAvailable(notiview_Activity.this)) {
            adsLayout.setVisibility(View.GONE);
        } else {
            loadBannerAd(adsLayout);

        }
        copyFab = findViewById(R.id.fab);

        webView = findViewById(R.id.web);
        TextView stitle = (TextView) findViewById(R.id.sticky);
        stitle.setText(title);


        // With no extras nothing is fetched, and the WebView and buttons stay inert.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getString("idd");
            title = extras.getString("title");
            stitle.setText(title);
            // The fetch starts before the WebView is configured below. Its result is delivered
            // through the main looper, which means after onCreate returns, so the settings and
            // client are in place before the page is loaded.
            loadPost(postId);
        }


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        htmlStyle = "<style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style>" +
                "<style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style>";





        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as text selection, does not run. Copying goes through the copy button instead.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                return true;
            }
        });


        // Both page callbacks only call super; the client's effect lies in the link overrides.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // All link navigation is handed to an external browsable ACTION_VIEW. Returning true
            // keeps the WebView itself on the loaded post; a link that no app opens does nothing.
            // The String overload serves older API levels, and the request overload serves newer
            // ones.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Uri uri = webResourceRequest.getUrl();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });

        AppCompatButton btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(adsHelper.checkFlag(notiview_Activity.this, "add_remove"))) {
                    finish();
                } else {
                    finish();
                }
            }
        });


        // Copies the post as plain text, with the HTML tags removed by Html.fromHtml. The trailing
        // notice is appended straight after the text with no separating newline.
        copyFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (description == null) {
                    return;
                }
                Spanned spanned = Html.fromHtml(description);
                String plainText = spanned.toString();
                android.text.ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText("மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n"+plainText+"மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n");
                ToastUtil.show(getApplicationContext(),"Text copied to clipboard!");

            }
        });


        FloatingActionButton buttonShare = findViewById(R.id.fab_share);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (description == null) {
                    return;
                }
                Spanned spanned = Html.fromHtml(description);
                final String plainText = spanned.toString();
                // A new dialog and a fresh app query are made on every tap, so apps installed
                // since the last tap also appear.
                final Dialog dialog = new Dialog(notiview_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.share_dialog);
                ListView shareList = (ListView) dialog.findViewById(R.id.share_list);
                shareApps = queryShareApps();
                // If the query gave null, the dialog still opens, with an empty list.
                if (shareApps != null) {
                    shareList.setAdapter(new ShareAppAdapter());
                    shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // plainText was captured when the share button was tapped, so the
                            // shared text matches the post shown then.
                            shareTo(shareApps.get(position),plainText);
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });

    }

    /**
     * Shows a progress dialog, posts {"uid": postId} from a new thread, and always signals the
     * handler when done. The handler dismisses the dialog and loads the page only when description
     * is non-null.
     */
    public void loadPost(final String postId) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(notiview_Activity.this);
        progressDialog.setMessage("Loading please ...");
        progressDialog.show();

        // Looper.myLooper() is the caller's looper, the main one when called from onCreate, so
        // handleMessage already runs on the UI thread. runOnUiThread then runs the Runnable at
        // once.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable postExecute = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");

                        // A failure while dismissing the dialog, for example after the activity
                        // has gone, is ignored so that the page load still happens.
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                        }

                        {

                            // description stays null if the request failed, the reply was not a
                            // JSON array, or the array was empty. In that case the WebView is left
                            // blank, and copy and share do nothing.
                            if (description != null) {

                                String head = "<!DOCTYPE html> <html><head>";
                                String foot = "</body></html>";

                                // The page is head, the style block, a body with one leading <br>,
                                // the description, then four <br> tags for bottom spacing. It is
                                // loaded with an empty base URL.
                                String page = head + htmlStyle + " </head> <body >" + "<br>" + description + "<br><br><br><br>" + foot;
                                webView.loadDataWithBaseURL("", page, "text/html", "utf-8", null);
                            }
                        }
                    }
                };

                notiview_Activity.this.runOnUiThread(postExecute);
            }
        };


        Thread thread = new Thread() {

            @Override
            public void run() {
                JsonHttpClient mHttpRequest = new JsonHttpClient();
                JSONObject params = new JSONObject();
                try {
                    // Concatenating with "" turns a null id into the literal string "null" instead
                    // of storing a JSON null.
                    params.put("uid", "" + postId);
                } catch (JSONException e1) {

                    e1.printStackTrace();
                }
                String response = mHttpRequest.post("https://api.example/oldpost/getsinglepost.php", params);

                JSONArray jsonArray = null;
                try {
                    System.out.println("feedback_update_thread starts");
                    System.out.println("response : " + response);
                    try {

                        // Each element's "des" overwrites description, so the last one wins. For
                        // example, a two-element array leaves the second element's "des".
                        jsonArray = new JSONArray(response);
                        System.out.println("Update===" + response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj;

                            jsonObj = jsonArray.getJSONObject(i);

                            description = jsonObj.getString("des");
                        }


                    } catch (JSONException je) {
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }
                // Reached after any parse failure too, because JSONException and every other
                // Exception are caught above. This way the progress dialog is always dismissed.
                handler.sendEmptyMessage(0);
            }

        };

        thread.start();
    }

    /**
     * Builds a banner AdView from the OnlineOffline_Banner string resource. The layout is filled
     * and made visible only from onAdLoaded, so a failed load leaves the slot as it was.
     */
    public void loadBannerAd(final LinearLayout layout) {

        final AdView adView = new AdView(notiview_Activity.this);
        adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // Clearing first keeps a single ad view in the slot when the load callback fires
                // more than once.
                layout.removeAllViews();
                layout.addView(adView);
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }


        });
        adView.loadAd(adRequest);

    }

    /**
     * Row child views cached in the row's tag, so a recycled row skips the findViewById lookups.
     */
    static class ShareAppViewHolder {
        ImageView logo;
        TextView appName;
        TextView appPackageName;
    }


    /**
     * Reads the enclosing activity's shareApps field directly rather than a copy, and uses its own
     * PackageManager to load each icon and label.
     */
    class ShareAppAdapter extends BaseAdapter {

        private PackageManager packageManager;

        public ShareAppAdapter() {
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
            // The constant id is harmless because the dialog's click handler uses the position and
            // not the id.
            return 0;
        }

        @Override
        public final View getView(int position, View convertView,
                                  ViewGroup parent) {
            ShareAppViewHolder holder;
            // A null convertView means a new row is inflated and its holder is built. Otherwise
            // the holder stored in the recycled view's tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(notiview_Activity.this)
                        .inflate(R.layout.layout_share_app, parent, false);
                holder = new ShareAppViewHolder();
                holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.appName = (TextView) convertView
                        .findViewById(R.id.tv_app_name);
                holder.appPackageName = (TextView) convertView
                        .findViewById(R.id.tv_app_package_name);
                convertView.setTag(holder);
            } else {
                holder = (ShareAppViewHolder) convertView.getTag();
            }
            // The icon and label are loaded from PackageManager on every bind, including for
            // recycled rows.
            ResolveInfo resolveInfo = shareApps.get(position);
            holder.logo.setImageDrawable(resolveInfo.loadIcon(packageManager));
            holder.appName.setText(resolveInfo.loadLabel(packageManager));
            holder.appPackageName.setText(resolveInfo.activityInfo.packageName);
            holder.appName.setTypeface(fontTypeface);
            return convertView;
        }

    }
}
