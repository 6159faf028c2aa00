/*
 * Shows a list of entries for one category and sub-category named in the launching intent, and can
 * narrow that list to the entries saved as favourites. onCreate reads the extras into title,
 * catName and subTopicName, opens the private favourites database, sets up an optional banner and
 * calls loadList; tapping favouriteText calls loadFavorites. Both loaders pick one of three query
 * branches by title, fill the shared parallel arrays titles, meanings, descriptions and ids index
 * by index, and hand them to a list adapter. goBack treats the toolbar text "Favorites" as the
 * sign that the favourites list is on screen, so back first returns to the full list and only then
 * closes.
 */
package com.ixvemex;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;
import app.prefs.PreferenceHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Learn_More_List_view extends AppCompatActivity {
    /**
     * Category name from the "tittle" extra; it decides which table, columns and adapter both
     * loaders use.
     */
    String title = "";
    /**
     * Value of the "cat_name" extra; it is matched against sub_cat_id in the first two branches
     * and against cat_name in the default branch.
     */
    String catName = "";
    String subTopicName = "";
    /**
     * These four arrays run in parallel: index i of each holds one row, and every load replaces
     * them together before they are passed to an adapter.
     */
    String[] titles;
    String[] meanings;
    String[] descriptions;
    String[] ids;
    DictionaryDbHelper dbHelper;
    ListView listView;
    TextView titleText;
    TextView favouriteText;
    TextView favouriteView;

    /**
     * Private "myDB" database holding the favorites table; it is opened in onCreate, queried by
     * loadFavorites and closed in onDestroy.
     */
    SQLiteDatabase database;

    public Learn_More_List_view() {
        new PrefsHelper();
        new ArrayList<>();
        new ArrayList<>();
    }

    // Leaves the favourites list if it is shown, otherwise closes the screen.
    private void goBack() {
        // Only loadFavorites sets the toolbar to "Favorites", and only when it found rows, so this
        // text marks favourites mode.
        if (titleText.getText().toString().equals("Favorites")) {
            // Restores the favourites button and the sub-topic title that loadFavorites changed,
            // then rebuilds the full list.
            favouriteText.setVisibility(View.VISIBLE);
            loadList();
            titleText.setText("" + subTopicName);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * sqlEscapeString wraps the value in single quotes and doubles any inner quote, so O'Neil
     * becomes 'O''Neil' and stays one SQL literal; String.valueOf turns a null into the text
     * "null" first.
     */
    private static String quoted(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Rebuilds the full list from the content tables and always hides the favourites header first,
     * so list mode never shows it.
     */
    private void loadList() {
        favouriteView.setVisibility(View.GONE);
        if (title.equals("Proverbs") || title.equals("Quotes")) {
            Cursor cursor = dbHelper.query("select * from learn_more where cat_name=" + quoted(title) + " and sub_cat_id=" + quoted(catName));
            // The arrays are only reallocated when the query returns rows; with zero rows they
            // keep their earlier contents (null on the first load) and those reach the adapter.
            if (cursor.getCount() != 0) {
                titles = new String[cursor.getCount()];
                meanings = new String[cursor.getCount()];
                descriptions = new String[cursor.getCount()];
                ids = new String[cursor.getCount()];
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    ids[i] = cursor.getString(cursor.getColumnIndex("id"));
                    titles[i] = cursor.getString(cursor.getColumnIndex("tittle"));
                    descriptions[i] = cursor.getString(cursor.getColumnIndex("discription"));
                }
            }
            cursor.close();
            if(title.equals("Proverbs"))
            {
                // For Proverbs the title array fills the adapter's first text slot and the
                // description the second.
                CategoryListAdapter titleDefinationAdapter = new CategoryListAdapter(Learn_More_List_view.this, titles, descriptions, "two", title, catName, ids);
                listView.setAdapter(titleDefinationAdapter);
            }
            else
            {
                // For Quotes the two arrays are passed in swapped order, so the description takes
                // the first slot and the title the second.
                CategoryListAdapter titleDefinationAdapter = new CategoryListAdapter(Learn_More_List_view.this, descriptions, titles, "two", title, catName, ids);
                listView.setAdapter(titleDefinationAdapter);
            }
        } else if (title.equals("Collocation") || title.equals("Feeling Words") || title.equals("Phrasal Verbs") || title.equals("Contractions")) {
            System.out.println("##==============cat_names" + catName);
            Cursor cursor = dbHelper.query("select * from vocabulary_table where cat_name=" + quoted(title) + " and sub_cat_id=" + quoted(catName));
            if (cursor.getCount() != 0) {
                titles = new String[cursor.getCount()];
                meanings = new String[cursor.getCount()];
                descriptions = new String[cursor.getCount()];
                ids = new String[cursor.getCount()];
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    ids[i] = cursor.getString(cursor.getColumnIndex("id"));
                    titles[i] = cursor.getString(cursor.getColumnIndex("word"));
                    meanings[i] = cursor.getString(cursor.getColumnIndex("meaning"));
                    descriptions[i] = cursor.getString(cursor.getColumnIndex("example"));
                }
            }
            cursor.close();
            WordListAdapter2 adapter = new WordListAdapter2(Learn_More_List_view.this, titles, meanings, descriptions, ids, title, catName);
            listView.setAdapter(adapter);

        } else {
            // Any other category is looked up in learn_more by cat_name equal to catName alone,
            // without using title.
            Cursor cursor = dbHelper.query("select * from learn_more where cat_name=" + quoted(catName));
            if (cursor.getCount() != 0) {
                titles = new String[cursor.getCount()];
                meanings = new String[cursor.getCount()];
                descriptions = new String[cursor.getCount()];
                ids = new String[cursor.getCount()];
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    ids[i] = cursor.getString(cursor.getColumnIndex("id"));
                    titles[i] = cursor.getString(cursor.getColumnIndex("tittle"));
                    // meanings is filled from the same title column here; the adapter below does
                    // not receive meanings.
                    meanings[i] = cursor.getString(cursor.getColumnIndex("tittle"));
                    descriptions[i] = cursor.getString(cursor.getColumnIndex("discription"));
                }
            }
            cursor.close();
            CategoryListAdapter titleDefinationAdapter = new CategoryListAdapter(Learn_More_List_view.this, titles, descriptions, "two", title, catName, ids);
            listView.setAdapter(titleDefinationAdapter);

        }
    }

    /**
     * Builds the favourites list in two steps: it reads the saved favourite rows for title and
     * catName from the private database, then runs one content query per favourite to fetch that
     * entry by id. The same three title branches as loadList choose the table, columns and
     * adapter.
     */
    private void loadFavorites() {
        if (title.equals("Proverbs") || title.equals("Quotes")) {
            // The private database is queried with bound arguments, while the content queries
            // below go through quoted.
            Cursor favCursor = database.rawQuery("select * from favorites where cat_name=? and sub_cat_name=?", new String[]{String.valueOf(title), String.valueOf(catName)});
            favCursor.moveToFirst();
            // Only when at least one favourite exists does the screen switch to favourites mode;
            // otherwise a toast appears and the current list stays as it was.
            if (favCursor.getCount() != 0) {
                favouriteView.setVisibility(View.VISIBLE);
                favouriteView.setText(title + " Favorites");
                favouriteText.setVisibility(View.INVISIBLE);
                titleText.setText("Favorites");
                // Arrays are sized by the favourite count; if a favourite id finds no entry, its
                // slot stays null.
                titles = new String[favCursor.getCount()];
                meanings = new String[favCursor.getCount()];
                descriptions = new String[favCursor.getCount()];
                ids = new String[favCursor.getCount()];
                for (int i = 0; i < favCursor.getCount(); i++) {
                    favCursor.moveToPosition(i);
                    // The favourite id is read as an int and put in quotes, so id 7 gives id='7'.
                    Cursor entryCursor = dbHelper.query("select * from learn_more where cat_name=" + quoted(title) + " and sub_cat_id=" + quoted(catName) + " and id='" + favCursor.getInt(favCursor.getColumnIndex("id")) + "'");
                    entryCursor.moveToFirst();
                    if (entryCursor.getCount() != 0) {
                        ids[i] = entryCursor.getString(entryCursor.getColumnIndex("id"));
                        titles[i] = entryCursor.getString(entryCursor.getColumnIndex("tittle"));
                        descriptions[i] = entryCursor.getString(entryCursor.getColumnIndex("discription"));
                    }
                    entryCursor.close();
                }
                if(title.equals("Proverbs"))
                {
                    CategoryListAdapter titleDefinationAdapter = new CategoryListAdapter(Learn_More_List_view.this, titles, descriptions, "two", title, catName, ids);
                    listView.setAdapter(titleDefinationAdapter);
                }
                else
                {
                    CategoryListAdapter titleDefinationAdapter = new CategoryListAdapter(Learn_More_List_view.this, descriptions, titles, "two", title, catName, ids);
                    listView.setAdapter(titleDefinationAdapter);
                }
            } else {
                Toast.makeText(this, "Favourites not available", Toast.LENGTH_SHORT).show();
            }
            favCursor.close();
        } else if (title.equals("Collocation") || title.equals("Feeling Words") || title.equals("Phrasal Verbs") || title.equals("Contractions")) {
            Cursor favCursor = database.rawQuery("select * from favorites where cat_name=? and sub_cat_name=?", new String[]{String.valueOf(title), String.valueOf(catName)});
            favCursor.moveToFirst();
            if (favCursor.getCount() != 0) {
                favouriteView.setVisibility(View.VISIBLE);
                favouriteView.setText(title + " Favorites");
                favouriteText.setVisibility(View.INVISIBLE);
                titleText.setText("Favorites");
                titles = new String[favCursor.getCount()];
                meanings = new String[favCursor.getCount()];
                descriptions = new String[favCursor.getCount()];
                ids = new String[favCursor.getCount()];
                for (int i = 0; i < favCursor.getCount(); i++) {
                    favCursor.moveToPosition(i);
                    // Same per-favourite lookup against vocabulary_table, with word, meaning and
                    // example copied into slot i.
                    Cursor entryCursor = dbHelper.query("select * from vocabulary_table where cat_name=" + quoted(title) + " and id='" + favCursor.getInt(favCursor.getColumnIndex("id")) + "'" + " and sub_cat_id=" + quoted(catName));
                    if (entryCursor.getCount() != 0) {
                        entryCursor.moveToFirst();
                        ids[i] = entryCursor.getString(entryCursor.getColumnIndex("id"));
                        titles[i] = entryCursor.getString(entryCursor.getColumnIndex("word"));
                        meanings[i] = entryCursor.getString(entryCursor.getColumnIndex("meaning"));
                        descriptions[i] = entryCursor.getString(entryCursor.getColumnIndex("example"));
                    }
                    entryCursor.close();
                }

                WordListAdapter2 adapter = new WordListAdapter2(Learn_More_List_view.this, titles, meanings, descriptions, ids, title, catName);
                listView.setAdapter(adapter);


            } else {
                Toast.makeText(this, "Favourites not available", Toast.LENGTH_SHORT).show();
            }
            favCursor.close();

        } else {
            Cursor favCursor = database.rawQuery("select * from favorites where cat_name=? and sub_cat_name=?", new String[]{String.valueOf(title), String.valueOf(catName)});
            favCursor.moveToFirst();
            if (favCursor.getCount() != 0) {
                favouriteView.setVisibility(View.VISIBLE);
                favouriteView.setText(title + " Favorites");
                favouriteText.setVisibility(View.INVISIBLE);
                titleText.setText("Favorites");
                // meanings is not reallocated in this branch and keeps its previous contents; the
                // adapter below does not take it.
                titles = new String[favCursor.getCount()];
                descriptions = new String[favCursor.getCount()];
                ids = new String[favCursor.getCount()];
                for (int i = 0; i < favCursor.getCount(); i++) {
                    favCursor.moveToPosition(i);
                    // This lookup filters by catName and id, matching the list built in loadList.
                    Cursor entryCursor = dbHelper.query("select * from learn_more where cat_name=" + quoted(catName) + " and id='" + favCursor.getInt(favCursor.getColumnIndex("id")) + "'");
                    System.out.println("===## select * from learn_more where cat_name='" + title + "'" + " and id='" + favCursor.getInt(favCursor.getColumnIndex("id")) + "'");
                    entryCursor.moveToFirst();
                    if (entryCursor.getCount() != 0) {
                        ids[i] = entryCursor.getString(entryCursor.getColumnIndex("id"));
                        titles[i] = entryCursor.getString(entryCursor.getColumnIndex("tittle"));
                        descriptions[i] = entryCursor.getString(entryCursor.getColumnIndex("discription"));
                    }
                    entryCursor.close();
                }

                CategoryListAdapter titleDefinationAdapter = new CategoryListAdapter(Learn_More_List_view.this, titles, descriptions, "two", title, catName, ids);
                listView.setAdapter(titleDefinationAdapter);
            } else {
                Toast.makeText(this, "Favourites not available", Toast.LENGTH_SHORT).show();
            }
            favCursor.close();
        }
    }

    /**
     * Click handler that goes through onBackPressed, so this button also leaves favourites mode
     * before closing the screen.
     */
    public void exit(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // Closes the database handle opened in onCreate.
        database.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories_learnmore_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        listView = findViewById(R.id.stories_list);
        dbHelper = new DictionaryDbHelper(Learn_More_List_view.this);
        titleText = findViewById(R.id.learnpager_tool_text);
        favouriteText = findViewById(R.id.favourite_txt);
        favouriteView = findViewById(R.id.favourite_view);
        // The private database is opened once here and kept for the whole screen so that
        // loadFavorites can query it on every tap.
        database = this.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // Creating the table if it does not exist means the first favourites query on a fresh
        // install finds an empty table instead of failing.
        database.execSQL("create table if not exists favorites(id integer, cat_name text, sub_cat_id text, sub_cat_name text)");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("type");
            catName = bundle.getString("cat_name");
            // The default keeps title as "" when the extra is absent, so the equals checks in the
            // loaders fall through to the default branch.
            title = bundle.getString("tittle", title);
            subTopicName = bundle.getString("subTopicName");
            titleText.setText("" + subTopicName);
        }
        final LinearLayout adLayout = findViewById(R.id.ads_lay);
        // The banner row stays hidden unless "pur_ads" is not "yes" and a network is available.
        adLayout.setVisibility(View.GONE);
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        if (preferenceHelper.getString(Learn_More_List_view.this, "pur_ads").equals("yes")) {
            adLayout.setVisibility(View.GONE);
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                adLayout.setVisibility(View.VISIBLE);
                showBannerAd(adLayout);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
        System.out.println("######################PURCH" + preferenceHelper.getString(Learn_More_List_view.this, "pur_ads"));
        // The list is loaded before the favourites listener is set, so loadFavorites always has
        // the screen already filled.
        loadList();
        favouriteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFavorites();
            }
        });
    }

    /**
     * Builds a standard banner AdView and puts it into the layout only once an ad has loaded;
     * removeAllViews leaves that banner as the only child.
     */
    public void showBannerAd(LinearLayout adLayout) {
        final LinearLayout layout = adLayout;
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.App_banner_new));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                layout.removeAllViews();
                layout.addView(adView);
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }
}
