/*
 * Robolectric tests cover Shop, the screen of saved shopping lists, and provide helpers that the
 * other shoplist tests share. openShop builds Shop and waits until the first-run import running on
 * another thread sets the "shoplist" int preference. After that the catalog is in ShopDatabase and
 * saved lists live in the myDB database. row, myDb and count read the RecyclerView rows and the
 * database back. The tests check the import, the newest-first order of saved lists, and the view,
 * edit, clone and delete actions.
 */
package com.ixvemex.shoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsHelper;
import data.ShopDatabase;

/** The saved shopping lists screen: first-run catalog import, the list, and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Opens Shop and waits for the first-run import that it runs on a thread to land. */
    static Shop openShop() {
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        // Polls up to 200 times, idling the main looper and sleeping 10 ms each round (about 2
        // seconds), and stops as soon as "shoplist" is non-zero. If the flag never changes, the
        // loop ends without failing and later asserts report the problem.
        for (int i = 0; i < 200 && new PrefsHelper().getInt2(context, "shoplist") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
        // One more idle lets UI updates queued by the import run before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return shop;
    }

    /** The list binds its rows when it is laid out: lets the main loop run first. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the list's first child and returns that child's own child at position; the looper
        // is idled first so binding has happened.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    static SQLiteDatabase myDb() {
        // Opens the database by its name, "myDB", in private mode; saved lists written by the
        // screens are read back from it here.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    static int count(Cursor cursor) {
        // The cursor is closed after counting, so callers pass a fresh query and do not reuse it.
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void firstOpenImportsTheCatalogAndShowsNoLists() {
        Shop shop = openShop();
        // The import sets "shoplist" to 1 and loads 10 catalog items and 7 units.
        assertEquals(1, new PrefsHelper().getInt2(shop, "shoplist"));
        ShopDatabase catalog = new ShopDatabase(shop);
        assertEquals(10, count(catalog.query("select * from shop_list")));
        Cursor rice = catalog.query("select cat_tam,item_tam,item_tng from shop_list where item_eng = 'Rice'");
        rice.moveToFirst();
        assertEquals("தானியங்கள்", rice.getString(0));
        assertEquals("அரிசி", rice.getString(1));
        assertEquals("Arisi", rice.getString(2));
        rice.close();
        assertEquals(7, count(catalog.query("select * from shop_units")));
        // With no saved lists, the empty layout is shown.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.empty_lay).getVisibility());

        shop.findViewById(R.id.save_card).performClick();
        assertEquals(List_Activity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // The new-list button opens the builder in "add" mode.
        assertEquals("add", new PrefsHelper().getString2(shop, "shop_type"));
    }

    @Test
    public void savedListsShowNewestFirstAndTheirActionsOpenTheList() {
        openShop();
        // The first openShop makes sure the tables exist; the second builds a new Shop that loads
        // the two inserted rows.
        myDb().execSQL("INSERT INTO shop_list(title,date,time) values ('Monthly','01/02/2026','10 : 00 AM')");
        myDb().execSQL("INSERT INTO shop_list(title,date,time) values ('Weekend','07/02/2026','05 : 30 PM')");
        Shop shop = openShop();
        RecyclerView list = shop.findViewById(R.id.listt);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // Lists show newest first: "Weekend", inserted second, is row 0, and its id is "2".
        assertEquals("Weekend", ((TextView) first.findViewById(R.id.txt)).getText().toString());
        assertEquals("07/02/2026", ((TextView) first.findViewById(R.id.date_txt)).getText().toString());
        assertEquals(View.GONE, shop.findViewById(R.id.empty_lay).getVisibility());

        PrefsHelper prefs = new PrefsHelper();
        // Viewing a row stores its title and id in preferences and opens the preview.
        first.findViewById(R.id.view_lay).performClick();
        assertEquals(Preview_Activity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Weekend", prefs.getString2(shop, "shoplist_title"));
        assertEquals("2", prefs.getString2(shop, "shoplist_idd"));

        // Row 1 is "Monthly" with id 1; edit stores shop_type "edit" with that id, and clone
        // stores "clone".
        row(list, 1).findViewById(R.id.edit_lay).performClick();
        assertEquals(List_Activity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("edit", prefs.getString2(shop, "shop_type"));
        assertEquals("1", prefs.getString2(shop, "shoplist_idd"));

        row(list, 1).findViewById(R.id.clone_lay).performClick();
        assertEquals("clone", prefs.getString2(shop, "shop_type"));
    }

    @Test
    public void deleteAsksThenRemovesTheList() {
        openShop();
        myDb().execSQL("INSERT INTO shop_list(title,date,time) values ('Monthly','01/02/2026','10 : 00 AM')");
        Shop shop = openShop();
        RecyclerView list = shop.findViewById(R.id.listt);
        row(list, 0).findViewById(R.id.del_but).performClick();
        // btnok dismisses the question and keeps the list; btnSet confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertEquals(1, count(myDb().rawQuery("select * from shop_list", null)));

        row(list, 0).findViewById(R.id.del_but).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        assertEquals(0, count(myDb().rawQuery("select * from shop_list", null)));
        // After the last delete, the adapter is empty and the empty layout is visible again.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.empty_lay).getVisibility());
    }

    @Test
    public void backFinishes() {
        Shop shop = openShop();
        // The back view closes the screen.
        shop.findViewById(R.id.txt_back).performClick();
        assertTrue(shop.isFinishing());
    }
}
