/*
 * Lists every distinct abbreviation category from the abbrevation table and lets the user narrow
 * the list with an action-bar search. onCreate loads all categories into categoryItems, the list
 * the LearnCategoryAdapter is built on. onCreateOptionsMenu builds and styles the SearchView and
 * registers this activity as its query listener. Each text change then re-queries with a LIKE
 * filter and refills the same lists before notifying the adapter, or shows the empty message when
 * nothing matches.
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

import app.dictionary.LearnCategoryAdapter;
import app.prefs.PreferenceHelper;
import model.Category;
import database.AbbreviationDbHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LearnCategoryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ListView categoryList;
    /**
     * The adapter is built on this list; searches clear and refill it in place instead of
     * replacing it.
     */
    ArrayList<Category> categoryItems;
    String selectedCategory;
    LearnCategoryAdapter categoryAdapter;
    AbbreviationDbHelper dbHelper;
    TextView noCategoryView;
    /**
     * Filled with CAT names in onCreate and with SNO values by onQueryTextChange.
     */
    ArrayList<String> categoryNames;
    SearchView searchView;
    private MenuItem searchMenuItem;


    /**
     * Must run only after searchView has been taken from the inflated menu; it registers this
     * activity to receive onQueryTextChange.
     */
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
        setContentView(R.layout.abb_categories);

        categoryList = findViewById(R.id.learn_category_list);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("CATEGORIES");

        MainActivity.logScreenView(this, "Learn Category");

        categoryItems = new ArrayList<>();
        categoryNames = new ArrayList<>();

        noCategoryView = findViewById(R.id.no_cat);
        noCategoryView.setVisibility(View.INVISIBLE);

        dbHelper = new AbbreviationDbHelper(this);
        // DISTINCT plus ORDER BY yields each category once, sorted by name.
        Cursor cursor = dbHelper.query("SELECT DISTINCT CAT FROM abbrevation"
                + " ORDER BY CAT");
        System.out.println("aaaaaaaaaa " + cursor.getCount());
        // When moveToFirst returns false the loop is skipped, so an empty table leaves both lists
        // empty.
        if (cursor.moveToFirst()) {
        do {
            selectedCategory = cursor.getString(cursor.getColumnIndexOrThrow("CAT"));
            categoryItems.add(new Category(selectedCategory));
            categoryNames.add(selectedCategory);
        } while (cursor.moveToNext());
        }

        cursor.close();

        // Built on categoryItems, which onQueryTextChange later clears and refills before calling
        // notifyDataSetChanged.
        categoryAdapter = new LearnCategoryAdapter(this, R.layout.abb_categories, categoryItems);
        categoryAdapter.notifyDataSetChanged();
        categoryList.setTextFilterEnabled(true);

        String ads = new PreferenceHelper().getPreference(this, "pur_ads");

        if (ads.equals("yes")) {

        }

        categoryList.setAdapter(categoryAdapter);

        LinearLayout adContainer;
        adContainer = findViewById(R.id.ads);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_learn, menu);

        // The SearchView is the action view of the search menu item, so it exists only once the
        // menu has been inflated.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchMenuItem = menu.findItem(R.id.action_search);

        setupSearchView();

        AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Swap the search field's cursor drawable through the hidden TextView field
        try {
            // mCursorDrawableRes is a private TextView field reached by reflection; any failure,
            // such as the field not existing, is caught and ignored, and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.search_white);
        } catch (Exception e) {
        }

        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        // Makes the keyboard's action key a search key.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }

        // The up arrow enabled in onCreate arrives as android.R.id.home and just closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default submit behaviour; the list is
        // filtered on every text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        categoryItems.clear();
        categoryNames.clear();

        // sqlEscapeString quotes the pattern and doubles any single quote, so typing ab gives LIKE
        // '%ab%'. A % or _ typed by the user still acts as a wildcard, and empty text gives '%%',
        // which matches every non-null CAT.
        Cursor cursor = dbHelper.query("SELECT Distinct CAT FROM abbrevation where "
                + "CAT like " + DatabaseUtils.sqlEscapeString("%" + newText + "%") + " ORDER BY CAT");

        // The count check below, not moveToFirst's result, decides which branch runs.
        cursor.moveToFirst();

        // With no match the list is hidden and the empty message shown, and the adapter is not
        // notified in this branch.
        if (cursor.getCount() == 0) {
            noCategoryView.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.INVISIBLE);
            cursor.close();
        } else {
            noCategoryView.setVisibility(View.INVISIBLE);
            categoryList.setVisibility(View.VISIBLE);

            do {
                selectedCategory = cursor.getString(cursor.getColumnIndexOrThrow("CAT"));
                categoryItems.add(new Category(selectedCategory));

            } while (cursor.moveToNext());
            cursor.close();

            // Runs the same filter again to read SNO values; without DISTINCT it returns one row
            // per abbreviation, so categoryNames can end up longer than categoryItems.
            Cursor serialCursor = dbHelper.query("SELECT SNO FROM abbrevation where "
                    + "CAT like " + DatabaseUtils.sqlEscapeString("%" + newText + "%") + " ORDER BY "
                    + "CAT");
            serialCursor.moveToFirst();
            do {
                selectedCategory = serialCursor.getString(serialCursor.getColumnIndexOrThrow("SNO"));
                categoryNames.add(selectedCategory);
            } while (serialCursor.moveToNext());
            serialCursor.close();

            categoryAdapter.notifyDataSetChanged();
        }

        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
