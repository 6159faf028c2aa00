/*
 * Covers the world clock, its time zone picker and the compass. The clock and picker share their
 * zone list through the SQLite database "myDB", in table time_zoness, column zoon_id. savedZones()
 * queries that table directly to see what the picker saved or the delete removed. The compass
 * tests add fake orientation and magnetic sensors to the shadow SensorManager before building the
 * activity. They then push readings, check the heading text and sample the rotation animation.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.smarttools.digitalclockview.DigitalClockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockAndCompassTest {

    /**
     * Opens the same database file the app uses and counts the rows for one zone id: 0 means not
     * saved, and more than 1 would mean duplicates.
     */
    private static int savedZones(String id) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("select * from time_zoness where zoon_id = ?", new String[]{id});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds each row view fresh from the adapter and compares its name_txt with the id; if no row
     * matches it throws, so a missing zone fails with its name.
     */
    private static View rowFor(ListView list, String zoneId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.name_txt)).getText().toString().equals(zoneId)) {
                return row;
            }
        }
        throw new AssertionError(zoneId + " not listed");
    }

    @Test
    public void addAZoneAndSeeItsTime() {
        ActivityController<Clock_Activity> clock = Robolectric.buildActivity(Clock_Activity.class).setup();
        // Lets queued main-thread work finish before the views are read.
        ShadowLooper.idleMainLooper();
        Clock_Activity activity = clock.get();
        // With no saved zones, the empty layout is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_lay).getVisibility());
        DigitalClockView clockView = activity.findViewById(R.id.digitalClock1);
        // The clock text is hh:mm:ss followed by a space and more text.
        assertTrue(clockView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d .+"));

        activity.findViewById(R.id.add_imgg).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Filter_Time_Zone.class.getName(), pick.getComponent().getClassName());

        Filter_Time_Zone filter = Robolectric.buildActivity(Filter_Time_Zone.class, pick).setup().get();
        // Advances the looper 100 ms so the picker's list is filled before the search text filters
        // it.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ((EditText) filter.findViewById(R.id.txt_search)).setText("asia/tok");
        ListView list = filter.findViewById(R.id.listt);
        // The lower-case "asia/tok" still leaves exactly one row, so the filter ignores case.
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the row saves the zone straight away, before save_but is pressed.
        rowFor(list, "Asia/Tokyo").performClick();
        assertEquals(1, savedZones("Asia/Tokyo"));
        filter.findViewById(R.id.save_but).performClick();
        assertTrue(filter.isFinishing());

        // Pausing and resuming the clock, as when returning from the picker, lets it show the
        // newly saved zone.
        clock.pause().resume();
        ShadowLooper.idleMainLooper();
        ListView zones = activity.findViewById(R.id.list);
        assertEquals(View.VISIBLE, zones.getVisibility());
        View row = zones.getAdapter().getView(0, null, zones);
        assertEquals("Asia/Tokyo", ((TextView) row.findViewById(R.id.zone_id_txt)).getText().toString());
        // Zone rows show hh:mm without seconds.
        assertTrue(((TextView) row.findViewById(R.id.time_txt)).getText().toString().matches("\\d\\d:\\d\\d .+"));
    }

    @Test
    public void timeDifferenceSaysAheadOrBehind() {
        java.util.TimeZone original = java.util.TimeZone.getDefault();
        // Kolkata is UTC+5:30 and Tokyo UTC+9, so Tokyo is 3 h 30 ahead and UTC 5 h 30 behind; the
        // finally block restores the zone even if an assertion fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Clock_Activity activity = Robolectric.buildActivity(Clock_Activity.class).setup().get();
            assertEquals("3 hr 30 mins ahead", activity.getTimeDifference("Asia/Tokyo"));
            assertEquals("5 hr 30 mins behind", activity.getTimeDifference("UTC"));
        } finally {
            java.util.TimeZone.setDefault(original);
        }
    }

    @Test
    public void deletingAZoneAsksFirst() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // Creates the table with the app's own schema and seeds one row before the activity opens,
        // so the list starts with Europe/London.
        db.execSQL("CREATE TABLE IF NOT EXISTS time_zoness (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,zoon_id VARCHAR);");
        db.execSQL("INSERT INTO time_zoness(zoon_id) values ('Europe/London')");
        Clock_Activity activity = Robolectric.buildActivity(Clock_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView zones = activity.findViewById(R.id.list);
        assertEquals(1, zones.getAdapter().getCount());

        zones.getAdapter().getView(0, null, zones).findViewById(R.id.del_imgg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btnok dismisses the confirm dialog and leaves the row in place; only btnSet deletes it.
        dialog.findViewById(R.id.btnok).performClick();
        assertEquals(1, savedZones("Europe/London"));
        zones.getAdapter().getView(0, null, zones).findViewById(R.id.del_imgg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        assertEquals(0, savedZones("Europe/London"));
        // Removing the last zone brings the empty layout back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_lay).getVisibility());
    }

    @Test
    public void pickerRefusesAnEleventhZoneAndSaveNeedsOne() {
        // The picker is opened from the world clock, which creates the table.
        Robolectric.buildActivity(Clock_Activity.class).setup();
        Filter_Time_Zone filter = Robolectric.buildActivity(Filter_Time_Zone.class).setup().get();
        // Saving with nothing ticked is refused with a toast.
        filter.findViewById(R.id.save_but).performClick();
        assertEquals(" Time Zone - ஐ தேர்வு செய்யவும்", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListView list = filter.findViewById(R.id.listt);
        // Clicking the first ten rows selects ten zones, which is the limit.
        for (int i = 0; i < 10; i++) {
            list.getAdapter().getView(i, null, list).performClick();
        }
        View eleventh = list.getAdapter().getView(10, null, list);
        CheckBox box = eleventh.findViewById(R.id.checkk);
        // The eleventh tick is undone at once and a toast names the limit, so selectedIds stays at
        // 10.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals("நீங்கள் 10 Time Zone - ஐ மட்டுமே தேர்வு செய்ய முடியும்", ShadowToast.getTextOfLatestToast());
        assertEquals(10, filter.selectedIds.size());
    }

    /** The sensor service with the orientation and magnetic sensors that the compass needs. */
    private static SensorManager compassSensors() {
        // The shadow SensorManager starts without these sensors, so both types are added for the
        // compass to find.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        return sensors;
    }

    @Test
    public void compassTurnsAgainstTheHeading() {
        SensorManager sensors = compassSensors();
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        ActivityController<Compasss_Activity> controller = Robolectric.buildActivity(Compasss_Activity.class).setup();
        Compasss_Activity activity = controller.get();
        // Setup registers the activity itself as the sensor listener.
        assertTrue(shadowSensors.hasListener(activity));

        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                new float[]{89.6f, 0f, 0f}).build();
        shadowSensors.sendSensorEventToListeners(event);
        assertEquals("Heading: 90.0 degrees", ((TextView) activity.findViewById(R.id.tvHeading)).getText().toString());
        assertTrue(activity.findViewById(R.id.imageViewCompass).getAnimation() != null);

        // Pausing unregisters the listener, so no readings arrive while the screen is hidden.
        controller.pause();
        assertFalse(shadowSensors.hasListener(activity));
    }

    @Test
    public void compassTakesTheShortWayPastNorth() {
        SensorManager sensors = compassSensors();
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Compasss_Activity activity = Robolectric.buildActivity(Compasss_Activity.class).setup().get();
        Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Readings of 359 and then 1 degree: the short turn is 2 degrees across north, while the
        // long way is 358 degrees.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{359f, 0f, 0f}).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{1f, 0f, 0f}).build());

        // Halfway through a two-degree turn the image still points north; the long way round it
        // would be upside down.
        Animation turn = activity.findViewById(R.id.imageViewCompass).getAnimation();
        // Gives the animation its view and parent sizes and a start time of 0, so
        // getTransformation at 105 ms samples a known point of the turn.
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation halfway = new Transformation();
        turn.getTransformation(105, halfway);
        float[] values = new float[9];
        halfway.getMatrix().getValues(values);
        // For a pure rotation, MSCALE_X is the cosine of the angle, so a value above 0.99 means
        // within about 8 degrees of upright; a turn near 180 degrees would give a value near −1.
        assertTrue(values[Matrix.MSCALE_X] > 0.99f);
    }

    @Test
    public void compassWithoutAMagneticSensorOffersOnlyToLeave() {
        // No sensors are added here, so the activity finds no magnetic sensor and shows its dialog
        // with retry hidden; the finish button closes the activity.
        Compasss_Activity activity = Robolectric.buildActivity(Compasss_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.retry).getVisibility());
        dialog.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
