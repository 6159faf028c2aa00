/*
 * Checks the store's list screens with a Fiction category of twelve books set up in @Before. Tests
 * pick home tabs by index, tap a category found by its text, and build the next screen from the
 * intent that home started. The book grid's bookList is polled to follow its paging. The guest
 * wish toggles are read back from the fav_table in fav_db.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The category tab, a category's book grid with its paging, and a guest's wish toggles there. */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {
    String fiction;

    @Before
    public void store() throws Exception {
        Shop.clear();
        Shop.online(true);
        fiction = Shop.category("Fiction", "0");
        // Twelve books, each with both prices set to 100 + i. So Story 1 shows ₹101, no book is
        // discounted, and two books are left after a first page of ten.
        for (int i = 1; i <= 12; i++)
            Shop.book("Story " + i, "Author " + i, "Press", fiction, 100 + i, 100 + i);
        Shop.page("About us", "https://www.shop.example/about");
    }

    @Test
    public void theCategoryTabOpensTheCategorysBooksPageByPage() throws Exception {
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Tab index 1 holds the categories.
        tabs.getTabAt(1).select();
        Shop.waitFor("the categories", () -> Shop.text(home.viewPager, "Fiction") != null);
        Shop.text(home.viewPager, "Fiction").performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), opened.getComponent().getClassName());
        BrinoriaBookStore_Books_list list = Robolectric.buildActivity(BrinoriaBookStore_Books_list.class, opened).setup().get();
        // The first page holds ten of the twelve books.
        Shop.waitFor("the first page", () -> list.bookList.size() == 10);
        assertEquals("Fiction", list.titleView.getText().toString());
        assertTrue(Shop.texts(list.recyclerView).containsAll(List.of("Story 1", "₹101", "Story 10")));

        // Scrolling the grid down makes it load the next page, which takes the count from 10 to
        // 12.
        list.recyclerView.scrollBy(0, 400);
        Shop.waitFor("the next page", () -> list.bookList.size() == 12);
        assertTrue(Shop.texts(list.recyclerView).containsAll(List.of("Story 11", "Story 12")));

        // A guest's wish toggles are kept in the phone's fav_table: on, off, on.
        View first = (View) Shop.text(list.recyclerView, "Story 1").getParent();
        // Three taps leave the wish on. The book's wishlist flag reads "1" and fav_table holds one
        // row, not three.
        first.findViewById(R.id.wishlistIcon).performClick();
        first.findViewById(R.id.wishlistIcon).performClick();
        first.findViewById(R.id.wishlistIcon).performClick();

        String bookId = list.bookList.get(0).get("bookid").toString();
        assertEquals("1", list.bookList.get(0).get("wishlist"));
        // The database is opened through the list activity, by the same fav_db name used
        // elsewhere.
        SQLiteDatabase db = list.openOrCreateDatabase("fav_db", 0, null);
        try (Cursor c = db.rawQuery("select bookid from fav_table", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(bookId, c.getString(0));
        }
    }

    @Test
    public void aCategoryWithSubcategoriesListsThem() throws Exception {
        // Making Classics a child of Fiction changes what tapping Fiction opens.
        String classics = Shop.category("Classics", fiction);
        Shop.book("Kural", "Thiruvalluvar", "Press", classics, 90, 90);
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Shop.waitFor("the categories", () -> Shop.text(home.viewPager, "Fiction") != null);
        Shop.text(home.viewPager, "Fiction").performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        // A category with sub-categories opens the sub-category list rather than the book grid.
        assertEquals(BrinoriaBookStore_Subcat_List.class.getName(), opened.getComponent().getClassName());
        BrinoriaBookStore_Subcat_List subcategories = Robolectric.buildActivity(BrinoriaBookStore_Subcat_List.class, opened).setup().get();
        View list = subcategories.findViewById(R.id.recyclerView);
        Shop.waitFor("the sub-categories", () -> Shop.text(list, "Classics") != null);
        Shop.text(list, "Classics").performClick();
        // Tapping a sub-category that has no children of its own opens the book grid.
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), shadowOf(subcategories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfferTabWithNoOffersSaysSo() throws Exception {
        // No book is discounted, so the offer tab's first page is "failed": the empty view shows.
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // The empty view's text is Messages.genericErrorMsg.
        Shop.waitFor("the empty offer tab", () -> Shop.text(home.viewPager, app.util.Messages.genericErrorMsg) != null);
    }
}
