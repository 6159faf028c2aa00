package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import java.util.ArrayList;

import app.prefs.PreferenceHelper;
import app.quiz.QuizFragment3;

/**
 * Quiz run over the questions skipped in the last quiz ("skiplist", "skippedCount"), one
 * QuizFragment3 page each. The timer goes on from the "base" it is given; finishing, or leaving
 * through the back dialog, hands that base back to QuizFinishActivity.
 */
public class QuizSkippedActivity extends FragmentActivity {

    /**
     * Static, like the other quiz screens' views: DelayedNextRunnable turns the page and presses
     * finish on the newest instance.
     */
    public static TextView finishButton;
    public static ViewPager2 pager;
    Button previousButton, nextButton;
    TextView counter;
    Chronometer timer;
    Typeface iconFont;
    LinearLayout adLayout;
    ArrayList<String> skippedList;
    int pageCount;

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.setContentView(R.layout.abb_prac_review_dialog);
        TextView dialogTitle = dialog.findViewById(R.id.txt_title);
        TextView exclamation = dialog.findViewById(R.id.exclamation);
        exclamation.setTypeface(iconFont);
        dialogTitle.setText("Are you sure want to exit?");
        Button yes = dialog.findViewById(R.id.yes);
        yes.setText("Yes");
        Button no = dialog.findViewById(R.id.no);
        no.setText("No");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishButton.performClick();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_viewpager);
        iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView toolTitle = findViewById(R.id.quiz_pager_tool_text);
        toolTitle.setText("QUIZ");

        skippedList = getIntent().getStringArrayListExtra("skiplist");
        pageCount = getIntent().getIntExtra("skippedCount", 0);

        timer = findViewById(R.id.current_time);
        timer.setBase(Long.parseLong(getIntent().getStringExtra("base")));
        timer.start();
        pager = findViewById(R.id.pager);
        counter = findViewById(R.id.coount);
        previousButton = findViewById(R.id.previous_btn);
        nextButton = findViewById(R.id.next_btn);
        previousButton.setTypeface(iconFont);
        nextButton.setTypeface(iconFont);
        finishButton = findViewById(R.id.finish_btn);
        finishButton.setTypeface(iconFont);
        finishButton.setVisibility(View.INVISIBLE);
        adLayout = findViewById(R.id.ads);
        MainActivity.logScreenView(this, "Quiz Skipped");

        pager.setAdapter(new SkippedPagerAdapter(this));
        counter.setText("1/" + pageCount);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.stop();
                Intent intent = new Intent(QuizSkippedActivity.this, QuizFinishActivity.class);
                intent.putExtra("base", String.valueOf(timer.getBase()));
                startActivity(intent);
                finish();
            }
        });

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                counter.setText((position + 1) + "/" + pageCount);
                previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                nextButton.setVisibility(position == pageCount - 1 ? View.INVISIBLE : View.VISIBLE);
                finishButton.setVisibility(position == pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
    }

    private class SkippedPagerAdapter extends FragmentStateAdapter {
        SkippedPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new QuizFragment3();
            Bundle args = new Bundle();
            args.putInt("page_position", position);
            args.putInt("quizCount", pageCount);
            args.putStringArrayList("slist", skippedList);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}
