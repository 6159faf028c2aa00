/*
 * Plays a level with two hidden words. The first word fills the first row but leaves the level
 * unfinished. The second fills the next row, after which the level is marked finished and ten
 * points are added two seconds later, with a dialog left showing.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Solukul Sol (game 3): the words hidden in a word; a level of up to six words needs them all. */
@RunWith(RobolectricTestRunner.class)
public class SolukulSolGameTest extends GamesTestSupport {

    @Test
    public void everyHiddenWordFinishesTheLevel() {
        // The level's letters are the four tiles and its answer is the two words; the hints are
        // empty.
        level("3", "1", "ப,டம்,ம,ரம்", "படம்,மரம்", "");
        SolukulSolGame screen = Robolectric.buildActivity(SolukulSolGame.class).setup().get();
        settle();
        assertEquals("1", text(screen, R.id.txtqs_count));

        type(screen, "ப", "டம்");
        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("படம்", text(screen, R.id.cr_answer1));
        // One of two words is found, so the level is still "0".
        assertEquals("0", levels("3").get(0).getIsFinish());

        type(screen, "ம", "ரம்");
        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("மரம்", text(screen, R.id.cr_answer2));
        pass(Duration.ofSeconds(2));
        assertEquals("1", levels("3").get(0).getIsFinish());
        assertEquals(10, score());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
