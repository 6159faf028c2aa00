/*
 * Plays one level of the pairing game from the local database. The four stored answers fill answer
 * rows, a tile that is not an answer or one already given shows a message, and the hint fills the
 * next missing answer. When the last pair is found, the level is marked finished, ten points are
 * added two seconds later and, with no level left, a download offer appears. The second test shows
 * that answers found are kept when the screen is closed and opened again.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Innai Sorkal (game 6): the words that pair with the given one are picked from six tiles. */
@RunWith(RobolectricTestRunner.class)
public class InnaiSorkalGameTest extends GamesTestSupport {

    /**
     * Runs before each test, so both start from the same level. The arguments are game 6, level 1,
     * the question word as letters, the four answers, and the two other tiles as hints.
     */
    @Before
    public void oneLevel() {
        // Two tiles are not answers (hints), four are.
        level("6", "1", "கடல்", "அலை,நீர்,மீன்,படகு", "மலை,காடு");
    }

    @Test
    public void findingEveryPairFinishesTheLevelAndScores() {
        InnaiSorkalGame screen = Robolectric.buildActivity(InnaiSorkalGame.class).setup().get();
        settle();
        assertEquals("கடல்", text(screen, R.id.ques));
        assertEquals("1", text(screen, R.id.txtqs_count));
        // There is one answer row per stored answer: four are visible and the fifth is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ans_lay4).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ans_lay5).getVisibility());
        assertEquals(4, answerRows("6", "1").size());

        type(screen, "மலை");
        assertNotNull(find(screen.getWindow().getDecorView(), "சரியான விடையாக இருக்கலாம் .\n ஆனால் எங்கள் தொகுப்பில் இல்லை"));
        type(screen, "அலை");
        assertEquals("அலை", text(screen, R.id.cr_answer1));
        type(screen, "அலை");
        assertNotNull(find(screen.getWindow().getDecorView(), "பதிவு செய்துவிட்டீர்கள்"));

        // A hint shows the next answer not found yet.
        screen.findViewById(R.id.question_mk2).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.yesButton).performClick();
        settle();
        // அலை was found first, so the hint fills the second row with the next answer in stored
        // order, நீர்.
        assertEquals("நீர்", text(screen, R.id.cr_answer2));

        type(screen, "மீன்", "படகு");
        assertEquals("படகு", text(screen, R.id.cr_answer4));
        // Scoring and the finish come after a two-second delay, so the clock is moved on before
        // checking them.
        pass(Duration.ofSeconds(2));
        assertEquals(10, score());
        assertEquals("1", levels("6").get(0).getIsFinish());
        // No level is left: the game offers to download more.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        assertEquals("புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?", ((android.widget.TextView) download.findViewById(R.id.exitMessage)).getText().toString());
    }

    @Test
    public void aLevelLeftHalfwayComesBackWithItsAnswers() {
        InnaiSorkalGame first = Robolectric.buildActivity(InnaiSorkalGame.class).setup().get();
        settle();
        type(first, "மீன்");
        first.finish();

        InnaiSorkalGame again = Robolectric.buildActivity(InnaiSorkalGame.class).setup().get();
        settle();
        assertEquals("மீன்", text(again, R.id.cr_answer1));
        assertEquals("", text(again, R.id.cr_answer2));
        // Reopening does not add answer rows again; there are still four.
        assertEquals(4, answerRows("6", "1").size());
    }
}
