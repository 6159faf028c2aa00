/*
 * Runs the app's start screen. On creation it copies any rows left in an older on-device SQLite
 * database into the Room database, once, guarded by a stored flag. It then binds its views,
 * applies one asset font to the labels and shows the package's version code and name. Tiles on the
 * screen and entries in a side drawer open other screens, the store, a share chooser or other
 * installed apps, and several of them first check connectivity and show a toast when offline. The
 * add_remove flag decides whether one tile reads Remove Ads or Notes, a separate pur_ads value
 * decides whether the rectangle ad loads, and onResume applies the add_remove choice again.
 */
package com.ixvemex.letter_templates;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ixvemex.R;
import com.ixvemex.biling_code.BillingDialog;
import com.ixvemex.letter_templates.Activity.View_Activity;
import com.ixvemex.letter_templates.Offline_notification.DaliyNotificationReceiver;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;
import com.ixvemex.letter_templates.Room_DB.MainApplication;
import com.ixvemex.letter_templates.oldpost.old_noti;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import androidx.drawerlayout.widget.DrawerLayout;
import app.prefs.PreferenceHelper;
import sql.SqlCommand;
import initializer.AppInitializer;
import utils.PreferenceStore;
import util.PrivacyActivity;
import util.ToastUtil;
import util.NetworkUtil;
import util.BootHelper;

public class frontpage extends AppCompatActivity {

    NavigationView navView;
    /**
     * Handle to the legacy "myDB" database; it is opened and closed inside migrateLegacyData and
     * is not used elsewhere in this class.
     */
    SQLiteDatabase db;
    Toolbar toolbar;
    ImageView notiIcon, notesIcon, notesImg;
    DrawerLayout drawer;
    /**
     * Per-instance preference helper; the add_remove and alarm flags are read and written through
     * this one.
     */
    PreferenceStore prefs = new PreferenceStore();

    /**
     * Static helper shared by every instance of this class; first_update, intro,
     * notificationstatus, permission, interstitial and exit_type go through it, and other classes
     * can reach it as frontpage.sharedPrefs.
     */
    public static PreferenceStore sharedPrefs = new PreferenceStore();
    TextView versionCodeText, versionNameText, templateTxt, saveTxt, gkTxt, guidText, notesText, resumeTxt;
    CardView saveCard, gkCard, templateCard, notesCard, oldPostCard, rateCard, shareCard, moreCard, notesNavCard, notiCard, feedCard, privacyCard, purchaseCard, resumeCard;
    LinearLayout homeLay, notesLay, shareLay, notiLay, rateLay, moreLay, feedLay, adsLayout, privacyLay, notiOnLay, purchaseLay;
    CardView homeCard, notiOnCard;

    static {
        new AppInitializer();
    }

    /**
     * Makes a value fit inside a single-quoted SQL literal by doubling each quote, so "it's"
     * becomes "it''s"; null becomes an empty string, so a missing column value is written as ''
     * rather than NULL.
     */
    private static String escapeSql(String value) {
        return value == null ? "" : value.replaceAll("'", "''");
    }

    // Copies rows from the old "myDB" tables into the Room database, then empties the old tables
    private void migrateLegacyData() {
        // MODE_PRIVATE opens or creates the file in the app's own database directory, so on a
        // fresh install this yields an empty database rather than an error.
        db = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // The CREATE IF NOT EXISTS statements make the SELECTs below safe when the old tables
        // never existed; on a new install they create empty tables, the loops copy nothing, and
        // the deletes are no-ops.
        db.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS draft_table (temp_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,temp_title VARCHAR,user_title VARCHAR,template VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS notes_table (temp_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,notes VARCHAR);");
        // Each legacy table is read with its own cursor, which is closed before the next query
        // opens.
        Cursor curNotes = db.rawQuery("Select * from notes_table", null);
        if (curNotes.getCount() != 0) {
            // Rows are visited by absolute position from 0 to getCount()-1, so with 3 notes the
            // positions are 0, 1 and 2, and each becomes one INSERT handed to the template DAO as
            // a SqlCommand.
            for (int i = 0; i < curNotes.getCount(); i++) {
                curNotes.moveToPosition(i);
                ((MainApplication) getApplication()).getInternalDatabase().getTemplateDao().execute(new SqlCommand("INSERT INTO notes_table (notes) VALUES ('" + escapeSql(curNotes.getString(curNotes.getColumnIndex("notes"))) + "');"));
            }
        }
        curNotes.close();
        // Draft rows copy only their three text columns; temp_id is left out of the INSERT, so the
        // target table's own key rules assign the ids.
        Cursor curDrafts = db.rawQuery("Select * from draft_table", null);
        if (curDrafts.getCount() != 0) {
            for (int i = 0; i < curDrafts.getCount(); i++) {
                curDrafts.moveToPosition(i);
                ((MainApplication) getApplication()).getInternalDatabase().getTemplateDao().execute(new SqlCommand("INSERT INTO draft_table (temp_title,user_title,template) VALUES ('" + escapeSql(curDrafts.getString(curDrafts.getColumnIndex("temp_title"))) + "','" + escapeSql(curDrafts.getString(curDrafts.getColumnIndex("user_title"))) + "','" + escapeSql(curDrafts.getString(curDrafts.getColumnIndex("template"))) + "');"));
            }
        }
        curDrafts.close();
        // isclose and isshow are read with getInt and written unescaped because they are numbers;
        // every text column goes through escapeSql.
        Cursor curNotifications = db.rawQuery("Select * from noti_cal", null);
        if (curNotifications.getCount() != 0) {
            for (int i = 0; i < curNotifications.getCount(); i++) {
                curNotifications.moveToPosition(i);
                ((MainApplication) getApplication()).getInternalDatabase().getTemplateDao().execute(new SqlCommand("INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url,isshow) values ('" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("title"))) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("message"))) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("date"))) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("time"))) + "','" + curNotifications.getInt(curNotifications.getColumnIndex("isclose")) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("type"))) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("bm"))) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("ntype"))) + "','" + escapeSql(curNotifications.getString(curNotifications.getColumnIndex("url"))) + "','" + curNotifications.getInt(curNotifications.getColumnIndex("isshow")) + "');"));
            }
        }
        curNotifications.close();
        // The old tables are emptied only after all three copy loops finish, so a later run of
        // this method finds nothing left to copy.
        db.execSQL("delete from noti_cal");
        db.execSQL("delete from notes_table");
        db.execSQL("delete from draft_table");
        db.close();
        // Setting first_update last is what stops onCreate from calling this method again on later
        // launches.
        sharedPrefs.putBoolean(this, "first_update", true);
    }

    /**
     * Hides the vertical scrollbar of the drawer menu; the null checks let it run when the view or
     * its first child is absent.
     */
    private void disableNavScrollbar(NavigationView navView) {
        if (navView != null) {
            // A NavigationView keeps its menu list as child 0, which is why that child is cast to
            // NavigationMenuView.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navView.getChildAt(0);
            if (navigationMenuView != null) {
                navigationMenuView.setVerticalScrollBarEnabled(false);
            }
        }
    }

    public frontpage() {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BootHelper.restoreAlarms(getApplicationContext());
                BootHelper.rescheduleAll();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back ends this activity outright instead of running the default back handling, even
        // while the drawer is open.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lets the disk and network work done on the main thread here, such as the
        // legacy migration, run without StrictMode thread-policy penalties.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Shows the screen without the status bar; this has to happen before setContentView lays
        // out the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frontpage);
        notesIcon = findViewById(R.id.notes);

        oldPostCard = findViewById(R.id.old_post);
        notesCard = findViewById(R.id.notes_card);
        saveCard = findViewById(R.id.save_card);
        gkCard = findViewById(R.id.gk_card);
        templateCard = findViewById(R.id.template_card);

        templateTxt = findViewById(R.id.template_txt);
        saveTxt = findViewById(R.id.save_txt);
        gkTxt = findViewById(R.id.gk_txt);
        guidText = findViewById(R.id.guid_text);
        notesText = findViewById(R.id.notes_text);
        notesImg = findViewById(R.id.notes_img);
        resumeTxt = findViewById(R.id.resume_txt);
        resumeCard = findViewById(R.id.resume_crd);

        versionCodeText = findViewById(R.id.version_text);
        versionNameText = findViewById(R.id.version_name);
        Internal_Database.getInstance(this);

        // Marks the intro as seen each time this screen is created.
        sharedPrefs.putInt(this, "intro", 1);

        if (savedInstanceState != null) {
            BillingDialog myDF2 = (BillingDialog) getSupportFragmentManager().findFragmentByTag("dialog");
        }


        // The migration runs only while first_update is false; once it has completed, the flag
        // keeps it from running again.
        if (!sharedPrefs.getBoolean(this, "first_update")) {
            migrateLegacyData();
        }
        boolean mainBol = false;
        // getStringExtra returns null when the extra is missing, and calling equals on null
        // throws, which the catch turns into mainBol staying false.
        try {
            mainBol = getIntent().getStringExtra("notificationClicked").equals("yes");
        } catch (Exception ignored) {

        }
        if (mainBol) {
            Intent in = getIntent();
            // When the launch came from a notification whose notis extra is 1, the user is warned
            // if the device is offline.
            int show = in.getExtras().getInt("notis");
            if (show == 1) {
                if (!NetworkUtil.isOnline(frontpage.this)) {
                    Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The same Typeface instance is applied to the version labels and every tile label below.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "georgiabolditalic.ttf");

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode and versionName come from the app's own package entry; for version code 12
        // the label reads "V. Code: 12".
        int versionCode = pinfo.versionCode;
        String versionName = pinfo.versionName;
        versionCodeText.setText("V. Code: " + versionCode);
        versionNameText.setText("V. Name: " + versionName);
        versionCodeText.setTypeface(myCustomFont);
        versionNameText.setTypeface(myCustomFont);

        templateTxt.setTypeface(myCustomFont);
        saveTxt.setTypeface(myCustomFont);
        gkTxt.setTypeface(myCustomFont);
        guidText.setTypeface(myCustomFont);
        resumeTxt.setTypeface(myCustomFont);
        notesText.setTypeface(myCustomFont);

        // Without add_remove set, the notes tile is repurposed as a Remove Ads tile, and a launch
        // whose type extra is "rao" posts an offline check 100 ms later on the main looper.
        if (!prefs.getBoolean(this, "add_remove")) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String type = extras.getString("type");
                if (type != null && type.equals("rao")) {
                    final Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!NetworkUtil.isOnline(frontpage.this)) {
                                Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 100);
                }
            }
            notesImg.setBackgroundResource(R.drawable.ads_icon);
            notesText.setText("Remove Ads");

        } else {
            notesImg.setBackgroundResource(R.drawable.feedback_draw);
            notesText.setText("Notes");
        }


        adsLayout = findViewById(R.id.adslayout);
        // A pur_ads value of "yes" hides the ad container here; otherwise an ad is requested, and
        // onResume also hides the container when add_remove is set.
        String pur_ads = new PreferenceHelper().getString(this, "pur_ads");
        if (pur_ads.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        } else {
            loadAd(adsLayout);
        }

        TextView notifiCount = findViewById(R.id.notifi_count);

        notiIcon = findViewById(R.id.noti_img);
        notiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        homeCard = findViewById(R.id.home_card);
        homeLay = findViewById(R.id.home_lay);
        LinearLayout homeLay1 = findViewById(R.id.home_lay1);
        notesLay = findViewById(R.id.notes_lay);
        notesNavCard = findViewById(R.id.notes_nav_card);
        shareLay = findViewById(R.id.share_lay);
        shareCard = findViewById(R.id.share_card);
        notiLay = findViewById(R.id.noti_lay);
        notiCard = findViewById(R.id.noti_card);
        notiOnLay = findViewById(R.id.noti_on_lay);
        notiOnCard = findViewById(R.id.noti_on_card);
        rateLay = findViewById(R.id.rate_lay);
        rateCard = findViewById(R.id.rate_card);
        moreLay = findViewById(R.id.more_lay);
        moreCard = findViewById(R.id.more_card);
        feedLay = findViewById(R.id.feed_lay);
        feedCard = findViewById(R.id.feed_card);
        privacyLay = findViewById(R.id.privacy_lay);
        purchaseLay = findViewById(R.id.purchase_lay);
        purchaseCard = findViewById(R.id.purchase_card);
        privacyCard = findViewById(R.id.privacy_card);

        // Each drawer entry uses the same pattern: it slides left by its card's width over 300 ms,
        // and a Handler posted for the same 300 ms closes the drawer so the close starts when the
        // slide ends. For an entry at x = 0 with a 280 px card, the first tap animates
        // translationX to -280.
        homeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeLay.animate().translationX(homeLay.getX() - homeCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                    }
                }, 300);
            }
        });
        // After the slide, the drawer closes and the notes screen opens.
        notesLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notesLay.animate().translationX(notesLay.getX() - notesNavCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        Intent intent = new Intent(frontpage.this, NotesActivity.class);
                        startActivity(intent);
                    }
                }, 300);

            }
        });
        // The share entry builds a plain-text ACTION_SEND with a subject and a download message,
        // and it wraps that in a chooser titled from the share_using string.
        shareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLay.animate().translationX(shareLay.getX() - shareCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "அகரம் ஆங்கிலம் - தமிழ் அகராதி");
                        intent.putExtra(Intent.EXTRA_TEXT, "To get impressive Business and Personal Letters in standard format, click the below link to download Letter Templates app \n\n" + "https://goo.gl/KmfZQv" + "\n\n");
                        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));

                    }
                }, 300);
            }
        });
        // This entry closes the drawer and then finishes the activity.
        notiLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notiLay.animate().translationX(notiLay.getX() - notiCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        finish();

                    }
                }, 300);
            }
        });
        // Opens the on/off dialog for notifications once the drawer has closed.
        notiOnLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notiOnLay.animate().translationX(notiOnLay.getX() - notiOnCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        showNotificationDialog();
                    }
                }, 300);
            }
        });
        rateLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateLay.animate().translationX(rateLay.getX() - rateCard.getWidth()).setDuration(300).start();
                // Unlike the other entries, rate closes the drawer at once, and the store intent
                // is delayed only when the device is online.
                drawer.closeDrawer(Gravity.START);
                if (NetworkUtil.isOnline(frontpage.this)) {
                    final Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String link = ("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                startActivity(intent);
                            } catch (Exception e) {
                                System.out.println("market error:" + e);
                            }
                        }
                    }, 300);
                } else {
                    Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens the developer's store page only when online; otherwise it shows the offline toast.
        moreLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreLay.animate().translationX(moreLay.getX() - moreCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        if (NetworkUtil.isOnline(frontpage.this)) {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                            startActivity(viewIntent);
                        } else {
                            Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 300);
            }
        });
        // This entry only slides and closes the drawer.
        feedLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedLay.animate().translationX(feedLay.getX() - feedCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                    }
                }, 300);
            }
        });
        // The privacy screen opens only when online, since the offline branch shows a toast
        // instead.
        privacyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyLay.animate().translationX(privacyLay.getX() - privacyCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        if (NetworkUtil.isOnline(frontpage.this)) {
                            Intent intent = new Intent(frontpage.this, PrivacyActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 300);
            }
        });
        purchaseLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseLay.animate().translationX(purchaseLay.getX() - purchaseCard.getWidth()).setDuration(300).start();
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(Gravity.START);
                        if (!NetworkUtil.isOnline(frontpage.this)) {
                            Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 300);
            }
        });
        // The scrollbar can only be turned off after the NavigationView has been found in the
        // inflated layout.
        navView = findViewById(R.id.nav_view);
        disableNavScrollbar(navView);

        // Saving goes through openViewActivity, so it sets the same interstitial and exit_type
        // values as a granted permission does.
        saveCard.setOnClickListener(v -> openViewActivity());
        // The old-posts screen opens only when online.
        oldPostCard.setOnClickListener(v -> {
            if (NetworkUtil.isOnline(frontpage.this)) {
                Intent intent = new Intent(frontpage.this, old_noti.class);
                startActivity(intent);
            } else {
                Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
        // Once add_remove is set, this tile opens the notes screen; before that, it only warns
        // when offline.
        notesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prefs.getBoolean(frontpage.this, "add_remove")) {

                    if (!NetworkUtil.isOnline(frontpage.this)) {
                        Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Intent intent = new Intent(frontpage.this, NotesActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The toolbar notes icon opens the notes screen whatever add_remove holds.
        notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(frontpage.this, NotesActivity.class);
                startActivity(intent);
            }
        });
        // If the other app's package is installed, its launch intent opens it; otherwise, when
        // online, its store listing opens with a referrer parameter.
        gkCard.setOnClickListener(v -> {
            if (ToastUtil.isAppInstalled(frontpage.this, "brinoria.quiz")) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("brinoria.quiz");
                startActivity(launchIntent);
            } else {
                if (NetworkUtil.isOnline(frontpage.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=brinoria.quiz&referrer=utm_source%3DLetter_ins"));
                    startActivity(intent);
                } else {
                    Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }


        });
        // Works like the tile above, but for a different package.
        resumeCard.setOnClickListener(v -> {
            if (ToastUtil.isAppInstalled(frontpage.this, "com.brinoria.resume")) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.brinoria.resume");
                startActivity(launchIntent);
            } else {
                if (NetworkUtil.isOnline(frontpage.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brinoria.resume&referrer=utm_source%3DLetter_ins"));
                    startActivity(intent);
                } else {
                    Toast.makeText(frontpage.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }


        });
        templateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Letter_Native is set to 3 before the list screen opens, which leaves the value
                // in place for that screen to read.
                sharedPrefs.putInt(frontpage.this, "Letter_Native", 3);

                Intent intent = new Intent(frontpage.this, ListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 153 is the request code this handler answers; results for any other code are ignored.
        if (requestCode == 153) {
            // A grant stores permission = 1, sets the same interstitial and exit_type values as
            // openViewActivity, and opens View_Activity directly.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sharedPrefs.putInt(this, "permission", 1);
                sharedPrefs.putBoolean(this, "interstitial", true);
                sharedPrefs.putInt(this, "exit_type", 0);
                startActivity(new Intent(this, View_Activity.class));
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial with no rationale to show is stored as permission = 2; a denial for
                // which a rationale can still be shown leaves the stored value unchanged.
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRationale) {
                    sharedPrefs.putInt(this, "permission", 2);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device id from ToastUtil is written to the error log under the tag android_idd on
        // every resume.
        String android_id = ToastUtil.getDeviceId(this);
        Log.e("android_idd", android_id);
        // Running this check on each resume means a change to add_remove made on another screen
        // shows up when the user returns, without recreating the activity.
        if (!prefs.getBoolean(this, "add_remove")) {
            notesImg.setBackgroundResource(R.drawable.ads_icon);
            notesText.setText("Remove Ads");
            // The reminder is set once; the boot receiver sets it again from its stored date.
            if (!prefs.getBoolean(this, "alarm")) {
                new DaliyNotificationReceiver().scheduleAlarm(this, 1);
                // The alarm is scheduled with argument 1, and the alarm flag is set right after,
                // so later resumes skip it.
                prefs.putFlag(this, "alarm", true);
            }
        } else {
            // With add_remove set, the purchase entry and the ad container are hidden.
            purchaseLay.setVisibility(View.GONE);
            adsLayout.setVisibility(View.GONE);
            notesImg.setBackgroundResource(R.drawable.feedback_draw);
            notesText.setText("Notes");
        }

    }

    /**
     * Builds a medium-rectangle banner from the Rectangle_Ad unit id and places it in the
     * container only after it loads, so a failed load changes nothing on screen.
     */
    public void loadAd(LinearLayout container) {
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Rectangle_Ad));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // Clearing the container first keeps only one ad view inside it, even if
                // onAdLoaded runs more than once.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        adView.loadAd(adRequest);
    }

    public void showNotificationDialog() {
        // Uses a translucent, title-less, fullscreen theme, so the dialog layout draws over the
        // current screen.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_notifi_onoff);
        RadioGroup grp = dialog.findViewById(R.id.noti_grp);
        RadioButton off = dialog.findViewById(R.id.noti_off);
        RadioButton on = dialog.findViewById(R.id.noti_on);
        // notificationstatus true means disabled, so with the value false the On button starts
        // checked.
        if (!sharedPrefs.getBoolean(this, "notificationstatus")) {
            on.setChecked(true);
            off.setChecked(false);
        } else {
            on.setChecked(false);
            off.setChecked(true);
        }
        // The listener is attached after the initial setChecked calls, so presetting the buttons
        // does not save or show a message; a real change saves the inverted flag, shows a message
        // and dismisses.
        grp.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.noti_off) {
                sharedPrefs.putBoolean(frontpage.this, "notificationstatus", true);
                NetworkUtil.showMessage(this, "Notification disabled successfully...");
            } else if (checkedId == R.id.noti_on) {
                sharedPrefs.putBoolean(this, "notificationstatus", false);
                NetworkUtil.showMessage(this, "Notification enabled successfully...");
            }
            dialog.dismiss();
        });
        // Back can cancel the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sets interstitial to true and exit_type to 0 before opening View_Activity, the same values
     * the granted-permission path stores.
     */
    public void openViewActivity() {

        sharedPrefs.putBoolean(this, "interstitial", true);
        sharedPrefs.putInt(this, "exit_type", 0);
        Intent intent = new Intent(frontpage.this, View_Activity.class);
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
