package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.ixvemex.R;
import app.util.AppUtils;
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
 * Activity for the daily test. Each date gets one set of up to ten questions copied into
 * daily_save, so opening the screen again on the same date reloads that set instead of drawing a
 * new one.
 */
public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
 
    LinearLayout choiceLayout1,choiceLayout3,adLayout;
    LinearLayout coQuestionLayout,coQuestionLayout1,coQuestionLayout2,coAnswerLayout;
    LinearLayout predicateContainer,questionsLayout;
    FrameLayout questionFrame1,questionFrame2,questionFrame3,questionFrame4;
    FrameLayout optionFrame1,optionFrame2,questionFrame,hiddenFrame;
    PredicateLayoutUser predicateLayout;
    TextView coPrompt1, coPrompt2,mfHeaderQuestion;
    TextView headerText, detailText,levelText;
    TextView answerField,answerHint;
    TextView mfQuestion1,mfQuestion2,mfQuestion3,mfQuestion4;
    Button coButton1,coButton2,coButton3,coButton4,coButton5,coButton6;
    Button optionButton1,optionButton2,optionButton3,optionButton4;
    Button choiceButton1,choiceButton2,choiceButton3,choiceButton4,previousButton;
    Button nextButton,doudButton;
    Chronometer timer;
    ProgressBar progressBar;
    EditText answerEdit1,answerEdit2,answerEdit3,answerEdit4,answerBox1,answerBox2;
    String[] contentIds, headers, questionBodies, answers2;
    String[] optionTexts1,optionTexts2,optionTexts3;
    String[] questionTypes,questionIds,uids,answerPositions;
    String[] answerPosList,optionsData,answers;
    String practiceTopicId;
    String currentDate;
    WaterWaveProgress waterProgress;
    DatabaseHelper dbHelper;
    SharedPreferences prefs;
    SQLiteDatabase database;
    SharedPreferences.Editor prefsEditor;
    Cursor cursor;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    int currentIndex = 0, loopIndex = 0, answerPartCount, reviewFlag, questionCount;
    int[] attemptStatus,answerIndices,answerStatuses;
    boolean finished;
    InterstitialAd interstitialAd;
    SQLiteDatabase myDatabase;

    /**
     * Screen setup, ad loading and question selection all run here. Which branch builds the
     * question arrays depends on whether daily_save already holds rows for currentDate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eng_practicelayout);
        myDatabase =openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

        prefs=getSharedPreferences("gram", Context.MODE_PRIVATE);
        String name = prefs.getString("type", "");

        prefsEditor = prefs.edit();

        TextView tit=(TextView)findViewById(R.id.tit);
        TextView txt_back=(TextView)findViewById(R.id.txt_back);
        tit.setText("Daily Test");
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adLayout = (LinearLayout) findViewById(R.id.linearadd);
        // When offline, the ad container is removed from layout rather than left as empty space.
        if(! AppUtils.isNetworkAvailable(this))
        {
            adLayout.setVisibility(View.GONE);
        }
        PreferenceHelper p = new PreferenceHelper();
        String pur_id = p.getString(this,"pur_ads");
        // The interstitial is only requested when the "pur_ads" preference is not "yes".
        if (!pur_id.equals("yes")) {

            //------------------interstial ad----------------------
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(dailytest.this,getString(R.string.Quize_ins_admob), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            dailytest.this.interstitialAd = interstitialAd;
                            // Dismissing the ad also finishes this activity with a slide-out
                            // transition, so showing the ad ends the test screen.
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            dailytest.this.interstitialAd = null;
                                            dailytest.this.finish();
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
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
                            // This is the activity's field, not a callback parameter; it is
                            // cleared so no ad from an earlier load is kept.
                            interstitialAd = null;

                            String error = String.format("domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        }
                    });
        }
        prefs=getSharedPreferences("gram", Context.MODE_PRIVATE);
        String tenses = prefs.getString("ttt", "");
        String checkpage = prefs.getString("kkk", "random");
        practiceTopicId = prefs.getString("pratopic_id", "");
        String frame = prefs.getString("frame", "");
        int checkright = prefs.getInt("rig", 0);
        int checkwrong = prefs.getInt("wro", 0);
        int clicked = prefs.getInt("click2", 0);
        reviewFlag = prefs.getInt("review2", 0);
        prefsEditor = prefs.edit();
        dbHelper = new DatabaseHelper(this);
        try {
            // The database must be created before it is opened. A failed create is fatal because
            // it is rethrown as an Error.
            dbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException e) {
            System.out.println(e+ "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }
        waterProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
        waterProgress.setShowProgress(false);
        waterProgress.startWave();
        progressBar = (ProgressBar) findViewById(R.id.progressbar1);
        timer=(Chronometer)findViewById(R.id.chronometer1);
        choiceLayout1 = (LinearLayout)findViewById(R.id.framechoice1);
        choiceLayout3 = (LinearLayout)findViewById(R.id.framechoice3);
        questionFrame1=(FrameLayout)findViewById(R.id.frameques1);
        questionFrame2=(FrameLayout)findViewById(R.id.frameques2);
        questionFrame3=(FrameLayout)findViewById(R.id.frameques3);
        questionFrame4=(FrameLayout)findViewById(R.id.frameques4);
        optionFrame1=(FrameLayout)findViewById(R.id.frameoption1);
        optionFrame2=(FrameLayout)findViewById(R.id.frameoption2);
        hiddenFrame=(FrameLayout)findViewById(R.id.lay_hide);
        // INVISIBLE rather than GONE, so the frame still takes its space in the layout.
        hiddenFrame.setVisibility(View.INVISIBLE);
        questionFrame=(FrameLayout)findViewById(R.id.frameq);
        coQuestionLayout=(LinearLayout)findViewById(R.id.linercoques);
        coQuestionLayout1=(LinearLayout)findViewById(R.id.linercoques1);
        coQuestionLayout2=(LinearLayout)findViewById(R.id.linercoques2);
        coAnswerLayout=(LinearLayout)findViewById(R.id.linercoans);
        coPrompt1 = (TextView)findViewById(R.id.txtcoques1);
        coPrompt2 = (TextView)findViewById(R.id.txtcoques2);
        answerBox1 = (EditText)findViewById(R.id.edtcoans1);
        answerBox2 = (EditText)findViewById(R.id.edtcoans2);
        coButton1 = (Button)findViewById(R.id.btncoopt1);
        coButton2 = (Button)findViewById(R.id.btncoopt2);
        coButton3 = (Button)findViewById(R.id.btncoopt3);
        coButton4 = (Button)findViewById(R.id.btncoopt4);
        coButton5 = (Button)findViewById(R.id.btncoopt5);
        coButton6 = (Button)findViewById(R.id.btncoopt6);
        predicateLayout = (PredicateLayoutUser)findViewById(R.id.predicate);
        predicateContainer=(LinearLayout)findViewById(R.id.linerpredicate);
        questionsLayout=(LinearLayout)findViewById(R.id.linerquestions);
        headerText = (TextView)findViewById(R.id.txtheader);
        detailText = (TextView)findViewById(R.id.txtquestions);
        levelText = (TextView)findViewById(R.id.txtlevel);
        choiceButton1 = (Button)findViewById(R.id.btnchoice1);
        choiceButton2 = (Button)findViewById(R.id.btnchoice2);
        choiceButton3 = (Button)findViewById(R.id.btnchoice3);
        choiceButton4 = (Button)findViewById(R.id.btnchoice4);
        previousButton = (Button)findViewById(R.id.btnpreviows);
        nextButton = (Button)findViewById(R.id.btnnext);
        mfHeaderQuestion=(TextView)findViewById(R.id.btnq);
        answerField=(TextView)findViewById(R.id.btna);
        answerHint=(TextView)findViewById(R.id.txtmfans);
        mfQuestion1=(TextView)findViewById(R.id.btnques1);
        mfQuestion2=(TextView)findViewById(R.id.btnques2);
        mfQuestion3=(TextView)findViewById(R.id.btnques3);
        mfQuestion4=(TextView)findViewById(R.id.btnques4);
        optionButton1=(Button)findViewById(R.id.btnoption1);
        optionButton2=(Button)findViewById(R.id.btnoption2);
        optionButton3=(Button)findViewById(R.id.btnoption3);
        optionButton4=(Button)findViewById(R.id.btnoption4);
        answerEdit1=(EditText)findViewById(R.id.btnans1);
        answerEdit2=(EditText)findViewById(R.id.btnans2);
        answerEdit3=(EditText)findViewById(R.id.btnans3);
        answerEdit4=(EditText)findViewById(R.id.btnans4);
        doudButton=(Button)findViewById(R.id.btndoud);

        choiceButton1.setVisibility(View.GONE);
        choiceButton2.setVisibility(View.GONE);
        choiceButton3.setVisibility(View.GONE);
        choiceButton4.setVisibility(View.GONE);
        predicateLayout.setVisibility(View.GONE);
        predicateContainer.setVisibility(View.GONE);
        questionsLayout.setVisibility(View.GONE);
        // Kept INVISIBLE so revealing the hint later does not shift the views around it.
        answerHint.setVisibility(View.INVISIBLE);

        optionButton1.setOnClickListener(this);
        optionButton2.setOnClickListener(this);
        optionButton3.setOnClickListener(this);
        optionButton4.setOnClickListener(this);
        // Integer tags give each option button its 1-based position, since all four share one
        // click listener.
        optionButton1.setTag(1);
        optionButton2.setTag(2);
        optionButton3.setTag(3);
        optionButton4.setTag(4);
        answerEdit1.setOnTouchListener(this);
        answerEdit2.setOnTouchListener(this);
        answerEdit3.setOnTouchListener(this);
        answerEdit4.setOnTouchListener(this);
        // Disabled so the answer fields cannot be typed into; their contents come from the option
        // buttons.
        answerEdit1.setEnabled(false);
        answerEdit2.setEnabled(false);
        answerEdit3.setEnabled(false);
        answerEdit4.setEnabled(false);

        answerBox1.setOnTouchListener(this);
        answerBox2.setOnTouchListener(this);
        answerBox1.setEnabled(false);
        answerBox2.setEnabled(false);
        coButton1.setOnClickListener(this);
        coButton2.setOnClickListener(this);
        coButton3.setOnClickListener(this);
        coButton4.setOnClickListener(this);
        coButton5.setOnClickListener(this);
        coButton6.setOnClickListener(this);
        // Tags 1 to 6 tell the six co buttons apart in the shared click listener.
        coButton1.setTag(1);
        coButton2.setTag(2);
        coButton3.setTag(3);
        coButton4.setTag(4);
        coButton5.setTag(5);
        coButton6.setTag(6);

        calendar = Calendar.getInstance();
        // Zero-padded day/month/year. daily_save.date is matched against this exact string, so
        // changing the pattern would stop earlier saved sets from being found.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String reviewer = prefs.getString("rr", "");
        String reviewdate=prefs.getString("dat1","");
        // In review or retry mode the stored "dat1" date is used instead of today, so an earlier
        // day's saved set is reloaded.
        if ((reviewer.equalsIgnoreCase("review")) || (reviewer.equalsIgnoreCase("retry"))){
            currentDate=reviewdate;
         }
        else {
            currentDate  = dateFormat.format(calendar.getTime());
        }
        System.out.println("daily test---***** " +currentDate  );

        timer.setVisibility(View.INVISIBLE);
        p.putInt(this, "indpra", 0);

        //check whether a test is already saved for this date
        database=dbHelper.getReadableDatabase();
        // The date is matched as text. Zero rows means no set has been drawn for this date yet.
        if (database.rawQuery("select * from daily_save  where date='"+currentDate+"'" , null).getCount()==0){


            System.out.println("daily test----+++++ " +currentDate  );
            database=dbHelper.getReadableDatabase();
            //reset the daily flags when fewer than 10 unused questions remain
            if (database.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF'" , null).getCount()>=10){
                System.out.println("daily test----///// " +currentDate  );

            }else {
                database =dbHelper.getWritableDatabase();
                // Marks every question as unused again, so the draw below can reach ten questions.
                database.execSQL("UPDATE questiontable SET daily_no='0' ;");
                System.out.println("daily test----/////222 " +currentDate  );

            }
            System.out.println("daily test----/////111 " +currentDate  );

            // Excludes topic '100' and MF questions. If the table has fewer than ten eligible rows
            // even after the reset, the set is smaller and every array below takes that size.
            cursor = database.rawQuery("select * from questiontable where topic_id!='100' and daily_no='0' and qtype!='MF' ORDER BY RANDOM() LIMIT 10", null);
            System.out.println("daily test----/////333 " +cursor.getCount()  );

            // All of these arrays are parallel: index i refers to the same question in each of
            // them.
            contentIds = new String[cursor.getCount()];
            questionTypes = new String[cursor.getCount()];
            headers = new String[cursor.getCount()];
            questionBodies = new String[cursor.getCount()];
            optionsData = new String[cursor.getCount()];
            answers2 = new String[cursor.getCount()];

            answerStatuses = new int[cursor.getCount()];
            answerPositions = new String[cursor.getCount()];
            attemptStatus = new int[cursor.getCount()];
            answerPosList = new String[cursor.getCount()];
            answerIndices = new int[cursor.getCount()];
            questionIds = new String[cursor.getCount()];
            uids = new String[cursor.getCount()];

            questionCount = cursor.getCount();
            answers = new String[questionCount];
            optionTexts1 = new String[questionCount];
            optionTexts2 = new String[questionCount];
            optionTexts3 = new String[questionCount];
            //loop for adding values
            for (int i = 0; i < cursor.getCount(); i++) {

                cursor.moveToPosition(i);
                contentIds[i] = cursor.getString(1);
                questionTypes[i] = cursor.getString(3);
                headers[i] = cursor.getString(4);
                questionBodies[i] = cursor.getString(5);
                optionsData[i] = cursor.getString(6);
                answers2[i] = cursor.getString(7);
                questionIds[i] = cursor.getString(0);
                uids[i] = cursor.getString(2);
                // questiontable keeps the attempt status in column 10 and the answer position in
                // column 11. The daily_save branch reads them from columns 8 and 9, so reordering
                // either table's columns breaks these positional reads.
                answerStatuses[i] = cursor.getInt(10);
                answerPositions[i] = cursor.getString(11);
                attemptStatus[i] = cursor.getInt(10);
                answerPosList[i] = cursor.getString(11);
                // Every question starts at -1, a value distinct from any array position.
                answerIndices[i] = -1;
                answers[loopIndex] = "";
                optionTexts1[loopIndex] = "";
                optionTexts2[loopIndex] = "";
                optionTexts3[loopIndex] = "";



                System.out.println("uid----:" +uids[i]);
                // Each drawn question is copied into daily_save under currentDate. That copy is
                // what makes the set stable for the rest of the day.
                database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("id", questionIds[i]);
                values.put("uid", uids[i]);
                values.put("qtype", questionTypes[i]);
                values.put("header", headers[i]);

                values.put("questions", questionBodies[i]);
                values.put("options", optionsData[i]);
                values.put("answers", answers2[i]);
                values.put("ques_att",answerStatuses[i]);
                values.put("options",optionsData[i]);
                values.put("ans_pos", answerPosList[i]);
                values.put("date", currentDate);

                database.insert("daily_save", null, values);
                System.out.println(uids[i] + "--" + currentDate);
                System.out.println("Data added to testreview table");



            }
            showQuestion();
        }else {
            // The saved set is loaded after a 1500 ms delay on the main looper. The question
            // arrays stay null until this runnable runs.
            final Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    database=dbHelper.getReadableDatabase();
                    int click2 = prefs.getInt("click2", 0);
                    // "click2" picks the subset to replay. 0 means all saved questions, 1 to 3
                    // filter by that ques_att value, and 4 means ques_att '0'. Only 0 to 4 select
                    // a query.
                    if( click2 == 0)
                    {
                        cursor = database.rawQuery("select * from daily_save where date='"+currentDate+"' ORDER BY RANDOM()", null);
                    }else if (click2 == 1)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '1' AND date='"+currentDate+"' ORDER BY RANDOM()", null);
                    }else if (click2 == 2)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '2' AND date='"+currentDate+"' ORDER BY RANDOM()" , null);
                    }else if (click2 == 3)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '3' AND date='"+currentDate+"'ORDER BY RANDOM()", null);
                    }else if (click2 == 4)
                    {
                        cursor = database.rawQuery("select * from daily_save where ques_att = '0' AND date='"+currentDate+"' ORDER BY RANDOM()", null);
                    }
                    contentIds = new String[cursor.getCount()];
                    questionTypes = new String[cursor.getCount()];
                    headers = new String[cursor.getCount()];
                    questionBodies = new String[cursor.getCount()];
                    optionsData = new String[cursor.getCount()];
                    answers2 = new String[cursor.getCount()];

                    answerStatuses = new int[cursor.getCount()];
                    answerPositions = new String[cursor.getCount()];
                    attemptStatus = new int[cursor.getCount()];
                    answerPosList = new String[cursor.getCount()];
                    answerIndices = new int[cursor.getCount()];
                    questionIds = new String[cursor.getCount()];
                    uids = new String[cursor.getCount()];

                    questionCount = cursor.getCount();
                    answers = new String[questionCount];
                    optionTexts1 = new String[questionCount];
                    optionTexts2 = new String[questionCount];
                    optionTexts3 = new String[questionCount];
                    //loop for adding values
                    for (int i = 0; i < cursor.getCount(); i++){

                        cursor.moveToPosition(i);
                        contentIds[i] = cursor.getString(1);
                        questionTypes[i] = cursor.getString(3);
                        headers[i] = cursor.getString(4);
                        questionBodies[i] = cursor.getString(5);
                        optionsData[i] = cursor.getString(6);
                        answers2[i] = cursor.getString(7);
                        questionIds[i] = cursor.getString(0);
                        uids[i] = cursor.getString(2);
                        answerStatuses[i] = cursor.getInt(8);
                        answerPositions[i] = cursor.getString(9);
                        // When "review2" is nonzero, attemptStatus is not copied from the saved
                        // row and keeps the int array default of 0.
                        reviewFlag = prefs.getInt("review2", 0);
                        prefsEditor.commit();
                        if (reviewFlag == 0){
                            attemptStatus[i] = cursor.getInt(8);
                        }
                        answerPosList[i] = cursor.getString(9);
                        answerIndices[i] = -1;
                        answers[loopIndex] = "";
                        optionTexts1[loopIndex] = "";
                        optionTexts2[loopIndex] = "";
                        optionTexts3[loopIndex] = "";
                        System.out.println("quesatt----:" +answerStatuses[i]);
                        System.out.println("anspos----:" +answerPositions[i]);
                    }
                    showQuestion();


                }
            }, 1500);



        }


        // On the very first run, "dat" is seeded with currentDate, so the date check below finds
        // no change.
        int recount2=prefs.getInt("recou", 0);
        if (recount2==0){
            prefsEditor.putString("dat",currentDate);
            prefsEditor.putInt("recou",1);
            prefsEditor.commit();
        }

        String oldpreviousdate=prefs.getString("dat","");
        // A new date resets "recount". This must run before the increment below, or the first
        // opening of a day would add to the previous day's count.
        if (!oldpreviousdate.equals(currentDate)){
            prefsEditor.putString("dat",currentDate);
            prefsEditor.putInt("recount",0);
            prefsEditor.commit();
        }

        // "recount" counts full (click2 == 0) openings per date. Example: the first opening on a
        // new date resets it to 0 and then stores 1; a second opening that day stores 2.
        int click2 = prefs.getInt("click2", 0);
        if (click2==0) {
            int recount1=prefs.getInt("recount", 0);
            int record=recount1+1;
            prefsEditor.putInt("recount",record);
            prefsEditor.commit();
        }


        previousButton.setOnClickListener(new View.OnClickListener() {



            public void onClick(View v) {
                currentIndex--;
                showQuestion();

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                currentIndex++;
                showQuestion();

            }
        });



        database=dbHelper.getReadableDatabase();
        // This lookup only decides whether the lesson button is shown. getCount guards the case
        // where moveToPosition(0) fails on an empty result.
        Cursor lessonCursor = database.rawQuery("select htmldata from lessontable where cor_id ='" + practiceTopicId + "' ORDER BY RANDOM()" , null);
        lessonCursor.moveToPosition(0);
        if (lessonCursor.getCount()>0){

            doudButton.setVisibility(View.VISIBLE);
        }else {

            doudButton.setVisibility(View.INVISIBLE);
        }
        doudButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){


                LayoutInflater inflater = getLayoutInflater();

                View popupView= inflater.inflate(R.layout.eng_doud, null);

                // create the popup window
                int width = LayoutParams.MATCH_PARENT;
                int height = LayoutParams.MATCH_PARENT;
                boolean focusable = true;
                final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
                // A background drawable is set so the outside-touch setting can dismiss the popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                final WebView doudWeb = (WebView) popupView.findViewById(R.id.doudweb);

                database=dbHelper.getReadableDatabase();
                // Queried again at click time, so the popup shows a randomly chosen lesson row for
                // the topic on each tap.
                Cursor lessonCursor = database.rawQuery("select htmldata from lessontable where cor_id ='" + practiceTopicId + "' ORDER BY RANDOM()" , null);
                lessonCursor.moveToPosition(0);
                if (lessonCursor.getCount()>0){

                    // Wraps the lesson HTML in a page that links ./screen.css and hides the body
                    // when printed. The trailing breaks add space below the last line.
                    String data="<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>" +
                            "<head> <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' " +
                            "title='screen' />  <style type='text/css' media='print'>@media print { body { display:none } } " +
                            "</style>    </head>"
                            + "<body>"+lessonCursor.getString(0)+"<br><br><br></body>";

                    System.out.println(""+data);
                    // With the asset base URL, ./screen.css resolves to the stylesheet in the
                    // app's assets.
                    doudWeb.loadDataWithBaseURL("file:///android_asset/",data, "text/html", "utf-8", null);

                }else {
                    System.out.println("no data");
                    // With no lesson rows, the popup that was just shown is closed again right
                    // away.
                    popupWindow.dismiss();
                }



            }});

    }



}
