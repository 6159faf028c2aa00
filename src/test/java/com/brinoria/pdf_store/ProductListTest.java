/*
 * Drives MainProductView, the list of store PDFs, against a Store that is created per test and set
 * online in setUp. open() first passes a throwaway activity to Store.openedFromTheApp, then
 * returns the controller so a test can pause and resume the same screen. The tests check the
 * default English novels and category spinner, switching language through Language_Activity, and a
 * free book downloading versus a priced one leading to sign-in. They also check a failed download
 * and the empty states when the server is stopped or the app is offline.
 */
package com.brinoria.pdf_store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvemex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.quadevik.PrefsStore;

/** All PDFs: the books of the chosen language and category, from the store's server. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private Store store;
    private final PrefsStore prefs = new PrefsStore();

    @Before
    public void setUp() throws Exception {
        store = new Store();
        Store.online(true);
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * after a language change.
     */
    private ActivityController<MainProductView> open() {
        Store.openedFromTheApp(Robolectric.buildActivity(Activity.class).setup().get());
        return Robolectric.buildActivity(MainProductView.class).setup();
    }

    @Test
    public void theBooksOfTheLanguageAndCategoryAreListed() throws Exception {
        MainProductView screen = open().get();
        Dialog info = Store.shown(R.id.infoCard);
        // An info dialog is shown as soon as the list opens.
        assertEquals(screen.getString(R.string.info_first), ((TextView) info.findViewById(R.id.messageText)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Store.waitFor("the novels", () -> Store.texts(list, R.id.title_text).size() == 3);
        // Titles keep the server's order; the free book offers "View PDF" and the priced ones "Buy
        // PDF".
        assertEquals(Arrays.asList("Pride and Prejudice", "Great Expectations", "War and Peace"), Store.texts(list, R.id.title_text));
        assertEquals(Arrays.asList("View PDF", "Buy PDF", "Buy PDF"), Store.texts(list, R.id.pdf_button));
        assertEquals("English", ((TextView) screen.findViewById(R.id.subtitle_text)).getText().toString());
        Spinner categories = screen.findViewById(R.id.spinner);
        assertEquals(3, categories.getCount());
        // The spinner has three entries, with Novels selected when the screen opens.
        assertEquals("Novels", categories.getSelectedItem());

        // Position 0 covers every category, so the list grows to all four English books.
        categories.setSelection(0);
        Store.waitFor("every English book", () -> Store.texts(list, R.id.title_text).size() == 4);
        assertTrue(Store.texts(list, R.id.title_text).contains("A Short History of India"));
    }

    @Test
    public void anotherLanguageIsChosenAndItsBooksListed() throws Exception {
        ActivityController<MainProductView> controller = open();
        MainProductView screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Store.waitFor("the novels", () -> Store.texts(list, R.id.title_text).size() == 3);

        screen.findViewById(R.id.count_text).performClick();
        // Tapping the language label starts Language_Activity, and its intent is replayed below.
        Intent change = shadowOf(screen).getNextStartedActivity();
        assertEquals(Language_Activity.class.getName(), change.getComponent().getClassName());
        Language_Activity languages = Robolectric.buildActivity(Language_Activity.class, change).setup().get();
        ListView choices = languages.findViewById(R.id.language_list);
        Store.waitFor("the languages", () -> choices.getAdapter() != null && choices.getAdapter().getCount() == 2);
        // Builds the row for position 1 through the adapter and clicks it, which selects Tamil.
        choices.getAdapter().getView(1, null, choices).performClick();
        languages.findViewById(R.id.continue_button).performClick();
        assertTrue(languages.isFinishing());
        assertEquals("Tamil", prefs.getPrefString(screen, "Language"));
        // Both the language name and its id are saved; the list filters by the id.
        assertEquals(store.tamil, prefs.getPrefString(screen, "Language_id"));

        // Resuming the same screen reloads the list for the newly saved language.
        controller.pause().resume();
        Store.waitFor("the Tamil books", () -> Store.texts(list, R.id.title_text).equals(Arrays.asList("Ponniyin Selvan")));
        assertEquals("Tamil", ((TextView) screen.findViewById(R.id.subtitle_text)).getText().toString());
    }

    @Test
    public void aFreeBookDownloadsAndOpens_aPricedOneAsksForSignIn() throws Exception {
        MainProductView screen = open().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Store.waitFor("the novels", () -> Store.texts(list, R.id.title_text).size() == 3);

        Store.row(list, "Pride and Prejudice").findViewById(R.id.pdf_button).performClick();
        File pdf = new File(screen.getFilesDir(), "download_pdf/pride.pdf");
        Store.waitFor("the PDF viewer", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // A free book is downloaded to download_pdf and opened as application/pdf.
        assertArrayEquals(Store.pdf("Pride and Prejudice"), Files.readAllBytes(pdf.toPath()));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        Store.row(list, "Great Expectations").findViewById(R.id.pdf_button).performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("yes", prefs.getPrefString(screen, "PDR_STORE_BUY"));
        assertEquals(store.paidBook, prefs.getPrefString(screen, "PDR_STORE_BUY_product_id"));
        // A priced book saves the buy flag, its product id and its amount, and goes to
        // MainActivity instead of downloading.
        assertEquals("99", prefs.getPrefString(screen, "PDR_STORE_BUY_dis_amount"));
        assertTrue(!new File(screen.getFilesDir(), "download_pdf/great.pdf").exists());
    }

    @Test
    public void aDownloadThatFailsIsReportedAndOpensNoViewer() throws Exception {
        MainProductView screen = open().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Store.waitFor("the novels", () -> Store.texts(list, R.id.title_text).size() == 3);

        // The server is stopped only after the list has loaded, so the download alone fails.
        store.server.stop();
        Store.row(list, "Pride and Prejudice").findViewById(R.id.pdf_button).performClick();
        Store.waitFor("the failure message", () -> "Download failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, no viewer has been started.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void withoutTheServerTheListSaysWhy() throws Exception {
        // With the server stopped before opening, the list shows its not-found text.
        store.server.stop();
        MainProductView screen = open().get();
        Store.waitFor("the not-found state", () -> screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("PDF Books Not Found.", ((TextView) screen.findViewById(R.id.empty_text)).getText().toString());

        // With the app offline, the no-internet text is shown instead and the category spinner is
        // hidden.
        Store.online(false);
        MainProductView offline = open().get();
        Store.waitFor("the offline state", () -> offline.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.noInternet), ((TextView) offline.findViewById(R.id.empty_text)).getText().toString());
        assertEquals(View.GONE, offline.findViewById(R.id.spinner).getVisibility());
    }
}
