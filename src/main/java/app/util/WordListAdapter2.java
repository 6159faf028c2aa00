/*
 * Shows dictionary entries from three parallel arrays as list rows, and lets the user share one
 * entry's text through an app chosen in a dialog. getView fills each row from the entry at its
 * position and attaches a click handler. That handler builds the message, stores the apps that
 * accept plain-text sends in shareTargets, and lists them through AppListAdapter. Picking an app
 * passes the message to shareText. The click handler, the inner adapter and the item listener all
 * read shareTargets, so it has to be filled before the dialog list is drawn.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;
import com.ixvemex.Sec_;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter2 extends ArrayAdapter<String> {

	private final Activity activity;
	/**
	 * The three arrays are read at the same index in getView, so words and tamilDefinitions must
	 * be at least as long as englishDefinitions, which sets the row count.
	 */
	private final String[] englishDefinitions;
	private final String[] tamilDefinitions;
	private final String[] words;
	/**
	 * Only the exact value "share" shows the share text view; any other value hides it.
	 */
	private final String buttonAction;
	/**
	 * The value "two" numbers each word from 1; position 0 shows "1. " before the converted word.
	 * Any other value shows the raw word in the asset font.
	 */
	private final String layoutMode;
	/**
	 * This list is replaced on every share click, and its order is the order the dialog rows are
	 * drawn and clicked in.
	 */
	List<ResolveInfo> shareTargets;

	public WordListAdapter2(Activity activity, String[] englishDefinitions, String[] words,
			String[] tamilDefinitions, String layoutMode, String buttonAction) {
		// englishDefinitions is passed to ArrayAdapter, so the inherited getCount returns its
		// length.
		super(activity, R.layout.dic_list_adapter_attichudi, englishDefinitions);
		this.activity = activity;
		this.englishDefinitions = englishDefinitions;
		this.words = words;
		this.tamilDefinitions = tamilDefinitions;
		this.layoutMode = layoutMode;
		this.buttonAction = buttonAction;
	}

	private void shareText(ResolveInfo shareTarget, String shareText){
		// For the one package matched by name, the text is put inside a URI with Uri.encode and
		// the intent is limited to that package; the final setAction leaves the action as
		// ACTION_VIEW. Every other target gets ACTION_SEND with EXTRA_TEXT, aimed at the exact
		// activity component from the ResolveInfo, so no system chooser is shown.
		if(shareTarget.activityInfo.packageName.equals("com.whatsapp")){
			// WhatsApp receives the text through its send URI
			Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_SEND);
		    intent.setType("text/*");
		    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
			Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareText) );
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			intent.setPackage("com.whatsapp");
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			ComponentName name=new ComponentName(shareTarget.activityInfo.packageName, shareTarget.activityInfo.name);
			intent.setComponent(name);
			intent.setType("text/*");
			activity.startActivity(intent);
		}
	}

	/**
	 * Asks the PackageManager for every activity that accepts ACTION_SEND with text/plain; flag 0
	 * applies no extra filtering.
	 */
	private List<ResolveInfo> queryShareTargets() {
		List<ResolveInfo> intentList = new ArrayList<>();
		Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		sendIntent.setType("text/plain");
		return activity.getPackageManager().queryIntentActivities(sendIntent, 0);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call; the recycled view argument is not used.
		View rowView = inflater.inflate(R.layout.dic_list_adapter_attichudi, null, true);

		TextView txtEnglishDefi = (TextView) rowView.findViewById(R.id.eng_defi);
		TextView txtTamilDefi   = (TextView) rowView.findViewById(R.id.tamil_defi);
		TextView txtTamilWord   = (TextView) rowView.findViewById(R.id.tamil_word);
		TextView txtSpeakDefi   = (TextView) rowView.findViewById(R.id.speak_difi);
		LinearLayout newAd      = (LinearLayout) rowView.findViewById(R.id.new_ad);

		LinearLayout adsLay = (LinearLayout) rowView.findViewById(R.id.ads_lay);


		if(buttonAction.equals("share")){
			txtSpeakDefi.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE, unlike GONE, keeps the view's space in the row layout.
			txtSpeakDefi.setVisibility(View.INVISIBLE);
		}



		Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/banna.ttf");


		txtEnglishDefi.setText(FontConverter.convert(3, englishDefinitions[position]));


		PreferenceHelper pref = new PreferenceHelper();
		// When the "pur_ads" preference is "yes", only new_ad is hidden; otherwise both ad
		// containers are hidden.
		if(pref.get(activity, "pur_ads").equals("yes")){
			newAd.setVisibility(View.GONE);
		}else {
			adsLay.setVisibility(View.GONE);
			newAd.setVisibility(View.GONE);
		}




		// The value "Novalue" marks an entry without a Tamil definition; GONE removes its space
		// from the row.
		if(tamilDefinitions[position].equals("Novalue")){
			txtTamilDefi.setVisibility(View.GONE);
		}else{
			txtTamilDefi.setVisibility(View.VISIBLE);
			txtTamilDefi.setText(FontConverter.convert(3, tamilDefinitions[position]));
		}




		if(layoutMode.equals("two")){
			txtTamilWord.setText((position+1) +". "+ FontConverter.convert(3, words[position]));
		}else{
			txtTamilWord.setText(words[position]);
			txtTamilWord.setTypeface(typeface);
		}

		txtSpeakDefi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sec_.releaseDialogsAndTimer();
				String shareMsg;
				// The same marker chooses the message template. Entries without a Tamil definition
				// use the proverb form, and the others combine the word with both definitions,
				// inside a fixed header and footer text.
				if(tamilDefinitions[position].equals("Novalue")){
					String sendWhatsappMsg = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
							" https://app-download.example/proverbs"+
					"\n\nபழமொழிகள் :- \n\n"+englishDefinitions[position]+"\n\n"+FontConverter.convert(3, words[position]);

					shareMsg = "\n"+
							sendWhatsappMsg+
							"\n\nஇதுப\u0bc7\u0bbeன்ற பல பழமொழிகள் சுடர் ஆங்கிலம் - தமிழ் அகராதியில் உள்ளது. உடனே, தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:- https://app-download.example/proverbs";

				}else{
					String sendWhatsappMsg = FontConverter.convert(3, words[position])+
							"\n\n"+
							englishDefinitions[position] +
							"\n\n"+
							FontConverter.convert(3, tamilDefinitions[position]);

					shareMsg = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
							" https://app-download.example/aathichudi"+
							"\n\nஆத்திச்சூடி:- \n\n"+
							sendWhatsappMsg+

							"\n\nஇதுப\u0bc7\u0bbeன்ற பல ஆத்திச்சூடிகள் சுடர் ஆங்கிலம் - தமிழ் அகராதியில் உள்ளது. உடனே, தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:- https://app-download.example/aathichudi";
				}

				// A final copy is needed so the anonymous item listener can capture the message.
				final String sendMessage = shareMsg;
				final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
				dialog.setContentView(R.layout.gk_share_dialog);

				ListView shareListview = (ListView) dialog.findViewById(R.id.share_list);

				// Queried again on each click, so the list reflects the apps installed at that
				// moment.
				shareTargets = queryShareTargets();

				if (shareTargets != null) {
					AppListAdapter adapter = new AppListAdapter();
					shareListview.setAdapter(adapter);
					shareListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// This position parameter hides the row's position; it indexes
							// shareTargets, the same list AppListAdapter draws, so the clicked row
							// matches the app shown.
							ResolveInfo resolveInfo = shareTargets.get(position);
							shareText(resolveInfo, sendMessage);
							dialog.dismiss();
						}
					});
				}

				dialog.show();

			}
		});

		return rowView;
	}

	/**
	 * Holds a row's child views in the row's tag, so a recycled row skips findViewById.
	 */
	static class ViewHolder
	{
		ImageView icon;
		TextView appName;
		TextView packageName;
	}

	class AppListAdapter extends BaseAdapter
	{
		/**
		 * Taken once when the adapter is created and used to load each target's icon and label.
		 */
		PackageManager packageManager = activity.getPackageManager();

		public AppListAdapter() {}

		@Override
		public int getCount() {
			// Reads shareTargets directly, so the list must be assigned before setAdapter is
			// called.
			return shareTargets.size();
		}

		@Override
		public Object getItem(int position) {
			return shareTargets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			ViewHolder holder;
			// A null convertView means a new row. It is inflated against the parent with
			// attachToRoot false, so the ListView can add it itself; otherwise the holder is read
			// back from the tag.
			if (convertView==null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.gk_layout_share_app, viewGroup, false);

				holder.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
				holder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
				holder.packageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);
				convertView.setTag(holder);
			} else holder=(ViewHolder)convertView.getTag();

			ResolveInfo resolveInfo = shareTargets.get(position);
			holder.icon.setImageDrawable(resolveInfo.loadIcon(packageManager));
			holder.appName.setText(resolveInfo.loadLabel(packageManager));
			holder.packageName.setText(resolveInfo.activityInfo.packageName);
			return convertView;
		}
	}
}
