/*
 * Covers the cash tally screen. Each per-denomination count field, as it is typed, recomputes its
 * row amount, the grand total, the total in words, and the note and coin counts. The tests also
 * cover a KeyboardView number pad, a dialog that hides denominations, and the save path. That path
 * passes the counts as string extras to add_Activity, which writes one row into the cash_tally
 * table of "myDB". Tests read that table directly with rawQuery, and they reach the pad's listener
 * by reflection because KeyboardView exposes no public getter for it.
 */
package com.ixvemex.smarttools.cash_tally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.util.PrefsHelper;

/** Counting cash by denomination, its number pad, and saving a tally. */
@RunWith(RobolectricTestRunner.class)
public class CashTallyTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static KeyboardView.OnKeyboardActionListener keys(KeyboardView view) throws Exception {
        // If the platform lacks this hidden getter, getDeclaredMethod throws NoSuchMethodException
        // and the test fails there.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        return (KeyboardView.OnKeyboardActionListener) m.invoke(view);
    }

    static SQLiteDatabase db() {
        // Opens the database by the name the screens write to. The environment is rebuilt for each
        // test, so a test sees only the rows it wrote itself.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
    }

    @Test
    public void countsGiveRowAmountsTotalWordsAndCounts() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        type(a, R.id.fivehundereddet, "2");
        type(a, R.id.tenet, "3");
        type(a, R.id.coneet, "4");
        assertEquals("1,000", text(a, R.id.fivehundereddtxt));
        assertEquals("30", text(a, R.id.tentxt));
        // 2 × 500 = 1,000, plus 3 × 10 = 30, plus 4 coins counted at 1 each gives 1,034. The note
        // count is 2 + 3 = 5 and the coin count is 4.
        assertEquals("1,034", text(a, R.id.caltotaltxt));
        // The words line reuses numbers.NumberWords and appends " ONLY".
        assertEquals(numbers.NumberWords.toWords(1034) + " ONLY", text(a, R.id.caltotaltxt1));
        assertEquals("5", text(a, R.id.notetotaltxt));
        assertEquals("4", text(a, R.id.cointotaltxt));

        // Clearing a field drops its row from the total; the clear button empties every row.
        type(a, R.id.tenet, "");
        // An empty field counts as zero rather than raising an error.
        assertEquals("0", text(a, R.id.tentxt));
        assertEquals("1,004", text(a, R.id.caltotaltxt));
        // The btnsave id is the clear button; saving goes through save_but.
        a.findViewById(R.id.btnsave).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.fivehundereddet)).getText().toString());
        assertEquals("0", text(a, R.id.caltotaltxt));
    }

    @Test
    public void numberPadTypesIntoTheFocusedCountAndHides() throws Exception {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        KeyboardView pad = a.findViewById(R.id.keyboard);
        EditText field = a.findViewById(R.id.fivehundereddet);
        assertEquals(View.GONE, pad.getVisibility());
        field.requestFocus();
        field.performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());

        KeyboardView.OnKeyboardActionListener listener = keys(pad);
        // onKey receives character codes. '3' then '0' are appended to the focused field, and the
        // row amount recomputes at once to 30 × 500.
        listener.onKey('3', new int[]{'3'});
        listener.onKey('0', new int[]{'0'});
        assertEquals("30", field.getText().toString());
        assertEquals("15,000", text(a, R.id.fivehundereddtxt));
        // Code -5 removes the last character.
        listener.onKey(-5, new int[]{-5});
        assertEquals("3", field.getText().toString());
        // After code 55005 focus sits on twohundereddet.
        listener.onKey(55005, new int[]{55005});
        assertTrue(a.findViewById(R.id.twohundereddet).isFocused());

        // Back first closes the pad, then the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, pad.getVisibility());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveHandsTheCountsToAddActivityWhichStoresThem() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        type(a, R.id.twothousandet, "1");
        type(a, R.id.cfiveet, "6");
        a.findViewById(R.id.save_but).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(add_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ext1"));
        // ext1 carries the twothousandet count and ext11 the cfiveet count, both as text. After
        // the save, "cash_id" reads "no" in PrefsHelper's store.
        assertEquals("6", next.getStringExtra("ext11"));
        assertEquals("no", new PrefsHelper().getString2(a, "cash_id"));

        add_Activity add = Robolectric.buildActivity(add_Activity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.edit_notes)).setText("Till, evening");
        add.findViewById(R.id.save_but).performClick();
        assertTrue(add.isFinishing());

        Cursor c = db().rawQuery("select title,n_tt,n_ot,c_f from cash_tally", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The comma is stripped from the title. An uncounted denomination is stored as an empty
        // string, not null or "0".
        assertEquals("Till evening", c.getString(0));
        assertEquals("1", c.getString(1));
        assertEquals("", c.getString(2));
        assertEquals("6", c.getString(3));
        c.close();
    }

    @Test
    public void aCountTooLargeToReadKeepsThePreviousAmount() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        type(a, R.id.twentyet, "7");
        // 99999999999 is above the int maximum of 2147483647, so it cannot be read. The toast
        // appears and the row keeps its previous 7 × 20 = 140.
        type(a, R.id.twentyet, "99999999999");
        assertEquals("Fields is empty Or Invalid Number", ShadowToast.getTextOfLatestToast());
        assertEquals("140", text(a, R.id.twentytxt));
        assertEquals("140", text(a, R.id.caltotaltxt));
    }

    @Test
    public void saveWithNothingCountedOnlyWarns() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        a.findViewById(R.id.save_but).performClick();
        // With every count empty, no activity is started and only a toast appears.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("தகவல் ஏதும் பதிவிடப்படவில்லை", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTitleThatIsOnlyStrippedCharactersIsRefused() {
        // Seeds "cash_id" and builds Main_cash first, reproducing what a save from Main_cash
        // leaves before add_Activity opens.
        new PrefsHelper().putString2(RuntimeEnvironment.getApplication(), "cash_id", "no");
        Robolectric.buildActivity(Main_cash.class).setup();
        add_Activity add = Robolectric.buildActivity(add_Activity.class,
                new Intent().putExtra("ext1", "2")).setup().get();
        ((EditText) add.findViewById(R.id.edit_notes)).setText("..,,");
        add.findViewById(R.id.save_but).performClick();
        assertTrue(com.ixvemex.shoplist.ListActivityTest.shows(add.findViewById(R.id.edit_InputLayout),
                "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0ba4\u0b95\u0bb5\u0bb2\u0bc8 \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd"));
        assertFalse(add.isFinishing());
        Cursor c = db().rawQuery("select * from cash_tally", null);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void denominationDialogHidesUncheckedRowsAndCancelRestores() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        type(a, R.id.twothousandet, "2");
        shadowOf(a).clickMenuItem(R.id.action_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox twoThousand = dialog.findViewById(R.id.checkbox);
        // The 2000 box starts checked and checkbox1 starts unchecked. Unchecking the 2000 box and
        // saving hides that row and drops its amount, bringing the total to 0.
        assertTrue(twoThousand.isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.checkbox1)).isChecked());
        twoThousand.setChecked(false);
        ((Button) dialog.findViewById(R.id.save)).performClick();
        // Idling runs the dismissal and view updates posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.only).getVisibility());
        assertEquals("0", text(a, R.id.caltotaltxt));

        // Unchecking everything is refused; cancel puts the states back as they were.
        shadowOf(a).clickMenuItem(R.id.action_info);
        Dialog second = ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the saved states, so the 2000 box is now unchecked.
        assertFalse(((CheckBox) second.findViewById(R.id.checkbox)).isChecked());
        int[] boxes = {R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5, R.id.checkbox6,
                R.id.checkbox7, R.id.checkbox8, R.id.checkbox9, R.id.checkbox10, R.id.checkbox11, R.id.checkbox12};
        // checkbox was already off and checkbox1 was unchecked from the start, so clearing
        // checkbox2 to checkbox12 leaves nothing selected. Save is then refused with a toast and
        // the dialog stays open.
        for (int id : boxes) ((CheckBox) second.findViewById(id)).setChecked(false);
        ((Button) second.findViewById(R.id.save)).performClick();
        assertTrue(second.isShowing());
        assertEquals("ஏதேனும் ஒன்றை தேர்வு செய்யவும்", ShadowToast.getTextOfLatestToast());
        ((Button) second.findViewById(R.id.cancel)).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.thly).getVisibility());
        // After cancel, the states saved by the first dialog are still in place: index 2 is on and
        // index 0 is off.
        assertTrue(a.checkStates.get(2));
        assertFalse(a.checkStates.get(0));
    }

    @Test
    public void clearFocusesTheFirstCountStillShown() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.action_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(false);
        ((Button) dialog.findViewById(R.id.save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tenet).requestFocus();
        a.findViewById(R.id.btnsave).performClick();
        // With the 2000 row hidden, clear moves focus to fivehundereddet and skips the hidden
        // field.
        assertTrue(a.findViewById(R.id.fivehundereddet).isFocused());
    }

    @Test
    public void menuOpensTheSavedTalliesAndSharesTheSummaryAsAnImage() {
        Main_cash a = Robolectric.buildActivity(Main_cash.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.action_save);
        // action_save starts CashList_Fragment as an activity.
        assertEquals(CashList_Fragment.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        type(a, R.id.fiftyet, "3");
        shadowOf(a).clickMenuItem(R.id.action_share);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(new java.io.File(a.getExternalFilesDir(null), "Velora/Dictionary/Image-cash.jpg").length() > 0);
    }
}
