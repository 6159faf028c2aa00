/*
 * Shows one practice multiple-choice question on a pager page and grades the user's answer.
 * onCreateView finds the question's serial number in the "slist" argument at the page position and
 * reads its title and correct answer from the abbreviation table. It then reuses the option order
 * stored in the options table, or shuffles three wrong answers with the right one and stores that
 * order first. PractiseAnswerListener grades the checked button, records the outcome in static
 * lists on QuizQuestionsActivity, and after 900 ms runs PractiseAdvanceTask. That task turns the
 * pager of PractiseQuestionsActivity to the next page, and on the last page it first clicks its
 * finish button.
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

import androidx.fragment.app.Fragment;

import app.settings.SettingsActivity;
import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.PractiseQuestionsActivity;
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

public class PractiseQuizFragment extends Fragment {
    RadioGroup answerGroup;
    TextView questionText, categoryText;
    RadioButton answer1, answer2, answer3, answer4, selectedButton;
    /**
     * serialList holds question serial numbers indexed by page position. shuffledOptions is a
     * reusable buffer that is cleared before each shuffle.
     */
    ArrayList<String> serialList, shuffledOptions = new ArrayList<>();
    Handler handler;
    Runnable advanceTask;
    PreferenceHelper prefsHelper;
    /**
     * explanation is the correct answer's text, and grading compares button text with it.
     * optionsCSV is the four displayed options joined with commas.
     */
    String explanation, optionsCSV;
    AbbreviationDbHelper abbreviationDb;
    FavouritesDbHelper optionsDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.abb_quiz_layout, container, false);
        questionText = view.findViewById(R.id.quiz_que);
        categoryText = view.findViewById(R.id.quiz_cat);
        answerGroup = view.findViewById(R.id.quiz_group);
        answer1 = view.findViewById(R.id.quiz_ans1);
        answer2 = view.findViewById(R.id.quiz_ans2);
        answer3 = view.findViewById(R.id.quiz_ans3);
        answer4 = view.findViewById(R.id.quiz_ans4);
        serialList = new ArrayList<>();
        prefsHelper = new PreferenceHelper();
        // The stored preference is an offset added to a base of 20, so a stored 4 gives text size
        // 24.
        int fontSize = 20 + prefsHelper.getInt(getActivity(), "quizfontsize");
        // position indexes serialList here, and the listener also uses it to pick the next pager
        // page.
        final int position = getArguments().getInt("page_position");
        // questionCount is passed to the listener so the advance task can tell when this is the
        // last page.
        final int questionCount = getArguments().getInt("pracCatCount");
        getArguments().getString("title");
        Log.e("pos", String.valueOf(position));
        // The list from the arguments replaces the empty list created above, so serialList must be
        // present in the arguments or the next query fails.
        serialList = getArguments().getStringArrayList("slist");
        abbreviationDb = new AbbreviationDbHelper(getActivity());
        // moveToFirst followed by getString(0) assumes a row exists for this serial number.
        Cursor cursor = abbreviationDb.query("select TITLE from abbrevation  where SNO='" + serialList.get(position) + "'");
        cursor.moveToFirst();
        String value = cursor.getString(0);
        questionText.setText(" " + value);
        cursor.close();
        // The question view's background must be a GradientDrawable, or this cast throws.
        GradientDrawable backgroundQue = (GradientDrawable) questionText.getBackground();
        backgroundQue.setColor(getActivity().getResources().getColor(R.color.quiz_que));
        // Practice pages hide the category line.
        categoryText.setVisibility(View.GONE);
        optionsDb = new FavouritesDbHelper(getActivity());
        Cursor answerCursor = abbreviationDb.query("select EXPLANATION from abbrevation  where SNO='" + serialList.get(position) + "'");
        answerCursor.moveToFirst();
        explanation = answerCursor.getString(0);
        Log.e("cA", explanation);
        answerCursor.close();
        // The options table keeps one saved option order per serial number, and its column 2 holds
        // the joined string.
        Cursor optionsCursor = optionsDb.queryRaw("select * from options where serialno='" + serialList.get(position) + "'");
        optionsCursor.moveToFirst();
        // A count of zero means this serial number has no saved option order yet.
        if (optionsCursor.getCount() == 0) {
            // First time this question is shown: shuffle the wrong answers with the right one and store the order
            Cursor wrongAnswersCursor = abbreviationDb.query("select WRONG_EXAMPLE from abbrevation  where SNO='" + serialList.get(position) + "'");
            wrongAnswersCursor.moveToFirst();
            String options = wrongAnswersCursor.getString(0);
            // WRONG_EXAMPLE must hold at least three comma-separated entries, or reading wrongAnswers[2]
            // throws. Any entries after the third are dropped.
            String[] wrongAnswers = options.split(",");
            String wrongAnswer1 = wrongAnswers[0];
            String wrongAnswer2 = wrongAnswers[1];
            String wrongAnswer3 = wrongAnswers[2];
            shuffledOptions.clear();
            shuffledOptions.add(wrongAnswer1);
            shuffledOptions.add(wrongAnswer2);
            shuffledOptions.add(wrongAnswer3);
            shuffledOptions.add(explanation);
            Collections.shuffle(shuffledOptions);
            // The options are joined with commas and split again below, so no answer may contain a
            // comma or it would become two options.
            String joinedOptions = shuffledOptions.get(0).toString() + "," + shuffledOptions.get(1).toString() + "," + shuffledOptions.get(2).toString() + "," + shuffledOptions.get(3).toString();
            String serialNum = String.valueOf(serialList.get(position));
            // Storing the order means later rebuilds of this page show the options in the same
            // positions, through the else branch.
            optionsDb.insertOption(serialNum, joinedOptions);
            optionsCSV = joinedOptions;
            wrongAnswersCursor.close();
        } else {
            // Column 2 of the saved row is the comma-joined option string written by insertOption.
            optionsCSV = optionsCursor.getString(2);
            Log.e("cs", optionsCSV);
        }
        optionsCursor.close();
        // The split must give at least four pieces. Button 1 gets piece 0, and so on up to button
        // 4, which gets piece 3.
        String[] savedOptions = optionsCSV.split(",");
        String optionText1 = savedOptions[0];
        String optionText2 = savedOptions[1];
        String optionText3 = savedOptions[2];
        String optionText4 = savedOptions[3];
        answer1.setText(optionText1);
        answer2.setText(optionText2);
        answer3.setText(optionText3);
        answer4.setText(optionText4);
        categoryText.setTextSize(fontSize);
        questionText.setTextSize(fontSize);
        answer1.setTextSize(fontSize);
        answer2.setTextSize(fontSize);
        answer3.setTextSize(fontSize);
        answer4.setTextSize(fontSize);
        // The preference value is used as an asset path for the typeface. When it is null, the
        // bundled calibril.ttf is used.
        if (SettingsActivity.getPref("quizfontstyle", getActivity()) != null) {
            String quizfontStyle = SettingsActivity.getPref("quizfontstyle", getActivity());
            Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), quizfontStyle);
            categoryText.setTypeface(font2);
            questionText.setTypeface(font2);
            answer1.setTypeface(font2);
            answer2.setTypeface(font2);
            answer3.setTypeface(font2);
            answer4.setTypeface(font2);
        } else {
            Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "calibril.ttf");
            questionText.setTypeface(font1);
            categoryText.setTypeface(font1);
            answer1.setTypeface(font1);
            answer2.setTypeface(font1);
            answer3.setTypeface(font1);
            answer4.setTypeface(font1);
        }
        // The listener keeps the position and question count so the delayed advance knows its own
        // page.
        answerGroup.setOnCheckedChangeListener(new PractiseAnswerListener(this, view, position, questionCount));
        return view;
    }

    /**
     * Grades the choice by comparing each button's text with the fragment's explanation, then
     * schedules the page turn.
     */
    static class PractiseAnswerListener implements RadioGroup.OnCheckedChangeListener {
        final PractiseQuizFragment fragment;
        final ViewGroup view;
        final int position;
        final int questionCount;

        PractiseAnswerListener(PractiseQuizFragment fragment, ViewGroup view, int position, int questionCount) {
            this.fragment = fragment;
            this.view = view;
            this.position = position;
            this.questionCount = questionCount;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // selectedButton is stored on the fragment, but the branches below test isChecked on
            // each button instead.
            int radioButtonID = fragment.answerGroup.getCheckedRadioButtonId();
            fragment.selectedButton = view.findViewById(radioButtonID);
            // Each branch makes the other three buttons unclickable, colours the chosen one, and
            // then highlights the correct answer among the others.
            if (fragment.answer1.isChecked()) {
                fragment.answer2.setClickable(false);
                fragment.answer3.setClickable(false);
                fragment.answer4.setClickable(false);
                if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                    // A correct choice adds this question's serial number to attemptedIds.
                    QuizQuestionsActivity.attemptedIds.add(fragment.serialList.get(position));
                } else {
                    fragment.answer1.setBackgroundResource(R.drawable.que_wrong);
                    // A wrong choice adds the serial number to correctIds and the chosen option
                    // text to wrongIds.
                    QuizQuestionsActivity.correctIds.add(fragment.serialList.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer1.getText().toString());
                }
                // The else-if chain highlights at most one other button. When the choice was
                // right, none of the others match and nothing more is coloured.
                if (fragment.answer2.getText().equals(fragment.explanation)) {
                    fragment.answer2.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                }
            } else if (fragment.answer2.isChecked()) {
                fragment.answer1.setClickable(false);
                fragment.answer3.setClickable(false);
                fragment.answer4.setClickable(false);
                if (fragment.answer2.getText().equals(fragment.explanation)) {
                    fragment.answer2.setBackgroundResource(R.drawable.que_correct);
                    QuizQuestionsActivity.attemptedIds.add(fragment.serialList.get(position));
                } else {
                    fragment.answer2.setBackgroundResource(R.drawable.que_wrong);
                    QuizQuestionsActivity.correctIds.add(fragment.serialList.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer2.getText().toString());
                }
                if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                }
            } else if (fragment.answer3.isChecked()) {
                fragment.answer1.setClickable(false);
                fragment.answer2.setClickable(false);
                fragment.answer4.setClickable(false);
                if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                    QuizQuestionsActivity.attemptedIds.add(fragment.serialList.get(position));
                } else {
                    fragment.answer3.setBackgroundResource(R.drawable.que_wrong);
                    QuizQuestionsActivity.correctIds.add(fragment.serialList.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer3.getText().toString());
                }
                if (fragment.answer2.getText().equals(fragment.explanation)) {
                    fragment.answer2.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                }
            } else if (fragment.answer4.isChecked()) {
                fragment.answer1.setClickable(false);
                fragment.answer2.setClickable(false);
                fragment.answer3.setClickable(false);
                if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                    QuizQuestionsActivity.attemptedIds.add(fragment.serialList.get(position));
                } else {
                    fragment.answer4.setBackgroundResource(R.drawable.que_wrong);
                    QuizQuestionsActivity.correctIds.add(fragment.serialList.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer4.getText().toString());
                }
                if (fragment.answer2.getText().equals(fragment.explanation)) {
                    fragment.answer2.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                }
            }
            // A new Handler on the current looper replaces any earlier one. The 900 ms delay keeps
            // the colours visible before the page turns.
            fragment.handler = new Handler(Looper.myLooper());
            fragment.handler.postDelayed(new PractiseAdvanceTask(this), 900);
        }

        // Moves to the next page once per question, pressing finish after the last one
        static class PractiseAdvanceTask implements Runnable {
            final PractiseAnswerListener listener;

            PractiseAdvanceTask(PractiseAnswerListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // Because the serial number is added to skippedIds on the first run, any later run
                // for the same question does nothing.
                if (QuizQuestionsActivity.skippedIds.contains(listener.fragment.serialList.get(listener.position))) {
                    listener.fragment.handler.removeCallbacks(listener.fragment.advanceTask);
                } else {
                    // The serial number is recorded before the page turns, which closes the branch
                    // to repeat runs.
                    QuizQuestionsActivity.skippedIds.add(listener.fragment.serialList.get(listener.position));
                    // The last page is position questionCount - 1. With questionCount 10 that is position 9,
                    // where finish is pressed before the pager call.
                    if (listener.position == listener.questionCount - 1) {
                        PractiseQuestionsActivity.finishButton.performClick();
                    }
                    // The pager moves to the page after this one, even when finish was just
                    // clicked.
                    PractiseQuestionsActivity.pager.setCurrentItem(listener.position + 1);
                }
            }
        }
    }
}
