/*
 * Plays two stored riddles. The tiles are typed into the input and submit reveals the answer. Two
 * seconds later, five points are added and the second riddle replaces the first, with the answer
 * view hidden and the counter at 2. The back button then finishes the screen.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Puthiruku Pathil (game 10): the answer to a riddle, built from the tiles. */
@RunWith(RobolectricTestRunner.class)
public class PuthirukuPathilGameTest extends GamesTestSupport {

    @Test
    public void theAnswerBuiltFromTheTilesScoresAndTheNextRiddleFollows() {
        // The arguments are game, level, the clue kept as letters, the answer, and the tiles kept
        // as hints.
        level("10", "1", "வெள்ளை நிறம், குடிக்கலாம்", "பால்", "பா,ல்");
        level("10", "2", "இரவில் வானில் ஒளிரும்", "நிலா", "நி,லா");
        PuthirukuPathilGame screen = Robolectric.buildActivity(PuthirukuPathilGame.class).setup().get();
        settle();
        assertEquals("வெள்ளை நிறம், குடிக்கலாம்", text(screen, R.id.cluetxt));
        assertEquals("1", text(screen, R.id.txtqs_count));

        type(screen, "பா", "ல்");
        assertEquals("பால்", text(screen, R.id.edinput_value));
        screen.findViewById(R.id.ans_submit_btn).performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answer_view).getVisibility());
        assertEquals("பால்", text(screen, R.id.answer_txt));

        pass(Duration.ofSeconds(2));
        assertEquals(5, score());
        assertEquals("இரவில் வானில் ஒளிரும்", text(screen, R.id.cluetxt));
        assertEquals("2", text(screen, R.id.txtqs_count));
        // The answer view is hidden again for the new riddle.
        assertEquals(View.GONE, screen.findViewById(R.id.answer_view).getVisibility());

        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
