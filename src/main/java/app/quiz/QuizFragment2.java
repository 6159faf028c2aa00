/*
 * Shows one quiz question on a pager page, with its category, and grades the answer. onCreateView
 * takes the question's serial number from the static QuizQuestionsActivity.questionIds list at the
 * page position. It reads the category, title and correct answer from the abbreviation table, then
 * reuses the saved option order from the options table, or creates and saves a shuffled one.
 * QuizAnswerListener grades the checked button, records the outcome in static lists on
 * QuizQuestionsActivity, and after 900 ms runs QuizAdvanceTask. That task turns
 * QuizQuestionsActivity's pager and, on the last page, first clicks its finish button.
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
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

public class QuizFragment2 extends Fragment {
    RadioGroup answerGroup;
    TextView questionText, categoryText;
    RadioButton answer1, answer2, answer3, answer4, selectedButton;
    /**
     * shuffledOptions is a reusable buffer of four options. It is cleared before each fill so
     * earlier entries never remain.
     */
    ArrayList<String> shuffledOptions = new ArrayList<>();
    Handler handler;
    Runnable advanceTask;
    PreferenceHelper prefsHelper;
    /**
     * explanation is the correct answer's text used for grading, category is shown in upper case,
     * and optionsCSV is the comma-joined option order.
     */
    String explanation, category, optionsCSV;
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
        // position indexes QuizQuestionsActivity.questionIds. That static list must already hold
        // an entry for every page, or get(position) throws.
        final int position = getArguments().getInt("page_position");
        // quizCount is the number of questions. The advance task treats position quizCount - 1 as
        // the last page.
        final int quizCount = getArguments().getInt("quizCount");
        Log.e("pos", String.valueOf(position));
        abbreviationDb = new AbbreviationDbHelper(getActivity());
        // This Handler is replaced by a new one each time an answer is checked.
        handler = new Handler(Looper.myLooper());
        prefsHelper = new PreferenceHelper();
        // The font size is 20 plus the stored offset, so an offset of 2 gives 22.
        int fontSize = 20 + prefsHelper.getInt(getActivity(), "quizfontsize");
        // Each query uses moveToFirst and getString(0), which assumes one row exists for the
        // serial number.
        Cursor categoryCursor = abbreviationDb.query("select CAT from abbrevation  where SNO='" + QuizQuestionsActivity.questionIds.get(position) + "'");
        categoryCursor.moveToFirst();
        category = categoryCursor.getString(0);
        // The category is shown upper-cased. A null CAT value would throw here.
        categoryText.setText(category.toUpperCase());
        categoryCursor.close();
        Cursor cursor = abbreviationDb.query("select TITLE from abbrevation  where SNO='" + QuizQuestionsActivity.questionIds.get(position) + "'");
        cursor.moveToFirst();
        String value = cursor.getString(0);
        questionText.setText(" " + value);
        cursor.close();
        // The question view's background must be a GradientDrawable for this cast to succeed.
        GradientDrawable backgroundQue = (GradientDrawable) questionText.getBackground();
        backgroundQue.setColor(getActivity().getResources().getColor(R.color.quiz_que));
        Cursor answerCursor = abbreviationDb.query("select EXPLANATION from abbrevation  where SNO='" + QuizQuestionsActivity.questionIds.get(position) + "'");
        answerCursor.moveToFirst();
        explanation = answerCursor.getString(0);
        Log.e("cA", explanation);
        answerCursor.close();
        optionsDb = new FavouritesDbHelper(getActivity());
        // The options table stores one comma-joined option order per serial number, so all pages
        // showing this question use the same order.
        Cursor optionsCursor = optionsDb.queryRaw("select * from options where serialno='" + QuizQuestionsActivity.questionIds.get(position) + "'");
        optionsCursor.moveToFirst();
        // An empty result means no order has been saved yet, so one is built, shuffled and
        // inserted.
        if (optionsCursor.getCount() == 0) {
            // First time this question is shown: shuffle the wrong answers with the right one and store the order
            Cursor wrongAnswersCursor = abbreviationDb.query("select WRONG_EXAMPLE from abbrevation  where SNO='" + QuizQuestionsActivity.questionIds.get(position) + "'");
            wrongAnswersCursor.moveToFirst();
            String options = wrongAnswersCursor.getString(0);
            // WRONG_EXAMPLE needs at least three comma-separated entries, or wrongAnswers[2] throws. Only
            // the first three are used.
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
            // The comma join is reversed by the split below, so any option text containing a comma
            // would shift the later options into the wrong buttons.
            String joinedOptions = shuffledOptions.get(0).toString() + "," + shuffledOptions.get(1).toString() + "," + shuffledOptions.get(2).toString() + "," + shuffledOptions.get(3).toString();
            String serialNum = String.valueOf(QuizQuestionsActivity.questionIds.get(position));
            // The saved order is read back through the else branch when the page is rebuilt.
            optionsDb.insertOption(serialNum, joinedOptions);
            optionsCSV = joinedOptions;
            wrongAnswersCursor.close();
        } else {
            // Column 2 of the options row holds the joined option string.
            optionsCSV = optionsCursor.getString(2);
            Log.e("cs", optionsCSV);
        }
        optionsCursor.close();
        // The split needs at least four pieces, taken in order for buttons 1 to 4.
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
        // The stored font style is an asset path. A null preference falls back to calibril.ttf.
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
        // The listener is given the position and count so the delayed task knows which page to
        // leave.
        answerGroup.setOnCheckedChangeListener(new QuizAnswerListener(this, view, position, quizCount));
        return view;
    }

    /**
     * Grades the checked button by exact comparison with explanation, colours the buttons, and
     * queues the page turn.
     */
    static class QuizAnswerListener implements RadioGroup.OnCheckedChangeListener {
        final QuizFragment2 fragment;
        final ViewGroup view;
        final int position;
        final int quizCount;

        QuizAnswerListener(QuizFragment2 fragment, ViewGroup view, int position, int quizCount) {
            this.fragment = fragment;
            this.view = view;
            this.position = position;
            this.quizCount = quizCount;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int radioButtonID = fragment.answerGroup.getCheckedRadioButtonId();
            // selectedButton is kept on the fragment. Grading below checks each button's isChecked
            // state instead.
            fragment.selectedButton = view.findViewById(radioButtonID);
            // Each of the four branches disables the other buttons so no further choice can be
            // made, then grades the chosen one.
            if (fragment.answer1.isChecked()) {
                fragment.answer2.setClickable(false);
                fragment.answer3.setClickable(false);
                fragment.answer4.setClickable(false);
                if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                    // A match adds this question's serial number to attemptedIds.
                    QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
                    Log.e("correct", "correct1");
                } else {
                    fragment.answer1.setBackgroundResource(R.drawable.que_wrong);
                    // A mismatch adds the serial number to correctIds and the chosen text to
                    // wrongIds.
                    QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer1.getText().toString());
                    Log.e("wrong", "wrong1");
                }
                // The else-if chain colours the first other button whose text equals explanation,
                // so at most one extra button turns green.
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
                    QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
                    Log.e("correct2", "correct2");
                } else {
                    fragment.answer2.setBackgroundResource(R.drawable.que_wrong);
                    QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer2.getText().toString());
                    Log.e("wrong", "wrong2");
                }
                if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                }
            } else if (fragment.answer3.isChecked()) {
                fragment.answer2.setClickable(false);
                fragment.answer1.setClickable(false);
                fragment.answer4.setClickable(false);
                if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                    QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
                    Log.e("correct", "correct3");
                } else {
                    fragment.answer3.setBackgroundResource(R.drawable.que_wrong);
                    QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer3.getText().toString());
                    Log.e("wrong", "wrong3");
                }
                if (fragment.answer2.getText().equals(fragment.explanation)) {
                    fragment.answer2.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                }
            } else if (fragment.answer4.isChecked()) {
                fragment.answer2.setClickable(false);
                fragment.answer3.setClickable(false);
                fragment.answer1.setClickable(false);
                if (fragment.answer4.getText().equals(fragment.explanation)) {
                    fragment.answer4.setBackgroundResource(R.drawable.que_correct);
                    QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
                    Log.e("correct", "correct4");
                } else {
                    fragment.answer4.setBackgroundResource(R.drawable.que_wrong);
                    QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                    QuizQuestionsActivity.wrongIds.add(fragment.answer4.getText().toString());
                    Log.e("wrong", "wrong4");
                }
                if (fragment.answer2.getText().equals(fragment.explanation)) {
                    fragment.answer2.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer3.getText().equals(fragment.explanation)) {
                    fragment.answer3.setBackgroundResource(R.drawable.que_correct);
                } else if (fragment.answer1.getText().equals(fragment.explanation)) {
                    fragment.answer1.setBackgroundResource(R.drawable.que_correct);
                }
            }
            // Every check event posts its own task after 900 ms, so the highlighted answer stays
            // visible before the pager moves.
            fragment.handler = new Handler(Looper.myLooper());
            fragment.handler.postDelayed(new QuizAdvanceTask(this), 900);
        }

        // Moves to the next page once per question, pressing finish after the last one
        static class QuizAdvanceTask implements Runnable {
            final QuizAnswerListener listener;

            QuizAdvanceTask(QuizAnswerListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // skippedIds makes the advance happen once per question, so a second task for the
                // same serial number does nothing.
                if (QuizQuestionsActivity.skippedIds.contains(QuizQuestionsActivity.questionIds.get(listener.position))) {
                    listener.fragment.handler.removeCallbacks(listener.fragment.advanceTask);
                } else {
                    // The serial number is added before turning the page, so later tasks for it
                    // take the first branch.
                    QuizQuestionsActivity.skippedIds.add(QuizQuestionsActivity.questionIds.get(listener.position));
                    // With quizCount 5, the last page is position 4, and finish is clicked before
                    // the pager call.
                    if (listener.position == listener.quizCount - 1) {
                        QuizQuestionsActivity.finishButton.performClick();
                    }
                    // The pager is set to the following page index. This also runs after finish
                    // has been clicked.
                    QuizQuestionsActivity.pager.setCurrentItem(listener.position + 1);
                }
            }
        }
    }
}
