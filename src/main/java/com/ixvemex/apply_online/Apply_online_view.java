/*
 * Shows one online-application entry as HTML in a WebView, reading it from the internet_apply_data
 * table by the title passed in the launching intent's "id" extra, and offers a share dialog
 * listing the apps that accept plain-text sends. Ads depend on the stored "pur_ads" preference:
 * unless it is "yes", onCreate requests a banner when the network is up and, on every third visit,
 * an interstitial. Back press and the exit view both go through handleExit, which asks for
 * confirmation only when an interstitial has loaded. Confirming shows that ad, and the activity
 * finishes when the ad is dismissed. releaseResources runs on pause and before sharing to close
 * the shared progress dialog and timer.
 */
package com.ixvemex.apply_online;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;
import app.prefs.PreferenceHelper;

import com.ixvemex.Conversation_Show;
import com.ixvemex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class Apply_online_view extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity; releaseResources and onDestroy
     * cancel it whenever it is set.
     */
    public static CountDownTimer timer;
    DictionaryDbHelper dbHelper;
    FloatingActionButton sh_b;
    String title, description;
    /**
     * Refilled each time the share button is pressed; the adapter and the item click listener both
     * read it by position, so they must see the same list.
     */
    List<ResolveInfo> shareTargets;
    /**
     * Holds an ad only between a successful load and its dismissal; handleExit and the exit dialog
     * use null to mean "just finish".
     */
    public InterstitialAd interstitialAd;
    WebView view_data;
    /**
     * Reads and writes both the "pur_ads" flag and the interstitial visit counter.
     */
    PreferenceHelper export_details_to_db=new PreferenceHelper();

    /**
     * Static so it can be called without an instance; each resource is checked for null first, so
     * calling it when nothing is open does nothing.
     */
    public static void releaseResources() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }

    }


    /**
     * Sends a view's click through the same exit logic as the back key, so both paths decide alike
     * whether to show the exit dialog.
     */
    public void exit(View v) {
        handleExit();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dbHelper = new DictionaryDbHelper(this);

        sh_b = findViewById(R.id.share);
        TextView toolText = findViewById(R.id.learnpager_tool_text);
        toolText.setText("ஆன்லைனில் பதிவு மற்றும் தகவல்கள்");
        toolText.setTextSize(16f);

        // The counter is advanced before any content loads, so every creation of the activity
        // counts as one visit, even one that shows no ad.
        PreferenceHelper p = new PreferenceHelper();
        String purs =p.getString(Apply_online_view.this, "pur_ads");
        if (!purs.equals("yes")) {
            loadInterstitialAd();
        }

        // With no extras, title stays null and String.valueOf turns it into the text "null", so
        // the query runs but finds no matching row.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            title = extras.getString("id");


        }
        // sqlEscapeString quotes the title and doubles any single quote inside it, so a title
        // containing quotes still matches as a literal value.
        Cursor cursor = dbHelper.query("select * from internet_apply_data where Title=" + DatabaseUtils.sqlEscapeString(String.valueOf(title)));
        cursor.moveToFirst();
        // When no row matches, description keeps its previous value, null on a first run, and the
        // next step turns it into the text "null".
        if (cursor.getCount() != 0) {
            description = cursor.getString(cursor.getColumnIndex("Description"));
        }
        cursor.close();

        // Concatenating with "" gives a non-null String for the WebView and the share text even
        // when description is null.
        final String data = description + "";

        final LinearLayout adsContainer = findViewById(R.id.ads_lay);

        System.out.println("######################PURCH" + p.getString(Apply_online_view.this, "pur_ads"));

        String pur = p.getString(Apply_online_view.this, "pur_ads");
        // Banner logic: an owner of "pur_ads" sees no ad container; otherwise the container is
        // hidden while offline, and while online it stays as laid out until loadBannerAd fills it.
        if (!pur.equals("yes")) {

            if (export_details_to_db.getString(Apply_online_view.this, "pur_ads").equals("yes")) {
                System.out.println("############################pur_ads");
                adsContainer.setVisibility(View.GONE);
            } else {
                System.out.println("############################no pur_ads");
                if (!AppUtils.isNetworkAvailable(Apply_online_view.this)) {
                    adsContainer.setVisibility(View.GONE);
                } else {

                    loadBannerAd(adsContainer);
                }
            }

        } else {
            System.out.println("############################no pur_ads");
            adsContainer.setVisibility(View.GONE);
        }
        sh_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the shared progress dialog and timer before the share dialog opens over
                // this screen.
                releaseResources();

                final Dialog shareDia = new Dialog(Apply_online_view.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                shareDia.setContentView(R.layout.gk_share_dialog);
                ListView shareList = shareDia.findViewById(R.id.share_list);
                // Re-queried on every click, so apps installed since the last share appear in the
                // list.
                shareTargets = queryShareTargets();
                if (shareTargets != null) {
                    ShareAppAdapter shareAppAdapter;
                    shareAppAdapter = new ShareAppAdapter();
                    shareList.setAdapter(shareAppAdapter);
                    // Html.fromHtml followed by toString drops the HTML markup of the stored
                    // description and leaves plain text suitable for messaging apps.
                    final String shareTxt = Html.fromHtml("Acme ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://dictionary.example/app\n\n" + data + "இது\u0baa\u0bc7\u0bbeன்ற ஆன்லைனில் பதிவு மற்றும் தகவல்கள் மேலும் அறிந்து \u0b95\u0bc6\u0bbeள்ள Acme ஆங்கிலம் - தமிழ் அகராதியை தரவிறக்கம் செய்திடுங்கள்:- \n https://dictionary.example/app").toString();

                    // The position maps straight into shareTargets because the adapter builds one
                    // row per entry in that list, in the same order.
                    shareList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                        shareToApp(shareTargets.get(position), shareTxt);
                        shareDia.dismiss();
                    });
                }
                shareDia.show();
            }
        });
        view_data = (WebView) findViewById(R.id.webview_load_data);
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never runs.
        view_data.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        view_data.getSettings().setJavaScriptEnabled(true);
        // The entry is stored as HTML, so it is loaded as text/html with JavaScript enabled.
        view_data.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        System.out.println("################################on pause");
        releaseResources();
    }

    private void shareToApp(ResolveInfo resolveInfo, String shareTxt) {
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme ஆங்கிலம் - தமிழ் அகராதி");

            Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareTxt));

            shareIntent.setAction(Intent.ACTION_VIEW);
            shareIntent.setData(uri);
            shareIntent.setPackage("com.whatsapp");

            startActivity(shareIntent);
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme ஆங்கிலம் - தமிழ் அகராதி");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
            // Naming the chosen activity explicitly skips the system chooser, because the user has
            // already picked the target in the dialog.
            shareIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            shareIntent.setType("text/*");
            startActivity(shareIntent);
        }
    }

    /**
     * Lists the activities that can handle a plain-text ACTION_SEND; extras play no part in intent
     * matching, so the sample text does not change the result.
     */
    private List<ResolveInfo> queryShareTargets() {

        List<ResolveInfo> activities = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");

        PackageManager pm = getApplicationContext().getPackageManager();
        return pm.queryIntentActivities(intent, 0);
    }

    /**
     * Draws one row per share target with the app icon, label and package name, taken from the
     * outer shareTargets field on every call.
     */
    class ShareAppAdapter extends BaseAdapter {
        PackageManager packageManager;

        public ShareAppAdapter() {
            packageManager = getApplicationContext().getPackageManager();
        }

        @Override
        public int getCount() {
            return shareTargets.size();
        }

        @Override
        public Object getItem(int position) {
            return shareTargets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; selection relies on the position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Conversation_Show.ShareViewHolder shareViewHolder;
            View v;
            // On first use a row is inflated and its views are cached in the tag, and recycled
            // rows reuse that cache, so findViewById runs once per inflated row.
            if (convertView == null) {
                shareViewHolder = new Conversation_Show.ShareViewHolder();
                v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.gk_layout_share_app, parent, false);

                shareViewHolder.icon = (ImageView) v.findViewById(R.id.iv_logo);
                shareViewHolder.appName = (TextView) v.findViewById(R.id.tv_app_name);
                shareViewHolder.packageName = (TextView) v.findViewById(R.id.tv_app_package_name);

                v.setTag(shareViewHolder);
            } else {
                shareViewHolder = (Conversation_Show.ShareViewHolder) convertView.getTag();
                v = convertView;
            }
            final ResolveInfo resolveInfo = shareTargets.get(position);
            shareViewHolder.icon.setImageDrawable(resolveInfo.loadIcon(packageManager));
            shareViewHolder.appName.setText(resolveInfo.loadLabel(packageManager));
            shareViewHolder.packageName.setText(resolveInfo.activityInfo.packageName);
            return v;
        }
    }

    /**
     * The AdView is attached to the container only in onAdLoaded, so a failed load leaves the
     * container as it was.
     */
    public void loadBannerAd(final LinearLayout adsContainer) {
        final AdView ad = new AdView(this);
        ad.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        ad.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The banner is shown only once an ad has been loaded.
        AdListener adl = new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // Clearing the container first keeps a single banner in it if a load completes
                // more than once.
                adsContainer.removeAllViews();
                adsContainer.addView(ad);
                adsContainer.setVisibility(View.VISIBLE);

                super.onAdLoaded();
            }
        };

        ad.setAdListener(adl);

        ad.loadAd(adRequest);
    }

    public void loadInterstitialAd() {

        System.out.println("load en1 -- " + export_details_to_db.getInt(this, "Content_ads_shown1_new"));
        // The interstitial is only requested on every third visit; otherwise the counter is advanced.
        if (export_details_to_db.getInt(this, "Content_ads_shown1_new") == 2) {
            export_details_to_db.putInt(this, "Content_ads_shown1_new", 0);

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.Cat_ins_admob), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    Apply_online_view.this.interstitialAd = interstitialAd;
                    // This callback is attached before any show call, so dismissing the ad always
                    // ends the activity.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Apply_online_view.this.interstitialAd = null;
                            // Dismissing the ad is the point where the exit the user confirmed
                            // finally happens.
                            finish();
                            Log.d("TAG", "The ad was dismissed.");
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // After a failed load the field stays null, so handleExit finishes straight
                    // away without asking.
                    Apply_online_view.this.interstitialAd = null;
                    String error =
                            String.format("domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                }
            });
        } else {
            int count = export_details_to_db.getInt(this, "Content_ads_shown1_new");
            count++;

            export_details_to_db.putInt(this, "Content_ads_shown1_new", count);
        }


    }

    /**
     * Owners of "pur_ads" and visits where no interstitial loaded exit at once; the confirmation
     * dialog appears only when an ad is ready to show.
     */
    public void handleExit() {
        PreferenceHelper p = new PreferenceHelper();
        String purs =p.getString(Apply_online_view.this, "pur_ads");
        if (!purs.equals("yes")) {
            if (interstitialAd != null) {
                showExitDialog();
            } else {
                finish();

            }
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        // The dialog texts are drawn with this asset font, so their string values only read
        // correctly in that typeface.
        Typeface bannafontface = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dic_exit);

        TextView finish = (TextView) dialog.findViewById(R.id.finish);
        TextView retry = (TextView) dialog.findViewById(R.id.retry);
        TextView los = (TextView) dialog.findViewById(R.id.los);
        // The "los" view is not used by this screen and stays hidden.
        los.setVisibility(View.GONE);
        TextView extmsg = (TextView) dialog.findViewById(R.id.extmsg);
        extmsg.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");
        extmsg.setTypeface(bannafontface);

        finish.setText("Mk;");
        finish.setTypeface(bannafontface);

        retry.setText(",y;iy");
        retry.setTypeface(bannafontface);


        // Confirming shows the ad when one is present and leaves finishing to the ad's dismissal
        // callback; without an ad it finishes directly.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    dialog.dismiss();
                    interstitialAd.show(Apply_online_view.this);
                } else {
                    dialog.dismiss();
                    finish();
                }

            }
        });
        // Declining only closes the dialog, and the user stays on the entry.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

}
