/*
 * Shows one conversation topic, named by the "cate" extra, by reading its stored HTML from the
 * dictionary database into a WebView, and lets the user share it or leave. Unless the "pur_ads"
 * preference is "yes", onCreate loads a banner when the network is up and calls
 * loadInterstitialAd, whose saved counter decides whether a full-screen ad is requested. The
 * interstitialAd field links loading to leaving: exitActivity and the exit dialog show the ad when
 * it is set, and the ad's dismiss callback then finishes the activity. The share button lists
 * every activity that accepts plain-text ACTION_SEND and hands the chosen one a text built from
 * conversationText.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferenceHelper;

public class Conversation_Show extends Activity {
    /**
     * Topic name from the "cate" extra. It stays null when the intent has no extras, so the title
     * then reads "null" and the query looks for the topic "null".
     */
    String category;
    TextView backView, titleView, shareView;
    /**
     * Filled by queryShareApps on each press of the share button. ShareAppAdapter and the item
     * click listener both read it, so it must be set before the adapter is attached.
     */
    List<ResolveInfo> shareApps;
    DictionaryDbHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Starts empty and gets the topic's HTML appended once in onCreate. If no row matches, it
     * stays empty and sharing sends only the fixed text around it.
     */
    String conversationText = "";
    WebView contentView;
    CountDownTimer timer;
    /**
     * Reads and writes the saved visit counter that loadInterstitialAd uses to pace ad requests.
     */
    PrefsHelper adCounter = new PrefsHelper();
    /**
     * Non-null only between a successful interstitial load and that ad's dismissal. The exit paths
     * test it to choose between showing the ad and finishing at once.
     */
    InterstitialAd interstitialAd = null;


    /**
     * For the package checked first, the text is put into a send URI with Uri.encode, and the
     * second setAction replaces ACTION_SEND with ACTION_VIEW, so that app opens the URI with its
     * package pinned. Every other app gets ACTION_SEND with EXTRA_TEXT, aimed at the exact
     * activity named in its ResolveInfo. No ActivityNotFoundException is caught here.
     */
    private void shareToApp(ResolveInfo intentReceiver, String contentToShare) {
        if (intentReceiver.activityInfo.packageName.equals("com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
            String url = "whatsapp://send?text=" + Uri.encode(contentToShare);
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse(url));
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, contentToShare);
            sendIntent.setComponent(new ComponentName(intentReceiver.activityInfo.packageName, intentReceiver.activityInfo.name));
            sendIntent.setType("text/*");
            startActivity(sendIntent);
        }
    }
    /**
     * Asks the package manager for every activity that handles ACTION_SEND with type text/plain.
     * The sample extra does not affect which activities match.
     */
    private List<ResolveInfo> queryShareApps() {
        List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        PackageManager pm =
                getApplicationContext().getPackageManager();
        return pm.queryIntentActivities(sendIntent, 0);
    }
    /**
     * Caches the three child views of one share row. It is stored as the row's tag, so a recycled
     * row skips findViewById.
     */
    public static class ShareViewHolder {
        public ImageView icon;
        public TextView appName;
        public TextView packageName;
    }

    /**
     * Adapts shareApps to the share list. Positions are indexes into that list, and getItemId
     * returns 0 for every row.
     */
    class ShareAppAdapter extends BaseAdapter {
        PackageManager packageManager = getApplicationContext().getPackageManager();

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

        /**
         * Inflates a row and tags it with a new holder only when no recycled view is passed in;
         * otherwise it reuses the holder from the tag. Each call loads the icon and label through
         * the package manager.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ShareViewHolder();
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.gk_layout_share_app, parent, false);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
                viewHolder.packageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShareViewHolder) convertView.getTag();
            }
            ResolveInfo appInfo = shareApps.get(position);
            viewHolder.icon.setImageDrawable(appInfo.loadIcon(packageManager));
            viewHolder.appName.setText(appInfo.loadLabel(packageManager));
            viewHolder.packageName.setText(appInfo.activityInfo.packageName);
            return convertView;
        }
    }
    /**
     * Asks for confirmation in a dialog whose texts use the asset font. The finish view dismisses
     * the dialog and shows a ready interstitial, leaving the finish to the ad's dismiss callback;
     * with no ad it finishes at once with the slide animation. The retry view only dismisses the
     * dialog.
     */
    private void showExitDialog() {

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
        final Dialog dialog = new Dialog(Conversation_Show.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dic_exit);

        TextView exNo = dialog.findViewById(R.id.finish);
        TextView exYes = dialog.findViewById(R.id.retry);
        TextView los = dialog.findViewById(R.id.los);
        los.setVisibility(View.GONE);
        TextView extMsg = dialog.findViewById(R.id.extmsg);
        extMsg.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");

        extMsg.setTypeface(type);
        exNo.setText("Mk;");
        exNo.setTypeface(type);
        exYes.setText(",y;iy");

        exYes.setTypeface(type);
        exNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    dialog.dismiss();
                    interstitialAd.show(Conversation_Show.this);

                } else {
                    dialog.dismiss();
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
            }
        });
        exYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The banner is built off-screen and put into the container only when it loads, so a failed
     * request leaves the container untouched. removeAllViews keeps a single banner in the layout
     * if onAdLoaded fires again.
     */
    public void loadBannerAd(final LinearLayout add) {

        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                add.removeAllViews();
                add.addView(adView);
                add.setVisibility(View.VISIBLE);

                super.onAdLoaded();
            }

        });
        adView.loadAd(adRequest);
    }

    /**
     * Dismisses the shared progress dialog from AppUtils and stops the timer. Each is null-checked
     * because either may never have been created. Called from onPause and before the share dialog
     * opens.
     */
    public void cancelDialogs() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }

        if (timer != null) {
            timer.cancel();
        }

    }


    /**
     * Example: a stored counter of 0 becomes 1 with no request, 1 becomes 2, and at 2 it is reset
     * to 0 and a request is sent. So among three calls in a row, only the third one loads an ad.
     */
    public void loadInterstitialAd() {

        System.out.println("load en1 -- " + adCounter.getInt2(Conversation_Show.this, "Content_ads_shown1_admob_new"));
        // An interstitial is loaded on every third visit; otherwise the counter advances
        if (adCounter.getInt2(Conversation_Show.this, "Content_ads_shown1_admob_new") == 2) {
            adCounter.putInt2(Conversation_Show.this, "Content_ads_shown1_admob_new", 0);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The callback runs later. Until it does, interstitialAd keeps its old value, so
            // leaving before then finishes without an ad.
            InterstitialAd.load(this, getString(R.string.Quize_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd = ad;

                            // Showing the ad hands finishing to this callback, so the activity
                            // closes only after the ad is dismissed.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Set interstitialAd to null so that you don't show the ad again.
                                    interstitialAd = null;
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the field on failure makes the exit paths finish directly.
                            interstitialAd = null;
                            String error = String.format(
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        }
                    });
        } else {
            // The counter is read again and stored one higher.
            adCounter.putInt2(Conversation_Show.this, "Content_ads_shown1_admob_new", adCounter.getInt2(Conversation_Show.this, "Content_ads_shown1_admob_new") + 1);
        }


    }


    /**
     * When "pur_ads" equals "yes", or no interstitial is loaded, the activity finishes at once
     * with the slide animation. Only a ready interstitial brings up the exit dialog first. The
     * preference value is dereferenced, so getString must not return null.
     */
    public void exitActivity() {
        PreferenceHelper helper = new PreferenceHelper();
        String purchase_status = helper.getString(Conversation_Show.this,"pur_ads");

        if (!purchase_status.equals("yes")) {
            if (interstitialAd != null) {
                showExitDialog();
            } else {
                this.finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        } else {
            this.finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Sends the back key through exitActivity instead of the default finish, so the ad and dialog
     * rules apply.
     */
    @Override
    public void onBackPressed() {

        exitActivity();
    }

    /**
     * Views are bound before the purchase check uses the ad container, and the query runs only
     * after category has been read from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.show_conversation);

        dbHelper = new DictionaryDbHelper(this);
        contentView = (WebView) this.findViewById(R.id.ppp_iii);
        backView = (TextView) this.findViewById(R.id.txt_back);
        titleView=(TextView)this.findViewById(R.id.tit);
        shareView = (TextView) findViewById(R.id.txt_share);

        LinearLayout add = (LinearLayout) findViewById(R.id.add);

        PreferenceHelper helper = new PreferenceHelper();
        String purchase_status = helper.getString(Conversation_Show.this,"pur_ads");

        if (purchase_status.equals("yes")) {
            add.setVisibility(View.GONE);
        } else {
            if (!AppUtils.isNetworkAvailable(Conversation_Show.this)) {
                add.setVisibility(View.GONE);
            } else {

                loadBannerAd(add);

            }

        }

        // The interstitial counter advances even when there is no network, because only the
        // purchase status is checked here.
        if (!purchase_status.equals("yes")) {
            //Load interstialAd here
            loadInterstitialAd();
        }



        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();

            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            category = extras.getString("cate");
        }

        titleView.setText(category+"");
        database = dbHelper.getReadableDatabase();

        String query = "select conversation_ss from conversation where topicname=?";
        // String.valueOf turns a null category into the text "null", so rawQuery always gets a
        // non-null argument.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(category)});
        // Only the first row is used, even if several rows share the topic name.
        cursor.moveToFirst();

        if(cursor.getCount()!=0){
            // Returning true consumes long clicks, so the WebView does not start its own
            // long-press handling such as text selection.
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            contentView.getSettings().setJavaScriptEnabled(true);
            conversationText = conversationText + cursor.getString(cursor.getColumnIndex("conversation_ss"));

            String userContent = "<!DOCTYPE html> <html><body>" + conversationText + "</body></html>";
            // The HTML comes from the string built above. The base URL is empty and there is no
            // history URL.
            contentView.loadDataWithBaseURL("", userContent, "text/html", "utf-8", null);

            contentView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);


                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Every link is handed to an outside browsable app; a link no app opens is
                    // ignored. Returning true keeps the WebView on the conversation.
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

                // Load errors are ignored, and the page stays as rendered.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

            });


        }

        // The cursor is closed once its value has been copied into conversationText. The database
        // itself is left open.
        cursor.close();
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any progress dialog or timer is stopped before the share dialog opens.
                cancelDialogs();
                final Dialog shareDialog = new Dialog(Conversation_Show.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                shareDialog.setContentView(R.layout.gk_share_dialog);
                ListView shareList = (ListView) shareDialog.findViewById(R.id.share_list);

                // The list is queried again on every click, so apps installed since the last click
                // appear.
                shareApps = queryShareApps();
                if (shareApps != null) {

                    shareList.setAdapter(new ShareAppAdapter());
                    // Html.fromHtml turns the conversation's markup into plain text, which is
                    // placed between fixed lines and links.
                    final String shareText = Html.fromHtml(
                                    "\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://app.example/get"+"\n\n"
                                +conversationText+"\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0b95\u0bb2\u0ba8\u0bcd\u0ba4\u0bc1\u0bb0\u0bc8\u0baf\u0bbe\u0b9f\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 (Conversation) \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- \n"
                                +" https://app.example/get")
                            .toString();
                    shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes shareApps, which was set during this same click and
                            // is the list the adapter shows.
                            shareToApp(shareApps.get(position), shareText);
                            shareDialog.dismiss();

                        }
                    });
                }
                // The dialog is shown even when no list was set up.
                shareDialog.show();

            }
        });

    }

    /**
     * Only the timer is stopped here; the progress dialog is handled through onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Leaving the screen dismisses the progress dialog and timer, so neither outlives the visible
     * activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancelDialogs();
    }
}
