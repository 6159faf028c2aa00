/*
 * Plays two stored opposite-word levels, where the options are kept as letters and the given word
 * as hints. A right pick gets the correct background and ten points at once. Two seconds later,
 * the level is finished and the next word shows. A wrong pick marks itself wrong and the right
 * option correct, without points.
 */
package com.brinoria.solliadi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.brinoria.solliadi.GamesTestSupport;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Yathir Sorkal (game 7): the opposite of a word, among four options. */
@RunWith(RobolectricTestRunner.class)
public class YathirSorkalGameTest extends GamesTestSupport {

    /**
     * Compares backgrounds by the drawable resource they were created from.
     */
    private static int background(TextView option) {
        return shadowOf(option.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theOppositeScoresAndTheGameMovesOn() {
        level("7", "1", "இரவு,காலை,மாலை,மதியம்", "இரவு", "பகல்");
        level("7", "2", "சிறிய,நீண்ட,பெரிய,உயர்ந்த", "சிறிய", "பெரிய");
        YathirSorkalGame screen = Robolectric.buildActivity(YathirSorkalGame.class).setup().get();
        settle();
        assertEquals("பகல்", text(screen, R.id.ques));

        TextView right = tile(screen, "இரவு");
        right.performClick();
        settle();
        assertEquals(R.drawable.correct_fill_background, background(right));
        // The ten points are there before the two-second wait.
        assertEquals(10, score());
        pass(Duration.ofSeconds(2));
        assertEquals("1", levels("7").get(0).getIsFinish());
        assertEquals("பெரிய", text(screen, R.id.ques));
        assertEquals("2", text(screen, R.id.txtqs_count));

        TextView wrong = tile(screen, "நீண்ட");
        wrong.performClick();
        settle();
        assertEquals(R.drawable.wrong_fill_background, background(wrong));
        assertEquals(R.drawable.correct_fill_background, background(tile(screen, "சிறிய")));
        // The wrong pick leaves the score at ten.
        assertEquals(10, score());
    }
}
