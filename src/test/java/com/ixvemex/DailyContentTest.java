/*
 * Checks the day's-content screen, Online_Histiry_of_the_day, against a local ContentServer. The
 * server is started for each test and its address is passed through the content.server system
 * property. Tests seed entries by POSTing JSON to the server and open the screen with a "word"
 * extra naming the kind of content. They then poll the main looper until the background load has
 * been shown. The cases cover today's history entry, a date picked from the picker, the empty case
 * for daily information, and the ten words rendered in a WebView.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import contentsite.ContentServer;

/** The day's content (history, information, ten words) fetched from the content server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyContentTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // start(0) lets the system choose a free port, so the address is read back from baseUrl
        // rather than fixed.
        server = ContentServer.start(0);
        // Set before any screen is built, so each screen's load is pointed at this test's server.
        System.setProperty("content.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so a later test class does not pick up the address of a stopped
        // server.
        System.clearProperty("content.server");
        server.stop();
    }

    /**
     * Static and package-visible so other tests can seed data the same way. Any status other than
     * 200 fails at once, so a seeding error does not show up later as a load timeout.
     */
    static void post(ContentServer server, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // try-with-resources closes the body stream before getResponseCode, which completes the
        // request and reads the status.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Runs the main looper until the background load has been shown. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds. Sleeping lets the background thread
        // progress, and idling the main looper runs the UI update it posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails with a message instead of going on
        // with stale views.
        assertTrue("the load did not finish", done.getAsBoolean());
    }

    private void entry(String page, String date, String engdes, String tamdes) throws Exception {
        // The JSON is built by concatenation, so values must not contain quotes or backslashes;
        // both titles are fixed to "-".
        post(server, "/dictionary/adddaily.php", "{\"page\":\"" + page + "\",\"date\":\"" + date + "\",\"engtitle\":\"-\",\"engdes\":\""
                + engdes + "\",\"tamtitle\":\"-\",\"tamdes\":\"" + tamdes + "\"}");
    }

    private static Online_Histiry_of_the_day open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Online_Histiry_of_the_day.class).putExtra("word", word);
        return Robolectric.buildActivity(Online_Histiry_of_the_day.class, intent).setup().get();
    }

    private static String text(Online_Histiry_of_the_day day, int id) {
        return ((TextView) day.findViewById(id)).getText().toString();
    }

    @Test
    public void thisDayInHistoryShowsTheDaysEntryAndAnotherPickedDay() throws Exception {
        // The entry key is day and month only (dd/MM), so today's entry matches in any year.
        entry("getdayhistory", new SimpleDateFormat("dd/MM").format(new Date()), "The first telegraph line opened", "Kjy; je;jp");
        // A second entry on another day, reached later through the date picker.
        entry("getdayhistory", "05/03", "A treaty was signed", "xg;ge;jk;");
        Online_Histiry_of_the_day day = open("his");
        await(() -> text(day, R.id.eng_word).equals("The first telegraph line opened"));
        assertEquals("Kjy; je;jp", text(day, R.id.tamil_word));
        assertEquals("This Day in History\n" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(day, R.id.tit));
        // The English title view stays hidden for the history page.
        assertEquals(View.GONE, day.findViewById(R.id.eng_tit).getVisibility());

        day.findViewById(R.id.date_selection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March; the request key becomes 05/03 and
        // the title and button show 05/03/2024.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(day, R.id.eng_word).equals("A treaty was signed"));
        assertEquals("This Day in History\n05/03/2024", text(day, R.id.tit));
        assertEquals("05/03/2024", text(day, R.id.date_selection));
    }

    @Test
    public void dailyInformationWithNoEntrySaysSoAndHasNoDatePicker() throws Exception {
        Online_Histiry_of_the_day day = open("dailyinformation");
        // Nothing was posted for this kind, so the screen falls back to the no-data text.
        await(() -> text(day, R.id.eng_word).equals("No data available"));
        assertEquals(View.GONE, day.findViewById(R.id.tamil_word).getVisibility());
        assertEquals(View.GONE, day.findViewById(R.id.date_selection_lay).getVisibility());
    }

    @Test
    public void tenWordsAreShownInThePage() throws Exception {
        // engdes carries HTML markup that must reach the page unchanged.
        entry("getdailytenwords", new SimpleDateFormat("dd/MM").format(new Date()), "ten", "<b>1. <tt>abandon</tt></b>");
        Online_Histiry_of_the_day day = open("10daily");
        WebView page = day.findViewById(R.id.web_view);
        // Waits on the WebView's load instead of a TextView, since this kind renders through
        // loadDataWithBaseURL.
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<b>1. <tt>abandon</tt></b>"));
        assertEquals(View.VISIBLE, day.findViewById(R.id.webview_layout_view).getVisibility());
    }
}
