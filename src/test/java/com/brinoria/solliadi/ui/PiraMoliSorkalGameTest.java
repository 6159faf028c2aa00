/*
 * Covers the foreign word game when the local database has no level for it. The screen offers a
 * download, and accepting it fetches a level from the server into the database. The server's
 * question becomes the letters field and its sf_words become the hints, which supply the tiles.
 * Using the hint reveals the whole answer, disables the hint button, finishes the level and still
 * adds five points after two seconds. The second test checks that the same offer works after the
 * games list has done its own first download.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.database.GameEntity;
import app.util.AppUtils;

/** Pira Moli Sorkal (game 8): the Tamil word for a word of another language. */
@RunWith(RobolectricTestRunner.class)
public class PiraMoliSorkalGameTest extends GamesTestSupport {

    @Test
    public void withNoLevelItDownloadsOneThenTheHintShowsTheAnswer() throws Exception {
        serverHas("gameid", "8", "questionid", "1", "question", "Computer", "answer", "கணினி", "sf_words", "க,ணி,னி");
        PiraMoliSorkalGame screen = Robolectric.buildActivity(PiraMoliSorkalGame.class).setup().get();
        settle();
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?", ((android.widget.TextView) download.findViewById(R.id.txtMessage)).getText().toString());
        download.findViewById(R.id.ok).performClick();
        // The offer closes on the click itself.
        assertFalse(download.isShowing());

        waitFor("the level", () -> levels("8").size() == 1);
        GameEntity level = levels("8").get(0);
        assertEquals("Computer", level.getLetters());
        assertEquals("க,ணி,னி", level.getHints());
        // After two seconds, the clue is shown and the loading dialog is closed.
        pass(Duration.ofSeconds(2));
        assertEquals("Computer", text(screen, R.id.cluetxt));
        assertFalse(AppUtils.getProgress().isShowing());
        // Looks up a tile built from the downloaded hints.
        tile(screen, "ணி");

        screen.findViewById(R.id.question_mk2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answer_view).getVisibility());
        assertEquals("கணினி", text(screen, R.id.answer_txt));
        // Once the answer is shown, the hint button is disabled.
        assertFalse(screen.findViewById(R.id.question_mk2).isEnabled());
        assertEquals("1", levels("8").get(0).getIsFinish());
        pass(Duration.ofSeconds(2));
        assertEquals(5, score());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterTheListsDownloadTheOfferBringsTheGamesNextLevel() throws Exception {
        serverHasTheListsFirstDownload();
        serverHas("gameid", "8", "questionid", "1", "question", "Computer", "answer", "கணினி", "sf_words", "க,ணி,னி");
        Robolectric.buildActivity(GamesListMainActivity.class).setup();
        // Waiting for the list's download to finish keeps it from overlapping the game's own
        // download.
        waitFor("the list's download", () -> levels("2").size() == 1 && levels("10").size() == 1);

        Robolectric.buildActivity(PiraMoliSorkalGame.class).setup();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor("the game's level", () -> levels("8").size() == 1);
        assertEquals("Computer", levels("8").get(0).getLetters());
    }
}
