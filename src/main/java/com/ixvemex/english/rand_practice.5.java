package com.ixvemex.english;

import callback.ActivityCallback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

public class rand_practice extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
	Button optionButton1;
	Button optionButton2;
	Button optionButton3;
	Button optionButton4;
	Button coOptionButton1;
	Button coOptionButton2;
	Button coOptionButton3;
	Button coOptionButton4;
	Button coOptionButton5;
	Button coOptionButton6;
	String[] blankSlots2;
	String[] blankSlots3;
	TextView wave;
	String currentDate;
	Chronometer timer;
	int reviewMode;
	EditText answerBox1;
	EditText answerBox2;
	EditText answerBox3;
	EditText answerBox4;
	String[] choiceTexts;
	EditText answerBox5;
	String[] choices;
	EditText answerBox6;
	int choiceCount;
	int choiceCount2;
	int[] choiceMapping;
	int questionMode;
	TextView fansText;
	CountDownTimer countDownTimer;
	SharedPreferences prefs;
	WaterWaveProgress waterWaveProgress;
	DatabaseHelper dbHelper;
	SharedPreferences.Editor prefsEditor;
	SQLiteDatabase database;
	String[] questionTypes;
	String[] correctAnswers;
	String[] questionUids;
	CheckBox[] checkBoxes;
	int currentIndex = 0;
	String currentAnswer = "";
	long elapsedBase = 0L;
	boolean timerRunning;
	PreferenceHelper preferenceHelper;
	int Chap;

	public void submitAnswer(){
		// The stored answer is one string with four parts joined by '$', such as
		// "cat$dog$sun$map". The dollar sign is escaped because split takes a regex. The
		// comparisons below read indexes 0 to 3, so the string needs at least four parts.
		String[] answerList = correctAnswers[currentIndex].split("\\$");
		
		// This is called after every option tap, but it acts only once the fourth box is filled.
		// Earlier taps fall through with no effect.
		if ((answerBox1.getText().length() != 0)
				&& (answerBox2.getText().length() != 0)
				&& (answerBox3.getText().length() != 0)
				&& (answerBox4.getText().length() != 0)) {

			answerBox1.setEnabled(false);
			answerBox2.setEnabled(false);
			answerBox3.setEnabled(false);
			answerBox4.setEnabled(false);
			for(int i=0;i<answerList.length;i++){
				// The learner's answer is joined with '$' in the same form as the stored answer,
				// so the saved value and the expected value line up part for part.
				blankSlots3[currentIndex]=answerBox1.getText().toString()+"$"+answerBox2.getText().toString()+"$"+answerBox3.getText().toString()+"$"+answerBox4.getText().toString();
			}

			database = dbHelper.getWritableDatabase();
			database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
					new Object[] { blankSlots3[currentIndex], questionUids[currentIndex] });

			int revcount=0;
			// The review row takes its count from the "recount" preference, 0 when unset, so rows
			// from one test share a count.
			revcount=prefs.getInt("recount",0);

			// add data to table for practice review

			database = dbHelper.getWritableDatabase();
			ContentValues valuesqs = new ContentValues();
			valuesqs.put("uid", questionUids[currentIndex]);
			valuesqs.put("clickid",blankSlots3[currentIndex]);
			valuesqs.put("date",currentDate);
			valuesqs.put("count", revcount);
			valuesqs.put("testtype", "Random");
			valuesqs.put("title","Random Test");
			// Each submission adds a new testreview row. Entries for the same uid are not merged.
			database.insert("testreview", null, valuesqs);
			System.out.println(questionUids[currentIndex] + "--" + currentDate + "--"+ revcount);
			System.out.println("Data added to testreview table");
			database.close();
			if (answerBox1.getText().toString().equalsIgnoreCase(answerList[0])) {
				answerBox1.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox1.setBackgroundResource(R.drawable.iw_rong);
			}
			if (answerBox2.getText().toString().equalsIgnoreCase(answerList[1])) {
				answerBox2.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox2.setBackgroundResource(R.drawable.iw_rong);
			}
			if (answerBox3.getText().toString().equalsIgnoreCase(answerList[2])) {
				answerBox3.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox3.setBackgroundResource(R.drawable.iw_rong);
			}
			if (answerBox4.getText().toString().equalsIgnoreCase(answerList[3])) {
				answerBox4.setBackgroundResource(R.drawable.iw_right);
			} else {
				answerBox4.setBackgroundResource(R.drawable.iw_rong);
			}

			// ques_att is set to '1' only when all four boxes match, case-insensitively. Any
			// mismatch sets it to '2' and reveals the expected answers, e.g. "1.a,2.b,3.c,4.d".
			if ((answerBox1.getText().toString().equalsIgnoreCase(answerList[0]))
					&& (answerBox2.getText().toString().equalsIgnoreCase(answerList[1]))
					&& (answerBox3.getText().toString().equalsIgnoreCase(answerList[2]))
					&& (answerBox4.getText().toString().equalsIgnoreCase(answerList[3]))) {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
						+ questionUids[currentIndex] + "' ;");
			} else {
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
						+ questionUids[currentIndex] + "' ;");
				fansText.setVisibility(View.VISIBLE);
				fansText.setText("1."+answerList[0] + "," + "2."+answerList[1] + "," + "3."+answerList[2] + "," + "4."+answerList[3]);
			}
			// Both branches wait 2000 ms before moving on, so the red and green marks and the
			// revealed answer stay on screen that long.
			final Handler handler = new Handler(Looper.myLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					currentIndex++;
					showQuestion();
				}
			}, 2000);
		}
	}	

	/**
	 * The countdown is stopped first so that onFinish cannot also fire and advance the question a
	 * second time.
	 */
	public void evaluateChoices() {
		waterWaveProgress.setVisibility(View.GONE);
		countDownTimer.cancel();
		timerRunning=false;

		   final Handler handler = new Handler(Looper.myLooper());
	       // This and the 2000 ms task below are posted together, so the colours appear at 100 ms
	       // and stay about 1.9 s before the next question.
	       handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
	           	   for (int i=0;i<choiceCount;i++){
	                      System.out.println("i = "+i);

	                      // choiceMapping[i] of -1 marks box i as unselected. For a selected box,
	                      // the text is read through the mapping. For an unselected box, it is
	                      // read at i directly.
	                      if (choiceMapping[i]!=-1){
						  // a selected choice is green when it is among the answers, red otherwise
						  boolean yesChoice=false;
                          for (int j=0;j<choiceCount2;j++){
							  if (choiceTexts[choiceMapping[i]].equals(choices[j])){
								  checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
								  checkBoxes[i].setBackgroundResource(0);
								  // Each selected box overwrites ques_att in turn. The value left
								  // is the verdict for the highest-index selected box.
								  database=dbHelper.getWritableDatabase();
								  database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
										  +questionUids[currentIndex]+"' ;");
								  yesChoice=true;
							  }
						  }
						  if (!yesChoice){

							  checkBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
							  checkBoxes[i].setBackgroundResource(0);
							  database=dbHelper.getWritableDatabase();
							  database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
									  +questionUids[currentIndex]+"' ;");
						  }

				   }else{

						   for (int j=0;j<choiceCount2;j++){
							   if (choiceTexts[i].equals(choices[j])){
								   checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
							   }
						   }
					   }
				}
	          }
	      }, 100);

	    handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
				   // The answer is stored in memory, written to ans_pos and logged in testreview,
				   // all before currentIndex moves on. All three are keyed to the question that
				   // was just answered.
				   blankSlots2[currentIndex]= currentAnswer;

				   database = dbHelper.getWritableDatabase();
				   database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;",
						   new Object[] { currentAnswer, questionUids[currentIndex] });

	        	   int count1=0;
				   count1=prefs.getInt("recount",0);

				   //add data to  practice review table
					database = dbHelper.getWritableDatabase();

					ContentValues values =new ContentValues();
					values.put("uid", questionUids[currentIndex]);
					values.put("clickid", currentAnswer);
					values.put("date",currentDate);
					values.put("count", count1);
					values.put("testtype", "Random");
					values.put("title","Random Test");
					database.insert("testreview",null, values);

					System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count1);
					System.out.println("Data added to testreview table");
					database.close();

					currentIndex++;
					showQuestion();

	          }
	       }, 2000);
	 }

	/**
	 * This is the timeout path for questionMode 1. It marks only the unselected correct choices in
	 * green, writes nothing to the database, and moves on after 2000 ms.
	 */
	public void showAnswersAndNext(){

		   final Handler handler = new Handler(Looper.myLooper());
	       handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
	        	   for (int i=0;i<choiceCount;i++){
	        		   System.out.println("i = "+i);
	        		   
	        		   // only choices left unselected are marked here
	        		   if(choiceMapping[i]==-1){	
						   for(int j=0;j<choiceCount2;j++) {
							   if (choiceTexts[i].equals(choices[j])){
							   checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
							   checkBoxes[i].setBackgroundResource(0);
							   }
						   }
	        		   }
	        	   }        	   
			   }
	       }, 100);

	    handler.postDelayed(new Runnable()
	       {
	           @Override
	           public void run()
	           {
					   currentIndex++;
					   showQuestion();
			   }
	       }, 2000);
	 }

	/**
	 * This is a 10 s countdown with 1 s ticks. The wave shows the whole seconds left, e.g. 7400 ms
	 * left gives 7.
	 */
	public void startTimer(){
		countDownTimer=new CountDownTimer(10000L, 1000L) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				// timerRunning becomes true only at the first tick, not when start() is called.
				timerRunning=true;
				if (millisUntilFinished!=0){
				System.out.println("--- "+millisUntilFinished/1000);
				
				waterWaveProgress.setVisibility(View.VISIBLE);
				
				// The cast binds before the division. That loses nothing here because
				// millisUntilFinished never exceeds 10000.
				int per = (int) (millisUntilFinished)/1000;
				
				waterWaveProgress.setProgress(per);
				}else{
					this.onFinish();
				}
			}
			
			@Override
			public void onFinish() {
				waterWaveProgress.setVisibility(View.GONE);
				timerRunning=false;
				countDownTimer.cancel();
				// Any other questionMode ends the countdown without moving on.
				if (questionMode==1){
					showAnswersAndNext();
				}else if (questionMode==2){
					evaluateMultiSelect();
				}
				
			}
		};
		countDownTimer.start();
	}

	@Override
	public void onBackPressed() {
		// Only IW and MR questions run the countdown, and only outside review mode. In those cases
		// it is cancelled so it cannot advance the question while the dialog is shown.
		if(questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR")){
			if(reviewMode==0){
				if(timerRunning){
					countDownTimer.cancel();
					timerRunning=false;
					waterWaveProgress.setVisibility(View.GONE);
				}
			}
		}
		timer.stop();
		// This keeps the milliseconds shown on the chronometer up to this point. For example, with
		// base 5000 and now 65000, it keeps 60000.
		elapsedBase=SystemClock.elapsedRealtime()-timer.getBase();
		showSubmitDialog();
	}
	
	@Override
	public void onClick(View view) {
			// The review flag is read again on every tap. A non-zero value makes every option tap
			// do nothing.
			reviewMode = prefs.getInt("review1", 0);
			prefsEditor.commit();
			if (reviewMode == 0) {

			if(questionTypes[currentIndex].equals("MF")){

				switch (view.getId()) {
					case R.id.btnoption1:

						// The tapped option goes into the first empty box of the four and brings
						// its tag along. The button is then hidden, so each option can be used
						// only once.
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton1.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);
						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton1.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton1.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton1.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton1.getText());
							optionButton1.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					case R.id.btnoption2:
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton2.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);
						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton2.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton2.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton2.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton2.getText());
							optionButton2.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					case R.id.btnoption3:
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton3.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);

						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton3.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton3.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton3.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton3.getText());
							optionButton3.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					case R.id.btnoption4:
						if (answerBox1.getText().length() == 0) {
							answerBox1.setTag(optionButton4.getTag());
							answerBox1.setEnabled(true);
							answerBox1.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);

						} else if (answerBox2.getText().length() == 0) {
							answerBox2.setTag(optionButton4.getTag());
							answerBox2.setEnabled(true);
							answerBox2.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);

						} else if (answerBox3.getText().length() == 0) {
							answerBox3.setTag(optionButton4.getTag());
							answerBox3.setEnabled(true);
							answerBox3.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);

						} else if (answerBox4.getText().length() == 0) {
							answerBox4.setTag(optionButton4.getTag());
							answerBox4.setEnabled(true);
							answerBox4.setText(optionButton4.getText());
							optionButton4.setVisibility(View.INVISIBLE);
						}
						submitAnswer();
						break;
					default:
						break;
				}
			}else if (questionTypes[currentIndex].equals("CO")) {
				switch (view.getId()) {
					case R.id.btncoopt1:
						// CO questions have two boxes filled in tap order. checkAnswer runs after
						// every tap, including the one that fills only the first box.
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton1.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton1.getText());
							coOptionButton1.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {

							answerBox6.setTag(coOptionButton1.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton1.getText());
							coOptionButton1.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt2:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton2.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton2.getText());
							coOptionButton2.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {

							answerBox6.setTag(coOptionButton2.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton2.getText());
							coOptionButton2.setVisibility(View.INVISIBLE);
						}
						checkAnswer();
						break;
					case R.id.btncoopt3:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton3.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton3.getText());
							coOptionButton3.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton3.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton3.getText());
							coOptionButton3.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt4:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton4.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton4.getText());
							coOptionButton4.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton4.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton4.getText());
							coOptionButton4.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt5:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton5.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton5.getText());
							coOptionButton5.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton5.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton5.getText());
							coOptionButton5.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					case R.id.btncoopt6:
						if (answerBox5.getText().length() == 0) {
							answerBox5.setTag(coOptionButton6.getTag());
							answerBox5.setEnabled(true);
							answerBox5.setText(coOptionButton6.getText());
							coOptionButton6.setVisibility(View.INVISIBLE);
						} else if (answerBox6.getText().length() == 0) {
							answerBox6.setTag(coOptionButton6.getTag());
							answerBox6.setEnabled(true);
							answerBox6.setText(coOptionButton6.getText());
							coOptionButton6.setVisibility(View.INVISIBLE);

						}
						checkAnswer();
						break;
					default:
						break;
				}
			}
		}
	}
}
