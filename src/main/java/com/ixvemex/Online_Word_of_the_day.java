/*
 * Shows a bilingual English–Tamil dictionary entry for a chosen date, fetched from a remote
 * service, with speech playback, sharing and ads. onCreate binds the views, loads ads unless the
 * "pur_ads" preference is "yes", and calls fetchWordOfDay with today's dd/MM/yyyy date; the date
 * picker calls it again for other days. fetchWordOfDay sends the request on a background thread
 * and stores the parsed strings in fields. It then signals a Handler on the calling thread's
 * looper, which copies those fields into the TextViews and closes the progress dialog. Back and
 * exit go through exitWithAd, which shows a confirmation dialog only while an interstitial is
 * loaded; the activity then finishes when that ad is dismissed.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.JsonHttpClient;
import app.util.PrefsHelper;
import app.util.TamilTransliterator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PreferenceHelper;

public class Online_Word_of_the_day extends Activity implements TextToSpeech.OnInitListener {
	/**
	 * Twelve content views in English/Tamil pairs, six speak buttons that read the English views
	 * only, plus the share, back and date-selection controls.
	 */
	TextView engWord, tamilWord, engDefi, tamilDefi, engSyno, tamilSyno, engAnto, tamilAnto, engSent, tamilSent, engGram,
	tamilGram, shareButton, backButton, speakWord, speakDefi, speakSyno, speakAnto, speakSent, speakGram, dateSelection;
	private TextToSpeech tts ;
	/**
	 * Written by the fetch thread and read by the handler on the UI thread. A failed or partial
	 * parse leaves whatever the previous fetch stored, and the views are still refreshed with
	 * those values.
	 */
	String engWordText, tamilWordText, engDefiText, tamilDefiText, engSynoText, tamilSynoText,
	engAntoText, tamilAntoText, engSentText, tamilSentText, engGramText, tamilGramText, shareText, today;;
	/**
	 * Refilled by getShareApps each time a share dialog opens; ShareAppAdapter reads this field
	 * directly, so it must be set before the adapter is attached.
	 */
	List<ResolveInfo> shareApps;
	/**
	 * Non-null only between a successful load and the ad's dismissal; exitWithAd and the exit
	 * dialog use its presence to decide whether to show the ad before finishing.
	 */
	InterstitialAd interstitialAd = null;
	/**
	 * Holds the visit counter that loadInterstitialAd uses to space out interstitial loads.
	 */
	PrefsHelper adPrefs = new PrefsHelper();
	private DatePickerDialog datePicker;
	CountDownTimer countDownTimer;
	ProgressDialog progressDialog;

	/**
	 * Guards against the dialog not existing yet (no fetch started, e.g. offline) or already being
	 * closed; called by the fetch handler and by onDestroy.
	 */
	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Sends the text straight to the app the user picked, with no system chooser; the package
	 * com.whatsapp gets a URI-based intent, and every other app gets a SEND intent aimed at its
	 * exact activity.
	 */
	private void shareToApp(ResolveInfo app, String sharingBody ) {
		if (app.activityInfo.packageName.equals("com.whatsapp")) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/*");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "வானவில் ஆங்கிலம் - தமிழ் அகராதி");
			// Uri.encode escapes spaces, newlines and Tamil characters so the whole body survives
			// as the text query parameter.
			Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(sharingBody));
			// This replaces the SEND action set above, so the intent opens the send URI by VIEW
			// and the body travels only in the URI, not as an extra.
			sendIntent.setAction(Intent.ACTION_VIEW);
			sendIntent.setData(uri);
			sendIntent.setPackage("com.whatsapp");
			startActivity(sendIntent);
		} else {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT, "வானவில் ஆங்கிலம் - தமிழ் அகராதி");
			share.putExtra(Intent.EXTRA_TEXT, sharingBody);
			// Naming the exact package and activity from the ResolveInfo delivers the intent to
			// that one target.
			share.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
			share.setType("text/*");
			startActivity(share);
		}
	}

	/**
	 * Lists every activity that answers ACTION_SEND for text/plain; the extra text has no effect
	 * on matching. The list returned by the PackageManager replaces the empty ArrayList created
	 * first.
	 */
	private List<ResolveInfo> getShareApps() {
		List<ResolveInfo> mApps = new ArrayList<>();
		Intent mShare = new Intent(Intent.ACTION_SEND, null);
		mShare.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		mShare.setType("text/plain");
		mApps = getPackageManager().queryIntentActivities(mShare, 0);
		return mApps;
	}

	/**
	 * Caches the three row views so recycled rows skip findViewById.
	 */
	static class AppViewHolder {
		ImageView icon;
		TextView appName;
		TextView packageName;
	}

	/**
	 * Adapter for the share picker; each row shows the app's icon, label and package name, loaded
	 * from the PackageManager on every bind.
	 */
	class ShareAppAdapter extends BaseAdapter {
		PackageManager pm = getPackageManager();

		public ShareAppAdapter() {}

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
			// Every item reports id 0; the click handlers use the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ResolveInfo app = shareApps.get(position);
			AppViewHolder viewHolder;
			// A null view means a fresh row, which is inflated and tagged with a new holder; a
			// recycled row reuses the holder stored in its tag.
			if (view == null) {
				viewHolder = new AppViewHolder();
				view = LayoutInflater.from(Online_Word_of_the_day.this).inflate(R.layout.gk_layout_share_app, parent, false);
				viewHolder.icon = (ImageView) view.findViewById(R.id.iv_logo);
				viewHolder.appName = (TextView) view.findViewById(R.id.tv_app_name);
				viewHolder.packageName = (TextView) view.findViewById(R.id.tv_app_package_name);
				view.setTag(viewHolder);
			} else {
				viewHolder = (AppViewHolder) view.getTag();
			}
			viewHolder.icon.setImageDrawable(app.loadIcon(pm));
			viewHolder.appName.setText(app.loadLabel(pm));
			viewHolder.packageName.setText(app.activityInfo.packageName);
			return view;
		}
	}
	/**
	 * Exit confirmation; its message and both buttons use the asset font fonts/banna.ttf, and the
	 * secondary text view is hidden. It is reached only from exitWithAd while an interstitial is
	 * loaded.
	 */
	private void showExitDialog() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
		final Dialog exitDialog = new Dialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		exitDialog.setContentView(R.layout.dic_exit);
		TextView Finish = exitDialog.findViewById(R.id.finish);
		TextView Retry = exitDialog.findViewById(R.id.retry);
		TextView nText = exitDialog.findViewById(R.id.los);

		nText.setVisibility(View.GONE);
		TextView nMsg = exitDialog.findViewById(R.id.extmsg);

		nMsg.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");
		nMsg.setTypeface(tf);

		Finish.setText("Mk;");
		Finish.setTypeface(tf);

		Retry.setText(",y;iy");
		Retry.setTypeface(tf);

		Finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// With an ad loaded, the dialog closes and the ad is shown; finishing happens
				// later in the ad's onAdDismissedFullScreenContent callback, not here.
				if (interstitialAd != null) {

					exitDialog.dismiss();

					interstitialAd.show(Online_Word_of_the_day.this);

				} else {
					finish();
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
					exitDialog.dismiss();
				}
			}
		});

		// Only closes the dialog; the user stays on this screen.
		Retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitDialog.dismiss();
			}
		});

		exitDialog.show();
	}
	/**
	 * The container is left unchanged until a banner actually loads. Only then does the AdView
	 * replace the container's children and the container become visible, so a failed load leaves
	 * it as it was.
	 */
	public void loadBannerAd(final LinearLayout container) {

		// Create a new ad view.
		final AdView adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.Indru_Banner));
		adView.setAdSize(AdSize.BANNER);


		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				System.out.println("@@@loaded");
				container.removeAllViews();
				container.addView(adView);
				container.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

		});

		adView.loadAd(adRequest);
	}
	/**
	 * Dismisses the progress dialog held by AppUtils, not this activity's own progressDialog, and
	 * cancels the timer if one exists; called from onPause and before sharing.
	 */
	public void stopPendingTasks(){
		if(AppUtils.progressDialog != null){
			AppUtils.progressDialog.dismiss();
		}
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}
	/**
	 * The counter is read, then either reset or incremented. Starting from 0, the first two visits
	 * store 1 and 2 without loading. The third visit reads 2, stores 0 and requests an ad, so the
	 * cycle repeats every three visits.
	 */
	public void loadInterstitialAd() {

		System.out.println("load en1 -- " + adPrefs.getInt2(Online_Word_of_the_day.this, "indru_Content_ads_shown_admob"));


		// An interstitial is only loaded on every third visit.
		if (adPrefs.getInt2(Online_Word_of_the_day.this, "indru_Content_ads_shown_admob") == 2) {

			adPrefs.putInt2(Online_Word_of_the_day.this, "indru_Content_ads_shown_admob", 0);

			AdRequest adRequest = new AdRequest.Builder().build();

			InterstitialAd.load(this, getString(R.string.Indru_ins_admob), adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd ad) {

							// Stored in the field so exitWithAd and the exit dialog can see that
							// an ad is ready.
							interstitialAd = ad;

							interstitialAd.setFullScreenContentCallback(
									new FullScreenContentCallback() {
										@Override
										public void onAdDismissedFullScreenContent() {

											// Cleared before finishing so no later exit path tries
											// to show an ad that was already used.
											interstitialAd = null;

											finish();
											overridePendingTransition(R.anim.slide_in_right,
													R.anim.slide_out_right);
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
						public void onAdFailedToLoad(LoadAdError loadAdError) {

							// A failed load leaves the field null, so exiting skips the dialog and
							// finishes directly.
							interstitialAd = null;

							String error =
									String.format(
											"domain: %s, code: %d, message: %s",
											loadAdError.getDomain(),
											loadAdError.getCode(),
											loadAdError.getMessage());

						}
					});
		} else {
			// Non-trigger visits only move the counter up by one; no ad is requested.
			adPrefs.putInt2(Online_Word_of_the_day.this, "indru_Content_ads_shown_admob", adPrefs.getInt2(Online_Word_of_the_day.this, "indru_Content_ads_shown_admob") + 1);
		}
	}
	/**
	 * Purchasers ("pur_ads" is "yes") leave at once. Others see the exit dialog only when an
	 * interstitial is ready, and otherwise leave at once; every direct exit uses the same slide
	 * animation.
	 */
	public void exitWithAd() {

		PreferenceHelper SA = new PreferenceHelper();

		if (SA.getString(Online_Word_of_the_day.this, "pur_ads").equals("yes")) {

			finish();
			Online_Word_of_the_day.this.overridePendingTransition(
					R.anim.slide_in_right, R.anim.slide_out_right);

		} else {

			if (interstitialAd != null) {

				showExitDialog();

			} else {
				finish();
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_right);
			}
		}

	}
	/**
	 * Does nothing when IxveMexActivity.isOnline is false: no dialog, no request and no view
	 * update. Both callers pass the date as dd/MM/yyyy.
	 */
	public void fetchWordOfDay(String date) {
		System.out.println("########date"+date);
		if (IxveMexActivity.isOnline(Online_Word_of_the_day.this)) {
			// A new non-cancelable spinner is created on each call, so the user cannot interact
			// until the handler dismisses it.
			progressDialog = new ProgressDialog(Online_Word_of_the_day.this);
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Loading please wait...");
			progressDialog.show();
			// Bound to the calling thread's looper, so this must be called from a thread that has
			// one (both callers run on the main thread); requireNonNull throws otherwise.
			Handler feedback_handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                private void updateViews(){
                    System.out.println("onPostExecute");
                    dismissProgress();
                    engWord.setText(engWordText);
                    tamilWord.setText(tamilWordText);
                    engDefi.setText(engDefiText);
                    tamilDefi.setText(tamilDefiText);
                    engSyno.setText(engSynoText);
                    tamilSyno.setText(tamilSynoText);
                    engAnto.setText(engAntoText);
                    tamilAnto.setText(tamilAntoText);
                    engSent.setText(engSentText);
                    tamilSent.setText(tamilSentText);
                    engGram.setText(engGramText);
                    tamilGram.setText(tamilGramText);
                }
				@Override
				public void handleMessage(Message msg) {
					// handleMessage already runs on this handler's looper; runOnUiThread runs the
					// update immediately when that is the UI thread.
					Runnable myRunnable = () -> updateViews();
					runOnUiThread(myRunnable);
				}
			};

			// The HTTP request runs off the main thread because Android rejects network access on
			// it.
			new Thread() {
				@Override
				public void run() {
					try {
						System.out.println("feedback_update_thread starts");
						JsonHttpClient httpClient = new JsonHttpClient();

						JSONObject task = new JSONObject();

						try {
							// The date string goes into the request body under the key "date",
							// exactly as the caller formatted it.
							task.put("date", ""+date);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						String res = httpClient.request("https://api.example/dictionary/getdailyword.php",task);

						System.out.println("response : "+res);

						try {

							// The response must be a JSON array. Each element overwrites the same
							// fields, so with two objects only the second is shown, and an empty
							// array leaves the previous values.
							JSONArray jsonArray = new JSONArray(res);
							System.out.println("Update===1"+res);
							System.out.println("Date_value:"+jsonArray.length());

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);

								// getString throws on a missing key. Fields assigned before that
								// point keep the new values and the rest keep the old ones, so the
								// screen can show a mix of two entries.
								engWordText = jsonObj.getString("engword");
								tamilWordText = jsonObj.getString("tamword");
								engDefiText = jsonObj.getString("engdef");
								tamilDefiText = jsonObj.getString("tamildef");
								engSynoText = jsonObj.getString("engsyn");
								tamilSynoText = jsonObj.getString("tamilsyn");
								engAntoText = jsonObj.getString("engant");
								tamilAntoText = jsonObj.getString("tamilant");
								engSentText = jsonObj.getString("engsentence");
								tamilSentText = jsonObj.getString("tamilsen");
								engGramText = jsonObj.getString("enggra");
								tamilGramText = jsonObj.getString("tamilgra");
							}
						} catch (JSONException e) {
						}
						System.out.println("feedback_update_thread ends");
					} catch (Exception e) {
					}
					try {
						System.out.println("feedback_update_thread ends");
					} catch (Exception e) {
					}

					// Sent whether or not the request and parse succeeded, so the progress dialog
					// is always closed and the views always refreshed.
					feedback_handler.sendEmptyMessage(0);
				}
			}.start();
		}
	}
	/**
	 * The hardware back key and the on-screen back button both go through the ad-aware exit path.
	 */
	@Override
	public void onBackPressed() {
		exitWithAd();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dic_word_of_day);
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		openOrCreateDatabase("myDB", MODE_PRIVATE, null).close();
		// The engine starts asynchronously and reports back to onInit on this activity.
		tts = new TextToSpeech(this, this);
		TextView titleTxt = (TextView) findViewById(R.id.tit);
		shareButton = (TextView) findViewById(R.id.txt_share);
		backButton = (TextView) findViewById(R.id.txt_back);
		PreferenceHelper pre = new PreferenceHelper();
		// The interstitial counter advances only for users without the "pur_ads" purchase flag.
		if (!pre.getString(Online_Word_of_the_day.this, "pur_ads").equals("yes")) {

			loadInterstitialAd();
		}
		LinearLayout adView = findViewById(R.id.add);
		if (pre.getString(Online_Word_of_the_day.this, "pur_ads").equals("yes")) {

			adView.setVisibility(View.GONE);

		} else {

			// Offline non-purchasers get the banner area hidden instead of a load attempt.
			if (!AppUtils.isNetworkAvailable(Online_Word_of_the_day.this)) {

				adView.setVisibility(View.GONE);

			} else {
				loadBannerAd(adView);
			}
		}
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		engWord = (TextView) findViewById(R.id.eng_word);
		tamilWord = (TextView) findViewById(R.id.tamil_word);
		engDefi = (TextView)findViewById(R.id.eng_defi);
		tamilDefi = (TextView)findViewById(R.id.tamil_defi);
		engSyno = (TextView)findViewById(R.id.eng_syno);
		tamilSyno = (TextView)findViewById(R.id.tamil_syno);
		engAnto = (TextView)findViewById(R.id.eng_anto);
		tamilAnto = (TextView)findViewById(R.id.tamil_anto);
		engSent = (TextView)findViewById(R.id.eng_sent);
		tamilSent = (TextView)findViewById(R.id.tamil_sent);
		engGram=(TextView)findViewById(R.id.eng_gram);
		tamilGram=(TextView)findViewById(R.id.tamil_gram);
		speakWord = (TextView)findViewById(R.id.speak_word);
		speakDefi = (TextView)findViewById(R.id.speak_difi);
		speakSyno = (TextView)findViewById(R.id.speak_syno);
		speakAnto = (TextView)findViewById(R.id.speak_anto);
		speakSent = (TextView)findViewById(R.id.speak_sent);
		speakGram = (TextView)findViewById(R.id.speak_gram);
		dateSelection = findViewById(R.id.date_selection);
		String date_n = new SimpleDateFormat("MMM d, yyyy").format(Calendar.getInstance().getTime());
		// Same dd/MM/yyyy shape the picker builds: for example, day 5 of the third month gives
		// "05/03/" followed by the year. This string is the first fetch's request date.
		today = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
		titleTxt.setText("Online Word of The Day \n"+today);
		dateSelection.setText(""+today);
		// The Tamil views use the asset font baamini.ttf; the share path passes their text through
		// TamilTransliterator.convert before sending.
		Typeface tamilFont=Typeface.createFromAsset(getAssets(), "baamini.ttf");
		tamilWord.setTypeface(tamilFont);
		tamilDefi.setTypeface(tamilFont);
		tamilSyno.setTypeface(tamilFont);
		tamilAnto.setTypeface(tamilFont);
		tamilSent.setTypeface(tamilFont);
		tamilGram.setTypeface(tamilFont);
		// These three values only preset the picker to the current day.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		fetchWordOfDay(today);

		datePicker = new DatePickerDialog(Online_Word_of_the_day.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				// Without a connection only a toast appears, and the title, date label and content
				// stay unchanged.
				if (AppUtils.isNetworkAvailable(Online_Word_of_the_day.this)) {
					// DatePicker months are zero-based, and day and month are zero-padded. For
					// example, selectedDay 7 and selectedMonth 0 become "07/01/" followed by the
					// year, which matches the format used for the first fetch.
					selectedMonth++;
					String date = "" + selectedDay;
					if(selectedDay < 10)
						date = "0" + selectedDay;
					String monthStr = "" + selectedMonth;
					if(selectedMonth < 10)
						monthStr = "0" + selectedMonth;
					String month_date_year = date + "/" + monthStr + "/" + selectedYear;
					dateSelection.setText(date + "/" + monthStr + "/" + selectedYear);
					fetchWordOfDay(month_date_year);
					titleTxt.setText("Online Word of The Day \n" + month_date_year);
				} else {
					Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
				}
			}
		}, year, month, day);
		dateSelection.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reapplied on each open so dates after the current moment cannot be chosen.
				datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
				datePicker.show();
			}
		});
		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes any shared progress dialog and timer before the share dialogs open over
				// this screen.
				stopPendingTasks();
				// Html.fromHtml strips any markup from the displayed Tamil text, so only plain
				// text reaches the converter.
				String ta_word = Html.fromHtml(tamilWord.getText().toString()).toString();
				String ta_defi = Html.fromHtml(tamilDefi.getText().toString()).toString();
				String ta_syno = Html.fromHtml(tamilSyno.getText().toString()).toString();
				String ta_anto = Html.fromHtml(tamilAnto.getText().toString()).toString();
				String ta_sen = Html.fromHtml(tamilSent.getText().toString()).toString();
				String ta_gram = Html.fromHtml(tamilGram.getText().toString()).toString();

				// Each Tamil field is passed to TamilTransliterator.convert with first argument 0
				// before it goes into the message; the English fields are sent as displayed.
				String wordTamil = TamilTransliterator.convert(0,ta_word);
				String definitionTamil = TamilTransliterator.convert(0,ta_defi);
				String synonymsTamil = TamilTransliterator.convert(0,ta_syno);
				String antonymsTamil = TamilTransliterator.convert(0,ta_anto);
				String sentenceTamil = TamilTransliterator.convert(0,ta_sen);
				String grammarTamil = TamilTransliterator.convert(0,ta_gram);

				AlertDialog.Builder builder = new AlertDialog.Builder(Online_Word_of_the_day.this);
				builder.setTitle("Select anyone");
				// The positive button shares only the word pair; the neutral button shares every
				// section. Both then open the same app-picker dialog.
				builder.setPositiveButton("WORD OF THE DAY ONLY", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int whichButton) {

						// A fixed Tamil header and the app link come first, then the English word
						// and the converted Tamil word, then a fixed Tamil closing line.
						shareText = "வானவில் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n http://app.example/dictionary\n\n"+
								"Word of The Day : \n\n"+"Word:-\n"+engWord.getText().toString()+"\n"+ wordTamil+"\n\n"+"\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1\u0bc1 \u0ba4\u0bbf\u0ba9\u0bae\u0bcd \u0b92\u0bb0\u0bc1 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0baf\u0bbf\u0ba9\u0bcd \u0bae\u0bc1\u0bb4\u0bc1 \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0bb5\u0bbe\u0ba9\u0bb5\u0bbf\u0bb2\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- http://app.example/dictionary";
						final Dialog dialog = new Dialog(Online_Word_of_the_day.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
						dialog.setContentView(R.layout.gk_share_dialog);
						ListView listView = (ListView)dialog.findViewById(R.id.share_list);
						// Queried fresh on each share. If the query returned null, no adapter is
						// set and an empty dialog is still shown.
						shareApps = getShareApps();
						if (shareApps != null) {
							ShareAppAdapter adapter = new ShareAppAdapter();
							listView.setAdapter(adapter);
							// The message is copied into a final local so the item listener uses
							// the text built for this dialog.
							final String shareMessage = shareText;
							listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
									shareToApp(shareApps.get(position), shareMessage);
									dialog.dismiss();
								}
							});
						}
						dialog.show();
					}
				});
				// Builds word, definition, synonyms, antonyms, sentence and grammar, each as an
				// English line followed by its converted Tamil line.
				builder.setNeutralButton("ALL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int whichButton) {
						shareText = "வானவில் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n http://app.example/dictionary\n\n"+
								"Word of The Day : \n\n"+"Word:-\n"+engWord.getText().toString()+"\n"+ wordTamil+"\n\n"+"Definition:-\n"+
								engDefi.getText().toString()+"\n"+ definitionTamil+ "\n\n"+ "Synonyms:-\n"+engSyno.getText().toString()+"\n"+ synonymsTamil+ "\n\n"+
								"Antonyms:-\n"+engAnto.getText().toString()+"\n"+ antonymsTamil+ "\n\n"+ "Sentence:-\n"+engSent.getText().toString()+ "\n"+sentenceTamil+ "\n\n"
								+ "Grammar:-\n"+engGram.getText().toString()+ "\n"+grammarTamil+ "\n\n" + "\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1\u0bc1 \u0ba4\u0bbf\u0ba9\u0bae\u0bcd \u0b92\u0bb0\u0bc1 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0baf\u0bbf\u0ba9\u0bcd \u0bae\u0bc1\u0bb4\u0bc1 \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0bb5\u0bbe\u0ba9\u0bb5\u0bbf\u0bb2\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- http://app.example/dictionary";
						final Dialog dialog = new Dialog(Online_Word_of_the_day.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
						dialog.setContentView(R.layout.gk_share_dialog);
						ListView listView = (ListView)dialog.findViewById(R.id.share_list);
						shareApps = getShareApps();
						if (shareApps != null) {
							ShareAppAdapter adapter = new ShareAppAdapter();
							listView.setAdapter(adapter);
							final String shareMessage = shareText;
							listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
									shareToApp(shareApps.get(position), shareMessage);
									dialog.dismiss();
								}
							});
						}
						dialog.show();

					}
				});
				// Clicking either button dismisses this chooser and opens the app-picker dialog.
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// Each speak button reads the English text of its section; QUEUE_FLUSH cuts off anything
		// still being spoken.
		speakWord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tts.speak(engWord.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		speakDefi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tts.speak(engDefi.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		speakSyno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tts.speak(engSyno.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		speakAnto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tts.speak(engAnto.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		speakSent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tts.speak(engSent.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
		speakGram.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tts.speak(engGram.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});
	}

	/**
	 * Nothing is configured once the engine is ready, so speech uses the engine's default
	 * language.
	 */
	@Override
	public void onInit(int status) {

	}
	/**
	 * Closes the progress dialog before the window goes away and releases the speech engine.
	 */
	@Override
	protected void onDestroy() {
		dismissProgress();
		tts.shutdown();
		super.onDestroy();
	}
	/**
	 * Cancels pending work whenever the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		stopPendingTasks();

	}

	@Override
	protected void onResume() {
		super.onResume();

		LinearLayout adView = findViewById(R.id.add);

		PreferenceHelper pre = new PreferenceHelper();
	}
}
