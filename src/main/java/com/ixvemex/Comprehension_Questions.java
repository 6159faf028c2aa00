/*
 * Shows a reading passage in a WebView and steps through the multiple-choice questions loaded for
 * the test named in the launching intent, one question at a time. The index current and the count
 * total are shared by every handler and must be set in onCreate before any click arrives. Tapping
 * an option goes through answerAndAdvance, which records the choice, locks the options, colours
 * right and wrong answers and schedules a move to the next question. Previous and Next redraw a
 * question through showQuestion and replay any stored answer with markAnswer, which does not
 * advance. Back asks for confirmation before closing.
 */
package com.ixvemex;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.QuestionLoader;

import model.Question;

import java.util.ArrayList;

public class Comprehension_Questions extends AppCompatActivity implements View.OnClickListener{
    TextView questionText,countText,optionA,optionB,optionC,optionD,backText,previousText,nextText,toolText;
    WebView passageView;
    ArrayList<Question> questions;
    QuestionLoader loader = new QuestionLoader();
    int current = 0, total = 0;
String testName="";
    @Override
    public void onBackPressed(){
        final Dialog dialog = new Dialog(Comprehension_Questions.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.comprehension_exit);
        TextView yesText = dialog.findViewById(R.id.yes_txt);
        TextView NoText = dialog.findViewById(R.id.no_txt);
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish() so its window is not left attached to an
                // activity that is closing.
                dialog.dismiss();
               finish();
            }
        });
        NoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    @Override
    public void onClick(View view) {
        // Option views map to answer codes "1" to "4" for A to D, the same strings the Question
        // answer and selection are compared against.
        int id = view.getId();
        if(id == R.id.option_A)
        {
            answerAndAdvance("1", optionA);
        }
        else if(id == R.id.option_B)
        {
            answerAndAdvance("2", optionB);
        }
        else if(id == R.id.option_C)
        {
            answerAndAdvance("3", optionC);
        }
        else if(id == R.id.option_D)
        {
            answerAndAdvance("4", optionD);
        }
        else if(id==R.id.previous_txt){
            // At index 0 there is nothing earlier, so only a toast is shown and current is
            // unchanged.
            if (current != 0) {
                showQuestion(--current);
                // An empty selection means the question was never answered; otherwise the stored
                // code is replayed so the revisited question shows the same colours and stays
                // locked.
                if (!questions.get(current).getSelected().equals("")) {
                    if (questions.get(current).getSelected().equals("1"))
                        markAnswer("1", optionA);
                    if (questions.get(current).getSelected().equals("2"))
                        markAnswer("2", optionB);
                    if (questions.get(current).getSelected().equals("3"))
                        markAnswer("3", optionC);
                    if (questions.get(current).getSelected().equals("4"))
                        markAnswer("4", optionD);
                }
            } else {
                Toast.makeText(this,"No More Questions",Toast.LENGTH_SHORT).show();
            }
        }
        else if(id==R.id.next_txt){
            // The guard keeps current below total, so with 5 questions Next works up to index 4
            // and no further.
            if (current < total-1) {
                showQuestion(++current);
                if (!questions.get(current).getSelected().equals("")) {
                    if (questions.get(current).getSelected().equals("1"))
                        markAnswer("1", optionA);
                    if (questions.get(current).getSelected().equals("2"))
                        markAnswer("2", optionB);
                    if (questions.get(current).getSelected().equals("3"))
                        markAnswer("3", optionC);
                    if (questions.get(current).getSelected().equals("4"))
                        markAnswer("4", optionD);
                }
            } else {
                // On the last question showQuestion has set the label to "Finish", so this branch
                // opens the exit dialog instead of a toast.
                if(nextText.getText().toString().equals("Finish")){
                    onBackPressed();
                }
                else {
                    Toast.makeText(this,"No More Questions",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Redraws a stored answer without scheduling an advance: it re-saves the code, locks the
     * options, and either marks the chosen view correct or marks it wrong and highlights whichever
     * option matches the answer code.
     */
    private void markAnswer(String optionCode, TextView optionView) {
        questions.get(current).setSelected(optionCode);
        disableOptions();
        if (questions.get(current).getAnswer().equals(optionCode)) {
            markCorrect(optionView);
        }
        else{
            markWrong(optionView);
            if (questions.get(current).getAnswer().equals("1"))
                markCorrect(optionA);
            if (questions.get(current).getAnswer().equals("2"))
                markCorrect(optionB);
            if (questions.get(current).getAnswer().equals("3"))
                markCorrect(optionC);
            if (questions.get(current).getAnswer().equals("4"))
                markCorrect(optionD);
        }
    }
    private void showQuestion(int current_ques) {
        // Shows a 1-based position, so index 0 of 10 questions reads "1 / 10".
        countText.setText((current_ques+1) + " / " + total);
        // Options are re-enabled and recoloured because the previous question may have left them
        // locked and coloured green or red.
        enableOptions();
        // getColor(int, Theme) needs API 23, so older devices only get the background reset;
        // markCorrect and markWrong also leave text colour alone there, so nothing needs undoing.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            resetOptionColors();
        } else {
            optionA.setBackgroundResource(R.drawable.white_circle_view);
            optionB.setBackgroundResource(R.drawable.white_circle_view);
            optionC.setBackgroundResource(R.drawable.white_circle_view);
            optionD.setBackgroundResource(R.drawable.white_circle_view);
        }
        questionText.setText(questions.get(current_ques).getQuestion());
        optionA.setText("A. " + questions.get(current_ques).getOptionA());
        optionB.setText("B. " + questions.get(current_ques).getOptionB());
        optionC.setText("C. " + questions.get(current_ques).getOptionC());
        optionD.setText("D. " + questions.get(current_ques).getOptionD());

        System.out.println("#=====#current_ques"+current_ques);
        System.out.println("#=====#current_ques Lm"+questions.size());
        Log.e("DATA",questions.size()+"");
        Log.e("DATA QUES",current_ques+"");
        // The last index switches the button label to "Finish", which onClick checks to decide
        // between the exit dialog and a toast.
        if(current_ques==questions.size()-1){
            nextText.setText("Finish");
        }
        else {
            nextText.setText("Next");
        }
    }
    /**
     * Same marking as markAnswer, but both the right and the wrong branch call scheduleNext, so
     * any first answer moves on after a delay; options are disabled so only one answer per visit
     * is taken.
     */
    private void answerAndAdvance(String optionCode, TextView optionView) {
        questions.get(current).setSelected(optionCode);
        disableOptions();
        if (questions.get(current).getAnswer().equals(optionCode)) {
            markCorrect(optionView);
            scheduleNext();
        }
        else {
            markWrong(optionView);
            if (questions.get(current).getAnswer().equals("1")) {
                markCorrect(optionA);
            }
            if (questions.get(current).getAnswer().equals("2")) {
                markCorrect(optionB);
            }
            if (questions.get(current).getAnswer().equals("3")) {
                markCorrect(optionC);
            }
            if (questions.get(current).getAnswer().equals("4")) {
                markCorrect(optionD);
            }
            scheduleNext();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehension__questions);
        // Without extras testName stays empty; it is both the toolbar title and the key passed to
        // the loader.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            testName = extras.getString("test_name");
        }
        passageView = findViewById(R.id.comprehension_txt);
        questionText = findViewById(R.id.question_txt);
        optionA = findViewById(R.id.option_A);
        optionB = findViewById(R.id.option_B);
        optionC = findViewById(R.id.option_C);
        optionD = findViewById(R.id.option_D);
        previousText = findViewById(R.id.previous_txt);
        nextText = findViewById(R.id.next_txt);
        countText = findViewById(R.id.count_txt);
        backText=findViewById(R.id.back);
        toolText=findViewById(R.id.learnpager_tool_text);
        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);
        previousText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        toolText.setText(testName);
        // Questions must be loaded and total set before showQuestion runs, since that method and
        // every click handler index into this list.
        questions=loader.loadQuestions(this,"comprehenson",testName);
        total = questions.size();
        System.out.println("#####CZ "+questions.get(0).getPassage());
        // The passage is taken from the first question only and loaded once; navigating between
        // questions never changes it.
        passageView.loadDataWithBaseURL("",
                questions.get(0).getPassage(),
                "text/html",
                "utf-8",
                null);
        // Returning true consumes the long press so the WebView does not start its own long-press
        // handling such as text selection.
        passageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // current is 0 here, so the first question is shown with "Previous" unavailable and the
        // label set by the last-index check.
        showQuestion(current);
        SharedPreferences sharedPreferences = getSharedPreferences("", MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("",MODE_PRIVATE);
        LinearLayout ll = findViewById(R.id.linearadd);

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Advances one second after an answer. The index is captured in from so that if the user
     * pressed Previous or Next during the delay, current no longer equals from and no second jump
     * happens. For example, answering index 2 of 5 shows index 3 after the delay, while answering
     * index 4 does nothing because current is not below total-1.
     */
    public void scheduleNext() {
        Handler handler = new Handler();
        final int from = current;
        handler.postDelayed(new Runnable() {
            public void run() {
                if (current == from && current < total-1) {
                    showQuestion(++current);
                }
            }
        }, 1000);
    }

    /**
     * Restores the neutral look of all four options; only called on API 23 and above because of
     * getColor(int, Theme).
     */
    public void resetOptionColors() {
        optionA.setBackgroundResource(R.drawable.white_circle_view);
        optionA.setTextColor(getResources().getColor(R.color.light_gray_header_color,null));

        optionB.setBackgroundResource(R.drawable.white_circle_view);
        optionB.setTextColor(getResources().getColor(R.color.light_gray_header_color,null));

        optionC.setBackgroundResource(R.drawable.white_circle_view);
        optionC.setTextColor(getResources().getColor(R.color.light_gray_header_color,null));

        optionD.setBackgroundResource(R.drawable.white_circle_view);
        optionD.setTextColor(getResources().getColor(R.color.light_gray_header_color,null));
    }

    /**
     * Text turns white only on API 23 and above; on older versions just the background changes.
     */
    public void markCorrect(TextView correct) {
        correct.setBackgroundResource(R.drawable.green_circle_view);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            correct.setTextColor(getResources().getColor(R.color.white,null));

        }

    }

    public void markWrong(TextView wrong) {
        wrong.setBackgroundResource(R.drawable.red_circle_view);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            wrong.setTextColor(getResources().getColor(R.color.white,null));

        }
    }

    /**
     * Locking all options stops a second tap from overwriting the recorded selection or stacking
     * another delayed advance.
     */
    public void disableOptions() {
        optionA.setEnabled(false);
        optionB.setEnabled(false);
        optionC.setEnabled(false);
        optionD.setEnabled(false);
    }
    /**
     * Called from showQuestion on every redraw, so a question is answerable again until the
     * replayed or new answer locks it.
     */
    public void enableOptions() {
        optionA.setEnabled(true);
        optionB.setEnabled(true);
        optionC.setEnabled(true);
        optionD.setEnabled(true);
    }
}
