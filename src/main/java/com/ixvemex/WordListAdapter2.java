/*
 * Shows vocabulary entries as list rows and lets the user share one entry with another installed
 * app. Each row reads the same index from three parallel arrays (words, meanings, examples) and
 * labels it according to the category string. Tapping a row's share text opens a dialog that
 * queries the activities able to receive plain text, stores them in the shared field shareApps and
 * lists them through the inner ShareAppAdapter. Picking an app builds the share text for that row
 * and hands it to shareWord, which starts the chosen app. The dialog's adapter and click handler
 * both read shareApps, so the query must run before either is used.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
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

import app.util.AppUtils;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Item count comes from the word array passed to the superclass, so every position the list asks
 * for must be valid in all three arrays.
 */
public class WordListAdapter2 extends ArrayAdapter<String> {

    /**
     * Replaced on every share tap and read later by ShareAppAdapter and the dialog's click
     * handler, so both always see the most recent query result.
     */
    List<ResolveInfo> shareApps;
    private final Activity activity;
    private final String[] words;
    private final String[] meanings;
    private final String[] examples;
    private final String category;

    /**
     * The meanings and examples arrays must be at least as long as vocabularyWord, or getView
     * throws ArrayIndexOutOfBoundsException for the later rows. The category must be non-null
     * because getView and the share handler call equals on it.
     */
    public WordListAdapter2(Activity context, final String[] vocabularyWord, final String[] meanings,
                            final String[] examples, final String[] word_id, String category, String db_name) {
        super(context, R.layout.dic_list_adapter, vocabularyWord);

        this.activity = context;
        this.words = vocabularyWord;
        this.meanings = meanings;
        this.examples = examples;
        this.category = category;

        // Makes sure the local database exists; the handle is closed at once.
        activity.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null).close();

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated on every call and the recycled view argument is ignored, so each
        // bind does the full inflate and findViewById work.
        View rowView = inflater.inflate(R.layout.vocabulary_list_data_view, null, true);

        TextView word = (TextView) rowView.findViewById(R.id.word);
        TextView wordId = (TextView) rowView.findViewById(R.id.word_id);
        TextView meaning = (TextView) rowView.findViewById(R.id.meaning);
        TextView example = (TextView) rowView.findViewById(R.id.example);
        TextView share_txt = rowView.findViewById(R.id.share_txt);
        TextView meaning_view_txt = (TextView) rowView
                .findViewById(R.id.meaning_view_txt);

        LinearLayout new_ad = (LinearLayout) rowView.findViewById(R.id.new_ad);
        LinearLayout ads_lay = (LinearLayout) rowView.findViewById(R.id.ads_lay);

        // API 24 and above use the two-argument fromHtml with compact mode, while older versions
        // use the single-argument form. The text shown is the same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            example.setText(Html.fromHtml(examples[position], Html.FROM_HTML_MODE_COMPACT));
            if (category.equals("Contractions")) {
                // Contractions rows get a 1-based counter, so position 0 shows "1) " before the
                // word. Joining it to a String turns the Spanned into plain text, so any HTML
                // styling on these words is lost.
                word.setText((position + 1) + ") " + Html.fromHtml(words[position], Html.FROM_HTML_MODE_COMPACT));
            } else {
                word.setText(Html.fromHtml(words[position], Html.FROM_HTML_MODE_COMPACT));
            }
            meaning.setText(Html.fromHtml(meanings[position], Html.FROM_HTML_MODE_COMPACT));

        } else {
            example.setText(Html.fromHtml(examples[position]));
            if (category.equals("Contractions")) {
                word.setText((position + 1) + ") " + Html.fromHtml(words[position]));
            } else {
                word.setText(Html.fromHtml(words[position]));
            }
            meaning.setText(Html.fromHtml(meanings[position]));
        }

        // Labels use 1-based numbering: position 2 in "Collocation" shows "Collocation 3:".
        // Contractions hide the number label and rename the meaning caption to "Contraction:".
        if (category.equals("Collocation")) {
            wordId.setText("Collocation " + (position + 1) + ":");
        } else if (category.equals("Contractions")) {
            wordId.setVisibility(View.GONE);
            meaning_view_txt.setText("Contraction:");
        } else if (category.equals("Phrasal Verbs")) {
            wordId.setText("Phrasal Verb " + (position + 1) + ":");
        } else {
            wordId.setText("Word " + (position + 1) + ":");
        }

        // If the stored "pur_ads" value equals "yes", only new_ad is hidden. Otherwise ads_lay
        // stays visible only on rows whose position is a multiple of 5 (0, 5, 10 and so on) while
        // the network is available. New_ad ends up hidden in every branch.
        PrefsHelper prefsHelper = new PrefsHelper();
        if (prefsHelper.getString2(activity, "pur_ads").equals("yes")) {
            new_ad.setVisibility(View.GONE);
        } else {
            if (position % 5 == 0) {
                if (AppUtils.isNetworkAvailable(activity)) {
                    new_ad.setVisibility(View.VISIBLE);
                    new_ad.setVisibility(View.GONE);
                } else {
                    ads_lay.setVisibility(View.GONE);
                    new_ad.setVisibility(View.GONE);
                }
            } else {
                ads_lay.setVisibility(View.GONE);
                new_ad.setVisibility(View.GONE);
            }
        }

        // The listener captures this row's position, so the share text is built from the entry
        // shown in this row.
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                ListView list_apps_lv = dialog.findViewById(R.id.share_list);
                // The query runs on each tap, so the list reflects the apps installed at that
                // moment. It is assigned before the adapter is set, so getCount reads the new
                // list.
                shareApps = queryShareTargets();

                // When the query gives null, the dialog still opens, but with an empty list and no
                // item handler.
                if (shareApps != null) {
                    list_apps_lv.setAdapter(new ShareAppAdapter());

                    // Labelled categories place the entry between the same fixed Tamil heading and
                    // link. Only the example goes through fromHtml and toString to drop its
                    // markup; the word and meaning are inserted as stored. Any other category
                    // leaves out the labels and the example.
                    final String shareText;
                    if (category.equals("Collocation")) {
                        shareText = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app"
                                + "\n\nCollocation: \n" + words[position] + "\n\nMeaning: \n" + meanings[position] + "\n\nExample: \n"
                                + Html.fromHtml(examples[position]).toString() + "\n\n சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது." +
                                " இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app" + "\n\n".toString();
                    } else if (category.equals("Feeling Words")) {
                        shareText = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app"
                                + "\n\nWord: \n" + words[position] + "\n\nMeaning: \n" + meanings[position] + "\n\nExample: \n"
                                + Html.fromHtml(examples[position]).toString() + "\n\n சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது." +
                                " இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app" + "\n\n".toString();
                    } else if (category.equals("Phrasal Verbs")) {
                        shareText = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app"
                                + "\n\nPhrasal Verb: \n" + words[position] + "\n\nMeaning: \n" + meanings[position] + "\n\nExample: \n"
                                + Html.fromHtml(examples[position]).toString() + "\n\n சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது." +
                                " இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app" + "\n\n".toString();
                    } else if (category.equals("Contractions")) {
                        shareText = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app"
                                + "\n\nWord: \n" + words[position] + "\n\nContraction: \n" + meanings[position] + "\n\nExample: \n"
                                + Html.fromHtml(examples[position]).toString() + "\n\n சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது." +
                                " இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app" + "\n\n".toString();
                    } else 
                        shareText = "சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app" + "\n\n\n\n" + words[position] + "\n\n" + meanings[position] + "\n\n" +
                                " சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n" +
                                " https://dictionary.example/app" + "\n\n".toString();

                    list_apps_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            shareWord(shareApps.get(position), shareText);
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
     * Two paths lead to startActivity. For the package checked below, the text is carried in a
     * view URI. For any other app, an explicit component from the ResolveInfo receives the text as
     * EXTRA_TEXT. If the target can no longer be resolved, startActivity throws.
     */
    private void shareWord(ResolveInfo shareApp, String shareTxt) {

        if (shareApp.activityInfo.packageName.equals("com.whatsapp")) {
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.setType("text/*");
            waIntent.putExtra(Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
            // Uri.encode percent-escapes newlines, spaces and non-ASCII characters, so the whole
            // share text survives as a single query parameter.
            Uri shareUri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareTxt));
            // This replaces the earlier SEND action, so the intent goes out as a VIEW of the URI,
            // limited to that package.
            waIntent.setAction(Intent.ACTION_VIEW);
            waIntent.setData(shareUri);
            waIntent.setPackage("com.whatsapp");


            activity.startActivity(waIntent);

        } else {

            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.putExtra(Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
            waIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
            // Naming the exact activity sends the intent straight to the row the user tapped, with
            // no system chooser.
            waIntent.setComponent(new ComponentName(shareApp.activityInfo.packageName, shareApp.activityInfo.name));
            waIntent.setType("text/*");
            activity.startActivity(waIntent);
        }
    }

    // Lists the activities that can receive a plain-text share.
    private List<ResolveInfo> queryShareTargets() {
        List<ResolveInfo> shareTargets = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        // The dialog rows and the tap handler both index into the returned list, so its order
        // decides which app each row stands for.
        PackageManager pacman = activity.getPackageManager();
        return pacman.queryIntentActivities(intent, 0);
    }

    /**
     * Reads the outer shareApps on every call and keeps no copy of its own. It must only be
     * attached after that field holds a non-null list.
     */
    class ShareAppAdapter extends BaseAdapter {
        PackageManager packageManager = activity.getPackageManager();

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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder type with icon, appName and packageName fields, declared in
            // Conversation_Show.
            Conversation_Show.ShareViewHolder holder;
            View view = null;
            // On first inflation the holder is saved in the view's tag. Recycled views read it
            // back, so findViewById runs once per row view rather than on every bind.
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

            ResolveInfo info = shareApps.get(position);
            // The icon and label are loaded from the package manager on every bind, using the
            // ResolveInfo at the same index the tap handler uses.
            holder.icon.setImageDrawable(info.loadIcon(packageManager));
            holder.appName.setText(info.loadLabel(packageManager));
            holder.packageName.setText(info.activityInfo.packageName);

            return view;
        }
    }

}
