// Stand-in for MPAndroidChart (not served here): told when a chart value is picked or the pick is cleared; implementers give the real names or the shrunk ones (a, b).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    default void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        a(e, dataSetIndex, h);
    }

    default void onNothingSelected() {
        b();
    }

    /** onValueSelected */
    default void a(Entry e, int dataSetIndex, Highlight h) {
    }

    /** onNothingSelected */
    default void b() {
    }
}
