/*
 * Lists up to 150 of the newest rows of the notifynew SQLite table and lets the user open one,
 * delete rows, or copy them into save_noti. loadNotifications fills parallel arrays and a list of
 * maps from one query, then builds a new NotificationAdapter. The options menu, the back key and
 * the adapter's click listeners all read and write one set of selection fields: selectionMode,
 * singleSelect, selectAll, checkedItems and selectionClause. selectionClause collects " or id='N'"
 * fragments, and showConfirmDialog strips the leading " or " before using it in a WHERE clause, on
 * a worker thread. The handlers look up toolbar items through menu, so onCreateOptionsMenu has to
 * run before any of them.
 */
package com.ixvemex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class Noti_Fragment extends AppCompatActivity {
    /**
     * Kept from onCreateOptionsMenu. Every handler that switches between the browse items (search,
     * refresh) and the selection items (delete, all, no) finds them through this field.
     */
    private Menu menu = null;
    ListView listView;
    LinearLayout adContainer;
    NotificationAdapter adapter;
    /**
     * True while rows show checkboxes. getView uses it to show or hide each row's checkbox. While
     * it is true, the back key and the home button end selection instead of closing the screen.
     */
    Boolean selectionMode = false;
    /**
     * Set only by a long press. When checkedItems is rebuilt, only selectedPosition is checked.
     */
    Boolean singleSelect = false;
    /**
     * Tells showConfirmDialog to act on every row (mode 1) rather than only the ids in
     * selectionClause (mode 0). It is set by the "all" item and cleared by any tap on a row or
     * checkbox.
     */
    Boolean selectAll = false;
    int selectedPosition = 0;
    LayoutInflater inflater;
    RelativeLayout emptyView;
    /**
     * Set to 1 when the last load found no rows. The save and refresh items then do nothing,
     * because notifications and adapter may not exist yet.
     */
    int emptyState = 0;
    /**
     * Any non-zero value stops onResume from reloading, which would replace checkedItems and the
     * adapter while a selection is open. The "all" item and a long press set it to 1. The "no"
     * item, cancelSelection and a confirmed action set it back to 0.
     */
    int multiSelectState = 0;
    ArrayList<HashMap<String, Object>> notifications;
    /**
     * One flag per list position, the same length as notifications. getView indexes it by
     * position, so it is reallocated each time the list or the selection is rebuilt.
     */
    boolean checkedItems[];
    /**
     * A chain of " or id='N'" fragments, one per checked row. For example, checking ids 7 and then
     * 3 gives " or id='7' or id='3'". Users take substring(4) to drop the first " or ", which
     * leaves "id='7' or id='3'".
     */
    String selectionClause = "";
    /**
     * ids, isClosed and the string arrays below are parallel to notifications: index i in each one
     * comes from the same cursor row. The "all" item builds its clause from ids.
     */
    int[] ids;
    int[] isClosed;
    String titles[];
    String messages[];
    String types[];
    String dates[];
    String times[];
    /**
     * Opened once in onCreate and shared by the UI thread and the worker thread started from
     * showConfirmDialog.
     */
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout has to be set before the findViewById calls below. Those views are then used
        // by loadNotifications and loadBannerAd.
        setContentView(R.layout.gk_notifications_list);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // noti data
        database = openOrCreateDatabase("Dictionary", MODE_PRIVATE, null);
        // The three statements only create tables that are missing, so existing rows survive each
        // launch. The list reads notifynew, and the save action writes title and message into
        // save_noti.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "notifynew"
                + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,type VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4));");
        database.execSQL("CREATE TABLE IF NOT EXISTS share_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "title VARCHAR,sahre_msg VARCHAR,date VARCHAR,time VARCHAR);");
        //  noti data fav
        database.execSQL("CREATE TABLE IF NOT EXISTS  save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "title VARCHAR,message VARCHAR," + "type VARCHAR," + "bm VARCHAR,ntype VARCHAR);");

        // The title is a fixed string. The up arrow is handled as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setTitle("அறிவிப்புகள்");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectionMode = false;
        emptyView = (RelativeLayout) findViewById(R.id.txtNoNotification);
        adContainer = (LinearLayout) findViewById(R.id.ads_lay);
        PreferenceHelper preferenceHelper=new PreferenceHelper();



        listView = (ListView) findViewById(R.id.listView1);
        // Has to run after listView, emptyView and adContainer are found, because it sets their
        // visibility.
        loadNotifications();

        // A separate count of notifynew decides the banner. The container is hidden when the table
        // is empty, when the pur_ads preference is "yes", or when there is no network. Otherwise
        // an ad is requested.
        Cursor cur = database.rawQuery("select * from notifynew", null);
        if (cur.getCount() != 0) {
            if (preferenceHelper.getValue(Noti_Fragment.this, "pur_ads").equals("yes")) {
                adContainer.setVisibility(View.GONE);
            } else {

                if (!AppUtils.isNetworkAvailable(Noti_Fragment.this)) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    //show ad
                    loadBannerAd(adContainer);
                }
            }

        } else {
            adContainer.setVisibility(View.GONE);
        }
        // The cursor is only used for its count and is closed right away.
        cur.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.toolbar, menu);
        // With an empty table, search, refresh and save are hidden, so no selection can start on
        // an empty list.
        Cursor cur = database.rawQuery("select * from notifynew order by id desc ", null);

        if (cur.getCount() == 0) {
            MenuItem searchItem = this.menu.findItem(R.id.action_search);
            MenuItem refreshItem = this.menu.findItem(R.id.action_refresh);
            MenuItem saveItem = this.menu.findItem(R.id.action_save);
            refreshItem.setVisible(false);
            searchItem.setVisible(false);
            saveItem.setVisible(false);


        }
        cur.close();
        // The delete, all and no items are expected to start hidden in the toolbar menu resource.
        // They are only shown by the selection handlers.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never falls through to the default handling. cancelSelection either ends selection
        // mode or finishes the activity with a slide animation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                cancelSelection();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        // Each case sets result to true once it has handled its item. Unknown items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // In selection mode the up arrow repeats cancelSelection's reset. Outside
                // selection mode it calls cancelSelection, which then finishes the activity.
                if (selectionMode) {
                    MenuItem deleteItem = menu.findItem(R.id.action_delete);
                    MenuItem refreshItem = menu.findItem(R.id.action_refresh);
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    MenuItem selectAllItem = menu.findItem(R.id.action_all);
                    MenuItem notmenu = menu.findItem(R.id.action_no);

                    deleteItem.setVisible(false);
                    selectAllItem.setVisible(false);
                    notmenu.setVisible(false);
                    refreshItem.setVisible(true);
                    searchItem.setVisible(true);
                    selectionClause = "";
                    selectionMode = false;
                    singleSelect = false;
                    selectedPosition = 0;
                    selectAll = false;
                    multiSelectState = 0;
                    if (selectionMode) {

                        checkedItems = new boolean[notifications.size()];
                        for (int i = 0; i < notifications.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checkedItems[i] = true;
                                } else {
                                    checkedItems[i] = false;
                                }
                            } else {
                                if (selectAll) {
                                    checkedItems[i] = true;
                                } else {
                                    checkedItems[i] = false;
                                }
                            }
                        }
                    } else {
                        // A fresh array is all false, so the redraw below clears every checkbox
                        // and hides them because selectionMode is now false.
                        checkedItems = new boolean[notifications.size()];
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    cancelSelection();
                }

                result = true;
                break;

            // Only acts when at least one fragment is in selectionClause. Action 0 means delete.
            // selectAll picks mode 1, which empties the whole table instead of removing only the
            // listed ids.
            case R.id.action_delete:
                if (!selectionClause.equals("")) {
                    if (selectAll) {
                        showConfirmDialog(selectionClause, 1, 0);
                    } else {
                        showConfirmDialog(selectionClause, 0, 0);
                    }
                }
                result = true;
                break;

            // Works in two steps. While refresh is still visible, no selection is open, so the
            // first press enters selection mode. A later press with a non-empty selection asks to
            // save (action 1).
            case R.id.action_save:
                if (emptyState == 0) {
                    MenuItem deleteItem = menu.findItem(R.id.action_delete);
                    MenuItem selectAllItem = menu.findItem(R.id.action_all);
                    MenuItem notmenu = menu.findItem(R.id.action_no);
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    MenuItem refreshItem = menu.findItem(R.id.action_refresh);

                    // Refresh is visible only outside selection mode, so its visibility tells the
                    // two steps of this button apart.
                    if (refreshItem.isVisible()) {
                        deleteItem.setVisible(true);
                        selectAllItem.setVisible(true);
                        notmenu.setVisible(false);
                        searchItem.setVisible(false);
                        refreshItem.setVisible(false);

                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        selectionClause = "";


                        // The checkbox state is rebuilt for the current list size before the
                        // redraw. No row starts checked unless selectAll is still set.
                        selectionMode = true;
                        singleSelect = false;
                        selectedPosition = 0;

                        if (selectionMode) {

                            checkedItems = new boolean[notifications.size()];
                            for (int i = 0; i < notifications.size(); i++) {
                                if (singleSelect) {
                                    if (selectedPosition == i) {
                                        checkedItems[i] = true;
                                    } else {
                                        checkedItems[i] = false;
                                    }
                                } else {
                                    checkedItems[i] = selectAll;
                                }
                            }
                        } else {
                            checkedItems = new boolean[notifications.size()];
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Pressing save with nothing checked does nothing and stays in selection
                        // mode.
                        if (!selectionClause.equals("")) {
                            if (selectAll) {
                                showConfirmDialog(selectionClause, 1, 1);
                            } else {
                                showConfirmDialog(selectionClause, 0, 1);
                            }
                        }
                    }
                }


                result = true;
                break;

            // Opens Noti_Search. The selection state here is left as it is.
            case R.id.action_search:
                Intent searchIntent = new Intent(this, Noti_Search.class);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                result = true;
                break;
            // Enters selection mode like the first press of save, and also hides this item itself.
            // It does nothing when the list is empty.
            case R.id.action_refresh:
                if (emptyState == 0) {
                    item.setVisible(false);
                    MenuItem deleteItem = menu.findItem(R.id.action_delete);
                    MenuItem selectAllItem = menu.findItem(R.id.action_all);
                    MenuItem notmenu = menu.findItem(R.id.action_no);
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    deleteItem.setVisible(true);
                    selectAllItem.setVisible(true);
                    notmenu.setVisible(false);
                    searchItem.setVisible(false);


                    // The selection restarts from nothing. Rows are added to the clause by later
                    // taps on rows or checkboxes.
                    selectionClause = "";

                    selectionMode = true;
                    singleSelect = false;
                    selectedPosition = 0;

                    if (selectionMode) {

                        checkedItems = new boolean[notifications.size()];
                        for (int i = 0; i < notifications.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checkedItems[i] = true;
                                } else {
                                    checkedItems[i] = false;
                                }
                            } else {
                                if (selectAll) {
                                    checkedItems[i] = true;
                                } else {
                                    checkedItems[i] = false;
                                }
                            }
                        }
                    } else {
                        checkedItems = new boolean[notifications.size()];
                    }
                    adapter.notifyDataSetChanged();
                }
                result = true;
                break;
            // Checks every loaded row and shows the "no" item in place of "all". multiSelectState
            // 1 keeps onResume from reloading over this selection.
            case R.id.action_all:
                multiSelectState = 1;
                MenuItem deleteItem = menu.findItem(R.id.action_delete);
                MenuItem refreshItem = menu.findItem(R.id.action_refresh);
                MenuItem searchItem = menu.findItem(R.id.action_search);
                MenuItem selectAllItem = menu.findItem(R.id.action_all);
                MenuItem notmenu = menu.findItem(R.id.action_no);

                deleteItem.setVisible(true);
                notmenu.setVisible(true);
                selectAllItem.setVisible(false);
                refreshItem.setVisible(false);
                searchItem.setVisible(false);

                selectionClause = "";
                // For example, ids {9, 4} give " or id='9' or id='4'". The clause is rebuilt from
                // ids rather than appended to, so earlier taps are not duplicated.
                for (int i = 0; i < ids.length; i++) {
                    selectionClause += " or id='" + ids[i] + "'";
                }

                // selectAll true makes delete and save pass mode 1, which ignores the clause and
                // acts on the whole table, or on the newest 150 rows for save.
                selectionMode = selectAll = true;
                singleSelect = false;
                checkedItems = new boolean[notifications.size()];
                for (int i = 0; i < notifications.size(); i++) {
                    checkedItems[i] = true;
                }
                adapter.notifyDataSetChanged();
                result = true;
                break;

            // Unchecks everything but stays in selection mode, with delete and "all" showing so
            // the user can pick rows again.
            case R.id.action_no:
                multiSelectState = 0;
                MenuItem deleteMenuItem = menu.findItem(R.id.action_delete);
                MenuItem refreshMenuItem = menu.findItem(R.id.action_refresh);
                MenuItem searchMenuItem = menu.findItem(R.id.action_search);
                MenuItem selectNoneMenuItem = menu.findItem(R.id.action_no);
                MenuItem listmyNotiMenu = menu.findItem(R.id.action_all);

                deleteMenuItem.setVisible(true);
                listmyNotiMenu.setVisible(true);
                selectNoneMenuItem.setVisible(false);
                searchMenuItem.setVisible(false);
                refreshMenuItem.setVisible(false);
                selectionClause = "";
                selectAll = false;
                // selectionMode stays true, so getView keeps the checkboxes visible, now all
                // unchecked.
                selectionMode = true;
                singleSelect = false;

                checkedItems = new boolean[notifications.size()];
                for (int i = 0; i < notifications.size(); i++) {
                    checkedItems[i] = false;
                }
                adapter.notifyDataSetChanged();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Reloading picks up rows added or changed while the screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A reload would rebuild checkedItems and the adapter, so it is skipped while
        // multiSelectState marks a selection to keep.
        if (multiSelectState == 0) {
            loadNotifications();
        }
    }

    //ad load
    public void loadBannerAd(final LinearLayout container) {
        // The network is checked again here because this method can be called on its own. Without
        // a network the container is hidden.
        if (AppUtils.isNetworkAvailable(this)) {
            System.out.println("@IMG");
            final AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.App_noti_banner_new));
            adView.setAdSize(AdSize.BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The container is filled and shown only in onAdLoaded. If the load fails, the
            // container keeps whatever visibility it already had.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    System.out.println("@@@loaded");
                    // Old views are removed first so that repeated loads never stack several
                    // banners in the container.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });


            adView.loadAd(adRequest);
        } else {
            container.setVisibility(View.GONE);
        }

    }

    /**
     * If a selection is open, it hides delete, all and no, brings back refresh and search, and
     * clears all selection fields. Otherwise it closes the activity with a slide-right animation.
     */
    public void cancelSelection() {
        if (selectionMode) {
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            MenuItem refreshItem = menu.findItem(R.id.action_refresh);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            MenuItem selectAllItem = menu.findItem(R.id.action_all);
            MenuItem notmenu = menu.findItem(R.id.action_no);

            deleteItem.setVisible(false);
            selectAllItem.setVisible(false);
            notmenu.setVisible(false);
            refreshItem.setVisible(true);
            searchItem.setVisible(true);
            selectionClause = "";
            selectionMode = false;
            singleSelect = false;
            selectedPosition = 0;
            selectAll = false;
            multiSelectState = 0;
            if (selectionMode) {

                checkedItems = new boolean[notifications.size()];
                for (int i = 0; i < notifications.size(); i++) {
                    if (singleSelect) {
                        if (selectedPosition == i) {
                            checkedItems[i] = true;
                        } else {
                            checkedItems[i] = false;
                        }
                    } else {
                        if (selectAll) {
                            checkedItems[i] = true;
                        } else {
                            checkedItems[i] = false;
                        }
                    }
                }
            } else {
                checkedItems = new boolean[notifications.size()];
            }
            adapter.notifyDataSetChanged();
        } else {
            // The animation is applied right after finish so that it runs for this exit.
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        }
    }

    /**
     * Confirms and runs a bulk change. action 0 deletes from notifynew and 1 copies rows into
     * save_noti. mode 0 limits either one to the ids in clause, and mode 1 covers the whole table
     * for delete or the newest 150 rows for save.
     */
    public void showConfirmDialog(final String clause, final int mode, final int action) {

        final Dialog dialog = new Dialog(Noti_Fragment.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.nodate_dia);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button btnSet, btnok;
        btnSet = (Button) dialog.findViewById(R.id.btnSet);
        btnok = (Button) dialog.findViewById(R.id.btnok);
        TextView head_txt = (TextView) dialog.findViewById(R.id.head_txt);
        TextView editText1 = (TextView) dialog.findViewById(R.id.editText1);
        btnSet.setText("ஆம்");
        btnok.setText("இல்லை");
        head_txt.setVisibility(View.GONE);

        // The prompt text is chosen first by action (delete or save) and then by mode (selected
        // rows or all rows).
        if (action == 0) {
            if (mode == 0) {
                editText1.setText("தேர்வு செய்யப்பட்ட பதிவை  நீக்க வேண்டுமா?");
            } else {
                editText1.setText("அனைத்து அறிவிப்புகளையும் நீக்க வேண்டுமா?");
            }
        } else {
            if (mode == 0) {
                editText1.setText("தேர்வு செய்யப்பட்ட பதிவை  சேமிக்க வேண்டுமா?");
            } else {
                editText1.setText("அனைத்து அறிவிப்புகளையும் சேமிக்க வேண்டுமா?");
            }
        }
        // On the confirm button: a non-cancelable spinner is shown, the database work runs on a
        // worker thread, and the worker then posts an empty message to the handler so the spinner
        // can be closed.
        btnSet.setOnClickListener(v -> {
            final ProgressDialog progressDialog = new ProgressDialog(Noti_Fragment.this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("please wait...");
            progressDialog.show();
            // The handler is bound to the looper of the thread running this click, which is the
            // main thread. Its messages are therefore handled there and can touch views.
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                @Override
                public void handleMessage(Message msg) {
                    runOnUiThread(() -> showDoneDialog(progressDialog, action));
                }

                // Always dismisses the spinner. Only after a save (doneAction 1) does it show a
                // second dialog: its first button closes the activity and its second only closes
                // the dialog.
                private void showDoneDialog(final ProgressDialog pd, int doneAction) {
                    System.out.println("onPostExecute");
                    pd.dismiss();
                    if (doneAction == 1) {
                        final Dialog savedDialog = new Dialog(Noti_Fragment.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        savedDialog.setContentView(R.layout.nodate_dia);
                        savedDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                        Button btnSet, btnok;
                        btnSet = (Button) savedDialog.findViewById(R.id.btnSet);
                        btnok = (Button) savedDialog.findViewById(R.id.btnok);
                        TextView head_txt = (TextView) savedDialog.findViewById(R.id.head_txt);
                        TextView editText1 = (TextView) savedDialog.findViewById(R.id.editText1);
                        btnSet.setText("வெளியேற");
                        btnok.setText("தொடர");
                        head_txt.setText("அறிவிப்பு");
                        editText1.setText("தகவல்கள் சேமிக்கப்பட்டது, சேமித்த தகவல்களை பார்க்க முகப்பு பக்கத்தில் உள்ள சேமித்த அறிவிப்புகள் Button-ஐ கிளிக் செய்யவும்.");
                        btnSet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Leaves the screen entirely after a save instead of returning to
                                // the list.
                                finish();
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                savedDialog.dismiss();
                            }
                        });
                        savedDialog.show();

                    }
                }
            };
            // Runs the database work off the UI thread. Errors are swallowed, but the handler is
            // still messaged at the end.
            Thread worker = new Thread() {

                @Override
                public void run() {
                    try {
                        if (action == 0) {
                            if (mode == 0) {
                                // substring(4) removes the leading " or ", so clause has to be
                                // non-empty. The delete and save items only call this method when
                                // selectionClause is not "". For example, " or id='5'" becomes
                                // "id='5'".
                                database.execSQL("delete from notifynew where " + clause.substring(4));
                            } else {
                                // With no WHERE clause, every row in notifynew is removed, not
                                // just the 150 shown.
                                database.execSQL("delete from notifynew ");
                            }
                        } else {

                            Cursor cur = null;
                            try {
                                if (mode == 0) {
                                    cur = database.rawQuery("select * from notifynew where  " + clause.substring(4), null);
                                } else {
                                    // The save-all case uses the same order and LIMIT as
                                    // loadNotifications, so it copies exactly the rows that can be
                                    // on screen.
                                    cur = database.rawQuery("select * from notifynew order by id desc LIMIT 150", null);
                                }

                                if (cur.getCount() != 0) {
                                    for (int j = 0; j < cur.getCount(); j++) {
                                        cur.moveToPosition(j);
                                        // bound values keep quotes in a title or message from breaking the statements
                                        String title = String.valueOf(cur.getString(cur.getColumnIndex("title")));
                                        String message = String.valueOf(cur.getString(cur.getColumnIndex("message")));
                                        // A row is copied only if save_noti has no entry with the
                                        // same title and message, so saving the same notification
                                        // twice adds nothing.
                                        Cursor savedCursor = database.rawQuery("select * from save_noti where title = ? and message = ?", new String[]{title, message});
                                        System.out.println("select * from save_noti where title = '" + cur.getString(cur.getColumnIndex("title")) + "' and message = '" + cur.getString(cur.getColumnIndex("message")) + "'");
                                        System.out.println("select * from " + savedCursor.getCount());
                                        if (savedCursor.getCount() == 0) {
                                            System.out.println("select * from yes");
                                            // Only title and message are written. The other
                                            // save_noti columns of the new row stay null.
                                            database.execSQL("INSERT INTO save_noti(title,message) values (?,?);", new Object[]{title, message});
                                        }
                                        savedCursor.close();


                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the outer cursor whether or not the copy loop threw an
                                // SQLException.
                                cur.close();
                            }


                        }


                        System.out.println("feedback_update_thread ends");

                    } catch (Exception e) {
                    }
                    // Sent after the try block, so the spinner is dismissed even when the work
                    // above throws an Exception.
                    handler.sendEmptyMessage(0);
                }
            };
            // The menu and field reset below runs on the UI thread while the worker may still be
            // running.
            worker.start();
            Menu menu = Noti_Fragment.this.menu;
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            MenuItem refreshItem = menu.findItem(R.id.action_refresh);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            MenuItem selectAllItem = menu.findItem(R.id.action_all);
            MenuItem notmenu = menu.findItem(R.id.action_no);
            deleteItem.setVisible(false);
            selectAllItem.setVisible(false);
            notmenu.setVisible(false);
            refreshItem.setVisible(true);
            searchItem.setVisible(true);
            // The selection ends as soon as the user confirms, before the database work finishes,
            // whether the action is delete or save.
            selectionClause = "";
            selectionMode = false;
            singleSelect = false;
            selectedPosition = 0;
            selectAll = false;
            multiSelectState = 0;
            // For a delete, join waits for the worker, so the reload reads the table after the
            // rows are gone. A save does not wait.
            if (action == 0) {
                // the list is reloaded once the delete has run
                try { worker.join(); } catch (InterruptedException e) { }
                loadNotifications();
                // After a delete, search, refresh and save are hidden if nothing is left, matching
                // onCreateOptionsMenu. loadNotifications has already shown the empty view in that
                // case.
                Cursor cur = database.rawQuery("select * from notifynew order by id desc ", null);
                if (cur.getCount() == 0) {

                    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
                    MenuItem refreshMenuItem = menu.findItem(R.id.action_refresh);
                    MenuItem saveMenuItem = menu.findItem(R.id.action_save);
                    refreshMenuItem.setVisible(false);
                    searchMenuItem.setVisible(false);
                    saveMenuItem.setVisible(false);


                }
                cur.close();
            } else {

                // A save changes no rows in notifynew, so a redraw is enough. It hides the
                // checkboxes because selectionMode is now false.
                adapter.notifyDataSetChanged();
            }
            // The confirm dialog is closed last, after the join for a delete, so it stays on
            // screen until the delete has run.
            dialog.dismiss();

        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Reads the 150 newest rows by id and rebuilds everything the adapter shows. Callers include
     * onCreate, onResume and the delete path.
     */
    public void loadNotifications() {
        Cursor cur = null;
        cur = database.rawQuery("select * from notifynew order by id desc LIMIT 150", null);
        // With no rows, emptyState becomes 1 and only the views change. The arrays, list and
        // adapter from any earlier load are left as they were.
        if (cur.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            emptyState = 1;
        } else {
            emptyState = 0;
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // All arrays are sized from the cursor count, so index i is the same row in each array
            // and in notifications.
            notifications = new ArrayList<>();
            ids = new int[cur.getCount()];
            isClosed = new int[cur.getCount()];

            titles = new String[cur.getCount()];
            messages = new String[cur.getCount()];
            types = new String[cur.getCount()];
            dates = new String[cur.getCount()];
            times = new String[cur.getCount()];
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                ids[i] = cur.getInt(cur.getColumnIndex("id"));
                titles[i] = cur.getString(cur.getColumnIndex("title"));
                messages[i] = cur.getString(cur.getColumnIndex("message"));
                types[i] = cur.getString(cur.getColumnIndex("type"));
                isClosed[i] = cur.getInt(cur.getColumnIndex("isclose"));
                dates[i] = cur.getString(cur.getColumnIndex("date"));
                times[i] = cur.getString(cur.getColumnIndex("time"));


                // "idd" holds the row id used by the click handlers and the selection clause. The
                // other keys copy columns, with type stored under "msgType".
                HashMap<String, Object> item = new HashMap<>();
                item.put("idd", ids[i]);
                item.put("title", titles[i]);
                item.put("isclose", isClosed[i]);
                item.put("message", messages[i]);
                item.put("msgType", types[i]);
                item.put("date", dates[i]);
                item.put("time", times[i]);
                notifications.add(item);
            }

            // A new adapter is created each time, and the new checkedItems array of the same size
            // starts all unchecked.
            checkedItems = new boolean[notifications.size()];
            adapter = new NotificationAdapter(this, R.layout.notify_item1, notifications);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Draws each map as a numbered card. It reads the activity's selection fields and arrays
     * directly, and its click listeners write back into them and into the toolbar menu.
     */
    private class NotificationAdapter extends ArrayAdapter<HashMap<String, Object>> {

        public NotificationAdapter(Context context, int resource, ArrayList<HashMap<String, Object>> list) {
            super(context, resource, list);
        }

        /**
         * Caches the row's child views, is stored as the row's tag, and is fetched again when the
         * row is recycled.
         */
        class ViewHolder {
            TextView titleView;
            TextView countView;
            TextView dateView;
            TextView timeView;
            AppCompatCheckBox checkBox;
            CardView cardView;
        }

        /**
         * Refers to the holder of the row bound most recently by getView.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(R.layout.notify_item1, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.textView1);
                holder.countView = (TextView) view.findViewById(R.id.cunt);
                holder.dateView = (TextView) view.findViewById(R.id.date);
                holder.timeView = (TextView) view.findViewById(R.id.time);
                holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkk);
                holder.cardView = (CardView) view.findViewById(R.id.cv_note);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A new rectangle in a fixed colour is built for each bind and used as the background
            // of the index number.
            GradientDrawable M_deld = new GradientDrawable();
            M_deld.setShape(GradientDrawable.RECTANGLE);
            M_deld.setColor(Color.parseColor("#f96364"));
            // Shows the position starting at 1, so the first row reads "1". The number follows
            // list order, not the row id.
            holder.countView.setText(position + 1 + "");
            holder.countView.setBackgroundDrawable(M_deld);


            // Checkboxes appear only in selection mode. Their state comes from checkedItems, so
            // recycled rows do not carry over another row's check.
            if (!selectionMode) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // Relies on checkedItems being at least as long as notifications. loadNotifications
            // and every selection handler allocate it at notifications.size().
            holder.checkBox.setChecked(checkedItems[position]);
            holder.titleView.setText(notifications.get(position).get("title") + "");
            holder.dateView.setText(notifications.get(position).get("date") + "");
            String time = null;
            // Converts the stored 24-hour time to 12-hour time with a marker, for example
            // "14:05:09" to "02:05:09 PM". If parsing fails, the stack trace is printed and time
            // stays null.
            DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            DateFormat outputformat = new SimpleDateFormat("hh:mm:ss aa");
            Date date = null;
            String output = null;
            try {
                //Conversion of input String to date
                date = sdf.parse(notifications.get(position).get("time") + "");
                //old date format to new date format
                output = outputformat.format(date);
                time = output;
                System.out.println(output);

            } catch (ParseException pe) {
                pe.printStackTrace();
            }

            holder.timeView.setText(time + "");
            // A tap on the checkbox switches the toolbar to the selection items and adds or
            // removes this row's fragment in selectionClause.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectAll = false;
                    MenuItem deleteItem = menu.findItem(R.id.action_delete);
                    MenuItem refreshItem = menu.findItem(R.id.action_refresh);
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    MenuItem listmyNotiMenu = menu.findItem(R.id.action_all);
                    MenuItem selectNoneItem = menu.findItem(R.id.action_no);

                    deleteItem.setVisible(true);
                    selectNoneItem.setVisible(false);
                    listmyNotiMenu.setVisible(true);
                    refreshItem.setVisible(false);
                    searchItem.setVisible(false);
                    // The box has already toggled by the time onClick runs, so isChecked gives the
                    // new state.
                    if (((CheckBox) v).isChecked()) {
                        checkedItems[position] = true;
                        selectionClause = selectionClause + " or id='" + notifications.get(position).get("idd") + "'";
                    } else {
                        checkedItems[position] = false;
                        // For example, unchecking id 7 turns " or id='7' or id='3'" into " or
                        // id='3'". The closing quote in the fragment stops it from matching id 17.
                        selectionClause = selectionClause.replace(" or id='" + notifications.get(position).get("idd") + "'", "");
                    }
                }
            });


            // Rows with isclose equal to 1 get a white card. Every other value gets the tinted
            // colour.
            if (isClosed[position] == 1) {
                holder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.cardView.setBackgroundColor(Color.parseColor("#B2DFDB"));
            }

            // In selection mode, a tap on the row toggles its checkbox the same way a tap on the
            // box does. Otherwise it marks the row closed and opens ST_Activity for it.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    selectAll = false;

                    // Selection mode is detected from the checkbox visibility, which getView sets
                    // from selectionMode.
                    if (holder.checkBox.getVisibility() == View.VISIBLE) {

                        MenuItem deleteItem = menu.findItem(R.id.action_delete);
                        MenuItem refreshItem = menu.findItem(R.id.action_refresh);
                        MenuItem searchItem = menu.findItem(R.id.action_search);
                        MenuItem listmyNotiMenu = menu.findItem(R.id.action_all);
                        MenuItem selectNoneItem = menu.findItem(R.id.action_no);

                        deleteItem.setVisible(true);
                        selectNoneItem.setVisible(false);
                        listmyNotiMenu.setVisible(true);
                        refreshItem.setVisible(false);
                        searchItem.setVisible(false);
                        AppCompatCheckBox chk = (AppCompatCheckBox) v.findViewById(R.id.checkk);
                        if (!chk.isChecked()) {
                            chk.setChecked(true);
                            checkedItems[position] = true;
                            selectionClause = selectionClause + " or id='" + notifications.get(position).get("idd") + "'";
                        } else {
                            chk.setChecked(false);
                            checkedItems[position] = false;
                            selectionClause = selectionClause.replace(" or id='" + notifications.get(position).get("idd") + "'", "");
                        }

                    } else {

                        // Updating the in-memory array as well as the table lets the redraw turn
                        // the card white without reloading the list.
                        isClosed[position] = 1;
                        database.execSQL("update notifynew set isclose='1' where id='" + notifications.get(position).get("idd") + "'");
                        String message = (String) notifications.get(position).get("message");
                        adapter.notifyDataSetChanged();
                        // A message containing the "&email=" marker passes only the id to
                        // ST_Activity. Any other message also passes its title and message as
                        // extras.
                        if (message.contains("&email=" + "")) {
                            Intent intent = new Intent(Noti_Fragment.this, ST_Activity.class);
                            intent.putExtra("idd", (int) notifications.get(position).get("idd"));
                            intent.putExtra("Noti_add", 0);
                            intent.putExtra("screen","home1");
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        } else {
                            // Both branches send Noti_add 0 and screen "home1". Only this branch
                            // adds the title and message extras.
                            Intent intent = new Intent(Noti_Fragment.this, ST_Activity.class);
                            intent.putExtra("idd", (int) notifications.get(position).get("idd"));
                            intent.putExtra("title", notifications.get(position).get("title") + "");
                            intent.putExtra("message", notifications.get(position).get("message") + "");
                            intent.putExtra("Noti_add", 0);
                            intent.putExtra("screen","home1");
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    }
                }
            });

            // A long press starts a single selection with only this row checked, whatever was
            // checked before.
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    MenuItem deleteItem = menu.findItem(R.id.action_delete);
                    MenuItem refreshItem = menu.findItem(R.id.action_refresh);
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    MenuItem selectAllItem = menu.findItem(R.id.action_all);
                    MenuItem notmenu = menu.findItem(R.id.action_no);
                    deleteItem.setVisible(true);
                    selectAllItem.setVisible(true);
                    refreshItem.setVisible(false);
                    notmenu.setVisible(false);
                    searchItem.setVisible(false);

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    // The long-pressed row's fragment replaces whatever clause already
                    // existed.
                    selectionClause = " or id='" + notifications.get(position).get("idd") + "'";
                    // multiSelectState 1 keeps onResume from reloading while this selection is
                    // open.
                    multiSelectState = 1;
                    selectionMode = true;
                    singleSelect = true;
                    selectAll = false;
                    selectedPosition = position;
                    checkedItems[selectedPosition] = true;
                    // Because singleSelect is true, the rebuilt array has only selectedPosition
                    // set. The earlier write to the old array is replaced along with that array.
                    if (selectionMode) {
                        checkedItems = new boolean[notifications.size()];
                        for (int i = 0; i < notifications.size(); i++) {
                            if (singleSelect) {
                                if (selectedPosition == i) {
                                    checkedItems[i] = true;
                                } else {
                                    checkedItems[i] = false;
                                }
                            } else {
                                if (selectAll) {
                                    checkedItems[i] = true;
                                } else {
                                    checkedItems[i] = false;
                                }
                            }
                        }
                    } else {
                        checkedItems = new boolean[notifications.size()];
                    }
                    adapter.notifyDataSetChanged();
                    // Returning true consumes the long press.
                    return true;
                }


            });

            return view;
        }

    }

}
