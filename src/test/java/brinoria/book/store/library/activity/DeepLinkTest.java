/*
 * Robolectric test of the deep-link entry screen. Given a book link in the data_uri extra, it must
 * open the book page marked via_deeplink, store the link without its extra close parameter, and
 * store the query part as the campaign. Back from that book page must then start the store's home,
 * still marked as a deep link.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;

/** A book's shared link opens its page; back from there goes to the store's home. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void aBookLinkOpensTheBooksPage() throws Exception {
        Shop.clear();
        Shop.online(true);
        String guide = Shop.book("The Guide", "R. K. Narayan", "Indian Thought", "", 250, 200);
        Context app = RuntimeEnvironment.getApplication();

        // The appended &close=1 checks that the stored app_url drops it, since the assertion below
        // compares against the plain link.
        Intent link = new Intent(app, BrinoriaBookStore_Main_Indexing3.class).putExtra("data_uri", Shop.bookLink(guide) + "&close=1");
        BrinoriaBookStore_Main_Indexing3 entry = Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, link).setup().get();
        Intent opened = shadowOf(entry).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Books_View.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("via_deeplink", false));
        assertEquals(Shop.bookLink(guide), PrefsHelper.getString(app, "app_url"));
        // The campaign is the link's query string, again without the close parameter.
        assertEquals("bookid=" + guide + "&from=app&view=single", PrefsHelper.getString(app, "books_campaign"));

        BrinoriaBookStore_Books_View book = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, opened).setup().get();
        Shop.waitFor("the book", () -> book.tv_bookname.getText().toString().equals("The Guide"));
        // onBackPressed is called directly, and only the intent it starts is checked, not whether
        // the book page finishes.
        book.onBackPressed();
        Intent home = shadowOf(book).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("via_deeplink", false));
    }
}
