/*
 * Shows one invention record per page in a swipeable pager, using rows from a local invention
 * table chosen by intent extras. onCreate picks a single query from the first non-empty mode
 * filter, or in main mode runs queries per search term, and copies each row into parallel lists
 * indexed by page. The pager adapter builds every page from those lists. The page-change listener
 * and the favourite buttons read and update the same index, and the buttons write favourite flags
 * back to the table. Text size and line spacing live in preferences and take effect by rebuilding
 * the adapter, and an interstitial ad may be shown on exit before the activity finishes.
 */
package com.ixvemex.Inventions;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.ScrollViewExt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import listeners.ScrollViewListener;

import java.util.ArrayList;

/**
 * All list, cursor and mode state lives in activity fields that the inner adapter and every
 * listener read directly, so a change to a list changes what the next built page shows.
 */
public class History_Activity1 extends AppCompatActivity {

    /**
     * Pixel text size and line height, reread from preferences each time a page is built, so they
     * hold the values used by the most recently built page.
     */
    int textSize,lineSpace;
    /**
     * currentPage is the index the favourite add and remove buttons act on. previousPage is set to
     * position minus one on each page change and picks the previous label's text.
     */
    int currentPage,previousPage;
    PreferenceHelper prefs;
    /**
     * Page index: starts from the tag extra, follows each selected page, and is used by the share
     * button and to restore the page after the adapter is rebuilt.
     */
    int currentPosition;
    /**
     * Inventor and invention mode extras; a non-empty inverterFilter wins over every other mode in
     * the query choice, the subtitle and the favourite column handling.
     */
    String inverterFilter,inventionExtra;
    /**
     * onCreate replaces most of these with intent extras. The four *FavouriteColumn fields and
     * favouriteMode are set only by the query branch taken, so at most one is non-empty, and that
     * one decides how favourite state is read and written.
     */
    String pathPrefix = "",
    searchText = "",
    yearFilter = "",
    countryFilter = "",
    categoryFilter = "",
    mainFilter = "",
    favouriteFilter = "",
    extraInventorFilter = "",
    learnFilter = "",
    learnCategory = "",
    inventorFavouriteColumn = "",
    inventionFavouriteColumn = "",
    yearFavouriteColumn = "",
    countryFavouriteColumn = "",
    favouriteMode = "";

    /**
     * Parallel lists: index i in each describes the same row and the same pager page, so every
     * list is appended in the same loop pass to keep them aligned.
     */
    ArrayList<String> inventions = new ArrayList();
    ArrayList<String> inventors = new ArrayList();
    ArrayList<String> serialNumbers = new ArrayList();
    ArrayList<String> genders = new ArrayList();
    ArrayList<String> years = new ArrayList();
    ArrayList<String> inventionHistories = new ArrayList();
    ArrayList<String> inventorHistories = new ArrayList();
    ArrayList<String> countries = new ArrayList();
    /**
     * favouriteStates is filled only when a per-column mode or favourites mode is active. In main
     * mode, category mode and learn mode it stays empty, and the code paths for those modes never
     * read it.
     */
    ArrayList<String> favouriteFlags = new ArrayList();
    /**
     * In per-column modes it holds the matching *_FAVOURITE value, in favourites mode the raw
     * value of the mapped column; the add and remove buttons update it in place so returning to a
     * page shows the new state without a fresh query.
     */
    ArrayList<String> favouriteStates = new ArrayList();

    /**
     * Guards the one-off setup of subtitle, favourite buttons, neighbour labels and counter in
     * onCreate; cleared at the end of that block.
     */
    boolean firstLoad = true;

    PopupWindow popupMenu;
    /**
     * Search terms from the mainarray extra; in main mode each term runs its own queries, in this
     * list's order.
     */
    ArrayList<String> mainItems = new ArrayList<String>();
    /**
     * For each row loaded in main mode, the search term that found it; used for the subtitle and
     * written into FAVOURITE when the row is added.
     */
    ArrayList<String> mainNames = new ArrayList<String>();
    Toolbar toolbar;
    ImageView backArrow,menuButton,favouriteButton,favouriteRemoveButton;
    LinearLayout headerLayout;
    ViewPager imagePager;
    TextView subtitleView;
    HistoryPagerAdapter pagerAdapter;
    WebView historyWebView;
    WebSettings webSettings;
    TextView  nextButton,countView,shareButton,previousButton, nextView;
    /**
     * Holds the latest query result; in main mode each earlier cursor is closed before the next
     * query replaces it, and onDestroy closes whichever is left.
     */
    Cursor cursor;

    /**
     * Helper that runs every query and update this activity makes against table_invention.
     */
    Favourite_Activity.DatabaseHelper favouriteDb;

    RelativeLayout  textSizeOption ,lineSpaceOption;
    TextView dialogTitleView ;
    TextView  sizeValueView,spaceValueView;
    RelativeLayout searchLayout,bottomLayout;

    /**
     * Reads and writes the stored counter that spaces out interstitial loads.
     */
    PreferenceHelper adCounter = new PreferenceHelper();


    @Override
    protected void onDestroy() {
        // Drops the loaded ad and closes the cursor kept since onCreate; the lists already hold
        // copies of every row, so nothing reads the cursor after loading.
        super.onDestroy();
        interstitialAd = null;
        if (cursor != null) {
            cursor.close();
        }

    }


    @Override
    protected void onPause() {
        // Closes the shared progress dialog and stops the shared countdown so neither keeps
        // running while this screen is paused.
        super.onPause();
        System.out.println("################################on pause");
        dismissLoading();
    }



    /**
     * Static so other classes can reach it through dismissLoading; this activity only ever cancels
     * it.
     */
    public static CountDownTimer countDown;

    /**
     * Each shared object is null-checked, so this can run whether or not either was ever created;
     * called on pause and before sharing.
     */
    public static void dismissLoading() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }
        if (countDown != null) {
            countDown.cancel();
        }
    }


    /**
     * Non-null only between a successful load and the ad's dismissal or the activity's
     * destruction; exitOrShowAd and the exit dialog test it to choose between showing the ad and
     * finishing.
     */
    public InterstitialAd interstitialAd = null;

    // Quotes a value for use inside a single-quoted SQL string literal.
    private static String escapeSql(String value) {
        // Null passes through unchanged; otherwise every single quote is doubled, e.g. it's
        // becomes it''s, so the value stays inside its literal.
        return value == null ? null : value.replace("'", "''");
    }

    // Quotes a column name for use as an SQL identifier.
    private static String quoteIdentifier(String name) {
        // Doubles any embedded double quote and wraps the whole name, e.g. FAVOURITE becomes
        // "FAVOURITE".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * The exit choice shows the ad if one is still loaded, and the activity then finishes from the
     * ad's dismissal callback; with no ad it finishes at once. The other choice only closes the
     * dialog.
     */
    private void showExitDialog() {

        // Loaded from assets on each call; the message and both button labels are drawn in this
        // font.
        Typeface cursive = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dic_exit);
        TextView finish = (TextView) dialog.findViewById(R.id.finish);
        TextView retry = (TextView) dialog.findViewById(R.id.retry);
        ((TextView) dialog.findViewById(R.id.los)).setVisibility(View.GONE);
        TextView message = (TextView) dialog.findViewById(R.id.extmsg);
        message.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");
        message.setTypeface(cursive);
        finish.setText("Mk;");
        finish.setTypeface(cursive);
        retry.setText(",y;iy");
        retry.setTypeface(cursive);
        finish.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (interstitialAd != null) {
                    dialog.dismiss();
                    interstitialAd.show(History_Activity1.this);
                } else {
                    dialog.dismiss();
                    History_Activity1.this.finish();
                }
            }
        });
        retry.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back goes through the same purchase and ad check as the toolbar arrow instead of
        // finishing directly.
        exitOrShowAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: preferences get defaults before any page is built, views are looked up
        // before the mode branches use them, lists are filled before the adapter is attached, and
        // listeners are wired last so they only see filled lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Starts the ads library; the completion callback is empty and the ad load below does not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        prefs = new PreferenceHelper();
        // A stored 0 is treated as unset: text size defaults to 15 and its slider offset to 0,
        // because the slider maps progress 0 to size 15.
        int textsize = prefs.getInt(History_Activity1.this, "textsizewebview");
        if (textsize == 0) {
            prefs.putInt(History_Activity1.this, "textsizewebview", 15);
            prefs.putInt(History_Activity1.this, "seekprogresssize", 0);

        }
        // Same default scheme for line height: 26 pixels matches slider progress 0.
        int linespace= prefs.getInt(History_Activity1.this, "linesizewebview");
        if (linespace == 0) {

            prefs.putInt(History_Activity1.this, "linesizewebview", 26);
            prefs.putInt(History_Activity1.this, "seekprogressline", 0);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);

        subtitleView = (TextView) toolbar.findViewById(R.id.subtitle);
        headerLayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);
        ImageView searchButton = (ImageView) findViewById(R.id.searchbutton);

        favouriteButton = (ImageView) toolbar.findViewById(R.id.favouritebutton);
        favouriteRemoveButton = (ImageView) toolbar.findViewById(R.id.favouriteaddbutton);
        EditText searchEdit = (EditText) findViewById(R.id.searchedit);
        searchLayout = (RelativeLayout) findViewById(R.id.relativelayout_1);
        // The header with the subtitle starts shown and the search row hidden.
        headerLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        menuButton = (ImageView) toolbar.findViewById(R.id.menu);
        menuButton.setVisibility(View.VISIBLE);
        adsLayout = (LinearLayout)findViewById(R.id.ads_lay);

        // Extras tested below with length() or equals() must be non-null when reached; only the
        // first non-empty mode filter in the chain decides the query.
        Bundle bundle = getIntent().getExtras();
        inverterFilter = bundle.getString("inverter");
        // column the favourites list is ordered by
        String inventionFilter = "invention";
        inventionExtra = bundle.getString("invention");
        // Starting page index; the first-load block reads the lists at this index, so it must lie
        // within the loaded row count.
        currentPosition = bundle.getInt("tag");
        pathPrefix = bundle.getString("path");

        searchText = bundle.getString("search");
        yearFilter = bundle.getString("year");
        countryFilter = bundle.getString("country");
        categoryFilter = bundle.getString("category");
        mainFilter = bundle.getString("main");
        mainItems = bundle.getStringArrayList("mainarray");
        favouriteFilter = bundle.getString("favourite");
        extraInventorFilter = bundle.getString("extrainvertor");
        learnFilter = bundle.getString("learn");
        learnCategory = bundle.getString("learncat");


        bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout);
        previousView = (TextView) findViewById(R.id.previous);
        nextView = (TextView) findViewById(R.id.next);
        previousButton = (TextView) findViewById(R.id.previousbutton);
        nextButton = (TextView) findViewById(R.id.nextbutton);
        countView = (TextView) findViewById(R.id.count);
        shareButton = (TextView) findViewById(R.id.share_id);

        PreferenceHelper prefshelper = new PreferenceHelper();
        // equals is called on the result, so the stored value must be non-null; anything other
        // than yes means ads were not purchased.
        String isAdsAvailable = prefshelper.getString(this, "pur_ads");
        if (!isAdsAvailable.equals("yes")) {
            // Only counts toward or starts a load; if the ad has not arrived when the user leaves,
            // exitOrShowAd just finishes.
            loadInterstitialAd();
        }



        favouriteDb = new Favourite_Activity.DatabaseHelper(this);
        // Opens or creates a private database named invention and closes it at once; all later
        // reads and writes go through favouriteDb.
        openOrCreateDatabase("invention", MODE_PRIVATE, null).close();


        // Mode chain: inventor, invention, year, country, category, favourites, learn. A search
        // text adds a substring filter, e.g. wat in inventor mode runs inventor like '%wat%'
        // ordered by inventor.
        if (inverterFilter.length() != 0) {
            if (searchText.length() == 0) {
                // An extra inventor narrows the list to rows with exactly that inventor name,
                // sorted by invention instead of inventor.
                if (extraInventorFilter.length() != 0) {

                    cursor = favouriteDb.query("select * from table_invention where inventor='" + escapeSql(extraInventorFilter) + "' order by invention asc");
                } else {
                    cursor = favouriteDb.query("select * from table_invention  order by inventor asc");
                }

            } else {
                cursor = favouriteDb.query("select * from table_invention where inventor like '%" + escapeSql(searchText) + "%'  order by inventor asc");


            }

            // Marks inventor mode, so favouriteStates reads INVENTOR_FAVOURITE for each row and
            // the buttons write that column.
            inventorFavouriteColumn = "INVENTOR_FAVOURITE";
        } else if (inventionExtra.length() != 0) {


            if (searchText.length() == 0) {

                cursor = favouriteDb.query("select * from table_invention  order by invention asc");
            } else {

                cursor = favouriteDb.query("select * from table_invention where invention like '%" + escapeSql(searchText) + "%'  order by invention asc");

            }

            inventionFavouriteColumn = "INVENTION_FAVOURITE";
        } else if (yearFilter.length() != 0) {

            if (searchText.length() == 0) {
                cursor = favouriteDb.query("select * from table_invention where INVENTION_YEAR='" + escapeSql(yearFilter) + "' order by INVENTION asc");
            } else {
                // This branch binds both values as query arguments, so they need no escaping; the
                // wildcards are added around the search text before binding.
                cursor = favouriteDb.getReadableDatabase().rawQuery("select * from table_invention where INVENTION_YEAR=? and INVENTION like ? order by INVENTION asc", new String[]{yearFilter, "%" + searchText + "%"});
            }


            yearFavouriteColumn = "YEAR_FAVOURITE";

        } else if (countryFilter.length() != 0) {
            if (searchText.length() == 0) {
                cursor = favouriteDb.query("select * from table_invention where INVENTION_COUNTRY ='" + escapeSql(countryFilter) + "' order by INVENTION asc");
            } else {
                cursor = favouriteDb.query("select * from table_invention where INVENTION_COUNTRY ='" + escapeSql(countryFilter) + "' and INVENTION like '%" + escapeSql(searchText) + "%' order by INVENTION asc");
            }

            countryFavouriteColumn = "COUNTRY_FAVOURITE";
            System.out.println("###########################CNT");
        } else if (categoryFilter.length() != 0) {

            if (searchText.length() == 0) {

                // Category mode sets no favourite column, so with an empty learn filter the
                // buttons follow the plain FAVOURITE column through favouriteFlags.
                cursor = favouriteDb.query("select * from table_invention where category='" + escapeSql(categoryFilter) + "' order by inventor asc");
            } else {
                cursor = favouriteDb.query("select * from table_invention where category='" + escapeSql(categoryFilter) + "' and inventor like '%" + escapeSql(searchText) + "%' order by inventor asc");
            }
            System.out.println("###########################CAT");

        } else if (favouriteFilter.length() != 0) {


            // Maps the favourites tab name to the flag column to filter on and the column to sort
            // by, e.g. YEAR gives YEAR_FAVOURITE sorted by invention_year.
            if (favouriteFilter.equals("INVENTOR")) {
                favouriteFilter = "INVENTOR_FAVOURITE";
                inventionFilter = "inventor";
            } else if (favouriteFilter.equals("INVENTION")) {
                favouriteFilter = "INVENTION_FAVOURITE";
                inventionFilter = "invention";
            } else if (favouriteFilter.equals("YEAR")) {
                favouriteFilter = "YEAR_FAVOURITE";
                inventionFilter = "invention_year";
            } else if (favouriteFilter.equals("COUNTRY")) {
                favouriteFilter = "COUNTRY_FAVOURITE";
                inventionFilter = "invention_country";
            } else if (favouriteFilter.equals("OTHERS")) {
                favouriteFilter = "FAVOURITE";
                inventionFilter = "favourite";
            } else {
                inventionFilter = "";
            }


            // Keeps rows whose flag column is not the text 0, e.g. where not
            // "COUNTRY_FAVOURITE"='0'. favouriteFilter now holds the column name, which the add
            // and remove buttons reuse.
            cursor = favouriteDb.query("select * from table_invention where not " + quoteIdentifier(favouriteFilter) + "='0' order by " + inventionFilter + " asc");
            favouriteMode = "FAVOURITE";
            System.out.println("###########################FAV");
        } else if (!learnFilter.equals("")) {

            // These are separate checks; learnCategory must be country, year or common, since the
            // loading step below needs the cursor one of them opens.
            if (learnCategory.equals("country")) {
                cursor = favouriteDb.query("select * from table_invention where invention_country='" + escapeSql(learnFilter) + "' order by invention asc");
            }
            if (learnCategory.equals("year")) {
                cursor = favouriteDb.query("select * from table_invention where invention_year='" + escapeSql(learnFilter) + "' order by invention asc");
            }
            if (learnCategory.equals("common")) {
                cursor = favouriteDb.query("select * from table_invention where inventor='" + escapeSql(learnFilter) + "' order by invention asc");
            }
            System.out.println("###########################LEN");


        }


        // Main mode replaces the cursor chosen above and rebuilds the lists from one or two
        // queries per search term, in mainItems order; mainarray must be present.
        if (mainFilter.equals("main")) {


            for (int p = 0; p < mainItems.size(); p++) {

                if (cursor != null) {
                    cursor.close();
                }
                // Each term is first matched against inventor names as a substring; only when that
                // finds nothing is it matched against invention names. A row found by two terms is
                // added twice, once per term.
                cursor = favouriteDb.query("select * from table_invention where inventor like '%" + escapeSql(mainItems.get(p).toString()) + "%'");
                if (cursor.getCount() == 0) {
                    cursor.close();
                    cursor = favouriteDb.query("select * from table_invention where invention like '%" + escapeSql(mainItems.get(p).toString()) + "%'");
                }
                // Appends each row to all parallel lists in one pass so index i stays aligned;
                // favouriteStates is not filled in this mode.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    inventions.add(cursor.getString(cursor.getColumnIndex("INVENTION")));
                    inventors.add(cursor.getString(cursor.getColumnIndex("INVENTOR")));
                    serialNumbers.add(cursor.getString(cursor.getColumnIndex("S_NO")));
                    genders.add(cursor.getString(cursor.getColumnIndex("GENDER")));

                    years.add(cursor.getString(cursor.getColumnIndex("INVENTION_YEAR")));
                    inventionHistories.add(cursor.getString(cursor.getColumnIndex("INVENTION_HISTORY")));
                    inventorHistories.add(cursor.getString(cursor.getColumnIndex("INVENTOR_HISTORY")));
                    countries.add(cursor.getString(cursor.getColumnIndex("INVENTION_COUNTRY")));
                    favouriteFlags.add(cursor.getString(cursor.getColumnIndex("FAVOURITE")));


                    // Records the term that found this row, keeping mainNames the same length as
                    // the other lists.
                    mainNames.add(mainItems.get(p));
                }
            }
        } else {
            // favouriteStates reads the column for the active mode. In favourites mode that is the
            // mapped column held in favouriteFilter. In learn and category mode nothing is added.
            if (cursor.getCount() != 0) {
                // With zero rows every list stays empty, and the first-load block below reads
                // index currentPosition, so this screen needs a non-empty result.
                for (int i1 = 0; i1 < cursor.getCount(); i1++) {
                    cursor.moveToPosition(i1);
                    inventions.add(cursor.getString(cursor.getColumnIndex("INVENTION")));
                    inventors.add(cursor.getString(cursor.getColumnIndex("INVENTOR")));
                    serialNumbers.add(cursor.getString(cursor.getColumnIndex("S_NO")));
                    genders.add(cursor.getString(cursor.getColumnIndex("GENDER")));

                    years.add(cursor.getString(cursor.getColumnIndex("INVENTION_YEAR")));
                    inventionHistories.add(cursor.getString(cursor.getColumnIndex("INVENTION_HISTORY")));
                    inventorHistories.add(cursor.getString(cursor.getColumnIndex("INVENTOR_HISTORY")));
                    countries.add(cursor.getString(cursor.getColumnIndex("INVENTION_COUNTRY")));
                    favouriteFlags.add(cursor.getString(cursor.getColumnIndex("FAVOURITE")));
                    if (!inventorFavouriteColumn.equals("")) {
                        favouriteStates.add(cursor.getString(cursor.getColumnIndex("INVENTOR_FAVOURITE")));
                    } else if (!inventionFavouriteColumn.equals("")) {
                        favouriteStates.add(cursor.getString(cursor.getColumnIndex("INVENTION_FAVOURITE")));
                    } else if (!yearFavouriteColumn.equals("")) {
                        favouriteStates.add(cursor.getString(cursor.getColumnIndex("YEAR_FAVOURITE")));
                    } else if (!countryFavouriteColumn.equals("")) {
                        favouriteStates.add(cursor.getString(cursor.getColumnIndex("COUNTRY_FAVOURITE")));
                    } else if (!learnFilter.equals("")) {

                    } else if (!favouriteMode.equals("")) {
                        favouriteStates.add(cursor.getString(cursor.getColumnIndex(favouriteFilter)));
                    }
                }
            }
        }


        // The adapter reads the lists just filled, so it is created only now. setCurrentItem runs
        // before the page-change listener exists, so the first page's subtitle, buttons and labels
        // are set by hand below.
        imagePager = (ViewPager) findViewById(R.id.img_pager);
        pagerAdapter = new HistoryPagerAdapter();
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(currentPosition);

        // Runs once per onCreate; the text size and line space sliders recreate only the adapter,
        // not this block.
        if (firstLoad) {
            int loadposition = 0;
            loadposition = imagePager.getCurrentItem();
            currentPage = imagePager.getCurrentItem();
            // Subtitle follows the query chain's mode order; in inventor and invention modes an
            // empty path falls back to a fixed label, e.g. no path and inventor X gives Inventor -
            // X.
            if (inverterFilter.length() != 0) {
                if (pathPrefix.length() == 0) {
                    subtitleView.setText("Inventor - " + inventors.get(loadposition));
                }else
                {
                    subtitleView.setText(pathPrefix+" - "+inventors.get(loadposition));
                }
            } else if (inventionExtra.length() != 0) {
                if (pathPrefix.length() == 0) {
                    subtitleView.setText("Invention - " + inventions.get(loadposition));
                }else
                {
                    subtitleView.setText(pathPrefix+" - "+inventions.get(loadposition));
                }
            } else if (yearFilter.length() != 0) {
                subtitleView.setText(pathPrefix+" - "+ inventions.get(loadposition));
            } else if (countryFilter.length() != 0) {
                subtitleView.setText(pathPrefix+" - "+ inventions.get(loadposition));
            } else if (categoryFilter.length() != 0) {
                subtitleView.setText(pathPrefix+" - "+ inventions.get(loadposition));
            } else if (mainFilter.length() != 0) {
                // In main mode the subtitle shows the search term that found the row, not the
                // row's own name.
                subtitleView.setText(pathPrefix+" - "+ mainNames.get(loadposition));
            } else if (favouriteFilter.length() != 0) {
                subtitleView.setText(pathPrefix+" - "+ inventors.get(loadposition));
            } else if (learnFilter.length() != 0) {
                // Learn mode shows the filter value, and the page-change listener never replaces
                // it.
                subtitleView.setText("Learn - " + learnFilter);
            }
            // favouriteButton is the "add" control and favouriteRemoveButton the "remove" control:
            // the second is visible only when the row is already a favourite. In per-column modes
            // "1" means favourite. In favourites mode anything but "0" does.
            if (!inventorFavouriteColumn.equals("")) {
                if (favouriteStates.get(loadposition).equals("1")) {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                }
            } else if (!inventionFavouriteColumn.equals("")) {
                if (favouriteStates.get(loadposition).equals("1")) {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                }
            } else if (!yearFavouriteColumn.equals("")) {
                if (favouriteStates.get(loadposition).equals("1")) {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                }
            } else if (!countryFavouriteColumn.equals("")) {
                if (favouriteStates.get(loadposition).equals("1")) {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                }
            } else if (!favouriteMode.equals("")) {
                if (favouriteStates.get(loadposition).equals("0")) {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                } else {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                }
            } else if (learnFilter.length() != 0) {
                favouriteButton.setVisibility(View.GONE);
                favouriteRemoveButton.setVisibility(View.GONE);
            } else if (favouriteFlags.get(loadposition).equals("0")) {
                favouriteButton.setVisibility(View.VISIBLE);
                favouriteRemoveButton.setVisibility(View.GONE);
            } else {
                favouriteButton.setVisibility(View.GONE);
                favouriteRemoveButton.setVisibility(View.VISIBLE);
            }
            // Neighbour labels show inventor names of adjacent rows; e.g. opened at index 0 of 5
            // rows, previous is hidden, next shows row 1 and the counter reads 1/5.
            if (currentPosition == 0) {

                previousButton.setVisibility(View.INVISIBLE);
                previousView.setVisibility(View.INVISIBLE);

            } else {
                previousButton.setVisibility(View.VISIBLE);
                previousView.setVisibility(View.VISIBLE);
                previousView.setText(inventors.get(currentPosition - 1));

            }
            // inventors.size() equals the page count because all the lists grow together.
            if (currentPosition + 1 == inventors.size()) {
                nextButton.setVisibility(View.INVISIBLE);
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                nextView.setVisibility(View.VISIBLE);
                nextView.setText(inventors.get(currentPosition + 1));

            }
            countView.setText((currentPosition + 1) + "/" + inventors.size());
            firstLoad = false;
        }
        // The arrow and the name label both move one page; they are hidden at the first and last
        // page, and onPageSelected then refreshes the labels.
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePager.setCurrentItem(imagePager.getCurrentItem() + 1);

            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePager.setCurrentItem(imagePager.getCurrentItem() + 1);

            }
        });
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePager.setCurrentItem(imagePager.getCurrentItem() - 1);

            }
        });
        previousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePager.setCurrentItem(imagePager.getCurrentItem() - 1);

            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes any shared progress dialog before handing off to the chooser.
                History_Activity1.dismissLoading();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "மாதிரி ஆங்கிலம் - தமிழ் அகராதி");
                // Converts both history texts of the page at currentPosition from HTML to plain
                // text, then appends a fixed Tamil message and download line.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Invention History : " + Html.fromHtml(inventionHistories.get(currentPosition)) + "Inventor : " + Html.fromHtml(inventorHistories.get(currentPosition)) + "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://dictionary.example/app\n\n");
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        });
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup and its views are built on every tap, so the option and value fields
                // always point at the latest popup.
                LayoutInflater layoutInflater
                        = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popupmenu, null);
                popupMenu = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textSizeOption = (RelativeLayout) popupView.findViewById(R.id.textsize);
                lineSpaceOption = (RelativeLayout) popupView.findViewById(R.id.linespace);

                sizeValueView = (TextView) popupView.findViewById(R.id.size);
                spaceValueView = (TextView) popupView.findViewById(R.id.space);

                // Shows the stored pixel values, e.g. 15 and 26 on first use.
                sizeValueView.setText("" + prefs.getInt(getApplicationContext(), "textsizewebview"));
                spaceValueView.setText("" + prefs.getInt(getApplicationContext(), "linesizewebview"));
                textSizeOption.setOnClickListener(new OnClickListener() {


                    public void onClick(View arg0) {
                        TextView seekText;
                        SeekBar seekbar;
                        final Dialog dialog = new Dialog(History_Activity1.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.textsize);
                        // Closes the menu before the slider opens; both slider dialogs share the
                        // textsize layout and differ only in title, preference keys and base
                        // value.
                        popupMenu.dismiss();
                        seekbar = (SeekBar) dialog.findViewById(R.id.ts_seek);
                        seekText = (TextView) dialog.findViewById(R.id.ts_seek_text);
                        int seekprogress = prefs.getInt(History_Activity1.this, "seekprogresssize");
                        dialogTitleView = (TextView) dialog.findViewById(R.id.texthead);
                        dialogTitleView.setText("Text Size");
                        // Stored progress never exceeds 10, so it survives whether the max is set
                        // before or after. The listener is attached afterwards, so showing the
                        // saved value does not rebuild the pager.
                        seekbar.setProgress(seekprogress);
                        seekbar.setMax(10);

                        // Label shows progress plus 15, the size in pixels; e.g. stored progress 3
                        // shows 18.
                        seekText.setText(""+(seekprogress+15));

                        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {


                            // Each change saves size and progress, e.g. progress 7 saves
                            // textsizewebview 22 and seekprogresssize 7, then replaces the adapter
                            // so every page is rebuilt with the new style. A new adapter starts at
                            // page 0, so currentPosition is restored.
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                seekText.setText(""+(progress+15));
                                // Both values are parsed back from the label, so the label must
                                // hold only the number.
                                prefs.putInt(History_Activity1.this, "textsizewebview", Integer.parseInt(seekText.getText().toString()));
                                prefs.putInt(History_Activity1.this, "seekprogresssize", Integer.parseInt(seekText.getText().toString())-15);
                                pagerAdapter = new HistoryPagerAdapter();
                                imagePager.setAdapter(pagerAdapter);

                                imagePager.setCurrentItem(currentPosition);

                            }

                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });
                        dialog.show();


                    }
                });
                lineSpaceOption.setOnClickListener(new OnClickListener() {


                    public void onClick(View arg0) {
                        TextView seekText;
                        SeekBar seekbar;
                        final Dialog dialog = new Dialog(History_Activity1.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.textsize);
                        popupMenu.dismiss();
                        seekbar = (SeekBar) dialog.findViewById(R.id.ts_seek);
                        seekText = (TextView) dialog.findViewById(R.id.ts_seek_text);
                        dialogTitleView = (TextView) dialog.findViewById(R.id.texthead);
                        dialogTitleView.setText("Line Space");
                        int seekprogress = prefs.getInt(History_Activity1.this, "seekprogressline");
                        seekbar.setProgress(seekprogress);
                        seekbar.setMax(10);

                        seekText.setText(""+(seekprogress+26));

                        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {


                            // Same as the text size slider with base 26: progress 4 saves
                            // linesizewebview 30 and seekprogressline 4, then rebuilds the pages
                            // and restores currentPosition.
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                seekText.setText(""+(progress+26));
                                prefs.putInt(History_Activity1.this, "linesizewebview", Integer.parseInt(seekText.getText().toString()));
                                prefs.putInt(History_Activity1.this, "seekprogressline", Integer.parseInt(seekText.getText().toString())-26);
                                pagerAdapter = new HistoryPagerAdapter();
                                imagePager.setAdapter(pagerAdapter);

                                imagePager.setCurrentItem(currentPosition);
                            }

                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });
                        dialog.show();


                    }
                });

                // A background drawable together with outside-touchable lets a tap outside the
                // popup dismiss it; the popup drops down from the tapped menu icon.
                popupMenu.setBackgroundDrawable(new BitmapDrawable());
                popupMenu.setOutsideTouchable(true);
                popupMenu.showAsDropDown(view);

            }
        });

        // Attached after the initial setCurrentItem, so it fires only for later changes, including
        // arrow jumps and the restore after an adapter rebuild.
        imagePager.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            public void onPageSelected(int position) {
                // Both indexes follow the selection: the favourite buttons use currentPage, while
                // sharing and slider rebuilds use currentPosition.
                currentPage = position;

                currentPosition = position;
                if (inverterFilter.length() != 0) {
                    if (pathPrefix.length() == 0) {
                        subtitleView.setText("Inventor - " + inventors.get(position));
                    }else
                    {
                        subtitleView.setText(pathPrefix+" - "+inventors.get(position));
                    }
                } else if (inventionExtra.length() != 0) {
                    if (pathPrefix.length() == 0) {
                        subtitleView.setText("Invention - " + inventions.get(position));
                    }else
                    {
                        subtitleView.setText(pathPrefix+" - "+inventions.get(position));
                    }

                } else if (yearFilter.length() != 0) {
                    subtitleView.setText(pathPrefix+" - "+inventions.get(position));
                } else if (countryFilter.length() != 0) {
                    subtitleView.setText(pathPrefix+" - "+inventions.get(position));
                } else if (categoryFilter.length() != 0) {
                    subtitleView.setText(pathPrefix+" - "+inventions.get(position));
                } else if (mainFilter.length() != 0) {
                    subtitleView.setText(pathPrefix+" - "+mainNames.get(position));
                } else if (favouriteFilter.length() != 0) {
                    subtitleView.setText(pathPrefix+" - "+inventors.get(position));
                }
                // Repeats the first-load button rule for the newly selected row, reading
                // favouriteStates or favouriteFlags so earlier add or remove taps on that row show
                // up.
                if (!inventorFavouriteColumn.equals("")) {
                    if (favouriteStates.get(position).equals("1")) {
                        favouriteButton.setVisibility(View.GONE);
                        favouriteRemoveButton.setVisibility(View.VISIBLE);
                    } else {
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteRemoveButton.setVisibility(View.GONE);
                    }
                } else if (!inventionFavouriteColumn.equals("")) {
                    if (favouriteStates.get(position).equals("1")) {
                        favouriteButton.setVisibility(View.GONE);
                        favouriteRemoveButton.setVisibility(View.VISIBLE);
                    } else {
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteRemoveButton.setVisibility(View.GONE);
                    }
                } else if (!yearFavouriteColumn.equals("")) {
                    if (favouriteStates.get(position).equals("1")) {
                        favouriteButton.setVisibility(View.GONE);
                        favouriteRemoveButton.setVisibility(View.VISIBLE);
                    } else {
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteRemoveButton.setVisibility(View.GONE);
                    }
                } else if (!countryFavouriteColumn.equals("")) {
                    if (favouriteStates.get(position).equals("1")) {
                        favouriteButton.setVisibility(View.GONE);
                        favouriteRemoveButton.setVisibility(View.VISIBLE);
                    } else {
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteRemoveButton.setVisibility(View.GONE);
                    }
                } else if (!favouriteMode.equals("")) {
                    if (favouriteStates.get(position).equals("0")) {
                        favouriteButton.setVisibility(View.VISIBLE);
                        favouriteRemoveButton.setVisibility(View.GONE);
                    } else {
                        favouriteButton.setVisibility(View.GONE);
                        favouriteRemoveButton.setVisibility(View.VISIBLE);
                    }
                } else if (learnFilter.length() != 0) {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                } else if (favouriteFlags.get(position).equals("0")) {
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                } else {
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                }
                previousPage = position - 1;

                // Three cases keep neighbour lookups in range: at index 0 only next is read, at
                // the last index only previous, otherwise both; e.g. position 2 of 5 shows rows 1
                // and 3 and the counter 3/5.
                if (position == 0) {
                    previousView.setVisibility(View.INVISIBLE);
                    previousButton.setVisibility(View.INVISIBLE);

                    nextView.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    nextView.setText("" + inventors.get(position + 1));
                } else if (position + 1 == inventors.size()) {
                    previousView.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                    previousView.setText("" + inventors.get(previousPage));
                    nextView.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    previousView.setVisibility(View.VISIBLE);
                    nextView.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    nextView.setText("" + inventors.get(position + 1));
                    previousView.setText("" + inventors.get(previousPage));

                }


                countView.setText((position + 1) + "/" + inventors.size());

            }

            public void onPageScrollStateChanged(int state) {


            }
        });

        // Writes the favourite mark to whichever column the mode chose, then updates the in-memory
        // value so paging back shows the same state without a new query.
        favouriteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentValues contentValues = new ContentValues();
                if (!inventorFavouriteColumn.equals("")) {
                    System.out.println("######################INVENTOR_FAVOURITE"+inventorFavouriteColumn);
                    // Rows are matched by serial number, escaped and compared as a quoted text
                    // value.
                    favouriteDb.execSql("update table_invention set INVENTOR_FAVOURITE=1 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"1");
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);

                } else if (!inventionFavouriteColumn.equals("")) {
                    System.out.println("######################INVENTION_FAVOURITE"+inventionFavouriteColumn);
                    favouriteDb.execSql("update table_invention set INVENTION_FAVOURITE=1 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"1");
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);

                } else if (!yearFavouriteColumn.equals("")) {
                    System.out.println("######################YEAR_FAVOURITE"+yearFavouriteColumn);
                    favouriteDb.execSql("update table_invention set YEAR_FAVOURITE=1 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"1");
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);

                } else if (!countryFavouriteColumn.equals("")) {
                    System.out.println("######################COUNTRY_FAVOURITE"+countryFavouriteColumn);

                    favouriteDb.execSql("update table_invention set COUNTRY_FAVOURITE=1 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"1");
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);

                } else if (!favouriteMode.equals("")) {
                    System.out.println("######################FAVOURITE_FAVOURITE"+favouriteMode);
                    // Favourites mode writes 1 into the column named by favouriteFilter, e.g.
                    // YEAR_FAVOURITE.
                    favouriteDb.execSql("update table_invention set '" + escapeSql(favouriteFilter) + "' = 1 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    String haveFAVOURITE = favouriteStates.get(currentPage);
                    favouriteStates.set(currentPage,"1");
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);

                } else {
                    System.out.println("######################ELSE");
                    // Stores the row's search term in FAVOURITE instead of 1, so any non-zero
                    // value counts as a favourite; this branch reads mainNames, which only main
                    // mode fills.
                    favouriteDb.execSql("update table_invention set FAVOURITE='" + escapeSql(mainNames.get(currentPage)) + "' where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteFlags.set(currentPage,mainNames.get(currentPage));
                    favouriteButton.setVisibility(View.GONE);
                    favouriteRemoveButton.setVisibility(View.VISIBLE);
                }

                Toast.makeText(History_Activity1.this, "Added to Favourites", Toast.LENGTH_SHORT).show();
            }
        });
        // Mirror of the add handler: writes 0 to the same column and sets the in-memory value to
        // 0, which every display rule reads as not a favourite.
        favouriteRemoveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentValues contentValues = new ContentValues();
                if (!inventorFavouriteColumn.equals("")) {
                    System.out.println("######################INVENTOR_FAVOURITE"+inventorFavouriteColumn);
                    favouriteDb.execSql("update table_invention set INVENTOR_FAVOURITE=0 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"0");
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);

                } else if (!inventionFavouriteColumn.equals("")) {
                    System.out.println("######################INVENTION_FAVOURITE"+inventionFavouriteColumn);
                    favouriteDb.execSql("update table_invention set INVENTION_FAVOURITE=0 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"0");
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);

                } else if (!yearFavouriteColumn.equals("")) {
                    System.out.println("######################YEAR_FAVOURITE"+yearFavouriteColumn);
                    favouriteDb.execSql("update table_invention set YEAR_FAVOURITE=0 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"0");
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);

                } else if (!countryFavouriteColumn.equals("")) {
                    System.out.println("######################COUNTRY_FAVOURITE"+countryFavouriteColumn);
                    favouriteDb.execSql("update table_invention set COUNTRY_FAVOURITE=0 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"0");
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);

                } else if (!favouriteMode.equals("")) {
                    System.out.println("######################FAVOURITE_FAVOURITE"+favouriteMode);
                    favouriteDb.execSql("update table_invention set '" + escapeSql(favouriteFilter) + "' = 0 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteStates.set(currentPage,"0");
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);

                } else {
                    System.out.println("######################ELSE");
                    favouriteDb.execSql("update table_invention set FAVOURITE = 0 where S_NO= '" + escapeSql(serialNumbers.get(currentPage)) + "'");
                    favouriteFlags.set(currentPage,"0");
                    favouriteButton.setVisibility(View.VISIBLE);
                    favouriteRemoveButton.setVisibility(View.GONE);
                }
                Toast.makeText(History_Activity1.this, "Removed from Favourites", Toast.LENGTH_SHORT).show();

            }

        });

        // The toolbar arrow uses the same exit path as the back key.
        backArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                exitOrShowAd();
            }
        });


    }

    @Override
    public void onResume() {
        // Hides the banner area once ads are purchased; adsLayout is assigned in onCreate, which
        // runs before the first onResume.
        PreferenceHelper prefshelper = new PreferenceHelper();
        String isAdsAvailable = prefshelper.getString(this, "pur_ads");
        if (isAdsAvailable.equals("yes") ) {
            adsLayout.setVisibility(View.GONE);
        }

        super.onResume();
    }

    /**
     * Spaces out ad loads with a stored counter: each call below 2 raises it by one, and the call
     * that finds 2 resets it to 0 and loads. Starting from 0 that gives no load, no load, load.
     */
    public void loadInterstitialAd() {

        System.out.println("load en1 -- " + adCounter.getInt(this, "Content_ads_shown1_admob_new"));
        if (adCounter.getInt(this, "Content_ads_shown1_admob_new") == 2) {
            adCounter.putInt(this, "Content_ads_shown1_admob_new", 0);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.Quize_ins_admob), adRequest, new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd loadedAd) {
                    // Kept only once loading completes, so a user who leaves earlier finishes
                    // without an ad.
                    interstitialAd = loadedAd;
                    loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Dismissing the ad ends the activity, which is how the exit choice
                        // finishes after an ad was shown.
                        public void onAdDismissedFullScreenContent() {
                            finish();
                            interstitialAd = null;
                            System.out.println("#######====#########interstitialAd_content");
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // A failed load leaves no ad, so exit falls back to finishing directly.
                    interstitialAd = null;
                    String.format("domain: %s, code: %d, message: %s", new Object[]{loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()});
                }
            });
            System.out.println("load en2");
        } else {
            adCounter.putInt(this, "Content_ads_shown1_admob_new", adCounter.getInt(this, "Content_ads_shown1_admob_new") + 1);
        }
    }

    /**
     * Purchased ads mean an immediate finish; otherwise a loaded ad routes through the confirm
     * dialog, and with no ad the activity finishes at once.
     */
    public void exitOrShowAd() {

        PreferenceHelper prefshelper = new PreferenceHelper();
        String isAdsAvailable = prefshelper.getString(this, "pur_ads");
        if (isAdsAvailable.equals("yes") ) {
            finish();
        } else {
            if (interstitialAd != null) {
                showExitDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Label with the previous row's inventor name, looked up and updated together with the other
     * neighbour labels.
     */
    TextView previousView;

    /**
     * Builds each page from the parallel lists at its index; the page count is the size of the
     * inventions list, so the lists are fully loaded before the adapter is set.
     */
    public class HistoryPagerAdapter extends PagerAdapter {
        public int getCount() {
            return inventions.size();
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.history_viewpagger, container, false);
            TextView inventorName = (TextView) view.findViewById(R.id.inverter_name);
            inventorName.setText("" + inventors.get(position));
            ImageView genderImage = (ImageView) view.findViewById(R.id.genderimage);
            // Gender is trimmed and upper-cased first, so male, Male and MALE get the male icon;
            // every other value, including empty, gets the female icon.
            if (genders.get(position).trim().toUpperCase().toString().equals("MALE")) {

                genderImage.setBackgroundResource(R.drawable.human_male);
            } else {

                genderImage.setBackgroundResource(R.drawable.human_female);
            }
            TextView year = (TextView) view.findViewById(R.id.year);
            TextView place = (TextView) view.findViewById(R.id.place);
            TextView inventionName = (TextView) view.findViewById(R.id.invention_name);
            inventionName.setText(inventions.get(position));
            TextView placeHeading = (TextView) view.findViewById(R.id.placehead);
            // Overwritten for every page built, so it refers to the most recently built page,
            // which may be a neighbour rather than the visible one.
            scrollView = (ScrollViewExt) view.findViewById(R.id.paggerscrollview);
            scrollView.setScrollViewListener(new ScrollViewListener() {
                public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
                    View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
                    int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                    // hide the bottom bar while scrolling down, show it again when scrolling up
                    if (y - oldy > 0) {
                        bottomLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                    }

                }
            });
            // A dash means no value, so the text view keeps its layout text; the country check
            // below works the same way.
            if (!years.get(position).equals("-")) {
                year.setText(years.get(position));
            }
            if (!countries.get(position).equals("-")) {
                place.setText(countries.get(position));
            }

            // Like scrollView, this field ends up pointing at the last page the pager built.
            historyWebView = (WebView) view.findViewById(R.id.histroy);
            // Returning true consumes long presses, so the web view starts no text selection on
            // them.
            historyWebView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            webSettings = historyWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);


            textSize = prefs.getInt(History_Activity1.this, "textsizewebview");
            lineSpace = prefs.getInt(History_Activity1.this, "linesizewebview");
            // Applies the stored sizes in pixels, e.g. 15 and 26 give body{font-size:15px;
            // LINE-HEIGHT:26px}.
            String style="<style> body{font-size:"+textSize+"px; LINE-HEIGHT:"+lineSpace+"px } </style>";
            // Invention history comes first, then inventor history, inside one justified block.
            String htmlData = "<!DOCTYPE html><head>"+style+" </head><body> <div align=justify>" + inventionHistories.get(position) + inventorHistories.get(position) + "</div></body></html>";


            // Removes every size=5 and size=4 in the stored HTML, so size attributes with those
            // values stop overriding the body font size; other size values stay.
            htmlData = htmlData.replaceAll("size=5", "");
            htmlData = htmlData.replaceAll("size=4", "");
            // The page view is added to the container before being returned, as the pager
            // requires.
            historyWebView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key object, which isViewFromObject matches by identity.
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private ScrollViewExt scrollView;
    private LinearLayout adsLayout;
}
