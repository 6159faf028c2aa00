/*
 * Covers the screens before the game: the splash that copies the bundled database and seeds or
 * moves completion rows, the category screen listing four grid sizes, and the level list for one
 * grid. Each test builds an activity with Robolectric and drives it with clicks or looper time. It
 * then reads back the preferences, both databases and the class of the next started activity. The
 * splash works on a worker thread, so awaitNextActivity alternates looper idling with real sleeps.
 * copyDatabase puts the level data in place for tests that skip the splash, and viewsWithId finds
 * views inside RecyclerView rows.
 */
package com.ixvemex.WordSearch.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.PrefsHelper;
import com.ixvemex.R;
import wordsearch.DataAdapter;
import wordsearch.DataBaseHelper;
import wordsearch.PrefsStore;
import wordsearch.ScoreDbHelper;

@RunWith(RobolectricTestRunner.class)
public class WordSearchScreensTest {
    final Context context = RuntimeEnvironment.getApplication();
    final PrefsHelper prefs = new PrefsHelper();

    /** Puts the bundled database in place, as the splash's worker thread does. */
    static void copyDatabase(Context context) {
        // The three calls run in this order, and the adapter is closed afterwards, leaving the
        // file for DataBaseHelper and the screens to open.
        DataAdapter adapter = new DataAdapter(context, "");
        adapter.create();
        adapter.openDatabase();
        adapter.close();
    }

    /** Runs the main looper (and waits for worker threads) until the activity starts another one. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        // Each of up to 200 rounds runs one second of main-looper time, checks for a started
        // activity, then sleeps 20 ms of real time so the worker thread can progress. A null
        // result means no activity was started in that span.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static List<View> viewsWithId(View root, int id) {
        List<View> found = new ArrayList<>();
        // Walks depth-first, root before children and children in index order, so results follow
        // layout order; index 0 is the first matching view in the first row.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(viewsWithId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void splashCopiesTheDatabaseSeedsCategoriesAndOpensTheCategories() throws Exception {
        // A fresh install with no db_move: the splash must copy the database, store the default
        // font and seed completion rows before starting the category screen.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        Intent next = awaitNextActivity(splash);

        assertEquals(Activity_GenCategory.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, prefs.getInt2(context, "db_move"));
        assertEquals("enbold.ttf", prefs.getString2(context, "Fonts"));
        // Grid 5 ships two levels.
        Cursor levels = new DataBaseHelper(context).query("select * from wordsearch where gameId='5'");
        assertEquals(2, levels.getCount());
        levels.close();
        ScoreDbHelper scores = new ScoreDbHelper(context).open();
        // Four completetab rows are seeded; the first in Id order is complete ("1") for category
        // "5".
        Cursor seeded = scores.database.rawQuery("select isComplete, Category from completetab order by Id", null);
        assertEquals(4, seeded.getCount());
        seeded.moveToFirst();
        assertEquals("1", seeded.getString(0));
        assertEquals("5", seeded.getString(1));
        seeded.close();
        // cupdate must be 1 once the seeding has run.
        assertEquals(1, prefs.getInt2(context, "cupdate"));
    }

    @Test
    public void splashSkipsTheCopyOnceTheDatabaseIsInPlaceAndSeedsOnce() throws Exception {
        // db_move, cupdate and a vcode equal to the installed version together must make the
        // splash skip both the copy and the seeding, so the database file stays absent and
        // completetab stays empty.
        prefs.putInt2(context, "db_move", 1);
        prefs.putInt2(context, "cupdate", 1);
        // the first start stored the installed version
        prefs.putInt2(context, "vcode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        Intent next = awaitNextActivity(splash);

        assertEquals(Activity_GenCategory.class.getName(), next.getComponent().getClassName());
        assertFalse(DataBaseHelper.databaseExists());
        ScoreDbHelper scores = new ScoreDbHelper(context).open();
        Cursor seeded = scores.database.rawQuery("select * from completetab", null);
        assertEquals(0, seeded.getCount());
        seeded.close();
    }

    @Test
    public void splashAtVersionOneMovesCompletionRowsIntoTheScoreDatabase() throws Exception {
        copyDatabase(context);
        // vcode 1 takes the upgrade path, which moves completion rows from the copied database
        // into the score database: one row for category 5 here.
        prefs.putInt2(context, "vcode", 1);
        prefs.putInt2(context, "db_move", 1);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        awaitNextActivity(splash);

        ScoreDbHelper scores = new ScoreDbHelper(context).open();
        Cursor moved = scores.database.rawQuery("select isComplete from completetab where Category='5'", null);
        assertEquals(1, moved.getCount());
        moved.close();
        // The move clears db_move, so the bundled database is copied again and db_move ends at 1.
        assertEquals(1, prefs.getInt2(context, "db_move"));
        // cupdate stays 0 on this path.
        assertEquals(0, prefs.getInt2(context, "cupdate"));
    }

    @Test
    public void categoriesShowFourSizesAndATapOpensThatSizesLevels() {
        Activity_GenCategory screen = Robolectric.buildActivity(Activity_GenCategory.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.category);
        // Category rows live in a RecyclerView, so labels are gathered by id across all rows. Four
        // sizes from 5x5 to 12x12 must be listed, and the first size shows no lock.
        List<View> names = viewsWithId(list, R.id.cat_num);
        assertEquals(4, names.size());
        assertEquals("5x5", ((TextView) names.get(0)).getText().toString());
        assertEquals("12x12", ((TextView) names.get(3)).getText().toString());
        assertEquals(View.GONE, viewsWithId(list, R.id.lock).get(0).getVisibility());

        // Tapping the second size stores GRID 6 and opens the level list.
        viewsWithId(list, R.id.cat_bg).get(1).performClick();

        assertEquals(6, prefs.getInt2(context, "GRID"));
        assertEquals(Activity_GenSubCategory.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesHideTheAdForAPurchaseOrWithoutANetworkAndBackClosesAfterHalfASecond() {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the ad area must be hidden even though nothing was purchased.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity_GenCategory offline = Robolectric.buildActivity(Activity_GenCategory.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.ads_lay).getVisibility());

        // With pur_ads set to yes, the ad area is hidden as well.
        prefs.putString2(context, "pur_ads", "yes");
        Activity_GenCategory screen = Robolectric.buildActivity(Activity_GenCategory.class).setup().get();
        LinearLayout ads = screen.findViewById(R.id.ads_lay);
        assertEquals(View.GONE, ads.getVisibility());

        // Back does not finish the activity at once; it finishes only after 500 ms of looper time.
        screen.findViewById(R.id.back).performClick();
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void levelsListTheGridsLevelsAndATapOpensTheGame() {
        copyDatabase(context);
        prefs.putInt2(context, "GRID", 6);
        Activity_GenSubCategory screen = Robolectric.buildActivity(Activity_GenSubCategory.class).setup().get();
        // GRID 6 gives the title 6*6 and two levels. getView builds a row outside layout, and
        // position 1 shows level 2.
        assertEquals("6*6", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ListView levels = screen.findViewById(R.id.sub_category1);
        assertEquals(2, levels.getAdapter().getCount());
        View row = levels.getAdapter().getView(1, null, levels);
        assertEquals("2", ((TextView) row.findViewById(R.id.cat_num)).getText().toString());

        // Tapping that row stores LEVEL 2 and starts Activity_General.
        row.findViewById(R.id.cat_bg).performClick();

        assertEquals(2, prefs.getInt2(context, "LEVEL"));
        assertEquals(Activity_General.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelTapKeepsTheSavedGameOnlyWhenItBelongsToThatGridAndLevel() {
        copyDatabase(context);
        prefs.putInt2(context, "GRID", 5);
        PrefsStore store = new PrefsStore(context);
        // Sets up a saved game for grid 5, level 1, identified by mLevel51 and grid51. Both Exit51
        // and Exit52 start as exit.
        store.putInt("mLevel51", 1);
        store.putInt("grid51", 5);
        prefs.putString2(context, "Exit51", "exit");
        prefs.putString2(context, "Exit52", "exit");
        Activity_GenSubCategory screen = Robolectric.buildActivity(Activity_GenSubCategory.class).setup().get();
        ListView levels = screen.findViewById(R.id.sub_category1);

        // Level 1 matches the saved game, so Exit51 stays exit. Level 2 does not, so Exit52 is
        // cleared.
        levels.getAdapter().getView(0, null, levels).findViewById(R.id.cat_bg).performClick();
        assertEquals("exit", prefs.getString2(context, "Exit51"));
        levels.getAdapter().getView(1, null, levels).findViewById(R.id.cat_bg).performClick();
        assertEquals("", prefs.getString2(context, "Exit52"));
    }

    @Test
    public void levelColoursCycleThroughTheTwentyColourPalette() {
        copyDatabase(context);
        android.database.sqlite.SQLiteDatabase db = new DataBaseHelper(context).getWritableDatabase();
        // Adds 22 one-word levels for grid 9, so the list runs past the 20-entry colour cycle.
        for (int level = 1; level <= 22; level++) {
            db.execSQL("insert into wordsearch(gameId, levelId, words) values(?, ?, ?)", new Object[]{9, level, "CAT"});
        }
        prefs.putInt2(context, "GRID", 9);
        Activity_GenSubCategory screen = Robolectric.buildActivity(Activity_GenSubCategory.class).setup().get();

        assertEquals(22, screen.colorCodes.size());
        // Level colours wrap every 20 positions: position 19 takes colors[19], position 20 takes
        // colors[0] and position 21 takes colors[1], that is, colors[i % 20].
        assertEquals(screen.colors[19], screen.colorCodes.get(19));
        assertEquals(screen.colors[0], screen.colorCodes.get(20));
        assertEquals(screen.colors[1], screen.colorCodes.get(21));
        assertNotNull(((ListView) screen.findViewById(R.id.sub_category1)).getAdapter());
    }

    @Test
    public void aTappedLevelIsTheOneDisabledAndIsEnabledAgainOnReturn() {
        copyDatabase(context);
        prefs.putInt2(context, "GRID", 6);
        ActivityController<Activity_GenSubCategory> controller = Robolectric.buildActivity(Activity_GenSubCategory.class).setup();
        ListView levels = controller.get().findViewById(R.id.sub_category1);
        // getChildAt reads the rows actually laid out on screen, so the same views can be checked
        // again after the return.
        View first = levels.getChildAt(0).findViewById(R.id.cat_bg);
        View second = levels.getChildAt(1).findViewById(R.id.cat_bg);

        // Only the tapped row is disabled; the other row stays enabled.
        first.performClick();
        assertFalse(first.isEnabled());
        assertTrue(second.isEnabled());

        // Pause and resume mimic coming back from the game. After 100 ms of looper time, the first
        // row must be enabled again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(levels.getChildAt(0).findViewById(R.id.cat_bg).isEnabled());
    }
}
