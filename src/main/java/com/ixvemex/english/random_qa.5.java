package com.ixvemex.english;

import app.callback.ActivityCallback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import com.ixvemex.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This screen runs a random-question practice session over topic 100 of questiontable. The pref
 * "click3" chooses between a fresh draw and reloading a saved set.
 */
public class random_qa extends Activity
		implements OnClickListener, OnTouchListener,ActivityCallback {
	Button buttonOptionA, buttonOptionB, buttonOptionC, buttonOptionD,buttonNext, buttonPrevious;
	DatabaseHelper dbHelper;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	int[] answerFlags, attemptStates, idsB;
	int currentIndex2 = 0, loopIndex = 0, reviewMode, correctCount;
	int questionCount;

	TextView detailView, labelTextView1, labelTextView3, countTextView,
			questionTextView, resultTextView, labelQuestion, labelAnswer,
			answerText, hintText, textChoiceW, meaningTextView, hintTextView;
	PredicateLayoutUser optionContainer;
	LinearLayout optionLayoutA, optionLayoutC,
			layoutE, firstInputLayout, layoutC, choiceLayout, detailLayout, answerLayout,
			questionsLayout, resultLayout;
	FrameLayout frameMatchRowA, frameMatchRowB, frameMatchRowC, frameMatchRowD,
			frameEditRowOne, frameEditRowTwo, frameEditRowThree;
	Button buttonMatchA, buttonMatchB, buttonMatchC, buttonMatchD,buttonDoubt,
			buttonBlankOne, buttonBlankTwo, buttonBlankThree, buttonBlankFour,
			buttonBlankFive, buttonBlankSix;
	EditText answerBox1, answerBox2, answerBox3, answerBox4, answerEdit1,
			answerEdit2;
	Chronometer chronometer;
	ProgressBar progressBar;
	Cursor cursor;
	SQLiteDatabase database;
	String currentDate;
	String[] topicIds, questionIds, questionTypes, questionTitles,
			questionTexts, optionTexts2, correctAnswers, wordsH,
			answerPositions, questionRowIds, pickedAnswers, pickedCoAnswers,
			typedAnswers, userAnswers;

	WaterWaveProgress waterWaveProgress;
	int position;

	int adCounter;

	InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before setContentView, so the layout is inflated without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.eng_practicelayout);

		preferences = getSharedPreferences("gram", Context.MODE_PRIVATE);
		preferences.getString("type", "");
		
		// Although named as a score, this value only serves as the LIMIT for a fresh draw. A
		// stored 0 gives LIMIT 0 and an empty session.
		correctCount = preferences.getInt("rancount", 0);
		preferencesEditor = preferences.edit();

		TextView textView = (TextView) this.findViewById(R.id.tit);
		TextView textView1 = (TextView) this.findViewById(R.id.txt_back);

		textView.setText("Random Questions");
		textView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		
		resultLayout = (LinearLayout) this.findViewById(R.id.linearadd);
		
		
		// The ad area is hidden whenever there is no network, whether or not the user has
		// purchased.
		if(!AppUtils.isNetworkAvailable(this)){
			resultLayout.setVisibility(View.GONE);
				}
		/** Ads Enabled or Disabled for Premium Users **/
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		String pur_check = preferenceHelper.getString(this, "pur_ads");
			
				if(!pur_check.equals("yes")){
		AdRequest adRequest = new AdRequest.Builder().build();

		
		
		// The interstitial is only requested when pur_ads is not "yes", so purchased users never
		// load one.
		InterstitialAd.load(this,getString(R.string.Quize_ins_admob), adRequest,new InterstitialAdLoadCallback() {
		
			
		    @Override
		    public void onAdLoaded(InterstitialAd ad) {
		  // The interstitialAd reference will be null until
		 // an ad is loaded.
		interstitialAd = ad;
		
		
		// The callback is attached as soon as the ad loads, before it can be shown, so a dismissal
		// is always seen.
		interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
		@Override
		public void onAdDismissedFullScreenContent() {
		    // Called when fullscreen content is dismissed.
		    // Make sure to set your reference to null so you don't
		    // show it a second time.
			interstitialAd = null;
		    // Clearing the reference before resetting means a dismissed ad is never shown twice.
		    // The test restarts only once the ad is closed.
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
		// On failure the reference stays null, and no retry is made in this activity.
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
		reviewMode = preferences.getInt("review3", 0);
		preferencesEditor = preferences.edit();

		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.createDataBase();
			System.out.println("createDataBase");

		} catch (IOException ioe) {
			System.out.println(ioe + "Unable to create database");
			// An IOException is turned into an Error, so the activity never continues without its
			// database.
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDataBase();
			System.out.println("openDataBase");
		}

		catch (SQLException sqle) {

			// An SQLException while opening is rethrown unchanged and ends onCreate.
			throw sqle;
		}

		// Declaration

		waterWaveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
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

		buttonOptionA.setVisibility(View.GONE);
		buttonOptionB.setVisibility(View.GONE);
		buttonOptionC.setVisibility(View.GONE);
		buttonOptionD.setVisibility(View.GONE);

		optionContainer.setVisibility(View.GONE);
		choiceLayout.setVisibility(View.GONE);
		questionsLayout.setVisibility(View.GONE);
		hintText.setVisibility(View.INVISIBLE);

		// Match the following question type
		buttonMatchA.setOnClickListener(this);
		buttonMatchB.setOnClickListener(this);
		buttonMatchC.setOnClickListener(this);
		buttonMatchD.setOnClickListener(this);

		// Tags 1 to 4 let the single shared click handler tell the match buttons apart. The blank
		// buttons below use tags 1 to 6 in the same way.
		buttonMatchA.setTag(1);
		buttonMatchB.setTag(2);
		buttonMatchC.setTag(3);
		buttonMatchD.setTag(4);

		answerBox1.setOnTouchListener(this);
		answerBox2.setOnTouchListener(this);
		answerBox3.setOnTouchListener(this);
		answerBox4.setOnTouchListener(this);

		answerBox1.setEnabled(false);
		answerBox2.setEnabled(false);
		answerBox3.setEnabled(false);
		answerBox4.setEnabled(false);

		// Custom edit text
		answerEdit1.setOnTouchListener(this);
		answerEdit2.setOnTouchListener(this);

		answerEdit1.setEnabled(false);
		answerEdit2.setEnabled(false);

		// Custom Match the following button
		buttonBlankOne.setOnClickListener(this);
		buttonBlankTwo.setOnClickListener(this);
		buttonBlankThree.setOnClickListener(this);
		buttonBlankFour.setOnClickListener(this);
		buttonBlankFive.setOnClickListener(this);
		buttonBlankSix.setOnClickListener(this);

		buttonBlankOne.setTag(1);
		buttonBlankTwo.setTag(2);
		buttonBlankThree.setTag(3);
		buttonBlankFour.setTag(4);
		buttonBlankFive.setTag(5);
		buttonBlankSix.setTag(6);

		
		// The stored indpra value is set back to 0 each time a session starts.
		preferenceHelper.putInt(this, "indpra", 0);
		int checkUnattempt = preferences.getInt("click3", 0);
// Extra-RANDOM QUESTIONS
		

		database = dbHelper.getReadableDatabase();
		Cursor cursor1 = database.rawQuery(
				"select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'", null);



		int recount = cursor1.getCount();
		// Not enough unused random questions left: mark all of them unused again
		if (recount < correctCount) {
			database = dbHelper.getWritableDatabase();
			// This UPDATE has no WHERE, so it clears rand_no on every row of questiontable, not
			// only on topic 100.
			String updateQuery5 = "UPDATE questiontable SET rand_no='0' ;";
			database.execSQL(updateQuery5);
		}
		
		// Mode 0 draws a new random set. Modes 1 to 5 reload the questions whose uids were saved
		// in random_save, filtered by ques_att: mode 1 keeps '1', 2 keeps '2', 3 keeps '3', 4
		// keeps '0', and 5 keeps all.
		if (checkUnattempt == 0) {
			database = dbHelper.getReadableDatabase();
			cursor = database
					.rawQuery(
							"select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT "
									+ correctCount,
							null);
		} else if (checkUnattempt == 1) {
			database = dbHelper.getReadableDatabase();
			Cursor cursor3 = database.rawQuery("select * from random_save ", null);
			String id[] = new String[cursor3.getCount()];
			String sss = "";
			for (int i = 0; i < cursor3.getCount(); i++) {

				cursor3.moveToPosition(i);
				id[i] = cursor3.getString(1);
				sss += " or uid='" + id[i] + "'";
				System.out.println("duid----: " + id[i]);

			}
			// random_save must hold at least one row here. With none, sss stays empty and
			// substring(3) throws. With uids a and b, sss is " or uid='a' or uid='b'", and
			// dropping the first three characters leaves " uid='a' or uid='b'".
			sss = sss.substring(3);
			System.out.println("sss----: " + sss);
			String query = "select * from questiontable where topic_id ='100' and ques_att='1' AND (" + sss + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		} else if (checkUnattempt == 2) {
			database = dbHelper.getReadableDatabase();
			Cursor cursor3 = database.rawQuery("select * from random_save ", null);
			String id[] = new String[cursor3.getCount()];
			String sss = "";
			for (int i = 0; i < cursor3.getCount(); i++) {

				cursor3.moveToPosition(i);
				id[i] = cursor3.getString(1);
				sss += " or uid='" + id[i] + "'";
				System.out.println("duid----: " + id[i]);

			}
			sss = sss.substring(3);
			System.out.println("sss----: " + sss);
			String query = "select * from questiontable where topic_id ='100' and ques_att='2' AND (" + sss + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		} else if (checkUnattempt == 3) {
			database = dbHelper.getReadableDatabase();
			Cursor cursor3 = database.rawQuery("select * from random_save ", null);
			String id[] = new String[cursor3.getCount()];
			String sss = "";
			for (int i = 0; i < cursor3.getCount(); i++) {

				cursor3.moveToPosition(i);
				id[i] = cursor3.getString(1);
				sss += " or uid='" + id[i] + "'";
				System.out.println("duid----: " + id[i]);

			}
			sss = sss.substring(3);
			System.out.println("sss----: " + sss);
			String query = "select * from questiontable where topic_id ='100' and ques_att='3' AND (" + sss + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		}else if (checkUnattempt == 4) {
			database = dbHelper.getReadableDatabase();
			Cursor cursor3 = database.rawQuery("select * from random_save ", null);
			String id[] = new String[cursor3.getCount()];
			String sss = "";
			for (int i = 0; i < cursor3.getCount(); i++) {

				cursor3.moveToPosition(i);
				id[i] = cursor3.getString(1);
				sss += " or uid='" + id[i] + "'";
				System.out.println("duid----: " + id[i]);

			}
			sss = sss.substring(3);
			System.out.println("sss----: " + sss);
			String query = "select * from questiontable where topic_id ='100' and ques_att='0' AND (" + sss + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		}else if (checkUnattempt == 5) {
			database = dbHelper.getReadableDatabase();
			Cursor cursor3 = database.rawQuery("select * from random_save ", null);
			String id[] = new String[cursor3.getCount()];
			String sss = "";
			for (int i = 0; i < cursor3.getCount(); i++) {

				cursor3.moveToPosition(i);
				id[i] = cursor3.getString(1);
				sss += " or uid='" + id[i] + "'";
				System.out.println("duid----: " + id[i]);

			}
			sss = sss.substring(3);
			System.out.println("sss----: " + sss);
			String query = "select * from questiontable where topic_id ='100' AND (" + sss + ") ORDER BY RANDOM()";

			cursor = database.rawQuery(query, null);

		}

		// Initialization
		topicIds = new String[cursor.getCount()];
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

		questionCount = cursor.getCount();
		pickedAnswers = new String[cursor.getCount()];
		pickedCoAnswers = new String[cursor.getCount()];
		typedAnswers = new String[cursor.getCount()];
		userAnswers = new String[cursor.getCount()];

		// Column layout used: 0 row id, 1 topic, 2 uid, 3 type, 4 title, 5 text, 6 options, 7
		// answer, 10 attempt state, 11 read into both wordsH and answerPositions.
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

			answerFlags[i] = cursor.getInt(10);

			wordsH[i] = cursor.getString(11);
			// review3 is re-read on every row, so a change made during the loop would apply to
			// later rows.
			reviewMode = preferences.getInt("review3", 0);
			// attemptStates is copied only when review3 is 0. Otherwise every entry keeps Java's
			// default of 0.
			if (reviewMode == 0) {
				attemptStates[i] = cursor.getInt(10);
			}
			answerPositions[i] = cursor.getString(11);

			idsB[i] = -1;
			pickedAnswers[loopIndex] = "";
			pickedCoAnswers[loopIndex] = "";
			typedAnswers[loopIndex] = "";
			userAnswers[loopIndex] = "";
		
			// Only a fresh draw records its uids, so later modes can rebuild this same set. Rows
			// are added to random_save without clearing it first.
			if (checkUnattempt == 0 ) {
				database = dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();

				// Column 2 of questiontable is what goes into random_save as uid. The reload
				// queries match on that uid and read it back from column 1 of random_save.
				cv.put("uid", questionIds[i]);
				database.insert("random_save", null, cv);
				System.out.println("Data added to testreview table");	
			}
		}

		Calendar c = Calendar.getInstance();
		// The date is kept as a dd/MM/yyyy string and compared with equals. Any change of calendar
		// day, in the device's time zone, counts as a new day.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		currentDate = df.format(c.getTime());

		int cou = preferences.getInt("recou", 0);
		// This runs only on the very first launch. Setting recou to 1 stops the stored date from
		// being overwritten again here.
		if (cou == 0) {
			preferencesEditor.putString("dat", currentDate);
			preferencesEditor.putInt("recou", 1);

			preferencesEditor.commit();
		}
		String dtString;
		dtString = preferences.getString("dat", "");
		// On a new day the stored date moves forward and the session counter restarts from 0.
		if (!dtString.equals(currentDate)) {
			preferencesEditor.putString("dat", currentDate);
			preferencesEditor.putInt("recount", 0);
			preferencesEditor.commit();

		}

		// recount is reused here as the count of fresh draws started today. For example, a third
		// fresh session on the same day stores 3. Reloads in modes 1 to 5 are not counted.
		if (checkUnattempt == 0) {
			recount = preferences.getInt("recount", 0);
			recount = recount + 1;
			preferencesEditor.putInt("recount", recount);
			preferencesEditor.commit();
		}

		showCurrentQuestion();

		buttonPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				currentIndex2--;
				showCurrentQuestion();
			}
		});

		buttonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				currentIndex2++;

				showCurrentQuestion();
			}
		});

		buttonDoubt.setVisibility(View.INVISIBLE);
		

	}

	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed through onBackPressed, and false is returned, so the key is not reported
		// as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;
		}

		// Returning true swallows the menu key.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		// Android normally does not deliver the Home key to apps, so this branch is rarely
		// reached.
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

	@Override
	protected void onResume() {
		super.onResume();
		// The ad area is only adjusted while adCounter is 0. It is hidden for purchased users, and
		// for others when offline.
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


}
