package com.ixvemex.english;

import a5.c_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import x4.b_2;

import z4.e_2;
import z4.h_2;
import z4.i_2;

/**
 * Daily test screen. It restarts itself to switch between answering and reviewing, and passes the
 * chosen mode through the prefs keys "review2", "click2" and "rr" rather than through the Intent.
 */
public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener,c_2{


    DatabaseHelper dbHelper;
    SQLiteDatabase database,myDatabase;

    Button actionButton,answerButtonG,reviewButton;
    CheckBox[] checkBoxes;
    int currentIndex = 0;


    String[] uids, options;
    String[] answers;
    int correctCount, answerPartCount;

    TextView statusTextK;

    int[] answerIndexes;
    String[] answerParts;
    String correctAnswer = "";


    InterstitialAd interstitialAd;
    int reviewMode =0,adcount;
    boolean finished;

    WaterWaveProgress waterProgress;
    CountDownTimer countDownTimer;
    String currentDate;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    int[] answerIndices,answerStatuses,attemptStatus;
    PreferenceHelper preferenceHelper;


    /**
     * Builds the result dialog for today's rows in daily_save. ques_att '1' is shown as right, '2'
     * as wrong, '3' as skipped and '0' as not completed.
     */
    public void showScoreDialog() {
        final Dialog scoreDialog;
        scoreDialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        scoreDialog.setContentView(R.layout.eng_score);

        RelativeLayout Tot = (RelativeLayout) scoreDialog.findViewById(R.id.tot);
        RelativeLayout Att = (RelativeLayout) scoreDialog.findViewById(R.id.atten);
        RelativeLayout Ski = (RelativeLayout) scoreDialog.findViewById(R.id.skiped);
        RelativeLayout Rig = (RelativeLayout) scoreDialog.findViewById(R.id.right);
        RelativeLayout Wro = (RelativeLayout) scoreDialog.findViewById(R.id.wrong);
        RelativeLayout Notc = (RelativeLayout) scoreDialog.findViewById(R.id.notcom);

        TextView Tot1 = (TextView) scoreDialog.findViewById(R.id.tot2);
        TextView Att1 = (TextView) scoreDialog.findViewById(R.id.atten2);
        TextView Ski1 = (TextView) scoreDialog.findViewById(R.id.skiped2);
        TextView Rig1 = (TextView) scoreDialog.findViewById(R.id.right2);
        TextView Wro1 = (TextView) scoreDialog.findViewById(R.id.wrong2);
        TextView Notc1 = (TextView) scoreDialog.findViewById(R.id.notcom2);

        TextView Ski2 = (TextView) scoreDialog.findViewById(R.id.skiped21);
        TextView Rig2 = (TextView) scoreDialog.findViewById(R.id.right21);
        TextView Wro2 = (TextView) scoreDialog.findViewById(R.id.wrong21);
        TextView Notc2 = (TextView) scoreDialog.findViewById(R.id.notcom21);

        LinearLayout adds = (LinearLayout) scoreDialog.findViewById(R.id.add);

        // An account with "pur_ads" set to "yes" gets the ad container hidden. Any other value
        // leaves it visible.
        String p = preferenceHelper.getString(dailytest.this, "pur_ads");
        if (p.equals("yes")) {
            adds.setVisibility(View.GONE);
        } else {

        }
        adcount=1;
        answerButtonG = (Button) scoreDialog.findViewById(R.id.btnscoreok);
        Button retry = (Button) scoreDialog.findViewById(R.id.btnscoreretry);
        Button report = (Button) scoreDialog.findViewById(R.id.btnscorereport);
        statusTextK = (TextView) scoreDialog.findViewById(R.id.txttime);

        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from daily_save where date='"+currentDate+"'" + " ORDER BY RANDOM()", null);

        database = dbHelper.getReadableDatabase();
        final Cursor cursor1 = database.rawQuery("select * from daily_save where ques_att = '1' AND date='"+currentDate+"'", null);

        database = dbHelper.getReadableDatabase();
        final Cursor cursor2 = database.rawQuery("select * from daily_save where ques_att = '2' AND date='"+currentDate+"'", null);

        database = dbHelper.getReadableDatabase();
        final Cursor cursor3 = database.rawQuery("select * from daily_save where ques_att = '3' AND date='"+currentDate+"'" + " ORDER BY RANDOM()", null);

        database = dbHelper.getReadableDatabase();
        final Cursor cursor4 = database.rawQuery("select * from daily_save where ques_att = '0' AND date='"+currentDate+"'" + " ORDER BY RANDOM()", null);

        Tot1.setText("-  " + cursor.getCount());
        // Attempted counts right plus wrong only. Skipped and not-completed questions are left
        // out.
        Att1.setText("-  " + (cursor1.getCount() + cursor2.getCount()));
        Ski1.setText("-  " + cursor3.getCount());
        Rig1.setText("-  " + cursor1.getCount());
        Wro1.setText("-  " + cursor2.getCount());
        Notc1.setText("-  " + cursor4.getCount());

        int i3 = cursor3.getCount();
        int i1 = cursor1.getCount();
        int i2 = cursor2.getCount();
        int i4 = cursor4.getCount();

        PieChart mChart = (PieChart) scoreDialog.findViewById(R.id.chart1);
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(63f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.getLegend().g(false);
        mChart.setCenterText("English Grammar" + "\nDaily Test Results");
        mChart.b(1500, b_2.b_3.EaseInOutQuad);

        // A category with a zero count is left out of the chart. The value, label and color lists
        // must therefore be filtered by the same four checks in the same order, or labels and
        // colors shift onto the wrong slice. For example, skipped 0, right 3, wrong 2, not
        // completed 0 gives two values, the labels "Right" and "Wrong", and the colors green and
        // red.
        ArrayList<e_2> yVals1 = new ArrayList<e_2>();

        if (i3 == 0) {

        } else {
            yVals1.add(new e_2(i3, 0));
        }
        if (i1 == 0) {

        } else {
            yVals1.add(new e_2(i1, 1));
        }
        if (i2 == 0) {

        } else {
            yVals1.add(new e_2(i2, 2));
        }
        if (i4 == 0) {

        } else {
            yVals1.add(new e_2(i4, 3));
        }

        // Same checks and order as the value list above, so that each label stays paired with its
        // value.
        ArrayList<String> xVals = new ArrayList<String>();
        if (i3 == 0) {

        } else {
            xVals.add("Skipped");
        }
        if (i1 == 0) {

        } else {
            xVals.add("Right");
        }
        if (i2 == 0) {

        } else {
            xVals.add("Wrong");
        }
        if (i4 == 0) {

        } else {
            xVals.add("Not Completed");
        }

        i_2 dataSet = new i_2(yVals1, "");
        dataSet.G(6f);

        // Same checks and order again, so that each color stays paired with its label.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (i3 == 0) {

        } else {
            colors.add(Color.rgb(184, 97, 229));
        }
        if (i1 == 0) {

        } else {
            colors.add(Color.rgb(52, 184, 58));
        }
        if (i2 == 0) {

        } else {
            colors.add(Color.rgb(242, 64, 64));
        }
        if (i4 == 0) {

        } else {
            colors.add(Color.rgb(246, 180, 65));
        }
        dataSet.x(colors);
        z4.c_2<i_2> data = new h_2(xVals, dataSet);
        data.y(new c5.e_2());

        data.A(10f);
        data.z(Color.WHITE);
        mChart.setData(data);

        mChart.k(null);
        mChart.invalidate();

        // Points are awarded only when every question is right or wrong, meaning none is skipped
        // or unfinished. For example, 10 questions with 7 right and 3 wrong qualify; 7 right, 2
        // wrong and 1 skipped do not.
        if ((i1 + i2) == cursor.getCount()) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy");
            // The key is built from Calendar fields. MONTH is zero-based, hence the +1. Day and
            // month are padded to two digits, so day 5 of month 3 gives "05/03/" followed by the
            // year.
            String formattedDate = 	"" + c.get(Calendar.DAY_OF_MONTH);
            String formattedDate2 = "" + (c.get(Calendar.MONTH)+1);
            String formattedDate3 = "" + c.get(Calendar.YEAR);

            if(formattedDate.length()==1)
            {
                formattedDate = "0"+formattedDate;
            }
            if(formattedDate2.length()==1)
            {
                formattedDate2 = "0"+formattedDate2;
            }

            String rrr = prefs.getString("rr","");
            String daya = prefs.getString("dat1","");
            String dateKey = "";

            // A review or retry pass reuses the stored "dat1" key instead of today's date, so the
            // points go to the test's own day.
            if(rrr.equalsIgnoreCase("review") || rrr.equalsIgnoreCase("retry"))
            {
                dateKey = daya;
            }
            else {
                dateKey = formattedDate+"/"+formattedDate2+"/"+formattedDate3;
            }

            Cursor testCursor = myDatabase.rawQuery("SELECT * FROM daily_test WHERE date='" + dateKey + "'", null);
            int testCount = testCursor.getCount();

            // The 25 points are inserted only if daily_test has no row for this key, so finishing
            // the same day again adds nothing. total_points is written alongside but is not
            // checked.
            if (testCount==0)
            {
                myDatabase.execSQL("INSERT INTO daily_test (date,points) values ('" + dateKey + "','25');");
                myDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + dateKey + "','25');");
            }
        }

        // The four category panels relaunch this screen filtered to one category through "click2":
        // 1 right, 2 wrong, 3 skipped, 4 not completed. Right and wrong open read-only ("review2"
        // = 1). Skipped and not completed stay answerable ("review2" = 0).
        Rig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cursor1.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    // commit() writes synchronously, so the restarted screen reads the new values.
                    prefsEditor.putInt("review2", 1);
                    prefsEditor.commit();

                    prefsEditor.putInt("click2", 1);
                    prefsEditor.commit();

                    reviewMode=1;

                    Intent intent = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                }
            }
        });

        Wro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cursor2.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review2", 1);
                    prefsEditor.commit();

                    prefsEditor.putInt("click2", 2);
                    prefsEditor.commit();

                    reviewMode=1;

                    Intent intent = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });

        Ski.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cursor3.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review2", 0);
                    prefsEditor.commit();

                    prefsEditor.putInt("click2", 3);
                    prefsEditor.commit();

                    reviewMode=0;

                    Intent intent = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                }
            }
        });

        Notc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cursor4.getCount() == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review2", 0);
                    prefsEditor.commit();

                    prefsEditor.putInt("click2", 4);
                    prefsEditor.commit();

                    reviewMode=0;

                    Intent intent = new Intent(dailytest.this, dailytest.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                }
            }
        });

        statusTextK.setVisibility(View.GONE);

        // Retry clears the answer and status of every question for today. The whole set then loads
        // as not completed, with all categories ("click2" = 0).
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putInt("review2", 0);
                prefsEditor.commit();
                reviewMode=0;

                prefsEditor.putInt("click2", 0);
                prefsEditor.commit();

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE daily_save SET ans_pos='0' where date='"+currentDate+"';");
                System.out.println("UPDATE daily_save SET ans_pos='0' where date='"+currentDate+"';");

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE daily_save SET ques_att='0' where date='" +  currentDate + "';");

                System.out.println("UPDATE daily_save SET ques_att='0' where date='" +  currentDate + "';");


                // The restart is posted 500 ms later, after both updates have run.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(dailytest.this, dailytest.class);
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }, 500);

            }
        });

        // Report reopens the full set (click2 = 0) in read-only review mode.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putInt("review2", 1);
                prefsEditor.commit();
                reviewMode=1;
                prefsEditor.putInt("click2", 0);
                prefsEditor.commit();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(dailytest.this, dailytest.class);
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }, 100);

            }
        });

        answerButtonG.setOnClickListener(new DismissClickListener(this, scoreDialog));
        // Closing the dialog resets both modes and sets "rr" to "ss". The next pass then builds
        // the points key from today's date instead of "dat1". Every branch below ends by finishing
        // here and opening dailytestreporttable.
        scoreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                prefsEditor.putInt("review2", 0);
                prefsEditor.commit();
                reviewMode=0;

                prefsEditor.putInt("click2", 0);
                prefsEditor.commit();

                prefsEditor.putString("rr", "ss");
                prefsEditor.commit();

                String pur_status = new PreferenceHelper().getString(dailytest.this, "pur_ads");

                // The interstitial is considered only without the ad purchase and when canShowAd()
                // allows it. With a loaded ad, navigation waits for the ad to be dismissed.
                // Otherwise it happens at once.
                if (!pur_status.equals("yes")) {
                    if(canShowAd()) {
                        if (interstitialAd!=null)
                        {
                            interstitialAd.show(dailytest.this);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    Intent intent = new Intent(dailytest.this, dailytestreporttable.class);
                                    finish();
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }else
                        {
                            Intent intent = new Intent(dailytest.this, dailytestreporttable.class);
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                        }
                    }else
                    {
                        Intent intent = new Intent(dailytest.this, dailytestreporttable.class);
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }

                } else {
                    Intent intent = new Intent(dailytest.this, dailytestreporttable.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
            }
        });

        // Showing a dialog on a finishing Activity throws, so the dialog is skipped in that case.
        if(!isFinishing()){scoreDialog.show();}

    }

    /**
     * Grades the current question, then moves to the next one. The timer is cancelled first so
     * that it does not fire again during the 2 s pause.
     */
    public void checkAnswers(){
        waterProgress.setVisibility(View.GONE);
        countDownTimer.cancel();
        finished = false;
        final Handler handler = new Handler();
        // Coloring runs after 100 ms and the advance after 2000 ms. Both use uids[currentIndex],
        // so the coloring must finish before the index is incremented below.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < correctCount; i++) {
                    System.out.println("i = "+i);
                    // -1 marks option i as not chosen. Otherwise answerIndexes[i] is the index
                    // into options of the chosen text.
                    if (answerIndexes[i] != -1) {
                        boolean match = false;
                        for (int j = 0; j < answerPartCount; j++) {
                            // An option counts as right if it equals any entry of answerParts.
                            if(options[answerIndexes[i]].equals(answerParts[j])){
                                checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxes[i].setBackgroundResource(0);

                                database = dbHelper.getWritableDatabase();
                                // Every chosen option rewrites the status of the same row. The
                                // last chosen option in index order therefore decides whether the
                                // row is stored as 1 or 2. If no option is chosen, ques_att is not
                                // written here.
                                database.execSQL("UPDATE daily_save SET ques_att='1' where uid='" +  uids[currentIndex] + "' ;");

                                match = true;
                            }
                        }
                        if(!match){
                            checkBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                            checkBoxes[i].setBackgroundResource(0);

                            database = dbHelper.getWritableDatabase();
                            database.execSQL("UPDATE daily_save SET ques_att='2' where uid='" +  uids[currentIndex] + "' ;");
                        }

                    } else {
                        // Unchosen options that are correct turn green to show the missed answer.
                        // Nothing is written to the database for them.
                        for (int j = 0; j < answerPartCount; j++) {
                            if(options[i].equals(answerParts[j])) checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                        }
                    }
                }
            }
        }, 100);

        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The correct answer is kept in memory and in ans_pos before the index moves on,
                // so both are stored for the question just graded.
                answers[currentIndex]=correctAnswer;

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE daily_save SET ans_pos='"+correctAnswer+"' where uid='"+uids[currentIndex]+"';");

                // Advancing here and calling showQuestion() hands control to the next question, or
                // to whatever showQuestion does once the set is exhausted.
                currentIndex++;
                showQuestion();

            }
        }, 2000);
    }
}
