/*
 * Shows a full-screen splash, reconciles preference flags with the installed version code, fills
 * the score store's completion rows, and then opens Activity_GenCategory after a three-second
 * delay. When "vcode" equals 1, onCreate copies every completeTab row from DataBaseHelper into
 * ScoreDbHelper; otherwise it seeds a fixed set of category rows once, guarded by "cupdate". If
 * "db_move" is 0, copyDatabaseAsync prepares the bundled database on a worker thread before
 * navigating; otherwise navigation is scheduled directly. Both paths set "db_move" to 1 just
 * before leaving, so later launches skip preparation until the version code rises.
 */
package com.ixvemex.WordSearch.General;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PrefsHelper;

import com.ixvemex.R;

import wordsearch.DataAdapter;
import wordsearch.DataBaseHelper;
import wordsearch.PrefsStore;
import wordsearch.ScoreDbHelper;

public class Activity_Splash extends AppCompatActivity {
    /**
     * Opened in onCreate, this store receives the completion rows that are copied or seeded below.
     */
    ScoreDbHelper categories;
    DataBaseHelper database;
    PrefsHelper prefs = new PrefsHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // permitAll lets disk work run on the main thread; the queries and inserts below run
        // there.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Built only for its constructor's effect; the instance is not kept.
        new PrefsStore(getApplicationContext());
        int gridSize = prefs.getInt2(getApplicationContext(),"GRID");
        int levelSize = prefs.getInt2(getApplicationContext(),"LEVEL");
        System.out.println("Size Exit==="+prefs.getString2(getApplicationContext(),"Exit"+gridSize+levelSize));
        categories = new ScoreDbHelper(this);
        categories.open();
        database = new DataBaseHelper(this);
        // An empty stored font name is replaced by the default file, and MyTextView reads this
        // same "Fonts" key.
        if(prefs.getString2(getApplicationContext(),"Fonts").equals("")){
            prefs.putString2(getApplicationContext(),"Fonts","enbold.ttf");
        }
        // A stored "vcode" of 1 triggers the row copy; storing the real version code afterwards
        // stops this branch repeating unless that code is 1. If completeTab is empty, nothing is
        // stored and the check runs again on the next launch.
        if(prefs.getInt2(getApplicationContext(),"vcode") == 1){
            Cursor cursor = database.query("select * from completeTab");
            if(cursor.getCount() != 0){
                System.out.println("Inside");
                for (int i=0;i<cursor.getCount();i++){
                    cursor.moveToPosition(i);
                    categories.insertCompleteTab(cursor.getString(cursor.getColumnIndex("isComplete")),
                            cursor.getString(cursor.getColumnIndex("Category")));
                }
                // Resetting "db_move" makes the preparation step below run on this launch.
                prefs.putInt2(getApplicationContext(),"db_move",0);
                int code = 0;
                try {
                    code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    prefs.putInt2(getApplicationContext(),"vcode",code);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }else {
            if (prefs.getInt2(getApplicationContext(), "cupdate") == 0) {
                // The first id is seeded as complete and the rest as not: 5 gives ("1","5"), while
                // 6, 7 and 12 get "0". Setting "cupdate" to 1 prevents a second seeding.
                int[] categoryIds = new int[]{5, 6, 7, 12};
                for (int i = 0; i < categoryIds.length; i++) {
                    if (i == 0) {
                        categories.insertCompleteTab("1", "" +categoryIds[i]);
                    } else {
                        categories.insertCompleteTab("0", "" +categoryIds[i]);
                    }
                }
                prefs.putInt2(getApplicationContext(), "cupdate", 1);
            }
        }
        // On upgrade, for example stored 3 and installed 4, this stores 4 and resets "db_move" so
        // the database is prepared again. If the package lookup fails, code stays 0 and nothing is
        // reset.
        int code = 0;
        try {
            code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(prefs.getInt2(getApplicationContext(),"vcode") < code) {
            prefs.putInt2(getApplicationContext(), "vcode", code);
            prefs.putInt2(getApplicationContext(), "db_move", 0);
        }
        System.out.println("check move vcode : "+prefs.getInt2(getApplicationContext(),"vcode"));
        System.out.println("check move db_move : "+prefs.getInt2(getApplicationContext(),"db_move"));
        // While preparing, "movelocal" is also reset and "dailytest" is cleared.
        if (prefs.getInt2(getApplicationContext(),"db_move") == 0) {
            copyDatabaseAsync();
            prefs.putInt2(getApplicationContext(),"movelocal",0);
            prefs.putString2(this, "dailytest", "");
        }else {
            // Without preparation, the flag is set and the category screen is opened after 3000
            // ms; finish runs before startActivity, and both take effect.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                public void run() {
                    prefs.putInt2(getApplicationContext(),"db_move",1);
                    Intent intent = new Intent(getApplicationContext(), Activity_GenCategory.class);
                    finish();
                    startActivity(intent);
                }
            }, 3000);
        }
    }

    // Prepares the bundled database on a worker thread, then opens the category screen.
    public void copyDatabaseAsync() {

        // Created on the calling thread's looper, which is the main thread when called from
        // onCreate, so the worker's message is handled there.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The flag is only set once the worker has finished, so an interrupted
                        // launch prepares the database again next time.
                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                            public void run() {
                            prefs.putInt2(getApplicationContext(),"db_move",1);
                                Intent intent = new Intent(Activity_Splash.this, Activity_GenCategory.class);
                                finish();
                                startActivity(intent);
                            }
                        }, 3000);
                    }
                };
                runOnUiThread(finishRunnable);
            }
        };
        // The adapter is created, opened and closed in that order off the main thread, and only
        // then is the empty message sent; its value 0 is not read.
        Thread copyThread = new Thread() {
            @Override
            public void run() {
                DataAdapter dbAdapter = new DataAdapter(Activity_Splash.this, "");
                dbAdapter.create();
                dbAdapter.openDatabase();
                dbAdapter.close();
                handler.sendEmptyMessage(0);
            }
        };
        copyThread.start();
    }

}
