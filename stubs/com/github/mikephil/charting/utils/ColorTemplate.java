// Stand-in for MPAndroidChart (not served here): ready-made slice colour lists.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** A list of five well-separated colours (the one the code names by its shrunk name). */
    public static final int[] a = {
            Color.rgb(76, 175, 80), Color.rgb(239, 83, 80), Color.rgb(66, 165, 245),
            Color.rgb(255, 167, 38), Color.rgb(171, 71, 188)
    };

    private ColorTemplate() {
    }
}
