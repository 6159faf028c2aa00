package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

public class dailytest extends Activity implements OnClickListener,
        OnTouchListener, ActivityCallback {
	//testing screen
	LinearLayout answerLayout,choiceLayout1;
	LinearLayout choiceLayout3;
    ProgressBar progressBar;
	Button nextButton,actionButton, answerButtonB,answerButtonC,answerButtonD;
	Button answerButtonE;
	int reviewFlag;
	
	TextView headerText,detailText;
	TextView levelText,answerHint;
	int currentIndex = 0;
	String[] headers,questionBodies,contentIds;
	int questionCount;
	String correctAnswer="";
	String mrSelected="";
	String[] optionsData;
	String[] answers2;
	String[] answerPosList;
	int[] attemptStatus;
	String[] uids;
	String[] questionIds;
	String currentLevel;
	String[] questionTypes;
	TextView coPrompt1,coPrompt2;
	Button coButton1,coButton2,coButton3,coButton4,coButton5,coButton6,coButton7;
    LinearLayout mfRowOne,mfRowTwo,mfRowThree;
    TextView answerField,mfHeaderQuestion;
    TextView mfQuestion1,mfQuestion2,mfQuestion3,mfQuestion4;
    Button answerButtonH,answerButtonI,answerButtonJ,answerButtonK;
    EditText answerBox1,answerBox2;
    EditText answerEditA,answerEditB,answerEditC,answerEditD;
    FrameLayout frameLayoutD,frameLayoutE,frameLayoutF,frameFour,frameFive,frameLayoutI;
    FrameLayout frameLayoutJ,frameEight;
    LinearLayout coAnswerLayout;
    
    int clickCount=0;
    int correctCount;
    
	CountDownTimer countDownTimer;
	WaterWaveProgress waterProgress;
	int iwCount=0;
	int loopIndex = 0;
    String[] answerParts, options;
    int answerPartCount;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    int[] answerIndexes;
	
	LinearLayout optionLayoutV;
	CheckBox[] checkBoxes;
	CheckBox[] checkBoxesU;
	PredicateLayoutUser predicateLayout;
	boolean finished;
	int adCount;
	
	int multiSelectMode; 
	
	PreferenceHelper preferenceHelper;
	SharedPreferences prefs; 
	SharedPreferences.Editor prefsEditor;
	

		   
		    /**
		     * Draws the question at currentIndex, or calls showScoreDialog once the index has run
		     * past the end. Views are shared by all question types, so each branch hides the
		     * layouts of the other types and resets state left by the previous question. Every
		     * parallel array must hold at least questionCount entries.
		     */
		    public void showQuestion() {
		    	// Per-question counters start from zero. The multi-select handlers compare them
		    	// with the number of answer parts.
		    	clickCount=0;
		    	iwCount=0;
		    	
		    	waterProgress.setVisibility(View.GONE);
				multiSelectMode=0;
		    	
		        // A timer left running from the previous question is cancelled before this one
		        // starts.
		        if (finished) {
		    	countDownTimer.cancel();
		    	finished=false;
		    }
		        nextButton.setClickable(true);
		        answerButtonE.setClickable(true);
		        if (currentIndex==0) {
		        	answerButtonE.setVisibility(View.INVISIBLE);
				}else{
					answerButtonE.setVisibility(View.VISIBLE);
				}
		        // A review2 value of 0 means answering mode, where taps are scored and stored. Any
		        // other value means review mode, where the correct choice is only highlighted. The
		        // handlers read it again at tap time.
		        reviewFlag = prefs.getInt("review2",0);
				prefsEditor.commit();
		        
		        if (currentIndex==questionCount-1 && reviewFlag==0) {
		        	nextButton.setVisibility(View.VISIBLE);
				}else{
					nextButton.setVisibility(View.VISIBLE);
				}
		        
		        frameEight.setVisibility(View.VISIBLE);
		        
		        
		        // Keeps currentIndex inside 0..questionCount-1. Moving past the last question
		        // steps back to it and calls showScoreDialog instead of drawing. Example: with 10
		        // questions, index 10 goes back to 9 before the dialog.
		        if (currentIndex < 0) {
		            currentIndex = currentIndex + 1;
		            System.out.println("can not move previous");
		        } else if (currentIndex >= questionCount) {
		            currentIndex = currentIndex - 1;
		            System.out.println("can not move next");
		            showScoreDialog();
		        } else {
		        	
		        	database = dbHelper.getReadableDatabase();
					Cursor curs = database.rawQuery("select * from daily_save where uid='"+uids[currentIndex]+"'  " , null);
					if (curs != null) {
						if (curs.getCount() != 0) {
							curs.moveToFirst();
						}
					}
			
					System.out.println("select * from daily_save where uid='"+uids[currentIndex]+"'");
			
					// Every uid is expected to have a daily_save row. The cursor is moved to the
					// first row only when one exists, and these reads need it to be on a row.
					attemptStatus[currentIndex] = curs.getInt(curs.getColumnIndex("ques_att"));
					answerPosList[currentIndex] = curs.getString(curs.getColumnIndex("ans_pos"));
					
					// ques_att 1 means answered right and 2 means answered wrong; both are written
					// by the tap handlers below. Any other value, including the 3 written on
					// display, leads to the answering view. 1 and 2 lead to the read-only view of
					// the stored answer.
					if (attemptStatus[currentIndex]!=1 && attemptStatus[currentIndex]!=2) {
					// not answered yet: show the question for answering
					System.out.println("topic id ----:"+contentIds[currentIndex]);
					
					int review = prefs.getInt("review2",0);
					prefsEditor.commit();
					
					// In answering mode, a question that is shown but not yet answered gets
					// ques_att 3. A later tap overwrites it with 1 or 2. In review mode the row is
					// left as it is.
					if (attemptStatus[currentIndex]!=1 && attemptStatus[currentIndex]!=2 && review==0) {
						database = dbHelper.getWritableDatabase();
						database.execSQL("UPDATE daily_save SET ques_att='3'where uid='"+uids[currentIndex]+"' ;");
						System.out.println("UPDATE daily_save SET ques_att='3'where uid='"+uids[currentIndex]+"' ;");
						
						preferenceHelper.saveValue(dailytest.this, "indpra",preferenceHelper.readValue(dailytest.this, "indpra"));
					}
		          
		            database = dbHelper.getReadableDatabase();
					database.execSQL("UPDATE questiontable SET daily_no='1' WHERE id='"+questionIds[currentIndex]+"';");
					
		            System.out.println("atten----:"+attemptStatus[currentIndex]);
		            // Views are reused from question to question. Dynamic checkboxes are dropped,
		            // and the colour marks and locked state left by the last tap are reset before
		            // the new options are set.
		            predicateLayout.removeAllViews();
		            optionLayoutV.setVisibility(View.VISIBLE);
		            
		            actionButton.setVisibility(View.GONE);
					answerButtonB.setVisibility(View.GONE);
					answerButtonC.setVisibility(View.GONE);
					answerButtonD.setVisibility(View.GONE);
		
					actionButton.setBackgroundResource(R.drawable.listback_2);
					answerButtonB.setBackgroundResource(R.drawable.listback_2);
					answerButtonC.setBackgroundResource(R.drawable.listback_2);
					answerButtonD.setBackgroundResource(R.drawable.listback_2);
					
					actionButton.setClickable(true);
					answerButtonB.setClickable(true);
					answerButtonC.setClickable(true);
					answerButtonD.setClickable(true);
					
		            // Example: the third of 10 questions shows "3/10" and sets the bar to 3 of 10.
		            levelText.setText((currentIndex + 1) + "/" + questionCount);
					progressBar.setMax(questionCount);
					progressBar.setProgress(currentIndex + 1);
		
		            currentLevel = questionTypes[currentIndex];
		
		            if (currentLevel.equals("TF")) {
		                
		                frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		                
		                // Options are stored in one string with "$" between them. For example
		                // "True$False" fills the two buttons. At least two parts are needed.
		                String[] mMatrixRows = optionsData[currentIndex].split("\\$");
		                int mTotalRows = mMatrixRows.length;
		
		                actionButton.setVisibility(View.VISIBLE);
		                answerButtonB.setVisibility(View.VISIBLE);
		
		                choiceLayout1.setVisibility(View.VISIBLE);
		                answerLayout.setVisibility(View.VISIBLE);
		
		                headerText.setText(headers[currentIndex]);
		                detailText.setText(questionBodies[currentIndex]);
		
		                actionButton.setText(mMatrixRows[0]);
		                answerButtonB.setText(mMatrixRows[1]);
		                
		                // In review mode the button whose text matches the answer, ignoring case,
		                // is highlighted at once. Taps then do nothing because each handler checks
		                // the flag.
		                if (reviewFlag!=0) {
		                	String subAns = answers2[currentIndex];
							if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
								answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
					        	actionButton.setBackgroundResource(R.drawable.iw_right);
					        }
		                }
		                
		                actionButton.setOnClickListener(new OnClickListener() {
		                    public void onClick(View v) {
		                    	
		                    	// The mode is read again at tap time, so a handler set up earlier
		                    	// follows the current setting.
		                    	reviewFlag = prefs.getInt("review2",0);
								prefsEditor.commit();
		                    	if (reviewFlag==0) {
									
			                        // Both choices and both navigation buttons are locked until
			                        // the delayed step calls showQuestion again, which makes them
			                        // clickable. Without the lock, a second tap within the 1500 ms
			                        // would write ques_att and ans_pos a second time and post
			                        // another step, so currentIndex would advance twice and one
			                        // question would be skipped.
			                        actionButton.setClickable(false);
									answerButtonB.setClickable(false);
									
									nextButton.setClickable(false);
									answerButtonE.setClickable(false);
			
			                        // Right or wrong is decided by comparing the answer with the
			                        // tapped button's label, ignoring case. Two options whose
			                        // labels differ only in case would both count as right.
			                        String subAns = answers2[currentIndex];
			                        if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
			                            actionButton.setBackgroundResource(R.drawable.iw_right);
			                            // After 1500 ms the next question is drawn. The delay
			                            // leaves the right and wrong marks on screen for that
			                            // time. On the last question currentIndex becomes
			                            // questionCount, and showQuestion turns that into the
			                            // score dialog.
			                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
										@Override
										public void run() {
											currentIndex++;
										
											showQuestion();
										}
									},1500);
			                            
				                        database = dbHelper.getWritableDatabase();
										// This write and the ans_pos write below run straight
										// away, while the posted step waits 1500 ms before it
										// increments currentIndex. So uids[currentIndex] still
										// names the question that was tapped. If the writes moved
										// into the Runnable after currentIndex++, the result would
										// be stored against the next question's row.
										database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
			                            
			                        } else {
			                            // On a wrong pick the tapped button is marked wrong, and
			                            // the other button is marked right when it holds the
			                            // answer.
			                            actionButton.setBackgroundResource(R.drawable.iw_rong);
			                           
										if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
											answerButtonB.setBackgroundResource(R.drawable.iw_right);
								         } 
										new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
										
										database = dbHelper.getWritableDatabase();
										// ques_att 2 records a wrong answer; the answered view
										// reads it back.
										database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
			                        }
			                        database = dbHelper.getWritableDatabase();
									// ans_pos stores which button was tapped, 1 for the first and
									// 2 for the second. The answered view marks that position.
									database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");
			                        
								}	
		                    }
		                });
		
		                answerButtonB.setOnClickListener(new OnClickListener() {
		                    public void onClick(View v) {
		                    	reviewFlag = prefs.getInt("review2",0);
								prefsEditor.commit();
		                    	if (reviewFlag==0) {
			                        actionButton.setClickable(false);
									answerButtonB.setClickable(false);
			                        
			                        nextButton.setClickable(false);
									answerButtonE.setClickable(false);
			
			                        String subAns = answers2[currentIndex];
			                        if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
			                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
			                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
										@Override
										public void run() {
											currentIndex++;
											showQuestion();
										}
									},1500);
				                     
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
										
			                        } else {
			                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);
			                           
										if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
											actionButton.setBackgroundResource(R.drawable.iw_right);
								         } 
										new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
										
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
			                        }
			                        database = dbHelper.getWritableDatabase();
									// Position 2 records a tap on the second button.
									database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");
			                        
								}
		                    }
		                });
		
		
		            } else if (currentLevel.equals("MC")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		            	
		            	
		                String[] mMatrixRows = optionsData[currentIndex].split("\\$");
		                int mTotalRows = mMatrixRows.length;
		
		                int nTextLen = questionBodies[currentIndex].length();
		                optionLayoutV.setVisibility(View.GONE);
		
		                // Only 2 or 4 options are laid out. Any other count leaves every choice
		                // button hidden, because all four were set GONE above.
		                if (mTotalRows == 2) {
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		
		                    // An empty question body hides the text area, leaving only the header
		                    // and the choices.
		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }
		
		                    headerText.setText(headers[currentIndex]);
		                    detailText.setText(questionBodies[currentIndex]);
		
		                    actionButton.setText(mMatrixRows[0]);
		                    answerButtonB.setText(mMatrixRows[1]);
		                    
		                    
		                    if (reviewFlag!=0) {
		                    	String subAns = answers2[currentIndex];
								if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }
		
		                    // This handler and the three below follow the TF pattern: lock, mark,
		                    // write ques_att and ans_pos at once, then go on after 1500 ms.
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
										
				                        String subAns = answers2[currentIndex];
				                        if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                          
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);
				                            
											if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
											
											database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                           
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");
										
									}
		                        }
		                    });
		
		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);
				                         
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } 
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
											
											database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		                } else if (mTotalRows == 4) {
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);
		
		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }
		
		                    headerText.setText(headers[currentIndex]);
		                    detailText.setText(questionBodies[currentIndex]);
		
		                    actionButton.setText(mMatrixRows[0]);
		                    answerButtonB.setText(mMatrixRows[1]);
		                    answerButtonC.setText(mMatrixRows[2]);
		                    answerButtonD.setText(mMatrixRows[3]);
		                    
		                    // The review highlight stops at the first button whose text matches,
		                    // ignoring case.
		                    if (reviewFlag!=0) {
		                    	String subAns = answers2[currentIndex];
								if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
						        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
						        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }
		
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        // All four choices are locked, not only the two shared
				                        // with the two-option case.
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);
				                          
											// On a wrong pick the first other button holding the
											// answer is marked right. If none matches, only the
											// wrong mark shows.
											if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");
				                        
									}
				
		                        }
		                    });
		
		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);
				                           
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                      
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		
		                    answerButtonC.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_rong);
				                            
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										// Position 3 records a tap on the third button.
										database.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		
		                    answerButtonD.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_rong);
				                           
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										// Position 4 records a tap on the fourth button.
										database.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"+uids[currentIndex]+"';");
				                        
									}
		                        }
		                    });
		                }
		            }
		
		            else if (currentLevel.equals("MR")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);
		                
		                // For MR, the options come from the question body, not from the options
		                // column. Answer parts come from the answer, also separated by "$".
		                // Example: body "a$b$c$d" with answer "b$d" gives four boxes and closes
		                // the question after the second selection.
		                options = questionBodies[currentIndex].split("\\$");
		                // This holds the number of options shown, not a count of right answers.
		                correctCount = options.length;
		                System.out.println("IW----Questions lenth----:"+correctCount);
		                answerParts = answers2[currentIndex].split("\\$");
		                answerPartCount = answerParts.length;
		                System.out.println("IW Ans Le-----"+answerPartCount);
		
		                headerText.setText(headers[currentIndex]);
		                // The timer runs only in answering mode, and only when none is flagged as
		                // running.
		                if (reviewFlag==0) {
		                	if (!finished) {
		                        startTimer();
		                        waterProgress.setVisibility(View.VISIBLE);
							}
							
						}
		               
		                
		                // 1 marks an MR question and 2 an IW question; other types leave 0 from
		                // the reset at the top.
		                multiSelectMode=1;
						
						// The array has 100 slots, so a question may have at most 100 options.
						checkBoxesU = new CheckBox[100];
						answerIndexes = new int[correctCount];
						for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
							// -1 marks an option as not selected; a selected option holds its own
							// index.
							answerIndexes[loopIndex] = -1;
							checkBoxesU[loopIndex] = new CheckBox(this);
							checkBoxesU[loopIndex].setText(" "+options[loopIndex]);
							checkBoxesU[loopIndex].setPadding(0, 8, 0, 8);
							// The tag carries the option's index back to the click handler.
							checkBoxesU[loopIndex].setTag(loopIndex);
							checkBoxesU[loopIndex].setTextColor(Color.BLACK);

							checkBoxesU[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxesU[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxesU[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxesU[loopIndex].setChecked(false);
							// In review mode the activity itself stays the click listener. In
							// answering mode it is replaced just below by a per-box handler.
							checkBoxesU[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxesU[loopIndex]);
							// The selection string is emptied before any tap can add to it.
							mrSelected = "";
					       
							reviewFlag = prefs.getInt("review2",0);
							prefsEditor.commit();
							if (reviewFlag==0) {
								checkBoxesU[loopIndex].setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// The flag is false by the time of the second test, so
										// every tap calls startTimer and shows the progress view
										// again.
										if (finished) {
				                   			countDownTimer.cancel();
											finished=false;
				                   		}
										
				                   		if (!finished) {
				                   			startTimer();
				                   			waterProgress.setVisibility(View.VISIBLE);
			                   		}
				           
					                      int selected = (Integer) v.getTag();
					                      
					                      // A tap on an unselected box selects it and appends
					                      // ",index" to mrSelected, e.g. ",1,3" after taps on
					                      // options 1 and 3. A tap on a selected box clears it and
					                      // lowers the count. The string keeps the earlier entry
					                      // either way.
					                      if (answerIndexes[selected] == -1) {
					                    	  clickCount++;
					                    	  System.out.println("cnt----"+clickCount);
												mrSelected = mrSelected+","+selected;
				                          	  	answerIndexes[selected] = selected;
				                          	  	checkBoxesU[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);
				                          	  	// The question closes as soon as the number of
				                          	  	// selected boxes equals the number of answer parts,
				                          	  	// whether or not the picks are right. Every box is
				                          	  	// locked and navigation is blocked before showResult
				                          	  	// runs.
				                          	  	if (clickCount == answerPartCount) {
				                          	  	for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
				                          	  		checkBoxesU[loopIndex].setEnabled(false);
												}
				                          	  	nextButton.setClickable(false);
												answerButtonE.setClickable(false);
				                          	  	
				                          	  // The counter, progress view and timer are reset
				                          	  // before showResult, so nothing from this question
				                          	  // carries over.
				                          	  clickCount=0;
												waterProgress.setVisibility(View.GONE);
												countDownTimer.cancel();
												finished=false;
												showResult();
				                          	  	}
				                          } else {
				                        	checkBoxesU[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
				                            answerIndexes[selected] = -1;
				                            clickCount--;
				                          }
									}
								});
							}else{
								// This review pass runs inside the option loop, once per created
								// box. Entries of answerIndexes past the current pass still hold
								// the int default 0, not -1, so they are skipped and their null
								// slots in checkBoxesU are never touched. By the final pass every
								// option has been compared with every answer part. Matching is
								// exact and case-sensitive here, unlike the single-choice types.
								for (int i = 0; i < correctCount; i++) {
									if (answerIndexes[i] == -1) {
										for (int j = 0; j < answerPartCount; j++) {
											if (options[i].equals(answerParts[j])) {
												// Options that match an answer part take the
												// right-answer colour; nothing is selectable in this
												// mode.
												checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
											} 
										}
									}
								}
							}
						}
		            }
		
		            else if (currentLevel.equals("FB")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		            	
		            	// Fill-in-the-blank always shows the sentence area, with the blank marker
		            	// removed.
		            	answerLayout.setVisibility(View.VISIBLE);
		                String[] fillTheBlankOptions = optionsData[currentIndex].split("\\$");
		                int totalOptions = fillTheBlankOptions.length;
		
		                // As with MC, only 2 or 4 options are laid out.
		                if (totalOptions == 2) {
		
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    choiceLayout1.setVisibility(View.VISIBLE);
		
		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    // The "$" that marks the blank is shown as a space. Example: "She $ to
		                    // school" displays as "She   to school".
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);
		
		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);
		                    
		                    if (reviewFlag!=0) {
		                    	String subAns = answers2[currentIndex];
								if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }
		
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
										
				                        String subAns = answers2[currentIndex];
				                        if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);
				                            
											if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } 
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                   
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		
		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);
				                        
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		                } else if (totalOptions == 4) {
		
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		                    answerLayout.setVisibility(View.VISIBLE);
		
		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);
		
		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);
		                    answerButtonC.setText(fillTheBlankOptions[2]);
		                    answerButtonD.setText(fillTheBlankOptions[3]);
		                    
		                    if (reviewFlag!=0) {
		                    	String subAns2 = answers2[currentIndex];
								if (subAns2.equalsIgnoreCase(answerButtonB.getText().toString())) {
									answerButtonB.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns2.equalsIgnoreCase(actionButton.getText().toString())) {
						        	actionButton.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns2.equalsIgnoreCase(answerButtonC.getText().toString())) {
						        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
						        } else if (subAns2.equalsIgnoreCase(answerButtonD.getText().toString())) {
						        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
						        }
		                    }
		                    
		                    actionButton.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				
				                        String subAns = answers2[currentIndex];
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
				                            actionButton.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                       
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            actionButton.setBackgroundResource(R.drawable.iw_rong);
				                         
											if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
												answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='1' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		
		                    answerButtonB.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				                        
				                        String subAns = answers2[currentIndex];
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonB.setBackgroundResource(R.drawable.iw_rong);
				                           
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='2' where uid='"+uids[currentIndex]+"';");
				                      
									}
		                        }
		                    });
		
		                    answerButtonC.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				                        
				                        String subAns = answers2[currentIndex];
				                        
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonC.setBackgroundResource(R.drawable.iw_rong);
				                           
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
									        	answerButtonD.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='3' where uid='"+uids[currentIndex]+"';");
				                        
									}
		                        }
		                    });
		
		                    answerButtonD.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                        	reviewFlag = prefs.getInt("review2",0);
									prefsEditor.commit();
		                        	if (reviewFlag==0) {
				                        actionButton.setClickable(false);
										answerButtonB.setClickable(false);
										answerButtonC.setClickable(false);
										answerButtonD.setClickable(false);
				                        
				                        String subAns = answers2[currentIndex];
				                        nextButton.setClickable(false);
										answerButtonE.setClickable(false);
				                        
				                        if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_right);
				                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
											@Override
											public void run() {
												currentIndex++;
												showQuestion();
											}
										},1500);
				                           
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='1' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        } else {
				                            answerButtonD.setBackgroundResource(R.drawable.iw_rong);
				                           
											if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
												actionButton.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
									        	answerButtonB.setBackgroundResource(R.drawable.iw_right);
									        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
									        	answerButtonC.setBackgroundResource(R.drawable.iw_right);
									        }
											new Handler(Looper.myLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													currentIndex++;
													showQuestion();
												}
											},1500);
				                            
					                        database = dbHelper.getWritableDatabase();
											database.execSQL("UPDATE daily_save SET ques_att='2' where uid='"+uids[currentIndex]+"' ;");
				                            
				                        }
				                        database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE daily_save SET ans_pos='4' where uid='"+uids[currentIndex]+"';");
				                       
									}
		                        }
		                    });
		                }
		            }
		
		            else if (currentLevel.equals("IW")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);
		                
		                // IW is built like MR, but it fills checkBoxes, counts in iwCount,
		                // collects picks in correctAnswer, and closes with checkAnswers.
		                options = questionBodies[currentIndex].split("\\$");
		                correctCount = options.length;
		                System.out.println("IW----Questions lenth----:"+correctCount);
		                answerParts = answers2[currentIndex].split("\\$");
		                answerPartCount = answerParts.length;
		                
		                System.out.println("IW Ans Le-----"+answerPartCount);
		
		                headerText.setText(headers[currentIndex]);
		                
		                if (reviewFlag==0) {
		                	if (!finished) {
		                        startTimer();
		                        waterProgress.setVisibility(View.VISIBLE);
							}
							
						}
		               
		                
		                multiSelectMode=2;
						
						// The same 100-option limit as MR applies.
						checkBoxes = new CheckBox[100];
						answerIndexes = new int[correctCount];
						for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
							answerIndexes[loopIndex] = -1;
							checkBoxes[loopIndex] = new CheckBox(this);
							checkBoxes[loopIndex].setText(" "+options[loopIndex]);
							checkBoxes[loopIndex].setPadding(0, 8, 0, 8);
							checkBoxes[loopIndex].setTag(loopIndex);
							checkBoxes[loopIndex].setTextColor(Color.BLACK);

							checkBoxes[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxes[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxes[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxes[loopIndex].setChecked(false);
							checkBoxes[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxes[loopIndex]);
							// The pick string is emptied before any tap can add to it; entries
							// look like ",0,2".
							correctAnswer = "";
					       
							reviewFlag = prefs.getInt("review2",0);
							prefsEditor.commit();
							if (reviewFlag==0) {
								checkBoxes[loopIndex].setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (finished) {
				                   			countDownTimer.cancel();
											finished=false;
				                   		}
										
				                   		if (!finished) {
				                   			startTimer();
				                   			waterProgress.setVisibility(View.VISIBLE);
			                   		}
				           
					                      int selected = (Integer) v.getTag();
					                      
					                      if (answerIndexes[selected] == -1) {
					                    	  iwCount++;
					                    	  
												correctAnswer = correctAnswer+","+selected;
												System.out.println("iw stored----"+correctAnswer);
				                          	  	answerIndexes[selected] = selected;
				                          	  	checkBoxes[(int) v.getTag()].setBackgroundResource(R.drawable.iw_click);
				                          	  	// The question closes when the count of selected
				                          	  	// boxes reaches the number of answer parts, as in
				                          	  	// MR.
				                          	  	if (iwCount == answerPartCount) {
				                          	  	for (loopIndex = 0; loopIndex < correctCount; loopIndex++) {
				                          	  		checkBoxes[loopIndex].setEnabled(false);
												}
				                          	  	nextButton.setClickable(false);
												answerButtonE.setClickable(false);
				                          	  	iwCount=0;
												waterProgress.setVisibility(View.GONE);
												countDownTimer.cancel();
												finished=false;
												checkAnswers();
				                          	  	}
				                          } else {
				                        	checkBoxes[(int) v.getTag()].setBackgroundResource(R.drawable.transparentshape);
				                            answerIndexes[selected] = -1;
				                            iwCount--;
				                          }
									}
								});
							}else{
								// As in MR, only boxes created so far are visited, because later
								// entries of answerIndexes are still 0.
								for (int i = 0; i < correctCount; i++) {
									if (answerIndexes[i] == -1) {
										for (int j = 0; j < answerPartCount; j++) {
											if (options[i].equals(answerParts[j])) {
												checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
											} 
										}
									}
								}
							}
						}
		            }
		
		            else if (currentLevel.equals("MF")) {
		            	
		            	mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		            	
			            choiceLayout1.setVisibility(View.GONE);
			            choiceLayout3.setVisibility(View.GONE);
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		
		                // MF needs at least four "$"-separated parts in both the options column
		                // and the body. Body parts fill the four question rows and option parts
		                // fill the four buttons.
		                String[] mMatrixOperands = optionsData[currentIndex].split("\\$");
		                int mTotalOperands = mMatrixOperands.length;
		                System.out.println("mf------"+mTotalOperands);
		                String[] mMatrixOperators =questionBodies[currentIndex].split("\\$");
		                int numberOfRows = mMatrixOperators.length;
		
		                headerText.setText(headers[currentIndex]);
		                
		                frameLayoutJ.setVisibility(View.VISIBLE);
			            answerField.setText("Answer");
			            mfHeaderQuestion.setText("Question");
			            frameLayoutD.setVisibility(View.VISIBLE);
			            frameLayoutE.setVisibility(View.VISIBLE);
			            frameLayoutF.setVisibility(View.VISIBLE);
			            frameFour.setVisibility(View.VISIBLE);
			            frameFive.setVisibility(View.VISIBLE);
			            frameLayoutI.setVisibility(View.VISIBLE);
			            
			            mfQuestion1.setVisibility(View.VISIBLE);
			            mfQuestion2.setVisibility(View.VISIBLE);
			            mfQuestion3.setVisibility(View.VISIBLE);
			            mfQuestion4.setVisibility(View.VISIBLE);
			            answerButtonH.setVisibility(View.VISIBLE);
			            answerButtonI.setVisibility(View.VISIBLE);
			            answerButtonJ.setVisibility(View.VISIBLE);
			            answerButtonK.setVisibility(View.VISIBLE);
			            answerEditA.setVisibility(View.VISIBLE);
			            answerEditB.setVisibility(View.VISIBLE);
			            answerEditC.setVisibility(View.VISIBLE);
			            answerEditD.setVisibility(View.VISIBLE);
			            // The hint stays hidden while answering; the answered view shows it after
			            // a mismatch.
			            answerHint.setVisibility(View.GONE);
			            // The four entry fields are emptied, untagged and given the neutral
			            // background, so nothing is left from an earlier MF question.
			            answerEditA.setText("");
			            answerEditB.setText("");
			            answerEditC.setText("");
			            answerEditD.setText("");
			            
			            answerEditA.setTag("");
			            answerEditB.setTag("");
			            answerEditC.setTag("");
			            answerEditD.setTag("");
			            
			            answerEditA.setBackgroundResource(R.drawable.iw_click);
			            answerEditB.setBackgroundResource(R.drawable.iw_click);
			            answerEditC.setBackgroundResource(R.drawable.iw_click);
			            answerEditD.setBackgroundResource(R.drawable.iw_click);
					
					mfQuestion1.setText(mMatrixOperators[0]);
					mfQuestion2.setText(mMatrixOperators[1]);
					mfQuestion3.setText(mMatrixOperators[2]);
					mfQuestion4.setText(mMatrixOperators[3]);
					answerButtonH.setText(mMatrixOperands[0]);
					answerButtonI.setText(mMatrixOperands[1]);
					answerButtonJ.setText(mMatrixOperands[2]);
					answerButtonK.setText(mMatrixOperands[3]);
					
		            } else if (currentLevel.equals("CO")) {
		            	
		            	predicateLayout.setVisibility(View.GONE);
				        optionLayoutV.setVisibility(View.GONE);
		            	choiceLayout1.setVisibility(View.GONE);
			            choiceLayout3.setVisibility(View.GONE);
			            answerLayout.setVisibility(View.GONE);
			        	frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		                
		                // All six CO option buttons start hidden. Only those needed for 3 or 6
		                // options are shown again below.
		                coButton1.setVisibility(View.GONE);
		                coButton2.setVisibility(View.GONE);
		                coButton3.setVisibility(View.GONE);
		                coButton4.setVisibility(View.GONE);
		                coButton5.setVisibility(View.GONE);
		                coButton6.setVisibility(View.GONE);
		                
		                 headerText.setText(headers[currentIndex]);
		                 
		                 // The body must have at least two "$"-separated parts, one for each
		                 // prompt.
		                 String[] coQuestionArray = questionBodies[currentIndex].split("\\$");
		                 coPrompt1.setText(coQuestionArray[0]);
		                 coPrompt2.setText(coQuestionArray[1]);
		                 
		                 String[] coOptionArray = optionsData[currentIndex].split("\\$");
		                 int coTotalOperands = coOptionArray.length;
		                 
		                 // 3 options fill two rows and keep the third row's space with INVISIBLE.
		                 // 6 options fill all three rows. Other counts show no option rows.
		                 if (coTotalOperands == 3) {
		                	 mfRowOne.setVisibility(View.VISIBLE);
				             mfRowTwo.setVisibility(View.VISIBLE);
				             mfRowThree.setVisibility(View.INVISIBLE);
				             coAnswerLayout.setVisibility(View.VISIBLE);
				             
		                	 answerBox1.setVisibility(View.GONE);
				             answerBox2.setVisibility(View.GONE);
				             
				             // The number of "$"-separated answer parts decides how many answer
				             // boxes appear. Example: "went$gone" shows two boxes.
				             String[] coAnswerArray = answers2[currentIndex].split("\\$");
				             int coAnsLen = coAnswerArray.length;
				             
				             if (reviewFlag==0) {
				            	 
				            	 String[] coReviewArray = answers2[currentIndex].split("\\$");
							        int coReviewLen = coReviewArray.length;
							     
							        if (coReviewLen==1) {
										if (answerBox1.getText().length()!=0) {
											answerBox1.setEnabled(false);
											answerBox1.setFocusable(false);
											
											if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
												answerBox1.setBackgroundResource(R.drawable.iw_right);
									        }else{
									        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
									        }
										}
									}else if (coReviewLen==2) {
										if (answerBox1.getText().length()!= 0 && answerBox2.getText().length()!= 0) {
											answerBox1.setEnabled(false);
											answerBox2.setEnabled(false);
											answerBox1.setFocusable(false);
											answerBox2.setFocusable(false);
											
											if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
												answerBox1.setBackgroundResource(R.drawable.iw_right);
									        }else{
									        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
									        }
											if (answerBox2.getText().toString().equalsIgnoreCase(coReviewArray[1])) {
												answerBox2.setBackgroundResource(R.drawable.iw_right);
									        }else{
									        	answerBox2.setBackgroundResource(R.drawable.iw_rong);
									        }
											
										}
									}
							        
				             }
				             
				             // The boxes start empty, untagged and unfocusable.
				             if (coAnsLen==1) {
				            	 answerBox1.setVisibility(View.VISIBLE);
				            	 answerBox1.setBackgroundResource(R.drawable.iw_click);
								 answerBox1.setText("");
								 answerBox1.setTag("");
					             answerBox1.setFocusable(false);
		             } else if (coAnsLen == 2) {
		            	    answerBox1.setVisibility(View.VISIBLE);
		            	    answerBox2.setVisibility(View.VISIBLE);
		            	    answerBox1.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox2.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox1.setText("");
		            	    answerBox2.setText("");
		            	    answerBox1.setTag("");
		            	    answerBox2.setTag("");
		            	    answerBox1.setFocusable(false);
		            	    answerBox2.setFocusable(false);
		            	}
		                     
		                     coButton1.setVisibility(View.VISIBLE);
		                     coButton2.setVisibility(View.VISIBLE);
		                     coButton3.setVisibility(View.VISIBLE);
		                    // Labels are cleared before being set, so a failed index read leaves
		                    // no stale text from the last question.
		                    coButton1.setText("");
		                    coButton2.setText("");
		                    coButton3.setText("");
		                    coButton1.setText(coOptionArray[0]);
			                coButton2.setText(coOptionArray[1]);
			                coButton3.setText(coOptionArray[2]);
			                
		                 } else if (coTotalOperands == 6) {
		                	 mfRowOne.setVisibility(View.VISIBLE);
				             mfRowTwo.setVisibility(View.VISIBLE);
				             mfRowThree.setVisibility(View.VISIBLE);
				             coAnswerLayout.setVisibility(View.VISIBLE);
				             
				             answerBox1.setVisibility(View.GONE);
				             answerBox2.setVisibility(View.GONE);
		                     
				             String[] coAnswerArray = answers2[currentIndex].split("\\$");
				             int coAnsLen = coAnswerArray.length;
				             
				          if (reviewFlag==0) {
				            	 
				             String[] coReviewArray = answers2[currentIndex].split("\\$");
						        int coReviewLen = coReviewArray.length;
						     
						        if (coReviewLen==1) {
									if (answerBox1.getText().length()!=0) {
										answerBox1.setEnabled(false);
										answerBox1.setFocusable(false);
										
										if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
											answerBox1.setBackgroundResource(R.drawable.iw_right);
								        }else{
								        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
								        }
									}
								}else if (coReviewLen==2) {
									if (answerBox1.getText().length()!= 0 && answerBox2.getText().length()!= 0) {
										answerBox1.setEnabled(false);
										answerBox2.setEnabled(false);
										answerBox1.setFocusable(false);
										answerBox2.setFocusable(false);
										
										if (answerBox1.getText().toString().equalsIgnoreCase(coReviewArray[0])) {
											answerBox1.setBackgroundResource(R.drawable.iw_right);
								        }else{
								        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
								        }
										if (answerBox2.getText().toString().equalsIgnoreCase(coReviewArray[1])) {
											answerBox2.setBackgroundResource(R.drawable.iw_right);
								        }else{
								        	answerBox2.setBackgroundResource(R.drawable.iw_rong);
								        }
										
									}
								}
						        
				             }
				             
				             if (coAnsLen==1) {
				            	 answerBox1.setVisibility(View.VISIBLE);
				            	 answerBox1.setBackgroundResource(R.drawable.iw_click);
								 answerBox1.setText("");
								 answerBox1.setTag("");
					             answerBox1.setFocusable(false);
		             } else if (coAnsLen == 2) {
		            	    answerBox1.setVisibility(View.VISIBLE);
		            	    answerBox2.setVisibility(View.VISIBLE);
		            	    answerBox1.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox2.setBackgroundResource(R.drawable.iw_click);
		            	    answerBox1.setText("");
		            	    answerBox2.setText("");
		            	    answerBox1.setTag("");
		            	    answerBox2.setTag("");
		            	    answerBox1.setFocusable(false);
		            	    answerBox2.setFocusable(false);
		            	}
		                     
		                     coButton1.setVisibility(View.VISIBLE);
		                     coButton2.setVisibility(View.VISIBLE);
		                     coButton3.setVisibility(View.VISIBLE);
		                     coButton4.setVisibility(View.VISIBLE);
				    		 coButton5.setVisibility(View.VISIBLE);
				    		 coButton6.setVisibility(View.VISIBLE);
				    		 
		                    coButton1.setText("");
		                    coButton2.setText("");
		                    coButton3.setText("");
		                    coButton4.setText("");
		                    coButton5.setText("");
		                    coButton6.setText("");
		                    
		                    coButton1.setText(coOptionArray[0]);
			                coButton2.setText(coOptionArray[1]);
			                coButton3.setText(coOptionArray[2]);
			                coButton4.setText(coOptionArray[3]);
			                coButton5.setText(coOptionArray[4]);
			                coButton6.setText(coOptionArray[5]);
		                 }
		                 
		            }
		        	}else{
		        	// answered before: show the stored choice next to the correct one
		        	System.out.println("topic id ----:"+contentIds[currentIndex]);
		        	
		        	predicateLayout.removeAllViews();
		            predicateLayout.setVisibility(View.GONE);
		            optionLayoutV.setVisibility(View.GONE);
		            
		            choiceLayout1.setVisibility(View.GONE);
		            actionButton.setVisibility(View.GONE);
					answerButtonB.setVisibility(View.GONE);
					answerButtonC.setVisibility(View.GONE);
					answerButtonD.setVisibility(View.GONE);
		
					actionButton.setBackgroundResource(R.drawable.listback_2);
					answerButtonB.setBackgroundResource(R.drawable.listback_2);
					answerButtonC.setBackgroundResource(R.drawable.listback_2);
					answerButtonD.setBackgroundResource(R.drawable.listback_2);
					
					// Locked so a question already answered cannot be answered again.
					actionButton.setClickable(false);
					answerButtonB.setClickable(false);
					answerButtonC.setClickable(false);
					answerButtonD.setClickable(false);
					
		            levelText.setText((currentIndex + 1) + "/" + questionCount);
					progressBar.setMax(questionCount);
					progressBar.setProgress(currentIndex + 1);
		
		            // The layout is chosen by the stored question type. The codes used are TF, MC,
		            // MR, FB, IW, MF and CO; any other code leaves the view as reset above.
		            currentLevel = questionTypes[currentIndex];
		
		            if (currentLevel.equals("TF")) {
		                
		                frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		                
		                String[] mMatrixRows = optionsData[currentIndex].split("\\$");
		                int mTotalRows = mMatrixRows.length;
		
		                actionButton.setVisibility(View.VISIBLE);
		                answerButtonB.setVisibility(View.VISIBLE);
		
		                choiceLayout1.setVisibility(View.VISIBLE);
		                answerLayout.setVisibility(View.VISIBLE);
		
		                headerText.setText(headers[currentIndex]);
		                detailText.setText(questionBodies[currentIndex]);
		
		                actionButton.setText(mMatrixRows[0]);
		                answerButtonB.setText(mMatrixRows[1]);
		                
		                // The stored pick is marked wrong first, and the correct button is marked
		                // right afterwards. When the pick was correct, the second mark overwrites
		                // the first on the same button. Example: ans_pos "2" with answer equal to
		                // B's text leaves B marked right. Positions are 1 for actionButton, 2 for
		                // B, 3 for C and 4 for D.
		                if (answerPosList[currentIndex].equals("1")) {
							actionButton.setBackgroundResource(R.drawable.iw_rong);
				        } else if (answerPosList[currentIndex].equals("2")) {
				        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
				        }
		                String subAns = answers2[currentIndex];
		                if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
				            actionButton.setBackgroundResource(R.drawable.iw_right);
				        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
				            answerButtonB.setBackgroundResource(R.drawable.iw_right);
				        }
		                
		            } else if (currentLevel.equals("MC")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		            	
		                String[] mMatrixRows = optionsData[currentIndex].split("\\$");
		                int mTotalRows = mMatrixRows.length;
		
		                int nTextLen = questionBodies[currentIndex].length();
		
		                // Only 2 or 4 options are shown; the marking order matches the TF case.
		                if (mTotalRows == 2) {
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		
		                    headerText.setText(headers[currentIndex]);
		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }
		                    detailText.setText(questionBodies[currentIndex]);
		
		                    actionButton.setText(mMatrixRows[0]);
		                    answerButtonB.setText(mMatrixRows[1]);
		                    
		                    if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        }
		                    String subAns = answers2[currentIndex];
			                if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        }
		
		                } else if (mTotalRows == 4) {
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);
		
		                    if (nTextLen > 0) {
		                        answerLayout.setVisibility(View.VISIBLE);
		                    } else {
		                        answerLayout.setVisibility(View.GONE);
		                    }
		
		                    headerText.setText(headers[currentIndex]);
		                    detailText.setText(questionBodies[currentIndex]);
		
		                    actionButton.setText(mMatrixRows[0]);
		                    answerButtonB.setText(mMatrixRows[1]);
		                    answerButtonC.setText(mMatrixRows[2]);
		                    answerButtonD.setText(mMatrixRows[3]);
		                    
		                    // With four options, ans_pos 1 to 4 marks the tapped button wrong
		                    // before the correct one is marked right.
		                    if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("3")) {
					        	answerButtonC.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("4")) {
					        	answerButtonD.setBackgroundResource(R.drawable.iw_rong);
					        }
		                    String subAns = answers2[currentIndex];
			                if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
					            answerButtonC.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
					            answerButtonD.setBackgroundResource(R.drawable.iw_right);
					        }
		                }
		            }
		
		            else if (currentLevel.equals("MR")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);
		                
		                String mMultiChoiceOptions[] = questionBodies[currentIndex].split("\\$");
		                int nQuestionsLength = mMultiChoiceOptions.length;
		                System.out.println("IW----Questions lenth----:"+nQuestionsLength);
		
		                headerText.setText(headers[currentIndex]);
						
						// Boxes are rebuilt from the body in the same order as when answering, so
						// the stored indices point at the same options.
						checkBoxesU = new CheckBox[100];
						int[]mstoredmatrixPosition = new int[nQuestionsLength];
						for (loopIndex = 0; loopIndex < nQuestionsLength; loopIndex++) {
							checkBoxesU[loopIndex] = new CheckBox(this);
							checkBoxesU[loopIndex].setText(" "+mMultiChoiceOptions[loopIndex]);
							checkBoxesU[loopIndex].setPadding(0, 8, 0, 8);
							checkBoxesU[loopIndex].setTag(loopIndex);
							checkBoxesU[loopIndex].setTextColor(Color.BLACK);

							checkBoxesU[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxesU[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxesU[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxesU[loopIndex].setChecked(false);
							checkBoxesU[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxesU[loopIndex]);

						}
						// For MR, ans_pos is read as one leading character followed by
						// comma-separated option indices. For example ",0,2" becomes "0,2", then
						// the indices 0 and 2. The value must hold at least one character, and
						// every index must be below the number of options, or the lookups below
						// fail.
						String nUserGivenAnswers = answerPosList[currentIndex].substring(1);
						// Nothing was picked (ans_pos was a single character), so only the correct
						// options are coloured.
						if (nUserGivenAnswers.equals("")) {
							System.out.println("come to else");
							String[] mAnswers = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
					            for (int j = 0; j < nAnswersLength; j++) {
					            	if (mMultiChoiceOptions[i].equals(mAnswers[j])) {
					            		checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
					            	checkBoxesU[i].setBackgroundResource(0);
					            	}
								}
								
					          }
						}else{
							String mUserAnswersArray[] = nUserGivenAnswers.split("\\,");
							int nUserAnswersLength = mUserAnswersArray.length;
							for (int i = 0; i < nQuestionsLength; i++) {
						          mstoredmatrixPosition[i] = -1;
						        }

					            // Each chosen index is stored at its own slot. With options
					            // "a$b$c$d" and ans_pos ",0,2" this gives [0, -1, 2, -1], so slot
					            // i is -1 exactly when option i was not picked.
					            for (int k = 0; k < nUserAnswersLength; k++) {
					            	mstoredmatrixPosition[Integer.parseInt(mUserAnswersArray[k])] = Integer.parseInt(mUserAnswersArray[k]);
								}  
					            
					            String mAnswers[] = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
								System.out.println("i = "+i);
								// Picked options take the right-answer colour when their text is
								// one of the answer parts, and the other colour when it is not.
								// Options that were not picked but are correct still get the
								// right-answer colour, so missed answers show too. Only picked
								// options lose their background.
								if (mstoredmatrixPosition[i] != -1) {
									boolean iscorrect = false;
									  for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[mstoredmatrixPosition[i]].equals(mAnswers[k])) {
											checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
											checkBoxesU[i].setBackgroundResource(0);
											iscorrect = true;
										}
									}
									if (!iscorrect) {
										checkBoxesU[i].setTextColor(Color.parseColor("#EC3C3C"));
										checkBoxesU[i].setBackgroundResource(0);
									}
								}else{
									for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[i].equals(mAnswers[k])) {
											checkBoxesU[i].setTextColor(Color.parseColor("#5BDB6B"));
										}
									}
								} 
							}
						}
					      
		            }
		
		            else if (currentLevel.equals("FB")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		            	
		                String[] fillTheBlankOptions = optionsData[currentIndex].split("\\$");
		                int totalOptions = fillTheBlankOptions.length;
		
		                if (totalOptions == 2) {
		
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		
		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    answerLayout.setVisibility(View.VISIBLE);
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);
		
		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);
		                    
		                   // The stored pick is marked wrong first, so the right mark that follows
		                   // wins when the pick was correct.
		                   if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        }
		                    
		                    String subAns = answers2[currentIndex];
			                if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } 
					        else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        }
		             
		                } else if (totalOptions == 4) {
		
		                    actionButton.setVisibility(View.VISIBLE);
		                    answerButtonB.setVisibility(View.VISIBLE);
		                    answerButtonC.setVisibility(View.VISIBLE);
		                    answerButtonD.setVisibility(View.VISIBLE);
		
		                    choiceLayout1.setVisibility(View.VISIBLE);
		                    choiceLayout3.setVisibility(View.VISIBLE);
		
		                    headerText.setText(headers[currentIndex]);
		                    String blankText = questionBodies[currentIndex];
		                    String subAns = answers2[currentIndex];
		                    answerLayout.setVisibility(View.VISIBLE);
		                    blankText = blankText.replace("$", " ");
		                    detailText.setText(blankText);
		
		                    actionButton.setText(fillTheBlankOptions[0]);
		                    answerButtonB.setText(fillTheBlankOptions[1]);
		                    answerButtonC.setText(fillTheBlankOptions[2]);
		                    answerButtonD.setText(fillTheBlankOptions[3]);
		                    if (answerPosList[currentIndex].equals("1")) {
								actionButton.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("2")) {
					        	answerButtonB.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("3")) {
					        	answerButtonC.setBackgroundResource(R.drawable.iw_rong);
					        } else if (answerPosList[currentIndex].equals("4")) {
					        	answerButtonD.setBackgroundResource(R.drawable.iw_rong);
					        }
		                    
		                    if (subAns.equalsIgnoreCase(actionButton.getText().toString())) {
					            actionButton.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonB.getText().toString())) {
					            answerButtonB.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonC.getText().toString())) {
					            answerButtonC.setBackgroundResource(R.drawable.iw_right);
					        } else if (subAns.equalsIgnoreCase(answerButtonD.getText().toString())) {
					            answerButtonD.setBackgroundResource(R.drawable.iw_right);
					        }
		                }
		            }
		
		            else if (currentLevel.equals("IW")) {
		            	
		            	frameLayoutJ.setVisibility(View.GONE);
			            frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.VISIBLE);
		                optionLayoutV.setVisibility(View.VISIBLE);
		                
		                String mMultiChoiceOptions[] = questionBodies[currentIndex].split("\\$");
		                int nQuestionsLength = mMultiChoiceOptions.length;
		                System.out.println("IW----Questions lenth----:"+nQuestionsLength);
		
		                headerText.setText(headers[currentIndex]);
						
						// IW answers are read back in the same way as MR: one leading character,
						// then comma-separated indices.
						checkBoxes = new CheckBox[100];
						int[]mstoredmatrixPosition = new int[nQuestionsLength];
						for (loopIndex = 0; loopIndex < nQuestionsLength; loopIndex++) {
							checkBoxes[loopIndex] = new CheckBox(this);
							checkBoxes[loopIndex].setText(" "+mMultiChoiceOptions[loopIndex]);
							checkBoxes[loopIndex].setPadding(0, 8, 0, 8);
							
							checkBoxes[loopIndex].setTag(loopIndex);
							checkBoxes[loopIndex].setTextColor(Color.BLACK);

							checkBoxes[loopIndex].setBackgroundResource(R.drawable.defaulshape);
							checkBoxes[loopIndex].setBackgroundColor(Color.TRANSPARENT);

							checkBoxes[loopIndex].setButtonDrawable(R.drawable.transparentshape);
							checkBoxes[loopIndex].setChecked(false);
							checkBoxes[loopIndex].setOnClickListener(this);
							predicateLayout.addView(checkBoxes[loopIndex]);

						}
						// Example: ",3" becomes "3", so only option 3 is treated as picked. A bare
						// single character means nothing was picked.
						String nUserGivenAnswers = answerPosList[currentIndex].substring(1);
						if (nUserGivenAnswers.equals("")) {
							System.out.println("come to else");
							String[] mAnswers = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
					            for (int j = 0; j < nAnswersLength; j++) {
					            	if (mMultiChoiceOptions[i].equals(mAnswers[j])) {
					            	checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
					            	checkBoxes[i].setBackgroundResource(0);
					            	}
								}
								
					          }
						}else{
							String mUserAnswersArray[] = nUserGivenAnswers.split("\\,");
							int nUserAnswersLength = mUserAnswersArray.length;
							for (int i = 0; i < nQuestionsLength; i++) {
						          mstoredmatrixPosition[i] = -1;
						        }

					            for (int k = 0; k < nUserAnswersLength; k++) {
					            	mstoredmatrixPosition[Integer.parseInt(mUserAnswersArray[k])] = Integer.parseInt(mUserAnswersArray[k]);
								}  
					            
					            String mAnswers[] = answers2[currentIndex].split("\\$");
							int nAnswersLength = mAnswers.length;
							for (int i = 0; i < nQuestionsLength; i++) {
								System.out.println("i = "+i);
								if (mstoredmatrixPosition[i] != -1) {
									boolean iscorrect = false;
									  for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[mstoredmatrixPosition[i]].equals(mAnswers[k])) {
											checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
											checkBoxes[i].setBackgroundResource(0);
											iscorrect = true;
										}
									}
									if (!iscorrect) {
										checkBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
										checkBoxes[i].setBackgroundResource(0);
									}
								}else{
									for (int k = 0; k < nAnswersLength; k++) {
										if (mMultiChoiceOptions[i].equals(mAnswers[k])) {
											checkBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
										}
									}
								} 
							}
						}
					      
		            }
		
		            else if (currentLevel.equals("MF")) {
		            	
			            mfRowOne.setVisibility(View.GONE);
			            mfRowTwo.setVisibility(View.GONE);
			            mfRowThree.setVisibility(View.GONE);
			            coAnswerLayout.setVisibility(View.GONE);
			            
			            answerLayout.setVisibility(View.GONE);
			            predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		
		                // The option buttons are hidden here; the options appear only in the hint
		                // after a mismatch.
		                String[] mMatrixOperands = optionsData[currentIndex].split("\\$");
		                int mTotalOperands = mMatrixOperands.length;
		                System.out.println("mf------"+mTotalOperands);
		                String[] mMatrixOperators =questionBodies[currentIndex].split("\\$");
		
		                headerText.setText(headers[currentIndex]);
		                
		                frameLayoutJ.setVisibility(View.VISIBLE);
			            answerField.setText("Answer");
			            mfHeaderQuestion.setText("Question");
			            frameLayoutD.setVisibility(View.VISIBLE);
			            frameLayoutE.setVisibility(View.VISIBLE);
			            frameLayoutF.setVisibility(View.VISIBLE);
			            frameFour.setVisibility(View.VISIBLE);
			            frameFive.setVisibility(View.VISIBLE);
			            frameLayoutI.setVisibility(View.VISIBLE);
			            
			            mfQuestion1.setVisibility(View.VISIBLE);
			            mfQuestion2.setVisibility(View.VISIBLE);
			            mfQuestion3.setVisibility(View.VISIBLE);
			            mfQuestion4.setVisibility(View.VISIBLE);
			            answerButtonH.setVisibility(View.GONE);
			            answerButtonI.setVisibility(View.GONE);
			            answerButtonJ.setVisibility(View.GONE);
			            answerButtonK.setVisibility(View.GONE);
			            answerEditA.setVisibility(View.VISIBLE);
			            answerEditB.setVisibility(View.VISIBLE);
			            answerEditC.setVisibility(View.VISIBLE);
			            answerEditD.setVisibility(View.VISIBLE);
			            
			            answerEditA.setTag("");
			            answerEditB.setTag("");
			            answerEditC.setTag("");
			            answerEditD.setTag("");
			            
			          	answerEditA.setBackgroundResource(R.drawable.iw_click);
			            answerEditB.setBackgroundResource(R.drawable.iw_click);
			            answerEditC.setBackgroundResource(R.drawable.iw_click);
			            answerEditD.setBackgroundResource(R.drawable.iw_click);
					
					mfQuestion1.setText(mMatrixOperators[0]);
					mfQuestion2.setText(mMatrixOperators[1]);
					mfQuestion3.setText(mMatrixOperators[2]);
					mfQuestion4.setText(mMatrixOperators[3]);
					
					// For MF, ans_pos holds four "$"-separated entries, one per row, and all four
					// must be present.
					String mMatchUserAnswers[] = answerPosList[currentIndex].split("\\$");
					
					answerEditA.setText(""+mMatchUserAnswers[0]);
	                answerEditB.setText(""+mMatchUserAnswers[1]);
	                answerEditC.setText(""+mMatchUserAnswers[2]);
	                answerEditD.setText(""+mMatchUserAnswers[3]);
	                
	                // Each field is marked by comparing it, ignoring case, with its own row's body
	                // part.
	                if (answerEditA.getText().toString().equalsIgnoreCase(mMatrixOperators[0])) {
	                	answerEditA.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditA.setBackgroundResource(R.drawable.iw_rong);
			        }
	                if (answerEditB.getText().toString().equalsIgnoreCase(mMatrixOperators[1])) {
	                	answerEditB.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditB.setBackgroundResource(R.drawable.iw_rong);
			        }
	                if (answerEditC.getText().toString().equalsIgnoreCase(mMatrixOperators[2])) {
	                	answerEditC.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditC.setBackgroundResource(R.drawable.iw_rong);
			        }
	                if (answerEditD.getText().toString().equalsIgnoreCase(mMatrixOperators[3])) {
	                	answerEditD.setBackgroundResource(R.drawable.iw_right);
			        }else{
			        	answerEditD.setBackgroundResource(R.drawable.iw_rong);
			        }
	                
	                // If any row differs, the hint lists the options with their numbers. Example:
	                // options "p$q$r$s" give "1.p,2.q,3.r,4.s".
	                if (!answerEditA.getText().toString().equalsIgnoreCase(mMatrixOperators[0]) || 
	                		!answerEditB.getText().toString().equalsIgnoreCase(mMatrixOperators[1]) ||
	                		!answerEditC.getText().toString().equalsIgnoreCase(mMatrixOperators[2]) || 
	                		!answerEditD.getText().toString().equalsIgnoreCase(mMatrixOperators[3])) {
	
					         answerHint.setVisibility(View.VISIBLE);
					         answerHint.setText("1."+mMatrixOperands[0]+",2."+mMatrixOperands[1]+",3."+mMatrixOperands[2]+",4."+mMatrixOperands[3]);
					          
							}
					
		            } else if (currentLevel.equals("CO")) {
		            	
		            	predicateLayout.setVisibility(View.GONE);
				        optionLayoutV.setVisibility(View.GONE);
		            	choiceLayout1.setVisibility(View.GONE);
			            choiceLayout3.setVisibility(View.GONE);
			            answerLayout.setVisibility(View.GONE);
			        	frameLayoutD.setVisibility(View.GONE);
			            frameLayoutE.setVisibility(View.GONE);
			            frameLayoutF.setVisibility(View.GONE);
			            frameFour.setVisibility(View.GONE);
			            frameFive.setVisibility(View.GONE);
			            frameLayoutI.setVisibility(View.GONE);
		            	predicateLayout.setVisibility(View.GONE);
		                optionLayoutV.setVisibility(View.GONE);
		                
		                 headerText.setText(headers[currentIndex]);
		                 
		                 String[] coQuestionArray = questionBodies[currentIndex].split("\\$");
		                 coPrompt1.setText(coQuestionArray[0]);
		                 coPrompt2.setText(coQuestionArray[0]);
			             
			             // In the answered CO view only the first option row keeps its space.
			             mfRowOne.setVisibility(View.VISIBLE);
			             mfRowTwo.setVisibility(View.INVISIBLE);
			             mfRowThree.setVisibility(View.INVISIBLE);
			             coAnswerLayout.setVisibility(View.VISIBLE);
						
						answerBox1.setVisibility(View.GONE);
			             answerBox2.setVisibility(View.GONE);
			             
			             // The number of answer parts decides how many boxes are filled from
			             // ans_pos. ans_pos must have at least that many "$"-separated parts.
			             String[] coOperands = answers2[currentIndex].split("\\$");
			             int coOperandLen = coOperands.length;
			             
			             if (coOperandLen == 1) {
			            	 answerBox1.setVisibility(View.VISIBLE);
			            	 answerBox1.setTag("");
			            	 String[] coReviewArray = answerPosList[currentIndex].split("\\$");
												answerBox1.setText(""+coReviewArray[0]);
						} else if (coOperandLen == 2) {
							answerBox1.setVisibility(View.VISIBLE);
							answerBox2.setVisibility(View.VISIBLE);
							answerBox1.setTag("");
							answerBox2.setTag("");
							String[] coReviewArray = answerPosList[currentIndex].split("\\$");
										answerBox1.setText(""+coReviewArray[0]);
										answerBox2.setText(""+coReviewArray[1]);
						}
			            
			            String[] coAnswerArray = answers2[currentIndex].split("\\$");
				        int coAns = coAnswerArray.length;
				        
				        // A filled box is locked. Each box is then marked by a case-insensitive
				        // comparison with its own answer part.
				        if (coAns==1) {
							if (answerBox1.getText().length()!=0) {
								answerBox1.setEnabled(false);
								answerBox1.setFocusable(false);
								for (int i = 0; i < coAnswerArray.length; i++) {
									answerPosList[currentIndex]=answerBox1.getText().toString();
								}
							}
							if (answerBox1.getText().toString().equalsIgnoreCase(coAnswerArray[0])) {
								answerBox1.setBackgroundResource(R.drawable.iw_right);
					        }else{
					        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
					        }
						}if (coAns==2) {
							// Both boxes are locked only when both hold text; each is marked on
							// its own.
							if (answerBox1.getText().length()!= 0 && answerBox2.getText().length()!= 0) {
								answerBox1.setEnabled(false);
								answerBox2.setEnabled(false);
								answerBox1.setFocusable(false);
								answerBox2.setFocusable(false);
							}
							
							if (answerBox1.getText().toString().equalsIgnoreCase(coAnswerArray[0])) {
								answerBox1.setBackgroundResource(R.drawable.iw_right);
					        }else{
					        	answerBox1.setBackgroundResource(R.drawable.iw_rong);
					        }
							if (answerBox2.getText().toString().equalsIgnoreCase(coAnswerArray[1])) {
								answerBox2.setBackgroundResource(R.drawable.iw_right);
					        }else{
					        	answerBox2.setBackgroundResource(R.drawable.iw_rong);
					        }
							
						}
		            }
		        	}
		        }
		}
}
