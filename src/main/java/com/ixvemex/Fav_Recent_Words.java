/*
 * Shows the words from the user's favourites or recent-history table one at a time, with buttons
 * to step through them, toggle the favourite mark, copy, share and speak the word. onCreate reads
 * the table name from the intent, opens the local "Dictionary" database, creates Favour_new and
 * Recent_new if they are missing, loads the chosen table's word ids newest first into wordIds, and
 * shows the first entry. showWordById and showWordAt read the word from Dic_Unicode and Dictionary
 * through dbHelper, fill the views, and set the favourite icon from Favour_new. The button
 * listeners rely on the shared fields currentIndex and currentWordId that those two methods set.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.util.DictionaryDbHelper;
import app.util.FontConverter;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferenceHelper;

/**
 * Registered as the TextToSpeech listener in onCreate; onInit ignores the status, and speech is
 * started directly from the speak button.
 */
public class Fav_Recent_Words extends Activity implements TextToSpeech.OnInitListener {
	private TextToSpeech tts;
	CardView detailsCard;
	RelativeLayout relatedLayout;
	TextView shareText, backText;
	TextView mainWord;
	TextView meaningText;
	TextView favouriteButton;
	TextView englishDefinition;
	TextView grammarText;
	TextView divider, titleText;
	LinearLayout previousButton, copyButton, speakButton, nextButton;
	/**
	 * Table name from the "word" extra; "Favour_new" selects favourites, and any other value is
	 * treated as the recent table. It is also placed into SQL through quotedIdentifier.
	 */
	String tableName;
	/**
	 * Reassigned on every share tap. Both ShareAppAdapter and the dialog's item listener read it
	 * by position, so the rows shown and the app chosen come from the same list.
	 */
	List<ResolveInfo> shareTargets;
	/**
	 * Position in wordIds of the word on screen; the next and previous buttons check their bounds
	 * against it.
	 */
	int currentIndex;
	/**
	 * Id of the word on screen; the favourite toggle reads and writes Favour_new using this value.
	 */
	String currentWordId;
	/**
	 * dbHelper serves the dictionary tables Dic_Unicode and Dictionary, while database is the
	 * private "Dictionary" file that holds Favour_new and Recent_new.
	 */
	DictionaryDbHelper dbHelper;
	SQLiteDatabase database;
	ArrayList<String> displayWords;
	/**
	 * Word ids from the history table in descending row id order, so index 0 is the newest entry.
	 */
	ArrayList<String> wordIds;

	/**
	 * Caches a share row's child views in the row's tag, so a recycled row is bound without
	 * calling findViewById again.
	 */
	public static class ShareAppViewHolder {
		public ImageView iconView;
		public TextView nameView;
		public TextView packageView;
	}

	/**
	 * Lists each app in shareTargets with its icon, label and package name. It reads the field
	 * each time it is called, so the field must be filled before the adapter is attached.
	 */
	class ShareAppAdapter extends BaseAdapter {
		PackageManager packageManager;

		public ShareAppAdapter() {

			packageManager = getPackageManager();
		}

		@Override
		public int getCount() {
			return shareTargets.size();
		}

		@Override
		public Object getItem(int position) {
			return shareTargets.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Always returns 0; the share dialog picks the app by position, not by item id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = null;
			// Inflates and tags a new row only when the list offers no recycled view. A recycled
			// view already carries its holder in the tag.
			if (convertView == null) {

				ShareAppViewHolder viewHolder = new ShareAppViewHolder();

				LayoutInflater inflater = LayoutInflater.from(Fav_Recent_Words.this);
				rowView = inflater.inflate(R.layout.gk_layout_share_app, parent, false);
				// Create ViewHolder
				viewHolder.iconView = (ImageView) rowView.findViewById(R.id.iv_logo);
				viewHolder.nameView = (TextView) rowView.findViewById(R.id.tv_app_name);
				viewHolder.packageView = (TextView) rowView.findViewById(R.id.tv_app_package_name);
				rowView.setTag(viewHolder);
			} else {
				rowView = convertView;
			}

			// Both branches end here, so every row is rebound from the tag with the data for the
			// current position.
			ShareAppViewHolder holder = (ShareAppViewHolder) rowView.getTag();
			ResolveInfo appInfo = shareTargets.get(position);
			holder.iconView.setImageDrawable(appInfo.loadIcon(packageManager));
			holder.nameView.setText(appInfo.loadLabel(packageManager));
			holder.packageView.setText(appInfo.activityInfo.packageName);

			return rowView;
		}
	}

	private void shareToApp(final ResolveInfo appInfo, String shareText) {

		// One package is matched by name and handled through its URI scheme. Every other app gets
		// a standard text share.
		if (appInfo.activityInfo.packageName.equals("com.whatsapp")) {

			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.setType("text/*");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					"தென்றல் ஆங்கிலம் - தமிழ் அகராதி");

			// The word text is Uri.encoded because it becomes part of the URI query, while the
			// fixed Tamil text and link around it are concatenated as they are.
			Uri uri = Uri
					.parse("whatsapp://send?text=தென்றல் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n"
								+ "https://dictionary-app.example/get\n\n"
								+ Uri.encode(shareText)
								+ " \n \nஇதுபோன்ற 1 இலட்சத்திற்கும் அதிகமான ஆங்கில வார்த்தைகளுக்கு இணையான தமிழ் சொற்கள் (ஆங்கிலம் - தமிழ் - ஆங்கிலம்), சரளமாக ஆங்கிலம் பேச உதவும் அற்புதமான Offline தென்றல் ஆங்கிலம் - தமிழ் அகராதி செயலியை இலவசமாக தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:-\n"
								 + "https://dictionary-app.example/get");
			// The action is switched from SEND to VIEW. setData clears the type set above, so this
			// intent resolves by URI and package.
			sharingIntent.setAction(Intent.ACTION_VIEW);
			sharingIntent.setData(uri);
			sharingIntent.setPackage("com.whatsapp");
			startActivity(sharingIntent);

		} else {
			// For the other apps, the full message goes in EXTRA_TEXT, and setComponent sends it
			// straight to the activity the user picked rather than opening a chooser.
			Intent customIntent = new Intent();
			customIntent.setAction(Intent.ACTION_SEND);
			customIntent.putExtra(Intent.EXTRA_SUBJECT,
					"தென்றல் ஆங்கிலம் - தமிழ் அகராதி");
			customIntent.putExtra(Intent.EXTRA_TEXT,"தென்றல் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n"
									+ "https://dictionary-app.example/get\n\n"
									+ shareText
									+ " \n \nஇதுபோன்ற 1 இலட்சத்திற்கும் அதிகமான ஆங்கில வார்த்தைகளுக்கு இணையான தமிழ் சொற்கள் (ஆங்கிலம் - தமிழ் - ஆங்கிலம்), சரளமாக ஆங்கிலம் பேச உதவும் அற்புதமான Offline தென்றல் ஆங்கிலம் - தமிழ் அகராதி செயலியை இலவசமாக தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:-"
							+ "https://dictionary-app.example/get");
			customIntent
			.setComponent(new ComponentName(appInfo.activityInfo.packageName,
					appInfo.activityInfo.name));
			// This type is kept because no data URI is set on this intent.
			customIntent.setType("text/*");

			startActivity(customIntent);
		}

	}

	/**
	 * Asks the package manager for every activity that accepts ACTION_SEND with text/plain. The
	 * dummy text extra plays no part in matching, because intent resolution ignores extras. The
	 * local list declared below shadows the field, and the caller assigns the result.
	 */
	private List<ResolveInfo> queryShareTargets() {
		List<ResolveInfo> lstApp = new ArrayList<ResolveInfo>();

		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		shareIntent.setType("text/plain");

		// Retrieve the activities
		PackageManager manager = getPackageManager();
		// shareTargets will contain one ResolveInfo per application that can
		// share the data
		List<ResolveInfo> shareTargets = manager.queryIntentActivities(
				shareIntent, 0);

		return shareTargets;
	}
	/**
	 * Short toast centred on screen, created with the application context.
	 */
	private void showToast(String msg) {
		Toast toast;
		toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Turns the value into an escaped, single-quoted SQL literal; O'Neil becomes 'O''Neil'.
	 * String.valueOf first turns a null into the text "null".
	 */
	private static String quoted(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Double-quotes a table name and doubles any inner quote, so my"tab becomes "my""tab". This
	 * lets the extras value sit in SELECT ... FROM.
	 */
	private static String quotedIdentifier(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	/**
	 * Renders the Dic_Unicode row with this id. A TamilWord other than "-" means the Tamil columns
	 * are joined and the English definition comes from Dictionary. A "-" means the meaning itself
	 * comes from Dictionary and the details card is hidden. The favourite icon is set last.
	 */
	public void showWordById(String wordId) {
		Cursor cursor = dbHelper.query("select * from Dic_Unicode where id =" + quoted(wordId));
		cursor.moveToFirst();

		// Set before the row check, so the favourite toggle targets this id even when no row
		// matches.
		currentWordId = "" + wordId;
		if (cursor.getCount()!=0){

			mainWord.setText(cursor.getString(cursor.getColumnIndex("EngWord")));
			if (!cursor.getString(cursor.getColumnIndex("TamilWord")).equals("-")){
				String meaning = "";


					meaning = cursor.getString(cursor.getColumnIndex("TamilWord"));
				// Only parts that are not "-" are appended; TamilWord "a", TamilWord_one "-" and
				// TamilWord_two "c" give "a, c".
				if(!cursor.getString(cursor.getColumnIndex("TamilWord_one")).equals("-"))
				{
					meaning = meaning + ", " + cursor.getString(cursor.getColumnIndex("TamilWord_one"));
				}
				if(!cursor.getString(cursor.getColumnIndex("TamilWord_two")).equals("-"))
				{
					meaning = meaning + ", " + cursor.getString(cursor.getColumnIndex("TamilWord_two"));
				}


				meaningText.setText(meaning);
				detailsCard.setVisibility(View.VISIBLE);

				// Upper-cases only the first character, so "noun" shows as "Noun". Grammar must
				// hold at least one character for substring(0, 1).
				grammarText.setText(cursor.getString(cursor.getColumnIndex("Grammar")).substring(0, 1).toUpperCase()
						+ cursor.getString(cursor.getColumnIndex("Grammar")).substring(1));

				Cursor	definitionCursor = dbHelper.query("select * from Dictionary where EngWord =" + quoted(cursor.getString(cursor.getColumnIndex("EngWord"))));
				definitionCursor.moveToFirst();
				System.out.println("select * from Dictionary where EngWord ='" + tableName + "'");
					Typeface myFonts = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
					englishDefinition.setTypeface(myFonts);
					if (definitionCursor.getCount()!=0){
						englishDefinition.setText(definitionCursor.getString(definitionCursor.getColumnIndex("TamilWord")));
						relatedLayout.setVisibility(View.VISIBLE);
						divider.setVisibility(View.VISIBLE);
					} else {
						englishDefinition.setText("-");
						relatedLayout.setVisibility(View.GONE);
						divider.setVisibility(View.GONE);
					}
					definitionCursor.close();

			} else {
				// The first cursor is kept long enough to read EngWord and is then closed. The
				// variable now points at the Dictionary cursor, which the close after this block
				// releases.
				Cursor first = cursor;
				cursor = dbHelper.query("select * from Dictionary where EngWord =" + quoted(first.getString(first.getColumnIndex("EngWord"))));
				first.close();
				cursor.moveToFirst();
				System.out.println("select * from Dictionary where EngWord ='" + tableName + "'");
				Typeface myFonts = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
				meaningText.setTypeface(myFonts);
				if (cursor.getCount()!=0){
					meaningText.setText(cursor.getString(cursor.getColumnIndex("TamilWord")));
				}
				detailsCard.setVisibility(View.GONE);
			}
			// Reset only when a row was found; onCreate calls this method with wordIds.get(0), so
			// index 0 matches the word shown.
			currentIndex = 0;
		}
		cursor.close();


		String query;
		// Parameter binding is used here, and the icon shows whether any Favour_new row carries
		// this id.
		query = "select FavourWord_id from Favour_new where FavourWord_id = ?";

		Cursor result = database.rawQuery(query, new String[]{String.valueOf(wordId)});
		if (result.getCount() != 0) {
			favouriteButton.setBackgroundResource(R.drawable.ic_fave_yes);
		} else {
			favouriteButton.setBackgroundResource(R.drawable.ic_fave_no);
		}
		result.close();

	}

	/**
	 * Renders the same views as showWordById, but for a position in wordIds. currentIndex and the
	 * favourite icon are updated only when the Dic_Unicode row exists. If it does not, the index
	 * stays at the old position while currentWordId already names the new id.
	 */
	public void showWordAt (int position) {
		currentWordId = "" + wordIds.get(position);
		Cursor cursor = dbHelper.query("select * from Dic_Unicode where id =" + quoted(wordIds.get(position)));
		cursor.moveToFirst();
		System.out.println("select * from Dic_Unicode where id ='" + wordIds.get(position) + "'");
		if (cursor.getCount()!=0){
			Cursor definitionCursor;

			mainWord.setText(cursor.getString(cursor.getColumnIndex("EngWord")));
			if (!cursor.getString(cursor.getColumnIndex("TamilWord")).equals("-")){
				String meaning = "";


				meaning = cursor.getString(cursor.getColumnIndex("TamilWord"));
				if(!cursor.getString(cursor.getColumnIndex("TamilWord_one")).equals("-"))
				{
					meaning = meaning + ", " + cursor.getString(cursor.getColumnIndex("TamilWord_one"));
				}
				if(!cursor.getString(cursor.getColumnIndex("TamilWord_two")).equals("-"))
				{
					meaning = meaning + ", " + cursor.getString(cursor.getColumnIndex("TamilWord_two"));
				}


				meaningText.setText(meaning);
				detailsCard.setVisibility(View.VISIBLE);

				grammarText.setText(cursor.getString(cursor.getColumnIndex("Grammar")).substring(0, 1).toUpperCase()
						+ cursor.getString(cursor.getColumnIndex("Grammar")).substring(1));

				definitionCursor = dbHelper.query("select * from Dictionary where EngWord =" + quoted(cursor.getString(cursor.getColumnIndex("EngWord"))));
				definitionCursor.moveToFirst();
				System.out.println("select * from Dictionary where EngWord ='" + cursor.getString(cursor.getColumnIndex("EngWord")) + "'");
				Typeface myFonts = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
				englishDefinition.setTypeface(myFonts);
				if (definitionCursor.getCount()!=0){
					englishDefinition.setText(definitionCursor.getString(definitionCursor.getColumnIndex("TamilWord")));
					relatedLayout.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
				} else {
					englishDefinition.setText("-");
					relatedLayout.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}
				definitionCursor.close();

			} else {
				Cursor first = cursor;
				cursor = dbHelper.query("select * from Dictionary where EngWord =" + quoted(first.getString(first.getColumnIndex("EngWord"))));
				first.close();
				cursor.moveToFirst();
				Typeface myFonts = Typeface.createFromAsset(getAssets(), "fonts/kam.ttf");
				meaningText.setTypeface(myFonts);
				if (cursor.getCount()!=0){
					meaningText.setText(cursor.getString(cursor.getColumnIndex("TamilWord")));
				}
				detailsCard.setVisibility(View.GONE);
			}


			// Updating the index here is what lets the next and previous buttons keep stepping
			// from this word.
			currentIndex = position;
			Cursor result;

			String query;
			query = "select FavourWord_id from Favour_new where FavourWord_id = ?";

			result = database.rawQuery(query, new String[]{String.valueOf(wordIds.get(position))});
			if (result.getCount() != 0) {
				favouriteButton.setBackgroundResource(R.drawable.ic_fave_yes);
			} else {
				favouriteButton.setBackgroundResource(R.drawable.ic_fave_no);
			}
			result.close();
		}
		cursor.close();

	}

	/**
	 * finish() comes first; the transition set right after it applies to this activity's exit.
	 */
	@Override
	public void onBackPressed() {
		finish();

		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fullscreen is requested before setContentView so the first layout pass already uses it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.fav_recent_word);

		// Obtain the FirebaseAnalytics instance.
		FirebaseAnalytics.getInstance(this);

		// Both history tables are created if missing, so the queries below also work on a first
		// run. Word ids are stored as VARCHAR and compared as strings.
		database = openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS Favour_new (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,FavourWord VARCHAR,FavourWord_id VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS Recent_new (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,RecentWord VARCHAR,RecentWord_id VARCHAR);");

		dbHelper = new DictionaryDbHelper(this);
		tts = new TextToSpeech(this, this);
		previousButton = (LinearLayout) findViewById(R.id.previos);
		copyButton = (LinearLayout) findViewById(R.id.copy);
		speakButton = (LinearLayout) findViewById(R.id.speak);
		nextButton = (LinearLayout) findViewById(R.id.next);
		shareText = (TextView) findViewById(R.id.txt_share);
		backText = (TextView) findViewById(R.id.txt_back);
		titleText = (TextView) findViewById(R.id.tit);
		mainWord = (TextView) findViewById(R.id.main_word);
		meaningText = (TextView) findViewById(R.id.mening);
		favouriteButton = (TextView) findViewById(R.id.book_image);
		englishDefinition = (TextView) findViewById(R.id.eng_defi);
		grammarText = (TextView) findViewById(R.id.eng_gram);
		divider = (TextView) findViewById(R.id.line);
		relatedLayout = (RelativeLayout) findViewById(R.id.rere);
		TextView copy=(TextView) findViewById(R.id.cop);
		detailsCard = (CardView) findViewById(R.id.card_details);
		// Hidden until showWordById decides whether the word has a Tamil entry to show.
		detailsCard.setVisibility(View.GONE);

		PreferenceHelper ph=new PreferenceHelper();
		ph.getString(Fav_Recent_Words.this, "pur_ads").equals("yes");

		LinearLayout add=(LinearLayout)findViewById(R.id.add);
		// The ad container is hidden when the "pur_ads" preference equals "yes".
		if(ph.getString(Fav_Recent_Words.this, "pur_ads").equals("yes")){
			add.setVisibility(View.GONE);
		}

		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                finish();

				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_right);
			}
		});

		// The "id" extra is read, but showWordById below replaces currentWordId with the newest id
		// from the table.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			tableName = extras.getString("word");
			currentWordId = extras.getString("id");
		}

		// Any table name other than Favour_new gets the recent title, and the loop below reads the
		// RecentWord_id column.
		if (tableName.equals("Favour_new")) {
			titleText.setText("Favorites");
		} else {
			titleText.setText("Recent Words");
		}

		displayWords = new ArrayList<String>();
		wordIds = new ArrayList<String>();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_list_item_1, displayWords);

		// AUTOINCREMENT ids grow with each insert, so descending order puts the latest entry
		// first.
		Cursor result = database.rawQuery("SELECT * FROM " + quotedIdentifier(tableName) + " ORDER BY id DESC ", null);

		// The do-while reads a row before testing isAfterLast, so it runs only after the count
		// check and moveToFirst. For three rows it adds three ids.
		if (result.getCount()!=0) { // if rows are available in the table
			result.moveToFirst();

			do {

				if (tableName.equals("Favour_new")) {
					wordIds.add(result.getString(result.getColumnIndex("FavourWord_id")));
				} else {
					wordIds.add(result.getString(result.getColumnIndex("RecentWord_id")));
				}

				result.moveToNext();
				System.out.println("ok ok ok");
			}while (!result.isAfterLast());
		}

		result.close();

		// Shows the newest entry, and showWordById sets currentIndex to 0 to match it.
		showWordById(wordIds.get(0));

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At the last index a toast is shown instead; with three ids, index 2 stops here.
				if (wordIds.size() -1 == currentIndex) {
					Toast.makeText(Fav_Recent_Words.this, "No Next word(s) found", Toast.LENGTH_SHORT).show();
				} else {
					showWordAt(currentIndex + 1);
				}
			}
		});

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentIndex == 0) {
					Toast.makeText(Fav_Recent_Words.this, "No Previous word(s) found", Toast.LENGTH_SHORT).show();
				} else {
					showWordAt(currentIndex -1);
				}
			}
		});

		// Toggles favourite status for currentWordId. The delete removes every Favour_new row with
		// that id. The insert stores the word text on screen with the id. wordIds is left
		// unchanged, so a removed favourite can still be browsed until the activity is reopened.
		favouriteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cursor result;

				String query;
				query = "select FavourWord_id from Favour_new where FavourWord_id = ?";

				result = database.rawQuery(query, new String[]{currentWordId});
				if (result.getCount() != 0) {
					database.execSQL("delete from Favour_new where FavourWord_id=?", new Object[]{currentWordId});
					favouriteButton.setBackgroundResource(R.drawable.ic_fave_no);
					showToast("Removed from Favorites");
				}else{



					query = "INSERT INTO Favour_new(FavourWord,FavourWord_id) values (?,?);";
					database.execSQL(query, new Object[]{mainWord.getText().toString(), currentWordId});
					favouriteButton.setBackgroundResource(R.drawable.ic_fave_yes);
					showToast("Added to Favorites");

				}
				result.close();
			}
		});
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The meaning is run through FontConverter rather than copied as displayed; the
				// share button does the same, so copied and shared text match.
				String meaning = FontConverter.convert(3,
						meaningText.getText().toString());

				String clipText = "தென்றல் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n "
						+ "https://dictionary-app.example/get\n\n" + "Word: "
						+ mainWord.getText().toString()
						+ "\nTamil Meaning: " + meaning
						+ " \n \nஇதுபோன்ற 1 இலட்சத்திற்கும் அதிகமான ஆங்கில வார்த்தைகளுக்கு இணையான தமிழ் சொற்கள் (ஆங்கிலம் - தமிழ் - ஆங்கிலம்), சரளமாக ஆங்கிலம் பேச உதவும் அற்புதமான Offline தென்றல் ஆங்கிலம் - தமிழ் அகராதி செயலியை இலவசமாக தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:-\n"
						+ "https://dictionary-app.example/get";

				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("text label", clipText);
				clipboard.setPrimaryClip(clip);
				showToast("தகவல் நகலெடுக்கப்பட்டது");

			}
		});

		shareText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String meaning = FontConverter.convert(3,
						meaningText.getText().toString());

				// Declared final so the item listener created below can pass it to shareToApp.
				final String shareTexts = "Word: " + mainWord.getText().toString()
						+ "\nTamil Meaning: " + meaning;


				final Dialog dialog = new Dialog(Fav_Recent_Words.this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
				dialog.setContentView(R.layout.gk_share_dialog);
				ListView mListViewShareApp = (ListView)dialog.findViewById(R.id.share_list);
				// Queried on every tap, so apps installed since the last tap are listed. The field
				// is assigned before ShareAppAdapter is created because the adapter reads it.
				shareTargets = queryShareTargets();
				// The dialog is shown even when no list is available; it then simply has no
				// adapter.
				if(shareTargets != null){
					mListViewShareApp.setAdapter  (new ShareAppAdapter());
					mListViewShareApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							// The position indexes the same shareTargets list the adapter
							// displays.
							shareToApp(shareTargets.get(position), shareTexts);
							dialog.dismiss();
						}
					});
				}
				dialog.show();

			}
		});
		speakButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// QUEUE_FLUSH drops any utterance still playing, so repeated taps restart the word
				// instead of queuing it.
				tts.speak(mainWord.getText().toString(),
						TextToSpeech.QUEUE_FLUSH, null);
			}

		});

	}

	@Override
	public void onInit(int status) {

	}
	/**
	 * Shuts down the speech engine and closes the database opened in onCreate before the base
	 * class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (tts != null) {
			tts.shutdown();
		}
		if (database != null) {
			database.close();
		}
		super.onDestroy();
	}

	/**
	 * Does nothing beyond the base call, so wordIds is not reloaded when the user returns to this
	 * screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();

	}

}
