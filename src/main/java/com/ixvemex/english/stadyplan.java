/*
 * Shows a fixed study plan in a full-screen WebView: minutes per grammar topic for study,
 * practice, test and online test. Back returns the user to MainActivity. onCreate hides the ad
 * container when the stored pur_ads flag is yes or when no network is available. It then creates
 * and opens the database through DatabaseHelper, builds the whole page as one HTML string and
 * loads it with the app's asset folder as base URL. The helper stays open while the activity lives
 * and is closed in onDestroy. Both the on-screen back label and the back key go through
 * onBackPressed.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import com.ixvemex.R;

import java.io.IOException;

/**
 * Activity that renders the study plan; its state is just the page markup and the database helper
 * opened in onCreate.
 */
public class stadyplan extends Activity {

	/**
	 * Complete HTML document for the page, assigned once in onCreate and passed to the WebView in
	 * the same call.
	 */
	String htmlContent;
	/**
	 * Assigned in onCreate before the database is created or opened; onDestroy closes it only when
	 * non-null, so an onCreate that failed earlier leaves nothing to close.
	 */
	DatabaseHelper dbHelper;

	/**
	 * Does not call the default back handling. It finishes this activity and starts MainActivity
	 * itself, so back always leads to the main screen, whatever screen opened this one.
	 */
	public void onBackPressed() {

		Intent intent = new Intent(stadyplan.this, MainActivity.class);
	
		finish();
		startActivity(intent);
		// Must come right after startActivity, because it sets the animation for the transition
		// just requested; here the new screen slides in from the right.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Order matters: the window flag and content view come first so the findViewById calls below
	 * find the back label, ad container and WebView; the database is set up next, and the page is
	 * loaded last.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requests a full-screen window, hiding the status bar; it is set before the content view
		// is attached.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_fragment_main_dummy);

		final PreferenceHelper ph = new PreferenceHelper();
		// Purchase flag that decides whether the ad strip is shown; only the exact, case-sensitive
		// string yes counts as purchased.
		String ads = ph.getString(stadyplan.this, "pur_ads");
		final TextView txtBack = (TextView) findViewById(R.id.txt_back);
		// The on-screen back label takes the same path as the hardware back key, so both lead to
		// MainActivity.
		txtBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Ad container from the layout; it stays visible only when ads are not purchased and a
		// network is available.
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearadd);

		// A flag of yes hides the strip at once. Any other stored value falls through to the
		// network check, so the strip is also hidden when the device is offline.
		if (ads.equals("yes")) {
			ll.setVisibility(View.GONE);
		} else if (!AppUtils.isNetworkAvailable(stadyplan.this)) {
			// The network check only runs for users who have not purchased, and hiding uses GONE
			// so the space the strip took is given back to the layout.
			ll.setVisibility(View.GONE);
		}

		
		// Create instance of DatabaseHelper class
				dbHelper = new DatabaseHelper(this);

				// Create the database
				try {
					// createDataBase runs on every launch before openDataBase; opening depends on
					// it having completed first.
					dbHelper.createDataBase();
					System.out.println("createDataBase");
				} catch (IOException ioe) {
					System.out.println(ioe + "Unable to create database");
					// The IOException is only printed, not attached as a cause. The unchecked
					// Error propagates out of onCreate, so the screen does not continue without
					// its database.
					throw new Error("Unable to create database");
				}

				try {
					// A SQLException from opening is rethrown unchanged, so it also propagates out
					// of onCreate.
					dbHelper.openDataBase();
					System.out.println("openDataBase");
				} catch (SQLException sqle) {
					throw sqle;
				}
				
		// Static page of 59 topic rows, shaded by level (#A9FFFF main topics, #FFC266 sub-topics,
		// #D1A3FF their parts), each with 5 study minutes; rows that only head a group have 0 in
		// P, T and OT. Footer sums the columns: S = 59 × 5 = 295; P, T and OT each = 48 rows × 10
		// + the Verb row's 20 = 500. Summary: 295 + 3 × 500 = 1795 minutes; 1795 / 60 =
		// 29.91666667 hours, about 30 days at an hour daily and 60 days at 30 minutes (1795 / 30 ≈
		// 59.8). Editing any row means updating these totals by hand.
		htmlContent=" <!DOCTYPE html> "+ 
"<html> "+
"<head> "+
	"<link rel='stylesheet' type='text/css' href='screen1.css' media='screen' title='screen' /> "+
	"<style>"+
	"table, th, td { "+
		"border: 1px solid green; "+
	"} "+

	"th{ "+
    "background-color:orange; "+
	"} "+
	"</style> "+
"</head> "+
"<body> "+
				
"<h1 align='center' style='color:blue'> Study Plan(in Mins) </h1> "+
"<h2 align='center' style='color:red'>"+ " S-Study, P-Practice, T-Test OT-Online Test </h2>"+
"<table align='center' border='0' cellpadding='2' cellspacing='2' id='dataTable' > "+
"<tr><th align='center'>"+
"	Topics "+
"</th><th align='center'>"+
"	S"+
"</th><th align='center'>"+
"	P"+
"</th><th align='center'>"+
"	T "+
"</th><th align='center'>"+
"	OT"+
"</th></tr>"+

"	<tr><td style='background-color:#A9FFFF'> 1.Parts of Speech </td><td align='center'>5</td><td align='center'>0</td><td align='center'>0</td><td align='center'>0</td></tr> "+
"<tr><td style='background-color:#FFC266'> a.Noun </td><td align='center'> 5</td><td align='center'> 0</td><td align='center'> 0 </td><td align='center'>0</td></tr> "+

"<tr><td style='background-color:#D1A3FF'> 1.Common </td><td align='center'> 5 </td><td align='center'>10 </td><td align='center'>10 </td><td align='center'> 10</td></tr>"+ 
"<tr><td style='background-color:#D1A3FF'> 2.Proper </td><td align='center'>5</td><td align='center'> 10 </td><td align='center'>10</td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 3.Abstract </td><td align='center'> 5 </td><td align='center'>10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 4.Collective </td><td align='center'> 5 </td><td align='center'>10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 5.Compound </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10</td><td align='center'> 10</td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 6.Countable </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'>10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#FFC266'> b.Pronoun </td><td align='center'> 5</td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 1.Personal Pronoun </td><td align='center'> 5</td><td align='center'> 10 </td><td align='center'> 10</td><td align='center'> 10</td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 2.Demonstrative Pronoun </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'> 10</td><td align='center'> 10</td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 3.Interrogative Pronoun </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10</td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 4.Relative Pronoun </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 5.Indefinite Pronoun </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 6.Reflexive Pronoun </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 7.Intensive Pronoun </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10</td></tr> "+

"<tr><td style='background-color:#FFC266'> c.Adjective </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 1.Possessive </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10</td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 2.Interrogative </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10                          </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 3.Demonstrative </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 4.Numeral </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 5.Descriptive </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#FFC266'> d.Verb </td><td align='center'> 5 </td><td align='center'> 20</td><td align='center'> 20 </td><td align='center'> 20 </td></tr> "+
"<tr><td style='background-color:#FFC266'> e.Adverb </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 1.Adverb of Manner </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'>10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 2.Adverb of Place </td><td align='center'> 5</td><td align='center'>10 </td><td align='center'> 10 </td><td align='center'>10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 3.Adverb of Time </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'>10 </td><td align='center'>10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 4.Adverb of Frequency </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'>10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 5.Adverb of Degree </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#FFC266'> f.Preposition </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+


"<tr><td style='background-color:#FFC266'> g.Conjunction </td><td align='center'> 5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 1.Coordinate </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#D1A3FF'> 2.Subordinate </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#FFC266'> h.Interjection </td><td align='center'>5 </td><td align='center'>10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#A9FFFF'> 2.Articles </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#A9FFFF'> 3.Active and Passive Voice </td><td align='center'>5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#A9FFFF'> 4.Infinitive and Gerund </td><td align='center'> 5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#A9FFFF'> 5.Participle </td><td align='center'>5 </td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#FFC266'> a.Present </td><td align='center'>5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> b.Past </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> c.Perfect </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+


"<tr><td style='background-color:#A9FFFF'> 6.Sentences </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#A9FFFF'> 7.Tenses </td><td align='center'> 5</td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#FFC266'> a.Present </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> b.Past </td><td align='center'>5</td><td align='center'>10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> c.Future </td><td align='center'>5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#A9FFFF'> 8.Phrases </td><td align='center'>5</td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#FFC266'> a.Noun </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> b.Adjective </td><td align='center'>5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> c.Adverb </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> d.Prepositional </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> e.Verb </td><td align='center'>5 </td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> f.Infinitive </td><td align='center'>5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> g.Gerund </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> h.Participle </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td style='background-color:#A9FFFF'> 9.Clauses </td><td align='center'> 5</td><td align='center'> 0 </td><td align='center'> 0 </td><td align='center'> 0 </td></tr> "+
"<tr><td style='background-color:#FFC266'> a.Adverb </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> b.Adjective </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+
"<tr><td style='background-color:#FFC266'> c.Noun </td><td align='center'> 5</td><td align='center'> 10</td><td align='center'> 10 </td><td align='center'> 10 </td></tr> "+

"<tr><td align='center'>"+
"	Total Mins"+
"</td><td align='center'>"+
"	295"+
"</td><td align='center'>"+
"	500"+
"</td><td align='center'>"+
"	500"+
"</td><td align='center'>"+
"	500"+
"</td></tr></table>"+
"<h1 align='center' style='color:blue'> Total Study Plan </h1> "+
"<table align='center' border='0' cellpadding='2' cellspacing='2' > "+
"<tr style='background-color:orange'><td >"+
	"Total Mins"+
"</td><td align='center'> "+
" 1795"+
"</td></tr>"+
"<tr style='background-color:orange'><td >"+
" Total Hours"+
"</td><td align='center'> "+
" 29.91666667"+
"</td></tr>"+
"<tr style='background-color:orange'><td >"+
" If Daily One Hour Means"+
"</td><td align='center'> "+
" 30 Days"+
"</td></tr>"+
"<tr style='background-color:orange'><td >"+
" If Daily 30 Mins Means"+
"</td><td align='center'> "+
" 60 Days"+
"</td></tr>"+
"</table>"+
		"</body> "+
		"</html>";
		
		final WebView webView = (WebView) findViewById(R.id.webView1);
		// Long presses are consumed and do nothing, so the WebView's own long-press handling, such
		// as text selection, does not start.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				return true;
			}
		});

		// The base URL is the app's assets folder, so the page's relative stylesheet link
		// screen1.css is looked up there; the markup is passed as UTF-8 text/html.
		webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8",null);
	}

	/**
	 * Back is sent to onBackPressed directly, and the navigation has already happened even though
	 * false is returned. Menu returns true, swallowing the key. The home code returns false
	 * without reaching the superclass, and every other key goes to the default handler.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackPressed();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lifecycle pass-throughs to the superclass only; nothing is saved or restored on pause or
	 * resume.
	 */
	public void onPause() {
		super.onPause();

	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Closes the helper before the superclass teardown; the null check covers an onCreate that
	 * failed before the helper was created.
	 */
	protected void onDestroy() {
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.onDestroy();
	}
}
