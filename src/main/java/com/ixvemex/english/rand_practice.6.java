package com.ixvemex.english;

import callback.ActivityCallback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import com.ixvemex.R;

/**
 * Practice screen for a random set of questions. All questions are loaded once in onCreate into
 * parallel arrays, and currentIndex chooses which one is shown. onTouch lets the user take a
 * placed option back out of an answer box.
 */
public class rand_practice extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
	int currentIndex = 0, answerIndex = 0, indexX, questionCount, attcount;

	Cursor cursor;
	/**
	 * Parallel arrays, each sized to the cursor row count. Index i in every array describes the
	 * same question row.
	 */
	String[] qUid, qid, questionTypes1, optionA, optionB, optionC, correctAnswers, answerPositionLog, answerPositions, blankSlots1, blankSlots2, blankSlots3, blankSlots4;
	int[] idsB;
	String currentDate, dataText, practiceType;
	SharedPreferences prefs;
	int reviewMode;
	SharedPreferences.Editor prefsEditor;
	SQLiteDatabase database;
	int[] quesAttempt, answerPositionNumbers;
	WaterWaveProgress waterWaveProgress;
	TextView coQuestionText1, coQuestionText2, questionLabel, answerLabel, headerText, labelG, labelH, fansText;
	TextView quesText1, quesText2, quesText3, quesText4;
	DatabaseHelper dbHelper;
	ProgressBar progressBar;
	int pendingCount;
	String filterClause;
	EditText answerBox1, answerBox2, answerBox3, answerBox4;
	EditText answerBox5, answerBox6;
	Button doubtButton;
	Button buttonZ, buttonA, buttonB, buttonC, buttonK, buttonL, buttonM, buttonN, buttonO, buttonP;
	LinearLayout layoutY, layoutZ, choiceFrame1, checkBoxContainer, choiceFrame3, layoutV, layoutW, layoutX;
	Button previous, forward, optionButton1, optionButton2, optionButton3, optionButton4;
	Chronometer timer;
	FrameLayout frameC, frameD, frameE, frameF, frameI, frameG, frameH;
	PredicateLayoutUser predicateLayout;
	LinearLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags are set before setContentView so the layout is inflated already fullscreen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_practicelayout);

		// All session settings and counters live in the private "gram" preferences file.
		prefs = getSharedPreferences("gram", Context.MODE_PRIVATE);
		filterClause = prefs.getString("ttt", "");
		prefs.getString("kkk", "random");
		prefs.getString("pratopic_id", "");
		dataText = prefs.getString("frame", "");
		prefs.getInt("rig", 0);
		prefs.getInt("wro", 0);
		practiceType = prefs.getString("type", "");
		int temp = prefs.getInt("click1", 0);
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
		adContainer = (LinearLayout) findViewById(R.id.linearadd);
		boolean value2 = false;
		// Without a network the ad container is hidden from the start.
		value2 = AppUtils.isNetworkAvailable(this);
		if (!value2) {
			adContainer.setVisibility(View.GONE);
		}
		PreferenceHelper pref_helper = new PreferenceHelper();
		pref_helper.getString(this, "pur_ads").equals("yes");
		dbHelper = new DatabaseHelper(this);
		// A failed copy or create becomes an Error, which ends the activity instead of running
		// without question data.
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
		choiceFrame1 = (LinearLayout) findViewById(R.id.framechoice1);
		choiceFrame3 = (LinearLayout) findViewById(R.id.framechoice3);
		frameC = (FrameLayout) findViewById(R.id.frameques1);
		frameD = (FrameLayout) findViewById(R.id.frameques2);
		frameE = (FrameLayout) findViewById(R.id.frameques3);
		frameF = (FrameLayout) findViewById(R.id.frameques4);
		frameG = (FrameLayout) findViewById(R.id.frameoption1);
		frameH = (FrameLayout) findViewById(R.id.frameoption2);
		frameI = (FrameLayout) findViewById(R.id.frameq);
		layoutW = (LinearLayout) findViewById(R.id.linercoques);
		layoutX = (LinearLayout) findViewById(R.id.linercoques1);
		layoutY = (LinearLayout) findViewById(R.id.linercoques2);
		layoutZ = (LinearLayout) findViewById(R.id.linercoans);

		coQuestionText1 = (TextView) findViewById(R.id.txtcoques1);
		coQuestionText2 = (TextView) findViewById(R.id.txtcoques2);
		answerBox5 = (EditText) findViewById(R.id.edtcoans1);
		answerBox6 = (EditText) findViewById(R.id.edtcoans2);
		buttonK = (Button) findViewById(R.id.btncoopt1);
		buttonL = (Button) findViewById(R.id.btncoopt2);
		buttonM = (Button) findViewById(R.id.btncoopt3);
		buttonN = (Button) findViewById(R.id.btncoopt4);
		buttonO = (Button) findViewById(R.id.btncoopt5);
		buttonP = (Button) findViewById(R.id.btncoopt6);
		predicateLayout = (PredicateLayoutUser) findViewById(R.id.predicate);
		checkBoxContainer = (LinearLayout) findViewById(R.id.linerpredicate);
		layoutV = (LinearLayout) findViewById(R.id.linerquestions);
		headerText = (TextView) findViewById(R.id.txtheader);
		labelG = (TextView) findViewById(R.id.txtquestions);
		labelH = (TextView) findViewById(R.id.txtlevel);
		
		buttonZ = (Button) findViewById(R.id.btnchoice1);
		buttonA = (Button) findViewById(R.id.btnchoice2);
		buttonB = (Button) findViewById(R.id.btnchoice3);
		buttonC = (Button) findViewById(R.id.btnchoice4);
		previous = (Button) findViewById(R.id.btnpreviows);
		forward = (Button) findViewById(R.id.btnnext);

		questionLabel = (TextView) findViewById(R.id.btnq);
		answerLabel = (TextView) findViewById(R.id.btna);
		fansText = (TextView) findViewById(R.id.txtmfans);

		quesText1 = (TextView) findViewById(R.id.btnques1);
		quesText2 = (TextView) findViewById(R.id.btnques2);
		quesText3 = (TextView) findViewById(R.id.btnques3);
		quesText4 = (TextView) findViewById(R.id.btnques4);

		optionButton1 = (Button) findViewById(R.id.btnoption1);
		optionButton2 = (Button) findViewById(R.id.btnoption2);
		optionButton3 = (Button) findViewById(R.id.btnoption3);
		optionButton4 = (Button) findViewById(R.id.btnoption4);

		
		answerBox1 = (EditText) findViewById(R.id.btnans1);
		answerBox2 = (EditText) findViewById(R.id.btnans2);
		answerBox3 = (EditText) findViewById(R.id.btnans3);
		answerBox4 = (EditText) findViewById(R.id.btnans4);
		
		
		doubtButton = (Button) findViewById(R.id.btndoud);
		buttonZ.setVisibility(View.GONE);
		buttonA.setVisibility(View.GONE);
		buttonB.setVisibility(View.GONE);
		buttonC.setVisibility(View.GONE);
		
	
		
		predicateLayout.setVisibility(View.GONE);
		checkBoxContainer.setVisibility(View.GONE);
		
		 
		
		layoutV.setVisibility(View.GONE);
		
		fansText.setVisibility(View.INVISIBLE);

		// Options
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);

		// The option tags 1 to 4 are Integers. When an option fills an answer box, the box carries
		// the same tag, which onTouch compares to find the button to show again. A cleared box is
		// tagged "" (a String), which never equals an Integer tag.
		optionButton1.setTag(1);
		optionButton2.setTag(2);
		optionButton3.setTag(3);
		optionButton4.setTag(4);

		// Answer boxes
		answerBox1.setOnTouchListener(this);
		answerBox2.setOnTouchListener(this);
		answerBox3.setOnTouchListener(this);
		answerBox4.setOnTouchListener(this);

		// Disabled so the boxes cannot be typed into.
		answerBox1.setEnabled(false);
		answerBox2.setEnabled(false);
		answerBox3.setEnabled(false);
		answerBox4.setEnabled(false);

		// Connecting question buttons

		answerBox5.setOnTouchListener(this);
		answerBox6.setOnTouchListener(this);
		answerBox5.setEnabled(false);
		answerBox6.setEnabled(false);

		buttonK.setOnClickListener(this);
		buttonL.setOnClickListener(this);
		buttonM.setOnClickListener(this);
		buttonN.setOnClickListener(this);
		buttonO.setOnClickListener(this);
		buttonP.setOnClickListener(this);

		// Same tag scheme for the six CO options, 1 to 6, matched against the two CO answer boxes.
		buttonK.setTag(1);
		buttonL.setTag(2);
		buttonM.setTag(3);
		buttonN.setTag(4);
		buttonO.setTag(5);
		buttonP.setTag(6);

		
		
		// Becomes the LIMIT of the click1 == 0 query, so it caps how many random questions are
		// drawn.
		indexX = random_topic.currentQuestion;
		
		
		System.out.println("mini val---" + indexX);
		pref_helper.putInt(this, "indpra", 0);
		temp = prefs.getInt("click1", 0);
		prefsEditor.commit();
		// "click1" selects which set of questions is loaded
		database = dbHelper.getReadableDatabase();
		// "click1" picks the query. 0 draws indexX random rows, 1 to 3 take rows whose ques_att
		// equals that value, and 4 takes rows with ques_att '0'. filterClause is pasted into the
		// SQL text, so it must be a complete condition.
		if (temp == 0)
		{
			cursor = database.rawQuery("select * from questiontable where " + filterClause + " ORDER BY RANDOM() LIMIT " + indexX,
					null);
			System.out.println("1select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		} else if (temp == 1)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '1'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("2select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");

		} else if (temp == 2)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '2'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("3select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		} else if (temp == 3)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '3'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("4select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		} else if (temp == 4)
		{
			cursor = database.rawQuery("select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()",
					null);
			System.out.println("5select * from questiontable where ques_att = '0'" + " AND (" + filterClause + ") ORDER BY RANDOM()");
		}
		qid = new String[cursor.getCount()];
		qUid = new String[cursor.getCount()];
		questionTypes1 = new String[cursor.getCount()];
		optionA = new String[cursor.getCount()];
		optionB = new String[cursor.getCount()];
		optionC = new String[cursor.getCount()];
		correctAnswers = new String[cursor.getCount()];
		answerPositionNumbers = new int[cursor.getCount()];
		answerPositions = new String[cursor.getCount()];
		quesAttempt = new int[cursor.getCount()];
		answerPositionLog = new String[cursor.getCount()];
		idsB = new int[cursor.getCount()];
		questionCount = cursor.getCount();
		blankSlots1 = new String[questionCount];
		blankSlots2 = new String[questionCount];
        blankSlots3 = new String[questionCount];
		blankSlots4 = new String[questionCount];
		// Columns are read by fixed position (1 to 11). Reordering questiontable columns would
		// silently shift every field. Column 10 feeds both answerPositionNumbers and quesAttempt.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			qid[i] = cursor.getString(1);
			qUid[i] = cursor.getString(2);
			questionTypes1[i] = cursor.getString(3);
			optionA[i] = cursor.getString(4);
			optionB[i] = cursor.getString(5);
			optionC[i] = cursor.getString(6);
			correctAnswers[i] = cursor.getString(7);
			answerPositionNumbers[i] = cursor.getInt(10);
			answerPositions[i] = cursor.getString(11);
			
			// review1 is read again for each row. quesAttempt is filled only outside review mode,
			// and otherwise keeps the int array default of 0.
			reviewMode = prefs.getInt("review1", 0);
			prefsEditor.commit();
			if (reviewMode == 0) {
				quesAttempt[i] = cursor.getInt(10);
			}
			answerPositionLog[i] = cursor.getString(11);

			idsB[i] = -1;
			
			blankSlots1[answerIndex] ="";
			
			blankSlots2[answerIndex]="";
                        
            blankSlots3[answerIndex]="";
			
			blankSlots4[answerIndex]="";		    
			
			System.out.println("ans_pos----:" + answerPositionLog[i]);
			System.out.println("ques_att----:" + quesAttempt[i]);
		}
		// The daily counter compares dates as dd/MM/yyyy strings, so any change to this pattern
		// resets the count once.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		currentDate = df.format(c.getTime());
		int rec_count = prefs.getInt("recou", 0);
		// "recou" is 0 only on the very first run. Storing today's date here keeps the next check
		// from resetting a count that was never set.
		if (rec_count == 0) {
			prefsEditor.putString("dat", currentDate);
			prefsEditor.putInt("recou", 1);
			prefsEditor.commit();
		}

		String recDate = prefs.getString("dat", "");
		// A stored date that differs from today zeroes "recount". This must run before the
		// increment below, so the first session of a new day counts as 1, not old total + 1.
		if (!recDate.equals(currentDate)) {
			prefsEditor.putString("dat", currentDate);
			prefsEditor.putInt("recount", 0);
			prefsEditor.commit();
		}

		// Only random sessions (click1 == 0) are counted. Example: two random sessions today give
		// recount 2; the first one tomorrow resets it to 0 and raises it to 1.
		if (temp == 0) {
			rec_count = prefs.getInt("recount", 0);
			rec_count = rec_count + 1;
			prefsEditor.putInt("recount", rec_count);
			prefsEditor.commit();
		}

		// With zero rows the arrays are empty and nothing is drawn, so only the toast appears.
		if (questionCount > 0) {
			showQuestion();
		} else {
			Toast.makeText(getBaseContext(), "no Questions", Toast.LENGTH_SHORT).show();
		}

		// -- Previous Question
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {


				// currentIndex changes before showQuestion, so the redraw reads the new position.
				currentIndex = currentIndex - 1;
				showQuestion();

			}
		});

		// -- Next Question
		forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				currentIndex = currentIndex + 1;
				showQuestion();

			}
		});


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed. Menu returns true, so that key is consumed here. Home
		// is not consumed.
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

	@Override
	protected void onResume() {
		super.onResume();

		// onResume hides the ad container only while pendingCount is 0 and "pur_ads" is "yes".
		if (pendingCount == 0) {
		adContainer = (LinearLayout) findViewById(R.id.linearadd);

			PreferenceHelper helper = new PreferenceHelper();

			String kk = helper.getString(this, "pur_ads");
			if (kk.equals("yes")) {

				adContainer.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Clearing boxes only happens when review1 is 0, so in review mode placed answers stay
		// where they are. Returning false leaves the touch unconsumed, so normal view handling
		// still runs.
		reviewMode = prefs.getInt("review1", 0);
		prefsEditor.commit();
		if (reviewMode == 0) {
			// MF: touching a filled box makes its matching option button visible again and empties
			// the box's text and tag. A box with no text is left alone, because the length check
			// fails.
			if (questionTypes1[currentIndex].equals("MF")) {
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
			} else if (questionTypes1[currentIndex].equals("CO")) {
				switch (view.getId()) {
					case R.id.edtcoans1:
						if (answerBox5.getTag().equals(buttonK.getTag()) && !(answerBox5.getText().length() == 0)) {
							buttonK.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(buttonL.getTag()) && !(answerBox5.getText().length() == 0)) {
							buttonL.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(buttonM.getTag()) && !(answerBox5.getText().length() == 0)) {
							buttonM.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(buttonN.getTag()) && !(answerBox5.getText().length() == 0)) {
							buttonN.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(buttonO.getTag()) && !(answerBox5.getText().length() == 0)) {
							buttonO.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						} else if (answerBox5.getTag().equals(buttonP.getTag()) && !(answerBox5.getText().length() == 0)) {
							buttonP.setVisibility(View.VISIBLE);
							answerBox5.setText("");
							answerBox5.setTag("");
						}
						break;

					case R.id.edtcoans2:
						if (answerBox6.getTag().equals(buttonK.getTag()) && !(answerBox6.getText().length() == 0)) {
							buttonK.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(buttonL.getTag()) && !(answerBox6.getText().length() == 0)) {
							buttonL.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(buttonM.getTag()) && !(answerBox6.getText().length() == 0)) {
							buttonM.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(buttonN.getTag()) && !(answerBox6.getText().length() == 0)) {
							buttonN.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(buttonO.getTag()) && !(answerBox6.getText().length() == 0)) {
							buttonO.setVisibility(View.VISIBLE);
							answerBox6.setText("");
							answerBox6.setTag("");
						} else if (answerBox6.getTag().equals(buttonP.getTag()) && !(answerBox6.getText().length() == 0)) {
							buttonP.setVisibility(View.VISIBLE);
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
