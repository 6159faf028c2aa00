/*
 * Builds one quiz page for the question whose serial number sits at index page_position of the
 * slist argument. The category, title and EXPLANATION come from the abbrevation table. The four
 * option texts come from the options table; on a first visit they are built from three
 * WRONG_EXAMPLE entries shuffled with the answer and saved there, so the page shows the same order
 * when rebuilt and in QuizReviewFragment2. Font size and typeface come from preferences, and a
 * QuizAnswerListener then handles the pick through this fragment's package-private fields.
 */
package app.quiz;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

import java.util.ArrayList;
import java.util.Collections;

public class QuizFragment3 extends Fragment {
    String category;
    TextView questionView,categoryView;
    RadioGroup optionGroup;
    RadioButton option1,option2,option3,option4;
    /**
     * Created and posted to by QuizAnswerListener after each pick.
     */
    Handler handler;
    Runnable nextRunnable;
    AbbreviationDbHelper dbHelper;
    /**
     * Serial numbers of every question in the quiz, indexed by page position.
     */
    ArrayList<String> serialNumbers;
    RadioButton selectedOption;
    /**
     * correctAnswer is matched against option texts by QuizAnswerListener; optionsText holds the
     * four options joined with commas.
     */
    String correctAnswer,optionsText;
    ArrayList<String> shuffledOptions=new ArrayList<String>();
    FavouritesDbHelper optionsDb;
    PreferenceHelper settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.abb_quiz_layout,container, false);


        questionView = (TextView) view.findViewById(R.id.quiz_que);
        categoryView=(TextView)view.findViewById(R.id.quiz_cat);
        optionGroup=(RadioGroup)view.findViewById(R.id.quiz_group);
        option1=(RadioButton)view.findViewById(R.id.quiz_ans1);
        option2=(RadioButton)view.findViewById(R.id.quiz_ans2);
        option3=(RadioButton)view.findViewById(R.id.quiz_ans3);
        option4=(RadioButton)view.findViewById(R.id.quiz_ans4);
        serialNumbers=new ArrayList<String>();
        settings=new PreferenceHelper();
        int size = settings.getInt(requireContext(),"quizfontsize");
        // 20 is added to the stored preference, so a stored 4 gives a text size of 24.
        size += 20;

        final Bundle bundle=this.getArguments();
        // The fragment must be created with arguments holding page_position, quizCount and slist;
        // without them getArguments returns null and these reads fail.
        final int pos=bundle.getInt("page_position");
        final int quizCount=bundle.getInt("quizCount");
        Log.e("pos",String.valueOf(pos));
        serialNumbers=bundle.getStringArrayList("slist");
        dbHelper=new AbbreviationDbHelper(requireContext());
        // Each lookup assumes a row exists for the serial; on an empty cursor moveToFirst returns
        // false and getString fails.
        Cursor categoryCursor= dbHelper.query("select CAT from abbrevation  where SNO='"+serialNumbers.get(pos)+"'");
        categoryCursor.moveToFirst();
        category = categoryCursor.getString(0);
        categoryView.setText(category.toUpperCase());
        categoryCursor.close();

        Cursor titleCursor = dbHelper.query("select TITLE from abbrevation  where SNO='"+serialNumbers.get(pos)+"'");
        titleCursor.moveToFirst();
        String findWord=titleCursor.getString(0);
        questionView.setText(" "+findWord);
        titleCursor.close();
        // The question view's background must be a GradientDrawable for this cast to succeed.
        GradientDrawable drawable = (GradientDrawable) questionView.getBackground();
        drawable.setColor(requireContext().getResources().getColor(R.color.quiz_que));

        Cursor answerCursor =  dbHelper.query("select EXPLANATION from abbrevation  where SNO='"+serialNumbers.get(pos)+"'");
        answerCursor.moveToFirst();
        correctAnswer=answerCursor.getString(0);
        Log.e("cA",correctAnswer);
        answerCursor.close();
        optionsDb=new FavouritesDbHelper(requireContext());
        Cursor  storedOrderCursor=optionsDb.queryRaw("select * from options where serialno='"+serialNumbers.get(pos)+"'");
        storedOrderCursor.moveToFirst();
        // No stored row means this question has not been shown before, so an order is built and
        // saved.
        if(storedOrderCursor.getCount()==0)
        {
            Cursor wrongAnswersCursor =  dbHelper.query("select WRONG_EXAMPLE from abbrevation  where SNO='"+serialNumbers.get(pos)+"'");
            wrongAnswersCursor.moveToFirst();

            String wrongExamples=wrongAnswersCursor.getString(0);
            // WRONG_EXAMPLE must hold at least three comma-separated entries; only the first three
            // are used.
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

           // For wrong entries "a,b,c" and answer "d", a shuffle might give "c,d,a,b", which is
           // saved under the serial.
           optionsText=shuffledOptions.get(0).toString()+","+shuffledOptions.get(1).toString()+","+shuffledOptions.get(2).toString()+","+shuffledOptions.get(3).toString();
            optionsDb.insertOption(String.valueOf(serialNumbers.get(pos)),optionsText);
            wrongAnswersCursor.close();
        }
        else
        {
            // Column 2 of the options row holds the saved comma-joined order.
            optionsText = storedOrderCursor.getString(2);
            Log.e("cs",optionsText);
        }
        storedOrderCursor.close();
        // Option texts must not contain commas, because the saved string is split back into its
        // first four pieces.
        String[] allOptionwords=optionsText.split(",");
        String option1text=allOptionwords[0];
        String option2text=allOptionwords[1];
        String option3text=allOptionwords[2];
        String option4text=allOptionwords[3];
        option1.setText(option1text);
        option2.setText(option2text);
        option3.setText(option3text);
        option4.setText(option4text);



        categoryView.setTextSize(size);
        questionView.setTextSize(size);
        option1.setTextSize(size);
        option2.setTextSize(size);
        option3.setTextSize(size);
        option4.setTextSize(size);
        // quizfontstyle names a font file in assets; with no such preference, calibril.ttf is
        // used.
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

        // The listener gets this fragment, its root view, the page position and quizCount, and it
        // handles every pick on this page.
        optionGroup.setOnCheckedChangeListener(new QuizAnswerListener(this, view, pos, quizCount));
        return view;

    }
}
