package com.ixvemex.english;

import listener.ValueSelectionListener;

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

import common.DbHelper;
import common.Utils;

import highlight.ChartHighlight;

import entries.ChartEntry;

/**
 * Test screen that also reacts to chart selections by restarting itself in the chosen mode.
 */
public class dailytest extends Activity implements
		View.OnClickListener, View.OnTouchListener, ValueSelectionListener {

	PredicateLayoutUser predicateLayout;
	SQLiteDatabase database;
	DbHelper dbHelper;
	String currentLevel;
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
	SQLiteDatabase myDatabase;

	ProgressBar progressBar;
	WaterWaveProgress waterProgress;

	String[] questionIds, contentIds, questionTypes, headers, questionBodies, optionsData, answerPositions, answerPosList, uids, keys;
	String[] answers, answers2;
	String[] optionTextsP, optionTextsQ, optionTextsR, optionTextsS;
	int[] attemptStatus, answerStatuses, answerIndexes, answerIndices;
	int currentIndex = 0, questionCount, reviewFlag, answerPartCount, multiSelectMode, iwCount = 0, clickCount = 0,
			loopIndex = 0, correctCount, reviewMode = 0, mfQuestionCount;
	String correctAnswer = "", audioName = "", selector;
	CheckBox[] checkBoxes, checkBoxesU;
	boolean finished;
	LinearLayout adLayout;
	Calendar calendar;
	SimpleDateFormat dateFormat;
	String currentDate;
	Chronometer timer;
	Utils utils;
	InterstitialAd interstitialAd;

	public dailytest() {
		Color.rgb(170, 102, 205);
		Color.rgb(51, 181, 230);
		Color.rgb(152, 203, 0);
		Color.rgb(255, 187, 52);
		Color.rgb(179, 100, 53);
		finished = false;
		utils = new Utils();
		mfQuestionCount = 0;
		interstitialAd = null;
	}

	private boolean isNetworkAvailable() {
		// "connectivity" is the system service name for ConnectivityManager. Having no active
		// network counts as offline.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Restarts the test in the mode that matches the selected chart slice.
	@Override
	public void onValueSelected(ChartEntry e, int dataSetIndex, ChartHighlight h) {
		// A tap that selects no entry passes null; without this return, getXIndex() would throw.
		if (e == null)
			return;
		Log.i("VAL SELECTED",
				"Value: " + e.getValue() + ", xIndex: "
						+ e.getXIndex() + ", DataSet index: " + dataSetIndex);
		if (e.getXIndex() == 0) {
			// Each put is committed on its own, so both values are written to storage
			// synchronously before this instance finishes and a new one starts. Slice 0 stores
			// review2 = 0 and click2 = 3.
			prefsEditor.putInt("review2", 0).commit();
			prefsEditor.putInt("click2", 3).commit();
			reviewMode = 0;

			Intent mainintent = new Intent(dailytest.this, dailytest.class);
			// This instance is closed and a fresh dailytest is launched, so the test starts over
			// and reviewMode set here does not carry over.
			finish();
			startActivity(mainintent);
			// Replaces the default transition with a slide-in/slide-out pair for the restart.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if (e.getXIndex() == 1) {
			// Slices 1 and 2 both store review2 = 1 and differ only in click2 (1 or 2).
			prefsEditor.putInt("review2", 1).commit();
			prefsEditor.putInt("click2", 1).commit();

			reviewMode = 1;
			Intent mainintent = new Intent(dailytest.this, dailytest.class);
			finish();
			startActivity(mainintent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if (e.getXIndex() == 2) {
			prefsEditor.putInt("review2", 1).commit();
			prefsEditor.putInt("click2", 2).commit();
			reviewMode = 1;
			Intent mainintent = new Intent(dailytest.this, dailytest.class);
			finish();

			startActivity(mainintent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
		else if (e.getXIndex() == 3) {
			// Slice 3 stores review2 = 0 and click2 = 4. Any other xIndex is ignored and nothing
			// is saved or restarted.
			prefsEditor.putInt("review2", 0).commit();
			prefsEditor.putInt("click2", 4).commit();
			reviewMode = 0;

			Intent mainintent = new Intent(dailytest.this, dailytest.class);
			finish();
			startActivity(mainintent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

	@Override
	public void onNothingSelected() {
		// Clearing the selection only logs and leaves the test state unchanged.
		Log.i("PieChart", "nothing selected");
	}

}
