/*
 * Drives the saved-tally screens end to end under Robolectric. The setup writes two tallies
 * straight into the cash_tally table, and each test then opens the list, editor, share or store
 * screen and checks what it shows or writes back. The list passes the chosen row's id to the
 * editor through the "cash_id" preference. The editor and the store screen both read that
 * preference to know which row they work on. The editor's save passes the counts on to the store
 * screen in an Intent, and that screen writes the row.
 */
package com.ixvemex.smarttools.cash_tally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsHelper;

import java.io.InputStream;
import java.time.Duration;

/** The list of saved tallies, and opening one to change and store it again. */
@RunWith(RobolectricTestRunner.class)
public class SavedTalliesTest {
    /**
     * Handle on the app's "myDB" database. Tests use it both to seed rows and to read results
     * back.
     */
    SQLiteDatabase db;
    Context context;

    @Before
    public void saveTwoTallies() {
        context = RuntimeEnvironment.getApplication();
        // The main cash screen is set up first so that the cash_tally table exists before the
        // inserts below run.
        Robolectric.buildActivity(Main_cash.class).setup();
        db = context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // Morning holds one in n_tt, two in n_fh and three in c_one. Every other count column is
        // an empty string.
        db.execSQL("INSERT INTO cash_tally(title,date,time,n_tt,n_ot,n_fh,n_th,n_oh,n_f,n_t,n_ten,n_five,c_t,c_f,c_two,c_one)"
                + " values ('Morning','01/02/2026','09 : 00 AM','1','','2','','','','','','','','','','3')");
        // Evening is inserted second and holds four in n_oh only.
        db.execSQL("INSERT INTO cash_tally(title,date,time,n_tt,n_ot,n_fh,n_th,n_oh,n_f,n_t,n_ten,n_five,c_t,c_f,c_two,c_one)"
                + " values ('Evening','01/02/2026','06 : 00 PM','','','','','4','','','','','','','','')");
    }

    @Test
    public void listShowsSavedTalliesNewestFirstAndOpensOne() {
        CashList_Fragment list = Robolectric.buildActivity(CashList_Fragment.class).setup().get();
        ExpandableHeightListview view = list.findViewById(R.id.listView1);
        ListAdapter adapter = view.getAdapter();
        // The list holds exactly the two seeded rows.
        assertEquals(2, adapter.getCount());
        // Row 0 is the later insert, Evening, so the list puts the newest tally first.
        View row = adapter.getView(0, null, view);
        assertEquals("Evening", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        assertEquals("06 : 00 PM", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.txtNoNotification).getVisibility());

        // Clicking row 1, Morning, must both start the editor and store that row's id.
        view.performItemClick(adapter.getView(1, null, view), 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Main_cash1.class.getName(), open.getComponent().getClassName());
        // The list keeps row ids in its ids field in display order, so position 1 maps to
        // Morning's id.
        assertEquals(list.ids.get(1), new PrefsHelper().getString2(context, "cash_id"));
    }

    @Test
    public void deletingTheLastTallyShowsTheEmptyMessage() {
        // With only Evening left, one delete empties the table.
        db.execSQL("delete from cash_tally where title = 'Morning'");
        CashList_Fragment list = Robolectric.buildActivity(CashList_Fragment.class).setup().get();
        ExpandableHeightListview view = list.findViewById(R.id.listView1);
        // The row's icon opens a confirmation dialog instead of deleting at once.
        view.getAdapter().getView(0, null, view).findViewById(R.id.icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the dialog is what runs the delete.
        dialog.findViewById(R.id.btnSet).performClick();
        Cursor c = db.rawQuery("select * from cash_tally", null);
        assertEquals(0, c.getCount());
        c.close();
        // After the delete the list swaps in the empty message.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoNotification).getVisibility());
        assertEquals("ரொக்க எண்ணிக்கை ஏதும் சேமிக்கப்படவில்லை", ((TextView) list.findViewById(R.id.msg_txt)).getText().toString());
    }

    @Test
    public void anOpenedTallyShowsItsCountsAndIsUpdatedInPlace() {
        // The row id is read back from the database because it is assigned on insert.
        Cursor c = db.rawQuery("select id from cash_tally where title = 'Morning'", null);
        c.moveToFirst();
        String id = c.getString(0);
        c.close();
        // The editor takes its row id from this preference, so it must be written before the
        // activity is built.
        new PrefsHelper().putString2(context, "cash_id", id);

        ActivityController<Main_cash1> controller = Robolectric.buildActivity(Main_cash1.class).setup();
        Main_cash1 edit = controller.get();
        assertEquals("1", ((EditText) edit.findViewById(R.id.twothousandet)).getText().toString());
        // One count in n_tt shows as 2,000, which makes it the two-thousand field.
        assertEquals("2,000", CashTallyTest.text(edit, R.id.twothousandtxt));
        // The total is 1 × 2000 + 2 × 500 + 3 × 1 = 3,003.
        assertEquals("3,003", CashTallyTest.text(edit, R.id.caltotaltxt));
        // The note total counts notes only, 1 + 2 = 3. The three coins are left out.
        assertEquals("3", CashTallyTest.text(edit, R.id.notetotaltxt));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.toly).getVisibility());

        // Five in the hundred field adds 500, so the total becomes 3,503.
        CashTallyTest.type(edit, R.id.onehundereddet, "5");
        assertEquals("3,503", CashTallyTest.text(edit, R.id.caltotaltxt));
        edit.findViewById(R.id.save_but).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        // The save carries the counts in extras. Here "ext5" holds the hundred count typed above.
        assertEquals("5", next.getStringExtra("ext5"));

        add_Activity add = Robolectric.buildActivity(add_Activity.class, next).setup().get();
        // The store screen starts with the existing title of the row being edited.
        assertEquals("Morning", ((EditText) add.findViewById(R.id.edit_notes)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_notes)).setText("Morning count");
        add.findViewById(R.id.save_but).performClick();
        // The same id now has the new title and the new hundred count, so the row was updated
        // rather than a second one added.
        Cursor saved = db.rawQuery("select title,n_oh from cash_tally where id = ?", new String[]{id});
        saved.moveToFirst();
        assertEquals("Morning count", saved.getString(0));
        assertEquals("5", saved.getString(1));
        saved.close();

        // Coming back from the save closes the editor.
        controller.pause().resume();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anOpenedTallyIsSharedAsAContentUriOtherAppsMayRead() throws Exception {
        Main_cash1 edit = Robolectric.buildActivity(Main_cash1.class).setup().get();
        shadowOf(edit).clickMenuItem(R.id.action_share);
        // The share is prepared after a short delay, so the main looper is advanced 10 ms before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The started activity is a chooser, and the real share Intent sits inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(edit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = edit.getContentResolver().openInputStream(picture)) {
            // At least one byte can be read, so the shared picture is not empty.
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void aBlankTitleIsRefusedWhenATallyIsStoredAgain() {
        Cursor c = db.rawQuery("select id from cash_tally where title = 'Morning'", null);
        c.moveToFirst();
        String id = c.getString(0);
        c.close();
        new PrefsHelper().putString2(context, "cash_id", id);

        // The store screen is opened directly with the extra the editor would pass.
        add_Activity add = Robolectric.buildActivity(add_Activity.class, new Intent().putExtra("ext5", "5")).setup().get();
        ((EditText) add.findViewById(R.id.edit_notes)).setText("   ");
        add.findViewById(R.id.save_but).performClick();
        // A title of only spaces is refused, so the screen stays open.
        assertFalse(add.isFinishing());
        Cursor saved = db.rawQuery("select title from cash_tally where id = ?", new String[]{id});
        saved.moveToFirst();
        // The row keeps its old title because nothing was written.
        assertEquals("Morning", saved.getString(0));
        saved.close();
    }
}
