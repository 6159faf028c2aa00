/*
 * Shows the lessons stored for one main topic and subtopic as swipeable tabs, each tab rendering a
 * lesson's HTML in a WebView. onCreate reads the two topic keys from the "gram" preferences and
 * queries lessontable. It fills the static titles and contents arrays, then hands them to
 * TopicPagerAdapter and the TabLayout. Leaving always returns to select_sub_topic. Unless the
 * "pur_ads" preference is "yes", a loaded interstitial is shown first through the exit dialog, and
 * that ad's callbacks then carry out the navigation.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import web.WebScrollHelper;

public class new_swipe extends Activity {

	/**
	 * Parallel arrays indexed by page position: titles[i] and contents[i] come from the same query
	 * row, and both are sized to the row count.
	 */
	public static String[] titles;
	static String[] contents;
	DatabaseHelper dbHelper;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	SQLiteDatabase database;
	Cursor cursor;
	PrefsHelper prefHelper = new PrefsHelper();
	SharedPreferences prefs;

	/**
	 * Builds one page per lesson from the arrays filled in onCreate, so it must not be attached to
	 * a pager before those arrays exist.
	 */
	public class TopicPagerAdapter extends PagerAdapter {

		/**
		 * Overwritten by every instantiateItem call, so it refers to the most recently created
		 * page, which need not be the visible one.
		 */
		WebView webView;

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object passed in is the inflated page view returned by instantiateItem, so it
			// can be removed directly.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Read when the adapter is set in onCreate; an empty query result gives zero pages.
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View itemView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.common_web1, container, false);
			webView = (WebView) itemView.findViewById(R.id.common_web);
			webView.loadDataWithBaseURL("file:///android_asset/", "<html>\n" + contents[position] + "</body></html>",
					"text/html", "utf-8", null);
			webView.getSettings().setJavaScriptEnabled(true);
			// Attaches word-selection handling to this page's WebView; the same helper is reused
			// below to keep scrolling in step with zoom changes.
			WebScrollHelper scrollHelper = WebScrollHelper.attach(new_swipe.this, webView);
			scrollHelper.setSelectionListener(new WebScrollHelper.WordSelectionListener() {
				@Override
				public void onTextSelected(String text) {
					text.replaceAll("[^a-zA-Z]", "");
				}

				@Override
				public void onSelectionStarted() {
				}

				@Override
				public void onSelectionEnded() {
				}
			});
			// Forwards each zoom change, with the old and new scale, so the helper can adjust its
			// scroll tracking for this page.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onScaleChanged(WebView view, float oldScale, float newScale) {
					scrollHelper.syncScroll(oldScale, newScale);
				}
			});
			container.addView(itemView);

			return itemView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so identity
			// comparison is enough.
			return view == object;
		}
	}

	/**
	 * Asks for confirmation before leaving; it is called only from onBackPressed, and only when an
	 * interstitial is ready.
	 */
	private void showExitDialog() {
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");

		final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(R.layout.dic_exit);
		TextView yesButton = (TextView) dialog.findViewById(R.id.finish);
		TextView noButton = (TextView) dialog.findViewById(R.id.retry);
		TextView los = (TextView) dialog.findViewById(R.id.los);
		los.setVisibility(View.GONE);
		TextView extmsg = (TextView) dialog.findViewById(R.id.extmsg);
		String exit = "இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?";
		extmsg.setText(exit);
		extmsg.setTypeface(font);
		yesButton.setText("Mk;");
		yesButton.setTypeface(font);
		noButton.setText(",y;iy");
		noButton.setTypeface(font);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When an ad is ready, this handler only shows it, and the ad's dismiss or
				// failed-to-show callback finishes the activity and opens select_sub_topic.
				// Without an ad it navigates directly.
				if (interstitialAd != null) {
					dialog.dismiss();
					interstitialAd.show(new_swipe.this);
				} else {
					dialog.dismiss();
					Intent intent = new Intent(new_swipe.this, select_sub_topic.class);
					new_swipe.this.finish();
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				}
			}
		});
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	LinearLayout adsLayout;
	InterstitialAd interstitialAd;
	CountDownTimer timer;

	/**
	 * Creates a banner AdView and keeps the container's old contents until an ad actually arrives.
	 */
	public void loadBannerAd(LinearLayout adsLayout) {

		AdView adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
		adView.setAdSize(AdSize.BANNER);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				System.out.println("@@@loaded");

				// Replaces whatever the container held so that only the newly loaded banner is
				// shown.
				adsLayout.removeAllViews();
				adsLayout.addView(adView);
				adsLayout.setVisibility(View.VISIBLE);

				super.onAdLoaded();
			}
		});
		adView.loadAd(adRequest);
	}

	/**
	 * Called from onPause so that the shared progress dialog and the timer, if set, do not outlive
	 * the visible activity.
	 */
	public void dismissDialogs() {
		if (AppUtils.progressDialog != null) {
			AppUtils.progressDialog.dismiss();
		}

		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Counter trace: a stored value of 0 becomes 1, and 1 becomes 2, with no ad requested. On the
	 * next call the value is 2, so it is reset to 0 and an interstitial is requested. The counter
	 * is persisted through prefHelper, so it carries across visits to this screen.
	 */
	public void loadInterstitialAd() {
		System.out.println("load en1 -- " + prefHelper.getInt2(this, "Offline_Content_ads_shown1_new"));
		// An interstitial is loaded on every third call; otherwise the counter is increased.
		if (prefHelper.getInt2(this, "Offline_Content_ads_shown1_new") == 2) {

			prefHelper.putInt2(this, "Offline_Content_ads_shown1_new", 0);

			AdRequest adRequest = new AdRequest.Builder().build();

			InterstitialAd.load(this, getString(R.string.Cat_ins_admob), adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(@NonNull InterstitialAd ad) {
							// The interstitialAd reference will be null until
							// an ad is loaded.
							interstitialAd = ad;

							// The navigation in these callbacks completes the exit that the
							// dialog's yes button started by showing the ad.
							ad.setFullScreenContentCallback(new FullScreenContentCallback() {
								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									// The reference is cleared so the ad is not shown a second time.
									interstitialAd = null;
									Intent intent = new Intent(new_swipe.this, select_sub_topic.class);
									new_swipe.this.finish();
									startActivity(intent);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

									Log.d("TAG", "The ad was dismissed.");
								}

								@Override
								public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
									interstitialAd = null;
									Intent intent = new Intent(new_swipe.this, select_sub_topic.class);
									new_swipe.this.finish();
									startActivity(intent);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Called when fullscreen content is shown.
									Log.d("TAG", "The ad was shown.");
								}
							});
						}

						@Override
						public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
							// Clearing the reference makes onBackPressed skip the exit dialog and
							// navigate straight away.
							interstitialAd = null;

							String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(),
									loadAdError.getCode(), loadAdError.getMessage());

						}
					});

		} else {
			// Increments the persisted value by one, as traced in the comment above this method.
			prefHelper.putInt2(this, "Offline_Content_ads_shown1_new",
					prefHelper.getInt2(this, "Offline_Content_ads_shown1_new") + 1);

		}

	}

	/**
	 * Opened from the share text view in the toolbar; it shows a fixed Tamil message with a single
	 * button that only dismisses the dialog.
	 */
	public void showInfoDialog() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(R.layout.nodate_dia_one_info);
		dialog.show();
		Button btnSet = (Button) dialog.findViewById(R.id.btnSet);
		Button btnok = (Button) dialog.findViewById(R.id.btnok);
		TextView messageText = (TextView) dialog.findViewById(R.id.editText1);
		btnSet.setVisibility(View.GONE);
		btnok.setText("சரி");
		messageText
				.setText("இந்தப் பகுதியில் உள்ள ஆங்கில வார்த்தைக்கு நிகரான தமிழ் அர்த்தத்தை காண அந்த வார்த்தையின் மீது 'Long Press' செய்க.");

		btnok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Users with "pur_ads" set to "yes" always get direct navigation. Others see the exit
		// dialog only when an interstitial has finished loading.
		if (!new PreferenceHelper().getString2(this, "pur_ads").equals("yes")) {
			if (interstitialAd != null) {
				showExitDialog( );
			} else {
				Intent i = new Intent(new_swipe.this, select_sub_topic.class);
				this.finish();
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		} else {
			Intent i = new Intent(new_swipe.this, select_sub_topic.class);
			this.finish();
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen flags are set before setContentView so that the window is laid out without
		// the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eng_activity_scrolling);

		DictionaryDbHelper dbHelper1 = new DictionaryDbHelper(this);

		PreferenceHelper helper = new PreferenceHelper();

		if (helper.getString2(this, "pur_ads").equals("yes")) {

		}

		// The interstitial is requested here so that, on the calls where the counter allows it, an
		// ad may be ready by the time the user leaves.
		if (!helper.getString2(this, "pur_ads").equals("yes")) {
			loadInterstitialAd();
		}
		prefs = getSharedPreferences("gram", MODE_PRIVATE);
		String maintopic = prefs.getString("maintopic", "");
		String subtopic1 = prefs.getString("subtopic1", "");
		prefs.edit();

		dbHelper = new DatabaseHelper(this);
		// A failure to create the database is turned into an Error, which ends startup. An
		// SQLException from opening it is rethrown unchanged.
		try {
			dbHelper.createDataBase();
			System.out.println("createDataBase");
		} catch (IOException ioe) {
			System.out.println(ioe + "Unable to create database");
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDataBase();
			System.out.println("openDataBase");
		} catch (SQLException sqle) {
			throw sqle;
		}

		TextView tit = (TextView) findViewById(R.id.tit);
		TextView txt_back = (TextView) findViewById(R.id.txt_back);
		TextView txt_share = (TextView) findViewById(R.id.txt_share);
		tit.setText("Lessons");

		txt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		txt_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showInfoDialog();

			}
		});

		database = dbHelper.getReadableDatabase();

		// The topic values are bound as query parameters. The println below only rebuilds the
		// query text for the log.
		cursor = database
				.rawQuery("select subtopic2, htmldata from lessontable where subtopic1 = ? and maintopic = ? ",
						new String[] { subtopic1, maintopic });
		System.out.println("select subtopic2, htmldata from lessontable where subtopic1 = '" + subtopic1
				+ "' and maintopic = '" + maintopic + "' ");
		titles = new String[cursor.getCount()];
		contents = new String[cursor.getCount()];
		System.out.println("++:" + cursor.getCount());
		// Each row maps column 0 (subtopic2) to a tab title and column 1 (htmldata) to page HTML,
		// in query order.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			System.out.println("--" + cursor.getString(0));
			titles[i] = cursor.getString(0);
			contents[i] = cursor.getString(1);
		}
		// The cursor is closed once both arrays are filled; the pages then read only the arrays.
		cursor.close();

		CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
		TopicPagerAdapter adapter = new TopicPagerAdapter();
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(adapter);
		// The tabs are set up from the adapter before the pager is linked, so both sides agree on
		// the page count and titles.
		tabLayout.setTabsFromPagerAdapter(adapter);
		tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));

		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		if (titles.length > 3)
			tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		else
			tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		// scrollable when there are more than three tabs
		if (titles.length > 3)
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		else
			tabLayout.setTabMode(TabLayout.MODE_FIXED);

		// The banner container stays hidden for users with "pur_ads" set to "yes" and when no
		// network is available. Otherwise it is made visible and a banner is requested.
		adsLayout = (LinearLayout) findViewById(R.id.ads_lay);

		if (helper.getString2(this, "pur_ads").equals("yes")) {
			adsLayout.setVisibility(View.GONE);
		} else {
			adsLayout.setVisibility(View.VISIBLE);

			if (!AppUtils.isNetworkAvailable(this)) {
				adsLayout.setVisibility(View.GONE);
			} else {
				loadBannerAd(adsLayout);

			}
		}
	}

	/**
	 * The database handle is closed before its helper, and any pending timer is cancelled so it
	 * cannot fire after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (database != null) {
			database.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key goes through the same ad-aware navigation as onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();

			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true; // pretend we didn't see this
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Dialogs and the timer are cleared on every pause, not just when leaving, so they are gone
	 * even when another activity such as the interstitial covers this one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		dismissDialogs();
	}
}
