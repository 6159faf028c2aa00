/*
 * Shows inventions grouped by year in an expandable list: each year is a group, and each child is
 * one invention with its inventor. onCreate opens the database helper, builds the groups with
 * loadGroups and wires the listeners. Typing in the search field stores the text in searchText and
 * rebuilds the list, and loadGroups reads that field to pick its query. Expanding a group records
 * its year in selectedYear, and tapping a child opens History_Activity1 with that year and the
 * child's index. The search button switches between opening the numeric keyboard and clearing the
 * filter.
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dictionary.ExpandableWordAdapter;
import app.dictionary.Translation;
import app.dictionary.WordGroup;
import app.prefs.PreferenceHelper;

import com.ixvemex.R;

import java.util.ArrayList;

public class IIY_Activity extends AppCompatActivity {
	ArrayList<WordGroup> groups=new ArrayList<WordGroup>();
	ArrayList<Translation> childtrans=new ArrayList<Translation>();
	ArrayList<Translation> grouptrans=new ArrayList<Translation>();
	private ExpandableWordAdapter adapter;
	/**
	 * -1 means no group has been expanded yet; onGroupExpand compares against it so it can
	 * collapse the group that was open before.
	 */
	private int selectedGroup = -1;
	Toolbar toolbar;
    TextView subtitleBar;
    ImageView backArrow;
    LinearLayout headerLayout;
    ImageView searchButton;
    EditText searchEdit;
    Favourite_Activity.DatabaseHelper dbHelper;
    /**
     * 0 means search is idle and the button shows the search icon; 1 means search is active, the
     * button shows the delete icon, and the next tap clears the filter.
     */
    int searchMode=0;
    String searchText="";
    ExpandableListView groupList;
    Cursor yearCursor;
    Cursor inventionCursor;
    /**
     * Set only in onGroupExpand and sent as the "learn" extra, so it stays null until a group has
     * been expanded.
     */
    String selectedYear;
    TextView noRecordView;
    @Override
    public void onBackPressed() 
    	{
    	super.onBackPressed();
    	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
		{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_iiy);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		backArrow=(ImageView)toolbar.findViewById(R.id.backarrow);
		subtitleBar=(TextView)toolbar.findViewById(R.id.subtitle);
		headerLayout=(LinearLayout)toolbar.findViewById(R.id.linear_layout2);
		searchButton=(ImageView)findViewById(R.id.searchbutton);
		searchEdit=(EditText)findViewById(R.id.searchedit);
		RelativeLayout rlayout=(RelativeLayout)findViewById(R.id.relativelayout_1);
		
		headerLayout.setVisibility(View.VISIBLE);
		subtitleBar.setText("Learn - Year - Invention - Inventor");
		
		
		LinearLayout adsLayout=(LinearLayout)findViewById(R.id.ads_lay);

		
		noRecordView=(TextView)findViewById(R.id.no_record);
		groupList = (ExpandableListView)findViewById(R.id.expandablelist);
		
		dbHelper=new Favourite_Activity.DatabaseHelper(this);
		// The database must be open before loadGroups runs, because loadGroups queries through
		// dbHelper.
		dbHelper.openDatabase();
		groups=loadGroups();
		
		groupList.setVisibility(View.VISIBLE);
		
		
		adapter = new ExpandableWordAdapter(this, groups,"");
		groupList.setAdapter(adapter);
		groupList.setOnGroupExpandListener(new OnGroupExpandListener() 
			{
			@Override
			public void onGroupExpand(int groupPosition) 
				{
				// only one year group stays expanded at a time
				if (selectedGroup != -1 && groupPosition != selectedGroup) 
					groupList.collapseGroup(selectedGroup);
			
				// Saving the position lets the next expand of a different group collapse this one,
				// so only one year is open at a time.
				selectedGroup = groupPosition;
				groups.get(groupPosition).getChildren().size();
				String parentTitle=groups.get(groupPosition).getName();
				selectedYear=parentTitle;
				}
			});
		
		
		
		groupList.setOnGroupCollapseListener(new OnGroupCollapseListener() 
			{
			@Override
			public void onGroupCollapse(int groupPosition) 
				{
				}
			});
		groupList.setOnChildClickListener(new OnChildClickListener() 
			{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition,long id) 
				{
				groups.get(groupPosition).getChildren();
				Intent intent=new Intent(IIY_Activity.this,History_Activity1.class);		
				intent.putExtra("inverter","");
				intent.putExtra("invention","");
				intent.putExtra("tag",childPosition);
				intent.putExtra("path","");
				intent.putExtra("year","");
				intent.putExtra("search", "");
				intent.putExtra("main", "");
				intent.putExtra("mainarray","");
				intent.putExtra("country", "");
				intent.putExtra("category","");
				intent.putExtra("favourite", "");
				
				// The year comes from the last expanded group. Because only one group is open at a
				// time, that is the group holding the tapped child, and childPosition is that
				// child's index within it.
				intent.putExtra("learn", selectedYear);
				intent.putExtra("learncat","year");
				startActivity(intent);
				return true;
				}
		});


		searchButton.setOnClickListener(new OnClickListener() 
			{
			@Override
			public void onClick(View v) 
				{
				if(searchMode==0)
					{
					InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					searchEdit.requestFocus();
					// The keyboard is restricted to digits because the search only matches against
					// years.
					searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					searchEdit.setCursorVisible(true);
					
					searchButton.setImageResource(R.drawable.delete);
					searchMode=1;
					}
				else
					{
					InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					// This reload still sees the old searchText. The full list comes back through
					// setText("") below, whose onTextChanged empties searchText and reloads again.
					groups=loadGroups();
					adapter=new ExpandableWordAdapter(IIY_Activity.this, groups,"");
				    groupList.setAdapter(adapter);
					searchButton.setImageResource(R.drawable.ic_action_search);
					searchEdit.setCursorVisible(false);
					searchMode=0;
					searchEdit.setText("");
					noRecordView.setVisibility(View.GONE);
					}
				}
			});
		searchEdit.setOnClickListener(new OnClickListener() 
			{
			@Override
			public void onClick(View v) 
				{
				
				searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				searchEdit.setCursorVisible(true);
				
				searchButton.setImageResource(R.drawable.delete);
				searchMode=1;
				}
			});
		searchEdit.addTextChangedListener(new TextWatcher() 
			{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
				{
				// searchText must be assigned before loadGroups, because loadGroups reads the
				// field rather than taking a parameter.
				searchText=s.toString();
				groups=loadGroups();
				adapter=new ExpandableWordAdapter(IIY_Activity.this, groups,"");
			    // A fresh adapter is installed on every keystroke, so all groups show collapsed
			    // after each change.
			    groupList.setAdapter(adapter);
				}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) 
				{
				
				
				}
			
			@Override
			public void afterTextChanged(Editable s) 
				{
				
				
				}
			});

		backArrow.setOnClickListener(new OnClickListener() 
			{

			@Override
			public void onClick(View v) 
				{
				finish();
				}
			});
		
		}

	@Override
	public void onResume()
		{
		new PreferenceHelper();
		super.onResume();
		}
	
	
	/**
	 * Builds one WordGroup per distinct INVENTION_YEAR. With no search text it takes years where
	 * neither inventor nor year is '-'. Otherwise it takes years containing the text, so "18"
	 * matches both 1818 and 1879. For each year a second query lists that year's inventions
	 * ordered by name, giving children whose word is the invention and whose hint is the inventor.
	 * As a side effect it shows either the list or the no-record text.
	 */
	public ArrayList<WordGroup> loadGroups()
		{
		
		ArrayList<WordGroup> groups=new ArrayList<WordGroup>();
		ArrayList<Translation> children=new ArrayList<Translation>();
		// The cursor fields keep the last query result, so the previous one is closed before the
		// field is reassigned.
		if(yearCursor!=null)
			yearCursor.close();
		if(searchText.length()==0)
			yearCursor=dbHelper.query("select * from table_invention where not INVENTOR='-' and not invention_year='-' group by INVENTION_YEAR");
		else
			yearCursor=dbHelper.query("select * from table_invention where invention_year like  '%"+searchText.replace("'", "''")+"%' group by invention_year");
		
		// This choice depends only on the count of years, so a year whose child query returns no
		// rows still counts here even though no group is added for it.
		if(yearCursor.getCount()==0)
			{
			groupList.setVisibility(View.GONE);
			noRecordView.setVisibility(View.VISIBLE);
			}
		else
			{
			groupList.setVisibility(View.VISIBLE);
			noRecordView.setVisibility(View.GONE);
			for(int i=0;i<yearCursor.getCount();i++)
				{
				yearCursor.moveToPosition(i);
				children=new ArrayList<Translation>();
				WordGroup yearGroup=new WordGroup();
				yearGroup.setName(yearCursor.getString(yearCursor.getColumnIndex("INVENTION_YEAR")));
				// The adapter receives fixed "0" values for the group subtitle and the child
				// alternate.
				yearGroup.setSubtitle("0");
				if(inventionCursor!=null)
					inventionCursor.close();
				
				// This runs one query per year, so N years cost N+1 queries per load. Each child
				// query's cursor is closed at the start of the next iteration or the next load.
				inventionCursor=dbHelper.query("select * from table_invention where  INVENTION_YEAR='"+yearCursor.getString(yearCursor.getColumnIndex("INVENTION_YEAR"))+"' and not invention_year='-' order by INVENTION asc");
				if(inventionCursor.getCount()!=0)
					{
					for(int j=0;j<inventionCursor.getCount();j++)
						{
						inventionCursor.moveToPosition(j);
						Translation child=new Translation();
						child.setWord(inventionCursor.getString(inventionCursor.getColumnIndex("INVENTION")));
						child.setHint(inventionCursor.getString(inventionCursor.getColumnIndex("INVENTOR")));
						child.setAlternate("0");
						children.add(child);
						}

					// Years whose child query returned no rows are skipped, so the group count can
					// be smaller than the year cursor's count.
					yearGroup.setChildren(children);
					groups.add(yearGroup);
					}
				}
			}
		
		return groups;
		}
	

	

	}
