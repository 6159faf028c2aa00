/*
 * Tests the tests menu (MainActivity1): its entry buttons, and the results dialog that opens a
 * report list only when the chosen type has rows in testreview. open() builds the English menu
 * before the tests menu. One test inserts a single testreview row first; the other inserts none.
 * The checks cover the started activity and the "gram" values "type" and "questy".
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.DatabaseHelper;

/** The tests menu: its entries and the result lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class TestsMenuTest {

    /**
     * The English menu is set up first, and only the tests menu is returned.
     */
    private MainActivity1 open() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(MainActivity1.class).setup().get();
    }

    @Test
    public void menuOpensTheTestsAndTheTestsOpenTheTopicChoice() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.tests).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        MainActivity1 tests = Robolectric.buildActivity(MainActivity1.class).setup().get();
        tests.findViewById(R.id.btnstadyplan).performClick();
        assertEquals(select_test_topic.class.getName(), shadowOf(tests).getNextStartedActivity().getComponent().getClassName());
        // Choosing tests stores the type "Test" that the topic list reads.
        assertEquals("Test", RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE)
                .getString("type", ""));
    }

    @Test
    public void resultsOfATypeWithNoTestsAreNotOpened() {
        MainActivity1 tests = open();
        tests.findViewById(R.id.btnallresult).performClick();
        Dialog results = ShadowDialog.getLatestDialog();
        // No testreview rows exist here, so b2's type has nothing to list: a toast shows and no
        // activity starts.
        results.findViewById(R.id.b2).performClick();
        assertEquals("Nothing to Show Now", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tests).getNextStartedActivity());
    }

    @Test
    public void resultsOfATypeWithTestsOpenItsReportList() {
        MainActivity1 tests = open();
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        // One testreview row with testtype "Random" is enough for b3 to open the report list.
        row.put("uid", "q9");
        row.put("clickid", "1");
        row.put("date", "01/02/2026");
        row.put("count", 0);
        row.put("testtype", "Random");
        row.put("title", "Random");
        db.insert("testreview", null, row);
        tests.findViewById(R.id.btnallresult).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b3).performClick();
        Intent next = shadowOf(tests).getNextStartedActivity();
        assertEquals(testreporttable.class.getName(), next.getComponent().getClassName());
        // The report list's type is passed on as "questy".
        assertEquals("Random", RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE)
                .getString("questy", ""));
    }
}
