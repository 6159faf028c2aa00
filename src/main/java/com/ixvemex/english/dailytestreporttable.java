/*
 * Builds a scrolling table in code inside rightlay each time the activity is created: a header
 * row, then one row per date grouped from daily_save. Each date is kept in dates at its row's
 * index, and the View cell carries that index as its view id, so a tap maps back to its date. A
 * tap writes the review flags to the "gram" preferences and replaces this screen with dailytest.
 * Back always goes to MainActivity1.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvemex.R;

import java.io.IOException;

import app.prefs.DatabaseHelper;

/**
 * The daily test results: one row per day that has a saved daily test (daily_save), newest first,
 * with its score. "View" reopens that day's test in review mode ("rr" = "review", "dat1" = the
 * day, "review2" = 1), the way testreporttable opens a test report.
 */
public class dailytestreporttable extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	DatabaseHelper dbHelper;
	String[] dates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_testtable);
		prefs = getSharedPreferences("gram", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		((TextView) findViewById(R.id.tit)).setText("Daily Test Results");
		findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failure to copy the database is rethrown as an Error and is not handled here.
			throw new Error("Unable to create database");
		}
		dbHelper.openDataBase();

		TextView noNotificationText = (TextView) findViewById(R.id.txtNoNotification);
		RelativeLayout rlr = (RelativeLayout) findViewById(R.id.rightlay);
		rlr.removeAllViews();
		ScrollView sv = new ScrollView(this);
		TableLayout table = new TableLayout(this);
		table.setStretchAllColumns(true);
		sv.addView(table);
		rlr.addView(sv);
		// In the header row, the null action becomes the "Report" caption, and index -1 keeps the
		// row from being clickable.
		table.addView(row("S.No", "Date", "Score", null, -1));

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// count(*) is the number of questions saved for that day, and the sum counts the rows
		// whose ques_att is '1'. Ordering by each group's newest rowid puts the most recently
		// saved day first. For example, a day with 20 rows, 14 of them '1', shows 14/20.
		Cursor cursor = database.rawQuery("select date, count(*), sum(case when ques_att='1' then 1 else 0 end)"
				+ " from daily_save group by date order by max(rowid) desc", null);
		dates = new String[cursor.getCount()];
		// With no rows, the empty message shows and the table area is hidden.
		noNotificationText.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
		rlr.setVisibility(cursor.getCount() == 0 ? View.INVISIBLE : View.VISIBLE);
		// moveToPosition returns false past the last row, which ends the loop.
		for (int i = 0; cursor.moveToPosition(i); i++) {
			dates[i] = cursor.getString(0);
			table.addView(row("" + (i + 1), dates[i], cursor.getInt(2) + "/" + cursor.getInt(1), "View", i));
		}
		cursor.close();
		dbHelper.close();
	}

	private TableRow row(String sno, String date, String score, String action, final int index) {
		TableRow tr = new TableRow(this);
		tr.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_height1));
		for (String text : new String[] { sno, date, score, action }) {
			TextView tv = new TextView(this);
			tv.setText(text == null ? "Report" : text);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tr.addView(tv);
			// Only the action cell of a data row (index >= 0) gets the id and the click handler.
			if (text != null && text.equals(action) && index >= 0) {
				// The row index doubles as the view id and is read back in onClick to find the
				// date.
				tv.setId(index);
				tv.setBackgroundResource(R.drawable.dia_shap);
				tv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The day and the flags are committed synchronously before dailytest
						// starts, so they are already stored when it is created.
						prefsEditor.putString("rr", "review");
						prefsEditor.putString("dat1", dates[v.getId()]);
						prefsEditor.putInt("review2", 1);
						prefsEditor.putInt("click2", 0);
						prefsEditor.commit();
						finish();
						startActivity(new Intent(dailytestreporttable.this, dailytest.class));
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
				});
			}
		}
		return tr;
	}

	@Override
	public void onBackPressed() {
		finish();
		startActivity(new Intent(this, MainActivity1.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
