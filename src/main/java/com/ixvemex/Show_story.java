/*
 * Shows one story or lesson row from the local dictionary database in a WebView, with an optional
 * banner ad and a share button. onCreate reads "id" and "type" from the launching intent, uses the
 * type as the table name and the id as the SNo value, and picks text columns by type. It then
 * loads storyText plus "<br>" into the WebView. The share button lists apps that accept text/plain
 * ACTION_SEND through ShareAppAdapter in a dialog; a tap turns the same HTML into plain text and
 * hands it to shareToApp. The static countDownTimer and AppUtils.progressDialog are shared state
 * that cancelPending clears.
 */
package com.ixvemex;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class Show_story extends AppCompatActivity {
    String storyText = "", subCategory = "";
    DictionaryDbHelper dbHelper;
    PrefsHelper prefsHelper = new PrefsHelper();
    /**
     * Static so the static cancelPending can reach it without an activity instance; it is
     * cancelled both there and in onDestroy.
     */
    public static CountDownTimer countDownTimer;
    String storyId = "";
    String storyType = "";
    FloatingActionButton shareButton;
    List<ResolveInfo> shareApps;
    LinearLayout adsLayout;
    TextView titleText;
    WebView webView;


    /**
     * Null checks let this run when neither the progress dialog nor the timer was ever created. It
     * is called from onPause and at the start of each share click.
     */
    public static void cancelPending() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reads the outer shareApps field on every call, so that field must be assigned before the
     * adapter is attached; the share click handler queries it just before creating the adapter.
     */
    class ShareAppAdapter extends BaseAdapter {

        PackageManager packageManager;

        public ShareAppAdapter() {
            packageManager = getApplicationContext().getPackageManager();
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
            // Every row reports id 0; the item click handler indexes shareApps by position, so ids
            // are never used.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View holder pattern: a row is inflated and its three child views are looked up once,
            // then cached in the view's tag and reused when the list recycles convertView.
            Conversation_Show.ShareViewHolder holder;
            if (convertView == null) {
                holder = new Conversation_Show.ShareViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.gk_layout_share_app, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.packageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);

                convertView.setTag(holder);
            } else {
                holder = (Conversation_Show.ShareViewHolder) convertView.getTag();
            }

            ResolveInfo packageInfo = shareApps.get(position);
            holder.icon.setImageDrawable(packageInfo.loadIcon(packageManager));
            holder.appName.setText(packageInfo.loadLabel(packageManager));
            holder.packageName.setText(packageInfo.activityInfo.packageName);

            return convertView;
        }
    }


    private void shareToApp(ResolveInfo app, String content) {
        if (app.activityInfo.packageName.equals("com.whatsapp")) {

            Intent textIntent = new Intent();
            textIntent.setAction(Intent.ACTION_SEND);
            textIntent.setType("text/*");
            textIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme ஆங்கிலம் - தமிழ் அகராதி");
            //set whatsapp as opener app
            Uri data = Uri.parse("whatsapp://send?text=" + Uri.encode(content));

            // The earlier ACTION_SEND is overwritten here, so the intent ends as a VIEW of the
            // URI. Uri.encode escapes spaces, newlines and '&' in the content so they cannot break
            // the query string.
            textIntent.setAction(Intent.ACTION_VIEW);
            textIntent.setData(data);
            textIntent.setPackage("com.whatsapp");
            startActivity(textIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Acme ஆங்கிலம் - தமிழ் அகராதி");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            intent.setType("text/*");
            startActivity(intent);
        }
    }

    /**
     * The probe intent stands for any text/plain send; queryIntentActivities with flag 0 returns
     * every activity that can handle it, one ResolveInfo each.
     */
    private List<ResolveInfo> queryShareApps() {
        List<ResolveInfo> apps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        final PackageManager packageManager = this.getApplicationContext().getPackageManager();
        return packageManager.queryIntentActivities(intent, 0);
    }



    public void exit(View view) {
        finish();
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote, e.g. my"tab becomes
     * "my""tab". A null name becomes "null" through String.valueOf.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dbHelper = new DictionaryDbHelper(this);
        shareButton = (FloatingActionButton) findViewById(R.id.share);
        // Opening and closing "myDB" in private mode creates that database file if it does not
        // exist yet.
        openOrCreateDatabase("myDB", MODE_PRIVATE, null).close();


        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        titleText = (TextView) findViewById(R.id.learnpager_tool_text);

        RelativeLayout favouriteLay = (RelativeLayout) findViewById(R.id.favourite_lay);

            // The ad is requested only when the "pur_ads" preference is not "yes" and a network is
            // available; otherwise the ad area is hidden.
            String pur_ads = new PreferenceHelper().getString(this, "pur_ads");
            if (pur_ads.equals("yes")) {
                adsLayout.setVisibility(View.GONE);
            } else {
                if (AppUtils.isNetworkAvailable(this)) {
                    loadBannerAd(adsLayout);
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            }


        // Without extras, storyId and storyType keep their "" defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            storyId = extras.getString("id");
            storyType = extras.getString("type");

        }

        if (storyType.equals("GrmConversation")) {
            titleText.setText("Conversation");
        }

        System.out.println("#############################idddd" + storyId);
        System.out.println("#############################type" + storyType);

        // Quotes in the id are doubled so it stays inside the SQL string literal
        String safeId = storyId == null ? null : storyId.replace("'", "''");
        // The table name is quoted as an SQL identifier, e.g. type speaking_writting becomes
        // "speaking_writting".
        String tableName = quoteIdentifier(storyType);

        // speaking_writting rows keep their text in discription. The title is sub_cat_name unless
        // that column holds "-", in which case cat_name is used. Other types read EnglishStory.
        if (storyType.equals("speaking_writting")) {
            Cursor storyCursor = dbHelper.query("select * from " + tableName + " where SNo='" + safeId + "'");
            storyCursor.moveToFirst();
            System.out.println("#############################GetCount" + storyCursor.getCount());

            // Columns are read only when the query matched a row. Otherwise storyText stays "" and
            // the page shows just "<br>".
            if (storyCursor.getCount() != 0) {
                storyText = storyCursor.getString(storyCursor.getColumnIndex("discription"));
                subCategory = storyCursor.getString(storyCursor.getColumnIndex("sub_cat_name"));
                if (subCategory.equals("-")) {
                    titleText.setText(storyCursor.getString(storyCursor.getColumnIndex("cat_name")));
                } else {
                    titleText.setText("" + subCategory);
                }
            }
            storyCursor.close();

        } else {
            System.out.println("#=====# select * from " + storyType + " where SNo='" + storyId + "'");
            Cursor storyCursor = dbHelper.query("select * from " + tableName + " where SNo='" + safeId + "'");
            storyCursor.moveToFirst();
            if (storyCursor.getCount() != 0) {
                String  fav_id = storyCursor.getString(storyCursor.getColumnIndex("SNo"));
                storyText = storyCursor.getString(storyCursor.getColumnIndex("EnglishStory"));

            }
            storyCursor.close();
        }

        // Captured by the share click listener below, so the shared text always matches what the
        // WebView displays.
        String htmlText = storyText + "<br>";
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                cancelPending();


                    final Dialog dialog = new Dialog(Show_story.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(R.layout.gk_share_dialog);
                    final ListView shareListView = (ListView) dialog.findViewById(R.id.share_list);
                    shareApps = queryShareApps();

                    if (shareApps != null) {
                        shareListView.setAdapter(new ShareAppAdapter());

                        shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The story HTML sits between two copies of the same promotional
                                // line, so the decoded result starts and ends with it.
                                String shareString = "Acme ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://share.example/app\n\n" +
                                        htmlText +
                                        "Acme ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://share.example/app\n\n"
                                        ;

                                // Html.fromHtml drops tags and decodes entities. This single-pass
                                // result is what gets shared when no <tt> segments come back.
                                String formattedString = Html.fromHtml(shareString).toString();


                                String openTag = "<tt>";
                                String closeTag = "</tt>";
                                // A non-null result from AppUtils.splitBetween for the <tt> and
                                // </tt> tags selects the multi-pass branch; null falls through to
                                // the single decode further down.
                                String[] ttSegments = AppUtils.splitBetween(shareString, openTag, closeTag);
                                if(ttSegments!=null) {
                                    Log.e("strrr", "" + ttSegments.length);


                                    for (int i = 0; i < ttSegments.length; i++) {
                                        // Each pass decodes shareString once more, so n segments
                                        // give n passes plus the one after the loop. With two
                                        // segments, an entity escaped twice, such as &amp;amp;,
                                        // ends as a plain '&'.
                                        shareString = Html.fromHtml(shareString).toString();
                                        Log.e("strrrr1", ""+shareString);
                                    }

                                    formattedString = Html.fromHtml(shareString).toString();

                                    for (int i = 0; i < ttSegments.length; i++) {
                                        // Placeholder i has the form ((?))i((?)), e.g. ((?))0((?))
                                        // for the first segment. Each match is replaced with that
                                        // segment decoded once.
                                        formattedString = formattedString.replace("((?))" + "" + i + "((?))", Html.fromHtml(ttSegments[i]).toString());

                                        Log.e("strrrr2", ""+formattedString);
                                    }


                                    // These entities can survive decoding as literal text. Both
                                    // &#8242; and &#39; become a prime, not an apostrophe.
                                    String[] removeStrArray = new String[]{"&#36;", "&#8242;", "&#39;"};
                                    // The two arrays pair by index: "&#36;5" becomes "$5", and
                                    // both &#8242; and &#39; become the prime character.
                                    String[] replacementArray = new String[]{"$", "′", "′"}; //&#8242; (prime)
                                    for (int i = 0; i < removeStrArray.length; i++)
                                        formattedString = formattedString.replace(removeStrArray[i], replacementArray[i]);

                                    shareToApp(shareApps.get(position), formattedString);

                            } else {


                                    // Same outcome as the branch above, but with a single decode
                                    // and no placeholder substitution.
                                    formattedString = Html.fromHtml(shareString).toString();
                                    String[] removeStrArray = new String[]{"&#36;", "&#8242;", "&#39;"};
                                    String[] replacementArray = new String[]{"$", "′", "′"}; //&#8242; (prime)
                                    for (int i = 0; i < removeStrArray.length; i++)
                                        formattedString = formattedString.replace(removeStrArray[i], replacementArray[i]);

                                    shareToApp(shareApps.get(position), formattedString);

                                }
                                // Dismissed only after shareToApp has started the chosen app, so
                                // the dialog closes on every item tap.
                                dialog.dismiss();

                            }
                        });
                    } //endif{shareApps!=null}
                    // When shareApps is null the dialog still opens, but its list has no adapter
                    // and shows no rows.
                    dialog.show();

            }
        });

        webView = (WebView) findViewById(R.id.webview_load_data);
        // Returning true consumes the long press, so the WebView's default long-press action, such
        // as text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);
        // An empty base URL is passed and the history URL is null; the story HTML is rendered as
        // UTF-8 text/html.
        webView.loadDataWithBaseURL("", htmlText, "text/html", "utf-8", null);
        // Zoom settings are applied after loadDataWithBaseURL; the page starts zoomed out and the
        // user can pinch or use the built-in controls.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the timer is cancelled here; the progress dialog was already dismissed by
        // cancelPending in onPause.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("################################on pause");
        // Leaving the screen dismisses the shared progress dialog and stops the timer, so neither
        // outlives the visible activity.
        Show_story.cancelPending();
    }

    /**
     * The AdView is attached only in onAdLoaded, which clears adLay, adds the banner and makes the
     * layout visible. If loading never succeeds, adLay keeps whatever content and visibility it
     * had.
     */
    public void loadBannerAd(final LinearLayout adLay) {
        System.out.println("########## Show Story");
        System.out.println("@IMG");
        final AdView adView = new AdView(Show_story.this);
        adView.setAdUnitId(getString(R.string.App_banner_new));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // Removing existing children first means a repeated load event cannot stack two
                // banners in the layout.
                adLay.removeAllViews();
                adLay.addView(adView);
                adLay.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }
}
