/*
 * Robolectric test of the search opened from the home screen, against the local store server
 * holding two books and one page. The search screen first lists both books. A lower-case query
 * matching one author's name then leaves only that book, and a query matching nothing shows the
 * empty layout with its message.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search opened from the home's search bar: every book at first, then the matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchListsTheMatchingBooks() throws Exception {
        Shop.clear();
        Shop.online(true);
        Shop.book("The Guide", "R. K. Narayan", "Indian Thought", "", 250, 200);
        Shop.book("Wings of Fire", "A. P. J. Abdul Kalam", "Universities Press", "", 300, 300);
        // The page entry must not appear among the search results, which are waited for as exactly
        // two books.
        Shop.page("About us", "https://www.shop.example/about");

        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        home.findViewById(R.id.searchLayout).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        BrinoriaBookStore_BookSearchActivity search = Robolectric.buildActivity(BrinoriaBookStore_BookSearchActivity.class, opened).setup().get();
        Shop.waitFor("every book", () -> search.bookList.size() == 2);

        // Lower-case kalam still finds the author written Kalam, so matching ignores case.
        search.searchEdit.setText("kalam");
        search.findViewById(R.id.searchButton).performClick();
        Shop.waitFor("the match", () -> search.bookList.size() == 1);
        assertTrue(Shop.texts(search.recyclerView).contains("Wings of Fire"));
        assertFalse(Shop.texts(search.recyclerView).contains("The Guide"));

        search.searchEdit.setText("poetry");
        search.findViewById(R.id.searchButton).performClick();
        // With no match the test waits on the empty layout rather than on bookList's size.
        Shop.waitFor("no match", () -> search.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("Sorry no books found!", search.emptyText.getText().toString());
    }
}
