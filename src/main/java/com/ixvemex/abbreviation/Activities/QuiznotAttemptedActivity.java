/*
 * Runs a quiz made only of questions the user has not attempted, with one QuizFragment per page in
 * a ViewPager2. onCreate reads the question list and page count from the starting Intent, builds
 * the pager and wires the previous, next, jump and finish controls. The page-change callback keeps
 * the "n/total" counter and the button visibility matched to the page on screen. A chronometer
 * starts when the screen is built. Each confirmed exit (the back key, the toolbar arrow or the
 * finish button) stops it, stores the "notA" preference and opens QuizFinishActivity with the
 * chronometer base.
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import app.quiz.QuizFragment;
import app.settings.SettingsActivity;
import app.prefs.PreferenceHelper;
import database.AbbreviationDbHelper;

import java.util.ArrayList;

public class QuiznotAttemptedActivity extends FragmentActivity {

    /**
     * Public and static so code outside this activity can reach it; onCreate reassigns it, so it
     * holds the finish view of the most recently created instance.
     */
    public static TextView finishButton;
    Button previousButton, nextButton;
    /**
     * Public and static like finishButton and reassigned in each onCreate; the jump dialog and the
     * arrow buttons move the page through this reference.
     */
    public static ViewPager2 pager;
    /**
     * Number of pages, read from the "notAttemptedCount" extra. It is 0 when that extra is absent,
     * which leaves the pager empty. It also bounds the jump dialog and decides which end buttons
     * show.
     */
    int pageCount;
    TextView toolTitle;
    TextView counter, jumpButton;
    /**
     * The list the pages actually receive is the Intent's "notAttemptedlist" extra, which replaces
     * the empty list assigned first in onCreate.
     */
    ArrayList<String> notAttemptedList;
    private QuiznotAttemptedPagerAdapter adapter;
    /**
     * Started in onCreate and stopped before each confirmed exit; its base is then sent to
     * QuizFinishActivity.
     */
    Chronometer timer;
    /**
     * FontAwesome typeface from the app assets, applied to the icon-glyph buttons and to the exit
     * dialog's exclamation mark.
     */
    Typeface iconFont;
    LinearLayout adLayout;



    /**
     * Replaces the default back action with a Yes/No confirmation; super is not called, so the
     * screen stays open unless Yes is pressed.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this, R.style.Base_Theme_AppCompat_Dialog_Alert);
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
                // Stores the preference whose key and value are both "notA" before the finish
                // screen opens.
                SettingsActivity.setPref("notA","notA",QuiznotAttemptedActivity.this);
                // Stopping first freezes the display. getBase is the chronometer's reference time
                // in SystemClock.elapsedRealtime terms, and it is passed on as the string extra
                // "base".
                timer.stop();
                String base = String.valueOf(timer.getBase());
                Intent intent = new Intent(QuiznotAttemptedActivity.this, QuizFinishActivity.class);
                intent.putExtra("base", base);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back on the finish screen
                // does not return to the quiz.
                QuiznotAttemptedActivity.this.finish();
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
        // Fullscreen hides the status bar for the whole quiz.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_viewpager);
        AbbreviationDbHelper dbHelper=new AbbreviationDbHelper(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // The toolbar arrow shows the same confirmation as the back key, and its Yes button leaves
        // in the same way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(QuiznotAttemptedActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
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
                        SettingsActivity.setPref("notA","notA",QuiznotAttemptedActivity.this);
                        timer.stop();
                        String base = String.valueOf(timer.getBase());
                        Intent intent = new Intent(QuiznotAttemptedActivity.this, QuizFinishActivity.class);
                        intent.putExtra("base", base);
                        startActivity(intent);
                        QuiznotAttemptedActivity.this.finish();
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
        iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        toolTitle=findViewById(R.id.quiz_pager_tool_text);
        toolTitle.setText("QUIZ");
        timer=findViewById(R.id.current_time);
        timer.start();
        pager = findViewById(R.id.pager);
        counter = findViewById(R.id.coount);
        previousButton = findViewById(R.id.previous_btn);
        nextButton = findViewById(R.id.next_btn);
        previousButton.setTypeface(iconFont);
        nextButton.setTypeface(iconFont);
        finishButton = findViewById(R.id.finish_btn);
        // Stays hidden until the page callback reaches the last page, or shows at once for a
        // one-page quiz.
        finishButton.setVisibility(View.INVISIBLE);
        adLayout=findViewById(R.id.ads);

        notAttemptedList = new ArrayList<>();
        ArrayList<String> flaggedList=new ArrayList<>();
        finishButton.setTypeface(iconFont);
        jumpButton=findViewById(R.id.go);
        jumpButton.setTypeface(iconFont);
        MainActivity.logScreenView(QuiznotAttemptedActivity.this, "Quiz NotAttempted");


        // The list and the count come from separate extras. The adapter uses pageCount for the
        // number of pages and hands the whole list to each page.
        notAttemptedList=getIntent().getStringArrayListExtra("notAttemptedlist");
        pageCount=getIntent().getIntExtra("notAttemptedCount",0);
        adapter = new QuiznotAttemptedPagerAdapter(this);
        pager.setAdapter(adapter);
        // Initial counter text; onPageScrolled rewrites it whenever the pager moves.
        counter.setText("1/" + pageCount);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the first page current-1 is -1; ViewPager2 clamps it to 0, and this button is
                // hidden there anyway.
                int current = pager.getCurrentItem();
                pager.setCurrentItem(current - 1);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the last page current+1 runs past the end, but the next button is hidden
                // there.
                int current=pager.getCurrentItem();
                pager.setCurrentItem(current+1);
            }
        });

        // Same exit steps as the dialog's Yes, without asking, because this button only shows on
        // the last page.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActivity.setPref("notA","notA",QuiznotAttemptedActivity.this);
                timer.stop();
                String base = String.valueOf(timer.getBase());
                Intent intent = new Intent(QuiznotAttemptedActivity.this, QuizFinishActivity.class);
                intent.putExtra("base", base);
                startActivity(intent);
                QuiznotAttemptedActivity.this.finish();
            }
        });

        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a single page there is nowhere to jump, so a styled notice appears instead
                // of the dialog.
                if(pageCount==1){
                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);
                    // Styles the toast's view: white text, a 50x50 note icon left of the text,
                    // centred on screen, and the rectangle background tinted with R.color.toast.
                    // The cast expects that background to be a GradientDrawable.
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
                    final Dialog dialog = new Dialog(QuiznotAttemptedActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                    dialog.setContentView(R.layout.abb_ex_alert);
                    // Asks for the keyboard to open with the dialog so a page number can be typed
                    // at once.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    final EditText input = dialog.findViewById(R.id.user_input);
                    TextView dialogTitle = dialog.findViewById(R.id.txt_title);
                    dialogTitle.setText("Jump to :");
                    TextView dialog_ok = dialog.findViewById(R.id.yes);
                    dialog_ok.setText("Go");
                    TextView dialog_cancel = dialog.findViewById(R.id.no);
                    dialog_cancel.setText("Cancel");

                    // Valid entries run from 1 to pageCount and select index entry-1. For example,
                    // with 5 pages "3" selects index 2 and the counter then reads 3/5. Text such
                    // as "abc" parses to 0, and it, like "7", shows the range notice instead.
                    dialog_ok.setOnClickListener(v -> {
                        if(input.getText().toString().isEmpty()) {
                            input.setError("Enter Page no.");
                            // keep the dialog open so the user can enter a page
                            return;
                        }
                        else {
                            // parsePage returns 0 both for a literal 0 and for unparsable text, so
                            // one test rejects both.
                            if (parsePage(input.getText().toString()) != 0 && parsePage(input.getText().toString()) <= pageCount) {
                                // parseInt cannot throw here, because parsePage has just accepted
                                // the same text.
                                pager.setCurrentItem(Integer.parseInt(input.getText().toString()) - 1);
                            } else {
                                Toast toast = Toast.makeText(QuiznotAttemptedActivity.this, " Enter the value from 1 to " + pageCount + "  ", Toast.LENGTH_SHORT);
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
                            // Runs after either a jump or the range notice; only the empty-input
                            // return keeps the dialog open.
                            dialog.dismiss();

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

        // The page callback is the only place that updates the counter and the arrow and finish
        // visibility, so those always follow the pager.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Position is 0-based, so +1 gives the page number the user sees; the text updates
                // as soon as a move begins.
                counter.setText((position + 1) + "/" + pageCount);

                // Example with 5 pages: position 0 hides previous, position 4 hides next and shows
                // finish, and positions 1 to 3 show both arrows.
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
                // With one page, position 0 is both first and last. The first branch above hides
                // finish, so this override shows it and hides both arrows.
                if(pageCount==1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    finishButton.setVisibility(View.VISIBLE);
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
     * FragmentStateAdapter creates pages on demand and may destroy and rebuild them, so each
     * fragment receives everything it needs through its arguments.
     */
    private class QuiznotAttemptedPagerAdapter extends FragmentStateAdapter {
        public QuiznotAttemptedPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new QuizFragment();
            Bundle args = new Bundle();
            args.putInt("page_position", position);
            // Every page receives the whole list along with its own position and the total count.
            args.putStringArrayList("slist",notAttemptedList);
            args.putInt("quizCount",pageCount);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Page count comes straight from the Intent extra, so 0 means no pages.
            return pageCount;
        }
    }

    /**
     * Runs on every resume, so a change to the preference made elsewhere applies on return. When
     * "pur_ads" is "yes", GONE removes the ad area and frees its space.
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
     * Returns 0 for any text that Integer.parseInt rejects, including values outside int range
     * such as "9999999999"; callers treat 0 as invalid.
     */
    private static int parsePage(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
