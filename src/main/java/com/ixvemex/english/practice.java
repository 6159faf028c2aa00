/*
 * Runs a quiz over one topic's questions, which come from a bundled SQLite question table.
 * onCreate reads the quiz settings from the "gram" preferences and loads the matching rows in
 * random order into parallel arrays indexed by `question`. It then calls showQuestion, which
 * builds a layout for the question's type (TF, MC, MR, FB, IW, MF or CO) and wires its answer
 * handlers. Each handler writes ques_att and ans_pos back to questiontable, adds a testreview row
 * and awards points, then posts a delayed step to the next question. Once the index passes the
 * end, showScore opens a pie-chart result dialog whose rows and slices restart this activity with
 * new "review" and "click" settings. MR and IW questions add a 10-second CountDownTimer, while MF
 * and CO answers are built by tapping option buttons into answer fields.
 */
package com.ixvemex.english;


import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import tracking.DataLogger;
import tracking.DataRecord;


import android.content.ContentValues;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.ixvemex.R;
import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import android.content.Context;
import android.database.SQLException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import java.io.IOException;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The activity is its own click, touch and pie-chart selection listener. Most state lives in
 * fields shared by showQuestion, the option handlers, the delayed Runnables and the score dialog.
 * A Runnable posted for one question therefore reads whatever `question` holds when it finally
 * runs. The Runnables are posted through Handlers on the current Looper, which is the UI thread
 * for these callbacks.
 */
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {
    Button quizButton2;
    LinearLayout layout2;
    Button quizButton3;
    LinearLayout layout3;
    Button quizButton4;
    LinearLayout layout4;
    Button quizButton5;
    LinearLayout layout5;
    Button quizButton6;
    LinearLayout layout6;
    Button quizButton7;
    LinearLayout layout7;
    Button quizButton8;
    LinearLayout layout8;
    Button quizButton9;
    FrameLayout frameLayout1;
    Button quizButton10;
    FrameLayout frameLayout2;
    Button quizButton11;
    FrameLayout frameLayout3;
    Button quizButton12;
    FrameLayout frameLayout4;
    Button quizButton13;
    FrameLayout frameLayout5;
    Button quizButton14;
    FrameLayout frameLayout6;
    Button quizButton15;
    FrameLayout frameLayout7;
    Button quizButton16;
    /**
     * Holds the checkboxes built for MR and IW questions. showQuestion empties it before each
     * question, so boxes from the previous question never stay on screen.
     */
    PredicateLayoutUser predicateLayout;
    Button quizButton17;
    Button quizButton18;
    Button quizButton19;
    Button quizButton20;
    String[] stringArray10;
    TextView textView1;
    String[] stringArray11;
    TextView textView2;
    String[] stringArray12;
    TextView textView3;
    String[] stringArray13;
    TextView textView4;
    String text1;
    TextView textView5;
    String text2;
    TextView textView6;
    String text3;
    TextView textView7;
    String text4;
    TextView textView8;
    LinearLayout containerLayout;
    EditText editText1;
    Chronometer chronometer;
    EditText editText2;
    EditText editText3;
    int counter7;
    EditText editText4;
    /**
     * Shows progress through the loaded set. Max is questionCount and progress is question + 1, so
     * index 3 of 10 questions shows 4 of 10.
     */
    ProgressBar progressBar;
    EditText editText5;
    EditText editText6;
    Calendar calendar;
    TextView textView9;
    SimpleDateFormat dateFormat;
    TextView textView10;
    String text9;
    TextView textView11;
    /**
     * The 10-second countdown for MR and IW questions, replaced by a new instance on every
     * startTimer call. It is null until the first MR or IW question starts one, which is why the
     * cancel in showQuestion is guarded by timerRunning.
     */
    CountDownTimer countDownTimer;
    TextView textView12;
    DataLogger dataLogger;
    TextView textView13;
    int counter8;
    /**
     * Shared database handle. It is fetched again from db before nearly every query or update and
     * closed after each testreview insert, so each step takes a fresh handle rather than relying
     * on an earlier one.
     */
    SQLiteDatabase dbase;
    /**
     * The "gram" preferences. onCreate reads the topic, frame, type and titles from it. The
     * "review", "click" and "recount" keys carry the mode and the attempt number across restarts
     * of this activity.
     */
    SharedPreferences sharedPreferences;
    /**
     * Wave view that shows the whole seconds left on the MR/IW countdown. It is shown when a
     * countdown runs and hidden when the countdown is cancelled or finishes.
     */
    WaterWaveProgress waterWaveProgress;
    String[] stringArray1;
    /**
     * Editor for the same preferences, created in onCreate. Every put is followed by commit, which
     * writes synchronously, so a new instance of this activity started right afterwards reads the
     * new values.
     */
    SharedPreferences.Editor prefsEditor;
    SQLiteDatabase database2;
    String[] stringArray2;
    String text5;
    String[] stringArray3;
    String text6;
    String[] stringArray4;
    Cursor cursor;
    String text10;
    String[] stringArray5;
    String[] stringArray14;
    String[] stringArray6;
    int counter1;
    String[] stringArray15;
    String[] stringArray7;
    int counter2;
    int counter10;
    String[] stringArray8;
    int counter11;
    String[] stringArray9;
    int[] intArray4;
    int[] intArray1;
    /**
     * A loaded interstitial ad, or null when none loaded or after one was shown and closed. The
     * score dialog's dismiss listener shows it when present and otherwise navigates away itself;
     * after the ad closes, the callback set in onCreate does the navigation.
     */
    InterstitialAd interstitialAd;
    int[] intArray2;
    CheckBox[] checkBoxes;
    int[] intArray3;
    CheckBox[] answerCheckBoxes;
    Button quizButton1;
    LinearLayout layout1;
    int index = 0;
    String text7 = "";
    String text8 = "";
    int counter3 = 0;
    int counter4 = 0;
    int counter5 = 0;
    int counter6 = 0;
    long timeValue = 0L;
    /**
     * Local copy of the "review" preference. Handlers re-read the preference before acting rather
     * than trusting this copy, and it is also set directly just before each restart so the two
     * agree.
     */
    int review = 0;
    boolean stateFlag = false;
    DataRecord dataRecord = new DataRecord();
    int counter9 = 0;

    /**
     * Called when a slice of the score dialog's pie chart is tapped. The entry's x index names the
     * category, not its position among the drawn slices, because showScore gives each category a
     * fixed x: 0 skipped, 1 right, 2 wrong, 3 not completed. Each branch stores matching "review"
     * and "click" values and restarts this activity, so its onCreate loads only that category.
     */
    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
        if (entry == null) {
            return;
        }
        Log.i("VAL SELECTED", "Value: " + entry.getValue() + ", xIndex: " + entry.getXIndex()
                + ", DataSet index: " + dataSetIndex);

        Toast.makeText(getBaseContext(), "Value: " + entry.getValue() + ", xIndex: " + entry.getXIndex()
                + ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT).show();

        Toast.makeText(getBaseContext(), "Value: " + entry.getXIndex(), Toast.LENGTH_SHORT).show();

        // Each slice restarts this screen with its own review/click mode
        if (entry.getXIndex() == 0) {
            // Skipped slice. click 3 makes onCreate load only rows with ques_att '3', and review 0
            // lets those questions be answered again.
            prefsEditor.putInt("review", 0);
            prefsEditor.commit();
            prefsEditor.putInt("click", 3);
            prefsEditor.commit();
            review = 0;
            Intent homeActivityIntent = new Intent(practice.this, practice.class);
            // finish comes before startActivity so the old instance does not stay on the back
            // stack. The new instance reads the committed preferences in its onCreate.
            finish();
            startActivity(homeActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        } else if (entry.getXIndex() == 1) {
            // Right slice. click 1 loads rows with ques_att '1', and review 1 shows them read-only
            // with their answers marked.
            prefsEditor.putInt("review", 1);
            prefsEditor.commit();
            prefsEditor.putInt("click", 1);
            prefsEditor.commit();
            review = 1;
            Intent reviewActivityIntent = new Intent(practice.this, practice.class);
            finish();
            startActivity(reviewActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        } else if (entry.getXIndex() == 2) {
            // Wrong slice. click 2 loads rows with ques_att '2', again read-only because review is
            // 1.
            prefsEditor.putInt("review", 1);
            prefsEditor.commit();
            prefsEditor.putInt("click", 2);
            prefsEditor.commit();
            review = 1;
            Intent reviewActivityIntent = new Intent(this, practice.class);
            finish();
            startActivity(reviewActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        } else if (entry.getXIndex() == 3) {
            // Not-completed slice. click 4 loads rows still at ques_att '0' in answering mode.
            prefsEditor.putInt("review", 0);
            prefsEditor.commit();
            prefsEditor.putInt("click", 4);
            prefsEditor.commit();
            review = 0;
            Intent bookmarkActivityIntent = new Intent(this, practice.class);
            finish();
            startActivity(bookmarkActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        }
    }

    /**
     * Required by the chart listener; nothing is restarted when the selection is cleared.
     */
    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }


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
    Button optionButton1;
    FrameLayout fr5_7;
    Button optionButton2;
    FrameLayout fr8_10;
    Button optionButton3;
    FrameLayout fr11;
    Button optionButton4;
    FrameLayout fr12;
    Button coOptionButton1;
    FrameLayout fr13;
    Button coOptionButton2;
    FrameLayout fr1_3;
    Button coOptionButton3;

    Button coOptionButton4;
    Button coOptionButton5;
    Button coOptionButton6;
    TextView contextText1;
    TextView contextText2;
    TextView answerHeading;
    TextView questionHeading;
    /**
     * Value of the "type" preference. "Practice" hides the chronometer and awards 1 point per
     * right answer. "Test" runs the chronometer, reports the time taken and awards 2 points;
     * awardPoints treats any value other than "Practice" as Test.
     */
    String Testtype;
    TextView mfQuestion1;
    /**
     * Main topic name from "pramaintopic". It becomes the testreview title only when testname and
     * chaptername are both empty.
     */
    String namechap;
    TextView mfQuestion2;
    /**
     * Subtopic name from "prasubtopic1". It becomes the testreview title when testname is empty
     * and this one is not.
     */
    String chaptername;
    TextView mfQuestion3;
    /**
     * Name from "prasubtopic12". It is the first choice for the testreview title whenever it is
     * not empty.
     */
    String testname;
    TextView mfQuestion4;
    EditText answerEdit1;
    Chronometer timer;
    EditText answerEdit2;
    EditText answerEdit3;
    EditText answerEdit4;

    EditText coAnswer1;
    EditText coAnswer2;
    TextView textqnumber;
    TextView texthint;
    /**
     * Today's date as dd/MM/yyyy, set in onCreate. It is stored in every testreview row and
     * compared with the "dat" preference to reset the daily attempt counter.
     */
    String currentDate;
    TextView TVlevel;

    TextView answerView;
    /**
     * Helper for the bundled question database that holds questiontable and lessontable. onCreate
     * creates and opens it before any query runs.
     */
    DatabaseHelper db;
    /**
     * Tells the countdown's onFinish which timeout handler to call: 1 for MR
     * (markUnansweredCoOptions) and 2 for IW (markUnansweredOptions). showQuestion sets 0 first,
     * so other types get no timeout handling.
     */
    int questionMode;

    /**
     * Column 1 of each loaded row. showQuestion only prints it, labelled as the topic id.
     */
    String[] questionTexts;

    /**
     * Question type per loaded row (column 3): TF, MC, MR, FB, IW, MF or CO. It selects the layout
     * in showQuestion and the branch taken in onClick, onTouch and onBackPressed.
     */
    String[] questionTypes;
    /**
     * Column 4, the question text that every type puts into textqnumber.
     */
    String[] quesTexts;
    /**
     * Column 5. For TF, MC and FB it is the hint; for MR and IW, the $-separated items to pick
     * from; for MF, the four row prompts; for CO, the two context lines.
     */
    String[] quesText1;
    String TYPE;
    /**
     * Column 6, the $-separated option labels used by TF, MC, FB, MF and CO.
     */
    String[] quesText2;
    String[] quest;
    /**
     * Column 7, the answer key. TF, MC and FB compare it with option labels ignoring case. MR and
     * IW split it on '$' into the correct items, and MF and CO split it into one expected value
     * per answer field.
     */
    String[] ANSWERS;
    /**
     * Number of rows loaded. All parallel arrays have this length, and showQuestion opens the
     * score dialog once `question` reaches it.
     */
    int questionCount;
    String[] optans;
    /**
     * Column 2, the uid that identifies a question in questiontable and in testreview rows. Every
     * update for the shown question is keyed on QuerId[question].
     */
    String[] QuerId;
    // non-zero while answers are only being reviewed

    int questLength;
    /**
     * Number of correct items in optans for the current MR or IW question. Grading starts when the
     * pick count equals it; the answer key "is$are" gives 2.
     */
    int answerCount;
    /**
     * ans_pos for each question, first from the loaded row and later as refreshed or set by the
     * graders. It holds "1".."4" for the chosen button in TF/MC/FB, a pick list such as ",0,3" for
     * MR/IW, "a$b$c$d" for MF and the entered text for CO.
     */
    String[] answerPositions;
    /**
     * Pick state per item of the current MR or IW question. -1 means not picked; a picked slot
     * holds its own index, so picking item 2 stores 2 in slot 2.
     */
    int[] selectedTags;
    /**
     * ques_att for each question, reloaded from the database each time showQuestion visits it. 0
     * means not yet shown, 3 shown without an answer, 1 right and 2 wrong.
     */
    int[] attemptStatus;
    InterstitialAd mInterstitialAd;
    CheckBox[] iwCheckBoxes;
    CheckBox[] mrCheckBoxes;
    Button optionA;
    LinearLayout layerT;
    /**
     * Index of the shown question. Delayed Runnables and the next button add one and the back
     * button subtracts one. showQuestion undoes any step outside 0..questionCount-1, and a step
     * past the end also opens the score.
     */
    int question = 0;
    /**
     * IW picks in the order they were made, each added as ",index", for example ",2,0".
     * checkAnswers stores it as ans_pos and as clickid. The box-building loop empties it.
     */
    String list = "";
    /**
     * The MR counterpart of list, stored by saveReview.
     */
    String click2 = "";
    /**
     * Number of picks held on the current IW question. A new pick adds one and clearing a pick
     * subtracts one. It returns to 0 when grading starts and at every showQuestion.
     */
    int iwClickCount = 0;
    /**
     * The same pick count for MR questions.
     */
    int mrClickCount = 0;
    /**
     * Chronometer base minus the current time, which is minus the elapsed time. It is used to
     * rebase the chronometer without losing time.
     */
    long timeLFT = 0L;
    /**
     * True from the countdown's first tick until the countdown is cancelled or finishes. It guards
     * the cancel calls, and startTimer calls are made only while it is false.
     */
    boolean timerRunning = false;
    /**
     * Set by onBackPressed when it stopped a running MR/IW countdown, so the submit dialog's
     * dismiss can restart it after Continue. Submit and Close clear it before the dialog closes.
     */
    private boolean countdownPaused = false;
    /**
     * Stores the "indpra" counter that showQuestion advances for each question it shows.
     */
    PreferenceHelper preferenceHelper = new PreferenceHelper();

    /**
     * Draws the question at index `question` and wires its handlers. The index is clamped first:
     * before 0 the step is undone, and past the end the score is shown. The question's ques_att
     * and ans_pos are then read from questiontable. A question not yet answered right or wrong
     * gets an answerable layout for its type, while one already answered shows the stored choice
     * against the key. Each answering path ends by posting a Runnable that increments `question`
     * and calls this method again.
     */
    public void showQuestion() {
        // A partial MR or IW selection from the previous question must not count toward this one,
        // so both pick counters restart at zero.
        mrClickCount = 0;
        iwClickCount = 0;
        waterWaveProgress.setVisibility(View.GONE);
        // With mode 0, an onFinish from a leftover countdown calls neither timeout handler.
        questionMode = 0;
        // A countdown still running from an MR or IW question would otherwise fire its timeout on
        // the question about to be drawn.
        if (timerRunning) {
            countDownTimer.cancel();
            timerRunning = false;
        }
        // There is no earlier question at index 0, so the back button is hidden there.
        if (question == 0) {
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
        }
        review = sharedPreferences.getInt("review", 0);
        prefsEditor.commit();

        if (question == questionCount - 1 && review == 0) {
            reset.setVisibility(View.VISIBLE);
        } else {
            reset.setVisibility(View.VISIBLE);
        }
        // Answer handlers make both navigation buttons unclickable while their delayed advance is
        // pending. Drawing the next question makes them usable again.
        reset.setClickable(true);
        back.setClickable(true);
        // Back from index 0 gives -1. The step is undone and nothing is redrawn, so the current
        // question stays on screen.
        if (question < 0) {
            question = question + 1;
            System.out.println("can not move previous");
        } else if (question >= questionCount) {
            question = question - 1;
            System.out.println("can not move next");

            showScore();

        } else {
            // The status comes from the database rather than attemptStatus because the answer
            // handlers write only to questiontable. This assumes questiontable has a row for the
            // uid; the values are read from its first row.
            dbase = db.getReadableDatabase();
            Cursor questionRow = dbase.rawQuery("select * from questiontable where uid=?", new String[]{QuerId[question]});
            questionRow.moveToFirst();
            System.out.println("select * from questiontable where uid='" + QuerId[question] + "'");
            attemptStatus[question] = questionRow.getInt(questionRow.getColumnIndex("ques_att"));
            answerPositions[question] = questionRow.getString(questionRow.getColumnIndex("ans_pos"));
            questionRow.close();
            // Only status 1 (right) and 2 (wrong) count as answered. 0 and 3 get the answerable
            // layout below, and 1 or 2 goes to the read-only branch at the end.
            if (attemptStatus[question] != 1 && attemptStatus[question] != 2) {
                System.out.println("topic id ----:" + questionTexts[question]);

                int reviewFlag = sharedPreferences.getInt("review", 0);
                prefsEditor.commit();
                if (attemptStatus[question] != 1 && attemptStatus[question] != 2) {
                    // In answering mode, drawing a question stores ques_att 3, so leaving it
                    // unanswered counts as Skipped in showScore. The option handlers later
                    // overwrite it with 1 or 2.
                    if (reviewFlag == 0) {
                        dbase = db.getWritableDatabase();
                        dbase.execSQL("UPDATE questiontable SET ques_att='3' where uid=?", new Object[]{QuerId[question]});
                        System.out.println("UPDATE questiontable SET ques_att='3'where uid='" + QuerId[question] + "' ;");
                        // The helper is handed one more than the stored "indpra" count. If the
                        // count then reads 15 it is handed 0, so a stored 14 is followed by 15 and
                        // then 0.
                        preferenceHelper.increment_count(this, "indpra", preferenceHelper.get_count(this, "indpra") + 1);
                        if (preferenceHelper.get_count(this, "indpra") == 15) {
                            preferenceHelper.increment_count(this, "indpra", 0);
                        }
                    }
                }

                // Practice mode never shows the chronometer. Test mode shows it and keeps it
                // running only while answering, not in review.
                if (Testtype.equals("Practice")) {
                    timer.setVisibility(View.INVISIBLE);
                } else if (Testtype.equals("Test")) {
                    review = sharedPreferences.getInt("review", 0);
                    prefsEditor.commit();
                    if (review == 0) {
                        timer.setVisibility(View.VISIBLE);
                        // Rebases the chronometer on its elapsed time so the stop and start lose
                        // nothing. With 30 s elapsed, timeLFT is -30000, the new base is now minus
                        // 30 s, and it keeps showing 00:30.
                        timeLFT = timer.getBase() - SystemClock.elapsedRealtime();
                        timer.stop();
                        timer.setBase(SystemClock.elapsedRealtime() + timeLFT);
                        timer.start();
                    } else {
                        timer.setVisibility(View.INVISIBLE);

                    }

                }

                System.out.println("atten----:" + attemptStatus[question]);
                // Empties the MR/IW checkbox container; the branches for those two types refill
                // it.
                predicateLayout.removeAllViews();
                layerT.setVisibility(View.VISIBLE);
                optionA.setVisibility(View.GONE);
                optionB.setVisibility(View.GONE);
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
                // Clears the right or wrong backgrounds painted for the previous question and
                // re-enables the buttons an answer had locked.
                optionA.setBackgroundResource(R.drawable.listback_2);
                optionB.setBackgroundResource(R.drawable.listback_2);
                optionC.setBackgroundResource(R.drawable.listback_2);
                optionD.setBackgroundResource(R.drawable.listback_2);
                optionA.setClickable(true);
                optionB.setClickable(true);
                optionC.setClickable(true);
                optionD.setClickable(true);
                // Position label, for example "4/10" for index 3 of 10 questions.
                TVlevel.setText((question + 1) + "/" + questionCount);
                progressBar.setMax(questionCount);
                progressBar.setProgress(question + 1);
                TYPE = questionTypes[question];

                // All types share one screen, so each type branch hides the other types' layouts
                // before showing its own.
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
                    String optionText = quesText2[question];
                    // The '$' is escaped because split takes a regex and a bare '$' matches end of
                    // input. "True$False" gives ["True", "False"]. Trailing empty parts are
                    // dropped, and fewer than two parts makes tfOptions[1] throw.
                    String[] tfOptions = optionText.split("\\$");
                    int optionPartCount = tfOptions.length;
                    optionA.setVisibility(View.VISIBLE);
                    optionB.setVisibility(View.VISIBLE);
                    // Answerlayout holds option buttons A and B. Buttons C and D sit in
                    // choiceFrame3, which only the four-option branches show.
                    Answerlayout.setVisibility(View.VISIBLE);
                    Hintlayer.setVisibility(View.VISIBLE);

                    textqnumber.setText(quesTexts[question]);
                    texthint.setText(quesText1[question]);
                    optionA.setText(tfOptions[0]);
                    optionB.setText(tfOptions[1]);
                    // In review mode the correct option is marked as soon as the question is
                    // drawn. B is compared before A, and a key matching neither label marks
                    // nothing.
                    if (review != 0) {
                        if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundResource(R.drawable.iw_right);
                        }
                    }
                    // TF button A. When review is 0 it locks all four options and both navigation
                    // buttons, then compares A's label with the key ignoring case. It paints the
                    // result, posts the advance 1.5 s later and writes ques_att and ans_pos. A
                    // testreview row is inserted on every tap, reviewing or not.
                    optionA.setOnClickListener(view -> {
                        review = sharedPreferences.getInt("review", 0);
                        prefsEditor.commit();
                        if (review == 0) {

                            // Making every option unclickable keeps further taps from grading this
                            // question again before the advance runs.
                            optionA.setClickable(false);
                            optionB.setClickable(false);
                            optionC.setClickable(false);
                            optionD.setClickable(false);
                            String resp = ANSWERS[question];
                            reset.setClickable(false);
                            back.setClickable(false);
                            if (resp.equalsIgnoreCase(optionA.getText().toString())) {

                                optionA.setBackgroundResource(R.drawable.iw_right);

                                // The Runnable runs 1500 ms later. The database writes below run
                                // first and still use the current index; only the Runnable moves
                                // on to the next question.
                                final Handler handler = new Handler(Looper.myLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        question = question + 1;
                                        showQuestion();
                                    }
                                }, 1500);
                                // ques_att 1 marks the question right. This runs before the posted
                                // Runnable changes `question`, so QuerId[question] still names the
                                // answered question.
                                dbase = db.getWritableDatabase();
                                dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid=?", new Object[]{QuerId[question]});

                                // Called while `question` still points here, so the point record
                                // is keyed on this question's uid.
                                awardPoints();
                            } else {
                                // Wrong pick: A is painted wrong, and if the key equals B's label,
                                // B is painted right so the correct answer shows.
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
                            // ans_pos 1 records that button A was chosen. The read-only branch
                            // later paints that button wrong before painting the correct one
                            // right.
                            dbase = db.getWritableDatabase();
                            dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});
                        }
                        // "recount" is the day's attempt number maintained in onCreate, so rows
                        // from separate full runs on the same day can be told apart.
                        int attemptNumber = sharedPreferences.getInt("recount", 0);
                        dbase = db.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", QuerId[question]);
                        contentValues.put("clickid", 1);
                        contentValues.put("date", currentDate);
                        contentValues.put("count", attemptNumber);
                        contentValues.put("testtype", Testtype);
                        // The title falls back in the order testname, chaptername, namechap. With
                        // testname "" and chaptername "Tenses", the row's title is "Tenses".
                        if (!testname.equals("")) {
                            contentValues.put("title", testname);
                        } else if (!chaptername.equals("")) {
                            contentValues.put("title", chaptername);
                        } else if (testname.equals("") && chaptername.equals("")) {
                            contentValues.put("title", namechap);
                        }
                        // clickid 1 stands for button A in this review row.
                        dbase.insert("testreview", null, contentValues);
                        System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                        System.out.println("Data added to testreview table");
                        // The handle is closed after the insert; later code fetches a new one from
                        // db before using it again.
                        dbase.close();

                    });
                    // TF button B. It follows the same flow as A with ans_pos and clickid 2, and
                    // on a wrong pick it checks whether the key is A's label.
                    optionB.setOnClickListener(view -> {
                        review = sharedPreferences.getInt("review", 0);
                        prefsEditor.commit();
                        if (review == 0) {

                            optionA.setClickable(false);
                            optionB.setClickable(false);
                            optionC.setClickable(false);
                            optionD.setClickable(false);
                            String resp = ANSWERS[question];
                            reset.setClickable(false);
                            back.setClickable(false);
                            // B is right when its label equals the key ignoring case, so the key
                            // "false" matches the label "False".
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

                                awardPoints();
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
                            // ans_pos 2 records button B as the choice.
                            dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});
                        }
                        int attemptNumber = sharedPreferences.getInt("recount", 0);
                        dbase = db.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", QuerId[question]);
                        // clickid 2 stands for button B.
                        contentValues.put("clickid", 2);
                        contentValues.put("date", currentDate);
                        contentValues.put("count", attemptNumber);
                        contentValues.put("testtype", Testtype);
                        if (!testname.equals("")) {
                            contentValues.put("title", testname);
                        } else if (!chaptername.equals("")) {
                            contentValues.put("title", chaptername);
                        } else if (testname.equals("") && chaptername.equals("")) {
                            contentValues.put("title", namechap);
                        }
                        dbase.insert("testreview", null, contentValues);
                        System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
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

                    String optionText = quesText2[question];
                    // An option list such as "go$goes$went$gone" gives four parts and the
                    // four-button layout. Two parts give buttons A and B only, and any other count
                    // leaves every option hidden.
                    String[] optionParts = optionText.split("\\$");
                    int optionPartCount = optionParts.length;
                    // An empty hint hides the hint area in both MC layouts.
                    int hintlength = quesText1[question].length();
                    layerT.setVisibility(View.GONE);
                    if (optionPartCount == 2) {

                        Answerlayout.setVisibility(View.VISIBLE);
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);

                        if (hintlength > 0) {
                            Hintlayer.setVisibility(View.VISIBLE);
                        } else {
                            Hintlayer.setVisibility(View.GONE);
                        }

                        textqnumber.setText(quesTexts[question]);
                        texthint.setText(quesText1[question]);
                        optionA.setText(optionParts[0]);
                        optionB.setText(optionParts[1]);
                        // In review the key's option of the two is marked right as soon as the
                        // question is drawn, B checked first.
                        if (review != 0) {
                            if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                                optionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                                optionA.setBackgroundResource(R.drawable.iw_right);
                            }
                        }
                        // Two-option MC handler for button A. It logs on every tap and includes
                        // testtype.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                                // ans_pos 1 records button A in the two-option MC layout.
                                dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});
                            }
                            // Like the other option handlers, this one logs on every tap and
                            // includes testtype.
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Button B of the two-option MC layout. It grades and logs like A, with
                        // ans_pos and clickid 2.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                                // ans_pos 2 records button B.
                                dbase.execSQL("UPDATE questiontable SET ans_pos='2' where uid=?", new Object[]{QuerId[question]});
                            }
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            // clickid 2 for button B in the review row.
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });

                    } else if (optionPartCount == 4) {

                        // Four-option layout: choiceFrame3 holds buttons C and D next to A and B.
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
                        optionA.setText(optionParts[0]);
                        optionB.setText(optionParts[1]);
                        optionC.setText(optionParts[2]);
                        optionD.setText(optionParts[3]);
                        // Review marks the option that matches the key, checked in the order B, A,
                        // C, D; the first match wins.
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
                        // Button A of the four-option MC layout. Grading matches the two-option
                        // handlers, but a wrong pick searches B, C and D for the key's label.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

                                } else {
                                    // Only the first other option whose label equals the key is
                                    // painted right.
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
                                // ans_pos 1 records button A in the four-option layout.
                                dbase.execSQL("UPDATE questiontable SET ans_pos='1' where uid=?", new Object[]{QuerId[question]});

                            }
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Button B of four options. A wrong pick searches A, C and D for the key,
                        // and ans_pos and clickid are 2.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Button C. ans_pos and clickid are 3, and a wrong pick searches A, B and
                        // D for the key.
                        optionC.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                                // ans_pos 3 records button C.
                                dbase.execSQL("UPDATE questiontable SET ans_pos='3' where uid=?", new Object[]{QuerId[question]});

                            }
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 3);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // Button D. ans_pos and clickid are 4, and a wrong pick searches A, B and
                        // C for the key.
                        optionD.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                                // ans_pos 4 records button D.
                                dbase.execSQL("UPDATE questiontable SET ans_pos='4' where uid=?", new Object[]{QuerId[question]});
                            }
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 4);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                    }

                } else if (TYPE.equals("MR")) {

                    // MR puts its items in checkboxes inside predicateLayout. Items come from
                    // quesText1 and the correct ones from ANSWERS, both split on '$'.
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
                    // Split the text data

                    quest = quesText1[question].split("\\$");
                    // Number of items shown; "is$am$are$be" gives 4.
                    questLength = quest.length;
                    System.out.println("IW----Questions lenth----:" + questLength);
                    String answerText = ANSWERS[question];
                    optans = answerText.split("\\$");
                    // The key's part count is the number of picks needed before grading, so the
                    // key "is$are" needs two picks.
                    answerCount = optans.length;

                    textqnumber.setText(quesTexts[question]);

                    review = sharedPreferences.getInt("review", 0);
                    prefsEditor.commit();

                    // Mode 1 routes a countdown timeout to markUnansweredCoOptions, which colours
                    // mrCheckBoxes.
                    questionMode = 1;
                    // Room for up to 100 boxes; only the first questLength slots are filled.
                    mrCheckBoxes = new CheckBox[100];
                    // A fresh array for each question. The loop below sets each slot to -1 when it
                    // creates the matching box.
                    selectedTags = new int[questLength];

                    // In answering mode the countdown starts as soon as the question is drawn,
                    // unless one is already running.
                    if (review == 0) {
                        if (!timerRunning) {
                            startTimer(questLength, selectedTags, answerCount, optans, quest);
                            waterWaveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    for (int i = 0; i < questLength; i++) {
                        selectedTags[i] = -1;
                        mrCheckBoxes[i] = new CheckBox(this);
                        mrCheckBoxes[i].setText(" " + quest[i]);
                        mrCheckBoxes[i].setTag(i);
                        mrCheckBoxes[i].setTextColor(Color.BLACK);
                        mrCheckBoxes[i].setBackgroundResource(R.drawable.defaulshape);
                        mrCheckBoxes[i].setBackgroundColor(Color.TRANSPARENT);
                        mrCheckBoxes[i].setButtonDrawable(R.drawable.transparentshape);
                        mrCheckBoxes[i].setChecked(false);

                        // The activity's own listener is set first. In review mode it stays, and
                        // onClick handles only MF and CO buttons, so taps on these boxes do
                        // nothing there.
                        mrCheckBoxes[i].setOnClickListener(this);
                        predicateLayout.addView(mrCheckBoxes[i]);
                        // Emptied on every pass, which leaves an empty pick list for the new
                        // question.
                        click2 = "";

                        if (review == 0) {
                            // In answering mode each box gets its own listener, replacing the one
                            // set above.
                            mrCheckBoxes[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Every tap stops the countdown first. A new pick restarts it
                                    // below for a fresh 10 seconds, while clearing a pick leaves
                                    // it stopped.
                                    if (timerRunning) {
                                        countDownTimer.cancel();
                                        timerRunning = false;

                                    }
                                    // The tag is the item index given to the box when it was
                                    // created.
                                    int tag = (Integer) view.getTag();
                                    if (selectedTags[tag] == -1) {
                                        if (!timerRunning) {
                                            startTimer(questLength, selectedTags, answerCount, optans, quest);
                                            waterWaveProgress.setVisibility(View.VISIBLE);

                                        }
                                        System.out.println("IW Ans Le-----" + answerCount);

                                        mrClickCount++;
                                        System.out.println("cnt----" + mrClickCount);
                                        System.out.println("iw tag----" + tag);

                                        // Each selection appends ",index". Picking option 0 and
                                        // then option 3 gives ",0,3". Clearing a selection rebuilds
                                        // this string from selectedTags.
                                        click2 = click2 + "," + tag;

                                        selectedTags[tag] = tag;
                                        mrCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.iw_click);
                                        System.out.println("MR------but" + mrCheckBoxes[(Integer) view.getTag()].toString());
                                        System.out.println("MR------butclick" + mrCheckBoxes[tag].toString());
                                        // Grading starts when the pick count reaches the number of
                                        // correct items. With two correct items, the second pick
                                        // locks every box, stops the countdown and calls
                                        // saveReview with this question's arrays.
                                        if (mrClickCount == answerCount) {
                                            for (int j = 0; j < questLength; j++) {
                                                mrCheckBoxes[j].setEnabled(false);
                                            }
                                            // Back to zero so the next question counts its picks
                                            // from the start.
                                            mrClickCount = 0;
                                            reset.setClickable(false);
                                            back.setClickable(false);
                                            waterWaveProgress.setVisibility(View.GONE);
                                            countDownTimer.cancel();
                                            timerRunning = false;
                                            saveReview(questLength, selectedTags, answerCount, optans, quest);
                                        }
                                    } else {
                                        // Clearing a pick removes the box's highlight and returns
                                        // its slot to -1.
                                        mrCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        mrClickCount--;
                                        selectedTags[tag] = -1;
                                        click2 = "";
                                        for (int k = 0; k < questLength; k++) {
                                            if (selectedTags[k] != -1) {
                                                click2 = click2 + "," + k;
                                            }
                                        }

                                    }

                                }
                            });
                        } else {
                            // Review mode, inside the box loop. On pass i only slots 0..i hold -1,
                            // because later slots still have the array's default 0. Box j is
                            // therefore first checked on pass j, after it exists, and gets the
                            // right-answer colour when its text exactly equals a correct item.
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

                    // FB reuses the MC button layouts but always shows the hint, with '$' replaced
                    // by a space.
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

                    String optionText = quesText2[question];
                    String[] tfOptions = optionText.split("\\$");
                    int optionPartCount = tfOptions.length;
                    if (optionPartCount == 2) {

                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        Answerlayout.setVisibility(View.VISIBLE);

                        textqnumber.setText(quesTexts[question]);
                        // replace works on the literal '$' character, so "She$to school" is shown
                        // as "She to school".
                        String hintText = quesText1[question].replace("$", " ");
                        texthint.setText(hintText);
                        optionA.setText(tfOptions[0]);
                        optionB.setText(tfOptions[1]);
                        if (review != 0) {
                            if (ANSWERS[question].equalsIgnoreCase(optionB.getText().toString())) {
                                optionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (ANSWERS[question].equalsIgnoreCase(optionA.getText().toString())) {
                                optionA.setBackgroundResource(R.drawable.iw_right);
                            }
                        }

                        // FB button A with two options. It grades and logs like TF button A, with
                        // ans_pos and clickid 1.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // FB button B with two options; ans_pos and clickid are 2.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });

                    } else if (optionPartCount == 4) {

                        // Four-option FB layout, with the hint area always shown.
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
                        optionA.setText(tfOptions[0]);
                        optionB.setText(tfOptions[1]);
                        optionC.setText(tfOptions[2]);
                        optionD.setText(tfOptions[3]);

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

                        // FB button A with four options. A wrong pick searches B, C and D, and
                        // ans_pos and clickid are 1.
                        optionA.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 1);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // FB button B with four options; ans_pos and clickid are 2.
                        optionB.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 2);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // FB button C with four options; ans_pos and clickid are 3.
                        optionC.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 3);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });
                        // FB button D with four options; ans_pos and clickid are 4.
                        optionD.setOnClickListener(view -> {
                            review = sharedPreferences.getInt("review", 0);
                            prefsEditor.commit();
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
                                    awardPoints();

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
                            int attemptNumber = sharedPreferences.getInt("recount", 0);
                            dbase = db.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("uid", QuerId[question]);
                            contentValues.put("clickid", 4);
                            contentValues.put("date", currentDate);
                            contentValues.put("count", attemptNumber);
                            contentValues.put("testtype", Testtype);
                            if (!testname.equals("")) {
                                contentValues.put("title", testname);
                            } else if (!chaptername.equals("")) {
                                contentValues.put("title", chaptername);
                            } else if (testname.equals("") && chaptername.equals("")) {
                                contentValues.put("title", namechap);
                            }
                            dbase.insert("testreview", null, contentValues);
                            System.out.println(QuerId[question] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            dbase.close();
                        });

                    }

                } else if (TYPE.equals("IW")) {

                    // IW builds the same checkbox list as MR but keeps it in iwCheckBoxes, uses
                    // mode 2 and grades through checkAnswers.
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
                    // Split the text data

                    quest = quesText1[question].split("\\$");
                    questLength = quest.length;
                    System.out.println("IW----Questions lenth----:" + questLength);
                    String answerText = ANSWERS[question];
                    optans = answerText.split("\\$");
                    answerCount = optans.length;
                    System.out.println("IW Ans Le-----" + answerCount);
                    textqnumber.setText(quesTexts[question]);

                    review = sharedPreferences.getInt("review", 0);
                    prefsEditor.commit();

                    // Mode 2 routes a countdown timeout to markUnansweredOptions, which colours
                    // iwCheckBoxes.
                    questionMode = 2;
                    iwCheckBoxes = new CheckBox[100];
                    selectedTags = new int[questLength];

                    if (review == 0) {
                        if (!timerRunning) {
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
                        // Emptied on every pass, which leaves an empty IW pick list for the new
                        // question.
                        list = "";

                        if (review == 0) {
                            iwCheckBoxes[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unlike MR, every tap restarts the countdown, including one
                                    // that clears a pick, so each tap gives a fresh 10 seconds.
                                    if (timerRunning) {
                                        countDownTimer.cancel();
                                        timerRunning = false;
                                    }
                                    if (!timerRunning) {
                                        startTimer(questLength, selectedTags, answerCount, optans, quest);
                                        waterWaveProgress.setVisibility(View.VISIBLE);
                                    }
                                    int tag = (Integer) view.getTag();
                                    if (selectedTags[tag] == -1) {
                                        iwCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.iw_click);

                                        iwClickCount++;

                                        System.out.println("IW tag----" + tag);
                                        // Picking item 2 and then item 0 gives ",2,0".
                                        list = list + "," + tag;
                                        System.out.println("iw stored----" + list);
                                        selectedTags[tag] = tag;
                                        System.out.println("Iw------but" + iwCheckBoxes[(Integer) view.getTag()].toString());
                                        System.out.println("IW------butclick" + iwCheckBoxes[tag].toString());
                                        // With answerCount picks held, every box is locked, the
                                        // countdown stops and checkAnswers grades the picks.
                                        if (iwClickCount == answerCount) {
                                            for (int j = 0; j < questLength; j++) {
                                                iwCheckBoxes[j].setEnabled(false);
                                            }
                                            iwClickCount = 0;
                                            reset.setClickable(false);
                                            back.setClickable(false);
                                            waterWaveProgress.setVisibility(View.GONE);
                                            countDownTimer.cancel();
                                            timerRunning = false;
                                            checkAnswers(questLength, selectedTags, answerCount, optans, quest);
                                        }
                                    } else {
                                        // Clearing a selection restores the count and the slot
                                        // and rebuilds list from selectedTags, the same as in MR.
                                        iwCheckBoxes[(Integer) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        iwClickCount--;
                                        selectedTags[tag] = -1;
                                        list = "";
                                        for (int k = 0; k < questLength; k++) {
                                            if (selectedTags[k] != -1) {
                                                list = list + "," + k;
                                            }
                                        }

                                    }

                                }
                            });
                        } else {

                            // Review mode; the same pass-by-pass colouring as MR, so only boxes
                            // that already exist are touched.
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

                    // MF shows four prompts and four option buttons. Tapping a button fills the
                    // next empty answer field through onClick, and checkFillAnswer grades once all
                    // four fields hold text.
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

                    String optionText = quesText2[question];
                    String[] optionParts = optionText.split("\\$");
                    int optionPartCount = optionParts.length;
                    System.out.println("mf------" + optionPartCount);
                    String mfQuestionText = quesText1[question];
                    String[] mfQuestions = mfQuestionText.split("\\$");
                    int mfQuestionCount = mfQuestions.length;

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
                    optionButton1.setVisibility(View.VISIBLE);
                    optionButton2.setVisibility(View.VISIBLE);
                    optionButton3.setVisibility(View.VISIBLE);
                    optionButton4.setVisibility(View.VISIBLE);
                    answerEdit1.setVisibility(View.VISIBLE);
                    answerEdit2.setVisibility(View.VISIBLE);
                    answerEdit3.setVisibility(View.VISIBLE);
                    answerEdit4.setVisibility(View.VISIBLE);
                    answerView.setVisibility(View.GONE);
                    // Empty text and an empty tag mark each field as free. onClick fills the first
                    // free field, and onTouch matches tags to hand a filled value back to its
                    // button.
                    answerEdit1.setText("");
                    answerEdit2.setText("");
                    answerEdit3.setText("");
                    answerEdit4.setText("");
                    answerEdit1.setTag("");
                    answerEdit2.setTag("");
                    answerEdit3.setTag("");
                    answerEdit4.setTag("");
                    answerEdit1.setBackgroundResource(R.drawable.iw_click);
                    answerEdit2.setBackgroundResource(R.drawable.iw_click);
                    answerEdit3.setBackgroundResource(R.drawable.iw_click);
                    answerEdit4.setBackgroundResource(R.drawable.iw_click);
                    // Needs at least four '$' parts in both quesText1 and quesText2; fewer makes
                    // this indexing throw.
                    mfQuestion1.setText(mfQuestions[0]);
                    mfQuestion2.setText(mfQuestions[1]);
                    mfQuestion3.setText(mfQuestions[2]);
                    mfQuestion4.setText(mfQuestions[3]);
                    optionButton1.setText(optionParts[0]);
                    optionButton2.setText(optionParts[1]);
                    optionButton3.setText(optionParts[2]);
                    optionButton4.setText(optionParts[3]);
                } else if (TYPE.equals("CO")) {

                    // CO shows two context lines and three or six option buttons. One or two
                    // answer fields, one per '$' part of the key, receive tapped option texts
                    // through onClick, and checkAnswer grades once all of them are filled.
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    Answerlayout.setVisibility(View.GONE);
                    choiceFrame3.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    fr2_4.setVisibility(View.GONE);
                    fr5_7.setVisibility(View.GONE);
                    fr8_10.setVisibility(View.GONE);
                    fr11.setVisibility(View.GONE);
                    fr1_3.setVisibility(View.GONE);
                    fr12.setVisibility(View.GONE);
                    fr13.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    coOptionButton1.setVisibility(View.GONE);
                    coOptionButton2.setVisibility(View.GONE);
                    coOptionButton3.setVisibility(View.GONE);
                    coOptionButton4.setVisibility(View.GONE);
                    coOptionButton5.setVisibility(View.GONE);
                    coOptionButton6.setVisibility(View.GONE);

                    textqnumber.setText(quesTexts[question]);
                    String contextText = quesText1[question];
                    String[] contextLines = contextText.split("\\$");
                    // The context needs at least two '$' parts.
                    contextText1.setText(contextLines[0]);
                    contextText2.setText(contextLines[1]);
                    String optionText = quesText2[question];
                    String[] coOptions = optionText.split("\\$");
                    int optionPartCount = coOptions.length;
                    if (optionPartCount == 3) {

                        qlay1De.setVisibility(View.VISIBLE);
                        qlay2De.setVisibility(View.VISIBLE);
                        // With three options the third option row is INVISIBLE rather than GONE,
                        // so it keeps its space in the layout.
                        qlay3De.setVisibility(View.INVISIBLE);
                        qalay.setVisibility(View.VISIBLE);

                        coAnswer1.setVisibility(View.GONE);
                        coAnswer2.setVisibility(View.GONE);
                        String coAnswerText = ANSWERS[question];
                        String[] coAnswerParts = coAnswerText.split("\\$");
                        int coAnswerCount = coAnswerParts.length;

                        // A key "has" gives one answer field, and "has$been" gives two.
                        if (coAnswerCount == 1) {
                            coAnswer1.setVisibility(View.VISIBLE);
                            coAnswer1.setBackgroundResource(R.drawable.iw_click);
                            coAnswer1.setText("");
                            coAnswer1.setTag("");
                            // Not focusable, so no keyboard input goes into the field; option
                            // buttons fill it.
                            coAnswer1.setFocusable(false);
                        } else if (coAnswerCount == 2) {
                            coAnswer1.setVisibility(View.VISIBLE);
                            coAnswer2.setVisibility(View.VISIBLE);
                            coAnswer1.setBackgroundResource(R.drawable.iw_click);
                            coAnswer2.setBackgroundResource(R.drawable.iw_click);
                            coAnswer1.setText("");
                            coAnswer2.setText("");
                            coAnswer1.setTag("");
                            coAnswer2.setTag("");
                            coAnswer1.setFocusable(false);
                            coAnswer2.setFocusable(false);
                        }

                        coOptionButton1.setVisibility(View.VISIBLE);
                        coOptionButton2.setVisibility(View.VISIBLE);
                        coOptionButton3.setVisibility(View.VISIBLE);
                        coOptionButton1.setText("");
                        coOptionButton2.setText("");
                        coOptionButton3.setText("");
                        coOptionButton1.setText(coOptions[0]);
                        coOptionButton2.setText(coOptions[1]);
                        coOptionButton3.setText(coOptions[2]);

                    } else if (optionPartCount == 6) {

                        qlay1De.setVisibility(View.VISIBLE);
                        qlay2De.setVisibility(View.VISIBLE);
                        qlay3De.setVisibility(View.VISIBLE);
                        qalay.setVisibility(View.VISIBLE);

                        coAnswer1.setVisibility(View.GONE);
                        coAnswer2.setVisibility(View.GONE);
                        String coAnswerText = ANSWERS[question];
                        String[] coAnswerParts = coAnswerText.split("\\$");
                        int coAnswerCount = coAnswerParts.length;

                        if (coAnswerCount == 1) {
                            coAnswer1.setVisibility(View.VISIBLE);
                            coAnswer1.setBackgroundResource(R.drawable.iw_click);
                            coAnswer1.setText("");
                            coAnswer1.setTag("");
                            coAnswer1.setFocusable(false);

                        } else if (coAnswerCount == 2) {
                            coAnswer1.setVisibility(View.VISIBLE);
                            coAnswer2.setVisibility(View.VISIBLE);
                            coAnswer1.setBackgroundResource(R.drawable.iw_click);
                            coAnswer2.setBackgroundResource(R.drawable.iw_click);
                            coAnswer1.setText("");
                            coAnswer2.setText("");
                            coAnswer1.setTag("");
                            coAnswer2.setTag("");
                            coAnswer1.setFocusable(false);
                            coAnswer2.setFocusable(false);
                        }

                        coOptionButton1.setVisibility(View.VISIBLE);
                        coOptionButton2.setVisibility(View.VISIBLE);
                        coOptionButton3.setVisibility(View.VISIBLE);
                        coOptionButton4.setVisibility(View.VISIBLE);
                        coOptionButton5.setVisibility(View.VISIBLE);
                        coOptionButton6.setVisibility(View.VISIBLE);
                        coOptionButton1.setText("");
                        coOptionButton2.setText("");
                        coOptionButton3.setText("");
                        coOptionButton4.setText("");
                        coOptionButton5.setText("");
                        coOptionButton6.setText("");
                        coOptionButton1.setText(coOptions[0]);
                        coOptionButton2.setText(coOptions[1]);
                        coOptionButton3.setText(coOptions[2]);
                        coOptionButton4.setText(coOptions[3]);
                        coOptionButton5.setText(coOptions[4]);
                        coOptionButton6.setText(coOptions[5]);

                    }
                }
            } else {
                // already answered: show the stored answer against the correct one
                System.out.println("preeeeee------");
                if (Testtype.equals("Practice")) {
                    timer.setVisibility(View.INVISIBLE);
                } else if (Testtype.equals("Test")) {
                    review = sharedPreferences.getInt("review", 0);
                    prefsEditor.commit();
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
                // Not clickable, so handlers still attached from an earlier question cannot
                // regrade this one.
                optionA.setClickable(false);
                optionB.setClickable(false);
                optionC.setClickable(false);
                optionD.setClickable(false);
                TVlevel.setText((question + 1) + "/" + questionCount);
                progressBar.setMax(questionCount);
                progressBar.setProgress(question + 1);
                TYPE = questionTypes[question];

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
                    String[] tfOptions = quesText2[question].split("\\$");
                    int optionPartCount = tfOptions.length;
                    optionA.setVisibility(View.VISIBLE);
                    optionB.setVisibility(View.VISIBLE);
                    Answerlayout.setVisibility(View.VISIBLE);
                    Hintlayer.setVisibility(View.VISIBLE);
                    textqnumber.setText(quesTexts[question]);
                    texthint.setText(quesText1[question]);
                    optionA.setText(tfOptions[0]);
                    optionB.setText(tfOptions[1]);
                    // ans_pos "1" or "2" names the button chosen. It is painted wrong first and
                    // the key's button is then painted right, so ans_pos "1" with a key equal to
                    // A's label ends with A shown as right.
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
                    String[] optionParts = quesText2[question].split("\\$");
                    int optionPartCount = optionParts.length;
                    int hintlength = quesText1[question].length();
                    // Two-option MC uses the same paint order: the stored choice wrong, then the
                    // key's option right.
                    if (optionPartCount == 2) {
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
                        optionA.setText(optionParts[0]);
                        optionB.setText(optionParts[1]);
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
                    } else if (optionPartCount == 4) {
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
                        optionA.setText(optionParts[0]);
                        optionB.setText(optionParts[1]);
                        optionC.setText(optionParts[2]);
                        optionD.setText(optionParts[3]);
                        // Four options: ans_pos "1".."4" maps to buttons A..D.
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
                    // Read-only MR. The boxes are rebuilt from quesText1 and coloured from the
                    // stored pick list.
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
                        // Only the activity's listener is set, and onClick ignores MR, so taps
                        // change nothing.
                        mrCheckBoxes[i].setOnClickListener(this);
                        predicateLayout.addView(mrCheckBoxes[i]);
                    }
                    // The stored list starts with a comma, e.g. ",0,3", so dropping the first
                    // character leaves "0,3". The reset value "0" leaves "", which shows only the
                    // correct items.
                    String selected = answerPositions[question].substring(1);
                    System.out.println("val--  " + selected);
                    if (selected.equals("")) {
                        System.out.println("come to else");
                        String[] answers = ANSWERS[question].split("\\$");
                        int answersLength = answers.length;
                        for (int i = 0; i < optionCount; i++) {
                            for (int j = 0; j < answersLength; j++) {
                                if (options[i].equals(answers[j])) {
                                    mrCheckBoxes[i].setBackgroundResource(0);
                                    mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    } else {
                        // "0,3" gives the picks 0 and 3. chosen holds each picked index at its own
                        // slot and -1 everywhere else.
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
                            // A picked item gets the right colour if it is in the key and the
                            // wrong colour otherwise. An unpicked item is coloured only when it is
                            // a correct item that was missed.
                            if (chosen[i] != -1) {
                                int matched = 0;
                                for (int j = 0; j < answersLength; j++) {
                                    // chosen[i] equals i here, so this compares the picked box's
                                    // own text with each correct item.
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
                    String[] tfOptions = quesText2[question].split("\\$");
                    int optionPartCount = tfOptions.length;
                    if (optionPartCount == 2) {
                        optionA.setVisibility(View.VISIBLE);
                        optionB.setVisibility(View.VISIBLE);
                        Answerlayout.setVisibility(View.VISIBLE);
                        textqnumber.setText(quesTexts[question]);
                        String hint = quesText1[question];
                        Hintlayer.setVisibility(View.VISIBLE);
                        String hintText = hint.replace("$", " ");
                        texthint.setText(hintText);
                        optionA.setText(tfOptions[0]);
                        optionB.setText(tfOptions[1]);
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
                    } else if (optionPartCount == 4) {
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
                        optionA.setText(tfOptions[0]);
                        optionB.setText(tfOptions[1]);
                        optionC.setText(tfOptions[2]);
                        optionD.setText(tfOptions[3]);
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
                    // Same decoding as MR: ",1,2" becomes "1,2" before splitting.
                    String selected = answerPositions[question].substring(1);
                    System.out.println("val--  " + selected);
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
                    // Read-only MF hides the option buttons and puts the stored matches back into
                    // the four fields.
                    qlay1De.setVisibility(View.GONE);
                    qlay2De.setVisibility(View.GONE);
                    qlay3De.setVisibility(View.GONE);
                    qalay.setVisibility(View.GONE);
                    Hintlayer.setVisibility(View.GONE);
                    predicateLayout.setVisibility(View.GONE);
                    layerT.setVisibility(View.GONE);
                    String[] optionParts = quesText2[question].split("\\$");
                    int optionPartCount = optionParts.length;
                    System.out.println("mf------" + optionPartCount);
                    String[] mfQuestions = quesText1[question].split("\\$");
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
                    optionButton1.setVisibility(View.GONE);
                    optionButton2.setVisibility(View.GONE);
                    optionButton3.setVisibility(View.GONE);
                    optionButton4.setVisibility(View.GONE);
                    answerEdit1.setVisibility(View.VISIBLE);
                    answerEdit2.setVisibility(View.VISIBLE);
                    answerEdit3.setVisibility(View.VISIBLE);
                    answerEdit4.setVisibility(View.VISIBLE);
                    answerEdit1.setTag("");
                    answerEdit2.setTag("");
                    answerEdit3.setTag("");
                    answerEdit4.setTag("");
                    answerEdit1.setBackgroundResource(R.drawable.iw_click);
                    answerEdit2.setBackgroundResource(R.drawable.iw_click);
                    answerEdit3.setBackgroundResource(R.drawable.iw_click);
                    answerEdit4.setBackgroundResource(R.drawable.iw_click);
                    mfQuestion1.setText(mfQuestions[0]);
                    mfQuestion2.setText(mfQuestions[1]);
                    mfQuestion3.setText(mfQuestions[2]);
                    mfQuestion4.setText(mfQuestions[3]);
                    // The stored value must have four '$' parts, e.g. "a$b$c$d" puts a..d into
                    // fields 1..4.
                    String[] given = answerPositions[question].split("\\$");
                    answerEdit1.setText("" + given[0]);
                    answerEdit2.setText("" + given[1]);
                    answerEdit3.setText("" + given[2]);
                    answerEdit4.setText("" + given[3]);
                    // Each stored match is compared, ignoring case, with the answer key part in
                    // the same row.
                    String[] key = ANSWERS[question].split("\\$");
                    if (answerEdit1.getText().toString().equalsIgnoreCase(key[0])) {
                        answerEdit1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (answerEdit2.getText().toString().equalsIgnoreCase(key[1])) {
                        answerEdit2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (answerEdit3.getText().toString().equalsIgnoreCase(key[2])) {
                        answerEdit3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if (answerEdit4.getText().toString().equalsIgnoreCase(key[3])) {
                        answerEdit4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    // When any of the four stored answers differs from its answer key part, the
                    // full quesText2 list is shown. For example, "a$b$c$d" is shown as
                    // "1.a,2.b,3.c,4.d".
                    if (!answerEdit1.getText().toString().equalsIgnoreCase(key[0])
                            || !answerEdit2.getText().toString().equalsIgnoreCase(key[1])
                            || !answerEdit3.getText().toString().equalsIgnoreCase(key[2])
                            || !answerEdit4.getText().toString().equalsIgnoreCase(key[3])) {
                        answerView.setVisibility(View.VISIBLE);
                        answerView.setText("1." + optionParts[0] + ",2." + optionParts[1] + ",3." + optionParts[2] + ",4." + optionParts[3]);
                    }
                } else if (TYPE.equals("CO")) {
                    // Read-only CO shows the context and the entered answers without any option
                    // buttons.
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
                    String[] contextLines = quesText1[question].split("\\$");
                    contextText1.setText(contextLines[0]);
                    contextText2.setText(contextLines[1]);
                    qlay1De.setVisibility(View.VISIBLE);
                    qlay2De.setVisibility(View.INVISIBLE);
                    qlay3De.setVisibility(View.INVISIBLE);
                    qalay.setVisibility(View.VISIBLE);
                    coAnswer1.setVisibility(View.GONE);
                    coAnswer2.setVisibility(View.GONE);
                    // One field per '$' part of the key, as in the answerable layout.
                    int coAnswerCount = ANSWERS[question].split("\\$").length;
                    if (coAnswerCount == 1) {
                        coAnswer1.setVisibility(View.VISIBLE);
                        coAnswer1.setTag("");
                        // The stored "has$been" is split back into the two fields.
                        String[] given = answerPositions[question].split("\\$");
                        coAnswer1.setText("" + given[0]);
                    } else if (coAnswerCount == 2) {
                        coAnswer1.setVisibility(View.VISIBLE);
                        coAnswer2.setVisibility(View.VISIBLE);
                        coAnswer1.setTag("");
                        coAnswer2.setTag("");
                        String[] given = answerPositions[question].split("\\$");
                        coAnswer1.setText("" + given[0]);
                        coAnswer2.setText("" + given[1]);
                    }
                    String[] coAnswerParts = ANSWERS[question].split("\\$");
                    if (coAnswerParts.length == 1) {
                        if (coAnswer1.getText().length() != 0) {
                            coAnswer1.setEnabled(false);
                            coAnswer1.setFocusable(false);
                            // Copies the field text back into answerPositions in memory only;
                            // nothing is written to the database here.
                            for (int i = 0; i < coAnswerParts.length; i++) {
                                answerPositions[question] = coAnswer1.getText().toString();
                            }
                        }
                        if (coAnswer1.getText().toString().equalsIgnoreCase(coAnswerParts[0])) {
                            coAnswer1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            coAnswer1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    if (coAnswerParts.length == 2) {
                        if (coAnswer1.getText().length() != 0 && coAnswer2.getText().length() != 0) {
                            coAnswer1.setEnabled(false);
                            coAnswer2.setEnabled(false);
                            coAnswer1.setFocusable(false);
                            coAnswer2.setFocusable(false);
                        }
                        if (coAnswer1.getText().toString().equalsIgnoreCase(coAnswerParts[0])) {
                            coAnswer1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            coAnswer1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (coAnswer2.getText().toString().equalsIgnoreCase(coAnswerParts[1])) {
                            coAnswer2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            coAnswer2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }
            }
        }
    }



    /**
     * "frame1", "frame2" or "frame3", from the "frame" preference. It picks which selection screen
     * is opened when leaving: select_test_topic, select_test_sub_topic or select_test_sub1_topic;
     * other values open none.
     */
    String frameName;

	/**
	 * Picks the submit dialog's label: 0 shows "Submit", any other value "Show Result".
	 */
	int clickState=0;
	Button button;

	/**
	 * Chronometer time captured by onBackPressed, used to restore the chronometer when the submit
	 * dialog closes.
	 */
	long elapsedTime = 0;

	/**
	 * Used by Close to zero the "indpra" counter.
	 */
	PreferenceHelper formatter = new PreferenceHelper();

	/**
	 * Opened by back. Continue only dismisses, Submit opens the score, and Close clears all
	 * progress and leaves. In every case the dismiss listener resumes the chronometer. It restarts
	 * the MR/IW countdown only while countdownPaused is still set, as after Continue.
	 */
	public void showSubmitDialog() {

		final Dialog dialog = new Dialog(practice.this, R.style.AppCompatAlertDialogStyle);
		dialog.setContentView(R.layout.eng_submit);
		final TextView continueSubTextView = dialog.findViewById(R.id.txtcontinue);
		final TextView submitSubTextView = dialog.findViewById(R.id.txtsubmit);
		final TextView closeSubTextView = dialog.findViewById(R.id.txtclose);
		final Button versionButton = dialog.findViewById(R.id.version2);
        versionButton.setTextColor(Color.WHITE);

		// The label changes while the action stays the same, since both labels open the score.
		if (clickState == 0) {
			submitSubTextView.setText("Submit");
		} else {
			submitSubTextView.setText("Show Result");
		}

		continueSubTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		submitSubTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the flag first keeps the dismiss listener from restarting the countdown
				// behind the score dialog.
				countdownPaused = false;
				showScore();
				dialog.dismiss();
			}
		});

		closeSubTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resetting "review" and "click" makes the next opening load every question in
				// answering mode.
				prefsEditor.putInt("review", 0);
				prefsEditor.commit();
				clickState = 0;
				countdownPaused = false;
				prefsEditor.putInt("click", 0);
				prefsEditor.commit();

				// Neither update has a where clause, so every row of questiontable, for all
				// topics, goes back to ans_pos 0 and ques_att 0.
				dbase = db.getWritableDatabase();
				dbase.execSQL(
						"UPDATE questiontable "
								+ "SET ans_pos='" + 0 + "';");
				System.out.println(
						"UPDATE questiontable "
								+ "SET ans_pos='" + 0 + "';");

				dbase = db.getWritableDatabase();
				dbase.execSQL(
						"UPDATE questiontable "
								+ "SET ques_att='" +0+ "';");
				System.out.println(
						"UPDATE questiontable "
								+ "SET ques_att='" +0+ "';");

				// Zeroes the "indpra" counter.
				formatter.saveInt(practice.this, "indpra", 0);

				// The frame saved by the selection screens decides where Close returns.
				if (frameName.equals("frame1")) {

					Intent intent = new Intent(practice.this, select_test_topic.class);
					practice.this.finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}
				if (frameName.equals("frame2")) {

					Intent intent = new Intent(practice.this, select_test_sub_topic.class);
					practice.this.finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}
				if (frameName.equals("frame3")) {

					Intent intent = new Intent(practice.this, select_test_sub1_topic.class);
					practice.this.finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}
				dialog.dismiss();
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// base = now minus the elapsed time, so 45000 ms captured shows 00:45 again and
				// keeps counting. This also runs after Submit and Close.
				timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
				timer.start();
				System.out.println("sssssssss  "+questionTypes[question]);
                // Only IW and MR questions use the countdown. It restarts only when the back press
                // stopped it and Continue was chosen, outside review mode and when it is not
                // already running, so it is never started twice.
                if (questionTypes[question].equals("IW") || questionTypes[question].equals("MR")) {

					if (countdownPaused && review==0 && !timerRunning) {
						startTimer(questLength, selectedTags, answerCount, optans, quest);
						waterWaveProgress.setVisibility(View.VISIBLE);
					}
				}
				// Cleared in every case so a later dismiss cannot restart a countdown.
				countdownPaused = false;
			}
		});
		dialog.show();
	}

    // ques_att: 1 marks a correct answer, 2 a wrong one
    public void checkAnswer() {
        // Grades a CO question. onClick calls this after every option tap, and nothing happens
        // until each answer field the key needs holds text. The key "has" needs coAnswer1, while
        // "has$been" needs both fields.
        String[] answersArray = ANSWERS[question].split("\\$");
        if (answersArray.length == 1) {

            if (coAnswer1.getText().length() != 0) {
                // Locked so the graded answer cannot be changed.
                coAnswer1.setEnabled(false);
                coAnswer1.setFocusable(false);

                for (int i = 0; i < answersArray.length; i++) {
                    answerPositions[question] = coAnswer1.getText()
                            .toString();
                }

                // ans_pos stores the entered text; the read-only CO branch splits it back into the
                // fields.
                dbase = db.getWritableDatabase();
                dbase.execSQL(
                        "UPDATE questiontable "
                                + "SET ans_pos=?"
                                + " where uid=?;",
                        new Object[]{answerPositions[question], QuerId[question]});

                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0])) {
                    coAnswer1.setBackgroundResource(R.drawable.iw_right);

                } else {
                    coAnswer1.setBackgroundResource(R.drawable.iw_rong);

                }

                // A match ignoring case stores ques_att 1 and awards points. Otherwise ques_att 2
                // is stored and the key is shown, for example "1.has".
                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0])) {

                    dbase = db.getWritableDatabase();
                    dbase.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 1 + "' where uid='" + QuerId[question] + "' ;");
                    awardPoints();

                } else {
                    dbase = db.getWritableDatabase();
                    dbase.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 2 + "' where uid='" + QuerId[question] + "';");
                    answerView.setVisibility(View.VISIBLE);
                    answerView.setText("1." + answersArray[0]);
                }
                // Navigation stays locked during the 3-second pause before the next question.
                reset.setClickable(false);
                back.setClickable(false);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        question++;
                        showQuestion();
                    }
                }, 3000);
            }
        } else if (answersArray.length == 2) {
            if (coAnswer1.getText().length() != 0 && coAnswer2.getText().length() != 0) {
                coAnswer1.setEnabled(false);
                coAnswer2.setEnabled(false);
                coAnswer1.setFocusable(false);
                coAnswer2.setFocusable(false);
                for (int i = 0; i < answersArray.length; i++) {
                    // Two answers are stored as "first$second", e.g. "has$been".
                    answerPositions[question] = coAnswer1.getText()
                            .toString()
                            + "$"
                            + coAnswer2.getText().toString();
                }
                dbase = db.getWritableDatabase();
                dbase.execSQL(
                        "UPDATE questiontable "
                                + "SET ans_pos=?"
                                + " where uid=?;",
                        new Object[]{answerPositions[question], QuerId[question]});
                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0])) {
                    coAnswer1.setBackgroundResource(R.drawable.iw_right);

                } else {
                    coAnswer1.setBackgroundResource(R.drawable.iw_rong);

                }
                if (coAnswer2.getText().toString().equalsIgnoreCase(answersArray[1])) {
                    coAnswer2.setBackgroundResource(R.drawable.iw_right);

                } else {
                    coAnswer2.setBackgroundResource(R.drawable.iw_rong);

                }
                // Right only if both fields match their key parts ignoring case; one mismatch
                // stores 2.
                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0]) &&
                        coAnswer2.getText().toString().equalsIgnoreCase(answersArray[1])) {
                    dbase = db.getWritableDatabase();
                    dbase.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 1 + "' where uid='" + QuerId[question] + "' ;");
                    awardPoints();

                } else {
                    dbase = db.getWritableDatabase();
                    dbase.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 2 + "' where uid='" + QuerId[question] + "' ;");
                    answerView.setVisibility(View.VISIBLE);
                    // For the key "has$been" this shows "1.has2.been".
                    answerView.setText("1." + answersArray[0] + "2." + answersArray[1]);
                }
                reset.setClickable(false);
                back.setClickable(false);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        question++;
                        showQuestion();
                    }
                }, 3000);
            }
        }

    }


    Button buttonA;
    Button okButton;
    Button retryButton;
    Button reportButton;
    Button buttonR;

    TextView timeTakenText;

    /**
     * Topic id from "pratopic_id". It selects the questiontable rows in onCreate and showScore and
     * the lesson rows for the doubt popup.
     */
    String topicId;

    int[] answerCodes;

    int[] optionPositions;
    Button buttonZ;

    int currentIndex = 0;

    /**
     * Set to 1 whenever the score dialog is built.
     */
    int scoreShown = 0;

    /**
     * Builds the full-screen result dialog from database counts of this topic's rows by ques_att:
     * 1 right, 2 wrong, 3 skipped, 0 not completed. Rows and pie slices restart the activity with
     * one category, Retry restarts with all questions reset, and Report restarts read-only.
     * Dismissing the dialog clears progress and leaves the quiz.
     */
    public void showScore() {
       final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.eng_score);

        RelativeLayout totalRow = (RelativeLayout) dialog.findViewById(R.id.tot);
        RelativeLayout attemptedRow = (RelativeLayout) dialog.findViewById(R.id.atten);
        RelativeLayout skippedRow = (RelativeLayout) dialog.findViewById(R.id.skiped);
        RelativeLayout rightRow = (RelativeLayout) dialog.findViewById(R.id.right);
        RelativeLayout wrongRow = (RelativeLayout) dialog.findViewById(R.id.wrong);
        RelativeLayout notCompletedRow = (RelativeLayout) dialog
                .findViewById(R.id.notcom);
        TextView totalCountText = (TextView) dialog.findViewById(R.id.tot2);
        TextView attemptedCountText = (TextView) dialog.findViewById(R.id.atten2);
        TextView skippedCountText = (TextView) dialog
                .findViewById(R.id.skiped2);
        TextView rightCountText = (TextView) dialog.findViewById(R.id.right2);
        TextView wrongCountText = (TextView) dialog.findViewById(R.id.wrong2);
        TextView notCompletedCountText = (TextView) dialog
                .findViewById(R.id.notcom2);
        TextView skippedSideText = (TextView) dialog
                .findViewById(R.id.skiped21);
        TextView rightSideText = (TextView) dialog.findViewById(R.id.right21);
        TextView wrongSideText = (TextView) dialog.findViewById(R.id.wrong21);
        TextView notCompletedSideText = (TextView) dialog
                .findViewById(R.id.notcom21);
        okButton = (Button) dialog.findViewById(R.id.btnscoreok);
        retryButton = (Button) dialog.findViewById(R.id.btnscoreretry);
        reportButton = (Button) dialog.findViewById(R.id.btnscorereport);
        timeTakenText = (TextView) dialog.findViewById(R.id.txttime);

        LinearLayout ad = (LinearLayout) dialog.findViewById(R.id.add);
        PreferenceHelper pref = new PreferenceHelper();
        String pur = pref.getString(this, "pur_ads");
        // The ad area is hidden once ads were purchased away ("pur_ads" is "yes").
        if (pur.equals("yes")) {
            ad.setVisibility(View.GONE);
        }
        scoreShown = 1;

        // Counts come from questiontable rather than the in-memory arrays, so they include every
        // write the handlers made. The topic id is joined into the SQL text.
        dbase = db.getReadableDatabase();
        String mCount = "select * from questiontable where topic_id ='" + topicId + "'";
        final Cursor mcursor = dbase.rawQuery(mCount, null);

        dbase = db.getReadableDatabase();
        String pCount = "select * from questiontable where topic_id ='" + topicId + "' and ques_att='1'";
        final Cursor pcursor = dbase.rawQuery(pCount, null);

        dbase = db.getReadableDatabase();
        String wCount = "select * from questiontable where topic_id ='" + topicId + "' and ques_att='2'";
        final Cursor wcursor = dbase.rawQuery(wCount, null);

        dbase = db.getReadableDatabase();
        String sCount = "select * from questiontable where topic_id ='" + topicId + "' and ques_att='3'";
        final Cursor scursor = dbase.rawQuery(sCount, null);

        dbase = db.getReadableDatabase();
        String ncCount = "select * from questiontable where topic_id ='" + topicId + "' and ques_att='0'";
        final Cursor nccursor = dbase.rawQuery(ncCount, null);
        final int pCount2, wCount3, sCount4, ncCount5;
        totalCountText.setText("-  " + mcursor.getCount());
        // Attempted is right plus wrong, so 4 right and 3 wrong show 7; skipped and not-completed
        // rows are not included.
        attemptedCountText.setText("-  "
                + (pcursor.getCount() + wcursor.getCount()));
        skippedCountText.setText("-  " + scursor.getCount());
        rightCountText.setText("-  " + pcursor.getCount());
        wrongCountText.setText("-  " + wcursor.getCount());
        notCompletedCountText.setText("-  " + nccursor.getCount());
        // Copied into final locals so the row listeners below can read them.
        pCount2 = pcursor.getCount();
        wCount3 = wcursor.getCount();
        sCount4 = scursor.getCount();
        ncCount5 = nccursor.getCount();
        mcursor.close();
        pcursor.close();
        wcursor.close();
        scursor.close();
        nccursor.close();

        PieChart chart = (PieChart) dialog.findViewById(R.id.chart1);

        // With percent values each slice shows its share of the drawn total, so 4 right out of 10
        // counted rows shows 40%.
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
        chart.getLegend().setEnabled(false);

        if (Testtype.equals("Practice"))
            chart.setCenterText("English Grammar\nPractice Results");
        else if (Testtype.equals("Test"))
            chart.setCenterText("English Grammar\nTest Results");

        // Slices grow in over 1.5 s with an ease-in-out curve.
        int animationMillis = 1500;
        final Easing.EasingOption easing = Easing.EasingOption.EaseInOutQuad;
        chart.animateY(animationMillis, easing);

        // Only categories with at least one question get a slice, label and colour
        ArrayList<Entry> entries = new ArrayList<Entry>();
        if (sCount4 != 0)
            entries.add(new Entry(sCount4, 0));
        if (pCount2 != 0)
            entries.add(new Entry(pCount2, 1));
        if (wCount3 != 0)
            entries.add(new Entry(wCount3, 2));
        if (ncCount5 != 0)
            entries.add(new Entry(ncCount5, 3));
        ArrayList<String> labels = new ArrayList<String>();
        if (sCount4 != 0)
            labels.add("Skipped");
        if (pCount2 != 0)
            labels.add("Right");
        if (wCount3 != 0)
            labels.add("Wrong");
        if (ncCount5 != 0)
            labels.add("Not Completed");

        PieDataSet dataset = new PieDataSet(entries, "");
        dataset.setSliceSpace(1f);
        dataset.setSelectionShift(6f);
        // Colours are added under the same conditions and in the same order as the entries, so
        // each colour stays with its category.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (sCount4 != 0)
            colors.add(Color.rgb(184, 97, 229));
        if (pCount2 != 0)
            colors.add(Color.rgb(52, 184, 58));
        if (wCount3 != 0)
            colors.add(Color.rgb(242, 64, 64));
        if (ncCount5 != 0)
            colors.add(Color.rgb(246, 180, 65));

        dataset.setColors(colors);

        PieData data = new PieData(labels, dataset);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        // Slice taps go to onValueSelected.
        chart.setOnChartValueSelectedListener(this);
        // The four counts are captured by these listeners, so each tap checks the
        // count taken when the dialog was built. The "click" value selects the category to replay:
        // 3 skipped, 4 not completed, 1 right, 2 wrong, 0 all. "review" is 1 only for right and
        // wrong.
        skippedRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (sCount4 == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 0);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 3);
                    prefsEditor.commit();
                    review = 0;
                    Intent intent = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });
        notCompletedRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (ncCount5 == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 0);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 4);
                    prefsEditor.commit();
                    review = 0;
                    Intent intent = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });
        rightRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (pCount2 == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 1);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 1);
                    prefsEditor.commit();
                    review = 1;
                    Intent intent = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });
        wrongRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (wCount3 == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available",
                            Toast.LENGTH_SHORT).show();
                } else {
                    prefsEditor.putInt("review", 1);
                    prefsEditor.commit();
                    prefsEditor.putInt("click", 2);
                    prefsEditor.commit();
                    review = 1;
                    Intent intent = new Intent(practice.this, practice.class);
                    finish();
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);

                }

            }
        });

        // In Test mode the chronometer is stopped first, so the shown text, e.g. "Time Taken:
        // 02:15", stays fixed.
        if (Testtype.equals("Practice")) {
            timeTakenText.setVisibility(View.GONE);
        } else if (Testtype.equals("Test")) {
            review = sharedPreferences.getInt("review", 0);
            prefsEditor.commit();
            if (review == 0) {
                timeTakenText.setVisibility(View.VISIBLE);
                timer.stop();
                timeTakenText.setText("Time Taken: "
                        + timer.getText().toString());
            } else {
                timeTakenText.setVisibility(View.GONE);
            }
        }
        // Retry sets review 0 and click 0 and resets every row, then restarts the activity, which
        // loads every question of the topic again.
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                prefsEditor.putInt("review", 0);
                prefsEditor.commit();
                review = 0;
                prefsEditor.putInt("click", 0);
                prefsEditor.commit();
                currentIndex=0;
                for (currentIndex = 0; currentIndex < questionCount; currentIndex++) {
                    System.out.println("ans_pos----:"+answerPositions[currentIndex]);
                    System.out.println("ques_att----:"+attemptStatus[currentIndex]);
                }
                dbase = db.getWritableDatabase();
                // No where clause, so rows of every topic are reset, not only this one's.
                dbase.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                dbase = db.getWritableDatabase();
                dbase.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                Intent intent = new Intent(practice.this, practice.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);
            }
        });
        // Report sets review 1 with click 0, so the restart reloads every question of the topic
        // read-only, each with its stored answer. The restart runs 100 ms later.
        reportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                prefsEditor.putInt("review", 1);
                prefsEditor.commit();
                prefsEditor.putInt("click", 0);
                prefsEditor.commit();
                review = 1;
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(practice.this, practice.class);
                        finish();
                        startActivity(intent);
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

        // Runs on every dismissal of this dialog. It resets the mode, clears progress for all rows
        // and zeroes "indpra", then leaves for the frame's selection screen, through the
        // interstitial when one is loaded.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                prefsEditor.putInt("review", 0);
                prefsEditor.commit();
                review = 0;
                prefsEditor.putInt("click", 0);
                prefsEditor.commit();
                currentIndex=0;
                for (currentIndex = 0; currentIndex < questionCount; currentIndex++) {
                    System.out.println("ans_pos----:"+answerPositions[currentIndex]);
                    System.out.println("ques_att----:"+attemptStatus[currentIndex]);
                }
                dbase = db.getWritableDatabase();
                dbase.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                dbase = db.getWritableDatabase();
                dbase.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                preferenceHelper.putInt(practice.this, "indpra",0);
                if (frameName.equals("frame1")) {
                    // The ad's dismiss callback, set in onCreate, performs the navigation once the
                    // ad closes.
                    if (interstitialAd != null) {
                        interstitialAd.show(practice.this);

                    } else {
                        Intent intent = new Intent(practice.this,
                                select_test_topic.class);

                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }
                }

                if (frameName.equals("frame2")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(practice.this);

                    } else {
                        Intent intent = new Intent(practice.this,
                                select_test_sub_topic.class);

                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }

                }
                if (frameName.equals("frame3")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(practice.this);

                    } else {
                        Intent intent = new Intent(practice.this,
                                select_test_sub1_topic.class);

                        finish();
                        startActivity(intent);

                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                    }

                }
            }

        });

        dialog.show();

    }

    /**
     * Grades an IW question in two steps on this thread's Looper. After 100 ms the boxes are
     * coloured and ques_att is written; after 2000 ms the pick list is stored, a testreview row is
     * added and the next question shown. The arguments are the item count, pick slots,
     * correct-item count, correct items and item texts.
     */
    public void checkAnswers(final int optionCount, final int[] selections, final int correctCount,
            final String[] correctAnswers, final String[] optionTexts) {
        if (timerRunning) {
            waterWaveProgress.setVisibility(View.GONE);
            countDownTimer.cancel();
            timerRunning = false;
        }
        // Colour each option box: green for a correct answer, red for a wrong selection
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean anyRight = false;
                boolean anyWrong = false;
                for (int i = 0; i < optionCount; i++) {
                    System.out.println("i = " + i);
                    // An unpicked item gets the right-answer colour when it is a correct one, so a
                    // missed answer is visible.
                    if (selections[i] == -1) {
                        for (int j = 0; j < correctCount; j++) {
                            if (optionTexts[i].equals(correctAnswers[j])) {
                                iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    } else {
                        boolean check = false;
                        // A wrong selection marks the question as wrong at once. ques_att '1'
                        // and the points are written only after every option was checked and
                        // none of the selected ones was wrong.
                        for (int j = 0; j < correctCount; j++) {
                            // selections[i] is i for a picked box, so this compares the box's own
                            // text with each correct item, case-sensitively.
                            if (optionTexts[selections[i]].equals(correctAnswers[j])) {
                                iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                iwCheckBoxes[i].setBackgroundResource(0);
                                anyRight = true;
                                check = true;
                            }
                        }
                        if (!check) {
                            iwCheckBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                            iwCheckBoxes[i].setBackgroundResource(0);
                            dbase = db.getWritableDatabase();
                            dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + QuerId[question] + "';");
                            anyWrong = true;
                        }
                    }
                }
                // With the key "is$are", picking is and are leaves anyRight true and anyWrong
                // false, so ques_att 1 and points follow. Picking am instead writes 2 during the
                // loop and skips this.
                if (anyRight && !anyWrong) {
                    dbase = db.getWritableDatabase();
                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + QuerId[question] + "' ;");
                    awardPoints();
                }
            }
        }, 100);

        // Store the chosen answer, log it for review and move on to the next question
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored list keeps the picks in pick order, e.g. ",1,3".
                answerPositions[question] = list;
                dbase = db.getWritableDatabase();
                dbase.execSQL("UPDATE questiontable SET ans_pos='" + list + "' where uid='" + QuerId[question] + "';");

                int count = sharedPreferences.getInt("recount", 0);
                dbase = db.getWritableDatabase();
                ContentValues gvalues = new ContentValues();
                gvalues.put("uid", QuerId[question]);
                // For IW, clickid holds the pick list rather than a button number.
                gvalues.put("clickid", list);
                gvalues.put("date", currentDate);
                gvalues.put("count", count);
                gvalues.put("testtype", Testtype);
                if (!testname.equals("")) {
                    gvalues.put("title", testname);
                } else if (!chaptername.equals("")) {
                    gvalues.put("title", chaptername);
                } else if (testname.equals("") && chaptername.equals("")) {
                    gvalues.put("title", namechap);
                }
                dbase.insert("testreview", null, gvalues);
                System.out.println(QuerId[question] + "--"
                        + currentDate + "--" + count);
                System.out.println("Data added to testreview table");
                dbase.close();
                // Advances only after the 2-second pause, so the colouring stays visible first.
                question++;
                showQuestion();
            }
        }, 2000);
    }


    // Test type and titles stored with each review entry



    String[] answerInputs3;

    /**
     * The app's own "myDB" database, opened in onCreate and closed in onDestroy. awardPoints
     * writes test_right and total_points here.
     */
    SQLiteDatabase appDatabase;


    /**
     * Stops the countdown, highlights the correct options that were left unanswered
     * and moves on to the next question.
     */
    public void markUnansweredOptions(final int count, final int[] positions, final int correctAnswerCount,
                                      final String[] correctAnswer, final String[] chosenAnswer) {
        // Called from the countdown's onFinish for IW. It writes nothing, so ques_att stays 3 from
        // when the question was drawn and the question counts as skipped. Items already picked get
        // no colour.
        countDownTimer.cancel();
        timerRunning = false;
        reset.setClickable(false);
        back.setClickable(false);
        Handler revealHandler = new Handler(Looper.myLooper());
        revealHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < count; i++) {//display answers
                    System.out.println("i = " + i);
                    // Only unpicked slots are checked, and a correct one gets the right-answer
                    // colour with its background cleared.
                    if (positions[i] == -1) {//unanswered this
                        for (int j = 0; j < correctAnswerCount; j++) {//display the corresponding answer
                            if (chosenAnswer[i].equals((correctAnswer[j]))) {
                                iwCheckBoxes[i]
                                        .setTextColor(Color.parseColor("#5BDB6B"));
                                iwCheckBoxes[i]
                                        .setBackgroundResource(0);

                            }
                        }
                    }
                }
            }
        }, 100);

        // Moves on after 2 s, with navigation still locked until the next question is drawn.
        Handler advanceHandler = new Handler(Looper.myLooper());
        advanceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                question++;
                showQuestion();
            }
        }, 2000);

    }

    /**
     * Grades an MF question. onClick calls this after each option tap, and nothing happens until
     * all four answer fields hold text.
     */
    public void checkFillAnswer() {
        String[] blankAnswers = ANSWERS[question].split("\\$");

        if (answerEdit1.getText().length() != 0 && answerEdit2.getText().length() != 0 && answerEdit3.getText()
                .length() != 0 && answerEdit4.getText().length() != 0) {
            // Locked so the graded matches cannot be changed.
            answerEdit1.setEnabled(false);
            answerEdit2.setEnabled(false);
            answerEdit3.setEnabled(false);
            answerEdit4.setEnabled(false);
            // The joined text, e.g. "a$b$c$d", is the same on every pass and becomes this
            // question's ans_pos.
            for (int i = 0; i < blankAnswers.length; i++) {
                String UserAns = String.valueOf(answerEdit1.getText()) + '$' + String.valueOf(
                        answerEdit2.getText()) + '$' + String.valueOf(answerEdit3.getText()) + '$' + String.valueOf(
                        answerEdit4.getText());
                answerPositions[question] = UserAns;
            }

            dbase = db.getWritableDatabase();
            // ans_pos takes the typed matches kept in answerPositions for this question.
            dbase.execSQL(
                    "UPDATE questiontable SET ans_pos=?"
                            + " where uid=?;",
                    new Object[]{answerPositions[question], QuerId[question]});

            // Each field is compared ignoring case with its own key part and painted right or
            // wrong on its own.
            if (answerEdit1.getText().toString().equalsIgnoreCase(blankAnswers[0])) {

                answerEdit1.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit1.setBackgroundResource(R.drawable.iw_rong);
            }
            if (answerEdit2.getText().toString().equalsIgnoreCase(blankAnswers[1])) {

                answerEdit2.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit2.setBackgroundResource(R.drawable.iw_rong);
            }
            if (answerEdit3.getText().toString().equalsIgnoreCase(blankAnswers[2])) {

                answerEdit3.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit3.setBackgroundResource(R.drawable.iw_rong);
            }
            if (answerEdit4.getText().toString().equalsIgnoreCase(blankAnswers[3])) {

                answerEdit4.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit4.setBackgroundResource(R.drawable.iw_rong);
            }

            // The question counts as right only when all four fields match; then ques_att 1 is
            // stored and points are awarded.
            if (answerEdit1.getText().toString().equalsIgnoreCase(blankAnswers[0]) && answerEdit2
                    .getText()
                    .toString()
                    .equalsIgnoreCase(blankAnswers[1]) && answerEdit3
                    .getText()
                    .toString()
                    .equalsIgnoreCase(blankAnswers[2]) && answerEdit4
                    .getText()
                    .toString()
                    .equalsIgnoreCase(blankAnswers[3])) {

                dbase = db.getWritableDatabase();
                dbase.execSQL(
                        "UPDATE questiontable SET ques_att="
                                + "'1'" +" where uid="
                                + "'"
                                + QuerId[question] + "'" + " ;");

                awardPoints();

            } else {
                // Any mismatch shows the full key as "1.w,2.x,3.y,4.z".
                answerView.setVisibility(View.VISIBLE);
                answerView.setText("1." + blankAnswers[0] + "," + "2." + blankAnswers[1] + "," + "3." + blankAnswers[2] + "," + "4." + blankAnswers[3]);

                dbase = db.getWritableDatabase();
                dbase.execSQL(
                        "UPDATE questiontable SET ques_att="
                                + "'2'" +" where uid="
                                + "'"
                                + QuerId[question] + "'" + ";");

            }
            // Navigation is locked and the next question follows after 2 s.
            reset.setClickable(false);
            back.setClickable(false);
            Handler advanceHandler = new Handler(Looper.myLooper());
            advanceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    question++;
                    showQuestion();
                }
            }, 2000);
        }
    }

    /**
     * Marks the chosen options as right or wrong, stores the result and the review entry,
     * then moves on to the next question.
     */
    public void saveReview(final int count, final int[] positions, final int correctAnswerCount,
                           final String[] correctAnswer, final String[] chosenAnswer) {
        // Used for MR with the same timing as checkAnswers: colours and ques_att after 100 ms,
        // then ans_pos, the testreview row and the advance after 2000 ms.
        if (timerRunning) {
            waterWaveProgress.setVisibility(View.GONE);
            countDownTimer.cancel();
            timerRunning = false;
        }
        Handler revealHandler = new Handler(Looper.myLooper());
        revealHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // With the key "is$are" and picks is and am, the am box gets the wrong colour,
                // ques_att 2 is written and anyWrong is set, so 1 is never written.
                boolean anyRight = false;
                boolean anyWrong = false;
                for (int i = 0; i < count; i++) {//display answers
                    System.out.println("i = " + i);
                    if (positions[i] != -1) {
                        boolean foundFlag = false;
                        for (int j = 0; j < correctAnswerCount; j++) {//display the corresponding answer
                            // positions[i] is an index into chosenAnswer, so
                            // chosenAnswer[positions[i]] is the option the user put in box i. Each
                            // correct answer it equals turns the box green.
                            if (chosenAnswer[positions[i]].equals((correctAnswer[j]))) {
                                foundFlag = true;
                                anyRight = true;
                                mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                mrCheckBoxes[i].setBackgroundResource(0);
                            }
                        }
                        // A wrong box stores the question as 2 (wrong) at once. It is stored as 1
                        // (right) only after every box was checked and none was wrong.
                        if (!foundFlag) {
                            mrCheckBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                            mrCheckBoxes[i]
                                    .setBackgroundResource(0);

                            dbase = db.getWritableDatabase();
                            dbase.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + QuerId[question] + "';");
                            anyWrong = true;
                        }
                    } else {//positions[i] = -1 i.e. unanswered
                        // Unpicked correct items get the right-answer colour, so missed answers
                        // show.
                        for (int j = 0; j < correctAnswerCount; j++) {//display the corresponding answer
                            if (chosenAnswer[i].equals((correctAnswer[j]))) {
                                mrCheckBoxes[i]
                                        .setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    }
                }
                if (anyRight && !anyWrong) {
                    dbase = db.getWritableDatabase();
                    dbase.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + QuerId[question] + "' ;");

                    // AWARD POINTS
                    awardPoints();
                }
            }
        }, 100);

        Handler advanceHandler = new Handler(Looper.myLooper());
        advanceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // click2 becomes this question's answer only at the 2 second mark, after the
                // colouring. The same value goes to ans_pos and to the review entry.
                answerPositions[question] = click2;
                dbase = db.getWritableDatabase();
                dbase.execSQL(
                        "UPDATE questiontable SET ans_pos="
                                + "'" + click2 + "'" +" where uid="
                                + "'"
                                + QuerId[question] + "'" +";");

                // The day's attempt number goes into the review row, as in the option handlers.
                int recount = sharedPreferences.getInt("recount", 0);
                dbase = db.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", QuerId[question]);
                contentValues.put("clickid", click2);
                contentValues.put("date", currentDate);
                contentValues.put("count", recount);
                contentValues.put("testtype", Testtype);

                if (!testname.equals("")) {
                    contentValues.put("title", testname);
                } else if (!chaptername.equals("")) {
                    contentValues.put("title", chaptername);
                } else if (testname.equals("") && chaptername.equals("")) {
                    contentValues.put("title", namechap);
                }
                dbase.insert("testreview", null, contentValues);

                System.out.println(QuerId[question] + "--" + currentDate + "--" + recount);
                System.out.println("Data added to testreview table");
                dbase.close();

                question++;
                showQuestion();
            }
        }, 2000);
    }

    /**
     * MR counterpart of markUnansweredOptions, called from onFinish when questionMode is 1. It
     * colours only the unpicked correct items in mrCheckBoxes and writes nothing to the database,
     * so the question keeps ques_att 3. It then advances after 2 s.
     */
    public void markUnansweredCoOptions(final int count, final int[] positions, final int correctAnswerCount,
                                        final String[] correctAnswer, final String[] chosenAnswer) {
        countDownTimer.cancel();
        timerRunning = false;
        reset.setClickable(false);
        back.setClickable(false);
        Handler revealHandler = new Handler(Looper.myLooper());
        revealHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < count; i++) {//display answers
                    System.out.println("i = " + i);
                    if (positions[i] == -1) {//unanswered this
                        for (int j = 0; j < correctAnswerCount; j++) {//display the corresponding answer
                            if (chosenAnswer[i].equals((correctAnswer[j]))) {
                                mrCheckBoxes[i]
                                        .setTextColor(Color.parseColor("#5BDB6B"));
                                mrCheckBoxes[i]
                                        .setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }, 100);

        Handler advanceHandler = new Handler(Looper.myLooper());
        advanceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                question++;
                showQuestion();
            }
        }, 2000);

    }

    /**
     * Awards points once per question, 1 in practice mode and 2 in test mode.
     */
    public void awardPoints() {
        // test_right keeps at most one row per uid and type because a row is added only when none
        // exists. Answering the same question right again adds nothing, and each new row also adds
        // a total_points row with the same points.
        if (Testtype.equals("Practice")) {
            Cursor questionIdsCursor2 = appDatabase.rawQuery("SELECT * FROM test_right WHERE uid='" + QuerId[question] + "'" + " and type='Practice'",
                    null);
            if (questionIdsCursor2.getCount() == 0) {
                appDatabase.execSQL("INSERT INTO test_right (date,points,uid,type) values " +
                        "('" + MainActivity.getCurrentDate() + "','1','" + QuerId[question] + "','Practice" + "');");
                appDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getCurrentDate() + "','1');");
            }
            questionIdsCursor2.close();
        } else {
            // Any Testtype other than "Practice" is recorded as type Test with 2 points.
            Cursor questionIdsCursor2 = appDatabase.rawQuery("SELECT * FROM test_right WHERE uid='" + QuerId[question] + "' and type='Test' ",
                    null);
            if (questionIdsCursor2.getCount() == 0) {
                appDatabase.execSQL("INSERT INTO test_right (date,points,uid,type) values " +
                        "('" + MainActivity.getCurrentDate() + "','2','" + QuerId[question] + "','Test');");
                appDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getCurrentDate() + "','2');");
            }
            questionIdsCursor2.close();
        }
    }

    /**
     * Starts a 10 second countdown for the question; when it runs out the
     * unanswered options are revealed according to the answer mode.
     */
    public void startTimer(final int count, final int[] positions, final int correctAnswerCount,
                           final String[] correctAnswer, final String[] chosenAnswer) {
        // Ten seconds with a tick every second; each tick passes the whole seconds left to the
        // wave view.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onFinish() {
                // Hides the wave, clears the running flag and dispatches to the timeout handler
                // chosen by questionMode.
                waterWaveProgress.setVisibility(View.GONE);
                timerRunning = false;
                countDownTimer.cancel();
                if (questionMode == 1) {
                    markUnansweredCoOptions(count, positions, correctAnswerCount, correctAnswer, chosenAnswer);
                } else if (questionMode == 2) {
                    markUnansweredOptions(count, positions, correctAnswerCount, correctAnswer, chosenAnswer);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // timerRunning becomes true on the first tick, not when start is called.
                timerRunning = true;
                if (millisUntilFinished != 0) {
                    System.out.println("--- " + millisUntilFinished / 1000);
                    waterWaveProgress.setVisibility(View.VISIBLE);
                    // The int cast applies before the division: 7400 ms left gives 7400 / 1000 =
                    // 7.
                    int seconds = (int) millisUntilFinished / 1000;

                    waterWaveProgress.setProgress(seconds);
                } else {
                    // A tick with nothing left is handled like the finish.
                    this.onFinish();
                }
            }
        }.start();
    }

    /**
     * Stops the running countdown and the chronometer, then shows the submit dialog.
     */
    @Override
    public void onBackPressed() {
        // Only an MR or IW question in answering mode with a running countdown pauses it and sets
        // countdownPaused.
        if ((questionTypes[question].equals("IW") || questionTypes[question].equals("MR")) &&
                review == 0) {
            if (timerRunning) {
                countDownTimer.cancel();
                timerRunning = false;
                waterWaveProgress.setVisibility(View.GONE);
                countdownPaused = true;
            }
        }
        timer.stop();
        // Elapsed time is now minus the base; a base set 90 s ago gives 90000, which the submit
        // dialog restores on dismissal.
        elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();
        showSubmitDialog();
    }

    /**
     * Handles the MF and CO option buttons. In answering mode the tapped button's text and tag go
     * into the first empty answer field, the button is hidden, and the type's grader runs. With
     * every field full the tap only calls the grader again. Taps in review mode or on other views
     * fall through without effect.
     */
    @Override
    public void onClick(View v) {
        review = sharedPreferences.getInt("review", 0);
        prefsEditor.commit();
        if (review == 0) {
            if (questionTypes[question].equals("MF")) {
                switch (v.getId()) {
                    // With field 1 filled, tapping option 3 fills field 2 with its text and tag 3,
                    // which onTouch later uses to bring option 3 back.
                    case R.id.btnoption1:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton1.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton1.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton1.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton1.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        }
                        // checkFillAnswer does nothing until all four fields hold text.
                        checkFillAnswer();
                        break;

                    case R.id.btnoption2:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton2.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton2.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton2.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton2.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;
                    case R.id.btnoption3:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton3.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton3.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton3.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton3.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;
                    case R.id.btnoption4:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton4.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton4.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton4.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton4.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;
                    default:
                        break;
                }
            } else if (questionTypes[question].equals("CO")) {
                switch (v.getId()) {
                    case R.id.btncoopt1:
                        // CO fills coAnswer1 first, then coAnswer2.
                        if (coAnswer1.getText().length() == 0) {

                            coAnswer1.setTag(coOptionButton1.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton1.getText());
                            coOptionButton1.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton1.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton1.getText());
                            coOptionButton1.setVisibility(View.INVISIBLE);
                        }
                        // checkAnswer grades once the fields the key needs are filled.
                        checkAnswer();
                        break;

                    case R.id.btncoopt2:
                        if (coAnswer1.getText().length() == 0) {

                            coAnswer1.setTag(coOptionButton2.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton2.getText());
                            coOptionButton2.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton2.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton2.getText());
                            coOptionButton2.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    case R.id.btncoopt3:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton3.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton3.getText());
                            coOptionButton3.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton3.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton3.getText());
                            coOptionButton3.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    case R.id.btncoopt4:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton4.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton4.getText());
                            coOptionButton4.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton4.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton4.getText());
                            coOptionButton4.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;
                    case R.id.btncoopt5:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton5.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton5.getText());
                            coOptionButton5.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton5.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton5.getText());
                            coOptionButton5.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    case R.id.btncoopt6:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton6.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton6.getText());
                            coOptionButton6.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton6.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton6.getText());
                            coOptionButton6.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    default:
                        break;
                }

            }
        }
    }




	/**
	 * Shown only when lessontable has a row for this topic; it opens the lesson popup.
	 */
	Button doubtButton;
	String correctAnswers[], textParts[];
	String answerInputs1[], answerInputs2[], answerInputs4[];

	LinearLayout adContainer;

	int selectedOptions[];

    /**
     * currentQuestion is copied from random_topic and only printed here. inputIndex indexes the
     * answerInputs arrays in onCreate.
     */
    int currentQuestion;int inputIndex=0;

    /**
     * Sets up the screen. It reads the quiz settings from "gram" and opens the points database and
     * the bundled question database. It loads the questions selected by "click" into the parallel
     * arrays, updates the daily attempt counter, and shows the first question or returns to the
     * selection screen when none match. It also loads an interstitial unless ads were purchased,
     * and wires the navigation and lesson popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Full screen, with the status bar hidden.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.eng_practicelayout);

		// Opens the database for test_right and total_points; onDestroy closes it.
		appDatabase=openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
		sharedPreferences=getSharedPreferences("gram", MODE_PRIVATE);
		sharedPreferences.getString("kkk", "random");
		// Every question query in this activity is filtered on this topic id.
		topicId=sharedPreferences.getString("pratopic_id", "");
		frameName=sharedPreferences.getString("frame", "");
		sharedPreferences.getInt("rig",0);
		sharedPreferences.getInt("wro",0);
		Testtype=sharedPreferences.getString("type", "");
		namechap=sharedPreferences.getString("pramaintopic", "");
		chaptername=sharedPreferences.getString("prasubtopic1", "");
		testname=sharedPreferences.getString("prasubtopic12", "");
		System.out.println("-----------frame"+frameName);
		TextView textView=(TextView) findViewById(R.id.tit);
		TextView txt=(TextView) findViewById(R.id.txt_back);
		textView.setText(""+Testtype);
		// The on-screen back text behaves exactly like the back key.
		txt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();
			}
		});
	review=sharedPreferences.getInt("review",0);
	sharedPreferences.getInt("click",0);
	sharedPreferences.getInt("recount",0);
	sharedPreferences.getInt("recou",0);
	sharedPreferences.getString("dat","");
		// The editor has to exist before showQuestion and the handlers commit through it.
		prefsEditor= sharedPreferences.edit();
		adContainer=(LinearLayout)findViewById(R.id.linearadd);
		PreferenceHelper helper = new PreferenceHelper();

		// An interstitial is requested only while ads have not been purchased away.
		if(! helper.getString(this, "pur_ads").equals("yes"))
			{
			AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(practice.this, getString(R.string.Cat_ins_admob), adRequest,
		        new InterstitialAdLoadCallback() {

		            @Override
		            public void onAdLoaded(InterstitialAd ad) {
		                // Kept for the score dialog's dismiss listener, which shows it before
		                // leaving.
		                interstitialAd = ad;
		                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
		                    @Override
		                    public void onAdDismissedFullScreenContent() {
		                        // Called when fullscreen content is dismissed.
		                        interstitialAd = null;

		                        // The quiz is left here after the ad closes, because the score
		                        // dialog skipped its own navigation when it showed the ad.
		                        if(frameName.equals("frame1"))

	                        	{ Intent in=new Intent(practice.this, select_test_topic.class);
	                        	finish();
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}

	                        	if(frameName.equals("frame2"))

	                        	{ Intent in=new Intent(practice.this, select_test_sub_topic.class);
	                        	finish();
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}

	                        	if(frameName.equals("frame3"))

	                        	{ Intent in=new Intent(practice.this, select_test_sub1_topic.class);
	                        	finish();
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	                        	}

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
		                // Staying null makes the score dialog navigate directly, without an ad.
		                interstitialAd = null;

		                        String.format(
		                                "domain: %s, code: %d, message: %s",
		                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

		            }
		        });
			}
		adContainer=(LinearLayout)findViewById(R.id.linearadd);

		// The banner area is hidden for users who purchased ad removal.
		if(helper.getString(this, "pur_ads").equals("yes"))
			{
			adContainer.setVisibility(LinearLayout.GONE);
			}

		helper.getString(this, "pur_ads").equals("yes");

	db =new DatabaseHelper(this);

		try 
		{
			// If the database cannot be created, an Error stops the activity.
			db.createDataBase();
			System.out.println("createDataBase");
		} 
		catch (IOException ioe) 
		{
			System.out.println(ioe+"Unable to create database");
			throw new Error("Unable to create database");
		}

		try 
		{
			// An open failure is rethrown unchanged.
			db.openDataBase();
			System.out.println("openDataBase");
		}

		catch(SQLException sqle)
		{
	    	throw sqle;	        	
		}	

		waterWaveProgress=(WaterWaveProgress)findViewById(R.id.waterWaveProgress1);
		waterWaveProgress.setShowProgress(false);
	    waterWaveProgress.animateWave();
		progressBar=(ProgressBar)findViewById(R.id.progressbar1);
		timer=(Chronometer)findViewById(R.id.chronometer1);

		Answerlayout=(LinearLayout)findViewById(R.id.framechoice1);
		choiceFrame3=(LinearLayout)findViewById(R.id.framechoice3);

		fr2_4=(FrameLayout)findViewById(R.id.frameques1);
		fr5_7=(FrameLayout)findViewById(R.id.frameques2);
		fr8_10=(FrameLayout)findViewById(R.id.frameques3);
		fr11=(FrameLayout)findViewById(R.id.frameques4);
		fr12=(FrameLayout)findViewById(R.id.frameoption1);
		fr13=(FrameLayout)findViewById(R.id.frameoption2);
		fr1_3=(FrameLayout)findViewById(R.id.frameq);

		qlay1De=(LinearLayout)findViewById(R.id.linercoques);
		qlay2De=(LinearLayout)findViewById(R.id.linercoques1);
		qlay3De=(LinearLayout)findViewById(R.id.linercoques2);
		qalay=(LinearLayout)findViewById(R.id.linercoans);
		contextText1=(TextView)findViewById(R.id.txtcoques1);
		contextText2=(TextView)findViewById(R.id.txtcoques2);
		coAnswer1=(EditText)findViewById(R.id.edtcoans1);
		coAnswer2=(EditText)findViewById(R.id.edtcoans2);
		coOptionButton1=(Button)findViewById(R.id.btncoopt1);
		coOptionButton2=(Button)findViewById(R.id.btncoopt2);
		coOptionButton3=(Button)findViewById(R.id.btncoopt3);
		coOptionButton4=(Button)findViewById(R.id.btncoopt4);
		coOptionButton5=(Button)findViewById(R.id.btncoopt5);
		coOptionButton6=(Button)findViewById(R.id.btncoopt6);	
		predicateLayout=(PredicateLayoutUser)findViewById(R.id.predicate);
		layerT=(LinearLayout)findViewById(R.id.linerpredicate);
		Hintlayer=(LinearLayout)findViewById(R.id.linerquestions);
		textqnumber=(TextView)findViewById(R.id.txtheader);
		texthint=(TextView)findViewById(R.id.txtquestions);
		TVlevel=(TextView)findViewById(R.id.txtlevel);
		optionA=(Button)findViewById(R.id.btnchoice1);
		optionB=(Button)findViewById(R.id.btnchoice2);
		optionC=(Button)findViewById(R.id.btnchoice3);
		optionD=(Button)findViewById(R.id.btnchoice4);
		back=(Button)findViewById(R.id.btnpreviows);
		reset=(Button)findViewById(R.id.btnnext);
		questionHeading=(TextView)findViewById(R.id.btnq);
		answerHeading=(TextView)findViewById(R.id.btna);
		answerView=(TextView)findViewById(R.id.txtmfans);
		mfQuestion1=(TextView)findViewById(R.id.btnques1);
		mfQuestion2=(TextView)findViewById(R.id.btnques2);
		mfQuestion3=(TextView)findViewById(R.id.btnques3);
		mfQuestion4=(TextView)findViewById(R.id.btnques4);	
		optionButton1=(Button)findViewById(R.id.btnoption1);
		optionButton2=(Button)findViewById(R.id.btnoption2);
		optionButton3=(Button)findViewById(R.id.btnoption3);
		optionButton4=(Button)findViewById(R.id.btnoption4);
		answerEdit1=(EditText)findViewById(R.id.btnans1);
		answerEdit2=(EditText)findViewById(R.id.btnans2);
		answerEdit3=(EditText)findViewById(R.id.btnans3);
		answerEdit4=(EditText)findViewById(R.id.btnans4);
		doubtButton=(Button)findViewById(R.id.btndoud);

		// Option buttons stay hidden until showQuestion shows the ones a type needs.
		optionA.setVisibility(Button.GONE);
		optionB.setVisibility(Button.GONE);
		optionC.setVisibility(Button.GONE);
		optionD.setVisibility(Button.GONE);
		answerView.setVisibility(TextView.INVISIBLE);

		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);

		// Tags 1..4 identify each MF option button. onClick copies a tag into the field it fills,
		// and onTouch compares tags to find the button to restore.
		optionButton1.setTag(1);
		optionButton2.setTag(2);
		optionButton3.setTag(3);
		optionButton4.setTag(4);

		// Touching a filled field hands its value back to its button through onTouch.
		answerEdit1.setOnTouchListener(this);
		answerEdit2.setOnTouchListener(this);
		answerEdit3.setOnTouchListener(this);
		answerEdit4.setOnTouchListener(this);

		// Disabled until an option button fills them.
		answerEdit1.setEnabled(false);
		answerEdit2.setEnabled(false);
		answerEdit3.setEnabled(false);
		answerEdit4.setEnabled(false);
		coAnswer1.setOnTouchListener(this);
		coAnswer2.setOnTouchListener(this);

		coAnswer1.setEnabled(false);
		coAnswer2.setEnabled(false);

		coOptionButton1.setOnClickListener(this);
		coOptionButton2.setOnClickListener(this);
		coOptionButton3.setOnClickListener(this);
		coOptionButton4.setOnClickListener(this);
		coOptionButton5.setOnClickListener(this);
		coOptionButton6.setOnClickListener(this);

		// Tags 1..6 play the same role for the CO option buttons and fields.
		coOptionButton1.setTag(1);
		coOptionButton2.setTag(2);
		coOptionButton3.setTag(3);
		coOptionButton4.setTag(4);
		coOptionButton5.setTag(5);
		coOptionButton6.setTag(6);

				  currentQuestion=random_topic.currentQuestion;
				System.out.println(""+currentQuestion);
		// "indpra" restarts at 0 each time this screen opens.
		preferenceHelper.putInt(this, "indpra", 0);	
		// Which set of questions to load: all, or only those with a given attempt state
		int reviewModetag=sharedPreferences.getInt("click",0);
		prefsEditor.commit();
			dbase=db.getReadableDatabase();
         // "click" 0 loads every row of the topic; 1 loads right, 2 wrong, 3 skipped and 4
         // never-shown (ques_att 0) rows. Each set comes in random order, so the order changes
         // from run to run.
         if(reviewModetag==0)
         {
        	cursor=dbase.rawQuery("select * from questiontable where topic_id =? ORDER BY RANDOM()",new String[]{topicId});   
         }
         else if(reviewModetag==1)
         {
 	        cursor=dbase.rawQuery("select * from questiontable where topic_id =? and ques_att='1' ORDER BY RANDOM()",new String[]{topicId});   
         }	
         else if(reviewModetag== 2)
         {
         cursor=dbase.rawQuery("select * from questiontable where topic_id =? and ques_att='2' ORDER BY RANDOM()",new String[]{topicId});   
         }
         else if(reviewModetag==3)
         {
         cursor=dbase.rawQuery("select * from questiontable where topic_id =? and ques_att='3' ORDER BY RANDOM()",new String[]{topicId});   
         }
         else if(reviewModetag==4)
         {
          cursor=dbase.rawQuery("select * from questiontable where topic_id =? and ques_att='0' ORDER BY RANDOM()",new String[]{topicId});   
         }

		// Every parallel array is sized to the row count.
		questionTexts=new String[cursor.getCount()];
	    QuerId=new String[cursor.getCount()];
	    questionTypes=new String[cursor.getCount()];
	    quesTexts=new String[cursor.getCount()];
	    quesText1=new String[cursor.getCount()];
	    quesText2=new String[cursor.getCount()];
	    ANSWERS=new String[cursor.getCount()];
	    answerCodes=new int[cursor.getCount()];
	    correctAnswers=new String[cursor.getCount()];
	    attemptStatus=new int[cursor.getCount()];
	    answerPositions=new String[cursor.getCount()];
	    selectedOptions=new int[cursor.getCount()];

		// Get the Questions to Display

		questionCount=cursor.getCount();
	    answerInputs1=new String[questionCount];
	    answerInputs2=new String[questionCount];
	    answerInputs3=new String[questionCount];
	    answerInputs4=new String[questionCount];
		for(int m=0;m<cursor.getCount();m++)
		{

			cursor.moveToPosition(m);			
			// Fixed column positions: 1 printed text, 2 uid, 3 type, 4 question text, 5 hint or
			// items, 6 options, 7 answer key.
			questionTexts[m]=cursor.getString(1);
			QuerId[m]=cursor.getString(2);
			questionTypes[m]=cursor.getString(3);
			quesTexts[m]=cursor.getString(4);
			quesText1[m]=cursor.getString(5);
			quesText2[m]=cursor.getString(6);
			ANSWERS[m]=cursor.getString(7);
			answerCodes[m]=cursor.getInt(10);
			correctAnswers[m]=cursor.getString(11);
			// In review mode attemptStatus keeps its default 0 here; showQuestion reloads the real
			// value before using it.
			review=sharedPreferences.getInt("review",0);
			prefsEditor.commit();

			if(review==0)
			{
				attemptStatus[m]=cursor.getInt(10);
			}
			answerPositions[m]=cursor.getString(11);
			selectedOptions[m]=-1;

			answerInputs1[inputIndex]="";
			 answerInputs2[inputIndex]="";
			answerInputs3[inputIndex]="";
			answerInputs4[inputIndex]="";

			System.out.println("ans_pos----:"+answerPositions[m]);

			System.out.println("ques_att----:"+attemptStatus[m]);

		}

		calendar = Calendar.getInstance();
	    dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	    currentDate = dateFormat.format(calendar.getTime());

	    // On first use, "dat" stores today and "recou" 1 marks that the date was initialised.
	    if(sharedPreferences.getInt("recou",0)==0)
	    {prefsEditor.putString("dat", currentDate);
		 prefsEditor.putInt("recou", 1);
		  prefsEditor.commit();
	    }
	    String currentD=sharedPreferences.getString("dat", "");

	    // A new day resets the daily counter
	    if(! currentD.equals(currentDate))
		{
			prefsEditor.putString("dat", currentDate);
			prefsEditor.putInt("recount", 0);
			prefsEditor.commit();
		}

	    // Only a full run (click 0) counts as a new attempt: the first full run of a day stores
	    // recount 1 and the second 2. Filtered restarts and review keep the number.
	    if(reviewModetag==0)
	    { int attemptNumber = sharedPreferences.getInt("recount", 0);
			attemptNumber+=1;
			prefsEditor.putInt("recount", attemptNumber);
			 prefsEditor.commit();
	    }

		// An empty selection, such as a Skipped restart when none are left, shows "no questions"
		// and returns to the frame's screen.
		if(questionCount>0)
		showQuestion();
		else
		{
		if(frameName.equals("frame1"))
		{	Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
		Intent in=new Intent(practice.this, select_test_topic.class);
		finish();
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		if(frameName.equals("frame2"))
		{	Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
		Intent in=new Intent(practice.this, select_test_sub_topic.class);
		finish();
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		if(frameName.equals("frame3"))
		{	Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
		Intent in=new Intent(practice.this, select_test_sub1_topic.class);
		finish();
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		}

	// Back steps one question; at index 0 showQuestion undoes the step.
	back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				question--;
					showQuestion();				
			}
		});

		// Next steps one question; past the last one showQuestion opens the score.
		reset.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{

					question++;
					showQuestion();

			}
		});

dbase=db.getReadableDatabase();
        // The doubt button is shown only when lessontable has at least one row for this topic.
        // The hidden button is INVISIBLE, so it keeps its space in the layout.
        Cursor cur=dbase.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()",new String[]{topicId});
        cur.moveToPosition(0);
        if(cur.getCount()>0)
		 {
        	doubtButton.setVisibility(View.VISIBLE);
		 }else
			{
				doubtButton.setVisibility(View.INVISIBLE);
			}

		cur.close();
		doubtButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
				View popupView = layoutInflater.inflate(R.layout.eng_doud, null);
				final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

				// A background drawable together with outside touch lets a touch outside the popup
				// close it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				WebView wb=(WebView)popupView.findViewById(R.id.doudweb);

				dbase=db.getReadableDatabase();
		        // A fresh random row is read on each press, so with several lesson rows a
		        // different one may appear.
		        Cursor cur=dbase.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()",new String[]{topicId});
		        cur.moveToPosition(0);
				if(cur.getCount()>0){
					String result="<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"+cur.getString(0)+"<br><br><br></body>";
					System.out.println(""+result);
					cur.close();
					wb.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "utf-8", null);			
				}
else{
	System.out.println("no data");
	cur.close();
	// With no lesson row the popup is closed again at once.
	popupWindow.dismiss();
}	

			}
		});

	}




	/**
	 * Read by onResume; while it is 0 the ad area is checked and hidden again on every resume.
	 */
	int adChecked = 0;

	/**
	 * Back goes to onBackPressed and returns false, Menu is consumed, Home returns false and other
	 * keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		else if (keyCode == KeyEvent.KEYCODE_HOME)
			return false;

		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public void onPause() {

		super.onPause();

	}

	/**
	 * Closes the points database opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		appDatabase.close();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Hide the ad area once ads have been purchased away
		if (adChecked == 0) {
			// The purchase state is re-read on resume, so a purchase made elsewhere hides the ad
			// area on return.
			adContainer = (LinearLayout) findViewById(R.id.linearadd);
			PreferenceHelper preference = new PreferenceHelper();
			String state = preference.getString(this, "pur_ads");

			if (state.equals("yes"))
				adContainer.setVisibility(View.GONE);

		}
	}

	// Touching a filled answer field gives its letter back to the option button it came from
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only in answering mode. It returns false, so the field still receives the touch for
		// its own handling.
		int guide = sharedPreferences.getInt("review", 0);
		prefsEditor.commit();

		if(guide==0)
		{
		if (questionTypes[question].equals("MF")) {
			switch (v.getId()) {
			// A filled field holds the tag of the option that filled it, so tag 3 makes option 3
			// visible again and clears the field. An empty field's tag is "", which matches none
			// of the Integer button tags.
			case R.id.btnans1:
				if (answerEdit1.getTag().equals(optionButton1.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				} else if (answerEdit1.getTag().equals(optionButton2.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				} else if (answerEdit1.getTag().equals(optionButton3.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				} else if (answerEdit1.getTag().equals(optionButton4.getTag())
						&& answerEdit1.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit1.setText("");
					answerEdit1.setTag("");
				}
				break;
			case R.id.btnans2:
				if (answerEdit2.getTag().equals(optionButton1.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				} else if (answerEdit2.getTag().equals(optionButton2.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				} else if (answerEdit2.getTag().equals(optionButton3.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				} else if (answerEdit2.getTag().equals(optionButton4.getTag())
						&& answerEdit2.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit2.setText("");
					answerEdit2.setTag("");
				}
				break;
			case R.id.btnans3:
				if (answerEdit3.getTag().equals(optionButton1.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				} else if (answerEdit3.getTag().equals(optionButton2.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				} else if (answerEdit3.getTag().equals(optionButton3.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				} else if (answerEdit3.getTag().equals(optionButton4.getTag())
						&& answerEdit3.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit3.setText("");
					answerEdit3.setTag("");
				}
				break;
			case R.id.btnans4:
				if (answerEdit4.getTag().equals(optionButton1.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton1.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				} else if (answerEdit4.getTag().equals(optionButton2.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton2.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				} else if (answerEdit4.getTag().equals(optionButton3.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton3.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				} else if (answerEdit4.getTag().equals(optionButton4.getTag())
						&& answerEdit4.getText().length() != 0) {
					optionButton4.setVisibility(View.VISIBLE);
					answerEdit4.setText("");
					answerEdit4.setTag("");
				}
				break;
			}
		} else if (questionTypes[question].equals("CO")) {
			switch (v.getId()) {
			// CO fields work the same way against the six CO option buttons.
			case R.id.edtcoans1:
				if (coAnswer1.getTag().equals(coOptionButton1.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton1.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton2.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton2.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton3.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton3.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton4.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton4.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton5.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton5.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				} else if (coAnswer1.getTag().equals(coOptionButton6.getTag())
						&& coAnswer1.getText().length() != 0) {
					coOptionButton6.setVisibility(View.VISIBLE);
					coAnswer1.setText("");
					coAnswer1.setTag("");
				}
				break;
			case R.id.edtcoans2:
				if (coAnswer2.getTag().equals(coOptionButton1.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton1.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton2.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton2.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton3.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton3.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton4.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton4.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton5.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton5.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				} else if (coAnswer2.getTag().equals(coOptionButton6.getTag())
						&& coAnswer2.getText().length() != 0) {
					coOptionButton6.setVisibility(View.VISIBLE);
					coAnswer2.setText("");
					coAnswer2.setTag("");
				}
				break;
			}
		}
		}
		return false;
	}
}
