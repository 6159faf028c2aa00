/*
 * Home screen of the English section. onCreate goes fullscreen, opens the private "myDB" database
 * and creates eight points tables if they are absent. It hides the ad container when the "pur_ads"
 * preference is "yes" and wires handlers that open the section screens. Lessons and practice first
 * commit a "type" string to the "gram" preferences. Lessons, practice, tests and study plan each
 * finish this screen before starting theirs, while tips, reading/writing and learn more open on
 * top of it. The back key and the back label both end in onBackPressed, and onDestroy closes the
 * database.
 */
package com.ixvemex.english;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvemex.Learn_More_Categories;
import com.ixvemex.Learn_more;
import com.ixvemex.R;
import com.ixvemex.Reading_WrittingMain_Categories;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import prefs.NavigationHelper;
import app.prefs.PreferenceHelper;

public class MainActivity extends Activity
{
	/**
	 * Starts as NONE and nothing in this class reassigns it; onSaveInstanceState stores its name,
	 * so the saved value is always "NONE".
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	SQLiteDatabase database;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;


	NavigationHelper helper;
	LinearLayout tipsLayout,lessonLayout,practiceLayout,testLayout,studyPlanLayout,readingWritingLayout,learnMoreLayout;

	public MainActivity() {
		new GestureDetector(new SwipeListener());
		new PreferenceHelper();
	}

	/**
	 * Builds a day/month/year string from the current calendar, padding one-digit parts with a
	 * zero; Calendar months count from 0, hence the +1, so day 5 of month index 2 yields "05/03/"
	 * followed by the year.
	 */
	public static String getCurrentDate() 
	{
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss a");

		String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
		String month = (calendar.get(Calendar.MONTH) + 1) + "";
		String year = calendar.get(Calendar.YEAR) + "";
		if (day.length() == 1) {
			day = "0" + day;
		}
		if (month.length() == 1) {
			month = "0" + month;
		}
		return day + "/" + month + "/" + year;
	}
	static LinearLayout adLayout;
	 Button lessonButton, practiceButton, testButton, studyPlanButton;

	// Swipe gesture listener
	class SwipeListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}

		/**
		 * Treats a fling as horizontal navigation: more than 120 pixels of travel in one direction
		 * plus a horizontal speed above 200 selects a branch. The method returns false in every
		 * case, so the fling is never reported as consumed.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			try {
				System.out.println("e1.getX()="+e1.getX());
				System.out.println("e2.getX()="+e2.getX());
				System.out.println("Math.abs(velocityX)="+Math.abs(velocityX));
				// For example, start x 400, end x 250 and velocityX -900 give 150 > 120 and 900 >
				// 200, so a right-to-left swipe takes the NEXT branch; the mirrored swipe takes
				// PREVIOUS.
				if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
					System.out.println("NEXT");
					// helper is never assigned, so this always ends in a NullPointerException
					NavigationHelper current = helper;
					getBaseContext();
					throw null;
				} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
					System.out.println("PREVIOUS");
					NavigationHelper current = helper;
					getBaseContext();
					throw null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A null active network means no connection at all, so false is returned without querying
		// it.
		if (ni == null) {

			return false;
		} else
			return ni.isConnected();
	}

	@Override
	public void onBackPressed() {
		// Both branches finish with the same right-slide transition, so connectivity does not
		// change what back does.
		if(isNetworkConnected())
		{
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
		else
		{
            finish();

            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }

	}



	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Fullscreen is requested before setContentView so the layout is laid out without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_activity_main);
		FirebaseAnalytics fa = FirebaseAnalytics.getInstance(this);

		// The database stays open for the life of this activity and is closed in onDestroy; the
		// same handle serves every CREATE TABLE below.
		database = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);
		prefs = this.getSharedPreferences("gram", Context.MODE_PRIVATE);

		TextView  back = (TextView) findViewById(R.id.txt_back);

		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onBackPressed();
			}
		});

		// Allows every operation on this thread under StrictMode, so disk or network work done on
		// the main thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		final Calendar calendar = Calendar.getInstance();
		@SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy");
		String dateString = "";
		dateString = (calendar.get(Calendar.DAY_OF_MONTH)+2) + "";
		String month = (calendar.get(Calendar.MONTH) + 1) + "";
		String year = calendar.get(Calendar.YEAR) + "";
		if (dateString.length() == 1) {
			dateString = "0" + dateString;
		}
		if (month.length() == 1) {
			month = "0" + month;
		}
		adLayout = (LinearLayout) findViewById(R.id.linearadd);
        // BillingManager's listener stores "yes" under this key when a "removeads" purchase
        // arrives; only that value hides the ad container, and any other leaves it as the layout
        // defines.
        String pur_ads = new PreferenceHelper().getString(MainActivity.this,"pur_ads");
        if(pur_ads.equals("yes")){
            adLayout.setVisibility(View.GONE);
        }

		// IF NOT EXISTS makes these statements harmless on every later launch. Each table holds an
		// autoincrement id, a date string and a points integer, some with one or two extra
		// columns.
		database.execSQL("CREATE TABLE IF NOT EXISTS total_points (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER);");
		database.execSQL("CREATE TABLE IF NOT EXISTS daily_open (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER);");
		database.execSQL("CREATE TABLE IF NOT EXISTS app_share (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,type VACHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS other_install (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,appname VACHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS test_right (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,uid INTEGER,type VACHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS online_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,clickid INTEGER);");
		database.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER);");
		database.execSQL("CREATE TABLE IF NOT EXISTS noti_read (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,date VACHAR,points INTEGER,clickid INTEGER);");

		int val = prefs.getInt("isfirstwordday", 0);
		int countvalue = prefs.getInt("rancount", 0);
		// The editor is created before any click handler is registered, and the lesson and
		// practice handlers reuse it to write "type".
		prefsEditor = prefs.edit();

		lessonLayout = (LinearLayout)findViewById(R.id.lession);
		practiceLayout = (LinearLayout)findViewById(R.id.practice);
		testLayout = (LinearLayout)findViewById(R.id.tests);
		studyPlanLayout = (LinearLayout)findViewById(R.id.studyplan);

		tipsLayout = (LinearLayout) findViewById(R.id.tipsandtricks_lay);
		readingWritingLayout = (LinearLayout) findViewById(R.id.readingwritting_lay);
		learnMoreLayout = (LinearLayout) findViewById(R.id.learnmore_lay);


		lessonLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent=new Intent(MainActivity.this,select_topic.class);
				// commit writes synchronously, so "Lessons" is stored before this screen finishes
				// and select_topic starts.
				prefsEditor.putString("type","Lessons");
				prefsEditor.commit();
				// finish only marks the activity for closing, so the following startActivity and
				// transition still run, and this screen leaves the back stack.
				finish();
				startActivity(intent);

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		practiceLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent=new Intent(MainActivity.this,select_test_topic.class);
				// Same flow as lessons, but records "Practice" and opens select_test_topic.
				prefsEditor.putString("type","Practice");
				prefsEditor.commit();
				finish();


				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		testLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Tests and the study plan store no "type"; they just replace this screen with
				// their own.
				Intent intent = new Intent(MainActivity.this, MainActivity1.class);
				finish();
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		studyPlanLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
			Intent 	intent = new Intent(MainActivity.this, stadyplan.class);
				finish();
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		tipsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Opens the categories screen with three extras naming the tips category and
				// title. This screen is not finished, so back returns here, and no custom
				// transition is set.
				Intent intent = new Intent(MainActivity.this,Learn_More_Categories.class);
				intent.putExtra("type","learn_more");
				intent.putExtra("cat_name","Tips and Tricks");
				intent.putExtra("tittle","Tips and Tricks");
				startActivity(intent);

			}
		});


		lessonButton = (Button)findViewById(R.id.btnlesson);
		practiceButton = (Button)findViewById(R.id.btnpractice);
		testButton = (Button)findViewById(R.id.btntest);
		studyPlanButton = (Button)findViewById(R.id.btnstadyplan);

		// Each of the four buttons repeats the handler of the matching layout above, so tapping
		// either the row or its button leads to the same screen.
		lessonButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent=new Intent(MainActivity.this,select_topic.class);
				prefsEditor.putString("type","Lessons");
				prefsEditor.commit();
				finish();
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		practiceButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent=new Intent(MainActivity.this,select_test_topic.class);
				prefsEditor.putString("type","Practice");
				prefsEditor.commit();
				finish();


				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		testButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(MainActivity.this, MainActivity1.class);
				finish();
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		studyPlanButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent  intent = new Intent(MainActivity.this, stadyplan.class);
				finish();
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		readingWritingLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Reading/writing and learn more open on top without finishing this screen.
				Intent  intent = new Intent(MainActivity.this, Reading_WrittingMain_Categories.class);
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		learnMoreLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent  intent = new Intent(MainActivity.this, Learn_more.class);
				startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null and isOpen checks keep close from running on a handle that was never opened or
		// is already closed.
		if (database != null && database.isOpen()) {
			database.close();
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through onBackPressed and reported as unhandled by returning false; HOME
		// also returns false, and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return false;

		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@SuppressWarnings("incomplete-switch")
	private enum PendingAction {
		/**
		 * Only NONE is used in this class.
		 */
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}


	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saves the pending action under a fixed key by enum name; nothing in this class reads it
		// back in onCreate.
		outState.putString("com.facebook.samples.hellofacebook:PendingAction",
				pendingAction.name());
	}

}
