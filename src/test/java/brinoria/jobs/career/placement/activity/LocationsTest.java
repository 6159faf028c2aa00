/*
 * Drives the locations screen under Robolectric against a JobsServer that server() reseeds before
 * each test with the same four districts and three areas. Each test opens the activity through
 * open(), which returns only once the first list row exists. Rows are reached by their visible
 * title through tap() and find(). Posted dialog work is run with idle() before the latest dialog
 * is read. Results are checked in the "rasi" shared preferences and in the chip row, and toast()
 * reads the text view inside the custom toast layout.
 */
package brinoria.jobs.career.placement.activity;

import static brinoria.jobs.career.placement.activity.JobsMainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import brinoria.jobs.career.placement.JobsServer;
import brinoria.jobs.career.placement.R;

/** The locations screen: home district and city, and up to three districts to look for jobs in. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    @Before
    public void server() throws Exception {
        // Clears the server first so the rows added below are the only districts and areas a test
        // can see.
        JobsServer.reset();
        // The ids given here are what the preference checks expect later; for example, choosing
        // Salem and Theni is stored as "2,3".
        String[][] districts = {{"1", "Madurai"}, {"2", "Salem"}, {"3", "Theni"}, {"4", "Erode"}};
        for (String[] d : districts) JobsServer.listRow("districts", "district_id", d[0], "district", d[1]);
        // Two areas belong to district 1 and one to district 2, so picking Madurai must list
        // exactly Anna Nagar and K.K. Nagar and leave Attur out.
        JobsServer.listRow("areas", "id", "11", "area_name", "Anna Nagar", "dist_id", "1");
        JobsServer.listRow("areas", "id", "12", "area_name", "K.K. Nagar", "dist_id", "1");
        JobsServer.listRow("areas", "id", "21", "area_name", "Attur", "dist_id", "2");
    }

    private static Job_lib_Locations_Activity open() throws InterruptedException {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so clicks and lookups reach the views.
        Job_lib_Locations_Activity activity = Robolectric.buildActivity(Job_lib_Locations_Activity.class).setup().visible().get();
        // The district rows arrive from the server asynchronously; without this wait, the first
        // tap() could find no row and fail.
        JobsServer.waitFor(() -> activity.findViewById(R.id.text1) != null);
        return activity;
    }

    /** Taps the row (text1) with this title in the view's list. */
    private static void tap(View root, String title) {
        // The title must match the row text exactly, including case, so "madurai" would not find
        // the Madurai row.
        TextView row = find(root, title);
        // A missing row fails the test with the title in the message, rather than with a
        // NullPointerException on the click.
        if (row == null) throw new AssertionError("no row " + title);
        row.performClick();
    }

    /**
     * Searches depth-first and returns the first text1 view whose text equals the title; it casts
     * to TextView only after the id has matched.
     */
    private static TextView find(View view, String title) {
        if (view.getId() == R.id.text1 && ((TextView) view).getText().toString().equals(title)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Runs every task queued on the main looper, so dialogs shown by a click and list filtering
     * are finished before the next step reads them.
     */
    private static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Reads the most recent toast in the test; it expects a custom toast view that holds a
        // txtvw TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtvw)).getText().toString();
    }

    @Test
    public void theChosenPlacesAreKeptAndTheScreenCloses() throws Exception {
        Job_lib_Locations_Activity activity = open();
        activity.findViewById(R.id.district_spinner_txt).performClick();
        idle();
        Dialog districts = ShadowDialog.getLatestDialog();
        // The district dialog has its own recyclerView, which is separate from the screen's list
        // of preferred districts.
        tap(districts.findViewById(R.id.recyclerView), "Madurai");
        idle();
        activity.findViewById(R.id.city_spinner_txt).performClick();
        idle();
        Dialog cities = ShadowDialog.getLatestDialog();
        // Only the areas whose dist_id is 1 appear, in the order they were seeded.
        assertEquals(List.of("Anna Nagar", "K.K. Nagar"), texts(cities.findViewById(R.id.recyclerView), R.id.text1));
        tap(cities.findViewById(R.id.recyclerView), "K.K. Nagar");
        idle();
        assertEquals("K.K. Nagar", ((TextView) activity.findViewById(R.id.city_spinner_txt)).getText().toString());

        // The screen's own list: each tap here adds a chip to disDynamic instead of setting the
        // home district.
        View list = activity.findViewById(R.id.recyclerView);
        tap(list, "Salem");
        tap(list, "Theni");
        // Chips appear in tap order, and that order is also the order of the saved ids.
        assertEquals(List.of("Salem", "Theni"), texts(activity.findViewById(R.id.disDynamic), R.id.txt_title));
        activity.findViewById(R.id.countinue_crd).performClick();

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rasi", Context.MODE_PRIVATE);
        // K.K. Nagar's area id 12 and Madurai's district id 1 are stored; the preferred districts
        // are stored as their ids joined with a comma in chip order.
        assertEquals("12", prefs.getString("NATIVE_LOCATION", ""));
        assertEquals("1", prefs.getString("NATIVE_DISTRICT", ""));
        assertEquals("2,3", prefs.getString("JOB_PREFERRED_DISTRICT", ""));
        assertTrue(prefs.getBoolean("APP_RESTART", false));
        // A successful continue also closes the screen.
        assertTrue(activity.isFinishing());

        // opened again, the screen shows what was kept
        Job_lib_Locations_Activity again = open();
        // The saved choices come back after a server round trip, so the test waits for the city
        // text before checking the rest.
        JobsServer.waitFor(() -> ((TextView) again.findViewById(R.id.city_spinner_txt)).getText().toString().equals("K.K. Nagar"));
        assertEquals("Madurai", ((TextView) again.findViewById(R.id.district_spinner_txt)).getText().toString());
        assertEquals(List.of("Salem", "Theni"), texts(again.findViewById(R.id.disDynamic), R.id.txt_title));
    }

    @Test
    public void atMostThreeDistrictsAndEveryChoiceIsNeeded() throws Exception {
        Job_lib_Locations_Activity activity = open();
        // With nothing chosen, continue is refused with a toast, and the screen is still open at
        // the end of the test.
        activity.findViewById(R.id.countinue_crd).performClick();
        assertEquals("Choose your district", toast());

        View list = activity.findViewById(R.id.recyclerView);
        // The fourth tap, on Erode, is refused because three chips are the limit.
        for (String d : new String[]{"Madurai", "Salem", "Theni", "Erode"}) tap(list, d);
        assertEquals("You already reached maximum level...", toast());
        // The refused tap leaves the first three chips unchanged.
        assertEquals(List.of("Madurai", "Salem", "Theni"), texts(activity.findViewById(R.id.disDynamic), R.id.txt_title));
        // a chip's delete gives its place back
        activity.findViewById(R.id.disDynamic).findViewById(R.id.deleteImg).performClick();
        // The delete above hits the first deleteImg in the chip row, which belongs to Madurai;
        // Erode then takes the freed place at the end.
        tap(list, "Erode");
        assertEquals(List.of("Salem", "Theni", "Erode"), texts(activity.findViewById(R.id.disDynamic), R.id.txt_title));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void typingPartOfANameNarrowsTheDistricts() throws Exception {
        Job_lib_Locations_Activity activity = open();
        activity.findViewById(R.id.district_spinner_txt).performClick();
        idle();
        Dialog districts = ShadowDialog.getLatestDialog();
        ((EditText) districts.findViewById(R.id.searchview)).setText("sal");
        // The lower-case "sal" still leaves Salem, so the filter does not depend on letter case.
        idle();
        assertEquals(List.of("Salem"), texts(districts.findViewById(R.id.recyclerView), R.id.text1));
    }
}
