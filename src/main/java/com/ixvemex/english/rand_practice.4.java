package com.ixvemex.english;

import a5.c_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;
import com.github.mikephil.charting.charts.PieChart;
import java.util.ArrayList;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import x4.b_2;

import z4.e_2;
import z4.h_2;
import z4.i_2;

/**
 * Question screen for the random test. Each question's outcome is kept in questiontable.ques_att,
 * where 0 is not completed, 1 is right, 2 is wrong and 3 is skipped; the score dialog counts rows
 * by these codes.
 */
public class rand_practice extends Activity implements View.OnClickListener, View.OnTouchListener, c_2 {
	
    TextView txtQuestion;
    TextView labelJ;
    CheckBox[] checkBoxesA;
    Button buttonZ,buttonA,optionButton1,buttonF;

    boolean timerRunning;
	String choiceTexts[];
	int optionNumbers[];
	int answerPositionNumbers[];
	int pendingCount;
	
	int currentIndex = 0;
	int reviewMode;
	int mode=0;
	Chronometer timer;
	CountDownTimer countDownTimer;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	PreferenceHelper dataHelper;
	
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	String[] choices;
	String[] questionUids;
	int choiceCount;
	String[] blankSlots1;
	String iwSelectedIds = "";
	String currentDate;
	int choiceCount2;
	String practiceType;
	/**
	 * For each option slot, -1 means the option was not chosen; any other value is an index into
	 * choiceTexts.
	 */
	int[] choiceMapping;
	String filterClause;
	int indexX;
	WaterWaveProgress waterWaveProgress;
	
    	/**
    	 * Builds the full-screen score dialog from the current ques_att values of the rows
    	 * matching filterClause, and wires the review, retry and exit actions.
    	 */
    	public void showScoreDialog(){

    		final Dialog dialog = new Dialog(rand_practice.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    		dialog.setContentView(R.layout.eng_score);
    		
    		RelativeLayout tot=(RelativeLayout)dialog.findViewById(R.id.tot);
    		RelativeLayout atten=(RelativeLayout)dialog.findViewById(R.id.atten);
    		RelativeLayout skiped=(RelativeLayout)dialog.findViewById(R.id.skiped);
    		RelativeLayout right=(RelativeLayout)dialog.findViewById(R.id.right);
    		RelativeLayout wrong=(RelativeLayout)dialog.findViewById(R.id.wrong);
    		RelativeLayout notcom=(RelativeLayout)dialog.findViewById(R.id.notcom);
    		
    		TextView tot2=(TextView)dialog.findViewById(R.id.tot2);
    		TextView atten2=(TextView)dialog.findViewById(R.id.atten2);
    		TextView skiped2=(TextView)dialog.findViewById(R.id.skiped2);
    		TextView right2=(TextView)dialog.findViewById(R.id.right2);
    		TextView wrong2=(TextView)dialog.findViewById(R.id.wrong2);
    		TextView notcom2=(TextView)dialog.findViewById(R.id.notcom2);
    		
    		TextView skiped21=(TextView)dialog.findViewById(R.id.skiped21);
    		TextView right21=(TextView)dialog.findViewById(R.id.right21);
    		TextView wrong21=(TextView)dialog.findViewById(R.id.wrong21);
    		TextView notcom21=(TextView)dialog.findViewById(R.id.notcom21);
    		
    		LinearLayout add=(LinearLayout)dialog.findViewById(R.id.add);
    		
    		String pur_ads = dataHelper.getString(rand_practice.this,
        			"pur_ads");
    		// Buyers of ad removal have pur_ads set to "yes", and only then is the ad container
    		// hidden.
    		if(pur_ads.equals("yes"))
    		{
    			add.setVisibility(View.GONE);
    		}
    		
    		pendingCount=1;
    		
    		buttonF = (Button) dialog.findViewById(R.id.btnscoreok);
    		Button retryButton = (Button) dialog.findViewById(R.id.btnscoreretry);
    		Button buttonB =  (Button) dialog.findViewById(R.id.btnscorereport);
    		labelJ= (TextView) dialog.findViewById(R.id.txttime);
    		
    		database = dbHelper.getReadableDatabase();
    		// The total is the number of matching rows, capped at indexX. RANDOM() affects only
    		// which rows come back, not how many.
    		Cursor cursor = database.rawQuery("select * from questiontable where"+ " "+filterClause+" ORDER BY RANDOM() LIMIT "+indexX, null);

    		  database = dbHelper.getReadableDatabase();
    		  // filterClause is wrapped in parentheses so that an OR inside it cannot escape the
    		  // ques_att condition.
    		  Cursor cursor2 = database.rawQuery("select * from questiontable where ques_att = '1' AND"+" "+"("+ filterClause+")", null);
    		  
    		  database = dbHelper.getReadableDatabase();
    		  Cursor cursor3 = database.rawQuery("select * from questiontable where ques_att = '2' AND"+" "+"("+ filterClause+")", null);
    		  database = dbHelper.getReadableDatabase();
    		  Cursor cursor4 = database.rawQuery("select * from questiontable where ques_att = '3' AND"+" "+"("+ filterClause+")", null);
    		  database = dbHelper.getReadableDatabase();
      		  // Not-completed rows are capped at indexX in the same way as the total.
      		  Cursor cursor5 = database.rawQuery("select * from questiontable where ques_att = '0' AND"+" "+"("+filterClause+")"+ " ORDER BY RANDOM() LIMIT "+indexX, null);

    		  tot2.setText("-  "+cursor.getCount());
    		  // Attempted counts right plus wrong answers. Skipped questions (code 3) are not
    		  // included.
    		  atten2.setText("-  "+(cursor2.getCount()+cursor3.getCount()));
    		  skiped2.setText("-  "+cursor4.getCount());
    		  right2.setText("-  "+cursor2.getCount());
    		  wrong2.setText("-  "+cursor3.getCount());
    		  notcom2.setText("-  "+cursor5.getCount());
    		  
    		  
    		  int cntt4 = cursor4.getCount();
    		  int cntt5 = cursor2.getCount();
    		  int cntt6 = cursor3.getCount();
    		  int cntt7 = cursor5.getCount();
    		  

    		  PieChart chart = (PieChart) dialog.findViewById(R.id.chart1);
    		  
    		
    			chart.setUsePercentValues(true);
    			chart.setDescription("");

    			chart.setDragDecelerationFrictionCoef(0.95f);

    			chart.setDrawHoleEnabled(true);
    			chart.setHoleColorTransparent(true);

    			chart.setTransparentCircleColor(Color.WHITE);

    			chart.setHoleRadius(58f);
    			chart.setTransparentCircleRadius(63f);

    			chart.setDrawCenterText(true);

    			chart.setRotationAngle(0);
    			// enable rotation of the chart by touch
    			chart.setRotationEnabled(true);
    			chart.getLegend().g(false);
    			chart.setCenterText("English Grammar\nRandom Test Results");
    			chart.b(1500, b_2.b_3.EaseInOutQuad);
    			
    			ArrayList<e_2> entries = new ArrayList<e_2>();

    				// Entries, labels and colours are added under the same conditions and in the
    				// same order, so each slice keeps its own label and colour. Zero counts are
    				// left out so no empty slice is drawn. For example, skipped 0, right 3, wrong
    				// 2 and not completed 5 give three slices: Right in green, Wrong in red and
    				// Not Completed in orange.
    				if(cntt4!=0)
    			entries.add(new e_2(cntt4, 0));

    			if(cntt5!=0)
    			entries.add(new e_2(cntt5, 1));

    			if(cntt6!=0)
    			entries.add(new e_2(cntt6, 2));
    			if(cntt7!=0)
    			entries.add(new e_2(cntt7, 3));

    			ArrayList<String> labels = new ArrayList<String>();
    				
    				if(cntt4!=0)
    			labels.add("Skipped");

    			if(cntt5!=0)
    			labels.add("Right");

    			if(cntt6!=0)
    			labels.add("Wrong");
    			if(cntt7!=0)
    			labels.add("Not Completed");

    			i_2 dataset = new i_2(entries, "");
    			dataset.G(6f);

    			
    			ArrayList<Integer> colors = new ArrayList<Integer>();

    			if(cntt4!=0)
    			colors.add(Color.rgb(184, 97, 229));

    			if(cntt5!=0)
    			colors.add(Color.rgb(52, 184, 58));

    			if(cntt6!=0)
    			colors.add(Color.rgb(242, 64, 64));

    			if(cntt7!=0)
    			colors.add(Color.rgb(246, 180, 65));

    			dataset.x(colors);

    			// instantiate pie data object now
    			z4.c_2<i_2> data = new h_2(labels, dataset);
    			data.y(new c5.e_2());
    			data.A(10f);
    			data.z(Color.WHITE);

    			chart.setData(data);
    			chart.k(null);
    			chart.invalidate();
    		
    			right.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					// With no matching questions, a toast is shown and the activity is not
    					// restarted.
    					if (cursor2.getCount() == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						// The choice is carried in preferences because finish() ends this
    						// instance. The new instance starts with its own fields, mode reset to
    						// 0.
    						prefsEditor.putInt("review1", 1);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 1);
    	                    prefsEditor.commit();
    	                    mode=1;
    						Intent transferIntent2 = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(transferIntent2);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});
    			
    			wrong.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					if (cursor3.getCount() == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 1);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 2);
    	                    prefsEditor.commit();
    	                    mode=1;
    						Intent transferIntent2 = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(transferIntent2);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});
    			
    			skiped.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					// Skipped and not-completed lists are reopened with review1 = 0, unlike
    					// right and wrong, which use 1.
    					if (cursor4.getCount() == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 0);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 3);
    	                    prefsEditor.commit();
    	                    mode=0;
    						Intent transferIntent2 = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(transferIntent2);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});
    			notcom.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					if (cursor5.getCount() == 0)
    					{
    						Toast.makeText(rand_practice.this.getBaseContext(),
    						"Questions not Available", Toast.LENGTH_SHORT).show();
    					}
    					else
    					{
    						prefsEditor.putInt("review1", 0);
    						prefsEditor.commit();

    						prefsEditor.putInt("click1", 4);
    	                    prefsEditor.commit();
    	                    mode=0;
    						Intent transferIntent2 = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();

    						startActivity(transferIntent2);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					}
    				}
    			});

    			// Only a Test run that is not a review (review1 = 0) stops the chronometer and
    			// shows the time taken.
    			if(practiceType.equals("Practice")){
    				labelJ.setVisibility(View.INVISIBLE);
    			}else if(practiceType.equals("Test")){

    				reviewMode = prefs.getInt("review1", 0);
    			    prefsEditor.commit();
    			    if (reviewMode == 0) {
    			    labelJ.setVisibility(View.VISIBLE);
    			     timer.stop();
    			    labelJ.setText("Time Taken: " + timer.getText().toString());
    			    
    			    } else {
    			    labelJ.setVisibility(View.INVISIBLE);
    			    
    			    }
    			}

    				// Retry clears ans_pos and ques_att on every row of questiontable, not only
    				// the rows in filterClause, then starts a fresh instance.
    				retryButton.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View view) {
    						mode = 0;
    						prefsEditor.putInt("review1", 0);
    					    prefsEditor.commit();
    						prefsEditor.putInt("click1", 0);
    	                    prefsEditor.commit();
    						database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ans_pos='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ans_pos='"+0+ "';");

    		    			database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ques_att='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ques_att='"+0+ "';");
    						
    						Intent transferIntent2 = new Intent(
    								rand_practice.this, rand_practice.class);
    						finish();
    						
    						startActivity(transferIntent2);
    						overridePendingTransition(R.anim.slide_in_left,
    								R.anim.slide_out_left);
    					} 
    				});


    				// Reopens the activity in review mode (review1 = 1) with click1 = 0, after a
    				// 100 ms delay.
    				buttonB.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View view) {
    						
    						mode=1;
    						prefsEditor.putInt("review1", 1);
    					    prefsEditor.commit();
    						prefsEditor.putInt("click1", 0);
    	                    prefsEditor.commit();
    						new Handler(Looper.myLooper()).postDelayed(new Runnable() {
    	    					
    	    					@Override
    	    					public void run() {
    	    						
    	    						Intent transferIntent2 = new Intent(
    	    								rand_practice.this, rand_practice.class);
    	    						finish();
    	    						
    	    						startActivity(transferIntent2);
    	    						overridePendingTransition(R.anim.slide_in_left,
    	    								R.anim.slide_out_left);
    	    						
    	    					}
    	    				},100);

    					} 
    				});
    				// OK resets state and dismisses the dialog. The dismiss listener then repeats
    				// the same reset and leaves for random_topic.
    				buttonF.setOnClickListener(new View.OnClickListener() {

    					public void onClick(View view) {
    						mode=0;
    						prefsEditor.putInt("click1", 0);
    	                    prefsEditor.commit();
    						prefsEditor.putInt("review1", 0);
    	                    prefsEditor.commit();
    						database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ans_pos='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ans_pos='"+0+ "';");

    		    			database = dbHelper.getWritableDatabase();
    		    			database.execSQL("UPDATE questiontable SET ques_att='"+0+ "';");
    		    			System.out.println("UPDATE questiontable SET ques_att='"+0+ "';");
    						dialog.dismiss();
    						
    					} 
    				});

    		// This runs on every dismissal of the dialog, including OK, so the reset and the
    		// return to random_topic happen on each of these paths.
    		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    		   {

    		     public void onDismiss (DialogInterface dialog)//called when dismissed
    		     {
    		    	 dataHelper.putInt(rand_practice.this, "indpra",0);
    		    	 	mode=0;
    		    	 	prefsEditor.putInt("click1", 0);
  						prefsEditor.commit();
    		    	 	prefsEditor.putInt("review1", 0);
    	                prefsEditor.commit();
    		    	 	database = dbHelper.getWritableDatabase();
    		    	 	database.execSQL("UPDATE questiontable SET ans_pos='"+0+ "';");
		    			System.out.println("UPDATE questiontable SET ans_pos='"+0+ "';");

		    			database = dbHelper.getWritableDatabase();
		    			database.execSQL("UPDATE questiontable SET ques_att='"+0+ "';");
		    			System.out.println("UPDATE questiontable SET ques_att='"+0+ "';");

    		     	Intent it = new Intent (rand_practice.this, random_topic.class);

		    			finish();

 						startActivity(it);

 						overridePendingTransition(R.anim.slide_in_right,
 								R.anim.slide_out_right);
    		     } 

    		   });


    		dialog.show();
    	}
    	
    /**
     * Marks the current question, stores the answer and advances. The colours are applied after
     * 100 ms, and the 2000 ms step moves on, so the marking stays visible for about 1.9 s.
     */
    public void checkAnswers()
	{
		waterWaveProgress.setVisibility(View.GONE);
		countDownTimer.cancel();
		timerRunning = false;

		// colour the chosen options right or wrong and record the result
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				// Both posted runnables read currentIndex. It is increased only in the later
				// runnable, so both act on the same question.
				for(int i = 0; i < choiceCount; i++)
				{
					int correct=0;
					System.out.println(  "i = " + i );

					if(choiceMapping[i] != -1)
					{
						for(int j=0;j<choiceCount2;j++)
						{
							// A chosen option is right if its text equals any entry of choices.
							if(choiceTexts[choiceMapping[i]].equals(choices[j]))
							{
								checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxesA[i].setBackgroundResource(0);
								correct=1;
								database = dbHelper.getWritableDatabase();					
								 
								// Each chosen slot overwrites ques_att for the whole question.
								// With several chosen slots, the highest-index one decides the
								// stored result.
								database.execSQL("UPDATE questiontable SET ques_att='"+1+ "' where uid='"+questionUids[currentIndex]+ "' ;");

							}
						}
						if(correct==0)
						{
							checkBoxesA[i].setTextColor(Color.parseColor("#EC3C3C"));
							checkBoxesA[i].setBackgroundResource(0);
							database = dbHelper.getWritableDatabase();					
							 
							database.execSQL("UPDATE questiontable SET ques_att='"+2+ "' where uid='"+questionUids[currentIndex]+ "' ;");
						}

					}
					else{
						// An option that was not chosen is only turned green if it is correct,
						// revealing answers that were missed. No result is written for it.
						for(int j=0;j<choiceCount2;j++)
						{
							if(choiceTexts[i].equals(choices[j]))
							{

								checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
							}
						}
					}
				}
				
			}
		}, 100);
		
		// store the answer, log it for review and move to the next question
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				// The selected option ids are kept both in memory and in ans_pos for this
				// question.
				blankSlots1[currentIndex]=iwSelectedIds;

				database = dbHelper.getWritableDatabase();					
				 
				database.execSQL("UPDATE questiontable SET ans_pos='"+iwSelectedIds+ "' where uid='"+questionUids[currentIndex]+ "';");
				
				// Every answered question adds one testreview row tagged with the run number
				// stored under "recount".
				int lst_id = prefs.getInt("recount", 0);

        		database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("uid", questionUids[currentIndex]);
				values.put("clickid", iwSelectedIds);
				values.put("date", currentDate);
				values.put("count", lst_id);
				values.put("testtype", "Random");
				values.put("title", "Random Test");
				database.insert("testreview", null, values);
				System.out.println( questionUids[currentIndex]+"--"+currentDate+"--"+lst_id);

				
				System.out.println( "Data added to testreview table");	

				// The database is closed after the insert. Later writes call getWritableDatabase
				// again.
				database.close();
				// The index is increased only after all writes for the current uid, so the rows
				// are keyed to the question just answered.
				currentIndex++;
				showQuestion();
				
				
			}
		}, 2000);	
		
	}
    
    /**
     * Called when time runs out. Correct options are revealed, but nothing is written to ques_att,
     * ans_pos or testreview. The question therefore keeps its earlier code, 0 (not completed)
     * unless it was already set.
     */
    public void onTimeOut()
	{
			countDownTimer.cancel();
			timerRunning = false;
		
			// reveal the correct options that were not chosen
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					for(int i = 0; i < choiceCount; i++)
					{
						System.out.println(  "i = " + i );
		
						// Only unchosen slots are checked here, so chosen options keep their
						// current look.
						if(choiceMapping[i] == -1)
						{
							for(int j=0;j<choiceCount2;j++)
							{
								if(choiceTexts[i].equals(choices[j]))
								{
									
									checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
									checkBoxesA[i].setBackgroundResource(0);
								}
							}
						}
							
					}
					
				}
			}, 100);
			
			// Advances after 2000 ms, the same pause as after an answer.
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				
				@Override
				public void run() {
	
					currentIndex++;
					showQuestion();
					
				}
			}, 2000);
		
		
	}
}
