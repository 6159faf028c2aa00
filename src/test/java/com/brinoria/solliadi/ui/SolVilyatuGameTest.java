/*
 * Plays a word puzzle of nine tiles with eight stored words, of which seven answer rows are shown,
 * and the level finishes at the seventh word. Accepted words fill the rows in order, a repeated
 * word or one not stored gives a message, and the hint fills the next missing word. The finish and
 * ten points come two seconds after the seventh word. The second test checks that an eighth word
 * inside that window adds no second award.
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

/** Sol Vilayattu (game 4): words made from nine letters; a puzzle of 7 to 10 words ends at the seventh. */
@RunWith(RobolectricTestRunner.class)
public class SolVilyatuGameTest extends GamesTestSupport {

    /**
     * Types the pieces, submits and lets pending work run, so each call is one full attempt.
     */
    private static void word(SolVilyatuGame screen, String... pieces) {
        type(screen, pieces);
        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
    }

    @Test
    public void sevenWordsOfEightFinishThePuzzle() {
        level("4", "1", "ப,டம்,ம,ரம்,க,டல்,வா,னம்,பா", "படம்,மரம்,கடல்,வானம்,பாடம்,மடம்,கரம்,பானம்", "");
        SolVilyatuGame screen = Robolectric.buildActivity(SolVilyatuGame.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ans_lay7).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ans_lay8).getVisibility());
        // All eight words are stored as answer rows, even though only seven are shown.
        assertEquals(8, answerRows("4", "1").size());

        word(screen, "ப", "டம்");
        assertEquals("படம்", text(screen, R.id.cr_answer1));
        word(screen, "ப", "டம்");
        assertNotNull(find(screen.getWindow().getDecorView(), "பதிவு செய்துவிட்டீர்கள்"));
        // The same two tiles in reverse order make a word that is not in the list.
        word(screen, "டம்", "ப");
        assertNotNull(find(screen.getWindow().getDecorView(), "சரியான விடையாக இருக்கலாம் .\n ஆனால் எங்கள் தொகுப்பில் இல்லை"));

        screen.findViewById(R.id.question_mk2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        settle();
        assertEquals("மரம்", text(screen, R.id.cr_answer2));

        word(screen, "க", "டல்");
        word(screen, "வா", "னம்");
        word(screen, "பா", "டம்");
        word(screen, "ம", "டம்");
        // Six words are not enough, so the level stays unfinished.
        assertEquals("0", levels("4").get(0).getIsFinish());
        word(screen, "க", "ரம்");
        assertEquals("கரம்", text(screen, R.id.cr_answer7));
        pass(Duration.ofSeconds(2));
        assertEquals("1", levels("4").get(0).getIsFinish());
        assertEquals(10, score());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEighthWordWhileTheNextPuzzleLoadsDoesNotScoreTheFinishAgain() {
        level("4", "1", "ப,டம்,ம,ரம்,க,டல்,வா,னம்,பா", "படம்,மரம்,கடல்,வானம்,பாடம்,மடம்,கரம்,பானம்", "");
        SolVilyatuGame screen = Robolectric.buildActivity(SolVilyatuGame.class).setup().get();
        settle();
        word(screen, "ப", "டம்");
        word(screen, "ம", "ரம்");
        word(screen, "க", "டல்");
        word(screen, "வா", "னம்");
        word(screen, "பா", "டம்");
        word(screen, "ம", "டம்");
        word(screen, "க", "ரம்");
        // the eighth word within the two seconds before the next puzzle
        word(screen, "பா", "னம்");
        pass(Duration.ofSeconds(2));
        // The score is ten, not twenty, because the eighth word did not score the finish a second
        // time.
        assertEquals(10, score());
    }
}
