/*
 * Robolectric tests of the inventions main screen: its first start, the search box, the menu
 * buttons and the move to an inventor's history page. The first test calls
 * InventionsData.download, starts the screen and waits until names arrive. It then checks that the
 * "DB_MOVE_IN" flag was set, searches, taps the result and builds History_Activity1 from the
 * intent that tap started. The other tests call InventionsData.prepare before building the screen,
 * so its names can be read as soon as setup returns. The last test runs the database preparation
 * with no downloaded file and expects it to fail.
 */
package com.ixvemex.Inventions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityInventionTest {

    /**
     * The Robolectric application context, so the shared preferences and database files the tests
     * check are the ones the activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartPreparesTheDownloadedDatabaseAndSearchFindsAnInventor() throws Exception {
        InventionsData.download(context);
        MainActivity_Invention activity = Robolectric.buildActivity(MainActivity_Invention.class).setup().get();
        // On this first start allNames is still empty when setup returns, so the test idles until
        // it holds at least one name before checking anything.
        InventionsData.idleUntil(() -> activity.allNames.size() > 0);
        // Mode 0 opens the same "MyPref" file the app writes. The default of 0 means a flag that
        // was never written fails the check.
        assertEquals(1, context.getSharedPreferences("MyPref", 0).getInt("DB_MOVE_IN", 0));

        ((EditText) activity.findViewById(R.id.searchedit)).setText("edison");
        ListView list = activity.findViewById(R.id.mainlist);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainscroll).getVisibility());
        // Only one entry is listed although Thomas Edison has two rows, because the list shows the
        // de-duplicated names.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Thomas Edison", list.getAdapter().getItem(0));

        // performItemClick is called with a null view and an id of 0, so only the position can
        // drive which entry opens.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(History_Activity1.class.getName(), next.getComponent().getClassName());
        assertEquals("main", next.getStringExtra("main"));
        // The extra "mainarray" carries the names listed at the time of the tap, here just the one
        // search result.
        assertEquals(new ArrayList<>(Arrays.asList("Thomas Edison")), next.getExtras().getStringArrayList("mainarray"));
        // Thomas Edison has two rows, and the clicked entry's own extra row moves the tag on by one.
        assertEquals(1, next.getIntExtra("tag", -1));

        History_Activity1 history = Robolectric.buildActivity(History_Activity1.class, next).setup().get();
        // A tag of 1 over Edison's two rows is shown 1-based as "2/2".
        assertEquals("2/2", ((android.widget.TextView) history.findViewById(R.id.count)).getText().toString());
        assertEquals("Inventions & Inventors - Thomas Edison",
                ((android.widget.TextView) history.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        InventionsData.prepare(context);
        MainActivity_Invention activity = Robolectric.buildActivity(MainActivity_Invention.class).setup().get();
        // The two arrays run in parallel: the button at each index must start the screen class at
        // the same index.
        int[] buttons = {R.id.inverter, R.id.invention, R.id.year, R.id.country, R.id.quiz, R.id.favourite};
        Class<?>[] screens = {Inverter_Activity.class, Invention_Activity.class, Year_Activity.class,
                Country_Activity.class, Quiz_Activity.class, Favourite_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void laterStartsReadTheNamesAtOnceWithInventorsAndInventionsOnceEach() throws Exception {
        InventionsData.prepare(context);
        MainActivity_Invention activity = Robolectric.buildActivity(MainActivity_Invention.class).setup().get();
        // 28 inventors (Thomas Edison twice) and 29 inventions, sorted and without repeats.
        assertEquals(57, activity.allNames.size());
        // The names are sorted, so "Aeroplane" comes first.
        assertEquals("Aeroplane", activity.allNames.get(0));
        // indexOf equals lastIndexOf only when the name occurs once, so the duplicate inventor row
        // is dropped from allNames.
        assertEquals(activity.allNames.indexOf("Thomas Edison"), activity.allNames.lastIndexOf("Thomas Edison"));
        // Both rows of an inventor keep their serial numbers.
        assertEquals(2, java.util.Collections.frequency(activity.inventorNames, "Thomas Edison"));
    }

    @Test
    public void searchMatchesLiterallyAndShowsNoRecordWhenNothingMatches() throws Exception {
        InventionsData.prepare(context);
        MainActivity_Invention activity = Robolectric.buildActivity(MainActivity_Invention.class).setup().get();
        EditText search = activity.findViewById(R.id.searchedit);
        // The lower-case query finds "Rubik's Cube", and the apostrophe is matched as an ordinary
        // character.
        search.setText("rubik's");
        assertEquals("Rubik's Cube", ((ListView) activity.findViewById(R.id.mainlist)).getAdapter().getItem(0));
        // "x.r" matches no name, so the no-record view replaces the list.
        search.setText("x.r");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainlist).getVisibility());
        // Clearing the text brings back the scroll view that shows when no search is active.
        search.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainscroll).getVisibility());
    }

    @Test
    public void preparationFailsWithoutTheDownloadedFile() {
        try {
            // No download ran in this test, so prepareDatabase has no file to copy and throws an
            // Error.
            new Favourite_Activity.DataAdapter(context).prepareDatabase();
            fail("prepared a database that was never downloaded");
        } catch (Error expected) {
            assertEquals("UnableToCreateDatabase", expected.getMessage());
        }
    }
}
