/*
 * Robolectric tests cover building a shopping list in List_Activity and naming and saving it in
 * shop_list_add. A user picks a category and then an item from dialog pickers, enters a quantity
 * and a unit, and adds the item to the static cartItems list, which the cart RecyclerView shows.
 * Saving opens shop_list_add, which writes one shop_list row and its shop_itmes rows into the myDB
 * database and also ends the builder. The "shop_type" preference chooses the mode: with "add" the
 * builder starts empty, and with "edit" it reloads the saved list named by "shoplist_idd". Because
 * cartItems is static, setUp clears it and tearDown lets the queued spinner callbacks run.
 */
package com.ixvemex.shoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvemex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsHelper;

/** Building a shopping list: picking a category and an item, adding it with a quantity, saving. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    /**
     * PrefsHelper reads and writes the same preferences the screens use for shop_type,
     * shoplist_idd and shoplist_title.
     */
    PrefsHelper prefs = new PrefsHelper();

    @Before
    public void catalogImported() {
        // A new process starts with an empty cart (the list is static and outlives one test).
        List_Activity.cartItems.clear();
        ShopTest.openShop();
        // "add" mode makes List_Activity start a new, empty list.
        prefs.putString2(RuntimeEnvironment.getApplication(), "shop_type", "add");
    }

    /** The cart rows' spinners report their selection on the next loop; let them while the cart still holds the rows. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first row whose title contains the search text. */
    static void pick(String search) {
        // Each picker is a dialog, and the latest dialog is the one the last click opened. Typing
        // filters its list, and position 0 is taken, so the search text must make the wanted item
        // come first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.picker_search)).setText(search);
        ListView list = dialog.findViewById(R.id.picker_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    static List_Activity addTomatoes(String quantity) {
        List_Activity a = Robolectric.buildActivity(List_Activity.class).setup().get();
        // The category card opens the category picker, and the search card opens the item picker,
        // which needs a category first (see addingIsRefused...).
        a.findViewById(R.id.cat_card).performClick();
        pick("Veg");
        a.findViewById(R.id.search_card).performClick();
        pick("Thakkali");
        ((EditText) a.findViewById(R.id.qunty_txt)).setText(quantity);
        ((Spinner) a.findViewById(R.id.quantit_spin)).setSelection(0);
        a.findViewById(R.id.add_butt).performClick();
        return a;
    }

    @Test
    public void pickedItemGoesIntoTheCartAndSaveMovesOn() {
        List_Activity a = addTomatoes("2");
        assertEquals("Vegetables / காய்கறிகள்", ((TextView) a.findViewById(R.id.txt_cat)).getText().toString());
        assertEquals(1, List_Activity.cartItems.size());
        // The cart item's getters, as named, hold the Tamil name, the English name, the quantity
        // text and the unit index here.
        assertEquals("தக்காளி", List_Activity.cartItems.get(0).getWrong());
        assertEquals("Tomato", List_Activity.cartItems.get(0).getCorrect());
        assertEquals("2", List_Activity.cartItems.get(0).getNotAnswered());
        assertEquals("0", List_Activity.cartItems.get(0).getSkipped());
        RecyclerView cart = a.findViewById(R.id.recyclerview);
        assertEquals("தக்காளி", ((TextView) ShopTest.row(cart, 0).findViewById(R.id.txt)).getText().toString());
        // The item field is emptied after each add.
        assertEquals("", ((TextView) a.findViewById(R.id.txt_search)).getText().toString());

        a.findViewById(R.id.save_card).performClick();
        assertEquals(shop_list_add.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCartRowEditsItsQuantityAndIsDeletedAfterAsking() {
        List_Activity a = addTomatoes("2");
        RecyclerView cart = a.findViewById(R.id.recyclerview);
        View row = ShopTest.row(cart, 0);
        ((EditText) row.findViewById(R.id.qunty_txt)).setText("3");
        assertEquals("3", List_Activity.cartItems.get(0).getNotAnswered());
        ((Spinner) row.findViewById(R.id.quantit_spin)).setSelection(2);
        // The spinner reports its new selection only on the next looper pass, so the looper is
        // idled before the unit index "2" is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", List_Activity.cartItems.get(0).getSkipped());

        row.findViewById(R.id.del_but).performClick();
        // The delete asks first; btnSet confirms it, and the row leaves both cartItems and the
        // adapter.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        assertEquals(0, List_Activity.cartItems.size());
        assertEquals(0, cart.getAdapter().getItemCount());
    }

    /** A new list opens with an empty cart, though the last list's rows were still in it when the screen set its adapter. */
    @Test
    public void aSecondNewListOpensEmpty() {
        // The first builder's row is still in cartItems when the second builder is created.
        addTomatoes("2");
        List_Activity second = Robolectric.buildActivity(List_Activity.class).setup().get();
        RecyclerView cart = second.findViewById(R.id.recyclerview);
        // The second builder shows no cart row and the shared list ends empty, so an "add" start
        // discards what was left over.
        assertNull(ShopTest.row(cart, 0));
        assertEquals(0, List_Activity.cartItems.size());
    }

    @Test
    public void addingIsRefusedWithoutCategoryItemOrQuantityOrTwice() {
        List_Activity a = Robolectric.buildActivity(List_Activity.class).setup().get();
        // With nothing chosen, both Add and the item picker answer with the same "choose a
        // category" toast.
        a.findViewById(R.id.add_butt).performClick();
        assertEquals("வகையை தேர்வு செய்க", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.search_card).performClick();
        assertEquals("வகையை தேர்வு செய்க", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.cat_card).performClick();
        pick("Grains");
        // A category without an item gets the "choose an item" toast; an item without a quantity
        // gets the "enter a quantity" toast.
        a.findViewById(R.id.add_butt).performClick();
        assertEquals("பொருட்களை தேர்வு செய்க", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.search_card).performClick();
        pick("Rice");
        a.findViewById(R.id.add_butt).performClick();
        assertEquals("பொருளின் அளவை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        assertEquals(0, List_Activity.cartItems.size());

        ((EditText) a.findViewById(R.id.qunty_txt)).setText("5");
        // Rice with quantity 5 is added; picking Rice again with 1 is refused as already in the
        // list, and the cart stays at one row.
        a.findViewById(R.id.add_butt).performClick();
        a.findViewById(R.id.search_card).performClick();
        pick("Rice");
        ((EditText) a.findViewById(R.id.qunty_txt)).setText("1");
        a.findViewById(R.id.add_butt).performClick();
        assertEquals("ஏற்கனவே பொருள் பட்டியலில் சேர்க்கப்பட்டுவிட்டது", ShadowToast.getTextOfLatestToast());
        assertEquals(1, List_Activity.cartItems.size());
    }

    @Test
    public void savingRequiresItemsWithQuantities() {
        List_Activity empty = Robolectric.buildActivity(List_Activity.class).setup().get();
        empty.findViewById(R.id.save_card).performClick();
        // Saving an empty cart shows a toast and starts nothing.
        assertEquals("தகவல் ஏதும் பதிவிடப்படவில்லை", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        List_Activity a = addTomatoes("2");
        ((EditText) ShopTest.row(a.findViewById(R.id.recyclerview), 0).findViewById(R.id.qunty_txt)).setText("  ");
        a.findViewById(R.id.save_card).performClick();
        assertEquals("பொருளின் அளவை உள்ளிடவும்/சரிபார்க்கவும்", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theItemPickerOffersToAddANewItem() {
        List_Activity a = Robolectric.buildActivity(List_Activity.class).setup().get();
        a.findViewById(R.id.cat_card).performClick();
        pick("Oils");
        a.findViewById(R.id.search_card).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The Oils category offers two items in the picker.
        assertEquals(2, ((ListView) picker.findViewById(R.id.picker_list)).getAdapter().getCount());
        // The picker's add button closes the dialog and opens Item_add, passing the chosen
        // category in "catt", the extra ItemAddTest uses to preselect its spinner.
        picker.findViewById(R.id.picker_add).performClick();
        assertFalse(picker.isShowing());
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(Item_add.class.getName(), add.getComponent().getClassName());
        assertEquals("Oils / எண்ணெய்கள்", add.getStringExtra("catt"));
    }

    @Test
    public void aClosedBuilderNoLongerListensForTheFinishBroadcast() {
        org.robolectric.android.controller.ActivityController<List_Activity> builder = Robolectric.buildActivity(List_Activity.class).setup();
        // While a builder is alive, exactly one receiver for the "finish" action is registered;
        // destroying the builder removes it.
        assertEquals(1, finishReceivers());
        builder.pause().stop().destroy();
        assertEquals(0, finishReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter includes the "finish" action.
     */
    private static int finishReceivers() {
        int count = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (receiver.getIntentFilter().hasAction("finish")) count++;
        return count;
    }

    @Test
    public void backAsksBeforeLeaving() {
        List_Activity a = Robolectric.buildActivity(List_Activity.class).setup().get();
        // Back opens a confirmation dialog: btncancel keeps the screen, and btnSend lets it
        // finish.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btncancel).performClick();
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void savingNamesTheListStoresItsItemsAndClosesTheBuilder() {
        List_Activity builder = addTomatoes("2");
        shop_list_add save = Robolectric.buildActivity(shop_list_add.class).setup().get();
        ((EditText) save.findViewById(R.id.edit_notes)).setText("Weekly");
        save.findViewById(R.id.save_but).performClick();
        // Idling the looper runs any work the save queued before the asserts check that both
        // screens are finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isFinishing());
        assertTrue(builder.isFinishing());

        // Saving creates one shop_list row titled as typed, and its id is the uid that links its
        // rows in shop_itmes.
        Cursor list = ShopTest.myDb().rawQuery("select id,title from shop_list", null);
        assertEquals(1, list.getCount());
        list.moveToFirst();
        assertEquals("Weekly", list.getString(1));
        String id = list.getString(0);
        list.close();
        Cursor items = ShopTest.myDb().rawQuery("select cat_eng,item_tam,quantity,quantity_type from shop_itmes where uid = ?", new String[]{id});
        assertEquals(1, items.getCount());
        items.moveToFirst();
        assertEquals("Vegetables", items.getString(0));
        assertEquals("தக்காளி", items.getString(1));
        assertEquals("2", items.getString(2));
        // The stored rows carry cat_eng, item_tam, the quantity text and the unit index from the
        // cart.
        assertEquals("0", items.getString(3));
        items.close();
    }

    @Test
    public void editingReloadsTheSavedItemsAndReplacesThemOnSave() {
        addTomatoes("2");
        shop_list_add first = Robolectric.buildActivity(shop_list_add.class).setup().get();
        ((EditText) first.findViewById(R.id.edit_notes)).setText("Weekly");
        first.findViewById(R.id.save_but).performClick();

        // These prefs put the builder in edit mode for the list just saved, the only shop_list
        // row, which the query below reads as uid 1.
        prefs.putString2(first, "shop_type", "edit");
        prefs.putString2(first, "shoplist_idd", "1");
        prefs.putString2(first, "shoplist_title", "Weekly");
        List_Activity edit = Robolectric.buildActivity(List_Activity.class).setup().get();
        // In edit mode the builder reloads the saved items into cartItems and titles its toolbar
        // from shoplist_title.
        assertEquals(1, List_Activity.cartItems.size());
        assertEquals("Weekly", ((androidx.appcompat.widget.Toolbar) edit.findViewById(R.id.toolbar)).getTitle().toString());
        ((EditText) ShopTest.row(edit.findViewById(R.id.recyclerview), 0).findViewById(R.id.qunty_txt)).setText("4");

        shop_list_add rename = Robolectric.buildActivity(shop_list_add.class).setup().get();
        // The save screen starts with the list's current title when editing.
        assertEquals("Weekly", ((EditText) rename.findViewById(R.id.edit_notes)).getText().toString());
        ((EditText) rename.findViewById(R.id.edit_notes)).setText("Weekly veg");
        rename.findViewById(R.id.save_but).performClick();
        // Saving an edit stores the new title in shoplist_title and leaves uid 1 with a single
        // item row holding the edited quantity 4, so the items are replaced rather than appended.
        assertEquals("Weekly veg", prefs.getString2(rename, "shoplist_title"));
        Cursor items = ShopTest.myDb().rawQuery("select quantity from shop_itmes where uid = 1", null);
        assertEquals(1, items.getCount());
        items.moveToFirst();
        assertEquals("4", items.getString(0));
        items.close();
    }

    /** Whether a view under root shows the text (the field's error line). */
    public static boolean shows(View root, String text) {
        // Only non-editable text views count, so the typed text of an EditText never matches; the
        // view must be visible and its text must equal the given text exactly.
        if (root instanceof TextView && !(root instanceof EditText)) {
            return root.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) root).getText());
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // The search recurses depth-first through every child and stops at the first match.
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aBlankTitleIsRefused() {
        addTomatoes("2");
        shop_list_add save = Robolectric.buildActivity(shop_list_add.class).setup().get();
        ((EditText) save.findViewById(R.id.edit_notes)).setText("   ");
        save.findViewById(R.id.save_but).performClick();
        assertFalse(save.isFinishing());
        assertTrue(shows(save.findViewById(R.id.edit_InputLayout), "உங்களது தலைப்பை பதிவிடுங்கள்"));
        assertEquals(0, ShopTest.count(ShopTest.myDb().rawQuery("select * from shop_list", null)));
    }

    @Test
    public void aPastedTitleWithAForbiddenCharacterIsRefused() {
        addTomatoes("2");
        shop_list_add save = Robolectric.buildActivity(shop_list_add.class).setup().get();
        ((EditText) save.findViewById(R.id.edit_notes)).setText("Weekly ^ veg");
        save.findViewById(R.id.save_but).performClick();
        assertFalse(save.isFinishing());
        assertEquals("பின்வரும் குறியீடுகளை நீக்கவும் (~^|')", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShopTest.count(ShopTest.myDb().rawQuery("select * from shop_list", null)));
    }
}
