/*
 * Opens the store's home activities with a small catalogue set up in @Before: one category, two
 * books, one info page and one contact number. Each test polls with Shop.waitFor until a book
 * title shows in the home content, then checks the section titles, the discount badge, the
 * drawer's page list and the contact dialog.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The store's home: sections, categories and publishers from the server, the drawer's pages. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Before
    public void store() throws Exception {
        Shop.clear();
        Shop.online(true);
        // The returned category id is passed to the books below. Here the second argument is "0";
        // StoreListsTest passes a real category id there to make a sub-category.
        String fiction = Shop.category("Fiction", "0");
        // With 250 and 200, this book gets the badge checked below: (250 − 200) / 250 = 0.20,
        // shown as 20% OFF. Malgudi Days, at 180 and 180, has no discount.
        Shop.book("The Guide", "R. K. Narayan", "Indian Thought", fiction, 250, 200);
        Shop.book("Malgudi Days", "R. K. Narayan", "Indian Thought", fiction, 180, 180);
        Shop.page("About us", "https://www.shop.example/about");
        Shop.admin(new org.json.JSONObject().put("add", "contact").put("number", "9443012345"));
    }

    @Test
    public void homeShowsTheStoresSections() throws Exception {
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        View content = home.findViewById(R.id.homeContent);
        // The sections fill in after the server replies, so the test waits for a bound title
        // before reading all the texts.
        Shop.waitFor("the home sections", () -> Shop.texts(content).contains("The Guide"));

        List<String> shown = Shop.texts(content);
        assertTrue(shown.toString(), shown.containsAll(List.of("Categories", "Fiction", "New Arrivals", "Malgudi Days", "Offer Zone", "Publishers")));
        // Only the first text ending in "% OFF" is compared; if none is found it becomes "", and
        // the assertion fails.
        assertEquals("20% OFF", Shop.texts(content).stream().filter(t -> t.endsWith("% OFF")).findFirst().orElse(""));

        // The toolbar's navigation button opens the drawer, whose "More Information" lists the pages.
        android.widget.Toolbar toolbar = home.findViewById(R.id.id_7f0a0114);
        // The loop clicks every ImageButton among the toolbar's children, and the navigation
        // button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton)
                toolbar.getChildAt(i).performClick();
        List<String> drawer = Shop.texts(home.navigationView);
        // The drawer greets a Guest because no one has signed in during this test.
        assertTrue(drawer.toString(), drawer.containsAll(List.of("Welcome,", "Guest", "My Wishlist", "More Information", "About us")));

        // The contact button lists the store's numbers.
        home.findViewById(R.id.contactLayout).performClick();
        Shop.waitFor("the contact numbers", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The stored number 9443012345 is listed with a +91 prefix.
        assertTrue(Shop.texts(Shop.dialog().findViewById(R.id.contactList)).contains("+91 9443012345"));
    }

    @Test
    public void aStoreWithoutInfoPagesShowsItsHome() throws Exception {
        // The drawer's page list comes back empty; the sections still show.
        Shop.clear();
        // This setup calls Shop.page for no page, so the drawer's list comes back empty, yet the
        // book must still show.
        Shop.book("The Guide", "R. K. Narayan", "Indian Thought", Shop.category("Fiction", "0"), 250, 200);
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        View content = home.findViewById(R.id.homeContent);
        Shop.waitFor("the home sections", () -> Shop.texts(content).contains("The Guide"));
    }

    @Test
    public void theEarlierHomeScreenShowsTheSameStore() throws Exception {
        // BrinoriaBookStore_MainHomeBook: nothing in the app opens it any more; it still works.
        BrinoriaBookStore_MainHomeBook home = Robolectric.buildActivity(BrinoriaBookStore_MainHomeBook.class).setup().get();
        View content = home.findViewById(R.id.homeContent);
        // The older screen shows the same catalogue, so the same text check works on its home
        // content.
        Shop.waitFor("the home sections", () -> Shop.texts(content).contains("The Guide"));
        assertTrue(Shop.texts(content).containsAll(List.of("New Arrivals", "Malgudi Days", "Offer Zone")));
    }
}
