/*
 * Shows the lessons of the main topic saved under "maintopic" in the "gram" preferences as
 * swipeable tabs, with one fragment-hosted WebView per lesson. onCreate prepares the lesson
 * database and fills lessonTitles and the static lessonHtml with each row's subtopic2 and htmldata
 * before creating SectionPagerAdapter. The adapter creates a LessonFragment for each position and
 * passes that position as the "section_number" argument, which the fragment uses to index
 * lessonHtml. Leaving the screen always returns to select_topic.
 */
package com.ixvemex.english;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

import com.ixvemex.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

public class select_no_sub_topic_swipe extends androidx.appcompat.app.AppCompatActivity {
    /**
     * LessonFragment is a static nested class with no reference to the activity, so it reads page
     * bodies from this static array by index. The array must therefore be filled before any
     * fragment is created.
     */
    static String[] lessonHtml;
    private ViewPager viewPager;
    SectionPagerAdapter sectionAdapter;
    private TabLayout tabLayout;
    String[] lessonTitles;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    SharedPreferences prefs;
    public select_no_sub_topic_swipe() {
    }

    /**
     * Finishes this screen and starts select_topic with a right slide, so back never returns to an
     * earlier entry in the task stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(select_no_sub_topic_swipe.this, select_topic.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eng_activity_scrolling);
        prefs = getSharedPreferences("gram",
                MODE_PRIVATE);
        String mainTopic = prefs.getString("maintopic", "");
        SharedPreferences.Editor editor = prefs
                .edit();
        LinearLayout adsLay = (LinearLayout) findViewById(R.id.linearadd);
        new PreferenceHelper();
        dbHelper = new DatabaseHelper(this);
        // createDataBase must succeed before openDataBase. An IOException becomes an Error and an
        // SQLException is rethrown, so onCreate stops if the lesson database is unavailable.
        try {
            dbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException e) {
            System.out.println(e + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // Reopens the same preferences file.
        prefs = getSharedPreferences("gram", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs.edit();
        database = dbHelper.getReadableDatabase();
        cursor = database
                .rawQuery("select subtopic2, htmldata from lessontable where maintopic = ? ",
                        new String[]{mainTopic});
        System.out
                .println("select subtopic2, htmldata from lessontable where maintopic = '"
                        + mainTopic + "' ");
        // Titles and bodies share the cursor's row order, so tab i shows lessonTitles[i] above
        // lessonHtml[i]. If no rows match, both arrays are empty and there are no tabs.
        lessonTitles = new String[cursor.getCount()];
        lessonHtml = new String[cursor.getCount()];
        System.out.println("++:" + cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            System.out.println("--" + cursor.getString(0));
            lessonTitles[i] = cursor.getString(0);
            lessonHtml[i] = cursor.getString(1);
        }
        cursor.close();
        sectionAdapter = new SectionPagerAdapter(
                getSupportFragmentManager());
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        CollapsingToolbarLayout collapseToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // setupWithViewPager takes the tab labels from getPageTitle, and the page-change listener
        // keeps the selected tab in step with swipes. Unselected titles are black and the selected
        // one is white.
        viewPager.setAdapter(sectionAdapter);
        tabLayout.setTabsFromPagerAdapter(sectionAdapter);
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
        tabLayout.setBackgroundResource(R.color.primary_dark_material_dark);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout));
    }
    /**
     * Renders one lesson body, chosen by the "section_number" argument, in a WebView.
     */
    public static class LessonFragment extends Fragment {
        /**
         * A public no-argument constructor is required, because the framework recreates fragments
         * through it and restores only their arguments bundle.
         */
        public LessonFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.common_web1, container,
                    false);
            WebView webView = (WebView) rootView.findViewById(R.id.common_web);
            // The index is the pager position stored by getItem; for example, the third tab gets 2
            // and shows lessonHtml[2].
            int index = Integer.parseInt(""
                    + getArguments().getInt("section_number"));
            // The lesson body is wrapped in a full head that links screen.css. With the assets
            // base URL, the relative ./screen.css resolves to the bundled stylesheet. The print
            // rule hides the body when printed, and the trailing breaks leave space below the
            // text.
            webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    "<html xmlns='http://www.w3.org/1999/xhtml' xml:lang='en' lang='en'><head> "
                            + "<link rel='stylesheet' type='text/css' href='./screen.css' media='screen' title='screen' />  "
                            + "<style type='text/css' media='print'>@media print { body { display:none } } </style>    </head><body>"
                            + lessonHtml[index] + "<br><br><br></body>",
                    "text/html", "utf-8", null);
            return rootView;
        }

    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so getItem
     * runs only for a position that has no fragment yet.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new LessonFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            fragment.setArguments(args);
            // Each newly created page fragment also sets the activity's pending transition to the
            // left slide.
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_left);
            return fragment;

        }

        @Override
        public int getCount() {
            return lessonTitles.length; // No of Tabs
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lessonTitles[position];
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, Menu is consumed, Home returns false, and other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
