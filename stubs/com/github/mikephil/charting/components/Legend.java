// Stand-in for MPAndroidChart (not served here): the chart's legend; it is only switched on or off here (the pie draws its labels on the slices).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
