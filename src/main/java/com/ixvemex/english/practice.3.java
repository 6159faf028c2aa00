package com.ixvemex.english;

import callback.ActivityCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

public class practice extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
    TextView  answerView;
    String frameName;
	boolean timerRunning=false;
	int reviewMode,timerTotal,timerInterval;
	int[] timerValues;
    SharedPreferences.Editor prefsEditor;
	String[] questionTypes,answers2,userAnswers,extraTexts,hints;
	int questionIndex=0,clickState=0;
	Button button;
	EditText coAnswer1, coAnswer2;
	Chronometer timer;
	long elapsedTime = 0;
	String currentDate;
	WaterWaveProgress waterWaveProgress;

	DatabaseHelper databaseHelper;
	SQLiteDatabase database;
	String[] questionIds;
	PreferenceHelper formatter = new PreferenceHelper();


	/**
	 * Three-choice dialog: keep going, submit or show the result, or leave the test. Any of the
	 * three choices dismisses it, so the dismiss listener below runs after each one.
	 */
	public void showSubmitDialog() {

		final Dialog dialog = new Dialog(practice.this, R.style.AppCompatAlertDialogStyle);
		dialog.setContentView(R.layout.eng_submit);
		final TextView continueSubTextView = dialog.findViewById(R.id.txtcontinue);
		final TextView submitSubTextView = dialog.findViewById(R.id.txtsubmit);
		final TextView closeSubTextView = dialog.findViewById(R.id.txtclose);
		final Button versionButton = dialog.findViewById(R.id.version2);
        versionButton.setTextColor(-1);

		// clickState 0 means the test has not been submitted yet. Any other value relabels the
		// submit choice as "Show Result".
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
				showScore();
				dialog.dismiss();
			}
		});

		closeSubTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaving clears the review and click flags, then wipes ans_pos and ques_att on
				// every row of questiontable, because neither UPDATE has a where clause.
				prefsEditor.putInt("review", 0);
				prefsEditor.commit();
				clickState = 0;
				prefsEditor.putInt("click", 0);
				prefsEditor.commit();

				database = databaseHelper.getWritableDatabase();
				database.execSQL(
						"UPDATE questiontable "
								+ "SET ans_pos='" + 0 + "';");
				System.out.println(
						"UPDATE questiontable "
								+ "SET ans_pos='" + 0 + "';");

				database = databaseHelper.getWritableDatabase();
				database.execSQL(
						"UPDATE questiontable "
								+ "SET ques_att='" +0+ "';");
				System.out.println(
						"UPDATE questiontable "
								+ "SET ques_att='" +0+ "';");

				// Sets "indpra" back to 0 so a new practice run does not resume at the old
				// question.
				formatter.saveInt(practice.this, "indpra", 0);

				// The return screen depends on frameName. For any value other than the three
				// below, the activity stays open and only the dialog closes.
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
				// Backdates the base by elapsedTime so the chronometer carries on from where it
				// paused instead of starting again at zero.
				timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
				timer.start();
				System.out.println("sssssssss  "+questionTypes[questionIndex]);
                // Only IW and MR questions use the countdown. It restarts only outside review mode
                // and when it is not already running, so it is never started twice.
                if (questionTypes[questionIndex].equals("IW") || questionTypes[questionIndex].equals("MR")) {

					if (reviewMode==0 && !timerRunning) {
						startTimer(timerTotal, timerValues, timerInterval, extraTexts, hints);
						waterWaveProgress.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		dialog.show();
	}

    // ques_att: 1 marks a correct answer, 2 a wrong one
    public void checkAnswer() {
        // Blanks are separated by "$" in the key, and the "$" is escaped because split takes a
        // regex. For example, "cat$dog" gives two blanks. Only one- and two-blank keys are
        // handled; any other count does nothing.
        String[] answersArray = answers2[questionIndex].split("\\$");
        if (answersArray.length == 1) {

            // Nothing happens until every blank is filled. The fields are then locked so the
            // answer cannot change during the 3 s feedback.
            if (coAnswer1.getText().length() != 0) {
                coAnswer1.setEnabled(false);
                coAnswer1.setFocusable(false);

                for (int i = 0; i < answersArray.length; i++) {
                    userAnswers[questionIndex] = coAnswer1.getText()
                            .toString();
                }

                database = databaseHelper.getWritableDatabase();
                database.execSQL(
                        "UPDATE questiontable "
                                + "SET ans_pos=?"
                                + " where uid=?;",
                        new Object[]{userAnswers[questionIndex], questionIds[questionIndex]});

                // Matching ignores case, but it does not trim spaces.
                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0])) {
                    coAnswer1.setBackgroundResource(R.drawable.iw_right);

                } else {
                    coAnswer1.setBackgroundResource(R.drawable.iw_rong);

                }


                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0])) {

                    database = databaseHelper.getWritableDatabase();
                    database.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 1 + "' where uid='" + questionIds[questionIndex] + "' ;");
                    awardPoints();

                } else {
                    database = databaseHelper.getWritableDatabase();
                    database.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 2 + "' where uid='" + questionIds[questionIndex] + "';");
                    answerView.setVisibility(View.VISIBLE);
                    answerView.setText("1." + answersArray[0]);
                }
                // After 3000 ms the next question is shown. The Handler is tied to the calling
                // thread's looper, so this method must run on a looper thread such as the UI
                // thread.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionIndex++;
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
                // Stored in the same "$"-joined form as the key, for example "cat$dog".
                for (int i = 0; i < answersArray.length; i++) {
                    userAnswers[questionIndex] = coAnswer1.getText()
                            .toString()
                            + "$"
                            + coAnswer2.getText().toString();
                }
                database = databaseHelper.getWritableDatabase();
                database.execSQL(
                        "UPDATE questiontable "
                                + "SET ans_pos=?"
                                + " where uid=?;",
                        new Object[]{userAnswers[questionIndex], questionIds[questionIndex]});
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
                // The question counts as correct only if both blanks match.
                if (coAnswer1.getText().toString().equalsIgnoreCase(answersArray[0]) &&
                        coAnswer2.getText().toString().equalsIgnoreCase(answersArray[1])) {
                    database = databaseHelper.getWritableDatabase();
                    database.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 1 + "' where uid='" + questionIds[questionIndex] + "' ;");
                    awardPoints();

                } else {
                    database = databaseHelper.getWritableDatabase();
                    database.execSQL(
                            "UPDATE questiontable "
                                    + "SET ques_att='" + 2 + "' where uid='" + questionIds[questionIndex] + "' ;");
                    answerView.setVisibility(View.VISIBLE);
                    // Shown without a separator between parts, for example "1.cat2.dog".
                    answerView.setText("1." + answersArray[0] + "2." + answersArray[1]);
                }
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionIndex++;
                        showQuestion();
                    }
                }, 3000);
            }
        }

    }
}
