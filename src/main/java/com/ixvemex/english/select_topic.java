/*
 * Lists the lesson main topics from lessontable and opens a lesson screen for the tapped topic.
 * onCreate prepares and opens the bundled database through DatabaseHelper, reads topic names and
 * ids into parallel arrays for SelectTopicLogAdapter, and attaches a click listener. The listener
 * counts the topic's distinct sub-topic rows, saves the topic name under "maintopic" in the "gram"
 * preferences, and starts either select_sub_topic or no_sup_topic_new_swipe. Back always returns
 * to MainActivity.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;

import java.io.IOException;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.prefs.SelectTopicLogAdapter;

public class select_topic extends Activity
{
	String[] topicIds, topicNames;
	SQLiteDatabase myDataBase;
	Cursor topicCursor;
	DatabaseHelper myDbHelper;
	ListView list;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_select_topic);
		LinearLayout lay=(LinearLayout) findViewById(R.id.linearadd);
		PreferenceHelper ph= new  PreferenceHelper();
		
		TextView tit_text=(TextView)findViewById(R.id.tit);
		TextView txtback=(TextView)findViewById(R.id.txt_back);
		// Fixed title; unlike the test picker, no mode is read.
		tit_text.setText("Lessons");
		txtback.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				onBackPressed();
			}
		});
		
		myDbHelper = new DatabaseHelper(this);
		try 
		{
			// As in the test picker, an IOException is turned into an uncaught Error.
			myDbHelper.createDataBase();
			System.out.println("createDataBase");
		}
		catch (IOException ioe) 
		{
			System.out.println(ioe+"Unable to create database");
			throw new Error("Unable to create database");
		}
	 
		 try 
	        {  
	        	myDbHelper.openDataBase();	 
	        	System.out.println("openDataBase");
	        }
	        catch(SQLException sqle)
	        {	 
	               throw sqle;
	        } 
	        
		 // The editor is ready before the click listener is attached, so every tap can use it.
		 prefs = getSharedPreferences("gram", MODE_PRIVATE);
		 prefsEditor = prefs.edit();
		 
	    myDataBase = myDbHelper.getReadableDatabase();

		// No id filter here. cast(id as int) gives numeric order, for example "2" before "10".
		topicCursor=myDataBase.rawQuery("select distinct (maintopic),id  from lessontable order by cast(id as int)", null);
		topicIds= new String[topicCursor.getCount()];
		topicNames= new String[topicCursor.getCount()];
		
		for (int i=0;i<topicCursor.getCount();i++)
		{
			// topicIds receives the id column and topicNames the topic name.
			topicCursor.moveToPosition(i);
			topicIds[i]=topicCursor.getString(1);
			topicNames[i]=topicCursor.getString(0);
		}
		// Only the arrays are passed on, so the cursor can be closed here.
		topicCursor.close();

		SelectTopicLogAdapter adapter=new SelectTopicLogAdapter(select_topic.this, topicIds,topicNames);
	     
        list = (ListView) findViewById(R.id.select_topic);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id)
			{
					// The clicked item is used as the maintopic value in the sub-topic query, so
					// the adapter must return the name string.
					String mainTopic=(String) list.getItemAtPosition(position);

					myDataBase = myDbHelper.getReadableDatabase();
					
					// Only the count matters: more than one distinct (subtopic1, subid) pair opens
					// the sub-topic list, and zero or one opens the swipe screen.
					Cursor cr=myDataBase.rawQuery("select distinct (subtopic1),subid  from lessontable where maintopic = ? order by cast(subid as int)", new String[]{String.valueOf(mainTopic)});
					int subCount=cr.getCount();
					cr.close();
					
					if(subCount>1)
					{
						Intent goNextActivity = new Intent(select_topic.this, select_sub_topic.class);
						// Both branches save the same key; only the target activity differs.
						prefsEditor.putString("maintopic", ""+mainTopic);
						prefsEditor.commit();
						// finish() comes before startActivity so this list is not kept beneath the
						// lesson screen.
						finish();
			     		startActivity(goNextActivity);
			     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
					else
					{

						Intent goNextActivity = new Intent(select_topic.this, no_sup_topic_new_swipe.class);
						prefsEditor.putString("maintopic", ""+mainTopic);
						prefsEditor.commit();
						finish();
			     		startActivity(goNextActivity);
			     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
			}
		});
	}
	
	@Override
	public void onBackPressed()
	{
		Intent goNextActivity = new Intent(select_topic.this,MainActivity.class);
		finish();
		startActivity(goNextActivity);
		select_topic.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back goes through onBackPressed and returns false, menu is consumed, and other keys use
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			onBackPressed();
			return false;
		} 
		else if (keyCode == KeyEvent.KEYCODE_MENU) 
		{
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) 
		{
			return false;
		}
		return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public void onPause() 
	{
        super.onPause();
    }

    @Override
    protected void onResume() 
    {
    	super.onResume();
    }
}
