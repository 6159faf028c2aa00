/*
 * Runs a timed abbreviation quiz. It draws question SNO ids from the abbrevation table, either at
 * random from the chosen categories (mode 1) or from daily-test rows not yet flagged (mode 2), and
 * shows them in a ViewPager2 whose adapter builds one QuizFragment2 per position. The id and
 * result lists are public static fields that onCreate empties at the start of each run. The back
 * key, the toolbar arrow and the finish button all end the same way: they store the current page
 * index under "notAttempted", stop the chronometer and open QuizFinishActivity with its base. The
 * pager's scroll callback keeps the page counter and the previous, next and finish buttons in
 * step.
 */
package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import database.AbbreviationDbHelper;
import app.settings.SettingsActivity;
import app.prefs.PreferenceHelper;
import app.quiz.QuizFragment2;

import java.util.ArrayList;

public class QuizQuestionsActivity extends AppCompatActivity {
    /**
     * Static so it can be reached without this instance; it stays invisible until the last page,
     * or the only page, is shown.
     */
    public static TextView finishButton;
    public static ViewPager2 pager;
    /**
     * Holds the SNO values in the order the query returned them; onCreate replaces and clears it
     * on every run, so ids from an earlier quiz never carry over.
     */
    public static ArrayList<String> questionIds = new ArrayList();
    /**
     * This list and the four below it are only cleared in this class; nothing here adds to them.
     */
    public static ArrayList<String> attemptedIds = new ArrayList();
    public static ArrayList<String> skippedIds = new ArrayList();
    public static ArrayList<String> correctIds = new ArrayList();
    public static ArrayList<String> wrongIds = new ArrayList();
    public static ArrayList<String> reviewIds = new ArrayList();
    TextView quizTitleText;
    TextView pageCounter;
    Chronometer timer;
    ArrayList<String> selectedCategories;
    private QuizPagerAdapter pagerAdapter;
    Button previousButton;
    Button nextButton;
    /**
     * Number of rows the query actually returned, which can be fewer than the requested total. It
     * sets the adapter's item count, the counter's denominator and the accepted range in the jump
     * dialog.
     */
    int questionCount;
    String totalQuestions;
    AbbreviationDbHelper database;
    Typeface iconTypeface;
    LinearLayout adsLayout;
    TextView goButton;
    /**
     * Read from the "setFlagCode" extra, defaulting to 0. For any value other than 1 or 2 no ids
     * are loaded, questionCount stays 0 and the pager has no pages.
     */
    int quizMode;

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.setContentView(R.layout.abb_prac_review_dialog);
        TextView titletext = dialog.findViewById(R.id.txt_title);
        TextView exc = dialog.findViewById(R.id.exclamation);
        exc.setTypeface(iconTypeface);
        titletext.setText("Are you sure want to exit?");
        Button yesButton = dialog.findViewById(R.id.yes);
        yesButton.setText("Yes");
        Button noButton = dialog.findViewById(R.id.no);
        noButton.setText("No");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the zero-based current item as text; on page 4 of 10 this saves "3".
                SettingsActivity.setPref("notAttempted", String.valueOf(pager.getCurrentItem()), QuizQuestionsActivity.this);
                timer.stop();
                // getBase is the elapsedRealtime value the chronometer counts from, so the finish
                // screen gets a start point rather than an elapsed duration.
                String base = String.valueOf(timer.getBase());
                Intent finishIntent = new Intent(QuizQuestionsActivity.this, QuizFinishActivity.class);
                finishIntent.putExtra("base", base);
                startActivity(finishIntent);
                // finish() takes the quiz off the back stack, so returning from the finish screen
                // does not reopen it.
                finish();
                dialog.dismiss();

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_viewpager);
        database = new AbbreviationDbHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        timer = findViewById(R.id.current_time);
        // The timer starts here, before the database queries below, so the loading time is counted
        // in the quiz time.
        timer.start();
        getSupportActionBar().hide();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // The toolbar arrow repeats the back-key dialog and its exit sequence step for step.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Dialog dialog = new Dialog(QuizQuestionsActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                dialog.setContentView(R.layout.abb_prac_review_dialog);
                TextView titletext = dialog.findViewById(R.id.txt_title);
                TextView exc = dialog.findViewById(R.id.exclamation);
                exc.setTypeface(iconTypeface);
                titletext.setText("Are you sure want to exit?");
                Button yesButton = dialog.findViewById(R.id.yes);
                yesButton.setText("Yes");
                Button noButton = dialog.findViewById(R.id.no);
                noButton.setText("No");
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SettingsActivity.setPref("notAttempted", String.valueOf(pager.getCurrentItem()), QuizQuestionsActivity.this);
                        timer.stop();
                        String base = String.valueOf(timer.getBase());
                        Intent finishIntent = new Intent(QuizQuestionsActivity.this, QuizFinishActivity.class);
                        finishIntent.putExtra("base", base);
                        startActivity(finishIntent);
                        finish();

                        dialog.dismiss();
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        quizMode = getIntent().getIntExtra("setFlagCode", 0);
        quizTitleText = findViewById(R.id.quiz_pager_tool_text);
        quizTitleText.setText("QUIZ");
        pager = findViewById(R.id.pager);
        previousButton = findViewById(R.id.previous_btn);
        nextButton = findViewById(R.id.next_btn);
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        previousButton.setTypeface(iconTypeface);
        nextButton.setTypeface(iconTypeface);
        goButton = findViewById(R.id.go);
        goButton.setTypeface(iconTypeface);
        MainActivity.logScreenView(this, "Quiz Questions");
        finishButton = findViewById(R.id.finish_btn);
        pageCounter = findViewById(R.id.coount);
        finishButton.setVisibility(View.INVISIBLE);
        finishButton.setTypeface(iconTypeface);
        questionIds = new ArrayList();
        selectedCategories = new ArrayList();
        adsLayout = findViewById(R.id.ads);
        attemptedIds.clear();
        skippedIds.clear();
        correctIds.clear();
        wrongIds.clear();
        questionIds.clear();
        reviewIds.clear();

        // Resets the "notA" preference to "0" at the start of each quiz.
        SettingsActivity.setPref("notA", "0", QuizQuestionsActivity.this);
        totalQuestions = getIntent().getStringExtra("totalQue");
        // The "selectStrings" extra is needed in every mode, because it is turned into an array
        // below before quizMode is checked.
        ArrayList<String> selectCategoryList = getIntent().getStringArrayListExtra("selectStrings");
        selectedCategories = selectCategoryList;
        String[] selectcat = selectCategoryList.toArray(new String[0]);
        StringBuilder quotedCategories = new StringBuilder();
        for (int k = 0; k < selectcat.length; k++) {
            Log.e("st", selectcat[k]);
            // Each category is quoted for SQL, with inner single quotes doubled and a comma after
            // each; for example, Tom's becomes 'Tom''s', and two categories A and B build 'A','B',
            quotedCategories.append("'" + selectcat[k].replace("'", "''") + "',");
        }
        String actualvalues = quotedCategories.toString();
        // Drops the trailing comma. With an empty category list the string is empty and
        // substring(0, -1) throws, so at least one category must be passed.
        actualvalues = actualvalues.substring(0, actualvalues.length() - 1);
        Log.e("actualvalues", actualvalues);
        if(quizMode==1) {
            int questionLimit = Integer.parseInt(totalQuestions.trim());
            // Picks up to questionLimit random rows from the listed categories; with 12 matching
            // rows and a limit of 20, questionCount becomes 12.
            Cursor random = database.query("select SNO from abbrevation where CAT In (" + actualvalues + ") order by Random() limit '" + questionLimit + "'");
            random.moveToFirst();
            questionCount = random.getCount();
            // The do-while reads the first row without checking that one exists, so this path
            // expects at least one matching row.
            do {
                String sno = random.getString(random.getColumnIndexOrThrow("SNO"));
                questionIds.add(sno);
            } while (random.moveToNext());
            random.close();

        }else if (quizMode == 2) {
            int questionLimit = Integer.parseInt(totalQuestions.trim());
            // Daily mode draws only rows whose DAILY_TEST_FLAG is '0', meaning not yet used in a
            // daily test.
            Cursor random = database.query("select SNO from abbrevation where DAILY_TEST_FLAG='0' order by Random() limit '" + questionLimit + "'");
            random.moveToFirst();
            questionCount = random.getCount();
            // With too few unused rows, for example a limit of 10 and only 6 left, every flag is
            // reset to '0' and the draw is repeated over the whole table, so the 6 earlier rows
            // can come up again.
            if (questionCount < questionLimit) {
                random.close();
                // Not enough unused questions left: reset the daily flags and draw again
                database.execute("update abbrevation set DAILY_TEST_FLAG='0' where DAILY_TEST_FLAG='1'");

                Cursor random2 = database.query("select SNO from abbrevation where DAILY_TEST_FLAG='0' order by Random() limit '" + questionLimit + "'");
                random2.moveToFirst();
                questionCount = random2.getCount();
                do {
                    String sno = random2.getString(random2.getColumnIndexOrThrow("SNO"));
                    questionIds.add(sno);
                    // Marks each drawn row '1' so later daily tests skip it until the next reset.
                    database.execute("update abbrevation set DAILY_TEST_FLAG='1' where SNO='" + sno + "'");

                } while (random2.moveToNext());
                random2.close();
            } else {
                do {
                    String sno = random.getString(random.getColumnIndexOrThrow("SNO"));
                    questionIds.add(sno);
                    database.execute("update abbrevation set DAILY_TEST_FLAG='1' where SNO='" + sno + "'");
                } while (random.moveToNext());
                random.close();
            }
        }
        // The counter starts at "1/n" because the pager opens on position 0.
        pageCounter.setText("1/" + questionCount);
        // The adapter is created only after questionCount is final, because getItemCount returns
        // that field.
        pagerAdapter = new QuizPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pageindex = pager.getCurrentItem();
                // On the first page this button is hidden by the scroll callback, so in normal use
                // it only moves back from pages after the first.
                pager.setCurrentItem(pageindex - 1);

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pageindex = pager.getCurrentItem();
                pager.setCurrentItem(pageindex + 1);
            }

        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the quiz with the same steps as the exit dialog's Yes, but without asking
                // first.
                SettingsActivity.setPref("notAttempted", String.valueOf(pager.getCurrentItem()), QuizQuestionsActivity.this);
                timer.stop();
                String base = String.valueOf(timer.getBase());
                Intent finishIntent = new Intent(QuizQuestionsActivity.this, QuizFinishActivity.class);
                finishIntent.putExtra("base", base);
                startActivity(finishIntent);
                finish();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // With a single question there is nowhere to jump, so a styled toast is shown
                // instead of the page dialog.
                if (questionCount == 1) {

                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);
                    View toastView = toast.getView();
                    TextView text = toastView.findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    Drawable img = getResources().getDrawable(R.drawable.note);
                    img.setBounds(0, 0, 50, 50);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    text.setCompoundDrawables(img, null, null, null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                    GradientDrawable bgShape = (GradientDrawable) toast.getView().getBackground();
                    bgShape.setColor(getResources().getColor(R.color.toast));
                    toast.show();

                } else {

                    final Dialog dialog = new Dialog(QuizQuestionsActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                    dialog.setContentView(R.layout.abb_ex_alert);

                    // Requests the keyboard for the dialog's input field. The hide call further
                    // down runs before dialog.show().
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    final EditText userInput = dialog.findViewById(R.id.user_input);

                    TextView title = dialog.findViewById(R.id.txt_title);
                    title.setText("Jump to :");
                    TextView yesButton = dialog.findViewById(R.id.yes);
                    yesButton.setText("Go");


                    TextView noButton = dialog.findViewById(R.id.no);
                    noButton.setText("Cancel");


                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty field sets an error and returns early, so the dialog stays
                            // open for another try.
                            if (userInput.getText().toString().isEmpty()) {

                                userInput.setError("Enter Page no.");
                                return;
                            }
                            // pageNumber turns unparsable text into 0, so zero and non-numeric
                            // input fail the first test just as values above questionCount fail
                            // the second; with 10 questions, "12" shows the range toast.
                            if ((pageNumber(userInput.getText().toString()) == 0)
                                    || (pageNumber(userInput.getText().toString()) > questionCount)) {

                                Toast toast = Toast.makeText(QuizQuestionsActivity.this, " Enter the value from 1 to " + questionCount + "  ", Toast.LENGTH_SHORT);
                                View view = toast.getView();
                                TextView text1 = view.findViewById(android.R.id.message);
                                text1.setTextColor(Color.WHITE);
                                Drawable img = getResources().getDrawable(R.drawable.note);
                                img.setBounds(0, 0, 50, 50);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                text1.setCompoundDrawables(img, null, null, null);
                                toast.getView().setBackgroundResource(R.drawable.rectangle);
                                GradientDrawable bgShape = (GradientDrawable) toast.getView().getBackground();
                                bgShape.setColor(getResources().getColor(R.color.toast));
                                toast.show();

                            } else {

                                // Turns the one-based page the user typed into a zero-based pager
                                // position; typing 5 selects item 4.
                                pager.setCurrentItem(Integer.parseInt(userInput.getText().toString()) - 1);

                            }
                            // Runs in both branches, so the dialog also closes after the range
                            // toast.
                            dialog.dismiss();

                        }
                    });
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                    dialog.show();
                }

            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // This runs on every scroll frame, and position is the page at the left edge
                // during a swipe, so the counter follows that page.
                pageCounter.setText((position + 1) + "/" + questionCount);
                // The first page hides previous, and the last page swaps next for finish; middle
                // pages show both arrows and hide finish.
                if (position == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.INVISIBLE);
                } else if (position == questionCount - 1) {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                // Checked after the chain above so that, with one question, it overrides the
                // position 0 branch: both arrows are hidden and finish is shown.
                if (questionCount == 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    finishButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page selection is only logged; button and counter updates rely on
                // onPageScrolled.
                Log.e("Selected_Page", String.valueOf(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper pref = new PreferenceHelper();
        // Checked on every resume, so the ad area is hidden as soon as the "pur_ads" preference
        // reads "yes" when the screen returns.
        if (pref.getPref(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * FragmentStateAdapter may destroy fragments that are off screen and call createFragment
     * again, so each page gets a new QuizFragment2 built only from its arguments.
     */
    private class QuizPagerAdapter extends FragmentStateAdapter {
        public QuizPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new QuizFragment2();
            Bundle args = new Bundle();
            // Passes the zero-based page index and the total count as arguments, so a fragment
            // that is rebuilt gets the same values again.
            args.putInt("page_position", position);
            args.putInt("quizCount", questionCount);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return questionCount;
        }
    }

    /**
     * Returns the parsed integer, or 0 when the text is not a valid int, so the jump check treats
     * unparsable input as page 0.
     */
    private static int pageNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
