/*
 * Lists the distinct invention years from table_invention and lets the user narrow them with a
 * numeric search box, then opens Year_Sub_Activity for the tapped year. Two list views share the
 * screen: yearListView always shows the full years list, filteredListView shows filteredYears, and
 * filterYears decides which of them, or the no-record text, is visible. The searchMode field
 * switches between idle and searching through the search button and the edit box. onResume hides
 * the ad area when the "pur_ads" preference equals "yes".
 */
package com.ixvemex.Inventions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import app.dictionary.WordListAdapter;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;

public class Year_Activity extends AppCompatActivity {
    ListView yearListView;
    ListView filteredListView;
    WordListAdapter adapter;
    Toolbar toolbar;
    ImageView backArrow;
    TextView noRecordText;
    ImageView searchButton;
    TextView subtitle;
    EditText searchEdit;
    Favourite_Activity.DatabaseHelper dbHelper;
    LinearLayout toolbarLayout;
    LinearLayout adsLayout;
    /**
     * 0 means search is idle and the button shows the search icon; 1 means search is active and
     * the button shows the delete icon, so the next tap clears the search.
     */
    int searchMode = 0;
    /**
     * Holds every distinct year in query order; filteredYears is rebuilt for each non-empty query.
     * Item clicks index straight into these lists, so each must stay in step with the adapter on
     * its list view.
     */
    ArrayList<String> years = new ArrayList<String>();
    ArrayList<String> filteredYears = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);
        subtitle = (TextView) toolbar.findViewById(R.id.subtitle);
        toolbarLayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);
        searchButton = (ImageView) findViewById(R.id.searchbutton);
        searchEdit = (EditText) findViewById(R.id.searchedit);

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.relativelayout_1);
        toolbarLayout.setVisibility(View.VISIBLE);

        subtitle.setText("Year");
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);

        yearListView = (ListView) findViewById(R.id.list);
        filteredListView = (ListView) findViewById(R.id.list2);

        noRecordText = (TextView) findViewById(R.id.no_record);
        dbHelper = new Favourite_Activity.DatabaseHelper(Year_Activity.this);
        dbHelper.openDatabase();

        // Rows whose year is '-' are dropped and each remaining year appears once, sorted
        // ascending.
        Cursor cursor = dbHelper.query("select distinct INVENTION_YEAR from table_invention where not INVENTION_YEAR='-' order by INVENTION_YEAR asc");

        // The SQL excludes only '-', so empty year strings are skipped here as well.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            if (!cursor.getString(cursor.getColumnIndex("INVENTION_YEAR")).equals("")) {
                years.add(cursor.getString(cursor.getColumnIndex("INVENTION_YEAR")));
            }

        }
        // The values are already copied into years, and the adapter is built from that list, so
        // the cursor is not needed after this.
        cursor.close();

        adapter = new WordListAdapter(this, years);
        yearListView.setAdapter(adapter);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // First tap: open the keyboard, focus the box and switch the button to delete,
                // entering search mode.
                if (searchMode == 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    searchEdit.requestFocus();
                    searchEdit.setCursorVisible(true);
                    // Years are digits, so the numeric keyboard is requested.
                    searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    searchButton.setImageResource(R.drawable.delete);
                    searchMode = 1;
                } else {
                    // Second tap: hide the keyboard, bring back the full list and return to idle
                    // mode.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    // A fresh adapter over years is set because after a search the adapter field
                    // may point at the adapter for filteredYears.
                    adapter = new WordListAdapter(getApplicationContext(), years);
                    yearListView.setAdapter(adapter);
                    yearListView.setVisibility(View.VISIBLE);
                    filteredListView.setVisibility(View.GONE);
                    searchEdit.setCursorVisible(false);
                    searchButton.setImageResource(R.drawable.ic_action_search);
                    searchMode = 0;
                    // If the box held text, this also fires the watcher, which calls filterYears
                    // with an empty query and shows the full list again.
                    searchEdit.setText("");

                    noRecordText.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the box itself also enters search mode, so the button icon and searchMode match
        // the state set by the search button.
        searchEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                searchEdit.setCursorVisible(true);
                searchButton.setImageResource(R.drawable.delete);
                searchMode = 1;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; appending "" turns the CharSequence into a String.
                filterYears(s + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This view is only ever given adapters over years (here in onCreate, on search reset and
        // on an empty query), so position indexes years directly. The empty "inverter" extra makes
        // Year_Sub_Activity query by year.
        yearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Year_Activity.this, Year_Sub_Activity.class);
                intent.putExtra("year", years.get(position));
                intent.putExtra("inverter", "");
                intent.putExtra("noble", "");
                startActivity(intent);


            }
        });

        // The filtered view is only given adapters over filteredYears, so position indexes that
        // list.
        filteredListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Year_Activity.this, Year_Sub_Activity.class);
                intent.putExtra("year", filteredYears.get(position));
                intent.putExtra("inverter", "");
                intent.putExtra("noble", "");
                startActivity(intent);

            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs each time the activity comes back to the foreground, so a change to "pur_ads" made
     * elsewhere takes effect on return.
     */
    public void onResume() {
        PreferenceHelper helper = new PreferenceHelper();
        String ads = helper.getPreference(this, "pur_ads");

        if (ads.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * An empty query restores the full list; otherwise every year containing the query is copied
     * into filteredYears. Example: query "19" against "1876", "1903" and "1919" keeps "1903" and
     * "1919". With no match both lists are hidden and only the no-record text shows.
     */
    public void filterYears(String query) {
        if (query.length() == 0) {
            adapter = new WordListAdapter(this, years);
            yearListView.setAdapter(adapter);
            yearListView.setVisibility(View.VISIBLE);
            filteredListView.setVisibility(View.GONE);
            noRecordText.setVisibility(View.GONE);
        } else {
            filteredYears.clear();
            for (int i = 0; i < years.size(); i++) {
                // The pattern ".*" + query + ".*" checks whether the query occurs anywhere in the
                // year, and the (?i) flag plus lowercasing make any letters match regardless of
                // case.
                if (Boolean.valueOf(years.get(i).toString()
                        .toLowerCase()
                        .matches("(?i).*" + query.toLowerCase() + ".*"))) {
                    filteredYears.add(years.get(i)
                            .toString());
                }
            }
            if (filteredYears.size() != 0) {
                // The filtered view gets a new adapter for each query, as filteredYears was just
                // rebuilt.
                adapter = new WordListAdapter(getApplicationContext(), filteredYears);
                filteredListView.setAdapter(adapter);
                filteredListView.setVisibility(View.VISIBLE);
                yearListView.setVisibility(View.GONE);
                noRecordText.setVisibility(View.GONE);
            } else {
                filteredListView.setVisibility(View.GONE);
                yearListView.setVisibility(View.GONE);
                noRecordText.setVisibility(View.VISIBLE);
            }
        }
    }
}
