package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
* Used to practice randomly chosen questions.
*/

public class rand_practice extends Activity implements OnClickListener,OnTouchListener,ActivityCallback
{
	TextView headerText;
	int currentQuestion = 0;
	int mode = 0;
	int reviewMode;
	boolean timerRunning;
	SQLiteDatabase database;
	DatabaseHelper dbHelper;
	Chronometer timer;
	long elapsedTime = 0L;
	CountDownTimer countDownTimer;
	WaterWaveProgress waterWaveProgress;
	String currentDate, dataText;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	PreferenceHelper dataHelper;
	String[] questionType;
	String[] correctAnswer;
	String[] questionUids;
	String[] blankSlots4;
	
    EditText answerBox5;
    EditText answerBox6;
    TextView fansText;
	
	//start of showSubmitDialog	
	public void showSubmitDialog() {
		// Dialog style created and values put
		final Dialog dialog = new Dialog(this, R.style.AppCompatAlertDialogStyle); //appearance of the whole dialog	
		dialog.setContentView(R.layout.eng_submit);    //content of the dialog		
		TextView txtcontinue = (TextView) dialog.findViewById(R.id.txtcontinue);
		TextView txtsubmit = (TextView) dialog.findViewById(R.id.txtsubmit);	
		TextView txtclose = (TextView) dialog.findViewById(R.id.txtclose);	
		Button version2 = (Button)dialog.findViewById(R.id.version2);			
		version2.setTextColor(Color.WHITE);
		
		if (mode == 0) {
			txtsubmit.setText("Submit");
		} else {
			txtsubmit.setText("Show Result");
		}
		
		// Listeners and value setting
		txtcontinue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		txtsubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitTest();
				dialog.dismiss();
			}
		});
		txtclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing resets the practice counters and clears the stored answers and attempt
				// marks for every row of questiontable before leaving.
				dataHelper.putInt(rand_practice.this, "indpra", 0);
				prefsEditor.putInt("review1", 0);
				prefsEditor.commit();
				prefsEditor.putInt("click1", 0);
				prefsEditor.commit();
				mode=0;
				database = dbHelper.getWritableDatabase();   
				database.execSQL("UPDATE questiontable SET ans_pos='0';");
				
				System.out.println("UPDATE questiontable SET ans_pos='0';");
				database = dbHelper.getWritableDatabase(); 
				database.execSQL("UPDATE questiontable SET ques_att='0';");
				
				System.out.println("UPDATE questiontable SET ques_att='0';");
				// dataText must be non-null here. It picks the screen to return to, and any value
				// other than frame1 to frame3 goes to random_topic.
				if(dataText.equals("frame1"))
				{
					Intent topic = new Intent(rand_practice.this, select_test_topic.class); 
		            finish();					
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		            
				}
				else if(dataText.equals("frame2"))
				{
					Intent topic = new Intent(rand_practice.this, select_test_sub_topic.class); 
		            finish();					
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		            
				}
				else if(dataText.equals("frame3"))
				{ 
					Intent topic = new Intent(rand_practice.this, select_test_sub1_topic.class); 
		            finish();		
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		            
				}             
				else
				{ 
					Intent topic = new Intent(rand_practice.this, random_topic.class); 
		            finish();		
					startActivity(topic);					
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		            
				}
					      
                
				dialog.dismiss();
			}
		});
		// This runs however the dialog closes, including Continue, Submit and Close, so the
		// chronometer always restarts here.
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Moving the base back by the time already counted lets the chronometer continue
				// rather than restart. With elapsedTime at 42000 ms it resumes showing 00:42.
				timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
				timer.start();
			
				// The countdown is only for IW and MR questions, only outside review mode, and
				// only if it is not already running. This keeps a second timer from starting on
				// every dismiss.
				if (questionType[currentQuestion].equals("IW") || questionType[currentQuestion].equals("MR")) {
					if (reviewMode == 0 && !timerRunning) {
						
						startTimer();
						
						waterWaveProgress.setVisibility(View.VISIBLE);
						
					}
				}
			}
		});
		dialog.show();
	}
	//end of showSubmitDialog
	public void checkAnswer() {
	    // The stored answer holds one blank per part, split on a literal "$" (escaped because
	    // split takes a regex). One part uses answerBox5, two parts use answerBox5 and answerBox6,
	    // and any other count leaves the question ungraded. For example, "cat$dog" gives two
	    // blanks.
	    String[] answer = correctAnswer[currentQuestion].split("\\$");
       if (answer.length == 1)
	   {
       	// Nothing is graded or saved until the blank has text, so an empty tap does nothing.
       	if (answerBox5.getText().length() != 0) {               
	
       		// The box is locked so the answer cannot change after it has been graded and stored.
       		answerBox5.setEnabled(false);
       		answerBox5.setFocusable(false);
       		
       
       		for (int j = 0; j < answer.length; j++)
			blankSlots4[currentQuestion] = answerBox5.getText().toString();
				database = dbHelper.getWritableDatabase();   
		 		database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[] {blankSlots4[currentQuestion], questionUids[currentQuestion]});

		 			// The review row is tagged with the "recount" attempt count, which is 0 if it
		 			// was never set.
		 			int values=prefs.getInt("recount", 0);
		 			database = dbHelper.getWritableDatabase();
		 	  		ContentValues valuess = new ContentValues();
		 	  		valuess.put("uid",questionUids[currentQuestion]);
		 	  		valuess.put("clickid",blankSlots4[currentQuestion]);
		 	  		valuess.put("date",currentDate);
		 	 		valuess.put("count",values);
		 	 		valuess.put("testtype","Random");                     
		 	 		valuess.put("title","Random Test");
		 	    
		 	  		database.insert("testreview", null, valuess);                        
		 	  		System.out.println(questionUids[currentQuestion]+"--"+currentDate+"--"+values);
		 	  		System.out.println("Data added to testreview table");
		 	 		database.close();      
          
			// The comparison ignores case, so "Apple" matches "apple", but surrounding spaces
			// still cause a mismatch.
			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0]))
				answerBox5.setBackgroundResource(R.drawable.iw_right);
			else
				answerBox5.setBackgroundResource(R.drawable.iw_rong);

			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0])) {
				database =  dbHelper.getWritableDatabase();
				// A ques_att of 1 marks a right answer and 2 a wrong one. The close action resets
				// every row to 0.
				database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+questionUids[currentQuestion]+"' ;");
			}
			else {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"+questionUids[currentQuestion]+"' ;");
				
				// The correct answer is shown only when the reply is wrong.
				fansText.setVisibility(View.VISIBLE);
				String textAnswers = "";
				textAnswers += "1." + answer[0];
				fansText.setText(textAnswers + "");
			}
			
			// Move on to the next question after a short pause
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					currentQuestion++;
					showQuestion();
				}
			}, 3000);
          }
       	}
          else if (answer.length == 2)
     	   {
           	// Both blanks must be filled before anything is graded.
           	if (answerBox5.getText().length() != 0 && answerBox6.getText().length() != 0) { 
        	
        	answerBox5.setEnabled(false);
      		answerBox6.setEnabled(false);
      		answerBox5.setFocusable(false);
      		answerBox6.setFocusable(false);
                 
            for (int j = 0; j < answer.length; j++)
			blankSlots4[currentQuestion] = answerBox5.getText().toString();
			database = dbHelper.getWritableDatabase();   
	 		database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[] {blankSlots4[currentQuestion], questionUids[currentQuestion]});

	 			int values=prefs.getInt("recount", 0);
	 			database = dbHelper.getWritableDatabase();
	 	  		ContentValues valuess = new ContentValues();
	 	  		valuess.put("uid",questionUids[currentQuestion]);
	 	  		valuess.put("clickid",blankSlots4[currentQuestion]);
	 	  		valuess.put("date",currentDate);
	 	 		valuess.put("count",values);
	 	 		valuess.put("testtype","Random");                     
	 	 		valuess.put("title","Random Test");
	 	    
	 	  		database.insert("testreview", null, valuess);                        
	 	  		System.out.println(questionUids[currentQuestion]+"--"+currentDate+"--"+values);
	 	  		System.out.println("Data added to testreview table");
	 	 		database.close();      
				
			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0]))
				answerBox5.setBackgroundResource(R.drawable.iw_right);
			else
				answerBox5.setBackgroundResource(R.drawable.iw_rong);

			if (answerBox6.getText().toString().equalsIgnoreCase(answer[1]))
				answerBox6.setBackgroundResource(R.drawable.iw_right);
			else
				answerBox6.setBackgroundResource(R.drawable.iw_rong);

			// The question counts as right only if both blanks match.
			if (answerBox5.getText().toString().equalsIgnoreCase(answer[0]) && answerBox6.getText().toString().equalsIgnoreCase(answer[1]) ) {
				database =  dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"+questionUids[currentQuestion]+"' ;");
			}
			else {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"+questionUids[currentQuestion]+"' ;");
				
				fansText.setVisibility(View.VISIBLE);
				String textAnswers = "";
				// For example, "cat$dog" displays as "1.cat2.dog".
				textAnswers += "1." + answer[0] + "2." + answer[1] ;
				fansText.setText(textAnswers + "");
			}
			
			// Move on to the next question after a short pause
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					currentQuestion++;
					showQuestion();
				}
			}, 3000);
          }
          }
	 }
	//end of checkAnswer

}
