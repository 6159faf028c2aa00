package com.ixvemex.letter_templates.viewww;

import android.content.res.Resources;

/** dp to pixels on this device's screen. */
public class DpUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
