/*
 * Shows one entry from a technical glossary category: the English term, its Tamil meaning and the
 * category title. Buttons step to the neighbouring id, speak the English word, share or copy the
 * text, and toggle a favourite. onCreate reads the starting id and category code from the
 * launching intent, looks that row up through TechDatabaseHelper and binds the buttons. Next and
 * previous change position and call showWord, which reloads the row and rebinds the bookmark and
 * speak buttons. Each loaded word is recorded in a recent table in a private SQLite database that
 * also holds favourites, and onDestroy closes that database, the speech engine and the boundary
 * cursors.
 */
package com.ixvemex.tecnical;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.util.Calendar;
import java.util.Locale;

import app.prefs.PreferenceHelper;

import techdb.TechDatabaseHelper;

/**
 * Also serves as the TextToSpeech init listener: the engine built in onCreate calls onInit back,
 * and that is where English is selected.
 */
public class sub_cat_class extends Activity implements
        TextToSpeech.OnInitListener {

    TextView tit, backView, sihare_textview, main_word,bookmarkView;
    TextView meaning;
    Bundle extras;
    int uniqueId;
    /**
     * uniqueId and uniqueName come from the loaded row and key both the favourites and the recent
     * tables. tableName holds the category code passed in the intent, and getTableName turns it
     * into a table name.
     */
    String uniqueName, engWord, listWord, tableName;
    /**
     * Read from preferences under mainhead and used only to choose the title text, separately from
     * tableName.
     */
    String category;
    int navigationFlag;
    CardView card_details;
    private TextToSpeech tts;
    LinearLayout previos, copy, speak, next;
    TechDatabaseHelper db;
    String tamilHeading, tamilWord, englishWord;
    /**
     * Id of the word shown; it starts from the listpos extra and moves by exactly one per next or
     * previous click.
     */
    int position = 0;

    PrefsHelper prefs = new PrefsHelper();

    /**
     * Separate private database named myDB, opened in onCreate and closed in onDestroy; it stores
     * favourites and recents, not the glossary rows.
     */
    SQLiteDatabase database = null;
    String bookmarkTableName = "bookmarktable";
    String recentTableName = "recenttable";
    /**
     * Kept so onDestroy can close the cursors that the next and previous listeners read for as
     * long as the activity lives.
     */
    private Cursor lastIdCursor, firstIdCursor;

    // Maps a category code such as "aa1" to its table name; unknown codes are returned unchanged.
    private String getTableName(String name) {
        // Callers pass the intent's category code, and the result is always quoted with
        // quoteIdentifier before it goes into a query, so an unmapped code is used as the table
        // name as it stands.
        String tablename = name;
        String caps = name;

        if (caps.equals("aa1")) {
            tablename = "Administration";
        } else if (caps.equals("aa2")) {
            tablename = "Agriculture";
        } else if (caps.equals("aa3")) {
            tablename = "Anthropology";
        } else if (caps.equals("aa4")) {
            tablename = "Astronomy";
        } else if (caps.equals("aa5")) {
            tablename = "Banking";
        } else if (caps.equals("aa6")) {
            tablename = "Biology";
        } else if (caps.equals("aa7")) {
            tablename = "Chemistry";
        } else if (caps.equals("aa8")) {
            tablename = "Economics";
        } else if (caps.equals("aa9")) {
            tablename = "EngineeringandTechnology";
        } else if (caps.equals("aa10")) {
            tablename = "EnvironmentalScience";
        } else if (caps.equals("aa11")) {
            tablename = "Epigraphy";
        } else if (caps.equals("aa12")) {
            tablename = "Fisheries";
        } else if (caps.equals("aa13")) {
            tablename = "Folklore";
        } else if (caps.equals("aa14")) {
            tablename = "Forestry";
        } else if (caps.equals("aa15")) {
            tablename = "GeneralMedicine";
        } else if (caps.equals("aa16")) {
            tablename = "Geology";
        } else if (caps.equals("aa17")) {
            tablename = "History";
        } else if (caps.equals("aa18")) {
            tablename = "HomeScience";
        } else if (caps.equals("aa19")) {
            tablename = "InformationTechnology";
        } else if (caps.equals("aa20")) {
            tablename = "Law";
        } else if (caps.equals("aa21")) {
            tablename = "Linguistics";
        } else if (caps.equals("aa22")) {
            tablename = "Mathematics";
        } else if (caps.equals("aa23")) {
            tablename = "NamesoftheAnimalVariety";
        } else if (caps.equals("aa24")) {
            tablename = "NamesoftheFishVariety";
        } else if (caps.equals("aa25")) {
            tablename = "Philosophy";
        } else if (caps.equals("aa26")) {
            tablename = "Physics";
        } else if (caps.equals("aa27")) {
            tablename = "Politics";
        } else if (caps.equals("aa28")) {
            tablename = "Psychology";
        } else if (caps.equals("aa29")) {
            tablename = "Sociology";
        } else if (caps.equals("aa30")) {
            tablename = "Statistics";
        } else if (caps.equals("aa31")) {
            tablename = "VetenaryScience";
        }


        return tablename;

    }

    // Maps a category code to its title; unknown codes are returned unchanged.
    private String getDisplayName(String name) {
        // Differs from getTableName only for multiword categories, where the spaces are kept; for
        // example aa9 gives Engineering and Technology here but EngineeringandTechnology there.
        String tablename = name;
        String caps = name;

        if (caps.equals("aa1")) {
            tablename = "Administration";
        } else if (caps.equals("aa2")) {
            tablename = "Agriculture";
        } else if (caps.equals("aa3")) {
            tablename = "Anthropology";
        } else if (caps.equals("aa4")) {
            tablename = "Astronomy";
        } else if (caps.equals("aa5")) {
            tablename = "Banking";
        } else if (caps.equals("aa6")) {
            tablename = "Biology";
        } else if (caps.equals("aa7")) {
            tablename = "Chemistry";
        } else if (caps.equals("aa8")) {
            tablename = "Economics";
        } else if (caps.equals("aa9")) {
            tablename = "Engineering and Technology";
        } else if (caps.equals("aa10")) {
            tablename = "Environmental Science";
        } else if (caps.equals("aa11")) {
            tablename = "Epigraphy";
        } else if (caps.equals("aa12")) {
            tablename = "Fisheries";
        } else if (caps.equals("aa13")) {
            tablename = "Folklore";
        } else if (caps.equals("aa14")) {
            tablename = "Forestry";
        } else if (caps.equals("aa15")) {
            tablename = "General Medicine";
        } else if (caps.equals("aa16")) {
            tablename = "Geology";
        } else if (caps.equals("aa17")) {
            tablename = "History";
        } else if (caps.equals("aa18")) {
            tablename = "Home Science";
        } else if (caps.equals("aa19")) {
            tablename = "Information Technology";
        } else if (caps.equals("aa20")) {
            tablename = "Law";
        } else if (caps.equals("aa21")) {
            tablename = "Linguistics";
        } else if (caps.equals("aa22")) {
            tablename = "Mathematics";
        } else if (caps.equals("aa23")) {
            tablename = "Names of the Animal Variety";
        } else if (caps.equals("aa24")) {
            tablename = "Names of the Fish Variety";
        } else if (caps.equals("aa25")) {
            tablename = "Philosophy";
        } else if (caps.equals("aa26")) {
            tablename = "Physics";
        } else if (caps.equals("aa27")) {
            tablename = "Politics";
        } else if (caps.equals("aa28")) {
            tablename = "Psychology";
        } else if (caps.equals("aa29")) {
            tablename = "Sociology";
        } else if (caps.equals("aa30")) {
            tablename = "Statistics";
        } else if (caps.equals("aa31")) {
            tablename = "Vetenary Science";
        }


        return tablename;

    }

    /**
     * Wraps the name in double quotes and doubles any double quote inside, so a"b becomes "a""b"
     * and SQLite reads the whole value as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Short toast centred on screen, used for the favourite and navigation messages.
     */
    private void showToast(String status) {
        Toast toast = Toast.makeText(getApplicationContext(),
                status, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Must run before any db.query call; onCreate calls it before loading anything.
     */
    public void initDatabase() {

        db = new TechDatabaseHelper(this);

    }

    /**
     * Loads the row whose id equals wordid from the current category table and refreshes the
     * screen; it is the path next and previous take after changing position. On a hit it records
     * the word as recent, sets the favourite icon from a bookmark lookup, fills the English and
     * Tamil text, and rebinds the bookmark and speak listeners. On a miss it hides the meaning,
     * title and buttons and shows Word not found.
     */
    public void showWord(final int wordid) {
        System.out.println("tabuids===" + tableName);

        // The id goes into the SQL text as a quoted literal; this cursor is closed at the end of
        // the method on both branches.
        Cursor wordCursor = db.query(
                "SELECT * FROM "
                        + quoteIdentifier(getTableName(tableName)) + " WHERE id='"
                        + wordid + "'");

        System.out.println("next item1==" + "SELECT * FROM "
                + getTableName(tableName) + " WHERE id='"
                + wordid + "'");

        // A count of zero means no row has that id, for instance when the ids skip a number, and
        // leads to the not-found branch.
        if (wordCursor.getCount() != 0) {
            wordCursor.moveToFirst();
            System.out.println("next item2==" + wordCursor.moveToFirst());
            if (tableName.equals("aa31")) {

                extras = getIntent().getExtras();

                tamilWord = wordCursor.getString(wordCursor.getColumnIndex("tamword"));

            } else {

                extras = getIntent().getExtras();
                tamilWord = wordCursor.getString(wordCursor.getColumnIndex("tamword"));

            }

            // These two values key the favourites and recent rows, and the listeners bound below
            // read them from the fields at click time.
            uniqueId=wordCursor.getInt(wordCursor.getColumnIndex("uniqueid"));
            uniqueName=wordCursor.getString(wordCursor.getColumnIndex("uniquename"));

            // Runs before the bookmark lookup, so every successful load, including each next or
            // previous step, refreshes the recent entry.
            saveRecent(uniqueId,uniqueName);

            // Parameters keep the values out of the SQL text; the icon shows yes when at least one
            // matching favourite row exists.
            Cursor bookmarkCursor = database.rawQuery(
                    "SELECT * FROM "
                            + bookmarkTableName + " WHERE wordid=? AND tablename=?",
                    new String[]{String.valueOf(uniqueId), String.valueOf(uniqueName)});
            System.out.println("next item6==" + "SELECT * FROM "
                    + bookmarkTableName + " WHERE wordid='"
                    + uniqueId + "' AND tablename='"+uniqueName+"'");

            System.out.println("next item6==" + bookmarkCursor.getCount());

            if (bookmarkCursor.getCount() != 0) {
                System.out.println("next item3==" + wordCursor.moveToFirst());
                bookmarkView.setBackgroundResource(R.drawable.ic_fave_yes);
            } else {
                System.out.println("next item4==" + wordCursor.moveToFirst());

                bookmarkView
                        .setBackgroundResource(R.drawable.ic_fave_no);

            }

            // Closed as soon as the count has been used, before the listeners are bound.
            bookmarkCursor.close();

            engWord = wordCursor.getString(wordCursor.getColumnIndex("engword"));

            System.out.println("strval==" + engWord);

            // englishWord is the field the speak listener reads, so this is what is spoken after
            // navigation.
            englishWord = engWord;
            System.out.println("strval==" + englishWord);

            main_word.setText(englishWord);
            meaning.setText(tamilWord);
            // The title comes from category, not tableName, so it stays the same while stepping
            // within a table.
            tit.setText(getDisplayName(category));
            tit.setVisibility(View.VISIBLE);
            meaning.setVisibility(View.VISIBLE);
            sihare_textview.setVisibility(View.VISIBLE);
            bookmarkView.setVisibility(View.VISIBLE);
            speak.setVisibility(View.VISIBLE);

            // Replaces the listener set in onCreate or by an earlier showWord call for this view.
            bookmarkView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // State is read again from the database on each click rather than taken from
                    // the icon, so the toggle follows what is stored.
                    Cursor bookmarkRows = database.rawQuery(
                            "SELECT * FROM "
                                    + bookmarkTableName + " WHERE wordid=? AND tablename=?",
                            new String[]{String.valueOf(uniqueId), String.valueOf(uniqueName)});
                    System.out.println("next item5==" + "SELECT * FROM "
                            + bookmarkTableName + " WHERE wordid='"
                            + uniqueId + "' AND tablename='"+uniqueName+"'");

                    String checkSql = "SELECT * FROM "
                            + bookmarkTableName + " WHERE wordid='"
                            + uniqueId + "' AND tablename='"+uniqueName+"'";
                    System.out.println("new all after== " + checkSql);
                    // The count is read and the cursor closed before any insert or delete on the
                    // same database.
                    int bookmarkCount = bookmarkRows.getCount();
                    bookmarkRows.close();

                    // Zero rows means the word is not yet a favourite, so this branch adds it; the
                    // else branch removes it.
                    if (bookmarkCount == 0) {
                        bookmarkView
                                .setBackgroundResource(R.drawable.ic_fave_yes);
                        showToast("Added to Favorites ");

                        Calendar cal = Calendar.getInstance();

                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DAY_OF_MONTH);

                        Time now = new Time();
                        now.setToNow();

                        String date, time;
                        // Calendar.MONTH is zero-based, so a month index of 2 is stored as 3; day
                        // and month are not padded in the day-month-year string.
                        month = month + 1;
                        date = day + "-" + month + "-" + year;

                        String minute = now.minute + "";
                        // Only minutes are padded: hour 9 with minute 5 gives 9:05, and hour 14
                        // with minute 30 gives 14:30.
                        if (minute.length() == 1) {
                            time = now.hour + ":0" + now.minute;
                        } else {
                            time = now.hour + ":" + now.minute;
                        }

                        String sql = "INSERT INTO "
                                + bookmarkTableName
                                + "(wordid,date,time,tablename) values('"
                                + uniqueId + "','"
                                + date.toString() + "','"
                                + time.toString() + "','"
                                + uniqueName
                                + "'";
                        // The parameterised insert writes the row; the concatenated string above
                        // feeds only the log lines.
                        database.execSQL("INSERT INTO "
                                        + bookmarkTableName
                                        + "(wordid,date,time,tablename) values(?,?,?,?);",
                                new Object[]{String.valueOf(uniqueId), date, time, String.valueOf(uniqueName)});
                        System.out.println("new all after== " + sql);
                        System.out.println("next item6==" + sql);

                    } else {
                        bookmarkView.setBackgroundResource(R.drawable.ic_fave_no);
                        String deleteSql = "Delete from " + bookmarkTableName + " where wordid='" + uniqueId + "';";
                        database.execSQL(deleteSql);
                        System.out.println("new all after== " + "Delete from " + bookmarkTableName + " where wordid='" + uniqueId + "'");
                        System.out.println("next item7== " + "Delete from " + bookmarkTableName + " where wordid='" + uniqueId + "'");
                        showToast("Removed from Favorites");
                    }
                }
            });


            // Replaces the onCreate listener, which speaks listWord, so after any showWord call
            // the English word of the loaded row is spoken; QUEUE_FLUSH drops anything still being
            // read.
            speak.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    tts.speak(englishWord + "", TextToSpeech.QUEUE_FLUSH, null);
                    System.out.println("str==" + englishWord);
                }
            });

        } else {

            // Only visibility changes here, and meaning keeps its earlier text. Next and previous
            // stay bound, so the user can step past the missing id.
            tit.setVisibility(View.INVISIBLE);
            meaning.setVisibility(View.INVISIBLE);
            main_word.setText("Word not found");
            sihare_textview.setVisibility(View.INVISIBLE);
            bookmarkView.setVisibility(View.INVISIBLE);

            speak.setVisibility(View.INVISIBLE);

        }
        wordCursor.close();


    }

    /**
     * Stamps the word with the current date and time in the recent table. If a row for the same
     * wordid and tablename pair already exists, its date and time are updated; otherwise a new row
     * is inserted. It uses the same date and time formats as the favourites.
     */
    public void saveRecent(int wordid, String tablenameval) {
        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        Time now = new Time();
        now.setToNow();

        String date, time;
        month = month + 1;

        date = day + "-" + month + "-" + year;

        String minute = now.minute + "";
        if (minute.length() == 1) {
            time = now.hour + ":0" + now.minute;
        } else {
            time = now.hour + ":" + now.minute;
        }



        String check = "SELECT * FROM "+recentTableName+" WHERE wordid=? AND tablename=?";

        Cursor recentCursor = database.rawQuery(check,
                new String[]{String.valueOf(wordid), String.valueOf(tablenameval)});
        // Only the count matters, so the cursor is closed before the write.
        int recentCount = recentCursor.getCount();
        recentCursor.close();


        if (recentCount != 0) {


            String updateSql = "UPDATE " + recentTableName + " SET date='"
                    + date + "',time='"+time+"' WHERE wordid='" + wordid
                    + "';";

            database.execSQL(updateSql);

        } else {

            String insertSql = "INSERT INTO " + recentTableName
                    + "(wordid,date,time,tablename)"
                    + "values(?,?,?,?);";

            database.execSQL(insertSql,
                    new Object[]{String.valueOf(wordid), date, time, String.valueOf(tablenameval)});
        }

    }

    /**
     * Finishes and then overrides the transition so the screen slides out to the right; the back
     * text view does the same on click.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Order matters: the glossary helper and the private database must both exist before the first
     * row is looked up, because that lookup calls saveRecent and queries the bookmark table. The
     * visible word and meaning come from the listword and tamilword extras, not from the row,
     * until showWord runs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tech_defination_one);

        initDatabase();


        // MODE_PRIVATE keeps the file in the app's own storage, and the file is created if it is
        // missing.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE,
                null);


        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Typeface.createFromAsset(getAssets(), "fonts/baamini.ttf");


        backView = (TextView) findViewById(R.id.txt_back);
        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        tit = (TextView) findViewById(R.id.tit);

        // The engine starts asynchronously and reports to onInit on this activity.
        tts = new TextToSpeech(sub_cat_class.this, this);

        previos = (LinearLayout) findViewById(R.id.previos);
        copy = (LinearLayout) findViewById(R.id.copy);
        speak = (LinearLayout) findViewById(R.id.speak);
        next = (LinearLayout) findViewById(R.id.next);

        sihare_textview= (TextView) findViewById(R.id.txt_share);
        main_word = (TextView) findViewById(R.id.main_word);
        meaning = (TextView) findViewById(R.id.mening);
        bookmarkView = (TextView) findViewById(R.id.book_image);
        TextView  meaning2 = (TextView) findViewById(R.id.mening_other);
        TextView cop = (TextView) findViewById(R.id.cop);
        card_details = (CardView)findViewById(R.id.card_details);

        // The card stays hidden; nothing in this class shows it again.
        card_details.setVisibility(View.GONE);

        LinearLayout cccs = (LinearLayout) findViewById(R.id.add);




        PreferenceHelper preferenceHelper=new PreferenceHelper();

        // A stored value of yes for pur_ads hides the container with id add.
        if(preferenceHelper.getString(this,"pur_ads").equals("yes"))
        {
            cccs.setVisibility(View.GONE);
        }

        if(preferenceHelper.getString(this,"pur_ads").equals("yes"))
        {

        }

        // If the intent has no extras, getExtras returns null and the next line throws; getInt
        // returns 0 when listpos is absent.
        extras = getIntent().getExtras();
        position = extras.getInt("listpos");
        tableName = extras.getString("tabbuildss");
        listWord = extras.getString("listword");

        tamilHeading = extras.getString("tamilword");
        main_word.setText(""+listWord);
        meaning.setText(""+tamilHeading);
        // The category for the title comes from stored preferences, not from the intent.
        category = prefs.getString2(getApplicationContext(),
                "mainhead");
        tit.setText(""+getDisplayName(category));
        System.out.println("tabuids===" + tableName);
        System.out.println("tabuids===listword_sub" + listWord);




        // Speaks the word passed in the intent until showWord replaces this listener.
        speak.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                tts.speak(listWord + "", TextToSpeech.QUEUE_FLUSH, null);
                System.out.println("str==" + listWord);
            }
        });

        // Last and first ids of the table bound the next/previous navigation.
        final Cursor lastIdQuery = db.query("SELECT id FROM " + quoteIdentifier(getTableName(tableName)));
        // Both cursors read every id in the table's natural order, and the rows they rest on act
        // as the navigation bounds. An empty table never reaches the click handlers, because those
        // are bound only when the starting row is found.
        lastIdQuery.moveToLast();

        final Cursor firstIdQuery = db.query("SELECT id FROM " + quoteIdentifier(getTableName(tableName)));
        firstIdQuery.moveToFirst();
        // Kept in fields so onDestroy can close them, while the listeners read the local final
        // variables.
        lastIdCursor = lastIdQuery;
        firstIdCursor = firstIdQuery;

        System.out.println("word_id==**" + position);

        // Same id lookup as showWord, but here the text on screen is left as the intent set it.
        Cursor wordCursor = db.query("SELECT * FROM "
                + quoteIdentifier(getTableName(tableName)) + " WHERE id='"
                + position + "'");

        System.out.println("next item1==" + "SELECT * FROM "
                + getTableName(tableName) + " WHERE id='"
                + position + "'");


        if (wordCursor.getCount() != 0) {
            wordCursor.moveToFirst();
            System.out.println("next item2==" + wordCursor.moveToFirst());

            uniqueId=wordCursor.getInt(wordCursor.getColumnIndex("uniqueid"));
            uniqueName=wordCursor.getString(wordCursor.getColumnIndex("uniquename"));

            saveRecent(uniqueId,uniqueName);

            Cursor bookmarkCursor = database.rawQuery(
                    "SELECT * FROM "
                            + bookmarkTableName + " WHERE wordid=? AND tablename=?",
                    new String[]{String.valueOf(uniqueId), String.valueOf(uniqueName)});
            System.out.println("next item6==" + "SELECT * FROM "
                    + bookmarkTableName + " WHERE wordid='"
                    + position + "' AND tablename='"+tableName+"'");

            System.out.println("next item6==" + bookmarkCursor.getCount());

            if (bookmarkCursor.getCount() != 0) {

                bookmarkView.setBackgroundResource(R.drawable.ic_fave_yes);
            } else {


                bookmarkView
                        .setBackgroundResource(R.drawable.ic_fave_no);

            }

            // Same toggle as in showWord, bound for the starting word; showWord rebinds it on each
            // navigation.
            bookmarkView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Cursor bookmarkRows = database.rawQuery(
                            "SELECT * FROM "
                                    + bookmarkTableName + " WHERE wordid=? AND tablename=?",
                            new String[]{String.valueOf(uniqueId), String.valueOf(uniqueName)});
                    System.out.println("next item5==" + "SELECT * FROM "
                            + bookmarkTableName + " WHERE wordid='"
                            + uniqueId + "' AND tablename='"+uniqueName+"'");
                    int bookmarkCount = bookmarkRows.getCount();
                    bookmarkRows.close();

                    if (bookmarkCount == 0) {
                        bookmarkView
                                .setBackgroundResource(R.drawable.ic_fave_yes);
                        showToast("Added to Favorites ");

                        Calendar cal = Calendar.getInstance();

                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DAY_OF_MONTH);

                        Time now = new Time();
                        now.setToNow();

                        String date, time;
                        month = month + 1;
                        date = day + "-" + month + "-" + year;

                        String minute = now.minute + "";
                        if (minute.length() == 1) {
                            time = now.hour + ":0" + now.minute;
                        } else {
                            time = now.hour + ":" + now.minute;
                        }

                        String sql = "INSERT INTO "
                                + bookmarkTableName
                                + "(wordid,date,time,tablename) values('"
                                + uniqueId + "','"
                                + date.toString() + "','"
                                + time.toString() + "','"
                                + uniqueName
                                + "'";
                        database.execSQL("INSERT INTO "
                                        + bookmarkTableName
                                        + "(wordid,date,time,tablename) values(?,?,?,?);",
                                new Object[]{String.valueOf(uniqueId), date, time, String.valueOf(uniqueName)});
                        System.out.println("new all after== " + sql);

                    } else {

                        bookmarkView.setBackgroundResource(R.drawable.ic_fave_no);
                        String deleteSql = "Delete from " + bookmarkTableName + " where wordid='" + uniqueId + "';";
                        database.execSQL(deleteSql);
                        System.out.println("new all after== " + "Delete from " + bookmarkTableName + " where wordid='" + uniqueId + "'");

                        showToast("Removed from Favorites");
                    }
                }
            });


            // Bound only when the starting id was found. With ids 1 to 50 and position 50, next
            // shows a toast; otherwise it steps to position + 1 and calls showWord.
            next.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {

                    // Read on each click from the cursor left on the last row.
                    int lastId = lastIdQuery.getInt(0);
                    if (lastId != position) {
                        position = position + 1;
                        navigationFlag = 1;
                        showWord(position);
                    }else
                    {
                        showToast("Next word not found");
                    }
                }
            });

            // Mirror of next: it stops when position equals the first id and otherwise steps down
            // by one.
            previos.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    int firstId = firstIdQuery.getInt(0);
                    if (firstId != position) {
                        position = position - 1;
                        navigationFlag = 1;
                        showWord(position);
                    } else {
                        showToast("Previous word not found");
                    }
                }
            });
        }

        // The share text is built at click time from what main_word and meaning currently show, so
        // it follows any navigation.
        sihare_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :-" +
                        " \n https://dictionary.example/app\n\n" +
                        main_word.getText().toString() +
                        "\n\n" + meaning.getText() +
                        " \n\nஇது\u0baa\u0bc7\u0bbeன்ற பல தகவல்களை அறிந்து \u0b95\u0bc6\u0bbeள்ள ஆங்கிலம் - தமிழ் அகராதியை தரவிறக்கம் செய்யுங்கள். " +
                        "தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்   https://dictionary.example/app";

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "மாதிரி ஆங்கிலம் - தமிழ் அகராதி");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String unicodeString = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :-" +
                        " \n https://dictionary.example/app\n\n" +
                        main_word.getText().toString() +
                        "\n\n" + meaning.getText() +
                        " \n\nஇது\u0baa\u0bc7\u0bbeன்ற பல தகவல்களை அறிந்து \u0b95\u0bc6\u0bbeள்ள ஆங்கிலம் - தமிழ் அகராதியை தரவிறக்கம் செய்யுங்கள். " +
                        "தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்   https://dictionary.example/app";

                // Places the same text as the share message on the system clipboard as plain text.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text label", unicodeString);
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(sub_cat_class.this, "தகவல் நகலெடுக்கப்பட்டது");

            }
        });

    }


    /**
     * Stops and shuts down the speech engine, then closes the boundary cursors and the private
     * database before the superclass teardown; each is null-checked before use.
     */
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (lastIdCursor != null) {
            lastIdCursor.close();
        }
        if (firstIdCursor != null) {
            firstIdCursor.close();
        }
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /**
     * Runs once the engine is ready and selects English. On missing language data, an unsupported
     * language or a failed start it only logs, and the speak buttons stay bound.
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed");
        }

    }

    @Override
    public void onResume() {
        super.onResume();



    }


}
