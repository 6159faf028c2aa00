/*
 * Robolectric tests for the online test list. Each test starts a local QuizServer on a free port
 * and passes its base URL through the quiz.server system property. Quizzes are added with form
 * POSTs to addquiz.php, then the test menu's online button is tapped. The list is fetched off the
 * main thread, so listDialog polls for the dialog before the tests check its rows, the URL a
 * tapped row loads into the WebView, and the online_test row written to myDB.
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;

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

import quizsite.QuizServer;

/** The online tests, listed from the quiz server (its stand-in on this machine). */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestTest {

    private QuizServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The property is set before any screen is
        // built, so the screens ask this server.
        server = QuizServer.start(0);
        System.setProperty("quiz.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared and the server stopped after each test, so every test gets a
        // server of its own.
        System.clearProperty("quiz.server");
        server.stop();
    }

    /**
     * Sends the form as a UTF-8 body. The caller must URL-encode it, for example %26 for an
     * ampersand inside a value. Reading the response code sends the request, and the test fails
     * unless the server answers 200.
     */
    private void post(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + page).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Waits for the list fetched on the background thread to be shown. */
    private static Dialog listDialog() throws InterruptedException {
        // Up to 100 rounds of 50 ms give about five seconds. Each round runs the main looper, so
        // the background fetch can post its result, then checks whether the latest dialog holds
        // the list view.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.findViewById(R.id.listView1) != null)
                return d;
            Thread.sleep(50);
        }
        throw new AssertionError("no online test list");
    }

    private MainActivity1 openTests() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(MainActivity1.class).setup().get();
    }

    @Test
    public void theOnlineTestsOfTheServerAreListedAndOpened() throws Exception {
        // Two quizzes of different types are added. Only the eng one is listed, so the count is 1.
        post("addquiz.php", "type=eng&testname=Tenses+Quiz");
        post("addquiz.php", "type=gk&testname=Capitals");
        MainActivity1 tests = openTests();
        tests.findViewById(R.id.btnonlinetest).performClick();
        Dialog list = listDialog();
        ListView names = list.findViewById(R.id.listView1);
        assertEquals(1, names.getAdapter().getCount());
        assertEquals("Tenses Quiz", names.getAdapter().getItem(0));

        // The row view comes from the adapter and the click listener is called directly, rather
        // than relying on a laid-out list.
        View row = names.getAdapter().getView(0, null, names);
        names.getOnItemClickListener().onItemClick(names, row, 0, 0);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.common_web);
        // Opening a quiz loads showquiz.php with an email parameter first and the name last, the
        // space encoded as %20.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "showquiz.php?email="));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&tname=Tenses%20Quiz"));
        // Opening the quiz also records it in the online_test table of myDB, keyed by the quiz
        // name, with 10 points.
        SQLiteDatabase myDb = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", 0, null);
        Cursor taken = myDb.rawQuery("select points from online_test where clickid=?", new String[] { "Tenses Quiz" });
        assertTrue(taken.moveToFirst());
        assertEquals(10, taken.getInt(0));
    }

    @Test
    public void aTestWhoseNameHoldsAnAmpersandOpensUnderItsWholeName() throws Exception {
        // The name is sent as "Q&A Basics". Parsing tname back out of the loaded URL gives the
        // whole name, so the ampersand must be escaped there.
        post("addquiz.php", "type=eng&testname=Q%26A+Basics");
        MainActivity1 tests = openTests();
        tests.findViewById(R.id.btnonlinetest).performClick();
        ListView names = listDialog().findViewById(R.id.listView1);
        View row = names.getAdapter().getView(0, null, names);
        names.getOnItemClickListener().onItemClick(names, row, 0, 0);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.common_web);
        assertEquals("Q&A Basics", Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("tname"));
    }

    @Test
    public void withNoTestsOnTheServerTheListSaysSo() throws Exception {
        MainActivity1 tests = openTests();
        tests.findViewById(R.id.btnonlinetest).performClick();
        Dialog list = listDialog();
        // With no quizzes on the server, the dialog shows txtNoNotification with its message in
        // place of rows.
        TextView empty = list.findViewById(R.id.txtNoNotification);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Data not available...", empty.getText().toString());
    }
}
