/*
 * Lists the second-level practice topics in questopictable under the main topic and first-level
 * sub-topic read from "pramaintopic" and "prasubtopic1" in the "gram" preferences, and titles the
 * page with the saved "type". A tap looks up the questopic_id that matches the tapped name
 * together with those two saved values. It writes that id, the name and a frame marker back to the
 * same preferences, then finishes and starts practice. Back returns to select_test_sub_topic, and
 * onDestroy closes the database helper opened in onCreate.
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
import app.util.AppUtils;

import com.ixvemex.R;

import java.io.IOException;

public class select_test_sub1_topic extends Activity {
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	Cursor topicCursor;
	ListView topic;
	String subtopicName, questopicId;

	SharedPreferences prefs;
	Editor edt;
	String maintopic, subtopic1;
	String Page_Title;
	LinearLayout bnrlay;

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(select_test_sub1_topic.this,
				select_test_sub_topic.class);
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
		prefs = getSharedPreferences("", MODE_PRIVATE);
		prefs = getSharedPreferences("gram", MODE_PRIVATE);
		Page_Title = prefs.getString("type", "");
		maintopic = prefs.getString("pramaintopic", "");
		subtopic1 = prefs.getString("prasubtopic1", "");
		edt = prefs.edit();
		
		bnrlay=(LinearLayout)findViewById(R.id.linearadd);
		PreferenceHelper pref=new PreferenceHelper();
		String removead=pref.getString(select_test_sub1_topic.this, "pur_ads");
		// The banner is hidden when ads were removed ("pur_ads" is "yes"). Otherwise it is also
		// hidden when AppUtils reports no network.
		if(removead.equals("yes"))
		{
		bnrlay.setVisibility(View.GONE);
		}else{
			if (!AppUtils.isNetworkAvailable(select_test_sub1_topic.this)) {
				  
				 bnrlay.setVisibility(View.GONE); 
		
			 }
		
		}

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

		TextView page_title = (TextView) findViewById(R.id.tit);
		TextView back_txt = (TextView) findViewById(R.id.txt_back);
		page_title.setText("" + Page_Title);
		back_txt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		database = dbHelper.getReadableDatabase();
		// With no distinct or order by, rows come back in the order SQLite returns them, and
		// repeated names are listed repeatedly. quessubid1 is used only as the adapter's id array.
		topicCursor = database
				.rawQuery(
						"select quessubtopic2, quessubid1 from questopictable where quessubtopic1 = ? and quesmaintopic = ?",
						new String[] { subtopic1, maintopic });

		String[] templateNames = new String[topicCursor.getCount()];
		String[] subiDs = new String[topicCursor.getCount()];

		for (int i = 0; i < topicCursor.getCount(); i++) {
			topicCursor.moveToPosition(i);
			subiDs[i] = topicCursor.getString(1);
			templateNames[i] = topicCursor.getString(0);

		}
		topicCursor.close();
		SelectTopicAdapter lAdapter = new SelectTopicAdapter(this, subiDs,
				templateNames);
		topic = (ListView) findViewById(R.id.select_topic);
		topic.setAdapter(lAdapter);

	
		topic.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				subtopicName = (String) topic.getItemAtPosition(pos);
				database = dbHelper.getReadableDatabase();
				topicCursor = database
						.rawQuery(
								"select questopic_id from questopictable where quessubtopic2 = ? and quessubtopic1 = ? and quesmaintopic = ? ",
								new String[] { String.valueOf(subtopicName), subtopic1, maintopic });
				// Only the first matching row is read, so if several rows share all three values,
				// the first row's questopic_id is the one passed on.
				topicCursor.moveToFirst();
				questopicId = topicCursor.getString(0);
				topicCursor.close();

				// This path stores "frame3", while select_test_sub_topic stores "frame2" when it
				// goes straight to practice, so the "frame" key records which of the two screens
				// led there.
				String Framename = "frame3";
				Intent intentId = new Intent(select_test_sub1_topic.this,
						practice.class);
				// All three keys are committed synchronously before finish and startActivity, so
				// they are already written when practice opens. The "" + prefix saves a null value
				// as the text "null".
				edt.putString("pratopic_id", "" + questopicId);
				edt.putString("prasubtopic12", "" + subtopicName);
				edt.putString("frame", Framename);
				edt.commit();
				finish();
				startActivity(intentId);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			}

		});

	}

	/**
	 * Back goes through onBackPressed so the explicit return to select_test_sub_topic runs, and
	 * the menu key is swallowed by returning true.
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

	/**
	 * Releases the helper opened in onCreate when the activity is destroyed, including after the
	 * finish calls made on back and on a tap.
	 */
	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}
}
