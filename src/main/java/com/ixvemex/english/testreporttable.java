/*
 * Lists past results for one test type as a scrollable table and lets the user open a single
 * result. The type, read from the gram preferences under questy, sets the title and filters rows
 * of the testreview table; each row shows a serial number, date, category and a View button.
 * Tapping View writes that row's count and date back to the same preferences as cou1 and dat1,
 * then finishes this screen and starts testreport. Back returns to MainActivity1.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import com.ixvemex.R;

import java.io.IOException;

/**
 * Builds its table in code from one query; the parallel arrays filled there are what the View
 * buttons read later.
 */
public class testreporttable extends Activity {

	TextView noNotificationText;
	SQLiteDatabase database;
	Cursor cursor;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Parallel arrays filled at the same index i as each table row; a View button's id equals that
	 * index, which is how its click handler finds the row's values.
	 */
	String[] counts, dates,titles;
	/**
	 * Test type from preferences; it chooses the title and is the only filter in the query.
	 */
	String testType;
	DatabaseHelper dbHelper;
	/**
	 * Set only for Practice, Test, Random or Randomqa; any other testType leaves it null.
	 */
	String reportTitle;

	/**
	 * Skips the default back handling: it finishes this screen and explicitly starts
	 * MainActivity1, sliding in from the right.
	 */
	public void onBackPressed() {

		Intent intent = new Intent(testreporttable.this, MainActivity1.class);
	
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.eng_testtable);		
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearadd);

		final PreferenceHelper ph = new PreferenceHelper();
		
		// The gram preferences are shared between screens: questy holds the selected test type,
		// and cou1 and dat1 are written back by the View buttons below.
		prefs = getSharedPreferences("gram", Context.MODE_PRIVATE);
		String count = prefs.getString("cou1", "");
		String date = prefs.getString("dat1", "");
		testType = prefs.getString("questy", "");
		// The editor is kept as a field so the click handlers created later in this method can
		// write through it.
		prefsEditor=prefs.edit();
		if (testType.equals("Practice")) {
			reportTitle="Practice Results";
		} else if (testType.equals("Test")) {
			reportTitle="General Test Results";
		} else if (testType.equals("Random")) {
			reportTitle="General - Random Test Results";
		} else if (testType.equals("Randomqa")) {
			reportTitle="Random Q&A Results";
		}
		
		final TextView titleText = (TextView) findViewById(R.id.tit);
		TextView back = (TextView) findViewById(R.id.txt_back);
		titleText.setText(""+reportTitle);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Create instance of DatabaseHelper class
				dbHelper = new DatabaseHelper(this);

				// Create the database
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
				} catch (SQLException sqle) {
					throw sqle;
				}
				
		// Placeholder text shown only when the query returns no rows.
		noNotificationText = (TextView) findViewById(R.id.txtNoNotification);

		ScrollView sv = new ScrollView(this);
		sv.setVerticalScrollBarEnabled(true);
		sv.setHorizontalScrollBarEnabled(true);
		TableLayout tablelayout = new TableLayout(this);

		tablelayout.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT));
		tablelayout.setStretchAllColumns(true);

		// Per-row view arrays sized for 100 entries; index 0 first holds the header cells.
		TableRow[] tablerow = new TableRow[100];
		TextView[] sno = new TextView[100];
		TextView[] dateCells = new TextView[100];
		TextView[] titleCells = new TextView[100];
		TextView[] reportHeaders = new TextView[100];
		TextView[] viewButtons = new TextView[100];
		
		// Container for the table, kept invisible until the query is known to have rows.
		RelativeLayout rlr = (RelativeLayout) findViewById(R.id.rightlay);
		rlr.setVisibility(View.INVISIBLE);
		rlr.removeAllViews();
		rlr.addView(sv);

		tablerow[0] = new TableRow(this);

		sno[0] = new TextView(this);
		sno[0].setText("S.No");
		sno[0].setGravity(Gravity.CENTER);
		sno[0].setTextColor(Color.BLACK);

		dateCells[0] = new TextView(this);
		dateCells[0].setText("Date");
		dateCells[0].setGravity(Gravity.CENTER);
		dateCells[0].setTextColor(Color.BLACK);

		titleCells[0] = new TextView(this);
		titleCells[0].setText("Category");
		titleCells[0].setGravity(Gravity.CENTER);
		titleCells[0].setTextColor(Color.BLACK);

		reportHeaders[0] = new TextView(this);
		reportHeaders[0].setText("Report");
		reportHeaders[0].setGravity(Gravity.CENTER);
		reportHeaders[0].setTextColor(Color.BLACK);

		TableLayout.LayoutParams params = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		tablerow[0].setMinimumHeight(getResources().getDimensionPixelSize(
				R.dimen.title_height1));
		tablerow[0].setPadding(0,
				getResources().getDimensionPixelSize(R.dimen.list_all), 0,
				getResources().getDimensionPixelSize(R.dimen.list_all));
		tablerow[0].setLayoutParams(params);

		tablerow[0].addView(sno[0]);
		tablerow[0].addView(dateCells[0]);
		tablerow[0].addView(titleCells[0]);
		tablerow[0].addView(reportHeaders[0]);

		tablelayout.addView(tablerow[0]);

		sv.addView(tablelayout);

		database = dbHelper.getReadableDatabase();		
		// DISTINCT applies to the whole (date, count, title) triple, so identical saved rows
		// collapse into one; rows come newest id first. The select order fixes the positions: date
		// 0, count 1, title 2.
		cursor = database.rawQuery("select distinct (date),count,title from testreview where testtype=? order by id desc",new String[] { testType });

		// With zero rows, only the placeholder is shown and the table stays hidden.
		if (cursor.getCount() == 0) {
			noNotificationText.setVisibility(View.VISIBLE);
		} else {
			noNotificationText.setVisibility(View.GONE);
			rlr.setVisibility(View.VISIBLE);
		}

		if (cursor.getCount() != 0) {
			int countIndex = cursor.getColumnIndex("count");
			int dateIndex = cursor.getColumnIndex("date");
			int titleIndex = cursor.getColumnIndex("title");

			counts = new String[cursor.getCount()];
			dates = new String[cursor.getCount()];
			titles = new String[cursor.getCount()];
			// The header row is already in the layout, so the row arrays can be resized to fit.
			tablerow = new TableRow[Math.max(100, cursor.getCount())];
			sno = new TextView[Math.max(100, cursor.getCount())];
			dateCells = new TextView[Math.max(100, cursor.getCount())];
			titleCells = new TextView[Math.max(100, cursor.getCount())];
			
			// The do-while depends on the non-empty check above: moveToFirst succeeds, and i runs
			// from 0 to getCount() - 1, within every array.
			cursor.moveToFirst();
			int i = 0;

			do {

				// Positional reads follow the select order: counts[i] takes column 1, dates[i]
				// column 0 and titles[i] column 2.
				counts[i] = cursor.getString(1);
				dates[i] = cursor.getString(0);
				titles[i] = cursor.getString(2);

				String countValue = cursor.getString(countIndex);
				String rowDate = cursor.getString(dateIndex);
				String rowTitle = cursor.getString(titleIndex);

				TableLayout.LayoutParams params2 = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.MATCH_PARENT);
				params2.setMargins(
						0,
						getResources().getDimensionPixelSize(R.dimen.list_all),
						0,
						getResources().getDimensionPixelSize(R.dimen.list_all));

				tablerow[i] = new TableRow(this);
				tablerow[i].setLayoutParams(params2);

				sno[i] = new TextView(this);
				// Serial numbers start at 1, so the first data row shows 1.
				sno[i].setText("" + (i + 1));
				sno[i].setGravity(Gravity.CENTER);

				dateCells[i] = new TextView(this);
				dateCells[i].setText(rowDate);
				dateCells[i].setGravity(Gravity.CENTER);

				titleCells[i] = new TextView(this);
				titleCells[i].setText(rowTitle);
				titleCells[i].setGravity(Gravity.CENTER);

				// Slot 0 of viewButtons is only a temporary. A new TextView is created on every pass and
				// attached to its own row, so each button stays distinct.
				viewButtons[0] = new TextView(this);
				viewButtons[0].setText("View");
				viewButtons[0].setGravity(Gravity.CENTER);
				// The id is the row index, so the third row gets id 2 and its click reads
				// counts[2] and dates[2].
				viewButtons[0].setId(i);
				viewButtons[0].setMinimumHeight(getResources().getDimensionPixelSize(
						R.dimen.title_height1));
				viewButtons[0].setBackgroundResource(R.drawable.dia_shap);
				viewButtons[0].setTextColor(Color.BLACK);
				
				// Saves the chosen row's count and date with commit, which writes synchronously
				// before this activity finishes and testreport starts.
				viewButtons[0].setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						System.out.println("id----" + v.getId());
						System.out.println("cou------" + counts[v.getId()]);
						System.out.println("dat------" + dates[v.getId()]);
					
					
						Intent intent = new Intent(testreporttable.this,
								testreport.class);					
						
						prefsEditor.putString("cou1", "" + counts[v.getId()]);
						prefsEditor.putString("dat1", "" + dates[v.getId()]);					
						prefsEditor.commit();
						finish();
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					}
				});

				tablerow[i].addView(sno[i]);
				tablerow[i].addView(dateCells[i]);
				tablerow[i].addView(titleCells[i]);
				tablerow[i].addView(viewButtons[0]);

				tablelayout.addView(tablerow[i]);

				i++;
			}

			while (cursor.moveToNext());
		}
		// Cursor and helper are closed once the table is built, since the click handlers read only
		// the arrays and preferences, not the database.
		cursor.close();
		dbHelper.close();

	}

	/**
	 * Back is sent to onBackPressed directly; menu is swallowed by returning true; the home code
	 * returns false; every other key goes to the default handler.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lifecycle pass-throughs to the superclass; no state is saved or restored.
	 */
	public void onPause() {
		super.onPause();

	}

	protected void onResume() {
		super.onResume();
	}
}
