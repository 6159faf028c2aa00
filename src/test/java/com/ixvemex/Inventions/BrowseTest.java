/*
 * Drives the browse screens through Robolectric against the database that InventionsData.prepare
 * copies from assets and prepares before each test. Each test builds a list activity, reads its
 * adapter, taps a row through click(), then builds the next activity from the intent Robolectric
 * recorded as started, so the chain from list to sub-list to History_Activity1 is followed one
 * intent at a time. Searches are typed into searchedit with setText, and their results are read
 * from the second list, list2. Some tests first insert a row with S_NO 30 to check how a cell
 * holding several comma-separated names is split.
 */
package com.ixvemex.Inventions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing by inventor, invention, year and country, down to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * The Robolectric application; every helper and DatabaseHelper here works on its files and
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so every screen finds the copied database and the DB_MOVE_IN flag
     * already set, as after the app's first start.
     */
    @Before
    public void setUp() throws Exception {
        InventionsData.prepare(context);
    }

    /**
     * Reads the adapter's item as String.valueOf gives it, not the text drawn in the row view.
     */
    private static String item(ListView list, int position) {
        return String.valueOf(list.getAdapter().getItem(position));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds a row by the text drawn in its list_text1 view, building each row view afresh; returns
     * -1 when no row matches.
     */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.list_text1)).getText().toString().equals(text)) return i;
        }
        return -1;
    }

    /**
     * Fires the list's item-click listener with no view and the position also as id, then takes
     * the intent it started, or null if none was started.
     */
    private static Intent click(Activity activity, ListView list, int position) {
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Twenty-eight inventors are listed; one with two inventions opens Year_Sub_Activity, and one
     * with a single invention opens History_Activity1 directly.
     */
    @Test
    public void inventorsOpenTheirOnlyInventionOrTheListOfSeveral() {
        Inverter_Activity activity = Robolectric.buildActivity(Inverter_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(28, list.getAdapter().getCount());
        assertEquals("Alessandro Volta", item(list, 0));

        Intent several = click(activity, list, indexOf(list, "Thomas Edison"));
        assertEquals(Year_Sub_Activity.class.getName(), several.getComponent().getClassName());
        // Built from the recorded intent, so the sub-screen gets exactly the extras the inventor
        // list sent.
        Year_Sub_Activity sub = Robolectric.buildActivity(Year_Sub_Activity.class, several).setup().get();
        ListView inventions = sub.findViewById(R.id.list);
        assertEquals("Inventor - Thomas Edison", text(sub, R.id.subtitle));
        assertEquals(2, inventions.getAdapter().getCount());
        // Edison's second row, position 1, is Phonograph, read from the drawn text as indexOf
        // reads it.
        assertEquals("Phonograph", ((TextView) inventions.getAdapter().getView(1, null, inventions).findViewById(R.id.list_text1)).getText().toString());
        Intent detail = click(sub, inventions, 1);
        History_Activity1 history = Robolectric.buildActivity(History_Activity1.class, detail).setup().get();
        // Reached through the sub-list, the subtitle repeats the inventor after the path it
        // arrived with.
        assertEquals("Inventor - Thomas Edison - Thomas Edison", text(history, R.id.subtitle));
        // The page on screen is the pager's current item, mapped to its name through the
        // activity's inventions list.
        assertEquals("Phonograph", history.inventions.get(history.imagePager.getCurrentItem()));

        // An inventor after Thomas Edison's two rows is found one row further on.
        Intent one = click(activity, list, indexOf(list, "Tim Berners-Lee"));
        assertEquals(History_Activity1.class.getName(), one.getComponent().getClassName());
        history = Robolectric.buildActivity(History_Activity1.class, one).setup().get();
        assertEquals("Inventor - Tim Berners-Lee", text(history, R.id.subtitle));
        assertEquals("World Wide Web", history.inventions.get(history.imagePager.getCurrentItem()));
    }

    /**
     * Twenty-nine inventions are listed; typing "x-r" fills list2 with the single match "X-Ray",
     * so the match ignores case.
     */
    @Test
    public void inventionsAreListedAndSearched() {
        Invention_Activity activity = Robolectric.buildActivity(Invention_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(29, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.searchedit)).setText("x-r");
        ListView found = activity.findViewById(R.id.list2);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("X-Ray", item(found, 0));

        Intent detail = click(activity, found, 0);
        // The chosen name is passed on in the "invention" extra.
        assertEquals("X-Ray", detail.getStringExtra("invention"));
        History_Activity1 history = Robolectric.buildActivity(History_Activity1.class, detail).setup().get();
        assertEquals("Invention - X-Ray", text(history, R.id.subtitle));
        // count reads position/total; a single search result gives 1/1.
        assertEquals("1/1", text(history, R.id.count));
    }

    @Test
    public void yearsOpenTheirInventions() {
        Year_Activity activity = Robolectric.buildActivity(Year_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // 28 rows with a year, 1895, 1903 and 1928 twice each.
        assertEquals(25, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.searchedit)).setText("190");
        ListView found = activity.findViewById(R.id.list2);
        // Two years contain "190"; the second of them, position 1, is 1903.
        assertEquals(2, found.getAdapter().getCount());
        Intent yearIntent = click(activity, found, 1);
        assertEquals("1903", yearIntent.getStringExtra("year"));

        Year_Sub_Activity sub = Robolectric.buildActivity(Year_Sub_Activity.class, yearIntent).setup().get();
        assertEquals("Year - 1903", text(sub, R.id.subtitle));
        ListView inventions = sub.findViewById(R.id.list);
        assertEquals(2, inventions.getAdapter().getCount());
        History_Activity1 history = Robolectric.buildActivity(History_Activity1.class, click(sub, inventions, 1)).setup().get();
        // The path gains the chosen invention after "Year - 1903".
        assertEquals("Year - 1903 - Windscreen Wiper", text(history, R.id.subtitle));
        // previous is labelled with the inventor of the year's other invention.
        assertEquals("Wright Brothers", text(history, R.id.previous));
    }

    /**
     * Twelve countries are listed; India's sub-screen holds two inventions and has its own search,
     * whose term travels on to the detail page.
     */
    @Test
    public void countriesOpenTheirInventionsAndSearchWithinThem() {
        Country_Activity activity = Robolectric.buildActivity(Country_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(12, list.getAdapter().getCount());
        Intent countryIntent = click(activity, list, indexOf(list, "India"));
        assertEquals("India", countryIntent.getStringExtra("country"));

        Country_Sub_Activity sub = Robolectric.buildActivity(Country_Sub_Activity.class, countryIntent).setup().get();
        assertEquals("Country - India", text(sub, R.id.subtitle));
        assertEquals(2, ((ListView) sub.findViewById(R.id.list)).getAdapter().getCount());
        ((EditText) sub.findViewById(R.id.searchedit)).setText("ram");
        ListView found = sub.findViewById(R.id.list2);
        assertEquals(1, found.getAdapter().getCount());
        Intent detail = click(sub, found, 0);
        // The sub-screen's search term is passed in the "search" extra.
        assertEquals("ram", detail.getStringExtra("search"));
        History_Activity1 history = Robolectric.buildActivity(History_Activity1.class, detail).setup().get();
        assertEquals("Country - India - Raman Effect", text(history, R.id.subtitle));
        // The place view shows the row's country.
        assertEquals("India", text(history, R.id.place));
    }

    @Test
    public void anInventionOfSeveralCountriesIsListedUnderEach() {
        // Row 30 has "USA, India" in its country cell; both country screens must list it, so the
        // cell is split at the comma rather than compared whole.
        new Favourite_Activity.DatabaseHelper(context).execSql("insert into table_invention(S_NO,INVENTION,INVENTOR,GENDER,INVENTION_YEAR,INVENTION_COUNTRY,INVENTION_HISTORY,INVENTOR_HISTORY)"
                + " values (30,'Space Station','Many','Male','1998','USA, India','','')");
        for (String country : new String[]{"USA", "India"}) {
            Country_Sub_Activity sub = Robolectric.buildActivity(Country_Sub_Activity.class, new Intent().putExtra("country", country)).setup().get();
            ListView list = sub.findViewById(R.id.list);
            // The country is the assert message, so a failure names which screen lacked the row.
            assertTrue(country, indexOf(list, "Space Station") >= 0);
        }
    }

    @Test
    public void searchesWithNoMatchShowNoRecordAndTheButtonRestoresTheList() {
        Country_Activity activity = Robolectric.buildActivity(Country_Activity.class).setup().get();
        EditText search = activity.findViewById(R.id.searchedit);
        // The button is clicked once with an empty box, and again after the search; the second
        // click empties the box and restores the list.
        activity.findViewById(R.id.searchbutton).performClick();
        // Robolectric reports the focused view only when told; the search box has the focus here.
        shadowOf(activity).setCurrentFocus(search);
        search.setText("atlantis");
        // With no match, no_record shows and the list is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
        activity.findViewById(R.id.searchbutton).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
    }

    /**
     * Emptying the box by hand must undo the no-record state, as the search button does on the
     * country screen.
     */
    @Test
    public void clearingAYearSearchWithNoMatchHidesNoRecord() {
        Year_Activity activity = Robolectric.buildActivity(Year_Activity.class).setup().get();
        EditText search = activity.findViewById(R.id.searchedit);
        search.setText("2099");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());
        search.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_record).getVisibility());
    }

    @Test
    public void anInventorCellWithSeveralNamesGivesOneEntryForEachName() {
        // Row 30 names two inventors in one cell; the list grows from 28 to 29, not 30, and each
        // name appears once in inventors, so a split name already listed is not added again.
        new Favourite_Activity.DatabaseHelper(context).execSql("insert into table_invention(S_NO,INVENTION,INVENTOR,GENDER,INVENTION_YEAR,INVENTION_COUNTRY,INVENTION_HISTORY,INVENTOR_HISTORY)"
                + " values (30,'Polonium','Pierre Curie, Marie Curie','Male','1898','France','','')");
        Inverter_Activity activity = Robolectric.buildActivity(Inverter_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(29, list.getAdapter().getCount());
        assertEquals(1, java.util.Collections.frequency(activity.inventors, "Marie Curie"));
        assertEquals(1, java.util.Collections.frequency(activity.inventors, "Pierre Curie"));
    }

    /**
     * A query on a missing table does not throw; the helper hands back the Cursor its previous
     * query returned, compared here with equals.
     */
    @Test
    public void aQueryThatFailsReturnsThePreviousCursor() {
        Favourite_Activity.DatabaseHelper helper = new Favourite_Activity.DatabaseHelper(context);
        android.database.Cursor first = helper.query("select * from table_invention where S_NO=1");
        assertEquals(first, helper.query("select * from no_such_table"));
    }
}
