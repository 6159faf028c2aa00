/*
 * Shows one learn-more entry's description as HTML in a WebView and lets the user send that text
 * to another app. onCreate reads the "id" and "tittle" extras, fetches the row with that id from
 * learn_more and loads its description plus a line break into the WebView; the share button reuses
 * the same HTML. Tapping share lists the activities that accept a text/plain ACTION_SEND through
 * ShareAppAdapter in a dialog, and picking one passes the text to shareToApp. The static timer and
 * the shared progress dialog are closed through dismissDialogs on pause and before each share
 * dialog opens.
 */
package com.ixvemex;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;
import app.prefs.PreferenceHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class Learn_More_Show extends AppCompatActivity {
    /**
     * Static and shared by all instances; this class only cancels it, in dismissDialogs and in
     * onDestroy.
     */
    public static CountDownTimer timer;
    TextView toolText;
    FloatingActionButton shareButton;
    /**
     * Refilled by queryShareTargets on every share tap; the adapter and the item click both index
     * it by the same position.
     */
    List<ResolveInfo> shareTargets;
    DictionaryDbHelper dbHelper;
    /**
     * Taken from the "id" extra; getInt yields 0 when the extra is missing.
     */
    int id;
    LinearLayout adLayout;
    String title = "";
    /**
     * Stays "" when no row matches the id, so the WebView then shows only the line break.
     */
    String description = "";
    WebView webView;

    public Learn_More_Show() {
        new PrefsHelper();
    }

    // Dismisses the shared progress dialog and stops the timer if running.
    public static void dismissDialogs() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * For one specific package, the action is set to SEND and then replaced by VIEW, so the last
     * setAction wins and the intent opens a send URI carrying the text, URL-encoded so that a
     * space becomes %20. Every other target gets an explicit component from its ResolveInfo, so
     * that exact activity receives a SEND with the text and no system chooser appears.
     */
    private void shareToApp(ResolveInfo target, String text) {
        if (target.activityInfo.packageName.equals("com.whatsapp")) {
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.setType("text/*");
            waIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample ஆங்கிலம் - தமிழ் அகராதி");
            Uri myUri = Uri.parse("whatsapp://send?text=" + Uri.encode(text));
            waIntent.setAction(Intent.ACTION_VIEW);
            waIntent.setData(myUri);
            waIntent.setPackage("com.whatsapp");
            startActivity(waIntent);
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample ஆங்கிலம் - தமிழ் அகராதி");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
            shareIntent.setType("text/*");
            startActivity(shareIntent);
        }
    }

    /**
     * Lists activities that can take a text/plain ACTION_SEND; the sample EXTRA_TEXT plays no part
     * in matching, since intent resolution uses only the action and the type here.
     */
    private List<ResolveInfo> queryShareTargets() {
        new ArrayList<>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        PackageManager pm = getApplicationContext().getPackageManager();
        return pm.queryIntentActivities(sendIntent, 0);
    }

    /**
     * Lists shareTargets by position; getItemId returns 0 for every row, so clicks rely on the
     * position, not the id.
     */
    class ShareAppAdapter extends BaseAdapter {
        PackageManager pm = getApplicationContext().getPackageManager();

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
            Conversation_Show.ShareViewHolder vh;
            View view = convertView;
            // A new row is inflated only when there is no recycled view; the holder kept in the
            // tag saves repeated findViewById calls.
            if (view == null) {
                vh = new Conversation_Show.ShareViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                view = inflater.inflate(R.layout.gk_layout_share_app, parent, false);
                vh.icon = view.findViewById(R.id.iv_logo);
                vh.appName = view.findViewById(R.id.tv_app_name);
                vh.packageName = view.findViewById(R.id.tv_app_package_name);
                view.setTag(vh);
            } else {
                vh = (Conversation_Show.ShareViewHolder) view.getTag();
            }
            ResolveInfo target = shareTargets.get(position);
            vh.icon.setImageDrawable(target.loadIcon(pm));
            vh.appName.setText(target.loadLabel(pm));
            vh.packageName.setText(target.activityInfo.packageName);
            return view;
        }
    }

    /**
     * Closes the screen directly, with no custom transition.
     */
    public void exit(View v) {
        finish();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dbHelper = new DictionaryDbHelper(this);
        shareButton = findViewById(R.id.share);
        RelativeLayout share_layout = findViewById(R.id.favourite_lay);
        adLayout = findViewById(R.id.ads_lay);
        toolText = findViewById(R.id.learnpager_tool_text);
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        System.out.println("###===###Learn More" + preferenceHelper.getString(this, "pur_ads"));
        if (preferenceHelper.getString(Learn_More_Show.this, "pur_ads").equals("yes")) {
            adLayout.setVisibility(View.GONE);
        } else {
            if (AppUtils.isNetworkAvailable(Learn_More_Show.this)) {
                showBannerAd(adLayout);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("tittle");
        }
        System.out.println("------- ### IDD -- " + id);
        toolText.setText("" + title);
        // id is an int, so the query reads for example id='12' and matches at most the rows with
        // that id; only the first is used.
        Cursor learn_more = dbHelper.query("select * from learn_more where id='" + id + "'");
        learn_more.moveToFirst();
        if (learn_more.getCount() != 0) {
            // These reads discard their values; only the description is kept.
            learn_more.getString(learn_more.getColumnIndex("tittle"));
            description = learn_more.getString(learn_more.getColumnIndex("discription"));
            learn_more.getString(learn_more.getColumnIndex("sub_cat_id"));
            learn_more.getString(learn_more.getColumnIndex("cat_name"));
        }
        learn_more.close();
        final String html = description + "<br>";
        // openOrCreateDatabase creates the private database file if it is missing, and the handle
        // is closed at once, so nothing stays open here.
        openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null).close();

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any leftover progress dialog or timer before a new share dialog opens.
                dismissDialogs();
                final Dialog dialog = new Dialog(Learn_More_Show.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                ListView shareList = dialog.findViewById(R.id.share_list);

                shareTargets = queryShareTargets();
                if (shareTargets != null) {
                    shareList.setAdapter(new ShareAppAdapter());
                    // Html.fromHtml wraps the description in fixed text on both sides, and
                    // toString then drops the markup, so the shared text is plain; the \n breaks
                    // in the source count as plain HTML whitespace.
                    Spanned text = Html.fromHtml("Sample ஆங்கிலம் - தமிழ் அகராதி " +
                            "வழியாக பகிரப்பட்டது. " +
                            "இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே " +
                            "கிளிக் செய்யுங்கள் :- \n" +
                            " https://app.example/download\n" +
                            "\n" +
                            html + "Sample ஆங்கிலம் - தமிழ் அகராதி " +
                            "வழியாக பகிரப்பட்டது. " +
                            "இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே " +
                            "கிளிக் செய்யுங்கள் :- \n" +
                            " https://app.example/download\n" +
                            "\n");
                    final String sharetext = text.toString();

                    shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ResolveInfo target = shareTargets.get(position);
                            shareToApp(target, sharetext);
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });
        webView = findViewById(R.id.webview_load_data);
        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // The HTML is loaded with an empty base URL and an explicit UTF-8 encoding.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);

    }

    @Override
    protected void onDestroy() {
        // Cancels the shared static timer when this screen is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Closes any shared dialog and timer whenever the screen leaves the foreground.
        super.onPause();
        System.out.println("################################on pause");
        dismissDialogs();
    }

    /**
     * Builds a standard banner AdView and adds it to the layout only after it has loaded, so a
     * failed load leaves the layout as it was.
     */
    public void showBannerAd(LinearLayout adLayout) {
        final LinearLayout layout = adLayout;
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.App_banner_new));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                layout.removeAllViews();
                layout.addView(adView);
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }
}
