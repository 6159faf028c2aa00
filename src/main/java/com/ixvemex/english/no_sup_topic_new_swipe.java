/*
 * Shows every lesson of the main topic saved under "maintopic" in the "gram" preferences as a
 * swipeable tab, with one WebView page per lesson, and lets a long press on a word open its Tamil
 * meaning from a dictionary database. onCreate prepares the lesson database and reads each row's
 * subtopic2 and htmldata into the static topics and lessonHtml arrays. Only after that does it
 * attach WebPagerAdapter, which reads those arrays for its page count, titles and page content.
 * Selected words pass through lookupWord, which queries DictionaryDbHelper. A banner ad loads only
 * when the "pur_ads" preference is not "yes" and a network is available.
 */
package com.ixvemex.english;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;

import com.ixvemex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import web.WebScrollHelper;

public class no_sup_topic_new_swipe extends androidx.fragment.app.FragmentActivity {
    /**
     * Filled in onCreate at the same index as topics, so lessonHtml[i] is the page body shown
     * under tab topics[i]. Being static, each new onCreate replaces both arrays for every reader.
     */
    static String[] lessonHtml;
    public static String[] topics;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    SharedPreferences prefs;
    LinearLayout adsLayout;
    DictionaryDbHelper dictionaryHelper;

    public no_sup_topic_new_swipe() {
    }

    /**
     * Replaces the default back behaviour: this activity is finished and select_topic is started
     * in its place with a right slide, so leaving always lands on the topic list.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(no_sup_topic_new_swipe.this, select_topic.class);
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

        dictionaryHelper = new DictionaryDbHelper(no_sup_topic_new_swipe.this);
        final PreferenceHelper pref1 = new PreferenceHelper();
        if(pref1.getString(no_sup_topic_new_swipe.this, "pur_ads").equals("yes")){
            System.out.println("############################no ads");
        }
        else{
            System.out.println("############################no ads");
        }

        prefs = getSharedPreferences("gram",
                MODE_PRIVATE);
        String mainTopic = prefs.getString("maintopic", "");
        SharedPreferences.Editor editor = prefs
                .edit();
        // createDataBase must succeed before openDataBase. An IOException aborts onCreate with an
        // Error, and an SQLException from opening is rethrown unchanged, so the screen never
        // builds its views without the lesson database.
        dbHelper = new DatabaseHelper(this);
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

        final TextView title = (TextView) findViewById(R.id.tit);
        TextView backbtn = (TextView) findViewById(R.id.txt_back);
        TextView longpressbtn = (TextView) findViewById(R.id.txt_share);

        title.setText("Lessons");

        backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        longpressbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLongPressHint();

            }
        });

        // The readable database is kept in a field. Only the cursor is closed in this method; the
        // helper itself is closed in onDestroy.
        database = dbHelper.getReadableDatabase();
        // maintopic is passed as a bound argument, so mainTopic needs no quoting.
        cursor = database
                .rawQuery("select subtopic2, htmldata from lessontable where maintopic = ? ",
                        new String[]{mainTopic});
        System.out
                .println("select subtopic2, htmldata from lessontable where maintopic = '"
                        + mainTopic + "' ");
        // Both arrays are sized from the row count before the loop, so their indexes line up with
        // cursor positions. With no matching rows both are empty and the pager shows no tabs.
        topics = new String[cursor.getCount()];
        lessonHtml = new String[cursor.getCount()];
        System.out.println("++:" + cursor.getCount());

        // Column 0 is subtopic2 (the tab title) and column 1 is htmldata (the page body),
        // following the order of the select list.
        for (int j = 0; j < cursor.getCount(); j++) {
            cursor.moveToPosition(j);
            System.out.println("--" + cursor.getString(0));
            topics[j] = cursor.getString(0);
            lessonHtml[j] = cursor.getString(1);
        }
        cursor.close();

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        CollapsingToolbarLayout collapseToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);

        // The arrays must be filled before this adapter is attached, because getCount and
        // getPageTitle read topics directly.
        final WebPagerAdapter sectionAdapter = new WebPagerAdapter();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionAdapter);


        // setupWithViewPager rebuilds the tabs from the adapter's page titles, and the page-change
        // listener keeps the selected tab in step with swipes.
        tabLayout.setTabsFromPagerAdapter(sectionAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // More than three lessons switch the tabs to a scrollable strip. For example, 5 lessons
        // give a scrolling row of tabs, while 3 lessons share one fixed full-width row.
        if (topics.length > 3) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Unselected tab titles are black and the selected one is white.
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);

        // Ads are hidden when "pur_ads" is "yes". Otherwise the ad area is hidden when there is no
        // network, and loadBannerAd is called when there is one.
        if(pref1.getString(no_sup_topic_new_swipe.this, "pur_ads").equals("yes"))
        {
            System.out.println("############################no pur_ads");
            adsLayout.setVisibility(LinearLayout.GONE);
        }
        else {
            if(pref1.getString(no_sup_topic_new_swipe.this, "pur_ads").equals("yes")) {
                System.out.println("############################pur_ads");
                adsLayout.setVisibility(LinearLayout.GONE);
            }
            else{
                System.out.println("############################no pur_ads");
                if (!AppUtils.isNetworkAvailable(no_sup_topic_new_swipe.this)) {
                    adsLayout.setVisibility(LinearLayout.GONE);
                } else {
                    loadBannerAd(adsLayout);
                }
            }
        }
    }

    /**
     * Builds each lesson page on demand from lessonHtml by inflating a common_web1 view that holds
     * a WebView. The pager adds and removes these views itself, so the adapter keeps no list of
     * pages.
     */
    public class WebPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        /**
         * Holds the WebView of the page built most recently. Each page's listeners capture their
         * own helper and never read this field.
         */
        WebView webView;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) no_sup_topic_new_swipe.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.common_web1, container, false);
            webView = (WebView) view.findViewById(R.id.common_web);
            // The base URL points at the app's assets folder, so relative links inside the lesson
            // HTML resolve to bundled files. The stored HTML is wrapped only in an opening html
            // tag and closing body and html tags.
            webView.loadDataWithBaseURL("file:///android_asset/", "<html>\n"+lessonHtml[position]+"</body></html>", "text/html", "utf-8", null);
            webView.getSettings().setJavaScriptEnabled(true);

            // A long press on a word opens its Tamil meaning
            final WebScrollHelper helper = WebScrollHelper.attach(no_sup_topic_new_swipe.this, webView);
            helper.setSelectionListener(new WebScrollHelper.WordSelectionListener() {
                @Override
                public void onTextSelected(String text) {

                    // Everything except ASCII letters is dropped before the lookup. For example, a
                    // selection of "don't," becomes "dont", while "42" becomes empty, is ignored,
                    // and opens no dialog.
                    String letters = text.replaceAll("[^a-zA-Z]","");
                    if(letters.length()==0){

                    }else{
                        lookupWord(letters);
                        // The selection is ended once the meaning dialog is open.
                        helper.endSelection();
                    }

                }

                @Override
                public void onSelectionStarted() {

                }

                @Override
                public void onSelectionEnded() {

                }

            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onScaleChanged(WebView webview, float oldScale, float
                        newScale) {
                    // Passes the old and new zoom scale to the helper whenever the page is zoomed.
                    helper.syncScroll(oldScale, newScale);
                }
            });


            // The view must be added to the container and also returned as the page key.
            // isViewFromObject then matches it by identity, and destroyItem removes that same
            // view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return topics.length; //No of Tabs
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topics[position];
        }
    }

    @Override
    protected void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Back goes through onBackPressed and reports the key as unhandled. Menu is consumed so it
     * does nothing, Home returns false, and every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Builds a standard-size banner using the ad unit id from the OnlineOffline_Banner string
     * resource. The container's contents are replaced, and the container shown, only when
     * onAdLoaded fires, so a load that never succeeds leaves the layout as it was.
     */
    public void loadBannerAd(final LinearLayout container){
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        adView.setAdSize(AdSize.BANNER);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        AdListener listener = new AdListener(){
            @Override
            public void onAdLoaded(){
                System.out.println("@@@loaded");
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        };
        adView.setAdListener(listener);
        adView.loadAd(request);
    }
    /**
     * Shows a one-button dialog with a Tamil usage hint. The second button is hidden, and the OK
     * button only dismisses the dialog.
     */
    public void showLongPressHint(){
        final Dialog dialog = new Dialog(no_sup_topic_new_swipe.this,  android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.nodate_dia_one_info);
        dialog.show();
        final Button btnset = (Button) dialog.findViewById(R.id.btnSet);
        final Button btnok = (Button) dialog.findViewById(R.id.btnok);
        final TextView tx = (TextView) dialog.findViewById(R.id.editText1);
        btnset.setVisibility(View.GONE);
        btnok.setText("சரி");
        tx.setText("இந்தப் பகுதியில் உள்ள ஆங்கில வார்த்தைக்கு நிகரான தமிழ் அர்த்தத்தை காண அந்த வார்த்தையின் மீது 'Long Press' செய்க.");
        btnok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
    }
    /**
     * Opens the meaning dialog for a word that onTextSelected has reduced to letters. The word is
     * lowercased, so "Apple" is searched as "apple". The Dic_Unicode table is tried first and then
     * the Dictionary table; if neither has the word, a fixed Tamil message is shown.
     */
    public void lookupWord(String text){
        final Dialog dialog = new Dialog(no_sup_topic_new_swipe.this,  android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.eng_dia);
        dialog.show();
        final TextView word = (TextView) dialog.findViewById(R.id.main_word);
        final TextView mening = (TextView) dialog.findViewById(R.id.mening);
        final TextView ok = (TextView)dialog.findViewById(R.id.btnok);
        word.setText(text+"");
        Cursor unicodeCursor;
        // When called from onTextSelected, the text here holds only ASCII letters, so the built
        // query contains nothing but the lowercased word.
        unicodeCursor=dictionaryHelper.query("SELECT * FROM Dic_Unicode where EngWord='"+text.toLowerCase()+"'");
        if(unicodeCursor.getCount()!=0){
            int idColumn = unicodeCursor.getColumnIndex("id");
            int tamilWordColumn = unicodeCursor.getColumnIndex("TamilWord");
            // Only the first matching row is read when a word appears more than once.
            unicodeCursor.moveToFirst();

            // All three outcomes (found in Dic_Unicode, found in Dictionary, not found) draw the
            // meaning view with the kam.ttf font from assets.
            mening.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/kam.ttf"));
            mening.setText(unicodeCursor.getString(tamilWordColumn));

        }
        else{
            Cursor dictionaryCursor=dictionaryHelper.query("select * from Dictionary where EngWord ='"+text.toLowerCase()+"'");
            dictionaryCursor.moveToFirst();
            mening.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/kam.ttf"));
            if (dictionaryCursor.getCount()!=0)
            {
                mening.setText(dictionaryCursor.getString(dictionaryCursor.getColumnIndex("TamilWord")));
            }
            else
            {
                mening.setText("இந்த வார்த்தைக்கு அர்த்தம் இல்லை ");
            }
            dictionaryCursor.close();
        }
        // unicodeCursor is closed whichever branch ran. dictionaryCursor exists only in the
        // fallback branch and is closed there.
        unicodeCursor.close();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


}
