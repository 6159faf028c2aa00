/*
 * Shows one QuizReviewFragment page per entry of QuizQuestionsActivity.questionIds in a
 * ViewPager2, reusing the quiz pager layout. Because the page count is that list's size, the list
 * must be filled before this activity starts. onCreate wires the previous, next, jump and finish
 * controls, and the page-change callback keeps the counter and button visibility matched to the
 * page on screen. Exiting only closes this screen, whether by the confirmed back key, the toolbar
 * arrow or the finish button. onDestroy clears the static pager and finish-button fields when they
 * still belong to this instance.
 */
package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;
import app.quiz.QuizReviewFragment;
import database.AbbreviationDbHelper;

public class ReviewActivity extends FragmentActivity {

    Button previousButton, nextButton;
    /**
     * Public and static so code outside the activity can reach it; it is reassigned in each
     * onCreate and cleared in onDestroy.
     */
    public static ViewPager2 pager;
    /**
     * Equals the size of QuizQuestionsActivity.questionIds; it bounds the jump dialog and picks
     * which end buttons show.
     */
    int pageCount;
    TextView toolTitle;
    TextView counter, jumpButton;
    private ReviewPagerAdapter adapter;
    /**
     * Shared statically like pager, under the same clearing rule in onDestroy.
     */
    public static TextView finishButton;
    /**
     * Taken from the shared layout only to hide it; this screen never starts it.
     */
    Chronometer timer;
    Typeface iconFont;
    LinearLayout adLayout;

    /**
     * Back asks for confirmation instead of closing. Yes only finishes the screen, with no timer
     * or preference work.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(ReviewActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.setContentView(R.layout.abb_prac_review_dialog);
        TextView dialogTitle = dialog.findViewById(R.id.txt_title);
        TextView exclamation = dialog.findViewById(R.id.exclamation);
        exclamation.setTypeface(iconFont);
        dialogTitle.setText("Are you sure want to exit?");
        Button dialog_ok = dialog.findViewById(R.id.yes);
        dialog_ok.setText("Yes");
        Button dialog_cancel = dialog.findViewById(R.id.no);
        dialog_cancel.setText("No");
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewActivity.this.finish();
                dialog.dismiss();
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen hides the status bar while reviewing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_viewpager);
        AbbreviationDbHelper dbHelper=new AbbreviationDbHelper(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        timer=findViewById(R.id.current_time);
        timer.setVisibility(View.INVISIBLE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // The toolbar arrow repeats the back key's confirmation and its Yes handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ReviewActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                dialog.setContentView(R.layout.abb_prac_review_dialog);
                TextView dialogTitle = dialog.findViewById(R.id.txt_title);
                TextView exclamation = dialog.findViewById(R.id.exclamation);
                exclamation.setTypeface(iconFont);
                dialogTitle.setText("Are you sure want to exit?");
                Button dialog_ok = dialog.findViewById(R.id.yes);
                dialog_ok.setText("Yes");
                Button dialog_cancel = dialog.findViewById(R.id.no);
                dialog_cancel.setText("No");
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReviewActivity.this.finish();
                        dialog.dismiss();
                    }
                });

                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        toolTitle=findViewById(R.id.quiz_pager_tool_text);
        toolTitle.setText("QUIZ");

        // Reports this screen under the label "Quiz Review".
        MainActivity.logScreenView(ReviewActivity.this, "Quiz Review");
        timer.setVisibility(View.INVISIBLE);
        pager = findViewById(R.id.pager);
        previousButton = findViewById(R.id.previous_btn);
        nextButton = findViewById(R.id.next_btn);
        finishButton = findViewById(R.id.finish_btn);

        iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        previousButton.setTypeface(iconFont);
        nextButton.setTypeface(iconFont);

        counter = findViewById(R.id.coount);
        finishButton.setVisibility(View.INVISIBLE);
        // Reads another activity's static list; if it has not been filled, this size, and so the
        // page count, is wrong or the call fails.
        pageCount=QuizQuestionsActivity.questionIds.size();
        adapter = new ReviewPagerAdapter(this);
        // The adapter reads pageCount when asked, so the count must be set before the adapter is
        // attached.
        pager.setAdapter(adapter);
        adLayout=findViewById(R.id.ads);
        finishButton.setTypeface(iconFont);
        jumpButton=findViewById(R.id.go);
        jumpButton.setTypeface(iconFont);
        // Initial counter text; onPageScrolled keeps it current after that.
        counter.setText("1/" + pageCount);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0 the previous button is hidden, so this normally runs from page 2
                // onward.
                int current = pager.getCurrentItem();
                pager.setCurrentItem(current - 1);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page forward; the next button is hidden on the last page.
                int current=pager.getCurrentItem();
                pager.setCurrentItem(current+1);
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the review directly, with no confirmation.
                ReviewActivity.this.finish();
            }
        });

        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single-page review has nowhere to jump, so a styled notice shows instead of
                // the dialog.
                if(pageCount==1){
                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);
                    // White text, a 50x50 note icon on the left, centred, and the rectangle
                    // background tinted with R.color.toast; the cast expects a GradientDrawable
                    // background.
                    TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
                    message.setTextColor(Color.WHITE);
                    Drawable currentDrawable = getResources().getDrawable(R.drawable.note);
                    currentDrawable.setBounds(0, 0, 50, 50);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    message.setCompoundDrawables(currentDrawable, null, null, null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                    drawable.setColor(getResources().getColor(R.color.toast));
                    toast.show();
                }else {
                    final Dialog dialog = new Dialog(ReviewActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                    dialog.setContentView(R.layout.abb_ex_alert);
                    // Opens the keyboard with the dialog so the page number can be typed
                    // immediately.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    final EditText input = dialog.findViewById(R.id.user_input);
                    TextView dialogTitle = dialog.findViewById(R.id.txt_title);
                    dialogTitle.setText("Jump to :");
                    TextView dialog_ok = dialog.findViewById(R.id.yes);
                    dialog_ok.setText("Go");
                    TextView dialog_cancel = dialog.findViewById(R.id.no);
                    dialog_cancel.setText("Cancel");

                    dialog_ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (input.getText().toString().isEmpty()) {
                                input.setError("Enter Page no.");
                                // keep the dialog open so the user can enter a page
                                return;
                            } else {
                                // Only a single-page quiz takes this branch and shows the notice.
                                // Entries from 1 to pageCount reach the jump below.
                                if (pageCount == 1) {
                                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);
                                    TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
                                    message.setTextColor(Color.WHITE);
                                    Drawable currentDrawable = getResources().getDrawable(R.drawable.note);
                                    currentDrawable.setBounds(0, 0, 50, 50);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    message.setCompoundDrawables(currentDrawable, null, null, null);
                                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                    drawable.setColor(getResources().getColor(R.color.toast));
                                    toast.show();
                                } else if (pageNumber(input.getText().toString()) != 0 && pageNumber(input.getText().toString()) <= pageCount) {
                                    // Safe to parse again, because pageNumber has just accepted
                                    // the same text.
                                    pager.setCurrentItem(Integer.parseInt(input.getText().toString()) - 1);
                                } else {
                                    Toast toast = Toast.makeText(ReviewActivity.this, " Enter the value from 1 to " + pageCount + "  ", Toast.LENGTH_SHORT);
                                    TextView message = (TextView) toast.getView().findViewById(android.R.id.message);
                                    message.setTextColor(Color.WHITE);
                                    Drawable currentDrawable = getResources().getDrawable(R.drawable.note);
                                    currentDrawable.setBounds(0, 0, 50, 50);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    message.setCompoundDrawables(currentDrawable, null, null, null);
                                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                    drawable.setColor(getResources().getColor(R.color.toast));
                                    toast.show();

                                }
                            }

                            // Closes the dialog after a jump or a notice; an empty entry returns
                            // earlier and keeps the dialog open.
                            dialog.dismiss();

                        }
                    });

                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    dialog.show();
                }
            }
        });
        // The only place that updates the counter and the button visibility, so both follow every
        // swipe and every programmatic move.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Position is 0-based, so +1 gives the displayed page number.
                counter.setText((position + 1) + "/" + pageCount);
                // Example with 4 pages: position 0 hides previous, position 3 hides next and shows
                // finish, and positions 1 and 2 show both arrows.
                if (position == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.INVISIBLE);
                } else if (position == pageCount - 1) {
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
                // Logs the selected index at error level under the tag "Selected_Page".
                Log.e("Selected_Page", String.valueOf(position));
            }
        });
    }

    /**
     * Pages are created lazily and can be rebuilt, so each fragment gets its position and the
     * total through its arguments; no question list is passed.
     */
    private class ReviewPagerAdapter extends FragmentStateAdapter {
        public ReviewPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new QuizReviewFragment();
            Bundle args = new Bundle();
            args.putInt("page_position", position);
            args.putInt("quizCount",pageCount);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // One page per entry counted in onCreate.
            return pageCount;
        }
    }

    /**
     * Checked on every resume. When the "pur_ads" preference is "yes", the ad area is set to GONE
     * so it takes no space.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper helper=new PreferenceHelper();
        String pur=helper.getString(this,"pur_ads");
        if(pur.equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The static fields outlive the activity, so they are cleared to stop them holding this
     * instance's views. The context check leaves them alone if a newer ReviewActivity has already
     * reassigned them in its own onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pager != null && pager.getContext() == this) {
            pager = null;
        }
        if (finishButton != null && finishButton.getContext() == this) {
            finishButton = null;
        }
    }

    /**
     * Turns unparsable or out-of-range text into 0, which the jump check treats as invalid.
     */
    private static int pageNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
