/*
 * Robolectric tests drive the letter templates home screen (ListActivity), its per-category letter
 * list (sub_cat) and the hand-off to the editor (MainActivity), checking visible rows, started
 * intents and stored preferences. Each test seeds preferences with Letters.prefs before building
 * the activity. It waits with Letters.until for adapters that arrive later, and it reads the
 * intent each screen started with Letters.next. tearDown calls Letters.endProcess after each test.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The templates home: categories from the shipped database, their letters, and search. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListsTest {

    @After
    public void tearDown() throws Exception {
        Letters.endProcess();
    }

    /**
     * Turns each adapter position into a label: the text of R.id.listtext when the row's card view
     * is visible, otherwise "ad". The expected strings such as "[..., Complaint Letters, ad, ...]"
     * therefore mark where a row without a visible card sits.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so no
            // recycled view is read.
            View row = adapter.getView(i, null, list);
            names.add(row.findViewById(R.id.card).getVisibility() == View.VISIBLE ? ((TextView) row.findViewById(R.id.listtext)).getText().toString() : "ad");
        }
        return names;
    }

    private static void tap(ListView list, int position) {
        // The row view, its position and its position again as the id go to the list's click
        // listener, as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void categoryThenLetterOpensTheEditorOnItsSample() throws Exception {
        // plain_guid true is the value the guide dialog's OK button stores (see
        // plainLetterRowAndGuide), so this test starts past that dialog.
        Letters.prefs("plain_guid", true);
        Letters.prefs("Letter_Native", 3);
        ListActivity home = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listfront);
        // The adapter is set after the activity is built, so the test polls for it instead of
        // reading it at once.
        Letters.until(() -> list.getAdapter() != null);
        assertEquals("[Leave Letters, Job Applications, Complaint Letters, ad, Plain Letter Template]", rows(list).toString());

        tap(list, 0);
        Intent opened = Letters.next(home);
        assertEquals(sub_cat.class.getName(), opened.getComponent().getClassName());
        // Tapping a category stores its name under main_cat_cal as well as starting sub_cat.
        assertEquals("Leave Letters", Letters.pref("main_cat_cal"));

        // Building sub_cat from the captured intent gives it the same extras the home screen sent.
        sub_cat letters = Robolectric.buildActivity(sub_cat.class, opened).setup().get();
        ListView subs = letters.findViewById(R.id.sublist);
        Letters.until(() -> subs.getAdapter() != null);
        assertEquals("[Sick Leave, Casual Leave]", rows(subs).toString());
        assertEquals("Leave Letters", ((TextView) letters.findViewById(R.id.txt)).getText().toString());

        tap(subs, 1);
        // The letter list finishes itself after the tap; waiting for that makes sure the editor
        // intent has been started before it is read.
        Letters.until(letters::isFinishing);
        assertEquals(MainActivity.class.getName(), Letters.next(letters).getComponent().getClassName());
        // pos holds the letter's key, name its title and type "normal" for a letter picked from a
        // category.
        assertEquals("casual_leave", Letters.pref("pos"));
        assertEquals("Casual Leave", Letters.pref("name"));
        assertEquals("normal", Letters.pref("type"));
    }

    @Test
    public void theFullListLoadedAgainKeepsItsAdRow() throws Exception {
        Letters.prefs("plain_guid", true);
        Letters.prefs("Letter_Native", 3);
        ListActivity home = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listfront);
        Letters.until(() -> list.getAdapter() != null);
        ListAdapter first = list.getAdapter();

        // Text of spaces alone loads the full list again.
        ((EditText) home.findViewById(R.id.search_txt)).setText(" ");
        // Setting the text swaps in a new adapter, so the wait compares against the first instance
        // rather than checking for non-null.
        Letters.until(() -> list.getAdapter() != first);
        assertEquals("[Leave Letters, Job Applications, Complaint Letters, ad, Plain Letter Template]", rows(list).toString());
    }

    @Test
    public void searchFindsLettersByNameAndOpensThem() throws Exception {
        Letters.prefs("plain_guid", true);
        Letters.prefs("add_remove", true);
        ListActivity home = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listfront);
        Letters.until(() -> list.getAdapter() != null);

        ((EditText) home.findViewById(R.id.search_txt)).setText("leave");
        // With add_remove set, the search result holds only the two matching letters and no ad
        // row.
        Letters.until(() -> rows(list).toString().equals("[Sick Leave, Casual Leave]"));
        // A search result marks the next open as direct.
        assertEquals("open", Letters.pref("direct"));
        tap(list, 0);
        // The pref write from the tap is awaited instead of asserted at once.
        Letters.until(() -> "sick_leave".equals(Letters.pref("pos")));
        assertEquals(MainActivity.class.getName(), Letters.next(home).getComponent().getClassName());

        ((EditText) home.findViewById(R.id.search_txt)).setText("zzz");
        // A search with no match hides the list and shows the no_file view instead.
        Letters.until(() -> home.findViewById(R.id.no_file).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void plainLetterRowAndGuide() throws Exception {
        ListActivity home = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Without plain_guid seeded, the guide dialog shows on launch; its OK button stores
        // plain_guid true in the "rasi" preferences file.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(Letters.app().getSharedPreferences("rasi", 0).getBoolean("plain_guid", false));

        // The add_plain button opens the editor directly on the plain letter, with no category
        // step.
        home.findViewById(R.id.add_plain).performClick();
        assertEquals(MainActivity.class.getName(), Letters.next(home).getComponent().getClassName());
        assertEquals("plain_letter", Letters.pref("pos"));
    }
}
