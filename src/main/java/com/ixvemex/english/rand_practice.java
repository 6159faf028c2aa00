package com.ixvemex.english;

import a5.c_2;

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

import z4.e_2;

public class rand_practice extends Activity implements View.OnClickListener,
		View.OnTouchListener, c_2 {

	PreferenceHelper dataHelper;

	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	Cursor cursor;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String currentTopicId;

	String dataText;

	int indexX;

	// UI elements
	TextView headerText;

	Button optionButton1, optionButton2, optionButton3, optionButton4,
			nextButton;

	LinearLayout choiceFrame1, choiceFrame3, layoutV, layoutW, layoutX,
			layoutY, layoutZ;

	String practiceType;

	String nameText;

	String iwSelectedIds = "";
	int iwSelectedCount = 0;
	CheckBox[] checkBoxes, checkBoxesA;

	int progressCount;
	int clickCount = 0;
	int answerIndex = 0;

	int reviewMode;

	WaterWaveProgress waterWaveProgress;

	TextView questionLabel, answerLabel, fansText, matchQuestion1,
			matchQuestion2, matchQuestion3, matchQuestion4, coQuestionText1,
			coQuestionText2, labelG, labelH, labelJ;

	int pendingCount;

	String[] optionA, optionB, optionC;

	String[] choices;

	String[] choiceTexts;

	int[] choiceMapping;

	LinearLayout adContainer;
	PredicateLayoutUser predicateLayout;
	String timer;
	EditText answerBox1, answerBox2, answerBox3, answerBox4, answerBox5,
			answerBox6;

	LinearLayout choiceFrame2;
	Button buttonA, buttonB, buttonC, buttonD, buttonF,
			buttonK, buttonL, buttonM, buttonN, buttonO, buttonP,
			buttonQ, buttonZ;
	String currentAnswer = "";

	long elapsedBase = 0;

	ProgressBar progressBar;
	Chronometer chronometer;

	String[] questionIds;
	String[] correctAnswers;

	String[] questionTypes;

	String filterClause;
	String[] questionUids;

	String[] answerPositions;

	String[] blankSlots1;
	String[] blankSlots2;
	String[] blankSlots3;
	String[] blankSlots4;

	int choiceCount;
	int choiceCount2;

	int questionCount;

	String[] answerPositionLog;
	int[] attemptCounts;
	int[] idsB;
	int[] answerPositionNumbers;
	CountDownTimer countDownTimer;

	int mode = 0;

	FrameLayout frameG, frameI, frameE, frameF, frameH, frameC, frameD;

	boolean timerRunning;
	int currentIndex = 0;

	/**
	 * Starts with the timer marked stopped and zero progress; dataHelper exists before onCreate
	 * runs.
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
	 * Restarts this screen with a review1/click1 pair chosen by entry.c(): 0 gives 0/3, 1 gives
	 * 1/1, 2 gives 1/2, 3 gives 0/4. Any other value only logs, and a null entry returns before
	 * logging.
	 */
	@Override
	public void a(e_2 entry, int dataSetIndex, c5.d_2 highlight) {

		if (entry == null)
			return;
		Log.i("VAL SELECTED", "Value: " + entry.b() + ", xIndex: " + entry.c()
				+ ", DataSet index: " + dataSetIndex);

		if (entry.c() == 0) {

			prefsEditor.putInt("review1", 0);
			// commit writes synchronously, so both values are stored before the new instance
			// starts and reads them.
			prefsEditor.commit();

			prefsEditor.putInt("click1", 3);
			prefsEditor.commit();
			mode = 0;
			Intent intent = new Intent(this, rand_practice.class);

			// The screen is finished and started again rather than updated in place, so the new
			// settings take effect only through the stored preferences.
			finish();
			startActivity(intent);
			// Android applies this transition only when it is called right after startActivity or
			// finish.
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}

		else if (entry.c() == 1) {

			prefsEditor.putInt("review1", 1);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 1);
			prefsEditor.commit();
			mode = 1;
			Intent intent = new Intent(this, rand_practice.class);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}

		else if (entry.c() == 2) {

			prefsEditor.putInt("review1", 1);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 2);
			prefsEditor.commit();
			mode = 1;
			Intent intent = new Intent(this, rand_practice.class);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		} else if (entry.c() == 3) {

			prefsEditor.putInt("review1", 0);
			prefsEditor.commit();

			prefsEditor.putInt("click1", 4);
			prefsEditor.commit();
			mode = 0;
			Intent intent = new Intent(this, rand_practice.class);

			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);

		}
	}

	@Override
	public void b() {
		// Clearing the selection only logs; stored preferences are left unchanged.
		Log.i("PieChart", "nothing selected");
	}
}
