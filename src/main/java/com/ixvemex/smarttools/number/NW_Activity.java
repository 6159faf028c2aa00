/*
 * Shows a screen that turns a typed whole number into words as the user types, and lets the result
 * be copied or shared. A text watcher on the input field calls numberToWords on each edit and
 * writes the words into the result view; the copy and share buttons read both views back rather
 * than keeping their own copy. Sharing fills the resolveInfos field with matching apps, which the
 * dialog's ShareAppAdapter lists and whose item click hands the chosen entry to shareWithApp. Back
 * and the up arrow both hide the keyboard and finish the activity, and onResume hides the ad area
 * based on a stored preference.
 */
package com.ixvemex.smarttools.number;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import numbers.NumberWords;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.Conversation_Show;
import com.ixvemex.R;

import java.util.ArrayList;
import java.util.List;

public class NW_Activity extends AppCompatActivity
{
    /**
     * Apps that can receive shared text, refilled on every share click; the adapter's count, rows
     * and the dialog's item click all index this same list, so it must be set before the adapter
     * is attached.
     */
    List<ResolveInfo> resolveInfos;

    /**
     * Converts through NumberWords.convert and then trims the result, so callers get the
     * converter's words minus one trailing conjunction.
     */
    private String numberToWords(int number)
    {
        new NumberWords();
        // Strings of four characters or fewer come back unchanged; otherwise only one trailing "
        // and" is cut, so "ninety and" (10 chars) becomes "ninety" (6 chars), while "and" alone
        // stays as it is.
        String convertNum = NumberWords.convert(number);
        // Drop a trailing " and" left over by the converter
        return (convertNum.length() <= 4 || !convertNum.substring(convertNum.length() - 4).equals(" and")) ? convertNum : convertNum.substring(0, convertNum.length() - 4);
    }

    /**
     * Sends the composed text to the app picked in the dialog, branching on one hard-coded package
     * name: other apps get an explicit ACTION_SEND, that package gets a view intent carrying the
     * text in a URI.
     */
    private void shareWithApp(ResolveInfo resolveInfo, String text)
    {
        if (!resolveInfo.activityInfo.packageName.equals("com.whatsapp"))
        {
            // The component set below makes this an explicit intent, so only the chosen activity
            // opens and no chooser is shown.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            // The body is a fixed prefix, a link, the caller's text, then a fixed suffix,
            // separated by blank lines.
            intent.putExtra(Intent.EXTRA_TEXT, "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :-" + " \n" + "https://dictionary.example/app" + "\n\n" + text + " \n\n" + "\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://dictionary.example/app");
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setType("text/*");
            startActivity(intent);
            return;
        }
        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.setType("text/*");
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
        // Here the full message is placed in the URI's text query parameter instead of an extra;
        // the subject extra above remains attached.
        Uri whatsappUri = Uri.parse("whatsapp://send?text=" + "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://dictionary.example/app\n\n" + text + " \n\n" + "\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://dictionary.example/app");
        // Replaces the ACTION_SEND set earlier, so this intent is delivered as a view of the URI.
        whatsappIntent.setAction(Intent.ACTION_VIEW);
        whatsappIntent.setData(whatsappUri);
        // Restricts resolution to the package that was matched in the check above.
        whatsappIntent.setPackage("com.whatsapp");
        startActivity(whatsappIntent);
    }

    /**
     * Lists activities that accept ACTION_SEND with type text/plain, with no filter flags; the
     * extra text plays no part in matching, which uses action, type, category and data.
     */
    private List<ResolveInfo> queryShareApps()
    {
        List<ResolveInfo> arrayList = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, (Uri) null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        return getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The status bar is hidden before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nw);
        new PrefsHelper();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Number to Word");
        boolean equals = new PreferenceHelper().getString(this, "pur_ads").equals("yes");
        // The input and result views are final so the anonymous listeners below can read them on
        // each click or edit.
        final AppCompatEditText numberInput = (AppCompatEditText) findViewById(R.id.num_edit);
        final AppCompatTextView wordsText = (AppCompatTextView) findViewById(R.id.result);
        ImageView copyButton = (ImageView) findViewById(R.id.img_copy);
        ImageView shareButton = (ImageView) findViewById(R.id.img_share);
        numberInput.requestFocus();
        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty result means nothing has been typed, so a message is shown and nothing
                // is copied.
                if (wordsText.getText().toString().length() == 0) {
                    AppUtils.showToast(NW_Activity.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8");
                    return;
                }
                // Combines the number and its words as two labelled lines, which the clip text
                // then wraps between a fixed prefix with a link and a fixed suffix.
                String copyText = "Number : " + numberInput.getText().toString() + "\n\n" + "Word : " + wordsText.getText().toString();
                ((ClipboardManager) NW_Activity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text label", "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :-\n https://dictionary.example/app\n\n" + copyText + " \n\n" + "\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd  https://dictionary.example/app"));
                AppUtils.showToast(NW_Activity.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0ba8\u0b95\u0bb2\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");
            }
        });
        // The listener gets both views so it can build the same "Number / Word" text the copy
        // button builds.
        shareButton.setOnClickListener(new ShareClickListener(numberInput, wordsText));
        numberInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the field rather than the charSequence argument, which holds the same
                // current text; an empty field clears the result instead of parsing.
                if (numberInput.getText().toString().length() != 0) {
                    // Integer.parseInt accepts an optional sign and decimal digits within int
                    // range; any other text throws NumberFormatException. For input "21",
                    // numberToWords(21) is shown.
                    wordsText.setText("" + NW_Activity.this.numberToWords(Integer.parseInt(numberInput.getText().toString())));
                    return;
                }
                wordsText.setText("");
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Opens a dialog listing share targets for the current number and its words; it holds the two
     * views instead of their text, so each click reads the latest values.
     */
    class ShareClickListener implements View.OnClickListener {
        final AppCompatEditText editText;
        final AppCompatTextView resultView;

        ShareClickListener(AppCompatEditText editText, AppCompatTextView resultView) {
            this.editText = editText;
            this.resultView = resultView;
        }

        public void onClick(View view) {
            // Sharing is skipped with a message when there are no words yet.
            if (this.resultView.getText().toString().length() == 0) {
                AppUtils.showToast(NW_Activity.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8");
                return;
            }
            // Captured as final so the item click listener, which runs later, sends the text as it
            // was when the dialog opened.
            final String shareText = "Number : " + this.editText.getText().toString() + "\n\n" + "Word : " + this.resultView.getText().toString();
            final Dialog dialog = new Dialog(NW_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(R.layout.gk_share_dialog);
            ListView listView = (ListView) dialog.findViewById(R.id.share_list);
            NW_Activity activity = NW_Activity.this;
            // Queried again on every click so the list reflects apps installed since the last
            // share; the adapter and item click below depend on this field being set first.
            activity.resolveInfos = activity.queryShareApps();
            // Without a list the dialog still opens, but with no adapter and no item click.
            if (NW_Activity.this.resolveInfos != null) {
                listView.setAdapter(new ShareAppAdapter());
                Html.fromHtml(shareText).toString();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The click position is used directly as an index into resolveInfos, which
                        // matches the adapter's rows because both read the same list.
                        NW_Activity.this.shareWithApp(NW_Activity.this.resolveInfos.get(position), shareText);
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The keyboard is hidden before closing so it does not stay on screen over the previous
        // activity.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        finish();
        // Returning true consumes the back key, so the default back handling does not also run.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The action bar's up arrow is reported as android.R.id.home and is handled the same way
        // as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            finish();
        }
        // Every item, home included, still goes through the superclass after the check above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ads_lay);
        // Checked on every resume, so a change to the "pur_ads" preference made elsewhere shows
        // when the user returns to this screen.
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            // 8 is View.GONE, so the ad layout is hidden and takes no space.
            linearLayout.setVisibility(8);
        }
    }

    /**
     * Adapts the activity's resolveInfos list to rows showing each app's icon, label and package
     * name; it keeps no list of its own, so it reflects whatever that field holds when rows are
     * drawn.
     */
    public class ShareAppAdapter extends BaseAdapter {
        /**
         * Fetched once when the adapter is created and reused to load icons and labels for every
         * row.
         */
        PackageManager packageManager = NW_Activity.this.getApplicationContext().getPackageManager();

        public long getItemId(int position) {
            return 0;
        }

        public int getCount() {
            return NW_Activity.this.resolveInfos.size();
        }

        public Object getItem(int position) {
            return NW_Activity.this.resolveInfos.get(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Conversation_Show.ShareViewHolder shareViewHolder;
            // A new row is inflated and its views looked up only when there is no view to recycle;
            // the holder stored as the tag lets recycled rows skip the findViewById calls.
            if (convertView == null) {
                shareViewHolder = new Conversation_Show.ShareViewHolder();
                convertView = LayoutInflater.from(NW_Activity.this.getApplicationContext()).inflate(R.layout.gk_layout_share_app, parent, false);
                shareViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
                shareViewHolder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
                shareViewHolder.packageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);
                convertView.setTag(shareViewHolder);
            } else {
                shareViewHolder = (Conversation_Show.ShareViewHolder) convertView.getTag();
            }
            // Every row is rebound from the list position, so a recycled view never keeps a
            // previous app's icon or text.
            ResolveInfo resolveInfo = NW_Activity.this.resolveInfos.get(position);
            shareViewHolder.icon.setImageDrawable(resolveInfo.loadIcon(this.packageManager));
            shareViewHolder.appName.setText(resolveInfo.loadLabel(this.packageManager));
            shareViewHolder.packageName.setText(resolveInfo.activityInfo.packageName);
            return convertView;
        }
    }
}
