/*
 * Shows one dictionary entry and lets the user search, step through neighbouring entries, mark
 * favourites, copy, share and hear the word. onCreate wires the views, may start loading an exit
 * interstitial depending on a stored visit counter, and then shows the entry named by the
 * launching intent through showWord. Typing in the search box queries the English column first and
 * falls back to the three Tamil columns. Those results fill three parallel lists that
 * SuggestionAdapter renders, and picking a suggestion calls showWord. showWord and showWordById
 * both fill the entry views, set currentId for next and previous, refresh the favourite icon and
 * move the word to the newest end of the recent list in the local database.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.FontConverter;
import app.util.PrefsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements TextToSpeech.OnInitListener so the activity itself receives the engine's init
 * callback. Word rows come from the Dic_Unicode and Dictionary tables read through dbHelper.
 * Favourites and recents are written to the separate local database opened in onCreate and closed
 * in onDestroy.
 */
public class Defination extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Created in onCreate with this activity as its init listener and shut down in onDestroy; the
     * speak button reads the headword into it.
     */
    private TextToSpeech tts;
    LinearLayout copyButton, speakButton, nextButton, previousButton;
    TextView englishDefinition, grammarText, shareButton, mainWord, meaningText, favouriteButton, micButton, clearButton;
    SQLiteDatabase database;
    DictionaryDbHelper dbHelper;
    /**
     * Numeric id of the entry on screen, parsed from the row's id column and set only when a row
     * was found. Next and previous add or subtract exactly one from it.
     */
    int currentId;
    /**
     * wordId is the shown id as text and is the key the favourite toggle reads and writes. Both
     * fields start from the intent extras "id" and "word" and are overwritten by showWord and
     * showWordById.
     */
    String wordId, searchWord;

    RelativeLayout meaningLayout;
    public ListView listView;
    EditText searchBox;
    SuggestionAdapter suggestionAdapter;
    /**
     * matchWords, matchIds and tamilMatches are parallel: index i in each describes the same
     * suggestion row. matchWords holds the text that matched the query and tamilMatches the word
     * in the other language shown beside it. The item click relies on the same index being valid
     * in matchWords and matchIds.
     */
    ArrayList<String> matchWords;
    ArrayList<String> matchIds;
    ArrayList<String> tamilMatches;
    TextView lineView;

    /**
     * Caches the three row views of a share target so that a recycled row skips the findViewById
     * lookups.
     */
    public static class ShareViewHolder {
        public ImageView logo;
        public TextView appName;
        public TextView packageName;
    }

    /**
     * Stays null until the ad load callback delivers an ad, and is set back to null when loading
     * fails or the shown ad is dismissed. onBackPressed and the exit dialog choose between showing
     * the ad and finishing by testing this field.
     */
    InterstitialAd interstitialAd = null;

    PrefsHelper prefs = new PrefsHelper();

    /**
     * Sends the word text to the share target the user picked, wrapping shareText between fixed
     * lines of promotional text and a download link.
     */
    private void shareToApp(ResolveInfo mInfo, String shareText) {
        // The target is matched by its package name; that one package gets the text inside a URI
        // instead of an EXTRA_TEXT extra.
        if (mInfo.activityInfo.packageName.equals("com.whatsapp")) {
            // whatsapp
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");

            intent.putExtra(Intent.EXTRA_SUBJECT, "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            // Only shareText is passed through Uri.encode because it is the variable part placed
            // in the URI's text query; characters such as & or # in it would otherwise split or
            // cut the query.
            Uri uri = Uri.parse("whatsapp://send?text=Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \nhttps://app.example/download\n\n" + Uri.encode(shareText) + " \n \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:-\nhttps://app.example/download");

            // The action set earlier is replaced here, so the intent leaves as an ACTION_VIEW of
            // the URI, and setPackage keeps any other app from receiving it.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);

        } else {
            // Every other target gets a plain ACTION_SEND whose EXTRA_TEXT carries the fixed text
            // with shareText in the middle, without URI encoding.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_SUBJECT, "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            intent.putExtra(Intent.EXTRA_TEXT, "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \nhttps://app.example/download" + "\n\n" + shareText + " \n \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:-" + "https://app.example/download");

            // Builds the component from the picked ResolveInfo's package and activity, so the
            // intent goes straight to that activity and no system chooser is shown.
            intent.setComponent(new ComponentName(mInfo.activityInfo.packageName, mInfo.activityInfo.name));
            intent.setType("text/*");
            startActivity(intent);
        }

    }

    /**
     * Lists the activities in shareTargets with icon, label and package name. It reads the outer
     * field directly, so shareTargets has to be assigned before this adapter is attached, as the
     * share click does.
     */
    class ShareAppAdapter extends BaseAdapter {

        PackageManager packageManager;

        public ShareAppAdapter() {
            // Kept once per adapter because every row loads its icon and label through it.
            packageManager = getPackageManager();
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
            // Row ids are not used; the click listener addresses targets by position in
            // shareTargets.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ShareViewHolder holder;

            // A null convertView means a fresh row: inflate it and tag it with a new holder.
            // Otherwise the recycled row's holder is reused, so every row view must carry a holder
            // tag.
            if (convertView == null) {
                holder = new ShareViewHolder();
                view = LayoutInflater.from(Defination.this).inflate(R.layout.gk_layout_share_app, parent, false);

                holder.logo = view.findViewById(R.id.iv_logo);
                holder.appName = view.findViewById(R.id.tv_app_name);
                holder.packageName = view.findViewById(R.id.tv_app_package_name);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ShareViewHolder) convertView.getTag();
            }

            // Row content is rebound every time because a recycled row may still show a different
            // target.
            ResolveInfo mInfo = shareTargets.get(position);
            holder.logo.setImageDrawable(mInfo.loadIcon(packageManager));
            holder.appName.setText(mInfo.loadLabel(packageManager));
            holder.packageName.setText(mInfo.activityInfo.packageName);

            return view;
        }


    }

    List<ResolveInfo> shareTargets;

    /**
     * Asks the package manager for activities that accept ACTION_SEND of text/plain. Extras play
     * no part in intent matching, so the sample text does not narrow the list. Passing 0 instead
     * of MATCH_DEFAULT_ONLY also includes activities that do not declare the default category.
     */
    private List<ResolveInfo> getShareTargets() {
        List<ResolveInfo> targets = new ArrayList<>();

        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        targets = getPackageManager().queryIntentActivities(intent, 0);
        return targets;
    }

    /**
     * With a loaded ad, leaving goes through the confirmation dialog, which shows the ad. Without
     * one, the activity finishes at once with the slide-out animation.
     */
    @Override
    public void onBackPressed() {

        if (interstitialAd != null) {
            showExitDialog();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }


    }

    /**
     * Builds the exit confirmation dialog. The confirm button shows the loaded ad, or finishes
     * when none is present, and the other button only closes the dialog.
     */
    public void showExitDialog() {

        System.out.println("#####################################Request ads exit");

        // Loaded from the bundled asset font; the two button labels set below are stored as text
        // meant to be drawn in this font rather than as Unicode.
        Typeface yourTypeFace = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");

        final Dialog dialog = new Dialog(Defination.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

        dialog.setContentView(R.layout.dic_exit);

        TextView mfinish = (TextView) dialog.findViewById(R.id.finish);
        TextView mretry = (TextView) dialog.findViewById(R.id.retry);
        TextView losing = (TextView) dialog.findViewById(R.id.los);
        TextView exm = (TextView) dialog.findViewById(R.id.extmsg);
        exm.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");

        exm.setTypeface(yourTypeFace);
        // This layout element is not used in this dialog, so it is removed from the layout.
        losing.setVisibility(View.GONE);
        mfinish.setText("Mk;");
        mfinish.setTypeface(yourTypeFace);
        mretry.setText(",y;iy");
        mretry.setTypeface(yourTypeFace);

        mfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("#####################################Request ads exit yes");

                // The ad reference is checked again because the dialog can outlive the ad. Showing
                // the ad does not finish the activity here; the ad's dismiss callback calls finish
                // once the ad closes.
                if (interstitialAd != null) {
                    dialog.dismiss();
                    interstitialAd.show(Defination.this);
                } else {
                    dialog.dismiss();

                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }

            }
        });

        // Only closes the dialog, so the user stays on the entry.
        mretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is laid out full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tech_defination);

        FirebaseAnalytics.getInstance(this);

        // Opens the app-private local database. The CREATE TABLE IF NOT EXISTS statements make the
        // favourite and recent tables on first launch and keep existing rows on later launches.
        // Both tables key entries by the word id stored as text.
        database = openOrCreateDatabase("Dictionary", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS Favour_new (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,FavourWord VARCHAR,FavourWord_id VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Recent_new (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,RecentWord VARCHAR,RecentWord_id VARCHAR);");

        dbHelper = new DictionaryDbHelper(this);

        // Initialisation finishes asynchronously through onInit. A speak call made before it
        // finishes gets no speech.
        tts = new TextToSpeech(this, this);

        previousButton = (LinearLayout) findViewById(R.id.previos);
        copyButton = (LinearLayout) findViewById(R.id.copy);
        speakButton = (LinearLayout) findViewById(R.id.speak);
        nextButton = (LinearLayout) findViewById(R.id.next);
        shareButton = (TextView) findViewById(R.id.txt_share);
        mainWord = (TextView) findViewById(R.id.main_word);
        meaningText = (TextView) findViewById(R.id.mening);
        favouriteButton = (TextView) findViewById(R.id.book_image);
        englishDefinition = findViewById(R.id.eng_defi);
        grammarText = findViewById(R.id.eng_gram);
        lineView = (TextView) findViewById(R.id.line);
        meaningLayout = (RelativeLayout) findViewById(R.id.rere);
        TextView cop = (TextView) findViewById(R.id.cop);

        cardDetails = findViewById(R.id.card_details);
        // The details card stays hidden until showWord finds a row whose TamilWord is not "-".
        cardDetails.setVisibility(View.GONE);


        PreferenceHelper mPreferenceHelper = new PreferenceHelper();

        System.out.println("dic_noti_back_inss ad--" + prefs.getInt2(Defination.this, "dic_def_back"));


        // When the stored pur_ads string equals "yes", no interstitial is requested and the ad
        // container is hidden further down.
        if (mPreferenceHelper.getString(Defination.this, "pur_ads").equals("yes")) {

        } else {

            System.out.println("dic_noti_back_inss ad--" + prefs.getInt2(Defination.this, "dic_def_back"));
            // The exit ad is loaded on the first visit and then on every third one
            if ((prefs.getInt2(Defination.this, "dic_def_back") == 0) || (prefs.getInt2(Defination.this, "dic_def_back") == 3)) {

                System.out.println("dic_noti_back_inss ad-----" + prefs.getInt2(Defination.this, "dic_def_back"));

                System.out.println("#####################################Request ads");

                System.out.println("#####################################Request ads Dic Def");

            AdRequest adRequest = new AdRequest.Builder().build();

            // The load is asynchronous. Until onAdLoaded runs, interstitialAd stays null and a
            // back press finishes directly.
            InterstitialAd.load(Defination.this, getString(R.string.ENG_TAM_DIC_CAT_EXIT_INS),
                    adRequest, new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {

                            interstitialAd = ad;
                            // Registered before the ad can be shown, so that the dismiss callback
                            // can finish the activity after the ad.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd = null;
                                    // Finishing here completes the exit the user confirmed in the
                                    // dialog. Without it, closing the ad would leave the user on
                                    // the entry.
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
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {


                            // A failed load leaves the field null, so back presses skip the dialog
                            // and finish directly.
                            interstitialAd = null;
                            System.out.println("#####################################Request ads Faild To Load");

                            String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    });

                // Storing 1 instead of 0 makes the zero case happen only once. A stored 0 loads
                // and stores 1; the next visits store 2, then 3; the visit that reads 3 loads
                // again and stores 1. Loads therefore fall on visits 1, 4, 7 and so on.
                prefs.putInt2(Defination.this, "dic_def_back", 1);

            } else {


                // Counts a visit that did not load an ad; values 1 and 2 become 2 and 3.
                prefs.putInt2(Defination.this, "dic_def_back", prefs.getInt2(Defination.this, "dic_def_back") + 1);
            }
            System.out.println("load ad--" + prefs.getInt2(Defination.this, "dic_noti_ads_shown"));
        }


        LinearLayout addd = (LinearLayout) findViewById(R.id.add);

        // Checks the same preference as the ad load, so the ad container is hidden exactly when no
        // ad is requested.
        if (mPreferenceHelper.getString(Defination.this, "pur_ads").equals("yes")) {
            addd.setVisibility(View.GONE);
        }


        // The launcher supplies the entry to show as the "word" and "id" extras. Without extras
        // both fields stay null when showWord is called below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchWord = extras.getString("word");
            wordId = extras.getString("id");
        }

        // for search initialization

        micButton = findViewById(R.id.dic_mic);
        clearButton = findViewById(R.id.dic_clear);
        searchBox = (EditText) findViewById(R.id.edit_text_search);
        listView = (ListView) findViewById(R.id.list);

        clearButton.setVisibility(View.GONE);

        matchWords = new ArrayList<>();
        matchIds = new ArrayList<>();
        tamilMatches = new ArrayList<>();

        // ArrayAdapter keeps the list it is given rather than a copy, so the adapter reads
        // matchWords and tamilMatches directly. After those lists change, notifyDataSetChanged is
        // enough to redraw.
        suggestionAdapter = new SuggestionAdapter(this, R.layout.simple_list_item_2, matchWords, tamilMatches);
        listView.setAdapter(suggestionAdapter);
        // INVISIBLE hides the list but keeps its space in the layout.
        listView.setVisibility(View.INVISIBLE);

        /*for suggestive search engine--------------*/

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local shadows the mainWord TextView field inside the listener; here it is
                // the text of the suggestion that was tapped.
                String mainWord = matchWords.get(position);

                // The sentinel row added for an empty search is not a word and does nothing when
                // tapped.
                if (!mainWord.equals("No Match Found")) {
                    AppUtils.hideKeyboard(Defination.this, listView);

                    // matchIds.get(position) is read before showWord runs. showWord sets the
                    // search box text, which runs the text watcher, refills the three lists and
                    // shows the list again, so the lists are cleared and the list hidden only
                    // after it returns.
                    showWord(mainWord, matchIds.get(position));
                    tamilMatches.clear();
                    matchWords.clear();
                    matchIds.clear();
                    listView.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchBox.setFocusable(true);
        searchBox.requestFocus();

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String items = s + "";

                // Removing every percent sign and apostrophe keeps the typed text from ending the
                // quoted literal or adding its own wildcard to the LIKE pattern built below.
                String replaceText = items.replaceAll("[%']", "");

                if (replaceText != null) {
                    // Text that is empty after stripping counts as cleared. For example, typing
                    // only "'%" empties the suggestions and hides the list and clear button.
                    if (replaceText.length() == 0) {
                        matchWords.clear();
                        matchIds.clear();
                        tamilMatches.clear();

                        listView.setVisibility(View.INVISIBLE);
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        listView.setAdapter(suggestionAdapter);

                        // Prefix search on the English column. Typing "ap" builds LIKE 'ap%' and
                        // returns matching rows in alphabetical order. SQLite's LIKE ignores case
                        // for ASCII letters, so "Ap" finds the same rows.
                        Cursor mCursor = dbHelper.query("select * from Dic_Unicode where EngWord like'" + replaceText + "%' order by EngWord asc");

                        // The lists are replaced only when there is at least one row, and that
                        // check also makes the do-while below safe, since it reads the first row
                        // before testing for the end.
                        if (mCursor.getCount() != 0) {
                            matchIds.clear();
                            tamilMatches.clear();
                            matchWords.clear();

                            mCursor.moveToFirst();

                            do {

                                // Columns are read by name, so the order of columns in the table
                                // does not matter; id is kept as text and parsed later by
                                // showWord.
                                matchIds.add(mCursor.getString(mCursor.getColumnIndex("id")));
                                String eng = mCursor.getString(mCursor.getColumnIndex("EngWord"));
                                String tam = mCursor.getString(mCursor.getColumnIndex("TamilWord"));

                                matchWords.add(eng);
                                tamilMatches.add(tam);
                                mCursor.moveToNext();
                                System.out.println("ok ok ok");

                            } while (mCursor.isAfterLast() == false);

                            suggestionAdapter.notifyDataSetChanged();
                            listView.setAdapter(suggestionAdapter);
                        } else {
                            clearButton.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            listView.setAdapter(suggestionAdapter);

                            // Tried only when no English word matched. UNION ALL turns TamilWord,
                            // TamilWord_one and TamilWord_two into one value column, so a row can
                            // match on any of its three meanings. Rows whose value is the
                            // placeholder "-" are left out. One entry can appear up to three times
                            // when several of its columns match.
                            Cursor tamilCursor = dbHelper.query("SELECT value,ids,engword FROM (SELECT TamilWord AS [value],id AS [ids],EngWord AS [engword] FROM Dic_Unicode UNION ALL SELECT   TamilWord_one,id,EngWord FROM Dic_Unicode UNION ALL SELECT   TamilWord_two,id,EngWord FROM Dic_Unicode) AS Dic_Unicode WHERE value like'" + replaceText + "%' and value!='-' order by value asc");
                            System.out.println("cccc " + tamilCursor);
                            System.out.println("SELECT value,ids FROM (SELECT TamilWord AS [value],id AS [ids] FROM Dic_Unicode UNION ALL SELECT   TamilWord_one,id FROM Dic_Unicode UNION ALL SELECT   TamilWord_two,id FROM Dic_Unicode) AS Dic_Unicode WHERE value like'" + replaceText + "%' and value!='-' order by value asc");

                            if (tamilCursor.getCount() != 0) {
                                matchIds.clear();
                                matchWords.clear();
                                tamilMatches.clear();

                                tamilCursor.moveToFirst();

                                do {

                                    // In this branch the roles swap: matchWords gets the matched
                                    // Tamil value and tamilMatches the English word, so each
                                    // suggestion shows its English word as the second line.
                                    matchIds.add(tamilCursor.getString(tamilCursor.getColumnIndex("ids")));
                                    matchWords.add(tamilCursor.getString(tamilCursor.getColumnIndex("value")));
                                    String eng = tamilCursor.getString(tamilCursor.getColumnIndex("engword"));
                                    tamilMatches.add(eng);
                                    tamilCursor.moveToNext();
                                    System.out.println("ok ok ok");

                                } while (tamilCursor.isAfterLast() == false);

                                suggestionAdapter.notifyDataSetChanged();
                                listView.setAdapter(suggestionAdapter);
                            } else {
                                // Neither query matched, so a single sentinel row with meaning "-"
                                // is shown. The adapter draws it without the icon and the click
                                // listener ignores it.
                                matchWords.clear();
                                matchIds.clear();
                                tamilMatches.clear();
                                tamilMatches.add("-");
                                matchWords.add("No Match Found");
                                suggestionAdapter.notifyDataSetChanged();
                            }
                            // Closed inside the fallback branch because it exists only there.
                            // mCursor is closed after both branches.
                            tamilCursor.close();

                        }
                        mCursor.close();

                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key on the keyboard only shows a toast and returns true so the editor
                // does not handle the action itself; suggestions come from the text watcher alone.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Toast.makeText(Defination.this, "search", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });

        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks a speech recogniser for free-form text in the device's default language.
                // The result comes back through speechLauncher.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, How can I help you?");

                // When no activity can handle the recognition intent, the exception is swallowed
                // and the tap does nothing.
                try {
                    speechLauncher.launch(intent);

                } catch (ActivityNotFoundException e) {

                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") runs the text watcher with empty text, and the watcher clears all
                // three lists and hides the list and clear button as well.
                if (searchBox.length() != 0) {
                    searchBox.setText("");
                    matchWords.clear();
                    matchIds.clear();
                    listView.setVisibility(View.INVISIBLE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        // Shows the entry from the launching intent. showWord uses the word's length, so the
        // "word" extra must be present.
        showWord(searchWord, wordId);

        // The search box asked for focus above; the keyboard is hidden again so the entry is
        // visible on open.
        AppUtils.hideKeyboard(Defination.this, searchBox);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row checked here is the neighbour id that showWordById then loads,
                // currentId plus or minus one.
                Cursor neighbourCursor = dbHelper.query("select * from Dic_Unicode where id ='" + (currentId + 1) + "'");
                // The cursor's position is not used afterwards; only getCount decides whether the
                // neighbour exists.
                neighbourCursor.moveToNext();
                // Stepping only ever tries currentId plus one, so a gap in ids ends navigation. If
                // 41 is missing, next from 40 shows the toast even when 42 exists.
                if (neighbourCursor.getCount() != 0) {
                    showWordById(currentId + 1);
                } else {
                    Toast.makeText(Defination.this, "Next word not found", Toast.LENGTH_SHORT).show();
                }
                neighbourCursor.close();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor neighbourCursor = dbHelper.query("select * from Dic_Unicode where id ='" + (currentId - 1) + "'");
                neighbourCursor.moveToPrevious();
                // From id 1, the query asks for id 0, finds no row and shows the toast.
                if (neighbourCursor.getCount() != 0) {
                    showWordById(currentId - 1);
                } else {
                    Toast.makeText(Defination.this, "Previous word not found", Toast.LENGTH_SHORT).show();
                }
                neighbourCursor.close();
            }
        });
        // Toggles the favourite state of the entry whose id is in wordId. An existing row is
        // deleted, otherwise a row is inserted, and the icon and toast follow the branch taken.
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sql =
                        "select FavourWord_id from Favour_new where FavourWord_id = ?";
                // The id is passed as a bound argument, so a quote in it cannot change the
                // statement. An empty result means the entry is not a favourite yet.
                Cursor favouriteCursor = database.rawQuery(sql, new String[]{wordId});

                if (favouriteCursor.getCount() != 0) {

                    sql =
                            "delete from Favour_new where FavourWord_id=?";
                    database.execSQL(sql, new Object[]{wordId});

                    favouriteButton.setBackgroundResource(R.drawable.ic_fave_no);

                    AppUtils.showToast(Defination.this, "Removed from Favorites");

                } else {

                    String date = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
                    String time = new SimpleDateFormat("hh:mm aaa").format(Calendar.getInstance().getTime());

                    String insertSql =
                            "INSERT INTO Favour_new(FavourWord,FavourWord_id) values (?,?);";
                    // Stores the headword as currently displayed together with the id, so the
                    // favourite list can show the word without looking it up again.
                    database.execSQL(insertSql, new Object[]{mainWord.getText().toString(), wordId});

                    favouriteButton.setBackgroundResource(R.drawable.ic_fave_yes);

                    AppUtils.showToast(Defination.this, "Added to Favorites");
                }
                favouriteCursor.close();
            }


        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String meaning = meaningText.getText().toString();
                // The displayed meaning goes through FontConverter with the argument 3 before it
                // is used, so the clipboard gets the converted text rather than the view's text as
                // it is.
                String convertedMeaning = FontConverter.convert(3, meaning);
                String textToShare = "Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://app.example/download" + "\n\n" + "Word: " + mainWord.getText().toString() + "\nTamil Meaning: " + convertedMeaning + " \n \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:-" + "\nhttps://app.example/download";
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text label", textToShare);
                // Replaces the primary clip; "text label" is only the clip's description, not part
                // of the pasted text.
                mClipboardManager.setPrimaryClip(mClipData);
                AppUtils.showToast(Defination.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0ba8\u0b95\u0bb2\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String meaning = meaningText.getText().toString();
                String convertedMeaning = FontConverter.convert(3, meaning);
                // Only the word and converted meaning are built here; shareToApp adds the fixed
                // text around them for the chosen app.
                String textToShare = "Word: " + mainWord.getText().toString() + "\nTamil Meaning: " + convertedMeaning;

                final Dialog dialog = new Dialog(Defination.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);

                dialog.setContentView(R.layout.gk_share_dialog);

                ListView shareList = (ListView) dialog.findViewById(R.id.share_list);

                // Queried again on each tap, so apps installed or removed since the last share are
                // reflected in the dialog.
                shareTargets = getShareTargets();
                if (shareTargets != null) {

                    shareList.setAdapter(new ShareAppAdapter());
                    shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes the same shareTargets list the adapter displays, so
                            // the tapped row and the target passed here match.
                            shareToApp(shareTargets.get(position), textToShare);

                            dialog.dismiss();
                        }
                    });
                }

                dialog.show();


            }
        });
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mText = mainWord.getText().toString();
                // QUEUE_FLUSH drops anything still queued or speaking, so repeated taps restart
                // the word instead of queuing copies.
                tts.speak(mText, TextToSpeech.QUEUE_FLUSH, null);

            }
        });


    }

    /**
     * Registered in a field initializer so that registration happens before the activity is
     * started, which registerForActivityResult requires. The mic button launches through it.
     */
    ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    System.out.println("=======ActivityResult result:" + result.getData());
                    // Cancelled or failed recognition returns another result code and is ignored.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {


                            ArrayList<String> spokenTexts =
                                    result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            // Only the first recognised alternative is used. A non-empty one is
                            // put in the search box, and the text watcher then runs the search
                            // exactly as if it had been typed.
                            if (spokenTexts.get(0).length() == 0) {
                                matchWords.clear();
                                matchIds.clear();
                                listView.setVisibility(View.INVISIBLE);
                                clearButton.setVisibility(View.GONE);
                            } else {
                                searchBox.setText("" + spokenTexts.get(0));
                                // Places the caret after the inserted text so the user can
                                // continue typing.
                                searchBox.setSelection(spokenTexts.get(0).length());
                            }
                        }
                    }
                }
            });

    /**
     * Details card holding grammar and definition; shown only for entries whose TamilWord is not
     * "-".
     */
    CardView cardDetails;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and closes the local database before the activity is torn
        // down; any later use of either would fail.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }

    /**
     * Draws one suggestion row from the parallel lists it shares with the activity: words for the
     * main line and meanings for the short second line.
     */
    public class SuggestionAdapter extends ArrayAdapter<String> {

        ArrayList<String> words;
        ArrayList<String> meanings;
        private int layoutId;

        public SuggestionAdapter(Context context, int layoutId, ArrayList<String> words, ArrayList<String> meanings) {
            super(context, layoutId, words);
            this.layoutId = layoutId;
            this.words = words;
            this.meanings = meanings;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi;
                vi = LayoutInflater.from(getContext());
                // Inflated without a parent, so layout parameters from the row's root are not
                // applied; recycled views skip this step.
                v = vi.inflate(layoutId, null);
            }
            TextView wordView = (TextView) v.findViewById(R.id.text1);
            TextView iconView = (TextView) v.findViewById(R.id.icon);
            TextView meaningView = (TextView) v.findViewById(R.id.text2);

            // The sentinel row shows only its text, without the icon or a second line.
            if (words.get(position).equals("No Match Found")) {
                iconView.setVisibility(View.GONE);
                wordView.setText(words.get(position));
                meaningView.setText("");
            } else {
                iconView.setVisibility(View.VISIBLE);
                // "-" marks a missing meaning, so only the word is shown.
                if (!meanings.get(position).equals("-")) {
                    wordView.setText(words.get(position));
                    // Meanings longer than 20 characters are cut to their first 18 plus "...". A
                    // 25-character meaning shows 18 characters and the dots; one of exactly 20 is
                    // shown whole.
                    if (meanings.get(position).length() > 20) {
                        meaningView.setText(" - " + meanings.get(position).substring(0, 18) + "...");
                    } else {
                        meaningView.setText(" - " + meanings.get(position));
                    }

                } else {
                    meaningView.setText("");
                    wordView.setText(words.get(position));
                }
            }

            return v;
        }
    }

    /**
     * Shows the entry with the given id and uses Eng only to fill the search box, so Eng must not
     * be null. When no row has that id, the entry views keep their previous content and currentId
     * is unchanged, but wordId and the favourite icon are still updated from id.
     */
    public void showWord(String Eng, String id) {

        // Setting the text runs the text watcher, which searches and makes the list visible. The
        // list is therefore hidden on the lines after this call.
        searchBox.setText("" + Eng);
        searchBox.setSelection(Eng.length());
        listView.setVisibility(View.INVISIBLE);
        clearButton.setVisibility(View.VISIBLE);

        // sqlEscapeString quotes the value, so an id of 42 becomes '42'; a null id becomes the
        // text 'null' and finds no row.
        Cursor wordCursor = dbHelper.query("select * from Dic_Unicode where id =" + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
        wordCursor.moveToFirst();

        System.out.println(" 0  " + "select * from Dic_Unicode where EngWord ='" + Eng + "'");
        System.out.println(" eeee  " + Eng + "");

        // Assigned before the lookup succeeds, so the favourite toggle uses this id even when no
        // row was found.
        wordId = "" + id;

        if (wordCursor.getCount() != 0) {

            mainWord.setText(wordCursor.getString(wordCursor.getColumnIndex("EngWord")));
            // The meaning joins the three Tamil columns and skips any that hold "-". With
            // TamilWord X, TamilWord_one "-" and TamilWord_two Y the text becomes "X, Y". When
            // TamilWord itself is "-", the else branch below is taken.
            if (!wordCursor.getString(wordCursor.getColumnIndex("TamilWord")).equals("-")) {
                String meaning = wordCursor.getString(wordCursor.getColumnIndex("TamilWord"));
                if (!wordCursor.getString(wordCursor.getColumnIndex("TamilWord_one")).equals("-")) {
                    meaning = meaning + ", " + wordCursor.getString(wordCursor.getColumnIndex("TamilWord_one"));
                }
                if (!wordCursor.getString(wordCursor.getColumnIndex("TamilWord_two")).equals("-")) {
                    meaning = meaning + ", " + wordCursor.getString(wordCursor.getColumnIndex("TamilWord_two"));
                }
                meaningText.setText(meaning);

                cardDetails.setVisibility(View.VISIBLE);

                // Upper-cases only the first character of Grammar, so "noun" is shown as "Noun";
                // this reads characters 0 and 1 onward and needs a non-empty value.
                grammarText.setText(wordCursor.getString(wordCursor.getColumnIndex("Grammar")).substring(0, 1).toUpperCase() + wordCursor.getString(wordCursor.getColumnIndex("Grammar")).substring(1));

                // The longer definition is looked up by exact English word. Without a match, the
                // definition area and its divider line are hidden and the text is set to "-".
                Cursor definitionCursor = dbHelper.query("select * from Dictionary where EngWord =" + DatabaseUtils.sqlEscapeString(wordCursor.getString(wordCursor.getColumnIndex("EngWord"))));
                definitionCursor.moveToFirst();

                System.out.println("select * from Dictionary where EngWord ='" + Eng + "'");

                Typeface kamTypeface = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");

                englishDefinition.setTypeface(kamTypeface);
                if (definitionCursor.getCount() != 0) {
                    englishDefinition.setText(definitionCursor.getString(definitionCursor.getColumnIndex("TamilWord")));
                    meaningLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    englishDefinition.setText("-");
                    meaningLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }
                definitionCursor.close();

            } else {

                // Entries without a direct Tamil word take their meaning from the Dictionary table
                // instead. The details card is hidden. If that lookup also finds nothing,
                // meaningText keeps the text it already had.
                Cursor definitionCursor = dbHelper.query("select * from Dictionary where EngWord =" + DatabaseUtils.sqlEscapeString(wordCursor.getString(wordCursor.getColumnIndex("EngWord"))));
                definitionCursor.moveToFirst();

                System.out.println("select * from Dictionary where EngWord ='" + Eng + "'");
                Typeface kamTypeface = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
                meaningText.setTypeface(kamTypeface);
                if (definitionCursor.getCount() != 0) {
                    meaningText.setText(definitionCursor.getString(definitionCursor.getColumnIndex("TamilWord")));

                }
                cardDetails.setVisibility(View.GONE);
                definitionCursor.close();
            }

            // Set from the row's own id column, which must parse as an integer; next and previous
            // step from this value.
            currentId = Integer.parseInt(wordCursor.getString(wordCursor.getColumnIndex("id")));


            String date = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
            String time = new SimpleDateFormat("hh:mm aaa").format(Calendar.getInstance().getTime());


            String recentSql =
                    "select RecentWord from Recent_new where RecentWord_id = ?";
            Cursor recentCursor = database.rawQuery(recentSql, new String[]{"" + id});

            // Both branches insert, so in effect any existing recent rows for this id are removed
            // and a new row is added. The new row gets a fresh AUTOINCREMENT id, so the word
            // counts as the newest and appears once.
            if (recentCursor.getCount() != 0) {
                database.delete("Recent_new", "RecentWord_id" + "=?", new String[]{"" + id});

                String insertSql =
                        "INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);";
                database.execSQL(insertSql, new Object[]{mainWord.getText().toString(), "" + id});

            } else {

                String insertSql =
                        "INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);";
                database.execSQL(insertSql, new Object[]{mainWord.getText().toString(), "" + id});

            }
            recentCursor.close();


        }
        // Runs whether or not a row was found, so the favourite icon always reflects the id passed
        // in.
        String favouriteSql =
                "select FavourWord_id from Favour_new where FavourWord_id = ?";
        Cursor favouriteCursor = database.rawQuery(favouriteSql, new String[]{"" + id});

        if (favouriteCursor.getCount() != 0) {
            favouriteButton.setBackgroundResource(R.drawable.ic_fave_yes);
        } else {
            favouriteButton.setBackgroundResource(R.drawable.ic_fave_no);
        }
        favouriteCursor.close();
        wordCursor.close();
    }

    /**
     * Shows the entry with the given numeric id; next and previous call it only after checking
     * that the row exists. It fills the same views as showWord, and it also writes the headword
     * into the search box itself.
     */
    public void showWordById(int id) {

        wordId = "" + id;

        // The id is embedded as a quoted literal, so 42 becomes where id ='42'.
        Cursor wordCursor = dbHelper.query("select * from Dic_Unicode where id ='" + id + "'");
        wordCursor.moveToFirst();
        System.out.println("select * from Dic_Unicode where id ='" + id + "'");

        if (wordCursor.getCount() != 0) {
            mainWord.setText(wordCursor.getString(wordCursor.getColumnIndex("EngWord")));

            if (!wordCursor.getString(wordCursor.getColumnIndex("TamilWord")).equals("-")) {
                String meaning = wordCursor.getString(wordCursor.getColumnIndex("TamilWord"));
                if (!wordCursor.getString(wordCursor.getColumnIndex("TamilWord_one")).equals("-")) {
                    meaning = meaning + ", " + wordCursor.getString(wordCursor.getColumnIndex("TamilWord_one"));
                }
                if (!wordCursor.getString(wordCursor.getColumnIndex("TamilWord_two")).equals("-")) {
                    meaning = meaning + ", " + wordCursor.getString(wordCursor.getColumnIndex("TamilWord_two"));
                }
                meaningText.setText(meaning);
                cardDetails.setVisibility(View.VISIBLE);

                grammarText.setText(wordCursor.getString(wordCursor.getColumnIndex("Grammar")).substring(0, 1).toUpperCase() + wordCursor.getString(wordCursor.getColumnIndex("Grammar")).substring(1));
                Cursor definitionCursor = dbHelper.query("select * from Dictionary where EngWord =" + DatabaseUtils.sqlEscapeString(wordCursor.getString(wordCursor.getColumnIndex("EngWord"))));
                definitionCursor.moveToFirst();
                System.out.println("select * from Dictionary where EngWord ='" + wordCursor.getString(wordCursor.getColumnIndex("EngWord")) + "'");
                Typeface kamTypeface = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
                englishDefinition.setTypeface(kamTypeface);
                if (definitionCursor.getCount() != 0) {
                    englishDefinition.setText(definitionCursor.getString(definitionCursor.getColumnIndex("TamilWord")));
                    meaningLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    englishDefinition.setText("-");
                    meaningLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }
                definitionCursor.close();
            } else {

                Cursor definitionCursor = dbHelper.query("select * from Dictionary where EngWord =" + DatabaseUtils.sqlEscapeString(wordCursor.getString(wordCursor.getColumnIndex("EngWord"))));
                definitionCursor.moveToFirst();
                Typeface kamTypeface = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
                meaningText.setTypeface(kamTypeface);
                if (definitionCursor.getCount() != 0) {
                    meaningText.setText(definitionCursor.getString(definitionCursor.getColumnIndex("TamilWord")));

                }
                cardDetails.setVisibility(View.GONE);
                definitionCursor.close();
            }
            currentId = Integer.parseInt(wordCursor.getString(wordCursor.getColumnIndex("id")));

            // Setting the text runs the text watcher and shows the suggestion list, so the list is
            // hidden on the line after this call.
            searchBox.setText("" + wordCursor.getString(wordCursor.getColumnIndex("EngWord")));
            searchBox.setSelection((wordCursor.getString(wordCursor.getColumnIndex("EngWord")).length()));
            listView.setVisibility(View.INVISIBLE);

        }

        String favouriteSql =
                "select FavourWord_id from Favour_new where FavourWord_id = ?";
        Cursor favouriteCursor = database.rawQuery(favouriteSql, new String[]{String.valueOf(id)});

        if (favouriteCursor.getCount() != 0) {
            favouriteButton.setBackgroundResource(R.drawable.ic_fave_yes);
        } else {
            favouriteButton.setBackgroundResource(R.drawable.ic_fave_no);
        }
        favouriteCursor.close();

        // Runs after the display code whether or not the row was found. The delete followed by the
        // insert moves the word to the newest end of the recent list.
        String recentSql =
                "select RecentWord from Recent_new where RecentWord_id = ?";
        Cursor recentCursor = database.rawQuery(recentSql, new String[]{String.valueOf(id)});

        if (recentCursor.getCount() != 0) {
            database.delete("Recent_new", "RecentWord_id" + "=?", new String[]{String.valueOf(id)});

            String insertSql =
                    "INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);";
            database.execSQL(insertSql, new Object[]{mainWord.getText().toString(), String.valueOf(id)});

        } else {

            String insertSql =
                    "INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);";
            database.execSQL(insertSql, new Object[]{mainWord.getText().toString(), String.valueOf(id)});

        }
        recentCursor.close();
        wordCursor.close();
    }

    /**
     * Nothing is configured when initialisation finishes, so the engine keeps its default language
     * and the status is not checked.
     */
    @Override
    public void onInit(int status) {

    }
}
