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
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.ArrayList;

import x4.b_2;

import z4.e_2;
import z4.h_2;
import z4.i_2;

/**
 * Activity for the English grammar "Random Q&A" test. It records answers in questiontable and
 * testreview, shows a score dialog, and restarts itself for retry or review.
 */
public class random_qa extends Activity implements View.OnClickListener,
        View.OnTouchListener, c_2 {

    WaterWaveProgress waterWaveProgress;

    Button optionButtonG;

    PreferenceHelper prefHelper;

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    DatabaseHelper dbHelper;
    SQLiteDatabase database;

    LinearLayout optionLayoutD, firstInputLayout, layoutE;

    /**
     * Parallel arrays indexed by currentIndex2. Entry i of each belongs to the same question.
     */
    String[] questionIds, userAnswers, correctAnswers, questionTypes;
    String currentDate;
    int correctCount, currentIndex2 = 0, reviewMode2 = 0,
            reviewMode, adCounter, idsB[], answerFlags[], attemptStates[];


    TextView answerText, labelTextView5;



    Button answerButton, buttonOptionA;

    /**
     * Milliseconds already on the clock. The chronometer resumes from this offset when the submit
     * dialog closes.
     */
    long elapsedTime = 0;

    EditText answerEdit1,answerEdit2;

    Chronometer chronometer;

    boolean timerRunning;

    InterstitialAd interstitialAd;

    /**
     * Pause dialog. Continue, Submit and Close all dismiss it, so the dismiss listener restarts
     * the clock in every case.
     */
    public void showSubmitDialog() {
        final Dialog submitDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        submitDialog.setContentView(R.layout.eng_submit);


        TextView continueBtn = submitDialog.findViewById(R.id.txtcontinue);
        TextView submitBtn = submitDialog.findViewById(R.id.txtsubmit);
        TextView closeBtn = submitDialog.findViewById(R.id.txtclose);
        Button resultBtn = submitDialog.findViewById(R.id.version2);
        resultBtn.setTextColor(Color.WHITE);

        // Outside review mode the button submits the test. In review it only reopens the score
        // dialog. Both labels run showScoreDialog.
        if (reviewMode2 == 0) {
            submitBtn.setText("Submit");
        } else {
            submitBtn.setText("Show Result");
        }

        continueBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showScoreDialog();
                submitDialog.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Close clears the saved progress. Both prefs are written with commit(), which
                // stores them synchronously before the activity finishes. Unlike resetTest, this
                // leaves random_save untouched.
                prefHelper.putInt(random_qa.this,
                        "indpra", 0);
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 0);
                preferencesEditor.commit();
                reviewMode2 = 0;


                database = dbHelper.getWritableDatabase();
                // These updates have no WHERE clause, so every row of questiontable is reset, not
                // only this test's questions.
                database.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                Intent intent = new Intent(random_qa.this, MainActivity1.class);
                finish();
                startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_right);
                submitDialog.dismiss();
            }
        });

        // Dismiss handling
        submitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Resume the timer when the dialog is dismissed
                chronometer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
                chronometer.start();

                // Restart countdown if applicable
                if ((questionTypes[currentIndex2].equals("IW") || questionTypes[currentIndex2].equals("MR"))
                        && reviewMode == 0 && !timerRunning) {
                    startCountdown();
                    waterWaveProgress.setVisibility(View.VISIBLE);
                }
            }
        });

        // Show the dialog
        submitDialog.show();
    }

    /**
     * Full reset: clears review prefs, every answer and attempt state, and the uid column of every
     * random_save row, then returns to MainActivity1. showScoreDialog builds its question filter
     * from random_save, so after this it has no uids to select.
     */
    public void resetTest() {
        preferencesEditor.putInt("review3", 0);
        preferencesEditor.commit();
        reviewMode2 = 0;
        preferencesEditor.putInt("click3", 0);
        preferencesEditor.commit();

        database = this.dbHelper.getWritableDatabase();
        database.execSQL("UPDATE questiontable SET ans_pos='0';");
        System.out.println("UPDATE questiontable SET ans_pos='0';");

        database = this.dbHelper.getWritableDatabase();
        database.execSQL("UPDATE questiontable SET ques_att='0';");
        System.out.println("UPDATE questiontable SET ques_att='0';");

        database = this.dbHelper.getWritableDatabase();
        database.execSQL("UPDATE random_save SET uid='';");

        // Start MainActivity1
        Intent intent = new Intent(random_qa.this, MainActivity1.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void checkAnswer(){
        // The stored answer uses "$" between blanks. "go$went" splits to ["go","went"] and means
        // two input fields, while "went" means one. Any other part count makes this method do
        // nothing.
        String[] selectedOption = correctAnswers[currentIndex2].split("\\$");
        if ((selectedOption.length) == 1) {
            // An empty field is ignored: nothing is locked, stored or advanced until text is
            // entered.
            if (answerEdit1.getText().length() != 0) {
                    // Lock the answer field once answered
                    answerEdit1.setEnabled(false);
                    answerEdit1.setFocusable(false);

                for (int i = 0; i < selectedOption.length; i++){
                    userAnswers[currentIndex2] = answerEdit1.getText().toString();

                }
                String cl = userAnswers[currentIndex2];
                database = this.dbHelper.getWritableDatabase();
                // ans_pos holds the raw typed text for this question uid.
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[]{cl, questionIds[currentIndex2]});
                // The "recount" pref, default 0, tags each testreview row so rows from one run can
                // be grouped.
                int rec = this.preferences.getInt("recount",
                        0);
                database = this.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", questionIds[currentIndex2]);
                values.put("clickid", cl);
                values.put("date", this.currentDate);
                values.put("count", Integer.valueOf(rec));
                values.put("testtype", "Randomqa");
                values.put("title","Random Q&A");
                // Every checked answer appends a new testreview row. Earlier rows for the same uid
                // are not replaced.
                database.insert("testreview", null, values);
                System.out
                        .println(questionIds[currentIndex2] + "--"
                                + this.currentDate + "--" + rec);
                System.out.println("Data added to testreview table");
                // The handle is closed here. The next steps fetch the database again from dbHelper
                // instead of reusing it.
                database.close();

                    // The comparison ignores case, so "Went" matches "went".
                    if (answerEdit1.getText().toString().equalsIgnoreCase(selectedOption[0])){
                        answerEdit1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit1.setBackgroundResource(R.drawable.iw_rong);

                    }

                // ques_att codes used by showScoreDialog: 0 not completed, 1 right, 2 wrong, 3
                // skipped.
                if (answerEdit1.getText().toString().equalsIgnoreCase(selectedOption[0])) {
                    database = this.dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE questiontable SET ques_att='1'"
                            + " where uid='" + questionIds[currentIndex2]
                            + "' ;");

                }

                else {
                    database = this.dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE questiontable SET ques_att='2'"
                            + " where uid='" + questionIds[currentIndex2]
                            + "' ;");
                    // Hide the inputs and show the correct answer
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.VISIBLE);
                    answerText.setText("1."+selectedOption[0]);
                }
                // The move to the next question waits 3000 ms so the right or wrong colouring
                // stays on screen. currentIndex2 is increased only inside this runnable.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                
                                currentIndex2++;
                                showCurrentQuestion();
                            }
                        }, 3000);
            }
        }
        else  if ((selectedOption.length)==2){

                // Both blanks must be filled before anything is checked or stored.
                if ((answerEdit1.getText().length() != 0) && (answerEdit2.getText().length() != 0)) {
                    // Lock the answer fields once answered
                    answerEdit1.setEnabled(false);
                    answerEdit2.setEnabled(false);
                    answerEdit1.setFocusable(false);
                    answerEdit2.setFocusable(false);


                for (int i = 0; i < selectedOption.length; i++) {
                    // Saved as "first$second", the same separator correctAnswers uses. For
                    // example, "go" and "went" give "go$went".
                    userAnswers[currentIndex2] = answerEdit1.getText().toString() + "$" + answerEdit2.getText().toString();
                }
                String cl = userAnswers[currentIndex2];
                database = this.dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[]{cl, questionIds[currentIndex2]});
                int rec = this.preferences.getInt("recount",
                        0);
                database = this.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", questionIds[currentIndex2]);
                values.put("clickid", cl);
                values.put("date", this.currentDate);
                values.put("count", Integer.valueOf(rec));
                values.put("testtype", "Randomqa");
                values.put("title","Random Q&A");
                database.insert("testreview", null, values);
                System.out
                        .println(questionIds[currentIndex2] + "--"
                                + this.currentDate + "--" + rec);
                System.out.println("Data added to testreview table");
                database.close();

                if (answerEdit1.getText().toString().equalsIgnoreCase(selectedOption[0])) {
                    answerEdit1.setBackgroundResource(R.drawable.iw_right);
                } else {
                    answerEdit1.setBackgroundResource(R.drawable.iw_rong);

                }
                    // Each field is coloured on its own, so one can show right while the other
                    // shows wrong.
                    if (answerEdit2.getText().toString().equalsIgnoreCase(selectedOption[1])) {
                        answerEdit2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit2.setBackgroundResource(R.drawable.iw_rong);

                    }




                    // The question counts as right only if both blanks match. One mismatch marks
                    // the whole question wrong.
                    if (answerEdit1.getText().toString().equalsIgnoreCase(selectedOption[0]) && answerEdit2.getText().toString().equalsIgnoreCase(selectedOption[1])) {
                        database = this.dbHelper.getWritableDatabase();
                        database.execSQL("UPDATE questiontable SET ques_att='1'"
                                + " where uid='" + questionIds[currentIndex2]
                                + "' ;");

                    } else {
                        database = this.dbHelper.getWritableDatabase();
                        database.execSQL("UPDATE questiontable SET ques_att='2'"
                                + " where uid='" + questionIds[currentIndex2]
                                + "' ;");
                        // Hide the inputs and show the correct answers
                        firstInputLayout.setVisibility(View.GONE);
                        layoutE.setVisibility(View.GONE);
                        optionLayoutD.setVisibility(View.VISIBLE);
                        answerText.setText("1. " + selectedOption[0] + "\n" +"2. " + selectedOption[1]);
                    }
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {

                                    currentIndex2++;
                                    showCurrentQuestion();
                                }
                            }, 3000);
            }
        }
    }


    /**
     * Score dialog. It counts this test's questions by ques_att and offers review of each group,
     * retry, and exit.
     */
    public void showScoreDialog() {
        final Dialog dialog1 = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog1.setContentView(R.layout.eng_score);
        // Not cancelable, so Back does nothing. The dialog closes only through its buttons.
        dialog1.setCancelable(false);
        LinearLayout adLayout = dialog1.findViewById(R.id.add);
        if (prefHelper.getString(this,
                "pur_ads").equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
        this.adCounter = 1;
        RelativeLayout totalLayout = (RelativeLayout) dialog1
                .findViewById(R.id.tot);
        RelativeLayout attendLayout = (RelativeLayout) dialog1
                .findViewById(R.id.atten);
        RelativeLayout skippedLayout = (RelativeLayout) dialog1
                .findViewById(R.id.skiped);
        RelativeLayout rightLayout = (RelativeLayout) dialog1
                .findViewById(R.id.right);
        RelativeLayout wrongLayout = (RelativeLayout) dialog1
                .findViewById(R.id.wrong);
        RelativeLayout notComLayout = (RelativeLayout) dialog1
                .findViewById(R.id.notcom);
        TextView totalText1 = (TextView) dialog1
                .findViewById(R.id.tot2);
        TextView attendText1 = (TextView) dialog1
                .findViewById(R.id.atten2);
        TextView skippedText1 = (TextView) dialog1
                .findViewById(R.id.skiped2);
        TextView rightText1 = (TextView) dialog1
                .findViewById(R.id.right2);
        TextView wrongText1 = (TextView) dialog1
                .findViewById(R.id.wrong2);
        TextView 	notComText1 = (TextView) dialog1
                .findViewById(R.id.notcom2);
        TextView skippedText2 = (TextView) dialog1
                .findViewById(R.id.skiped21);
        TextView rightText2 = (TextView) dialog1
                .findViewById(R.id.right21);
        TextView wrongText2 = (TextView) dialog1
                .findViewById(R.id.wrong21);
        TextView 	notComText2 = (TextView) dialog1
                .findViewById(R.id.notcom21);
        this.optionButtonG = (Button) dialog1
                .findViewById(R.id.btnscoreok);
        Button retryBtn = (Button) dialog1
                .findViewById(R.id.btnscoreretry);
        Button reviewBtn = (Button) dialog1
                .findViewById(R.id.btnscorereport);
        this.labelTextView5 = (TextView) dialog1
                .findViewById(R.id.txttime);

        database = this.dbHelper.getReadableDatabase();
        Cursor newScoreCursor = database.rawQuery(
                "select * from random_save ", null);
        // Builds an OR filter from random_save column 1. Uids a and b give " or uid='a' or
        // uid='b'".
        String[] asd = new String[newScoreCursor.getCount()];
        String sss = "";
        for (int j = 0; j < newScoreCursor.getCount(); j++) {
            newScoreCursor.moveToPosition(j);
            asd[j] = newScoreCursor.getString(1);
            sss += " or uid='" + asd[j] + "'";
            System.out.println("duid----: " + asd[j]);
        }
        // substring(3) drops the leading " or", leaving " uid='a' or uid='b'" for the parentheses
        // below.
        String sssa = sss.substring(3);
        System.out.println("sss----: " + sssa);

        database = this.dbHelper.getReadableDatabase();
        // topic_id '100' limits the counts to this random Q&A set, and the uid filter limits them
        // to the saved questions.
        Cursor clickCursor1 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '1' AND ("+sssa+")",
                        null);
        database = this.dbHelper.getReadableDatabase();
        Cursor clickCursor2 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '2' AND ("+sssa+")",
                        null);

        database = this.dbHelper.getReadableDatabase();
        Cursor clickCursor3 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '3' AND ("+sssa+")",
                        null);
        database = this.dbHelper.getReadableDatabase();
        Cursor clickCursor4 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '0' AND ("+sssa+")",
                        null);


        // Total shows correctCount, not a sum of the four cursor counts.
        totalText1.setText("-  " + this.correctCount);
        int wrong_count = clickCursor2.getCount();
        int skipped_count = clickCursor3.getCount();
        // Attended counts right plus wrong only. Skipped and not completed are left out.
        attendText1.setText("-  " + ((clickCursor1.getCount()) + wrong_count));
        skippedText1.setText("-  " + skipped_count);
        rightText1.setText("-  " + clickCursor1.getCount());
        wrongText1.setText("-  " + wrong_count);
        notComText1.setText("-  " + clickCursor4.getCount());


        int right_count = clickCursor1.getCount();
        int wrong_count1 = clickCursor2.getCount();
        int not_attend1 = clickCursor4.getCount();


        PieChart mPieChart = (PieChart) dialog1.findViewById(R.id.chart1);

        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColorTransparent(true);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(63f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);

        mPieChart.setRotationEnabled(true);
        mPieChart.getLegend().g(false);


        mPieChart.setCenterText("English Grammar"+"\n"+"Random Q&A Results");
        mPieChart.b(1500, b_2.b_3.EaseInOutQuad);


        // Entries, labels and colours must be added under the same conditions and in the same
        // order. A zero count drops its slice, label and colour together, so the three lists stay
        // aligned.
        ArrayList<e_2> entries = new ArrayList<e_2>();

        if (skipped_count!=0){
            entries.add(new e_2((skipped_count), 0));
        }
        if (right_count !=0){
            entries.add(new e_2((right_count), 1));
        }
        if (wrong_count1 != 0){
            entries.add(new e_2((wrong_count1), 2));
        }
        if (not_attend1 != 0){
            entries.add(new e_2((not_attend1), 3));
        }

        ArrayList<String> labels = new ArrayList<String>();
        if (skipped_count!=0){
            labels.add("Skipped");
        }
        if (right_count != 0){
            labels.add("Right");
        }
        if(wrong_count1 != 0){
            labels.add("Wrong");
        }
        if (not_attend1 != 0){
            labels.add("Not Completed");
        }


        i_2 dataSet = new i_2(entries, "");
        dataSet.G(6f);



        // One color per non-empty slice, in label order

        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (skipped_count!=0){
            colors.add(Color.rgb(184, 97, 229));
        }
        if (right_count != 0){
            colors.add(Color.rgb(52, 184, 58));
        }
        if(wrong_count1 != 0){
            colors.add(Color.rgb(242, 64, 64));
        }
        if (not_attend1 != 0){
            colors.add(Color.rgb(246,180,65));
        }


        dataSet.x(colors);

        h_2 data = new h_2(labels, dataSet);
        data.y(new c5.e_2());
        data.A(10f);
        data.z(Color.WHITE);
        mPieChart.setData(data);

        mPieChart.k(null);

        mPieChart.invalidate();

        // The cursors stay open and are read again when a group is tapped. An empty group shows a
        // toast instead of reopening the test.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
             if (clickCursor1.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // click3 marks which group to reopen: 1 right, 2 wrong, 3 skipped, 4 not
                // completed, 5 full review. Right and wrong reopen with review3 1. Skipped and not
                // completed use review3 0, so they can be answered again.
                preferencesEditor.putInt("review3", 1);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 1);
                preferencesEditor.commit();
                reviewMode2 = 1;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        wrongLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            if (clickCursor2.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 1);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 2);
                preferencesEditor.commit();
                reviewMode2 = 1;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        skippedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            if (clickCursor3.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 3);
                preferencesEditor.commit();

                reviewMode2 = 0;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        notComLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            if (clickCursor4.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 4);
                preferencesEditor.commit();
                reviewMode2 = 0;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        labelTextView5.setVisibility(View.GONE);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                reviewMode2 = 0;
                // Retry reuses click3 4 after resetting every ques_att to 0, so all questions fall
                // into the not completed group.
                preferencesEditor.putInt("click3", 4);
                preferencesEditor.commit();
                database = random_qa.this.dbHelper
                        .getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                database = random_qa.this.dbHelper
                        .getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                Intent intent3 = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(intent3);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);

            }
        });

        reviewBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                preferencesEditor.putInt("review3", 1);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 5);
                preferencesEditor.commit();
                reviewMode2 = 1;

                // Review reopens this activity after 100 ms instead of at once.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(random_qa.this, random_qa.class);
                                finish();
                                startActivity(intent);
                                (random_qa.this).overridePendingTransition(
                                        R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }, 100);
            }
        });

        this.optionButtonG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // With an ad loaded, the ad is shown and resetTest is not called here. Without
                // one, the test is reset directly. The dialog is dismissed in both cases.
                if (interstitialAd != null) {
                    interstitialAd.show(random_qa.this);
                } else {
                    resetTest();
                }
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }
}
