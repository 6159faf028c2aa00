/*
 * Robolectric tests that open the hub, tap its chips and read whatever dialog was shown last,
 * checking which views are visible, which intents start and what lands in preferences. Each test
 * opens a fresh hub through the Hub helpers, and every dialog is read with
 * ShadowDialog.getLatestDialog right after the tap that shows it. The remove-ads test also runs
 * the billing activity itself, to check that the paid flag stays empty after a click in the store.
 * The online-test test sets the content.server property to a local QuizServer, and the @After
 * method clears that property.
 */
package com.ixvemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.prefs.PreferenceHelper;
import quizsite.QuizServer;

/** The hub's own dialogs: remove ads and its help list, phrases and idioms, the word tests, the online tests. */
@RunWith(RobolectricTestRunner.class)
public class HubDialogsTest {

    /**
     * Runs after every test, because the online tests set this property and a later hub would
     * otherwise still be pointed at a server that has already been stopped.
     */
    @After
    public void clearSettings() {
        System.clearProperty("content.server");
    }

    @Test
    public void removeAdsOffersThePurchaseWhichTheStoreLeavesUnpaidAndItsHelpListMailsUs() throws Exception {
        App_search_Activity hub = Hub.open();
        Hub.online(true);
        Hub.tap(hub, "விளம்பரத்தை நீக்க");
        // The purchase button is visible because no pur_ads value is stored yet; the paid-user
        // test below shows it hidden once one is.
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.purchase).getVisibility());
        purchase.findViewById(R.id.purchase).performClick();
        // The purchase click starts the billing activity and, as the next assertion checks, also
        // dismisses its own dialog.
        Intent billing = shadowOf(hub).getNextStartedActivity();
        assertEquals(com.ixvemex.billing.Billing_Activity.class.getName(), billing.getComponent().getClassName());
        assertFalse(purchase.isShowing());

        // the store sells nothing to a user: buying there leaves the app unpaid, and the hub still offers it
        Robolectric.buildActivity(com.ixvemex.billing.Billing_Activity.class, billing).setup();
        // Advancing the main looper three seconds lets the billing screen's delayed work show the
        // product dialog before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog store = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) ((android.view.ViewGroup) store.findViewById(R.id.list)).getChildAt(0)).getChildAt(0)
                .findViewById(R.id.state_button).performClick();
        // Idling runs the work the click posted, so any purchase would already be written when the
        // preference is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty string here means no purchase flag was written.
        assertEquals("", new PreferenceHelper().getString(hub, "pur_ads"));
        Hub.tap(hub, "விளம்பரத்தை நீக்க");
        purchase = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.purchase).getVisibility());

        // customer care: the help list, whose last question mails the makers
        purchase.findViewById(R.id.cuscare).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        ListAdapter questions = ((ListView) help.findViewById(R.id.listview)).getAdapter();
        // Seven questions: the first row hides its button, and the mail button exists only on the
        // last row, index 6.
        assertEquals(7, questions.getCount());
        View first = questions.getView(0, null, null);
        assertEquals(View.GONE, first.findViewById(R.id.btn).getVisibility());
        View last = questions.getView(6, null, null);
        Button mail = last.findViewById(R.id.btn);
        assertEquals("EMAIL US", mail.getText().toString());
        mail.performClick();
        // The mail button starts a chooser, so the send intent is taken from its EXTRA_INTENT, not
        // from the started intent itself.
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@dictapp.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        help.findViewById(R.id.back).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void aPaidUserIsThankedInsteadOfOfferedThePurchase() throws Exception {
        new PreferenceHelper().putString(org.robolectric.RuntimeEnvironment.getApplication(), "pur_ads", "yes");
        App_search_Activity hub = Hub.open();
        Hub.tap(hub, "விளம்பரத்தை நீக்க");
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, purchase.findViewById(R.id.purchase).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(R.id.title).getVisibility());
        assertTrue(((TextView) purchase.findViewById(R.id.review)).getText().toString().contains("Purchase"));
    }

    @Test
    public void phrasesIdiomsAndTheWordTestsOpenTheirLists() throws Exception {
        App_search_Activity hub = Hub.open();
        Hub.tap(hub, "Phrases and Idioms");
        Dialog phrases = ShadowDialog.getLatestDialog();
        phrases.findViewById(R.id.line_phrases).performClick();
        assertEquals("phrases", shadowOf(hub).getNextStartedActivity().getStringExtra("cate"));
        phrases.findViewById(R.id.line_idioms).performClick();
        Intent idioms = shadowOf(hub).getNextStartedActivity();
        assertEquals(Thired_.class.getName(), idioms.getComponent().getClassName());
        assertEquals("idioms", idioms.getStringExtra("cate"));

        Hub.tap(hub, "சொல் அகராதி தேர்வு");
        Dialog tests = ShadowDialog.getLatestDialog();
        int[] rows = {R.id.line_tamil, R.id.line_grammar, R.id.line_eng, R.id.line_random};
        for (int num = 0; num < rows.length; num++) {
            tests.findViewById(rows[num]).performClick();
            Intent test = shadowOf(hub).getNextStartedActivity();
            assertEquals(Vina_Vidai.class.getName(), test.getComponent().getClassName());
            assertEquals(num, test.getIntExtra("num", -1));
        }
    }

    /**
     * Posts a form body with type VOT and the test name to the quiz server's addquiz.php, so the
     * next list fetch includes that test; any reply but 200 fails the test at once.
     */
    private static void addTest(QuizServer server, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "addquiz.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("type=VOT&testname=" + name).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Taps Online Test and waits for the list the server's answer fills. */
    private static Dialog onlineTests(App_search_Activity hub) throws InterruptedException {
        // The dialog showing before the tap is kept, so the wait can tell a new dialog apart;
        // requiring the tittxt view makes the wait stop on the list dialog and not on some other
        // dialog in between.
        Dialog spinner = ShadowDialog.getLatestDialog();
        Hub.tap(hub, "Online Test");
        Hub.await(() -> ShadowDialog.getLatestDialog() != spinner && ShadowDialog.getLatestDialog().findViewById(R.id.tittxt) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onlineTestsAreListedFromTheServerAndOpenTheChosenOne() throws Exception {
        QuizServer server = QuizServer.start(0);
        try {
            // The hub is given the server root with the /quiz/ segment removed; for a base URL
            // ending in ":5000/quiz/" it gets one ending in ":5000".
            System.setProperty("content.server", server.baseUrl().replace("/quiz/", ""));
            App_search_Activity hub = Hub.open();
            Hub.online(true);
            // No tests are added yet, so the dialog shows its no-data text and hides the list.
            Dialog empty = onlineTests(hub);
            assertEquals("Data not available...", ((TextView) empty.findViewById(R.id.txtNoNotification)).getText().toString());
            assertEquals(View.GONE, empty.findViewById(R.id.listView1).getVisibility());

            addTest(server, "Tenses 1");
            addTest(server, "Articles");
            Dialog list = onlineTests(hub);
            ListView tests = list.findViewById(R.id.listView1);
            assertEquals(2, tests.getAdapter().getCount());
            // Row 1 is "Articles", the second test added, so the list keeps the order the server
            // returned.
            View row = tests.getAdapter().getView(1, null, tests);
            assertEquals("Articles", ((TextView) row).getText().toString());
            tests.performItemClick(row, 1, 0);
            Intent test = shadowOf(hub).getNextStartedActivity();
            assertEquals(Scond_Activity.class.getName(), test.getComponent().getClassName());
            assertEquals("online", test.getStringExtra("type"));
            // The url extra names the chosen test, and its host stays fixed whatever
            // content.server is set to.
            assertEquals("https://www.dictapp.example/quiz/showquiz.php?tname=Articles", test.getStringExtra("url"));

            // no server: the empty list, which says so
            server.stop();
            // With the server stopped, the fetch fails and the list stays hidden, as in the empty
            // case.
            Dialog failed = onlineTests(hub);
            assertEquals(View.GONE, failed.findViewById(R.id.listView1).getVisibility());
        } finally {
            // Stopping here in finally also frees the server when an assertion above throws.
            server.stop();
        }
    }
}
