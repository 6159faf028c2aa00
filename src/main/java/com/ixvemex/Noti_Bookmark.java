/*
 * Lists the notifications saved in the save_noti table of the local Dictionary database, and lets
 * the user open one or delete a selection of them. reloadList reads the rows newest first into
 * items and the parallel arrays, and BookmarkAdapter binds items into the ListView. The menu
 * handlers, the back key, the adapter's listeners and confirmDelete all share the selection state.
 * selectionMode, singleSelect and allSelected choose how the checked array (one flag per item) is
 * rebuilt, and selection collects an SQL fragment of " or id='N'" clauses for the checked rows.
 * confirmDelete runs the delete, then clears that state and calls reloadList, and every menu
 * toggle needs onCreateOptionsMenu to have stored the menu first.
 */
package com.ixvemex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class Noti_Bookmark extends AppCompatActivity {

    ListView listView;
    RelativeLayout emptyView;
    /**
     * One map per saved row, in the cursor's newest-first order, with keys "idd" (Integer id),
     * "title" and "message". The adapter and the click handlers read rows back from it by list
     * position.
     */
    ArrayList<HashMap<String, Object>> items;
    BookmarkAdapter adapter;

    LayoutInflater inflater;
    LinearLayout adContainer;
    SQLiteDatabase database;
    String[] titles;
    String[] messages;
    /**
     * Row ids parallel to items; action_all builds its selection from every entry.
     */
    int[] ids;
    int[] positions;
    private Menu menu = null;
    /**
     * SQL WHERE fragment made of " or id='N'" clauses, one per checked row; for example, rows 7
     * and 5 give " or id='7' or id='5'". An empty string means nothing is selected, and then the
     * delete action does nothing.
     */
    String selection = "";
    /**
     * selectionMode shows the checkboxes and the delete menu. singleSelect marks a long-press
     * selection of the single row at selectedPosition. allSelected marks that action_all picked
     * every row, and it makes confirmDelete clear the whole table.
     */
    Boolean selectionMode = false, singleSelect = false,allSelected=false;
    /**
     * hasItems is 0 when reloadList found rows and 1 when the table was empty, so the refresh
     * action only enters selection mode while it is 0.
     */
    int selectedPosition = 0,hasItems=0;
    /**
     * One flag per entry in items, read by getView to set each checkbox. A new array replaces it
     * whenever the list or the selection mode is rebuilt, so its length matches items.size() at
     * those points.
     */
    boolean[] checked;
    PreferenceHelper prefs=new PreferenceHelper();
    int counter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.noti_view);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Opens or creates the private Dictionary database; the handle stays open for the
       // activity's lifetime and is closed in onDestroy.
       database = openOrCreateDatabase("Dictionary",MODE_PRIVATE, null);
        System.out.println("##############################Notification_Bookmark");
        // Both tables are created if missing, so the queries below find save_noti on a fresh
        // install; this screen reads id, title and message from it.
        database.execSQL("CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,sahre_msg VARCHAR,date VARCHAR,time VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        getSupportActionBar().setTitle("சேமித்த அறிவிப்புகள்");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyView = (RelativeLayout) findViewById(R.id.txtNoNotification);
        adContainer =(LinearLayout)findViewById(R.id.ads_lay);
        listView = (ListView) findViewById(R.id.listView1);

        // Fills the list before the ad decision; reloadList also hides the ad container when the
        // table is empty.
        reloadList();
        // A banner is requested only when rows exist, the pur_ads preference is not "yes" and a
        // network is available; each other case hides the container.
        Cursor countCur = database.rawQuery("select * from save_noti", null);
        int rowCount = countCur.getCount();
        countCur.close();
        if (rowCount == 0)
            adContainer.setVisibility(View.GONE);
        else {

            if (prefs.getString(Noti_Bookmark.this,
                    "pur_ads").equals("yes"))
                adContainer.setVisibility(View.GONE);
            else {
                if (!AppUtils.isNetworkAvailable(Noti_Bookmark.this)) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    // The container is filled and made visible only once an ad actually loads.
                    showBannerAd(adContainer);
                }
            }
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that the key, menu and list listeners can show and hide individual items later;
        // those handlers need this to have run first.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.toolbar, menu);
        this.menu.findItem(R.id.action_save).setVisible(false);
        // With no saved rows there is nothing to search or select, so the search and refresh
        // (select) actions are hidden.
        Cursor countCur = database.rawQuery("select * from save_noti order by id desc ", null);
        int rowCount = countCur.getCount();
        countCur.close();
        if (rowCount == 0) {
            MenuItem searchview = this.menu.findItem(R.id.action_search);
            this.menu.findItem(R.id.action_refresh).setVisible(false);
            searchview.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back first leaves selection mode if it is on, restoring the normal menu and clearing
            // every selection field. Only a back press outside selection mode closes the activity
            // with the slide-out animation.
            case KeyEvent.KEYCODE_BACK:
                if (selectionMode) {
                    MenuItem deleteButton = this.menu.findItem(R.id.action_delete);
                    MenuItem refresh = this.menu.findItem(R.id.action_refresh);
                    MenuItem searchview = this.menu.findItem(R.id.action_search);
                    MenuItem action_all = this.menu.findItem(R.id.action_all);
                    MenuItem action_no = this.menu.findItem(R.id.action_no);

                    deleteButton.setVisible(false);
                    action_all.setVisible(false);
                    action_no.setVisible(false);

                    refresh.setVisible(true);
                    searchview.setVisible(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    selection = "";
                    selectionMode = false;
                    singleSelect = false;
                    selectedPosition = 0;
                    allSelected = false;
                    // selectionMode was set to false just above, so the else branch runs and
                    // checked becomes an all-false array sized to items.
                    if (selectionMode) {
                        checked = new boolean[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checked[i] = true;
                                } else
                                    checked[i] = false;
                            } else if (allSelected) {
                                checked[i] = true;
                            } else {
                                checked[i] = false;
                            }
                        }
                    } else {
                        checked = new boolean[items.size()];
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                return true;
                default:
                    return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id)
        {
            // The up arrow behaves like the back key: it exits selection mode first and only
            // finishes the activity when no selection is active.
            case android.R.id.home:
                if (selectionMode) {
                    MenuItem deleteButton = this.menu.findItem(R.id.action_delete);
                    MenuItem refresh = this.menu.findItem(R.id.action_refresh);
                    MenuItem searchview = this.menu.findItem(R.id.action_search);
                    MenuItem action_all = this.menu.findItem(R.id.action_all);
                    MenuItem action_no = this.menu.findItem(R.id.action_no);

                    deleteButton.setVisible(false);
                    action_all.setVisible(false);
                    action_no.setVisible(false);

                    refresh.setVisible(true);
                    searchview.setVisible(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    selection = "";
                    selectionMode = false;
                    singleSelect = false;
                    selectedPosition = 0;
                    allSelected = false;
                    if (selectionMode) {
                        checked = new boolean[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checked[i] = true;
                                } else
                                    checked[i] = false;
                            } else if (allSelected) {
                                checked[i] = true;
                            } else {
                                checked[i] = false;
                            }
                        }
                    } else {
                        checked = new boolean[items.size()];
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                return true;
            // The refresh item is the entry into multi-select mode. It hides itself and search,
            // shows delete and select-all, and clears selection; it does nothing while hasItems is
            // 1 (empty table).
            case R.id.action_refresh:
                if (hasItems == 0) {
                    item.setVisible(false);
                    MenuItem deleteButton = this.menu.findItem(R.id.action_delete);
                    MenuItem action_all = this.menu.findItem(R.id.action_all);
                    MenuItem action_no = this.menu.findItem(R.id.action_no);
                    MenuItem searchview = this.menu.findItem(R.id.action_search);
                    deleteButton.setVisible(true);
                    action_all.setVisible(true);
                    action_no.setVisible(false);
                    searchview.setVisible(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    selection = "";
                    selectionMode = true;
                    singleSelect = false;
                    selectedPosition = 0;
                    // allSelected is not reset in this branch, so the rebuilt checked array is all
                    // true if select-all was last in effect, and all false otherwise.
                    if (selectionMode) {
                        checked = new boolean[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checked[i] = true;
                                } else
                                    checked[i] = false;
                            } else if (allSelected) {
                                checked[i] = true;
                            } else {
                                checked[i] = false;
                            }
                        }
                    } else {
                        checked = new boolean[items.size()];
                    }
                    adapter.notifyDataSetChanged();

                }
                return true;
            case R.id.action_search: {
                // Search runs in a separate activity; onResume reloads this list when the user
                // comes back.
                Intent search = new Intent(Noti_Bookmark.this,Noti_Search1.class);
                startActivity(search);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return true;
            }


            case R.id.action_delete:
                // Delete needs at least one clause in selection. When allSelected is set it passes
                // mode 1, so confirmDelete empties the table instead of using the clauses.
                if (!selection.equals("")) {
                    if (allSelected) {
                        confirmDelete(selection, 1);

                    } else {
                        confirmDelete(selection, 0);
                    }
                }
                return true;
            // Clear-all stays in selection mode but unchecks every row, empties selection and
            // switches the menu back to offering select-all.
            case R.id.action_no:
                MenuItem deleteButton = this.menu.findItem(R.id.action_delete);
                MenuItem refresh = this.menu.findItem(R.id.action_refresh);
                MenuItem searchview = this.menu.findItem(R.id.action_search);
                MenuItem action_no = this.menu.findItem(R.id.action_no);
                MenuItem action_all = this.menu.findItem(R.id.action_all);
                deleteButton.setVisible(true);
                action_all.setVisible(true);
                action_no.setVisible(false);
                searchview.setVisible(false);
                refresh.setVisible(false);
                selection = "";
                selectionMode = true;
                singleSelect = false;
                allSelected = false;
                checked = new boolean[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    checked[i] = false;
                }
                adapter.notifyDataSetChanged();
                return true;

            // Select-all: the locals declared in the action_no case stay in scope across the
            // switch body, so they are only reassigned here.
            case R.id.action_all:
                deleteButton = this.menu.findItem(R.id.action_delete);
                refresh = this.menu.findItem(R.id.action_refresh);
                searchview = this.menu.findItem(R.id.action_search);
                action_all = this.menu.findItem(R.id.action_all);
                action_no = this.menu.findItem(R.id.action_no);
                deleteButton.setVisible(true);
                action_no.setVisible(true);
                action_all.setVisible(false);
                refresh.setVisible(false);
                searchview.setVisible(false);
                selection = "";
                // Builds one clause per id; for example, ids {9, 4} give " or id='9' or id='4'",
                // and the later substring(4) turns this into "id='9' or id='4'".
                for (int i = 0; i < ids.length; i++) {
                    selection = selection + " or id='" + ids[i] + "'";
                }
                selectionMode = true;
                allSelected = true;
                singleSelect = false;
                checked = new boolean[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    checked[i] = true;
                }
                adapter.notifyDataSetChanged();

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, for example after opening a row, so changes made in other
        // screens show up. On first start this runs right after onCreate's own reloadList.
        reloadList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        database.close();
    }
    public void showBannerAd(final LinearLayout adContainer) {
        // Builds a new AdView on each call and attaches it to the container only inside
        // onAdLoaded, so a load that never succeeds leaves the container's children and visibility
        // as they were.
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.App_noti_banner_new));
        adView.setAdSize(AdSize.BANNER);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // removeAllViews before addView keeps at most one banner in the container if more
                // than one load completes.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }
    /**
     * Asks for confirmation in a full-screen translucent dialog; mode 0 deletes the rows named by
     * selection, and mode 1 deletes every row of save_noti.
     */
    public void confirmDelete(final String selection,final int mode) {
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.nodate_dia);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        final Button btnSet = (Button) dialog.findViewById(R.id.btnSet);
        final Button btnNo = (Button) dialog.findViewById(R.id.btnok);
        TextView head =(TextView)dialog.findViewById(R.id.head_txt);
        TextView delete =(TextView)dialog.findViewById(R.id.editText1);
        btnSet.setText("ஆம்");btnNo.setText("இல்லை");
        head.setVisibility(View.GONE);
        // The prompt wording depends on mode: one text for the selected rows, another for all
        // rows.
        if (mode==0)
            delete.setText("தேர்வு செய்யப்பட்ட பதிவை  நீக்க வேண்டுமா?");
        else
            delete.setText("அனைத்து பதிவையும் நீக்க வேண்டுமா?");
        btnSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The preference key is "imgURL" followed by the whole selection fragment, for
                // example "imgURL or id='7'".
                prefs.remove(Noti_Bookmark.this,"imgURL"+selection);
                // substring(4) drops the leading " or " of the selection clauses
                if (mode==0)
                    database.execSQL("delete from save_noti where "+selection.substring(4));
                else
                    database.execSQL("delete from save_noti ");
                // After the delete, the menu returns to its normal, non-selection state.
                MenuItem deleteButton = menu.findItem(R.id.action_delete);
                MenuItem refresh = menu.findItem(R.id.action_refresh);
                MenuItem searchview = menu.findItem(R.id.action_search);

                MenuItem action_no = menu.findItem(R.id.action_no);
                MenuItem action_all = menu.findItem(R.id.action_all);

                deleteButton.setVisible(false);
                action_no.setVisible(false);
                action_all.setVisible(false);

                refresh.setVisible(true);
                searchview.setVisible(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The selection parameter shadows the field, so the field is cleared through
                // Noti_Bookmark.this.
                Noti_Bookmark.this.selection = "";
                selectionMode = false;singleSelect=false;allSelected=false;selectedPosition=0;
                // Rebuilds items, ids, checked and the adapter from the table, so list positions
                // line up with the remaining row ids.
                reloadList();
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Declining only closes the dialog; selection mode and the current selection stay
                // as they were.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Reads save_noti with the highest id first and rebuilds the arrays, items, checked and a
     * fresh adapter. Every caller relies on it to line up list positions with row ids again.
     */
    public void reloadList() {
        Cursor cur = database.rawQuery("select * from save_noti order by id desc ", null);
        // On an empty table, items, ids, checked and the adapter keep their previous values, while
        // the empty view shows, the list and ad container are hidden and hasItems becomes 1.
        if (cur.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            hasItems = 1;
        }	else
        {
            hasItems = 0;
            emptyView.setVisibility(View.GONE);
            items = new ArrayList<HashMap<String, Object>>();
            ids = new int[cur.getCount()];
            titles = new String[cur.getCount()];
            messages = new String[cur.getCount()];
            positions = new int[cur.getCount()];
            for(int  i=1;i<cur.getCount();i++){
                if (i==17)
                {   counter=0;
                    System.out.println("clr---ok ");
                }

                counter = counter + 1;
                positions[i] = counter;
                System.out.println("clr--- "+positions[i]);
                 }
            // Cursor row i becomes items[i], so list position i maps to ids[i]; for example, with
            // ids 3, 8 and 5 stored, the list shows 8, 5, 3.
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                ids[i] = cur.getInt(cur.getColumnIndex("id"));
                titles[i] = cur.getString(cur.getColumnIndex("title"));
                messages[i] = cur.getString(cur.getColumnIndex("message"));
                HashMap<String, Object> entry = new HashMap<String, Object>();

                entry.put("idd", ids[i]);
                entry.put("title", titles[i]);
                entry.put("message", messages[i]);
                System.out.println("clr--- "+titles[i]);
                items.add(entry);
            }
            // A new all-false checked array matches the new item count before the adapter reads
            // it.
            checked = new boolean[items.size()];
            adapter = new BookmarkAdapter(Noti_Bookmark.this, R.layout.notify_item1, items);
            listView.setAdapter(adapter);
            // Scrolls back to the position saved under "poooos" when a row was last opened.
            listView.setSelection(prefs.getInt(getApplicationContext(),"poooos"));
        }
        cur.close();

    }

    /**
     * Binds each map in items to a notify_item1 row and attaches the checkbox, tap and long-press
     * listeners that drive selection and opening.
     */
    private class BookmarkAdapter extends
            ArrayAdapter<HashMap<String, Object>> {
        /**
         * Holds the holder of the most recently bound row; getView sets it on every call.
         */
        ViewHolder holder ;
        public BookmarkAdapter(Context context, int textResourceId,
                             ArrayList<HashMap<String, Object>> items) {
            super(context, textResourceId, items);

        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            // Inflates and looks up the child views only for new rows; recycled rows carry their
            // ViewHolder in the tag.
            if (row == null) {
                row = inflater.inflate(R.layout.notify_item1, null);
                holder = new ViewHolder();
                holder.title = (TextView) row.findViewById(R.id.textView1);
                holder.date = (TextView) row.findViewById(R.id.date);
                holder.time = (TextView) row.findViewById(R.id.time);
                holder.count = (TextView) row.findViewById(R.id.cunt);
                holder.checkBox = (AppCompatCheckBox) row.findViewById(R.id.checkk);
                holder.cardView =(CardView)row.findViewById(R.id.cv_note);

            row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            // Shows a 1-based running number; position 0 shows "1".
            holder.count.setText(""+(position+1));
            if (!selectionMode)
                holder.checkBox.setVisibility(View.GONE);
            else
                holder.checkBox.setVisibility(View.VISIBLE);
            // The checkbox state always comes from checked, so a recycled row does not keep
            // another row's tick.
            holder.checkBox.setChecked(checked[position]);
            holder.title.setText(""+items.get(position).get("title"));
            holder.time.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A checkbox tap clears allSelected, so a later delete uses mode 0 with the
                    // clauses. It also shows delete and select-all and hides refresh and search.
                    allSelected=false;
                    MenuItem   deleteButton = menu.findItem(R.id.action_delete);
                    MenuItem      refresh = menu.findItem(R.id.action_refresh);
                    MenuItem      searchview = menu.findItem(R.id.action_search);
                    MenuItem    action_all = menu.findItem(R.id.action_all);

                    MenuItem       action_no = menu.findItem(R.id.action_no);

                    deleteButton.setVisible(true);
                    action_no.setVisible(false);
                    action_all.setVisible(true);

                    refresh.setVisible(false);
                    searchview.setVisible(false);
                    // Checking appends this row's clause and unchecking removes it. Because the
                    // clause ends with the closing quote, removing " or id='1'" leaves " or
                    // id='12'" intact.
                    if (((CheckBox) view).isChecked())
                        {
                            checked[position] = true;
                            selection = selection + " or id='" + items.get(position).get("idd") + "'";
                        }

                        else
                        {
                            checked[position] = false;
                            selection = selection.replace(" or id='" + items.get(position).get("idd") + "'", "");
                        }
                }


            });

            //VIEW CLICK

            row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    allSelected=false;
                    // getView sets checkbox visibility from selectionMode, so this branch runs in
                    // selection mode, where a tap toggles the row the same way its checkbox does.
                    if (holder.checkBox.getVisibility() == View.VISIBLE) {
                        MenuItem deleteButton = menu.findItem(R.id.action_delete);
                        MenuItem refresh = menu.findItem(R.id.action_refresh);
                        MenuItem searchview = menu.findItem(R.id.action_search);
                        MenuItem action_all = menu.findItem(R.id.action_all);
                        MenuItem action_no = menu.findItem(R.id.action_no);
                        deleteButton.setVisible(true);
                        action_no.setVisible(false);
                        action_all.setVisible(true);
                        refresh.setVisible(false);
                        searchview.setVisible(false);
                        CheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkk);
                        if (!checkBox.isChecked()) {
                            checkBox.setChecked(true);
                            checked[position] = true;
                            selection = selection + " or id='" + items.get(position).get("idd") + "'";

                        } else {
                            checkBox.setChecked(false);
                            checked[position] = false;
                            selection = selection.replace(" or id='" + items.get(position).get("idd") + "'", "");
                        }
                    } else {

                        // Outside selection mode a tap opens the row. The position is saved for
                        // reloadList to scroll back to, and the row id is passed both in
                        // preferences and as the idd extra.
                        prefs.put(Noti_Bookmark.this, "poooos",position);
                        String share = (String) items.get(position).get("message");
                        Intent start = new Intent(Noti_Bookmark.this, ST_Activity_Bookmark.class);
                        prefs.put(Noti_Bookmark.this,"Noti_add", 0);
                        prefs.put(Noti_Bookmark.this, "Noti_id",(Integer) items.get(position).get("idd"));
                        start.putExtra("idd", ((Integer) items.get(position).get("idd")).intValue());
                        start.putExtra("Noti_add",0);
                        startActivity(start);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }

            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press starts single-select mode with just this row checked, whatever
                    // was selected before.
                    MenuItem deleteButton = menu.findItem(R.id.action_delete);

                    MenuItem refresh = menu.findItem(R.id.action_refresh);
                    MenuItem searchview = menu.findItem(R.id.action_search);
                    MenuItem action_all = menu.findItem(R.id.action_all);
                    MenuItem action_no = menu.findItem(R.id.action_no);

                    deleteButton.setVisible(true);
                    action_all.setVisible(true);

                    refresh.setVisible(false);
                    action_no.setVisible(false);
                    searchview.setVisible(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    // Starts the selection from this row's clause alone, matching the checked
                    // array rebuilt below.
                    selection = " or id='" + items.get(position).get("idd") + "'";
                    selectionMode = true;
                    singleSelect = true;
                    allSelected=false;
                    selectedPosition = position;
                    // This write is replaced by the rebuild below, which leaves only
                    // selectedPosition checked.
                    checked[selectedPosition] = true;
                    if (selectionMode) {
                        checked = new boolean[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checked[i] = true;
                                } else
                                    checked[i] = false;
                            } else if (allSelected) {
                                checked[i] = true;
                            } else {
                                checked[i] = false;
                            }
                        }
                    } else {
                        checked = new boolean[items.size()];
                    }
                    adapter.notifyDataSetChanged();
                    // Returning true consumes the long press, so the row's click listener does not
                    // run when the press is released.
                    return true;
                }
            });
            return row;
        }

        /**
         * Holds the row's child views so getView can reuse them for a recycled row without calling
         * findViewById again.
         */
        private class ViewHolder {
            TextView title,date,time,count;
            AppCompatCheckBox checkBox;
            CardView cardView;
        }
    }


}
