/*
 * Builds a read-only review page for one quiz question. It loads the same category, title and
 * correct answer as the question page, reuses the option order saved in the options table
 * (building and saving one if none exists), and makes all four options unclickable. It then reads
 * the static lists QuizQuestionsActivity filled during answering to mark the page. Ids in
 * skippedIds and attemptedIds show the correct option checked. Ids in skippedIds and correctIds
 * show the correct option plus the checked wrong pick. Ids in skippedIds but in neither list get
 * no marks, and ids not in skippedIds show the correct option checked.
 */
package app.quiz;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

public class QuizReviewFragment extends Fragment {

    /**
     * Source of the question rows, queried by SNO.
     */
    AbbreviationDbHelper database;
    /**
     * Holds the saved option order per question id, shared with the question page.
     */
    FavouritesDbHelper optionsDb;

    /**
     * category holds the CAT column; optionsText holds the comma-joined order that is shown.
     */
    String category, optionsText;
    /**
     * Scratch list for building a new shuffled order; it is cleared before each use.
     */
    ArrayList<String> choices = new ArrayList<>();
    PreferenceHelper settings;


    TextView titleView, categoryView;
    RadioButton option1, option2, option3, option4;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.abb_quiz_layout, container, false);

        titleView = rootView.findViewById(R.id.quiz_que);
        categoryView = rootView.findViewById(R.id.quiz_cat);
        // The group stays local and gets no listener, unlike on the question page, so nothing here
        // grades or advances.
        RadioGroup answerGroup = rootView.findViewById(R.id.quiz_group);
        option1 = rootView.findViewById(R.id.quiz_ans1);
        option2 = rootView.findViewById(R.id.quiz_ans2);
        option3 = rootView.findViewById(R.id.quiz_ans3);
        option4 = rootView.findViewById(R.id.quiz_ans4);

        Bundle args = getArguments();
        // page_position selects the question id from questionIds for every lookup below.
        int pageNumber = args.getInt("page_position");
        args.getInt("quizCount");
        Log.e("pos",String.valueOf(pageNumber));
        database = new AbbreviationDbHelper(getContext());

        settings = new PreferenceHelper();
        // Same sizing rule as the question page: a stored 3 gives setTextSize(23), in sp.
        int textSize = 20 + settings.getInt(getContext(), "quizfontsize");

        // Each lookup needs a row for this SNO, because the result of moveToFirst is not checked
        // before getString(0).
        Cursor cat = database.query("select CAT from abbrevation " +
                " where SNO='" + QuizQuestionsActivity.questionIds.get(pageNumber) + "'");
        cat.moveToFirst();
        category = cat.getString(0);
        cat.close();

        Cursor title = database.query("select TITLE from abbrevation " +
                " where SNO='" + QuizQuestionsActivity.questionIds.get(pageNumber) + "'");
        title.moveToFirst();
        String question = title.getString(0);
        titleView.setText(" " + question);
        title.close();

        // The title background must be a GradientDrawable for this cast to succeed.
        GradientDrawable drawable = (GradientDrawable) titleView.getBackground();
        drawable.setColor(getContext().getResources().getColor(R.color.quiz_que));

        // The category is shown upper-cased, as on the question page.
        categoryView.setText(category.toUpperCase());

        Cursor crrAnswer = database.query("select EXPLANATION from abbrevation " +
                " where SNO='" + QuizQuestionsActivity.questionIds.get(pageNumber) + "'");
        crrAnswer.moveToFirst();
        // Kept local, since it is only used here to match option texts.
        String correctAnswer = crrAnswer.getString(0);
        Log.e("cA",correctAnswer);
        crrAnswer.close();

        // Shuffled options are stored once per question so the order stays the same later
        optionsDb = new FavouritesDbHelper(getContext());
        Cursor queOptions = optionsDb.queryRaw("select * from options where serialno='"+QuizQuestionsActivity.questionIds.get(pageNumber)+"'");
        queOptions.moveToFirst();

        // An order saved by the question page for this id is reused, so both pages place the
        // options in the same buttons; otherwise one is built from WRONG_EXAMPLE and saved the
        // same way.
        if(queOptions.getCount() == 0){
            Cursor options = database.query("select WRONG_EXAMPLE from abbrevation  where SNO='"+QuizQuestionsActivity.questionIds.get(pageNumber)+"'");
            options.moveToFirst();
            // WRONG_EXAMPLE must hold at least three comma-separated wrong answers.
            String [] listofOptions = options.getString(0).split(",");
            String wrongAnswer1 = listofOptions[0];
            String wrongAnswer2 = listofOptions[1];
            String wrongAnswer3 = listofOptions[2];

            choices.clear();
            choices.add(wrongAnswer1);
            choices.add(wrongAnswer2);
            choices.add(wrongAnswer3);
            choices.add(correctAnswer);
            // Same shuffle as on the question page; the result is saved, so any later view of this
            // id keeps this order.
            Collections.shuffle(choices);
            optionsText = choices.get(0).toString()+","+choices.get(1).toString()+","+
                    choices.get(2).toString()+","+choices.get(3).toString();
            optionsDb.insertOption(String.valueOf(QuizQuestionsActivity.questionIds.get(pageNumber)),optionsText);
            options.close();
        }
        else {
            // Column 2 of the options row holds the comma-joined order.
            optionsText = queOptions.getString(2);
            Log.e("cs",optionsText);
        }
        queOptions.close();
        // Four comma-separated texts are required, one per button, so option texts must not
        // contain commas.
        String[] splitOpText = optionsText.split(",");
        String optionText1 = splitOpText[0];
        String optionText2 = splitOpText[1];
        String optionText3 = splitOpText[2];
        String optionText4 = splitOpText[3];

        option1.setText(optionText1);
        option2.setText(optionText2);
        option3.setText(optionText3);
        option4.setText(optionText4);
        // With the options unclickable, only the setChecked calls below change which option is
        // checked.
        option1.setClickable(false);
        option2.setClickable(false);
        option3.setClickable(false);
        option4.setClickable(false);

        categoryView.setTextSize(textSize);
        titleView.setTextSize(textSize);
        option1.setTextSize(textSize);
        option2.setTextSize(textSize);
        option3.setTextSize(textSize);
        option4.setTextSize(textSize);


        // A saved quizfontstyle value names a font asset; otherwise calibril.ttf is used.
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

        // The advance task adds each answered page's id to skippedIds; the outer else further down
        // handles ids not in it.
        if(QuizQuestionsActivity.skippedIds.contains(QuizQuestionsActivity.questionIds.get(pageNumber))){
            // An id in attemptedIds means the pick was correct, so the option whose text equals
            // the answer is marked and checked.
            if(QuizQuestionsActivity.attemptedIds.contains(QuizQuestionsActivity.questionIds.get(pageNumber))){
                if(option1.getText().equals(correctAnswer)) {
                    option1.setBackgroundResource(R.drawable.que_correct);
                    option1.setChecked(true);

                }
                else if(option2.getText().equals(correctAnswer)) {
                    option2.setBackgroundResource(R.drawable.que_correct);
                    option2.setChecked(true);

                }
                else if(option3.getText().equals(correctAnswer)) {
                    option3.setBackgroundResource(R.drawable.que_correct);
                    option3.setChecked(true);

                }
                else if(option4.getText().equals(correctAnswer)) {
                    option4.setBackgroundResource(R.drawable.que_correct);
                    option4.setChecked(true);

                }
            }
            else if(QuizQuestionsActivity.correctIds.contains(QuizQuestionsActivity.questionIds.get(pageNumber))) {
                    if (option1.getText().equals(correctAnswer))
                        option1.setBackgroundResource(R.drawable.que_correct);
                     else if (option2.getText().equals(correctAnswer))
                        option2.setBackgroundResource(R.drawable.que_correct);
                    else if (option3.getText().equals(correctAnswer))
                        option3.setBackgroundResource(R.drawable.que_correct);
                    else if (option4.getText().equals(correctAnswer))
                        option4.setBackgroundResource(R.drawable.que_correct);
                    // wrongIds holds picked texts from all questions rather than ids, so the first
                    // option here whose text is in it gets the wrong mark and the check.
                    if (QuizQuestionsActivity.wrongIds.contains(option1.getText().toString())) {
                        option1.setBackgroundResource(R.drawable.que_wrong);
                        option1.setChecked(true);

                    } else if (QuizQuestionsActivity.wrongIds.contains(option2.getText().toString())) {
                        option2.setBackgroundResource(R.drawable.que_wrong);
                        option2.setChecked(true);

                    } else if (QuizQuestionsActivity.wrongIds.contains(option3.getText().toString())) {
                        option3.setBackgroundResource(R.drawable.que_wrong);
                        option3.setChecked(true);

                    } else if (QuizQuestionsActivity.wrongIds.contains(option4.getText().toString())) {
                        option4.setBackgroundResource(R.drawable.que_wrong);
                        option4.setChecked(true);

                    }
                }
            }
            else{
                    if(option1.getText().equals(correctAnswer)) {
                        option1.setBackgroundResource(R.drawable.que_correct);
                        option1.setChecked(true);

                    }
                    else if(option2.getText().equals(correctAnswer)) {
                        option2.setBackgroundResource(R.drawable.que_correct);
                        option2.setChecked(true);

                    }
                    else if(option3.getText().equals(correctAnswer)) {
                        option3.setBackgroundResource(R.drawable.que_correct);
                        option3.setChecked(true);

                    }
                    else if(option4.getText().equals(correctAnswer)) {
                        option4.setBackgroundResource(R.drawable.que_correct);
                        option4.setChecked(true);


                    }
            }


        return rootView;
    }
}
