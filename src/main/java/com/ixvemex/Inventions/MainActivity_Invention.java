/*
 * Builds one sorted, de-duplicated list of inventor and invention names from table_invention, lets
 * the user search it, and opens a detail screen for a chosen name. On first run, when preference
 * DB_MOVE_IN is 0, loadData prepares the database on a worker thread and then fills the lists on
 * the UI thread. On later runs onCreate fills the same lists directly. Each keystroke in
 * searchEdit runs filterList, which fills filteredNames and a ResultAdapter. A list click
 * re-queries the table to turn the clicked position into a row offset (selectedTag) that goes to
 * History_Activity1.
 */
package com.ixvemex.Inventions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.regex.Pattern;

public class MainActivity_Invention extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * Static, so it is shared by every instance; onCreate writes font and line-spacing defaults
	 * through it each time the screen is created.
	 */
	static PreferenceHelper prefsHelper = new PreferenceHelper();

	/**
	 * The click handler and loadResults run all their queries through this helper, so it must be
	 * assigned before the first click or before the worker thread's message is handled.
	 */
	Favourite_Activity.DatabaseHelper db;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	RelativeLayout quizButton,  inventionButton, yearButton,  countryButton,  inverterButton,  favouriteButton;

	ScrollView mainScroll;
	ImageView searchButton;
	EditText searchEdit;

	ListView mainList;

	ArrayAdapter adapter;

	TextView noRecordText;

	/**
	 * Starts as the clicked list position and grows by the extra rows that earlier names match; it
	 * is sent to the detail screen as "tag".
	 */
	int selectedTag;

	/**
	 * Raw list holding every split inventor name and invention name; after de-duplication and
	 * sorting it is the source that filterList scans.
	 */
	ArrayList allNames;
	/**
	 * 0 means the search button still shows the search icon and its next tap opens the keyboard; 1
	 * means its next tap closes and clears the search.
	 */
	int searchActive = 0;

	/**
	 * Set to 1 when a clicked name matched no inventor and the lookup fell back to the invention
	 * column.
	 */
	int inventionMatch = 0;
	/**
	 * Current search results; list positions index into it, and it is passed to the detail screen
	 * as "mainarray".
	 */
	ArrayList<String> filteredNames = new ArrayList<String>();
	ArrayList<String> filterBuffer = new ArrayList<String>();

	/**
	 * Parallel lists: entry i of inventorNames came from the row whose s_no is entry i of
	 * inventorSerials, and the same pairing holds for the invention lists.
	 */
	ArrayList<String> inventorNames = new ArrayList<>(), inventorSerials = new ArrayList<>();
	ArrayList<String> inventionNames = new ArrayList<>(), inventionSerials = new ArrayList<>();

	/**
	 * Trimmed invention names, collected separately so they can be appended to allNames after all
	 * inventor names.
	 */
	ArrayList inventionList = new ArrayList();

	String selectedName = "";

	public MainActivity_Invention() {
		new PreferenceHelper();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invention_content_main);
		// FLAG_FULLSCREEN hides the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The keyboard stays closed until the search button opens it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		noRecordText = findViewById(R.id.no_record);
		mainList = findViewById(R.id.mainlist);
		ImageView backarrow = (ImageView) toolbar.findViewById(R.id.backarrow);

		mainScroll = findViewById(R.id.mainscroll);

		mainScroll = findViewById(R.id.mainscroll);

		inverterButton = findViewById(R.id.inverter);
		inventionButton = findViewById(R.id.invention);
		yearButton = findViewById(R.id.year);
		countryButton = findViewById(R.id.country);
		quizButton = findViewById(R.id.quiz);
		favouriteButton = findViewById(R.id.favourite);

		LinearLayout adLayout = findViewById(R.id.ads_lay);


		// The result list stays hidden until filterList finds matches; mainScroll, which holds the
		// category buttons, is shown instead.
		mainList.setVisibility(View.GONE);


		allNames = new ArrayList();
		ArrayList allNo = new ArrayList();
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();


		// 0 means the bundled database has not been prepared yet; loadData sets the flag to 1 only
		// after preparation succeeds.
		if (prefs.getInt("DB_MOVE_IN", 0) == 0) {
			loadData();
		} else {

			db = new Favourite_Activity.DatabaseHelper(getApplicationContext());

			db = new Favourite_Activity.DatabaseHelper(MainActivity_Invention.this);
			Cursor inventionCursor, inventorCursor;
			inventionCursor = db.query("select s_no,invention from table_invention order by invention asc");

			// Rows whose inventor is '-' are excluded so the placeholder never becomes a
			// searchable name.
			inventorCursor = db.query("select s_no,inventor from table_invention where not inventor='-' order by inventor asc");

			// Invention names are gathered only inside this branch, so an empty inventor result
			// leaves allNames empty as well.
			if (inventorCursor.getCount() != 0) {
				for (int i = 0; i < inventorCursor.getCount(); i++) {
					inventorCursor.moveToPosition(i);
					String inventors = inventorCursor.getString(inventorCursor.getColumnIndex("INVENTOR"));

					String serialNoInventor = inventorCursor.getString(inventorCursor.getColumnIndex("S_NO"));


					// A cell can hold several comma-separated names. For example "A, B" yields "A"
					// and "B", each paired with the same s_no.
					String[] separated = inventors.split(",");

					for (int z = 0; z < separated.length; z++) {
						allNames.add(separated[z].trim());

						inventorNames.add(separated[z].trim());
						inventorSerials.add(serialNoInventor);
					}
				}

				int inventionCount = inventionCursor.getCount();

				for (int i = 0; i < inventionCursor.getCount(); i++) {
					inventionCursor.moveToPosition(i);
					String inventions = inventionCursor.getString(inventionCursor.getColumnIndex("INVENTION"));
					String serialNoInvention = inventionCursor.getString(inventionCursor.getColumnIndex("S_NO"));

					String[] separated = inventions.split(",");
					for (int z = 0; z < separated.length; z++) {
						inventionList.add(separated[z].trim());

						inventionNames.add(separated[z].trim());
						inventionSerials.add(serialNoInvention);
					}
				}

				for (int i = 0; i < inventionList.size(); i++)
					allNames.add(inventionList.get(i));

				// The set drops names that occur in several rows or as both inventor and
				// invention; sorting afterwards restores alphabetical order, because the set's
				// order is arbitrary.
				HashSet<String> hashSet = new HashSet<String>();
				hashSet.addAll(allNames);
				allNames.clear();
				allNames.addAll(hashSet);
				Collections.sort(allNames);

			}
			inventionCursor.close();
			inventorCursor.close();
		}

		db = new Favourite_Activity.DatabaseHelper(getApplicationContext());
		db = new Favourite_Activity.DatabaseHelper(MainActivity_Invention.this);
		prefsHelper.save(getApplicationContext(), "fontstyle", "Times_New_Roman_Normal.ttf");
		prefsHelper.save(getApplicationContext(), "linespace", "1.0f");
		openOrCreateDatabase("invention", MODE_PRIVATE, null).close();
		openOrCreateDatabase("myDB", MODE_PRIVATE, null).close();


		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor matchCursor, countCursor;


				// Single quotes are doubled so the name can sit inside an SQL string literal; for
				// example O'Neil becomes O''Neil.
				selectedName = filteredNames.get(position).toString().replace("'", "''");
				selectedTag = position;


				if (selectedName.length() != 0) {
					// The name is tried as an inventor first; if no row matches, it is looked up
					// as an invention and inventionMatch records the fallback.
					matchCursor = db.query("select s_no,invention from table_invention where inventor like '%" + selectedName + "%'");
					if (matchCursor.getCount() == 0) {
						matchCursor.close();
						matchCursor = db.query("select s_no,invention from table_invention where invention like '%" + selectedName + "%'");

						inventionMatch = 1;
					}
				} else {
					matchCursor = db.query("select s_no,invention from table_invention where inventor like '%" + filteredNames.get(position).toString() + "%'");
					if (matchCursor.getCount() == 0) {
						matchCursor.close();
						matchCursor = db.query("select s_no,invention from table_invention where invention like '%" + filteredNames.get(position).toString() + "%'");

						inventionMatch = 1;
					}
				}


				// Earlier names that match several rows push the clicked entry further down
				for (int i = 0; i <= position; i++) {
					countCursor = db.query("select s_no,INVENTION from table_invention where INVENTOR like '%" + filteredNames.get(i).toString().replace("'", "''") + "%'");
					if (countCursor.getCount() == 0) {
						countCursor.close();
						countCursor = db.query("select * from table_invention where INVENTION like  '%" + filteredNames.get(i).toString().replace("'", "''") + "%'");
					}
					// Example: with filteredNames [X, Y], where X matches 3 rows and Y matches 1,
					// clicking Y (position 1) gives 1 + (3 − 1) = 3. The loop includes the clicked
					// position, so the clicked name's own extra rows are added too.
					if (countCursor.getCount() > 1) {
						selectedTag = selectedTag + countCursor.getCount() - 1;
					}
					countCursor.close();
				}


				matchCursor.moveToNext();
				// Nothing opens when the name matches no row in either column.
				if (matchCursor.getCount() != 0) {
					if (inventionMatch == 0) {
						Intent intent = new Intent(getApplicationContext(), History_Activity1.class);
						intent.putExtra("inverter", "");
						intent.putExtra("invention", "");
						intent.putExtra("tag", selectedTag);
						intent.putExtra("path", "Inventions & Inventors");
						intent.putExtra("year", "");
						intent.putExtra("search", searchEdit.getText().toString());
						intent.putExtra("main", "main");
						intent.putExtra("mainarray", filteredNames);
						intent.putExtra("country", "");
						intent.putExtra("category", "");
						intent.putExtra("favourite", "");
						intent.putExtra("learn", "");
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(), History_Activity1.class);
						intent.putExtra("inverter", "");
						intent.putExtra("invention", "");
						intent.putExtra("tag", selectedTag);
						intent.putExtra("path", "Inventions & Inventors");
						intent.putExtra("year", "");
						intent.putExtra("search", searchEdit.getText().toString());
						intent.putExtra("main", "main");
						intent.putExtra("mainarray", filteredNames);
						intent.putExtra("country", "");
						intent.putExtra("category", "");
						intent.putExtra("favourite", "");
						intent.putExtra("learn", "");
						startActivity(intent);
						inventionMatch = 0;
					}
				}
				matchCursor.close();
			}
		});
		searchButton = findViewById(R.id.searchbutton);
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The first tap opens the keyboard and focuses the field. The second tap hides the
				// keyboard, shows the buttons again and clears the text; clearing fires
				// onTextChanged with an empty string, which filterList treats as a return to the
				// button view.
				if (searchActive == 0) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					searchEdit.requestFocus();
					searchEdit.setCursorVisible(true);
					searchButton.setImageResource(R.drawable.delete);
					searchActive = 1;
				} else {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);


					mainScroll.setVisibility(View.VISIBLE);
					mainList.setVisibility(View.GONE);
					searchButton.setImageResource(R.drawable.ic_action_search);
					searchEdit.setCursorVisible(false);
					searchActive = 0;
					searchEdit.setText("");
				}
			}
		});

		searchEdit = findViewById(R.id.searchedit);
		// Tapping the field puts the screen in the same state as the search button's first tap, so
		// the button's next tap clears the search.
		searchEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchEdit.setCursorVisible(true);
				searchButton.setImageResource(R.drawable.delete);
				searchActive = 1;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Every change to the text re-filters the whole allNames list; there is no delay
			// between keystrokes.
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String searchText;
				searchText = "" + s;
				filterList(searchText);
			}
		});


		// Each category button opens its own screen and leaves this one on the back stack.
		inverterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_Invention.this, Inverter_Activity.class);
				startActivity(intent);
			}
		});

		inventionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_Invention.this, Invention_Activity.class);
				startActivity(intent);
			}
		});

		yearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_Invention.this, Year_Activity.class);
				startActivity(intent);
			}
		});

		countryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_Invention.this, Country_Activity.class);
				startActivity(intent);
			}
		});
		quizButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_Invention.this, Quiz_Activity.class);
				startActivity(intent);
			}
		});

		favouriteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity_Invention.this, Favourite_Activity.class);
				startActivity(intent);
			}
		});

		openOrCreateDatabase("myDB", MODE_PRIVATE, null).close();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getPackageName();
		PreferenceHelper preferenceHelper = new PreferenceHelper();

	}

	/**
	 * A handler bound to the calling thread's looper receives the worker's message and runs
	 * loadResults through runOnUiThread. Looper.myLooper must be non-null, so this must be called
	 * from a thread that has a looper, as onCreate's main thread does.
	 */
	public void loadData() {
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
			@Override
			public void handleMessage(Message msg) {
				Runnable task = () -> loadResults();
				runOnUiThread(task);
			}

			private void loadResults() {
				System.out.println("onPostExecute");
				Cursor inventionCursor, inventorCursor;
				inventionCursor = db.query("select s_no,invention from table_invention order by invention asc");
				inventorCursor = db.query("select s_no,inventor from table_invention where not inventor='-' order by inventor asc");

				// Same list building as the non-first-run branch of onCreate, so the two must be
				// changed together to keep search results consistent.
				if (inventorCursor.getCount() != 0) {

					for (int i = 0; i < inventorCursor.getCount(); i++) {
						inventorCursor.moveToPosition(i);
						String inventors = inventorCursor.getString(inventorCursor.getColumnIndex("INVENTOR"));
						String serialNoInventor = inventorCursor.getString(inventorCursor.getColumnIndex("S_NO"));


						String[] separated = inventors.split(",");
						for (int z = 0; z < separated.length; z++) {
							allNames.add(separated[z].trim());

							inventorNames.add(separated[z].trim());
							inventorSerials.add(serialNoInventor);


						}
					}
					inventionCursor.getCount();

					for (int i = 0; i < inventionCursor.getCount(); i++) {
						inventionCursor.moveToPosition(i);
						String inventions = inventionCursor.getString(inventionCursor.getColumnIndex("INVENTION"));
						String serialNoInvention = inventionCursor.getString(inventionCursor.getColumnIndex("S_NO"));

						String[] separated = inventions.split(",");
						for (int z = 0; z < separated.length; z++) {
							inventionList.add(separated[z].trim());

							inventionNames.add(separated[z].trim());
							inventionSerials.add(serialNoInvention);


						}
					}
					for (int i = 0; i < inventionList.size(); i++)
						allNames.add(inventionList.get(i));

					HashSet<String> hashSet = new HashSet<String>();
					hashSet.addAll(allNames);
					allNames.clear();
					allNames.addAll(hashSet);
					Collections.sort(allNames);

				}
				inventionCursor.close();
				inventorCursor.close();
			}
		};
		Thread thread = new Thread() {
			public void run() {
				try {
					Favourite_Activity.DataAdapter myDbHelper = new Favourite_Activity.DataAdapter(MainActivity_Invention.this);
					myDbHelper.prepareDatabase();
					myDbHelper.openDatabase();
					myDbHelper.closeDatabase();

					// The flag is committed only after prepare, open and close all finish without
					// an exception, so a failed attempt is repeated on the next launch.
					prefsEditor.putInt("DB_MOVE_IN", 1);
					prefsEditor.commit();

					System.out.println("feedback_update_thread ends");

				} catch (Exception exception) {
				}
				// The message is sent after the try block, so the lists are built whether or not
				// preparation succeeded.
				handler.sendEmptyMessage(0);

			}
		};
		thread.start();

	}

	/**
	 * Empty text only shows the buttons again, leaving the previous filteredNames and adapter as
	 * they were. Any other text becomes a case-insensitive substring match over allNames.
	 */
	public void filterList(String searchTxt) {
		System.out.println("######################s" + searchTxt.length());
		if (searchTxt.length() == 0) {
			mainScroll.setVisibility(View.VISIBLE);
		} else {
			filteredNames.clear();
			filterBuffer.clear();
			mainScroll.setVisibility(View.GONE);
			mainList.setVisibility(View.VISIBLE);
			for (int i = 0; i < allNames.size(); i++) {
				// Replacing the quoted empty pattern puts "(" in front of the lowercased name; for
				// example "Edison" becomes "(edison". The search text is quoted, so regex symbols
				// in it match literally, and "son" matches.
				String alphabetAll = allNames.get(i).toString().replaceFirst(java.util.regex.Pattern.quote(""), "(").toLowerCase();
				if (Pattern.matches("(?i).*" + Pattern.quote(searchTxt.toLowerCase()) + ".*", alphabetAll)) {
					filteredNames.add(allNames.get(i).toString());

				}
			}
			// A new adapter is built on each filter pass. When nothing matches, the list is hidden
			// and the no-record text is shown.
			if (filteredNames.size() != 0) {
				adapter = new MainActivity_Invention.ResultAdapter(filteredNames);
				mainList.setAdapter(adapter);
				noRecordText.setVisibility(View.GONE);
				mainList.setVisibility(View.VISIBLE);
			} else {
				mainList.setVisibility(View.GONE);
				noRecordText.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Shows each result name in list_text1 of modern_list_view and reuses recycled row views when
	 * the list supplies one.
	 */
	class ResultAdapter extends ArrayAdapter<String> {
		ArrayList<String> items;

		public ResultAdapter(ArrayList<String> items) {
			super(MainActivity_Invention.this, R.layout.modern_list_view, items);
			this.items = items;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = MainActivity_Invention.this.getLayoutInflater().inflate(R.layout.modern_list_view, parent, false);
			}
			TextView listText1 = (TextView) convertView.findViewById(R.id.list_text1);
			RelativeLayout listText2 = (RelativeLayout) convertView.findViewById(R.id.list_text2);
			listText1.setText(items.get(position).toString());
			return convertView;
		}
	}


}
