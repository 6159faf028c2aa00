package com.ixvemex.english;

import callbacks.ActivityCallback;
import app.prefs.DatabaseHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

/**
 * Quiz screen that walks the per-question arrays by currentIndex2. Each question is graded, the
 * result goes to questiontable and a row to testreview, and the next question follows after a
 * pause.
 */
public class random_qa extends Activity implements View.OnClickListener,View.OnTouchListener,ActivityCallback{

    /**
     * currentIndex2 is the position in the per-question arrays. currentIndex only selects which
     * skip routine runs when the countdown expires, and only the values 1 and 2 lead anywhere.
     */
    int currentIndex = 0, answerPartCount, optionCount, currentIndex2 = 0, reviewMode, adCounter;

    String currentDate, selectedAnswer = "", correctAnswer = "",label;
    String[] questionIds,questionTypes,answerParts,typedAnswers,pickedAnswers,pickedCoAnswers,correctAnswers,optionTexts;
    long elapsedTime = 0;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    TextView hintText;

    boolean timerRunning=false;

    DatabaseHelper dbHelper;
    SQLiteDatabase database;

    CountDownTimer countDownTimer;
    WaterWaveProgress waterWaveProgress;
    Chronometer chronometer;

    Button buttonMatchA, buttonMatchB, buttonMatchC, buttonMatchD, buttonBlankOne, buttonBlankTwo, buttonBlankThree,
            buttonBlankFour, buttonBlankFive, buttonBlankSix, buttonBlankSeven;
    EditText answerBox1, answerBox2, answerBox3, answerBox4, answerEdit1, answerEdit2;
    CheckBox[] checkBoxesA, checkBoxesB;
    /**
     * There is one entry per option: an index into optionTexts for a picked option, or -1 for an
     * option left unpicked.
     */
    int[] answerIndexes;

    public  void revealAnswers(){

        waterWaveProgress.setVisibility(View.GONE);
        countDownTimer.cancel();
        timerRunning = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int t;
                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    // A picked option counts as correct when its text equals any of the first
                    // answerPartCount parts. Each picked option rewrites ques_att, so the value
                    // left stored comes from the highest-indexed picked option.
                    if(answerIndexes[i] != -1) {

                        t = 0;

                        for (int j = 0; j < answerPartCount; j++) {

                            if( optionTexts[answerIndexes[i]].equals(answerParts[j])){

                                checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesA[i].setBackgroundResource(0);

                                database = dbHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ques_att='1' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                                t = 1;

                            }

                        }

                        if(t == 0){

                            checkBoxesA[i].setTextColor(Color.parseColor("#EC3C3C"));
                            checkBoxesA[i].setBackgroundResource(0);

                            database = dbHelper.getWritableDatabase();
                            database.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                        }

                    }

                    else{

                        // Unpicked options are marked only when they are correct. They keep their
                        // background and write nothing to the database.
                        for (int j = 0; j < answerPartCount; j++) {

                            if( optionTexts[i].equals(answerParts[j])){

                                checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }

                        }

                    }

                }

            }
        }, 100);

        // This runs about 1.9 s after the colouring, so the marks stay visible first. It records
        // selectedAnswer as ans_pos and as the clickid of a new testreview row, then advances.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pickedAnswers[currentIndex2] = selectedAnswer;

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{selectedAnswer, questionIds[currentIndex2]});

                // The "recount" preference is copied unchanged into each review row and reads as 0
                // when it was never set.
                int r = preferences.getInt("recount", 0);

                database = dbHelper.getWritableDatabase();

                ContentValues cv = new ContentValues();
                cv.put("uid", questionIds[currentIndex2]);
                cv.put("clickid", selectedAnswer);
                cv.put("date", currentDate);
                cv.put("count", r);
                cv.put("testtype", "Randomqa");
                cv.put("title", "Random Q&A");
                database.insert("testreview", null, cv);

                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + r);
                System.out.println("Data added to testreview table");

                database.close();

                // currentIndex2 moves only after every write above, because they all key on the
                // uid of the question just answered.
                currentIndex2++;
                showCurrentQuestion();

            }
        }, 2000);

    }



    /**
     * This is the timeout path. It records nothing, marks only the correct unpicked options, and
     * moves on after 2 s. It does not hide waterWaveProgress, which onFinish has already hidden.
     */
    public  void skipQuestion(){

        countDownTimer.cancel();
        timerRunning = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    // Options with a pick are left uncoloured here, so a wrong pick shows no red
                    // on timeout.
                    if(answerIndexes[i] == -1){

                        for (int j = 0; j < answerPartCount; j++) {

                            if( optionTexts[i].equals(answerParts[j])){

                                checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesA[i].setBackgroundResource(0);

                            }

                        }

                    }

                }

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                currentIndex2++;
                showCurrentQuestion();

            }
        }, 2000);

    }

    public  void checkFillAnswers(){

        // the expected answers are stored as '$'-separated parts
        String[] masterAnswer = correctAnswers[currentIndex2].split("\\$");

        // Grading waits until all four boxes hold text, so it runs once per question, on the tap
        // that fills the last box. The single & evaluates all four checks, but the outcome is the
        // same as with &&.
        if ((answerBox1.getText().length() != 0) & (answerBox2.getText().length() != 0) & (answerBox3.getText().length() != 0) & (answerBox4.getText().length() != 0)) {

           // The boxes are locked before the answer is stored, so the recorded text matches the
           // text that is graded.
           answerBox1.setEnabled(false);
            answerBox2.setEnabled(false);
            answerBox3.setEnabled(false);
            answerBox4.setEnabled(false);

            for(int i=0;i<masterAnswer.length;i++){

                // The answer is stored in the same '$' format as the expected answer, e.g.
                // "cat$dog$sun$sky".
                typedAnswers[currentIndex2] = answerBox1.getText().toString() + "$" + answerBox2.getText().toString() + "$" + answerBox3.getText().toString() + "$" + answerBox4.getText().toString();

            }

            String result = typedAnswers[currentIndex2];

            database = dbHelper.getWritableDatabase();
            database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{result, questionIds[currentIndex2]});

            int r = preferences.getInt("recount", 0);

            database = dbHelper.getWritableDatabase();

            ContentValues cv = new ContentValues();

            cv.put("uid", questionIds[currentIndex2]);
            cv.put("clickid", result);
            cv.put("date", currentDate);
            cv.put("count", r);
            cv.put("testtype", "Randomqa");
            cv.put("title", "Random Q&A");
            database.insert("testreview", null, cv);

            System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + r);
            System.out.println("Data added to testreview table");

            database.close();

            // masterAnswer needs at least four parts. split drops trailing empty parts, so
            // "a$b$c$" gives three and masterAnswer[3] throws. Matching ignores case, so "Cat"
            // counts for "cat".
            if(answerBox1.getText().toString().equalsIgnoreCase(masterAnswer[0])){

                answerBox1.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox1.setBackgroundResource(R.drawable.iw_rong);

            }

            if(answerBox2.getText().toString().equalsIgnoreCase(masterAnswer[1])){

                answerBox2.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox2.setBackgroundResource(R.drawable.iw_rong);

            }

            if(answerBox3.getText().toString().equalsIgnoreCase(masterAnswer[2])){

                answerBox3.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox3.setBackgroundResource(R.drawable.iw_rong);

            }

            if(answerBox4.getText().toString().equalsIgnoreCase(masterAnswer[3])){

                answerBox4.setBackgroundResource(R.drawable.iw_right);

            }

            else{

                answerBox4.setBackgroundResource(R.drawable.iw_rong);

            }

            // Only a full four-of-four match stores '1'. Any miss stores '2' and shows every
            // expected part as "1.a,2.b,3.c,4.d".
            if(answerBox1.getText().toString().equalsIgnoreCase(masterAnswer[0]) && answerBox2.getText().toString().equalsIgnoreCase(masterAnswer[1])
                    && answerBox3.getText().toString().equalsIgnoreCase(masterAnswer[2]) && answerBox4.getText().toString().equalsIgnoreCase(masterAnswer[3])){

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='1' where uid=? ;", new Object[]{questionIds[currentIndex2]});

            }

            else{

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                hintText.setVisibility(View.VISIBLE);
                hintText.setText("1." + masterAnswer[0] + ",2." + masterAnswer[1] + ",3." + masterAnswer[2] + ",4." + masterAnswer[3]);

            }

            // The question advances 2 s after grading whatever the result; the countdown plays no
            // part on this path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    currentIndex2++;
                    showCurrentQuestion();

                }
            }, 2000);

        }

    }

    /**
     * Grading works as in revealAnswers but on checkBoxesB, with the colouring at 500 ms. It
     * records correctAnswer rather than selectedAnswer.
     */
    public  void revealCoAnswers(){

        waterWaveProgress.setVisibility(View.GONE);
        countDownTimer.cancel();
        timerRunning = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    if (answerIndexes[i] != -1) {

                        int t = 0;

                        for(int j=0;j<answerPartCount;j++){

                            if( optionTexts[answerIndexes[i]].equals(answerParts[j])){

                                checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesB[i].setBackgroundResource(0);

                                database = dbHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ques_att='1' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                                t = 1;

                            }

                        }

                        if(t == 0){

                            checkBoxesB[i].setTextColor(Color.parseColor("#EC3C3C"));
                            checkBoxesB[i].setBackgroundResource(0);

                            database = dbHelper.getWritableDatabase();
                            database.execSQL("UPDATE questiontable SET ques_att='2' where uid=? ;", new Object[]{questionIds[currentIndex2]});

                        }

                    }

                    else{

                        for(int j=0;j<answerPartCount;j++){

                            if( optionTexts[i].equals(answerParts[j])){

                                checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));

                            }

                        }

                    }

                }

            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // correctAnswer is the value stored in pickedCoAnswers, in ans_pos and in the
                // review row's clickid.
                pickedCoAnswers[currentIndex2] = correctAnswer;

                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE questiontable SET ans_pos=? where uid=?;", new Object[]{correctAnswer, questionIds[currentIndex2]});

                int r = preferences.getInt("recount", 0);

                database = dbHelper.getWritableDatabase();

                ContentValues cv = new ContentValues();
                cv.put("uid", questionIds[currentIndex2]);
                cv.put("clickid", correctAnswer);
                cv.put("date", currentDate);
                cv.put("count", r);
                cv.put("testtype", "Randomqa");
                cv.put("title", "Random Q&A");
                database.insert("testreview", null, cv);

                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + r);
                System.out.println("Data added to testreview table");

                database.close();

                currentIndex2++;

                showCurrentQuestion();

            }
        }, 2000);

    }

    /**
     * This is the timeout path for checkBoxesB and mirrors skipQuestion: no database writes, only
     * correct unpicked options are marked, and it advances after 2 s.
     */
    public  void skipCoQuestion(){

        countDownTimer.cancel();
        timerRunning = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<optionCount;i++){

                    System.out.println("i = " + i);

                    if(answerIndexes[i] == -1){

                        for(int j=0;j<answerPartCount;j++){

                            if( optionTexts[i].equals(answerParts[j])){

                                checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                checkBoxesB[i].setBackgroundResource(0);

                            }

                        }

                    }

                }

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentIndex2++;
                showCurrentQuestion();
            }
        }, 2000);

    }

    public void startCountdown() {

        // The countdown lasts 10 s with 1 s ticks. Progress shows whole seconds left; a tick at
        // 9999 ms shows 9.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // timerRunning is set on every tick rather than at start, so it turns true only
                // once the first tick arrives.
                timerRunning = true;

                // A tick reporting exactly 0 ms left runs onFinish at once instead of updating the
                // progress view.
                if (millisUntilFinished != 0) {

                    System.out.println("--- " + (millisUntilFinished / 1000));

                    waterWaveProgress.setVisibility(View.VISIBLE);
                    // The cast binds before the division. For values under 10000 the result equals
                    // the cast quotient.
                    int progress = (int) millisUntilFinished / 1000;
                    waterWaveProgress.setProgress(progress);

                } else {

                    onFinish();
                }

            }

            @Override
            public void onFinish() {

                waterWaveProgress.setVisibility(View.GONE);
                timerRunning = false;
                countDownTimer.cancel();

                // Any currentIndex other than 1 or 2 lets the timer end without moving to the next
                // question.
                if(currentIndex == 1) {

                    skipCoQuestion();

                }
                else if (currentIndex==2){

                    skipQuestion();

                }

            }
        }.start();

    }

    @Override
    public void onBackPressed() {

        // The countdown is stopped only for IW and MR questions outside review while it is
        // running. The chronometer stops in every case.
        if((questionTypes[currentIndex2].equals("IW") || (questionTypes[currentIndex2].equals("MR"))) && reviewMode==0 && timerRunning) {

            countDownTimer.cancel();
            timerRunning = false;
            waterWaveProgress.setVisibility(View.GONE);

        }

        chronometer.stop();
        // Elapsed time is measured from the chronometer base on the monotonic clock, so changing
        // the wall clock does not affect it.
        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();

        showSubmitDialog();

    }

    @Override
    public void onClick(View view) {

            // The review flag is re-read on every click, and any nonzero value makes every tap do
            // nothing. The commit writes whatever edits are pending on the shared editor; this
            // method makes none of its own.
            reviewMode = preferences.getInt("review3", 0);
            preferencesEditor.commit();

            if(reviewMode == 0) {

                if (questionTypes[currentIndex2].equals("MF")) {

                    switch (view.getId()) {

                        // Each match button puts its text and tag into the first empty box of the
                        // four, then hides itself so it cannot be placed twice. If all four boxes
                        // are full the tap places nothing, but checkFillAnswers still runs.
                        case R.id.btnoption1:
                        if (answerBox1.getText().length() == 0){

                            answerBox1.setTag(buttonMatchA.getTag());
                            answerBox1.setEnabled(true);
                            answerBox1.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        else if (answerBox2.getText().length() == 0){

                            answerBox2.setTag(buttonMatchA.getTag());
                            answerBox2.setEnabled(true);
                            answerBox2.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        else if (answerBox3.getText().length() == 0){

                            answerBox3.setTag(buttonMatchA.getTag());
                            answerBox3.setEnabled(true);
                            answerBox3.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        else if (answerBox4.getText().length() == 0){

                            answerBox4.setTag(buttonMatchA.getTag());
                            answerBox4.setEnabled(true);
                            answerBox4.setText(buttonMatchA.getText());
                            buttonMatchA.setVisibility(View.INVISIBLE);

                        }

                        // This is called after every tap and does nothing until the fourth box
                        // holds text.
                        checkFillAnswers();

                        break;

                        case R.id.btnoption2:
                            if (answerBox1.getText().length() == 0){

                                answerBox1.setTag(buttonMatchB.getTag());
                                answerBox1.setEnabled(true);
                                answerBox1.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox2.getText().length() == 0){

                                answerBox2.setTag(buttonMatchB.getTag());
                                answerBox2.setEnabled(true);
                                answerBox2.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox3.getText().length() == 0){

                                answerBox3.setTag(buttonMatchB.getTag());
                                answerBox3.setEnabled(true);
                                answerBox3.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox4.getText().length() == 0){

                                answerBox4.setTag(buttonMatchB.getTag());
                                answerBox4.setEnabled(true);
                                answerBox4.setText(buttonMatchB.getText());
                                buttonMatchB.setVisibility(View.INVISIBLE);

                            }

                            checkFillAnswers();

                            break;

                        case R.id.btnoption3:
                            if (answerBox1.getText().length() == 0){

                                answerBox1.setTag(buttonMatchC.getTag());
                                answerBox1.setEnabled(true);
                                answerBox1.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox2.getText().length() == 0){

                                answerBox2.setTag(buttonMatchC.getTag());
                                answerBox2.setEnabled(true);
                                answerBox2.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox3.getText().length() == 0){

                                answerBox3.setTag(buttonMatchC.getTag());
                                answerBox3.setEnabled(true);
                                answerBox3.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox4.getText().length() == 0){

                                answerBox4.setTag(buttonMatchC.getTag());
                                answerBox4.setEnabled(true);
                                answerBox4.setText(buttonMatchC.getText());
                                buttonMatchC.setVisibility(View.INVISIBLE);

                            }

                            checkFillAnswers();

                            break;

                        case R.id.btnoption4:
                            if (answerBox1.getText().length() == 0){

                                answerBox1.setTag(buttonMatchD.getTag());
                                answerBox1.setEnabled(true);
                                answerBox1.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox2.getText().length() == 0){

                                answerBox2.setTag(buttonMatchD.getTag());
                                answerBox2.setEnabled(true);
                                answerBox2.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox3.getText().length() == 0){

                                answerBox3.setTag(buttonMatchD.getTag());
                                answerBox3.setEnabled(true);
                                answerBox3.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            else if (answerBox4.getText().length() == 0){

                                answerBox4.setTag(buttonMatchD.getTag());
                                answerBox4.setEnabled(true);
                                answerBox4.setText(buttonMatchD.getText());
                                buttonMatchD.setVisibility(View.INVISIBLE);

                            }

                            checkFillAnswers();

                            break;

                }

            }

            else if(questionTypes[currentIndex2].equals("CO")){

                switch (view.getId()) {

                    // Placement works as for the MF buttons but over two boxes, with checkAnswer
                    // run after each tap. When both boxes are full the tapped button stays
                    // visible.
                    case R.id.btncoopt1:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankOne.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankOne.getText());
                            buttonBlankOne.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankOne.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankOne.getText());
                            buttonBlankOne.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt2:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankTwo.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankTwo.getText());
                            buttonBlankTwo.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankTwo.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankTwo.getText());
                            buttonBlankTwo.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt3:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankThree.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankThree.getText());
                            buttonBlankThree.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankThree.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankThree.getText());
                            buttonBlankThree.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt4:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankFour.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankFour.getText());
                            buttonBlankFour.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankFour.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankFour.getText());
                            buttonBlankFour.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt5:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankFive.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankFive.getText());
                            buttonBlankFive.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankFive.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankFive.getText());
                            buttonBlankFive.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                    case R.id.btncoopt6:
                        if (answerEdit1.getText().length() == 0){

                            answerEdit1.setTag(buttonBlankSix.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(buttonBlankSix.getText());
                            buttonBlankSix.setVisibility(View.INVISIBLE);

                        }

                        else if (answerEdit2.getText().length() == 0){

                            answerEdit2.setTag(buttonBlankSix.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(buttonBlankSix.getText());
                            buttonBlankSix.setVisibility(View.INVISIBLE);

                        }

                        checkAnswer();

                        break;

                }

            }

        }

    }

}
