/*
 * Lets the user add a shopping item with Tamil, English and transliterated names under a category
 * already stored in shop_list. onCreate loads the distinct category pairs into two spinners,
 * preselects the one matching the "catt" extra, and attaches a custom keyboard to the Tamil field.
 * Tapping the add card checks that all three names are filled, then checks that none of them
 * already exists. If so, it inserts a row using the category chosen in tam_spin, the only spinner
 * read on add. The new row is then appended as a ShopItem to List_Activity.catalogItems.
 */
package com.ixvemex.shoplist;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import app.util.PrefsHelper;

import data.ShopDatabase;
import data.ShopItem;

import com.ixvemex.R;
import com.ixvemex.smarttools.cash_tally.CustomKeyboard;

public class Item_add extends AppCompatActivity
{

    ShopDatabase db;
    CardView add;
    CustomKeyboard customKeyboard;
    AppCompatEditText tamil,english,tanglish;
    AppCompatSpinner tam_spin,eng_spin;
    /**
     * Empty arrays by default, so the spinner adapters below still get a valid array when
     * shop_list has no rows.
     */
    String[] tam_cat_from_db = new String[0];
    String[] eng_cat_from_db = new String[0];
    /**
     * selected stays 0, the first spinner entry, when no category label matches cat_editable.
     */
    String cat_editable =""; int selected = 0;

    // Doubles single quotes so a value can be placed inside an SQL string literal
    private static String quote(String value)
    {
        return value.replace("'", "''");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shop_item_add);
        new PrefsHelper();


        db = new ShopDatabase(Item_add.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("புதிய பொருட்களை சேர்க்க");
        // Only the Tamil field is registered with the custom keyboard; the English and
        // transliterated fields keep the normal input.
        customKeyboard = new CustomKeyboard(this,R.id.keyboardview, R.xml.hexkbd1 ,0 );
        customKeyboard.registerEditText(R.id.edit_tam);

        add = (CardView) findViewById(R.id.add_card);
        tamil =  findViewById(R.id.edit_tam);
        english =  findViewById(R.id.edit_eng);
        tanglish =  findViewById(R.id.edit_thung);


        tam_spin = findViewById(R.id.tam_spin);
        eng_spin = findViewById(R.id.eng_spin);

        // Shows the custom keyboard while the Tamil field has focus and hides it when focus
        // leaves.
        tamil.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    customKeyboard.hideKeyboard();
                } else {
                    customKeyboard.showKeyboard(view);
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {
            cat_editable  = extras.getString("catt");
        }

        // Column 0 is cat_tam and column 1 is cat_eng, so each label is built as "cat_eng /
        // cat_tam".
        Cursor cursor_spinners = db.query("SELECT DISTINCT cat_tam,cat_eng FROM shop_list;");
        if ( cursor_spinners.getCount() != 0 )
        {
            tam_cat_from_db = new String[cursor_spinners.getCount()];
            eng_cat_from_db = new String[cursor_spinners.getCount()];
            for (int i = 0; i < cursor_spinners.getCount(); i++)
            {
                cursor_spinners.moveToPosition(i);
                tam_cat_from_db[i] = cursor_spinners.getString(1) + " / " +  cursor_spinners.getString(0);

                // The extra is matched against the combined label, so it must be given in the same
                // "cat_eng / cat_tam" form to preselect a category.
                if(cat_editable.equals(tam_cat_from_db[i]+""))
                {
                    selected = i;
                }
                eng_cat_from_db[i] = cursor_spinners.getString(1);
            }
        }
        cursor_spinners.close();
        ArrayAdapter<String> spinnertam = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,tam_cat_from_db);
        spinnertam.setDropDownViewResource(R.layout.spinitem);
        tam_spin.setAdapter(spinnertam);
        tam_spin.setSelection(selected);

        ArrayAdapter<String> spinneeng = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,eng_cat_from_db);
        spinneeng.setDropDownViewResource(R.layout.spinitem);
        eng_spin.setAdapter(spinneeng);


        add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String tamilName = tamil.getText().toString().trim();
                String englishName = english.getText().toString().trim();
                String tanglishName = tanglish.getText().toString().trim();

                if(tamilName.length() == 0)
                {
                    AppUtils.showToast(Item_add.this, "பொருளின் தமிழ் பெயரை உள்ளிடவும்");
                }
                else if(englishName.length() == 0)
                {
                    AppUtils.showToast(Item_add.this, "பொருளின் ஆங்கிலம் பெயரை உள்ளிடவும்");
                }
                else if(tanglishName.length() == 0)
                {
                    AppUtils.showToast(Item_add.this, "பொருளின் ஆங்கில-தமிழ் பெயரை உள்ளிடவும்");
                }
                else
                {
                    // The item is only added when all three lookups return no rows. A clash on any
                    // one name rejects it.
                    Cursor tamil_cur = db.query("select * from shop_list where item_tam = '"+quote(tamil.getText().toString())+"' ");
                    Cursor eng_cur = db.query("select * from shop_list where  item_eng = '"+quote(english.getText().toString())+"' ");
                    Cursor tng_cur = db.query("select * from shop_list where  item_tng = '"+quote(tanglish.getText().toString())+"'  ");
                    if (tamil_cur.getCount()==0 && eng_cur.getCount()==0 && tng_cur.getCount()==0 )
                    {
                        // The label is split back on " / ". For "A / B", index 0 is "A" (cat_eng)
                        // and index 1 is "B" (cat_tam), which is why the insert below puts index 1
                        // first.
                        String category = tam_spin.getSelectedItem().toString();
                        String[] alpha_category = category.split(" / ");
                        db.execute("INSERT INTO shop_list(cat_tam,cat_eng,item_tam,item_eng,item_tng) " +
                                "values ('"+quote(alpha_category[1])+"','"+quote(alpha_category[0])+"','"+quote(tamil.getText().toString())+"','"+quote(english.getText().toString())+"','"+quote(tanglish.getText().toString())+"');");
                        // The last row of the full table is taken as the row just inserted, and
                        // its id and columns become the new ShopItem.
                        Cursor _cursor = db.query("select * from shop_list");
                        _cursor.moveToLast();

                        // Names are joined as "eng / tam / tng" and the category as "cat_eng /
                        // cat_tam", matching the label format used for the spinners.
                        ShopItem lastadded = new ShopItem(
                                _cursor.getString(_cursor.getColumnIndex("id")),
                                _cursor.getString(_cursor.getColumnIndex("item_eng")) + " / " +
                                        _cursor.getString(_cursor.getColumnIndex("item_tam")) + " / " +
                                        _cursor.getString(_cursor.getColumnIndex("item_tng")),
                                _cursor.getString(_cursor.getColumnIndex("cat_eng")) + " / " + _cursor.getString(_cursor.getColumnIndex("cat_tam"))
                        );
                        _cursor.close();
                        // Appending to the static list lets List_Activity show the new item
                        // without reloading from the database.
                        List_Activity.catalogItems.add (  lastadded  );
                        english.setText("");
                        tanglish.setText("");
                        tamil.setText("");
                        // Refocusing the Tamil field brings the custom keyboard back through the
                        // focus listener, ready for the next item.
                        tamil.requestFocus();
                        AppUtils.showToast(Item_add.this, "புதிய பொருள் சேர்க்கப்பட்டது");

                    }
                    else
                    {
                        AppUtils.showToast(Item_add.this, "ஏற்கனவே பொருள் சேர்க்கப்பட்டுவிட்டது");

                    }
                    // The three lookup cursors are closed on both the added and the rejected path.
                    tamil_cur.close();
                    eng_cur.close();
                    tng_cur.close();

                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            // The action bar up button enabled in onCreate simply closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
