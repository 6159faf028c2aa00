/*
 * Shows the lesson sub-topics of the main topic stored as "maintopic" in the "gram" preferences
 * and opens new_swipe for the one tapped. onCreate hides the banner when "pur_ads" is "yes",
 * prepares and opens the database through DatabaseHelper, and copies the lessontable rows for that
 * topic into two parallel arrays for SelectTopicAdapter. A tap saves the chosen name as
 * "subtopic1" in the same preferences, then finishes this activity and starts new_swipe. Back,
 * from the key or from the on-screen back text, starts select_topic.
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

public class select_sub_topic extends Activity {
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	Cursor topCur;
	ListView topic;
	String subtopicName, mainTopic;
	SharedPreferences prefs;
	Editor edt;
	LinearLayout bnrlay;

	
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(select_sub_topic.this,select_topic.class); 
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		}
		
	
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.eng_select_topic);
			
			
			bnrlay=(LinearLayout)findViewById(R.id.linearadd);
			PreferenceHelper pref=new PreferenceHelper();
			String removead=pref.getString(select_sub_topic.this, "pur_ads");
			if(removead.equals("yes"))
			{
			bnrlay.setVisibility(View.GONE);
			}
		
		
		
		dbHelper = new DatabaseHelper(this);
		 // A failure to prepare the database becomes an Error that aborts onCreate, and an
		 // SQLException on open is rethrown as is.
		 try 
	      {
			dbHelper.createDataBase();
	        System.out.println("createDataBase");
	    
	      } 
	      catch (IOException ioe) 
	      {
	        System.out.println( ioe +"Unable to create database");
	        throw new Error("Unable to create database");
	      }
			try 
	      {
			dbHelper.openDataBase();
			System.out.println("openDataBase");
	      }
	      catch(SQLException sqle)
	      {
	        throw sqle;
	      }
		prefs = getSharedPreferences("", MODE_PRIVATE);
		prefs = getSharedPreferences("gram", MODE_PRIVATE);
		mainTopic=prefs.getString("maintopic", "");
		edt = prefs.edit();
		
		TextView page_title=(TextView)findViewById(R.id.tit);
		TextView back_txt=(TextView)findViewById(R.id.txt_back);
		page_title.setText("Lessons");
		back_txt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		database = dbHelper.getReadableDatabase();
		// distinct applies to the name and id pair, so a subtopic1 stored under two subid values
		// is listed twice. Casting subid to int sorts the ids as numbers, so "2" comes before
		// "10"; text order would put "10" first.
		topCur = database.rawQuery("select distinct (subtopic1),subid  from lessontable where maintopic = ? order by cast(subid as int)", new String[] { mainTopic });
		String[] templateNames =new String[topCur.getCount()];
		String[] subiDs =new String[topCur.getCount()];
		// Row i fills index i of both arrays, which keeps each id beside its name, and the cursor
		// is closed once the rows are copied.
		for (int i = 0; i < topCur.getCount(); i++) {
			topCur.moveToPosition(i);
			subiDs[i] = topCur.getString(1);
			templateNames[i] = topCur.getString(0);
		
		}
		topCur.close();
		SelectTopicAdapter lAdapter = new SelectTopicAdapter(this,subiDs, templateNames);
		topic = (ListView) findViewById(R.id.select_topic);
	
		topic.setAdapter(lAdapter);
		

		topic.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {	
				subtopicName = (String) topic.getItemAtPosition(pos);
			 	database = dbHelper.getReadableDatabase();
				 topCur = database.rawQuery("select subtopic2 from lessontable where subtopic1 = ? and maintopic = ? ", new String[] { String.valueOf(subtopicName), mainTopic });
								
					Intent intentId = new Intent(select_sub_topic.this,new_swipe.class);
					// commit writes synchronously, so the key is stored before new_swipe starts.
					// The "" + prefix saves a null name as the text "null".
					edt.putString("subtopic1", "" +subtopicName );
					edt.commit();
					// Finishing before starting the next screen leaves no list behind it, which is
					// why onBackPressed starts select_topic explicitly.
					finish();
					startActivity(intentId);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);			
			}

		});

	}
	
	
	/**
	 * Back is routed to onBackPressed so the explicit navigation runs, and the menu key is
	 * swallowed by returning true.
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
