/*
 * Replays a finished quiz as a read-only review screen: it reads the review rows saved for one
 * quiz attempt, loads the matching questions, and lets the user page through them with each answer
 * marked right or wrong. onCreate reads the attempt's date and count and the quiz type from the
 * "gram" preferences, opens the database, binds the views and calls loadQuestions. loadQuestions
 * reads the review rows on the UI thread and builds a uid filter and an ordering from them. It
 * then fills the parallel question arrays on a worker thread and hands back to the UI thread to
 * show the first question. showQuestion renders the question at index by its type code (TF, MC,
 * MR, FB, IW or CO); previous and next move index by one, and stepping past the last question,
 * like the back key, returns to testreporttable.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Objects;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
 * All state lives in fields shared by onCreate, loadQuestions and showQuestion; the question
 * arrays are filled by a worker thread and read only on the UI thread after the handler message
 * arrives.
 */
public class testreport extends Activity implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Number of loaded question rows. It stays 0 until the worker thread sets it, and showQuestion
     * uses it both as the page count and as the upper bound for index.
     */
    int questionCount;
    /**
     * Cursor over the testreview rows of the selected attempt; it is closed right after its first
     * three columns are copied into resultIds, userIds and clickIds.
     */
    Cursor resultCursor;
    FrameLayout questionFrame1,optionFrame2,optionFrame1,questionFrame2,questionFrame3,questionFrame4;
    LinearLayout adLayout;
    FrameLayout questionFrame;
    SharedPreferences prefs;
    Chronometer timer;
    /**
     * 0-based position of the question on screen. The previous and next buttons change it by one
     * before calling showQuestion, which moves it back when it falls outside 0..questionCount-1.
     */
    int index = 0;
    ProgressBar progressBar;
    Button choice1,choice2,choice3,choice4;
    Button nextButton,previousButton;
    String title;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Cursor over questiontable, used only inside the worker thread and closed once the arrays are
     * filled.
     */
    Cursor questionCursor;
    TextView questionText1,questionText2,levelText;
    TextView headerText, questionsText, feedbackText;
    EditText answerField1, answerField2,answerField3,answerField4,coAnswerField2,coAnswerField1;
    LinearLayout choiceContainer1,choiceContainer2, questionsContainer;
    LinearLayout coQuestionsContainer2,coQuestionsContainer1,coQuestionsContainer3,coAnswersContainer2,coAnswersContainer1;
    PredicateLayoutUser predicateLayout;
    LinearLayout predicateContainer;
    /**
     * Running position while MR and IW check boxes are created; reset to 0 before each build.
     */
    int checkBoxIndex=0;
    /**
     * Per-question columns from questiontable, one entry per loaded row in query order: questions
     * from column 1, questionTypes from column 3 (the type code that picks the rendering branch),
     * questionHeaders from 4, questionTexts from 5 ("$"-separated items for MR, IW and CO),
     * choiceTexts from 6 ("$"-separated choices) and answers from 7 ("$"-separated when there are
     * several).
     */
    String[]choiceTexts,questions,questionTypes,questionHeaders,questionTexts,answers;
    /**
     * Columns 0, 1 and 2 of each review row. clickIds is read at the same index as the question
     * arrays, so question i is paired with review row i; that pairing holds when each review uid
     * matches exactly one question row and no uid appears twice.
     */
    String[] resultIds;
    String[] userIds;
    /**
     * The stored pick per review row, as showQuestion parses it: "1" to "4" for TF, MC and FB; a
     * leading character followed by comma-separated item positions for MR and IW; "$"-separated
     * typed text for CO.
     */
    String[] clickIds;
    Button option1,option2,option3,option4;
    Button coOption1,coOption2,coOption3,coOption4,coOption5,coOption6,doubtButton;
    /**
     * Boxes for the current MR question, one per "$"-separated item; the array is recreated with
     * room for 100 each time an MR question is shown.
     */
    CheckBox[] mrCheckBoxes;
    /**
     * Boxes for the current IW question, built the same way as the MR boxes.
     */
    CheckBox[] iwCheckBoxes;

    /**
     * uidFilter and orderClause are SQL fragments built from userIds in loadQuestions; countParam
     * and dateParam come from the "cou1" and "dat1" preferences and select the review rows of one
     * attempt.
     */
    String uidFilter,orderClause,countParam,dateParam;

    /**
     * Sets up the review screen. The preferences must be read before loadQuestions, because its
     * query is built from countParam and dateParam, and the views must be bound before the first
     * question is shown.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.eng_practicelayout);
        // The attempt to review is identified by the date and count strings stored under "dat1"
        // and "cou1"; "questy" holds the quiz type, which here only picks the title.
        prefs = getSharedPreferences("gram", MODE_PRIVATE);
        countParam = prefs.getString("cou1", "");
        dateParam = prefs.getString("dat1", "");
        String quiz_Type = prefs.getString("questy","");

        SharedPreferences.Editor edit = prefs.edit();

        // Matching is exact and case-sensitive; a value other than the four listed leaves title
        // unset.
        if(quiz_Type.equals("Practice")) {
            title = "Practice Results";
        } else if(quiz_Type.equals("Test")) {
            title = "Test Results";
        }else if(quiz_Type.equals("Random")) {
            title = "Random Test Results";
        }else if(quiz_Type.equals("Randomqa")) {
            title = "Random Q&A Results";
        }

        TextView txt = (TextView)findViewById(R.id.tit);
        TextView txt_nn = (TextView)findViewById(R.id.txt_back);
        txt.setText(""+title);

        // The back label behaves like the system back key and goes to testreporttable.
        txt_nn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        adLayout = findViewById(R.id.linearadd);
        // The ad container is hidden only when the stored "pur_ads" value is "yes"; any other
        // value leaves it shown.
        PreferenceHelper pref=new PreferenceHelper();
        String pur_ads= pref.getValue(this,"pur_ads");
        if (pur_ads.equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
        pur_ads= pref.getValue(this,"pur_ads");
        if (pur_ads.equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }


        // createDataBase must succeed before openDataBase; an IOException there is turned into an
        // Error, which ends the activity instead of showing an empty review.
        dbHelper = new DatabaseHelper(this);
        try
        {
            dbHelper.createDataBase();
            System.out.println("createDataBase");
        }
        catch (IOException e)
        {
            System.out.println(e+"Unable to create database");
            throw new Error("Unable to create database");
        }
        // An SQLException from opening the database is rethrown unchanged, so the activity does
        // not continue without a database.
        try
        {
            dbHelper.openDataBase();
            System.out.println("openDataBase");
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }

        progressBar = (ProgressBar) findViewById(R.id.progressbar1);
        timer = (Chronometer) findViewById(R.id.chronometer1);

        choiceContainer1 = (LinearLayout) findViewById(R.id.framechoice1);
        choiceContainer2 = (LinearLayout) findViewById(R.id.framechoice3);
        questionFrame1 = (FrameLayout) findViewById(R.id.frameques1);
        questionFrame2 = (FrameLayout) findViewById(R.id.frameques2);
        questionFrame3 = (FrameLayout) findViewById(R.id.frameques3);
        questionFrame4 = (FrameLayout) findViewById(R.id.frameques4);
        optionFrame1 = (FrameLayout) findViewById(R.id.frameoption1);
        optionFrame2 = (FrameLayout) findViewById(R.id.frameoption2);
        questionFrame = (FrameLayout) findViewById(R.id.frameq);


        coQuestionsContainer1 = (LinearLayout) findViewById(R.id.linercoques);
        coQuestionsContainer2 = (LinearLayout) findViewById(R.id.linercoques1);
        coQuestionsContainer3 = (LinearLayout) findViewById(R.id.linercoques2);
        coAnswersContainer1 = (LinearLayout) findViewById(R.id.linercoans);
        coAnswersContainer2 = (LinearLayout) findViewById(R.id.linercoans1);

        questionText1 = (TextView) findViewById(R.id.txtcoques1);
        questionText2 = (TextView) findViewById(R.id.txtcoques2);
        coAnswerField1 =(EditText) findViewById(R.id.edtcoans1);
        coAnswerField2 =(EditText) findViewById(R.id.edtcoans2);

        coOption1 = (Button) findViewById(R.id.btncoopt1);
        coOption2 = (Button) findViewById(R.id.btncoopt2);
        coOption3 = (Button) findViewById(R.id.btncoopt3);
        coOption4 = (Button) findViewById(R.id.btncoopt4);
        coOption5 = (Button) findViewById(R.id.btncoopt5);
        coOption6 = (Button) findViewById(R.id.btncoopt6);


        predicateLayout = (PredicateLayoutUser)  findViewById(R.id.predicate);
        predicateContainer = (LinearLayout)  findViewById(R.id.linerpredicate);
        questionsContainer = (LinearLayout)  findViewById(R.id.linerquestions);
        headerText = (TextView)  findViewById(R.id.txtheader);
        questionsText = (TextView) findViewById(R.id.txtquestions);
        levelText = (TextView) findViewById(R.id.txtlevel);
        choice1 = (Button) findViewById(R.id.btnchoice1);
        choice2 = (Button) findViewById(R.id.btnchoice2);
        choice3 = (Button)  findViewById(R.id.btnchoice3);
        choice4 = (Button) findViewById(R.id.btnchoice4);
        previousButton = (Button) findViewById(R.id.btnpreviows);
        nextButton = (Button) findViewById(R.id.btnnext);
        TextView btnq = (TextView) findViewById(R.id.btnq);
        TextView btna = (TextView) findViewById(R.id.btna);
        feedbackText = (TextView) findViewById(R.id.txtmfans);

        TextView btnquest1 = (TextView) findViewById(R.id.btnques1);
        TextView btnquest2 = (TextView) findViewById(R.id.btnques2);
        TextView btnquest3 = (TextView) findViewById(R.id.btnques3);
        TextView btnquest4 = (TextView) findViewById(R.id.btnques4);

        option1 = (Button) findViewById(R.id.btnoption1);
        option2 = (Button) findViewById(R.id.btnoption2);
        option3 = (Button) findViewById(R.id.btnoption3);
        option4 = (Button) findViewById(R.id.btnoption4);

        answerField1 = (EditText) findViewById(R.id.btnans1);
        answerField2 = (EditText) findViewById(R.id.btnans2);
        answerField3 = (EditText) findViewById(R.id.btnans3);
        answerField4 = (EditText) findViewById(R.id.btnans4);
        doubtButton =  (Button) findViewById(R.id.btndoud);
        // The doubt button and the four choice buttons start hidden; showQuestion reveals only the
        // controls each question type uses.
        doubtButton.setVisibility(View.GONE);

        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);

        predicateLayout.setVisibility(View.GONE);
        predicateContainer.setVisibility(View.GONE);
        questionsContainer.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the feedback line's space in the layout.
        feedbackText.setVisibility(View.INVISIBLE);

        // Options, co-options and the generated check boxes all report to this activity's onClick,
        // and the answer fields to onTouch; neither takes any action, so these views only display
        // the stored attempt.
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);

        option1.setTag(1);
        option2.setTag(2);
        option3.setTag(3);
        option4.setTag(4);

        answerField1.setOnTouchListener(this);
        answerField2.setOnTouchListener(this);
        answerField3.setOnTouchListener(this);
        answerField4.setOnTouchListener(this);

        // Answer fields are disabled so recorded answers cannot be edited during review.
        answerField1.setEnabled(false);
        answerField2.setEnabled(false);
        answerField3.setEnabled(false);
        answerField4.setEnabled(false);

        coAnswerField1.setOnTouchListener(this);
        coAnswerField2.setOnTouchListener(this);

        coAnswerField1.setEnabled(false);
        coAnswerField2.setEnabled(false);

        coOption1.setOnClickListener(this);
        coOption2.setOnClickListener(this);
        coOption3.setOnClickListener(this);
        coOption4.setOnClickListener(this);
        coOption5.setOnClickListener(this);
        coOption6.setOnClickListener(this);
        coOption1.setTag(1);
        coOption2.setTag(2);
        coOption3.setTag(3);
        coOption4.setTag(4);
        coOption5.setTag(5);
        coOption6.setTag(6);

        // loadQuestions returns before the questions are read; the first question is shown later
        // from its handler, so nothing after this call may assume the arrays are filled.
        loadQuestions();

        // Both buttons change index first and rely on showQuestion to undo a step that leaves the
        // valid range.
        previousButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                index--;
                showQuestion();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                index++;
                showQuestion();
            }
        });
    }
    /**
     * Reads the attempt's review rows synchronously, turns their uids into a WHERE filter and an
     * ORDER BY that keeps review order, then runs the question query on a worker thread and
     * reports back through a Handler on the calling thread's looper. It must be called on a thread
     * with a Looper, here the UI thread, or Objects.requireNonNull throws.
     */
    private void loadQuestions()
    {
        // The dialog cannot be cancelled and stays up until onPostExecute dismisses it after the
        // worker finishes.
        final ProgressDialog progDialog = new ProgressDialog(this);
        progDialog.setMessage("Loading please wait....");
        progDialog.setCancelable(false);
        progDialog.show();

        database = dbHelper.getReadableDatabase();
        // Review rows for one attempt, matched on the stored date and count and sorted by id; this
        // id order decides the order of the questions loaded below.
        resultCursor = database.rawQuery("select * from testreview where date='"+dateParam+"' and count="+countParam+" order by id ",null);
        System.out.println("select * from testreview where date='"+dateParam+"' and count='"+countParam+" 'order by id");

        // Sized to the number of review rows, so their positions line up with the cursor positions
        // copied in the loop.
        resultIds = new  String[resultCursor.getCount()];
        userIds = new  String[resultCursor.getCount()];
        clickIds = new  String[resultCursor.getCount()];

        int size = resultCursor.getCount();

        // Both fragments start empty and get one piece per review row.
        uidFilter = "";
        orderClause = "";

        for(int i =0; i< resultCursor.getCount(); i++)
        {
            resultCursor.moveToPosition(i);
            resultIds[i] = resultCursor.getString(0);
            userIds[i] = resultCursor.getString(1);
            clickIds[i] = resultCursor.getString(2);

            System.out.println("clickid----: " +clickIds[i]);

            // Each row appends " or uid='X'" to the filter and ",uid='X' desc" to the ordering.
            uidFilter= uidFilter + " or uid='"+userIds[i]+"'";
            orderClause= orderClause+",uid='"+userIds[i]+"' desc";

            System.out.println("id----: " +resultIds[i]);
            System.out.println("ord ----: " +orderClause);
        }
        resultCursor.close();
        // Stripping the leading " or" and the leading comma leaves valid fragments. For uids 12
        // and 7: uidFilter becomes " uid='12' or uid='7'" and orderClause "uid='12' desc,uid='7'
        // desc". Each comparison is 1 on its matching row and 0 elsewhere, so sorting descending
        // lists the uid-12 question first, then uid 7, following review order. With no review rows
        // the filter is empty and substring(3) throws, so at least one row is needed.
        uidFilter= uidFilter.substring(3);
        orderClause= orderClause.substring(1);
        System.out.println("splite---------" +uidFilter);
        System.out.println("splite---------" +orderClause);
        System.out.println("select * from questiontable where "+uidFilter+" ORDER BY " +orderClause);

        // load the questions on a background thread, then show the first one on the UI thread
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()))
        {

            // Runs on the UI thread once the worker is done: it dismisses the dialog and shows
            // question 0 only when at least one question loaded; otherwise the screen stays
            // without a question.
            private void onPostExecute(ProgressDialog progDialog)
            {
                System.out.println("onPostExecute");
                progDialog.dismiss();

                if(questionCount >0)
                {
                    showQuestion();
                }
            }

            // The handler is bound to the looper that called loadQuestions, here the main one, so
            // handleMessage already runs on the UI thread and runOnUiThread runs onPostExecute at
            // once.
            @Override
            public void handleMessage(Message msg)
            {
                runOnUiThread(() -> onPostExecute(progDialog));
            }
        };

        // Reads questiontable off the UI thread; it writes the question arrays and questionCount,
        // which showQuestion reads only after the handler message arrives.
        new Thread()
        {
            @Override
            public void run()
            {
                // Any exception is caught and dropped, and the empty message is sent after the try
                // block, so the dialog is dismissed even when the query fails; if questionCount
                // was not yet set it stays 0 and no question is shown.
                try
                {
                    database = dbHelper.getReadableDatabase();
                    // The result has one row per matching question row, so its count can differ
                    // from the number of review rows when a uid repeats in the review or matches
                    // several questions.
                    questionCursor = database.rawQuery("select * from questiontable where "+uidFilter+" ORDER BY " +orderClause+" ",null);
                    questions = new String[questionCursor.getCount()];
                    questionTypes = new String[questionCursor.getCount()];
                    questionHeaders = new String[questionCursor.getCount()];
                    questionTexts = new String[questionCursor.getCount()];
                    choiceTexts = new String[questionCursor.getCount()];
                    answers = new String[questionCursor.getCount()];
                    questionCount = questionCursor.getCount();
                    System.out.println("count-------: "+questionCount);

                    for(int i =0; i< questionCursor.getCount(); i++)
                    {
                        questionCursor.moveToPosition(i);
                        // Column positions are fixed at 1, 3, 4, 5, 6 and 7; column 2 is not read.
                        questions[i]= questionCursor.getString(1);
                        questionTypes[i]=questionCursor.getString(3);
                        questionHeaders[i]=questionCursor.getString(4);
                        questionTexts[i]=questionCursor.getString(5);
                        choiceTexts[i]=questionCursor.getString(6);
                        answers[i]=questionCursor.getString(7);
                    }
                    questionCursor.close();
                    System.out.println("feedback_update_thread ends");
                }
                catch (Exception e)
                {
                }
                // Finally send empty message
                handler.sendEmptyMessage(0);
            }
        }.start();
    }
    /**
     * Renders the question at index. It updates the previous button, then handles out-of-range
     * steps; otherwise it resets the shared controls, updates the counter and progress bar, and
     * picks a branch by type code. Views a branch does not touch keep their state from the
     * previous question, which is why each branch hides the frames it does not use; an unknown
     * code changes only the shared resets and the counter.
     */
    public void showQuestion()
    {
        // At index 0 the previous button is hidden, so the button itself does not normally take
        // index below 0.
        if(index == 0)
        {
            previousButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            previousButton.setVisibility(View.VISIBLE);
        }
        if(index<0)
        {
            // Undo a step below the first question and stay there without redrawing.
            index+=1;
            System.out.println("can not move previous");
        }
        else if(index>=questionCount)
        {
            // A step past the last question is undone and the review ends the same way as back;
            // with nothing loaded questionCount is 0, so any step lands here.
            index-=1;
            System.out.println("can not move next");
            onBackPressed();
        }
        else
        {
            // Resets shared by all types: dynamic check boxes are removed and the choice buttons
            // are hidden, reset to the plain background and made unclickable, so marks from the
            // previous question do not carry over.
            timer.setVisibility(View.INVISIBLE);
            predicateLayout.removeAllViews();
            predicateLayout.setVisibility(View.GONE);
            predicateContainer.setVisibility(View.GONE);
            choiceContainer1.setVisibility(View.GONE);

            choice1.setVisibility(View.GONE);
            choice2.setVisibility(View.GONE);
            choice3.setVisibility(View.GONE);
            choice4.setVisibility(View.GONE);

            choice1.setBackgroundResource(R.drawable.listback_2);
            choice2.setBackgroundResource(R.drawable.listback_2);
            choice3.setBackgroundResource(R.drawable.listback_2);
            choice4.setBackgroundResource(R.drawable.listback_2);

            choice1.setClickable(false);
            choice2.setClickable(false);
            choice3.setClickable(false);
            choice4.setClickable(false);

            // At index 2 of 10 questions the counter reads "3/10" and the bar shows 3 of 10.
            levelText.setText((index+1)+"/"+questionCount);
            progressBar.setMax(questionCount);
            progressBar.setProgress(index+1);

            // The type code must be one of TF, MC, MR, FB, IW or CO for anything per-question to
            // be drawn.
            String type = questionTypes[index];

            if(type.equals("TF"))
            {
                // TF hides every other frame and shows two choice buttons with the header and
                // question line.
                questionFrame.setVisibility(View.GONE);
                questionFrame1.setVisibility(View.GONE);
                questionFrame2.setVisibility(View.GONE);
                questionFrame3.setVisibility(View.GONE);
                questionFrame4.setVisibility(View.GONE);
                optionFrame1.setVisibility(View.GONE);
                optionFrame2.setVisibility(View.GONE);
                coQuestionsContainer1.setVisibility(View.GONE);
                coQuestionsContainer2.setVisibility(View.GONE);
                coQuestionsContainer3.setVisibility(View.GONE);
                coAnswersContainer1.setVisibility(View.GONE);
                predicateLayout.setVisibility(View.GONE);
                predicateContainer.setVisibility(View.GONE);

                // TF uses the first two "$"-separated pieces; a choice text with fewer than two
                // pieces would make choices[1] fail.
                String choices[] =  choiceTexts[index].split("\\$");
                int choiceLength = choices.length;

                choice1.setVisibility(View.VISIBLE);
                choice2.setVisibility(View.VISIBLE);
                choiceContainer1.setVisibility(View.VISIBLE);

                questionsContainer.setVisibility(View.VISIBLE);

                headerText.setText(questionHeaders[index]);
                questionsText.setText(questionTexts[index]);
                choice1.setText(choices[0]);
                choice2.setText(choices[1]);

                // The user's pick is marked wrong first and the correct choice is marked right
                // afterwards, replacing the wrong mark when both land on one button. Example:
                // choices "True$False", clickid "2", answer "true" gives choice2 the wrong mark
                // and choice1 the right mark; with clickid "1" instead, choice1 ends with only the
                // right mark.
                if(clickIds[index].equals("1"))
                {
                    choice1.setBackgroundResource(R.drawable.iw_rong);
                }
                else if(clickIds[index].equals("2"))
                {
                    choice2.setBackgroundResource(R.drawable.iw_rong);
                }
                // The answer is matched against the shown choice text ignoring case, so the answer
                // column holds the choice text rather than its position.
                String correctAnswer = answers[index];
                if(correctAnswer.equalsIgnoreCase(choice1.getText().toString()))
                {
                    choice1.setBackgroundResource(R.drawable.iw_right);
                }
                else if(correctAnswer.equalsIgnoreCase(choice2.getText().toString()))
                {
                    choice2.setBackgroundResource(R.drawable.iw_right);
                }
            }
            else if(type.equals("MC"))
            {
                // MC hides the same frames as TF and then shows two or four choices depending on
                // how many pieces the choice text has.
                questionFrame.setVisibility(View.GONE);
                questionFrame1.setVisibility(View.GONE);
                questionFrame2.setVisibility(View.GONE);
                questionFrame3.setVisibility(View.GONE);
                questionFrame4.setVisibility(View.GONE);
                optionFrame1.setVisibility(View.GONE);
                optionFrame2.setVisibility(View.GONE);
                coQuestionsContainer1.setVisibility(View.GONE);
                coQuestionsContainer2.setVisibility(View.GONE);
                coQuestionsContainer3.setVisibility(View.GONE);
                coAnswersContainer1.setVisibility(View.GONE);
                predicateLayout.setVisibility(View.GONE);
                predicateContainer.setVisibility(View.GONE);

                //will split the choices array for getting the length
                String choices[] = choiceTexts[index].split("\\$");
                // Only two or four choices are handled; any other count leaves every choice button
                // hidden while the header keeps the previous question's text.
                int choiceLength = choices.length;
                int questionlength = questionTexts[index].length();
                if(choiceLength ==2)
                {
                    choiceContainer1.setVisibility(View.VISIBLE);
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);

                    headerText.setText(questionHeaders[index]);

                    //condition for no quetions will be printed if questions length is not exist....
                    if(questionlength>0)
                    {
                        questionsContainer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        questionsContainer.setVisibility(View.GONE);
                    }
                    questionsText.setText(questionTexts[index]);
                    choice1.setText(choices[0]);
                    choice2.setText(choices[1]);

                    // Same order as TF: the pick is marked wrong, then the correct choice is
                    // marked right, overriding the pick when they match.
                    if(clickIds[index].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }

                    String correctAnswer = answers[index];
                    if(correctAnswer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                }
                else if(choiceLength ==4)
                {
                    // Four choices need the second choice container as well as the first.
                    choiceContainer1.setVisibility(View.VISIBLE);
                    choiceContainer2.setVisibility(View.VISIBLE);
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    choice3.setVisibility(View.VISIBLE);
                    choice4.setVisibility(View.VISIBLE);

                    //condition for no quetions will be printed if questions length is not exist....
                    if(questionlength>0)
                    {
                        questionsContainer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        questionsContainer.setVisibility(View.GONE);
                    }
                    headerText.setText(questionHeaders[index]);
                    questionsText.setText(questionTexts[index]);
                    choice1.setText(choices[0]);
                    choice2.setText(choices[1]);
                    choice3.setText(choices[2]);
                    choice4.setText(choices[3]);

                    // A clickid of "1" to "4" selects the button; any other value marks nothing as
                    // picked.
                    if(clickIds[index].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("3"))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("4"))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_rong);
                    }
                    String correctAnswer = answers[index];

                    // The else-if chain marks only the first choice whose text equals the answer,
                    // ignoring case.
                    if(correctAnswer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice3.getText().toString()))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice4.getText().toString()))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_right);
                    }
                }
            }
            else if(type.equals("MR"))
            {
                // MR and IW list "$"-separated items as check boxes inside predicateLayout; since
                // showQuestion emptied it above, only the current question's boxes are shown.
                questionFrame.setVisibility(View.GONE);
                questionFrame1.setVisibility(View.GONE);
                questionFrame2.setVisibility(View.GONE);
                questionFrame3.setVisibility(View.GONE);
                questionFrame4.setVisibility(View.GONE);
                optionFrame1.setVisibility(View.GONE);
                optionFrame2.setVisibility(View.GONE);
                coQuestionsContainer1.setVisibility(View.GONE);
                coQuestionsContainer2.setVisibility(View.GONE);
                coQuestionsContainer3.setVisibility(View.GONE);
                coAnswersContainer1.setVisibility(View.GONE);
                coAnswersContainer2.setVisibility(View.GONE);
                questionsContainer.setVisibility(View.GONE);

                predicateLayout.setVisibility(View.VISIBLE);
                predicateContainer.setVisibility(View.VISIBLE);
                // This local array shadows the questions field; within this branch it holds the
                // items of the current question.
                String questions[] =  questionTexts[index].split("\\$");
                int questionslength = questions.length;
                System.out.println("MR----Questions lenth----:" +questionslength);

                headerText.setText(questionHeaders[index]);

                // The array holds 100 boxes; a question with more items would run past its end.
                mrCheckBoxes = new CheckBox[100];

                // tag marks selected positions: -1 means not selected, otherwise the position
                // itself, so a selected position 0 stays distinct from no selection.
                int[] tag = new int[questionslength];//add multiple select values in int array
                checkBoxIndex = 0;

                while(checkBoxIndex< questionslength)
                {
                    mrCheckBoxes[checkBoxIndex] = new CheckBox(this);
                    mrCheckBoxes[checkBoxIndex].setText(" "+questions[checkBoxIndex]);
                    mrCheckBoxes[checkBoxIndex].setPadding(0, 8, 0, 8);
                    // Each box carries its position as tag; checked state is never set from the
                    // stored pick, so only the text color shows the result.
                    mrCheckBoxes[checkBoxIndex].setTag(checkBoxIndex);
                    mrCheckBoxes[checkBoxIndex].setTextColor(Color.BLACK);
                    mrCheckBoxes[checkBoxIndex].setBackgroundResource(R.drawable.defaulshape);
                    mrCheckBoxes[checkBoxIndex].setBackgroundColor(Color.TRANSPARENT);
                    mrCheckBoxes[checkBoxIndex].setButtonDrawable(R.drawable.transparentshape);
                    mrCheckBoxes[checkBoxIndex].setChecked(false);
                    mrCheckBoxes[checkBoxIndex].setOnClickListener(this);
                    predicateLayout.addView(mrCheckBoxes[checkBoxIndex]); //mrCheckBoxes dynamically assigned to layout
                    checkBoxIndex++;
                }

                //stored selection without its leading character
                String mrstored = clickIds[index].substring(1);

                System.out.println("MR values ----------"+mrstored);
                // An empty stored selection means nothing was picked, so only the items found in
                // the answer list get the correct-answer color.
                if(mrstored.equals(""))
                {
                    System.out.println("come to else");
                    // Answers are "$"-separated item texts compared exactly, including case,
                    // unlike the case-insensitive choice matching of TF, MC and FB.
                    String pieces[] = answers[index].split("\\$");
                    int piecesLength = pieces.length;

                    for(int i=0;i<questionslength;i++)
                    {
                        for(int k=0;k<piecesLength;k++)
                        {
                            if(questions[i].equals(pieces[k]))
                            {
                                mrCheckBoxes[i].setTextColor((Color.parseColor("#5BDB6B")));
                                mrCheckBoxes[i].setBackgroundResource(0);
                            }
                        }
                    }
                }
                else
                {
                    System.out.println("MR not sub ----------"+mrstored);

                    System.out.println("MR sub ----------"+mrstored);

                    // The stored part is a comma-separated list of item positions; each must be a
                    // number within 0..items-1, or parseInt or the tag lookup throws.
                    String pieces[] = mrstored.split("\\,");
                    System.out.println("MR splite ----------"+pieces);

                    int piecesLength = pieces.length;

                    for(int i=0; i<questionslength;i++)
                    {
                        tag[i] = -1;
                    }

                    //This is for storing the splited values in  tag
                        for(int j=0; j<piecesLength;j++)
                        {
                            System.out.println("MR loop ----------"+pieces);

                            // Example: items "a$b$c", answers "a$c", stored part "1,2" gives tag
                            // {-1, 1, 2}.
                            tag[Integer.parseInt(pieces[j])]=Integer.parseInt(pieces[j]);
                        }

                        String pieces1[] = answers[index].split("\\$");
                        int piecesLength1 = pieces1.length;


                    // Continuing the example: item 0 is unselected but an answer, so it gets the
                    // correct-answer color; item 1 is selected but not an answer, so it gets the
                    // wrong-selection color; item 2 is selected and an answer, so correct-answer
                    // color. Unselected non-answers keep black text.
                    for(int i=0; i<questionslength;i++)
                    {
                        System.out.println("i = " +i);
                        if(tag[i]!= -1)
                        {
                            int val=0;
                            for(int t=0;t<piecesLength1;t++)
                            {
                                // tag[i] equals i here, so this compares the item itself with each
                                // answer; val records whether any answer matched.
                                if(questions[tag[i]].equals(pieces1[t]))
                                {
                                    mrCheckBoxes[i].setTextColor((Color.parseColor("#5BDB6B")));
                                    mrCheckBoxes[i].setBackgroundResource(0);
                                    val=1;
                                }
                            }
                            if(val == 0)
                            {
                                mrCheckBoxes[i].setTextColor((Color.parseColor("#EC3C3C")));
                                mrCheckBoxes[i].setBackgroundResource(0);
                            }
                        }
                        else
                        {
                            for(int k=0;k<piecesLength1;k++)
                            {
                                if(questions[i].equals(pieces1[k]))
                                {
                                    mrCheckBoxes[i].setTextColor((Color.parseColor("#5BDB6B")));
                                    mrCheckBoxes[i].setBackgroundResource(0);
                                }
                            }
                        }
                    }
                }
            }

            else if(type.equals("FB"))
            {
                // FB renders like MC, with two or four choices, but always shows the question
                // line.
                questionFrame.setVisibility(View.GONE);
                questionFrame1.setVisibility(View.GONE);
                questionFrame2.setVisibility(View.GONE);
                questionFrame3.setVisibility(View.GONE);
                questionFrame4.setVisibility(View.GONE);
                optionFrame1.setVisibility(View.GONE);
                optionFrame2.setVisibility(View.GONE);
                coQuestionsContainer1.setVisibility(View.GONE);
                coQuestionsContainer2.setVisibility(View.GONE);
                coQuestionsContainer3.setVisibility(View.GONE);
                coAnswersContainer1.setVisibility(View.GONE);
                predicateLayout.setVisibility(View.GONE);
                predicateContainer.setVisibility(View.GONE);

                String choices[] = choiceTexts[index].split("\\$");
                int choiceLength = choices.length;

                if(choiceLength==2)
                {
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    choiceContainer1.setVisibility(View.VISIBLE);

                    headerText.setText(questionHeaders[index]);
                    String questText = questionTexts[index];
                    questionsContainer.setVisibility(View.VISIBLE);
                    // Each "$" blank becomes a space, e.g. "She $ to school" is shown as "She   to
                    // school".
                    questText=questText.replace("$"," ");
                    questionsText.setText(questText);
                    choice1.setText(choices[0]);
                    choice2.setText(choices[1]);

                    // Same marking order as TF and MC: the pick is marked wrong, then the choice
                    // equal to the answer, ignoring case, is marked right.
                    if(clickIds[index].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    String correctAnswer = answers[index];
                    if(correctAnswer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                }
                else if(choiceLength==4)
                {
                    choice1.setVisibility(View.VISIBLE);
                    choice2.setVisibility(View.VISIBLE);
                    choice3.setVisibility(View.VISIBLE);
                    choice4.setVisibility(View.VISIBLE);

                    choiceContainer1.setVisibility(View.VISIBLE);
                    choiceContainer2.setVisibility(View.VISIBLE);

                    headerText.setText(questionHeaders[index]);

                    String questText = questionTexts[index];
                    questionsContainer.setVisibility(View.VISIBLE);
                    questText=questText.replace("$"," ");
                    questionsText.setText(questText);
                    choice1.setText(choices[0]);
                    choice2.setText(choices[1]);
                    choice3.setText(choices[2]);
                    choice4.setText(choices[3]);

                    // With four choices a clickid of "1" to "4" selects the wrong-marked button
                    // before the right mark is applied.
                    if(clickIds[index].equals("1"))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("2"))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("3"))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_rong);
                    }
                    else if(clickIds[index].equals("4"))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_rong);
                    }

                    String correctAnswer = answers[index];
                    if(correctAnswer.equalsIgnoreCase(choice1.getText().toString()))
                    {
                        choice1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice2.getText().toString()))
                    {
                        choice2.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice3.getText().toString()))
                    {
                        choice3.setBackgroundResource(R.drawable.iw_right);
                    }
                    else if(correctAnswer.equalsIgnoreCase(choice4.getText().toString()))
                    {
                        choice4.setBackgroundResource(R.drawable.iw_right);
                    }

                }
            }
            else if(type.equals("IW"))
            {
                // IW follows the same steps as MR with its own box array; see the MR branch for
                // how stored positions and answers are compared.
                questionFrame.setVisibility(View.GONE);
                questionFrame1.setVisibility(View.GONE);
                questionFrame2.setVisibility(View.GONE);
                questionFrame3.setVisibility(View.GONE);
                questionFrame4.setVisibility(View.GONE);
                optionFrame1.setVisibility(View.GONE);
                optionFrame2.setVisibility(View.GONE);
                coQuestionsContainer1.setVisibility(View.GONE);
                coQuestionsContainer2.setVisibility(View.GONE);
                coQuestionsContainer3.setVisibility(View.GONE);
                coAnswersContainer1.setVisibility(View.GONE);
                coAnswersContainer2.setVisibility(View.GONE);
                questionsContainer.setVisibility(View.GONE);

                predicateLayout.setVisibility(View.VISIBLE);
                predicateContainer.setVisibility(View.VISIBLE);
                String iwques[] =  questionTexts[index].split("\\$");
                int questionslength = iwques.length;

                System.out.println("IW----Questions lenth----:" +questionslength);

                headerText.setText(questionHeaders[index]);

                iwCheckBoxes = new CheckBox[100];

                int[] tag = new int[questionslength];//add multiple select values in int array


                checkBoxIndex = 0;

                while(checkBoxIndex< questionslength)
                {
                    iwCheckBoxes[checkBoxIndex] = new CheckBox(this);
                    iwCheckBoxes[checkBoxIndex].setText(" "+iwques[checkBoxIndex]);
                    iwCheckBoxes[checkBoxIndex].setPadding(0, 8, 0, 8);
                    iwCheckBoxes[checkBoxIndex].setTag(checkBoxIndex);
                    iwCheckBoxes[checkBoxIndex].setTextColor(Color.BLACK);
                    iwCheckBoxes[checkBoxIndex].setBackgroundResource(R.drawable.defaulshape);
                    iwCheckBoxes[checkBoxIndex].setBackgroundColor(Color.TRANSPARENT);
                    iwCheckBoxes[checkBoxIndex].setButtonDrawable(R.drawable.transparentshape);
                    iwCheckBoxes[checkBoxIndex].setChecked(false);
                    iwCheckBoxes[checkBoxIndex].setOnClickListener(this);
                    predicateLayout.addView(iwCheckBoxes[checkBoxIndex]); //iwCheckBoxes dynamically assigned to layout
                    checkBoxIndex++;
                }

                // substring(1) drops the first character of the stored value, so clickid must hold
                // at least one character or this throws.
                String iwstored = clickIds[index].substring(1);

                System.out.println("IW iwstored ----------"+iwstored);
                // Nothing picked: only the items matching an answer get the correct-answer color.
                if(iwstored.equals(""))
                {
                    System.out.println("come to else");
                    String iwpieces[] = answers[index].split("\\$");
                    int piecesLength = iwpieces.length;

                    for(int i=0;i<questionslength;i++)
                    {
                        for(int k=0;k<piecesLength;k++)
                        {
                            if(iwques[i].equals(iwpieces[k]))
                            {
                                iwCheckBoxes[i].setTextColor((Color.parseColor("#5BDB6B")));
                                iwCheckBoxes[i].setBackgroundResource(0);
                            }

                        }
                    }
                }
                else
                {
                    System.out.println("IW iwstored one ----------"+iwstored);

                    System.out.println("IW iwstored two ----------"+iwstored);

                    // The stored part is a comma-separated list of item positions; each must be a
                    // number within range for parseInt and the tag lookup to succeed.
                    String pieces[] = iwstored.split("\\,");
                    System.out.println("IW first ----------"+pieces);

                    int piecesLength = pieces.length;

                    for(int g=0; g<questionslength;g++)
                    {
                        tag[g] = -1;
                    }


                    //This is for storing the splited values in  tag
                    for(int j=0; j<piecesLength;j++)
                    {
                        System.out.println("IW loop ----------"+pieces);
                        // Each selected position is stored at its own index, leaving -1 at every
                        // unselected position.
                        tag[Integer.parseInt(pieces[j])]=Integer.parseInt(pieces[j]);
                    }

                    String pieces2[] = answers[index].split("\\$");
                    int piecesLength2 = pieces2.length;

                    for(int i=0; i<questionslength;i++)
                    {
                        System.out.println("i = " +i);

                        // A selected item gets the correct-answer color when it matches an answer,
                        // otherwise the wrong-selection color; unselected answers get the
                        // correct-answer color too.
                        if(tag[i]!= -1)
                        {
                            int val=0;
                            for(int p=0;p<piecesLength2;p++)
                            {
                                if(iwques[tag[i]].equals(pieces2[p]))
                                {
                                    iwCheckBoxes[i].setTextColor((Color.parseColor("#5BDB6B")));
                                    iwCheckBoxes[i].setBackgroundResource(0);
                                    val=1;
                                }
                            }
                            if(val == 0)
                            {
                                iwCheckBoxes[i].setTextColor((Color.parseColor("#EC3C3C")));
                                iwCheckBoxes[i].setBackgroundResource(0);
                            }
                        }
                        else
                        {
                            for(int k=0;k<piecesLength2;k++)
                            {
                                if(iwques[i].equals(pieces2[k]))
                                {
                                    iwCheckBoxes[i].setTextColor((Color.parseColor("#5BDB6B")));
                                    iwCheckBoxes[i].setBackgroundResource(0);
                                }
                            }
                        }
                    }
                }
            }
            else if(type.equals("CO"))
            {
                // CO shows the first "$"-separated piece of the question text in both question
                // labels and one or two answer fields holding the user's typed text.
                predicateLayout.setVisibility(View.GONE);
                predicateContainer.setVisibility(View.GONE);
                choiceContainer1.setVisibility(View.GONE);
                choiceContainer2.setVisibility(View.GONE);
                questionsContainer.setVisibility(View.GONE);

                questionFrame1.setVisibility(View.GONE);
                questionFrame2.setVisibility(View.GONE);
                questionFrame3.setVisibility(View.GONE);
                questionFrame4.setVisibility(View.GONE);
                optionFrame1.setVisibility(View.GONE);
                optionFrame2.setVisibility(View.GONE);
                predicateLayout.setVisibility(View.GONE);
                predicateContainer.setVisibility(View.GONE);

                headerText.setText(questionHeaders[index]);
                String cotext[] = questionTexts[index].split("\\$");
                // Only piece 0 of the question text is shown; later pieces are not displayed.
                questionText1.setText(cotext[0]);
                questionText2.setText(cotext[0]);
                coQuestionsContainer1.setVisibility(View.VISIBLE);
                coQuestionsContainer2.setVisibility(View.GONE);
                coQuestionsContainer3.setVisibility(View.GONE);
                coAnswersContainer1.setVisibility(View.VISIBLE);

                coAnswerField1.setVisibility(View.GONE);
                coAnswerField2.setVisibility(View.GONE);
                // The number of "$"-separated answers decides how many answer fields are shown:
                // one or two, filled with what the user typed (the review row's clickid). Other
                // counts leave both fields hidden.
                int  coanswlength = answers[index].split("\\$").length;
                if(coanswlength==1)
                {
                    // One expected answer: only the first field is shown, filled with the first
                    // "$" piece of the stored text.
                    coAnswerField1.setVisibility(View.VISIBLE);
                    coAnswerField1.setTag("");
                    String cosplit[] = clickIds[index].split("\\$");
                    coAnswerField1.setText(""+cosplit[0]);
                }
                else if(coanswlength==2)
                {
                    coAnswerField1.setVisibility(View.VISIBLE);
                    coAnswerField2.setVisibility(View.VISIBLE);

                    coAnswerField1.setTag("");
                    coAnswerField2.setTag("");

                    // With two expected answers the stored text must contain a "$", or cosplit[1]
                    // is out of range.
                    String cosplit[] = clickIds[index].split("\\$");
                    coAnswerField1.setText(""+cosplit[0]);
                    coAnswerField2.setText(""+cosplit[1]);

                }
                // Each field is compared with its expected answer ignoring case and gets the right
                // or wrong background.
                String coans[] = answers[index].split("\\$");
                if(coans.length==1)
                {
                    // A non-empty single field is locked, and clickIds[index] is overwritten with
                    // the field text, the first "$" piece of the stored value; the loop runs once
                    // because coans has one piece.
                    if(!(coAnswerField1.getText().length()==0))
                    {
                        coAnswerField1.setEnabled(false);
                        coAnswerField1.setFocusable(false);
                        for(int i=0;i<coans.length;i++)
                        {
                            clickIds[index] = coAnswerField1.getText().toString();
                        }

                    }
                    if(coAnswerField1.getText().toString().equalsIgnoreCase(coans[0]))

                    {
                        coAnswerField1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else
                    {
                        coAnswerField1.setBackgroundResource(R.drawable.iw_rong);
                    }
                }
                if(coans.length==2)
                {
                    // Both fields are locked only when both hold text; an empty field is still
                    // compared and gets the wrong mark whenever its expected answer has text.
                    if((!(coAnswerField1.getText().length() == 0))&&((!(coAnswerField2.getText().length()==0))))
                    {
                        coAnswerField1.setEnabled(false);
                        coAnswerField2.setEnabled(false);
                        coAnswerField1.setFocusable(false);
                        coAnswerField2.setFocusable(false);
                    }
                    if(coAnswerField1.getText().toString().equalsIgnoreCase(coans[0]))
                    {
                        coAnswerField1.setBackgroundResource(R.drawable.iw_right);
                    }
                    else
                    {
                        coAnswerField1.setBackgroundResource(R.drawable.iw_rong);
                    }
                    if(coAnswerField2.getText().toString().equalsIgnoreCase(coans[1]))
                    {
                        coAnswerField2.setBackgroundResource(R.drawable.iw_right);
                    }
                    else
                    {
                        coAnswerField2.setBackgroundResource(R.drawable.iw_rong);
                    }
                }
            }
        }
    }
    /**
     * Registered for the option buttons, co-option buttons and check boxes; its body is empty, so
     * taps on them change nothing on this screen.
     */
    @Override
    public void onClick(View v)
    {

    }

    /**
     * Back leaves through onBackPressed and returns false; menu is consumed by returning true;
     * home returns false; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent e)
    {
        if((key == KeyEvent.KEYCODE_BACK))
        {
            onBackPressed();
            return false;
        }
        if((key == KeyEvent.KEYCODE_MENU))
        {
            return true;
        }
        if(key == KeyEvent.KEYCODE_HOME)
        {
            return false;
        }
        return super.onKeyDown(key, e);
    }
    public void onPause()
    {
        super.onPause();
    }
    protected void onResume()
    {
        super.onResume();
    }
    /**
     * Closes the database helper opened in onCreate when the activity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        dbHelper.close();
    }
    /**
     * Returning false lets each answer field handle the touch itself; the fields were disabled in
     * onCreate.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
    /**
     * Replaces this screen with testreporttable: finish() and then startActivity, with a
     * right-slide transition. The back key, the back label and paging past the last question all
     * end the review here.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(testreport.this, testreporttable.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
