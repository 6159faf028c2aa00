package app.prefs;

import android.graphics.Color;

import java.util.Random;

/** Colours for list rows: each call picks one of a few mid-tone colours that keep white text readable. */
public class ThemeColors {

    public static final RandomColor randomColor = new RandomColor();
    public static final RandomColor palette = randomColor;

    public static class RandomColor {
        private static final int[] COLORS = {
                Color.parseColor("#e57373"), Color.parseColor("#64b5f6"), Color.parseColor("#81c784"),
                Color.parseColor("#ffb74d"), Color.parseColor("#ba68c8"), Color.parseColor("#4db6ac")};
        private static final Random random = new Random();

        public static int nextColor() {
            return COLORS[random.nextInt(COLORS.length)];
        }

        public static int getColor() {
            return nextColor();
        }

        public static int randomColor() {
            return nextColor();
        }
    }
}
