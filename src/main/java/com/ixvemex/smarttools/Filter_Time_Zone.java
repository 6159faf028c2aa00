/*
 * Lets the user pick up to ten time zones and stores each choice as a row in the time_zoness table
 * of the private database "myDB" as soon as a row or checkbox is clicked. onCreate wires the
 * views, then posts a short-delayed task that builds one map per available zone ID. That task
 * marks a zone checked when a matching table row exists and seeds selectedIds. allZones holds the
 * full set the search reads, zoneList is what ZoneAdapter shows, and cachedZones keeps load order
 * for updateZone.
 */
package com.ixvemex.smarttools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Filter_Time_Zone extends AppCompatActivity {
    /**
     * Backing list handed to ZoneAdapter as its items, so clearing or editing it, here or in
     * filter, changes what the ListView shows.
     */
    ArrayList<HashMap<String, Object>> zoneList;
    /**
     * Holds the same maps as allZones in load order and is never rewritten after loading, so
     * updateZone uses it as a stable index into allZones.
     */
    ArrayList<HashMap<String, Object>> cachedZones;
    ZoneAdapter adapter;
    ListView listView;
    TextView emptyText;
    /**
     * Full set of zone maps the search filter copies from; entries are swapped by updateZone when
     * a selection changes, so a later filter shows the current checked state.
     */
    ArrayList<HashMap<String, Object>> allZones;
    /**
     * IDs currently stored in time_zoness; its size is what the ten-zone limit and the Save checks
     * measure.
     */
    List<String> selectedIds = new ArrayList<>();
    SQLiteDatabase database;
    /**
     * Kept as a field so onDestroy can drop the pending list fill.
     */
    Handler dataAddingHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.filter_lay);
        setFinishOnTouchOutside(false);
        new PrefsHelper();
        // Each selected zone is a row in this database, read while loading the list and written by
        // the row click handlers.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        zoneList = new ArrayList<>();
        allZones = new ArrayList<>();
        cachedZones = new ArrayList<>();
        listView = findViewById(R.id.listt);
        emptyText = findViewById(R.id.empty_txt);
        // The adapter holds zoneList itself, not a copy, so later additions to zoneList appear
        // after notifyDataSetChanged.
        adapter = new ZoneAdapter(zoneList);
        listView.setAdapter(adapter);
        final AppCompatEditText searchEdit = (AppCompatEditText) findViewById(R.id.txt_search);
        LinearLayout searchLayout = findViewById(R.id.search_lay);
        LinearLayout titleLayout = findViewById(R.id.tit_lay);
        TextView titleTxt = findViewById(R.id.tit_txt);
        titleTxt.setText("Select Time Zone");
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Runs on every keystroke; filter rebuilds zoneList from allZones, so an empty
                // query shows every zone again.
                adapter.filter(searchEdit.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        Button cancel = (Button) findViewById(R.id.cncl_but);
        Button save = (Button) findViewById(R.id.save_but);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save writes nothing, because choices were stored when clicked; with zero
                // selections or more than ten it only shows a toast and stays open.
                if (selectedIds.size() == 0) {
                    AppUtils.showToast(Filter_Time_Zone.this, " Time Zone - ஐ தேர்வு செய்யவும்");
                } else if (selectedIds.size() > 10) {
                    AppUtils.showToast(Filter_Time_Zone.this, "நீங்கள் 10 Time Zone - ஐ மட்டுமே தேர்வு செய்ய முடியும்");

                } else {

                    // Sets the same shared flag the click handlers set, then closes.
                    Clock_Activity.reloadOnResume = 1;
                    finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes; selections clicked earlier are already in the database and
                // stay there.
                finish();
            }
        });

        // zoneList is still empty here because the fill is posted below, so this branch always
        // shows the empty text until the posted task runs.
        if (zoneList.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        // Looper.myLooper() in onCreate is the main thread's looper, so the posted task can touch
        // views directly.
        dataAddingHandler = new Handler(Looper.myLooper());
        Runnable dataAddingRunnable = new Runnable() {
            @Override
            public void run() {
                // One entry per ID the runtime knows, each followed by a database query; the loop
                // runs in the posted task after onCreate has returned, not inline.
                String[] arr_zone = TimeZone.getAvailableIDs();
                for (int i = 0; i < arr_zone.length; i++) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    TimeZone tzone = TimeZone.getTimeZone(arr_zone[i]);

                    hashMap.put("zoon_id", "" + arr_zone[i]);
                    // The "z" pattern formats the zone's name for the current instant, so a zone
                    // in daylight saving shows its daylight name as of when the list is built.
                    Date currentLocalTime = Calendar.getInstance().getTime();
                    SimpleDateFormat date = new SimpleDateFormat("z");
                    date.setTimeZone(tzone);
                    String localTime = date.format(currentLocalTime);
                    hashMap.put("zoon_gmt", "" + localTime);
                    // Defaults to unchecked; the query below overrides it when a stored row
                    // matches.
                    hashMap.put("zoon_chk", "0");
                    Cursor cursor = null;
                    try
                    {
                        // Any matching row means the zone was chosen earlier, and its ID also goes
                        // into selectedIds so the limit counts past choices.
                        cursor = database.rawQuery(
                                "select * from time_zoness where zoon_id = ?",
                                new String[]{arr_zone[i]});
                        if (cursor.getCount() == 0) {
                            hashMap.put("zoon_chk", "0");
                        } else {
                            hashMap.put("zoon_chk", "1");
                            selectedIds.add(arr_zone[i]);

                        }
                    } finally {
                        if (null != cursor) {
                            cursor.close();
                        }
                    }
                    // The same map object goes into all three lists; later updates replace entries
                    // rather than mutating the map, so each list has to be updated on its own.
                    zoneList.add(hashMap);
                    allZones.add(hashMap);
                    cachedZones.add(hashMap);
                }
                // Repeats the visibility check now that data exists and notifies the adapter so
                // the ListView picks up the filled zoneList.
                if (zoneList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                }
            }
        };
        // The fill runs on the main thread 10 ms after posting, once onCreate has returned.
        dataAddingHandler.postDelayed(dataAddingRunnable, 10L);

    }

    @Override
    protected void onDestroy() {
        // The list fill posted in onCreate reads the database, so it must not run after the close.
        dataAddingHandler.removeCallbacksAndMessages(null);
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    /**
     * Finds zoneID's index in cachedZones and replaces the map at that same index in allZones.
     * This only lines up because both lists were filled in the same order and neither changes
     * length; an unknown ID leaves allZones untouched.
     */
    public void updateZone(String zoneID, HashMap<String, Object> data) {
        for (int i = 0; i < cachedZones.size(); i++) {
            if (cachedZones.get(i).get("zoon_id").toString().equals(zoneID)) {
                allZones.remove(i);
                allZones.add(i, data);
                break;
            }
        }
    }

    public class ZoneAdapter extends BaseAdapter {
        ArrayList<HashMap<String, Object>> items;

        public ZoneAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        /**
         * Lowercases the query and each ID with the default locale and keeps IDs containing the
         * query as a substring; for example, "kol" matches "Asia/Kolkata". Clearing items clears
         * zoneList, the activity's shared list.
         */
        public void filter(String text) {
            text = text.toLowerCase(Locale.getDefault());
            items.clear();
            for (HashMap<String, Object> data : allZones) {
                // Filter according to string
                String item = (String) data.get("zoon_id");
                boolean isContainItem = item.toLowerCase(Locale.getDefault()).contains(text);
                if (isContainItem) {
                    items.add(data);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the map; the handlers read row data from items
            // directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and its listeners capture this position, so the
            // handlers below act on items.get(position) in the current filtered list.
            View vi = inflater.inflate(R.layout.filter_item1, null);
            CheckBox chk_box = (CheckBox) vi.findViewById(R.id.checkk);
            TextView txt_name = (TextView) vi.findViewById(R.id.name_txt);
            TextView bday_txt = (TextView) vi.findViewById(R.id.zone_txt);
            txt_name.setText("" + items.get(position).get("zoon_id").toString());
            bday_txt.setText("" + items.get(position).get("zoon_gmt").toString());

            // Only the string "0" counts as unchecked; any other value shows the box checked.
            if (items.get(position).get("zoon_chk").toString().equals("0")) {
                chk_box.setChecked(false);
            } else {
                chk_box.setChecked(true);
            }
            chk_box.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closes the keyboard that the focused search field opened.
                    AppUtils.hideKeyboard(Filter_Time_Zone.this, v);
                    Clock_Activity.reloadOnResume = 1;
                    // The CheckBox has already toggled when onClick runs, so isChecked is the
                    // state the user asked for.
                    if (((CheckBox) v).isChecked()) {
                        // With ten already stored, the click is undone before anything is written,
                        // so this handler never adds an eleventh row.
                        if (selectedIds.size() >= 10) {
                            AppUtils.showToast(Filter_Time_Zone.this, "நீங்கள் 10 Time Zone - ஐ மட்டுமே தேர்வு செய்ய முடியும்");
                            chk_box.setChecked(false);
                        } else {
                            // A fresh map replaces the old entry in the filtered list and, through
                            // updateZone, in allZones, so the checked state survives the next
                            // filter.
                            HashMap<String, Object> updatedData = new HashMap<>();
                            updatedData.put("zoon_id", items.get(position).get("zoon_id").toString());
                            updatedData.put("zoon_gmt", items.get(position).get("zoon_gmt").toString());
                            updatedData.put("zoon_chk", "1");
                            database.execSQL("INSERT INTO time_zoness(zoon_id) values (?);",
                                    new Object[]{items.get(position).get("zoon_id")
                                    .toString()});
                            selectedIds.add(items.get(position).get("zoon_id").toString());
                            items.remove(position);
                            items.add(position, updatedData);
                            updateZone(items.get(position).get("zoon_id").toString(), updatedData);
                        }
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("zoon_id", items.get(position).get("zoon_id").toString());
                        map.put("zoon_gmt", items.get(position).get("zoon_gmt").toString());
                        map.put("zoon_chk", "0");

                        // Unchecking deletes the row and removes the ID from selectedIds;
                        // List.remove by value drops only the first equal entry.
                        database.execSQL("delete from time_zoness where zoon_id = ?",
                                new Object[]{items.get(position).get("zoon_id")
                                .toString()});
                        selectedIds.remove(items.get(position).get("zoon_id").toString());
                        items.remove(position);
                        items.add(position, map);
                        updateZone(items.get(position).get("zoon_id").toString(), map);
                    }
                }
            });
            // Tapping anywhere on the row acts like the checkbox, but here the box has not toggled
            // yet, so its current state is read and then set by hand.
            vi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtils.hideKeyboard(Filter_Time_Zone.this, v);
                    Clock_Activity.reloadOnResume = 1;
                    CheckBox box = (CheckBox) v.findViewById(R.id.checkk);
                    // An unchecked box means this tap should select the zone, subject to the same
                    // ten-zone limit.
                    if (!box.isChecked()) {
                        if (selectedIds.size() >= 10) {
                            AppUtils.showToast(Filter_Time_Zone.this, "நீங்கள் 10 Time Zone - ஐ மட்டுமே தேர்வு செய்ய முடியும்");
                            chk_box.setChecked(false);
                        } else {
                            box.setChecked(true);

                            HashMap<String, Object> updatedData = new HashMap<String, Object>();
                            updatedData.put("zoon_id", items.get(position).get("zoon_id").toString());
                            updatedData.put("zoon_gmt", items.get(position).get("zoon_gmt").toString());
                            updatedData.put("zoon_chk", "1");

                            database.execSQL("INSERT INTO time_zoness(zoon_id) values (?);",
                                    new Object[]{items.get(position).get("zoon_id")
                                    .toString()});
                            selectedIds.add(items.get(position).get("zoon_id").toString());
                            items.remove(position);
                            items.add(position, updatedData);
                            updateZone(items.get(position).get("zoon_id").toString(), updatedData);
                        }
                    } else {
                        // The deselect path mirrors the checkbox handler: it deletes the row,
                        // drops the ID and replaces the map in both lists.
                        box.setChecked(false);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("zoon_id", items.get(position).get("zoon_id").toString());
                        map.put("zoon_gmt", items.get(position).get("zoon_gmt").toString());
                        map.put("zoon_chk", "0");

                        database.execSQL("delete from time_zoness where zoon_id = ?",
                                new Object[]{items.get(position).get("zoon_id")
                                .toString()});
                        selectedIds.remove(items.get(position).get("zoon_id").toString());
                        items.remove(position);
                        items.add(position, map);
                        updateZone(items.get(position).get("zoon_id").toString(), map);
                    }
                }
            });
            return vi;
        }
    }
}
