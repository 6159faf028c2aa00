// Stand-in for MPAndroidChart (not served here): writes a value as a percentage with one decimal ("42.5 %"), under its older package.
package com.github.mikephil.charting.utils;

public class PercentFormatter extends com.github.mikephil.charting.formatter.PercentFormatter {
    public PercentFormatter() {
    }
}
