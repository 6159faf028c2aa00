/*
 * Shows one post fetched from a server in a WebView, and lets the user bookmark it in a local
 * SQLite table, share its text to an app picked from a list, and leave through an optional
 * interstitial ad. onCreate reads the id and title from the intent extras and calls loadPost. A
 * worker thread posts the id, parses the JSON reply into the shared content field, then signals a
 * main-looper Handler that wraps content in HTML with fontStyle and loads it. The bookmark and
 * share handlers read content, while the ad load callback sets interstitialAd, which handleExit
 * and showExitDialog check to decide whether exit goes through the ad.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.TamilTransliterator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class notiview_Activity extends Activity {

    WebView webView;
    /**
     * Post body HTML taken from the server's "des" field; it is written on the loader thread and
     * read on the main thread by rendering, bookmarking and sharing, and stays null until a reply
     * is parsed.
     */
    String content;
    SQLiteDatabase database;
    LinearLayout adContainer;
    FloatingActionButton bookmarkButton;
    /**
     * Filled by showShareDialog just before the adapter is built; ShareAppAdapter reads this field
     * directly instead of keeping its own copy.
     */
    List<ResolveInfo> shareTargets;
    /**
     * Holds a loaded ad only between a successful load and the ad's dismissal; null means exit
     * finishes at once.
     */
    InterstitialAd interstitialAd = null;
    PrefsHelper adPrefs = new PrefsHelper();
    CountDownTimer loadingTimer;
    String title;
    String postId;
    String fontStyle ;

    /**
     * Row views cached in each list row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ShareViewHolder {
        ImageView icon;
        TextView appName;
        TextView packageName;
    }

    /**
     * Sends message to the chosen app, using a URI-based view intent for the special-cased package
     * and an explicit send intent to the chosen activity for every other app.
     */
    private void shareToApp(final ResolveInfo app, String message) {

        Intent intent;

        //Whatsapp intent
        if (app.activityInfo.packageName.equals("com.whatsapp")) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "மலர் ஆங்கிலம் - தமிழ் அகராதி");
            // The message is encoded here for the URI query; callers pass it plain.
            Uri shareUri = Uri.parse("whatsapp://send?text=" + Uri.encode(message));
            // The action is switched from send to view, and setData below clears the type set
            // above, so this intent resolves by the URI scheme and the package; the text travels
            // inside the URI rather than in EXTRA_TEXT.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(shareUri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
        //Other apps
        else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "மலர் ஆங்கிலம் - தமிழ் அகராதி");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            // Naming the exact activity from the ResolveInfo makes the intent explicit, so no
            // system chooser appears.
            intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            intent.setType("text/*");
            startActivity(intent);
        }

    }

    /**
     * Returns all available activities on the devices that can perform the
     * send action (i.e. share)
     *
     * @return a list of {@link ResolveInfo} objects
     */
    private List<ResolveInfo> getShareTargets() {
        List<ResolveInfo> targets = new ArrayList<ResolveInfo>();

        // Only the action and the text/plain type take part in matching; the sample text extra
        // does not change which activities are returned.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");

        intent.setType("text/plain");

        PackageManager pm = getApplicationContext().getPackageManager();
        targets = pm.queryIntentActivities(intent, 0);

        return targets;
    }
    /**
     * List adapter over shareTargets, showing each target's icon, label and package name through
     * the row layout.
     */
    class ShareAppAdapter extends BaseAdapter {
        /**
         * Taken when the adapter is constructed and used to load icons and labels for every row.
         */
        PackageManager packageManager = getApplicationContext().getPackageManager();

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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            ShareViewHolder viewHolder;
            // A null convertView means there is no row to reuse, so one is inflated and its holder
            // is stored as the tag; otherwise the holder already stored in the reused row is taken
            // back.
            if (convertView == null) {
                viewHolder = new ShareViewHolder();
                v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.gk_layout_share_app, parent, false);

                viewHolder.icon = (ImageView) v.findViewById(R.id.iv_logo);
                viewHolder.appName = (TextView) v.findViewById(R.id.tv_app_name);
                viewHolder.packageName = (TextView) v.findViewById(R.id.tv_app_package_name);

                v.setTag(viewHolder);
            } else {
                viewHolder = (ShareViewHolder) convertView.getTag();
                v = convertView;
            }

            ResolveInfo app = shareTargets.get(position);
            viewHolder.icon.setImageDrawable(app.loadIcon(packageManager));
            viewHolder.appName.setText(app.loadLabel(packageManager));
            viewHolder.packageName.setText(app.activityInfo.packageName);

            return v;
        }
    }
    /**
     * Confirmation dialog shown only while an interstitial is loaded; confirming dismisses it and
     * shows the ad, and the ad's dismissal callback then finishes the activity.
     */
    private void showExitDialog() {

        // The asset typeface is applied to the message and to both button labels set below.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");

        final Dialog dialog = new Dialog(notiview_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dic_exit);
        TextView finish = (TextView) dialog.findViewById(R.id.finish);
        TextView retry = (TextView)dialog.findViewById(R.id.retry);
        final TextView los = (TextView) dialog.findViewById(R.id.los);

        // This dialog layout is shared with other screens; the extra view is hidden here because
        // this prompt does not use it.
        los.setVisibility(View.GONE);

        TextView extmsg = (TextView) dialog.findViewById(R.id.extmsg);
        extmsg.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");

        extmsg.setTypeface(typeface);
        // These Latin-character labels are set together with the asset typeface, so they appear in
        // that font rather than the system one.
        finish.setText("Mk;");
        finish.setTypeface(typeface);

        retry.setText(",y;iy");
        retry.setTypeface(typeface);

        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ad is checked again at click time; if it is gone, the dialog finishes the
                // activity directly instead of showing the ad.
                if(interstitialAd != null) {
                    dialog.dismiss();
                    interstitialAd.show(notiview_Activity.this);
                } else {
                    dialog.dismiss();
                    finish();
                }

            }
        });
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Draws text in bold on a bitmap sized tightly to the text; the bookmark button uses it to
     * show its label as an image.
     */
    public static Bitmap createTextBitmap(String text, float textSize, int textColor) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));

        // Example: if ascent is -28 and descent is 7, the baseline is 28 and the height is 35, so
        // glyphs that drop below the line still fit inside the bitmap.
        float baseline = -paint.ascent(); // ascent() is negative
        float width = paint.measureText(text);
        float height = baseline + paint.descent();

        // The casts drop the fractions, for example a width of 40.7 becomes 40; an empty string
        // would give a width of 0, which Bitmap.createBitmap rejects.
        Bitmap image = Bitmap.createBitmap((int) (width + 0.0f), (int) (height + 0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

    /**
     * Requests a banner and adds it to the container only from onAdLoaded, so a failed load adds
     * nothing to the container.
     */
    public void loadBannerAd(final LinearLayout adContainer) {

        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // Views already in the container are cleared first, so a repeated load leaves a
                // single banner.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);

    }
    /**
     * Closes the shared progress dialog held in AppUtils, not the local dialog created in
     * loadPost, and stops the loading timer if one exists.
     */
    public void dismissLoading() {

        if (AppUtils.progressDialog != null)
            AppUtils.progressDialog.dismiss();

        if (loadingTimer != null)
            loadingTimer.cancel();


    }
    /**
     * Fetches one post by id on a background thread and renders it on the main thread once the
     * thread has finished, whether or not the fetch worked.
     */
    public void loadPost(final String id) {
        final ProgressDialog progressDialog = new ProgressDialog(notiview_Activity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Created while onCreate runs, so it is bound to the main looper; its message cannot be
        // handled until onCreate has returned, by which point fontStyle has been assigned.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        try {
                            // Any exception from dismissing is swallowed, so the page is still
                            // loaded.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        String page = "<!DOCTYPE html> <html><head>" + fontStyle + " </head> <body ><br>" + content + "</body></html>";
                        webView.loadDataWithBaseURL("", page, "text/html", "utf-8", null);
                    }
                };
                runOnUiThread(runnable);
            }
        };

        new Thread() {

            public void run() {

                try {
                    System.out.println("feedback_update_thread starts");
                    ArrayList<NameValuePair> pair = new ArrayList<NameValuePair>(1);
                    // The id is sent as the single form field uid.
                    pair.add(new BasicNameValuePair("uid", "" + id));
                    String result = null;
                    InputStream is = null;

                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        // The server root comes from the content.server system property, with a
                        // default when the property is not set.
                        HttpPost httppost = new HttpPost(System.getProperty("content.server", "https://posts.example") + "/oldpost/getsinglepost.php");
                        httppost.setEntity(new UrlEncodedFormEntity(pair));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }

                    try {
                        // The reply is decoded as ISO-8859-1 with an 8-character buffer, and each
                        // line gets its newline back, so result keeps the line breaks.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();

                    } catch (Exception e) {
                    }
                    try {

                        JSONArray jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        // Each element overwrites content, so the last object's "des" is kept; an
                        // empty array leaves content as it was.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            content = json_data.getString("des");
                        }
                    } catch (JSONException e) {
                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }

                // This line sits outside every try block, so every path reaches it and the
                // progress dialog is always dismissed and the page rebuilt.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }


    /**
     * Loads an interstitial only on every third visit, counted in a stored preference. Starting
     * from 0, the first visit stores 1, the second stores 2, and the third finds 2, resets it to 0
     * and requests the ad.
     */
    public void loadInterstitialAd() {

        System.out.println("load en1 -- "+adPrefs.getInt2(notiview_Activity.this, "Content_ads_shown1_new"));
        if(adPrefs.getInt2(notiview_Activity.this, "Content_ads_shown1_new") == 2) {

            adPrefs.putInt2(notiview_Activity.this, "Content_ads_shown1_new", 0);

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.Cat_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd = ad;

                            // Dismissal clears the reference and finishes the activity; this
                            // callback is what completes an exit that showExitDialog started by
                            // showing the ad.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd = null;
                                    finish();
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
                            // Handle the error
                            interstitialAd = null;

                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    });
            System.out.println("load en2");

        } else {
            adPrefs.putInt2(notiview_Activity.this, "Content_ads_shown1_new", adPrefs.getInt2(notiview_Activity.this, "Content_ads_shown1_new") + 1);
        }

    }
    /**
     * Finishes at once when the pur_ads preference is "yes" or no ad is loaded; otherwise it shows
     * the exit dialog, which leads into the ad.
     */
    public void handleExit() {

        PreferenceHelper prefs = new PreferenceHelper();
        if(!prefs.getString2(notiview_Activity.this, "pur_ads").equals("yes")) {

            if (interstitialAd != null) {
                showExitDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Lists every app that accepts plain-text sends; tapping one converts the current post into a
     * share message and sends it to that app.
     */
    public void showShareDialog(final String cstContentx) {


        final Dialog dialog = new Dialog(notiview_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.gk_share_dialog);
        ListView shareList = (ListView) dialog.findViewById(R.id.share_list);

        // The list is queried again each time the dialog opens, so apps installed since the last
        // share also appear.
        shareTargets = getShareTargets();

        if (shareTargets != null) {
            ShareAppAdapter shareAppAdapter = new ShareAppAdapter();
            shareList.setAdapter(shareAppAdapter);

            shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

                    // The text is read from the content field when the row is tapped, so it
                    // matches the post as loaded at that moment.
                    String postText = content;

                    String convertedText = "";

                    // When segments come back, each one is swapped for a numbered marker before
                    // conversion and restored afterwards, so the marker text, not the segment,
                    // goes through the transliterator.
                    String[] ttSegments = AppUtils.splitBetween(postText, "<tt>", "</tt>");

                    if(ttSegments != null) {

                        Log.e("strrr", "" + ttSegments.length);
                        for (int i = 0; i < ttSegments.length; i++) {
                            // Example: with two segments, the first becomes ((?))0((?)) and the
                            // second ((?))1((?)); replace changes every occurrence of a segment,
                            // so repeated identical segments get the same marker.
                            postText = postText.replace(ttSegments[i], "((?))" + i + "((?))");
                            Log.e("strrrr1", postText);
                        }
                        // Html.fromHtml turns the marked-up post into plain text before
                        // conversion, so tags do not reach the transliterator.
                        convertedText = TamilTransliterator.convert(0, Html.fromHtml(postText).toString());
                        for (int i = 0; i < ttSegments.length; i++) {
                            // Each marker is swapped for its segment rendered to plain text,
                            // keeping the segment out of the transliterated output.
                            convertedText = convertedText.replace("((?))" + i + "((?))", Html.fromHtml(ttSegments[i]).toString());
                            Log.e("strrrr2", convertedText);
                        }


                        // These entities are mapped after conversion; both &#8242; and &#39;
                        // become a prime sign.
                        String[] specialchar = {
                                "&#36;",
                                "&#8242;",
                                "&#39;"};

                        String[] specialchar_repce = {
                                "$",
                                "′",
                                "′"};


                        // Each entity is paired by index with the replacement at the same
                        // position, so the two arrays must keep the same length and order.
                        for (int i = 0; i < specialchar.length; i++) {
                            convertedText = convertedText.replace(specialchar[i], specialchar_repce[i]);
                        }

                        // The converted text goes between a leading and a trailing promotional
                        // line that each carry the app download link.
                        String message = "மலர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://app.example/download" +
                                "\n\n" + convertedText
                                + "\n\nஇதுபோன்ற தகவல்களை அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://app.example/download";


                        shareToApp(shareTargets.get(index), message);
                    } else {
                        // With no segments, the whole post goes through HTML stripping and
                        // transliteration in one pass, followed by the same entity replacement and
                        // message wrapping.
                        convertedText = TamilTransliterator.convert(0, Html.fromHtml(postText).toString());


                        String[] specialchar = {
                                "&#36;",
                                "&#8242;",
                                "&#39;"};

                        String[] specialchar_repce = {
                                "$",
                                "′",
                                "′"};


                        for (int i = 0; i < specialchar.length; i++) {
                            convertedText = convertedText.replace(specialchar[i], specialchar_repce[i]);
                        }

                        String message = "மலர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://app.example/download" +
                                "\n\n" + convertedText
                                + "\n\nஇதுபோன்ற தகவல்களை அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://app.example/download";


                        shareToApp(shareTargets.get(index), message);
                    }

                    // The picker closes only after the share intent has been started.
                    dialog.dismiss();
                }
            });


        }
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same exit path as the close button, so it can also pass through
        // the interstitial.
        handleExit();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.gk_st_lay);

        // Opens the app's private database and creates the bookmark and share tables if they are
        // missing, so later queries always find them.
        database = openOrCreateDatabase("Dictionary", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "title VARCHAR,sahre_msg VARCHAR,date VARCHAR,time VARCHAR);");

        adContainer = (LinearLayout) findViewById(R.id.ads_lay);
        webView = (WebView) findViewById(R.id.web);
        bookmarkButton = (FloatingActionButton)findViewById(R.id.btn_book);

        // Load ads
        PreferenceHelper prefs = new PreferenceHelper();
        // The pur_ads preference controls both ad kinds: when it is not "yes", the visit counter
        // advances and an interstitial may load, and a banner loads if the network is up.
        if(!prefs.getString2(notiview_Activity.this, "pur_ads").equals("yes")) {
            loadInterstitialAd();
        }
        if(prefs.getString2(notiview_Activity.this, "pur_ads").equals("yes")) {
            adContainer.setVisibility(View.GONE);
        } else {
            if(AppUtils.isNetworkAvailable(notiview_Activity.this)) {
                loadBannerAd(adContainer);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }

        TextView sticky = (TextView) findViewById(R.id.sticky);
        // title is still unset here; it is set again below once the extras are read.
        sticky.setText(title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getString("idd");
            title = extras.getString("title");
            String imgurl = extras.getString("image_url");

            sticky.setText(title);
            // The fetch starts before the WebView settings and client are set up below, which is
            // safe because the result is handled on the main looper only after onCreate returns.
            loadPost(postId);

        }

        // The starting label checks title alone, while the click handler matches both title and
        // content; String.valueOf turns a null title into the text "null".
        Cursor bookmarkCursor = database.rawQuery("select * from save_noti where title = ?", new String[]{String.valueOf(title)});
        bookmarkCursor.moveToFirst();
        // The row count alone chooses the label: no match offers saving, and any match offers
        // removal.
        if(bookmarkCursor.getCount() == 0) {
            bookmarkButton.setImageBitmap(createTextBitmap("சேமி", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
        } else {
            bookmarkButton.setImageBitmap(createTextBitmap("நீக்கு", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
        }

        // Returning true consumes every long press, so the WebView's text-selection handling never
        // starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // Enable javascript

        webView.getSettings().setJavaScriptEnabled(true);

        // Load fonts

        fontStyle = "<style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/fonts/banna.ttf') } </style>";

        webView.setWebViewClient(new WebViewClient() {

            // Load errors are ignored, so a failed page stays blank without any message.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {



            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            // Every link is handed to an external browsable activity; a link that no app opens
            // does nothing. Returning true keeps the WebView on the post.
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
        });

        // Toggles the bookmark: with no row matching both title and current content, one is
        // inserted and a notice dialog shown; otherwise the matching rows are deleted.
        bookmarkButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Cursor bookmarkCursor = database.rawQuery("select * from save_noti where title = ? and message = ?",
                        new String[]{String.valueOf(title), String.valueOf(content)});
                bookmarkCursor.moveToFirst();
                if(bookmarkCursor.getCount() == 0) {

                    bookmarkButton.setImageBitmap(createTextBitmap("நீக்கு", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
                    // Only title and message are stored; the other columns stay null.
                    database.execSQL("INSERT INTO save_noti(title,message) values (?,?);",
                            new Object[]{String.valueOf(title), String.valueOf(content)});

                    final Dialog dialog = new Dialog(notiview_Activity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.nodate_dia);
                    // The translucent full-screen theme together with MATCH_PARENT makes the
                    // notice cover the whole screen.
                    dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    Button set = (Button) dialog.findViewById(R.id.btnSet);
                    Button ok = (Button) dialog.findViewById(R.id.btnok);
                    TextView head = (TextView) dialog.findViewById(R.id.head_txt);
                    TextView notxt = (TextView) dialog.findViewById(R.id.editText1);

                    set.setText("வெளியேற");
                    ok.setText("தொடர");
                    head.setText("அறிவிப்பு");
                    notxt.setText("இந்த தகவல் சேமிக்கப்பட்டது, சேமித்த தகவல்களை பார்க்க முகப்பு  பக்கத்தில் உள்ள சேமித்த அறிவிப்புகள் Button-ஐ கிளிக் செய்யவும்.");

                    set.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {

                            // The exit button goes through handleExit, so it too may show the
                            // interstitial.
                            handleExit();

                        }
                    });
                    ok.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();


                } else {

                    bookmarkButton.setImageBitmap(createTextBitmap("சேமி", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));

                    // The delete removes every row with the same title and message, so duplicates
                    // go together.
                    database.execSQL("delete from save_noti where title = ? and message = ?",
                            new Object[]{String.valueOf(title), String.valueOf(content)});

                    Toast.makeText(notiview_Activity.this, "தகவல் நீக்கப்பட்டது",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });




        FloatingActionButton close = (FloatingActionButton) findViewById(R.id.btn_close);

        // The close button takes the same exit path as the back key.
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                handleExit();

            }
        });


        FloatingActionButton shareButton = (FloatingActionButton) findViewById(R.id.fab_share);
        shareButton.setVisibility(View.VISIBLE);

        shareButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Any shared progress dialog is closed first so it does not sit over the share
                // picker.
                dismissLoading();

                // Concatenating with an empty string turns a null content into the text "null".
                showShareDialog(""+content);

            }
        });

    }



    /**
     * The timer is cancelled here because a running CountDownTimer keeps calling back after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadingTimer != null)
            loadingTimer.cancel();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the shared progress dialog whenever the activity leaves the foreground.
        dismissLoading();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
