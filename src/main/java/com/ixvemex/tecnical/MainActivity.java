/*
 * Runs the home screen of an English technical-term dictionary split across 31 subject tables,
 * offering three ways in: a category list, a typed prefix search and a spoken search. Typed and
 * spoken text are reduced to a prefix and matched against the engword column of every subject
 * table in one UNION ALL query, and the matches fill Listdata, the list behind adap. Tapping a
 * match looks up its source table through the uniquename column and tableNameFor, then opens
 * sub_cat_class with the word, its row id and its tamword. Category taps and word taps also store
 * keys in shared preferences through the static prefs helper. The Recent and Favorites buttons
 * read the counts of two tables in a separate private database, myDB, which onCreate creates.
 */
package com.ixvemex.tecnical;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import techdb.TechDatabaseHelper;
import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the dictionary handle, myDbHelper, and the private bookmark/recent handle, selecteddb, as
 * separate fields; onCreate must set both before any listener or result callback runs, because
 * each of those uses them without a null check.
 */
public class MainActivity  extends AppCompatActivity {
    /**
     * Category key of the form "aa1".."aa31" set by the last category tap; it starts empty and
     * keeps its old value if a tap lands outside positions 0..30.
     */
    String selectedCategoryKey = "";

    /**
     * Handle to the app-private "myDB" database that holds the bookmark and recent tables; it is
     * opened once in onCreate and queried by the Recent and Favorites buttons.
     */
    SQLiteDatabase selecteddb;


    /**
     * searchList shows search matches and starts invisible; categoryList shows the 31 subjects
     * through CategoryAdapter.
     */
    public ListView searchList,  categoryList;

    /**
     * Backing list for adap: it holds the engword values of the current search, or the single
     * placeholder "Not found", and the searchList click handler reads it by position.
     */
    ArrayList<String> Listdata;
    /**
     * Adapter that wraps Listdata directly, so every change to Listdata must be followed by
     * notifyDataSetChanged for the list to redraw.
     */
    ArrayAdapter<String> adap;

    /**
     * Last handle returned by getReadableDatabase; the search paths set it again on each query.
     */
    SQLiteDatabase db;
    /**
     * Dictionary helper that the search, speech and click paths query; the text watcher replaces
     * it with a new instance on every non-empty keystroke.
     */
    TechDatabaseHelper myDbHelper;
    /**
     * Display names of the 31 subjects, with spaces, in the same order as the aa1..aa31 keys; the
     * category adapter shows them and the category tap stores the tapped entry as "mainhead_1".
     */
    ArrayList<String> listvalues=new ArrayList<String>();
    /**
     * Table names in the same order as tableNameFor, so index i names the table for key "aa" + (i
     * + 1).
     */
    ArrayList<String> listvalues2=new ArrayList<String>();
    /**
     * Lower-case identifiers, one per subject in the same order, passed to CategoryAdapter as its
     * second list; getView reads them by position, so this list must be at least as long as
     * listvalues.
     */
    ArrayList<String> listvalues_tamil2=new ArrayList<String>();
    /**
     * Table names inside myDB; the CREATE statements in onCreate and the count queries behind the
     * Recent and Favorites buttons both use these fields.
     */
    String bokmark_tabname="bookmarktable";
    String recent_tabname="recenttable";
    /**
     * The id column of the row last opened from the search list; if the second lookup finds no
     * row, it keeps the value from the previous tap.
     */
    int selectword_main_id=0;
    /**
     * Static, so every MainActivity instance shares one helper for the preference writes.
     */
    static PrefsHelper prefs = new PrefsHelper();

     EditText search;
     /**
      * mic starts a speech search and is kept invisible by onCreate; clear empties the search and
      * is shown only while there is search text.
      */
     TextView mic,clear;
    
    /**
     * Values read from the row the user tapped in searchList and forwarded as Intent extras;
     * selectedTable holds the row's uniquename key, such as "aa31", and not a table name.
     */
    String selectedTable,selectedUniqueName,selectedWord_tamil;
    int selectedWordId;
    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the activity is started; the mic button launches the speech recognizer through this
     * launcher.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    System.out.println("=======ActivityResult result:" + result.getData());
                    // Only a RESULT_OK result that carries data is used; a cancelled or empty
                    // recognition leaves the list and the search box as they were.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            Intent data = result.getData();
                            // The recognizer's list is ranked, so only its first entry, the best
                            // guess, is searched.
                            ArrayList<String> resultC = data.getStringArrayListExtra(
                                    RecognizerIntent.EXTRA_RESULTS);
                            // Quotes and percent signs would break the LIKE query
                            resultC.set(0, resultC.get(0).replaceAll("[%']", ""));

                            // An utterance that is empty after stripping hides the list and the
                            // clear button, as clearing the text box does.
                            if (resultC.get(0).length() != 0) {
                                clear.setVisibility(View.VISIBLE);

                                searchList.setVisibility(View.VISIBLE);

                                // Setting the adapter again makes sure searchList shows Listdata
                                // even if another path swapped it.
                                searchList.setAdapter(adap);

                                String txt = String.valueOf(resultC.get(0));

                                db = myDbHelper.getReadableDatabase();
                                // Prefix search across all 31 subject tables: each branch appends
                                // "%" to the text, so "bio" becomes LIKE 'bio%' and matches any
                                // engword starting with those letters, ASCII letters in any case
                                // under SQLite's default LIKE. UNION ALL keeps duplicates, so a
                                // word present in two tables appears twice, and SELECT * requires
                                // every table to have the same number of columns. No space is
                                // needed before each UNION because the closing quote ends the
                                // literal.
                                Cursor cur_main = db.rawQuery("SELECT * FROM " +
                                        "Administration WHERE engword like '" + resultC.get(0)
                                        + "%'" +
                                        "UNION ALL SELECT * FROM Agriculture WHERE engword like '" + resultC.get(0)
                                        + "%'"
                                        + "UNION ALL SELECT * FROM Anthropology WHERE engword like '" + resultC.get(0)
                                        + "%'" +
                                        "UNION ALL SELECT * FROM Astronomy WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Banking WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Biology WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Chemistry WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Economics WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM EngineeringandTechnology WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM EnvironmentalScience WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Epigraphy WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Fisheries WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Folklore WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Forestry WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM GeneralMedicine WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Geology WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM History WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM HomeScience WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM InformationTechnology WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Law WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Linguistics WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Mathematics WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM NamesoftheAnimalVariety WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM NamesoftheFishVariety WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Philosophy WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Physics WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Politics WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Psychology WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Sociology WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM Statistics WHERE engword like '" + resultC.get(0) + "%'" +
                                        "UNION ALL SELECT * FROM VetenaryScience WHERE engword like '" + resultC.get(0) + "%'"
                                        , null);
                                // A zero count sends the search to the placeholder branch, so
                                // moveToFirst in the do-while below always has a row to land on.
                                if (cur_main.getCount() != 0) {
                                    Listdata.clear();
                                    cur_main.moveToFirst();
                                    do {
                                        // Only engword is kept; the table a match came from is
                                        // lost here and is found again by the click handler with a
                                        // second query.
                                        String text = cur_main.getString(cur_main.getColumnIndex("engword"));
                                        Listdata.add(text);
                                        cur_main.moveToNext();

                                    } while (!cur_main.isAfterLast());
                                    adap.notifyDataSetChanged();
                                } else {
                                    // The single "Not found" entry is what the searchList click
                                    // handler compares against to ignore taps.
                                    Listdata.clear();
                                    Listdata.add("Not found");
                                    adap.notifyDataSetChanged();

                                }
                                // Closing the cursor here releases it before the next recognition
                                // can start another query.
                                cur_main.close();

                            } else {
                                // Clears the list but skips notifyDataSetChanged; the list is
                                // hidden right after, so the stale rows are not seen.
                                Listdata.clear();

                                searchList.setVisibility(View.INVISIBLE);

                                clear.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            });
    /**
     * Row adapter for the category list; it draws rows numbered from 1 and takes its row count
     * from the first list only.
     */
    public class CategoryAdapter extends BaseAdapter {

        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        Context context;

        /**
         * The lists are held by reference, not copied, so later changes to listvalues or
         * listvalues_tamil2 reach the adapter.
         */
        public CategoryAdapter(Context mainActivity, ArrayList<String> prgmNameList, ArrayList<String> tum) {
            result = prgmNameList;
            this.result2 = tum;
            context = mainActivity;
        }

        /**
         * Row count is the size of the display-name list, 31 as filled in onCreate.
         */
        @Override
        public int getCount() {
            System.out.println("listvalues_main_adapt "+result.size());
            return result.size();
        }

        /**
         * Returns the position itself rather than the name; the category click handler uses pos
         * directly and never calls this.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh adapter_list_lay row for each call and writes the numbered name, so
         * position 0 shows "1. Administration".
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            System.out.println("listvalues_main_adapt position "+position);
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.adapter_list_lay, null);
            TextView textView = (TextView) rowView.findViewById(R.id.txt1);

            ImageView imageview = (ImageView) rowView.findViewById(R.id.img_id);

            textView.setText((position + 1) + ". " + result.get(position));
            System.out.println("listvalues_main_adaptt==" + result.get(position));
            // Reading result2 at the same position throws if the second list is shorter than the
            // first, which is why both lists must stay the same length.
            System.out.println("listvalues_main_adaptt==2" + result2.get(position));
            // The row's image is always hidden, so category rows show text only.
            imageview.setVisibility(View.GONE);

            return rowView;
        }

    }


    /**
     * Back works in two steps: the first press clears a non-empty search and hides the results,
     * and the next press, with the box empty, closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (search.length()!=0) {
            // setText("") also fires the text watcher, which clears Listdata and hides the clear
            // button on its own.
            search.setText("");
            Listdata.clear();
            searchList.setVisibility(View.INVISIBLE);
        } else {
            // The slide animation is applied right after finish so that the exit slides out to the
            // right.
            finish();
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
        }
    }
    /**
     * Maps a category key to its table name: "aa9" gives "EngineeringandTechnology" and "aa31"
     * gives "VetenaryScience". The numbering follows the order of listvalues2, and any other
     * string, including a table name, is returned as it is.
     */
    static String tableNameFor(String key) {
        switch (key) {
            case "aa1": return "Administration";
            case "aa2": return "Agriculture";
            case "aa3": return "Anthropology";
            case "aa4": return "Astronomy";
            case "aa5": return "Banking";
            case "aa6": return "Biology";
            case "aa7": return "Chemistry";
            case "aa8": return "Economics";
            case "aa9": return "EngineeringandTechnology";
            case "aa10": return "EnvironmentalScience";
            case "aa11": return "Epigraphy";
            case "aa12": return "Fisheries";
            case "aa13": return "Folklore";
            case "aa14": return "Forestry";
            case "aa15": return "GeneralMedicine";
            case "aa16": return "Geology";
            case "aa17": return "History";
            case "aa18": return "HomeScience";
            case "aa19": return "InformationTechnology";
            case "aa20": return "Law";
            case "aa21": return "Linguistics";
            case "aa22": return "Mathematics";
            case "aa23": return "NamesoftheAnimalVariety";
            case "aa24": return "NamesoftheFishVariety";
            case "aa25": return "Philosophy";
            case "aa26": return "Physics";
            case "aa27": return "Politics";
            case "aa28": return "Psychology";
            case "aa29": return "Sociology";
            case "aa30": return "Statistics";
            case "aa31": return "VetenaryScience";
            default: return key;
        }
    }

    /**
     * Handles speech results that arrive through the older request-code callback with code 100,
     * using the same filtering, prefix query and placeholder as the mStartForResult callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code other than 100 is ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK && data != null) {

                    // Only the first, best-ranked recognition is searched.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Quotes and percent signs would break the LIKE query
                    result.set(0, result.get(0).replaceAll("[%']", ""));


                    // Text that is empty after stripping hides the results and the clear button
                    // instead of running a query with a bare "%" pattern.
                    if(result.get(0).length()==0)
                    {
                        Listdata.clear();

                        searchList.setVisibility(View.INVISIBLE);

                        clear.setVisibility(View.GONE);
                    }
                    else
                    {

                        clear.setVisibility(View.VISIBLE);

                        searchList.setVisibility(View.VISIBLE);

                        searchList.setAdapter(adap);

                        String txt=String.valueOf(result.get(0));

                        db = myDbHelper.getReadableDatabase();
                        // Same 31-table prefix query as the launcher callback: the text plus "%"
                        // is matched against engword in each table, and UNION ALL joins the rows
                        // in one cursor.
                        Cursor cur_main = db.rawQuery("SELECT * FROM "+
                                "Administration WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Agriculture WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Anthropology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Astronomy WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Banking WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Biology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Chemistry WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Economics WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM EngineeringandTechnology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM EnvironmentalScience WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Epigraphy WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Fisheries WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Folklore WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Forestry WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM GeneralMedicine WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Geology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM History WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM HomeScience WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM InformationTechnology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Law WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Linguistics WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Mathematics WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM NamesoftheAnimalVariety WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM NamesoftheFishVariety WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Philosophy WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Physics WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Politics WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Psychology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Sociology WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM Statistics WHERE engword like '" + result.get(0) + "%'" +
                                "UNION ALL SELECT * FROM VetenaryScience WHERE engword like '" + result.get(0) + "%'"
                                , null);
                        // The do-while reads a row before it tests for the end, so it runs only
                        // after a nonzero count.
                        if (cur_main.getCount() != 0) {
                            Listdata.clear();
                            cur_main.moveToFirst();
                            do {
                                String word = cur_main.getString(cur_main.getColumnIndex("engword"));
                                Listdata.add(word);
                                cur_main.moveToNext();
                            } while (!cur_main.isAfterLast());

                            adap.notifyDataSetChanged();

                        } else {
                            // Placeholder row; the searchList click handler skips any tap on this
                            // exact text.
                            Listdata.clear();
                            Listdata.add("Not found");
                            adap.notifyDataSetChanged();

                        }


                    }

                }}}

    /**
     * Runs on every return to this screen, so a purchase made on another screen hides the ad
     * layout without a restart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout addlay=(LinearLayout)findViewById(R.id.addlay);
        PreferenceHelper helper=new PreferenceHelper();
        // The layout is hidden only when the stored value is exactly "yes"; nothing here makes it
        // visible again.
        if(helper.getString(MainActivity.this, "pur_ads").equals("yes"))
        {
            addlay.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the screen in order: window flags and layout, the private myDB tables, the Recent and
     * Favorites buttons, the three parallel category lists and their adapter, then the search
     * views and their listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tech_activity_main);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Keeps the soft keyboard closed when the screen opens, even though the search box later
        // requests focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // myDB is private to the app and separate from the dictionary database behind
        // TechDatabaseHelper.
        selecteddb=openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // IF NOT EXISTS lets the statement run on every launch without an error; bookmark rows
        // also keep main_tablename, which recent rows lack.
        selecteddb.execSQL("CREATE TABLE IF NOT EXISTS "+  bokmark_tabname  +" (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, wordid integer, date VACHAR, time VACHAR, tablename VACHAR, main_tablename VACHAR);");
        // Recent rows record a word id and a table name, and the Recent button counts them.
        selecteddb.execSQL("CREATE TABLE IF NOT EXISTS "+  recent_tabname  +" (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, wordid integer, date VACHAR, time VACHAR, tablename VACHAR);");

        LinearLayout recent=(LinearLayout)findViewById(R.id.recent);
        LinearLayout favorites=(LinearLayout)findViewById(R.id.favorites);


        // The Recent button opens Recent_Favorites in "recent" mode only when the recent table
        // holds at least one row; otherwise it shows a short toast.
        recent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The rows are fetched only to be counted, and the cursor is closed before the
                // activity starts.
                Cursor sele = selecteddb.rawQuery("SELECT * FROM "+recent_tabname,  null);
                int count = sele.getCount();
                sele.close();
                if(count!=0)
                {
                    // The "word" extra picks the mode of Recent_Favorites: "recent" here,
                    // "favorites" in the bookmark handler.
                    Intent i=new Intent(MainActivity.this, Recent_Favorites.class);
                    i.putExtra("word", "recent");
                    startActivity(i);
                }
                else {
                    Toast.makeText(getApplicationContext(), "No recent word(s) found", Toast.LENGTH_SHORT).show();
                }



            }
        });

        // Same count check as Recent, against the bookmark table, opening Recent_Favorites in
        // "favorites" mode.
        favorites.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Counts bookmark rows; an empty table leads to the toast instead of the list
                // screen.
                Cursor sele = selecteddb.rawQuery("SELECT * FROM "+bokmark_tabname,  null);
                int count = sele.getCount();
                sele.close();
                if(count!=0)
                {
                    Intent i=new Intent(MainActivity.this, Recent_Favorites.class);
                    i.putExtra("word", "favorites");
                    startActivity(i);
                }
                else {
                    Toast.makeText(getApplicationContext(), "No favorites word(s) found", Toast.LENGTH_SHORT).show();
                }



            }
        });


        // Table names in aa1..aa31 order, matching the tables that tableNameFor returns and that
        // the search queries name.
        listvalues2.add("Administration");
        listvalues2.add("Agriculture");
        listvalues2.add("Anthropology");
        listvalues2.add("Astronomy");
        listvalues2.add("Banking");
        listvalues2.add("Biology");
        listvalues2.add("Chemistry");
        listvalues2.add("Economics");
        listvalues2.add("EngineeringandTechnology");
        listvalues2.add("EnvironmentalScience");
        listvalues2.add("Epigraphy");
        listvalues2.add("Fisheries");
        listvalues2.add("Folklore");
        listvalues2.add("Forestry");
        listvalues2.add("GeneralMedicine");
        listvalues2.add("Geology");
        listvalues2.add("History");
        listvalues2.add("HomeScience");
        listvalues2.add("InformationTechnology");
        listvalues2.add("Law");
        listvalues2.add("Linguistics");
        listvalues2.add("Mathematics");
        listvalues2.add("NamesoftheAnimalVariety");
        listvalues2.add("NamesoftheFishVariety");
        listvalues2.add("Philosophy");
        listvalues2.add("Physics");
        listvalues2.add("Politics");
        listvalues2.add("Psychology");
        listvalues2.add("Sociology");
        listvalues2.add("Statistics");
        listvalues2.add("VetenaryScience");
        // Display names in the same order; the entry at the tapped position is stored as
        // "mainhead_1".
        listvalues.add("Administration");
        listvalues.add("Agriculture");
        listvalues.add("Anthropology");
        listvalues.add("Astronomy");
        listvalues.add("Banking");
        listvalues.add("Biology");
        listvalues.add("Chemistry");
        listvalues.add("Economics");
        listvalues.add("Engineering and Technology");
        listvalues.add("Environmental Science");
        listvalues.add("Epigraphy");
        listvalues.add("Fisheries");
        listvalues.add("Folklore");
        listvalues.add("Forestry");
        listvalues.add("General Medicine");
        listvalues.add("Geology");
        listvalues.add("History");
        listvalues.add("Home Science");
        listvalues.add("Information Technology");
        listvalues.add("Law");
        listvalues.add("Linguistics");
        listvalues.add("Mathematics");
        listvalues.add("Names of the Animal Variety");
        listvalues.add("Names of the Fish Variety");
        listvalues.add("Philosophy");
        listvalues.add("Physics");
        listvalues.add("Politics");
        listvalues.add("Psychology");
        listvalues.add("Sociology");
        listvalues.add("Statistics");
        listvalues.add("Vetenary Science");

        // Per-category identifiers in the same order, passed to CategoryAdapter as its second
        // list.
        listvalues_tamil2.add("administration");
        listvalues_tamil2.add("agriculture");
        listvalues_tamil2.add("anthropology");
        listvalues_tamil2.add("astronomy");
        listvalues_tamil2.add("banking");
        listvalues_tamil2.add("biology");
        listvalues_tamil2.add("chemistry");
        listvalues_tamil2.add("economics");
        listvalues_tamil2.add("engineering_and_technology");
        listvalues_tamil2.add("environment_science");
        listvalues_tamil2.add("epigraphy");
        listvalues_tamil2.add("fisheries");
        listvalues_tamil2.add("folklore");
        listvalues_tamil2.add("forestry");
        listvalues_tamil2.add("general_medicine");
        listvalues_tamil2.add("geology");
        listvalues_tamil2.add("history1");
        listvalues_tamil2.add("home_science");
        listvalues_tamil2.add("information_technology");
        listvalues_tamil2.add("law");
        listvalues_tamil2.add("linguistics");
        listvalues_tamil2.add("maths");
        listvalues_tamil2.add("animal_variety");
        listvalues_tamil2.add("fish_variety");
        listvalues_tamil2.add("philosophy");
        listvalues_tamil2.add("physics");
        listvalues_tamil2.add("political");
        listvalues_tamil2.add("psychology");
        listvalues_tamil2.add("sociology");
        listvalues_tamil2.add("statistics");
        listvalues_tamil2.add("veterinary");
        
        
        // Category list: a tap picks the subject key and opens maincateogry.
        categoryList = (ListView) findViewById(R.id.main_catogery);

        // The tapped position turns into the key "aa" + (pos + 1), so pos 0 gives "aa1" and pos 30
        // gives "aa31".
        categoryList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {

                if(pos==0)
                {
                    selectedCategoryKey="aa1";
                }
                else if(pos==1)
                {
                    selectedCategoryKey="aa2";
                }
                else if(pos==2)
                {
                    selectedCategoryKey="aa3";
                }
                else if(pos==3)
                {
                    selectedCategoryKey="aa4";
                }
                else if(pos==4)
                {
                    selectedCategoryKey="aa5";
                }
                else if(pos==5)
                {
                    selectedCategoryKey="aa6";
                }
                else if(pos==6)
                {
                    selectedCategoryKey="aa7";
                }
                else if(pos==7)
                {
                    selectedCategoryKey="aa8";
                }
                else if(pos==8)
                {
                    selectedCategoryKey="aa9";
                }
                else if(pos==9)
                {
                    selectedCategoryKey="aa10";
                }
                else if(pos==10)
                {
                    selectedCategoryKey="aa11";
                }
                else if(pos==11)
                {
                    selectedCategoryKey="aa12";
                }
                else if(pos==12)
                {
                    selectedCategoryKey="aa13";
                }
                else if(pos==13)
                {
                    selectedCategoryKey="aa14";
                }
                else if(pos==14)
                {
                    selectedCategoryKey="aa15";
                }
                else if(pos==15)
                {
                    selectedCategoryKey="aa16";
                }
                else if(pos==16)
                {
                    selectedCategoryKey="aa17";
                }
                else if(pos==17)
                {
                    selectedCategoryKey="aa18";
                }
                else if(pos==18)
                {
                    selectedCategoryKey="aa19";
                }
                else if(pos==19)
                {
                    selectedCategoryKey="aa20";
                }
                else if(pos==20)
                {
                    selectedCategoryKey="aa21";
                }
                else if(pos==21)
                {
                    selectedCategoryKey="aa22";
                }
                else if(pos==22)
                {
                    selectedCategoryKey="aa23";
                }
                else if(pos==23)
                {
                    selectedCategoryKey="aa24";
                }
                else if(pos==24)
                {
                    selectedCategoryKey="aa25";
                }
                else if(pos==25)
                {
                    selectedCategoryKey="aa26";
                }
                else if(pos==26)
                {
                    selectedCategoryKey="aa27";
                }
                else if(pos==27)
                {
                    selectedCategoryKey="aa28";
                }
                else if(pos==28)
                {
                    selectedCategoryKey="aa29";
                }
                else if(pos==29)
                {
                    selectedCategoryKey="aa30";
                }
                else if(pos==30)
                {
                    selectedCategoryKey="aa31";
                }


                System.out.println("listvalues_main=="+listvalues);
                // startActivity only queues the launch, so the preference writes below still
                // finish before this handler returns.
                Intent in = new Intent(MainActivity.this,maincateogry.class);
                startActivity(in);
                // "valtab" and "mainhead" both get the key, such as "aa9", and "mainhead_1" gets
                // the display name, such as "Engineering and Technology" for pos 8.
                prefs.putString2(getApplicationContext(), "valtab", selectedCategoryKey);
                prefs.putString2(getApplicationContext(), "mainhead_1", listvalues.get(pos));
                prefs.putString2(getApplicationContext(), "mainhead", selectedCategoryKey);
                System.out.println("-----aa"+selectedCategoryKey);

            }

        });


        System.out.println("listvalues_main_adapt listvalues_main :"+listvalues.size());
        // The adapter gets the display names and the lower-case identifiers; both lists hold 31
        // entries, so getView never reads past the second.
        CategoryAdapter CA = new CategoryAdapter(MainActivity.this, listvalues, listvalues_tamil2);
        System.out.println("listvalues_main==="+listvalues);
        categoryList.setAdapter(CA);


        // The mic and clear controls are TextViews used as buttons; clear starts hidden and is
        // shown by the search paths once there is text.
        mic = (TextView) findViewById(R.id.dic_mic);
        clear = (TextView) findViewById(R.id.dic_clear);
        clear.setVisibility(View.GONE);
        // The mic starts invisible and nothing in this class shows it, though its click listener
        // is still attached below.
        mic.setVisibility(View.INVISIBLE);
        // The helper must exist before any search or speech result arrives, because those paths
        // call it without a null check.
        myDbHelper = new TechDatabaseHelper(MainActivity.this);

        search = (EditText) findViewById(R.id.edit_text_search);

        searchList = (ListView) findViewById(R.id.main_search);
        // Listdata is created here, after the category setup; the search views are wired to it
        // next.
        Listdata = new ArrayList<String>();
        // simple_list_item_1 shows each engword string as one plain text row.
        adap = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, Listdata);
        searchList.setAdapter(adap);
        // Search results stay hidden until a non-empty query runs.
        searchList.setVisibility(View.INVISIBLE);
        // Tapping a match finds the table the word came from, reads its row and opens
        // sub_cat_class with the details.
        searchList.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
            {
                String selectedWord =  Listdata.get(pos);
                // The "Not found" placeholder is not a word, so tapping it does nothing.
                if(!selectedWord.equals("Not found"))
                {
                    // First lookup: the 31 tables are joined into one derived table x and filtered
                    // by exact engword, quoted by sqlEscapeString, to read the row's uniquename
                    // key. If the word exists in more than one table, the first row SQLite returns
                    // decides which one.
                    Cursor sele = myDbHelper.rawQuery("SELECT x.* FROM " +
                            "(SELECT * FROM Administration UNION ALL SELECT * FROM Agriculture UNION ALL SELECT * FROM Anthropology UNION ALL SELECT * FROM Astronomy UNION ALL SELECT * FROM Banking UNION ALL SELECT * FROM Biology UNION ALL SELECT * FROM Chemistry UNION ALL SELECT * FROM Economics UNION ALL SELECT * FROM EngineeringandTechnology UNION ALL SELECT * FROM EnvironmentalScience UNION ALL SELECT * FROM Epigraphy UNION ALL SELECT * FROM Fisheries UNION ALL SELECT * FROM Folklore UNION ALL SELECT * FROM Forestry UNION ALL SELECT * FROM GeneralMedicine UNION ALL SELECT * FROM Geology UNION ALL SELECT * FROM History UNION ALL SELECT * FROM HomeScience UNION ALL SELECT * FROM InformationTechnology UNION ALL SELECT * FROM Law UNION ALL SELECT * FROM Linguistics UNION ALL SELECT * FROM Mathematics UNION ALL SELECT * FROM NamesoftheAnimalVariety UNION ALL SELECT * FROM NamesoftheFishVariety UNION ALL SELECT * FROM Philosophy UNION ALL SELECT * FROM Physics UNION ALL SELECT * FROM Politics UNION ALL SELECT * FROM Psychology UNION ALL SELECT * FROM Sociology UNION ALL SELECT * FROM Statistics UNION ALL SELECT * FROM VetenaryScience) x " +
                            "WHERE x.engword="+DatabaseUtils.sqlEscapeString(selectedWord));
                    // The cursor is expected to have a row, since the word came from a prefix
                    // query over the same tables.
                    sele.moveToFirst();
                    selectedTable = sele.getString(sele.getColumnIndex("uniquename"));
                    sele.close();

                    // Second lookup: tableNameFor turns the key, such as "aa5", into "Banking",
                    // and the word is fetched again from that table alone to read its uniquename,
                    // uniqueid, tamword and id.
                    sele = myDbHelper.rawQuery("SELECT * FROM "+tableNameFor(selectedTable)+" WHERE engword="+DatabaseUtils.sqlEscapeString(selectedWord));
                    // With no row, the selected fields keep the values from the previous tap, and
                    // those are what the intent below carries.
                    if (sele.getCount() != 0) {
                        sele.moveToFirst();
                        selectedUniqueName = sele.getString(sele.getColumnIndex("uniquename"));
                        selectedWordId = sele.getInt(sele.getColumnIndex("uniqueid"));
                        // Both branches read the same tamword column, so the "aa31" case gets the
                        // same value as every other table.
                        if(selectedTable.equals("aa31"))
                        {
                            selectedWord_tamil = sele.getString(sele.getColumnIndex("tamword"));


                        }
                        else
                        {
                            selectedWord_tamil=sele.getString(sele.getColumnIndex("tamword"));
                        }
                        // The row id is sent under two extras, "word_id" and "listpos".
                        selectword_main_id = sele.getInt(sele.getColumnIndex("id"));
                    }
                    // The cursor is closed before the intent is built, whether or not it held a
                    // row.
                    sele.close();
                    System.out.println(selectedTable + " *****2 " + selectword_main_id);

                    // Stores the key, such as "aa12", as "mainhead"; a category tap writes the
                    // same preference.
                    prefs.putString2(getApplicationContext(), "mainhead", selectedTable);
                    Intent intent = new Intent(MainActivity.this, sub_cat_class.class);
                    // The word itself is sent under both "word" and "listword", and the table key
                    // under "tabbuildss".
                    intent.putExtra("word", selectedWord);
                    intent.putExtra("tabbuildss", selectedTable);
                    intent.putExtra("word_id", selectword_main_id);
                    intent.putExtra("listword", selectedWord);
                    intent.putExtra("listpos", selectword_main_id);
                    intent.putExtra("tamilword", selectedWord_tamil);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
                }
            }});
        // Focus is requested, but the SOFT_INPUT_STATE_ALWAYS_HIDDEN mode set above keeps the
        // keyboard closed until the user taps the box.
        search.setFocusable(true);
        search.requestFocus();
        // Live search: every change to the box runs the 31-table prefix query again and refills
        // Listdata.
        search.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Concatenating with "" turns the CharSequence into a String; stripping % and '
                // turns "o'hm" into "ohm".
                String resultC="" + s;
                resultC=resultC.replaceAll("[%']", "");

                if (resultC != null) {

                    // An empty or fully stripped string hides the results and the clear button
                    // without running a query.
                    if(resultC.length()==0)
                    {
                        Listdata.clear();
                        searchList.setVisibility(View.INVISIBLE);
                        clear.setVisibility(View.GONE);
                    }
                    else
                    {
                        clear.setVisibility(View.VISIBLE);

                        searchList.setVisibility(View.VISIBLE);

                        // The list is shown and bound to adap before the query, so it updates as
                        // soon as notifyDataSetChanged runs.
                        searchList.setAdapter(adap);
                        String res=String.valueOf(s);

                        // A new helper is built on every non-empty keystroke and replaces the one
                        // set in onCreate, and the other paths use it after that.
                        myDbHelper = new TechDatabaseHelper(MainActivity.this);
                        // Opening a readable handle here stores it in db; an SQLException is
                        // caught and ignored, and the query below still runs through the helper.
                        try {
                            db = myDbHelper.getReadableDatabase();
                        }
                        catch (SQLException mSQLException) {
                        }

                        // Same prefix match as the speech path: the stripped text plus "%" against
                        // engword in all 31 tables, combined with UNION ALL.
                        Cursor cur = myDbHelper.rawQuery("SELECT * FROM "+
                                "Administration WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Agriculture WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Anthropology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Astronomy WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Banking WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Biology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Chemistry WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Economics WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM EngineeringandTechnology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM EnvironmentalScience WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Epigraphy WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Fisheries WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Folklore WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Forestry WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM GeneralMedicine WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Geology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM History WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM HomeScience WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM InformationTechnology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Law WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Linguistics WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Mathematics WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM NamesoftheAnimalVariety WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM NamesoftheFishVariety WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Philosophy WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Physics WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Politics WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Psychology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Sociology WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM Statistics WHERE engword like '" + resultC + "%'" +
                                "UNION ALL SELECT * FROM VetenaryScience WHERE engword like '" + resultC + "%'");



                        // The do-while reads a row before it tests isAfterLast, so it needs the
                        // nonzero count checked here.
                        if (cur.getCount() != 0) {
                            Listdata.clear();
                            cur.moveToFirst();
                            do {
                                String txt = cur.getString(cur.getColumnIndex("engword"));
                                Listdata.add(txt);
                                cur.moveToNext();
                            } while (!cur.isAfterLast());

                            adap.notifyDataSetChanged();
                            // Setting the adapter again after the refresh makes sure the list
                            // shows the new rows even if it held another adapter.
                            searchList.setAdapter(adap);

                        } else {
                            // No matches give one "Not found" row, which the click handler
                            // ignores.
                            Listdata.clear();
                            Listdata.add("Not found");
                            adap.notifyDataSetChanged();

                        }
                        cur.close();

                    }


                } 	}
        });





        // Catches the keyboard's search action; the list already updates on every keystroke, so
        // there is nothing more to run.
        search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Returning true for IME_ACTION_SEARCH marks the action as handled; returning
                // false for other actions leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    return true;
                }
                return false;
            }
        });
        // Starts a free-form speech recognition whose result arrives in the mStartForResult
        // callback.
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // The recognition language is the device's default locale.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, How can I help you?");
                // With no speech recognizer on the device, launch throws
                // ActivityNotFoundException, which is caught here so the tap does nothing.
                try {
                    mStartForResult.launch(intent);
                } catch (ActivityNotFoundException a) {

                }

            }
        });
        // Clear only acts when the box has text, so taps on an empty box do nothing.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text fires the search watcher, which empties the list and hides
                // this button; the lines after setText repeat that.
                if(search.length()!=0)
                {
                    // Emptying the box fires onTextChanged with an empty string, which clears the
                    // list and hides the list and this button.
                    search.setText("");
                    Listdata.clear();
                    searchList.setVisibility(View.INVISIBLE);
                    clear.setVisibility(View.GONE);
                }

            }
        });
    }

}
