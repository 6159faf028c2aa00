/*
 * Shows one content category of a word app as a list, chosen by the "word" extra of the launching
 * intent, and wires ads, navigation and sharing around it. onCreate reads the category and runs
 * the interstitial and banner logic unless the "pur_ads" preference is "yes". It then queries the
 * database table for that category into parallel string arrays and hands them to a
 * category-specific adapter. The arrays are kept as fields because the item-click and share
 * listeners later index them by list position. Leaving goes through onBackPressed or the back
 * button; when an interstitial has loaded, an exit dialog shows it and the ad's dismissal callback
 * finishes the activity.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.HomophonesAdapter;
import app.util.PrefsHelper;
import app.util.ProverbsAdapter;
import app.util.SpeechWordAdapter;
import app.util.WordListAdapter;
import app.util.WordListAdapter2;
import app.util.WordShareAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferenceHelper;

public class Sec_ extends Activity {
	ListView listView;
	TextView backButton, titleView, shareButton;
	/**
	 * Parallel arrays indexed by list position; which columns land in each depends on the category
	 * branch, and tertiaryTexts is filled only for Homophones.
	 */
	String[] englishTexts, tamilTexts, secondaryTexts, tertiaryTexts;
	/**
	 * Static, so it is shared by every instance; onPause (through releaseDialogsAndTimer) and
	 * onDestroy cancel it when it is non-null.
	 */
	public static CountDownTimer countDownTimer;
	/**
	 * Static helper shared by every instance; it stores the visit counter that decides when an
	 * interstitial is requested.
	 */
	public static PrefsHelper adCounter = new PrefsHelper();
	/**
	 * Set by queryShareApps each time the share dialog opens, then read by ShareAppAdapter and the
	 * dialog's click handler, so it must be assigned before that adapter is attached.
	 */
	List<ResolveInfo> shareApps;
	DictionaryDbHelper dbHelper;
	LinearLayout topLayout, adContainer;
	/**
	 * Taken from the "word" extra; the branches below compare it with equals, so it has to be
	 * non-null when they run.
	 */
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dic_recent_favorites);
		dbHelper = new DictionaryDbHelper(Sec_.this);
		listView = (ListView) findViewById(R.id.list);
		backButton = (TextView) findViewById(R.id.txt_back);
		titleView = (TextView) findViewById(R.id.tit);
		shareButton = (TextView) findViewById(R.id.txt_share);
		adContainer = (LinearLayout) findViewById(R.id.add);

		// The completion callback is empty, so the ad requests below do not wait for
		// initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(
					InitializationStatus initializationStatus) {
			}
		});

		final LayoutInflater layoutInflater = getLayoutInflater();
		NativeAdView nativeAdView = (NativeAdView) layoutInflater.inflate(
				R.layout.native_ad_layout, null);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			category = extras.getString("word");
		}
		titleView.setText(category);

		final PreferenceHelper pref = new PreferenceHelper();
		if (pref.getString2(Sec_.this, "pur_ads").equals("yes")) {

		} else {
			// These two categories get no interstitial and also leave the visit counter unchanged.
			if (category.equals("Word Categories")
					|| category.equals("அதிகாரங்கள்")) {
				System.out.println("no ad");
			} else {
				System.out
						.println("load en1 -- " + adCounter.getInt2(Sec_.this, "Offline_Content_ads_shown1_new"));
				// The interstitial is loaded on every third visit only
				if (adCounter.getInt2(Sec_.this, "Offline_Content_ads_shown1_new") == 2) {
					adCounter.putInt2(Sec_.this, "Offline_Content_ads_shown1_new", 0);
					AdRequest adRequest = new AdRequest.Builder().build();
					// Loading is asynchronous; interstitialAd stays null until onAdLoaded runs, so
					// a back press before then leaves without showing an ad.
					InterstitialAd.load(
							Sec_.this,getString(R.string.Cat_ins_admob),
							adRequest, new InterstitialAdLoadCallback() {
								@Override
								public void onAdLoaded(
										InterstitialAd interstitialAd) {
									// The mInterstitialAd reference will be null until
									// an ad is loaded.
									Sec_.this.interstitialAd = interstitialAd;
									// This callback makes dismissing the ad finish the activity,
									// which is how the exit dialog's confirm path actually closes
									// the screen.
									Sec_.this.interstitialAd
											.setFullScreenContentCallback(new FullScreenContentCallback() {
												@Override
												public void onAdDismissedFullScreenContent() {
													Sec_.this.finish();
													Sec_.this.overridePendingTransition(R.anim.slide_in_right,
				                                            R.anim.slide_out_right);
							                                    System.out.println(
																"#####===#### ADs Dismissed");
													// Clearing the reference makes later back presses
													// take the direct finish path.
													Sec_.this.interstitialAd = null;
													Log.d("TAG", "The ad was dismissed.");
												}

												@Override
												public void onAdShowedFullScreenContent() {
													// Called when fullscreen content is shown.
													Log.d("TAG", "The ad was shown.");
												}
											});
								}

								@Override
								public void onAdFailedToLoad(
										LoadAdError loadAdError) {
									// With the reference cleared, both back paths finish
									// immediately instead of opening the exit dialog.
									interstitialAd = null;
									String error = String.format(
											"domain: %s, code: %d, message: %s",
											loadAdError.getDomain(),
											loadAdError.getCode(),
											loadAdError.getMessage());

								}
							});
				} else {
					adCounter.putInt2(Sec_.this, "Offline_Content_ads_shown1_new",
							adCounter.getInt2(Sec_.this, "Offline_Content_ads_shown1_new") + 1);
				}
			}
		}

		/* Ad */
		if (!pref.getString2(Sec_.this, "pur_ads").equals("yes"))
			loadAds();

		// Visible by default; hidden below when ads are purchased or no network is available.
		adContainer.setVisibility(View.VISIBLE);
		if (pref.getString2(Sec_.this, "pur_ads").equals("yes")) {
			adContainer.setVisibility(View.GONE);
		} else {
			if (AppUtils.isNetworkAvailable(Sec_.this)) {
				System.out.println("@IMG");
				// The banner is built in code and added only after it loads; removeAllViews before
				// addView keeps a single child in the container.
				final AdView adView = new AdView(Sec_.this);
				adView.setAdUnitId(getString(R.string.common_Banner));
				adView.setAdSize(AdSize.BANNER);
				AdRequest adRequest = new AdRequest.Builder().build();

				adView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						System.out.println("@@@loaded");
						adContainer.removeAllViews();
						adContainer.addView(adView);
						adContainer.setVisibility(View.VISIBLE);
						super.onAdLoaded();
					}
				});

				adView.loadAd(adRequest);
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}

		topLayout = (LinearLayout) findViewById(R.id.top);
		// Hidden for every category; only the Home Needs branch shows it again.
		topLayout.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike onBackPressed, this list also contains Scientific Names, so that
				// category's back button never opens the exit dialog.
				if (category.equals("Word Categories")
						|| category.equals("அதிகாரங்கள்")
						|| category.equals("பழமொழிகள்")
						|| category.equals("Scientific Names")) {
					finish();
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				} else {
					if (!pref.getString2(Sec_.this, "pur_ads")
							.equals("yes")) {
						if (interstitialAd != null) {
							showExitDialog();
						} else {
							finish();
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

						}
					} else {
						finish();
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
					}
				}
			}
		});

		// At most one branch runs per category; an unmatched category leaves the list with no
		// adapter. In every branch, a query with zero rows leaves the arrays unallocated, so the
		// adapter receives null (or, for a repeated field, whatever it held before).
		if (category.equals("Home Needs")) {
			topLayout.setVisibility(View.VISIBLE);
			Cursor cursor = dbHelper.query("select * from homeneeds");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);
					englishTexts[ii] = cursor.getString(cursor
							.getColumnIndex("engword"));
					tamilTexts[ii] = cursor.getString(cursor
							.getColumnIndex("tamilword"));
				}
			}

			cursor.close();
			// The English and Tamil words are passed as two parallel arrays of equal length, one
			// entry per homeneeds row.
			SpeechWordAdapter adapter = new SpeechWordAdapter(Sec_.this,
					englishTexts, tamilTexts, "one", "first");
			listView.setDivider(null);
			listView.setAdapter(adapter);
			shareButton.setVisibility(View.INVISIBLE);
			shareButton.setBackgroundResource(R.drawable.ic_share_check);
		} else if (category.equals("ஆத்திச்சூடி")) {
			// An intro dialog is shown first, and the list is built behind it while it is up.
			final Dialog dialog = new Dialog(Sec_.this,
					android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
			dialog.setContentView(R.layout.athisudi_intro);
			dialog.show();
			// Dismisses the intro after 2000 ms, posted on the current thread's looper.
			new Handler(Looper.myLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
				}
			}, 2000);
			Cursor cursor = dbHelper.query("select * from aathisudi");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				secondaryTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);
					tamilTexts[ii] = cursor.getString(cursor
							.getColumnIndex("tamiltxt"));
					englishTexts[ii] = cursor.getString(cursor
							.getColumnIndex("engtxt"));
					secondaryTexts[ii] = cursor.getString(cursor
							.getColumnIndex("tamildes"));
				}
			}

			cursor.close();
			WordListAdapter2 adapter = new WordListAdapter2(Sec_.this,
					englishTexts, tamilTexts, secondaryTexts, "two", "share");
			listView.setDivider(null);
			listView.setAdapter(adapter);

		} else if (category.equals("பழமொழிகள்")) {
			titleView.setText("பழமொழிகள்");
			// Distinct pairs only, so duplicated proverb rows appear once.
			Cursor cursor = dbHelper.query("select distinct engpro,tamilpro from proverbs");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);
					// Numbers follow query order starting at 1: row 0 becomes "1. " followed by
					// its English proverb.
					englishTexts[ii] = (ii + 1) + ". "+ cursor.getString(cursor.getColumnIndex("engpro"));
					tamilTexts[ii] = cursor.getString(cursor.getColumnIndex("tamilpro"));
				}
			}

			cursor.close();
			ProverbsAdapter adapter = new ProverbsAdapter(Sec_.this, englishTexts, tamilTexts, "one");
			listView.setDivider(null);
			listView.setAdapter(adapter);
		} else if (category.equals("அதிகாரங்கள்")) {
			// The banner area is hidden for this category.
			adContainer.setVisibility(View.GONE);
			Cursor cursor = dbHelper.query("select distinct catname from thirukuralnew");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);
					// English is a placeholder here; the Tamil text carries the chapter name with
					// a leading newline and a 1-based number, so row 2 becomes "\n3. " plus its
					// name.
					englishTexts[ii] = "Novalue";
					tamilTexts[ii] = "\n" + (ii + 1) + ". " + cursor.getString(cursor.getColumnIndex("catname"));
				}
			}

			cursor.close();
			WordListAdapter adapter = new WordListAdapter(Sec_.this,
					englishTexts, tamilTexts, "one");
			listView.setDivider(null);
			listView.setAdapter(adapter);
		}
		
		else if (category.equals("Important Words")) {
			Cursor cursor = dbHelper.query("select * from swords");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				secondaryTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);
					tamilTexts[ii] = cursor.getString(cursor.getColumnIndex("tamilword"));
					englishTexts[ii] = cursor.getString(cursor.getColumnIndex("engword"));
					// Synonyms and antonyms are merged into one string separated by a blank line,
					// which becomes the third array the share adapter displays.
					secondaryTexts[ii] ="Synonyms : " + cursor.getString(cursor.getColumnIndex("synword")) +"\n\n" + "Antonyms : " + cursor.getString(cursor.getColumnIndex("anyword"));
				}
			}

			cursor.close();
			WordShareAdapter adapter = new WordShareAdapter(Sec_.this, englishTexts, tamilTexts, secondaryTexts, "one", "share");
			listView.setDivider(null);
			listView.setAdapter(adapter);
		}
		
		else if (category.equals("Word Categories")) {
			// Ordered by catid so the numbering prefix follows category ids; the catid is kept in
			// secondaryTexts for the item click.
			Cursor cursor = dbHelper.query("select distinct * from tamilcategory order by catid asc");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				secondaryTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);

					englishTexts[ii] = (ii+1)+". "+cursor.getString(cursor.getColumnIndex("engword"));
					tamilTexts[ii] = ""+cursor.getString(cursor.getColumnIndex("tamilword"));
					secondaryTexts[ii] = ""+cursor.getString(cursor.getColumnIndex("catid"));
					System.out.println(" catid "+cursor.getString(cursor.getColumnIndex("catid")));
				}
			}
			cursor.close();

			WordListAdapter adapter = new WordListAdapter(Sec_.this, englishTexts, tamilTexts, "two");
			listView.setDivider(null);
			listView.setAdapter(adapter);
		}

		else if (category.equals("Scientific Names")) {
			// The category id is kept in secondaryTexts so the click handler can pass it on, while
			// the Tamil array holds only a placeholder.
			Cursor cursor = dbHelper.query("select distinct category_name,cat_id from scintific_name");
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				secondaryTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);

					englishTexts[ii] = (ii+1)+". "+cursor.getString(cursor.getColumnIndex("category_name"));
					tamilTexts[ii] = "Novalue";
					secondaryTexts[ii] = ""+cursor.getString(cursor.getColumnIndex("cat_id"));
				}
			}
			cursor.close();

			WordListAdapter adapter = new WordListAdapter(Sec_.this, englishTexts, tamilTexts, "two");
			listView.setDivider(null);
			listView.setAdapter(adapter);
		}
		
		
		else if (category.equals("Homophones")) {			
			Cursor cursor = dbHelper.query("select * from homophones ORDER BY engword1 asc");
			System.out.println("homophones "+cursor.getCount());
			if (cursor.getCount() != 0) {
				englishTexts = new String[cursor.getCount()];
				tamilTexts = new String[cursor.getCount()];
				secondaryTexts = new String[cursor.getCount()];
				tertiaryTexts = new String[cursor.getCount()];
				cursor.moveToFirst();
				for (int ii = 0; ii < cursor.getCount(); ii++) {
					cursor.moveToPosition(ii);
					// The second English word goes into tamilTexts and the two Tamil words into
					// the other arrays, so the share text for this category lists the two English
					// words.
					englishTexts[ii] = cursor.getString(cursor.getColumnIndex("engword1"));
					tamilTexts[ii] = cursor.getString(cursor.getColumnIndex("engword2"));
					secondaryTexts[ii] =cursor.getString(cursor.getColumnIndex("tamilword1"));
					tertiaryTexts[ii] =cursor.getString(cursor.getColumnIndex("tamilword2"));
					
				}
			}

			cursor.close();
			HomophonesAdapter adapter = new HomophonesAdapter(Sec_.this, englishTexts, tamilTexts, secondaryTexts,tertiaryTexts);
			listView.setDivider(null);
			listView.setAdapter(adapter);
			shareButton.setVisibility(View.INVISIBLE);
			shareButton.setBackgroundResource(R.drawable.ic_share_check);
		}
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Proverb rows do nothing on click.
				if (category.equals("பழமொழிகள்")) {

				} else if (category.equals("அதிகாரங்கள்")) {
					String name = tamilTexts[position].trim();
					Intent intent = new Intent(Sec_.this, Thired_.class);
					intent.putExtra("cate", "திருக்குறள்");
					// The extra is the 1-based row position, not the chapter name, so it depends
					// on the row order the distinct query returns; tapping row 0 sends "1".
					intent.putExtra("word", "" + (position + 1));
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}

				// A separate if rather than an else-if, but the categories are exclusive, so at
				// most one block runs per click.
				if (category.equals("Word Categories")) {
					String name = tamilTexts[position].trim();
					Intent intent = new Intent(Sec_.this, Thired_.class);
					intent.putExtra("cate", "Word Categories");
					// Passes the stored catid as "word" and the trimmed Tamil name as "word1".
					intent.putExtra("word", "" + secondaryTexts[position]);
					intent.putExtra("word1", "" + name);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
				
				if (category.equals("Scientific Names")) {
					String name = englishTexts[position].trim();
					Intent intent = new Intent(Sec_.this, Thired_.class);
					intent.putExtra("cate", "Scientific Names");
					intent.putExtra("word", "" + secondaryTexts[position]);
					// The English text still carries its number prefix, so row 0 sends "1. "
					// followed by the category name as "word1".
					intent.putExtra("word1", "" + englishTexts[position].trim());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Text is built only for Home Needs and Homophones; any other category shares an
				// empty string.
				String txt = "";
				if (category.equals("Home Needs")) {
					for (int i = 0; i < englishTexts.length; i++) {
						// Each row adds a new line, so two rows A/B and C/D give "\nA - B\nC - D".
						txt = txt + "\n" + englishTexts[i] + " - "
								+ tamilTexts[i];
					}
				}
				else if (category.equals("Homophones")) {
					for (int i = 0; i < englishTexts.length; i++) {
						txt = txt + "\n" + englishTexts[i] +" \n " + tamilTexts[i];
					}
					
				}
				
				final String shareText =  txt;
				final Dialog dialog = new Dialog(Sec_.this,
						android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
				dialog.setContentView(R.layout.gk_share_dialog);
				ListView shareListView = (ListView) dialog.findViewById(R.id.share_list);
				// Re-queried each time the dialog opens, so newly installed share targets appear.
				shareApps = queryShareApps();
				// When the query yields null, the dialog still opens, but with an empty list.
				if (null != shareApps) {
					shareListView.setAdapter(new ShareAppAdapter());
					shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {
							shareWithApp(shareApps.get(position), shareText);
						}

					});
				}
				dialog.show();
			}
		});

	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Targets the chosen activity directly by package and class name, so no system chooser
	 * appears.
	 */
	private void shareWithApp(ResolveInfo appInfo, String texttoshare) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, texttoshare);
		String packageName = appInfo.activityInfo.packageName;
		String className = appInfo.activityInfo.name;
		intent.setClassName(packageName, className);
		startActivity(intent);
	}
	
	/**
	 * Static, so it can be called without an instance; it dismisses the shared progress dialog in
	 * AppUtils and cancels the static timer.
	 */
	public static void releaseDialogsAndTimer() {
		if (AppUtils.progressDialog != null) AppUtils.progressDialog.dismiss();
		if (countDownTimer != null) countDownTimer.cancel();
	}

	// Lists the activities that can receive shared plain text
	private List<ResolveInfo> queryShareApps() {
		// This list is replaced by the query result below.
		List<ResolveInfo> sharedApps = new ArrayList<ResolveInfo>();
		Intent mainIntent = new Intent(Intent.ACTION_SEND, null);
		// Intent resolution matches on action and type, not extras, so the sample text does not
		// affect which activities are returned.
		mainIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		mainIntent.setType("text/plain");
		PackageManager packageManager = getPackageManager();
		sharedApps = packageManager.queryIntentActivities(mainIntent, 0);
		return sharedApps;

	}

	/**
	 * Lists the entries of the outer shareApps field with their icon, label and package name.
	 */
	class ShareAppAdapter extends BaseAdapter {
		PackageManager packageManager;

		public ShareAppAdapter() {
			packageManager = getPackageManager();
		}

		@Override
		public int getCount() {
			return shareApps.size();
		}

		@Override
		public Object getItem(int position) {
			return shareApps.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0; the click handler relies on position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View-holder reuse: a new row is inflated and its views cached in the tag only when
			// convertView is null; otherwise the cached holder is reused.
			Defination.ShareViewHolder shareViewHolder;
			View shareView;
			if (null == convertView) {
				shareViewHolder = new Defination.ShareViewHolder();
				shareView = LayoutInflater.from(Sec_.this).inflate(
						R.layout.gk_layout_share_app, parent, false);
				shareViewHolder.logo = (ImageView) shareView
						.findViewById(R.id.iv_logo);
				shareViewHolder.appName = (TextView) shareView
						.findViewById(R.id.tv_app_name);
				shareViewHolder.packageName = (TextView) shareView
						.findViewById(R.id.tv_app_package_name);
				shareView.setTag(shareViewHolder);
			} else {
				shareViewHolder = (Defination.ShareViewHolder) convertView.getTag();
				shareView = convertView;
			}
			// Set data
			ResolveInfo appInfo = shareApps.get(position);
			shareViewHolder.logo.setImageDrawable(appInfo
					.loadIcon(packageManager));
			shareViewHolder.appName.setText(appInfo
					.loadLabel(packageManager));
			shareViewHolder.packageName.setText(appInfo.activityInfo.packageName);
			return shareView;
		}

	}

	@Override
	public void onBackPressed() {
		PreferenceHelper pref = new PreferenceHelper();
		// Same decision as the on-screen back button, but without Scientific Names in the
		// direct-finish list.
		if (category.equals("Word Categories")
				|| category.equals("அதிகாரங்கள்")
				|| category.equals("பழமொழிகள்")) {
			finish();
			Sec_.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		} else {
			if (!pref.getString2(Sec_.this, "pur_ads").equals("yes")) {
				if (interstitialAd != null) {
					showExitDialog();
				} else {
					finish();
					Sec_.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

				}
			} else {
				finish();
				Sec_.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		}
	}

/**
 * Non-null only between a successful load and the ad's dismissal or a load failure; both back
 * paths check it to decide whether to show the exit dialog.
 */
public InterstitialAd interstitialAd = null;
	@Override
	protected void onResume() {


		if (category.equals("Home Needs") || category.equals("Word Categories")
				|| category.equals("அதிகாரங்கள்")
				|| category.equals("பழமொழிகள்")) {
			PreferenceHelper pref = new PreferenceHelper();
			
		}
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Releases the shared dialog and timer whenever the screen leaves the foreground, not only
		// when it is destroyed.
		releaseDialogsAndTimer();
	}

	public void loadAds() {}

	/**
	 * Reached only when an interstitial has loaded; it builds the exit confirmation with the
	 * custom asset font applied to each label.
	 */
	private void showExitDialog() {
		Typeface banna=Typeface.createFromAsset(Sec_.this.getAssets(), "fonts/banna.ttf");

		final Dialog dialog = new Dialog(Sec_.this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(R.layout.dic_exit);
		TextView yes = (TextView) dialog.findViewById(R.id.finish);
		TextView retry = (TextView) dialog.findViewById(R.id.retry);
		TextView los = (TextView) dialog.findViewById(R.id.los);
		// This view is not used in this dialog.
		los.setVisibility(View.GONE);
		TextView extmsg = (TextView) dialog.findViewById(R.id.extmsg);
		extmsg.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");
		extmsg.setTypeface(banna);
		yes.setText("Mk;");
		yes.setTypeface(banna);
		retry.setText(",y;iy");
		retry.setTypeface(banna);
		yes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Confirming shows the interstitial rather than finishing directly; the activity
				// finishes when the ad is dismissed, through the callback set in onCreate. If the
				// reference was cleared in the meantime, the activity finishes here.
				if (interstitialAd != null) {
					dialog.dismiss();
					interstitialAd.show(Sec_.this);

				} else {
					dialog.dismiss();
					finish();
					Sec_.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				}


			}
		});
		retry.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only closes the dialog, so the user stays on the list.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
