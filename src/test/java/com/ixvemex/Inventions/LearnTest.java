/*
 * Checks the Quiz - Learn screens, where three expandable lists group inventions by inventor, year
 * or country, and tapping a child opens History_Activity1 as a learn page. Group and child labels
 * are read from freshly built group and child views. open() expands a group, clicks the child at
 * its flat position and returns the intent Robolectric recorded. The learn intent carries the
 * group name in "learn" and the grouping in "learncat", and the page built from it shows neither
 * favourite button. One test inserts a row with apostrophes in its names to check that such names
 * still gather their own row.
 */
package com.ixvemex.Inventions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quiz - Learn: inventions grouped by inventor, year and country, opened as learn pages. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    /**
     * The Robolectric application, whose files the activities and DatabaseHelper share.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts the copied database in place before each test.
     */
    @Before
    public void setUp() throws Exception {
        InventionsData.prepare(context);
    }

    /**
     * Label of a group, taken from the groupheader view of a newly built group view.
     */
    private static String groupName(ExpandableListView list, int group) {
        return ((TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(R.id.groupheader)).getText().toString();
    }

    /**
     * Label of a child, taken from the header view of a newly built child view.
     */
    private static String child(ExpandableListView list, int group, int child) {
        return ((TextView) list.getExpandableListAdapter().getChildView(group, child, false, null, list).findViewById(R.id.header)).getText().toString();
    }

    /**
     * Index of the group whose label equals the name, or -1 when none does.
     */
    private static int groupOf(ExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupName(list, i).equals(name)) return i;
        }
        return -1;
    }

    /** Expands the group and clicks its child, as a tap does; returns the screen it starts. */
    private static Intent open(Activity activity, ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        // Flat position is group + 1 + child: each earlier collapsed group takes one row, then
        // this group's header, then its children; for example, group 3, child 1 is position 5.
        // This holds only while no earlier group is expanded.
        list.performItemClick(null, group + 1 + child, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theLearnMenuOpensItsThreeLists() {
        Practice activity = Robolectric.buildActivity(Practice.class).setup().get();
        assertEquals("Quiz - Learn", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.iig, R.id.iiy, R.id.iic};
        Class<?>[] screens = {IIG_Activity.class, IIY_Activity.class, IIC_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void countriesGroupTheirInventionsAndOpenALearnPage() {
        IIC_Activity activity = Robolectric.buildActivity(IIC_Activity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandablelist);
        // Twelve country groups, the same count as the country browse list.
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        int india = groupOf(list, "India");
        // Country children read "invention - inventor".
        assertEquals("Raman Effect - C. V. Raman", child(list, india, 1));

        Intent learn = open(activity, list, india, 1);
        assertEquals("India", learn.getStringExtra("learn"));
        // learncat names the grouping, here "country".
        assertEquals("country", learn.getStringExtra("learncat"));
        History_Activity1 page = Robolectric.buildActivity(History_Activity1.class, learn).setup().get();
        assertEquals("Learn - India", ((TextView) page.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Raman Effect", page.inventions.get(page.imagePager.getCurrentItem()));
        // Learn pages hide both favourite buttons.
        assertEquals(View.GONE, page.findViewById(R.id.favouritebutton).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.favouriteaddbutton).getVisibility());
    }

    @Test
    public void inventorsAreSearchedAndOpenTheirInventions() {
        IIG_Activity activity = Robolectric.buildActivity(IIG_Activity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandablelist);
        // Twenty-eight inventor groups, one for each inventor.
        assertEquals(28, list.getExpandableListAdapter().getGroupCount());
        ((EditText) activity.findViewById(R.id.searchedit)).setText("edi");
        list = activity.findViewById(R.id.expandablelist);
        // "edi" leaves only Thomas Edison, whose two inventions are his children; child 1 is
        // Phonograph.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Thomas Edison", groupName(list, 0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        History_Activity1 page = Robolectric.buildActivity(History_Activity1.class, open(activity, list, 0, 1)).setup().get();
        assertEquals("Phonograph", page.inventions.get(page.imagePager.getCurrentItem()));
        assertEquals("Learn - Thomas Edison", ((TextView) page.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void yearsAreSearchedAndAYearWithNoMatchShowsNoRecord() {
        IIY_Activity activity = Robolectric.buildActivity(IIY_Activity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandablelist);
        // Twenty-five year groups, as in the year browse list.
        assertEquals(25, list.getExpandableListAdapter().getGroupCount());
        EditText search = activity.findViewById(R.id.searchedit);
        search.setText("190");
        // "190" leaves two year groups, the same ones the year browse search finds.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        int year = groupOf(list, "1903");
        // Year children read "invention - inventor", like the country list.
        assertEquals("Windscreen Wiper - Mary Anderson", child(list, year, 1));
        History_Activity1 page = Robolectric.buildActivity(History_Activity1.class, open(activity, list, year, 1)).setup().get();
        assertEquals("Learn - 1903", ((TextView) page.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Windscreen Wiper", page.inventions.get(page.imagePager.getCurrentItem()));

        // "2099" matches no year, so no_record shows and the list is GONE.
        search.setText("2099");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void namesWithAnApostropheGroupTheirOwnInventions() {
        // Apostrophes are doubled inside the SQL literals, so the names stored are John O'Neil and
        // Cote d'Ivoire.
        new Favourite_Activity.DatabaseHelper(context).execSql("insert into table_invention(S_NO,INVENTION,INVENTOR,GENDER,INVENTION_YEAR,INVENTION_COUNTRY,INVENTION_HISTORY,INVENTOR_HISTORY)"
                + " values (30,'Steam Plough','John O''Neil','Male','1850','Cote d''Ivoire','','')");
        IIG_Activity inventors = Robolectric.buildActivity(IIG_Activity.class).setup().get();
        ExpandableListView list = inventors.findViewById(R.id.expandablelist);
        int group = groupOf(list, "John O'Neil");
        // The group holds exactly its one row, so the quote in the name does not break the lookup
        // of that group's inventions.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(group));
        assertEquals("Steam Plough", child(list, group, 0));

        IIC_Activity countries = Robolectric.buildActivity(IIC_Activity.class).setup().get();
        list = countries.findViewById(R.id.expandablelist);
        group = groupOf(list, "Cote d'Ivoire");
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(group));
        // Country groups list the row's invention with its inventor, the apostrophe kept.
        assertEquals("Steam Plough - John O'Neil", child(list, group, 0));
    }
}
