/*
 * Robolectric tests of a book's page and the cart against the local store server. Before each test
 * the store is emptied and given one book priced 250, discounted to 200, whose link is saved under
 * app_url. The book page reads that link instead of an intent extra. One test shows a guest sent
 * to number registration carrying the pending cart request. The other signs in, adds the book,
 * raises its quantity through the popup, and removes it.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixvemex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import prefs.PrefsHelper;

/** A book's page, adding it to the cart, and the cart: quantity, removal. */
@RunWith(RobolectricTestRunner.class)
public class BookAndCartTest {
    /**
     * The server's id for the book added in store(), set anew before each test.
     */
    String guide;

    @Before
    public void store() throws Exception {
        Shop.clear();
        Shop.online(true);
        guide = Shop.book("The Guide", "R. K. Narayan", "Indian Thought", "", 250, 200);
        // A tap on a book in a list stores its link; the book's page asks the server for it.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "app_url", Shop.bookLink(guide));
    }

    private BrinoriaBookStore_Books_View openBook() throws Exception {
        BrinoriaBookStore_Books_View book = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class).setup().get();
        // The page loads from the server asynchronously, so it is ready only once the title shows.
        Shop.waitFor("the book", () -> book.tv_bookname.getText().toString().equals("The Guide"));
        return book;
    }

    @Test
    public void aGuestIsAskedToSignInFirst() throws Exception {
        BrinoriaBookStore_Books_View book = openBook();
        List<String> shown = Shop.texts(book.ll_content);
        // 200 off 250 is a cut of 50, shown as 20% OFF; 320 and 250g are the page count and weight
        // that Shop.book always sends.
        assertTrue(shown.toString(), shown.containsAll(List.of("₹200", "₹250", "20% OFF", "Indian Thought", "R. K. Narayan", "320", "250g")));

        book.addToCartButton.performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        // Without a signed-in user the cart button leads to registration, and the action and book
        // id extras carry the pending request there.
        assertEquals(BrinoriaBookStore_Main_num_reg.class.getName(), next.getComponent().getClassName());
        assertEquals("add_to_cart", next.getStringExtra("action"));
        assertEquals(guide, next.getStringExtra("book_id"));
    }

    @Test
    public void aBookAddedToTheCartCanBeCountedUpAndRemoved() throws Exception {
        String user = Shop.signedIn("9876543210", "Kavya");
        BrinoriaBookStore_Books_View book = openBook();
        book.addToCartButton.performClick();
        // After adding, the same button changes role, so the second click below opens the cart
        // instead of adding again.
        assertEquals("GO TO CART", book.addToCartButton.getText().toString());
        Shop.waitFor("the cart badge", () -> book.tvCartcount.getVisibility() == View.VISIBLE);
        assertEquals("1", book.tvCartcount.getText().toString());

        book.addToCartButton.performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        BrinoriaBookStore_Cart_list cart = Robolectric.buildActivity(BrinoriaBookStore_Cart_list.class, next).setup().get();
        Shop.waitFor("the cart", () -> cart.cartItems.size() == 2);
        assertEquals("My Cart(1)", cart.titleText.getText().toString());
        TextView quantity = cart.cartList.findViewById(R.id.quantity);
        assertEquals("1", quantity.getText().toString());

        // Quantity 2 from the popup: the server's totals come back.
        quantity.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item index 1 in the popup is quantity 2, and 2 × 200 gives the ₹ 400 total waited for.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        Shop.waitFor("the new total", () -> cart.cartTotalText.getText().toString().equals("₹ 400"));
        JSONObject server = cartOf(user).getJSONObject(0).getJSONArray("cart_list").getJSONObject(0);
        assertEquals("2", server.getString("quantity"));

        // Removing asks first, then the cart is empty.
        cart.cartList.findViewById(R.id.removeButton).performClick();
        Dialog ask = Shop.dialog();
        ask.findViewById(R.id.dialogYes).performClick();
        Shop.waitFor("the empty cart", () -> cart.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("Your cart is empty", cart.emptyMessage.getText().toString());
        assertEquals("My Cart(0)", cart.titleText.getText().toString());
        // The server reports status failed for an empty cart, which is how the removal is checked
        // on its side.
        assertEquals("failed", cartOf(user).getJSONObject(0).getString("status"));
    }

    private static JSONArray cartOf(String user) throws Exception {
        return Shop.data(new JSONObject().put("action", "get_user_cart").put("user_id", user));
    }
}
