/*
 * Shows one saved notification, picked by id from the save_noti table in the app's private
 * "Dictionary" SQLite database, inside a WebView, with a rotating block of extra HTML added after
 * the message. onCreate does all the setup in order. It resolves the id from intent extras or
 * preferences, reads title and message, sets the bookmark toggle label, picks the extra HTML
 * block, loads the page, and wires the link routing, close and share buttons. The interstitialAd
 * field is shared by the back, close, exit-dialog and saved-dialog paths. When an ad is loaded,
 * leaving goes through showExitDialog and the ad's dismiss callback. Otherwise the activity
 * finishes at once. The database is opened in onCreate, used by the bookmark listener, and closed
 * in onDestroy.
 */
package com.ixvemex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.quadevik.QuadeVikUtils;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.BookPrefs;
import app.util.TamilTransliterator;
import app.util.BookStoreUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brinoria.pdf_store.WebDetailsSingle;

import dictionary.content.TopicHtml;

import java.util.ArrayList;
import java.util.List;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;

public class ST_Activity_Bookmark extends Activity {
    /**
     * notiId selects the save_noti row to display. Both values take the intent extra when it is
     * non-zero and otherwise fall back to a stored preference.
     */
    int notiId, notiAdd;
    FloatingActionButton bookmarkButton;
    /**
     * Opened in onCreate and closed in onDestroy. The bookmark button's listener queries and
     * changes it on each tap, so it must stay open while the screen is shown.
     */
    SQLiteDatabase database;
    WebView webView;
    /**
     * title and message are filled from the save_noti row in onCreate. subject stays "" until it
     * is set to title after that query, and it is also sent as EXTRA_SUBJECT when sharing.
     */
    String title, message, subject = "";
    LinearLayout adsLayout;
    ProgressDialog progressDialog;
    /**
     * Stays null until the interstitial load callback stores an ad, and goes back to null after
     * the ad is dismissed or fails to load. Every exit path checks it to choose between the exit
     * dialog and finishing at once.
     */
    InterstitialAd interstitialAd = null;
    PreferenceHelper prefs = new PreferenceHelper();
    PreferenceHelper adPrefs = new PreferenceHelper();
    /**
     * Refilled on each share-button tap before the adapter is created. ShareAppAdapter and the
     * item-click handler both index into it by list position.
     */
    List<ResolveInfo> shareTargets;
    /**
     * deeplinkText is the HTML block chosen by the rotation in onCreate and appended after the
     * message. internalLinkFlag set to 1 makes taps on the links prefix check for a network
     * connection first.
     */
    String deeplinkText = "";
    int internalLinkFlag = 0;
    /**
     * Stores the tapped bookstore URL under "app_url" and the campaign part under "books_campaign"
     * before a bookstore screen is opened.
     */
    BookPrefs urlStore = new BookPrefs();

    /**
     * Sends msg to the activity the user picked. The com.whatsapp package gets a VIEW intent whose
     * text sits inside the URI query. Every other target gets an explicit SEND intent with the
     * text as EXTRA_TEXT. In both branches, msg is placed between the same fixed text and download
     * link.
     */
    private void shareToApp(ResolveInfo app, String msg) {
        // Conversion runs before the percent-escaping below, so the escapes apply to the converted
        // text.
        msg = TamilTransliterator.convert(0, msg);
        String app_packageName = app.activityInfo.packageName;
        if (app_packageName.equals("com.whatsapp")) {
            // The text becomes part of a URI query, so &, + and # must be escaped there. Otherwise
            // they would end the parameter, turn into spaces, or start a fragment. For example,
            // "A&B #1" becomes "A%26B %231".
            msg = msg.replaceAll("&", "%26");
            msg = msg.replaceAll("\\+", "%2B");
            msg = msg.replaceAll("#", "%23");
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.setType("text/*");
            waIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            Uri uri = Uri.parse("whatsapp://send?text=Sample \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://download.example/app\n\n" + msg + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://download.example/app");
            // This overrides the ACTION_SEND set above, so the intent that is sent is a VIEW of
            // the URI. setPackage restricts it to the chosen package.
            waIntent.setAction(Intent.ACTION_VIEW);
            waIntent.setData(uri);
            waIntent.setPackage(app_packageName);

            startActivity(waIntent);
        } else {
            // Text passed as an extra needs no URI escaping. The ComponentName from the
            // ResolveInfo sends it straight to the exact activity listed in the dialog, without a
            // system chooser.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sample \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://download.example/app\n\n" + msg + " \n\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0baa\u0bb2 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd. \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   https://download.example/app");
            shareIntent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            shareIntent.setType("text/*");
            startActivity(shareIntent);
        }
    }

    /**
     * Lists the current shareTargets with icon, label and package name. It reads the outer field
     * directly, so shareTargets must be assigned before this adapter is set on a list.
     */
    class ShareAppAdapter extends BaseAdapter {

        /**
         * Initialised when the adapter is constructed, from the enclosing activity. It is used to
         * load each row's icon and label.
         */
        PackageManager packageManager = getPackageManager();

        public ShareAppAdapter() {
        }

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
            // Every row reports id 0, so the click handler uses the position, not the id, to find
            // the target.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareAppHolder holder;
            View v = convertView;
            if (convertView == null) {
                holder = new ShareAppHolder();
                v = LayoutInflater.from(ST_Activity_Bookmark.this).inflate(R.layout.gk_layout_share_app, parent, false);
                holder.icon = (ImageView) v.findViewById(R.id.iv_logo);
                holder.appName = (TextView) v.findViewById(R.id.tv_app_name);
                holder.packageName = (TextView) v.findViewById(R.id.tv_app_package_name);
                v.setTag(holder);
            } else {
                holder = (ShareAppHolder) v.getTag();
            }

            ResolveInfo info = shareTargets.get(position);
            // Icon and label are loaded from the PackageManager each time a row is bound, not
            // cached.
            holder.icon.setImageDrawable(info.loadIcon(packageManager));
            holder.appName.setText(info.loadLabel(packageManager));
            holder.packageName.setText(info.activityInfo.packageName);
            return v;
        }

    }


    /**
     * Caches the three child views of a row so recycled rows skip findViewById.
     */
    static class ShareAppHolder {
        ImageView icon;
        TextView appName, packageName;
    }

    /**
     * Asks the PackageManager for every activity that accepts ACTION_SEND with type text/plain,
     * using no flags. The EXTRA_TEXT value plays no part in intent matching. The empty ArrayList
     * is replaced by the query result.
     */
    private List<ResolveInfo> queryShareTargets() {
        List<ResolveInfo> deviceAppList = new ArrayList<ResolveInfo>();

        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND, null);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        deviceAppList = pm.queryIntentActivities(sendIntent, 0);
        return deviceAppList;
    }

    /**
     * Renders text into a bitmap sized exactly to it. The width is measureText truncated to an
     * int, and the height is the distance from top of ascent to bottom of descent. For example,
     * with ascent -14.0 and descent 4.0, baseline is 14 and height is 18. Empty text gives width
     * 0, which Bitmap.createBitmap rejects with an IllegalArgumentException.
     */
    public static Bitmap createTextBitmap(final String text, final float textSize, final int textColor) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Derives a bold version of the paint's current typeface, so the glyphs are measured and
        // drawn in bold.
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        final float baseline = -paint.ascent(); // ascent() is negative
        final int width = (int) (paint.measureText(text) + 0f);
        final int height = (int) (baseline + paint.descent() + 0f);
        final Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(image);
        // Drawing at x 0 with y equal to baseline puts the top of the ascent on row 0 and the
        // descent at the bottom edge.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Builds a new banner AdView on each call and attaches it only in onAdLoaded. If loading
     * fails, adsLayout keeps whatever content and visibility it already had. The parameter shadows
     * the field of the same name, and onCreate passes that field in.
     */
    public void loadBannerAd(final LinearLayout adsLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.App_noti_banner_new));
        adView.setAdSize(AdSize.BANNER);
        AdRequest request = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // Clearing first keeps repeated loads from stacking banners in the layout.
                adsLayout.removeAllViews();
                adsLayout.addView(adView);
                adsLayout.setVisibility(View
                        .VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(request);
    }

    /*exit dialog*/
    public void showExitDialog() {

        // The typeface is loaded from assets each time the dialog opens. It is applied to the
        // message and both buttons.
        Typeface fon = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");

        final Dialog exitDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        exitDialog.setContentView(R.layout.dic_exit);
        TextView finish = (TextView) exitDialog.findViewById(R.id.finish);
        TextView retry = (TextView) exitDialog.findViewById(R.id.retry);
        // The third button in the dic_exit layout is hidden, leaving only the two choices.
        TextView los = (TextView) exitDialog.findViewById(R.id.los);
        los.setVisibility(View.GONE);

        TextView extmsg = (TextView) exitDialog.findViewById(R.id.extmsg);
        extmsg.setText("இந்த பகுதியை விட்டு வெளியேற விரும்புகிறீர்களா?");
        extmsg.setTypeface(fon);

        finish.setText("Mk;");
        finish.setTypeface(fon);
        retry.setText(",y;iy");
        retry.setTypeface(fon);
        // With an interstitial loaded, this shows the ad and leaves the dialog and activity open.
        // The activity is finished later by onAdDismissedFullScreenContent. Without an ad, the
        // dialog is dismissed and the activity finishes with the slide-out animation.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //main_interstitial
                if (interstitialAd != null) {
                    interstitialAd.show(ST_Activity_Bookmark.this);
                } else {
                    exitDialog.dismiss();
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
            }
        });
        // Only closes the dialog, so the user stays on this screen.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

            }
        });
        exitDialog.show();
    }


    /**
     * super.onBackPressed is not called. The activity leaves either through finish here or, when
     * an ad is loaded, through the exit dialog and the ad's dismiss callback.
     */
    @Override
    public void onBackPressed() {
        //main_interstitial
        if (interstitialAd != null) {
            showExitDialog();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        System.out.println("load ad");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window with no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gk_st_lay);
        bookmarkButton = (FloatingActionButton) findViewById(R.id.btn_book);
        bookmarkButton.setVisibility(View.VISIBLE);
        // Both tables are created if absent, so the queries below work on a first launch.
        // save_noti rows are matched on title and message, and the id is autoincremented.
        database = openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");


        database.execSQL("CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,sahre_msg VARCHAR,date VARCHAR,time VARCHAR);");

        //main_interstitial
        if (!prefs.getString(this, "pur_ads").equals("yes")) {
            System.out.println("dic_noti_back_inss ad" + "--" + adPrefs.getInt(this, "dic_noti_back_ins_new"));
            if (adPrefs.getInt(this, "dic_noti_back_ins_new") == 1) {
                System.out.println("#####################################Request ads");
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.Notification_exit), adRequest, new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        ST_Activity_Bookmark.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                ST_Activity_Bookmark.this.interstitialAd = null;
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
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
                        // There is no local of this name here, so this resets the activity's
                        // field. Exit paths then finish directly instead of opening the exit
                        // dialog.
                        interstitialAd = null;
                        String error =
                                String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }

                });
            } else {
                adPrefs.putInt(ST_Activity_Bookmark.this, "dic_noti_back_ins_new", adPrefs.getInt(ST_Activity_Bookmark.this, "dic_noti_back_ins_new") + 1);
            }
            System.out.println("load ad" + "--" + adPrefs.getInt(this, "dic_noti_ads_shown"));
        }


        webView = (WebView) findViewById(R.id.web);
        final NestedScrollView scr = (NestedScrollView) findViewById(R.id.scrool);
        // Returning true consumes the long press, so the WebView shows no selection or context
        // menu. The same listener is installed again further down.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        TextView txt = (TextView) findViewById(R.id.sticky);
        RelativeLayout lay = (RelativeLayout) findViewById(R.id.sticky_lay);
        // subject is still "" at this point. The title only appears when this text is set again
        // after the row has been read.
        txt.setText(subject);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setLongClickable(false);
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        Bundle extras;

        // getInt returns 0 for a missing key, so 0 is treated as "not passed." notiId then falls
        // back to the stored Noti_id, and notiAdd to Noti_add. A non-zero Noti_add is saved for
        // later launches. When there are no extras at all, notiId keeps its default of 0.
        extras = getIntent().getExtras();
        if (extras != null) {

            int ide = extras.getInt("idd");
            int cls = extras.getInt("Noti_add");
            if (ide != 0) {
                notiId = ide;
            } else {
                notiId = prefs.getInt(ST_Activity_Bookmark.this, "Noti_id");
            }
            if (cls != 0) {
                notiAdd = cls;
                prefs.putInt(getApplicationContext(), "Noti_add", notiAdd);
            } else {
                notiAdd = prefs.getInt(getApplicationContext(), "Noti_add");
            }
        }
        //show ads
        if (prefs.getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        } else {
            if (AppUtils.isNetworkAvailable(ST_Activity_Bookmark.this)) {
                loadBannerAd(adsLayout);

            } else {
                adsLayout.setVisibility(View.GONE);
            }
        }


        //add bookmark
        String dbcheck = "select * from save_noti where id =" + notiId + " ";
        // If no row has this id, including when notiId is 0 because nothing was passed, the cursor
        // is closed and the activity finishes. It returns before any of the content, ads or
        // buttons below are set up.
        Cursor rs = database.rawQuery(dbcheck, null);
        if (!rs.moveToFirst()) {
            rs.close();
            finish();
            return;
        }
        System.out.println(notiId + " ddddd " + rs.getCount());
        title = rs.getString(rs.getColumnIndex("title"));
        message = rs.getString(rs.getColumnIndex("message"));
        rs.close();
        // From here on, the sticky header and the share subject use the row's title.
        subject = title;
        // Bookmark presence is checked by title and message, not by id. The row just read by id is
        // itself in save_noti, so the count is at least 1 whenever both columns are non-null.
        // String.valueOf turns a null column into the text "null", which does not match a SQL
        // NULL.
        String bookcheck = "select * from save_noti where title =? and message=?";
        Cursor rs_check = database.rawQuery(bookcheck, new String[]{String.valueOf(title), String.valueOf(message)});
        rs_check.moveToFirst();
        int bookCount = rs_check.getCount();
        rs_check.close();
        // A count of 0 shows the label meaning the entry can be saved. Any match shows the label
        // for removing it. The click handler below swaps between the same two labels.
        if (bookCount == 0) {
            bookmarkButton.setImageBitmap(createTextBitmap("சேமி", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
        } else {
            bookmarkButton.setImageBitmap(createTextBitmap("நீக்கு", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));

        }
        // Re-queries on every tap, so the toggle follows the database, not a cached flag. With no
        // match, it inserts a row with only title and message set, leaving the other columns NULL,
        // and shows the saved dialog. With a match, it deletes every row having that title and
        // message, including duplicates and the row opened by id.
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bookcheck = "select * from save_noti where title =?" + "and message=?";
                Cursor rs_check = database.rawQuery(bookcheck, new String[]{String.valueOf(title), String.valueOf(message)});
                rs_check.moveToFirst();
                int savedCount = rs_check.getCount();
                rs_check.close();
                if (savedCount == 0) {
                    bookmarkButton.setImageBitmap(createTextBitmap("நீக்கு", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
                    // Bound parameters carry title and message, so quotes or other SQL characters
                    // in the text are stored as-is.
                    database.execSQL("INSERT INTO save_noti(title,message) values (?,?);", new Object[]{String.valueOf(title), String.valueOf(message)});
                    final Dialog savedDialog = new Dialog(ST_Activity_Bookmark.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    savedDialog.setContentView(R.layout.nodate_dia);

                    // The dialog window is stretched to match the parent in both directions on top
                    // of the translucent fullscreen theme.
                    savedDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Button set = (Button) savedDialog.findViewById(R.id.btnSet);
                    Button cancel = (Button) savedDialog.findViewById(R.id.btnok);
                    TextView head_txt = (TextView) savedDialog.findViewById(R.id.head_txt);
                    TextView msg = (TextView) savedDialog.findViewById(R.id.editText1);

                    set.setText("வெளியேற");
                    cancel.setText("தொடர");
                    head_txt.setText("அறிவிப்பு");
                    msg.setText("இந்த தகவல் சேமிக்கப்பட்டது, சேமித்த தகவல்களை பார்க்க முகப்பு  பக்கத்தில் உள்ள சேமித்த அறிவிப்புகள் Button-ஐ கிளிக் செய்யவும்.");
                    // The leave button uses the same exit logic as the close button: the exit
                    // dialog when an interstitial is loaded, otherwise finish with the slide
                    // animation.
                    set.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //main_interstitial
                            if (interstitialAd != null) {
                                showExitDialog();
                            } else {
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                            System.out.println("load ad");
                            System.out.println("load ad");
                        }
                    });
                    // The continue button only dismisses the dialog, so the user stays on the page
                    // with the entry saved.
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            savedDialog.dismiss();
                        }
                    });

                    savedDialog.show();
                } else {
                    bookmarkButton.setImageBitmap(createTextBitmap("சேமி", getResources().getDimension(R.dimen.lrtbp_15), Color.WHITE));
                    // The delete matches on text, so every save_noti row with this exact title and
                    // message is removed in one statement.
                    database.execSQL("delete from save_noti where title=? and message=?", new Object[]{String.valueOf(title), String.valueOf(message)});
                    Toast.makeText(ST_Activity_Bookmark.this, "தகவல் நீக்கப்பட்டது", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This replaces the earlier long-click listener with one that behaves the same way.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        txt.setText(subject);
        webSettings.setJavaScriptEnabled(true);
        // Picks the extra HTML block from the stored index deeplink_msg and advances that index,
        // so each launch shows the next block. Indices 0 to 24 each map to a branch, and index 24
        // wraps back to 0. A value outside that range matches no branch, which leaves deeplinkText
        // as "" and the index unchanged on every later launch.
        if (adPrefs.getInt(this, "deeplink_msg") == 0) {

            deeplinkText = TopicHtml.englishGrammarHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 1) {

            deeplinkText = TopicHtml.phrasesIdiomsHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 2) {

            deeplinkText = TopicHtml.conversationHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 3) {

            System.out.println("#####################################tech_dic" + adPrefs.getString(this, "tech_db_down"));
            // When tech_db_down is "yes", the technical block is shown and the index advances to
            // 4. Otherwise the animals block is shown, links get the network check, and the index
            // jumps to 6, skipping indices 4 and 5. For example, with no download, index 3 shows
            // the animals block and stores 6, and the next launch shows the notifications block
            // and stores 7.
            if (adPrefs.getString(this, "tech_db_down").equals("yes")) {

                deeplinkText = TopicHtml.technicalDictionaryHtml;

                adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
            } else {
                // Only the blocks chosen here and at indices 7, 21 and 22 set this flag, which
                // adds the network check for links-prefix taps.
                internalLinkFlag = 1;

                deeplinkText = TopicHtml.animalsAndStoriesHtml;

                adPrefs.putInt(this, "deeplink_msg", 6);
            }

        } else if (adPrefs.getInt(this, "deeplink_msg") == 4) {

            deeplinkText = TopicHtml.dailySentencesHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 5) {

            deeplinkText = TopicHtml.animalsAndStoriesHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 6) {

            deeplinkText = TopicHtml.notificationsHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 7) {
            internalLinkFlag = 1;

            deeplinkText = TopicHtml.missingInfoHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 8) {

            deeplinkText = TopicHtml.savedNotificationsHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 9) {

            deeplinkText = TopicHtml.homophonesHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 10) {
            if (prefs.getString(this, "abb_db_down").equals("yes")) {

                deeplinkText = TopicHtml.abbreviationHtml;

                adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
            } else {

                deeplinkText = TopicHtml.smartToolsHtml;

                // Adding 2 moves the index from 10 to 12. Index 11 would show this same block
                // again, so it is skipped.
                adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(ST_Activity_Bookmark.this, "deeplink_msg") + 2);
            }
        } else if (adPrefs.getInt(this, "deeplink_msg") == 11) {

            deeplinkText = TopicHtml.smartToolsHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 12) {

            deeplinkText =TopicHtml.solliAdiHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 13) {

            deeplinkText = TopicHtml.importantWordsHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 14) {

            deeplinkText = TopicHtml.atthisudiHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 15) {

            deeplinkText = TopicHtml.riddlesHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 16) {

            deeplinkText = TopicHtml.homeNeedsHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 17) {

            deeplinkText = TopicHtml.thirukuralHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 18) {

            deeplinkText = TopicHtml.wordCategoriesHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 19) {

            deeplinkText = TopicHtml.homophonesHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 20) {

            deeplinkText = TopicHtml.scientificNameHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 21) {

            deeplinkText = TopicHtml.pdfBookStoreHtml;

            internalLinkFlag = 1;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 22) {

            deeplinkText = TopicHtml.bookStoreHtml;

            internalLinkFlag = 1;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 23) {

            deeplinkText = TopicHtml.percentageCalculatorHtml;

            adPrefs.putInt(this, "deeplink_msg", adPrefs.getInt(this, "deeplink_msg") + 1);
        } else if (adPrefs.getInt(this, "deeplink_msg") == 24) {

            deeplinkText = TopicHtml.ocrScannerHtml;

            // After the last block, the rotation starts again from the first block on the next
            // launch.
            adPrefs.putInt(this, "deeplink_msg", 0);
        }
        txt.setText(subject);
        webSettings.setJavaScriptEnabled(true);

        // The page wraps message plus the chosen block in a body with 20px text. It declares a
        // bamini font face loaded from the app's assets folder.
        String text = "<!DOCTYPE html> <html><head><style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/fonts/baamini.ttf') } </style> </head> <body ><br>" + message + deeplinkText + "</body></html>";
        // A message starting with "http" is opened as a URL instead, so the appended block is not
        // shown in that case.
        if (message.startsWith("http")) {
            webView.loadUrl(message);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAppCacheEnabled(false);
        } else {
            // The data is loaded with an empty base URL, so the HTML is rendered from the string
            // and is not fetched.
            webView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAppCacheEnabled(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                try {
                    progressDialog.dismiss();
                } catch (Exception ss) {
                }
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = new ProgressDialog(ST_Activity_Bookmark.this);
                    progressDialog.setMessage("ஏற்றுகிறது. காத்திருக்கவும்......");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                } catch (Exception ss) {
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the apps host load inside this same WebView with the same cache and
                // file-access settings as the first load.
                if (url.startsWith("https://apps.example/")) {
                        view.loadUrl(url);
                        view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        view.getSettings().setAllowFileAccess(false);
                        view.getSettings().setAppCacheEnabled(false);
                } else if (url.startsWith("https://links.example/ixvemex")) {
                    if (internalLinkFlag == 1) {
                        if (AppUtils.isNetworkAvailable(ST_Activity_Bookmark.this)) {
                            Intent intent = new Intent(ST_Activity_Bookmark.this, IxveMexActivity.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Intent intent = new Intent(ST_Activity_Bookmark.this, IxveMexActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                } else if (url.startsWith("https://bookstore.example/pdf_store")) {
                    if (AppUtils.isNetworkAvailable(ST_Activity_Bookmark.this)) {
                        QuadeVikUtils.setColorCode(getApplicationContext(), "#3445af");
                        QuadeVikUtils.setCampaign(getApplicationContext(), "Bharath_Dictionary");
                        QuadeVikUtils.setParentActivity(getApplicationContext(), "com.ixvemex.IxveMexActivity");
                        QuadeVikUtils.setLanguage(ST_Activity_Bookmark.this, "en");
                        QuadeVikUtils.setCategory(getApplicationContext(), "1");
                        startActivity(new Intent(getApplicationContext(), WebDetailsSingle.class).putExtra("url", url+"&close=0"));
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                    }
                } else if (url.startsWith("https://bookstore.example/")) {
                    if (AppUtils.isNetworkAvailable(ST_Activity_Bookmark.this)) {
                        if (url.contains("bookstore") && !url.isEmpty()) {
                            // The full URL is saved before it is parsed, so a bookstore screen
                            // opened below can read app_url.
                            urlStore.saveBookValue(ST_Activity_Bookmark.this, "app_url", url);

                            String newdata = "";
                            // Both www forms have their host prefix stripped, with or without the
                            // /bookstore/ segment. The non-www form has only the /bookstore/
                            // prefix removed, so a non-www URL without that segment keeps its
                            // whole text in newdata.
                            if (url.contains("https://www.")) {
                                if (url.contains("/bookstore/")) {
                                    newdata = url.replaceAll("https://www.bookstore.example/bookstore/", "");
                                } else {
                                    newdata = url.replaceAll("https://www.bookstore.example/", "");
                                }
                            } else if (url.contains("https://")) {
                                newdata = url.replaceAll("https://bookstore.example/bookstore/", "");
                            }
                            if (!newdata.isEmpty()) {
                                String[] pieces = newdata.split("\\&");
                                Log.i("dragon_test", "newdata  : " + pieces.toString());
                                Log.i("dragon_test", "newdata length : " + pieces.length);
                                // Needs at least three &-separated parts to choose a screen. For
                                // example, "index.php?a=1&b=2&page=grid" gives three pieces. The
                                // campaign saved is the text after the first ".php?", here
                                // "a=1&b=2&page=grid". The last piece "page=grid" opens the books
                                // list. Anything shorter falls back to the web dialog.
                                if (pieces.length > 2) {
                                    String trimmed = newdata.trim();
                                    String[] split = trimmed.split("\\.php\\?");
                                    // split drops the ".php?" separator. Without it, split has one
                                    // element and the campaign is stored as "".
                                    urlStore.saveBookValue(ST_Activity_Bookmark.this, "books_campaign", "" + (split.length > 1 ? split[1] : ""));
                                    System.out.println("#########===#######page" + pieces[(pieces.length - 1)]);
                                    // The checks run in order: single, then grid, then view_order.
                                    // A last piece containing more than one keyword takes the
                                    // first match, and a piece with none opens the web dialog.
                                    if (pieces[(pieces.length - 1)].contains("single")) {
                                        Intent intent = new Intent(ST_Activity_Bookmark.this, BrinoriaBookStore_Books_View.class);
                                        startActivity(intent);
                                    } else if (pieces[(pieces.length - 1)].contains("grid")) {
                                        Intent intent = new Intent(ST_Activity_Bookmark.this, BrinoriaBookStore_Books_list.class);
                                        startActivity(intent);
                                    } else if (pieces[(pieces.length - 1)].contains("view_order")) {
                                        Intent intent = new Intent(ST_Activity_Bookmark.this, BrinoriaBookStore_Books_View.class);
                                        intent.putExtra("callFrom", "MainIndex");
                                        startActivity(intent);
                                    } else {
                                        BookStoreUtils.showWebDialog(ST_Activity_Bookmark.this, "", url);
                                    }
                                } else {
                                    BookStoreUtils.showWebDialog(ST_Activity_Bookmark.this, "", url);
                                }
                            } else {
                                BookStoreUtils.showWebDialog(ST_Activity_Bookmark.this, "", url);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Any other URL goes to whatever app handles a browsable VIEW intent.
                    // ActivityNotFoundException is caught and logged, so the page stays open.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Uses the same exit rule as the back button and the saved dialog.
        FloatingActionButton close = (FloatingActionButton) findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //main_interstitial
                if (interstitialAd != null) {
                    showExitDialog();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                System.out.println("load ad");
            }
        });
        final FloatingActionButton sharewhatsapp = (FloatingActionButton) findViewById(R.id.fab_share);
        sharewhatsapp.setVisibility(View.VISIBLE);
        sharewhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Html.fromHtml(message).toString();

                final Dialog dialog = new Dialog(ST_Activity_Bookmark.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                ListView shareList = (ListView) dialog.findViewById(R.id.share_list);
                // Share targets are re-queried on every tap, so apps installed or removed since
                // the last tap are reflected. The list and handler are only attached when the
                // query returned a list.
                shareTargets = queryShareTargets();
                if (shareTargets != null) {
                    shareList.setAdapter(new ShareAppAdapter());
                    shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String body = message;
                            // Parts inside <tt> tags are swapped for placeholders so they skip the conversion
                            String[] ttSegments = AppUtils.splitBetween(body, "<tt>", "</tt>");
                            if (ttSegments != null) {
                                Log.e("strrr", "" + ttSegments.length);
                                for (int i = 0; i < ttSegments.length; i++) {
                                    // Placeholder i is "((?))i((?))". The delimiters on both sides
                                    // stop placeholder 1 from matching inside placeholder 10. A
                                    // segment that appears twice has every occurrence replaced by
                                    // the first index. Restoring still works because both segments
                                    // have the same text.
                                    body = body.replace(ttSegments[i], "((?))" + i + "((?))");
                                    Log.e("strrrr1", body);
                                }
                                // Tags and entities are stripped while the segments are out of the
                                // text, so the conversion below runs only on the text outside
                                // them.
                                body = Html.fromHtml(body).toString();
                                body = TamilTransliterator.convert(0, body);
                                for (int i = 0; i < ttSegments.length; i++) {
                                    // Each placeholder gets back its segment with its own HTML
                                    // stripped but without this conversion step.
                                    body = body.replace("((?))" + i + "((?))", Html.fromHtml(ttSegments[i]).toString());
                                    Log.e("strrrr2", body);
                                }
                                // Any literal &#36;, &#8242; or &#39; left after fromHtml becomes
                                // $ or a prime sign. &#39; is mapped to the prime sign, not to an
                                // apostrophe.
                                body = body.replace("&#36;", "$");
                                body = body.replace("&#8242;", "′");
                                body = body.replace("&#39;", "′");

                                // shareToApp runs TamilTransliterator.convert(0, …) on whatever it
                                // receives, so this body passes through that call once more before
                                // being sent.
                                shareToApp(shareTargets.get(position), body);
                            } else {
                                // With no segments, the whole body is HTML-stripped and converted
                                // in one pass, with the same entity replacements as the other
                                // branch.
                                String convertedBody = TamilTransliterator.convert(0, Html.fromHtml(body).toString());
                                convertedBody = convertedBody.replace("&#36;", "$");
                                convertedBody = convertedBody.replace("&#8242;", "′");
                                convertedBody = convertedBody.replace("&#39;", "′");
                                shareToApp(shareTargets.get(position), convertedBody);
                            }
                            // The dialog closes right after the share intent is started.
                            dialog.dismiss();
                        }
                    });
                }

                dialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper adPrefs = new PreferenceHelper();
    }

    @Override
    protected void onDestroy() {
        // The database is closed before super.onDestroy. It was opened even when onCreate finished
        // early because the row was missing, so this close runs on every path.
        database.close();
        super.onDestroy();
    }


}
