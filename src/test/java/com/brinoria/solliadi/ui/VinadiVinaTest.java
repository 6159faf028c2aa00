/*
 * Plays two stored quiz questions with four options each. A right choice gets the correct
 * background and disables the first option view; after two seconds, five points are added and the
 * next question shows. A wrong choice gets the wrong background and the right option is marked
 * correct. The question is still marked finished but adds nothing.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Vinadi Vina (game 17): a question and four options. */
@RunWith(RobolectricTestRunner.class)
public class VinadiVinaTest extends GamesTestSupport {

    /**
     * Returns the drawable resource the option's background was created from, via the Robolectric
     * shadow, so backgrounds can be compared by resource id.
     */
    private static int background(TextView option) {
        Drawable drawable = option.getBackground();
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void aRightChoiceScoresAndAWrongOneShowsTheRightOne() {
        level("17", "1", "தமிழ்நாட்டின் தலைநகரம்?", "சென்னை", "மதுரை,சென்னை,கோவை,சேலம்");
        level("17", "2", "ஒரு வாரத்தில் எத்தனை நாள்கள்?", "ஏழு", "ஐந்து,ஆறு,ஏழு,எட்டு");
        VinadiVina screen = Robolectric.buildActivity(VinadiVina.class).setup().get();
        settle();
        assertEquals("தமிழ்நாட்டின் தலைநகரம்?", text(screen, R.id.cluetxt));

        TextView right = tile(screen, "சென்னை");
        right.performClick();
        settle();
        assertEquals(R.drawable.correct_fill_background, background(right));
        // The first option view is disabled after a choice.
        assertFalse(screen.findViewById(R.id.txtinput1).isEnabled());
        pass(Duration.ofSeconds(2));
        assertEquals(5, score());
        assertEquals("1", levels("17").get(0).getIsFinish());

        assertEquals("ஒரு வாரத்தில் எத்தனை நாள்கள்?", text(screen, R.id.cluetxt));
        assertEquals("2", text(screen, R.id.txtqs_count));
        TextView wrong = tile(screen, "ஆறு");
        TextView answer = tile(screen, "ஏழு");
        wrong.performClick();
        settle();
        assertEquals(R.drawable.wrong_fill_background, background(wrong));
        assertEquals(R.drawable.correct_fill_background, background(answer));
        // A wrong choice moves on too, without points.
        assertEquals("1", levels("17").get(1).getIsFinish());
        pass(Duration.ofSeconds(2));
        // The score is still five after the wrong choice and the wait.
        assertEquals(5, score());
    }
}
