/*
 * Robolectric tests drive Item_add, the screen that adds a product to the shopping catalog kept by
 * ShopDatabase. Before each test, ShopTest.openShop runs the first-run import, so the catalog
 * starts with the 10 imported items. open passes the preselected category in the "catt" extra, and
 * names fills the Tamil, English and Tanglish fields. The tests then check toasts, the stored
 * catalog row, and List_Activity's static catalogItems list.
 */
package com.ixvemex.shoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.ShopDatabase;

/** Adding a new item to the shopping catalog. */
@RunWith(RobolectricTestRunner.class)
public class ItemAddTest {

    @Before
    public void catalogImported() {
        ShopTest.openShop();
    }

    static Item_add open(String category) {
        // The "catt" extra carries a category as "English / Tamil"; a matching entry is
        // preselected in the category spinner (asserted below).
        return Robolectric.buildActivity(Item_add.class, new Intent().putExtra("catt", category)).setup().get();
    }

    static void names(Item_add a, String tamil, String english, String tanglish) {
        ((EditText) a.findViewById(R.id.edit_tam)).setText(tamil);
        ((EditText) a.findViewById(R.id.edit_eng)).setText(english);
        ((EditText) a.findViewById(R.id.edit_thung)).setText(tanglish);
    }

    @Test
    public void aNewItemIsStoredUnderTheChosenCategory() {
        // The stored row splits this string into cat_eng "Vegetables" and cat_tam "காய்கறிகள்".
        Item_add a = open("Vegetables / காய்கறிகள்");
        Spinner categories = a.findViewById(R.id.tam_spin);
        assertEquals("Vegetables / காய்கறிகள்", categories.getSelectedItem().toString());
        names(a, "கத்தரிக்காய்", "Brinjal", "Kathirikkai");
        a.findViewById(R.id.add_card).performClick();
        assertEquals("புதிய பொருள் சேர்க்கப்பட்டது", ShadowToast.getTextOfLatestToast());
        // After a successful add, the name fields are cleared for the next item.
        assertEquals("", ((EditText) a.findViewById(R.id.edit_eng)).getText().toString());

        ShopDatabase catalog = new ShopDatabase(a);
        android.database.Cursor c = catalog.query("select cat_eng,cat_tam,item_tam,item_tng from shop_list where item_eng = 'Brinjal'");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Vegetables", c.getString(0));
        assertEquals("காய்கறிகள்", c.getString(1));
        assertEquals("கத்தரிக்காய்", c.getString(2));
        assertEquals("Kathirikkai", c.getString(3));
        c.close();
        // List_Activity's item picker gets the new item without reloading.
        assertEquals("Brinjal / கத்தரிக்காய் / Kathirikkai",
                List_Activity.catalogItems.get(List_Activity.catalogItems.size() - 1).getTitle());
    }

    @Test
    public void aNameAlreadyInTheCatalogOrAMissingNameIsRefused() {
        // An empty "catt" means no category is preselected, yet each refusal below still gets its
        // own toast.
        Item_add a = open("");
        // Only the English name "Rice" matches the imported row (ShopTest reads அரிசி and Arisi
        // for it), yet the item is refused as already present.
        names(a, "புது அரிசி", "Rice", "Puthu arisi");
        a.findViewById(R.id.add_card).performClick();
        assertEquals("ஏற்கனவே பொருள் சேர்க்கப்பட்டுவிட்டது", ShadowToast.getTextOfLatestToast());
        names(a, "", "Jaggery", "Vellam");
        a.findViewById(R.id.add_card).performClick();
        assertEquals("பொருளின் தமிழ் பெயரை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        // A Tanglish name of one space is refused like an empty one.
        names(a, "வெல்லம்", "Jaggery", " ");
        a.findViewById(R.id.add_card).performClick();
        assertEquals("பொருளின் ஆங்கில-தமிழ் பெயரை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        // After the three refusals the catalog still holds exactly the 10 imported items.
        assertEquals(10, ShopTest.count(new ShopDatabase(a).query("select * from shop_list")));
    }

    @Test
    public void theTamilFieldBringsUpItsOwnKeyboard() {
        Item_add a = open("");
        KeyboardView keyboard = a.findViewById(R.id.keyboardview);
        // The custom keyboard view is shown only while the Tamil field has focus, and it hides
        // again when focus moves to another field.
        a.findViewById(R.id.edit_eng).requestFocus();
        assertEquals(View.GONE, keyboard.getVisibility());
        a.findViewById(R.id.edit_tam).requestFocus();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        a.findViewById(R.id.edit_eng).requestFocus();
        assertEquals(View.GONE, keyboard.getVisibility());
        // The toolbar's home item closes the screen.
        org.robolectric.Shadows.shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
