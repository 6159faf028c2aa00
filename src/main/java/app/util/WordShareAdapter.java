/*
 * Fills a list of word rows from three parallel arrays and lets each row open a dialog of apps
 * that accept plain text, so the entry can be shared. getView inflates each row and shows or hides
 * its views by the speak and layouttwo flags and the pur_ads preference. It also wires the share
 * button. A click builds a message, stores the share targets in the field shareTargets and shows
 * them through ShareAppAdapter. Picking an item hands that ResolveInfo and the message to
 * shareToApp. The arrays are read at the same position, so define and synonymsList need at least
 * as many entries as wordList.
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
import com.ixvemex.Thired_;

import java.util.ArrayList;
import java.util.List;

public class WordShareAdapter extends ArrayAdapter<String> {


    private final Activity activity;
    /**
     * Parallel to wordList: entry i is the definition shown and shared for word i.
     */
    private final String[] define;
    private final String[] wordList;
    private final String[] synonymsList;
    /**
     * layouttwo equal to "two" selects the converted-definition display and the Thired_ cleanup on
     * click; speak equal to "share" makes the share button visible.
     */
    private final String layouttwo, speak;


    /**
     * wordList is also handed to ArrayAdapter as its backing data, so the row count follows its
     * length while define and synonymsList are indexed by the same positions.
     */
    public WordShareAdapter(Activity activity, String[] wordList, String[] define, String[] synonymsList, String lay, String speak) {
        super(activity, R.layout.dic_list_adapter_attichudi, wordList);
        this.activity = activity;
        this.wordList = wordList;
        this.define = define;
        this.synonymsList = synonymsList;
        this.layouttwo = lay;
        this.speak = speak;

    }

    /**
     * Set on every share click and read afterwards by ShareAppAdapter and the item-click listener;
     * each new click replaces the list with a fresh query.
     */
    List<ResolveInfo> shareTargets;

    /**
     * Two routes: for the one package checked by name, the text is URL-encoded into that app's own
     * send URI and opened with ACTION_VIEW; for any other target, the text goes as EXTRA_TEXT to
     * the exact activity the user picked.
     */
    private void shareToApp(ResolveInfo appInfo, String data) {

        if (appInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            String uri = "whatsapp://send?text=" + Uri.encode(data);
            // This replaces the ACTION_SEND set above, so the intent opens the URI rather than
            // sending; the message reaches the app only through the encoded query.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);


        } else {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            intent.putExtra(Intent.EXTRA_TEXT, data);
            // Naming the component sends the intent straight to the chosen activity, so no system
            // chooser appears.
            intent.setComponent(new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name));
            intent.setType("text/*");
            activity.startActivity(intent);


        }


    }

    /**
     * Returns every activity the PackageManager resolves for ACTION_SEND with type text/plain; the
     * sample EXTRA_TEXT plays no part in matching.
     */
    private List<ResolveInfo> queryShareTargets() {
        final List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        final Intent targetIntent = new Intent(Intent.ACTION_SEND, null);
        targetIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        targetIntent.setType("text/plain");
        final PackageManager mgr = activity.getPackageManager();
        return mgr.queryIntentActivities(targetIntent, 0);
    }

    /**
     * Inflates a new row on every call rather than reusing view, so each row's visibility, text
     * and click listener come only from this position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.dic_list_adapter_attichudi, null, true);
        final TextView engDefi = rowView.findViewById(R.id.eng_defi);
        final TextView tamilDefi = rowView.findViewById(R.id.tamil_defi);
        final TextView eng = rowView.findViewById(R.id.tamil_word);
        final TextView speak_difi = rowView.findViewById(R.id.speak_difi);
        final LinearLayout ads_lay = rowView.findViewById(R.id.new_ad);
        final LinearLayout ads_lay_Sec = rowView.findViewById(R.id.ads_lay);

        PreferenceHelper helper = new PreferenceHelper();
        if (speak.equals("share")) {
            speak_difi.setVisibility(View.VISIBLE);
        } else {
            speak_difi.setVisibility(View.INVISIBLE);
        }

        Typeface engTypefaceLight = Typeface.createFromAsset(activity.getAssets(), "fonts/banna.ttf");
        // Rows are numbered from 1: position 0 shows "1. " before the converted word.
        eng.setText((position + 1) + ". " + FontConverter.convert(3, wordList[position]));

        // The literal "Novalue" marks an entry with no synonym text and hides that view; any other
        // value is converted and shown.
        if (synonymsList[position].equals("Novalue")) {
            tamilDefi.setVisibility(View.GONE);
        } else {
            tamilDefi.setVisibility(View.VISIBLE);
            tamilDefi.setText(FontConverter.convert(3, synonymsList[position]));

        }
        // Mode "two" shows define through FontConverter and hides the first ad slot. Other
        // modes show define unchanged in the asset font.
        if (layouttwo.equals("two")) {

            engDefi.setText(FontConverter.convert(3, define[position]));
            ads_lay.setVisibility(View.GONE);
        } else {

            // A pur_ads value of "yes" hides only ads_lay; any other value hides both ad slots.
            if (helper.getString(activity, "pur_ads").equals("yes")) {

                ads_lay.setVisibility(View.GONE);

            } else {

                ads_lay_Sec.setVisibility(View.GONE);
                ads_lay.setVisibility(View.GONE);
            }
            // Concatenating with "" turns a null define entry into the text "null" instead of
            // throwing.
            engDefi.setText("" + define[position]);
            engDefi.setTypeface(engTypefaceLight);

        }

        speak_difi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the message is built, the mode picks which cleanup runs:
                // Thired_.dismissProgress for "two", Sec_.releaseDialogsAndTimer otherwise.
                String textData = "";
                if (layouttwo.equals("two")) {
                    Thired_.dismissProgress();
                } else {
                    Sec_.releaseDialogsAndTimer();
                }

                // Three message shapes, keyed on the synonym entry: one that contains "Synonyms",
                // exactly "Novalue", or anything else. Each wraps a body of word, definition and
                // synonym text in fixed header and footer strings.
                if (synonymsList[position].contains("Synonyms")) {
                    // The definition is read back from the displayed engDefi text and converted
                    // with 0, so it reflects whatever getView set for the current layout.
                    String body = FontConverter.convert(0, engDefi.getText().toString()) + "\n\n" + wordList[position] + "\n\n" + FontConverter.convert(3, synonymsList[position]);
                    textData = "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://download.example/app1\n\nImportant Words :- \n\n" + body + "\n\n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2  Important Words Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. \u0b89\u0b9f\u0ba9\u0bc7, \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- https://download.example/app1";
                } else if (synonymsList[position].equals("Novalue")) {
                    // No synonym text is appended here; the body is the word followed by the
                    // converted definition.
                    String body = wordList[position] + "\n\n" + FontConverter.convert(3, define[position]);
                    textData = "\n" + "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://download.example/app2\n\n\u0baa\u0bb4\u0bae\u0bca\u0bb4\u0bbf\u0b95\u0bb3\u0bcd :- \n\n" + body + "\n\n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2  \u0baa\u0bb4\u0bae\u0bca\u0bb4\u0bbf\u0b95\u0bb3\u0bcd Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. \u0b89\u0b9f\u0ba9\u0bc7, \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- https://download.example/app2";

                } else {
                    // In this shape the converted definition comes first, then the word, then the
                    // converted synonyms.
                    String tamil = FontConverter.convert(3, define[position]);
                    String body = tamil + "\n\n" + wordList[position] + "\n\n" + FontConverter.convert(3, synonymsList[position]);
                    textData = "Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://download.example/app1\n\n\u0b86\u0ba4\u0bcd\u0ba4\u0bbf\u0b9a\u0bcd\u0b9a\u0bc2\u0b9f\u0bbf:- \n\n" + body + "\n\n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2  \u0b86\u0ba4\u0bcd\u0ba4\u0bbf\u0b9a\u0bcd\u0b9a\u0bc2\u0b9f\u0bbf\u0b95\u0bb3\u0bcd Lexora \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. \u0b89\u0b9f\u0ba9\u0bc7, \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- https://download.example/app1";
                }
                // Copied into a final local so the inner item-click listener can capture it.
                final String message = textData;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                ListView list_share = (ListView) dialog.findViewById(R.id.share_list);
                // Queried again on every click, so the list matches the apps installed at that
                // moment.
                shareTargets = queryShareTargets();
                // A null result leaves the dialog showing an empty list with no click handler.
                if (shareTargets != null) {
                    list_share.setAdapter(new ShareAppAdapter());
                    list_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // This position belongs to the share list and shadows the row
                            // position; it indexes shareTargets, which ShareAppAdapter displays in
                            // the same order.
                            shareToApp(shareTargets.get(position), message);
                            // Dismissed after the target activity is started, so the dialog is
                            // gone when the user returns.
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
     * Shows shareTargets as rows of icon, label and package name, reading the outer field each
     * time, so it must be attached only after that field is set.
     */
    class ShareAppAdapter extends BaseAdapter {

        /**
         * Taken once from the outer activity when the adapter is created and reused for every icon
         * and label load.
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
            // Every row reports id 0; the item-click handler relies on position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareAppViewHolder holder;

            // Recycled rows keep their holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ShareAppViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.gk_layout_share_app, parent, false);

                holder.icon = convertView.findViewById(R.id.iv_logo);
                holder.appName = convertView.findViewById(R.id.tv_app_name);
                holder.packageName = convertView.findViewById(R.id.tv_app_package_name);

                convertView.setTag(holder);
            } else {
                holder = (ShareAppViewHolder) convertView.getTag();
            }

            // Icon and label are resolved through the PackageManager on each bind, and the package
            // name is shown as a second line.
            ResolveInfo appInfo = shareTargets.get(position);
            holder.icon.setImageDrawable(appInfo.loadIcon(packageManager));
            holder.appName.setText(appInfo.loadLabel(packageManager));
            holder.packageName.setText(appInfo.activityInfo.packageName);

            return convertView;
        }
    }

    /**
     * Caches the three child views of one share row, so rebinding a recycled row skips the view
     * lookups.
     */
    static class ShareAppViewHolder {
        ImageView icon;
        TextView appName;
        TextView packageName;
    }
}
