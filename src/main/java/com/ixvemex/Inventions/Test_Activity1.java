/*
 * Runs a timed multiple-choice quiz on inventions, backed by two tables reached through
 * Favourite_Activity.DatabaseHelper. On the first run, when the preference "question_generate" is
 * 0, generateQuestions builds quiz rows from table_invention into table_question. Otherwise the
 * stored rows are reused through qusCursor, and showNextQuestion displays the row at questionno.
 * The choice handlers check the picked text against answerstr, update the counters and advance
 * after two seconds. The back press and onPause freeze the chronometer as an offset in timerOffset
 * and restore it on resume. When questionno passes qussize, or the user ends from the exit dialog,
 * the counters and timerOffset go to Score_Activity as extras and this activity finishes.
 */
package com.ixvemex.Inventions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Test_Activity1 extends AppCompatActivity {

    /**
     * Cursor row of the invention a question is being generated from; generateQuestions skips this
     * row when picking wrong choices.
     */
    int randomNo = 0;
    /**
     * questionno is the 1-based position in table_question of the question on screen. completed
     * counts answered questions, and wright and wrong split them by result. notattended is
     * computed only when the user ends the quiz early.
     */
    int score = 0, questionno = 1, qussize = 0, completed = 0, wright = 0, wrong = 0, skipped = 0, notattended = 0;

    Chronometer mchrono;

    /**
     * Holds base minus elapsedRealtime, which is minus the elapsed milliseconds. With base 1000
     * and now 31000 it is -30000, and setting the base back to now plus the offset shows 30
     * seconds again.
     */
    long timerOffset;

    Toolbar toolbar;
    ImageView backarrow;
    PreferenceHelper settings;
    TextView sub_title;
    TextView questionspager, score_txt, mquestion, choice1, choice2, choice3, choice4, txt_next, txt_pri;
    RelativeLayout relativeLayout1;
    Favourite_Activity.DatabaseHelper db;
    Cursor qusCursor;
    LinearLayout adslay;
    /**
     * Phrasings for the question being generated; after shuffling, the first one is stored.
     */
    ArrayList<String> qusarray = new ArrayList<String>();
    /**
     * Index 0 holds the correct answer until the list is shuffled; wrong choices are appended
     * after it, up to four entries in total.
     */
    ArrayList<String> choicearray = new ArrayList<String>();
    /**
     * Text of the correct choice for the question on screen. It is loaded by showNextQuestion and
     * set to "" once the question is answered.
     */
    String answerstr = "";
    /**
     * Lets onPause show its Pause dialog only while the timer runs, so dialogs don't stack when
     * the exit dialog is already up.
     */
    boolean isRunning = true;

    @Override
    public void onBackPressed(){

        // Stopping here and clearing isRunning keeps a later onPause from opening a second Pause
        // dialog over the exit dialog.
        mchrono.stop();
        isRunning = false;

        showCancelDiloag();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Hides the status bar for the quiz screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backarrow=(ImageView)toolbar.findViewById(R.id.backarrow);
        LinearLayout lim=(LinearLayout)toolbar.findViewById(R.id.linear_layout2);
        sub_title=(TextView)toolbar.findViewById(R.id.subtitle);
        relativeLayout1=(RelativeLayout)findViewById(R.id.relativelayout_1);
        backarrow.setVisibility(View.VISIBLE);
        relativeLayout1.setVisibility(View.GONE);
        sub_title.setText("Test");
        mchrono = (Chronometer) findViewById(R.id.timer1);
        questionspager = (TextView) findViewById(R.id.quspagger);
        score_txt = (TextView) findViewById(R.id.score);
        mquestion = (TextView) findViewById(R.id.questiontext);
        choice1 = (TextView) findViewById(R.id.anstext1);
        choice2 = (TextView) findViewById(R.id.anstext2);
        choice3 = (TextView) findViewById(R.id.anstext3);
        choice4 = (TextView) findViewById(R.id.anstext4);
        txt_next = (TextView) findViewById(R.id.next);
        txt_pri = (TextView) findViewById(R.id.privous);
        adslay=(LinearLayout)findViewById(R.id.ads_lay);
        db = new Favourite_Activity.DatabaseHelper(this);
        // Creates the private "invention" database file if it is missing and closes that handle at
        // once; all queries go through db.
        openOrCreateDatabase("invention",Context.MODE_PRIVATE,null).close();
        mchrono.start();
        settings = new PreferenceHelper();
        new Bundle();
        // Requested number of questions. It must be read before generateQuestions, whose loop runs
        // that many times; getInt gives 0 when the extra is absent.
        qussize = getIntent().getExtras().getInt("qusseeksize");
        // Questions are generated only while the flag is 0. After that, later launches reuse the
        // rows already in table_question.
        if(settings.getInt(Test_Activity1.this,"question_generate")==0){
            db.execSql("delete from table_question");
            generateQuestions();
            settings.setInt(Test_Activity1.this,"question_generate",1);
        }
        // Cursor over all stored questions, which showNextQuestion indexes by questionno - 1. A
        // requested size of 0 falls back to its row count.
        qusCursor = db.query("select * from table_question");
        if(qussize==0){
            qussize=qusCursor.getCount();
        }
        // Must come after qusCursor and qussize are set, since it reads both.
        showNextQuestion();
        choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // questionno is raised before the delayed showNextQuestion, so the callback loads
                // the following row.
                questionno++;
                completed++;
                String chosenText = choice1.getText().toString();
                int result = checkAnswer(chosenText);
                // On a match, all four choices and Next are locked so no second tap can score
                // during the two-second pause; each right answer adds 10 points.
                if(result==1){
                    choice1.setBackgroundResource(R.color.wright);
                    choice1.setTextColor(Color.WHITE);
                    choice1.setClickable(false);
                    choice2.setClickable(false);
                    choice3.setClickable(false);
                    choice4.setClickable(false);
                    txt_next.setClickable(false);
                    score += 10;
                    score_txt.setText(""+score);
                    wright++;
                    // The handler runs on the click's looper, the UI thread, so showNextQuestion
                    // can touch views after the 2000 ms delay.
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }else{
                    // On a miss, showCorrectAnswer locks the buttons, highlights the right choice
                    // and counts the miss in wrong.
                    choice1.setBackgroundResource(R.color.wrong);
                    choice1.setTextColor(Color.WHITE);
                    showCorrectAnswer();
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }
            }
        });
        // Same flow as choice1, reading choice2's text.
        choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionno++;
                completed++;
                String chosenText = choice2.getText().toString();
                int result = checkAnswer(chosenText);
                if(result==1){
                    choice2.setBackgroundResource(R.color.wright);
                    choice2.setTextColor(Color.WHITE);
                    choice1.setClickable(false);
                    choice2.setClickable(false);
                    choice3.setClickable(false);
                    choice4.setClickable(false);
                    txt_next.setClickable(false);
                    score+=10;
                    score_txt.setText(""+score);
                    wright++;
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }else{
                    choice2.setBackgroundResource(R.color.wrong);
                    choice2.setTextColor(Color.WHITE);
                    showCorrectAnswer();
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }
            }
        });
        // Same flow as choice1, reading choice3's text.
        choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionno++;
                completed++;
                String chosenText = choice3.getText().toString();
                int result = checkAnswer(chosenText);
                if(result==1){
                    choice3.setBackgroundResource(R.color.wright);
                    choice3.setTextColor(Color.WHITE);
                    choice1.setClickable(false);
                    choice2.setClickable(false);
                    choice3.setClickable(false);
                    choice4.setClickable(false);
                    txt_next.setClickable(false);
                    score+=10;
                    score_txt.setText(""+score);
                    wright++;
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }else{
                    choice3.setBackgroundResource(R.color.wrong);
                    choice3.setTextColor(Color.WHITE);
                    showCorrectAnswer();
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }
            }
        });
        // Same flow as choice1, reading choice4's text.
        choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionno++;
                completed++;
                String chosenText = choice4.getText().toString();
                int result = checkAnswer(chosenText);
                if(result==1){
                    choice4.setBackgroundResource(R.color.wright);
                    choice4.setTextColor(Color.WHITE);
                    choice1.setClickable(false);
                    choice2.setClickable(false);
                    choice3.setClickable(false);
                    choice4.setClickable(false);
                    txt_next.setClickable(false);
                    score+=10;
                    score_txt.setText(""+score);
                    wright++;
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }else{
                    choice4.setBackgroundResource(R.color.wrong);
                    choice4.setTextColor(Color.WHITE);
                    showCorrectAnswer();
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            showNextQuestion();
                        }
                    }, 2000);
                }
            }
        });

        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping moves on at once, with no score change and no delay.
                questionno++;
                skipped++;
                showNextQuestion();
            }
        });
        txt_pri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one question and takes back one skip, so a skip followed by a return
                // to the same question nets zero. The previous button is hidden again once the
                // first question is reached.
                questionno--;
                skipped--;
                showNextQuestion();
                if(questionno>1){
                    txt_pri.setVisibility(View.VISIBLE);
                }else{
                    txt_pri.setVisibility(View.INVISIBLE);
                }
            }
        });
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPause(){
        if(isRunning){
            // The offset is taken before stop so that Play can rebuild the base from it. The
            // dialog cannot be cancelled, so only Play restarts the timer.
            timerOffset = mchrono.getBase()- SystemClock.elapsedRealtime();
            mchrono.stop();

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Test_Activity1.this);
            builder.setTitle("Pause");
            builder.setCancelable(false);
            builder.setPositiveButton("Play", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){
                    mchrono.setBase(SystemClock.elapsedRealtime()+timerOffset);
                    mchrono.start();
                    isRunning = true;
                }
            });
            builder.create().show();

            // Cleared after the dialog is shown; a further pause while it is open adds no second
            // dialog, and Play sets the flag back.
            isRunning = false;
        }
        super.onPause();
    }

    @Override
    public void onResume(){
        PreferenceHelper prefs=new PreferenceHelper();
        // The value "yes" hides the ad layout; any other value leaves it as the layout set it.
        String str=prefs.getString(this,"pur_ads");
        if(str.equals("yes")){
            adslay.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Returns 1 on an exact text match and 0 otherwise. With answerstr "1876" and chosen "1876" it
     * returns 1 and empties answerstr; with "1877" it returns 0 and leaves answerstr for
     * showCorrectAnswer to use.
     */
    public int checkAnswer(String chosen){
        int result = 0;
        if(answerstr.equals(chosen)){
            result=1;
            answerstr="";
        }
        return result;
    }

    /**
     * Called only after a wrong pick. It highlights the first choice whose text equals answerstr,
     * clears answerstr and counts one wrong answer per call.
     */
    public void showCorrectAnswer(){
        choice1.setClickable(false);
        choice2.setClickable(false);
        choice3.setClickable(false);
        choice4.setClickable(false);
        txt_next.setClickable(false);
        if(choice1.getText().toString().equals(answerstr)){
            choice1.setBackgroundResource(R.color.wright);
            choice1.setTextColor(Color.WHITE);
        }else if(choice2.getText().toString().equals(answerstr)){
            choice2.setBackgroundResource(R.color.wright);
            choice2.setTextColor(Color.WHITE);
        }else if(choice3.getText().toString().equals(answerstr)){
            choice3.setBackgroundResource(R.color.wright);
            choice3.setTextColor(Color.WHITE);
        }else if(choice4.getText().toString().equals(answerstr)){
            choice4.setBackgroundResource(R.color.wright);
            choice4.setTextColor(Color.WHITE);
        }
        answerstr="";
        wrong++;
    }

    public void showCancelDiloag() {

        // The dialog cannot be cancelled, so the user must pick End or Resume.
        final Dialog exitDialog = new Dialog(this,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        exitDialog.setContentView(R.layout.exit_quiz);
        exitDialog.setCancelable(false);

        Button endButton = (Button) exitDialog.findViewById(R.id.button2);
        Button resumeButton = (Button) exitDialog.findViewById(R.id.button1);

            // Stop does not move the chronometer's base, so this offset still reflects the time
            // shown when the dialog opened.
            timerOffset = mchrono.getBase()- SystemClock.elapsedRealtime();
            mchrono.stop();
            endButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Questions neither answered nor skipped are the ones not yet reached.
                int answeredCount = wright+wrong;
                // the current question counts as skipped, not as unattended
                notattended = qussize - (answeredCount + skipped);
                // Example: with qussize 10, wright 3, wrong 2 and skipped 1, notattended is 10 - 6
                // = 4. The current question then moves to skipped, giving skipped 2 and
                // notattended 3.
                skipped = skipped + 1;
                notattended = notattended - 1;
                String rightText = String.valueOf(wright);
                String wrongText = String.valueOf(wrong);
                String skippedText = String.valueOf(skipped);
                String scoreText = String.valueOf(score);
                String completedText = String.valueOf(completed);
                String totalText = String.valueOf(qussize);
                String notAttendedText = String.valueOf(notattended);
                Intent scoreIntent = new Intent(Test_Activity1.this, Score_Activity.class);
                // The "total" extra carries the score, not the question count; "qussize" carries
                // the count, and "chrono" carries the negative elapsed-time offset as a long.
                scoreIntent.putExtra("total",scoreText);
                scoreIntent.putExtra("wright", rightText);
                scoreIntent.putExtra("wrong", wrongText);
                scoreIntent.putExtra("skipped",skippedText);
                scoreIntent.putExtra("chrono",timerOffset);
                scoreIntent.putExtra("completed", completedText);
                scoreIntent.putExtra("qussize",totalText);
                scoreIntent.putExtra("notattend",notAttendedText);
                startActivity(scoreIntent);
                finish();
            }
        });

        resumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Rebuilds the base from the stored offset so the paused time is not counted.
                mchrono.setBase(SystemClock.elapsedRealtime()+timerOffset);
                mchrono.start();
                isRunning = true;
            }
        });
        exitDialog.show();

    }

    /**
     * While questionno is within qussize, it loads row questionno - 1 and resets the choices. Past
     * the end, it stops the timer and hands the results to Score_Activity.
     */
    public void showNextQuestion() {
        if (questionno <= qussize) {
            String pageText = questionno + " / " + qussize;
            questionspager.setText(pageText);
            qusCursor.moveToPosition(questionno - 1);
            mquestion.setText(qusCursor.getString(qusCursor.getColumnIndex("question")));
            choice1.setText(qusCursor.getString(qusCursor.getColumnIndex("choice1")));
            choice2.setText(qusCursor.getString(qusCursor.getColumnIndex("choice2")));
            choice3.setText(qusCursor.getString(qusCursor.getColumnIndex("choice3")));
            choice4.setText(qusCursor.getString(qusCursor.getColumnIndex("choice4")));
            // Sets the answer that checkAnswer and showCorrectAnswer compare against for this
            // question.
            answerstr = qusCursor.getString(qusCursor.getColumnIndex("answer"));
            qusCursor.getInt(qusCursor.getColumnIndex("q_id"));
            // Resets the colours and re-enables the clicks that the answer handlers changed on the
            // previous question.
            choice1.setBackgroundColor(Color.WHITE);
            choice2.setBackgroundColor(Color.WHITE);
            choice3.setBackgroundColor(Color.WHITE);
            choice4.setBackgroundColor(Color.WHITE);
            choice1.setTextColor(Color.BLACK);
            choice2.setTextColor(Color.BLACK);
            choice3.setTextColor(Color.BLACK);
            choice4.setTextColor(Color.BLACK);
            choice1.setClickable(true);
            choice2.setClickable(true);
            choice3.setClickable(true);
            choice4.setClickable(true);
            txt_next.setClickable(true);
        } else {
            mchrono.stop();
            // Computed after stop, which leaves the base alone, so this gives the time elapsed for
            // the whole quiz.
            timerOffset = mchrono.getBase()- SystemClock.elapsedRealtime();
            isRunning = false;
            String rightText = String.valueOf(wright);
            String wrongText = String.valueOf(wrong);
            String skippedText = String.valueOf(skipped);
            String scoreText = String.valueOf(score);
            String completedText = String.valueOf(completed);
            String totalText = String.valueOf(qussize);
            String notAttendedText = String.valueOf(notattended);
            Intent scoreIntent = new Intent(Test_Activity1.this, Score_Activity.class);
            scoreIntent.putExtra("total", scoreText);
            scoreIntent.putExtra("wright", rightText);
            scoreIntent.putExtra("wrong", wrongText);
            scoreIntent.putExtra("skipped", skippedText);
            scoreIntent.putExtra("chrono", timerOffset);
            scoreIntent.putExtra("completed", completedText);
            scoreIntent.putExtra("qussize", totalText);
            scoreIntent.putExtra("notattend", notAttendedText);
            startActivity(scoreIntent);
            finish();
        }
    }

    // escapes single quotes for use inside an SQL string literal
    private static String sqlQuote(String value){
        // Each single quote is doubled, so "it's" becomes "it''s"; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Writes qussize rows into table_question, one per loop pass, each from a random invention.
     * The question type is picked at random, and up to three wrong choices come from other rows.
     */
    public void generateQuestions(){
        // Keeps only inventions with both a year and a country, so every question type has a value
        // to ask about.
        qusCursor=db.query("select * from table_invention where not invention_year='-' and not invention_country='-' ");
        int questionType=0;
        for(int i=0;i<qussize;i++){
            System.out.println("###################################"+"qussize"+qussize);
            System.out.println("###################################"+"ranquestion"+i);
            // Row index in [0, count) and type in [0, 2]: 0 asks for the inventor, 1 for the year
            // and 2 for the country.
            randomNo = new Random().nextInt((qusCursor.getCount() - 0)) + 0;
            questionType=new Random().nextInt((3-0))+0;
            qusCursor.moveToPosition(randomNo);
            if(questionType==0){
                String invention=qusCursor.getString(qusCursor.getColumnIndex("INVENTION"));
                answerstr=qusCursor.getString(qusCursor.getColumnIndex("INVENTOR"));
                choicearray.add(answerstr);
                qusarray.add("Who invented the "+invention+"?");
                qusarray.add("Who is the inventor of "+invention+"?");
                qusarray.add(invention+" invented by?");
            }else if(questionType==1){
                String invention=qusCursor.getString(qusCursor.getColumnIndex("INVENTION"));
                answerstr=qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR"));
                choicearray.add(answerstr);
                qusarray.add("Which year "+invention+" was invented?");
                qusarray.add("In which year "+invention+" in which year?");
            }else if(questionType==2){
                String invention=qusCursor.getString(qusCursor.getColumnIndex("INVENTION"));
                answerstr=qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY"));
                choicearray.add(answerstr);
                qusarray.add("Which country invented the "+invention+"?");
            }
            // Shuffling the phrasings makes qusarray.get(0), the one stored, a random wording for
            // the chosen type.
            Collections.shuffle(qusarray);
            Random random= new Random();
            int rowCount = qusCursor.getCount();
            // try every other row once, in random order, until there are four distinct choices
            ArrayList<Integer> candidates = new ArrayList<Integer>();
            // A shuffled list of every row index, so each row is tried at most once, in random
            // order, as a source of a wrong choice.
            for(int r=0;r<rowCount;r++) candidates.add(r);
            Collections.shuffle(candidates, random);
            for(int j=0;j<qusCursor.getCount();j++){
                int candidate = candidates.get(j);
                if(questionType==0){
                    // Stops once four choices exist. Otherwise a row other than the source row
                    // adds its inventor only if that differs from every choice already held. The
                    // nested checks compare against index 0, then 1 and 2 as the list grows: with
                    // ["Bell", "Edison"], a candidate "Bell" is dropped and "Tesla" is added.
                    if(choicearray.size()>=4) {
                        break;
                    }
                    if(candidate!=randomNo){
                        qusCursor.moveToPosition(candidate);
                        if(!choicearray.get(0).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTOR")))){
                            if(choicearray.size()>=2){
                                if(!choicearray.get(1).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTOR")))){
                                    if(choicearray.size()==3){
                                        if(!choicearray.get(2).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTOR")))){
                                            choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTOR")));
                                        }
                                    }else{
                                        choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTOR")));
                                    }
                                }
                            }else{
                                choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTOR")));
                            }
                        }
                    }
                }
                // Same selection as the inventor case, using INVENTION_YEAR values.
                if(questionType==1){
                    if(choicearray.size()>=4) {
                        break;
                    }
                    if(candidate!=randomNo){
                        qusCursor.moveToPosition(candidate);
                        if(!choicearray.get(0).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR")))){
                            if(choicearray.size()>=2){
                                if(!choicearray.get(1).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR")))){
                                    if(choicearray.size()==3){
                                        if(!choicearray.get(2).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR")))){
                                            choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR")));
                                        }
                                    }else{
                                        choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR")));
                                    }
                                }
                            }else{
                                choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_YEAR")));
                            }
                        }
                    }
                }
                // Same selection as the inventor case, using INVENTION_COUNTRY values.
                if(questionType==2){
                    if(choicearray.size()>=4) {
                        break;
                    }
                    if(candidate!=randomNo){
                        qusCursor.moveToPosition(candidate);
                        if(!choicearray.get(0).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY")))){
                            if(choicearray.size()>=2){
                                if(!choicearray.get(1).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY")))){
                                    if(choicearray.size()==3){
                                        if(!choicearray.get(2).equals(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY")))){
                                            choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY")));
                                        }
                                    }else{
                                        choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY")));
                                    }
                                }
                            }else{
                                choicearray.add(qusCursor.getString(qusCursor.getColumnIndex("INVENTION_COUNTRY")));
                            }
                        }
                    }
                }
            }
            // Shuffling puts the correct answer in a random slot; answerstr still holds its text,
            // so the stored answer column matches whichever choice it lands in.
            Collections.shuffle(choicearray);
            // Stores the question with q_id set to the loop index and isfinished set to '0'; every
            // text value passes through sqlQuote before it goes into the quoted SQL literals.
            db.execSql("insert into table_question(q_id,question,choice1,choice2,choice3,choice4,answer,isfinished) values ('"+i+"','"+sqlQuote(qusarray.get(0))+"','"+sqlQuote(choicearray.get(0))+"','"+sqlQuote(choicearray.get(1))+"','"+sqlQuote(choicearray.get(2))+"','"+sqlQuote(choicearray.get(3))+"','"+sqlQuote(answerstr)+"','0')");
            // Emptied so the next pass starts with the correct answer at index 0 again.
            qusarray.clear();
            choicearray.clear();
        }
        // This closes the invention cursor; onCreate then reassigns qusCursor to the question
        // table.
        qusCursor.close();
    }
}
