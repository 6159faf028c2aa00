/*
 * Runs a daily grammar test screen. onCreate either picks up to ten unused questions from
 * questiontable and copies them into daily_save under the current date key, or reloads that date's
 * saved rows, filtered by the click2 preference, into parallel arrays indexed by currentIndex.
 * showQuestion draws the question at currentIndex by its type code and wires handlers that grade
 * the answer, write ques_att and ans_pos back to daily_save, and after a short delay advance
 * currentIndex and call showQuestion again. Past the last question, showScoreDialog counts the
 * date's rows by ques_att, draws a pie chart and awards points once all rows are answered. Its
 * buttons and chart slices restart the activity after committing review2 and click2, which the new
 * instance reads to choose review mode and which rows to load.
 */
package com.ixvemex.english;


import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.Calendar;



import android.os.Handler;
import android.os.Looper;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import android.app.Dialog;
import android.content.DialogInterface;
import com.google.android.gms.ads.FullScreenContentCallback;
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
import android.content.ContentValues;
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
import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import java.io.IOException;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class dailytest extends Activity implements
		View.OnClickListener, View.OnTouchListener, OnChartValueSelectedListener {

	/**
	 * Container for the check boxes built for MR and IW questions, one per option; showQuestion
	 * empties it before drawing each question so boxes from an earlier question never remain on
	 * screen.
	 */
	PredicateLayoutUser predicateLayout;
	/**
	 * Shared handle that is reassigned from dbHelper before nearly every query or update,
	 * including inside delayed runnables and click handlers, so no step relies on an earlier
	 * assignment still being current.
	 */
	SQLiteDatabase database;
	DatabaseHelper dbHelper;
	/**
	 * Type code of the question on screen, copied from questionTypes on each showQuestion call and
	 * used to choose the rendering branch: TF, MC, MR, FB, IW, MF or CO.
	 */
	String currentLevel;
	/**
	 * The "gram" preferences. review2 (0 normal, nonzero review) and click2 (which subset of the
	 * date's rows to load) are read after each restart, so every writer commits them before
	 * finish() and startActivity.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Cursor cursor;
	TextView mfHeaderQuestion, mfQuestion1, mfQuestion2, mfQuestion3, mfQuestion4, detailText, levelText,
			headerText, answerField, coPrompt1, coPrompt2, statusText, scoreText;
	Button answerButtonD, answerButtonE, answerButtonG, answerButtonH, answerButtonI,
			answerButtonJ, answerButtonK, coButton1, coButton2,
			coButton3, coButton4, coButton5, coButton6, coButton7, nextButton, actionButton, answerButtonC, answerButtonB;
	CountDownTimer countDownTimer;
	EditText answerBox1, answerBox2, answerEditA, answerEditB, answerEditC, answerEditD;
	LinearLayout coAnswerLayout, answerLayout, choiceLayout3, choiceLayout1, optionLayout,
			mfRowOne, mfRowTwo, mfRowThree;
	FrameLayout frameFour, frameFive, frameEight, frameLayoutE, frameLayoutD, frameLayoutJ,
			frameLayoutI, frameLayoutF;
	/**
	 * Second database, opened by name in onCreate and used only by showScoreDialog to check and
	 * insert the date's daily_test and total_points rows, apart from the tables reached through
	 * dbHelper.
	 */
	SQLiteDatabase myDatabase;

	ProgressBar progressBar;
	/**
	 * Gauge that shows the seconds left in the MR/IW countdown; startCountDown sets its progress
	 * on each tick, and the paths that stop the timer hide it.
	 */
	WaterWaveProgress waterProgress;

	/**
	 * Parallel arrays, all sized to the number of loaded rows and indexed by currentIndex.
	 * questionBodies, optionsData and answers2 hold '$'-separated parts; uids keys the daily_save
	 * row that every grading step updates; answerPosList holds the stored answer (ans_pos) that
	 * the answered view replays.
	 */
	String[] questionIds, contentIds, questionTypes, headers, questionBodies, optionsData, answerPositions, answerPosList, uids, keys;
	/**
	 * answers2 holds the expected answer for each question, with several parts joined by '$' for
	 * MR, IW, MF and CO; answers receives the IW selection string when checkAnswers stores it.
	 */
	String[] answers, answers2;
	/**
	 * Per-question copies of what was written to ans_pos: optionTexts1 for MR selections,
	 * optionTexts2 for the four MF slots joined by '$', and optionTextsS for the CO boxes.
	 */
	String[] optionTextsP, optionTexts1, optionTexts2, optionTextsS;
	/**
	 * attemptStatus mirrors ques_att: 1 right, 2 wrong, 3 shown in normal mode but not answered, 0
	 * not reached. answerIndexes has one slot per option of the current MR or IW question: -1 when
	 * not picked, otherwise the option's own index.
	 */
	int[] attemptStatus, answerStatuses, answerIndexes, answerIndices;
	/**
	 * clickCount and iwCount count current picks for MR and IW; correctCount is the number of
	 * options shown, not the number right; answerPartCount is the number of expected answers;
	 * multiSelectMode (1 MR, 2 IW, 0 other) tells the countdown which reveal method to run;
	 * reviewMode sets the submit dialog's label.
	 */
	int currentIndex = 0, questionCount, reviewFlag, answerPartCount, multiSelectMode, iwCount = 0, clickCount = 0,
			loopIndex = 0, correctCount, reviewMode = 0, mfQuestionCount;
	/**
	 * correctAnswer collects the IW picks as ",i,j" and checkAnswers saves it to ans_pos; the
	 * answered view later drops the leading comma and splits the rest on commas.
	 */
	String correctAnswer = "", audioName = "", selector;
	/**
	 * checkBoxes belong to IW questions and checkBoxesU to MR questions; the grading and reveal
	 * methods index them by the same positions as options and answerIndexes.
	 */
	CheckBox[] checkBoxes, checkBoxesU;
	/**
	 * Becomes true on each countdown tick and false whenever the timer is cancelled or finishes,
	 * so callers use it to decide whether a countdown must be cancelled before another starts.
	 */
	boolean finished;
	LinearLayout adLayout;
	Calendar calendar;
	SimpleDateFormat dateFormat;
	/**
	 * Date key stored in every daily_save row and used by each query that loads or counts the
	 * test; it is today's date as dd/MM/yyyy unless the rr preference asks for review or retry, in
	 * which case dat1 supplies it.
	 */
	String currentDate;
	Chronometer timer;
	AppUtils utils;
	/**
	 * Interstitial loaded in onCreate; it stays null until loading succeeds and is set back to
	 * null after being dismissed, and callers navigate without an ad while it is null.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Starts with no countdown running, no interstitial and the MF counter at zero; views,
	 * preferences and databases are bound later in onCreate because they need the activity's
	 * context.
	 */
	public dailytest() {
		Color.rgb(170, 102, 205);
		Color.rgb(51, 181, 230);
		Color.rgb(152, 203, 0);
		Color.rgb(255, 187, 52);
		Color.rgb(179, 100, 53);
		finished = false;
		utils = new AppUtils();
		mfQuestionCount = 0;
		interstitialAd = null;
	}

	// The interstitial after the score is offered only while online.
	private boolean canShowAd() {
		return isNetworkAvailable();
	}

	/**
	 * Asks ConnectivityManager for the active network only, so a connection that is present but
	 * not the current default one is not considered.
	 */
	private boolean isNetworkAvailable() {
		// Having no active network counts as offline.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Restarts the test in the mode that matches the selected chart slice.
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
		if (entry == null)
			return;
		Log.i("VAL SELECTED",
				"Value: " + entry.getValue() + ", xIndex: "
						+ entry.getXIndex() + ", DataSet index: " + dataSetIndex);
		// Entry x-indices are fixed per category by showScoreDialog, not by slice position: 0
		// skipped (ques_att 3), 1 right, 2 wrong, 3 not completed (ques_att 0). Right and wrong
		// reopen in review mode; skipped and not completed reopen in normal mode so they can still
		// be answered. click2 then picks the matching subset in onCreate.
		if (entry.getXIndex() == 0) {
			// Each value is committed before finish() so the new instance started below reads it
			// in onCreate; reviewMode is set on this instance only and does not carry over to the
			// new one.
			prefsEditor.putInt("review2", 0).commit();
			prefsEditor.putInt("click2", 3).commit();
			reviewMode = 0;

			// The activity restarts itself instead of reloading in place, so the arrays, the index
			// and the timer state start fresh while daily_save and the preferences keep the
			// progress.
			Intent replayIntent = new Intent(dailytest.this, dailytest.class);
			finish();
			startActivity(replayIntent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if (entry.getXIndex() == 1) {
			prefsEditor.putInt("review2", 1).commit();
			prefsEditor.putInt("click2", 1).commit();

			reviewMode = 1;
			Intent replayIntent = new Intent(dailytest.this, dailytest.class);
			finish();
			startActivity(replayIntent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if (entry.getXIndex() == 2) {
			prefsEditor.putInt("review2", 1).commit();
			prefsEditor.putInt("click2", 2).commit();
			reviewMode = 1;
			Intent replayIntent = new Intent(dailytest.this, dailytest.class);
			finish();

			startActivity(replayIntent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if (entry.getXIndex() == 3) {
			prefsEditor.putInt("review2", 0).commit();
			prefsEditor.putInt("click2", 4).commit();
			reviewMode = 0;

			Intent replayIntent = new Intent(dailytest.this, dailytest.class);
			finish();
			startActivity(replayIntent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}


	//testing screen

	TextView answerHint;

	/**
	 * MR selection in the same ",i,j" form as correctAnswer; submitMultiSelect writes it to
	 * ans_pos and into a testreview row.
	 */
	String mrSelected="";

    /**
     * Split of the current MR or IW question's options (from questionBodies) and expected answers
     * (from answers2). The grading and reveal methods run after delays and read these fields, so
     * they assume showQuestion has not replaced them in the meantime.
     */
    String[] answerParts, options;

	LinearLayout optionLayoutV;

	/**
	 * Set to 1 when the score dialog opens; onResume reworks the ad area only while it is still 0.
	 */
	int adCount;

	PreferenceHelper preferenceHelper = new PreferenceHelper();

		    /**
		     * Draws the question at currentIndex. It first clamps the index: below zero it steps
		     * back up without drawing; at or past questionCount it steps back and opens the score
		     * dialog. Otherwise it reads the row's ques_att and ans_pos from daily_save; 1 or 2
		     * means answered and gets a read-only view with the stored choice and the expected
		     * answer marked, and anything else gets the interactive view for its type. Grading
		     * handlers call back into this method after their delay.
		     */
		    public void showQuestion() {
		    	// Pick counters restart per question; a count left over from the last question
		    	// would submit an MR or IW question too early or too late.
		    	clickCount=0;
		    	iwCount=0;

		    	// The gauge is hidden by default; only the MR and IW branches show it again when
		    	// they start a countdown.
		    	waterProgress.setVisibility(View.GONE);
				multiSelectMode=0;

		        // A countdown still ticking from the previous MR/IW question is stopped here,
		        // otherwise its onFinish would reveal answers and advance the index while a
		        // different question is on screen.
		        if (finished) {
		    	countDownTimer.cancel();
		    	finished=false;
		    }
		        // Navigation is enabled again because the answer handlers disable it during their
		        // feedback delay, which keeps the index from being moved twice.
		        nextButton.setClickable(true);
		        answerButtonE.setClickable(true);
		        // The previous button is hidden on the first question so the index cannot be
		        // pushed below zero from the screen.
		        if (currentIndex==0) {
		        	answerButtonE.setVisibility(View.INVISIBLE);
				}else{
					answerButtonE.setVisibility(View.VISIBLE);
				}
		        // review2 is read here, and again inside each handler, because restarts from the
		        // score dialog change it through the preferences.
		        reviewFlag = prefs.getInt("review2",0);
				prefsEditor.commit();

		        if (currentIndex==questionCount-1 && reviewFlag==0) {
		        	nextButton.setVisibility(View.VISIBLE);
				}else{
					nextButton.setVisibility(View.VISIBLE);
				}

		        // The question area starts INVISIBLE in onCreate and becomes visible once a
		        // question is drawn, which hides the empty layout during the reload delay.
		        frameEight.setVisibility(View.VISIBLE);

		        // Example: with questionCount 10, tapping next on the tenth question makes
		        // currentIndex 10; it is put back to 9 before showScoreDialog, so the dialogs'
		        // dismiss handlers still index a valid question.
		        if (currentIndex < 0) {
		            currentIndex = currentIndex + 1;
		            System.out.println("can not move previous");
		        } else if (currentIndex >= questionCount) {
		            currentIndex = currentIndex - 1;
		            System.out.println("can not move next");
		            showScoreDialog();
		        } else {

		        	// The row for the current uid must exist: the reads below take its columns
		        	// without checking that the cursor moved onto a row.
		        	database = dbHelper.getReadableDatabase();
					Cursor questionRow = database.rawQuery("select * from daily_save where uid='"+uids[currentIndex]+"'  " , null);
					if (questionRow != null) {
						if (questionRow.getCount() != 0) {
							questionRow.moveToFirst();
						}
					}

					System.out.println("select * from daily_save where uid='"+uids[currentIndex]+"'");

					// Values are read from daily_save rather than from the arrays filled at load
					// time, so a question answered earlier in this session shows as answered when
					// the user navigates back to it.
					attemptStatus[currentIndex] = questionRow.getInt(questionRow.getColumnIndex("ques_att"));
					answerPosList[currentIndex] = questionRow.getString(questionRow.getColumnIndex("ans_pos"));
					questionRow.close();

					// Only 1 (right) and 2 (wrong) count as answered; 0 and 3 both reach the
					// interactive view, so a question left unanswered can still be answered on a
					// later visit.
					if (attemptStatus[currentIndex]!=1 && attemptStatus[currentIndex]!=2) {
					// not answered yet: show the question for answering
					System.out.println("topic id ----:"+contentIds[currentIndex]);

					int review = prefs.getInt("review2",0);
					prefsEditor.commit();

					// In normal mode, showing a question marks its row 3; if the user moves on
					// without answering, the score dialog counts it as skipped. A later answer
					// overwrites the 3 with 1 or 2. Review mode leaves the row as it is.
					if (attemptStatus[currentIndex]!=1 && attemptStatus[currentIndex]!=2 && review==0) {
						database = dbHelper.getWritableDatabase();
						database.execSQL("UPDATE daily_save SET ques_att='3'where uid='"+uids[currentIndex]+"' ;");
						System.out.println("UPDATE daily_save SET ques_att='3'where uid='"+uids[currentIndex]+"' ;");

						preferenceHelper.saveValue(dailytest.this, "indpra",preferenceHelper.readValue(dailytest.this, "indpra"));
					}

		            database = dbHelper.getReadableDatabase();
					// Flags the source question as used for a daily test; onCreate only picks
					// questions whose daily_no is 0, so this one is left out of later sets until
					// the pool is reset.
					database.execSQL("UPDATE questiontable SET daily_no='1' WHERE id='"+questionIds[currentIndex]+"';");

		            System.out.println("atten----:"+attemptStatus[currentIndex]);
		            // Check boxes from the previous MR or IW question are removed before the type
		            // branches decide what to show.
		            predicateLayout.removeAllViews();
		            optionLayoutV.setVisibility(View.VISIBLE);

		            // The four choice buttons are reused for every TF, MC and FB question, and
		            // grading leaves them coloured and unclickable, so each render first hides
		            // them, restores the neutral background and makes them clickable again.
		            actionButton.setVisibility(View.GONE);
					answerButtonB.setVisibility(View.GONE);
					answerButtonC.setVisibility(View.GONE);
					answerButtonD.setVisibility(View.GONE);

					actionButton.setBackgroundResource(R.drawable.listback_2);
					answerButtonB.setBackgroundResource(R.drawable.listback_2);
					answerButtonC.setBackgroundResource(R.drawable.listback_2);
					answerButtonD.setBackgroundResource(R.drawable.listback_2);

					actionButton.setClickable(true);
					answerButtonB.setClickable(true);
					answerButtonC.setClickable(true);
					answerButtonD.setClickable(true);

		            // Shows a 1-based position such as "3/10" and moves the progress bar to the
		            // same step.
		            levelText.setText((currentIndex + 1) + "/" + questionCount);
					progressBar.setMax(questionCount);
					progressBar.setProgress(currentIndex + 1);

		            currentLevel = questionTypes[currentIndex];

		            // TF: optionsData must split on '$' into at least two parts, shown on the
		            // first two buttons; the body text fills the question area.
		            if (currentLevel.equals("TF")) {

		                frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                // For example an options value of "True$False" becomes ["True", "False"];
		                // the '$' is escaped because split takes a regular expression.
		                String[] optionParts = optionsData[currentIndex].split("\\$");
		                int optionPartCount = optionParts.length;

		                actionButton.setVisibility(View.VISIBLE);
		                answerButtonB.setVisibility(View.VISIBLE);

		                choiceLayout1.setVisibility(View.VISIBLE);
		                answerLayout.setVisibility(View.VISIBLE);

		                headerText.setText(headers[currentIndex]);
		                detailText.setText(questionBodies[currentIndex]);

		                actionButton.setText(optionParts[0]);
		                answerButtonB.setText(optionParts[1]);

		                // In review mode the expected answer is marked at once; the click handlers
		                // below do nothing then, because they check review2 again before grading.
		                if (reviewFlag!=0) {
		                	String expectedAnswer = answers2[currentIndex];
							if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
								answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
					        	actionButton.setBackgroundResource(R.drawable.iw_right);
					        }
		                }

		                // Grades the first button: it locks both choices and the navigation
		                // buttons so no second answer is graded during the 1.5-second pause,
		                // compares the button text with answers2 ignoring case, and stores the
		                // result.
		                actionButton.setOnClickListener(new OnClickListener() {
		                    public void onClick(View v) {

		                    	reviewFlag = prefs.getInt("review2",0);
								prefsEditor.commit();
		                    	if (reviewFlag==0) {

			                        actionButton.setClickable(false);
									answerButtonB.setClickable(false);

									nextButton.setClickable(false);
									answerButtonE.setClickable(false);

			                        String expectedAnswer = answers2[currentIndex];
			                        if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
			                            actionButton.setBackgroundResource(R.drawable.iw_right);
			                            // The advance is posted instead of run at once so the
			                            // right and wrong marks stay visible for 1.5 seconds
			                            // before showQuestion draws the next question.
			                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
										@Override
										public void run() {
											currentIndex++;

											showQuestion();
										}
									},1500);

				                        // These writes run now, while currentIndex still points at
				                        // the answered question; the increment happens only when
				                        // the posted runnable fires.
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

			                        } else {
			                            // A wrong pick marks the tapped button wrong and, if the
			                            // other button holds the expected text, marks that one
			                            // right, so the user sees both.
			                            actionButton.setBackgroundResource(R.drawable.iw_rong);

										if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
											answerButtonB.setBackgroundResource(R.drawable.iw_right);
								         } 
										new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
			                        }
			                        database = dbHelper.getWritableDatabase();
									// ans_pos stores the 1-based position of the tapped button,
									// "1" here and "2" in the other handler; the answered view
									// uses it to mark the user's choice.
									database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");

								}	
		                    }
		                });

		                // Mirror of the first button's handler for the second button, storing
		                // position "2" in ans_pos.
		                answerButtonB.setOnClickListener(new OnClickListener() {
		                    public void onClick(View v) {
		                    	reviewFlag = prefs.getInt("review2",0);
								prefsEditor.commit();
		                    	if (reviewFlag==0) {
			                        actionButton.setClickable(false);
									answerButtonB.setClickable(false);

			                        nextButton.setClickable(false);
									answerButtonE.setClickable(false);

			                        String expectedAnswer = answers2[currentIndex];
			                        if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
			                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
			                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
										@Override
										public void run() {
											currentIndex++;
											showQuestion();
										}
									},1500);

				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

			                        } else {
			                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);

										if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
											actionButton.setBackgroundResource(R.drawable.iw_right);
								         } 
										new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
			                        }
			                        database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");

								}
		                    }
		                });

		            } else if (currentLevel.equals("MC")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);

			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                String[] optionParts = optionsData[currentIndex].split("\\$");
		                int optionPartCount = optionParts.length;

		                // The question text area is shown only when the body is non-empty, since
		                // an MC question may carry all of its text in the header.
		                int nTextLen = questionBodies[currentIndex].length();
		                optionLayoutV.setVisibility(View.GONE);

		                if (optionPartCount == 2) {

		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);

		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }

		                    headerText.setText(headers[currentIndex]);
		                    detailText.setText(questionBodies[currentIndex]);

		                    actionButton.setText(optionParts[0]);
		                    answerButtonB.setText(optionParts[1]);

		                    if (reviewFlag!=0) {
		                    	String expectedAnswer = answers2[currentIndex];
								if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }

		                    // Grades the same way as the TF handlers: lock, compare ignoring case,
		                    // write ques_att and ans_pos, then advance after 1.5 seconds.
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

											database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } 
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

											database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });
		                } else if (optionPartCount == 4) {

		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);

		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }

		                    headerText.setText(headers[currentIndex]);
		                    detailText.setText(questionBodies[currentIndex]);

		                    actionButton.setText(optionParts[0]);
		                    answerButtonB.setText(optionParts[1]);
		                    answerButtonC.setText(optionParts[2]);
		                    answerButtonD.setText(optionParts[3]);

		                    // The chain stops at the first button whose text matches the expected
		                    // answer, checking the second button before the first, so only one
		                    // button is marked even if two hold the same text.
		                    if (reviewFlag!=0) {
		                    	String expectedAnswer = answers2[currentIndex];
								if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
						        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
						        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }

		                    // The four-option handlers lock all four choice buttons, not just the
		                    // first two, before grading.
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);

											// On a wrong pick the other buttons are checked in
											// order and the first holding the expected text is
											// marked right.
											if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");

									}

		                        }
		                    });

		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    // Third button's handler; stores position "3".
		                    answerButtonC.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    // Fourth button's handler; stores position "4".
		                    answerButtonD.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });
		                }
		            }

		            else if (currentLevel.equals("MR")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);

			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);

		                options = questionBodies[currentIndex].split("\\$");
		                correctCount = options.length;
		                System.out.println("IW----Questions lenth----:"+correctCount);
		                answerParts = answers2[currentIndex].split("\\$");
		                answerPartCount = answerParts.length;
		                System.out.println("IW Ans Le-----"+answerPartCount);

		                headerText.setText(headers[currentIndex]);
		                // The countdown runs only in normal mode and only when none is already
		                // ticking.
		                if (reviewFlag==0) {
		                	if (!finished) {
		                        startCountDown();
		                        waterProgress.setVisibility(View.VISIBLE);
							}

						}

		                // Mode 1 tells the countdown's onFinish to call revealMissed, which works
		                // on checkBoxesU.
		                multiSelectMode=1;

						// The box array has a fixed capacity of 100, so a question may have at
						// most 100 options.
						checkBoxesU = new CheckBox[100];
						answerIndexes = new int[correctCount];
						for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
							answerIndexes[loopIndex] = -1;
							checkBoxesU[loopIndex] = new CheckBox(this);
							checkBoxesU[loopIndex].setText(" "+options[loopIndex]);
							checkBoxesU[loopIndex].setPadding(0, 8, 0, 8);
							checkBoxesU[loopIndex].setTag(loopIndex);
							checkBoxesU[loopIndex].setTextColor(Color.BLACK);

							checkBoxesU[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxesU[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxesU[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxesU[loopIndex].setChecked(false);
							// In review mode this activity listener stays on the box; onClick
							// reacts only to MF and CO button ids, so tapping a box there changes
							// nothing. In normal mode it is replaced just below.
							checkBoxesU[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxesU[loopIndex]);
							// Reset inside the loop, so the selection string is empty once the
							// last box has been created.
							mrSelected = "";

							reviewFlag = prefs.getInt("review2",0);
							prefsEditor.commit();
							if (reviewFlag==0) {
								checkBoxesU[loopIndex].setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// Each tap restarts the ten-second countdown: a ticking
										// timer is cancelled and a fresh one started, so the limit
										// counts from the latest tap.
										if (finished) {
				                   			countDownTimer.cancel();
											finished=false;
				                   		}

				                   		if (!finished) {
				                   			startCountDown();
				                   			waterProgress.setVisibility(View.VISIBLE);
			                   		}

					                      int selected = (Integer) v.getTag();

					                      // A tap on an unselected box selects it and appends
					                      // ",index" to mrSelected, e.g. ",1,3" after taps on
					                      // options 1 and 3. A tap on a selected box clears it and
					                      // lowers the count, and the string is rebuilt without its
					                      // entry.
					                      if (answerIndexes[selected] == -1) {
					                    	  clickCount++;
					                    	  System.out.println("cnt----"+clickCount);
												mrSelected = mrSelected+","+selected;
				                          	  	answerIndexes[selected] = selected;
				                          	  	checkBoxesU[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);
				                          	  	// When the number of picks reaches the number of
				                          	  	// expected answers, every box is disabled,
				                          	  	// navigation is locked, the timer stops and
				                          	  	// submitMultiSelect grades the picks. The counter
				                          	  	// goes back to 0 for the next question.
				                          	  	if (clickCount == answerPartCount) {
				                          	  	for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
				                          	  		checkBoxesU[loopIndex].setEnabled(false);
												}
				                          	  	nextButton.setClickable(false);
												answerButtonE.setClickable(false);

				                          	  clickCount=0;
												waterProgress.setVisibility(View.GONE);
												countDownTimer.cancel();
												finished=false;
												submitMultiSelect();
				                          	  	}
				                          } else {
				                        	checkBoxesU[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
				                            answerIndexes[selected] = -1;
				                            clickCount--;
				                            mrSelected = "";
				                            for (int k = 0; k < correctCount; k++) {
				                            	if (answerIndexes[k] != -1) mrSelected = mrSelected+","+k;
				                            }
				                          }
									}
								});
							}else{
								for (int i = 0; i < correctCount; i++) {
									if (answerIndexes[i] == -1) {
										for (int j = 0; j < answerPartCount; j++) {
											if (options[i].equals(answerParts[j])) {
												checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
											} 
										}
									}
								}
							}
						}
		            }

		            else if (currentLevel.equals("FB")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		            	answerLayout.setVisibility(View.VISIBLE);
		                String[] fillTheBlankOptions = optionsData[currentIndex].split("\\$");
		                int totalOptions = fillTheBlankOptions.length;

		                if (totalOptions == 2) {

		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    choiceLayout1.setVisibility(View.VISIBLE);

		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);

		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);

		                    if (reviewFlag!=0) {
		                    	String expectedAnswer = answers2[currentIndex];
								if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }

		                    // FB handlers grade the same way as the MC ones and store the tapped
		                    // button's position in ans_pos.
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } 
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });
		                } else if (totalOptions == 4) {

		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);

		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		                    answerLayout.setVisibility(View.VISIBLE);

		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);

		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);
		                    answerButtonC.setText(fillTheBlankOptions[2]);
		                    answerButtonD.setText(fillTheBlankOptions[3]);

		                    if (reviewFlag!=0) {
		                    	String expectedAnswer = answers2[currentIndex];
								if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
						        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
						        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
						        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }

		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    answerButtonC.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];

				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });

		                    answerButtonD.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);

				                        String expectedAnswer = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);

				                        if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");

				                        } else {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_rong);

											if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);

					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");

				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"+uids[currentIndex]+"';");

									}
		                        }
		                    });
		                }
		            }

		            else if (currentLevel.equals("IW")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);

			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);

		                options = questionBodies[currentIndex].split("\\$");
		                correctCount = options.length;
		                System.out.println("IW----Questions lenth----:"+correctCount);
		                answerParts = answers2[currentIndex].split("\\$");
		                answerPartCount = answerParts.length;

		                System.out.println("IW Ans Le-----"+answerPartCount);

		                headerText.setText(headers[currentIndex]);

		                if (reviewFlag==0) {
		                	if (!finished) {
		                        startCountDown();
		                        waterProgress.setVisibility(View.VISIBLE);
							}

						}

		                // Mode 2 routes the countdown's onFinish to revealAnswers, which works on
		                // checkBoxes.
		                multiSelectMode=2;

						checkBoxes = new CheckBox[100];
						answerIndexes = new int[correctCount];
						for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
							answerIndexes[loopIndex] = -1;
							checkBoxes[loopIndex] = new CheckBox(this);
							checkBoxes[loopIndex].setText(" "+options[loopIndex]);
							checkBoxes[loopIndex].setPadding(0, 8, 0, 8);
							checkBoxes[loopIndex].setTag(loopIndex);
							checkBoxes[loopIndex].setTextColor(Color.BLACK);

							checkBoxes[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxes[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxes[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxes[loopIndex].setChecked(false);
							checkBoxes[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxes[loopIndex]);
							correctAnswer = "";

							reviewFlag = prefs.getInt("review2",0);
							prefsEditor.commit();
							if (reviewFlag==0) {
								// Behaves like the MR box listener: each tap restarts the
								// countdown, picks are counted against answerPartCount, and
								// unpicking rebuilds correctAnswer from the remaining picks.
								checkBoxes[loopIndex].setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (finished) {
				                   			countDownTimer.cancel();
											finished=false;
				                   		}

				                   		if (!finished) {
				                   			startCountDown();
				                   			waterProgress.setVisibility(View.VISIBLE);
			                   		}

					                      int selected = (Integer) v.getTag();

					                      if (answerIndexes[selected] == -1) {
					                    	  iwCount++;

												correctAnswer = correctAnswer+","+selected;
												System.out.println("iw stored----"+correctAnswer);
				                          	  	answerIndexes[selected] = selected;
				                          	  	checkBoxes[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);
				                          	  	// Example: with three expected answers, the third
				                          	  	// pick locks the boxes and calls checkAnswers, which
				                          	  	// stops the timer and grades after a short delay.
				                          	  	if (iwCount == answerPartCount) {
				                          	  	for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
				                          	  		checkBoxes[loopIndex].setEnabled(false);
												}
				                          	  	nextButton.setClickable(false);
												answerButtonE.setClickable(false);
				                          	  	iwCount=0;
												waterProgress.setVisibility(View.GONE);
												countDownTimer.cancel();
												finished=false;
												checkAnswers();
				                          	  	}
				                          } else {
				                        	checkBoxes[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
				                            answerIndexes[selected] = -1;
				                            iwCount--;
				                            correctAnswer = "";
				                            for (int k = 0; k < correctCount; k++) {
				                            	if (answerIndexes[k] != -1) correctAnswer = correctAnswer+","+k;
				                            }
				                          }
									}
								});
							}else{
								for (int i = 0; i < correctCount; i++) {
									if (answerIndexes[i] == -1) {
										for (int j = 0; j < answerPartCount; j++) {
											if (options[i].equals(answerParts[j])) {
												checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
											} 
										}
									}
								}
							}
						}
		            }

		            else if (currentLevel.equals("MF")) {

		            	mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

			            choiceLayout1.setVisibility(View.GONE);
			            choiceLayout3.setVisibility(View.GONE);
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                String[] mfOptions = optionsData[currentIndex].split("\\$");
		                int mfOptionCount = mfOptions.length;
		                System.out.println("mf------"+mfOptionCount);
		                String[] mfQuestions =questionBodies[currentIndex].split("\\$");
		                int mfQuestionTotal = mfQuestions.length;

		                headerText.setText(headers[currentIndex]);

		                frameLayoutJ.setVisibility(View.VISIBLE);
			            answerField.setText("Answer");
			            mfHeaderQuestion.setText("Question");
			            frameLayoutD.setVisibility(View.VISIBLE);
			            frameLayoutE.setVisibility(View.VISIBLE);
			            frameLayoutF.setVisibility(View.VISIBLE);
			            frameFour.setVisibility(View.VISIBLE);
			            frameFive.setVisibility(View.VISIBLE);
			            frameLayoutI.setVisibility(View.VISIBLE);

			            mfQuestion1.setVisibility(View.VISIBLE);
			            mfQuestion2.setVisibility(View.VISIBLE);
			            mfQuestion3.setVisibility(View.VISIBLE);
			            mfQuestion4.setVisibility(View.VISIBLE);
			            answerButtonH.setVisibility(View.VISIBLE);
			            answerButtonI.setVisibility(View.VISIBLE);
			            answerButtonJ.setVisibility(View.VISIBLE);
			            answerButtonK.setVisibility(View.VISIBLE);
			            answerEditA.setVisibility(View.VISIBLE);
			            answerEditB.setVisibility(View.VISIBLE);
			            answerEditC.setVisibility(View.VISIBLE);
			            answerEditD.setVisibility(View.VISIBLE);
			            // The hint that lists answers stays hidden until a wrong set of answers is
			            // submitted.
			            answerHint.setVisibility(View.GONE);
			            answerEditA.setText("");
			            answerEditB.setText("");
			            answerEditC.setText("");
			            answerEditD.setText("");

			            // Slot tags are cleared to "" so onTouch, which compares a slot's tag with
			            // the option buttons' tags 1 to 4, finds no owner for an empty slot.
			            answerEditA.setTag("");
			            answerEditB.setTag("");
			            answerEditC.setTag("");
			            answerEditD.setTag("");

			            answerEditA.setBackgroundResource(R.drawable.iw_click);
			            answerEditB.setBackgroundResource(R.drawable.iw_click);
			            answerEditC.setBackgroundResource(R.drawable.iw_click);
			            answerEditD.setBackgroundResource(R.drawable.iw_click);

					mfQuestion1.setText(mfQuestions[0]);
					mfQuestion2.setText(mfQuestions[1]);
					mfQuestion3.setText(mfQuestions[2]);
					mfQuestion4.setText(mfQuestions[3]);
					answerButtonH.setText(mfOptions[0]);
					answerButtonI.setText(mfOptions[1]);
					answerButtonJ.setText(mfOptions[2]);
					answerButtonK.setText(mfOptions[3]);

		            } else if (currentLevel.equals("CO")) {

		            	predicateLayout.setVisibility(View.GONE);
				        optionLayoutV.setVisibility(View.GONE);
		            	choiceLayout1.setVisibility(View.GONE);
			            choiceLayout3.setVisibility(View.GONE);
			            answerLayout.setVisibility(View.GONE);
			        	frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                coButton1.setVisibility(View.GONE);
		                coButton2.setVisibility(View.GONE);
		                coButton3.setVisibility(View.GONE);
		                coButton4.setVisibility(View.GONE);
		                coButton5.setVisibility(View.GONE);
		                coButton6.setVisibility(View.GONE);

		                 headerText.setText(headers[currentIndex]);

		                 String[] coQuestionArray = questionBodies[currentIndex].split("\\$");
		                 coPrompt1.setText(coQuestionArray[0]);
		                 coPrompt2.setText(coQuestionArray[1]);

		                 String[] coOptionArray = optionsData[currentIndex].split("\\$");
		                 int coTotalOperands = coOptionArray.length;

		                 // Three options need two button rows and leave the third row INVISIBLE so
		                 // it keeps its space; six options use all three rows.
		                 if (coTotalOperands == 3) {
		                	 mfRowOne.setVisibility(View.VISIBLE);
				             mfRowTwo.setVisibility(View.VISIBLE);
				             mfRowThree.setVisibility(View.INVISIBLE);
				             coAnswerLayout.setVisibility(View.VISIBLE);

		                	 answerBox1.setVisibility(View.GONE);
				             answerBox2.setVisibility(View.GONE);

				             String[] coAnswerArray = answers2[currentIndex].split("\\$");
				             int coAnsLen = coAnswerArray.length;

				             if (reviewFlag==0) {

				            	 String[] coReviewArray = answers2[currentIndex].split("\\$");
							        int coReviewLen = coReviewArray.length;

							        if (coReviewLen==1) {
										if (answerBox1.getText().length()!=0) {
											answerBox1.setEnabled(false);
											answerBox1.setFocusable(false);

											if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
												answerBox1.setBackgroundResource(R.drawable.iw_right);
									        }else{
									        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
									        }
										}
									}else if (coReviewLen==2) {
										if (answerBox1.getText().length()!= 0 && answerBox2.getText().length()!= 0) {
											answerBox1.setEnabled(false);
											answerBox2.setEnabled(false);
											answerBox1.setFocusable(false);
											answerBox2.setFocusable(false);

											if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
												answerBox1.setBackgroundResource(R.drawable.iw_right);
									        }else{
									        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
									        }
											if (answerBox2.getText().toString().equalsIgnoreCase(coReviewArray[1])) {
												answerBox2.setBackgroundResource(R.drawable.iw_right);
									        }else{
									        	answerBox2.setBackgroundResource(R.drawable.iw_rong);
									        }

										}
									}

				             }

				             // Boxes are emptied, their tags cleared and made non-focusable, so
				             // they are filled only by tapping option buttons (onClick) and
				             // emptied only by touching them (onTouch).
				             if (coAnsLen==1) {
				            	 answerBox1.setVisibility(View.VISIBLE);
				            	 answerBox1.setBackgroundResource(R.drawable.iw_click);
								 answerBox1.setText("");
								 answerBox1.setTag("");
					             answerBox1.setFocusable(false);
		             } else if (coAnsLen == 2) {
		            	    answerBox1.setVisibility(View.VISIBLE);
		            	    answerBox2.setVisibility(View.VISIBLE);
		            	    answerBox1.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox2.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox1.setText("");
		            	    answerBox2.setText("");
		            	    answerBox1.setTag("");
		            	    answerBox2.setTag("");
		            	    answerBox1.setFocusable(false);
		            	    answerBox2.setFocusable(false);
		            	}

		                     // Button texts are cleared before the new options are set, and
		                     // buttons hidden by taps on the previous question are made visible
		                     // again here.
		                     coButton1.setVisibility(View.VISIBLE);
		                     coButton2.setVisibility(View.VISIBLE);
		                     coButton3.setVisibility(View.VISIBLE);
		                    coButton1.setText("");
		                    coButton2.setText("");
		                    coButton3.setText("");
		                    coButton1.setText(coOptionArray[0]);
			                coButton2.setText(coOptionArray[1]);
			                coButton3.setText(coOptionArray[2]);

		                 } else if (coTotalOperands == 6) {
		                	 mfRowOne.setVisibility(View.VISIBLE);
				             mfRowTwo.setVisibility(View.VISIBLE);
				             mfRowThree.setVisibility(View.VISIBLE);
				             coAnswerLayout.setVisibility(View.VISIBLE);

				             answerBox1.setVisibility(View.GONE);
				             answerBox2.setVisibility(View.GONE);

				             String[] coAnswerArray = answers2[currentIndex].split("\\$");
				             int coAnsLen = coAnswerArray.length;

				          if (reviewFlag==0) {

				             String[] coReviewArray = answers2[currentIndex].split("\\$");
						        int coReviewLen = coReviewArray.length;

						        if (coReviewLen==1) {
									if (answerBox1.getText().length()!=0) {
										answerBox1.setEnabled(false);
										answerBox1.setFocusable(false);

										if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
											answerBox1.setBackgroundResource(R.drawable.iw_right);
								        }else{
								        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
								        }
									}
								}else if (coReviewLen==2) {
									if (answerBox1.getText().length()!= 0 && answerBox2.getText().length()!= 0) {
										answerBox1.setEnabled(false);
										answerBox2.setEnabled(false);
										answerBox1.setFocusable(false);
										answerBox2.setFocusable(false);

										if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
											answerBox1.setBackgroundResource(R.drawable.iw_right);
								        }else{
								        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
								        }
										if (answerBox2.getText().toString().equalsIgnoreCase(coReviewArray[1])) {
											answerBox2.setBackgroundResource(R.drawable.iw_right);
								        }else{
								        	answerBox2.setBackgroundResource(R.drawable.iw_rong);
								        }

									}
								}

				             }

				             if (coAnsLen==1) {
				            	 answerBox1.setVisibility(View.VISIBLE);
				            	 answerBox1.setBackgroundResource(R.drawable.iw_click);
								 answerBox1.setText("");
								 answerBox1.setTag("");
					             answerBox1.setFocusable(false);
		             } else if (coAnsLen == 2) {
		            	    answerBox1.setVisibility(View.VISIBLE);
		            	    answerBox2.setVisibility(View.VISIBLE);
		            	    answerBox1.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox2.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox1.setText("");
		            	    answerBox2.setText("");
		            	    answerBox1.setTag("");
		            	    answerBox2.setTag("");
		            	    answerBox1.setFocusable(false);
		            	    answerBox2.setFocusable(false);
		            	}

		                     coButton1.setVisibility(View.VISIBLE);
		                     coButton2.setVisibility(View.VISIBLE);
		                     coButton3.setVisibility(View.VISIBLE);
		                     coButton4.setVisibility(View.VISIBLE);
				    		 coButton5.setVisibility(View.VISIBLE);
				    		 coButton6.setVisibility(View.VISIBLE);

		                    coButton1.setText("");
		                    coButton2.setText("");
		                    coButton3.setText("");
		                    coButton4.setText("");
		                    coButton5.setText("");
		                    coButton6.setText("");

		                    coButton1.setText(coOptionArray[0]);
			                coButton2.setText(coOptionArray[1]);
			                coButton3.setText(coOptionArray[2]);
			                coButton4.setText(coOptionArray[3]);
			                coButton5.setText(coOptionArray[4]);
			                coButton6.setText(coOptionArray[5]);
		                 }

		            }
		        	}else{
		        	// answered before: show the stored choice next to the correct one
		        	System.out.println("topic id ----:"+contentIds[currentIndex]);

		        	// In the answered view nothing is graded: boxes are removed, choice buttons
		        	// are made unclickable, and no click handler or countdown is set up.
		        	predicateLayout.removeAllViews();
		            predicateLayout.setVisibility(View.GONE);
		            optionLayoutV.setVisibility(View.GONE);

		            choiceLayout1.setVisibility(View.GONE);
		            actionButton.setVisibility(View.GONE);
					answerButtonB.setVisibility(View.GONE);
					answerButtonC.setVisibility(View.GONE);
					answerButtonD.setVisibility(View.GONE);

					actionButton.setBackgroundResource(R.drawable.listback_2);
					answerButtonB.setBackgroundResource(R.drawable.listback_2);
					answerButtonC.setBackgroundResource(R.drawable.listback_2);
					answerButtonD.setBackgroundResource(R.drawable.listback_2);

					actionButton.setClickable(false);
					answerButtonB.setClickable(false);
					answerButtonC.setClickable(false);
					answerButtonD.setClickable(false);

		            levelText.setText((currentIndex + 1) + "/" + questionCount);
					progressBar.setMax(questionCount);
					progressBar.setProgress(currentIndex + 1);

		            currentLevel = questionTypes[currentIndex];

		            if (currentLevel.equals("TF")) {

		                frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                String[] optionParts = optionsData[currentIndex].split("\\$");
		                int optionPartCount = optionParts.length;

		                actionButton.setVisibility(View.VISIBLE);
		                answerButtonB.setVisibility(View.VISIBLE);

		                choiceLayout1.setVisibility(View.VISIBLE);
		                answerLayout.setVisibility(View.VISIBLE);

		                headerText.setText(headers[currentIndex]);
		                detailText.setText(questionBodies[currentIndex]);

		                actionButton.setText(optionParts[0]);
		                answerButtonB.setText(optionParts[1]);

		                // The stored position is marked wrong first, then the button holding the
		                // expected text is marked right. If the user was right both point at the
		                // same button and the right mark wins; if wrong, both marks show. Example:
		                // ans_pos "1" with the expected answer on the second button gives first
		                // wrong, second right.
		                if (answerPosList[currentIndex].equals("1")) {
							actionButton.setBackgroundResource(R.drawable.iw_rong);
				        } else if (answerPosList[currentIndex].equals("2")) {
				        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
				        }
		                String expectedAnswer = answers2[currentIndex];
		                if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
				            actionButton.setBackgroundResource(R.drawable.iw_right);
				        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
				            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				        }

		            } else if (currentLevel.equals("MC")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);

			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                String[] optionParts = optionsData[currentIndex].split("\\$");
		                int optionPartCount = optionParts.length;

		                // The same layout rules as the interactive MC view apply, so the answered
		                // view looks like the question did when it was answered.
		                int nTextLen = questionBodies[currentIndex].length();

		                if (optionPartCount == 2) {

		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);

		                    headerText.setText(headers[currentIndex]);
		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }
		                    detailText.setText(questionBodies[currentIndex]);

		                    actionButton.setText(optionParts[0]);
		                    answerButtonB.setText(optionParts[1]);

		                    if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        }
		                    String expectedAnswer = answers2[currentIndex];
			                if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        }

		                } else if (optionPartCount == 4) {

		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);

		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }

		                    headerText.setText(headers[currentIndex]);
		                    detailText.setText(questionBodies[currentIndex]);

		                    actionButton.setText(optionParts[0]);
		                    answerButtonB.setText(optionParts[1]);
		                    answerButtonC.setText(optionParts[2]);
		                    answerButtonD.setText(optionParts[3]);

		                    if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("3")) {
					        	answerButtonC.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("4")) {
					        	answerButtonD.setBackgroundResource(R.drawable.iw_rong);
					        }
		                    String expectedAnswer = answers2[currentIndex];
			                if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
					            answerButtonC.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
					            answerButtonD.setBackgroundResource(R.drawable.iw_right);
					        }
		                }
		            }

		            else if (currentLevel.equals("MR")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);

			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);

		                // MR answered view: the boxes are rebuilt without a grading listener (the
		                // activity listener ignores them) and coloured from the stored selection.
		                String mMultiChoiceOptions[] = questionBodies[currentIndex].split("\\$");
		                int nQuestionsLength = mMultiChoiceOptions.length;
		                System.out.println("IW----Questions lenth----:"+nQuestionsLength);

		                headerText.setText(headers[currentIndex]);

						checkBoxesU = new CheckBox[100];
						int[]pickedPositions = new int[nQuestionsLength];
						for (loopIndex = 0; loopIndex < nQuestionsLength; loopIndex++) {
							checkBoxesU[loopIndex] = new CheckBox(this);
							checkBoxesU[loopIndex].setText(" "+mMultiChoiceOptions[loopIndex]);
							checkBoxesU[loopIndex].setPadding(0, 8, 0, 8);
							checkBoxesU[loopIndex].setTag(loopIndex);
							checkBoxesU[loopIndex].setTextColor(Color.BLACK);

							checkBoxesU[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxesU[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxesU[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxesU[loopIndex].setChecked(false);
							checkBoxesU[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxesU[loopIndex]);

						}
						// ans_pos holds picks as ",i,j"; dropping the first character leaves
						// "i,j". Example: ",0,2" becomes "0,2". A one-character value such as the
						// "0" written by Retry becomes "", which shows only the expected answers.
						String nUserGivenAnswers = answerPosList[currentIndex].substring(1);
						if (nUserGivenAnswers.equals("")) {
							System.out.println("come to else");
							String[] mAnswers = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
					            for (int j = 0; j < nAnswersLength; j++) {
					            	if (mMultiChoiceOptions[i].equals(mAnswers[j])) {
					            		checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
					            	checkBoxesU[i].setBackgroundResource(0);
					            	}
								}

					          }
						}else{
							String mUserAnswersArray[] = nUserGivenAnswers.split("\\,");
							int nUserAnswersLength = mUserAnswersArray.length;
							for (int i = 0; i < nQuestionsLength; i++) {
						          pickedPositions[i] = -1;
						        }

					            for (int k = 0; k < nUserAnswersLength; k++) {
					            	// pickedPositions is indexed by option number and holds that
					            	// number when picked, -1 otherwise; picks "0,2" on four
					            	// options give [0, -1, 2, -1].
					            	pickedPositions[Integer.parseInt(mUserAnswersArray[k])] = Integer.parseInt(mUserAnswersArray[k]);
								}  

					            String mAnswers[] = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
								System.out.println("i = "+i);
								// A picked option gets the right-answer colour if its text is
								// among the expected answers and the wrong-answer colour
								// otherwise; unpicked options that were expected get the
								// right-answer colour, showing what was missed.
								if (pickedPositions[i] != -1) {
									boolean iscorrect = false;
									  for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[pickedPositions[i]].equals(mAnswers[k])) {
											checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
											checkBoxesU[i].setBackgroundResource(0);
											iscorrect = true;
										}
									}
									if (!iscorrect) {
										checkBoxesU[i].setTextColor(Color.parseColor("#EC3C3C"));
										checkBoxesU[i].setBackgroundResource(0);
									}
								}else{
									for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[i].equals(mAnswers[k])) {
											checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
										}
									}
								} 
							}
						}

		            }

		            else if (currentLevel.equals("FB")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                // The body's '$' marks become spaces here as in the interactive FB view,
		                // and ans_pos marks the tapped button before the expected one is marked
		                // right.
		                String[] fillTheBlankOptions = optionsData[currentIndex].split("\\$");
		                int totalOptions = fillTheBlankOptions.length;

		                if (totalOptions == 2) {

		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);

		                    choiceLayout1.setVisibility(View.VISIBLE);

		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    answerLayout.setVisibility(View.VISIBLE);
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);

		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);

		                   if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        }

		                    String expectedAnswer = answers2[currentIndex];
			                if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } 
					        else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        }

		                } else if (totalOptions == 4) {

		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);

		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);

		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    String expectedAnswer = answers2[currentIndex];
		                    answerLayout.setVisibility(View.VISIBLE);
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);

		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);
		                    answerButtonC.setText(fillTheBlankOptions[2]);
		                    answerButtonD.setText(fillTheBlankOptions[3]);
		                    if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("3")) {
					        	answerButtonC.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("4")) {
					        	answerButtonD.setBackgroundResource(R.drawable.iw_rong);
					        }

		                    if (expectedAnswer.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonC.getText().toString())) {
					            answerButtonC.setBackgroundResource(R.drawable.iw_right);
					        } else if (expectedAnswer.equalsIgnoreCase(answerButtonD.getText().toString())) {
					            answerButtonD.setBackgroundResource(R.drawable.iw_right);
					        }
		                }
		            }

		            else if (currentLevel.equals("IW")) {

		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);

			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);

		                String mMultiChoiceOptions[] = questionBodies[currentIndex].split("\\$");
		                int nQuestionsLength = mMultiChoiceOptions.length;
		                System.out.println("IW----Questions lenth----:"+nQuestionsLength);

		                headerText.setText(headers[currentIndex]);

						checkBoxes = new CheckBox[100];
						int[]pickedPositions = new int[nQuestionsLength];
						for (loopIndex = 0; loopIndex < nQuestionsLength; loopIndex++) {
							checkBoxes[loopIndex] = new CheckBox(this);
							checkBoxes[loopIndex].setText(" "+mMultiChoiceOptions[loopIndex]);
							checkBoxes[loopIndex].setPadding(0, 8, 0, 8);

							checkBoxes[loopIndex].setTag(loopIndex);
							checkBoxes[loopIndex].setTextColor(Color.BLACK);

							checkBoxes[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxes[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxes[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxes[loopIndex].setChecked(false);
							checkBoxes[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxes[loopIndex]);

						}
						// Same replay as the MR answered view, using the IW box array.
						String nUserGivenAnswers = answerPosList[currentIndex].substring(1);
						if (nUserGivenAnswers.equals("")) {
							System.out.println("come to else");
							String[] mAnswers = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
					            for (int j = 0; j < nAnswersLength; j++) {
					            	if (mMultiChoiceOptions[i].equals(mAnswers[j])) {
					            	checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
					            	checkBoxes[i].setBackgroundResource(0);
					            	}
								}

					          }
						}else{
							String mUserAnswersArray[] = nUserGivenAnswers.split("\\,");
							int nUserAnswersLength = mUserAnswersArray.length;
							for (int i = 0; i < nQuestionsLength; i++) {
						          pickedPositions[i] = -1;
						        }

					            for (int k = 0; k < nUserAnswersLength; k++) {
					            	pickedPositions[Integer.parseInt(mUserAnswersArray[k])] = Integer.parseInt(mUserAnswersArray[k]);
								}  

					            String mAnswers[] = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
								System.out.println("i = "+i);
								if (pickedPositions[i] != -1) {
									boolean iscorrect = false;
									  for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[pickedPositions[i]].equals(mAnswers[k])) {
											checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
											checkBoxes[i].setBackgroundResource(0);
											iscorrect = true;
										}
									}
									if (!iscorrect) {
										checkBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
										checkBoxes[i].setBackgroundResource(0);
									}
								}else{
									for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[i].equals(mAnswers[k])) {
											checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
										}
									}
								} 
							}
						}

		            }

		            else if (currentLevel.equals("MF")) {

			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);

			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                String[] mfOptions = optionsData[currentIndex].split("\\$");
		                int mfOptionCount = mfOptions.length;
		                System.out.println("mf------"+mfOptionCount);
		                String[] mfQuestions =questionBodies[currentIndex].split("\\$");

		                headerText.setText(headers[currentIndex]);

		                frameLayoutJ.setVisibility(View.VISIBLE);
			            answerField.setText("Answer");
			            mfHeaderQuestion.setText("Question");
			            frameLayoutD.setVisibility(View.VISIBLE);
			            frameLayoutE.setVisibility(View.VISIBLE);
			            frameLayoutF.setVisibility(View.VISIBLE);
			            frameFour.setVisibility(View.VISIBLE);
			            frameFive.setVisibility(View.VISIBLE);
			            frameLayoutI.setVisibility(View.VISIBLE);

			            mfQuestion1.setVisibility(View.VISIBLE);
			            mfQuestion2.setVisibility(View.VISIBLE);
			            mfQuestion3.setVisibility(View.VISIBLE);
			            mfQuestion4.setVisibility(View.VISIBLE);
			            // The option buttons are hidden; the four slots show the stored answers
			            // instead.
			            answerButtonH.setVisibility(View.GONE);
			            answerButtonI.setVisibility(View.GONE);
			            answerButtonJ.setVisibility(View.GONE);
			            answerButtonK.setVisibility(View.GONE);
			            answerEditA.setVisibility(View.VISIBLE);
			            answerEditB.setVisibility(View.VISIBLE);
			            answerEditC.setVisibility(View.VISIBLE);
			            answerEditD.setVisibility(View.VISIBLE);

			            answerEditA.setTag("");
			            answerEditB.setTag("");
			            answerEditC.setTag("");
			            answerEditD.setTag("");

			          	answerEditA.setBackgroundResource(R.drawable.iw_click);
			            answerEditB.setBackgroundResource(R.drawable.iw_click);
			            answerEditC.setBackgroundResource(R.drawable.iw_click);
			            answerEditD.setBackgroundResource(R.drawable.iw_click);

					mfQuestion1.setText(mfQuestions[0]);
					mfQuestion2.setText(mfQuestions[1]);
					mfQuestion3.setText(mfQuestions[2]);
					mfQuestion4.setText(mfQuestions[3]);

					// ans_pos holds the four slot values joined by '$', as written by
					// submitFourAnswers; it must split into at least four parts.
					String mMatchUserAnswers[] = answerPosList[currentIndex].split("\\$");

					answerEditA.setText(""+mMatchUserAnswers[0]);
	                answerEditB.setText(""+mMatchUserAnswers[1]);
	                answerEditC.setText(""+mMatchUserAnswers[2]);
	                answerEditD.setText(""+mMatchUserAnswers[3]);

	                // Each restored slot is compared case-insensitively with the question text at
	                // the same position.
	                if (answerEditA.getText().toString().equalsIgnoreCase(mfQuestions[0])) {
	                	answerEditA.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditA.setBackgroundResource(R.drawable.iw_rong);
			        }
	                if (answerEditB.getText().toString().equalsIgnoreCase(mfQuestions[1])) {
	                	answerEditB.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditB.setBackgroundResource(R.drawable.iw_rong);
			        }
	                if (answerEditC.getText().toString().equalsIgnoreCase(mfQuestions[2])) {
	                	answerEditC.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditC.setBackgroundResource(R.drawable.iw_rong);
			        }
	                if (answerEditD.getText().toString().equalsIgnoreCase(mfQuestions[3])) {
	                	answerEditD.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditD.setBackgroundResource(R.drawable.iw_rong);
			        }

	                // If any slot differs, the hint lists the options numbered 1 to 4, for example
	                // "1.x,2.y,3.z,4.w".
	                if (!answerEditA.getText().toString().equalsIgnoreCase(mfQuestions[0]) || 
	                		!answerEditB.getText().toString().equalsIgnoreCase(mfQuestions[1]) ||
	                		!answerEditC.getText().toString().equalsIgnoreCase(mfQuestions[2]) || 
	                		!answerEditD.getText().toString().equalsIgnoreCase(mfQuestions[3])) {

					         answerHint.setVisibility(View.VISIBLE);
					         answerHint.setText("1."+mfOptions[0]+",2."+mfOptions[1]+",3."+mfOptions[2]+",4."+mfOptions[3]);

							}

		            } else if (currentLevel.equals("CO")) {

		            	// CO answered view: one row is shown, the stored answers from ans_pos
		            	// refill one or two boxes depending on how many parts answers2 has, and
		            	// each box is marked right or wrong against answers2.
		            	predicateLayout.setVisibility(View.GONE);
				        optionLayoutV.setVisibility(View.GONE);
		            	choiceLayout1.setVisibility(View.GONE);
			            choiceLayout3.setVisibility(View.GONE);
			            answerLayout.setVisibility(View.GONE);
			        	frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);

		                 headerText.setText(headers[currentIndex]);

		                 String[] coQuestionArray = questionBodies[currentIndex].split("\\$");
		                 coPrompt1.setText(coQuestionArray[0]);
		                 coPrompt2.setText(coQuestionArray[1]);

			             mfRowOne.setVisibility(View.VISIBLE);
			             mfRowTwo.setVisibility(View.INVISIBLE);
			             mfRowThree.setVisibility(View.INVISIBLE);
			             coAnswerLayout.setVisibility(View.VISIBLE);

						answerBox1.setVisibility(View.GONE);
			             answerBox2.setVisibility(View.GONE);

			             String[] coOperands = answers2[currentIndex].split("\\$");
			             int coOperandLen = coOperands.length;

			             // Example: answers2 "is$are" with ans_pos "is$were" shows both boxes,
			             // filled with "is" and "were".
			             if (coOperandLen == 1) {
			            	 answerBox1.setVisibility(View.VISIBLE);
			            	 answerBox1.setTag("");
			            	 String[] coReviewArray = answerPosList[currentIndex].split("\\$");
												answerBox1.setText(""+coReviewArray[0]);
						} else if (coOperandLen == 2) {
							answerBox1.setVisibility(View.VISIBLE);
							answerBox2.setVisibility(View.VISIBLE);
							answerBox1.setTag("");
							answerBox2.setTag("");
							String[] coReviewArray = answerPosList[currentIndex].split("\\$");
										answerBox1.setText(""+coReviewArray[0]);
										answerBox2.setText(""+coReviewArray[1]);
						}

			            String[] coAnswerArray = answers2[currentIndex].split("\\$");
				        int coAns = coAnswerArray.length;

				        if (coAns==1) {
							if (answerBox1.getText().length()!=0) {
								answerBox1.setEnabled(false);
								answerBox1.setFocusable(false);
								for (int i = 0; i < coAnswerArray.length; i++) {
									answerPosList[currentIndex]=answerBox1.getText().toString();
								}
							}
							if (answerBox1.getText().toString().equalsIgnoreCase(coAnswerArray[0])) {
								answerBox1.setBackgroundResource(R.drawable.iw_right);
					        }else{
					        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
					        }
						}if (coAns==2) {
							if (answerBox1.getText().length()!= 0 && answerBox2.getText().length()!= 0) {
								answerBox1.setEnabled(false);
								answerBox2.setEnabled(false);
								answerBox1.setFocusable(false);
								answerBox2.setFocusable(false);
							}

							if (answerBox1.getText().toString().equalsIgnoreCase(coAnswerArray[0])) {
								answerBox1.setBackgroundResource(R.drawable.iw_right);
					        }else{
					        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
					        }
							if (answerBox2.getText().toString().equalsIgnoreCase(coAnswerArray[1])) {
								answerBox2.setBackgroundResource(R.drawable.iw_right);
					        }else{
					        	answerBox2.setBackgroundResource(R.drawable.iw_rong);
					        }

						}
		            }
		        	}
		        }
		}



    Button mainButton;

    /**
     * Dialog shown by the back key: Continue just dismisses, letting the dismiss listener restart
     * a paused MR/IW countdown; Submit (Show Result in review mode) opens the score dialog; Close
     * resets the mode preferences and leaves for dailytestreporttable, after an interstitial when
     * ads are not purchased and one has loaded.
     */
    public void showSubmitDialog() {
        final Dialog dialog = new Dialog(dailytest.this, R.style.AppCompatAlertDialogStyle);
        dialog.setContentView(R.layout.eng_submit);
        TextView txtcontinue = (TextView) dialog.findViewById(R.id.txtcontinue);
        TextView txtsubmit = (TextView) dialog.findViewById(R.id.txtsubmit);
        TextView txtclose = (TextView) dialog.findViewById(R.id.txtclose);
        Button button=(Button)dialog.findViewById(R.id.version2);
        button.setTextColor(Color.WHITE);
        // reviewMode only changes this label; both labels lead to the same score dialog.
        if(reviewMode==0){
            txtsubmit.setText("Submit");
        }else
        {txtsubmit.setText("Show Result");
            }

        txtcontinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
       showScoreDialog();
              // The listener is cleared before dismiss so that closing this dialog does not
              // restart the countdown behind the score dialog.
              dialog.setOnDismissListener(null);
              dialog.dismiss();
            }
        });

        txtclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Both mode keys go back to 0 so the next launch starts in normal mode and loads
                // all of the date's rows.
                prefsEditor.putInt("review2",0);
                prefsEditor.commit();
                prefsEditor.putInt("click2",0);
                prefsEditor.commit();
                reviewMode = 0;
                PreferenceHelper prefs=new PreferenceHelper();
                String  payment_status = prefs.getString(dailytest.this, "pur_ads");
                // No ad is shown when the pur_ads preference is "yes" or none has loaded; in both
                // cases the report screen opens at once.
                if (!payment_status.equals("yes")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(dailytest.this);
                        // The callback is set after show(); it replaces the one set in onCreate,
                        // and the move to the report screen happens only when the ad is dismissed.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // The reference is cleared so the ad is not shown a second time.
                                interstitialAd = null;
                                finish();
                                Intent intent;
                                intent = new Intent(dailytest.this,dailytestreporttable.class);
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_right);

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    } else {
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
                dialog.dismiss();

            }
        });
        // This runs on every dismissal except after Submit, including after Close.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            { if(questionTypes!=null){

                // Only IW and MR questions have a countdown, and it restarts only in normal mode
                // when none is ticking; the restart gives a full ten seconds again.
                if(questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR")){
                if(reviewFlag==0&&!finished){
                    startCountDown();
                        waterProgress.setVisibility(View.VISIBLE);
                }}}

            }});
        dialog.show();
    }

    /**
     * Grades a CO question after each option tap, but only once every box the answer needs is
     * filled: one expected part needs the first box, two parts need both. It stores the boxes'
     * text in ans_pos, marks each box, writes ques_att 1 only when every part matches ignoring
     * case, shows the expected parts otherwise, and advances after 3 seconds.
     */
    public void checkAnswer(){
        //1 means right answer
        //2 means wrong answer
        String[] correctParts=answers2[currentIndex].split("\\$");

        if(correctParts.length==1){
            if(answerBox1.getText().length()!=0){
                answerBox1.setEnabled(false);
                answerBox1.setFocusable(false);

                for (int i=0;i< correctParts.length;i++){
                    optionTextsS[currentIndex]=answerBox1.getText().toString();}
                database = dbHelper.getWritableDatabase();
                // The answer goes in as a bound argument, so box text containing quotes is stored
                // as typed.
                database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{optionTextsS[currentIndex], uids[currentIndex]});
                if((answerBox1.getText().toString()).equalsIgnoreCase(correctParts[0])){
                    answerBox1.setBackgroundResource(R.drawable.iw_right);

                }else{
                    answerBox1.setBackgroundResource(R.drawable.iw_rong);}
                if((answerBox1.getText().toString()).equalsIgnoreCase(correctParts[0])){
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uids[currentIndex] + "' ;");

                }else{
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uids[currentIndex] + "' ;");
                    answerHint.setVisibility(View.VISIBLE);
                    // The hint shows the single expected part numbered 1, for example "1.is".
                    answerHint.setText("1."+correctParts[0]);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex++;
                        showQuestion();
                    }
                }, 3000);}} else if(correctParts.length==2){
            if(answerBox1.getText().length()!=0&&answerBox2.getText().length()!=0){
                answerBox1.setEnabled(false);
                answerBox2.setEnabled(false);
                answerBox1.setFocusable(false);
                answerBox2.setFocusable(false);
                for (int i=0;i< correctParts.length;i++){
                    // The two boxes are joined with '$', the same format as answers2, which the CO
                    // answered view splits again.
                    optionTextsS[currentIndex]=answerBox1.getText().toString()+"$"+answerBox2.getText().toString();
                }
                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{optionTextsS[currentIndex], uids[currentIndex]});

                if((answerBox1.getText().toString()).equalsIgnoreCase(correctParts[0])){
                    answerBox1.setBackgroundResource(R.drawable.iw_right);

                }else{
                    answerBox1.setBackgroundResource(R.drawable.iw_rong);}
                if((answerBox2.getText().toString()).equalsIgnoreCase(correctParts[1])){
                    answerBox2.setBackgroundResource(R.drawable.iw_right);

                }else{
                    answerBox2.setBackgroundResource(R.drawable.iw_rong);}
                if((answerBox1.getText().toString()).equalsIgnoreCase(correctParts[0])&&((answerBox2.getText().toString()).equalsIgnoreCase(correctParts[1]))){
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uids[currentIndex] + "' ;");

                }else{
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uids[currentIndex] + "' ;");
                     answerHint.setVisibility(View.VISIBLE);
                    // Example: with answers2 "is$are" and boxes "is" and "were", the first box is
                    // right, the second wrong, ques_att becomes 2 and the hint reads "1.is2.are".
                    answerHint.setText("1."+correctParts[0]+"2."+correctParts[1]);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex++;
                        showQuestion();
                    }
                }, 3000);
            }

        }
    }



    Button reviewButton;

    /**
     * Time label in the score dialog; it is hidden as soon as the dialog is built.
     */
    TextView statusTextK;

    /**
     * Builds the full-screen result dialog for currentDate: it counts the date's daily_save rows
     * in total and by ques_att (1 right, 2 wrong, 3 skipped, 0 not completed), shows the counts
     * and a pie chart, awards points when everything was answered, and wires each category, Retry,
     * Report and OK to restart or leave the activity.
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

        String p = preferenceHelper.getString(dailytest.this, "pur_ads");
        // The ad area inside the dialog is hidden when ads have been purchased.
        if (p.equals("yes")) {
            adds.setVisibility(View.GONE);
        } else {

        }
        adCount=1;
        answerButtonG = (Button) scoreDialog.findViewById(R.id.btnscoreok);
        Button retry = (Button) scoreDialog.findViewById(R.id.btnscoreretry);
        Button report = (Button) scoreDialog.findViewById(R.id.btnscorereport);
        statusTextK = (TextView) scoreDialog.findViewById(R.id.txttime);

        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from daily_save where date='"+currentDate+"'" + " ORDER BY RANDOM()", null);

        database = dbHelper.getReadableDatabase();
        final Cursor rightCursor = database.rawQuery("select * from daily_save where ques_att = '1' AND date='"+currentDate+"'", null);

        database = dbHelper.getReadableDatabase();
        final Cursor wrongCursor = database.rawQuery("select * from daily_save where ques_att = '2' AND date='"+currentDate+"'", null);

        database = dbHelper.getReadableDatabase();
        final Cursor skippedCursor = database.rawQuery("select * from daily_save where ques_att = '3' AND date='"+currentDate+"'" + " ORDER BY RANDOM()", null);

        database = dbHelper.getReadableDatabase();
        final Cursor notCompletedCursor = database.rawQuery("select * from daily_save where ques_att = '0' AND date='"+currentDate+"'" + " ORDER BY RANDOM()", null);

        Tot1.setText("-  " + cursor.getCount());
        // Attempted is right plus wrong; skipped (3) and not completed (0) rows are not attempted.
        // Example: 10 rows with 6 right, 2 wrong, 1 skipped and 1 not completed show attempted 8.
        Att1.setText("-  " + (rightCursor.getCount() + wrongCursor.getCount()));
        Ski1.setText("-  " + skippedCursor.getCount());
        Rig1.setText("-  " + rightCursor.getCount());
        Wro1.setText("-  " + wrongCursor.getCount());
        Notc1.setText("-  " + notCompletedCursor.getCount());

        // Counts are copied into finals before the cursors close, because the click handlers below
        // need them later.
        final int skippedCount = skippedCursor.getCount();
        final int rightCount = rightCursor.getCount();
        final int wrongCount = wrongCursor.getCount();
        final int notCompletedCount = notCompletedCursor.getCount();
        rightCursor.close();
        wrongCursor.close();
        skippedCursor.close();
        notCompletedCursor.close();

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
        mChart.getLegend().setEnabled(false);
        mChart.setCenterText("English Grammar" + "\nDaily Test Results");
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        // Only non-zero categories get an entry, but each entry keeps its fixed x-index (0
        // skipped, 1 right, 2 wrong, 3 not completed), which onValueSelected maps back to a
        // subset.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        if (skippedCount == 0) {

        } else {
            yVals1.add(new Entry(skippedCount, 0));
        }
        if (rightCount == 0) {

        } else {
            yVals1.add(new Entry(rightCount, 1));
        }
        if (wrongCount == 0) {

        } else {
            yVals1.add(new Entry(wrongCount, 2));
        }
        if (notCompletedCount == 0) {

        } else {
            yVals1.add(new Entry(notCompletedCount, 3));
        }

        // Labels and colours are added under the same conditions and in the same order as the
        // entries, so the nth label and nth colour go with the nth entry present.
        ArrayList<String> xVals = new ArrayList<String>();
        if (skippedCount == 0) {

        } else {
            xVals.add("Skipped");
        }
        if (rightCount == 0) {

        } else {
            xVals.add("Right");
        }
        if (wrongCount == 0) {

        } else {
            xVals.add("Wrong");
        }
        if (notCompletedCount == 0) {

        } else {
            xVals.add("Not Completed");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (skippedCount == 0) {

        } else {
            colors.add(Color.rgb(184, 97, 229));
        }
        if (rightCount == 0) {

        } else {
            colors.add(Color.rgb(52, 184, 58));
        }
        if (wrongCount == 0) {

        } else {
            colors.add(Color.rgb(242, 64, 64));
        }
        if (notCompletedCount == 0) {

        } else {
            colors.add(Color.rgb(246, 180, 65));
        }
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.setOnChartValueSelectedListener(this);

        mChart.highlightValues(null);
        mChart.invalidate();

        // Points are awarded only when every row of the date has ques_att 1 or 2. The key is
        // rebuilt as day/month/year with zero padding (day 5 and month 3 become "05" and "03"), or
        // taken from dat1 in review or retry, so it matches the format of currentDate.
        if ((rightCount + wrongCount) == cursor.getCount()) {
            Calendar today = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy");
            String dayText = 	"" + today.get(Calendar.DAY_OF_MONTH);
            String monthText = "" + (today.get(Calendar.MONTH)+1);
            String yearText = "" + today.get(Calendar.YEAR);

            if(dayText.length()==1)
            {
                dayText = "0"+dayText;
            }
            if(monthText.length()==1)
            {
                monthText = "0"+monthText;
            }

            String reviewState = prefs.getString("rr","");
            String reviewDate = prefs.getString("dat1","");
            String dateKey = "";

            if(reviewState.equalsIgnoreCase("review") || reviewState.equalsIgnoreCase("retry"))
            {
                dateKey = reviewDate;
            }
            else {
                dateKey = dayText+"/"+monthText+"/"+yearText;
            }

            Cursor testCursor = myDatabase.rawQuery("SELECT * FROM daily_test WHERE date='" + dateKey + "'", null);
            int testCount = testCursor.getCount();
            testCursor.close();

            // The inserts run only when daily_test has no row for the key, so each date earns its
            // 25 points once no matter how often the dialog opens.
            if (testCount==0)
            {
                myDatabase.execSQL("INSERT INTO daily_test (date,points) values ('" + dateKey + "','25');");
                myDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + dateKey + "','25');");
            }
        }
        cursor.close();

        // Right reopens in review mode with click2 1, so only rows with ques_att 1 are loaded; an
        // empty category shows a toast instead.
        Rig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCount == 0) {
                    Toast.makeText(getBaseContext(), "Questions not Available", Toast.LENGTH_SHORT).show();
                } else {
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

        // Wrong reopens in review mode with click2 2, loading only rows with ques_att 2.
        Wro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrongCount == 0) {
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

        // Skipped reopens in normal mode with click2 3, so rows with ques_att 3 can still be
        // answered.
        Ski.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skippedCount == 0) {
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

        // Not completed reopens in normal mode with click2 4, loading rows with ques_att 0.
        Notc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notCompletedCount == 0) {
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

        // Retry clears every answer of the date by setting ans_pos and ques_att to '0', then
        // restarts in normal mode loading all rows. The date key is kept, so the same questions
        // come back in a new random order.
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

        // Report reopens all of the date's rows in review mode: answered ones show the stored
        // choice, the others show the expected answers.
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
        // Any dismissal resets both mode keys and sets rr to "ss", so the next launch uses today's
        // date instead of dat1; then it moves to dailytestreporttable, after an interstitial when
        // ads are not purchased, the device is online and an ad has loaded.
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

        // The dialog can be requested from a posted runnable after the activity has started
        // finishing; it is not shown then, since its window would be going away.
        if(!isFinishing()){scoreDialog.show();}

    }

    /**
     * Grades an IW question after the last required pick. After 100 ms it colours every option:
     * picked and expected right, picked and not expected wrong, unpicked but expected in the
     * right-answer colour. After 2 seconds it stores the picks and advances. Example: options
     * a,b,c,d, expected b$d, picks b and c: b right, c wrong, d shown as missed, and ques_att ends
     * as 2.
     */
    public void checkAnswers(){
        // The timer is stopped here too, covering a call made while it is still ticking.
        waterProgress.setVisibility(View.GONE);
        countDownTimer.cancel();
        finished = false;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < correctCount; i++) {
                    System.out.println("i = "+i);
                    if (answerIndexes[i] != -1) {
                        boolean match = false;
                        for (int j = 0; j < answerPartCount; j++) {
                            if(options[answerIndexes[i]].equals(answerParts[j])){
                                checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxes[i].setBackgroundResource(0);

                                database = dbHelper.getWritableDatabase();
                                // A right pick does not overwrite a 2 already written by a wrong
                                // pick, so any wrong pick keeps the row at 2. If no option is
                                // chosen, ques_att is not written here.
                                database.execSQL("UPDATE daily_save SET ques_att='1' where uid='" +  uids[currentIndex] + "' AND ques_att!='2' ;");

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
                        for (int j = 0; j < answerPartCount; j++) {
                            if(options[i].equals(answerParts[j])) checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                        }
                    }
                }
            }
        }, 100);

        final Handler advanceHandler = new Handler();
        advanceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both delayed runnables see this question's index because the increment comes
                // only here, after the colouring runnable has already run at 100 ms.
                answers[currentIndex]=correctAnswer;

                database = dbHelper.getWritableDatabase();
                // The selection string goes into ans_pos in ",i,j" form, which the IW answered
                // view strips of its first comma.
                database.execSQL("UPDATE daily_save SET ans_pos='"+correctAnswer+"' where uid='"+uids[currentIndex]+"';");

                currentIndex++;
                showQuestion();

            }
        }, 2000);
    }



	Button extraButton;


	// true while the countdown is running

	public void revealAnswers() 
	{
		// Runs when the IW countdown expires: it shows the expected options that were not picked
		// and moves on after 2 seconds. Nothing is written to daily_save, so in normal mode the
		// row keeps the 3 set when the question was shown and counts as skipped.
		countDownTimer.cancel();
		finished = false;
		Handler delayHandler = new Handler();
		delayHandler.postDelayed(new Runnable() 
		{
			public void run() 
			{
				for (int i = 0; i < correctCount; i++) 
				{
					System.out.println("i = " + i);
					if (answerIndexes[i] == -1) 
					{
						for (int j = 0; j < answerPartCount; j++) 
						{
							if (options[i].equals(answerParts[j])) 
							{
								checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxes[i].setBackgroundResource(0);
							}
						}
					}
				}
			}
		}, 100);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				currentIndex = currentIndex + 1;
				showQuestion();
			}
		}, 2000);
	}
	/**
	 * Grades an MF question after each option tap, but only once all four slots hold text;
	 * otherwise it returns without effect. It stores the slots joined by '$', marks each slot,
	 * writes ques_att 1 only when all four match, lists the expected parts in the hint otherwise,
	 * and advances after 2 seconds.
	 */
	public void submitFourAnswers()
	{
		// expected answers are stored as "a$b$c$d"
		String[] correctParts = answers2[currentIndex].split("\\$");
			if (answerEditA.getText().length()!= 0 && answerEditB.getText().length()!= 0
					&& answerEditC.getText().length()!= 0 && answerEditD.getText().length()!= 0)
			{
				answerEditA.setEnabled(false);
				answerEditB.setEnabled(false);
				answerEditC.setEnabled(false);
				answerEditD.setEnabled(false);
				for (int i = 0; i < correctParts.length; i++)
				{
					// Example: slots holding "b", "a", "d" and "c" are stored as "b$a$d$c", the
					// format the MF answered view splits again.
					optionTexts2[currentIndex]=answerEditA.getText().toString()+"$"+answerEditB.getText().toString()+"$"+answerEditC.getText().toString()+"$"+answerEditD.getText().toString();
				}
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{optionTexts2[currentIndex], uids[currentIndex]});
				// Each slot is compared case-insensitively with the expected part in the same
				// position, so order matters. The expected value must split into at least four
				// parts, or correctParts[1..3] will not exist.
				if (answerEditA.getText().toString().equalsIgnoreCase(correctParts[0])) {
					answerEditA.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditA.setBackgroundResource(R.drawable.iw_rong);
				}

				if (answerEditB.getText().toString().equalsIgnoreCase(correctParts[1])) {
					answerEditB.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditB.setBackgroundResource(R.drawable.iw_rong);
				}

				if (answerEditC.getText().toString().equalsIgnoreCase(correctParts[2])) {
					answerEditC.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditC.setBackgroundResource(R.drawable.iw_rong);
				}
				if (answerEditD.getText().toString().equalsIgnoreCase(correctParts[3])) {
					answerEditD.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditD.setBackgroundResource(R.drawable.iw_rong);
				}
				if (answerEditA.getText().toString().equalsIgnoreCase(correctParts[0])
						&& answerEditB.getText().toString().equalsIgnoreCase(correctParts[1])
						&& answerEditC.getText().toString().equalsIgnoreCase(correctParts[2])
						&& answerEditD.getText().toString().equalsIgnoreCase(correctParts[3]))
				{
					database=dbHelper.getWritableDatabase();
					database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				}
				else
				{
					database=dbHelper.getWritableDatabase();
					database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
					answerHint.setVisibility(View.VISIBLE);
					answerHint.setText("" + 1 + "." + correctParts[0] +","+2+"." + correctParts[1] + "," + 3 + "." + correctParts[2] + ","+4+"."
							+ correctParts[3]);
				}
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						currentIndex = currentIndex + 1;
						showQuestion();
					}
				}, 2000);
			}

	}
	/**
	 * Grades an MR question once the required number of boxes is picked, the same way checkAnswers
	 * does for IW but with a 500 ms colouring delay and the MR box array. After 2 seconds it
	 * stores mrSelected in ans_pos, records the picks in testreview with the date's attempt
	 * number, and advances.
	 */
	public void submitMultiSelect() 
	{
		waterProgress.setVisibility(View.GONE);
		countDownTimer.cancel();
		finished = false;
		Handler delayHandler = new Handler();
		delayHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				for (int i = 0; i < correctCount; i++) 
				{
					System.out.println("i = " + i);
					if (answerIndexes[i] != -1)
					{
						boolean anyOneCorrected = false;
						for (int j = 0; j < answerPartCount; j++)
						{
							if (options[answerIndexes[i]].equals(answerParts[j])) 
							{
								anyOneCorrected = true;
								checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxesU[i].setBackgroundResource(0);
								database=dbHelper.getWritableDatabase();
								// A right pick does not overwrite a 2 already written by a wrong
								// pick, so any wrong pick keeps the stored value at 2.
								database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' AND ques_att!='2' ;");
							}
						}
						if (anyOneCorrected == false)
						{
							checkBoxesU[i].setTextColor(Color.parseColor("#EC3C3C"));
							checkBoxesU[i].setBackgroundResource(0);
							database=dbHelper.getWritableDatabase();
							database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
						}
					} 
					else 
					{
						for (int j = 0; j < answerPartCount; j++)
						{
							if (options[i].equals(answerParts[j])) 
							{
								checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
							}
						}
					}
				}
			}
		}, 500);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			public void run() 
			{
				// optionTexts1 keeps a copy of the same string that goes to ans_pos.
				optionTexts1[currentIndex] = mrSelected;
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{mrSelected, uids[currentIndex]});

				// recount is the per-date attempt counter kept in onCreate, so testreview rows
				// from different attempts on the same date can be told apart.
				int recount = prefs.getInt("recount", 0);
				database = dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("uid", uids[currentIndex]);
				cv.put("clickid", mrSelected);
				cv.put("date", currentDate);
				cv.put("count", recount);
				cv.put("testtype", "daily");
				database.insert("testreview", null, cv);
				System.out.println(uids[currentIndex]+"--"+currentDate+"--"+recount);
				System.out.println("Data added to testreview table");

				// showQuestion fetches its own handle from dbHelper for its queries rather than
				// reusing this one.
				database.close();
				currentIndex = currentIndex + 1;
				showQuestion();

			}
		}, 2000);
	}
	/**
	 * MR counterpart of revealAnswers: on timeout it colours the expected options that were not
	 * picked and advances after 2 seconds without writing to daily_save.
	 */
	public void revealMissed()
	{
		countDownTimer.cancel();
		finished = false;
		Handler delayHandler = new Handler();
		delayHandler.postDelayed(new Runnable() 
		{
			public void run()
			{
				for (int i = 0; i < correctCount; i++) 
				{
					System.out.println("i = " + i);
					if (answerIndexes[i] == -1) 
					{
						for (int j = 0; j < answerPartCount; j++) 
						{
							if (options[i].equals(answerParts[j])) 
							{
								checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxesU[i].setBackgroundResource(0);
							}
						}
					}
				}
			}
		}, 500);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				currentIndex = currentIndex + 1;
				showQuestion();
			}
		}, 2000);
	}
	/**
	 * Starts a ten-second countdown with one-second ticks and stores it in countDownTimer,
	 * replacing any earlier reference, so only the latest timer can be cancelled through the
	 * field. Each tick sets finished and shows whole seconds left; 9,400 ms left shows 9.
	 */
	public void startCountDown()
	{
		countDownTimer = new CountDownTimer(10000, 1000) 
							{
								public void onTick(long millisUntilFinished)
								{
									finished = true;
									if (millisUntilFinished != 0) 
									{
										System.out.println("--- " + millisUntilFinished / 1000);
										waterProgress.setVisibility(View.VISIBLE);
										int secondsLeft = (int) (millisUntilFinished / 1000);
										waterProgress.setProgress(secondsLeft);
									} else
									{
										onFinish();
									}
								}

								// On expiry multiSelectMode decides the reveal: 1 (MR) calls
								// revealMissed, 2 (IW) calls revealAnswers, and 0 does nothing
								// beyond hiding the gauge.
								public void onFinish() 
									{
										waterProgress.setVisibility(View.GONE);
										finished = false;
										countDownTimer.cancel();
										if (multiSelectMode == 1) 
										{
											revealMissed();
										} 
										else if (multiSelectMode == 2) 
										{
											revealAnswers();
										}
									}
							}.start();
	}

	/**
	 * A ticking MR/IW countdown is paused before the submit dialog opens; dismissing with Continue
	 * starts a new ten-second countdown.
	 */
	@Override
	public void onBackPressed() 
	{
		if (questionTypes != null) 
		{
			if ((questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR")) && reviewFlag == 0) 
			{
				if (finished) 
				{
					countDownTimer.cancel();
					finished = false;
					waterProgress.setVisibility(View.GONE);

				}
			}
		}
		showSubmitDialog();

	}

	/**
	 * Handles taps on MF and CO option buttons, and only in normal mode. An MF tap moves the
	 * option's text and tag into the first empty slot of four and hides the button; a CO tap does
	 * the same with the first empty of two boxes. Each tap then calls the grading method, which
	 * waits until all needed slots are filled.
	 */
	public void onClick(View v) 
	{
		reviewFlag = prefs.getInt("review2", 0);
		prefsEditor.commit();

		if (reviewFlag == 0)
		{
			if (questionTypes[currentIndex].equals("MF"))
			{
				switch (v.getId())
				{
				// Example: tapping option 1 then option 3 fills the first slot with option 1's
				// text and tag 1, then the second slot with option 3's text and tag 3; grading
				// runs after the fourth tap.
				case R.id.btnoption1:
					if (answerEditA.getText().length() == 0) 
					{
						answerEditA.setTag(answerButtonH.getTag());
						answerEditA.setEnabled(true);
						answerEditA.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					} else if (answerEditB.getText().length() == 0)
					{
						answerEditB.setTag(answerButtonH.getTag());
						answerEditB.setEnabled(true);
						answerEditB.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					} else if (answerEditC.getText().length() == 0)
					{
						answerEditC.setTag(answerButtonH.getTag());
						answerEditC.setEnabled(true);
						answerEditC.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					} else if (answerEditD.getText().length() == 0)
					{
						answerEditD.setTag(answerButtonH.getTag());
						answerEditD.setEnabled(true);
						answerEditD.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				case R.id.btnoption2:
					if (answerEditA.getText().length() == 0) 
					{
						answerEditA.setTag(answerButtonI.getTag());
						answerEditA.setEnabled(true);
						answerEditA.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					} else if (answerEditB.getText().length() == 0) 
					{
						answerEditB.setTag(answerButtonI.getTag());
						answerEditB.setEnabled(true);
						answerEditB.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					}
					else if (answerEditC.getText().length() == 0) 
					{
						answerEditC.setTag(answerButtonI.getTag());
						answerEditC.setEnabled(true);
						answerEditC.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					}
					else if (answerEditD.getText().length() == 0) 
					{
						answerEditD.setTag(answerButtonI.getTag());
						answerEditD.setEnabled(true);
						answerEditD.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				case R.id.btnoption3:
					if (answerEditA.getText().length() == 0) 
					{
						answerEditA.setTag(answerButtonJ.getTag());
						answerEditA.setEnabled(true);
						answerEditA.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					}
					else if (answerEditB.getText().length() == 0) 
					{
						answerEditB.setTag(answerButtonJ.getTag());
						answerEditB.setEnabled(true);
						answerEditB.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					} 
					else if (answerEditC.getText().length() == 0)
					{
						answerEditC.setTag(answerButtonJ.getTag());
						answerEditC.setEnabled(true);
						answerEditC.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					}
					else if (answerEditD.getText().length() == 0) 
					{
						answerEditD.setTag(answerButtonJ.getTag());
						answerEditD.setEnabled(true);
						answerEditD.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				case R.id.btnoption4:
					if (answerEditA.getText().length() == 0)
					{
						answerEditA.setTag(answerButtonK.getTag());
						answerEditA.setEnabled(true);
						answerEditA.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					}
					else if (answerEditB.getText().length() == 0)
					{
						answerEditB.setTag(answerButtonK.getTag());
						answerEditB.setEnabled(true);
						answerEditB.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					} else if (answerEditC.getText().length() == 0)
					{
						answerEditC.setTag(answerButtonK.getTag());
						answerEditC.setEnabled(true);
						answerEditC.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					} else if (answerEditD.getText().length() == 0)
					{
						answerEditD.setTag(answerButtonK.getTag());
						answerEditD.setEnabled(true);
						answerEditD.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				default:
					break;
				}
			}
			else if (questionTypes[currentIndex].equals("CO"))
			{
				switch (v.getId())
				{
				// CO taps fill the first box, then the second; the box's tag records which button
				// filled it, so onTouch can bring that button back.
				case R.id.btncoopt1:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton1.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton1.getText());
						coButton1.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton1.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton1.getText());
						coButton1.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;

				case R.id.btncoopt2:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton2.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton2.getText());
						coButton2.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton2.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton2.getText());
						coButton2.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;

				case R.id.btncoopt3:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton3.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton3.getText());
						coButton3.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton3.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton3.getText());
						coButton3.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;

				case R.id.btncoopt4:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton4.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton4.getText());
						coButton4.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton4.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton4.getText());
						coButton4.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;

				case R.id.btncoopt5:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton5.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton5.getText());
						coButton5.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton5.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton5.getText());
						coButton5.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;

				case R.id.btncoopt6:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton6.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton6.getText());
						coButton6.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton6.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton6.getText());
						coButton6.setVisibility(View.INVISIBLE);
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
     * Opens the lesson popup for the practice topic; it is visible only when lesson rows exist for
     * that topic.
     */
    Button doudButton;

    /**
     * Read from the pratopic_id preference and matched against lessontable's cor_id for the lesson
     * popup.
     */
    String practiceTopicId;

    /**
     * Sets up the screen and loads the test: binds the views, starts the interstitial load unless
     * ads are purchased, opens the bundled database, decides the date key, then either creates the
     * date's set in daily_save and shows the first question at once, or reloads the saved rows for
     * that date after a 1.5-second delay. It also keeps the per-date attempt counter and wires
     * navigation and the lesson popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eng_practicelayout);
        myDatabase =openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

        prefs=getSharedPreferences("gram", Context.MODE_PRIVATE);
        String name = prefs.getString("type", "");

        prefsEditor = prefs.edit();

        TextView tit=(TextView)findViewById(R.id.tit);
        TextView txt_back=(TextView)findViewById(R.id.txt_back);
        tit.setText("Daily Test");
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adLayout = (LinearLayout) findViewById(R.id.linearadd);
        if(! AppUtils.isNetworkAvailable(this))
        {
            adLayout.setVisibility(View.GONE);
        }
        PreferenceHelper p = new PreferenceHelper();
        String pur_id = p.getString(this,"pur_ads");
        if (!pur_id.equals("yes")) {

            //------------------interstial ad----------------------
            AdRequest adRequest = new AdRequest.Builder().build();
            // The callback set here only finishes the activity after the ad closes;
            // showSubmitDialog and the score dialog set their own callbacks before showing, which
            // replace this one.
            InterstitialAd.load(dailytest.this,getString(R.string.Quize_ins_admob), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            dailytest.this.interstitialAd = interstitialAd;
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            dailytest.this.interstitialAd = null;
                                            dailytest.this.finish();
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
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
                            // A failed load leaves the field null, so the dialogs skip the ad and
                            // navigate immediately.
                            interstitialAd = null;

                            String error = String.format("domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        }
                    });
        }
        prefs=getSharedPreferences("gram", Context.MODE_PRIVATE);
        String tenses = prefs.getString("ttt", "");
        String checkpage = prefs.getString("kkk", "random");
        practiceTopicId = prefs.getString("pratopic_id", "");
        String frame = prefs.getString("frame", "");
        int checkright = prefs.getInt("rig", 0);
        int checkwrong = prefs.getInt("wro", 0);
        int clicked = prefs.getInt("click2", 0);
        reviewFlag = prefs.getInt("review2", 0);
        prefsEditor = prefs.edit();
        dbHelper = new DatabaseHelper(this);
        // A failure to create the database ends the activity with an Error, since nothing on this
        // screen works without the question tables.
        try {
            dbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException e) {
            System.out.println(e+ "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }
        // The wave gauge starts animating now but stays hidden until an MR or IW countdown begins.
        waterProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waterProgress.setShowProgress(false);
        waterProgress.startWave();
        progressBar = (ProgressBar) findViewById(R.id.progressbar1);
        timer=(Chronometer)findViewById(R.id.chronometer1);
        choiceLayout1 = (LinearLayout)findViewById(R.id.framechoice1);
        choiceLayout3 = (LinearLayout)findViewById(R.id.framechoice3);
        frameLayoutD=(FrameLayout)findViewById(R.id.frameques1);
        frameLayoutE=(FrameLayout)findViewById(R.id.frameques2);
        frameLayoutF=(FrameLayout)findViewById(R.id.frameques3);
        frameFour=(FrameLayout)findViewById(R.id.frameques4);
        frameFive=(FrameLayout)findViewById(R.id.frameoption1);
        frameLayoutI=(FrameLayout)findViewById(R.id.frameoption2);
        frameEight=(FrameLayout)findViewById(R.id.lay_hide);
        frameEight.setVisibility(View.INVISIBLE);
        frameLayoutJ=(FrameLayout)findViewById(R.id.frameq);
        mfRowOne=(LinearLayout)findViewById(R.id.linercoques);
        mfRowTwo=(LinearLayout)findViewById(R.id.linercoques1);
        mfRowThree=(LinearLayout)findViewById(R.id.linercoques2);
        coAnswerLayout=(LinearLayout)findViewById(R.id.linercoans);
        coPrompt1 = (TextView)findViewById(R.id.txtcoques1);
        coPrompt2 = (TextView)findViewById(R.id.txtcoques2);
        answerBox1 = (EditText)findViewById(R.id.edtcoans1);
        answerBox2 = (EditText)findViewById(R.id.edtcoans2);
        coButton1 = (Button)findViewById(R.id.btncoopt1);
        coButton2 = (Button)findViewById(R.id.btncoopt2);
        coButton3 = (Button)findViewById(R.id.btncoopt3);
        coButton4 = (Button)findViewById(R.id.btncoopt4);
        coButton5 = (Button)findViewById(R.id.btncoopt5);
        coButton6 = (Button)findViewById(R.id.btncoopt6);
        predicateLayout = (PredicateLayoutUser)findViewById(R.id.predicate);
        optionLayoutV=(LinearLayout)findViewById(R.id.linerpredicate);
        answerLayout=(LinearLayout)findViewById(R.id.linerquestions);
        headerText = (TextView)findViewById(R.id.txtheader);
        detailText = (TextView)findViewById(R.id.txtquestions);
        levelText = (TextView)findViewById(R.id.txtlevel);
        actionButton = (Button)findViewById(R.id.btnchoice1);
        answerButtonB = (Button)findViewById(R.id.btnchoice2);
        answerButtonC = (Button)findViewById(R.id.btnchoice3);
        answerButtonD = (Button)findViewById(R.id.btnchoice4);
        answerButtonE = (Button)findViewById(R.id.btnpreviows);
        nextButton = (Button)findViewById(R.id.btnnext);
        mfHeaderQuestion=(TextView)findViewById(R.id.btnq);
        answerField=(TextView)findViewById(R.id.btna);
        answerHint=(TextView)findViewById(R.id.txtmfans);
        mfQuestion1=(TextView)findViewById(R.id.btnques1);
        mfQuestion2=(TextView)findViewById(R.id.btnques2);
        mfQuestion3=(TextView)findViewById(R.id.btnques3);
        mfQuestion4=(TextView)findViewById(R.id.btnques4);
        answerButtonH=(Button)findViewById(R.id.btnoption1);
        answerButtonI=(Button)findViewById(R.id.btnoption2);
        answerButtonJ=(Button)findViewById(R.id.btnoption3);
        answerButtonK=(Button)findViewById(R.id.btnoption4);
        answerEditA=(EditText)findViewById(R.id.btnans1);
        answerEditB=(EditText)findViewById(R.id.btnans2);
        answerEditC=(EditText)findViewById(R.id.btnans3);
        answerEditD=(EditText)findViewById(R.id.btnans4);
        doudButton=(Button)findViewById(R.id.btndoud);

        actionButton.setVisibility(View.GONE);
        answerButtonB.setVisibility(View.GONE);
        answerButtonC.setVisibility(View.GONE);
        answerButtonD.setVisibility(View.GONE);
        predicateLayout.setVisibility(View.GONE);
        optionLayoutV.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
        answerHint.setVisibility(View.INVISIBLE);

        answerButtonH.setOnClickListener(this);
        answerButtonI.setOnClickListener(this);
        answerButtonJ.setOnClickListener(this);
        answerButtonK.setOnClickListener(this);
        // Tags 1 to 4 on the MF option buttons and 1 to 6 on the CO buttons are copied into the
        // slot a button fills, which is how onTouch finds the button to restore.
        answerButtonH.setTag(1);
        answerButtonI.setTag(2);
        answerButtonJ.setTag(3);
        answerButtonK.setTag(4);
        answerEditA.setOnTouchListener(this);
        answerEditB.setOnTouchListener(this);
        answerEditC.setOnTouchListener(this);
        answerEditD.setOnTouchListener(this);
        // Slots start disabled; onClick enables a slot as it fills it.
        answerEditA.setEnabled(false);
        answerEditB.setEnabled(false);
        answerEditC.setEnabled(false);
        answerEditD.setEnabled(false);

        answerBox1.setOnTouchListener(this);
        answerBox2.setOnTouchListener(this);
        answerBox1.setEnabled(false);
        answerBox2.setEnabled(false);
        coButton1.setOnClickListener(this);
        coButton2.setOnClickListener(this);
        coButton3.setOnClickListener(this);
        coButton4.setOnClickListener(this);
        coButton5.setOnClickListener(this);
        coButton6.setOnClickListener(this);
        coButton1.setTag(1);
        coButton2.setTag(2);
        coButton3.setTag(3);
        coButton4.setTag(4);
        coButton5.setTag(5);
        coButton6.setTag(6);

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String reviewer = prefs.getString("rr", "");
        String reviewdate=prefs.getString("dat1","");
        // The rr preference selects the date: "review" or "retry" reuse the stored dat1 so an
        // earlier day's test is reopened; anything else uses today's date as dd/MM/yyyy, the same
        // format showScoreDialog builds.
        if ((reviewer.equalsIgnoreCase("review")) || (reviewer.equalsIgnoreCase("retry"))){
            currentDate=reviewdate;
         }
        else {
            currentDate  = dateFormat.format(calendar.getTime());
        }
        System.out.println("daily test---***** " +currentDate  );

        timer.setVisibility(View.INVISIBLE);
        p.putInt(this, "indpra", 0);

        //check whether a test is already saved for this date
        database=dbHelper.getReadableDatabase();
        Cursor saveCursor = database.rawQuery("select * from daily_save  where date='"+currentDate+"'" , null);
        int saveCount = saveCursor.getCount();
        saveCursor.close();
        // No saved rows for the date means a new test is created from questiontable.
        if (saveCount==0){

            System.out.println("daily test----+++++ " +currentDate  );
            database=dbHelper.getReadableDatabase();
            //reset the daily flags when fewer than 10 unused questions remain
            Cursor unusedCursor = database.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF'" , null);
            int unusedCount = unusedCursor.getCount();
            unusedCursor.close();
            // Example: with 7 unused questions left, every question's daily_no is reset to 0 and
            // the ten are drawn from the whole pool; with 10 or more, only unused ones are drawn.
            if (unusedCount>=10){
                System.out.println("daily test----///// " +currentDate  );

            }else {
                database =dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET daily_no='0' ;");
                System.out.println("daily test----/////222 " +currentDate  );

            }
            System.out.println("daily test----/////111 " +currentDate  );

            // At most ten random questions are taken; when fewer qualify the test is shorter,
            // since every array below is sized from the cursor's row count.
            cursor = database.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT 10", null);
            System.out.println("daily test----/////333 " +cursor.getCount()  );

            contentIds = new String[cursor.getCount()];
            questionTypes = new String[cursor.getCount()];
            headers = new String[cursor.getCount()];
            questionBodies = new String[cursor.getCount()];
            optionsData = new String[cursor.getCount()];
            answers2 = new String[cursor.getCount()];

            answerStatuses = new int[cursor.getCount()];
            answerPositions = new String[cursor.getCount()];
            attemptStatus = new int[cursor.getCount()];
            answerPosList = new String[cursor.getCount()];
            answerIndices = new int[cursor.getCount()];
            questionIds = new String[cursor.getCount()];
            uids = new String[cursor.getCount()];

            questionCount = cursor.getCount();
            answers = new String[questionCount];
            optionTexts1 = new String[questionCount];
            optionTexts2 = new String[questionCount];
            optionTextsS = new String[questionCount];
            //loop for adding values
            for (int i = 0; i < cursor.getCount(); i++) {

                cursor.moveToPosition(i);
                // Column positions in questiontable: 0 id, 1 content id, 2 uid, 3 type, 4 header,
                // 5 body, 6 options, 7 answers, 10 attempt status, 11 answer position.
                contentIds[i] = cursor.getString(1);
                questionTypes[i] = cursor.getString(3);
                headers[i] = cursor.getString(4);
                questionBodies[i] = cursor.getString(5);
                optionsData[i] = cursor.getString(6);
                answers2[i] = cursor.getString(7);
                questionIds[i] = cursor.getString(0);
                uids[i] = cursor.getString(2);
                answerStatuses[i] = cursor.getInt(10);
                answerPositions[i] = cursor.getString(11);
                attemptStatus[i] = cursor.getInt(10);
                answerPosList[i] = cursor.getString(11);
                answerIndices[i] = -1;
                answers[loopIndex] = "";
                optionTexts1[loopIndex] = "";
                optionTexts2[loopIndex] = "";
                optionTextsS[loopIndex] = "";

                System.out.println("uid----:" +uids[i]);
                database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();

                // Each chosen question is copied into daily_save with the date key, so relaunching
                // with the same date reloads the same set instead of drawing a new one.
                values.put("id", questionIds[i]);
                values.put("uid", uids[i]);
                values.put("qtype", questionTypes[i]);
                values.put("header", headers[i]);

                values.put("questions", questionBodies[i]);
                values.put("options", optionsData[i]);
                values.put("answers", answers2[i]);
                values.put("ques_att",answerStatuses[i]);
                values.put("options",optionsData[i]);
                values.put("ans_pos", answerPosList[i]);
                values.put("date", currentDate);

                database.insert("daily_save", null, values);
                System.out.println(uids[i] + "--" + currentDate);
                System.out.println("Data added to testreview table");

            }
            // The first question is shown at once here, while the reload path below waits 1.5
            // seconds before drawing.
            showQuestion();
        }else {
            // Existing rows are reloaded after a 1.5-second delay; click2 picks the subset: 0 all
            // rows, 1 right, 2 wrong, 3 skipped (ques_att 3), 4 not completed (ques_att 0), each
            // in random order.
            final Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    database=dbHelper.getReadableDatabase();
                    int click2 = prefs.getInt("click2", 0);
                    if( click2 == 0)
                    {
                        cursor = database.rawQuery("select * from daily_save where date='"+currentDate+"' ORDER BY RANDOM()", null);
                    }else if (click2 == 1)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '1' AND date='"+currentDate+"' ORDER BY RANDOM()", null);
                    }else if (click2 == 2)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '2' AND date='"+currentDate+"' ORDER BY RANDOM()" , null);
                    }else if (click2 == 3)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '3' AND date='"+currentDate+"'ORDER BY RANDOM()", null);
                    }else if (click2 == 4)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '0' AND date='"+currentDate+"' ORDER BY RANDOM()", null);
                    }
                    contentIds = new String[cursor.getCount()];
                    questionTypes = new String[cursor.getCount()];
                    headers = new String[cursor.getCount()];
                    questionBodies = new String[cursor.getCount()];
                    optionsData = new String[cursor.getCount()];
                    answers2 = new String[cursor.getCount()];

                    answerStatuses = new int[cursor.getCount()];
                    answerPositions = new String[cursor.getCount()];
                    attemptStatus = new int[cursor.getCount()];
                    answerPosList = new String[cursor.getCount()];
                    answerIndices = new int[cursor.getCount()];
                    questionIds = new String[cursor.getCount()];
                    uids = new String[cursor.getCount()];

                    questionCount = cursor.getCount();
                    answers = new String[questionCount];
                    optionTexts1 = new String[questionCount];
                    optionTexts2 = new String[questionCount];
                    optionTextsS = new String[questionCount];
                    //loop for adding values
                    for (int i = 0; i < cursor.getCount(); i++){

                        cursor.moveToPosition(i);
                        contentIds[i] = cursor.getString(1);
                        questionTypes[i] = cursor.getString(3);
                        headers[i] = cursor.getString(4);
                        questionBodies[i] = cursor.getString(5);
                        optionsData[i] = cursor.getString(6);
                        answers2[i] = cursor.getString(7);
                        questionIds[i] = cursor.getString(0);
                        uids[i] = cursor.getString(2);
                        // In daily_save rows, ques_att is column 8 and ans_pos column 9, unlike
                        // questiontable's positions used above.
                        answerStatuses[i] = cursor.getInt(8);
                        answerPositions[i] = cursor.getString(9);
                        reviewFlag = prefs.getInt("review2", 0);
                        prefsEditor.commit();
                        // attemptStatus is taken from the row only in normal mode; showQuestion
                        // reads ques_att from the database again before choosing which view to
                        // draw.
                        if (reviewFlag == 0){
                            attemptStatus[i] = cursor.getInt(8);
                        }
                        answerPosList[i] = cursor.getString(9);
                        answerIndices[i] = -1;
                        answers[loopIndex] = "";
                        optionTexts1[loopIndex] = "";
                        optionTexts2[loopIndex] = "";
                        optionTextsS[loopIndex] = "";
                        System.out.println("quesatt----:" +answerStatuses[i]);
                        System.out.println("anspos----:" +answerPositions[i]);
                    }
                    showQuestion();

                }
            }, 1500);

        }

        // On the very first run, dat is seeded with the current date so the comparison below does
        // not reset the counter.
        int dateInitialised=prefs.getInt("recou", 0);
        if (dateInitialised==0){
            prefsEditor.putString("dat",currentDate);
            prefsEditor.putInt("recou",1);
            prefsEditor.commit();
        }

        // When the date key changes, the attempt counter restarts at 0 for the new date.
        String oldpreviousdate=prefs.getString("dat","");
        if (!oldpreviousdate.equals(currentDate)){
            prefsEditor.putString("dat",currentDate);
            prefsEditor.putInt("recount",0);
            prefsEditor.commit();
        }

        // The counter rises only on a fresh start (click2 0), not when a score category reopens a
        // subset. Example: the first test of a date gives recount 1; after Retry, which sets
        // click2 0, it becomes 2.
        int click2 = prefs.getInt("click2", 0);
        if (click2==0) {
            int attemptNumber=prefs.getInt("recount", 0);
            int nextAttempt=attemptNumber+1;
            prefsEditor.putInt("recount",nextAttempt);
            prefsEditor.commit();
        }

        // Previous and next move the index by one; showQuestion clamps it, and next past the last
        // question opens the score dialog.
        answerButtonE.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                currentIndex--;
                showQuestion();

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                currentIndex++;
                showQuestion();

            }
        });

        // The lesson button is shown only when lessontable has a row whose cor_id equals the
        // pratopic_id preference.
        database=dbHelper.getReadableDatabase();
        Cursor lessonCursor = database.rawQuery("select htmldata from lessontable where cor_id ='" + practiceTopicId + "' ORDER BY RANDOM()" , null);
        lessonCursor.moveToPosition(0);
        if (lessonCursor.getCount()>0){

            doudButton.setVisibility(View.VISIBLE);
        }else {

            doudButton.setVisibility(View.INVISIBLE);
        }
        doudButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                LayoutInflater inflater = getLayoutInflater();

                View popupView= inflater.inflate(R.layout.eng_doud, null);

                // create the popup window
                int width = LayoutParams.MATCH_PARENT;
                int height = LayoutParams.MATCH_PARENT;
                boolean focusable = true;
                // A full-size, focusable popup that closes on an outside touch; it shows one
                // lesson chosen at random from the topic's rows.
                final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                final WebView doudWeb = (WebView) popupView.findViewById(R.id.doudweb);

                database=dbHelper.getReadableDatabase();
                Cursor lessonCursor = database.rawQuery("select htmldata from lessontable where cor_id ='" + practiceTopicId + "' ORDER BY RANDOM()" , null);
                lessonCursor.moveToPosition(0);
                if (lessonCursor.getCount()>0){

                    String data="<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>" +
                            "<head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' " +
                            "title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } " +
                            "</style>    </head>"
                            + "<body>"+lessonCursor.getString(0)+"<br><br><br></body>";

                    System.out.println(""+data);
                    // The asset base URL lets the page's relative stylesheet link resolve from the
                    // app's bundled assets; the print media rule hides the body when printed.
                    doudWeb.loadDataWithBaseURL("file:///android_asset/",data, "text/html", "utf-8", null);

                }else {
                    System.out.println("no data");
                    // Without a lesson row the popup is closed right after it opens.
                    popupWindow.dismiss();
                }

            }});

    }





	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key goes through onBackPressed(); the menu key is swallowed
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		}

		else if (keyCode == KeyEvent.KEYCODE_HOME) {

			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();

	}

	/**
	 * Only before the score dialog has opened (adCount 0) is the ad area looked up again and
	 * hidden for users who purchased ad removal.
	 */
	@SuppressWarnings("deprecation")
	protected void onResume() {
		super.onResume();

		if (adCount == 0) {
			adLayout = (LinearLayout) findViewById(R.id.linearadd);

			// Hide the ad area once ads have been purchased away
			if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {

				adLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Each slot's tag holds the tag of the option button that filled it, or "" when empty, so the
	 * chain finds the owner button, shows it again and empties the slot. A tap delivers several
	 * touch events; the first clears the slot and later ones see empty text and change nothing.
	 * Returning false lets the view handle the touch as usual.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Touching a filled answer box clears it and shows its option button again
		reviewFlag = prefs.getInt("review2", 0);
		prefsEditor.commit();
		if (reviewFlag == 0) {

			if (questionTypes[currentIndex].equals("MF")) {
				switch (view.getId()) {

				case R.id.btnans1:

					if (answerEditA.getTag().equals(answerButtonH.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					} else if (answerEditA.getTag().equals(
							answerButtonI.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					} else if (answerEditA.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					} else if (answerEditA.getTag().equals(
							answerButtonK.getTag())
							&& answerEditA.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditA.setText("");
						answerEditA.setTag("");

					}

					break;

				case R.id.btnans2:

					if (answerEditB.getTag().equals(answerButtonH.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					} else if (answerEditB.getTag().equals(
							answerButtonI.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					} else if (answerEditB.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					} else if (answerEditB.getTag().equals(
							answerButtonK.getTag())
							&& answerEditB.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditB.setText("");
						answerEditB.setTag("");

					}

					break;

				case R.id.btnans3:

					if (answerEditC.getTag().equals(answerButtonH.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					} else if (answerEditC.getTag().equals(
							answerButtonI.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					} else if (answerEditC.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					} else if (answerEditC.getTag().equals(
							answerButtonK.getTag())
							&& answerEditC.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditC.setText("");
						answerEditC.setTag("");

					}

					break;

				case R.id.btnans4:

					if (answerEditD.getTag().equals(answerButtonH.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonH.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					} else if (answerEditD.getTag().equals(
							answerButtonI.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonI.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					} else if (answerEditD.getTag().equals(
							answerButtonJ.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonJ.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					} else if (answerEditD.getTag().equals(
							answerButtonK.getTag())
							&& answerEditD.getText().length() != 0) {

						answerButtonK.setVisibility(View.VISIBLE);
						answerEditD.setText("");
						answerEditD.setTag("");

					}

					break;
				}
			} else if (questionTypes[currentIndex].equals("CO")) {

				switch (view.getId()) {
				case R.id.edtcoans1:

					if (answerBox1.getTag().equals(coButton1.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton1.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton2.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton2.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton3.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton3.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton4.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton4.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton5.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton5.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					} else if (answerBox1.getTag().equals(coButton6.getTag())
							&& answerBox1.getText().length() != 0) {

						coButton6.setVisibility(View.VISIBLE);
						answerBox1.setText("");
						answerBox1.setTag("");

					}

					break;

				case R.id.edtcoans2:

					if (answerBox2.getTag().equals(coButton1.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton1.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton2.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton2.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton3.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton3.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton4.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton4.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton5.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton5.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					} else if (answerBox2.getTag().equals(coButton6.getTag())
							&& answerBox2.getText().length() != 0) {

						coButton6.setVisibility(View.VISIBLE);
						answerBox2.setText("");
						answerBox2.setTag("");

					}

					break;
				}
			}
		}
		return false;
	}
}
