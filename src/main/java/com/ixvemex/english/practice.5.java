package com.ixvemex.english;

import callbacks.ActivityCallback;
import app.prefs.DatabaseHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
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

/**
 * Question screen that steps through parallel arrays indexed by questionIndex. questionIds,
 * questionTypes, userAnswers, answers2 and answerInputs3 must each have an entry for every index
 * shown. The question types handled here are MF, CO, IW and MR.
 */
public class practice extends Activity implements View.OnClickListener,View.OnTouchListener,ActivityCallback {
    // Test type and titles stored with each review entry
    String testType, chapterTitle, defaultTitle, firstTitle;

    TextView answerView;
    Button optionButton1, optionButton2, optionButton3, optionButton4, coOptionButton1, coOptionButton2,
            coOptionButton3, coOptionButton4, coOptionButton5,
            coOptionButton6;

    EditText answerEdit1, answerEdit2, answerEdit3, answerEdit4, coAnswer1, coAnswer2;
    /**
     * optionBoxes are coloured by markUnansweredOptions, and choiceBoxes by saveReview and
     * markUnansweredCoOptions. Box i lines up with positions[i] and chosenAnswer[i].
     */
    CheckBox[] optionBoxes, choiceBoxes;
    /**
     * questionIndex is advanced only by the delayed runnables, never directly by a click.
     */
    int questionIndex = 0, answerMode;

    int reviewMode;

    WaterWaveProgress waterWaveProgress;
    Chronometer timer;
    SharedPreferences preferences;

    String[] questionIds, questionTypes, userAnswers, answers, answers2, answerInputs3;
    String clickId = "",currentDate;
    android.content.SharedPreferences.Editor prefsEditor;
    DatabaseHelper databaseHelper;
    CountDownTimer countDownTimer;
    SQLiteDatabase database,appDatabase;
    long elapsedTime = 0;

    /**
     * Cleared on every cancel and on finish.
     */
    boolean timerRunning = false;

    /**
     * Stops the countdown, highlights the correct options that were left unanswered
     * and moves on to the next question.
     */
    public void markUnansweredOptions(final int count, final int[] positions, final int count1,
                                      final String[] correctAnswer, final String[] chosenAnswer) {
        countDownTimer.cancel();
        timerRunning = false;
        Handler h1 = new Handler(Looper.myLooper());
        // The reveal runs after 100 ms and the move to the next question after 2000 ms, so the
        // correct answers stay visible for about two seconds. Both runnables read questionIndex
        // when they run, so it must not change in between.
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < count; i++) {//display answers
                    System.out.println("i = " + i);
                    // -1 in positions marks an option the user never placed. Only those boxes are
                    // checked, using the box's own option text chosenAnswer[i].
                    if (positions[i] == -1) {//unanswered this
                        for (int j = 0; j < count1; j++) {//display the corresponding answer
                            if (chosenAnswer[i].equals((correctAnswer[j]))) {
                                // Green marks a correct answer the user left out.
                                optionBoxes[i]
                                        .setTextColor(Color.parseColor("#5BDB6B"));
                                optionBoxes[i]
                                        .setBackgroundResource(0);

                            }
                        }
                    }
                }
            }
        }, 100);

        Handler h = new Handler(Looper.myLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionIndex++;
                showQuestion();
            }
        }, 2000);

    }

    public void checkFillAnswer() {
        // "$" is escaped because split takes a regular expression. The stored answer must give
        // four parts, e.g. "go$went$gone$going" gives blankAnswers[0] = "go". Split drops trailing
        // empty parts, so "a$b$c$" gives only three and blankAnswers[3] is then out of range.
        String[] blankAnswers = answers2[questionIndex].split("\\$");

        // Nothing is graded until all four blanks hold text. onClick calls this after every tap,
        // so the first three taps return here with no effect.
        if (answerEdit1.getText().length() != 0 && answerEdit2.getText().length() != 0 && answerEdit3.getText()
                .length() != 0 && answerEdit4.getText().length() != 0) {
            // Disabling the blanks keeps the graded text fixed during the 2 second pause before
            // the next question.
            answerEdit1.setEnabled(false);
            answerEdit2.setEnabled(false);
            answerEdit3.setEnabled(false);
            answerEdit4.setEnabled(false);
            for (int i = 0; i < blankAnswers.length; i++) {
                // The typed answers are joined with '$' in the same order and format as answers2,
                // e.g. "go$went$gone$going".
                String UserAns = String.valueOf(answerEdit1.getText()) + '$' + String.valueOf(
                        answerEdit2.getText()) + '$' + String.valueOf(answerEdit3.getText()) + '$' + String.valueOf(
                        answerEdit4.getText());
                userAnswers[questionIndex] = UserAns;
            }

            database = databaseHelper.getWritableDatabase();
            // ans_pos takes answerInputs3 for this question, not the typed text kept in
            // userAnswers.
            database.execSQL(
                    "UPDATE questiontable SET ans_pos="
                            + "'"+ answerInputs3[questionIndex] +"'"+" where uid="
                            + "'"
                            + questionIds[questionIndex] + "'" +";");

            // The comparison ignores case, so "Went" matches "went". Each blank is coloured on its
            // own before the overall result is decided.
            if (answerEdit1.getText().toString().equalsIgnoreCase(blankAnswers[0])) {

                answerEdit1.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit1.setBackgroundResource(R.drawable.iw_rong);
            }
            if (answerEdit2.getText().toString().equalsIgnoreCase(blankAnswers[1])) {

                answerEdit2.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit2.setBackgroundResource(R.drawable.iw_rong);
            }
            if (answerEdit3.getText().toString().equalsIgnoreCase(blankAnswers[2])) {

                answerEdit3.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit3.setBackgroundResource(R.drawable.iw_rong);
            }
            if (answerEdit4.getText().toString().equalsIgnoreCase(blankAnswers[3])) {

                answerEdit4.setBackgroundResource(R.drawable.iw_right);
            } else {
                answerEdit4.setBackgroundResource(R.drawable.iw_rong);
            }

            // ques_att is '1' only when all four blanks match and '2' otherwise. Points are
            // awarded only in the all-correct case.
            if (answerEdit1.getText().toString().equalsIgnoreCase(blankAnswers[0]) && answerEdit2
                    .getText()
                    .toString()
                    .equalsIgnoreCase(blankAnswers[1]) && answerEdit3
                    .getText()
                    .toString()
                    .equalsIgnoreCase(blankAnswers[2]) && answerEdit4
                    .getText()
                    .toString()
                    .equalsIgnoreCase(blankAnswers[3])) {

                database = databaseHelper.getWritableDatabase();
                database.execSQL(
                        "UPDATE questiontable SET ques_att="
                                + "'1'" +" where uid="
                                + "'"
                                + questionIds[questionIndex] + "'" + " ;");

                awardPoints();

            } else {
                answerView.setVisibility(View.VISIBLE);
                // Shows every expected blank, e.g. "1.go,2.went,3.gone,4.going", not only the
                // wrong ones.
                answerView.setText("1." + blankAnswers[0] + "," + "2." + blankAnswers[1] + "," + "3." + blankAnswers[2] + "," + "4." + blankAnswers[3]);

                database = databaseHelper.getWritableDatabase();
                database.execSQL(
                        "UPDATE questiontable SET ques_att="
                                + "'2'" +" where uid="
                                + "'"
                                + questionIds[questionIndex] + "'" + ";");

            }
            Handler h2 = new Handler(Looper.myLooper());
            h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    questionIndex++;
                    showQuestion();
                }
            }, 2000);
        }
    }


    /**
     * Marks the chosen options as right or wrong, stores the result and the review entry,
     * then moves on to the next question.
     */
    public void saveReview(final int count, final int[] positions, final int count1,
                           final String[] correctAnswer, final String[] chosenAnswer) {
        // Hiding the progress view here matters because onFinish, which otherwise hides it, does
        // not run after the cancel.
        if (timerRunning) {
            waterWaveProgress.setVisibility(View.GONE);
            countDownTimer.cancel();
            timerRunning = false;
        }
        Handler h1 = new Handler(Looper.myLooper());
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < count; i++) {//display answers
                    System.out.println("i = " + i);
                    if (positions[i] != -1) {
                        boolean foundFlag = false;
                        for (int j = 0; j < count1; j++) {//display the corresponding answer
                            // positions[i] is an index into chosenAnswer, so
                            // chosenAnswer[positions[i]] is the option the user put in box i. Each
                            // correct answer it equals turns the box green, writes ques_att='1'
                            // and calls awardPoints.
                            if (chosenAnswer[positions[i]].equals((correctAnswer[j]))) {
                                foundFlag = true;
                                choiceBoxes[i].setTextColor(Color.parseColor("#5BDB6B"));
                                choiceBoxes[i].setBackgroundResource(0);
                                database = databaseHelper.getWritableDatabase();
                                database.execSQL("UPDATE questiontable SET ques_att='1' where uid='" + questionIds[questionIndex] + "' ;");

                                // AWARD POINTS
                                awardPoints();
                            }
                        }
                        // ques_att is rewritten for every answered box. When several boxes are
                        // answered, the box processed last decides whether the question is stored
                        // as 1 (right) or 2 (wrong).
                        if (!foundFlag) {
                            choiceBoxes[i].setTextColor(Color.parseColor("#EC3C3C"));
                            choiceBoxes[i]
                                    .setBackgroundResource(0);

                            database = databaseHelper.getWritableDatabase();
                            database.execSQL("UPDATE questiontable SET ques_att='2' where uid='" + questionIds[questionIndex] + "';");
                        }
                    } else {//positions[i] = -1 i.e. unanswered
                        for (int j = 0; j < count1; j++) {//display the corresponding answer
                            if (chosenAnswer[i].equals((correctAnswer[j]))) {
                                choiceBoxes[i]
                                        .setTextColor(Color.parseColor("#5BDB6B"));
                            }
                        }
                    }
                }
            }
        }, 100);

        Handler h = new Handler(Looper.myLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // clickId becomes this question's answer only at the 2 second mark, after the
                // colouring. The same value goes to ans_pos and to the review entry.
                userAnswers[questionIndex] = clickId;
                database = databaseHelper.getWritableDatabase();
                database.execSQL(
                        "UPDATE questiontable SET ans_pos="
                                + "'" + clickId + "'" +" where uid="
                                + "'"
                                + questionIds[questionIndex] + "'" +";");

                // recount is read from preferences, 0 if unset, and stored as the entry's count.
                int recount = preferences.getInt("recount", 0);
                database = databaseHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("uid", questionIds[questionIndex]);
                cv.put("clickid", clickId);
                cv.put("date", currentDate);
                cv.put("count", recount);
                cv.put("testtype", testType);

                // The title falls back from firstTitle to chapterTitle to defaultTitle. firstTitle
                // and chapterTitle must be non-null because equals is called on them. The last
                // condition always holds when it is reached.
                if (!firstTitle.equals("")) {
                    cv.put("title", firstTitle);
                } else if (!chapterTitle.equals("")) {
                    cv.put("title", chapterTitle);
                } else if (firstTitle.equals("") && chapterTitle.equals("")) {
                    cv.put("title", defaultTitle);
                }
                // One testreview row is inserted per reviewed question, carrying the date, count,
                // test type and title current at that moment.
                database.insert("testreview", null, cv);

                System.out.println(questionIds[questionIndex] + "--" + currentDate + "--" + recount);
                System.out.println("Data added to testreview table");
                // The other methods call getWritableDatabase again before every write, so closing
                // here does not stop their updates.
                database.close();

                // questionIndex advances only here, after the row is saved, so the colouring, the
                // updates and the review entry all refer to the same question.
                questionIndex++;
                showQuestion();
            }
        }, 2000);
    }

    /**
     * Same reveal as markUnansweredOptions, but on choiceBoxes. Nothing is written to the database
     * here, so the question keeps whatever ques_att it had.
     */
    public void markUnansweredCoOptions(final int count, final int[] positions, final int count1,
                                        final String[] correctAnswer, final String[] chosenAnswer) {
        countDownTimer.cancel();
        timerRunning = false;
        Handler h1 = new Handler(Looper.myLooper());
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < count; i++) {//display answers
                    System.out.println("i = " + i);
                    if (positions[i] == -1) {//unanswered this
                        for (int j = 0; j < count1; j++) {//display the corresponding answer
                            if (chosenAnswer[i].equals((correctAnswer[j]))) {
                                choiceBoxes[i]
                                        .setTextColor(Color.parseColor("#5BDB6B"));
                                choiceBoxes[i]
                                        .setBackgroundResource(0);
                            }
                        }
                    }
                }
            }
        }, 100);

        Handler h = new Handler(Looper.myLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionIndex++;
                showQuestion();
            }
        }, 2000);

    }

    /**
     * Awards points once per question, 1 in practice mode and 2 in test mode.
     */
    public void awardPoints() {
        // A question earns points at most once per type, because an existing test_right row for
        // the same uid and type blocks a second award. After the first award, the repeated calls
        // from saveReview add nothing. Any testType other than "Practice" is booked as "Test" at 2
        // points.
        if (testType.equals("Practice")) {
            Cursor questionIdsCursor2 = appDatabase.rawQuery("SELECT * FROM test_right WHERE uid='" + questionIds[questionIndex] + "'" + " and type='Practice'",
                    null);
            if (questionIdsCursor2.getCount() == 0) {
                // Each award also adds a dated row to total_points, so every award appears in both
                // tables.
                appDatabase.execSQL("INSERT INTO test_right (date,points,uid,type) values " +
                        "('" + MainActivity.getCurrentDate() + "','1','" + questionIds[questionIndex] + "','Practice" + "');");
                appDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getCurrentDate() + "','1');");
            }
        } else {
            Cursor questionIdsCursor2 = appDatabase.rawQuery("SELECT * FROM test_right WHERE uid='" + questionIds[questionIndex] + "' and type='Test' ",
                    null);
            if (questionIdsCursor2.getCount() == 0) {
                appDatabase.execSQL("INSERT INTO test_right (date,points,uid,type) values " +
                        "('" + MainActivity.getCurrentDate() + "','2','" + questionIds[questionIndex] + "','Test');");
                appDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getCurrentDate() + "','2');");
            }
        }
    }

    /**
     * Starts a 10 second countdown for the question; when it runs out the
     * unanswered options are revealed according to the answer mode.
     */
    public void startTimer(final int count, final int[] positions, final int count1,
                           final String[] correctAnswer, final String[] chosenAnswer) {
        // Counts 10000 ms in 1000 ms ticks. Each tick shows whole seconds left, e.g. 9987 ms gives
        // 9 on the progress view.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onFinish() {
                waterWaveProgress.setVisibility(View.GONE);
                timerRunning = false;
                countDownTimer.cancel();
                // answerMode 1 reveals on choiceBoxes and 2 on optionBoxes. Any other value only
                // hides the progress view and never moves to the next question.
                if (answerMode == 1) {
                    markUnansweredCoOptions(count, positions, count1, correctAnswer, chosenAnswer);
                } else if (answerMode == 2) {
                    markUnansweredOptions(count, positions, count1, correctAnswer, chosenAnswer);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // timerRunning turns true only when a tick arrives. saveReview and onBackPressed
                // cancel the countdown only while it is true.
                timerRunning = true;
                if (millisUntilFinished != 0) {
                    System.out.println("--- " + millisUntilFinished / 1000);
                    waterWaveProgress.setVisibility(View.VISIBLE);
                    int seconds = (int) millisUntilFinished / 1000;

                    waterWaveProgress.setProgress(seconds);
                } else {
                    this.onFinish();
                }
            }
        }.start();
    }

    /**
     * Stops the running countdown and the chronometer, then shows the submit dialog.
     */
    @Override
    public void onBackPressed() {
        // Only IW and MR questions in answering mode (reviewMode 0) run a countdown, so only they
        // need it stopped here. questionIndex must still point inside questionTypes.
        if ((questionTypes[questionIndex].equals("IW") || questionTypes[questionIndex].equals("MR")) &&
                reviewMode == 0) {
            if (timerRunning) {
                countDownTimer.cancel();
                timerRunning = false;
                waterWaveProgress.setVisibility(View.GONE);
            }
        }
        timer.stop();
        // Time spent is measured from the chronometer base, e.g. base 5000 and now 65000 gives
        // elapsedTime 60000 ms.
        elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();
        showSubmitDialog();
    }

    @Override
    public void onClick(View v) {
        // reviewMode is read from preferences again on every click. Any value other than 0 ignores
        // the tap.
        reviewMode = preferences.getInt("review", 0);
        prefsEditor.commit();
        if (reviewMode == 0) {
            // For MF, a tapped option fills the first empty blank in the order 1 to 4, carries its
            // tag along and is hidden so it cannot be placed twice. A tap when all four blanks are
            // full fills nothing.
            if (questionTypes[questionIndex].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnoption1:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton1.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton1.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton1.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton1.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton1.getText());
                            optionButton1.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;

                    case R.id.btnoption2:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton2.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton2.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton2.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton2.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton2.getText());
                            optionButton2.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;
                    case R.id.btnoption3:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton3.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton3.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton3.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton3.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton3.getText());
                            optionButton3.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;
                    case R.id.btnoption4:
                        if (answerEdit1.getText().length() == 0) {
                            answerEdit1.setTag(optionButton4.getTag());
                            answerEdit1.setEnabled(true);
                            answerEdit1.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        } else if (answerEdit2.getText().length() == 0) {
                            answerEdit2.setTag(optionButton4.getTag());
                            answerEdit2.setEnabled(true);
                            answerEdit2.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        } else if (answerEdit3.getText().length() == 0) {
                            answerEdit3.setTag(optionButton4.getTag());
                            answerEdit3.setEnabled(true);
                            answerEdit3.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        } else if (answerEdit4.getText().length() == 0) {
                            answerEdit4.setTag(optionButton4.getTag());
                            answerEdit4.setEnabled(true);
                            answerEdit4.setText(optionButton4.getText());
                            optionButton4.setVisibility(View.INVISIBLE);
                        }
                        checkFillAnswer();
                        break;
                    default:
                        break;
                }
            } else if (questionTypes[questionIndex].equals("CO")) {
                switch (v.getId()) {
                    case R.id.btncoopt1:
                        if (coAnswer1.getText().length() == 0) {

                            coAnswer1.setTag(coOptionButton1.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton1.getText());
                            coOptionButton1.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton1.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton1.getText());
                            coOptionButton1.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    case R.id.btncoopt2:
                        if (coAnswer1.getText().length() == 0) {

                            coAnswer1.setTag(coOptionButton2.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton2.getText());
                            coOptionButton2.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton2.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton2.getText());
                            coOptionButton2.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;


                    case R.id.btncoopt3:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton3.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton3.getText());
                            coOptionButton3.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton3.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton3.getText());
                            coOptionButton3.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    case R.id.btncoopt4:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton4.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton4.getText());
                            coOptionButton4.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton4.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton4.getText());
                            coOptionButton4.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;
                    case R.id.btncoopt5:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton5.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton5.getText());
                            coOptionButton5.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton5.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton5.getText());
                            coOptionButton5.setVisibility(View.INVISIBLE);
                        }
                        checkAnswer();
                        break;

                    case R.id.btncoopt6:
                        if (coAnswer1.getText().length() == 0) {
                            coAnswer1.setTag(coOptionButton6.getTag());
                            coAnswer1.setEnabled(true);
                            coAnswer1.setText(coOptionButton6.getText());
                            coOptionButton6.setVisibility(View.INVISIBLE);
                        } else if (coAnswer2.getText().length() == 0) {
                            coAnswer2.setTag(coOptionButton6.getTag());
                            coAnswer2.setEnabled(true);
                            coAnswer2.setText(coOptionButton6.getText());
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
