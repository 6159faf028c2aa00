/*
 * Lists the English technical terms of one category from a bundled database and lets the user
 * filter them and open one. onCreate opens the database and starts a worker thread. The thread
 * queries the table named by translateCategory from the "mainhead" preference and fills parallel
 * lists of English words, Tamil words and row ids. A main-looper handler then closes the progress
 * dialog and binds the list. Typing filters the shown words by prefix, and tapping one opens
 * sub_cat_class with the word's data. onResume hides the ad layout when "pur_ads" is "yes".
 */
package com.ixvemex.tecnical;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.util.ArrayList;

import techdb.TechDatabaseHelper;
import app.dictionary.WordListAdapter;

public class maincateogry extends Activity {

    /**
     * englishWords, tamilWords and rowIds are filled in the same loop, so index i in each refers
     * to the same database row. displayWords is the subset currently shown, or the single
     * placeholder "No Data".
     */
    ArrayList<String> englishWords = new ArrayList<String>();
    ArrayList<String> displayWords = new ArrayList<String>();
    ArrayList<String> tamilWords = new ArrayList<String>();
    ArrayList<Integer> rowIds = new ArrayList<Integer>();
    TechDatabaseHelper dbHelper;
    EditText searchBox;
    LinearLayout adLayout;
    ListView listView;
    WordListAdapter adapter;
    TextView backView;
    TextView titleView;
    TextView clearView;
    PrefsHelper prefHelper = new PrefsHelper();
    /**
     * This and uniqueName are overwritten for each row loaded, so afterwards they hold the last
     * row's values; every item tap sends those same values.
     */
    int uniqueId = 0;

    String uniqueName;

    /**
     * Turns a code from "aa1" to "aa31" into a table name; for example, "aa7" gives "Chemistry",
     * and the query becomes "select * from Chemistry". Any other string is returned unchanged and
     * used as the table name.
     */
    private String translateCategory(String category) {
        if (category.equals("aa1")) {
            category = "Administration";
        } else if (category.equals("aa2")) {
            category = "Agriculture";
        } else if (category.equals("aa3")) {
            category = "Anthropology";
        } else if (category.equals("aa4")) {
            category = "Astronomy";
        } else if (category.equals("aa5")) {
            category = "Banking";
        } else if (category.equals("aa6")) {
            category = "Biology";
        } else if (category.equals("aa7")) {
            category = "Chemistry";
        } else if (category.equals("aa8")) {
            category = "Economics";
        } else if (category.equals("aa9")) {
            category = "EngineeringandTechnology";
        } else if (category.equals("aa10")) {
            category = "EnvironmentalScience";
        } else if (category.equals("aa11")) {
            category = "Epigraphy";
        } else if (category.equals("aa12")) {
            category = "Fisheries";
        } else if (category.equals("aa13")) {
            category = "Folklore";
        } else if (category.equals("aa14")) {
            category = "Forestry";
        } else if (category.equals("aa15")) {
            category = "GeneralMedicine";
        } else if (category.equals("aa16")) {
            category = "Geology";
        } else if (category.equals("aa17")) {
            category = "History";
        } else if (category.equals("aa18")) {
            category = "HomeScience";
        } else if (category.equals("aa19")) {
            category = "InformationTechnology";
        } else if (category.equals("aa20")) {
            category = "Law";
        } else if (category.equals("aa21")) {
            category = "Linguistics";
        } else if (category.equals("aa22")) {
            category = "Mathematics";
        } else if (category.equals("aa23")) {
            category = "NamesoftheAnimalVariety";
        } else if (category.equals("aa24")) {
            category = "NamesoftheFishVariety";
        } else if (category.equals("aa25")) {
            category = "Philosophy";
        } else if (category.equals("aa26")) {
            category = "Physics";
        } else if (category.equals("aa27")) {
            category = "Politics";
        } else if (category.equals("aa28")) {
            category = "Psychology";
        } else if (category.equals("aa29")) {
            category = "Sociology";
        } else if (category.equals("aa30")) {
            category = "Statistics";
        } else if (category.equals("aa31")) {
            category = "VetenaryScience";
        }
        return category;
    }

    /**
     * Any SQLException from opening the database reaches onCreate.
     */
    public void openDatabase() {
        dbHelper = new TechDatabaseHelper(this);
        try {
            dbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fulllist);
        // Keeps the keyboard hidden on entry, even though the search box requests focus below.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        listView = (ListView) findViewById(R.id.list);

        clearView = (TextView) findViewById(R.id.dic_clear);
        String titval = prefHelper.getString2(getApplicationContext(), "valtab");

        titleView = (TextView) findViewById(R.id.titt);
        titleView.setText("" + prefHelper.getString2(getApplicationContext(), "mainhead_1"));

        openDatabase();
        dbHelper.getReadableDatabase();

        backView = (TextView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        searchBox = (EditText) findViewById(R.id.edit_text_search);
        searchBox.setFocusable(true);
        searchBox.requestFocus();
        searchBox.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Rebuilds the shown list on every edit with a case-insensitive prefix match; for
                // example, "ph" keeps "Photon" and "PHASE" but not "Graph".
                displayWords.clear();
                System.out.println("=====s : " + s.toString());
                for (String value : englishWords) {
                    System.out.println("=====s value: " + value);
                    if (value.toLowerCase().startsWith(s.toString().toLowerCase())) {

                        displayWords.add(value);

                    }
                }

                if (s.toString().equals("")) {
                    displayWords.clear();
                    displayWords.addAll(englishWords);
                }

                // With no matches, the list shows one "No Data" row, which the item-click listener
                // ignores.
                if (displayWords.size() == 0) {
                    displayWords.add("No Data");
                }

                System.out.println("=====s : " + displayWords.size());

                // Builds a new adapter on each edit instead of notifying the existing one.
                adapter = new WordListAdapter(maincateogry.this, displayWords);

                listView.setAdapter(adapter);
            }

        });

        clearView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Setting empty text fires afterTextChanged, which restores the full word list.
                if (searchBox.length() != 0) {
                    searchBox.setText("");
                }

            }

        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Only consumes the search key; filtering already happens as the user types.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    handled = true;
                }
                return handled;

            }

        });

        // Cannot be cancelled, so the list stays covered until loading finishes.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");

        // Built on the main thread during onCreate, so handleMessage sets the adapter on the UI
        // thread; the message content is not used.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {

                progressDialog.dismiss();


                adapter = new WordListAdapter(maincateogry.this, displayWords);
                listView.setAdapter(adapter);

            }
        };

        Thread thread = new Thread() {
            public void run() {
                System.out.println("===### : select * from " + translateCategory("" + prefHelper.getString2(getApplicationContext(), "mainhead")));
                // The table name is added to the SQL text directly; the category code goes through
                // translateCategory first.
                Cursor cursor = dbHelper.runQuery("select * from " + translateCategory("" + prefHelper.getString2(getApplicationContext(), "mainhead")));
                displayWords.clear();
                englishWords.clear();

                if (cursor != null) {
                    cursor.moveToFirst();
                }

                // Reads one row per pass and stops once the cursor moves past the last row.
                do {
                    displayWords.add(cursor.getString(cursor.getColumnIndex("engword")));
                    englishWords.add(cursor.getString(cursor.getColumnIndex("engword")));
                    uniqueId = cursor.getInt(cursor.getColumnIndex("uniqueid"));
                    tamilWords.add(cursor.getString(cursor.getColumnIndex("tamword")));
                    rowIds.add(cursor.getInt(cursor.getColumnIndex("id")));

                    uniqueName = cursor.getString(cursor.getColumnIndex("uniquename"));

                    cursor.moveToNext();
                }
                while (!cursor.isAfterLast());
                cursor.close();

                // Tells the main-thread handler that the lists are filled.
                handler.sendEmptyMessage(0);
            }
        };

        thread.start();
        // The handler's dismiss runs on the main looper only after onCreate returns, so show
        // always comes before dismiss.
        progressDialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                System.out.println("==="+uniqueId);
                System.out.println("===tabuids"+uniqueName);
                System.out.println(uniqueName + " *****2 "+"");


                // If the same English word appears more than once, indexOf finds the first one, so
                // the first row's id and Tamil word are sent.
                if (!displayWords.get(position).equals("No Data")) {
                    Intent intent = new Intent(maincateogry.this, sub_cat_class.class);
                    intent.putExtra("tabbuildss", uniqueName);
                    intent.putExtra("word_id", uniqueId);
                    intent.putExtra("listword", displayWords.get(position));
                    // listpos is the tapped word's row id, which the detail screen opens.
                    intent.putExtra("listpos", rowIds.get(englishWords.indexOf(displayWords.get(position))));
                    // the shown list may be filtered, so look up the Tamil word by the tapped English word
                    intent.putExtra("tamilword", tamilWords.get(englishWords.indexOf(displayWords.get(position))));
                    System.out.println("word_id===" + uniqueId);
                    System.out.println("word_id===tabuids" +uniqueName);
                    startActivity(intent);

                }
            }
        });
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Looked up on each resume so the ad layout is hidden as soon as "pur_ads" reads "yes".
        adLayout = (LinearLayout) findViewById(R.id.addlay);

        PreferenceHelper helper = new PreferenceHelper();
        String pur_str = helper.getString(this, "pur_ads");
        if (pur_str.equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
    }
}
