/*
 * Exercises the technical dictionary under Robolectric against real data. Setup copies the bundled
 * techdb.db to the hub's download location, then lets TechDatabaseHelper install and open it as
 * the hub does. Tests walk MainActivity's category list and search, maincateogry's word list and
 * filter, sub_cat_class's word page with its next, previous and bookmark buttons, and
 * Recent_Favorites. Screens tell each other what to open through Intent extras, which the tests
 * read back with getNextStartedActivity. Word lists load on a background thread, so the words
 * helper polls until the expected count appears.
 */
package com.ixvemex.tecnical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import techdb.TechDatabaseHelper;

/** The technical dictionary, on the techdb.db that the hub downloads (the shipped copy stands for it). */
@RunWith(RobolectricTestRunner.class)
public class TechnicalWordsTest {

    @Before
    public void download() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Brinoria/Dictionary under the external files directory is where the helper looks for the
        // downloaded file.
        File dir = new File(context.getExternalFilesDir(null), "Brinoria/Dictionary");
        dir.mkdirs();
        try (InputStream in = context.getAssets().open("techdb.db"); OutputStream out = new FileOutputStream(new File(dir, "techdb.db"))) {
            // transferTo copies the whole stream, and try-with-resources closes both files even if
            // the copy fails.
            in.transferTo(out);
        }
        // what the hub does once the download has finished
        TechDatabaseHelper tech = new TechDatabaseHelper(context);
        // Create must run before open. A later test edits the installed copy at the app's database
        // path, which is where createDatabase puts it.
        tech.createDatabase();
        tech.openDatabase();
    }

    private static Intent next(Activity from) {
        // Each call consumes one started Intent, so a second call returns the next one, or null if
        // none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Reads a list's visible labels. An ArrayAdapter gives its string items directly, while any
     * other adapter is asked for each row view and its list_text1 text. A null adapter gives an
     * empty list.
     */
    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            items.add(adapter instanceof android.widget.ArrayAdapter ? (String) adapter.getItem(i)
                    : ((TextView) adapter.getView(i, null, list).findViewById(R.id.list_text1)).getText().toString());
        return items;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The category's words, read on a background thread. */
    private static maincateogry words(Intent intent, int count) throws InterruptedException {
        // The activity starts loading its words as soon as it is set up.
        maincateogry words = Robolectric.buildActivity(maincateogry.class, intent).setup().get();
        ListView list = words.findViewById(R.id.list);
        // Polls at most 100 times with 20 ms sleeps, about two seconds in all. Each pass idles the
        // main looper so results posted from the background thread are delivered, and the loop
        // stops as soon as the count matches.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() != count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // It returns even if the count never matched, which leaves the caller's assertions to
        // fail.
        return words;
    }

    @Test
    public void aCategoryListsItsWordsAndAWordShowsItsMeaningAndSteps() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = main.findViewById(R.id.main_catogery);
        // The main screen lists 31 categories.
        assertEquals(31, categories.getAdapter().getCount());
        // Labels are numbered from 1, so position 25 shows "26. Physics".
        assertEquals("26. Physics", ((TextView) categories.getAdapter().getView(25, null, categories).findViewById(R.id.txt1)).getText().toString());
        // A null view is enough for performItemClick to reach the listener with the position.
        categories.performItemClick(null, 25, 25);

        // Physics holds three words.
        maincateogry words = words(next(main), 3);
        assertEquals("Physics", text(words, R.id.titt));
        ListView list = words.findViewById(R.id.list);
        assertEquals(Arrays.asList("Acceleration", "Force", "Velocity"), items(list));
        // Position 1 is Force.
        list.performItemClick(null, 1, 1);

        sub_cat_class word = Robolectric.buildActivity(sub_cat_class.class, next(words)).setup().get();
        assertEquals("Force", text(word, R.id.main_word));
        assertEquals("விசை", text(word, R.id.mening));
        assertEquals("Physics", text(word, R.id.tit));
        // Next steps to the following word in the category, Velocity.
        word.findViewById(R.id.next).performClick();
        assertEquals("Velocity", text(word, R.id.main_word));
        assertEquals("திசைவேகம்", text(word, R.id.mening));
        word.findViewById(R.id.next).performClick();
        // Past the last word the page stays put and a toast says so.
        assertEquals("Next word not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchFindsWordsOfEveryCategoryAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.edit_text_search)).setText("Ac");
        ListView results = main.findViewById(R.id.main_search);
        // Results span categories: Acid, a word of the seventh category, is listed before Physics'
        // Acceleration.
        assertEquals(Arrays.asList("Acid", "Acceleration"), items(results));
        results.performItemClick(null, 1, 1);
        Intent open = next(main);
        // "aa" plus 26 names the Physics category, matching its "26." label.
        assertEquals("aa26", open.getStringExtra("tabbuildss"));
        assertEquals(1, open.getIntExtra("listpos", 0));
        assertEquals("முடுக்கம்", open.getStringExtra("tamilword"));

        ((EditText) main.findViewById(R.id.edit_text_search)).setText("Zz");
        // No match yields one placeholder row rather than an empty list.
        assertEquals(Arrays.asList("Not found"), items(results));
    }

    @Test
    public void aBookmarkedWordIsListedInFavoritesAndSeenWordsInRecent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.favorites).performClick();
        // Favorites start empty, so the button shows a toast instead of opening a screen.
        assertEquals("No favorites word(s) found", ShadowToast.getTextOfLatestToast());

        ((ListView) main.findViewById(R.id.main_catogery)).performItemClick(null, 6, 6);
        maincateogry words = words(next(main), 3);
        ((ListView) words.findViewById(R.id.list)).performItemClick(null, 0, 0);
        sub_cat_class word = Robolectric.buildActivity(sub_cat_class.class, next(words)).setup().get();
        // Next moves to Compound, so the bookmark applies to the word now shown, not the one
        // opened.
        word.findViewById(R.id.next).performClick();
        word.findViewById(R.id.book_image).performClick();
        assertEquals("Added to Favorites ", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.favorites).performClick();
        Recent_Favorites favorites = Robolectric.buildActivity(Recent_Favorites.class, next(main)).setup().get();
        assertEquals("Favorites", text(favorites, R.id.titt));
        // Only Compound was bookmarked.
        assertEquals(Arrays.asList("Compound"), items(favorites.findViewById(R.id.list)));
        main.findViewById(R.id.recent).performClick();
        Recent_Favorites recent = Robolectric.buildActivity(Recent_Favorites.class, next(main)).setup().get();
        // Both viewed words are listed as recent, the latest first.
        assertEquals(Arrays.asList("Compound", "Acid"), items(recent.findViewById(R.id.list)));
        ((ListView) recent.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Intent again = next(recent);
        // Opening from the recent list passes the word and its category.
        assertEquals("Acid", again.getStringExtra("listword"));
        assertEquals("aa7", again.getStringExtra("tabbuildss"));

        // A second tap on the same page toggles the bookmark off.
        word.findViewById(R.id.book_image).performClick();
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptiedSearchHidesItsClearButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = main.findViewById(R.id.edit_text_search);
        View clear = main.findViewById(R.id.dic_clear);
        search.setText("Ac");
        // The clear button appears once text is typed.
        assertEquals(View.VISIBLE, clear.getVisibility());
        search.setText("");
        // Emptying the search hides it again.
        assertEquals(View.GONE, clear.getVisibility());
        search.setText("Ac");
        // Pressing back with text in the search also hides the clear button.
        main.onBackPressed();
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aFilteredWordOpensItselfAndAnEmptiedFilterListsEachWordOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.main_catogery)).performItemClick(null, 25, 25);
        maincateogry words = words(next(main), 3);
        EditText filter = words.findViewById(R.id.edit_text_search);
        ListView list = words.findViewById(R.id.list);
        // Filtering by "v" keeps only Velocity.
        filter.setText("v");
        assertEquals(Arrays.asList("Velocity"), items(list));
        list.performItemClick(null, 0, 0);

        sub_cat_class word = Robolectric.buildActivity(sub_cat_class.class, next(words)).setup().get();
        // Previous steps through the whole category rather than the filtered list, so it reaches
        // Force.
        word.findViewById(R.id.previos).performClick();
        assertEquals("Force", text(word, R.id.main_word));

        filter.setText("");
        // Clearing the filter restores each word exactly once, with no duplicates left from the
        // filtered pass.
        assertEquals(Arrays.asList("Acceleration", "Force", "Velocity"), items(list));
    }

    @Test
    public void aBookmarkedWordOpensBookmarked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.main_catogery)).performItemClick(null, 25, 25);
        maincateogry words = words(next(main), 3);
        ((ListView) words.findViewById(R.id.list)).performItemClick(null, 1, 1);
        // The same Intent is kept so Force can be opened a second time.
        Intent force = next(words);
        Robolectric.buildActivity(sub_cat_class.class, force).setup().get().findViewById(R.id.book_image).performClick();
        assertEquals("Added to Favorites ", ShadowToast.getTextOfLatestToast());

        sub_cat_class again = Robolectric.buildActivity(sub_cat_class.class, force).setup().get();
        // Reopened, the bookmark icon is built from ic_fave_yes, so the page reads the stored
        // bookmark when it opens.
        assertEquals(R.drawable.ic_fave_yes, shadowOf(again.findViewById(R.id.book_image).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aStepPastAMissingWordShowsTheNextWordWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase tech = SQLiteDatabase.openDatabase(context.getDatabasePath("techdb.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Removing Force leaves a gap between Acceleration and Velocity in the Physics table.
        tech.execSQL("DELETE FROM Physics WHERE engword='Force'");
        tech.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.main_catogery)).performItemClick(null, 25, 25);
        // Only two words remain to wait for.
        maincateogry words = words(next(main), 2);
        ((ListView) words.findViewById(R.id.list)).performItemClick(null, 0, 0);

        sub_cat_class word = Robolectric.buildActivity(sub_cat_class.class, next(words)).setup().get();
        word.findViewById(R.id.next).performClick();
        // The first step lands on the missing entry and shows a placeholder.
        assertEquals("Word not found", text(word, R.id.main_word));
        word.findViewById(R.id.next).performClick();
        // The next step reaches Velocity.
        assertEquals("Velocity", text(word, R.id.main_word));
        // After the placeholder, every one of the word's views must be visible again.
        for (int id : new int[]{R.id.tit, R.id.mening, R.id.txt_share, R.id.book_image, R.id.speak})
            assertEquals(View.VISIBLE, word.findViewById(id).getVisibility());
    }
}
