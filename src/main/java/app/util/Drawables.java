package app.util;

import com.ixvemex.R;

/** Drawables of the word games, by the names the screens use. */
public final class Drawables {
    /** A hint mark not used yet. */
    public static final int question_mark = R.drawable.question_mk;
    public static final int questionMark = R.drawable.question_mk;
    public static final int question_icon = R.drawable.question_mk;
    public static final int questionImage = R.drawable.question_mk;

    /** The mark of an answer slot that is filled. */
    public static final int answered_mark = R.drawable.answer_done;
    public static final int answer_done = R.drawable.answer_done;
    public static final int answerTile = R.drawable.answer_done;

    /** Option backgrounds: plain, right and wrong. */
    public static final int inputBackground = R.drawable.input_background;
    public static final int correctBackground = R.drawable.correct_fill_background;
    public static final int wrongBackground = R.drawable.wrong_fill_background;

    private Drawables() {
    }
}
