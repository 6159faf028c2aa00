/*
 * Opens the "myDB" SQLite database when created and closes it when destroyed, making sure a notes
 * table exists. The save button inserts the trimmed text and reloads; loadNotes refills the list
 * that backs the ArrayAdapter, so after each load the ListView mirrors the table ordered by
 * descending uid.
 */
package com.ixvemex.smarttools.notes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes: a typed note is saved in the notes table of "myDB" (the database the world clock uses)
 * and the saved notes are listed newest first.
 */
public class Note_Activity extends AppCompatActivity {

    SQLiteDatabase database;
    /**
     * Backing list of the adapter: it is cleared and refilled in place, never replaced, because
     * the adapter keeps this same list object.
     */
    List<String> notes = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_note_activity);
        getSupportActionBar().setTitle("Notes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // AUTOINCREMENT makes each new uid larger than any used before, which is what lets
        // loadNotes sort newest first by uid.
        database.execSQL("CREATE TABLE IF NOT EXISTS notes (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,note VARCHAR);");

        final EditText noteField = (EditText) findViewById(R.id.note_txt);
        ListView listView = (ListView) findViewById(R.id.list);
        // The adapter must exist before loadNotes runs, since loadNotes ends by notifying it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notes);
        listView.setAdapter(adapter);
        loadNotes();

        findViewById(R.id.save_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = noteField.getText().toString().trim();
                // Blank or whitespace-only input is refused with a toast and nothing is stored.
                if (note.isEmpty()) {
                    AppUtils.showToast(Note_Activity.this, "குறிப்பை உள்ளிடவும்");
                    return;
                }
                // The note is bound as a parameter instead of joined into the SQL text, so quotes
                // in it are stored as typed.
                database.execSQL("INSERT INTO notes(note) values (?);", new Object[]{note});
                noteField.setText("");
                loadNotes();
            }
        });
    }

    private void loadNotes() {
        notes.clear();
        Cursor cursor = database.rawQuery("select note from notes order by uid desc", null);
        while (cursor.moveToNext()) {
            notes.add(cursor.getString(0));
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed here because the database stays open for the activity's whole life, from onCreate
        // on.
        database.close();
        super.onDestroy();
    }
}
