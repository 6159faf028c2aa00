/*
 * Serves a screen of tool tiles. onCreate binds each tile and sets its click handler. Most
 * handlers start another activity, some with a slide-in animation or after writing a title string
 * to prefs. A second flow handles QR results: onActivityResult picks up a scan result for request
 * code 9001 and passes its text to showQrResult, whose dialog can open, copy or share that text.
 * onResume hides the ad container on each resume once the "pur_ads" preference reads "yes". The
 * prefs field is assigned in onCreate, and every handler that writes a title depends on that
 * having happened.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.shoplist.Shop;
import com.ixvemex.smarttools.Clock_Activity;
import com.ixvemex.smarttools.Compasss_Activity;
import com.ixvemex.smarttools.Dateplus_MainActivity;
import com.ixvemex.smarttools.Fuelcost_Activity;
import com.ixvemex.smarttools.HW_Chart_Activity;
import com.ixvemex.smarttools.Percentage_Activity;
import com.ixvemex.smarttools.age.age_diff;
import com.ixvemex.smarttools.bmi.BMI;
import com.ixvemex.smarttools.cash_tally.Main_cash;
import com.ixvemex.smarttools.flash.FlashlightIntentService;
import com.ixvemex.smarttools.intrest_cal.CompoundInterest;
import com.ixvemex.smarttools.intrest_cal.EMICalulcation;
import com.ixvemex.smarttools.intrest_cal.GstCalulation;
import com.ixvemex.smarttools.intrest_cal.SimpleInterestActivity;
import com.ixvemex.smarttools.notes.Note_Activity;
import com.ixvemex.smarttools.number.NW_Activity;
import com.ixvemex.smarttools.stop_watch.Main_stop;
import com.ixvemex.smarttools.tneb.EBbill_Activity;
import com.ixvemex.smarttools.toss.Toss_Activity;
import com.ixvemex.smarttools.unitconverter.UnitActivity;
import com.example.counter_lib.Counter_MainActivity;

import barcode.BarcodeResult;

import brinoria.budget.cashbook.cashbook_lib.activities.Expense_MainActivity;

import app.prefs.PreferenceHelper;

public class Smart_Tools  extends Activity{

	/**
	 * Builds the scan-result dialog and wires its four buttons to the same text. Touching outside
	 * the dialog does not dismiss it, so only the close button does; open, copy and share leave it
	 * showing. msg is dereferenced by contains, so it must be non-null.
	 */
	public void showQrResult(String msg){
		final Dialog dialog = new Dialog(Smart_Tools.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(R.layout.qr_result);
		dialog.setCanceledOnTouchOutside(false);
		TextView open = (TextView) dialog.findViewById(R.id.open);
		TextView copy= (TextView) dialog.findViewById(R.id.copy);
		TextView share= (TextView) dialog.findViewById(R.id.share);
		TextView textview = (TextView) dialog.findViewById(R.id.qr_txt);
		textview.setText(msg);
		TextView close= (TextView) dialog.findViewById(R.id.close);

		if(msg.contains("http://") || msg.contains("https://") || msg.contains("www.")){
			open.setVisibility(View.VISIBLE);
		}else{
			open.setVisibility(View.INVISIBLE);
		}
		// Each lambda captures msg, and close also captures dialog, so every button acts on the
		// text this dialog was built with.
		open.setOnClickListener((v) -> this.openLink(msg, v));
		copy.setOnClickListener((v) -> this.copyToClipboard(msg, v));
		close.setOnClickListener((v) -> dismissDialog(dialog, v));
		share.setOnClickListener((v) -> this.shareText(msg, v));
		dialog.show();

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("###########Barcode"+requestCode);
		// Only request code 9001 with result code 0 and non-null data reaches the dialog. A 9001
		// result with any other result code, or with null data, ends here silently and is not
		// passed on to super.
		if (requestCode == 9001) {
			if (resultCode == 0) {
				if (data != null) {
					// The barcode text is read from the parcelable extra under the key "Barcode"
					// and shown through its value field.
					BarcodeResult barcode = data.getParcelableExtra("Barcode");
					Log.d("QR Code", "Barcode read: " + barcode.value);	
					showQrResult(barcode.value);

				}
			}
		} else {
			// Request codes other than 9001 fall through to the default Activity handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onBackPressed() {
		// finish comes first, and overridePendingTransition after it sets the slide-right exit
		// animation for that finish. super.onBackPressed then runs on an activity that is already
		// finishing.
		finish();
		 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		super.onBackPressed();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The fullscreen flag is set before setContentView, so the layout is inflated into the
		// fullscreen window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		setContentView(R.layout.smart_tools);


		// Must be assigned before any tap is handled, because the percentage and age handlers call
		// prefs.putString2 and would hit a null field otherwise.
		prefs = new PrefsHelper();
		

		LinearLayout ageCalculator   = (LinearLayout)findViewById(R.id.line_age_cal);
		LinearLayout ageDifference   = (LinearLayout)findViewById(R.id.line_age_diff);
		LinearLayout bmiCalculator = (LinearLayout)findViewById(R.id.line_bmi_calculate);
		LinearLayout cashTally  = (LinearLayout)findViewById(R.id.line_rokkam);
		LinearLayout stopWatch  = (LinearLayout)findViewById(R.id.line_stop_watch);
		LinearLayout compass   = (LinearLayout)findViewById(R.id.line_compass);
		LinearLayout notes = (LinearLayout)findViewById(R.id.line_notes);

		LinearLayout unit_converter = (LinearLayout)findViewById(R.id.line_unit_converter);
		LinearLayout ten_shope = (LinearLayout)findViewById(R.id.line_shope);
		LinearLayout eleven_ifsc = (LinearLayout)findViewById(R.id.line_ifsc);
		LinearLayout twelve_road_rules = (LinearLayout)findViewById(R.id.line_road_rules);

		LinearLayout si = (LinearLayout)findViewById(R.id.line_simple);
		LinearLayout ci = (LinearLayout)findViewById(R.id.line_compund);
		LinearLayout emi = (LinearLayout)findViewById(R.id.line_emi);
		LinearLayout gst = (LinearLayout)findViewById(R.id.line_gst);

		LinearLayout torch = (LinearLayout)findViewById(R.id.line_torch);
		LinearLayout road_tracker = (LinearLayout)findViewById(R.id.line_road_tracker);
		LinearLayout world_clock = (LinearLayout)findViewById(R.id.line_world_clock);
		LinearLayout number_to_word = (LinearLayout)findViewById(R.id.line_number_word);
		LinearLayout coin_toss = (LinearLayout)findViewById(R.id.line_coin_toss);
		LinearLayout eb_bill = (LinearLayout)findViewById(R.id.line_eb_bill);
		LinearLayout qr_code = (LinearLayout)findViewById(R.id.qr_code);
		LinearLayout h_w_c = (LinearLayout)findViewById(R.id.height_weight_chart);
		LinearLayout f_cost = (LinearLayout)findViewById(R.id.millage_cal);

		LinearLayout date_plus = (LinearLayout)findViewById(R.id.Calender_date);
		LinearLayout counter = (LinearLayout)findViewById(R.id.counter_lay);
		
		LinearLayout internet_speed = (LinearLayout)findViewById(R.id.internet_speed);
		
		TextView back = (TextView) findViewById(R.id.txt_back);
		TextView bmi = (TextView) findViewById(R.id.bmi);
		TextView rokkam = (TextView) findViewById(R.id.rokkam);
		TextView age_cal = (TextView) findViewById(R.id.age_cal);
		TextView age_dif = (TextView) findViewById(R.id.age_dif);


		TextView shop = (TextView) findViewById(R.id.shop);
		TextView ifsc = (TextView) findViewById(R.id.ifsc);
		
		LinearLayout persentage_cal=(LinearLayout)findViewById(R.id.persentage_cal);
			
		LinearLayout cash_book = (LinearLayout)findViewById(R.id.cash_book);


		// These texts are set in code and replace whatever the layout gave these views. The "\n"
		// puts each label on two lines inside its tile.
		ifsc.setText("\nIFSC");
		shop.setText("மளிகை\nபட்டியல்");
		bmi.setText("BMI\nகணக்கிட");
		rokkam.setText("ரொக்க எண்ணிக்கை");
		age_cal.setText("வயதை\nகணக்கிட");
		age_dif.setText("வயது\nவித்தியாசம்");

		// Cash book is the only tile that passes its title as an intent extra ("toolbarTitle")
		// instead of writing it to prefs.
		cash_book.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent =new Intent(Smart_Tools.this, Expense_MainActivity.class);
				intent.putExtra("toolbarTitle","Cash Book");
				startActivity(intent);
			}
		});
		persentage_cal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The screen title is stored under the "fess_title" key before the activity is
				// started.
				prefs.putString2(Smart_Tools.this,"fess_title","Percentage Calculator");
				Intent intent= new Intent(Smart_Tools.this,Percentage_Activity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		h_w_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent  =new Intent(Smart_Tools.this, HW_Chart_Activity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		// The remaining tiles delegate to private methods below, each taking the clicked view to
		// fit the listener signature. The qr_code tile is bound to doNothing, so tapping it starts
		// nothing.
		f_cost.setOnClickListener((v) -> this.openFuelCost(v));
		date_plus.setOnClickListener((v) -> this.openDatePlus(v));
		back.setOnClickListener((v) -> this.closeActivity(v));
		number_to_word.setOnClickListener((v) -> this.openNumberToWords(v));
		coin_toss.setOnClickListener((v) -> this.openCoinToss(v));
		eb_bill.setOnClickListener((v) -> this.openEbBill(v));
		road_tracker.setOnClickListener((v) -> this.openRoadTracker(v));
		world_clock.setOnClickListener((v) -> this.openWorldClock(v));
		qr_code.setOnClickListener((v) -> doNothing(v));
		torch.setOnClickListener((v) -> this.toggleFlashlight(v));
		ten_shope.setOnClickListener((v) -> this.openShop(v));
		eleven_ifsc.setOnClickListener((v) -> this.openIfscOnline(v));
		twelve_road_rules.setOnClickListener((v) -> this.openRoadRulesOnline(v));
		ageCalculator.setOnClickListener((v) -> this.openAgeCalculator(v));
		ageDifference.setOnClickListener((v) -> this.openAgeDifference(v));
		bmiCalculator.setOnClickListener((v) -> this.openBmi(v));
		cashTally.setOnClickListener((v) -> this.openCashTally(v));
		stopWatch.setOnClickListener((v) -> this.openStopWatch(v));
		compass.setOnClickListener((v) -> this.openCompass(v));
		notes.setOnClickListener(	( v) -> this.openNotes(v));
		unit_converter.setOnClickListener((v) -> this.openUnitConverter(v));
		si.setOnClickListener((v) -> this.openSimpleInterest(v));
		ci.setOnClickListener((v) -> this.openCompoundInterest(v));
		emi.setOnClickListener((v) -> this.openEmiCalculator(v));
		gst.setOnClickListener((v) -> this.openGstCalculator(v));
		counter.setOnClickListener((v) -> this.openCounter(v));
	}

	@Override
	protected void onResume() {
		// The ad container is looked up again on every resume. It is only ever set to GONE here
		// and never back to VISIBLE, so once hidden it stays hidden while this activity instance
		// lives. getString2's result is dereferenced directly.
		LinearLayout ll_add = (LinearLayout) findViewById(R.id.add);
		String ad_type=new PreferenceHelper().getString2(Smart_Tools.this,"pur_ads");
		if(ad_type.equals("yes"))
		{
			ll_add.setVisibility(View.GONE);
		}
		super.onResume();
	}


	/**
	 * Replaces the system's primary clip with the text as a plain-text clip labelled "text label",
	 * then confirms with a toast.
	 */
	private void copyToClipboard(String txt, View view){
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text label", txt);
		clipboard.setPrimaryClip(clip);
		AppUtils.showToast(Smart_Tools.this,"Copied..");
		
	}

	/**
	 * Static because it uses only the dialog passed in; the view parameter exists only to match
	 * the click-listener lambda.
	 */
	private static void dismissDialog(Dialog dialog, View view){
		dialog.dismiss();
		
	}

	/**
	 * Wrapping the intent in createChooser makes the app picker appear on every share rather than
	 * going straight to a remembered default app.
	 */
	private void shareText(String txt, View view){
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, txt);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		
	}

	// Postal tracking on click.
	private void openPostalTracking(View view){
		// Connectivity is checked first. Without a network, a long toast is shown and no link is
		// opened.
		if(AppUtils.isNetworkAvailable(this)){
			AppUtils.openLink(Smart_Tools.this, "https://www.indiapost.gov.in/_layouts/15/dop.portal.tracking/trackconsignment.aspx");
		}else{
			Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
		}
		
	}

	// PNR status on click.
	private void openPnrStatus(View view){
		if(AppUtils.isNetworkAvailable(this)){
			AppUtils.openLink(Smart_Tools.this, "http://www.indianrail.gov.in/enquiry/PNR/PnrEnquiry.html?locale=en");
		}else{
			Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Follows the same check-then-open pattern as the postal and PNR handlers, opened from the
	 * tracker dialog.
	 */
	private void openCourierTracking(View view){
		if(AppUtils.isNetworkAvailable(this)){
			AppUtils.openLink(Smart_Tools.this, "http://www.professionalcourier.in/");
		}else{
			Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The plain launchers below start an activity with no extras; some also apply the slide-left
	 * enter animation and others use the default transition.
	 */
	private void openFuelCost(View view){
		Intent intent= new Intent(Smart_Tools.this,Fuelcost_Activity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	private void openDatePlus(View view){
		Intent intent= new Intent(Smart_Tools.this,Dateplus_MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

	}
	private void openShop(View view){
		startActivity(new Intent(Smart_Tools.this, Shop.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}
	private void openIfscOnline(View view){
		// The IFSC and road-rules handlers check connectivity with IxveMexActivity.isOnline and
		// hand the address to Online_Activity through the "tit" and "link" extras, instead of
		// calling AppUtils.openLink as the tracker handlers do.
		if(IxveMexActivity.isOnline(Smart_Tools.this)){
			Intent intent = new Intent(Smart_Tools.this, Online_Activity.class);
			intent.putExtra("tit", "IFSC");
			intent.putExtra("link", "https://tools.example/ifsc/index.php?from=BD");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else{
			Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
		}
	}

	private void openRoadRulesOnline(View view){
		if(IxveMexActivity.isOnline(Smart_Tools.this)){
			Intent intent = new Intent(Smart_Tools.this, Online_Activity.class);
			intent.putExtra("tit", "சாலை விதிகள்");
			intent.putExtra("link", "https://tools.example/road_rules/index.php");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}else{
			Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The age calculator and age difference tiles both start age_diff. They differ only in the
	 * "fess_title" value stored here, which is written after startActivity is called.
	 */
	private void openAgeCalculator(View view){
		Intent intent= new Intent(Smart_Tools.this,age_diff.class);
		startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		prefs.putString2(Smart_Tools.this,"fess_title","வயதை கணக்கிட");
	}
	//age_difference
	private void openAgeDifference(View view){
        // Unlike openAgeCalculator, this handler does not override the transition, so the default
        // animation plays.
        Intent intent= new Intent(Smart_Tools.this,age_diff.class);
        startActivity(intent);
		prefs.putString2(Smart_Tools.this,"fess_title","வயது வித்தியாசம்");

	}

	private void openBmi(View view){
		startActivity(new Intent(Smart_Tools.this, BMI.class));
	}
	private void openCashTally(View view){
		startActivity(new Intent(Smart_Tools.this, Main_cash.class));
	}
	private void openStopWatch(View view){
		startActivity(new Intent(Smart_Tools.this, Main_stop.class));
	}
	private void openCompass(View view){
		startActivity(new Intent(Smart_Tools.this, Compasss_Activity.class));
	}

	private void openNotes(View view){
		startActivity(new Intent(Smart_Tools.this, Note_Activity.class));
	}
	/**
	 * Finishes without the slide-right animation that onBackPressed applies.
	 */
	private void closeActivity(View view){
		finish();
	}
	private void openUnitConverter(View view){
		startActivity(new Intent(Smart_Tools.this, UnitActivity.class));
	}

	private void openSimpleInterest(View view){
		startActivity(new Intent(Smart_Tools.this, SimpleInterestActivity.class));
	}

	private void openCompoundInterest(View view){
		startActivity(new Intent(Smart_Tools.this, CompoundInterest.class));
	}

	private void openEmiCalculator(View view){
		startActivity(new Intent(Smart_Tools.this, EMICalulcation.class));
	}

	private void openGstCalculator(View view){
		startActivity(new Intent(Smart_Tools.this, GstCalulation.class));
	}

	private void openCounter(View view){
		startActivity(new Intent(Smart_Tools.this, Counter_MainActivity.class));
	}

	private void openNumberToWords(View view){
		startActivity(new Intent(Smart_Tools.this, NW_Activity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	private void openCoinToss(View view){
		startActivity(new Intent(Smart_Tools.this, Toss_Activity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	private void openEbBill(View view){
		startActivity(new Intent(Smart_Tools.this, EBbill_Activity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	private void openRoadTracker(View view){
		showTracker();
	}

	private void openWorldClock(View view){
		startActivity(new Intent(Smart_Tools.this, Clock_Activity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	// Flashlight toggle.
	private void toggleFlashlight(View view){
		// Which action is sent depends on the static isFlashlightOn flag on the service class. If
		// it is true, TURN_OFF is sent, otherwise TURN_ON. This code only reads the flag, so the
		// toggle follows whatever the service last stored there.
		Intent intent = new Intent(getApplicationContext(),FlashlightIntentService.class);
		if(FlashlightIntentService.isFlashlightOn){
			intent.setAction("flashlight_app.TURN_OFF");
			this.startService(intent);
		}else{
			intent.setAction("flashlight_app.TURN_ON");
			this.startService(intent);
		}
	}

	private void openLink(String url, View view){
		Matcher matcher = Patterns.WEB_URL.matcher(url);
		String link = matcher.find() ? matcher.group() : url.trim();
		if(!link.contains("://")){
			link = "http://" + link;
		}
		try {
			// If no installed app can handle the VIEW intent, the exception is caught and a toast
			// is shown instead of crashing.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "Unable to open link", Toast.LENGTH_LONG).show();
		}
	}
	
	// Road tracker dialog.
	public void showTracker(){
		// The tracker dialog keeps the default outside-touch dismissal. Tapping an option opens
		// its link but leaves the dialog showing behind it.
		final Dialog dialog = new Dialog(Smart_Tools.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
		dialog.setContentView(R.layout.tracker_lay);
		LinearLayout postal=(LinearLayout)dialog.findViewById(R.id.line_postal);
		LinearLayout pnr=(LinearLayout)dialog.findViewById(R.id.line_pnr);
		LinearLayout cour=(LinearLayout)dialog.findViewById(R.id.line_corier);
		
		postal.setOnClickListener((v) -> this.openPostalTracking(v));
		pnr.setOnClickListener((v) -> this.openPnrStatus(v));
		cour.setOnClickListener((v) -> this.openCourierTracking(v));
		
		dialog.show();
	}

	/**
	 * Package-private and null until onCreate assigns it; the title-writing handlers rely on it
	 * being set.
	 */
	PrefsHelper prefs;
	/**
	 * Empty click handler, bound to the qr_code tile.
	 */
	private static void doNothing(View view){}
}
