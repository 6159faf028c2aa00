/*
 * Lists the distinct CAT values of the abbrevation table as practice categories and narrows that
 * list as the user types in the action-bar search. onCreate fills categoryItems and categoryIds
 * from the database and hands categoryItems to a PractiseCategoryAdapter. onCreateOptionsMenu
 * builds the SearchView and registers this activity as its listener, so each text change runs
 * onQueryTextChange. That method re-queries with a LIKE filter, refills the same lists and
 * switches between the list and the no-category text. The dbHelper opened in onCreate serves both
 * queries.
 */
package com.ixvemex.abbreviation.Activities;

import android.database.Cursor;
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

import androidx.appcompat.widget.SearchView;

import com.ixvemex.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.dictionary.PractiseCategoryAdapter;
import app.prefs.PreferenceHelper;
import database.AbbreviationDbHelper;
import model.Category;

public class PracticeCategoryActivity extends androidx.appcompat.app.AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * This is the list handed to the adapter in onCreate; onQueryTextChange clears and refills
     * this same object rather than replacing it, then notifies the adapter.
     */
    ArrayList<Category> categoryItems;
    PractiseCategoryAdapter categoryAdapter;
    ListView categoryList;

    AbbreviationDbHelper dbHelper;
    /**
     * Scratch holder for the last value read from a cursor, overwritten on every row.
     */
    String currentCategory;

    SearchView searchView;
    private MenuItem searchMenuItem;

    /**
     * Holds category names after onCreate, but after a non-empty search it holds the SNO value of
     * each matching row, one per row rather than one per category.
     */
    ArrayList<String> categoryIds;
    // TextView for showing no category view
    TextView noCategoryText;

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
        setContentView(R.layout.abb_practise_categories);



        MainActivity.logScreenView(PracticeCategoryActivity.this, "Practice category");


        categoryList = findViewById(R.id.prac_category_list);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle("CATEGORIES");


        categoryItems = new ArrayList<>();
        categoryIds = new ArrayList<>();

        noCategoryText = findViewById(R.id.no_cat);
        noCategoryText.setVisibility(View.INVISIBLE);

        dbHelper = new AbbreviationDbHelper(this);
       /**
        * Get all categories and populate them into category list
        */
        Cursor cursor = dbHelper.query("SELECT DISTINCT CAT FROM abbrevation ORDER BY CAT");

        // The do-while reads a row before testing, so it runs only when a first row exists.
        if (cursor.moveToFirst()) {
        do {
            currentCategory = cursor.getString(cursor.getColumnIndexOrThrow("CAT"));
            categoryItems.add(new Category(currentCategory));
            categoryIds.add(currentCategory);
        } while (cursor.moveToNext());
        }

        // The cursor can be closed here because the category strings have already been copied into
        // the lists.
        cursor.close();


        categoryAdapter = new PractiseCategoryAdapter(
                this,
                 R.layout.abb_categories,
                categoryItems);

        categoryAdapter.notifyDataSetChanged();

        categoryList.setTextFilterEnabled(true);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Must run after searchView is assigned in onCreateOptionsMenu; registering this activity is
     * what makes typing call onQueryTextChange.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search...");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

       getMenuInflater().inflate(R.menu.menu_learn, menu);


        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchMenuItem = menu.findItem(R.id.action_search);
        // setupSearchView dereferences searchView, so it is called only after the assignment
        // above.
        setupSearchView();

        // COLOR CHANGING THE SEARCH MENU EDIT TEXT
        final AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            // Reflection on the platform TextView's private cursor-drawable field, so the search
            // box draws the search_white cursor instead of the default one.
            final Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_white); // Use a custom cursor drawable
        } catch (Exception e) {
            // The field may not exist on every platform version; the default cursor is kept then
        }

        // hintTextColor
        searchTextView.setHintTextColor(getResources().getColor(R.color.black));
        searchTextView.setTextColor(getResources().getColor(R.color.black));
        // Makes the keyboard's action key show as a search key.
        searchTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        return true;

    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.action_search) {

            // Consumed here so it goes no further; the filtering itself is driven by the
            // SearchView listener, not by this click.
            return true;
        }


        if (item.getItemId() == android.R.id.home) {

            // The action-bar up arrow just closes this screen.
            finish();

            return true;

        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling, since filtering
        // already happened on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Runs on every keystroke, including when the text is cleared; empty text builds the
        // pattern '%%', which matches every non-null CAT and so brings back the full list.
        categoryItems.clear();
        categoryIds.clear();

        // Quotes in the search text are doubled so they stay inside the SQL literal
        String escaped = String.valueOf(newText).replace("'", "''");

        /**
         * Get all categories and populate them into category list
         */
        Cursor cursor = dbHelper.query("SELECT Distinct CAT FROM abbrevation where CAT like '%" + escaped + "%' ORDER BY CAT");

        // The cursor is moved to the first row before the count check, so the do-while in the else
        // branch starts on a valid row.
        cursor.moveToFirst();

        System.out.println("ttt " + newText);

        // Check if provided search keyword is matched to a category
        if ((cursor.getCount() == 0)) {
            // With no match the list is removed from layout (GONE) and the message shown, while
            // both lists stay cleared.
            noCategoryText.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
            System.out.println("ttt no");
            cursor.close();

        } else {
            System.out.println("ttt yes");

            noCategoryText.setVisibility(View.INVISIBLE);
            categoryList.setVisibility(View.VISIBLE);

            do {
                currentCategory = cursor.getString(cursor.getColumnIndexOrThrow("CAT"));
                categoryItems.add(new Category(currentCategory));
            } while (cursor.moveToNext());

            cursor.close();

            // Same filter as above but without DISTINCT, so SNO is returned for every matching
            // row; because the first query found rows, this one has at least one, and the
            // do-while's first read is on a valid row.
            Cursor serialCursor = dbHelper.query("SELECT SNO FROM abbrevation where CAT like '%" + escaped + "%' ORDER BY CAT");
            serialCursor.moveToFirst();
            do {

                String serialNumber = currentCategory = serialCursor.getString(serialCursor.getColumnIndexOrThrow("SNO"));

                categoryIds.add(serialNumber);

            } while (serialCursor.moveToNext());
            serialCursor.close();

            String sizeIds = String.valueOf(categoryIds.size());

            categoryAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    protected void onResume() {

        super.onResume();
        LinearLayout adlay = (LinearLayout) findViewById(R.id.ads);
        PreferenceHelper selectorPrefs = new PreferenceHelper();
        // Refreshes the list whenever the screen returns to the foreground; categoryAdapter is
        // already set because onCreate runs before onResume.
        categoryAdapter.notifyDataSetChanged();

    }
}
