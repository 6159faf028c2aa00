/*
 * Smoke tests for several single-screen tools, each built with Robolectric and driven through its
 * views by id. A click triggers each calculation, and the outcome is read from a TextView or from
 * the latest toast. The stopwatch and coin toss depend on time, so ShadowLooper advances simulated
 * time and their posted runnables run without real waiting. Two pieces of state persist beyond one
 * activity: the "rasi" SharedPreferences file, which supplies the percentage screen's title, and
 * the notes store, which a second activity instance must read back.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.Online_Activity;
import com.ixvemex.R;
import com.ixvemex.smarttools.flash.FlashlightIntentService;
import com.ixvemex.smarttools.notes.Note_Activity;
import com.ixvemex.smarttools.stop_watch.Main_stop;
import com.ixvemex.smarttools.toss.Toss_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmallToolsTest {

    /**
     * The cast is unchecked, so the id must name an EditText in the activity's current layout, or
     * the call throws.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void percentageBothWays() {
        // commit() writes synchronously, so the title is stored before the activity is built on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("rasi", 0).edit()
                .putString("fess_title", "Percentage Calculator").commit();
        Percentage_Activity activity = Robolectric.buildActivity(Percentage_Activity.class).setup().get();
        type(activity, R.id.per_value, "12.5");
        type(activity, R.id.per_amount, "840");
        activity.findViewById(R.id.per_calc).performClick();
        // 12.5 percent of 840 is exactly 105, and it is shown without a trailing ".0", so whole
        // results drop their fraction.
        assertEquals("105", text(activity, R.id.per_result));

        type(activity, R.id.per_part, "45");
        // A total of zero is refused with a toast instead of being divided by.
        type(activity, R.id.per_total, "0");
        activity.findViewById(R.id.per_calc2).performClick();
        assertEquals("Enter the values", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.per_total, "180");
        activity.findViewById(R.id.per_calc2).performClick();
        // 45 out of 180 is 25, shown with a " %" suffix.
        assertEquals("25 %", text(activity, R.id.per_result2));
    }

    @Test
    public void fuelCostOfATrip() {
        Fuelcost_Activity activity = Robolectric.buildActivity(Fuelcost_Activity.class).setup().get();
        type(activity, R.id.fuel_distance, "300");
        type(activity, R.id.fuel_mileage, "15");
        type(activity, R.id.fuel_price, "102.5");
        activity.findViewById(R.id.fuel_calc).performClick();
        // 300 divided by 15 gives 20 litres, and 20 times 102.5 gives 2050. Both figures are kept
        // to two decimals, and the cost carries a currency sign.
        assertEquals("20.00 L", text(activity, R.id.fuel_litres));
        assertEquals("\u20b9 2050.00", text(activity, R.id.fuel_cost));

        // Zero mileage is refused before the division that would use it.
        type(activity, R.id.fuel_mileage, "0");
        activity.findViewById(R.id.fuel_calc).performClick();
        assertEquals("Enter the mileage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datePlusDaysCrossesTheYear() {
        Dateplus_MainActivity activity = Robolectric.buildActivity(Dateplus_MainActivity.class).setup().get();
        type(activity, R.id.from_day, "20");
        type(activity, R.id.from_month, "12");
        type(activity, R.id.from_year, "2023");
        type(activity, R.id.days_txt, "15");
        activity.findViewById(R.id.nextbutt1).performClick();
        // From 20 December, 11 days reach 31 December, and the remaining 4 days land on 4 January
        // 2024. The weekday follows in parentheses.
        assertEquals("04-01-2024 (Thursday)", text(activity, R.id.result_date));

        type(activity, R.id.from_day, "30");
        // Day 30 in February (the year is still 2023) is refused with a toast rather than rolled
        // over into March.
        type(activity, R.id.from_month, "2");
        activity.findViewById(R.id.nextbutt1).performClick();
        assertEquals("தேதியை சரிபார்க்கவும் ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heightWeightChartRows() {
        HW_Chart_Activity activity = Robolectric.buildActivity(HW_Chart_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(13, list.getAdapter().getCount());
        // Position 6 is the seventh of the 13 rows. getView is called with a null convertView, so
        // the row is inflated directly from the adapter without laying out the list.
        android.view.View row = list.getAdapter().getView(6, null, list);
        assertEquals("170 cm", ((TextView) row.findViewById(R.id.height)).getText().toString());
        assertEquals("53.5 - 72.0 kg", ((TextView) row.findViewById(R.id.weight)).getText().toString());
    }

    @Test
    public void notesAreSavedAndListedNewestFirst() {
        Note_Activity activity = Robolectric.buildActivity(Note_Activity.class).setup().get();
        // Saving with an empty note only shows a toast and stores nothing.
        activity.findViewById(R.id.save_but).performClick();
        assertEquals("குறிப்பை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.note_txt, "buy milk");
        activity.findViewById(R.id.save_but).performClick();
        type(activity, R.id.note_txt, "pay EB bill");
        activity.findViewById(R.id.save_but).performClick();
        // After each successful save the input field is cleared.
        assertEquals("", text(activity, R.id.note_txt));

        // A separate, newly built instance must still list both notes, so they persist beyond the
        // first activity and are read back newest first.
        Note_Activity reopened = Robolectric.buildActivity(Note_Activity.class).setup().get();
        ListView list = reopened.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("pay EB bill", list.getAdapter().getItem(0));
        assertEquals("buy milk", list.getAdapter().getItem(1));
    }

    @Test
    public void stopWatchRunsPausesAndResets() {
        Main_stop activity = Robolectric.buildActivity(Main_stop.class).setup().get();
        assertEquals("00:00.00", text(activity, R.id.time_txt));
        Button start = activity.findViewById(R.id.start_but);
        start.performClick();
        // 62.5 seconds of simulated time is 1 minute, 2 seconds and 50 hundredths, hence
        // "01:02.50" once the second click pauses and relabels the button.
        ShadowLooper.idleMainLooper(62_500, TimeUnit.MILLISECONDS);
        start.performClick();
        assertEquals("Start", start.getText().toString());
        assertEquals("01:02.50", text(activity, R.id.time_txt));
        // While paused, further looper time must leave the display unchanged.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("01:02.50", text(activity, R.id.time_txt));
        activity.findViewById(R.id.reset_but).performClick();
        assertEquals("00:00.00", text(activity, R.id.time_txt));
    }

    @Test
    public void flashlightServiceSwitchesTheTorch() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" so the service has a camera whose torch it can switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FlashlightIntentService service = Robolectric.buildIntentService(FlashlightIntentService.class,
                new Intent("flashlight_app.TURN_ON")).create().handleIntent().get();
        // isFlashlightOn is read through the class, so it is static and shared. The separate
        // TURN_OFF instance therefore clears the same flag the TURN_ON instance set.
        assertTrue(FlashlightIntentService.isFlashlightOn);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        Robolectric.buildIntentService(FlashlightIntentService.class, new Intent("flashlight_app.TURN_OFF"))
                .create().handleIntent();
        assertFalse(FlashlightIntentService.isFlashlightOn);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertNotNull(service);
    }

    @Test
    public void coinTossLandsOnAFace() {
        Toss_Activity activity = Robolectric.buildActivity(Toss_Activity.class).setup().get();
        Button toss = activity.findViewById(R.id.btn);
        toss.performClick();
        // The button is disabled while the toss runs and is clickable again after 3 seconds of
        // looper time.
        assertFalse(toss.isClickable());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(toss.isClickable());
        // The face is random, so either drawable is accepted. getCreatedFromResId tells which
        // resource the shown image came from.
        int face = shadowOf(((ImageView) activity.findViewById(R.id.iv_new1)).getDrawable()).getCreatedFromResId();
        assertTrue(face == R.drawable.head || face == R.drawable.tail);
    }

    @Test
    public void onlinePageOpensTheLink() {
        // The title and the link travel as the "tit" and "link" extras, and the WebView must load
        // the link unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Online_Activity.class)
                .putExtra("tit", "IFSC").putExtra("link", "https://tools.example/ifsc/index.php?from=BD");
        Online_Activity activity = Robolectric.buildActivity(Online_Activity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.online_web);
        assertEquals("https://tools.example/ifsc/index.php?from=BD", shadowOf(web).getLastLoadedUrl());
    }
}
