/*
 * Shows the question topics for practice or test mode and sends a tapped topic to the next screen.
 * The mode is the "type" string in the "gram" preferences; onCreate reads it once, and
 * onBackPressed uses it again to choose where to return. onCreate prepares and opens the bundled
 * database through DatabaseHelper, loads topic names and ids into two parallel arrays for
 * SelectTopicLogAdapter, and attaches a click listener. A topic with more than one sub-topic row
 * opens the sub-topic picker. Otherwise its questopic_id is looked up and stored in the
 * preferences before practice, or in test mode possibly random_topic, is started.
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

public class select_test_topic extends Activity
{
	/**
	 * Parallel arrays: index i of topicIds and of topicNames come from the same cursor row.
	 */
	String[] topicIds, topicNames;
	/**
	 * Mode string, "Practice" or "Test". Any other value, including the "" default, leaves the
	 * list without an adapter, and back then goes to MainActivity1.
	 */
	String type;
	SQLiteDatabase myDataBase;
	Cursor topicCursor, topicIdCursor;
	DatabaseHelper myDbHelper;
	ListView list;
	SharedPreferences prefs;
	/**
	 * One editor shared by both click listeners. Each route commits it before starting the next
	 * screen.
	 */
	SharedPreferences.Editor prefsEditor;
	LinearLayout layAdds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_select_topic);
		prefs = getSharedPreferences("gram", MODE_PRIVATE);
		type = prefs.getString("type", "");
		prefsEditor = prefs.edit();
		layAdds=(LinearLayout) findViewById(R.id.linearadd);
		PreferenceHelper ph= new PreferenceHelper();
		// Only the exact value "yes" hides the ad container; any other value leaves it visible.
		String test=ph.getPreference(select_test_topic.this, "pur_ads");
		if(test.equals("yes"))
		{
			layAdds.setVisibility(View.GONE);
		}
		TextView tit_text=(TextView)findViewById(R.id.tit);
		TextView txtback=(TextView)findViewById(R.id.txt_back);
		tit_text.setText(""+type);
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
			// createDataBase runs before openDataBase. An IOException becomes an Error that
			// nothing here catches, so creation stops rather than going on without data.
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
	        
	        System.out.println("test-----type---: "+type);
	        if(type.equals("Practice"))
	        {
	        	myDataBase = myDbHelper.getReadableDatabase();

	       		// Rows with id '0' are left out. cast(id as int) sorts numerically, so "10" comes
	       		// after "9" instead of after "1". distinct applies to the name and id together, so
	       		// one name stored under two ids would be listed twice.
	       		topicCursor=myDataBase.rawQuery("select distinct (quesmaintopic),id  from questopictable where id!='0' order by cast(id as int)", null);
	       		
	       		topicIds= new String[topicCursor.getCount()];
				topicNames= new String[topicCursor.getCount()];
				
				for (int i=0;i<topicCursor.getCount();i++)
				{
					// Column 1 (id) goes into topicIds and column 0 (the topic name) into topicNames,
					// following the select list's order.
					topicCursor.moveToPosition(i);
					topicIds[i]=topicCursor.getString(1);
					topicNames[i]=topicCursor.getString(0);
				}
				// The cursor is closed once the arrays are filled; the adapter receives only the
				// arrays.
				topicCursor.close();
			
				SelectTopicLogAdapter adapter=new SelectTopicLogAdapter(select_test_topic.this, topicIds,topicNames);        
		        list = (ListView) findViewById(R.id.select_topic);
		        list.setAdapter(adapter);
		        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view,final int position, long id)
					{
						// The cast requires the adapter to return the topic name string for a
						// position. That name is the key for the queries below.
						String mainTopic=(String) list.getItemAtPosition(position);

						myDataBase = myDbHelper.getReadableDatabase();
						
						// Only the row count is used. More than one distinct (sub-topic, id) pair
						// opens the sub-topic screen; zero or one takes the direct path.
						Cursor cr=myDataBase.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)", new String[]{String.valueOf(mainTopic)});
						
						int subCount=cr.getCount();
						cr.close();
						if(subCount>1)
						{
							Intent goNextActivity = new Intent(select_test_topic.this, select_test_sub_topic.class);
							prefsEditor.putString("pramaintopic", ""+mainTopic);
							// commit writes synchronously, so the value is stored before the next
							// screen is started.
							prefsEditor.commit();
							// finish() removes this screen, so it is not left on the task beneath
							// the next one.
							finish();
				     		startActivity(goNextActivity);
				     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
						else
						{
							myDataBase = myDbHelper.getReadableDatabase();
							
							// The query has no ORDER BY, so when several rows share this main
							// topic, the id read is the first row SQLite returns.
							topicIdCursor=myDataBase.rawQuery("select questopic_id from questopictable where quesmaintopic = ? ", new String[]{String.valueOf(mainTopic)});
							topicIdCursor.moveToFirst();
							String topicId=topicIdCursor.getString(0);
							topicIdCursor.close();
							
							System.out.println(""+topicId);
							
							Intent goNextActivity = new Intent(select_test_topic.this, practice.class);
							prefsEditor.putString("pratopic_id", ""+topicId);
							prefsEditor.putString("pramaintopic", ""+mainTopic);
							// Both sub-topic keys are blanked so values saved for an earlier
							// sub-topic choice are not carried into this run.
							prefsEditor.putString("prasubtopic1", "");
							prefsEditor.putString("prasubtopic12", "");
							prefsEditor.putString("frame", "frame1");
							prefsEditor.commit();
							finish();
				     		startActivity(goNextActivity);
				     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}
				});
	        }
	        else if(type.equals("Test"))
	        {
	        	myDataBase = myDbHelper.getReadableDatabase();

	       		// Test mode reads the idd column and applies no id filter. Its ordering is numeric
	       		// in the same way as the Practice list.
	       		topicCursor=myDataBase.rawQuery("select distinct (quesmaintopic),idd  from questopictable order by cast(idd as int)", null);
	       		
	       		topicIds= new String[topicCursor.getCount()];
				topicNames= new String[topicCursor.getCount()];
				
				for (int i=0;i<topicCursor.getCount();i++)
				{
					topicCursor.moveToPosition(i);
					topicIds[i]=topicCursor.getString(1);
					topicNames[i]=topicCursor.getString(0);
				}
				topicCursor.close();
			
				SelectTopicLogAdapter adapter=new SelectTopicLogAdapter(select_test_topic.this, topicIds,topicNames);        
		        list = (ListView) findViewById(R.id.select_topic);
		        list.setAdapter(adapter);
		        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view,final int position, long id)
					{
							String mainTopic=(String) list.getItemAtPosition(position);

							myDataBase = myDbHelper.getReadableDatabase();
							
							Cursor cr=myDataBase.rawQuery("select distinct (quessubtopic1),quessubid  from questopictable where quesmaintopic = ? order by cast(quessubid as int)", new String[]{String.valueOf(mainTopic)});
							
							int subCount=cr.getCount();
							cr.close();
							// Same routing rule as Practice: more than one sub-topic row goes to
							// the sub-topic screen.
							if(subCount>1)
							{
								Intent goNextActivity = new Intent(select_test_topic.this, select_test_sub_topic.class);
								prefsEditor.putString("pramaintopic", ""+mainTopic);
								prefsEditor.commit();
								finish();
					     		startActivity(goNextActivity);
					     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
							}
							else
							{	
								myDataBase = myDbHelper.getReadableDatabase();
								
								topicIdCursor=myDataBase.rawQuery("select questopic_id from questopictable where quesmaintopic = ? ", new String[]{String.valueOf(mainTopic)});
								topicIdCursor.moveToFirst();
								String topicId=topicIdCursor.getString(0);
								topicIdCursor.close();
								
								System.out.println(""+topicId);
								
								// topic id "100" opens the random-topic test
								if(topicId.equals("100"))
								{
									Intent goNextActivity = new Intent(select_test_topic.this, random_topic.class);
									// This route stores only "frame". The topic keys keep whatever
									// values they already had.
									prefsEditor.putString("frame", "frame4");
									prefsEditor.commit();
									finish();
						     		startActivity(goNextActivity);
						     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
								}
								else
								{
									Intent goNextActivity = new Intent(select_test_topic.this, practice.class);
									prefsEditor.putString("pratopic_id", ""+topicId);
									prefsEditor.putString("pramaintopic", ""+mainTopic);
									prefsEditor.putString("prasubtopic1", "");
									prefsEditor.putString("prasubtopic12", "");
									prefsEditor.putString("frame", "frame1");
									prefsEditor.commit();
									finish();
						     		startActivity(goNextActivity);
						     		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
								}
							}
					}
				});
	        }
	}
	
	@Override
	public void onBackPressed()
	{
		// Only "Practice" returns to MainActivity; every other type value returns to
		// MainActivity1.
		if(type.equals("Practice"))
		{
			Intent goNextActivity = new Intent(select_test_topic.this,MainActivity.class);
			finish();
			startActivity(goNextActivity);
			select_test_topic.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
		else
		{
			Intent goNextActivity = new Intent(select_test_topic.this,MainActivity1.class);
			finish();
			startActivity(goNextActivity);
			select_test_topic.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back is routed through onBackPressed, and false is returned after it. Menu is consumed
		// by returning true, and other keys fall through to the default handling.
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
        // Both lifecycle hooks only forward to the superclass.
        super.onPause();
    }

    @Override
    protected void onResume() 
    {
    	super.onResume();
    }
}
