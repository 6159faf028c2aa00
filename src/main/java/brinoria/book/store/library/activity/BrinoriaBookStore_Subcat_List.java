/*
 * Parses the stored subcat JSON into one map per entry (id, cname, sub_cat, app_url) and shows the
 * list through CategoryAdapter in a single-column grid. It reads only PrefsHelper, so it shows
 * whatever was stored last before this screen opened.
 */
package brinoria.book.store.library.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.books.ui.CategoryAdapter;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sub-categories of the category tapped in the category list. CategoryAdapter stores the
 * category's name under "books_title" and its "sub_cat" array under "subcat" before opening this
 * screen; each entry is shown with the same adapter, so a tap opens its books or its own
 * sub-categories.
 */
public class BrinoriaBookStore_Subcat_List extends AppCompatActivity {

    PrefsHelper prefs = new PrefsHelper();
    /**
     * Each map's keys are the ones CategoryAdapter reads for a row; each value is kept as text.
     */
    ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.subcatList);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backIcon);
        TextView titleText = findViewById(ViewIds.titleText);
        // The toolbar title is the stored books_title value.
        titleText.setText(prefs.getString(this, "books_title"));

        try {
            // Unparsable text, or an entry missing any of the four keys, ends the loop. Entries
            // parsed before that stay in the list and the rest are dropped.
            JSONArray subcategories = new JSONArray(prefs.getString(this, "subcat"));
            for (int i = 0; i < subcategories.length(); i++) {
                JSONObject jsonObject = subcategories.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", jsonObject.getString("id"));
                map.put("cname", jsonObject.getString("cname"));
                // getString turns a nested array into its JSON text, so sub_cat keeps the next
                // level as a string.
                map.put("sub_cat", jsonObject.getString("sub_cat"));
                map.put("app_url", jsonObject.getString("app_url"));
                items.add(map);
            }
        } catch (JSONException e) {
            Log.i("dragon_test", "Subcat_List : " + e);
        }

        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        // A span count of 1 lays the grid out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new CategoryAdapter(this, items));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the parent list.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
