/*
 * Shows one daily item, picked by the "word" extra: a history event, a birthday, a quote, an
 * article, ten words or general information. The item is fetched for a day and month from a web
 * endpoint and shown in text views or a WebView. When the device is online, each load method shows
 * a spinner and posts a JSON request on a worker thread. The worker copies the last array entry
 * into four shared description and title fields, then control returns to the UI thread to render
 * them. A date picker reloads four of the categories for another day, and the share button builds
 * a text message from the shown content and hands it to an app chosen from the ACTION_SEND
 * targets. Interstitial and banner ads are loaded unless the "pur_ads" preference is "yes", and a
 * loaded interstitial routes back-navigation through a confirmation dialog whose exit path shows
 * the ad before finishing.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.JsonHttpClient;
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
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PreferenceHelper;

/**
 * The activity passes itself as the TextToSpeech listener, so the engine created in onCreate
 * reports its startup result to onInit below.
 */
public class Online_Histiry_of_the_day extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Spinner shared by all load methods; each load replaces it with a new dialog, and the
     * UI-thread callbacks and onDestroy dismiss whichever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    String html, htmlHead;
    TextView tamilWord, engWord,tamilTitleView,engTitleView;
    /**
     * Starts as "0", which loadInformation reads as "nothing loaded yet"; every loader overwrites
     * it with the engdes value of the last entry it parses.
     */
    String engDescription = "0";
    LinearLayout dateSelectionLayout;
    CountDownTimer countDownTimer;
    WebView webView;
    RelativeLayout webviewLayout;
    TextView dateView,backText,shareText;
    /**
     * category holds the "word" extra and drives which loader runs, which title is shown and how
     * the share message is built; tamilDescription stays null until a response is parsed, which
     * loadTenWords shows as a no-data page.
     */
    String tamilDescription;String category;
    private DatePickerDialog datePickerDialog;
    String engTitle;
    /**
     * dayMonth is today as two-digit day and month joined by a slash, the date form every loader
     * sends to the server.
     */
    String tamilTitle,dayMonth;
    /**
     * Checking isShowing before dismiss means onDestroy does nothing when a finished load has
     * already closed the spinner.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Filled by queryShareApps just before the share dialog opens; ShareAppAdapter and the row
     * click both read it by position, so rows and clicks refer to the same entries.
     */
    List<ResolveInfo> shareApps;
    /**
     * Sends messageToShow to the chosen ResolveInfo: the com.whatsapp package gets a VIEW intent
     * on a whatsapp URI carrying the encoded text, and any other package gets an explicit SEND
     * intent aimed at its resolved activity.
     */
    private void shareToApp(ResolveInfo app, String messageToShow) {
        if (app.activityInfo.packageName.equals("com.whatsapp")) {
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.setType("text/*");
            String subject = "Lexora ஆங்கிலம் - தமிழ் அகராதி";
            waIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // Uri.encode escapes spaces, newlines and the non-ASCII Tamil letters, so the whole
            // message travels as one text query parameter.
            Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(messageToShow));

            // The action is switched from SEND to VIEW after the extras are set, and setData below
            // also clears the text type set earlier, so resolution goes by the URI scheme and the
            // fixed package.
            waIntent.setAction(Intent.ACTION_VIEW);
            waIntent.setData(uri);
            waIntent.setPackage("com.whatsapp");
            startActivity(waIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            String subject = "Lexora ஆங்கிலம் - தமிழ் அகராதி";
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, messageToShow);
            // Naming both the package and the activity class makes the intent explicit, so it goes
            // straight to the row the user picked without a system chooser.
            intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));

            intent.setType("text/*");
            startActivity(intent);
        }


    }
    /**
     * Asks the package manager for every activity that accepts ACTION_SEND with text/plain; extras
     * take no part in intent matching, so the result depends only on the action and the type.
     */
    private List<ResolveInfo> queryShareApps() {
        final List<ResolveInfo> installedApps = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        return getPackageManager()
                .queryIntentActivities(intent, 0);
    }
    /**
     * Built only when handleExit finds a loaded interstitial; the finish button hands control to
     * the ad, whose dismissal callback set up in loadInterstitialAd finishes the activity.
     */
    private void showExitDialog() {
        // The font loaded from assets is applied to the message and to both button labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
        final Dialog dialog = new Dialog(Online_Histiry_of_the_day.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dic_exit);
        TextView fin, re;
        fin = (TextView) dialog.findViewById(R.id.finish);
        re = (TextView) dialog.findViewById(R.id.retry);
        TextView los = (TextView) dialog.findViewById(R.id.los);
        // The los view of the shared exit layout is hidden because this screen uses only the
        // message and the two buttons.
        los.setVisibility(View.GONE);
        TextView det = (TextView) dialog.findViewById(R.id.extmsg);
        det.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");
        det.setTypeface(tf);
        fin.setText("Mk;");
        fin.setTypeface(tf);
        re.setText(",y;iy");
        re.setTypeface(tf);
        fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                // With an ad ready, the dialog closes and the ad is shown; finishing is left to
                // onAdDismissedFullScreenContent, so the activity stays alive behind the ad.
                if (interstitialAd != null) {
                    dialog.dismiss();
                    interstitialAd.show(Online_Histiry_of_the_day.this);               } else {

                    // Without an ad, the activity finishes at once with the same right-slide
                    // transition used by every exit path in this class.
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    dialog.dismiss();
                }


            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The second button only closes the dialog and leaves the user on this screen.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    String dateText;
    TextToSpeech tts;
    InterstitialAd interstitialAd = null;
    /**
     * Stores the counter that loadInterstitialAd uses to decide on which calls an interstitial is
     * requested.
     */
    PrefsHelper  adPrefs = new PrefsHelper();
    // Returns the substrings found between each open and close marker, or null when there are none.
    public static String[] splitBetween(final String str,
                                        final String open,
                                        final String close) {
        // A null input or an empty marker gives null, the same result as a string with no complete
        // marker pair; an empty input string gives an empty array instead.
        if (str == null || AppUtils.isEmpty(open) || AppUtils.isEmpty(close)) {
            return null;
        }
        final int strLen = str.length();
        if (strLen == 0) {
            return new String[0];
        }
        final int closeLen = close.length();
        final int openLen = open.length();
        final List<String> list = new ArrayList<String>();
        int pos = 0;
        // Scanning stops once no more than closeLen characters remain after pos, or, below, when
        // no open marker remains or an open marker has no close after it.
        while (pos < strLen - closeLen) {
            int start = str.indexOf(open, pos);
            if (start < 0) {
                break;
            }
            // Example: for a<tt>x</tt>b<tt>y</tt> (length 22) the first open is at 1, so start is
            // 5 and end is 6, x is taken and pos becomes 11. The second open at 12 gives start 16,
            // end 17 and y, and pos becomes 22, which ends the loop with x and y.
            start += openLen;
            final int end = str.indexOf(close, start);
            if (end < 0) {
                break;
            }
            list.add(str.substring(start, end));
            // Moving pos past the close marker means each pair is taken once, left to right, with
            // no overlap between pairs.
            pos = end + closeLen;
        }
        if (list.isEmpty()) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }
    /**
     * The AdView is attached to layout only in onAdLoaded, so the container keeps its old content
     * until an ad arrives; removeAllViews leaves it holding just this one ad.
     */
    public void showBannerAd(LinearLayout layout ){

        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Indru_Banner));
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                System.out.println("@@@loaded");
                layout.removeAllViews();
                layout.addView(adView);
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        // Loading is asynchronous; AdListener's other callbacks are not overridden, so a failed
        // load leaves the layout as it was.
        adView.loadAd(adRequest);
    }

    /**
     * Dismisses the progress dialog held statically by AppUtils, not this activity's own
     * progressDialog, and cancels the timer when one is set; onPause and the share button call it.
     */
    public void stopLoading() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
    /**
     * An interstitial is requested only when the stored count is exactly 2, and the count is then
     * reset to 0; any other value is just raised by one. Starting from 0, calls see 0, 1 and 2, so
     * the third call loads an ad and the cycle repeats.
     */
    public void loadInterstitialAd() {

        System.out.println("load en1 -- "+adPrefs.getInt2(Online_Histiry_of_the_day.this,"indru_Content_ads_shown_admob"));
        if (adPrefs.getInt2(Online_Histiry_of_the_day.this, "indru_Content_ads_shown_admob") == 2) {

            // The count is reset before the request, so a failed load still starts a new cycle of
            // three calls.
            adPrefs.putInt2(Online_Histiry_of_the_day.this, "indru_Content_ads_shown_admob", 0);

            AdRequest adRequest = new AdRequest.Builder().build();

            // The ad arrives later on the callback; until then interstitialAd stays null, and
            // handleExit finishes directly without the exit dialog.
            InterstitialAd.load(this,getString(R.string.Indru_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {

                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd = ad;

                            // The content callback is attached to the loaded ad itself, so
                            // dismissing that ad clears the field and ends the activity.
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            interstitialAd = null;

                                            // Finishing here completes the exit begun by the exit
                                            // dialog's finish button, which kept the activity open
                                            // while the ad was on screen.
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
                            // A failed load leaves the field null, so back-navigation skips the
                            // dialog and closes immediately.
                            interstitialAd = null;
                           String error =
                                    String.format("domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    });

            System.out.println("load en2");
        }
        else{
            adPrefs.putInt2(Online_Histiry_of_the_day.this,"indru_Content_ads_shown_admob",adPrefs.getInt2(Online_Histiry_of_the_day.this,"indru_Content_ads_shown_admob")+1);
        }

    }

    /**
     * Called by both the back button and the back text view: a user without the purchase flag and
     * with a loaded interstitial gets the confirmation dialog, and every other case leaves at
     * once.
     */
    public void handleExit(){

        PreferenceHelper preferenceHelper = new PreferenceHelper();

        // Only the exact string "yes" switches the ad path off.
        if (!preferenceHelper.getString(this, "pur_ads").equals("yes")) {


            if (interstitialAd != null) {

                showExitDialog();

            } else {

            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }

        }

        else{

            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }
    /**
     * Fetches the daily word list for a day and month and renders tamilDescription as an HTML page
     * in the WebView, where the other loaders fill text views instead.
     */
    public void loadTenWords(final String date) {

        System.out.println("################day2"+date);

        // The handler is created on the calling thread's looper, which is the main thread when
        // called from onCreate, so handleMessage and its runOnUiThread body run on the UI thread.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        System.out.println("##################aa"+engDescription);
                        System.out.println("##################bb"+tamilDescription);
                        System.out.println("##################cc"+engTitle);
                        System.out.println("##################dd"+tamilTitle);
                        // The guard covers a spinner that is already gone, for instance one that
                        // onDestroy or a newer load has already dealt with.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // A null description means no entry has been parsed yet, so the page shows
                        // a fallback line instead of the text null.
                        if(tamilDescription==null){

                            tamilDescription="No data available";
                            // The style block declares the bamini family from the fonts folder in
                            // assets and sets 20px text for the body and for tables.
                            htmlHead = "<style> body { font-size:20px; } table { font-size:20px; <font face='" + "bamini" + "' > }</style>" +
                                    "<style> " +
                                    "@font-face { font-family:'bamini'; " +
                                    "src: url('file:///android_asset/fonts/baamini.ttf') } " +
                                    "</style>";

                            html = "<!DOCTYPE html> <html><head>" + htmlHead + " </head> <body ><br>" + tamilDescription + "</body></html>";

                            webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);

                        }
                        else {
                            htmlHead = "<style> body { font-size:20px; } table { font-size:20px; <font face='" + "bamini" + "' > }</style>" +
                                    "<style> " +
                                    "@font-face { font-family:'bamini'; " +
                                    "src: url('file:///android_asset/fonts/baamini.ttf') } " +
                                    "</style>";

                            html = "<!DOCTYPE html> <html><head>" + htmlHead + " </head> <body ><br>" + tamilDescription + "</body></html>";

                            webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);

                        }


                    }
                };
                runOnUiThread(runnable);
            }
        };
        // When IxveMexActivity.isOnline is false nothing happens: no spinner, no request and no
        // change to the fields or the views.
        if (IxveMexActivity.isOnline(Online_Histiry_of_the_day.this)){
            progressDialog = new ProgressDialog(Online_Histiry_of_the_day.this);
            // The spinner cannot be cancelled by the user, so it stays until the handler's
            // runnable dismisses it after the request ends.
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading please wait...");
            progressDialog.show();

            Thread worker = new Thread() {
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        JsonHttpClient jHttpclient = new JsonHttpClient();
                        String url = "https://lexora.example/dictionary/getdailytenwords.php";
                        JSONObject jsonobj_get = new JSONObject();

                        try {
                            // The request body is a JSON object with a one-letter type and the
                            // day-and-month string; ten words, article and information send "a",
                            // history sends "h", birthday sends "b" and quote sends "q".
                            jsonobj_get.put("type", "a");
                            jsonobj_get.put("date", ""+date);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // JsonHttpClient.post blocks this worker thread until the reply arrives,
                        // which is why the request runs off the UI thread.
                        String responseString = jHttpclient.post(url, jsonobj_get);

                        System.out.println("response : " + responseString);

                        try {
                            JSONArray entries = new JSONArray(responseString);
                            System.out.println("Update===1" + responseString);

                            System.out.println("Date_value:" + entries.length());

                            // Each entry overwrites the four shared fields, so only the last one
                            // counts: a two-entry array leaves the second entry's texts, and an
                            // empty array leaves the values from before.
                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);

                                // getString throws when a key is missing, and the catch below then
                                // ends the loop; with engdes and tamdes present but engtitle
                                // missing, only the two descriptions are updated.
                                engDescription = entry.getString("engdes");
                                tamilDescription = entry.getString("tamdes");
                                engTitle = entry.getString("engtitle");
                                tamilTitle = entry.getString("tamtitle");

                             }


                        } catch (JSONException e) {

                        }
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    // The message is sent after any caught exception too, so the spinner is
                    // dismissed once the worker ends, whether or not data arrived.
                    handler.sendEmptyMessage(0);

                }
            };
            worker.start();}


    }
    /**
     * Fetches the article for a day and month and writes its English and Tamil texts into the word
     * views; a title is shown only when the server sends something other than "-".
     */
    public void loadArticle(final String date) {

        System.out.println("################day2"+date);
        final Handler handler = new Handler(Looper.myLooper()) {

            @Override


            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // Both description views are set from the shared fields, so a request that
                        // failed shows whatever the previous load left there.
                        engWord.setText(engDescription);
                        tamilWord.setText(tamilDescription);
                        // Both titles must be non-null before either is checked; a "-" title means
                        // no title, and that title view is then left as it is.
                        if(engTitle!=null && tamilTitle!=null) {

                            if (!engTitle.equals("-")) {
                                engTitleView.setVisibility(View.VISIBLE);
                                engTitleView.setText(engTitle);
                            }
                            if (!tamilTitle.equals("-")) {
                                tamilTitleView.setVisibility(View.VISIBLE);
                                tamilTitleView.setText(tamilTitle);
                            }
                        }

                    }
                };
                runOnUiThread(runnable);
            }
        };
        if (IxveMexActivity.isOnline(Online_Histiry_of_the_day.this)){
            progressDialog = new ProgressDialog(Online_Histiry_of_the_day.this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading please wait...");
            progressDialog.show();

            Thread worker = new Thread() {
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        JsonHttpClient jHttpclient = new JsonHttpClient();
                        String url = "https://www.lexora.example/dictionary/getdayarticle.php";
                        JSONObject jsonobj_get = new JSONObject();

                        try {
                            jsonobj_get.put("type", "a");
                            jsonobj_get.put("date", ""+date);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        String responseString = jHttpclient.post(url, jsonobj_get);

                        System.out.println("response : " + responseString);

                        try {
                            JSONArray entries = new JSONArray(responseString);
                            System.out.println("Update===1" + responseString);

                            System.out.println("Date_value:" + entries.length());

                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);

                                engDescription = entry.getString("engdes");
                                tamilDescription = entry.getString("tamdes");
                                engTitle = entry.getString("engtitle");
                                tamilTitle = entry.getString("tamtitle");

                            }


                        } catch (JSONException e) {

                        }
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(0);

                }
            };
            worker.start();}
    }
    /**
     * Same flow as loadArticle, against the birthday endpoint with type "b".
     */
    public void loadBirthday(final String date) {
       final Handler handler = new Handler(Looper.myLooper()) {
           @Override
           public void handleMessage(Message msg) {
               Runnable runnable = new Runnable() {
                   public void run() {
                       System.out.println("onPostExecute");
                       if (progressDialog != null && progressDialog.isShowing())
                           progressDialog.dismiss();

                       engWord.setText(engDescription);
                       tamilWord.setText(tamilDescription);
                       if(engTitle!=null && tamilTitle!=null) {
                           if (!engTitle.equals("-")) {
                               engTitleView.setVisibility(View.VISIBLE);
                               engTitleView.setText(engTitle);
                           }
                           if (!tamilTitle.equals("-")) {
                               tamilTitleView.setVisibility(View.VISIBLE);
                               tamilTitleView.setText(tamilTitle);
                           }
                       }

                   }
               };
               runOnUiThread(runnable);
           }
       };

        if (IxveMexActivity.isOnline(Online_Histiry_of_the_day.this)){

        progressDialog = new ProgressDialog(Online_Histiry_of_the_day.this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading please wait...");
        progressDialog.show();

       Thread worker = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    JsonHttpClient jHttpclient = new JsonHttpClient();
                    String url = "https://www.lexora.example/dictionary/getdaybirthday.php";
                    JSONObject jsonobj_get = new JSONObject();

                    try {
                        jsonobj_get.put("type", "b");
                        jsonobj_get.put("date", ""+date);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    String responseString = jHttpclient.post(url, jsonobj_get);

                    System.out.println("response : " + responseString);

                    try {
                        JSONArray entries = new JSONArray(responseString);
                        System.out.println("Update===1" + responseString);

                        System.out.println("Date_value:" + entries.length());

                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);

                            engDescription = entry.getString("engdes");
                            tamilDescription = entry.getString("tamdes");
                            engTitle = entry.getString("engtitle");
                            tamilTitle = entry.getString("tamtitle");

                        }


                    } catch (JSONException e) {

                    }
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);

            }
        };
        worker.start();}
    }

    /**
     * Does not call super, so the system never finishes the activity directly; handleExit chooses
     * between the exit dialog and finishing.
     */
    public void onBackPressed() {

        handleExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView, so the layout is shown without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dic_history_of_day);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Online_Histiry_of_the_day.this);
        System.out.println("###==========History AC");

        // Opening and then closing myDB creates the database file when it does not exist yet;
        // nothing is read from it here.
        SQLiteDatabase myDB = this.openOrCreateDatabase("myDB",
                Context.MODE_PRIVATE, null);
        myDB.close();
        // The activity itself is the init listener, and onDestroy shuts this engine down.
        tts = new TextToSpeech(this, this);
        // The "word" extra selects the category; content loads only for his, bir, quto, art,
        // 10daily or dailyinformation.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            category = extras.getString("word");

}

        PreferenceHelper preferenceHelper = new PreferenceHelper();

        // Interstitial counting and loading happen only for users without the purchase flag.
        if (!preferenceHelper.getString(Online_Histiry_of_the_day.this, "pur_ads").equals("yes")) {

            loadInterstitialAd();


        }

        LinearLayout ad =( LinearLayout) findViewById(R.id.add);
        // For purchased users and offline devices the banner slot is hidden; otherwise it is
        // filled once a banner loads.
        if (preferenceHelper.getString(this, "pur_ads").equals("yes")){

            ad.setVisibility(View.GONE);

        }
        else {

            if (!AppUtils.isNetworkAvailable(this)) {
                ad.setVisibility(View.GONE);
            } else {
               showBannerAd(ad);

            }
        }


        // today is formatted twice: as dd/MM for the server request and as dd/MM/yyyy for the
        // title and the date view.
        Date today = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM");
        dayMonth = df.format(today);

        shareText = (TextView)findViewById(R.id.txt_share);
        backText = (TextView)findViewById(R.id.txt_back);
        dateView = (TextView)findViewById(R.id.date_selection);
        dateSelectionLayout  = (LinearLayout) findViewById(R.id.date_selection_lay);
        webviewLayout  = (RelativeLayout) findViewById(R.id.webview_layout_view);
        webView = (WebView) findViewById(R.id.web_view);
        // Returning true consumes long clicks on the WebView, which keeps the default text
        // selection from starting.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleExit();

            }
        });

        engWord =(TextView)findViewById(R.id.eng_word);
        tamilWord =(TextView)findViewById(R.id.tamil_word);

        engTitleView =(TextView)findViewById(R.id.eng_tit);
        tamilTitleView =(TextView)findViewById(R.id.tamil_tit);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
        String date = dateFormat.format(Calendar.getInstance().getTime());
        // The baamini font is applied to both Tamil views so their text renders in that font.
        final Typeface tamilFont = Typeface.createFromAsset(
                getAssets(), "baamini.ttf");
        tamilWord.setTypeface(tamilFont);
        tamilTitleView.setTypeface(tamilFont);

        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        dateText = df1.format(today);
        final TextView titleView = (TextView)findViewById(R.id.tit);
        // Each category runs its loader with today's day and month and sets a two-line title;
        // 10daily also shows the WebView layout and hides the date row, and dailyinformation hides
        // the date row as well.
        if(category.equals("his")){
            loadHistory(dayMonth);
            titleView.setText("This Day in History"+"\n"+dateText);
        }else if(category.equals("bir")){
            loadBirthday(dayMonth);
            titleView.setText("Today's Birthday"+"\n"+dateText);
        }else if(category.equals("quto")){
            loadQuote(dayMonth);
            titleView.setText("Quote of The Day"+"\n"+dateText);
        }else if(category.equals("art")){
            loadArticle(dayMonth);
            titleView.setText("Article of The Day"+"\n"+dateText);
        }else if(category.equals("10daily")){
            webviewLayout.setVisibility(View.VISIBLE);
            dateSelectionLayout.setVisibility(View.GONE);
            loadTenWords(dayMonth);
            titleView.setText("Today 10 Words"+"\n"+dateText);
        }else if(category.equals("dailyinformation")){
            dateSelectionLayout.setVisibility(View.GONE);
            loadInformation(dayMonth);
            titleView.setText("Today's Information"+"\n"+dateText);
        }
        dateView.setText(""+dateText);

        // The picker is created on today's year, month and day.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months run from 0 to 11, so one is added before formatting.
                monthOfYear++;
                String fullDate;

                String realDay;
                // Day and month are zero-padded to two digits to match the dd/MM form used in
                // onCreate: a day of 7 becomes 07, and a picker month of 8 becomes 9 and then 09.
                if(dayOfMonth<10){
                    realDay = "0"+dayOfMonth;
                }else{
                    realDay = ""+dayOfMonth;
                }
                String realMonth;
                if(monthOfYear<10){
                    realMonth = "0"+monthOfYear;
                }else{
                    realMonth = ""+monthOfYear;
                }

                fullDate = realDay+"/"+realMonth+"/"+year;
                // sumMonth keeps only day and month, the form sent to the server, while fullDate
                // with the year is for display.
                String sumMonth = realDay+"/"+realMonth;
                // Only history, birthday, quote and article reload here; for the other categories
                // only the date text below changes.
                if(category.equals("his")) {
                    // The picker checks AppUtils.isNetworkAvailable and shows a toast. The load
                    // methods still check IxveMexActivity.isOnline themselves.
                    if (AppUtils.isNetworkAvailable(Online_Histiry_of_the_day.this)) {
                        loadHistory(sumMonth);
                        titleView.setText("This Day in History" + "\n" + fullDate);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                    }
                }else if(category.equals("bir")) {
                    if (AppUtils.isNetworkAvailable(Online_Histiry_of_the_day.this)) {
                        loadBirthday(sumMonth);
                        titleView.setText("Today's Birthday" + "\n" + fullDate);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                    }
                }else if(category.equals("quto")) {
                    if (AppUtils.isNetworkAvailable(Online_Histiry_of_the_day.this)) {
                        loadQuote(sumMonth);
                        titleView.setText("Quote of The Day" + "\n" + fullDate);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                    }
                }else if(category.equals("art")) {
                    if (AppUtils.isNetworkAvailable(Online_Histiry_of_the_day.this)) {
                        loadArticle(sumMonth);
                        titleView.setText("Article of The Day" + "\n" + fullDate);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                    }
                }


                // The shown date is updated even when the toast reported no connection and nothing
                // was reloaded.
                dateView.setText(realDay+"/"+realMonth+"/"+year);

            }

        }, year, month, day);

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maximum date is reset to the current time on every open, so the latest day
                // that can be picked is today at the moment of opening.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
            }
        });
                shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopLoading();
                   // Title and description are read from the views, not the fields, and passed
                   // through Html.fromHtml to drop markup before TamilTransliterator.convert is
                   // run on them with first argument 0.
                   String tamilTitleText = Html.fromHtml(  tamilTitleView.getText().toString()).toString();
                        String tamilDescriptionText = Html.fromHtml(tamilWord.getText().toString()).toString();

                        String titleTamil = TamilTransliterator.convert(
                                0, tamilTitleText);
                        String descriptionTamil = TamilTransliterator.convert(
                                0, tamilDescriptionText);

                        System.out.println("#########################result11" + titleTamil);
                        System.out.println("#########################result12" + descriptionTamil);

                        // Stays empty for a category not matched below, so the share dialog would
                        // then send empty text.
                        String messageToShow="";

                        // Article and birthday messages carry both titles and both descriptions,
                        // while quote and history carry only the English text and the converted
                        // Tamil description.
                        if(category.equals("art")){

                             messageToShow = "Lexora ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n" +
                                    "Article of the day:-\n\n" + engTitleView.getText().toString() + "\n" + "\n" + engWord.getText().toString() + "\n" + "\n" + titleTamil + "\n" + "\n" + descriptionTamil +"\n\n" +
                                    "இதுபோன்ற அறிவுமிக்க தகவல்களின் கட்டுரைகளை அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- http://bit.ly/2kE4soU";

                        }else if(category.equals("quto")){

                            messageToShow ="Lexora ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://goo.gl/7orr0d\n\n" +
                                    "Quote of the day:-\n\n"+ engWord.getText().toString() + "\n" + "\n" + descriptionTamil +"\n\n" +
                                    "இதுபோன்ற சிறந்த அறிஞர்களின் மேற்கோள்களை அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- http://bit.ly/2kE4soU";

                        }
                        else if(category.equals("his")){

                            messageToShow = "Lexora ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. செயலியை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://goo.gl/7orr0d\n\n" +
                                    "This day in history:-\n\n"+ engWord.getText().toString() + "\n" + "\n" + descriptionTamil +"\n\n" +
                                    "இதுபோன்ற வரலாற்று நிகழ்வுகளை அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- http://bit.ly/2kE4soU";

                        }
                        else if(category.equals("bir")) {

                            messageToShow = "Lexora ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. செயலியை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://goo.gl/7orr0d\n\n" +
                                    "Today's birthday:-\n\n" + engTitleView.getText().toString() + "\n" + "\n" + engWord.getText().toString() + "\n" + "\n" + titleTamil + "\n" + "\n" + descriptionTamil +"\n\n" +
                                    "இதுபோன்ற சிறந்த தலைவர்களின் பிறந்த நாட்களை அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- http://bit.ly/2kE4soU";

                        }
                        else if (category.equals("10daily")){

                            // Ten-words sharing starts from the raw HTML in the field, because
                            // that content is shown in the WebView rather than in tamilWord.
                            String tamilDescriptionTT = tamilDescription;
                            // Text inside <tt> tags is kept out of the conversion: each segment is
                            // swapped for a numbered placeholder, the rest is converted, and then
                            // each placeholder is swapped back for its segment text with the
                            // markup removed.
                            String ttSegments[] = splitBetween(tamilDescriptionTT,"<tt>","</tt>");
                            String convertedDescription;

                            if(ttSegments!=null) {
                                Log.e("strrr", ""+ttSegments.length);

                                for (int y = 0; y < ttSegments.length; y++) {

                                    // Example: segments x and y turn <tt>x</tt> and <tt>y</tt>
                                    // into <tt>((?))0((?))</tt> and <tt>((?))1((?))</tt>;
                                    // String.replace swaps every occurrence of a segment's text,
                                    // not only the one between the tags.
                                    tamilDescriptionTT = tamilDescriptionTT.replace(ttSegments[y], "((?))" + y + "((?))");
                                    Log.e("strrrr1", "" + tamilDescriptionTT);
                                }

                                String convertedText = TamilTransliterator.convert(
                                        0, (Html.fromHtml(tamilDescriptionTT)).toString());


                                for (int j = 0; j < ttSegments.length; j++) {

                                    // Only placeholders that come through the conversion unchanged
                                    // are found and restored here.
                                    convertedText = convertedText.replace("((?))"+j+"((?))" , ( Html.fromHtml(ttSegments[j])).toString());
                                    Log.e("strrrr2", "" + convertedText);
                                }

                                // Entity text still present after conversion is turned back into
                                // characters. "&#8242;" and "&#39;" both become ′.
                                String word[] = {"&#36;", "&#8242;", "&#39;"};

                                String replaceWord[] = {"$", "′", "′"};

                                for (int x = 0; x < 3; x++) {

                                    convertedText = convertedText.replace(word[x], replaceWord[x]);
                                }

                                convertedDescription = convertedText;

                            }
                            else{

                                // With no <tt> segments, the whole description is stripped of
                                // markup and converted in one pass, followed by the same entity
                                // replacement.
                                String convertedText = TamilTransliterator.convert(
                                        0, (Html.fromHtml(tamilDescriptionTT)).toString());

                                String word[] = {"&#36;", "&#8242;", "&#39;"};
                                String replaceWord[] = {"$", "′", "′"};

                                for (int x = 0; x < 3; x++) {

                                    convertedText = convertedText.replace(word[x], replaceWord[x]);
                                }
                                convertedDescription = convertedText;

                            }

                            // The converted description goes in without a label, directly before
                            // the closing line.
                            messageToShow = "Lexora ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. செயலியை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://goo.gl/7orr0d\n\n" +
                                     convertedDescription + "இதுபோன்ற Daily 10 Words-ஐ அறிந்து கொள்ள  ஆங்கிலம் - தமிழ் அகராதி மென்பொருளை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- http://bit.ly/2kE4soU";

                        }
                        else if (category.equals("dailyinformation")){

                            // Information sharing takes the Tamil description from tamilWord and
                            // strips markup once before the <tt> search; the same placeholder
                            // steps then run as for ten words.
                            String tamilDescriptionTT = Html.fromHtml(tamilWord.getText().toString()).toString();
                            String ttSegments[] = splitBetween(tamilDescriptionTT,"<tt>","</tt>");
                            String convertedDescription;

                            if(ttSegments!=null) {
                                Log.e("strrr", ""+ttSegments.length);

                                for (int y = 0; y < ttSegments.length; y++) {

                                    tamilDescriptionTT = tamilDescriptionTT.replace(ttSegments[y], "((?))" + y + "((?))");
                                    Log.e("strrrr1", "" + tamilDescriptionTT);
                                }

                                String convertedText = TamilTransliterator.convert(
                                        0, (Html.fromHtml(tamilDescriptionTT)).toString());


                                for (int j = 0; j < ttSegments.length; j++) {

                                    convertedText = convertedText.replace("((?))"+j+"((?))" , ( Html.fromHtml(ttSegments[j])).toString());
                                    Log.e("strrrr2", "" + convertedText);
                                }

                                String word[] = {"&#36;", "&#8242;", "&#39;"};

                                String replaceWord[] = {"$", "′", "′"};

                                for (int x = 0; x < 3; x++) {

                                    convertedText = convertedText.replace(word[x], replaceWord[x]);
                                }

                                convertedDescription = convertedText;

                            }
                            else{

                                String convertedText = TamilTransliterator.convert(
                                        0, (Html.fromHtml(tamilDescriptionTT)).toString());

                                String word[] = {"&#36;", "&#8242;", "&#39;"};
                                String replaceWord[] = {"$", "′", "′"};

                                for (int x = 0; x < 3; x++) {

                                    convertedText = convertedText.replace(word[x], replaceWord[x]);
                                }
                                convertedDescription = convertedText;

                            }

                            // titleTamil comes from the Tamil title view, converted above.
                            messageToShow = "Lexora ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. செயலியை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://goo.gl/7orr0d\n\n" +
                                    "Today's Information:-\n\n" + engTitleView.getText().toString() + "\n" + "\n" + engWord.getText().toString() + "\n" + "\n" + titleTamil + "\n" + "\n" + convertedDescription +"\n\n" +
                                    "இதுபோன்ற பல தகவல்களை அறிந்து கொள்ள இந்த செயலியை தரவிறக்கம் செய்ய இந்த லிங்கை கிளிக் செய்யவும்:- \n https://goo.gl/7orr0d\n\n";

                        }
                        // The share dialog lists the apps found by queryShareApps; picking a row
                        // sends the message held in text to that app and closes the dialog.
                        final Dialog dialog = new Dialog(Online_Histiry_of_the_day.this,
                                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.gk_share_dialog);
                        ListView listView = (ListView) dialog.findViewById(R.id.share_list);
                        // Querying on each press makes the list match the apps installed at that
                        // moment.
                        shareApps = queryShareApps();
                        if (shareApps != null) {
                            listView.setAdapter(new ShareAppAdapter());
                            // messageToShow is copied into a final local so the anonymous click
                            // listener can use it.
                            final String text = messageToShow;

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    // position indexes shareApps directly, matching the rows built
                                    // by the adapter.
                                    shareToApp(shareApps.get(position), text);
                                    dialog.dismiss();
                                }
                            });
                        }

                        dialog.show();
                    }
                });



    }
    /**
     * Cancels the timer, dismisses this activity's spinner so no dialog outlives its window, and
     * shuts down the TextToSpeech engine to release it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        dismissProgress();
        if (tts != null) {
            tts.shutdown();
        }
    }

    /**
     * Turns the outer shareApps list into rows showing each app's icon, label and package name; it
     * reads the field on every call, so shareApps is filled before the adapter is attached.
     */
    class ShareAppAdapter extends BaseAdapter {
        PackageManager manager;

        public ShareAppAdapter() {
            // The package manager is fetched once and reused to load icons and labels for every
            // row.
            manager = getPackageManager();
        }

        @Override
        public int getCount() {
            // The row count follows the list size at each call.
            return shareApps.size();
        }

        @Override
        public Object getItem(int position) {
            return shareApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler uses position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            View view;
            // A row is inflated only when no recycled view is offered; a recycled view carries its
            // ViewHolder in its tag, so findViewById runs once per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(Online_Histiry_of_the_day.this).inflate(R.layout.gk_layout_share_app, parent, false);
                viewHolder.logoView = (ImageView) view.findViewById(R.id.iv_logo);
                viewHolder.appNameView = (TextView) view.findViewById(R.id.tv_app_name);
                viewHolder.packageNameView = (TextView) view.findViewById(R.id.tv_app_package_name);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            ResolveInfo info = shareApps.get(position);
            // loadIcon and loadLabel are called on every bind, with nothing cached between rows.
            viewHolder.logoView.setImageDrawable(info.loadIcon(manager));
            viewHolder.appNameView.setText(info.loadLabel(manager));
            viewHolder.packageNameView.setText(info.activityInfo.packageName);
            return view;
        }
    }

    /**
     * Holds the three child views of one share row, so getView can rebind a recycled row without
     * looking them up again.
     */
    static class ViewHolder {
        ImageView logoView;
        TextView appNameView;
        TextView packageNameView;
    }
    /**
     * Leaving the screen runs stopLoading, which dismisses the AppUtils dialog and cancels the
     * timer.
     */
    @Override
    protected void onPause() {
        super.onPause();
            stopLoading();
    }
    @Override
    protected void onResume() {
        super.onResume();
        final LinearLayout ad =( LinearLayout) findViewById(R.id.add);
        PreferenceHelper preferenceHelper = new PreferenceHelper();

    }
    /**
     * Same fetch flow, against the daily information endpoint with type "a", but the result step
     * checks engDescription for its starting "0" to show a no-data message.
     */
    public void loadInformation(final String date) {

        System.out.println("################day2"+date);

        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // engDescription is still "0" only when no response has set it; an empty
                        // array on the first load therefore gives "No data available" with the
                        // Tamil view hidden.
                        if (engDescription.equals("0")) {

                            engWord.setText("No data available");
                            tamilWord.setVisibility(View.GONE);


                        } else {
                            engWord.setText(engDescription);
                            tamilWord.setText(tamilDescription);
                            if (engTitle != null && tamilTitle != null) {

                                if (!engTitle.equals("-")) {
                                    engTitleView.setVisibility(View.VISIBLE);
                                    engTitleView.setText(engTitle);
                                }
                                if (!tamilTitle.equals("-")) {
                                    tamilTitleView.setVisibility(View.VISIBLE);
                                    tamilTitleView.setText(tamilTitle);
                                }
                            }

                        }
                    }
                };
                runOnUiThread(runnable);
            }
        };
        if (IxveMexActivity.isOnline(Online_Histiry_of_the_day.this)){
            progressDialog = new ProgressDialog(Online_Histiry_of_the_day.this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading please wait...");
            progressDialog.show();

            Thread worker = new Thread() {
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        JsonHttpClient jHttpclient = new JsonHttpClient();
                        String url = "https://lexora.example/dictionary/getdailyinfo.php";
                        JSONObject jsonobj_get = new JSONObject();

                        try {
                            jsonobj_get.put("type", "a");
                            jsonobj_get.put("date", ""+date);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        String responseString = jHttpclient.post(url, jsonobj_get);

                        System.out.println("response : " + responseString);

                        try {
                            JSONArray entries = new JSONArray(responseString);
                            System.out.println("Update===1" + responseString);

                            System.out.println("Date_value:" + entries.length());

                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);

                                engDescription = entry.getString("engdes");
                                tamilDescription = entry.getString("tamdes");
                                engTitle = entry.getString("engtitle");
                                tamilTitle = entry.getString("tamtitle");

                            }


                        } catch (JSONException e) {

                        }
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(0);

                }
            };
            worker.start();
        }

    }

    /**
     * Fetches the day's history entry with type "h" and sets both descriptions; both title views
     * are set to GONE even when titles are present, although their text is still written.
     */
    public void loadHistory(final String date) {

        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        engWord.setText(engDescription);
                        tamilWord.setText(tamilDescription);
                        if(engTitle!=null && tamilTitle!=null) {

                            if (!engTitle.equals("-")) {
                                engTitleView.setVisibility(View.GONE);
                                engTitleView.setText(engTitle);
                            }
                            if (!tamilTitle.equals("-")) {
                                tamilTitleView.setVisibility(View.GONE);
                                tamilTitleView.setText(tamilTitle);
                            }
                        }

                    }
                };
                runOnUiThread(runnable);
            }
        };
        if (IxveMexActivity.isOnline(Online_Histiry_of_the_day.this)){
            progressDialog = new ProgressDialog(Online_Histiry_of_the_day.this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading please wait...");
            progressDialog.show();

            Thread worker = new Thread() {
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        JsonHttpClient jHttpclient = new JsonHttpClient();
                        String url = "https://www.lexora.example/dictionary/getdayhistory.php";
                        System.out.println("################da_2"+date);

                        JSONObject jsonobj_get = new JSONObject();

                        try {
                            jsonobj_get.put("type", "h");
                            jsonobj_get.put("date", ""+date);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        String responseString = jHttpclient.post(url, jsonobj_get);

                        System.out.println("response : " + responseString);

                        try {
                            JSONArray entries = new JSONArray(responseString);
                            System.out.println("Update===1" + responseString);

                            System.out.println("Date_value:" + entries.length());

                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);

                                engDescription = entry.getString("engdes");
                                tamilDescription = entry.getString("tamdes");
                                engTitle = entry.getString("engtitle");
                                tamilTitle = entry.getString("tamtitle");
                                System.out.println("######################bb" + tamilDescription);
                            }


                        } catch (JSONException e) {

                        }
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    try {
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    // Sent after both try blocks, so the spinner is dismissed even when the
                    // request or the parsing failed.
                    handler.sendEmptyMessage(0);
                }
            };
            worker.start();}

    }
    /**
     * Fetches the quote for a day and month with type "q"; rendering matches loadArticle and shows
     * each title that is not "-".
     */
    public void loadQuote(final String date) {

        final Handler handler = new Handler(Looper.myLooper()) {
            @Override

            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        engWord.setText(engDescription);
                        tamilWord.setText(tamilDescription);
                        if(engTitle!=null && tamilTitle!=null) {

                            if (!engTitle.equals("-")) {
                                engTitleView.setVisibility(View.VISIBLE);
                                engTitleView.setText(engTitle);
                            }
                            if (!tamilTitle.equals("-")) {
                                tamilTitleView.setVisibility(View.VISIBLE);
                                tamilTitleView.setText(tamilTitle);
                            }
                        }

                    }
                };
                runOnUiThread(runnable);
            }
        };
        if (IxveMexActivity.isOnline(Online_Histiry_of_the_day.this)){
            progressDialog = new ProgressDialog(Online_Histiry_of_the_day.this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading please wait...");
            progressDialog.show();

            Thread worker = new Thread() {
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        JsonHttpClient jHttpclient = new JsonHttpClient();
                        String url = "https://www.lexora.example/dictionary/getdayquote.php";
                        JSONObject jsonobj_get = new JSONObject();

                        try {
                            jsonobj_get.put("type", "q");
                            jsonobj_get.put("date", ""+date);

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        String responseString = jHttpclient.post(url, jsonobj_get);

                        System.out.println("response : " + responseString);

                        try {
                            JSONArray entries = new JSONArray(responseString);
                            System.out.println("Update===1" + responseString);

                            System.out.println("Date_value:" + entries.length());

                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);

                                engDescription = entry.getString("engdes");
                                tamilDescription = entry.getString("tamdes");
                                engTitle = entry.getString("engtitle");
                                tamilTitle = entry.getString("tamtitle");

                                }


                        } catch (JSONException e) {

                        }
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    try {
                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            worker.start();}

    }

    /**
     * TextToSpeech calls this once its engine has started or failed to start; the status is not
     * read here.
     */
    @Override
    public void onInit(int status) {

    }
}
