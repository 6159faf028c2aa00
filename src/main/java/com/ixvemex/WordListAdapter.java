/*
 * Fills a list where each row shows one dictionary entry, drawn from five parallel arrays by row
 * position, and lets the user share that entry. getView builds each row, hides advertising
 * containers depending on a stored preference, and relabels the row for the category given at
 * construction. Tapping the share view composes a text for the entry and asks the package manager
 * which activities accept plain-text ACTION_SEND. It lists them in a dialog through the inner
 * ShareAppAdapter, and the chosen one is launched by shareWord. The shareTargets and shareText
 * fields are shared by the click handler, the dialog adapter and the item listener, and are
 * refreshed on every share tap.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PreferenceHelper;
import app.util.FontConverter;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends ArrayAdapter<String> {
	/**
	 * All five arrays are read at the same row index, so each must be at least as long as words,
	 * which sets the row count; a shorter array throws ArrayIndexOutOfBoundsException when that
	 * row is drawn or shared.
	 */
	private final String[] words;
    private final String[] englishMeanings;
    private final String[] tamilMeanings;
    private final String[] englishSentences;
    private final String[] tamilSentences;
    private final Activity activity;
    private final String category;
    /**
     * Set on each share tap before ShareAppAdapter is attached, then read by that adapter for its
     * count and rows and by the dialog's item listener by index, so the listed apps and the
     * clicked index refer to the same list.
     */
    List<ResolveInfo> shareTargets;
    String shareText;

    public WordListAdapter(Activity activity, String[] words,
                           String[] englishMeanings, String[] tamilMeanings,
                           String[] englishSentences, String[] tamilSentences,
                           String category)
    {
        // Passing words to ArrayAdapter makes getCount return words.length, which bounds every
        // position given to getView.
        super(activity, R.layout.dic_defination_one, words);

        this.activity = activity;
        this.words = words;
        this.englishMeanings = englishMeanings;
        this.tamilMeanings = tamilMeanings;
        this.englishSentences = englishSentences;
        this.tamilSentences = tamilSentences;
        this.category = category;
    }

    /**
     * Launches the chosen app with the given text, using a WhatsApp-specific URI for that package
     * and an explicit-component ACTION_SEND for any other.
     */
    private void shareWord(ResolveInfo resolveInfo, String shareText) {
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "மாதிரி ஆங்கிலம் - தமிழ் அகராதி");

            // Uri.encode percent-escapes the text so spaces and newlines survive inside the query,
            // e.g. "a b" becomes "a%20b".
            Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareText));
            // This overrides the ACTION_SEND set above, so WhatsApp receives a VIEW of the send
            // URI; setData also clears the type set earlier.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage("com.whatsapp");

            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "மாதிரி ஆங்கிலம் - தமிழ் அகராதி");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Naming the package and activity from the ResolveInfo targets exactly the row the
            // user picked, bypassing the system chooser.
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setType("text/*");
            activity.startActivity(intent);
        }

    }

    /**
     * Resolution matches only on action and MIME type, so the sample EXTRA_TEXT does not change
     * which activities come back; flags 0 applies no extra filtering.
     */
    private List<ResolveInfo> queryShareTargets() {
        List<ResolveInfo> resInfos = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        shareIntent.setType("text/plain");

        PackageManager packageManager = activity.getPackageManager();
        return packageManager.queryIntentActivities(shareIntent, 0);
    }
    

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        // Always inflate a fresh item layout (convert views are not reused)
        View listViewItem = activity.getLayoutInflater().inflate(R.layout.dic_defination_one, null, true);

        // Initialize the views in dic_defination
        TextView numberText = (TextView) listViewItem.findViewById(R.id.ididid);
        TextView one = (TextView) listViewItem.findViewById(R.id.one);
        TextView two = (TextView) listViewItem.findViewById(R.id.two);
        TextView three = (TextView) listViewItem.findViewById(R.id.three);
        TextView wordText = (TextView) listViewItem.findViewById(R.id.eng_defi);
        TextView englishSentenceText = (TextView) listViewItem.findViewById(R.id.eng_sentence);
        TextView tamilSentenceText = (TextView) listViewItem.findViewById(R.id.tamil_sentence);
        TextView englishMeaningText = (TextView) listViewItem.findViewById(R.id.eng_meaning);
        TextView tamilMeaningText = (TextView) listViewItem.findViewById(R.id.tamil_meaning);
        TextView btnShare = (TextView)listViewItem.findViewById(R.id.speak_difi);
        RelativeLayout lin7Layout = (RelativeLayout) listViewItem.findViewById(R.id.lin7);
        RelativeLayout lin8 = (RelativeLayout) listViewItem.findViewById(R.id.lilili);
        LinearLayout lin7 = (LinearLayout) listViewItem.findViewById(R.id.new_ad);
        LinearLayout linear = (LinearLayout) listViewItem.findViewById(R.id.ads_lay);

        // Set the text on all the views
        wordText.setText(words[position]);
        englishMeaningText.setText(englishMeanings[position]);
        tamilMeaningText.setText(tamilMeanings[position]);
        englishSentenceText.setText(englishSentences[position]);
        tamilSentenceText.setText(tamilSentences[position]);

        // The "pur_ads" preference decides the ad areas: "yes" hides only new_ad, any other value
        // hides both new_ad and ads_lay.
        PreferenceHelper adsConfig = new PreferenceHelper();
        String check1 = adsConfig.getString(activity, "pur_ads");
        if (check1.equals("yes")) {
            lin7.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.GONE);
            lin7.setVisibility(View.GONE);
        }

        // The row label is the category prefix plus position + 1, so the first row (position 0)
        // shows number 1.
        if(category.equals("திருக்குறள்"))
        {
            numberText.setText("குறள் : " + (position + 1));
            one.setText("விளக்கம் :-");
            two.setText("ஆங்கில விளக்கம் :- ");
            three.setText("ஆங்கில வடிவில் :-");
            // For this category the two extra rows are hidden and the word and first-meaning
            // fields swap sources, each passed through FontConverter mode 3, and the word is shown
            // at size 15.
            lin7Layout.setVisibility(View.GONE);
            lin8.setVisibility(View.GONE);
            englishMeaningText.setText(FontConverter.convert(3, words[position]));
            wordText.setText(FontConverter.convert(3, englishMeanings[position]));
            wordText.setTextSize(15);
        }
        else if(category.equals("idioms"))
        {
            numberText.setText("Idioms : " + (position + 1));
        }
        else
        {
            numberText.setText("Phrases : " + (position + 1));
        }

        // The click rebuilds the share text and the target list every time, so each dialog
        // reflects the tapped row and the apps installed at that moment.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Thired_.dismissProgress();
                // The composed text follows the same category split as the row layout, and the
                // idioms and phrases texts include all five fields for the row.
                if(category.equals("திருக்குறள்"))
                {
                      shareText = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://dictionary.example/app" +
                                "\n\nதிருக்குறள்:- " + "\n\n"+ FontConverter.convert(3, englishMeanings[position]) + "\n\nவிளக்கம் :-" + "\n\n "
                                + FontConverter.convert(3, words[position]) + "\n\nஆங்கில விளக்கம்  :-" +
                                "\n\n "+tamilMeanings[position]+ "\n\nஆங்கில வடிவில் :-" + "\n\n "
                                +englishSentences[position]+"\n\nஇதுபோன்ற பல திருக்குறள்கள்  " +
                                "மாதிரி ஆங்கிலம் - தமிழ் அகராதியில் உள்ளது. உடனே, தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:- " +
                                "\n https://dictionary.example/app";
                }
                else if(category.equals("idioms"))
                {
                     shareText = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. செயலியை தரவிறக்கம்" +
                                " செய்ய https://dictionary.example/app" +
                                "\n\nIdioms:- " + "\n"+ words[position] + "\n\nEnglish Meaning :-" + "\n "
                                + englishMeanings[position] + "\n\nTamil Meaning :-" +
                                "\n "+tamilMeanings[position]+ "\n\nEnglish Sentence :-" + "\n "
                                +englishSentences[position]+"\n\nTamil Sentence :-" + "\n "
                                +tamilSentences[position]+"\n\nஇதுபோன்ற பல Idioms மாதிரி ஆங்கிலம்" +
                                " - தமிழ் அகராதியில் உள்ளது. உடனே, தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை" +
                                " கிளிக் செய்யுங்கள்:- " +
                                "\n https://dictionary.example/app";
                }
                else
                {
                    shareText = "மாதிரி ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://dictionary.example/app" +
                                "\n\nPhrases:- " + "\n"+ words[position] + "\n\nEnglish Meaning :-" + "\n"
                                + englishMeanings[position] + "\n\nTamil Meaning :-" +
                                "\n"+tamilMeanings[position]+ "\n\nEnglish Sentence :-" + "\n"
                                +englishSentences[position]+"\n\nTamil Sentence :-" + "\n"
                                +tamilSentences[position]+"\n\nஇதுபோன்ற பல Phrases மாதிரி ஆங்கிலம் -" +
                                " தமிழ் அகராதியில் உள்ளது. உடனே, தரவிறக்கம் செய்ய கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்:- " +
                                "\n https://dictionary.example/app";
                }
                // A new dialog is built per tap; it closes after an app is chosen, or when the
                // user dismisses it.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);

                ListView listView = (ListView)dialog.findViewById(R.id.share_list);
                // Querying here, before setting the adapter, ensures ShareAppAdapter reads the
                // current list rather than one from an earlier tap.
                shareTargets=queryShareTargets();
                if (shareTargets != null) {
                    listView.setAdapter(new ShareAppAdapter());
                    // The text is copied into a final local so the item listener shares what this
                    // tap composed, even if a later tap overwrites the shareText field.
                    final String text = shareText;
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Here position is the clicked row in the dialog list, shadowing the
                            // entry position, and it indexes the same shareTargets list the
                            // adapter displayed.
                            shareWord(shareTargets.get(position), text);
                            dialog.dismiss();
                        }
                    });

                }
                dialog.show();
            }
        });
        return listViewItem;
    }
    /**
     * Shows one row per share target with its icon, label and package name, reading the outer
     * shareTargets field and activity, so it must be created after shareTargets is set.
     */
    class ShareAppAdapter extends BaseAdapter {
        /**
         * Taken from the outer activity when the adapter is constructed, and used to load each
         * target's icon and label.
         */
        PackageManager packageManager = activity.getPackageManager();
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
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Conversation_Show.ShareViewHolder holder;
            View view;
            // Uses the view-holder pattern: a new row is inflated with its child views cached in
            // the tag, while a recycled row reuses that holder and skips the findViewById lookups.
            if (convertView == null) {
                holder = new Conversation_Show.ShareViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.gk_layout_share_app, parent, false);
                holder.icon = (ImageView) view.findViewById(R.id.iv_logo);
                holder.appName = (TextView) view.findViewById(R.id.tv_app_name);
                holder.packageName = (TextView) view.findViewById(R.id.tv_app_package_name);
                view.setTag(holder);
            } else {
                holder = (Conversation_Show.ShareViewHolder) convertView.getTag();
                view = convertView;
            }
            // Icon, label and package name are rebound on every call because a recycled row may
            // still show a different target.
            ResolveInfo resolveInfo = shareTargets.get(position);
            holder.icon.setImageDrawable(resolveInfo.loadIcon(packageManager));
            holder.appName.setText(resolveInfo.loadLabel(packageManager));
            holder.packageName.setText(resolveInfo.activityInfo.packageName);
            return view;
        }
    }

}
