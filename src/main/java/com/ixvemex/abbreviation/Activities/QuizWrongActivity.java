/*
 * Shows a paged review of quiz entries that the launching Intent passes in as a string list and a
 * count, one QuizReviewFragment2 page per counted entry. onCreate reads both extras before it sets
 * the adapter, because the adapter's page count and fragment arguments read those fields. The page
 * callback keeps the "n/total" counter and the previous, next and finish buttons in step with the
 * current page. A Go button opens a jump dialog that checks the typed page number before moving
 * the pager. The back key and the toolbar arrow both ask for confirmation before finishing.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;
import app.prefs.PreferenceHelper;
import app.quiz.QuizReviewFragment2;
import database.AbbreviationDbHelper;

import java.util.ArrayList;

public class QuizWrongActivity extends FragmentActivity {

    TextView toolbarText, goButton,pageCounter;
    Chronometer timer;
    /**
     * Static, so each onCreate overwrites these with the newest instance's views, and onDestroy
     * clears them only under the condition it states.
     */
    public static TextView finishButton;
    public static ViewPager2 viewPager;
    LinearLayout adsLayout;
    Button nextButton, previousButton;

    Typeface typeface;
    private WrongQuizAdapter adapter ;

    int wrongCount;
    ArrayList<String> wrongList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Builds a confirmation dialog just like the toolbar arrow's. Yes finishes the activity
        // and dismisses the dialog, No only dismisses it, and the back key never finishes the
        // activity without this choice.
        final Dialog backDialog = new Dialog(this, R.style.Base_Theme_AppCompat_Dialog_Alert);

        backDialog.setContentView(R.layout.abb_prac_review_dialog);
        final TextView title = (TextView) backDialog.findViewById(R.id.txt_title);


        final TextView exclamation = backDialog.findViewById(R.id.exclamation);
        // typeface is set in onCreate, so it is already loaded whenever the back key can be
        // pressed.
        exclamation.setTypeface(typeface);
        title.setText("Are you sure want to exit?");

        Button yes = backDialog.findViewById(R.id.yes);
        yes.setText("Yes");

        Button no = backDialog.findViewById(R.id.no);
        no.setText("No");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                backDialog.dismiss();
            }

        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.dismiss();
            }

        });



        backDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out full screen from its first pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.abb_quiz_viewpager);
        AbbreviationDbHelper dbHelper = new AbbreviationDbHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // Gives the toolbar arrow the same Yes/No exit dialog as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog backDialog = new Dialog(QuizWrongActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);

                backDialog.setContentView(R.layout.abb_prac_review_dialog);
                final TextView title = (TextView) backDialog.findViewById(R.id.txt_title);


                final TextView exclamation = backDialog.findViewById(R.id.exclamation);
                exclamation.setTypeface(typeface);
                title.setText("Are you sure want to exit?");

                Button yes = backDialog.findViewById(R.id.yes);
                yes.setText("Yes");

                Button no = backDialog.findViewById(R.id.no);
                no.setText("No");

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        backDialog.dismiss();
                    }

                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backDialog.dismiss();
                    }

                });



                backDialog.show();
            }
        });

        toolbarText = (TextView) findViewById(R.id.quiz_pager_tool_text);
        toolbarText.setText("QUIZ");

        timer = (Chronometer) findViewById(R.id.current_time);
        // Kept invisible rather than gone, so it still takes its place in the layout.
        timer.setVisibility(View.INVISIBLE);

        viewPager = findViewById(R.id.pager);
        pageCounter = (TextView) findViewById(R.id.coount);


        previousButton = (Button) findViewById(R.id.previous_btn);
        nextButton = (Button) findViewById(R.id.next_btn);
        typeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        previousButton.setTypeface(typeface);
        nextButton.setTypeface(typeface);

        finishButton = (TextView) findViewById(R.id.finish_btn);
        // Stays hidden until the page callback reaches the last page or finds a single-page
        // review.
        finishButton.setVisibility(View.INVISIBLE);


        // Both extras must be read before the adapter is attached, because getItemCount returns
        // wrongCount and createFragment hands wrongList to each page. A missing count falls back
        // to 0, which leaves the pager empty.
        wrongCount = getIntent().getIntExtra("wrongCount",0);
        wrongList = getIntent().getStringArrayListExtra("wronglist");
        adapter = new WrongQuizAdapter(this);
        viewPager.setAdapter(adapter);
        adsLayout = (LinearLayout) findViewById(R.id.ads);

        finishButton.setTypeface(typeface);
        goButton = (TextView) findViewById(R.id.go);
        goButton.setTypeface(typeface);
        MainActivity.logScreenView(this,"Quiz Wrong");

        // Steps back one page from the current item. The callback hides this button on page 0, so
        // it cannot normally be pressed there.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cur_item_pager = viewPager.getCurrentItem();
                viewPager.setCurrentItem(cur_item_pager - 1);
            }
        });

        // Steps forward one page. The callback hides this button on the last page.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_item_pager = viewPager.getCurrentItem();
                viewPager.setCurrentItem(cur_item_pager + 1);
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one page there is nowhere to jump, so a styled toast replaces the dialog.
                if (wrongCount == 1) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);

                    TextView tv1 = toast.getView().findViewById(android.R.id.message);
                    tv1.setTextColor(Color.WHITE);

                    Drawable img = getResources().getDrawable(R.drawable.note);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to a 50 by 50 pixel box first.
                    img.setBounds(0, 0, 50, 50);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    tv1.setCompoundDrawables(img, null, null, null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);

                    // The cast holds only while R.drawable.rectangle inflates to a
                    // GradientDrawable. Its fill is then replaced with the toast colour.
                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                    drawable.setColor(getResources().getColor(R.color.toast));
                    toast.show();
                }
                else{
                    final Dialog jumpDialog = new Dialog(QuizWrongActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);

                    jumpDialog.setContentView(R.layout.abb_ex_alert);
                    // Asks for the soft keyboard to open with the dialog so the page number can be
                    // typed at once.
                    jumpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    final EditText userinputPage = (EditText) jumpDialog.findViewById(R.id.user_input);


                    final TextView title = (TextView) jumpDialog.findViewById(R.id.txt_title);
                    title.setText("Jump to :");


                    final TextView positive = jumpDialog.findViewById(R.id.yes);
                    positive.setText("Go");

                    final TextView negative = jumpDialog.findViewById(R.id.no);
                    negative.setText("Cancel");

                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty entry shows an error on the field and returns before the
                            // dismiss call below, so the dialog stays open for another try.
                            if (userinputPage.getText().toString().isEmpty()) {
                                userinputPage.setError("Enter Page no.");
                                return;
                            } else {


                                // A single-page review gets the same toast as the
                                // Go button and no jump.
                                if (wrongCount == 1) {
                                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);

                                    TextView tv1 = toast.getView().findViewById(android.R.id.message);
                                    tv1.setTextColor(Color.WHITE);

                                    Drawable img = getResources().getDrawable(R.drawable.note);
                                    img.setBounds(0, 0, 50, 50);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    tv1.setCompoundDrawables(img, null, null, null);
                                    toast.getView().setBackgroundResource(R.drawable.rectangle);

                                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                    drawable.setColor(getResources().getColor(R.color.toast));
                                    toast.show();
                                }else {
                                    // Accepted entries run from 1 to wrongCount. An entry of 0, one
                                    // above the count or one too long for an int gets a message
                                    // naming the range and no jump.
                                    if (pageNumber(userinputPage.getText().toString()) == 0 || pageNumber(userinputPage.getText().toString()) > wrongCount) {


                                        // The message takes its upper bound from wrongCount. With
                                        // 7 pages it reads "Enter the value from 1 to 7".
                                        Toast toast = Toast.makeText(QuizWrongActivity.this, " Enter the value from 1 to " + wrongCount + "  ", Toast.LENGTH_SHORT);

                                        TextView tv1 = toast.getView().findViewById(android.R.id.message);
                                        tv1.setTextColor(Color.WHITE);

                                        Drawable img = getResources().getDrawable(R.drawable.note);
                                        img.setBounds(0, 0, 50, 50);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        tv1.setCompoundDrawables(img, null, null, null);
                                        toast.getView().setBackgroundResource(R.drawable.rectangle);

                                        GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                        drawable.setColor(getResources().getColor(R.color.toast));
                                        toast.show();
                                    } else {


                                        // Converts the 1-based entry to the pager's 0-based index.
                                        // Typing 3 selects item 2. The text already passed
                                        // pageNumber, so this parse succeeds.
                                        viewPager.setCurrentItem(Integer.parseInt(userinputPage.getText().toString()) - 1);


                                    }
                                }



                            }
                            // Runs after the toast or the jump, so any non-empty entry closes the
                            // dialog whether or not it was accepted.
                            jumpDialog.dismiss();
                        }

                    });
                    negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpDialog.dismiss();
                        }

                    });
                    // Hides any keyboard tied to the input's window token before the dialog is
                    // shown.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(userinputPage.getWindowToken(), 0);


                    jumpDialog.show();
                }
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);


                // Runs on every scroll step, so the counter follows the page under the finger.
                // Position 2 of 5 shows "3/5".
                pageCounter.setText((position + 1) + "/" + wrongCount);
                // Page 0 offers only Next, the last page (wrongCount - 1) offers Previous and
                // Finish, and any page between offers Previous and Next.
                if ((position == 0)) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.INVISIBLE);

                } else {
                    if (position == wrongCount - 1) {
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.INVISIBLE);
                        finishButton.setVisibility(View.VISIBLE);

                    } else {
                        previousButton.setVisibility(View.VISIBLE);
                        finishButton.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);

                    }
                }
                // With a single page, position 0 is both first and last, and the first branch
                // would have hidden Finish. This override hides both arrows and shows Finish
                // instead.
                if (wrongCount == 1){
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    finishButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Logs the selected position at error level under the tag "Selected_Page".
                Log.e("Selected_Page", String.valueOf(position));
            }
        });
    }

    /**
     * Supplies one fragment per counted entry. Pages are created on demand and their state is kept
     * by FragmentStateAdapter.
     */
    private class WrongQuizAdapter extends FragmentStateAdapter {

        public WrongQuizAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Create a new Fragment to be displayed by the ViewPager
            Fragment fragment = new QuizReviewFragment2();
            // Pass the page position, the wrong answers and their count to the fragment
            Bundle bundle = new Bundle();
            bundle.putInt("page_position", position);
            // Every page gets the full list and the count, and page_position tells it which entry
            // is its own.
            bundle.putStringArrayList("slist", wrongList);
            bundle.putInt("quizCount", wrongCount);

            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public int getItemCount() {
            // Page count comes from the Intent's count, not from the list's size, so both extras
            // must agree.
            return wrongCount;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        PreferenceHelper prefs= new PreferenceHelper();
        // Checked on every resume, so a "pur_ads" value of "yes" saved while the activity was away
        // hides the ad area when the user returns.
        if(prefs.getValue(this, "pur_ads").equals("yes")){
            adsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The static views are cleared only while they still belong to this instance.
        if (finishButton != null && finishButton == findViewById(R.id.finish_btn)) {
            finishButton = null;
        }
        if (viewPager != null && viewPager == findViewById(R.id.pager)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    /**
     * Parses the typed text and returns 0 for anything Integer.parseInt rejects, so callers can
     * treat 0 as invalid. "12" gives 12 and "abc" gives 0.
     */
    private static int pageNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
