package com.ixvemex.english;

import callback.ActivityCallback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback
{
	String[] optionTextsQ,optionTextsR;
	int reviewFlag;
	int adCount;
	EditText answerEditextViewA, answerEditextViewB, answerEditextViewC, answerEditextViewD;
	TextView answerhint;
	Button answerButtonH, answerButtonI, answerButtonJ, answerButtonK;
	Button coButton1, coButton2, coButton3, coButton4, coButton5, coButton6;
	EditText answerBox1,answerBox2;
	Button extraButton;
	String[] options, answerParts;
	String[] answers2;
	String[] uids;
	CheckBox[] checkBoxesU;
	CheckBox[] checkBoxes;
	int multiSelectMode;
	int answerPartCount;
	int correctCount;
	/**
	 * Per option position, -1 marks an option the user did not pick; any other value is an index
	 * into options.
	 */
	int[] answerIndexes;
	int currentIndex = 0;
	String[] questionTypes;
	String mrSelected = "";
	PreferenceHelper helper;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	CountDownTimer countDownTimer;
	// true while the countdown is running
	boolean finished;
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	String[] questionIds;
	String currentDate;
	WaterWaveProgress waterProgress;

	/**
	 * Called when the timer runs out in mode 2. After 100 ms, correct options the user did not
	 * pick turn green. At 2000 ms the next question is shown, so the highlight stays up for about
	 * two seconds.
	 */
	public void revealAnswers() 
	{
		countDownTimer.cancel();
		finished = false;
		Handler handler0 = new Handler();
		handler0.postDelayed(new Runnable() 
		{
			public void run() 
			{
				for (int i = 0; i < correctCount; i++) 
				{
					System.out.println("i = " + i);
					if (answerIndexes[i] == -1) 
					{
						for (int j = 0; j < answerPartCount; j++) 
						{
							if (options[i].equals(answerParts[j])) 
							{
								checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxes[i].setBackgroundResource(0);
							}
						}
					}
				}
			}
		}, 100);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// currentIndex is advanced only here, after the delay, so an earlier delayed step
				// still sees the current question.
				currentIndex = currentIndex + 1;
				showQuestion();
			}
		}, 2000);
	}
	public void submitFourAnswers()
	{
		// expected answers are stored as "a$b$c$d"
		String[] strMulti = answers2[currentIndex].split("\\$");
			// Nothing happens until all four boxes are filled, so callers can invoke this after
			// every tap. Once filled, the boxes are disabled, so the answer is graded and saved
			// only once.
			if (answerEditextViewA.getText().length()!= 0 && answerEditextViewB.getText().length()!= 0
					&& answerEditextViewC.getText().length()!= 0 && answerEditextViewD.getText().length()!= 0)
			{
				answerEditextViewA.setEnabled(false);
				answerEditextViewB.setEnabled(false);
				answerEditextViewC.setEnabled(false);
				answerEditextViewD.setEnabled(false);
				for (int i = 0; i < strMulti.length; i++)
				{
					// Stored as "A$B$C$D" in the same shape as the expected answer, both in memory
					// and in ans_pos.
					optionTextsR[currentIndex]=answerEditextViewA.getText().toString()+"$"+answerEditextViewB.getText().toString()+"$"+answerEditextViewC.getText().toString()+"$"+answerEditextViewD.getText().toString();
				}
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{optionTextsR[currentIndex], uids[currentIndex]});
				// Each slot is compared case-insensitively with the expected part in the same
				// position, so order matters. The expected value must split into at least four
				// parts, or strMulti[1..3] will not exist.
				if (answerEditextViewA.getText().toString().equalsIgnoreCase(strMulti[0])) {
					answerEditextViewA.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditextViewA.setBackgroundResource(R.drawable.iw_rong);
				}

				if (answerEditextViewB.getText().toString().equalsIgnoreCase(strMulti[1])) {
					answerEditextViewB.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditextViewB.setBackgroundResource(R.drawable.iw_rong);
				}

				if (answerEditextViewC.getText().toString().equalsIgnoreCase(strMulti[2])) {
					answerEditextViewC.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditextViewC.setBackgroundResource(R.drawable.iw_rong);
				}
				if (answerEditextViewD.getText().toString().equalsIgnoreCase(strMulti[3])) {
					answerEditextViewD.setBackgroundResource(R.drawable.iw_right);
				} else {
					answerEditextViewD.setBackgroundResource(R.drawable.iw_rong);
				}
				if (answerEditextViewA.getText().toString().equalsIgnoreCase(strMulti[0])
						&& answerEditextViewB.getText().toString().equalsIgnoreCase(strMulti[1])
						&& answerEditextViewC.getText().toString().equalsIgnoreCase(strMulti[2])
						&& answerEditextViewD.getText().toString().equalsIgnoreCase(strMulti[3]))
				{
					database=dbHelper.getWritableDatabase();
					database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				}
				else
				{
					database=dbHelper.getWritableDatabase();
					database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
					answerhint.setVisibility(View.VISIBLE);
					// For an expected "go$went$gone$going" the hint reads
					// "1.go,2.went,3.gone,4.going".
					answerhint.setText("" + 1 + "." + strMulti[0] +","+2+"." + strMulti[1] + "," + 3 + "." + strMulti[2] + ","+4+"."
							+ strMulti[3]);
				}
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						currentIndex = currentIndex + 1;
						showQuestion();
					}
				}, 2000);
			}
			
	}
	/**
	 * Used when the user submits a multi-select answer. It stops the timer, grades the options
	 * after 500 ms, and saves the selection and moves on at 2000 ms.
	 */
	public void submitMultiSelect() 
	{
		waterProgress.setVisibility(View.GONE);
		countDownTimer.cancel();
		finished = false;
		Handler handler0 = new Handler();
		handler0.postDelayed(new Runnable()
		{
			public void run()
			{
				for (int i = 0; i < correctCount; i++) 
				{
					System.out.println("i = " + i);
					// Chosen options turn green if they are among answerParts and red if not.
					// Unchosen correct options only get their text turned green, so their
					// background is left as it was.
					if (answerIndexes[i] != -1)
					{
						boolean anyOneCorrected = false;
						for (int j = 0; j < answerPartCount; j++)
						{
							// A chosen entry looks up its option through answerIndexes[i], but
							// colours checkBoxesU[i] by its own position i.
							if (options[answerIndexes[i]].equals(answerParts[j])) 
							{
								anyOneCorrected = true;
								checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxesU[i].setBackgroundResource(0);
								database=dbHelper.getWritableDatabase();
								// Each chosen option rewrites ques_att for the same uid, so the
								// stored value is whatever the last chosen option examined wrote.
								database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
							}
						}
						if (anyOneCorrected == false)
						{
							checkBoxesU[i].setTextColor(Color.parseColor("#EC3C3C"));
							checkBoxesU[i].setBackgroundResource(0);
							database=dbHelper.getWritableDatabase();
							database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
						}
					} 
					else 
					{
						for (int j = 0; j < answerPartCount; j++)
						{
							if (options[i].equals(answerParts[j])) 
							{
								checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
							}
						}
					}
				}
			}
		}, 500);

		// This runs after the 500 ms colouring step, so the colours show before the next question.
		// currentIndex is only advanced at the end, so uids[currentIndex] still refers to the
		// question just answered.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			public void run() 
			{
				optionTextsQ[currentIndex] = mrSelected;
				database = dbHelper.getWritableDatabase();
				database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{mrSelected, uids[currentIndex]});

				// Each submission adds a new testreview row tagged with the "recount" preference,
				// so repeated runs add rows rather than replacing them.
				int recount = prefs.getInt("recount", 0);
				database = dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("uid", uids[currentIndex]);
				cv.put("clickid", mrSelected);
				cv.put("date", currentDate);
				cv.put("count", recount);
				cv.put("testtype", "daily");
				database.insert("testreview", null, cv);
				System.out.println(uids[currentIndex]+"--"+currentDate+"--"+recount);
				System.out.println("Data added to testreview table");

				// Later steps call getWritableDatabase again to get a usable handle after this
				// close.
				database.close();
				currentIndex = currentIndex + 1;
				showQuestion();
				
			}
		}, 2000);
	}
	/**
	 * Same as revealAnswers, but it works on checkBoxesU and waits 500 ms before colouring.
	 * startCountDown uses it for mode 1.
	 */
	public void revealMissed()
	{
		countDownTimer.cancel();
		finished = false;
		Handler handler0 = new Handler();
		handler0.postDelayed(new Runnable() 
		{
			public void run()
			{
				for (int i = 0; i < correctCount; i++) 
				{
					System.out.println("i = " + i);
					if (answerIndexes[i] == -1) 
					{
						for (int j = 0; j < answerPartCount; j++) 
						{
							if (options[i].equals(answerParts[j])) 
							{
								checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
								checkBoxesU[i].setBackgroundResource(0);
							}
						}
					}
				}
			}
		}, 500);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				currentIndex = currentIndex + 1;
				showQuestion();
			}
		}, 2000);
	}
	/**
	 * A 10 s countdown that ticks every second. Each tick sets finished, which onBackPressed uses
	 * to decide whether to stop it.
	 */
	public void startCountDown()
	{
		countDownTimer = new CountDownTimer(10000, 1000) 
							{
								public void onTick(long millisUntilFinished)
								{
									finished = true;
									if (millisUntilFinished != 0) 
									{
										System.out.println("--- " + millisUntilFinished / 1000);
										waterProgress.setVisibility(View.VISIBLE);
										// Whole seconds left drive the progress view. For example,
										// 7400 ms left gives 7.
										int progressWutnowx = (int) (millisUntilFinished / 1000);
										waterProgress.setProgress(progressWutnowx);
									} else
									{
										onFinish();
									}
								}

								public void onFinish() 
									{
										waterProgress.setVisibility(View.GONE);
										finished = false;
										countDownTimer.cancel();
										// Only modes 1 and 2 reveal answers and move on. Any other
										// value just hides the progress view and stays on the
										// question.
										if (multiSelectMode == 1) 
										{
											revealMissed();
										} 
										else if (multiSelectMode == 2) 
										{
											revealAnswers();
										}
									}
							}.start();
	}

	@Override
	public void onBackPressed() 
	{
		// Without question data there is no timer to stop, but the submit dialog is still shown.
		if (questionTypes != null) 
		{
			// Only IW and MR questions outside review mode run the timer, so only they need it
			// stopped before the submit dialog opens.
			if ((questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR")) && reviewFlag == 0) 
			{
				if (finished) 
				{
					countDownTimer.cancel();
					finished = false;
					waterProgress.setVisibility(View.GONE);

				}
			}
		}
		showSubmitDialog();

	}
	
	public void onClick(View v) 
	{
		// The review flag is re-read on every click. Any nonzero value makes the taps below do
		// nothing.
		reviewFlag = prefs.getInt("review2", 0);
		prefsEditor.commit();

		if (reviewFlag == 0)
		{
			if (questionTypes[currentIndex].equals("MF"))
			{
				switch (v.getId())
				{
				case R.id.btnoption1:
					// The tapped option fills the first empty box in A-to-D order and takes the
					// button's tag with it. When all four are full, the tap changes nothing and
					// the button stays visible.
					if (answerEditextViewA.getText().length() == 0) 
					{
						answerEditextViewA.setTag(answerButtonH.getTag());
						answerEditextViewA.setEnabled(true);
						answerEditextViewA.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					} else if (answerEditextViewB.getText().length() == 0)
					{
						answerEditextViewB.setTag(answerButtonH.getTag());
						answerEditextViewB.setEnabled(true);
						answerEditextViewB.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					} else if (answerEditextViewC.getText().length() == 0)
					{
						answerEditextViewC.setTag(answerButtonH.getTag());
						answerEditextViewC.setEnabled(true);
						answerEditextViewC.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					} else if (answerEditextViewD.getText().length() == 0)
					{
						answerEditextViewD.setTag(answerButtonH.getTag());
						answerEditextViewD.setEnabled(true);
						answerEditextViewD.setText(answerButtonH.getText());
						answerButtonH.setVisibility(View.INVISIBLE);
					}
					// This is called after every tap. It only does work once the fourth box has
					// been filled.
					submitFourAnswers();
					break;

				case R.id.btnoption2:
					if (answerEditextViewA.getText().length() == 0) 
					{
						answerEditextViewA.setTag(answerButtonI.getTag());
						answerEditextViewA.setEnabled(true);
						answerEditextViewA.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					} else if (answerEditextViewB.getText().length() == 0) 
					{
						answerEditextViewB.setTag(answerButtonI.getTag());
						answerEditextViewB.setEnabled(true);
						answerEditextViewB.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					}
					else if (answerEditextViewC.getText().length() == 0) 
					{
						answerEditextViewC.setTag(answerButtonI.getTag());
						answerEditextViewC.setEnabled(true);
						answerEditextViewC.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					}
					else if (answerEditextViewD.getText().length() == 0) 
					{
						answerEditextViewD.setTag(answerButtonI.getTag());
						answerEditextViewD.setEnabled(true);
						answerEditextViewD.setText(answerButtonI.getText());
						answerButtonI.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				case R.id.btnoption3:
					if (answerEditextViewA.getText().length() == 0) 
					{
						answerEditextViewA.setTag(answerButtonJ.getTag());
						answerEditextViewA.setEnabled(true);
						answerEditextViewA.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					}
					else if (answerEditextViewB.getText().length() == 0) 
					{
						answerEditextViewB.setTag(answerButtonJ.getTag());
						answerEditextViewB.setEnabled(true);
						answerEditextViewB.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					} 
					else if (answerEditextViewC.getText().length() == 0)
					{
						answerEditextViewC.setTag(answerButtonJ.getTag());
						answerEditextViewC.setEnabled(true);
						answerEditextViewC.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					}
					else if (answerEditextViewD.getText().length() == 0) 
					{
						answerEditextViewD.setTag(answerButtonJ.getTag());
						answerEditextViewD.setEnabled(true);
						answerEditextViewD.setText(answerButtonJ.getText());
						answerButtonJ.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				case R.id.btnoption4:
					if (answerEditextViewA.getText().length() == 0)
					{
						answerEditextViewA.setTag(answerButtonK.getTag());
						answerEditextViewA.setEnabled(true);
						answerEditextViewA.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					}
					else if (answerEditextViewB.getText().length() == 0)
					{
						answerEditextViewB.setTag(answerButtonK.getTag());
						answerEditextViewB.setEnabled(true);
						answerEditextViewB.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					} else if (answerEditextViewC.getText().length() == 0)
					{
						answerEditextViewC.setTag(answerButtonK.getTag());
						answerEditextViewC.setEnabled(true);
						answerEditextViewC.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					} else if (answerEditextViewD.getText().length() == 0)
					{
						answerEditextViewD.setTag(answerButtonK.getTag());
						answerEditextViewD.setEnabled(true);
						answerEditextViewD.setText(answerButtonK.getText());
						answerButtonK.setVisibility(View.INVISIBLE);
					}
					submitFourAnswers();
					break;

				default:
					break;
				}
			}
			else if (questionTypes[currentIndex].equals("CO"))
			{
				switch (v.getId())
				{
				case R.id.btncoopt1:
					// CO questions have two boxes, filled in order. checkAnswer runs after every
					// tap, whether or not a box was filled.
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton1.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton1.getText());
						coButton1.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton1.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton1.getText());
						coButton1.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;
					
				case R.id.btncoopt2:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton2.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton2.getText());
						coButton2.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton2.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton2.getText());
						coButton2.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;
					
				case R.id.btncoopt3:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton3.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton3.getText());
						coButton3.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton3.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton3.getText());
						coButton3.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;
					
				case R.id.btncoopt4:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton4.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton4.getText());
						coButton4.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton4.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton4.getText());
						coButton4.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;
					
				case R.id.btncoopt5:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton5.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton5.getText());
						coButton5.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton5.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton5.getText());
						coButton5.setVisibility(View.INVISIBLE);
					}
					checkAnswer();
					break;
					
				case R.id.btncoopt6:
					if(answerBox1.getText().length() == 0)
					{
						answerBox1.setTag(coButton6.getTag());
						answerBox1.setEnabled(true);
						answerBox1.setText(coButton6.getText());
						coButton6.setVisibility(View.INVISIBLE);
					}
					else  if(answerBox2.getText().length() == 0)
					{
						answerBox2.setTag(coButton6.getTag());
						answerBox2.setEnabled(true);
						answerBox2.setText(coButton6.getText());
						coButton6.setVisibility(View.INVISIBLE);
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
