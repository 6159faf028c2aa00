/*
 * Builds the list rows for a category screen (proverbs, riddles, quotes or any other name) from
 * two parallel string arrays, and lets the user share one entry through a chosen app. getView
 * picks a layout by category, fills it with HTML-decoded text, sets the ad area's visibility and
 * wires a share button. Tapping share opens a dialog whose ListView is backed by ShareAppAdapter.
 * Both the dialog and the adapter read the shareApps field, which each tap refills before the
 * adapter is attached. Picking an app row hands that app's ResolveInfo and the composed text to
 * shareToApp.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends ArrayAdapter<String> {

    /**
     * Must be an Activity because getView needs its getLayoutInflater and dialogs need a window
     * context.
     */
    private final Activity context;
    private final String[] texts;
    /**
     * Parallel to texts: meanings[i] is the second line for texts[i], so both arrays need at least
     * as many entries as the adapter has rows.
     */
    private final String[] meanings;
    /**
     * Matched by exact, case-sensitive string against "Proverbs", "Riddles" and "Quotes" to choose
     * layout, subtitle prefix and share wording.
     */
    private final String category;

    public CategoryListAdapter(Activity context, String[] texts, String[] meanings, String small_title, String cat_name, String desc,String[] ids) {

        super(context, R.layout.dic_list_adapter,texts);

        this.context = context;
        this.texts = texts;
        this.meanings = meanings;
        this.category = cat_name;

        // Opens the private database named myDB, which creates it if absent, and closes it at
        // once, so later code can count on the file existing.
        context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null).close();
    }

    private void shareToApp(ResolveInfo resolveInfo, String shareText) {
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
            Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(shareText));
            // Replaces the SEND action set above, so the intent goes out as VIEW.
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(uri);
            sendIntent.setPackage("com.whatsapp");
            context.startActivity(sendIntent);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "சுடர் ஆங்கிலம் - தமிழ் அகராதி");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sendIntent.setComponent(
                    new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            sendIntent.setType("text/*");
            context.startActivity(sendIntent);
        }
    }

    /**
     * Refilled on every share tap and read later by ShareAppAdapter and the item click listener,
     * so all three see the same order.
     */
    List<ResolveInfo> shareApps;

    /**
     * Asks the PackageManager for every activity that accepts a text/plain SEND; the sample text
     * only shapes the query.
     */
    private List<ResolveInfo> queryShareTargets() {
        List<ResolveInfo> informationList = new ArrayList<>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        return context.getPackageManager().queryIntentActivities(sendIntent, 0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row instead of reusing the view argument; this riddles layout
        // is kept only for categories other than the three named below.
        View rowView = inflater.inflate(R.layout.dic_list_adapter_riddles, null, true);

        System.out.println("#############cat_name"+category);

        if(category.equals("Proverbs"))
        {
            rowView = inflater.inflate(R.layout.dic_list_adapter_proverb, null, true);
        }
        else if(category.equals("Riddles"))
        {
            rowView = inflater.inflate(R.layout.dic_list_adapter_riddlesview, null, true);
        }
        else if(category.equals("Quotes")){
            rowView = inflater.inflate(R.layout.dic_list_adapter_quotes, null, true);
        }

        TextView title = (TextView) rowView.findViewById(R.id.eng_word);
        TextView subtitle = (TextView) rowView.findViewById(R.id.tamil_word);
        TextView share = (TextView) rowView.findViewById(R.id.share_txt);
        // newad and ads_lay are assumed to exist in every one of the four layouts; a missing id
        // would cause a NullPointerException below.
        LinearLayout newad = (LinearLayout) rowView.findViewById(R.id.new_ad);
        LinearLayout ads_lay = (LinearLayout) rowView.findViewById(R.id.ads_lay);

        // A "Novalue" entry hides the title and leaves subtitle with its layout text.
        if (texts[position].equals("Novalue")) {
            title.setVisibility(View.GONE);
        }
        else {
            // Rows are shown 1-based: position 0 is labeled "1) ".
            int rowNumber = position + 1;
            title.setVisibility(View.VISIBLE);

            // FROM_HTML_MODE_COMPACT exists from API 24; older devices use the one-argument
            // fromHtml.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                // Concatenating with a String turns the Spanned into plain text, so the HTML tags
                // are stripped and no styling survives.
                title.setText(rowNumber+") "+Html.fromHtml(texts[position],Html.FROM_HTML_MODE_COMPACT));

                if(category.equals("Quotes"))
                {
                    subtitle.setText("-"+Html.fromHtml(meanings[position],Html.FROM_HTML_MODE_COMPACT));
                }
                else {
                    subtitle.setText(""+Html.fromHtml(meanings[position],Html.FROM_HTML_MODE_COMPACT));
                }
            }else{
                title.setText(rowNumber+") "+Html.fromHtml(texts[position]));
                if(category.equals("Quotes"))
                {
                    subtitle.setText("-"+Html.fromHtml(meanings[position]));
                }
                else {
                    subtitle.setText(""+Html.fromHtml(meanings[position]));
                }
            }

        }
        PrefsHelper pHelper = new PrefsHelper();
        String rate_act_status = pHelper.getString2(context, "pur_ads");
        // getString2 must not return null here, or equals throws.
        if(rate_act_status.equals("yes")) {
            newad.setVisibility(View.GONE);
        } else {
            // Only positions 0, 5, 10, ... keep ads_lay, and only when a network is available; for
            // example position 10 online keeps it, position 3 hides both containers. newad ends
            // GONE in every branch.
            if (position % 5 == 0) {
                if (AppUtils.isNetworkAvailable(context)) {
                    newad.setVisibility(View.VISIBLE);
                    newad.setVisibility(View.GONE);
                } else {
                    ads_lay.setVisibility(View.GONE);
                    newad.setVisibility(View.GONE);
                }
            } else {
                ads_lay.setVisibility(View.GONE);
                newad.setVisibility(View.GONE);
            }
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                Dialog dialog;
                dialog = new Dialog(context,
                        android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);

                dialog.setContentView(R.layout.gk_share_dialog);

                ListView shareList =  dialog.findViewById(R.id.share_list);
                // Reassigned before the adapter is built so getCount and the click handler index
                // the same list.
                shareApps = queryShareTargets();

                if (shareApps != null) {
                    ShareAppAdapter adapter = new ShareAppAdapter();
                    shareList.setAdapter(adapter);
                    String share_text;
                    // Each category wraps the stripped entry between two copies of the same Tamil
                    // promotional line, labelled with its own pair of headings.
                    if(category.equals("Proverbs"))
                    {
                        share_text = "\n\n"+" சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app" + "\n\n\n\nProverb:\n"+Html.fromHtml(texts[position]).toString()+"\n\nMeaning:\n"+Html.fromHtml(meanings[position]).toString()+"\n\n"+" சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app"+"\n\n";
                    }
                    else if(category.equals("Riddles"))
                    {
                        share_text = "\n\n"+" சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app" + "\n\n\n\nRiddle:\n"+Html.fromHtml(texts[position]).toString()+"\n\nAns:\n"+Html.fromHtml(meanings[position]).toString()+"\n\n"+" சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app"+"\n\n";
                    }
                    else if(category.equals("Quotes"))
                    {
                        share_text = "\n\n"+" சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app" + "\n\n\n\nQuote:\n"+Html.fromHtml(texts[position]).toString()+"\n\nAuthor:\n"+Html.fromHtml(meanings[position]).toString()+"\n\n"+" சுடர் ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app"+"\n\n";
                    }
                    else {
                        // Unknown categories share an empty string.
                        share_text = "";
                    }
                    shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int appPosition, long id) {
                            // appPosition matches the row order of ShareAppAdapter because both read
                            // the same shareApps list.
                            shareToApp(shareApps.get(appPosition), share_text);
                            // Dismissed after shareToApp, so the dialog closes only once the
                            // intent has been started.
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
     * Inner class so it can read the outer context and shareApps; it must only be used after
     * shareApps is assigned.
     */
    class ShareAppAdapter extends BaseAdapter {

        PackageManager packageManager;

        public ShareAppAdapter() {
            packageManager = context.getPackageManager();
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
            // Every row reports id 0; the click listener goes by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Conversation_Show.ShareViewHolder holder = null;
            View row = view;
            // Standard holder reuse: a new row is inflated and tagged only when no recycled view
            // is passed.
            if (row == null) {
                holder = new Conversation_Show.ShareViewHolder();
                row = LayoutInflater.from(context).inflate(R.layout.gk_layout_share_app, viewGroup, false);
                holder.icon = row.findViewById(R.id.iv_logo);
                holder.appName = row.findViewById(R.id.tv_app_name);
                holder.packageName = row.findViewById(R.id.tv_app_package_name);
                row.setTag(holder);
            } else {
                holder = (Conversation_Show.ShareViewHolder) row.getTag();
            }
            ResolveInfo shareApp = shareApps.get(position);
            // Icon and label are loaded on each bind, so scrolling a long app list repeats
            // PackageManager lookups.
            holder.icon.setImageDrawable(shareApp.loadIcon(packageManager));
            holder.appName.setText(shareApp.loadLabel(packageManager));
            holder.packageName.setText(shareApp.activityInfo.packageName);
            return row;
        }
    }



}
