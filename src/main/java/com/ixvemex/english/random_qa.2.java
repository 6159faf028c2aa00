package com.ixvemex.english;

import callbacks.ActivityCallback;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
 * This screen shows one question at a time. The question data is held in parallel arrays indexed
 * by currentIndex2, which runs from 0 to cursorPosition - 1. Answered questions are drawn
 * read-only, and unanswered ones are drawn with handlers that grade a pick, record it in
 * questiontable and testreview, and move on after a short delay.
 */
public class random_qa extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
    Button buttonOptionA;
    LinearLayout optionLayoutA;
    Button buttonOptionB;
    LinearLayout optionLayoutB;
    Button buttonOptionC;
    LinearLayout optionLayoutC;
    Button buttonOptionD;
    LinearLayout optionLayoutD;
    Button buttonPrevious;
    FrameLayout frameEditRowOne;
    Button buttonNext;
    FrameLayout frameEditRowTwo;
    FrameLayout frameEditRowThree;
    Button buttonMatchA;
    FrameLayout frameMatchRowA;
    Button buttonMatchB;
    FrameLayout frameMatchRowB;
    Button buttonMatchC;
    FrameLayout frameMatchRowD;
    Button buttonMatchD;
    FrameLayout frameMatchRowC;
    Button buttonChoiceA;
    PredicateLayoutUser optionContainer;
    Button buttonChoiceB;
    Button buttonChoiceC;
    Button buttonChoiceD;
    Button buttonChoiceE;
    Button buttonChoiceF;
    Button extraButton;
    TextView questionTextView;
    TextView resultTextView;
    String currentDate;
    TextView labelAnswer;
    TextView labelQuestion;
    Chronometer chronometer;
    TextView textChoiceW;
    TextView meaningTextView;
    ProgressBar progressBar;
    TextView hintTextView;
    TextView fourthChoiceView;
    /**
     * This holds the review3 preference: 0 is quiz mode, and any other value is review mode.
     */
    int reviewMode;
    EditText answerBox1;
    EditText answerBox2;
    String[] optArr;
    EditText answerBox3;
    String[] optArr1;
    EditText answerBox4;
    int optionCount;
    EditText answerEdit1;
    int answerPartCount;
    EditText answerEdit2;
    int[] answerIndexes;
    TextView labelTextView1;
    /**
     * This is set to 1 for MR, 2 for IW and 0 otherwise on each call to showCurrentQuestion.
     */
    int currentIndex;
    TextView detailView;
    CountDownTimer countDownTimer;
    TextView countTextView;
    TextView hintText;
    WaterWaveProgress waterWaveProgress;
    DatabaseHelper dbHelper;
    SQLiteDatabase db;
    SharedPreferences preferences;
    String questionType;
    String[] topicIds;
    SharedPreferences.Editor preferencesEditor;
    String[] questionTypes;
    String[] questionTitles;
    String[] questionTexts;
    /**
     * This is the number of questions, and the upper bound for currentIndex2.
     */
    int cursorPosition;
    String[] optionTexts2;
    String[] correctAnswers;
    String[] questionIds;
    CheckBox[] checkBoxesA;
    CheckBox[] checkBoxesB;
    /**
     * This is the ans_pos value per question, as read from questiontable when the question is
     * shown.
     */
    String[] answerPositions;
    LinearLayout choiceLayout;
    String[] questionRowIds;
    LinearLayout detailLayout;
    /**
     * This is the ques_att value per question, as read when the question is shown.
     */
    int[] attemptStates;
    LinearLayout layoutC;
    LinearLayout firstInputLayout;
    LinearLayout layoutE;
    /**
     * This is the position of the shown question. The delayed steps increment it, and
     * showCurrentQuestion steps it back when it goes out of range.
     */
    int currentIndex2 = 0;
    String correctAnswer = "";
    String selectedAnswer = "";
    /**
     * This counts the current IW selections and is cleared after a reveal and on every call.
     */
    int iwSelectedCount = 0;
    /**
     * This counts the current MR selections and is cleared after a reveal and on every call.
     */
    int bestStreak = 0;
    int loopIndex = 0;
    long elapsedTime = 0L;
    boolean timerRunning;
    PreferenceHelper prefHelper;


    /**
     * This method rebuilds the whole screen for the question at currentIndex2. It clears the
     * selection counters and any running countdown first, so no state carries over from the
     * previous question. Callers move currentIndex2 and then call this method. Out-of-range moves
     * are stepped back inside it.
     */
    public void showCurrentQuestion() {

        bestStreak = 0;
        iwSelectedCount = 0;
        waterWaveProgress.setVisibility(View.GONE);
        currentIndex = 0;
        // A countdown left running from an MR or IW question is stopped, so it cannot fire on the
        // question drawn next.
        if (timerRunning) {
            countDownTimer.cancel();
            timerRunning = false;
        }
        // Navigation is re-enabled here because an option handler may have disabled it before the
        // delayed advance called this method.
        buttonNext.setClickable(true);
        buttonPrevious.setClickable(true);
        // Previous is hidden only on the first question.
        if (currentIndex2 == 0) {
            buttonPrevious.setVisibility(View.INVISIBLE);
        } else {
            buttonPrevious.setVisibility(View.VISIBLE);
        }
        // review3 decides the mode. 0 means quiz mode, with grading, the chronometer and the
        // countdown. Any other value shows the correct answers without grading.
        reviewMode = preferences.getInt("review3", 0);
        preferencesEditor.commit();

        // Both branches make Next visible, so it shows on every question, including the last.
        if (currentIndex2 == cursorPosition - 1 && reviewMode == 0) {
            buttonNext.setVisibility(View.VISIBLE);
        } else {
            buttonNext.setVisibility(View.VISIBLE);
        }


        // A step before the first question is undone, and nothing is drawn.
        if (currentIndex2 < 0) {
            currentIndex2++;
            System.out.println("can not move previous");
        } else if (currentIndex2 >= cursorPosition) {
            currentIndex2--;
            System.out.println("can not move next");
            showScoreDialog();
        } else {
            db = dbHelper.getReadableDatabase();
            // A row must exist for this uid, because the result of moveToFirst is not checked
            // before the columns are read.
            Cursor c22 = db.rawQuery("select * from questiontable where uid='" + questionIds[currentIndex2] + "'  ", null);
            c22.moveToFirst();
            System.out.println("select * from questiontable where uid='" + questionIds[currentIndex2] + "'");

            // ques_att is written as 1 after a correct pick, as 2 after a wrong pick, and as 3
            // when the question is first shown unanswered. Only 1 and 2 lead to the read-only
            // display. The format of ans_pos depends on the question type: TF, MC and FB store the
            // 1-based button number, MR and IW store a comma-led index list, and MF and CO store
            // "$"-separated typed answers.
            attemptStates[currentIndex2] = c22.getInt(c22.getColumnIndex("ques_att"));
            answerPositions[currentIndex2] = c22.getString(c22.getColumnIndex("ans_pos"));


            // An answered question is drawn read-only, with the stored pick and the correct answer
            // both marked.
            if (attemptStates[currentIndex2] == 1 || attemptStates[currentIndex2] == 2) {
                // Already answered: show the stored answer next to the correct one
                System.out.println("topic id ----:" + topicIds[currentIndex2]);
                reviewMode = preferences.getInt("review3", 0);
                preferencesEditor.commit();

                if (reviewMode == 0) {
                    chronometer.setVisibility(View.VISIBLE);
                    // Re-basing keeps the elapsed time running across questions. The offset is
                    // base minus now, and the new base is now plus that offset. For example, base
                    // 10000 and now 25000 give an offset of -15000 and a new base of 10000 again,
                    // so the 15 s already shown carries on.
                    elapsedTime = chronometer.getBase() - SystemClock.elapsedRealtime();
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime() + elapsedTime);
                    chronometer.start();
                } else {
                    chronometer.setVisibility(View.INVISIBLE);
                }

                // The checkboxes are added to optionContainer on every call. Clearing it first
                // keeps the boxes from the previous MR or IW question from piling up.
                optionContainer.removeAllViews();
                optionContainer.setVisibility(View.GONE);
                choiceLayout.setVisibility(View.GONE);
                optionLayoutB.setVisibility(View.GONE);
                frameMatchRowC.setVisibility(View.GONE);
                frameEditRowOne.setVisibility(View.GONE);
                frameEditRowTwo.setVisibility(View.GONE);
                frameEditRowThree.setVisibility(View.GONE);
                frameMatchRowA.setVisibility(View.GONE);
                frameMatchRowB.setVisibility(View.GONE);
                frameMatchRowD.setVisibility(View.GONE);
                layoutC.setVisibility(View.GONE);
                firstInputLayout.setVisibility(View.GONE);
                layoutE.setVisibility(View.GONE);
                optionLayoutA.setVisibility(View.GONE);
                optionLayoutD.setVisibility(View.GONE);
                optionContainer.setVisibility(View.GONE);
                choiceLayout.setVisibility(View.GONE);

                buttonOptionA.setVisibility(View.GONE);
                buttonOptionB.setVisibility(View.GONE);
                buttonOptionC.setVisibility(View.GONE);
                buttonOptionD.setVisibility(View.GONE);

                // Backgrounds are reset so the marks from the previous question do not carry over
                // to these reused buttons.
                buttonOptionA.setBackgroundResource(R.drawable.listback_2);
                buttonOptionB.setBackgroundResource(R.drawable.listback_2);
                buttonOptionC.setBackgroundResource(R.drawable.listback_2);
                buttonOptionD.setBackgroundResource(R.drawable.listback_2);

                // Answered questions cannot be picked again.
                buttonOptionA.setClickable(false);
                buttonOptionB.setClickable(false);
                buttonOptionC.setClickable(false);
                buttonOptionD.setClickable(false);

                // The count is shown 1-based. Index 4 of 20 displays "5/20", and the progress bar
                // uses the same numbers.
                countTextView.setText((currentIndex2 + 1) + "/" + cursorPosition);
                progressBar.setMax(cursorPosition);
                progressBar.setProgress(currentIndex2 + 1);
                questionType = questionTypes[currentIndex2];
                if (questionType.equals("TF")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    // TF options are "$"-separated in optionTexts2. At least two parts are needed,
                    // or split[1] throws.
                    String[] split = optionTexts2[currentIndex2].split("\\$");
                    int l1 = split.length;

                    buttonOptionA.setVisibility(View.VISIBLE);
                    buttonOptionB.setVisibility(View.VISIBLE);
                    optionLayoutB.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    labelTextView1.setText(questionTitles[currentIndex2]);
                    detailView.setText(questionTexts[currentIndex2]);
                    buttonOptionA.setText(split[0]);
                    buttonOptionB.setText(split[1]);

                    // The stored pick is marked wrong first, and then the correct option is marked
                    // right. When the pick was correct, the later mark overwrites the earlier one,
                    // so the order matters.
                    if (answerPositions[currentIndex2].equals("1")) {
                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                    } else if (answerPositions[currentIndex2].equals("2")) {
                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                    }

                    String rightAnswer = correctAnswers[currentIndex2];
                    // Option A's text is compared with its spaces removed, and option B's text as
                    // shown. Both comparisons ignore case.
                    if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString().replace(" ", ""))) {
                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                    } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                    }

                } else if (questionType.equals("MC")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    String[] optionText = optionTexts2[currentIndex2].split("\\$");
                    int length = optionText.length;
                    int length123 = questionTexts[currentIndex2].length();

                    // MC draws only 2 or 4 options. Any other count leaves every option button
                    // hidden.
                    if (length == 2) {
                        optionLayoutB.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        // The detail block is hidden when the question text is empty.
                        if (length123 > 0) {
                            detailLayout.setVisibility(View.VISIBLE);
                        } else {
                            detailLayout.setVisibility(View.GONE);
                        }
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);

                        // ans_pos is the 1-based button number stored by the option handlers.
                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (length == 4) {
                        optionLayoutB.setVisibility(View.VISIBLE);
                        optionLayoutC.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        if (length123 > 0) {
                            detailLayout.setVisibility(View.VISIBLE);
                        } else {
                            detailLayout.setVisibility(View.GONE);
                        }
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);
                        buttonOptionC.setText(optionText[2]);
                        buttonOptionD.setText(optionText[3]);

                        // The stored pick is marked wrong first, so that a correct pick is then
                        // overwritten by the right mark below.
                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("3")) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("4")) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                        }
                    }

                } else if (questionType.equals("MR")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    // MR lists its options in questionTexts rather than optionTexts2.
                    String[] options = questionTexts[currentIndex2].split("\\$");
                    int length = options.length;
                    System.out.println("IW----Questions lenth----:" + length);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    // The box array has 100 slots, so a question may have at most 100 options.
                    checkBoxesB = new CheckBox[100];
                    int[] picked = new int[length];

                    for (loopIndex = 0; loopIndex < length; loopIndex++) {
                        checkBoxesB[loopIndex] = new CheckBox(this);
                        checkBoxesB[loopIndex].setText(" " + options[loopIndex]);
                        checkBoxesB[loopIndex].setPadding(0, 8, 0, 8);
                        // The tag holds the option index, which the click handlers read back.
                        checkBoxesB[loopIndex].setTag(loopIndex);
                        checkBoxesB[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesB[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesB[loopIndex].setBackgroundColor(0);
                        checkBoxesB[loopIndex].setButtonDrawable(R.drawable.transparentshape);
                        checkBoxesB[loopIndex].setChecked(false);
                        checkBoxesB[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesB[loopIndex]);
                    }

                    // Stored selection looks like ",0,2"
                    String storedSelection = answerPositions[currentIndex2].substring(1);
                    // Nothing was picked, so only the correct options are coloured and the method
                    // returns.
                    if (storedSelection.equals("")) {
                        System.out.println("come to else");
                        String[] answers = correctAnswers[currentIndex2].split("\\$");
                        int answerCount = answers.length;
                        for (int i = 0; i < length; i++) {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesB[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    // Each part must parse as an int, or parseInt throws.
                    String[] selectedParts = storedSelection.split("\\,");
                    int selectedCount = selectedParts.length;
                    for (int i = 0; i < length; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < selectedCount; i++) {
                        // Each stored index k sets picked[k] = k, and every other slot stays -1.
                        // With 4 options and ",0,2" the result is [0, -1, 2, -1]. A stored index
                        // at or beyond the option count throws, so ans_pos must match the current
                        // option list.
                        picked[Integer.parseInt(selectedParts[i])] = Integer.parseInt(selectedParts[i]);
                    }
                    String[] answers = correctAnswers[currentIndex2].split("\\$");
                    int answerCount = answers.length;
                    for (int i = 0; i < length; i++) {
                        System.out.println("i = " + i);
                        // A picked option gets the right-answer colour if its text is among the
                        // answers, and the wrong-answer colour if not. An unpicked option only
                        // gets its text recoloured when it is a correct answer, and its background
                        // is left as it was.
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < answerCount; j++) {
                                // picked[i] equals i in this branch, so this compares the option's
                                // own text with each correct answer.
                                if (options[picked[i]].equals(answers[j])) {
                                    checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesB[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                checkBoxesB[i].setTextColor(Color.parseColor("#EC3C3C"));
                                checkBoxesB[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;

                } else if (questionType.equals("FB")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] split = optionTexts2[currentIndex2].split("\\$");
                    int l1 = split.length;
                    // FB draws only 2 or 4 options. Any other count leaves the buttons hidden.
                    if (l1 == 2) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        optionLayoutB.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        String text = questionTexts[currentIndex2];
                        detailLayout.setVisibility(View.VISIBLE);
                        // The "$" placeholders in the FB text are shown as spaces.
                        String replace = text.replace("$", " ");
                        detailView.setText(replace);
                        buttonOptionA.setText(split[0]);
                        buttonOptionB.setText(split[1]);

                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        }
                    } else if (l1 == 4) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        optionLayoutB.setVisibility(View.VISIBLE);
                        optionLayoutC.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        String text = questionTexts[currentIndex2];
                        String answerText = correctAnswers[currentIndex2];
                        detailLayout.setVisibility(View.VISIBLE);
                        String replace = text.replace("$", " ");
                        detailView.setText(replace);
                        buttonOptionA.setText(split[0]);
                        buttonOptionB.setText(split[1]);
                        buttonOptionC.setText(split[2]);
                        buttonOptionD.setText(split[3]);

                        // This uses the same wrong-then-right marking order as MC.
                        if (answerPositions[currentIndex2].equals("1")) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("2")) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("3")) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_rong);
                        } else if (answerPositions[currentIndex2].equals("4")) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_rong);
                        }

                        String rightAnswer = correctAnswers[currentIndex2];
                        if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                        }
                    }

                } else if (questionType.equals("IW")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    String[] options = questionTexts[currentIndex2].split("\\$");
                    int length = options.length;
                    System.out.println("IW----Questions lenth----:" + length);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    checkBoxesA = new CheckBox[100];
                    int[] picked = new int[length];

                    for (loopIndex = 0; loopIndex < length; loopIndex++) {
                        checkBoxesA[loopIndex] = new CheckBox(this);
                        checkBoxesA[loopIndex].setText(" " + options[loopIndex]);
                        checkBoxesA[loopIndex].setPadding(0, 8, 0, 8);
                        checkBoxesA[loopIndex].setTag(loopIndex);
                        checkBoxesA[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesA[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesA[loopIndex].setBackgroundColor(0);
                        checkBoxesA[loopIndex].setButtonDrawable(R.drawable.transparentshape);
                        checkBoxesA[loopIndex].setChecked(false);
                        checkBoxesA[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesA[loopIndex]);
                    }

                    // Stored selection looks like ",0,2"
                    String storedSelection = answerPositions[currentIndex2].substring(1);
                    // Nothing was picked, so only the correct options are coloured and the method
                    // returns.
                    if (storedSelection.equals("")) {
                        System.out.println("come to else");
                        String[] answers = correctAnswers[currentIndex2].split("\\$");
                        int answerCount = answers.length;
                        for (int i = 0; i < length; i++) {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesA[i].setBackgroundResource(0);
                                }
                            }
                        }
                        return;
                    }
                    String[] selectedParts = storedSelection.split("\\,");
                    int selectedCount = selectedParts.length;
                    for (int i = 0; i < length; i++) {
                        picked[i] = -1;
                    }
                    for (int i = 0; i < selectedCount; i++) {
                        // A stored index at or beyond the option count throws here, as in MR.
                        picked[Integer.parseInt(selectedParts[i])] = Integer.parseInt(selectedParts[i]);
                    }
                    String[] answers = correctAnswers[currentIndex2].split("\\$");
                    int answerCount = answers.length;
                    for (int i = 0; i < length; i++) {
                        System.out.println("i = " + i);
                        if (picked[i] != -1) {
                            int found = 0;
                            for (int j = 0; j < answerCount; j++) {
                                if (options[picked[i]].equals(answers[j])) {
                                    checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                    checkBoxesA[i].setBackgroundResource(0);
                                    found = 1;
                                }
                            }
                            if (found == 0) {
                                checkBoxesA[i].setTextColor(Color.parseColor("#EC3C3C"));
                                checkBoxesA[i].setBackgroundResource(0);
                            }
                        } else {
                            for (int j = 0; j < answerCount; j++) {
                                if (options[i].equals(answers[j])) {
                                    checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                }
                            }
                        }
                    }
                    return;

                } else if (questionType.equals("MF")) {
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] split = optionTexts2[currentIndex2].split("\\$");
                    int l1 = split.length;
                    System.out.println("mf------" + l1);
                    // MF needs four "$"-separated parts in questionTexts, in optionTexts2 and in
                    // ans_pos, because indices 0 to 3 are read without a check.
                    String[] strAr = questionTexts[currentIndex2].split("\\$");

                    labelTextView1.setText(questionTitles[currentIndex2]);

                    frameMatchRowC.setVisibility(View.VISIBLE);

                    labelAnswer.setText("Answer");
                    labelQuestion.setText("Question");

                    frameEditRowOne.setVisibility(View.VISIBLE);
                    frameEditRowTwo.setVisibility(View.VISIBLE);
                    frameEditRowThree.setVisibility(View.VISIBLE);
                    frameMatchRowA.setVisibility(View.VISIBLE);
                    frameMatchRowB.setVisibility(View.VISIBLE);
                    frameMatchRowD.setVisibility(View.VISIBLE);

                    textChoiceW.setVisibility(View.VISIBLE);
                    meaningTextView.setVisibility(View.VISIBLE);
                    hintTextView.setVisibility(View.VISIBLE);
                    fourthChoiceView.setVisibility(View.VISIBLE);

                    // The match buttons are hidden on answered MF questions, so only the typed
                    // answers and their marks are shown.
                    buttonMatchA.setVisibility(View.GONE);
                    buttonMatchB.setVisibility(View.GONE);
                    buttonMatchC.setVisibility(View.GONE);
                    buttonMatchD.setVisibility(View.GONE);

                    answerBox1.setVisibility(View.VISIBLE);
                    answerBox2.setVisibility(View.VISIBLE);
                    answerBox3.setVisibility(View.VISIBLE);
                    answerBox4.setVisibility(View.VISIBLE);

                    // Tags are cleared so no value left from an earlier question remains on these
                    // reused boxes.
                    answerBox1.setTag("");
                    answerBox2.setTag("");
                    answerBox3.setTag("");
                    answerBox4.setTag("");

                    answerBox1.setBackgroundResource(R.drawable.iw_click);
                    answerBox2.setBackgroundResource(R.drawable.iw_click);
                    answerBox3.setBackgroundResource(R.drawable.iw_click);
                    answerBox4.setBackgroundResource(R.drawable.iw_click);

                    textChoiceW.setText(strAr[0]);
                    meaningTextView.setText(strAr[1]);
                    hintTextView.setText(strAr[2]);
                    fourthChoiceView.setText(strAr[3]);

                    // The typed answers are stored in ans_pos in the same order as the four
                    // question items.
                    String[] split1 = answerPositions[currentIndex2].split("\\$");
                    answerBox1.setText("" + split1[0]);
                    answerBox2.setText("" + split1[1]);
                    answerBox3.setText("" + split1[2]);
                    answerBox4.setText("" + split1[3]);

                    // Each box is compared with its item without regard to case, and is marked
                    // right or wrong on its own.
                    if (answerBox1.getText().toString().equalsIgnoreCase(strAr[0])) {
                        answerBox1.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox1.setBackgroundResource(R.drawable.iw_rong);
                    }

                    if (answerBox2.getText().toString().equalsIgnoreCase(strAr[1])) {
                        answerBox2.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    if (answerBox3.getText().toString().equalsIgnoreCase(strAr[2])) {
                        answerBox3.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox3.setBackgroundResource(R.drawable.iw_rong);
                    }

                    if (answerBox4.getText().toString().equalsIgnoreCase(strAr[3])) {
                        answerBox4.setBackgroundResource(R.drawable.iw_right);
                    } else {
                        answerBox4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    // If any of the four boxes is wrong, the full key is shown in the form
                    // "1.x,2.y,3.z,4.w", built from the optionTexts2 parts.
                    if (!answerBox1.getText().toString().equalsIgnoreCase(strAr[0])
                            || !answerBox2.getText().toString().equalsIgnoreCase(strAr[1])
                            || !answerBox3.getText().toString().equalsIgnoreCase(strAr[2])
                            || !answerBox4.getText().toString().equalsIgnoreCase(strAr[3])) {
                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText("1." + split[0] + "," + "2." + split[1] + "," + "3." + split[2] + "," + "4." + split[3]);
                    }

                } else if (questionType.equals("CO")) {
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    optionLayoutB.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    String[] split1 = questionTexts[currentIndex2].split("\\$");
                    // Both text views receive the first "$" part in this read-only view.
                    questionTextView.setText(split1[0]);
                    resultTextView.setText(split1[0]);

                    optionLayoutD.setVisibility(View.VISIBLE);
                    layoutC.setVisibility(View.VISIBLE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.VISIBLE);
                    answerEdit1.setVisibility(View.GONE);
                    answerEdit2.setVisibility(View.GONE);

                    // The number of "$" parts in the correct answer decides how many boxes are
                    // shown. Only 1 or 2 are handled.
                    int strLenth = correctAnswers[currentIndex2].split("\\$").length;
                    if (strLenth == 1) {
                        answerEdit1.setVisibility(View.VISIBLE);
                        answerEdit1.setTag("");
                        String[] split3 = answerPositions[currentIndex2].split("\\$");
                        answerEdit1.setText("" + split3[0]);
                    } else if (strLenth == 2) {
                        answerEdit1.setVisibility(View.VISIBLE);
                        answerEdit2.setVisibility(View.VISIBLE);
                        answerEdit1.setTag("");
                        answerEdit2.setTag("");
                        String[] split3 = answerPositions[currentIndex2].split("\\$");
                        answerEdit1.setText("" + split3[0]);
                        answerEdit2.setText("" + split3[1]);
                    }

                    String[] split3 = correctAnswers[currentIndex2].split("\\$");
                    if (split3.length == 1) {
                        // A box that holds text is locked so a reviewed answer cannot be edited.
                        if (answerEdit1.getText().length() != 0) {
                            answerEdit1.setEnabled(false);
                            answerEdit1.setFocusable(false);
                            // This only sets the in-memory ans_pos to the typed text, and the
                            // table is not updated here.
                            for (int i = 0; i < split3.length; i++) {
                                answerPositions[currentIndex2] = answerEdit1.getText().toString();
                            }
                        }
                        if (answerEdit1.getText().toString().equalsIgnoreCase(split3[0])) {
                            answerEdit1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                    if (split3.length == 2) {
                        // The boxes are locked only when both hold text.
                        if ((answerEdit1.getText().length() != 0) && (answerEdit2.getText().length() != 0)) {
                            answerEdit1.setEnabled(false);
                            answerEdit2.setEnabled(false);
                            answerEdit1.setFocusable(false);
                            answerEdit2.setFocusable(false);
                        }
                        if (answerEdit1.getText().toString().equalsIgnoreCase(split3[0])) {
                            answerEdit1.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                        }
                        if (answerEdit2.getText().toString().equalsIgnoreCase(split3[1])) {
                            answerEdit2.setBackgroundResource(R.drawable.iw_right);
                        } else {
                            answerEdit2.setBackgroundResource(R.drawable.iw_rong);
                        }
                    }
                }

            } else {
                System.out.println("topic id ----:" + topicIds[currentIndex2]);
                int repeat1 = preferences.getInt("review3", 0);
                preferencesEditor.commit();

                // The question is marked as seen only when it has no graded answer and review3 is
                // 0. The empty branch skips the write for answered questions and in review mode.
                if (attemptStates[currentIndex2] == 1 || attemptStates[currentIndex2] == 2 || repeat1 != 0) {
                } else {
                    // Mark as seen but not answered
                    db = dbHelper.getWritableDatabase();
                    // 3 records that the question was shown but not answered, which keeps it out
                    // of the read-only path on the next visit.
                    db.execSQL("UPDATE questiontable SET ques_att='3'where uid='" + questionIds[currentIndex2] + "' ;");
                    System.out.println("UPDATE questiontable SET ques_att='3'where uid='" + questionIds[currentIndex2] + "' ;");
                    // The current indpra value is stored again, and the counter goes back to 0
                    // once it reads 15.
                    prefHelper.putInt(random_qa.this, "indpra", prefHelper.getInt(random_qa.this, "indpra"));
                    if (prefHelper.getInt(this, "indpra") == 15) {
                        prefHelper.putInt(this, "indpra", 0);
                    }
                }

                reviewMode = preferences.getInt("review3", 0);
                preferencesEditor.commit();


                if (reviewMode == 0) {
                    chronometer.setVisibility(View.VISIBLE);
                    elapsedTime = chronometer.getBase() - SystemClock.elapsedRealtime();
                    chronometer.stop();
                    chronometer.setBase(SystemClock.elapsedRealtime() + elapsedTime);
                    chronometer.start();
                } else {
                    chronometer.setVisibility(View.INVISIBLE);
                }

                db = dbHelper.getReadableDatabase();
                // rand_no is keyed by the row id from questionRowIds, while the other updates use
                // the uid.
                db.execSQL("UPDATE questiontable SET rand_no='1' WHERE id='" + questionRowIds[currentIndex2] + "';");

                System.out.println("UPDATE questiontable SET rand_no='1' WHERE id='" + questionRowIds[currentIndex2] + "';");

                System.out.println("atten----:" + attemptStates[currentIndex2]);
                // As above, the container is cleared before new checkboxes are added, so only the
                // current question's options appear.
                optionContainer.removeAllViews();

                choiceLayout.setVisibility(View.VISIBLE);

                buttonOptionA.setVisibility(View.GONE);
                buttonOptionB.setVisibility(View.GONE);
                buttonOptionC.setVisibility(View.GONE);
                buttonOptionD.setVisibility(View.GONE);

                buttonOptionA.setBackgroundResource(R.drawable.listback_2);
                buttonOptionB.setBackgroundResource(R.drawable.listback_2);
                buttonOptionC.setBackgroundResource(R.drawable.listback_2);
                buttonOptionD.setBackgroundResource(R.drawable.listback_2);

                // The option buttons are made clickable again after the read-only path or an
                // earlier answer disabled them.
                buttonOptionA.setClickable(true);
                buttonOptionB.setClickable(true);
                buttonOptionC.setClickable(true);
                buttonOptionD.setClickable(true);

                countTextView.setText((currentIndex2 + 1) + "/" + cursorPosition);
                progressBar.setMax(cursorPosition);
                progressBar.setProgress(currentIndex2 + 1);
                // questionType chooses the layout and the handlers for this unanswered question.
                questionType = questionTypes[currentIndex2];
                if (questionType.equals("TF")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    String[] split = optionTexts2[currentIndex2].split("\\$");

                    int l1 = split.length;


                    buttonOptionA.setVisibility(View.VISIBLE);
                    buttonOptionB.setVisibility(View.VISIBLE);
                    optionLayoutB.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    labelTextView1.setText(questionTitles[currentIndex2]);
                    detailView.setText(questionTexts[currentIndex2]);
                    buttonOptionA.setText(split[0]);
                    buttonOptionB.setText(split[1]);


                    // In review mode the correct option is marked at once, and a tap does not
                    // grade.
                    if (reviewMode != 0) {

                        String rightAnswer = correctAnswers[currentIndex2];


                        if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                        } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                        }

                    }


                    // The listeners are set again each time an unanswered TF question is shown,
                    // replacing the previous ones. They read currentIndex2 when the button is
                    // tapped, not when the listener is set.
                    buttonOptionA.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // review3 is read again at tap time, so a mode change made while the
                            // question is open takes effect.
                            reviewMode = preferences.getInt("review3", 0);
                            preferencesEditor.commit();
                            if (reviewMode == 0) {
                                // Options and both navigation buttons stay disabled until the
                                // delayed advance. This stops a second tap or a Next press from
                                // grading the question twice, or from moving currentIndex2 while
                                // the step is still pending.
                                buttonOptionA.setClickable(false);
                                buttonOptionB.setClickable(false);
                                buttonNext.setClickable(false);
                                buttonPrevious.setClickable(false);
                                String correctAnswer = correctAnswers[currentIndex2];

                                if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                    buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                    // The advance waits 1500 ms so the right or wrong background
                                    // stays on screen before the next question is drawn. The click
                                    // runs on the main thread, so this Handler posts back to that
                                    // thread.
                                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    // This write runs before the posted step fires 1.5 s later, so
                                    // questionIds[currentIndex2] still names the question that was
                                    // just answered. If it were moved into the Runnable after the
                                    // increment, it would update the next question instead. The
                                    // same ordering holds in every option handler below.
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                } else {
                                    buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                    // After a wrong pick the correct option is also marked, so the
                                    // user sees both before the advance.
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                }
                                // ans_pos records which button was tapped, whether or not it was
                                // right. The read-only view reads it back on a later visit.
                                db = dbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                        + questionIds[currentIndex2] + "';");
                            }
                            // The click is logged to testreview in both modes, so taps in review
                            // mode add rows too. clickid is the 1-based button number, and count
                            // is the stored recount value.
                            int l = preferences.getInt("recount", 0);

                            db = dbHelper.getWritableDatabase();
                            ContentValues cv34 = new ContentValues();
                            cv34.put("uid", questionIds[currentIndex2]);
                            cv34.put("clickid", 1);
                            cv34.put("date", currentDate);
                            cv34.put("count", l);
                            cv34.put("testtype", "Randomqa");
                            cv34.put("title", "Random Q&A");
                            db.insert("testreview", null, cv34);
                            System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                            System.out.println("Data added to testreview table");
                            // The handle is closed after each click, and every later use gets it
                            // again through dbHelper.
                            db.close();


                        }
                    });
                    // This follows the same flow as option A, with ans_pos and clickid set to 2.
                    buttonOptionB.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            reviewMode = preferences.getInt("review3", 0);
                            preferencesEditor.commit();
                            if (reviewMode == 0) {
                                buttonOptionA.setClickable(false);
                                buttonOptionB.setClickable(false);
                                buttonNext.setClickable(false);
                                buttonPrevious.setClickable(false);
                                String correctAnswer = correctAnswers[currentIndex2];

                                if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                    buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                } else {

                                    buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex2++;
                                            showCurrentQuestion();
                                        }
                                    }, 1500);
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                            + questionIds[currentIndex2] + "' ;");
                                }
                                db = dbHelper.getWritableDatabase();
                                db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                        + questionIds[currentIndex2] + "';");

                            }
                            int l = preferences.getInt("recount", 0);

                            db = dbHelper.getWritableDatabase();
                            ContentValues cv34 = new ContentValues();
                            cv34.put("uid", questionIds[currentIndex2]);
                            cv34.put("clickid", 2);
                            cv34.put("date", currentDate);
                            cv34.put("count", l);
                            cv34.put("testtype", "Randomqa");
                            cv34.put("title", "Random Q&A");
                            db.insert("testreview", null, cv34);
                            System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                            System.out.println("Data added to testreview table");
                            db.close();


                        }
                    });

                } else if (questionType.equals("MC")) {

                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    String[] optionText = optionTexts2[currentIndex2].split("\\$");
                    int length = optionText.length;
                    int length123 = questionTexts[currentIndex2].length();

                    choiceLayout.setVisibility(View.GONE);

                    if (length == 2) {
                        optionLayoutB.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        if (length123 > 0) {
                            detailLayout.setVisibility(View.VISIBLE);
                        } else {
                            detailLayout.setVisibility(View.GONE);
                        }
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);
                        // MC reads review3 again before the up-front marking, whereas TF uses the
                        // value read at the start.
                        reviewMode = preferences.getInt("review3", 0);
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];


                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            }

                        }

                        // The two-option MC handlers follow the same grade, delay, record and log
                        // flow as TF.
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                            + questionIds[currentIndex2] + "';");
                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 1);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {

                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 2);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                    } else if (length == 4) {
                        optionLayoutB.setVisibility(View.VISIBLE);

                        optionLayoutC.setVisibility(View.VISIBLE);
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        if (length123 > 0) {
                            detailLayout.setVisibility(View.VISIBLE);
                        } else {
                            detailLayout.setVisibility(View.GONE);
                        }
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        detailView.setText(questionTexts[currentIndex2]);
                        buttonOptionA.setText(optionText[0]);
                        buttonOptionB.setText(optionText[1]);
                        buttonOptionC.setText(optionText[2]);
                        buttonOptionD.setText(optionText[3]);
                        reviewMode = preferences.getInt("review3", 0);
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];

                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                            }

                        }

                        // All four buttons are disabled, not just the one tapped, so no other
                        // option can be graded during the delay.
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);


                                    String correctAnswer = correctAnswers[currentIndex2];
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        // The correct option is searched among the other three and
                                        // marked, so the right answer is visible after a wrong
                                        // pick.
                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }


                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    db = dbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 1);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];


                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }


                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    db = dbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 2);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                        // Option C records ans_pos 3 and clickid 3. Otherwise it follows the same
                        // flow as A.
                        buttonOptionC.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];


                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();


                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        db = dbHelper.getWritableDatabase();


                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");


                                    }

                                    db = dbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 3);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                        // Option D records ans_pos 4 and clickid 4. Otherwise it follows the same
                        // flow as A.
                        buttonOptionD.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];


                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    db = dbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 4);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });



                    }

                } else if (questionType.equals("MR")) {



                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    // MR and IW options come from questionTexts, split on "$". The correct answers
                    // are the matching option texts in correctAnswers, also "$"-separated.
                    optArr = questionTexts[currentIndex2].split("\\$");
                    optionCount = optArr.length;
                    System.out.println("IW----Questions lenth----:" + optionCount);

                    optArr1 = correctAnswers[currentIndex2].split("\\$");
                    // The number of "$" parts in the correct answer is the number of picks that
                    // completes the question. For example, options "a$b$c$d$e" with correct answer
                    // "a$c" give optionCount 5 and answerPartCount 2. Taps on 0 and then 2 give
                    // selectedAnswer ",0,2" and trigger the reveal on the second tap. Taps on 1
                    // and 3 trigger it too, because only the count is checked.
                    answerPartCount = optArr1.length;

                    System.out.println("IW Ans Le-----" + answerPartCount);


                    labelTextView1.setText(questionTitles[currentIndex2]);
                    // The countdown starts only in quiz mode, and only if one is not already
                    // running.
                    if (reviewMode == 0) {
                        if (!timerRunning) {
                            startCountdown();
                            waterWaveProgress.setVisibility(View.VISIBLE);
                        }
                    }



                    // currentIndex is set to 1 for MR and 2 for IW, and it is reset to 0 at the
                    // start of every call.
                    currentIndex = 1;
                    checkBoxesB = new CheckBox[100];

                    // -1 marks an option as unselected, and a selected option holds its own index.
                    answerIndexes = new int[optionCount];

                    for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {
                        answerIndexes[loopIndex] = -1;
                        checkBoxesB[loopIndex] = new CheckBox(this);
                        checkBoxesB[loopIndex].setText(" " + optArr[loopIndex]);

                        checkBoxesB[loopIndex].setPadding(0, 8, 0, 8);
                        checkBoxesB[loopIndex].setTag(loopIndex);
                        checkBoxesB[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesB[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesB[loopIndex].setBackgroundColor(0);
                        checkBoxesB[loopIndex].setButtonDrawable(R.drawable.transparentshape);

                        checkBoxesB[loopIndex].setChecked(false);
                        checkBoxesB[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesB[loopIndex]);
                        // selectedAnswer is emptied on each pass of the loop, so it starts empty
                        // for this question.
                        selectedAnswer = "";

                        reviewMode = preferences.getInt("review3", 0);
                        preferencesEditor.commit();
                        if (reviewMode == 0) {
                            // In quiz mode this replaces the activity listener set just above with
                            // the toggle handler. In review mode the activity stays the listener.
                            checkBoxesB[loopIndex].setOnClickListener(new View.OnClickListener() {


                                @Override
                                public void onClick(View view) {
                                    // Every tap cancels the countdown and starts a new one, so the
                                    // time limit restarts from full after each selection.
                                    if (timerRunning) {
                                        countDownTimer.cancel();
                                        timerRunning = false;
                                    }

                                    if (!timerRunning) {
                                        startCountdown();

                                        waterWaveProgress.setVisibility(View.VISIBLE);
                                    }

                                    // The tag set when the box was created is the option's index.
                                    // A first tap selects the option: it is counted, appended as
                                    // ",index" to selectedAnswer, and recorded in answerIndexes. A
                                    // second tap on the same option deselects it and sets its slot
                                    // back to -1.
                                    int cc1 = (int) view.getTag();
                                    if (answerIndexes[cc1] == -1) {
                                        bestStreak++;
                                        System.out.println("cnt----" + bestStreak);
                                        selectedAnswer = selectedAnswer + "," + cc1;
                                        answerIndexes[cc1] = cc1;
                                        checkBoxesB[(int) view.getTag()].setBackgroundResource(R.drawable.iw_click);
                                        // All answers picked: lock the options and show the result
                                        if (bestStreak == answerPartCount) {
                                            for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {

                                                checkBoxesB[loopIndex].setEnabled(false);
                                            }

                                            buttonNext.setClickable(false);
                                            buttonPrevious.setClickable(false);

                                            // The counter is cleared here so that the next MR
                                            // question starts counting from zero.
                                            // showCurrentQuestion also clears it.
                                            bestStreak = 0;
                                            waterWaveProgress.setVisibility(View.GONE);


                                            // The countdown is stopped before the reveal so it
                                            // cannot run out on a question that is already
                                            // finished.
                                            countDownTimer.cancel();
                                            timerRunning = false;

                                            revealAnswers();
                                        }


                                    } else {
                                        checkBoxesB[(int) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        bestStreak--;
                                        answerIndexes[cc1] = -1;
                                    }

                                }
                            });
                        } else {
                            for (int i = 0; i < optionCount; i++) {
                                if (answerIndexes[i] == -1) {
                                    for (int j = 0; j < answerPartCount; j++) {
                                        if (optArr[i].equals(optArr1[j])) {
                                            checkBoxesB[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }

                    }
                } else if (questionType.equals("FB")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    // The FB text block is always shown. Its "$" placeholders are replaced by
                    // spaces below.
                    detailLayout.setVisibility(View.VISIBLE);
                    String[] split = optionTexts2[currentIndex2].split("\\$");
                    int l1 = split.length;
                    if (l1 == 2) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        optionLayoutB.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);
                        String replace = questionTexts[currentIndex2].replace("$", " ");
                        detailView.setText(replace);
                        buttonOptionA.setText(split[0]);
                        buttonOptionB.setText(split[1]);
                        // In review mode the correct option is marked up front, using the
                        // reviewMode read near the top of the unanswered path.
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];


                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            }

                        }
                        // The FB handlers use the same flow and ans_pos and clickid numbering as
                        // MC.
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='"
                                            + questionIds[currentIndex2] + "';");
                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 1);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();
                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {
                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    String correctAnswer = correctAnswers[currentIndex2];

                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {

                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();
                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }
                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='"
                                            + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 2);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                    } else if (l1 == 4) {
                        buttonOptionA.setVisibility(View.VISIBLE);
                        buttonOptionB.setVisibility(View.VISIBLE);
                        buttonOptionC.setVisibility(View.VISIBLE);
                        buttonOptionD.setVisibility(View.VISIBLE);
                        optionLayoutB.setVisibility(View.VISIBLE);
                        optionLayoutC.setVisibility(View.VISIBLE);
                        detailLayout.setVisibility(View.VISIBLE);
                        labelTextView1.setText(questionTitles[currentIndex2]);


                        String replace = questionTexts[currentIndex2].replace("$", " ");

                        detailView.setText(replace);
                        buttonOptionA.setText(split[0]);
                        buttonOptionB.setText(split[1]);
                        buttonOptionC.setText(split[2]);
                        buttonOptionD.setText(split[3]);
                        if (reviewMode != 0) {

                            String rightAnswer = correctAnswers[currentIndex2];

                            if (rightAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                            } else if (rightAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                            }

                        }
                        buttonOptionA.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionA.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    db = dbHelper.getWritableDatabase();


                                    db.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 1);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                        buttonOptionB.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];

                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionB.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);

                                        db = dbHelper.getWritableDatabase();


                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    db = dbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 2);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                        buttonOptionC.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];
                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_right);


                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);
                                        db = dbHelper.getWritableDatabase();


                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionC.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                            buttonOptionD.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();


                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");

                                    }

                                    db = dbHelper.getWritableDatabase();

                                    db.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 3);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");
                                db.close();

                            }
                        });
                        buttonOptionD.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                reviewMode = preferences.getInt("review3", 0);
                                preferencesEditor.commit();
                                if (reviewMode == 0) {

                                    buttonOptionA.setClickable(false);
                                    buttonOptionB.setClickable(false);
                                    buttonOptionC.setClickable(false);
                                    buttonOptionD.setClickable(false);

                                    String correctAnswer = correctAnswers[currentIndex2];


                                    buttonNext.setClickable(false);
                                    buttonPrevious.setClickable(false);
                                    if (correctAnswer.equalsIgnoreCase(buttonOptionD.getText().toString())) {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_right);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();

                                            }
                                        }, 1500);


                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    } else {
                                        buttonOptionD.setBackgroundResource(R.drawable.iw_rong);

                                        if (correctAnswer.equalsIgnoreCase(buttonOptionA.getText().toString())) {
                                            buttonOptionA.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionB.getText().toString())) {
                                            buttonOptionB.setBackgroundResource(R.drawable.iw_right);
                                        } else if (correctAnswer.equalsIgnoreCase(buttonOptionC.getText().toString())) {
                                            buttonOptionC.setBackgroundResource(R.drawable.iw_right);
                                        }

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentIndex2++;
                                                showCurrentQuestion();
                                            }
                                        }, 1500);

                                        db = dbHelper.getWritableDatabase();

                                        db.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
                                                + questionIds[currentIndex2] + "' ;");
                                    }

                                    db = dbHelper.getWritableDatabase();
                                    db.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionIds[currentIndex2] + "';");

                                }
                                int l = preferences.getInt("recount", 0);

                                db = dbHelper.getWritableDatabase();
                                ContentValues cv34 = new ContentValues();
                                cv34.put("uid", questionIds[currentIndex2]);
                                cv34.put("clickid", 4);
                                cv34.put("date", currentDate);
                                cv34.put("count", l);
                                cv34.put("testtype", "Randomqa");
                                cv34.put("title", "Random Q&A");
                                db.insert("testreview", null, cv34);
                                System.out.println(questionIds[currentIndex2] + "--" + currentDate + "--" + l);
                                System.out.println("Data added to testreview table");


                                db.close();

                            }
                        });
                    }


                } else if (questionType.equals("IW")) {
                    frameMatchRowC.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.VISIBLE);

                    optArr = questionTexts[currentIndex2].split("\\$");
                    optionCount = optArr.length;
                    System.out.println("IW----Questions lenth----:" + optionCount);

                    optArr1 = correctAnswers[currentIndex2].split("\\$");
                    answerPartCount = optArr1.length;

                    System.out.println("IW Ans Le-----" + answerPartCount);


                    labelTextView1.setText(questionTitles[currentIndex2]);
                    if (reviewMode == 0) {
                        if (!timerRunning) {
                            startCountdown();
                            waterWaveProgress.setVisibility(View.VISIBLE);
                        }
                    }


                    currentIndex = 2;
                    checkBoxesA = new CheckBox[100];
                    answerIndexes = new int[optionCount];


                    for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {

                        answerIndexes[loopIndex] = -1;
                        checkBoxesA[loopIndex] = new CheckBox(this);
                        checkBoxesA[loopIndex].setText(" " + optArr[loopIndex]);

                        checkBoxesA[loopIndex].setPadding(0, 8, 0, 8);
                        checkBoxesA[loopIndex].setTag(loopIndex);
                        checkBoxesA[loopIndex].setTextColor(Color.BLACK);
                        checkBoxesA[loopIndex].setBackgroundResource(R.drawable.defaulshape);
                        checkBoxesA[loopIndex].setBackgroundColor(0);
                        checkBoxesA[loopIndex].setButtonDrawable(R.drawable.transparentshape);
                        checkBoxesA[loopIndex].setChecked(false);
                        checkBoxesA[loopIndex].setOnClickListener(this);
                        optionContainer.addView(checkBoxesA[loopIndex]);
                        // correctAnswer here holds the picked IW indices as ",i,j", not the answer
                        // text. It is emptied on each pass of the loop, so the list starts empty
                        // for this question.
                        correctAnswer = "";

                        reviewMode = preferences.getInt("review3", 0);
                        preferencesEditor.commit();
                        if (reviewMode == 0) {

                            // In quiz mode the toggle handler replaces the activity listener set
                            // above. In review mode no handler is attached.
                            checkBoxesA[loopIndex].setOnClickListener(new View.OnClickListener() {


                                @Override
                                public void onClick(View view) {


                                    // As in MR, each tap restarts the countdown from full.
                                    if (timerRunning) {
                                        countDownTimer.cancel();
                                        timerRunning = false;
                                    }

                                    if (!timerRunning) {
                                        startCountdown();
                                        waterWaveProgress.setVisibility(View.VISIBLE);
                                    }

                                    // The IW flow mirrors MR. It counts with iwSelectedCount,
                                    // builds the index list in correctAnswer, and finishes through
                                    // revealCoAnswers once the count reaches answerPartCount.
                                    int cc1 = (int) view.getTag();
                                    if (answerIndexes[cc1] == -1) {
                                        iwSelectedCount++;
                                        correctAnswer = correctAnswer + "," + cc1;
                                        System.out.println("iw stored----" + correctAnswer);
                                        answerIndexes[cc1] = cc1;
                                        checkBoxesA[(int) view.getTag()].setBackgroundResource(R.drawable.iw_click);
                                        // All answers picked: lock the options and show the result
                                        if (iwSelectedCount == answerPartCount) {
                                            for (loopIndex = 0; loopIndex < optionCount; loopIndex++) {

                                                checkBoxesA[loopIndex].setEnabled(false);
                                            }

                                            buttonNext.setClickable(false);
                                            buttonPrevious.setClickable(false);

                                            // The counter is cleared before the reveal so that the
                                            // next IW question starts from zero.
                                            iwSelectedCount = 0;
                                            waterWaveProgress.setVisibility(View.GONE);

                                            countDownTimer.cancel();
                                            timerRunning = false;

                                            revealCoAnswers();
                                        }

                                    } else {
                                        checkBoxesA[(int) view.getTag()].setBackgroundResource(R.drawable.transparentshape);
                                        iwSelectedCount--;
                                        answerIndexes[cc1] = -1;
                                    }

                                }
                            });
                        } else {
                            for (int i = 0; i < optionCount; i++) {
                                if (answerIndexes[i] == -1) {
                                    for (int j = 0; j < answerPartCount; j++) {
                                        if (optArr[i].equals(optArr1[j])) {
                                            checkBoxesA[i].setTextColor(Color.parseColor("#5BDB6B"));
                                        }
                                    }
                                }
                            }
                        }

                    }
                } else if (questionType.equals("MF")) {

                    layoutC.setVisibility(View.GONE);
                    firstInputLayout.setVisibility(View.GONE);
                    layoutE.setVisibility(View.GONE);
                    optionLayoutA.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    optionLayoutB.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);

                    // The interactive MF view needs four "$" parts in both optionTexts2 and
                    // questionTexts.
                    String[] split = optionTexts2[currentIndex2].split("\\$");
                    int l1 = split.length;
                    System.out.println("mf------" + l1);
                    String[] strAr = questionTexts[currentIndex2].split("\\$");
                    int lenth11 = strAr.length;


                    labelTextView1.setText(questionTitles[currentIndex2]);


                    frameMatchRowC.setVisibility(View.VISIBLE);


                    labelAnswer.setText("Answer");
                    labelQuestion.setText("Question");

                    frameEditRowOne.setVisibility(View.VISIBLE);
                    frameEditRowTwo.setVisibility(View.VISIBLE);
                    frameEditRowThree.setVisibility(View.VISIBLE);

                    frameMatchRowA.setVisibility(View.VISIBLE);
                    frameMatchRowB.setVisibility(View.VISIBLE);
                    frameMatchRowD.setVisibility(View.VISIBLE);

                    textChoiceW.setVisibility(View.VISIBLE);
                    meaningTextView.setVisibility(View.VISIBLE);
                    hintTextView.setVisibility(View.VISIBLE);
                    fourthChoiceView.setVisibility(View.VISIBLE);

                    // Here the match buttons show the four answer choices, unlike the read-only
                    // view, where they are hidden.
                    buttonMatchA.setVisibility(View.VISIBLE);
                    buttonMatchB.setVisibility(View.VISIBLE);
                    buttonMatchC.setVisibility(View.VISIBLE);
                    buttonMatchD.setVisibility(View.VISIBLE);

                    answerBox1.setVisibility(View.VISIBLE);
                    answerBox2.setVisibility(View.VISIBLE);
                    answerBox3.setVisibility(View.VISIBLE);
                    answerBox4.setVisibility(View.VISIBLE);
                    // The key line shown after a wrong MF review is hidden again for a fresh
                    // attempt.
                    hintText.setVisibility(View.GONE);

                    // The boxes, their tags and their backgrounds are reset so that no text from
                    // the previous MF question remains.
                    answerBox1.setText("");
                    answerBox2.setText("");
                    answerBox3.setText("");
                    answerBox4.setText("");
                    answerBox1.setTag("");
                    answerBox2.setTag("");
                    answerBox3.setTag("");
                    answerBox4.setTag("");

                    answerBox1.setBackgroundResource(R.drawable.iw_click);
                    answerBox2.setBackgroundResource(R.drawable.iw_click);
                    answerBox3.setBackgroundResource(R.drawable.iw_click);
                    answerBox4.setBackgroundResource(R.drawable.iw_click);

                    textChoiceW.setText(strAr[0]);
                    meaningTextView.setText(strAr[1]);
                    hintTextView.setText(strAr[2]);
                    fourthChoiceView.setText(strAr[3]);

                    buttonMatchA.setText(split[0]);
                    buttonMatchB.setText(split[1]);
                    buttonMatchC.setText(split[2]);
                    buttonMatchD.setText(split[3]);

                } else if (questionType.equals("CO")) {
                    optionContainer.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    optionLayoutB.setVisibility(View.GONE);
                    optionLayoutC.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    frameEditRowOne.setVisibility(View.GONE);
                    frameEditRowTwo.setVisibility(View.GONE);
                    frameEditRowThree.setVisibility(View.GONE);
                    frameMatchRowA.setVisibility(View.GONE);
                    frameMatchRowB.setVisibility(View.GONE);
                    frameMatchRowD.setVisibility(View.GONE);
                    choiceLayout.setVisibility(View.GONE);
                    // All six choice buttons are hidden first, and the count in optionTexts2 then
                    // decides which ones return.
                    buttonChoiceA.setVisibility(View.GONE);
                    buttonChoiceB.setVisibility(View.GONE);
                    buttonChoiceC.setVisibility(View.GONE);
                    buttonChoiceD.setVisibility(View.GONE);
                    buttonChoiceE.setVisibility(View.GONE);
                    buttonChoiceF.setVisibility(View.GONE);
                    optionLayoutD.setVisibility(View.GONE);

                    labelTextView1.setText(questionTitles[currentIndex2]);
                    String[] split1 = questionTexts[currentIndex2].split("\\$");
                    questionTextView.setText(split1[0]);
                    // The interactive CO view needs two "$" parts in questionTexts, or split1[1]
                    // throws.
                    resultTextView.setText(split1[1]);

                    String[] split2 = optionTexts2[currentIndex2].split("\\$");
                    int l1 = split2.length;
                    // Only 3 or 6 choices are drawn. Any other count leaves the choice rows
                    // hidden.
                    if (l1 == 3) {
                        layoutC.setVisibility(View.VISIBLE);
                        firstInputLayout.setVisibility(View.VISIBLE);
                        layoutE.setVisibility(View.GONE);
                        optionLayoutA.setVisibility(View.VISIBLE);
                        answerEdit1.setVisibility(View.GONE);
                        answerEdit2.setVisibility(View.GONE);
                        int strLenth = correctAnswers[currentIndex2].split("\\$").length;
                        // One or two answer boxes are shown to match the number of correct-answer
                        // parts.
                        if (strLenth == 1) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                            // The boxes cannot take focus, so the keyboard does not open on them.
                            answerEdit1.setFocusable(false);
                        } else if (strLenth == 2) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit2.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit2.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit2.setText("");
                            answerEdit1.setTag("");
                            answerEdit2.setTag("");
                            answerEdit1.setFocusable(false);
                            answerEdit2.setFocusable(false);
                        }
                        buttonChoiceA.setVisibility(View.VISIBLE);
                        buttonChoiceB.setVisibility(View.VISIBLE);
                        buttonChoiceC.setVisibility(View.VISIBLE);
                        buttonChoiceA.setText("");
                        buttonChoiceB.setText("");
                        buttonChoiceC.setText("");
                        buttonChoiceA.setText(split2[0]);
                        buttonChoiceB.setText(split2[1]);
                        buttonChoiceC.setText(split2[2]);
                    } else if (l1 == 6) {
                        layoutC.setVisibility(View.VISIBLE);
                        firstInputLayout.setVisibility(View.VISIBLE);
                        layoutE.setVisibility(View.VISIBLE);
                        optionLayoutA.setVisibility(View.VISIBLE);
                        answerEdit1.setVisibility(View.GONE);
                        answerEdit2.setVisibility(View.GONE);
                        int strLenth = correctAnswers[currentIndex2].split("\\$").length;
                        if (strLenth == 1) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                            answerEdit1.setFocusable(false);
                        } else if (strLenth == 2) {
                            answerEdit1.setVisibility(View.VISIBLE);
                            answerEdit2.setVisibility(View.VISIBLE);
                            answerEdit1.setBackgroundResource(R.drawable.iw_click);
                            answerEdit2.setBackgroundResource(R.drawable.iw_click);
                            answerEdit1.setText("");
                            answerEdit2.setText("");
                            answerEdit1.setTag("");
                            answerEdit2.setTag("");
                            answerEdit1.setFocusable(false);
                            answerEdit2.setFocusable(false);
                        }
                        buttonChoiceA.setVisibility(View.VISIBLE);
                        buttonChoiceB.setVisibility(View.VISIBLE);
                        buttonChoiceC.setVisibility(View.VISIBLE);
                        buttonChoiceD.setVisibility(View.VISIBLE);
                        buttonChoiceE.setVisibility(View.VISIBLE);
                        buttonChoiceF.setVisibility(View.VISIBLE);
                        buttonChoiceA.setText("");
                        buttonChoiceB.setText("");
                        buttonChoiceC.setText("");
                        buttonChoiceD.setText("");
                        buttonChoiceE.setText("");
                        buttonChoiceF.setText("");
                        buttonChoiceA.setText(split2[0]);
                        buttonChoiceB.setText(split2[1]);
                        buttonChoiceC.setText(split2[2]);
                        buttonChoiceD.setText(split2[3]);
                        buttonChoiceE.setText(split2[4]);
                        buttonChoiceF.setText(split2[5]);
                    }

                    // In review mode the choice rows are hidden and the boxes are filled with the
                    // correct answers, so they are marked right whenever the answer part is
                    // non-empty.
                    if (reviewMode != 0) {
                        firstInputLayout.setVisibility(View.GONE);
                        layoutE.setVisibility(View.GONE);

                        String[] split = correctAnswers[currentIndex2].split("\\$");
                        int l = split.length;
                        if (l == 1) {
                            answerEdit1.setText("" + split[0]);
                        } else if (l == 2) {
                            answerEdit1.setText("" + split[0]);
                            answerEdit2.setText("" + split[1]);
                        }

                        String[] split3 = correctAnswers[currentIndex2].split("\\$");
                        if (split3.length == 1) {
                            if ((answerEdit1.getText().length() != 0)) {
                                answerEdit1.setEnabled(false);
                                answerEdit1.setFocusable(false);
                                if (answerEdit1.getText().toString().equalsIgnoreCase(split3[0])) {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_right);
                                } else {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                                }
                            }
                        } else if (split3.length == 2) {
                            // The boxes are locked and marked only when both hold text.
                            if ((answerEdit1.getText().length() != 0) && (answerEdit2.getText().length() != 0)) {
                                answerEdit1.setEnabled(false);
                                answerEdit2.setEnabled(false);

                                answerEdit1.setFocusable(false);
                                answerEdit2.setFocusable(false);


                                if (answerEdit1.getText().toString().equalsIgnoreCase(split3[0])) {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_right);
                                } else {
                                    answerEdit1.setBackgroundResource(R.drawable.iw_rong);
                                }
                                if (answerEdit2.getText().toString().equalsIgnoreCase(split3[1])) {
                                    answerEdit2.setBackgroundResource(R.drawable.iw_right);
                                } else {
                                    answerEdit2.setBackgroundResource(R.drawable.iw_rong);
                                }

                            }

                        }

                    }


                }


            }
        }
    }




}
