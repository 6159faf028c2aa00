package com.ixvemex.english;

import listeners.ActivityCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.ixvemex.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
 * Practice screen that loads one topic's questions in random order into parallel arrays. It pages
 * through them with previous and next, and offers an optional lesson popup.
 */
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener,ActivityCallback
{
	
	/**
	 * Null until the interstitial has loaded, and set back to null after it is dismissed or fails
	 * to load.
	 */
	InterstitialAd interstitialAd;
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;
	String topicId,testType,defaultTitle,chapterTitle,firstTitle;
    Button previousButton,nextButton,choiceButton1,choiceButton2,choiceButton3,choiceButton4;
	TextView headerText,questionCountText,levelText,matchQuestionLabel,answerText,answerView,matchQuestion1,matchQuestion2,matchQuestion3,matchQuestion4;
	Button optionButton1,optionButton2,optionButton3,optionButton4,doubtButton;
	String questionTexts[],questionIds[],questionTypes[],answers[],optionFourTexts[],answerTexts[],answers2[],correctAnswers[],userAnswers[],textParts[];
	String answerInputs1[],answerInputs2[],answerInputs3[],answerInputs4[];
	EditText answerEdit1,answerEdit2,answerEdit3,answerEdit4;
	Chronometer timer;
	FrameLayout questionFrame1,questionFrame2,questionFrame3,questionFrame4,optionFrame1,optionFrame2,questionLabelFrame;
	LinearLayout predicateContainer,questionsLayout,choiceFrame1,choiceFrame3,adContainer,coQuestionContainer1,coQuestionContainer2,coQuestionContainer3,coAnswerContainer;
	TextView coQuestion1,coQuestion2;
	EditText coAnswer1,coAnswer2;
	Button coOptionButton1,coOptionButton2,coOptionButton3,coOptionButton4,coOptionButton5,coOptionButton6;
	PreferenceHelper preferenceHelper = new PreferenceHelper();
	int answerCodes[],attemptStatus[],selectedOptions[];
	PredicateLayoutUser predicateLayout;
	Calendar calendar;SimpleDateFormat dateFormat;String currentDate;
	SQLiteDatabase appDatabase,database;
	DatabaseHelper databaseHelper;
	String frameName;
	int reviewMode,questionCount;
	Cursor cursor;
WaterWaveProgress waterWaveProgress;
	
	ProgressBar progressBar;
    /**
     * questionIndex is the position in the loaded arrays, not a database id. It starts at the
     * first question of the shuffled set.
     */
    int questionIndex=0;int currentQuestion;int inputIndex=0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.eng_practicelayout);
		
		appDatabase=openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
		preferences=getSharedPreferences("gram", MODE_PRIVATE);
		preferences.getString("kkk", "random");
		topicId=preferences.getString("pratopic_id", "");
		frameName=preferences.getString("frame", "");
		preferences.getInt("rig",0);
		preferences.getInt("wro",0);
		testType=preferences.getString("type", "");
		defaultTitle=preferences.getString("pramaintopic", "");
		chapterTitle=preferences.getString("prasubtopic1", "");
		firstTitle=preferences.getString("prasubtopic12", "");
		System.out.println("-----------frame"+frameName);
		TextView textView=(TextView) findViewById(R.id.tit);
		TextView txt=(TextView) findViewById(R.id.txt_back);
		textView.setText(""+testType);
		txt.setOnClickListener(new View.OnClickListener() {
	
			public void onClick(View v) {
				onBackPressed();
			}
		});
	reviewMode=preferences.getInt("review",0);
	preferences.getInt("click",0);
	preferences.getInt("recount",0);
	preferences.getInt("recou",0);
	preferences.getString("dat","");
		prefsEditor= preferences.edit();
		adContainer=(LinearLayout)findViewById(R.id.linearadd);
		PreferenceHelper helper = new PreferenceHelper();
		
		// Interstitial ads are requested only when "pur_ads" is not "yes".
		if(! helper.getString(this, "pur_ads").equals("yes"))
			{
			AdRequest adRequest = new AdRequest.Builder().build();
		
		InterstitialAd.load(practice.this, getString(R.string.Cat_ins_admob), adRequest,
		        new InterstitialAdLoadCallback() {
			
		            @Override
		            public void onAdLoaded(InterstitialAd ad) {
		                interstitialAd = ad;
		                // Dismissing the ad leaves this screen for the selection screen named by
		                // frameName. If frameName matches none of the three values, the activity
		                // stays open.
		                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
		                    @Override
		                    public void onAdDismissedFullScreenContent() {
		                        // Called when fullscreen content is dismissed.
		                        interstitialAd = null;
		                       

		                        if(frameName.equals("frame1"))

	                        	{ Intent in=new Intent(practice.this, select_test_topic.class);
	                        	// finish runs before startActivity, so this screen is not left on
	                        	// the back stack under the selection screen.
	                        	finish();
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
	                        	

	                        	if(frameName.equals("frame2"))

	                        	{ Intent in=new Intent(practice.this, select_test_sub_topic.class);
	                        	finish();
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
	                        	

	                        	if(frameName.equals("frame3"))

	                        	{ Intent in=new Intent(practice.this, select_test_sub1_topic.class);
	                        	finish();
                                startActivity(in);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	                        	}

		                        Log.d("TAG", "The ad was dismissed.");
		                    }

		                    @Override
		                    public void onAdShowedFullScreenContent() {
		                        // Called when fullscreen content is shown.
		                        Log.d("TAG", "The ad was shown.");
		                    }
		                });
		            }

		            @Override
		            public void onAdFailedToLoad(LoadAdError loadAdError) {
		                // Clearing the reference on failure means no stale ad is ever shown.
		                interstitialAd = null;

		                        String.format(
		                                "domain: %s, code: %d, message: %s",
		                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
		               
		            }
		        });
			}
		adContainer=(LinearLayout)findViewById(R.id.linearadd);
		
		// The banner container is hidden only for the same "yes" value that skips the
		// interstitial.
		if(helper.getString(this, "pur_ads").equals("yes"))
			{
			adContainer.setVisibility(LinearLayout.GONE);
			}
		
		helper.getString(this, "pur_ads").equals("yes");
	
	databaseHelper =new DatabaseHelper(this);
		
		// The bundled database must be created before it can be opened. If creation fails, an
		// Error is thrown and the screen cannot start.
		try 
		{
			databaseHelper.createDataBase();
			System.out.println("createDataBase");
		} 
		catch (IOException ioe) 
		{
			System.out.println(ioe+"Unable to create database");
			throw new Error("Unable to create database");
		}
			
		try 
		{
			databaseHelper.openDataBase();
			System.out.println("openDataBase");
		}
		
		catch(SQLException sqle)
		{
	    	throw sqle;	        	
		}	
		
		waterWaveProgress=(WaterWaveProgress)findViewById(R.id.waterWaveProgress1);
		waterWaveProgress.setShowProgress(false);
	    waterWaveProgress.animateWave();
		progressBar=(ProgressBar)findViewById(R.id.progressbar1);
		timer=(Chronometer)findViewById(R.id.chronometer1);
		
		choiceFrame1=(LinearLayout)findViewById(R.id.framechoice1);
		choiceFrame3=(LinearLayout)findViewById(R.id.framechoice3);
		
		questionFrame1=(FrameLayout)findViewById(R.id.frameques1);
		questionFrame2=(FrameLayout)findViewById(R.id.frameques2);
		questionFrame3=(FrameLayout)findViewById(R.id.frameques3);
		questionFrame4=(FrameLayout)findViewById(R.id.frameques4);
		optionFrame1=(FrameLayout)findViewById(R.id.frameoption1);
		optionFrame2=(FrameLayout)findViewById(R.id.frameoption2);
		questionLabelFrame=(FrameLayout)findViewById(R.id.frameq);
		
		coQuestionContainer1=(LinearLayout)findViewById(R.id.linercoques);
		coQuestionContainer2=(LinearLayout)findViewById(R.id.linercoques1);
		coQuestionContainer3=(LinearLayout)findViewById(R.id.linercoques2);
		coAnswerContainer=(LinearLayout)findViewById(R.id.linercoans);
		coQuestion1=(TextView)findViewById(R.id.txtcoques1);
		coQuestion2=(TextView)findViewById(R.id.txtcoques2);
		coAnswer1=(EditText)findViewById(R.id.edtcoans1);
		coAnswer2=(EditText)findViewById(R.id.edtcoans2);
		coOptionButton1=(Button)findViewById(R.id.btncoopt1);
		coOptionButton2=(Button)findViewById(R.id.btncoopt2);
		coOptionButton3=(Button)findViewById(R.id.btncoopt3);
		coOptionButton4=(Button)findViewById(R.id.btncoopt4);
		coOptionButton5=(Button)findViewById(R.id.btncoopt5);
		coOptionButton6=(Button)findViewById(R.id.btncoopt6);	
		predicateLayout=(PredicateLayoutUser)findViewById(R.id.predicate);
		predicateContainer=(LinearLayout)findViewById(R.id.linerpredicate);
		questionsLayout=(LinearLayout)findViewById(R.id.linerquestions);
		headerText=(TextView)findViewById(R.id.txtheader);
		questionCountText=(TextView)findViewById(R.id.txtquestions);
		levelText=(TextView)findViewById(R.id.txtlevel);
		choiceButton1=(Button)findViewById(R.id.btnchoice1);
		choiceButton2=(Button)findViewById(R.id.btnchoice2);
		choiceButton3=(Button)findViewById(R.id.btnchoice3);
		choiceButton4=(Button)findViewById(R.id.btnchoice4);
		previousButton=(Button)findViewById(R.id.btnpreviows);
		nextButton=(Button)findViewById(R.id.btnnext);
		matchQuestionLabel=(TextView)findViewById(R.id.btnq);
		answerText=(TextView)findViewById(R.id.btna);
		answerView=(TextView)findViewById(R.id.txtmfans);
		matchQuestion1=(TextView)findViewById(R.id.btnques1);
		matchQuestion2=(TextView)findViewById(R.id.btnques2);
		matchQuestion3=(TextView)findViewById(R.id.btnques3);
		matchQuestion4=(TextView)findViewById(R.id.btnques4);	
		optionButton1=(Button)findViewById(R.id.btnoption1);
		optionButton2=(Button)findViewById(R.id.btnoption2);
		optionButton3=(Button)findViewById(R.id.btnoption3);
		optionButton4=(Button)findViewById(R.id.btnoption4);
		answerEdit1=(EditText)findViewById(R.id.btnans1);
		answerEdit2=(EditText)findViewById(R.id.btnans2);
		answerEdit3=(EditText)findViewById(R.id.btnans3);
		answerEdit4=(EditText)findViewById(R.id.btnans4);
		doubtButton=(Button)findViewById(R.id.btndoud);
		
		choiceButton1.setVisibility(Button.GONE);
		choiceButton2.setVisibility(Button.GONE);
		choiceButton3.setVisibility(Button.GONE);
		choiceButton4.setVisibility(Button.GONE);
		answerView.setVisibility(TextView.INVISIBLE);
		
		optionButton1.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		optionButton3.setOnClickListener(this);
		optionButton4.setOnClickListener(this);
		
		optionButton1.setTag(1);
		optionButton2.setTag(2);
		optionButton3.setTag(3);
		optionButton4.setTag(4);
		
		answerEdit1.setOnTouchListener(this);
		answerEdit2.setOnTouchListener(this);
		answerEdit3.setOnTouchListener(this);
		answerEdit4.setOnTouchListener(this);
		
		answerEdit1.setEnabled(false);
		answerEdit2.setEnabled(false);
		answerEdit3.setEnabled(false);
		answerEdit4.setEnabled(false);
		coAnswer1.setOnTouchListener(this);
		coAnswer2.setOnTouchListener(this);
		
		coAnswer1.setEnabled(false);
		coAnswer2.setEnabled(false);
		
		coOptionButton1.setOnClickListener(this);
		coOptionButton2.setOnClickListener(this);
		coOptionButton3.setOnClickListener(this);
		coOptionButton4.setOnClickListener(this);
		coOptionButton5.setOnClickListener(this);
		coOptionButton6.setOnClickListener(this);
		
		coOptionButton1.setTag(1);
		coOptionButton2.setTag(2);
		coOptionButton3.setTag(3);
		coOptionButton4.setTag(4);
		coOptionButton5.setTag(5);
		coOptionButton6.setTag(6);
		
				  currentQuestion=random_topic.currentQuestion;
				System.out.println(""+currentQuestion);
		// "indpra" is reset to 0 each time this screen is created.
		preferenceHelper.putInt(this, "indpra", 0);	
		// Which set of questions to load: all, or only those with a given attempt state
		int reviewModetag=preferences.getInt("click",0);
		prefsEditor.commit();
			database=databaseHelper.getReadableDatabase();
         // "click" picks the question set: 0 loads every question of the topic. 1, 2 and 3 load
         // only rows whose ques_att matches that number, and 4 loads rows with ques_att '0'. ORDER
         // BY RANDOM() gives a new order each time the screen opens.
         if(reviewModetag==0)
         {
        	cursor=database.rawQuery("select * from questiontable where topic_id =? ORDER BY RANDOM()",new String[]{topicId});   
         }
         else if(reviewModetag==1)
         {
 	        cursor=database.rawQuery("select * from questiontable where topic_id =? and ques_att='1' ORDER BY RANDOM()",new String[]{topicId});   
         }	
         else if(reviewModetag== 2)
         {
         cursor=database.rawQuery("select * from questiontable where topic_id =? and ques_att='2' ORDER BY RANDOM()",new String[]{topicId});   
         }
         else if(reviewModetag==3)
         {
         cursor=database.rawQuery("select * from questiontable where topic_id =? and ques_att='3' ORDER BY RANDOM()",new String[]{topicId});   
         }
         else if(reviewModetag==4)
         {
          cursor=database.rawQuery("select * from questiontable where topic_id =? and ques_att='0' ORDER BY RANDOM()",new String[]{topicId});   
         }
			        
		// All of these arrays run parallel to the cursor, so index m refers to the same question
		// in every one of them.
		questionTexts=new String[cursor.getCount()];
	    questionIds=new String[cursor.getCount()];
	    questionTypes=new String[cursor.getCount()];
	    answers=new String[cursor.getCount()];
	    optionFourTexts=new String[cursor.getCount()];
	    answerTexts=new String[cursor.getCount()];
	    answers2=new String[cursor.getCount()];
	    answerCodes=new int[cursor.getCount()];
	    correctAnswers=new String[cursor.getCount()];
	    attemptStatus=new int[cursor.getCount()];
	    userAnswers=new String[cursor.getCount()];
	    selectedOptions=new int[cursor.getCount()];
		
		// Get the Questions to Display
		
		questionCount=cursor.getCount();
	    answerInputs1=new String[questionCount];
	    answerInputs2=new String[questionCount];
	    answerInputs3=new String[questionCount];
	    answerInputs4=new String[questionCount];
		for(int m=0;m<cursor.getCount();m++)
		{
		
	
			// Columns are read by position, so this depends on the column order of questiontable.
			// Column 10 feeds both answerCodes and attemptStatus, and column 11 feeds both
			// correctAnswers and userAnswers.
			cursor.moveToPosition(m);			
			questionTexts[m]=cursor.getString(1);
			questionIds[m]=cursor.getString(2);
			questionTypes[m]=cursor.getString(3);
			answers[m]=cursor.getString(4);
			optionFourTexts[m]=cursor.getString(5);
			answerTexts[m]=cursor.getString(6);
			answers2[m]=cursor.getString(7);
			answerCodes[m]=cursor.getInt(10);
			correctAnswers[m]=cursor.getString(11);
			reviewMode=preferences.getInt("review",0);
			prefsEditor.commit();
			
			// attemptStatus is copied from the row only when "review" is 0. Otherwise every entry
			// keeps the int default of 0.
			if(reviewMode==0)
			{
				attemptStatus[m]=cursor.getInt(10);
			}
			userAnswers[m]=cursor.getString(11);
			// -1 marks a question with no option chosen yet.
			selectedOptions[m]=-1;
			
			answerInputs1[inputIndex]="";
			 answerInputs2[inputIndex]="";
			answerInputs3[inputIndex]="";
			answerInputs4[inputIndex]="";
			
			System.out.println("ans_pos----:"+userAnswers[m]);
			
		
			System.out.println("ques_att----:"+attemptStatus[m]);
			
	   	
		}
		
		
		calendar = Calendar.getInstance();
	    // The date is formatted day first with slashes and compared as a plain string. Only a
	    // changed calendar day produces a different value.
	    dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	    currentDate = dateFormat.format(calendar.getTime());
	    
	    
	    // On the first run, "recou" is 0: today's date is stored and "recou" is set to 1, so this
	    // seeding happens only once.
	    if(preferences.getInt("recou",0)==0)
	    {prefsEditor.putString("dat", currentDate);
		 prefsEditor.putInt("recou", 1);
		  prefsEditor.commit();
	    }
	    String currentD=preferences.getString("dat", "");
	    
	    // A new day resets the daily counter
	    if(! currentD.equals(currentDate))
		{
			prefsEditor.putString("dat", currentDate);
			prefsEditor.putInt("recount", 0);
			prefsEditor.commit();
		}
	 
	    // Only the unfiltered mode ("click" 0) counts toward the daily total. For example, three
	    // full practice sessions today leave "recount" at 3, while review sessions add nothing.
	    if(reviewModetag==0)
	    { int recouuu = preferences.getInt("recount", 0);
			recouuu+=1;
			prefsEditor.putInt("recount", recouuu);
			 prefsEditor.commit();
	    }
			
		
		
		// An empty result set shows a toast and returns to the selection screen for frameName
		// instead of drawing a question.
		if(questionCount>0)
		showQuestion();
		else
		{
		if(frameName.equals("frame1"))
		{	Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
		Intent in=new Intent(practice.this, select_test_topic.class);
		finish();
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		if(frameName.equals("frame2"))
		{	Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
		Intent in=new Intent(practice.this, select_test_sub_topic.class);
		finish();
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		if(frameName.equals("frame3"))
		{	Toast.makeText(this, "no questions", Toast.LENGTH_SHORT).show();
		Intent in=new Intent(practice.this, select_test_sub1_topic.class);
		finish();
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);}
		}
		
	// Previous and next move one step through the shuffled order and then redraw. Both use the
	// same showQuestion path as the first question.
	previousButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				questionIndex--;
					showQuestion();				
			}
		});
		
		
	
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				
					questionIndex++;
					showQuestion();
					
			}
		});
		
database=databaseHelper.getReadableDatabase();
        // The doubt button is shown only when lessontable has at least one row for this topic.
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden button keeps its space in the
        // layout.
        Cursor cur=database.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()",new String[]{topicId});
        cur.moveToPosition(0);
        if(cur.getCount()>0)
		 {
        	doubtButton.setVisibility(0);
		 }else
			{
				doubtButton.setVisibility(4);
			}
		
		
		doubtButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				

				LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
				View popupView = layoutInflater.inflate(R.layout.eng_doud, null);
				// The popup fills the screen and takes focus, so touches do not reach the activity
				// underneath while it is open.
				final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
				
				// A background drawable is set so that touches outside the popup can dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				WebView wb=(WebView)popupView.findViewById(R.id.doudweb);
				
				database=databaseHelper.getReadableDatabase();
		        // The lesson row is queried again on each tap rather than reusing the cursor from
		        // onCreate. When several rows match, a random one is shown each time.
		        Cursor cur=database.rawQuery("select htmldata from lessontable where cor_id =? ORDER BY RANDOM()",new String[]{topicId});
		        cur.moveToPosition(0);
				if(cur.getCount()>0){
					// The lesson HTML is wrapped in a page that links ./screen.css and hides the
					// body for print media. The trailing line breaks leave space below the last
					// line of text.
					String result="<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"+cur.getString(0)+"<br><br><br></body>";
					System.out.println(""+result);
					wb.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "utf-8", null);			
				}
else{
	System.out.println("no data");
	// With no lesson row, the popup is closed right after it opens.
	popupWindow.dismiss();
}	
 
				
				
			}
		});
	
		
		
		
	}
	
	
	
	
}
