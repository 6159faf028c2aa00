/*
 * Lists favourited inventions in an expandable list grouped by kind, and holds the
 * SQLiteOpenHelper that the app's screens use to read Invention.db. loadFavourites queries
 * table_invention for five kinds of favourite and builds a WordGroup for each kind that has rows.
 * onCreate and onResume both rebuild the groups and attach a new adapter, so the list reflects the
 * database each time the screen returns to the foreground. Expanding a group stores its name in
 * selectedFavourite, which a child click sends to History_Activity1 together with the child
 * position. DatabaseHelper opens the file directly from the databases folder, and
 * DataAdapter.prepareDatabase replaces that file with a copy from external storage.
 */
package com.ixvemex.Inventions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import app.dictionary.ExpandableWordAdapter;
import app.dictionary.Translation;
import app.dictionary.WordGroup;
import app.prefs.PreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Favourite_Activity extends AppCompatActivity{
	ImageView backArrow;
	TextView subtitle;
	RelativeLayout searchlayout;
	LinearLayout titlelayout,ads_lay;
	/**
	 * Name of the last expanded group; because a child can only be tapped inside an expanded
	 * group, the child click sends the name of the group that child belongs to.
	 */
	String selectedFavourite;
	Toolbar toolbar;
	ExpandableListView list;
	TextView no_record;
	Cursor cursor,groupCursor;
	ArrayList<WordGroup> group;
	/**
	 * -1 means no group has been expanded yet, so the expand listener has nothing to collapse.
	 */
	private int lastExpandedPosition = -1;
	DatabaseHelper dbHelper;
	private ExpandableWordAdapter adapter;
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourite);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		backArrow = (ImageView) toolbar.findViewById(R.id.backarrow);
		subtitle = (TextView) toolbar.findViewById(R.id.subtitle);
		titlelayout = (LinearLayout) toolbar.findViewById(R.id.linear_layout2);
		ImageView searchbutton = (ImageView) findViewById(R.id.searchbutton);
		EditText searchedit = (EditText) findViewById(R.id.searchedit);
		searchlayout =  findViewById(R.id.relativelayout_1);
		searchlayout.setVisibility(View.GONE);
		titlelayout.setVisibility(View.VISIBLE);
		subtitle.setText("Favourite");
		no_record = findViewById(R.id.no_record);
		ads_lay = findViewById(R.id.ads_lay);
		list = findViewById(R.id.list);

		dbHelper = new DatabaseHelper(this);
		dbHelper.openDatabase();
		// onResume runs right after onCreate and calls loadFavourites again, so on first start the
		// favourites are loaded twice.
		group = loadFavourites();
		if(group.size() != 0){
			no_record.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			adapter = new ExpandableWordAdapter(this, group,"favourite");
			list.setAdapter(adapter);
		}
		else{
			// With no favourites at all, the ad area is hidden along with the list.
			ads_lay.setVisibility(View.GONE);
			no_record.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}

		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				group.get(groupPosition).getChildren();
			 	Intent intent = new Intent(Favourite_Activity.this, History_Activity1.class);
				intent.putExtra("inverter","");
				intent.putExtra("invention","");
				// The child index within its group; the receiving screen learns the group from the
				// "favourite" extra.
				intent.putExtra("tag",childPosition);
				intent.putExtra("path","Favourite");
				intent.putExtra("year","");
				intent.putExtra("search","");
				intent.putExtra("main","");
				intent.putExtra("mainarray","");
				intent.putExtra("country","");
				intent.putExtra("category","");
				intent.putExtra("favourite",selectedFavourite);
				intent.putExtra("learn","");
				startActivity(intent);
				// Returning false reports the click as not handled after the detail screen has
				// been started.
				return false;
			}
		});
		list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Keep only one group expanded at a time
				if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
					list.collapseGroup(lastExpandedPosition);
				}
					lastExpandedPosition = groupPosition;
				group.get(groupPosition).getChildren().size();
				String groupName = group.get(groupPosition).getName();
				selectedFavourite= groupName;
			}
		});
		list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener(){

			@Override
			public void onGroupCollapse(int groupPosition) {
				
			}
		});
		backArrow.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		PreferenceHelper preferences = new PreferenceHelper();
		if(preferences.getString(this,"pur_ads").equals("yes")) {
			ads_lay.setVisibility(View.GONE);
		}
		// Rebuilding here replaces both group and the adapter, so the group positions used by the
		// listeners always match the list as shown.
		group = loadFavourites();
			if(group.size() != 0){
				no_record.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
				adapter = new ExpandableWordAdapter(this, group, "favourite");
				list.setAdapter(adapter);
			}
			else{
				ads_lay.setVisibility(View.GONE);
				no_record.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
			}
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Closes both the connection opened by openDatabase and the helper's own connection.
		dbHelper.close();
		super.onDestroy();
	}

	/**
	 * Builds the groups in a fixed order: inventor, invention, year, country and others. Only
	 * kinds with rows are added, so group positions do not map to fixed kinds; for example, with
	 * no inventor favourites, group 0 is INVENTION. Each child's word is the inventor, or the
	 * invention name with the year as hint or the country as alternate, or for others the
	 * FAVOURITE value itself.
	 */
	public ArrayList<WordGroup> loadFavourites(){
		ArrayList<WordGroup> groups = new ArrayList<WordGroup>();
		for(int i=0;i<5;i++) {
			if (i == 0) {
				cursor = dbHelper.query("select * from table_invention where INVENTOR_FAVOURITE='1' order by inventor asc");
			} else if (i == 1) {
				cursor = dbHelper.query("select * from table_invention where INVENTION_FAVOURITE='1' order by invention asc");
			} else if (i == 2) {
				cursor = dbHelper.query("select * from table_invention where YEAR_FAVOURITE='1' order by invention_year asc");
			} else if (i == 3) {
				cursor = dbHelper.query("select * from table_invention where COUNTRY_FAVOURITE='1' order by invention_country asc");
			}else {
				// Rows whose FAVOURITE is NULL are left out too, because SQL's not NULL='0'
				// evaluates to NULL rather than true.
				cursor = dbHelper.query("select * from table_invention where not FAVOURITE='0' order by favourite asc");
			}
			if(cursor.getCount() != 0) {
				// Runs exactly once (j is only 0): the first query only tests that the kind has
				// rows, and the same query is repeated into groupCursor to read the children.
				for (int j = 0; j < 1; j++) {
					cursor.moveToPosition(j);
					ArrayList<Translation> trans = new ArrayList<>();
					WordGroup favouriteGroup = new WordGroup();
					if (i == 0) {
						favouriteGroup.setName("INVENTOR");
						favouriteGroup.setSubtitle("0");
						groupCursor = dbHelper.query("select * from table_invention where INVENTOR_FAVOURITE='1' order by inventor asc");
					} else if (i == 1) {
						favouriteGroup.setName("INVENTION");
						favouriteGroup.setSubtitle("0");
						groupCursor = dbHelper.query("select * from table_invention where INVENTION_FAVOURITE='1' order by invention asc");
					} else if (i == 2) {
						favouriteGroup.setName("YEAR");
						favouriteGroup.setSubtitle("0");
						groupCursor = dbHelper.query("select * from table_invention where YEAR_FAVOURITE='1' order by invention_year asc");
					} else if (i == 3) {
						favouriteGroup.setName("COUNTRY");
						favouriteGroup.setSubtitle("0");
						groupCursor = dbHelper.query("select * from table_invention where COUNTRY_FAVOURITE='1' order by invention_country asc");
					} else {
						favouriteGroup.setName("OTHERS");
						favouriteGroup.setSubtitle("0");
						groupCursor = dbHelper.query("select * from table_invention where not FAVOURITE='0' order by favourite asc");
					}
					if (groupCursor.getCount() != 0) {
						for (int k = 0; k < groupCursor.getCount(); k++) {
							groupCursor.moveToPosition(k);
							Translation tran = new Translation();
							if (i == 0) {
								tran.setWord(groupCursor.getString(groupCursor.getColumnIndex("INVENTOR")));
								tran.setHint("0");
								tran.setAlternate("0");
							} else if (i == 1) {
								tran.setWord(groupCursor.getString(groupCursor.getColumnIndex("INVENTION")));
								tran.setHint("0");
								tran.setAlternate("0");
							} else if (i == 2) {
								tran.setWord(groupCursor.getString(groupCursor.getColumnIndex("INVENTION")));
								tran.setHint(groupCursor.getString(groupCursor.getColumnIndex("INVENTION_YEAR")));
								tran.setAlternate("0");
							} else if (i == 3) {
								tran.setWord(groupCursor.getString(groupCursor.getColumnIndex("INVENTION")));
								tran.setAlternate(groupCursor.getString(groupCursor.getColumnIndex("INVENTION_COUNTRY")));
								tran.setHint("0");
							} else {
								tran.setWord(groupCursor.getString(groupCursor.getColumnIndex("FAVOURITE")));
								tran.setHint("0");
								tran.setAlternate("0");
							}
							trans.add(tran);
						}
						favouriteGroup.setChildren(trans);
						groups.add(favouriteGroup);
					}
					groupCursor.close();
				}
			}
			cursor.close();
		}
		return groups;

	}

	/**
	 * Owns its own DatabaseHelper, separate from the one each activity creates, so closing it does
	 * not affect theirs.
	 */
	public static class DataAdapter {
		private final Context context;
		private DatabaseHelper dbHelper;

		public DataAdapter(Context context) {
			this.context = context;
			dbHelper = new DatabaseHelper(this.context);
		}

		public void closeDatabase() {
			dbHelper.close();
		}

		/**
		 * A failed copy is logged and turned into an Error, which callers are not expected to
		 * catch.
		 */
		public DataAdapter prepareDatabase() {
			try {
				dbHelper.recreateDatabase();
			} catch (IOException mIOException) {
				Log.e("DataAdapter", mIOException.toString() + "  UnableToCreateDatabase");
				throw new Error("UnableToCreateDatabase");
			}
			return this;
		}

		/**
		 * Opens the file directly, closes it, then opens the helper's own readable connection,
		 * which is the one left open on return.
		 */
		public DataAdapter openDatabase() {
			try {
				dbHelper.openDatabase();
				dbHelper.close();
				dbHelper.getReadableDatabase();
				return this;
			} catch (SQLException mSQLException) {
				Log.e("DataAdapter", "open >>" + mSQLException.toString());
				throw mSQLException;
			}
		}

	}
	/**
	 * Declares version 1 with empty onCreate and onUpgrade, so it depends on the database file
	 * already containing table_invention.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper{

		//The Android's default system path of your application database.
		private static String DB_PATH = "";
		/**
		 * Holds the most recent cursor from query; query hands out this same reference.
		 */
		Cursor cursor ;
		private static String DB_NAME = "Invention.db";

		private SQLiteDatabase myDataBase;

		private final Context myContext;

		/**
		 * Keeps the context to locate the database files.
		 */
		public DatabaseHelper(Context context) {

			super(context, DB_NAME, null, 1);
			// DB_PATH is static and is set by each constructor, so the static databaseExists gives
			// the right path only after some helper has been constructed.
			DB_PATH = context.getApplicationInfo().dataDir+"/databases/";
			this.myContext = context;
		}

		/**
		 * Deletes any existing database and replaces it with the copy from external storage.
		 * */
		public void recreateDatabase() throws IOException{

			// Deletes any existing file first, so the following check is false and a fresh copy is
			// always made.
			boolean dbExist = databaseExists();
			if (dbExist) {
				File file = new File(DB_PATH + DB_NAME);
				file.delete();
			}
			if (!databaseExists()) {
				//By calling this method and empty database will be created into the default system path
				//of your application so we are gonna be able to overwrite that database with our database.
				this.getReadableDatabase();
				this.close();
				// The helper is closed before copying, so none of its connections holds the file
				// while it is overwritten.
				copyDatabase();
				Log.e(TAG, DB_NAME + " database created");
			}

		}

		private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
		public static boolean databaseExists(){
			return new File(DB_PATH+DB_NAME).exists();
		}

		// Copies the database file from the app's external files folder into the databases folder
		private void copyDatabase() throws IOException {


			// The source is Brinoria/Dictionary/Invention.db under the app's external files folder. If
			// it is absent, FileInputStream throws FileNotFoundException, which passes up through
			// recreateDatabase.
			File sourceFolder=new File(myContext.getExternalFilesDir(null).toString()+"/Brinoria/Dictionary/");

			File myFile=new File(sourceFolder,"Invention.db");
			InputStream myInput = new FileInputStream(myFile);
			String outFileName = DB_PATH + DB_NAME;

			OutputStream myOutput = new FileOutputStream(outFileName);

			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}

			//Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();

		}

		@Override
		public synchronized void close() {

			// myDataBase comes from openDatabase and is separate from the connection
			// SQLiteOpenHelper manages, so both are closed.
			if(myDataBase != null)
				myDataBase.close();

			super.close();

		}
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		// Method is called during an upgrade of the database, e.g. if you increase the database version
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		public void execSql(String sql)  {
			SQLiteDatabase db = this.getReadableDatabase();
			db.execSQL(sql);
		}
		/**
		 * Uses the helper's own connection, not myDataBase. If rawQuery throws SQLException, the
		 * message is printed and the cursor left from the previous call is returned, or null if
		 * there was none.
		 */
		public Cursor query(String query) {

			try {
				SQLiteDatabase database = this.getReadableDatabase();
				cursor = database.rawQuery(query, null);
			}catch(SQLException sq){
				System.out.println("SQLException---------");
			}
			return cursor;
		}
		//Open the database, so we can query it
		public boolean openDatabase() {
			String myPath = DB_PATH + DB_NAME;
			// CREATE_IF_NECESSARY means a missing file is created as an empty database with no
			// table_invention, so later queries on it fail.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			return myDataBase != null;
		}

	}
}
