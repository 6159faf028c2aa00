/*
 * Runs a random grammar quiz, one question at a time, over the rows of questiontable chosen by a
 * SQL filter stored in preferences. onCreate reads the mode keys ("click1" picks which subset to
 * load, "review1" picks answering or review), loads the rows into parallel arrays indexed by
 * currentIndex and calls showQuestion. showQuestion lays out one of seven question kinds and
 * either replays a stored answer or wires handlers; these grade a pick, write ques_att and ans_pos
 * back to the table, log a testreview row and advance after a pause. MR and IW questions also run
 * a ten-second countdown whose expiry reveals the answers and moves on. Stepping past the last
 * question opens a score dialog that counts rows by ques_att, draws a pie chart and restarts this
 * activity with new preference values to review or retry a subset.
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

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import android.view.MotionEvent;
import android.view.WindowManager;
import app.util.AppUtils;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class rand_practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, OnChartValueSelectedListener {

	/**
	 * Helper for the "indpra" counter and the "pur_ads" flag; it is created in the constructor, so
	 * it exists before onCreate runs.
	 */
	PreferenceHelper dataHelper;

	/**
	 * Gives access to the question database; it is created and opened in onCreate, and every query
	 * and update below goes through it.
	 */
	DatabaseHelper dbHelper;
	/**
	 * Reassigned from the helper before almost every query or update rather than held for the
	 * whole screen; several handlers close it after inserting a testreview row.
	 */
	SQLiteDatabase database;
	/**
	 * Cursor over the loaded question rows; onCreate reads it once to fill the per-question
	 * arrays.
	 */
	Cursor cursor;

	/**
	 * The "gram" preferences; they hold the filter clause, the mode keys "click1" and "review1",
	 * the run number "recount" and the day it belongs to, and are committed before every restart
	 * so the next instance reads them.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String currentTopicId;

	/**
	 * Value of the "frame" preference; the Close action of the submit dialog uses it to choose
	 * which topic screen to return to.
	 */
	String dataText;

	/**
	 * Row limit for a fresh run, copied from random_topic.currentQuestion in onCreate; the score
	 * dialog applies the same limit to its total and not-completed counts.
	 */
	int indexX;

	// UI elements
	TextView headerText;

	Button optionButton1, optionButton2, optionButton3, optionButton4,
			nextButton;

	LinearLayout choiceRow1, choiceRow2, questionBodyLayout, coRow1, coRow2,
			coRow3, coRow4;

	/**
	 * Value of the "type" preference: "Practice" hides the chronometer and "Test" keeps it running
	 * while answering; any other value leaves it as the layout set it.
	 */
	String practiceType;

	String nameText;

	/**
	 * Comma-led list of the IW choice indexes picked so far, such as ",0,3"; checkAnswers saves it
	 * as ans_pos and the replay branch of showQuestion parses it back.
	 */
	String iwSelectedIds = "";
	/**
	 * Number of IW choices currently picked; grading starts when it equals the number of correct
	 * answers.
	 */
	int iwSelectedCount = 0;
	/**
	 * iwCheckBoxes holds the IW choice boxes; it is sized 100 and only the first choiceCount slots
	 * are filled.
	 */
	CheckBox[] checkBoxes, iwCheckBoxes;

	int progressCount;
	int clickCount = 0;
	/**
	 * Shared loop counter for building and locking choice boxes; because it is a field, each loop
	 * leaves it at the last count it reached.
	 */
	int answerIndex = 0;

	/**
	 * Local copy of the "review1" preference, reread before most decisions; 0 means the user is
	 * answering, any other value means answers are only shown.
	 */
	int reviewMode;

	/**
	 * Wave view that shows the seconds left on the MR and IW countdown; it is visible only while
	 * that countdown runs.
	 */
	WaterWaveProgress waterWaveProgress;

	TextView questionLabel, answerLabel, fansText, matchQuestion1,
			matchQuestion2, matchQuestion3, matchQuestion4, coQuestionText1,
			coQuestionText2, questionBodyText, labelH, labelJ;

	/**
	 * Set to 1 once the score dialog has been built; onResume checks the ad flag only while it is
	 * still 0.
	 */
	int pendingCount;

	/**
	 * Per-question arrays filled in onCreate: titles go to the header, texts hold the question
	 * body or the "$"-separated choices, and options hold the "$"-separated answer buttons.
	 */
	String[] questionTitles, questionTexts, questionOptions;

	/**
	 * Correct answers of the current IW or MR question, split from correctAnswers on "$"; the
	 * grading and timeout methods read them after showQuestion has returned.
	 */
	String[] choices;

	/**
	 * Choice texts of the current IW or MR question, split on "$"; entry i belongs to box i.
	 */
	String[] choiceTexts;

	/**
	 * Selection state of each choice of the current IW or MR question: -1 when not picked,
	 * otherwise the choice's own index.
	 */
	int[] choiceMapping;

	LinearLayout adContainer;
	/**
	 * Container that receives the IW and MR choice boxes; it is cleared at the start of every
	 * question.
	 */
	PredicateLayoutUser predicateLayout;
	/**
	 * Chronometer that measures a Test run; it pauses while the submit dialog is open, and the
	 * score dialog reads it for the time taken.
	 */
	Chronometer timer;
	EditText answerBox1, answerBox2, answerBox3, answerBox4, answerBox5,
			answerBox6;

	LinearLayout choiceFrame2;
	Button choiceButton2, choiceButton3, choiceButton4, buttonD, buttonF,
			coOptionButton1, coOptionButton2, coOptionButton3, coOptionButton4, coOptionButton5, coOptionButton6,
			buttonQ, choiceButton1;

	long elapsedBase = 0;

	ProgressBar progressBar;
	Chronometer chronometer;

	/**
	 * Value of the row's second column for each question; it is matched against cor_id to find
	 * lesson text.
	 */
	String[] questionIds;
	/**
	 * Correct answer text per question; "$" separates several answers for MR, IW, MF and CO.
	 */
	String[] correctAnswers;

	/**
	 * Question kind per row; the codes TF, MC, MR, FB, IW, MF and CO pick both the layout and the
	 * grading path.
	 */
	String[] questionTypes;

	/**
	 * Raw SQL condition read from the "ttt" preference and placed into the where clause of every
	 * selection and count query.
	 */
	String filterClause;
	/**
	 * Row key per question; every update and every testreview insert addresses the row by it.
	 */
	String[] questionUids;

	String[] answerPositions;

	/**
	 * Per-question copies of the last submitted answer: slot 1 is for IW, 2 for MR, 3 for MF and 4
	 * for CO.
	 */
	String[] blankSlots1;
	String[] blankSlots2;
	String[] blankSlots3;
	String[] blankSlots4;

	/**
	 * Number of choices and number of correct answers of the current IW or MR question; the second
	 * is how many picks trigger grading.
	 */
	int choiceCount;
	int choiceCount2;

	/**
	 * Number of loaded rows; the run ends when currentIndex steps to this value.
	 */
	int questionCount;

	/**
	 * Stored ans_pos per question, reloaded by showQuestion: a button position for TF, MC and FB,
	 * a comma-led index list for MR and IW, and "$"-joined texts for MF and CO.
	 */
	String[] answerPositionLog;
	/**
	 * Stored ques_att per question, reloaded from the table by showQuestion; the code writes 1 for
	 * right, 2 for wrong, 3 for shown but unanswered, and 0 on reset.
	 */
	int[] attemptCounts;
	int[] idsB;
	int[] answerPositionNumbers;
	/**
	 * Ten-second countdown for MR and IW questions; each startTimer call replaces it with a new
	 * instance.
	 */
	CountDownTimer countDownTimer;

	

	/**
	 * Frames of the matching (MF) layout; they are shown only for MF questions.
	 */
	FrameLayout matchFrame5, matchHeaderFrame, matchFrame3, matchFrame4, matchFrame6, matchFrame1, matchFrame2;

	/**
	 * True from the countdown's first tick until it is cancelled or finishes; it keeps a second
	 * countdown from being started on top of the first.
	 */
	boolean timerRunning;
	/**
	 * Set when the back press stopped a running countdown, so the submit dialog knows to restart
	 * it when dismissed.
	 */
	private boolean countdownPaused = false;
	/**
	 * Position of the shown question in the loaded arrays; the navigation buttons and each delayed
	 * advance move it before calling showQuestion.
	 */
	int currentIndex = 0;

	/**
	 * Runs before onCreate; it sets the initial countdown state and the preference helper that
	 * onCreate and showQuestion use.
	 */
	public rand_practice() {
		Color.rgb(170, 102, 205);
		Color.rgb(51, 181, 230);
		Color.rgb(152, 203, 0);
		Color.rgb(255, 187, 52);
		Color.rgb(179, 100, 53);
		timerRunning = false;
		dataHelper = new PreferenceHelper();
		progressCount = 0;
	}

	/**
	 * Restarts this screen with a review1/click1 pair chosen by entry.getXIndex(): 0 gives 0/3, 1 gives
	 * 1/1, 2 gives 1/2, 3 gives 0/4. Any other value only logs, and a null entry returns before
	 * logging.
	 */
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {

		if (entry == null)
			return;
		Log.i("VAL SELECTED", "Value: " + entry.getValue() + ", xIndex: " + entry.getXIndex()
				+ ", DataSet index: " + dataSetIndex);

		if (entry.getXIndex() == 0) {

			// Each value is committed before finish() so that the new instance's onCreate reads
			// it; x index 0 is the skipped slice, so click1 3 reloads rows with ques_att 3 to be
			// answered again.
			prefsEditor.putInt("review1", 0);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 3);
			prefsEditor.commit();
			reviewMode = 0;
			Intent intent = new Intent(this, rand_practice.class);

			// The current instance is finished and a fresh one started, so every array is rebuilt
			// from the new query instead of being reused.
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}

		else if (entry.getXIndex() == 1) {

			// x index 1 is the right-answers slice; review1 1 shows those rows read-only.
			prefsEditor.putInt("review1", 1);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 1);
			prefsEditor.commit();
			reviewMode = 1;
			Intent intent = new Intent(this, rand_practice.class);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}

		else if (entry.getXIndex() == 2) {

			// x index 2 is the wrong-answers slice, also shown read-only.
			prefsEditor.putInt("review1", 1);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 2);
			prefsEditor.commit();
			reviewMode = 1;
			Intent intent = new Intent(this, rand_practice.class);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (entry.getXIndex() == 3) {

			// x index 3 is the not-completed slice; click1 4 reloads rows with ques_att 0 to be
			// answered.
			prefsEditor.putInt("review1", 0);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 4);
			prefsEditor.commit();
			reviewMode = 0;
			Intent intent = new Intent(this, rand_practice.class);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}
	}

	/**
	 * Deselecting a slice only logs; no state changes.
	 */
	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}



	/**
	 * Navigation and lesson buttons; navigation is made unclickable while a graded answer waits
	 * for its delayed advance.
	 */
	Button previousButton, lessonButton;

	/**
	 * Outer container of the choice-box area used by MR and IW.
	 */
	LinearLayout checkBoxContainer;

	/**
	 * MR choice boxes, sized 100, with only the first choiceCount slots filled.
	 */
	CheckBox[] mrCheckBoxes;

	/**
	 * Today's date as dd/MM/yyyy, set in onCreate and written with each testreview row.
	 */
	String currentDate;

	String questionType;



	/**
	 * Chooses the countdown expiry path: 1 for MR, 2 for IW, 0 for none; showQuestion resets it to
	 * 0 for every question.
	 */
	int questionMode;


	int counter;
	/**
	 * Comma-led list of the picked MR choice indexes, in the same form as iwSelectedIds.
	 */
	String mrSelectedIds = "";

	/**
	 * Gap between the chronometer base and the current time, used to restart the chronometer
	 * without losing its elapsed time.
	 */
	long timerBase = 0L;

	/**
	 * Number of MR choices currently picked.
	 */
	int mrSelectedCount = 0;




	/**
	 * Lays out the question at currentIndex, or, when the index has left the range, pulls it back
	 * and at the end opens the score dialog. Every caller moves currentIndex first and then calls
	 * this, including the delayed runnables that follow grading. For an index in range it reloads
	 * ques_att and ans_pos from the table, then takes one of two paths: rows with ques_att 1 or 2
	 * are replayed read-only, and any other row is shown fresh with handlers that grade and
	 * advance.
	 */
	public void showQuestion() {
		// Selection counts and questionMode are reset so that a selection or countdown from the
		// previous question cannot carry over.
		mrSelectedCount = 0;
		iwSelectedCount = 0;
		questionMode = 0;
		waterWaveProgress.setVisibility(View.GONE);
		// A countdown still running from an IW or MR question is cancelled here, so it cannot fire
		// its expiry handler on the next question.
		if (timerRunning)
			countDownTimer.cancel();
		timerRunning = false;
		// Navigation is re-enabled here; the grading handlers disable it until their delayed
		// advance calls this method again.
		nextButton.setClickable(true);
		previousButton.setClickable(true);

		// Previous is hidden on the first question; an index below zero is undone by the range
		// check further down.
		if (currentIndex == 0)
			previousButton.setVisibility(View.INVISIBLE);
		else
			previousButton.setVisibility(View.VISIBLE);

		reviewMode = prefs.getInt("review1", 0);
		prefsEditor.commit();
		// Next stays visible on every branch, including the last question, because stepping past
		// the end is what opens the score dialog.
		if (currentIndex == questionCount - 1) {
			if (reviewMode == 0)
				nextButton.setVisibility(View.VISIBLE);
			else
				nextButton.setVisibility(View.VISIBLE);
		} else
			nextButton.setVisibility(View.VISIBLE);
		// Out-of-range indexes are undone: -1 goes back to 0 and the screen stays as it was, while
		// questionCount goes back to the last index and the score dialog opens. Example: with 5
		// questions, an advance from index 4 sets 5, which is stepped back to 4 before
		// showScoreDialog.
		if (currentIndex < 0) {
			// can not move back
			currentIndex++;
			System.out.println("can not move previous");
		} else if (currentIndex >= questionCount) {
			// can not move after last
			currentIndex--;
			System.out.println("can not move next");
			showScoreDialog();
		} else {

			// The lesson button is shown only when lessontable has at least one row whose cor_id
			// equals this question's id; the click handler repeats the query to fill the popup.
			database = dbHelper.getReadableDatabase();
			Cursor tableCursor = database
					.rawQuery(
							"select htmldata from lessontable where cor_id ='"
									+ questionIds[currentIndex]
									+ "' ORDER BY RANDOM()", null);
			tableCursor.moveToPosition(0);
			System.out.println("ddddddddddd "
					+ "select htmldata from lessontable where cor_id ='"
					+ questionIds[currentIndex] + "' ORDER BY RANDOM()");
			if (tableCursor.getCount() > 0)
				lessonButton.setVisibility(View.VISIBLE);
			else
				lessonButton.setVisibility(View.INVISIBLE);
			tableCursor.close();

			// Opens a full-screen popup that holds a WebView showing the lesson HTML for the
			// current question.
			lessonButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LayoutInflater menuInfalter = getLayoutInflater();
					final View inflatedLayout = menuInfalter.inflate(
							R.layout.eng_doud, null);

					final PopupWindow popupWindow = new PopupWindow(
							inflatedLayout, LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT, true);
					// Setting a background drawable together with setOutsideTouchable lets a tap
					// outside the popup dismiss it.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.showAtLocation(inflatedLayout, Gravity.CENTER,
							0, 0);

					WebView doudwebView = (WebView) inflatedLayout
							.findViewById(R.id.doudweb);

					currentTopicId = questionIds[currentIndex];
					database = dbHelper.getReadableDatabase();
					Cursor tableCursor = database.rawQuery(
							"select htmldata from lessontable where cor_id ='"
									+ questionIds[currentIndex]
									+ "' ORDER BY RANDOM()", null);
					tableCursor.moveToPosition(0);
					if (tableCursor.getCount() > 0) {
						// The stored fragment is wrapped in a page whose stylesheet link is
						// relative; loadDataWithBaseURL with the asset base resolves that link
						// from the app's assets folder, and the print rule hides the body when the
						// page is printed.
						String data = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>"
								+ "<head>"
								+ " <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />"
								+ "  <style type='text/css' media='print'>@media print { body { display:none } } </style>"
								+ "    "
								+ "</head>"
								+ "<body>"
								+ tableCursor.getString(0)
								+ "<br><br><br>" + "</body>";
						System.out.println("" + data);
						doudwebView.loadDataWithBaseURL("file:///android_asset/",
								data, "text/html", "utf-8", null);
					} else {
						// With no lesson rows the popup is closed again at once.
						System.out.println("no data");
						popupWindow.dismiss();
					}
					tableCursor.close();
				}
			});

			// ques_att and ans_pos are read fresh from the table each time, so answers saved by
			// earlier grading show up when the user navigates back to a question; the first
			// matching row is used.
			database = dbHelper.getReadableDatabase();
			Cursor attemptCursor = database.rawQuery(
					"select * from questiontable where uid='"
							+ questionUids[currentIndex] + "'  ", null);
			attemptCursor.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ questionUids[currentIndex] + "'");
			attemptCounts[currentIndex] = attemptCursor.getInt(attemptCursor
					.getColumnIndex("ques_att"));
			answerPositionLog[currentIndex] = attemptCursor
					.getString(attemptCursor.getColumnIndex("ans_pos"));
			attemptCursor.close();

			// Rows already graded (1 right, 2 wrong) are replayed with the stored pick and the
			// correct answer marked, and every control stays unclickable.
			if(attemptCounts[currentIndex] == 1 || attemptCounts[currentIndex] == 2)
			{
				// Already answered: show the stored answer against the correct one
				System.out.println("topic id ----:" + questionIds[currentIndex]);
				// Practice hides the chronometer; a Test keeps it running unless the screen is in
				// review mode.
				if (practiceType.equals("Practice"))
					timer.setVisibility(View.INVISIBLE);
				else if (practiceType.equals("Test")) {
					reviewMode = prefs.getInt("review1", 0);
					prefsEditor.commit();
					if (reviewMode == 0) {
						timer.setVisibility(View.VISIBLE);
						// Restarting keeps the elapsed time: with base 1000 and now 61000,
						// timerBase is -60000 and the new base is the current time plus that, so
						// the display carries on near 1:00 instead of resetting.
						timerBase = timer.getBase()
								- SystemClock.elapsedRealtime();
						timer.stop();
						timer.setBase(SystemClock.elapsedRealtime() + timerBase);
						timer.start();
					} else
						timer.setVisibility(View.INVISIBLE);
				}

				// Controls are put back to a neutral, unclickable state before the type-specific
				// layout below makes its own parts visible.
				predicateLayout.removeAllViews();
				predicateLayout.setVisibility(View.GONE);
				checkBoxContainer.setVisibility(View.GONE);
				choiceRow1.setVisibility(View.GONE);
				choiceButton1.setVisibility(View.GONE);
				choiceButton2.setVisibility(View.GONE);
				choiceButton3.setVisibility(View.GONE);
				choiceButton4.setVisibility(View.GONE);
				choiceButton1.setBackgroundResource(R.drawable.listback_2);
				choiceButton2.setBackgroundResource(R.drawable.listback_2);
				choiceButton3.setBackgroundResource(R.drawable.listback_2);
				choiceButton4.setBackgroundResource(R.drawable.listback_2);
				choiceButton1.setClickable(false);
				choiceButton2.setClickable(false);
				choiceButton3.setClickable(false);
				choiceButton4.setClickable(false);

				// Progress shows the one-based position, for example "3/10" for index 2 of 10
				// questions.
				labelH.setText((currentIndex + 1) + "/" + questionCount);
				progressBar.setMax(questionCount);
				progressBar.setProgress(currentIndex + 1);

				questionType = questionTypes[currentIndex];
				if (questionType.equals("TF")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					// TF options are "$"-separated and only the first two are used.
					String[] prediTF = questionOptions[currentIndex].split("\\$");
					int length = prediTF.length;
					choiceButton1.setVisibility(View.VISIBLE);
					choiceButton2.setVisibility(View.VISIBLE);
					choiceRow1.setVisibility(View.VISIBLE);
					questionBodyLayout.setVisibility(View.VISIBLE);
					headerText.setText(questionTitles[currentIndex]);
					questionBodyText.setText(questionTexts[currentIndex]);
					choiceButton1.setText(prediTF[0]);
					choiceButton2.setText(prediTF[1]);
					// The stored position gets the wrong background first; if the same button
					// holds the correct text, the right background set next replaces it. Example:
					// stored "2" with the correct text on button 2 leaves only the right
					// background on button 2.
					if (answerPositionLog[currentIndex].equals("1")) {
						choiceButton1.setBackgroundResource(R.drawable.iw_rong);
					} else if (answerPositionLog[currentIndex].equals("2")) {
						choiceButton2.setBackgroundResource(R.drawable.iw_rong);
					}
					String studentAnswerTF = correctAnswers[currentIndex];
					if (studentAnswerTF.equalsIgnoreCase(choiceButton1.getText()
							.toString())) {
						choiceButton1.setBackgroundResource(R.drawable.iw_right);
					} else if (studentAnswerTF.equalsIgnoreCase(choiceButton2.getText()
							.toString())) {
						choiceButton2.setBackgroundResource(R.drawable.iw_right);
					}
				} else if (questionType.equals("MC")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					// MC supports two or four "$"-separated options; with any other count every
					// choice button stays hidden.
					String[] prediMC = questionOptions[currentIndex].split("\\$");
					int length = prediMC.length;
					// An empty question text hides the body area.
					int optBLenth = questionTexts[currentIndex].length();
					if (length == 2) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						}
						String studentAnswerMC = correctAnswers[currentIndex];
						if (studentAnswerMC.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (length == 4) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						headerText.setText(questionTitles[currentIndex]);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						choiceButton3.setText(prediMC[2]);
						choiceButton4.setText(prediMC[3]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("3")) {
							choiceButton3.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("4")) {
							choiceButton4.setBackgroundResource(R.drawable.iw_rong);
						}
						String studentAnswerMC = correctAnswers[currentIndex];
						if (studentAnswerMC.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton3
								.getText().toString())) {
							choiceButton3.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton4
								.getText().toString())) {
							choiceButton4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (questionType.equals("MR")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);
					// For MR the question text itself holds the "$"-separated choices; the
					// replayed boxes use this activity as click listener, and its onClick ignores
					// MR, so they cannot be changed.
					String[] mrChoices = questionTexts[currentIndex].split("\\$");
					int length = mrChoices.length;
					System.out.println("IW----Questions lenth----:" + length);
					headerText.setText(questionTitles[currentIndex]);
					mrCheckBoxes = new CheckBox[100];
					int[] selected = new int[length];
					for (answerIndex = 0; answerIndex < length; answerIndex++) {
						mrCheckBoxes[answerIndex] = new CheckBox(this);
						mrCheckBoxes[answerIndex].setText(" " + mrChoices[answerIndex]);
						mrCheckBoxes[answerIndex].setPadding(0, 8, 0, 8);
						mrCheckBoxes[answerIndex].setTag(answerIndex);
						mrCheckBoxes[answerIndex].setTextColor(Color.BLACK);
						mrCheckBoxes[answerIndex]
								.setBackgroundResource(R.drawable.defaulshape);
						mrCheckBoxes[answerIndex].setBackgroundColor(Color.TRANSPARENT);
						mrCheckBoxes[answerIndex]
								.setButtonDrawable(R.drawable.transparentshape);
						mrCheckBoxes[answerIndex].setChecked(false);
						mrCheckBoxes[answerIndex].setOnClickListener(this);
						predicateLayout.addView(mrCheckBoxes[answerIndex]);
					}
					// stored positions start with a leading comma
					String savedPositions = answerPositionLog[currentIndex].substring(1);
					// An empty list after the comma means nothing was picked: only the correct
					// choices are coloured and the method returns.
					if (savedPositions.equals("")) {
						System.out.println("come to else");
						String[] answers = correctAnswers[currentIndex].split("\\$");
						int answerLength = answers.length;
						for (int i1 = 0; i1 < length; i1++) {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (mrChoices[i1].equals(answers[i2])) {
									mrCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									mrCheckBoxes[i1].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					// Each saved index marks its own slot in selected and the rest stay -1.
					// Example: choices A$B$C, answers A$C, saved ",0,1": selected is [0,1,-1]; box
					// 0 gets the right colour, box 1 the wrong one, and box 2, unpicked but
					// correct, gets the right colour on its text only.
					String[] positions = savedPositions.split("\\,");
					int positionCount = positions.length;
					for (int i1 = 0; i1 < length; i1++) {
						selected[i1] = -1;
					}
					for (int i1 = 0; i1 < positionCount; i1++) {
						selected[Integer.parseInt(positions[i1])] = Integer.parseInt(positions[i1]);
					}
					String[] answers = correctAnswers[currentIndex].split("\\$");
					int answerLength = answers.length;
					for (int i1 = 0; i1 < length; i1++) {
						System.out.println("i = " + i1);
						if (selected[i1] != -1) {
							boolean matched = false;
							for (int i3 = 0; i3 < answerLength; i3++) {
								// A picked box counts as right when its text appears among the
								// answers, compared exactly with equals, while the button types
								// compare ignoring case.
								if (mrChoices[selected[i1]].equals(answers[i3])) {
									mrCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									mrCheckBoxes[i1].setBackgroundResource(0);
									matched = true;
								}
							}
							if (!matched) {
								mrCheckBoxes[i1].setTextColor(Color.parseColor("#EC3C3C"));
								mrCheckBoxes[i1].setBackgroundResource(0);
							}
						} else {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (mrChoices[i1].equals(answers[i2])) {
									mrCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
								}
							}
						}
					}
					return;
				} else if (questionType.equals("FB")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					// FB shows its options as buttons and its sentence with each "$" blank turned
					// into a space.
					String[] predicateFB = questionOptions[currentIndex].split("\\$");
					int choiceCountFb = predicateFB.length;
					if (choiceCountFb == 2) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						String questionBody = questionTexts[currentIndex];
						questionBodyLayout.setVisibility(View.VISIBLE);
						String replaced = questionBody.replace("$", " ");
						questionBodyText.setText(replaced);
						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						}
						String currantAnswer = correctAnswers[currentIndex];
						if (currantAnswer.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (choiceCountFb == 4) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						String questionBody = questionTexts[currentIndex];
						questionBodyLayout.setVisibility(View.VISIBLE);
						String replaced = questionBody.replace("$", " ");
						questionBodyText.setText(replaced);
						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						choiceButton3.setText(predicateFB[2]);
						choiceButton4.setText(predicateFB[3]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("3")) {
							choiceButton3.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("4")) {
							choiceButton4.setBackgroundResource(R.drawable.iw_rong);
						}
						String currantAnswer = correctAnswers[currentIndex];
						if (currantAnswer.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton3
								.getText().toString())) {
							choiceButton3.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton4
								.getText().toString())) {
							choiceButton4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (questionType.equals("IW")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);
					// IW is replayed the same way as MR, from the same comma-led list of indexes.
					String[] iwChoices = questionTexts[currentIndex].split("\\$");
					int length = iwChoices.length;
					System.out.println("IW----Questions lenth----:" + length);
					headerText.setText(questionTitles[currentIndex]);
					iwCheckBoxes = new CheckBox[100];
					int[] selected = new int[length];
					for (answerIndex = 0; answerIndex < length; answerIndex++) {
						iwCheckBoxes[answerIndex] = new CheckBox(this);
						iwCheckBoxes[answerIndex].setText(" " + iwChoices[answerIndex]);
						iwCheckBoxes[answerIndex].setPadding(0, 8, 0, 8);
						iwCheckBoxes[answerIndex].setTag(answerIndex);
						iwCheckBoxes[answerIndex].setTextColor(Color.BLACK);
						iwCheckBoxes[answerIndex]
								.setBackgroundResource(R.drawable.defaulshape);
						iwCheckBoxes[answerIndex].setBackgroundColor(Color.TRANSPARENT);
						iwCheckBoxes[answerIndex]
								.setButtonDrawable(R.drawable.transparentshape);
						iwCheckBoxes[answerIndex].setChecked(false);
						iwCheckBoxes[answerIndex].setOnClickListener(this);
						predicateLayout.addView(iwCheckBoxes[answerIndex]);
					}
					// stored positions start with a leading comma
					String savedPositions = answerPositionLog[currentIndex].substring(1);
					if (savedPositions.equals("")) {
						System.out.println("come to else");
						String[] answers = correctAnswers[currentIndex].split("\\$");
						int answerLength = answers.length;
						for (int i1 = 0; i1 < length; i1++) {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (iwChoices[i1].equals(answers[i2])) {
									iwCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									iwCheckBoxes[i1].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					// Same parsing as MR: each saved index marks its own slot and unpicked slots
					// stay -1.
					String[] positions = savedPositions.split("\\,");
					int positionCount = positions.length;
					for (int i1 = 0; i1 < length; i1++) {
						selected[i1] = -1;
					}
					for (int i1 = 0; i1 < positionCount; i1++) {
						selected[Integer.parseInt(positions[i1])] = Integer.parseInt(positions[i1]);
					}
					String[] answers = correctAnswers[currentIndex].split("\\$");
					int answerLength = answers.length;
					for (int i1 = 0; i1 < length; i1++) {
						System.out.println("i = " + i1);
						if (selected[i1] != -1) {
							boolean matched = false;
							for (int i3 = 0; i3 < answerLength; i3++) {
								if (iwChoices[selected[i1]].equals(answers[i3])) {
									iwCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									iwCheckBoxes[i1].setBackgroundResource(0);
									matched = true;
								}
							}
							if (!matched) {
								iwCheckBoxes[i1].setTextColor(Color.parseColor("#EC3C3C"));
								iwCheckBoxes[i1].setBackgroundResource(0);
							}
						} else {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (iwChoices[i1].equals(answers[i2])) {
									iwCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
								}
							}
						}
					}
					return;
				} else if (questionType.equals("MF")) {
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					// MF pairs four question texts with four answer boxes; the option buttons stay
					// hidden in replay, so nothing can be moved.
					String[] mfOptions = questionOptions[currentIndex].split("\\$");
					int countMF = mfOptions.length;
					System.out.println("mf------" + countMF);
					String[] mfQuestions = questionTexts[currentIndex].split("\\$");
					headerText.setText(questionTitles[currentIndex]);
					matchHeaderFrame.setVisibility(View.VISIBLE);
					answerLabel.setText("Answer");
					questionLabel.setText("Question");
					matchFrame1.setVisibility(View.VISIBLE);
					matchFrame2.setVisibility(View.VISIBLE);
					matchFrame3.setVisibility(View.VISIBLE);
					matchFrame4.setVisibility(View.VISIBLE);
					matchFrame5.setVisibility(View.VISIBLE);
					matchFrame6.setVisibility(View.VISIBLE);
					matchQuestion1.setVisibility(View.VISIBLE);
					matchQuestion2.setVisibility(View.VISIBLE);
					matchQuestion3.setVisibility(View.VISIBLE);
					matchQuestion4.setVisibility(View.VISIBLE);
					optionButton1.setVisibility(View.GONE);
					optionButton2.setVisibility(View.GONE);
					optionButton3.setVisibility(View.GONE);
					optionButton4.setVisibility(View.GONE);
					answerBox1.setVisibility(View.VISIBLE);
					answerBox2.setVisibility(View.VISIBLE);
					answerBox3.setVisibility(View.VISIBLE);
					answerBox4.setVisibility(View.VISIBLE);
					answerBox1.setTag("");
					answerBox2.setTag("");
					answerBox3.setTag("");
					answerBox4.setTag("");
					answerBox1.setBackgroundResource(R.drawable.iw_click);
					answerBox2.setBackgroundResource(R.drawable.iw_click);
					answerBox3.setBackgroundResource(R.drawable.iw_click);
					answerBox4.setBackgroundResource(R.drawable.iw_click);
					matchQuestion1.setText(mfQuestions[0]);
					matchQuestion2.setText(mfQuestions[1]);
					matchQuestion3.setText(mfQuestions[2]);
					matchQuestion4.setText(mfQuestions[3]);
					// ans_pos holds the four box texts joined by "$", as submitAnswer writes them,
					// and each text goes back into its box.
					String[] savedAnswers = answerPositionLog[currentIndex].split("\\$");
					answerBox1.setText("" + savedAnswers[0]);
					answerBox2.setText("" + savedAnswers[1]);
					answerBox3.setText("" + savedAnswers[2]);
					answerBox4.setText("" + savedAnswers[3]);
					// Each box counts as right when its text equals the matching correct-answer
					// entry, ignoring case.
					String[] mfAnswers = correctAnswers[currentIndex].split("\\$");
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
					// If any box is wrong, the four option texts are listed under the boxes as
					// "1.a,2.b,3.c,4.d".
					if (!answerBox1.getText().toString().equalsIgnoreCase(mfAnswers[0])
							|| !answerBox2.getText().toString().equalsIgnoreCase(mfAnswers[1])
							|| !answerBox3.getText().toString().equalsIgnoreCase(mfAnswers[2])
							|| !answerBox4.getText().toString().equalsIgnoreCase(mfAnswers[3])) {
						fansText.setVisibility(View.VISIBLE);
						fansText.setText("1." + mfOptions[0] + ",2." + mfOptions[1] + ",3."
								+ mfOptions[2] + ",4." + mfOptions[3]);
					}
				} else if (questionType.equals("CO")) {
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					choiceRow1.setVisibility(View.GONE);
					choiceRow2.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					headerText.setText(questionTitles[currentIndex]);
					// CO shows two context lines and one or two answer boxes, according to how
					// many "$"-separated correct answers the row has.
					String[] contextLines = questionTexts[currentIndex].split("\\$");
					coQuestionText1.setText(contextLines[0]);
					coQuestionText2.setText(contextLines[1]);
					coRow1.setVisibility(View.VISIBLE);
					coRow2.setVisibility(View.INVISIBLE);
					coRow3.setVisibility(View.INVISIBLE);
					coRow4.setVisibility(View.VISIBLE);
					answerBox5.setVisibility(View.GONE);
					answerBox6.setVisibility(View.GONE);
					int coLen = correctAnswers[currentIndex].split("\\$").length;
					if (coLen == 1) {
						answerBox5.setVisibility(View.VISIBLE);
						answerBox5.setTag("");
						// ans_pos holds one box text, or two texts joined by "$", as checkAnswer
						// writes them.
						String[] saved = answerPositionLog[currentIndex].split("\\$");
						answerBox5.setText("" + saved[0]);
					} else if (coLen == 2) {
						answerBox5.setVisibility(View.VISIBLE);
						answerBox6.setVisibility(View.VISIBLE);
						answerBox5.setTag("");
						answerBox6.setTag("");
						String[] saved = answerPositionLog[currentIndex].split("\\$");
						answerBox5.setText("" + saved[0]);
						answerBox6.setText("" + saved[1]);
					}
					String[] coAnswers = correctAnswers[currentIndex].split("\\$");
					// Filled boxes are locked so the replay cannot be edited, then each box is
					// graded against its answer ignoring case.
					if (coAnswers.length == 1) {
						if (answerBox5.getText().length() != 0) {
							answerBox5.setEnabled(false);
							answerBox5.setFocusable(false);
							for (int i1 = 0; i1 < coAnswers.length; i1++) {
								answerPositionLog[currentIndex] = answerBox5.getText().toString();
							}
						}
						if (answerBox5.getText().toString().equalsIgnoreCase(coAnswers[0])) {
							answerBox5.setBackgroundResource(R.drawable.iw_right);
						} else {
							answerBox5.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					if (coAnswers.length == 2) {
						if (answerBox5.getText().length() != 0 && answerBox6.getText().length() != 0) {
							answerBox5.setEnabled(false);
							answerBox6.setEnabled(false);
							answerBox5.setFocusable(false);
							answerBox6.setFocusable(false);
						}
						if (answerBox5.getText().toString().equalsIgnoreCase(coAnswers[0])) {
							answerBox5.setBackgroundResource(R.drawable.iw_right);
						} else {
							answerBox5.setBackgroundResource(R.drawable.iw_rong);
						}
						if (answerBox6.getText().toString().equalsIgnoreCase(coAnswers[1])) {
							answerBox6.setBackgroundResource(R.drawable.iw_right);
						} else {
							answerBox6.setBackgroundResource(R.drawable.iw_rong);
						}
					}
				}
			}
			else{
				// Fresh question: the controls are clickable, and outside review mode the row is
				// marked ques_att 3 at once, so a question left without an answer counts as
				// skipped until grading overwrites it with 1 or 2.
				System.out.println("topic id ----:" + questionIds[currentIndex]);
				reviewMode = prefs.getInt("review1", 0);
				prefsEditor.commit();
				// Inside this branch the attempt checks always hold, so only reviewMode decides
				// whether the row is marked.
				if(attemptCounts[currentIndex] != 1 && attemptCounts[currentIndex] != 2 && reviewMode == 0)
				{
					database = dbHelper.getWritableDatabase();
					database.execSQL("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + questionUids[currentIndex] + "' ;");
					System.out
					.println("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + questionUids[currentIndex] + "' ;");
					//counter
					dataHelper.putInt(this,"indpra",dataHelper.getInt(this,"indpra") + 1);
					if(dataHelper.getInt(this,"indpra") == 15)
					{
						dataHelper.putInt(this,"indpra",0);
					}

				}
				//timer
				if (practiceType.equals("Practice"))
					timer.setVisibility(View.INVISIBLE);
				else if (practiceType.equals("Test")) {
					reviewMode = prefs.getInt("review1", 0);
					prefsEditor.commit();
					if (reviewMode == 0) {
						timer.setVisibility(View.VISIBLE);
						timerBase = timer.getBase()
								- SystemClock.elapsedRealtime();
						timer.stop();
						timer.setBase(SystemClock.elapsedRealtime() + timerBase);
						timer.start();
					} else
						timer.setVisibility(View.INVISIBLE);
				}
				System.out.println("atten----:" + attemptCounts[currentIndex]);

				// Leftover choice boxes are removed and the choice buttons reset to neutral and
				// clickable before the type branch below.
				predicateLayout.removeAllViews();
				checkBoxContainer.setVisibility(View.VISIBLE);
				choiceButton1.setVisibility(View.GONE);
				choiceButton2.setVisibility(View.GONE);
				choiceButton3.setVisibility(View.GONE);
				choiceButton4.setVisibility(View.GONE);
				choiceButton1.setBackgroundResource(R.drawable.listback_2);
				choiceButton2.setBackgroundResource(R.drawable.listback_2);
				choiceButton3.setBackgroundResource(R.drawable.listback_2);
				choiceButton4.setBackgroundResource(R.drawable.listback_2);
				choiceButton1.setClickable(true);
				choiceButton2.setClickable(true);
				choiceButton3.setClickable(true);
				choiceButton4.setClickable(true);

				labelH.setText((currentIndex + 1) + "/" + questionCount);
				progressBar.setMax(questionCount);
				progressBar.setProgress(currentIndex + 1);

				questionType = questionTypes[currentIndex];
				if (questionType.equals("TF")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					String[] prediTF = questionOptions[currentIndex].split("\\$");
					int length = prediTF.length;
					choiceButton1.setVisibility(View.VISIBLE);
					choiceButton2.setVisibility(View.VISIBLE);
					choiceRow1.setVisibility(View.VISIBLE);
					questionBodyLayout.setVisibility(View.VISIBLE);
					headerText.setText(questionTitles[currentIndex]);
					questionBodyText.setText(questionTexts[currentIndex]);
					choiceButton1.setText(prediTF[0]);
					choiceButton2.setText(prediTF[1]);
					// In review mode the correct button is marked at once, and a click then only
					// logs a testreview row.
					if (reviewMode != 0) {
						String studentAnswerTF = correctAnswers[currentIndex];
						if (studentAnswerTF.equalsIgnoreCase(choiceButton2.getText()
								.toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerTF.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						}
					}
					// A click outside review mode locks both buttons and navigation, marks the
					// pick right or wrong, writes ques_att (1 right, 2 wrong) and ans_pos (this
					// button's position), and schedules the advance 1.5 s later. The updates run
					// now, while currentIndex still points at this question; the scheduled
					// runnable increments it only afterwards.
					choiceButton1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The mode is reread on every click, so the handler follows the
							// committed preference rather than the value seen at layout time.
							reviewMode = prefs.getInt("review1", 0);
							prefsEditor.commit();
								if (reviewMode == 0) {
									choiceButton1.setClickable(false);
									choiceButton2.setClickable(false);
								String selectedAnswerTF = correctAnswers[currentIndex];
								nextButton.setClickable(false);
								previousButton.setClickable(false);
								if (selectedAnswerTF.equalsIgnoreCase(choiceButton1
										.getText().toString())) {
									choiceButton1.setBackgroundResource(R.drawable.iw_right);
									// The handler is bound to the calling thread's looper, here
									// the main thread, so the delayed showQuestion runs on the UI
									// thread.
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									// The row's result is written before the delayed advance
									// fires, so the score dialog and the replay branch can read
									// it.
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								} else {
									choiceButton1.setBackgroundResource(R.drawable.iw_rong);
									if (selectedAnswerTF.equalsIgnoreCase(choiceButton2
											.getText().toString())) {
										choiceButton2.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								}
								// ans_pos gets the clicked position whether the pick was right or
								// wrong; the replay uses it to mark the wrong button.
								database = dbHelper.getWritableDatabase();
								database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
						}

									// This testreview insert runs in either mode; clickid records
									// the button position and count the day's run number from
									// "recount".
									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

						}
					});

					// Same as the first button, with position 2; a wrong pick also marks button 1
					// if it holds the correct text.
					choiceButton2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							reviewMode = prefs.getInt("review1", 0);
							prefsEditor.commit();
								if (reviewMode == 0) {
									choiceButton1.setClickable(false);
									choiceButton2.setClickable(false);
								String selectedAnswerTF = correctAnswers[currentIndex];
								nextButton.setClickable(false);
								previousButton.setClickable(false);
								if (selectedAnswerTF.equalsIgnoreCase(choiceButton2
										.getText().toString())) {
									choiceButton2.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								} else {
									choiceButton2.setBackgroundResource(R.drawable.iw_rong);
									if (selectedAnswerTF.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								}
								database = dbHelper.getWritableDatabase();
								database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
						}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

						}
					});
				}

				else if (questionType.equals("MC")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					// MC grading mirrors TF: the click handlers differ only in which button is the
					// pick and which position is stored.
					String[] prediMC = questionOptions[currentIndex].split("\\$");
					int length = prediMC.length;
					int optBLenth = questionTexts[currentIndex].length();
					checkBoxContainer.setVisibility(View.GONE);

					if (length == 2) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						headerText.setText(questionTitles[currentIndex]);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						if (reviewMode != 0) {
							String studentAnswerMC = correctAnswers[currentIndex];
							if (studentAnswerMC.equalsIgnoreCase(choiceButton2.getText()
									.toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Two-option MC, first button: a right pick writes 1, a wrong one writes 2
						// and marks the other button if it is correct; ans_pos becomes 1.
						choiceButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						// Two-option MC, second button: same steps with ans_pos 2.
						choiceButton2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										nextButton.setClickable(false);
										previousButton.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton2
											.getText().toString())) {
										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});

					} else if (length == 4) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						headerText.setText(questionTitles[currentIndex]);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						choiceButton3.setText(prediMC[2]);
						choiceButton4.setText(prediMC[3]);
						if (reviewMode != 0) {
							String studentAnswerMC = correctAnswers[currentIndex];
							if (studentAnswerMC.equalsIgnoreCase(choiceButton2.getText()
									.toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton3
									.getText().toString())) {
								choiceButton3.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton4
									.getText().toString())) {
								choiceButton4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Four-option MC: a click locks all four buttons, and a wrong pick marks
						// the first other button that holds the correct text; ans_pos stores this
						// button's number, 1 to 4.
						choiceButton1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];

									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {
										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						// Second of four MC buttons; on a wrong pick buttons 1, 3 and 4 are
						// checked in that order for the correct text.
						choiceButton2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton2
											.getText().toString())) {

										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {

										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});

						// Third of four MC buttons; ans_pos 3 and clickid 3.
						choiceButton3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton3
											.getText().toString())) {

										choiceButton3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {

										choiceButton3.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 3);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						// Fourth of four MC buttons; ans_pos 4 and clickid 4.
						choiceButton4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton4
											.getText().toString())) {
										choiceButton4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {
										choiceButton4.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 4);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
					}

				}

				else if (questionType.equals("MR")) {

					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);

					// MR choices come from the question text and the correct answers from the
					// answer field; both are kept in fields because evaluateChoices and
					// showAnswersAndNext read them after this method returns.
					choiceTexts = questionTexts[currentIndex].split("\\$");
					choiceCount = choiceTexts.length;

					System.out.println("IW----Questions lenth----:"
							+ choiceCount);
					choices = correctAnswers[currentIndex].split("\\$");
					choiceCount2 = choices.length;

					System.out.println("IW Ans Le-----" + choiceCount2);
					headerText.setText(questionTitles[currentIndex]);
					// Outside review mode the 10-second countdown starts here, unless one is
					// already running.
					if (!(reviewMode != 0)) {
						if (timerRunning == false) {
							startTimer();
							waterWaveProgress.setVisibility(View.VISIBLE);
						}
					}
					// Marks the question as MR, so the countdown's expiry calls
					// showAnswersAndNext.
					questionMode = 1;
					mrCheckBoxes = new CheckBox[100];

					// choiceMapping starts with every entry 0, and each pass of the loop sets its
					// own entry to -1.
					choiceMapping = new int[choiceCount];
					for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
						final int index = answerIndex;
						choiceMapping[index] = -1;
						mrCheckBoxes[index] = new CheckBox(this);
						mrCheckBoxes[index]
								.setText(new StringBuilder(" ")
										.append(choiceTexts[index]).toString());
						mrCheckBoxes[index].setPadding(0, 8, 0, 8);
						mrCheckBoxes[index].setTag(index);
						mrCheckBoxes[index].setTextColor(Color.BLACK);
						mrCheckBoxes[index]
								.setBackgroundResource(R.drawable.defaulshape);
						mrCheckBoxes[index].setBackgroundColor(Color.TRANSPARENT);
						mrCheckBoxes[index]
								.setButtonDrawable(R.drawable.transparentshape);
						mrCheckBoxes[index].setChecked(false);
						// The activity listener set here is replaced just below when answering; in
						// review mode it stays, and onClick ignores MR.
						mrCheckBoxes[index].setOnClickListener(this);
						predicateLayout.addView(mrCheckBoxes[index]);

						// Reset on every pass; the outcome is an empty selection list for the new
						// question.
						mrSelectedIds = "";
						reviewMode = prefs.getInt("review1", 0);
						prefsEditor.commit();
						if (reviewMode == 0) {
							mrCheckBoxes[index]
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											// Any running countdown is cancelled before a new one
											// starts, so the two never overlap and each tap gives
											// a fresh 10 seconds.
											if (timerRunning == true) {

												countDownTimer.cancel();
												timerRunning = false;
											}
											if (!(timerRunning == true)) {
												// restart the timer on every selection
												startTimer();
												waterWaveProgress
														.setVisibility(View.VISIBLE);
											}

											// A box's tag is its choice index.
											int optionIndex = (Integer) v.getTag();

											// An unpicked choice is recorded and highlighted; once
											// the picks equal the number of correct answers, all
											// boxes and navigation are locked, the countdown stops
											// and evaluateChoices grades. Example: answers A$C
											// give choiceCount2 2, so the second pick triggers
											// grading.
											if (choiceMapping[optionIndex] == -1) {
												mrSelectedCount++;
												System.out.println("cnt----"
														+ mrSelectedCount);
												mrSelectedIds = (new StringBuilder(
														String.valueOf(mrSelectedIds)))
														.append(",").append(optionIndex)
														.toString();

												choiceMapping[optionIndex] = optionIndex;
												mrCheckBoxes[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												if (mrSelectedCount == choiceCount2) {
													for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
														mrCheckBoxes[answerIndex]
																.setEnabled(false);
													}
													nextButton
															.setClickable(false);
													previousButton.setClickable(false);

													mrSelectedCount = 0;

													waterWaveProgress
															.setVisibility(View.GONE);
													countDownTimer.cancel();
													timerRunning = false;

													evaluateChoices();

												}

											} else {
												// Tapping a picked box unpicks it: the count drops
												// and its index is removed from mrSelectedIds.
												mrCheckBoxes[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												mrSelectedCount--;
												choiceMapping[optionIndex] = -1;
												mrSelectedIds = removeSelectedId(mrSelectedIds, optionIndex);
											}
										}
									});
						} else {

							// Review mode gives correct, unpicked choices the right text colour.
							// Boxes not built yet still hold 0 in choiceMapping, not -1, so each
							// pass only touches boxes that exist, and the last pass covers them
							// all.
							for (int i1 = 0; i1 < choiceCount; i1++) {
								if (choiceMapping[i1] == -1) {

									for (int j = 0; j < choiceCount2; j++) {
										if (choiceTexts[i1].equals(choices[j])) {
											mrCheckBoxes[i1]
													.setTextColor(Color
															.parseColor("#5BDB6B"));

										}
									}
								}
							}
						}

					}

				} else if (questionType.equals("FB")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					questionBodyLayout.setVisibility(View.VISIBLE);
					String[] predicateFB = questionOptions[currentIndex].split("\\$");
					int choiceCountFb = predicateFB.length;
					if (choiceCountFb == 2) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						String questionBody = questionTexts[currentIndex];
						String dollar = "$";
						String replace = " ";
						// Each "$" blank in the sentence is shown as a space.
						if (questionBody.indexOf(dollar) >= 0) {
							questionBody = questionBody.replace(dollar, replace);
						}
						questionBodyText.setText(questionBody);

						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						if (reviewMode != 0) {
							String selectedAnswerFB = correctAnswers[currentIndex];
							if (selectedAnswerFB.equalsIgnoreCase(choiceButton2
									.getText().toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedAnswerFB.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// FB handlers grade like TF and MC: lock, mark, write ques_att and the
						// position to ans_pos, advance after 1.5 s, and log a testreview row in
						// either mode.
						choiceButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										nextButton.setClickable(false);
										previousButton.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									if (currantAnswer.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						// Second FB button of two; ans_pos 2, and a wrong pick marks button 1 if
						// it is correct.
						choiceButton2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										nextButton.setClickable(false);
										previousButton.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									if (currantAnswer.equalsIgnoreCase(choiceButton2
											.getText().toString())) {

										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
					} else if (choiceCountFb == 4) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						questionBodyLayout.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);

						String questionBody = questionTexts[currentIndex];
						String dollar = "$";
						String replace = " ";
						if (questionBody.indexOf(dollar) >= 0) {
							questionBody = questionBody.replace(dollar, replace);
						}
						questionBodyText.setText(questionBody);

						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						choiceButton3.setText(predicateFB[2]);
						choiceButton4.setText(predicateFB[3]);
						if (reviewMode != 0) {
							String currantAnswer = correctAnswers[currentIndex];
							if (currantAnswer.equalsIgnoreCase(choiceButton2.getText()
									.toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (currantAnswer.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							} else if (currantAnswer.equalsIgnoreCase(choiceButton3
									.getText().toString())) {
								choiceButton3.setBackgroundResource(R.drawable.iw_right);
							} else if (currantAnswer.equalsIgnoreCase(choiceButton4
									.getText().toString())) {
								choiceButton4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						// Four-option FB, first button; a wrong pick marks the first of buttons 2
						// to 4 that holds the correct text.
						choiceButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

							}
						});
						// Four-option FB, second button; ans_pos 2 and clickid 2.
						choiceButton2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton2
											.getText().toString())) {
										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

							}
						});

						// Four-option FB, third button; ans_pos 3 and clickid 3.
						choiceButton3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton3
											.getText().toString())) {
										choiceButton3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton3.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 3);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});

						// Four-option FB, fourth button; ans_pos 4 and clickid 4.
						choiceButton4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton4
											.getText().toString())) {
										choiceButton4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton4.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 4);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
					}

				} else if (questionType.equals("IW")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);

					// IW is built like MR, but questionMode 2 sends the countdown's expiry to
					// onTimeOut, and reaching the pick limit calls checkAnswers.
					choiceTexts = questionTexts[currentIndex].split("\\$");
					choiceCount = choiceTexts.length;
					System.out.println("IW----Questions lenth----:"
							+ choiceCount);
					choices = correctAnswers[currentIndex].split("\\$");
					choiceCount2 = choices.length;
					System.out.println("IW Ans Le-----" + choiceCount2);
					headerText.setText(questionTitles[currentIndex]);
					if (!(reviewMode != 0)) {
						if (timerRunning == false) {
							startTimer();
							waterWaveProgress.setVisibility(View.VISIBLE);
						}
					}
					questionMode = 2;
					iwCheckBoxes = new CheckBox[100];
					// Same -1 marking as MR; choiceMapping is shared between the two kinds, so it
					// only ever describes the question on screen.
					choiceMapping = new int[choiceCount];
					for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
						final int index1 = answerIndex;
						choiceMapping[index1] = -1;
						iwCheckBoxes[index1] = new CheckBox(this);
						iwCheckBoxes[index1].setText(new StringBuilder(" ")
								.append(choiceTexts[index1]).toString());
						iwCheckBoxes[index1].setPadding(0, 8, 0, 8);
						iwCheckBoxes[index1].setTag(index1);
						iwCheckBoxes[index1].setTextColor(Color.BLACK);
						iwCheckBoxes[index1]
								.setBackgroundResource(R.drawable.defaulshape);
						iwCheckBoxes[index1]
								.setBackgroundColor(Color.TRANSPARENT);
						iwCheckBoxes[index1]
								.setButtonDrawable(R.drawable.transparentshape);
						iwCheckBoxes[index1].setChecked(false);
						iwCheckBoxes[index1].setOnClickListener(this);
						predicateLayout.addView(iwCheckBoxes[index1]);

						iwSelectedIds = "";
						reviewMode = prefs.getInt("review1", 0);
						prefsEditor.commit();
						if (reviewMode == 0) {
							iwCheckBoxes[index1]
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (timerRunning == true) {

												countDownTimer.cancel();
												timerRunning = false;
											}
											if (!(timerRunning == true)) {
												// restart the timer on every selection
												startTimer();
												waterWaveProgress
														.setVisibility(View.VISIBLE);
											}
											int optionIndex = (Integer) v.getTag();

											if (choiceMapping[optionIndex] == -1) {
												iwSelectedCount++;

												// Indexes are appended as ",i"; picking 2 and then 0
												// gives ",2,0".
												iwSelectedIds += ","
														+ optionIndex;
												System.out.println("iw stored----"+iwSelectedIds);
												choiceMapping[optionIndex] = optionIndex;

												iwCheckBoxes[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.iw_click);
												if (iwSelectedCount == choiceCount2) {

													for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
														iwCheckBoxes[answerIndex]
																.setEnabled(false);
													}
													nextButton
															.setClickable(false);
													previousButton.setClickable(false);

													iwSelectedCount = 0;
													waterWaveProgress
															.setVisibility(View.GONE);
													countDownTimer.cancel();
													timerRunning = false;
													checkAnswers();

												}

											} else {

												// Unpicking removes that exact index token, so
												// taking 1 out of ",10,1" gives ",10".
												iwCheckBoxes[(Integer) v.getTag()]
														.setBackgroundResource(R.drawable.transparentshape);
												iwSelectedCount--;
												choiceMapping[optionIndex] = -1;
												iwSelectedIds = removeSelectedId(iwSelectedIds, optionIndex);
											}
										}
									});
						} else {
							// Same progressive review marking as MR: only boxes already built hold
							// -1.
							for (int i2 = 0; i2 < choiceCount; i2++) {
								System.out.println("i = " + i2);
								if (choiceMapping[i2] == -1) {

									for (int j = 0; j < choiceCount2; j++) {
										String choiceText = choiceTexts[i2];
										String answerChoice = choices[j];
										if (choiceText.equals(answerChoice)) {
											iwCheckBoxes[i2]
													.setTextColor(Color
															.parseColor("#5BDB6B"));

										}
									}
								}
							}
						}

					}
				} else if (questionType.equals("MF")) {
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					choiceRow1.setVisibility(View.GONE);
					choiceRow2.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					// MF: four question texts and four option buttons; onCreate tags the option
					// buttons 1 to 4, and placing an option copies its tag into the box so a touch
					// on the box can return it.
					String[] mfOptions = questionOptions[currentIndex].split("\\$");
					int countMF = mfOptions.length;
					System.out.println("mf------" + countMF);
					String[] mfQuestions = questionTexts[currentIndex].split("\\$");
					int queLen = mfQuestions.length;
					headerText.setText(questionTitles[currentIndex]);
					matchHeaderFrame.setVisibility(View.VISIBLE);
					answerLabel.setText("Answer");
					questionLabel.setText("Question");
					matchFrame1.setVisibility(View.VISIBLE);
					matchFrame2.setVisibility(View.VISIBLE);
					matchFrame3.setVisibility(View.VISIBLE);
					matchFrame4.setVisibility(View.VISIBLE);
					matchFrame5.setVisibility(View.VISIBLE);
					matchFrame6.setVisibility(View.VISIBLE);

					matchQuestion1.setVisibility(View.VISIBLE);
					matchQuestion2.setVisibility(View.VISIBLE);
					matchQuestion3.setVisibility(View.VISIBLE);
					matchQuestion4.setVisibility(View.VISIBLE);
					optionButton1.setVisibility(View.VISIBLE);
					optionButton2.setVisibility(View.VISIBLE);
					optionButton3.setVisibility(View.VISIBLE);
					optionButton4.setVisibility(View.VISIBLE);
					answerBox1.setVisibility(View.VISIBLE);
					answerBox2.setVisibility(View.VISIBLE);
					answerBox3.setVisibility(View.VISIBLE);
					answerBox4.setVisibility(View.VISIBLE);
					fansText.setVisibility(View.GONE);

					// Boxes are emptied and untagged, so onClick fills them from the first one and
					// submitAnswer waits until all four hold text.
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
					matchQuestion1.setText(mfQuestions[0]);
					matchQuestion2.setText(mfQuestions[1]);
					matchQuestion3.setText(mfQuestions[2]);
					matchQuestion4.setText(mfQuestions[3]);
					optionButton1.setText(mfOptions[0]);
					optionButton2.setText(mfOptions[1]);
					optionButton3.setText(mfOptions[2]);
					optionButton4.setText(mfOptions[3]);
				}

				else if (questionType.equals("CO")) {
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					choiceRow1.setVisibility(View.GONE);
					choiceRow2.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					coOptionButton1.setVisibility(View.GONE);
					coOptionButton2.setVisibility(View.GONE);
					coOptionButton3.setVisibility(View.GONE);
					coOptionButton4.setVisibility(View.GONE);
					coOptionButton5.setVisibility(View.GONE);
					coOptionButton6.setVisibility(View.GONE);
					headerText.setText(questionTitles[currentIndex]);
					String[] contextLines = questionTexts[currentIndex].split("\\$");
					coQuestionText1.setText(contextLines[0]);
					coQuestionText2.setText(contextLines[1]);
					// CO options come as three or six "$"-separated texts; any other count shows
					// no option buttons.
					String[] coLists = questionOptions[currentIndex].split("\\$");
					int coListLen = coLists.length;

					if (coListLen == 3) {
						coRow1.setVisibility(View.VISIBLE);
						coRow2.setVisibility(View.VISIBLE);
						coRow3.setVisibility(View.INVISIBLE);
						coRow4.setVisibility(View.VISIBLE);
						answerBox5.setVisibility(View.GONE);
						answerBox6.setVisibility(View.GONE);
						// One or two answer boxes appear, one per "$"-separated correct answer;
						// they are not focusable, so only option taps fill them.
						int co3len = correctAnswers[currentIndex].split("\\$").length;
						if (co3len == 1) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox5.setTag("");
							answerBox5.setFocusable(false);

						} else if (co3len == 2) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox6.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox6.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox6.setText("");
							answerBox5.setTag("");
							answerBox6.setTag("");
							answerBox5.setFocusable(false);
							answerBox6.setFocusable(false);
						}
						coOptionButton1.setVisibility(View.VISIBLE);
						coOptionButton2.setVisibility(View.VISIBLE);
						coOptionButton3.setVisibility(View.VISIBLE);
						coOptionButton1.setText("");
						coOptionButton2.setText("");
						coOptionButton3.setText("");
						coOptionButton1.setText(coLists[0]);
						coOptionButton2.setText(coLists[1]);
						coOptionButton3.setText(coLists[2]);

					} else if (coListLen == 6) {
						coRow1.setVisibility(View.VISIBLE);
						coRow2.setVisibility(View.VISIBLE);
						coRow3.setVisibility(View.VISIBLE);
						coRow4.setVisibility(View.VISIBLE);
						answerBox5.setVisibility(View.GONE);
						answerBox6.setVisibility(View.GONE);
						// With six options all four CO rows are shown; the answer boxes follow the
						// same one-or-two rule.
						int co6len = correctAnswers[currentIndex].split("\\$").length;
						if (co6len == 1) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox5.setTag("");
							answerBox5.setFocusable(false);

						} else if (co6len == 2) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox6.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox6.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox6.setText("");
							answerBox5.setTag("");
							answerBox6.setTag("");
							answerBox5.setFocusable(false);
							answerBox6.setFocusable(false);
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
						coOptionButton1.setText(coLists[0]);
						coOptionButton2.setText(coLists[1]);
						coOptionButton3.setText(coLists[2]);
						coOptionButton4.setText(coLists[3]);
						coOptionButton5.setText(coLists[4]);
						coOptionButton6.setText(coLists[5]);

					}

				}

			}

		}

	}



	/**
	 * Milliseconds the chronometer showed when the back press stopped it; the submit dialog's
	 * dismissal restarts it from this value.
	 */
	long elapsedTime = 0L;

	//start of showSubmitDialog	
	public void showSubmitDialog() {
		// Dialog style created and values put
		final Dialog dialog = new Dialog(this, R.style.AppCompatAlertDialogStyle); //appearance of the whole dialog	
		// Opened by the back press: Continue dismisses, Submit (labelled Show Result in review)
		// opens the score dialog, and Close resets the answers of every row and returns to a topic
		// screen. Every path ends in the dismiss listener, which resumes the chronometer.
		dialog.setContentView(R.layout.eng_submit);    //content of the dialog		
		TextView txtcontinue = (TextView) dialog.findViewById(R.id.txtcontinue);
		TextView txtsubmit = (TextView) dialog.findViewById(R.id.txtsubmit);	
		TextView txtclose = (TextView) dialog.findViewById(R.id.txtclose);	
		Button version2 = (Button)dialog.findViewById(R.id.version2);			
		version2.setTextColor(Color.WHITE);

		// Submit and Show Result lead to the same score dialog; only the label follows the mode.
		if (reviewMode == 0) {
			txtsubmit.setText("Submit");
		} else {
			txtsubmit.setText("Show Result");
		}

		// Listeners and value setting
		txtcontinue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		txtsubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared first, so the dismiss listener does not restart the
				// countdown behind the score dialog.
				countdownPaused = false;
				showScoreDialog();
				dialog.dismiss();
			}
		});
		txtclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close resets the counter, both mode keys, and ans_pos and ques_att of the whole
				// table, not only the filtered rows, before leaving.
				dataHelper.putInt(rand_practice.this, "indpra", 0);
				countdownPaused = false;
				prefsEditor.putInt("review1", 0);
				prefsEditor.commit();
				prefsEditor.putInt("click1", 0);
				prefsEditor.commit();
				reviewMode=0;
				database = dbHelper.getWritableDatabase();   
				database.execSQL("UPDATE questiontable SET ans_pos='0';");

				System.out.println("UPDATE questiontable SET ans_pos='0';");
				database = dbHelper.getWritableDatabase(); 
				database.execSQL("UPDATE questiontable SET ques_att='0';");

				System.out.println("UPDATE questiontable SET ques_att='0';");
				// The "frame" preference picks the screen to return to: frame1, frame2 and frame3
				// go to three topic screens, and any other value goes to random_topic.
				if(dataText.equals("frame1"))
				{
					Intent topic = new Intent(rand_practice.this, select_test_topic.class); 
		            finish();					
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}
				else if(dataText.equals("frame2"))
				{
					Intent topic = new Intent(rand_practice.this, select_test_sub_topic.class); 
		            finish();					
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}
				else if(dataText.equals("frame3"))
				{ 
					Intent topic = new Intent(rand_practice.this, select_test_sub1_topic.class); 
		            finish();		
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}             
				else
				{ 
					Intent topic = new Intent(rand_practice.this, random_topic.class); 
		            finish();		
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}

				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// The chronometer resumes from the stored elapsed time: with elapsedTime 45000 the
				// base becomes the current time minus 45000, and the display carries on from 0:45.
				timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
				timer.start();

				// The countdown is only for IW and MR questions, only outside review mode, and
				// only if it is not already running. It restarts only when the back press
				// stopped it and Continue was chosen, so it is never started twice.
				if (questionCount > 0 && (questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR"))) {
					if (countdownPaused && reviewMode == 0 && !timerRunning) {

						startTimer();

						waterWaveProgress.setVisibility(View.VISIBLE);

					}
				}
				// Cleared after every dismissal, so a later dialog does not restart the countdown
				// by mistake.
				countdownPaused = false;
			}
		});
		dialog.show();
	}
	//end of showSubmitDialog
	public void checkAnswer() {
	    // Grades a CO question once its boxes are filled; onClick calls it after each option tap,
	    // and it does nothing while a needed box is empty. It stores the text in ans_pos, logs a
	    // testreview row with the text as clickid, marks each box, writes ques_att 1 only if every
	    // box matches ignoring case, lists the correct answers otherwise, and advances after 3 s.
	    // Example: answers "was$were" with boxes "was" and "are" give right, wrong, ques_att 2 and
	    // "1.was2.were".
	    String[] answer = correctAnswers[currentIndex].split("\\$");
       if (answer.length == 1)
	   {
       	if (answerBox5.getText().length() != 0) {               

       		answerBox5.setEnabled(false);
       		answerBox5.setFocusable(false);

       		for (int j = 0; j < answer.length; j++)
			blankSlots4[currentIndex] = answerBox5.getText().toString();
				// ans_pos is passed as a bound argument, so the box text is stored exactly as
				// entered.
				database = dbHelper.getWritableDatabase();   
		 		database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[] {blankSlots4[currentIndex], questionUids[currentIndex]});

		 			int attemptNumber=prefs.getInt("recount", 0);
		 			database = dbHelper.getWritableDatabase();
		 	  		ContentValues reviewValues = new ContentValues();
		 	  		reviewValues.put("uid",questionUids[currentIndex]);
		 	  		reviewValues.put("clickid",blankSlots4[currentIndex]);
		 	  		reviewValues.put("date",currentDate);
		 	 		reviewValues.put("count",attemptNumber);
		 	 		reviewValues.put("testtype","Random");                     
		 	 		reviewValues.put("title","Random Test");

		 	  		database.insert("testreview", null, reviewValues);                        
		 	  		System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+attemptNumber);
		 	  		System.out.println("Data added to testreview table");
		 	 		database.close();      

			// Box colour and stored result use the same comparison, so they always agree.
			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0]))
				answerBox5.setBackgroundResource(R.drawable.iw_right);
			else
				answerBox5.setBackgroundResource(R.drawable.iw_rong);

			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0])) {
				database =  dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+questionUids[currentIndex]+"' ;");
			}
			else {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"+questionUids[currentIndex]+"' ;");

				fansText.setVisibility(View.VISIBLE);
				String textAnswers = "";
				textAnswers += "1." + answer[0];
				fansText.setText(textAnswers + "");
			}

			// Move on to the next question after a short pause
			nextButton.setClickable(false);
			previousButton.setClickable(false);
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					currentIndex++;
					showQuestion();
				}
			}, 3000);
          }
       	}
          else if (answer.length == 2)
     	   {
           	// Two-answer CO waits until both boxes are filled; the two texts are stored joined by
           	// "$".
           	if (answerBox5.getText().length() != 0 && answerBox6.getText().length() != 0) { 

        	answerBox5.setEnabled(false);
      		answerBox6.setEnabled(false);
      		answerBox5.setFocusable(false);
      		answerBox6.setFocusable(false);

            for (int j = 0; j < answer.length; j++)
			blankSlots4[currentIndex] = answerBox5.getText().toString() + "$" + answerBox6.getText().toString();
			database = dbHelper.getWritableDatabase();   
	 		database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[] {blankSlots4[currentIndex], questionUids[currentIndex]});

	 			int attemptNumber=prefs.getInt("recount", 0);
	 			database = dbHelper.getWritableDatabase();
	 	  		ContentValues reviewValues = new ContentValues();
	 	  		reviewValues.put("uid",questionUids[currentIndex]);
	 	  		reviewValues.put("clickid",blankSlots4[currentIndex]);
	 	  		reviewValues.put("date",currentDate);
	 	 		reviewValues.put("count",attemptNumber);
	 	 		reviewValues.put("testtype","Random");                     
	 	 		reviewValues.put("title","Random Test");

	 	  		database.insert("testreview", null, reviewValues);                        
	 	  		System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+attemptNumber);
	 	  		System.out.println("Data added to testreview table");
	 	 		database.close();      

			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0]))
				answerBox5.setBackgroundResource(R.drawable.iw_right);
			else
				answerBox5.setBackgroundResource(R.drawable.iw_rong);

			if (answerBox6.getText().toString().equalsIgnoreCase(answer[1]))
				answerBox6.setBackgroundResource(R.drawable.iw_right);
			else
				answerBox6.setBackgroundResource(R.drawable.iw_rong);

			// The row counts as right only when both boxes match their answers.
			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0]) && answerBox6.getText().toString().equalsIgnoreCase(answer[1]) ) {
				database =  dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+questionUids[currentIndex]+"' ;");
			}
			else {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"+questionUids[currentIndex]+"' ;");

				fansText.setVisibility(View.VISIBLE);
				String textAnswers = "";
				textAnswers += "1." + answer[0] + "2." + answer[1] ;
				fansText.setText(textAnswers + "");
			}

			// Move on to the next question after a short pause
			nextButton.setClickable(false);
			previousButton.setClickable(false);
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					currentIndex++;
					showQuestion();
				}
			}, 3000);
          }
          }
	 }
	//end of checkAnswer



    TextView txtQuestion;

	int optionNumbers[];


    	/**
    	 * Summarises the run from the table. Each count is a query on ques_att within
    	 * filterClause, so it covers every matching row, not only those shown; the total and
    	 * not-completed counts are also capped at indexX. Tiles and pie slices restart the
    	 * activity on a subset, Retry starts a fresh run, Report reviews a new selection, and OK
    	 * resets the table, after which the dismissal leaves for random_topic.
    	 */
    	public void showScoreDialog(){

    		final Dialog dialog = new Dialog(rand_practice.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    		dialog.setContentView(R.layout.eng_score);

    		RelativeLayout tot=(RelativeLayout)dialog.findViewById(R.id.tot);
    		RelativeLayout atten=(RelativeLayout)dialog.findViewById(R.id.atten);
    		RelativeLayout skiped=(RelativeLayout)dialog.findViewById(R.id.skiped);
    		RelativeLayout right=(RelativeLayout)dialog.findViewById(R.id.right);
    		RelativeLayout wrong=(RelativeLayout)dialog.findViewById(R.id.wrong);
    		RelativeLayout notcom=(RelativeLayout)dialog.findViewById(R.id.notcom);

    		TextView tot2=(TextView)dialog.findViewById(R.id.tot2);
    		TextView atten2=(TextView)dialog.findViewById(R.id.atten2);
    		TextView skiped2=(TextView)dialog.findViewById(R.id.skiped2);
    		TextView right2=(TextView)dialog.findViewById(R.id.right2);
    		TextView wrong2=(TextView)dialog.findViewById(R.id.wrong2);
    		TextView notcom2=(TextView)dialog.findViewById(R.id.notcom2);

    		TextView skiped21=(TextView)dialog.findViewById(R.id.skiped21);
    		TextView right21=(TextView)dialog.findViewById(R.id.right21);
    		TextView wrong21=(TextView)dialog.findViewById(R.id.wrong21);
    		TextView notcom21=(TextView)dialog.findViewById(R.id.notcom21);

    		LinearLayout add=(LinearLayout)dialog.findViewById(R.id.add);

    		String pur_ads = dataHelper.getString(rand_practice.this,
        			"pur_ads");
    		// When the "pur_ads" flag is "yes", the ad area in the dialog is hidden.
    		if(pur_ads.equals("yes"))
    		{
    			add.setVisibility(View.GONE);
    		}

    		// Marks the score dialog as built, which stops onResume from checking the ad flag
    		// again.
    		pendingCount=1;

    		buttonF = (Button) dialog.findViewById(R.id.btnscoreok);
    		Button retryButton = (Button) dialog.findViewById(R.id.btnscoreretry);
    		Button buttonB =  (Button) dialog.findViewById(R.id.btnscorereport);
    		labelJ= (TextView) dialog.findViewById(R.id.txttime);

    		// Each count comes from its own query; the cursors are read for their size and closed
    		// below.
    		database = dbHelper.getReadableDatabase();
    		Cursor cursor = database.rawQuery("select * from questiontable where"+ " "+filterClause+" ORDER BY RANDOM() LIMIT "+indexX, null);

    		  database = dbHelper.getReadableDatabase();
    		  Cursor rightCursor = database.rawQuery("select * from questiontable where ques_att = '1' AND"+" "+"("+ filterClause+")", null);

    		  database = dbHelper.getReadableDatabase();
    		  Cursor wrongCursor = database.rawQuery("select * from questiontable where ques_att = '2' AND"+" "+"("+ filterClause+")", null);
    		  database = dbHelper.getReadableDatabase();
    		  Cursor skippedCursor = database.rawQuery("select * from questiontable where ques_att = '3' AND"+" "+"("+ filterClause+")", null);
    		  database = dbHelper.getReadableDatabase();
      		  // Not completed counts rows with ques_att 0, never shown or reset, capped at indexX
      		  // like the total.
      		  Cursor notCompletedCursor = database.rawQuery("select * from questiontable where ques_att = '0' AND"+" "+"("+filterClause+")"+ " ORDER BY RANDOM() LIMIT "+indexX, null);

    		  tot2.setText("-  "+cursor.getCount());
    		  // Attempted is right plus wrong; skipped counts ques_att 3, rows that were shown but
    		  // never answered.
    		  atten2.setText("-  "+(rightCursor.getCount()+wrongCursor.getCount()));
    		  skiped2.setText("-  "+skippedCursor.getCount());
    		  right2.setText("-  "+rightCursor.getCount());
    		  wrong2.setText("-  "+wrongCursor.getCount());
    		  notcom2.setText("-  "+notCompletedCursor.getCount());

    		  int skippedCount = skippedCursor.getCount();
    		  int rightCount = rightCursor.getCount();
    		  int wrongCount = wrongCursor.getCount();
    		  int notCompletedCount = notCompletedCursor.getCount();
    		  cursor.close();
    		  rightCursor.close();
    		  wrongCursor.close();
    		  skippedCursor.close();
    		  notCompletedCursor.close();

    		  PieChart chart = (PieChart) dialog.findViewById(R.id.chart1);

    			// Slices show percentages, with a hole holding the centre title; the legend is off
    			// because the tiles carry the labels.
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
    			// enable rotation of the chart by touch
    			chart.setRotationEnabled(true);
    			chart.getLegend().setEnabled(false);
    			chart.setCenterText("English Grammar\nRandom Test Results");
    			chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

    			ArrayList<Entry> entries = new ArrayList<Entry>();

    				// Only non-zero counts get a slice, but each keeps a fixed x index (0 skipped,
    				// 1 right, 2 wrong, 3 not completed), which onValueSelected uses to pick the
    				// subset to reload.
    				if(skippedCount!=0)
    			entries.add(new Entry(skippedCount, 0));

    			if(rightCount!=0)
    			entries.add(new Entry(rightCount, 1));

    			if(wrongCount!=0)
    			entries.add(new Entry(wrongCount, 2));
    			if(notCompletedCount!=0)
    			entries.add(new Entry(notCompletedCount, 3));

    			ArrayList<String> labels = new ArrayList<String>();

    				if(skippedCount!=0)
    			labels.add("Skipped");

    			if(rightCount!=0)
    			labels.add("Right");

    			if(wrongCount!=0)
    			labels.add("Wrong");
    			if(notCompletedCount!=0)
    			labels.add("Not Completed");

    			PieDataSet dataset = new PieDataSet(entries, "");
    			dataset.setSelectionShift(6f);

    			// Colours are added under the same conditions and in the same order as the
    			// entries, so each slice keeps its category colour.
    			ArrayList<Integer> colors = new ArrayList<Integer>();

    			if(skippedCount!=0)
    			colors.add(Color.rgb(184, 97, 229));

    			if(rightCount!=0)
    			colors.add(Color.rgb(52, 184, 58));

    			if(wrongCount!=0)
    			colors.add(Color.rgb(242, 64, 64));

    			if(notCompletedCount!=0)
    			colors.add(Color.rgb(246, 180, 65));

    			dataset.setColors(colors);

    			// instantiate pie data object now
    			PieData data = new PieData(labels, dataset);
    			// With percent values on, the formatter shows each slice as its share of the sum
    			// of the shown counts.
    			data.setValueFormatter(new PercentFormatter());
    			data.setValueTextSize(10f);
    			data.setValueTextColor(Color.WHITE);

    			chart.setData(data);
    			// This activity handles slice taps in onValueSelected.
    			chart.setOnChartValueSelectedListener(this);
    			chart.highlightValues(null);
    			chart.invalidate();

    			// Each tile matches a pie slice: an empty category only shows a toast, otherwise
    			// the mode keys are committed and the activity restarts. Right and Wrong open
    			// read-only review; Skipped and Not Completed reopen those rows for answering.
    			right.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					if (rightCount == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 1);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 1);
    	                    prefsEditor.commit();
    	                    reviewMode=1;
    						Intent replayIntent = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(replayIntent);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});

    			wrong.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					if (wrongCount == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 1);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 2);
    	                    prefsEditor.commit();
    	                    reviewMode=1;
    						Intent replayIntent = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(replayIntent);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});

    			skiped.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					if (skippedCount == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 0);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 3);
    	                    prefsEditor.commit();
    	                    reviewMode=0;
    						Intent replayIntent = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(replayIntent);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});
    			notcom.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					if (notCompletedCount == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 0);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 4);
    	                    prefsEditor.commit();
    	                    reviewMode=0;
    						Intent replayIntent = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(replayIntent);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});

    			// In a Test outside review mode the chronometer is stopped and its text becomes
    			// the time taken; otherwise the time label is hidden.
    			if(practiceType.equals("Practice")){
    				labelJ.setVisibility(View.INVISIBLE);
    			}else if(practiceType.equals("Test")){

    				reviewMode = prefs.getInt("review1", 0);
    			    prefsEditor.commit();
    			    if (reviewMode == 0) {
    			    labelJ.setVisibility(View.VISIBLE);
    			     timer.stop();
    			    labelJ.setText("Time Taken: " + timer.getText().toString());

    			    } else {
    			    labelJ.setVisibility(View.INVISIBLE);

    			    }
    			}

    				// Retry clears the answers of the whole table and both mode keys, then
    				// restarts, so onCreate draws a new random selection limited to indexX.
    				retryButton.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View view) {
    						reviewMode = 0;
    						prefsEditor.putInt("review1", 0);
    					    prefsEditor.commit();
    						prefsEditor.putInt("click1", 0);
    	                    prefsEditor.commit();
    						database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ans_pos='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ans_pos='"+0+ "';");

    		    			database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ques_att='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ques_att='"+0+ "';");

    						Intent replayIntent = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(replayIntent);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					} 
    				});

    				// Report switches to review of a new random selection (click1 0) after 100 ms;
    				// the table is not reset, so the replayed rows show their stored answers.
    				buttonB.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View view) {

    						reviewMode=1;
    						prefsEditor.putInt("review1", 1);
    					    prefsEditor.commit();
    						prefsEditor.putInt("click1", 0);
    	                    prefsEditor.commit();
    						new Handler(Looper.myLooper()).postDelayed(new Runnable() {

    	    					@Override
    	    					public void run() {

    	    						Intent replayIntent = new Intent(
    	    								rand_practice.this, rand_practice.class);
    	    						finish();

    	    						startActivity(replayIntent);
    	    						overridePendingTransition(R.anim.slide_in_left,
    	    								R.anim.slide_out_left);

    	    					}
    	    				},100);

    					} 
    				});
    				// OK resets the table and mode keys and dismisses; the dismiss listener then
    				// repeats the reset and leaves for random_topic.
    				buttonF.setOnClickListener(new View.OnClickListener() {

    					public void onClick(View view) {
    						reviewMode=0;
    						prefsEditor.putInt("click1", 0);
    	                    prefsEditor.commit();
    						prefsEditor.putInt("review1", 0);
    	                    prefsEditor.commit();
    						database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ans_pos='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ans_pos='"+0+ "';");

    		    			database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ques_att='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ques_att='"+0+ "';");
    						dialog.dismiss();

    					} 
    				});

    		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    		   {

    		     // On dismissal the counter, mode keys and all rows are reset, and the screen
    		     // returns to random_topic.
    		     public void onDismiss (DialogInterface dialog)//called when dismissed
    		     {
    		    	 dataHelper.putInt(rand_practice.this, "indpra",0);
    		    	 	reviewMode=0;
    		    	 	prefsEditor.putInt("click1", 0);
  						prefsEditor.commit();
    		    	 	prefsEditor.putInt("review1", 0);
    	                prefsEditor.commit();
    		    	 	database = dbHelper.getWritableDatabase();
    		    	 	database.execSQL("UPDATE questiontable SET ans_pos='"+0+ "';");
		    			System.out.println("UPDATE questiontable SET ans_pos='"+0+ "';");

		    			database = dbHelper.getWritableDatabase();
		    			database.execSQL("UPDATE questiontable SET ques_att='"+0+ "';");
		    			System.out.println("UPDATE questiontable SET ques_att='"+0+ "';");

    		     	Intent it = new Intent (rand_practice.this, random_topic.class);

		    			finish();

 						startActivity(it);

 						overridePendingTransition(R.anim.slide_in_right,
 								R.anim.slide_out_right);
    		     } 

    		   });

    		dialog.show();
    	}

    /**
     * Grades an IW question once the picks reach the number of correct answers. After 100 ms it
     * colours each picked box right or wrong, updates ques_att and reveals unpicked correct
     * choices; after 2 s it stores the pick list in ans_pos, logs it to testreview and advances.
     */
    public void checkAnswers()
	{
		waterWaveProgress.setVisibility(View.GONE);
		countDownTimer.cancel();
		timerRunning = false;

		// colour the chosen options right or wrong and record the result
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {

				// The order of picks does not change the stored result: a right pick after a wrong
				// one is blocked by the ques_att<>'2' condition, and a wrong pick after a right
				// one overwrites 1 with 2. Starting from 3, right then wrong ends at 2, and right
				// then right ends at 1.
				for(int i = 0; i < choiceCount; i++)
				{
					int correct=0;
					System.out.println(  "i = " + i );

					if(choiceMapping[i] != -1)
					{
						for(int j=0;j<choiceCount2;j++)
						{
							if(choiceTexts[choiceMapping[i]].equals(choices[j]))
							{
								iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
								iwCheckBoxes[i].setBackgroundResource(0);
								correct=1;
								database = dbHelper.getWritableDatabase();					

								// A right slot stores 1 only while no wrong slot has stored 2,
								// so any wrong choice decides the stored result.
								database.execSQL("UPDATE questiontable SET ques_att='"+1+ "' where uid='"+questionUids[currentIndex]+ "' AND ques_att<>'2' ;");

							}
						}
						if(correct==0)
						{
							iwCheckBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
							iwCheckBoxes[i].setBackgroundResource(0);
							database = dbHelper.getWritableDatabase();					

							database.execSQL("UPDATE questiontable SET ques_att='"+2+ "' where uid='"+questionUids[currentIndex]+ "' ;");
						}

					}
					else{
						for(int j=0;j<choiceCount2;j++)
						{
							if(choiceTexts[i].equals(choices[j]))
							{

								iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
							}
						}
					}
				}

			}
		}, 100);

		// store the answer, log it for review and move to the next question
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {

				// The pick list is also kept in blankSlots1 for the current index.
				blankSlots1[currentIndex]=iwSelectedIds;

				database = dbHelper.getWritableDatabase();					

				// ans_pos holds the comma-led list as built, such as ",2,0"; the replay branch of
				// showQuestion drops the first comma before parsing it.
				database.execSQL("UPDATE questiontable SET ans_pos='"+iwSelectedIds+ "' where uid='"+questionUids[currentIndex]+ "';");

				int lst_id = prefs.getInt("recount", 0);

        		database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("uid", questionUids[currentIndex]);
				values.put("clickid", iwSelectedIds);
				values.put("date", currentDate);
				values.put("count", lst_id);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				database.insert("testreview", null, values);
				System.out.println( questionUids[currentIndex]+"--"+currentDate+"--"+lst_id);

				System.out.println( "Data added to testreview table");	

				database.close();
				currentIndex++;
				showQuestion();

			}
		}, 2000);	

	}

    /**
     * IW countdown expiry: after 100 ms it reveals the correct choices that were not picked, and
     * after 2 s it advances. Nothing is written and picks already made are not graded, so the row
     * keeps the ques_att 3 it got when shown and counts as skipped.
     */
    public void onTimeOut()
	{
			countDownTimer.cancel();
			timerRunning = false;

			// reveal the correct options that were not chosen
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {

					for(int i = 0; i < choiceCount; i++)
					{
						System.out.println(  "i = " + i );

						if(choiceMapping[i] == -1)
						{
							for(int j=0;j<choiceCount2;j++)
							{
								if(choiceTexts[i].equals(choices[j]))
								{

									iwCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
									iwCheckBoxes[i].setBackgroundResource(0);
								}
							}
						}

					}

				}
			}, 100);

			// Navigation is locked so a tap cannot advance a second time while the delayed advance
			// is pending.
			nextButton.setClickable(false);
			previousButton.setClickable(false);
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {

					currentIndex++;
					showQuestion();

				}
			}, 2000);

	}



	TextView wave;

	/**
	 * Removes one whole index token from a comma-led list by adding a trailing comma and replacing
	 * ",id," with ",". Example: taking 2 out of ",0,2,5" gives ",0,2,5,", then ",0,5,", then
	 * ",0,5"; taking 1 out of ",10,1" gives ",10" and leaves 10 alone.
	 */
	private String removeSelectedId(String ids, int id) {
		String trimmed = (ids + ",").replace("," + id + ",", ",");
		return trimmed.substring(0, trimmed.length() - 1);
	}

	PreferenceHelper preferenceHelper;
	int Chap;

	/**
	 * Grades an MF question once all four boxes hold text; onClick calls it after each placement,
	 * and it does nothing while a box is empty. It stores the four texts joined by "$" in ans_pos
	 * and testreview, marks each box, writes ques_att 1 only if all four match their correct
	 * entries ignoring case, lists the correct entries otherwise, and advances after 2 s.
	 */
	public void submitAnswer(){
		String[] answerList = correctAnswers[currentIndex].split("\\$");

		if ((answerBox1.getText().length() != 0)
				&& (answerBox2.getText().length() != 0)
				&& (answerBox3.getText().length() != 0)
				&& (answerBox4.getText().length() != 0)) {

			answerBox1.setEnabled(false);
			answerBox2.setEnabled(false);
			answerBox3.setEnabled(false);
			answerBox4.setEnabled(false);
			for(int i=0;i<answerList.length;i++){
				// Example: boxes "is", "are", "was" and "were" are stored as "is$are$was$were",
				// the form that the replay branch splits back into the boxes.
				blankSlots3[currentIndex]=answerBox1.getText().toString()+"$"+answerBox2.getText().toString()+"$"+answerBox3.getText().toString()+"$"+answerBox4.getText().toString();
			}

			database = dbHelper.getWritableDatabase();
			database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
					new Object[] { blankSlots3[currentIndex], questionUids[currentIndex] });

			int revcount=0;
			revcount=prefs.getInt("recount",0);

			// add data to table for practice review

			database = dbHelper.getWritableDatabase();
			ContentValues reviewValues = new ContentValues();
			reviewValues.put("uid", questionUids[currentIndex]);
			reviewValues.put("clickid",blankSlots3[currentIndex]);
			reviewValues.put("date",currentDate);
			reviewValues.put("count", revcount);
			reviewValues.put("testtype", "Random");
			reviewValues.put("title","Random Test");
			database.insert("testreview", null, reviewValues);
			System.out.println(questionUids[currentIndex] + "--" + currentDate + "--"+ revcount);
			System.out.println("Data added to testreview table");
			database.close();
			if (answerBox1.getText().toString().equalsIgnoreCase(answerList[0])) {
				answerBox1.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (answerBox2.getText().toString().equalsIgnoreCase(answerList[1])) {
				answerBox2.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox2.setBackgroundResource(R.drawable.iw_rong);
			}
			if (answerBox3.getText().toString().equalsIgnoreCase(answerList[2])) {
				answerBox3.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox3.setBackgroundResource(R.drawable.iw_rong);
			}
			if (answerBox4.getText().toString().equalsIgnoreCase(answerList[3])) {
				answerBox4.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox4.setBackgroundResource(R.drawable.iw_rong);
			}

			// The row is right only when all four boxes match; a single mismatch stores 2.
			if ((answerBox1.getText().toString().equalsIgnoreCase(answerList[0]))
					&& (answerBox2.getText().toString().equalsIgnoreCase(answerList[1]))
					&& (answerBox3.getText().toString().equalsIgnoreCase(answerList[2]))
					&& (answerBox4.getText().toString().equalsIgnoreCase(answerList[3]))) {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ questionUids[currentIndex] + "' ;");
			} else {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ questionUids[currentIndex] + "' ;");
				fansText.setVisibility(View.VISIBLE);
				// The correct entries are listed as "1.a,2.b,3.c,4.d".
				fansText.setText("1."+answerList[0] + "," + "2."+answerList[1] + "," + "3."+answerList[2] + "," + "4."+answerList[3]);
			}
			nextButton.setClickable(false);
			previousButton.setClickable(false);
			final Handler handler = new Handler(Looper.myLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					currentIndex++;
					showQuestion();
				}
			}, 2000);
		}
	}	

	/**
	 * MR counterpart of checkAnswers, called when the picks reach the number of correct answers:
	 * after 100 ms it colours the picks and updates ques_att, and after 2 s it stores
	 * mrSelectedIds in ans_pos, logs it and advances.
	 */
	public void evaluateChoices() {
		waterWaveProgress.setVisibility(View.GONE);
		countDownTimer.cancel();
		timerRunning=false;

		   final Handler handler = new Handler(Looper.myLooper());
	       handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
	           	   // choiceMapping[i] equals i for a picked box, so choiceTexts[choiceMapping[i]]
	           	   // is that box's own text.
	           	   for (int i=0;i<choiceCount;i++){
	                      System.out.println("i = "+i);

	                      if (choiceMapping[i]!=-1){
						  // a selected choice is green when it is among the answers, red otherwise
						  boolean yesChoice=false;
                          for (int j=0;j<choiceCount2;j++){
							  if (choiceTexts[choiceMapping[i]].equals(choices[j])){
								  mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
								  mrCheckBoxes[i].setBackgroundResource(0);
								  // A right box stores 1 only while no wrong box has stored 2,
								  // so any wrong selection decides the stored result.
								  database=dbHelper.getWritableDatabase();
								  database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										  +questionUids[currentIndex]+"' AND ques_att<>'2' ;");
								  yesChoice=true;
							  }
						  }
						  if (!yesChoice){

							  mrCheckBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
							  mrCheckBoxes[i].setBackgroundResource(0);
							  database=dbHelper.getWritableDatabase();
							  database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									  +questionUids[currentIndex]+"' ;");
						  }

				   }else{

						   for (int j=0;j<choiceCount2;j++){
							   if (choiceTexts[i].equals(choices[j])){
								   mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
							   }
						   }
					   }
				}
	          }
	      }, 100);

	    handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
				   // The pick list is stored as built, such as ",1,3", which the replay branch
				   // parses back.
				   blankSlots2[currentIndex]= mrSelectedIds;

				   database = dbHelper.getWritableDatabase();
				   database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						   new Object[] { mrSelectedIds, questionUids[currentIndex] });

	        	   int count1=0;
				   count1=prefs.getInt("recount",0);

				   //add data to  practice review table
					database = dbHelper.getWritableDatabase();

					ContentValues values =new ContentValues();
					values.put("uid", questionUids[currentIndex]);
					values.put("clickid", mrSelectedIds);
					values.put("date",currentDate);
					values.put("count", count1);
					values.put("testtype", "Random");
					values.put("title","Random Test");
					database.insert("testreview",null, values);

					System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count1);
					System.out.println("Data added to testreview table");
					database.close();

					currentIndex++;
					showQuestion();

	          }
	       }, 2000);
	 }

	/**
	 * MR countdown expiry: it locks navigation, reveals unpicked correct choices after 100 ms and
	 * advances after 2 s without writing anything, so the row stays at ques_att 3.
	 */
	public void showAnswersAndNext(){
		nextButton.setClickable(false);
		previousButton.setClickable(false);

		   final Handler handler = new Handler(Looper.myLooper());
	       handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
	        	   for (int i=0;i<choiceCount;i++){
	        		   System.out.println("i = "+i);

	        		   // only choices left unselected are marked here
	        		   if(choiceMapping[i]==-1){	
						   for(int j=0;j<choiceCount2;j++) {
							   if (choiceTexts[i].equals(choices[j])){
							   mrCheckBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
							   mrCheckBoxes[i].setBackgroundResource(0);
							   }
						   }
	        		   }
	        	   }        	   
			   }
	       }, 100);

	    handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
					   currentIndex++;
					   showQuestion();
			   }
	       }, 2000);
	 }

	/**
	 * Starts a 10-second countdown that ticks once a second and keeps it in countDownTimer,
	 * replacing any earlier reference; callers cancel the old one before calling this.
	 */
	public void startTimer(){
		countDownTimer=new CountDownTimer(10000L, 1000L) {

			@Override
			public void onTick(long millisUntilFinished) {
				// timerRunning turns true on the first tick, not when start() is called.
				timerRunning=true;
				if (millisUntilFinished!=0){
				System.out.println("--- "+millisUntilFinished/1000);

				waterWaveProgress.setVisibility(View.VISIBLE);

				// The wave shows whole seconds left, cut down: 7980 ms remaining gives 7.
				int per = (int) (millisUntilFinished)/1000;

				waterWaveProgress.setProgress(per);
				}else{
					this.onFinish();
				}
			}

			@Override
			public void onFinish() {
				// The wave is hidden and the running state cleared before the expiry path runs, so
				// showQuestion finds no countdown left to cancel.
				waterWaveProgress.setVisibility(View.GONE);
				timerRunning=false;
				countDownTimer.cancel();
				// questionMode picks the expiry path: 1 (MR) goes to showAnswersAndNext, 2 (IW) to
				// onTimeOut, and 0 does nothing.
				if (questionMode==1){
					showAnswersAndNext();
				}else if (questionMode==2){
					onTimeOut();
				}

			}
		};
		countDownTimer.start();
	}

	/**
	 * Does not leave the screen: outside review it pauses a running MR or IW countdown, then stops
	 * the chronometer, records its elapsed time and opens the submit dialog, whose dismissal
	 * resumes both.
	 */
	@Override
	public void onBackPressed() {
		// questionCount is checked first because questionTypes is empty when no rows were loaded.
		if(questionCount > 0 && (questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR"))){
			if(reviewMode==0){
				if(timerRunning){
					countDownTimer.cancel();
					timerRunning=false;
					waterWaveProgress.setVisibility(View.GONE);
					countdownPaused = true;
				}
			}
		}
		timer.stop();
		// elapsedTime is taken right after the stop, so the dialog's dismissal resumes from the
		// same value.
		elapsedTime=SystemClock.elapsedRealtime()-timer.getBase();
		showSubmitDialog();
	}

	/**
	 * Handles the MF and CO option buttons while answering; taps in review mode, or on controls of
	 * other question kinds, do nothing. A tapped option moves its text and tag into the first
	 * empty answer box and hides itself, then the grader runs, and it acts only if every needed
	 * box is filled.
	 */
	@Override
	public void onClick(View view) {
			reviewMode = prefs.getInt("review1", 0);
			prefsEditor.commit();
			if (reviewMode == 0) {

			if(questionTypes[currentIndex].equals("MF")){

				switch (view.getId()) {
					case R.id.btnoption1:

						// Example: with boxes 1 and 2 filled, tapping option 3 fills box 3 and
						// hides option 3, and submitAnswer still waits for box 4.
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton1.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);
						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton1.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton1.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton1.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					case R.id.btnoption2:
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton2.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);
						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton2.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton2.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton2.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					case R.id.btnoption3:
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton3.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);

						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton3.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton3.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton3.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					case R.id.btnoption4:
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton4.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);

						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton4.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton4.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton4.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					default:
						break;
				}
			}else if (questionTypes[currentIndex].equals("CO")) {
				switch (view.getId()) {
					case R.id.btncoopt1:
						// For a two-answer CO question the first tap fills box 5 and checkAnswer
						// returns at once; the second tap fills box 6 and grading starts.
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton1.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton1.getText());
							coOptionButton1.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {

							answerBox6.setTag(coOptionButton1.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton1.getText());
							coOptionButton1.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt2:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton2.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton2.getText());
							coOptionButton2.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {

							answerBox6.setTag(coOptionButton2.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton2.getText());
							coOptionButton2.setVisibility(View.INVISIBLE);
						}
						checkAnswer();
						break;
					case R.id.btncoopt3:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton3.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton3.getText());
							coOptionButton3.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton3.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton3.getText());
							coOptionButton3.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt4:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton4.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton4.getText());
							coOptionButton4.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton4.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton4.getText());
							coOptionButton4.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt5:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton5.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton5.getText());
							coOptionButton5.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton5.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton5.getText());
							coOptionButton5.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt6:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton6.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton6.getText());
							coOptionButton6.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton6.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton6.getText());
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


	int attcount;


	/**
	 * Builds the screen and the run: it reads the preferences, opens the database, binds the
	 * views, loads the rows chosen by "click1" into the per-question arrays, updates the day's run
	 * number and shows the first question. showQuestion relies on every array and view set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_practicelayout);

		prefs = getSharedPreferences("gram", Context.MODE_PRIVATE);
		// ttt holds a SQL condition that is placed into the where clause of every selection below
		// and of the counts in the score dialog.
		filterClause = prefs.getString("ttt", "");
		prefs.getString("kkk", "random");
		prefs.getString("pratopic_id", "");
		dataText = prefs.getString("frame", "");
		prefs.getInt("rig", 0);
		prefs.getInt("wro", 0);
		practiceType = prefs.getString("type", "");
		int clickMode = prefs.getInt("click1", 0);
		reviewMode = prefs.getInt("review1", 0);
		prefsEditor = prefs.edit();
		TextView txtTopcsTital = (TextView) findViewById(R.id.tit);
		TextView txtBacK = (TextView) findViewById(R.id.txt_back);
		txtTopcsTital.setText("Random Questions");
		txtBacK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Without a network the ad area is hidden from the start.
		adContainer = (LinearLayout) findViewById(R.id.linearadd);
		boolean networkAvailable = false;
		networkAvailable = AppUtils.isNetworkAvailable(this);
		if (!networkAvailable) {
			adContainer.setVisibility(View.GONE);
		}
		PreferenceHelper pref_helper = new PreferenceHelper();
		pref_helper.getString(this, "pur_ads").equals("yes");
		dbHelper = new DatabaseHelper(this);
		// A failure to create or open the database ends the activity with an error instead of
		// running without questions.
		try {
			dbHelper.createDataBase();

			System.out.println("createDataBase" + "");

		} catch (IOException ioe) {

			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDataBase();
			System.out.println("openDataBase" + "");
		} catch (SQLException sqle) {

			throw sqle;
		}
		waterWaveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
		waterWaveProgress.setShowProgress(false);
		waterWaveProgress.animateWave();
		progressBar = (ProgressBar) findViewById(R.id.progressbar1);
		timer = (Chronometer) findViewById(R.id.chronometer1);
		choiceRow1 = (LinearLayout) findViewById(R.id.framechoice1);
		choiceRow2 = (LinearLayout) findViewById(R.id.framechoice3);
		matchFrame1 = (FrameLayout) findViewById(R.id.frameques1);
		matchFrame2 = (FrameLayout) findViewById(R.id.frameques2);
		matchFrame3 = (FrameLayout) findViewById(R.id.frameques3);
		matchFrame4 = (FrameLayout) findViewById(R.id.frameques4);
		matchFrame5 = (FrameLayout) findViewById(R.id.frameoption1);
		matchFrame6 = (FrameLayout) findViewById(R.id.frameoption2);
		matchHeaderFrame = (FrameLayout) findViewById(R.id.frameq);
		coRow1 = (LinearLayout) findViewById(R.id.linercoques);
		coRow2 = (LinearLayout) findViewById(R.id.linercoques1);
		coRow3 = (LinearLayout) findViewById(R.id.linercoques2);
		coRow4 = (LinearLayout) findViewById(R.id.linercoans);

		coQuestionText1 = (TextView) findViewById(R.id.txtcoques1);
		coQuestionText2 = (TextView) findViewById(R.id.txtcoques2);
		answerBox5 = (EditText) findViewById(R.id.edtcoans1);
		answerBox6 = (EditText) findViewById(R.id.edtcoans2);
		coOptionButton1 = (Button) findViewById(R.id.btncoopt1);
		coOptionButton2 = (Button) findViewById(R.id.btncoopt2);
		coOptionButton3 = (Button) findViewById(R.id.btncoopt3);
		coOptionButton4 = (Button) findViewById(R.id.btncoopt4);
		coOptionButton5 = (Button) findViewById(R.id.btncoopt5);
		coOptionButton6 = (Button) findViewById(R.id.btncoopt6);
		predicateLayout = (PredicateLayoutUser) findViewById(R.id.predicate);
		checkBoxContainer = (LinearLayout) findViewById(R.id.linerpredicate);
		questionBodyLayout = (LinearLayout) findViewById(R.id.linerquestions);
		headerText = (TextView) findViewById(R.id.txtheader);
		questionBodyText = (TextView) findViewById(R.id.txtquestions);
		labelH = (TextView) findViewById(R.id.txtlevel);

		choiceButton1 = (Button) findViewById(R.id.btnchoice1);
		choiceButton2 = (Button) findViewById(R.id.btnchoice2);
		choiceButton3 = (Button) findViewById(R.id.btnchoice3);
		choiceButton4 = (Button) findViewById(R.id.btnchoice4);
		previousButton = (Button) findViewById(R.id.btnpreviows);
		nextButton = (Button) findViewById(R.id.btnnext);

		questionLabel = (TextView) findViewById(R.id.btnq);
		answerLabel = (TextView) findViewById(R.id.btna);
		fansText = (TextView) findViewById(R.id.txtmfans);

		matchQuestion1 = (TextView) findViewById(R.id.btnques1);
		matchQuestion2 = (TextView) findViewById(R.id.btnques2);
		matchQuestion3 = (TextView) findViewById(R.id.btnques3);
		matchQuestion4 = (TextView) findViewById(R.id.btnques4);

		optionButton1 = (Button) findViewById(R.id.btnoption1);
		optionButton2 = (Button) findViewById(R.id.btnoption2);
		optionButton3 = (Button) findViewById(R.id.btnoption3);
		optionButton4 = (Button) findViewById(R.id.btnoption4);

		answerBox1 = (EditText) findViewById(R.id.btnans1);
		answerBox2 = (EditText) findViewById(R.id.btnans2);
		answerBox3 = (EditText) findViewById(R.id.btnans3);
		answerBox4 = (EditText) findViewById(R.id.btnans4);

		lessonButton = (Button) findViewById(R.id.btndoud);
		choiceButton1.setVisibility(View.GONE);
		choiceButton2.setVisibility(View.GONE);
		choiceButton3.setVisibility(View.GONE);
		choiceButton4.setVisibility(View.GONE);

		predicateLayout.setVisibility(View.GONE);
		checkBoxContainer.setVisibility(View.GONE);

		questionBodyLayout.setVisibility(View.GONE);

		fansText.setVisibility(View.INVISIBLE);

		// Options
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);

		// Tags 1 to 4 identify the MF option buttons: placing an option copies its tag into a box,
		// and onTouch matches that tag to bring the button back.
		optionButton1.setTag(1);
		optionButton2.setTag(2);
		optionButton3.setTag(3);
		optionButton4.setTag(4);

		// Answer boxes
		answerBox1.setOnTouchListener(this);
		answerBox2.setOnTouchListener(this);
		answerBox3.setOnTouchListener(this);
		answerBox4.setOnTouchListener(this);

		// MF boxes start disabled and are enabled only when an option fills them.
		answerBox1.setEnabled(false);
		answerBox2.setEnabled(false);
		answerBox3.setEnabled(false);
		answerBox4.setEnabled(false);

		// Connecting question buttons

		answerBox5.setOnTouchListener(this);
		answerBox6.setOnTouchListener(this);
		answerBox5.setEnabled(false);
		answerBox6.setEnabled(false);

		coOptionButton1.setOnClickListener(this);
		coOptionButton2.setOnClickListener(this);
		coOptionButton3.setOnClickListener(this);
		coOptionButton4.setOnClickListener(this);
		coOptionButton5.setOnClickListener(this);
		coOptionButton6.setOnClickListener(this);

		// CO option buttons are tagged 1 to 6 for the same round trip through answerBox5 and
		// answerBox6.
		coOptionButton1.setTag(1);
		coOptionButton2.setTag(2);
		coOptionButton3.setTag(3);
		coOptionButton4.setTag(4);
		coOptionButton5.setTag(5);
		coOptionButton6.setTag(6);

		// The limit for a fresh run comes from a static field of random_topic.
		indexX = random_topic.currentQuestion;

		System.out.println("mini val---" + indexX);
		// The "indpra" counter starts at 0 for each run.
		pref_helper.putInt(this, "indpra", 0);
		clickMode = prefs.getInt("click1", 0);
		prefsEditor.commit();
		// "click1" selects which set of questions is loaded
		database = dbHelper.getReadableDatabase();
		// click1 0 draws a random selection of at most indexX matching rows; 1, 2, 3 and 4 load
		// every matching row with ques_att 1, 2, 3 or 0 in random order, with no limit.
		if (clickMode == 0)
		{
			cursor = database.rawQuery("select * from questiontable where " + filterClause + " ORDER BY RANDOM() LIMIT " + indexX,
					null);
			System.out.println("1select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		} else if (clickMode == 1)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '1'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("2select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");

		} else if (clickMode == 2)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '2'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("3select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		} else if (clickMode == 3)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '3'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("4select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		} else if (clickMode == 4)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("5select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		}
		questionIds = new String[cursor.getCount()];
		questionUids = new String[cursor.getCount()];
		questionTypes = new String[cursor.getCount()];
		questionTitles = new String[cursor.getCount()];
		questionTexts = new String[cursor.getCount()];
		questionOptions = new String[cursor.getCount()];
		correctAnswers = new String[cursor.getCount()];
		answerPositionNumbers = new int[cursor.getCount()];
		answerPositions = new String[cursor.getCount()];
		attemptCounts = new int[cursor.getCount()];
		answerPositionLog = new String[cursor.getCount()];
		idsB = new int[cursor.getCount()];
		questionCount = cursor.getCount();
		blankSlots1 = new String[questionCount];
		blankSlots2 = new String[questionCount];
        blankSlots3 = new String[questionCount];
		blankSlots4 = new String[questionCount];
		// Columns are read by position: 1 is the id matched against cor_id, 2 the uid, 3 the kind,
		// 4 the title, 5 the text, 6 the options and 7 the answer; position 10 fills the array
		// that showQuestion later fills from ques_att, and 11 the one it fills from ans_pos.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			questionIds[i] = cursor.getString(1);
			questionUids[i] = cursor.getString(2);
			questionTypes[i] = cursor.getString(3);
			questionTitles[i] = cursor.getString(4);
			questionTexts[i] = cursor.getString(5);
			questionOptions[i] = cursor.getString(6);
			correctAnswers[i] = cursor.getString(7);
			answerPositionNumbers[i] = cursor.getInt(10);
			answerPositions[i] = cursor.getString(11);

			// Attempt values are copied only when answering; in review they stay 0 here, and
			// showQuestion reloads them from the table anyway.
			reviewMode = prefs.getInt("review1", 0);
			prefsEditor.commit();
			if (reviewMode == 0) {
				attemptCounts[i] = cursor.getInt(10);
			}
			answerPositionLog[i] = cursor.getString(11);

			idsB[i] = -1;

			blankSlots1[answerIndex] ="";

			blankSlots2[answerIndex]="";

            blankSlots3[answerIndex]="";

			blankSlots4[answerIndex]="";		    

			System.out.println("ans_pos----:" + answerPositionLog[i]);
			System.out.println("ques_att----:" + attemptCounts[i]);
		}
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// currentDate is day/month/year and is written with each testreview row.
		currentDate = df.format(calendar.getTime());
		// On first use "dat" is set to today; whenever the stored day differs from today,
		// "recount" goes back to 0 and "dat" moves to today.
		int rec_count = prefs.getInt("recou", 0);
		if (rec_count == 0) {
			prefsEditor.putString("dat", currentDate);
			prefsEditor.putInt("recou", 1);
			prefsEditor.commit();
		}

		String recDate = prefs.getString("dat", "");
		if (!recDate.equals(currentDate)) {
			prefsEditor.putString("dat", currentDate);
			prefsEditor.putInt("recount", 0);
			prefsEditor.commit();
		}

		// Only fresh runs (click1 0) raise "recount", so review and subset runs keep the number of
		// the run they came from. Example: the first fresh run of a day gets 1 and the second 2;
		// the next day starts again at 1.
		if (clickMode == 0) {
			rec_count = prefs.getInt("recount", 0);
			rec_count = rec_count + 1;
			prefsEditor.putInt("recount", rec_count);
			prefsEditor.commit();
		}

		// With no rows only a toast is shown; the navigation buttons are still wired below.
		if (questionCount > 0) {
			showQuestion();
		} else {
			Toast.makeText(getBaseContext(), "no Questions", Toast.LENGTH_SHORT).show();
		}

		// -- Previous Question
		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The navigation buttons only move the index; showQuestion pulls it back at either
				// end.
				currentIndex = currentIndex - 1;
				showQuestion();

			}
		});

		// -- Next Question
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				currentIndex = currentIndex + 1;
				showQuestion();

			}
		});

	}

	/**
	 * Back goes to onBackPressed and is reported unhandled, Menu is consumed, and Home is reported
	 * unhandled; every other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				onBackPressed();
				return false;
			case KeyEvent.KEYCODE_MENU:
				return true;
			case KeyEvent.KEYCODE_HOME:
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Until the score dialog has been shown, the page's ad area is hidden again when "pur_ads" is
	 * "yes".
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (pendingCount == 0) {
		adContainer = (LinearLayout) findViewById(R.id.linearadd);

			PreferenceHelper helper = new PreferenceHelper();

			String kk = helper.getString(this, "pur_ads");
			if (kk.equals("yes")) {

				adContainer.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Lets the user take back an option while answering: touching a filled MF or CO box whose tag
	 * equals an option button's tag empties the box and shows that button again. Example: box 2
	 * tagged 3 is cleared and option 3 reappears. An empty box holds the tag "", which equals no
	 * option tag, and the method returns false so the touch still reaches the view's normal
	 * handling.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		reviewMode = prefs.getInt("review1", 0);
		prefsEditor.commit();
		if (reviewMode == 0) {
			if (questionTypes[currentIndex].equals("MF")) {
				switch (view.getId()) {
					case R.id.btnans1:
						if (answerBox1.getTag().equals(optionButton1.getTag()) && !(answerBox1.getText().length() == 0)) {
							optionButton1.setVisibility(View.VISIBLE);
							answerBox1.setText("");
							answerBox1.setTag("");
						} else if (answerBox1.getTag().equals(optionButton2.getTag()) && !(answerBox1.getText().length() == 0)) {
							optionButton2.setVisibility(View.VISIBLE);
							answerBox1.setText("");
							answerBox1.setTag("");
						} else if (answerBox1.getTag().equals(optionButton3.getTag()) && !(answerBox1.getText().length() == 0)) {
							optionButton3.setVisibility(View.VISIBLE);
							answerBox1.setText("");
							answerBox1.setTag("");
						} else if (answerBox1.getTag().equals(optionButton4.getTag()) && !(answerBox1.getText().length() == 0)) {
							optionButton4.setVisibility(View.VISIBLE);
							answerBox1.setText("");
							answerBox1.setTag("");
						}
						break;

					case R.id.btnans2:
						if (answerBox2.getTag().equals(optionButton1.getTag()) && !(answerBox2.getText().length() == 0)) {
							optionButton1.setVisibility(View.VISIBLE);
							answerBox2.setText("");
							answerBox2.setTag("");
						} else if (answerBox2.getTag().equals(optionButton2.getTag()) && !(answerBox2.getText().length() == 0)) {
							optionButton2.setVisibility(View.VISIBLE);
							answerBox2.setText("");
							answerBox2.setTag("");
						} else if (answerBox2.getTag().equals(optionButton3.getTag()) && !(answerBox2.getText().length() == 0)) {
							optionButton3.setVisibility(View.VISIBLE);
							answerBox2.setText("");
							answerBox2.setTag("");
						} else if (answerBox2.getTag().equals(optionButton4.getTag()) && !(answerBox2.getText().length() == 0)) {
							optionButton4.setVisibility(View.VISIBLE);
							answerBox2.setText("");
							answerBox2.setTag("");
						}
						break;

					case R.id.btnans3:
						if (answerBox3.getTag().equals(optionButton1.getTag()) && !(answerBox3.getText().length() == 0)) {
							optionButton1.setVisibility(View.VISIBLE);
							answerBox3.setText("");
							answerBox3.setTag("");
						} else if (answerBox3.getTag().equals(optionButton2.getTag()) && !(answerBox3.getText().length() == 0)) {
							optionButton2.setVisibility(View.VISIBLE);
							answerBox3.setText("");
							answerBox3.setTag("");
						} else if (answerBox3.getTag().equals(optionButton3.getTag()) && !(answerBox3.getText().length() == 0)) {
							optionButton3.setVisibility(View.VISIBLE);
							answerBox3.setText("");
							answerBox3.setTag("");
						} else if (answerBox3.getTag().equals(optionButton4.getTag()) && !(answerBox3.getText().length() == 0)) {
							optionButton4.setVisibility(View.VISIBLE);
							answerBox3.setText("");
							answerBox3.setTag("");
						}
						break;
					case R.id.btnans4:
						if (answerBox4.getTag().equals(optionButton1.getTag()) && !(answerBox4.getText().length() == 0)) {
							optionButton1.setVisibility(View.VISIBLE);
							answerBox4.setText("");
							answerBox4.setTag("");
						} else if (answerBox4.getTag().equals(optionButton2.getTag()) && !(answerBox4.getText().length() == 0)) {
							optionButton2.setVisibility(View.VISIBLE);
							answerBox4.setText("");
							answerBox4.setTag("");
						} else if (answerBox4.getTag().equals(optionButton3.getTag()) && !(answerBox4.getText().length() == 0)) {
							optionButton3.setVisibility(View.VISIBLE);
							answerBox4.setText("");
							answerBox4.setTag("");
						} else if (answerBox4.getTag().equals(optionButton4.getTag()) && !(answerBox4.getText().length() == 0)) {
							optionButton4.setVisibility(View.VISIBLE);
							answerBox4.setText("");
							answerBox4.setTag("");
						}
						break;
					default:
						break;
				}
			} else if (questionTypes[currentIndex].equals("CO")) {
				switch (view.getId()) {
					case R.id.edtcoans1:
						if (answerBox5.getTag().equals(coOptionButton1.getTag()) && !(answerBox5.getText().length() == 0)) {
							coOptionButton1.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(coOptionButton2.getTag()) && !(answerBox5.getText().length() == 0)) {
							coOptionButton2.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(coOptionButton3.getTag()) && !(answerBox5.getText().length() == 0)) {
							coOptionButton3.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(coOptionButton4.getTag()) && !(answerBox5.getText().length() == 0)) {
							coOptionButton4.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(coOptionButton5.getTag()) && !(answerBox5.getText().length() == 0)) {
							coOptionButton5.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(coOptionButton6.getTag()) && !(answerBox5.getText().length() == 0)) {
							coOptionButton6.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						}
						break;

					case R.id.edtcoans2:
						if (answerBox6.getTag().equals(coOptionButton1.getTag()) && !(answerBox6.getText().length() == 0)) {
							coOptionButton1.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(coOptionButton2.getTag()) && !(answerBox6.getText().length() == 0)) {
							coOptionButton2.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(coOptionButton3.getTag()) && !(answerBox6.getText().length() == 0)) {
							coOptionButton3.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(coOptionButton4.getTag()) && !(answerBox6.getText().length() == 0)) {
							coOptionButton4.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(coOptionButton5.getTag()) && !(answerBox6.getText().length() == 0)) {
							coOptionButton5.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(coOptionButton6.getTag()) && !(answerBox6.getText().length() == 0)) {
							coOptionButton6.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						}

						break;

					default:
						break;
				}
			}
		}
		return false;
	}
}
