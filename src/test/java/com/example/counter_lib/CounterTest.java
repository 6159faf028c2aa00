/*
 * Tests a counter screen whose plus, minus and reset buttons change the number shown, and whose
 * count is kept across new instances of the screen. Leaving asks first with a dialog: staying
 * closes the dialog and keeps the screen, while exiting finishes it.
 */
package com.example.counter_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CounterTest {

    /**
     * Reads the shown count as text.
     */
    private static String count(Counter_MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.counterTxt)).getText().toString();
    }

    @Test
    public void buttonsCountAndTheCountIsKept() {
        Counter_MainActivity activity = Robolectric.buildActivity(Counter_MainActivity.class).setup().get();
        assertEquals("0", count(activity));
        activity.findViewById(R.id.plusBtn).performClick();
        activity.findViewById(R.id.plusBtn).performClick();
        activity.findViewById(R.id.plusBtn).performClick();
        activity.findViewById(R.id.minusBtn).performClick();
        // Three plus and one minus from 0 give 2.
        assertEquals("2", count(activity));

        // A new instance starts from the kept count rather than from 0.
        Counter_MainActivity again = Robolectric.buildActivity(Counter_MainActivity.class).setup().get();
        assertEquals("2", count(again));
        again.findViewById(R.id.resetBtn).performClick();
        assertEquals("0", count(again));
        again.findViewById(R.id.minusBtn).performClick();
        // Minus from 0 goes below zero to -1, and that value is kept too.
        assertEquals("-1", count(again));
        assertEquals("-1", count(Robolectric.buildActivity(Counter_MainActivity.class).setup().get()));
    }

    @Test
    public void leavingAsksFirst() {
        Counter_MainActivity activity = Robolectric.buildActivity(Counter_MainActivity.class).setup().get();
        // Back does not finish at once; it shows the dialog.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnStay).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
