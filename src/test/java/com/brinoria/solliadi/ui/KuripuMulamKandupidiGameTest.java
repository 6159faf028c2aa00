/*
 * Plays one level of the clue game. The three clues are shown numbered, and an empty or wrong
 * answer gets a message. The right word reveals the answer, marks the level finished at once and
 * adds five points after two seconds. With only one level stored, a dialog is left showing at the
 * end.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Kuripu Mulam Kandupidi (game 2): the word is found from three clues and built from the tiles. */
@RunWith(RobolectricTestRunner.class)
public class KuripuMulamKandupidiGameTest extends GamesTestSupport {

    @Test
    public void theRightWordShowsTheAnswerAndScores() {
        level("2", "1", "கா,ற்,று", "காற்று", "வீசும்,மரம் அசையும்,கண்ணுக்குத் தெரியாது");
        KuripuMulamKandupidiGame screen = Robolectric.buildActivity(KuripuMulamKandupidiGame.class).setup().get();
        settle();
        assertEquals("1: வீசும்", text(screen, R.id.clue1_ans));
        assertEquals("3: கண்ணுக்குத் தெரியாது", text(screen, R.id.clue3_ans));

        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
        // Submitting with nothing typed gives the message asking to fill in the letters.
        assertNotNull(find(screen.getWindow().getDecorView(), "எழுத்துக்களை நிரப்பவும்"));

        type(screen, "று");
        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertNotNull(find(screen.getWindow().getDecorView(), "தவறான பதில்.\n மீண்டும் முயற்சிக்கவும்.."));
        // A wrong answer also clears the input.
        assertEquals("", text(screen, R.id.edinput_value));

        // These four tiles give காற்றுறு, one tile too many.
        type(screen, "கா", "ற்", "று", "று");
        // Clear takes one character: a tile of two takes two taps.
        screen.findViewById(R.id.backspaceButton).performClick();
        screen.findViewById(R.id.backspaceButton).performClick();
        assertEquals("காற்று", text(screen, R.id.edinput_value));
        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answer_view).getVisibility());
        assertEquals("காற்று", text(screen, R.id.answer_txt));
        // The level is marked finished as soon as the answer is right, before the two-second wait,
        // while the points are checked only after it.
        assertEquals("1", levels("2").get(0).getIsFinish());

        pass(Duration.ofSeconds(2));
        assertEquals(5, score());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
