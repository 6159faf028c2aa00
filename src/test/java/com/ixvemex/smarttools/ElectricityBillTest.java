/*
 * Tests the electricity bill input and result screens, which pass data through the "rasi"
 * preferences. The input screen stores the service position under EB_pos and the units under
 * EB_getunits. The result screen reads these keys, along with EB_sertype and EB_getload, during
 * setup. Tests either drive the input screen or write the keys themselves, then check the result
 * screen's texts.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.smarttools.tneb.EBbill_Activity;
import com.ixvemex.smarttools.tneb.EBresult_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElectricityBillTest {

    private static SharedPreferences prefs() {
        // The same preferences file the screens read and write, so tests can seed or inspect it
        // directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("rasi", Context.MODE_PRIVATE);
    }

    private static String text(EBresult_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void domesticBillFromTheInputScreen() {
        EBbill_Activity input = Robolectric.buildActivity(EBbill_Activity.class).setup().get();
        ((Spinner) input.findViewById(R.id.eb_service)).setSelection(1);
        // The spinner's selection callback arrives through the main looper, so idling records the
        // choice before calculate is clicked.
        ShadowLooper.idleMainLooper();
        ((EditText) input.findViewById(R.id.eb_units)).setText("150");
        input.findViewById(R.id.eb_calculate).performClick();

        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(EBresult_Activity.class.getName(), next.getComponent().getClassName());
        // Calculate stores the spinner position and the typed units before the result screen
        // starts, which is how the result screen gets them.
        assertEquals(1, prefs().getInt("EB_pos", 0));
        assertEquals("150", prefs().getString("EB_getunits", ""));

        EBresult_Activity result = Robolectric.buildActivity(EBresult_Activity.class, next).setup().get();
        assertEquals("Domestic", text(result, R.id.servicetxt));
        assertEquals("150", text(result, R.id.consumedtxt));
        // The actual charge of 375.0 is shown but not added; the total is the current charge plus
        // the fixed charge, 75.0 + 20 = 95.0.
        assertEquals("375.0", text(result, R.id.actualcurrentchargetxt));
        assertEquals("75.0", text(result, R.id.currentchargetxt));
        assertEquals("20", text(result, R.id.fixedtxt));
        assertEquals("95.0", text(result, R.id.totaltxt));
    }

    @Test
    public void commercialBillAddsLoadChargeAndTax() {
        prefs().edit().putInt("EB_pos", 2).putString("EB_sertype", "Commercial")
                .putString("EB_getunits", "46").putString("EB_getload", "2").commit();
        // Started without an intent, so everything the result screen shows comes from the seeded
        // preferences.
        EBresult_Activity result = Robolectric.buildActivity(EBresult_Activity.class).setup().get();
        // 46 units round to 50: 250 energy, 280 for a 2 kW load, tax 5% + 7 = 19.50, total 550.
        assertEquals("50", text(result, R.id.consumedtxt));
        // The fixed text holds the load charge of 280 for the 2 kW load.
        assertEquals("280", text(result, R.id.fixedtxt));
        assertEquals("19.50", text(result, R.id.taxtxt));
        assertEquals("550.0", text(result, R.id.totaltxt));
    }

    @Test
    public void powerLoomsWithAFewUnitsChargeNothing() {
        prefs().edit().putInt("EB_pos", 8).putString("EB_sertype", "Power Looms")
                .putString("EB_getunits", "4").putString("EB_getload", "1").commit();
        EBresult_Activity result = Robolectric.buildActivity(EBresult_Activity.class).setup().get();
        // Four units on position 8 show as 0 consumed, and every charge then comes out 0.0.
        assertEquals("0", text(result, R.id.consumedtxt));
        assertEquals("0.0", text(result, R.id.actualcurrentchargetxt));
        assertEquals("0.0", text(result, R.id.currentchargetxt));
        assertEquals("0.0", text(result, R.id.totaltxt));
    }

    @Test
    public void inputNeedsAServiceAndUnits() {
        EBbill_Activity input = Robolectric.buildActivity(EBbill_Activity.class).setup().get();
        // Service is checked before units: with neither given, only the service toast appears, and
        // no activity starts in either case.
        input.findViewById(R.id.eb_calculate).performClick();
        assertEquals("Select Service Type", ShadowToast.getTextOfLatestToast());
        ((Spinner) input.findViewById(R.id.eb_service)).setSelection(3);
        input.findViewById(R.id.eb_calculate).performClick();
        assertEquals("Enter the Units Consumed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(input).getNextStartedActivity());
    }
}
