/*
 * Shows one notification message in a WebView and routes the links tapped inside it. A message
 * that starts with http is loaded as a URL; any other message is wrapped in an HTML page with a
 * promotional footer chosen by a rotating counter in preferences. The notification's id, title,
 * message and screen arrive as intent extras. The activity marks that row closed in the local
 * "Dictionary" SQLite database and lets a floating button toggle a copy of it in save_noti.
 * Leaving may pass through a confirm dialog and an interstitial ad, which is loaded only on some
 * visits, as a preference counter decides. Sharing lists the installed ACTION_SEND apps and
 * transliterates the body before sending it. The database is opened in onCreate, and the listeners
 * installed there use it until onDestroy closes it.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.util.AppUtils;
import app.util.BookPrefs;
import app.util.PrefsHelper;
import app.util.TamilTransliterator;

import app.quadevik.QuadeVikUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brinoria.pdf_store.WebDetailsSingle;

import java.util.ArrayList;
import java.util.List;

import app.util.BookStoreUtils;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;

import dictionary.content.TopicHtml;

import app.prefs.PreferenceHelper;

/**
 * Every field below is filled during onCreate, and the listeners attached there read these fields
 * later. The class therefore assumes onCreate has run to completion before any click, back press
 * or page event arrives.
 */
public class ST_Activity extends Activity {

	/**
	 * The spinner shown while the WebView loads a page. It is null until the first page starts.
	 * After that it is replaced on every page start and dismissed on every page finish.
	 */
	ProgressDialog progressDialog;
	WebView web_view;
	/**
	 * These values come from intent extras. The title and message together identify a row in
	 * save_noti. A screenName of "home1" makes every exit just finish; any other value, including
	 * null, also opens IxveMexActivity.
	 */
	String title, message, screenName;
	SQLiteDatabase db;
	/**
	 * The row id from the "idd" extra. It stays 0 when no extras arrive, and the close update then
	 * matches only a row whose id is 0.
	 */
	int id;
	FloatingActionButton book;
	/**
	 * The share targets found by the latest share tap. Both ShareAdapter and the item-click
	 * handler index into this field, so it must be assigned before the adapter is attached.
	 */
	List<ResolveInfo> list;

	/**
	 * Starts empty and takes the title only when extras exist. It is used both as the sticky
	 * header text and as the share subject.
	 */
	String sub = "";

	/**
	 * Holds a loaded interstitial only from onAdLoaded until the ad is dismissed or its load
	 * fails. Back navigation checks it to choose between the confirm dialog and leaving at once.
	 */
	InterstitialAd interstitialAd = null;

	PrefsHelper prefs = new PrefsHelper();
	BookPrefs sessionStore = new BookPrefs();

	/**
	 * The footer HTML appended after the message in the built page. It stays empty when the
	 * rotation counter matches none of its cases.
	 */
	String tamilword = "";
	/**
	 * Set to 1 when the chosen footer's dictionary links may open only while online. The link
	 * handler checks it before starting IxveMexActivity.
	 */
	int requireInternet = 0;

	@Override
	public void onBackPressed() {
		// Both branches share one flow and differ only in the destination. "home1" just finishes;
		// any other screen, including a null one, finishes and starts IxveMexActivity. With an ad
		// loaded, a confirm dialog comes first; without one, the exit happens at once.
		if (screenName != null && screenName.equals("home1")) {
			System.out.println("###################home1");
			if (interstitialAd != null) {
				System.out.println("###################interstitialAd_noti not null");

				android.graphics.Typeface tf = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
				final Dialog exitDialog = new Dialog(ST_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
				exitDialog.setContentView(R.layout.dic_exit);
				TextView finish = exitDialog.findViewById(R.id.finish);
				TextView retry = exitDialog.findViewById(R.id.retry);
				TextView los = exitDialog.findViewById(R.id.los);
				// The los view is hidden, so the dialog shows only the message and the two
				// buttons, each drawn with the asset font.
				los.setVisibility(View.GONE);
				TextView msg = exitDialog.findViewById(R.id.extmsg);
				msg.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");
				msg.setTypeface(tf);
				finish.setText("Mk;");
				finish.setTypeface(tf);
				retry.setText(",y;iy");
				retry.setTypeface(tf);
				finish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The field is read again at click time because the ad callbacks can null
						// it after the dialog has opened. If it is null by then, the code falls
						// through to the plain exit.
						if (interstitialAd != null) {
							// Resetting the counter to 0 means the next visit only bumps it to 1
							// and loads nothing. An ad shown here is therefore followed by at
							// least one visit without an interstitial.
							prefs.putInt2(ST_Activity.this, "dic_noti_back_ins_new", 0);
							exitDialog.dismiss();
							// The exit is not done here. onAdDismissedFullScreenContent finishes
							// the activity and navigates once the user closes the ad.
							interstitialAd.show(ST_Activity.this);
						} else {
							exitDialog.dismiss();
							finish();
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
						}
					}
				});
				// The cancel path closes the dialog and keeps the user on this screen; no counter
				// or ad state changes.
				retry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitDialog.dismiss();
					}
				});

				exitDialog.show();

			} else {
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}

		} else {

			// The same dialog as the "home1" branch, except that confirming without an ad sends
			// the user to IxveMexActivity instead of just finishing.
			if (interstitialAd != null) {

				android.graphics.Typeface tf = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
				final Dialog exitDialog = new Dialog(ST_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
				exitDialog.setContentView(R.layout.dic_exit);
				TextView finish = exitDialog.findViewById(R.id.finish);
				TextView retry = exitDialog.findViewById(R.id.retry);
				TextView los = exitDialog.findViewById(R.id.los);
				los.setVisibility(View.GONE);
				TextView msg = exitDialog.findViewById(R.id.extmsg);
				msg.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");
				msg.setTypeface(tf);
				finish.setText("Mk;");
				finish.setTypeface(tf);
				retry.setText(",y;iy");
				retry.setTypeface(tf);
				finish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (interstitialAd != null) {
							prefs.putInt2(ST_Activity.this, "dic_noti_back_ins_new", 0);
							exitDialog.dismiss();
							interstitialAd.show(ST_Activity.this);
						} else {
							exitDialog.dismiss();
							Intent intent = new Intent(ST_Activity.this, IxveMexActivity.class);
							finish();
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
						}
					}
				});
				retry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitDialog.dismiss();
					}
				});

				exitDialog.show();

			} else {
				Intent intent = new Intent(ST_Activity.this, IxveMexActivity.class);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}

		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected. No active
	 * network gives null info, and the method returns false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Hides the status bar for this window, so the notification layout uses the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gk_st_lay);

		// Opened here and closed in onDestroy. Every query in the class, including those inside
		// click listeners, goes through this one handle.
		db = openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);

		PackageManager pm = getPackageManager();
		// Each CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched, so
		// these statements can run on every launch.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "notifynew"
				+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
				"title VARCHAR,type VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4));");

		db.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
				"title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
		db.execSQL("CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
				"title VARCHAR,sahre_msg VARCHAR,date VARCHAR,time VARCHAR);");
		db.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
				"title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");

		PreferenceHelper mPrefs = new PreferenceHelper();

		// The interstitial logic runs only when pur_ads is not "yes". With "yes", interstitialAd
		// stays null and back navigation exits without a dialog.
		if (!mPrefs.getStringPref(ST_Activity.this, "pur_ads").equals("yes")) {

			System.out.println("dic_noti_back_inss ad--" + prefs.getInt2(this, "dic_noti_back_ins_new"));

			// A counter value of 1 loads an ad; any other value is incremented instead. Starting
			// from 0: the first visit moves it to 1, the second visit loads the ad, and showing
			// that ad resets it to 0.
			if (prefs.getInt2(this, "dic_noti_back_ins_new") == 1) {

				System.out.println("#####################################Request ads");
				AdRequest adRequest = new AdRequest.Builder().build();
				// Loading is asynchronous. If the user leaves before onAdLoaded runs,
				// interstitialAd is still null and the direct exit path is taken.
				InterstitialAd.load(this, getString(R.string.Notification_exit), adRequest,
						new InterstitialAdLoadCallback() {
							@Override
							public void onAdLoaded(InterstitialAd ad) {
								interstitialAd = ad;
								interstitialAd.setFullScreenContentCallback(
										new FullScreenContentCallback() {
											@Override
											public void onAdDismissedFullScreenContent() {
												// Cleared first, so a later back press finds no ad
												// and cannot try to show this one again.
												interstitialAd = null;
												// Mirrors the exit targets of onBackPressed, because
												// dismissing the ad is what completes the exit the
												// user confirmed.
												if (screenName != null && screenName.equals("home1")) {
													finish();
													overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
												} else {
													Intent intent = new Intent(ST_Activity.this, IxveMexActivity.class);
													finish();
													startActivity(intent);
													overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
												}
												Log.d("TAG", "The ad was dismissed.");
											}

											@Override
											public void onAdShowedFullScreenContent() {

												Log.d("TAG", "The ad was shown.");
											}
										});
							}

							@Override
							public void onAdFailedToLoad(LoadAdError loadAdError) {

								// A failed load leaves no ad, so back navigation skips the dialog.
								// The counter stays at 1, so the next visit tries to load again.
								interstitialAd = null;

								String error =
										String.format(
												"domain: %s, code: %d, message: %s",
												loadAdError.getDomain(),
												loadAdError.getCode(),
												loadAdError.getMessage());
							}
						});

			}else{
				prefs.putInt2(this, "dic_noti_back_ins_new", prefs.getInt2(this, "dic_noti_back_ins_new") + 1);
			}

			System.out.println("load ad--" + prefs.getInt2(this, "dic_noti_ads_shown"));

		}

		web_view = findViewById(R.id.web);
		TextView deep_link_url = findViewById(R.id.deep_link_url);

		NestedScrollView nestedScrollView = findViewById(R.id.scrool);

		book = findViewById(R.id.btn_book);


		// Without extras, every field keeps its default: id 0, title, message and screenName null,
		// and sub empty.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			id = extras.getInt("idd");
			int Noti_ads = extras.getInt("Noti_add");
			title = extras.getString("title");
			message = extras.getString("message");
			screenName = extras.getString("screen");
			sub = title;
		}
		final LinearLayout ads_lay = findViewById(R.id.ads_lay);


		// The banner container is hidden when pur_ads is "yes" and also when the device is
		// offline.
		if (mPrefs.getStringPref(this, "pur_ads").equals("yes")) {

			ads_lay.setVisibility(View.GONE);

		} else {

			if (AppUtils.isNetworkAvailable(this)) {

				System.out.println("@IMG");

				final AdView adView = new AdView(this);
				adView.setAdUnitId(getString(R.string.App_noti_banner_new));
				adView.setAdSize(AdSize.BANNER);

				final AdRequest adRequest = new AdRequest.Builder().build();
				// The container is filled and made visible only after a banner loads.
				// removeAllViews clears any earlier child, so at most one AdView sits in it.
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						System.out.println("@@@loaded");
						ads_lay.removeAllViews();
						ads_lay.addView(adView);
						ads_lay.setVisibility(View.VISIBLE);
						super.onAdLoaded();
					}
				});
				adView.loadAd(adRequest);

			} else {
				ads_lay.setVisibility(View.GONE);
			}
		}


		// The info dialog is shown while the counter is at most 4. The counter is bumped before
		// the dialog shows, so from a start of 0 it appears on five visits and then no more.
		if (prefs.getInt2(getApplicationContext(), "show_dia") <= 4) {
			prefs.putInt2(getApplicationContext(), "show_dia", prefs.getInt2(getApplicationContext(), "show_dia") + 1);

			final Dialog setdate = new Dialog(ST_Activity.this,
					android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
			setdate.setContentView(R.layout.nodate_dia_one);

			Button btnSet = setdate.findViewById(R.id.btnSet);
			Button btnok = setdate.findViewById(R.id.btnok);
			TextView head_txt = setdate.findViewById(R.id.head_txt);
			TextView text = setdate.findViewById(R.id.editText1);
			btnSet.setVisibility(View.GONE);
			btnok.setText("\u0b9a\u0bb0\u0bbf");
			head_txt.setText("\u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1");
			text.setText("\u0b85\u0ba9\u0bcd\u0baa\u0bbe\u0ba9 \u0baa\u0baf\u0ba9\u0bbe\u0bb3\u0bb0\u0bcd\u0b95\u0bb3\u0bc7!\n\u0ba4\u0bbf\u0ba9\u0ba8\u0bcd\u0ba4\u0bcb\u0bb1\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0bb5\u0bb0\u0bc1\u0bae\u0bcd \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0baa\u0baf\u0ba9\u0bc1\u0bb3\u0bcd\u0bb3 \u0ba4\u0b95\u0bb5\u0bb2\u0bc8 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bbf\u0ba9\u0bbe\u0bb2\u0bcd \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1\u0bb5\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd \u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd. \u0ba4\u0bbe\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc7\u0bae\u0bbf\u0b95\u0bcd\u0b95 \u0ba4\u0bb5\u0bb1\u0bbf\u0baf \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 250 \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95 \u0b87\u0baf\u0bb2\u0bc1\u0bae\u0bcd. \u0b8e\u0ba9\u0bb5\u0bc7 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc7\u0bae\u0bbf\u0b95\u0bcd\u0b95 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0bae\u0bcd \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bc7\u0bae\u0bbf \u0b8e\u0ba9\u0bcd\u0bb1 Button-\u0b90 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1\u0bb5\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd \u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb5\u0bc1\u0bae\u0bcd. \u0b87\u0bb5\u0bcd\u0bb5\u0bbe\u0bb1\u0bc1 \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95 \u0bae\u0bc1\u0b95\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0b95\u0bcd\u0b95\u0ba4\u0bcd\u0ba4\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4 \u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd Button-\u0b90 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd.\n\nNotification \u0bb5\u0bbe\u0baf\u0bbf\u0bb2\u0bbe\u0b95 \u0b95\u0bbf\u0b9f\u0bc8\u0ba4\u0bcd\u0ba4 \u0b85\u0bb2\u0bcd\u0bb2\u0ba4\u0bc1 \u0b95\u0bbf\u0b9f\u0bc8\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0bc6\u0bb1\u0bbe\u0ba4 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0b95\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0b95\u0bcd\u0b95\u0ba4\u0bcd\u0ba4\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3 \u0bae\u0bc1\u0ba8\u0bcd\u0ba4\u0bc8\u0baf \u0baa\u0ba4\u0bbf\u0bb5\u0bc1\u0b95\u0bb3\u0bcd \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0baa\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd .");

			btnok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					setdate.dismiss();

				}
			});

			// Skips showing the dialog when the activity is already finishing, since its window is
			// being torn down.
			if (!isFinishing()) {
				setdate.show();
			}
		}

		System.out.println("notifi-----dgdgdg" + id);
		// Marks this notification as read by setting isclose to 1 on its row. An id with no
		// matching row updates nothing.
		db.execSQL("update notifynew set isclose='1' where id='" + id + "'");

		// String.valueOf turns a null title or message into the text "null". Lookups made with
		// missing extras therefore match rows stored with that text.
		final Cursor savedCursor = db.rawQuery("select * from save_noti where title =? and message=?",
				new String[]{String.valueOf(title), String.valueOf(message)});
		savedCursor.moveToFirst();
		// No matching row means the message is not saved, and the button gets the label for the
		// unsaved state; a match gets the other label. The click handler swaps between the same
		// two labels.
		if (savedCursor.getCount() == 0) {
			book.setImageBitmap(createTextBitmap("\u0b9a\u0bc7\u0bae\u0bbf",
					getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
		} else {
			book.setImageBitmap(createTextBitmap("\u0ba8\u0bc0\u0b95\u0bcd\u0b95\u0bc1",
					getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
		}
		System.out.println("ddddd" + savedCursor.getCount());
		savedCursor.close();
		// Toggles whether this notification is kept in the saved list
		book.setOnClickListener(new View.OnClickListener() {

			// Queries again on every tap instead of reusing the startup result. Consecutive taps
			// therefore alternate between inserting and deleting the row.
			public void onClick(View v) {


				Cursor savedRows = db.rawQuery("select * from save_noti where title =? and message=?",
						new String[]{String.valueOf(title), String.valueOf(message)});
				savedRows.moveToFirst();

				if (savedRows.getCount() == 0) {
					book.setImageBitmap(createTextBitmap("\u0ba8\u0bc0\u0b95\u0bcd\u0b95\u0bc1",
							getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));

					// Only title and message are stored; the other save_noti columns stay null in
					// rows added here.
					db.execSQL("INSERT INTO save_noti(title,message) values (?,?);",
							new Object[]{String.valueOf(title), String.valueOf(message)});

					// A full-screen translucent confirmation. btnSet leaves through onBackPressed
					// and btnok just closes the dialog.
					final Dialog setdate = new Dialog(ST_Activity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					setdate.setContentView(R.layout.nodate_dia);
					setdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
					Button btnSet = setdate.findViewById(R.id.btnSet);
					Button btnok = setdate.findViewById(R.id.btnok);
					TextView head_txt = setdate.findViewById(R.id.head_txt);
					TextView text = setdate.findViewById(R.id.editText1);
					btnSet.setText("\u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1");
					btnok.setText("\u0ba4\u0bca\u0b9f\u0bb0");
					head_txt.setText("\u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1");
					text.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0b9a\u0bc7\u0bae\u0bbf\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1, \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95 \u0bae\u0bc1\u0b95\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0b95\u0bcd\u0b95\u0ba4\u0bcd\u0ba4\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3 \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4 \u0b85\u0bb1\u0bbf\u0bb5\u0bbf\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd Button-\u0b90 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd.");

					btnSet.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both branches call onBackPressed, so leaving from here follows the
							// same ad and navigation rules as the back key. The dialog is
							// dismissed afterwards in either case.
							if ("home1".equals(screenName)) {
								System.out.println("load ad");
								onBackPressed();
							} else {
								onBackPressed();
							}
							setdate.dismiss();
						}
					});
					btnok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							setdate.dismiss();
						}
					});

					setdate.show();
				} else {
					book.setImageBitmap(createTextBitmap("\u0b9a\u0bc7\u0bae\u0bbf",
							getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
					// Deletes every row with this title and message, so any duplicate rows are
					// removed together.
					db.execSQL("delete from save_noti where title=? and message=?",
							new Object[]{String.valueOf(title), String.valueOf(message)});
					Toast.makeText(ST_Activity.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0ba8\u0bc0\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1", Toast.LENGTH_SHORT).show();
				}
				// Closed after both branches. The cursor is only used for its row count, never for
				// column values.
				savedRows.close();

			}
		});

		// Consume long presses so the page text cannot be selected
		web_view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		TextView sticky = findViewById(R.id.sticky);
		RelativeLayout sticky_lay = findViewById(R.id.sticky_lay);

		// Shows the title, or an empty header when no extras arrived.
		sticky.setText(sub);

		// JavaScript is enabled for both the built HTML page and any URL loaded into this view.
		web_view.getSettings().setJavaScriptEnabled(true);

		// Rotates through the promotional footers appended below the message on each visit
		if (prefs.getInt2(this, "deeplink_msg") == 0) {
			// Counter values 0 to 24 each map to one footer, and most cases add 1. Case 24 wraps
			// to 0. Any other value matches no branch, which leaves tamilword empty and the
			// counter unchanged.
			tamilword = TopicHtml.englishGrammarHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 1) {
			tamilword = TopicHtml.phrasesIdiomsHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 2) {
			tamilword = TopicHtml.conversationHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 3) {

			System.out.println("#####################################tech_dic" + prefs.getString2(this, "tech_db_down"));

			// Without the technical dictionary downloaded, the fallback footer is used and the
			// counter jumps from 3 to 6, skipping cases 4 and 5. Only this fallback sets
			// requireInternet for that footer; case 5 does not.
			if (prefs.getString2(this, "tech_db_down").equals("yes")) {
				tamilword = TopicHtml.technicalDictionaryHtml;
				prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
			} else {
				requireInternet = 1;
				tamilword = TopicHtml.animalsAndStoriesHtml;
				prefs.putInt2(this, "deeplink_msg", 6);
			}

		} else if (prefs.getInt2(this, "deeplink_msg") == 4) {
			tamilword = TopicHtml.dailySentencesHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 5) {
			tamilword = TopicHtml.animalsAndStoriesHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 6) {
			tamilword = TopicHtml.notificationsHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 7) {
			// The footers that set requireInternet are this one, the fallback at case 3 and cases
			// 21 and 22. Their dictionary links open only while the device is online.
			requireInternet = 1;
			tamilword = TopicHtml.missingInfoHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 8) {
			tamilword = TopicHtml.savedNotificationsHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 9) {
			tamilword = TopicHtml.homophonesHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 10) {

			// abb_db_down is read through PreferenceHelper, while tech_db_down above is read
			// through PrefsHelper. Without it, the smart tools footer is shown and the counter
			// goes from 10 to 12, so case 11, the same footer, is not used next.
			if (mPrefs.getStringPref(this, "abb_db_down").equals("yes")) {
				tamilword = TopicHtml.abbreviationHtml;
				prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
			} else {
				tamilword = TopicHtml.smartToolsHtml;
				prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 2);
			}

		} else if (prefs.getInt2(this, "deeplink_msg") == 11) {
			tamilword = TopicHtml.smartToolsHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 12) {
			tamilword = TopicHtml.solliAdiHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 13) {
			tamilword = TopicHtml.importantWordsHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 14) {
			tamilword = TopicHtml.atthisudiHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 15) {
			tamilword = TopicHtml.riddlesHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 16) {
			tamilword = TopicHtml.homeNeedsHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 17) {
			tamilword = TopicHtml.thirukuralHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 18) {
			tamilword = TopicHtml.wordCategoriesHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 19) {
			tamilword = TopicHtml.homophonesHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 20) {
			tamilword = TopicHtml.scientificNameHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 21) {
			tamilword = TopicHtml.pdfBookStoreHtml;
			requireInternet = 1;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 22) {
			tamilword = TopicHtml.bookStoreHtml;
			requireInternet = 1;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 23) {
			tamilword = TopicHtml.percentageCalculatorHtml;
			prefs.putInt2(this, "deeplink_msg", prefs.getInt2(this, "deeplink_msg") + 1);
		} else if (prefs.getInt2(this, "deeplink_msg") == 24) {
			tamilword = TopicHtml.ocrScannerHtml;
			// Wraps the rotation, so the next visit starts again at case 0.
			prefs.putInt2(this, "deeplink_msg", 0);
		}

		// Builds a page that sets 20px text and registers a font face from the app assets. The
		// message goes first and the rotating footer after it.
		String css = "<!DOCTYPE html> <html><head><style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style>"
				+ "<style> @font-face { font-family:'bamini'; src: url('file:///android_asset/fonts/baamini.ttf') } </style> </head> <body >" +
				"<br>" + message + tamilword + "</body></html>";


		// A message longer than four characters that starts with "http" is loaded as a URL, with
		// no footer. Every other message, including a null one or one of four characters or fewer,
		// is shown as the built HTML page.
		if (message != null) {
			if (message.length() > 4) {
				if (message.substring(0, 4).equals("http")) {
					web_view.loadUrl(message);
					web_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
					web_view.getSettings().setAllowFileAccess(false);
					web_view.getSettings().setAppCacheEnabled(false);
				} else {
					web_view.loadDataWithBaseURL("", css, "text/html", "utf-8", null);
				}
			} else {
				web_view.loadDataWithBaseURL("", css, "text/html", "utf-8", null);
			}
		} else {
			web_view.loadDataWithBaseURL("", css, "text/html", "utf-8", null);
		}

		web_view.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					// Wrapped in try because progressDialog is null until a page has started.
					// Dismissing can also fail if the activity's window is gone; either failure is
					// ignored.
					progressDialog.dismiss();
				} catch (Exception e) {

				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				try {
					// Any spinner from an earlier navigation is closed before a new one is made,
					// so at most one is ever on screen.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = new ProgressDialog(ST_Activity.this);
					progressDialog.setMessage("\u0b8f\u0bb1\u0bcd\u0bb1\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1. \u0b95\u0bbe\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd......");
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.show();
				} catch (Exception e) {

				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView viewx, String urlx) {

				// The method always returns true, so the WebView never follows a tapped link by
				// itself. Branches are tested in order. The pdf store test must stay before the
				// general bookstore test, because its URLs also contain the bookstore prefix.
				if (urlx.contains("https://publisher.example/")) {
					// Publisher links are the only links loaded inside this WebView itself, with
					// cache mode set to default and file access turned off.
					viewx.loadUrl(urlx);
					viewx.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
					viewx.getSettings().setAllowFileAccess(false);
					viewx.getSettings().setAppCacheEnabled(false);
				} else if (urlx.contains("https://dictionary.example/ixvemex")) {

					// The online check applies only when the current footer set requireInternet.
					// Otherwise the link opens IxveMexActivity at once.
					if (requireInternet == 1) {

						if (isOnline()) {

							// The tapped URL becomes the intent data, with VIEW and BROWSABLE set,
							// so IxveMexActivity receives it as a deep link.
							Intent intent = new Intent(ST_Activity.this, IxveMexActivity.class);
							intent.setAction(Intent.ACTION_VIEW);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setData(Uri.parse(urlx));
							startActivity(intent);

						} else {
							Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
						}

					} else {

						Intent intent = new Intent(ST_Activity.this, IxveMexActivity.class);
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setData(Uri.parse(urlx));
						startActivity(intent);

					}

				} else if (urlx.contains("https://bookstore.example/pdf_store")) {

					// Needs a connection. An offline tap shows a toast, and neither the
					// QuadeVikUtils settings nor the new screen are touched.
					if (isOnline()) {
						System.out.println("#########===url " + urlx);
						QuadeVikUtils.setColorCode(getApplicationContext(), "#3445af");
						QuadeVikUtils.setCampaign(getApplicationContext(), "Bharath_Dictionary");
						QuadeVikUtils.setParentActivity(getApplicationContext(), "com.ixvemex.IxveMexActivity");
						QuadeVikUtils.setLanguage(ST_Activity.this, "en");
						QuadeVikUtils.setCategory(getApplicationContext(), "1");
						startActivity(new Intent(getApplicationContext(), WebDetailsSingle.class).putExtra("url", urlx + "&close=0"));

					} else {
						Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
					}

				} else if (urlx.contains("https://bookstore.example/")) {

					if (isOnline()) {

						if (urlx.contains("bookstore") && !urlx.isEmpty()) {

							// The full URL is saved as app_url before any parsing, for every
							// bookstore link opened while online.
							sessionStore.saveBookValue(ST_Activity.this, "app_url", urlx);

							String data = "";

							// Strips the host prefix to leave the page and query. A URL that
							// matches none of these prefixes keeps its full text in data.
							if (urlx.contains("https://www.")) {
								if (urlx.contains("/bookstore/")) {
									data = urlx.replaceAll("https://www.bookstore.example/bookstore/", "");
								} else {
									data = urlx.replaceAll("https://www.bookstore.example/", "");
								}
							} else if (urlx.contains("https://")) {
								data = urlx.replaceAll("https://bookstore.example/bookstore/", "");
							}

							if (!data.isEmpty()) {
								// For example, data "list.php?cat=2&lang=en&page=grid" splits on &
								// into three parts, so it passes the length test. The text after
								// ".php?", "cat=2&lang=en&page=grid", is saved as books_campaign.
								// The last part, "page=grid", then opens the book list.
								String[] newdata = data.split("\\&");
								Log.i("dragon_test", "newdata  : " + newdata.toString());
								Log.i("dragon_test", "newdata length : " + newdata.length);
								// Data with two parts or fewer, like empty data, falls back to the
								// web dialog with the original URL.
								if (newdata.length > 2) {
									String[] query = data.trim().split("\\.php\\?");
									sessionStore.saveBookValue(ST_Activity.this, "books_campaign", (query.length > 1 ? query[1] : "") + "");
									System.out.println("#########===#######page" + newdata[newdata.length - 1]);
									// The last part is tested for single, then grid, then
									// view_order. Anything else opens the URL in the web dialog.
									if (newdata[newdata.length - 1].contains("single")) {
										Intent i_single = new Intent(ST_Activity.this, BrinoriaBookStore_Books_View.class);
										startActivity(i_single);
									} else if (newdata[newdata.length - 1].contains("grid")) {
										Intent i_list = new Intent(ST_Activity.this, BrinoriaBookStore_Books_list.class);
										startActivity(i_list);
									} else if (newdata[newdata.length - 1].contains("view_order")) {
										Intent i_order = new Intent(ST_Activity.this, BrinoriaBookStore_Books_View.class);
										i_order.putExtra("callFrom", "MainIndex");
										startActivity(i_order);
									} else {
										BookStoreUtils.showWebDialog(ST_Activity.this, "", urlx);
									}
								} else {
									BookStoreUtils.showWebDialog(ST_Activity.this, "", urlx);
								}
							} else {
								BookStoreUtils.showWebDialog(ST_Activity.this, "", urlx);
							}
						}

					} else {
						Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
					}

				} else {
					// Any other link goes to whatever app handles it. With no handler, the
					// exception is logged and the tap does nothing.
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse(urlx));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}

				return true;
			}

		});

		FloatingActionButton btn_close = findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same exit flow as the back key, including the confirm dialog and the
				// interstitial.
				onBackPressed();

			}
		});
		FloatingActionButton fab_share = findViewById(R.id.fab_share);
		fab_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String shareBody = android.text.Html.fromHtml(message).toString();
				final Dialog dialog = new Dialog(ST_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
				dialog.setContentView(R.layout.gk_share_dialog);
				ListView shareList = (ListView) dialog.findViewById(R.id.share_list);
				// Refreshed on every share tap, so the dialog lists the apps installed right now.
				// The adapter created next reads this field.
				list = getShareTargets();

				if (list != null) {
					ShareAdapter shareAdapter = new ShareAdapter();
					shareList.setAdapter(shareAdapter);
					shareList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

							// Text inside <tt> tags is swapped for placeholders so it escapes the conversion
							String finalshare = message;
							// For example, with one returned segment, every occurrence of its text
							// in the message becomes ((?))0((?)). The rest is parsed from HTML and
							// transliterated. The marker is then swapped back for that segment,
							// parsed from HTML but left untransliterated.
							String[] ttSegments = AppUtils.splitBetween(message, "<tt>", "</tt>");
							// A null result means there are no segments, so the whole message is
							// parsed and transliterated in one pass.
							if (ttSegments == null) {
								finalshare = Html.fromHtml(finalshare).toString();
								finalshare = TamilTransliterator.convert(0, finalshare);
							} else {
								Log.e("strrr", ttSegments.length + "");
								for (int m = 0; m < ttSegments.length; m++) {
									finalshare = finalshare.replace(ttSegments[m], "((?))" + m + "((?))");
									Log.e("strrrr1", finalshare);
								}
								finalshare = Html.fromHtml(finalshare).toString();
								finalshare = TamilTransliterator.convert(0, finalshare);
								for (int m = 0; m < ttSegments.length; m++) {
									finalshare = finalshare.replace("((?))" + m + "((?))", Html.fromHtml(ttSegments[m]).toString());
									Log.e("strrrr2", finalshare);
								}
							}

							// Entity texts still left in the result are mapped by index to their
							// replacements, so both arrays must stay the same length and in step.
							// Both quote entities here become a prime sign.
							String[] entities = {
									"&#36;",
									"&#8242;",
									"&#39;"
							};
							String[] replacements = {
									"$",
									"\u2032",
									"\u2032"
							};

							for (int i = 0; i < entities.length; i++) {
								finalshare = finalshare.replace(entities[i], replacements[i]);
							}

							// position indexes the same list the adapter displayed, so the tapped
							// row and the target app always agree.
							shareTextViaApp(list.get(position), finalshare);

							dialog.dismiss();
						}
					});
				}
				dialog.show();
			}
		});
	}

	/**
	 * Wraps the body in fixed text placed before and after it. The com.whatsapp package gets a
	 * URI-based intent; every other target gets an explicit ACTION_SEND with the text as an extra.
	 */
	private void shareTextViaApp(ResolveInfo resolveInfo, String body) {

		if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/*");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub);


			// The body is passed through Uri.encode because it sits inside the query of a send
			// URI. The fixed text around it is not encoded.
			Uri uri = Uri.parse("whatsapp://send?text=Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://app.example/download\n\n"
					+ Uri.encode(body)
					+ " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://app.example/download");
			// setAction replaces SEND with VIEW, and setData clears the type set earlier. The
			// started intent therefore carries only the URI, the subject extra and the package.
			sendIntent.setAction(Intent.ACTION_VIEW);
			sendIntent.setData(uri);

			sendIntent.setPackage("com.whatsapp");
			startActivity(sendIntent);
		} else {

			Intent sharereferal = new Intent();
			sharereferal.setAction(Intent.ACTION_SEND);
			sharereferal.putExtra(Intent.EXTRA_SUBJECT, sub);
			sharereferal.putExtra(Intent.EXTRA_TEXT,
					("Acme \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \nhttps://app.example/download\n\n"
							+ body
							+ " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://app.example/download"));
			// An explicit component sends the text straight to the chosen app, with no system
			// chooser shown.
			sharereferal.setComponent(new ComponentName(
					resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
			sharereferal.setType("text/*");
			startActivity(sharereferal);
		}
	}

	/**
	 * Lists every activity that accepts ACTION_SEND for text/plain. The placeholder extra has no
	 * effect on matching, since intent resolution ignores extras, and flag 0 does not restrict
	 * results to default-category activities.
	 */
	private List<ResolveInfo> getShareTargets() {
		List<ResolveInfo> resInfos = new ArrayList<>();
		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		shareIntent.setType("text/plain");
		PackageManager pm = getPackageManager();
		return pm.queryIntentActivities(shareIntent, 0);
	}

	/**
	 * Caches a row's child views in its tag, so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView appName;
		TextView packageName;
	}

	/**
	 * Reads the outer list field directly, so the field must be non-null when the adapter is
	 * attached and must not change while the dialog is showing.
	 */
	class ShareAdapter extends BaseAdapter {
		PackageManager pm = getPackageManager();

		public ShareAdapter() {

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are not used; every row reports 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder viewHolder;
			// A new row is inflated only when no recycled view is offered. Otherwise the holder
			// stored in the recycled view's tag is reused.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater mInflater = (LayoutInflater) ST_Activity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// attachToRoot is false because the ListView adds the returned row to itself.
				view = mInflater.inflate(R.layout.gk_layout_share_app, parent, false);
				viewHolder.icon = (ImageView) view.findViewById(R.id.iv_logo);
				viewHolder.appName = (TextView) view
						.findViewById(R.id.tv_app_name);
				viewHolder.packageName = (TextView) view
						.findViewById(R.id.tv_app_package_name);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ResolveInfo info = list.get(position);
			// The icon and label are loaded from PackageManager on every bind rather than cached.
			viewHolder.icon.setImageDrawable(info.loadIcon(pm));
			viewHolder.appName.setText(info.loadLabel(pm));
			viewHolder.packageName.setText(info.activityInfo.packageName);
			return view;
		}

	}

	/**
	 * Draws the text in bold at the given pixel size on a bitmap sized to fit it. The text must be
	 * non-empty, because a zero width makes createBitmap throw.
	 */
	public static Bitmap createTextBitmap(String text,
										  float textSizeInPixels,
										  int textColor) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSizeInPixels);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);

		Typeface typefaceBold = Typeface.create(paint.getTypeface(), Typeface.BOLD);
		paint.setTypeface(typefaceBold);

		// ascent is negative, so its negation is the distance from the top edge down to the
		// baseline. For example, size 30 with ascent -28 and descent 7 gives a baseline of 28 and
		// a height of 35. The width is measureText truncated to an int.
		float baseline = -paint.ascent();
		int width = (int) (paint.measureText(text) + 0f);
		int height = (int) (baseline + paint.descent() + 0f);
		// A new ARGB_8888 bitmap starts fully transparent, so only the drawn glyphs show on the
		// button.
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that never reached openOrCreateDatabase. Listeners
		// that query db must not run after this point.
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}

}
