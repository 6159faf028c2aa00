package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvemex.R;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
 * Shows one question at a time from parallel arrays indexed by currentIndex. It records attempts
 * and picks in questiontable and logs each tap to testreview. practiceType "Practice" hides the
 * Chronometer, and "Test" shows it outside review mode.
 */
public class rand_practice extends Activity implements
		View.OnClickListener, View.OnTouchListener, ActivityCallback {

	Button nextButton, previousButton, lessonButton;
	TextView headerText, coQuestionText1, coQuestionText2, questionLabel, questionBodyText, fansText;
	Button optionButton1, optionButton2, optionButton3, optionButton4;
	TextView progressText, matchQuestion1, matchQuestion2, matchQuestion3, matchQuestion4, answerLabel;
	EditText answerBox1, answerBox2, answerBox3, answerBox4, answerBox5,
			answerBox6;
	LinearLayout checkBoxContainer, choiceRow1, choiceRow2;
	FrameLayout matchFrame1, matchFrame2, matchFrame3, matchFrame4, matchFrame5, matchFrame6, matchHeaderFrame;
	LinearLayout questionBodyLayout, coRow1, coRow2, coRow3, coRow4;
	CheckBox[] mrCheckBoxes, iwCheckBoxes;
	Button choiceButton1, choiceButton2, choiceButton3, choiceButton4, coOptionButton1, coOptionButton2,
			coOptionButton3, coOptionButton4, coOptionButton5, coOptionButton6;
	String[] coUserAnswers;
	String practiceType;
	String currentDate;
	String currentTopicId;
	String questionType;
	String[] choiceTexts, choices;
	/**
	 * choiceCount is the number of $-separated choices, and choiceCount2 is the number of correct
	 * answers that ends an MR or IW selection.
	 */
	int choiceCount, choiceCount2;
	int currentIndex = 0;
	/**
	 * Per-choice selection state for the live MR or IW question: -1 when unselected, the choice's
	 * own index when selected.
	 */
	int choiceMapping[];
	/**
	 * 0 by default, 1 while a live MR question is shown, 2 for a live IW question.
	 */
	int questionMode;
	int questionCount;
	/**
	 * Cached review1 preference. 0 means live answering and any other value means review.
	 */
	int reviewMode;
	int counter;
	/**
	 * Selected MR indexes, each prefixed by a comma, for example ",0,2".
	 */
	String mrSelectedIds = "";
	PredicateLayoutUser predicateLayout;
	Chronometer timer;
	/**
	 * Chronometer offset, base minus elapsedRealtime, kept so a restart continues the shown time.
	 */
	long timerBase = 0L;
	WaterWaveProgress waterWaveProgress;
	int iwSelectedCount = 0;
	int mrSelectedCount = 0;
	int answerIndex = 0;
	CountDownTimer countDownTimer;
	boolean timerRunning;
	/**
	 * Selected IW indexes in the same leading-comma form as mrSelectedIds.
	 */
	String iwSelectedIds = "";
	ProgressBar progressBar;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	PreferenceHelper dataHelper;
	/**
	 * Parallel arrays. Entry i in each belongs to the same question, and each must hold at least
	 * questionCount entries.
	 */
	String[] questionIds, questionTypes, questionTitles, questionTexts, questionOptions, correctAnswers,
			questionUids, answerPositionLog;
	/**
	 * ques_att read from questiontable for each question. 1 and 2 mean answered, and 3 is stored
	 * when an unanswered question is shown live.
	 */
	int[] attemptCounts;

	/**
	 * Redraws the question at currentIndex. Answered questions (ques_att 1 or 2) are replayed
	 * read-only, and the rest are drawn live unless review1 is non-zero. Indexes outside
	 * 0..questionCount-1 are clamped, and moving past the end calls showResult.
	 */
	public void showQuestion() {
		mrSelectedCount = 0;
		iwSelectedCount = 0;
		questionMode = 0;
		// A countdown left over from an MR or IW question is stopped before the next question is
		// drawn. The flag is cleared either way.
		waterWaveProgress.setVisibility(View.GONE);
		if (timerRunning)
			countDownTimer.cancel();
		timerRunning = false;
		// Both nav buttons are re-enabled here because every answer handler locks them. The next
		// showQuestion call is what frees them.
		nextButton.setClickable(true);
		previousButton.setClickable(true);

		// INVISIBLE rather than GONE keeps Previous's layout space on the first question, so the
		// other buttons do not shift.
		if (currentIndex == 0)
			previousButton.setVisibility(View.INVISIBLE);
		else
			previousButton.setVisibility(View.VISIBLE);

		// review1 is read on every display. 0 means live answering and any other value means
		// review.
		reviewMode = prefs.getInt("review1", 0);
		prefsEditor.commit();
		// Next stays visible on the last question in both modes. Stepping past the end is caught
		// by the bounds check below, which calls showResult.
		if (currentIndex == questionCount - 1) {
			if (reviewMode == 0)
				nextButton.setVisibility(View.VISIBLE);
			else
				nextButton.setVisibility(View.VISIBLE);
		} else
			nextButton.setVisibility(View.VISIBLE);
		// currentIndex is pulled back inside 0..questionCount-1 before anything is read. Going
		// past the last question also opens the result screen.
		if (currentIndex < 0) {
			// can not move back
			currentIndex++;
			System.out.println("can not move previous");
		} else if (currentIndex >= questionCount) {
			// can not move after last
			currentIndex--;
			System.out.println("can not move next");
			showResult();
		} else {

			database = dbHelper.getReadableDatabase();
			// ORDER BY RANDOM picks any matching row when several share a cor_id. Here only the
			// row count matters, to decide whether the lesson button shows.
			Cursor tableCursor = database
					.rawQuery(
							"select htmldata from lessontable where cor_id ='"
									+ questionIds[currentIndex]
									+ "' ORDER BY RANDOM()", null);
			tableCursor.moveToPosition(0);
			System.out.println("ddddddddddd "
					+ "select htmldata from lessontable where cor_id ='"
					+ questionIds[currentIndex] + "' ORDER BY RANDOM()");
			if (tableCursor.getCount() > 0)
				lessonButton.setVisibility(View.VISIBLE);
			else
				lessonButton.setVisibility(View.INVISIBLE);

			// The listener reads currentIndex when tapped, not when attached. It therefore opens
			// the lesson for whatever question is showing at that moment.
			lessonButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LayoutInflater menuInfalter = getLayoutInflater();
					final View inflatedLayout = menuInfalter.inflate(
							R.layout.eng_doud, null);

					final PopupWindow popupWindow = new PopupWindow(
							inflatedLayout, LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT, true);
					// A background drawable is set so that setOutsideTouchable lets a touch
					// outside the popup dismiss it.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.showAtLocation(inflatedLayout, Gravity.CENTER,
							0, 0);

					WebView doudwebView = (WebView) inflatedLayout
							.findViewById(R.id.doudweb);

					currentTopicId = questionIds[currentIndex];
					database = dbHelper.getReadableDatabase();
					// This query runs again on each tap, and with ORDER BY RANDOM it can show a
					// different lesson row each time when several rows share the cor_id.
					Cursor tableCursor = database.rawQuery(
							"select htmldata from lessontable where cor_id ='"
									+ questionIds[currentIndex]
									+ "' ORDER BY RANDOM()", null);
					tableCursor.moveToPosition(0);
					if (tableCursor.getCount() > 0) {
						// The stored HTML is wrapped in a page that links ./screen.css and hides
						// the body under print media.
						String data = "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'>"
								+ "<head>"
								+ " <link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />"
								+ "  <style type='text/css' media='print'>@media print { body { display:none } } </style>"
								+ "    "
								+ "</head>"
								+ "<body>"
								+ tableCursor.getString(0)
								+ "<br><br><br>" + "</body>";
						System.out.println("" + data);
						// The asset base URL makes the relative ./screen.css resolve inside the
						// app's assets folder.
						doudwebView.loadDataWithBaseURL("file:///android_asset/",
								data, "text/html", "utf-8", null);
					} else {
						System.out.println("no data");
						// With no lesson row the popup, already shown, is closed again at once.
						popupWindow.dismiss();
					}
				}
			});

			database = dbHelper.getReadableDatabase();
			Cursor tableCursor1 = database.rawQuery(
					"select * from questiontable where uid='"
							+ questionUids[currentIndex] + "'  ", null);
			// A questiontable row must exist for the uid. With no row moveToFirst returns false,
			// and the getInt call below throws.
			tableCursor1.moveToFirst();
			System.out.println("select * from questiontable where uid='"
					+ questionUids[currentIndex] + "'");
			attemptCounts[currentIndex] = tableCursor1.getInt(tableCursor1
					.getColumnIndex("ques_att"));
			answerPositionLog[currentIndex] = tableCursor1
					.getString(tableCursor1.getColumnIndex("ans_pos"));

			// ques_att is 1 after a click whose text matched the correct answer and 2 after one
			// that did not. Either value means the question was answered, so the stored answer is
			// replayed against the correct one and nothing can be clicked. Any other value takes
			// the live branch below.
			if(attemptCounts[currentIndex] == 1 || attemptCounts[currentIndex] == 2)
			{
				// Already answered: show the stored answer against the correct one
				System.out.println("topic id ----:" + questionIds[currentIndex]);
				if (practiceType.equals("Practice"))
					timer.setVisibility(View.INVISIBLE);
				else if (practiceType.equals("Test")) {
					reviewMode = prefs.getInt("review1", 0);
					prefsEditor.commit();
					if (reviewMode == 0) {
						timer.setVisibility(View.VISIBLE);
						// Keeps the elapsed time while restarting the Chronometer. Example: base
						// 100000 ms and now 160000 ms give timerBase -60000. The new base is now -
						// 60000, so the display keeps showing 1:00 and carries on from there.
						timerBase = timer.getBase()
								- SystemClock.elapsedRealtime();
						timer.stop();
						timer.setBase(SystemClock.elapsedRealtime() + timerBase);
						timer.start();
					} else
						timer.setVisibility(View.INVISIBLE);
				}

				// Drops the checkboxes built for a previous MR or IW question so they do not pile
				// up in the layout.
				predicateLayout.removeAllViews();
				predicateLayout.setVisibility(View.GONE);
				checkBoxContainer.setVisibility(View.GONE);
				choiceRow1.setVisibility(View.GONE);
				choiceButton1.setVisibility(View.GONE);
				choiceButton2.setVisibility(View.GONE);
				choiceButton3.setVisibility(View.GONE);
				choiceButton4.setVisibility(View.GONE);
				choiceButton1.setBackgroundResource(R.drawable.listback_2);
				choiceButton2.setBackgroundResource(R.drawable.listback_2);
				choiceButton3.setBackgroundResource(R.drawable.listback_2);
				choiceButton4.setBackgroundResource(R.drawable.listback_2);
				choiceButton1.setClickable(false);
				choiceButton2.setClickable(false);
				choiceButton3.setClickable(false);
				choiceButton4.setClickable(false);

				// Shown as position over total. Example: currentIndex 4 of 20 gives "5/20", and
				// the bar is set to 5 of 20.
				progressText.setText((currentIndex + 1) + "/" + questionCount);
				progressBar.setMax(questionCount);
				progressBar.setProgress(currentIndex + 1);

				questionType = questionTypes[currentIndex];
				if (questionType.equals("TF")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					// split takes a regex, and a bare $ is the end-of-input anchor, so it is
					// escaped to split on the literal character. Example: "True$False" gives
					// {"True","False"}.
					String[] prediTF = questionOptions[currentIndex].split("\\$");
					int length = prediTF.length;
					choiceButton1.setVisibility(View.VISIBLE);
					choiceButton2.setVisibility(View.VISIBLE);
					choiceRow1.setVisibility(View.VISIBLE);
					questionBodyLayout.setVisibility(View.VISIBLE);
					headerText.setText(questionTitles[currentIndex]);
					questionBodyText.setText(questionTexts[currentIndex]);
					choiceButton1.setText(prediTF[0]);
					choiceButton2.setText(prediTF[1]);
					// ans_pos holds the 1-based button the user tapped, "1" or "2" here. Any other
					// value marks no button as the user's pick.
					if (answerPositionLog[currentIndex].equals("1")) {
						choiceButton1.setBackgroundResource(R.drawable.iw_rong);
					} else if (answerPositionLog[currentIndex].equals("2")) {
						choiceButton2.setBackgroundResource(R.drawable.iw_rong);
					}
					String studentAnswerTF = correctAnswers[currentIndex];
					// The correct-answer drawable is applied after the wrong-pick drawable. When
					// the stored pick and the correct answer are the same button, that button ends
					// up marked right. Example: ans_pos "1" and a correct answer equal to button
					// 1's text leave button 1 with iw_right.
					if (studentAnswerTF.equalsIgnoreCase(choiceButton1.getText()
							.toString())) {
						choiceButton1.setBackgroundResource(R.drawable.iw_right);
					} else if (studentAnswerTF.equalsIgnoreCase(choiceButton2.getText()
							.toString())) {
						choiceButton2.setBackgroundResource(R.drawable.iw_right);
					}
				} else if (questionType.equals("MC")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					String[] prediMC = questionOptions[currentIndex].split("\\$");
					int length = prediMC.length;
					int optBLenth = questionTexts[currentIndex].length();
					// Only two or four options lay out buttons. Any other count leaves every
					// choice button hidden.
					if (length == 2) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						// The body row is hidden when the question text is empty, so an
						// options-only question takes no space.
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						}
						String studentAnswerMC = correctAnswers[currentIndex];
						if (studentAnswerMC.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (length == 4) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						headerText.setText(questionTitles[currentIndex]);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						choiceButton3.setText(prediMC[2]);
						choiceButton4.setText(prediMC[3]);
						// For four options ans_pos ranges from "1" to "4". The correct answer is
						// still drawn last, so it wins over the pick.
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("3")) {
							choiceButton3.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("4")) {
							choiceButton4.setBackgroundResource(R.drawable.iw_rong);
						}
						String studentAnswerMC = correctAnswers[currentIndex];
						if (studentAnswerMC.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton3
								.getText().toString())) {
							choiceButton3.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerMC.equalsIgnoreCase(choiceButton4
								.getText().toString())) {
							choiceButton4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (questionType.equals("MR")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);
					String[] mrChoices = questionTexts[currentIndex].split("\\$");
					int length = mrChoices.length;
					System.out.println("IW----Questions lenth----:" + length);
					headerText.setText(questionTitles[currentIndex]);
					// The array has room for 100 boxes, so a question with more than 100
					// $-separated choices would overflow it.
					mrCheckBoxes = new CheckBox[100];
					int[] selected = new int[length];
					for (answerIndex = 0; answerIndex < length; answerIndex++) {
						mrCheckBoxes[answerIndex] = new CheckBox(this);
						mrCheckBoxes[answerIndex].setText(" " + mrChoices[answerIndex]);
						mrCheckBoxes[answerIndex].setPadding(0, 8, 0, 8);
						mrCheckBoxes[answerIndex].setTag(answerIndex);
						mrCheckBoxes[answerIndex].setTextColor(Color.BLACK);
						mrCheckBoxes[answerIndex]
								.setBackgroundResource(R.drawable.defaulshape);
						mrCheckBoxes[answerIndex].setBackgroundColor(Color.TRANSPARENT);
						mrCheckBoxes[answerIndex]
								.setButtonDrawable(R.drawable.transparentshape);
						mrCheckBoxes[answerIndex].setChecked(false);
						mrCheckBoxes[answerIndex].setOnClickListener(this);
						predicateLayout.addView(mrCheckBoxes[answerIndex]);
					}
					// stored positions start with a leading comma
					String savedPositions = answerPositionLog[currentIndex].substring(1);
					// An empty remainder means no box was selected. Only the correct choices are
					// coloured, and the method returns before the per-selection pass.
					if (savedPositions.equals("")) {
						System.out.println("come to else");
						String[] answers = correctAnswers[currentIndex].split("\\$");
						int answerLength = answers.length;
						for (int i1 = 0; i1 < length; i1++) {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (mrChoices[i1].equals(answers[i2])) {
									mrCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									mrCheckBoxes[i1].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					// Example: a stored ",0,2" becomes "0,2", then {"0","2"}, which sets
					// selected[0]=0 and selected[2]=2 and leaves the rest at -1.
					String[] positions = savedPositions.split("\\,");
					int positionCount = positions.length;
					for (int i1 = 0; i1 < length; i1++) {
						selected[i1] = -1;
					}
					// Each stored position must parse as an int below length, or the array write
					// fails.
					for (int i1 = 0; i1 < positionCount; i1++) {
						selected[Integer.parseInt(positions[i1])] = Integer.parseInt(positions[i1]);
					}
					String[] answers = correctAnswers[currentIndex].split("\\$");
					int answerLength = answers.length;
					for (int i1 = 0; i1 < length; i1++) {
						System.out.println("i = " + i1);
						// A chosen box gets the correct colour if its text is one of the answers,
						// otherwise the wrong colour. An unchosen correct box also gets the
						// correct colour but keeps its default background.
						if (selected[i1] != -1) {
							boolean matched = false;
							for (int i3 = 0; i3 < answerLength; i3++) {
								if (mrChoices[selected[i1]].equals(answers[i3])) {
									mrCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									mrCheckBoxes[i1].setBackgroundResource(0);
									matched = true;
								}
							}
							if (!matched) {
								mrCheckBoxes[i1].setTextColor(Color.parseColor("#EC3C3C"));
								mrCheckBoxes[i1].setBackgroundResource(0);
							}
						} else {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (mrChoices[i1].equals(answers[i2])) {
									mrCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
								}
							}
						}
					}
					return;
				} else if (questionType.equals("FB")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					String[] predicateFB = questionOptions[currentIndex].split("\\$");
					int choiceCountFb = predicateFB.length;
					if (choiceCountFb == 2) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						String toyText = questionTexts[currentIndex];
						questionBodyLayout.setVisibility(View.VISIBLE);
						// String.replace is literal, so each $ in the text becomes a space without
						// regex escaping.
						String replaced = toyText.replace("$", " ");
						questionBodyText.setText(replaced);
						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						}
						String currantAnswer = correctAnswers[currentIndex];
						if (currantAnswer.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						}
					} else if (choiceCountFb == 4) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						String toyTextfb = questionTexts[currentIndex];
						questionBodyLayout.setVisibility(View.VISIBLE);
						String replaced = toyTextfb.replace("$", " ");
						questionBodyText.setText(replaced);
						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						choiceButton3.setText(predicateFB[2]);
						choiceButton4.setText(predicateFB[3]);
						if (answerPositionLog[currentIndex].equals("1")) {
							choiceButton1.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("2")) {
							choiceButton2.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("3")) {
							choiceButton3.setBackgroundResource(R.drawable.iw_rong);
						} else if (answerPositionLog[currentIndex].equals("4")) {
							choiceButton4.setBackgroundResource(R.drawable.iw_rong);
						}
						String currantAnswer = correctAnswers[currentIndex];
						if (currantAnswer.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton2
								.getText().toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton3
								.getText().toString())) {
							choiceButton3.setBackgroundResource(R.drawable.iw_right);
						} else if (currantAnswer.equalsIgnoreCase(choiceButton4
								.getText().toString())) {
							choiceButton4.setBackgroundResource(R.drawable.iw_right);
						}
					}
				} else if (questionType.equals("IW")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);
					String[] iwChoices = questionTexts[currentIndex].split("\\$");
					int length = iwChoices.length;
					System.out.println("IW----Questions lenth----:" + length);
					headerText.setText(questionTitles[currentIndex]);
					iwCheckBoxes = new CheckBox[100];
					int[] selected = new int[length];
					for (answerIndex = 0; answerIndex < length; answerIndex++) {
						iwCheckBoxes[answerIndex] = new CheckBox(this);
						iwCheckBoxes[answerIndex].setText(" " + iwChoices[answerIndex]);
						iwCheckBoxes[answerIndex].setPadding(0, 8, 0, 8);
						iwCheckBoxes[answerIndex].setTag(answerIndex);
						iwCheckBoxes[answerIndex].setTextColor(Color.BLACK);
						iwCheckBoxes[answerIndex]
								.setBackgroundResource(R.drawable.defaulshape);
						iwCheckBoxes[answerIndex].setBackgroundColor(Color.TRANSPARENT);
						iwCheckBoxes[answerIndex]
								.setButtonDrawable(R.drawable.transparentshape);
						iwCheckBoxes[answerIndex].setChecked(false);
						iwCheckBoxes[answerIndex].setOnClickListener(this);
						predicateLayout.addView(iwCheckBoxes[answerIndex]);
					}
					// stored positions start with a leading comma
					String savedPositions = answerPositionLog[currentIndex].substring(1);
					if (savedPositions.equals("")) {
						System.out.println("come to else");
						String[] answers = correctAnswers[currentIndex].split("\\$");
						int answerLength = answers.length;
						for (int i1 = 0; i1 < length; i1++) {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (iwChoices[i1].equals(answers[i2])) {
									iwCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									iwCheckBoxes[i1].setBackgroundResource(0);
								}
							}
						}
						return;
					}
					String[] positions = savedPositions.split("\\,");
					int positionCount = positions.length;
					for (int i1 = 0; i1 < length; i1++) {
						selected[i1] = -1;
					}
					for (int i1 = 0; i1 < positionCount; i1++) {
						selected[Integer.parseInt(positions[i1])] = Integer.parseInt(positions[i1]);
					}
					String[] answers = correctAnswers[currentIndex].split("\\$");
					int answerLength = answers.length;
					for (int i1 = 0; i1 < length; i1++) {
						System.out.println("i = " + i1);
						if (selected[i1] != -1) {
							boolean matched = false;
							for (int i3 = 0; i3 < answerLength; i3++) {
								if (iwChoices[selected[i1]].equals(answers[i3])) {
									iwCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
									iwCheckBoxes[i1].setBackgroundResource(0);
									matched = true;
								}
							}
							if (!matched) {
								iwCheckBoxes[i1].setTextColor(Color.parseColor("#EC3C3C"));
								iwCheckBoxes[i1].setBackgroundResource(0);
							}
						} else {
							for (int i2 = 0; i2 < answerLength; i2++) {
								if (iwChoices[i1].equals(answers[i2])) {
									iwCheckBoxes[i1].setTextColor(Color.parseColor("#5BDB6B"));
								}
							}
						}
					}
					return;
				} else if (questionType.equals("MF")) {
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					String[] TrueFalseAns = questionOptions[currentIndex].split("\\$");
					int countMF = TrueFalseAns.length;
					System.out.println("mf------" + countMF);
					String[] TrueFalse = questionTexts[currentIndex].split("\\$");
					headerText.setText(questionTitles[currentIndex]);
					matchHeaderFrame.setVisibility(View.VISIBLE);
					answerLabel.setText("Answer");
					questionLabel.setText("Question");
					matchFrame1.setVisibility(View.VISIBLE);
					matchFrame2.setVisibility(View.VISIBLE);
					matchFrame3.setVisibility(View.VISIBLE);
					matchFrame4.setVisibility(View.VISIBLE);
					matchFrame5.setVisibility(View.VISIBLE);
					matchFrame6.setVisibility(View.VISIBLE);
					matchQuestion1.setVisibility(View.VISIBLE);
					matchQuestion2.setVisibility(View.VISIBLE);
					matchQuestion3.setVisibility(View.VISIBLE);
					matchQuestion4.setVisibility(View.VISIBLE);
					optionButton1.setVisibility(View.GONE);
					optionButton2.setVisibility(View.GONE);
					optionButton3.setVisibility(View.GONE);
					optionButton4.setVisibility(View.GONE);
					answerBox1.setVisibility(View.VISIBLE);
					answerBox2.setVisibility(View.VISIBLE);
					answerBox3.setVisibility(View.VISIBLE);
					answerBox4.setVisibility(View.VISIBLE);
					answerBox1.setTag("");
					answerBox2.setTag("");
					answerBox3.setTag("");
					answerBox4.setTag("");
					answerBox1.setBackgroundResource(R.drawable.iw_click);
					answerBox2.setBackgroundResource(R.drawable.iw_click);
					answerBox3.setBackgroundResource(R.drawable.iw_click);
					answerBox4.setBackgroundResource(R.drawable.iw_click);
					matchQuestion1.setText(TrueFalse[0]);
					matchQuestion2.setText(TrueFalse[1]);
					matchQuestion3.setText(TrueFalse[2]);
					matchQuestion4.setText(TrueFalse[3]);
					// The saved MF answers are four $-separated parts in box order. Fewer than
					// four parts makes the index reads fail.
					String[] savedAnswers = answerPositionLog[currentIndex].split("\\$");
					answerBox1.setText("" + savedAnswers[0]);
					answerBox2.setText("" + savedAnswers[1]);
					answerBox3.setText("" + savedAnswers[2]);
					answerBox4.setText("" + savedAnswers[3]);
					// Each box counts as right when its text equals the matching question-column
					// entry, ignoring case.
					if (answerBox1.getText().toString().equalsIgnoreCase(TrueFalse[0])) {
						answerBox1.setBackgroundResource(R.drawable.iw_right);
					} else {
						answerBox1.setBackgroundResource(R.drawable.iw_rong);
					}
					if (answerBox2.getText().toString().equalsIgnoreCase(TrueFalse[1])) {
						answerBox2.setBackgroundResource(R.drawable.iw_right);
					} else {
						answerBox2.setBackgroundResource(R.drawable.iw_rong);
					}
					if (answerBox3.getText().toString().equalsIgnoreCase(TrueFalse[2])) {
						answerBox3.setBackgroundResource(R.drawable.iw_right);
					} else {
						answerBox3.setBackgroundResource(R.drawable.iw_rong);
					}
					if (answerBox4.getText().toString().equalsIgnoreCase(TrueFalse[3])) {
						answerBox4.setBackgroundResource(R.drawable.iw_right);
					} else {
						answerBox4.setBackgroundResource(R.drawable.iw_rong);
					}
					if (!answerBox1.getText().toString().equalsIgnoreCase(TrueFalse[0])
							|| !answerBox2.getText().toString().equalsIgnoreCase(TrueFalse[1])
							|| !answerBox3.getText().toString().equalsIgnoreCase(TrueFalse[2])
							|| !answerBox4.getText().toString().equalsIgnoreCase(TrueFalse[3])) {
						// When any box is off, the full option list is shown in order. Example:
						// options "a$b$c$d" give "1.a,2.b,3.c,4.d".
						fansText.setVisibility(View.VISIBLE);
						fansText.setText("1." + TrueFalseAns[0] + ",2." + TrueFalseAns[1] + ",3."
								+ TrueFalseAns[2] + ",4." + TrueFalseAns[3]);
					}
				} else if (questionType.equals("CO")) {
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					choiceRow1.setVisibility(View.GONE);
					choiceRow2.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					headerText.setText(questionTitles[currentIndex]);
					String[] COTList = questionTexts[currentIndex].split("\\$");
					coQuestionText1.setText(COTList[0]);
					coQuestionText2.setText(COTList[0]);
					coRow1.setVisibility(View.VISIBLE);
					coRow2.setVisibility(View.INVISIBLE);
					coRow3.setVisibility(View.INVISIBLE);
					coRow4.setVisibility(View.VISIBLE);
					answerBox5.setVisibility(View.GONE);
					answerBox6.setVisibility(View.GONE);
					// The number of $-separated correct answers decides whether one or two answer
					// boxes show.
					int coLen = correctAnswers[currentIndex].split("\\$").length;
					if (coLen == 1) {
						answerBox5.setVisibility(View.VISIBLE);
						answerBox5.setTag("");
						String[] saved = answerPositionLog[currentIndex].split("\\$");
						answerBox5.setText("" + saved[0]);
					} else if (coLen == 2) {
						answerBox5.setVisibility(View.VISIBLE);
						answerBox6.setVisibility(View.VISIBLE);
						answerBox5.setTag("");
						answerBox6.setTag("");
						// With two answers the saved text is read from coUserAnswers and needs two
						// $-separated parts.
						String[] saved = coUserAnswers[currentIndex].split("\\$");
						answerBox5.setText("" + saved[0]);
						answerBox6.setText("" + saved[1]);
					}
					String[] coAnswers = correctAnswers[currentIndex].split("\\$");
					if (coAnswers.length == 1) {
						if (answerBox5.getText().length() != 0) {
							// A filled box is locked so a stored answer cannot be edited during
							// replay. An empty one stays editable.
							answerBox5.setEnabled(false);
							answerBox5.setFocusable(false);
							for (int i1 = 0; i1 < coAnswers.length; i1++) {
								answerPositionLog[currentIndex] = answerBox5.getText().toString();
							}
						}
						if (answerBox5.getText().toString().equalsIgnoreCase(coAnswers[0])) {
							answerBox5.setBackgroundResource(R.drawable.iw_right);
						} else {
							answerBox5.setBackgroundResource(R.drawable.iw_rong);
						}
					}
					if (coAnswers.length == 2) {
						// Both boxes are locked only when both hold text.
						if (answerBox5.getText().length() != 0 && answerBox6.getText().length() != 0) {
							answerBox5.setEnabled(false);
							answerBox6.setEnabled(false);
							answerBox5.setFocusable(false);
							answerBox6.setFocusable(false);
						}
						if (answerBox5.getText().toString().equalsIgnoreCase(coAnswers[0])) {
							answerBox5.setBackgroundResource(R.drawable.iw_right);
						} else {
							answerBox5.setBackgroundResource(R.drawable.iw_rong);
						}
						if (answerBox6.getText().toString().equalsIgnoreCase(coAnswers[1])) {
							answerBox6.setBackgroundResource(R.drawable.iw_right);
						} else {
							answerBox6.setBackgroundResource(R.drawable.iw_rong);
						}
					}
				}
			}
			else{
				System.out.println("topic id ----:" + questionIds[currentIndex]);
				reviewMode = prefs.getInt("review1", 0);
				prefsEditor.commit();
				// Only the else branch reaches this point, so the attempt tests always hold. In
				// practice reviewMode 0 decides whether the row is written.
				if(attemptCounts[currentIndex] != 1 && attemptCounts[currentIndex] != 2 && reviewMode == 0)
				{
					database = dbHelper.getWritableDatabase();
					// Showing an unanswered question outside review stores 3. A later tap in the
					// click handlers overwrites it with 1 or 2, which is what moves the question
					// into the answered branch on the next visit.
					database.execSQL("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + questionUids[currentIndex] + "' ;");
					System.out
					.println("UPDATE questiontable SET ques_att='3'"
							+ "where uid='" + questionUids[currentIndex] + "' ;");
					//counter
					dataHelper.putInt(this,"indpra",dataHelper.getInt(this,"indpra"));
					if(dataHelper.getInt(this,"indpra") == 15)
					{
						dataHelper.putInt(this,"indpra",0);
					}

				}
				//timer
				if (practiceType.equals("Practice"))
					timer.setVisibility(View.INVISIBLE);
				else if (practiceType.equals("Test")) {
					reviewMode = prefs.getInt("review1", 0);
					prefsEditor.commit();
					if (reviewMode == 0) {
						timer.setVisibility(View.VISIBLE);
						// Same restart as in the answered branch. The offset base - now is minus
						// the elapsed time, so re-basing on a fresh now keeps the shown time.
						timerBase = timer.getBase()
								- SystemClock.elapsedRealtime();
						timer.stop();
						timer.setBase(SystemClock.elapsedRealtime() + timerBase);
						timer.start();
					} else
						timer.setVisibility(View.INVISIBLE);
				}
				System.out.println("atten----:" + attemptCounts[currentIndex]);

				// Same cleanup as in the answered branch. Each type below then sets the visibility
				// it needs.
				predicateLayout.removeAllViews();
				checkBoxContainer.setVisibility(View.VISIBLE);
				choiceButton1.setVisibility(View.GONE);
				choiceButton2.setVisibility(View.GONE);
				choiceButton3.setVisibility(View.GONE);
				choiceButton4.setVisibility(View.GONE);
				choiceButton1.setBackgroundResource(R.drawable.listback_2);
				choiceButton2.setBackgroundResource(R.drawable.listback_2);
				choiceButton3.setBackgroundResource(R.drawable.listback_2);
				choiceButton4.setBackgroundResource(R.drawable.listback_2);
				choiceButton1.setClickable(true);
				choiceButton2.setClickable(true);
				choiceButton3.setClickable(true);
				choiceButton4.setClickable(true);

				progressText.setText((currentIndex + 1) + "/" + questionCount);
				progressBar.setMax(questionCount);
				progressBar.setProgress(currentIndex + 1);

				questionType = questionTypes[currentIndex];
				if (questionType.equals("TF")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					String[] prediTF = questionOptions[currentIndex].split("\\$");
					int length = prediTF.length;
					choiceButton1.setVisibility(View.VISIBLE);
					choiceButton2.setVisibility(View.VISIBLE);
					choiceRow1.setVisibility(View.VISIBLE);
					questionBodyLayout.setVisibility(View.VISIBLE);
					headerText.setText(questionTitles[currentIndex]);
					questionBodyText.setText(questionTexts[currentIndex]);
					choiceButton1.setText(prediTF[0]);
					choiceButton2.setText(prediTF[1]);
					// In review mode the correct option is marked before any tap, and taps below
					// skip the grading.
					if (reviewMode != 0) {
						String studentAnswerTF = correctAnswers[currentIndex];
						if (studentAnswerTF.equalsIgnoreCase(choiceButton2.getText()
								.toString())) {
							choiceButton2.setBackgroundResource(R.drawable.iw_right);
						} else if (studentAnswerTF.equalsIgnoreCase(choiceButton1.getText()
								.toString())) {
							choiceButton1.setBackgroundResource(R.drawable.iw_right);
						}
					}
					choiceButton1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// review1 is read again on each tap, so the mode in force at click
							// time decides whether the tap is graded.
							reviewMode = prefs.getInt("review1", 0);
							prefsEditor.commit();
								// Locks all choices and both nav buttons at once so a second tap
								// or a nav jump cannot grade the question twice before the delayed
								// advance.
								if (reviewMode == 0) {
									choiceButton1.setClickable(false);
									choiceButton2.setClickable(false);
								String selectedAnswerTF = correctAnswers[currentIndex];
								nextButton.setClickable(false);
								previousButton.setClickable(false);
								if (selectedAnswerTF.equalsIgnoreCase(choiceButton1
										.getText().toString())) {
									choiceButton1.setBackgroundResource(R.drawable.iw_right);
									// Looper.myLooper() on a click callback is the main looper, so
									// the advance runs on the UI thread.
									Handler mHandler = new Handler(
											Looper.myLooper());
									// The 1500 ms delay keeps the right and wrong highlights on
									// screen before the next question replaces them. The nav
									// buttons stay locked until then.
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									// This write runs right away, before the posted runnable
									// fires, so currentIndex still points at the question just
									// answered. The runnable moves to the next question 1.5 s
									// later. Any write placed inside the runnable after
									// currentIndex++ would land on the next question's row.
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								} else {
									choiceButton1.setBackgroundResource(R.drawable.iw_rong);
									if (selectedAnswerTF.equalsIgnoreCase(choiceButton2
											.getText().toString())) {
										choiceButton2.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								}
								database = dbHelper.getWritableDatabase();
								database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
						}

									// This block sits outside the reviewMode check, so a
									// testreview row is inserted on every tap, in review mode too.
									// clickid is the tapped button's 1-based position. count is
									// copied from the "recount" preference.
									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

						}
					});

					choiceButton2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							reviewMode = prefs.getInt("review1", 0);
							prefsEditor.commit();
								if (reviewMode == 0) {
									choiceButton1.setClickable(false);
									choiceButton2.setClickable(false);
								String selectedAnswerTF = correctAnswers[currentIndex];
								nextButton.setClickable(false);
								previousButton.setClickable(false);
								if (selectedAnswerTF.equalsIgnoreCase(choiceButton2
										.getText().toString())) {
									choiceButton2.setBackgroundResource(R.drawable.iw_right);
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								} else {
									choiceButton2.setBackgroundResource(R.drawable.iw_rong);
									if (selectedAnswerTF.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
									}
									Handler mHandler = new Handler(
											Looper.myLooper());
									mHandler.postDelayed(new Runnable() {
										public void run() {
											currentIndex++;
											showQuestion();
										}
									}, 1500);
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
											+ questionUids[currentIndex]
											+ "' ;");
								}
								database = dbHelper.getWritableDatabase();
								database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
						}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

						}
					});
				}

				else if (questionType.equals("MC")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					String[] prediMC = questionOptions[currentIndex].split("\\$");
					int length = prediMC.length;
					int optBLenth = questionTexts[currentIndex].length();
					checkBoxContainer.setVisibility(View.GONE);

					if (length == 2) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						headerText.setText(questionTitles[currentIndex]);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						if (reviewMode != 0) {
							String studentAnswerMC = correctAnswers[currentIndex];
							if (studentAnswerMC.equalsIgnoreCase(choiceButton2.getText()
									.toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choiceButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						choiceButton2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										nextButton.setClickable(false);
										previousButton.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton2
											.getText().toString())) {
										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});

					} else if (length == 4) {
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						if (optBLenth > 0)
							questionBodyLayout.setVisibility(View.VISIBLE);
						else
							questionBodyLayout.setVisibility(View.GONE);
						headerText.setText(questionTitles[currentIndex]);
						questionBodyText.setText(questionTexts[currentIndex]);
						choiceButton1.setText(prediMC[0]);
						choiceButton2.setText(prediMC[1]);
						choiceButton3.setText(prediMC[2]);
						choiceButton4.setText(prediMC[3]);
						if (reviewMode != 0) {
							String studentAnswerMC = correctAnswers[currentIndex];
							if (studentAnswerMC.equalsIgnoreCase(choiceButton2.getText()
									.toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton3
									.getText().toString())) {
								choiceButton3.setBackgroundResource(R.drawable.iw_right);
							} else if (studentAnswerMC.equalsIgnoreCase(choiceButton4
									.getText().toString())) {
								choiceButton4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choiceButton1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];

									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {
										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						choiceButton2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton2
											.getText().toString())) {

										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {

										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});

						choiceButton3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton3
											.getText().toString())) {

										choiceButton3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {

										choiceButton3.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 3);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						choiceButton4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String selectedAnswerMC = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (selectedAnswerMC.equalsIgnoreCase(choiceButton4
											.getText().toString())) {
										choiceButton4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");

									} else {
										choiceButton4.setBackgroundResource(R.drawable.iw_rong);
										if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (selectedAnswerMC
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionUids[currentIndex]
										     + "';");

									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 4);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
					}

				}

				else if (questionType.equals("MR")) {

					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);

					choiceTexts = questionTexts[currentIndex].split("\\$");
					choiceCount = choiceTexts.length;

					System.out.println("IW----Questions lenth----:"
							+ choiceCount);
					choices = correctAnswers[currentIndex].split("\\$");
					choiceCount2 = choices.length;

					System.out.println("IW Ans Le-----" + choiceCount2);
					headerText.setText(questionTitles[currentIndex]);
					// The countdown starts only in live mode and only if none is running. Taps on
					// the boxes restart it.
					if (!(reviewMode != 0)) {
						if (timerRunning == false) {
							startTimer();
							waterWaveProgress.setVisibility(View.VISIBLE);
						}
					}
					// questionMode is 1 while an MR question is live and 2 for IW. showQuestion
					// resets it to 0 for every other type.
					questionMode = 1;
					// Capacity is 100 boxes. Only the first choiceCount slots are filled.
					mrCheckBoxes = new CheckBox[100];

					// choiceMapping holds -1 for an unselected choice and the choice's own index
					// once it is selected. It has exactly choiceCount entries, one for each box.
					choiceMapping = new int[choiceCount];
					for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
						final int index = answerIndex;
						choiceMapping[index] = -1;
						mrCheckBoxes[index] = new CheckBox(this);
						mrCheckBoxes[index]
								.setText(new StringBuilder(" ")
										.append(choiceTexts[index]).toString());
						mrCheckBoxes[index].setPadding(0, 8, 0, 8);
						mrCheckBoxes[index].setTag(index);
						mrCheckBoxes[index].setTextColor(Color.BLACK);
						mrCheckBoxes[index]
								.setBackgroundResource(R.drawable.defaulshape);
						mrCheckBoxes[index].setBackgroundColor(Color.TRANSPARENT);
						mrCheckBoxes[index]
								.setButtonDrawable(R.drawable.transparentshape);
						mrCheckBoxes[index].setChecked(false);
						mrCheckBoxes[index].setOnClickListener(this);
						predicateLayout.addView(mrCheckBoxes[index]);

						// The id string is cleared while the boxes are built, so it starts empty
						// before the first tap. Taps append ",index", so the stored form always
						// begins with a comma.
						mrSelectedIds = "";
						reviewMode = prefs.getInt("review1", 0);
						prefsEditor.commit();
						if (reviewMode == 0) {
							// In live mode this listener replaces the activity listener set just
							// above. In review mode the activity stays the box's listener and the
							// boxes only show the correct answers.
							mrCheckBoxes[index]
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											// Every tap cancels any running countdown and starts a
											// fresh one, so the countdown measures time since the
											// last selection.
											if (timerRunning == true) {

												countDownTimer.cancel();
												timerRunning = false;
											}
											if (!(timerRunning == true)) {
												// restart the timer on every selection
												startTimer();
												waterWaveProgress
														.setVisibility(View.VISIBLE);
											}

											int i1 = ((Integer) v.getTag())
													.intValue();

											// Choices toggle. The first tap records the index and
											// highlights the box, and a second tap clears the
											// highlight and the mapping.
											if (choiceMapping[i1] == -1) {
												mrSelectedCount++;
												System.out.println("cnt----"
														+ mrSelectedCount);
												mrSelectedIds = (new StringBuilder(
														String.valueOf(mrSelectedIds)))
														.append(",").append(i1)
														.toString();

												choiceMapping[i1] = i1;
												mrCheckBoxes[((Integer) v.getTag())
														.intValue()]
														.setBackgroundResource(R.drawable.iw_click);
												// Checking starts once the number of selected boxes
												// equals the number of correct answers. Example:
												// five choices with answers "a$b" lock after the
												// second selection. Selecting fewer never triggers
												// the check.
												if (mrSelectedCount == choiceCount2) {
													for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
														mrCheckBoxes[answerIndex]
																.setEnabled(false);
													}
													nextButton
															.setClickable(false);
													previousButton.setClickable(false);

													// The count is reset before the check, and the
													// countdown is stopped so it cannot run on into the
													// answer review.
													mrSelectedCount = 0;

													waterWaveProgress
															.setVisibility(View.GONE);
													countDownTimer.cancel();
													timerRunning = false;

													// checkMrAnswers runs only after every box is
													// disabled and the nav buttons are locked. A further
													// tap cannot change the selection during the check.
													checkMrAnswers();

												}

											} else {
												mrCheckBoxes[((Integer) v.getTag())
														.intValue()]
														.setBackgroundResource(R.drawable.transparentshape);
												mrSelectedCount--;
												choiceMapping[i1] = -1;
											}
										}
									});
						} else {

							// In review mode this loop runs once for each box as it is built.
							// Boxes with a higher index are not built yet, but their mapping is
							// still Java's default 0, not -1, so the test skips them and no null
							// box is touched. On the last pass every mapping is -1, so every
							// choice whose text appears among the answers gets the correct-answer
							// colour.
							for (int i1 = 0; i1 < choiceCount; i1++) {
								if (choiceMapping[i1] == -1) {

									for (int j = 0; j < choiceCount2; j++) {
										if (choiceTexts[i1].equals(choices[j])) {
											mrCheckBoxes[i1]
													.setTextColor(Color
															.parseColor("#5BDB6B"));

										}
									}
								}
							}
						}

					}

				} else if (questionType.equals("FB")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					questionBodyLayout.setVisibility(View.VISIBLE);
					String[] predicateFB = questionOptions[currentIndex].split("\\$");
					int choiceCountFb = predicateFB.length;
					if (choiceCountFb == 2) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);
						String toyText = questionTexts[currentIndex];
						String dollar = "$";
						String replace = " ";
						if (toyText.indexOf(dollar) >= 0) {
							// Literal replace of every $ with a space. Example: "He $ to school"
							// is shown as "He   to school".
							toyText = toyText.replace(dollar, replace);
						}
						questionBodyText.setText(toyText);

						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						if (reviewMode != 0) {
							String selectedAnswerFB = correctAnswers[currentIndex];
							if (selectedAnswerFB.equalsIgnoreCase(choiceButton2
									.getText().toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (selectedAnswerFB.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choiceButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										nextButton.setClickable(false);
										previousButton.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									if (currantAnswer.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
						choiceButton2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										nextButton.setClickable(false);
										previousButton.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									if (currantAnswer.equalsIgnoreCase(choiceButton2
											.getText().toString())) {

										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {
										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										}
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
					} else if (choiceCountFb == 4) {
						choiceButton1.setVisibility(View.VISIBLE);
						choiceButton2.setVisibility(View.VISIBLE);
						choiceButton3.setVisibility(View.VISIBLE);
						choiceButton4.setVisibility(View.VISIBLE);
						choiceRow1.setVisibility(View.VISIBLE);
						choiceRow2.setVisibility(View.VISIBLE);
						questionBodyLayout.setVisibility(View.VISIBLE);
						headerText.setText(questionTitles[currentIndex]);

						String toyTextfb = questionTexts[currentIndex];
						String dollar = "$";
						String replace = " ";
						if (toyTextfb.indexOf(dollar) >= 0) {
							toyTextfb = toyTextfb.replace(dollar, replace);
						}
						questionBodyText.setText(toyTextfb);

						choiceButton1.setText(predicateFB[0]);
						choiceButton2.setText(predicateFB[1]);
						choiceButton3.setText(predicateFB[2]);
						choiceButton4.setText(predicateFB[3]);
						if (reviewMode != 0) {
							String currantAnswer = correctAnswers[currentIndex];
							if (currantAnswer.equalsIgnoreCase(choiceButton2.getText()
									.toString())) {
								choiceButton2.setBackgroundResource(R.drawable.iw_right);
							} else if (currantAnswer.equalsIgnoreCase(choiceButton1
									.getText().toString())) {
								choiceButton1.setBackgroundResource(R.drawable.iw_right);
							} else if (currantAnswer.equalsIgnoreCase(choiceButton3
									.getText().toString())) {
								choiceButton3.setBackgroundResource(R.drawable.iw_right);
							} else if (currantAnswer.equalsIgnoreCase(choiceButton4
									.getText().toString())) {
								choiceButton4.setBackgroundResource(R.drawable.iw_right);
							}
						}

						choiceButton1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton1
											.getText().toString())) {
										choiceButton1.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton1.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='1' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 1);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();

							}
						});
						choiceButton2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton2
											.getText().toString())) {
										choiceButton2.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton2.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='2' where uid='" + questionUids[currentIndex]
										     + "';");
									}
									
									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 2);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
									
							}
						});
						

						choiceButton3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton3
											.getText().toString())) {
										choiceButton3.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton3.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton4.getText()
														.toString())) {
											choiceButton4.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='3' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 3);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});

						choiceButton4.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								reviewMode = prefs.getInt("review1", 0);
								prefsEditor.commit();
									if (reviewMode == 0) {
										choiceButton1.setClickable(false);
										choiceButton2.setClickable(false);
										choiceButton3.setClickable(false);
										choiceButton4.setClickable(false);
									String currantAnswer = correctAnswers[currentIndex];
									nextButton.setClickable(false);
									previousButton.setClickable(false);
									if (currantAnswer.equalsIgnoreCase(choiceButton4
											.getText().toString())) {
										choiceButton4.setBackgroundResource(R.drawable.iw_right);
										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='1' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									} else {

										choiceButton4.setBackgroundResource(R.drawable.iw_rong);
										if (currantAnswer
												.equalsIgnoreCase(choiceButton1.getText()
														.toString())) {
											choiceButton1.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton2.getText()
														.toString())) {
											choiceButton2.setBackgroundResource(R.drawable.iw_right);
										} else if (currantAnswer
												.equalsIgnoreCase(choiceButton3.getText()
														.toString())) {
											choiceButton3.setBackgroundResource(R.drawable.iw_right);
										}

										Handler mHandler = new Handler(
												Looper.myLooper());
										mHandler.postDelayed(new Runnable() {
											public void run() {
												currentIndex++;
												showQuestion();
											}
										}, 1500);
										database = dbHelper.getWritableDatabase();
										database.execSQL("UPDATE questiontable SET ques_att='2' where uid='"
												+ questionUids[currentIndex]
												+ "' ;");
									}
									database = dbHelper.getWritableDatabase();
									database.execSQL("UPDATE questiontable SET ans_pos='4' where uid='" + questionUids[currentIndex]
										     + "';");
									}

									int count =prefs.getInt("recount",0);
									database = dbHelper.getWritableDatabase();
									ContentValues values = new ContentValues();
									values.put("uid", questionUids[currentIndex]);
									values.put("clickid", 4);
									values.put("date", currentDate);
									values.put("count", count);
									values.put("testtype", "Random");
									values.put("title", "Random Test");
									database.insert("testreview", null, values);	
									System.out.println(questionUids[currentIndex]+"--"+currentDate+"--"+count);
									System.out.println("Data added to testreview table");
									database.close();
							}
						});
					}

				} else if (questionType.equals("IW")) {
					matchHeaderFrame.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.VISIBLE);
					checkBoxContainer.setVisibility(View.VISIBLE);

					choiceTexts = questionTexts[currentIndex].split("\\$");
					choiceCount = choiceTexts.length;
					System.out.println("IW----Questions lenth----:"
							+ choiceCount);
					choices = correctAnswers[currentIndex].split("\\$");
					choiceCount2 = choices.length;
					System.out.println("IW Ans Le-----" + choiceCount2);
					headerText.setText(questionTitles[currentIndex]);
					// As for MR, the countdown starts only in live mode when none is already
					// running.
					if (!(reviewMode != 0)) {
						if (timerRunning == false) {
							startTimer();
							waterWaveProgress.setVisibility(View.VISIBLE);
						}
					}
					// Marks an IW question as live. It is reset to 0 at the start of the next
					// showQuestion.
					questionMode = 2;
					iwCheckBoxes = new CheckBox[100];
					choiceMapping = new int[choiceCount];
					for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
						final int index1 = answerIndex;
						choiceMapping[index1] = -1;
						iwCheckBoxes[index1] = new CheckBox(this);
						iwCheckBoxes[index1].setText(new StringBuilder(" ")
								.append(choiceTexts[index1]).toString());
						iwCheckBoxes[index1].setPadding(0, 8, 0, 8);
						iwCheckBoxes[index1].setTag(index1);
						iwCheckBoxes[index1].setTextColor(Color.BLACK);
						iwCheckBoxes[index1]
								.setBackgroundResource(R.drawable.defaulshape);
						iwCheckBoxes[index1]
								.setBackgroundColor(Color.TRANSPARENT);
						iwCheckBoxes[index1]
								.setButtonDrawable(R.drawable.transparentshape);
						iwCheckBoxes[index1].setChecked(false);
						iwCheckBoxes[index1].setOnClickListener(this);
						predicateLayout.addView(iwCheckBoxes[index1]);

						// Cleared before any tap can occur, so each IW question starts with an
						// empty selection string.
						iwSelectedIds = "";
						reviewMode = prefs.getInt("review1", 0);
						prefsEditor.commit();
						if (reviewMode == 0) {
							iwCheckBoxes[index1]
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (timerRunning == true) {

												countDownTimer.cancel();
												timerRunning = false;
											}
											if (!(timerRunning == true)) {
												// restart the timer on every selection
												startTimer();
												waterWaveProgress
														.setVisibility(View.VISIBLE);
											}
											int i2 = ((Integer) v.getTag())
													.intValue();

											if (choiceMapping[i2] == -1) {
												iwSelectedCount++;

												// Appends ",index" for each selection. Example:
												// picking boxes 1 then 3 gives ",1,3", which is the
												// leading-comma form the answered branch strips with
												// substring(1).
												iwSelectedIds += ","
														+ i2;
												System.out.println("iw stored----"+iwSelectedIds);
												choiceMapping[i2] = i2;

												iwCheckBoxes[((Integer) v.getTag())
														.intValue()]
														.setBackgroundResource(R.drawable.iw_click);
												// Same rule as MR. The check starts when selections
												// equal the number of $-separated correct answers.
												if (iwSelectedCount == choiceCount2) {

													for (answerIndex = 0; answerIndex < choiceCount; answerIndex++) {
														iwCheckBoxes[answerIndex]
																.setEnabled(false);
													}
													nextButton
															.setClickable(false);
													previousButton.setClickable(false);

													iwSelectedCount = 0;
													waterWaveProgress
															.setVisibility(View.GONE);
													countDownTimer.cancel();
													timerRunning = false;
													// checkIwAnswers runs with the boxes disabled, the
													// nav buttons locked and the countdown cancelled.
													checkIwAnswers();

												}

											} else {

												iwCheckBoxes[((Integer) v.getTag())
														.intValue()]
														.setBackgroundResource(R.drawable.transparentshape);
												iwSelectedCount--;
												choiceMapping[i2] = -1;
											}
										}
									});
						} else {
							// Same pass as the MR review loop. Unbuilt boxes still hold Java's
							// default mapping of 0, so only built boxes are coloured. The final
							// pass covers all of them.
							for (int i2 = 0; i2 < choiceCount; i2++) {
								System.out.println("i = " + i2);
								if (choiceMapping[i2] == -1) {

									for (int j = 0; j < choiceCount2; j++) {
										String Quest1 = choiceTexts[i2];
										String chooses1 = choices[j];
										if (Quest1.equals(chooses1)) {
											iwCheckBoxes[i2]
													.setTextColor(Color
															.parseColor("#5BDB6B"));

										}
									}
								}
							}
						}

					}
				} else if (questionType.equals("MF")) {
					coRow1.setVisibility(View.GONE);
					coRow2.setVisibility(View.GONE);
					coRow3.setVisibility(View.GONE);
					coRow4.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					choiceRow1.setVisibility(View.GONE);
					choiceRow2.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					// MF needs four $-separated options and four question texts. Fewer parts makes
					// the index reads below fail.
					String[] TrueFalseAns = questionOptions[currentIndex].split("\\$");
					int countMF = TrueFalseAns.length;
					System.out.println("mf------" + countMF);
					String[] TrueFalse = questionTexts[currentIndex].split("\\$");
					int queLen = TrueFalse.length;
					headerText.setText(questionTitles[currentIndex]);
					matchHeaderFrame.setVisibility(View.VISIBLE);
					answerLabel.setText("Answer");
					questionLabel.setText("Question");
					matchFrame1.setVisibility(View.VISIBLE);
					matchFrame2.setVisibility(View.VISIBLE);
					matchFrame3.setVisibility(View.VISIBLE);
					matchFrame4.setVisibility(View.VISIBLE);
					matchFrame5.setVisibility(View.VISIBLE);
					matchFrame6.setVisibility(View.VISIBLE);

					matchQuestion1.setVisibility(View.VISIBLE);
					matchQuestion2.setVisibility(View.VISIBLE);
					matchQuestion3.setVisibility(View.VISIBLE);
					matchQuestion4.setVisibility(View.VISIBLE);
					optionButton1.setVisibility(View.VISIBLE);
					optionButton2.setVisibility(View.VISIBLE);
					optionButton3.setVisibility(View.VISIBLE);
					optionButton4.setVisibility(View.VISIBLE);
					answerBox1.setVisibility(View.VISIBLE);
					answerBox2.setVisibility(View.VISIBLE);
					answerBox3.setVisibility(View.VISIBLE);
					answerBox4.setVisibility(View.VISIBLE);
					fansText.setVisibility(View.GONE);

					// Clears text and tags left in the shared answer boxes by the previous MF
					// question.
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
					matchQuestion1.setText(TrueFalse[0]);
					matchQuestion2.setText(TrueFalse[1]);
					matchQuestion3.setText(TrueFalse[2]);
					matchQuestion4.setText(TrueFalse[3]);
					optionButton1.setText(TrueFalseAns[0]);
					optionButton2.setText(TrueFalseAns[1]);
					optionButton3.setText(TrueFalseAns[2]);
					optionButton4.setText(TrueFalseAns[3]);
				}

				else if (questionType.equals("CO")) {
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);

					choiceRow1.setVisibility(View.GONE);
					choiceRow2.setVisibility(View.GONE);
					questionBodyLayout.setVisibility(View.GONE);
					matchFrame1.setVisibility(View.GONE);
					matchFrame2.setVisibility(View.GONE);
					matchFrame3.setVisibility(View.GONE);
					matchFrame4.setVisibility(View.GONE);
					matchFrame5.setVisibility(View.GONE);
					matchFrame6.setVisibility(View.GONE);
					predicateLayout.setVisibility(View.GONE);
					checkBoxContainer.setVisibility(View.GONE);
					coOptionButton1.setVisibility(View.GONE);
					coOptionButton2.setVisibility(View.GONE);
					coOptionButton3.setVisibility(View.GONE);
					coOptionButton4.setVisibility(View.GONE);
					coOptionButton5.setVisibility(View.GONE);
					coOptionButton6.setVisibility(View.GONE);
					headerText.setText(questionTitles[currentIndex]);
					// CO needs at least two $-separated texts, one for each question line.
					String[] COTList = questionTexts[currentIndex].split("\\$");
					coQuestionText1.setText(COTList[0]);
					coQuestionText2.setText(COTList[1]);
					String[] coLists = questionOptions[currentIndex].split("\\$");
					int coListLen = coLists.length;

					// Three options fill rows 1 and 2. Row 3 is INVISIBLE rather than GONE so row
					// 4 keeps its position. Only three or six options are laid out.
					if (coListLen == 3) {
						coRow1.setVisibility(View.VISIBLE);
						coRow2.setVisibility(View.VISIBLE);
						coRow3.setVisibility(View.INVISIBLE);
						coRow4.setVisibility(View.VISIBLE);
						answerBox5.setVisibility(View.GONE);
						answerBox6.setVisibility(View.GONE);
						// One correct answer shows a single answer box and two show both. Other
						// counts leave both hidden.
						int co3len = correctAnswers[currentIndex].split("\\$").length;
						if (co3len == 1) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox5.setTag("");
							// The answer box is made non-focusable so the keyboard cannot type
							// into it here.
							answerBox5.setFocusable(false);

						} else if (co3len == 2) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox6.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox6.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox6.setText("");
							answerBox5.setTag("");
							answerBox6.setTag("");
							answerBox5.setFocusable(false);
							answerBox6.setFocusable(false);
						}
						coOptionButton1.setVisibility(View.VISIBLE);
						coOptionButton2.setVisibility(View.VISIBLE);
						coOptionButton3.setVisibility(View.VISIBLE);
						coOptionButton1.setText("");
						coOptionButton2.setText("");
						coOptionButton3.setText("");
						coOptionButton1.setText(coLists[0]);
						coOptionButton2.setText(coLists[1]);
						coOptionButton3.setText(coLists[2]);

					} else if (coListLen == 6) {
						coRow1.setVisibility(View.VISIBLE);
						coRow2.setVisibility(View.VISIBLE);
						coRow3.setVisibility(View.VISIBLE);
						coRow4.setVisibility(View.VISIBLE);
						answerBox5.setVisibility(View.GONE);
						answerBox6.setVisibility(View.GONE);
						int co6len = correctAnswers[currentIndex].split("\\$").length;
						if (co6len == 1) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox5.setTag("");
							answerBox5.setFocusable(false);

						} else if (co6len == 2) {
							answerBox5.setVisibility(View.VISIBLE);
							answerBox6.setVisibility(View.VISIBLE);
							answerBox5.setBackgroundResource(R.drawable.iw_click);
							answerBox6.setBackgroundResource(R.drawable.iw_click);
							answerBox5.setText("");
							answerBox6.setText("");
							answerBox5.setTag("");
							answerBox6.setTag("");
							answerBox5.setFocusable(false);
							answerBox6.setFocusable(false);
						}
						coOptionButton1.setVisibility(View.VISIBLE);
						coOptionButton2.setVisibility(View.VISIBLE);
						coOptionButton3.setVisibility(View.VISIBLE);
						coOptionButton4.setVisibility(View.VISIBLE);
						coOptionButton5.setVisibility(View.VISIBLE);
						coOptionButton6.setVisibility(View.VISIBLE);
						coOptionButton1.setText("");
						coOptionButton2.setText("");
						coOptionButton3.setText("");
						coOptionButton4.setText("");
						coOptionButton5.setText("");
						coOptionButton6.setText("");
						coOptionButton1.setText(coLists[0]);
						coOptionButton2.setText(coLists[1]);
						coOptionButton3.setText(coLists[2]);
						coOptionButton4.setText(coLists[3]);
						coOptionButton5.setText(coLists[4]);
						coOptionButton6.setText(coLists[5]);

					}

				}

			}

		}

	}

}
