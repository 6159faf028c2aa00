/*
 * Shows the result of a finished practice run. It derives counts from QuizQuestionsActivity's
 * static id lists and the intent's question list, draws a pie chart of the non-zero counts, and
 * saves a row in the practise table for the category. onCreate does everything in order: view
 * lookup, optional interstitial ad load, count derivation, database insert-or-update, then chart
 * setup. The "pur_ads" preference, checked in onCreate, onBackPressed and onResume, decides
 * whether ads load, show and take up layout space. Leaving either finishes at once or, when a
 * loaded interstitial exists, shows it and finishes once it is dismissed.
 */
package com.ixvemex.abbreviation.Activities;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.prefs.PreferenceHelper;
import app.settings.SettingsActivity;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PractiseFinishActivity extends androidx.appcompat.app.AppCompatActivity {


    FavouritesDbHelper dbHelper;

    Chronometer timer;
    TextView correctView;
    TextView answeredView;
    TextView wrongView;
    TextView skippedView;
    TextView totalView;
    TextView notAttemptedView;


    /**
     * Replaced in onCreate by the "slist" extra; it is the base for the total, skipped and
     * not-attempted counts.
     */
    ArrayList<String> questionList = new ArrayList<String>();
    ArrayList<String> correctList;
    ArrayList<String> skippedList;
    ArrayList<String> answeredList;
    ArrayList<String> notAttemptedList;
    ArrayList<String> wrongList;

    /**
     * Intermediate sets that drop duplicate ids before copying into the lists; HashSet keeps no
     * order.
     */
    Set<String> correctSet;
    Set<String> wrongSet;
    Set<String> answeredSet;

    /**
     * Kept as floats because they become PieChart Entry values.
     */
    float correctCount;
    float wrongCount;
    float notAttemptedCount;
    float skippedCount;
    /**
     * Stays null until onAdLoaded stores a loaded ad, and is set back to null on load failure or
     * after dismissal; onBackPressed uses null to decide whether to finish directly.
     */
    InterstitialAd interstitialAd = null;

    String currentPosition;
    LinearLayout adlay;
    String category;

    @Override
    public void onBackPressed() {
        PreferenceHelper selectorPrefs = new PreferenceHelper();
        // An ad is considered only when "pur_ads" is not "yes"; showing it does not finish here,
        // since finish is called from onAdDismissedFullScreenContent.
        if (!selectorPrefs.getString(this, "pur_ads").equals("yes")) {
            if (interstitialAd != null) {
                interstitialAd.show(PractiseFinishActivity.this);
            } else {
                finish();
            }
        } else {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_practice_finish);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // The toolbar's back arrow goes through onBackPressed, so it takes the same ad-then-finish
        // path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().hide();
        // Loads the times.ttf asset once and applies it to every count view below.
        Typeface face = Typeface.createFromAsset(getAssets(), "times.ttf");
        correctView = findViewById(R.id.correct);
        answeredView = findViewById(R.id.answered);
        wrongView = findViewById(R.id.wrong);
        skippedView = findViewById(R.id.skipped);
        timer = findViewById(R.id.time_taken);
        totalView = findViewById(R.id.total);
        notAttemptedView = findViewById(R.id.not_attempted);
        adlay = findViewById(R.id.ads);

        skippedList = new ArrayList<>();
        correctList = new ArrayList<>();
        notAttemptedList = new ArrayList<>();
        answeredList = new ArrayList<>();
        wrongList = new ArrayList<>();

        notAttemptedList = new ArrayList<>();

        PreferenceHelper selectorPrefs = new PreferenceHelper();

        if (!selectorPrefs.getString(this, "pur_ads").equals("yes")) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(PractiseFinishActivity.this,getString(R.string.Quize_ins_admob), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    PractiseFinishActivity.this.interstitialAd = interstitialAd;

                    // Registered when the ad is stored, before it can be shown, so dismissal
                    // clears the reference and closes the screen.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            PractiseFinishActivity.this.interstitialAd = null;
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
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    interstitialAd = null;
                    String error =
                            String.format(
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                }
            });
        }


        MainActivity.logScreenView(PractiseFinishActivity.this, "practice Finish");

        getIntent().getIntExtra("pracCount", 0);
        questionList = getIntent().getStringArrayListExtra("slist");


        category = getIntent().getStringExtra("title");

        // The "base" extra is a string holding the chronometer base in milliseconds;
        // Long.parseLong throws if it is missing or not numeric.
        timer.setBase(Long.parseLong(getIntent().getStringExtra("base")));


        new AbbreviationDbHelper(this);


        dbHelper = new FavouritesDbHelper(this);

        currentPosition = getIntent().getStringExtra("currentPosition");

        // The count shown as Right is the number of distinct ids in
        // QuizQuestionsActivity.attemptedIds, read as the quiz screen left that static list.
        correctSet = new HashSet<String>(QuizQuestionsActivity.attemptedIds);
        for (String s : correctSet) {
            correctList.add(s);
        }
        // The count shown as Wrong is the number of distinct ids in correctIds.
        wrongSet = new HashSet<String>(QuizQuestionsActivity.correctIds);
        for (String s : wrongSet) {
            wrongList.add(s);
        }
        // answeredList is the set of distinct ids from skippedIds.
        answeredSet = new HashSet<String>(QuizQuestionsActivity.skippedIds);
        for (String s : answeredSet) {
            answeredList.add(s);
        }

        // The "pnotAttempted" setting is read as the index of the last question reached, and every
        // later question counts as not attempted: with 10 questions and "6", indexes 7 to 9 give
        // 3. A value of -1 makes all questions not attempted, one at or past the last index makes
        // none, and a non-numeric value throws NumberFormatException.
        int lastAttemptedIndex = Integer.parseInt(SettingsActivity.getPref("pnotAttempted", this));
        for (int j = lastAttemptedIndex + 1; j < questionList.size(); j++) {
            notAttemptedList.add(questionList.get(j));
        }

        // Skipped is what remains of questionList after removing answeredList and
        // notAttemptedList, and removeAll drops every occurrence: questions [a,b,c,d,e] with
        // answered {a,b} and not attempted {e} leave [c,d], a count of 2.
        skippedList.addAll(questionList);
        skippedList.removeAll(answeredList);
        skippedList.removeAll(notAttemptedList);


        correctView.setText((correctList.size()) + "");
        correctView.setTypeface(face);
        wrongView.setText((wrongList.size()) + "");
        wrongView.setTypeface(face);
        answeredView.setText((answeredList.size()) + "");
        answeredView.setTypeface(face);
        skippedView.setText((skippedList.size()) + "");
        skippedView.setTypeface(face);
        totalView.setText((questionList.size()) + "");
        totalView.setTypeface(face);
        notAttemptedView.setText((notAttemptedList.size()) + "");
        notAttemptedView.setTypeface(face);

        correctCount = correctList.size();
        wrongCount = wrongList.size();
        notAttemptedCount = notAttemptedList.size();
        skippedCount = skippedList.size();

        // Quotes in the category are doubled so they stay inside the SQL literal
        Cursor cursor = dbHelper.queryRaw("select * from practise where category='" + String.valueOf(category).replace("'", "''") + "'");
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {

            dbHelper.insertPractise(currentPosition, category, String.valueOf(correctList.size()), String.valueOf(wrongList.size()), String.valueOf(notAttemptedList.size()), String.valueOf(skippedList.size()));
        } else {
            dbHelper.updatePractise(currentPosition, category, String.valueOf(correctList.size()), String.valueOf(wrongList.size()), String.valueOf(notAttemptedList.size()), String.valueOf(skippedList.size()));

        }
        cursor.close();
        PieChart mChart = (PieChart) findViewById(R.id.pi_chart);


        // Set Data
        ArrayList<Entry> entries = new ArrayList<Entry>();

        // Only non-zero counts get a slice, and each Entry takes the current entries size as its
        // x-index, keeping indexes 0 to n-1 without gaps: right 3, wrong 0, not attempted 2,
        // skipped 1 give entries (3,0), (2,1), (1,2).
        if (correctCount != 0) {
            entries.add(new Entry(correctCount, entries.size()));
        }
        if (wrongCount != 0) {

            entries.add(new Entry(wrongCount, entries.size()));
        }
        if (notAttemptedCount != 0) {

            entries.add(new Entry(notAttemptedCount, entries.size()));
        }
        if (skippedCount != 0) {

            entries.add(new Entry(skippedCount, entries.size()));
        }

        PieDataSet dataset = new PieDataSet(entries, "Results");

        // Labels are added under the same four conditions in the same order, so each label matches
        // the entry at its index: Right, Not Attempted, Skipped for the example above.
        ArrayList<String> labels = new ArrayList<String>();
        if (correctCount != 0) {

            labels.add("Right");
        }
        if (wrongCount != 0) {
            labels.add("Wrong");
        }
        if (notAttemptedCount != 0) {
            labels.add("Not Attempted");

        }
        if (skippedCount != 0) {

            labels.add("Skipped");
        }
        ChartData<PieDataSet> data = new PieData(labels, dataset);

        // Slice values are drawn as percentages; setUsePercentValues below makes the chart convert
        // the raw counts to shares of their total.
        data.setValueFormatter(new com.github.mikephil.charting.utils.PercentFormatter());

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        dataset.setColors(com.github.mikephil.charting.utils.ColorTemplate.a);

        mChart.setData(data);

        // Animates both axes over 2000 ms when the chart first draws.
        mChart.animateXY(2000, 2000);

        mChart.setUsePercentValues(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setDescription("");

        mChart.setCenterText("Results");

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        // The hole covers 50% of the radius and the transparent circle 53%, leaving a thin
        // translucent ring around the hole.
        mChart.setHoleRadius(50f);

        mChart.setTransparentCircleRadius(53f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(100);

        mChart.setRotationEnabled(true);

        //        style
        mChart.setCenterTextSize(16);
        mChart.setDrawSliceText(true);
        // The legend is off because each slice carries its own label text.
        mChart.getLegend().setEnabled(false);

    }

    @Override
    protected void onResume() {

        super.onResume();
        PreferenceHelper selectorPrefs = new PreferenceHelper();
        // Once ads are purchased, the ad container is hidden so it takes no space.
        if (selectorPrefs.getString(this, "pur_ads").equals("yes")) {
            adlay.setVisibility(View.GONE);
        }

    }

}
