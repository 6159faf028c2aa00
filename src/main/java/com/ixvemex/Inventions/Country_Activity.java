/*
 * Shows the distinct countries found in the invention table as a sorted list, with a search field
 * that swaps in a second list of matches, and opens Country_Sub_Activity with the tapped country's
 * name. onCreate reads and splits the database values into countries, then wires the search
 * button, text field, lists and back arrow. The search button toggles searchActive between 0 and
 * 1: entering search shows the keyboard, and leaving it clears the text and restores the full
 * list. Each text change runs filterCountries, which rebuilds filteredCountries and decides which
 * list, or the no-record text, is visible.
 */
package com.ixvemex.Inventions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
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
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;

public class Country_Activity extends AppCompatActivity {
    ListView countryList, searchResultList;
    /**
     * Full list of unique, sorted country names; it backs countryList and that list's click
     * handler.
     */
    ArrayList<String> countries = new ArrayList<>();
    /**
     * Cursor row index, as a string, for each name added before duplicates are removed.
     */
    ArrayList<String> countryPositions = new ArrayList<>();
    EditText searchEditText;
    WordListAdapter adapter;
    TextView subtitle, noRecordText;
    ImageView backArrow, searchButton;
    Favourite_Activity.DatabaseHelper dbHelper;
    /**
     * 0 when the search field is idle and 1 in search mode; it decides what the search button
     * does.
     */
    int searchActive = 0;
    /**
     * Current matches; they back searchResultList and its click handler by position.
     */
    ArrayList<String> filteredCountries = new ArrayList<>();
    Toolbar toolbar;
    LinearLayout ll2,ads_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        backArrow = (ImageView)this.toolbar.findViewById(R.id.backarrow);
        subtitle = (TextView)this.toolbar.findViewById(R.id.subtitle);
        ll2 = (LinearLayout)this.toolbar.findViewById(R.id.linear_layout2);

        searchButton = (ImageView) findViewById(R.id.searchbutton);
        searchEditText = (EditText) findViewById(R.id.searchedit);
        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.relativelayout_1);
        ll2.setVisibility(View.VISIBLE);
        subtitle.setText("Country");
        noRecordText = (TextView) findViewById(R.id.no_record);
        countryList = (ListView) findViewById(R.id.list);
        searchResultList = (ListView) findViewById(R.id.list2);

        ads_lay = (LinearLayout)findViewById(R.id.ads_lay);
        dbHelper = new Favourite_Activity.DatabaseHelper(this);
        dbHelper.openDatabase();
        // Rows whose whole value is '-' are excluded, and results come back in ascending order. A
        // value may still list several countries separated by commas.
        Cursor countriesCursor = dbHelper.query("select distinct INVENTION_COUNTRY from table_invention where not INVENTION_COUNTRY='-' order by INVENTION_COUNTRY asc");
        countriesCursor.getCount();

        for (int i = 0; i < countriesCursor.getCount(); i++) {
            countriesCursor.moveToPosition(i);

            // Skips empty values. Each comma piece is trimmed and pieces equal to '-' are dropped,
            // so 'France, -, Italy' adds France and Italy.
            if (!countriesCursor.getString(countriesCursor.getColumnIndex("INVENTION_COUNTRY")).equals("")) {
                String[] eachCountries = countriesCursor.getString(countriesCursor.getColumnIndex("INVENTION_COUNTRY")).split(",");

                for (int j = 0; j < eachCountries.length; j++) {
                    if (!eachCountries[j].trim().equals("-")) {
                        countries.add(eachCountries[j].trim());
                        // i is the cursor row, so all countries split from one row share the same
                        // position entry.
                        countryPositions.add(i+"");
                    }
                }
            }
        }

        countriesCursor.close();

        // The set drops names repeated across rows but loses their order, hence the sort; String
        // order puts uppercase letters before lowercase.
        HashSet uniqueCountries = new HashSet();
        uniqueCountries.addAll(countries);
        countries.clear();
        countries.addAll(uniqueCountries);

        Collections.sort(countries);

        adapter = new WordListAdapter(this, countries);
        countryList.setAdapter(adapter);


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering search forces the keyboard open, focuses the field and turns the icon
                // into a delete sign.
                if (searchActive == 0) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    searchEditText.requestFocus();
                    searchEditText.setCursorVisible(true);
                    searchButton.setImageResource(R.drawable.delete);
                    searchActive = 1;
                } else {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    adapter = new WordListAdapter(getApplicationContext(), countries);
                    countryList.setAdapter(adapter);
                    countryList.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);
                    searchEditText.setCursorVisible(false);
                    searchButton.setImageResource(R.drawable.ic_action_search);
                    searchActive = 0;
                    searchEditText.setText("");
                    noRecordText.setVisibility(View.GONE);
                }
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field turns search mode on without forcing the keyboard, so the next
                // button press leaves search.
                searchEditText.setCursorVisible(true);
                searchButton.setImageResource(R.drawable.delete);
                searchActive = 1;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filters on every change to the text, deletions included.
                filterCountries(charSequence + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent countrySubActivity = new Intent(Country_Activity.this, Country_Sub_Activity.class);
                // position indexes countries, because countryList is only given adapters built
                // from countries.
                countrySubActivity.putExtra("country", countries.get(position));
                startActivity(countrySubActivity);
            }
        });

        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent countrySubActivity = new Intent(Country_Activity.this, Country_Sub_Activity.class);
                // position indexes filteredCountries, which the adapter of searchResultList is
                // built from.
                countrySubActivity.putExtra("country", filteredCountries.get(position));
                startActivity(countrySubActivity);
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume(){
        // Hides the ad container when the stored pur_ads value is 'yes'. Because this runs on each
        // resume, a value changed elsewhere takes effect on return.
        if((new PreferenceHelper()).getString(this, "pur_ads").equals("yes")){
            ads_lay.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Empty text shows the full list; otherwise each country containing the text, ignoring case,
     * is kept in its sorted order.
     */
    public void filterCountries(String searchText) {
        if (searchText.length() == 0) {
            adapter = new WordListAdapter(getApplicationContext(), countries);
            countryList.setAdapter(adapter);
            countryList.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
        } else {
            filteredCountries.clear();
            for (int i = 0; i < countries.size(); i++) {
                // Pattern.quote makes characters such as '.' or '(' in the search text match
                // literally, and lowercasing plus the (?i) flag makes the match case-insensitive.
                // Example: 'an' matches France and Japan.
                Boolean isMatch = countries.get(i).toString().toLowerCase().matches("(?i).*" + Pattern.quote(searchText.toLowerCase()) + ".*");
                if (isMatch) {
                    filteredCountries.add(countries.get(i).toString());
                }
            }

            // With no match, both lists are hidden and the no-record text is shown.
            if (filteredCountries.size() != 0) {
                adapter = new WordListAdapter(getApplicationContext(), filteredCountries);
                searchResultList.setAdapter(adapter);
                searchResultList.setVisibility(View.VISIBLE);
                countryList.setVisibility(View.GONE);
                noRecordText.setVisibility(View.GONE);
            } else {
                searchResultList.setVisibility(View.GONE);
                countryList.setVisibility(View.GONE);
                noRecordText.setVisibility(View.VISIBLE);
            }
        }
    }
}
