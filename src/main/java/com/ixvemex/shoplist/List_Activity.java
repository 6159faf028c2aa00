/*
 * Builds a grocery list on screen: the user picks a category, then an item from that category,
 * types a quantity and picks a unit, and adds the entry to an in-memory cart shown in a
 * RecyclerView. Catalog rows come from the shop_list table through dbHelper, while an existing
 * list is read from the shop_itmes table of the private "myDB" database when the stored shop_type
 * is "edit" or "clone". The cart, catalog and category lists are static, so other classes can
 * reach them and they outlive one instance. Saving hands off to shop_list_add once every quantity
 * is filled, and a "finish" broadcast or the exit dialog closes the screen.
 */
package com.ixvemex.shoplist;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shoplist.ShopItemAdapter;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;

import picker.ListPicker;
import picker.ListPickerDialog;
import data.ShopDatabase;
import data.ShopItem;
import model.PractiseRecord;

import java.util.ArrayList;
import java.util.List;

public class
List_Activity extends AppCompatActivity implements ListPicker.Listener{
    public static ShopItemAdapter adapter;
    /**
     * Each cart row keeps cat_eng in currentPosition, cat_tam in category, item_eng in correct,
     * item_tam in wrong, the quantity in notAnswered and the unit in skipped, the same mapping
     * loadCartItems uses for saved rows.
     */
    public static final List<PractiseRecord> cartItems = new ArrayList<>();
    /**
     * Items of the currently chosen category only; loadCatalogItems clears and refills it each
     * time the item picker opens.
     */
    public static final ArrayList<ShopItem> catalogItems = new ArrayList<>();
    /**
     * Distinct categories from shop_list, cleared and refilled every time the category picker
     * opens so repeated openings never duplicate entries.
     */
    public static final ArrayList<ShopItem> categoryItems = new ArrayList<>();
    static PrefsHelper prefs;
    /**
     * Separate from dbHelper: this handle reads saved lists, while dbHelper serves the shop_list
     * catalog.
     */
    public static SQLiteDatabase database;
    ShopDatabase dbHelper;
    AppCompatTextView categoryText;
    Toolbar toolbar;
    BroadcastReceiver finish_val;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_list);
        prefs = new PrefsHelper();
        dbHelper = new ShopDatabase(this);
        database = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar = findViewById(R.id.toolbar);
        // Edit and clone both reuse the stored list title; a new list gets a fixed default title.
        if(prefs.getString2(this,"shop_type").equals("edit") || prefs.getString2(this,"shop_type").equals("clone")){
            toolbar.setTitle(prefs.getString2(this,"shoplist_title"));
            getSupportActionBar().setTitle(prefs.getString2(this,"shoplist_title"));
        }
        else
            getSupportActionBar().setTitle("மளிகை பட்டியல்");

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopItemAdapter(this, cartItems);
        recyclerView.setAdapter(adapter);
        final CardView cat_card = findViewById(R.id.cat_card);
        final CardView search_card = findViewById(R.id.search_card);
        final CardView save_card = findViewById(R.id.save_card);

        categoryText =  findViewById(R.id.txt_cat);
        AppCompatTextView searchText = findViewById(R.id.txt_search);
         final EditText quantityInputText = findViewById(R.id.qunty_txt);
        final AppCompatSpinner quantityTypeSpinner = findViewById(R.id.quantit_spin);

        quantityInputText.clearFocus();
        quantityInputText.setCursorVisible(false);
        // Returning false lets the touch continue to the EditText, so focus and typing work
        // normally; the cursor only appears once the field is touched.
        quantityInputText.setOnTouchListener((v, event) -> {
            quantityInputText.setCursorVisible(true);
            return false;
        });
        AppUtils.hideKeyboard(this,quantityInputText);

        cat_card.setOnClickListener(v -> showCategoryPicker(searchText, v));

        search_card.setOnClickListener(v -> showItemPicker(searchText, v));

        // The static cart still holds rows from any earlier instance, so it must be emptied before
        // loading, or a new list would start with old items.
        cartItems.clear();

        // Edit and clone load the same saved rows; any other shop_type starts with an empty cart.
        if (prefs.getString2(this,"shop_type").equals("edit"))
            loadCartItems();
        else if(prefs.getString2(this,"shop_type").equals("clone"))
            loadCartItems();

        TextView add_butt = findViewById(R.id.add_butt);
        add_butt.setOnClickListener(v -> addItemToCart(searchText,quantityInputText,quantityTypeSpinner,v));


        save_card.setCardBackgroundColor(AppUtils.getTabColor(this));
        save_card.setOnClickListener(v -> proceedToSave(v));

        // Any broadcast with the "finish" action closes this screen, letting another screen close
        // it without holding a reference to it.
        finish_val = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
				if (action.equals("finish")) {
                    finish();
                }
            }
        };
          registerReceiver(finish_val, new IntentFilter("finish"));


    }


    private void showCategoryPicker(AppCompatTextView searchText, View v) {

        String sql = "SELECT DISTINCT cat_tam,cat_eng from shop_list ";
        categoryItems.clear();
        Cursor cursor = dbHelper.query(sql);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // The combined "English / Tamil" strings built here are what showItemPicker later
                // splits on " / ", expecting English first and Tamil second.
                ShopItem myList = new ShopItem(cursor.getString(cursor.getColumnIndex("cat_tam")),
                        cursor.getString(cursor.getColumnIndex("cat_eng")) + " / " + cursor.getString(cursor.getColumnIndex("cat_tam")),
                        cursor.getString(cursor.getColumnIndex("cat_eng")) + " / " + cursor.getString(cursor.getColumnIndex("cat_tam")));

                categoryItems.add(myList);
            }
        }

        ListPickerDialog<ShopItem> listPickerDialog = new ListPickerDialog<>(
                this,
                "வகையை தேர்வு செய்க",
                "வகையை தேடு",
                true,
                null,
                categoryItems,
                (dialog, item, position) -> {
                    // Choosing a category stores its list position as the tag and clears the
                    // chosen item and its tag, since that item belonged to the previous category.
                    categoryText.setText(item.getTitle() + "");
                    categoryText.setTag(position + "");
                    searchText.setText("");
                    searchText.setTag("");
                    dialog.dismiss();

                });
        listPickerDialog.show();
    }
    private  void showItemPicker(AppCompatTextView searchText, View v) {

        // An item can only be chosen after a category, because the catalog is loaded per category.
        if (categoryText.getText().toString().length() == 0) {
           AppUtils.showToast(this,"வகையை தேர்வு செய்க");
            return;
        }

        // For category text "Fruits / T" this gives categ[0] = "Fruits" as the English name and
        // categ[1] = "T" as the Tamil name.
        String[] categ = categoryText.getText().toString().split(" / ");
        loadCatalogItems(categ[0], categ[1]);

        ListPicker<ShopItem> listPicker = new ListPicker<>(
                this,
                "பொருட்களை தேர்வு செய்க",
                "பொருட்களை தேடு",
                null,
                catalogItems,
                (dialog, item, position) -> {
                    searchText.setText(item.getTitle());
                    // The tag takes the item's id, the "English / Tamil / transliteration" string
                    // that isInCart splits.
                    searchText.setTag(item.getId() + "");
                    dialog.dismiss();
                });
        listPicker.show();
    }
    /**
     * Checks run in a fixed order (category, item, quantity, then duplicate), and each failure
     * shows a toast and returns before anything is added.
     */
    private void addItemToCart(AppCompatTextView searchText, EditText quantityInputText, AppCompatSpinner quantityTypeSpinner, View v) {
        if (categoryText.getText().toString().length() == 0) {
            AppUtils.showToast(this,"வகையை தேர்வு செய்க");
            return;
        }

        if (searchText.getText().toString().length() == 0) {
            AppUtils.showToast(this,"பொருட்களை தேர்வு செய்க");
            return;
        }
        if (quantityInputText.getText().toString().length() == 0) {
            AppUtils.showToast(this,"பொருளின் அளவை உள்ளிடவும்");
            return;
        }
        // the tag holds the picked item's id ("eng / tam / tng")
        if (isInCart(searchText.getTag().toString())) {
            AppUtils.showToast(this,"ஏற்கனவே பொருள் பட்டியலில் சேர்க்கப்பட்டுவிட்டது");
            return;
        }
        final PractiseRecord myRecord = new PractiseRecord();
        // Each field is taken from the catalog entry whose title matches the item text;
        // findCatalogIndex runs again on every line but returns the same index each time.
        myRecord.setExtra(catalogItems.get(findCatalogIndex(searchText.getText().toString())).getId());
        myRecord.setCurrentPosition(catalogItems.get(findCatalogIndex(searchText.getText().toString())).getCategoryNames().split(" / ")[0]);
        myRecord.setCategory(catalogItems.get(findCatalogIndex(searchText.getText().toString())).getCategoryNames().split(" / ")[1]);
        myRecord.setCorrect(catalogItems.get(findCatalogIndex(searchText.getText().toString())).getItemNames().split(" / ")[0]);
        myRecord.setWrong(catalogItems.get(findCatalogIndex(searchText.getText().toString())).getItemNames().split(" / ")[1]);
        myRecord.setNotAnswered(quantityInputText.getText().toString());
        // The unit is stored as the spinner's selected index, e.g. "2", not as its label.
        myRecord.setSkipped(quantityTypeSpinner.getSelectedItemPosition() + "");
        // Inserting at index 0 puts the newest item at the top of the list.
        cartItems.add(0, myRecord);
        adapter.notifyDataSetChanged();
        // The category is kept so several items from it can be added in a row; only the item and
        // quantity are reset.
        searchText.setText("");
        quantityInputText.setText("");
        AppUtils.hideKeyboard(this,v);
    }
    /**
     * An empty cart shows a toast instead of opening the save screen; a non-empty cart must also
     * pass allQuantitiesFilled.
     */
    private void proceedToSave(View v) {
        Intent intent;
        if (cartItems.size() != 0) {
            if (!allQuantitiesFilled()) {
                AppUtils.showToast(this,"பொருளின் அளவை உள்ளிடவும்/சரிபார்க்கவும்");
                return;
            }
            intent = new Intent(this, shop_list_add.class);
            startActivity(intent);
        } else
        	AppUtils.showToast(this,"தகவல் ஏதும் பதிவிடப்படவில்லை");

    }

    /**
     * Compares the middle part of the given id with each row's Tamil item name: for "Rice / R / r"
     * it looks for a row whose getWrong() is "R", and returns on the first hit.
     */
    public boolean isInCart(String name) {
        boolean isIt = false;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getWrong().equals("" + name.split(" / ")[1])) {
                isIt = true;
                break;
            }
        }

        return isIt;
    }

    /**
     * Returns the first catalog position whose title equals value; when nothing matches, or the
     * catalog is empty, it falls back to 0.
     */
    public int findCatalogIndex(String value) {
        int index = 0;
        for (int i = 0; i < catalogItems.size(); i++) {
            if (catalogItems.get(i).getTitle().equals("" + value)) {
                index = i;
                break;
            }

        }
        return index;
    }

    /**
     * englishName and tamilName are the category's English and Tamil names; single quotes are
     * doubled so each stays a valid SQL string literal.
     */
    public void loadCatalogItems(String englishName, String tamilName) {
        String sql;
        catalogItems.clear();
        // Quote doubling turns a name such as Kid's into 'Kid''s' inside the SQL text.
        sql = "select * from shop_list where cat_tam = '" + tamilName.replace("'", "''") + "' and cat_eng = '" + englishName.replace("'", "''") + "' ";
        String purpose;
        Cursor cursor = dbHelper.query(sql);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // The display text drops an empty English name: with item_eng "Rice", item_tam "R"
                // and item_tng "r" it becomes "Rice / R / r", and with item_eng empty it becomes
                // "R / r".
                if (cursor.getString(cursor.getColumnIndex("item_eng")).length() != 0)
                    purpose = cursor.getString(cursor.getColumnIndex("item_eng")) + " / " + cursor.getString(cursor.getColumnIndex("item_tam"));
                else
                    purpose = cursor.getString(cursor.getColumnIndex("item_tam"));

                if (purpose.length() != 0)
                    purpose = purpose + " / " + cursor.getString(cursor.getColumnIndex("item_tng"));
                else
                    purpose = cursor.getString(cursor.getColumnIndex("item_tng"));

                // The id always keeps all three parts, even when item_eng is empty, so splitting
                // it on " / " puts the Tamil name at index 1 every time.
                ShopItem myList
                        = new ShopItem(cursor.getString(cursor.getColumnIndex("item_eng")) + " / " + cursor.getString(cursor.getColumnIndex("item_tam")) + " / " + cursor.getString(cursor.getColumnIndex("item_tng")),
                        purpose,
                        cursor.getString(cursor.getColumnIndex("cat_eng")) + " / " + cursor.getString(cursor.getColumnIndex("cat_tam")));

                catalogItems.add(myList);
            }
        }
    }
    /**
     * The list id from prefs is bound through the ? placeholder, so it needs no quoting; rows are
     * appended after the cart has been cleared in onCreate.
     */
    public void loadCartItems() {
        String sql;
        sql = "select * from shop_itmes where  uid = ? ";
        Cursor cursor ;
        cursor = database.rawQuery(sql, new String[]{String.valueOf(prefs.getString2(this,"shoplist_idd"))});
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                final PractiseRecord myRecord = new PractiseRecord();
                myRecord.setExtra(cursor.getString(cursor.getColumnIndex("uid")));
                myRecord.setCurrentPosition(cursor.getString(cursor.getColumnIndex("cat_eng")));
                myRecord.setCategory(cursor.getString(cursor.getColumnIndex("cat_tam")));
                myRecord.setCorrect(cursor.getString(cursor.getColumnIndex("item_eng")));
                myRecord.setWrong(cursor.getString(cursor.getColumnIndex("item_tam")));
                myRecord.setNotAnswered(cursor.getString(cursor.getColumnIndex("quantity")));
                myRecord.setSkipped(cursor.getString(cursor.getColumnIndex("quantity_type")));
                cartItems.add(myRecord);
            }

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share entry is reused as an "Add new item" action with an add icon, and the reminder
        // entry is hidden.
        getMenuInflater().inflate(R.menu.sahre_menu, menu);
        MenuItem menu_remind = menu.findItem(R.id.action_remaind);
        MenuItem menu_share = menu.findItem(R.id.action_share);
        menu_remind.setVisible(false);
        menu_share.setIcon(R.drawable.add);
        menu_share.setTitle("Add new item");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so leaving always passes through the confirmation
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // The toolbar up arrow asks for confirmation the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            showExitDialog();
        } else if (item.getItemId() == R.id.action_share) {
            // The current category text goes along as "catt", so the add screen knows the category
            // being edited; it may be empty if none was chosen.
            intent = new Intent(this, Item_add.class);
            intent.putExtra("catt", categoryText.getText().toString());
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the yes/no exit dialog, tints its cards and header with the tab colour, and wires
     * "no" to dismissDialog and "yes" to confirmExit.
     */
    public void showExitDialog() {
     Dialog info_dia = new Dialog(this,
             android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

     info_dia.setContentView(R.layout.info_dia);
        final Button btnSend = (AppCompatButton) info_dia.findViewById(R.id.btnSend);
        final Button btncancel = (AppCompatButton) info_dia
                .findViewById(R.id.btncancel);
        final TextView textt = (AppCompatTextView) info_dia.findViewById(R.id.textt);
        final CardView cancel_card = info_dia.findViewById(R.id.cancel_card);
        final CardView ok_card = info_dia.findViewById(R.id.ok_card);
        final TextView textView1 = info_dia.findViewById(R.id.textView1);

        cancel_card.setCardBackgroundColor(AppUtils.getTabColor(this));
        ok_card.setCardBackgroundColor(AppUtils.getTabColor(this));
        textView1.setBackgroundColor(AppUtils.getTabColor(this));
        cancel_card.setVisibility(View.VISIBLE);
        textView1.setText("மளிகை பட்டியல்");
        btncancel.setText("இல்லை");
        btnSend.setText("ஆம்");
        textt.setText("இந்த பகுதியிலிருந்து வெளியேற விரும்புகிறீர்களா?");
        btncancel.setOnClickListener(v -> dismissDialog(info_dia, v));
        btnSend.setOnClickListener(v -> confirmExit(info_dia, v));

        // Showing a dialog on an activity that is already finishing can fail because its window is
        // going away, so it is skipped then.
        if (!isFinishing())
            info_dia.show();

    }

    private static void dismissDialog(Dialog info_dia, View v) {
        info_dia.dismiss();
    }


    private void confirmExit(Dialog info_dia, View v) {
        // The dialog is dismissed before finish() so it does not outlive the activity's window.
        info_dia.dismiss();
        finish();
    }


    /**
     * A quantity made only of spaces counts as missing because of trim(); an empty cart passes,
     * but proceedToSave rejects it first.
     */
    public boolean allQuantitiesFilled() {
        boolean isAllFilled = true;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getNotAnswered().trim().length() == 0) {
                isAllFilled = false;
                break;
            }
        }
        return isAllFilled;
    }


    @Override
    protected void onDestroy() {
        // The "finish" receiver registered in onCreate goes with this screen.
        unregisterReceiver(finish_val);
        super.onDestroy();
    }

	/**
	 * ListPicker.Listener callback; it opens Item_add with the current category, the same way the
	 * menu action does.
	 */
	@Override
	public void onAddClicked() {
        Intent intent = new Intent(this, Item_add.class);
        intent.putExtra("catt", categoryText.getText().toString());
        startActivity(intent);
		
	}

}
