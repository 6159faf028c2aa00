/*
 * Shows one story from the local database as HTML in a full-screen web view, with a share dialog
 * and optional banner and interstitial ads. onCreate loads the story by its row number, decides
 * from stored purchase flags and network state whether to request ads, wires the share button and
 * renders the text. The interstitial loaded by loadInterstitialAd is shared state: handleExit
 * offers the exit dialog only while it is non-null, and its dismiss callback clears it and closes
 * the activity. The static timer and the progress dialog held by AppUtils are closed on pause and
 * before sharing, and the timer is also cancelled on destroy.
 */
package com.ixvemex.Stories;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.Conversation_Show;
import com.ixvemex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class Show_story extends AppCompatActivity
{
	/**
	 * Second preference store; it holds the interstitial counter and a second purchase flag that
	 * is checked alongside the one in PreferenceHelper.
	 */
	PrefsHelper prefs = new PrefsHelper();
	WebView webView;
	String englishStory,tamilStory;
	DictionaryDbHelper dbHelper;
	FloatingActionButton shareButton;
	int storyId;
	/**
	 * Apps able to receive shared text. The list is refilled each time the share button is pressed
	 * and is read by ShareAppAdapter and the item click handler, so it must be assigned before the
	 * adapter is created.
	 */
	List<ResolveInfo> shareApps;

	/**
	 * Non-null only between a successful load and the dismissal of the ad; handleExit and the exit
	 * dialog use it to choose between showing the ad and finishing directly.
	 */
	public InterstitialAd interstitialAd = null;
    /**
     * Static, so it is shared across instances and reachable from the static dismissDialogs; code
     * in this class only cancels it and never assigns it.
     */
    public static CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //$ This is to get database connection
        dbHelper = new DictionaryDbHelper(this);
        shareButton = (FloatingActionButton) findViewById(R.id.share);
        PreferenceHelper helper = new PreferenceHelper();
        // Ads are set up only when the stored purchase flag is not yes. Initialization completes
        // asynchronously with an empty callback, and the interstitial request is made without
        // waiting for it.
        if (!helper.getString(this, "pur_ads").equals("yes"))
        {
            MobileAds.initialize(this, new OnInitializationCompleteListener()
            {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus)
                {
                }
            });
            loadInterstitialAd();
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // The story list passes its zero-based row position under this key; without extras
            // storyId keeps its default of 0.
            storyId = extras.getInt("id");
        }
        // Adding one maps the list position onto the SNo column, so position 0 queries SNo=1, and
        // a launch with no extras also lands on SNo=1.
        storyId=storyId + 1;
        //$ This is to get the query result
        Cursor cursor = dbHelper.query("select * from storys where SNo="+storyId);
        // moveToFirst positions the cursor on the first row, so only that row is read when SNo
        // matches more than once.
        cursor.moveToFirst();
        //$ This is to check whether the query result has records.
        if (cursor.getCount() != 0)
        {
            englishStory=cursor.getString(cursor.getColumnIndex("EnglishStory"));
            tamilStory=cursor.getString(cursor.getColumnIndex("TamilStory"));
        }
        cursor.close();
        // The English and Tamil texts are joined with an HTML line break; the same string feeds
        // both the web view and the shared message.
        String Story=englishStory + "<br>" + tamilStory;
        //Loading the ads
        final LinearLayout ads_lay=(LinearLayout) findViewById(R.id.ads_lay);
        System.out.println("######################PURCH" + helper.getString(Show_story.this, "pur_ads"));
        // Either purchase flag set to yes hides the banner area; otherwise the banner is requested
        // only when a network is available.
        if (helper.getString(this, "pur_ads").equals("yes"))
        {
            System.out.println("############################no pur_ads");
            ads_lay.setVisibility(View.GONE);

        }
        else
        {
            if (prefs.getString2(Show_story.this,"pur_ads").equals("yes"))
            {
                System.out.println("############################pur_ads");
                ads_lay.setVisibility(View.GONE);
            }
            else
            {
                System.out.println("############################no pur_ads");
                // check for internet
                if (!AppUtils.isNetworkAvailable(Show_story.this))
                {
                    ads_lay.setVisibility(View.GONE);
                }
                else
                {
                    // The area is made visible only inside the banner's load callback, so until
                    // the ad loads the layout keeps its own visibility.
                    showBannerAd(ads_lay);
                }
            }
        }
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes any shared progress dialog and stops the timer before the share dialog
                // opens.
                dismissDialogs();
                final Dialog dialog = new Dialog(Show_story.this,
                        android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);
                ListView listView = (ListView)dialog.findViewById(R.id.share_list);
                // The installed share targets are queried again on every tap, so apps installed
                // since the last tap appear without restarting the activity.
                shareApps = queryShareApps();//获取分享列表
                if (shareApps != null)
                {
                    listView.setAdapter(new ShareAppAdapter());
                    // Html.fromHtml turns the story's markup, including the br separator, into
                    // plain text for the message, which wraps the story between two fixed
                    // passages.
                    final String shareText = Html.fromHtml("\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- \n https://dictionary.example/get\n\n"+Story+"\u0b87\u0ba4\u0bc1\u0baa\u0bc7\u0bbe\u0ba9\u0bcd\u0bb1 \u0b95\u0ba4\u0bc8\u0b95\u0bb3\u0bc8 \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- \n https://dictionary.example/get").toString();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // The position indexes the same shareApps list the adapter displays,
                            // so the tapped row and the chosen app stay matched while the dialog
                            // is open.
                            shareStory(shareApps.get(position), shareText);
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });
        // Long presses are consumed so the web view shows no selection or context menu, and the
        // joined story is loaded as text/html in utf-8 with an empty base URL.
        webView = (WebView) findViewById (R.id.webview_load_data);
        //#####DISABLE LONG CLICK########/
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });
        //#####DISABLE LONG CLICK########
        // Enable java script support.
        webView.getSettings().setJavaScriptEnabled(true);
        //load html
        webView.loadDataWithBaseURL("", Story, "text/html", "utf-8", null);
    }

    //分享列表适配器
    class ShareAppAdapter extends BaseAdapter
    {
        /**
         * Resolves the icon and label of each share target.
         */
        PackageManager pm;
        public ShareAppAdapter()
        {
            pm = getApplicationContext().getPackageManager();
        }
        @Override
        public int getCount()
        {
            // Counts the activity's shareApps field directly, so the rows shown follow whatever
            // list that field currently holds.
            return shareApps.size();
        }
        @Override
        public Object getItem(int position)
        {
            return shareApps.get(position);
        }
        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0; the click handler works from the position, not from this id.
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Conversation_Show.ShareViewHolder holder;
            // Rows are recycled: a fresh view is inflated and its child views are cached in a
            // holder stored as the tag, and reused views fetch that holder back instead of
            // searching for the children again.
            if (convertView == null)
            {
                holder = new Conversation_Show.ShareViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                convertView = inflater.inflate(R.layout.gk_layout_share_app, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.appName = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.packageName = (TextView) convertView.findViewById(R.id.tv_app_package_name);
                convertView.setTag(holder);
            }
            else
            {
                holder = (Conversation_Show.ShareViewHolder) convertView.getTag();
            }

            // Icon and label are loaded from the package manager on each bind, and the package
            // name is shown beneath them.
            ResolveInfo info = shareApps.get(position);

            holder.icon.setImageDrawable(info.loadIcon(pm));
            holder.appName.setText(info.loadLabel(pm));
            holder.packageName.setText(info.activityInfo.packageName);
            return convertView;
        }
    }

    // WhatsApp gets the text through its send URI, other apps through ACTION_SEND
    private void shareStory(ResolveInfo app, String text)
    {
        // One package, matched by exact name, receives the message inside a send URI rather than
        // as an intent extra.
        if (app.activityInfo.packageName.equals("com.whatsapp"))
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            String shareurl="whatsapp://send?text="+Uri.encode(text);
            Uri uri = Uri.parse(shareurl);
            // Replacing ACTION_SEND with ACTION_VIEW makes the intent open the send URI, and
            // setPackage limits its resolution to that one app.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "\u0bae\u0bbe\u0ba4\u0bbf\u0bb0\u0bbf \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // An explicit component targets the exact activity the user picked, so no chooser
            // appears; the text travels in EXTRA_TEXT with a fixed subject.
            intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            intent.setType("text/*");
            startActivity(intent);
        }
    }
    // Apps that can receive shared plain text
    private List<ResolveInfo> queryShareApps()
    {
        final List<ResolveInfo> shareApps = new ArrayList<ResolveInfo>();
        // The query mirrors a real share request, ACTION_SEND with text/plain, so the result lists
        // the activities that accept plain shared text, in the order the package manager returns
        // them.
        Intent intent= new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        PackageManager pManager = getApplicationContext().getPackageManager();
        return pManager.queryIntentActivities(intent, 0);
    }

    // Close current activity
    public void exit(View view)
    {
        // Both this view handler and the back button go through handleExit, so the ad check
        // applies to either way of leaving.
        handleExit();
    }
    @Override
    public void onBackPressed()
    {
        handleExit();
    }
    private void showExitDialog()
    {
        // The font loaded from assets is applied to the message and to both button labels.
        Typeface tamil_font = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");
        final Dialog dialog;
        dialog = new Dialog(Show_story.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.dic_exit);
        TextView yesButton = (TextView)dialog.findViewById(R.id.finish);
        TextView noButton = (TextView)dialog.findViewById(R.id.retry);
        TextView loss = (TextView)dialog.findViewById(R.id.los);
        loss.setVisibility(View.GONE);
        TextView ext_txt = (TextView)dialog.findViewById(R.id.extmsg);
        ext_txt.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");
        ext_txt.setTypeface(tamil_font);
        yesButton.setText("Mk;");
        yesButton.setTypeface(tamil_font);
        noButton.setText(",y;iy");
        noButton.setTypeface(tamil_font);
        yesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When an ad is ready, the activity stays open until the ad is dismissed, and the
                // ad's callback then calls finish; without an ad it finishes at once.
                if (interstitialAd != null)
                {

                    dialog.dismiss();
                    interstitialAd.show(Show_story.this);

                }
                else
                {
                    dialog.dismiss();
                    Show_story.this.finish();

                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Declining only closes the dialog and leaves the story open.
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Non-purchasers with a loaded interstitial get a confirmation dialog first; everyone else,
     * including non-purchasers whose ad has not loaded or failed, leaves immediately.
     */
    public void handleExit()
    {
        PreferenceHelper helper = new PreferenceHelper();
        if (!helper.getString(this, "pur_ads").equals("yes"))
        {
            if (interstitialAd != null)
            {
                showExitDialog();

            }
            else
            {
                Show_story.this.finish();
            }
        }
        else
        {
            Show_story.this.finish();

        }

    }
    /**
     * The ad view is built in code rather than taken from the layout, and it is placed into the
     * container only after it loads.
     */
    public void showBannerAd(final LinearLayout ads_lay)
    {
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener()
        {
            public void onAdLoaded()
            {
                System.out.println("@@@loaded");

                // Clearing the container first keeps a single ad view in it even if the ad loads
                // more than once.
                ads_lay.removeAllViews();
                ads_lay.addView(adView);
                ads_lay.setVisibility(View.VISIBLE);

                super.onAdLoaded();

            }

        });
        adView.loadAd(adRequest);
    }

    /**
     * Requests an interstitial only on every third call, counted in preferences across launches:
     * starting from 0 the counter goes to 1, then 2, and the third call sees 2, resets it to 0 and
     * issues the request.
     */
    public void loadInterstitialAd()
    {
        System.out.println("load en1 -- " + prefs.getInt2(Show_story.this, "Content_ads_shown1_new"));
        if (prefs.getInt2(Show_story.this, "Content_ads_shown1_new") == 2)
        {
            prefs.putInt2(Show_story.this, "Content_ads_shown1_new", 0);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(
                    this,
                    getString(R.string.Cat_ins_admob),
                    adRequest,
                    new InterstitialAdLoadCallback()
                    {
                        @Override
                        public void onAdLoaded(InterstitialAd ad)
                        {
                            // The ad is stored for the exit path to show, and its dismiss callback
                            // is attached right away.
                            interstitialAd = ad;
                            ad.setFullScreenContentCallback(new FullScreenContentCallback()
                            {
                                @Override
                                public void onAdDismissedFullScreenContent()
                                {
                                    // Clearing the field before finishing stops a shown ad from
                                    // being offered again; closing the ad also closes the story.
                                    interstitialAd = null;
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    Show_story.this.finish();


                                }

                                @Override
                                public void onAdShowedFullScreenContent()
                                {
                                    Log.d("TAG", "The ad was shown.");
                                }

                            });

                        }

                        // A failed load leaves the field null, so the exit path skips the dialog
                        // and finishes directly.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError)
                        {
                            // Code to be executed when the ad request fails.
                            interstitialAd = null;


                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        }
                    });
        }
        else
        {

            // Calls that do not load an ad advance the stored counter by one.
            prefs.putInt2(Show_story.this, "Content_ads_shown1_new", prefs.getInt2(Show_story.this, "Content_ads_shown1_new") + 1);
        }

    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling on destroy stops the static timer from outliving this activity.
        if (timer != null)
            timer.cancel();

    }


    @Override
    protected void onPause()
    {
        super.onPause();
        System.out.println("################################on pause");
        // Leaving the screen closes the shared progress dialog and stops the timer.
        dismissDialogs();
    }
    /**
     * Static so it can be called without an instance; it acts only on the static timer and the
     * progress dialog held by AppUtils, skipping whichever is null.
     */
    public static void dismissDialogs()
    {
        ProgressDialog progressDialog = AppUtils.progressDialog;
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        if (timer != null)
        {
            timer.cancel();
        }
    }
}
