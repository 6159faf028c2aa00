package com.ixvemex.abbreviation.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;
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

public class QuizFinishActivity extends AppCompatActivity {

    InterstitialAd interstitialAd = null;
    ArrayList<String> skippedList,correctList,answeredList,wrongList;
    float correctCount;
    float wrongCount;
    float skippedCount;
    ImageView retryButton,reviewButton,restartWrongButton,restartSkippedButton,notAttemptedButton;
    TextView correctText,answeredText,wrongText,skippedText,notAttemptedText,totalText;
    String baseId;
    float notAttemptedCount;
    Chronometer timeTakenChronometer;
    LinearLayout adsLayout;



    Set<String> correctSet, answeredSet, wrongSet;


    /**
     * The interstitial is shown only for users without pur_ads "yes" and only when one has
     * loaded; the screen then stays open until onAdDismissedFullScreenContent finishes it.
     * Otherwise the activity finishes at once.
     */
    @Override
    public void onBackPressed() {

        String check = SettingsActivity.getPref("fromTestNotify", QuizFinishActivity.this);

        PreferenceHelper preferenceHelper = new PreferenceHelper();
        String pur = preferenceHelper.getValue(QuizFinishActivity.this, "pur_ads");
        // pur_ads "yes" marks a user who gets no ads, so finishing directly is enough.
        if (!pur.equals("yes")) {
            if (interstitialAd != null) {
                interstitialAd.show(QuizFinishActivity.this);

            }
            else {

                finish();

            }
        } else {


            finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is built full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_finish);

        getSupportActionBar().hide();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        final Typeface timesNewRoman = Typeface.createFromAsset(getAssets(),"times.ttf");


        final PreferenceHelper preferenceHelper = new PreferenceHelper();
        // The interstitial is requested only for users without pur_ads "yes". Until it loads,
        // interstitialAd stays null and back navigation skips the ad.
        String pur = preferenceHelper.getValue(QuizFinishActivity.this, "pur_ads");
        if (!pur.equals("yes")) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.Quize_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            QuizFinishActivity.this.interstitialAd = interstitialAd;


                            // After the ad is dismissed, the reference is cleared so the same ad
                            // is not shown again, and the screen is closed.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    QuizFinishActivity.this.interstitialAd = null;

                                    finish();

                                    // Called when fullscreen content is dismissed.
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
                            // A failed load leaves no ad to show, so back navigation falls through
                            // to finish().
                            interstitialAd = null;
                            String error =
                                    String.format("domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    });
        }


        retryButton = findViewById(R.id.retry_btn);
        reviewButton = findViewById(R.id.review_btn);
        correctText = findViewById(R.id.correct);
        answeredText = findViewById(R.id.answered);
        wrongText = findViewById(R.id.wrong);
        skippedText = findViewById(R.id.skipped);
        notAttemptedText = findViewById(R.id.not_attempted);
        timeTakenChronometer = findViewById(R.id.time_taken);
        restartWrongButton = findViewById(R.id.restart_wrng_btn);
        restartSkippedButton = findViewById(R.id.restart_skipped_btn);
        notAttemptedButton = findViewById(R.id.not_attempted_btn);
        totalText = findViewById(R.id.total);
        adsLayout = findViewById(R.id.ads);

        MainActivity.logScreenView(this,"Quiz Finish");

        skippedList = new ArrayList<String>();
        correctList = new ArrayList<String>();
        ArrayList<String> selectedAnswerList = new ArrayList<String>();
        ArrayList<String> correctAnswerList = new ArrayList<String>();
        answeredList = new ArrayList<String>();
        wrongList = new ArrayList<String>();
        ArrayList<String> wrongAnswerList = new ArrayList<String>();
        ArrayList<String> wrongActualAnswerList = new ArrayList<String>();
        ArrayList<String> skippedTermList = new ArrayList<String>();
        ArrayList<String> skippedMeaningList = new ArrayList<String>();
        ArrayList<String> attemptedAnswerList = new ArrayList<String>();
        ArrayList<String> attemptedTermList = new ArrayList<String>();
        ArrayList<String> attemptedMeaningList = new ArrayList<String>();

        int questionsCount = QuizQuestionsActivity.questionIds.size();

        baseId = getIntent().getStringExtra("base");

        // The "base" extra must be a decimal long. A missing or non-numeric value makes parseLong
        // throw before the screen is built.
        timeTakenChronometer.setBase((Long.parseLong(baseId)));

        AbbreviationDbHelper abbreviationDbHelper = new AbbreviationDbHelper(this);


        // Copying into a HashSet drops duplicate ids before they are counted. As a result, the
        // list order follows the set's iteration order, not the question order.
        correctSet = new HashSet<String>(QuizQuestionsActivity.attemptedIds);
        for (String correct: correctSet){
            correctList.add(correct);
        }

        // wrongList is filled from correctIds, and it is the list that the restart-wrong button
        // passes on.
        wrongSet = new HashSet<String>(QuizQuestionsActivity.correctIds);
        for (String wrong: wrongSet){
            wrongList.add(wrong);
        }

        // answeredList is filled from skippedIds, and it is later removed from the skipped count.
        answeredSet = new HashSet<String>(QuizQuestionsActivity.skippedIds);
        for (String answered: answeredSet){
            answeredList.add(answered);
        }


        // Only when notA is "0" are the questions after the saved notAttempted index moved into
        // reviewIds. For example, notAttempted "4" with 10 questions adds indices 5 to 9, which is
        // five ids. notAttempted must parse as an int, or parseInt throws.
        String backLimit = SettingsActivity.getPref("notA", QuizFinishActivity.this);
        if (backLimit.equals("0")){

            for(int i = Integer.parseInt(SettingsActivity.getPref("notAttempted", QuizFinishActivity.this)) + 1; i < QuizQuestionsActivity.questionIds.size(); i++){

                QuizQuestionsActivity.reviewIds.add(QuizQuestionsActivity.questionIds.get(i));
            }
        }




        // The skipped ids are every question id minus the ids in answeredList and minus reviewIds.
        // For example, 10 ids with 3 in answeredList and 5 in reviewIds leaves 2. This runs after
        // the reviewIds step so that appended ids are not counted twice.
        skippedList.addAll(QuizQuestionsActivity.questionIds);
        skippedList.removeAll(answeredList);
        skippedList.removeAll(QuizQuestionsActivity.reviewIds);



        correctText.setText("" + correctList.size());
        correctText.setTypeface(timesNewRoman);
        wrongText.setText("" + wrongList.size());
        wrongText.setTypeface(timesNewRoman);
        answeredText.setText("" + answeredList.size());
        answeredText.setTypeface(timesNewRoman);
        skippedText.setText("" + skippedList.size());
        skippedText.setTypeface(timesNewRoman);
        notAttemptedText.setText("" + QuizQuestionsActivity.reviewIds.size());
        notAttemptedText.setTypeface(timesNewRoman);
        totalText.setText("" + QuizQuestionsActivity.questionIds.size());
        totalText.setTypeface(timesNewRoman);

        // Counts are kept as floats for the chart entries. They come from list sizes, so comparing
        // them with 0 is exact.
        correctCount = (float) correctList.size();
        wrongCount = (float) wrongList.size();
        float answeredCount = (float) answeredList.size();
        skippedCount = (float) skippedList.size();
        notAttemptedCount = (float) QuizQuestionsActivity.reviewIds.size();

        final PieChart chart = (PieChart) findViewById(R.id.pi_chart);

        // create pie data set
        ArrayList<Entry> pieEntries = new ArrayList<>();
        // A zero count adds no slice, so empty categories do not appear on the chart.
        if (correctCount != 0)
            pieEntries.add(new Entry(correctCount, pieEntries.size()));
        if (wrongCount != 0)
            pieEntries.add(new Entry(wrongCount, pieEntries.size()));
        if (notAttemptedCount != 0)
            pieEntries.add(new Entry(notAttemptedCount, pieEntries.size()));
        if (skippedCount != 0)
            pieEntries.add(new Entry(skippedCount, pieEntries.size()));

        PieDataSet dataSet = new PieDataSet(pieEntries, "Results");

        ArrayList<String> xEntrys = new ArrayList<>();

        // Labels are added under the same zero checks and in the same order as the entries above.
        // Change both blocks together.
        if (correctCount != 0)
            xEntrys.add("Right");
        if (wrongCount != 0)
            xEntrys.add("Wrong");
        if (notAttemptedCount != 0)
            xEntrys.add("Not Attempted");
        if (skippedCount != 0)
            xEntrys.add("Skipped");

        PieData data = new PieData(xEntrys, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        dataSet.setColors(ColorTemplate.a);

        chart.setData(data);

        // animation
        chart.animateXY(2000,2000);

        // base chart settings
        chart.setUsePercentValues(true);
        chart.setDrawHoleEnabled(true);
        chart.setDescription("");

        chart.setCenterText("Results");
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setHoleRadius(50);
        chart.setTransparentCircleRadius(53);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(100);
        chart.setRotationEnabled(true);
        chart.setCenterTextSize(16);

        // information about graph
        chart.setDrawSliceText(true);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent reviewsIntent= new Intent(QuizFinishActivity.this, ReviewActivity.class);
                startActivity(reviewsIntent);
            }
        });

        // Retry opens a fresh quiz and closes this result screen, so back does not return to stale
        // results.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent quizIntent = new Intent(QuizFinishActivity.this, QuizRetryActivity.class);
                startActivity(quizIntent);
                finish();


            }
        });

        restartWrongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty wrong list shows a toast instead of opening a retry screen with no
                // questions.
                if (wrongList.size() == 0){
                    Toast.makeText(QuizFinishActivity.this, "NO Questions were wrong", Toast.LENGTH_SHORT).show();
                }
                else{
                    Intent quizRetryIntent = new Intent(QuizFinishActivity.this, QuizWrongActivity.class);
                    quizRetryIntent.putExtra("wrongCount", wrongList.size());
                    quizRetryIntent.putStringArrayListExtra("wronglist", wrongList);
                    startActivity(quizRetryIntent);
                }

            }
        });

        restartSkippedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any notA value other than "0" makes the next onCreate skip the step that appends
                // to reviewIds. It is written before the empty check, so it changes even when
                // nothing was skipped.
                SettingsActivity.setPref("notA", "notA", QuizFinishActivity.this);
                if (skippedList.size() == 0){
                    Toast.makeText(QuizFinishActivity.this, "NO Questions were skipped", Toast.LENGTH_SHORT).show();
                }
                else{
                    Intent quizSkippedRetryIntent = new Intent(QuizFinishActivity.this, QuizSkippedActivity.class);
                    quizSkippedRetryIntent.putStringArrayListExtra("skiplist", skippedList);
                    quizSkippedRetryIntent.putExtra("skippedCount", skippedList.size());
                    quizSkippedRetryIntent.putExtra("base", baseId);
                    // The skipped retry screen receives the same base time, so its timer continues
                    // from this quiz's start.
                    finish();
                    startActivity(quizSkippedRetryIntent);
                }

            }
        });

        notAttemptedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if (QuizQuestionsActivity.reviewIds.size() == 0){
                    Toast.makeText(QuizFinishActivity.this, "All Questions were Answered", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The review id list is passed whole along with its size, and this screen then
                    // closes.
                    Intent notAttemptedTestIntent = new Intent(QuizFinishActivity.this, QuiznotAttemptedActivity.class);
                    notAttemptedTestIntent.putStringArrayListExtra("notAttemptedlist", QuizQuestionsActivity.reviewIds);
                    notAttemptedTestIntent.putExtra("notAttemptedCount", QuizQuestionsActivity.reviewIds.size());
                    notAttemptedTestIntent.putExtra("base", baseId);
                    startActivity(notAttemptedTestIntent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


        PreferenceHelper preferenceHelper = new PreferenceHelper();
        String pur = preferenceHelper.getValue(QuizFinishActivity.this, "pur_ads");
        // For pur_ads "yes" the ad container is hidden on every resume, so a purchase made while
        // paused takes effect on return.
        if (pur.equals("yes")){
            adsLayout.setVisibility(View.GONE);

        }



    }
}
