/*
 * Lists conversation topics grouped by category in an expandable list backed by a SQLite table.
 * onCreate opens a readable database, queries the distinct category names, and buildCategories
 * turns each one into a group whose items are that category's topic names, running one extra query
 * per category. Only one group stays expanded at a time, and tapping a topic opens
 * Conversation_Show with the topic name passed in the "cate" extra. The database and the category
 * cursor stay open for the activity's life and are closed in onDestroy, and onResume hides a
 * layout depending on a stored preference.
 */
package com.ixvemex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.CategoryAdapter;
import app.util.DictionaryDbHelper;
import app.util.SearchQuery;
import app.util.SearchResult;

import app.prefs.PreferenceHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class Conversation extends Activity {
    ExpandableListView expandableList;
    private ArrayList<SearchResult> categories;
    TextView backLink;
    /**
     * Filled by buildCategories and returned from it, so it is the same list held in categories
     * and given to the adapter.
     */
    ArrayList<SearchResult> groups = new ArrayList<>();
    ArrayList<SearchQuery> topics = new ArrayList<>();

    SQLiteDatabase database;
    Cursor cursor;
    DictionaryDbHelper dbHelper;
    /**
     * Index of the group currently open; it starts at 0, so the first expansion of any other group
     * also collapses group 0, which is harmless if it was closed.
     */
    int expandedGroup = 0;
    /**
     * Uses the database field, so the database must be open before this is called; results are
     * appended to groups, so a second call would add the categories again. An empty cursor returns
     * the still-empty list.
     */
    public ArrayList<SearchResult> buildCategories(Cursor cursor) {

        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // A fresh list per category keeps each group's items separate; reusing one list
                // would give every group the same topics.
                topics= new ArrayList<>();
                SearchResult results = new SearchResult();
                // Concatenating with "" turns a null column value into the text "null" rather than
                // passing null to the query.
                String category = "" + cursor.getString(cursor.getColumnIndex("categoryname"));
                Cursor cp = database.rawQuery("SELECT topicname FROM conversation where categoryname=?", new String[]{category});
                // The title carries the topic count, so a category with 3 matching rows shows as
                // "name (3)".
                results.setTitle(category +" (" + cp.getCount() + ")");
                if (cp.moveToFirst()) {
                    do {
                        SearchQuery query = new SearchQuery();
                        query.setQuery(cp.getString(cp.getColumnIndex("topicname")));
                        topics.add(query);
                    } while (cp.moveToNext());
                }
                cp.close();
                results.setItems(topics);
                groups.add(results);
            }
        }
        return groups;
    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition has to follow finish() directly to replace the default exit
        // animation with the slide-out.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a full-screen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.conversation);
        FirebaseAnalytics.getInstance(this);
        expandableList = findViewById(R.id.ppp_iii);
        ListView listView = findViewById(R.id.list_item);
        dbHelper = new DictionaryDbHelper(this);
        backLink=findViewById(R.id.txt_back);
        backLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        expandableList.setGroupIndicator(null);
        expandableList.setChildIndicator(null);
        database = dbHelper.getReadableDatabase();
        cursor = database.rawQuery("SELECT distinct(categoryname) FROM conversation", null);

        categories = buildCategories(cursor);
        // The adapter is only attached when at least one category exists, so an empty table leaves
        // the list without an adapter.
        if (categories.size() != 0) {
            CategoryAdapter adapter = new CategoryAdapter(this, categories);
            expandableList.setAdapter(adapter);
        }

        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Expanding and collapsing are done by hand and true is returned, so the default
                // group-click handling does not toggle the group a second time.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                // Scrolls the tapped group to the top so its newly shown topics are in view.
                expandableList.smoothScrollToPositionFromTop(groupPosition, 0);
                return true;
            }
        });

        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the previously opened group keeps at most one group expanded at once.
                if (expandedGroup != -1 && groupPosition != expandedGroup) {
                    expandableList.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPosition;
                int count = categories.get(groupPosition).getItems().size();//get number of sub items
                String cat = categories.get(groupPosition).getTitle();//get group item title eg vernacular
                ArrayList<SearchQuery> arr = categories.get(groupPosition).getItems();//get arraylist of sub items of an group
            }
        });

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // The topic name taken from the model list is the only data passed on, under the
                // "cate" extra.
                final String substring = categories.get(groupPosition).getItems().get(childPosition).getQuery(); //get childdata from adapter
                Intent show = new Intent(Conversation.this, Conversation_Show.class);
                show.putExtra("cate", substring);
                startActivity(show);

                return true;
            }
        });


    }
    @Override
    protected void onDestroy() {
        // Closes the category cursor and then the database opened in onCreate, before the
        // superclass teardown.
        cursor.close();
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            // HOME is answered with false; BACK runs the same finish and slide animation as the
            // back link before returning false.
            case KeyEvent.KEYCODE_HOME:
                return false;
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper preferenceHelper=new PreferenceHelper();
        LinearLayout ll = findViewById(R.id.add);

        // The layout is hidden only when the stored "pur_ads" value is exactly "yes"; checking in
        // onResume applies the value each time the screen returns to the foreground.
        if(preferenceHelper.getString(this,"pur_ads").equals("yes")){
            ll.setVisibility(View.GONE);

        }
    }

}
