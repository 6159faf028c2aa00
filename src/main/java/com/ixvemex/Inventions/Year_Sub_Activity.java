/*
 * Shows the inventions for one year or one inventor, read from table_invention and sorted by name,
 * and opens History_Activity1 for the tapped one. The "year" and "inverter" extras choose the
 * query; if both are non-empty the year query runs second and replaces the inventor cursor and
 * subtitle. Names and serial numbers are collected in parallel lists and given to the adapter
 * together. On a tap, the list position is turned into an index that also counts rows with
 * repeated names, and that index travels to History_Activity1 as "tag" with the active filter.
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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

public class Year_Sub_Activity extends AppCompatActivity {
    ListView listView;
    WordListAdapter adapter;
    Toolbar toolbar;
    ImageView backArrow;
    Cursor cursor;
    TextView subtitle;

    Favourite_Activity.DatabaseHelper dbHelper;
    LinearLayout toolbarLayout;
    LinearLayout adsLayout;
    RelativeLayout contentLayout;
    /**
     * inventionNames and serialNumbers are filled in the same loop, so index i in each describes
     * the same row.
     */
    ArrayList<String> inventionNames = new ArrayList<String>();
    ArrayList<String> serialNumbers = new ArrayList<String>();
/**
 * Set in the click handler from the tapped position plus the extra rows of repeated names.
 */
int selectedIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year__sub);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);
        subtitle = (TextView) toolbar.findViewById(R.id.subtitle);
        toolbarLayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);

        contentLayout = (RelativeLayout) findViewById(R.id.relativelayout_1);
        contentLayout.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);

        listView = (ListView) findViewById(R.id.list);

        dbHelper = new Favourite_Activity.DatabaseHelper(Year_Sub_Activity.this);
        dbHelper.openDatabase();
        // The code calls length() on both extras, so callers must send "year" and "inverter";
        // Year_Activity sends "inverter" as an empty string.
        Bundle bundle = getIntent().getExtras();
        final String year = bundle.getString("year");
        final String inverter = bundle.getString("inverter");

        if (inverter.length() != 0) {

            // single quotes are doubled so the value stays inside the SQL string literal
            cursor = dbHelper.query("select s_no," +
                    "INVENTION from table_invention where INVENTOR like '%" + inverter.replace("'", "''") + "%' order by INVENTION asc");
            subtitle.setText("Inventor - " + inverter);
        }
       
        // At least one of the two extras must be non-empty, because the loop below reads cursor.
        if (year.length() != 0) {

            cursor = dbHelper.query("select s_no," +
                    "INVENTION from table_invention where INVENTION_YEAR='" + year.replace("'", "''") + "' order by INVENTION asc");
            subtitle.setText("Year - " + year);
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            inventionNames.add(cursor.getString(cursor.getColumnIndex("INVENTION")));
            serialNumbers.add(cursor.getString(cursor.getColumnIndex("S_NO")));

        }
        cursor.close();

        // The adapter receives both lists, so each name is paired with its serial number.
        adapter = new WordListAdapter(this, inventionNames, serialNumbers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                 // Reset from position on every tap, so counts from earlier taps do not add up.
                 selectedIndex = position;

        // shift the index by the extra rows of inventions that appear more than once
        for (int i = 0; i <= position; i++) {

            // Example: tapping position 2 when the names at 0, 1 and 2 match 1, 3 and 1 rows gives
            // 2 + (3 - 1) = 4. The loop includes the tapped row, so repeats of its own name also
            // count, and it runs one query per row up to that point.
            Cursor cursor = dbHelper.query("select * from table_invention where INVENTION ='"
                    + inventionNames.get(i).toString().replace("'", "''")
                    + "'");
            if (cursor.getCount() > 1) {


                selectedIndex = selectedIndex + cursor.getCount() - 1;
            }
            cursor.close();

        }
                // Every filter extra is first set to an empty string, and only the active one is
                // filled in below.
                Intent intent = new Intent(Year_Sub_Activity.this,
                        History_Activity1.class);
                intent.putExtra("inverter", "");
                intent.putExtra("invention", "");
                intent.putExtra("year", "");
                intent.putExtra("tag", selectedIndex);
                // "path" carries the subtitle text, such as "Year - 1903".
                intent.putExtra("path", subtitle.getText().toString());
                // The inventor filter takes precedence here; when inverter is empty the year is
                // sent instead.
                if (inverter.length() != 0) {
                    intent.putExtra("inverter", inverter);
                    intent.putExtra("extrainvertor", inverter);
                } else {
                    intent.putExtra("year", year);
                }
                intent.putExtra("search", "");
                intent.putExtra("country", "");
                intent.putExtra("category", "");
                intent.putExtra("main", "");
                intent.putExtra("favourite", "");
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
     * Hides the ad area on each return to the foreground when "pur_ads" is "yes".
     */
    public void onResume() {
        PreferenceHelper helper = new PreferenceHelper();
        String ads = helper.getPreference(this, "pur_ads");
        if (ads.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
        super.onResume();

    }

}
