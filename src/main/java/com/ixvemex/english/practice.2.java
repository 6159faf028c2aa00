package com.ixvemex.english;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import callbacks.ActivityCallback;
import com.ixvemex.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
 * Quiz screen that draws one question at a time from parallel per-question arrays indexed by
 * question. It records attempts in questiontable and logs taps in testreview.
 */
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
    Button optionB;
    LinearLayout Hintlayer;
    Button optionC;
    LinearLayout qlay1De;
    Button optionD;
    LinearLayout qlay2De;
    Button back;
    LinearLayout qlay3De;
    Button reset;
    LinearLayout qalay;
    LinearLayout Answerlayout;
    LinearLayout choiceFrame3;
    FrameLayout fr2_4;
    Button ButtonA;
    FrameLayout fr5_7;
    Button ButtonB;
    FrameLayout fr8_10;
    Button ButtonC;
    FrameLayout fr11;
    Button ButtonD;
    FrameLayout fr12;
    Button coOption1;
    FrameLayout fr13;
    Button coOption2;
    FrameLayout fr1_3;
    Button coOption3;
    PredicateLayoutUser predicateLayout;
    Button coOption4;
    Button coOption5;
    Button coOption6;
    TextView contextText1;
    TextView contextText2;
    TextView answerHeading;
    TextView questionHeading;
    String Testtype;
    TextView mfQuestion1;
    String namechap;
    TextView mfQuestion2;
    String chaptername;
    TextView mfQuestion3;
    String testname;
    TextView mfQuestion4;
    EditText mfAnswer1;
    Chronometer timer;
    EditText mfAnswer2;
    EditText mfAnswer3;
    EditText mfAnswer4;
    ProgressBar progressBar;
    EditText coansEditText1;
    EditText coansEditText2;
    TextView textqnumber;
    TextView texthint;
    String currentDate;
    TextView TVlevel;
    CountDownTimer timer1;
    TextView textvalueD;
    DatabaseHelper db;
    int questionMode;
    SQLiteDatabase dbase;
    SharedPreferences sharedPreferences;
    WaterWaveProgress waterWaveProgress;
    String[] topicIds;
    SharedPreferences.Editor editor;
    String[] quesType;
    String[] quesTexts;
    String[] quesText1;
    String TYPE;
    String[] quesText2;
    String[] quest;
    String[] ANSWERS;
    int questionCount;
    String[] optans;
    String[] QuerId;
    // non-zero while answers are only being reviewed
    int review;
    int questLength;
    int answerCount;
    String[] answerPositions;
    int[] selectedTags;
    int[] useratt;
    InterstitialAd mInterstitialAd;
    CheckBox[] iwCheckBoxes;
    CheckBox[] mrCheckBoxes;
    Button optionA;
    LinearLayout layerT;
    /**
     * Zero-based index into all the per-question arrays. showQuestion moves it back into range
     * when it steps outside 0 to questionCount-1.
     */
    int question = 0;
    String list = "";
    String click2 = "";
    int iwClickCount = 0;
    int mrClickCount = 0;
    /**
     * Chronometer base minus elapsedRealtime at the last redraw, so it is negative while counting.
     */
    long timeLFT = 0L;
    /**
     * True only while timer1 counts down for a live MR or IW question.
     */
    boolean mTimerRunning = false;
    PreferenceHelper preferenceHelper = new PreferenceHelper();

    /**
     * Draws the question at the current index. For an index out of range it moves the index back,
     * and it opens the results past the end. It shows an unattempted question live and an answered
     * one (ques_att 1 or 2) read-only.
     */
    public void showQuestion() {
        // Selection counters from the previous question must start at zero. Otherwise the
        // completion check (count equals the number of answers) would trigger early.
        mrClickCount = 0;
        iwClickCount = 0;
        // The wave progress is hidden by default. Only a live MR or IW question shows it again.
        waterWaveProgress.setVisibility(View.GONE);
        // Every question starts in mode 0. The MR and IW branches raise it to 1 or 2.
        questionMode = 0;
        // A countdown left from the previous MR or IW question is cancelled so that it cannot run
        // on into this one.
        if (mTimerRunning) {
            timer1.cancel();
            mTimerRunning = false;
        }
        // On the first question back is hidden with INVISIBLE, so it still takes up space and the
        // bar does not shift.
        if (question == 0) {
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
        }
        review = sharedPreferences.getInt("review", 0);
        editor.commit();

        if (question == questionCount - 1 && review == 0) {
            reset.setVisibility(View.VISIBLE);
        } else {
            reset.setVisibility(View.VISIBLE);
        }
        // reset and back are enabled again on every draw, because an answer tap disables them
        // until the delayed advance.
        reset.setClickable(true);
        back.setClickable(true);
        // Stepping below zero moves the index back to 0 and draws nothing new.
        if (question < 0) {
            question = question + 1;
            System.out.println("can not move previous");
        } else if (question >= questionCount) {
            question = question - 1;
            System.out.println("can not move next");

            showResult();

        } else {
            // The row for this uid supplies the attempt state and the stored answer position. Both
            // are cached in useratt and answerPositions, which must be at least questionCount
            // long.
            dbase = db.getReadableDatabase();
            Cursor cin = dbase.rawQuery("select * from questiontable where uid=?", new String[]{QuerId[question]});
            cin.moveToFirst();
            System.out.println("select * from questiontable where uid='" + QuerId[question] + "'");
            useratt[question] = cin.getInt(cin.getColumnIndex("ques_att"));
            answerPositions[question] = cin.getString(cin.getColumnIndex("ans_pos"));
            // ques_att is 1 after a correct answer and 2 after a wrong one, as the handlers below
            // write it. It is 3 once the question has been shown unanswered. Any value other than
            // 1 or 2 draws the question live. The else branch shows a 1 or 2 question read-only.
            if (useratt[question] != 1 && useratt[question] != 2) {
                System.out.println("topic id ----:" + topicIds[question]);

                int reviewFlag = sharedPreferences.getInt("review", 0);
                editor.commit();
                if (useratt[question] != 1 && useratt[question] != 2) {
                    // Only outside review mode is the question marked as seen (3), and the
                    // "indpra" count advances. Since 3 is neither 1 nor 2, coming back to a seen
                    // but unanswered question passes this check again and advances the count
                    // again.
                    if (reviewFlag == 0) {
                        dbase = db.getWritableDatabase();
                        dbase.execSQL("UPDATE questiontable SET ques_att='3' where uid=?", new Object[]{QuerId[question]});
                        System.out.println("UPDATE questiontable SET ques_att='3'where uid='" + QuerId[question] + "' ;");
                        // The value passed is the current count plus one. Once the count reads 15
                        // it is passed 0, so a count of 14 goes to 15 and then straight back to 0.
                        preferenceHelper.increment_count(this, "indpra", preferenceHelper.get_count(this, "indpra") + 1);
                        if (preferenceHelper.get_count(this, "indpra") == 15) {
                            preferenceHelper.increment_count(this, "indpra", 0);
                        }
                    }
                }

                // Practice hides the Chronometer. A Test keeps it running across questions unless
                // the test is being reviewed.
                if (Testtype.equals("Practice")) {
                    timer.setVisibility(View.INVISIBLE);
                } else if (Testtype.equals("Test")) {
                    review = sharedPreferences.getInt("review", 0);
                    editor.commit();
                    if (review == 0) {
                        timer.setVisibility(View.VISIBLE);
                        // timeLFT is base minus now, so it is negative. Setting the base back to
                        // now plus timeLFT restores the same base, and the Chronometer keeps
                        // counting from where it was instead of restarting. For example, with base
                        // 1000 and now 61000, timeLFT is -60000 and the new base is again 1000, so
                        // the display stays at 1:00.
                        timeLFT = timer.getBase() - SystemClock.elapsedRealtime();
                        timer.stop();
                        timer.setBase(SystemClock.elapsedRealtime() + timeLFT);
                        timer.start();
                    } else {
                        timer.setVisibility(View.INVISIBLE);

                    }

                }

                System.out.println("atten----:" + useratt[question]);
                // Checkboxes built for a previous MR or IW question are removed before any new
                // ones are added.
                predicateLayout.removeAllViews();
                layerT.setVisibility(View.VISIBLE);
                optionA.setVisibility(View.GONE);
                optionB.setVisibility(View.GONE);
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                // An answer tap recolours the option buttons and disables them. Each live draw
                // resets them to the neutral background and makes them clickable.
                optionA.setBackgroundResource(R.drawable.listback_2);
                optionB.setBackgroundResource(R.drawable.listback_2);
                optionC.setBackgroundResource(R.drawable.listback_2);
                optionD.setBackgroundResource(R.drawable.listback_2);
                optionA.setClickable(true);
                optionB.setClickable(true);
                optionC.setClickable(true);
                optionD.setClickable(true);
                // The index is zero-based, so question 2 of 10 shows "3/10" and the progress bar
                // shows 3 of 10.
                TVlevel.setText((question + 1) + "/" + questionCount);
                progressBar.setMax(questionCount);
                progressBar.setProgress(question + 1);
                // The type codes handled are TF, MC, MR, FB, IW, MF and CO. Any other code gets
                // only the shared setup above.
                TYPE = quesType[question];

                if (TYPE.equals("TF")) {
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    String Getanswer = quesText2[question];
                    // The '$' is escaped because split takes a regex and a bare '$' matches end of
                    // input. "True$False" gives ["True", "False"]. Trailing empty parts are
                    // dropped, and fewer than two parts makes answerl[1] throw.
                    String[] answerl = Getanswer.split("\\$");
                    int Answlenth2 = answerl.length;
                    optionA.setVisibility(View.VISIBLE);
                    optionB.setVisibility(View.VISIBLE);
                    Answerlayout.setVisibility(View.VISIBLE);
                    Hintlayer.setVisibility(View.VISIBLE);

                    textqnumber.setText(quesTexts[question]);
                    texthint.setText(quesText1[question]);
                    optionA.setText(answerl[0]);
                    optionB.setText(answerl[1]);
                    // In review mode the correct option is highlighted at once. The match is by
                    // option text, ignoring case, not by position.
                    if (review != 0) {
                        if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                    // review is read again when the tap happens, so a tap after review mode was
                    // switched on grades nothing.
                    optionA.setOnClickListener(view -> {
                        review = sharedPreferences.getInt("review", 0);
                        editor.commit();
                        if (review == 0) {

                            // All options and both navigation buttons are locked until the delayed
                            // advance, so a second tap or a back press cannot act on a question
                            // that is already answered.
                            optionA.setClickable(false);
                            optionB.setClickable(false);
                            optionC.setClickable(false);
                            optionD.setClickable(false);
                            String resp = ANSWERS[question];
                            reset.setClickable(false);
                            back.setClickable(false);
                            // Grading compares the correct answer text with the tapped button's
                            // text, ignoring case.
                            if (resp.equalsIgnoreCase(optionA.getText().toString())) {

                                optionA.setBackgroundResource(R.drawable.iw_right);

                                // The Handler is bound to the calling thread's Looper. The tap
                                // runs on the main thread, so the advance also runs there.
                                final Handler handler = new Handler(Looper.myLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The index is advanced only when the Runnable fires 1500
                                        // ms later. The UPDATE statements below run right away, so
                                        // QuerId[question] still names the question that was just
                                        // answered.
                                        question = question + 1;
                                        showQuestion();
                                    }
                                }, 1500);
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});

                                // Points are awarded only on a correct answer.
                                awardpoints();
                            } else {
                                optionA.setBackgroundResource(R.drawable.iw_rong);
                                // After a wrong pick the correct button is revealed in the 1500 ms
                                // before the advance.
                                if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                    optionB.setBackgroundResource(R.drawable.iw_right);
                                }
                                final Handler handler = new Handler(Looper.myLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        question = question + 1;
                                        showQuestion();
                                    }
                                }, 1500);
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                            }
                            dbase = db.getWritableDatabase();
                            // ans_pos records which button was tapped, from 1 for A to 4 for D.
                            // The answered view reads it back to mark the wrong pick.
                            dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});
                        }
                        // This block is outside the review check. A tap logs a testreview row even
                        // in review mode, when no answer is graded.
                        int me = sharedPreferences.getInt("recount", 0);
                        dbase = db.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", QuerId[question]);
                        // clickid holds the same button position as ans_pos.
                        contentValues.put("clickid", 1);
                        contentValues.put("date", currentDate);
                        // count comes from the "recount" preference and defaults to 0.
                        contentValues.put("count", me);
                        contentValues.put("testtype", Testtype);
                        // The title is testname when it is non-empty, else chaptername, else
                        // namechap. testname and chaptername must not be null, or equals() throws
                        // here.
                        if (!testname.equals("")) {
                            contentValues.put("title", testname);
                        } else if (!chaptername.equals("")) {
                            contentValues.put("title", chaptername);
                        } else if (testname.equals("") && chaptername.equals("")) {
                            contentValues.put("title", namechap);
                        }
                        dbase.insert("testreview", null, contentValues);
                        System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                        System.out.println("Data added to testreview table");
                        // The database is closed after each logged tap. Later calls to
                        // getWritableDatabase or getReadableDatabase reopen it.
                        dbase.close();

                    });
                    // Same flow as the A handler, but it compares and records position 2.
                    optionB.setOnClickListener(view -> {
                        review = sharedPreferences.getInt("review", 0);
                        editor.commit();
                        if (review == 0) {

                            optionA.setClickable(false);
                            optionB.setClickable(false);
                            optionC.setClickable(false);
                            optionD.setClickable(false);
                            String resp = ANSWERS[question];
                            reset.setClickable(false);
                            back.setClickable(false);
                            if (resp.equalsIgnoreCase(optionB.getText().toString())) {

                                optionB.setBackgroundResource(R.drawable.iw_right);

                                final Handler handler = new Handler(Looper.myLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        question = question + 1;
                                        showQuestion();
                                    }
                                }, 1500);
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});

                                awardpoints();
                            } else {
                                optionB.setBackgroundResource(R.drawable.iw_rong);
                                if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                    optionA.setBackgroundResource(R.drawable.iw_right);
                                }
                                final Handler handler = new Handler(Looper.myLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        question = question + 1;
                                        showQuestion();
                                    }
                                }, 1500);
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                            }
                            dbase = db.getWritableDatabase();
                            dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});
                        }
                        int me = sharedPreferences.getInt("recount", 0);
                        dbase = db.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", QuerId[question]);
                        contentValues.put("clickid", 2);
                        contentValues.put("date", currentDate);
                        contentValues.put("count", me);
                        contentValues.put("testtype", Testtype);
                        if (!testname.equals("")) {
                            contentValues.put("title", testname);
                        } else if (!chaptername.equals("")) {
                            contentValues.put("title", chaptername);
                        } else if (testname.equals("") && chaptername.equals("")) {
                            contentValues.put("title", namechap);
                        }
                        dbase.insert("testreview", null, contentValues);
                        System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                        System.out.println("Data added to testreview table");
                        dbase.close();
                    });


                } else if (TYPE.equals("MC")) {

                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);

                    String getanswer = quesText2[question];
                    String[] anstext = getanswer.split("\\$");
                    int Answlenth2 = anstext.length;
                    int hintlength = quesText1[question].length();
                    layerT.setVisibility(View.GONE);
                    // Only two-part and four-part option lists are drawn. Any other count leaves
                    // the option area hidden.
                    if (Answlenth2 == 2) {

                        Answerlayout.setVisibility(View.VISIBLE);
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);

                        // The hint row appears only when quesText1 is non-empty.
                        if (hintlength > 0) {
                            Hintlayer.setVisibility(View.VISIBLE);
                        } else {
                            Hintlayer.setVisibility(View.GONE);
                        }

                        textqnumber.setText(quesTexts[question]);
                        texthint.setText(quesText1[question]);
                        optionA.setText(anstext[0]);
                        optionB.setText(anstext[1]);
                        if (review != 0) {
                            if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                                optionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                                optionA.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // Two-option MC handler for button A. Its testreview row is written only
                        // in Test mode.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionA.getText().toString())) {

                                    optionA.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionA.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});
                            }
                            // This handler writes the testreview row only in Test mode and puts no
                            // testtype column. The other option handlers log on every tap and
                            // include testtype.
                            if (Testtype.equals("Test")) {
                                int me = sharedPreferences.getInt("recount", 0);
                                dbase = db.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("uid", QuerId[question]);
                                contentValues.put("clickid", 1);
                                contentValues.put("date", currentDate);
                                contentValues.put("count", me);
                                if (!testname.equals("")) {
                                    contentValues.put("title", testname);
                                } else if (!chaptername.equals("")) {
                                    contentValues.put("title", chaptername);
                                } else if (testname.equals("") && chaptername.equals("")) {
                                    contentValues.put("title", namechap);
                                }
                                dbase.insert("testreview", null, contentValues);
                                System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                                System.out.println("Data added to testreview table");
                                dbase.close();
                            }
                        });
                        // Two-option MC handler for button B. It logs on every tap and includes
                        // testtype.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionB.getText().toString())) {

                                    optionB.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionB.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});
                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });

                    } else if (Answlenth2 == 4) {

                        Answerlayout.setVisibility(View.VISIBLE);
                        choiceFrame3.setVisibility(View.VISIBLE);
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        optionC.setVisibility(View.VISIBLE);
                        optionD.setVisibility(View.VISIBLE);

                        if (hintlength > 0) {
                            Hintlayer.setVisibility(View.VISIBLE);
                        } else {
                            Hintlayer.setVisibility(View.GONE);
                        }

                        textqnumber.setText(quesTexts[question]);
                        texthint.setText(quesText1[question]);
                        optionA.setText(anstext[0]);
                        optionB.setText(anstext[1]);
                        optionC.setText(anstext[2]);
                        optionD.setText(anstext[3]);
                        // B is checked before A, C and D. When two options share the correct text,
                        // only the first match in that order is highlighted.
                        if (review != 0) {
                            if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                                optionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                                optionA.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionC.getText().toString())) {
                                optionC.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionD.getText().toString())) {
                                optionD.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // Four-option handler for A. It reveals the first of B, C or D whose text
                        // matches on a wrong pick.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionA.getText().toString())) {

                                    optionA.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    // If none of the other buttons matches the answer text, only
                                    // the wrong marker is shown.
                                    optionA.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionC.getText().toString())) {
                                        optionC.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionD.getText().toString())) {
                                        optionD.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});

                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Four-option handler for B. On a wrong pick it checks A, C and D in that
                        // order.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionB.getText().toString())) {

                                    optionB.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionB.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionC.getText().toString())) {
                                        optionC.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionD.getText().toString())) {
                                        optionD.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});

                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Four-option handler for C. It records position 3.
                        optionC.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionC.getText().toString())) {

                                    optionC.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionC.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionD.getText().toString())) {
                                        optionD.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='3' where uid=?", new Object[]{QuerId[question]});

                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 3);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Four-option handler for D. It records position 4.
                        optionD.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionD.getText().toString())) {

                                    optionD.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionD.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionC.getText().toString())) {
                                        optionC.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='4' where uid=?", new Object[]{QuerId[question]});
                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 4);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                    }

                } else if (TYPE.equals("MR")) {

                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    // MR has no hint row. The options are laid out as checkboxes in
                    // predicateLayout.
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.VISIBLE);
                    layerT.setVisibility(View.VISIBLE);
                    // Split the text data

                    quest = quesText1[question].split("\\$");
                    questLength = quest.length;
                    System.out.println("IW----Questions lenth----:" + questLength);
                    String qasn = ANSWERS[question];
                    optans = qasn.split("\\$");
                    answerCount = optans.length;

                    textqnumber.setText(quesTexts[question]);

                    review = sharedPreferences.getInt("review", 0);
                    editor.commit();

                    // questionMode 1 marks the MR layout for the rest of the activity.
                    questionMode = 1;
                    // A fresh array of 100 slots is made for each question. An MR question can
                    // therefore have at most 100 options, or the loop below throws.
                    mrCheckBoxes = new CheckBox[100];
                    // selectedTags[i] is -1 while option i is unselected. Otherwise it holds i
                    // itself.
                    selectedTags = new int[questLength];

                    // The countdown starts only for a live, unreviewed question and only when none
                    // is already running. Review mode never starts it.
                    if (review == 0) {
                        if (!mTimerRunning) {
                            startTimer(questLength, selectedTags, answerCount, optans, quest);
                            waterWaveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    // Each box is tagged with its index so the shared handler can find its slot.
                    for (int i = 0; i < questLength; i++) {
                        selectedTags[i] = -1;
                        mrCheckBoxes[i] = new CheckBox(this);
                        mrCheckBoxes[i].setText(" " + quest[i]);
                        mrCheckBoxes[i].setTag(i);
                        mrCheckBoxes[i].setTextColor(Color.BLACK);
                        mrCheckBoxes[i].setBackgroundResource(R.drawable.defaulshape);
                        mrCheckBoxes[i].setBackgroundColor(Color.TRANSPARENT);
                        // The checkbox mark is replaced, so the background alone shows the
                        // selection state.
                        mrCheckBoxes[i].setButtonDrawable(R.drawable.transparentshape);
                        mrCheckBoxes[i].setChecked(false);

                        // This listener is kept only in review mode. Outside review it is replaced
                        // just below by the selection handler.
                        mrCheckBoxes[i].setOnClickListener(this);
                        predicateLayout.addView(mrCheckBoxes[i]);
                        click2 = "";

                        if (review == 0) {
                            mrCheckBoxes[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The countdown is always cancelled on a tap. It is started
                                    // again below only when the tap makes a new selection, so
                                    // clearing a selection leaves it stopped.
                                    if (mTimerRunning) {
                                        timer1.cancel();
                                        mTimerRunning = false;

                                    }
                                    // The tag is the Integer index set when the box was created.
                                    // It indexes both selectedTags and the checkbox array.
                                    int tag = (Integer) view.getTag();
                                    if (selectedTags[tag] == -1) {
                                        if (!mTimerRunning) {
                                            startTimer(questLength, selectedTags, answerCount, optans, quest);
                                            waterWaveProgress.setVisibility(View.VISIBLE);

                                        }
                                        System.out.println("IW Ans Le-----" + answerCount);

                                        // mrClickCount counts the options currently selected. When
                                        // it reaches answerCount the choice is final. For example,
                                        // with two correct answers the second selection ends the
                                        // question.
                                        mrClickCount++;
                                        System.out.println("cnt----" + mrClickCount);
                                        System.out.println("iw tag----" + tag);

                                        // Each selection appends ",index". Picking option 0 and
                                        // then option 3 gives ",0,3". Clearing a selection updates
                                        // selectedTags but leaves this string as it is.
                                        click2 = click2 + "," + tag;

                                        selectedTags[tag] = tag;
                                        mrCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.iw_click);
                                        System.out.println("MR------but" + mrCheckBoxes[(Integer) view.getTag()].toString());
                                        System.out.println("MR------butclick" + mrCheckBoxes[tag].toString());
                                        // Every box is disabled, the counter is reset and
                                        // reset/back are locked before saveReview runs. This keeps
                                        // further taps from changing the selection while the
                                        // result is saved.
                                        if (mrClickCount == answerCount) {
                                            for (int j = 0; j < questLength; j++) {
                                                mrCheckBoxes[j].setEnabled(false);
                                            }
                                            mrClickCount = 0;
                                            reset.setClickable(false);
                                            back.setClickable(false);
                                            waterWaveProgress.setVisibility(View.GONE);
                                            timer1.cancel();
                                            mTimerRunning = false;
                                            saveReview(questLength, selectedTags, answerCount, optans, quest);
                                        }
                                    } else {
                                        // Tapping a selected box clears it. The count and the slot
                                        // are restored so another option can be chosen.
                                        mrCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        mrClickCount--;
                                        selectedTags[tag] = -1;

                                    }

                                }
                            });
                        } else {
                            // Only indexes up to i have been set to -1 so far. Later entries of
                            // selectedTags still hold the int default 0 and are skipped, so this
                            // inner pass never reaches a checkbox that has not been created yet.
                            // Because it runs again on every pass of the outer loop, each early
                            // box is checked several times, with the same result.
                            for (int j = 0; j < questLength; j++) {
                                System.out.println("i = " + j);
                                if (selectedTags[j] == -1) {
                                    for (int k = 0; k < answerCount; k++) {
                                        if (quest[j].equals(optans[k])) {
                                            mrCheckBoxes[j].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else if (TYPE.equals("FB")) {

                    // FB draws the same option buttons as MC, but the hint row is always visible.
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.VISIBLE);

                    String Getanswer = quesText2[question];
                    String[] answerl = Getanswer.split("\\$");
                    int Answlenth2 = answerl.length;
                    // As with MC, only two or four options are drawn.
                    if (Answlenth2 == 2) {

                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        Answerlayout.setVisibility(View.VISIBLE);

                        textqnumber.setText(quesTexts[question]);
                        // String.replace is literal, so no escape is needed here, unlike split. A
                        // hint of "a$b" is shown as "a b".
                        String hintText = quesText1[question].replace("$", " ");
                        texthint.setText(hintText);
                        optionA.setText(answerl[0]);
                        optionB.setText(answerl[1]);
                        if (review != 0) {
                            if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                                optionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                                optionA.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        // Two-option FB handler for A. It follows the TF flow and records position
                        // 1.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionA.getText().toString())) {

                                    optionA.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionA.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});
                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Two-option FB handler for B. It records position 2.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionB.getText().toString())) {

                                    optionB.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionB.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});
                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            // This row is inserted without a testtype column, unlike the other FB
                            // handlers.
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });

                    } else if (Answlenth2 == 4) {

                        // Four-option FB layout, the same as four-option MC but with the hint
                        // always visible.
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        optionC.setVisibility(View.VISIBLE);
                        optionD.setVisibility(View.VISIBLE);
                        Answerlayout.setVisibility(View.VISIBLE);
                        choiceFrame3.setVisibility(View.VISIBLE);
                        Hintlayer.setVisibility(View.VISIBLE);

                        textqnumber.setText(quesTexts[question]);
                        String hintText = quesText1[question].replace("$", " ");
                        texthint.setText(hintText);
                        optionA.setText(answerl[0]);
                        optionB.setText(answerl[1]);
                        optionC.setText(answerl[2]);
                        optionD.setText(answerl[3]);

                        if (review != 0) {
                            if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                                optionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                                optionA.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionC.getText().toString())) {
                                optionC.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionD.getText().toString())) {
                                optionD.setBackgroundResource(R.drawable.iw_right);
                            }

                        }

                        // Four-option FB handler for A. It records position 1.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionA.getText().toString())) {

                                    optionA.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionA.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionC.getText().toString())) {
                                        optionC.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionD.getText().toString())) {
                                        optionD.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});
                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Four-option FB handler for B. It records position 2.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionB.getText().toString())) {

                                    optionB.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionB.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionC.getText().toString())) {
                                        optionC.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionD.getText().toString())) {
                                        optionD.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});
                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Four-option FB handler for C. It records position 3.
                        optionC.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionC.getText().toString())) {

                                    optionC.setBackgroundResource(R.drawable.iw_right);

                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionC.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionD.getText().toString())) {
                                        optionD.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='3' where uid=?", new Object[]{QuerId[question]});

                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 3);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Four-option FB handler for D. It records position 4.
                        optionD.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            editor.commit();
                            if (review == 0) {

                                optionA.setClickable(false);
                                optionB.setClickable(false);
                                optionC.setClickable(false);
                                optionD.setClickable(false);
                                String resp = ANSWERS[question];
                                reset.setClickable(false);
                                back.setClickable(false);
                                if (resp.equalsIgnoreCase(optionD.getText().toString())) {

                                    optionD.setBackgroundResource(R.drawable.iw_right);
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});
                                    awardpoints();

                                } else {
                                    optionD.setBackgroundResource(R.drawable.iw_rong);
                                    if (resp.equalsIgnoreCase(optionA.getText().toString())) {
                                        optionA.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionB.getText().toString())) {
                                        optionB.setBackgroundResource(R.drawable.iw_right);
                                    } else if (resp.equalsIgnoreCase(optionC.getText().toString())) {
                                        optionC.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    final Handler handler = new Handler(Looper.myLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            question = question + 1;
                                            showQuestion();
                                        }
                                    }, 1500);
                                    dbase = db.getWritableDatabase();
                                    dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid=?", new Object[]{QuerId[question]});
                                }
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ans_pos='4' where uid=?", new Object[]{QuerId[question]});

                            }
                            int me = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 4);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", me);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + me);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });

                    }

                } else if (TYPE.equals("IW")) {


                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    // IW has the same layout as MR, and its result goes to checkAnswers instead of
                    // saveReview.
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.VISIBLE);
                    layerT.setVisibility(View.VISIBLE);
                    // Split the text data

                    quest = quesText1[question].split("\\$");
                    questLength = quest.length;
                    System.out.println("IW----Questions lenth----:" + questLength);
                    String qasn = ANSWERS[question];
                    optans = qasn.split("\\$");
                    answerCount = optans.length;
                    System.out.println("IW Ans Le-----" + answerCount);
                    textqnumber.setText(quesTexts[question]);

                    review = sharedPreferences.getInt("review", 0);
                    editor.commit();

                    // questionMode 2 marks the IW layout, 1 marks MR, and 0 marks all other types.
                    questionMode = 2;
                    // The same 100-slot limit applies to IW options.
                    iwCheckBoxes = new CheckBox[100];
                    selectedTags = new int[questLength];

                    // As with MR, the countdown starts only outside review and only when none is
                    // running.
                    if (review == 0) {
                        if (!mTimerRunning) {
                            startTimer(questLength, selectedTags, answerCount, optans, quest);
                            waterWaveProgress.setVisibility(View.VISIBLE);

                        }
                    }

                    for (int i = 0; i < questLength; i++) {
                        selectedTags[i] = -1;
                        iwCheckBoxes[i] = new CheckBox(this);
                        iwCheckBoxes[i].setText(" " + quest[i]);
                        iwCheckBoxes[i].setTag(i);
                        iwCheckBoxes[i].setTextColor(Color.BLACK);
                        iwCheckBoxes[i].setBackgroundResource(R.drawable.defaulshape);
                        iwCheckBoxes[i].setBackgroundColor(Color.TRANSPARENT);
                        iwCheckBoxes[i].setButtonDrawable(R.drawable.transparentshape);
                        iwCheckBoxes[i].setChecked(false);

                        iwCheckBoxes[i].setOnClickListener(this);
                        predicateLayout.addView(iwCheckBoxes[i]);
                        list = "";

                        if (review == 0) {
                            iwCheckBoxes[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mTimerRunning) {
                                        timer1.cancel();
                                        mTimerRunning = false;
                                    }
                                    // The block above has just cleared mTimerRunning, so every tap
                                    // restarts the countdown. That includes a tap that clears a
                                    // selection. The MR handler restarts only on a new selection.
                                    if (!mTimerRunning) {
                                        startTimer(questLength, selectedTags, answerCount, optans, quest);
                                        waterWaveProgress.setVisibility(View.VISIBLE);
                                    }
                                    int tag = (Integer) view.getTag();
                                    if (selectedTags[tag] == -1) {
                                        iwCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.iw_click);

                                        iwClickCount++;

                                        System.out.println("IW tag----" + tag);
                                        list = list + "," + tag;
                                        System.out.println("iw stored----" + list);
                                        selectedTags[tag] = tag;
                                        System.out.println("Iw------but" + iwCheckBoxes[(Integer) view.getTag()].toString());
                                        System.out.println("IW------butclick" + iwCheckBoxes[tag].toString());
                                        // As soon as the selection count matches the number of
                                        // answers, IW input is frozen and checkAnswers grades it.
                                        if (iwClickCount == answerCount) {
                                            for (int j = 0; j < questLength; j++) {
                                                iwCheckBoxes[j].setEnabled(false);
                                            }
                                            iwClickCount = 0;
                                            reset.setClickable(false);
                                            back.setClickable(false);
                                            waterWaveProgress.setVisibility(View.GONE);
                                            timer1.cancel();
                                            mTimerRunning = false;
                                            checkAnswers(questLength, selectedTags, answerCount, optans, quest);
                                        }
                                    } else {
                                        // Clearing a selection restores the count and the slot,
                                        // the same as in MR.
                                        iwCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        iwClickCount--;
                                        selectedTags[tag] = -1;

                                    }

                                }
                            });
                        } else {

                            // Only indexes up to i are -1 at this point, so boxes that do not
                            // exist yet are skipped, the same as in MR.
                            for (int j = 0; j < questLength; j++) {
                                System.out.println("i = " + j);
                                if (selectedTags[j] == -1) {

                                    for (int k = 0; k < answerCount; k++) {

                                        if (quest[j].equals(optans[k])) {
                                            iwCheckBoxes[j].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }

                                }
                            }
                        }
                    }

                } else if (TYPE.equals("MF")) {

                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    Answerlayout.setVisibility(View.GONE);
                    choiceFrame3.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);

                    // quesText2 gives the four answer texts shown on ButtonA to ButtonD. quesText1
                    // gives the four question texts. Both need at least four '$' parts.
                    String getanswer = quesText2[question];
                    String[] anstext = getanswer.split("\\$");
                    int Answlenth2 = anstext.length;
                    System.out.println("mf------" + Answlenth2);
                    String score = quesText1[question];
                    String[] op = score.split("\\$");
                    int opleng = op.length;

                    textqnumber.setText(quesTexts[question]);
                    fr1_3.setVisibility(View.VISIBLE);
                    answerHeading.setText("Answer");
                    questionHeading.setText("Question");
                    fr2_4.setVisibility(View.VISIBLE);
                    fr5_7.setVisibility(View.VISIBLE);
                    fr8_10.setVisibility(View.VISIBLE);
                    fr11.setVisibility(View.VISIBLE);
                    fr12.setVisibility(View.VISIBLE);
                    fr13.setVisibility(View.VISIBLE);

                    mfQuestion1.setVisibility(View.VISIBLE);
                    mfQuestion2.setVisibility(View.VISIBLE);
                    mfQuestion3.setVisibility(View.VISIBLE);
                    mfQuestion4.setVisibility(View.VISIBLE);
                    ButtonA.setVisibility(View.VISIBLE);
                    ButtonB.setVisibility(View.VISIBLE);
                    ButtonC.setVisibility(View.VISIBLE);
                    ButtonD.setVisibility(View.VISIBLE);
                    mfAnswer1.setVisibility(View.VISIBLE);
                    mfAnswer2.setVisibility(View.VISIBLE);
                    mfAnswer3.setVisibility(View.VISIBLE);
                    mfAnswer4.setVisibility(View.VISIBLE);
                    textvalueD.setVisibility(View.GONE);
                    // The four answer fields start empty with blank tags, so nothing from the
                    // previous MF question carries over.
                    mfAnswer1.setText("");
                    mfAnswer2.setText("");
                    mfAnswer3.setText("");
                    mfAnswer4.setText("");
                    mfAnswer1.setTag("");
                    mfAnswer2.setTag("");
                    mfAnswer3.setTag("");
                    mfAnswer4.setTag("");
                    mfAnswer1.setBackgroundResource(R.drawable.iw_click);
                    mfAnswer2.setBackgroundResource(R.drawable.iw_click);
                    mfAnswer3.setBackgroundResource(R.drawable.iw_click);
                    mfAnswer4.setBackgroundResource(R.drawable.iw_click);
                    mfQuestion1.setText(op[0]);
                    mfQuestion2.setText(op[1]);
                    mfQuestion3.setText(op[2]);
                    mfQuestion4.setText(op[3]);
                    ButtonA.setText(anstext[0]);
                    ButtonB.setText(anstext[1]);
                    ButtonC.setText(anstext[2]);
                    ButtonD.setText(anstext[3]);
                } else if (TYPE.equals("CO")) {

                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    Answerlayout.setVisibility(View.GONE);
                    choiceFrame3.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    coOption1.setVisibility(View.GONE);
                    coOption2.setVisibility(View.GONE);
                    coOption3.setVisibility(View.GONE);
                    coOption4.setVisibility(View.GONE);
                    coOption5.setVisibility(View.GONE);
                    coOption6.setVisibility(View.GONE);

                    // quesText1 holds the two CO context lines, separated by '$'. It needs at
                    // least two parts.
                    textqnumber.setText(quesTexts[question]);
                    String context1 = quesText1[question];
                    String[] CT = context1.split("\\$");
                    contextText1.setText(CT[0]);
                    contextText2.setText(CT[1]);
                    String getanswer = quesText2[question];
                    String[] anstext2 = getanswer.split("\\$");
                    int Answlenth2 = anstext2.length;
                    // CO offers either three or six options. With three, the third row is
                    // INVISIBLE rather than GONE, so it keeps its place in the layout.
                    if (Answlenth2 == 3) {

                        qlay1De.setVisibility(View.VISIBLE);
                        qlay2De.setVisibility(View.VISIBLE);
                        qlay3De.setVisibility(View.INVISIBLE);
                        qalay.setVisibility(View.VISIBLE);

                        coansEditText1.setVisibility(View.GONE);
                        coansEditText2.setVisibility(View.GONE);
                        // The number of '$' parts in the correct answer sets how many answer
                        // fields appear: one or two.
                        String alsn = ANSWERS[question];
                        String[] ans2 = alsn.split("\\$");
                        int kll = ans2.length;

                        if (kll == 1) {
                            coansEditText1.setVisibility(View.VISIBLE);
                            coansEditText1.setBackgroundResource(R.drawable.iw_click);
                            coansEditText1.setText("");
                            coansEditText1.setTag("");
                            // The fields are not focusable, so they cannot be typed into.
                            coansEditText1.setFocusable(false);
                        } else if (kll == 2) {
                            coansEditText1.setVisibility(View.VISIBLE);
                            coansEditText2.setVisibility(View.VISIBLE);
                            coansEditText1.setBackgroundResource(R.drawable.iw_click);
                            coansEditText2.setBackgroundResource(R.drawable.iw_click);
                            coansEditText1.setText("");
                            coansEditText2.setText("");
                            coansEditText1.setTag("");
                            coansEditText2.setTag("");
                            coansEditText1.setFocusable(false);
                            coansEditText2.setFocusable(false);
                        }

                        coOption1.setVisibility(View.VISIBLE);
                        coOption2.setVisibility(View.VISIBLE);
                        coOption3.setVisibility(View.VISIBLE);
                        // The option texts are cleared before being set again from quesText2.
                        // Three options need at least three parts.
                        coOption1.setText("");
                        coOption2.setText("");
                        coOption3.setText("");
                        coOption1.setText(anstext2[0]);
                        coOption2.setText(anstext2[1]);
                        coOption3.setText(anstext2[2]);

                    } else if (Answlenth2 == 6) {

                        // Six-option CO shows all three rows and needs six '$' parts in quesText2.
                        qlay1De.setVisibility(View.VISIBLE);
                        qlay2De.setVisibility(View.VISIBLE);
                        qlay3De.setVisibility(View.VISIBLE);
                        qalay.setVisibility(View.VISIBLE);

                        coansEditText1.setVisibility(View.GONE);
                        coansEditText2.setVisibility(View.GONE);
                        String alsn = ANSWERS[question];
                        String[] ans2 = alsn.split("\\$");
                        int kll = ans2.length;

                        if (kll == 1) {
                            coansEditText1.setVisibility(View.VISIBLE);
                            coansEditText1.setBackgroundResource(R.drawable.iw_click);
                            coansEditText1.setText("");
                            coansEditText1.setTag("");
                            coansEditText1.setFocusable(false);

                        } else if (kll == 2) {
                            coansEditText1.setVisibility(View.VISIBLE);
                            coansEditText2.setVisibility(View.VISIBLE);
                            coansEditText1.setBackgroundResource(R.drawable.iw_click);
                            coansEditText2.setBackgroundResource(R.drawable.iw_click);
                            coansEditText1.setText("");
                            coansEditText2.setText("");
                            coansEditText1.setTag("");
                            coansEditText2.setTag("");
                            coansEditText1.setFocusable(false);
                            coansEditText2.setFocusable(false);
                        }

                        coOption1.setVisibility(View.VISIBLE);
                        coOption2.setVisibility(View.VISIBLE);
                        coOption3.setVisibility(View.VISIBLE);
                        coOption4.setVisibility(View.VISIBLE);
                        coOption5.setVisibility(View.VISIBLE);
                        coOption6.setVisibility(View.VISIBLE);
                        coOption1.setText("");
                        coOption2.setText("");
                        coOption3.setText("");
                        coOption4.setText("");
                        coOption5.setText("");
                        coOption6.setText("");
                        // The six options fill coOption1 to coOption6 in order.
                        coOption1.setText(anstext2[0]);
                        coOption2.setText(anstext2[1]);
                        coOption3.setText(anstext2[2]);
                        coOption4.setText(anstext2[3]);
                        coOption5.setText(anstext2[4]);
                        coOption6.setText(anstext2[5]);

                    }
                }
            } else {
                // already answered: show the stored answer against the correct one
                System.out.println("preeeeee------");
                // The Chronometer handling matches the live branch, so the time keeps running
                // while answered questions are revisited.
                if (Testtype.equals("Practice")) {
                    timer.setVisibility(View.INVISIBLE);
                } else if (Testtype.equals("Test")) {
                    review = sharedPreferences.getInt("review", 0);
                    editor.commit();
                    if (review == 0) {
                        timer.setVisibility(View.VISIBLE);
                        timeLFT = timer.getBase() - SystemClock.elapsedRealtime();
                        timer.stop();
                        timer.setBase(SystemClock.elapsedRealtime() + timeLFT);
                        timer.start();
                    } else {
                        timer.setVisibility(View.INVISIBLE);
                    }
                }
                // Checkboxes from the previous question are cleared before the answered view is
                // built.
                predicateLayout.removeAllViews();
                predicateLayout.setVisibility(View.GONE);
                layerT.setVisibility(View.GONE);
                Answerlayout.setVisibility(View.GONE);
                optionA.setVisibility(View.GONE);
                optionB.setVisibility(View.GONE);
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                optionA.setBackgroundResource(R.drawable.listback_2);
                optionB.setBackgroundResource(R.drawable.listback_2);
                optionC.setBackgroundResource(R.drawable.listback_2);
                optionD.setBackgroundResource(R.drawable.listback_2);
                // In the answered view the buttons only show the result and cannot be tapped.
                optionA.setClickable(false);
                optionB.setClickable(false);
                optionC.setClickable(false);
                optionD.setClickable(false);
                TVlevel.setText((question + 1) + "/" + questionCount);
                progressBar.setMax(questionCount);
                progressBar.setProgress(question + 1);
                // The answered view uses the same type codes as the live branch.
                TYPE = quesType[question];

                if (TYPE.equals("TF")) {
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    String[] answerl = quesText2[question].split("\\$");
                    int Answlenth2 = answerl.length;
                    optionA.setVisibility(View.VISIBLE);
                    optionB.setVisibility(View.VISIBLE);
                    Answerlayout.setVisibility(View.VISIBLE);
                    Hintlayer.setVisibility(View.VISIBLE);
                    textqnumber.setText(quesTexts[question]);
                    texthint.setText(quesText1[question]);
                    optionA.setText(answerl[0]);
                    optionB.setText(answerl[1]);
                    // The picked button is marked wrong first and the correct one is marked right
                    // after it. When the pick was correct, the later call overwrites the wrong
                    // marker. Swapping these two steps would show a correct pick as wrong.
                    if (answerPositions[question].equals("1")) {
                        optionA.setBackgroundResource(R.drawable.iw_rong);
                    } else if (answerPositions[question].equals("2")) {
                        optionB.setBackgroundResource(R.drawable.iw_rong);
                    }
                    String correct = ANSWERS[question];
                    if (correct.equalsIgnoreCase(optionA.getText().toString())) {
                        optionA.setBackgroundResource(R.drawable.iw_right);
                    } else if (correct.equalsIgnoreCase(optionB.getText().toString())) {
                        optionB.setBackgroundResource(R.drawable.iw_right);
                    }
                } else if (TYPE.equals("MC")) {
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    String[] anstext = quesText2[question].split("\\$");
                    int Answlenth2 = anstext.length;
                    int hintlength = quesText1[question].length();
                    if (Answlenth2 == 2) {
                        Answerlayout.setVisibility(View.VISIBLE);
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        textqnumber.setText(quesTexts[question]);
                        if (hintlength > 0) {
                            Hintlayer.setVisibility(View.VISIBLE);
                        } else {
                            Hintlayer.setVisibility(View.GONE);
                        }
                        texthint.setText(quesText1[question]);
                        optionA.setText(anstext[0]);
                        optionB.setText(anstext[1]);
                        // ans_pos marks the tapped button as wrong. The correct one is then marked
                        // right, which overrides the wrong marker when they are the same button.
                        if (answerPositions[question].equals("1")) {
                            optionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("2")) {
                            optionB.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String correct = ANSWERS[question];
                        if (correct.equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (Answlenth2 == 4) {
                        Answerlayout.setVisibility(View.VISIBLE);
                        choiceFrame3.setVisibility(View.VISIBLE);
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        optionC.setVisibility(View.VISIBLE);
                        optionD.setVisibility(View.VISIBLE);
                        if (hintlength > 0) {
                            Hintlayer.setVisibility(View.VISIBLE);
                        } else {
                            Hintlayer.setVisibility(View.GONE);
                        }
                        textqnumber.setText(quesTexts[question]);
                        texthint.setText(quesText1[question]);
                        optionA.setText(anstext[0]);
                        optionB.setText(anstext[1]);
                        optionC.setText(anstext[2]);
                        optionD.setText(anstext[3]);
                        // Positions 1 to 4 map to buttons A to D.
                        if (answerPositions[question].equals("1")) {
                            optionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("2")) {
                            optionB.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("3")) {
                            optionC.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("4")) {
                            optionD.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String correct = ANSWERS[question];
                        if (correct.equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionC.getText().toString())) {
                            optionC.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionD.getText().toString())) {
                            optionD.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                } else if (TYPE.equals("MR")) {
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.VISIBLE);
                    layerT.setVisibility(View.VISIBLE);
                    // The MR options are rebuilt from quesText1 for display only. Taps go to the
                    // activity's own listener.
                    String[] options = quesText1[question].split("\\$");
                    int optionCount = options.length;
                    System.out.println("MR----Questions lenth----:" + optionCount);
                    textqnumber.setText(quesTexts[question]);
                    mrCheckBoxes = new CheckBox[100];
                    int[] chosen = new int[optionCount];
                    for (int i = 0; i < optionCount; i++) {
                        mrCheckBoxes[i] = new CheckBox(this);
                        mrCheckBoxes[i].setText(" " + options[i]);
                        mrCheckBoxes[i].setTag(i);
                        mrCheckBoxes[i].setTextColor(Color.BLACK);
                        mrCheckBoxes[i].setBackgroundResource(R.drawable.defaulshape);
                        mrCheckBoxes[i].setBackgroundColor(Color.TRANSPARENT);
                        mrCheckBoxes[i].setButtonDrawable(R.drawable.transparentshape);
                        mrCheckBoxes[i].setChecked(false);
                        mrCheckBoxes[i].setOnClickListener(this);
                        predicateLayout.addView(mrCheckBoxes[i]);
                    }
                    String selected = answerPositions[question].substring(1);
                    System.out.println("val--  " + selected);
                    // Nothing was picked, so only the correct options are coloured.
                    if (selected.equals("")) {
                        System.out.println("come to else");
                        String[] answers = ANSWERS[question].split("\\$");
                        int answersLength = answers.length;
                        for (int i = 0; i < optionCount; i++) {
                            for (int j = 0; j < answersLength; j++) {
                                if (options[i].equals(answers[j])) {
                                    mrCheckBoxes[j].setBackgroundResource(0);
                                    mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    } else {
                        // The comma is escaped, but it matches a literal comma all the same.
                        String[] picks = selected.split("\\,");
                        int picksLength = picks.length;
                        for (int i = 0; i < optionCount; i++) {
                            chosen[i] = -1;
                        }
                        for (int i = 0; i < picksLength; i++) {
                            // Each picked index marks its own slot. With 5 options and picks "0"
                            // and "3", chosen becomes [0, -1, -1, 3, -1]. A pick at or beyond
                            // optionCount throws, and so does a pick that is not a number.
                            chosen[Integer.parseInt(picks[i])] = Integer.parseInt(picks[i]);
                        }
                        String[] answers = ANSWERS[question].split("\\$");
                        int answersLength = answers.length;
                        for (int i = 0; i < optionCount; i++) {
                            System.out.println("i = " + i);
                            // A picked option gets the #5BDB6B text colour if its text is among
                            // the answers, and #EC3C3C if it is not. An unpicked correct option
                            // gets #5BDB6B too, but its background is left as it is.
                            if (chosen[i] != -1) {
                                int matched = 0;
                                for (int j = 0; j < answersLength; j++) {
                                    // chosen[i] equals i for every picked slot, so this compares
                                    // options[i] with each answer text. The comparison is
                                    // case-sensitive, unlike the option buttons.
                                    if (options[chosen[i]].equals(answers[j])) {
                                        mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        mrCheckBoxes[i].setBackgroundResource(0);
                                        matched = 1;
                                    }
                                }
                                if (matched == 0) {
                                    mrCheckBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                                    mrCheckBoxes[i].setBackgroundResource(0);
                                }
                            } else {
                                for (int j = 0; j < answersLength; j++) {
                                    if (options[i].equals(answers[j])) {
                                        mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    }
                                }
                            }
                        }
                    }
                } else if (TYPE.equals("FB")) {
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    String[] answerl = quesText2[question].split("\\$");
                    int Answlenth2 = answerl.length;
                    // The answered FB view marks the pick before the correct answer, the same as
                    // TF.
                    if (Answlenth2 == 2) {
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        Answerlayout.setVisibility(View.VISIBLE);
                        textqnumber.setText(quesTexts[question]);
                        String hint = quesText1[question];
                        Hintlayer.setVisibility(View.VISIBLE);
                        // '$' separators in the hint are shown as spaces, as in the live FB view.
                        String hintText = hint.replace("$", " ");
                        texthint.setText(hintText);
                        optionA.setText(answerl[0]);
                        optionB.setText(answerl[1]);
                        if (answerPositions[question].equals("1")) {
                            optionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("2")) {
                            optionB.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String correct = ANSWERS[question];
                        if (correct.equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (Answlenth2 == 4) {
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        optionC.setVisibility(View.VISIBLE);
                        optionD.setVisibility(View.VISIBLE);
                        Answerlayout.setVisibility(View.VISIBLE);
                        choiceFrame3.setVisibility(View.VISIBLE);
                        textqnumber.setText(quesTexts[question]);
                        String hint = quesText1[question];
                        Hintlayer.setVisibility(View.VISIBLE);
                        String hintText = hint.replace("$", " ");
                        texthint.setText(hintText);
                        optionA.setText(answerl[0]);
                        optionB.setText(answerl[1]);
                        optionC.setText(answerl[2]);
                        optionD.setText(answerl[3]);
                        if (answerPositions[question].equals("1")) {
                            optionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("2")) {
                            optionB.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("3")) {
                            optionC.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[question].equals("4")) {
                            optionD.setBackgroundResource(R.drawable.iw_rong);
                        }
                        String correct = ANSWERS[question];
                        if (correct.equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionC.getText().toString())) {
                            optionC.setBackgroundResource(R.drawable.iw_right);
                        } else if (correct.equalsIgnoreCase(optionD.getText().toString())) {
                            optionD.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                } else if (TYPE.equals("IW")) {
                    fr1_3.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.VISIBLE);
                    layerT.setVisibility(View.VISIBLE);
                    // The IW answered view follows the MR logic, with its own checkbox array.
                    String[] options = quesText1[question].split("\\$");
                    int optionCount = options.length;
                    System.out.println("IW----Questions lenth----:" + optionCount);
                    textqnumber.setText(quesTexts[question]);
                    iwCheckBoxes = new CheckBox[100];
                    int[] chosen = new int[optionCount];
                    for (int i = 0; i < optionCount; i++) {
                        iwCheckBoxes[i] = new CheckBox(this);
                        iwCheckBoxes[i].setText(" " + options[i]);
                        iwCheckBoxes[i].setTag(i);
                        iwCheckBoxes[i].setTextColor(Color.BLACK);
                        iwCheckBoxes[i].setBackgroundResource(R.drawable.defaulshape);
                        iwCheckBoxes[i].setBackgroundColor(Color.TRANSPARENT);
                        iwCheckBoxes[i].setButtonDrawable(R.drawable.transparentshape);
                        iwCheckBoxes[i].setChecked(false);
                        iwCheckBoxes[i].setOnClickListener(this);
                        predicateLayout.addView(iwCheckBoxes[i]);
                    }
                    // ans_pos for MR and IW is read as one leading character followed by
                    // comma-separated option indexes, the same shape as the ",0,3" strings built
                    // in list and click2. An empty ans_pos makes substring(1) throw. A value of
                    // just "," means nothing was picked.
                    String selected = answerPositions[question].substring(1);
                    System.out.println("val--  " + selected);
                    // When nothing was picked, each correct IW option is coloured and its
                    // background removed.
                    if (selected.equals("")) {
                        System.out.println("come to else");
                        String[] answers = ANSWERS[question].split("\\$");
                        int answersLength = answers.length;
                        for (int i = 0; i < optionCount; i++) {
                            for (int j = 0; j < answersLength; j++) {
                                if (options[i].equals(answers[j])) {
                                    iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    iwCheckBoxes[i].setBackgroundResource(0);
                                }
                            }
                        }
                    } else {
                        String[] picks = selected.split("\\,");
                        int picksLength = picks.length;
                        for (int i = 0; i < optionCount; i++) {
                            chosen[i] = -1;
                        }
                        for (int i = 0; i < picksLength; i++) {
                            chosen[Integer.parseInt(picks[i])] = Integer.parseInt(picks[i]);
                        }
                        String[] answers = ANSWERS[question].split("\\$");
                        int answersLength = answers.length;
                        for (int i = 0; i < optionCount; i++) {
                            System.out.println("i = " + i);
                            // A picked IW option is coloured by whether its text is among the
                            // answers. An unpicked correct one gets only the text colour.
                            if (chosen[i] != -1) {
                                int matched = 0;
                                for (int j = 0; j < answersLength; j++) {
                                    if (options[chosen[i]].equals(answers[j])) {
                                        iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        iwCheckBoxes[i].setBackgroundResource(0);
                                        matched = 1;
                                    }
                                }
                                if (matched == 0) {
                                    iwCheckBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                                    iwCheckBoxes[i].setBackgroundResource(0);
                                }
                            } else {
                                for (int j = 0; j < answersLength; j++) {
                                    if (options[i].equals(answers[j])) {
                                        iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    }
                                }
                            }
                        }
                    }
                } else if (TYPE.equals("MF")) {
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    String[] anstext = quesText2[question].split("\\$");
                    int Answlenth2 = anstext.length;
                    System.out.println("mf------" + Answlenth2);
                    String[] op = quesText1[question].split("\\$");
                    textqnumber.setText(quesTexts[question]);
                    fr1_3.setVisibility(View.VISIBLE);
                    answerHeading.setText("Answer");
                    questionHeading.setText("Question");
                    fr2_4.setVisibility(View.VISIBLE);
                    fr5_7.setVisibility(View.VISIBLE);
                    fr8_10.setVisibility(View.VISIBLE);
                    fr11.setVisibility(View.VISIBLE);
                    fr12.setVisibility(View.VISIBLE);
                    fr13.setVisibility(View.VISIBLE);
                    mfQuestion1.setVisibility(View.VISIBLE);
                    mfQuestion2.setVisibility(View.VISIBLE);
                    mfQuestion3.setVisibility(View.VISIBLE);
                    mfQuestion4.setVisibility(View.VISIBLE);
                    // In the answered MF view the answer buttons are hidden, and the stored
                    // matches are shown in the fields.
                    ButtonA.setVisibility(View.GONE);
                    ButtonB.setVisibility(View.GONE);
                    ButtonC.setVisibility(View.GONE);
                    ButtonD.setVisibility(View.GONE);
                    mfAnswer1.setVisibility(View.VISIBLE);
                    mfAnswer2.setVisibility(View.VISIBLE);
                    mfAnswer3.setVisibility(View.VISIBLE);
                    mfAnswer4.setVisibility(View.VISIBLE);
                    mfAnswer1.setTag("");
                    mfAnswer2.setTag("");
                    mfAnswer3.setTag("");
                    mfAnswer4.setTag("");
                    mfAnswer1.setBackgroundResource(R.drawable.iw_click);
                    mfAnswer2.setBackgroundResource(R.drawable.iw_click);
                    mfAnswer3.setBackgroundResource(R.drawable.iw_click);
                    mfAnswer4.setBackgroundResource(R.drawable.iw_click);
                    mfQuestion1.setText(op[0]);
                    mfQuestion2.setText(op[1]);
                    mfQuestion3.setText(op[2]);
                    mfQuestion4.setText(op[3]);
                    // ans_pos holds the four given matches joined by '$'. It needs at least four
                    // parts or given[3] throws.
                    String[] given = answerPositions[question].split("\\$");
                    mfAnswer1.setText("" + given[0]);
                    mfAnswer2.setText("" + given[1]);
                    mfAnswer3.setText("" + given[2]);
                    mfAnswer4.setText("" + given[3]);
                    // Each stored match is compared, ignoring case, with the quesText1 part in the
                    // same row.
                    if (mfAnswer1.getText().toString().equalsIgnoreCase(op[0])) {
                        mfAnswer1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        mfAnswer1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (mfAnswer2.getText().toString().equalsIgnoreCase(op[1])) {
                        mfAnswer2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        mfAnswer2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (mfAnswer3.getText().toString().equalsIgnoreCase(op[2])) {
                        mfAnswer3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        mfAnswer3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (mfAnswer4.getText().toString().equalsIgnoreCase(op[3])) {
                        mfAnswer4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        mfAnswer4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    // When any of the four stored answers differs from its quesText1 part, the
                    // full quesText2 list is shown. For example, "a$b$c$d" is shown as
                    // "1.a,2.b,3.c,4.d".
                    if (!mfAnswer1.getText().toString().equalsIgnoreCase(op[0])
                            || !mfAnswer2.getText().toString().equalsIgnoreCase(op[1])
                            || !mfAnswer3.getText().toString().equalsIgnoreCase(op[2])
                            || !mfAnswer4.getText().toString().equalsIgnoreCase(op[3])) {
                        textvalueD.setVisibility(View.VISIBLE);
                        textvalueD.setText("1." + anstext[0] + ",2." + anstext[1] + ",3." + anstext[2] + ",4." + anstext[3]);
                    }
                } else if (TYPE.equals("CO")) {
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    Answerlayout.setVisibility(View.GONE);
                    choiceFrame3.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    textqnumber.setText(quesTexts[question]);
                    String[] CT = quesText1[question].split("\\$");
                    contextText1.setText(CT[0]);
                    contextText2.setText(CT[1]);
                    qlay1De.setVisibility(View.VISIBLE);
                    // Only the first CO row stays visible here. The other two keep their space as
                    // INVISIBLE.
                    qlay2De.setVisibility(View.INVISIBLE);
                    qlay3De.setVisibility(View.INVISIBLE);
                    qalay.setVisibility(View.VISIBLE);
                    coansEditText1.setVisibility(View.GONE);
                    coansEditText2.setVisibility(View.GONE);
                    // The number of answer slots comes from the '$' parts in the correct answer,
                    // the same as in the live view.
                    int kll = ANSWERS[question].split("\\$").length;
                    if (kll == 1) {
                        coansEditText1.setVisibility(View.VISIBLE);
                        coansEditText1.setTag("");
                        // The stored CO answer is split on '$' like the key. With two answer
                        // slots, ans_pos needs at least two parts.
                        String[] given = answerPositions[question].split("\\$");
                        coansEditText1.setText("" + given[0]);
                    } else if (kll == 2) {
                        coansEditText1.setVisibility(View.VISIBLE);
                        coansEditText2.setVisibility(View.VISIBLE);
                        coansEditText1.setTag("");
                        coansEditText2.setTag("");
                        String[] given = answerPositions[question].split("\\$");
                        coansEditText1.setText("" + given[0]);
                        coansEditText2.setText("" + given[1]);
                    }
                    String[] ans2 = ANSWERS[question].split("\\$");
                    // With one slot the field is locked only when it holds text. The in-memory
                    // answerPositions entry is set to the text shown, and the database is not
                    // changed here.
                    if (ans2.length == 1) {
                        if (coansEditText1.getText().length() != 0) {
                            coansEditText1.setEnabled(false);
                            coansEditText1.setFocusable(false);
                            for (int i = 0; i < ans2.length; i++) {
                                answerPositions[question] = coansEditText1.getText().toString();
                            }
                        }
                        if (coansEditText1.getText().toString().equalsIgnoreCase(ans2[0])) {
                            coansEditText1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            coansEditText1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    // Both fields are locked only when both hold text. Each is then marked right
                    // or wrong on its own, ignoring case.
                    if (ans2.length == 2) {
                        if (coansEditText1.getText().length() != 0 && coansEditText2.getText().length() != 0) {
                            coansEditText1.setEnabled(false);
                            coansEditText2.setEnabled(false);
                            coansEditText1.setFocusable(false);
                            coansEditText2.setFocusable(false);
                        }
                        if (coansEditText1.getText().toString().equalsIgnoreCase(ans2[0])) {
                            coansEditText1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            coansEditText1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (coansEditText2.getText().toString().equalsIgnoreCase(ans2[1])) {
                            coansEditText2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            coansEditText2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }
            }
        }
    }
}
