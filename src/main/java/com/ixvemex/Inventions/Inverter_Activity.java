/*
 * Builds a list of distinct inventor names from the invention table, lets the user filter it by
 * substring, and opens a detail screen for the tapped name. onCreate reads the rows through
 * Favourite_Activity.DatabaseHelper, splits each comma-separated inventor field into single names,
 * and wires the listeners. Typing in searchEdit calls filter, which switches between the full
 * listView, the searchListView of hits, and the empty view. A tap queries rows for that name: more
 * than one row opens Year_Sub_Activity, otherwise History_Activity1 gets a computed row offset as
 * "tag". onResume hides the ad layout depending on a stored preference.
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;

public class Inverter_Activity extends AppCompatActivity {
    LinearLayout toolbarLayout;
    TextView emptyView, subtitle;
    Toolbar toolbar;
    ArrayAdapter adapter;
    ListView listView, searchListView;
    ImageView backArrow, searchButton;
    LinearLayout adsLayout;
    Favourite_Activity.DatabaseHelper database;
    /**
     * 0 means search is closed and 1 means it is open; searchButton toggles between them, and a
     * tap on searchEdit forces 1.
     */
    int searchMode = 0;
    String selectedInventor = "";
    int selectedPosition = 0;
    /**
     * After onCreate this holds the deduplicated, sorted names; the main list adapter, filter and
     * the main list's click handler all index into it.
     */
    ArrayList inventors;
    EditText searchEdit;
    /**
     * Names that match the current filter text, in the same order as inventors; searchListView's
     * click handler indexes this list, so it must match what that list shows.
     */
    ArrayList<String> searchResults = new ArrayList<>();
    ArrayList<String> filteredNames = new ArrayList<>();
    /**
     * inventorNames and serialNumbers grow in step, one entry per split name, so index i of each
     * pairs a name with the s_no of the row it came from.
     */
    ArrayList<String> inventorNames = new ArrayList<>();
    ArrayList<String> serialNumbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);
        subtitle = (TextView) toolbar.findViewById(R.id.subtitle);
        toolbarLayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);
        searchButton = (ImageView) findViewById(R.id.searchbutton);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout_1);
        searchEdit = (EditText) findViewById(R.id.searchedit);
        toolbarLayout.setVisibility(View.VISIBLE);

        subtitle.setText(Html.fromHtml("Inventor"));
        emptyView = (TextView) findViewById(R.id.no_record);
        listView = (ListView) findViewById(R.id.list);
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        inventors = new ArrayList();
        ArrayList<String> inventorsList = new ArrayList<>();

        database = new Favourite_Activity.DatabaseHelper(this);
        database.openDatabase();
        // Rows whose inventor is '-' are skipped and the rest come back ordered by inventor.
        String orderInventor = "select s_no,inventor from table_invention where not inventor='-' order by inventor asc";
        Cursor cursor = database.query(orderInventor);
        if (cursor.getCount() != 0) {
            for (int itr = 0; itr < cursor.getCount(); itr++) {
                cursor.moveToPosition(itr);
                String inventorsNames = cursor.getString(cursor.getColumnIndex("INVENTOR"));
                String serial = cursor.getString(cursor.getColumnIndex("S_NO"));
                // One field can name several people; each trimmed piece becomes its own entry. For
                // example, "A, B" on row 7 adds "A" and "B" to both name lists and 7 twice to
                // serialNumbers.
                String[] splitnames = inventorsNames.split(",");
                for (int j = 0; j < splitnames.length; j++) {
                    inventors.add(splitnames[j].trim());
                    inventorNames.add(splitnames[j].trim());
                    serialNumbers.add(serial);
                }
            }
            // remove duplicate names, then sort alphabetically
            HashSet<String> hashSet = new HashSet<>();
            hashSet.addAll(inventors);
            inventors.clear();
            inventors.addAll(hashSet);
            Collections.sort(inventors);
            // The adapter is attached only when the query returned rows; with none, listView keeps
            // no adapter.
            adapter = new InventorAdapter(inventors);
            listView.setAdapter(adapter);
        }
        cursor.close();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap opens the keyboard and shows the delete icon. The next tap hides
                // the keyboard, restores the full list and clears the text.
                if (searchMode == 0) {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    searchEdit.requestFocus();
                    searchEdit.setCursorVisible(true);
                    searchButton.setImageResource(R.drawable.delete);
                    searchMode = 1;
                } else {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    adapter = new InventorAdapter(inventors);
                    listView.setAdapter(adapter);
                    searchButton.setImageResource(R.drawable.ic_action_search);

                    searchEdit.setCursorVisible(false);
                    searchMode = 0;
                    // Clearing the text fires the TextWatcher, so filter("") also runs and resets
                    // list visibility.
                    searchEdit.setText("");
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setCursorVisible(true);
                searchButton.setImageResource(R.drawable.delete);
                searchMode = 1;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every change reruns the filter from scratch against the whole inventors list
                // rather than narrowing the previous hits.
                filter(s + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Intent intent;
                Cursor inventorCursor;
                // Single quotes are doubled so the name can sit inside the SQL string literal;
                // O'Neil becomes O''Neil.
                selectedInventor = inventors.get(position).toString().replace("'", "''");
                selectedPosition = position;
                if (selectedInventor.length() != 0) {
                    // The comparison is against the whole INVENTOR field, so the row count depends
                    // on how the field was stored, not on the split name.
                    inventorCursor = database.query("select s_no,INVENTION from table_invention where INVENTOR ='" + selectedInventor + "'");
                } else {
                    inventorCursor = database.query("select s_no,INVENTION from table_invention where INVENTOR ='" + inventors.get(position).toString() + "'");
                }
                // shift the position by the extra rows of every inventor up to this one
                for (int j = 0; j <= position; j++) {
                    // Each inventor up to and including the tapped one adds its extra rows. For
                    // example, if positions 0, 1 and 2 have 1, 3 and 2 rows, tapping 2 gives 2 + 0
                    // + 2 + 1 = 5. One query runs per earlier name on every tap.
                    Cursor sameNameCursor = database.query("select * from table_invention where INVENTOR ='" + inventors.get(j).toString().replace("'", "''") + "'");
                    if (sameNameCursor.getCount() > 1) {
                        selectedPosition = selectedPosition + sameNameCursor.getCount() - 1;
                    }
                    sameNameCursor.close();
                }
                inventorCursor.moveToNext();
                // More than one row opens the year list for this name. Otherwise the history
                // screen opens and receives selectedPosition as "tag".
                if (inventorCursor.getCount() > 1) {
                    intent = new Intent(getApplicationContext(), Year_Sub_Activity.class);
                    intent.putExtra("inverter", inventors.get(position).toString());
                    intent.putExtra("noble", "");
                    intent.putExtra("year", "");
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), History_Activity1.class);
                    intent.putExtra("inverter", inventors.get(position).toString());
                    intent.putExtra("invention", "");
                    intent.putExtra("tag", selectedPosition);
                    intent.putExtra("path", "");
                    intent.putExtra("search", "");
                    intent.putExtra("main", "");
                    intent.putExtra("extrainvertor", "");
                    startActivity(intent);
                }
                inventorCursor.close();
            }
        });
        searchListView = (ListView) findViewById(R.id.list2);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Intent intent;
                Cursor inventorCursor;
                // Here position indexes searchResults, not inventors, and the shift loop below sums over
                // the search hits only.
                selectedPosition = position;
                selectedInventor = searchResults.get(position).toString().replace("'", "''");
                if (selectedInventor.length() != 0) {
                    inventorCursor = database.query("select s_no,INVENTION from table_invention where INVENTOR ='" + selectedInventor + "'");
                } else {
                    inventorCursor = database.query("select s_no,INVENTION from table_invention where INVENTOR ='" + searchResults.get(position).toString() + "'");
                }
                // The same offset sum as in the main list, taken over searchResults, so the result
                // depends on the current filter.
                for (int j = 0; j <= position; j++) {
                    Cursor sameNameCursor = database.query("select * from table_invention where INVENTOR ='" + searchResults.get(j).toString().replace("'", "''") + "'");
                    if (sameNameCursor.getCount() > 1) {
                        selectedPosition = selectedPosition + sameNameCursor.getCount() - 1;
                    }
                    sameNameCursor.close();
                }
                inventorCursor.moveToNext();
                if (inventorCursor.getCount() > 1) {
                    intent = new Intent(getApplicationContext(), Year_Sub_Activity.class);
                    intent.putExtra("inverter", searchResults.get(position).toString());
                    intent.putExtra("noble", "");
                    intent.putExtra("year", "");
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), History_Activity1.class);
                    intent.putExtra("inverter", searchResults.get(position).toString());
                    intent.putExtra("invention", "");
                    intent.putExtra("tag", selectedPosition);
                    intent.putExtra("path", "");
                    // Unlike the main list, this path passes the current search text on to
                    // History_Activity1.
                    intent.putExtra("search", searchEdit.getText().toString());
                    intent.putExtra("main", "");
                    intent.putExtra("extrainvertor", "");
                    startActivity(intent);
                }
                inventorCursor.close();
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
    public void onResume() {
        PreferenceHelper pref = new PreferenceHelper();
        String purAds = pref.getString(Inverter_Activity.this, "pur_ads");
        // Only the exact value "yes" hides the ads layout. It is checked on every resume, so a
        // value set on another screen takes effect on return.
        if (purAds.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }

    public void filter(String charText) {

        // Empty text brings back the full list and hides both the hit list and the empty view.
        if (charText.length() == 0) {
            adapter = new InventorAdapter(inventors);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            searchResults.clear();
            filteredNames.clear();
            for (int i = 0; i < inventors.size(); i++) {
                // Pattern.quote makes the typed text literal, so "." or "(" match only themselves.
                // (?i) and lowercasing both sides make the match case-insensitive; "ed" matches
                // "Edison".
                String testString = "(?i).*" + Pattern.quote(charText.toLowerCase()) + ".*";
                Boolean isMatch = inventors.get(i).toString().toLowerCase().matches(testString);
                if (isMatch) {
                  searchResults.add(inventors.get(i).toString());
                }
            }
            // If there are hits, only searchListView is shown. If there are none, only the empty
            // view is shown; listView stays hidden in both cases.
            if (searchResults.size() != 0) {
                listView.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter = new InventorAdapter(searchResults);
                searchListView.setAdapter(adapter);
            } else {
                listView.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows each name in list_text1 of modern_list_view and inflates a new row only when
     * convertView is null. It keeps the list it was given, so the adapter always reads that same
     * list object, including later changes made to it.
     */
    class InventorAdapter extends ArrayAdapter<String> {
        ArrayList<String> items;

        public InventorAdapter(ArrayList<String> items) {
            super(Inverter_Activity.this, R.layout.modern_list_view, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.modern_list_view, parent, false);
            }
            TextView nameText = (TextView) itemView.findViewById(R.id.list_text1);
            RelativeLayout secondLayout = (RelativeLayout) itemView.findViewById(R.id.list_text2);
            nameText.setText(items.get(position).toString());
            return itemView;
        }
    }
}
