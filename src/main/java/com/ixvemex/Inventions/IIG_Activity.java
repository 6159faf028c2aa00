/*
 * Lists inventors as expandable groups, each holding that inventor's inventions, read from
 * table_invention through Favourite_Activity.DatabaseHelper. onCreate opens the database, builds
 * the groups with loadGroups and wires the listeners. Each change to the search text reruns
 * loadGroups with an inventor-name filter and installs a new ExpandableWordAdapter. Expanding a
 * group stores the inventor in selectedInventor, and tapping a child opens History_Activity1 with
 * that inventor, the child position and learncat "common". loadGroups needs dbHelper open and also
 * switches between the list and the no-record message.
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dictionary.ExpandableWordAdapter;
import app.dictionary.Translation;
import app.dictionary.WordGroup;

import com.ixvemex.R;

import java.util.ArrayList;

public class IIG_Activity extends AppCompatActivity {
    TextView subtitle;
    String searchText = "";
    EditText searchEdit;
    /**
     * Search mode flag: 0 is idle with the search icon, and 1 is searching with the delete icon on
     * the button.
     */
    int searchActive = 0;
    ImageView searchButton;


    Favourite_Activity.DatabaseHelper dbHelper;
    ArrayList<WordGroup> groups;
    Cursor inventorCursor;
    Cursor inventionCursor;
    Toolbar toolbar;
    TextView noRecord;
    ExpandableListView expandableList;
    private ExpandableWordAdapter adapter;
    /**
     * Index of the single open group, or -1 until a group has been expanded.
     */
    private int expandedGroup = -1;
    ImageView backArrow;
    LinearLayout linearLayout;
    /**
     * Inventor of the most recently expanded group, which the child click handler sends as the
     * learn extra.
     */
    String selectedInventor;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iig);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        backArrow = toolbar.findViewById(R.id.backarrow);
        subtitle = toolbar.findViewById(R.id.subtitle);
        linearLayout = toolbar.findViewById(R.id.linear_layout2);


        searchButton = findViewById(R.id.searchbutton);
        searchEdit = findViewById(R.id.searchedit);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout_1);


        linearLayout.setVisibility(View.VISIBLE);
        subtitle.setText("Learn - Inventor - Invention");

        LinearLayout ads = findViewById(R.id.ads_lay);


        noRecord = findViewById(R.id.no_record);
        expandableList = (ExpandableListView) findViewById(R.id.expandablelist);

        // Must be open before loadGroups runs, since every group and child comes from queries
        // through this helper.
        dbHelper = new Favourite_Activity.DatabaseHelper(this);
        dbHelper.openDatabase();

        groups = loadGroups();
        expandableList.setVisibility(View.VISIBLE);
        adapter = new ExpandableWordAdapter(this, groups, "");
        expandableList.setAdapter(adapter);


        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // Keeps one group open at a time; expanding group 2 while group 0 is open
                // collapses 0 and records 2.
                if ((expandedGroup != -1) && (groupPosition != expandedGroup))
                    expandableList.collapseGroup(expandedGroup);
                expandedGroup = groupPosition;

                int childCount = groups.get(groupPosition).getChildren().size();
                String name = groups.get(groupPosition).getName();
                // Since other groups are collapsed, the child that gets tapped belongs to this
                // inventor.
                selectedInventor = name;


            }
        });

        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            public void onGroupCollapse(int groupPosition) {

            }
        });

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


            public boolean onChildClick(final ExpandableListView parent,
                                        final View v, final int groupPosition,
                                        final int childPosition, final long id) {
                ArrayList<Translation> children = groups.get(groupPosition).getChildren();


                // History_Activity1 receives the inventor as learn, learncat "common" and the
                // child index as tag; for example, the first invention under an inventor gives tag
                // 0. The remaining extras are empty strings.
                Intent intent = new Intent(IIG_Activity.this, History_Activity1.class);
                intent.putExtra("inverter", "");
                intent.putExtra("invention", "");
                intent.putExtra("tag", childPosition);
                intent.putExtra("path", "");
                intent.putExtra("year", "");
                intent.putExtra("search", "");
                intent.putExtra("main", "");
                intent.putExtra("mainarray", "");
                intent.putExtra("country", "");
                intent.putExtra("category", "");
                intent.putExtra("favourite", "");
                intent.putExtra("learn", selectedInventor);
                intent.putExtra("learncat", "common");
                startActivity(intent);


                return true;
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles search mode: from idle it opens the soft keyboard and focuses the field,
                // and from search mode it hides the keyboard and restores the full list.
                if (searchActive == 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    searchEdit.requestFocus();
                    searchEdit.setCursorVisible(true);
                    searchButton.setImageResource(R.drawable.delete);
                    searchActive = 1;
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    // Still filtered by the old searchText; the setText("") below fires
                    // onTextChanged, which empties searchText and reloads every inventor.
                    groups = loadGroups();
                    adapter = new ExpandableWordAdapter(IIG_Activity.this, groups, "");
                    expandableList.setAdapter(adapter);
                    searchButton.setImageResource(R.drawable.ic_action_search);
                    searchEdit.setCursorVisible(false);
                    searchActive = 0;
                    searchEdit.setText("");
                    // Runs after both reloads, so the no-record message ends hidden.
                    noRecord.setVisibility(View.GONE);

                }
            }
        });

        // Entering the field by tap switches to search mode so that the next button press clears
        // it.
        searchEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEdit.setCursorVisible(true);
                searchButton.setImageResource(R.drawable.delete);
                searchActive = 1;

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Every keystroke reruns both queries and swaps in a fresh adapter.
                searchText = cs.toString();
                groups = loadGroups();
                adapter = new ExpandableWordAdapter(IIG_Activity.this, groups, "");
                expandableList.setAdapter(adapter);
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });


    }


    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Builds one WordGroup per inventor that matches searchText, each holding one child per
     * invention row of that inventor. Inventors whose inner query returns nothing are skipped, and
     * list visibility follows the outer row count.
     */
    public ArrayList<WordGroup> loadGroups() {

        ArrayList<WordGroup> groups = new ArrayList<WordGroup>();

        // With no text, '-' inventors are excluded, and group by gives one row per inventor; with
        // text, any inventor containing it matches. Searching "-" can therefore match the '-'
        // inventor, and because the inner query keeps those rows, a group named '-' can appear.
        if (searchText.length() == 0) {
            inventorCursor = dbHelper.query("select * from table_invention where not INVENTOR='-' group by inventor");
        } else {
            // single quotes are doubled so the typed text stays inside the SQL literal
            inventorCursor = dbHelper.query("select * from table_invention where inventor like  '%" + searchText.replace("'", "''") + "%' group by inventor");
        }

        if (inventorCursor.getCount() != 0) {
            expandableList.setVisibility(View.VISIBLE);
            noRecord.setVisibility(View.GONE);
            for (int i = 0; i < inventorCursor.getCount(); i++) {
                inventorCursor.moveToPosition(i);
                ArrayList<Translation> children = new ArrayList<Translation>();
                WordGroup group = new WordGroup();
                group.setName(inventorCursor.getString(inventorCursor.getColumnIndex("INVENTOR")));
                // Subtitle and hint are always "0" here.
                group.setSubtitle("0");
                // Fetches every row of this inventor in invention-name order, doubling quotes in
                // the name so it stays inside the SQL literal.
                inventionCursor = dbHelper.query("select * from table_invention where  INVENTOR='" + inventorCursor.getString(inventorCursor.getColumnIndex("INVENTOR")).replace("'", "''") + "' order by INVENTION asc");
                if (inventionCursor.getCount() != 0) {
                    for (int j = 0; j < inventionCursor.getCount(); j++) {
                        inventionCursor.moveToPosition(j);
                        Translation child = new Translation();
                        child.setWord(inventionCursor.getString(inventionCursor.getColumnIndex("INVENTION")));
                        child.setHint("0");
                        // The alternate text is "0" here, while the country list stores the
                        // inventor in it, since the group name already is the inventor.
                        child.setAlternate("0");
                        children.add(child);

                    }
                    group.setChildren(children);

                    groups.add(group);
                }
                // Closed per inventor, before the next group's query replaces the field.
                inventionCursor.close();
            }
        } else {
            expandableList.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }


        // The outer cursor is closed only after all of its rows have been read.
        inventorCursor.close();
        return groups;
    }
}
