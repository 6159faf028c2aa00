/*
 * Runs a paged quiz retry in which a ViewPager2 shows one QuizQuestionFragment per question, sized
 * from QuizQuestionsActivity.questionIds, after the shared result lists in QuizQuestionsActivity
 * are cleared. A chronometer starts in onCreate, and each exit path (back key, toolbar arrow,
 * finish button) stops it and sends its base and the question count to QuizFinishActivity. The
 * current page index is saved under "notAttempted" before leaving. Page-scroll callbacks keep the
 * "n/total" counter and the previous, next and finish buttons in step with the position, and a
 * jump dialog moves straight to a typed page number.
 */
package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import database.AbbreviationDbHelper;
import app.prefs.PreferenceHelper;
import app.quiz.QuizQuestionFragment;
import app.settings.SettingsActivity;

public class QuizRetryActivity extends FragmentActivity {

    TextView titleText;
    /**
     * Public static, so it is shared by every instance and reachable from other classes; each
     * onCreate overwrites it with this layout's pager.
     */
    public static ViewPager2 pager;
    TextView pageCounter;
    Button previousButton;
    Button nextButton;
    /**
     * Public static like pager; onPageScrolled shows it only on the last page.
     */
    public static TextView finishButton;
    private QuizPagerAdapter adapter;
    /**
     * Set once in onCreate and then used as the adapter's item count, the counter total, the
     * last-page test and the upper bound in the jump dialog.
     */
    int questionCount;
    /**
     * Started in onCreate and never given a new base in this class; its base is passed on as a
     * String extra named "base".
     */
    Chronometer timer;
    Typeface iconTypeface;
    LinearLayout adsLayout;
    TextView goButton;

    /**
     * Does not call super, so the back key leaves only through the dialog's Yes. The page index is
     * saved before the dialog opens, so it is written even when the user picks No.
     */
    @Override
    public void onBackPressed() {
        SettingsActivity.setPref("notAttempted",String.valueOf(pager.getCurrentItem()),this);
        final Dialog dialog = new Dialog(QuizRetryActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.setContentView(R.layout.abb_prac_review_dialog);
        final TextView textDialog = (TextView)dialog.findViewById(R.id.txt_title);
        TextView logo = (TextView)dialog.findViewById(R.id.exclamation);

        logo.setTypeface(iconTypeface);
        textDialog.setText("Are you sure want to exit?");
        Button dialogButton = (Button)dialog.findViewById(R.id.yes);
        dialogButton.setText("Yes");

        Button dialogNoButton = (Button)dialog.findViewById(R.id.no);
        dialogNoButton.setText("No");

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopped before the base is read, so the timer is halted when the finish screen
                // opens.
                timer.stop();
                String base = String.valueOf(timer.getBase());
                Intent intent = new Intent(QuizRetryActivity.this, QuizFinishActivity.class);
                intent.putExtra("quizCount",questionCount);
                intent.putExtra("base",base);
                startActivity(intent);
                // Finishing here means returning from QuizFinishActivity does not land back on
                // this quiz; the dialog is dismissed after that.
                finish();
                dialog.dismiss();
            }
        });

        dialogNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the layout is laid out fullscreen
        // from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_viewpager);

        new AbbreviationDbHelper(QuizRetryActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        timer = findViewById(R.id.current_time);
        timer.start();
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // The toolbar arrow repeats the back-key flow: it saves the page index, asks for
        // confirmation, and on Yes stops the timer and opens QuizFinishActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.setPref("notAttempted",String.valueOf(pager.getCurrentItem()),QuizRetryActivity.this);
                final Dialog dialog = new Dialog(QuizRetryActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                dialog.setContentView(R.layout.abb_prac_review_dialog);
                final TextView textDialog = (TextView)dialog.findViewById(R.id.txt_title);
                TextView logo = (TextView)dialog.findViewById(R.id.exclamation);

                logo.setTypeface(iconTypeface);
                textDialog.setText("Are you sure want to exit?");
                Button dialogButton = (Button)dialog.findViewById(R.id.yes);
                dialogButton.setText("Yes");

                Button dialogNoButton = (Button)dialog.findViewById(R.id.no);
                dialogNoButton.setText("No");

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timer.stop();
                        String base = String.valueOf(timer.getBase());
                        Intent intent = new Intent(QuizRetryActivity.this, QuizFinishActivity.class);
                        intent.putExtra("quizCount",questionCount);
                        intent.putExtra("base",base);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                });

                dialogNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Resets "notA" to "0" each time the activity is created.
        SettingsActivity.setPref("notA","0",QuizRetryActivity.this);
        titleText = (TextView) findViewById(R.id.quiz_pager_tool_text);
        titleText.setText("QUIZ");

        pager = (ViewPager2) findViewById(R.id.pager);

        pageCounter = (TextView) findViewById(R.id.coount);
        previousButton = (Button) findViewById(R.id.previous_btn);
        nextButton = (Button) findViewById(R.id.next_btn);
        // The icon font is loaded from assets, so the button labels render as its glyphs.
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        previousButton.setTypeface(iconTypeface);
        nextButton.setTypeface(iconTypeface);
        finishButton = (TextView) findViewById(R.id.finish_btn);
        // Hidden at first; onPageScrolled shows it only when the last page is reached.
        finishButton.setVisibility(View.INVISIBLE);
        // Read before the adapter is built, because getItemCount returns this value. An empty
        // questionIds gives 0, and the counter then reads "1/0".
        questionCount = QuizQuestionsActivity.questionIds.size();
        // Sets the counter text before the first scroll callback updates it.
        pageCounter.setText("1" + '/' + questionCount);

        adapter = new QuizPagerAdapter(this);
        pager.setAdapter(adapter);

        adsLayout = findViewById(R.id.ads);
        finishButton.setTypeface(iconTypeface);
        goButton = findViewById(R.id.go);
        goButton.setTypeface(iconTypeface);

        MainActivity.logScreenView(QuizRetryActivity.this,"Quiz Retry");
        // Clears the shared result lists so that tallies from an earlier run do not carry into
        // this retry.
        QuizQuestionsActivity.attemptedIds.clear();
        QuizQuestionsActivity.skippedIds.clear();
        QuizQuestionsActivity.correctIds.clear();
        QuizQuestionsActivity.wrongIds.clear();
        QuizQuestionsActivity.reviewIds.clear();

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous button is hidden on page 0, and ViewPager2 clamps the requested
                // item to the valid range anyway.
                int current = pager.getCurrentItem();
                pager.setCurrentItem(current - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = pager.getCurrentItem();
                pager.setCurrentItem(current + 1);
            }

        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as the dialog's Yes but without asking for confirmation; there is no
                // dialog to dismiss.
                SettingsActivity.setPref("notAttempted",String.valueOf(pager.getCurrentItem()),QuizRetryActivity.this);
                QuizRetryActivity.this.timer.stop();
                String base = String.valueOf(QuizRetryActivity.this.timer.getBase());
                Intent intent = new Intent(QuizRetryActivity.this,QuizFinishActivity.class);
                intent.putExtra("quizCount",questionCount);
                intent.putExtra("base",base);
                startActivity(intent);
                finish();
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a single question there is no other page to jump to, so a styled toast
                // appears instead of the dialog.
                if (questionCount == 1){
                    Toast toast = Toast.makeText(getApplicationContext(),"  No more pages available  ",Toast.LENGTH_SHORT);
                    TextView tv = toast.getView().findViewById(android.R.id.message);
                    tv.setTextColor(Color.WHITE);
                    Drawable imgNote = getResources().getDrawable(R.drawable.note);
                    imgNote.setBounds(0,0,50,50);
                    toast.setGravity(Gravity.CENTER,0,0);
                    tv.setCompoundDrawables(imgNote,null,null,null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                    drawable.setColor(getResources().getColor(R.color.toast));
                    toast.show();
                }else {
                    final Dialog dialog = new Dialog(QuizRetryActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                    dialog.setContentView(R.layout.abb_ex_alert);
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    final EditText userInput = dialog.findViewById(R.id.user_input);

                    final TextView textDialog = (TextView) dialog.findViewById(R.id.txt_title);
                    textDialog.setText("Jump to :");
                    TextView dialogButton = (TextView) dialog.findViewById(R.id.yes);
                    dialogButton.setText("Go");
                    TextView dialogNo = (TextView) dialog.findViewById(R.id.no);
                    dialogNo.setText("Cancel");
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // An empty field sets an error and returns without dismissing, so the
                            // dialog stays open. The other two branches fall through to dismiss.
                            if (userInput.getText().toString().isEmpty()) {
                                userInput.setError("Enter Page no.");
                                return;
                            } else if (pageNumber(userInput.getText().toString()) == 0 || pageNumber(userInput.getText().toString()) > questionCount) {
                                Toast toast = Toast.makeText(QuizRetryActivity.this, " Enter the value from 1 to " + questionCount + "  ", Toast.LENGTH_SHORT);
                                TextView tv = toast.getView().findViewById(android.R.id.message);
                                tv.setTextColor(Color.WHITE);
                                Drawable imgNote = getResources().getDrawable(R.drawable.note);
                                imgNote.setBounds(0, 0, 50, 50);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                tv.setCompoundDrawables(imgNote, null, null, null);
                                toast.getView().setBackgroundResource(R.drawable.rectangle);
                                GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                drawable.setColor(getResources().getColor(R.color.toast));
                                toast.show();

                            } else {
                                // Converts the 1-based number to a 0-based item, so "7" selects
                                // item 6. The text parsed cleanly in pageNumber, so this parse
                                // does not throw.
                                pager.setCurrentItem(Integer.parseInt(userInput.getText().toString()) - 1);
                            }
                            dialog.dismiss();
                        }
                    });

                    dialogNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The keyboard is hidden against the input's window token before the dialog is
                    // shown.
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

                // Called repeatedly while a swipe is in progress, with position set to the
                // leftmost visible page, so the counter and buttons update during the drag.
                // Position 0 is tested first: with one question, page 0 hides previous, shows next
                // and keeps finish hidden.
                pageCounter.setText(position + 1 + "/" + questionCount);
                if (position == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.INVISIBLE);
                } else if (position == (questionCount - 1)) {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String pos = String.valueOf(position);
                // Logs the selected index at error level; nothing else happens on selection.
                Log.e("Selected_Page", pos);
            }
        });

    }

    /**
     * Returns the parsed integer, or 0 for text that is not a valid int, including values too
     * large for int. The caller treats 0 as out of range, the same as a typed "0".
     */
    private static int pageNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a stored value changed elsewhere takes effect when the user
        // returns. Only the exact value "yes" hides the ad area.
        String ads = new PreferenceHelper().getPref(QuizRetryActivity.this,"pur_ads");
        if (ads.equals("yes")){
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * FragmentStateAdapter creates each page's fragment on demand and may destroy pages that are
     * off screen. For that reason each fragment gets its index and the total through arguments
     * rather than through fields here.
     */
    private class QuizPagerAdapter extends FragmentStateAdapter{

        public QuizPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            QuizQuestionFragment quizQuestionFragment = new QuizQuestionFragment();
            Bundle bundle = new Bundle();
            // The position is 0-based, matching the pager item index.
            bundle.putInt("page_position",position);
            bundle.putInt("quizCount",questionCount);
            quizQuestionFragment.setArguments(bundle);
            return quizQuestionFragment;
        }

        @Override
        public int getItemCount() {
            // Returns the live field, which is assigned before setAdapter and is not changed
            // afterwards in this class.
            return questionCount;
        }
    }
}
