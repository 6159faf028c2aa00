/*
 * Lists the saved shopping lists, newest first, and lets the user open a new list or delete one
 * through a confirmation dialog. On first launch a preference flag triggers a one-time import of
 * categories, items and units on a background thread while a progress dialog is shown. The list,
 * adapter, database, preferences and empty-state view are static so that the static delete dialog,
 * opened from outside this activity, can change them; they are set in onCreate, which must
 * therefore run first. onResume reloads the list from shop_list each time, so changes made on
 * other screens appear on return.
 */
package com.ixvemex.shoplist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shoplist.ShopListAdapter;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import data.DataImporter;
import data.ShopDatabase;

import model.DictionaryEntry;

import java.util.ArrayList;
import java.util.List;

public class Shop extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView backButton;
    static PrefsHelper prefs;
    private FirebaseAnalytics analytics;
    /**
     * Each DictionaryEntry carries one shop_list row: meaning holds the id, abbreviation the
     * title, category the date and description the time.
     */
    public static final List<DictionaryEntry> shopItems = new ArrayList<>();

    public static ShopListAdapter adapter;
    public static SQLiteDatabase database;

    CardView saveCard;

    static RelativeLayout emptyLayout;


    /**
     * Deletes the shop_list row whose id is stored in the entry's meaning field, drops it from the
     * shared list, then switches the empty view on once no lists remain.
     */
    private static void deleteItem(int position, Dialog dialog, View view) {
        database.execSQL("delete from shop_list where id = ?", new Object[]{shopItems.get(position).getMeaning()});
        // Remove the item from the list and notify the adapter
        shopItems.remove(position);
        adapter.notifyDataSetChanged();


        if (shopItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        dialog.dismiss();
    }

    private static void cancelDelete(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * position indexes shopItems, so it must match the row shown by the adapter when the dialog is
     * opened.
     */
    public static void showDeleteDialog(Context context, int position) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        dialog.setContentView(R.layout.nodate_dia);
        // The dialog fills the screen in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button delete = (Button) dialog.findViewById(R.id.btnSet);
        Button cancel = (Button) dialog.findViewById(R.id.btnok);
        AppCompatTextView txt_head = (AppCompatTextView) dialog.findViewById(R.id.head_txt);
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.editText1);

        delete.setText("ஆம்");
        cancel.setText("இல்லை");
        txt_head.setVisibility(View.GONE);
        txt.setText("இந்த மளிகை பட்டியலை நீக்க வேண்டுமா?");
        delete.setBackgroundColor(AppUtils.getTabColor(context));
        cancel.setBackgroundColor(AppUtils.getTabColor(context));

        delete.setOnClickListener(v -> deleteItem(position, dialog, v));
        cancel.setOnClickListener(v -> cancelDelete(dialog, v));

        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_shop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = new PrefsHelper();
        new ShopDatabase(this);
        analytics = FirebaseAnalytics.getInstance(this);

        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS shop_list (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,date VARCHAR,time VARCHAR);");
        // Whichever screen runs first creates shop_itmes; this version adds an item_tang column,
        // but an existing table keeps its columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS shop_itmes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer ,cat_eng VARCHAR,cat_tam VARCHAR,item_eng VARCHAR,item_tam VARCHAR,item_tang VARCHAR, quantity VARCHAR, quantity_type VARCHAR);");

        // A stored value of 0 means the import has not yet completed; runImport writes 1 once it
        // finishes.
        if (prefs.getInt2(getApplicationContext(), "shoplist") == 0) {
            importData();
        }

        recyclerView = (RecyclerView) findViewById(R.id.listt);

        backButton = (TextView) findViewById(R.id.txt_back);

        emptyLayout = findViewById(R.id.empty_lay);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(manager);
        // The adapter holds the shared shopItems list, so loadShopList and deleteItem update the
        // display by changing that list and notifying the adapter.
        adapter = new ShopListAdapter(this, shopItems);

        recyclerView.setAdapter(adapter);
        emptyLayout.setVisibility(View.GONE);

        saveCard = findViewById(R.id.save_card);

        saveCard.setOnClickListener(this::openAddList);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void openAddList(View v) {
        prefs.putString2(this, "shop_type", "add");
        startActivity(new Intent(Shop.this, List_Activity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Logs a screen view, then reloads the lists so additions or edits made in List_Activity show
     * up.
     */
    protected void onResume() {
        super.onResume();


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "TC_SHOPLIST");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        loadShopList();
    }

    /**
     * Shows a non-cancelable progress dialog, runs the import on a worker thread and lets a
     * handler on the calling thread's looper dismiss the dialog when it is done.
     */
    public void importData() {
        AppUtils.showProgress(Shop.this, "ஏற்றுகிறது. காத்திருக்கவும்  ...", Boolean.FALSE).show();

        // Created on the thread that calls importData, here the main thread from onCreate, so
        // handleMessage runs there and can touch the dialog.
        @SuppressLint("HandlerLeak") Handler postDataHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {

                runOnUiThread(this::onFinished);

            }

            private void onFinished() {
                System.out.println("onPostExecute");

                runOnUiThread(() -> dismissProgress());

            }

            private static void dismissProgress() {
                AppUtils.progressDialog.dismiss();
            }
        };

        new Thread() {
            public void run() {
                // The import runs on this thread and the message is sent afterwards, so the
                // progress is dismissed only after the import has run.
                runImport();
                postDataHandler.sendEmptyMessage(0);
            }

            private void runImport() {
                DataImporter importer = new DataImporter(Shop.this);
                importer.importCategories();
                importer.importItems();
                importer.importUnits();

                // The flag is written only after all three imports return, so an import that stops
                // partway leaves it at 0 and the import runs again on the next launch.
                prefs.putInt2(getApplicationContext(), "shoplist",1);

            }
        }.start();
    }

    /**
     * Rebuilds shopItems from shop_list in descending id order, so the most recently created list
     * appears at the top.
     */
    public void loadShopList() {

        shopItems.clear();

        Cursor cursor = database.rawQuery("select * from shop_list order by id desc", null);


        if (cursor.getCount() != 0) {
            for (int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToPosition(j);
                DictionaryEntry dictionaryEntry = new DictionaryEntry();
                dictionaryEntry.setMeaning(cursor.getString(cursor.getColumnIndex("id")));
                dictionaryEntry.setAbbreviation(cursor.getString(cursor.getColumnIndex("title")));
                dictionaryEntry.setCategory(cursor.getString(cursor.getColumnIndex("date")));
                dictionaryEntry.setDescription(cursor.getString(cursor.getColumnIndex("time")));
                shopItems.add(dictionaryEntry);
            }
        }
        cursor.close();
        adapter.notifyDataSetChanged();

        // The empty view is recomputed after every reload, so it is shown only when shop_list has
        // no rows.
        if (shopItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }


}
