/*
 * Builds the list of technical words from the word ids saved in the myDB bookmark or recent table,
 * newest row first, and looks up each id in the technical database. Each saved row whose word is
 * still found adds one entry to each of four lists at once. A tap on a row reads only those lists.
 * All three database handles are opened, read and closed within onCreate.
 */
package com.ixvemex.tecnical;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.dictionary.WordListAdapter;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.util.ArrayList;

import techdb.TechDatabaseHelper;

/**
 * The technical words seen last ("word" extra "recent") or bookmarked ("favorites"), last added first,
 * from the "myDB" tables that sub_cat_class writes; a tap opens the word again.
 */
public class Recent_Favorites extends Activity {

    /**
     * The four lists stay parallel: index i in each one describes the row shown at ListView
     * position i. Append to all four together, or a click will pair one word with another word's
     * key or id.
     */
    final ArrayList<String> words = new ArrayList<>();
    final ArrayList<String> tamilWords = new ArrayList<>();
    final ArrayList<String> keys = new ArrayList<>();
    final ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fulllist);
        // Any other "word" value, including a missing extra, gives the recent list; equals on the
        // literal is null-safe.
        boolean favorites = "favorites".equals(getIntent().getStringExtra("word"));
        ((TextView) findViewById(R.id.titt)).setText(favorites ? "Favorites" : "Recent");
        // The search box and its clear button are hidden because this list is not filtered.
        findViewById(R.id.edit_text_search).setVisibility(View.GONE);
        findViewById(R.id.dic_clear).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        SQLiteDatabase myDb = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        TechDatabaseHelper tech = new TechDatabaseHelper(this);
        // The table name comes only from the boolean and never from the extra's text. ORDER BY id
        // DESC puts the last inserted row first.
        Cursor saved = myDb.rawQuery("SELECT wordid, tablename FROM " + (favorites ? "bookmarktable" : "recenttable")
                + " ORDER BY id DESC", null);
        while (saved.moveToNext()) {
            String key = saved.getString(1);
            // The saved tablename is passed through MainActivity.tableNameFor to pick the table.
            // The saved wordid is bound to uniqueid as an argument.
            Cursor word = tech.getReadableDatabase().rawQuery("SELECT id, engword, tamword FROM "
                    + MainActivity.tableNameFor(key) + " WHERE uniqueid=?", new String[]{saved.getString(0)});
            // A saved id with no matching word is skipped. The list can then be shorter than the
            // saved table, so positions need not match saved rows.
            if (word.moveToFirst()) {
                ids.add(word.getInt(0));
                words.add(word.getString(1));
                tamilWords.add(word.getString(2));
                keys.add(key);
            }
            word.close();
        }
        // Closed after the loop because the lists already hold copies of the strings read.
        saved.close();
        tech.close();
        myDb.close();

        ListView list = findViewById(R.id.list);
        list.setAdapter(new WordListAdapter(this, words));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The row's key is stored under "mainhead" before sub_cat_class starts. The same key,
            // word, id and Tamil word then go in as extras.
            new PrefsHelper().putString2(getApplicationContext(), "mainhead", keys.get(position));
            Intent intent = new Intent(this, sub_cat_class.class);
            intent.putExtra("tabbuildss", keys.get(position));
            intent.putExtra("listword", words.get(position));
            intent.putExtra("listpos", ids.get(position));
            intent.putExtra("tamilword", tamilWords.get(position));
            startActivity(intent);
        });
    }
}
