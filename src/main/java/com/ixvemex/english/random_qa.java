/*
 * Runs a random English grammar quiz as an Android activity. onCreate reads the quiz length from
 * preferences and picks rows of topic 100 from questiontable: either a fresh random set, whose
 * uids are recorded in random_save, or a part of that saved set chosen by the click3 preference.
 * It copies their columns into parallel arrays indexed by currentIndex2. showCurrentQuestion draws
 * one question per type code (TF, MC, FB, MR, IW, MF, CO), either read-only with the stored answer
 * when ques_att is 1 or 2, or with live handlers that grade, write ques_att and ans_pos, add a
 * testreview row and move on after a delay. MR and IW questions run a ten-second countdown whose
 * expiry skips them, while MF and CO answers are filled through the activity's own onClick and
 * onTouch. Running past the last question, or choosing Submit in the back-press dialog, opens
 * showScoreDialog; it counts the saved questions by ques_att, and its rows and pie slices relaunch
 * the activity with new review3 and click3 values.
 */
package com.ixvemex.english;


import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;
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
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.view.MotionEvent;

/**
 * The activity is its own listener in three roles. It is the click listener for the MF match
 * buttons, the CO blank buttons and, in review mode, the MR and IW boxes. It is the touch listener
 * that takes a placed match or blank back out of an answer field. It is also the pie chart's
 * selection listener. Each callback checks the question type at currentIndex2, or the slice index,
 * before it acts.
 */
public class random_qa extends Activity implements View.OnClickListener,
		View.OnTouchListener,OnChartValueSelectedListener{
	
	Button buttonPrevious, buttonNext, buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionD, buttonBlankOne, buttonBlankTwo, buttonBlankThree, buttonBlankFour, buttonBlankFive, buttonBlankSix,
			buttonBlankSeven, optionButtonG ,buttonMatchA, buttonMatchB, buttonMatchC,
			buttonMatchD;
	TextView questionTextView, answerTextView, labelTextView, detailTextView, levelTextView, topicTextView, countTextView, timerTextView;
	EditText answerBox1,answerBox2,answerBox3,answerBox4,answerEdit1,answerEdit2;
	TextView resultTextView, scoreTextView, correctTextView, wrongTextView, skippedTextView, totalTextView;
	DatabaseHelper dbHelper;
	SQLiteDatabase sqdb;
	SharedPreferences prefs;
	SharedPreferences.Editor preferencesEditor;
	Cursor cursor;
	String[]  mQuesDesc, selectOptionA,
			answer;
	String[] user_answer, correctAnswers, selectOptionBFirst,
			selectOptionDFirst, qtnTypeValues, qtnCationValues,
			selectOptionAfterSel;
	/**
	 * attemptStates holds ques_att for each loaded question index. onCreate fills it from column
	 * 10 in normal mode. showCurrentQuestion then overwrites the current entry from the named
	 * ques_att column before choosing between the read-only view (1 or 2) and the interactive view
	 * (any other value), so the database, not this array, decides.
	 */
	int[] locationPos, mAnswersList, attemptStates;
	int questionNumber = 0;
	int selectedCount;
	String selectedAnswer = "";
	String typedAnswer = "";
	CheckBox[] optionCheckBoxes, choiceCheckBoxes;
	LinearLayout optionLayoutA, optionLayoutB, optionLayoutC, optionLayoutD, layoutC, layoutE, firstInputLayout, detailLayout, resultLayout;
	FrameLayout frameEditRowOne, frameEditRowTwo,frameEditRowThree, frameMatchRowA, frameMatchRowB, frameMatchRowC,frameMatchRowD;
	PredicateLayoutUser predicateLayout;
	/**
	 * correctCount is the quiz length read from the rancount preference in onCreate. It is the
	 * LIMIT of the fresh random query and the threshold below which rand_no is recycled. It is
	 * also the figure the score dialog shows as its total, independent of how many rows the query
	 * actually returned.
	 */
	int correctCount = 0;
	int wrongCount = 0;
	int skipCount = 0;
	String[] optArr1, options, optionValues, optionValues1;
	String selectedText;
	LinearLayout timerLayout;
	Chronometer chronometer;
	/**
	 * elapsedTime has two writers with opposite signs. showCurrentQuestion stores base minus now,
	 * a negative span, and rebuilds the same base from it. onBackPressed stores now minus base, a
	 * positive span, which the submit dialog's dismiss listener subtracts from the current time to
	 * rebuild the base.
	 */
	long elapsedTime = 0L;
	ProgressBar progressBar;
	/**
	 * currentIndex tells the countdown's onFinish which timeout routine to run.
	 * showCurrentQuestion sets it to 0 on every display, the interactive MR view sets 1
	 * (skipCoQuestion, which colours checkBoxesB) and the interactive IW view sets 2
	 * (skipQuestion, which colours checkBoxesA). questionCount is the number of rows the selection
	 * query returned and is the upper bound for currentIndex2.
	 */
	int currentIndex, questionCount;
	/**
	 * reviewMode mirrors the review3 preference: 0 means answers are taken and graded, and any
	 * other value means questions are only shown with their answers. Handlers re-read review3
	 * before acting, so the value that the score dialog or the pie chart commits before a relaunch
	 * is the one the new instance uses.
	 */
	int reviewMode = 0;
	String[] options2, options4;
	int position, questionPosition;
	int[] answerFlags;
	/**
	 * bestStreak counts the options currently selected on an interactive MR question. It rises on
	 * a selection and falls on a deselection. It goes back to 0 on each display and once it
	 * reaches answerPartCount, which is when revealAnswers takes over.
	 */
	int bestStreak;
	/**
	 * countDownTimer and timerRunning drive the MR and IW ten-second limit. timerRunning becomes
	 * true only when the first tick runs, not when start() is called, and every cancel in this
	 * class clears it straight away, so checks of !timerRunning start a new countdown rather than
	 * stacking a second one.
	 */
	CountDownTimer countDownTimer;
	boolean timerRunning;
	/**
	 * countdownPaused is set only when a back press cancels a running MR or IW countdown in normal
	 * mode. The submit dialog's dismiss listener reads it to decide whether to start a new
	 * countdown; Submit and Close clear it first, so only Continue or an outside dismiss restarts
	 * the countdown.
	 */
	private boolean countdownPaused = false;
	WaterWaveProgress mWaterWaveProgress;
	/**
	 * prefHelper reads and writes the indpra counter and the pur_ads flag through
	 * PreferenceHelper, separately from the gram SharedPreferences held in preferences.
	 */
	PreferenceHelper prefHelper;
	int showCount;
	String category;
	/**
	 * interstitialAd is non-null only between a successful load in onCreate and the ad's dismissal
	 * or a failed load. The score dialog's OK button shows the ad when it is present and otherwise
	 * calls resetTest directly; the ad's dismissal callback also calls resetTest, so both paths
	 * end in the same reset.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Sets the starting state before onCreate: no countdown running, no interstitial loaded, and a
	 * PreferenceHelper ready for the indpra and pur_ads lookups.
	 */
	public random_qa() {
		Color.rgb(170, 102, 205);
		Color.rgb(51, 181, 230);
		Color.rgb(152, 203, 0);
		Color.rgb(255, 187, 52);
		Color.rgb(179, 100, 53);
		timerRunning = false;
		prefHelper = new PreferenceHelper();
		showCount = 0;
		interstitialAd = null;
	}

	/**
	 * The x index tested here is the one given to each Entry in showScoreDialog: 0 for skipped, 1
	 * for right, 2 for wrong and 3 for not completed. It stays fixed whichever slices are actually
	 * present, so tapping the right slice always means index 1. Each branch commits the
	 * preferences, finishes and relaunches this activity, and onCreate reads click3 to choose its
	 * rows.
	 */
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight)
	{
		// A null entry returns before any preference is written, so nothing is relaunched.
		if(entry == null)
		{
			return;
		}
		Log.i("VAL SELECTED", "Value: " + entry.getValue() + ", xIndex: " + entry.getXIndex()
				+ ", DataSet index: " + dataSetIndex);
		// Slice 0 and slice 3 clear "review3" and set "click3" to 3 or 4. Slice 1 sets both to 1,
		// slice 2 sets "review3" to 1 and "click3" to 2, as the wrong group's row does.
		// Any other index changes nothing.
		if(entry.getXIndex()==0)
		{
			preferencesEditor.putInt("review3", 0);
			preferencesEditor.commit();
			preferencesEditor.putInt("click3", 3);
			preferencesEditor.commit();
			reviewMode=0;
			// finish() comes before startActivity, so the score dialog's instance goes away and
			// the new instance starts with fresh arrays built from the click3 value just
			// committed.
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
		else if(entry.getXIndex()==1)
		{
			preferencesEditor.putInt("review3", 1);
			preferencesEditor.commit();
			preferencesEditor.putInt("click3", 1);
			preferencesEditor.commit();
			reviewMode=1;
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
		else if(entry.getXIndex()==2)
		{
			preferencesEditor.putInt("review3", 1);
			preferencesEditor.commit();
			preferencesEditor.putInt("click3", 2);
			preferencesEditor.commit();
			reviewMode=1;
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
		else if(entry.getXIndex()==3)
		{
			preferencesEditor.putInt("review3", 0);
			preferencesEditor.commit();
			preferencesEditor.putInt("click3", 4);
			preferencesEditor.commit();
			reviewMode=0;
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
		}

	}

	/**
	 * Clearing a selection only logs; no preference changes and no relaunch.
	 */
	@Override
	public void onNothingSelected()
	{
		Log.i("PieChart", "nothing selected");
	}



    LinearLayout answerLayout;

    /**
     * optionContainer hosts the CheckBox views built for MR and IW questions. showCurrentQuestion
     * empties it on every display, so boxes from one question never carry over to the next.
     */
    PredicateLayoutUser optionContainer;

    Button extraButton;

    /**
     * currentDate is formatted as dd/MM/yyyy in onCreate. It is written into every testreview row
     * and compared with the stored dat preference to reset the daily recount.
     */
    String currentDate;
    TextView labelAnswer;
    TextView labelQuestion;

    TextView textChoiceW;
    TextView meaningTextView;

    TextView hintTextView;


    /**
     * optArr, optionCount, optArr1 and answerPartCount hold the current interactive MR or IW
     * question's options and correct answers, split on '$'. revealAnswers, revealCoAnswers and the
     * two skip routines read them after a delay, so they must stay as set until the next display.
     */
    String[] optArr;

    /**
     * optionCount is the number of '$' parts in the question text. For example, "is$are$was$were"
     * gives 4.
     */
    int optionCount;

    /**
     * answerPartCount is the number of '$' parts in the correct answer. For example, "is$was"
     * gives 2, so two selections complete the question.
     */
    int answerPartCount;

    /**
     * answerIndexes has one slot per option of the current MR or IW question: -1 when the option
     * is unselected, otherwise the option's own index. Example: with four options where the second
     * and fourth are chosen, it reads [-1, 1, -1, 3].
     */
    int[] answerIndexes;
    TextView labelTextView1;

    TextView detailView;

    TextView labelTextView3;
    TextView hintText;
    WaterWaveProgress waterWaveProgress;

    /**
     * database is reassigned from dbHelper before nearly every statement. The handlers that insert
     * into testreview close it afterwards, so the next statement always asks dbHelper for a handle
     * again instead of reusing this one.
     */
    SQLiteDatabase database;
    /**
     * preferences is the gram SharedPreferences file. It holds rancount, review3, click3, recount,
     * recou and dat, and preferencesEditor writes back to the same file.
     */
    SharedPreferences preferences;
    String questionType;
    /**
     * These arrays are parallel, indexed by currentIndex2 and sized by onCreate to the row count
     * of the chosen query. topicIds, questionIds (the uid used in every UPDATE and testreview
     * row), questionTypes (the code that picks a branch), questionTitles, questionTexts (the
     * question body, in '$'-separated parts for MR, IW, MF and CO), optionTexts2 (options split on
     * '$') and correctAnswers all come from the same cursor row.
     */
    String[] topicIds;

    String[] questionTypes;
    String[] questionTitles;
    String[] questionTexts;

    String[] optionTexts2;

    String[] questionIds;
    /**
     * checkBoxesA holds the IW boxes and checkBoxesB the MR boxes, each a fresh array of 100 slots
     * per display, so a question can have at most 100 options.
     */
    CheckBox[] checkBoxesA;
    CheckBox[] checkBoxesB;
    /**
     * answerPositions holds the stored answer per question, in a format that depends on the type:
     * "1" to "4" for TF, MC and FB buttons; ",0,2" style index lists for MR and IW; "a$b$c$d" for
     * MF; "x" or "x$y" for CO; and "0" after a reset.
     */
    String[] answerPositions;
    LinearLayout choiceLayout;
    /**
     * questionRowIds holds column 0 of each row and is used only for the rand_no update, while
     * every other update keys on the uid in questionIds.
     */
    String[] questionRowIds;
    LinearLayout questionsLayout;

    /**
     * currentIndex2 is the index of the question on screen. Next, Previous and every delayed
     * advance change it and then call showCurrentQuestion, which pulls it back into range.
     */
    int currentIndex2 = 0;
    /**
     * correctAnswer holds the IW selection as ",index" pieces in tap order, in the same format
     * that selectedAnswer uses for MR. revealCoAnswers stores it as ans_pos.
     */
    String correctAnswer = "";

    /**
     * iwSelectedCount counts the currently selected IW options, in the same way bestStreak does
     * for MR.
     */
    int iwSelectedCount = 0;

    /**
     * loopIndex is a field, not a local. The box-building loops and the lock loops inside tap
     * handlers all reuse it, so after a building loop it equals optionCount.
     */
    int loopIndex = 0;

    /**
     * Draws the question at currentIndex2 and wires its controls. It is called from onCreate,
     * Previous, Next and every delayed advance after grading, so it first undoes what the last
     * question left: counters, countdown, progress view and clickability. Out-of-range indexes are
     * pulled back, and the upper one opens the score dialog. For an in-range index it re-reads
     * ques_att and ans_pos from questiontable, then takes the read-only branch for 1 or 2 and the
     * interactive branch otherwise, each switching on the type code.
     */
    public void showCurrentQuestion() {

        // Both selection counters start at 0 for every question, so a half-made MR or IW selection
        // from the last question cannot count toward this one.
        bestStreak = 0;
        iwSelectedCount = 0;
        // The countdown view stays hidden until an interactive MR or IW question starts a new
        // countdown.
        waterWaveProgress.setVisibility(View.GONE);
        currentIndex = 0;
        // A countdown left over from an MR or IW question is cancelled here. Otherwise its
        // onFinish would still run a skip routine that advances currentIndex2 again after the user
        // has already moved on.
        if (timerRunning) {
            countDownTimer.cancel();
            timerRunning = false;
        }
        // The graded handlers disable Next and Previous while their result is on screen;
        // re-enabling them on each display lifts that lock.
        buttonNext.setClickable(true);
        buttonPrevious.setClickable(true);
        // Previous is hidden on the first question. Next stays visible on every question, because
        // moving past the last one is how the score dialog is reached.
        if (currentIndex2 == 0) {
            buttonPrevious.setVisibility(View.INVISIBLE);
        } else {
            buttonPrevious.setVisibility(View.VISIBLE);
        }
        reviewMode = preferences.getInt("review3", 0);
        preferencesEditor.commit();

        if (currentIndex2 == questionCount - 1 && reviewMode == 0) {
            buttonNext.setVisibility(View.VISIBLE);
        } else {
            buttonNext.setVisibility(View.VISIBLE);
        }

        // Previous on the first question or Next on the last steps out of range. Example: with 10
        // questions, Next on the tenth sets the index to 10, which is put back to 9 before
        // showScoreDialog runs, so Previous still works if the dialog is left.
        if (currentIndex2 < 0) {
            currentIndex2++;
            System.out.println("can not move previous");
        } else if (currentIndex2 >= questionCount) {
            currentIndex2--;
            System.out.println("can not move next");
            showScoreDialog();
        } else {
            // The stored state is read by uid each time, not taken from the onCreate arrays, so
            // answers written by the handlers are seen when the user returns to a question.
            database = dbHelper.getReadableDatabase();
            Cursor questionRow = database.rawQuery("select * from questiontable where uid='" + questionIds[currentIndex2] + "'  ", null);
            questionRow.moveToFirst();
            System.out.println("select * from questiontable where uid='" + questionIds[currentIndex2] + "'");

            attemptStates[currentIndex2] = questionRow.getInt(questionRow.getColumnIndex("ques_att"));
            answerPositions[currentIndex2] = questionRow.getString(questionRow.getColumnIndex("ans_pos"));

            // Only 1 (right) and 2 (wrong) count as answered here. A 3 written by an earlier
            // visit, or a 0, leaves the question answerable.
            if (attemptStates[currentIndex2] == 1 || attemptStates[currentIndex2] == 2) {
                // Already answered: show the stored answer next to the correct one
                System.out.println("topic id ----:" + topicIds[currentIndex2]);
                reviewMode = preferences.getInt("review3", 0);
                preferencesEditor.commit();

                // Keeps the quiz clock running across questions. Example: with base 1000 and now
                // 6000, elapsedTime is -5000 and the new base is 6000 - 5000 = 1000, so the
                // displayed 0:05 is kept and ticking restarts. In review mode the clock is hidden
                // instead.
                if (reviewMode == 0) {
                    chronometer.setVisibility(View.VISIBLE);
                    elapsedTime = chronometer.getBase() - SystemClock.elapsedRealtime();
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime() + elapsedTime);
                    chronometer.start();
                } else {
                    chronometer.setVisibility(View.INVISIBLE);
                }

                // Every container is hidden first, so only the views of the stored question's type
                // reappear below.
                optionContainer.removeAllViews();
                optionContainer.setVisibility(View.GONE);
                choiceLayout.setVisibility(View.GONE);
                optionLayoutA.setVisibility(View.GONE);
                frameMatchRowD.setVisibility(View.GONE);
                frameEditRowOne.setVisibility(View.GONE);
                frameEditRowTwo.setVisibility(View.GONE);
                frameEditRowThree.setVisibility(View.GONE);
                frameMatchRowA.setVisibility(View.GONE);
                frameMatchRowB.setVisibility(View.GONE);
                frameMatchRowC.setVisibility(View.GONE);
                layoutC.setVisibility(View.GONE);
                firstInputLayout.setVisibility(View.GONE);
                layoutE.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                optionContainer.setVisibility(View.GONE);
                choiceLayout.setVisibility(View.GONE);

                buttonOptionA.setVisibility(View.GONE);
                buttonOptionB.setVisibility(View.GONE);
                buttonOptionC.setVisibility(View.GONE);
                buttonOptionD.setVisibility(View.GONE);

                // The listback_2 background clears the right and wrong marks left on the four
                // shared option buttons by the previous question.
                buttonOptionA.setBackgroundResource(R.drawable.listback_2);
                buttonOptionB.setBackgroundResource(R.drawable.listback_2);
                buttonOptionC.setBackgroundResource(R.drawable.listback_2);
                buttonOptionD.setBackgroundResource(R.drawable.listback_2);

                // The option buttons stay unclickable in the read-only view, so an answered
                // question cannot be answered again.
                buttonOptionA.setClickable(false);
                buttonOptionB.setClickable(false);
                buttonOptionC.setClickable(false);
                buttonOptionD.setClickable(false);

                // The counter shows a one-based position. For example, index 2 of 10 shows "3/10"
                // and fills the progress bar to 3 of 10.
                labelTextView3.setText((currentIndex2 + 1) + "/" + questionCount);
                progressBar.setMax(questionCount);
                progressBar.setProgress(currentIndex2 + 1);
                questionType = questionTypes[currentIndex2];
                // A read-only TF question shows its two '$'-separated options, with the stored
                // choice marked first and the correct one marked afterwards.
                if (questionType.equals("TF")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    // TF options need at least two '$' parts, because both optionParts[0] and
                    // optionParts[1] are read.
                    String[] optionParts = optionTexts2[currentIndex2].split("\\$");
                    int optionPartCount = optionParts.length;

                    buttonOptionA.setVisibility(View.VISIBLE);
                    buttonOptionB.setVisibility(View.VISIBLE);
                    optionLayoutA.setVisibility(View.VISIBLE);
                    questionsLayout.setVisibility(View.VISIBLE);
                    labelTextView1.setText(questionTitles[currentIndex2]);
                    detailView.setText(questionTexts[currentIndex2]);
                    buttonOptionA.setText(optionParts[0]);
                    buttonOptionB.setText(optionParts[1]);

                    // ans_pos "1" or "2" marks the chosen button iw_rong first. The correct button
                    // is set to iw_right afterwards, so a right pick ends up iw_right and a wrong
                    // pick shows both marks.
                    if (answerPositions[currentIndex2].equals("1")) {
                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                    } else if (answerPositions[currentIndex2].equals("2")) {
                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                    }

                    String rightAnswer = correctAnswers[currentIndex2];
                    // Option A is compared with its spaces removed and option B as displayed. Both
                    // comparisons ignore case, and only the first match is marked.
                    if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString().replace(" ", ""))) {
                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                    } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                    }

                } else if (questionType.equals("MC")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    String[] optionText = optionTexts2[currentIndex2].split("\\$");
                    int length = optionText.length;
                    // An empty question text hides questionsLayout, so an MC question with options
                    // only shows no blank text area.
                    int hintLength = questionTexts[currentIndex2].length();

                    if (length == 2) {
                        optionLayoutA.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        if (hintLength > 0) {
                            questionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            questionsLayout.setVisibility(View.GONE);
                        }
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);

                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (length == 4) {
                        optionLayoutA.setVisibility(View.VISIBLE);
                        optionLayoutC.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        if (hintLength > 0) {
                            questionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            questionsLayout.setVisibility(View.GONE);
                        }
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);
                        buttonOptionC.setText(optionText[2]);
                        buttonOptionD.setText(optionText[3]);

                        // With four options, ans_pos "1" to "4" names the chosen button, in the
                        // same order as the option parts.
                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("3")) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("4")) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                        }
                    }

                } else if (questionType.equals("MR")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    String[] options = questionTexts[currentIndex2].split("\\$");
                    int length = options.length;
                    System.out.println("IW----Questions lenth----:" + length);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    // A new array of 100 slots is made per display, while optionContainer was
                    // emptied earlier, so box i always matches option i.
                    checkBoxesB = new CheckBox[100];
                    int[] picked = new int[length];

                    for (loopIndex = 0; loopIndex < length; loopIndex++) {
                        checkBoxesB[loopIndex] = new CheckBox(this);
                        checkBoxesB[loopIndex].setText(" " + options[loopIndex]);
                        checkBoxesB[loopIndex].setPadding(0, 8, 0, 8);
                        // The tag is the option's index, the same number that the interactive
                        // handler writes into ans_pos.
                        checkBoxesB[loopIndex].setTag(loopIndex);
                        checkBoxesB[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesB[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesB[loopIndex].setBackgroundColor(Color.TRANSPARENT);
                        checkBoxesB[loopIndex].setButtonDrawable(R.drawable.transparentshape);
                        checkBoxesB[loopIndex].setChecked(false);
                        // The activity is the listener here, and its onClick only handles MF and
                        // CO, so taps on these read-only boxes do nothing.
                        checkBoxesB[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesB[loopIndex]);
                    }

                    // Stored selection looks like ",0,2"
                    String storedSelection = answerPositions[currentIndex2].substring(1);
                    if (storedSelection.equals("")) {
                        System.out.println("come to else");
                        String[] answers = correctAnswers[currentIndex2].split("\\$");
                        int answerCount = answers.length;
                        for (int i = 0; i < length; i++) {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesB[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    // Example: ",0,2" becomes "0,2" and then ["0", "2"]. Each number must be below
                    // the option count, because it is used as an index into picked.
                    String[] selectedParts = storedSelection.split("\\,");
                    int selectedCount = selectedParts.length;
                    for (int i = 0; i < length; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < selectedCount; i++) {
                        // picked[k] is set to k for every stored index k, and every other slot
                        // stays -1.
                        picked[Integer.parseInt(selectedParts[i])] = Integer.parseInt(selectedParts[i]);
                    }
                    String[] answers = correctAnswers[currentIndex2].split("\\$");
                    int answerCount = answers.length;
                    // A picked option whose text is a correct answer turns green, and a picked
                    // option that is not turns red. An unpicked correct option gets green text but
                    // keeps its background. Example: options [a, b, c], answers "a$c" and stored
                    // ",1,2" give b red, c green, and a green text only.
                    for (int i = 0; i < length; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < answerCount; j++) {
                                if (options[picked[i]].equals(answers[j])) {
                                    checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesB[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                checkBoxesB[i].setTextColor(Color.parseColor("#EC3C3C"));
                                checkBoxesB[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;

                } else if (questionType.equals("FB")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] optionParts = optionTexts2[currentIndex2].split("\\$");
                    int optionPartCount = optionParts.length;
                    if (optionPartCount == 2) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        optionLayoutA.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        String text = questionTexts[currentIndex2];
                        questionsLayout.setVisibility(View.VISIBLE);
                        // Example: "She $ home early" is shown as "She   home early", with the gap
                        // kept where the blank was.
                        String replace = text.replace("$", " ");
                        detailView.setText(replace);
                        buttonOptionA.setText(optionParts[0]);
                        buttonOptionB.setText(optionParts[1]);

                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (optionPartCount == 4) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        optionLayoutA.setVisibility(View.VISIBLE);
                        optionLayoutC.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        String text = questionTexts[currentIndex2];
                        String answerText = correctAnswers[currentIndex2];
                        questionsLayout.setVisibility(View.VISIBLE);
                        String replace = text.replace("$", " ");
                        detailView.setText(replace);
                        buttonOptionA.setText(optionParts[0]);
                        buttonOptionB.setText(optionParts[1]);
                        buttonOptionC.setText(optionParts[2]);
                        buttonOptionD.setText(optionParts[3]);

                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("3")) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("4")) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                        }
                    }

                } else if (questionType.equals("IW")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    String[] options = questionTexts[currentIndex2].split("\\$");
                    int length = options.length;
                    System.out.println("IW----Questions lenth----:" + length);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    checkBoxesA = new CheckBox[100];
                    int[] picked = new int[length];

                    for (loopIndex = 0; loopIndex < length; loopIndex++) {
                        checkBoxesA[loopIndex] = new CheckBox(this);
                        checkBoxesA[loopIndex].setText(" " + options[loopIndex]);
                        checkBoxesA[loopIndex].setPadding(0, 8, 0, 8);
                        checkBoxesA[loopIndex].setTag(loopIndex);
                        checkBoxesA[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesA[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesA[loopIndex].setBackgroundColor(Color.TRANSPARENT);
                        checkBoxesA[loopIndex].setButtonDrawable(R.drawable.transparentshape);
                        checkBoxesA[loopIndex].setChecked(false);
                        checkBoxesA[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesA[loopIndex]);
                    }

                    // Stored selection looks like ",0,2"
                    String storedSelection = answerPositions[currentIndex2].substring(1);
                    if (storedSelection.equals("")) {
                        System.out.println("come to else");
                        String[] answers = correctAnswers[currentIndex2].split("\\$");
                        int answerCount = answers.length;
                        for (int i = 0; i < length; i++) {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesA[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    String[] selectedParts = storedSelection.split("\\,");
                    int selectedCount = selectedParts.length;
                    for (int i = 0; i < length; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < selectedCount; i++) {
                        picked[Integer.parseInt(selectedParts[i])] = Integer.parseInt(selectedParts[i]);
                    }
                    String[] answers = correctAnswers[currentIndex2].split("\\$");
                    int answerCount = answers.length;
                    for (int i = 0; i < length; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < answerCount; j++) {
                                if (options[picked[i]].equals(answers[j])) {
                                    checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesA[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                checkBoxesA[i].setTextColor(Color.parseColor("#EC3C3C"));
                                checkBoxesA[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;

                } else if (questionType.equals("MF")) {
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] optionParts = optionTexts2[currentIndex2].split("\\$");
                    int optionPartCount = optionParts.length;
                    System.out.println("mf------" + optionPartCount);
                    String[] mfQuestions = questionTexts[currentIndex2].split("\\$");

                    labelTextView1.setText(questionTitles[currentIndex2]);

                    // frameMatchRowD holds the Question and Answer column headings set just below.
                    frameMatchRowD.setVisibility(View.VISIBLE);

                    labelAnswer.setText("Answer");
                    labelQuestion.setText("Question");

                    frameEditRowOne.setVisibility(View.VISIBLE);
                    frameEditRowTwo.setVisibility(View.VISIBLE);
                    frameEditRowThree.setVisibility(View.VISIBLE);
                    frameMatchRowA.setVisibility(View.VISIBLE);
                    frameMatchRowB.setVisibility(View.VISIBLE);
                    frameMatchRowC.setVisibility(View.VISIBLE);

                    textChoiceW.setVisibility(View.VISIBLE);
                    meaningTextView.setVisibility(View.VISIBLE);
                    hintTextView.setVisibility(View.VISIBLE);
                    countTextView.setVisibility(View.VISIBLE);

                    // The match buttons stay hidden, so answers cannot be placed or removed in the
                    // read-only view.
                    buttonMatchA.setVisibility(View.GONE);
                    buttonMatchB.setVisibility(View.GONE);
                    buttonMatchC.setVisibility(View.GONE);
                    buttonMatchD.setVisibility(View.GONE);

                    answerBox1.setVisibility(View.VISIBLE);
                    answerBox2.setVisibility(View.VISIBLE);
                    answerBox3.setVisibility(View.VISIBLE);
                    answerBox4.setVisibility(View.VISIBLE);

                    // Empty tags mean no match button owns a box. onTouch compares these tags with
                    // the button tags 1 to 4, so a "" tag is never cleared.
                    answerBox1.setTag("");
                    answerBox2.setTag("");
                    answerBox3.setTag("");
                    answerBox4.setTag("");

                    answerBox1.setBackgroundResource(R.drawable.iw_click);
                    answerBox2.setBackgroundResource(R.drawable.iw_click);
                    answerBox3.setBackgroundResource(R.drawable.iw_click);
                    answerBox4.setBackgroundResource(R.drawable.iw_click);

                    textChoiceW.setText(mfQuestions[0]);
                    meaningTextView.setText(mfQuestions[1]);
                    hintTextView.setText(mfQuestions[2]);
                    countTextView.setText(mfQuestions[3]);

                    // The stored answer needs four '$' parts. Example: "cat$dog$sun$tree" puts
                    // cat, dog, sun and tree in boxes one to four.
                    String[] givenMatches = answerPositions[currentIndex2].split("\\$");
                    answerBox1.setText("" + givenMatches[0]);
                    answerBox2.setText("" + givenMatches[1]);
                    answerBox3.setText("" + givenMatches[2]);
                    answerBox4.setText("" + givenMatches[3]);

                    // Each box is compared with its correct answer without regard to case, and is
                    // marked right or wrong on its own.
                    String[] mfAnswers = correctAnswers[currentIndex2].split("\\$");
                    if (answerBox1.getText().toString().equalsIgnoreCase(mfAnswers[0])) {
                        answerBox1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox1.setBackgroundResource(R.drawable.iw_rong);
                    }

                    if (answerBox2.getText().toString().equalsIgnoreCase(mfAnswers[1])) {
                        answerBox2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    if (answerBox3.getText().toString().equalsIgnoreCase(mfAnswers[2])) {
                        answerBox3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox3.setBackgroundResource(R.drawable.iw_rong);
                    }

                    if (answerBox4.getText().toString().equalsIgnoreCase(mfAnswers[3])) {
                        answerBox4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    // The hint appears only when at least one box is wrong. It lists
                    // optionTexts2's four parts numbered 1 to 4; when every box is right, hintText
                    // is left as it was.
                    if (!answerBox1.getText().toString().equalsIgnoreCase(mfAnswers[0])
                            || !answerBox2.getText().toString().equalsIgnoreCase(mfAnswers[1])
                            || !answerBox3.getText().toString().equalsIgnoreCase(mfAnswers[2])
                            || !answerBox4.getText().toString().equalsIgnoreCase(mfAnswers[3])) {
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText("1." + optionParts[0] + "," + "2." + optionParts[1] + "," + "3." + optionParts[2] + "," + "4." + optionParts[3]);
                    }

                } else if (questionType.equals("CO")) {
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    String[] contextLines = questionTexts[currentIndex2].split("\\$");
                    // The two text views receive the first and second "$" parts in this read-only
                    // view.
                    questionTextView.setText(contextLines[0]);
                    resultTextView.setText(contextLines[1]);

                    // answerLayout is made visible here, so the answer text area is shown in the
                    // read-only CO view.
                    answerLayout.setVisibility(View.VISIBLE);
                    layoutC.setVisibility(View.VISIBLE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    answerEdit1.setVisibility(View.GONE);
                    answerEdit2.setVisibility(View.GONE);

                    // One correct part shows answerEdit1 only, and two parts show both fields. The
                    // stored ans_pos must then have as many '$' parts.
                    int strLenth = correctAnswers[currentIndex2].split("\\$").length;
                    if (strLenth == 1) {
                        answerEdit1.setVisibility(View.VISIBLE);
                        answerEdit1.setTag("");
                        String[] givenAnswers = answerPositions[currentIndex2].split("\\$");
                        answerEdit1.setText("" + givenAnswers[0]);
                    } else if (strLenth == 2) {
                        answerEdit1.setVisibility(View.VISIBLE);
                        answerEdit2.setVisibility(View.VISIBLE);
                        answerEdit1.setTag("");
                        answerEdit2.setTag("");
                        String[] givenAnswers = answerPositions[currentIndex2].split("\\$");
                        answerEdit1.setText("" + givenAnswers[0]);
                        answerEdit2.setText("" + givenAnswers[1]);
                    }

                    String[] expectedParts = correctAnswers[currentIndex2].split("\\$");
                    if (expectedParts.length == 1) {
                        // A filled field is locked so the stored answer cannot be edited while it
                        // is reviewed.
                        if (answerEdit1.getText().length() != 0) {
                            answerEdit1.setEnabled(false);
                            answerEdit1.setFocusable(false);
                            for (int i = 0; i < expectedParts.length; i++) {
                                answerPositions[currentIndex2] = answerEdit1.getText().toString();
                            }
                        }
                        if (answerEdit1.getText().toString().equalsIgnoreCase(expectedParts[0])) {
                            answerEdit1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    // With two parts, each field is marked right or wrong on its own; both are
                    // locked only when both are filled.
                    if (expectedParts.length == 2) {
                        if ((answerEdit1.getText().length() != 0) && (answerEdit2.getText().length() != 0)) {
                            answerEdit1.setEnabled(false);
                            answerEdit2.setEnabled(false);
                            answerEdit1.setFocusable(false);
                            answerEdit2.setFocusable(false);
                        }
                        if (answerEdit1.getText().toString().equalsIgnoreCase(expectedParts[0])) {
                            answerEdit1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (answerEdit2.getText().toString().equalsIgnoreCase(expectedParts[1])) {
                            answerEdit2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            answerEdit2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }

            } else {
                System.out.println("topic id ----:" + topicIds[currentIndex2]);
                int reviewFlag = preferences.getInt("review3", 0);
                preferencesEditor.commit();

                // Only a first visit in normal mode marks the question. Revisiting an answered
                // question, or any visit in review mode, leaves ques_att unchanged.
                if (attemptStates[currentIndex2] == 1 || attemptStates[currentIndex2] == 2 || reviewFlag != 0) {
                } else {
                    // Mark as seen but not answered
                    database = dbHelper.getWritableDatabase();
                    // ques_att 3 is what the score dialog counts as skipped, so opening a question
                    // and leaving without answering counts it there until a handler writes 1 or 2.
                    database.execSQL("UPDATE questiontable SET ques_att='3'where uid='" + questionIds[currentIndex2] + "' ;");
                    System.out.println("UPDATE questiontable SET ques_att='3'where uid='" + questionIds[currentIndex2] + "' ;");
                    // The indpra counter goes up by one, and goes back to 0 once it reads 15.
                    prefHelper.putInt(random_qa.this, "indpra", prefHelper.getInt(random_qa.this, "indpra") + 1);
                    if (prefHelper.getInt(this, "indpra") == 15) {
                        prefHelper.putInt(this, "indpra", 0);
                    }
                }

                reviewMode = preferences.getInt("review3", 0);
                preferencesEditor.commit();

                if (reviewMode == 0) {
                    chronometer.setVisibility(View.VISIBLE);
                    elapsedTime = chronometer.getBase() - SystemClock.elapsedRealtime();
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime() + elapsedTime);
                    chronometer.start();
                } else {
                    chronometer.setVisibility(View.INVISIBLE);
                }

                database = dbHelper.getReadableDatabase();
                // rand_no 1 takes the row out of onCreate's fresh-set query, which selects rand_no
                // '0', until onCreate resets every rand_no when too few unused rows remain.
                database.execSQL("UPDATE questiontable SET rand_no='1' WHERE id='" + questionRowIds[currentIndex2] + "';");

                System.out.println("UPDATE questiontable SET rand_no='1' WHERE id='" + questionRowIds[currentIndex2] + "';");

                System.out.println("atten----:" + attemptStates[currentIndex2]);
                // The boxes from an earlier MR or IW question are removed before any new ones are
                // added.
                optionContainer.removeAllViews();

                choiceLayout.setVisibility(View.VISIBLE);

                buttonOptionA.setVisibility(View.GONE);
                buttonOptionB.setVisibility(View.GONE);
                buttonOptionC.setVisibility(View.GONE);
                buttonOptionD.setVisibility(View.GONE);

                buttonOptionA.setBackgroundResource(R.drawable.listback_2);
                buttonOptionB.setBackgroundResource(R.drawable.listback_2);
                buttonOptionC.setBackgroundResource(R.drawable.listback_2);
                buttonOptionD.setBackgroundResource(R.drawable.listback_2);

                // The option buttons become clickable again, because the answered view and the
                // graded handlers make them unclickable.
                buttonOptionA.setClickable(true);
                buttonOptionB.setClickable(true);
                buttonOptionC.setClickable(true);
                buttonOptionD.setClickable(true);

                labelTextView3.setText((currentIndex2 + 1) + "/" + questionCount);
                progressBar.setMax(questionCount);
                progressBar.setProgress(currentIndex2 + 1);
                questionType = questionTypes[currentIndex2];
                // A TF question in answer mode: the two options are shown and each gets a handler
                // that grades the tap, records it and advances.
                if (questionType.equals("TF")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] optionParts = optionTexts2[currentIndex2].split("\\$");

                    int optionPartCount = optionParts.length;

                    buttonOptionA.setVisibility(View.VISIBLE);
                    buttonOptionB.setVisibility(View.VISIBLE);
                    optionLayoutA.setVisibility(View.VISIBLE);
                    questionsLayout.setVisibility(View.VISIBLE);
                    labelTextView1.setText(questionTitles[currentIndex2]);
                    detailView.setText(questionTexts[currentIndex2]);
                    buttonOptionA.setText(optionParts[0]);
                    buttonOptionB.setText(optionParts[1]);

                    // In review mode the correct option is marked at once. The click handlers
                    // below still run, but they skip grading.
                    if (reviewMode != 0) {

                        String rightAnswer = correctAnswers[currentIndex2];

                        if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        }

                    }

                    // In normal mode the tap locks both options and navigation, marks the result,
                    // writes ques_att 1 or 2 and ans_pos "1", and advances after 1.5 s. A
                    // testreview row with clickid 1 is inserted on every tap, in review mode as
                    // well.
                    buttonOptionA.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            reviewMode = preferences.getInt("review3", 0);
                            preferencesEditor.commit();
                            if (reviewMode == 0) {
                                buttonOptionA.setClickable(false);
                                buttonOptionB.setClickable(false);
                                buttonNext.setClickable(false);
                                buttonPrevious.setClickable(false);
                                // The answer is compared with the button text, ignoring case. For
                                // example, a correct answer "true" matches a button labelled
                                // "True".
                                String correctAnswer = correctAnswers[currentIndex2];

                                if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                    buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                    // The advance is posted, so the updates below still use the
                                    // current value of currentIndex2. The increment runs only
                                    // after this handler has returned.
                                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                } else {
                                    buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                }
                                // ans_pos "1" records that the first option was chosen. The
                                // read-only view uses it to place the iw_rong mark.
                                database = dbHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                        + questionIds[currentIndex2] + "';");
                            }
                            // count is the recount preference, the number of fresh sets started
                            // today, so testreview rows from the same set share a count.
                            int attemptNumber = preferences.getInt("recount", 0);

                            database = dbHelper.getWritableDatabase();
                            ContentValues reviewValues = new ContentValues();
                            reviewValues.put("uid", questionIds[currentIndex2]);
                            reviewValues.put("clickid", 1);
                            reviewValues.put("date", currentDate);
                            reviewValues.put("count", attemptNumber);
                            reviewValues.put("testtype", "Randomqa");
                            reviewValues.put("title", "Random Q&A");
                            database.insert("testreview", null, reviewValues);
                            System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            database.close();

                        }
                    });
                    // The same as option A's handler, with ans_pos "2" and clickid 2.
                    buttonOptionB.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            reviewMode = preferences.getInt("review3", 0);
                            preferencesEditor.commit();
                            if (reviewMode == 0) {
                                buttonOptionA.setClickable(false);
                                buttonOptionB.setClickable(false);
                                buttonNext.setClickable(false);
                                buttonPrevious.setClickable(false);
                                String correctAnswer = correctAnswers[currentIndex2];

                                if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                    buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                } else {

                                    buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                }
                                database = dbHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                        + questionIds[currentIndex2] + "';");

                            }
                            int attemptNumber = preferences.getInt("recount", 0);

                            database = dbHelper.getWritableDatabase();
                            ContentValues reviewValues = new ContentValues();
                            reviewValues.put("uid", questionIds[currentIndex2]);
                            reviewValues.put("clickid", 2);
                            reviewValues.put("date", currentDate);
                            reviewValues.put("count", attemptNumber);
                            reviewValues.put("testtype", "Randomqa");
                            reviewValues.put("title", "Random Q&A");
                            database.insert("testreview", null, reviewValues);
                            System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                            System.out.println("Data added to testreview table");
                            database.close();

                        }
                    });

                } else if (questionType.equals("MC")) {

                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    String[] optionText = optionTexts2[currentIndex2].split("\\$");
                    int length = optionText.length;
                    int hintLength = questionTexts[currentIndex2].length();

                    choiceLayout.setVisibility(View.GONE);

                    if (length == 2) {
                        optionLayoutA.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        if (hintLength > 0) {
                            questionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            questionsLayout.setVisibility(View.GONE);
                        }
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);
                        // review3 is read again here, just before the review marks are drawn.
                        reviewMode = preferences.getInt("review3", 0);
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];

                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            }

                        }

                        // The two-option MC handlers match TF's: lock, mark, write ques_att and
                        // ans_pos "1", insert testreview with clickid 1, and advance after 1.5 s.
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                            + questionIds[currentIndex2] + "';");
                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 1);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();
                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {

                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 2);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                    } else if (length == 4) {
                        // With four options every handler also locks C and D, and a wrong pick
                        // marks the first other button whose text equals the correct answer.
                        optionLayoutA.setVisibility(View.VISIBLE);

                        optionLayoutC.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        if (hintLength > 0) {
                            questionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            questionsLayout.setVisibility(View.GONE);
                        }
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);
                        buttonOptionC.setText(optionText[2]);
                        buttonOptionD.setText(optionText[3]);
                        reviewMode = preferences.getInt("review3", 0);
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];

                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                            }

                        }

                        // Option A of a four-option MC question writes ans_pos "1" and clickid 1.
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        // This else-if chain marks at most one other button
                                        // iw_right, the first whose text matches the answer.
                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 1);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                        // Option B writes ans_pos "2" and clickid 2, and otherwise follows option
                        // A.
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 2);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                        // Option C writes ans_pos "3" and clickid 3.
                        buttonOptionC.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");

                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 3);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                        // Option D writes ans_pos "4" and clickid 4.
                        buttonOptionD.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 4);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });

                    }

                } else if (questionType.equals("MR")) {

                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    // Options come from the question text and answers from the correct answer,
                    // each split on '$'. For example, "go$goes$went" and "goes$went" give three
                    // options and two answers.
                    optArr = questionTexts[currentIndex2].split("\\$");
                    optionCount = optArr.length;
                    System.out.println("IW----Questions lenth----:" + optionCount);

                    optArr1 = correctAnswers[currentIndex2].split("\\$");
                    answerPartCount = optArr1.length;

                    System.out.println("IW Ans Le-----" + answerPartCount);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    // In normal mode the countdown starts as soon as the question is shown, unless
                    // one is already running.
                    if (reviewMode == 0) {
                        if (!timerRunning) {
                            startCountdown();
                            waterWaveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    // currentIndex 1 makes the countdown's onFinish call skipCoQuestion, which
                    // colours checkBoxesB, the boxes built here.
                    currentIndex = 1;
                    checkBoxesB = new CheckBox[100];

                    answerIndexes = new int[optionCount];

                    for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {
                        answerIndexes[loopIndex] = -1;
                        checkBoxesB[loopIndex] = new CheckBox(this);
                        checkBoxesB[loopIndex].setText(" " + optArr[loopIndex]);

                        checkBoxesB[loopIndex].setPadding(0, 8, 0, 8);
                        checkBoxesB[loopIndex].setTag(loopIndex);
                        checkBoxesB[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesB[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesB[loopIndex].setBackgroundColor(Color.TRANSPARENT);
                        checkBoxesB[loopIndex].setButtonDrawable(R.drawable.transparentshape);

                        checkBoxesB[loopIndex].setChecked(false);
                        // The activity listener is set first and then, in normal mode, replaced by
                        // the tap handler below. In review mode it stays, and onClick ignores MR.
                        checkBoxesB[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesB[loopIndex]);
                        // selectedAnswer is cleared once per box but built only by taps, so it
                        // always starts empty for this question.
                        selectedAnswer = "";

                        reviewMode = preferences.getInt("review3", 0);
                        preferencesEditor.commit();
                        if (reviewMode == 0) {
                            checkBoxesB[loopIndex].setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // Cancelling and then starting gives every tap a full ten
                                    // seconds, counted from that tap.
                                    if (timerRunning) {
                                        countDownTimer.cancel();
                                        timerRunning = false;
                                    }

                                    if (!timerRunning) {
                                        startCountdown();

                                        waterWaveProgress.setVisibility(View.VISIBLE);
                                    }

                                    // The tag set when the box was created is the option's index.
                                    // A first tap selects the option: it is counted, appended as
                                    // ",index" to selectedAnswer, and recorded in answerIndexes. A
                                    // second tap on the same option deselects it, sets its slot
                                    // back to -1 and rebuilds selectedAnswer without it.
                                    int optionIndex = (int) view.getTag();
                                    if (answerIndexes[optionIndex] == -1) {
                                        bestStreak++;
                                        System.out.println("cnt----" + bestStreak);
                                        selectedAnswer = selectedAnswer + "," + optionIndex;
                                        answerIndexes[optionIndex] = optionIndex;
                                        checkBoxesB[(int) view.getTag()].setBackgroundResource(R.drawable.iw_click);
                                        // All answers picked: lock the options and show the result
                                        if (bestStreak == answerPartCount) {
                                            for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {

                                                checkBoxesB[loopIndex].setEnabled(false);
                                            }

                                            // Navigation stays locked until revealAnswers
                                            // advances, so the recorded answer belongs to this
                                            // question.
                                            buttonNext.setClickable(false);
                                            buttonPrevious.setClickable(false);

                                            // The counter goes back to 0 at once, so it starts
                                            // clean for the next question's taps.
                                            bestStreak = 0;
                                            waterWaveProgress.setVisibility(View.GONE);

                                            // The countdown is cancelled before revealAnswers, so
                                            // its onFinish cannot also skip this question.
                                            countDownTimer.cancel();
                                            timerRunning = false;

                                            revealAnswers();
                                        }

                                    } else {
                                        // Example: with ",0,2,3" selected, tapping option 2 again
                                        // sets its slot to -1 and rebuilds the string from the
                                        // remaining slots as ",0,3", in index order rather than
                                        // tap order.
                                        checkBoxesB[(int) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        bestStreak--;
                                        answerIndexes[optionIndex] = -1;
                                        selectedAnswer = "";
                                        for (int k = 0; k < optionCount; k++) {
                                            if (answerIndexes[k] != -1) selectedAnswer = selectedAnswer + "," + k;
                                        }
                                    }

                                }
                            });
                        } else {
                            // In review mode no tap handler is set, and options whose text equals
                            // a correct answer get green text.
                            for (int i = 0; i < optionCount; i++) {
                                if (answerIndexes[i] == -1) {
                                    for (int j = 0; j < answerPartCount; j++) {
                                        if (optArr[i].equals(optArr1[j])) {
                                            checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }

                    }
                } else if (questionType.equals("FB")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    // The sentence area is always shown for FB, since the blank lives in the
                    // question text.
                    questionsLayout.setVisibility(View.VISIBLE);
                    String[] optionParts = optionTexts2[currentIndex2].split("\\$");
                    int optionPartCount = optionParts.length;
                    if (optionPartCount == 2) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        optionLayoutA.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        String replace = questionTexts[currentIndex2].replace("$", " ");
                        detailView.setText(replace);
                        buttonOptionA.setText(optionParts[0]);
                        buttonOptionB.setText(optionParts[1]);
                        // reviewMode here is the value read at the top of the interactive branch,
                        // not read again from preferences.
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];

                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            }

                        }
                        // Option A of a two-option FB question writes ans_pos "1" and clickid 1,
                        // then advances after 1.5 s.
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                            + questionIds[currentIndex2] + "';");
                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 1);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();
                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {

                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();
                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 2);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                    } else if (optionPartCount == 4) {
                        // Four-option FB needs exactly four '$' parts; with other counts above
                        // two, no option buttons are shown.
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        optionLayoutA.setVisibility(View.VISIBLE);
                        optionLayoutC.setVisibility(View.VISIBLE);
                        questionsLayout.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);

                        String replace = questionTexts[currentIndex2].replace("$", " ");

                        detailView.setText(replace);
                        buttonOptionA.setText(optionParts[0]);
                        buttonOptionB.setText(optionParts[1]);
                        buttonOptionC.setText(optionParts[2]);
                        buttonOptionD.setText(optionParts[3]);
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];

                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                            }

                        }
                        // Option A of four-option FB: the same lock, mark, write and advance steps
                        // as the MC handler, with ans_pos "1".
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 1);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 2);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                        buttonOptionC.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);
                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");

                                    }

                                    database = dbHelper.getWritableDatabase();

                                    database.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 3);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");
                                database.close();

                            }
                        });
                        buttonOptionD.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        database = dbHelper.getWritableDatabase();

                                        database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    database = dbHelper.getWritableDatabase();
                                    database.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int attemptNumber = preferences.getInt("recount", 0);

                                database = dbHelper.getWritableDatabase();
                                ContentValues reviewValues = new ContentValues();
                                reviewValues.put("uid", questionIds[currentIndex2]);
                                reviewValues.put("clickid", 4);
                                reviewValues.put("date", currentDate);
                                reviewValues.put("count", attemptNumber);
                                reviewValues.put("testtype", "Randomqa");
                                reviewValues.put("title", "Random Q&A");
                                database.insert("testreview", null, reviewValues);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                                System.out.println("Data added to testreview table");

                                database.close();

                            }
                        });
                    }

                } else if (questionType.equals("IW")) {
                    frameMatchRowD.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    optArr = questionTexts[currentIndex2].split("\\$");
                    optionCount = optArr.length;
                    System.out.println("IW----Questions lenth----:" + optionCount);

                    optArr1 = correctAnswers[currentIndex2].split("\\$");
                    answerPartCount = optArr1.length;

                    System.out.println("IW Ans Le-----" + answerPartCount);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    if (reviewMode == 0) {
                        if (!timerRunning) {
                            startCountdown();
                            waterWaveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    // currentIndex 2 makes the countdown's onFinish call skipQuestion, which
                    // colours checkBoxesA, the boxes built here.
                    currentIndex = 2;
                    checkBoxesA = new CheckBox[100];
                    answerIndexes = new int[optionCount];

                    for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {

                        answerIndexes[loopIndex] = -1;
                        checkBoxesA[loopIndex] = new CheckBox(this);
                        checkBoxesA[loopIndex].setText(" " + optArr[loopIndex]);

                        checkBoxesA[loopIndex].setPadding(0, 8, 0, 8);
                        checkBoxesA[loopIndex].setTag(loopIndex);
                        checkBoxesA[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesA[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesA[loopIndex].setBackgroundColor(Color.TRANSPARENT);
                        checkBoxesA[loopIndex].setButtonDrawable(R.drawable.transparentshape);
                        checkBoxesA[loopIndex].setChecked(false);
                        checkBoxesA[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesA[loopIndex]);
                        // The IW selection string starts empty for each question; only taps add to
                        // it.
                        correctAnswer = "";

                        reviewMode = preferences.getInt("review3", 0);
                        preferencesEditor.commit();
                        if (reviewMode == 0) {

                            checkBoxesA[loopIndex].setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    if (timerRunning) {
                                        countDownTimer.cancel();
                                        timerRunning = false;
                                    }

                                    if (!timerRunning) {
                                        startCountdown();
                                        waterWaveProgress.setVisibility(View.VISIBLE);
                                    }

                                    // As in MR, the tag is the option's index, and a second tap on
                                    // the same box deselects it.
                                    int optionIndex = (int) view.getTag();
                                    if (answerIndexes[optionIndex] == -1) {
                                        iwSelectedCount++;
                                        correctAnswer = correctAnswer + "," + optionIndex;
                                        System.out.println("iw stored----" + correctAnswer);
                                        answerIndexes[optionIndex] = optionIndex;
                                        checkBoxesA[(int) view.getTag()].setBackgroundResource(R.drawable.iw_click);
                                        // All answers picked: lock the options and show the result
                                        if (iwSelectedCount == answerPartCount) {
                                            for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {

                                                checkBoxesA[loopIndex].setEnabled(false);
                                            }

                                            buttonNext.setClickable(false);
                                            buttonPrevious.setClickable(false);

                                            iwSelectedCount = 0;
                                            waterWaveProgress.setVisibility(View.GONE);

                                            countDownTimer.cancel();
                                            timerRunning = false;

                                            // revealCoAnswers grades checkBoxesA and stores
                                            // correctAnswer as ans_pos. The countdown has already
                                            // been cancelled above.
                                            revealCoAnswers();
                                        }

                                    } else {
                                        // Deselection rebuilds correctAnswer from answerIndexes in
                                        // index order. For example, ",3,1" with option 3 removed
                                        // becomes ",1".
                                        checkBoxesA[(int) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        iwSelectedCount--;
                                        answerIndexes[optionIndex] = -1;
                                        correctAnswer = "";
                                        for (int k = 0; k < optionCount; k++) {
                                            if (answerIndexes[k] != -1) correctAnswer = correctAnswer + "," + k;
                                        }
                                    }

                                }
                            });
                        } else {
                            // In review mode only the green text for correct options is applied,
                            // and taps go to onClick, which ignores IW.
                            for (int i = 0; i < optionCount; i++) {
                                if (answerIndexes[i] == -1) {
                                    for (int j = 0; j < answerPartCount; j++) {
                                        if (optArr[i].equals(optArr1[j])) {
                                            checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }

                    }
                } else if (questionType.equals("MF")) {

                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] optionParts = optionTexts2[currentIndex2].split("\\$");
                    int optionPartCount = optionParts.length;
                    System.out.println("mf------" + optionPartCount);
                    String[] mfQuestions = questionTexts[currentIndex2].split("\\$");
                    int mfQuestionCount = mfQuestions.length;

                    labelTextView1.setText(questionTitles[currentIndex2]);

                    frameMatchRowD.setVisibility(View.VISIBLE);

                    labelAnswer.setText("Answer");
                    labelQuestion.setText("Question");

                    frameEditRowOne.setVisibility(View.VISIBLE);
                    frameEditRowTwo.setVisibility(View.VISIBLE);
                    frameEditRowThree.setVisibility(View.VISIBLE);

                    frameMatchRowA.setVisibility(View.VISIBLE);
                    frameMatchRowB.setVisibility(View.VISIBLE);
                    frameMatchRowC.setVisibility(View.VISIBLE);

                    textChoiceW.setVisibility(View.VISIBLE);
                    meaningTextView.setVisibility(View.VISIBLE);
                    hintTextView.setVisibility(View.VISIBLE);
                    countTextView.setVisibility(View.VISIBLE);

                    // Match buttons become visible again, because onClick hides each one as it is
                    // placed.
                    buttonMatchA.setVisibility(View.VISIBLE);
                    buttonMatchB.setVisibility(View.VISIBLE);
                    buttonMatchC.setVisibility(View.VISIBLE);
                    buttonMatchD.setVisibility(View.VISIBLE);

                    answerBox1.setVisibility(View.VISIBLE);
                    answerBox2.setVisibility(View.VISIBLE);
                    answerBox3.setVisibility(View.VISIBLE);
                    answerBox4.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);

                    // The boxes are emptied, because onClick fills the first empty box and
                    // checkFillAnswers grades only when all four are filled.
                    answerBox1.setText("");
                    answerBox2.setText("");
                    answerBox3.setText("");
                    answerBox4.setText("");
                    answerBox1.setTag("");
                    answerBox2.setTag("");
                    answerBox3.setTag("");
                    answerBox4.setTag("");

                    answerBox1.setBackgroundResource(R.drawable.iw_click);
                    answerBox2.setBackgroundResource(R.drawable.iw_click);
                    answerBox3.setBackgroundResource(R.drawable.iw_click);
                    answerBox4.setBackgroundResource(R.drawable.iw_click);

                    // The question text needs four '$' parts, one per row.
                    textChoiceW.setText(mfQuestions[0]);
                    meaningTextView.setText(mfQuestions[1]);
                    hintTextView.setText(mfQuestions[2]);
                    countTextView.setText(mfQuestions[3]);

                    // The options need four '$' parts; each button's text is what gets copied into
                    // a box.
                    buttonMatchA.setText(optionParts[0]);
                    buttonMatchB.setText(optionParts[1]);
                    buttonMatchC.setText(optionParts[2]);
                    buttonMatchD.setText(optionParts[3]);

                } else if (questionType.equals("CO")) {
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);
                    questionsLayout.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowC.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    // All six blank buttons are hidden first, so a three-option question never
                    // shows buttons four to six from an earlier one.
                    buttonBlankOne.setVisibility(View.GONE);
                    buttonBlankTwo.setVisibility(View.GONE);
                    buttonBlankThree.setVisibility(View.GONE);
                    buttonBlankFour.setVisibility(View.GONE);
                    buttonBlankFive.setVisibility(View.GONE);
                    buttonBlankSix.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.GONE);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    String[] contextLines = questionTexts[currentIndex2].split("\\$");
                    questionTextView.setText(contextLines[0]);
                    // The interactive CO view needs two "$" parts in questionTexts, or contextLines[1]
                    // throws.
                    resultTextView.setText(contextLines[1]);

                    // Only three or six options are handled. Other counts leave the blank buttons
                    // and answer fields hidden.
                    String[] blankOptions = optionTexts2[currentIndex2].split("\\$");
                    int optionPartCount = blankOptions.length;
                    if (optionPartCount == 3) {
                        layoutC.setVisibility(View.VISIBLE);
                        firstInputLayout.setVisibility(View.VISIBLE);
                        layoutE.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.VISIBLE);
                        answerEdit1.setVisibility(View.GONE);
                        answerEdit2.setVisibility(View.GONE);
                        int strLenth = correctAnswers[currentIndex2].split("\\$").length;
                        if (strLenth == 1) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                            // The fields are not focusable, so they can be filled only by tapping
                            // blank buttons, and onTouch can empty them.
                            answerEdit1.setFocusable(false);
                        } else if (strLenth == 2) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit2.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit2.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit2.setText("");
                            answerEdit1.setTag("");
                            answerEdit2.setTag("");
                            answerEdit1.setFocusable(false);
                            answerEdit2.setFocusable(false);
                        }
                        buttonBlankOne.setVisibility(View.VISIBLE);
                        buttonBlankTwo.setVisibility(View.VISIBLE);
                        buttonBlankThree.setVisibility(View.VISIBLE);
                        buttonBlankOne.setText("");
                        buttonBlankTwo.setText("");
                        buttonBlankThree.setText("");
                        buttonBlankOne.setText(blankOptions[0]);
                        buttonBlankTwo.setText(blankOptions[1]);
                        buttonBlankThree.setText(blankOptions[2]);
                    } else if (optionPartCount == 6) {
                        layoutC.setVisibility(View.VISIBLE);
                        firstInputLayout.setVisibility(View.VISIBLE);
                        layoutE.setVisibility(View.VISIBLE);
                        detailLayout.setVisibility(View.VISIBLE);
                        answerEdit1.setVisibility(View.GONE);
                        answerEdit2.setVisibility(View.GONE);
                        int strLenth = correctAnswers[currentIndex2].split("\\$").length;
                        if (strLenth == 1) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                            answerEdit1.setFocusable(false);
                        } else if (strLenth == 2) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit2.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit2.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit2.setText("");
                            answerEdit1.setTag("");
                            answerEdit2.setTag("");
                            answerEdit1.setFocusable(false);
                            answerEdit2.setFocusable(false);
                        }
                        buttonBlankOne.setVisibility(View.VISIBLE);
                        buttonBlankTwo.setVisibility(View.VISIBLE);
                        buttonBlankThree.setVisibility(View.VISIBLE);
                        buttonBlankFour.setVisibility(View.VISIBLE);
                        buttonBlankFive.setVisibility(View.VISIBLE);
                        buttonBlankSix.setVisibility(View.VISIBLE);
                        buttonBlankOne.setText("");
                        buttonBlankTwo.setText("");
                        buttonBlankThree.setText("");
                        buttonBlankFour.setText("");
                        buttonBlankFive.setText("");
                        buttonBlankSix.setText("");
                        buttonBlankOne.setText(blankOptions[0]);
                        buttonBlankTwo.setText(blankOptions[1]);
                        buttonBlankThree.setText(blankOptions[2]);
                        buttonBlankFour.setText(blankOptions[3]);
                        buttonBlankFive.setText(blankOptions[4]);
                        buttonBlankSix.setText(blankOptions[5]);
                    }

                    // In review mode the button rows are hidden and the fields are filled with the
                    // correct parts, so the comparison below always marks them iw_right.
                    if (reviewMode != 0) {
                        firstInputLayout.setVisibility(View.GONE);
                        layoutE.setVisibility(View.GONE);

                        String[] correctParts = correctAnswers[currentIndex2].split("\\$");
                        int correctPartCount = correctParts.length;
                        if (correctPartCount == 1) {
                            answerEdit1.setText("" + correctParts[0]);
                        } else if (correctPartCount == 2) {
                            answerEdit1.setText("" + correctParts[0]);
                            answerEdit2.setText("" + correctParts[1]);
                        }

                        String[] expectedParts = correctAnswers[currentIndex2].split("\\$");
                        if (expectedParts.length == 1) {
                            // Fields are locked and graded only when filled. In review mode they
                            // were just filled from the correct answer.
                            if ((answerEdit1.getText().length() != 0)) {
                                answerEdit1.setEnabled(false);
                                answerEdit1.setFocusable(false);
                                if (answerEdit1.getText().toString().equalsIgnoreCase(expectedParts[0])) {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_right);
                                } else {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                                }
                            }
                        } else if (expectedParts.length == 2) {
                            if ((answerEdit1.getText().length() != 0) && (answerEdit2.getText().length() != 0)) {
                                answerEdit1.setEnabled(false);
                                answerEdit2.setEnabled(false);

                                answerEdit1.setFocusable(false);
                                answerEdit2.setFocusable(false);

                                if (answerEdit1.getText().toString().equalsIgnoreCase(expectedParts[0])) {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_right);
                                } else {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                                }
                                if (answerEdit2.getText().toString().equalsIgnoreCase(expectedParts[1])) {
                                    answerEdit2.setBackgroundResource(R.drawable.iw_right);
                                } else {
                                    answerEdit2.setBackgroundResource(R.drawable.iw_rong);
                                }

                            }

                        }

                    }

                }

            }
        }
    }



    String[] userAnswers;

    int adCounter, idsB[];

    TextView answerText, labelTextView5;

    Button answerButton;


    /**
     * Opened by onBackPressed. Continue resumes the quiz, Submit (or Show Result in review mode)
     * opens the score dialog, and Close resets all progress and returns to MainActivity1.
     */
    public void showSubmitDialog() {
        final Dialog submitDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        submitDialog.setContentView(R.layout.eng_submit);

        TextView continueBtn = submitDialog.findViewById(R.id.txtcontinue);
        TextView submitBtn = submitDialog.findViewById(R.id.txtsubmit);
        TextView closeBtn = submitDialog.findViewById(R.id.txtclose);
        // The result button only gets white text; no click handler is set for it.
        Button resultBtn = submitDialog.findViewById(R.id.version2);
        resultBtn.setTextColor(Color.WHITE);

        if (reviewMode == 0) {
            submitBtn.setText("Submit");
        } else {
            submitBtn.setText("Show Result");
        }

        continueBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });

        // countdownPaused is cleared before dismiss, so the dismiss listener does not start a new
        // countdown under the score dialog.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countdownPaused = false;
                showScoreDialog();
                submitDialog.dismiss();
            }
        });

        // Close sets indpra to 0, clears review3 and click3, and sets ans_pos and ques_att to 0 on
        // every row of questiontable, not only the saved set, before leaving.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefHelper.putInt(random_qa.this,
                        "indpra", 0);
                countdownPaused = false;
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 0);
                preferencesEditor.commit();
                reviewMode = 0;

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos='0';");
                System.out.println("UPDATE questiontable SET ans_pos='0';");
                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='0';");
                System.out.println("UPDATE questiontable SET ques_att='0';");
                // finish() is called first, so this quiz instance is not kept behind
                // MainActivity1.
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
            // The dismiss listener runs for Continue, Submit, Close and an outside dismiss. It
            // rebuilds the clock from the positive elapsedTime stored by onBackPressed. Example:
            // back pressed after 30 s stores 30000, and dismissing at now 90000 sets the base to
            // 60000, so the clock shows 0:30 again and the time spent in the dialog is not
            // counted.
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resume the timer when the dialog is dismissed
                chronometer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
                chronometer.start();

                // Restart the countdown only when the back press stopped it and Continue was chosen
                if ((questionTypes[currentIndex2].equals("IW") || questionTypes[currentIndex2].equals("MR"))
                        && countdownPaused && reviewMode == 0 && !timerRunning) {
                    // The new countdown gets a full ten seconds, not what was left when Back was
                    // pressed.
                    startCountdown();
                    waterWaveProgress.setVisibility(View.VISIBLE);
                }
                // The flag is cleared on every dismiss, so a later dismissal cannot restart a
                // countdown for this pause.
                countdownPaused = false;
            }
        });

        // Show the dialog
        submitDialog.show();
    }

    /**
     * Ends the quiz for good. It clears review3 and click3, sets ans_pos and ques_att to 0 on
     * every questiontable row, blanks every uid in random_save and opens MainActivity1. It is
     * called from the score dialog's OK button when no ad is loaded, and after an ad is dismissed.
     */
    public void resetTest() {
        preferencesEditor.putInt("review3", 0);
        preferencesEditor.commit();
        reviewMode = 0;
        preferencesEditor.putInt("click3", 0);
        preferencesEditor.commit();

        database = this.dbHelper.getWritableDatabase();
        database.execSQL("UPDATE questiontable SET ans_pos='0';");
        System.out.println("UPDATE questiontable SET ans_pos='0';");

        database = this.dbHelper.getWritableDatabase();
        database.execSQL("UPDATE questiontable SET ques_att='0';");
        System.out.println("UPDATE questiontable SET ques_att='0';");

        database = this.dbHelper.getWritableDatabase();
        // random_save rows are kept but their uids are blanked, so later saved-set queries match
        // none of these rows.
        database.execSQL("UPDATE random_save SET uid='';");

        // Start MainActivity1
        Intent intent = new Intent(random_qa.this, MainActivity1.class);
        // finish() comes before startActivity, so Back from MainActivity1 does not return to the
        // finished quiz.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Grades a CO question after a blank button is placed. It acts only when every needed field is
     * filled: one field when the correct answer has one '$' part, two when it has two. It stores
     * the typed text as ans_pos and in testreview, marks each field, writes ques_att 1 only if all
     * parts match, shows the correct answers otherwise, and advances after 3 s.
     */
    public void checkAnswer(){
        String[] selectedOption = correctAnswers[currentIndex2].split("\\$");
        // The number of correct parts decides how many fields must be filled. Answers with three
        // or more parts are never graded here.
        if ((selectedOption.length) == 1) {
            // An empty field means the user has not finished. The method returns without writing
            // anything, and the next placement calls it again.
            if (answerEdit1.getText().length() != 0) {
                    // Lock the answer field once answered
                    answerEdit1.setEnabled(false);
                    answerEdit1.setFocusable(false);

                for (int i = 0; i < selectedOption.length; i++){
                    userAnswers[currentIndex2] = answerEdit1.getText().toString();

                }
                String clickedAnswer = userAnswers[currentIndex2];
                database = this.dbHelper.getWritableDatabase();
                // The typed answer is passed as a bound argument, so quotes or '$' in it are
                // stored as typed.
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[]{clickedAnswer, questionIds[currentIndex2]});
                // count is the recount preference, so this row groups with the others from the
                // same set.
                int attemptNumber = this.preferences.getInt("recount",
                        0);
                database = this.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", questionIds[currentIndex2]);
                // clickid holds the typed answer text here, while the option-button handlers store
                // a number from 1 to 4.
                values.put("clickid", clickedAnswer);
                values.put("date", this.currentDate);
                values.put("count", attemptNumber);
                values.put("testtype", "Randomqa");
                values.put("title","Random Q&A");
                database.insert("testreview", null, values);
                System.out
                        .println(questionIds[currentIndex2] + "--"
                                + this.currentDate + "--" + attemptNumber);
                System.out.println("Data added to testreview table");
                database.close();

                    if (answerEdit1.getText().toString().equalsIgnoreCase(selectedOption[0])){
                        answerEdit1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit1.setBackgroundResource(R.drawable.iw_rong);

                    }

                // ques_att 1 or 2 is what the score dialog counts as right or wrong for this uid.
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
                    answerLayout.setVisibility(View.VISIBLE);
                    // The correct answer is shown numbered, for example "1.went", in place of the
                    // hidden blank buttons.
                    answerText.setText("1."+selectedOption[0]);
                }
                // Navigation is locked while the result shows; showCurrentQuestion unlocks it
                // after the 3 s advance.
                buttonNext.setClickable(false);
                buttonPrevious.setClickable(false);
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

                // Both fields must be filled before two-part grading starts; one filled field
                // leaves both editable through onTouch.
                if ((answerEdit1.getText().length() != 0) && (answerEdit2.getText().length() != 0)) {
                    // Lock the answer fields once answered
                    answerEdit1.setEnabled(false);
                    answerEdit2.setEnabled(false);
                    answerEdit1.setFocusable(false);
                    answerEdit2.setFocusable(false);

                for (int i = 0; i < selectedOption.length; i++) {
                    // Example: fields "went" and "go" are stored as "went$go". With the correct
                    // answer "went$gone", the first field is marked right, the second iw_rong, and
                    // ques_att becomes 2.
                    userAnswers[currentIndex2] = answerEdit1.getText().toString() + "$" + answerEdit2.getText().toString();
                }
                String clickedAnswer = userAnswers[currentIndex2];
                database = this.dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
                        new Object[]{clickedAnswer, questionIds[currentIndex2]});
                int attemptNumber = this.preferences.getInt("recount",
                        0);
                database = this.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("uid", questionIds[currentIndex2]);
                values.put("clickid", clickedAnswer);
                values.put("date", this.currentDate);
                values.put("count", attemptNumber);
                values.put("testtype", "Randomqa");
                values.put("title","Random Q&A");
                database.insert("testreview", null, values);
                System.out
                        .println(questionIds[currentIndex2] + "--"
                                + this.currentDate + "--" + attemptNumber);
                System.out.println("Data added to testreview table");
                database.close();

                if (answerEdit1.getText().toString().equalsIgnoreCase(selectedOption[0])) {
                    answerEdit1.setBackgroundResource(R.drawable.iw_right);
                } else {
                    answerEdit1.setBackgroundResource(R.drawable.iw_rong);

                }
                    if (answerEdit2.getText().toString().equalsIgnoreCase(selectedOption[1])) {
                        answerEdit2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerEdit2.setBackgroundResource(R.drawable.iw_rong);

                    }

                    // Both parts must match, ignoring case, for ques_att 1.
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
                        answerLayout.setVisibility(View.VISIBLE);
                        // Example: for "went$gone" the answer area reads "1. went" on one line and
                        // "2. gone" on the next.
                        answerText.setText("1. " + selectedOption[0] + "\n" +"2. " + selectedOption[1]);
                    }
                    buttonNext.setClickable(false);
                    buttonPrevious.setClickable(false);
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
     * Shows a full-screen result dialog for the saved set: counts by ques_att, a pie chart, and
     * rows that relaunch the quiz on one group. It is reached when the index passes the last
     * question or through Submit. The dialog cannot be cancelled, so leaving it takes one of its
     * buttons, rows or slices.
     */
    public void showScoreDialog() {
        final Dialog scoreDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        scoreDialog.setContentView(R.layout.eng_score);
        scoreDialog.setCancelable(false);
        LinearLayout adLayout = scoreDialog.findViewById(R.id.add);
        // Users with pur_ads "yes" do not see the ad area in this dialog.
        if (prefHelper.getString(this,
                "pur_ads").equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
        // Setting adCounter to 1 stops onResume from touching the banner area once the score
        // dialog has been shown.
        this.adCounter = 1;
        RelativeLayout totalLayout = (RelativeLayout) scoreDialog
                .findViewById(R.id.tot);
        RelativeLayout attendLayout = (RelativeLayout) scoreDialog
                .findViewById(R.id.atten);
        RelativeLayout skippedLayout = (RelativeLayout) scoreDialog
                .findViewById(R.id.skiped);
        RelativeLayout rightLayout = (RelativeLayout) scoreDialog
                .findViewById(R.id.right);
        RelativeLayout wrongLayout = (RelativeLayout) scoreDialog
                .findViewById(R.id.wrong);
        RelativeLayout notComLayout = (RelativeLayout) scoreDialog
                .findViewById(R.id.notcom);
        TextView totalText1 = (TextView) scoreDialog
                .findViewById(R.id.tot2);
        TextView attendText1 = (TextView) scoreDialog
                .findViewById(R.id.atten2);
        TextView skippedText1 = (TextView) scoreDialog
                .findViewById(R.id.skiped2);
        TextView rightText1 = (TextView) scoreDialog
                .findViewById(R.id.right2);
        TextView wrongText1 = (TextView) scoreDialog
                .findViewById(R.id.wrong2);
        TextView 	notComText1 = (TextView) scoreDialog
                .findViewById(R.id.notcom2);
        TextView skippedText2 = (TextView) scoreDialog
                .findViewById(R.id.skiped21);
        TextView rightText2 = (TextView) scoreDialog
                .findViewById(R.id.right21);
        TextView wrongText2 = (TextView) scoreDialog
                .findViewById(R.id.wrong21);
        TextView 	notComText2 = (TextView) scoreDialog
                .findViewById(R.id.notcom21);
        this.optionButtonG = (Button) scoreDialog
                .findViewById(R.id.btnscoreok);
        Button retryBtn = (Button) scoreDialog
                .findViewById(R.id.btnscoreretry);
        Button reviewBtn = (Button) scoreDialog
                .findViewById(R.id.btnscorereport);
        this.labelTextView5 = (TextView) scoreDialog
                .findViewById(R.id.txttime);

        // The counts are limited to uids listed in random_save, so they cover the saved set rather
        // than every topic 100 row.
        database = this.dbHelper.getReadableDatabase();
        Cursor newScoreCursor = database.rawQuery(
                "select * from random_save ", null);
        String[] scoreUids = new String[newScoreCursor.getCount()];
        String uidFilter = "";
        for (int j = 0; j < newScoreCursor.getCount(); j++) {
            newScoreCursor.moveToPosition(j);
            scoreUids[j] = newScoreCursor.getString(1);
            uidFilter += " or uid='" + scoreUids[j] + "'";
            System.out.println("duid----: " + scoreUids[j]);
        }
        // As in onCreate, random_save needs at least one row, because the first three characters
        // are dropped to remove the leading " or".
        String uidCondition = uidFilter.substring(3);
        System.out.println("sss----: " + uidCondition);

        database = this.dbHelper.getReadableDatabase();
        // ques_att 1 gives the right count, 2 the wrong count, 3 the skipped count and 0 the not
        // completed count, matching the labels and the click3 values the rows use.
        Cursor clickCursor1 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '1' AND ("+uidCondition+")",
                        null);
        database = this.dbHelper.getReadableDatabase();
        Cursor clickCursor2 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '2' AND ("+uidCondition+")",
                        null);

        database = this.dbHelper.getReadableDatabase();
        Cursor clickCursor3 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '3' AND ("+uidCondition+")",
                        null);
        database = this.dbHelper.getReadableDatabase();
        Cursor clickCursor4 = database
                .rawQuery(
                        "select * from questiontable where topic_id ='100' and ques_att = '0' AND ("+uidCondition+")",
                        null);

        // The total shows correctCount, the configured quiz length, not a count of rows.
        totalText1.setText("-  " + this.correctCount);
        int wrong_count = clickCursor2.getCount();
        int skipped_count = clickCursor3.getCount();
        // Attended is right plus wrong. For example, 3 right and 2 wrong show "-  5".
        attendText1.setText("-  " + ((clickCursor1.getCount()) + wrong_count));
        skippedText1.setText("-  " + skipped_count);
        rightText1.setText("-  " + clickCursor1.getCount());
        wrongText1.setText("-  " + wrong_count);
        notComText1.setText("-  " + clickCursor4.getCount());

        int right_count = clickCursor1.getCount();
        int wrong_count1 = clickCursor2.getCount();
        int not_attend1 = clickCursor4.getCount();

        PieChart mPieChart = (PieChart) scoreDialog.findViewById(R.id.chart1);

        // Percent values with PercentFormatter show each slice as a share of all the counts drawn.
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
        mPieChart.getLegend().setEnabled(false);

        mPieChart.setCenterText("English Grammar"+"\n"+"Random Q&A Results");
        mPieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        // Only non-zero counts get an entry, but each keeps its own x index (skipped 0, right 1,
        // wrong 2, not completed 3), which onValueSelected relies on. Example: skipped 0, right 3,
        // wrong 2 and not completed 5 give three slices of 30, 20 and 50 percent.
        ArrayList<Entry> entries = new ArrayList<Entry>();

        if (skipped_count!=0){
            entries.add(new Entry((skipped_count), 0));
        }
        if (right_count !=0){
            entries.add(new Entry((right_count), 1));
        }
        if (wrong_count1 != 0){
            entries.add(new Entry((wrong_count1), 2));
        }
        if (not_attend1 != 0){
            entries.add(new Entry((not_attend1), 3));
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

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSelectionShift(6f);

        // One color per non-empty slice, in label order

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours are added under the same conditions and in the same order as the entries, so
        // entry i gets colour i.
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

        dataSet.setColors(colors);

        PieData data = new PieData(labels, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);
        // Slice taps go to this activity's onValueSelected, which relaunches the quiz on the
        // tapped group.
        mPieChart.setOnChartValueSelectedListener(this);

        mPieChart.highlightValues(null);

        mPieChart.invalidate();

        // An empty group only shows a toast. Otherwise review3 1 and click3 1 relaunch the quiz
        // showing the right answers read-only.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
             if (clickCursor1.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 1);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 1);
                preferencesEditor.commit();
                reviewMode = 1;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        // The wrong row relaunches with review3 1 and click3 2, showing the wrong answers with
        // their correct ones.
        wrongLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            if (clickCursor2.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 1);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 2);
                preferencesEditor.commit();
                reviewMode = 1;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        // The skipped row relaunches with review3 0 and click3 3, so questions left at ques_att 3
        // can be answered again.
        skippedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            if (clickCursor3.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 3);
                preferencesEditor.commit();

                reviewMode = 0;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        // The not-completed row relaunches with review3 0 and click3 4, loading saved questions
        // whose ques_att is still 0.
        notComLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            if (clickCursor4.getCount() == 0) {
                Toast.makeText(random_qa.this.getBaseContext(),
                        "Questions not Available", Toast.LENGTH_SHORT)
                        .show();
            } else {
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 4);
                preferencesEditor.commit();
                reviewMode = 0;
                 Intent intent = new Intent(random_qa.this, random_qa.class);
                 finish();
                 startActivity(intent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);
            }
            }
        });

        labelTextView5.setVisibility(View.GONE);

        // Retry sets ans_pos and ques_att to 0 on every row and relaunches with click3 4. Because
        // every saved question now has ques_att 0, the whole saved set loads again in a new random
        // order, without a new random_save entry.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                preferencesEditor.putInt("review3", 0);
                preferencesEditor.commit();
                reviewMode = 0;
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
                Intent replayIntent = new Intent(random_qa.this, random_qa.class);
                finish();
                startActivity(replayIntent);
                (random_qa.this).overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_left);

            }
        });

        // Review relaunches with review3 1 and click3 5, loading every saved question in review
        // mode.
        reviewBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                preferencesEditor.putInt("review3", 1);
                preferencesEditor.commit();
                preferencesEditor.putInt("click3", 5);
                preferencesEditor.commit();
                reviewMode = 1;

                // The relaunch is posted 100 ms later instead of running inside the click.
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

        // OK shows the interstitial if one is loaded and otherwise resets at once. The ad's
        // dismissal callback from onCreate runs resetTest, so both paths end in the same reset.
        this.optionButtonG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (interstitialAd != null) {
                    interstitialAd.show(random_qa.this);
                } else {
                    resetTest();
                }
                scoreDialog.dismiss();
            }
        });
        scoreDialog.show();
    }




    String label;
    String[] typedAnswers, pickedAnswers, pickedCoAnswers;


    /**
     * Finishes an MR question once enough options are selected. After 100 ms it colours every box
     * and writes ques_att. After 2 s it stores selectedAnswer as ans_pos, adds a testreview row
     * and advances. Both steps read currentIndex2 before the advance, so they apply to this
     * question.
     */
    public  void revealAnswers(){

        waterWaveProgress.setVisibility(View.GONE);
        countDownTimer.cancel();
        timerRunning = false;
        // The short delay lets the tap that completed the selection finish before the boxes are
        // recoloured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int matched;
                // answerIndexes[i] is either -1 or i, so the option looked up through it is option
                // i itself.
                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    // A picked option counts as correct when its text equals any of the first
                    // answerPartCount parts. A right pick does not overwrite a 2 already written
                    // by a wrong pick, so any wrong pick keeps the question at 2.
                    if(answerIndexes[i] != -1) {

                        matched = 0;

                        for (int j = 0; j < answerPartCount; j++) {

                            if( optArr[answerIndexes[i]].equals(optArr1[j])){

                                checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesB[i].setBackgroundResource(0);

                                database = dbHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ques_att='1' where uid=? AND ques_att!='2' ;", new Object[]{questionIds[currentIndex2]});

                                matched = 1;

                            }

                        }

                        if(matched == 0){

                            checkBoxesB[i].setTextColor(Color.parseColor("#EC3C3C"));
                            checkBoxesB[i].setBackgroundResource(0);

                            database = dbHelper.getWritableDatabase();
                            database.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                        }

                    }

                    else{

                        // Unselected correct options get green text only, so the user can see what
                        // was missed.
                        for (int j = 0; j < answerPartCount; j++) {

                            if( optArr[i].equals(optArr1[j])){

                                checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }

                        }

                    }

                }

            }
        }, 100);

        // The 2 s delay keeps the colours on screen before the next question replaces them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pickedAnswers keeps the selection for this index, in the ",0,2" form the
                // read-only MR view parses.
                pickedAnswers[currentIndex2] = selectedAnswer;

                database = dbHelper.getWritableDatabase();
                // ans_pos is written with bound arguments; the read-only MR view splits it on
                // commas after dropping the first character.
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{selectedAnswer, questionIds[currentIndex2]});

                int attemptNumber = preferences.getInt("recount", 0);

                database = dbHelper.getWritableDatabase();

                ContentValues reviewValues = new ContentValues();
                reviewValues.put("uid", questionIds[currentIndex2]);
                reviewValues.put("clickid", selectedAnswer);
                reviewValues.put("date", currentDate);
                reviewValues.put("count", attemptNumber);
                reviewValues.put("testtype", "Randomqa");
                reviewValues.put("title", "Random Q&A");
                database.insert("testreview", null, reviewValues);

                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                System.out.println("Data added to testreview table");

                database.close();

                // The advance runs last, after every write that uses currentIndex2.
                currentIndex2++;
                showCurrentQuestion();

            }
        }, 2000);

    }

    /**
     * Runs when an IW question's countdown ends. It locks navigation, shows the unselected correct
     * options in green after 100 ms, and advances after 2 s. It writes nothing to the database, so
     * the question keeps the ques_att it had when shown, 3 on a first normal visit, which the
     * score dialog counts as skipped.
     */
    public  void skipQuestion(){

        countDownTimer.cancel();
        timerRunning = false;
        // Navigation is locked so Next cannot advance before the delayed advance, which would move
        // currentIndex2 twice.
        buttonNext.setClickable(false);
        buttonPrevious.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    // Only unselected options are checked; any partial selection keeps its
                    // iw_click background.
                    if(answerIndexes[i] == -1){

                        for (int j = 0; j < answerPartCount; j++) {

                            if( optArr[i].equals(optArr1[j])){

                                checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesA[i].setBackgroundResource(0);

                            }

                        }

                    }

                }

            }
        }, 100);

        // The advance comes 2 s after the timeout, so the revealed answers stay visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                currentIndex2++;
                showCurrentQuestion();

            }
        }, 2000);

    }

    /**
     * Grades an MF question after each match placement, but acts only when all four boxes are
     * filled. It stores "b1$b2$b3$b4" as ans_pos and in testreview, marks each box, writes
     * ques_att 1 only if all four match, shows the numbered correct answers otherwise, and
     * advances after 2 s.
     */
    public  void checkFillAnswers(){

        // the expected answers are stored as '$'-separated parts
        String[] masterAnswer = correctAnswers[currentIndex2].split("\\$");

        // The single & evaluates all four checks, but since none has a side effect the result is
        // the same as with &&.
        if ((answerBox1.getText().length() != 0) & (answerBox2.getText().length() != 0) & (answerBox3.getText().length() != 0) & (answerBox4.getText().length() != 0)) {

           // The boxes are disabled once graded, which ends onTouch's ability to clear them.
           answerBox1.setEnabled(false);
            answerBox2.setEnabled(false);
            answerBox3.setEnabled(false);
            answerBox4.setEnabled(false);

            for(int i=0;i<masterAnswer.length;i++){

                // Example: boxes cat, dog, sun and tree are stored as "cat$dog$sun$tree".
                typedAnswers[currentIndex2] = answerBox1.getText().toString() + "$" + answerBox2.getText().toString() + "$" + answerBox3.getText().toString() + "$" + answerBox4.getText().toString();

            }

            String result = typedAnswers[currentIndex2];

            database = dbHelper.getWritableDatabase();
            // ans_pos gets the four matches in box order; the read-only MF view splits them back
            // on '$'.
            database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{result, questionIds[currentIndex2]});

            int attemptNumber = preferences.getInt("recount", 0);

            database = dbHelper.getWritableDatabase();

            ContentValues reviewValues = new ContentValues();

            reviewValues.put("uid", questionIds[currentIndex2]);
            reviewValues.put("clickid", result);
            reviewValues.put("date", currentDate);
            reviewValues.put("count", attemptNumber);
            reviewValues.put("testtype", "Randomqa");
            reviewValues.put("title", "Random Q&A");
            database.insert("testreview", null, reviewValues);

            System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
            System.out.println("Data added to testreview table");

            database.close();

            // Each box is compared with the correct part at the same position, ignoring case. The
            // correct answer must have four '$' parts.
            if(answerBox1.getText().toString().equalsIgnoreCase(masterAnswer[0])){

                answerBox1.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox1.setBackgroundResource(R.drawable.iw_rong);

            }

            if(answerBox2.getText().toString().equalsIgnoreCase(masterAnswer[1])){

                answerBox2.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox2.setBackgroundResource(R.drawable.iw_rong);

            }

            if(answerBox3.getText().toString().equalsIgnoreCase(masterAnswer[2])){

                answerBox3.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox3.setBackgroundResource(R.drawable.iw_rong);

            }

            if(answerBox4.getText().toString().equalsIgnoreCase(masterAnswer[3])){

                answerBox4.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox4.setBackgroundResource(R.drawable.iw_rong);

            }

            // All four must match for ques_att 1; any mismatch gives 2.
            if(answerBox1.getText().toString().equalsIgnoreCase(masterAnswer[0]) && answerBox2.getText().toString().equalsIgnoreCase(masterAnswer[1])
                    && answerBox3.getText().toString().equalsIgnoreCase(masterAnswer[2]) && answerBox4.getText().toString().equalsIgnoreCase(masterAnswer[3])){

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='1' where uid=? ;", new Object[]{questionIds[currentIndex2]});

            }

            else{

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                // On a mismatch the hint lists the correct parts numbered, for example
                // "1.cat,2.dog,3.sun,4.tree".
                hintText.setVisibility(View.VISIBLE);
                hintText.setText("1." + masterAnswer[0] + ",2." + masterAnswer[1] + ",3." + masterAnswer[2] + ",4." + masterAnswer[3]);

            }

            // Navigation is locked for the 2 s before the advance.
            buttonNext.setClickable(false);
            buttonPrevious.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    currentIndex2++;
                    showCurrentQuestion();

                }
            }, 2000);

        }

    }

    /**
     * Grading works as in revealAnswers but on checkBoxesA, the IW boxes, with the colouring at
     * 500 ms. It records correctAnswer rather than selectedAnswer.
     */
    public  void revealCoAnswers(){

        // The countdown is cancelled again here, although the tap handler has already done it.
        waterWaveProgress.setVisibility(View.GONE);
        countDownTimer.cancel();
        timerRunning = false;
        // Grading waits 500 ms here, against 100 ms in revealAnswers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    if (answerIndexes[i] != -1) {

                        int matched = 0;

                        for(int j=0;j<answerPartCount;j++){

                            if( optArr[answerIndexes[i]].equals(optArr1[j])){

                                checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesA[i].setBackgroundResource(0);

                                database = dbHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ques_att='1' where uid=? AND ques_att!='2' ;", new Object[]{questionIds[currentIndex2]});

                                matched = 1;

                            }

                        }

                        if(matched == 0){

                            checkBoxesA[i].setTextColor(Color.parseColor("#EC3C3C"));
                            checkBoxesA[i].setBackgroundResource(0);

                            database = dbHelper.getWritableDatabase();
                            database.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                        }

                    }

                    else{

                        for(int j=0;j<answerPartCount;j++){

                            if( optArr[i].equals(optArr1[j])){

                                checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }

                        }

                    }

                }

            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // pickedCoAnswers keeps the IW selection string for this index.
                pickedCoAnswers[currentIndex2] = correctAnswer;

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{correctAnswer, questionIds[currentIndex2]});

                int attemptNumber = preferences.getInt("recount", 0);

                database = dbHelper.getWritableDatabase();

                ContentValues reviewValues = new ContentValues();
                reviewValues.put("uid", questionIds[currentIndex2]);
                reviewValues.put("clickid", correctAnswer);
                reviewValues.put("date", currentDate);
                reviewValues.put("count", attemptNumber);
                reviewValues.put("testtype", "Randomqa");
                reviewValues.put("title", "Random Q&A");
                database.insert("testreview", null, reviewValues);

                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + attemptNumber);
                System.out.println("Data added to testreview table");

                database.close();

                currentIndex2++;

                showCurrentQuestion();

            }
        }, 2000);

    }

    /**
     * Runs when an MR question's countdown ends. It works like skipQuestion but colours
     * checkBoxesB. It writes nothing to the database, so the question keeps the ques_att it had
     * when shown.
     */
    public  void skipCoQuestion(){

        countDownTimer.cancel();
        timerRunning = false;
        buttonNext.setClickable(false);
        buttonPrevious.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    if(answerIndexes[i] == -1){

                        for(int j=0;j<answerPartCount;j++){

                            if( optArr[i].equals(optArr1[j])){

                                // A correct option that was not selected turns green and loses its
                                // background.
                                checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesB[i].setBackgroundResource(0);

                            }

                        }

                    }

                }

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentIndex2++;
                showCurrentQuestion();
            }
        }, 2000);

    }

    /**
     * Starts a ten-second countdown with one-second ticks. Each tick shows the whole seconds left
     * on waterWaveProgress, and onFinish runs the skip routine chosen by currentIndex. Callers
     * cancel any previous countdown first, since this overwrites countDownTimer.
     */
    public void startCountdown() {

        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // timerRunning is set on each tick, so it turns true only once the first tick
                // runs.
                timerRunning = true;

                if (millisUntilFinished != 0) {

                    System.out.println("--- " + (millisUntilFinished / 1000));

                    waterWaveProgress.setVisibility(View.VISIBLE);
                    // The cast applies before the division, which is integer division. For
                    // example, 7380 ms left gives 7.
                    int progress = (int) millisUntilFinished / 1000;
                    waterWaveProgress.setProgress(progress);

                } else {

                    onFinish();
                }

            }

            // onFinish hides the countdown view and clears timerRunning before skipping, so later
            // checks see no countdown running.
            @Override
            public void onFinish() {

                waterWaveProgress.setVisibility(View.GONE);
                timerRunning = false;
                countDownTimer.cancel();

                // 1 means an MR question and 2 an IW question. 0 (any other type, set at each
                // display) skips nothing.
                if(currentIndex == 1) {

                    skipCoQuestion();

                }
                else if (currentIndex==2){

                    skipQuestion();

                }

            }
        }.start();

    }

    /**
     * Back opens the submit dialog instead of leaving. A running MR or IW countdown is cancelled
     * and marked as paused, and the clock is stopped with its elapsed time saved for the dialog's
     * dismiss listener.
     */
    @Override
    public void onBackPressed() {

        // Only a countdown running in normal mode counts as paused; otherwise the dismiss listener
        // will not start one.
        if((questionTypes[currentIndex2].equals("IW") || (questionTypes[currentIndex2].equals("MR"))) && reviewMode==0 && timerRunning) {

            countDownTimer.cancel();
            timerRunning = false;
            waterWaveProgress.setVisibility(View.GONE);
            countdownPaused = true;

        }

        // Stopping the clock and saving now minus base lets the dismiss listener exclude the time
        // spent in the dialog.
        chronometer.stop();
        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();

        showSubmitDialog();

    }

    /**
     * Handles the activity-wide clicks: MF match buttons and CO blank buttons in normal mode. A
     * placed answer fills the first empty field; the button's tag goes with it so onTouch can
     * restore the button; then the type's checker grades once every field is filled.
     */
    @Override
    public void onClick(View view) {

            // In review mode every click is ignored, including taps on the read-only MR and IW
            // boxes.
            reviewMode = preferences.getInt("review3", 0);
            preferencesEditor.commit();

            if(reviewMode == 0) {

                if (questionTypes[currentIndex2].equals("MF")) {

                    switch (view.getId()) {

                        case R.id.btnoption1:
                        // The first empty box takes the text; when all four are filled the button
                        // stays visible and nothing moves. Example: boxes 1 and 2 filled and
                        // button C tapped puts C's text and tag 3 in box 3.
                        if (answerBox1.getText().length() == 0){

                            answerBox1.setTag(buttonMatchA.getTag());
                            answerBox1.setEnabled(true);
                            answerBox1.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        else if (answerBox2.getText().length() == 0){

                            answerBox2.setTag(buttonMatchA.getTag());
                            answerBox2.setEnabled(true);
                            answerBox2.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        else if (answerBox3.getText().length() == 0){

                            answerBox3.setTag(buttonMatchA.getTag());
                            answerBox3.setEnabled(true);
                            answerBox3.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        else if (answerBox4.getText().length() == 0){

                            answerBox4.setTag(buttonMatchA.getTag());
                            answerBox4.setEnabled(true);
                            answerBox4.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        // checkFillAnswers is called after every placement but only grades when
                        // all four boxes are filled.
                        checkFillAnswers();

                        break;

                        // Button B places its text and tag 2 into the first empty box.
                        case R.id.btnoption2:
                            if (answerBox1.getText().length() == 0){

                                answerBox1.setTag(buttonMatchB.getTag());
                                answerBox1.setEnabled(true);
                                answerBox1.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox2.getText().length() == 0){

                                answerBox2.setTag(buttonMatchB.getTag());
                                answerBox2.setEnabled(true);
                                answerBox2.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox3.getText().length() == 0){

                                answerBox3.setTag(buttonMatchB.getTag());
                                answerBox3.setEnabled(true);
                                answerBox3.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox4.getText().length() == 0){

                                answerBox4.setTag(buttonMatchB.getTag());
                                answerBox4.setEnabled(true);
                                answerBox4.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            checkFillAnswers();

                            break;

                        case R.id.btnoption3:
                            if (answerBox1.getText().length() == 0){

                                answerBox1.setTag(buttonMatchC.getTag());
                                answerBox1.setEnabled(true);
                                answerBox1.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox2.getText().length() == 0){

                                answerBox2.setTag(buttonMatchC.getTag());
                                answerBox2.setEnabled(true);
                                answerBox2.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox3.getText().length() == 0){

                                answerBox3.setTag(buttonMatchC.getTag());
                                answerBox3.setEnabled(true);
                                answerBox3.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox4.getText().length() == 0){

                                answerBox4.setTag(buttonMatchC.getTag());
                                answerBox4.setEnabled(true);
                                answerBox4.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            checkFillAnswers();

                            break;

                        case R.id.btnoption4:
                            if (answerBox1.getText().length() == 0){

                                answerBox1.setTag(buttonMatchD.getTag());
                                answerBox1.setEnabled(true);
                                answerBox1.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox2.getText().length() == 0){

                                answerBox2.setTag(buttonMatchD.getTag());
                                answerBox2.setEnabled(true);
                                answerBox2.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox3.getText().length() == 0){

                                answerBox3.setTag(buttonMatchD.getTag());
                                answerBox3.setEnabled(true);
                                answerBox3.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox4.getText().length() == 0){

                                answerBox4.setTag(buttonMatchD.getTag());
                                answerBox4.setEnabled(true);
                                answerBox4.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            checkFillAnswers();

                            break;

                }

            }

            else if(questionTypes[currentIndex2].equals("CO")){

                // CO blank buttons fill answerEdit1 first and then answerEdit2. When only one
                // field is used, one tap fills it and checkAnswer grades at once.
                switch (view.getId()) {

                    case R.id.btncoopt1:
                        // Example: answerEdit1 holding blank button two's text and answerEdit2
                        // empty, then blank button five tapped, fills answerEdit2 with its text
                        // and tag 5.
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankOne.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankOne.getText());
                            buttonBlankOne.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankOne.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankOne.getText());
                            buttonBlankOne.setVisibility(View.INVISIBLE);

                        }

                        // checkAnswer grades only when every field needed for this question is
                        // filled.
                        checkAnswer();

                        break;

                    case R.id.btncoopt2:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankTwo.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankTwo.getText());
                            buttonBlankTwo.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankTwo.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankTwo.getText());
                            buttonBlankTwo.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt3:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankThree.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankThree.getText());
                            buttonBlankThree.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankThree.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankThree.getText());
                            buttonBlankThree.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt4:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankFour.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankFour.getText());
                            buttonBlankFour.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankFour.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankFour.getText());
                            buttonBlankFour.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt5:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankFive.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankFive.getText());
                            buttonBlankFive.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankFive.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankFive.getText());
                            buttonBlankFive.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt6:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankSix.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankSix.getText());
                            buttonBlankSix.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankSix.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankSix.getText());
                            buttonBlankSix.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                }

            }

        }

    }



	Button buttonDoubt;

	String[] wordsH;

	/**
	 * Sets up the quiz. It loads preferences, the ad and the database, finds every view, chooses
	 * the rows to show from click3, copies them into the parallel arrays, records a fresh set in
	 * random_save, updates the daily recount and shows the first question. The arrays must be
	 * filled before showCurrentQuestion runs, because every branch indexes them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window is full screen, so the system status bar is hidden.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.eng_practicelayout);

		preferences = getSharedPreferences("gram", Context.MODE_PRIVATE);
		preferences.getString("type", "");

		// rancount sets the quiz length. With it unset, correctCount is 0, the fresh query returns
		// no rows, and the first display finds the index past the end and calls showScoreDialog.
		correctCount = preferences.getInt("rancount", 0);
		preferencesEditor = preferences.edit();

		TextView textView = (TextView) this.findViewById(R.id.tit);
		TextView textView1 = (TextView) this.findViewById(R.id.txt_back);

		textView.setText("Random Questions");
		// The header's back text goes through the same path as the Back key, opening the submit
		// dialog.
		textView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		resultLayout = (LinearLayout) this.findViewById(R.id.linearadd);

		// Without a network the ad area is hidden.
		if(!AppUtils.isNetworkAvailable(this)){
			resultLayout.setVisibility(View.GONE);
				}
		/** Ads Enabled or Disabled for Premium Users **/
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		String pur_check = preferenceHelper.getString(this, "pur_ads");

				// The interstitial is loaded only for users without pur_ads "yes"; for them
				// interstitialAd stays null and OK resets directly.
				if(!pur_check.equals("yes")){
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this,getString(R.string.Quize_ins_admob), adRequest,new InterstitialAdLoadCallback() {

		    @Override
		    public void onAdLoaded(InterstitialAd ad) {
		  // The interstitialAd reference will be null until
		 // an ad is loaded.
		interstitialAd = ad;

		// The dismissal callback clears the reference before calling resetTest, so the ad is shown
		// at most once.
		interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
		@Override
		public void onAdDismissedFullScreenContent() {
		    // Called when fullscreen content is dismissed.
		    // Make sure to set your reference to null so you don't
		    // show it a second time.
			interstitialAd = null;
		    resetTest();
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
		// A failed load leaves interstitialAd null, so OK falls through to resetTest.
		interstitialAd = null;
		String error =
		    String.format("domain: %s, code: %d, message: %s",
		        loadAdError.getDomain(), loadAdError.getCode(),
		        loadAdError.getMessage());

		    }
		});
}

		preferences = getSharedPreferences("gram", Context.MODE_PRIVATE);
		preferences.getString("ttt", "");
		preferences.getString("kkk", "random");
		preferences.getString("pratopic_id", "");
		preferences.getString("frame", "");
		preferences.getInt("rig", 0);
		preferences.getInt("wro", 0);
		preferences.getInt("click3", 0);
		// reviewMode is read after the relaunch, so it reflects the review3 value committed by the
		// score dialog or the chart.
		reviewMode = preferences.getInt("review3", 0);
		preferencesEditor = preferences.edit();

		// createDataBase failures become an Error, which ends the activity, and openDataBase
		// failures are rethrown.
		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {
			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDataBase();
			System.out.println("openDataBase");
		}

		catch (SQLException sqle) {

			throw sqle;
		}

		// Declaration

		waterWaveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
		// The wave starts now; its visibility is what shows or hides the countdown.
		waterWaveProgress.setShowProgress(false);
		waterWaveProgress.startWave();
		progressBar = (ProgressBar) findViewById(R.id.progressbar1);
		chronometer = (Chronometer) findViewById(R.id.chronometer1);
		optionLayoutA = (LinearLayout) findViewById(R.id.framechoice1);
		optionLayoutC = (LinearLayout) findViewById(R.id.framechoice3);
		frameEditRowOne = (FrameLayout) findViewById(R.id.frameques1);
		frameEditRowTwo = (FrameLayout) findViewById(R.id.frameques2);
		frameEditRowThree = (FrameLayout) findViewById(R.id.frameques3);

		frameMatchRowA = (FrameLayout) findViewById(R.id.frameques4);
		frameMatchRowB = (FrameLayout) findViewById(R.id.frameoption1);
		frameMatchRowC = (FrameLayout) findViewById(R.id.frameoption2);
		frameMatchRowD = (FrameLayout) findViewById(R.id.frameq);

		layoutC = (LinearLayout) findViewById(R.id.linercoques);
		firstInputLayout = (LinearLayout) findViewById(R.id.linercoques1);
		layoutE = (LinearLayout) findViewById(R.id.linercoques2);
		detailLayout = (LinearLayout) findViewById(R.id.linercoans);

		answerLayout = (LinearLayout) findViewById(R.id.linercoans1);
		questionTextView = (TextView) findViewById(R.id.txtcoques1);
		resultTextView = (TextView) findViewById(R.id.txtcoques2);
		answerEdit1 = (EditText) findViewById(R.id.edtcoans1);
		answerEdit2 = (EditText) findViewById(R.id.edtcoans2);

		buttonBlankOne = (Button) findViewById(R.id.btncoopt1);
		buttonBlankTwo = (Button) findViewById(R.id.btncoopt2);
		buttonBlankThree = (Button) findViewById(R.id.btncoopt3);
		buttonBlankFour = (Button) findViewById(R.id.btncoopt4);
		buttonBlankFive = (Button) findViewById(R.id.btncoopt5);
		buttonBlankSix = (Button) findViewById(R.id.btncoopt6);
		optionContainer = (PredicateLayoutUser) findViewById(R.id.predicate);
		choiceLayout = (LinearLayout) findViewById(R.id.linerpredicate);
		questionsLayout = (LinearLayout) findViewById(R.id.linerquestions);

		labelTextView1 = (TextView) findViewById(R.id.txtheader);
		detailView = (TextView) findViewById(R.id.txtquestions);
		labelTextView3 = (TextView) findViewById(R.id.txtlevel);

		buttonOptionA = (Button) findViewById(R.id.btnchoice1);
		buttonOptionB = (Button) findViewById(R.id.btnchoice2);
		buttonOptionC = (Button) findViewById(R.id.btnchoice3);
		buttonOptionD = (Button) findViewById(R.id.btnchoice4);

		buttonPrevious = (Button) findViewById(R.id.btnpreviows);
		buttonNext = (Button) findViewById(R.id.btnnext);
		labelQuestion = (TextView) findViewById(R.id.btnq);
		labelAnswer = (TextView) findViewById(R.id.btna);
		answerText = (TextView) findViewById(R.id.txtcoans);
		hintText = (TextView) findViewById(R.id.txtmfans);
		textChoiceW = (TextView) findViewById(R.id.btnques1);
		meaningTextView = (TextView) findViewById(R.id.btnques2);
		hintTextView = (TextView) findViewById(R.id.btnques3);
		countTextView = (TextView) findViewById(R.id.btnques4);
		buttonMatchA = (Button) findViewById(R.id.btnoption1);
		buttonMatchB = (Button) findViewById(R.id.btnoption2);
		buttonMatchC = (Button) findViewById(R.id.btnoption3);
		buttonMatchD = (Button) findViewById(R.id.btnoption4);
		answerBox1 = (EditText) findViewById(R.id.btnans1);
		answerBox2 = (EditText) findViewById(R.id.btnans2);
		answerBox3 = (EditText) findViewById(R.id.btnans3);
		answerBox4 = (EditText) findViewById(R.id.btnans4);
		buttonDoubt = (Button) findViewById(R.id.btndoud);

		// Every option area starts hidden until showCurrentQuestion shows the one the question
		// type needs.
		buttonOptionA.setVisibility(View.GONE);
		buttonOptionB.setVisibility(View.GONE);
		buttonOptionC.setVisibility(View.GONE);
		buttonOptionD.setVisibility(View.GONE);

		optionContainer.setVisibility(View.GONE);
		choiceLayout.setVisibility(View.GONE);
		questionsLayout.setVisibility(View.GONE);
		// hintText is INVISIBLE at start, so it still takes up space in the layout.
		hintText.setVisibility(View.INVISIBLE);

		// Match the following question type
		buttonMatchA.setOnClickListener(this);
		buttonMatchB.setOnClickListener(this);
		buttonMatchC.setOnClickListener(this);
		buttonMatchD.setOnClickListener(this);

		// Tags 1 to 4 identify the match buttons. onClick copies the tag into the box it fills,
		// and onTouch compares it to know which button to show again.
		buttonMatchA.setTag(1);
		buttonMatchB.setTag(2);
		buttonMatchC.setTag(3);
		buttonMatchD.setTag(4);

		// Touching a filled box sends it to onTouch, which empties it and shows its button again.
		answerBox1.setOnTouchListener(this);
		answerBox2.setOnTouchListener(this);
		answerBox3.setOnTouchListener(this);
		answerBox4.setOnTouchListener(this);

		// The boxes start disabled, and onClick enables each one as it is filled.
		answerBox1.setEnabled(false);
		answerBox2.setEnabled(false);
		answerBox3.setEnabled(false);
		answerBox4.setEnabled(false);

		// Custom edit text
		answerEdit1.setOnTouchListener(this);
		answerEdit2.setOnTouchListener(this);

		// The CO fields start disabled too, and onClick enables each one as it is filled.
		answerEdit1.setEnabled(false);
		answerEdit2.setEnabled(false);

		// Custom Match the following button
		buttonBlankOne.setOnClickListener(this);
		buttonBlankTwo.setOnClickListener(this);
		buttonBlankThree.setOnClickListener(this);
		buttonBlankFour.setOnClickListener(this);
		buttonBlankFive.setOnClickListener(this);
		buttonBlankSix.setOnClickListener(this);

		// Tags 1 to 6 let onTouch find which blank button filled a CO field.
		buttonBlankOne.setTag(1);
		buttonBlankTwo.setTag(2);
		buttonBlankThree.setTag(3);
		buttonBlankFour.setTag(4);
		buttonBlankFive.setTag(5);
		buttonBlankSix.setTag(6);

		// indpra goes back to 0 at every start of this screen.
		preferenceHelper.putInt(this, "indpra", 0);
		// click3 chooses the rows: 0 a fresh random set, 1 right, 2 wrong, 3 skipped, 4 not
		// completed, and 5 every saved question.
		int checkUnattempt = preferences.getInt("click3", 0);
// Extra-RANDOM QUESTIONS

		database = dbHelper.getReadableDatabase();
		// Counts the topic 100 rows, apart from MF, that have not yet been used in a random set.
		Cursor unusedCursor = database.rawQuery(
				"select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'", null);

		int recount = unusedCursor.getCount();
		// Not enough unused random questions left: mark all of them unused again
		if (recount < correctCount) {
			database = dbHelper.getWritableDatabase();
			// The reset covers every row of questiontable, not only topic 100. Example: with
			// rancount 10 and 6 unused rows left, all rows become unused before the random pick.
			String resetQuery = "UPDATE questiontable SET rand_no='0' ;";
			database.execSQL(resetQuery);
		}

		// A fresh set draws correctCount unused, non-MF rows of topic 100 in random order. Later
		// branches reload from the uids saved in random_save.
		if (checkUnattempt == 0) {
			database = dbHelper.getReadableDatabase();
			// LIMIT takes the quiz length directly. For example, correctCount 10 gives at most 10
			// rows.
			cursor = database
					.rawQuery(
							"select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT "
									+ correctCount,
							null);
		} else if (checkUnattempt == 1) {
			database = dbHelper.getReadableDatabase();
			// Builds an OR list of every uid saved in random_save, so only the saved set is
			// reloaded.
			Cursor savedCursor = database.rawQuery("select * from random_save ", null);
			String savedUids[] = new String[savedCursor.getCount()];
			String uidFilter = "";
			for (int i = 0; i < savedCursor.getCount(); i++) {

				savedCursor.moveToPosition(i);
				savedUids[i] = savedCursor.getString(1);
				uidFilter += " or uid='" + savedUids[i] + "'";
				System.out.println("duid----: " + savedUids[i]);

			}
			// random_save must hold at least one row here. With none, uidFilter stays empty and
			// substring(3) throws. With uids a and b, uidFilter is " or uid='a' or uid='b'", and
			// dropping the first three characters leaves " uid='a' or uid='b'".
			uidFilter = uidFilter.substring(3);
			System.out.println("sss----: " + uidFilter);
			// click3 1 reloads saved questions answered right (ques_att 1) in a new random order.
			String query = "select * from questiontable where topic_id ='100' and ques_att='1' AND (" + uidFilter + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		} else if (checkUnattempt == 2) {
			database = dbHelper.getReadableDatabase();
			Cursor savedCursor = database.rawQuery("select * from random_save ", null);
			String savedUids[] = new String[savedCursor.getCount()];
			String uidFilter = "";
			for (int i = 0; i < savedCursor.getCount(); i++) {

				savedCursor.moveToPosition(i);
				savedUids[i] = savedCursor.getString(1);
				uidFilter += " or uid='" + savedUids[i] + "'";
				System.out.println("duid----: " + savedUids[i]);

			}
			uidFilter = uidFilter.substring(3);
			System.out.println("sss----: " + uidFilter);
			// click3 2 reloads saved questions answered wrong (ques_att 2).
			String query = "select * from questiontable where topic_id ='100' and ques_att='2' AND (" + uidFilter + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		} else if (checkUnattempt == 3) {
			database = dbHelper.getReadableDatabase();
			Cursor savedCursor = database.rawQuery("select * from random_save ", null);
			String savedUids[] = new String[savedCursor.getCount()];
			String uidFilter = "";
			for (int i = 0; i < savedCursor.getCount(); i++) {

				savedCursor.moveToPosition(i);
				savedUids[i] = savedCursor.getString(1);
				uidFilter += " or uid='" + savedUids[i] + "'";
				System.out.println("duid----: " + savedUids[i]);

			}
			uidFilter = uidFilter.substring(3);
			System.out.println("sss----: " + uidFilter);
			// click3 3 reloads saved questions left at ques_att 3, shown but not answered.
			String query = "select * from questiontable where topic_id ='100' and ques_att='3' AND (" + uidFilter + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		}else if (checkUnattempt == 4) {
			database = dbHelper.getReadableDatabase();
			Cursor savedCursor = database.rawQuery("select * from random_save ", null);
			String savedUids[] = new String[savedCursor.getCount()];
			String uidFilter = "";
			for (int i = 0; i < savedCursor.getCount(); i++) {

				savedCursor.moveToPosition(i);
				savedUids[i] = savedCursor.getString(1);
				uidFilter += " or uid='" + savedUids[i] + "'";
				System.out.println("duid----: " + savedUids[i]);

			}
			uidFilter = uidFilter.substring(3);
			System.out.println("sss----: " + uidFilter);
			// click3 4 reloads saved questions still at ques_att 0. After Retry's reset this is
			// the whole saved set.
			String query = "select * from questiontable where topic_id ='100' and ques_att='0' AND (" + uidFilter + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		}else if (checkUnattempt == 5) {
			database = dbHelper.getReadableDatabase();
			Cursor savedCursor = database.rawQuery("select * from random_save ", null);
			String savedUids[] = new String[savedCursor.getCount()];
			String uidFilter = "";
			for (int i = 0; i < savedCursor.getCount(); i++) {

				savedCursor.moveToPosition(i);
				savedUids[i] = savedCursor.getString(1);
				uidFilter += " or uid='" + savedUids[i] + "'";
				System.out.println("duid----: " + savedUids[i]);

			}
			uidFilter = uidFilter.substring(3);
			System.out.println("sss----: " + uidFilter);
			// click3 5 reloads every saved question whatever its ques_att.
			String query = "select * from questiontable where topic_id ='100' AND (" + uidFilter + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		}

		// Initialization
		topicIds = new String[cursor.getCount()];
		// Every array is sized to the row count, so indexes from 0 to questionCount - 1 are valid.
		questionIds = new String[cursor.getCount()];
		questionTypes = new String[cursor.getCount()];
		questionTitles = new String[cursor.getCount()];
		questionTexts = new String[cursor.getCount()];
		optionTexts2 = new String[cursor.getCount()];
		correctAnswers = new String[cursor.getCount()];
		answerFlags = new int[cursor.getCount()];
		wordsH = new String[cursor.getCount()];
		attemptStates = new int[cursor.getCount()];
		answerPositions = new String[cursor.getCount()];

		idsB = new int[cursor.getCount()];
		questionRowIds = new String[cursor.getCount()];

		// questionCount is the number of rows actually returned, which can be fewer than
		// correctCount.
		questionCount = cursor.getCount();
		pickedAnswers = new String[cursor.getCount()];
		pickedCoAnswers = new String[cursor.getCount()];
		typedAnswers = new String[cursor.getCount()];
		userAnswers = new String[cursor.getCount()];

		// Columns are read by position: 0 id, 1 topic, 2 uid, 3 type code, 4 title, 5 question
		// text, 6 options and 7 correct answer.
		for (int i = 0; i < cursor.getCount(); i++) {

			cursor.moveToPosition(i);
			topicIds[i] = cursor.getString(1);
			questionTypes[i] = cursor.getString(3);
			questionTitles[i] = cursor.getString(4);
			questionTexts[i] = cursor.getString(5);
			optionTexts2[i] = cursor.getString(6);
			correctAnswers[i] = cursor.getString(7);
			questionRowIds[i] = cursor.getString(0);
			questionIds[i] = cursor.getString(2);

			// Column 10 goes into answerFlags and, in normal mode, attemptStates, and column 11
			// into wordsH and answerPositions. showCurrentQuestion overwrites the latter two from
			// the named columns on each display.
			answerFlags[i] = cursor.getInt(10);

			wordsH[i] = cursor.getString(11);
			// In review mode attemptStates keeps its default of 0 here; only the database read in
			// showCurrentQuestion decides the view.
			reviewMode = preferences.getInt("review3", 0);
			if (reviewMode == 0) {
				attemptStates[i] = cursor.getInt(10);
			}
			answerPositions[i] = cursor.getString(11);

			idsB[i] = -1;
			pickedAnswers[loopIndex] = "";
			pickedCoAnswers[loopIndex] = "";
			typedAnswers[loopIndex] = "";
			userAnswers[loopIndex] = "";

			// Only a fresh set adds its uids to random_save. The other branches read that table
			// and must not add to it.
			if (checkUnattempt == 0 ) {
				database = dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();

				cv.put("uid", questionIds[i]);
				database.insert("random_save", null, cv);
				System.out.println("Data added to testreview table");	
			}
		}

		Calendar calendar = Calendar.getInstance();
		// The day/month/year format makes the date string change once a day, which drives the
		// recount reset below.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		currentDate = df.format(calendar.getTime());

		// recou marks that dat has been set once. The first run stores today's date.
		int dateInitialised = preferences.getInt("recou", 0);
		if (dateInitialised == 0) {
			preferencesEditor.putString("dat", currentDate);
			preferencesEditor.putInt("recou", 1);

			preferencesEditor.commit();
		}
		String storedDate;
		storedDate = preferences.getString("dat", "");
		// On a new day recount goes back to 0, so the first fresh set of the day gets count 1.
		if (!storedDate.equals(currentDate)) {
			preferencesEditor.putString("dat", currentDate);
			preferencesEditor.putInt("recount", 0);
			preferencesEditor.commit();

		}

		// Only a fresh set counts as a new attempt. Example: the third fresh set today stores
		// recount 3, and its testreview rows carry count 3.
		if (checkUnattempt == 0) {
			recount = preferences.getInt("recount", 0);
			recount = recount + 1;
			preferencesEditor.putInt("recount", recount);
			preferencesEditor.commit();
		}

		// The first question is shown only after the arrays, the random_save rows and the recount
		// are in place.
		showCurrentQuestion();

		// Previous steps back one question; showCurrentQuestion pulls a -1 back to 0.
		buttonPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				currentIndex2--;
				showCurrentQuestion();
			}
		});

		// Next steps forward one question; stepping past the last one opens the score dialog.
		buttonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				currentIndex2++;

				showCurrentQuestion();
			}
		});

		// buttonDoubt is found but kept invisible on this screen.
		buttonDoubt.setVisibility(View.INVISIBLE);

	}

	/**
	 * Back goes through onBackPressed, so it always opens the submit dialog; Menu is consumed; and
	 * Home returns false without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false after onBackPressed still leaves the dialog shown, since the handling
		// has already happened.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}

		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * adCounter stays 0 until showScoreDialog sets it to 1, so the banner checks here run only
	 * before the score dialog has been shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Premium users, and users without a network, get the banner area hidden on every resume.
		if(adCounter == 0) {
		/** Ads Enabled or Disabled for Premium **/	
		resultLayout = (LinearLayout) this.findViewById(R.id.linearadd);
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		String pur_check = preferenceHelper.getString(this, "pur_ads");
		if(pur_check.equals("yes")) {
			resultLayout.setVisibility(View.GONE);

				} else {

			if(!AppUtils.isNetworkAvailable(this)){
				resultLayout.setVisibility(View.GONE);

				}

			}
		}

	}






    /**
     * Takes a placed answer back out. Touching a filled MF box or CO field whose tag matches a
     * button's tag shows that button again and empties the field and its tag. It returns false, so
     * the touch is not consumed. Example: box 2 holding tag 3 from button C is emptied and C shows
     * again.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // In review mode touches change nothing, so stored answers stay in place.
        reviewMode = preferences.getInt("review3", 0);
        preferencesEditor.commit();
        if (reviewMode == 0) {
            if (questionTypes[currentIndex2].equals("MF")) {
                switch (view.getId()) {
                    case R.id.btnans1:
                        // An empty box, or one whose tag is "", matches no button and is left as
                        // it is.
                        if (answerBox1.getTag().equals(buttonMatchA.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        } else if (answerBox1.getTag().equals(buttonMatchB.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        } else if (answerBox1.getTag().equals(buttonMatchC.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        } else if (answerBox1.getTag().equals(buttonMatchD.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        }
                        break;
                    // Box 2 is cleared the same way, matched by tag against buttons A to D.
                    case R.id.btnans2:
                        if (answerBox2.getTag().equals(buttonMatchA.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        } else if (answerBox2.getTag().equals(buttonMatchB.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        } else if (answerBox2.getTag().equals(buttonMatchC.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        } else if (answerBox2.getTag().equals(buttonMatchD.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        }
                        break;
                    case R.id.btnans3:
                        if (answerBox3.getTag().equals(buttonMatchA.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        } else if (answerBox3.getTag().equals(buttonMatchB.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        } else if (answerBox3.getTag().equals(buttonMatchC.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        } else if (answerBox3.getTag().equals(buttonMatchD.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        }
                        break;
                    case R.id.btnans4:
                        if (answerBox4.getTag().equals(buttonMatchA.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        } else if (answerBox4.getTag().equals(buttonMatchB.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        } else if (answerBox4.getTag().equals(buttonMatchC.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        } else if (answerBox4.getTag().equals(buttonMatchD.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        }
                        break;
                    default:
                        break;
                }
            } else if (questionTypes[currentIndex2].equals("CO")) {
                // CO fields compare their tag with the six blank-button tags 1 to 6.
                switch (view.getId()) {
                    case R.id.edtcoans1:
                        // Example: answerEdit1 holding tag 5 shows blank button five again and is
                        // emptied, ready for another placement.
                        if (answerEdit1.getTag().equals(buttonBlankOne.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankOne.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankTwo.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankTwo.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankThree.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankThree.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankFour.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankFour.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankFive.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankFive.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankSix.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankSix.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        }
                        break;
                    case R.id.edtcoans2:

                        if (answerEdit2.getTag().equals(buttonBlankOne.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankOne.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankTwo.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankTwo.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankThree.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankThree.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankFour.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankFour.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankFive.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankFive.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankSix.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankSix.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
            // false leaves the touch for the field's own handling after the match is undone.
            return false;
    }
}
