// Stand-in for MPAndroidChart (not served here): which value of which data set is picked out.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private Highlight() {
    }
}
