/*
 * Lists the first-level practice sub-topics of the main topic saved as "pramaintopic" in the
 * "gram" preferences, and on a tap decides how deep the next step goes. If the tapped sub-topic
 * has more than one quessubtopic2 row, its name is saved as "prasubtopic1" and
 * select_test_sub1_topic opens so the user can choose among them. Otherwise the questopic_id is
 * looked up and practice opens directly with "frame2". Both branches clear "prasubtopic12",
 * commit, finish this activity and then start the next one. Back returns to select_test_topic.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.prefs.SelectTopicAdapter;

import com.ixvemex.R;

import java.io.IOException;

public class select_test_sub_topic extends Activity {
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	Cursor questopicCursor, subtopicCursor, secondLevelCursor;
	ListView topic;
	String subtopicName, questopicId;

	SharedPreferences prefs;
	Editor edt;
	LinearLayout bnrlay;

	String maintopic;
	String Page_Title;

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(select_test_sub_topic.this,
				select_test_topic.class);
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
	

	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_select_topic);

		prefs = getSharedPreferences("gram", MODE_PRIVATE);
		Page_Title = prefs.getString("type", "");
		maintopic = prefs.getString("pramaintopic", "");
		edt = prefs.edit();
		
		bnrlay=(LinearLayout)findViewById(R.id.linearadd);
		PreferenceHelper pref=new PreferenceHelper();
		String removead=pref.getString(select_test_sub_topic.this, "pur_ads");
		// Only the exact value "yes" hides the banner. Unlike select_test_sub1_topic, this screen
		// does not check the network state.
		if(removead.equals("yes"))
		{
		bnrlay.setVisibility(View.GONE);
		}

		TextView page_title = (TextView) findViewById(R.id.tit);
		TextView back_txt = (TextView) findViewById(R.id.txt_back);
		page_title.setText("" + Page_Title);
		back_txt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		dbHelper = new DatabaseHelper(this);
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

		database = dbHelper.getReadableDatabase();
		// distinct applies to the name and id pair, so a name stored under two quessubid values
		// shows twice. The int cast orders the ids as numbers, so "2" sorts before "10"; text
		// order would put "10" first.
		subtopicCursor = database
				.rawQuery(
						"select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)",
						new String[] { maintopic });
		String[] templateNames = new String[subtopicCursor.getCount()];
		String[] subiDs = new String[subtopicCursor.getCount()];

		for (int i = 0; i < subtopicCursor.getCount(); i++) {
			subtopicCursor.moveToPosition(i);
			subiDs[i] = subtopicCursor.getString(1);
			templateNames[i] = subtopicCursor.getString(0);

		}
		subtopicCursor.close();
		SelectTopicAdapter lAdapter = new SelectTopicAdapter(this, subiDs,
				templateNames);
		topic = (ListView) findViewById(R.id.select_topic);
		topic.setAdapter(lAdapter);

		topic.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The cast requires the adapter item to be a String, because that name is used
				// both in the queries and in the saved preferences.
				subtopicName = (String) topic.getItemAtPosition(pos);
				database = dbHelper.getReadableDatabase();
				secondLevelCursor = database
						.rawQuery(
								"select quessubtopic2 from questopictable where quessubtopic1 = ? and quesmaintopic = ? ",
								new String[] { String.valueOf(subtopicName), maintopic });

				// more than one second-level topic: let the user pick one first
				if (secondLevelCursor.getCount() > 1) {
					// Only the row count was needed, so the cursor is closed before leaving this
					// screen.
					secondLevelCursor.close();
					Intent intentId = new Intent(select_test_sub_topic.this,
							select_test_sub1_topic.class);
					edt.putString("prasubtopic1", "" + subtopicName);
					// Clearing "prasubtopic12" drops any name that select_test_sub1_topic stored
					// on an earlier pick, so a stale second-level name is not carried forward.
					edt.putString("prasubtopic12", "");
					edt.commit();
					finish();
					startActivity(intentId);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);

				} else {
					secondLevelCursor.close();
					database = dbHelper.getReadableDatabase();
					// The id is looked up by sub-topic and main topic alone, because at most one
					// second-level row matches here; the first matching row is used.
					questopicCursor = database
							.rawQuery(
									"select questopic_id from questopictable where quessubtopic1 = ? and quesmaintopic = ? ",
									new String[] { String.valueOf(subtopicName), maintopic });
					questopicCursor.moveToFirst();
					questopicId = questopicCursor.getString(0);
					questopicCursor.close();
					System.out.println("" + questopicId);

					// "frame2" marks this direct path, as opposed to the "frame3" stored by
					// select_test_sub1_topic. The commit runs before finish and startActivity, so
					// the keys are written when practice opens.
					String Framename = "frame2";
					Intent intentId = new Intent(select_test_sub_topic.this,
							practice.class);
					edt.putString("pratopic_id", "" + questopicId);
					edt.putString("prasubtopic1", "" + subtopicName);
					edt.putString("prasubtopic12", "");
					edt.putString("frame", Framename);
					edt.commit();
					finish();
					startActivity(intentId);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

			}

		});

	}

	/**
	 * The keys are routed as on the other list screens: back goes through onBackPressed to start
	 * select_test_topic, and the menu key is swallowed by returning true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	public void onPause() {

		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
