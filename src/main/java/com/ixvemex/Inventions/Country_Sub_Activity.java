/*
 * Shows the inventions recorded for one country, lets the user filter them by text, and opens
 * History_Activity1 for a tapped name. onCreate loads the names once into inventions through
 * Favourite_Activity.DatabaseHelper and shows them in list. The search field's text watcher calls
 * filterInventions, which fills searchResults and switches which of list, list2 or no_record is
 * visible. Both item-click handlers turn the clicked position into a row offset that counts extra
 * rows of repeated names, then pass it as "tag". The search button toggles search_mode between 0
 * (idle) and 1 (searching).
 */
package com.ixvemex.Inventions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import app.dictionary.WordListAdapter;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class Country_Sub_Activity extends AppCompatActivity{
	ImageView backArrow,searchbutton;
	Toolbar toolbar;
	TextView subtitle,no_record;
	LinearLayout titlelayout,ads_lay;
	EditText searchedit;
	ListView list,list2;
	WordListAdapter wordListAdapter;
	Favourite_Activity.DatabaseHelper dbHelper;
	/**
	 * Distinct invention names for the country, sorted in Java order; the full-list adapter, the
	 * filter and the list click handler all read it by position.
	 */
	ArrayList<String> inventions = new ArrayList<String>();
	ArrayList<String> matches2 = new ArrayList<String>();
	ArrayList<String> matches = new ArrayList<String>();
	ArrayList<String> templist = new ArrayList<String>();
	ArrayList<String> mainArray = new ArrayList<String>();
	ArrayList<String> matchArray = new ArrayList<String>();
	/**
	 * Clicked position after adding the extra rows of repeated names, sent to the detail screen as
	 * "tag".
	 */
	int selected_position;
	/**
	 * 0 while search is closed and 1 while it is open; the search button's click branches on it
	 * and the field's own click sets it to 1.
	 */
	int search_mode = 0;
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_country__sub);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);
		subtitle = (TextView) toolbar.findViewById(R.id.subtitle);
		titlelayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);
		searchbutton = (ImageView) findViewById(R.id.searchbutton);
		searchedit = (EditText) findViewById(R.id.searchedit);
		RelativeLayout searchlayout =  findViewById(R.id.relativelayout_1);
		titlelayout.setVisibility(View.VISIBLE);
		no_record = findViewById(R.id.no_record);
		list = findViewById(R.id.list);
		list2 = findViewById(R.id.list2);
		ads_lay = findViewById(R.id.ads_lay);
		dbHelper = new Favourite_Activity.DatabaseHelper(this);
		dbHelper.openDatabase();

		Bundle bundle = getIntent().getExtras();
		String country = bundle.getString("country");
		subtitle.setText("Country" +" - "+country);
		// The country is quoted with sqlEscapeString; String.valueOf turns a missing extra into
		// the text "null", which matches no row. A row may name several countries separated by
		// commas, as Country_Activity splits them, so the country is matched as one of them.
		Cursor cursor = dbHelper.query("select distinct INVENTION from table_invention where instr(','||replace(replace(INVENTION_COUNTRY,', ',','),' ,',',')||',', ','||"+DatabaseUtils.sqlEscapeString(String.valueOf(country))+"||',')>0 order by INVENTION asc");
		// When the country has no rows, no adapter is set, so list stays empty and wordListAdapter
		// stays null until a filter or the search button creates one.
		if(cursor.getCount() != 0){
			for(int i=0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				String temp = cursor.getString(cursor.getColumnIndex("INVENTION"));
				inventions.add(temp);
		}
			// String natural order is case-sensitive, so uppercase initials sort before lowercase
			// ones; every position used by the click handlers refers to this order.
			Collections.sort(inventions);
			wordListAdapter = new WordListAdapter(Country_Sub_Activity.this, inventions);
			list.setAdapter(wordListAdapter);
		}
		cursor.close();
		searchbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// First tap opens the keyboard, focuses the field and swaps the icon to the delete
				// image.
				if (search_mode == 0) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					searchedit.requestFocus();
					searchedit.setCursorVisible(true);
					searchbutton.setImageResource(R.drawable.delete);
					search_mode = 1;
				} else {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					wordListAdapter = new WordListAdapter(getApplicationContext(), inventions);
					list.setAdapter(wordListAdapter);
					list.setVisibility(View.VISIBLE);
					list2.setVisibility(View.GONE);
					searchedit.setCursorVisible(false);
					searchbutton.setImageResource(R.drawable.ic_action_search);
					search_mode = 0;
					searchedit.setText("");
					no_record.setVisibility(View.GONE);
				}
			}
		});
		// Tapping the field enters search mode and shows the delete icon without opening the
		// keyboard the way the button does.
		searchedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchedit.setCursorVisible(true);
				searchbutton.setImageResource(R.drawable.delete);
				search_mode = 1;
			}
		});
		searchedit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke and rescans the whole inventions list.
				filterInventions(s+ "");
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(Country_Sub_Activity.this, History_Activity1.class);
				selected_position = position;		
				// Shift the position by the extra rows of inventions stored more than once
				for (int i = 0; i <= position; i++) {
			        Cursor sameNameCursor = dbHelper.query("select * from table_invention where INVENTION ="+DatabaseUtils.sqlEscapeString(inventions.get(i).toString()));
			        // The loop runs through index position as well, so copies of the clicked name
			        // shift the offset too; for example, with a click at position 2 where
			        // inventions.get(0) has 3 rows and the others 1, selected_position becomes 2 +
			        // 2 = 4.
			        if(sameNameCursor.getCount() > 1){
			        	selected_position = selected_position + sameNameCursor.getCount() - 1; 
			        }
			        sameNameCursor.close();
				}
				intent.putExtra("inverter","");
				intent.putExtra("invention","");
				intent.putExtra("tag",selected_position);
				intent.putExtra("path",subtitle.getText().toString());
				intent.putExtra("search","");
				intent.putExtra("year","");
				intent.putExtra("country",country);
				intent.putExtra("category","");
				intent.putExtra("main","");
				startActivity(intent);
			}
		});
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				Intent intent = new Intent(Country_Sub_Activity.this,History_Activity1.class);
				selected_position = position;		
				for (int i = 0; i <= position; i++) {
			        // Same offset rule as for list, but it walks searchResults, so only the
			        // filtered names before the click are counted; the current query also goes out
			        // as "search".
			        Cursor sameNameCursor = dbHelper.query("select * from table_invention where INVENTION ="+DatabaseUtils.sqlEscapeString(searchResults.get(i).toString()));
			        if(sameNameCursor.getCount() > 1){
			        	selected_position = selected_position + sameNameCursor.getCount() - 1; 
			        }
			        sameNameCursor.close();
				}
				intent.putExtra("inverter","");
				intent.putExtra("invention","");
				intent.putExtra("tag",selected_position);
				intent.putExtra("path",subtitle.getText().toString());
				intent.putExtra("search",searchedit.getText().toString());
				intent.putExtra("year","");
				intent.putExtra("country",country);
				intent.putExtra("category","");
				intent.putExtra("main","");
				startActivity(intent);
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
	public void onResume(){
		// The ad area is hidden when the "pur_ads" preference is "yes"; this is checked again on
		// every resume.
		PreferenceHelper preferences = new PreferenceHelper();
		if(preferences.getString(Country_Sub_Activity.this,"pur_ads").equals("yes")) {
			ads_lay.setVisibility(View.GONE);
		}
		super.onResume();
	}
	/**
	 * Names matching the current filter, backing list2; the list2 click handler reads positions
	 * from it.
	 */
	ArrayList<String> searchResults = new ArrayList<String>();
	ArrayList<String> searchMatches = new ArrayList<String>();

	/**
	 * Empty text restores the full list; otherwise a case-insensitive substring match builds
	 * searchResults and shows list2, or no_record when nothing matches.
	 */
	public void  filterInventions(String text) {
		if(text.length() == 0){
			wordListAdapter = new WordListAdapter(Country_Sub_Activity.this,inventions);
			list.setAdapter(wordListAdapter);
			list.setVisibility(View.VISIBLE);
			list2.setVisibility(View.GONE);
		}
		else{
			searchResults.clear();
			searchMatches.clear();
			for (int w = 0; w < inventions.size(); w++) {
				// Pattern.quote makes characters such as "(" or "." literal, and the (?i) flag
				// plus lowercasing of both sides make case irrelevant; for example "tel" matches
				// both "Telephone" and "Hotel".
				Boolean match = inventions.get(w).toString().toLowerCase().matches("(?i).*"+Pattern.quote(text.toLowerCase())+".*");
				if(match){
					searchResults.add(inventions.get(w).toString());
				}
			}
			if(searchResults.size() != 0){
				wordListAdapter = new WordListAdapter(Country_Sub_Activity.this, searchResults);
				list2.setAdapter(wordListAdapter);
				list.setVisibility(View.GONE);
				list2.setVisibility(View.VISIBLE);
				no_record.setVisibility(View.GONE);
			}
			else{
				list.setVisibility(View.GONE);
				list2.setVisibility(View.GONE);
				no_record.setVisibility(View.VISIBLE);
			}
		}
	}
}
