package com.ixvemex.english;

import a5.c_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.ArrayList;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import x4.b_2;

import z4.e_2;
import z4.h_2;
import z4.i_2;

/**
 * Runs English grammar questions from questiontable as either a "Practice" or a "Test" session,
 * depending on testType. Replays of single result categories are driven by the "review" and
 * "click" shared preferences.
 */
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener, c_2 {
    Button buttonA;
    Button okButton;
    Button retryButton;
    Button reportButton;
    Button buttonR;
    String testType;
    String defaultTitle;
    String chapterTitle;
    String firstTitle;
    Chronometer timer;
    String currentDate;
    CountDownTimer countDownTimer;
    DatabaseHelper databaseHelper;
    TextView timeTakenText;
    SQLiteDatabase database;
    SharedPreferences preferences;
    WaterWaveProgress waterWaveProgress;
    SharedPreferences.Editor prefsEditor;
    String[] questionTexts;
    String topicName;
    String[] answerTexts;
    String frameName;
    int questionCount;
    String[] questionIds;
    int reviewMode;
    String[] userAnswers;
    int[] attemptStatus;
    InterstitialAd interstitialAd;
    int[] answerCodes;
    CheckBox[] optionBoxes;
    int[] optionPositions;
    Button buttonZ;
    int questionIndex = 0;
    String selectedAnswer = "";
    int currentIndex = 0;
    int reviewFlag = 0;
    boolean timerRunning = false;
    PreferenceHelper preferenceHelper = new PreferenceHelper();
    int scoreShown = 0;

    /**
     * Builds the full-screen score dialog from the saved ques_att values for topicName. It draws a
     * pie chart of the categories that are not empty and wires the taps that replay one category,
     * retry, open the report, or leave.
     */
    public void showScore() {
       final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.eng_score);

        RelativeLayout total = (RelativeLayout) dialog.findViewById(R.id.tot);
        RelativeLayout tot = (RelativeLayout) dialog.findViewById(R.id.atten);
        RelativeLayout tot1 = (RelativeLayout) dialog.findViewById(R.id.skiped);
        RelativeLayout tot2 = (RelativeLayout) dialog.findViewById(R.id.right);
        RelativeLayout tot3 = (RelativeLayout) dialog.findViewById(R.id.wrong);
        RelativeLayout tot4 = (RelativeLayout) dialog
                .findViewById(R.id.notcom);
        TextView total2 = (TextView) dialog.findViewById(R.id.tot2);
        TextView tot5 = (TextView) dialog.findViewById(R.id.atten2);
        TextView tot6 = (TextView) dialog
                .findViewById(R.id.skiped2);
        TextView tot7 = (TextView) dialog.findViewById(R.id.right2);
        TextView tot8 = (TextView) dialog.findViewById(R.id.wrong2);
        TextView tot9 = (TextView) dialog
                .findViewById(R.id.notcom2);
        TextView tot10 = (TextView) dialog
                .findViewById(R.id.skiped21);
        TextView tot11 = (TextView) dialog.findViewById(R.id.right21);
        TextView tot12 = (TextView) dialog.findViewById(R.id.wrong21);
        TextView tot13 = (TextView) dialog
                .findViewById(R.id.notcom21);
        okButton = (Button) dialog.findViewById(R.id.btnscoreok);
        retryButton = (Button) dialog.findViewById(R.id.btnscoreretry);
        reportButton = (Button) dialog.findViewById(R.id.btnscorereport);
        timeTakenText = (TextView) dialog.findViewById(R.id.txttime);

        LinearLayout ad = (LinearLayout) dialog.findViewById(R.id.add);
        PreferenceHelper pref = new PreferenceHelper();
        String pur = pref.getString(this, "pur_ads");
        // A stored "pur_ads" value of "yes" hides the ad container in the score dialog.
        if (pur.equals("yes")) {
            ad.setVisibility(View.GONE);
        }
        // Marks that the score dialog has been shown.
        scoreShown = 1;

        database = databaseHelper.getReadableDatabase();
        // ques_att codes: '1' right, '2' wrong, '3' skipped, '0' not completed. The total row
        // count for the topic should equal the sum of the four.
        String mCount = "select * from questiontable where topic_id ='" + topicName + "'";
        final Cursor mcursor = database.rawQuery(mCount, null);

        database = databaseHelper.getReadableDatabase();
        String pCount = "select * from questiontable where topic_id ='" + topicName + "' and ques_att='1'";
        final Cursor pcursor = database.rawQuery(pCount, null);

        database = databaseHelper.getReadableDatabase();
        String wCount = "select * from questiontable where topic_id ='" + topicName + "' and ques_att='2'";
        final Cursor wcursor = database.rawQuery(wCount, null);

        database = databaseHelper.getReadableDatabase();
        String sCount = "select * from questiontable where topic_id ='" + topicName + "' and ques_att='3'";
        final Cursor scursor = database.rawQuery(sCount, null);

        database = databaseHelper.getReadableDatabase();
        String ncCount = "select * from questiontable where topic_id ='" + topicName + "' and ques_att='0'";
        final Cursor nccursor = database.rawQuery(ncCount, null);
        final int pCount2, wCount3, sCount4, ncCount5;
        total2.setText("-  " + mcursor.getCount());
        // Attempted is right plus wrong, so skipped questions are not counted. Example: 4 right
        // and 3 wrong show as 7 attempted.
        tot5.setText("-  "
                + (pcursor.getCount() + wcursor.getCount()));
        tot6.setText("-  " + scursor.getCount());
        tot7.setText("-  " + pcursor.getCount());
        tot8.setText("-  " + wcursor.getCount());
        tot9.setText("-  " + nccursor.getCount());
        pCount2 = pcursor.getCount();
        wCount3 = wcursor.getCount();
        sCount4 = scursor.getCount();
        ncCount5 = nccursor.getCount();

        PieChart chart = (PieChart) dialog.findViewById(R.id.chart1);

        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(63f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.getLegend().g(false);

        if (testType.equals("Practice"))
            chart.setCenterText("English Grammar\nPractice Results");
        else if (testType.equals("Test"))
            chart.setCenterText("English Grammar\nTest Results");

        int nI = 1500;
        final b_2.b_3 easing = b_2.b_3.EaseInOutQuad;
        chart.b(nI, easing);

        // Only categories with at least one question get a slice, label and colour
        ArrayList<e_2> entries = new ArrayList<e_2>();
        if (sCount4 != 0)
            entries.add(new e_2(sCount4, 0));
        if (pCount2 != 0)
            entries.add(new e_2(pCount2, 1));
        if (wCount3 != 0)
            entries.add(new e_2(wCount3, 2));
        if (ncCount5 != 0)
            entries.add(new e_2(ncCount5, 3));
        ArrayList<String> labels = new ArrayList<String>();
        if (sCount4 != 0)
            labels.add("Skipped");
        if (pCount2 != 0)
            labels.add("Right");
        if (wCount3 != 0)
            labels.add("Wrong");
        if (ncCount5 != 0)
            labels.add("Not Completed");

        i_2 dataset = new i_2(entries, "");
        dataset.H(1f);
        dataset.G(6f);
        // Colours must be added under the same conditions and in the same order as the entries and
        // labels above (Skipped, Right, Wrong, Not Completed). Otherwise a slice gets another
        // category's colour.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (sCount4 != 0)
            colors.add(Color.rgb(184, 97, 229));
        if (pCount2 != 0)
            colors.add(Color.rgb(52, 184, 58));
        if (wCount3 != 0)
            colors.add(Color.rgb(242, 64, 64));
        if (ncCount5 != 0)
            colors.add(Color.rgb(246, 180, 65));

        dataset.x(colors);

        z4.c_2<i_2> data = new h_2(labels, dataset);
        data.y(new c5.e_2());
        data.A(10f);
        data.z(Color.WHITE);

        chart.setData(data);
        // The four cursors stay open and are captured by these listeners, so each tap checks the
        // count taken when the dialog was built. The "click" value selects the category to replay:
        // 3 skipped, 4 not completed, 1 right, 2 wrong, 0 all. "review" is 1 only for right and
        // wrong.
        tot1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (scursor.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 0);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 3);
                    prefsEditor.commit();
                    reviewFlag = 0;
                    Intent i = new Intent(practice.this, practice.class);
                    // finish comes before startActivity so the current instance is replaced by a
                    // fresh one. That new instance reads "review" and "click", which were
                    // committed just above.
                    finish();
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });
        tot4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (nccursor.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 0);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 4);
                    prefsEditor.commit();
                    reviewFlag = 0;
                    Intent i = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(i);

                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });
        tot2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (pcursor.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 1);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 1);
                    prefsEditor.commit();
                    reviewFlag = 1;
                    Intent i = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });
        tot3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (wcursor.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 1);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 2);
                    prefsEditor.commit();
                    reviewFlag = 1;
                    Intent i = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(i);

                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });

        if (testType.equals("Practice")) {
            timeTakenText.setVisibility(View.GONE);
        } else if (testType.equals("Test")) {
            // The time-taken line is shown only for a test that is not in review mode, and the
            // chronometer is stopped at that moment. In review mode the run was not timed again.
            reviewMode = preferences.getInt("review", 0);
            // commit is called with no pending edits, so it changes nothing.
            prefsEditor.commit();
            if (reviewMode == 0) {
                timeTakenText.setVisibility(View.VISIBLE);
                timer.stop();
                timeTakenText.setText("Time Taken: "
                        + timer.getText().toString());
            } else {
                timeTakenText.setVisibility(View.GONE);
            }
        }
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                prefsEditor.putInt("review", 0);
                prefsEditor.commit();
                reviewFlag = 0;
                prefsEditor.putInt("click", 0);
                prefsEditor.commit();
                currentIndex=0;
                // This loop only logs the values. It requires userAnswers and attemptStatus to
                // hold at least questionCount entries, or it throws.
                for (currentIndex = 0; currentIndex < questionCount; currentIndex++) {
                    System.out.println("ans_pos----:"+userAnswers[currentIndex]);
                    System.out.println("ques_att----:"+attemptStatus[currentIndex]);
                }
                database = databaseHelper.getWritableDatabase();
                // These updates have no topic filter, so ans_pos and ques_att return to '0' on
                // every row of questiontable. The restarted activity then sees all questions as
                // not completed.
                database.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                database = databaseHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                Intent i = new Intent(practice.this, practice.class);
                finish();
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                prefsEditor.putInt("review", 1);
                prefsEditor.commit();
                prefsEditor.putInt("click", 0);
                prefsEditor.commit();
                reviewFlag = 1;
                // The restart is posted 100 ms later instead of running inside the click handler.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent i = new Intent(practice.this, practice.class);
                        finish();
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_left,
                                R.anim.slide_out_left);
                    }
                }, 100);

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // This runs on every dismissal, including the one from the OK button, so answer state and
        // the "review"/"click" preferences are reset before leaving.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                prefsEditor.putInt("review", 0);
                prefsEditor.commit();
                reviewFlag = 0;
                prefsEditor.putInt("click", 0);
                prefsEditor.commit();
                currentIndex=0;
                for (currentIndex = 0; currentIndex < questionCount; currentIndex++) {
                    System.out.println("ans_pos----:"+userAnswers[currentIndex]);
                    System.out.println("ques_att----:"+attemptStatus[currentIndex]);
                }
                database = databaseHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                database = databaseHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                // "indpra" is reset to 0 together with the answer state.
                preferenceHelper.putInt(practice.this, "indpra",0);
                // frameName decides which topic list to return to. If an interstitial is loaded it
                // is shown instead, and this activity is not finished here. If frameName matches
                // none of the three values, the activity stays open.
                if (frameName.equals("frame1")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(practice.this);

                    } else {
                        Intent i = new Intent(practice.this,
                                select_test_topic.class);

                        finish();
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }
                }

                if (frameName.equals("frame2")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(practice.this);

                    } else {
                        Intent i = new Intent(practice.this,
                                select_test_sub_topic.class);

                        finish();
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }

                }
                if (frameName.equals("frame3")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(practice.this);

                    } else {
                        Intent i = new Intent(practice.this,
                                select_test_sub1_topic.class);

                        finish();
                        startActivity(i);

                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }

                }
            }

        });

        dialog.show();

    }

    /**
     * Marks the options of the current question after an answer and stores the result. optionCount
     * must not exceed the lengths of selections, optionTexts and optionBoxes, and correctCount
     * must not exceed the length of correctAnswers.
     */
    public void checkAnswers(final int optionCount, final int[] selections, final int correctCount,
            final String[] correctAnswers, final String[] optionTexts) {
        // The countdown is cancelled first so it cannot fire for a question that has already been
        // answered. timerRunning is cleared so a second call does not cancel it again.
        if (timerRunning) {
            waterWaveProgress.setVisibility(View.GONE);
            countDownTimer.cancel();
            timerRunning = false;
        }
        // Colour each option box: green for a correct answer, red for a wrong selection
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < optionCount; i++) {
                    System.out.println("i = " + i);
                    // A value of -1 means option i was not selected; such an option only turns
                    // green if its text is a correct answer. Any other value is used as an index
                    // into optionTexts, so it must lie between 0 and optionTexts.length - 1.
                    if (selections[i] == -1) {
                        for (int j = 0; j < correctCount; j++) {
                            if (optionTexts[i].equals(correctAnswers[j])) {
                                optionBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    } else {
                        boolean check = false;
                        // awardPoints runs once for every correct answer that the selected
                        // option's text matches. Each selected option also writes ques_att for the
                        // current question.
                        for (int j = 0; j < correctCount; j++) {
                            if (optionTexts[selections[i]].equals(correctAnswers[j])) {
                                optionBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                optionBoxes[i].setBackgroundResource(0);
                                database = databaseHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + questionIds[questionIndex] + "' ;");
                                awardPoints();
                                check = true;
                            }
                        }
                        if (!check) {
                            optionBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                            optionBoxes[i].setBackgroundResource(0);
                            database = databaseHelper.getWritableDatabase();
                            database.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + questionIds[questionIndex] + "';");
                        }
                    }
                }
            }
        }, 100);


        // Store the chosen answer, log it for review and move on to the next question
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                userAnswers[questionIndex] = selectedAnswer;
                database = databaseHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos='" + selectedAnswer + "' where uid='" + questionIds[questionIndex] + "';");


                // "recount" is copied into the count column of the testreview row for this answer.
                int count = preferences.getInt("recount", 0);
                database = databaseHelper.getWritableDatabase();
                ContentValues gvalues = new ContentValues();
                gvalues.put("uid", questionIds[questionIndex]);
                gvalues.put("clickid", selectedAnswer);
                gvalues.put("date", currentDate);
                gvalues.put("count", count);
                gvalues.put("testtype", testType);
                // The title falls back from firstTitle to chapterTitle to defaultTitle. firstTitle
                // and chapterTitle must be non-null here, because equals is called on both.
                if (!firstTitle.equals("")) {
                    gvalues.put("title", firstTitle);
                } else if (!chapterTitle.equals("")) {
                    gvalues.put("title", chapterTitle);
                } else if (firstTitle.equals("") && chapterTitle.equals("")) {
                    gvalues.put("title", defaultTitle);
                }
                database.insert("testreview", null, gvalues);
                System.out.println(questionIds[questionIndex] + "--"
                        + currentDate + "--" + count);
                System.out.println("Data added to testreview table");
                // Closing here is safe for the next write, because every later write calls
                // getWritableDatabase again and so reopens the database.
                database.close();
                questionIndex++;
                showQuestion();
            }
        }, 2000);
    }
}
