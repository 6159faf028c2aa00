/*
 * Drives the games list screen. On a first launch it downloads the levels for games 2 and 10 into
 * the local database and records a preference flag. With the flag already set, each labelled
 * button starts its own game screen. The second test sets the flag before launch, and button
 * labels and game classes are matched by position in two parallel sequences.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinoria.solliadi.GamesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.database.GameEntity;
import app.util.AppUtils;
import prefs.PrefsHelper;

/** The games list: the first launch downloads the games, and each button opens its game. */
@RunWith(RobolectricTestRunner.class)
public class GamesListMainActivityTest extends GamesTestSupport {

    @Test
    public void firstLaunchDownloadsTheGamesAndRecordsIt() throws Exception {
        serverHasTheListsFirstDownload();

        GamesListMainActivity screen = Robolectric.buildActivity(GamesListMainActivity.class).setup().get();

        // The wait covers both downloaded tables and the flag, so none of them is read before it
        // is written.
        waitFor("both downloads", () -> levels("2").size() == 1 && levels("10").size() == 1
                && "completed".equals(PrefsHelper.getString(screen, "firsttm_sollidai_download")));
        GameEntity regular = levels("2").get(0);
        assertEquals("காற்று", regular.getAnswer());
        assertEquals("கா,ற்,று", regular.getLetters());
        // A fresh level starts unfinished, as "0". Game 2 rows carry game type "1" and game 10
        // rows carry type "2".
        assertEquals("0", regular.getIsFinish());
        assertEquals("1", regular.getGameType());
        GameEntity riddle = levels("10").get(0);
        // For a riddle, the clue is kept in the letters field and its tiles in the hints field.
        assertEquals("வெள்ளை நிறம், குடிக்கலாம்", riddle.getLetters());
        assertEquals("பா,ல்", riddle.getHints());
        assertEquals("2", riddle.getGameType());
        // The loading dialog was shown for the download and closed when it came.
        assertTrue(ShadowDialog.getShownDialogs().contains(AppUtils.getProgress()));
        assertFalse(AppUtils.getProgress().isShowing());
    }

    @Test
    public void eachButtonOpensItsGameAndShareSendsTheText() {
        // Setting the flag first keeps the launch from starting the download.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "firsttm_sollidai_download", "completed");
        GamesListMainActivity screen = Robolectric.buildActivity(GamesListMainActivity.class).setup().get();
        String[] labels = {"இணை சொற்கள்", "குறிப்பு மூலம் கண்டுபிடி", "பிறமொழிச் சொற்கள்", "புதிருக்குப் பதில்",
                "சொல் விளையாட்டு", "சொல்லுக்குள் சொல்", "வினாடி வினா", "எதிர்ச் சொற்கள்", "இன்றைய விளையாட்டு"};
        List<Class<?>> games = List.of(InnaiSorkalGame.class, KuripuMulamKandupidiGame.class, PiraMoliSorkalGame.class,
                PuthirukuPathilGame.class, SolVilyatuGame.class, SolukulSolGame.class, VinadiVina.class,
                YathirSorkalGame.class, DailyActivityGames.class);
        for (int i = 0; i < labels.length; i++) {
            shown(screen.getWindow().getDecorView(), labels[i]).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // The label is the assertion message, so a failure names the button whose game was
            // wrong.
            assertEquals(labels[i], games.get(i).getName(), started.getComponent().getClassName());
        }

        // share is called directly with a null View. The started intent is a chooser that wraps
        // the send intent under EXTRA_INTENT.
        screen.share(null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("சொல்லடி: தமிழ் சொல் விளையாட்டுகள்", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("சொல்லடி", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sharing leaves the download flag as it was.
        assertTrue(PrefsHelper.getString(screen, "firsttm_sollidai_download").equals("completed"));
    }
}
