package com.ixvemex;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.DictionaryListAdapter;
import app.util.WordShareAdapter;

/**
 * The lists one level below the hub and Sec_, chosen by the "cate" extra: "phrases" or "idioms"
 * (the hub's and Learn_more's dialog), "திருக்குறள்" with "word" the chapter number, "Word
 * Categories" with "word" the catid and "word1" its name, and "Scientific Names" with "word" the
 * cat_id and "word1" its name.
 */
public class Thired_ extends Activity {

	ListView listView;
	TextView titleView;
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dic_recent_favorites);
		listView = (ListView) findViewById(R.id.list);
		titleView = (TextView) findViewById(R.id.tit);
		findViewById(R.id.top).setVisibility(View.GONE);
		findViewById(R.id.txt_share).setVisibility(View.INVISIBLE);
		findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		category = getIntent().getStringExtra("cate");
		String word = getIntent().getStringExtra("word");
		DictionaryDbHelper dbHelper = new DictionaryDbHelper(this);
		listView.setDivider(null);

		if (category.equals("Word Categories")) {
			titleView.setText(getIntent().getStringExtra("word1"));
			String[][] rows = columns(dbHelper.query("select engword,tamilword,'Novalue' from tamilcategorywords where catid = ?", new String[]{word}));
			listView.setAdapter(new WordShareAdapter(this, rows[0], rows[1], rows[2], "two", "share"));
		} else if (category.equals("Scientific Names")) {
			titleView.setText(getIntent().getStringExtra("word1"));
			String[][] rows = columns(dbHelper.query("select eng_name,tamil_name,eng_sf_name,tamil_sf_name from scintific_name where cat_id = ?", new String[]{word}));
			listView.setAdapter(new DictionaryListAdapter(this, rows[0], rows[1], rows[2], rows[3], "", ""));
		} else if (category.equals("திருக்குறள்")) {
			// WordListAdapter shows a verse from its second array and the Tamil explanation from the first.
			String[][] rows = columns(dbHelper.query("select vilakkam,kural,eng_vilakkam,eng_kural,catname from thirukuralnew where catid = ? order by kuralno", new String[]{word}));
			titleView.setText(rows[4].length == 0 ? category : rows[4][0]);
			listView.setAdapter(new WordListAdapter(this, rows[0], rows[1], rows[2], rows[3], rows[3], category));
		} else {
			titleView.setText(category.equals("idioms") ? "Idioms" : "Phrases");
			String[][] rows = columns(dbHelper.query("select phrase,eng_meaning,tamil_meaning,eng_sentence,tamil_sentence from phrases where type = ?", new String[]{category}));
			listView.setAdapter(new WordListAdapter(this, rows[0], rows[1], rows[2], rows[3], rows[4], category));
		}
	}

	/** The cursor's rows as one array per column. */
	private static String[][] columns(Cursor cursor) {
		String[][] columns = new String[cursor.getColumnCount()][cursor.getCount()];
		for (int row = 0; cursor.moveToPosition(row); row++)
			for (int column = 0; column < columns.length; column++)
				columns[column][row] = cursor.getString(column);
		cursor.close();
		return columns;
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/** Closes the shared progress dialog; the list adapters call it before they open a share dialog. */
	public static void dismissProgress() {
		if (AppUtils.progressDialog != null)
			AppUtils.progressDialog.dismiss();
	}
}
