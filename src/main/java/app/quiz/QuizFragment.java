/*
 * Builds one quiz page from the arguments page_position, quizCount and slist. For the page's
 * serial number it reads the category, the question from TITLE and the correct answer from
 * EXPLANATION. It takes the option order from the options table of a FavouritesDbHelper. On the
 * first visit it instead makes the order from three WRONG_EXAMPLE parts plus the correct answer,
 * shuffles it and stores it. After text sizes and typefaces are set, an AnswerListener reads this
 * fragment's package-private fields to grade the pick.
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

public class QuizFragment extends Fragment {

	PreferenceHelper fontPrefs;
	TextView questionText, categoryText;

	RadioButton option1, option2, option3, option4;
	/**
	 * snoList is replaced by the "slist" argument; options is filled only when a new order is made
	 * and lives as long as the fragment.
	 */
	ArrayList<String> snoList,options = new ArrayList<String>();
	RadioGroup optionGroup;
	String category;
	AbbreviationDbHelper dbHelper;
	/**
	 * AnswerListener compares option texts against correctAnswer; optionsCsv holds the four option
	 * texts joined by commas.
	 */
	String correctAnswer,optionsCsv;
	/**
	 * AdvanceTask removes this from handler when the page's serial number is already recorded.
	 */
	Runnable hideRunnable;
	FavouritesDbHelper optionsDb;
	RadioButton selectedButton;
	/**
	 * Assigned by AnswerListener each time an option is checked.
	 */
	Handler handler;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				   Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.abb_quiz_layout,
				container, false);

		questionText = (TextView) v.findViewById(R.id.quiz_que);
		categoryText = (TextView) v.findViewById(R.id.quiz_cat);
		optionGroup = (RadioGroup) v.findViewById(R.id.quiz_group);
		option1 = (RadioButton) v.findViewById(R.id.quiz_ans1);
		option2 = (RadioButton) v.findViewById(R.id.quiz_ans2);
		option3 = (RadioButton) v.findViewById(R.id.quiz_ans3);
		option4 = (RadioButton) v.findViewById(R.id.quiz_ans4);
		snoList = new ArrayList<String>();
		Bundle b = getArguments();
		final int position = b.getInt("page_position");
		Log.e("pos",String.valueOf(position));
		final int quizCount = b.getInt("quizCount");

		snoList = b.getStringArrayList("slist");
		dbHelper = new AbbreviationDbHelper(
				getActivity());

		fontPrefs = new PreferenceHelper();
		int dbFontSize = fontPrefs.getInt(getActivity(),"quizfontsize");

		int fontSizeInt = 20;
		// Example: a stored "quizfontsize" of 3 gives 23, applied to the category, question and
		// all four options.
		final int updatedFontSizeInt = fontSizeInt + dbFontSize;

		

		// Each of these lookups needs a row with this SNO; with none, getString after moveToFirst
		// throws.
		Cursor categoryCursor = dbHelper
				.query("select CAT from abbrevation "
						+ " where SNO='" + snoList.get(position) + "'");
		categoryCursor.moveToFirst();
		category = categoryCursor.getString(0);
		categoryText.setText(category.toUpperCase());
		categoryCursor.close();

		Cursor titleCursor = dbHelper
				.query("select TITLE from abbrevation "
						+ " where SNO='" + snoList.get(position) + "'");
		titleCursor.moveToFirst();
		String question = titleCursor.getString(0);
		questionText.setText(" " + question);
		titleCursor.close();

		// The cast requires the question view's background in the layout to be a GradientDrawable;
		// only its fill colour is changed.
		GradientDrawable drawable = (GradientDrawable) questionText.getBackground();
		drawable.setColor(getActivity().getResources().getColor(R.color.quiz_que));


		Cursor answerCursor = dbHelper
				.query("select EXPLANATION from abbrevation "
						+ " where SNO='" + snoList.get(position) + "'");

		answerCursor.moveToFirst();
		// EXPLANATION serves as the correct option text, so it must match one option exactly for
		// the right button to turn green.
		correctAnswer = answerCursor.getString(0);
		Log.e("cA",correctAnswer);
		answerCursor.close();

		optionsDb = new FavouritesDbHelper(
				getActivity());

		// Options are shuffled once and stored, so a question shows the same order on later visits
		Cursor storedOrderCursor = optionsDb.queryRaw("select * from options where serialno='" + snoList.get(position) + "'");

		storedOrderCursor.moveToFirst();
			// No stored row means this question has not been shown before.
			if(storedOrderCursor.getCount() == 0){

			Cursor wrongAnswersCursor = dbHelper
					.query("select WRONG_EXAMPLE from abbrevation "
							+ " where SNO='" + snoList.get(position) + "'");
			wrongAnswersCursor.moveToFirst();
			String wrongAnswers = wrongAnswersCursor.getString(0);
			// WRONG_EXAMPLE must split into at least three parts; parts after the third are
			// ignored and fewer than three throw. Example: "A,B,C" with correct answer D might
			// shuffle to "C,D,A,B".
			String strSplit[] = wrongAnswers.split(",");
			String wrongAnswer1 = strSplit[0];
			String wrongAnswer2 = strSplit[1];
			String wrongAnswer3 = strSplit[2];
			// The field keeps its contents across onCreateView calls on the same instance, so it
			// is emptied before the four entries go in.
			options.clear();
			options.add(wrongAnswer1);
			options.add(wrongAnswer2);
			options.add(wrongAnswer3);

            options.add(correctAnswer);

			Collections.shuffle(options);


			String optionsString = options.get(0).toString() + "," + options.get(1).toString() + "," + options.get(2).toString() + "," + options.get(3).toString();

				String snoString = String.valueOf(snoList.get(position));

				// Stored under the serial number so later visits read the same order from column
				// 2.
				optionsDb.insertOption(snoString,optionsString);
			optionsCsv = optionsString;
			wrongAnswersCursor.close();

		}else{
			String options = storedOrderCursor.getString(2);
			optionsCsv = options;

			Log.e("cs",options);


		}

		storedOrderCursor.close();





				// The text must split into at least four parts. An option that itself contains a
				// comma shifts the texts: "A,B,C,D1,2" shows D1 as the fourth option and drops 2.
				String strSplit[] = optionsCsv.split(",");
				String optionText1 = strSplit[0];
				String optionText2 = strSplit[1];
				String optionText3 = strSplit[2];
				String optionText4 = strSplit[3];
				// A local list that shadows the field, rebuilt from optionsCsv on both paths.
				ArrayList<String> options = new ArrayList<>();
				options.add(optionText1);
				options.add(optionText2);
				options.add(optionText3);
				options.add(optionText4);

		option1.setText(options.get(0));
		option2.setText(options.get(1));
		option3.setText(options.get(2));
		option4.setText(options.get(3));

		categoryText.setTextSize(updatedFontSizeInt);
		questionText.setTextSize(updatedFontSizeInt);
		option1.setTextSize(updatedFontSizeInt);
		option2.setTextSize(updatedFontSizeInt);
		option3.setTextSize(updatedFontSizeInt);
		option4.setTextSize(updatedFontSizeInt);
		Typeface srctypeFace;

		// The "quizfontstyle" preference names a font asset; when it is null, calibril.ttf is
		// used.
		if ((SettingsActivity.getPref("quizfontstyle", getActivity())) != null) {

			String fontType = SettingsActivity.getPref("quizfontstyle", getActivity());
			srctypeFace = Typeface.createFromAsset(getActivity()
					.getAssets(), fontType);

			categoryText.setTypeface(srctypeFace);
			questionText.setTypeface(srctypeFace);
			option1.setTypeface(srctypeFace);
			option2.setTypeface(srctypeFace);
			option3.setTypeface(srctypeFace);
			option4.setTypeface(srctypeFace);
		}

		else{
			srctypeFace = Typeface.createFromAsset(getActivity()
					.getAssets(), "calibril.ttf");

			questionText.setTypeface(srctypeFace);
			categoryText.setTypeface(srctypeFace);
			option1.setTypeface(srctypeFace);
			option2.setTypeface(srctypeFace);
			option3.setTypeface(srctypeFace);
			option4.setTypeface(srctypeFace);

		}

		// The inflated root v is passed so the listener can find the checked button by id.
		optionGroup
				.setOnCheckedChangeListener(new AnswerListener(QuizFragment.this, v, position, quizCount));



		return v;
	}

}
