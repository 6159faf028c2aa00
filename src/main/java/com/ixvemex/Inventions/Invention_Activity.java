/*
 * Lists every invention name from table_invention in alphabetical order, with duplicates merged,
 * and shows matches in a second list while searching. onCreate splits each row's INVENTION field
 * on commas into parallel name and serial-number lists, then dedupes and sorts the names into
 * allNames and gathers serial numbers by matching each sorted name against every split entry.
 * Typing calls filterInventions, which shows either the full list, the filtered list or the
 * no-record text. Tapping a name adds up the extra same-name rows up to that position to get a
 * "tag" index and opens History_Activity1. onResume hides the ads layout when the "pur_ads"
 * preference is "yes".
 */
package com.ixvemex.Inventions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;

public class Invention_Activity extends AppCompatActivity
{
	ListView listView;
	ListView searchListView;
	ArrayAdapter adapter;
	ArrayList allNames;  
	/**
	 * Gets one entry for each occurrence of each sorted name, so it lines up index for index with
	 * allNames only while each name occurs once.
	 */
	ArrayList allSerialNumbers; 
    Toolbar toolbar;
    TextView subtitleView;
    ImageView backArrow;
    LinearLayout headerLayout;
    ImageView searchButton;
    EditText searchEdit;
    Favourite_Activity.DatabaseHelper dbHelper;
    TextView noRecordView;
    /**
     * These are final and reused: filterInventions clears and refills them, and the search list's
     * click handler reads filteredNames.
     */
    final ArrayList<String> filteredNames=new ArrayList<String>();
	final ArrayList<String> filteredSerialNumbers=new ArrayList<String>();
	/**
	 * Holds one entry per comma-separated piece and is paired by index with
	 * inventionSerialNumbers, both in the order of the sorted query.
	 */
	ArrayList<String> inventionNames=new ArrayList<String>();
	ArrayList<String> inventionSerialNumbers=new ArrayList<String>();
	int selectedPosition;
	/**
	 * 0 means search is idle; 1 means search is active and the next button tap clears it.
	 */
	int searchMode=0;
	LinearLayout adsLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
		{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_invention);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		backArrow=(ImageView)toolbar.findViewById(R.id.backarrow);
		subtitleView=(TextView)toolbar.findViewById(R.id.subtitle);
		headerLayout=(LinearLayout)toolbar.findViewById(R.id.linear_layout2);
		searchButton=(ImageView)findViewById(R.id.searchbutton);
		searchEdit=(EditText)findViewById(R.id.searchedit);
		RelativeLayout rlayout=(RelativeLayout)findViewById(R.id.relativelayout_1);
		
		headerLayout.setVisibility(View.VISIBLE);
		subtitleView.setText("Invention");
		
		listView = (ListView)findViewById(R.id.list);
		searchListView= (ListView)findViewById(R.id.list2);
		noRecordView= (TextView)findViewById(R.id.no_record);
		 adsLayout=(LinearLayout)findViewById(R.id.ads_lay);
	
		 		
		allNames=new ArrayList();
		allSerialNumbers=new ArrayList();
		
		dbHelper=new Favourite_Activity.DatabaseHelper(this);
		dbHelper.openDatabase();
		 	int i=0;
		 	Cursor cursor=dbHelper.query("select s_no,INVENTION from table_invention order by INVENTION asc");
		 	cursor.getCount();
		 	while(i<cursor.getCount())
				{
				cursor.moveToPosition(i);
				String inventionsText = cursor.getString(cursor.getColumnIndex("INVENTION"));
				String serialNumber = cursor.getString(cursor.getColumnIndex("S_NO"));
				// one row may list several comma-separated inventions
				String splits[]=inventionsText.split(",");
				
				for(int k=0;k<splits.length;k++)
					{
					allNames.add(splits[k].trim());
					inventionNames.add(splits[k].trim());
					inventionSerialNumbers.add(serialNumber);
					
					}
				
				i++;
				}
		 	cursor.close();
		 	// The HashSet removes duplicates but loses order, so the sort afterwards restores it.
		 	// String order is case-sensitive, so "Zip" comes before "airplane".
		 	HashSet<String> listToSet = new HashSet<String>(allNames);
		 	allNames.clear();
		 	allNames.addAll(listToSet);
		 	Collections.sort(allNames);
		 	// This is a nested scan over names times entries. If "Radio" appears in rows 5 and 9,
		 	// it appends "5" and then "9".
		 	for(int k=0;k<allNames.size();k++)
		 		{
		 		for(int l=0;l<inventionNames.size();l++)
		 			{
		 			if(allNames.get(k).equals(inventionNames.get(l)))
		 				{
		 				String serialNumber=inventionSerialNumbers.get(l).toString();
		 				allSerialNumbers.add(serialNumber);
		 				}
		 			}
		 		}
		 	adapter =new NameListAdapter(allNames,allSerialNumbers);
		 	listView.setAdapter(adapter);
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
					searchEdit.setCursorVisible(true);
					
					searchButton.setImageResource(R.drawable.delete);
					searchMode=1;
					
					}
				else
					{
					InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					// setText("") below fires onTextChanged, which calls filterInventions("").
					// That also restores which list is visible.
					adapter =new NameListAdapter(allNames,allSerialNumbers);
				 	listView.setAdapter(adapter);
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
		
			searchEdit.setCursorVisible(true);
				
			searchButton.setImageResource(R.drawable.delete);
			searchMode=1;
				
		
			
			}
		
		});
		searchEdit.addTextChangedListener(new TextWatcher() 
		{

		@Override
		public void afterTextChanged(Editable s)
			{
			
			
			
			}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after)	
			{
			
			
			}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			// Appending "" turns the CharSequence into a String; each keystroke reruns the whole
			// filter.
			filterInventions( s+"");
			
			
			
			}
		
		});

		listView.setOnItemClickListener(new OnItemClickListener()
			{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
				// names shared by several rows shift the row index passed on
				selectedPosition=position;
				// For each name from index 0 through position, this queries the rows whose whole
				// INVENTION field equals that name and adds count-1 when there is more than one.
				// With names A (1 row), B (3) and C (2), position 2 gives 2+0+2+1=5. Names that
				// appear only inside comma lists match 0 rows and add nothing.
				for(int s=0;s<=position;s++)
	 				{
	 				// Single quotes are doubled so names containing an apostrophe stay inside the
	 				// SQL literal.
	 				Cursor sameNameCursor=dbHelper.query("select * from table_invention where INVENTION ='"+allNames.get(s).toString().replace("'", "''")+"'");
	 				if(sameNameCursor.getCount()>1)
	 					selectedPosition=selectedPosition+sameNameCursor.getCount()-1;
	 				sameNameCursor.close();
	 				}
				
 				Intent intent = new Intent(getApplicationContext(),History_Activity1.class);
 				intent.putExtra("invention",allNames.get(position).toString());
 				intent.putExtra("inverter","");
 				intent.putExtra("tag",selectedPosition);
 				intent.putExtra("path","");
 				intent.putExtra("search", "");
 				intent.putExtra("main", "");
  				
 				startActivity(intent);
 				
				}
		
			});
		searchListView.setOnItemClickListener(new OnItemClickListener()
			{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
				selectedPosition=position;
				// Same computation as for the full list, but over filteredNames, so the index is
				// counted within the filtered list.
				for(int s=0;s<=position;s++)
	 				{
	 				Cursor sameNameCursor=dbHelper.query("select * from table_invention where INVENTION ='"+filteredNames.get(s).toString().replace("'", "''")+"'");
	 				if(sameNameCursor.getCount()>1)
	 					selectedPosition=selectedPosition+sameNameCursor.getCount()-1;
	 				sameNameCursor.close();
	 				}
				
 				Intent intent = new Intent(getApplicationContext(),History_Activity1.class);
 				intent.putExtra("invention",filteredNames.get(position).toString());
 				intent.putExtra("inverter","");
 				intent.putExtra("tag",selectedPosition);
 				intent.putExtra("path","");
 				// The current search text is passed on, unlike clicks in the full list, which send
 				// it empty.
 				intent.putExtra("search", searchEdit.getText().toString());
 				intent.putExtra("main", "");
  				
 				startActivity(intent);
 				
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
		PreferenceHelper pref=new PreferenceHelper();
		// The layout is only ever hidden here, never shown again, so once "pur_ads" is "yes" the
		// ads stay hidden.
		if(pref.getString(this, "pur_ads").equals("yes"))
			{
			adsLayout.setVisibility(View.GONE);
			}
		super.onResume();
		}
	
	/**
	 * Empty text restores the full list and hides the search list. Any other text rebuilds the
	 * filtered lists and shows either the search list or the no-record text, depending on whether
	 * anything matched.
	 */
	public void filterInventions(String text)
		{
		if(text.length()==0)
			{
			adapter =new NameListAdapter(allNames,allSerialNumbers);
		 	listView.setAdapter(adapter);
		 	searchListView.setVisibility(View.GONE);
		 	listView.setVisibility(View.VISIBLE);
			}
		else
			{
			filteredNames.clear();
			filteredSerialNumbers.clear();
			for(int i=0;i<allNames.size();i++)
				{
				// Pattern.quote makes characters like "+" in "C++" match literally, and the
				// surrounding ".*" turns the match into a case-insensitive "contains" test.
				if(allNames.get(i).toString().toLowerCase().matches("(?i).*"+Pattern.quote(text.toLowerCase())+".*"))
					{
						filteredNames.add(allNames.get(i).toString());
						// The serial number is taken from the same index i in allSerialNumbers
						// that the name came from in allNames.
						filteredSerialNumbers.add(allSerialNumbers.get(i).toString());
					}
				}

			if(filteredNames.size()!=0)
				{
				
				adapter =new NameListAdapter(filteredNames,filteredSerialNumbers);
				searchListView.setAdapter(adapter);
				
				
			 	listView.setVisibility(View.GONE);
			 	searchListView.setVisibility(View.VISIBLE);
				noRecordView.setVisibility(View.GONE);
				}
			else
				{
				listView.setVisibility(View.GONE);
			 	searchListView.setVisibility(View.GONE);
				noRecordView.setVisibility(View.VISIBLE);
				}
			}
		}
	/**
	 * Renders each name in modern_list_view and reuses convertView when it is given one. It stores
	 * the serial number at the same position as the main text view's tag, so serialNumbers must
	 * have an entry for every position shown.
	 */
	class NameListAdapter extends ArrayAdapter<String>
	{
	ArrayList<String> names;
	ArrayList<String> serialNumbers;

	public NameListAdapter(ArrayList<String> names,ArrayList<String> serialNumbers)
			{
		super(Invention_Activity.this, R.layout.modern_list_view, names);
		this.names=names;
		this.serialNumbers=serialNumbers;
		}

	@Override
	public View getView(int position, View convertView,ViewGroup parent)
			{
		View view = convertView;
		if(view == null)
		{
			LayoutInflater inflater = getLayoutInflater();
			view = inflater.inflate(R.layout.modern_list_view, parent, false);
		}



		TextView main = (TextView) view.findViewById(R.id.list_text1);
		main.setText(names.get(position));
		
		RelativeLayout sub=(RelativeLayout)view.findViewById(R.id.list_text2);
		main.setTag(serialNumbers.get(position));
	

		return view;
		}

}
}
