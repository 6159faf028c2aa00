package com.ixvemex.english;

import callback.ActivityCallback;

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

import chart.PieEntry;
import highlight.ChartHighlight;

public class random_qa extends Activity implements View.OnClickListener,
		View.OnTouchListener,ActivityCallback{
	
	Button buttonPrevious, buttonNext, buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionD, buttonBlankOne, buttonBlankTwo, buttonBlankThree, buttonBlankFour, buttonBlankFive, buttonBlankSix,
			buttonBlankSeven, optionButtonG ,buttonMatchA, buttonMatchB, buttonMatchC,
			buttonMatchD;
	TextView questionTextView, answerTextView, labelTextView, detailTextView, levelTextView, topicTextView, countTextView, timerTextView;
	EditText answerBox1,answerBox2,answerBox3,answerBox4,answerEdit1,answerEdit2;
	TextView resultTextView, scoreTextView, correctTextView, wrongTextView, skippedTextView, totalTextView;
	DatabaseHelper db;
	SQLiteDatabase sqdb;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Cursor cursor;
	String[]  mQuesDesc, selectOptionA,
			answer;
	String[] user_answer, correctAnswers, selectOptionBFirst,
			selectOptionDFirst, qtnTypeValues, qtnCationValues,
			selectOptionAfterSel;
	int[] locationPos, mAnswersList, attemptStates;
	int questionNumber = 0;
	int selectedCount;
	String selectedAnswer = "";
	String typedAnswer = "";
	CheckBox[] optionCheckBoxes, choiceCheckBoxes;
	LinearLayout optionLayoutA, optionLayoutB, optionLayoutC, optionLayoutD, layoutC, layoutE, firstInputLayout, detailLayout, resultLayout;
	FrameLayout frameEditRowOne, frameEditRowTwo,frameEditRowThree, frameMatchRowA, frameMatchRowB, frameMatchRowC,frameMatchRowD;
	PredicateLayoutUser predicateLayout;
	int correctCount = 0;
	int wrongCount = 0;
	int skipCount = 0;
	String[] answerParts, options, optionValues, optionValues1;
	String selectedText;
	LinearLayout timerLayout;
	Chronometer chronometer;
	long elapsedTime = 0L;
	ProgressBar progressBar;
	int currentIndex, questionCount;
	int reviewMode = 0;
	String[] options2, options4;
	int position, questionPosition;
	int[] answerFlags;
	int bestStreak;
	CountDownTimer countDownTimer;
	boolean timerRunning;
	WaterWaveProgress mWaterWaveProgress;
	PreferenceHelper prefHelper;
	int showCount;
	String category;
	InterstitialAd interstitialAd;

	/**
	 * Construction only sets defaults: the timer flag is off, the show counter is zero and no
	 * interstitial ad is held yet.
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

	@Override
	public void onValueSelected(PieEntry paramEntry, int paramInt, ChartHighlight arg3)
	{
		// A deselection or a null entry returns here and leaves the preferences and the screen
		// untouched.
		if(paramEntry == null)
		{
			return;
		}
		Log.i("VAL SELECTED", "Value: " + paramEntry.getValue() + ", xIndex: " + paramEntry.getXIndex()
				+ ", DataSet index: " + paramInt);
		// Slice 0 and slice 3 clear "review3" and set "click3" to 3 or 4. Slice 1 sets both to 1.
		// Any other index changes nothing.
		if(paramEntry.getXIndex()==0)
		{
			// commit() writes synchronously, so the relaunched screen reads these values. editor
			// must already be assigned, or this throws.
			editor.putInt("review3", 0);
			editor.commit();
			editor.putInt("click3", 3);
			editor.commit();
			reviewMode=0;
			// This relaunches the same screen so the new instance starts from the stored flags
			// rather than from this instance's fields.
			Intent intent = new Intent(random_qa.this, random_qa.class);
			// Finishing first means Back does not return to the old instance.
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
		else if(paramEntry.getXIndex()==1)
		{
			editor.putInt("review3", 1);
			editor.commit();
			editor.putInt("click3", 1);
			editor.commit();
			reviewMode=1;
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
		else if(paramEntry.getXIndex()==2)
		{
			// "review3" is left unchanged for this slice
			editor.commit();
			// Slice 2 differs from slice 1 only in "click3" being 2.
			editor.putInt("click3", 2);
			editor.commit();
			reviewMode=1;
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
		}
		else if(paramEntry.getXIndex()==3)
		{
			editor.putInt("review3", 0);
			editor.commit();
			editor.putInt("click3", 4);
			editor.commit();
			reviewMode=0;
			Intent intent = new Intent(random_qa.this, random_qa.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
		}

	}

	@Override
	public void onNothingSelected()
	{
		// Clearing the selection only logs, and the stored flags stay as they are.
		Log.i("PieChart", "nothing selected");
	}

}
