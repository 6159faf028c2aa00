/*
 * Runs the home screen: it logs the view to Firebase Analytics, shows a banner ad unless ads were
 * bought or there is no network, and opens the learn, practice and quiz screens from three images.
 * On first launch, marked by DB_MOVE in the MyPref preferences, it copies the bundled abbreviation
 * database on a worker thread. It also keeps a local myDB database with an FCM_Data table open
 * until onDestroy. logScreenView is a static helper that the other screens call to record
 * themselves.
 */
package com.ixvemex.abbreviation.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import com.ixvemex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.dictionary.DataAdapter;
import app.prefs.PreferenceHelper;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    ImageView learnImage, practiceImage, quizImage;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SQLiteDatabase database;
    LinearLayout adContainer;


    /**
     * Logs a VIEW_ITEM event whose ITEM_CATEGORY is Screen and whose ITEM_NAME is screenName, then
     * turns collection on; each call fetches the FirebaseAnalytics instance for the context it is
     * given.
     */
    public static void logScreenView(Context mContext, String screenName) {
        FirebaseAnalytics mAnalytics = FirebaseAnalytics.getInstance(mContext);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Screen");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        mAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        mAnalytics.setAnalyticsCollectionEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_content_main);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // permitAll lifts StrictMode's checks on this thread, so disk and network work on the main
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        MainActivity.logScreenView(this, "MainScreen");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Abbreviation");

        PreferenceHelper prefsStore = new PreferenceHelper();
        // prefs and prefsEditor are shared with the import thread, which writes DB_MOVE through
        // this same editor.
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // myDB is held in a field and stays open until onDestroy closes it.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        getApplicationContext();
        PreferenceHelper preferenceHelper = new PreferenceHelper();

        adContainer = findViewById(R.id.ads);

        String ads = preferenceHelper.getPreference(this, "pur_ads");

        // A pur_ads value of yes hides the ad area; otherwise it is hidden only when no network is
        // available, and loadBannerAd shows it once an ad arrives.
        if (ads.equals("yes")) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (AppUtils.isNetworkAvailable(this) == false) {
                adContainer.setVisibility(View.GONE);
            } else {
                loadBannerAd(adContainer);
            }
        }


        // IF NOT EXISTS lets this run on every launch without touching an existing table or its
        // rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS FCM_Data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,m_type VARCHAR,n_type VARCHAR, title VARCHAR,message VARCHAR,date VARCHAR,imageurl VARCHAR,gcm_isread VARCHAR,nott integer);");

        learnImage = findViewById(R.id.learn_image);
        practiceImage = findViewById(R.id.practice_image);
        quizImage = findViewById(R.id.quiz_image);

        RelativeLayout mainTheme = findViewById(R.id.main_theme);
        ViewPager viewPager = findViewById(R.id.pager);

        Typeface font = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");

        ArrayList<String> categoryItems = new ArrayList<>();

        FavouritesDbHelper bookmarkHelper = new FavouritesDbHelper(this);
        AbbreviationDbHelper dbAdapter = new AbbreviationDbHelper(this);
        // DB_MOVE reads as 0 when unset, so a fresh install triggers the copy; the worker sets it
        // to 1 only after the copy succeeds.
        int dbMoveCount = prefs.getInt("DB_MOVE", 0);

        // The bundled database is copied only on the first run
        if (dbMoveCount == 0) {
            importDatabaseInBackground();
        }


        learnImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LearnCategoryActivity.class);
                startActivity(intent);
            }
        });

        practiceImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PracticeCategoryActivity.class);
                startActivity(intent);
            }
        });

        quizImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QuizCatagoryActivity.class);
                startActivity(intent);

            }
        });

        PackageInfo pInfo = null;
        try {
            pInfo = MainActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        new PreferenceHelper();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and finishes the activity directly instead of going to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The field is null if onCreate never reached openOrCreateDatabase.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /**
     * The AdView is added to the container only in onAdLoaded, after removeAllViews, so the
     * container holds at most one ad and keeps its earlier visibility if no ad loads.
     */
    public void loadBannerAd(LinearLayout container) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Rectangle_Ad));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }

    public void importDatabaseInBackground() {
        // Looper.myLooper returns the calling thread's looper; called from onCreate that is the
        // main looper, so handleMessage runs there and runOnUiThread runs the task at once.
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable task = () -> {
                    onPostExecute();
                };
                runOnUiThread(task);
            }

            private void onPostExecute() {
                System.out.println("onPostExecute");
            }

        };
        new Thread() {
            public void run() {
                try {
                    // createDatabase, open and close run off the main thread; the DB_MOVE flag
                    // below is written only if all three return without throwing.
                    DataAdapter myDbHelper = new DataAdapter(MainActivity.this);
                    myDbHelper.createDatabase();

                    myDbHelper.open();
                    myDbHelper.close();

                    // commit writes at once on this worker thread; an exception earlier in the
                    // block skips it, so DB_MOVE stays 0 and the copy is tried again on the next
                    // launch.
                    prefsEditor.putInt("DB_MOVE", 1);
                    prefsEditor.commit();

                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                }
                // Sent after the try block, so the handler is signalled whether the import
                // succeeded or failed.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

}
