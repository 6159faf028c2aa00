/*
 * Fills a vertical list with one promotional card per index of the parallel arrays below,
 * inflating the same card layout each time and setting that index's title, description, logo,
 * banner and a fixed rating. Each card asks appInstalledOrNot whether its package is on the
 * device, and shows either an install button or open and share buttons. Tapping the card or
 * install opens the store page, open starts the installed app, and share sends the description
 * plus a store link through a chooser.
 */
package com.ixvemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class Tamil extends Activity {
	LinearLayout app_view;
	/**
	 * Package names indexed in step with app_logo, ads_back, app_tit and app_desc. The loop runs
	 * to this array's length, so every other array must have at least as many entries or onCreate
	 * throws ArrayIndexOutOfBoundsException.
	 */
	String[] app_pack = { "brinoria.tamilcalender",
			"brinoria.tamil.word.game.solliadi", "brinoria.tnpsc",
			"com.brinoria.tamilsms", "com.brinoria.riddles",
			"com.brinoria.tamilproverbs", "brinoria.thirukkural",
			"brinoria.technicaldictionary" };
	int[] app_logo = { R.drawable.tc_logo, R.drawable.solliadi_logo,
			R.drawable.tnpsc, R.drawable.sms, R.drawable.ridd, R.drawable.prov,
			R.drawable.thr, R.drawable.tech };
	int[] ads_back = { R.drawable.tc_ads, R.drawable.solliadi_moreapps,
			R.drawable.tnpsc_ads, R.drawable.sms_ads, R.drawable.rid_ads,
			R.drawable.pro_ads, R.drawable.thi_ads, R.drawable.tech_ads };

	String app_tit[] = { "Tamil Calendar 2017",
			"சொல்லிஅடி - தமிழோடு விளையாடு!",

			"TNPSC Tamil", "Tamil SMS Text, Images Share", "Tamil Riddles",
			"Tamil Proverbs", "Thirukkural",			
			"Technical Dictionary",
	};

	String app_desc[] = {
			"தினசரி நாட்களுக்கான தகவல்கள், பண்டிகை தினங்கள், விடுமுறை நாட்கள், முக்கிய தினங்கள், இராசிபலன்கள் என இன்னும் பல சிறப்பம்சங்களை கொண்ட இலவச  அப்ளிகேஷேன்",
			"படம் பார்த்து கண்டுபிடி, குறிப்புகள் மூலம் கண்டுபிடி, சொல்லுக்குள் சொல், சொல் விளையாட்டு என தமிழோடு போட்டியிட்டு வார்த்தைகளை வெல்லுங்கள் !",
			"குரூப் தேர்வு மற்றும் இதர போட்டி தேர்வுகளுக்கு தயாராகும் இளைஞர்களுக்கான இலவச அப்ளிகேஷேன்",
			" உறவுகளோடும், உணர்வுகளோடும் இணைந்திடுங்கள், உங்களது அன்பை இந்த Tamil SMS அப்ளிகேஷன் மூலம் பகிர்ந்து கொள்ளுங்கள்.",
			"சிந்தனைக்கு வித்தாகும் விடுகதைகள் பற்றிய இலவச  அப்ளிகேஷேன்",
			"நமது முன்னோர்கள் சுருங்க கூறி விளங்க வைக்கும் விதத்தில் உதிர்த்த வாய் மொழிகளாகிய பழமொழிகள் பற்றிய இலவச அப்ளிகேஷேன்",
			"ஈரடியில் உலகை அடக்கி ஆளும் திருக்குறளை பற்றிய தமிழ் மற்றும் ஆங்கில விளக்கம் கொண்ட இலவச அப்ளிகேஷேன்" ,
			"தொழில்நுட்ப வார்த்தைகளுக்கான அர்த்தங்களை எளிதில் அறிய உதவும் இலவச   அப்ளிகேஷேன்"
			};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nit_apps_viewlay);
		app_view = (LinearLayout) findViewById(R.id.app_view);
		for (int i = 0; i < app_pack.length; i++) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent and attached later by addView, so the card takes default
			// LinearLayout params from app_view.
			final View main = inflater.inflate(R.layout.nit_app_view, null);
			TextView app_title = (TextView) main.findViewById(R.id.app_title);
			ImageView img_logo = (ImageView) main.findViewById(R.id.img_logo);
			ImageView back_img = (ImageView) main.findViewById(R.id.back_img);
			TextView app_dec = (TextView) main.findViewById(R.id.app_dec);
			RatingBar ratingBar = (RatingBar) main
					.findViewById(R.id.ratingBar);
			final Button install = (Button) main.findViewById(R.id.btn_ins);
			final Button open = (Button) main.findViewById(R.id.btn_open);
			final Button shr = (Button) main
					.findViewById(R.id.btn_shr);
			// Installed packages hide the install button, and missing ones hide open and share.
			// Exactly one of the two groups stays visible per card.
			if (appInstalledOrNot(app_pack[i])) {
				install.setVisibility(View.GONE);
			}
			if (!appInstalledOrNot(app_pack[i])) {
				open.setVisibility(View.GONE);
				shr.setVisibility(View.GONE);
			}
			
			// Every card shows the same hard-coded 4.5 of 5, not a value fetched per app.
			ratingBar.setMax(5);
			ratingBar.setRating(4.5f);
			app_title.setText(app_tit[i]);
			app_dec.setText(app_desc[i]);
			img_logo.setImageResource(app_logo[i]);
			back_img.setImageResource(ads_back[i]);
			// The index is stored as an Integer tag and read back in the listeners through
			// toString and parseInt. For example, i = 2 gives tag 2, then "2", then app_pack[2].
			main.setTag(i);
			main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Builds the store details URL from the tagged package name and appends a
					// URL-encoded referrer parameter. The install button below builds the same
					// URL.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+app_pack[Integer.parseInt(main.getTag().toString())]
									 + "&referrer=utm_source%3DBD_MORE")));
					
				}
			});
			install.setTag(i);
			install.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+app_pack[Integer.parseInt(install.getTag().toString())]
									+"&referrer=utm_source%3DBD_MORE")));

				}
			});
			open.setTag(i);
			open.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Asks the package manager for the launcher entry of the tagged package, which
					// is only reachable when the earlier check found it installed.
					Intent launchIntent = getPackageManager()
							.getLaunchIntentForPackage(app_pack[Integer.parseInt(open.getTag().toString())]);
					startActivity(launchIntent);
				}
			});
			shr.setTag(i);
			shr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The description is joined directly to "Click to download:" with no
					// separator, followed by a newline and the same store URL used by the card
					// click.
					String msg=app_dec.getText().toString();
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/*");
					intent.putExtra(android.content.Intent.EXTRA_TEXT,msg+"Click to download:\n"+"http://play.google.com/store/apps/details?id="+
							app_pack[Integer.parseInt(shr.getTag().toString())]+"&referrer=utm_source%3DBD_MORE");
					startActivity(Intent.createChooser(intent, "Share via"));

				}
			});
			app_view.addView(main);
		}

	}

	/**
	 * Returns true when getPackageInfo finds the package and false when it throws
	 * NameNotFoundException. The returned info and its activity list are discarded.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean installed;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

}
