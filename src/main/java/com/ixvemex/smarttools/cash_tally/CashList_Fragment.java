/*
 * Shows saved cash-tally records from the cash_tally table of the private "myDB" database as a
 * list, newest id first, and lets the user open or delete one. loadNotes fills four parallel lists
 * (ids, titles, times, dates), and the entries at one index describe one row. CashAdapter and the
 * click and delete handlers all reach into these lists by list position. onResume reloads the
 * lists each time the screen comes back, so changes made after leaving it show up. The database
 * handle opened in onCreate is shared by loading and deleting and is closed in onDestroy.
 */
package com.ixvemex.smarttools.cash_tally;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class CashList_Fragment extends AppCompatActivity {
    PrefsHelper prefManager;
    SQLiteDatabase db;
    RelativeLayout emptyLayout;
    ExpandableHeightListview listView;
    FloatingActionButton fab;
    LinearLayout adsLayout;
    /**
     * Parallel to times, dates and ids: every add and remove must touch all four at the same
     * index, or a row would show another record's fields or delete the wrong id.
     */
    List<String> titles = new ArrayList<>();
    List<String> times = new ArrayList<>();
    List<String> dates = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    /**
     * Rebuilt by each non-empty loadNotes; showDeleteDialog notifies it after removing entries.
     */
    public CashAdapter adapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_noti_view1);
        setFinishOnTouchOutside(false);

        prefManager = new PrefsHelper();
        // Opened once here and kept open for later loadNotes and delete calls; closed in
        // onDestroy.
        db = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        adsLayout = findViewById(R.id.ads_lay);
        emptyLayout = findViewById(R.id.txtNoNotification);
        listView = findViewById(R.id.listView1);
        // Expanded mode makes the list take the full height of all its rows; see
        // ExpandableHeightListview.onMeasure.
        listView.setExpanded(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle( "ரொக்க எண்ணிக்கை");
        fab = findViewById(R.id.fab);
        TextView msgText = findViewById(R.id.msg_txt);
        msgText.setText("ரொக்க எண்ணிக்கை ஏதும் சேமிக்கப்படவில்லை");


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen record's id is passed through preferences under "cash_id", not as an
                // intent extra. position maps straight into ids because the adapter shows rows in
                // list order.
                prefManager.putString2(CashList_Fragment.this, "cash_id", "" + ids.get(position));
                Intent intent = new Intent(CashList_Fragment.this, Main_cash1.class);
                startActivity(intent);
            }
        });
        fab.setVisibility(View.GONE);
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
        PreferenceHelper prefManager1 = new PreferenceHelper();
        String ads = prefManager1.getString2(this, "pur_ads");
        if (ads.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
        // Reloading here, and not only in onCreate, refreshes the list after the user returns from
        // another screen.
        loadNotes();
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * position is the row index captured by CashAdapter.getView; it points to the same record in
     * all four lists.
     */
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(CashList_Fragment.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.nodate_dia);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Button ok = (Button) dialog.findViewById(R.id.btnSet);
        Button cancel = (Button) dialog.findViewById(R.id.btnok);
        TextView heading = (AppCompatTextView) dialog.findViewById(R.id.head_txt);
        AppCompatTextView msg = (AppCompatTextView) dialog.findViewById(R.id.editText1);


        ok.setText("ஆம்");
        cancel.setText("இல்லை");

        heading.setVisibility(View.GONE);
        msg.setText("நீங்கள் இதை நீக்க விரும்புகிறீர்களா?");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is bound as a query argument and is read before ids.remove. The in-memory
                // lists are then trimmed at the same index, so they match the table without a new
                // query. Example: lists holding ids [7, 5, 2] and position 1 delete id 5 and leave
                // [7, 2].
                db.execSQL("delete from cash_tally  where id = ?", new Object[]{ids.get(position)});
                ids.remove(position);
                titles.remove(position);
                times.remove(position);
                dates.remove(position);
                adapter.notifyDataSetChanged();

                // Deleting the last row switches to the empty message, as loadNotes does for an
                // empty table.
                if (ids.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Clearing first keeps repeated onResume calls from appending duplicate rows.
     */
    public void loadNotes() {
        ids.clear();
        titles.clear();
        times.clear();
        dates.clear();
        // Descending id order puts the newest record first: ids 1, 2, 3 appear as 3, 2, 1, so
        // position 0 holds id 3.
        Cursor cursor = db.rawQuery("SELECT * FROM cash_tally order by id desc", null);
        if (cursor.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Each cursor row is read by column name into the same index of the four lists.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ids.add(cursor.getString(cursor.getColumnIndex("id")));
                titles.add(cursor.getString(cursor.getColumnIndex("title")));

                times.add(cursor.getString(cursor.getColumnIndex("time")));
                dates.add(cursor.getString(cursor.getColumnIndex("date")));
            }
            adapter = new CashAdapter(this);
            listView.setAdapter(adapter);

        }
        cursor.close();

    }

    /**
     * Backed by titles, so the row count is titles.size(). getView reads dates and times at the
     * same position, which depends on the parallel lists staying aligned.
     */
    public class CashAdapter extends ArrayAdapter<String> {
        private final Activity activity;

        public CashAdapter(Activity context) {
            super(context, R.layout.smart_notify_item, titles);
            this.activity = context;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // A new row view is inflated on every call, so each row's delete listener holds the
            // position it was built for.
            View rowView = inflater.inflate(R.layout.smart_notes_item, null, true);

            TextView dateText = (TextView) rowView.findViewById(R.id.textView1);
            TextView titleText = (TextView) rowView.findViewById(R.id.textView2);
            TextView timeText = (TextView) rowView.findViewById(R.id.textView3);

            TextView over_txt = (TextView) rowView.findViewById(R.id.over_txt);
            ImageView deleteIcon = (ImageView) rowView.findViewById(R.id.icon);

            over_txt.setVisibility(View.GONE);

            dateText.setText(dates.get(position));
            titleText.setText(titles.get(position));
            timeText.setText(times.get(position));
            deleteIcon.setVisibility(View.VISIBLE);
            deleteIcon.setImageResource(R.drawable.delete_notification);

            // The icon asks for confirmation through showDeleteDialog before anything is removed.
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(position);

                }
            });



            return rowView;
        }

    }


}
