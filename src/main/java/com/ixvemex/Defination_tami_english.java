/*
 * Runs a Tamil-to-English dictionary screen. Each edit of the search field strips `%` and `'` and
 * runs a prefix query on the bundled dictionary through DictionaryDbHelper. The query fills three
 * parallel lists that SuggestionAdapter shows under the field. Picking a suggestion calls
 * showWord, which fills the detail card, sets currentId and currentWordId, and records the word in
 * a private "Dictionary" database. The next and previous buttons step from currentId through
 * loadWordById. The favorite, copy, share and speak buttons act on whatever word and meaning are
 * currently displayed, so they depend on onCreate having built the views, lists and tables first.
 */
package com.ixvemex;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.FontConverter;
import com.ixvemex.smarttools.cash_tally.CustomKeyboard;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Defination_tami_english extends AppCompatActivity implements
		 TextToSpeech.OnInitListener {
	/**
	 * Created in onCreate with this activity as its init listener and shut down in onDestroy.
	 * onInit does nothing, so the engine's default language is used for every spoken meaning.
	 */
	private TextToSpeech tts;

	/**
	 * Replaces the system keyboard for the search field. onBackPressed closes it before it lets
	 * the activity finish.
	 */
	CustomKeyboard ck_search;

	TextView search_mic, search_clear, sssssss, vvvv;
	TextView main_word, mening_word, favo_word, grammar, lines;

	CardView detailsCard;

	LinearLayout previos, copy, speak, next;
	SQLiteDatabase db;

	TextView txt_share;
	/**
	 * Integer id of the row now shown, and the anchor for the next and previous queries. It stays
	 * 0 until a word is displayed, so pressing next first finds the smallest id above 0.
	 */
	int currentId;
	/**
	 * String id used as the key in Favour_new. showWord and loadWordById set it before they query,
	 * so it holds the requested id even when no row matches.
	 */
	String currentWordId;

	RelativeLayout rere, relays;

	DictionaryDbHelper dbHelper;

	/**
	 * Registered as a field initializer, so registration happens before the activity starts, as
	 * registerForActivityResult requires. Only a RESULT_OK reply with data is handled, and only
	 * the top-ranked transcription at index 0 is used.
	 */
	ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					System.out.println("=======ActivityResult result:" + result.getData());
					if (result.getResultCode() == RESULT_OK && result.getData() != null) {
						ArrayList<String> texts = result.getData()
								.getStringArrayListExtra(
										RecognizerIntent.EXTRA_RESULTS);
						// An empty transcription resets the suggestion state the same way an empty
						// search field does.
						if (texts.get(0).length() == 0) {
							words.clear();
							wordIds.clear();
							list.setVisibility(View.INVISIBLE);
							search_clear.setVisibility(View.GONE);
						} else {
							// setText fires the TextWatcher below, so the spoken text runs the
							// same suggestion query as typed text. The caret then moves to the
							// end.
							edit_text_search.setText(""+texts.get(0));
							edit_text_search.setSelection(texts.get(0).length());
						}
					}
				}
			});

	EditText edit_text_search;
	public ListView list;
	ArrayAdapter<String> suggestionAdapter;

	LinearLayout aa1;

	/**
	 * words, engWords and wordIds are parallel: one index refers to one match. SuggestionAdapter
	 * holds these same list objects, so clearing or filling them followed by notifyDataSetChanged
	 * changes what the list shows.
	 */
	ArrayList<String> words;

	ArrayList<String> engWords;
	ArrayList<String> wordIds;

	/**
	 * Refilled each time the share dialog opens. ShareAppAdapter and the dialog's item click read
	 * it by position.
	 */
	List<ResolveInfo> shareTargets;
	/**
	 * Asks PackageManager for every activity that accepts ACTION_SEND with text/plain. The extra
	 * text does not take part in intent matching; it only completes the probe intent.
	 */
	private List<ResolveInfo> queryShareTargets() {
		List<ResolveInfo> resInfos = new ArrayList<>();
		Intent intent = new Intent(Intent.ACTION_SEND,null);
		intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		intent.setType("text/plain");
		PackageManager packageManager = getPackageManager();
		resInfos = packageManager.queryIntentActivities(intent, 0);
		return resInfos;
	}

	/**
	 * One package named in the code gets an ACTION_VIEW intent whose custom-scheme URI carries the
	 * wrapped message in its text parameter. Every other target gets an ACTION_SEND aimed at its
	 * exact component, so no system chooser appears.
	 */
	private void shareToApp(ResolveInfo info, String strShareText) {
		if(info.activityInfo.packageName.equals("com.whatsapp")){
        	Intent sendIntent = new Intent();
        	sendIntent.setAction(Intent.ACTION_SEND);
        	sendIntent.setType("text/*");
        	sendIntent.putExtra(Intent.EXTRA_SUBJECT,
        			"\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
        	// Only the word-and-meaning part is URI-encoded, so its newlines and spaces survive
        	// inside the query parameter.
        	strShareText = Uri.encode(strShareText);
        	Uri sendto =  Uri.parse("whatsapp://send?text=\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \nhttps://dictionary.example/app\n\n"
        			+ strShareText
        			+ " \n \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline \u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:-\nhttps://dictionary.example/app");
        	// The action set above is replaced here. The intent that launches is the VIEW action
        	// with this data URI, pinned to the one package.
        	sendIntent.setAction(Intent.ACTION_VIEW);
        	sendIntent.setData(sendto);
        	sendIntent.setPackage("com.whatsapp");
        	startActivity(sendIntent);
		}else{
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					"\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
			intent.putExtra(Intent.EXTRA_TEXT,
					"\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \nhttps://dictionary.example/app\n\n"
					+ strShareText
					+ " \n \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline \u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:-\nhttps://dictionary.example/app");
        	// Building the component from the resolved activity opens the chosen app directly, not
        	// a chooser.
        	ComponentName name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        	intent.setComponent(name);
			intent.setType("text/*");
			startActivity(intent);
		}
    }

	/**
	 * Reads shareTargets when it is called, so the field must be filled before the adapter is
	 * attached, as the share click does.
	 */
	class ShareAppAdapter extends BaseAdapter {
		PackageManager packageManager = getPackageManager() ;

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
			// Ids are not used; the item click works by position.
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ShareViewHolder appViewHolder;

			// A new row inflates the layout once and caches its child views in the tag. A recycled
			// row reuses them and only rebinds the icon, label and package name.
			if (view == null) {
				appViewHolder = new ShareViewHolder();
				view = LayoutInflater.from(Defination_tami_english.this).inflate(R.layout.gk_layout_share_app,
						parent, false);
				appViewHolder.logoView = (ImageView) view
						.findViewById(R.id.iv_logo);
				appViewHolder.appNameView = (TextView) view
						.findViewById(R.id.tv_app_name);
				appViewHolder.packageNameView = (TextView) view
						.findViewById(R.id.tv_app_package_name);
				view.setTag(appViewHolder);
			} else {
				appViewHolder = (ShareViewHolder) view.getTag();
			}

			ResolveInfo appInfo = shareTargets.get(position);
			appViewHolder.logoView.setImageDrawable(appInfo.loadIcon(packageManager));
			appViewHolder.appNameView.setText(appInfo.loadLabel(packageManager));
			appViewHolder.packageNameView
					.setText(appInfo.activityInfo.packageName);

			return view;
		}
	}

	public static class ShareViewHolder {
		public ImageView logoView;
		public TextView appNameView;
		public TextView packageNameView;
	}
	
	/**
	 * The first back press only hides the custom keyboard when it is open. The next one finishes
	 * the screen, and calling overridePendingTransition right after finish applies the slide-out
	 * animation.
	 */
	@Override
	public void onBackPressed() {
		if (ck_search.isKeyboardVisible())
			ck_search.hideKeyboard();
		else {
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The fullscreen flag is set before setContentView, so the layout is built without the
		// status bar.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tech_defination_tamil_english);

		// This private database holds user data, favorites and recents, apart from the dictionary
		// read through dbHelper. CREATE TABLE IF NOT EXISTS lets every later query assume both
		// tables exist.
		db = openOrCreateDatabase("Dictionary", MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS Favour_new (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,FavourWord VARCHAR,FavourWord_id VARCHAR);");
		db.execSQL("CREATE TABLE IF NOT EXISTS Recent_new (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,RecentWord VARCHAR,RecentWord_id VARCHAR);");

		// getInstance sets up analytics for this context; the returned object is not kept.
		FirebaseAnalytics.getInstance(this);

		dbHelper = new DictionaryDbHelper(this);
		// The engine starts asynchronously and reports to onInit.
		tts = new TextToSpeech(this, this);

		previos = (LinearLayout) findViewById(R.id.previos);
		copy = (LinearLayout) findViewById(R.id.copy);
		speak = (LinearLayout) findViewById(R.id.speak);
		next = (LinearLayout) findViewById(R.id.next);
		txt_share = (TextView) findViewById(R.id.txt_share);

		main_word = (TextView) findViewById(R.id.main_word);
		mening_word = (TextView) findViewById(R.id.mening);
		favo_word = (TextView) findViewById(R.id.book_image);
		TextView eng_defi = (TextView) findViewById(R.id.eng_defi);
		grammar = (TextView) findViewById(R.id.eng_gram);
		lines = (TextView) findViewById(R.id.lines);
		TextView cop = (TextView) findViewById(R.id.cop);

		detailsCard = (CardView) findViewById(R.id.card_details);
		// The detail card stays hidden until showWord or loadWordById finds a row with a Tamil
		// word.
		detailsCard.setVisibility(View.GONE);
		rere = (RelativeLayout) findViewById(R.id.rere);

		PreferenceHelper prefs = new PreferenceHelper();
		prefs.getString(this, "pur_ads").equals("yes");
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.add);
		// Hide the ad container once ads have been purchased away
		if(prefs.getString(this, "pur_ads").equals("yes")){
			linearLayout.setVisibility(View.GONE);
		}


		sssssss = (TextView) findViewById(R.id.sssssss);
		vvvv = (TextView) findViewById(R.id.vvvv);

		search_mic = (TextView) findViewById(R.id.dic_mic);
		search_clear = (TextView) findViewById(R.id.dic_clear);

		edit_text_search = (EditText) findViewById(R.id.edit_text_search);
		list = (ListView) findViewById(R.id.list);

		aa1 = (LinearLayout) findViewById(R.id.aa1);

		relays = (RelativeLayout) findViewById(R.id.relays);

		// Starting state: no clear button, and the result areas aa1 and relays are hidden. sssssss
		// stays visible until a suggestion is picked, which flips all of these.
		search_clear.setVisibility(View.GONE);
		aa1.setVisibility(View.GONE);
		relays.setVisibility(View.GONE);
		sssssss.setVisibility(View.VISIBLE);
		vvvv.setText("English Meaning :-");
		ck_search = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd, 100);
		ck_search.registerEditText(R.id.edit_text_search);

		ck_search.bindEditText(edit_text_search.getId());

		// Keep the system keyboard hidden; the custom keyboard is used instead
		View.OnTouchListener otl = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Passing the event to the view keeps focus and caret placement working. Returning
				// true consumes it, and hiding the input method stops the system keyboard from
				// covering the custom one.
				v.onTouchEvent(event);
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return true;
			}
		};
		edit_text_search.setOnTouchListener(otl);

		// The lists are created before the adapter because the adapter keeps references to them
		// rather than its own data.
		words = new ArrayList<>();
		engWords = new ArrayList<>();
		wordIds = new ArrayList<>();
		suggestionAdapter = new SuggestionAdapter(Defination_tami_english.this, R.layout.simple_list_item_2, words, engWords);
		list.setAdapter(suggestionAdapter);
		// INVISIBLE, not GONE, so the list keeps its layout space while it is empty.
		list.setVisibility(View.INVISIBLE);

		// The "No Match Found" row has no matching wordIds entry, so it is filtered out by
		// comparing its text. showWord calls setText, which refills the suggestions through the
		// TextWatcher. Clearing the lists and hiding the list afterward is what leaves the
		// suggestions closed. The id is read before the clear, since wordIds.get would fail on an
		// emptied list.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String value = words.get(position);
				if (!value.equals("No Match Found")) {
					if (ck_search.isKeyboardVisible())
						AppUtils.hideKeyboard(Defination_tami_english.this,list);
					showWord(value, wordIds.get(position));
					words.clear();
					wordIds.clear();
					list.setVisibility(View.INVISIBLE);
					if (ck_search.isKeyboardVisible()) {
						relays.setVisibility(View.VISIBLE);
						ck_search.hideKeyboard();
					} else {
						relays.setVisibility(View.VISIBLE);
					}
					aa1.setVisibility(View.VISIBLE);
					sssssss.setVisibility(View.GONE);
				}
			}
		});

		edit_text_search.setFocusable(true);
		edit_text_search.requestFocus();

		edit_text_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// `%` would act as a LIKE wildcard and `'` would end the quoted literal, so both
				// are removed before the text is pasted into the query.
				String searchText = (s + "").replaceAll("[%']", "");
				if (searchText == null) {

				} else {

					// An empty field resets everything, so the list never shows a stale result.
					if (searchText.length() == 0) {
						words.clear();
						wordIds.clear();
						list.setVisibility(View.INVISIBLE);
						search_clear.setVisibility(View.GONE);
					} else {


						search_clear.setVisibility(View.VISIBLE);
						list.setVisibility(View.VISIBLE);
						list.setAdapter(suggestionAdapter);
						// Match the prefix against all three Tamil word columns
						Cursor matchCursor = dbHelper.query("SELECT value,ids,engword FROM (SELECT TamilWord AS [value],id AS [ids],EngWord AS [engword] FROM Dic_Unicode UNION ALL SELECT   TamilWord_one,id,EngWord FROM Dic_Unicode UNION ALL SELECT   TamilWord_two,id,EngWord FROM Dic_Unicode) AS Dic_Unicode WHERE value like'" + searchText + "%' and value!='-' order by value asc");
						System.out.println("cccc " + matchCursor);

						System.out.println("SELECT value,ids FROM (SELECT TamilWord AS [value],id AS [ids] FROM Dic_Unicode UNION ALL SELECT   TamilWord_one,id FROM Dic_Unicode UNION ALL SELECT   TamilWord_two,id FROM Dic_Unicode) AS Dic_Unicode WHERE value like'" + searchText + "%' and value!='-' order by value asc");
						// A non-zero count guarantees that moveToFirst lands on a row. The loop
						// then copies every row into the three lists in step, stopping once
						// moveToNext passes the last row.
						if (matchCursor.getCount() != 0) {
							words.clear();
							wordIds.clear();
							engWords.clear();
							matchCursor.moveToFirst();
							do {
								words.add(matchCursor.getString(matchCursor.getColumnIndex("value")));
								wordIds.add(matchCursor.getString(matchCursor.getColumnIndex("ids")));
								String engword = matchCursor.getString(matchCursor.getColumnIndex("engword"));
								engWords.add(engword);
								matchCursor.moveToNext();
								System.out.println("ok ok ok");
								if (matchCursor.isAfterLast()) {
									break;
								}
							} while (true);
							suggestionAdapter.notifyDataSetChanged();
							list.setAdapter(suggestionAdapter);

						} else {
							// The no-match sentinel goes only into words; engWords is left as it
							// was. The adapter checks for the sentinel before it reads engWords.
							words.clear();
							wordIds.clear();
							words.add("No Match Found");
							suggestionAdapter.notifyDataSetChanged();
						}
						// The cursor is closed only after every value has been copied into the
						// lists.
						matchCursor.close();

					}
				}


			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edit_text_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				// The search action is consumed and does nothing more, because results already
				// update on each keystroke.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					return true;
				}
				return false;
			}
		});

		search_mic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Free-form recognition in the device's default locale. If no recognizer activity
				// exists, the exception is caught and the click has no effect.
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale
					.getDefault());
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
						"Hello, How can I help you?");
				try {
					speechLauncher.launch(intent);
				}
				catch (ActivityNotFoundException e) {
				}
			}
		});
		
		search_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (edit_text_search.length() == 0) {
				} else {
					// Setting empty text also runs the watcher's empty branch. The resets that
					// follow match that branch.
					edit_text_search.setText("");
					words.clear();
					wordIds.clear();
					list.setVisibility(View.INVISIBLE);
					search_clear.setVisibility(View.GONE);

				}
			}
		});

		AppUtils.hideKeyboard(Defination_tami_english.this,edit_text_search);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// CAST compares ids as numbers, not text. As text "10" sorts before "9", but as
				// numbers 9 comes before 10, so the step goes from 9 to 10. Rows whose TamilWord
				// is '-' are skipped, and LIMIT 1 keeps the nearest id.
				Cursor cursor = dbHelper.query("select id from Dic_Unicode where CAST(id AS INTEGER) > ?"
						+ " and TamilWord!='-' order by CAST(id AS INTEGER) asc limit 1", new String[]{String.valueOf(currentId)});
				// On a new cursor, moveToNext moves to the first row, the same as moveToFirst.
				cursor.moveToNext();

				if (cursor.getCount() == 0) {
					Toast.makeText(Defination_tami_english.this, "Next word not found",
							Toast.LENGTH_SHORT).show();
				} else {

					// Next and previous move to the nearest id from currentId with a Tamil entry;
					// showWord and loadWordById keep currentId in step with the displayed row.
					loadWordById(Integer.parseInt(cursor.getString(0)));
				}
				cursor.close();
			}
		});
		
		previos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The mirror of next: the largest numeric id below currentId that has a Tamil
				// word.
				Cursor cursor = dbHelper.query("select id from Dic_Unicode where CAST(id AS INTEGER) < ?"
						+ " and TamilWord!='-' order by CAST(id AS INTEGER) desc limit 1", new String[]{String.valueOf(currentId)});
				cursor.moveToFirst();

				if (cursor.getCount() == 0) {
					Toast.makeText(Defination_tami_english.this, "Previous word not found",
							Toast.LENGTH_SHORT).show();
				} else {
					loadWordById(Integer.parseInt(cursor.getString(0)));
				}
				cursor.close();
			}
		});
		
		favo_word.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Toggles the favorite: an existing row for currentWordId is deleted, otherwise a
				// row is inserted with the displayed Tamil text. The icon follows the new state.
				Cursor cursor = db.rawQuery(
						"select FavourWord_id from Favour_new where FavourWord_id = ?",
						new String[]{String.valueOf(currentWordId)});

				if (cursor.getCount() != 0) {
					db.execSQL("delete from Favour_new where FavourWord_id=?",
							new Object[]{String.valueOf(currentWordId)});
					favo_word.setBackgroundResource(R.drawable.ic_fave_no);
					AppUtils.showToast(Defination_tami_english.this, "Removed from Favorites");

				} else {

					SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
					String workDate = dfDate.format(Calendar.getInstance().getTime());

					SimpleDateFormat dfTime = new SimpleDateFormat("hh:mm aaa");
					String workTime = dfTime.format(Calendar.getInstance().getTime());

					db.execSQL("INSERT INTO Favour_new(FavourWord,FavourWord_id) values (?,?);",
							new Object[]{main_word.getText().toString(), String.valueOf(currentWordId)});
					favo_word.setBackgroundResource(R.drawable.ic_fave_yes);
					AppUtils.showToast(Defination_tami_english.this, "Added to Favorites");
				}
				cursor.close();
			}
		});
		 
		copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The displayed meaning goes through FontConverter before it is placed, with the
				// word, inside the fixed clipboard message.
				String val = FontConverter.convert(3, mening_word.getText().toString());
				String strClipBoardTxt = "\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://dictionary.example/app\n\nWord: "
						+ main_word.getText().toString() + "\nEnglish Meaning: " + val
						+ " \n \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline \u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:-https://dictionary.example/app";
				ClipboardManager clipboard = (ClipboardManager)
						getSystemService(Context.CLIPBOARD_SERVICE);
				// The clip is stored as plain text with a fixed label, replacing the current
				// primary clip.
				clipboard.setPrimaryClip(ClipData.newPlainText("text label", strClipBoardTxt));
				AppUtils.showToast(Defination_tami_english.this,
						"\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0ba8\u0b95\u0bb2\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");

			}
		});

		txt_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The share text holds only the word and the converted meaning. shareToApp adds
				// the surrounding message for the chosen target.
				String val = FontConverter.convert(3,mening_word.getText().toString());
				final String strShareText = "Word: "+main_word.getText().toString() +
						"\nEnglish Meaning: " + val;
				final Dialog dialog = new Dialog(Defination_tami_english.this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
				dialog.setContentView(R.layout.gk_share_dialog);
				ListView lv_share_app = (ListView) dialog.findViewById(R.id.share_list);
				// Targets are queried again on every open, so apps installed since the last share
				// appear.
				shareTargets = queryShareTargets();
				if (shareTargets != null) {
					lv_share_app.setAdapter(new ShareAppAdapter());
					lv_share_app
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
														View view, int position, long id) {
									// The row position indexes shareTargets directly, because the
									// adapter lists that same list in order.
									shareToApp(shareTargets.get(position),strShareText);
									dialog.dismiss();
								}
							});

				}
				dialog.show();

			}
		});
		
		speak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// QUEUE_FLUSH drops anything still being spoken and reads the current meaning
				// text.
				tts.speak(mening_word.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		
	}
	
	/**
	 * Shows the dictionary row whose id equals id, puts value in the search field, updates the
	 * favorite icon and moves the word to the end of Recent_new. Fields change only when the row
	 * exists.
	 */
	public void showWord(String value, String id) {
		currentWordId = id;
		// setText runs the suggestion query through the TextWatcher, which makes the list visible;
		// the next lines hide it again.
		edit_text_search.setText(""+value);
		edit_text_search.setSelection(value.length());
		list.setVisibility(View.INVISIBLE);
		search_clear.setVisibility(View.VISIBLE);

		Cursor cursor = dbHelper
			.query("select * from Dic_Unicode where id ='"
				+ id + "'");

		cursor.moveToFirst();
		System.out.println(" 0  select * from Dic_Unicode where EngWord ='"
				+ value + "'");
		System.out.println(" eeee  " + value);

		if (cursor.getCount() == 0) {
		} else {
			// The details are filled only when TamilWord is a real entry, not the '-' placeholder.
			if (!cursor.getString(cursor.getColumnIndex("TamilWord")).equals(
					"-")) {
				mening_word.setText(cursor.getString(cursor
						.getColumnIndex("EngWord")));
				// Tamil forms are joined with ", " and '-' placeholders are skipped. For example,
				// TamilWord A, TamilWord_one '-' and TamilWord_two C give "A, C".
				String main_wordValue = cursor.getString(cursor.getColumnIndex("TamilWord"));

				if (!cursor.getString(cursor.getColumnIndex("TamilWord_one")).equals("-")) {
					main_wordValue += ", " + cursor.getString(cursor.getColumnIndex("TamilWord_one"));
				}

				if (!cursor.getString(cursor.getColumnIndex("TamilWord_two")).equals("-")) {
					main_wordValue += ", " + cursor.getString(cursor.getColumnIndex("TamilWord_two"));
				}
				main_word.setText(main_wordValue);

				detailsCard.setVisibility(View.VISIBLE);

				// Capitalizes only the first letter, so "noun" becomes "Noun". Grammar must be
				// non-empty for substring(0, 1).
				grammar.setText(cursor.getString(cursor
					.getColumnIndex("Grammar")).substring(0, 1)
					.toUpperCase()
					+ cursor.getString(cursor.getColumnIndex("Grammar"))
					.substring(1));

				rere.setVisibility(View.GONE);
				lines.setVisibility(View.GONE);

				System.out.println(" eeees  " + value);
			}
			// currentId is set even when the Tamil branch was skipped, so next and previous still
			// move from this row.
			currentId = Integer.parseInt(cursor.getString(cursor
				.getColumnIndex("id")));

			SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
			String workDate = dfDate.format(Calendar.getInstance().getTime());

			SimpleDateFormat dfTime = new SimpleDateFormat("hh:mm aaa");
			String workTime = dfTime.format(Calendar.getInstance().getTime());

			// The recent entry stores main_word's current text, so it is recorded after the
			// display update above.
			Cursor recentCursor = db.rawQuery(
					"select RecentWord from Recent_new where RecentWord_id = ?",
					new String[]{String.valueOf(id)});

			// Move the word to the end of the recent list
			if (recentCursor.getCount() != 0) {
				db.delete("Recent_new", "RecentWord_id=?", new String[]{String.valueOf(id)});
				db.execSQL("INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);",
						new Object[]{main_word.getText().toString(), String.valueOf(id)});

			} else {
				db.execSQL("INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);",
						new Object[]{main_word.getText().toString(), String.valueOf(id)});
			}
			recentCursor.close();
		}
		cursor.close();

		// The favorite icon is refreshed from Favour_new for this id whether or not a row was
		// found.
		Cursor cursor_favour = db.rawQuery(
				"select FavourWord_id from Favour_new where FavourWord_id = ?",
				new String[]{String.valueOf(id)});

		if (cursor_favour.getCount() != 0) {
			favo_word.setBackgroundResource(R.drawable.ic_fave_yes);
		} else {
			favo_word.setBackgroundResource(R.drawable.ic_fave_no);
		}
		cursor_favour.close();
	}


	/**
	 * Loads a row by integer id for the next and previous buttons. The WHERE clause already
	 * excludes '-' Tamil entries. The search field first gets EngWord and is then overwritten with
	 * the joined Tamil forms. Each setText runs the suggestion query, so the list is hidden at the
	 * end of the found branch.
	 */
	public void loadWordById(int id) {
		currentWordId = "" + id;
		Cursor cursor = dbHelper.query("select * from Dic_Unicode where id ='" + id + "' and TamilWord!='-'");
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			mening_word.setText(cursor.getString(cursor.getColumnIndex("EngWord")));
			edit_text_search.setText(cursor.getString(cursor.getColumnIndex("EngWord")));
			edit_text_search.setSelection(cursor.getString(cursor.getColumnIndex("EngWord")).length());

			if (!cursor.getString(cursor.getColumnIndex("TamilWord")).equals("-")) {

				String main_wordValue = cursor.getString(cursor.getColumnIndex("TamilWord"));

				if (!cursor.getString(cursor.getColumnIndex("TamilWord_one")).equals("-")) {
					main_wordValue += ", " + cursor.getString(cursor.getColumnIndex("TamilWord_one"));
				}

				if (!cursor.getString(cursor.getColumnIndex("TamilWord_two")).equals("-")) {
					main_wordValue += ", " + cursor.getString(cursor.getColumnIndex("TamilWord_two"));
				}
				edit_text_search.setText(main_wordValue);
				edit_text_search.setSelection(main_wordValue.length());

				main_word.setText(main_wordValue);

				detailsCard.setVisibility(View.VISIBLE);

				grammar.setText(cursor.getString(cursor.getColumnIndex("Grammar")).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex("Grammar")).substring(1));

				rere.setVisibility(View.GONE);
				lines.setVisibility(View.GONE);
			}

			// Keeps currentId on the row just shown, so repeated next or previous clicks keep
			// moving.
			currentId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));

			list.setVisibility(View.INVISIBLE);

		}
		cursor.close();

		// The same favorite-icon and recent-list steps as showWord, here keyed by the numeric id.
		Cursor cursor_favour = db.rawQuery(
				"select FavourWord_id from Favour_new where FavourWord_id = ?",
				new String[]{String.valueOf(id)});

		if (cursor_favour.getCount() != 0) {
			favo_word.setBackgroundResource(R.drawable.ic_fave_yes);
		} else {
			favo_word.setBackgroundResource(R.drawable.ic_fave_no);
		}

		cursor_favour.close();

		Cursor recentCursor = db.rawQuery(
				"select RecentWord from Recent_new where RecentWord_id = ?",
				new String[]{String.valueOf(id)});

		if (recentCursor.getCount() != 0) {
			db.delete("Recent_new", "RecentWord_id=?", new String[]{String.valueOf(id)});
			db.execSQL("INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);",
					new Object[]{main_word.getText().toString(), String.valueOf(id)});
		} else {
			db.execSQL("INSERT INTO Recent_new(RecentWord,RecentWord_id) values (?,?);",
					new Object[]{main_word.getText().toString(), String.valueOf(id)});
		}
		recentCursor.close();

	}

	@Override
	protected void onDestroy() {
		// Releases the speech engine and closes the private database before the base teardown.
		tts.shutdown();
		db.close();
		super.onDestroy();
	}


	@Override
	public void onInit(int status) {

	}

	/**
	 * Shares its lists with the activity. Each row takes one of three forms: the sentinel alone
	 * with no icon, a word alone when its English is '-', or a word with a shortened English
	 * meaning.
	 */
	public class SuggestionAdapter extends ArrayAdapter<String> {

		private int layoutRes;
		ArrayList<String> words;
		ArrayList<String> engWords;

		public SuggestionAdapter(Context context, int layoutRes, ArrayList<String> words, ArrayList<String> engWords) {
			super(context, layoutRes, words);
			this.layoutRes = layoutRes;
			this.words   = words;
			this.engWords = engWords;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				// A recycled row skips inflation; every field is rebound below.
				view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
			}

			TextView wordView = (TextView)view.findViewById(R.id.text1);
			TextView meaningView = (TextView)view.findViewById(R.id.text2);
			TextView iconView = (TextView)view.findViewById(R.id.icon);



			// Visibility is reset on each bind, because a recycled row may carry the sentinel
			// row's hidden icon.
			iconView.setVisibility(View.VISIBLE);
			if(words.get(position).equals("No Match Found")){
				iconView.setVisibility(View.GONE);
				meaningView.setText("");
				wordView.setText(words.get(position));
			}
			else if(engWords.get(position).equals("-")){
				wordView.setText(words.get(position));
				meaningView.setText("");
			}
			else if(!engWords.get(position).equals("-")){
					wordView.setText(words.get(position));
				// Meanings up to 20 characters show in full. Longer ones keep their first 18
				// characters plus "...", so a 25-character meaning shows 18 characters then the
				// dots.
				String subStr = engWords.get(position);
				// Shorten long English meanings in the suggestion row
				if (subStr.length() > 20)
					meaningView.setText(" - " + subStr.substring(0, 18) + "...");
				else
					meaningView.setText(" - " + subStr);
			}

			return view;
		}
	}
}
