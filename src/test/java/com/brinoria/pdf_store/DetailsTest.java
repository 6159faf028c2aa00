/*
 * Exercises the store's book details screens against a Store that is created and set online in
 * setUp and stopped in tearDown. WebDetails is reached from a row in MainProductView and is
 * checked before and after a purchase is recorded in PrefsStore. WebDetailsSingle is opened with a
 * link in its "url" extra, and it loads that book, reports that none was found, or hands over to
 * MainProductView and finishes. Downloaded files are compared byte for byte with Store.pdf for the
 * same title.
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

import app.quadevik.PrefsStore;

/** A book's details: from the list (WebDetails) and from a shared link (WebDetailsSingle). */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * A new Store is created in each setUp, so book ids such as paidBook and tamilBook belong to
     * the current test.
     */
    private Store store;
    private final PrefsStore prefs = new PrefsStore();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        store = new Store();
        // Store.online is a static call, so it is set again for each test rather than left as an
        // earlier test set it; ProductListTest turns it off.
        Store.online(true);
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so this test's store is always stopped.
        store.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aListedBooksDetailsOfferItsSample_andThePdfOnceBought() throws Exception {
        Store.openedFromTheApp(Robolectric.buildActivity(Activity.class).setup().get());
        MainProductView list = Robolectric.buildActivity(MainProductView.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The details button is only reachable once the three novels are listed.
        Store.waitFor("the novels", () -> Store.texts(rows, R.id.title_text).size() == 3);
        Store.row(rows, "Great Expectations").findViewById(R.id.details_button).performClick();
        // The recorded intent is reused below, so WebDetails gets exactly the extras the list put
        // in.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(WebDetails.class.getName(), open.getComponent().getClassName());

        ActivityController<WebDetails> controller = Robolectric.buildActivity(WebDetails.class, open).setup();
        WebDetails details = controller.get();
        assertEquals("Great Expectations", text(details, R.id.titleView));
        // Before purchase, the action offers to buy and the sample button is shown.
        assertEquals("Buy PDF", text(details, R.id.actionButton));
        assertEquals(View.VISIBLE, details.findViewById(R.id.sample1Button).getVisibility());

        details.findViewById(R.id.sample1Button).performClick();
        // peek leaves the intent in place, so the action check below still finds it.
        Store.waitFor("the sample in the PDF viewer", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertArrayEquals(Store.pdf("Great Expectations, chapter 1"),
                Files.readAllBytes(new File(details.getFilesDir(), "sample_pdf/great_sample.pdf").toPath()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(details).getNextStartedActivity().getAction());

        details.findViewById(R.id.actionButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Buying first leads to MainActivity, with the PDR_STORE_BUY flag set to "yes".
        assertEquals("yes", prefs.getPrefString(app, "PDR_STORE_BUY"));

        // bought (as the payment screens record it): the PDF itself is offered
        prefs.putPrefString(app, "purchased_book", store.paidBook);
        // Pausing and resuming the same activity makes it read the purchase again without a new
        // screen, so the views read below are the same ones.
        controller.pause().resume();
        assertEquals("View PDF", text(details, R.id.actionButton));
        assertEquals(View.GONE, details.findViewById(R.id.sample1Button).getVisibility());
        details.findViewById(R.id.actionButton).performClick();
        Store.waitFor("the PDF in the viewer", () -> shadowOf(details).peekNextStartedActivity() != null);
        // The full book goes under download_pdf, not sample_pdf.
        assertArrayEquals(Store.pdf("Great Expectations"), Files.readAllBytes(new File(details.getFilesDir(), "download_pdf/great.pdf").toPath()));
    }

    @Test
    public void aSharedLinkOpensTheBook_orTheStoreWhenItNamesNone() throws Exception {
        // as ST_Activity opens a store link
        String link = "https://bookstore.example/pdf_store/Ponniyin-Selvan?c=Bharath_Dictionary&id=" + store.tamilBook + "&close=0";
        WebDetailsSingle single = Robolectric.buildActivity(WebDetailsSingle.class, new Intent(app, WebDetailsSingle.class).putExtra("url", link)).setup().get();
        Store.waitFor("the book", () -> single.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        assertEquals("Ponniyin Selvan", text(single, R.id.titleView));
        // This book is offered for viewing without any purchase step.
        assertEquals("View PDF", text(single, R.id.actionButton));
        single.findViewById(R.id.actionButton).performClick();
        Store.waitFor("the PDF in the viewer", () -> shadowOf(single).peekNextStartedActivity() != null);
        assertArrayEquals(Store.pdf("Ponniyin Selvan"), Files.readAllBytes(new File(single.getFilesDir(), "download_pdf/ponni.pdf").toPath()));

        // Id 99 is not a book in the store, so the screen shows its error text instead of content.
        String unknown = "https://bookstore.example/pdf_store/x?c=Bharath_Dictionary&id=99&close=0";
        WebDetailsSingle missing = Robolectric.buildActivity(WebDetailsSingle.class, new Intent(app, WebDetailsSingle.class).putExtra("url", unknown)).setup().get();
        Store.waitFor("the answer", () -> missing.findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
        assertEquals("No PDF Found", text(missing, R.id.errorText));

        WebDetailsSingle none = Robolectric.buildActivity(WebDetailsSingle.class).setup().get();
        // With no url extra at all, the screen opens the store list and closes itself.
        assertEquals(MainProductView.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        assertTrue(none.isFinishing());
    }

    @Test
    public void aSharedLinkWhoseNameHasNoIdOpensTheStore() {
        // The link has no id parameter, so it goes to the store list just as a missing link does.
        String link = "https://bookstore.example/pdf_store/books?lang=ta&c=Bharath_Dictionary&close=0";
        WebDetailsSingle single = Robolectric.buildActivity(WebDetailsSingle.class, new Intent(app, WebDetailsSingle.class).putExtra("url", link)).setup().get();
        assertEquals(MainProductView.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
        assertTrue(single.isFinishing());
    }
}
