package app.util;

import com.ixvemex.R;

/** Text colours of the options in VinadiVina: plain, and on a right or wrong background. */
public final class Colors {
    public static final int defaultTextColor = R.color.text_color;
    public static final int highlightTextColor = R.color.white;

    private Colors() {
    }
}
