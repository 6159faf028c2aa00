/*
 * Runs a paged practice session for one abbreviation category. onCreate reads the category name
 * and page count from the launching Intent and loads the category's SNO values from the
 * abbreviation database. It hands them to a ViewPager2 whose adapter builds one
 * PractiseQuizFragment per page, while a Chronometer starts with the screen. The back key, the
 * toolbar arrow (each after a confirm dialog) and the finish button stop the timer and pass the
 * count, category, 1-based position, SNO list and timer base to PractiseFinishActivity. A saved
 * row in the practise table can prompt resume or start over, a jump dialog moves to a typed page,
 * and scroll callbacks keep the page counter and the previous/next/finish buttons in step.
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import java.util.ArrayList;

import app.prefs.PreferenceHelper;
import app.quiz.PractiseQuizFragment;
import app.settings.SettingsActivity;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

public class PractiseQuestionsActivity extends FragmentActivity {
    /**
     * Parsed from the "prac_cat_count" extra, not from snoList's size. It sets the adapter's item
     * count, the upper bound of the jump dialog, the counter text and the last-page test.
     */
    int pageCount;
    TextView toolbarText;
    /**
     * Public static, so other classes can reach it through the class name; each onCreate
     * overwrites it with the new screen's pager, and the same holds for finishButton.
     */
    public static ViewPager2 pager;
    TextView pageCountText;
    Button previousButton;
    Button nextButton;
    /**
     * SNO values of every row in the category, in cursor order. The same list reference goes to
     * every page fragment and to the finish screen.
     */
    ArrayList<String> snoList;
    PageAdapter pagerAdapter;
    public static TextView finishButton;
    Typeface iconTypeface;
    /**
     * Started in onCreate and stopped only on the exit paths; its base, a
     * SystemClock.elapsedRealtime() reference, is sent to the finish screen as a string.
     */
    Chronometer timer;
    LinearLayout adsLayout;
    TextView goButton;
    FavouritesDbHelper practiseDb;
    AbbreviationDbHelper abbreviationDb;
    String categoryName;


    /**
     * Stores the 0-based current page under "pnotAttempted" before asking, so the pref is written
     * even when the user answers No. super.onBackPressed is never called, so the back key leaves
     * only through the dialog's Yes button.
     */
    @Override
    public void onBackPressed() {
        SettingsActivity.setPref("pnotAttempted", String.valueOf(pager.getCurrentItem()), PractiseQuestionsActivity.this);
        final Dialog dialog = new Dialog(PractiseQuestionsActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.setContentView(R.layout.abb_prac_review_dialog);
        TextView title=(TextView)dialog.findViewById(R.id.txt_title);
        TextView exclamation=(TextView)dialog.findViewById(R.id.exclamation);
        exclamation.setTypeface(iconTypeface);
        title.setText("Are you sure want to exit?");
        Button yesbutton = (Button) dialog.findViewById(R.id.yes);
        yesbutton.setText("Yes");
        Button nobutton = (Button) dialog.findViewById(R.id.no);
        nobutton.setText("No");
        yesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timer.stop();
                String timerBase=String.valueOf(timer.getBase());
                Intent intent=new Intent(PractiseQuestionsActivity.this,PractiseFinishActivity.class);
                // The same five extras are built in three places (back key, toolbar arrow, finish
                // button); a key added or renamed here has to change in all three.
                intent.putExtra("pracCount",pageCount);
                intent.putExtra("title",categoryName);
                // Converted to 1-based text, e.g. pager item 2 on the third page is sent as "3",
                // matching the 1-based value this screen later reads back as currentPosition.
                intent.putExtra("currentPosition",String.valueOf(pager.getCurrentItem()+1));
                intent.putStringArrayListExtra("slist",snoList);
                intent.putExtra("base",timerBase);
                startActivity(intent);
                // finish() removes this screen from the back stack, so returning from the summary
                // does not land on the questions again.
                finish();
                dialog.dismiss();
            }
        });
        nobutton.setOnClickListener(new View.OnClickListener() {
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_prac_viewpager);
        abbreviationDb = new AbbreviationDbHelper(this);
        practiseDb = new FavouritesDbHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        timer=(Chronometer)findViewById(R.id.current_time);
        timer.start();
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        // Repeats the back-key exit flow exactly, including the pref write before the dialog
        // opens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.setPref("pnotAttempted", String.valueOf(pager.getCurrentItem()), PractiseQuestionsActivity.this);
                final Dialog dialog = new Dialog(PractiseQuestionsActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                dialog.setContentView(R.layout.abb_prac_review_dialog);
                TextView title=(TextView)dialog.findViewById(R.id.txt_title);
                TextView exclamation=(TextView)dialog.findViewById(R.id.exclamation);
                exclamation.setTypeface(iconTypeface);
                title.setText("Are you sure want to exit?");
                Button yesbutton = (Button) dialog.findViewById(R.id.yes);
                yesbutton.setText("Yes");
                Button nobutton = (Button) dialog.findViewById(R.id.no);
                nobutton.setText("No");
                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timer.stop();
                        String timerBase=String.valueOf(timer.getBase());
                        Intent intent=new Intent(PractiseQuestionsActivity.this,PractiseFinishActivity.class);
                        intent.putExtra("pracCount",pageCount);
                        intent.putExtra("title",categoryName);
                        intent.putExtra("currentPosition",String.valueOf(pager.getCurrentItem()+1));
                        intent.putStringArrayListExtra("slist",snoList);
                        intent.putExtra("base",timerBase);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                });
                nobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
        });
        categoryName = getIntent().getStringExtra("name");
        toolbarText = (TextView) findViewById(R.id.prac_pager_tool_text);
        // Nothing checks the "name" extra for null; toUpperCase on a missing name would throw
        // before the pager is set up.
        toolbarText.setText(categoryName.toUpperCase());
        // The count arrives as a String extra; text that is not a whole number makes parseInt
        // throw NumberFormatException here.
        pageCount = Integer.parseInt(getIntent().getStringExtra("prac_cat_count"));
        pageCountText = (TextView) findViewById(R.id.prac_count);
        pager = (ViewPager2) findViewById(R.id.pager);
        previousButton = (Button) findViewById(R.id.previous_btn);
        nextButton = (Button) findViewById(R.id.next_btn);
        adsLayout = (LinearLayout) findViewById(R.id.ads);
        previousButton.setTypeface(iconTypeface);
        nextButton.setTypeface(iconTypeface);
        finishButton = (TextView) findViewById(R.id.finish_btn);
        finishButton.setVisibility(View.INVISIBLE);
        finishButton.setTypeface(iconTypeface);
        goButton=(TextView)findViewById(R.id.go);
        goButton.setTypeface(iconTypeface);
        MainActivity.logScreenView(this, "Practice Questions");
        ArrayList<String> categorylist = new ArrayList<>();
        ArrayList<String> fullformlist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        snoList = new ArrayList<>();
        // These shared static sets are emptied before this session's pages are built, so ids
        // recorded by an earlier session are not carried into this one.
        QuizQuestionsActivity.attemptedIds.clear();
        QuizQuestionsActivity.skippedIds.clear();
        QuizQuestionsActivity.correctIds.clear();
        QuizQuestionsActivity.reviewIds.clear();
        // Doubling single quotes keeps a name with an apostrophe inside the SQL string literal,
        // e.g. Men's becomes 'Men''s'.
        Cursor snoCursor = abbreviationDb.query("select SNO from abbrevation" + " where CAT='" + categoryName.replace("'", "''") + "'");
        snoCursor.moveToFirst();
        // The do-while reads the row moveToFirst positioned on before testing moveToNext, which
        // returns false after the last row and ends the loop.
        do {
            String serialNo = snoCursor.getString(snoCursor.getColumnIndexOrThrow("SNO"));
            snoList.add(serialNo);
        }while (snoCursor.moveToNext());
        snoCursor.close();
        // Built after snoList is filled because createFragment passes that list to every page.
        pagerAdapter = new PageAdapter(this);
        pager.setAdapter(pagerAdapter);
        // Offer to resume a practice session that was left part-way through
        final Cursor practiseCursor = practiseDb.queryRaw("SELECT * FROM practise where category='"+ categoryName.replace("'", "''") +"'");
        practiseCursor.moveToFirst();
        // A category with no saved row skips the prompt and the pager stays on page 0.
        if (practiseCursor.getCount() != 0) {
            final String savedPosition = practiseCursor.getString(practiseCursor.getColumnIndexOrThrow("currentPosition"));
            // Prompts only when the saved 1-based position is neither the first nor the last page.
            // With pageCount 20, a saved "7" shows the dialog, while "1" or "20" start at page 0
            // without asking.
            if ((Integer.parseInt(savedPosition) != pageCount) && (Integer.parseInt(savedPosition) != 1)) {
                final Dialog resumeDialog = new Dialog(PractiseQuestionsActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                resumeDialog.setContentView(R.layout.abb_prac_review_dialog);
                // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick
                // StartOver or Resume.
                resumeDialog.setCancelable(false);
                TextView title=(TextView)resumeDialog.findViewById(R.id.txt_title);
                TextView exclamation=(TextView)resumeDialog.findViewById(R.id.exclamation);
                exclamation.setVisibility(View.GONE);
                title.setText("Practice already started");
                Button yesbutton = (Button) resumeDialog.findViewById(R.id.yes);
                Drawable dr=getResources().getDrawable(R.drawable.startover);
                // setCompoundDrawables draws at the drawable's own bounds, so bounds must be set
                // first or the icon is not sized; the Resume icon below gets 40x40.
                dr.setBounds(0,0,50,50);
                yesbutton.setCompoundDrawables(dr,null,null,null);
                yesbutton.setText("StartOver");
                Button nobutton = (Button) resumeDialog.findViewById(R.id.no);
                Drawable dr2=getResources().getDrawable(R.drawable.resume);
                dr2.setBounds(0,0,40,40);
                nobutton.setCompoundDrawables(dr2,null,null,null);
                nobutton.setText("Resume");
                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // StartOver moves to index 0.
                        pager.setCurrentItem(0);
                        resumeDialog.dismiss();
                    }
                });
                nobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resume converts the saved 1-based position to an index, e.g. "7" becomes
                        // 6.
                        pager.setCurrentItem(Integer.parseInt(savedPosition) - 1);
                        resumeDialog.dismiss();
                    }
                });
                resumeDialog.show();
                practiseCursor.close();
            }
        }
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int current = pager.getCurrentItem();
                // ViewPager2 clamps the target to 0..itemCount-1; the button is also hidden on the
                // first page by the scroll callback.
                pager.setCurrentItem(current - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int current = pager.getCurrentItem();
                // On the last page this button is hidden and finishButton is shown instead.
                pager.setCurrentItem(current + 1);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as the dialog's Yes path but without confirmation. It is reachable
                // only on the last page, where the scroll callback makes it visible.
                SettingsActivity.setPref("pnotAttempted", String.valueOf(pager.getCurrentItem()), PractiseQuestionsActivity.this);
                timer.stop();
                String timerBase=String.valueOf(timer.getBase());
                Intent intent=new Intent(PractiseQuestionsActivity.this,PractiseFinishActivity.class);
                intent.putExtra("pracCount",pageCount);
                intent.putExtra("title",categoryName);
                intent.putExtra("currentPosition",String.valueOf(pager.getCurrentItem()+1));
                intent.putStringArrayListExtra("slist",snoList);
                intent.putExtra("base",timerBase);
                startActivity(intent);
                finish();
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A one-page session has nowhere to jump, so a styled toast replaces the jump
                // dialog.
                if(pageCount == 1){
                    Toast toast=Toast.makeText(PractiseQuestionsActivity.this,"  No more pages available  ",Toast.LENGTH_SHORT);
                    TextView textView=(TextView)toast.getView().findViewById(android.R.id.message);
                    textView.setTextColor(Color.WHITE);
                    Drawable dr=getResources().getDrawable(R.drawable.note);
                    dr.setBounds(0,0,50,50);
                    toast.setGravity(Gravity.CENTER,0,0);
                    textView.setCompoundDrawables(dr,null,null,null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                    // The cast assumes the rectangle drawable just set as the toast background
                    // inflates to a GradientDrawable, so its fill colour can be replaced.
                    GradientDrawable drawable=(GradientDrawable)toast.getView().getBackground();
                    drawable.setColor(getResources().getColor(R.color.toast));
                    toast.show();
                }
                else {
                    final Dialog jumpDialog = new Dialog(PractiseQuestionsActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                    jumpDialog.setContentView(R.layout.abb_ex_alert);
                    jumpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    final EditText pageInput = (EditText) jumpDialog.findViewById(R.id.user_input);
                    TextView title = (TextView) jumpDialog.findViewById(R.id.txt_title);
                    title.setText("Jump to :");
                    TextView yesbutton = (TextView) jumpDialog.findViewById(R.id.yes);
                    yesbutton.setText("Go");
                    TextView nobutton = (TextView) jumpDialog.findViewById(R.id.no);
                    nobutton.setText("Cancel");
                    yesbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Empty input shows an error on the field and leaves the dialog open;
                            // every other outcome below dismisses it.
                            if (pageInput.getText().toString().isEmpty()) {
                                pageInput.setError("Enter Page no.");
                            } else {
                                // Non-numeric or overflowing text maps to 0 through pageNumber and
                                // fails like an explicit 0. With pageCount 20, both "25" and "abc"
                                // show "Enter the value from 1 to 20" and close the dialog without
                                // moving.
                                if ((pageNumber(pageInput.getText().toString()) == 0) || (pageNumber(pageInput.getText().toString()) > pageCount)) {
                                    Toast toast = Toast.makeText(PractiseQuestionsActivity.this, " Enter the value from 1 to " + pageCount + "  ", Toast.LENGTH_SHORT);
                                    TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                                    textView.setTextColor(Color.WHITE);
                                    Drawable dr = getResources().getDrawable(R.drawable.note);
                                    dr.setBounds(0, 0, 50, 50);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    textView.setCompoundDrawables(dr, null, null, null);
                                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                    drawable.setColor(getResources().getColor(R.color.toast));
                                    toast.show();

                                }
                                else {
                                        // Converts the typed 1-based page to an index, e.g. "5"
                                        // selects item 4; this parse succeeds because pageNumber
                                        // has already accepted the same text.
                                        pager.setCurrentItem(Integer.parseInt(pageInput.getText().toString()) - 1);
                                    }
                                jumpDialog.dismiss();
                            }
                        }
                    });
                    nobutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpDialog.dismiss();
                        }
                    });
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
                    jumpDialog.show();
                }
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Evaluated left to right, so position + 1 is summed before the string join;
                // position 4 with pageCount 20 shows "5/20".
                pageCountText.setText(position + 1 + "/" + pageCount);
                // Show only the navigation buttons that make sense for this page
                if (position == 0) {
                    // This runs on every scroll frame, where position is the page at the left
                    // edge, so the buttons track the page being dragged from as well as the
                    // settled page.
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
                Log.e("Selected_Page", String.valueOf(position));
            }
        });
    }
    /**
     * Creates pages lazily by index; each fragment gets its 0-based position plus the shared
     * count, category name and SNO list through its arguments Bundle.
     */
    private class PageAdapter extends FragmentStateAdapter {
        public PageAdapter(FragmentActivity fa) {
            super(fa);
        }
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new PractiseQuizFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page_position", position);
            bundle.putInt("pracCatCount", pageCount);
            bundle.putString("title", categoryName);
            bundle.putStringArrayList("slist", snoList);
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public int getItemCount() {
            // Tied to pageCount, not snoList.size(), so the pager shows exactly the count passed
            // in the Intent.
            return pageCount;
        }
    }

    @Override
    protected void onResume() {
        // Checked on every resume, so the ads layout is hidden as soon as the screen comes back
        // after "pur_ads" has been set to "yes".
        super.onResume();
        PreferenceHelper helper=new PreferenceHelper();
        String pur_ads=helper.getPref(PractiseQuestionsActivity.this,"pur_ads");
        if(pur_ads.equals("yes")){
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the parsed page number, or 0 when parseInt throws, e.g. for "abc" or "99999999999",
     * which exceeds int range; the jump dialog treats 0 as out of range.
     */
    private static int pageNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
