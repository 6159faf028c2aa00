/*
 * Shows the saved bookmarks from the favourites table as an expandable list, or a no-bookmark
 * message when the table is empty. Each distinct category is a group and its titles are the
 * children. onCreate reads the categories first, then the titles for each one, and fills the
 * categories list and the categoryTitles map before building the adapter from them. Tapping a
 * title gathers the serial numbers of every bookmark in that category and passes them, with the
 * tapped position, to BookmarkExplanationActivity; this screen then closes itself.
 */
package com.ixvemex.abbreviation.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;

import app.dictionary.FavoriteListAdapter;
import app.prefs.PreferenceHelper;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookmarkListActivity extends AppCompatActivity {

    ExpandableListView bookmarkList;
    FavoriteListAdapter bookmarkAdapter;
    FavouritesDbHelper dbHelper;
    TextView noBookmarkView;
    /**
     * Group names in query order and their child titles keyed by category name; both are fully
     * filled before the adapter is built from them.
     */
    final ArrayList<String> categories = new ArrayList<>();
    final HashMap<String, List<String>> categoryTitles = new HashMap<>();
    String currentSno;
    /**
     * Filled on a child click and sent to the explanation screen as the "list" extra.
     */
    ArrayList<String> snoList = new ArrayList<>();
    String bookmarkCount;
    /**
     * Index of the currently open group, or -1 while no group has been expanded yet.
     */
    private int expandedGroup = -1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferenceHelper prefs = new PreferenceHelper();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_bookmark_layout);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("BOOKMARKS");

        noBookmarkView = findViewById(R.id.no_bookmark);
        noBookmarkView.setVisibility(View.INVISIBLE);
        bookmarkList = findViewById(R.id.bm_list);
        dbHelper = new FavouritesDbHelper(this);
        AbbreviationDbHelper snoDbHelper = new AbbreviationDbHelper(this);

        LinearLayout adContainer;
        adContainer = findViewById(R.id.ads);

        Typeface font = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");

        String ads = new PreferenceHelper().getPreference(this, "pur_ads");

        if (ads.equals("yes")) {

        }


        MainActivity.logScreenView(this, "Bookmark List");

        // Keep only one category group expanded at a time
        bookmarkList.setOnGroupExpandListener(groupPosition -> {

            // Example: with group 0 open, expanding group 2 collapses 0 and records 2; expanding
            // the group already recorded collapses nothing.
            if (expandedGroup != -1 && groupPosition != expandedGroup) {
                bookmarkList.collapseGroup(expandedGroup);
            }

            expandedGroup = groupPosition;

        });


        // DISTINCT with ORDER BY yields each category once, alphabetically, so group positions
        // follow this sorted order.
        Cursor categoryCursor = dbHelper.queryRaw("select distinct category from favourites ORDER BY category");

        if (categoryCursor.getCount() != 0) {
            bookmarkList.setVisibility(View.VISIBLE);
            noBookmarkView.setVisibility(View.INVISIBLE);
            // The index i points both at the cursor row and at the entry just appended to
            // categories, so categories.get(i) below is this row's category.
            for (int i = 0; i < categoryCursor.getCount(); i++) {
                categoryCursor.moveToPosition(i);
                categories.add(categoryCursor.getString(categoryCursor.getColumnIndex("category")));
                ArrayList<String> titles = new ArrayList<>();
                // The category is bound as a selection argument rather than spliced into the SQL
                // text.
                Cursor favoriteListCursor = dbHelper.getReadableDatabase().rawQuery("Select title from favourites where category=?", new String[]{categoryCursor.getString(categoryCursor.getColumnIndex("category"))});

                for (int j = 0; j < favoriteListCursor.getCount(); j++) {
                    favoriteListCursor.moveToPosition(j);
                    titles.add(favoriteListCursor.getString(favoriteListCursor.getColumnIndex("title")));
                    // The same list is stored again on every title row, and a category whose title
                    // query returns no rows gets no map entry.
                    categoryTitles.put(categories.get(i), titles);
                }
                favoriteListCursor.close();
            }
        } else {
            bookmarkList.setVisibility(View.INVISIBLE);
            noBookmarkView.setVisibility(View.VISIBLE);
        }
        categoryCursor.close();

        bookmarkAdapter = new FavoriteListAdapter(this, categories, categoryTitles);

        bookmarkList.setAdapter(bookmarkAdapter);

        bookmarkList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

            // Collects the sno of every bookmark in the tapped group's category, not only the
            // tapped child; the child's index travels separately as itemPosition. The do-while
            // reads the first row without a check, relying on the group having at least one
            // bookmark because one of its children was tapped.
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery("Select sno from favourites where category=?", new String[]{categories.get(groupPosition)});
            cursor.moveToFirst();
            do {
                currentSno = (cursor.getString(0));
                snoList.add(currentSno);
            } while (cursor.moveToNext());

            cursor.close();

            // The count extra is the list size as text, e.g. four serial numbers give "4".
            bookmarkCount = String.valueOf(snoList.size());

            Intent intent = new Intent(this, BookmarkExplanationActivity.class);
            intent.putExtra("count", bookmarkCount);
            intent.putExtra("name", "BOOKMARKS");
            intent.putExtra("itemPosition", childPosition);
            intent.putStringArrayListExtra("list", snoList);
            startActivity(intent);
            // Finishing here removes this list from the back stack once the explanation screen has
            // been started.
            finish();
            // Returning false tells ExpandableListView the click was not consumed.
            return false;
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper prefs = new PreferenceHelper();
    }

}
