package com.ixvemex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the stored notifications (table notifynew) by title or message as the user types; a
 * tap opens the notification in ST_Activity, as the notifications list does.
 */
public class Noti_Search extends Activity {
    String table = "notifynew";
    Class<?> screen = ST_Activity.class;
    SQLiteDatabase database;
    final List<Integer> ids = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    final List<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noti_search);
        database = openOrCreateDatabase("Dictionary", MODE_PRIVATE, null);
        final ListView list = (ListView) findViewById(R.id.listView1);
        ((EditText) findViewById(R.id.txt_search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
                list.setAdapter(new ArrayAdapter<>(Noti_Search.this, android.R.layout.simple_list_item_1, titles));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, screen)
                .putExtra("idd", ids.get(position)).putExtra("title", titles.get(position))
                .putExtra("message", messages.get(position)).putExtra("Noti_add", 0).putExtra("screen", "home1")));
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    /** Fills ids, titles and messages with the rows whose title or message holds the text, newest first. */
    void search(String text) {
        ids.clear();
        titles.clear();
        messages.clear();
        if (text.isEmpty())
            return;
        Cursor cur = database.rawQuery("select id, title, message from " + table
                + " where title like ? or message like ? order by id desc", new String[]{"%" + text + "%", "%" + text + "%"});
        while (cur.moveToNext()) {
            ids.add(cur.getInt(0));
            titles.add(cur.getString(1));
            messages.add(cur.getString(2));
        }
        cur.close();
    }
}
