/*
 * Checks that the daily games screen loads the instruction page into its web view and fetches only
 * the games dated today from the server. The server gets two daily entries, one under today's key
 * and one under a fixed past key, so a list of one shows that the date filter works. The test
 * waits on the view model's live data before reading it.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.util.AppUtils;

/** The daily games: the instruction page, and today's games fetched while a loading dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityGamesTest extends GamesTestSupport {

    @Test
    public void showsTheInstructionsAndFetchesTodaysGames() throws Exception {
        Calendar now = Calendar.getInstance();
        // The app names a day as day-month-year with the month counted from 0.
        String today = now.get(Calendar.DAY_OF_MONTH) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.YEAR);
        // Under the key built above, March gives a month field of 2. This entry is the only one
        // the screen should keep.
        serverHas("mode", "daily_new", "date", today, "gameid", "2", "levelid", "1", "letters", "நி,லா", "answer", "நிலா", "hints", "இரவு,ஒளி,வானம்");
        serverHas("mode", "daily_new", "date", "1-0-2020", "gameid", "2", "levelid", "2", "letters", "பா,ல்", "answer", "பால்", "hints", "வெள்ளை,பசு,குடி");

        DailyActivityGames screen = Robolectric.buildActivity(DailyActivityGames.class).setup().get();
        assertEquals("https://content.example/OnlineGame/TV_Online_New_Instruction.html",
                shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());

        waitFor("today's games", () -> screen.getRecyclerViewModel().getDailyGames().getValue() != null);
        assertEquals(1, screen.getRecyclerViewModel().getDailyGames().getValue().size());
        assertEquals("நிலா", screen.getRecyclerViewModel().getDailyGames().getValue().get(0).getAnswer());
        // The loading dialog must have been shown at some point, yet be closed once the games
        // arrived.
        assertTrue(ShadowDialog.getShownDialogs().contains(AppUtils.getProgress()));
        assertFalse(AppUtils.getProgress().isShowing());
    }
}
