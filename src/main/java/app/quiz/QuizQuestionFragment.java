/*
 * Builds one quiz page. It reads the page index and quiz size from its arguments, looks up the
 * category, title and correct answer of the question whose id sits at that index in
 * QuizQuestionsActivity.questionIds, and fills four radio options. The option order is shuffled
 * once and saved in the options table, so reopening this page, or opening the review page, shows
 * the same order. Font size and typeface come from stored preferences, and an AnswerCheckListener
 * on the radio group grades the pick using the fields kept here.
 */
package app.quiz;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;

import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;
import app.prefs.PreferenceHelper;
import app.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Collections;

public class QuizQuestionFragment extends Fragment {

    AbbreviationDbHelper database;
    FavouritesDbHelper optionsDb;

    /**
     * Replaced by AnswerCheckListener when it posts the advance task; AdvanceQuestionTask removes
     * advanceTask callbacks through it.
     */
    Handler handler;
    Runnable advanceTask;

    RadioGroup answerGroup;
    RadioButton option1,option2, option3, option4, selectedOption;

    /**
     * correctAnswer is the row's EXPLANATION text; grading compares it with each option's text for
     * equality.
     */
    String correctAnswer, category, optionsText;
    ArrayList<String> choices = new ArrayList<>();
    PreferenceHelper settings;

    TextView titleView, categoryView;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.abb_quiz_layout, container, false);

        titleView = rootView.findViewById(R.id.quiz_que);
        categoryView = rootView.findViewById(R.id.quiz_cat);
        answerGroup = rootView.findViewById(R.id.quiz_group);
        option1 = rootView.findViewById(R.id.quiz_ans1);
        option2 = rootView.findViewById(R.id.quiz_ans2);
        option3 = rootView.findViewById(R.id.quiz_ans3);
        option4 = rootView.findViewById(R.id.quiz_ans4);

         Bundle args = getArguments();
         // page_position indexes questionIds; quizCount is passed on so the listener can detect
         // the last page.
         int pageNumber = args.getInt("page_position");
         int quizCount = args.getInt("quizCount");
         Log.e("pos",String.valueOf(pageNumber));

        database = new AbbreviationDbHelper(getContext());

        handler = new Handler(Looper.myLooper());

        settings = new PreferenceHelper();
        // The stored setting is an offset on 20: a stored 4 gives setTextSize(24), in sp.
        int textSize = 20 + settings.getInt(getContext(), "quizfontsize");

        // Each lookup needs a row for this SNO, because the result of moveToFirst is not checked
        // before getString(0).
        Cursor cat = database.query("select CAT from abbrevation " +
                " where SNO='" + QuizQuestionsActivity.questionIds.get(pageNumber) + "'");
        cat.moveToFirst();
        category = cat.getString(0);
        categoryView.setText(category.toUpperCase());
        cat.close();

        Cursor title = database.query("select TITLE from abbrevation " +
                " where SNO='" + QuizQuestionsActivity.questionIds.get(pageNumber) + "'");
        title.moveToFirst();
        String question = title.getString(0);
        titleView.setText(" " + question);
        title.close();

        // The title background must be a GradientDrawable for this cast to succeed; its fill is
        // then set to the quiz_que colour.
        GradientDrawable drawable = (GradientDrawable) titleView.getBackground();
        drawable.setColor(getContext().getResources().getColor(R.color.quiz_que));


        Cursor crrAnswer = database.query("select EXPLANATION from abbrevation " +
                " where SNO='" + QuizQuestionsActivity.questionIds.get(pageNumber) + "'");
        crrAnswer.moveToFirst();
        correctAnswer = crrAnswer.getString(0);
        Log.e("cA",correctAnswer);
        crrAnswer.close();

        // Shuffled options are stored once per question so the order stays the same later
        optionsDb = new FavouritesDbHelper(getContext());
        Cursor queOptions = optionsDb.queryRaw("select * from options where serialno='"+QuizQuestionsActivity.questionIds.get(pageNumber)+"'");
        queOptions.moveToFirst();

        // No saved order yet: WRONG_EXAMPLE must hold at least three comma-separated wrong
        // answers, and these join the correct answer for shuffling.
        if(queOptions.getCount() == 0){
            Cursor options = database.query("select WRONG_EXAMPLE from abbrevation  where SNO='"+QuizQuestionsActivity.questionIds.get(pageNumber)+"'");
            options.moveToFirst();
            String [] listofOptions = options.getString(0).split(",");
            String wrongAnswer1 = listofOptions[0];
            String wrongAnswer2 = listofOptions[1];
            String wrongAnswer3 = listofOptions[2];

            choices.clear();
            choices.add(wrongAnswer1);
            choices.add(wrongAnswer2);
            choices.add(wrongAnswer3);
            choices.add(correctAnswer);
            Collections.shuffle(choices);
            // Example: wrong answers A, B, C and answer D might shuffle to C, D, A, B, which is
            // saved as "C,D,A,B" under the question id.
            optionsText = choices.get(0).toString()+","+choices.get(1).toString()+","+
                    choices.get(2).toString()+","+choices.get(3).toString();
            optionsDb.insertOption(String.valueOf(QuizQuestionsActivity.questionIds.get(pageNumber)),optionsText);
            options.close();
        }
        else {
            // Column 2 of the options row holds the saved comma-joined order.
            optionsText = queOptions.getString(2);
            Log.e("cs",optionsText);
        }
        queOptions.close();
        // Option texts must not contain commas, since the saved order is split back into exactly
        // four slots, one per button.
        String[] splitOpText = optionsText.split(",");
        String optionText1 = splitOpText[0];
        String optionText2 = splitOpText[1];
        String optionText3 = splitOpText[2];
        String optionText4 = splitOpText[3];

        option1.setText(optionText1);
        option2.setText(optionText2);
        option3.setText(optionText3);
        option4.setText(optionText4);


        categoryView.setTextSize(textSize);
        titleView.setTextSize(textSize);
        option1.setTextSize(textSize);
        option2.setTextSize(textSize);
        option3.setTextSize(textSize);
        option4.setTextSize(textSize);



        // A saved quizfontstyle value names a font asset file; without one, calibril.ttf from the
        // assets is used.
        if(SettingsActivity.getPref("quizfontstyle", getContext()) != null) {
            String fontString = SettingsActivity.getPref("quizfontstyle", getContext());
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontString);
            categoryView.setTypeface(tf);
            titleView.setTypeface(tf);
            option1.setTypeface(tf);
            option2.setTypeface(tf);
            option3.setTypeface(tf);
            option4.setTypeface(tf);
        }
        else{
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "calibril.ttf");
            titleView.setTypeface(tf);
            categoryView.setTypeface(tf);
            option1.setTypeface(tf);
            option2.setTypeface(tf);
            option3.setTypeface(tf);
            option4.setTypeface(tf);
        }



        // The listener gets the root view so it can find the checked button, plus the page index
        // and the quiz size.
        answerGroup.setOnCheckedChangeListener(new AnswerCheckListener(this, rootView, pageNumber, quizCount));


        return rootView;

    }
}
