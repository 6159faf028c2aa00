/*
 * These tests cover the screens that show a signed-in buyer's bought books. Each test starts a
 * fresh local store server through Store, marks Wi-Fi up, writes sign-in preferences with
 * signedIn, and then opens MainProductView after openedFromTheApp writes the launch settings.
 * Payments confirmed on the server for a mobile number decide what the second tab lists, what
 * downloads, and the count GroupActivity shows. Server answers come in on other threads, so every
 * check on them polls with Store.waitFor. tearDown stops the server and clears the properties
 * Store set, so each test's Store gets its own port.
 */
package com.brinoria.pdf_store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvemex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import app.quadevik.PrefsStore;

/** My PDFs (MyProductsFragment) and the signed-in buyer's page (GroupActivity): the books the server has as bought. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * Rebuilt before each test, so every test gets a new server and catalogue and no confirmed
     * payments.
     */
    private Store store;
    private final PrefsStore prefs = new PrefsStore();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        store = new Store();
        // This must run before a screen opens, because the store checks for a network before it
        // asks its server.
        Store.online(true);
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /** As MainActivity leaves it after the OTP was verified. */
    private void signedIn(String mobile) {
        // "status" = "Success" is the value SignInTest asserts after a correct OTP, so these keys
        // give the signed-in state without the OTP exchange.
        prefs.putPrefString(app, "status", "Success");
        prefs.putPrefString(app, "mobile_no", mobile);
        prefs.putPrefInt(app, "QUADEVIK_INFO_DIA", 1);
    }

    private ActivityController<MainProductView> open() {
        // The launch settings must be written before MainProductView is built; a throwaway
        // Activity is built only because setLanguage takes an Activity.
        Store.openedFromTheApp(Robolectric.buildActivity(Activity.class).setup().get());
        return Robolectric.buildActivity(MainProductView.class).setup();
    }

    @Test
    public void myPdfsListsTheBooksThePaymentGatewayConfirmed_andTheyDownload() throws Exception {
        // The payment is confirmed before the screen opens, so the tab's first fetch already
        // includes the book.
        store.server.confirmPayment(Store.MOBILE, store.paidBook);
        signedIn(Store.MOBILE);
        MainProductView screen = open().get();
        // tabLayout is a static field, so it is read from the class and not from the screen
        // instance.
        assertEquals(View.VISIBLE, MainProductView.tabLayout.getVisibility());

        // Tab 1 is the bought-books tab; the buyer's page test later expects the main screen to
        // return to this same index.
        MainProductView.tabLayout.getTabAt(1).select();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Equality with a one-item list also fails if an unpaid book is shown.
        Store.waitFor("the bought book", () -> Store.texts(list, R.id.title_text).equals(Collections.singletonList("Great Expectations")));
        assertEquals(Collections.singletonList("View PDF"), Store.texts(list, R.id.pdf_button));
        // The screen records the id of the bought book under "purchased_book" while it loads the
        // list.
        assertEquals(store.paidBook, prefs.getPrefString(app, "purchased_book"));

        Store.row(list, "Great Expectations").findViewById(R.id.pdf_button).performClick();
        Store.waitFor("the PDF viewer", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The file is saved under download_pdf in the files directory with the last segment of its
        // server path, so "pdf/great.pdf" becomes great.pdf.
        assertArrayEquals(Store.pdf("Great Expectations"), Files.readAllBytes(new File(screen.getFilesDir(), "download_pdf/great.pdf").toPath()));
        // getNextStartedActivity takes the intent that the wait before only peeked at.
        assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());
    }

    @Test
    public void withNothingBoughtMyPdfsSaysSo_andLeadsToAllPdfs() throws Exception {
        signedIn(Store.MOBILE);
        MainProductView screen = open().get();
        MainProductView.tabLayout.getTabAt(1).select();
        // The retry button turning visible marks the empty state, because the fetch ends on
        // another thread.
        Store.waitFor("the empty list", () -> screen.findViewById(R.id.retry_button).getVisibility() == View.VISIBLE);
        assertEquals("You Are Not Purchase Any PDF Books.", ((TextView) screen.findViewById(R.id.empty_text)).getText().toString());

        screen.findViewById(R.id.retry_button).performClick();
        // The tap switches to tab 0 at once, with no wait.
        assertEquals(0, MainProductView.tabLayout.getSelectedTabPosition());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Three titles are expected from the catalogue Store seeds under the launch settings.
        Store.waitFor("all PDFs", () -> Store.texts(list, R.id.title_text).size() == 3);
    }

    @Test
    public void theBuyersPageCountsTheBoughtBooks_andOpensMyPdfs() throws Exception {
        // Two confirmed payments, so the page must count 2.
        store.server.confirmPayment(Store.MOBILE, store.paidBook);
        store.server.confirmPayment(Store.MOBILE, store.twoFileBook);
        signedIn(Store.MOBILE);
        ActivityController<MainProductView> controller = open();
        // This menu item starts GroupActivity instead of switching tabs.
        shadowOf(controller.get()).clickMenuItem(R.id.myPdfsItem);
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), page.getComponent().getClassName());

        // The captured intent is reused so the page gets the same extras the menu tap sent.
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, page).setup().get();
        TextView bought = group.findViewById(R.id.purchased_text);
        Store.waitFor("the count", () -> bought.getText().length() > 0);
        assertEquals(Store.MOBILE, ((TextView) group.findViewById(R.id.mobile_no_text)).getText().toString());
        assertEquals("You have bought 2 PDF books.", bought.getText().toString());

        group.findViewById(R.id.my_book_txt).performClick();
        // Tapping the link finishes the page; pause then resume replays the return to the main
        // screen, which then selects tab 1.
        assertTrue(group.isFinishing());
        controller.pause().resume();
        assertEquals(1, MainProductView.tabLayout.getSelectedTabPosition());

        // the server can't be reached: the count last read is shown
        store.server.stop();
        // Built with no intent, after the server is gone, so the count can only come from the
        // value saved on the earlier read.
        GroupActivity offline = Robolectric.buildActivity(GroupActivity.class).setup().get();
        TextView cached = offline.findViewById(R.id.purchased_text);
        Store.waitFor("the cached count", () -> cached.getText().length() > 0);
        assertEquals("You have bought 2 PDF books.", cached.getText().toString());
    }
}
