/*
 * Shows the result of a finished test. The counts arrive as string extras, are written into
 * labelled rows and are drawn as a pie chart of the categories that are not zero. When the stored
 * "pur_ads" value is not "yes", an interstitial ad loads in the background, and leaving by back or
 * exit shows that ad first, so the screen finishes only once the ad is dismissed. Both exit paths
 * reset the "question_generate" preference to 0.
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import app.prefs.PreferenceHelper;

public class Score_Activity extends AppCompatActivity {

    /**
     * This stays null until a load succeeds, and is set back to null after a failed load or once
     * the ad is dismissed. onBackPressed uses it to decide whether to show the ad or finish.
     */
    InterstitialAd interstitialAd = null;
    PreferenceHelper prefs;
    TextView total_text, right_text, wrong_text, notAttended_text, completed_text, skipped_text;
    TextView retry_button, exit_button;

    @Override
    public void onBackPressed() {

        // When the ad is shown, finishing is left to onAdDismissedFullScreenContent, which does
        // the same reset and finish as the else branch.
        if (interstitialAd != null) {
            interstitialAd.show(Score_Activity.this);
        } else {
            prefs.setInt(Score_Activity.this, "question_generate", 0);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        LinearLayout adsLayout = findViewById(R.id.ads_lay);

        prefs = new PreferenceHelper();


        // The four counts used by the chart must be integer text, since they are parsed with
        // Integer.parseInt below.
        Bundle bundle = getIntent().getExtras();
        String wright = bundle.getString("wright");
        String wrong = bundle.getString("wrong");
        String skipped = bundle.getString("skipped");
        String total = bundle.getString("total");
        long chronometer = bundle.getLong("chrono");
        String completed = bundle.getString("completed");
        String qus_size = bundle.getString("qussize");
        String notAttend = bundle.getString("notattend");

        // The load is asynchronous, so a back press before it completes still finds the field null
        // and finishes with no ad.
        if (!new PreferenceHelper().getString(Score_Activity.this, "pur_ads").equals("yes")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.Quize_ins_admob), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                            // The callback is attached as soon as the ad loads, before any show,
                            // so dismissing the ad always closes the screen.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    interstitialAd = null;
                                    // The field was cleared above so a later back press does not
                                    // try to show an ad that is already used.
                                    prefs.setInt(Score_Activity.this, "question_generate", 0);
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
                            // Because the field stays null after a failed load, back and exit
                            // simply reset the preference and finish.
                            interstitialAd = null;
                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    }
            );
        }

        exit_button = findViewById(R.id.exit);
        retry_button = findViewById(R.id.retry);
        total_text = findViewById(R.id.total);
        skipped_text = findViewById(R.id.skipped);
        wrong_text = findViewById(R.id.wrong);
        right_text = findViewById(R.id.wright);
        completed_text = findViewById(R.id.complete);
        notAttended_text = findViewById(R.id.notattend);

        // The Total row shows the "qussize" extra, while the chart centre shows the separate
        // "total" extra.
        total_text.setText("Total - " + qus_size);
        skipped_text.setText("Skipped - " + skipped);
        right_text.setText("Right - " + wright);
        wrong_text.setText("Wrong - " + wrong);
        completed_text.setText("Completed - " + completed);
        notAttended_text.setText("Not Attended - " + notAttend);


        // Slice values and their colours are added together and only for counts that are not zero,
        // so both lists keep the same length and order.
        ArrayList<Float> sliceValues = new ArrayList<>();
        // Pie chart colors
        ArrayList<Integer> colors = new ArrayList<>();

        // For example, right 6, wrong 0, skipped 2 and not attended 2 give three slices with
        // values 6, 2 and 2 in green, blue and purple.
        if (Integer.parseInt(wright) != 0) {
            sliceValues.add(Float.valueOf(wright));
            colors.add(Color.rgb(113, 183, 61));
        }
        if (Integer.parseInt(wrong) != 0) {
            sliceValues.add(Float.valueOf(wrong));
            colors.add(Color.rgb(237, 50, 55));
        }
        if (Integer.parseInt(skipped) != 0) {
            sliceValues.add(Float.valueOf(skipped));
            colors.add(Color.rgb(49, 181, 229));
        }
        if (Integer.parseInt(notAttend) != 0) {
            sliceValues.add(Float.valueOf(notAttend));
            colors.add(Color.rgb(120, 61, 230));
        }

        PieChart chart = findViewById(R.id.pi_chart);
        ArrayList<Entry> entries = new ArrayList<>();
        // Each slice's position in the list becomes its entry index, which the chart matches to
        // the label at that same position.
        int i = 0;
        while (i < sliceValues.size()) {
            entries.add(new Entry(sliceValues.get(i), i));

            i++;
        }
        PieDataSet dataset = new PieDataSet(entries, "Results");


        ArrayList<String> labels = new ArrayList<>();

        // The labels use the same four zero checks in the same order as the slices, so in the
        // example they are Right, Skipped and Not Attended.
        if (Integer.parseInt(wright) != 0) {
            labels.add("Right");
        }
        if (Integer.parseInt(wrong) != 0) {
            labels.add("Wrong");
        }
        if (Integer.parseInt(skipped) != 0) {
            labels.add("Skipped");
        }
        if (Integer.parseInt(notAttend) != 0) {
            labels.add("Not Attended");
        }

        PieData data = new PieData(labels, dataset);
        // With setUsePercentValues below, each slice shows its share of the sum of the counts that
        // are not zero, so 6, 2 and 2 appear as 60%, 20% and 20%.
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        dataset.setColors(colors);

        chart.setData(data);

        chart.animateXY(2000, 2000);

        chart.setUsePercentValues(true);
        chart.setDrawHoleEnabled(true);

        chart.setDescription("");

        chart.setCenterText("Score-" + total);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);


        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(53f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(100f);
        chart.setRotationEnabled(true);

        chart.setCenterTextSize(16f);
        chart.setDrawSliceText(true);


        // The legend is turned off because setDrawSliceText already draws each label on its slice.
        chart.getLegend().setEnabled(false);


        exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The exit button goes through onBackPressed, so it gets the same handling of
                // showing the ad before finishing.
                onBackPressed();
            }
        });

        retry_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry starts a fresh test with "qusseeksize" set to the string "0", then
                // finishes so that back from the new test does not return here.
                Intent intent = new Intent(Score_Activity.this, Test_Activity1.class);
                intent.putExtra("qusseeksize", "0");
                startActivity(intent);
                finish();
            }
        });

    }

}
