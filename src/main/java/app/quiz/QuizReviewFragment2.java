/*
 * Builds a read-only review page for one question, using the same layout, lookups and saved option
 * order as QuizFragment3, and creates and saves an order if none is stored yet. The options are
 * made unclickable and no listener is attached. Which options are marked depends on the static
 * lists in QuizQuestionsActivity that QuizAnswerListener and DelayedNextRunnable fill. A serial in
 * skippedIds is shown as answered right or wrong through attemptedIds, or through correctIds and
 * wrongIds. A serial not in skippedIds shows only the correct option, checked.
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

import androidx.fragment.app.Fragment;

import app.prefs.PreferenceHelper;
import app.settings.SettingsActivity;
import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

import java.util.ArrayList;
import java.util.Collections;

public class QuizReviewFragment2 extends Fragment {
    TextView questionView, categoryView;
    RadioButton option1, option2, option3, option4;
    AbbreviationDbHelper dbHelper;
    /**
     * Serial numbers of all questions, indexed by page position.
     */
    ArrayList<String> serialNumbers;
    FavouritesDbHelper optionsDb;
    /**
     * optionsText holds the four options joined with commas, as saved in the options table.
     */
    String category, optionsText;
    /**
     * Scratch list, used only when no order is saved yet.
     */
    ArrayList<String> shuffledOptions = new ArrayList<>();
    PreferenceHelper settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.abb_quiz_layout,container, false);

        questionView = view.findViewById(R.id.quiz_que);
        categoryView = view.findViewById(R.id.quiz_cat);
        // Kept local, since nothing on this page listens for changes to the group.
        RadioGroup optionGroup = view.findViewById(R.id.quiz_group);
        option1 = view.findViewById(R.id.quiz_ans1);
        option2 = view.findViewById(R.id.quiz_ans2);
        option3 = view.findViewById(R.id.quiz_ans3);
        option4 = view.findViewById(R.id.quiz_ans4);
        serialNumbers=new ArrayList<>();

        settings=new PreferenceHelper();
        int size = settings.getInt(requireContext(),"quizfontsize");
        // 20 is added to the stored size preference, as on the quiz page, so a stored 4 gives 24.
        size += 20;

        Bundle bundle = this.getArguments();
        // Requires arguments with page_position and slist; quizCount is not read here.
        int pos = bundle.getInt("page_position");
        Log.e("pos",String.valueOf(pos));
        serialNumbers = bundle.getStringArrayList("slist");

        dbHelper=new AbbreviationDbHelper(requireContext());
        // Each of these lookups assumes a row for the serial exists; on an empty cursor getString
        // fails.
        Cursor categoryCursor = dbHelper.query("select CAT from abbrevation  where SNO='" + serialNumbers.get(pos) + "'");
        categoryCursor.moveToFirst();
        category = categoryCursor.getString(0);
        categoryView.setText(category.toUpperCase());
        categoryCursor.close();

        Cursor titleCursor = dbHelper.query("select TITLE from abbrevation  where SNO='" + serialNumbers.get(pos) + "'");
        titleCursor.moveToFirst();
        String findWord=titleCursor.getString(0);
        questionView.setText(" "+findWord);
        titleCursor.close();
        // The cast needs the question view's background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) questionView.getBackground();
        drawable.setColor(requireContext().getResources().getColor(R.color.quiz_que));
        // Replaces the upper-cased text set above, so the category shows as stored, for example
        // "Medical" rather than "MEDICAL".
        categoryView.setText(category);

        Cursor answerCursor =  dbHelper.query("select EXPLANATION from abbrevation  where SNO='"+serialNumbers.get(pos)+"'");
        answerCursor.moveToFirst();
        // Local here, and compared against option texts when marking below.
        String correctAnswer=answerCursor.getString(0);
        Log.e("cA",correctAnswer);
        answerCursor.close();
        optionsDb=new FavouritesDbHelper(requireContext());
        // Reads the order QuizFragment3 saved for this serial, so the options appear in the
        // positions the user saw.
        Cursor storedOrderCursor=optionsDb.queryRaw("select * from options where serialno='"+serialNumbers.get(pos)+"'");
        storedOrderCursor.moveToFirst();
        // With no saved row, an order is built and saved just as the quiz page does, and the quiz
        // page will then reuse it.
        if(storedOrderCursor.getCount()==0)
        {
            Cursor wrongAnswersCursor =  dbHelper.query("select WRONG_EXAMPLE from abbrevation  where SNO='"+serialNumbers.get(pos)+"'");
            wrongAnswersCursor.moveToFirst();
            String wrongExamples=wrongAnswersCursor.getString(0);
            // WRONG_EXAMPLE needs at least three comma-separated entries; any beyond the third are
            // ignored.
            String[] words=wrongExamples.split(",");
            String option1text=words[0];
            String option2text=words[1];
            String option3text=words[2];
            shuffledOptions.clear();
            shuffledOptions.add(option1text);
            shuffledOptions.add(option2text);
            shuffledOptions.add(option3text);
            shuffledOptions.add(correctAnswer);
            Collections.shuffle(shuffledOptions);

            // For example, wrong entries "a,b,c" and answer "d" may shuffle to "b,a,d,c".
            optionsText=shuffledOptions.get(0).toString()+","+shuffledOptions.get(1).toString()+","+shuffledOptions.get(2).toString()+","+shuffledOptions.get(3).toString();
            optionsDb.insertOption(String.valueOf(serialNumbers.get(pos)),optionsText);
            wrongAnswersCursor.close();
        }
        else
        {
            // Column 2 of the options row holds the comma-joined order.
            optionsText = storedOrderCursor.getString(2);
            Log.e("cs",optionsText);
        }
        storedOrderCursor.close();
        // Option texts must not contain commas, because the string is split back into its first
        // four pieces.
        String[] allOptionwords=optionsText.split(",");
        String option1text=allOptionwords[0];
        String option2text=allOptionwords[1];
        String option3text=allOptionwords[2];
        String option4text=allOptionwords[3];
        option1.setText(option1text);
        option2.setText(option2text);
        option3.setText(option3text);
        option4.setText(option4text);
        // Taps cannot change the options; the setChecked calls below still mark them
        // programmatically.
        option1.setClickable(false);
        option2.setClickable(false);
        option3.setClickable(false);
        option4.setClickable(false);

        categoryView.setTextSize(size);
        questionView.setTextSize(size);
        option1.setTextSize(size);
        option2.setTextSize(size);
        option3.setTextSize(size);
        option4.setTextSize(size);
        // quizfontstyle names a font file in assets; calibril.ttf is the fallback.
        if(SettingsActivity.getPref("quizfontstyle",requireContext())!=null) {
            String fontName=SettingsActivity.getPref("quizfontstyle",requireContext());
            Typeface font = Typeface.createFromAsset(requireContext().getAssets(), fontName);
            categoryView.setTypeface(font);
            questionView.setTypeface(font);
            option1.setTypeface(font);
            option2.setTypeface(font);
            option3.setTypeface(font);
            option4.setTypeface(font);

        }
        else
        {
            Typeface font = Typeface.createFromAsset(requireContext().getAssets(), "calibril.ttf");
            questionView.setTypeface(font);
            categoryView.setTypeface(font);
            option1.setTypeface(font);
            option2.setTypeface(font);
            option3.setTypeface(font);
            option4.setTypeface(font);
        }

        // If the question is not skipped
        if (QuizQuestionsActivity.skippedIds.contains(serialNumbers.get(pos))) {
            // skippedIds gets a serial when DelayedNextRunnable runs after a pick on the quiz
            // page. QuizAnswerListener adds the serial to attemptedIds when the pick matched
            // correctAnswer, so here only the correct option is coloured and checked.
            if (QuizQuestionsActivity.attemptedIds.contains(serialNumbers.get(pos))) {
                if (option1.getText().equals(correctAnswer)) {
                    option1.setBackgroundResource(R.drawable.que_correct);
                    option1.setChecked(true);
                } else if (option2.getText().equals(correctAnswer)) {
                    option2.setBackgroundResource(R.drawable.que_correct);
                    option2.setChecked(true);
                } else if (option3.getText().equals(correctAnswer)) {
                    option3.setBackgroundResource(R.drawable.que_correct);
                    option3.setChecked(true);
                } else if (option4.getText().equals(correctAnswer)) {
                    option4.setBackgroundResource(R.drawable.que_correct);
                    option4.setChecked(true);
                }
            } else if (QuizQuestionsActivity.correctIds.contains(serialNumbers.get(pos))) {
                // correctIds holds serials whose pick was wrong, so the correct option is coloured
                // but left unchecked, and the wrong pick is marked below. A serial in skippedIds
                // but in neither list gets no marking.
                if (option1.getText().equals(correctAnswer)) {
                    option1.setBackgroundResource(R.drawable.que_correct);
                } else if (option2.getText().equals(correctAnswer)) {
                    option2.setBackgroundResource(R.drawable.que_correct);
                } else if (option3.getText().equals(correctAnswer)) {
                    option3.setBackgroundResource(R.drawable.que_correct);
                } else if (option4.getText().equals(correctAnswer)) {
                    option4.setBackgroundResource(R.drawable.que_correct);
                }

                // Marking user's incorrect answers.
                if (QuizQuestionsActivity.wrongIds.contains(option1.getText().toString())) {
                    // wrongIds holds picked texts from every question rather than serials, so the
                    // first of options 1 to 4 whose text appears in it is marked and checked.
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
        } else { // Question skipped by user
            // correct answer will be displayed
            if (option1.getText().equals(correctAnswer)) {
                option1.setBackgroundResource(R.drawable.que_correct);
                option1.setChecked(true);
            } else if (option2.getText().equals(correctAnswer)) {
                option2.setBackgroundResource(R.drawable.que_correct);
                option2.setChecked(true);
            } else if (option3.getText().equals(correctAnswer)) {
                option3.setBackgroundResource(R.drawable.que_correct);
                option3.setChecked(true);
            } else if (option4.getText().equals(correctAnswer)) {
                option4.setBackgroundResource(R.drawable.que_correct);
                option4.setChecked(true);
            }
        }
    return view;

    }

}
