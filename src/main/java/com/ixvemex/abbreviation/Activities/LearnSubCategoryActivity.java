/*
 * Shows the abbreviation titles of one category, named by the "name" intent extra, with the
 * category's total in the action-bar title, and filters them through a search box. onCreate counts
 * the rows, then reads titles and serial numbers in two passes with the same filter into
 * subCategoryItems and snoList. Both lists go to SubcategoryAdapter together with the count and
 * the category name. Each search text change refills those same lists using a LIKE filter on TITLE
 * within the category, recomputes the count, hands it to the adapter through setCount and notifies
 * it, or shows the empty message when nothing matches.
 */
package com.ixvemex.abbreviation.Activities;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.ixvemex.R;

import app.dictionary.SubcategoryAdapter;
import model.SubCategoryItem;
import app.prefs.PreferenceHelper;
import database.AbbreviationDbHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LearnSubCategoryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ListView subCategoryList;
    ArrayList<SubCategoryItem> subCategoryItems;
    String selectedTitle;
    SubcategoryAdapter subCategoryAdapter;
    AbbreviationDbHelper dbHelper;
    TextView noAbbView;
    String categoryName;
    /**
     * Serial numbers beside subCategoryItems; both are filled by queries with the same WHERE
     * clause, so the two lists have the same length.
     */
    ArrayList<String> snoList;
    /**
     * Row count as text; it starts as the category's total and becomes the filtered size after
     * each search that finds matches.
     */
    String abbreviationCount;
    private SearchView searchView;
    private MenuItem searchMenuItem;

    private void setupSearchView() {
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search...");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_subcategories);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Callers must supply the "name" extra: every query binds it and the title upper-cases it.
        categoryName = getIntent().getStringExtra("name");

        dbHelper = new AbbreviationDbHelper(this);
        // count() returns exactly one row, so column 0 can be read after moveToFirst even for a
        // category with no rows, giving "0".
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT count(TITLE) FROM abbrevation"
                + " where CAT=?", new String[]{categoryName});
        cursor.moveToFirst();
        abbreviationCount = cursor.getString(0);
        cursor.close();

        // Example: a category named Banking with 12 rows gives the title BANKING (12).
        getSupportActionBar().setTitle(categoryName.toUpperCase() + " (" + abbreviationCount + ")");

        subCategoryList = findViewById(R.id.subcategory_list);

        MainActivity.logScreenView(this, "Learn Subcategory");

        noAbbView = findViewById(R.id.no_abb);
        noAbbView.setVisibility(View.INVISIBLE);

        subCategoryItems = new ArrayList<>();
        snoList = new ArrayList<>();
        snoList.clear();

        Cursor titleCursor = dbHelper.getReadableDatabase().rawQuery("SELECT TITLE FROM abbrevation"
                + " where CAT=?", new String[]{categoryName});
        // The do-while reads a row without checking moveToFirst, so this expects at least one
        // TITLE row for categoryName.
        titleCursor.moveToFirst();
        do {
            selectedTitle = titleCursor.getString(titleCursor.getColumnIndexOrThrow("TITLE"));
            subCategoryItems.add(new SubCategoryItem(selectedTitle));
        } while (titleCursor.moveToNext());
        titleCursor.close();

        // Uses the same WHERE clause as the title query so that snoList ends up the same size as
        // subCategoryItems.
        Cursor serialCursor = dbHelper.getReadableDatabase().rawQuery("SELECT SNO FROM abbrevation"
                + " where CAT=?", new String[]{categoryName});
        serialCursor.moveToFirst();
        do {
            selectedTitle = serialCursor.getString(serialCursor.getColumnIndexOrThrow("SNO"));
            snoList.add(selectedTitle);
        } while (serialCursor.moveToNext());
        serialCursor.close();


        // The adapter receives the count, the category name and snoList along with the items;
        // search later updates the count through setCount.
        subCategoryAdapter = new SubcategoryAdapter(this, R.layout.abb_categories, subCategoryItems,
                abbreviationCount, categoryName, snoList);
        subCategoryAdapter.notifyDataSetChanged();

        subCategoryList.setTextFilterEnabled(true);

        subCategoryList.setAdapter(subCategoryAdapter);

        LinearLayout adContainer;
        adContainer = findViewById(R.id.ads);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_learn, menu);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchMenuItem = menu.findItem(R.id.action_search);

        setupSearchView();

        AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Swap the search field's cursor drawable through the hidden TextView field
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.search_white);
        } catch (Exception e) {
        }

        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        subCategoryItems.clear();
        snoList.clear();

        // The LIKE pattern is escaped and inlined while the category is a bound argument; typing
        // cd gives TITLE like '%cd%' and CAT=?.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT TITLE FROM abbrevation where TITLE"
                + " like " + DatabaseUtils.sqlEscapeString("%" + newText + "%") + " and CAT=?", new String[]{categoryName});
        cursor.moveToFirst();

        // With no match, the list is hidden and noAbbView shown; both lists have already been
        // cleared, but the adapter is not notified and the count is left unchanged.
        if (cursor.getCount() == 0) {
            cursor.close();
            noAbbView.setVisibility(View.VISIBLE);
            subCategoryList.setVisibility(View.INVISIBLE);
        } else {
            subCategoryList.setVisibility(View.VISIBLE);
            noAbbView.setVisibility(View.INVISIBLE);

            do {
                selectedTitle = cursor.getString(cursor.getColumnIndexOrThrow("TITLE"));
                subCategoryItems.add(new SubCategoryItem(selectedTitle));

            } while (cursor.moveToNext());
            cursor.close();

            // Repeats the filter for SNO so that every title shown has a serial number at the same
            // position.
            Cursor serialCursor = dbHelper.getReadableDatabase().rawQuery("SELECT SNO FROM abbrevation where TITLE"
                    + " like " + DatabaseUtils.sqlEscapeString("%" + newText + "%") + " and CAT=?", new String[]{categoryName});
            serialCursor.moveToFirst();
            do {
                selectedTitle = serialCursor.getString(serialCursor.getColumnIndexOrThrow("SNO"));
                snoList.add(selectedTitle);
            } while (serialCursor.moveToNext());
            serialCursor.close();

            // The count follows the filtered rows, e.g. 3 matches give "3", and goes to the
            // adapter through setCount before it is notified.
            abbreviationCount = String.valueOf(snoList.size());

            subCategoryAdapter.setCount(abbreviationCount);

            subCategoryAdapter.notifyDataSetChanged();

        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper prefs = new PreferenceHelper();
    }
}
